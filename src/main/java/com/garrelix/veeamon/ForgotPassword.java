/*
 * Runs a forgot-password screen that also carries the app's navigation drawer. onCreate binds the
 * email field and submit button, then setMainLayoutData wires up the drawer, and ResetTextColor
 * labels the drawer entries from the stored login state. A submit tap reads the email and runs an
 * emptiness check and then a pattern check; only then is a JSON body handed to MyAsyncTask.
 * responseOfSubmitPost clears the field and shows the "Message" value of a reply. Most drawer taps
 * open another screen and finish this one, while the login entry either logs out by clearing the
 * preferences file or opens the login screen.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

import org.json.JSONObject;

/**
 * A single OnClickListener, this activity, serves the submit button and every drawer row, so
 * onClick tells them apart by comparing view references.
 */
public class ForgotPassword extends Activity implements View.OnClickListener
{

	   private CharSequence mDrawerTitle;
	    private CharSequence mTitle;
	    private DrawerLayout mDrawerLayout;
	    private ActionBarDrawerToggle mDrawerToggle;
	    /**
	     * Drawer rows. Each one gets this activity as its click listener in setMainLayoutData, and
	     * the fields stay null until that method has run.
	     */
	    LinearLayout llHome, llAnnouncements, llHPMobility, llMySchedule,
				llDailyAgenda, llMaps, llSpeakers, llDownloads,
				llSponsors, llEventHighlights, llQRScanner, llSessionScheduler,
				llTwiiter,llLinked,llAbout, llLoginRegister, llAttend;
	    TextView tvAnnouncements,tvAbout,tvHPMobility,tvMySchedule,tvMaps,tvDownloads,tvQrScanner,tvTwitter,
	    tvSpeakers, tvLinkedin,tvSponsors,tvEventHighlights,tvDailyAgenda,tvAttendevent,tvLoginRegister,tvSessionScheduler, tvHome;
	    /**
	     * The preferences file named Constants.APP_TAG. A non-empty LOGIN_CUSTOMER_ID entry in it
	     * is what this screen treats as being logged in.
	     */
	    private SharedPreferences preferences;
	    private Context context;
	    private TextView submit,email;
 /**
  * A copy of the email text taken in submitPost. Both validators read it, so calling them before
  * submitPost sets it would check an old or null value.
  */
 private String stremail;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
	    	super.onCreate(savedInstanceState);
	    	setContentView(R.layout.forgotpwd);
	    	
