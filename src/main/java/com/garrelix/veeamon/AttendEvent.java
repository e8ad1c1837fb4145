/*
 * Shows event details read from a cache preferences file, posts a page-visit log and a
 * registration request through MyAsyncTask, and builds a navigation drawer whose rows come from
 * the local database. onCreate loads both preference files, calls LogVisit, wires the register
 * button and formats the stored day-month-year date. It then calls setMainLayoutData, which
 * creates mDrawerToggle and looks up tvLoginRegister, so that call has to come before the login
 * label is set and before onPostCreate runs. The user counts as logged in whenever
 * LOGIN_CUSTOMER_ID in the APP_TAG preferences is non-empty. Most navigation starts another
 * activity and finishes this one; the QR scanner entries keep this screen on the back stack.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Shows the event name, year, location and date, lets the user register for
 * the event and hosts the slide menu.
 */
public class AttendEvent extends Activity implements View.OnClickListener {

	/**
	 * Looked up in setMainLayoutData; closeDrawers is called on it after logout and when the user
	 * picks this screen's own entry.
	 */
	private DrawerLayout mDrawerLayout;
	/**
	 * Created in setMainLayoutData; onPostCreate, onConfigurationChanged and onOptionsItemSelected
	 * all dereference it, so setMainLayoutData must run during onCreate.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	/**
	 * Cache file that supplies the event name, location and date shown in the header.
	 */
	private SharedPreferences preferencesCache;
	private TextView register;
	private Context context;
	private TextView eventname;
	private TextView year;
	private TextView locationdate;
	/**
	 * APP_TAG file; a non-empty LOGIN_CUSTOMER_ID here means a user is logged in, and logout
	 * clears every key in it.
	 */
	private SharedPreferences preferences;

	/**
	 * Container that receives one generated row and one divider per database menu entry.
	 */
	LinearLayout slideMenu;

	/**
	 * Parallel arrays indexed by menu position; each row's view id equals its index, which lets
	 * the shared click handler get from v.getId() back to the matching optionName.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;

	/**
	 * Rows returned by db.getMenu; each map is read for its "ModuleCode" and "ModuleName" keys.
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	DBAdapter db;
	/**
	 * Loop counter kept as a field; the row listeners read v.getId() rather than ii, because by
	 * the time a click arrives ii already equals the menu size.
	 */
	int ii;

	// Slider menu items
	LinearLayout llHome, llHPMobility, llMySchedule, llSessionScheduler,
			llAbout, llAnnouncements, llDownloads, llSponsors, llMaps,
			llDailyAgenda, llSpeakers, llEventHighlights, llQRScanner,
			llTwiiter, llLinked;

	LinearLayout llLoginRegister;
	LinearLayout llAttend;

	TextView tvHPMobility, tvAbout, tvMySchedule, tvSessionScheduler,
			tvDailyAgenda, tvMaps, tvSpeakers, tvAnnouncements, tvDownloads,
			tvSponsors, tvEventHighlights, tvQrScanner, tvTwitter, tvLinkedin,
			tvLoginRegister, tvAttendevent;

