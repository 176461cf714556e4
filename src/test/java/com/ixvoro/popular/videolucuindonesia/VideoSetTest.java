/*
 * Robolectric tests of VideoSet against the local FileServer. play starts the activity with a
 * fixed green thumbnail and a given post code. The tests then check which URI the VideoView
 * received from the fetched post and when the preview is hidden.
 */
package com.ixvoro.popular.videolucuindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import stubs.FileServer;

@RunWith(RobolectricTestRunner.class)
public class VideoSetTest {

    /**
     * Base of every address the tests expect, as in HOST + "/videos/Ng1.mp4".
     */
    private static final String HOST = "http://localhost:" + FileServer.PORT;

    @Before
    public void serve() throws Exception {
        Start.serve();
    }

    private static VideoSet play(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoSet.class)
                .putExtra("img1", HOST + "/thumbs/green.png")
                .putExtra("vid1", code);
        return Robolectric.buildActivity(VideoSet.class, intent).setup().get();
    }

    @Test
    public void playsThePostsVideoAfterShowingItsThumbnail() throws Exception {
        VideoSet set = play("Ng1");
        ShadowVideoView video = shadowOf((VideoView) set.findViewById(R.id.video));
        ImageView preview = set.findViewById(R.id.image);
        // Waits for two asynchronous results: the post download setting the URI and the thumbnail
        // filling the preview.
        Start.until(() -> video.getVideoURIString() != null && preview.getDrawable() != null, 50);
        assertEquals(HOST + "/videos/Ng1.mp4", video.getVideoURIString());
        assertEquals(Color.rgb(67, 160, 71), ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(1, 1));
        // Still visible after the URI is set, since only onPrepared hides it.
        assertEquals(View.VISIBLE, preview.getVisibility());
        // The test fires the prepared callback itself; the listener ignores its MediaPlayer, so
        // null is enough.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, preview.getVisibility());
    }

    @Test
    public void postWithoutVideoUrlPlaysNothing() {
        VideoSet set = play("none");
        // Called directly with a post lacking the video key. getString throws, get_data catches
        // it, and no URI is ever set.
        set.get_data("{\"graphql\": {\"shortcode_media\": {\"display_url\": \"a.png\"}}}");
        assertNull(shadowOf((VideoView) set.findViewById(R.id.video)).getVideoURIString());
    }
}
