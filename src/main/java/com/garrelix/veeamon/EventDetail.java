/*
 * Shows the details of one event. onCreate styles the action bar, sets up the shared image loader
 * and finds the views, then getEventDetail requests event 21 through post_async.
 * responseOfEventDetail parses a JSON array reply into an Event; when one is obtained, setUI
 * writes its name, date, location, company and brief into the views and loads the company logo.
 * Tapping the continue text opens MainActivity.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Event;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventDetail extends Activity implements  View.OnClickListener {

	private TextView name,datelocation,jobname,descr,continuetxt;
	private ImageView img;
	private Event eventData;
	
	private DisplayImageOptions options;
	public com.nostra13.universalimageloader.core.ImageLoader imageLoader=com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	
	private SharedPreferences preferencesCache,preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventdetail);
		getActionBar().setIcon(R.drawable.hp_logo);
		
		getActionBar().setTitle("Events");
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		
		// The singleton loader must be initialised before setUI calls displayImage; the options
		// keep loaded logos in memory and on disc.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
		.cacheOnDisc(true).build();
	
		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		
		name = (TextView)findViewById(R.id.name);
		datelocation = (TextView)findViewById(R.id.datelocation);
		jobname = (TextView)findViewById(R.id.jobname);
		descr = (TextView)findViewById(R.id.descr);
		img = (ImageView)findViewById(R.id.img);

		continuetxt = (TextView)findViewById(R.id.continuetxt);
		continuetxt.setOnClickListener(this);
		
	    getEventDetail();
	    Log.d("System out", "EventDetail Opening ");
	}

	public void getEventDetail()
 	{
 		post_async async=new post_async(this);
 		// The query always asks for EventID 21; no stored selection is read here.
 		async.execute(Constants.SERVER_URL+"GetEventDetail?EventID="+"21"+"");
 	}
	
	public void responseOfEventDetail(String result) {
		try {
			// An empty string shows the NO_DATA toast; a null result or malformed JSON throws and
			// ends in the catch below, leaving the views unchanged.
			if(result.length()>0) {
				JSONArray jarray=new JSONArray(result);
				// Each element replaces eventData, so with several elements only the last one is
				// shown. An empty array leaves eventData as it was (null on the first reply), and
				// setUI is skipped.
				for(int i=0;i<jarray.length();i++){
					eventData = new Event();
					JSONObject jobject=jarray.getJSONObject(i);
					JSONHandler jhandler=new JSONHandler();
					eventData=(Event)jhandler.parse(jobject.toString(), Event.class,"com.garrelix.hpevent.data");
				}
				if(eventData!=null)
					 setUI();
			}
			else {
				Toast.makeText(this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			}
			
			}catch (Exception e) {
				Log.d("System out", e.getMessage());
				e.printStackTrace();
			}
	}

	public void setUI() {
		name.setText(eventData.getEventName());
		// Date and location are joined with a bare bar, giving text of the form date|location with
		// no spaces.
		datelocation.setText(eventData.getEventDate()+"|"+eventData.getLocation());
		jobname.setText(eventData.getCompanyName());
		descr.setText(eventData.getEventBrief());
		
		imageLoader.displayImage(Constants.IMAGE_DOWNLOAD_URL+eventData.getCompanyLogo(), img, options);
		
	}

	@Override
	public void onClick(View v) {
		if(v==continuetxt) {
	    	Intent i = new Intent(this,MainActivity.class);
	    	startActivity(i);
	    }
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Utility.executeLogcat();						
	}
}
