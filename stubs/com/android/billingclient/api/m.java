package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchases query listener. */
public interface m {
    void a(g billingResult, List<l> purchases);
}
