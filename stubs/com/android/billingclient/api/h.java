package com.android.billingclient.api;

/** Stand-in for Play Billing's consume params, made by its builder. */
public class h {
    String purchaseToken;

    public static a a() {
        return new a();
    }

    public static final class a {
        private final h params = new h();

        public a a(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public h a() {
            return params;
        }
    }
}
