package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (served by no registry): why initialization failed.
 */
public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
