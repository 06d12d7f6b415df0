/*
 * A FrameLayout that keeps the context it was built with and inflates a given layout into itself
 * as children.
 */
package jallafen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** A view that fills itself from a layout. */
public class BaseLayout extends FrameLayout {
    public Context context;

    /**
     * The shorter constructors chain to the three-argument one, with null attributes and style 0.
     */
    public BaseLayout(Context context) {
        this(context, null);
    }

    public BaseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * attachToRoot is true, so each call adds another copy of the layout's views.
     */
    public void inflateLayout(int layoutId) {
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }
}
