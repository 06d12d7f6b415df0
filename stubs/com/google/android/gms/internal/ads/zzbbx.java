package com.google.android.gms.internal.ads;

/** Stand-in for Play services' internal ads config (not served); the code only hands it on. */
public class zzbbx {
}
