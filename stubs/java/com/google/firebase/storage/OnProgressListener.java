// Stand-in for com.google.firebase.storage.OnProgressListener (Firebase SDK, not served here).
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
