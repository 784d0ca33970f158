/*
 * Declares the screen half of the contract. PresenterImpl registers itself through
 * setUserActionListener, then pushes query results, action results and errors to the three
 * callbacks.
 */
package com.ai.viewer.illustrator.mvparch;

import android.os.Bundle;

/**
 * The screen side: shows query results and user action outcomes, and sends the user's actions to
 * the listener the presenter sets.
 */
public interface MvpView<M extends Model<Q, UA>, Q extends IMvpQuery, UA extends IUserAction> {

    void setUserActionListener(UserActionListener<UA> userActionListener);

    /**
     * M is always the presenter's own model field, not the instance the model reported.
     */
    void onQueryResult(M model, Q query);

    void onResult(M model, UA userAction);

    void onError(M model, UA userAction, Throwable throwable);

    interface UserActionListener<UA extends IUserAction> {
        void onUserAction(UA userAction, Bundle args);
    }
}
