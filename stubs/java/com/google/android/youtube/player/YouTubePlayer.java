/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no
 * package registry serves. The player itself is not rebuilt: see YouTubePlayerSupportFragment.
 */
package com.google.android.youtube.player;

/**
 * The library's player also plays, pauses, seeks and takes listeners.
 */
public interface YouTubePlayer {
    void cueVideo(String videoId);

    void setShowFullscreenButton(boolean show);

    /** What a player is initialized through. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
