package jallafen;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The startup tasks the app registered. */
public class TaskRegistry {
    private static TaskRegistry instance;
    public final List<StartupTask> tasks = new ArrayList<>();

    public static synchronized TaskRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new TaskRegistry();
        }
        return instance;
    }

    public void register(StartupTask task) {
        tasks.add(task);
    }
}
