package jallafen;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/** A home-grid site as the sites file lists it: name, url, target ("in" or "out") and type. */
public class Site {
    /** A site the app ships that cannot be removed. */
    public static final int TYPE_LOCAL = 1;
    public final JSONObject json;
    /** The ad view an ad row (type 8) shows; null for a site. */
    public View view;

    public Site(JSONObject json) {
        this.json = json;
    }

    /** A site the user adds: opened in the app. */
    public Site(String name, String url) {
        json = new JSONObject();
        try {
            json.put("name", name).put("url", url).put("target", "in").put("type", 3);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getName() {
        return json.optString("name");
    }

    public String getUrl() {
        return json.optString("url");
    }

    public String getTarget() {
        return json.optString("target");
    }

    public int getType() {
        return json.optInt("type");
    }
}
