package com.fentavo.fifa16talents.stubs;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Google Play billing, which can't be had here. It answers that a product is not
 * purchased, and a purchase request through it ends unpaid: it never grants a purchase. Only a
 * test's own call to setPurchased marks a product as bought.
 */
public final class BillingStandIn {

    private static final String TAG = "BillingStandIn";
    private static final Set<String> purchased = new HashSet<>();

    private BillingStandIn() {
    }

    public static boolean isPurchased(String sku) {
        return purchased.contains(sku);
    }

    /**
     * Asks for the purchase of sku. No store answers here, so the purchase is not completed and
     * the product stays as it was.
     */
    public static boolean purchase(String sku) {
        Log.i(TAG, "Purchase of " + sku + " not completed: no store here");
        return isPurchased(sku);
    }

    /**
     * For tests only: sets what the store would report for sku.
     */
    public static void setPurchased(String sku, boolean bought) {
        if (bought) {
            purchased.add(sku);
        } else {
            purchased.remove(sku);
        }
    }
}
