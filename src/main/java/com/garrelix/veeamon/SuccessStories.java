/*
 * Shows a grid of success stories fetched from the campaigns server for client 8. onCreate sets up
 * the action bar and image options and requests the list. responseOfGetStories turns each array
 * element into a StoryData and attaches the grid adapter. Each cell shows a title and an image,
 * and tapping the cell opens SuccessStory with that story's id. The static activity field lets the
 * static adapter start that screen; onCreate sets it, and onDestroy clears it only if it still
 * points at the instance being destroyed.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.StoryData;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuccessStories extends Activity {

	private GridView gridView;
	private CustomGridViewAdapter customGridAdapter;
	private ArrayList<StoryData> storyList;
	private Context context;
	/**
	 * Cleared in onDestroy only when it still refers to this instance, so destroying an older
	 * instance does not wipe a newer one.
	 */
	static Activity activity;
	public static com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader
			.getInstance();
	/**
	 * Static like imageLoader, so the static adapter's getView can use them; onCreate builds the
	 * options before the request is sent.
	 */
	public static DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.success_stories);
		context = this;
		Log.d("System out", "SuccessStories Opening ");
		getActionBar().setIcon(R.drawable.hp_logo);

		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("About HP Software ");

		gridView = (GridView) findViewById(R.id.gridView1);

		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true).build();

		getSuccessStories();
		activity = this;
	}

	public void getSuccessStories() {
		post_async async = new post_async(SuccessStories.this);
		async.execute(Constants.SERVER_CAMPAIGNS_URL
				+ "/GetSuccessStories?ClientID=8");

	}

	public void responseOfGetStories(String result) {
		try {
			// Rebuilt on every reply, so a second reply replaces the earlier list instead of
			// adding to it.
			storyList = new ArrayList<StoryData>();

			JSONArray arr = new JSONArray(result);

			for (int i = 0; i < arr.length(); i++) {

				JSONObject obj = arr.getJSONObject(i);
				// Each element is turned back into text and handed to JSONHandler along with the
				// StoryData class and its package name.
				storyList.add((StoryData) new JSONHandler().parse(
						obj.toString(), StoryData.class,
						"com.garrelix.hpevent.data"));

			}
			// An empty array leaves the grid with no adapter and shows no toast. Invalid JSON or a
			// parse failure goes to the catch, which shows NO_DATA.
			if (storyList.size() > 0) {
				customGridAdapter = new CustomGridViewAdapter(SuccessStories.this, R.layout.gridrow, storyList);
				gridView.setAdapter(customGridAdapter);
				// Does nothing; taps are handled by the listener set on each row's relativeLayout1
				// in getView.
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					}
				});
			}
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			Toast.makeText(context, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only action_back finishes the screen, but every item is reported as handled.
		switch (item.getItemId()) {
			case R.id.action_back:
				finish();
				break;
		}
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Calls Utility.executeLogcat each time the screen stops.
		Utility.executeLogcat();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activity == this)
			activity = null;
	}
	/**
	 * Binds StoryData rows to grid cells, using a tagged holder so the child views of recycled
	 * rows are looked up only once.
	 */
	public static class CustomGridViewAdapter extends ArrayAdapter<StoryData> {
		Context context;
		int layoutResourceId;
		ArrayList<StoryData> data = new ArrayList<StoryData>();

		public CustomGridViewAdapter(Context context, int layoutResourceId,
									 ArrayList<StoryData> data) {
			super(context, layoutResourceId, data);
			this.layoutResourceId = layoutResourceId;
			this.context = context;
			this.data = data;

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = convertView;
			RecordHolder holder = null;

			// A view is inflated only when there is no recycled row to reuse; otherwise the holder
			// stored in the row's tag supplies the views.
			if (convertView == null) {
				holder = new RecordHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(R.layout.gridrow, parent, false);

				holder.txtTitle = (TextView) row.findViewById(R.id.textView1);
				holder.imageItem = (ImageView) row.findViewById(R.id.imageView1);
				holder.relativeLayout1 = (RelativeLayout) row.findViewById(R.id.relativeLayout1);
				row.setTag(holder);
			} else {
				holder = (RecordHolder) row.getTag();
			}

			final StoryData item = data.get(position);
			holder.txtTitle.setText(item.getTitle());
			imageLoader.displayImage(Constants.DOWNLOAD_URL
					+ item.getImage(), holder.imageItem, options);

			// The listener is replaced on every bind, so a recycled row opens the story at its
			// current position, not the one it showed before.
			holder.relativeLayout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starts from the static activity, not the adapter's context. The storyid key
					// matches the extra that SuccessStory reads.
					Intent intent = new Intent(activity,  SuccessStory.class);
						intent.putExtra("storyid", data.get(position).getStoryID());
					activity.startActivity(intent);
				}
			});
			return row;

		}

		static class RecordHolder {
			TextView txtTitle;
			ImageView imageItem;
			RelativeLayout relativeLayout1;


		}
	}
}
