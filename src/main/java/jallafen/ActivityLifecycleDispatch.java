/*
 * Lets an implementer pass an activity-paused event to the given lifecycle callbacks.
 */
package jallafen;

import android.app.Application;

public interface ActivityLifecycleDispatch {
    void dispatchPaused(Application.ActivityLifecycleCallbacks callbacks);
}
