package jallafen;

import java.util.List;

/** The ad placements of the remote configuration, as the sniff screen reads them. */
public class AdSettings {
    private final RemoteConfig config;

    /** A slot's placements (null when the configuration doesn't list the slot). */
    public interface Placement {
        List<AdConfig> getAds();
    }

    public AdSettings(RemoteConfig config) {
        this.config = config;
    }

    public AdSettings getConfig() {
        return this;
    }

    public Placement getPlacement(int slot) {
        return () -> config.getPlacement(slot);
    }
}
