/*
 * Holds the ad view for one section, and is visible only while it has a child. Each setState call
 * looks up the section's ad again through the app's native ad binder.
 */
package jallafen;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.deerbrowser.incognito.fast.pro.R;

/** A storage section's ad slot: state R.id.me shows the ad bound to its section, 0 empties it. */
public class ActionButton extends FrameLayout {
    private final int section;

    public ActionButton(Activity activity, int section) {
        super(activity);
        this.section = section;
    }

    public void setState(int state) {
        View ad = ((MainController) AppContainer.getInstance()).getNativeAdBinder().getView(section);
        if (state == 0) {
            removeAllViews();
        } else if (state == R.id.me && ad != null && ad.getParent() != this) {
            // A view can have only one parent, so the ad is first detached from any other frame.
            if (ad.getParent() != null) {
                ((ViewGroup) ad.getParent()).removeView(ad);
            }
            removeAllViews();
            addView(ad);
        }
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }
}
