/*
 * Shows the event's daily agenda as a sectioned list with one section per day, inside a screen
 * whose navigation drawer is built from menu rows stored in the local database. onCreate asks for
 * the agenda through post_async, then builds the drawer, then posts a page-view record through
 * MyAsyncTask. The reply texts are parsed in responseOfGetDailyAgenda and ResponseofLogVisis.
 * Agenda JSON becomes AgendaItem days that hold AgendaData entries, and AgendaArrayAdapter renders
 * them through AgendaSectionListAdapter. Login state comes from the LOGIN_CUSTOMER_ID preference,
 * which the logout link clears; the drawer rows and fixed links open other activities and usually
 * finish this one.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.AgendaData;
import com.garrelix.hpevent.data.AgendaItem;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.polidea.sectionedlist.AgendaSectionListAdapter;
import pl.polidea.sectionedlist.AgendaSectionListView;

/**
 * The activity is its own click listener for the fixed drawer links. The drawer fields below are
 * filled only by setMainLayoutData, so onCreate must run it before anything reads tvLoginRegister
 * or mDrawerToggle.
 */
public class DailyAgenda extends Activity implements android.view.View.OnClickListener {

	/**
	 * Preference file under Constants.APP_TAG. Every login check in this class treats a non-empty
	 * LOGIN_CUSTOMER_ID here as signed in, and logout clears the whole file.
	 */
	private SharedPreferences preferences;
	private SharedPreferences preferencesCache;
	private AgendaSectionListView listview1;
	private AgendaSectionListAdapter sectionAdapter;
	/**
	 * A new list is built on each agenda reply. The adapter is given this same list, so its order
	 * is the order in which the days are shown.
	 */
	private ArrayList<AgendaItem> agendaList;
	private AgendaArrayAdapter arrayAdapter;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Holds one map per drawer row, read by the keys ModuleCode and ModuleName. setMainLayoutData
	 * replaces this initial empty list with the list returned by db.getMenu.
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	LinearLayout slideMenu;
	/**
	 * The drawer-building loop uses this field as its index. The row click handlers never read it;
	 * they use the clicked view's id instead.
	 */
	int ii;
	DBAdapter db;
	/**
	 * These three arrays run in parallel and are sized to dashmenu. Slot k holds row k's
	 * container, icon and label, and k is also the view id given to both the container and the
	 * label.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;

	/**
	 * Fixed drawer links, looked up by id in setMainLayoutData; onClick compares the clicked view
	 * with these fields by reference.
	 */
	LinearLayout llHPMobility;
	LinearLayout llAbout;
	LinearLayout llMySchedule;
	LinearLayout llSessionScheduler;
	LinearLayout llDailyAgenda;
	LinearLayout llMaps;
	LinearLayout llSpeakers;
	LinearLayout llAnnouncements;
	LinearLayout llDownloads;
	LinearLayout llSponsors;
	LinearLayout llEventHighlights;
	LinearLayout llQRScanner;
	LinearLayout llTwiiter;
	LinearLayout llLinked;
	LinearLayout llAttend;
	LinearLayout llHome;
	LinearLayout llLoginRegister;

	/**
	 * Labels of the fixed drawer links. ResetTextColor restyles them, and tvLoginRegister switches
	 * between Logout and Login/Register Me.
	 */
	TextView tvHPMobility;
	TextView tvAbout;
	TextView tvMySchedule;
	TextView tvSessionScheduler;
	TextView tvDailyAgenda;
	TextView tvMaps;
	TextView tvSpeakers;
	TextView tvAnnouncements;
	TextView tvDownloads;
	TextView tvSponsors;
	TextView tvEventHighlights;
	TextView tvQrScanner;
	TextView tvTwitter;

	TextView tvLoginRegister;
	TextView tvLinkedin;
	TextView tvAttendevent;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// setContentView must come first, because every findViewById here and in setMainLayoutData
		// searches this layout.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dailyagenda);

