/*
 * Receives activity pause and resume events and reports which activities it can handle.
 */
package jallafen;

import android.app.Activity;

public interface ActivityLifecycleListener {

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);

    boolean canHandle(Activity activity);

}
