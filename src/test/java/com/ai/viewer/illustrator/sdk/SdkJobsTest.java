package com.ai.viewer.illustrator.sdk;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.framework.view.fragments.BottomSheetInAppItems;
import com.ai.viewer.illustrator.notifications.service.ViewerMessageListenerService;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    static BottomSheetInAppItems sheet(MainActivity m) {
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof BottomSheetInAppItems) return (BottomSheetInAppItems) f;
        }
        return null;
    }

    @Test
    public void j4_dataMessagePostsNotificationThatOpensTheApp() throws Exception {
        ViewerMessageListenerService service = Robolectric.buildService(ViewerMessageListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("x@fcm").addData("title", "Sale")
                .addData("message", "All modules half price").addData("campaignType", "inapp").build());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("All modules half price", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(nm.getNotificationChannel(n.getChannelId()));
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        MainActivity m = (MainActivity) AppHost.start(open);
        System.out.println("PROBE sheet " + sheet(m) + " " + m.getSupportFragmentManager().getFragments());
    }

    @Test
    public void j5_probe() throws Exception {
        Activity a = AppHost.launch();
        System.out.println("PROBE launched " + a);
        MainActivity m = (MainActivity) a;
        m.navigationView.getMenu().performIdentifierAction(R.id.action_inapp, 0);
        AppHost.idle(Duration.ofMillis(500));
        System.out.println("PROBE sheet " + sheet(m) + " " + m.getSupportFragmentManager().getFragments());
        System.out.println("PROBE gmsBanner " + m.gmsBannerView + " hasNet " + m.hasNetwork);
        System.out.println("PROBE queue " + shadowOf(m.checkHandler.getLooper()).getScheduler());
    }
}
