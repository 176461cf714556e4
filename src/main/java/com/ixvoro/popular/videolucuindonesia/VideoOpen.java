/*
 * Startup screen that loads a remote JSON config, then either lets the user continue into
 * VideoMain or sends them to a store page. onCreate builds the config address from x fragments,
 * starts the banner and interstitial ad loads, and runs LoadProfile. LoadProfile posts the request
 * in the background and, in onPostExecute, copies the first "pirates" entry into text views and
 * chooses which buttons show. The Start button later reads those text views back and forwards
 * their text to VideoMain as key1_id to key9_id. So the text views carry the config between the
 * load and the click. Before a successful load, Start forwards whatever text the layout gives
 * them.
 */
package com.ixvoro.popular.videolucuindonesia;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.net.url.x;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class VideoOpen extends AppCompatActivity {

    /**
     * Only written to the log in doInBackground; the request uses jsonUrl instead.
     */
    private static String URL = "https://jsonblob.com/api/jsonBlob/d7cdd211-9076-11e7-b0e4-a3e0dbc4eb25";
    /**
     * Holds the last parsed config object; it stays null if the body never parses.
     */
    JSONObject config;
    private Button UpdateB, StartB, AdsB;
    private ImageView imgtop;
    /**
     * Text1 to Text9 keep key1 to key9 for the Start button, TextJ keeps the new_apk package id
     * for the Update button, and Jika shows the info_apk text.
     */
    private TextView TextJ, Text1, Text2, Text3,
            Text4, Text5, Text6, Text7,
            Text8, Text9, Jika;
    private ProgressDialog pDialog;
    private InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Built once in onCreate as baseUrl + jsonFileName + d3.
     */
    private String jsonUrl;
    private String baseUrl;
    private String jsonFileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open);

        UpdateB = findViewById(R.id.button_update);
        StartB = findViewById(R.id.button_start);
        AdsB = findViewById(R.id.button_ads);
        imgtop = findViewById(R.id.imageView2);

        TextJ = findViewById(R.id.text_json);
        Text1 = findViewById(R.id.key1_json);
        Text2 = findViewById(R.id.key2_json);
        Text3 = findViewById(R.id.key3_json);
        Text4 = findViewById(R.id.key4_json);
        Text5 = findViewById(R.id.key5_json);
        Text6 = findViewById(R.id.key6_json);
        Text7 = findViewById(R.id.key7_json);
        Text8 = findViewById(R.id.key8_json);
        Text9 = findViewById(R.id.key9_json);
        Jika = findViewById(R.id.jika);

        // Scheme a2, host b2 + c2 + d2, then "/" + e6 + "/"; adding "videolucuid" and d3 gives a
        // path ending in /media/videolucuid.json.
        baseUrl = x.a2 + x.b2 + x.c2 + x.d2 + x.a0 + x.e6 + x.a0;
        jsonFileName = "videolucuid";
        jsonUrl = baseUrl + jsonFileName + x.d3;
        interstitialAd = new InterstitialAd(this, getString(R.string.int_ad_unit_id));
        // Only onAdLoaded acts; the other callbacks are empty, so load errors and dismissals are
        // ignored.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the interstitial as soon as it loads, over this screen, with no user
                // action.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        RelativeLayout adViewContainer = findViewById(R.id.ad_view);
        adView = new AdView(this, getString(R.string.banner_ad_unit_id), AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();
        // Only starts the interstitial load; display happens in onAdLoaded above.
        displayInterstitial();
        // Runs once per onCreate; its non-cancelable dialog covers the screen until onPostExecute.
        new LoadProfile().execute();
        // Uses TextJ's current text as the package id. Until the load fills it, that is the
        // layout's own text.
        UpdateB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent rate = new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse("market://details?id=" + TextJ.getText()));
                startActivity(rate);
            }

        });
        // Copies the nine key views into extras with the names VideoMain reads, key1_id to
        // key9_id. If the config never loaded, these are the layout's initial texts.
        StartB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String Key1_id = Text1.getText().toString();
                String Key2_id = Text2.getText().toString();
                String Key3_id = Text3.getText().toString();
                String Key4_id = Text4.getText().toString();
                String Key5_id = Text5.getText().toString();
                String Key6_id = Text6.getText().toString();
                String Key7_id = Text7.getText().toString();
                String Key8_id = Text8.getText().toString();
                String Key9_id = Text9.getText().toString();

                Intent objIntent=new Intent(VideoOpen.this,VideoMain.class);
                objIntent.putExtra("key1_id", Key1_id);
                objIntent.putExtra("key2_id", Key2_id);
                objIntent.putExtra("key3_id", Key3_id);
                objIntent.putExtra("key4_id", Key4_id);
                objIntent.putExtra("key5_id", Key5_id);
                objIntent.putExtra("key6_id", Key6_id);
                objIntent.putExtra("key7_id", Key7_id);
                objIntent.putExtra("key8_id", Key8_id);
                objIntent.putExtra("key9_id", Key9_id);
                startActivity(objIntent);
            }
        });
    }

    /**
     * Despite its name, this only requests the ad; onAdLoaded in the listener shows it.
     */
    private void displayInterstitial() {
        interstitialAd.loadAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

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

    private void shareApp() {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share App Via"));

    }

    private void rateApps() {
        AlertDialog.Builder alertboxRate = new AlertDialog.Builder(VideoOpen.this);
        alertboxRate.setTitle("Give Star & Comment");
        alertboxRate.setMessage("Please give your star rating and comment for this apps....!");
        alertboxRate.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            // Open the store page when the OK button is clicked
            public void onClick(DialogInterface dialog, int which) {

                Intent rate = new Intent(Intent.ACTION_VIEW);
                rate.setData(Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rate);
            }


        });
        alertboxRate.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
            }
        });

        Dialog mDialog = alertboxRate.create();
        mDialog.show();
    }

    private void aboutApp() {
        AlertDialog.Builder alertbox = new AlertDialog.Builder(VideoOpen.this);
        alertbox.setTitle("About");
        alertbox.setMessage(R.string.app_about);
        alertbox.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface arg0, int arg1) {

            }
        });

        Dialog mDialog = alertbox.create();
        mDialog.show();
    }

    /**
     * Standard AsyncTask split: onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker. So only the first and last steps touch views.
     */
    class LoadProfile extends AsyncTask<String, String, String> {

        @Override

        protected void onPreExecute() {

            super.onPreExecute();

            // A fresh dialog per run; setCancelable(false) keeps the user here until onPostExecute
            // dismisses it.
            pDialog = new ProgressDialog(VideoOpen.this);

            pDialog.setMessage("Loading Data ...");

            pDialog.setIndeterminate(false);

            pDialog.setCancelable(false);

            pDialog.show();

        }
        /**
         * POSTs a form body with user set to admin to jsonUrl using the Apache HTTP client and
         * returns the response body as text. Any exception, for example no network, is printed and
         * null is returned. An error status does not throw, so its body comes back like a normal
         * one.
         */
        @Override

        protected String doInBackground(String... args) {
            String json = null;

            try {

                List<NameValuePair> params = new ArrayList<NameValuePair>();

                params.add(new BasicNameValuePair("user", "admin"));

                HttpClient client = new DefaultHttpClient();

                HttpPost httppost = new HttpPost(jsonUrl);

                // UrlEncodedFormEntity encodes the single pair as user=admin in the request body.
                httppost.setEntity(new UrlEncodedFormEntity(params));

                HttpResponse response = client.execute(httppost);

                HttpEntity resEntity = response.getEntity();

                json = EntityUtils.toString(resEntity);

                // Logs the URL field, not the jsonUrl actually requested.
                Log.i("JSON URL", URL);
            } catch (Exception e) {

                e.printStackTrace();
            }
            return json;
        }
        /**
         * Dismisses the dialog before parsing, so it closes whatever the outcome. A null body
         * fails to parse, and the catch below then leaves every view as the layout set it.
         */
        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);

            pDialog.dismiss();

            try {

                config = new JSONObject(json);

                // Only element 0 of "pirates" is read; an empty or missing array throws
                // JSONException.
                JSONObject jb = config.getJSONArray("pirates").getJSONObject(0);

                // All thirteen strings are read before any view changes. So one missing key makes
                // getString throw and leaves every view untouched rather than half filled.
                String newApk = jb.getString("new_apk");
                String infoApk = jb.getString("info_apk");
                String link1 = jb.getString("key1");
                String link2 = jb.getString("key2");
                String link3 = jb.getString("key3");
                String link4 = jb.getString("key4");
                String link5 = jb.getString("key5");
                String link6 = jb.getString("key6");
                String link7 = jb.getString("key7");
                String link8 = jb.getString("key8");
                String link9 = jb.getString("key9");
                final String pkgapk = jb.getString("ads_apk");
                String inftxt = jb.getString("ads_info_apk");

                TextJ.setText(newApk);
                Text1.setText(link1);
                Text2.setText(link2);
                Text3.setText(link3);
                Text4.setText(link4);
                Text5.setText(link5);
                Text6.setText(link6);
                Text7.setText(link7);
                Text8.setText(link8);
                Text9.setText(link9);

                // An empty "new_apk" means no update is required
                if (newApk.isEmpty()) {
                    // Continue path: Start and the promo button become visible and Update is
                    // hidden. The promo button shows ads_info_apk and opens the store page for the
                    // ads_apk package.
                    Jika.setVisibility(View.GONE);
                    Jika.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    StartB.setVisibility(View.VISIBLE);
                    UpdateB.setVisibility(View.GONE);
                    AdsB.setVisibility(View.VISIBLE);
                    AdsB.setText(inftxt);
                    // pkgapk is declared final so this anonymous listener can capture it.
                    AdsB.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent rate = new Intent(Intent.ACTION_VIEW);
                            rate.setData(Uri.parse("market://details?id=" + pkgapk));
                            startActivity(rate);
                        }

                    });
                }
                else {
                    // Update path: info_apk is rendered as HTML in Jika. Start is hidden, so the
                    // user can only reach the store page for the new_apk package through Update.
                    Jika.setText(Html.fromHtml(infoApk));
                    StartB.setVisibility(View.GONE);
                    UpdateB.setVisibility(View.VISIBLE);
                    imgtop.setVisibility(View.GONE);
                }

            } catch (Exception e) {

                // Any failure here leaves each button's visibility as the layout set it.
                e.printStackTrace();
            }
        }
    }
}
