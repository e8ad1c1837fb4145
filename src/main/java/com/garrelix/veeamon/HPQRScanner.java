/*
 * Hosts a navigation drawer around a screen that at once starts SampleActivity for a result with
 * request code 100, and finishes itself when a result with that code comes back. During onCreate
 * it posts a visit record to the server through MyAsyncTask. It then builds the drawer's rows at
 * run time from the menu read through DBAdapter, and sets the login row to Login/Register or
 * Logout depending on the stored customer id. Almost every drawer choice and the action bar back
 * item start another screen and then finish this one. Login state lives in the SharedPreferences
 * file named by Constants.APP_TAG, and the event name lives in the one named by Constants.CACHE.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Serves as the click listener for the fixed drawer rows found in the layout, while each row built
 * from the database gets its own anonymous listener.
 */
public class HPQRScanner extends Activity implements View.OnClickListener {

    /**
     * Fixed drawer rows looked up in setMainLayoutData; onClick tells them apart by reference, so
     * each must hold the exact view instance returned by findViewById.
     */
    LinearLayout llHome,llAbout,llDailyAgenda,llQRScanner,llAnnouncements, llSessionScheduler, llLoginRegister, llLinked,llAttend,
            llMySchedule, llSponsors, llEventHighlights, llTwiiter,llMaps,llSpeakers,llDownloads,llHPMobility;
    /**
     * Labels of the fixed rows; ResetTextColor recolours most of them, and tvLoginRegister
     * switches between the login and logout wording.
     */
    TextView tvMySchedule, tvLoginRegister, tvEventHighlights,tvAttendevent,tvHome,tvTwitter,tvLinkedin, tvSponsors,tvAbout,tvHPMobility,tvDailyAgenda,tvQrScanner,tvSessionScheduler,tvMaps,tvSpeakers,tvAnnouncements,tvDownloads;

    /**
     * preferences holds login state under Constants.LOGIN_CUSTOMER_ID and is wiped completely on
     * logout, while preferencesCache supplies the event name and is left alone by logout.
     */
    private SharedPreferences preferences, preferencesCache;
    private DrawerLayout mDrawerLayout;
    /**
     * Created in setMainLayoutData, which onCreate calls, so onPostCreate, onConfigurationChanged
     * and onOptionsItemSelected can rely on it being set.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * mTitle starts as the activity title and is replaced whenever setTitle is called.
     */
    private CharSequence mDrawerTitle,mTitle;
    /**
     * Container for the rows built from the database; it is emptied before every rebuild.
     */
    LinearLayout slideMenu;

