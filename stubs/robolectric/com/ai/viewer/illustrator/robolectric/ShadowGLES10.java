// Stand-in for the device's OpenGL ES 1.0 under Robolectric: answers GL_MAX_TEXTURE_SIZE like a phone.
package com.ai.viewer.illustrator.robolectric;

import android.opengl.GLES10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Device stand-in for GLES10.glGetIntegerv under Robolectric (whose GL natives answer nothing): answers
 * GL_MAX_TEXTURE_SIZE as a common phone GPU does (4096). Used with the EGLContext stand-in in
 * stubs/robolectric/javax/microedition/khronos/egl.
 */
@Implements(GLES10.class)
public class ShadowGLES10 {

    public static final int MAX_TEXTURE_SIZE = 4096;

    @Implementation
    protected static void _nativeClassInit() {
    }

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        // Every other pname leaves params unchanged, where a device's driver would write its
        // value.
        if (pname == GLES10.GL_MAX_TEXTURE_SIZE) {
            params[offset] = MAX_TEXTURE_SIZE;
        }
    }
}
