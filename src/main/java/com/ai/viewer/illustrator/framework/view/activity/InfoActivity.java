/*
 * Shows a FAQ list: the questions come from a string-array resource, one more question is added
 * for users who are not paid, and the list then goes to an InfoAdapter.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.framework.view.adapters.InfoAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class InfoActivity extends BaseActivity {

    public InfoAdapter infoAdapter;
    public ListView listView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setupToolbar(getString(R.string.faq));
        // Turns off BaseActivity's interstitialEnabled flag for this screen.
        interstitialEnabled = false;

        listView = findViewById(R.id.idListInfo);
        // remove the list dividers
        listView.setDivider(null);
        listView.setDividerHeight(0);

        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, and the add
        // below would throw UnsupportedOperationException on it.
        ArrayList<String> questions = new ArrayList<>(
                Arrays.asList(getResources().getStringArray(R.array.questions)));

        if (!prefs.isPaid()) {
            // if not paid, add the "remove banner ads" question
            questions.add(getString(R.string.remBannerAdsQuestion));
        }

        infoAdapter = new InfoAdapter(this, R.layout.adapter_list_info, questions);
        listView.setAdapter(infoAdapter);
    }
}
