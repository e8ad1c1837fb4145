/*
 * Shows one pager page per SessionListItem, each holding a sectioned list of that item's session
 * time slots, with one clickable cell per session inside each slot row. instantiateItem builds a
 * StandardArrayAdapter over the page's SessionTime list, wraps it in a SectionListAdapter and
 * attaches the wrapper to the page's SectionListView. StandardArrayAdapter.getView inflates a
 * fresh row for each slot and fills it with that slot's sessions. A tap on a cell starts
 * SessionDetail with the session id. The fields arrayAdapter, sectionAdapter and listview1 are
 * shared by all pages and are overwritten each time a page is built.
 */
package com.garrelix.hpevent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Session;
import com.garrelix.hpevent.data.SessionTime;
import com.garrelix.veeamon.SessionDetail;

import java.util.ArrayList;

import pl.polidea.sectionedlist.SectionListAdapter;
import pl.polidea.sectionedlist.SectionListItem;
import pl.polidea.sectionedlist.SectionListView;

public class ViewPagerAdapterSessionSchedule extends PagerAdapter {

	// Declare Variables
	Context context;
	private Activity activity;

	LayoutInflater inflater;

	/**
	 * Reassigned on every instantiateItem call, so these three fields refer to the most recently
	 * built page, which need not be the visible one.
	 */
	private StandardArrayAdapter arrayAdapter;
	private SectionListAdapter sectionAdapter;
	private SectionListView listview1;
	private String fragName;
	String[] rank;
	String[] country;
	String[] population;
	String[] flag;

	LinearLayout llTwiiter, llLinked, llDailyAgenda, llSessionScheduler,
			llEventHighlights, llSpeakers, llMySchedule, llMaps, llQRScanner,
			llHPMobility, llSponsors, llAnnouncements, llLoginRegister,
			llAbout, llDownloads, llHome;
	TextView tvTwitter, tvLinkedin, tvDailyAgenda, tvSessionScheduler,
			tvEventHighlights, tvSpeakers, tvMySchedule, tvMaps, tvQrScanner,
			tvHPMobility, tvSponsors, tvAnnouncements, tvLoginRegister,
			tvAbout, tvDownloads, tvHome;

	/**
	 * The list passed in is kept as it is: its size is the page count, and element N supplies the
	 * slots for page N.
	 */
	private ArrayList<SectionListItem> sessionItem;

	public ViewPagerAdapterSessionSchedule(Context context, Activity activity,
			ArrayList<SectionListItem> sessionItem) {
		this.context = context;
		this.activity = activity;
		this.sessionItem = sessionItem;
	}

	@Override
	public int getCount() {
		return sessionItem.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the root of viewpagersessionscheduler as the page key. destroyItem
		// casts it to FrameLayout, so any other root type throws ClassCastException there.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		Log.i("System out", "........Position : " + position);

		// attachToRoot is false, so the page is attached exactly once, by the container.addView
		// call below.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.viewpagersessionscheduler,
				container, false);

		// getView below inflates its own layouts, so the resource id given here does not shape the
		// rows it returns.
		arrayAdapter = new StandardArrayAdapter(context,
				R.layout.sectionlist_cell, sessionItem.get(position)
						.getSessionTime());
		// The list view is given this wrapper, not arrayAdapter itself.
		sectionAdapter = new SectionListAdapter(activity.getLayoutInflater(),
				arrayAdapter);

		Log.d("System out",
				"SectionAdapter check " + sectionAdapter.getCount());

		listview1 = (SectionListView) view.findViewById(R.id.section_list_view);
		listview1.setAdapter(sectionAdapter);

		// Add the page view to the ViewPager
		container.addView(view);

