/*
 * Fills a grid with entries parsed from up to nine remote pages, one per key id that VideoOpen
 * passes in. onCreate builds the nine addresses and fetches the first at once on its own thread.
 * After four seconds it fetches the other eight one after another on a single worker thread. Each
 * response reaches get_data, which appends models to the shared dataparse list and refreshes the
 * adapter. A non-cancelable progress dialog stays up until get_data or the delayed worker closes
 * it. Tapping a cell reads its image and video text back from its views and opens VideoSet with
 * them.
 */
package com.ixvoro.popular.videolucuindonesia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.net.url.x;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * get_data overrides the download_complete method, and every VideoCon below is constructed with
 * this activity.
 */
public class VideoMain extends AppCompatActivity implements VideoCon.download_complete {

    /**
     * Grows across all feeds: get_data only appends and nothing here clears it, so entries stay in
     * arrival order and an item seen in two feeds is added twice.
     */
    public ArrayList<VideoModel> dataparse = new ArrayList<VideoModel>();
    public GridView list;
    public VideoAdapter adapter;
    /**
     * Only written to the log in onCreate; no request in this class uses it.
     */
    private static String URL = "https://jsonblob.com/api/jsonBlob/d7cdd211-9076-11e7-b0e4-a3e0dbc4eb25";
    /**
     * Assigned in onCreate only after the first download thread has started; get_data and the
     * delayed task both read it.
     */
    ProgressDialog dialog;
    /**
     * get_data keeps an item only when it has this key; the key's value itself is never read.
     */
    private static String videosKey = "videos";
    private AdView adView;
    /**
     * Point at the views of the most recently tapped cell.
     */
    private TextView imguri, viduri;
    private boolean Sortir;

