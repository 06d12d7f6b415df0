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
        if (this.clickHandler == null) {
            return;
        }
        this.eventRegistry.addListener("/nativeAdCustomClick", this);
    }

    @Override
    public final void onEvent(final Object obj, final Map<String, String> map) {
        String str = map.get("asset");
        try {
            this.clickHandler.onCustomClick(this.assetProvider.get(), str);
        } catch (final RemoteException e) {
            final StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 40);
            sb.append("Failed to call onCustomClick for asset ");
            sb.append(str);
            sb.append(".");
            AdLogger.logWarning(sb.toString(), e);
        }
    }
}
