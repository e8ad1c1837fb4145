/*
 * Hosts the app's navigation drawer and swaps the screen shown beside it. Each menu row wired in
 * onCreate sends its click to onClick, which resets the labels and calls SelectItem with a numeric
 * code. SelectItem highlights the matching label, picks a back-stack name and a fragment class
 * name, and then either replaces content_frame with that fragment or starts another activity and
 * finishes this one. On a fresh start the first code comes from static Constants flags, then a
 * "selectitem" intent extra, else 0. Login state is the LOGIN_CUSTOMER_ID string in the APP_TAG
 * preferences, and logging out clears that whole file.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

/**
 * Acts as the click listener for all seventeen menu rows; onClick tells them apart by comparing
 * the clicked view reference against these fields, so each field must hold the exact view
 * registered in onCreate.
 */
public class MainActivity extends Activity implements View.OnClickListener{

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
	LinearLayout llTwiiter;
	LinearLayout llLinked;
	LinearLayout llLoginRegister;
	LinearLayout llAttend;
	/**
	 * Holds login state: an empty or missing LOGIN_CUSTOMER_ID means logged out, any other value
	 * means logged in.
	 */
	SharedPreferences	preferences;
	SharedPreferences	preferencesCache;
	LinearLayout llAbout;
	TextView tvHPMobility;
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
	TextView tvLinkedin;
	TextView tvTwitter;
	TextView tvLoginRegister;
	TextView tvAttendevent;
	TextView tvAbout;
	/**
	 * The drawer pane looked up as R.id.ll_main; SelectItem passes it to closeDrawer, so it must
	 * be the child that DrawerLayout treats as the drawer.
	 */
	RelativeLayout   footerLinearLayout;
	
	/**
	 * Used as the back-stack entry name; an empty value keeps the transaction off the back stack.
	 */
	private String fragName;
	/**
	 * Fully qualified class name handed to Fragment.instantiate, so it must name a Fragment
	 * subclass.
	 */
	private String fragClass;
	
	private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    
    /**
     * Parsed from the "selectitem" extra and left at 0 when the extra is absent; SelectItem tests
     * this field, not its argument, when deciding whether to start an activity.
     */
    private int selectedItem=0;
    private String strItem=null;
    /**
     * A value of -1 means no selection; onCreate uses it only when no flag and no extra applies.
     */
    public int selectionFromChild=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    Bundle bundle=getIntent().getExtras();
    if(bundle!=null)
    {
    	strItem = bundle.getString("selectitem");
    
    	if(strItem!=null)
    		selectedItem = Integer.parseInt(strItem);
    }
  
    // Both preference files are readable only by this app.
    preferences=getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
    preferencesCache= getSharedPreferences(Constants.CACHE, MODE_PRIVATE);