	private TextView message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendevent);
		// Kept for the anonymous register listener and for the Toast in responseOfSubmitPost.
		context = this;
		preferences = getSharedPreferences(Constants.APP_TAG,
				Context.MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE,
				Context.MODE_PRIVATE);
		db = new DBAdapter(this);
		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
		eventname = (TextView) findViewById(R.id.eventname);
		year = (TextView) findViewById(R.id.year);
		locationdate = (TextView) findViewById(R.id.locationdate);
		register = (TextView) findViewById(R.id.register);

		Log.d("System out", "Date of preference "
				+ preferencesCache.getString(Constants.EventDate, ""));

		LogVisit();
		register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// getString falls back to "", so the user counts as logged in only when a
				// non-empty customer id has been stored.
				if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {

					// Request body with the fixed EventID 21 and the stored user id; for a stored
					// id 42 it reads {"EventID":"21","UserID":"42"}. It is posted to SERVER_URL +
					// "RegisterForEvent" with the task tag "RegisterForEvent".
					String reg_data = "{\"EventID\":\"21\"," + "\"UserID\":\"" + preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") + "\"}";

					new MyAsyncTask(AttendEvent.this, "RegisterForEvent").execute(Constants.SERVER_URL + "RegisterForEvent", reg_data, "json");

				} else {
					// Sets the static IS_FROM_ATTEND_EVENT flag before opening LoginActivity, then
					// finishes this screen so that the login screen replaces it.
					Constants.IS_FROM_ATTEND_EVENT = true;
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
					finish();
				}

			}
		});

		// Event date is stored as day-month-year
		String[] dtStr = preferencesCache.getString(Constants.EventDate, "").split("-");

		// An empty cached date splits into one empty string, giving length 1, so the header views
		// keep their layout defaults.
		if (dtStr.length >= 3) {

			// The deprecated Date constructor takes the year minus 1900 and a zero-based month, so
			// "05-11-2015" becomes 5 November 2015. A non-numeric part throws
			// NumberFormatException, which is not caught here.
			java.util.Date date = new Date(Integer.parseInt(dtStr[2]) - 1900, Integer.parseInt(dtStr[1]) - 1, Integer.parseInt(dtStr[0]));

			// Formatting with "dd MMMM yyyy" in the default locale and splitting on spaces gives
			// [day, full month name, year]. For example, "05 November 2015" shows the year "2015"
			// and a location line of "<location> | November 05".
			SimpleDateFormat df = new SimpleDateFormat("dd MMMM yyyy");
			String[] strDate = df.format(date).split(" ");

			eventname.setText(preferencesCache.getString(Constants.EventName, ""));
			year.setText(strDate[2]);
			locationdate.setText(preferencesCache.getString(Constants.EventLocation, "") + " | " + strDate[1] + " " + strDate[0]);
		}

		// Must come before the login label below, because it is what assigns tvLoginRegister.
		setMainLayoutData();

		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
			tvLoginRegister.setText("Logout");

		} else {

			tvLoginRegister.setText("Login/Register Me");
		}

		Log.d("System out", "AttendEvent Opening ");
	}

	/**
	 * Posts a fixed page-view record (code, platform and reference id) to SERVER_URL + "LogVisit"
	 * under the task tag "Logvisit".
	 */
	void LogVisit() {
		String requestString = "{\"Code\":\"INTERNALPAGE_VIEW\"," + "\"Platform\":\"ANDROID\"," + "\"ReferenceID\":\"8\"}";
		Log.d("System out", requestString);
		new MyAsyncTask(AttendEvent.this, "Logvisit").execute(Constants.SERVER_URL + "LogVisit", requestString, "json");
	}

	/**
	 * Parses the response only when it is longer than two characters, so "" and "{}" are skipped.
	 * The Message it reads is not used, and parse errors are printed without being rethrown.
	 */
	public void ResponseofLogVisis(String response) {
		if (response.length() > 2) {
			try {
				JSONObject object = new JSONObject(response);
				String Message = object.getString("Message");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// onPause and onResume both reset the action bar title to the same fixed text.
		getActionBar().setTitle("Attend the Event  ");
	}

	@Override
	public void onResume() {
		super.onResume();
		getActionBar().setTitle("Attend the Event  ");

	}

	/**
	 * Parses the result as JSON and shows its Message in a Toast. Non-JSON input or a missing
	 * Message key is logged, and no Toast appears.
	 */
	public void responseOfSubmitPost(String result) {

		Log.i("System out", "Result: " + result);

		getActionBar().setTitle("Attend the Event  ");

		try {

			JSONObject jsonObject = new JSONObject(result);

			String msg = jsonObject.getString("Message");

			Toast.makeText(context, msg + "   ", Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflates R.menu.main, which holds the action_back item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Restores the normal typeface on every listed drawer label. tvAbout gets hpcolor while the
	 * others get hpgray, and the login label is refreshed from the stored customer id.
	 */
	public void ResetTextColor() {
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpcolor));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
		tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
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
		tvSpeakers.setTypeface(null, Typeface.NORMAL);
		tvAnnouncements.setTypeface(null, Typeface.NORMAL);
		tvDownloads.setTypeface(null, Typeface.NORMAL);
		tvSponsors.setTypeface(null, Typeface.NORMAL);
		tvEventHighlights.setTypeface(null, Typeface.NORMAL);
		tvTwitter.setTypeface(null, Typeface.NORMAL);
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
		// Stores the title and pushes it straight to the action bar.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// syncState aligns the toggle indicator with the drawer's restored open or closed state.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// action_back goes to Dashboard and finishes this screen. Every item, including that one,
		// is still passed to mDrawerToggle, whose return value becomes the result, so a tap on the
		// home icon opens or closes the drawer.
		switch (item.getItemId())
		{
		case R.id.action_back:
			Intent intent = new Intent(this, Dashboard.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}
		return mDrawerToggle.onOptionsItemSelected(item);
	}

	public void setMainLayoutData() {

		// Both titles start as the activity title; the drawer callbacks below leave them
		// unchanged.
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Drawer toggle in the action bar
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu_icon, R.string.drawer_open, R.string.drawer_close) {
			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				// Invalidating the menu makes the framework rebuild it through onCreateOptionsMenu
				// whenever the drawer settles open or closed.
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}

		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Home-as-up and the home button are enabled only above API level 10.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));

		// The layout ids do not always match the field names (for example, ll_storelocator is held
		// in llSessionScheduler), so go by the id when editing.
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

		// Only these three static rows are registered here to dispatch into this activity's
		// onClick.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);

		// Removes rows from an earlier build so that a rebuild does not duplicate entries.
		if (slideMenu.getChildCount() > 0) {

			slideMenu.removeAllViews();
		}

		// The database is opened only for this read and closed straight after; the returned list
		// replaces dashmenu.
		dashmenu.clear();
		db.open();
		dashmenu = db.getMenu();
		db.close();

		// Arrays sized to the menu count; an empty menu leaves the drawer with no generated rows.
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];

		for (ii = 0; ii < dashmenu.size(); ii++) {

			main[ii] = new LinearLayout(this);
			optionImage[ii] = new ImageView(this);
			optionName[ii] = new MyTextView(this);

			// The row and its label share the id ii, and the listener sits on the row, so
			// v.getId() indexes optionName.
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionImage[ii].setPadding(5, 5, 5, 5);

			// Zero width with weight 1 lets the label fill the space beside the icon.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			optionName[ii].setLayoutParams(params);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);

			optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
			optionName[ii].setTextSize(12);

			// TO SET IMAGE
			Log.d("System out", "In loop" + dashmenu.get(ii).get("ModuleCode"));
			// ModuleCode selects the icon, and an unmatched code leaves the icon empty. The
			// ATTENDEVENT row is also tinted hpcolor to mark the current screen.
			if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) {
				optionImage[ii].setImageResource(R.drawable.schedule);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION")) {
				optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA")) {
				optionImage[ii].setImageResource(R.drawable.daily_agenda);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS")) {
				optionImage[ii].setImageResource(R.drawable.maps);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS")) {
				optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")) {
				optionImage[ii].setImageResource(R.drawable.attend_the_event);
				optionName[ii].setTextColor(getResources().getColor(R.color.hpcolor));
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")) {
				optionImage[ii].setImageResource(R.drawable.announcement);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")) {
				optionImage[ii].setImageResource(R.drawable.download);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPONSORS")) {
				optionImage[ii].setImageResource(R.drawable.sponsors);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("UPDATES")) {
				optionImage[ii].setImageResource(R.drawable.event);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("TWITTER")) {
				optionImage[ii].setImageResource(R.drawable.twitter);
			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ABOUT")) {
				optionImage[ii].setImageResource(R.drawable.about_unselected);

			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("QRCODE")) {
				optionImage[ii].setImageResource(R.drawable.qr_scanner);
			}

			// TO SET TEXT
			optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
			// TO SET CLICK LISTENER
			main[ii].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					// Routing compares the displayed ModuleName, not ModuleCode,
					// case-insensitively against string resources; a name that matches none of
					// them does nothing.
					if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule)))
					{
						// My schedule needs a login; otherwise the static IS_FROM_MYSCHEDULE flag
						// is set and LoginActivity opens in place of this screen.
						if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {

							Intent intent = new Intent(AttendEvent.this, MySessionSchedular.class);
							startActivity(intent);
							finish();

						} else {
							Constants.IS_FROM_MYSCHEDULE = true;
							Intent intent = new Intent(AttendEvent.this, LoginActivity.class);
							startActivity(intent);
							finish();
						}

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule)))
					{
						Intent intent = new Intent(AttendEvent.this, SessionSchedular.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
						Intent intent = new Intent(AttendEvent.this, DailyAgenda.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps))) {
						Intent intent = new Intent(AttendEvent.this, Maps.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers))) {
						Intent intent = new Intent(AttendEvent.this, Speakers.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
						// Relaunches this same activity and finishes the current instance, so the
						// screen is rebuilt from scratch.
						Intent intent = new Intent(AttendEvent.this, AttendEvent.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements))) {
						Intent intent = new Intent(AttendEvent.this, Announcement.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads))) {
						Intent intent = new Intent(AttendEvent.this, Downloads.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
						Intent intent = new Intent(AttendEvent.this, Sponsor.class);
						startActivity(intent);
						finish();

					}

					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
						Intent intent = new Intent(AttendEvent.this, EventHighlights.class);
						startActivity(intent);
						finish();

					} 
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter))) {
						Intent intent = new Intent(AttendEvent.this, WebViewFragment.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about))) {
						Intent intent = new Intent(AttendEvent.this, About.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {

						// No finish here, so pressing back from the scanner returns to this
						// screen.
						Intent intent = new Intent(AttendEvent.this, HPQRScanner.class);
						startActivity(intent);

					}

				}
			});

			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);
			slideMenu.addView(main[ii]);

			// A one-pixel light gray divider added after each row.
			View v = new View(this);
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0));

			v.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(v);

		}
	}

	@Override
	public void onClick(View v)
	{
		// Matches the clicked view by identity against the static row fields; only rows registered
		// in setMainLayoutData reach this method.
		if (v == llHome) {
			Intent intent = new Intent(this, Dashboard.class);
			startActivity(intent);
			finish();

		} else if (v == llMaps) {
			Intent intent = new Intent(this, Maps.class);
			startActivity(intent);
			finish();

		} else if (v == llAbout) {
			mDrawerLayout.closeDrawers();

		} else if (v == llDownloads) {
			Intent intent = new Intent(this, Downloads.class);
			startActivity(intent);
			finish();

		} else if (v == llHPMobility) {
			Intent intent = new Intent(this, Dashboard.class);
			startActivity(intent);
			finish();

		} else if (v == llLoginRegister) {

			// When logged in, shows a Toast, clears the whole APP_TAG preferences file (not only
			// the customer id), resets the label and closes the drawer. When logged out, opens
			// LoginActivity and finishes this screen.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
				Toast.makeText(this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();

			} else {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}

		} else if (v == llAnnouncements) {
			Intent intent = new Intent(this, Announcement.class);
			startActivity(intent);
			finish();

		}

		else if (v == llDailyAgenda) {
			Intent intent = new Intent(this, DailyAgenda.class);
			startActivity(intent);
			finish();

		}

		else if (v == llSpeakers) {
			Intent intent = new Intent(this, Speakers.class);
			startActivity(intent);
			finish();

		}

		else if (v == llSponsors) {
			Intent intent = new Intent(this, Sponsor.class);
			startActivity(intent);
			finish();

		}

		else if (v == llEventHighlights) {
			Intent intent = new Intent(this, EventHighlights.class);
			startActivity(intent);
			finish();

		}

		else if (v == llQRScanner) {
			Intent intent = new Intent(this, HPQRScanner.class);
			startActivity(intent);
		}

		else if (v == llTwiiter) {
			Intent intent = new Intent(this, WebViewFragment.class);
			startActivity(intent);
			finish();

		}

		else if (v == llAbout) {
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
			finish();
		}

		else if (v == llMySchedule) {

			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
				Intent intent = new Intent(this, MySessionSchedular.class);
				startActivity(intent);
				finish();

			} else {
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}

		}

		else if (v == llSessionScheduler) {
			Intent intent = new Intent(this, SessionSchedular.class);
			startActivity(intent);
			finish();

		}

		else if (v == llAttend) {
			// This screen's own entry just closes the drawer, with no navigation.
			mDrawerLayout.closeDrawers();
		}

		else if (v == llTwiiter) {
			Intent intent = new Intent(this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Calls Utility.executeLogcat every time the activity stops.
		Utility.executeLogcat();
	}
}
