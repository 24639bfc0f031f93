/*
 * Shows a tutorial video in an embedded YouTube player, with an image shown instead when the
 * player cannot start. Once the view exists, a player fragment is placed into the youtubeFragment
 * container and initialized with this fragment as its listener. On success the image is hidden and
 * the video is cued; on failure the image is shown. Tapping the image opens the video's web
 * address through GlobalUtil.
 */
package com.solvino.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.solvino.R;
import com.solvino.util.GlobalUtil;

public class TutorialYoutubePageFragment extends UberBaseFragment implements YouTubePlayer.OnInitializedListener {

    @BindView(R.id.youtubeFragment)
    View youtubeFragment;

    @BindView(R.id.youtubeFragmentBackup)
    ImageView youtubeFragmentBackup;

    /**
     * Used only by the image fallback in navigateToYoutubeVideo.
     */
    private static final String YOUTUBE_VIDEO_URL = "http://www.youtube.com/watch?v=nzNelmsMv8E";

    private static final String YOUTUBE_VIDEO_ID = "nzNelmsMv8E";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_youtube_page, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        YouTubePlayerSupportFragment youTubeFragment = YouTubePlayerSupportFragment.newInstance();
        // The player fragment replaces whatever the container holds; commit is asynchronous, and
        // the listener callbacks arrive later.
        getFragmentManager().beginTransaction().replace(R.id.youtubeFragment, youTubeFragment).commit();
        youTubeFragment.initialize("YOUR_YOUTUBE_API_KEY", this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        youtubeFragmentBackup.setVisibility(View.GONE);
        youtubeFragment.setVisibility(View.VISIBLE);

        // A restored player keeps its earlier video and settings, so the video is cued and the
        // fullscreen button hidden only on a fresh start; cueVideo loads the video without playing
        // it.
        if (!wasRestored) {
            player.cueVideo(YOUTUBE_VIDEO_ID);
            player.setShowFullscreenButton(false);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        youtubeFragmentBackup.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the player's space in the layout.
        youtubeFragment.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.youtubeFragmentBackup})
    public void navigateToYoutubeVideo() {
        GlobalUtil.navigateToUrl(getActivity(), YOUTUBE_VIDEO_URL, null);
    }
}
