package com.ai.viewer.illustrator.eps;

import android.net.Uri;

import org.json.JSONException;

/**
 * Holds a file name and page number. Nothing here builds or parses JSON.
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

    /**
     * The three callbacks do nothing by default, so a subclass overrides only the ones it needs.
     */
    public void onUriReceived(Uri uri){}

    public void onIndexChanged(int index){}

    public void onParseError(JSONException e){}
}
