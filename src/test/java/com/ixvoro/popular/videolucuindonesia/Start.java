package com.ixvoro.popular.videolucuindonesia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.net.url.x;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.FileServer;

/**
 * The start: does the host's part for the app under Robolectric against the stand-in server in
 * stubs/, opens VideoOpen, lets the config load and prints the visible texts, top to bottom.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    private static HttpServer server;

    /** Starts the stand-in server on stubs/data once and points x's host fragments at it. */
    static void serve() throws IOException {
        // The port is fixed, so binding a second server in the same JVM would fail. The first one
        // serves every test.
        if (server == null) {
            server = FileServer.start(new File("stubs/data"));
        }
        // These are static fields, so the change holds for every later test in the JVM.
        x.a2 = "http://";
        x.b1 = x.b2 = "localhost";
        x.c3 = x.c2 = "";
        x.d1 = x.d2 = ":" + FileServer.PORT;
    }

    /** Runs the main looper, its clock moved on by stepMs a turn, until cond holds. */
    static void until(BooleanSupplier cond, long stepMs) throws InterruptedException {
        // About 10 s of real time (1000 turns of 10 ms) before failing. The sleep lets download
        // threads progress, and idleFor then runs what they posted. With stepMs 0, only tasks
        // already due run.
        for (int i = 0; !cond.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMs));
        }
    }

    @Test
    public void start() throws Exception {
        serve();
        VideoOpen open = Robolectric.setupActivity(VideoOpen.class);
        until(() -> !ShadowDialog.getLatestDialog().isShowing(), 0);
        print(open.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // isShown is false when any ancestor is hidden. The depth-first walk prints in view-tree
        // order.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
