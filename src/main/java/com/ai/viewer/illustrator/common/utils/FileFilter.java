/*
 * Lists the accepted file formats as an enum; each constant carries the extension used to match
 * file names.
 */
package com.ai.viewer.illustrator.common.utils;

/**
 * The document formats the file scan looks for.
 */
public final class FileFilter {

    private FileFilter() {
    }

    public enum SupportedFileFormat {
        /**
         * Suffixes are stored in lower case without a dot, so a file's extension must be
         * lower-cased before it is compared with them.
         */
        AI("ai"), EPS("eps");

        private final String filesuffix;

        SupportedFileFormat(String filesuffix) {
            this.filesuffix = filesuffix;
        }

        /**
         * The extension in lower case, without the dot.
         */
        public String getFilesuffix() {
            return filesuffix;
        }
    }
}
