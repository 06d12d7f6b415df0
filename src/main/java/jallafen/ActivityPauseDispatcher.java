/*
 * Captures one activity at construction and, when dispatchPaused is called, reports that activity
 * as paused to whatever ActivityLifecycleCallbacks it is given.
 */
package jallafen;

import android.app.Activity;
import android.app.Application;

public final class ActivityPauseDispatcher implements ActivityLifecycleDispatch {
    public final Activity activity;

    public ActivityPauseDispatcher(ActivityComponent component, Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void dispatchPaused(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityPaused(this.activity);
    }
}
