/*
 * Handles every click by calling setToggled(true) on the held host, so it can switch the toggle on
 * but never off.
 */
package jallafen;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ToggleHost listener;

    public ToggleClickListener(ToggleHost listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.setToggled(true);
    }
}
