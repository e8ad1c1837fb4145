/*
 * Shows one conference session on three tabs (info, downloads and feedback), fills them from
 * server replies, and hosts the app's navigation drawer. onCreate reads the session id from the
 * launching intent, requests the session detail, builds the drawer and logs the visit; the replies
 * are parsed into sessionDetailData, sessionSpeakers and sdownList, and setUI redraws middlelayout
 * for whichever tab selectedTab names. The raw replies are kept in the CACHE preferences under
 * per-session keys, so a tab switch can re-parse the stored reply instead of fetching again.
 * Adding the session to or removing it from the user's schedule is done by AddSession, and
 * onActivityResult updates the button from its result. File downloads run in NewDownloadTask and
 * share the fileName, dialog and progressBar fields with this activity.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SessionDetailData;
import com.garrelix.hpevent.data.SessionDownload;
import com.garrelix.hpevent.data.SessionSpeakers;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.DBAdapter1;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.MyHttpConnection;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionDetail extends Activity implements OnClickListener
{
	/**
	 * Parsed session detail. setUI reads it to fill the info tab, the mysession branch of onClick
	 * hands it to AddSession, and onActivityResult flips its scheduled flag, so it must be set by
	 * responseOfGetSessionDetail before any of these run.
	 */
	private SessionDetailData sessionDetailData;
	/**
	 * Tab shown in middlelayout: 1 is info, 2 is downloads and 3 is the feedback form. setUI
	 * branches on it, so callers set it before calling setUI.
	 */
	private int selectedTab=1;
	private TextView download,info,feedback,date,month,day,descr,time,location,sessioname,mysession,submit,
	                    email,name,comment;
	private LinearLayout downloadlayout,infolayout,feedlayout,middlelayout,speakerslist;
	private ArrayList<SessionDownload>sdownList;
	private ArrayList<SessionSpeakers>sessionSpeakers;
	private ListView listview;
	private StandardArrayAdapter arrayAdapter;
	private Context context;
	/**
	 * sessionID starts as "5" but onCreate replaces it with the "sessionid" intent extra before
	 * any request is built. strname, strcomment and stremail are copied from the form by
	 * submitPost and then checked by the validation methods.
	 */
	private String strname,strcomment,stremail,sessionID="5";
	private Activity activity;
	private SharedPreferences preferences;
	SharedPreferences prefCache;
	LinearLayout llHome;
	LinearLayout llHPMobility;
	LinearLayout llMySchedule;
	LinearLayout llSessionScheduler;
	LinearLayout llDailyAgenda;
	LinearLayout llMaps;
	LinearLayout llSpeakers;
	LinearLayout llAnnouncements;
	LinearLayout llDownloads;
	LinearLayout llSponsors;
	LinearLayout llEventHighlights;
	LinearLayout llQRScanner;
	LinearLayout llAbout;
	LinearLayout llTwiiter;
	LinearLayout llLinked;
	LinearLayout llLoginRegister,llAttend;
	TextView tvHPMobility,tvLinkedin;
	TextView tvHome;
	TextView tvMySchedule;
	TextView tvSessionScheduler;
	TextView tvDailyAgenda;
	TextView tvMaps;
	TextView tvSpeakers;
	TextView tvAnnouncements;
	TextView tvDownloads;
	TextView tvSponsors;
	TextView tvEventHighlights;
	TextView tvQrScanner;
	TextView tvTwitter;
	TextView tvAbout;
	TextView tvLoginRegister,tvAttendevent;
	LinearLayout slideMenu;
	LinearLayout[] main;
	MyTextView[] optionName;
	ImageView[] optionImage;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Drawer menu rows loaded from the local database. Each map carries a "ModuleCode" used to
	 * choose the icon and a "ModuleName" used as the row text.
	 */
	ArrayList<HashMap<String, String>> dashmenu=new ArrayList<HashMap<String, String>>();
	/**
	 * Loop index for the drawer build. It is a field, so the row click listeners look up their row
	 * through the view id instead of capturing this counter.
	 */
	int ii;
	private SharedPreferences preferencesCache;
	/**
	 * Cache key for the detail reply: for session "42" it is "Session42". sessionDetailDownload
	 * below is built the same way, e.g. "SessionDownload42".
	 */
	private String sessioNDetail;
	SharedPreferences.Editor editorCache;
	DBAdapter db;
	private DBAdapter1 db1;
	private String sessionDetailDownload;
	/**
	 * JSON text of the first SessionDetail object, passed to AddSession as the "sessionjson"
	 * extra.
	 */
	private String sessionJSON;
	/**
	 * fileName is set by the download row click just before NewDownloadTask starts, and
	 * doInBackground reads it as the name of the saved file.
	 */
	private  String toBeDownloadID="",fileName;
	private ProgressBar progressBar;
	/**
	 * Progress dialog created in NewDownloadTask.onPreExecute and dismissed in its onPostExecute.
	 */
	private Dialog dialog;
	private TextView sessionfeedback;
	
	  /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.sessiondetail);
        Log.d("System out","SessionDetail Opening ");

        context=this;
        preferences=getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
        preferencesCache=getSharedPreferences(Constants.CACHE, MODE_PRIVATE);

        activity=this;
        db1=new DBAdapter1(this);
        db=new DBAdapter(this);
        
        slideMenu=(LinearLayout)findViewById(R.id.slideMenu);

        // The activity must be started with a "sessionid" string extra; getExtras() gives null if
        // the intent has no extras at all.
        sessionID=getIntent().getExtras().getString("sessionid");

        // The id is also published in the shared Constants so that other screens can read which
        // session is open.
        Constants.SESSION_ID=sessionID;
        sessioname=(TextView)findViewById(R.id.sessioname);
        
        downloadlayout=(LinearLayout)findViewById(R.id.downloadlayout);
        infolayout=(LinearLayout)findViewById(R.id.infolayout);
        feedlayout=(LinearLayout)findViewById(R.id.feedlayout);
        
        download=(TextView)findViewById(R.id.download);
        info=(TextView)findViewById(R.id.info);
        feedback=(TextView)findViewById(R.id.feedback);
        
        // The three tab headers share this activity's onClick, which tells them apart by identity.
        downloadlayout.setOnClickListener(this);
        infolayout.setOnClickListener(this);
        feedlayout.setOnClickListener(this);

        middlelayout=(LinearLayout)findViewById(R.id.middlelayout);
        
        // prefCache and preferencesCache point at the same CACHE file; editorCache writes to it
        // from both response handlers.
        prefCache=getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
        editorCache=prefCache.edit();

        // Keys are built before the first request so the response handlers can cache under them.
        this.sessioNDetail="Session"+this.sessionID;
		this.sessionDetailDownload="SessionDownload"+this.sessionID;

        // The request only starts here; its reply comes back later on the UI thread, by which time
        // setMainLayoutData below has run.
        this.getSessionDetailData();
        
        getActionBar().setTitle("Session Details");
        
        Constants.IS_FROM_SESSIONDETAIL=true;
        // Must run before the login check below, because it is the step that finds
        // tvLoginRegister; it also creates mDrawerToggle, which onPostCreate uses.
        setMainLayoutData();
        
         LogVisit();

        
        // A non-empty stored customer id counts as logged in, and the drawer's login row is
        // labelled to match.
        if(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
        	tvLoginRegister.setText("Logout");
        }else{
        	tvLoginRegister.setText("Login/Register Me");
        }
        
    }
    void LogVisit()
    {
    	// Built by plain concatenation, so sessionID goes into the JSON string as is.
    	String json="{\"Code\":\"SESSION_OPEN\",\"Platform\":\"ANDROID\",\"ReferenceID\":\""+sessionID+"\"}";
    	
       Log.d("System out",json);
	MyAsyncTask asyncTask=new MyAsyncTask(SessionDetail.this);
	String url=Constants.SERVER_URL+"LogVisit";
	// The three arguments are the URL, the request body, and a type tag that tells MyAsyncTask the
	// body is JSON.
	asyncTask.execute(url,json,"json");
	
    }
    public void ResponseofLogVisis(String s)
    {
    	// Replies of two characters or fewer, such as "{}" or "[]", are ignored; a longer reply is
    	// parsed, and its "Message" is shown unless it is "Done".
    	if(s.length()>2)
    	{
    try{
   JSONObject jobj=new JSONObject(s);
   String str=jobj.getString("Message");
   if(!str.equalsIgnoreCase("Done"))
   {
	   // Any exception from parsing or from a missing "Message" key is only printed.
	   Toast.makeText(this, ""+str, 1000).show();

   }
	  
    }
    catch(Exception e){e.printStackTrace();}
    	}
    	
    }
  
    public void getSessionDetailData()
    {
       	post_async asyncTask=new post_async(SessionDetail.this);
		// UserID is the stored customer id, or "0" when nobody is logged in; EventID is fixed in
		// the URL.
		String url=Constants.SERVER_SESSION_URL+"GetSessionDetail?EventID="+"21"+"&SessionID="+sessionID+"&UserID="+
		preferences.getString(Constants.LOGIN_CUSTOMER_ID,"0");
        asyncTask.execute(url);
       
    }
    public void getSessionDownload()
    {
        // The extra "Downloads" argument marks this task as the downloads request, unlike the
        // plain detail request in getSessionDetailData.
        post_async asyncTask=new post_async(SessionDetail.this,"Downloads");
        String url=Constants.SERVER_SESSION_URL+"GetSessionDownloads?EventID=21&SessionID="+sessionID;
        asyncTask.execute(url);        
    }
    public void responseOfGetSessionDownload(String response)
    {
        try
        {
            // An empty reply skips parsing and caching and only shows the no-data toast.
            if(response.length()>0)
            {
	            // The reply must be a JSON array; a JSON object here throws and ends in the catch
	            // below.
	            JSONArray downloadArray=new JSONArray(response);
	            if(downloadArray.length()>0)
	            	sdownList=new ArrayList<SessionDownload>();	                
	            for(int i=0;i<downloadArray.length();i++)
	            {
	            	JSONObject downloadObj=downloadArray.getJSONObject(i);
	            	// Each element is re-serialised and turned into a SessionDownload by
	            	// JSONHandler, given the class and its package name.
	            	sdownList.add((SessionDownload)new JSONHandler().parse(downloadObj.toString(), SessionDownload.class,"com.garrelix.hpevent.data"));
	            }
            	// The raw reply is cached only once it has parsed, so a reply that fails to parse
            	// is fetched again on the next tab switch.
            	editorCache.putString(sessionDetailDownload, response);
    			editorCache.commit();	
	            
	            // A list with at least one entry is drawn through setUI, which shows the downloads
	            // tab only while selectedTab is 2.
	            if(sdownList!=null)
	            {
	            	if(sdownList.size()>0)
	            		setUI();
	            }
	            else
	            {
	            setUI();
	            	Toast.makeText(context, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
	            }
            }
            else
            {
            	// No setUI call on this path, so middlelayout keeps whatever view it held before.
            	Toast.makeText(context, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception e)
        {
            // Parse and UI errors are only logged; the user sees no message.
            Log.d("System out",e.getMessage()+"");
            e.printStackTrace();
        }        
    }
    public void responseOfGetSessionDetail(String str)
    {
        try
        {
        	// The reply is cached before parsing; each opening of this screen fetches it again.
        	editorCache.putString(sessioNDetail, str);
			editorCache.commit();
            JSONObject jobject=new JSONObject(str);
            
            // Only the first element of the SessionDetail array is used; a reply without that key
            // or with an empty array throws and nothing is drawn.
            JSONObject jobj=jobject.getJSONArray("SessionDetail").getJSONObject(0);
            
            // Kept as text so it can be handed to AddSession as an intent extra.
            sessionJSON=jobj.toString();
            
            sessionDetailData=new SessionDetailData();
            // Each field is copied only when its key is present, so an absent key leaves that
            // property at whatever SessionDetailData holds by default.
            if(jobj.has("Day"))
            	sessionDetailData.setDay(jobj.getString("Day"));
            if(jobj.has("DayName"))    
            	sessionDetailData.setDayName(jobj.getString("DayName"));
            if(jobj.has("Month"))
            	sessionDetailData.setMonth(jobj.getString("Month"));
            if(jobj.has("StartTime"))
            	sessionDetailData.setStartTime(jobj.getString("StartTime"));
            if(jobj.has("EndTime"))
            	sessionDetailData.setEndTime(jobj.getString("EndTime"));
            if(jobj.has("SessionName"))
            	sessionDetailData.setSessionName(jobj.getString("SessionName"));
            if(jobj.has("Location"))
            	sessionDetailData.setLocation(jobj.getString("Location"));
            if(jobj.has("Description"))
            	sessionDetailData.setDescription(jobj.getString("Description"));
            if(jobj.has("isRegisteredForEvent"))
            	sessionDetailData.setRegisteredForEvent(jobj.getBoolean("isRegisteredForEvent"));
            if(jobj.has("isScheduled"))
            	sessionDetailData.setScheduled(jobj.getBoolean("isScheduled"));
            
            // The reply must also contain a SessionSpeakers array; without it the parse fails
            // after the raw reply has already been cached.
            JSONArray speakerArray=jobject.getJSONArray("SessionSpeakers");
            // The speaker list is created for every reply, so a session with no speakers still
            // draws its info tab.
            sessionSpeakers=new ArrayList<SessionSpeakers>();	                
            for(int i=0;i<speakerArray.length();i++)
            {
            	JSONObject speakerObj=speakerArray.getJSONObject(i);
            	// Speakers are converted one by one in reply order, which is also the order of the
            	// rows in the info tab.
            	sessionSpeakers.add((SessionSpeakers)new JSONHandler().parse(speakerObj.toString(), SessionSpeakers.class,"com.garrelix.hpevent.data"));
            }
            
            if(sessionDetailData!=null && sessionSpeakers!=null)
            {
            	setUI();
            }
        }
        catch(Exception e)
        {
        	// Failures are logged only, so a bad reply leaves the screen as it was.
        	Log.i("System out", "Exception while : "+e.toString());
        }      
    }
    /**
     * Reports whether the local database holds a row for this session id.
     */
    public boolean checkAvailability()
	{
    	
		// The database is opened and closed around the single query, and the cursor is closed
		// before the count is returned.
		db1.open();
		Cursor c=db1.getSessionfromID(sessionID);
		int count=c.getCount();
		c.close();
		db1.close();
		if(count > 0)
        {
			return true;
        }
    	else
    	{
    		return false;
    	}
	}
    public void setUI()
    {
    	// Each branch inflates a fresh layout and replaces everything in middlelayout, so only one
    	// tab's content is ever attached.
    	if(selectedTab==1)
		{
    		try
    		{
    			View child=getLayoutInflater().inflate(R.layout.infosessionschedular, null);
    			middlelayout.removeAllViews();
    			middlelayout.addView(child);
    			
    			// The view fields are re-bound on every redraw; onClick compares the clicked view
    			// with mysession and sessionfeedback, so they must point at the current child.
    			date=(TextView)child.findViewById(R.id.date);
    			month=(TextView)child.findViewById(R.id.month);
    			day=(TextView)child.findViewById(R.id.day);
    			descr=(TextView)child.findViewById(R.id.descr);
    			time=(TextView)child.findViewById(R.id.time);
    			location=(TextView)child.findViewById(R.id.location);
    			mysession=(TextView)child.findViewById(R.id.mysession);
    			sessionfeedback=(TextView)child.findViewById(R.id.sessionfeedback);
    			
    			// getDay fills the date field and getDayName fills the day field.
    			date.setText(sessionDetailData.getDay());
    			month.setText(sessionDetailData.getMonth());
    			day.setText(sessionDetailData.getDayName()+" ");
    			// With start "10:00" and end "11:00" the time reads "10:00 - 11:00".
    			time.setText(sessionDetailData.getStartTime()+" - "+sessionDetailData.getEndTime());
    			descr.setText(sessionDetailData.getDescription());
    			location.setText(sessionDetailData.getLocation());
    			sessioname.setText(sessionDetailData.getSessionName()+"    ");
    			
    			// The button offers adding when the session is not scheduled and removal when it
    			// is; onClick picks the AddSession request from the same flag.
    			if(!sessionDetailData.isScheduled()){
    				mysession.setBackground(getResources().getDrawable(R.drawable.my_session_btn));
    				mysession.setText("MY SCHEDULE");
    			}else{
    				mysession.setBackground(getResources().getDrawable(R.drawable.remove_btn));
    				mysession.setText("REMOVE");
    			}
    			
    			mysession.setOnClickListener(this);
    			sessionfeedback.setOnClickListener(this);
    			
    			speakerslist=(LinearLayout)child.findViewById(R.id.speakerslist);
    			// One speaker row is inflated per entry; an empty list leaves speakerslist with no
    			// rows.
    			for(int i=0;i<sessionSpeakers.size();i++)
    	    	{
    	    		View grandChild=getLayoutInflater().inflate(R.layout.speakerrow, null);
    	    		speakerslist.addView(grandChild);
    	    		
    	    		final SessionSpeakers sData=sessionSpeakers.get(i);
    	    		RelativeLayout rowlayout=(RelativeLayout)grandChild.findViewById(R.id.rowlayout);
    	    		TextView name_loc=(TextView)grandChild.findViewById(R.id.name);
    	    		TextView jobtitle=(TextView)grandChild.findViewById(R.id.jobtitle);
    	    		ImageView speakerimg=(ImageView)grandChild.findViewById(R.id.speakerimg);
    	    		TextView jobname=(TextView)grandChild.findViewById(R.id.jobname);
    	    		
    	    		name_loc.setText(sData.getFirstName()+" "+sData.getLastName());
    	    		jobtitle.setText(sData.getJobTitle());
    	    		jobname.setText(sData.getJobName());
    	    		
    	    		// A new ImageLoader is made for each row; the image URL is DOWNLOAD_URL
    	    		// followed by the speaker's image path.
    	    		ImageLoader imageloader=new ImageLoader(this);
    	    		String url=Constants.DOWNLOAD_URL+sData.getSpeakerImage();
    	    		imageloader.DisplayImage(url, speakerimg);
                    // The listener captures this row's final sData, so each row opens its own
                    // speaker, and the flag tells SpeakerDetail it was opened from here.
                    rowlayout.setOnClickListener(new OnClickListener()
    	    		{
						@Override
						public void onClick(View v) 
						{
							Constants.IS_FROM_SESSION_DETAIL=true;
							Intent i=new Intent(activity,SpeakerDetail.class);
	    					i.putExtra("speakerdata", sData);
	    					startActivity(i);  
	    	    		}  
                    });
    	    	}
    		}
    		catch(Exception e)
    		{
    			Log.d("System out",e.getMessage()+"");
    			e.printStackTrace();
    		}
		}
    	else if(selectedTab==2)
		{
    		try
    		{
    			View child=getLayoutInflater().inflate(R.layout.sessiondownload, null);
    			middlelayout.removeAllViews();
    			middlelayout.addView(child);
    	    	listview=(ListView)child.findViewById(R.id.listview);
    	    	// The adapter is attached only when the list has entries; otherwise the list view
    	    	// stays empty.
    	    	if(sdownList.size()>0)
    	    	{
    	    		arrayAdapter=new StandardArrayAdapter(context, R.layout.downloadrow,sdownList);
    	    		listview.setAdapter(arrayAdapter);
    	    	}
    		}
    		catch(Exception e)
    		{
    			Log.d("System out",e.getMessage()+"");
    			e.printStackTrace();
    		}
		}
    	else if(selectedTab==3)
		{
    		try
    		{
    			View child=getLayoutInflater().inflate(R.layout.sessionfeedback, null);
    			middlelayout.removeAllViews();
    			middlelayout.addView(child);
    			
    			// The form fields are re-bound each time the tab is drawn, so submitPost and
    			// resetAllFields act on the form currently shown.
    			submit=(TextView)child.findViewById(R.id.submit);
    			email=(TextView)child.findViewById(R.id.email);
    			name=(TextView)child.findViewById(R.id.name);
    			comment=(TextView)child.findViewById(R.id.comment);
    			submit.setOnClickListener(this);
    		}
    		catch(Exception e)
    		{
    			Log.d("System out",e.getMessage()+"");
    			e.printStackTrace();
    		}
		}
    }
    
    /**
     * Method to check validation of all fields
     */
    public boolean checkValidation()
    {
        // Fields are checked in the order name, comment, email, and only the first empty one gets
        // an error. With the name filled but comment and email empty, only the comment field is
        // flagged.
        boolean ret=true;

        if(TextUtils.isEmpty(strname)) 
        {
            ret=false;
            name.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            name.requestFocus();
        } 
        else if(TextUtils.isEmpty(strcomment)) 
        {
            ret=false;
            comment.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            comment.requestFocus();
        }
        else if(TextUtils.isEmpty(stremail)) 
        {
            ret=false;
            email.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
            email.requestFocus();
        }
        return ret;
    }
    
    /**
     * Method to check validation of email address
     */
    public boolean checkEmailValidation() 
    {
        boolean b=true;

        // Reads stremail, so submitPost must have copied the email field before this runs.
        Matcher m=Constants.EMAIL_ADDRESS_PATTERN.matcher(stremail);
        if(!m.matches()) 
        { 
        	email.setError(Utility.setErrorBuilder("Please enter valid email address."));
            email.requestFocus();
            b=false;
        }
        return b;
    }
    
    /**
     * Method to submit the post
     */
    public void submitPost()
    {
        // Text is read from the form first because both validation methods work on these copies,
        // not on the views.
        strname=name.getText().toString();
        strcomment=comment.getText().toString();
        stremail=email.getText().toString();
        // The email pattern is checked only after all three fields are non-empty.
        if(checkValidation())
    	{
        	if(checkEmailValidation())
        	{
        	try
    	    {
        		// JSONObject escapes quotes and backslashes in the user's text, so any input
        		// yields a valid body.
        		JSONObject jsonObject=new JSONObject();
        		jsonObject.put("SessionID", sessionID);
        		jsonObject.put("Name", strname);
        		jsonObject.put("Email", stremail);
        		jsonObject.put("Queries", strcomment);
        		String json=jsonObject.toString();
    	    	// The "feedback" tag marks this task as the feedback post.
    	    	MyAsyncTask asyncTask=new MyAsyncTask(SessionDetail.this,"feedback");
    			String url=Constants.SERVER_SESSION_URL+"SessionFeedback";
    	        asyncTask.execute(url,json,"json");
    	    }
    	    catch(Exception e)
    	    {
    	    	Log.d("System out",e.getMessage()+"");
    	    	e.printStackTrace();
    	    	// Reached only if building the JSON or starting the task throws.
    	    	Toast.makeText(context, "User has not been registered successfully  ", Toast.LENGTH_LONG).show();
    	    }
        }
    	}
    }

    /**
     * Method to reset all fields
     */
    public void resetAllFields()
	{
    	// Clears the form on screen; strname, strcomment and stremail keep their last values.
    	name.setText("");
    	comment.setText("");
    	email.setText("");
	}
    
    public void responseOfSubmitPost(String str)
	{
		// Only logs the reply.
		Log.i("System out", "Response of Submit Post : "+str);
	}
    
    public void responseOfSubmitPost1(String str)
	{
    	// Clears the form and thanks the user without inspecting the reply text.
    	resetAllFields();
		Log.i("System out", "Response of Submit Post : "+str);
		Toast.makeText(context, "Thank you for providing feedback. ", Toast.LENGTH_LONG).show();
	}
    
    public void insertDownloadLogVisit(String ID)
    {
		// When no customer id is stored, "1" is sent as UserID. DownloadID is filled from
		// sessionID; the ID parameter is not used.
		String json = "{\"Code\":\"SESSION_DOWNLOAD\",\"Platform\":\"Android\",\"DownloadID\":\"" + sessionID + "\",\"UserID\":\""+preferences.getString(Constants.LOGIN_CUSTOMER_ID,"1")+"\"}";
		
		MyAsyncTask asyncTask=new MyAsyncTask(this,"logentry");
		String url=Constants.SERVER_URL+"LogDownloadVisit";
		asyncTask.execute(url,json,"json");
    }
    
    public void responseOfDownloadLog(String str)
	{
		
	}
    /**
     * Receives the downloader's result string; null means the file was not saved.
     */
    public void getConfirmDownload(String response)
	{
		Log.i("System out", "Response Confirm Download : "+response);
		// a failed download (null response) is only reported, as on the Downloads screen
		if(response==null) {
			Toast.makeText(context, "File not found on server", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(context, "File downloaded successfully. You can find downloaded file on SDCard/Veeam/ Folder  ", Toast.LENGTH_LONG).show();
		// The download is logged on the server only after a successful save.
		insertDownloadLogVisit(sessionID);
	}

	@Override
	public void onClick(View v) 
	{
		// Resets the reference to this activity, which the navigation branches below use as the
		// intent context.
		activity=this;
        // Clicks are dispatched by comparing the clicked view with the stored fields; the first
        // matching branch handles it.
        if(v==downloadlayout)
        {

        	 
           	// Sets the downloads tab as selected and recolours the three tab headers before any
           	// data is drawn.
           	selectedTab=2;
           	downloadlayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
           	infolayout.setBackgroundColor(Color.WHITE);
           	feedlayout.setBackgroundColor(Color.WHITE);
           	download.setTextColor(getResources().getColor(R.color.white));
           	info.setTextColor(getResources().getColor(R.color.hpgray));
           	feedback.setTextColor(getResources().getColor(R.color.hpgray));
           	
            // When a download reply other than "[]" is stored for this session, it is re-parsed
            // from the cache instead of being fetched again.
            if(!prefCache.getString(sessionDetailDownload, "").equalsIgnoreCase("") && !prefCache.getString(sessionDetailDownload, "").equalsIgnoreCase("[]"))
            {
                this.responseOfGetSessionDownload(prefCache.getString(sessionDetailDownload, ""));	
            }
            else
            {
            	getSessionDownload(); 
            }
        }
        else if(v==infolayout)
        {
           // Selects the info tab and recolours the headers the same way as the downloads branch.
           selectedTab=1;
           downloadlayout.setBackgroundColor(Color.WHITE);
           infolayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
           feedlayout.setBackgroundColor(Color.WHITE);
           download.setTextColor(getResources().getColor(R.color.hpgray));
           info.setTextColor(getResources().getColor(R.color.white));
           feedback.setTextColor(getResources().getColor(R.color.hpgray));
          
            // A cached detail reply other than "" or "[]" is re-parsed directly; otherwise the
            // detail is requested again.
            if(!prefCache.getString(sessioNDetail, "").equalsIgnoreCase("") && !prefCache.getString(sessioNDetail, "").equalsIgnoreCase("[]"))
            {
	        		this.responseOfGetSessionDetail(prefCache.getString(sessioNDetail,""));  	
            }
            else
        	{
            	getSessionDetailData(); 
        	}
        }
        else if(v==feedlayout)
        {
        	openFeedbackLayout();
        }
        else if(v==submit)
        {
        	this.submitPost(); 
        }
        
        else if(v==mysession){
        	
        	// Without a stored customer id the user is sent to log in; this screen is not
        	// finished, so they come back here afterwards.
        	if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")==null || preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
        		Constants.IS_FROM_SEESION_SCHEDULER=true;
        			Intent intent=new Intent(SessionDetail.this,LoginActivity.class);
        			startActivity(intent);
        	}else{
        		
        	if(!sessionDetailData.isScheduled())
        	{
        		// The scheduled flag is flipped in onActivityResult once AddSession reports the
        		// change, so backing out leaves it as it was. Request code 100 means add and 200
        		// means remove, and onActivityResult expects exactly those codes.
        		Intent intent=new Intent(SessionDetail.this, AddSession.class);
        		intent.putExtra("sessiondata", sessionDetailData);
        		intent.putExtra("sessionid", sessionID);
        		intent.putExtra("sessionjson", sessionJSON);
        		intent.putExtra("type", "addsession");
        		startActivityForResult(intent, 100);
        	}
        	else
        	{
        		Intent intent=new Intent(SessionDetail.this, AddSession.class);
        		intent.putExtra("sessiondata", sessionDetailData);
        		intent.putExtra("sessionid", sessionID);
        		intent.putExtra("sessionjson", sessionJSON);
        		intent.putExtra("type", "removesession");
        		startActivityForResult(intent, 200);
        	}
        	}
        }
        
        else if(v==sessionfeedback){
        	openFeedbackLayout();
        }
        else if(v==llHome)
    	{
    		// This and the following navigation branches open the chosen screen and finish this
    		// one, so Back does not return here.
    		Intent intent=new Intent(activity,Dashboard.class);
        	startActivity(intent);
        	finish();
    	}
        else if(v==llMaps)
    	{
    		Intent intent=new Intent(activity,Maps.class);
        	startActivity(intent);
        	finish();
    	}
    	else if(v==llAbout){
    		Intent intent=new Intent(activity,About.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llDownloads){
    		Intent intent=new Intent(activity,Downloads.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llHPMobility){
    		Intent intent=new Intent(activity,Dashboard.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llAnnouncements){
    		Intent intent=new Intent(activity,Announcement.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llDailyAgenda){
    		Intent intent=new Intent(activity,DailyAgenda.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llLoginRegister){
    		// The row acts as logout when a customer id is stored, and as login otherwise.
    		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
    		{
    		
    			Toast.makeText(activity, "User has been logged out successfully  ",Toast.LENGTH_SHORT).show();
    			SharedPreferences.Editor editor=preferences.edit();
    			// clear() removes every key in the APP_TAG preferences, not only the customer id;
    			// the CACHE file is untouched.
    			editor.clear();
    			editor.commit();
    		
    			tvLoginRegister.setText("Login/Register Me");
    		
    			// The drawer is closed so the user sees the label change and stays on this screen.
    			mDrawerLayout.closeDrawers();
    		}
    		else
    		{
    			Intent intent=new Intent(activity,LoginActivity.class);
    			startActivity(intent);
    			finish();
    		}
    		
    	}
    	
    	else if(v==llSpeakers){
    		Intent intent=new Intent(activity,Speakers.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llSponsors){
    		Intent intent=new Intent(activity,Sponsor.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llEventHighlights){
    		Intent intent=new Intent(activity,EventHighlights.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llQRScanner){
    		Intent intent=new Intent(activity,HPQRScanner.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llTwiiter){
    		
    		Intent intent=new Intent(activity,WebViewFragment.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llAbout){
    		Intent intent=new Intent(activity,About.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llMySchedule){
    		// My schedule needs a login; without one the flag marks where the login was requested
    		// from before this screen finishes.
    		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
        	Intent intent=new Intent(activity,MySessionSchedular.class);
        	startActivity(intent);
        	finish();
    		}
    		else
    		{
    			Constants.IS_FROM_MYSCHEDULE=true;
        	Intent intent=new Intent(activity,LoginActivity.class);
        	startActivity(intent);  
        	
        	finish();
    		}
           	
    	}
    	else if(v==llSessionScheduler){
    		Intent intent=new Intent(activity,SessionSchedular.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llAttend){
    		Intent intent=new Intent(activity,AttendEvent.class);
    		startActivity(intent);
    		finish();
    	}
    	else if(v==llTwiiter){
    		Intent intent=new Intent(activity,WebViewFragment.class);
    		startActivity(intent);
    		finish();
    	}
    	
    	
	}
	public void openFeedbackLayout()
	{
		// selectedTab is set before setUI so it builds the feedback form; the header colours
		// mirror the other two tabs.
		selectedTab=3;
    	downloadlayout.setBackgroundColor(Color.WHITE);
    	infolayout.setBackgroundColor(Color.WHITE);
    	feedlayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
    	download.setTextColor(getResources().getColor(R.color.hpgray));
    	info.setTextColor(getResources().getColor(R.color.hpgray));
    	feedback.setTextColor(getResources().getColor(R.color.white));
    	setUI();
	}
	public void removeEventWebService(String SrcId)
	{
    	// Builds the remove request; without a stored customer id, "1" is sent as UserID.
    	String json="{\"SessionID\":\""+SrcId+"\",\"UserID\":\""+preferences.getString(Constants.LOGIN_CUSTOMER_ID,"1")+"\"}";
		// The "removevent" tag marks this task as the schedule-removal request.
		MyAsyncTask mat=new MyAsyncTask(this,"removevent");
		String url=Constants.SERVER_SESSION_URL+"RemoveFromMySchedule";
        mat.execute(url,json,"json");
        
	}
	/**
	 * Switches the button to its remove state and reports success without inspecting the reply.
	 */
	public void responseOfAddEvent(String str)
	{
		mysession.setBackground(getResources().getDrawable(R.drawable.remove_btn));
		mysession.setText("REMOVE");
		Toast.makeText(this, "Session has been added successfully  ", Toast.LENGTH_LONG).show();
		
	}
	/**
	 * Switches the button back to its add state and reports success without inspecting the reply.
	 */
	public void responseOfRemoveEvent(String str)
	{
		mysession.setBackground(getResources().getDrawable(R.drawable.my_session_btn));
		mysession.setText(" MY SCHEDULE");
		Toast.makeText(this, "Session has been removed successfully  ", Toast.LENGTH_LONG).show();
	}
	public void deleteEvent()
	{
		ContentResolver cr = getContentResolver();
		   // Deletes calendar-provider events in calendar "1" whose description equals the session
		   // name and whose location equals the session location; writing to this provider needs
		   // the calendar write permission.
		   cr.delete(Uri.parse("content://com.android.calendar/events"),
		           "calendar_id=? and description=? and eventLocation=? ",  new String[] {"1",sessionDetailData.getSessionName(),sessionDetailData.getLocation() });
	}
    
	public void ResetTextColor()
	{
		// Every drawer label is set to gray and normal weight except the session scheduler label,
		// which gets hpcolor and bold to mark the section this screen belongs to.
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
    	tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
    	tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpcolor));
    	tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
    	tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
    	tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
    	tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
    	tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
    	tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
    	tvEventHighlights.setTextColor(getResources().getColor(R.color.hpgray));
    	tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray)); 
    	tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
    	tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));
		tvHPMobility.setTypeface(null, Typeface.NORMAL);
		tvAbout.setTypeface(null, Typeface.NORMAL);
		tvMySchedule.setTypeface(null, Typeface.NORMAL);
		tvSessionScheduler.setTypeface(null, Typeface.BOLD);
		tvDailyAgenda.setTypeface(null, Typeface.NORMAL);
		tvMaps.setTypeface(null, Typeface.NORMAL);
		tvSpeakers.setTypeface(null, Typeface.NORMAL);
		tvAnnouncements.setTypeface(null, Typeface.NORMAL);
		tvDownloads.setTypeface(null, Typeface.NORMAL);
		tvSponsors.setTypeface(null, Typeface.NORMAL);
		tvEventHighlights.setTypeface(null, Typeface.NORMAL);
		tvTwitter.setTypeface(null, Typeface.NORMAL);
		tvQrScanner.setTypeface(null, Typeface.NORMAL);
		tvAttendevent.setTypeface(null, Typeface.NORMAL);

		
// Same login-state label rule as in onCreate, so rebuilding the drawer keeps the login row
// correct.
if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
  tvLoginRegister.setText("Logout");
}else{
	tvLoginRegister.setText("Login/Register Me");
}
		
	}
	public void setTitle(CharSequence title) {
	    // Keeps the title in mTitle and shows it in the action bar.
	    mTitle = title;
	    getActionBar().setTitle(mTitle);
	}
	 @Override
	    protected void onPostCreate(Bundle savedInstanceState) {
	        super.onPostCreate(savedInstanceState);
	        // Sync the toggle state after onRestoreInstanceState has occurred.
	        mDrawerToggle.syncState();
	    }
	 
	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        // Pass any configuration change to the drawer toggle
	        mDrawerToggle.onConfigurationChanged(newConfig);
	    }
	    
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        // Inflate the menu; this adds items to the action bar if it is present.
	    	 getMenuInflater().inflate(R.menu.main, menu);
	        
	        return true;
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	// Handle action buttons
	    	switch(item.getItemId()) {
	        case R.id.action_back:
	        	// The back action finishes the activity, and the item is still passed to the
	        	// drawer toggle, whose result is returned.
	        	finish();
	            break;
	        default:
	            break;
	        }
	    	 return mDrawerToggle.onOptionsItemSelected(item);	    	
	    }
	    public void setMainLayoutData()
	    {
	    	 // Both titles start as the activity title; the toggle's open and close callbacks only
	    	 // refresh the options menu.
	    	 mTitle = mDrawerTitle = getTitle();
		     mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout); 
		     // The toggle uses menu_icon as its drawer indicator and the two string resources for
		     // accessibility text.
		     mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu_icon, R.string.drawer_open,R.string.drawer_close) {

		            /** Called when a drawer has settled in a completely closed state. */
		            public void onDrawerClosed(View view) {
		                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
		            }
		 
		            /** Called when a drawer has settled in a completely open state. */
		            public void onDrawerOpened(View drawerView) {
		                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
		            }
		        };
		        
		        // Set the drawer toggle as the DrawerListener
		        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		        mDrawerLayout.setDrawerListener(mDrawerToggle);
		        
		        // The home-as-up button is enabled only above API level 10, i.e. from API 11
		        // onwards.
		        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){

					getActionBar().setDisplayHomeAsUpEnabled(true);
					getActionBar().setHomeButtonEnabled(true);
				}
				getActionBar().setIcon(R.drawable.hp_logo);
			    getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
			    
			    // The layout ids do not match the field names (for example ll_storelocator is the
			    // session scheduler row); these bindings decide which onClick branch each drawer
			    // row reaches.
			    llHome=(LinearLayout) findViewById(R.id.ll_home);
				llHPMobility=(LinearLayout) findViewById(R.id.ll_hpmobility);
				llMySchedule=(LinearLayout) findViewById(R.id.ll_myschedule);
				llSessionScheduler=(LinearLayout) findViewById(R.id.ll_storelocator);
				llDailyAgenda=(LinearLayout) findViewById(R.id.ll_mycart);
				llMaps=(LinearLayout) findViewById(R.id.ll_myorders);
				llSpeakers=(LinearLayout) findViewById(R.id.ll_myaccount);
				llAnnouncements=(LinearLayout) findViewById(R.id.ll_wishlist);
				llDownloads=(LinearLayout) findViewById(R.id.ll_news);
				llSponsors=(LinearLayout) findViewById(R.id.ll_more);
				llEventHighlights=(LinearLayout) findViewById(R.id.ll_eventhighlights);
				llQRScanner=(LinearLayout) findViewById(R.id.ll_qrscanner);
				llTwiiter=(LinearLayout) findViewById(R.id.ll_twitter);
				llLinked=(LinearLayout) findViewById(R.id.ll_linkedin);
				llAbout=(LinearLayout) findViewById(R.id.ll_about);
				llLoginRegister=(LinearLayout) findViewById(R.id.ll_logout);
				llAttend=(LinearLayout) findViewById(R.id.ll_attendevent);

				
				tvHPMobility=(TextView) findViewById(R.id.tv_hpmobility);
				tvAbout=(TextView) findViewById(R.id.tv_about);
				tvMySchedule=(TextView) findViewById(R.id.tv_myschedule);
				tvSessionScheduler=(TextView) findViewById(R.id.tv_storelocator);
				tvDailyAgenda=(TextView) findViewById(R.id.tv_mycart);
				tvMaps=(TextView) findViewById(R.id.tv_myorders);
				tvSpeakers=(TextView) findViewById(R.id.tv_myaccount);
				tvAnnouncements=(TextView) findViewById(R.id.tv_wishlist);
				tvDownloads=(TextView) findViewById(R.id.tv_news);
				tvSponsors=(TextView) findViewById(R.id.tv_more);
				tvEventHighlights=(TextView) findViewById(R.id.tv_eventhighlights);
				tvQrScanner=(TextView) findViewById(R.id.tv_qrscanner);
				tvTwitter=(TextView) findViewById(R.id.tv_twitter);
				tvAttendevent =(TextView) findViewById(R.id.tv_attendevent);

				tvLoginRegister=(TextView) findViewById(R.id.tv_logout);
				tvLinkedin=(TextView) findViewById(R.id.tv_linkedin);
				
				
				// Home and mobility rows get the listener here and the remaining rows after the
				// dynamic menu is built, all before ResetTextColor runs.
				llHome.setOnClickListener(this);
				llHPMobility.setOnClickListener(this);
				
				// Old rows are removed so that calling this method again does not duplicate the
				// menu.
				if(slideMenu.getChildCount()>0){
					slideMenu.removeAllViews();
				}
				dashmenu.clear();
				db.open();
				// The menu comes from the local database; the list fetched here replaces the
				// cleared one.
				dashmenu=db.getMenu();
				db.close();
				// Row, icon and label arrays are sized to the menu, so index ii addresses one
				// entry in each.
				main=new LinearLayout[dashmenu.size()];
				optionImage=new ImageView[dashmenu.size()];
				optionName=new MyTextView[dashmenu.size()];
				for(ii=0;ii<dashmenu.size();ii++) 
		        {
					main[ii]=new LinearLayout(this);
					optionImage[ii]=new ImageView(this);
					optionName[ii]=new MyTextView(this);
					// The row and its label both get the index as id, which the click listener
					// below uses to find the label; for the third row that id is 2.
					main[ii].setId(ii);
					main[ii].setOrientation(LinearLayout.HORIZONTAL);
					main[ii].setGravity(Gravity.CENTER_VERTICAL);
					optionImage[ii].setPadding(5, 5, 5, 5);
					// Zero width with weight 1 makes the label take all horizontal space left
					// after the icon.
					LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT,1.0f);
					optionName[ii].setLayoutParams(params);
					optionName[ii].setGravity(Gravity.CENTER_VERTICAL);
					optionName[ii].setPadding(5, 0, 0, 0);
					optionName[ii].setId(ii);
					optionName[ii].setTextColor(getResources().getColor(R.color.hpgray));
					optionName[ii].setTextSize(12);
					
					Log.d("System out","In loop"+dashmenu.get(ii).get("ModuleCode"));
			
						// The icon is chosen by module code, ignoring case; an unknown code leaves
						// the row with no icon but still shows its name.
						if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE"))
					{
					optionImage[ii].setImageResource(R.drawable.schedule);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SESSION"))
					{
						optionImage[ii].setImageResource(R.drawable.speakers_details_session_unselected);
						// The session module's label is coloured hpcolor to mark the current
						// section.
						optionName[ii].setTextColor(getResources().getColor(R.color.hpcolor));

					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("AGENDA"))
					{
						optionImage[ii].setImageResource(R.drawable.daily_agenda);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("MAPS"))
					{
						optionImage[ii].setImageResource(R.drawable.maps);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPEAKERS"))
					{
						optionImage[ii].setImageResource(R.drawable.speakers_details_bio_unselected);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT"))
					{
						optionImage[ii].setImageResource(R.drawable.attend_the_event);
					}
					
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS"))
					{
						optionImage[ii].setImageResource(R.drawable.announcement);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("DOWNLOADS"))
					{
						optionImage[ii].setImageResource(R.drawable.download);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("SPONSORS"))
					{
						optionImage[ii].setImageResource(R.drawable.sponsors);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("UPDATES"))
					{
						optionImage[ii].setImageResource(R.drawable.event);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("TWITTER"))
					{
						optionImage[ii].setImageResource(R.drawable.twitter);
					}
					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("ABOUT"))
					{
						optionImage[ii].setImageResource(R.drawable.about_unselected);
					}
				

					else if(dashmenu.get(ii).get("ModuleCode").equalsIgnoreCase("QRCODE"))
					{
						optionImage[ii].setImageResource(R.drawable.qr_scanner);
					}
					

					// The shown name is what the click listener matches, so the database names
					// must equal the string resources used there.
					optionName[ii].setText(dashmenu.get(ii).get("ModuleName"));

					main[ii].setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							

							// The row is resolved by comparing its label text with string
							// resources, ignoring case; a name that matches none of them does
							// nothing on click.
							if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule))){

								



		    			    	// My schedule needs a login, the same rule as the llMySchedule
		    			    	// branch in onClick.
		    			    	if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
		    			        	Intent intent=new Intent(SessionDetail.this,MySessionSchedular.class);
		    			        	startActivity(intent);
		    			        	finish();
		    			    		}
		    			    		else
		    			    		{
		    			    			Constants.IS_FROM_MYSCHEDULE=true;
		    			        	Intent intent=new Intent(SessionDetail.this,LoginActivity.class);
		    			        	startActivity(intent);  
		    			        	
		    			        	finish();
		    			    		}

							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule))){

								Intent intent=new Intent(SessionDetail.this,SessionSchedular.class);
		    					startActivity(intent);
		    					finish();
							
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda))){

								Intent intent=new Intent(SessionDetail.this,DailyAgenda.class);
		    					startActivity(intent);

		    					finish();
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps))){

								Intent intent=new Intent(SessionDetail.this,Maps.class);
		    					startActivity(intent);

		    					finish();
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers))){

								Intent intent=new Intent(SessionDetail.this,Speakers.class);
		    					startActivity(intent);
		    					finish();
		    			    
								
							}
							
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent))){

								Intent intent=new Intent(SessionDetail.this,AttendEvent.class);
		    					startActivity(intent);
		    					finish();
		    			    
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements))){

								Intent intent=new Intent(SessionDetail.this,Announcement.class);
		    					startActivity(intent);
		    					finish();
		    			    
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads))){

								Intent intent=new Intent(SessionDetail.this,Downloads.class);
		    					startActivity(intent);

		    					finish();
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors))){

								Intent intent=new Intent(SessionDetail.this,Sponsor.class);
		    					startActivity(intent);

		    					finish();
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights))){

								Intent intent=new Intent(SessionDetail.this,EventHighlights.class);
		    					startActivity(intent);
		    					finish();
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter))){

								Intent intent=new Intent(SessionDetail.this,WebViewFragment.class);
		    					startActivity(intent);
		    					finish();
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about))){

								Intent intent=new Intent(SessionDetail.this,About.class);
		    					startActivity(intent);
		    					finish();
		    			    
								
							}
							else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner))){

								// Unlike the other menu entries, the scanner opens without
								// finishing this screen, so Back returns here.
								Intent intent=new Intent(SessionDetail.this,HPQRScanner.class);
		    					startActivity(intent);
								
								
							}
							
							
						}
					});
					main[ii].addView(optionImage[ii]);
					main[ii].addView(optionName[ii]);
					// Each row is followed by a one-pixel light gray divider spanning the drawer
					// width.
					slideMenu.addView(main[ii]);
					View v=new View(this);
					v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1, 0f));
					v.setBackgroundColor(Color.LTGRAY);
					slideMenu.addView(v);
		        }
				
				llMySchedule.setOnClickListener(this);
				llSessionScheduler.setOnClickListener(this);
				llDailyAgenda.setOnClickListener(this);
				llMaps.setOnClickListener(this);
				llSpeakers.setOnClickListener(this);
				llAnnouncements.setOnClickListener(this);
				llDownloads.setOnClickListener(this);
				llSponsors.setOnClickListener(this);
				llEventHighlights.setOnClickListener(this);
				llLoginRegister.setOnClickListener(this);
				llQRScanner.setOnClickListener(this);
				llAttend.setOnClickListener(this);
				llAbout.setOnClickListener(this);
				llTwiiter.setOnClickListener(this);
				llLinked.setOnClickListener(this);
				// Colours are reset last, after every label view has been found.
				ResetTextColor();
			
	    }
	     
	 @Override
	    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
	        String result;
	        // Request code 100 comes from the add path and 200 from the remove path in onClick;
	        // other codes and non-OK results change nothing.
	        switch(requestCode) {
	            case 100:
	                if(resultCode == RESULT_OK) {
	                   // A RESULT_OK reply must carry a "type" extra; "added" or "removed" updates
	                   // both the stored flag and the button.
	                   result = data.getExtras().getString("type");
	                    Log.d("FIRST", "result:" + result);
	                    if(result.equalsIgnoreCase("added")){
	                    	sessionDetailData.setScheduled(true);
	                    	mysession.setBackground(getResources().getDrawable(R.drawable.remove_btn));
	                		mysession.setText("REMOVE");
	                    }
	                        
	                }
	                break;

	            case 200:
	                if(resultCode == RESULT_OK) {
	                   result = data.getExtras().getString("type");
	                    Log.d("FIRST", "result:" + result);
	                    if(result.equalsIgnoreCase("removed")){
	                    	sessionDetailData.setScheduled(false);
	                    	mysession.setBackground(getResources().getDrawable(R.drawable.my_session_btn));
	                    	mysession.setText(" MY SCHEDULE");}
	                }
	                break;
	        }

	    }
	   
    @Override
    protected void onStop()
    {
        super.onStop();
        Utility.executeLogcat();
    }    
	
	/**
	 * Adapter for the downloads tab, keeping its own reference to the list it was built with.
	 */
	private class StandardArrayAdapter extends ArrayAdapter<SessionDownload>
	{
		private final ArrayList<SessionDownload>items;
		public StandardArrayAdapter(Context context, int textViewResourceId, ArrayList<SessionDownload> items) 
		{
		    super(context, textViewResourceId, items);
		    this.items=items;
		}
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
		    View view=convertView;
		    // A recycled row is reused and only a new row is inflated, using the activity's
		    // context.
		    if(view==null)
		    {
		    	LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		        view=inflater.inflate(R.layout.downloadrow, null);
		    }
		    RelativeLayout rowlayout=(RelativeLayout)view.findViewById(R.id.rowlayout);
		    TextView name_loc=(TextView)view.findViewById(R.id.name);
		    // Each row shows only the download's name.
		    name_loc.setText(items.get(position).getName());
		    
		    // A new listener is set on every getView call, capturing this position, so a recycled
		    // row always opens the item it now shows.
		    rowlayout.setOnClickListener(new OnClickListener()
		    {
				@Override
				public void onClick(View v) 
				{
					// Downloads need a login; otherwise the user only gets a toast.
					if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
						

					Log.i("System out", "URL :"+items.get(position).getURL());
					
					final String[] fNames = items.get(position).getURL().split("/");
	    			// The file name is the third '/'-separated part of the item's URL: for
	    			// "docs/s1/agenda.pdf" the parts are "docs", "s1" and "agenda.pdf", so
	    			// fileName becomes "agenda.pdf".
	    			fileName = fNames[2];
		    		
		    		Log.i("System out", "download URL :"+Constants.DOC_DOWNLOAD_URL1+items.get(position).getURL());
		    		
		    		NewDownloadTask asyncTask_api=new NewDownloadTask(SessionDetail.this);
		    		// fileName is set before the task starts because doInBackground reads it; the
		    		// download URL is DOC_DOWNLOAD_URL1 followed by the item's URL.
		    		asyncTask_api.execute(Constants.DOC_DOWNLOAD_URL1+items.get(position).getURL());

		    		}
		    		else
		    		{
		    			Toast.makeText(SessionDetail.this, "User need to login first."
			    				,Toast.LENGTH_LONG).show();
		    		}

                }
            });
			return view;
		}
	}
	/**
	 * Downloads one file in the background, showing a modal spinner meanwhile and reporting
	 * through getConfirmDownload.
	 */
	public class NewDownloadTask extends AsyncTask<String, Void, Boolean>
	{
		SessionDetail activity;
		String action,response;
		public NewDownloadTask(SessionDetail activity) 
		{
			this.activity=activity;
		}
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			// Garbage collection is requested before the download and again after it.
			System.gc();
			Runtime.getRuntime().gc();
			// The spinner lives in a translucent, title-less dialog that is 40 by 40 pixels and
			// centred; it is stored in the activity's dialog field so onPostExecute can dismiss
			// it.
			dialog=new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar);
	        progressBar=new ProgressBar(activity);
	        progressBar.setBackgroundResource(R.drawable.progress_background);
	        dialog.addContentView(progressBar,new LayoutParams(40,40));
	        Window window=dialog.getWindow();
	        window.setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	        window.setGravity(Gravity.CENTER);
	        dialog.show();
		}
		@Override
		protected Boolean doInBackground(String  ... params) 
		{
			// A positive value lowers this worker thread's priority below the default of 0.
			Process.setThreadPriority(9);

			// Uses the activity's context and the fileName chosen by the row click; a null result
			// means the file was not saved.
			response=MyHttpConnection.downloadZipReceivables(context,params[0],fileName);
			
			Log.i("System out", "Response of download : "+response);
			// The Boolean only mirrors whether response is non-null; onPostExecute passes response
			// itself on.
			return (response!=null) ? true : false;
		}
		@Override
		protected void onPostExecute(Boolean result)
		{
			super.onPostExecute(result);
			// Runs on the UI thread, so the dialog is dismissed and the toast shown there.
			dialog.dismiss();
			System.gc();
			Runtime.getRuntime().gc();
			
			// getConfirmDownload treats null as failure and otherwise reports success and logs the
			// download.
			getConfirmDownload(response);
		}
	}
}
