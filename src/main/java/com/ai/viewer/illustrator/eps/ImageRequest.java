package com.ai.viewer.illustrator.eps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * A Volley GET for an image of one page of id at width w. The image is decoded no larger than
 * MAX_TEXTURE_SIZE on its longer side, when that size is known (not 0).
 */
public final class ImageRequest extends Request<Bitmap> {

    /**
     * Computed once at class load. It is 0 if any EGL step fails, otherwise at least 2048.
     */
    public static final int MAX_TEXTURE_SIZE = queryMaxTextureSize();

    public final Response.Listener<Bitmap> listener;
    public Request.Priority priority = Request.Priority.NORMAL;

    public ImageRequest(
            String id,
            int page,
            int w,
            Response.Listener<Bitmap> listener,
            Response.ErrorListener errorListener) {
        super(
                Method.GET,
                buildImageUrl(id, page, w),
                errorListener);
        // Initial timeout 1000 ms, two retries, multiplier 2.0. Timeouts grow 1000, 3000, then
        // 9000 ms, so there are three attempts in all.
        this.setRetryPolicy(new DefaultRetryPolicy(1000, 2, 2.0f));
        this.listener = listener;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        try {
            return decodeResponse(response);
        } catch (Throwable t) {
            return Response.error(new ParseError(t));
        }
    }

    @Override
    public void deliverResponse(Bitmap response) {
        listener.onResponse(response);
    }

    /**
     * Undecodable data gives a null bitmap and a ParseError. Otherwise the response is cached for
     * 3600 * 1000 = 3,600,000 ms, one hour.
     */
    public static Response<Bitmap> decodeResponse(NetworkResponse response) {
        byte[] data = response.data;
        // decode image
        Bitmap bitmap = decodeSampledBitmap(data, 0, data.length, MAX_TEXTURE_SIZE);
        if (bitmap == null) {
            return Response.error(new ParseError(response));
        }
        return Response.success(bitmap, parseCacheEntry(response, 3600 * 1000));
    }

    /**
     * When the headers yield no cache entry, one is built from the response data, ETag and
     * headers, with ttlMillis added to now.
     */
    public static Cache.Entry parseCacheEntry(NetworkResponse response, int ttlMillis) {
        Cache.Entry entry = HttpHeaderParser.parseCacheHeaders(response);
        long now = System.currentTimeMillis();
        if (entry == null) {
            entry = new Cache.Entry();
            entry.data = response.data;
            entry.etag = response.headers.get("ETag");
            entry.ttl = now + ttlMillis;
            entry.softTtl = entry.ttl;
            entry.serverDate = now;
            entry.responseHeaders = response.headers;
        } else if (entry.isExpired()) {
            entry.ttl = now + ttlMillis;
            entry.softTtl = entry.ttl;
        }
        return entry;
    }

    public static Bitmap decodeSampledBitmap(
            byte[] data, int offset, int length, int maxTextureSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, options);

        int bitmapSize = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Halves the resolution until the longer side is below twice the limit. For example, 10000
        // px with a limit of 4096: 10000 >= 8192 gives a sample size of 2, and 5000 ends the loop.
        // A limit of 0 (the texture size query failed) leaves the image at its own size.
        while (maxTextureSize > 0 && bitmapSize / sampleSize >= maxTextureSize * 2) {
            sampleSize *= 2;
        }

        // Ceiling division, so an odd side of 10001 at sample size 2 gives 5001.
        int scaledSize = (bitmapSize + sampleSize - 1) / sampleSize;
        // This closes the remaining gap by density scaling. In the example, inDensity 5000 and
        // inTargetDensity 4096 shrink 5000 px to 4096 px.
        if (maxTextureSize > 0 && bitmapSize / sampleSize > maxTextureSize) {
            options.inTargetDensity = maxTextureSize;
            options.inDensity = scaledSize;
            options.inScaled = true;
        }

        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // Before Android N, RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. Dithering
        // softens the banding this causes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(data, offset, length, options);
        if (bitmap != null) {
            // DENSITY_NONE keeps the bitmap from being rescaled again for screen density when
            // drawn.
            bitmap.setDensity(Bitmap.DENSITY_NONE);
        }
        return bitmap;
    }

    // Hardware rastering supports textures up to the maximum supported texture size. Rather than
    // fetch a decoded image that's bigger than the device supports, determine the max supported
    // texture size and limit the size of the decoded image to that.
    public static int queryMaxTextureSize() {
        // Any failure, including a thrown RuntimeException, ends in the catch and yields 0. A step
        // that fails after eglInitialize first tears down what was already created.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        int[] returnVal = new int[1];
        try {
            EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (display == null || EGL10.EGL_NO_DISPLAY == display) {
                throw new RuntimeException("eglGetDisplay failed");
            }
            if (!egl.eglInitialize(display, new int[2])) {
                throw new RuntimeException("eglInitialize failed");
            }
            int[] configAttribs = {
                    EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                    EGL10.EGL_NONE
            };
            int[] numConfigs = new int[1];
            EGLConfig[] configs = new EGLConfig[1];
            if (!egl.eglChooseConfig(display, configAttribs, configs, 1, numConfigs) ||
                    numConfigs[0] <= 0) {
                egl.eglTerminate(display);
                throw new RuntimeException("eglChooseConfig failed");
            }
            EGLContext context = egl.eglCreateContext(
                    display, configs[0], EGL10.EGL_NO_CONTEXT, null);
            if (context == null || EGL10.EGL_NO_CONTEXT == context) {
                egl.eglTerminate(display);
                throw new RuntimeException("eglCreateContext failed");
            }
            // A 64 by 64 pbuffer exists only so a context can be made current. glGetIntegerv needs
            // a current context.
            int[] surfaceAttribs = {
                    EGL10.EGL_WIDTH, 64,
                    EGL10.EGL_HEIGHT, 64,
                    EGL10.EGL_NONE
            };
            EGLSurface surface = egl.eglCreatePbufferSurface(display, configs[0], surfaceAttribs);
            if (surface == null || EGL10.EGL_NO_SURFACE == surface) {
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
                throw new RuntimeException("eglCreatePbufferSurface failed");
            }
            if (!egl.eglMakeCurrent(display, surface, surface, context)) {
                egl.eglDestroySurface(display, surface);
                egl.eglDestroyContext(display, context);
                egl.eglTerminate(display);
                throw new RuntimeException("eglMakeCurrent failed");
            }
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, returnVal, 0);
            // The context is released and the surface, context and display are torn down before
            // returning.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                    EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(display, surface);
            egl.eglDestroyContext(display, context);
            egl.eglTerminate(display);
            // Clamp the minimum value to 2048.
            return Math.max(2048, returnVal[0]);
        } catch (Throwable t) {
        }
        return 0;
    }

    /**
     * Only id is URI-encoded. For example, id "a b", page 2 and w 800 give
     * "img?id=a%20b&page=2&w=800&webp=true" before ViewerUrl.buildUrl.
     */
    public static String buildImageUrl(String id, int page, int w) {
        String url = "img?id=" + Uri.encode(id) + "&page=" + page + "&w=" + w + "&webp=true";
        return ViewerUrl.buildUrl(url);
    }
}
