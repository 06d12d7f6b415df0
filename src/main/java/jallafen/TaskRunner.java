package jallafen;

import android.util.Log;

/** Holds the app's dispatcher and logs the app's warnings. */
public class TaskRunner {
    public static Dispatcher dispatcher;

    public static void setDispatcher(Dispatcher dispatcher) {
        TaskRunner.dispatcher = dispatcher;
    }

    public static void warn(String format, Object... args) {
        Log.w("TaskRunner", String.format(format, args));
    }
}
