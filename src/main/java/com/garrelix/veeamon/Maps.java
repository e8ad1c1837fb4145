/*
 * Shows a grid of event maps fetched from the server, with a banner image above it and a slide-out
 * drawer whose entries are read from a local database. onCreate binds the views, initializes the
 * shared image loader and display options, sends the map, banner and visit-log requests, and then
 * builds the drawer. The JSON text that comes back is parsed by responseOfGetMap,
 * responseOfGetBanner and ResponseofLogVisis. Tapping a map opens ZoomInZoomOut with the full
 * image URL and the map title. Drawer taps start another screen and usually finish this one. Login
 * state is a non-empty LOGIN_CUSTOMER_ID in the APP_TAG preferences, and it decides both the
 * login/logout label and where My Schedule leads.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.MapData;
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

public class Maps extends Activity implements OnClickListener {
	
	private GridView gridView;
	private ArrayList<MapData> mapList;
	private CustomGridViewAdapter customGridAdapter;
	/**
	 * Static so that CustomGridViewAdapter, a static nested class, can use the same loader; it
	 * must be initialized in onCreate before the grid asks for any row.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds the banner between the background load and onPostExecute, which reads it on the UI
	 * thread.
	 */
	Bitmap bitmap;
	private ImageView imagebanner;
	/**
	 * Set in onCreate with memory and disc caching turned on; the adapter passes it on every
	 * displayImage call, so it stays null until onCreate has run.
	 */
	public static DisplayImageOptions options;
	private com.garrelix.hpevent.database.DBAdapter db;
	/**
	 * Parallel arrays, each sized to the drawer menu; index i holds row i's container, icon and
	 * label.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;
	/**
	 * Loop counter kept as a field, so its value is shared rather than captured by each row's
	 * click listener; the listener relies on the view id instead.
	 */
	int ii;
	//for Menu slide frame
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;

	/**
	 * preferences is the APP_TAG file that holds the login id and is cleared on logout;
	 * preferences_cache is opened on the CACHE file.
	 */
	private SharedPreferences preferences_cache, preferences;

	// slide menu elements
	LinearLayout llHome, llMaps, llHPMobility, llAnnouncements, llAbout,
			llMySchedule, llSessionScheduler, llDailyAgenda, llSpeakers,
			llDownloads, llSponsors, llEventHighlights, llLinked, llTwiiter,
			llQRScanner,llAttend, slideMenu;
	
	LinearLayout llLoginRegister;
	TextView tvLoginRegister;

	TextView tvHome, tvMaps, tvHPMobility, tvAnnouncements, tvAbout,
			tvMySchedule, tvSessionScheduler, tvDailyAgenda, tvSpeakers,
			tvDownloads, tvSponsors, tvEventHighlights, tvLinkedin, tvTwitter,
			tvQrScanner,tvAttendevent;
	
	/**
	 * One map per drawer entry, read with the keys ModuleCode and ModuleName.
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		Log.d("System out","Maps Opening ");
		gridView = (GridView) findViewById(R.id.gridView1);
		imagebanner = (ImageView) findViewById(R.id.imgbanner);
		
		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		preferences_cache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		// Created here because setMainLayoutData opens it to read the drawer menu.
		db = new DBAdapter(this);
		
		// Must be found before setMainLayoutData, which clears and refills this container.
		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
		getMapData();
		getBanner();
		// tvLoginRegister is assigned inside setMainLayoutData, so this call has to come before
		// the login-label check below, or that check would hit a null view.
		setMainLayoutData();
		
		// responseOfGetMap later sets the title to "Maps", replacing this one whenever it runs
		// after onCreate.
		getActionBar().setTitle("Location Map ");
		LogVisit();
		
		// getString returns the "" default when no id is stored, so an empty value means logged
		// out.
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
			tvLoginRegister.setText("Logout");
		}
		else{
			tvLoginRegister.setText("Login/Register Me");
		}
		
	}
	/**
	 * Sends a fixed JSON record with Code, Platform and ReferenceID to the LogVisit endpoint; the
	 * third argument "json" goes to MyAsyncTask together with the URL and the body.
	 */
	void LogVisit()
	{
	    String log = "{\"Code\":\"INTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
	    Log.d("System out",log);
	    new MyAsyncTask(Maps.this).execute(Constants.SERVER_URL+"LogVisit",log, "json");  
	}   
	/**
	 * Only a body longer than two characters is parsed, so "" and "{}" are skipped. A Message
	 * equal to "Done" in any case stays silent, and any other Message is shown as a toast. A
	 * missing Message key or malformed JSON is caught and printed.
	 */
	public void ResponseofLogVisis(String result){ 
	    if(result.length() > 2){
	        try {
	            JSONObject obj = new JSONObject(result);    
	            String Message = obj.getString("Message");
	            if(!Message.equalsIgnoreCase("Done")){
	                Toast.makeText(this, ""+Message, 1000).show();
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
	}
	public void getBanner() {
		// The "banner" tag is passed to post_async together with this activity, which keeps this
		// request apart from the untagged map request.
		post_async obj = new post_async(Maps.this, "banner");
		obj.execute(Constants.SERVER_URL + "GetBanner?EventID=21&Page=Map");
	}

	public void responseOfGetBanner(String result) {
		// Only the first array element is used. An empty array makes getJSONObject(0) throw, and
		// the catch just logs it, so the banner stays blank.
		try {
			JSONArray arr = new JSONArray(result);
			JSONObject first = arr.getJSONObject(0);
			final String banner = first.getString("Banner");
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					// loadImageSync blocks, which is why it runs in doInBackground and never on
					// the UI thread.
					bitmap = imageLoader.loadImageSync(Constants.DOWNLOAD_URL
							+ banner);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					// Reads the bitmap field that doInBackground just filled; if the load failed
					// it may be null, and the view then shows no image.
					imagebanner.setImageBitmap(bitmap);
				}
			}.execute();
		} catch (Exception e) {
			Log.d("System out",e.getMessage());
			e.printStackTrace();
		}
	}

	public void getMapData() {
		post_async obj = new post_async(Maps.this);
		obj.execute(Constants.SERVER_URL + "GetMaps?EventID=21");
	}

	/**
	 * Each array element is mapped to MapData by JSONHandler using its data package. Either an
	 * empty body or an array that yields no maps shows NO_DATA and finishes the activity, so the
	 * user never sees an empty grid. Example: "[]" passes the length check, builds an empty list
	 * and so takes the inner else branch.
	 */
	public void responseOfGetMap(String result) {
		try {

			getActionBar().setTitle("Maps");
			if (result.length() > 0) {
				// A new list replaces any earlier one, so the click listener below indexes the
				// same list the adapter was built from.
				mapList = new ArrayList<>();
				JSONArray arr = new JSONArray(result);
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					mapList.add((MapData) new JSONHandler().parse(
							obj.toString(), MapData.class,
							"com.garrelix.hpevent.data"));
				}

				if (mapList.size() > 0) {
					customGridAdapter = new CustomGridViewAdapter(Maps.this,
							R.layout.gridrow1, mapList);
					gridView.setAdapter(customGridAdapter);
					gridView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The position from the grid is the same index into mapList that the
							// adapter used for that cell, so the opened image and title match the
							// tapped thumbnail.
							Intent intent = new Intent(Maps.this,
									ZoomInZoomOut.class);
							intent.putExtra(
									"BitmapImage",
									Constants.DOWNLOAD_URL
											+ mapList.get(position).getMapImage());
							intent.putExtra("title", mapList.get(position)
									.getMapName());
							startActivity(intent);

						}
					});
				} else {
					Toast.makeText(Maps.this, Constants.NO_DATA, Toast.LENGTH_LONG).show();
					finish();
				}
			} else {
				Toast.makeText(Maps.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (Exception e) {
			Log.d("System out",e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Array adapter that binds each MapData to a title and a thumbnail. It uses the view-holder
	 * pattern so that recycled rows skip findViewById.
	 */
	public static class CustomGridViewAdapter extends ArrayAdapter<MapData> {
		Context context;
		int layoutResourceId;
		ArrayList<MapData> data = new ArrayList<MapData>();

		public CustomGridViewAdapter(Context context, int layoutResourceId,
				ArrayList<MapData> data) {
			// The list is handed both to ArrayAdapter, which uses it for the count, and to data,
			// which getView reads; both refer to the same list.
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			RecordHolder holder = null;

			// A null convertView means there is nothing to recycle: inflate gridrow1 and cache its
			// two views in a holder stored as the row's tag. Otherwise the tag is reused.
			if (row == null) {
				holder = new RecordHolder();
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.gridrow1, parent, false);
				holder.txtTitle = (TextView) row.findViewById(R.id.textView1);
				holder.imageItem = (ImageView) row
						.findViewById(R.id.imageView1);
				row.setTag(holder);
			} else {
				holder = (RecordHolder) row.getTag();
			}

			MapData item = data.get(position);

			holder.txtTitle.setText(item.getMapName());

			// The thumbnail URL is DOWNLOAD_URL plus the item's thumbnail path. The static loader
			// and options from Maps must already be initialized.
			imageLoader.displayImage(Constants.DOWNLOAD_URL
					+ item.getMapThumbnail(), holder.imageItem, options);
			return row;

		}

		/**
		 * Caches a row's child views so that recycling a row only rebinds its text and image.
		 */
		static class RecordHolder {
			TextView txtTitle;
			ImageView imageItem;
		}
	}

	/**
	 * Returns every fixed drawer label to gray, normal weight. tvMaps is the exception and gets
	 * hpcolor, which marks this screen. The login/logout label is refreshed from stored login
	 * state because it may have changed since the drawer was built.
	 */
	public void ResetTextColor() {
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler
				.setTextColor(getResources().getColor(R.color.hpgray));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
		tvMaps.setTextColor(getResources().getColor(R.color.hpcolor));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
		tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
		tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
		tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
		tvEventHighlights.setTextColor(getResources()
				.getColor(R.color.hpgray));
		tvQrScanner.setTextColor(getResources()
				.getColor(R.color.hpgray));
		tvTwitter.setTextColor(getResources()
				.getColor(R.color.hpgray));
		tvAttendevent.setTextColor(getResources()
				.getColor(R.color.hpgray));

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
		
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
			tvLoginRegister.setText("Logout");
		}
		else{
			tvLoginRegister.setText("Login/Register Me");
		}

	}
	
	@Override
	public void onClick(View v) {
		
		// The labels are reset before dispatch, so the colors are already right if this activity
		// stays open, as in the drawer-close and logout branches.
		ResetTextColor();
		
		// Views are compared by identity. Each navigation branch starts its screen and finishes
		// this one, so Back does not return here.
		if (v == llHome) {
			Intent intent = new Intent(Maps.this, Dashboard.class);
			startActivity(intent);
			finish();
		} else if (v == llMaps) {
			Intent intent = new Intent(Maps.this, Maps.class);
			startActivity(intent);
			finish();
		} 
		else if (v==llAbout) {
			Intent intent = new Intent(Maps.this, About.class);
			startActivity(intent);
			finish();
		}
		else if(v==llDownloads){
			Intent intent = new Intent(Maps.this, Downloads.class);
			startActivity(intent);
			finish();
		}
		else if (v == llHPMobility) {
			// This entry only closes the drawer and stays on the current screen.
			mDrawerLayout.closeDrawers();
		} else if (v == llAnnouncements) {
			Intent intent = new Intent(Maps.this, Announcement.class);
			startActivity(intent);
			finish();
		} else if (v == llDailyAgenda) {
			Intent intent = new Intent(Maps.this, DailyAgenda.class);
			startActivity(intent);
			finish();
		} else if (v == llSpeakers) {
			Intent intent = new Intent(Maps.this, Speakers.class);
			startActivity(intent);
			finish();
		}else if (v == llSponsors) {
			Intent intent = new Intent(Maps.this, Sponsor.class);
			startActivity(intent);
			finish();
		} else if (v == llEventHighlights) {
			Intent intent = new Intent(Maps.this, EventHighlights.class);
			startActivity(intent);
			finish();
		}  else if (v == llQRScanner) {
			
			Intent intent = new Intent(Maps.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		} 
		else if (v==llTwiiter) {
			Intent intent = new Intent(Maps.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		} 
		else if (v==llAbout) {
			Intent intent = new Intent(Maps.this, About.class);
			startActivity(intent);
			finish();
		}
		else if (v == llMySchedule) {
			// Show My Schedule If User Logged In
			// Non Login User - Login Screen
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences
							.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				// Open MY Schedule
				Intent intent = new Intent(Maps.this, MySessionSchedular.class);
				startActivity(intent);
				finish();
			} else {
				// The static flag is set before LoginActivity starts so that screen can tell it
				// was reached from My Schedule.
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent intent = new Intent(Maps.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (v == llSessionScheduler) {
			Intent intent = new Intent(Maps.this, SessionSchedular.class);
			startActivity(intent);
			finish();
		} else if (v == llAttend) {
			Intent intent = new Intent(Maps.this, AttendEvent.class);
			startActivity(intent);
			finish();
		} else if (v == llLoginRegister) {
			// A logged-in user is logged out in place: the whole APP_TAG preference file is
			// cleared, not just the id, and commit writes it synchronously before the label
			// changes. A logged-out user is sent to LoginActivity instead.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences
							.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Toast.makeText(Maps.this,"User has been logged out successfully  " ,Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			}
			else{
				Intent intent = new Intent(Maps.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		}
		else if (v == llTwiiter) {
			Intent intent = new Intent(Maps.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
		
		
	}

	@Override
	public void setTitle(CharSequence title) {
		// Stores the title in mTitle and also puts it on the action bar at once.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after the state is restored, so the drawer indicator matches whether the drawer is
		// open. mDrawerToggle exists by then because onCreate built it in setMainLayoutData.
		mDrawerToggle.syncState();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// After the back item starts Dashboard, the switch falls through to the toggle, which also
		// handles the home button that opens and closes the drawer.
		switch (item.getItemId()) {
		case R.id.action_back:
			Intent intent = new Intent(Maps.this, Dashboard.class);
			startActivity(intent);
			finish();
			break;
		}
		return mDrawerToggle.onOptionsItemSelected(item);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// The toggle is forwarded the new configuration so its indicator stays in step after
		// rotation and similar changes.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	/**
	 * Builds the drawer toggle, looks up the fixed drawer views, then rebuilds the dynamic menu
	 * from the database. Only llHome, llHPMobility and llLoginRegister are registered with onClick
	 * here.
	 */
	public void setMainLayoutData() {

		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.menu_icon, R.string.drawer_open,
				R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			@Override
			public void onDrawerClosed(View view) {
				// invalidateOptionsMenu makes the action bar items rebuild whenever the drawer
				// fully opens or closes.
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			@Override
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}
		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				GravityCompat.START);
		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Both calls are guarded to run only above GINGERBREAD_MR1, that is, API 11 and up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		// Slide menu buttons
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

		// Slide menu textview objects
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
		tvLoginRegister= (TextView) findViewById(R.id.tv_logout);

		tvLinkedin = (TextView) findViewById(R.id.tv_linkedin);

		// slide menu button action
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		
		//Set Dinamic Menu
		
		if(slideMenu.getChildCount()>0){
			slideMenu.removeAllViews();
		}
		dashmenu.clear();
		// The database is opened only long enough to read the menu; dashmenu is then replaced by
		// the returned list.
		db.open();
		dashmenu = db.getMenu();
		db.close();
		
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];
		
		for (ii = 0; ii < dashmenu.size(); ii++) 
		{
			main[ii] = new LinearLayout(this);
			optionImage[ii] = new ImageView(this);
			optionName[ii] = new MyTextView(this);
			// The row's id is its index. The click listener reads v.getId() to find the matching
			// label in optionName, so the ids must stay equal to the array positions.
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionImage[ii].setPadding(5, 5, 5, 5);
			
			
			// Zero width with weight 1 lets the label take all the width the icon leaves in the
			// row.
			LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT,1f);
			optionName[ii].setLayoutParams(textParams);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);
			optionName[ii].setId(ii);
			optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
			optionName[ii].setTextSize(12);
			
			
			
			Log.d("System out","In loop"+ dashmenu.get(ii).get("ModuleCode"));

			// The icon is chosen by ModuleCode, compared without regard to case. A code not in
			// this chain gets no image. A MAPS row is also colored hpcolor to mark the current
			// screen.
			if (dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) {
				optionImage[ii].setImageResource(R.drawable.schedule);
			} 
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION")){
				optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA")){
				optionImage[ii].setImageResource(R.drawable.daily_agenda);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS")){
				optionImage[ii].setImageResource(R.drawable.maps);
				optionName[ii].setTextColor(getResources().getColor(R.color.hpcolor));
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS")){
				optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")){
				optionImage[ii].setImageResource(R.drawable.attend_the_event);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")){
				optionImage[ii].setImageResource(R.drawable.announcement);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")){
				optionImage[ii].setImageResource(R.drawable.download);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPONSORS")){
				optionImage[ii].setImageResource(R.drawable.sponsors);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("UPDATES")){
				optionImage[ii].setImageResource(R.drawable.event);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("TWITTER")){
				optionImage[ii].setImageResource(R.drawable.twitter);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ABOUT")){
				optionImage[ii].setImageResource(R.drawable.about_unselected);
			}
			else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("QRCODE")){
				optionImage[ii].setImageResource(R.drawable.qr_scanner);
			}
			optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));
			
			main[ii].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					// Dispatch goes by the label's displayed text, compared with the string
					// resources without regard to case, so ModuleName has to match those resource
					// strings exactly or the tap does nothing.
					if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule))) {
						// Show My Schedule If User Logged In
						// Non Login User - Login Screen
						if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
								&& !preferences
										.getString(Constants.LOGIN_CUSTOMER_ID, "")
										.equalsIgnoreCase("")) {
							// Open MY Schedule
							Intent intent = new Intent(Maps.this, MySessionSchedular.class);
							startActivity(intent);
							finish();
						} else {
							Constants.IS_FROM_MYSCHEDULE = true;
							Intent intent = new Intent(Maps.this, LoginActivity.class);
							startActivity(intent);
							finish();
						}
					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule))) {
						Intent intent = new Intent(Maps.this, SessionSchedular.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
						Intent intent = new Intent(Maps.this, DailyAgenda.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps))) {
						Intent intent = new Intent(Maps.this, Maps.class);
						startActivity(intent);
						finish();
					} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers))) {
						Intent intent = new Intent(Maps.this, Speakers.class);
						startActivity(intent);
						finish();
					}  else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
						Intent intent = new Intent(Maps.this, AttendEvent.class);
						startActivity(intent);
						finish();
					}  else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements))) {
						Intent intent = new Intent(Maps.this, Announcement.class);
						startActivity(intent);
						finish();
					}  else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads))) {
						Intent intent = new Intent(Maps.this, Downloads.class);
						startActivity(intent);
						finish();
					}  else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
						Intent intent = new Intent(Maps.this, Sponsor.class);
						startActivity(intent);
						finish();
					}  else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
						Intent intent = new Intent(Maps.this, EventHighlights.class);
						startActivity(intent);
						finish();
					}  else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter))) {
						Intent intent = new Intent(Maps.this, WebViewFragment.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about))) {
						Intent intent = new Intent(Maps.this, About.class);
						startActivity(intent);
						finish();
					}
					else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {
						// Unlike the other entries, this one does not call finish, so Maps stays
						// on the back stack under the scanner.
						Intent intent = new Intent(Maps.this, HPQRScanner.class);
						startActivity(intent);
					}
					
				}
			});
			
			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);
			
			slideMenu.addView(main[ii]);
			
			// After each row comes a one-pixel light gray separator that spans the full width and
			// has weight 0.
			View v = new View(this);
			v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1,0f));
			v.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(v);
			
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Runs each time the activity stops, after the framework's own onStop.
		Utility.executeLogcat();
	}
	
}
