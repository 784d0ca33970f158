// Stand-in for the device: Robolectric host that starts the app and the activities it asks for (tests and start command).
package com.ai.viewer.illustrator.robolectric;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.stubs.server.ConversionServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric host for the app (this project's stand-in for a device): starts the app as Android would and hands
 * each startActivity on to Robolectric, which starts nothing by itself. Used by the start command and the tests.
 */
public final class AppHost {
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private AppHost() {
    }

    /**
     * Ends a test as Android ends the app: every activity started here is destroyed, which stops their timers, and the
     * main looper runs what their threads still hand on, before Robolectric sets up the next test.
     */
    public static void closeAll() throws InterruptedException {
        for (ActivityController<?> controller : STARTED) {
            controller.close();
        }
        STARTED.clear();
        Thread.sleep(100);
        idle(Duration.ofSeconds(2));
    }

    /** Starts the manifest's launcher activity and follows the screens it opens until one stays. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        main.setClassName(app, launcher.activityInfo.name);
        Activity shown = start(main);
        // Follows at most 100 hops: each new activity replaces shown, and the loop stops at the
        // first step that opens nothing while shown is not finishing.
        for (int i = 0; i < 100; i++) {
            Activity next = follow();
            if (next != null) {
                shown = next;
            } else if (!shown.isFinishing()) {
                break;
            }
        }
        return shown;
    }

    /** Starts the conversion-server stand-in on this machine and points the app's settings at it. */
    public static ConversionServer startConversionServer() throws IOException {
        ConversionServer server = ConversionServer.start();
        Prefs prefs = ViewerApplication.getInstance().getPrefs();
        prefs.putString("viewerServerUrl", server.getBaseUrl());
        prefs.putString("proxyUrlPrefix", ConversionServer.PROXY_URL_PREFIX);
        prefs.putString("proxyUrlSuffix", ConversionServer.PROXY_URL_SUFFIX);
        return server;
    }

    /**
     * Creates, starts and resumes the activity an intent names. MainActivity's delayed start (the rate prompt) runs on a
     * real thread after 1.5 s; it is waited for here, so that its dialog comes before the next step and not during it.
     */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        Activity activity = controller.get();
        if (activity instanceof MainActivity && ((MainActivity) activity).scheduler != null) {
            ScheduledThreadPoolExecutor delayed = (ScheduledThreadPoolExecutor) ((MainActivity) activity).scheduler;
            // Waits in real time, at most 100 × 50 ms = 5 s, for the scheduler's first task to
            // complete.
            for (int i = 0; i < 100 && delayed.getCompletedTaskCount() == 0; i++) {
                Thread.sleep(50);
            }
        }
        idle(Duration.ofMillis(100));
        return activity;
    }

    /** Runs the main looper for up to 10 s of app time; starts the next activity the app asked for, if any. */
    public static Activity follow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            // An intent without a component has already been taken from the queue and is dropped,
            // where a device would resolve it.
            if (next != null && next.getComponent() != null) {
                return start(next);
            }
            idle(Duration.ofMillis(100));
        }
        return null;
    }

    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Runs the main looper while background work finishes, until the condition holds (at most ~6 s, 15 s of app time). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(Duration.ofMillis(50));
        }
    }

    public static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** FileProvider keeps its roots in a static map, while Robolectric gives each test new folders. */
    public static void forgetFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Lays the list out tall enough for every row and returns the row view at this adapter position. */
    public static View row(RecyclerView rv, int position) {
        // Unlike a phone screen, 20000 px of height lets RecyclerView bind every row; a position
        // still unbound gives a null holder and a NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The first TextView under root that shows exactly this text. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // A window that was never laid out is drawn at 480 × 800.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
