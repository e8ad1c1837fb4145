/*
 * Shows an event's session schedule, one day per page, with a slide-out navigation drawer.
 * onCreate starts a server request for the sessions, builds the drawer from menu rows stored in
 * the local database, and logs a page visit. responseOfGetSessionSchedule parses the nested JSON
 * reply (days, then time slots, then sessions) into sessionItem, and setUI then builds the
 * ViewPager and a row of day indicators from that list. The current day is shared through static
 * fields in Constants: onPageSelected writes CURRENT_ITEM, and setUI and onResume read it back.
 * The search action opens SearchSession with the shown month and day, and onActivityResult passes
 * any non-empty result to a list screen.
 */
package com.garrelix.veeamon;

import android.annotation.SuppressLint;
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
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Session;
import com.garrelix.hpevent.data.SessionTime;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;
import com.garrelix.hpevent.utils.ViewPagerAdapterSessionSchedule;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.polidea.sectionedlist.SectionListItem;

@SuppressLint("NewApi")
public class SessionSchedular extends Activity implements OnClickListener {
	/**
	 * Menu rows returned by DBAdapter.getMenu; each map is read by the keys "ModuleCode" (chooses
	 * the icon) and "ModuleName" (the label text, also used for routing).
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	/**
	 * mTitle is set by setTitle and setMainLayoutData.
	 */
	private CharSequence mTitle, mDrawerTitle;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private ViewPagerAdapterSessionSchedule adapter;
	private ViewPager viewpager;
	private LinearLayout pagerIndiLayout;
	/**
	 * One indicator per day, indexed like sessionItem and the pager pages, so index i of the pager
	 * always recolors indicator i.
	 */
	private MyTextView[] pagerIndiTextView;
	/**
	 * main, optionImage and optionName are parallel arrays indexed by drawer row; each row view
	 * and its label get that index as their view id.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;
	/**
	 * Loop counter kept as a field; the row click listeners do not read it, because by click time
	 * it equals dashmenu.size(); they use v.getId() instead.
	 */
	int ii;
	private TextView month, day;
	private DBAdapter db;
	/**
	 * preferences is the APP_TAG file whose LOGIN_CUSTOMER_ID decides logged-in state; logout
	 * clears that whole file.
	 */
	private SharedPreferences preferences, preferencesCache;
	/**
	 * One entry per day, built by responseOfGetSessionSchedule; setUI, the page listener and the
	 * indicators all index into it.
	 */
	private ArrayList<SectionListItem> sessionItem;
	/**
	 * Month and day of the page on screen; doSearch sends these to the search screen.
	 */
	private String strMonth, strDay;
	/**
	 * Fixed drawer entries from the layout; only llHome, llHPMobility and llLoginRegister get this
	 * activity as click listener in setMainLayoutData.
	 */
	LinearLayout llHPMobility, llAbout, llAnnouncements, llAttend,
			llDailyAgenda, llDownloads, llEventHighlights, llHome, llQRScanner,
			llLoginRegister, llMaps, llMySchedule, llSessionScheduler,
			llSpeakers, llTwiiter, llLinked, llSponsors;

	TextView tvHPMobility, tvAbout, tvAnnouncements, tvAttendevent,
			tvDailyAgenda, tvDownloads, tvEventHighlights, tvQrScanner,
			tvLoginRegister, tvMaps, tvMySchedule, tvSessionScheduler,
			tvSpeakers, tvSponsors, tvTwitter, tvLinkedin;
	LinearLayout slideMenu;

	/**
	 * The order matters: setMainLayoutData must run before the login check below, because that is
	 * where tvLoginRegister is looked up. getSessionData only starts the request, so the pager is
	 * filled later, in setUI.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sessionschedular);
		Log.d("System out", "SessionSchedular Opening ");
		getActionBar().setTitle("Session Scheduler  ");
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE,Context.MODE_PRIVATE);
		viewpager = (ViewPager) findViewById(R.id.pager);
		pagerIndiLayout = (LinearLayout) findViewById(R.id.ll_pagerindication);
		month = (TextView) findViewById(R.id.month);
		day = (TextView) findViewById(R.id.day);
		db = new DBAdapter(this);
		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
		getSessionData();
		setMainLayoutData();
		LogVisit();
		// A stored, non-empty customer id counts as logged in; the same test decides the label in
		// ResetTextColor and the routing in both click handlers.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
				&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
						.equalsIgnoreCase("")) {
			tvLoginRegister.setText("Logout");
		} else {
			tvLoginRegister.setText("Login/Register Me");
		}		
	}

	/**
	 * Posts a fixed INTERNALPAGE_VIEW record to the LogVisit endpoint; the last argument, "json",
	 * goes to MyAsyncTask with the URL and body.
	 */
	void LogVisit() {
		// Log visit
		String json = "{\"Code\":\"INTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
		Log.d("System out", json);
		new MyAsyncTask(this).execute(Constants.SERVER_URL + "LogVisit", json, "json");
	}