    mTitle = mDrawerTitle = getTitle();
    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
    // The toggle draws menu_icon as the drawer indicator, and the two string resources describe
    // the open and closed states for accessibility.
    mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout, R.drawable.menu_icon,R.string.drawer_open,R.string.drawer_close) {
            public void onDrawerClosed(View view) {
                    // The title is cleared on both open and close, and invalidateOptionsMenu makes
                    // the action bar rebuild its menu for the new drawer state.
                    getActionBar().setTitle("");
                    invalidateOptionsMenu();
            }
            public void onDrawerOpened(View drawerView) {
                     getActionBar().setTitle("");
                    invalidateOptionsMenu();
            }
    };
    mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,GravityCompat.START);
    // Registering the toggle as the drawer listener is what runs the two callbacks above and
    // animates the indicator.
    mDrawerLayout.setDrawerListener(mDrawerToggle);        
    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
    {
    // Lets a tap on the app icon reach onOptionsItemSelected, which hands it to the toggle to open
    // or close the drawer.
    getActionBar().setDisplayHomeAsUpEnabled(true);
    getActionBar().setHomeButtonEnabled(true);
    }
    getActionBar().setIcon(R.drawable.hp_logo);
    getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
    
    footerLinearLayout = (RelativeLayout) findViewById(R.id.ll_main);
    
	// The view ids do not match the field names (ll_storelocator feeds llSessionScheduler,
	// ll_mycart feeds llDailyAgenda, and so on); the fields decide behaviour and the ids only tie
	// them to the layout.
	llHome			=(LinearLayout)findViewById(R.id.ll_home);
	llHPMobility	=(LinearLayout)findViewById(R.id.ll_hpmobility);
	llMySchedule	=(LinearLayout)findViewById(R.id.ll_myschedule);
	llSessionScheduler	=(LinearLayout)findViewById(R.id.ll_storelocator);
	llDailyAgenda	=(LinearLayout)findViewById(R.id.ll_mycart);
	llMaps			=(LinearLayout)findViewById(R.id.ll_myorders);
	llSpeakers		=(LinearLayout)findViewById(R.id.ll_myaccount);
	llAnnouncements	=(LinearLayout)findViewById(R.id.ll_wishlist);
	llDownloads		=(LinearLayout)findViewById(R.id.ll_news);
	llSponsors		=(LinearLayout)findViewById(R.id.ll_more);
	llEventHighlights	=(LinearLayout)findViewById(R.id.ll_eventhighlights);
	llQRScanner		=(LinearLayout)findViewById(R.id.ll_qrscanner);
	llTwiiter		=(LinearLayout)findViewById(R.id.ll_twitter);
	llLinked		=(LinearLayout)findViewById(R.id.ll_linkedin);
	llAbout		=(LinearLayout)findViewById(R.id.ll_about);
	llLoginRegister		=(LinearLayout)findViewById(R.id.ll_logout);
	llAttend		=(LinearLayout)findViewById(R.id.ll_attendevent);


	tvHPMobility	=(TextView)findViewById(R.id.tv_hpmobility);
	tvAbout	=(TextView)findViewById(R.id.tv_about);


	tvMySchedule	=(TextView)findViewById(R.id.tv_myschedule);
	tvSessionScheduler	=(TextView)findViewById(R.id.tv_storelocator);
	tvDailyAgenda	=(TextView)findViewById(R.id.tv_mycart);
	tvMaps			=(TextView)findViewById(R.id.tv_myorders);
	tvSpeakers		=(TextView)findViewById(R.id.tv_myaccount);
	tvAnnouncements	=(TextView)findViewById(R.id.tv_wishlist);
	tvDownloads		=(TextView)findViewById(R.id.tv_news);
	tvSponsors		=(TextView)findViewById(R.id.tv_more);
	tvEventHighlights	=(TextView)findViewById(R.id.tv_eventhighlights);
	tvQrScanner		=(TextView)findViewById(R.id.tv_qrscanner);
	tvTwitter		=(TextView)findViewById(R.id.tv_twitter);
	tvAttendevent		=(TextView)findViewById(R.id.tv_attendevent);
	tvLoginRegister		=(TextView)findViewById(R.id.tv_logout);
	
	tvLinkedin		=(TextView)findViewById(R.id.tv_linkedin);
		
	llHome.setOnClickListener(this);
	llHPMobility.setOnClickListener(this);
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

    // Starts from the neutral state so only the label SelectItem sets is highlighted, and sets the
    // login row text.
    ResetTextColor();
    // Runs only on a fresh start; on recreation the FragmentManager restores content_frame itself,
    // and selecting here would stack a second transaction.
    if(savedInstanceState == null) {
		 // The flags are checked in a fixed order, campaigns, home screen, register, then about,
		 // and each is cleared before use, so a flag triggers its screen once and is not replayed
		 // when the activity is created again.
		 if( Constants.IS_CAMPAIGNS){
			Constants.IS_CAMPAIGNS =false;
		    SelectItem(99);
		 } else if( Constants.IS_FROM_HOMESCREEN){
			 Constants.IS_FROM_HOMESCREEN =false;
				SelectItem(106);
		 }else if(Constants.IS_REGISTER){
			 Constants.IS_REGISTER = false;
			 SelectItem(100);
		 }else if(Constants.IS_ABOUT){
			 Constants.IS_ABOUT = false;
			 SelectItem(101);
		 }else {
			 // For example, an extra of "5" gives SelectItem(5), the announcements fragment, while
			 // no extra and no flag falls through to SelectItem(0).
			 if(strItem!=null)
				 SelectItem(selectedItem);
			 else if(selectionFromChild!=-1)
				 SelectItem(selectionFromChild);
			 else
				 SelectItem(0);
		 }	    	
    }   
}
	
