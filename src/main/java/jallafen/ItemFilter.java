package jallafen;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

/** Which video tasks are left out of the counts and the pending video, kept in the app's preferences. */
public class ItemFilter {

    private static SharedPreferences prefs() {
        return AppContainer.getInstance().getSharedPreferences("item_filter", Context.MODE_PRIVATE);
    }

    public static boolean isExcluded(long id) {
        return prefs().getStringSet("excluded", new HashSet<>()).contains(String.valueOf(id));
    }

    public static void exclude(long id) {
        Set<String> ids = new HashSet<>(prefs().getStringSet("excluded", new HashSet<>()));
        ids.add(String.valueOf(id));
        prefs().edit().putStringSet("excluded", ids).apply();
    }

    /** The playback position kept for an address, 0 when none is. */
    public static long getPosition(Uri uri) {
        return prefs().getLong("position:" + uri, 0);
    }

    public static void savePosition(Uri uri, long position) {
        prefs().edit().putLong("position:" + uri, position).apply();
    }

    /** The oldest video task (type 4) that is not excluded, or null. */
    public static PendingVideo findPending(Context context) {
        for (ListItem item : ((MainController) context.getApplicationContext()).getTaskStore().getTasks(4)) {
            if (!isExcluded(item.getId())) {
                return new PendingVideo(item);
            }
        }
        return null;
    }
}