	/**
	 * Replies of two characters or fewer, such as "{}" or "[]", are ignored. Otherwise the
	 * object's Message is shown in a toast unless it equals "Done" (case ignored). A missing key
	 * or bad JSON is only printed.
	 */
	public void ResponseofLogVisis(String result) {
		if (result.length() > 2) {

			try {
				JSONObject obj = new JSONObject(result);
				String Message = obj.getString("Message");
				if (!Message.equalsIgnoreCase("Done")) {
					Toast.makeText(this, "" + Message, 1000).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainsearch, menu);
		return true;
	}

	/**
	 * Request code 100 ties this launch to the matching case in onActivityResult.
	 */
	public void doSearch() {
		Intent i = new Intent(this, SearchSession.class);
		i.putExtra("month", strMonth);
		i.putExtra("day", strDay);
		startActivityForResult(i, 100);

	}

	/**
	 * Only request 100 is handled. If data is null (for example the search closed without a
	 * result), the call inside the try throws, and the exception is only logged.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			try {
				if (data.getStringExtra("result") != null) {
					String stringData = data.getStringExtra("result");

					// An empty string and "[]" both count as no results and show a toast. Any
					// other text is passed on unparsed as "searchdata" to
					// SearchListSessionSchedule.
					if (stringData.length()!=0 && !stringData.equalsIgnoreCase("[]")) {
						Intent inte = new Intent(this, SearchListSessionSchedule.class);
						inte.putExtra("searchdata", stringData);
						startActivity(inte);
					} else {
						Toast.makeText(SessionSchedular.this,"No search result found  ", Toast.LENGTH_SHORT).show();		
					}
				}
			} catch (Exception e) {
				Log.d("System out", "" + e.getMessage());
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * The query values are fixed in the URL; nothing from the user or the preferences is sent.
	 */
	public void getSessionData() {
		new post_async(this).execute(Constants.SERVER_SESSION_URL+ "GetSessions?ClientID=8&EventID=21&UserID=0");
	}

	/**
	 * Expects an array of day objects with Day, DayName, Month and SessionTime. Each SessionTime
	 * entry has a Time and a Sessions array whose objects carry EventID, isScheduled, Location,
	 * SessionCode, SessionID, SessionName and Speakers. A missing key throws a JSONException,
	 * which is caught at the end and logged. In that case sessionItem may hold only the days
	 * parsed so far, and setUI is not called.
	 */
	public void responseOfGetSessionSchedule(String resp) {
		try {
			getActionBar().setTitle("Session Scheduler  ");
			// A null, empty or "[]" reply shows Constants.NO_DATA and closes the screen, so there
			// is no empty pager.
			if (resp != null && resp.length() > 0
					&& !resp.equalsIgnoreCase("[]")) {
				// A fresh list on every reply, so a repeated response replaces the days rather
				// than appending to them.
				sessionItem = new ArrayList<SectionListItem>();
				JSONArray jarr = new JSONArray(resp);
				for (int i = 0; i < jarr.length(); i++) {
					JSONObject obj = jarr.getJSONObject(i);
					SectionListItem pItem = new SectionListItem();
					pItem.setDay(obj.getString("Day"));
					pItem.setDayName(obj.getString("DayName"));
					pItem.setMonth(obj.getString("Month"));
					ArrayList<SessionTime> arrSessionTime = new ArrayList<SessionTime>();
					JSONArray timeArray = obj.getJSONArray("SessionTime");
					for (int j = 0; j < timeArray.length(); j++) {
						JSONObject timeObj = timeArray.getJSONObject(j);
						SessionTime sTime = new SessionTime();
						sTime.setTime(timeObj.getString("Time"));
						JSONArray sessionArray = timeObj.getJSONArray("Sessions");
						ArrayList<Session> sessions = new ArrayList<Session>();
						for (int k = 0; k < sessionArray.length(); k++) {
							Session session = new Session();
							JSONObject sessionObj = sessionArray.getJSONObject(k);
							session.setEventID(sessionObj.getString("EventID"));
							session.setScheduled(sessionObj.getBoolean("isScheduled"));
							session.setLocation(sessionObj.getString("Location"));
							session.setSessionCode(sessionObj
									.getString("SessionCode"));
							session.setSessionID(sessionObj.getString("SessionID"));
							session.setSessionName(sessionObj
									.getString("SessionName"));
							session.setSpeakers(sessionObj.getString("Speakers"));
							
								Log.d("System out",
										"Session name in get data "
												+ sessionObj.getString("SessionName"));

							sessions.add(session);
						}
						sTime.setSessions(sessions);
						arrSessionTime.add(sTime);
					}
					pItem.setSessionTime(arrSessionTime);
					sessionItem.add(pItem);
				} // for closing
				// Runs only after the whole array has parsed, so setUI never sees a half-built day
				// list.
				setUI();
			} else {
				Toast.makeText(this, Constants.NO_DATA, Toast.LENGTH_SHORT)
						.show();
				finish();
			}

		} catch (Exception e) {
			Log.d("System out", "" + e.getMessage());
			e.printStackTrace();
		}

	}

	/**
	 * Moves the pager to the day saved in Constants.CURRENT_ITEM, which onPageSelected updates.
	 * This keeps the same day shown when the activity comes back to the foreground.
	 */
	public void onResume() {
		super.onResume();
		viewpager.setCurrentItem(Constants.CURRENT_ITEM);
	}

	/**
	 * Rebuilds the adapter and the indicator row from sessionItem. It reads index 0 directly, so
	 * at least one day must be present.
	 */
	public void setUI() {
		// Resets the shared IS_MYSCHEDULE flag before creating the adapter.
		Constants.IS_MYSCHEDULE = false;

			adapter = new ViewPagerAdapterSessionSchedule(this, this,sessionItem);
			viewpager.setAdapter(adapter);
			// The header starts on the first day; the restore block below may repaint it for a
			// saved day.
			month.setText(sessionItem.get(0).getMonth());
			day.setText(sessionItem.get(0).getDayName());
			strMonth = sessionItem.get(0).getMonth();
			strDay = sessionItem.get(0).getDay();
			pagerIndiLayout.removeAllViews();
			// For n days the indicator layout ends up with 2n children: each day label is followed
			// by a 7×1 spacer TextView. With 3 days that is label, spacer, label, spacer, label,
			// spacer.
			pagerIndiTextView = new MyTextView[sessionItem.size()];

			for (int i = 0; i < sessionItem.size(); i++) {
				pagerIndiTextView[i] = new MyTextView(this);
				pagerIndiTextView[i].setText(sessionItem.get(i).getDay());
				pagerIndiTextView[i].setGravity(Gravity.CENTER_HORIZONTAL
						| Gravity.CENTER_VERTICAL);
				pagerIndiTextView[i].setPadding(5, 0, 5, 0);
				// Only the first indicator starts selected (white text on date_selected); the rest
				// are gray on date_unselected.
				if (i == 0) {
					pagerIndiTextView[i]
							.setBackgroundResource(R.drawable.date_selected);
					pagerIndiTextView[i].setTextColor(Color.WHITE);
				} else {
					pagerIndiTextView[i]
							.setBackgroundResource(R.drawable.date_unselected);
					pagerIndiTextView[i].setTextColor(getResources().getColor(
							R.color.hpgray));
				}
				pagerIndiLayout.addView(pagerIndiTextView[i]);
				TextView tv = new TextView(this);
				// The spacer is a blank view that exists only to put a 7-pixel gap between day
				// labels.
				tv.setLayoutParams(new ViewGroup.LayoutParams(7, 1));
				pagerIndiLayout.addView(tv);
			}
			// Static flag raised outside this class; when set, the indicator and header are
			// repainted for the day saved in CURRENT_ITEM, the pager is moved to that day below and
			// the flag is consumed.
			int savedItem = -1;
			// In the loop below exactly one indicator, the one at CURRENT_ITEM, gets the selected
			// look. If CURRENT_ITEM is outside 0..n-1, all of them end up unselected.
			if (Constants.IS_FROM_SESSIONDETAIL) {
				Constants.IS_FROM_SESSIONDETAIL = false;

				for (int i = 0; i < sessionItem.size(); i++) {

					if (i == Constants.CURRENT_ITEM) {
						month.setText(sessionItem.get(i).getMonth());
						day.setText(sessionItem.get(i).getDayName() + "  ");
						pagerIndiTextView[i]
								.setBackgroundResource(R.drawable.date_selected);
						pagerIndiTextView[i].setTextColor(Color.WHITE);
					} else {
						pagerIndiTextView[i]
								.setBackgroundResource(R.drawable.date_unselected);
						pagerIndiTextView[i].setTextColor(getResources()
								.getColor(R.color.hpgray));
					}
				}
				savedItem = Constants.CURRENT_ITEM;
				// Resetting to -1 right away means a later setUI without the flag does not repeat
				// the restore.
				Constants.CURRENT_ITEM = -1;
			}

			// Keeps the header, the search day and the indicators in step with swipes. For
			// example, with 3 days, selecting page 1 sets CURRENT_ITEM to 1, shows day 1's month
			// and day name, paints indicator 1 white on date_selected and turns indicators 0 and 2
			// gray.
			viewpager.setOnPageChangeListener(new OnPageChangeListener() {

				public void onPageSelected(int pageSelected) {

					strMonth = sessionItem.get(pageSelected).getMonth();
					strDay = sessionItem.get(pageSelected).getDay();

					for (int i = 0; i < sessionItem.size(); i++) {

						if (i == pageSelected) {
							Constants.CURRENT_ITEM = pageSelected;
							month.setText(sessionItem.get(i).getMonth());
							// The two trailing spaces match the header text written in the restore
							// block.
							day.setText(sessionItem.get(i).getDayName() + "  ");
							pagerIndiTextView[i]
									.setBackgroundResource(R.drawable.date_selected);
							pagerIndiTextView[i].setTextColor(Color.WHITE);

						} else {

							pagerIndiTextView[i]
									.setBackgroundResource(R.drawable.date_unselected);
							pagerIndiTextView[i].setTextColor(getResources()
									.getColor(R.color.hpgray));
						}
					}

				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageScrollStateChanged(int state) {
					// Asks the adapter to refresh on every scroll state change, that is when
					// dragging starts, when the pager settles and when it goes idle.
					SessionSchedular.this.adapter.notifyDataSetChanged();
				}
			});
			// Moving the pager to the restored day lets onPageSelected keep its month, day and
			// index again, so search uses that day.
			if (savedItem > 0 && savedItem < sessionItem.size())
				viewpager.setCurrentItem(savedItem);
	}

	/**
	 * Marks Session Scheduler as the current drawer entry (hpcolor, bold) and turns the other
	 * fixed entries gray and normal weight. It then sets the login label with the same preference
	 * test as onCreate.
	 */
	public void ResetTextColor() {
		// /////Reset Textview color
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler.setTextColor(getResources().getColor(
				R.color.hpcolor));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
		tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
		tvAnnouncements
				.setTextColor(getResources().getColor(R.color.hpgray));
		tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
		tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
		tvEventHighlights.setTextColor(getResources()
				.getColor(R.color.hpgray));
		tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));
		tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
		tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));

