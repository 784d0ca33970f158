// Stand-in for android.graphics.pdf.PdfRenderer and PdfRenderer.Page under Robolectric (used by the tests
// and the start command only): a Robolectric shadow that renders pages with Apache PDFBox (test dependency).
package com.ai.viewer.illustrator.robolectric;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Test stand-in: Robolectric (4.18.1, SDK 35) cannot run android.graphics.pdf.PdfRenderer (no pdfium,
 * and ParcelFileDescriptor.detachFd fails). This shadow backs it with Apache PDFBox.
 * Use with @Config(shadows = {ShadowPdfRenderer.class, ShadowPdfRenderer.ShadowPage.class}).
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
  @RealObject PdfRenderer real;
  PDDocument doc;
  PDFRenderer renderer;
  ParcelFileDescriptor pfd;

  @Implementation
  protected void __constructor__(ParcelFileDescriptor input) throws IOException {
    pfd = input;
    doc = Loader.loadPDF(new FileInputStream(input.getFileDescriptor()).readAllBytes());
    renderer = new PDFRenderer(doc);
  }

  @Implementation protected int getPageCount() { return doc.getNumberOfPages(); }

  /**
   * Always false here, whereas the platform reads the document's print-scaling preference.
   */
  @Implementation protected boolean shouldScaleForPrinting() { return false; }

  @Implementation
  protected PdfRenderer.Page openPage(int index) {
    // Several pages may be open at once here, while the platform throws IllegalStateException
    // until the current page is closed.
    if (index < 0 || index >= doc.getNumberOfPages()) throw new IllegalArgumentException("Invalid page index");
    return ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
        ClassParameter.from(PdfRenderer.class, real), ClassParameter.from(int.class, index));
  }

  @Implementation
  protected void close() {
    try { doc.close(); pfd.close(); } catch (IOException e) { throw new IllegalStateException(e); }
  }

  @Implements(PdfRenderer.Page.class)
  public static class ShadowPage {
    ShadowPdfRenderer owner;
    int index;

    @Implementation
    protected void __constructor__(PdfRenderer outer, int index) {
      this.owner = Shadow.extract(outer);
      this.index = index;
    }

    PDRectangle box() { return owner.doc.getPage(index).getMediaBox(); }

    @Implementation protected int getIndex() { return index; }
    @Implementation protected int getWidth() { return Math.round(box().getWidth()); }
    @Implementation protected int getHeight() { return Math.round(box().getHeight()); }
    @Implementation protected void close() {}

    @Implementation
    protected void render(Bitmap dest, Rect destClip, Matrix transform, int renderMode) throws IOException {
      int w = dest.getWidth(), h = dest.getHeight();
      BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
      Graphics2D g = img.createGraphics();
      g.setBackground(new java.awt.Color(0, 0, 0, 0)); // PDFBox clearRect()s the page with the background
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      if (destClip != null) g.clipRect(destClip.left, destClip.top, destClip.width(), destClip.height());
      if (transform != null) {
        float[] v = new float[9];
        transform.getValues(v);
        // Only the affine part of the matrix is used; a perspective matrix is flattened here,
        // where the platform throws IllegalArgumentException.
        g.transform(new AffineTransform(v[0], v[3], v[1], v[4], v[2], v[5]));
        owner.renderer.renderPageToGraphics(index, g, 1f, 1f);
      } else {
        owner.renderer.renderPageToGraphics(index, g, w / box().getWidth(), h / box().getHeight());
      }
      g.dispose();
      int[] src = img.getRGB(0, 0, w, h, null, 0, w), dst = new int[w * h];
      dest.getPixels(dst, 0, w, 0, 0, w, h);
      for (int i = 0; i < dst.length; i++) dst[i] = over(src[i], dst[i]);
      dest.setPixels(dst, 0, w, 0, 0, w, h);
    }

    static int over(int s, int d) {   // source-over alpha compositing of ARGB ints
      int sa = s >>> 24;
      if (sa == 255) return s;
      if (sa == 0) return d;
      int da = d >>> 24, oa = sa + da * (255 - sa) / 255;
      int[] out = new int[3];
      for (int k = 0; k < 3; k++) {
        int sc = (s >>> (16 - 8 * k)) & 255, dc = (d >>> (16 - 8 * k)) & 255;
        out[k] = oa == 0 ? 0 : (sc * sa + dc * da * (255 - sa) / 255) / oa;
      }
      return (oa << 24) | (out[0] << 16) | (out[1] << 8) | out[2];
    }
  }
}
