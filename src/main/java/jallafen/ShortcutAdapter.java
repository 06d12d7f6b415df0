/*
 * Maps each site's type to a renderer, which both creates and binds that row's view.
 * ShortcutSpanLookup uses the same lookup for column spans, so a row's view and its width always
 * come from one renderer.
 */
package jallafen;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home grid's sites, each drawn by the renderer of its type or else by the fallback. */
public class ShortcutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Map<Integer, ItemRenderer> renderers;
    private final ItemRenderer fallback;
    /**
     * ShortcutController.load replaces this list as a whole and then calls notifyDataSetChanged.
     */
    public List<Site> items = new ArrayList<>();

    public ShortcutAdapter(Map<Integer, ItemRenderer> renderers, FallbackRenderer fallback) {
        this.renderers = renderers;
        this.fallback = fallback;
    }

    /**
     * A type with no registered renderer, such as 0 from a site without a "type" key (optInt's
     * default), is drawn by the fallback.
     */
    public ItemRenderer rendererOf(int type) {
        ItemRenderer renderer = renderers.get(type);
        return renderer != null ? renderer : fallback;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        return rendererOf(type).create(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The renderer is looked up again from the position's type, which matches the one that
        // created this holder because RecyclerView reuses holders per view type.
        rendererOf(getItemViewType(position)).bind(holder.itemView, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
