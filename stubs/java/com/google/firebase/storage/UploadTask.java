// Stand-in for com.google.firebase.storage.UploadTask (Firebase SDK, not served here): copies the
// given Uri's content into the local store of the Storage stand-in, a chunk per main-looper turn,
// reporting progress after each chunk; cancel() stops it (the partial copy is removed and the task
// fails with ERROR_CANCELED).
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private static final int CHUNK_SIZE = 256 * 1024;

    private final StorageReference reference;
    private final Uri source;
    private volatile long bytesTransferred;
    private volatile long totalByteCount = -1;
    private static final long CHUNK_MILLIS = 20;

    private InputStream in;
    private OutputStream out;
    private File partFile;

    UploadTask(StorageReference reference, Uri source) {
        this.reference = reference;
        this.source = source;
    }

    void start() {
        mainHandler.post(this::openStreams);
    }

    private void openStreams() {
        try {
            Context context = reference.getStorage().getApp().getApplicationContext();
            if ("file".equals(source.getScheme())) {
                File file = new File(source.getPath());
                totalByteCount = file.length();
                in = new FileInputStream(file);
            } else {
                in = context.getContentResolver().openInputStream(source);
                if (in == null) {
                    throw new IOException("Could not open " + source);
                }
            }
            File target = reference.localFile();
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Could not create " + parent);
            }
            partFile = new File(parent, target.getName() + ".part");
            out = new FileOutputStream(partFile);
            mainHandler.post(this::copyChunk);
        } catch (IOException | RuntimeException e) {
            fail(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
    }

    private void copyChunk() {
        if (cancelRequested) {
            fail(new StorageException(StorageException.ERROR_CANCELED, "The operation was cancelled.", null));
            return;
        }
        try {
            byte[] buffer = new byte[CHUNK_SIZE];
            // Reads and writes run on the main thread, one chunk per posted step, whereas the SDK
            // uploads on its own background executor.
            int read = in.read(buffer);
            if (read > 0) {
                out.write(buffer, 0, read);
                bytesTransferred += read;
                notifyProgress();
                mainHandler.postDelayed(this::copyChunk, CHUNK_MILLIS); // the time a chunk takes on the network
                return;
            }
            closeStreams();
            totalByteCount = bytesTransferred;
            File target = reference.localFile();
            if (target.exists() && !target.delete() || !partFile.renameTo(target)) {
                throw new IOException("Could not store " + target);
            }
            notifyProgress();
            completion.setResult(getSnapshot());
        } catch (IOException | RuntimeException e) {
            // Any open, read, write or rename error fails the task at once, whereas the SDK
            // retries a failed upload for a while before giving up.
            fail(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
    }

    private void fail(StorageException e) {
        closeStreams();
        if (partFile != null) {
            partFile.delete();
        }
        completion.setException(e);
    }

    private void closeStreams() {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ignored) {
            // nothing more to read anyway
        }
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
            // a failed write already ended the upload
        }
        in = null;
        out = null;
    }

    @Override
    public TaskSnapshot getSnapshot() {
        return new TaskSnapshot(bytesTransferred, totalByteCount);
    }

    /**
     * This snapshot carries only the two byte counts, whereas the SDK's also gives the metadata,
     * the reference, the task and the upload session Uri.
     */
    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        /** -1 while the size of a content:// source is not known yet. */
        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
