package com.android.billingclient.api;

/** Stand-in for Play Billing's result of a call: its response code, 0 being OK. */
public class g {
    private final int responseCode;

    g(int responseCode) {
        this.responseCode = responseCode;
    }

    public int a() {
        return responseCode;
    }
}
