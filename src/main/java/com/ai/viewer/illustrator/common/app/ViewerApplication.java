/*
 * Starts the app and serves app-wide objects. onCreate records the static instance, sets the
 * storage folders, builds the Dagger component, fills the @Inject fields and then registers the
 * activity tracker. Static getters hand the instance and component to code that has no context.
 * The ad helpers, the Volley queue and the print helper are made lazily on first request.
 * onActivityCreated starts the ad helpers when ads are enabled, and clearResources drops them and
 * cancels queued requests, after which the init methods can make new ones.
 */
package com.ai.viewer.illustrator.common.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.ai.viewer.illustrator.common.constants.Constants;
import com.ai.viewer.illustrator.common.di.AppComponent;
import com.ai.viewer.illustrator.common.di.AppModule;
import com.ai.viewer.illustrator.common.di.DaggerAppComponent;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FbAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogAnalyticsEvents;
import com.ai.viewer.illustrator.common.utils.Toast.CustomToast;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import java.text.DateFormat;

import javax.inject.Inject;

/**
 * The application: builds the Dagger graph before anything asks for it, keeps the app-wide
 * helpers (ad utils, Volley queue, print helper) and tracks the current activity.
 */
public class ViewerApplication extends Application {

    public static final String TAG = ViewerApplication.class.getSimpleName();

    /**
     * Set first thing in onCreate; getInstance and getAppContext return null before that.
     */
    private static ViewerApplication instance;
    /**
     * Built once per process in onCreate and then shared by every caller of getAppComponent.
     */
    private static AppComponent appComponent;

    @Inject
    public AdRequest adRequest;
    @Inject
    public Prefs prefs;
    @Inject
    public FirebaseStorage firebaseStorage;
    @Inject
    public FirebaseAnalytics firebaseAnalytics;
    @Inject
    public FirebaseDatabase firebaseDatabase;
    @Inject
    public DateFormat dateFormat;
    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public CustomToast customToast;
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public AppOpenAdManager appOpenAdManager;

    /**
     * Made on demand by the init methods and set back to null by clearResources, so the getters
     * return null in between.
     */
    private AdmobAdsUtil admobAdsUtil;
    private FbAdsUtil fbAdsUtil;
    private RequestQueue requestQueue;
    private PrintHelper printHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before the graph is built, so the static folder paths are already set when any
        // injected object is created.
        Constants.setStorageFolders(this);
        // Stored before any provider runs: many constructors inject themselves through it.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // Fills every @Inject field above; until this returns, prefs and the others are null, so
        // it must stay before anything that reads them.
        appComponent.injectViewerApplication(this);
        // Registered last; PrintHelper later reads the activity this tracker records.
        registerActivityLifecycleCallbacks(new ViewerLifeCycleHandler());
    }

    public static ViewerApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static Context getAppContext() {
        return instance;
    }

    public Prefs getPrefs() {
        return prefs;
    }

    public void initAdmobAdsUtil() {
        // Idempotent: a second call keeps the existing AdmobAdsUtil instead of making a fresh one.
        if (admobAdsUtil == null) {
            admobAdsUtil = new AdmobAdsUtil();
        }
    }

    public AdmobAdsUtil getAdmobAdsUtil() {
        return admobAdsUtil;
    }

    public void initAds() {
        // The AdMob helper is made first, then the FB helper, each only if it is not present yet.
        initAdmobAdsUtil();
        if (fbAdsUtil == null) {
            fbAdsUtil = new FbAdsUtil();
        }
    }

    public FbAdsUtil getFbAdsUtil() {
        return fbAdsUtil;
    }

    /**
     * Called from every BaseActivity.onCreate: the app-wide ad helpers are started once an activity
     * that can show them exists, when ads are on.
     */
    public void onActivityCreated() {
        // Reads the injected prefs, so this must not run before onCreate has injected the
        // application; with ads off, both helpers stay null.
        if (prefs.isAdsEnabled()) {
            initAds();
        }
    }

    public void onViewerOpened() {
        LogAnalyticsEvents.logEvent("ViewerOpened");
    }

    /**
     * Runtime permissions exist from Android 6.0 (M); below it the manifest grants them.
     */
    public boolean isPermissionCheckRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Called when MainActivity is destroyed: drops the app-wide ad helpers and pending requests.
     */
    public void clearResources() {
        if (admobAdsUtil != null) {
            admobAdsUtil.clearAdViews();
            admobAdsUtil = null;
        }
        // The AdMob helper clears its ad views first; the FB helper is only dropped.
        fbAdsUtil = null;
        if (requestQueue != null) {
            // The filter accepts every request, so all pending requests are cancelled whatever
            // their tag; the queue itself is kept and reused by getRequestQueue.
            requestQueue.cancelAll(new RequestQueue.RequestFilter() {
                @Override
                public boolean apply(Request<?> request) {
                    return true;
                }
            });
        }
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Uses the application context, so the queue holds no activity; it is made on first
            // use and then kept.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // A null or empty tag falls back to TAG, so untagged requests share the tag
        // "ViewerApplication".
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    public PrintHelper getPrintHelper() {
        if (printHelper == null) {
            printHelper = new PrintHelper();
        }
        return printHelper;
    }

    /**
     * Prints what the current activity shows, through androidx.print.PrintHelper.
     */
    public static class PrintHelper {
        public void startPrint() {
            // The tracked activity may already be collected or cleared, in which case nothing
            // prints.
            Activity activity = ViewerLifeCycleHandler.getCurrentActivityReference().get();
            if (activity == null) {
                return;
            }
            View content = activity.findViewById(android.R.id.content);
            // A view that is not laid out yet has zero size, and createBitmap rejects a zero width
            // or height, so printing stops silently instead.
            if (content == null || content.getWidth() == 0 || content.getHeight() == 0) {
                return;
            }
            // Four bytes per pixel: a 1080 by 1920 content view needs 1080 x 1920 x 4 = 8,294,400
            // bytes.
            Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
            // Draws the whole view tree as it looks now onto the bitmap, so the print matches the
            // screen.
            content.draw(new Canvas(bitmap));
            androidx.print.PrintHelper printHelper = new androidx.print.PrintHelper(activity);
            // SCALE_MODE_FIT fits the whole bitmap within the page and keeps its aspect ratio,
            // instead of cropping it.
            printHelper.setScaleMode(androidx.print.PrintHelper.SCALE_MODE_FIT);
            printHelper.printBitmap(String.valueOf(activity.getTitle()), bitmap);
        }
    }
}
