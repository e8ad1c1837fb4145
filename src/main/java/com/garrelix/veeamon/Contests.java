/*
 * Lists contests fetched from the server and opens ContestDetail for the contest the user taps.
 * onCreate prepares the shared image loader and the action bar, then getContestData requests the
 * list. responseOfGetContests maps each JSON element to a Contest and binds the list through
 * StandardArrayAdapter when there is at least one. Each row shows the title, date and image.
 * Tapping a row passes the contest's ID to ContestDetail as the "contestid" extra.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Contest;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Contests extends Activity implements View.OnClickListener {

	private ListView listView;
	private StandardArrayAdapter arrayAdapter;
	private TextView presentation;
	/**
	 * Rebuilt on each successful response; the adapter holds this same list object.
	 */
	private ArrayList<Contest> contestList;
	private Activity activity;

	public com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private DisplayImageOptions options;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadsapp);

		listView = (ListView) findViewById(R.id.listview);
		presentation = (TextView) findViewById(R.id.presentation);

		// init runs on each onCreate against the shared ImageLoader singleton. The options cache
		// images in memory and on disk.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		//*****Init Action Bar Start
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("About HP Software ");
		// The downloadsapp layout is shared with other screens, so this one sets its heading in
		// code.
		presentation.setText("Contest ");
		getContestData();
		Log.d("System out", "Contests Opening ");
	}

	public void getContestData() {
		post_async async = new post_async(Contests.this);
		// For example, this gives SERVER_CAMPAIGNS_URL + "GetContests?ClientID=8".
		async.execute(Constants.SERVER_CAMPAIGNS_URL+"GetContests?ClientID="+8);

	}
	/**
	 * An empty string shows NO_DATA. A valid array with zero elements sets no adapter and shows no
	 * toast. JSONHandler maps each element onto Contest from package com.garrelix.hpevent.data.
	 */
	public void responseOfGetContests(String result) {
		try {
			if(result.length()>0)
			{
				contestList = new ArrayList<Contest>();
				JSONArray array = new JSONArray(result);
				for(int i=0;i<array.length();i++){
					JSONObject obj = array.getJSONObject(i); 
					// A new JSONHandler parses each element's text into a Contest. If one element
					// fails, the loop stops and no adapter is set.
					contestList.add((Contest)new JSONHandler().parse(obj.toString(), Contest.class, "com.garrelix.hpevent.data"));
				}
				if(contestList.size()>0)
				{
					arrayAdapter=new StandardArrayAdapter(Contests.this,R.layout.contestrow,contestList);
					listView.setAdapter(arrayAdapter);
				}
			}
			else
			{
				Toast.makeText(Contests.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_back:
			finish();
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	public void onClick(View v) {

	}
	@Override
	protected void onStop() {
		super.onStop();

		Utility.executeLogcat();
	}
	/*----------ListView Adapter-------------*/
	private class StandardArrayAdapter extends ArrayAdapter<Contest> {
		private final ArrayList<Contest> items;
		public StandardArrayAdapter(Context context, int textViewResourceId, ArrayList<Contest> items) {
			// Passing items to the superclass lets ArrayAdapter's count follow this same list.
			super(context, textViewResourceId, items);
			this.items = items;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A recycled row is reused when one is offered. Every field and the click listener
			// below must therefore be set on each call, or the row would keep a previous contest's
			// data.
			View view = convertView;
			if (view == null) {
				LayoutInflater layoutInflaterObj = (LayoutInflater) Contests.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				view = layoutInflaterObj.inflate(R.layout.contestrow, null);
			}
			LinearLayout rowlayout = (LinearLayout) view.findViewById(R.id.rowlayout);

			ImageView contestimg = (ImageView) view.findViewById(R.id.contestimg);

			TextView title = (TextView) view.findViewById(R.id.title);
			// Five trailing spaces pad the title text.
			title.setText(items.get(position).getTitle()+"     ");
			TextView date = (TextView) view.findViewById(R.id.date);
			date.setText(items.get(position).getContestDate());
			
			// Loads DOWNLOAD_URL + the contest's image value into this row's ImageView, replacing
			// any image left from a recycled row.
			imageLoader.displayImage(Constants.DOWNLOAD_URL + items.get(position).getImage(), contestimg, options);
			// The listener is set on rowlayout, not the whole row, and captures this call's final
			// position. A recycled row therefore opens the contest it now shows.
			rowlayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent intent = new Intent(Contests.this, ContestDetail.class);
					// ContestDetail reads this extra with getString("contestid").
					intent.putExtra("contestid", items.get(position).getContestID());
					startActivity(intent); 

				}
			});

			return view;
		}
	}
}