/*******************************
 *  
 *   Function to reset the text color for menu items.
 *  
 ********************************/

public void   ResetTextColor()
{
	// Sets fourteen labels back to gray and normal weight; each call also reads the same colour
	// resource again.
	tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
	tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
	tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
	tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
	tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
	tvMaps		.setTextColor(getResources().getColor(R.color.hpgray));
	tvSpeakers	.setTextColor(getResources().getColor(R.color.hpgray));
	tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
	tvDownloads	.setTextColor(getResources().getColor(R.color.hpgray));
	tvSponsors	.setTextColor(getResources().getColor(R.color.hpgray));
	tvEventHighlights.setTextColor(getResources().getColor(R.color.hpgray));
	tvQrScanner		.setTextColor(getResources().getColor(R.color.hpgray));
	tvTwitter		.setTextColor(getResources().getColor(R.color.hpgray));
	tvAttendevent		.setTextColor(getResources().getColor(R.color.hpgray));
	
	tvHPMobility.setTypeface(null, Typeface.NORMAL);
	tvAbout.setTypeface(null, Typeface.NORMAL);
	tvMySchedule.setTypeface(null, Typeface.NORMAL);
	tvSessionScheduler.setTypeface(null, Typeface.NORMAL);
	tvDailyAgenda.setTypeface(null, Typeface.NORMAL);
	tvMaps		.setTypeface(null, Typeface.NORMAL);
	tvSpeakers	.setTypeface(null, Typeface.NORMAL);
	tvAnnouncements.setTypeface(null, Typeface.NORMAL);
	tvDownloads	.setTypeface(null, Typeface.NORMAL);
	tvSponsors	.setTypeface(null, Typeface.NORMAL);
	tvEventHighlights.setTypeface(null, Typeface.NORMAL);
	tvTwitter		.setTypeface(null, Typeface.NORMAL);
	tvQrScanner		.setTypeface(null, Typeface.NORMAL);
	tvAttendevent		.setTypeface(null, Typeface.NORMAL);
	
	// A missing key yields the default "", so the row reads "Login/Register Me"; any non-empty
	// stored id shows "Logout".
	if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
		tvLoginRegister.setText("Logout");
	else
		tvLoginRegister.setText("Login/Register Me");
	
	
}

/**
 * Turns a code into a highlighted label, a back-stack name and a fragment class, then commits a
 * replace of content_frame or starts an activity. Codes below 16 come from drawer rows, and 99 to
 * 106 come from the onCreate flags, the login row and the web links. Callers reset the labels
 * first, because this method only sets the chosen one.
 */