		// The page key is the inflated view itself, which is why isViewFromObject can compare by
		// identity.
		return view;
	}

	/**
	 * The object here is the view returned by instantiateItem for the same position.
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Remove the page view from the ViewPager
		container.removeView((FrameLayout) object);

	}

	/**
	 * Each row stands for one SessionTime, and every Session inside that time slot gets its own
	 * cell within the row.
	 */
	public class StandardArrayAdapter extends ArrayAdapter<SessionTime> {
		/**
		 * getCount and getView read this list directly rather than going through ArrayAdapter's
		 * own item methods.
		 */
		private final ArrayList<SessionTime> items;

		public StandardArrayAdapter(Context context, int textViewResourceId,
				ArrayList<SessionTime> items) {
			super(context, textViewResourceId, items);

			this.items = items;

		}

		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		public class viewHolder {
			LinearLayout sessiontimelayout;

		}

		/**
		 * One instance is shared by all loop passes in getView and holds only the views of the
		 * cell being filled.
		 */
		public class viewHolder1 {

			View child;
			LinearLayout mainsection_cell, green_session, layoutleaders;
			TextView location, txt_speakers, session_name;

		}

		@Override
		public int getCount() {

			return items.size();
		}

		/**
		 * convertView is ignored and a new row is inflated on every call, so nothing is recycled.
		 * For example, a slot with 3 sessions yields 3 sectionlist_cell children, and only the
		 * third hides its divider.
		 */
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			viewHolder holder = new viewHolder();
			final viewHolder1 cellViews = new viewHolder1();

			LayoutInflater vi = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(R.layout.sessionschedule_daymonth,
					null);

			/* create a new view of my layout and inflate it in the row */

			holder.sessiontimelayout = (LinearLayout) convertView
					.findViewById(R.id.sessiontimelayout);

			Log.d("System out", items.size() + "message "
					+ items.get(position).getSessions().size());

			for (int i = 0; i < items.get(position).getSessions().size(); i++) {
				cellViews.child = activity.getLayoutInflater().inflate(
						R.layout.sectionlist_cell, null);
				holder.sessiontimelayout.addView(cellViews.child);

				final Session sessionData = items.get(position)
						.getSessions().get(i);

				cellViews.mainsection_cell = (LinearLayout) cellViews.child
						.findViewById(R.id.mainsection_cell);
				cellViews.green_session = (LinearLayout) cellViews.child
						.findViewById(R.id.green_session);
				cellViews.location = (TextView) cellViews.child
						.findViewById(R.id.location);
				cellViews.txt_speakers = (TextView) cellViews.child
						.findViewById(R.id.txt_speakers);
				cellViews.session_name = (TextView) cellViews.child
						.findViewById(R.id.session_name);
				cellViews.layoutleaders = (LinearLayout) cellViews.child
						.findViewById(R.id.layoutleaders);

				Log.d("System out", position + " "
						+ sessionData.getSessionName());

				cellViews.location.setText(sessionData.getLocation());
				cellViews.txt_speakers.setText(sessionData.getSpeakers());
				cellViews.session_name.setText(sessionData.getSessionName());
				// This code only ever makes the marker visible. Its default visibility comes from
				// the layout.
				if (sessionData.isScheduled()) {
					cellViews.green_session.setVisibility(View.VISIBLE);
				}

				// Checked after the scheduled test, so in My Schedule mode the marker is hidden
				// even for scheduled sessions.
				if (Constants.IS_MYSCHEDULE) {
					cellViews.green_session.setVisibility(View.GONE);
				}

				ImageView imgline = (ImageView) cellViews.child
						.findViewById(R.id.imgline);
				// The last cell has no divider below it: with 3 sessions, i == 2 hides it.
				if (i == items.get(position).getSessions().size() - 1) {
					imgline.setVisibility(View.GONE);
				}

				// The leaders layout is hidden in every cell, whatever the session data.
				cellViews.layoutleaders.setVisibility(View.GONE);
				// cellViews' fields are overwritten on each pass, so the listener reads only the
				// per-iteration final sessionData. Each cell therefore opens its own session's id.
				cellViews.mainsection_cell.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(activity,
								SessionDetail.class);
						intent.putExtra("sessionid",
								sessionData.getSessionID());
						activity.startActivity(intent);

					}
				});

			}
			// The tag is set, but this getView never reads a tag from convertView.
			convertView.setTag(holder);
			return convertView;

		}
	}
}
