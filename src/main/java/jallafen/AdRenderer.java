package jallafen;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/** A full-width row that shows an ad's view. */
public class AdRenderer extends ItemRenderer {
    @Override
    public int span(int columns) {
        return columns;
    }

    @Override
    public RecyclerView.ViewHolder create(ViewGroup parent) {
        FrameLayout row = new FrameLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    /** Moves the ad's view into the row, out of any row it was in before. */
    @Override
    public void bind(View view, Site site) {
        ViewGroup row = (ViewGroup) view;
        if (site.view.getParent() != row) {
            if (site.view.getParent() != null) {
                ((ViewGroup) site.view.getParent()).removeView(site.view);
            }
            row.removeAllViews();
            row.addView(site.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
