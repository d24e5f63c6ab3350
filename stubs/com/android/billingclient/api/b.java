package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledge listener. */
public interface b {
    void a(g billingResult);
}