	    	// preferences must be set before setMainLayoutData runs, because that method ends in
	    	// ResetTextColor, which reads the login id.
	    	preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
	    	submit = (TextView)findViewById(R.id.forgotpwd);
	    	email= (TextView)findViewById(R.id.email);
	    	submit.setOnClickListener(this);
	    	getActionBar().setTitle("Forgot Password  ");
	    	// The order matters: ResetTextColor uses the label fields that setMainLayoutData looks
	    	// up, so calling it first would throw a NullPointerException. setMainLayoutData
	    	// already ends with ResetTextColor, so this call repeats the same work.
	    	setMainLayoutData();
	    	ResetTextColor();
	    }
	    
	    @Override
		public void onResume() {
			super.onResume(); 
			// The title is set again each time the screen comes back to the foreground.
			getActionBar().setTitle("Forgot Password  ");
		}
	    @Override
	    public void setTitle(CharSequence title) {
	        mTitle = title;
	        getActionBar().setTitle(mTitle);
	    }
	    
	    @Override
	    protected void onPostCreate(Bundle savedInstanceState) {
	        // mDrawerToggle is created during onCreate by setMainLayoutData, so it already exists
	        // by the time onPostCreate runs.
	        super.onPostCreate(savedInstanceState);
	        // Sync the toggle state after onRestoreInstanceState has occurred.
	        mDrawerToggle.syncState();
	    }

	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        // Pass any configuration change to the drawer toggls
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
		// action_back finishes the activity, but the item still goes on to the drawer toggle
		// below, and the toggle's answer becomes the return value. The toggle acts only on the
		// home icon, opening or closing the drawer.
		switch (item.getItemId()) {
		case R.id.action_back:
		   finish();
		    break;
		default:
		    break;
		}
		// Pass the event to ActionBarDrawerToggle, which reports whether it handled it
		return mDrawerToggle.onOptionsItemSelected(item);
	    }
	    
	    @Override
		public void onClick(View v) {
	    	// Each navigation branch starts its target screen and then calls finish(), so this
	    	// screen leaves the back stack and pressing back does not return to it.
	    	if(v==submit){

	    		submitPost();
	    	}
	    	else if (v == llHome) {
				Intent intent = new Intent(this, Dashboard.class);
				startActivity(intent);
				finish();
			} else if (v == llMaps) {
				Intent intent = new Intent(this, Maps.class);
				startActivity(intent);
				finish();
			} else if (v == llAbout) {
				Intent intent = new Intent(this, About.class);
				startActivity(intent);
				finish();
			}else if (v == llDownloads) {
				Intent intent = new Intent(this, Downloads.class);
				startActivity(intent);
				finish();
			}  else if (v == llHPMobility) {
				// This row only closes the drawer and stays on the current screen.
				mDrawerLayout.closeDrawers();
			}  else if (v == llAnnouncements) {
				Intent intent = new Intent(this, Announcement.class);
				startActivity(intent);
				finish();
			}  else if (v == llDailyAgenda) {
				Intent intent = new Intent(this, DailyAgenda.class);
				startActivity(intent);
				finish();
			}  else if (v == llSpeakers) {
				Intent intent = new Intent(this, Speakers.class);
				startActivity(intent);
				finish();
			}  else if (v == llSponsors) {
				Intent intent = new Intent(this, Sponsor.class);
				startActivity(intent);
				finish();
			}   else if (v == llEventHighlights) {
				Intent intent = new Intent(this, EventHighlights.class);
				startActivity(intent);
				finish();
			}  else if (v == llQRScanner) {
				Intent intent = new Intent(this, HPQRScanner.class);
				startActivity(intent);
				finish();
			}else if (v == llTwiiter) {
				
				Intent intent = new Intent(this, WebViewFragment.class);
				startActivity(intent);
				finish();
			}else if (v == llAbout) {
				Intent intent = new Intent(this, About.class);
				startActivity(intent);
				finish();
			}else if (v == llMySchedule) {
				// getString with a default of "" returns "" when no id is stored, so this test in
				// effect asks whether a non-empty customer id is saved.
				if(!(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null)
						&& !(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))) {
				Intent intent = new Intent(this, MySessionSchedular.class);
				startActivity(intent);
				finish();
				}else{
					// With no stored id, the static flag is set before going to LoginActivity.
					// This leaves shared state that other screens can read after login.
					Constants.IS_FROM_MYSCHEDULE = true;
					Intent intent = new Intent(this, LoginActivity.class);
					startActivity(intent);
					finish();
				}
			}else if (v == llSessionScheduler) {
				Intent intent = new Intent(this, SessionSchedular.class);
				startActivity(intent);
				finish();
			}else if (v == llAttend) {
				Intent intent = new Intent(this, AttendEvent.class);
				startActivity(intent);
				finish();
			}else if (v == llLoginRegister) {
				if(!(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null)
						&& !(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))) {
					// For logout, editor.clear() removes every key in the APP_TAG file, not just
					// the customer id, and commit() writes the change synchronously. The label is
					// then changed by hand, since ResetTextColor is not run again, and the user
					// stays on this screen.
					Toast.makeText(ForgotPassword.this,"User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
					SharedPreferences.Editor editor = preferences.edit();
					editor.clear();
					editor.commit();
					tvLoginRegister.setText("Login/Register Me");
					mDrawerLayout.closeDrawers();
				}else{
					Intent intent = new Intent(ForgotPassword.this, LoginActivity.class);
					startActivity(intent);
					finish();
					
				}
			}
			
			else if (v == llTwiiter) {
				
				Intent intent = new Intent(this, WebViewFragment.class);
				startActivity(intent);
				finish();
			}

	    }
	    
	    public void submitPost() {
	    	// The second check runs only if the first passes, so an empty field shows the
	    	// mandatory-field message and never the format message.
	    	stremail = email.getText().toString();
			  if(checkValidation()){
				  if(checkEmailValidation()){
		    	try {
		    		 
		    		 String requestBody = "{\"ClientID\":\"8\",\"Email\":\""+stremail+"\"}";
					// The argument order is endpoint URL, request body, then the format tag "json".
					new MyAsyncTask(ForgotPassword.this).execute(Constants.SERVER_REGISTER_URL+"ForgotPassword", requestBody, "json");
					
				} catch (Exception e) {

					// A failure while starting the task is logged and reported with a toast, and
					// the email field keeps its text.
					Log.d("System out", e.getMessage());
					e.printStackTrace();
					Toast.makeText(ForgotPassword.this, "User has not been registered successfully  ", Toast.LENGTH_LONG).show();
				}
				  }
				  }
		}
	    
	    public boolean checkValidation() {
			boolean ret = true;
			
			// TextUtils.isEmpty is true for null or "", so whitespace-only input such as " "
			// passes this check and is left to the pattern check.
			if (TextUtils.isEmpty(stremail)) {
				email.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
				email.requestFocus();
				ret = false;
			} 
		
			return ret;
		}
	    
	    public boolean checkEmailValidation() {
			boolean ret = true;
			// matches() requires the whole string to fit the pattern, not just part of it. On
			// failure, the error shows on the field and focus moves there.
			if (!Constants.EMAIL_ADDRESS_PATTERN.matcher(stremail).matches()) {
				email.setError(Utility.setErrorBuilder("Please enter valid email address."));
				email.requestFocus();
				ret = false;
			} 
			return ret;
		}
	    public void responseOfSubmitPost(String result) {
	    	  try {
	              Log.i("System out","Response of Forgot Pwd Post : " + result);
	              // The field is cleared before parsing, so it is empty after any reply, including
	              // one that ends in the error toast.
	              email.setText("");
	    	        JSONObject jObject    = new JSONObject(result);
	                // A missing "Message" key or a non-JSON reply goes to the catch block.
	                String message    = jObject.getString("Message");
	                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	            }
	            catch(Exception ex)
	            {
	            	// Any exception from parsing the reply or reading the key ends here with the
	            	// same generic toast.
	            	Toast.makeText(this, "Sorry! webservice error found", Toast.LENGTH_LONG).show();
	            }
	    }
	    
	    public void setMainLayoutData(){
			mDrawerTitle = getTitle();
			mTitle = mDrawerTitle;
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			// The toggle ties the drawer to the action-bar home icon, using menu_icon as the
			// indicator and the drawer_open and drawer_close strings as its open and close
			// descriptions.
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.menu_icon, R.string.drawer_open,R.string.drawer_close) {
				public void onDrawerClosed(View view) {
					invalidateOptionsMenu();  // creates call to onPrepareOptionsMenu()
				}
	
				public void onDrawerOpened(View drawerView) {
					invalidateOptionsMenu();  // creates call to onPrepareOptionsMenu()
				}
			};
			mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
			// The toggle is also the drawer listener, so its icon state and its open and close
			// callbacks follow the drawer.
			mDrawerLayout.setDrawerListener(mDrawerToggle);
			// Home-as-up and the home button are enabled only above API 10 (GINGERBREAD_MR1). The
			// getActionBar calls after this block run on every version.
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			    getActionBar().setDisplayHomeAsUpEnabled(true);
			    getActionBar().setHomeButtonEnabled(true);
			}
			getActionBar().setIcon(R.drawable.hp_logo);
			getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
			llHome = (LinearLayout) findViewById(R.id.ll_home);
			llHPMobility = (LinearLayout) findViewById(R.id.ll_hpmobility);
			llMySchedule = (LinearLayout) findViewById(R.id.ll_myschedule);
			// Layout ids do not match field names. As onClick's destinations show, ll_storelocator
			// is the session scheduler row, ll_mycart the daily agenda, ll_myorders maps,
			// ll_myaccount speakers, ll_wishlist announcements, ll_news downloads and ll_more
			// sponsors.
			llSessionScheduler = (LinearLayout) findViewById(R.id.ll_storelocator);
			llDailyAgenda = (LinearLayout) findViewById(R.id.ll_mycart);
			llMaps = (LinearLayout) findViewById(R.id.ll_myorders);
			llSpeakers = (LinearLayout) findViewById(R.id.ll_myaccount);
			llAnnouncements = (LinearLayout) findViewById(R.id.ll_wishlist);
			llDownloads = (LinearLayout) findViewById(R.id.ll_news);
			llSponsors = (LinearLayout) findViewById(R.id.ll_more);
			llEventHighlights = (LinearLayout) findViewById(R.id.ll_eventhighlights);
			llQRScanner = (LinearLayout) findViewById(R.id.ll_qrscanner);
			llTwiiter = (LinearLayout) findViewById(R.id.ll_twitter);
			llLinked = (LinearLayout) findViewById(R.id.ll_linkedin);
			llAbout = (LinearLayout) findViewById(R.id.ll_about); 
			llLoginRegister = (LinearLayout) findViewById(R.id.ll_logout);
			llAttend = (LinearLayout) findViewById(R.id.ll_attendevent);
			
			tvHPMobility = (TextView) findViewById(R.id.tv_hpmobility);

			tvAbout = (TextView) findViewById(R.id.tv_about);
			tvMySchedule = (TextView) findViewById(R.id.tv_myschedule);
			tvSessionScheduler = (TextView) findViewById(R.id.tv_storelocator);
			tvDailyAgenda = (TextView) findViewById(R.id.tv_mycart);
			tvMaps = (TextView) findViewById(R.id.tv_myorders);
			tvSpeakers = (TextView) findViewById(R.id.tv_myaccount);
			tvAnnouncements = (TextView) findViewById(R.id.tv_wishlist);
			tvDownloads = (TextView) findViewById(R.id.tv_news);
			tvSponsors = (TextView) findViewById(R.id.tv_more);
			tvEventHighlights = (TextView) findViewById(R.id.tv_eventhighlights);
			tvQrScanner = (TextView) findViewById(R.id.tv_qrscanner);
			tvTwitter = (TextView) findViewById(R.id.tv_twitter);
			tvAttendevent = (TextView) findViewById(R.id.tv_attendevent);
			tvLoginRegister = (TextView) findViewById(R.id.tv_logout);
			tvLinkedin = (TextView) findViewById(R.id.tv_linkedin);

			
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
			// The rows are repainted and relabelled right after they are bound, which is the
			// earliest point at which ResetTextColor can run without a null label.
			ResetTextColor();
		
	    }
    	
		public void ResetTextColor() {
			// Fourteen labels get the hpgray color and a normal typeface. tvLoginRegister and
			// tvLinkedin keep their layout styling, and tvLoginRegister only has its text set
			// below.
			tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
			tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
			tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
			tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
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
			tvSessionScheduler.setTypeface(null, Typeface.NORMAL);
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

			// This is the same stored-id test as in onClick: a non-empty LOGIN_CUSTOMER_ID shows
			// "Logout", and anything else shows "Login/Register Me".
			if(!(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") == null)
					&& !(preferences.getString(Constants.LOGIN_CUSTOMER_ID,"").equalsIgnoreCase(""))) {
				tvLoginRegister.setText("Logout");
			}else{
				tvLoginRegister.setText("Login/Register Me");				
			}
		}
		
	

}
