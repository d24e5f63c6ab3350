package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase: a purchased product, its token, and whether it is acknowledged. */
public class l {
    private static final int PURCHASED = 1;

    final j product;
    private final String token;
    boolean acknowledged = false;

    l(j product, String token) {
        this.product = product;
        this.token = token;
    }

    /** The purchase's state. */
    public int a() {
        return PURCHASED;
    }

    public String c() {
        return token;
    }

    /** Whether the purchase is acknowledged. */
    public boolean e() {
        return acknowledged;
    }
}
