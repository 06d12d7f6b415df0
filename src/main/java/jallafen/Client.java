package jallafen;

import android.content.Context;

import com.google.android.gms.internal.ads.zzbbx;

/** The ad client made for a context and its config. */
public class Client {
    public final Context context;
    public final zzbbx config;

    public Client(Context context, zzbbx config) {
        this.context = context;
        this.config = config;
    }
}
