package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchases-updated listener. */
public interface n {
    void a(g billingResult, List<l> purchases);
}
