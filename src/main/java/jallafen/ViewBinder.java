package jallafen;

import android.view.View;
import android.view.ViewGroup;

/** Puts a view in a placeholder's place in its parent, with the placeholder's layout params. */
public class ViewBinder {
    public static void bind(View placeholder, View replacement) {
        ViewGroup parent = (ViewGroup) placeholder.getParent();
        int index = parent.indexOfChild(placeholder);
        parent.removeViewAt(index);
        parent.addView(replacement, index, placeholder.getLayoutParams());
    }
}
