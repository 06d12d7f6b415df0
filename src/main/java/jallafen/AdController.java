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
}
