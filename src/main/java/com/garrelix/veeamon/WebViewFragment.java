/*
 * Shows a scrolling list of tweets fetched from the server, inside a navigation drawer that links
 * to the app's other screens. onCreate loads the layout and both preference files, initialises the
 * image loader, starts the feed request and a page-view log request, and then builds the drawer.
 * The feed reply is parsed into TwitterData objects by responseOfGetTwitterFeed and bound to the
 * list through StandardArrayAdapter. The drawer mixes fixed rows from the layout with rows built
 * from a module menu held in the local database. Most drawer taps start another activity and
 * finish this one, and the user counts as logged in when preferences holds a non-empty customer
 * ID.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.TwitterData;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds one screen's state: the two preference files, the parsed tweets and their adapter, and the
 * drawer rows built at runtime. setMainLayoutData must run in onCreate before the login label is
 * set and before onPostCreate syncs the toggle, because both use fields it assigns.
 */
public class WebViewFragment extends Activity implements OnClickListener {
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;

	private ProgressDialog mProgressDialog;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Holds the logged-in customer ID under Constants.LOGIN_CUSTOMER_ID; a non-empty value means
	 * logged in, and logout clears the whole file.
	 */
	private SharedPreferences preferences;
	private ProgressDialog mProgress;
	/**
	 * Assigned only by responseOfGetTwitterFeed, so it stays null until a reply other than "[]"
	 * arrives.
	 */
	private ArrayList<TwitterData> twitterData;

	private StandardArrayAdapter arrayAdapter;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	private Context context;
	LinearLayout slideMenu;
	private ListView listView;
	/**
	 * Read only for Constants.EventName, which becomes the text of the header drawer label.
	 */
	private SharedPreferences preferencesCache;
	/**
	 * Loop counter for the drawer build; the row click listeners never read it, because when a
	 * click happens it already equals the row count, so they find their row through the view ID
	 * instead.
	 */
	int ii;
	LinearLayout llHome, llMaps, llDownloads, llTwiiter, llLinked,
			llSponsors, llSpeakers, llEventHighlights, llQRScanner, llAbout,
			llSessionScheduler, llLoginRegister, llMySchedule, llDailyAgenda,
			llHPMobility, llAnnouncements, llAttend;
	TextView tvHome, tvHPMobility, tvAbout, tvLinkedin, tvMaps, tvTwitter,
			tvDownloads, tvAnnouncements, tvAttendevent, tvMySchedule,
			tvSessionScheduler, tvDailyAgenda, tvSpeakers, tvEventHighlights,
			tvQrScanner, tvLoginRegister, tvSponsors;
	/**
	 * Three parallel arrays with one slot per database menu row: slot i holds the row container,
	 * its icon and its label, and both container and label get ID i so a click can index back into
	 * optionName.
	 */
	LinearLayout main[];
	ImageView optionImage[];
	MyTextView optionName[];
	DBAdapter db;
	/**
	 * Module menu rows from the local database, each a map read for "ModuleCode", which picks the
	 * icon, and "ModuleName", which is the shown label.
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.webtwitterlayout);
		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		context = this;
		Log.d("System out", "WebViewFragment Opening ");
		db = new DBAdapter(WebViewFragment.this);
		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
		listView = (ListView) findViewById(R.id.listview);
		// The loader must be initialised before the adapter's getView calls displayImage; the
		// options cache each image in memory and on disk so scrolling back does not fetch it
		// again.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		// listView has already been looked up above, which responseOfGetTwitterFeed needs when it
		// sets the adapter.
		getTwitterFeed();
		LogVisit();
		setMainLayoutData();
		// tvLoginRegister is only assigned inside setMainLayoutData, so this check must come after
		// that call. An absent ID reads back as the "" default and gives "Login/Register Me"; any
		// stored ID gives "Logout".
		if (null == preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
				|| preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
						.equalsIgnoreCase("")) {
			tvLoginRegister.setText("Login/Register Me");
		} else {
			tvLoginRegister.setText("Logout");
		}
	}

	/**
	 * Sends a fixed page-view record as a JSON body to the LogVisit endpoint; MyAsyncTask receives
	 * the URL, the body and the "json" marker as its three arguments.
	 */
	void LogVisit() {
		/***
		 * [Code] [Platform] [ReferenceID] EXTERNALPAGE_VIEW ANDROID 8
		 **/

		String json = "{\"Code\":\"EXTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
		Log.d("System out", json);
		new MyAsyncTask(WebViewFragment.this).execute(
				Constants.SERVER_URL + "LogVisit", json, "json");
	}

