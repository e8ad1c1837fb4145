/*
 * Shows an event's description screen with a second tab holding a "send us your query" form,
 * inside a navigation drawer whose entries come from the local menu table. onCreate builds the
 * views, fires the description and banner requests and then builds the drawer; the response
 * handlers fill the description text and banner image once the network replies arrive. onClick
 * switches tabs, submits the form and routes drawer taps to other screens. The login state is read
 * from the shared preferences as a non-empty customer ID, and both the drawer label and the logout
 * action depend on it.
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
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own click listener, so one onClick compares the tapped view against each stored
 * field to decide what to do.
 */
public class About extends Activity implements View.OnClickListener
{

	private LinearLayout aboutlayout;
	private LinearLayout querylayout;
	private LinearLayout middlelayout;

	private TextView descr;
	private TextView about;
	Bitmap bitmap;
	private Display display;

	/**
	 * Holds 1 for the description tab and 2 for the query tab; setUI reads it to choose what fills
	 * the middle area.
	 */
	private int selectedTab = 1;

	private TextView email;
	private TextView name;
	private TextView comment;
	private TextView submit;
	private TextView sendusquery;
	private ScrollView scrollview;
	/**
	 * Snapshots of the form fields, taken at submit time so the validators and the JSON builder
	 * all see the same values.
	 */
	private String strname, strcomment, stremail;

	private Context context;
	/**
	 * The first is the login store that logout wipes; the second is opened under the cache name
	 * and is not read again in this class.
	 */
	private SharedPreferences preferences, preferencesCache;

	public com.nostra13.universalimageloader.core.ImageLoader imageLoader;

	private ImageView imgbanner;

	private String aboutData;
	DBAdapter db;
	/**
	 * Menu rows loaded from the database, one map per drawer entry with at least the keys
	 * "ModuleCode" and "ModuleName".
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	int ii;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private DisplayImageOptions options;

	/**
	 * The arrays below run parallel to dashmenu: index i holds the row container, icon and label
	 * built for menu row i.
	 */
	LinearLayout slideMenu;
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;

	// Menu
	LinearLayout llHome;
	LinearLayout llHPMobility;
	LinearLayout llMySchedule;
	LinearLayout llSessionScheduler;
	LinearLayout llDailyAgenda;
	LinearLayout llMaps;
	LinearLayout llSpeakers;
	LinearLayout llAnnouncements;
	LinearLayout llDownloads;
	LinearLayout llSponsors;
	LinearLayout llEventHighlights;
	LinearLayout llAttend;
	LinearLayout llQRScanner;
	LinearLayout llTwiiter;
	LinearLayout llLinked;
	LinearLayout llAbout;
	LinearLayout llLoginRegister;

	TextView tvHPMobility;
	TextView tvMySchedule;
	TextView tvAbout;
	TextView tvSessionScheduler;
	TextView tvDailyAgenda;
	TextView tvMaps;
	TextView tvSpeakers;
	TextView tvAnnouncements;
	TextView tvDownloads;
	TextView tvSponsors;
	TextView tvEventHighlights;
	TextView tvAttendevent;
	TextView tvQrScanner;
	TextView tvTwitter;
	TextView tvLinkedin;
	TextView tvHome;
	TextView tvLoginRegister;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		preferences = getSharedPreferences(Constants.APP_TAG, android.content.Context.MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, android.content.Context.MODE_PRIVATE);
		
		// Container that setMainLayoutData fills with the database-driven drawer rows.
		slideMenu = (LinearLayout)findViewById(R.id.slideMenu);
		
		this.context = this;
		db = new DBAdapter(this);
		aboutlayout = (LinearLayout) findViewById(R.id.aboutlayout);
		querylayout = (LinearLayout) findViewById(R.id.querylayout);

		about = (TextView) findViewById(R.id.about);
		sendusquery = (TextView) findViewById(R.id.sendusquery);

		descr = (TextView) findViewById(R.id.descr);
		scrollview = (ScrollView) findViewById(R.id.scrollview);

		middlelayout = (LinearLayout) findViewById(R.id.middlelayout);
		// Both tab headers route their taps to onClick, which tells them apart by identity.
		aboutlayout.setOnClickListener(this);
		querylayout.setOnClickListener(this);

