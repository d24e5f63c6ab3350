package com.google.android.gms.c;

/** Stand-in for a Google Play services task's on-success listener. */
public interface f<T> {
    void a(T result);
}