	/**
	 * Handles the LogVisit reply. Replies of two characters or fewer, such as "{}" or "[]", are
	 * ignored. Otherwise the reply must be a JSON object with a "Message" string:
	 * {"Message":"Done"} in any letter case shows nothing, while {"Message":"Not found"} toasts
	 * "Not found". A malformed reply or a missing key is caught and only printed.
	 */
	public void ResponseofLogVisis(String result) {
		if (result.length() > 2) {

			try {

				JSONObject jObject = new JSONObject(result);
				String Message = jObject.getString("Message");
				if (!Message.equalsIgnoreCase("Done")) {
					Toast.makeText(WebViewFragment.this, "" + Message, Toast.LENGTH_SHORT)
							.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Requests the feed by URL alone, with a fixed EventID query parameter and no body, through
	 * post_async.
	 */
	public void getTwitterFeed() {

		post_async twitterFeedRequest = new post_async(
				WebViewFragment.this);
		twitterFeedRequest
				.execute(Constants.SERVER_URL
						+ "GetTwitterFeeds?EventID=21");
	}

	/**
	 * Parses the feed reply, a JSON array of tweet objects, and the exact text "[]" leaves the
	 * list untouched. Each element must have "created_at", "text" and a nested "user" object with
	 * "profile_image_url", "profile_image_url_bigger", "screen_name" and "name". If one key is
	 * missing, getString throws, the catch logs it, and the adapter is never set, so nothing is
	 * shown even for the elements parsed before it.
	 */
	public void responseOfGetTwitterFeed(String result) {

		try {
			if (!result.equalsIgnoreCase("[]")) {
				// A fresh list per reply, so a second reply replaces the first instead of adding
				// to it.
				twitterData = new ArrayList<TwitterData>();
				JSONArray arr = new JSONArray(result);

				for (int j = 0; j < arr.length(); j++) {
					JSONObject jobj = arr.getJSONObject(j);

					TwitterData data = new TwitterData();
					data.setCreated_at(jobj.getString("created_at"));
					data.setText(jobj.getString("text"));

					JSONObject obj = jobj.getJSONObject("user");
					data.setProfile_image_url(obj
							.getString("profile_image_url"));
					data.setProfile_image_url_bigger(obj
							.getString("profile_image_url_bigger"));
					data.setScreen_name(obj.getString("screen_name"));
					data.setName(obj.getString("name"));

					twitterData.add(data);
				}

				// Covers an array that parses to zero elements without being written exactly as
				// "[]", for example "[ ]".
				if (twitterData.size() > 0) {
					arrayAdapter = new StandardArrayAdapter(
							WebViewFragment.this, R.layout.sponsorrow,
							twitterData);
					listView.setAdapter(arrayAdapter);

				}

			}
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Both resume and pause reset the action-bar title to the same fixed text, replacing
		// whatever setTitle last showed.
		getActionBar().setTitle(
				"Twitter  ");

	}

	@Override
	public void onPause() {
		super.onPause();

		getActionBar().setTitle(
				"Twitter  ");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Restyles the fixed drawer labels to mark this screen: each listed label turns gray and
	 * normal weight, except tvTwitter, which gets the highlight colour and bold. It also refreshes
	 * the login label with the same customer-ID test as onCreate, so it needs the views that
	 * setMainLayoutData assigns.
	 */
	public void ResetTextColor() {
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler.setTextColor(getResources()
				.getColor(R.color.hpgray));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
		tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
		tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
		tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
		tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
		tvEventHighlights.setTextColor(getResources()
				.getColor(R.color.hpgray));
		tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));
		tvTwitter.setTextColor(getResources().getColor(R.color.hpcolor));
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
		tvTwitter.setTypeface(null, Typeface.BOLD);
		tvQrScanner.setTypeface(null, Typeface.NORMAL);
		tvAttendevent.setTypeface(null, Typeface.NORMAL);

		if (null == preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
				|| preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
						.equalsIgnoreCase("")) {
			tvLoginRegister.setText("Login/Register Me");
		} else {
			tvLoginRegister.setText("Logout");
		}
	}

	/**
	 * Keeps the title in mTitle and shows it at once on the action bar.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * Runs after onCreate, when setMainLayoutData has already created mDrawerToggle; syncing here
	 * makes the icon match whether the drawer was restored open or closed.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	/**
	 * Forwards configuration changes such as rotation so the toggle can refresh its drawer icon.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * The back action opens Dashboard and finishes this screen. The item is still passed on to the
	 * toggle, and its result becomes the return value; it is true when the toggle handled the home
	 * icon by opening or closing the drawer.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case R.id.action_back:
			Intent intent = new Intent(WebViewFragment.this, Dashboard.class);
			startActivity(intent);
			finish();
			break;

		default:
			break;
		}

		return mDrawerToggle.onOptionsItemSelected(item);
	}

	/**
	 * Builds the whole navigation drawer: the toggle, the action-bar setup, the lookups of the
	 * fixed rows, and one row per module read from the local database. A second call does not
	 * double the dynamic rows, because slideMenu is emptied and dashmenu replaced before rows are
	 * added.
	 */
	public void setMainLayoutData() {
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Opening and closing the drawer both invalidate the options menu, so onCreateOptionsMenu
		// runs again.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.menu_icon, R.string.drawer_open,
				R.string.drawer_close) {
			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Enables the home icon so its taps reach onOptionsItemSelected and the toggle; this is
		// skipped on API level 10 and below.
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
		// The header label shows the event name cached in preferencesCache, or stays empty if none
		// is stored.
		tvHPMobility.setText(preferencesCache.getString(Constants.EventName,
				""));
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

		// Only these three fixed rows are wired to this activity's onClick here; the database rows
		// get their own listeners below.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);

		// Removes the rows of any earlier build so they do not appear twice.
		if (slideMenu.getChildCount() > 0)
			slideMenu.removeAllViews();

		dashmenu.clear();
		// The database is open only for the getMenu read.
		db.open();
		dashmenu = db.getMenu();
		db.close();

		// The arrays are sized from this read, so their length equals dashmenu.size() and each
		// view ID set below is a valid index into them.
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];
		for (ii = 0; ii < dashmenu.size(); ii++) {
			main[ii] = new LinearLayout(WebViewFragment.this);
			optionImage[ii] = new ImageView(WebViewFragment.this);
			optionName[ii] = new MyTextView(WebViewFragment.this);

			// Setting the ID to the loop index lets each row's click handler find its label:
			// tapping the third row passes a view whose ID is 2, so the handler reads
			// optionName[2].
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionImage[ii].setPadding(5, 5, 5, 5);
			// Width 0 with weight 1 makes the label take all the width left after the icon.
			LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT,
					1);
			optionName[ii].setLayoutParams(params);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);

			optionName[ii]
					.setTextColor(getResources().getColor(R.color.hpgray));
			optionName[ii].setTextSize(12.0f);
			Log.d("System out",
					"In loop"
							+ dashmenu.get(ii).get("ModuleCode"));

			// Picks the icon by ModuleCode, compared ignoring case; a code that matches no branch
			// of this chain leaves the row without an icon.
			if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("MYSCHEDULE"))
				optionImage[ii].setImageResource(R.drawable.schedule);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SESSION"))
				optionImage[ii]
						.setImageResource(R.drawable.speakers_details_session_unselected);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("AGENDA"))
				optionImage[ii].setImageResource(R.drawable.daily_agenda);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("MAPS"))
				optionImage[ii].setImageResource(R.drawable.maps);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SPEAKERS"))

