/*
 * Fragment for one ad page, built through newInstance, which stores its position under "pos" in
 * the arguments. When its views are set up it injects its dependencies, asks the application to
 * initialise ads and keeps the application's admobAdsUtil; the remaining lifecycle methods only
 * call through to the base class and log.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.google.android.gms.ads.AdView;

public class AdPagerFragment extends BaseFragment {

    public final static String TAG = AdPagerFragment.class.getName();

    public static AdView firstAdView, secondAdView, thirdAdView;

    /**
     * The position goes into the arguments Bundle rather than a constructor parameter because the
     * framework recreates fragments through the no-argument constructor and keeps the arguments
     * across recreation.
     */
    public static AdPagerFragment newInstance(int num) {
        AdPagerFragment f = new AdPagerFragment();

        // Supply num input as an argument.
        Bundle args = new Bundle();
        args.putInt("pos", num);
        f.setArguments(args);

        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.native_ad;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews(View view) {
        ViewerApplication.getAppComponent().injectAdPagerFragment(this);

        // initAds runs first so that admobAdsUtil is fetched only after the application has set up
        // ads.
        ViewerApplication.getInstance().initAds();
        admobAdsUtil = ViewerApplication.getInstance().getAdmobAdsUtil();

        Bundle args = getArguments();
        if (args != null) {
            args.getInt("pos");
            LogUtil.e(TAG, "value");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i(TAG, "onViewCreated called");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        LogUtil.e(TAG, "destroy called");
        super.onDestroyView();
    }
}
