/*
 * Shows the logged-in user's own session schedule as swipeable day pages, with a navigation drawer
 * whose menu rows come from a local database table. onCreate starts the schedule request, builds
 * the drawer, logs a page visit and sets the login/logout label. responseOfGetSessionSchedule then
 * turns the JSON into day items, and setUI binds them to the pager and to a row of day indicators.
 * Views looked up in onCreate and setMainLayoutData are shared by every later callback, so
 * setMainLayoutData must run before anything touches the drawer fields or mDrawerToggle. Most
 * drawer and menu taps start another activity and finish this one.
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
import android.support.v4.view.ViewPager;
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

/**
 * The activity is its own click listener for the static drawer rows, while the database-built menu
 * rows use a separate anonymous listener.
 */
public class MySessionSchedular extends Activity  implements View.OnClickListener
{
	/**
	 * Header labels that show the month and day name of the page now on screen.
	 */
	private TextView month, day;
	private LinearLayout pagerIndiLayout;
	/**
	 * One indicator label per day, indexed like sessionItem, so page position j highlights
	 * pagerIndiTextView[j].
	 */
	private TextView[] pagerIndiTextView;
	private ViewPager viewpager;
	private ViewPagerAdapterSessionSchedule adapter;
	private Context context;
	private SharedPreferences preferences,preferencesCache;
	/**
	 * Parsed schedule with one item per day; it is rebuilt only when a non-empty response is
	 * parsed, and setUI reads it.
	 */
	private ArrayList<SectionListItem> sessionItem;
	/**
	 * Menu rows read from the local database, each map holding at least ModuleCode and ModuleName.
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	/**
	 * Parallel arrays indexed by menu row; each row's view id is its index, so the click handler
	 * can find the row's label.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;
	LinearLayout slideMenu;
	/**
	 * Loop counter of the menu build, kept as a field; click handlers do not read it, because
	 * after the loop it equals the row count.
	 */
	int ii;
	/**
	 * message is shown when the server returns an empty schedule, and data_ll once at least one
	 * day has been parsed.
	 */
	LinearLayout message,data_ll;
	private View parentView;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	
	
	TextView tvHome, tvHPMobility, tvMySchedule, tvSessionScheduler,
	tvDailyAgenda, tvSpeakers, tvMaps, tvAnnouncements, tvDownloads,
	tvSponsors, tvEventHighlights, tvQrScanner, tvTwitter,tvLinkedin, tvLoginRegister,tvAbout,tvAttendevent;
	
	LinearLayout llHome, llHPMobility, llMySchedule, llSessionScheduler,
	llDailyAgenda, llSpeakers, llMaps, llAnnouncements, llDownloads,
	llSponsors, llEventHighlights, llQRScanner, llTwiiter,llAbout,llAttend, llLinked, llLoginRegister;
	
	/**
	 * Database helper used only while building the drawer menu, opened and closed around one
	 * query.
	 */
	private DBAdapter db;
	
	
	/**
	 * Order matters here: setMainLayoutData assigns tvLoginRegister and mDrawerToggle, so the
	 * login label at the end of this method and syncState in onPostCreate depend on it having run.
	 * getSessionData only starts the request; the pager is filled later, when the response is
	 * parsed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sessionschedular);
		
		Log.d("System out", "MySessionSchedular Opening");
		context = this;
		// Both preference files are private to the app; a stored LOGIN_CUSTOMER_ID in preferences
		// is what marks the user as logged in.
		preferences = this.getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		preferencesCache = this.getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		getActionBar().setTitle("My Session Schedule");
		
		slideMenu=(LinearLayout)findViewById(R.id.slideMenu);
		
		db = new DBAdapter(this);
		
		data_ll = (LinearLayout)findViewById(R.id.data_ll);
		message = (LinearLayout)findViewById(R.id.message);
		
		viewpager = (ViewPager) findViewById(R.id.pager);
		pagerIndiLayout = (LinearLayout) findViewById(R.id.ll_pagerindication);
		month = ((TextView) findViewById(R.id.month));
		day = ((TextView) findViewById(R.id.day));
		getSessionData();
		
		setMainLayoutData();
		LogVisit();
		
		// Logged in means a non-empty stored customer id, and the label then offers logout instead
		// of login.
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null||preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
		{
			tvLoginRegister.setText("Login/Register Me");	
		}
		else
		{
			tvLoginRegister.setText("Logout");
		}
	}
	
	//logvisit method
	void LogVisit()
	{
		// Fixed visit record sent as a JSON body; the reference id is a constant for this screen.
		String s = "{\"Code\":\"INTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
		Log.d("System out", "" + s);

		// Posts the record to the LogVisit endpoint in the background; the third argument marks
		// the body as JSON.
		new MyAsyncTask(MySessionSchedular.this).execute(Constants.SERVER_URL
				+ "LogVisit", s, "json");
	}
	
	// Response method
	
	public void ResponseofLogVisis(String json) {

		// Responses of two characters or fewer, such as "{}" or "[]", carry no message and are
		// ignored.
		if (json.length() > 2) {

			try {
				JSONObject jo = new JSONObject(json);
				String s = jo.getString("Message");

				// Only a Message other than "Done" is shown to the user; a parse failure is
				// printed and otherwise ignored.
				if (!s.equalsIgnoreCase("Done")) {
					Toast.makeText(MySessionSchedular.this, "" + s,
							1000).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Requests the schedule for the stored user with fixed client and event ids; with no stored id
	 * the UserID sent is "0". The matching parser is responseOfGetSessionSchedule.
	 */
	public void getSessionData()
	{
		new post_async(MySessionSchedular.this).execute(Constants.SERVER_SESSION_URL + "GetMySchedule?ClientID=8&EventID=21&UserID="+preferences.getString(Constants.LOGIN_CUSTOMER_ID, "0"));
	}
	
