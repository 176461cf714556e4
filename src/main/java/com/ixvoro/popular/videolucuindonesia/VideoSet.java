/*
 * Plays one video. onCreate loads the img1 thumbnail into preview, builds a post link from x's
 * fragments around the vid1 extra, and fetches it with VideoCon on a new thread. VideoCon hands
 * the body to get_data on the main thread, which pulls a URL out of the JSON and starts the
 * VideoView; the prepared listener then hides the thumbnail. If the download or the parse fails,
 * nothing plays and the thumbnail stays.
 */
package com.ixvoro.popular.videolucuindonesia;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.net.url.x;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Player. Shows the "img1" thumbnail until the video of the post named by "vid1" starts playing.
 */
public class VideoSet extends AppCompatActivity implements VideoCon.download_complete {

    private ImageView preview;
    private VideoView video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        preview = findViewById(R.id.image);
        video = findViewById(R.id.video);
        Picasso.with(this).load(getIntent().getStringExtra("img1")).into(preview);
        // The listener is set before any URI can arrive, so the preview goes when the player is
        // ready, not when start is called.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                preview.setVisibility(View.GONE);
            }
        });

        final String post = x.a2 + x.b1 + x.c3 + x.d1 + x.d4 + getIntent().getStringExtra("vid1") + x.e7;
        final VideoCon download_data = new VideoCon(VideoSet.this);
        // VideoCon reads the stream on its calling thread, so the download needs its own thread to
        // stay off the main one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download_data.download_data_from_link(post);
            }
        }).start();
    }

    /**
     * Reads graphql.shortcode_media.video_url from the post and plays it.
     */
    @Override
    public void get_data(String data) {
        try {
            // Any missing key throws JSONException, which is caught below and leaves the video
            // unset.
            String url = new JSONObject(data).getJSONObject(x.g4).getJSONObject(x.g5).getString(x.g7);
            video.setVideoURI(Uri.parse(url));
            video.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
