package jallafen;

import android.view.View;

/** An ad's view on its way to the section it is bound to. */
public class ViewWrapper {
    public final View view;

    public ViewWrapper(View view) {
        this.view = view;
    }
}
