// Stand-in for com.google.firebase.storage.OnPausedListener (Firebase SDK, not served here). Uploads of
// the local Storage stand-in are never paused, so it is only registered.
package com.google.firebase.storage;

public interface OnPausedListener<ProgressT> {
    void onPaused(ProgressT snapshot);
}
