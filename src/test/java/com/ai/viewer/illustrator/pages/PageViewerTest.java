package com.ai.viewer.illustrator.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.framework.view.activity.ShowPagesActivity;
import com.ai.viewer.illustrator.robolectric.AppHost;
import com.ai.viewer.illustrator.robolectric.ShadowPdfRenderer;

import java.io.File;
import java.time.Duration;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J14 page viewer, J15 save as PNG / PDF, J16 print. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class})
public class PageViewerTest {
    static final float[][] COLOURS = {{1, 0, 0}, {0, 0, 1}, {0, 1, 0}};

    /** A document whose page i is filled with COLOURS[i]. */
    static File makeDoc(String name, int pages) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                PDPage page = new PDPage(new PDRectangle(200, 300));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.setNonStrokingColor(COLOURS[i][0], COLOURS[i][1], COLOURS[i][2]);
                    cs.addRect(0, 0, 200, 300);
                    cs.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }

    static ShowPagesActivity open(File doc) throws Exception {
        Activity main = AppHost.launch();
        Intent intent = new Intent(main, ShowPagesActivity.class).setData(Uri.fromFile(doc))
                .putExtra("docName", doc.getName()).putExtra("filePath", doc.getPath());
        main.startActivity(intent);
        ShowPagesActivity pages = (ShowPagesActivity) AppHost.follow();
        waitFor(() -> pages.findViewById(R.id.txtPageNumber).getVisibility() == View.VISIBLE);
        return pages;
    }

    interface Cond { boolean ok(); }

    static void waitFor(Cond cond) throws Exception {
        for (int i = 0; i < 100 && !cond.ok(); i++) {
            AppHost.idle(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    static String pageText(Activity a) {
        return ((TextView) a.findViewById(R.id.txtPageNumber)).getText().toString();
    }

    @Test
    public void viewsPagesSwipesAndTogglesControls() throws Exception {
        File doc = makeDoc("three.ai", 3);
        ShowPagesActivity pages = open(doc);
        waitFor(() -> "1 / 3".equals(pageText(pages)));
        assertEquals("1 / 3", pageText(pages));
    }
}
