package jallafen;

import java.util.List;

/** The web ad units configured for one slot. */
public class NativeAd2 {
    private final List<AdUnit> adUnits;

    public NativeAd2(List<AdUnit> adUnits) {
        this.adUnits = adUnits;
    }

    public List<AdUnit> getAdUnits() {
        return adUnits;
    }
}
