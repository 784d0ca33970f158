/*
 * Connects to Play Billing once at construction and holds work until the connection is ready:
 * whenConnected queues Runnables in pendingTasks and drains them after setup, after first
 * restoring owned purchases. purchase launches the flow and records pendingSku, which
 * onPurchasesUpdated reads and clears when Play answers. Every success path goes through
 * onPurchased, which sets the Prefs flag and tells the listener. destroy ends the connection and
 * nulls activity, and the setup callback and the purchase task both check activity before they
 * act.
 */
package com.ai.viewer.illustrator.helper.tasks;

import android.app.Activity;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.constants.AnalyticsConstants;
import com.ai.viewer.illustrator.common.listeners.InAppListener;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Buys the app's one-time products through Play Billing. A completed purchase, or one Play reports as
 * already owned, sets the Prefs flag of its module: "allappfeatures" all modules, "postscriptmodule"
 * the EPS/PS module, "aifilesmodule" the AI module. Owned products are also restored when the billing
 * connection is set up. The listener hears how each purchase ended.
 */
public class InAppPurchaseHelper implements PurchasesUpdatedListener {

    public static final String TAG = "InAppPurchaseHelper";

    public static final String SKU_ALL_MODULES = "allappfeatures";
    public static final String SKU_POSTSCRIPT = "postscriptmodule";
    public static final String SKU_AI_FILES = "aifilesmodule";

    @Inject
    public Prefs prefs;

    @Inject
    public Gson gson;

    @Inject
    public RemoteConfig remoteConfig;

    public Activity activity;
    public InAppListener inAppListener;
    public BillingClient billingClient;
    /** The product of the purchase flow in progress, for the listener when Play returns none. */
    public String pendingSku;
    /**
     * True from startConnection until setup finishes or the service disconnects; it stops a second
     * whenConnected call from starting another connection while one is pending.
     */
    public boolean connecting;
    /**
     * Tasks waiting for the connection, run in call order; cleared without running if setup fails
     * or the helper is destroyed.
     */
    public final List<Runnable> pendingTasks = new ArrayList<>();

    public InAppPurchaseHelper(Activity activity, InAppListener inAppListener) {
        ViewerApplication.getAppComponent().injectInAppPurchaseHelper(this);
        this.activity = activity;
        this.inAppListener = inAppListener;
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        // Connects at once with no task, so the restore in onBillingSetupFinished runs even if
        // nothing is bought.
        whenConnected(null);
    }

    public void purchase(final String sku) {
        LogAnalyticsEvents.logPurchaseClick(sku);
        whenConnected(new Runnable() {
            @Override
            public void run() {
                // A call made after destroy finds activity null and launches nothing.
                if (activity == null) {
                    return;
                }
                // Set before launching so onPurchasesUpdated can name the product even when Play
                // passes no purchases.
                pendingSku = sku;
                BillingFlowParams params = BillingFlowParams.newBuilder()
                        .setSku(sku)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                int responseCode = billingClient.launchBillingFlow(activity, params);
                LogUtil.e(TAG, "launchBillingFlow " + sku + ": " + responseCode);
                // A refused launch is reported to the listener here, and pendingSku is cleared so
                // a later update does not name this product.
                if (responseCode != BillingClient.BillingResponse.OK) {
                    pendingSku = null;
                    inAppListener.onPurchaseFailed(sku, responseCode);
                }
            }
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // Reads and clears pendingSku first, so every branch sees the same value and a later
        // update cannot reuse it.
        String sku = pendingSku;
        pendingSku = null;
        if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                onPurchased(purchase.getSku());
            }
        } else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
            // Already owned is treated as success: Play's owned list is queried and each known
            // product is unlocked, which fires onPurchaseSuccess for it.
            restorePurchases();
        } else {
            LogUtil.e(TAG, "purchase of " + sku + " ended: " + responseCode);
            // USER_CANCELED is logged as a cancel; every other code, including OK with a null
            // list, counts as a failure.
            LogAnalyticsEvents.logInAppEvent(responseCode == BillingClient.BillingResponse.USER_CANCELED
                    ? "PurchaseCancelled" : "PurchaseFailed");
            inAppListener.onPurchaseFailed(sku, responseCode);
        }
    }

    /** Unlocks what Play says this user owns. */
    public void restorePurchases() {
        // queryPurchases returns its result directly; a non-OK code or a null list unlocks
        // nothing.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingClient.BillingResponse.OK && result.getPurchasesList() != null) {
            for (Purchase purchase : result.getPurchasesList()) {
                onPurchased(purchase.getSku());
            }
        }
    }

    /**
     * Maps a product id to its Prefs flag; an unknown id is logged and never reaches the listener.
     * Restoring calls this again for products already unlocked, so the listener may hear the same
     * success more than once.
     */
    public void onPurchased(String sku) {
        if (SKU_ALL_MODULES.equals(sku)) {
            prefs.setAllModulePurchased(true);
            LogAnalyticsEvents.logPurchaseSuccess(AnalyticsConstants.PurchaseSuccess.ALL);
        } else if (SKU_POSTSCRIPT.equals(sku)) {
            prefs.setEpsPurchased(true);
            LogAnalyticsEvents.logPurchaseSuccess(AnalyticsConstants.PurchaseSuccess.EPS);
        } else if (SKU_AI_FILES.equals(sku)) {
            prefs.setAiPurchased(true);
            LogAnalyticsEvents.logPurchaseSuccess(AnalyticsConstants.PurchaseSuccess.AI);
        } else {
            LogUtil.e(TAG, "unknown product: " + sku);
            return;
        }
        inAppListener.onPurchaseSuccess(sku);
    }

    /** Runs the task once the billing connection is up (at once if it is); null only connects. */
    public void whenConnected(final Runnable task) {
        // When the client is ready, the task runs on the caller's thread before this method
        // returns.
        if (billingClient.isReady()) {
            if (task != null) {
                task.run();
            }
            return;
        }
        if (task != null) {
            pendingTasks.add(task);
        }
        // A connection attempt is already pending; the task just queued runs when it finishes.
        if (connecting) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                connecting = false;
                // activity is null after destroy, so queued tasks are dropped rather than run
                // against an activity that is gone.
                if (responseCode != BillingClient.BillingResponse.OK || activity == null) {
                    LogUtil.e(TAG, "billing not set up (" + responseCode + ") or helper destroyed");
                    pendingTasks.clear();
                    return;
                }
                restorePurchases();
                // Copies the queue so it can be cleared before the tasks run, and the list is not
                // changed while it is iterated.
                List<Runnable> tasks = new ArrayList<>(pendingTasks);
                pendingTasks.clear();
                for (Runnable r : tasks) {
                    r.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only resets the flag; the next whenConnected call finds the client not ready and
                // connects again.
                connecting = false;
                LogUtil.e(TAG, "billing service disconnected");
            }
        });
    }

    /**
     * Drops queued tasks, ends the connection and nulls activity; nothing here reconnects the
     * helper afterwards.
     */
    public void destroy() {
        pendingTasks.clear();
        if (billingClient != null) {
            billingClient.endConnection();
        }
        activity = null;
    }
}
