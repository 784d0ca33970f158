/*
 * Shows a help list in a ListView through InfoAdapter, built from the questions string array.
 * After injection, initViews copies the array into a growable list and appends the banner-ads
 * question only while prefs7 reports ads as not removed, so those users see one more entry.
 */
package com.ai.viewer.illustrator.framework.view.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.prefs.Prefs;
import com.ai.viewer.illustrator.common.utils.IsShowAdUtil;
import com.ai.viewer.illustrator.framework.view.adapters.InfoAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import javax.inject.Inject;

public class InfoFragment extends BaseFragment {


    //region fields

    public ListView infoList;
    public InfoAdapter infoAdapter;

    //endregion

    // region Injected objects
    @Inject
    public Prefs prefs7;

    @Inject
    public IsShowAdUtil showAdUtil;
    //endregion


    //region factory
    public static InfoFragment newInstance() {

        // The arguments bundle stays empty; the fragment takes no parameters.
        Bundle args = new Bundle();

        InfoFragment fragment = new InfoFragment();
        fragment.setArguments(args);
        return fragment;
    }
    //endregion

    //region override methods


    @Override
    public void initViews(View view) {
        // Injection comes first because prefs7 is read a few lines below.
        ViewerApplication.getAppComponent().injectInfoFragment(this);
        infoList =  view.findViewById(R.id.idListInfo);
        // Dividers are turned off both ways, with a null drawable and a zero height.
        infoList.setDivider(null);
        infoList.setDividerHeight(0);
        // Arrays.asList is fixed-size, so it is copied into an ArrayList before add is called.
        ArrayList<String> myModelsList = new ArrayList<>(
                Arrays.asList(getResources().getStringArray(R.array.questions)));
        if (!prefs7.isAdsRemoved()) myModelsList.add(getString(R.string.remBannerAdsQuestion));
        infoAdapter = new InfoAdapter(getActivity(), R.layout.adapter_list_info, myModelsList);
        infoList.setAdapter(infoAdapter);
    }



    //endregion


    //region properties override methods
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_info;
    }
    //endregion
}
