package jallafen;

import org.json.JSONObject;

/** A web ad unit of a home slot: the slot id, the page it loads and its ad type. */
public class AdUnit {
    private final int slotId;
    private final int adType;
    private final String url;

    public AdUnit(JSONObject json) {
        slotId = json.optInt("slot");
        adType = json.optInt("type");
        url = json.optString("url");
    }

    public int getSlotId() {
        return slotId;
    }

    public int getAdType() {
        return adType;
    }

    public String getUrl() {
        return url;
    }
}
