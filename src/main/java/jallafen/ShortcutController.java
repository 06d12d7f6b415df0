package jallafen;

/** Fills the home grid's adapter with the store's sites. */
public class ShortcutController {
    private final ShortcutAdapter adapter;
    private final ShortcutDecoration decoration;

    public ShortcutController(ShortcutAdapter adapter, ShortcutDecoration decoration, FallbackRenderer fallback) {
        this.adapter = adapter;
        this.decoration = decoration;
    }

    public void load() {
        adapter.items = decoration.store.getSites();
        adapter.notifyDataSetChanged();
    }

    public void reload() {
        load();
    }

    public void refreshItems(int tab) {
        load();
    }
}
