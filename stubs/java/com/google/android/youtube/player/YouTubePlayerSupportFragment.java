/*
 * Stand-in for the YouTube Android Player API's player fragment (see YouTubePlayer.java). The
 * video player is not rebuilt: like the real API on a device without the YouTube service,
 * initialize() reports SERVICE_MISSING to its listener and the fragment shows nothing.
 */
package com.google.android.youtube.player;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {
    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Unlike the library, the key goes unchecked and failure comes at once.
        listener.onInitializationFailure(this, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
