/*
 * Shows the favourite files handed over by the launching intent as a grid, or an empty-state
 * layout when there are none. initViews looks up the container, the empty layout and the reload
 * button, hides the empty layout and then calls loadFavFiles, which reads the "favFileList" extra
 * and picks which of the two to show.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.utils.LogUtil;
import com.ai.viewer.illustrator.framework.view.recyclerviews.AllFilesGridRecycler;
import com.ai.viewer.illustrator.helper.widget.AppRecycler;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

public class FavouriteFilesActivity extends BaseActivity {

    /**
     * Null when the intent carries no "favFileList" extra.
     */
    public ArrayList<File> favFiles;
    public AllFilesGridRecycler favFilesRecycler;
    public LinearLayout contentLayout, emptyFilesLayout;
    public FloatingActionButton reloadButton;

    public static void onReloadClick(View view) {

    }

    /**
     * Null and an empty list both take the else branch, which shows the empty layout and hides the
     * reload button. It must run after initViews has looked up reloadButton, contentLayout and
     * emptyFilesLayout, because both branches use them.
     */
    public final void loadFavFiles() {
        favFiles = (ArrayList<File>) getIntent().getSerializableExtra("favFileList");
        hideLoadingLayout();
        if (favFiles != null && favFiles.size() > 0) {
            favFilesRecycler = new AllFilesGridRecycler(this, favFiles);
            favFilesRecycler.setIsFromFavAck(true);
            favFilesRecycler.setItems(favFiles);
            favFilesRecycler.setAdapter(AppRecycler.DisplayMode.GRID);

            reloadButton.setEnabled(true);

            contentLayout.addView(favFilesRecycler, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            emptyFilesLayout.setVisibility(View.VISIBLE);
            reloadButton.hide();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_fav_files;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.fav_files));
        contentLayout = findViewById(R.id.content_detail_fav);

        emptyFilesLayout = findViewById(R.id.lin_empty_files);
        // Starts hidden so it appears only when loadFavFiles finds no files.
        emptyFilesLayout.setVisibility(View.GONE);
        reloadButton = findViewById(R.id.reloadFiles);
        reloadButton.setOnClickListener(FavouriteFilesActivity::onReloadClick);

        loadFavFiles();
        LogUtil.e("tag", "tag");

    }


}
