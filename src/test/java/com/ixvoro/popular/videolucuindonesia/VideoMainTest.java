/*
 * Robolectric tests of VideoMain against the local FileServer, which Start.serve points the app at
 * before each test. open builds the activity with feed keys as intent extras. entries and
 * thumbnails read back the model list and the colour each drawn row shows. Start.until drives the
 * main looper until the state under test is reached.
 */
package com.ixvoro.popular.videolucuindonesia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.FileServer;

@RunWith(RobolectricTestRunner.class)
public class VideoMainTest {

    /**
     * Stripped from image URLs so entries compare just file names: THUMBS + "red.png" becomes
     * "red.png".
     */
    private static final String THUMBS = "http://localhost:" + FileServer.PORT + "/thumbs/";
    /**
     * Colour a row's image shows while its thumbnail has not loaded yet; the wait below holds
     * until no row shows it.
     */
    private static final int PLACEHOLDER = Color.rgb(158, 158, 158);

    @Before
    public void serve() throws Exception {
        Start.serve();
    }

    /** Opens the grid on the given feed keys, as key1_id onwards. */
    private static VideoMain open(String... keys) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMain.class);
        for (int i = 0; i < keys.length; i++) {
            // Keys number from 1: open("lucu", "kocak") puts key1_id=lucu and key2_id=kocak.
            intent.putExtra("key" + (i + 1) + "_id", keys[i]);
        }
        return Robolectric.buildActivity(VideoMain.class, intent).setup().get();
    }

    private static boolean dialogShowing() {
        return ShadowDialog.getLatestDialog().isShowing();
    }

    private static List<String> entries(VideoMain main) {
        List<String> entries = new ArrayList<String>();
        for (VideoModel model : main.dataparse) {
            entries.add(model.video_url + " " + model.image_url.replace(THUMBS, ""));
        }
        return entries;
    }

    /** The colour that each grid entry's image shows. */
    private static List<Integer> thumbnails(VideoMain main) {
        List<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < main.list.getChildCount(); i++) {
            Drawable drawable = ((ImageView) main.list.getChildAt(i).findViewById(R.id.image)).getDrawable();
            // Pixel (1,1) stands for the whole image, so each thumbnail is expected to be a single
            // colour.
            colors.add(((BitmapDrawable) drawable).getBitmap().getPixel(1, 1));
        }
        return colors;
    }

    @Test
    public void gridShowsTheVideosOfEveryFeedInArrivalOrder() throws Exception {
        VideoMain main = open("lucu", "kocak", "ngakak");
        // Only the first feed's two entries are in here; the rest arrive only after the clock is
        // moved on 4000 ms below.
        Start.until(() -> !main.dataparse.isEmpty(), 0);
        assertFalse(dialogShowing());
        assertEquals(Arrays.asList("Lc1 red.png", "Lc2 red.png"), entries(main));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Start.until(() -> main.dataparse.size() == 4, 0);
        assertEquals(Arrays.asList("Lc1 red.png", "Lc2 red.png", "Kc1 green.png", "Ng1 orange.png"), entries(main));
        // Thumbnails load asynchronously; 50 ms steps let the loads post back until no row still
        // shows the placeholder.
        Start.until(() -> main.list.getChildCount() == 4 && !thumbnails(main).contains(PLACEHOLDER), 50);
        int red = Color.rgb(229, 57, 53);
        assertEquals(Arrays.asList(red, red, Color.rgb(67, 160, 71), Color.rgb(251, 140, 0)), thumbnails(main));
    }

    @Test
    public void feedErrorsKeepEarlierEntriesAndLeaveTheDialogUntilAFeedParses() throws Exception {
        VideoMain main = open();
        // A body that is not JSON adds nothing and leaves the dialog up.
        main.get_data("<html>Service unavailable</html>");
        assertTrue(dialogShowing());
        // Item B has no images key. Only A is kept, so the parse stops at B and C is not reached,
        // yet earlier entries stay.
        main.get_data("{\"items\": [{\"code\": \"A\", \"videos\": {}, \"images\": {\"thumbnail\": {\"url\": \"a.png\"}}},"
                + " {\"code\": \"B\", \"videos\": {}}, {\"code\": \"C\", \"videos\": {}, \"images\": {\"thumbnail\": {\"url\": \"c.png\"}}}]}");
        assertEquals(Arrays.asList("A a.png"), entries(main));
        // A feed whose parse failed partway does not close the dialog.
        assertTrue(dialogShowing());
        // An empty but well-formed feed closes the dialog even though it adds no entry.
        main.get_data("{\"items\": []}");
        assertFalse(dialogShowing());
    }

    @Test
    public void dialogGoesWhenNoFeedLoads() throws Exception {
        VideoMain main = open();
        // With no keys no feed can parse, so the dialog is expected to close on the clock alone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        Start.until(() -> !dialogShowing(), 50);
        assertTrue(main.dataparse.isEmpty());
    }

    @Test
    public void tappingAnEntryOpensThePlayer() throws Exception {
        VideoMain main = open("kocak");
        Start.until(() -> main.list.getChildCount() == 1, 50);
        // Clicking row 0 makes VideoMain read the row's texts back; the started intent carries
        // them as img1 and vid1.
        main.list.performItemClick(main.list.getChildAt(0), 0, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoSet.class.getName(), intent.getComponent().getClassName());
        assertEquals(THUMBS + "green.png", intent.getStringExtra("img1"));
        assertEquals("Kc1", intent.getStringExtra("vid1"));
    }

    @Test
    public void menuSharesShowsAboutAndRates() {
        // Reuses VideoOpenTest's menu checks on a grid opened with no feed keys.
        VideoOpenTest.checkMenu(open());
    }
}
