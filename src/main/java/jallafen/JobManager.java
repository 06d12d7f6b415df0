package jallafen;

/** Whether the app's job manager was set up. */
public class JobManager {
    public static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
