/*
 * Reads one placement from its JSON object; a missing unit or size reads as an empty string.
 */
package jallafen;

import org.json.JSONObject;

/** One ad placement of a slot, as the remote configuration lists it. */
public class AdConfig {
    private final String adUnitId;
    private final String adSize;
    private final AdType type;
    private final Object payload;

    public AdConfig(JSONObject json) {
        adUnitId = json.optString("unit");
        adSize = json.optString("size");
        // A missing type falls back to native. The name is upper-cased to match AdType, and an
        // unknown name makes valueOf throw IllegalArgumentException.
        type = AdType.valueOf(json.optString("type", "native").toUpperCase());
        payload = json.opt("payload");
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdSize() {
        return adSize;
    }

    public AdType getType() {
        return type;
    }

    public Object getPayload() {
        return payload;
    }
}
