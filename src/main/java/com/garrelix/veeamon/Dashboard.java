/*
 * Runs the event app's home screen: a swipeable module pager with page dots, a banner image, and a
 * side drawer whose rows come from a local menu table. onCreate starts asynchronous requests for
 * the module list and the banner, and registers the device for push messages and with the event
 * server. responseofGetEvents rewrites the menu table, which setMainLayoutData then reads to
 * rebuild the drawer. Login state is the LOGIN_CUSTOMER_ID preference: a non-empty value means
 * logged in, and it sets the drawer's login text, the action bar icon and where "My Schedule"
 * leads. Logging out clears the whole preference file.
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
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;
import com.garrelix.hpevent.utils.ViewPagerAdapter;
import com.google.android.gcm.GCMRegistrar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the fixed drawer rows itself; the rows it builds from the menu table get
 * their own anonymous listeners.
 */
public class Dashboard extends Activity implements View.OnClickListener{

	private ViewPagerAdapter adapter;
	/**
	 * preferences holds login state and one-shot flags under Constants.APP_TAG; preferencesCache
	 * is opened on a separate file but never read in this class.
	 */
	private SharedPreferences preferences,preferencesCache;
	DBAdapter db;
	Bitmap bitmap;
	SharedPreferences.Editor editor;
	private ViewPager pager;
	private ImageView[] pagerIndiImageView;
	private LinearLayout pagerIndiLayout;
	private RelativeLayout imgbanner;
	/**
	 * ImageLoader is a process-wide singleton, so onCreate initialises it only when no earlier
	 * screen has already done so.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	private Menu menuItem;
	private DisplayImageOptions options;
	HashMap<String, String> map;
	LinearLayout llSpeakers,llTwiiter,llAbout,llLinked,llHome,llLoginRegister,llMaps,llAnnouncements,llDownloads,
	llSponsors,llEventHighlights,llQRScanner,llSessionScheduler,llDailyAgenda,llMySchedule,llHPMobility,llAttend;
	/**
	 * Shared loop counter for the drawer build; the row click listeners read the row index from
	 * the view id instead, because once the loop ends ii equals the row count.
	 */
	int ii;
	TextView tvAbout,tvHPMobility,tvMySchedule,
	tvLinkedin,tvSessionScheduler,tvDailyAgenda,tvMaps,tvSpeakers,tvDownloads,tvSponsors,tvEventHighlights,tvQrScanner,tvTwitter,tvHome,tvLoginRegister,tvAnnouncements,tvAttendevent;
	/**
	 * Receives one map per module parsed by responseofGetEvents and is passed to the pager
	 * adapter; it is not cleared, so each response's entries are appended after any earlier ones.
	 */
	ArrayList<HashMap<String,String>> EventList=new ArrayList<HashMap<String,String>>();
	/**
	 * Replaced by setMainLayoutData with the rows read from the menu table; its size sets the
	 * length of main, optionImage and optionName.
	 */
	ArrayList<HashMap<String,String>> dashmenu=new ArrayList<HashMap<String,String>>();
	/**
	 * main, optionImage and optionName are parallel arrays indexed by drawer row: row i is
	 * main[i], holding icon optionImage[i] and label optionName[i].
	 */
	LinearLayout slideMenu,main[];
	MyTextView optionName[];
	ImageView optionImage[];
	private TextView location,date1,year,ename;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		// Every later login check reads this file, so it must be opened before setMainLayoutData
		// and any click handler runs.
		preferences  = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		editor = preferences.edit();
		preferencesCache  = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		
		db=new DBAdapter(this);
		slideMenu=(LinearLayout) findViewById(R.id.slideMenu);
		 // An "incoming" flag opens the notification message screen once: the flag is removed and
		 // committed before startActivity, so a later onCreate does not reopen it. Dashboard
		 // carries on with its own setup underneath.
		 if(preferences.getString("activity","").equalsIgnoreCase("incoming"))
	        {
			 Intent i=new Intent(Dashboard.this,NotificationMsgDisplayActivity.class);
			 editor.remove("activity");
			 editor.commit();
		 	startActivity(i);
	        }
		 
			
			location=(TextView) findViewById(R.id.location);
			date1=(TextView) findViewById(R.id.monthdate);
			year=(TextView) findViewById(R.id.year);
			ename=(TextView) findViewById(R.id.ename);
			
		 
		imgbanner=(RelativeLayout) findViewById(R.id.imgbanner);
		// Initialising twice is avoided by checking isInited first; the default configuration is
		// built from this activity's context.
		if (!imageLoader.isInited()) {
			ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
			imageLoader.init(config);
		}

