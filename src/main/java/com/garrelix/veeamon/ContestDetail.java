/*
 * Shows one contest's title, date, description and image, and opens the contest's web page when
 * the link is tapped. onCreate reads the "contestid" extra, wires the visit-page link and calls
 * getContestDetail. responseOfContestDetail turns the first element of the JSON reply into
 * contestData through JSONHandler. setUI then copies contestData into the views. onClick needs
 * contestData to have a page URL, so taps before a successful load do nothing.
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
import com.garrelix.hpevent.data.Contest;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContestDetail extends Activity implements View.OnClickListener {

	private TextView date;
	private TextView descr;
	private ImageView contestimg;
	private Context context;
	private TextView title;
	private String contestID;
	private Contest contestData;
	private TextView visitpage;

	public com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contestdetail);
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		// Images are cached in memory and on disk, so reopening a contest can show its picture
		// without fetching it again.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
		title = (TextView) findViewById(R.id.title);
		date = (TextView) findViewById(R.id.date);
		contestimg = (ImageView) findViewById(R.id.contestimg);
		descr = (TextView) findViewById(R.id.descr);
		visitpage = (TextView) findViewById(R.id.visitpage);

		// The launching intent must carry extras with a "contestid" string; Contests supplies it
		// when a row is tapped.
		contestID = getIntent().getExtras().getString("contestid");

		visitpage.setOnClickListener(this);

		getContestDetail();
		//*****Init Action Bar Start
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("Contest ");
		Log.d("System out", "ContestDetail Opening ");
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

	public void getContestDetail() {
		post_async async = new post_async(this);
		// For contest ID 5, the request goes to SERVER_CAMPAIGNS_URL +
		// "/GetContestDetail?ClientID=8&ContestID=5".
		async.execute(Constants.SERVER_CAMPAIGNS_URL+"/GetContestDetail?ClientID="+8+"&ContestID="+contestID);

	}
	/**
	 * An empty string shows NO_DATA. Otherwise only the first array element is used, and "[]"
	 * makes getJSONObject(0) throw into the catch, which leaves the fields blank and shows NO_DATA.
	 */
	public void responseOfContestDetail(String result) {
		try {
			if(result.length()>0)
			{
				// contestData is replaced before parsing. After a failed parse it is therefore a
				// blank Contest, not null, so onClick's null check on contestData alone does not
				// show whether loading worked.
				contestData = new Contest();
				JSONArray array = new JSONArray(result);
				JSONObject obj = array.getJSONObject(0);
				// Only the element's JSON text is passed on; JSONHandler builds the Contest from
				// it, using the given data package.
				contestData = (Contest)new JSONHandler().parse(obj.toString(), Contest.class, "com.garrelix.hpevent.data");

				setUI();
			}
			else
			{
				Toast.makeText(this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
			Toast.makeText(this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
		}
	}

	public void setUI() {
		title.setText(contestData.getTitle());
		// Four trailing spaces pad the date text.
		date.setText(contestData.getContestDate()+ "    ");
		descr.setText(contestData.getDescription());
		// The image value is appended to DOWNLOAD_URL; for example, "a.jpg" loads DOWNLOAD_URL +
		// "a.jpg".
		imageLoader.displayImage(Constants.DOWNLOAD_URL + contestData.getImage(), contestimg, options);

	}
	@Override
	public void onClick(View v) {
		// All three conditions must hold: the tap came from visitpage, contest data exists, and it
		// has a page URL.
		if(v==visitpage && contestData != null && contestData.getVisitPageURL() != null)
		{
			// Uri.parse takes the stored string as it is, and the intent goes to whichever app
			// handles ACTION_VIEW for that URI.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(contestData.getVisitPageURL()));
			startActivity(browserIntent);
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();

		Utility.executeLogcat();
	}
}
