/*
 * Returns one fixed activity class for each route. Seven routes share ScreenActivity through its
 * nested classes, while video, share, browser and storage each have a class of their own. Each
 * method only returns a class literal, so no activity is loaded or started here.
 */
package jallafen;

/** The activity each of the app's routes opens. */
public class ActivityRoutes {
    public static Class<?> videoActivity() {
        return VideoActivity.class;
    }

    /**
     * The share route resolves to SniffActivity.
     */
    public static Class<?> shareActivity() {
        return SniffActivity.class;
    }

    public static Class<?> clauseActivity() {
        return ScreenActivity.Clause.class;
    }

    public static Class<?> settingsActivity() {
        return ScreenActivity.Settings.class;
    }

    public static Class<?> transitionActivity() {
        return ScreenActivity.Transition.class;
    }

    public static Class<?> adActivity() {
        return ScreenActivity.Ad.class;
    }

    public static Class<?> browserActivity() {
        return BrowserActivity.class;
    }

    public static Class<?> historyActivity() {
        return ScreenActivity.History.class;
    }

    public static Class<?> helpActivity() {
        return ScreenActivity.Help.class;
    }

    public static Class<?> interstitialActivity() {
        return ScreenActivity.Interstitial.class;
    }

    public static Class<?> storageActivity() {
        return StorageActivity.class;
    }
}
