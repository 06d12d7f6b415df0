package jallafen;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces the home grid's tiles; it adds itself to the grid and keeps the grid's store. */
public class ShortcutDecoration extends RecyclerView.ItemDecoration {
    public final ShortcutStore store;

    public ShortcutDecoration(ShortcutStore store, RecyclerView recyclerView) {
        this.store = store;
        recyclerView.addItemDecoration(this);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int gap = DimensionUtils.dp(view.getContext(), 4);
        outRect.set(gap, gap, gap, gap);
    }
}
