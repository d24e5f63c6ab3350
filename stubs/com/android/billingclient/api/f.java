/*
 * Holds the products for a purchase flow, each wrapping one product's details, set through
 * builders.
 */
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing's purchase flow params: the products to buy. */
public class f {
    List<b> products;

    public static a a() {
        return new a();
    }

    public static final class a {
        private final f params = new f();

        public a a(List<b> products) {
            params.products = products;
            return this;
        }

        public f a() {
            return params;
        }
    }

    /** A product to buy: its details. */
    public static class b {
        j productDetails;

        public static a a() {
            return new a();
        }

        public static final class a {
            private final b product = new b();

            public a a(j productDetails) {
                product.productDetails = productDetails;
                return this;
            }

            public b a() {
                return product;
            }
        }
    }
}
