/*
 * Shows an event's highlights on one screen with three tabs (information text, photo grid and
 * video grid) and a side drawer menu for moving to other screens. onCreate wires up the tab
 * headers and configures the shared image loader. It then starts the highlight request and a
 * visit-log request, and builds the drawer from menu rows stored in the local database. A
 * highlight reply is parsed into eventData, and setUI redraws the middle area for the tab that
 * selectedTab names; tab clicks change selectedTab, restyle the headers and call setUI again. The
 * static selectedTab, imageLoader and options are also read by the two nested grid adapters, and
 * most navigation starts the target screen and finishes this one.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Contest;
import com.garrelix.hpevent.data.EventHighlightsData;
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

public class EventHighlights extends Activity implements View.OnClickListener {
	/**
	 * Static context that putOverlay uses to load its overlay drawable; it must hold a live
	 * context before putOverlay runs.
	 */
	public static Context context1;
	/**
	 * Process-wide image loader singleton, shared with the static grid adapters; onCreate
	 * initialises it before any grid can ask it to display an image.
	 */
	public static ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Built in onCreate so that each loaded image is cached in memory and on disc; it is static so
	 * the nested adapters can pass it to displayImage.
	 */
	private static DisplayImageOptions options;
	private TextView descr, photos, info, videos;
	private LinearLayout photoslayout, infolayout, videoslayout, middlelayout;

	/**
	 * Current tab: 1 is info, 2 is photos and 3 is videos. It is static so the static adapters can
	 * read it, which also means the value carries over to a later instance of this activity in the
	 * same process.
	 */
	private static int selectedTab = 1;

	private Context context;
	private Activity activity;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mTitle;
	private CharSequence mDrawerTitle;
	LinearLayout slideMenu;

	/**
	 * Drawer menu rows read from the database; each map is read here through its ModuleCode and
	 * ModuleName keys.
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	/**
	 * Parallel arrays indexed by menu position, holding the row container, icon and label for each
	 * dashmenu entry.
	 */
	LinearLayout[] main;
	ImageView optionImage[];
	MyTextView optionName[];
	/**
	 * Index of the drawer-building loop, kept as a field; after the loop it equals the menu size,
	 * so click handlers cannot use it to find their row.
	 */
	int ii;
	private DBAdapter db;

	SharedPreferences preferences;
	SharedPreferences preferencesCache;
	SharedPreferences.Editor editorCache;
	SharedPreferences prefCache;

	TextView tvHome, tvHPMobility, tvAbout, tvMySchedule, tvSessionScheduler,
			tvDailyAgenda, tvMaps, tvSpeakers, tvAnnouncements, tvDownloads,
			tvSponsors, tvEventHighlights, tvQrScanner, tvTwitter, tvAttendevent,tvLoginRegister,tvLinkedin;

	LinearLayout llHome, llHPMobility, llMySchedule, llSessionScheduler,
			llDailyAgenda, llMaps, llSpeakers, llAnnouncements, llDownloads,
			llSponsors, llEventHighlights, llQRScanner, llTwiiter, llLinked,
			llAbout,llLoginRegister,llAttend;

	private GridView gridView;
	private CustomGridViewAdapter customGridAdapter;
	private CustomGridViewAdapterGallery galleryGridAdapter;
	/**
	 * Parsed highlight data; it stays null until a non-empty reply has been parsed, and setUI
	 * checks for that before drawing.
	 */
	private EventHighlightsData eventData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.eventhighlights);

		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);

		db = new DBAdapter(EventHighlights.this);
		// Login state is read from this APP_TAG file under LOGIN_CUSTOMER_ID.
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		prefCache = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		// Opens the same CACHE preferences file as prefCache; editorCache edits that file.
		preferencesCache = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		editorCache = prefCache.edit();

		photoslayout = (LinearLayout) findViewById(R.id.downloadlayout);
		infolayout = (LinearLayout) findViewById(R.id.infolayout);
		videoslayout = (LinearLayout) findViewById(R.id.feedlayout);
		middlelayout = (LinearLayout) findViewById(R.id.middlelayout);

		photos = (TextView) findViewById(R.id.download);
		info = (TextView) findViewById(R.id.info);
		videos = (TextView) findViewById(R.id.feedback);

		photoslayout.setOnClickListener(this);
		infolayout.setOnClickListener(this);
		videoslayout.setOnClickListener(this);
		// The singleton is initialised with default settings before any adapter calls
		// displayImage; options are rebuilt on every onCreate.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		
		getEventHighlights();
		LogVisit();
