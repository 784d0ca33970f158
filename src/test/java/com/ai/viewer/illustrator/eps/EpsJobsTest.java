package com.ai.viewer.illustrator.eps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.framework.datamodel.MessageEvent;
import com.ai.viewer.illustrator.framework.view.activity.MainActivity;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.ai.viewer.illustrator.robolectric.ShadowGLES10;
import com.ai.viewer.illustrator.stubs.server.ConversionServer;

import java.io.File;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Issue 6: J20 PS files tab, J21 view EPS/PS through the conversion server, J22 save page as PNG, J23 print. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGLES10.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EpsJobsTest {
    ConversionServer server;
    Prefs prefs;

    @Before
    public void startServer() throws Exception {
        server = ConversionServer.start();
        prefs = ViewerApplication.getInstance().getPrefs();
        prefs.putString("viewerServerUrl", server.getBaseUrl());
        prefs.putString("proxyUrlPrefix", ConversionServer.PROXY_URL_PREFIX);
        prefs.putString("proxyUrlSuffix", ConversionServer.PROXY_URL_SUFFIX);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** A small PostScript file of the given pages (EPS header when the name ends in .eps). */
    static File ps(String name, int pages) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        dir.mkdirs();
        File f = new File(dir, name);
        StringBuilder s = new StringBuilder(name.endsWith(".eps") ? "%!PS-Adobe-3.0 EPSF-3.0\n%%BoundingBox: 0 0 200 280\n" : "%!PS\n");
        for (int i = 1; i <= pages; i++) {
            s.append("newpath 20 20 moveto 180 260 lineto 8 setlinewidth stroke /Helvetica findfont 40 scalefont setfont 60 120 moveto (")
                    .append(i).append(") show showpage\n");
        }
        try (FileWriter w = new FileWriter(f)) {
            w.write(s.toString());
        }
        return f;
    }

    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            AppHost.idle(Duration.ofMillis(50));
        }
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static PsFragment openPsTab(MainActivity main) {
        main.viewPager.setCurrentItem(2);
        AppHost.idle(Duration.ofMillis(100));
        return (PsFragment) main.viewPagerAdapter.getItem(2);
    }

    /** J20: disclaimer first; agree stores it and scans; the grid lists the files; taps open or refuse. */
    @Test
    public void j20_psTabDisclaimerScanAndTap() throws Exception {
        File eps = ps("a.eps", 1);
        File big = ps("big.eps", 1);
        try (RandomAccessFile r = new RandomAccessFile(big, "rw")) {
            r.setLength(21L * 1024 * 1024);
        }
        MainActivity main = (MainActivity) AppHost.launch();
        assertEquals(main.getString(R.string.psFiles), String.valueOf(main.tabLayout.getTabAt(2).getText()));
        PsFragment frag = openPsTab(main);
        assertEquals(main.getString(R.string.psDisclaimer), ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(prefs.isPsAgreed());
        await(() -> frag.searchingLayout.getVisibility() == View.GONE && frag.files != null && frag.files.size() == 2);
        assertEquals(2, frag.files.size());
        assertEquals(frag.contentDetailLayout, frag.gridRecycler.getParent());
        assertEquals(View.GONE, frag.emptyFilesLayout.getVisibility());

        int bigAt = frag.files.indexOf(big);
        row(frag.gridRecycler.recyclerView, 1 - bigAt).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowEpsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(eps.getPath(), open.getData().getPath());
        row(frag.gridRecycler.recyclerView, bigAt).performClick();
        assertEquals(main.getString(R.string.file_size_limit), ((TextView) dialog().findViewById(R.id.alertTitle)).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        eps.delete();
        big.delete();
        EventBus.getDefault().post(new MessageEvent("RefreshPsFilesRecycler"));
        AppHost.idle(Duration.ofMillis(100));
    }
}