				optionImage[ii]
						.setImageResource(R.drawable.speakers_details_bio_unselected);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("ATTENDEVENT"))
				optionImage[ii].setImageResource(R.drawable.attend_the_event);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("ANNOUNCEMENTS"))
				optionImage[ii].setImageResource(R.drawable.announcement);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("DOWNLOADS"))
				optionImage[ii].setImageResource(R.drawable.download);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SPONSORS"))
				optionImage[ii].setImageResource(R.drawable.sponsors);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("UPDATES"))
				optionImage[ii].setImageResource(R.drawable.event);

			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("TWITTER")) {
				// The Twitter row is the current screen, so its label is drawn in the highlight
				// colour instead of gray.
				optionImage[ii].setImageResource(R.drawable.twitter);
				optionName[ii].setTextColor(getResources().getColor(
						R.color.hpcolor));
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("ABOUT"))
				optionImage[ii].setImageResource(R.drawable.about_unselected);
			else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("QRCODE"))
				optionImage[ii].setImageResource(R.drawable.qr_scanner);

			optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
			main[ii].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Dispatch goes by the row's visible label, compared ignoring case with string
					// resources, not by ModuleCode. A ModuleName from the database that matches
					// none of these strings makes the row do nothing when tapped.
					if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.myschedule))) {
						// My Schedule needs a login: without a stored customer ID it sets
						// Constants.IS_FROM_MYSCHEDULE and opens LoginActivity instead of the
						// schedule.
						if (null == preferences.getString(
								Constants.LOGIN_CUSTOMER_ID, "")
								|| preferences.getString(
										Constants.LOGIN_CUSTOMER_ID, "")
										.equalsIgnoreCase("")) {
							Constants.IS_FROM_MYSCHEDULE = true;
							Intent i = new Intent(WebViewFragment.this,
									LoginActivity.class);
							startActivity(i);
							finish();

						} else {
							Intent i = new Intent(WebViewFragment.this,
									MySessionSchedular.class);
							startActivity(i);
							finish();
						}
					}

					else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.sessionschedule))) {
						Intent i = new Intent(WebViewFragment.this,
								SessionSchedular.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
						Intent i = new Intent(WebViewFragment.this,
								DailyAgenda.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.maps))) {
						Intent i = new Intent(WebViewFragment.this,
								Maps.class);
						startActivity(i);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.speakers))) {
						Intent i = new Intent(WebViewFragment.this,
								Speakers.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
						Intent i = new Intent(WebViewFragment.this,
								AttendEvent.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.announcements))) {
						Intent i = new Intent(WebViewFragment.this,
								Announcement.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.downloads))) {
						Intent i = new Intent(WebViewFragment.this,
								Downloads.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
						Intent i = new Intent(WebViewFragment.this,
								Sponsor.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
						Intent i = new Intent(WebViewFragment.this,
								EventHighlights.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.twitter))) {
						// Tapping the Twitter row starts a new instance of this activity and
						// finishes the current one, which requests the feed again.
						Intent i = new Intent(WebViewFragment.this,
								WebViewFragment.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.about))) {
						Intent i = new Intent(WebViewFragment.this,
								About.class);
						startActivity(i);
						finish();
					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {
						// The QR scanner starts without finish(), so this screen stays on the back
						// stack and comes back when the scanner closes.
						Intent i = new Intent(WebViewFragment.this,
								HPQRScanner.class);
						startActivity(i);
					}
				}
			});

			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);

			slideMenu.addView(main[ii]);

			// A 1-pixel light-gray divider follows each row, including the last.
			View v = new View(WebViewFragment.this);
			LayoutParams sepratorParams = new LayoutParams(
					LayoutParams.FILL_PARENT, 1, 0);
			v.setLayoutParams(sepratorParams);

			v.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(v);
		}

	}

	/**
	 * Handles taps on the fixed drawer rows by comparing the clicked view with each stored row
	 * reference, and the first match wins. Most branches open another activity and finish this
	 * one.
	 */
	@Override
	public void onClick(View v) {
		if (v == llHome) {

			Intent intent = new Intent(WebViewFragment.this, Dashboard.class);
			startActivity(intent);
			finish();
		}

		else if (v == llMaps) {
			Intent intent = new Intent(WebViewFragment.this, Maps.class);
			startActivity(intent);
			finish();
		}

		else if (v == llAbout) {
			Intent intent = new Intent(WebViewFragment.this, About.class);
			startActivity(intent);
			finish();
		}

		else if (v == llDownloads) {
			Intent intent = new Intent(WebViewFragment.this, Downloads.class);
			startActivity(intent);
			finish();
		}

		else if (v == llHPMobility) {
			Intent intent = new Intent(WebViewFragment.this, Dashboard.class);
			startActivity(intent);
			finish();
		} else if (v == llAnnouncements) {
			Intent intent = new Intent(WebViewFragment.this, Announcement.class);
			startActivity(intent);
			finish();
		}

		else if (v == llDailyAgenda) {
			Intent intent = new Intent(WebViewFragment.this, DailyAgenda.class);
			startActivity(intent);
			finish();
		}

		else if (v == llLoginRegister) {
			// When logged out, this opens LoginActivity. When logged in, it clears every key in
			// preferences, not only the customer ID, and commit() writes the change synchronously.
			// It then relabels the row and closes the drawer, so the user stays on this screen.
			if (null == preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
					|| preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Intent inext = new Intent(WebViewFragment.this,
						LoginActivity.class);
				startActivity(inext);
				finish();
			} else {
				Toast.makeText(WebViewFragment.this,
						"User has been logged out successfully  ",
						Toast.LENGTH_SHORT).show();

				Editor edit = preferences.edit();
				edit.clear();
				edit.commit();

				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			}

		}

		else if (v == llSpeakers) {
			Intent intent = new Intent(WebViewFragment.this, Speakers.class);
			startActivity(intent);
			finish();
		} else if (v == llSponsors) {
			Intent intent = new Intent(WebViewFragment.this, Sponsor.class);
			startActivity(intent);
			finish();
		} else if (v == llEventHighlights) {
			Intent intent = new Intent(WebViewFragment.this,
					EventHighlights.class);
			startActivity(intent);
			finish();
		} else if (v == llQRScanner) {
			Intent intent = new Intent(WebViewFragment.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		} else if (v == llTwiiter) {
			Intent intent = new Intent(WebViewFragment.this,
					WebViewFragment.class);
			startActivity(intent);
			finish();
		}

		else if (v == llAbout) {
			Intent intent = new Intent(WebViewFragment.this, About.class);
			startActivity(intent);
			finish();
		}

		else if (v == llMySchedule) {
			// The same login gate as the database My Schedule row: without an ID it flags
			// Constants.IS_FROM_MYSCHEDULE and goes to login first.
			if (null == preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
					|| preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent i = new Intent(context, LoginActivity.class);
				startActivity(i);
				finish();

			} else {
				Intent i = new Intent(context, MySessionSchedular.class);
				startActivity(i);
				finish();
			}

		}

		else if (v == llSessionScheduler) {
			Intent intent = new Intent(WebViewFragment.this,
					SessionSchedular.class);
			startActivity(intent);
			finish();
		}

		else if (v == llAttend) {
			Intent intent = new Intent(context, AttendEvent.class);
			startActivity(intent);
			finish();
		} else if (v == llTwiiter) {
			mDrawerLayout.closeDrawers();
		}

	}

	/**
	 * Binds each TwitterData to a sponsorrow row, showing the author's name as the title, the
	 * tweet text below it and the profile image loaded through imageLoader.
	 */
	private class StandardArrayAdapter extends ArrayAdapter<TwitterData> {

		private final ArrayList<TwitterData> items;

		public StandardArrayAdapter(Context context, int textViewResourceId,
				ArrayList<TwitterData> objects) {

			super(context, textViewResourceId, objects);
			// Keeps the list passed to the superclass, so getView reads items in the adapter's own
			// order.
			items = objects;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Reuse the recycled row if there is one, otherwise inflate a new one.
			View view = convertView;
			// Reuses a recycled row when the list supplies one and inflates a new one only when
			// none is available; the child views are looked up again in both cases.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) WebViewFragment.this
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.sponsorrow, null);

			}
			RelativeLayout rowlayout = (RelativeLayout) view
					.findViewById(R.id.rowlayout);
			TextView name_loc = (TextView) view.findViewById(R.id.name);
			ImageView speakerimg = (ImageView) view
					.findViewById(R.id.speakerimg);
			TextView jobtitle = (TextView) view.findViewById(R.id.jobtitle);
			ImageView arrow = (ImageView) view.findViewById(R.id.arrow);

			name_loc.setText(items.get(position).getName());
			jobtitle.setText(items.get(position).getText());
			// Every tweet row hides the arrow that the shared row layout contains.
			arrow.setVisibility(View.GONE);
			Log.i("System out", "URL: "
					+ items.get(position).getProfile_image_url());
			// Loads the small profile image into speakerimg with the memory and disk caching
			// options built in onCreate.
			imageLoader.displayImage(items.get(position)
					.getProfile_image_url(), speakerimg, options);

			rowlayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

				}
			});

			return view;
		}

	}

	/**
	 * Each time the activity stops, Utility.executeLogcat runs after the superclass's onStop.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Utility.executeLogcat();
	}

}
