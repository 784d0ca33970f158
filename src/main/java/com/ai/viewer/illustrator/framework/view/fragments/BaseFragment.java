/*
 * Base for the fragments of the app. It holds the injected services that subclasses share
 * (preferences, remote config, ad helpers), a Handler for delayed work, and the wait and loading
 * layouts. Their show and hide helpers do nothing when a layout is missing from the inflated view.
 * Subclasses supply getLayoutResId and initViews.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.AdUtils;
import com.ai.viewer.illustrator.common.utils.AdmobAdsUtil;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import javax.inject.Inject;

/**
 * onCreateView injects fields, creates handler, inflates the layout and finds the shared wait and loading
 * layouts, all before initViews. Subclasses can therefore use these in initViews.
 */
public abstract class BaseFragment extends Fragment {
    public Activity activity;
    public View rootView;
    @Inject
    public Prefs prefs;
    @Inject
    public RemoteConfig remoteConfig;
    @Inject
    public AdUtils adUtils;
    @Inject
    public AdmobAdsUtil admobAdsUtil;
    @Inject
    public FunctionUtils functionUtils;

    public LinearLayout plsWaitLayout;
    public Handler handler;
    public LinearLayout loadingLayout;

    @Override
    public void onDetach() {
        super.onDetach();

        // Removing with a null token drops every pending runnable and message, such as a delayed
        // scan or retry posted by a subclass, so none of them runs after detach.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void hideWaitLayout() {

        if (plsWaitLayout != null) {

            plsWaitLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void hideLoadingGif() {

        if (loadingLayout != null) {

            loadingLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Subclasses check this before touching the UI from callbacks that can arrive after the
     * fragment has left its activity.
     */
    public boolean isFragmentAdded() {
        return isAdded();
    }

    public void showWaitLayout() {

        if (plsWaitLayout != null) {

            plsWaitLayout.setVisibility(View.VISIBLE);

        }

    }

    /**
     * An empty or null text leaves the current label as it is; only the visibility changes.
     */
    public void showLoadingGif(String text) {

        if (loadingLayout != null) {

            loadingLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(text)) {

                TextView textView = loadingLayout.findViewById(R.id.txtLoadingText);
                if (textView != null) {

                    textView.setText(text);

                }

            }

        }


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.verbose("base", "oncreate view");
        ViewerApplication.getAppComponent().injectBaseFragment(this);
        activity = getActivity();
        // A new handler is created on every view creation and replaces the previous one in this
        // field.
        handler = new Handler();
        prefs.shouldShowAds();
        prefs.refreshState();
        // Inflated with no parent, so nothing is attached here; the fragment framework adds the
        // returned view to its container.
        rootView = inflater.inflate(getLayoutResId(), null);
        plsWaitLayout = rootView.findViewById(R.id.plsWait);
        loadingLayout = rootView.findViewById(R.id.linPlsWaitGif);
        initViews(rootView);
        return rootView;
    }

    public abstract void initViews(View view);

    public abstract int getLayoutResId();
}
