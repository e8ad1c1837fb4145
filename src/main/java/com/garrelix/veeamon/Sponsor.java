/*
 * Shows an event's sponsors grouped by sponsor type, next to a navigation drawer whose entries
 * come from a local database. onCreate starts the sponsor and banner requests through post_async
 * and logs a page visit through MyAsyncTask, then builds the drawer. The parsed sponsor list goes
 * into SponsorArrayAdapter, which SponsorSectionListAdapter wraps to feed the sectioned list view.
 * The shared ImageLoader and the options field serve both the banner and the sponsor logos, and
 * the login id stored in preferences decides the login/logout label and where My Schedule leads.
 * Most navigation starts another activity and finishes this one.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SponsorData;
import com.garrelix.hpevent.data.SponsorItem;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.polidea.sectionedlist.SponsorSectionListAdapter;
import pl.polidea.sectionedlist.SponsorSectionListView;

public class Sponsor extends Activity implements android.view.View.OnClickListener{

	/**
	 * Loop counter for the drawer-building loop in setMainLayoutData. Click handlers there read
	 * the clicked view's id instead of this field, because by click time it already equals the
	 * menu size.
	 */
	int ii;
	private SponsorSectionListView listView;
	DBAdapter db ;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Process-wide loader singleton, used both for the banner bitmap and for every sponsor logo in
	 * getView; onCreate initialises it with the default configuration.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance(); 
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;

	LinearLayout slideMenu;
   
	
    private SponsorSectionListAdapter sectionAdapter;
    private SponsorArrayAdapter arrayAdapter;

	private SharedPreferences preferences;
	private SharedPreferences preferencesCache;


	private View parentView;

	
	  /**
	   * Rebuilt from scratch on each sponsor response; sponsorList_Org receives a copy, and only
	   * that copy is handed to the adapter.
	   */
	  private ArrayList<SponsorItem> sponsorList;
	  private ArrayList<SponsorItem> sponsorList_Org ;
	  private ImageView  imgbanner;
	  Bitmap bitmap;
	  /**
	   * Built in onCreate with memory and disc caching enabled, then passed to every logo
	   * displayImage call so repeated rows reuse cached images.
	   */
	  private DisplayImageOptions options;
	
	/**
	 * Rows read from db.getMenu(); each map is read by key "ModuleCode" to choose the icon and by
	 * "ModuleName" for the visible label.
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String,String>>();
	/**
	 * Parallel arrays indexed by menu position: main[i] is the row, optionImage[i] its icon and
	 * optionName[i] its label.
	 */
	ImageView optionImage[];
	MyTextView optionName[];
	LinearLayout main[];
	LinearLayout llHome,llHPMobility,llMySchedule,llSessionScheduler,llDailyAgenda,llMaps,llSpeakers,llAnnouncements,llDownloads,llSponsors,llEventHighlights,llLoginRegister,llQRScanner,llTwiiter ,llAbout,llAttend,llLinked;
	
	TextView tvHome,tvHPMobility,tvAttendevent,tvTwitter,tvLinkedin,tvMySchedule,tvSessionScheduler,tvDailyAgenda,tvMaps,tvSpeakers,tvAnnouncements,tvDownloads,tvSponsors,tvEventHighlights,tvLoginRegister,tvQrScanner,tvAbout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before any findViewById call below, or every lookup returns
		// null.
		setContentView(R.layout.sponsor);
		Log.d("System out","Sponsor Opening ");
		// Holds the logged-in customer id; a missing or empty value means logged out throughout
		// this class.
		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
	  db = new DBAdapter(this);
		slideMenu  = (LinearLayout)findViewById(R.id.slideMenu);
		getActionBar().setTitle("Sponsors  ");

		// Assigned before the sponsor request starts because responseOfGetSponsors sets its
		// adapter on this view.
		listView= (SponsorSectionListView)findViewById(R.id.section_list_view);
		
		getSponsorData();
		
	LogVisit();
		getBanner();
		imgbanner = (ImageView)findViewById(R.id.imgbanner);
		
		// Default configuration; the display options follow so that logo rows can pass them to
		// displayImage.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();
			
		// Must run before the login label below, since it assigns tvLoginRegister. It also creates
		// mDrawerToggle, which onPostCreate and onConfigurationChanged use.
		setMainLayoutData();
		
		// Reads the login id with "" as default, so an absent key and an empty value both count as
		// logged out.
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null &&!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
			tvLoginRegister.setText("Logout");
		else
		   tvLoginRegister.setText("Login/Register Me");
		
	}
	
     /**
      * Posts a fixed JSON body (code, platform and reference id) to the LogVisit endpoint. The
      * third argument "json" is passed along to MyAsyncTask with the URL and body.
      */
     void LogVisit(){
		String json="{\"Code\":\"INTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
		Log.d("System out",json);
		new MyAsyncTask(this).execute(Constants.SERVER_URL+"LogVisit",json,"json");
		
	}
