/*
 * Builds a Client that keeps the given context and ad config as they are.
 */
package jallafen;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbx;

public class ClientBuilder {
    public Client build(Context context, zzbbx config) {
        return new Client(context, config);
    }
}
