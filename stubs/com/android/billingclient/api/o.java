/*
 * Holds the products a details query asks for, each an id and a type, set through builders.
 */
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's product details query params: the products asked for. */
public class o {
    List<b> products;

    public static a a() {
        return new a();
    }

    public static final class a {
        private final o params = new o();

        public a a(List<b> products) {
            params.products = products;
            return this;
        }

        public o a() {
            return params;
        }
    }

    /** A product asked for: its id and type. */
    public static class b {
        String productId;
        String productType;

        public static a a() {
            return new a();
        }

        public static final class a {
            private final b product = new b();

            public a a(String productId) {
                product.productId = productId;
                return this;
            }

            public a b(String productType) {
                product.productType = productType;
                return this;
            }

            public b a() {
                return product;
            }
        }
    }
}
