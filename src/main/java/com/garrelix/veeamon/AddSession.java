/*
 * Confirmation dialog for adding a session to, or removing it from, the user's schedule on the
 * server, with an optional matching change to the device calendar. onCreate reads the extras
 * sessionid, sessionjson, type and sessiondata, and sets the texts for add or remove. Yes posts a
 * JSON body through MyAsyncTask. responseOfAddEvent or responseOfRemoveEvent then applies the
 * device-calendar option, shows a toast and returns RESULT_OK with a "type" extra of "added" or
 * "removed". No closes the dialog without setting a result.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SessionDetailData;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.DBAdapter1;
import com.garrelix.hpevent.utils.Utility;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AddSession extends Activity implements android.view.View.OnClickListener{
	

	private String sessionID = "";
	private String sessionJSON = "";
	private String type ="";
	private TextView yes, no;
	private SharedPreferences preferences;
	private int[] calendarId;
	private SessionDetailData data;
	private SharedPreferences preferencesCache;
	private TextView message, title;
	private DBAdapter1 db;
	private CheckBox tv_devicecal;
	
	
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		
		setContentView(R.layout.dialogorderdetails);
		
		yes = (TextView) findViewById(R.id.yes);
		no = (TextView) findViewById(R.id.no);
		tv_devicecal = (CheckBox) findViewById(R.id.tv_devicecal);
		
		// Extras must be present: with no extras this throws NullPointerException, and a missing
		// "type" fails at equalsIgnoreCase below.
		sessionID = getIntent().getExtras().getString("sessionid");
		sessionJSON = getIntent().getExtras().getString("sessionjson");
		type = getIntent().getExtras().getString("type");
		
		message = (TextView) findViewById(R.id.message);
		title = (TextView) findViewById(R.id.title);
		
		// Only the device-calendar methods use this object, so it matters only when the checkbox
		// is ticked.
		data = (SessionDetailData) getIntent().getExtras().getSerializable("sessiondata");
		
		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		
		preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		
		db = new DBAdapter1(this);
	
		yes.setOnClickListener(this);
		no.setOnClickListener(this);
		
		// Any type other than "addsession", ignoring case, is treated as a removal.
		if(type.equalsIgnoreCase("addsession"))
		{
			title.setText("Add to My Schedule");
			message.setText("Are you sure you want to add this session to My Schedule");
			tv_devicecal.setText("Also add to Device Calendar");
		}
		else
		{
			title.setText("Remove from My Schedule");
			message.setText("Are you sure you want to remove this session from My Schedule");
			tv_devicecal.setText("Also remove from Device Calendar");
		}
		
		Log.d("System out", "Add session Opening ");
		
	}
	
	/**
	 * Probes the older calendar authority first, then com.android.calendar, and returns the base
	 * URI of the first one that yields a cursor, or null if neither does.
	 */
	private String getCalendarUriBase(Activity act) {

	    String calendarUriBase = null;
	    Uri calendars = Uri.parse("content://calendar/calendars");
	    Cursor managedCursor = null;
	    try {
	        // If the query throws, the cursor stays null and the second authority is tried.
	        managedCursor = act.managedQuery(calendars, null, null, null, null);
	    } catch (Exception e) {
	       e.printStackTrace();
	    }
	    if (managedCursor != null) {
	        calendarUriBase = "content://calendar/";
	    } else {
	        calendars = Uri.parse("content://com.android.calendar/calendars");
	        try {
	            managedCursor = act.managedQuery(calendars, null, null, null, null);
	        } catch (Exception e) {
	        	 Log.d("System out", e.getMessage());
	           e.printStackTrace();
	        }

	        if (managedCursor != null) {
	            calendarUriBase = "content://com.android.calendar/";
	        }
	    }
	    return calendarUriBase;
	}
	
	
	public void addToDevice()
	{
		 // Built as "day month, year" to match the "dd MMM, yyyy" part of the pattern in
		 // timeInMillis. The year is that of the chosen event's date (dd-MM-yyyy).
		 String date = data.getDay()+" "+data.getMonth()+", "+preferencesCache.getString(Constants.EventDate, "2015").replaceAll(".*-", "");
			
		 ContentValues contentEvent = new ContentValues();
		 Log.d("System out", "1");
		   // Calendar id "1" is fixed, and removeFromDevice matches on the same id.
		   contentEvent.put("calendar_id", "1");
		   Log.d("System out", "2");
		   contentEvent.put("title", preferencesCache.getString(Constants.EventName, "Demo Event"));
		   Log.d("System out", "3");
		   contentEvent.put("description", data.getSessionName());
		   Log.d("System out", "4");
		   contentEvent.put("eventLocation", data.getLocation());
		   Log.d("System out", "5");
		   // Traced: day "12", month "Oct", stored event date "05-10-2015" and start "9:30 AM"
		   // parse as "12 Oct, 2015 9.30 AM". The formatter has no zone set, so it reads the time
		   // in the device's default zone, separately from eventTimezone below.
		   contentEvent.put("dtstart", timeInMillis(date, data.getStartTime()));
		   Log.d("System out", "6");
		   contentEvent.put("dtend", timeInMillis(date, data.getEndTime()));
		  Log.d("System out", "7");
		   contentEvent.put("hasAlarm", 1);
		   contentEvent.put("eventTimezone","Indian/Christmas");

		   Uri eventsUri = Uri.parse("content://com.android.calendar/events");
		   Log.d("System out", "8");
		   // The returned row Uri is not used. A provider failure, such as missing calendar
		   // permission, is not caught here.
		   getContentResolver().insert(eventsUri, contentEvent);
		 
	}
	
	/**
	 * date plus time must match "dd MMM, yyyy h.mm a", with a dot or a colon between hour and
	 * minute, for example "9.30 AM". Month names and AM/PM are read in English, as the server
	 * sends them. On ParseException, dateTime stays null and getTime throws NullPointerException.
	 */
	private long timeInMillis(String date, String time) {
		DateFormat formatter = new SimpleDateFormat("dd MMM, yyyy h.mm a", Locale.ENGLISH);

		Date dateTime = null;
		try {
			dateTime = formatter.parse(date + " " + time.replace(':', '.'));
		} catch (ParseException e) {

			e.printStackTrace();
		}
		return dateTime.getTime();

	}

	@Override
	public void onClick(View v) {
		
		// Views are compared by identity with the two bound buttons.
		if(v == yes)
		{
			if(type.equalsIgnoreCase("addsession"))
				addEventWebService(sessionID);
			else
				removeEventWebService(sessionID);
		}
		else
			if(v== no)
			{
				finish();
			}
		
	}

	/*
	 * Send WebService for AddEvent
	 */
	public void addEventWebService(String sessionID) {
		
		// The user id falls back to "1" when no login id is stored.
		String fristPartPost = "{\"SessionID\":\"" + sessionID + "\",\"UserID\":\"" + preferences.getString(Constants.LOGIN_CUSTOMER_ID, "1") + "\"}";
		
		MyAsyncTask async = new MyAsyncTask(AddSession.this,
				"addevent");

		async.execute(Constants.SERVER_SESSION_URL + "AddToMySchedule", fristPartPost, "json");

	}
	
	public void responseOfAddEvent(String result) {
			
			// The checkbox is read when the server answers, not when Yes was tapped.
			if(tv_devicecal.isChecked())
			{
				addToDevice();
			}
			
			Toast.makeText(AddSession.this, "Session has been added successfully  ", Toast.LENGTH_LONG).show();
			
			// The caller reads "type" from the result intent to learn which action was taken.
			Bundle conData = new Bundle();
			conData.putString("type", "added");
			
			Intent intent = new Intent();
			intent.putExtras(conData);
			setResult(RESULT_OK, intent);
			finish();
		
		

	}

	/*
	 * Send WebService for RemoveEvent
	 */
	public void removeEventWebService(String sessionID) {
		
		String fristPartPost = "{\"SessionID\":\"" + sessionID + "\",\"UserID\":\"" + preferences.getString(Constants.LOGIN_CUSTOMER_ID, "1") + "\"}";
		
		MyAsyncTask async = new MyAsyncTask(AddSession.this,	"removevent");

		async.execute(Constants.SERVER_SESSION_URL + "RemoveFromMySchedule", fristPartPost, "json");

	}
	
	/**
	 * The result string is not checked, so any response reaching this method is treated as a
	 * successful removal.
	 */
	public void responseOfRemoveEvent(String result) {
		
		Log.i("System out", "Response Remove");
					
					if(tv_devicecal.isChecked())
					{
						removeFromDevice();
					}
					
					Toast.makeText(AddSession.this, "Session has been removed successfully  ", Toast.LENGTH_LONG).show();
					
					Bundle conData = new Bundle();
					conData.putString("type", "removed");
					
					Intent intent = new Intent();
					intent.putExtras(conData);
					setResult(RESULT_OK, intent);
					
					finish();
	}
	
	public void removeFromDevice()
	{
			
		 // Deletes every non-deleted event in calendar 1 whose description equals the session name
		 // and whose location matches. Duplicates are all removed, and so is any other event that
		 // happens to share both values.
		 getContentResolver().delete(
			         Uri.parse("content://com.android.calendar/events"),
			           "calendar_id=? and description=? and eventLocation=? AND  ( deleted != 1 )",
			                new String[]{"1", data.getSessionName(), data.getLocation()});
		
	}
	
	@Override
	protected void onStop() {

		super.onStop();

		Utility.executeLogcat();

	}

}
