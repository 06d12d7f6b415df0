// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds, not served): it only records that the
// app initialised it; it loads and shows no ads.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
    }
}
