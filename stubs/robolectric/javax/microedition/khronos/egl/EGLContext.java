// Stand-in for the device's EGLContext (android-all's needs native gles_jni) on the test class path.
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Test-only device stand-in for android-all's javax.microedition.khronos.egl.EGLContext (joins the test class
 * path ahead of android-all). Robolectric never loads javax.* classes into its sandbox, so android-all's
 * EGLContext (and the com.google.android.gles_jni.EGLImpl it creates, whose static init calls a native) can be
 * neither instrumented nor shadowed: EGLContext.getEGL() fails with UnsatisfiedLinkError. Here getEGL() answers
 * like a device with one display, one config and working contexts / pbuffer surfaces, so code that makes a
 * context current to ask GLES for limits (eps.ImageRequest's MAX_TEXTURE_SIZE) runs; the GLES query itself is
 * answered by com.ai.viewer.illustrator.robolectric.ShadowGLES10.
 */
public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = new DeviceEgl();

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();

    static final class DeviceEgl implements EGL10 {
        private final EGLDisplay display = new EGLDisplay() { };
        private EGLContext currentContext = EGL_NO_CONTEXT;
        private EGLSurface currentSurface = EGL_NO_SURFACE;

        @Override public EGLDisplay eglGetDisplay(Object nativeDisplay) { return display; }
        @Override public boolean eglInitialize(EGLDisplay d, int[] majorMinor) {
            if (majorMinor != null && majorMinor.length >= 2) { majorMinor[0] = 1; majorMinor[1] = 4; }
            return d == display;
        }
        @Override public boolean eglTerminate(EGLDisplay d) { return d == display; }
        @Override public boolean eglChooseConfig(EGLDisplay d, int[] attribs, EGLConfig[] configs, int size, int[] num) {
            // Attributes are ignored: every call yields one fresh config and a count of 1, even
            // when configs is null, where a driver would match the attribute list.
            if (configs != null && size > 0) configs[0] = new EGLConfig() { };
            if (num != null && num.length > 0) num[0] = 1;
            return d == display;
        }
        @Override public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] configs, int size, int[] num) {
            return eglChooseConfig(d, null, configs, size, num);
        }
        @Override public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig config, int attribute, int[] value) { value[0] = 0; return true; }
        @Override public EGLContext eglCreateContext(EGLDisplay d, EGLConfig config, EGLContext share, int[] attribs) {
            return new EGLContext() { @Override public GL getGL() { return null; } };
        }
        @Override public boolean eglDestroyContext(EGLDisplay d, EGLContext context) { return true; }
        @Override public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig config, int[] attribs) { return new EGLSurface() { }; }
        @Override public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig config, Object pixmap, int[] attribs) { return new EGLSurface() { }; }
        @Override public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig config, Object window, int[] attribs) { return new EGLSurface() { }; }
        @Override public boolean eglDestroySurface(EGLDisplay d, EGLSurface surface) { return true; }
        @Override public boolean eglMakeCurrent(EGLDisplay d, EGLSurface draw, EGLSurface read, EGLContext context) {
            // One current context and surface serve every thread here, while EGL keeps them per
            // thread.
            currentContext = context;
            currentSurface = draw;
            return true;
        }
        @Override public EGLContext eglGetCurrentContext() { return currentContext; }
        @Override public EGLDisplay eglGetCurrentDisplay() { return currentContext == EGL_NO_CONTEXT ? EGL_NO_DISPLAY : display; }
        @Override public EGLSurface eglGetCurrentSurface(int readdraw) { return currentSurface; }
        /**
         * No call here records an error, so this always answers success.
         */
        @Override public int eglGetError() { return EGL_SUCCESS; }
        @Override public boolean eglQueryContext(EGLDisplay d, EGLContext context, int attribute, int[] value) { value[0] = 0; return true; }
        /**
         * Every attribute reads 64, so a pbuffer made at any size reports 64 × 64.
         */
        @Override public boolean eglQuerySurface(EGLDisplay d, EGLSurface surface, int attribute, int[] value) { value[0] = 64; return true; }
        @Override public String eglQueryString(EGLDisplay d, int name) { return name == EGL_VERSION ? "1.4" : ""; }
        @Override public boolean eglReleaseThread() { return true; }
        @Override public boolean eglSwapBuffers(EGLDisplay d, EGLSurface surface) { return true; }
        @Override public boolean eglCopyBuffers(EGLDisplay d, EGLSurface surface, Object pixmap) { return true; }
        @Override public boolean eglWaitGL() { return true; }
        @Override public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
    }
}
