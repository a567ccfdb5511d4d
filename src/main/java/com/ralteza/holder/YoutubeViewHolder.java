/*
 * Holds one video row's title, duration and thumbnail views, found once when the row is created so
 * YoutubeVideoAdapter can fill them on each bind without searching the layout again.
 */
package com.ralteza.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeThumbnailView;
import com.ralteza.R;

public class YoutubeViewHolder extends RecyclerView.ViewHolder {
    public TextView videoTitle, videoDuration;
    public YouTubeThumbnailView videoThumbnailImageView;

    public YoutubeViewHolder(View itemView) {
        super(itemView);
        videoThumbnailImageView = itemView.findViewById(R.id.video_thumbnail_image_view);
        videoTitle = itemView.findViewById(R.id.video_title_label);
        videoDuration = itemView.findViewById(R.id.video_duration_label);
    }
}
