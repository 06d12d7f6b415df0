package jallafen;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the larger app's startup task runner: it runs nothing and keeps only the tasks MainController
 * registers.
 */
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