    /**
     * One page address per key id extra, key1_id to key9_id.
     */
    private String
            ig1, ig2, ig3,
            ig4, ig5, ig6,
            ig7, ig8, ig9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        RelativeLayout adViewContainer = findViewById(R.id.ad_view);
        adView = new AdView(this, getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();

        list=findViewById(R.id.list);
        adapter=new VideoAdapter(this);
        list.setAdapter(adapter);

        final Intent objIntent=getIntent();
        // The address is scheme, host, "/", key id, "/", e6, "/". For key1_id "abc" the path is
        // /abc/media/. A missing extra concatenates as the text "null", so that address gets a
        // "null" segment.
        ig1 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key1_id") + x.a0 + x.e6 + x.a0;
        ig2 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key2_id") + x.a0 + x.e6 + x.a0;
        ig3 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key3_id") + x.a0 + x.e6 + x.a0;
        ig4 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key4_id") + x.a0 + x.e6 + x.a0;
        ig5 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key5_id") + x.a0 + x.e6 + x.a0;
        ig6 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key6_id") + x.a0 + x.e6 + x.a0;
        ig7 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key7_id") + x.a0 + x.e6 + x.a0;
        ig8 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key8_id") + x.a0 + x.e6 + x.a0;
        ig9 = x.a2 + x.b1 + x.c3 + x.d1 + x.a0 + objIntent.getStringExtra("key9_id") + x.a0 + x.e6 + x.a0;

        Log.i("JSON URL", URL);

        // Feed 1 starts immediately on a new thread, so its call runs off the main thread.
        final VideoCon download_data1 = new VideoCon(VideoMain.this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download_data1.download_data_from_link(ig1);
            }
        }).start();

        // Each fetch gets its own VideoCon; these eight are only used after the delay below.
        final VideoCon download_data2 = new VideoCon(VideoMain.this);
        final VideoCon download_data3 = new VideoCon(VideoMain.this);
        final VideoCon download_data4 = new VideoCon(VideoMain.this);
        final VideoCon download_data5 = new VideoCon(VideoMain.this);
        final VideoCon download_data6 = new VideoCon(VideoMain.this);
        final VideoCon download_data7 = new VideoCon(VideoMain.this);
        final VideoCon download_data8 = new VideoCon(VideoMain.this);
        final VideoCon download_data9 = new VideoCon(VideoMain.this);
        // A no-argument Handler binds to the looper of the calling thread, the main thread here.
        // After 4000 ms it starts one worker that calls feeds 2 to 9 strictly in order.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        download_data2.download_data_from_link(ig2);
                        download_data3.download_data_from_link(ig3);
                        download_data4.download_data_from_link(ig4);
                        download_data5.download_data_from_link(ig5);
                        download_data6.download_data_from_link(ig6);
                        download_data7.download_data_from_link(ig7);
                        download_data8.download_data_from_link(ig8);
                        download_data9.download_data_from_link(ig9);
                        // Feeds 2 to 9 have all answered by now, so a dialog that no feed has
                        // dismissed goes too, after their results.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Dismissing touches the UI, hence the post to the main thread;
                                // the check skips a dialog that get_data has already closed.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        });
                    }
                }).start();
            }
        }, 4000);

        // Not cancelable, so the user cannot leave the loading state. The dialog is dismissed by
        // the first get_data call that parses without a JSON error, or once feeds 2 to 9 are done.
        dialog=new ProgressDialog(VideoMain.this);
        dialog.setMessage("Loading, please wait");
        dialog.show();
        dialog.setCancelable(false);

        // findViewById returns null if the cell layout has no imgs or name view, and the getText
        // calls below would then throw.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
                imguri = convertView.findViewById(R.id.imgs);
                viduri = convertView.findViewById(R.id.name);

                String ImageIntent = imguri.getText().toString();
                String VideoIntent = viduri.getText().toString();

                // VideoSet receives the two texts as extras img1 and vid1.
                Intent objIntent=new Intent(VideoMain.this,VideoSet.class);
                objIntent.putExtra("img1", ImageIntent);
                objIntent.putExtra("vid1", VideoIntent);
                startActivity(objIntent);
            }
        });

    }

    /**
     * Parses one response. The top-level object must hold an f1 array. Each element with the
     * videos key adds a VideoModel whose image_url is images.thumbnail.url and whose video_url is
     * the element's g3 value. Example: three items, two with the key, add two models. A missing f1
     * array, or a keyed item lacking any of those fields, throws JSONException and stops this
     * response. Models already added stay in dataparse.
     */
    @Override
    public void get_data(String data)
    {
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONArray items = jsonObj.getJSONArray(x.f1);

            for (int i = 0; i < items.length(); i++) {

                JSONObject obj = items.getJSONObject(i);

                // Items without the key are skipped without error.
                if (obj.has(videosKey)) {

                    JSONObject images = obj.getJSONObject(x.f2);
                    JSONObject thumbnail = images.getJSONObject(x.h1);

                    VideoModel add = new VideoModel();

                    add.image_url = thumbnail.getString(x.f7);
                    add.video_url = obj.getString(x.g3);

                    dataparse.add(add);

                }

            }

            // Set to adapter
            adapter.notifyDataSetChanged();

            // An empty f1 array also reaches this point, so a feed that adds nothing can still
            // close the dialog.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (JSONException e) {
            // On a parse error the dialog stays up until a later feed parses or feeds 2 to 9 are
            // done, unless an earlier feed has already dismissed it.
            e.printStackTrace();
        }
    }

    /**
     * Returning true makes the inflated menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Each matched item runs its helper and then still falls through to super, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        if(item.getItemId() == R.id.shared)
        {
            shareApp();
        } else if (item.getItemId() == R.id.about) {
            aboutApp();
        } else if (item.getItemId() == R.id.rated) {
            rateApps();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends a store page link built from this app's package name through a system chooser.
     */
    private void shareApp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share App Via"));

    }

    /**
     * Asks before leaving the app; only the positive button starts an activity.
     */
    private void rateApps() {
        AlertDialog.Builder alertboxRate = new AlertDialog.Builder(VideoMain.this);
        alertboxRate.setTitle("Give Star & Comment");
        alertboxRate.setMessage("Please give your star rating and comment for this apps....!");
        alertboxRate.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            // Open the store page when the OK button is clicked
            public void onClick(DialogInterface dialog, int which) {

                Intent rate = new Intent(Intent.ACTION_VIEW);
                // The market: scheme needs an app that handles it; without one, startActivity
                // throws ActivityNotFoundException.
                rate.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rate);
            }


        });
        // The empty listener still closes the dialog, since AlertDialog buttons dismiss it by
        // default.
        alertboxRate.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });

        Dialog mDialog = alertboxRate.create();
        mDialog.show();
    }

    /**
     * Shows the app_about string resource; the single button only closes the dialog.
     */
    private void aboutApp() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(VideoMain.this);
        alertbox.setTitle("About");
        alertbox.setMessage(R.string.app_about);
        alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        Dialog mDialog = alertbox.create();
        mDialog.show();
    }
}
