package com.google.android.gms.ads.internal;

/** Stand-in for Play services' internal ads registry (not served): zzkr() hands out its one instance. */
public final class zzp {
    private static final zzp INSTANCE = new zzp();

    public static zzp zzkr() {
        return INSTANCE;
    }
}
