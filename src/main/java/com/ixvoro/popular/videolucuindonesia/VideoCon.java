package com.ixvoro.popular.videolucuindonesia;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the body at a link on the calling thread and hands it to the caller's get_data on
 * the UI thread. A failed download hands nothing on.
 */
public class VideoCon {

    public interface download_complete {
        void get_data(String data);
    }

    private final download_complete caller;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public VideoCon(download_complete caller) {
        this.caller = caller;
    }

    /**
     * This blocks on the network, so call it off the UI thread. On the main thread Android throws
     * NetworkOnMainThreadException, which the catch below swallows.
     */
    public void download_data_from_link(String link) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            final StringBuilder data = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line ends. Each line gets '\n' back, so the body always ends in
                // a newline.
                data.append(line).append('\n');
            }
            reader.close();
            // get_data runs on the main looper, so the caller may touch its views there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    caller.get_data(data.toString());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
