/*
 * Hosts the app-use tutorials screen. After requesting its own injection, it sets a titled toolbar
 * and places a new TutorialsAppUseFragment, tagged with that fragment's TAG, into the content
 * container of the frame layout.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.changelist.TutorialsAppUseFragment;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.FragmentManagerUtil;

public class TutorialsAppUseActivity extends BaseActivity {

    public FragmentManagerUtil fragmentManager;

    @Override
    public void initViews(Bundle savedInstanceState) {
        ViewerApplication.getAppComponent().injectTutorialsAppUseActivity(this);

        setupToolbar(getString(R.string.tutorials));
        fragmentManager = new FragmentManagerUtil(this);
        TutorialsAppUseFragment tutorialsFragment = new TutorialsAppUseFragment();
        fragmentManager.showFragment(R.id.content_layout, tutorialsFragment, TutorialsAppUseFragment.TAG, false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.layout_frame;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
