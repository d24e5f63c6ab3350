package com.google.android.gms.c;

/**
 * Stand-in for a Google Play services task: it is complete when made, and a null result is a
 * failure. Listeners are called as they are added.
 */
public class h<T> {
    private final T result;

    public h(T result) {
        this.result = result;
    }

    /** Whether the task succeeded. */
    public boolean e() {
        return result != null;
    }

    public T b() {
        return result;
    }

    /** Adds an on-complete listener. */
    public h<T> a(d<T> listener) {
        listener.a(this);
        return this;
    }

    /** Adds an on-success listener. */
    public h<T> a(f<T> listener) {
        if (e()) {
            listener.a(result);
        }
        return this;
    }
}
