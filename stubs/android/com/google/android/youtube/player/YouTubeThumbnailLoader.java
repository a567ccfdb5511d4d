package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (served by no registry): loads one video's
 * thumbnail into a YouTubeThumbnailView.
 */
public interface YouTubeThumbnailLoader {
    enum ErrorReason {
        NETWORK_ERROR,
        INTERNAL_ERROR
    }

    interface OnThumbnailLoadedListener {
        void onThumbnailLoaded(YouTubeThumbnailView view, String videoId);

        void onThumbnailError(YouTubeThumbnailView view, ErrorReason errorReason);
    }

    void setVideo(String videoId);

    void setOnThumbnailLoadedListener(OnThumbnailLoadedListener listener);

    void release();
}
