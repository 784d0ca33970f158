/*
 * FAQ detail screen. initViews injects dependencies, sets the toolbar, then picks the question and
 * answer texts for the row index from the two string arrays.
 */
package com.ai.viewer.illustrator.framework.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.common.app.ViewerApplication;
import com.ai.viewer.illustrator.common.utils.FunctionUtils;
import com.ai.viewer.illustrator.remoteconfiguration.RemoteConfig;

import javax.inject.Inject;

/**
 * Shows one FAQ question and its answer. InfoAdapter and AllDocsFragment pass the question's row
 * as the "clickedItemPosition" extra; R.array.answers runs parallel to R.array.questions, with one
 * more entry at the end that answers the remove-ads question InfoActivity appends for free users.
 */
public class AnswerActivity extends BaseActivity {

    @Inject
    public FunctionUtils functionUtils;
    @Inject
    public RemoteConfig remoteConfig;
    public TextView questionText;
    public TextView answerText;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_answer;
    }

    @Override
    public void initViews(Bundle extras) {
        // Injection runs in initViews, so the injected fields are null before that point.
        ViewerApplication.getAppComponent().injectAnswerActivity(this);
        setupToolbar(getString(R.string.faq));

        // A missing extra shows the first question.
        int position = extras != null ? extras.getInt("clickedItemPosition", 0) : 0;
        String[] questions = getResources().getStringArray(R.array.questions);
        String[] answers = getResources().getStringArray(R.array.answers);

        questionText = findViewById(R.id.txtQuestion);
        answerText = findViewById(R.id.txtAnswer);
        // The row after the last question is the appended remove-ads question.
        questionText.setText(position < questions.length ? questions[position] : getString(R.string.remBannerAdsQuestion));
        // A position past the end of the answers array shows an empty answer instead of throwing.
        answerText.setText(position < answers.length ? answers[position] : "");
    }
}
