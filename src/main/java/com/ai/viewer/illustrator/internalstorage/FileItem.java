/*
 * Holds one row of the file chooser: display name, size or child-count text, formatted date,
 * absolute path and icon resource. Items sort by name, ignoring case.
 */
package com.ai.viewer.illustrator.internalstorage;

public class FileItem implements Comparable<FileItem>{

    public String name;
    public String sizeOrCount;
    public String date;
    public String path;
    public int iconRes;

    public FileItem(String name, String sizeOrCount, String date, String path, int iconRes) {
        this.name = name;
        this.sizeOrCount = sizeOrCount;
        this.date = date;
        this.path = path;
        this.iconRes = iconRes;
    }

    @Override
    public int compareTo(FileItem fileItem) {
        // A null name on this item throws IllegalArgumentException, and a null name on the other
        // item throws NullPointerException, so every item passed to Collections.sort needs a name.
        if(this.name != null)
            return this.name.toLowerCase().compareTo(fileItem.getName().toLowerCase());
        else
            throw new IllegalArgumentException();
    }

    public String getDate() {
        return date;
    }

    public String getSizeOrCount() {
        return sizeOrCount;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
