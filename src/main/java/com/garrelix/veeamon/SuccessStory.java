/*
 * Shows the detail of one success story, chosen by the storyid extra. onCreate reads the id, wires
 * the visit-page link, sets up image options and requests the detail. responseOfStoryDetail adds
 * the parsed elements to storyList, and setUI fills the title, image and description from its
 * first entry. Tapping the visit-page text opens that entry's page URL with an ACTION_VIEW intent.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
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

public class SuccessStory extends Activity implements View.OnClickListener {


private Context context;
	TextView name, descr, visitpage;
	private ImageView simage;
	/**
	 * Filled only by responseOfStoryDetail; setUI and onClick both read element 0.
	 */
	private ArrayList<StoryData> storyList;
	private String StoryID;

	public com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader
			.getInstance();
	public DisplayImageOptions options;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.successstorydetail);
		context = this;
		Log.d("System out","SuccessStory Opening ");
		getActionBar().setIcon(R.drawable.hp_logo);

		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("Success Stories ");

		name = (TextView) findViewById(R.id.name);
		descr = (TextView) findViewById(R.id.descr);
		simage = (ImageView) findViewById(R.id.simage);
		visitpage=(TextView) findViewById(R.id.visitpage);
		storyList=new ArrayList<StoryData>();

		// Requires the launching intent to carry extras. A missing or non-String storyid yields
		// null, which is then concatenated into the request URL as the text null.
		StoryID=getIntent().getExtras().getString("storyid");
		visitpage.setOnClickListener(this);

		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.build();

		getStoryDetail();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case R.id.action_back:
				finish();
				break;
		}
		return true;
	}


	public void getStoryDetail() {
		post_async async = new post_async(SuccessStory.this);
		async.execute(Constants.SERVER_CAMPAIGNS_URL
				+ "GetSuccessStoryDetail?ClientID=8&StoryID="+StoryID );

	}
	public void responseOfStoryDetail(String result) {
		try {

			JSONArray arr = new JSONArray(result);

			for(int i=0;i<arr.length();i++){
				JSONObject jobject = arr.getJSONObject(i);

				// Entries are appended to the list, so if a second reply arrives, element 0 is
				// still the first story parsed.
				storyList.add((StoryData) new JSONHandler().parse(jobject.toString(),
						StoryData.class, "com.garrelix.hpevent.data"));

			}
			// With an empty reply array, setUI's get(0) throws an IndexOutOfBoundsException, which
			// lands in the catch and shows NO_DATA.
			setUI();

		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			Toast.makeText(context, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}
	public void setUI()
	{
		name.setText(storyList.get(0).getTitle());
		imageLoader.displayImage(Constants.DOWNLOAD_URL+storyList.get(0).getImage(), simage, options);
		descr.setText(storyList.get(0).getDescription());

	}

	@Override
	public void onClick(View v) {
		// Only visitpage is handled. It does nothing until the detail has loaded, because storyList
		// is empty until then.
		if(v==visitpage && !storyList.isEmpty())
		{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(storyList.get(0).getVisitPageURL()));
			startActivity(browserIntent);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Calls Utility.executeLogcat each time the screen stops, the same as the list screen
		// does.
		Utility.executeLogcat();

	}
}
