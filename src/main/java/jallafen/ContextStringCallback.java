/*
 * Saves each string value it receives through AdsStorage under the path given at construction,
 * using the stored Android context; the context and path are fixed for the object's lifetime.
 */
package jallafen;

import android.content.Context;

import com.google.android.gms.ads.internal.zzp;

public final class ContextStringCallback implements StringCallback {

    public final String path;

    public final Context context;

    public ContextStringCallback(final AdsStorage storage, final Context context, final String path) {
        this.context = context;
        this.path = path;
    }

    @Override
    public final void onValue(final String str) {
        zzp.zzkr();
        AdsStorage.save(this.context, this.path, str);
    }
}
