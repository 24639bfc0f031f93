/*
 * Stand-in for the YouTube Android Player API's initialization result (see YouTubePlayer.java).
 */
package com.google.android.youtube.player;

/**
 * The library has more results.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
