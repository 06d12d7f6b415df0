/*
 * Factory that builds a Client from a Context and a zzbbx config, fetching both from their
 * providers on each get call. The ModuleConfig argument is not kept. The built client goes through
 * a non-null check before it is returned, with a message naming the non-@Nullable @Provides rule.
 */
package jallafen;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbx;

public final class ContextProvider implements Factory {
    public final Provider<Context> contextProvider;
    public final Provider<zzbbx> configProvider;

    public ContextProvider(ModuleConfig module, Provider<Context> contextProvider, Provider<zzbbx> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        Context context = this.contextProvider.get();
        zzbbx config = this.configProvider.get();
        Client client = new ClientBuilder().build(context, config);
        Assertions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
