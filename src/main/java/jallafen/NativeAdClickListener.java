/*
 * Forwards native-ad custom click events to a click handler found by the context's id, passing the
 * current ad asset data and the clicked asset name; failures of the remote call are logged, not
 * thrown.
 */
package jallafen;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import java.util.Map;

public final class NativeAdClickListener implements EventListener<Object> {

    @Nullable
    public final CustomClickHandler clickHandler;

    public final EventRegistry eventRegistry;

    public final ValueProvider<NativeAdData> assetProvider;


    public NativeAdClickListener(final CustomClickRegistry registry, final ContextHolder context, final EventRegistry eventRegistry,
                          final ValueProvider<NativeAdData> provider) {
        this.clickHandler = registry.getClickHandler(context.getId());
        this.eventRegistry = eventRegistry;
        this.assetProvider = provider;
    }

    public final void register() {
        // Without a handler the listener is never subscribed, which lets onEvent use clickHandler
        // without a null check.
        if (this.clickHandler == null) {
            return;
        }
        this.eventRegistry.addListener("/nativeAdCustomClick", this);
    }

    @Override
    public final void onEvent(final Object source, final Map<String, String> params) {
        String asset = params.get("asset");
        try {
            this.clickHandler.onCustomClick(this.assetProvider.get(), asset);
        } catch (final RemoteException e) {
            // Sized for the asset text plus the 40 fixed characters.
            final StringBuilder sb = new StringBuilder(String.valueOf(asset).length() + 40);
            sb.append("Failed to call onCustomClick for asset ");
            sb.append(asset);
            sb.append(".");
            AdLogger.logWarning(sb.toString(), e);
        }
    }
}
