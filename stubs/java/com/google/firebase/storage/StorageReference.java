// Stand-in for com.google.firebase.storage.StorageReference (Firebase SDK, not served here): a path in
// the local store of the FirebaseStorage stand-in.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StorageReference {

    private final FirebaseStorage storage;
    private final List<String> segments;

    StorageReference(FirebaseStorage storage, List<String> segments) {
        this.storage = storage;
        this.segments = Collections.unmodifiableList(segments);
    }

    /** A reference relative to this one; the path may hold several segments ("a/b/c"). */
    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        List<String> child = new ArrayList<>(segments);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty() && !segment.equals(".")) {
                if (segment.equals("..")) {
                    throw new IllegalArgumentException("Invalid path: " + pathString);
                }
                child.add(segment);
            }
        }
        return new StorageReference(storage, child);
    }

    public String getPath() {
        return "/" + String.join("/", segments);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    /** Uploads the content at the Uri (file:// or content://) to this path. */
    public UploadTask putFile(Uri uri) {
        if (uri == null) {
            throw new IllegalArgumentException("uri cannot be null");
        }
        UploadTask task = new UploadTask(this, uri);
        task.start();
        return task;
    }

    /** The file:// Uri of the stored object; fails with ERROR_OBJECT_NOT_FOUND when nothing is stored here. */
    public Task<Uri> getDownloadUrl() {
        File file = localFile();
        if (segments.isEmpty() || !file.isFile()) {
            return Tasks.forException(StorageException.objectNotFound(getPath()));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }

    /** The stored object's bytes; fails when it is missing or larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        // The file is read on the calling thread and the Task is returned already complete,
        // whereas the SDK downloads in the background.
        File file = localFile();
        if (segments.isEmpty() || !file.isFile()) {
            return Tasks.forException(StorageException.objectNotFound(getPath()));
        }
        if (file.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN,
                    "the maximum allowed buffer size was exceeded.", null));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return Tasks.forException(new StorageException(StorageException.ERROR_UNKNOWN, e.getMessage(), e));
        }
    }

    /** Where this object lives in the local store. */
    File localFile() {
        File file = storage.storeRoot();
        for (String segment : segments) {
            file = new File(file, segment);
        }
        return file;
    }

    @Override
    public String toString() {
        return "gs://local" + getPath();
    }
}
