/*
 * PresenterImpl.isValidUserAction compares actions only through this id, never by identity.
 */
package com.ai.viewer.illustrator.mvparch;

/**
 * A user action a Model carries out; implemented by enums whose constants carry an id.
 */
public interface IUserAction {
    int getId();
}
