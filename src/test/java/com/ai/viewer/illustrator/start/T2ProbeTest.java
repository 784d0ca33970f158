package com.ai.viewer.illustrator.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ai.viewer.illustrator.robolectric.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class T2ProbeTest {
    static void dump(View v, String ind) {
        if (v instanceof TextView) System.out.println("P " + ind + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    @Test
    public void dialogs() throws Exception {
        Activity a = AppHost.launch();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            System.out.println("P dialog " + d + " showing " + d.isShowing());
            dump(d.getWindow().getDecorView(), "");
        }
    }
    @Test
    public void sdk29() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        Activity a = AppHost.launch();
        System.out.println("P shown " + a);
        a.onRequestPermissionsResult(126, new String[]{"android.permission.READ_EXTERNAL_STORAGE","android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0,0});
        Intent n = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        System.out.println("P next " + n + " " + (n == null ? null : n.getExtras()));
        Activity m = AppHost.follow();
        System.out.println("P main " + m + " " + m.getIntent() + " " + m.getIntent().getExtras());
    }
}