/**
 * Bodies of two characters or fewer, such as "" or "{}", are ignored. Otherwise the Message field
 * is read, and a toast shows it unless it equals "Done" ignoring case. Parse errors are only
 * printed.
 */
public void ResponseofLogVisis(String reuslt){
	if(reuslt.length()>2){
		try {
			String message = new JSONObject(reuslt).getString("Message");
			if(!message.equalsIgnoreCase("Done")){
				Toast.makeText(this, ""+message, 1000).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
	/**
	 * Same request pattern as getSponsorData, except for the extra "banner" argument given to
	 * post_async and the Page=Sponsor query parameter.
	 */
	public void getBanner(){
		post_async post = new post_async(this,"banner");
         post.execute(Constants.SERVER_URL  + "GetBanner?EventID=21&Page=Sponsor");
	}
	
	/**
	 * Takes the Banner field of the first array element and appends it to DOWNLOAD_URL. An empty
	 * array makes getJSONObject(0) throw, which is caught and logged, leaving the banner view
	 * unchanged.
	 */
	public void responseOfGetBanner(String reuslt){
		try {
			final String banner = new JSONArray(reuslt).getJSONObject(0).getString("Banner");
			// loadImageSync blocks, so the download runs in doInBackground. onPostExecute then
			// sets the image on the UI thread.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected Void doInBackground(Void... params) {
					
					 // The bitmap is stored in a field because doInBackground returns nothing;
					 // onPostExecute reads it back from there.
					 bitmap = imageLoader.loadImageSync(Constants.DOWNLOAD_URL +banner);
					return null;
				};
				
				protected void onPostExecute(Void result) {
					try {
						imgbanner.setImageBitmap(bitmap); 
					} catch (Exception e) {
						Log.d("System out",e.getMessage()+"");
						e.printStackTrace();
					}
				};
			}.execute();
		} catch (Exception e) {
			Log.d("System out",e.getMessage()+"");
			e.printStackTrace();
		}
	}
	
	public void getSponsorData(){
		post_async post = new post_async(this);
		post.execute(Constants.SERVER_URL  + "GetSponsors?EventID=21");
	}
	
	/**
	 * Expects a JSON array of sponsor types, each with SponsorType, SponsorTypeID and a Sponsors
	 * array. Example: [{"SponsorType":"Gold","SponsorTypeID":"1","Sponsors":[a,b]}] yields one
	 * SponsorItem holding two SponsorData entries. An empty top-level array shows "No data
	 * available" and finishes the activity. Any parse failure shows Constants.NO_DATA and also
	 * finishes.
	 */
	public void responseOfGetSponsors(String reuslt){
		try {
			// Re-applies the same title that onCreate set.
			getActionBar().setTitle("Sponsors  ");
			sponsorList = new ArrayList<SponsorItem>();
			JSONArray jarray = new JSONArray(reuslt);
			for(int i=0; i<jarray.length();i++){
				JSONObject jobject =jarray.getJSONObject(i);
				SponsorItem item = new SponsorItem();
				item.setSponsorType(jobject.getString("SponsorType"));
				item.setSponsorTypeID(jobject.getString("SponsorTypeID"));
				
				JSONArray sponsors =jobject.getJSONArray("Sponsors");
				// For an empty Sponsors array setSponsors is skipped, so the item keeps whatever
				// SponsorItem holds by default.
				if(sponsors.length()>0){
					ArrayList<SponsorData> sData = new ArrayList<SponsorData>();
					for(int j=0;j<sponsors.length();j++){
						JSONObject jobj = sponsors.getJSONObject(j);
						// Each sponsor object is turned back into a string and mapped onto
						// SponsorData by JSONHandler, which is given the class and its package
						// name.
						sData.add((SponsorData)new JSONHandler().parse(jobj.toString(), SponsorData.class, "com.garrelix.hpevent.data"));
					}
					item.setSponsors(sData);
				}
				sponsorList.add(item);
			}
			Log.i("System out","Size of Sponsor: "+sponsorList.size());
			if(sponsorList.size()>0 ){
				
				// The adapter receives this copy, so later changes to sponsorList do not affect
				// the rows on screen.
				sponsorList_Org = new ArrayList<SponsorItem>();
				sponsorList_Org.addAll(sponsorList);
				
			
				
				arrayAdapter = new SponsorArrayAdapter(this, R.layout.sponsorrow,sponsorList_Org);
				
				// The section adapter wraps the array adapter; the list view only ever sees the
				// section adapter.
				sectionAdapter = new SponsorSectionListAdapter(getLayoutInflater(), arrayAdapter);
				
				listView.setAdapter(sectionAdapter);
			}else{
				Toast.makeText(Sponsor.this, "No data available", Toast.LENGTH_LONG).show();
				finish();
			}

		} catch (Exception e) {
			Log.d("System out",e.getMessage()+"");
			e.printStackTrace();
			Toast.makeText(Sponsor.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			
			finish();
		}
	}
	
	
	/**
	 * One row per sponsor type. Each row is a sessionschedule_daymonth container into which one
	 * sponsorrow view is added for every sponsor of that type.
	 */
	public class SponsorArrayAdapter  extends ArrayAdapter<SponsorItem>{

		private final ArrayList<SponsorItem> items;

		public SponsorArrayAdapter(Context context, int textViewResourceId,
				ArrayList<SponsorItem> items) {
			super(context, textViewResourceId, items);
			
			this.items=items;
			
		}
		
		@Override
		public int getCount() {
			// The count comes from the list given at construction, one entry per sponsor type.
			return items.size();
		}
		
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rView;
				rView = ((LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sessionschedule_daymonth, null);
			
				LinearLayout sessiontimelayout = (LinearLayout)rView.findViewById(R.id.sessiontimelayout);
				for(int i=0;i<items.get(position).getSponsors().size();i++){
			    // Declared final so the click listener below can capture this row's sponsor.
			    final SponsorData sponsorData = items.get(position).getSponsors().get(i);

				View sponserview = getLayoutInflater().inflate(R.layout.sponsorrow, null);

				sessiontimelayout.addView(sponserview);

				RelativeLayout mainsection_cell = (RelativeLayout)sponserview.findViewById(R.id.rowlayout);

				// Opens SponsorDetail with the sponsor under the extra "sponsordata"; this
				// putExtra call needs SponsorData to be Parcelable or Serializable.
				mainsection_cell.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						Intent sponsordetails = new Intent(Sponsor.this, SponsorDetail.class);
						
						sponsordetails.putExtra("sponsordata", sponsorData);
						
						startActivity(sponsordetails);

					}
				});
				TextView name = (TextView)sponserview.findViewById(R.id.name);
				TextView jobtitle = (TextView)sponserview.findViewById(R.id.jobtitle);
				ImageView speakerimg = (ImageView)sponserview.findViewById(R.id.speakerimg);

				// Logo URL is DOWNLOAD_URL plus the sponsor's logo path. It loads asynchronously
				// using the cached options.
				imageLoader.displayImage(Constants.DOWNLOAD_URL+sponsorData.getSponsorLogo(), speakerimg, options);
				
				name.setText(sponsorData.getSponsorName());
				jobtitle.setText("Booth Number: "+sponsorData.getBoothNumber());
				
				ImageView imgline=(ImageView)sponserview.findViewById(R.id.imgline);
				
				// Hides the divider under the last sponsor, so a group does not end with a
				// separator line.
				if(i==items.get(position).getSponsors().size()-1){
					imgline.setVisibility(View.GONE);
				}
				}
				
			return rView;
		}
	}

	
	/**
	 * Greys out and un-bolds every static drawer label except Sponsors, which gets the highlight
	 * color and bold type. It then refreshes the login/logout label from preferences.
	 */
	public void ResetTextColor(){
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
		
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null &&!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
			tvLoginRegister.setText("Logout");
		else
		   tvLoginRegister.setText("Login/Register Me");
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Stores the title and pushes it to the action bar directly.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	
	/**
	 * Syncs the toggle's indicator with the drawer state after restoration; this depends on
	 * setMainLayoutData having created mDrawerToggle in onCreate.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	/**
	 * action_back returns to Dashboard and finishes this activity. Every item is then passed to
	 * the drawer toggle, whose result is returned, so tapping the app icon opens and closes the
	 * drawer.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch(item.getItemId()){
		case R.id.action_back:
			Intent dashboard = new Intent(Sponsor.this, Dashboard.class);
			startActivity(dashboard);
			finish();
			break;
		}
		
	
		return  mDrawerToggle.onOptionsItemSelected(item);
	}
	
	
	/**
	 * Sets up the drawer toggle and action bar, looks up the static drawer entries, then rebuilds
	 * the dynamic menu from the database into slideMenu.
	 */
	public void setMainLayoutData(){
	    mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Both drawer callbacks invalidate the options menu, so onCreateOptionsMenu runs again
		// whenever the drawer settles open or closed.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.menu_icon, R.string.drawer_open, R.string.drawer_close) {
			
 
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu(); 
			}
			
			/* Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); 
			}
		};
		
	
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

		
		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		
		// enable ActionBar app icon to behave as action to toggle nav drawer
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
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
		
		// Only Home, the mobility entry and the login entry are wired to onClick here; the
		// remaining entries come from the database loop below.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		
		// Clears earlier rows so that a second call does not duplicate the menu.
		if(slideMenu.getChildCount()>0){
			slideMenu.removeAllViews();
		}
		dashmenu.clear();
		// The database is opened only for the getMenu read and closed right after it.
		db.open();
		dashmenu = db.getMenu();
		db.close();
		// Arrays are sized to the menu row count. An empty menu gives zero-length arrays, and no
		// entries are added.
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName= new MyTextView[dashmenu.size()];
		
		for(ii=0;ii<dashmenu.size();ii++){
			 main[ii] = new LinearLayout(this);
			 optionImage[ii] = new ImageView(this);
			 optionName[ii] = new MyTextView(this);
			 // The row and its label share the index as their id. The click handler uses v.getId()
			 // to find the matching optionName.
			 main[ii].setId(ii);
			 main[ii].setOrientation(LinearLayout.HORIZONTAL);
			 main[ii].setGravity(Gravity.CENTER_VERTICAL);
			 optionImage[ii].setPadding(5, 5, 5 , 5);
			 // Zero width with weight 1 makes the label take all space left beside the icon.
			 LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1f);
			 optionName[ii].setLayoutParams(param);
			 optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			 optionName[ii].setPadding(5, 0, 0, 0);
			 optionName[ii].setId(ii);
			 optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
			 optionName[ii].setTextSize(12);
			 Log.d("System out", "In loop"+dashmenu.get(ii).get("ModuleCode"));
			 
			 // ModuleCode selects the icon; a code matching none of these branches leaves the row
			 // without an image.
			 if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")){
				 optionImage[ii].setImageResource(R.drawable.schedule);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION")){
					 optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA")){
				 optionImage[ii].setImageResource(R.drawable.daily_agenda);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS")){
				 optionImage[ii].setImageResource(R.drawable.maps);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS")){
				 optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")){
				 optionImage[ii].setImageResource(R.drawable.attend_the_event);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")){
				 optionImage[ii].setImageResource(R.drawable.announcement);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")){
				 optionImage[ii].setImageResource(R.drawable.download);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPONSORS")){
				 optionImage[ii].setImageResource(R.drawable.sponsors);
				 // The Sponsors entry is also tinted with the highlight color to mark the current
				 // page.
				 optionName[ii].setTextColor(getResources().getColor(R.color.hpcolor));
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("UPDATES")){
				 optionImage[ii].setImageResource(R.drawable.event);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("TWITTER")){
				 optionImage[ii].setImageResource(R.drawable.twitter);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ABOUT")){
				 optionImage[ii].setImageResource(R.drawable.about_unselected);
			 }else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("QRCODE")){
				 optionImage[ii].setImageResource(R.drawable.qr_scanner);
			 }
			 
			 optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
			 main[ii].setOnClickListener(new View.OnClickListener() {
				 
				 @Override
				 public void onClick(View v) {
					 
					 // Navigation matches the displayed ModuleName against string resources, not
					 // ModuleCode. A row whose name matches no resource does nothing when clicked.
					 if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule))){
						 if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null &&!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
							 Intent MyScheduller = new Intent(Sponsor.this, MySessionSchedular.class);
								startActivity(MyScheduller);
								finish();
						 }else{
							 // When not logged in, sets this flag before opening LoginActivity.
							 Constants.IS_FROM_MYSCHEDULE=true;
							 Intent loginRegister = new Intent(Sponsor.this, LoginActivity.class);
							 startActivity(loginRegister);
							 finish();
						 }
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule))){
						 Intent SessionSchedular = new Intent(Sponsor.this, SessionSchedular.class);
						 startActivity(SessionSchedular);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda))){
						 Intent DailyAgenda = new Intent(Sponsor.this, DailyAgenda.class);
						 startActivity(DailyAgenda);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps))){
						 Intent Maps = new Intent(Sponsor.this, Maps.class);
						 startActivity(Maps);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers))){
						 Intent Speakers = new Intent(Sponsor.this, Speakers.class);
						 startActivity(Speakers);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent))){
						 Intent AttendEvent = new Intent(Sponsor.this, AttendEvent.class);
						 startActivity(AttendEvent);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements))){
						 Intent Announcements = new Intent(Sponsor.this, Announcement.class);
						 startActivity(Announcements);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads))){
						 Intent Downloads = new Intent(Sponsor.this, Downloads.class);
						 startActivity(Downloads);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors))){
						 // Choosing Sponsors from this page starts a new instance of this activity
						 // and finishes the current one.
						 Intent Sponsors = new Intent(Sponsor.this, Sponsor.class);
						 startActivity(Sponsors);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights))){
						 Intent EventHighlights = new Intent(Sponsor.this, EventHighlights.class);
						 startActivity(EventHighlights);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter))){
						 Intent Twitter = new Intent(Sponsor.this, WebViewFragment.class);
						 startActivity(Twitter);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about))){
						 Intent About = new Intent(Sponsor.this, About.class);
						 startActivity(About);
						 finish();
					 }else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner))){
						 // Unlike the other entries, this one does not finish, so Back returns to
						 // this page.
						 Intent HPQRScanner = new Intent(Sponsor.this, HPQRScanner.class);
						 startActivity(HPQRScanner);
						 
					 }
				 }
			});
			 main[ii].addView(optionImage[ii]);
			 main[ii].addView(optionName[ii]);
			 slideMenu.addView(main[ii]);
			 // A 1-pixel light grey divider is added after each entry.
			 View v = new View(this);
			 v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0));
			 v.setBackgroundColor(Color.LTGRAY);
			 slideMenu.addView(v);
		 }
		
	}
	
	/**
	 * Branches compare the clicked view by reference against the static drawer layouts looked up
	 * in setMainLayoutData.
	 */
	@Override
	public void onClick(View v) {
		if(v==llHome){
			Intent intent = new Intent(Sponsor.this, Dashboard.class);
			startActivity(intent);
			finish();
		}else if(v==llMaps){
			Intent intent = new Intent(Sponsor.this, Maps.class);
			startActivity(intent);
			finish();
		}else if(v==llAbout){
			Intent intent = new Intent(Sponsor.this, About.class);
			startActivity(intent);
			finish();
		} else if(v==llDownloads){
			Intent intent = new Intent(Sponsor.this, Downloads.class);
			startActivity(intent);
			finish();
		} else if(v==llHPMobility){
			Intent intent = new Intent(Sponsor.this, Dashboard.class);
			startActivity(intent);
			finish();
		} else if(v==llAnnouncements){
			Intent intent = new Intent(Sponsor.this, Announcement.class);
			startActivity(intent);
			finish();
		} else if(v==llDailyAgenda){
			Intent intent = new Intent(Sponsor.this, DailyAgenda.class);
			startActivity(intent);
			finish();
		}else if(v==llLoginRegister){
			// When logged in, this clears every key in the preferences file, not only the login
			// id. It then resets the label and closes the drawer without leaving the page. When
			// logged out, it opens LoginActivity.
			if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null &&!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
				Toast.makeText(Sponsor.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			}else{
			Intent intent = new Intent(Sponsor.this, LoginActivity.class);
			startActivity(intent);
			finish();
			}
		} else if(v==llSpeakers){
			Intent intent = new Intent(Sponsor.this, Speakers.class);
			startActivity(intent);
			finish();
		}else if(v==llSponsors){
			// Already on the sponsor page, so this only closes the drawer.
			mDrawerLayout.closeDrawers();
		} else if(v==llEventHighlights){
			Intent intent = new Intent(Sponsor.this, EventHighlights.class);
			startActivity(intent);
			finish();
		} else if(v==llQRScanner){
			Intent intent = new Intent(Sponsor.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		} else if(v==llTwiiter){
			Intent intent = new Intent(Sponsor.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		} else if(v==llAbout){
			Intent intent = new Intent(Sponsor.this, About.class);
			startActivity(intent);
			finish();
		} else if(v==llMySchedule){
			if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null &&!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
				Intent intent = new Intent(Sponsor.this, MySessionSchedular.class);
				startActivity(intent);
				finish();
			}else{
				Constants.IS_FROM_MYSCHEDULE=true;
				Intent intent = new Intent(Sponsor.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if(v==llSessionScheduler){
			Intent intent = new Intent(Sponsor.this, SessionSchedular.class);
			startActivity(intent);
			finish();
		} else if(v==llAttend){
			Intent intent = new Intent(Sponsor.this, AttendEvent.class);
			startActivity(intent);
			finish();
		} else if(v==llTwiiter){
			Intent intent = new Intent(Sponsor.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
	}
	
	
	
	@Override
	protected void onStop() {
		super.onStop();
			// Runs after super.onStop(), each time the activity leaves the foreground.
			Utility.executeLogcat();
	}
	
	
 }