		// //////Set typeface to normal
		tvHPMobility.setTypeface(null, Typeface.NORMAL);
		tvAbout.setTypeface(null, Typeface.NORMAL);
		tvMySchedule.setTypeface(null, Typeface.NORMAL);
		tvSessionScheduler.setTypeface(null, Typeface.BOLD);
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
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
				&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
						.equalsIgnoreCase("")) {
			tvLoginRegister.setText("Logout");
		} else {
			tvLoginRegister.setText("Login/Register Me");
		}

	}

	// //////Below part to show slide list items
	@Override
	public void setTitle(CharSequence title) {
		// Keeps mTitle and the action bar title in step.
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
		// Passes the new configuration to the drawer toggle so it can adjust its icon state.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * The search item starts doSearch. Every item, search included, is then also passed to the
	 * drawer toggle, whose result is returned; the toggle handles taps on the home icon that open
	 * and close the drawer.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case R.id.action_search:
			doSearch();
			break;
		default:
			break;
		}

		return mDrawerToggle.onOptionsItemSelected(item);
	}

	/**
	 * Sets up the drawer toggle and the action bar, looks up the fixed drawer views, then rebuilds
	 * the dynamic menu rows from the database.
	 */
	public void setMainLayoutData() {
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.menu_icon, R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				// Asks the system to rebuild the action bar menu when the drawer closes.
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				// Asks the system to rebuild the action bar menu when the drawer opens.
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}
		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The up and home button calls run only above API 10; the framework action bar exists from
		// API 11.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}

		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));

		// /dashboard and menu do initial
		llHome = (LinearLayout) findViewById(R.id.ll_home);
		llHPMobility = (LinearLayout) findViewById(R.id.ll_hpmobility);
		llMySchedule = (LinearLayout) findViewById(R.id.ll_myschedule);
		// Field names and layout ids differ here (llSessionScheduler is ll_storelocator,
		// llDailyAgenda is ll_mycart, and so on); when editing the layout, go by the ids.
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

		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);

		// ///////Dashboard Menu item to dynamic loaded

		if (slideMenu.getChildCount() > 0) {
			slideMenu.removeAllViews();
		}
		dashmenu.clear();
		// The database is opened just long enough to read the menu. dashmenu is replaced by the
		// returned list, so the clear above only empties the old list.
		db.open();
		dashmenu = db.getMenu();
		db.close();
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];
		for (ii = 0; ii < dashmenu.size(); ii++) {
			main[ii] = new LinearLayout(this);
			optionImage[ii] = new ImageView(this);
			optionName[ii] = new MyTextView(this);
			// The row's id is its index, and onClick uses that id to find the matching label in
			// optionName.
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionImage[ii].setPadding(5, 5, 5, 5);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			optionName[ii].setLayoutParams(params);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);
			optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
			optionName[ii].setTextSize(12);
			Log.d("System out", "In loop" + dashmenu.get(ii).get("ModuleCode"));

			// ModuleCode picks the icon, compared without case. A SESSION row also gets the
			// hpcolor label to mark this screen. A code matching no branch gets a row with no
			// image.
			if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) {
				optionImage[ii].setImageResource(R.drawable.schedule);

			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION")) {
				optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
				optionName[ii].setTextColor(getResources().getColor(R.color.hpcolor));

			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA")) {
				optionImage[ii].setImageResource(R.drawable.daily_agenda);

			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS")) {
				optionImage[ii].setImageResource(R.drawable.maps);

			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS")) {
				optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);

			} else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")) {
				optionImage[ii].setImageResource(R.drawable.attend_the_event);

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

			optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
			main[ii].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Routing compares the shown ModuleName with string resources, ignoring case,
					// so a row only navigates if its stored name equals one of those strings. Most
					// branches start the target screen and finish this one. The QR scanner branch
					// does not call finish, so this screen stays underneath.
					if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.myschedule))) {
						// My Schedule needs a login. Without one, IS_FROM_MYSCHEDULE is set and
						// LoginActivity opens instead.
						if (preferences.getString(Constants.LOGIN_CUSTOMER_ID,
								"") != null
								&& !preferences.getString(
										Constants.LOGIN_CUSTOMER_ID, "")
										.equalsIgnoreCase("")) {
							Intent i = new Intent(SessionSchedular.this,
									MySessionSchedular.class);
							startActivity(i);
							finish();
						} else {
							Constants.IS_FROM_MYSCHEDULE = true;
							Intent i = new Intent(SessionSchedular.this,
									LoginActivity.class);
							startActivity(i);
							finish();
						}

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.sessionschedule))) {
						// Restarts this same screen, which fetches the sessions again and rebuilds
						// the pager.
						Intent i = new Intent(SessionSchedular.this,
								SessionSchedular.class);
						startActivity(i);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
						Intent i = new Intent(SessionSchedular.this,
								DailyAgenda.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.maps))) {
						Intent i = new Intent(SessionSchedular.this,
								Maps.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.speakers))) {
						Intent i = new Intent(SessionSchedular.this,
								Speakers.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
						Intent i = new Intent(SessionSchedular.this,
								AttendEvent.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.announcements))) {
						Intent i = new Intent(SessionSchedular.this,
								Announcement.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.downloads))) {
						Intent i = new Intent(SessionSchedular.this,
								Downloads.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
						Intent i = new Intent(SessionSchedular.this,
								Sponsor.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
						Intent i = new Intent(SessionSchedular.this,
								EventHighlights.class);
						startActivity(i);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.twitter))) {
						Intent i = new Intent(SessionSchedular.this,
								WebViewFragment.class);
						startActivity(i);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.about))) {
						Intent i = new Intent(SessionSchedular.this,
								About.class);
						startActivity(i);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {
						Intent i = new Intent(SessionSchedular.this,
								HPQRScanner.class);
						startActivity(i);

					}
				}
			});
			// Each row is icon then label, with the label taking the remaining width through its
			// weight of 1, and a 1-pixel light gray divider after each row.
			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);

			slideMenu.addView(main[ii]);
			View divider = new View(this);
			divider.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1, 0));
			divider.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(divider);
		}
	}

	/**
	 * Matches the clicked view by identity against the fixed drawer views; most branches open a
	 * screen and finish this one.
	 */
	@Override
	public void onClick(View v) {

		if (v == llHome) {
			Intent i = new Intent(this, Dashboard.class);
			startActivity(i);
			finish();
		}else if (v == llMaps) {
			Intent i = new Intent(this, Maps.class);
			startActivity(i);
			finish();
		} else if (v == llAbout) {
			Intent i = new Intent(this, About.class);
			startActivity(i);
			finish();
		} else if (v == llDownloads) {
			Intent i = new Intent(this, Downloads.class);
			startActivity(i);
			finish();
		} else if (v == llHPMobility) {
			Intent i = new Intent(this, Dashboard.class);
			startActivity(i);
			finish();
		}  else if (v == llAnnouncements) {
			Intent i = new Intent(this, Announcement.class);
			startActivity(i);
			finish();
		} else if (v == llDailyAgenda) {
			Intent i = new Intent(this, DailyAgenda.class);
			startActivity(i);
			finish();
		} else if (v == llLoginRegister) {
			// If logged in, logout happens on the spot and the screen stays open. If not, this
			// screen closes and LoginActivity opens.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Toast.makeText(this, "User has been logged out successfully  ",	Toast.LENGTH_SHORT).show();
				// clear() removes every key in the APP_TAG preferences, not only the customer id;
				// the CACHE file is not touched.
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				// Closing the drawer shows the user the result at once, with the label already
				// switched back to the login text.
				mDrawerLayout.closeDrawers();
			} else {
				Intent i = new Intent(this, LoginActivity.class);
				startActivity(i);
				finish();
			}
		} else if (v == llSpeakers) {
			Intent i = new Intent(this, Speakers.class);
			startActivity(i);
			finish();
		}  else if (v == llSponsors) {
			Intent i = new Intent(this, Sponsor.class);
			startActivity(i);
			finish();
		}  else if (v == llEventHighlights) {
			Intent i = new Intent(this, EventHighlights.class);
			startActivity(i);
			finish();
		} else if (v == llQRScanner) {
			Intent i = new Intent(this, HPQRScanner.class);
			startActivity(i);
			finish();

		} else if (v == llTwiiter) {
			
			Intent i = new Intent(this, WebViewFragment.class);
			startActivity(i);
			finish();
		} else if (v == llAbout) {
			Intent i = new Intent(this, About.class);
			startActivity(i);
			finish();

		} else if (v == llMySchedule) {
			// The same login rule as the My Schedule drawer row: the IS_FROM_MYSCHEDULE flag is
			// set before login is requested.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Intent i = new Intent(this, MySessionSchedular.class);
				startActivity(i);
				finish();
			} else {
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent i = new Intent(this, LoginActivity.class);
				startActivity(i);
				finish();
			}
		} else if (v == llSessionScheduler) {

			Intent i = new Intent(this, SessionSchedular.class);
			startActivity(i);
			finish();

		} else if (v == llAttend) {
			Intent i = new Intent(this, AttendEvent.class);
			startActivity(i);
			finish();

		} else if (v == llTwiiter) {
			
			Intent i = new Intent(this, WebViewFragment.class);
			startActivity(i);
			finish();
		}
	}
	/**
	 * Runs each time the activity stops, including after the finish() that follows each
	 * navigation.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		// Calls Utility.executeLogcat after the superclass stop handling.
		Utility.executeLogcat();
	}

}
