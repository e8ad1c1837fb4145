/*
 * Supplies a pager with one or two home-screen pages of tappable module tiles, built from a list
 * of maps that carry a ModuleCode and a ModuleName. getCount picks one page for up to nine entries
 * and two for more. instantiateItem inflates the page's layout and builds an icon-and-label tile
 * for each entry in that page's index range. It drops each tile into a row with thin grey dividers
 * and attaches a listener that maps the entry's ModuleCode to an activity to start. The tile
 * arrays and row fields are shared by both pages, and each tile's view id equals its list index,
 * so listeners can look the entry back up. Fixed tiles from the inflated layouts are routed by
 * identity in onClick, and at tap time the stored customer id and two static flags in Constants
 * steer the schedule and attend-event paths.
 */
package com.garrelix.hpevent.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.veeamon.About;
import com.garrelix.veeamon.Announcement;
import com.garrelix.veeamon.AttendEvent;
import com.garrelix.veeamon.DailyAgenda;
import com.garrelix.veeamon.Downloads;
import com.garrelix.veeamon.EventHighlights;
import com.garrelix.veeamon.HPQRScanner;
import com.garrelix.veeamon.LoginActivity;
import com.garrelix.veeamon.Maps;
import com.garrelix.veeamon.MySessionSchedular;
import com.garrelix.veeamon.SessionSchedular;
import com.garrelix.veeamon.Speakers;
import com.garrelix.veeamon.Sponsor;
import com.garrelix.veeamon.WebViewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Acts as the click listener for the fixed tiles in the inflated layouts, while each generated
 * tile gets its own anonymous listener. Both kinds start activities through the held activity.
 */
public class ViewPagerAdapter extends PagerAdapter implements OnClickListener {
	// Declare Variables
	Context context;
	/**
	 * Each entry needs a ModuleCode, matched case-insensitively against a fixed set of codes, and
	 * a ModuleName, shown as the tile label. The constructor replaces this empty list with the
	 * caller's own list, so every size read here sees whatever that list holds at the moment.
	 */
	ArrayList<HashMap<String, String>> EventList = new ArrayList<HashMap<String, String>>();
	String[] rank;
	String[] country;
	String[] population;
	String[] flag;
	LayoutInflater inflater;

	/**
	 * These fields are reassigned each time a page is inflated, so they refer to the most recently
	 * built page's views. onClick compares views against these references, so the field a view is
	 * stored in, not the name of its layout id, decides where a tap goes.
	 */
	LinearLayout first_ll, second_ll, third_ll, forth_ll, fifth_ll,
			llAnnouncements, llDownloads, llSessionScheduler, llDailyAgenda,
			llEventHighlights, llQRScanner, llSpeakers, llLoginRegister,
			llMySchedule, llAbout, llTwiiter, llLinked, llHome,
			llEventHighlights1, llMaps, llHPMobility, llSponsors;

	/**
	 * Parallel arrays indexed by list position: slot i holds the tile container, icon and label
	 * for EventList entry i. They start with length zero and are grown to the list size by
	 * whichever page is built.
	 */
	ImageView[] Event_image = new ImageView[0];
	LinearLayout[] Event_ll = new LinearLayout[0];
	TextView[] Event_name = new TextView[0];

	TextView tvAnnouncements, tvDownloads, tvSessionScheduler, tvDailyAgenda,
			tvEventHighlights, tvQrScanner, tvSpeakers, tvLoginRegister,
			tvMySchedule, tvAbout, tvTwitter, tvLinkedin, tvHome, tvMaps,
			tvHPMobility, tvSponsors;
	
	/**
	 * Read when a tile is tapped, not when it is built, to find the stored login customer id.
	 */
	private SharedPreferences preferences;
	private Editor editor;
	private String fragName;
	/**
	 * Same object as context. It is used to start activities and to reach the window manager.
	 */
	private Activity activity;

	Fragment fragment = null;
	/**
	 * Taken once from the activity's window manager. Its width sizes every generated icon.
	 */
	private Display display;

	/**
	 * The activity must already be able to hand out its shared preferences and default display,
	 * because both are fetched here rather than on first use.
	 */
	public ViewPagerAdapter(Activity activity,
			ArrayList<HashMap<String, String>> EventList) {
		this.context = activity;
		this.activity = activity;
		this.EventList = EventList;
		
		// Private-mode preferences under Constants.APP_TAG hold the customer id that decides
		// whether schedule taps skip the login screen.
		preferences = context.getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		editor = preferences.edit();
		display = activity.getWindowManager().getDefaultDisplay();
	}