public void SelectItem(int possition) {
	Log.i("System out", "From Main Activity User ID:"+preferences.getString(Constants.LOGIN_CUSTOMER_ID, ""));


    // Only the 105 path attaches these arguments to the fragment.
    Bundle args = new Bundle();
    switch (possition) {
    case 0:
    		tvHPMobility.setTextColor(getResources().getColor(R.color.hpcolor));
    		tvHPMobility.setTypeface(null, Typeface.BOLD);
          fragName=getString(R.string.home);
        	 fragClass = "com.garrelix.hpevent.Dashboard";
        break;
    case 1:
    		tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpcolor));
    		tvSessionScheduler.setTypeface(null, Typeface.BOLD);
          fragName=getString(R.string.sessionschedule);
         	 fragClass = "com.garrelix.hpevent.SessionSchedular";
        break;
    case 2:
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpcolor));
		tvDailyAgenda.setTypeface(null, Typeface.BOLD);
    	fragName=getString(R.string.dailyagenda);
	 	 fragClass = "com.garrelix.hpevent.DailyAgenda";
	  break;
    case 3:
		tvMaps.setTextColor(getResources().getColor(R.color.hpcolor));
		tvMaps.setTypeface(null, Typeface.BOLD);

    	fragName=getString(R.string.maps);
	 	 fragClass = "com.garrelix.hpevent.Maps";
	  break;
    case 4:
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpcolor));
		tvSpeakers.setTypeface(null, Typeface.BOLD);
    	fragName=getString(R.string.speakers);
	 	 fragClass = "com.garrelix.hpevent.Speakers";
	  break;
    case 5:
		tvAnnouncements.setTextColor(getResources().getColor(R.color.hpcolor));
		tvAnnouncements.setTypeface(null, Typeface.BOLD);
    	fragName=getString(R.string.announcements);
	 	 fragClass = "com.garrelix.hpevent.Announcement";
	  break;
    case 6:
		tvDownloads.setTextColor(getResources().getColor(R.color.hpcolor));
		tvDownloads.setTypeface(null, Typeface.BOLD);
    	fragName=getString(R.string.downloads);
	 	 fragClass = "com.garrelix.hpevent.Downloads";
	  break;
    case 7:
		
    	tvSponsors.setTextColor(getResources().getColor(R.color.hpcolor));
		tvSponsors.setTypeface(null, Typeface.BOLD);
    	fragName=getString(R.string.sponsors);
	 	 fragClass = "com.garrelix.hpevent.Sponsor";
	    break;
    // Login-gated: with a stored customer id it shows AttendEvent highlighted; otherwise it sets
    // the static IS_FROM_ATTEND_EVENT flag and shows LoginActivity with no label highlighted.
    case 9:
    	if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
    	{
    		tvAttendevent.setTextColor(getResources().getColor(R.color.hpcolor));
    		tvAttendevent.setTypeface(null, Typeface.BOLD);
    		fragName=getString(R.string.attendevent);
    		fragClass = "com.garrelix.hpevent.AttendEvent";
    	}
    	else
    	{
    	Constants.IS_FROM_ATTEND_EVENT=true;
    	fragName=getString(R.string.loginregister);
    	 fragClass = "com.garrelix.hpevent.LoginActivity";
    	}
	    break;
    case 10:
		tvEventHighlights.setTextColor(getResources().getColor(R.color.hpcolor));
		tvEventHighlights.setTypeface(null, Typeface.BOLD);
    	fragName=getString(R.string.eventhighlights);
	 	 fragClass = "com.garrelix.hpevent.EventHighlights";
	  break;
    case 11:
		tvQrScanner.setTextColor(getResources().getColor(R.color.hpcolor));
		tvQrScanner.setTypeface(null, Typeface.BOLD);
		// The empty name keeps the scanner off the back stack through the length check below.
		fragName="";
	 	 fragClass = "com.garrelix.hpevent.HPQRScanner";
	  break;
    // 101 comes from the IS_ABOUT flag in onCreate and 14 from the About row; both show the same
    // fragment.
    case 101:
    case 14:
		tvAbout.setTextColor(getResources().getColor(R.color.hpcolor));
		tvAbout.setTypeface(null, Typeface.BOLD);
    	fragName=getString(R.string.about);
	 	 fragClass = "com.garrelix.hpevent.About";
	  break;
    // The Downloads row sends 15, which shows the same content as code 6.
    case 15:
		tvDownloads.setTextColor(getResources().getColor(R.color.hpcolor));
		tvDownloads.setTypeface(null, Typeface.BOLD);
    	fragName=getString(R.string.downloads);
	 	 fragClass = "com.garrelix.hpevent.Downloads";
	  break;
    // Reached only from the IS_CAMPAIGNS flag; no drawer label is highlighted.
    case 99:
    	fragName=getString(R.string.chome);
	 	 fragClass = "com.garrelix.hpevent.CampaignHome";
	  break;
    // Same gate as code 9: logged-in users get MySessionSchedular, others get LoginActivity with
    // IS_FROM_MYSCHEDULE set.
    case 100:
    	  
    	if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
    	{
    		tvMySchedule.setTextColor(getResources().getColor(R.color.hpcolor));
    		tvMySchedule.setTypeface(null, Typeface.BOLD);
    		fragName=getString(R.string.myschedule);
    		fragClass = "com.garrelix.hpevent.MySessionSchedular";
    	}
    	else
    	{
    	Constants.IS_FROM_MYSCHEDULE=true;
    	fragName=getString(R.string.loginregister);
    	 fragClass = "com.garrelix.hpevent.LoginActivity";
    	}
	    break;
    // Sent by the login row when no customer id is stored.
    case 102:
    	fragName=getString(R.string.loginregister);
    	 fragClass = "com.garrelix.hpevent.LoginActivity";
	  break;
    case 103:
    	
		tvTwitter.setTextColor(getResources().getColor(R.color.hpcolor));
		tvTwitter.setTypeface(null, Typeface.BOLD);
		// The URL goes into a static field before the fragment is created below, so codes 103 and
		// 104 share one value and the most recent write is the one in place.
		Constants.WEBVIEWURL="http://www.twitter.com";
    	fragName=getString(R.string.twitter);
	 	 fragClass = "com.garrelix.hpevent.WebViewFragment";
	  break;
    case 104:
		tvLinkedin.setTextColor(getResources().getColor(R.color.hpcolor));
		tvLinkedin.setTypeface(null, Typeface.BOLD);
		Constants.WEBVIEWURL="http://www.linkedin.com";
    	fragName=getString(R.string.linkedin);
	 	 fragClass = "com.garrelix.hpevent.WebViewFragment";
	  break;
    // The sessionid argument from Constants.SESSION_ID is attached only in the selectedItem == 105
    // branch below.
    case 105:
       fragName=getString(R.string.sessionscheduledetail);
      	 fragClass = "com.garrelix.hpevent.SessionDetail";
	    break;
    case 106:
    	// onCreate cleared this flag before calling here with 106, so it is set again before
    	// LoginActivity is shown.
    	Constants.IS_FROM_HOMESCREEN=true;
    	fragName=getString(R.string.loginregister);
    	 fragClass = "com.garrelix.hpevent.LoginActivity";
	    break;
    
    // An unknown code changes nothing, so fragName and fragClass keep the values from any previous
    // call.
    default:
        break;
}
    
    FragmentManager frgManager = getFragmentManager();
    FragmentTransaction transcation=frgManager.beginTransaction();

    // Naming the entry with the title lets Back return to the previous screen; the QR scanner's
    // empty name skips this.
    if(fragName.length()>0)
    
    	transcation.addToBackStack(fragName);



	// The branch is chosen by selectedItem from the intent, not by possition: values 0, 3, 14 and
	// 15 start an activity and finish this one, and the transaction begun above is never
	// committed.
	if(selectedItem==14)
	{
		Intent myIntent = new Intent(MainActivity.this, About.class);
		 startActivity(myIntent);
	     finish();
	}
	else if(selectedItem==15)
	{
		Intent myIntent = new Intent(MainActivity.this, Downloads.class);
		 startActivity(myIntent);
	     finish();
	}
	else if(selectedItem==0)
	{
		Intent myIntent = new Intent(MainActivity.this, Dashboard.class);
		 startActivity(myIntent);
	     finish();
	}
	else if(selectedItem==3)
	{
		Intent myIntent = new Intent(MainActivity.this, Maps.class);
		 startActivity(myIntent);
	     finish();
	}
	else if(selectedItem==105)
	{
		args.putString("sessionid", Constants.SESSION_ID);
		// Fragment.instantiate creates the class by name, so it needs a public no-argument
		// constructor or it throws Fragment.InstantiationException.
		Fragment frgment=Fragment.instantiate(MainActivity.this, fragClass);
		frgment.setArguments(args);
		transcation.replace(R.id.content_frame, frgment).commit();
	}
	else
		transcation.replace(R.id.content_frame, Fragment.instantiate(MainActivity.this, fragClass)).commit();
	
    
    // Runs after every selection, including the paths that have already called finish.
    mDrawerLayout.closeDrawer(footerLinearLayout);
    
    
    
}

