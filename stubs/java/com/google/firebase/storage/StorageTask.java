// Stand-in for com.google.firebase.storage.StorageTask (Firebase SDK, not served here): a gms Task
// (the served play-services-tasks class) whose state lives in a TaskCompletionSource, plus the
// Storage-only progress/paused listeners and cancel(). Listeners run on the main looper.
package com.google.firebase.storage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public abstract class StorageTask<ResultT> extends Task<ResultT> {

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final TaskCompletionSource<ResultT> completion = new TaskCompletionSource<>();
    final List<OnProgressListener<? super ResultT>> progressListeners = new CopyOnWriteArrayList<>();
    final List<OnPausedListener<? super ResultT>> pausedListeners = new CopyOnWriteArrayList<>();
    volatile boolean cancelRequested;

    /** The state now, as the progress listeners see it. */
    public abstract ResultT getSnapshot();

    /** Asks the task to stop; it then fails with ERROR_CANCELED. False when it has already completed. */
    public boolean cancel() {
        if (isComplete()) {
            return false;
        }
        // This stub's cancel only sets a flag and leaves the task incomplete until something
        // completes it through completion. isCanceled then reports true for any unsuccessful end
        // once cancel was asked, even a failure with another cause. Firebase's own
        // StorageTask.cancel moves the task into its canceled state itself.
        cancelRequested = true;
        return true;
    }

    public StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener) {
        progressListeners.add(listener);
        return this;
    }

    public StorageTask<ResultT> addOnPausedListener(OnPausedListener<? super ResultT> listener) {
        pausedListeners.add(listener);
        return this;
    }

    void notifyProgress() {
        ResultT snapshot = getSnapshot();
        for (OnProgressListener<? super ResultT> l : progressListeners) {
            l.onProgress(snapshot);
        }
    }

    private Task<ResultT> task() {
        return completion.getTask();
    }

    @Override
    public boolean isComplete() {
        return task().isComplete();
    }

    @Override
    public boolean isSuccessful() {
        return task().isSuccessful();
    }

    @Override
    public boolean isCanceled() {
        return isComplete() && cancelRequested && !isSuccessful();
    }

    @Override
    public ResultT getResult() {
        return task().getResult();
    }

    @Override
    public <X extends Throwable> ResultT getResult(Class<X> exceptionType) throws X {
        return task().getResult(exceptionType);
    }

    @Override
    public Exception getException() {
        return task().getException();
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Executor executor, OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnSuccessListener(Activity activity, OnSuccessListener<? super ResultT> listener) {
        task().addOnSuccessListener(activity, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(OnFailureListener listener) {
        task().addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Executor executor, OnFailureListener listener) {
        task().addOnFailureListener(executor, listener);
        return this;
    }

    @Override
    public StorageTask<ResultT> addOnFailureListener(Activity activity, OnFailureListener listener) {
        task().addOnFailureListener(activity, listener);
        return this;
    }

    @Override
    public <C> Task<C> continueWithTask(Continuation<ResultT, Task<C>> continuation) {
        return task().continueWithTask(t -> continuation.then(this));
    }
}
