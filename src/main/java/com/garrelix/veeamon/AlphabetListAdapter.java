/*
 * Holds a mixed list of Section headers and speaker objects and gives each position the matching
 * row layout. setRows() swaps in the caller's own list, not a copy, and refreshes the view.
 * getView() binds each row and, for speakers, also loads the photo and sets the click handler.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SessionSpeakers;
import com.garrelix.hpevent.utils.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * The Speakers list: letter headers (Section) and speaker rows, one adapter position per row, so
 * the row indices Speakers keeps are list positions. A speaker tap opens SpeakerDetail.
 */
public class AlphabetListAdapter extends BaseAdapter {

	public static class Section {
		public final String text;

		public Section(String text) {
			this.text = text;
		}
	}

	private Activity activity;
	private List<Object> rows = new ArrayList<Object>();

	public AlphabetListAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setRows(List<Object> rows) {
		this.rows = rows;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two types make the list recycle a header view only into a header and a speaker view only
		// into a speaker, so the casts and findViewById calls below match the inflated layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// For the rows [Section "A", speaker, speaker, Section "B"] the types are 1, 0, 0, 1.
		return rows.get(position) instanceof Section ? 1 : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object row = rows.get(position);
		if (row instanceof Section) {
			if (convertView == null)
				convertView = activity.getLayoutInflater().inflate(R.layout.row_section, parent, false);
			((TextView) convertView.findViewById(R.id.textView1)).setText(((Section) row).text);
			return convertView;
		}

		final SessionSpeakers speaker = (SessionSpeakers) row;
		if (convertView == null)
			convertView = activity.getLayoutInflater().inflate(R.layout.speakerrow, parent, false);
		((TextView) convertView.findViewById(R.id.name)).setText(speaker.getFirstName() + " " + speaker.getLastName());
		((TextView) convertView.findViewById(R.id.jobtitle)).setText(speaker.getJobTitle());
		((TextView) convertView.findViewById(R.id.jobname)).setText(speaker.getJobName());
		// Each new wrapper uses the same Universal Image Loader instance, which is set up only
		// once per process.
		new ImageLoader(activity).DisplayImage(Constants.DOWNLOAD_URL + speaker.getSpeakerImage(),
				(ImageView) convertView.findViewById(R.id.speakerimg));
		// The listener is set on every bind, because a recycled view still carries the listener
		// for the speaker it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opened from the list, not from a session: SpeakerDetail's session tap opens it.
				Constants.IS_FROM_SESSION_DETAIL = false;
				Intent i = new Intent(activity, SpeakerDetail.class);
				i.putExtra("speakerdata", speaker);
				activity.startActivity(i);
			}
		});
		return convertView;
	}
}
