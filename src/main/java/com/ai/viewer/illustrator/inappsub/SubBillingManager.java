/*
 * Connects to Google Play Billing to sell and restore two subscription products, "subsixmonths"
 * and "subyearly", and records the result in Prefs. The constructor injects dependencies, builds
 * the BillingClient with a purchase listener and opens a connection. Every later operation goes
 * through whenConnected, which runs its Runnable at once if the client is ready, or after a
 * successful setup otherwise. Each successful setup also calls restorePurchases, so the subscribed
 * flag is refreshed from the store on every new connection.
 */
package com.ai.viewer.illustrator.inappsub;

import android.app.Activity;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import javax.inject.Inject;

public class SubBillingManager {

    public String tag = SubBillingManager.class.getSimpleName();
    public BillingClient billingClient;

    @Inject
    public Prefs prefs;
    @Inject
    public FunctionUtils functionUtils;

    public SubBillingManager(final Activity activity) {

        // Injection must come first, because the purchase listener and restorePurchases read prefs
        // and functionUtils, which stay null until this call fills them.
        ViewerApplication.getAppComponent().injectSubBillingManager(this);

        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {

            // this method is called when a new purchase is made,
            // in response to launchBillingFlow
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
                // responseCode is not consulted; only a non-null list of purchases is acted on,
                // and a null list does nothing.
                if (purchases != null) {
                    for (Purchase purchase : purchases) {

                        LogUtil.e(tag, "new purchase made");

                        String productID = purchase.getSku();
                        String orderID = purchase.getOrderId();

                        // Only the two known subscription IDs mark the user as subscribed; any
                        // other SKU is logged but leaves Prefs untouched. If both IDs appear, the
                        // order ID of the last one in the list is the one kept.
                        if ("subsixmonths".equalsIgnoreCase(productID) || "subyearly".equalsIgnoreCase(productID)) {

                            if ("subsixmonths".equalsIgnoreCase(productID))
                                LogAnalyticsEvents.logEvent("InAppPurchasedSubscriptionSixMonth");
                            else
                                LogAnalyticsEvents.logEvent("InAppPurchasedSubscriptionYearly");

                            prefs.setSubscribed(true);
                            prefs.setSubscriptionOrderId(orderID);

                            functionUtils.showPurchaseSuccessDialog(activity);
                        }
                    }
                }
            }
        };

        // this will create a billingClient instance, upon which we can call methods such as,
        // launchBillingFlow and query for purchases;
        // see method whenConnected below
        billingClient = BillingClient.newBuilder(ViewerApplication.getInstance()).setListener(purchasesUpdatedListener).build();
        // billingClient must be assigned before this call, since whenConnected calls isReady on
        // it; passing null just opens the connection, and the success handler then runs
        // restorePurchases.
        whenConnected(null);
    }

    public void restorePurchases() {
        whenConnected(new Runnable() {
            @Override
            public void run() {

                // Queries owned purchases of the "subs" type, the same type used when launching
                // the purchase flow.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("subs");
                List<Purchase> purchaseList = purchasesResult.getPurchasesList(); // list might be null if user has not made any purchase

                // An empty or null list clears the subscribed flag, but a non-empty list holding
                // only unknown SKUs leaves the flag as it was, so a stored true stays true.
                if (purchaseList != null && purchaseList.size() > 0) {

                    for (Purchase purchase : purchaseList) {
                        String productID = purchase.getSku();
                        String orderID = purchase.getOrderId();

                        if ("subyearly".equalsIgnoreCase(productID) || "subsixmonths".equalsIgnoreCase(productID)) {
                            prefs.setSubscribed(true);
                            prefs.setSubscriptionOrderId(orderID);
                        }
                    }
                } else
                    prefs.setSubscribed(false);
            }
        });
    }

    // launch the purchase flow for the given subscription product
    public void launchPurchaseFlow(final String productId, final Activity activity) {
        // The flow is launched only once the client is ready; if setup fails the Runnable never
        // runs and no purchase screen appears. The outcome arrives later through
        // onPurchasesUpdated, not through this method.
        whenConnected(new Runnable() {
            @Override
            public void run() {

                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder() // intended for both subscriptions and in-app
                        .setSku(productId)
                        .setType("subs")
                        .build();
                // The returned code only tells whether the flow could start; it is logged and not
                // acted on.
                int responseCode = billingClient.launchBillingFlow(activity, billingFlowParams);

                LogUtil.e(tag, "response code:" + responseCode);
            }
        });
    }

    // BillingClient can only be used once you've established a connection;
    // the when connected method makes sure any code that runs must run only when a connection is established
    public void whenConnected(final Runnable callback) {

        // case: billingClient got connected
        if (billingClient.isReady()) {
            // run the callback directly
            if (callback != null)
                callback.run();
        }
        // case: billingClient is not connected yet
        else {
            // connect it and then
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int billingResponseCode) {
                    // 0 means the setup succeeded
                    if (billingResponseCode == 0) {
                        // On any other code neither the callback nor the restore runs, and the
                        // request is not retried.
                        LogUtil.e(tag, "success");
                        if (callback != null)
                            callback.run();

                        // restorePurchases calls whenConnected itself, which now sees isReady true
                        // and runs its query directly instead of opening another connection.
                        restorePurchases();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Nothing reconnects here; the next whenConnected call sees isReady false and
                    // starts a new connection.
                    LogUtil.e(tag, "disconnected");
                }
            });
        }
    }
}
