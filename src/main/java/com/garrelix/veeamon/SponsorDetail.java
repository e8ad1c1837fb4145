/*
 * Shows the details of one sponsor and hosts the app's slide-out navigation drawer. The sponsor
 * arrives as a serialized extra. The activity logs a view with the server, requests the full
 * record, and fills the logo, name, booth number and description from the reply. The drawer is
 * built partly from fixed layout rows and partly from menu rows read from the local database, and
 * each drawer click starts another screen and usually finishes this one. The login state is read
 * from the customer ID in shared preferences and decides the login/logout label and where the
 * schedule links lead.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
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
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SponsorData;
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
 * Acts as its own click listener for the two links in the detail layout and for some fixed drawer
 * rows; onClick tells them apart by comparing the clicked view with the fields.
 */
public class SponsorDetail extends Activity implements OnClickListener
{
	/**
	 * Process-wide singleton, so the configuration set in onCreate is shared by every screen that
	 * uses it.
	 */
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader
			.getInstance();
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	/**
	 * Built in onCreate with memory and disc caching, so reopening the same logo can skip the
	 * network.
	 */
	private DisplayImageOptions options;
	/**
	 * Menu rows from the database; each map is read here by the keys ModuleCode (picks the icon)
	 * and ModuleName (the visible label).
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	/**
	 * A field rather than a local, so click listeners built in the loop cannot use it to find
	 * their row, since after the loop it equals the row count; they use the view ID instead.
	 */
	int index;
	/**
	 * Parallel arrays, one slot per database menu row, all indexed by the same row number.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;
	LinearLayout llHome,llHPMobility, llMySchedule, llSessionScheduler, llDailyAgenda, llMaps,llEventHighlights,llQRScanner, llTwiiter,llLinked, llSpeakers,
			llAnnouncements, llDownloads, llSponsors,llAbout,llLoginRegister,llAttend;
	TextView tvHome, tvHPMobility, tvMySchedule, tvSessionScheduler, tvDailyAgenda, tvMaps, tvTwitter, tvLinkedin, tvAbout, tvSpeakers,
			tvAnnouncements, tvDownloads, tvSponsors, tvLoginRegister,tvEventHighlights,tvQrScanner,tvAttendevent;
	LinearLayout slideMenu;
	/**
	 * preferences holds the login state; a non-empty LOGIN_CUSTOMER_ID means a user is logged in.
	 */
	private SharedPreferences preferences,preferencesCache;
	/**
	 * Starts as the object passed in the intent and is replaced by the server's copy in
	 * responseOfGetSponsorDetail.
	 */
	private SponsorData sponsorData;
	DBAdapter db;
	private TextView descr,viewmap,name,boothnumber,viewwebsite;
	private ImageView speakerimg;
	/**
	 * Order matters: views and sponsorData must be set before the requests go out, and
	 * setMainLayoutData must run before tvLoginRegister is used, because that field is only
	 * assigned there.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sponsordetail);
		
		Log.d("System out", "SponsorDetail Opening ");
		
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		// LogVisit and getSponsorDetail both read the sponsor ID from this object, so the caller
		// must put a SponsorData under "sponsordata".
		sponsorData = (SponsorData)getIntent().getSerializableExtra("sponsordata");
		db = new DBAdapter(this);
		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
		// set the header title
		getActionBar().setTitle("Sponsor Detail  ");
		// Initialising only when not yet inited keeps a second screen from re-initialising the
		// shared loader.
		if (!imageLoader.isInited())
		{
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		}
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		speakerimg = (ImageView)findViewById(R.id.speakerimg);
		viewmap = (TextView)findViewById(R.id.viewmap);
		name = (TextView)findViewById(R.id.name);
		boothnumber = (TextView)findViewById(R.id.boothnumber);
		descr = (TextView) findViewById(R.id.descr);
		viewwebsite = (TextView)findViewById(R.id.viewwebsite);
		viewmap.setOnClickListener(this);
		viewwebsite.setOnClickListener(this);
		// Starts the detail request before the drawer is built; the reply fills views found just
		// above.
		getSponsorDetail();
		setMainLayoutData();
		LogVisit();//Logvisit
		// The empty-string default means a missing key counts as logged out.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
		{
			tvLoginRegister.setText("Logout");
		} else
		{
			tvLoginRegister.setText("Login/Register Me");
		}

	}
	//Logvisit
	void LogVisit()
	{
		// Built by concatenation. For a sponsor ID of 42 the body is
		// {"Code":"SPONSOR_VIEW","Platform":"ANDROID","ReferenceID":"42"}.
		String json = "{\"Code\":\"SPONSOR_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\""+sponsorData.getSponsorID()+"\"}";
		Log.d("System out",json);
		// Uses the one-argument constructor, unlike LogVisit1, which also passes a tag string.
		MyAsyncTask visitTask = new MyAsyncTask(SponsorDetail.this);//No differentiator
		visitTask.execute(Constants.SERVER_URL + "LogVisit", json,"json");
	}
	/**
	 * Handles a LogVisit reply: a Message of "Done" (any case) is silent and any other Message is
	 * shown as a toast.
	 */
	public void ResponseofLogVisis(String response)
	{
		// Replies of two characters or fewer, such as "{}" or "[]", are skipped without parsing.
		if(response.length()>2)
		{
			try
			{
				JSONObject jobj = new JSONObject(response);
				String Message = jobj.getString("Message");
				if(!Message.equalsIgnoreCase("Done"))
				{
					Toast.makeText(SponsorDetail.this, ""+Message, Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e)
			{
				// A reply that is not JSON or lacks "Message" is only printed, so the user sees
				// nothing.
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * Replaces the current sponsor; LogVisit, getSponsorDetail and the website and map links all
	 * read the ID, logo, map and website from this field.
	 */
	public void setSponsorData(SponsorData sponsorData) {
		this.sponsorData = sponsorData;
	}
	/**
	 * Sends a request with the current sponsor's ID in the query string; the reply is rendered by
	 * responseOfGetSponsorDetail.
	 */
	public void getSponsorDetail()
	{
		post_async post = new post_async(this);
		post.execute(Constants.SERVER_URL+"/GetSponsorDetail?EventID=21&SponsorID="+sponsorData.getSponsorID());
	}
	/**
	 * Parses the reply as a JSON array of sponsor objects and shows the result in the detail
	 * views.
	 */
	public void responseOfGetSponsorDetail(String result)
	{
		try
		{
			JSONArray arr = new JSONArray(result);
			// Each element overwrites sponsorData, so the last one wins. With three objects, only
			// the third is shown. With an empty array, the intent's sponsor is shown unchanged.
			for(int i = 0;i<arr.length();i++)
			{
				JSONObject jobj = arr.getJSONObject(i);
				sponsorData=  (SponsorData) new JSONHandler().parse(jobj.toString(), SponsorData.class, "com.garrelix.hpevent.data");
			}
			
			Log.i("System out", "sponsorData.getSponsorLogo(): "+ sponsorData.getSponsorLogo());
			// The logo field is a path appended to DOWNLOAD_URL; the loader fetches it
			// asynchronously using the cached options.
			imageLoader.displayImage(Constants.DOWNLOAD_URL+sponsorData.getSponsorLogo(),speakerimg,options);
			boothnumber.setText("Booth Number: "+ sponsorData.getBoothNumber());
			name.setText(sponsorData.getSponsorName());
			descr.setText(sponsorData.getAboutSponsor());
		}
		catch (Exception e)
		{
			Log.d("System out", ""+e.getMessage());
			Toast.makeText(SponsorDetail.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}
	/**
	 * Logs an external-page view before the website is opened; the reference ID is fixed and does
	 * not depend on the sponsor.
	 */
	void LogVisit1()
	{
		String json = "{\"Code\":\"EXTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
		Log.d("System out",json);
		MyAsyncTask visitTask = new MyAsyncTask(SponsorDetail.this,"websiteClcik");
		visitTask.execute(Constants.SERVER_URL + "LogVisit", json,"json");
	}
	/**
	 * Opens the sponsor's website only once the server confirms the log with "Done". Any other
	 * Message is shown as a toast, and replies of two characters or fewer do nothing.
	 */
	public void ResponseofLogVisis1(String response)
	{
		if(response.length()>2)
		{
			try
			{
				JSONObject jobj = new JSONObject(response);
				String Message = jobj.getString("Message");
				if(Message.equalsIgnoreCase("Done"))
				{
					// The URL comes from sponsorData, so it is the server's copy if the detail
					// reply has already arrived.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sponsorData.getSponsorWebsite()));
					startActivity(browserIntent);
				}
				else
				{
					Toast.makeText(SponsorDetail.this, ""+Message, Toast.LENGTH_SHORT).show();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
				// Also reached if the reply is not JSON or the browser intent cannot be started.
				Toast.makeText(SponsorDetail.this, "Unable to open the sponsor's website.", Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	/**
	 * In this class the listener is set on viewmap, viewwebsite, llHome, llHPMobility and
	 * llLoginRegister; database menu rows use their own listener in setMainLayoutData. The first
	 * matching branch runs.
	 */
	@Override
	public void onClick(View v)
	{
		if(v ==viewmap)
		{
			Intent intent = new Intent(this,ZoomInZoomOut.class);
			// Passes the full map image URL as a string under "BitmapImage", not a bitmap,
			// together with a screen title.
			intent.putExtra("BitmapImage", Constants.DOWNLOAD_URL+sponsorData.getMapImage());
			intent.putExtra("title","View Map");
			startActivity(intent);
		}
		else if(v == viewwebsite)
		{
			// The browser is not opened here; it opens later in ResponseofLogVisis1 if the log
			// succeeds.
			LogVisit1();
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
			Intent intent = new Intent(this, About.class);
			startActivity(intent);
			finish();
		} else if (v == llDownloads)
		{
			Intent intent = new Intent(this, Downloads.class);
			startActivity(intent);
			finish();
		} else if (v == llHPMobility)
		{

			Intent intent = new Intent(this, Dashboard.class);
			startActivity(intent);
			finish();
		} else if (v == llAnnouncements)
		{
			Intent intent = new Intent(this, Announcement.class);
			startActivity(intent);
			finish();
		} else if (v == llDailyAgenda)
		{
			Intent intent = new Intent(this, DailyAgenda.class);
			startActivity(intent);
			finish();
		} else if (v == llLoginRegister)
		{
			// Logged in means a non-empty customer ID, so a click here logs out; otherwise it
			// opens the login screen.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
			{
				Toast.makeText(SponsorDetail.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				// clear() wipes every key in the APP_TAG preferences, not only the customer ID.
				// commit() writes synchronously, so the next check sees the user as logged out.
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				// Stays on this screen after logout and just closes the drawer.
				mDrawerLayout.closeDrawers();
			} else
			{
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (v == llSpeakers)
		{
			Intent intent = new Intent(this, Speakers.class);
			startActivity(intent);
			finish();
		} else if (v == llSponsors)
		{
			// The sponsor section is the current one, so the drawer just closes.
			mDrawerLayout.closeDrawers();
		} else if (v == llEventHighlights)
		{
			Intent intent = new Intent(this, EventHighlights.class);
			startActivity(intent);
			finish();
		} else if (v == llQRScanner)
		{
			Intent intent = new Intent(this, HPQRScanner.class);
			startActivity(intent);
			finish();
		} else if (v == llTwiiter)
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
		} else if (v == llMySchedule) 
		{
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
			{
				Intent intent = new Intent(this, MySessionSchedular.class);
				startActivity(intent);
				finish();

			} else
			{
				// Static flag set before opening login, so the login flow can tell it came from My
				// Schedule.
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent intent = new Intent(this, LoginActivity.class);
				startActivity(intent);
				finish();
			}

		} else if (v == llSessionScheduler) 
		{
			Intent intent = new Intent(this, SessionSchedular.class);
			startActivity(intent);
			finish();
		} else if (v == llAttend) 
		{
			Intent intent = new Intent(this, AttendEvent.class);
			startActivity(intent);
			finish();
		} else if (v == llTwiiter) 
		{
			Intent intent = new Intent(this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
	}
	/**
	 * Gives every fixed drawer label the normal gray, plain style, then marks the sponsors label
	 * with the highlight colour and bold, and refreshes the login label.
	 */
	public void ResetTextColor()
	{
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
		tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
		tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
		tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
		tvSponsors.setTextColor(getResources().getColor(R.color.hpcolor));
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
		tvSponsors.setTypeface(null, Typeface.BOLD);
		tvEventHighlights.setTypeface(null, Typeface.NORMAL);
		tvTwitter.setTypeface(null, Typeface.NORMAL);
		tvQrScanner.setTypeface(null, Typeface.NORMAL);
		tvAttendevent.setTypeface(null, Typeface.NORMAL);
		// Same login test as onCreate, so the label follows a logout done elsewhere.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
		{
			tvLoginRegister.setText("Logout");
		} else
		{
			tvLoginRegister.setText("Login/Register Me");
		}
	}
	/**
	 * Returning true makes the inflated menu visible in the action bar.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Keeps mTitle in step with the action bar title.
	 */
	@Override
	public void setTitle(CharSequence title)
	{
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * Requires setMainLayoutData to have run in onCreate; otherwise mDrawerToggle is null here.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	/**
	 * Lets the toggle refresh its icon after a rotation or other configuration change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * The back item finishes the activity, but the event still reaches the toggle, whose result is
	 * returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handle item selection
		switch (item.getItemId())
		{
		case R.id.action_back:
			finish();
			break;
		default:
			break;
		}
		// Pass the event to ActionBarDrawerToggle, which handles the app icon touch event
		return mDrawerToggle.onOptionsItemSelected(item);
	}

	/**
	 * Wires the drawer toggle and action bar, binds the fixed drawer rows and labels, then
	 * rebuilds the database-driven menu inside slideMenu.
	 */
	public void setMainLayoutData()
	{
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Each open or close invalidates the options menu so the action bar is redrawn for the new
		// drawer state.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu_icon, R.string.drawer_open, R.string.drawer_close)
		{
			/**
			 * Called when a drawer has settled in a completely closed state.
			 */
			@Override
			public void onDrawerClosed(View view)
			{
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}

			/**
			 * Called when a drawer has settled in a completely open state.
			 */
			@Override
			public void onDrawerOpened(View drawerView)
			{
				invalidateOptionsMenu(); // creates call to
				// onPrepareOptionsMenu()
			}
		};
		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Home-as-up and the home button are enabled only above API level 10.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		llHome = (LinearLayout) findViewById(R.id.ll_home);
		llHPMobility = (LinearLayout)findViewById(R.id.ll_hpmobility);		
		llMySchedule = (LinearLayout)findViewById(R.id.ll_myschedule);
		llSessionScheduler = (LinearLayout)findViewById(R.id.ll_storelocator);
		llDailyAgenda = (LinearLayout)findViewById(R.id.ll_mycart);;
		llMaps = (LinearLayout) findViewById(R.id.ll_myorders);
		llSpeakers = (LinearLayout) findViewById(R.id.ll_myaccount);
		llAnnouncements = (LinearLayout) findViewById(R.id.ll_wishlist);
		llDownloads = (LinearLayout) findViewById(R.id.ll_news);;
		llSponsors = (LinearLayout)findViewById(R.id.ll_more);
		llEventHighlights = (LinearLayout)findViewById(R.id.ll_eventhighlights);
		llQRScanner = (LinearLayout)findViewById(R.id.ll_qrscanner);
		llTwiiter = (LinearLayout)findViewById(R.id.ll_twitter);
		llLinked = (LinearLayout) findViewById(R.id.ll_linkedin);
		llAbout = (LinearLayout) findViewById(R.id.ll_about);
		llLoginRegister = (LinearLayout) findViewById(R.id.ll_logout);
		llAttend = (LinearLayout) findViewById(R.id.ll_attendevent);
        //*************textview*************************************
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
		tvAttendevent= (TextView) findViewById(R.id.tv_attendevent);
		tvLoginRegister = (TextView) findViewById(R.id.tv_logout);
		tvLinkedin = (TextView) findViewById(R.id.tv_linkedin);
		// Only these three fixed rows get this activity as their listener here.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		// Removing old rows first keeps a second call from duplicating the menu.
		if (slideMenu.getChildCount() > 0)
		{
			slideMenu.removeAllViews();
		}
		dashmenu.clear();
		// The database is opened only for the read and closed right after.
		db.open();
		dashmenu = db.getMenu();
		db.close();
		// Arrays are sized to the row count; with zero rows the loop adds nothing and slideMenu
		// stays empty.
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];
		
			for (index = 0; index < dashmenu.size(); index++)
			{
				main[index] = new LinearLayout(this);
				optionImage[index] = new ImageView(this);
				optionName[index] = new MyTextView(this);
				// The row and its label share the index as their view ID. The click handler uses
				// v.getId() to find the row's label in optionName.
				main[index].setId(index);
				main[index].setOrientation(LinearLayout.HORIZONTAL);
				main[index].setGravity(Gravity.CENTER_VERTICAL);

				optionImage[index].setPadding(5, 5, 5, 5);
				LinearLayout.LayoutParams leftLevelParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
				optionName[index].setLayoutParams(leftLevelParams);
				optionName[index].setGravity(Gravity.CENTER_VERTICAL);
				optionName[index].setPadding(5, 0, 0, 0);
				optionName[index].setId(index);
				optionName[index].setTextColor(getResources().getColor(R.color.hpgray));
				optionName[index].setTextSize(12);
				Log.d("System out", "In loop" + dashmenu.get(index).get("ModuleCode"));
				// The icon is chosen by ModuleCode, ignoring case; an unknown code leaves the row
				// without an image.
				if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE"))
				{
					optionImage[index].setImageResource(R.drawable.schedule);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("SESSION"))
				{
					optionImage[index].setImageResource(R.drawable.speakers_details_session_unselected);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("AGENDA"))
				{
					optionImage[index].setImageResource(R.drawable.daily_agenda);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("MAPS"))
				{
					optionImage[index].setImageResource(R.drawable.maps);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("SPEAKERS"))
				{
					optionImage[index].setImageResource(R.drawable.speakers_details_bio_unselected);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT"))
				{
					optionImage[index].setImageResource(R.drawable.attend_the_event);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS"))
				{
					optionImage[index].setImageResource(R.drawable.announcement);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("DOWNLOADS"))
				{
					optionImage[index].setImageResource(R.drawable.download);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("SPONSORS"))
				{
					optionImage[index].setImageResource(R.drawable.sponsors);
					// The sponsors row also gets the highlight text colour, marking the current
					// section.
					optionName[index].setTextColor(getResources().getColor(R.color.hpcolor));
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("UPDATES"))
				{
					optionImage[index].setImageResource(R.drawable.event);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("TWITTER"))
				{
					optionImage[index].setImageResource(R.drawable.twitter);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("ABOUT"))
				{
					optionImage[index].setImageResource(R.drawable.about_unselected);
				} else if (dashmenu.get(index).get("ModuleCode").equalsIgnoreCase("QRCODE"))
				{
					optionImage[index].setImageResource(R.drawable.qr_scanner);
				}
				optionName[index].setText(dashmenu.get(index).get("ModuleName"));
				// Click routing compares the row's visible label with string resources, ignoring
				// case, so a ModuleName that matches none of them does nothing.
				main[index].setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// For a logged-in user, My Schedule opens the schedule. Otherwise it sets
						// IS_FROM_MYSCHEDULE and opens login, as the fixed row does.
						if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule)))
						{
							if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
									&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
							{
								Intent intent = new Intent(SponsorDetail.this, MySessionSchedular.class);
								startActivity(intent);
								finish();
							} else
							{
								Constants.IS_FROM_MYSCHEDULE = true;
								Intent intent = new Intent(SponsorDetail.this, LoginActivity.class);
								startActivity(intent);
								finish();
							}
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule)))
						{
							Intent intent = new Intent(SponsorDetail.this, SessionSchedular.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda)))
						{
							Intent intent = new Intent(SponsorDetail.this, DailyAgenda.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps)))
						{
							Intent intent = new Intent(SponsorDetail.this, Maps.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers)))
						{
							Intent intent = new Intent(SponsorDetail.this, Speakers.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent)))
						{
							Intent intent = new Intent(SponsorDetail.this, AttendEvent.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements)))
						{
							Intent intent = new Intent(SponsorDetail.this, Announcement.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads)))
						{
							Intent intent = new Intent(SponsorDetail.this, Downloads.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors)))
						{
							Intent intent = new Intent(SponsorDetail.this, Sponsor.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights)))
						{
							Intent intent = new Intent(SponsorDetail.this, EventHighlights.class);
							startActivity(intent);
							finish();
						}
						else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter)))
						{
							Intent intent = new Intent(SponsorDetail.this, WebViewFragment.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about)))
						{
							Intent intent = new Intent(SponsorDetail.this, About.class);
							startActivity(intent);
							finish();
						} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner)))
						{
							// Unlike the other rows, the QR scanner does not finish this activity,
							// so back returns here.
							Intent intent = new Intent(SponsorDetail.this, HPQRScanner.class);
							startActivity(intent);
						}
					}
				});
				main[index].addView(optionImage[index]);
				main[index].addView(optionName[index]);
				slideMenu.addView(main[index]);
				// A 1-pixel light-gray divider follows every row, so five menu rows add ten
				// children to slideMenu.
				final View v = new View(this);
				v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0));
				v.setBackgroundColor(Color.LTGRAY);
				slideMenu.addView(v);
			}
		
	}

	/**
	 * Runs the logcat utility each time the activity stops.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
		Utility.executeLogcat();
	}

	
}
