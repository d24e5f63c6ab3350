package com.android.billingclient.api;

/** Stand-in for Play Billing's purchases query params, made by its builder. */
public class p {
    String productType;

    public static a a() {
        return new a();
    }

    public static final class a {
        private final p params = new p();

        public a a(String productType) {
            params.productType = productType;
            return this;
        }

        public p a() {
            return params;
        }
    }
}
