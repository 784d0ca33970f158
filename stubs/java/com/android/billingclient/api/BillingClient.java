// Stand-in for com.android.billingclient.api.BillingClient (Play Billing Library 1.x, int-based API;
// not served here). It connects at once, owns no purchases, and every purchase flow ends unpaid: the
// flow starts (OK) and the listener then gets USER_CANCELED with no purchases, as when the user closes
// the Play dialog. Only a test may make a purchase exist: setTestPurchase (static, called by tests
// alone) makes queryPurchases return it and a flow for its SKU end with OK and that purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {

    /** Response codes of the 1.x API. */
    public @interface BillingResponse {
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** Purchases a test put in place, by SKU type; empty unless a test called setTestPurchase. */
    private static final Map<String, List<Purchase>> testPurchases = new LinkedHashMap<>();

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Tests only: makes a purchase of the given SKU type exist (as bought by this user). */
    public static synchronized void setTestPurchase(String skuType, Purchase purchase) {
        List<Purchase> list = testPurchases.get(skuType);
        if (list == null) {
            list = new ArrayList<>();
            testPurchases.put(skuType, list);
        }
        list.add(purchase);
    }

    /** Tests only: removes every purchase setTestPurchase put in place. */
    public static synchronized void clearTestPurchases() {
        testPurchases.clear();
    }

    private static synchronized List<Purchase> purchasesOf(String skuType) {
        List<Purchase> list = testPurchases.get(skuType);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        mainHandler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(BillingResponse.SERVICE_DISCONNECTED, null);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, purchasesOf(skuType));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingResponse.SERVICE_DISCONNECTED;
        }
        if (params.getSku() == null || params.getSkuType() == null) {
            return BillingResponse.DEVELOPER_ERROR;
        }
        Purchase bought = null;
        for (Purchase p : purchasesOf(params.getSkuType())) {
            if (params.getSku().equals(p.getSku())) {
                bought = p;
            }
        }
        final Purchase result = bought;
        mainHandler.post(() -> {
            if (result != null) {
                listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(result));
            } else {
                listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
