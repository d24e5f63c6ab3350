package com.android.billingclient.api;

/** Stand-in for Play Billing's connection state listener. */
public interface e {
    void a(g billingResult);

    void a();
}
