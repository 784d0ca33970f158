/*
 * Holds the rendered page size plus the source file's modification time, so a cache reader can
 * tell through isOutdated whether stored pages still match the document; equals and hashCode
 * compare all three fields.
 */
package com.ai.viewer.illustrator.framework.view.datamodel;

/**
 * Size of a document's rendered pages and the document's last-modified time when they were
 * rendered; stored as Gson JSON next to the cached page images.
 */
public class BitmapProperties {

    public int height;
    public int width;
    public long lastModified;

    /**
     * Leaves all three fields at zero until they are assigned directly.
     */
    public BitmapProperties() {
    }

    public BitmapProperties(int height, int width, long lastModified) {
        this.height = height;
        this.width = width;
        this.lastModified = lastModified;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    /**
     * True when the document changed after these pages were rendered.
     */
    public boolean isOutdated(long fileLastModified) {
        // Any difference counts, not only a newer time: a stored 1000 against a current 900 is
        // also outdated.
        return fileLastModified != lastModified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BitmapProperties)) return false;
        BitmapProperties that = (BitmapProperties) o;
        return height == that.height && width == that.width && lastModified == that.lastModified;
    }

    @Override
    public int hashCode() {
        int result = height;
        result = 31 * result + width;
        // Folds the 64-bit time into 32 bits by XOR of its high and low halves, the same way
        // Long.hashCode does.
        result = 31 * result + (int) (lastModified ^ (lastModified >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "BitmapProperties{height=" + height + ", width=" + width + ", lastModified=" + lastModified + '}';
    }
}
