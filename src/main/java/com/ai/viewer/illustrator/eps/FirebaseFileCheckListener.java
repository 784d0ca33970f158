/*
 * Callbacks for a file check: file found (with its Uri), failure, and completion.
 */
package com.ai.viewer.illustrator.eps;

import android.net.Uri;

public interface FirebaseFileCheckListener {
    void onFileFound(Uri fileUri);

    void onFailure(Exception exception);

    void onCheckComplete();
}
