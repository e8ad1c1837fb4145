/*
 * Shows one speaker's details: a header with the name, job and photo taken from the intent extra
 * "speakerdata", then two tabs, Sessions and Bio, that share one content area. The session data
 * comes from a GetSpeakerDetail request, or from the reply text kept in the Constants.CACHE
 * preferences under "Speaker" plus the speaker ID. responseOfGetSpeakersSessions caches the reply,
 * parses it into sessionList and speakerData, and calls setUI, which draws whichever tab
 * selectedTab names. setMainLayoutData builds the drawer and its menu rows from
 * DBAdapter.getMenu(). It must run in onCreate before tvLoginRegister is used and before
 * onPostCreate calls mDrawerToggle. Most drawer taps start another screen and finish this one.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Session;
import com.garrelix.hpevent.data.SessionSpeakers;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakerDetail extends Activity implements View.OnClickListener {
	private TextView session, bio;
	LinearLayout slideMenu;
	
	/**
	 * Cache key for this speaker's reply, "Speaker" plus the speaker ID. It is set in onCreate and
	 * used both to write the cache and to read it back on a Sessions tap.
	 */
	private String speakerDetail;
	
	/**
	 * Starts as the object from the intent. Each entry of a later reply's "SpeakerDetail" array
	 * replaces it, and the Bio tab shows the current value.
	 */
	private SessionSpeakers speakerData;
	private LinearLayout sessionlayout, biolayout;
	private ListView listview;
	private ScrollView scrollview;
	/**
	 * Rebuilt on every setUI call on the Sessions tab, so it always wraps the current sessionList.
	 */
	private StandardArrayAdapter arrayAdapter;
	int menuIndex;
	private SharedPreferences preferencesCache;
	
	/** 1 = sessions tab selected. 2 = bio tab selected **/
	private int selectedTab = 1;
	
	/**
	 * Stays null until the first non-empty reply is parsed. Each parsed reply gets a fresh list.
	 */
	private ArrayList<Session> sessionList;
	/**
	 * Opened from the Constants.APP_TAG file. A non-empty LOGIN_CUSTOMER_ID in it is how this
	 * screen decides that a user is logged in.
	 */
	private SharedPreferences preferences;
	
	/**
	 * Opens the same Constants.CACHE file as preferencesCache. This handle and editorCache do the
	 * actual cache reads and writes.
	 */
	SharedPreferences prefCache;
	SharedPreferences.Editor  editorCache;
	LinearLayout llHome, llHPMobility, llMaps, llDailyAgenda, llSessionScheduler,
	llSpeakers, llEventHighlights, llQRScanner, llTwiiter, llLinked,
	llAnnouncements, llDownloads, llAbout, llLoginRegister, llMySchedule,llSponsors,
	llAttend;
	
	/**
	 * Parallel arrays with one slot per menu row. A row's index is also its view id, and the row
	 * click listener uses that id to find the label.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;
	
	TextView tvHome, tvHPMobility, tvMaps, tvDailyAgenda, tvSessionScheduler,
	tvSpeakers, tvEventHighlights, tvQrScanner, tvTwitter, tvLinkedin,
	tvAnnouncements, tvDownloads, tvAbout, tvLoginRegister, tvMySchedule,tvSponsors,
	tvAttendevent;
	
	/**
	 * Holds menu rows from the database. Each row is a map read by the keys "ModuleCode" (picks
	 * the icon) and "ModuleName" (the label text).
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String,String>>();
	private DBAdapter db;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speakerdetail);
		
		Log.d("System out", "SpeakerDetail Opening ");
		// retrieving speaker details from extras
		this.speakerData = (SessionSpeakers) getIntent().getSerializableExtra("speakerdata");
		// preferences holds the login state, and the two cache handles opened below both point at
		// the Constants.CACHE file.
		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		
		getActionBar().setTitle("Speaker Details");
		prefCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		editorCache = prefCache.edit();
		db = new DBAdapter(this);
		
				
		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
		
		
		sessionlayout = (LinearLayout) findViewById(R.id.sessionlayout);
		 biolayout = (LinearLayout) findViewById(R.id.biolayout);
		session = (TextView) findViewById(R.id.session);
		bio = (TextView) findViewById(R.id.bio);
		this.listview = (ListView) findViewById(R.id.listview);
		scrollview = (ScrollView) findViewById(R.id.scrollview);
		
		// The Sessions listener is on its layout, but the Bio listener is on the TextView itself.
		// onClick compares the clicked view with these exact objects.
		sessionlayout.setOnClickListener(this);
		bio.setOnClickListener(this);
		
		TextView name = (TextView) findViewById(R.id.name);
		TextView jobtitle = (TextView) findViewById(R.id.jobtitle);
		TextView jobname = (TextView) findViewById(R.id.jobname);
		ImageView speakerimg = (ImageView) findViewById(R.id.speakerimg);
		// speakerData comes from getSerializableExtra with no null check, so this screen needs the
		// "speakerdata" extra to open.
		name.setText(speakerData.getFirstName() + " " + speakerData.getLastName());
		jobname.setText(speakerData.getJobName());
		jobtitle.setText(speakerData.getJobTitle());
		
		ImageLoader imageLoader = new ImageLoader(this); 
		imageLoader.DisplayImage(Constants.DOWNLOAD_URL 
				+ speakerData.getSpeakerImage(), speakerimg); 
		
		// Cache Data
		prefCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		editorCache = prefCache.edit();
		
		// The key is built once, before the first request, so the same key is used for writing and
		// reading this speaker's cache.
		this.speakerDetail = "Speaker" + speakerData.getSpeakerID();
		
		// A request is sent every time the screen opens, whether or not a cached reply exists.
		// Only a Sessions tap checks the cache first.
		getSpeakerSession();
		// Must run before the login label below, because setMainLayoutData is where
		// tvLoginRegister is looked up.
		setMainLayoutData();
		// check whether the user is already logged-in or not
		if ((preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null) && (!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))) {
			// Any non-empty stored customer ID shows Logout; an empty or missing one shows the
			// login prompt.
			tvLoginRegister.setText("Logout");
		} else {
			tvLoginRegister.setText("Login/Register Me");
		}
		
	}
	
	// get session details of the speaker
			public void getSpeakerSession() {
				// The URL carries the speaker ID and the stored customer ID, or "0" when none is
				// stored. The server reply comes back as the text that
				// responseOfGetSpeakersSessions parses.
				post_async async = new post_async(this);
				async.execute(Constants.SERVER_URL+"GetSpeakerDetail?EventID=21&SpeakerID="
						+ speakerData.getSpeakerID() + "&UserID=" + preferences.getString(Constants.LOGIN_CUSTOMER_ID, "0"));
			}
			
			// session details of the speaker response handling
			public void responseOfGetSpeakersSessions(String jsonString) {
				try {
					// An empty reply only shows a toast. The cache, sessionList and the screen
					// stay as they were.
					if (jsonString.length() > 0) {
						// The raw text is stored before parsing. A reply that later fails to parse
						// is still cached, and a Sessions tap will parse that cached text again.
						editorCache.putString(speakerDetail, jsonString);
						editorCache.commit();
						JSONObject jsonobj = new JSONObject(jsonString);
						
						/** Session Details Parse Started **/
						JSONArray sessionarray = jsonobj.getJSONArray("SpeakerSessions");
						// The list is created for every reply, so an empty array leaves an empty
						// list for setUI.
						sessionList= new ArrayList<Session>();
						
						// Every field is required: a missing key or a non-integer "isScheduled"
						// throws a JSONException. The catch below then stops parsing, so setUI is
						// not called for that reply.
						for (int i = 0; i < sessionarray.length(); i++) {
							JSONObject sessionDetail = sessionarray.getJSONObject(i);
							Session sessionsObj = new Session();
							sessionsObj.setSessionID(sessionDetail.getString("SessionID"));
							sessionsObj.setSessionName(sessionDetail.getString("SessionName"));
							sessionsObj.setSessionDate(sessionDetail.getString("SessionDate"));
							sessionsObj.setStartTime(sessionDetail.getString("StartTime"));
							sessionsObj.setEndTime(sessionDetail.getString("EndTime"));
							sessionsObj.setLocation(sessionDetail.getString("Location"));
							sessionsObj.setIsScheduledInt(sessionDetail.getInt("isScheduled"));
							
							sessionList.add(sessionsObj);
						}
						/** Session Detail Parse Ended **/
						
						JSONArray speakerarray = jsonobj.getJSONArray("SpeakerDetail");
						// Each element replaces speakerData, so with several elements the last one
						// wins. An empty array keeps the speaker object from the intent.
						for (int i = 0; i < speakerarray.length(); i++) {
							JSONObject objJSON = speakerarray.getJSONObject(i);
							speakerData = (SessionSpeakers)new JSONHandler().parse(objJSON.toString(), SessionSpeakers.class, "com.garrelix.hpevent.data");
						
						}
						// setUI draws whichever tab is selected at the moment the reply is
						// handled. A reply that arrives while Bio is showing redraws the bio text
						// from the new speakerData.
						setUI();
					} else {
						Toast.makeText(SpeakerDetail.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					// String.valueOf avoids a null log message when the exception carries no
					// message. All failures stop here and none reach the user.
					Log.d("System out", String.valueOf(e.getMessage()));
					e.printStackTrace();
				}
			}
			
			public void setUI() {
				// Sessions tab: the bio scroll view is hidden. The list is shown and given a new
				// adapter only when there is at least one session; with zero sessions the list's
				// visibility is left as it was.
				if (selectedTab == 1) {
					scrollview.setVisibility(View.GONE);
					if (sessionList.size() > 0) {
						listview.setVisibility(View.VISIBLE);
						arrayAdapter = new StandardArrayAdapter(this, R.layout.sectionlist_cell, sessionList);
						listview.setAdapter(arrayAdapter);
					}
				} else if (selectedTab == 2) {
					// Bio tab: a fresh bio layout is inflated each time. removeAllViews comes
					// first because a ScrollView accepts only one direct child, and adding a
					// second one throws IllegalStateException.
					listview.setVisibility(View.GONE);
					scrollview.setVisibility(View.VISIBLE);
					View childView = getLayoutInflater().inflate(R.layout.eventhighlightinfo, null);
					scrollview.removeAllViews();
					scrollview.addView(childView);
					
					TextView descr = (TextView) childView.findViewById(R.id.descr);
					descr.setText(speakerData.getAboutSpeaker());
				}
			}
			
			/**
			 * Replaces the speaker whose bio is shown. The new value appears only on the next
			 * setUI call on the Bio tab.
			 */
			public void setSpeakerData(SessionSpeakers speakerData) {
				this.speakerData = speakerData;
			}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu show. The drawer toggle calls
		// invalidateOptionsMenu, which runs this again whenever the drawer opens or closes.
		return true;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View v) {
		// Sessions tab tap: the colors and icons of the two tabs are swapped, then data is loaded.
		// An empty cached value and "[]" both count as nothing cached and trigger a new request.
		if (v == sessionlayout) {
			selectedTab = 1;
			biolayout.setBackgroundColor(android.graphics.Color.WHITE);
			sessionlayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
			bio.setTextColor(getResources().getColor(R.color.hpgray));
			session.setTextColor(getResources().getColor(R.color.white));
			bio.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.speakers_details_bio_unselected), null, null, null);
			session.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.speakers_details_session_selected), null, null, null);
			
			try {
					// use the cached response if present, otherwise request it
					if (!prefCache.getString(speakerDetail, "").equalsIgnoreCase("") && !prefCache.getString(speakerDetail, "").equalsIgnoreCase("[]")) {
						responseOfGetSpeakersSessions(prefCache.getString(speakerDetail, ""));
					} else {
						getSpeakerSession();
					}
			} catch (Exception ex) {
				Log.d("System out", String.valueOf(ex.getMessage()));
				ex.printStackTrace();
			}
		} else if (v == bio) {
			// The Bio tab needs no request; it redraws at once from the speakerData already in
			// memory.
			selectedTab = 2;
			sessionlayout.setBackgroundColor(android.graphics.Color.WHITE);
			biolayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
			session.setTextColor(getResources().getColor(R.color.hpgray));
			bio.setTextColor(getResources().getColor(R.color.white));
			bio.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.speakers_details_bio_selected), null, null, null);
			session.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.speakers_details_session_unselected), null, null, null);
			
			setUI();
		}else if (v == llHome) {
			
			
			// In the code shown, only llHome, llHPMobility and llLoginRegister are registered with
			// this listener. The dynamic menu rows have their own listener. Each target is started
			// and this screen is finished, so Back does not return here.
			Intent intent = new Intent(SpeakerDetail.this, Dashboard.class);
			startActivity(intent);
			finish();
			
		} else if (v == llMaps) {
			Intent intent = new Intent(SpeakerDetail.this, Maps.class);
			startActivity(intent);
			finish();
		} else if (v == llAbout) {
			Intent intent = new Intent(SpeakerDetail.this,About.class);
			startActivity(intent);
			finish();
		} else if (v== llDownloads) {
			Intent intent = new Intent(SpeakerDetail.this,Downloads.class);
			startActivity(intent);
			finish();
		} else if (v == llHPMobility) {
			Intent intent = new Intent(SpeakerDetail.this, Dashboard.class);
			startActivity(intent);
			finish();
		} else if (v == llAnnouncements) {
			Intent intent = new Intent(SpeakerDetail.this, Announcement.class);
			startActivity(intent);
			finish();
		} else if (v == llDailyAgenda) {
			Intent intent = new Intent(SpeakerDetail.this, DailyAgenda.class);
			startActivity(intent);
			finish();
		} else if (v == llLoginRegister) {
			// Logout clears every key in the APP_TAG preferences, not just the customer ID. The
			// Constants.CACHE file with cached replies is left intact, and the user stays on this
			// screen with the drawer closed.
			if ((preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null) && (!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))) {
				Toast.makeText(SpeakerDetail.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			} else {
				Intent intent = new Intent(SpeakerDetail.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (v == llSpeakers) {
			Intent intent = new Intent(SpeakerDetail.this, Speakers.class);
			startActivity(intent);
			finish();
		} else if (v == llSponsors) {
			// Sponsors only closes the drawer here; the dynamic menu's Sponsors row opens the
			// Sponsor screen instead.
			mDrawerLayout.closeDrawers();
		} else if (v == llEventHighlights) {
			Intent intent = new Intent(SpeakerDetail.this, EventHighlights.class);
			startActivity(intent);
			finish();
		} else if (v == llQRScanner) {
			Intent intent = new Intent(SpeakerDetail.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		} else if (v == llTwiiter) {
			Intent intent = new Intent(SpeakerDetail.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		} else if (v == llAbout) {
			Intent intent = new Intent(SpeakerDetail.this, About.class);
			startActivity(intent);
			finish();
		} else if (v == llMySchedule) {
			if ((preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null) && (!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))) {
				Intent intent = new Intent(SpeakerDetail.this, MySessionSchedular.class);
				startActivity(intent);
				finish();
			} else {
				// Sets the static Constants.IS_FROM_MYSCHEDULE flag, which the whole process
				// shares, before sending a logged-out user to LoginActivity.
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent intent = new Intent(SpeakerDetail.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (v == llSessionScheduler) {
			Intent intent = new Intent(SpeakerDetail.this, SessionSchedular.class);
			startActivity(intent);
			finish();
		} else if (v == llAttend) {
			Intent intent = new Intent(SpeakerDetail.this, AttendEvent.class);
			startActivity(intent);
			finish();
		} else if (v == llTwiiter) {
			Intent intent = new Intent(SpeakerDetail.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
	}
	
	
	// reset text colors and typefaces of the menu labels
		public void ResetTextColor() {		 
			// Every drawer label is set to gray and normal weight except Speakers, which gets the
			// highlight color and bold. The login label text is then refreshed from the stored
			// customer ID.
			tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
			tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
			tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
			tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
			tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
			tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
			tvSpeakers.setTextColor(getResources().getColor(R.color.hpcolor));
			tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
			tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
			tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
			tvEventHighlights.setTextColor(getResources().getColor(R.color.hpgray));
			tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));		
			tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));	
			tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));
			
			tvHPMobility.setTypeface(null, Typeface.NORMAL);
			tvAbout.setTypeface(null, Typeface.NORMAL);
			tvMySchedule.setTypeface(null, Typeface.NORMAL);
			tvSessionScheduler.setTypeface(null, Typeface.NORMAL);
			tvDailyAgenda.setTypeface(null, Typeface.NORMAL);
			tvMaps.setTypeface(null, Typeface.NORMAL);
			tvSpeakers.setTypeface(null, Typeface.BOLD);
			tvAnnouncements.setTypeface(null, Typeface.NORMAL);
			tvDownloads.setTypeface(null, Typeface.NORMAL);
			tvSponsors.setTypeface(null, Typeface.NORMAL);
			tvEventHighlights.setTypeface(null, Typeface.NORMAL);
			tvTwitter.setTypeface(null, Typeface.NORMAL);
			tvQrScanner.setTypeface(null, Typeface.NORMAL);
			tvAttendevent.setTypeface(null, Typeface.NORMAL);
			
			if ((preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null) && (!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))) {
				tvLoginRegister.setText("Logout");
			} else {
				tvLoginRegister.setText("Login/Register Me");
			}
		}
	
	@Override
	public void setTitle(CharSequence title) {
		// The title is kept in mTitle as well as set on the action bar.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// syncState needs mDrawerToggle, which setMainLayoutData creates during onCreate. It runs
		// after state is restored so the toggle icon matches whether the drawer is open.
		mDrawerToggle.syncState();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarding the change lets the toggle reload its resources for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		
		// handle item selection
		
		switch (item.getItemId()) {
			case R.id.action_back:
				// The back action finishes the screen. The item is still passed to the toggle,
				// whose return value becomes the result, so home-icon taps open and close the
				// drawer.
				finish();
				break;
			default:
				break;
		}
		return mDrawerToggle.onOptionsItemSelected(item);
	
	}
	
	public void setMainLayoutData() {
		// mTitle and mDrawerTitle both start as the activity's current title.
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		
		// Opening or closing the drawer invalidates the options menu, so onCreateOptionsMenu
		// builds it again.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu_icon, R.string.drawer_open, R.string.drawer_close) { 
			
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();
			}
			
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};
		
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// The home-as-up and home-button calls run only above GINGERBREAD_MR1, that is API 11 and
		// later.
		if (android.os. Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
	        getActionBar().setDisplayHomeAsUpEnabled(true);
	        getActionBar().setHomeButtonEnabled(true);
		}
			
		getActionBar().setIcon(R.drawable.hp_logo);
		
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		
		// Field names and resource ids do not always match, for example llSessionScheduler is
		// bound to ll_storelocator. These pairings decide which drawer row reaches which branch of
		// onClick.
		llHome = (LinearLayout) findViewById(R.id.ll_home);
		llHPMobility = (LinearLayout) findViewById(R.id.ll_hpmobility);
		llMySchedule = (LinearLayout) findViewById(R.id.ll_myschedule);
		llSessionScheduler = (LinearLayout) findViewById(R.id.ll_storelocator);
		llDailyAgenda = (LinearLayout) findViewById(R.id.ll_mycart);
		llMaps = (LinearLayout) findViewById(R.id.ll_myorders);
		llSpeakers = (LinearLayout) findViewById(R.id.ll_myaccount);
		llAnnouncements = (LinearLayout) findViewById(R.id.ll_wishlist);
		llDownloads = (LinearLayout) findViewById(R.id.ll_news);
		llSponsors = (LinearLayout) findViewById(R.id.ll_more);
		llEventHighlights = (LinearLayout) findViewById(R.id.ll_eventhighlights);
		llQRScanner = (LinearLayout) findViewById(R.id.ll_qrscanner);
		llTwiiter = (LinearLayout) findViewById(R.id.ll_twitter);
		llLinked = (LinearLayout) findViewById(R.id.ll_linkedin);
		llAbout = (LinearLayout) findViewById(R.id.ll_about);
		llLoginRegister = (LinearLayout) findViewById(R.id.ll_logout);
		llAttend = (LinearLayout) findViewById(R.id.ll_attendevent);
		
		
		tvHPMobility = (TextView) findViewById(R.id.tv_hpmobility);
		tvAbout = (TextView) findViewById(R.id.tv_about);
		tvMySchedule = (TextView) findViewById(R.id.tv_myschedule);
		tvSessionScheduler = (TextView) findViewById(R.id.tv_storelocator);
		tvDailyAgenda = (TextView) findViewById(R.id.tv_mycart);
		tvMaps = (TextView) findViewById(R.id.tv_myorders);
		tvSpeakers = (TextView) findViewById(R.id.tv_myaccount);
		tvAnnouncements = (TextView) findViewById(R.id.tv_wishlist);
		tvDownloads = (TextView) findViewById(R.id.tv_news);
		tvSponsors = (TextView) findViewById(R.id.tv_more);
		tvEventHighlights = (TextView) findViewById(R.id.tv_eventhighlights);
		tvQrScanner = (TextView) findViewById(R.id.tv_qrscanner);
		tvTwitter = (TextView) findViewById(R.id.tv_twitter);
		tvAttendevent = (TextView) findViewById(R.id.tv_attendevent);
		tvLoginRegister = (TextView) findViewById(R.id.tv_logout);
		tvLinkedin = (TextView) findViewById(R.id.tv_linkedin);
		
		// Only these three static rows get this activity as their click listener.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		
		/** Below code is written for dashboard menu For Dynamic Data **/
		if (slideMenu.getChildCount() > 0) 
			slideMenu.removeAllViews();
		
			// The old rows are dropped and replaced by whatever getMenu returns. The database is
			// opened only for this read.
			dashmenu.clear();
			db.open();
			dashmenu = db.getMenu();
			db.close();
			
			
			// All three arrays are sized to the number of menu rows, so an index is valid in every
			// array.
			main = new LinearLayout[dashmenu.size()];
			optionImage = new ImageView[dashmenu.size()];
			optionName = new MyTextView[dashmenu.size()];
			
			// menuIndex is a field, not a local variable. After the loop it equals the row count,
			// which is why the row listener reads v.getId() rather than menuIndex.
			for (menuIndex = 0; menuIndex < dashmenu.size(); menuIndex++) {
			
				main[menuIndex] = new LinearLayout(this);
				optionImage[menuIndex] = new ImageView(this);
				optionName[menuIndex] = new MyTextView(this);
				
				// The row id equals its index, and that id is what the click listener uses to pick
				// the matching label from optionName.
				main[menuIndex].setId(menuIndex);
				main[menuIndex]
						.setOrientation(LinearLayout.HORIZONTAL);
				main[menuIndex].setGravity(Gravity.CENTER_VERTICAL);
				optionImage[menuIndex].setPadding(5, 5, 5, 5);
				// Zero width with weight 1 makes the label fill whatever width the icon leaves.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
				optionName[menuIndex].setLayoutParams(params);
				optionName[menuIndex].setGravity(Gravity.CENTER_VERTICAL);
				optionName[menuIndex].setPadding(5, 0, 0, 0);
				optionName[menuIndex].setId(menuIndex);
				optionName[menuIndex].setTextColor(getResources().getColor(
						R.color.hpgray));
				optionName[menuIndex].setTextSize(12);
				Log.d("System out", "In loop"
						+ dashmenu.get(menuIndex).get("ModuleCode"));
				// The icon is chosen by ModuleCode, compared without regard to case. A code not
				// listed here leaves the image empty, and a row with no ModuleCode throws on
				// equalsIgnoreCase.
				if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) {
					optionImage[menuIndex].setImageResource(R.drawable.schedule);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("SESSION")) {
					optionImage[menuIndex].setImageResource(R.drawable.speakers_details_session_unselected);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("AGENDA")) {
					optionImage[menuIndex].setImageResource(R.drawable.daily_agenda);;
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("MAPS")) {
					optionImage[menuIndex].setImageResource(R.drawable.maps);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("SPEAKERS")) {
					optionImage[menuIndex].setImageResource(R.drawable.speakers_details_bio_unselected);
					// The Speakers entry alone gets the highlight text color.
					optionName[menuIndex].setTextColor(getResources().getColor(R.color.hpcolor));
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")) {
					optionImage[menuIndex].setImageResource(R.drawable.attend_the_event);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")) {
					optionImage[menuIndex].setImageResource(R.drawable.announcement);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")) {
					optionImage[menuIndex].setImageResource(R.drawable.download);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("SPONSORS")) {
					optionImage[menuIndex].setImageResource(R.drawable.sponsors);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("UPDATES")) {
					optionImage[menuIndex].setImageResource(R.drawable.event);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("TWITTER")) {
					optionImage[menuIndex].setImageResource(R.drawable.twitter);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("ABOUT")) {
					optionImage[menuIndex].setImageResource(R.drawable.about_unselected);
				} else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("QRCODE")) {
					optionImage[menuIndex].setImageResource(R.drawable.qr_scanner);
				}
				
				// The row's label text, not its ModuleCode, is what the click listener below
				// compares with string resources.
				optionName[menuIndex].setText(dashmenu.get(menuIndex).get("ModuleName"));
				
				main[menuIndex].setOnClickListener(new View.OnClickListener() {
					
					@SuppressWarnings("deprecation")
					@Override
					public void onClick(View v) {
						// A row is sent to its screen by comparing its label with string
						// resources, ignoring case. A label that matches none of them makes the
						// tap do nothing.
						if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.myschedule))) {
							// My Schedule needs a stored customer ID. Without one the user goes to
							// login with the static My Schedule flag set.
							if ((preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null) && (!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))) {
								Intent intent = new Intent(SpeakerDetail.this, MySessionSchedular.class);
								startActivity(intent);
								finish();
							} else {
								Constants.IS_FROM_MYSCHEDULE = true;
								Intent intent = new Intent(SpeakerDetail.this, LoginActivity.class);
								startActivity(intent);
								finish();
							}
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.sessionschedule))) {
							Intent intent = new Intent(SpeakerDetail.this, SessionSchedular.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
							Intent intent = new Intent(SpeakerDetail.this, DailyAgenda.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.maps))) {
							Intent intent = new Intent(SpeakerDetail.this, Maps.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.speakers))) {
							Intent intent = new Intent(SpeakerDetail.this, Speakers.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
							Intent intent = new Intent(SpeakerDetail.this, AttendEvent.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.announcements))) {
							Intent intent = new Intent(SpeakerDetail.this, Announcement.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.downloads))) {
							Intent intent = new Intent(SpeakerDetail.this, Downloads.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
							Intent intent = new Intent(SpeakerDetail.this, Sponsor.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
							Intent intent = new Intent(SpeakerDetail.this, EventHighlights.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.twitter))) {
							Intent intent = new Intent(SpeakerDetail.this, WebViewFragment.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.about))) {
							Intent intent = new Intent(SpeakerDetail.this, About.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString()
								.equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {
							Intent intent = new Intent(SpeakerDetail.this, HPQRScanner.class);
							// The QR scanner is the only row target started without finishing this
							// screen, so Back from the scanner returns here.
							startActivity(intent);
						} 					
					}
				});
				
				main[menuIndex].addView(optionImage[menuIndex]);
				main[menuIndex].addView(optionName[menuIndex]);
				slideMenu.addView(main[menuIndex]);
				
				// divider line below the menu item
				View v = new View(this);
				// A full-width divider 1 pixel high and light gray follows each row inside
				// slideMenu.
				v.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, 1, 0f));
				v.setBackgroundColor(Color.LTGRAY);
				slideMenu.addView(v);
			}
	}

		
	@Override
	protected void onStop() {
		super.onStop();
		 Utility.executeLogcat();
	}

	// bind data from arraylist to listview 
		private class StandardArrayAdapter extends ArrayAdapter<Session> {
			
			/**
			 * The same list that was given to the ArrayAdapter superclass, read directly by
			 * getView.
			 */
			private final ArrayList<Session> items;
	        
	        public StandardArrayAdapter(Context context, int textViewResourceId, ArrayList<Session> items) {
	            super(context, textViewResourceId, items);
	            this.items = items;
	        }
	        
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	            View view = convertView;
	            // A recycled row is reused as it is, and a new one is inflated only when none is
	            // given. Because of this, each visibility below is set explicitly on every call.
	            if (view == null) {
	                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	                view = inflater.inflate(R.layout.sectionlist_cell, null);
	            }
	            final Session session = items.get(position);
	           
	            ImageView imgline = (ImageView) view.findViewById(R.id.imgline);
	            // The divider line, speakers block and leader title of the shared cell layout are
	            // hidden for this list.
	            imgline.setVisibility(View.GONE);
	            LinearLayout layoutspeakers = (LinearLayout) view.findViewById(R.id.layoutspeakers);
	            layoutspeakers.setVisibility(View.GONE);
	            TextView leadertitle = (TextView) view.findViewById(R.id.leadertitle);
	           	leadertitle.setVisibility(View.GONE);
	           	TextView txt_leaders = (TextView) view.findViewById(R.id.txt_leaders);
	            TextView location = (TextView) view.findViewById(R.id.location);
	            LinearLayout green_session = (LinearLayout) view.findViewById(R.id.green_session);
	           
	            TextView session_name = (TextView) view.findViewById(R.id.session_name);
				// session date is in dd-MM-yyyy form
				String[] dtStr = session.getSessionDate().split("-");
				// The date is expected as three dash-separated parts: day, month, year. Fewer
				// parts throw ArrayIndexOutOfBoundsException, and a non-numeric part throws
				// NumberFormatException.
				Log.d("System out", session.getSessionDate() + " DAte of event");
				// The deprecated Date constructor takes the year minus 1900 and a month counted
				// from zero. A month part of 3, for example, becomes index 2.
				Date date = new Date(Integer.parseInt(dtStr[2]) - 1900, Integer.parseInt(dtStr[1]) - 1, Integer.parseInt(dtStr[0]));

				// The pattern prints a two-digit day, a short month name and a short weekday name
				// in the default locale, then the start and end times are added.
				SimpleDateFormat df = new SimpleDateFormat("dd MMM - E");
				Log.d("System out", date + " DAte of event");
	            txt_leaders.setText(df.format(date) + ", " + session
						.getStartTime() + " - " + session.getEndTime());
	            session_name.setText(session.getSessionName());
	            location.setText(session.getLocation() + "  ");
	           
	            // The green marker shows only when isScheduled is exactly 1. Any other value hides
	            // it, which also resets recycled rows.
	            if (session.getIsScheduledInt() == 1) {
	            	green_session.setVisibility(View.VISIBLE);
	            } else {
	            	green_session.setVisibility(View.GONE);
	            }
					
					LinearLayout mainsection_cell = (LinearLayout) view.findViewById(R.id.mainsection_cell);
					mainsection_cell.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// When the static IS_FROM_SESSION_DETAIL flag is set, a tap clears it
							// and only finishes this screen. Otherwise the tap opens SessionDetail
							// with the row's ID under "sessionid".
							if (Constants.IS_FROM_SESSION_DETAIL) {
								Constants.IS_FROM_SESSION_DETAIL = false;
								finish();
							} else {
								Intent intent = new Intent(SpeakerDetail.this, SessionDetail.class);
								intent.putExtra("sessionid", session.getSessionID());
								startActivity(intent);
							}
						}					
					});
					return view;    
			}
	    }
	}
