package com.ai.viewer.illustrator.eps;

import android.net.Uri;

import org.json.JSONException;

/**
 * Holds the server's file id and page count, plus the other values PsUtils.parseFileParams reads.
 * Nothing here builds or parses JSON.
 */
public class FileParamJSONObject {
    public String fileId;

    public int pageCount;

    public String getFileId() {
        return fileId;
    }

    public int getPageCount() {
        return pageCount;
    }

    public Uri fileUri;

    public int maxPageWidth;

    public JSONException exception;

    // The server's file id is the name its page images are requested under.
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setFileUri(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public void setMaxPageWidth(int maxPageWidth) {
        this.maxPageWidth = maxPageWidth;
    }

    public void setException(JSONException exception) {
        this.exception = exception;
    }

    /**
     * The three callbacks do nothing by default, so a subclass overrides only the ones it needs.
     */
    public void onUriReceived(Uri uri){}

    public void onIndexChanged(int index){}

    public void onParseError(JSONException e){}
}
