/*
 * Hosts a ShortcutFragment under a toolbar titled with the shortcut string. initViews places a new
 * fragment in the content frame with replace. The options handler turns the toolbar home item into
 * a back press and reports every item as handled.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;
import android.view.MenuItem;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.framework.view.fragments.ShortcutFragment;

public class ShortcutActivity extends BaseActivity {

    public ShortcutFragment shortcutFragment;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_shortcut;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.shortcut));
        shortcutFragment = ShortcutFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_content, shortcutFragment, ShortcutFragment.class.getSimpleName())
                .commit();
    }
}
