/*
 * Lists the videos of one course. getVideos scans a bundled raw text resource for lines whose
 * first field equals the "cource_id" extra. The matches feed a YoutubeVideoAdapter shown as a
 * vertical list. The file is read on the main thread inside onCreate.
 */
package com.ralteza.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralteza.R;
import com.ralteza.adapter.YoutubeVideoAdapter;
import com.ralteza.model.YoutubeVideoModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The videos of the course named by the "cource_id" extra, read from res/raw/course_videos
 * (course id|video id|title|duration, one video a line).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Videos");

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new YoutubeVideoAdapter(this, getVideos(getIntent().getStringExtra("cource_id"))));
    }

    private ArrayList<YoutubeVideoModel> getVideos(String courseId) {
        ArrayList<YoutubeVideoModel> videos = new ArrayList<>();
        // try-with-resources closes the reader even on failure. An IOException is printed, and the
        // method returns the videos read up to that point.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.course_videos), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The pipe is escaped because split takes a regex. Trailing empty fields are
                // dropped, so "3|x|Intro|" yields three fields and is skipped, while
                // "3|x|Intro|5:20" with courseId "3" becomes one video.
                String[] fields = line.split("\\|");
                // A null courseId matches no line, which gives an empty list.
                if (fields.length == 4 && fields[0].equals(courseId)) {
                    YoutubeVideoModel video = new YoutubeVideoModel();
                    video.setVideoId(fields[1]);
                    video.setTitle(fields[2]);
                    video.setDuration(fields[3]);
                    videos.add(video);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return videos;
    }
}
