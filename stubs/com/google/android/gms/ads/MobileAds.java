// Stand-in for Google Mobile Ads (com.google.android.gms.ads.MobileAds, not served): it only records
// that the app initialised it; it loads and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
