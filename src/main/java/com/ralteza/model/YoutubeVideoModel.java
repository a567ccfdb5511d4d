/*
 * Holds one course video as three plain strings, each with its own setter and getter. Nothing is
 * checked or derived, so a field reads back null until its setter runs.
 */
package com.ralteza.model;

/**
 * One course video: its YouTube video id, title and duration.
 */
public class YoutubeVideoModel {
    private String videoId, title, duration;

    public void setVideoId(String str) {
        this.videoId = str;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public String getTitle() {
        return title;
    }

    public void setDuration(String str) {
        this.duration = str;
    }

    public String getDuration() {
        return duration;
    }
}
