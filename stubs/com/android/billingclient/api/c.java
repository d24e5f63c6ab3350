package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for Play Billing's client, under the short name the app calls: billing is not rebuilt
 * and no store is reached. It connects at once and knows every product it is asked for, but the
 * store answers unpaid: a purchase flow ends with a non-OK result and no purchases.
 */
public class c {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;

    /**
     * Whether the store takes payment. Only tests set it: nothing in the app or this stand-in does.
     */
    public static boolean paid = false;

    private n purchasesUpdatedListener;
    /** The purchases made and not consumed. */
    private final List<l> purchases = new ArrayList<>();

    public static a a(Context context) {
        return new a();
    }

    public static final class a {
        private final c client = new c();

        public a a(n purchasesUpdatedListener) {
            client.purchasesUpdatedListener = purchasesUpdatedListener;
            return this;
        }

        /** Enables pending purchases. */
        public a a() {
            return this;
        }

        public c b() {
            return client;
        }
    }

    /** Connects to the store. */
    public void a(e listener) {
        listener.a(new g(OK));
    }

    /** Queries the details of the products asked for. */
    public void a(o params, k listener) {
        List<j> productDetailsList = new ArrayList<>();
        for (o.b product : params.products) {
            productDetailsList.add(new j(product.productId, product.productType));
        }
        listener.a(new g(OK), productDetailsList);
    }

    /**
     * Launches the purchase flow. The player's answer comes later to the purchases-updated
     * listener, on the main thread.
     */
    public g a(Activity activity, f params) {
        final j product = params.products.get(0).productDetails;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                l purchase = new l(product, UUID.randomUUID().toString());
                purchases.add(purchase);
                purchasesUpdatedListener.a(new g(OK), Collections.singletonList(purchase));
            } else {
                purchasesUpdatedListener.a(new g(USER_CANCELED), null);
            }
        });
        return new g(OK);
    }

    /** Acknowledges a purchase. */
    public void a(a_2 params, b listener) {
        for (l purchase : purchases) {
            if (purchase.c().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        listener.a(new g(OK));
    }

    /** Consumes a purchase. */
    public void a(h params, i listener) {
        purchases.removeIf(purchase -> purchase.c().equals(params.purchaseToken));
        listener.a(new g(OK), params.purchaseToken);
    }

    /** Queries the purchases held of a product type. */
    public void a(p params, m listener) {
        List<l> held = new ArrayList<>();
        for (l purchase : purchases) {
            if (purchase.product.c().equals(params.productType)) {
                held.add(purchase);
            }
        }
        listener.a(new g(OK), held);
    }
}
