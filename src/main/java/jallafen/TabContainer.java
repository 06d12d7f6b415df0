package jallafen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A row of tabs (its children); the one with the given id is selected. */
public class TabContainer extends LinearLayout {
    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedTab(int id) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i).getId() == id);
        }
    }
}