		// Banner bitmaps are cached both in memory and on disk with these options.
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.build();
		
		// Fires the module-list request for event 21 with the tag "Events"; nothing is waited for
		// here.
		getDashboardEvent();
		
		pager = (ViewPager) findViewById(R.id.pager);
		pagerIndiLayout = (LinearLayout) findViewById(R.id.ll_pagerindication);
		
		// Only selection matters; the two empty callbacks exist because the listener interface
		// requires them.
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int pageSelected) {
				if(pagerIndiImageView!=null){
					// Two dots at most: the dot matching the selected page turns white and the
					// other gray. The array stays null until a module response has been parsed,
					// which the null check covers.
					for (int i = 0; i < 2; i++) {
						if (i == pageSelected) {
							pagerIndiImageView[i]
									.setBackgroundResource(R.drawable.circle_white);
						} else {
							pagerIndiImageView[i]
									.setBackgroundResource(R.drawable.circle_gray);
						}
					}}
			}
		});
		// The banner request, GCM registration and server registration follow in that order.
		// registerDevice sends Constants.DEVICE_TOKEN, so it must run after RegisterWithGCM has
		// set it.
		getBanner();
		RegisterWithGCM();
		registerDevice();
		invalidateOptionsMenu();
		
		// Finds the drawer row views and builds the drawer from whatever the menu table already
		// holds. tvLoginRegister is assigned here, so the login text check below depends on this
		// call coming first.
		setMainLayoutData();

		// A non-null, non-empty customer id counts as logged in. The same test is repeated
		// throughout the class.
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))
			tvLoginRegister.setText("Logout");
		else
			tvLoginRegister.setText("Login/Register Me");
		
	}
	@Override
	public void onClick(View v) {
		// Views are matched by identity against the drawer row fields. setMainLayoutData attaches
		// this listener to llHome and llLoginRegister. Most branches start the target screen and
		// finish Dashboard, so Back does not return here.
		if(v == llHome)
		{
			Intent intent = new Intent(Dashboard.this, Dashboard.class);
			startActivity(intent);
			finish();
		}
		else if(v == llMaps )
		{
			Intent intent = new Intent(Dashboard.this, Maps.class);
			startActivity(intent);
			finish();
		}
		else if(v == llAbout )
		{
			Intent intent = new Intent(Dashboard.this, About.class);
			startActivity(intent);
			finish();
		}
		else if(v == llDownloads )
		{
			Intent intent = new Intent(Dashboard.this, Downloads.class);
			startActivity(intent);
			finish();
		}
		
		else if(v == llHPMobility )
		{
			// This row stands for the current screen, so tapping it only closes the drawer.
			mDrawerLayout.closeDrawers();
		}
		  else if(v == llAnnouncements )
		  {
			  Intent intent = new Intent(Dashboard.this, Announcement.class);
			  startActivity(intent);
			  finish();
		  }
		else if(v == llDailyAgenda)
		{
			Intent intent = new Intent(Dashboard.this, DailyAgenda.class);
			startActivity(intent);
			finish();
		}
		 else if(v == llSpeakers)
		  {
			    Intent intent = new Intent(Dashboard.this, Speakers.class);
				startActivity(intent);
				finish();
		  }
		else if(v == llSponsors)
		{
			Intent intent = new Intent(Dashboard.this, Sponsor.class);
			startActivity(intent);
			finish();
		}
		else if(v == llEventHighlights)
		{
			Intent intent = new Intent(Dashboard.this, EventHighlights.class);
			startActivity(intent);
			finish();
		}
		else if(v == llQRScanner)
		{
			Intent intent = new Intent(Dashboard.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		}
		
		else if(v == llTwiiter)
		{
			Intent intent = new Intent(Dashboard.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
		else if(v == llAbout)
		{
			Intent intent = new Intent(Dashboard.this, About.class);
			startActivity(intent);
			finish();
		}
		  
		else if(v == llMySchedule)
		  {
			    // Logged-in users go straight to their schedule. Otherwise IS_FROM_MYSCHEDULE is
			    // set before the login screen opens, marking where the user came from.
			    if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))
				{
					Intent intent = new Intent(Dashboard.this, MySessionSchedular.class);
				    startActivity(intent);
				    finish();
				}
				else
				{
					Constants.IS_FROM_MYSCHEDULE=true;
					Intent intent = new Intent(Dashboard.this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
		  }
		  else if(v == llSessionScheduler)
		  {
			  Intent intent = new Intent(Dashboard.this, SessionSchedular.class);
			  startActivity(intent);
			  finish();
		  }
		
		  else if(v == llAttend)
		  {
			  Intent intent = new Intent(Dashboard.this, AttendEvent.class);
			  startActivity(intent);
			  finish();
		  }
		  else if(v== llLoginRegister)
		  {
			  // When logged in, this row acts as logout: it clears preferences, resets the label
			  // and closes the drawer, and Dashboard stays open. When logged out, it opens the
			  // login screen and finishes Dashboard.
			  if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase("")) {
					Toast.makeText(Dashboard.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				      
					SharedPreferences.Editor editor = preferences.edit();
					// clear() removes every key in the APP_TAG file, including any saved "UUID"
					// and "activity" flag, not just the customer id.
					editor.clear();
					editor.commit();
					
					tvLoginRegister.setText("Login/Register Me");
					mDrawerLayout.closeDrawers();
					 
				}
				else
				{
				Intent intent = new Intent(Dashboard.this, LoginActivity.class);
				startActivity(intent);
					finish();
				}
			  
		  }
		 else if(v == llTwiiter)
		  
		  {
			  Intent intent = new Intent(Dashboard.this, WebViewFragment.class);
			  startActivity(intent);
			  finish();
			  
		  }
		  
		 
		
	}

	public void getDashboardEvent() {
		// The event id 21 is fixed in the query string; the "Events" tag goes with the request to
		// post_async.
		post_async post = new post_async(Dashboard.this,"Events");
		post.execute(Constants.SERVER_URL+"GetEventModules?EventID=21");

	}
	/**
	 * Parses a JSON array of {ModuleCode, ModuleName} objects. The local menu table is emptied
	 * first, so it ends up holding only this response. A malformed response or a missing key
	 * throws, and the exception is caught below, the database closed and the error logged. An
	 * exception after deleteall() can leave the table holding only part of the list.
	 */
	public void responseofGetEvents(String response)
	{
		try {
			// The response must be a top-level JSON array, or this line throws and nothing below
			// runs.
			JSONArray arr=new JSONArray(response);
			db.open();
			// The table is emptied and refilled with the database open; it is closed once all rows
			// are inserted.
			db.deleteall();
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj=arr.getJSONObject(i);
				map=new HashMap<String, String>();
				map.put("ModuleCode", obj.getString("ModuleCode"));
				map.put("ModuleName", obj.getString("ModuleName"));
				EventList.add(map);
				db.insertMenuDetail(obj.getString("ModuleCode"), obj.getString("ModuleName"));
				
			}			
			db.close();
			// The adapter gets the accumulated EventList and replaces any earlier adapter on the
			// pager.
			adapter = new ViewPagerAdapter(Dashboard.this, EventList);
			pager.setAdapter(adapter);
			pagerIndiLayout.removeAllViewsInLayout();
			// The dot array is always sized for two, whether one or two dots are drawn. With 7
			// modules count is 1 and one white dot is added; with 12 it is 2, a white dot then a
			// gray one.
			int len=2;
			pagerIndiImageView = new ImageView[len];
			
			// one indicator per page of up to 9 modules
			int count=(EventList.size()<=9)?1:2;
			for (int i = 0; i < count; i++) {
				pagerIndiImageView[i] = new ImageView(this);

				if (i == 0) {
					pagerIndiImageView[i]
							.setBackgroundResource(R.drawable.circle_white);
				} else {
					pagerIndiImageView[i]
							.setBackgroundResource(R.drawable.circle_gray);
				}

				pagerIndiLayout.addView(pagerIndiImageView[i]);
				TextView emptyTV=new TextView(this);
				// Each dot is followed by an empty 7 px by 1 px TextView, a horizontal gap before
				// the next dot.
				ViewGroup.LayoutParams layoutParams=new ViewGroup.LayoutParams(7, 1);
				emptyTV.setLayoutParams(layoutParams);
				pagerIndiLayout.addView(emptyTV);
			}
			// This local list hides the dashmenu field; it is read back from the table just
			// written, so it reflects what the database stored.
			ArrayList<HashMap<String,String>> dashmenu=new ArrayList<HashMap<String,String>>();
			db.open();
			dashmenu=db.getMenu();
			db.close();
			// Rebuilds the whole drawer from the refreshed table. This also looks up the llX row
			// fields again, so the visibility loop below works on fresh references.
			setMainLayoutData();
			if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))
			tvLoginRegister.setText("Logout");
			else
				tvLoginRegister.setText("Login/Register Me");
			Log.d("System out", "In loop size..." + dashmenu.size());
			// A fixed drawer row is made visible for each recognised module code; codes are
			// compared case-insensitively, and rows for codes not in the list keep their layout
			// visibility.
			for (int j = 0; j < dashmenu.size(); j++) {
				Log.d("System out", "In loop" + dashmenu.get(j).get("ModuleCode"));
				if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) 
					llMySchedule.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("SESSION")) 
					llSessionScheduler.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("AGENDA")) 
					llDailyAgenda.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("MAPS")) 
					llMaps.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("SPEAKERS")) 
					llSpeakers.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")) 
					llAttend.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")) 
					llAnnouncements.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")) 
					llDownloads.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("SPONSORS")) 
					llSponsors.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("UPDATES")) 
					llEventHighlights.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("TWITTER")) 
					llTwiiter.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("ABOUT")) 
					llAbout.setVisibility(View.VISIBLE);
				else if (dashmenu.get(j).get("ModuleCode").equalsIgnoreCase("QRCODE")) 
					llQRScanner.setVisibility(View.VISIBLE);
			}
			
		} 
		catch(Exception e)
		{
			// Any failure closes the database, including one thrown before db.open() or after the
			// earlier close.
			db.close();
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void getBanner() {
		
		// Asks for the banner of the "Home" page for mobile devices of event 21, under the tag
		// "Banner".
		post_async post = new post_async(Dashboard.this,"Banner");
	Log.i("System out", "Home banner: "+Constants.SERVER_URL+"GetBanner?EventID=21&Page=Home&Device=mobile");	
		post.execute(Constants.SERVER_URL+"GetBanner?EventID=21&Page=Home&Device=mobile");
		
	}
	
	public void responseOfGetDashboard(String reuslt)
	{
		try {
			JSONArray arr=new JSONArray(reuslt);
			// Only the first array element is used; an empty array makes getJSONObject(0) throw,
			// which the catch below logs.
			JSONObject obj=arr.getJSONObject(0);
			final String banner=obj.getString("Banner");

			// The image is fetched off the UI thread and applied in onPostExecute on the UI
			// thread. The bitmap field carries the result between the two.
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					// The "Banner" value is a path appended to Constants.DOWNLOAD_URL;
					// loadImageSync blocks this background thread until the image is loaded or
					// fails.
					bitmap=imageLoader.loadImageSync(Constants.DOWNLOAD_URL+banner);
					return null;
				}
				@Override
				protected void onPostExecute(Void result) {
					try {
					// The bitmap becomes the background of the banner layout. If loading gave
					// null, the failure is caught and logged here.
					imgbanner.setBackground(new BitmapDrawable(bitmap));
					}
					catch(Exception e)
					{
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
	public void onResume(){
		// Clearing the title leaves only the icon in the action bar. invalidateOptionsMenu
		// rebuilds the menu so its login icon matches a login or logout made elsewhere.
		getActionBar().setTitle("");
		invalidateOptionsMenu();
		// the drawer's login row follows a login or logout made on another screen
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))
			tvLoginRegister.setText("Logout");
		else
			tvLoginRegister.setText("Login/Register Me");
		super.onResume();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.mainregister, menu);
		menuItem=menu;
		// The register item shows a logout icon when a customer id is stored and the user icon
		// otherwise; menuItem keeps the inflated menu.
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))
			menu.findItem(R.id.action_register).setIcon(R.drawable.logout);
			else
				menu.findItem(R.id.action_register).setIcon(R.drawable.user_icon_white);
		
		return true;
	}
	
	/**
	 * Gives tvHPMobility the highlight colour and every other listed drawer label gray, then sets
	 * every label to the normal typeface.
	 */
	public void ResetTextColor() 
	{
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpcolor));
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
		tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));
		tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
		tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));
		
		// setTypeface(null, NORMAL) keeps the default font family and drops any bold or italic
		// style.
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
		
		// tvHPMobility is looked up again after styling, so later code uses the view found by id.
		tvHPMobility=(TextView)findViewById(R.id.tv_hpmobility);
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase("")) 
		tvLoginRegister.setText("Logout");
		else
			tvLoginRegister.setText("Login/Register Me");
		
	}


	@Override
    public void setTitle(CharSequence title) {
        // The title is kept in mTitle as well as shown in the action bar.
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * When using the ActionBarDrawerToggle, you must call it during
     * onPostCreate() and onConfigurationChanged()...
     */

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
	      switch (item.getItemId()) {
			case R.id.action_register:
				// The register action logs out when a customer id is stored. Otherwise it opens
				// the login screen without finishing Dashboard, unlike the drawer row.
				if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase("")) 
				{
					Toast.makeText(Dashboard.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				      
					SharedPreferences.Editor editor = preferences.edit();
					// This empties the whole preference file, as the drawer logout does.
					editor.clear();
					editor.commit();
					
					item.setIcon(R.drawable.user_icon_white); 
					tvLoginRegister.setText("Login/Register Me");
					 
				}
				else
				{
				Intent intent = new Intent(Dashboard.this, LoginActivity.class);
				startActivity(intent);
				}
				break;

			default:
				break;
		}
	    // Runs for whichever item was selected and sets its icon from the login state after any
	    // logout above.
	    if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))
			item.setIcon(R.drawable.logout);
		else
			item.setIcon(R.drawable.user_icon_white);
      // The return value comes from the drawer toggle alone, which returns true when the item is
      // the action bar home button and the drawer was toggled.
      return  mDrawerToggle.onOptionsItemSelected(item) ? true : false;
	}
	public void setMainLayoutData()
	{
		// Both titles start as the activity's own title; setTitle later updates mTitle only.
		mTitle = mDrawerTitle = getTitle();

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// ActionBarDrawerToggle ties together the proper interactions between the sliding drawer and the action bar.
        mDrawerToggle = new ActionBarDrawerToggle(this,                  /* host Activity */
                mDrawerLayout,         /* DrawerLayout object */
                R.drawable.menu_icon,  /* nav drawer icon to replace 'Up' caret */
                R.string.drawer_open,  /* "open drawer" description */
                R.string.drawer_close  /* "close drawer" description */
                ) {

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };
        
        // The shadow is drawn on the start edge, the side the drawer slides from.
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        
        mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// SDK levels above GINGERBREAD_MR1 are the ones with an action bar. Enabling home lets the
		// drawer toggle's icon receive taps.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
       	 getActionBar().setDisplayHomeAsUpEnabled(true);
            getActionBar().setHomeButtonEnabled(true);
       }

		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		
		// Several row ids (storelocator, mycart, myorders, myaccount, wishlist, news, more) are
		// mapped to differently named fields. The field decides which screen a row opens, not the
		// id.
		llHome=(LinearLayout)findViewById(R.id.ll_home);
		llMySchedule=(LinearLayout)findViewById(R.id.ll_myschedule);
		llSessionScheduler=(LinearLayout)findViewById(R.id.ll_storelocator);
		llDailyAgenda=(LinearLayout)findViewById(R.id.ll_mycart);
		llMaps=(LinearLayout)findViewById(R.id.ll_myorders);
		llSpeakers=(LinearLayout)findViewById(R.id.ll_myaccount);
		llAnnouncements=(LinearLayout)findViewById(R.id.ll_wishlist);
		llDownloads=(LinearLayout)findViewById(R.id.ll_news);
		llSponsors=(LinearLayout)findViewById(R.id.ll_more);
		llEventHighlights=(LinearLayout)findViewById(R.id.ll_eventhighlights);
		llQRScanner=(LinearLayout)findViewById(R.id.ll_qrscanner);
		llTwiiter=(LinearLayout)findViewById(R.id.ll_twitter);
		llLinked=(LinearLayout)findViewById(R.id.ll_linkedin);
		llAbout=(LinearLayout)findViewById(R.id.ll_about);
		llLoginRegister=(LinearLayout)findViewById(R.id.ll_logout);
		llAttend=(LinearLayout)findViewById(R.id.ll_attendevent);
		tvAbout=(TextView)findViewById(R.id.tv_about);
		tvMySchedule=(TextView)findViewById(R.id.tv_myschedule);
		tvSessionScheduler=(TextView)findViewById(R.id.tv_storelocator);
		tvDailyAgenda=(TextView)findViewById(R.id.tv_mycart);
		tvMaps=(TextView)findViewById(R.id.tv_myorders);
		tvSpeakers=(TextView)findViewById(R.id.tv_myaccount);
		tvAnnouncements=(TextView)findViewById(R.id.tv_wishlist);
		tvDownloads=(TextView)findViewById(R.id.tv_news);
		tvSponsors=(TextView)findViewById(R.id.tv_more);
		tvEventHighlights=(TextView)findViewById(R.id.tv_eventhighlights);
		tvQrScanner=(TextView)findViewById(R.id.tv_qrscanner);
		tvTwitter=(TextView)findViewById(R.id.tv_twitter);
		tvAttendevent=(TextView)findViewById(R.id.tv_attendevent);
		
		tvLoginRegister=(TextView)findViewById(R.id.tv_logout);
		tvLinkedin=(TextView)findViewById(R.id.tv_linkedin);
		tvHPMobility=(TextView)findViewById(R.id.tv_hpmobility);
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpcolor));
		// Only these two fixed rows are wired to onClick here; the rows built below get their own
		// listeners.
		llHome.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		
		// Removing the old rows first keeps a second call, as from responseofGetEvents, from
		// doubling the drawer.
		if(slideMenu.getChildCount()>0)
			slideMenu.removeAllViews();
		dashmenu.clear();
		db.open();
		dashmenu=db.getMenu();
		db.close();
		// The arrays are sized from this read. An empty table gives zero-length arrays and an
		// empty drawer, apart from the fixed rows.
		main=new LinearLayout[dashmenu.size()];
		optionImage=new ImageView[dashmenu.size()];
		optionName=new MyTextView[dashmenu.size()];
		// Each row is a horizontal layout with an icon and a label that takes the remaining width,
		// followed by a 1 px light gray divider.
		for(ii=0;ii<dashmenu.size();ii++){
			main[ii]=new LinearLayout(Dashboard.this);
			optionImage[ii]=new ImageView(Dashboard.this);
			optionName[ii]=new MyTextView(Dashboard.this);
			// The row's id is its index, which the click listener uses to find the label. The
			// label gets the same id, so ids repeat across the two views.
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionImage[ii].setPadding(5, 5, 5, 5);
			// Zero width with weight 1 lets the label fill whatever space the icon leaves in the
			// row.
			LinearLayout.LayoutParams lparam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			optionName[ii].setLayoutParams(lparam);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);
			optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
			optionName[ii].setTextSize(12);
			
			Log.d("System out", "In loop" + dashmenu.get(ii).get("ModuleCode"));
			// The icon is chosen by module code, case-insensitive; an unknown code leaves the
			// ImageView without an image.
			if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) 
			 
				optionImage[ii].setImageResource(R.drawable.schedule);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION")) 
			optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA")) 
			optionImage[ii].setImageResource(R.drawable.daily_agenda);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS")) 
			optionImage[ii].setImageResource(R.drawable.maps);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS")) 
			optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")) 
				optionImage[ii].setImageResource(R.drawable.attend_the_event);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")) 
			optionImage[ii].setImageResource(R.drawable.announcement);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")) 
			optionImage[ii].setImageResource(R.drawable.download);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPONSORS")) 
			optionImage[ii].setImageResource(R.drawable.sponsors);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("UPDATES")) 
			optionImage[ii].setImageResource(R.drawable.event);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("TWITTER")) 
				optionImage[ii].setImageResource(R.drawable.twitter);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ABOUT")) 
			optionImage[ii].setImageResource(R.drawable.about_unselected);
			 else if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("QRCODE")) 
			optionImage[ii].setImageResource(R.drawable.qr_scanner);
			
			optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
			// The target is chosen by the label text, compared case-insensitively with string
			// resources, not by module code. So the server's ModuleName must match a resource
			// string for the row to navigate; a name that matches none does nothing.
			main[ii].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// v.getId() is the row index set above, for example 3 for the fourth row, so
					// optionName[3] is that row's label.
					if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule)))
					{
						if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))
						{
							Intent intent = new Intent(Dashboard.this, MySessionSchedular.class);
							startActivity(intent);
							finish();
						}
						else
						{ 
							Constants.IS_FROM_MYSCHEDULE=true;
							Intent intent = new Intent(Dashboard.this, LoginActivity.class);
							startActivity(intent);
							finish();
						}
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule)))
					{
						Intent intent = new Intent(Dashboard.this, SessionSchedular.class);
						startActivity(intent);
						finish();
						
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda)))
					{
						Intent intent = new Intent(Dashboard.this, DailyAgenda.class);
						startActivity(intent);
						finish();
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps)))
					{					
					
						Intent intent = new Intent(Dashboard.this, Maps.class);
						startActivity(intent);
						finish();
					}
					
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers)))
					{					
						Intent intent = new Intent(Dashboard.this, Speakers.class);
						startActivity(intent);
						finish();
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent)))
					{					
						Intent intent = new Intent(Dashboard.this, AttendEvent.class);
						startActivity(intent);
						finish();
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements)))
					{					
						Intent intent = new Intent(Dashboard.this, Announcement.class);
						startActivity(intent);
						finish();
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads)))
					{					
						Intent intent = new Intent(Dashboard.this, Downloads.class);
						startActivity(intent);
						finish();
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors)))
					{					
						Intent intent = new Intent(Dashboard.this, Sponsor.class);
						startActivity(intent);
						finish();
					}
					
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights)))
					{					
						Intent intent = new Intent(Dashboard.this, EventHighlights.class);
						startActivity(intent);
						finish();
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter)))
					{					
						Intent intent = new Intent(Dashboard.this, WebViewFragment.class);
						startActivity(intent);
						finish();
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about)))
					{					
						Intent intent = new Intent(Dashboard.this, About.class);
						startActivity(intent);
						finish();
					}
					else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner)))
					{					
						// The scanner opens without finishing Dashboard, unlike every other row,
						// so Back returns here.
						Intent intent = new Intent(Dashboard.this, HPQRScanner.class);
						startActivity(intent);
					}
				}
			});
			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);
			slideMenu.addView(main[ii]);
			// A full-width, 1 px high light gray view separates consecutive rows.
			View v=new View(this);
			v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0));
			v.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(v);
		}
		
	}
	
	@Override
	protected void onStop() {
		super.onStop();
			// Runs each time the activity stops, after the superclass has handled the stop.
			Utility.executeLogcat();
	}
	private void RegisterWithGCM() {

			// GCMRegistrar.checkDevice and checkManifest throw when the device or the manifest
			// cannot use GCM, which would abort onCreate here.
			GCMRegistrar.checkDevice(Dashboard.this);

			GCMRegistrar.checkManifest(Dashboard.this);

			// An empty string means no registration id is stored yet.
			String regId = GCMRegistrar.getRegistrationId(Dashboard.this);
			if (regId.equals("")) {
				// register() completes asynchronously, so regId is still empty here and
				// DEVICE_TOKEN is set to that empty value. Only the else branch stores an existing
				// id.
				GCMRegistrar.register(Dashboard.this, Constants.SENDER_ID);
				Constants.DEVICE_TOKEN = regId;
				
				Log.v("System out", "if.., regId: "+regId);
			} else {
				Constants.DEVICE_TOKEN = regId;
				Log.v("System out", "Already registered, regId: "+regId);
			}

	}
	
	public void getUUID(){
		
		// ANDROID_ID is read here only for logging; androidId below reads it again for the UUID.
		String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID); 
        Log.i("System out", "android_id : "+android_id);
        
		final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// getDeviceId and getSimSerialNumber need phone-state permission. Prefixing "" turns a
		// null result into the text "null" rather than leaving a null reference.
		tmDevice = "" + tm.getDeviceId();
		Log.i("System out", "tmDevice : "+tmDevice);
		tmSerial = "" + tm.getSimSerialNumber();
		Log.i("System out", "tmSerial : "+tmSerial);
		androidId = "" + android.provider.Settings.Secure.getString(getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);
		// The most significant 64 bits are androidId.hashCode() widened from int. The least
		// significant bits are the device id hash shifted into the upper half, ORed with the SIM
		// serial hash in the lower half. A null from either TelephonyManager getter became the text "null" through
		// the "" + concatenation, so it still hashes to a fixed value.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));
		String UUID = deviceUuid.toString();
		// DEVICE_ID gets the raw telephony device id, not the derived UUID.
		Constants.DEVICE_ID = tmDevice;
		
		// The UUID is saved under "UUID" in the main preference file, so a logout's clear()
		// removes it.
		editor.putString("UUID", UUID+"");
		editor.commit();

	}
	
	void registerDevice(){
		// The URL carries client id 8, platform ANDROID and DEVICE_TOKEN; when the token is empty
		// the DeviceID parameter is sent empty.
		String url=Constants.SERVER_REGISTER_URL+"RegisterDevice?ClientID="+8+"&Platform=ANDROID&DeviceID="+Constants.DEVICE_TOKEN;
		post_async async=new post_async(Dashboard.this, "registerDevice");
		async.execute(url);
	}
	
	public void responseofRegisterDevice(String response)
	{
		JSONObject obj;
		try {
			// The response must be a JSON object with a "Message" key; otherwise JSONException is
			// thrown and its stack trace printed.
			obj = new JSONObject(response);

			Log.d("System out", ""+obj.getString("Message"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
