/*
 * Recent-files entry keyed by path. equals and hashCode both use only filePath, so sets and lists
 * treat two entries with the same path as one, whatever their names or timestamps.
 */
package com.ai.viewer.illustrator.framework.datamodel;

import java.util.Objects;

/**
 * A recently opened file, stored as Gson JSON. Two entries are equal when they name the same
 * path, so re-opening a file replaces its entry.
 */
public class Recent {

    public String filePath;
    public String fileName;
    public long lastUsedTimestamp;

    public Recent() {
    }

    public Recent(String filePath, String fileName, long lastUsedTimestamp) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.lastUsedTimestamp = lastUsedTimestamp;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getLastUsedTimestamp() {
        return lastUsedTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also accepts subclasses, and two entries whose paths are both null count as
        // equal.
        if (this == o) return true;
        if (!(o instanceof Recent)) return false;
        // fileName and lastUsedTimestamp are ignored, so an old and a new entry for one path are
        // equal.
        return Objects.equals(filePath, ((Recent) o).filePath);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal entries always hash alike; a null path hashes to
        // 0.
        return Objects.hashCode(filePath);
    }
}
