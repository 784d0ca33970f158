/*
 * Wires one model to one view. start registers the listener and runs every configured query; later
 * user actions are checked against the allowed set before the model sees them. The callbacks read
 * the public model and view fields when they fire, so replacing either field after start changes
 * where later results go. Every result reaches the view paired with the model field rather than
 * with the instance the callback reports.
 */
package com.ai.viewer.illustrator.mvparch;

import android.os.Bundle;

import com.ai.viewer.illustrator.common.utils.LogUtil;

/**
 * Joins a Model and its MvpView: start() makes this the view's UserActionListener and runs each of
 * the given queries, handing each answer to view.onQueryResult. A user action that is one of the
 * given user actions goes to the model, and its outcome to view.onResult or view.onError.
 */
public class PresenterImpl<M extends Model<Q, UA>, Q extends IMvpQuery, UA extends IUserAction>
        implements MvpView.UserActionListener<UA> {

    public static final String TAG = PresenterImpl.class.getSimpleName();

    public M model;
    public MvpView<M, Q, UA> view;
    public UA[] userActionValues;
    public Q[] queryValues;

    public PresenterImpl(M model, MvpView<M, Q, UA> view, UA[] userActionValues, Q[] queryValues) {
        this.model = model;
        this.view = view;
        this.userActionValues = userActionValues;
        this.queryValues = queryValues;
    }

    public void start() {
        // Registered before the queries run, so an action the view sends while results are still
        // arriving already reaches onUserAction.
        view.setUserActionListener(this);
        // A null query array means the screen only reacts to user actions; the listener is still
        // set.
        if (queryValues == null) {
            return;
        }
        for (Q query : queryValues) {
            model.handleDataQuery(query, new Model.DataQueryCallback<Q, UA>() {
                @Override
                public void onModelUpdated(Model<Q, UA> updatedModel, Q updatedQuery) {
                    // Passes the presenter's model field, typed as M, rather than updatedModel.
                    view.onQueryResult(model, updatedQuery);
                }
            });
        }
    }

    @Override
    public void onUserAction(UA userAction, Bundle args) {
        // Null actions and actions whose id is not in userActionValues are logged and dropped, so
        // the model never sees them.
        if (!isValidUserAction(userAction)) {
            LogUtil.error(TAG, "Invalid user action " + userAction);
            return;
        }
        model.handleUserAction(userAction, args, new Model.UserActionCallback<Q, UA>() {
            @Override
            public void onModelUpdated(Model<Q, UA> updatedModel, UA updatedAction) {
                view.onResult(model, updatedAction);
            }

            @Override
            public void onError(UA failedAction, Throwable throwable) {
                view.onError(model, failedAction, throwable);
            }
        });
    }

    /**
     * Linear scan by id only: with allowed values whose ids are 1 and 2, any action of id 2
     * passes, even one from another enum type.
     */
    public final boolean isValidUserAction(UA userAction) {
        // A null allowed list rejects every action.
        if (userAction == null || userActionValues == null) {
            return false;
        }
        for (UA value : userActionValues) {
            if (value.getId() == userAction.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases what the model holds open (ShowPagesActivity calls it from onDestroy).
     */
    public void destroy() {
        // Only the model is released; the view keeps this presenter as its listener.
        model.release();
    }
}
