/*
 * Shows event announcements fetched from a server, with a banner image and a navigation drawer.
 * onCreate sets the layout, starts the announcement, banner and visit-log requests, then builds
 * the drawer from fixed rows plus rows read from the local database menu table. Three public
 * handlers take raw response strings: responseOfGetAnnouncements fills the list,
 * responseOfGetBanner loads the banner, and ResponseofLogVisis shows any server message. Drawer
 * taps pick the next screen by row label or view identity, and most of them finish this one. Login
 * state is a non-empty stored customer id in the private preferences file, checked wherever the
 * login label or My Schedule entry depends on it.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.AnnouncementData;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the fixed drawer rows and as a key listener that consumes the
 * back key.
 */
public class Announcement extends Activity implements View.OnKeyListener,
		View.OnClickListener {

	/**
	 * Loop index for the drawer-building loop, kept as a field; the row click handler cannot use
	 * it because after the loop it equals the menu size, so rows rely on their view id instead.
	 */
	int ii;

	LinearLayout imgHolder;

	private Display display;

	private DrawerLayout mDrawerLayout;

	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;

	/**
	 * Process-wide loader instance; onCreate initializes it, and that must happen before
	 * responseOfGetBanner calls loadImageSync.
	 */
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader
			.getInstance();
	private DisplayImageOptions options;
	private SharedPreferences preferences;
	private SharedPreferences preferencesCache;
	private ListView listView;
	/**
	 * Holds the banner decoded on the background thread until onPostExecute sets it on the view on
	 * the UI thread.
	 */
	Bitmap bitmap;
	LinearLayout slideMenu;
	/**
	 * Parallel arrays with one slot per database menu row, indexed by row position; the same index
	 * is also set as each row's view id.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;

	MyTextView[] optionName;
	DBAdapter db;

	/**
	 * Menu rows from the database, each a map read by the keys ModuleCode, which chooses the icon,
	 * and ModuleName, which gives the label and drives navigation.
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	LinearLayout llHPMobility;
	TextView tvHPMobility;
	LinearLayout llAbout, llDownloads;
	TextView tvAbout, tvDownloads;
	LinearLayout llMySchedule;
	TextView tvMySchedule;
	LinearLayout llSessionScheduler;
	TextView tvSessionScheduler;
	LinearLayout llDailyAgenda;
	TextView tvDailyAgenda;
	LinearLayout llMaps;
	TextView tvMaps;
	LinearLayout llSpeakers;
	TextView tvSpeakers;
	LinearLayout llAttend;
	TextView tvAttendevent;
	LinearLayout llAnnouncements;
	TextView tvAnnouncements;
	LinearLayout llSponsors;
	TextView tvSponsors;
	LinearLayout llEventHighlights;
	TextView tvEventHighlights;
	LinearLayout llQRScanner;
	TextView tvQrScanner;
	LinearLayout llTwiiter;
	TextView tvTwitter;
	LinearLayout llLinked;
	TextView tvLinkedin;
	LinearLayout llHome;
	TextView tvHome;
	LinearLayout llLoginRegister;
	TextView tvLoginRegister;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null.
		setContentView(R.layout.announcement);

		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		listView = (ListView) findViewById(R.id.listview);
		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
		db = new DBAdapter(this);
		// Both requests start here, and their handlers use listView and imgbanner, so those fields
		// must be assigned in onCreate before any response is handled.
		getAnnouncementData();
		getBanner();
		LogVisit();
		imgbanner = (ImageView) findViewById(R.id.imgbanner);
		// Initializes the shared loader with default settings; the options built next cache images
		// in memory and on disk.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		// Must run before the label text is set below, because it assigns tvLoginRegister and also
		// mDrawerToggle, which later lifecycle callbacks use.
		setMainLayoutData();
		// A non-empty stored customer id means logged in; when the key is absent getString returns
		// the "" default, so the label offers login instead.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
				&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
						.equalsIgnoreCase("")) {
			tvLoginRegister.setText("Logout");
		} else {
			tvLoginRegister.setText("Login/Register Me");
		}
		Log.d("System out", "Announement Opening ");

	}
	/**
	 * Sends one page-view record, e.g. the body
	 * {"Code":"INTERNALPAGE_VIEW","Platform":"ANDROID","ReferenceID":"8"}, with the reference
	 * number written as a quoted string; the URL, body and "json" go to MyAsyncTask as three
	 * arguments.
	 */
	void LogVisit() {
		String json = "{\"Code\":\"" + "INTERNALPAGE_VIEW"
				+ "\",\"Platform\":\"" + "ANDROID" + "\",\"ReferenceID\":\""
				+ 8 + "\"}";
		Log.d("System out", json);
		MyAsyncTask asyncTask = new MyAsyncTask(Announcement.this);
		asyncTask.execute(Constants.SERVER_URL + "LogVisit", json, "json");
	}
	/**
	 * Responses of two characters or fewer, such as "" or "{}", are ignored. Otherwise a Message
	 * other than "Done", compared case-insensitively, is shown as a toast. A body that is not a
	 * JSON object, or has no Message, only prints a stack trace.
	 */
	public void ResponseofLogVisis(String responce) {
		if (responce.length() > 2) {
			try {
				JSONObject jobj = new JSONObject(responce);
				String Message = jobj.getString("Message");
				if (!Message.equalsIgnoreCase("Done")) {
					Toast.makeText(Announcement.this, "" + Message, Toast.LENGTH_SHORT)
							.show();
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Passes the tag "banner" as a second argument, unlike getAnnouncementData, which uses the
	 * one-argument constructor.
	 */
	public void getBanner() {
		post_async as = new post_async(Announcement.this, "banner");
		as.execute(
				Constants.SERVER_URL
						+ "GetBanner?EventID=21&Page=Announcement");
	}

	/**
	 * Expects a JSON array and uses only the Banner value of its first element, appended to
	 * DOWNLOAD_URL; an empty array or a missing key throws and is caught, so the banner stays
	 * empty. The image is fetched synchronously in doInBackground to keep the network read off the
	 * UI thread, and onPostExecute applies it on the UI thread.
	 */
	public void responseOfGetBanner(String reuslt) {
		try {
			final JSONArray responseArray = new JSONArray(reuslt);

			JSONObject jobj = responseArray.getJSONObject(0);

			final String banner = jobj.getString("Banner");

			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					bitmap = imageLoader.loadImageSync(Constants.DOWNLOAD_URL
							+ banner);
					return null;
				}

				@Override
				protected void onPostExecute(Void results) {
					try {
						imgbanner.setImageBitmap(bitmap);
					} catch (Exception e) {
						Log.d("System out", e.getMessage());

						e.printStackTrace();
					}
				}
			}.execute();
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private ArrayList<AnnouncementData> anList;
	private ImageView imgbanner;
	private StandardArrayAdapter arrayAdapter;

	/**
	 * Only starts the request. Nothing in this class calls responseOfGetAnnouncements, so the list
	 * appears only once that public handler is given the response body.
	 */
	public void getAnnouncementData() {
		post_async as = new post_async(this);
		as.execute(Constants.SERVER_URL
				+ "GetAnnouncement?EventID=21");
	}

	/**
	 * The title is set before the empty check, so it shows even when the screen is about to close.
	 * An empty body or exactly "[]" shows NO_DATA and finishes. "[ ]" with spaces passes, parses
	 * to zero items and leaves the list without an adapter.
	 */
	public void responseOfGetAnnouncements(String result) {
		try {
			getActionBar().setTitle("Daily Announcements  ");
			if (result.length() <= 0 || result.equalsIgnoreCase("[]")) {
				Toast.makeText(this, Constants.NO_DATA, Toast.LENGTH_SHORT)
						.show();
				finish();
				return;
			}
			anList = new ArrayList<AnnouncementData>();
			JSONArray jarray = new JSONArray(result);

			// Each element is turned back into text and mapped by JSONHandler onto
			// AnnouncementData through the given package name. If one element fails, the exception
			// skips the rest, and no adapter is set because that happens only after the loop.
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				anList.add((AnnouncementData) new JSONHandler().parse(
						jobject.toString(), AnnouncementData.class,
						"com.garrelix.hpevent.data"));
			}
			if (anList.size() > 0) {
				arrayAdapter = new StandardArrayAdapter(this,
						R.layout.announcementrow, anList);
				listView.setAdapter(arrayAdapter);
			}

		} catch (Exception e) {
			// A null result also lands here, because result.length() throws before any parsing.
			Log.i("System out",
					"Exception while get event data: " + e.getMessage());
		}
	}

	/**
	 * Binds each AnnouncementData to one row showing its short date, short time and announcement
	 * text.
	 */
	private class StandardArrayAdapter extends ArrayAdapter<AnnouncementData> {

		private final ArrayList<AnnouncementData> items;

		public StandardArrayAdapter(Context context, int textViewResourceId,
				ArrayList<AnnouncementData> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when one is given; inflating only on null stops scrolling
			// from building a new view for every item.
			View v = convertView;
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.announcementrow, null);
			}

			// Children are looked up on every call, recycled or not, so each reuse rebinds all
			// three fields from the item at position.
			TextView date = (TextView) v.findViewById(R.id.date);
			TextView time = (TextView) v.findViewById(R.id.time);
			TextView announcementdescr = (TextView) v
					.findViewById(R.id.announcementdescr);
			date.setText(items.get(position).getShortDate());
			time.setText(items.get(position).getShortTime());
			announcementdescr.setText(items.get(position).getAnnouncement());

			return v;
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean onKey = false;
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			onKey = true;
			Toast.makeText(this, "..", Toast.LENGTH_SHORT).show();
		}
		return onKey;
	}

	/**
	 * Resets every drawer label to gray normal text except Announcements, which stays hpcolor and
	 * bold, and refreshes the login label.
	 */
	public void ResetTextColor() {
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler
				.setTextColor(getResources().getColor(R.color.hpgray));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
		tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
		tvAnnouncements.setTextColor(getResources().getColor(R.color.hpcolor));
		tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
		tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
		tvEventHighlights
				.setTextColor(getResources().getColor(R.color.hpgray));
		tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));
		tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
		tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));

		// Passing a null typeface keeps the view's default font family and changes only the style.
		tvHPMobility.setTypeface(null, Typeface.NORMAL);
		tvAbout.setTypeface(null, Typeface.NORMAL);
		tvMySchedule.setTypeface(null, Typeface.NORMAL);
		tvSessionScheduler.setTypeface(null, Typeface.NORMAL);
		tvDailyAgenda.setTypeface(null, Typeface.NORMAL);
		tvMaps.setTypeface(null, Typeface.NORMAL);
		tvSpeakers.setTypeface(null, Typeface.NORMAL);
		tvAnnouncements.setTypeface(null, Typeface.BOLD);
		tvDownloads.setTypeface(null, Typeface.NORMAL);
		tvSponsors.setTypeface(null, Typeface.NORMAL);
		tvEventHighlights.setTypeface(null, Typeface.NORMAL);
		tvTwitter.setTypeface(null, Typeface.NORMAL);
		tvQrScanner.setTypeface(null, Typeface.NORMAL);
		tvAttendevent.setTypeface(null, Typeface.NORMAL);
		// The same login test as in onCreate, so the label follows a login or logout that happened
		// since the screen was built.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
				&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
						.equalsIgnoreCase("")) {
			tvLoginRegister.setText("Logout");
		} else {
			tvLoginRegister.setText("Login/Register Me");
		}

	}

	@Override
	public void setTitle(CharSequence title) {
		// Keeps mTitle in step with the title shown on the action bar.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Calling syncState after state restore makes the drawer indicator match whether the
		// drawer is open; mDrawerToggle is set by setMainLayoutData, which onCreate runs first.
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards configuration changes so the toggle can refresh its indicator.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// action_back opens Dashboard and finishes. Every item, that one included, is then offered
		// to the drawer toggle, and its result is returned, so tapping the home icon opens or
		// closes the drawer.
		switch (item.getItemId()) {

		case R.id.action_back:
			Intent i = new Intent(Announcement.this, Dashboard.class);
			startActivity(i);
			finish();

			break;

		}
		return mDrawerToggle.onOptionsItemSelected(item);
	}

	public void setMainLayoutData() {
		// Both titles start as the activity title.
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The toggle is both the drawer listener and the handler for the action bar home icon; its
		// open and close callbacks rebuild the options menu.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.menu_icon, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /* "close drawer" description for accessibility */
		) {

			public void onDrawerClosed(View view) {
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
			}

		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Home-as-up and the home button are enabled only above API 10.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		llHome = (LinearLayout) findViewById(R.id.ll_home);

		// Several fields bind to ids whose names differ from the field names, e.g.
		// llSessionScheduler to ll_storelocator and llAnnouncements to ll_wishlist. onClick
		// compares against these fields, so changing an id here changes which row leads to which
		// screen.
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

		// Only these three fixed rows are registered with this activity's onClick; the other
		// drawer entries are the rows generated below.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		// Clearing the old rows and the previous menu list keeps a repeated call from duplicating
		// entries.
		if (slideMenu.getChildCount() > 0)
			slideMenu.removeAllViews();
		dashmenu.clear();
		// The database is open only around the menu read and is closed right after it.
		db.open();
		dashmenu = db.getMenu();
		db.close();
		// The arrays are sized to the menu count; with zero rows the loop adds nothing and only
		// the fixed rows remain.
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];
		for (ii = 0; ii < dashmenu.size(); ++ii) {
			main[ii] = new LinearLayout(this);
			optionImage[ii] = new ImageView(this);
			optionName[ii] = new MyTextView(this);
			// Using the row index as the view id is how the click handler finds its label: a tap
			// on the third row has id 2 and reads optionName[2].
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionImage[ii].setPadding(5, 5, 5, 5);
			// Zero width with weight 1 lets the label take all the width left after the icon.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			optionName[ii].setLayoutParams(params);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);
			optionName[ii].setTextColor(getResources()
					.getColor(R.color.hpgray));
			optionName[ii].setTextSize(12);
			Log.d("System out", "In loop"
					+ dashmenu.get(ii).get("ModuleCode"));
			// The icon is chosen by ModuleCode, case-insensitively; a code not listed leaves the
			// image empty but still shows the row.
			if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("MYSCHEDULE")) {
				optionImage[ii].setImageResource(R.drawable.schedule);
			} 
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SESSION")) {
				optionImage[ii]
						.setImageResource(R.drawable.speakers_details_session_unselected);

			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("AGENDA")) {
				optionImage[ii].setImageResource(R.drawable.daily_agenda);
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
				// The Announcements row is tinted with the hpcolor resource to mark the current
				// screen.
				optionImage[ii].setImageResource(R.drawable.announcement);
				optionName[ii].setTextColor(getResources().getColor(
						R.color.hpcolor));

			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("DOWNLOADS")) {
				optionImage[ii].setImageResource(R.drawable.download);

			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SPONSORS")) {
				optionImage[ii].setImageResource(R.drawable.sponsors);

			}

			else if (dashmenu.get(ii).get("ModuleCode")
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
			// The screen opened depends on the row's label text, not its ModuleCode, matched
			// case-insensitively against string resources; a label that matches none does nothing.
			main[ii].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.myschedule))) {

						// My Schedule needs a login. With a stored customer id it opens
						// MySessionSchedular; otherwise it sets the static IS_FROM_MYSCHEDULE flag
						// before opening LoginActivity.
						if (preferences.getString(Constants.LOGIN_CUSTOMER_ID,
								"") != null
								&& !preferences.getString(
										Constants.LOGIN_CUSTOMER_ID, "")
										.equalsIgnoreCase("")) {
							Intent i = new Intent(Announcement.this,
									MySessionSchedular.class);
							startActivity(i);
							finish();
						} else {
							Constants.IS_FROM_MYSCHEDULE = true;
							Intent i = new Intent(Announcement.this,
									LoginActivity.class);
							startActivity(i);
							finish();
						}
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.sessionschedule))) {
						Intent i = new Intent(Announcement.this,
								SessionSchedular.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.dailyagenda))) {
						Intent i = new Intent(Announcement.this,
								DailyAgenda.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(R.string.maps))) {
						startActivity(new Intent(Announcement.this,
								Maps.class));
						finish();
					}

					else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources()
											.getString(R.string.speakers))) {
						Intent i = new Intent(Announcement.this,
								Speakers.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources()
											.getString(R.string.attendevent))) {
						Intent i = new Intent(Announcement.this,
								AttendEvent.class);
						startActivity(i);
						finish();
					}

					else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.announcements))) {
						// Choosing Announcements here starts a fresh copy of this screen and
						// finishes the current one, so all requests run again.
						Intent i = new Intent(Announcement.this,
								Announcement.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources()
											.getString(R.string.downloads))) {
						Intent i = new Intent(Announcement.this,
								Downloads.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.sponsors))) {
						Intent i = new Intent(Announcement.this,
								Sponsor.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.eventhighlights))) {
						Intent i = new Intent(Announcement.this,
								EventHighlights.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources()
											.getString(R.string.twitter))) {
						Intent i = new Intent(Announcement.this,
								WebViewFragment.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.about))) {
						Intent i = new Intent(Announcement.this,
								About.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(
									getResources().getString(
											R.string.qrscanner))) {
						// This branch does not call finish, so this screen stays on the back stack
						// under the scanner.
						Intent i = new Intent(Announcement.this,
								HPQRScanner.class);
						startActivity(i);
					}

				}
			});
			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);

			slideMenu.addView(main[ii]);
			// A one-pixel light gray divider follows every row, the last one included.
			View v = new View(this);
			v.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 1, 0));
			v.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(v);

		}
	}

	@Override
	public void onClick(View v) {
		// Matches the tapped view by identity against the stored row fields. Most branches start
		// the target screen and finish this one; llAnnouncements only closes the drawer, and
		// llQRScanner leaves this screen open.
		if (v == llHome) {
			Intent i = new Intent(Announcement.this, Dashboard.class);
			startActivity(i);
			finish();
		} else if (v == llMaps) {
			Intent i = new Intent(Announcement.this, Maps.class);
			startActivity(i);
			finish();
		} else if (v == llAbout) {
			Intent i = new Intent(Announcement.this, About.class);
			startActivity(i);
			finish();
		} else if (v == llDownloads) {
			Intent i = new Intent(Announcement.this, Downloads.class);
			startActivity(i);
			finish();
		}

		else if (v == llHPMobility) {
			Intent i=new Intent(Announcement.this,Dashboard.class);
			startActivity(i);
			finish();
		}
		 else if (v == llLoginRegister) {
			 Intent i=new Intent(Announcement.this,LoginActivity.class);
				startActivity(i);
				finish();
		}  else if (v == llAnnouncements) {
			mDrawerLayout.closeDrawers();
		} else if (v == llDailyAgenda) {
			Intent i = new Intent(Announcement.this, DailyAgenda.class);
			startActivity(i);
			finish();
		} else if (v == llSpeakers) {
			Intent i = new Intent(Announcement.this, Speakers.class);
			startActivity(i);
			finish();
		} else if (v == llSponsors) {
			Intent i = new Intent(Announcement.this, Sponsor.class);
			startActivity(i);
			finish();
		} else if (v == llEventHighlights) {
			Intent i = new Intent(Announcement.this, EventHighlights.class);
			startActivity(i);
			finish();
		} else if (v == llQRScanner) {
			Intent i = new Intent(Announcement.this, HPQRScanner.class);
			startActivity(i);
			
		} else if (v == llTwiiter) {
			Intent i = new Intent(Announcement.this, WebViewFragment.class);
			startActivity(i);
			finish();
			
		} else if (v == llAbout) {
			Intent i = new Intent(Announcement.this, About.class);
			startActivity(i);
			finish();
			
		} else if (v == llMySchedule) {
			// The same login rule as the generated My Schedule row: logged-in users go to their
			// schedule, others go to login with the static flag set.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Intent i = new Intent(Announcement.this,
						MySessionSchedular.class);
				startActivity(i);
				finish();
			} else {
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent i = new Intent(Announcement.this, LoginActivity.class);
				startActivity(i);
				finish();
			}
		} else if (v == llSessionScheduler) {
			Intent i = new Intent(Announcement.this, SessionSchedular.class);
			startActivity(i);
			finish();
		} else if (v == llAttend) {
			Intent i = new Intent(Announcement.this, AttendEvent.class);
			startActivity(i);
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Runs Utility.executeLogcat after the base stop handling, each time the screen stops.
		Utility.executeLogcat();
	}
}