		Log.d("System out", "Opening About event");
		// Both requests run asynchronously, so the views and the image loader below are ready
		// before any reply can be handled on the UI thread.
		getAboutData();
		getBanner();

		imgbanner = (ImageView) findViewById(R.id.imgbanner);
		// The banner reply handler loads through this shared instance, so it must be initialised
		// here; the options cache banner images in memory and on disk.
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();

		// Side Menu
		setMainLayoutData();

		// Runs after setMainLayoutData because tvLoginRegister is only looked up there; a stored,
		// non-empty customer ID counts as logged in.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
			tvLoginRegister.setText("Logout");
		else
			tvLoginRegister.setText("Login/Register Me");
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void getBanner()
	{
		// The banner request always asks for event 21 and the About page, matching the event ID
		// used by the other requests in this class.
		String server_url = Constants.SERVER_URL + "GetBanner?EventID=21&Page=About";
		post_async asyn = new post_async(this, "banner");
		asyn.execute(server_url);
	}

	/**
	 * Expects a JSON array whose first object has a "Banner" field; an empty array, bad JSON or a
	 * missing field is caught below and only logged, leaving the banner image unchanged.
	 */
	public void responseOfGetBanner(final String reuslt)
	{
		try
		{
			JSONArray array = new JSONArray(reuslt);
			final String banner = array.getJSONObject(0).getString("Banner");

			// The bitmap is fetched with a blocking load on a worker thread and handed back
			// through the shared bitmap field, which onPostExecute reads on the UI thread.
			new AsyncTask<Void, Void, Void>()
			{

				@Override
				protected Void doInBackground(Void... params)
				{
					// The banner value is a path relative to the download base, so "x.png" becomes
					// DOWNLOAD_URL + "x.png".
					bitmap = imageLoader.loadImageSync(Constants.DOWNLOAD_URL + banner);
					return null;
				}

				@Override
				protected void onPostExecute(Void result)
				{

					try
					{
						imgbanner.setImageBitmap(bitmap);
					}
					catch (Exception e)
					{
						Log.d("System out", e.getMessage());
						e.printStackTrace();
					}
				}

			}.execute();
		}
		catch (Exception e)
		{
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}

	public void getAboutData()
	{
		// Fetches the description for event 21; the reply is expected as a JSON array shaped for
		// responseOfGetAbout.
		String server_url = Constants.SERVER_URL + "GetAbout?EventID=21";
		post_async asyn = new post_async(this);
		asyn.execute(server_url);
	}

	/**
	 * Sets the action bar title, then shows the first object's "EventAbout" text; an empty reply
	 * shows the no-data toast, and malformed JSON is only logged.
	 */
	public void responseOfGetAbout(String result)
	{

		try
		{
			getActionBar().setTitle("About Event");
			
			if (result.length() > 0)
			{
				Log.d("System out", "About event: " + result);
				JSONArray array = new JSONArray(result);
				aboutData = array.getJSONObject(0).getString("EventAbout");

				descr.setText(aboutData);
			}
			else
			{
				Toast.makeText(context, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Resets the drawer label colours on every tap first, so the About entry keeps its highlight
	 * whichever view was tapped.
	 */
	@Override
	public void onClick(View v)
	{
		ResetTextColor();

		// Each tab branch swaps background, text colour and icon between the two headers, then
		// records the tab and rebuilds the middle area.
		if (v == aboutlayout)
		{
			aboutlayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
			querylayout.setBackgroundColor(Color.WHITE);
			about.setTextColor(getResources().getColor(R.color.white));
			sendusquery.setTextColor(getResources().getColor(R.color.hpgray));
			about.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.about_selected), null, null, null);
			sendusquery.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.query_unselected), null, null, null);

			selectedTab = 1;
			setUI();
		}

		else if (v == querylayout)
		{

			querylayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
			aboutlayout.setBackgroundColor(Color.WHITE);
			sendusquery.setTextColor(getResources().getColor(R.color.white));
			about.setTextColor(getResources().getColor(R.color.hpgray));
			about.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.about_unselected), null, null, null);
			sendusquery.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.query_selected), null, null, null);
			selectedTab = 2;
			setUI();

		}
		else if (v == submit)
		{
			submitPost();
		}
		else if (v == llHome)
		{
			Intent intent = new Intent(this, Dashboard.class);
			startActivity(intent);
			finish();
		}
		else if (v == llMaps)
		{
			Intent intent = new Intent(this, Maps.class);
			startActivity(intent);
			finish();
		}
		else if (v == llAbout)
		{
			// Tapping the current screen's own entry just closes the drawer instead of restarting
			// the activity.
			mDrawerLayout.closeDrawers();
		}
		else if (v == llDownloads)
		{
			Intent intent = new Intent(this, Downloads.class);
			startActivity(intent);
			finish();
		}
		else if (v == llHPMobility)
		{
			Intent intent = new Intent(this, Dashboard.class);
			startActivity(intent);
			finish();
		}
		else if (v == llLoginRegister)
		{
			// When logged in this acts as logout: editor.clear() removes every key in the login
			// preferences, not only the customer ID, and commit writes them synchronously.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
			{
				Toast.makeText(this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			}
			else
			{
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}
		else if (v == llAnnouncements)
		{
			Intent intent = new Intent(this, Announcement.class);
			startActivity(intent);
			finish();
		}
		else if (v == llDailyAgenda)
		{
			Intent intent = new Intent(this, DailyAgenda.class);
			startActivity(intent);
			finish();
		}
		else if (v == llSpeakers)
		{
			Intent intent = new Intent(this, Speakers.class);
			startActivity(intent);
			finish();
		}
		else if (v == llSponsors)
		{
			Intent intent = new Intent(this, Sponsor.class);
			startActivity(intent);
			finish();
		}
		else if (v == llEventHighlights)
		{
			Intent intent = new Intent(this, EventHighlights.class);
			startActivity(intent);
			finish();
		}
		else if (v == llQRScanner)
		{
			// No finish here, so closing the scanner returns to this screen.
			Intent intent = new Intent(this, HPQRScanner.class);
			startActivity(intent);
		}
		else if (v == llTwiiter)
		{
			Intent intent = new Intent(this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
		else if (v == llAbout)
		{
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
			finish();
		}
		else if (v == llMySchedule)
		{
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
			{
				Intent intent = new Intent(this, MySessionSchedular.class);
				startActivity(intent);
				finish();
			}
			else
			{
				// The static flag is set before opening the login screen, so that screen can tell
				// the request began at My Schedule.
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}
		else if (v == llSessionScheduler)
		{
			Intent intent = new Intent(this, SessionSchedular.class);
			startActivity(intent);
			finish();
		}
		else if (v == llAttend)
		{
			Intent intent = new Intent(this, AttendEvent.class);
			startActivity(intent);
			finish();
		}
		else if (v == llTwiiter)
		{
			Intent intent = new Intent(this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Reads the form views that setUI assigns when tab 2 is shown, so it only works after the
	 * query tab has been opened; it sends only when both validators pass.
	 */
	public void submitPost()
	{

		strname = name.getText().toString();
		strcomment = comment.getText().toString();
		stremail = email.getText().toString();
		if (checkValidation())
		{
			if (checkEmailValidation())
			{
				try
				{
					// JSONObject.quote adds the surrounding quotes and escapes any quotes or
					// backslashes the user typed, so an input of a"b is sent as "a\"b" and the
					// body stays valid JSON.
					String json = "{\"EventID\":\"21\",\"Name\":" + JSONObject.quote(strname) + ",\"Email\":" + JSONObject.quote(stremail) + ",\"Queries\":" + JSONObject.quote(strcomment) + "}";
					String url = Constants.SERVER_URL + "SendUsYourQuery";

					// The third argument marks the body as JSON; the request runs off the UI
					// thread and this method returns at once.
					MyAsyncTask mtask = new MyAsyncTask(this);
					mtask.execute(url, json, "json");
				}
				catch (Exception e)
				{
					Log.d("System out", e.getMessage());
					e.printStackTrace();
					Toast.makeText(context, "User has not been registered successfully  ", Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Checks name, then comment, then email; only the first empty field gets an error and focus,
	 * so the user fixes one at a time.
	 */
	public boolean checkValidation()
	{

		boolean ret = true;

		if (TextUtils.isEmpty(strname))
		{

			ret = false;
			name.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			name.requestFocus();
		}
		else if (TextUtils.isEmpty(strcomment))
		{

			ret = false;
			comment.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			comment.requestFocus();
		}
		else if (TextUtils.isEmpty(stremail))
		{
			ret = false;
			email.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			email.requestFocus();
		}

		return ret;

	}

	/**
	 * Called only after checkValidation passes, so stremail is never empty here; the whole string
	 * must match the shared email pattern, not just a part of it.
	 */
	public boolean checkEmailValidation()
	{
		boolean ret = true;
		if (!Constants.EMAIL_ADDRESS_PATTERN.matcher(stremail).matches())
		{
			email.setError(Utility.setErrorBuilder("Please enter valid email address."));
			email.requestFocus();
			ret = false;
		}
		return ret;
	}

	/**
	 * Clears all three fields and confirms without inspecting the reply, so any reply that reaches
	 * here is treated as success.
	 */
	public void responseOfSubmitPost(String result)
	{
		Log.i("System out", "Response of Submit Post : " + result);
		name.setText("");
		email.setText("");
		comment.setText("");
		Toast.makeText(this, "Your query has been submitted successfully.  ", Toast.LENGTH_LONG).show();
	}

	/**
	 * Tab 1 empties the middle area and shows the scrolling description; tab 2 hides it and
	 * inflates a fresh form, so text typed earlier is lost on each switch.
	 */
	public void setUI()
	{
		if (selectedTab == 1)
		{
			middlelayout.removeAllViews();
			scrollview.setVisibility(View.VISIBLE);
		}
		else if (selectedTab == 2)
		{
			scrollview.setVisibility(View.GONE);
			// Inflated with a null parent, so its own root layout parameters are not applied until
			// addView attaches it.
			View view = getLayoutInflater().inflate(R.layout.sessionfeedback, null);
			middlelayout.removeAllViews();
			middlelayout.addView(view);
			// These lookups refresh the form fields for each new inflation; submitPost reads
			// whichever form is current.
			submit = (TextView) view.findViewById(R.id.submit);
			email = (TextView) view.findViewById(R.id.email);
			name = (TextView) view.findViewById(R.id.name);

			comment = (TextView) view.findViewById(R.id.comment);

			submit.setOnClickListener(this);
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();
		Utility.executeLogcat();
	}

	/**
	 * Every label except About is set grey and normal weight, and About keeps the accent colour to
	 * mark the current screen.
	 */
	public void ResetTextColor()

	{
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

		
		
		// Refreshes the login label on every tap, so it reflects a logout done just before.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
			tvLoginRegister.setText("Logout");
		else
			tvLoginRegister.setText("Login/Register Me");
		
	}

	/**
	 * Stores the title and shows it on the action bar directly.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * Syncs the drawer toggle icon with the drawer's open or closed state once the activity has
	 * been restored.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * The back item jumps to Dashboard, but the item is still passed to the drawer toggle, and its
	 * answer becomes the return value.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case R.id.action_back:
			Intent intent = new Intent(this, Dashboard.class);
			startActivity(intent);
			finish();
			break;
		}
		return mDrawerToggle.onOptionsItemSelected(item);
	}
	
	/**
	 * Sets up the drawer toggle and action bar, looks up the fixed drawer views, then rebuilds the
	 * dynamic rows from the database; it must run before onPostCreate and before any drawer row is
	 * tapped.
	 */
	public void setMainLayoutData()
	{
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Each open or close redraws the options menu so the action bar matches the drawer state.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu_icon, R.string.drawer_open, R.string.drawer_close)
		{
			@Override
			public void onDrawerClosed(View view)
			{
				invalidateOptionsMenu();
			}

			@Override
			public void onDrawerOpened(View drawerView)
			{
				invalidateOptionsMenu();
			}
		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Home-as-up and the home button are enabled only above API 10, where the action bar
		// methods for them exist.
		if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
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
		

		
		// Only these three fixed drawer rows are wired to onClick; the rows built from the
		// database get their own listeners below.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		
		// Clears any rows from an earlier build so calling this again does not duplicate the menu.
		if(slideMenu.getChildCount()>0)
			slideMenu.removeAllViews();
		dashmenu.clear();
		db.open();
		dashmenu = db.getMenu();
		db.close();
		// The arrays are sized to the fresh query result, so the index i of each row matches its
		// menu record.
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];
		for (ii = 0; ii < dashmenu.size(); ii++)
		{
			main[ii] = new LinearLayout(this);
			optionImage[ii] = new ImageView(this);
			optionName[ii] = new MyTextView(this);
			// The row's view ID is its index, which the row listener uses to find its label; for
			// example the third row gets ID 2 and reads optionName[2].
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionImage[ii].setPadding(5, 5, 5, 5);
			// Zero width with weight 1 makes the label take all width the icon leaves in the row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,  1.0f);
			optionName[ii].setLayoutParams(params);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);
			optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
			optionName[ii].setTextSize(12);
			Log.d("System out", "In loop" + dashmenu.get(ii).get("ModuleCode"));
			// The module code picks the icon; an unrecognised code leaves the row without an image
			// but still shows its name.
			if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE"))
			{
				optionImage[ii].setImageResource(R.drawable.schedule);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION"))
			{
				optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA"))
			{
				optionImage[ii].setImageResource(R.drawable.daily_agenda);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS"))
			{
				optionImage[ii].setImageResource(R.drawable.maps);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS"))
			{
				optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT"))
			{
				optionImage[ii].setImageResource(R.drawable.attend_the_event);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS"))
			{
				optionImage[ii].setImageResource(R.drawable.announcement);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("DOWNLOADS"))
			{
				optionImage[ii].setImageResource(R.drawable.download);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPONSORS"))
			{
				optionImage[ii].setImageResource(R.drawable.sponsors);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("UPDATES"))
			{
				optionImage[ii].setImageResource(R.drawable.event);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("TWITTER"))
			{
				optionImage[ii].setImageResource(R.drawable.twitter);
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ABOUT"))
			{
				// The About row gets the accent text colour to mark the current screen.
				optionImage[ii].setImageResource(R.drawable.about_unselected);
				optionName[ii].setTextColor(getResources().getColor(R.color.hpcolor));
			}
			else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("QRCODE"))
			{
				optionName[ii].setText(getResources().getString(R.string.qrscanner));
				optionImage[ii].setImageResource(R.drawable.qr_scanner);
			}

			// Labels come from the database name, and the row listener below matches on this text.
			optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));

			// Routing compares the label with each localised string resource, ignoring case, so a
			// database name that matches none of them makes the tap do nothing.
			main[ii].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule)))
					{
						// My Schedule needs a logged-in user; otherwise the login screen opens
						// with the flag set so it knows where the request came from.
						if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
						{
							Intent intent = new Intent(About.this, MySessionSchedular.class);
							startActivity(intent);
							finish();
						}
						else
						{
							Constants.IS_FROM_MYSCHEDULE = true;
							Intent intent = new Intent(About.this, LoginActivity.class);
							startActivity(intent);
							finish();
						}
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule)))
					{
						Intent intent = new Intent(About.this, SessionSchedular.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda)))
					{
						Intent intent = new Intent(About.this, DailyAgenda.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps)))
					{
						Intent intent = new Intent(About.this, Maps.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers)))
					{
						Intent intent = new Intent(About.this, Speakers.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent)))
					{
						Intent intent = new Intent(About.this, AttendEvent.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements)))
					{
						Intent intent = new Intent(About.this, Announcement.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads)))
					{
						Intent intent = new Intent(About.this, Downloads.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors)))
					{
						Intent intent = new Intent(About.this, Sponsor.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights)))
					{
						Intent intent = new Intent(About.this, EventHighlights.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter)))
					{
						Intent intent = new Intent(About.this, WebViewFragment.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about)))
					{
						Intent intent = new Intent(About.this, About.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner)))
					{
						// The scanner is opened without finish, so this screen stays underneath
						// it.
						Intent intent = new Intent(About.this, HPQRScanner.class);
						startActivity(intent);
					}
				}
			});

			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);
			slideMenu.addView(main[ii]);
			// A one-pixel light grey divider follows each row, so n menu entries add 2n children
			// to the drawer.
			View v = new View(this);
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0f));
			v.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(v);
		}
		
	}

}
