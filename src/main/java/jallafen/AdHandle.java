package jallafen;

import android.os.SystemClock;

/** A requested MoPub ad (the loader object), its placement and, for a native one, the loaded ad. */
public class AdHandle {
    public final Object ad;
    public final AdConfig config;
    public Object nativeAd;
    public long loadedAt = SystemClock.elapsedRealtime();
    public boolean released;

    public AdHandle(Object ad, AdConfig config) {
        this.ad = ad;
        this.config = config;
    }

    /** Milliseconds since the ad loaded. */
    public long getElapsedTime() {
        return SystemClock.elapsedRealtime() - loadedAt;
    }

    public void release() {
        if (!released) {
            released = true;
            MoPubAds.destroyAd(ad, config.getType(), nativeAd);
        }
    }
}