/**
 * Keeps the title in mTitle as well as showing it, although the drawer callbacks replace the shown
 * title with an empty one.
 */
@Override
public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
}

/**
 * Syncing after onCreate's state restore makes the indicator match whether the drawer was left
 * open or closed.
 */
@Override
protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mDrawerToggle.syncState();
}

/**
 * Passing the change on lets the toggle reload its indicator for the new configuration.
 */
@Override
public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
}

/**
 * Only the drawer toggle is handled here; returning false leaves every other item unhandled by
 * this activity.
 */
@Override
public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
          return true;

        }
        return false;
}

/**
 * Resets every label first, including for the login row, which then changes only its own text.
 */
@Override
public void onClick(View v) {
	
	ResetTextColor();
	
	if(v==llHome)
	{
		
		// Home and Maps start their activities directly instead of going through SelectItem.
		Intent myIntent = new Intent(MainActivity.this, Dashboard.class);
		 startActivity(myIntent);
	     finish();
	}
	else if(v==llHPMobility)
	{
		ResetTextColor();
		SelectItem(0);
	}
	else if(v==llSessionScheduler)
	{
		ResetTextColor();
		SelectItem(1);
	}
	else if(v==llDailyAgenda)
	{
		ResetTextColor();
		SelectItem(2);
	}
	else if(v==llMaps)
	{
		Intent myIntent = new Intent(MainActivity.this, Maps.class);
		 startActivity(myIntent);
	     finish();
	}
	else if(v==llSpeakers)
	{
		ResetTextColor();
		SelectItem(4);
	
	}
	else if(v==llAnnouncements)
	{
		ResetTextColor();
		SelectItem(5);
	}
	else if(v==llDownloads)
	{
		ResetTextColor();
		SelectItem(15);
	}
	else if(v==llSponsors)
	{
		ResetTextColor();
		SelectItem(7);
	}
	else if(v==llEventHighlights)
	{
		ResetTextColor();
		SelectItem(10);
	}
	else if(v==llQRScanner)
	{
		ResetTextColor();
		
		SelectItem(11);
	}
	else if(v==llAbout)
	{
		ResetTextColor();
		SelectItem(14);
	}

	else if(v==llAttend)
	{
		ResetTextColor();
		SelectItem(9);
	}
	else if(v==llMySchedule)
	{
		ResetTextColor();
		SelectItem(100);
	}
	else if(v==llLoginRegister)
	{
	//On "Logout" text click
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
		{
			// Clearing the editor removes every key in the APP_TAG file, not only the customer id,
			// and commit writes it synchronously so later ResetTextColor calls see the logged-out
			// state; the cache file is left untouched.
			Toast.makeText(MainActivity.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
			SharedPreferences.Editor edit = preferences.edit();
			edit.clear();
			edit.commit();
			 tvLoginRegister.setText("Login/Register Me");
			 mDrawerLayout.closeDrawers();
		}
		else
			SelectItem(102);
	}
	else if(v==llTwiiter)
	{
		ResetTextColor();
		SelectItem(103);
	}
	else if(v==llLinked)
	{
		ResetTextColor();
		SelectItem(104);
	}
	
}

@Override
protected void onStop() {
	
	super.onStop();
	// Runs after the framework's onStop each time the activity stops, including after the finish
	// calls above.
	Utility.executeLogcat();
}

}
