/*
 * Forwards context destroy, resume and pause events to an ad view, but only when the active-view
 * feature flag was on at construction; otherwise adView is null and every event is ignored.
 */
package jallafen;

import android.content.Context;

import androidx.annotation.Nullable;

public final class AdViewLifecycle implements AdLifecycleListener {

    @Nullable
    public final AdView adView;

    public AdViewLifecycle(@Nullable AdView adView) {
        // The flag is read only here, so changing it later does not affect an instance that
        // already exists.
        this.adView = FeatureFlags.getInstance().getValue(ConfigKeys.ACTIVE_VIEW_ENABLED) ? adView : null;
    }

    @Override
    public final void onContextDestroy(@Nullable Context context) {
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public final void onContextResume(@Nullable Context context) {
        if (adView != null) {
            adView.onResume();
        }
    }

    @Override
    public final void onContextPause(@Nullable Context context) {
        if (adView != null) {
            adView.onPause();
        }
    }
}
