/*
 * Defines the data side of a screen. PresenterImpl asks it to answer each query through
 * handleDataQuery and forwards accepted user actions through handleUserAction. The model replies
 * by calling the callback passed with each request rather than returning a value. The presenter
 * then passes each reply on to the MvpView.
 */
package com.ai.viewer.illustrator.mvparch;

import android.os.Bundle;

/**
 * Holds a screen's data. It answers queries (Q) and carries out user actions (UA), reporting
 * back through the callback it is given; the presenter passes the results on to the view.
 */
public interface Model<Q extends IMvpQuery, UA extends IUserAction> {

    void handleDataQuery(Q query, DataQueryCallback<Q, UA> callback);

    void handleUserAction(UA userAction, Bundle args, UserActionCallback<Q, UA> callback);

    /**
     * Frees what the model holds open; called when the screen goes away.
     */
    void release();

    /**
     * PresenterImpl forwards every onModelUpdated call to MvpView.onQueryResult.
     */
    interface DataQueryCallback<Q extends IMvpQuery, UA extends IUserAction> {
        void onModelUpdated(Model<Q, UA> model, Q query);
    }

    interface UserActionCallback<Q extends IMvpQuery, UA extends IUserAction> {
        void onModelUpdated(Model<Q, UA> model, UA userAction);

        /**
         * PresenterImpl forwards this to MvpView.onError with the failed action and its throwable.
         */
        void onError(UA userAction, Throwable throwable);
    }
}
