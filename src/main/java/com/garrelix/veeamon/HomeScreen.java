/*
 * Shows the app's home menu, routing taps on seven views through one click handler to the events,
 * campaigns, login and about screens, or to social profile pages in a browser. On creation it
 * switches the register label to Logout when a customer id is stored, resets the navigation flags
 * held in Constants, and requests social links from the server. responseOfGetSocialMedia turns the
 * JSON reply into three link strings and reveals only the icons with a non-empty link.
 * getEventData, responseOfGetEvents and setUI parse an event list and put the first two names on
 * the menu labels.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Event;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeScreen extends Activity implements OnClickListener {
	private ArrayList<Event> eventData;
	private ImageView logo, about, fb,twitter,linkedin;
	private TextView events, campaigns, register,socialmedia;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * These stay null until responseOfGetSocialMedia succeeds, so tapping an icon before then
	 * passes null to Uri.parse.
	 */
	private String fbStr, twitterStr, linkedinStr;
	private SharedPreferences preferences;
	private Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescrn);
		Log.d("System out", "HomeScreen Opening ");
		// The loader is a shared instance and is configured here before anything can load through
		// it.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		events = (TextView) findViewById(R.id.events);
		campaigns = (TextView) findViewById(R.id.campaigns);
		register = (TextView) findViewById(R.id.register);
		about = (ImageView) findViewById(R.id.about);
		fb = (ImageView) findViewById(R.id.fb);
		twitter = (ImageView) findViewById(R.id.twitter);
		linkedin = (ImageView) findViewById(R.id.linkedin);
		socialmedia = (TextView) findViewById(R.id.socialmedia);
		fb.setOnClickListener(this);
		twitter.setOnClickListener(this);
		linkedin.setOnClickListener(this);
		events.setOnClickListener(this);
		campaigns.setOnClickListener(this);
		register.setOnClickListener(this);
		about.setOnClickListener(this);

		preferences = getSharedPreferences(Constants.APP_TAG,
				Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		// getString falls back to "", so this holds only when a non-empty customer id is stored;
		// the label then acts as the login state read by onClick.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase("")) {
			register.setText("Logout");
		}
		
		
		// Clearing these flags means screens opened from here start without state left by earlier
		// flows.
		Constants.IS_FROM_ATTEND_EVENT = false;
		Constants.IS_FROM_MYSCHEDULE = false;
		Constants.IS_FROM_SEESION_SCHEDULER = false;
		Constants.IS_REGISTER = false;
		
		getSocialLinks();
	}
	public void getSocialLinks(){
		// The "sociallinks" tag is the difference from getEventData, which builds its request with
		// the one-argument constructor.
		post_async async = new post_async(this,"sociallinks");
		async.execute(Constants.SERVER_CAMPAIGNS_URL+"GetSocialLinks?ClientID=8");
	}
	@Override
	public void onClick(View v) {
		if (v == events) {
			Constants.IS_FROM_ATTEND_EVENT = false;
			Constants.IS_FROM_MYSCHEDULE = false;
			Constants.IS_FROM_SEESION_SCHEDULER = false;
			Constants.IS_REGISTER = false;
			Intent i = new Intent(this, EventHome.class);
			startActivity(i);
			// Finishing here removes the home screen from the back stack, unlike the campaigns and
			// about paths, which keep it.
			finish();
		} else if (v == campaigns) {
			Constants.IS_FROM_ATTEND_EVENT = false;
			Constants.IS_FROM_MYSCHEDULE = false;
			Constants.IS_FROM_SEESION_SCHEDULER = false;
			Constants.IS_REGISTER = false;
			Intent i = new Intent(this, CampaignHome.class);
			startActivity(i);
		} else if (v == register) {
			// The current label decides between logging out and logging in.
			if(register.getText().toString().equalsIgnoreCase("Logout")){
				register.setText("LOG IN / REGISTER ME");
				// clear removes every key in the APP_TAG preferences, not only the customer id,
				// and commit writes the change at once.
				editor.clear();
				editor.commit();
				Toast.makeText(HomeScreen.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
			}else{
				// Both flags are set before the login screen starts so it can tell it was opened
				// from home for registration.
				Constants.IS_FROM_HOMESCREEN=true;
				Intent i = new Intent(this, LoginActivityCampaign.class);
				Constants.IS_REGISTER = true;
				startActivity(i);
				finish();
			}
		} else if (v == about) {
			Intent i = new Intent(this, AboutMenu.class);
			startActivity(i);
		}else if(v == fb){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fbStr));
			startActivity(browserIntent);
		}else if(v == twitter){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterStr));
			startActivity(browserIntent);
		}else if(v == linkedin){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkedinStr));
			startActivity(browserIntent);
		}
	}

	public void getEventData() {
		post_async async = new post_async(this);
		async.execute(Constants.SERVER_URL + "GetEvents?ClientID=8");
	}

	public void responseOfGetSocialMedia(String result){
		try{
			JSONArray jsonArray = new JSONArray(result);
			// Only the first object is read; an empty array or a missing key throws, is caught
			// below, and leaves the icons as the layout set them.
			JSONObject jsonObj = jsonArray.getJSONObject(0);
			
			fbStr = jsonObj.getString("Facebook");
			twitterStr= jsonObj.getString("Twitter");
			linkedinStr= jsonObj.getString("LinkedIn");
			
			// The socialmedia heading is shown once any link is non-empty and is never hidden by
			// this method.
			if(fbStr != null && fbStr.length() > 0){
				socialmedia.setVisibility(View.VISIBLE);
				fb.setVisibility(View.VISIBLE);
			}else{
				fb.setVisibility(View.GONE);
			}
			if(twitterStr != null && twitterStr.length() > 0){
				twitter.setVisibility(View.VISIBLE);
				socialmedia.setVisibility(View.VISIBLE);
			}else{
				twitter.setVisibility(View.GONE);
			}
			if(linkedinStr != null && linkedinStr.length() > 0){
				linkedin.setVisibility(View.VISIBLE);
				socialmedia.setVisibility(View.VISIBLE);
			}else{
				linkedin.setVisibility(View.GONE);
			}
		}catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}
	
	public void responseOfGetEvents(String result) {
		try {
			// A new list on each call drops entries from an earlier response.
			eventData = new ArrayList<Event>();
			JSONArray jarray = new JSONArray(result);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobject = jarray.getJSONObject(i);
				JSONHandler jhandler = new JSONHandler();
				// Each array element is re-serialised and mapped by JSONHandler onto an Event from
				// the given package.
				Event event = (Event) jhandler.parse(jobject.toString(),
						Event.class, "com.garrelix.hpevent.data");
				eventData.add(event);
			}
			if (eventData.size() > 0) {
				setUI();
			}
		} catch (Exception e) {
			Log.i("System out", "Exception while get event data: " + e.getMessage());
		}

	}

	public void setUI() {
		// Reads list positions zero and one: the first event names the events label, the second
		// the campaigns label.
		events.setText(eventData.get(0).getEventName());
		campaigns.setText(eventData.get(1).getEventName());
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Called on every stop, including when the screen finishes after navigation.
		Utility.executeLogcat();
	}
}
