package jallafen;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * Tracks the app's live activities (oldest first), the resumed one and how many are started; the
 * app is paused when the last started activity stops and resumed when one starts again.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    final LinkedList<Activity> activities = new LinkedList<>();
    Activity foreground;
    int started;
    private final AppContainer app;

    public ActivityStack(AppContainer app) {
        this.app = app;
    }

    public static LinkedList<Activity> getActivities() {
        return AppContainer.getInstance().activityStack.activities;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (++started == 1) {
            app.setPausedState(false);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (foreground == activity) {
            foreground = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            app.setPausedState(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
