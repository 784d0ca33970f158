package com.ai.viewer.illustrator.eps;

import android.net.Uri;

import org.json.JSONException;

/**
 * Holds the server's file id (as fileName) and page count (as pageNumber), plus the other values
 * PsUtils.parseFileParams reads. Nothing here builds or parses JSON.
 */
public class FileParamJSONObject {
    public String fileName;

    public int pageNumber;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public Uri fileUri;

    public int maxPageWidth;

    public JSONException exception;

    // The server's file id is the name its page images are requested under.
    public void setFileId(String fileId) {
        this.fileName = fileId;
    }

    public void setPageCount(int pageCount) {
        this.pageNumber = pageCount;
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
