package com.google.android.gms.c;

/** Stand-in for a Google Play services task's on-complete listener. */
public interface d<T> {
    void a(h<T> task);
}
