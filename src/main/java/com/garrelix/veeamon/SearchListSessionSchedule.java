/*
 * Shows a list of session search results that arrive as a JSON array string in the launching
 * intent's "searchdata" extra, on a screen that also hosts a navigation drawer. onCreate opens the
 * preferences and finds the ListView. It then parses the JSON into SearchSessionData objects in
 * responseOfGetSession, binds them through the inner StandardArrayAdapter, and builds the drawer
 * and its rows in setMainLayoutData. Drawer rows are handled in onClick, which usually starts
 * another screen and finishes this one; tapping a result row instead opens SessionDetail on top of
 * this screen. The user counts as logged in when LOGIN_CUSTOMER_ID in the APP_TAG preferences is
 * non-empty, and that state drives the Login/Logout label and the logout and My Schedule branches.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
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
import com.garrelix.hpevent.data.SearchSessionData;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchListSessionSchedule extends Activity implements
		View.OnClickListener {

	/**
	 * Drawer rows; setMainLayoutData wires each one to onClick, which compares the clicked view
	 * against these fields by reference to pick a destination.
	 */
	LinearLayout llHome, llHPMobility, llMySchedule, llSessionScheduler,
			llDailyAgenda, llMaps, llAnnouncements, llSpeakers, llSponsors,
			llDownloads, llLoginRegister, llEventHighlights, llQRScanner,
			llTwiiter, llLinked, llAbout, llAttend;

	/**
	 * Drawer labels that ResetTextColor restyles; they stay null until setMainLayoutData looks
	 * them up.
	 */
	TextView tvHome, tvHPMobility, tvMySchedule, tvSessionScheduler,
			tvDailyAgenda, tvMaps, tvAnnouncements, tvSpeakers, tvSponsors,
			tvDownloads, tvLoginRegister, tvEventHighlights, tvQrScanner,
			tvTwitter, tvLinkedin, tvAbout, tvAttendevent;

	private String strMonth, strDay;
	/**
	 * preferences holds the login state (LOGIN_CUSTOMER_ID) and is wholly cleared on logout;
	 * preferencesCache is opened but not read in this class.
	 */
	private SharedPreferences preferences, preferencesCache;
	private ListView listView;
	/**
	 * Parsed results; null until responseOfGetSession receives a non-empty string, and shared by
	 * reference with the adapter built in setUI.
	 */
	private ArrayList<SearchSessionData> sessionItem;
	/**
	 * Alias of this activity, used for toasts and, from inside the inner adapter, to obtain the
	 * LayoutInflater.
	 */
	private Context context;
	private Activity activity;
	private StandardArrayAdapter arrayAdapter;
	private View parentView;

	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;

	/**
	 * Both start as the activity title in setMainLayoutData; setTitle later updates mTitle
	 * together with the action bar.
	 */
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.searchlistsessionschedule);

		Log.d("System out", "SearchListSessionSchedule Opening ");

		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		 
		// Must be assigned before responseOfGetSession runs, because its toast and the adapter
		// both use context.
		context = this;
		activity = this;

		getActionBar().setTitle("Session Scheduler");

		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);

		// Looked up before parsing because setUI attaches the adapter to this view straight away.
		listView = (ListView) findViewById(R.id.listview);
		Bundle bundle = getIntent().getExtras();
		// Requires the launching intent to carry extras with a "searchdata" string holding a JSON
		// array of session objects.
		String str = bundle.getString("searchdata");

		responseOfGetSession(str);

		// The drawer TextViews are found here, and ResetTextColor dereferences them, so it can
		// only run after this call.
		setMainLayoutData();
		ResetTextColor();
		 
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Parses a JSON array string by re-serialising each element and handing it to JSONHandler,
	 * which maps it onto a SearchSessionData from the com.garrelix.hpevent.data package; setUI
	 * then binds the filled list. For "[]" the list is empty and the ListView shows nothing, while
	 * null or "" only shows a NO_DATA toast and sets no adapter. Parse errors are caught and
	 * logged, so the screen stays open without results.
	 */
	public void responseOfGetSession(String result) {
		try {
			getActionBar().setTitle("Session Scheduler");
			if (result != null && result.length() > 0) {
				sessionItem = new ArrayList<SearchSessionData>();
				JSONArray jarr = new JSONArray(result);

				for (int i = 0; i < jarr.length(); i++) {
					JSONObject obj = jarr.getJSONObject(i);
					JSONHandler hand = new JSONHandler();
					SearchSessionData searchSessionData = (SearchSessionData) hand
									.parse(obj.toString(), SearchSessionData.class,
									"com.garrelix.hpevent.data");
					sessionItem.add(searchSessionData);
				}
				// Reached only after every element has parsed; an exception on any element jumps
				// to the catch, so nothing is bound at all.
				setUI();

			} else {
				Toast.makeText(context, Constants.NO_DATA, Toast.LENGTH_SHORT)
						.show();
			}
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any earlier adapter with one over sessionItem; requires listView and context to be
	 * set already.
	 */
	public void setUI() {
		arrayAdapter = new StandardArrayAdapter(context,
				R.layout.sectionlist_cell, sessionItem);
		listView.setAdapter(arrayAdapter);

	}

	/**
	 * Reset TextViw's Text color
	 */
	public void ResetTextColor() {

		// Sets each listed label to hpgray with a normal typeface, except About, which gets
		// hpcolor; tvLinkedin and tvLoginRegister keep their colour. Throws if called before
		// setMainLayoutData has assigned these fields.
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpcolor));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler
				.setTextColor(getResources().getColor(R.color.hpgray));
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

		// A stored, non-empty LOGIN_CUSTOMER_ID means logged in, so the row offers Logout;
		// otherwise it offers login or registration.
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
		// Keeps mTitle in step with the text the action bar shows.
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// mDrawerToggle is created in setMainLayoutData during onCreate, so it already exists by
		// the time this callback syncs it.
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// action_back finishes the activity, but every item, including that one, is still passed
		// to the toggle, and the toggle's answer is what this method returns.
		switch (item.getItemId()) {
		case R.id.action_back:
			finish();
			break;
		}

		return mDrawerToggle.onOptionsItemSelected(item);
	}

	public void setMainLayoutData() {
		// Both title fields start from the activity's own title.
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// The toggle listens to mDrawerLayout and shows menu_icon on the home button; its open and
		// close callbacks only refresh the options menu.
		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.menu_icon, /* nav drawer image to replace 'Up' caret */
		R.string.drawer_open, /* "open drawer" description for accessibility */
		R.string.drawer_close /*
							 * "close drawer" description for accessibility
							 */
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

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// The Up/home affordance is only enabled on API levels above 10.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true); // showing Up Arrow
			getActionBar().setHomeButtonEnabled(true);
		}

		getActionBar().setIcon(R.drawable.hp_logo);

		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));

		// navigation link's

		llHome = (LinearLayout) findViewById(R.id.ll_home);
		// The view ids don't follow the field names (llSessionScheduler uses ll_storelocator,
		// llDailyAgenda uses ll_mycart, and so on), so match by id when changing the layout.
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

		// social linked

		llTwiiter = (LinearLayout) findViewById(R.id.ll_twitter);
		llLinked = (LinearLayout) findViewById(R.id.ll_linkedin);
		llAbout = (LinearLayout) findViewById(R.id.ll_about);
		llLoginRegister = (LinearLayout) findViewById(R.id.ll_logout);
		llAttend = (LinearLayout) findViewById(R.id.ll_attendevent);

		// side bar text's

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

		// side bar event's

		llHome.setOnClickListener(this);
		// All rows share one listener, this activity, and onClick tells them apart by reference.
		llHPMobility.setOnClickListener(this);
		llMySchedule.setOnClickListener(this);
		llSessionScheduler.setOnClickListener(this);
		llDailyAgenda.setOnClickListener(this);
		llMaps.setOnClickListener(this);
		llSpeakers.setOnClickListener(this);
		llAnnouncements.setOnClickListener(this);
		llDownloads.setOnClickListener(this);
		llSponsors.setOnClickListener(this);
		llEventHighlights.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);
		llQRScanner.setOnClickListener(this);
		llAttend.setOnClickListener(this);
		llAbout.setOnClickListener(this);

		llTwiiter.setOnClickListener(this);
		llLinked.setOnClickListener(this);
		// Restyles the labels now that they exist; onCreate calls ResetTextColor once more right
		// after this method returns.
		ResetTextColor();
	}

	@Override
	public void onClick(View v) {
		// Only the first matching branch runs. Most branches start their target and finish this
		// activity, so Back does not return to these results.
		if (v == llHome) {

			Intent intent = new Intent(SearchListSessionSchedule.this,
					Dashboard.class);
			startActivity(intent);

			this.finish();

		} else if (v == llMaps) {

			Intent intent = new Intent(SearchListSessionSchedule.this,
					Maps.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llAbout) {

			Intent intent = new Intent(SearchListSessionSchedule.this,
					About.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llDownloads) {

			Intent intent = new Intent(SearchListSessionSchedule.this,
					Downloads.class);
			startActivity(intent);

			this.finish();
			 
		} else if (v == llHPMobility) {
			Intent intent = new Intent(SearchListSessionSchedule.this,
					Dashboard.class);
			startActivity(intent);
			this.finish();
			 
		} else if (v == llAnnouncements) {
			Intent intent = new Intent(SearchListSessionSchedule.this,
					Announcement.class);
			startActivity(intent);
			this.finish();
			 
		} else if (v == llDailyAgenda) {
			Intent intent = new Intent(SearchListSessionSchedule.this,
					DailyAgenda.class);
			startActivity(intent);
			this.finish();
			 
		} else if (v == llLoginRegister) {
			// Logout clears every key in the APP_TAG preferences, not just the customer id, and
			// commit writes the change synchronously. The user stays on this screen, the drawer
			// closes and preferencesCache is left untouched.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {

				Toast.makeText(this, "User has been logged out successfully  ",
						Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
				 
			} else {
				Intent intent = new Intent(SearchListSessionSchedule.this,
						LoginActivity.class);
				startActivity(intent);
				this.finish();
				 
			}
		} else if (v == llSpeakers) {

			Intent intent = new Intent(SearchListSessionSchedule.this,
					Speakers.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llSponsors) {
			// The Sponsors row only closes the drawer; it opens no screen.
			mDrawerLayout.closeDrawers();
			 
		} else if (v == llEventHighlights) {
			Intent intent = new Intent(SearchListSessionSchedule.this,
					EventHighlights.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llQRScanner) {
			Intent intent = new Intent(SearchListSessionSchedule.this,
					HPQRScanner.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llTwiiter) {

			Intent intent = new Intent(SearchListSessionSchedule.this,
					WebViewFragment.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llAbout) {

			Intent intent = new Intent(SearchListSessionSchedule.this,
					About.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llMySchedule) {
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {
				Intent intent = new Intent(SearchListSessionSchedule.this,
						MySessionSchedular.class);
				startActivity(intent);
				finish();
				 
			} else {
				// Sets the static flag IS_FROM_MYSCHEDULE in Constants before sending a logged-out
				// user to login; because it is static, the flag outlives this activity.
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent intent = new Intent(SearchListSessionSchedule.this,
						LoginActivity.class);
				startActivity(intent);
				finish();
				 
			}

		} else if (v == llSessionScheduler) {
			Intent intent = new Intent(SearchListSessionSchedule.this,
					SessionSchedular.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llAttend) {
			Intent intent = new Intent(SearchListSessionSchedule.this,
					AttendEvent.class);
			startActivity(intent);
			finish();
			 
		} else if (v == llTwiiter) {

			Intent intent = new Intent(SearchListSessionSchedule.this,
					WebViewFragment.class);
			startActivity(intent);
			finish();
			 
		}
	}

	/**
	 * Adapter over the same list the activity parsed; getCount reads that list's size directly.
	 */
	public class StandardArrayAdapter extends ArrayAdapter<SearchSessionData> {
		private final ArrayList<SearchSessionData> items;

		public StandardArrayAdapter(Context context, int textViewResourceId,
				ArrayList<SearchSessionData> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new sectionlist_cell row; convertView is not reused.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.sectionlist_cell, parent,
					false);

			final SearchSessionData sessionData = items
					.get(position);
			LinearLayout mainsection_cell = (LinearLayout) rowView
					.findViewById(R.id.mainsection_cell);
			// Tapping a row opens SessionDetail with the "sessionid" extra without finishing this
			// activity, so Back returns to the results.
			mainsection_cell.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(SearchListSessionSchedule.this,
							SessionDetail.class);
					intent.putExtra("sessionid", sessionData.getSessionID());
					startActivity(intent);
					 
				}
			});

			LinearLayout green_session = (LinearLayout) rowView
					.findViewById(R.id.green_session);
			TextView location = (TextView) rowView.findViewById(R.id.location);
			TextView view = (TextView) rowView.findViewById(R.id.txt_leaders);
			TextView txt_speakers = (TextView) rowView
					.findViewById(R.id.txt_speakers);
			TextView session_name = (TextView) rowView
					.findViewById(R.id.session_name);
			LinearLayout layout = (LinearLayout) rowView
					.findViewById(R.id.layoutlocation);
			LinearLayout layoutleaders = (LinearLayout) rowView
					.findViewById(R.id.layoutleaders);
			LinearLayout layoutspeakers = (LinearLayout) rowView
					.findViewById(R.id.layoutspeakers);

			location.setText(sessionData.getLocation());
			txt_speakers.setText(sessionData.getSpeakers());
			session_name.setText(sessionData.getSessionName());
			// green_session is made visible only when getIsScheduled equals "true" in any letter
			// case; otherwise it keeps the visibility set in the layout.
			if (sessionData.getIsScheduled().equalsIgnoreCase("true")) {
				green_session.setVisibility(View.VISIBLE);
			}
			ImageView imgline = (ImageView) rowView.findViewById(R.id.imgline);
			// The leaders section is always hidden, while location, speakers and session name are
			// filled from the session.
			layoutleaders.setVisibility(View.GONE);

			return rowView;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs Utility.executeLogcat each time the activity stops.
		Utility.executeLogcat();
	}
}
