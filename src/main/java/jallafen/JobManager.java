package jallafen;

/**
 * Stands in for the larger app's job manager, which this source lacks: it manages no job and keeps only the
 * state MainController sets, whether it was set up.
 */
public class JobManager {
    public static boolean initialized;

    public static void init() {
        initialized = true;
    }
}
