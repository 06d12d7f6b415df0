package jallafen;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's remote configuration (scene "M-OkScene"). Its server can't be had, so it reads the
 * plain JSON file the app ships (assets/remote_config.json). Its sections (ad flags, ad units and
 * placements, settings, preferences) all come from that one file, so each section is this object.
 */
public class RemoteConfig {
    private final JSONObject json;
    public SessionStore session;

    public RemoteConfig(Context context, String name) {
        json = read(context);
    }

    /** The shipped configuration file. */
    public static JSONObject read(Context context) {
        try {
            return new JSONObject(DataSources.readText(context.getAssets().open("remote_config.json")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isEnabled() {
        return json.optBoolean("enabled");
    }

    public boolean isBlocked() {
        return json.optBoolean("blocked");
    }

    public boolean isUnityEnabled() {
        return json.optJSONObject("ads").optBoolean("unity");
    }

    public boolean isMoPubEnabled() {
        return json.optJSONObject("ads").optBoolean("mopub");
    }

    public RemoteConfig getAdConfig() {
        return this;
    }

    public RemoteConfig getSdkConfig() {
        return this;
    }

    public RemoteConfig getSettings() {
        return this;
    }

    public RemoteConfig preferences() {
        return this;
    }

    /** Keeps the session the preferences were last updated from. */
    public void update(SessionStore session) {
        this.session = session;
    }

    /** The web ad units of a slot, or null when the file doesn't list it. */
    public NativeAdConfig getNativeAd(int slot) {
        JSONArray units = json.optJSONObject("native").optJSONArray(String.valueOf(slot));
        if (units == null) {
            return null;
        }
        List<AdUnit> list = new ArrayList<>();
        for (int i = 0; i < units.length(); i++) {
            list.add(new AdUnit(units.optJSONObject(i)));
        }
        return new NativeAdConfig(list);
    }

    /** The ad placements of a slot, or null when the file doesn't list it. */
    public List<AdConfig> getPlacement(int slot) {
        JSONArray ads = json.optJSONObject("placements").optJSONArray(String.valueOf(slot));
        if (ads == null) {
            return null;
        }
        List<AdConfig> list = new ArrayList<>();
        for (int i = 0; i < ads.length(); i++) {
            list.add(new AdConfig(ads.optJSONObject(i)));
        }
        return list;
    }
}
