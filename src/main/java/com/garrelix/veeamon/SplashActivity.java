/*
 * Shows the splash screen, saves a logout flag and the screen size in preferences, sets up the
 * shared image loader, and then posts an APP_OPEN visit to the server. A reply whose Message is
 * Done starts Dashboard five seconds later and closes the splash. Any other message is shown as a
 * toast. The handler holds that delayed start, and onDestroy clears it, so leaving the splash
 * early cancels it. getBanner and responseOfGetBanner fetch the launch image path, load the image
 * off the main thread, and set it as the layout background.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    /**
     * Written by the banner task's doInBackground and read in onPostExecute, which Android runs
     * after doInBackground has finished.
     */
    Bitmap bitmap;
    SharedPreferences.Editor editor;
    private DisplayImageOptions options;
    /**
     * True when the stored sponsordate differs from today's date, as worked out in onCreate.
     */
    private Boolean bNeedToUpdate=true;
    private LinearLayout splashlayout;
    public com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private TextView sloganTextView;
    private SharedPreferences preferences, preferencesCache;
    // runs the delayed opening of Dashboard; cleared when the splash is destroyed
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash);

        splashlayout = (LinearLayout) findViewById(R.id.splashlayout);
        preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
        preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);

        // The logout flag and both screen sizes are staged on this editor and stored together by
        // the commit below.
        this.editor = preferences.edit();
        this.editor.putInt("logout", 0);

        // Uses the pattern ddMMyyyy, so only the same calendar day matches the stored string. A
        // missing sponsordate reads as the empty default, which never matches a formatted date.
        String currentdate = new SimpleDateFormat("ddMMyyyy").format(new Date());
        Log.d("my log","currnet date : "+currentdate);
        String prefdate= preferences.getString("sponsordate", "");
        Log.d("my log", "pref date : " + prefdate);
        if(!currentdate.equalsIgnoreCase(prefdate))
        {
            bNeedToUpdate=true;
        }else {
            bNeedToUpdate=false;
        }
        //storing screen resolution
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext()
                .getSystemService(getApplicationContext().WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Stores the default display's width and height in pixels, taken from the display itself
        // rather than from displayMetrics.
        this.editor.putInt("scrwidth", wm.getDefaultDisplay().getWidth());
        this.editor.putInt("scrheight", wm.getDefaultDisplay()
                .getHeight());
        // commit writes synchronously, so the values are stored before the image loader setup and
        // the visit request run.
        this.editor.commit();

        // ImageLoader is a process-wide singleton, so it is configured only the first time any
        // screen reaches this point.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        // Caches images in memory and on disk; these options are passed to loadImageSync when the
        // banner is fetched.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)

                .build();
        // Starts the request whose reply decides whether Dashboard opens.
        LogVisit();
    }

    @Override
    protected void onDestroy() {
        // Back (or the system) ending the splash during the delay stops Dashboard from opening
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds a fixed JSON body with an APP_OPEN code, an ANDROID platform and reference 5.
     * MyAsyncTask then receives the LogVisit URL, the body and the "json" marker, along with this
     * activity.
     */
    void LogVisit() {
        String body="{\"Code\":\"APP_OPEN\"," +
                "\"Platform\":\"ANDROID\"," +
                "\"ReferenceID\":\"5\"}";
        Log.d("System out", body);
        MyAsyncTask myasync=new MyAsyncTask(SplashActivity.this);
        myasync.execute(Constants.SERVER_URL+"LogVisit",body,"json");

    }
    /**
     * Replies of two characters or fewer, such as {} or [], are ignored and the splash stays up.
     * Invalid JSON or a missing Message field is caught and only printed.
     */
    public void ResponseofLogVisis(String response)
    {
        if(response.length()>2)
        {
            try {
                JSONObject job=new JSONObject(response);
                String Message=job.getString("Message");
                // Only "Done", in any case, leads on to Dashboard, unless the splash was left before
                // the answer came. Any other message is shown as a toast and the splash stays.
                if(Message.equalsIgnoreCase("Done"))
                {
                    // keep the splash screen visible for a while before opening the dashboard
                    if(!isFinishing())
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // Runs on the main thread five seconds after a Done reply. finish
                            // removes the splash from the back stack, so pressing Back in
                            // Dashboard does not return here.
                            Intent intent = new Intent(SplashActivity.this, Dashboard.class);
                            startActivity(intent);

                            finish();
                        }
                    },5000);

                }else {

                    Toast.makeText(this,""+Message,1000).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Requests the launch image for event 21 through post_async, which receives this activity and
     * the tag string "bannre" exactly as written.
     */
    public void getBanner() {
        post_async async = new post_async(SplashActivity.this, "bannre");
        String urlRequestSplash = Constants.SERVER_URL + "GetLaunchImage?EventID=21";
        async.execute(urlRequestSplash);

    }

    /**
     * Reads LaunchImage from the first element of the reply array and treats it as a path under
     * DOWNLOAD_URL. An empty array or invalid JSON throws, is caught and printed, and the
     * background stays unchanged.
     */
    public void responseOfGetBanner(String reuslt) {
        try {
            JSONArray arr = new JSONArray(reuslt);
            JSONObject lObject = arr.getJSONObject(0);
            final String banner = lObject.getString("LaunchImage");
            Log.i("System out", "Splash Image: " + Constants.DOWNLOAD_URL + banner);
            new AsyncTask<Void, Void, Void>() {

                @Override
                protected Void doInBackground(Void... params) {
                    // loadImageSync blocks until the image is loaded, so it runs in doInBackground
                    // instead of on the main thread.
                    bitmap=imageLoader.loadImageSync(Constants.DOWNLOAD_URL+banner,options);
                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    splashlayout.setBackground(new BitmapDrawable(bitmap));

                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