// Must run before the check below, because it is what assigns tvLoginRegister.
setMainLayoutData();
		
		// A non-empty stored customer ID counts as logged in; getString returns the "" default
		// when the key is absent, so a fresh install shows the login label.
		if((!(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")== null)) && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
			tvLoginRegister.setText("Logout");
		}
		else{
		tvLoginRegister.setText("Login/Register Me");}
		Log.d("System out", "EventHighlights Opening ");
	}

	void LogVisit()
	{
		// Fixed request body for a page view on the Android platform; ReferenceID is sent as the
		// string "8".
		String json = "{\"Code\":\"INTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
		Log.d("System out", json);
		// The arguments are the LogVisit endpoint URL, the JSON body and the literal "json".
		new MyAsyncTask(EventHighlights.this).execute(Constants.SERVER_URL+"LogVisit",json,"json");
	}
	/**
	 * Replies of two characters or fewer, such as "{}", are ignored. Otherwise the Message field
	 * is shown as a toast unless it equals Done in any letter case, and parse failures are only
	 * printed.
	 */
	public void ResponseofLogVisis(String result)
	{

		if (result.length() > 2) {
			try {
				JSONObject json = new JSONObject(result);

				String message = json.getString("Message");

				if(!message.equalsIgnoreCase("Done"))
				{
					Toast.makeText(EventHighlights.this, ""+message, Toast.LENGTH_SHORT).show();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Hands post_async this activity and the event-updates URL for EventID 21.
	 */
	public void getEventHighlights() {
		post_async async = new post_async(this);
		async.execute(Constants.SERVER_URL + "/GetEventUpdates?EventID=21");
	}

	/**
	 * Parses a reply with the keys EventInfo, EventPhotos and EventVideos into a new eventData,
	 * then draws the current tab. An empty string shows the NO_DATA toast and leaves eventData as
	 * it was; any JSON error is logged and setUI is not reached.
	 */
	public void responseOfEventHighlights(String result) {
		try {
			// The action bar title is set even when the reply is empty or fails to parse, because
			// this line comes before both checks.
			getActionBar().setTitle("Event Highlights");
			if (result.length() > 0) {

				eventData = new EventHighlightsData();

				JSONObject object = new JSONObject(result);
				JSONArray arr = object.getJSONArray("EventInfo");
				// Only the first EventInfo element is read; its Info string becomes the info tab
				// text.
				eventData.setEventInfo(arr.getJSONObject(0).getString("Info"));

				JSONArray arrPhoto = object.getJSONArray("EventPhotos");
				ArrayList<Contest> photoList = new ArrayList<Contest>();
				for (int i = 0; i < arrPhoto.length(); i++) {
					// Each photo object is serialised back to a string and mapped onto a Contest
					// by JSONHandler. An empty array gives an empty list, for which setUI leaves
					// the grid without an adapter.
					JSONObject obj = arrPhoto.getJSONObject(i);
					photoList.add((Contest) new JSONHandler().parse(
							obj.toString(), Contest.class,
							"com.garrelix.hpevent.data"));
				}
				eventData.setEventPhotos(photoList);

				JSONArray arrVideo = object.getJSONArray("EventVideos");
				ArrayList<Contest> videoList = new ArrayList<Contest>();
				for (int i = 0; i < arrVideo.length(); i++) {
					JSONObject obj = arrVideo.getJSONObject(i);
					videoList.add((Contest) new JSONHandler().parse(
							obj.toString(), Contest.class,
							"com.garrelix.hpevent.data"));
				}
				eventData.setEventVideos(videoList);
				// Reached only after all three parts have parsed, so a failure part way through
				// never draws from here.
				setUI();
			} else {
				Toast.makeText(EventHighlights.this, Constants.NO_DATA, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Redraws the middle area for selectedTab from eventData; a selectedTab other than 1, 2 or 3
	 * leaves the area unchanged.
	 */
	public void setUI() {
		// A tab tapped before the reply is drawn by responseOfEventHighlights, from selectedTab.
		if (eventData == null)
			return;
		// Each branch replaces the whole middle area with a freshly inflated layout, so views from
		// the previous tab are dropped.
		if (selectedTab == 3) {
			View child = getLayoutInflater().inflate(R.layout.videolayout, null);
			middlelayout.removeAllViews();
			middlelayout.addView(child);
			gridView = (GridView) child.findViewById(R.id.gridView1);
			// With no videos, the empty grid is shown with no adapter and no click handler.
			if (eventData.getEventVideos().size() > 0) {
				customGridAdapter = new CustomGridViewAdapter(this,
						R.layout.gridrow2, eventData.getEventVideos());
				gridView.setAdapter(customGridAdapter);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Opens the item's URL in whatever app handles ACTION_VIEW for it.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse(eventData.getEventVideos()
										.get(position).getURL())));
					}
				});
			}
		}

		else if (selectedTab == 2) {
			View child = getLayoutInflater().inflate(R.layout.photolayout, null);
			middlelayout.removeAllViews();
			middlelayout.addView(child);
			gridView = (GridView) child.findViewById(R.id.gridView1);
			if (eventData.getEventPhotos().size() > 0) {
				galleryGridAdapter = new CustomGridViewAdapterGallery(this,
						R.layout.gridrow3, eventData.getEventPhotos());
				gridView.setAdapter(galleryGridAdapter);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						Intent intent = new Intent(EventHighlights.this,
								ZoomInZoomOut.class);
						// The zoom screen receives the full image address, DOWNLOAD_URL followed
						// by the item's image path, plus the item's title.
						intent.putExtra("BitmapImage",
								Constants.DOWNLOAD_URL
										+ eventData.getEventPhotos()
												.get(position).getImage());
						intent.putExtra("title", eventData.getEventPhotos()
								.get(position).getTitle());
						startActivity(intent);
					}
				});
			}
		}

		else if (selectedTab == 1) {
			View child = getLayoutInflater().inflate(R.layout.eventhighlightinfo, null);
			middlelayout.removeAllViews();
			middlelayout.addView(child);
			descr = (TextView) child.findViewById(R.id.descr);
			descr.setText(eventData.getEventInfo());
			// The text was already set just above, so this only replaces an empty info string with
			// a fixed message.
			if (eventData.getEventInfo().length() == 0) {
				descr.setText("No information found");
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Each tab branch sets selectedTab first and restyles all three headers, so only the
		// chosen one has the hpcolor background, white text and selected icon. It calls setUI
		// last, so the redraw and the adapters see the new tab.
		if (v == photoslayout) {
			selectedTab = 2;
			photoslayout.setBackgroundColor(getResources().getColor(
					R.color.hpcolor));
			infolayout.setBackgroundColor(Color.WHITE);
			videoslayout.setBackgroundColor(Color.WHITE);
			photos.setTextColor(getResources().getColor(R.color.white));
			info.setTextColor(getResources().getColor(R.color.hpgray));
			videos.setTextColor(getResources().getColor(R.color.hpgray));
			photos.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.photo_selected), null, null, null);
			info.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.info_unselected), null, null, null);
			videos.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.videos_unselected), null, null,
					null);
			setUI();
		} else if (v == infolayout) {
			selectedTab = 1;
			photoslayout.setBackgroundColor(Color.WHITE);
			infolayout.setBackgroundColor(getResources().getColor(
					R.color.hpcolor));
			videoslayout.setBackgroundColor(Color.WHITE);
			photos.setTextColor(getResources().getColor(R.color.hpgray));
			info.setTextColor(getResources().getColor(R.color.white));
			videos.setTextColor(getResources().getColor(R.color.hpgray));
			photos.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.photo_unselected), null, null, null);
			info.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.info_selected), null, null, null);
			videos.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.videos_unselected), null, null,
					null);
			setUI();
		} else if (v == videoslayout) {
			selectedTab = 3;
			photoslayout.setBackgroundColor(Color.WHITE);
			infolayout.setBackgroundColor(Color.WHITE);
			videoslayout.setBackgroundColor(getResources().getColor(
					R.color.hpcolor));
			photos.setTextColor(getResources().getColor(R.color.hpgray));
			info.setTextColor(getResources().getColor(R.color.hpgray));
			videos.setTextColor(getResources().getColor(R.color.white));
			photos.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.photo_unselected), null, null, null);
			info.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.info_unselected), null, null, null);
			videos.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.videos_selected), null, null, null);
			setUI();
		}

		else if (v == llHome) {
			// Drawer destinations start their screen and finish this one, so Back from there does
			// not return here.
			Intent intent = new Intent(EventHighlights.this, Dashboard.class);
			startActivity(intent);
			finish();

		} else if (v == llMaps) {
			Intent intent = new Intent(EventHighlights.this, Maps.class);
			startActivity(intent);
			finish();

		} else if (v == llAbout) {
			Intent intent = new Intent(EventHighlights.this, About.class);
			startActivity(intent);
			finish();

		} else if (v == llDownloads) {
			Intent intent = new Intent(EventHighlights.this, Downloads.class);
			startActivity(intent);
			finish();

		} else if (v == llHPMobility) {
			Intent intent = new Intent(EventHighlights.this, Dashboard.class);
			startActivity(intent);
			finish();

		} else if (v == llAnnouncements) {
			Intent intent = new Intent(EventHighlights.this, Announcement.class);
			startActivity(intent);
			finish();

		} else if (v == llDailyAgenda) {
			Intent intent = new Intent(EventHighlights.this, DailyAgenda.class);
			startActivity(intent);
			finish();

		}else if (v == llLoginRegister) {
			// Logging out clears every key in the APP_TAG preferences file, not only the customer
			// ID; commit writes synchronously before the label is reset.
			if((!(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")== null)) && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
				Toast.makeText(EventHighlights.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();//Clears the Preferences
				  editor.clear();
				  editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			}
			else{
				Intent intent = new Intent(EventHighlights.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
			

		}else if (v == llSpeakers) {
			Intent intent = new Intent(EventHighlights.this, Speakers.class);
			startActivity(intent);
			finish();

		}else if (v == llSponsors) {
			Intent intent = new Intent(EventHighlights.this, Sponsor.class);
			startActivity(intent);
			finish();

		}else if (v == llEventHighlights) {
			
			// This is already the current screen, so the drawer is simply closed.
			mDrawerLayout.closeDrawers();

		}
		
		
		else if (v == llQRScanner) {
			Intent intent = new Intent(EventHighlights.this, HPQRScanner.class);
			startActivity(intent);
			finish();

		}else if (v == llTwiiter) {
			Intent intent = new Intent(EventHighlights.this, WebViewFragment.class);
			startActivity(intent);
			finish();

		}else if (v == llAbout) {
			Intent intent = new Intent(EventHighlights.this, About.class);
			startActivity(intent);
			finish();

		}else if (v == llMySchedule) {
			

			
			if((!(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")== null)) && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
				Intent intent = new Intent(EventHighlights.this, MySessionSchedular.class);
				startActivity(intent);
				finish();
			}else{
				// When not logged in, the shared IS_FROM_MYSCHEDULE flag is set before the login
				// screen opens.
				Constants.IS_FROM_MYSCHEDULE=true;
				Intent intent = new Intent(EventHighlights.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if (v == llSessionScheduler) {
			Intent intent = new Intent(EventHighlights.this,
					SessionSchedular.class);
			startActivity(intent);
			finish();

		} 
		
		else if (v == llAttend) {
			Intent intent = new Intent(EventHighlights.this,
					AttendEvent.class);
			startActivity(intent);
			finish();

		} else if (v == llTwiiter) {
			Intent intent = new Intent(EventHighlights.this,
					WebViewFragment.class);
			startActivity(intent);
			finish();
		}

	}

	/**
	 * Returns a new bitmap of bmp's size and config, with bmp drawn first and the videos_big
	 * drawable on top. The drawable's top-left corner sits at three eighths of totalWidth and
	 * totalHeight; for 200 by 160 that is 3*200/8 = 75 and 3*160/8 = 60 in integer math. bmp
	 * itself is not drawn on, and context1 must be set first.
	 */
	public static Bitmap putOverlay(Bitmap bmp, int totalWidth, int totalHeight) {
		Bitmap overLay = BitmapFactory.decodeResource(
				EventHighlights.context1.getResources(),
				R.drawable.videos_big);

		// Create a new image bitmap of the same size
		Bitmap tempBitmap = Bitmap.createBitmap(bmp.getWidth(),
				bmp.getHeight(), bmp.getConfig());
		// Attach a brand new canvas to it
		Canvas tempCanvas = new Canvas(tempBitmap);

		// FILTER_BITMAP_FLAG smooths the bitmaps when they are drawn scaled.
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

		// Draw the image bitmap into the canvas
		tempCanvas.drawBitmap(bmp, 0, 0, paint);

		// Draw the video icon at three eighths of the given size
		tempCanvas.drawBitmap(overLay, 3 * totalWidth / 8, 3 * totalHeight / 8,
				paint);
		return tempBitmap;
	}

	/**
	 * Returns the drawer labels to gray normal text, except Event Highlights, which stays hpcolor
	 * and bold to mark this screen. It then refreshes the login label with the same non-empty
	 * customer ID test as onCreate; tvHome and tvLinkedin are not touched.
	 */
	public void ResetTextColor() {
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
		tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
		tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
		tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
		tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
		tvEventHighlights.setTextColor(getResources().getColor(R.color.hpcolor));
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
		tvEventHighlights.setTypeface(null, Typeface.BOLD);
		tvTwitter.setTypeface(null, Typeface.NORMAL);
		tvQrScanner.setTypeface(null, Typeface.NORMAL);
		tvAttendevent.setTypeface(null, Typeface.NORMAL);
		
		if((!(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")== null)) && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
			tvLoginRegister.setText("Logout");
		}
		else{
			tvLoginRegister.setText("Login/Register Me");
		}

	}

	/**
	 * Keeps the title in mTitle and pushes it to the action bar.
	 */
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwarded so the drawer toggle can update itself for the new configuration.
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Back goes to the Dashboard and finishes this screen. Every item, that one included, is
		// still passed to the drawer toggle, and the toggle's result becomes the return value.
		switch (item.getItemId()) {
		case R.id.action_back: {
			Intent intent = new Intent(EventHighlights.this, Dashboard.class);
			startActivity(intent);
			finish();
			break;
		}
		}

		return mDrawerToggle.onOptionsItemSelected(item);
	}

	public void setMainLayoutData() {

		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// The toggle shows menu_icon in the action bar and uses the two strings as the
		// accessibility descriptions for opening and closing.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.menu_icon, R.string.drawer_open,
				R.string.drawer_close) {
			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				// The options menu is rebuilt whenever the drawer settles closed, and likewise
				// when it settles open below.
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};
		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		// Set the drawer toggle as the DrawerListener
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Home and up buttons are enabled only on API levels above GINGERBREAD_MR1.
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
		llLoginRegister=(LinearLayout) findViewById(R.id.ll_logout);
		llAttend=(LinearLayout) findViewById(R.id.ll_attendevent);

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
		tvLoginRegister=(TextView) findViewById(R.id.tv_logout);
		tvLinkedin = (TextView) findViewById(R.id.tv_linkedin);

		// Only these three fixed rows use this activity's onClick here; the dynamic rows below get
		// their own listeners.
		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);

		
		// The drawer is rebuilt from scratch, so existing children and the old menu list are
		// dropped first.
		if (slideMenu.getChildCount() > 0)
			slideMenu.removeAllViews();
		dashmenu.clear();
		// The database is opened only for getMenu and closed straight after.
		db.open();
		dashmenu = db.getMenu();
		db.close();
		main = new LinearLayout[dashmenu.size()];
		optionImage = new ImageView[dashmenu.size()];
		optionName = new MyTextView[dashmenu.size()];
		// Each menu row adds a horizontal container with an icon and a label, then a separator
		// line, so n rows add 2n children to slideMenu.
		for (ii = 0; ii < dashmenu.size(); ii++) {
			main[ii] = new LinearLayout(this);
			optionImage[ii] = new ImageView(this);
			optionName[ii] = new MyTextView(this);

			// The row id is its index; the click listener reads it back through v.getId() to find
			// the matching label, since ii has moved on by the time a click arrives.
			main[ii].setId(ii);
			main[ii].setOrientation(LinearLayout.HORIZONTAL);
			main[ii].setGravity(Gravity.CENTER_VERTICAL);

			optionImage[ii].setPadding(5, 5, 5, 5);

			// Zero width with weight 1 lets the label take all the width left beside the icon.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1);

			optionName[ii].setLayoutParams(params);
			optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
			optionName[ii].setPadding(5, 0, 0, 0);

			optionName[ii].setId(ii);
			optionName[ii].setTextColor(getResources()
					.getColor(R.color.hpgray));
			optionName[ii].setTextSize(12);
			Log.d("System out",
					"In loop"
							+ dashmenu.get(ii).get("ModuleCode"));
			// The icon is chosen by ModuleCode in any letter case; a code that matches none of
			// these leaves the icon empty.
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
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("MAPS")) {
				optionImage[ii].setImageResource(R.drawable.maps);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("SPEAKERS")) {
				optionImage[ii]
						.setImageResource(R.drawable.speakers_details_bio_unselected);
			} else if (dashmenu.get(ii).get("ModuleCode")
					.equalsIgnoreCase("ATTENDEVENT")) {
				optionImage[ii]
						.setImageResource(R.drawable.attend_the_event);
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
				// The UPDATES row is also tinted hpcolor, marking it as the current screen.
				optionImage[ii].setImageResource(R.drawable.event);
				optionName[ii].setTextColor(getResources().getColor(
						R.color.hpcolor));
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

			optionName[ii].setText(dashmenu.get(ii).get(
					"ModuleName"));

			main[ii].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// Navigation matches the row's label text, not its ModuleCode, against string
					// resources in any letter case; a label that matches none of them does
					// nothing.
					if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.myschedule))) {
						
						if((!(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")== null)) && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
							Intent intent = new Intent(EventHighlights.this, MySessionSchedular.class);
							startActivity(intent);
							finish();
						}else{
							Constants.IS_FROM_MYSCHEDULE=true;
							Intent intent = new Intent(EventHighlights.this,
									LoginActivity.class);
							startActivity(intent);
							finish();
						}

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.sessionschedule))) {
						Intent intent = new Intent(EventHighlights.this,
								SessionSchedular.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
						Intent intent = new Intent(EventHighlights.this,
								DailyAgenda.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.maps))) {
						Intent intent = new Intent(EventHighlights.this,
								Maps.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.speakers))) {
						Intent intent = new Intent(EventHighlights.this,
								Speakers.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
						Intent intent = new Intent(EventHighlights.this,
								AttendEvent.class);
						startActivity(intent);
						finish();

					}else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.announcements))) {
						Intent intent = new Intent(EventHighlights.this,
								Announcement.class);
						startActivity(intent);
						finish();

					} else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.downloads))) {
						Intent intent = new Intent(EventHighlights.this,
								Downloads.class);
						startActivity(intent);
						finish();

					}else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
						Intent intent = new Intent(EventHighlights.this,
								Sponsor.class);
						startActivity(intent);
						finish();

					}else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
						// Choosing this screen again starts a new instance and finishes the
						// current one.
						Intent intent = new Intent(EventHighlights.this,
								EventHighlights.class);
						startActivity(intent);
						finish();
					
					}else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.twitter))) {
						Intent intent = new Intent(EventHighlights.this,
								WebViewFragment.class);
						startActivity(intent);
						finish();

					}
					
					else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.about))) {
						Intent intent = new Intent(EventHighlights.this,
								About.class);
						startActivity(intent);
						finish();
					}
					
					else if (optionName[v.getId()].getText().toString()
							.equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {
						// Unlike the other entries, the scanner opens without finishing this
						// screen.
						Intent intent = new Intent(EventHighlights.this,
								HPQRScanner.class);
						startActivity(intent);
					}
					
				}
			});

			main[ii].addView(optionImage[ii]);
			main[ii].addView(optionName[ii]);

			slideMenu.addView(main[ii]);
			// Thin separator line below each menu entry
			View v = new View(this);
			v.setLayoutParams(new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 1, 0));
			v.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(v);
		}

	}


	/**
	 * Grid adapter for the video tab; it binds each Contest's title and image into a cell, using a
	 * RecordHolder cached on the row.
	 */
	public static class CustomGridViewAdapter extends ArrayAdapter<Contest> {
		Context context;
		int layoutResourceId;
		/**
		 * Holds the same list that was passed to super, so positions here match the adapter's own
		 * items.
		 */
		ArrayList<Contest> data = new ArrayList<Contest>();

		public CustomGridViewAdapter(Context context, int layoutResourceId,
				ArrayList<Contest> list) {
			super(context, layoutResourceId, list);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			RecordHolder holder = null;

			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecordHolder();
				// gridrow2 is inflated whatever layoutResourceId the constructor received.
				row = inflater.inflate(R.layout.gridrow2, parent, false);
				holder.txtTitle = (TextView) row.findViewById(R.id.textView1);
				holder.imageItem = (ImageView) row.findViewById(R.id.imageView1);
				holder.videoIcon = (ImageView) row
						.findViewById(R.id.VideoPreviewPlayButton);
				// The holder is stored on the row, so a recycled row skips the findViewById
				// lookups.
				row.setTag(holder);
			} else {
				holder = (RecordHolder) row.getTag();
			}

			Contest item = data.get(position);
			holder.txtTitle.setText(item.getTitle());
			// Reads the activity's static selectedTab. On the photo tab the image comes from
			// DOWNLOAD_URL plus the item's image path and the play icon is hidden; otherwise the
			// thumbnail address is used as it is and the icon keeps its layout visibility.
			if (selectedTab == 2) {
				imageLoader.displayImage(
						Constants.DOWNLOAD_URL + item.getImage(),
						holder.imageItem, options);
				holder.videoIcon.setVisibility(View.GONE);
			} else {
				imageLoader.displayImage(item.getThumbNail(), holder.imageItem,
						options);
			}
			return row;

		}

		/**
		 * Holds the three child views, found once for each inflated row.
		 */
		static class RecordHolder {
			TextView txtTitle;
			ImageView imageItem;
			ImageView videoIcon;
		}
	}

	/**
	 * Grid adapter for the photo tab; it binds like CustomGridViewAdapter but with gridrow3 cells,
	 * and on tab 2 it hides the title as well.
	 */
	public static class CustomGridViewAdapterGallery extends
			ArrayAdapter<Contest> {
		Context context;
		int layoutResourceId;
		ArrayList<Contest> data = new ArrayList<Contest>();

		public CustomGridViewAdapterGallery(Context context,
				int layoutResourceId, ArrayList<Contest> list) {
			super(context, layoutResourceId, list);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			RecordHolder holder = null;

			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				holder = new RecordHolder();
				// gridrow3 is inflated whatever layoutResourceId the constructor received.
				row = inflater.inflate(R.layout.gridrow3, parent, false);
				holder.txtTitle = (TextView) row.findViewById(R.id.textView1);
				holder.imageItem = (ImageView) row.findViewById(R.id.imageView1);
				holder.videoIcon = (ImageView) row
						.findViewById(R.id.VideoPreviewPlayButton);
				row.setTag(holder);
			} else {
				holder = (RecordHolder) row.getTag();
			}

			Contest item = data.get(position);
			holder.txtTitle.setText(item.getTitle());
			if (selectedTab == 2) {
				imageLoader.displayImage(
						Constants.DOWNLOAD_URL + item.getImage(),
						holder.imageItem, options);
				holder.videoIcon.setVisibility(View.GONE);
				holder.txtTitle.setVisibility(View.GONE);
			} else {
				imageLoader.displayImage(item.getThumbNail(), holder.imageItem,
						options);
			}
			return row;

		}

		static class RecordHolder {
			TextView txtTitle;
			ImageView imageItem;
			ImageView videoIcon;
		}

	}
	@Override
	protected void onStop() {
		super.onStop();
		// Runs Utility.executeLogcat each time the activity stops, after the framework's own
		// onStop.
		Utility.executeLogcat();
	}
}
