package jallafen;

import androidx.recyclerview.widget.GridLayoutManager;

/** Each item's span in a grid of {@code spanCount} columns, as its renderer gives it. */
public class ShortcutSpanLookup extends GridLayoutManager.SpanSizeLookup {
    private final int spanCount;
    private final ShortcutAdapter adapter;

    public ShortcutSpanLookup(int spanCount, ShortcutAdapter adapter) {
        this.spanCount = spanCount;
        this.adapter = adapter;
    }

    @Override
    public int getSpanSize(int position) {
        return adapter.rendererOf(adapter.getItemViewType(position)).span(spanCount);
    }
}
