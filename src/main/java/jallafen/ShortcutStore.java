package jallafen;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The home grid's sites: first those the app ships (assets/sites.json), then the saved list as
 * sites are added and removed.
 */
public class ShortcutStore {
    private final Context context;
    private final SharedPreferences prefs;

    public ShortcutStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("sites", Context.MODE_PRIVATE);
    }

    public List<Site> getSites() {
        JSONArray array = read();
        List<Site> sites = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            sites.add(new Site(array.optJSONObject(i)));
        }
        return sites;
    }

    /** Adds a site with an address not yet listed; false if it was not added. */
    public boolean add(Site site) {
        JSONArray array = read();
        return !site.getUrl().isEmpty() && indexOf(array, site.getUrl()) < 0 && save(array.put(site.json));
    }

    /** Removes the site with this address; false if it was not removed. */
    public boolean remove(Site site) {
        JSONArray array = read();
        int index = indexOf(array, site.getUrl());
        if (index < 0) {
            return false;
        }
        array.remove(index);
        return save(array);
    }

    private JSONArray read() {
        String saved = prefs.getString("sites", null);
        try {
            return new JSONArray(saved != null ? saved : DataSources.readText(context.getAssets().open("sites.json")));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean save(JSONArray array) {
        return prefs.edit().putString("sites", array.toString()).commit();
    }

    private static int indexOf(JSONArray array, String url) {
        for (int i = 0; i < array.length(); i++) {
            if (url.equals(array.optJSONObject(i).optString("url"))) {
                return i;
            }
        }
        return -1;
    }
}
