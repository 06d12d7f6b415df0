package jallafen;

/** App-wide state: whether something was shared, the screen-active flag and the storage page's mode. */
public class AppState {
    public static int mode;
    public static boolean shared;
    public static boolean screenActive;

    public static void setShared(boolean shared) {
        AppState.shared = shared;
    }

    /** How many of the app's activities are started. */
    public static int getActiveCount() {
        return AppContainer.getInstance().activityStack.started;
    }

    public static void setScreenActive(boolean active) {
        screenActive = active;
    }
}
