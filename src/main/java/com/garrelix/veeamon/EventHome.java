/*
 * Lists a client's events in two tabs, upcoming and completed. onCreate wires the tab layouts and
 * the cache prefs, then getEventData requests the events for ClientID 8. responseOfGetEvents fills
 * the two lists from the reply, and setUI binds the list for selectedTab to the ListView through a
 * new StandardArrayAdapter. Tapping a tab changes selectedTab and calls setUI again. Tapping a row
 * writes that event's id, name, location and date to the CACHE prefs, sets
 * Constants.IS_FROM_COMPLETED and opens SplashActivity.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Event;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventHome extends Activity implements View.OnClickListener{

	private LinearLayout upcominglayout,completedlayout;
	private TextView upcoming,completed;
	private ListView listview;
	
	// empty until the events arrive, so a tab tapped before then shows an empty list
	private ArrayList<Event> upcomingeventData = new ArrayList<Event>(), eventData = new ArrayList<Event>();
	private SharedPreferences preferencesCache;
	private SharedPreferences.Editor editorCache;
	/**
	 * 1 selects the upcoming list and 2 the completed one; setUI ignores any other value, and the
	 * start value makes the first render show upcoming events.
	 */
	private int selectedTab=1;
	private StandardArrayAdapter arrayAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		upcominglayout = (LinearLayout)findViewById(R.id.upcominglayout);
		completedlayout = (LinearLayout)findViewById(R.id.completedlayout);
		
		upcoming = (TextView)findViewById(R.id.upcoming);
		completed = (TextView)findViewById(R.id.completed);
		
		listview = (ListView)findViewById(R.id.listview);
		
		upcominglayout.setOnClickListener(this);
		completedlayout.setOnClickListener(this);
		preferencesCache = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		editorCache = preferencesCache.edit();
		
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		Log.d("System out", "EventHome Opening ");
		getActionBar().setTitle("Events");
			getEventData();
		
	}
	
	public void getEventData()
	{
		post_async async=new post_async(this);
		async.execute(Constants.SERVER_URL+"/GetEventsWithStatus?ClientID=8");
	}

	public void responseOfGetEvents(String result)
	{
		try{
			if(result.length()>0)
			{
				// The reply must be an object holding Completed and Upcoming arrays. If Upcoming
				// is missing, the exception comes after eventData was already replaced, so the
				// completed list is new while the upcoming list keeps its old contents.
				JSONObject object=new JSONObject(result);
				JSONArray arr=object.getJSONArray("Completed");
				eventData=new ArrayList<Event>();
				for(int i=0;i<arr.length();i++)
				{
				
					JSONObject jobject = arr.getJSONObject(i);
					JSONHandler jhandler = new JSONHandler();
					eventData.add((Event)jhandler.parse(jobject.toString(), Event.class,"com.garrelix.hpevent.data"));
				}
				arr = object.getJSONArray("Upcoming");
				upcomingeventData=new ArrayList<Event>();
				for(int i=0;i<arr.length();i++)
				{
				
					JSONObject jobject = arr.getJSONObject(i);
					JSONHandler jhandler = new JSONHandler();
					upcomingeventData.add((Event)jhandler.parse(jobject.toString(), Event.class,"com.garrelix.hpevent.data"));
				}
		
				// The list is drawn here only when there is at least one upcoming event, even if
				// the completed tab is selected. With 0 upcoming and 3 completed events, nothing
				// shows until a tab is tapped, since onClick calls setUI unconditionally.
				if (upcomingeventData.size() > 0)
				setUI();
			
			} else {
				Toast.makeText(this, Constants.NO_DATA, Toast.LENGTH_SHORT)
						.show();
			}
		
		}catch (Exception e) {
			Log.i("System out", "Exception while get event data: "+e.getMessage());
		}
	}

	public void setUI() {
		// A new adapter is built each time because responseOfGetEvents replaces the lists with new
		// objects; an adapter made earlier would still hold the old list.
		if(selectedTab==1) {
			arrayAdapter = new StandardArrayAdapter(EventHome.this,
					R.layout.campaignrow, upcomingeventData);
			listview.setAdapter(arrayAdapter);	
		}
		else if(selectedTab==2)
		{
			arrayAdapter = new StandardArrayAdapter(EventHome.this,
					R.layout.campaignrow, eventData);
			listview.setAdapter(arrayAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		
		// The chosen tab gets the hpcolor background and white text, the other a white background
		// and hpgray text; tapping the selected tab again still rebuilds the adapter at the end.
		if (v == upcominglayout) {

			selectedTab = 1;
			completedlayout.setBackgroundColor(Color.WHITE);
			upcominglayout.setBackgroundColor(getResources().getColor(
					R.color.hpcolor));
			completed.setTextColor(getResources().getColor(R.color.hpgray));
			upcoming.setTextColor(Color.WHITE);
		}
		else if(v==completedlayout) {

			selectedTab = 2;
			upcominglayout.setBackgroundColor(Color.WHITE);
			completedlayout
					.setBackgroundColor(getResources().getColor(R.color.hpcolor));
			upcoming.setTextColor(getResources().getColor(R.color.hpgray));
			completed.setTextColor(Color.WHITE);
		}
		setUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		
		return true; 
	}

	 @Override
	  public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle item selection
	    switch (item.getItemId()) {
	     // After starting Dashboard and finishing, control falls into default, and the method
	     // returns false for this and every other item.
	     case R.id.action_back:
	    	 Intent intent = new Intent(this,Dashboard.class);		
	 		 startActivity(intent);	
	 		 finish();						
	    default:
	      break;
	    }

	    return false;
	  }
	 
	 
	/**
	 * Draws rows from the list it was given, but a row tap reads the outer list chosen by
	 * selectedTab; the two agree because setUI builds each adapter from the list that matches
	 * selectedTab.
	 */
	private class StandardArrayAdapter extends ArrayAdapter<Event> {
		private final ArrayList<Event> items;
		Context context;

		public StandardArrayAdapter(Context context, int textViewResourceId,
				ArrayList<Event> items) {
			super(context, textViewResourceId, items);
			this.items = items;
			this.context = context;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View view = convertView;

			if (view == null) {
				LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.campaignrow, null);
			}

			RelativeLayout rowlayout = (RelativeLayout) view.findViewById(R.id.rowlayout);

			TextView name_loc = (TextView) view.findViewById(R.id.name);
			TextView eventdatename = (TextView) view.findViewById(R.id.eventdatename);
			name_loc.setText(items.get(position).getEventName());
			// The date text is split on hyphens as day-month-year; fewer than three parts, or a
			// non-numeric part, throws here, uncaught, while the row is drawn.
			String dtStr[] = items.get(position).getEventDate().split("-");
			Log.i("System out", "year: "+dtStr[2]);
			// The deprecated Date constructor takes the year minus 1900 and a zero-based month,
			// hence the minus one. The pattern omits the year, and dtStr[2] is appended as text,
			// so day 9, month 3 prints as "March 09, " followed by the raw year, a bar and the
			// location.
			Date date = new Date(Integer.parseInt(dtStr[2]), Integer.parseInt(dtStr[1])-1, Integer.parseInt(dtStr[0]));
			
			SimpleDateFormat df = new SimpleDateFormat("MMMM dd, ", Locale.US);
			eventdatename.setText(df.format(date)+dtStr[2]+" | "+items.get(position).getLocation());
			
			eventdatename.setVisibility(View.VISIBLE);

			rowlayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					{
						// Remember the chosen event before opening it
						if(selectedTab==2)
						{
							// commit writes synchronously, so the values are stored before
							// SplashActivity starts; Constants.IS_FROM_COMPLETED is true only when
							// the row came from the completed tab.
							editorCache.putString(Constants.EventID,eventData.get(position).getEventID());
							editorCache.putString(Constants.EventName,eventData.get(position).getEventName());
							editorCache.putString(Constants.EventLocation,eventData.get(position).getLocation());
							editorCache.putString(Constants.EventDate,eventData.get(position).getEventDate());
							editorCache.commit();
							Constants.IS_FROM_COMPLETED = true; 
						}
						else
						{
							editorCache.putString(Constants.EventID,upcomingeventData.get(position).getEventID());
							editorCache.putString(Constants.EventName,upcomingeventData.get(position).getEventName());
							editorCache.putString(Constants.EventLocation,upcomingeventData.get(position).getLocation());
							editorCache.putString(Constants.EventDate,upcomingeventData.get(position).getEventDate());
							editorCache.commit();
							Constants.IS_FROM_COMPLETED = false; 
						}
		
						Intent i = new Intent(EventHome.this, SplashActivity.class);
						startActivity(i);	
					}
				}
			});


			return view;
		}

	}

	@Override
	protected void onStop() {
		super.onStop();
		Utility.executeLogcat();						
	}

	
}
