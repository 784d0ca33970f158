/*
 * Robolectric tests of the SDK-facing features: a data push that posts a notification which opens
 * the main screen, the in-app purchase sheet and purchase result codes, remote configuration
 * defaults, and ad fallback on no fill. prefs() reads the application's shared Prefs, which the
 * tests use to check purchase and token state after each step. sheet() idles the looper before
 * looking for an added BottomSheetInAppItems, so a null result can also prove that the sheet was
 * dismissed. Every test starts its screens through AppHost, and @After closes them all.
 */
package com.ai.viewer.illustrator.sdk;

import static com.ai.viewer.illustrator.robolectric.AppHost.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import androidx.fragment.app.Fragment;
import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.framework.view.fragments.BottomSheetInAppItems;
import com.ai.viewer.illustrator.notifications.NotificationUtils;
import com.ai.viewer.illustrator.notifications.service.ViewerMessageListenerService;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfigUtil;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.ai.viewer.illustrator.robolectric.ShadowPdfRenderer;
import com.facebook.ads.AdListener;
import com.google.firebase.messaging.RemoteMessage;
import java.io.File;
import java.time.Duration;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** J4 push notification, J5 buy / remove ads, J6 remote configuration, and the ads on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class SdkJobsTest {

    @After
    public void closeActivities() throws Exception {
        AppHost.closeAll();
    }

    static Prefs prefs() {
        return ViewerApplication.getInstance().getPrefs();
    }

    // The 300 ms idle lets pending fragment transactions commit before the fragment list is
    // scanned.
    static BottomSheetInAppItems sheet(MainActivity m) {
        AppHost.idle(Duration.ofMillis(300));
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetInAppItems && f.isAdded()) return (BottomSheetInAppItems) f;
        }
        return null;
    }

    @Test
    public void j4_dataMessagePostsNotificationThatOpensTheApp() throws Exception {
        ViewerMessageListenerService service = Robolectric.buildService(ViewerMessageListenerService.class).create().get();
        // A data message carrying title, message and campaignType posts exactly one notification
        // whose title and text come from those data keys.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm").addData("title", "Sale")
                .addData("message", "All modules half price").addData("campaignType", "inapp").build());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("All modules half price", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification's channel must exist, because Android from version O on drops
        // notifications posted to an unknown channel.
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));

        // A notification-only message is just logged; a new token is stored.
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm").setNotification("t", "b").build());
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        service.onNewToken("token-1");
        // onNewToken stores the token in prefs under notificationToken.
        assertEquals("token-1", prefs().getString("notificationToken", null));

        // Tapping it opens MainActivity, which runs the campaign: the purchase choices show, once.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity m = (MainActivity) AppHost.start(open);
        assertNotNull(sheet(m));
        // MainActivity removes the from-notification extra once it has handled the campaign, so a
        // later pass over the same intent does not show the sheet again.
        assertFalse(m.getIntent().hasExtra(NotificationUtils.EXTRA_FROM_NOTIFICATION));
    }

    @Test
    public void j5_freeUserPicksAModuleAndStaysFree() throws Exception {
        MainActivity m = (MainActivity) AppHost.launch();
        // The drawer's in-app item and the toolbar's purchase action below must both open the same
        // sheet.
        assertTrue(m.navigationView.getMenu().performIdentifierAction(R.id.action_inapp, 0));
        BottomSheetInAppItems sheet = sheet(m);
        assertNotNull(sheet);
        ((RadioButton) sheet.getView().findViewById(R.id.radioAi)).setChecked(true);
        // Paying for the AI module closes the sheet and logs PurchaseCancelled to Analytics, with
        // every purchase flag unchanged.
        sheet.getView().findViewById(R.id.btnMakePayment).performClick();
        AppHost.idle(Duration.ofSeconds(1));
        assertNull(sheet(m));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains("PurchaseCancelled")));
        assertTrue(prefs().isFreeUser());
        assertFalse(prefs().isAiPurchased());
        assertFalse(prefs().isAllModulePurchased());

        // The toolbar's purchase action offers the same choices.
        assertTrue(shadowOf(m).clickMenuItem(R.id.action_purchase));
        assertNotNull(sheet(m));
    }

    @Test
    public void j5_purchaseResultCodesReachOnPurchaseResult() throws Exception {
        MainActivity m = (MainActivity) AppHost.launch();
        // RESPONSE_CODE 1 with RESULT_CANCELED under request code 1011 changes nothing: the user
        // stays free and EPS is not purchased.
        Intent cancelled = new Intent().putExtra("RESPONSE_CODE", 1);
        m.onActivityResult(1011, Activity.RESULT_CANCELED, cancelled);
        assertTrue(prefs().isFreeUser());
        assertFalse(prefs().isEpsPurchased());

        // RESPONSE_CODE 0 with purchase data for the postscriptmodule product is a success result.
        Intent bought = new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"postscriptmodule\",\"purchaseToken\":\"t\"}");
        // a request code that names no module leaves the user free
        m.onActivityResult(1010, Activity.RESULT_OK, bought);
        assertTrue(prefs().isFreeUser());
        // The same successful data under request code 1011 marks EPS as purchased and shows a
        // dialog; under 1010 the test above shows it has no effect.
        m.onActivityResult(1011, Activity.RESULT_OK, bought);
        AppHost.idle(Duration.ofMillis(300));
        assertTrue(prefs().isEpsPurchased());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j6_fetchRunsAndGettersAnswerFromTheDefaultsXml() throws Exception {
        MainActivity m = (MainActivity) AppHost.launch();
        // The fetch result arrives asynchronously; after one second Analytics has logged
        // remoteConfigNotUpdated.
        AppHost.idle(Duration.ofSeconds(1));
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(l -> l.msg.contains("remoteConfigNotUpdated")));
        RemoteConfig rc = m.remoteConfig;
        // With no update fetched, each getter answers from the bundled defaults XML, both through
        // the RemoteConfig instance and through the static RemoteConfigUtil.
        assertEquals(1500, rc.getSplashScreenTimeOutMillis());
        assertTrue(rc.isFavSectionE());
        assertEquals(1.5, rc.getBitmapResizeDivFactor(), 0);
        assertEquals("psfiles", rc.getFirebasePsFileUploadParentFolderName());
        assertEquals(3, RemoteConfigUtil.getConfigLong("maxFileSelInFreeVer"));
    }

    @Test
    public void ads_noFillNeverBlocksTheMainScreenOrThePageViewer() throws Exception {
        MainActivity m = (MainActivity) AppHost.launch();
        // Ten seconds lets every banner retry and the visibility polling run until they give up.
        AppHost.idle(Duration.ofSeconds(10));
        // Every banner load reports no fill: nothing is shown and the visibility check stops polling.
        assertEquals(0, m.bannerContainer.getChildCount());
        // No pending message with what 0 on checkHandler means the polling has stopped rather than
        // being rescheduled.
        assertFalse(m.checkHandler.hasMessages(0));

        // The page viewer with its pager ads, banner and interstitials runs as well.
        File doc = new File(m.getFilesDir(), "two.ai");
        // Two blank pages of PDFBox's default size are enough for the viewer to start its pager
        // ads, banner and interstitials.
        try (PDDocument d = new PDDocument()) {
            d.addPage(new PDPage());
            d.addPage(new PDPage());
            d.save(doc);
        }
        m.startActivity(new Intent(m, ShowPagesActivity.class).setData(Uri.fromFile(doc))
                .putExtra("docName", doc.getName()).putExtra("filePath", doc.getPath()));
        ShowPagesActivity pages = (ShowPagesActivity) AppHost.follow();
        await(() -> pages.findViewById(R.id.txtPageNumber).getVisibility() == View.VISIBLE);
        AppHost.idle(Duration.ofSeconds(10));
        assertFalse(pages.checkHandler.hasMessages(0));
    }

    @Test
    public void ads_facebookBannerFillsInWhenAdmobHasNoFill() throws Exception {
        MainActivity m = (MainActivity) AppHost.launch();
        // fbBannerAd is created only after AdMob reports no fill, so waiting for it waits for the
        // fallback request.
        await(() -> m.fbBannerAd != null);
        AppHost.idle(Duration.ofSeconds(1));
        // the Facebook network fills the fallback banner that AdMob's no fill asked for
        AdListener listener = ReflectionHelpers.getField(m.fbBannerAd, "adListener");
        listener.onAdLoaded(m.fbBannerAd);
        AppHost.idle(Duration.ofSeconds(1));
        // On load, the Facebook banner view becomes the first child of the banner container.
        assertSame(m.fbBannerAd, m.bannerContainer.getChildAt(0));
    }
}
