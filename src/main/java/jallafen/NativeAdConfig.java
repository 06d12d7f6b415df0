package jallafen;

import java.util.List;

/** The web ad units configured for one slot. */
public class NativeAdConfig {
    private final List<AdUnit> adUnits;

    public NativeAdConfig(List<AdUnit> adUnits) {
        this.adUnits = adUnits;
    }

    public List<AdUnit> getAdUnits() {
        return adUnits;
    }
}
