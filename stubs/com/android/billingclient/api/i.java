package com.android.billingclient.api;

/** Stand-in for Play Billing's consume listener. */
public interface i {
    void a(g billingResult, String purchaseToken);
}