		preferences = getSharedPreferences(Constants.APP_TAG,
				Context.MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE,
				Context.MODE_PRIVATE);

		getActionBar().setTitle("Event Agenda");

		listview1 = (AgendaSectionListView) findViewById(R.id.section_list_view);
		// The agenda request runs before db is created, because only listview1 is needed to show
		// the result, and it is found just above.
		getDailyAgenda();

		db = new DBAdapter(DailyAgenda.this);

		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);

		// setMainLayoutData calls slideMenu.getChildCount and db.open, so both fields must be
		// assigned before this call. It also assigns tvLoginRegister, which the login check below
		// writes to.
		setMainLayoutData();

		LogVisit();

		
		Log.d("System out", "DailyAgenda Opening ");
		// A stored id counts as logged in only if it is non-empty. A missing key falls back to ""
		// and shows Login/Register Me.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
				&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
						.equalsIgnoreCase("")) {
			tvLoginRegister.setText("Logout");
		} else {
			tvLoginRegister.setText("Login/Register Me");
		}

	}
	/**
	 * Sends a fixed page-view record as JSON to the LogVisit endpoint. MyAsyncTask receives the
	 * URL, the body and the tag "json" as its three arguments.
	 */
	void LogVisit() {
		String json = "{\"Code\":\"INTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
	
		Log.d("System out", json);

		new MyAsyncTask(DailyAgenda.this)
				.execute(Constants.SERVER_URL + "LogVisit",
						json, "json");
	}
	/**
	 * Handles a LogVisit reply. Texts of two characters or fewer, such as "{}", are ignored.
	 * Otherwise Message is read and shown in a toast unless it equals Done, ignoring case. So
	 * {"Message":"done"} stays silent, while {"Message":"Invalid"} shows Invalid. A missing
	 * Message or bad JSON is only printed.
	 */
	public void ResponseofLogVisis(String response) {
		if (response.length() > 2) {
			try {
				JSONObject jobj = new JSONObject(response);				
				String Message = jobj.getString("Message");
				if (!Message.equalsIgnoreCase("Done")) {
					Toast.makeText(DailyAgenda.this, "" + Message,
							1000).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Inflates the menu that holds action_back, which onOptionsItemSelected handles; returning
	 * true lets the menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
	
		return true;
	}

	/**
	 * Requests the agenda for a fixed EventID from Constants.SERVER_URL through post_async.
	 */
	public void getDailyAgenda() {
		new post_async(DailyAgenda.this).execute(Constants.SERVER_URL + "GetDailyAgenda?EventID=21");
	}

	/**
	 * Turns the agenda JSON array into AgendaItem days and binds them to listview1. Any parse
	 * failure, or a null result, falls into the catch, which only logs. agendaList is replaced
	 * before parsing starts, so after a failure it holds only the days read so far, while
	 * listview1 keeps whatever adapter it had.
	 */
	public void responseOfGetDailyAgenda(String result) {
		try {

			getActionBar().setTitle("Event Agenda");

			// An empty text, or exactly "[]", shows Constants.NO_DATA and closes the screen
			// without parsing anything.
			if (result.length() > 0 && !result.equalsIgnoreCase("[]")) {

				agendaList = new ArrayList<AgendaItem>();
				JSONArray jarray = new JSONArray(result);

				// Example: [{"ShortDate":..,"DayName":..,"Time":[a,b]}] adds one AgendaItem with
				// two AgendaData. If a day lacks ShortDate, DayName or Time, getString or
				// getJSONArray throws and the whole reply is abandoned.
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jobject = jarray.getJSONObject(i);
					AgendaItem agendadetails = new AgendaItem();
					agendadetails.setShortDate(jobject.getString("ShortDate"));
					agendadetails.setDayName(jobject.getString("DayName"));

					JSONArray times = jobject.getJSONArray("Time");

					// A day's Time entries become its list; a day without entries gets an empty
					// list, as the adapter reads its size.
					if (times.length() > 0) {
						ArrayList<AgendaData> sData = new ArrayList<AgendaData>();

						for (int j = 0; j < times.length(); j++) {
							JSONObject jobj = times.getJSONObject(j);
							// Each entry is turned back into text and passed to JSONHandler.parse
							// with the target class and package name. The result is cast to
							// AgendaData.
							JSONHandler jhandler = new JSONHandler();

							AgendaData agenaddata = (AgendaData) jhandler
									.parse(jobj.toString(), AgendaData.class,
											"com.garrelix.hpevent.data");

							sData.add(agenaddata);
						}

						agendadetails.setAgendaList(sData);

					} else {
						agendadetails.setAgendaList(new ArrayList<AgendaData>());
					}

					agendaList.add(agendadetails);
				}

				Log.i("System out", "Size of Sponsor: " + agendaList.size());

				// A body such as "[ ]" with a space passes the earlier test but produces zero
				// days, so it reaches the else branch below.
				if (agendaList.size() > 0) {
					// The agendarow id goes to the ArrayAdapter constructor, but getView inflates
					// its own layouts. The list view shows AgendaSectionListAdapter, which wraps
					// this adapter.
					arrayAdapter = new AgendaArrayAdapter(
							DailyAgenda.this, R.layout.agendarow,
							agendaList);
					sectionAdapter = new AgendaSectionListAdapter(
							getLayoutInflater(), arrayAdapter);
					listview1.setAdapter(sectionAdapter);

					
				}

				else {
					// A reply that parsed to no days is treated like an empty reply: a message is
					// shown, then the activity finishes.
					Toast.makeText(DailyAgenda.this, Constants.NO_DATA, Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			} else {
				Toast.makeText(DailyAgenda.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
				finish();
			}

		} catch (Exception e) {
			Log.d("System out", "" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Puts every fixed-link label back to hpgray and normal weight, except tvDailyAgenda, which is
	 * set to hpcolor and bold as this screen's own link. It then rewrites tvLoginRegister using
	 * the same login test as onCreate. tvLoginRegister and tvLinkedin keep their current colour.
	 * onClick calls this method first, so labels are reset even on a logout or a drawer close.
	 */
	public void ResetTextColor() {
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler.setTextColor(getResources()
				.getColor(R.color.hpgray));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpcolor));
		tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
		tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
		tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
		tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
		tvEventHighlights
				.setTextColor(getResources().getColor(R.color.hpgray));
		tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));
		tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
		tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));

		tvHPMobility.setTypeface(null, Typeface.NORMAL);
		tvAbout.setTypeface(null, Typeface.NORMAL);
		tvMySchedule.setTypeface(null, Typeface.NORMAL);
		tvSessionScheduler.setTypeface(null, Typeface.NORMAL);
		tvDailyAgenda.setTypeface(null, Typeface.BOLD);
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

	/**
	 * Adapter over the day list, one position per day, with one child row for each AgendaData of
	 * that day. It is an inner class so that getView can use the activity's getSystemService and
	 * getLayoutInflater.
	 */
	public class AgendaArrayAdapter extends ArrayAdapter<AgendaItem> {

		private final ArrayList<AgendaItem> items;

		public AgendaArrayAdapter(Context context, int textViewResourceId,
				ArrayList<AgendaItem> items) {
			super(context, textViewResourceId, items);
			// Keeps the same list reference that was passed to the superclass. getCount and
			// getView read this field.
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A fresh day view is inflated on every call and convertView is not used. So the
			// container starts empty, and the loop below adds exactly this day's rows.
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(
					R.layout.sessionschedule_daymonth,
					null);

			final LinearLayout sessiontimelayout = (LinearLayout) view
					.findViewById(R.id.sessiontimelayout);

			// Example: for a day with three entries, the loop adds rows for i = 0, 1, 2 in order.
			// Each row shows StartTime - EndTime above its Agenda text, and only the row at i = 2
			// hides imgline.
			for (int i = 0; i < items.get(position).getAgendaList().size(); i++) {
				View child = getLayoutInflater().inflate(R.layout.agendarow,
						null);
				sessiontimelayout.addView(child);
				RelativeLayout mainsection_cell = (RelativeLayout) child
						.findViewById(R.id.rowlayout);
				mainsection_cell.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});

				TextView time = (TextView) child.findViewById(R.id.date);
				TextView agendadescr = (TextView) child
						.findViewById(R.id.agendadescr);

				AgendaData agendaData = items.get(position).getAgendaList().get(i);

				// String concatenation turns a null start or end time into the word null instead
				// of throwing.
				time.setText("" + agendaData.getStartTime() + " - "
						+ agendaData.getEndTime());
				agendadescr.setText("" + agendaData.getAgenda());
				ImageView imgline = (ImageView) child.findViewById(R.id.imgline);
				// the last row of a day has no separator line
				if(i == items.get(position).getAgendaList().size()-1){
					imgline.setVisibility(View.GONE);
				}

			}

			return view;
		}

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// mDrawerToggle is created by setMainLayoutData during onCreate, so it already exists when
		// this runs, and also when onConfigurationChanged runs later.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// action_back opens Dashboard and finishes this activity. Control still falls through to
		// the drawer toggle, whose return value becomes this method's result. The toggle handles
		// the home icon, which opens or closes the drawer.
		switch (item.getItemId()) {
		case R.id.action_back:
			Intent intent = new Intent(DailyAgenda.this, Dashboard.class);
			startActivity(intent);
			finish();
			break;
		}

		return mDrawerToggle.onOptionsItemSelected(item);
	}

	private CharSequence mTitle;
	private CharSequence mDrawerTitle;

	@Override
	public void setTitle(CharSequence title) {
		// Stores the title in mTitle as well as showing it in the action bar.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * Builds the navigation drawer: the toggle and action bar styling, the fixed links, and one
	 * row per menu entry read from db. slideMenu and db must be assigned before this call.
	 * Existing rows in slideMenu are removed first, so a second call rebuilds the menu instead of
	 * adding to it.
	 */
	public void setMainLayoutData() {

		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.menu_icon, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}
		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);

		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// From API 11 onward, the action bar home icon is made clickable and shows the drawer
		// indicator. The toggle picks up taps on it through onOptionsItemSelected.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}

		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));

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

		// Only these three fixed links get the activity as their click listener, so from this
		// method only they reach onClick.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);

		if (slideMenu.getChildCount() > 0) {
			slideMenu.removeAllViews();
		}

		// db is opened only for the getMenu call and closed right after. The returned list
		// replaces dashmenu.
		dashmenu.clear();
		db.open();

		dashmenu = db.getMenu();
		db.close();

		// The arrays are sized once per call from the fetched menu. An empty menu gives
		// zero-length arrays and no rows.
		main = new LinearLayout[dashmenu.size()];

		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];

		for (ii = 0; ii < dashmenu.size(); ii++) {
			main[ii] = new LinearLayout(this);
			optionImage[ii] = new ImageView(this);
			optionName[ii] = new MyTextView(this);

			// The row index doubles as the view id for both the container and the label. The click
			// handler reads it back with v.getId(), so the third row has id 2 and resolves to
			// optionName[2].
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);

			optionImage[ii].setPadding(5, 5, 5, 5);
			// A width of 0 with weight 1 lets the label take whatever width the icon leaves.
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
					1);
			optionName[ii].setLayoutParams(params);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);
			optionName[ii].setTextColor(getResources().getColor(
					R.color.hpgray));
			optionName[ii].setTextSize(12);

			Log.d("System out", "In loop" + dashmenu.get(ii).get("ModuleCode"));
			// The icon is chosen by ModuleCode, ignoring case, and an unknown code leaves the row
			// without an icon. AGENDA also gets hpcolor text, marking this screen's own row.
			if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("MYSCHEDULE")) {
				optionImage[ii].setImageResource(R.drawable.schedule);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SESSION")) {
				optionImage[ii]
						.setImageResource(R.drawable.speakers_details_session_unselected);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("AGENDA")) {
				optionImage[ii].setImageResource(R.drawable.daily_agenda);
				optionName[ii].setTextColor(getResources().getColor(
						R.color.hpcolor));
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("MAPS")) {
				optionImage[ii].setImageResource(R.drawable.maps);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SPEAKERS")) {
				optionImage[ii]
						.setImageResource(R.drawable.speakers_details_bio_unselected);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("ATTENDEVENT")) {
				optionImage[ii].setImageResource(R.drawable.attend_the_event);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("ANNOUNCEMENTS")) {
				optionImage[ii].setImageResource(R.drawable.announcement);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("DOWNLOADS")) {
				optionImage[ii].setImageResource(R.drawable.download);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SPONSORS")) {
				optionImage[ii].setImageResource(R.drawable.sponsors);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("UPDATES")) {
				optionImage[ii].setImageResource(R.drawable.event);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("TWITTER")) {
				optionImage[ii].setImageResource(R.drawable.twitter);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("ABOUT")) {
				optionImage[ii].setImageResource(R.drawable.about_unselected);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("QRCODE")) {
				optionImage[ii].setImageResource(R.drawable.qr_scanner);
			}
			optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
			main[ii].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Routes by the row's shown ModuleName, compared with string resources
					// ignoring case, not by ModuleCode. A name that matches none of them does
					// nothing. Every match except the scanner finishes this activity, so the
					// scanner opens on top of it.
					if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.myschedule))) {
						// With no login, this sets Constants.IS_FROM_MYSCHEDULE to true before
						// opening LoginActivity.
						if (preferences.getString(Constants.LOGIN_CUSTOMER_ID,
								"") != null
								&& !preferences.getString(
										Constants.LOGIN_CUSTOMER_ID, "")
										.equalsIgnoreCase("")) {
							Intent intent = new Intent(DailyAgenda.this,
									MySessionSchedular.class);
							startActivity(intent);
							finish();
						} else {
							Constants.IS_FROM_MYSCHEDULE = true;
							Intent intent = new Intent(DailyAgenda.this,
									LoginActivity.class);
							startActivity(intent);
							finish();
						}
					} else if (optionName[v.getId()].getText()
							.toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.sessionschedule))) {
						Intent intent = new Intent(DailyAgenda.this,
								SessionSchedular.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.dailyagenda))) {
						Intent intent = new Intent(DailyAgenda.this,
								DailyAgenda.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(R.string.maps))) {
						Intent intent = new Intent(DailyAgenda.this, Maps.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources()
											.getString(R.string.speakers))) {
						Intent intent = new Intent(DailyAgenda.this,
								Speakers.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.attendevent))) {
						Intent intent = new Intent(DailyAgenda.this,
								AttendEvent.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.announcements))) {
						Intent intent = new Intent(DailyAgenda.this,
								Announcement.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.downloads))) {
						Intent intent = new Intent(DailyAgenda.this,
								Downloads.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(R.string.sponsors))) {
						Intent intent = new Intent(DailyAgenda.this, Sponsor.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.eventhighlights))) {
						Intent intent = new Intent(DailyAgenda.this,
								EventHighlights.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(R.string.twitter))) {
						Intent intent = new Intent(DailyAgenda.this,
								WebViewFragment.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(R.string.about))) {
						Intent intent = new Intent(DailyAgenda.this, About.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.qrscanner))) {
						Intent intent = new Intent(DailyAgenda.this,
								HPQRScanner.class);
						startActivity(intent);
					}

				}
			});
			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);
			slideMenu.addView(main[ii]);

			// A 1-pixel light gray divider follows each row, so n menu rows add 2n children to
			// slideMenu.
			View v = new View(this);
			LayoutParams params1 = new LayoutParams(
					LayoutParams.MATCH_PARENT, 1, 0);
			v.setLayoutParams(params1);
			v.setBackgroundColor(Color.LTGRAY);

			slideMenu.addView(v);

		}
	}

	@Override
	public void onClick(View v) {

		// The reset runs before any branch, so even a view that matches no branch restyles the
		// labels.
		ResetTextColor();

		// The branches compare the clicked view by reference with the fixed-link fields, and the
		// first match wins. Most branches start an activity and then finish this one.
		if (v == llHome) {
			Intent intent = new Intent(DailyAgenda.this, Dashboard.class);
			startActivity(intent);
			finish();
		} else if (v == llMaps) {
			Intent intent = new Intent(DailyAgenda.this, Maps.class);
			startActivity(intent);
			finish();
		} else if (v == llAbout) {
			Intent intent = new Intent(DailyAgenda.this, About.class);
			startActivity(intent);
			finish();
		} else if (v == llDownloads) {
			Intent intent = new Intent(DailyAgenda.this, Downloads.class);
			startActivity(intent);
			finish();
		} else if (v == llHPMobility) {

			// This screen's own fixed link only closes the drawer.
			mDrawerLayout.closeDrawers();

		} else if (v == llAnnouncements) {

			Intent intent = new Intent(DailyAgenda.this, Announcement.class);
			startActivity(intent);
			finish();
		} else if (v == llDailyAgenda) {
			Intent intent = new Intent(DailyAgenda.this, DailyAgenda.class);
			startActivity(intent);
			finish();
		} else if (v == llSpeakers) {
			Intent intent = new Intent(DailyAgenda.this, Speakers.class);
			startActivity(intent);
			finish();
		} else if (v == llSponsors) {
			Intent intent = new Intent(DailyAgenda.this, Sponsor.class);
			startActivity(intent);
			finish();
		} else if (v == llEventHighlights) {
			Intent intent = new Intent(DailyAgenda.this, EventHighlights.class);
			startActivity(intent);
			finish();
		} else if (v == llQRScanner) {
			Intent intent = new Intent(DailyAgenda.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		} else if (v == llTwiiter) {
			Intent intent = new Intent(DailyAgenda.this,
					WebViewFragment.class);
			startActivity(intent);
			finish();
		} else if (v == llAbout) {
			Intent intent = new Intent(DailyAgenda.this, About.class);
			startActivity(intent);
			finish();
		} else if (v == llMySchedule) {
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Intent intent = new Intent(DailyAgenda.this,
						MySessionSchedular.class);
				startActivity(intent);
				finish();
			} else {
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent intent = new Intent(DailyAgenda.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}

		} else if (v == llSessionScheduler) {

			Intent intent = new Intent(DailyAgenda.this,
					SessionSchedular.class);
			startActivity(intent);
			finish();

		} else if (v == llAttend) {

			Intent intent = new Intent(DailyAgenda.this,
					AttendEvent.class);
			startActivity(intent);
			finish();

		} else if (v == llLoginRegister) {
			// When logged in, this clears every key in the APP_TAG preference file, commits
			// synchronously, updates the label and stays on this screen; preferencesCache is left
			// alone. When not logged in, it opens LoginActivity without setting
			// IS_FROM_MYSCHEDULE.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Toast.makeText(DailyAgenda.this,
						"User has been logged out successfully  ",
						Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			} else {
				Intent intent = new Intent(DailyAgenda.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (v == llTwiiter) {
			Intent intent = new Intent(DailyAgenda.this,
					WebViewFragment.class);
			startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onStop() {
		// On every stop, Utility.executeLogcat is called after the framework's onStop.
		super.onStop();
		Utility.executeLogcat();
	}

}