	/**
	 * Expects an array of days, each with Day, DayName, Month and a SessionTime array of slots;
	 * each slot has Time and a Sessions array. A null or empty result changes nothing, and "[]"
	 * switches to the empty-schedule message. A missing key or malformed JSON throws, is logged,
	 * and leaves the pager as it was, because setUI is never reached.
	 */
	public void responseOfGetSessionSchedule(String result)
	{
		try
		{
			getActionBar().setTitle("My Session Schedule");
			if(result!=null&&result.length()>0)
			{
				if(!result.equalsIgnoreCase("[]"))
				{
					SectionListItem pItem;
					// A fresh list replaces any earlier schedule, so only the latest response is
					// shown.
					sessionItem = new ArrayList<SectionListItem>();
					JSONArray jarr = new JSONArray(result);
					for (int i = 0; i < jarr.length(); i++) {
						JSONObject obj = jarr.getJSONObject(i);
						pItem = new SectionListItem();
						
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
								session.setSessionCode(sessionObj.getString("SessionCode"));
								session.setSessionID(sessionObj.getString("SessionID"));
								session.setSessionName(sessionObj.getString("SessionName"));
								session.setSpeakers(sessionObj.getString("Speakers"));
								
								// Only sessions flagged isScheduled are kept, but a slot whose
								// sessions are all unscheduled still appears, with an empty list.
								// Example: a slot holding three sessions of which one is scheduled
								// keeps just that one.
								if(session.isScheduled())
								{
									sessions.add(session);
								}
							}
							sTime.setSessions(sessions);
							arrSessionTime.add(sTime);
						}
						// Visibility is set once per day inside the loop, which has the same
						// effect as setting it once after a non-empty array.
						message.setVisibility(View.GONE);
						data_ll.setVisibility(View.VISIBLE);
						pItem.setSessionTime(arrSessionTime);
						sessionItem.add(pItem);
					}
					// Runs only after every day has parsed, so setUI sees the complete list.
					setUI();
				}
				else
				{
					data_ll.setVisibility(View.GONE);
					message.setVisibility(View.VISIBLE);
				}
			}
		}
		catch (Exception e)
		{
			Log.d("System out",e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Binds the parsed days to the pager and builds one indicator per day. It reads
	 * sessionItem.get(0), so it expects at least one day; it is called only after a response other
	 * than "[]".
	 */
	public void setUI()
	{
		// Sets the static IS_MYSCHEDULE flag before the adapter is built, so any code reading it
		// during adapter setup sees true.
		Constants.IS_MYSCHEDULE=true;
		adapter = new ViewPagerAdapterSessionSchedule(context, MySessionSchedular.this, sessionItem);
		viewpager.setAdapter(adapter);
		// The header starts on the first day, which matches the pager's initial page 0.
		month.setText(sessionItem.get(0).getMonth());
		day.setText(sessionItem.get(0).getDayName());

		pagerIndiTextView = new MyTextView[sessionItem.size()];
		
		for (int i = 0; i < sessionItem.size(); i++) {

			pagerIndiTextView[i] = new MyTextView(context);
			pagerIndiTextView[i].setText(sessionItem.get(i).getDay());
			pagerIndiTextView[i].setGravity(Gravity.CENTER);
			pagerIndiTextView[i].setPadding(5, 0, 5, 0);

			// Index 0 starts out selected to match the initial page, and all others start out
			// gray.
			if (i == 0) {
				pagerIndiTextView[i].setBackgroundResource(R.drawable.date_selected);
				pagerIndiTextView[i].setTextColor(Color.WHITE);
			} else {
				pagerIndiTextView[i].setBackgroundResource(R.drawable.date_unselected);
				pagerIndiTextView[i].setTextColor(getResources().getColor(R.color.hpgray));
			}

			pagerIndiLayout.addView(pagerIndiTextView[i]);

			// An empty view of 7 by 1 pixels after each indicator spaces the indicators apart.
			TextView tv = new TextView(context);
			tv.setLayoutParams(new ViewGroup.LayoutParams(7, 1));
			pagerIndiLayout.addView(tv);

		}

		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int position) {
				// Every indicator is restyled on each selection, so exactly one stays highlighted.
				// Example: with three days and position 1, day 1 turns white on the selected
				// background, days 0 and 2 turn gray, and the header takes day 1's month and day
				// name.
				for (int j = 0; j < sessionItem.size(); j++) {
					if (j == position) {
						month.setText(sessionItem.get(j).getMonth());
						day.setText(sessionItem.get(j).getDayName());

						pagerIndiTextView[j].setBackgroundResource(R.drawable.date_selected);
						pagerIndiTextView[j].setTextColor(Color.WHITE);
					} else {
						pagerIndiTextView[j].setBackgroundResource(R.drawable.date_unselected);
						pagerIndiTextView[j].setTextColor(getResources().getColor(R.color.hpgray));
					}
				}
			}
		});
	}
	
	/**
	 * Restyles the drawer labels: My Schedule gets the accent color in bold, and every other
	 * listed label gets gray at normal weight. It then refreshes the login/logout label from the
	 * stored customer id. The colors of tvLinkedin and tvLoginRegister are left unchanged.
	 */
	public void ResetTextColor() {

		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpcolor));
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
		tvMySchedule.setTypeface(null, Typeface.BOLD);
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

		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null
				|| preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
						.equalsIgnoreCase(""))
			tvLoginRegister.setText("Login/Register Me");

		else
			tvLoginRegister.setText("Logout");
	}
	
	/**
	 * Keeps the title in mTitle and shows it in the action bar.
	 */
	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	
	/**
	 * Relies on mDrawerToggle having been created by setMainLayoutData during onCreate; without
	 * it, this call throws a NullPointerException.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) 
	{
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Lets the toggle refresh its drawer indicator after a configuration change.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{

		// The back action returns to Dashboard and finishes this screen. Every item, that one
		// included, is then passed to the drawer toggle, whose return value becomes the result, so
		// the home icon opens or closes the drawer.
		switch (item.getItemId())
		{
			case R.id.action_back:
			{
				Intent myIntent = new Intent(MySessionSchedular.this, Dashboard.class);
				startActivity(myIntent);
				finish();
				break;
			}
		}

		return mDrawerToggle.onOptionsItemSelected(item);
	}
	
	/**
	 * Sets up the drawer toggle and the action bar, finds the static drawer rows, then rebuilds
	 * the dynamic menu from the database. slideMenu and dashmenu are cleared first, so a repeated
	 * call replaces the rows instead of appending to them.
	 */
	public void setMainLayoutData() 
	{
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu_icon, R.string.drawer_open, R.string.drawer_close) 
		{
			/** Called when a drawer has settled in a completely closed state.*/
			@Override
			public void onDrawerClosed(View view) 
			{
				// The options menu is rebuilt on both open and close, so the action items follow
				// the drawer state.
				invalidateOptionsMenu(); 
			}

			/** Called when a drawer has settled in a completely open state.*/
			@Override
			public void onDrawerOpened(View drawerView) 
			{
				invalidateOptionsMenu(); 
			}
		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,GravityCompat.START);
		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Home-as-up and the home button are enabled only on API levels above GINGERBREAD_MR1.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) 
		{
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
		

		// Only these three rows are registered with this activity's onClick; its other branches
		// compare against rows that are not registered here.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		
		//Menu add
		if(slideMenu.getChildCount()>0)
		{
			slideMenu.removeAllViews();
		}
		dashmenu.clear();
		// The database is opened just for getMenu and closed right after; the returned list
		// replaces dashmenu.
		db.open();
		dashmenu=db.getMenu();
		db.close();
		// All three arrays are sized to the menu, so index ii addresses the same row in each.
		main=new LinearLayout[dashmenu.size()];
		optionImage=new ImageView[dashmenu.size()];
		optionName=new MyTextView[dashmenu.size()];
		for(ii=0;ii<dashmenu.size();ii++)
		{
			main[ii]=new LinearLayout(this);
			optionImage[ii]=new ImageView(this);
			optionName[ii]=new MyTextView(this);
			// The row id equals its index, and the click handler uses v.getId() to reach
			// optionName at that index.
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);
			
			optionImage[ii].setPadding(5, 5, 5, 5);
			
			
			// A width of 0 with weight 1 lets the label fill the space left beside the icon.
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			optionName[ii].setLayoutParams(params);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);
			
			optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
			optionName[ii].setTextSize(12.0f);
			
			
			Log.d("System out", "In loop"+dashmenu.get(ii).get("ModuleCode"));
			// ModuleCode, compared ignoring case, picks the icon, and an unknown code leaves the
			// row without an image. MYSCHEDULE also gets the accent color, marking this screen as
			// the current one.
			if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE"))
			{
				
				optionImage[ii].setImageResource(R.drawable.schedule);	
				
				optionName[ii].setTextColor(getResources().getColor(R.color.hpcolor));
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION"))
			{
				
				optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA"))
			{
			
				optionImage[ii].setImageResource(R.drawable.daily_agenda);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS"))
			{
				
				optionImage[ii].setImageResource(R.drawable.maps);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS"))
			{
				
				optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT"))
			{
				
				optionImage[ii].setImageResource(R.drawable.attend_the_event);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS"))
			{
				
				optionImage[ii].setImageResource(R.drawable.announcement);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("DOWNLOADS"))
			{
				
				optionImage[ii].setImageResource(R.drawable.download);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPONSORS"))
			{
				
				optionImage[ii].setImageResource(R.drawable.sponsors);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("UPDATES"))
			{
				
				optionImage[ii].setImageResource(R.drawable.event);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("TWITTER"))
			{
				
				optionImage[ii].setImageResource(R.drawable.twitter);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ABOUT"))
			{
				
				optionImage[ii].setImageResource(R.drawable.about_unselected);
				
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("QRCODE"))
			{
				
				optionImage[ii].setImageResource(R.drawable.qr_scanner);
				
			}
			
			// The click handler matches this text against string resources, so the stored
			// ModuleName must equal the resource text, ignoring case, for the row to do anything.
			optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
			
			main[ii].setOnClickListener(new View.OnClickListener() {
				
				
				@Override
				public void onClick(View v) {
					
						// Each tap compares the row's label with the string resources in order,
						// and the first match decides the target; a label that matches none does
						// nothing.
						if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule)))//myschedule
						{
							// When not logged in, the static IS_FROM_MYSCHEDULE flag is set before
							// login opens; when logged in, this activity restarts itself, which
							// fetches the schedule again.
							if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")==null||preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))//not login
							{
								Constants.IS_FROM_MYSCHEDULE=true;
								Intent intent=new Intent(MySessionSchedular.this,LoginActivity.class);
								startActivity(intent);
								 finish();
								
							}
							else
							{
								Intent intent=new Intent(MySessionSchedular.this,MySessionSchedular.class);
								startActivity(intent);
								 finish();
							}
						}
						
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule)))//sessionschedule
						{
							Intent intent=new Intent(MySessionSchedular.this,SessionSchedular.class);
							startActivity(intent);
							 finish();
						}
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda)))//dailyagenda
						{
							Intent intent=new Intent(MySessionSchedular.this,DailyAgenda.class);
							startActivity(intent);
							finish();
						
						}
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps)))//maps
						{
							Intent intent=new Intent(MySessionSchedular.this,Maps.class);
							startActivity(intent);
							 finish();
						
						}
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers)))//speakers
						{
							Intent intent=new Intent(MySessionSchedular.this,Speakers.class);
							startActivity(intent);
							 finish();
						
						}
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent)))//attendevent
						{
							Intent intent=new Intent(MySessionSchedular.this,AttendEvent.class);
							startActivity(intent);
							 finish();
						
						}
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements)))//announcements
						{
							Intent intent=new Intent(MySessionSchedular.this,Announcement.class);
							startActivity(intent);
							 finish();
						
						}
						
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads)))//downloads
						{
							Intent intent=new Intent(MySessionSchedular.this,Downloads.class);
							startActivity(intent);
							 finish();
						
						}
						
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors)))//sponsors
						{
							Intent intent=new Intent(MySessionSchedular.this,Sponsor.class);
							startActivity(intent);
							 finish();
						
						}
						
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights)))//eventhighlights
						{
							Intent intent=new Intent(MySessionSchedular.this,EventHighlights.class);
							startActivity(intent);
							 finish();
						
						}
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter)))//twitter
						{
							Intent intent=new Intent(MySessionSchedular.this,WebViewFragment.class);
							startActivity(intent);
							 finish();
						
						}
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about)))//about
						{
							Intent intent=new Intent(MySessionSchedular.this,About.class);
							startActivity(intent);
							 finish();
						
						}
						else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner)))//QRCODE
						{
							// Unlike the other entries, the QR scanner starts without finish, so
							// this screen stays beneath it.
							Intent intent=new Intent(MySessionSchedular.this,HPQRScanner.class);
							startActivity(intent);
						
						}
						
							
				}
			});
			
			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);
			slideMenu.addView(main[ii]);
			
			//grey line
			View divider=new View(this);
			divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1,0));
			divider.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(divider);
			
		}
	}
	/**
	 * Rows are identified by reference against the fields set in setMainLayoutData. Home and most
	 * other rows open their screen and finish this one, while the HP Mobility row only closes the
	 * drawer.
	 */
	@Override
	public void onClick(View v) 
	{
		if (v == llHome) {
			
			Intent intent = new Intent(MySessionSchedular.this, Dashboard.class);
			startActivity(intent);
			 finish();
		} 
		else if (v == llMaps)
		{
			Intent intent = new Intent(MySessionSchedular.this, Maps.class);
			startActivity(intent);
			 finish();
		} 
		else if (v == llAbout)
		{
			Intent intent = new Intent(MySessionSchedular.this, About.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llDownloads)
		{
			Intent intent = new Intent(MySessionSchedular.this, Downloads.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llHPMobility)
		{
			mDrawerLayout.closeDrawers();
		}
		else if (v == llAnnouncements)
		{
			Intent intent = new Intent(MySessionSchedular.this, Announcement.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llDailyAgenda)
		{
			Intent intent = new Intent(MySessionSchedular.this, DailyAgenda.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llSpeakers)
		{
			Intent intent = new Intent(MySessionSchedular.this, Speakers.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llSponsors)
		{
			Intent intent = new Intent(MySessionSchedular.this, Sponsor.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llEventHighlights)
		{
			Intent intent = new Intent(MySessionSchedular.this, EventHighlights.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llQRScanner)
		{
			Intent intent = new Intent(MySessionSchedular.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		}
		else if (v == llTwiiter)
		{
			Intent intent = new Intent(MySessionSchedular.this, WebViewFragment.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llAbout) 
		{
			Intent intent = new Intent(MySessionSchedular.this, About.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llMySchedule)//myschedule
		{
			if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")==null||preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))//not login
			{
					Constants.IS_FROM_MYSCHEDULE=true;
					Intent intent=new Intent(MySessionSchedular.this,LoginActivity.class);
					startActivity(intent);
					 finish();
			}
			else
			{
				Intent intent=new Intent(MySessionSchedular.this,MySessionSchedular.class);
				startActivity(intent);
				 finish();
			}
		}
		else if (v == llSessionScheduler) //session scheduler
		{
			Intent intent = new Intent(MySessionSchedular.this, SessionSchedular.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llAttend) //attendevent
		{
			Intent intent=new Intent(MySessionSchedular.this,AttendEvent.class);
			startActivity(intent);
			 finish();
		}
		else if (v == llLoginRegister)//login
		{
			// When no customer id is stored, the row opens the login screen; otherwise it logs
			// out.
			if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")==null||preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))//not login
			{
				 Intent intent=new Intent(MySessionSchedular.this,LoginActivity.class);
					startActivity(intent);
					 finish();
				
			}
			else//logout
			{
				Toast.makeText(MySessionSchedular.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				// Logout clears every key in the main preference file, not only the customer id,
				// while the cache file is kept. commit writes synchronously, so the next login
				// check already sees the id as empty.
				SharedPreferences.Editor ed=preferences.edit();
				ed.clear();
				ed.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			}
			
			
		}
		else if(v == llTwiiter)//twitter
		{
			Intent intent = new Intent(MySessionSchedular.this, WebViewFragment.class);
			startActivity(intent);
			 finish();
		}
	}
	
	/**
	 * Calls Utility.executeLogcat every time the activity stops.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Utility.executeLogcat();
	}
}
