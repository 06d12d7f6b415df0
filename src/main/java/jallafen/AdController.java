package jallafen;

import android.app.Activity;
import android.content.Context;

/** Binds the app's splash, banner and native slots by loading their ads. */
public class AdController implements AppManager {
    public void bindSplash(Activity activity, int slot) {
        AdRegistry.builderFor(slot).load();
    }

    public void bindBanner(Activity activity, int slot) {
        AdRegistry.builderFor(slot).load();
    }

    public void bindNative(Context context, int slot) {
        AdRegistry.builderFor(slot).load();
    }

    /** Removes the home site and gives the listener the request with code 0 (removed) or 2 (failed). */
    public void confirmRemove(ResultListener listener, RemoveResult request, Site site) {
        request.code = new ShortcutStore(AppContainer.getInstance()).remove(site) ? 0 : 2;
        listener.onResult(request, null, site);
    }
}
