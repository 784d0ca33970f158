// The start command on the Robolectric host (stand-in for a device): mvn -B test -Dtest=AppStart.
package com.ai.viewer.illustrator.robolectric;

import android.app.Activity;

import com.ai.viewer.illustrator.stubs.server.ConversionServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README: mvn -B test -Dtest=AppStart): starts the app under Robolectric, prints the activity
 * that shows and writes a screenshot of it. Surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class, ShadowGLES10.class})
public class AppStart {
    @Test
    public void start() throws Exception {
        // The server lives only for this try block, so the app reaches it only while launching and
        // taking the screenshot.
        try (ConversionServer server = AppHost.startConversionServer()) {
            Activity shown = AppHost.launch();
            File png = AppHost.screenshot(shown, new File("target/app-start.png"));
            System.out.println("Conversion server: " + server.getBaseUrl());
            System.out.println("Showing: " + shown.getClass().getName());
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }
}
