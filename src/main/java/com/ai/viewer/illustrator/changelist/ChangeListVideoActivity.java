/*
 * Shows a player for one video whose id arrives as the "videoId" intent extra, which is the key
 * the tutorial list puts it under. The id is loaded only after the player reports that it is
 * ready.
 */
package com.ai.viewer.illustrator.changelist;

import android.os.Bundle;

import com.ai.viewer.illustrator.R;
import com.ai.viewer.illustrator.framework.view.activity.BaseActivity;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class ChangeListVideoActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_change_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        interstitialEnabled = false;
        String videoId = getIntent().getStringExtra("videoId");
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        // Registering the player view as a lifecycle observer lets it follow this activity's
        // lifecycle, so it does not need to be released by hand.
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // The video starts at 0 seconds. It cannot be loaded any earlier than onReady,
                // because the player is not usable until then.
                youTubePlayer.loadVideo(videoId, 0.0F);
            }
        });
    }
}
