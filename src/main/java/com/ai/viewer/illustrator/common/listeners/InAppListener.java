package com.ai.viewer.illustrator.common.listeners;

/**
 * Told how a purchase started through InAppPurchaseHelper ended. Both methods do nothing by default,
 * so a screen that only needs the purchase itself can pass an empty listener.
 */
public interface InAppListener {

    /** The item was bought (or found already owned) and its module is now unlocked. */
    default void onPurchaseSuccess(String sku) {
    }

    /** The purchase did not go through; responseCode is a BillingClient.BillingResponse value. */
    default void onPurchaseFailed(String sku, int responseCode) {
    }
}
