package com.android.billingclient.api;

/** Stand-in for Play Billing's acknowledge params, made by its builder. */
public class a_2 {
    String purchaseToken;

    public static a a() {
        return new a();
    }

    public static final class a {
        private final a_2 params = new a_2();

        public a a(String purchaseToken) {
            params.purchaseToken = purchaseToken;
            return this;
        }

        public a_2 a() {
            return params;
        }
    }
}
