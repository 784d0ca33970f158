/*
 * Marker for the query kinds a Model is asked to answer.
 */
package com.ai.viewer.illustrator.mvparch;

/**
 * A data query a Model answers; implemented by enums whose constants carry an id.
 */
public interface IMvpQuery {
    int getId();
}
