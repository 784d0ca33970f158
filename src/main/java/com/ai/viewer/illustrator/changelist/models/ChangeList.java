/*
 * Describes the tutorials list read from JSON. ChangeList wraps the Change entries, and each
 * Change keeps a feature's fields public with plain getters. getChanges stores the empty list it
 * makes on the field, so later calls and any additions share that same list.
 */
package com.ai.viewer.illustrator.changelist.models;

import java.util.ArrayList;
import java.util.List;

/**
 * The tutorials / what's-new list (Gson target of tutorials.json): {"changes": [ {...}, ... ]}.
 */
public class ChangeList {

    /**
     * Null until the parser or the first getChanges call sets it, so read it through getChanges.
     */
    public List<Change> changes;

    /**
     * Never null: a file without "changes" gives an empty list.
     */
    public List<Change> getChanges() {
        if (changes == null) {
            changes = new ArrayList<>();
        }
        return changes;
    }

    /**
     * One feature: its name, a description, the app version code it came with and the YouTube
     * video that shows it.
     */
    public static class Change {

        public String name;
        public String description;
        public int releasedIn;
        public String youTubeVideoId;

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getReleasedIn() {
            return releasedIn;
        }

        public String getYouTubeVideoId() {
            return youTubeVideoId;
        }
    }
}
