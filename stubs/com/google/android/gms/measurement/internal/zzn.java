package com.google.android.gms.measurement.internal;

/** Stand-in for Play services' internal app metadata (not served): a is the app's id. */
public class zzn {
    public String a;
}
