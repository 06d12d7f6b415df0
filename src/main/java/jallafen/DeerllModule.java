package jallafen;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/** The "deerll" scene: its selections (ids from the remote config file), the current one and its mode. */
public class DeerllModule {

    /** One selection, known by its id. */
    public static class Selection {
        private final long id;

        Selection(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    private final Context context;
    private long[] ids;
    private int current;
    public boolean enabled;
    public boolean modeOn;

    public DeerllModule(Context context, String name) {
        this.context = context;
        refresh();
    }

    /** Reads the selections, the enabled flag and the mode from the remote config file again. */
    public void refresh() {
        JSONObject deerll = RemoteConfig.read(context).optJSONObject("deerll");
        enabled = deerll.optBoolean("enabled");
        modeOn = deerll.optBoolean("mode");
        JSONArray list = deerll.optJSONArray("selections");
        ids = new long[list.length()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = list.optLong(i);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isModeOn() {
        return modeOn;
    }

    public Selection currentSelection() {
        return new Selection(ids[current]);
    }

    /** Makes selection i the current one; an index outside the list is ignored. */
    public void select(int i) {
        if (i >= 0 && i < ids.length) {
            current = i;
        }
    }
}