    /**
     * Parallel arrays indexed by menu position: entry i holds the row, icon and label built for
     * dashmenu entry i, and all three are reallocated to dashmenu's size on each build.
     */
    LinearLayout main[];
    ImageView optionImage[];
    MyTextView optionName[];
    /**
     * Loop counter kept as a field; after the loop it equals dashmenu.size(), which is why the row
     * listeners look up their entry by view id rather than by this value.
     */
    int ii;
    /**
     * Menu rows returned by db.getMenu(), each a map expected to carry a "ModuleCode" key that
     * picks the row's label and icon.
     */
    ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
    /**
     * Opened only for the duration of the getMenu call in setMainLayoutData.
     */
    private DBAdapter db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before setMainLayoutData runs its findViewById calls.
        setContentView(R.layout.qrscanner);
        // startActivityForResult returns immediately, so the rest of onCreate still builds the
        // drawer; onActivityResult closes this screen when request 100 completes.
        Intent intent= new Intent(HPQRScanner.this,com.garrelix.veeamon.SampleActivity.class);
        startActivityForResult(intent,100);
        db = new DBAdapter(this);
        slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
        // Both preference files must be loaded before setMainLayoutData, which reads
        // preferencesCache, and before the login check below.
        preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
        preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);

        LogVisit();
        Log.d("System out", "HPQRScanner Opening ");
        // Assigns tvLoginRegister, so it has to run before the label is set just below.
        setMainLayoutData();
        // A user counts as logged in when the stored customer id is non-empty; the "" default
        // makes a missing key count as logged out.
        if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
            tvLoginRegister.setText("Logout");
        } else {
            tvLoginRegister.setText("Login/Register Me");
        }

    }


    /**
     * Builds the request body by concatenating fixed literals, giving
     * {"Code":"EXTERNALPAGE_VIEW","Platform":"ANDROID","ReferenceID":"8"}; since every value is a
     * constant, no JSON escaping is needed.
     */
    void LogVisit() {
        String logVisit = "{";
        logVisit += "\"Code\":\"EXTERNALPAGE_VIEW\",";
        logVisit += "\"Platform\":\"ANDROID\",";
        logVisit += "\"ReferenceID\":\"8\"";
        logVisit += "}";
        Log.d("System out", logVisit);
        // The arguments are the endpoint URL, the request body and the literal "json", in that
        // order.
        new MyAsyncTask(HPQRScanner.this).execute(Constants.SERVER_URL + "LogVisit", logVisit, "json");
    }

    /**
     * Handles the server's reply to the visit log. Replies of two characters or fewer, such as ""
     * or "{}", are skipped. Otherwise the "Message" field is read and shown as a toast unless it
     * equals "Done" in any letter case: {"Message":"Done"} stays silent, while
     * {"Message":"Invalid"} shows "Invalid". Malformed JSON or a missing Message throws a
     * JSONException, which is caught and only printed.
     */
    public void ResponseofLogVisis(String response) {
        if (response.length() > 2) {
            try {
                JSONObject jObject = new JSONObject(response);
                String Message = jObject.getString("Message");
                if (!Message.equalsIgnoreCase("Done"))
                {
                    Toast.makeText(HPQRScanner.this,""+Message,Toast.LENGTH_SHORT ).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only the request code is checked, so a cancelled result finishes this screen just as
            // a successful one does.
            if(requestCode==100){
                finish();
            }
        }

        @Override
        public void onResume() {
            super.onResume();

        }


        /**
         * Paints every listed label grey with a normal typeface, except the QR scanner label,
         * which gets the accent colour to match the QRCODE row built in setMainLayoutData. It then
         * refreshes the login label using the same non-empty customer id rule as onCreate.
         */
        public void ResetTextColor() {

        tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
        tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
        tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
        tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
        tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
        tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
        tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
        tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
        tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
        tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
        tvEventHighlights.setTextColor(getResources().getColor(R.color.hpgray));
        tvQrScanner.setTextColor(getResources().getColor(R.color.hpcolor));
        tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
        tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));

        tvHPMobility.setTypeface(null, Typeface.NORMAL);
        tvAbout.setTypeface(null, Typeface.NORMAL);
        tvMySchedule.setTypeface(null, Typeface.NORMAL);
        tvSessionScheduler.setTypeface(null, Typeface.NORMAL);
        tvDailyAgenda.setTypeface(null, Typeface.NORMAL);
        tvMaps.setTypeface(null, Typeface.NORMAL);
        tvSpeakers.setTypeface(null, Typeface.NORMAL);
        tvAnnouncements.setTypeface(null, Typeface.NORMAL);
        tvDownloads.setTypeface(null, Typeface.NORMAL);
        tvSponsors.setTypeface(null, Typeface.NORMAL);
        tvEventHighlights.setTypeface(null, Typeface.NORMAL);
        tvTwitter.setTypeface(null, Typeface.NORMAL);
        // Typeface is reset here as well, so a bold QR scanner label goes back to normal while
        // keeping its accent colour.
        tvQrScanner.setTypeface(null, Typeface.NORMAL);
        tvAttendevent.setTypeface(null, Typeface.NORMAL);


        if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
            tvLoginRegister.setText("Logout");
        } else {
            tvLoginRegister.setText("Login/Register Me");
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores the title so the field and the action bar stay in step.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // The back item opens Dashboard and finishes this screen; after the break, the item still
        // goes to the drawer toggle, whose return value decides whether the selection counts as
        // handled.
        switch (item.getItemId()) {

            case R.id.action_back:
                Intent intent = new Intent(HPQRScanner.this, Dashboard.class);
                startActivity(intent);
                finish();
            break;

        }
        // Activate the navigation drawer toggle
        return mDrawerToggle.onOptionsItemSelected(item);
    }


    /**
     * Wires up the drawer toggle and action bar, finds the fixed rows, then rebuilds the dynamic
     * menu from the database. Each menu entry becomes a horizontal row made of an icon, a label
     * and a one-pixel separator.
     */
    public void setMainLayoutData()
    {
        // Both titles start from the activity's current title.
        mTitle = mDrawerTitle = getTitle();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // ActionBarDrawerToggle ties together the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                R.drawable.menu_icon, //nav menu toggle icon
                R.string.drawer_open, // nav drawer open - description for accessibility
                R.string.drawer_close // nav drawer close - description for accessibility
        ) {
            // Invalidating makes the framework rebuild the options menu, so the action bar items
            // can reflect whether the drawer is open or closed.
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        // Registering the toggle as the drawer listener keeps its icon state in step as the drawer
        // slides.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

        // Only API levels above 10, that is 11 and higher, get the up and home button setup.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
        }
        getActionBar().setIcon(R.drawable.hp_logo);


        getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));

        llHome = (LinearLayout)findViewById(R.id.ll_home);
        llHPMobility = (LinearLayout)findViewById(R.id.ll_hpmobility);
        llMySchedule = (LinearLayout)findViewById(R.id.ll_myschedule);
        llSessionScheduler = (LinearLayout)findViewById(R.id.ll_storelocator);
        llDailyAgenda = (LinearLayout)findViewById(R.id.ll_mycart);
        llMaps = (LinearLayout)findViewById(R.id.ll_myorders);
        llSpeakers = (LinearLayout)findViewById(R.id.ll_myaccount);
        llAnnouncements = (LinearLayout)findViewById(R.id.ll_wishlist);
        llDownloads = (LinearLayout)findViewById(R.id.ll_news);
        llSponsors = (LinearLayout)findViewById(R.id.ll_more);
        llEventHighlights = (LinearLayout)findViewById(R.id.ll_eventhighlights);
        llQRScanner = (LinearLayout)findViewById(R.id.ll_qrscanner);
        llTwiiter = (LinearLayout)findViewById(R.id.ll_twitter);
        llLinked = (LinearLayout)findViewById(R.id.ll_linkedin);
        llAbout = (LinearLayout)findViewById(R.id.ll_about);
        llLoginRegister = (LinearLayout)findViewById(R.id.ll_logout);
        llAttend = (LinearLayout)findViewById(R.id.ll_attendevent);


        tvHPMobility = (TextView)findViewById(R.id.tv_hpmobility);
        // Shows the cached event name, or stays blank if nothing has been cached under
        // Constants.EventName.
        tvHPMobility.setText(preferencesCache.getString(Constants.EventName, ""));

        tvAbout = (TextView)findViewById(R.id.tv_about);
        tvMySchedule = (TextView)findViewById(R.id.tv_myschedule);
        tvSessionScheduler = (TextView)findViewById(R.id.tv_storelocator);
        tvDailyAgenda = (TextView)findViewById(R.id.tv_mycart);
        tvMaps = (TextView)findViewById(R.id.tv_myorders);
        tvSpeakers = (TextView)findViewById(R.id.tv_myaccount);
        tvAnnouncements = (TextView)findViewById(R.id.tv_wishlist);
        tvDownloads = (TextView)findViewById(R.id.tv_news);
        tvSponsors = (TextView)findViewById(R.id.tv_more);
        tvEventHighlights = (TextView)findViewById(R.id.tv_eventhighlights);
        tvQrScanner = (TextView)findViewById(R.id.tv_qrscanner);
        tvTwitter = (TextView)findViewById(R.id.tv_twitter);
        tvAttendevent = (TextView)findViewById(R.id.tv_attendevent);
        tvLoginRegister = (TextView)findViewById(R.id.tv_logout);
        tvLinkedin = (TextView)findViewById(R.id.tv_linkedin);

        // These three rows get this activity as their click listener here, so onClick receives
        // clicks from them.
        llHome.setOnClickListener(this);
        llHPMobility.setOnClickListener(this);
        llLoginRegister.setOnClickListener(this);

        // Removing old children first stops repeated builds from stacking duplicate rows.
        if(slideMenu.getChildCount()>0){
            slideMenu.removeAllViews();
        }

        dashmenu.clear();
        // The database is opened just long enough to read the menu; the returned list replaces the
        // one cleared above.
        db.open();
        dashmenu = db.getMenu();
        db.close();

        // An empty menu gives zero-length arrays and no rows, leaving the drawer list empty.
        main = new LinearLayout[dashmenu.size()];
        optionImage = new ImageView[dashmenu.size()];
        optionName = new MyTextView[dashmenu.size()];

        // Builds one row per menu entry in database order, adding a separator after each one.
        for (ii = 0; ii < dashmenu.size(); ii++) {

            main[ii] = new LinearLayout(HPQRScanner.this);
            optionImage[ii] = new ImageView(HPQRScanner.this);
            optionName[ii] = new MyTextView(HPQRScanner.this);

            // The row and its label both get the loop index as id, so the click handler can map
            // v.getId() back to optionName; for example, the third row has id 2 and reads
            // optionName[2].
            main[ii].setId(ii);
            main[ii].setOrientation(LinearLayout.HORIZONTAL);
            main[ii].setGravity(Gravity.CENTER_VERTICAL);

            optionImage[ii].setPadding(5, 5, 5, 5);

            // Zero width with weight 1 makes the label fill whatever width is left after the icon.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            optionName[ii].setLayoutParams(params);
            optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
            optionName[ii].setPadding(5, 0, 0, 0);
            optionName[ii].setId(ii);
            optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
            optionName[ii].setTextSize(12.0f);


            Log.d("System out", "In loop"+dashmenu.get(ii).get("ModuleCode"));
            // ModuleCode is matched ignoring case against a fixed set of codes; a code outside
            // that set leaves the row with no text and no icon.
            if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) {
                optionName[ii].setText(getResources().getString(R.string.myschedule));
                optionImage[ii].setImageResource(R.drawable.schedule);
            } else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION")) {
                optionName[ii].setText(getResources().getString(R.string.sessionschedule));
                optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
            } else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA")) {
                optionName[ii].setText(getResources().getString(R.string.dailyagenda));
                optionImage[ii].setImageResource(R.drawable.daily_agenda);
            } else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS")) {
                optionName[ii].setText(getResources().getString(R.string.maps));
                optionImage[ii].setImageResource(R.drawable.maps);
            } else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS")) {
                optionName[ii].setText(getResources().getString(R.string.speakers));
                optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);
            }else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")) {
                optionName[ii].setText(getResources().getString(R.string.attendevent));
                optionImage[ii].setImageResource(R.drawable.attend_the_event);
            }else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")) {
                optionName[ii].setText(getResources().getString(R.string.announcements));
                optionImage[ii].setImageResource(R.drawable.announcement);
            }else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")) {
                optionName[ii].setText(getResources().getString(R.string.downloads));
                optionImage[ii].setImageResource(R.drawable.download);
            }else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPONSORS")) {
                optionName[ii].setText(getResources().getString(R.string.sponsors));
                optionImage[ii].setImageResource(R.drawable.sponsors);
            }else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("UPDATES")) {
                optionName[ii].setText(getResources().getString(R.string.eventhighlights));
                optionImage[ii].setImageResource(R.drawable.event);
            }else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("TWITTER")) {
                optionName[ii].setText(getResources().getString(R.string.twitter));
                optionImage[ii].setImageResource(R.drawable.twitter);
            }else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ABOUT")) {
                optionName[ii].setText(getResources().getString(R.string.about));
                optionImage[ii].setImageResource(R.drawable.about_unselected);
            } else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("QRCODE")) {
                optionName[ii].setText(getResources().getString(R.string.qrscanner));
                optionImage[ii].setImageResource(R.drawable.qr_scanner);
                // The QRCODE row keeps the accent colour instead of grey.
                optionName[ii].setTextColor(getResources().getColor(R.color.hpcolor));
            }

            // Routes a click by comparing the row's label text, ignoring case, with the same
            // string resources used to set it. The tapped row's id is its index, which selects the
            // label. Every branch starts another screen and finishes this one.
            main[ii].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule))) {
                        // My schedule needs a non-empty customer id; without one the user is sent
                        // to LoginActivity instead.
                        if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
                            Intent intent = new Intent(HPQRScanner.this, MySessionSchedular.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // Set before opening LoginActivity on the My schedule path, unlike the
                            // plain login path in onClick, which leaves it untouched.
                            Constants.IS_FROM_MYSCHEDULE = true;
                            Intent intent = new Intent(HPQRScanner.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule))) {
                        Intent intent = new Intent(HPQRScanner.this, SessionSchedular.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
                        Intent intent = new Intent(HPQRScanner.this, DailyAgenda.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps))) {
                        Intent intent = new Intent(HPQRScanner.this, Maps.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers))) {
                        Intent intent = new Intent(HPQRScanner.this, Speakers.class);
                        startActivity(intent);
                        finish();
                    }else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
                        Intent intent = new Intent(HPQRScanner.this, AttendEvent.class);
                        startActivity(intent);
                        finish();
                    }else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements))) {
                        Intent intent = new Intent(HPQRScanner.this, Announcement.class);
                        startActivity(intent);
                        finish();
                    }else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads))) {
                        Intent intent = new Intent(HPQRScanner.this, Downloads.class);
                        startActivity(intent);
                        finish();
                    }else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
                        Intent intent = new Intent(HPQRScanner.this, Sponsor.class);
                        startActivity(intent);
                        finish();
                    }else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
                        Intent intent = new Intent(HPQRScanner.this, EventHighlights.class);
                        startActivity(intent);
                        finish();
                    }else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter))) {
                        Intent intent = new Intent(HPQRScanner.this, WebViewFragment.class);
                        startActivity(intent);
                        finish();
                    }else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about))) {
                        Intent intent = new Intent(HPQRScanner.this, About.class);
                        startActivity(intent);
                        finish();
                    } else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {
                        // Choosing the QR scanner row starts a fresh instance of this class, whose
                        // onCreate launches SampleActivity again, and finishes the current
                        // instance.
                        Intent intent = new Intent(HPQRScanner.this, HPQRScanner.class);
                        startActivity(intent);
                        finish();
                    }

                }
            });
            // The icon is added before the label, so the icon sits on the left.
            main[ii].addView(optionImage[ii]);
            main[ii].addView(optionName[ii]);
            slideMenu.addView(main[ii]);

            // Thin separator line below each menu entry
            View v = new View(HPQRScanner.this);
            // Full width, one pixel high and weight 0, so the separator adds no extra height to
            // the row above it.
            LinearLayout.LayoutParams prms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0);
            v.setLayoutParams(prms);
            v.setBackgroundColor(Color.LTGRAY);
            slideMenu.addView(v);
        }


    }



    /**
     * Finds the clicked fixed row by reference, and the first matching branch wins. Most branches
     * open the matching screen and finish this one; the login row and the QR scanner row stay on
     * this screen.
     */
    @Override
    public void onClick(View v) {
        if (v == llHome) {
            Intent intent = new Intent(HPQRScanner.this, Dashboard.class);
            startActivity(intent);
            finish();
        }  else if (v == llMaps) {
            Intent intent = new Intent(HPQRScanner.this, Maps.class);
            startActivity(intent);
            finish();
        }else if (v == llAbout) {
            Intent intent = new Intent(HPQRScanner.this, About.class);
            startActivity(intent);
            finish();
        }else if (v == llDownloads) {
            Intent intent = new Intent(HPQRScanner.this, Downloads.class);
            startActivity(intent);
            finish();
        } else if (v == llHPMobility) {
            Intent intent = new Intent(HPQRScanner.this, Dashboard.class);
            startActivity(intent);
            finish();
        } else if (v == llAnnouncements) {
            Intent intent = new Intent(HPQRScanner.this, Announcement.class);
            startActivity(intent);
            finish();
        } else if (v == llDailyAgenda) {
            Intent intent = new Intent(HPQRScanner.this, DailyAgenda.class);
            startActivity(intent);
            finish();
        } else if (v == llLoginRegister) {
            // When logged in, clicking logs the user out: editor.clear() wipes the whole APP_TAG
            // preferences file, not just the customer id, and commit() writes it to disk before
            // the label changes. The screen then stays open with the drawer closed. When logged
            // out, the click opens LoginActivity and finishes this screen.
            if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
                Toast.makeText(HPQRScanner.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                tvLoginRegister.setText("Login/Register Me");
                mDrawerLayout.closeDrawers();
            } else {
                Intent intent = new Intent(HPQRScanner.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (v == llSpeakers) {
            Intent intent = new Intent(HPQRScanner.this, Speakers.class);
            startActivity(intent);
            finish();
        } else if (v == llSponsors) {
            Intent intent = new Intent(HPQRScanner.this, Sponsor.class);
            startActivity(intent);
            finish();
        } else if (v == llEventHighlights) {
            Intent intent = new Intent(HPQRScanner.this, EventHighlights.class);
            startActivity(intent);
            finish();
        } else if(v==llQRScanner){
            // This screen is already the QR scanner, so the row only closes the drawer.
            mDrawerLayout.closeDrawers();
        } else if(v==llTwiiter){
            Intent intent = new Intent(HPQRScanner.this, WebViewFragment.class);
            startActivity(intent);
            finish();
        } else if(v==llAbout){
            Intent intent = new Intent(HPQRScanner.this, About.class);
            startActivity(intent);
            finish();
        } else if (v == llMySchedule) {
            // Uses the same non-empty customer id rule as the dynamic My schedule row, including
            // setting Constants.IS_FROM_MYSCHEDULE before the login screen opens.
            if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
                Intent intent = new Intent(HPQRScanner.this, MySessionSchedular.class);
                startActivity(intent);
                finish();
            } else {
                Constants.IS_FROM_MYSCHEDULE = true;
                Intent intent = new Intent(HPQRScanner.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (v == llSessionScheduler) {
            Intent intent = new Intent(HPQRScanner.this, SessionSchedular.class);
            startActivity(intent);
            finish();
        } else if(v==llAttend){
            Intent intent = new Intent(HPQRScanner.this, AttendEvent.class);
            startActivity(intent);
            finish();
        }else if (v == llTwiiter) {
            Intent intent = new Intent(HPQRScanner.this, WebViewFragment.class);
            startActivity(intent);
            finish();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Calls Utility.executeLogcat every time the activity stops, including after the finish()
        // calls above.
        Utility.executeLogcat();
    }
}