	/**
	 * Nine entries fill the three rows of the first page, and more spill onto a second page. For
	 * example, 9 entries give 1 page and 10 give 2, with only index 9 on the second page. An empty
	 * list still gives one page, with no generated tiles.
	 */
	@Override
	public int getCount() {
		return (EventList.size() <= 9 ? 1 : 2);
	}

	/**
	 * The key object is the root view returned by instantiateItem, so an identity check is enough.
	 * Both page layouts need a LinearLayout root for the cast in destroyItem.
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * The pager asks only for position 0 or 1, because getCount never exceeds 2; any other
	 * position would leave itemView null. Each call inflates a fresh page and rebuilds that page's
	 * tiles from the list, so a page recreated after destroyItem gets new views and listeners.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		Log.i("System out", "........Position : " + position);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View itemView = null;

		if (position == 0) {
			// attachToRoot is false because container.addView at the end adds the page. Attaching
			// here as well would make that later call fail, since the view would already have a
			// parent.
			itemView = inflater.inflate(R.layout.viewpagerhome1, container,
					false);

			// The three row containers on this page that receive generated tiles.
			first_ll = (LinearLayout) itemView.findViewById(R.id.first_ll);
			second_ll = (LinearLayout) itemView.findViewById(R.id.second_ll);
			third_ll = (LinearLayout) itemView.findViewById(R.id.third_ll);

			// viewpagerhome1

			llHPMobility = (LinearLayout) itemView
					.findViewById(R.id.ll_hpmobility);
			llMySchedule = (LinearLayout) itemView
					.findViewById(R.id.ll_myschedule);

			llDailyAgenda = (LinearLayout) itemView
					.findViewById(R.id.ll_storelocator);
			llMaps = (LinearLayout) itemView.findViewById(R.id.ll_mycart);

			llSpeakers = (LinearLayout) itemView.findViewById(R.id.ll_myorders);
			llAnnouncements = (LinearLayout) itemView
					.findViewById(R.id.ll_myaccount);

			llDownloads = (LinearLayout) itemView
					.findViewById(R.id.ll_wishlist);
			llEventHighlights = (LinearLayout) itemView
					.findViewById(R.id.ll_more);

			llSponsors = (LinearLayout) itemView.findViewById(R.id.ll_news);

			// Every fixed tile found above uses this adapter as its listener. A layout lacking one
			// of these ids would make findViewById return null, and the call here would throw
			// NullPointerException.
			llHPMobility.setOnClickListener(this);
			llMySchedule.setOnClickListener(this);
			llDailyAgenda.setOnClickListener(this);
			llMaps.setOnClickListener(this);
			llSpeakers.setOnClickListener(this);
			llAnnouncements.setOnClickListener(this);
			llDownloads.setOnClickListener(this);
			llSponsors.setOnClickListener(this);
			llEventHighlights.setOnClickListener(this);

			// The arrays are sized to the whole list, not to this page, so page 1 can fill indexes
			// 9 and up. Either page may be built first (a pager restored onto page 1), so each
			// page grows them to the list and keeps the other page's tiles.
			Event_ll = Arrays.copyOf(Event_ll, EventList.size());
			Event_image = Arrays.copyOf(Event_image, EventList.size());
			Event_name = Arrays.copyOf(Event_name, EventList.size());

			/* If Events size is less than nine */
			if (EventList.size() < 9) {

				// Index i is both the list position and the tile id. It places entries 0–2 in the
				// first row, 3–5 in the second and 6–8 in the third.
				for (int i = 0; i < EventList.size(); i++) {

					// New views are made on every build, so rebuilding a page replaces the views
					// in these slots instead of reusing them.
					Event_ll[i] = new LinearLayout(context);
					Event_image[i] = new ImageView(context);
					Event_name[i] = new TextView(context);

					// The id equals the list index so the click listener can map the tapped view
					// back to EventList and Event_name. The icon below is given the same id.
					Event_ll[i].setId(i);
					Event_ll[i].setOrientation(LinearLayout.VERTICAL);
					// Zero width with weight 1 makes the tiles of a row share equally the width
					// left over after the 1-pixel dividers.
					Event_ll[i]
							.setLayoutParams(new LinearLayout.LayoutParams(0,
									LayoutParams.WRAP_CONTENT, 1.0f));
					// Bottom gravity lines icons and labels up along the row's bottom even when
					// labels wrap to different heights.
					Event_ll[i].setGravity(Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL);

					Event_name[i].setGravity(Gravity.CENTER);
					// Multi-line, so long module names wrap under the icon instead of being cut to
					// one line.
					Event_name[i].setSingleLine(false);

					Event_name[i].setTextColor(Color.parseColor("#54b948"));
					Event_name[i].setTextSize(11.0f);
					Event_name[i].setPadding(2, 5, 4, 0);

					// The icon is a square 15 percent of the display width, multiplied before
					// dividing so integer division truncates only once. A 1080-pixel display gives
					// 1080*15/100 = 162 pixels, where 1080/100*15 would give 150.
					LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
							(display.getWidth() * 15) / 100,
							(display.getWidth() * 15) / 100);

					Event_image[i].setLayoutParams(ll);

					Event_image[i].setId(i);
					// Lets the view adjust its bounds to keep the bitmap's aspect ratio within the
					// square.
					Event_image[i].setAdjustViewBounds(true);

					// The icon is chosen by ModuleCode, compared case-insensitively, so "maps" and
					// "MAPS" both match. A code with no branch leaves the icon empty. An entry
					// without a ModuleCode makes equalsIgnoreCase be called on null and throw
					// NullPointerException. Each match decodes a new bitmap from resources.
					if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("MYSCHEDULE")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.my_schedule_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("SESSION")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.session_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("AGENDA")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.daily_agenda_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("MAPS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.maps_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("SPEAKERS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.speakers_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("ATTENDEVENT")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.attend_event_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("ANNOUNCEMENTS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.announcement_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("DOWNLOADS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.download_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("SPONSORS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.sponsors_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("UPDATES")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.event_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("TWITTER")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.twitter_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("ABOUT")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.about_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("QRCODE")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.qrscanner_blue));
					}

					// The label is added with full width and content height, so its centred text
					// spans the whole tile.
					Event_name[i].setText(EventList.get(i).get("ModuleName"));
					Event_ll[i].addView(Event_image[i]);
					Event_ll[i].addView(Event_name[i],
							new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT));

					Log.d("System out", "In loop..");

					/* Adding icons in first_ll */
					if (i < 3) {

						Log.d("System out", "In loop..first if");
						first_ll.addView(Event_ll[i]);

						View v = new View(context);
						v.setLayoutParams(new LinearLayout.LayoutParams(1,
								LayoutParams.MATCH_PARENT, 0.0f));
						v.setBackgroundColor(Color.LTGRAY);

						if (i != 2) {
							first_ll.addView(v);
						}
					}

					/* Adding icons in second_ll */
					else if ((i > 2) && (i < 6)) {

						Log.d("System out", "In loop..second if");

						View v = new View(context);
						v.setLayoutParams(new LinearLayout.LayoutParams(1,
								LayoutParams.MATCH_PARENT, 0.0f));
						v.setBackgroundColor(Color.LTGRAY);

						second_ll.addView(Event_ll[i]);

						if (i != 5) {
							second_ll.addView(v);
						}

					} else {

						Log.d("System out", "In loop..third if");

						View v = new View(context);
						v.setLayoutParams(new LinearLayout.LayoutParams(1,
								LayoutParams.MATCH_PARENT, 0.0f));
						v.setBackgroundColor(Color.LTGRAY);

						third_ll.addView(Event_ll[i]);
						third_ll.addView(v);
					}

					// The entry is read when tapped, through v.getId(), so the list's contents at
					// tap time decide the target, not its contents at build time. The chain of
					// codes mirrors the icon chain above, and a code with no branch does nothing.
					Event_ll[i].setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							Log.d("System out", "Event name "
									+ Event_name[v.getId()].getText()
											.toString());

							if (EventList.get(v.getId()).get("ModuleCode")
									.equalsIgnoreCase("MYSCHEDULE")) {

								// A non-empty stored customer id opens the personal schedule. A
								// missing key returns the default empty string and so leads to
								// login, with Constants.IS_FROM_MYSCHEDULE set to true before that
								// activity starts.
								if (preferences.getString(
										Constants.LOGIN_CUSTOMER_ID, "") != null
										&& !preferences.getString(
												Constants.LOGIN_CUSTOMER_ID, "")
												.equalsIgnoreCase("")) {

								Intent intent = new Intent(context,
										MySessionSchedular.class);
								activity.startActivity(intent);

								} else {
									Constants.IS_FROM_MYSCHEDULE = true;
									
									Intent intent = new Intent(context,
											LoginActivity.class);
									activity.startActivity(intent);
								}

							} else if (EventList.get(v.getId()).get(
									"ModuleCode")
									.equalsIgnoreCase("SESSION")) {

								Intent intent = new Intent(context,
										SessionSchedular.class);
								activity.startActivity(intent);

							} else if (EventList.get(v.getId()).get(
									"ModuleCode").equalsIgnoreCase("AGENDA")) {

								Log.d("System out", "Yes in agenda");

								Intent intent = new Intent(context,
										DailyAgenda.class);
								activity.startActivity(intent);

							} else if (EventList.get(v.getId()).get(
									"ModuleCode").equalsIgnoreCase("MAPS")) {
								
								Intent intent = new Intent(context,
										Maps.class);
								activity.startActivity(intent);

							} else if (EventList.get(v.getId()).get(
									"ModuleCode")
									.equalsIgnoreCase("SPEAKERS")) {

								Log.d("System out", "Yes in Speakers");
								Intent intent = new Intent(context,
										Speakers.class);
								activity.startActivity(intent);

							} else if (EventList.get(v.getId()).get(
									"ModuleCode")
									.equalsIgnoreCase("ATTENDEVENT")) {

								// Constants.IS_FROM_COMPLETED is read at tap time. When it is
								// true, a toast appears instead of the activity.
								if (!Constants.IS_FROM_COMPLETED) {
									Intent intent = new Intent(context,
											AttendEvent.class);
									activity.startActivity(intent);
								} else {
									Toast.makeText(context,
											"Event is completed",
											Toast.LENGTH_LONG).show();
								}

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("ANNOUNCEMENTS")) {

								Intent intent = new Intent(context,
										Announcement.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("DOWNLOADS")) {

								Intent intent = new Intent(context,
										Downloads.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("SPONSORS")) {

								Intent intent = new Intent(context,
										Sponsor.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("UPDATES")) {

								Intent intent = new Intent(context,
										EventHighlights.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("TWITTER")) {

								// TWITTER starts WebViewFragment as an activity through an intent.
								Intent intent = new Intent(context,
										WebViewFragment.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("ABOUT")) {

								Intent intent = new Intent(context,
										About.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("QRCODE")) {

								Intent intent = new Intent(context,
										HPQRScanner.class);
								activity.startActivity(intent);

							}
						}
					});
				}
			}

			/* If Events size is nine or more, the first nine go on this page */
			else {

				// The fixed bound of nine holds because this branch runs only with nine or more
				// entries. Any entries from index 9 on are built on position 1.
				for (int i = 0; i < 9; i++) {

					Event_ll[i] = new LinearLayout(context);
					Event_image[i] = new ImageView(context);
					Event_name[i] = new TextView(context);

					Event_ll[i].setId(i);
					Event_ll[i].setOrientation(LinearLayout.VERTICAL);
					Event_ll[i]
							.setLayoutParams(new LinearLayout.LayoutParams(0,
									LayoutParams.WRAP_CONTENT, 1.0f));
					Event_ll[i].setGravity(Gravity.BOTTOM
							| Gravity.CENTER_HORIZONTAL);

					Event_name[i].setGravity(Gravity.CENTER);
					Event_name[i].setTextColor(Color.parseColor("#54b948"));
					Event_name[i].setTextSize(11.0f);
					Event_name[i].setSingleLine(false);
					Event_name[i].setPadding(2, 5, 4, 0);

					LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
							(display.getWidth() * 15) / 100,
							(display.getWidth() * 15) / 100);

					Event_image[i].setLayoutParams(ll);

					Event_image[i].setId(i);
					Event_image[i].setAdjustViewBounds(true);

					if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("MYSCHEDULE")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.my_schedule_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("SESSION")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.session_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("AGENDA")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.daily_agenda_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("MAPS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.maps_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("SPEAKERS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.speakers_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("ATTENDEVENT")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.attend_event_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("ANNOUNCEMENTS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.announcement_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("DOWNLOADS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.download_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("SPONSORS")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.sponsors_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("UPDATES")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.event_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("TWITTER")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.twitter_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("ABOUT")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.about_blue));
					} else if (EventList.get(i).get("ModuleCode")
							.equalsIgnoreCase("QRCODE")) {
						Event_image[i].setImageBitmap(BitmapFactory
								.decodeResource(context.getResources(),
										R.drawable.qrscanner_blue));
					}

					Event_name[i].setText(EventList.get(i).get("ModuleName"));
					Event_ll[i].addView(Event_image[i]);
					Event_ll[i].addView(Event_name[i],
							new LinearLayout.LayoutParams(
									LayoutParams.MATCH_PARENT,
									LayoutParams.WRAP_CONTENT));

					/* Adding icons in first_ll */
					if (i < 3) {

						first_ll.addView(Event_ll[i]);

						View v = new View(context);
						v.setLayoutParams(new LinearLayout.LayoutParams(1,
								LayoutParams.MATCH_PARENT, 0.0f));
						v.setBackgroundColor(Color.LTGRAY);

						if (i != 2) {
							first_ll.addView(v);
						}

					}

					/* Adding icons in second_ll */
					else if ((i > 2) && (i < 6)) {

						second_ll.addView(Event_ll[i]);

						View v = new View(context);
						v.setLayoutParams(new LinearLayout.LayoutParams(1,
								LayoutParams.MATCH_PARENT, 0.0f));
						v.setBackgroundColor(Color.LTGRAY);

						if (i != 5) {
							second_ll.addView(v);
						}

					} else {

						third_ll.addView(Event_ll[i]);

						View v = new View(context);
						v.setLayoutParams(new LinearLayout.LayoutParams(1,
								LayoutParams.MATCH_PARENT, 0.0f));
						v.setBackgroundColor(Color.LTGRAY);

						third_ll.addView(v);

					}

					// Same routing as the listener in the smaller-list branch and the one on page
					// 1. All three must be changed together to keep taps consistent across pages.
					Event_ll[i].setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							Log.d("System out", "Event name "
									+ Event_name[v.getId()].getText()
											.toString());

							if (EventList.get(v.getId()).get("ModuleCode")
									.equalsIgnoreCase("MYSCHEDULE")) {

								// Same customer-id check as in the other two listeners and in
								// onClick for llHPMobility.
								if (preferences.getString(
										Constants.LOGIN_CUSTOMER_ID, "") != null
										&& !preferences.getString(
												Constants.LOGIN_CUSTOMER_ID, "")
												.equalsIgnoreCase("")) {

								Intent intent = new Intent(context,
										MySessionSchedular.class);
								activity.startActivity(intent);
								
								} else {
									Constants.IS_FROM_MYSCHEDULE = true;
									
									Intent intent = new Intent(context,
											LoginActivity.class);
									activity.startActivity(intent);
								}

							} else if (EventList.get(v.getId()).get(
									"ModuleCode")
									.equalsIgnoreCase("SESSION")) {

								Intent intent = new Intent(context,
										SessionSchedular.class);
								activity.startActivity(intent);

							} else if (EventList.get(v.getId()).get(
									"ModuleCode").equalsIgnoreCase("AGENDA")) {

								Log.d("System out", "Yes in agenda");

								Intent intent = new Intent(context,
										DailyAgenda.class);
								activity.startActivity(intent);

							} else if (EventList.get(v.getId()).get(
									"ModuleCode").equalsIgnoreCase("MAPS")) {
								
								Intent intent = new Intent(context,
										Maps.class);
								activity.startActivity(intent);

							} else if (EventList.get(v.getId()).get(
									"ModuleCode")
									.equalsIgnoreCase("SPEAKERS")) {

								Log.d("System out", "Yes in Speakers");

								Intent intent = new Intent(context,
										Speakers.class);
								activity.startActivity(intent);

							} else if (EventList.get(v.getId()).get(
									"ModuleCode")
									.equalsIgnoreCase("ATTENDEVENT")) {

								if (!Constants.IS_FROM_COMPLETED) {
									Intent intent = new Intent(context,
											AttendEvent.class);
									activity.startActivity(intent);
								} else {
									Toast.makeText(context,
											"Event is completed",
											Toast.LENGTH_LONG).show();
								}

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("ANNOUNCEMENTS")) {

								Intent intent = new Intent(context,
										Announcement.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("DOWNLOADS")) {

								Intent intent = new Intent(context,
										Downloads.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("SPONSORS")) {

								Intent intent = new Intent(context,
										Sponsor.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("UPDATES")) {

								Intent intent = new Intent(context,
										EventHighlights.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("TWITTER")) {

								Intent intent = new Intent(context,
										WebViewFragment.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("ABOUT")) {

								Intent intent = new Intent(context,
										About.class);
								activity.startActivity(intent);

							} else if (EventList
									.get(v.getId())
									.get("ModuleCode")
									.equalsIgnoreCase("QRCODE")) {

								Intent intent = new Intent(context,
										HPQRScanner.class);
								activity.startActivity(intent);

							}
						}
					});
				}

			}

		} else if (position == 1) {
			// This page is created only when getCount returns 2, so the list has at least ten
			// entries and the loop below builds at least one tile.
			itemView = inflater.inflate(R.layout.viewpagerhome2, container,
					false);

			// llEventHighlights1 is a separate field from page 0's llEventHighlights. onClick
			// sends it to EventHighlights, while the page-0 tile goes to AttendEvent.
			llEventHighlights1 = (LinearLayout) itemView
					.findViewById(R.id.ll_eventhighlights);

			llQRScanner = (LinearLayout) itemView
					.findViewById(R.id.ll_qrscanner);

			llTwiiter = (LinearLayout) itemView.findViewById(R.id.ll_twitter);

			llLinked = (LinearLayout) itemView.findViewById(R.id.ll_linkedin);

			llAbout = (LinearLayout) itemView.findViewById(R.id.ll_about);

			llHome = (LinearLayout) itemView.findViewById(R.id.ll_home);

			llEventHighlights1.setOnClickListener(this);

			llQRScanner.setOnClickListener(this);

			llAbout.setOnClickListener(this);

			llTwiiter.setOnClickListener(this);

			llLinked.setOnClickListener(this);

			// Rows that receive the tiles for list indexes 9 and up.
			forth_ll = (LinearLayout) itemView.findViewById(R.id.forth_ll);

			fifth_ll = (LinearLayout) itemView.findViewById(R.id.fifth_ll);

			// This continues the indexes from page 0 and writes into the arrays it shares with
			// page 0, grown to the list here too. Indexes 9–11 go in the fourth row and 12 onward
			// in the fifth. For example, 14 entries give three tiles, then two.
			Event_ll = Arrays.copyOf(Event_ll, EventList.size());
			Event_image = Arrays.copyOf(Event_image, EventList.size());
			Event_name = Arrays.copyOf(Event_name, EventList.size());
			// Starting at 9 leaves slots 0–8 as page 0 left them, or null if page 0 has not been
			// built yet.
			for (int i = 9; i < EventList.size(); i++) {

				Event_ll[i] = new LinearLayout(context);
				Event_image[i] = new ImageView(context);
				Event_name[i] = new TextView(context);

				Event_ll[i].setId(i);
				Event_ll[i].setOrientation(LinearLayout.VERTICAL);
				Event_ll[i].setLayoutParams(new LinearLayout.LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 1.0f));
				Event_ll[i].setGravity(Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL);

				Event_name[i].setGravity(Gravity.CENTER);
				Event_name[i].setSingleLine(false);
				Event_name[i].setTextColor(Color.parseColor("#54b948"));
				Event_name[i].setTextSize(11.0f);
				Event_name[i].setPadding(2, 5, 4, 0);

				LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
						(display.getWidth() * 15) / 100,
						(display.getWidth() * 15) / 100);

				Event_image[i].setLayoutParams(ll);

				Event_image[i].setId(i);
				Event_image[i].setAdjustViewBounds(true);

				if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("MYSCHEDULE")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.my_schedule_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("SESSION")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.session_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("AGENDA")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.daily_agenda_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("MAPS")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.maps_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("SPEAKERS")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.speakers_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("ATTENDEVENT")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.attend_event_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("ANNOUNCEMENTS")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.announcement_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("DOWNLOADS")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.download_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("SPONSORS")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.sponsors_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("UPDATES")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.event_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("TWITTER")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.twitter_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("ABOUT")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.about_blue));
				} else if (EventList.get(i).get("ModuleCode")
						.equalsIgnoreCase("QRCODE")) {
					Event_image[i].setImageBitmap(BitmapFactory
							.decodeResource(context.getResources(),
									R.drawable.qrscanner_blue));
				}

				Event_name[i].setText(EventList.get(i).get("ModuleName"));
				Event_ll[i].addView(Event_image[i]);
				// Without explicit params, a vertical LinearLayout gives the label match-parent
				// width and wrap-content height, the same as the params passed on page 0.
				Event_ll[i].addView(Event_name[i]);

				/* Adding icons in forth_ll */
				if (i < 12) {
					forth_ll.addView(Event_ll[i]);

					View v = new View(context);
					v.setLayoutParams(new LinearLayout.LayoutParams(1,
							LayoutParams.MATCH_PARENT, 0.0f));
					v.setBackgroundColor(Color.LTGRAY);

					if (i != 11) {
						forth_ll.addView(v);
					}

				} else {
					fifth_ll.addView(Event_ll[i]);

					View v = new View(context);
					v.setLayoutParams(new LinearLayout.LayoutParams(1,
							LayoutParams.MATCH_PARENT, 0.0f));
					v.setBackgroundColor(Color.LTGRAY);

					if (i != 15) {
						fifth_ll.addView(v);
					}
				}

				// Third copy of the ModuleCode routing. It indexes EventList with the tile id,
				// which is 9 or more here.
				Event_ll[i].setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Log.d("System out", "Event name "
								+ Event_name[v.getId()].getText().toString());

						if (EventList.get(v.getId()).get("ModuleCode")
								.equalsIgnoreCase("MYSCHEDULE")) {
							
							if (preferences.getString(
									Constants.LOGIN_CUSTOMER_ID, "") != null
									&& !preferences.getString(
											Constants.LOGIN_CUSTOMER_ID, "")
											.equalsIgnoreCase("")) {

							Intent intent = new Intent(context,
									MySessionSchedular.class);
							activity.startActivity(intent);
							
							} else {
								Constants.IS_FROM_MYSCHEDULE = true;
								
								Intent intent = new Intent(context,
										LoginActivity.class);
								activity.startActivity(intent);
							}

						} else if (EventList.get(v.getId()).get("ModuleCode")
								.equalsIgnoreCase("SESSION")) {

							Intent intent = new Intent(context,
									SessionSchedular.class);
							activity.startActivity(intent);

						} else if (EventList.get(v.getId()).get("ModuleCode")
								.equalsIgnoreCase("AGENDA")) {

							Log.d("System out", "Yes in agenda");

							Intent intent = new Intent(context,
									DailyAgenda.class);
							activity.startActivity(intent);

						} else if (EventList.get(v.getId()).get("ModuleCode")
								.equalsIgnoreCase("MAPS")) {
							
							Intent intent = new Intent(context,
									Maps.class);
							activity.startActivity(intent);

						} else if (EventList.get(v.getId()).get("ModuleCode")
								.equalsIgnoreCase("SPEAKERS")) {

							Log.d("System out", "Yes in Speakers");

							Intent intent = new Intent(context, Speakers.class);
							activity.startActivity(intent);

						} else if (EventList.get(v.getId()).get("ModuleCode")
								.equalsIgnoreCase("ATTENDEVENT")) {

							if (!Constants.IS_FROM_COMPLETED) {
								Intent intent = new Intent(context,
										AttendEvent.class);
								activity.startActivity(intent);
							} else {
								Toast.makeText(context, "Event is completed",
										Toast.LENGTH_LONG).show();
							}

						} else if (EventList
								.get(v.getId())
								.get("ModuleCode")
								.equalsIgnoreCase("ANNOUNCEMENTS")) {

							Intent intent = new Intent(context,
									Announcement.class);
							activity.startActivity(intent);

						} else if (EventList
								.get(v.getId())
								.get("ModuleCode")
								.equalsIgnoreCase("DOWNLOADS")) {

							Intent intent = new Intent(context, Downloads.class);
							activity.startActivity(intent);

						} else if (EventList
								.get(v.getId())
								.get("ModuleCode")
								.equalsIgnoreCase("SPONSORS")) {

							Intent intent = new Intent(context, Sponsor.class);
							activity.startActivity(intent);

						} else if (EventList
								.get(v.getId())
								.get("ModuleCode")
								.equalsIgnoreCase("UPDATES")) {

							Intent intent = new Intent(context,
									EventHighlights.class);
							activity.startActivity(intent);

						} else if (EventList
								.get(v.getId())
								.get("ModuleCode")
								.equalsIgnoreCase("TWITTER")) {

							Intent intent = new Intent(context,
									WebViewFragment.class);
							activity.startActivity(intent);

						} else if (EventList
								.get(v.getId())
								.get("ModuleCode")
								.equalsIgnoreCase("ABOUT")) {

							Intent intent = new Intent(context, About.class);
							activity.startActivity(intent);

						} else if (EventList
								.get(v.getId())
								.get("ModuleCode")
								.equalsIgnoreCase("QRCODE")) {

							Intent intent = new Intent(context,
									HPQRScanner.class);
							activity.startActivity(intent);

						}
					}
				});
			}
		}
		// The page must be in the container before it is returned. isViewFromObject then matches
		// the returned object against this same view.
		container.addView(itemView);

		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the root added in instantiateItem. The tile arrays and row fields still
		// reference its views until the page is built again.
		container.removeView((LinearLayout) object);
	}

	/**
	 * Handles only views registered with setOnClickListener(this), that is, the fixed layout
	 * tiles. Matching is by reference, so a view from an earlier inflation stops matching once the
	 * field points to a newer view. A view matching no field does nothing.
	 */
	@Override
	public void onClick(View v) {

		if (v == llAnnouncements) {

			Intent intent = new Intent(context, Announcement.class);
			activity.startActivity(intent);


		} else if (v == llDownloads) {

			Intent intent = new Intent(context, Downloads.class);
			activity.startActivity(intent);


		} else if (v == llMySchedule) {

			// llMySchedule opens the general session list with no login check. The login-gated
			// personal schedule is under llHPMobility below.
			Intent intent = new Intent(context, SessionSchedular.class);
			activity.startActivity(intent);


		} else if (v == llSponsors) {

			Intent intent = new Intent(context, Sponsor.class);
			activity.startActivity(intent);


		} else if (v == llDailyAgenda) {

			Intent intent = new Intent(context, DailyAgenda.class);
			activity.startActivity(intent);


		} else if (v == llHPMobility) {

			// Same customer-id test as the generated MYSCHEDULE tiles. An empty or missing id sets
			// Constants.IS_FROM_MYSCHEDULE and goes to login.
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null
					&& !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")
							.equalsIgnoreCase("")) {

				Intent intent = new Intent(context, MySessionSchedular.class);
				activity.startActivity(intent);

			} else {
				Constants.IS_FROM_MYSCHEDULE = true;

				Intent intent = new Intent(context, LoginActivity.class);
				activity.startActivity(intent);
			}


		} else if (v == llSpeakers) {

			Intent intent = new Intent(context, Speakers.class);
			activity.startActivity(intent);


		} else if (v == llAbout) {

			Intent intent = new Intent(context, About.class);
			activity.startActivity(intent);


		} else if (v == llMaps) {

			Intent intent = new Intent(context, Maps.class);
			activity.startActivity(intent);


		} else if (v == llEventHighlights1) {

			// The page-1 highlights tile opens EventHighlights directly, with no completion check.
			Intent intent = new Intent(context, EventHighlights.class);
			activity.startActivity(intent);


		} else if (v == llQRScanner) {

			Intent intent = new Intent(context, HPQRScanner.class);
			activity.startActivity(intent);


		} else if (v == llEventHighlights) {

			// The page-0 tile in llEventHighlights leads to AttendEvent and is blocked with a
			// toast once Constants.IS_FROM_COMPLETED is true.
			if (!Constants.IS_FROM_COMPLETED) {

				Intent intent = new Intent(context, AttendEvent.class);
				activity.startActivity(intent);

			} else {

				Toast.makeText(context, "Event is completed", Toast.LENGTH_LONG)
						.show();

			}

		} else if (v == llTwiiter) {

			Intent intent = new Intent(context, WebViewFragment.class);
			activity.startActivity(intent);


		} else if (v == llLinked) {


		}

	}

	public void SelectItem(int possition) {

	}
}
