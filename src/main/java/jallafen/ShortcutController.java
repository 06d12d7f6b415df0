package jallafen;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Fills the home grid's adapter with the store's sites and, as full-width rows (type 8), the
 * WebViewStore's ads: the top one before the sites, the home, side and bottom ones after them.
 */
public class ShortcutController {
    private final ShortcutAdapter adapter;
    private final ShortcutDecoration decoration;

    public ShortcutController(ShortcutAdapter adapter, ShortcutDecoration decoration, FallbackRenderer fallback) {
        this.adapter = adapter;
        this.decoration = decoration;
    }

    public void load() {
        WebViewStore ads = ((MainController) AppContainer.getInstance()).getWebViewStore();
        List<Site> items = new ArrayList<>();
        addAd(items, ads.getTopAd());
        items.addAll(decoration.store.getSites());
        addAd(items, ads.getHomeAd());
        addAd(items, ads.getSideAd());
        addAd(items, ads.getBottomAd());
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    /** A holder with no view (yet) adds no row. */
    private static void addAd(List<Site> items, AdHolder holder) {
        if (holder != null && holder.getView() != null) {
            Site row = new Site(new JSONObject(Collections.singletonMap("type", 8)));
            row.view = holder.getView();
            items.add(row);
        }
    }

    public void reload() {
        load();
    }

    public void refreshItems(int tab) {
        load();
    }
}
