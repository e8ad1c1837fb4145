/*
 * Builds the navigation drawer as a LinearLayout. The constructor inflates drawer_menu, looks up
 * each row and its label, makes this view the click listener for the rows, restyles the label
 * picked by Constants.intDrawerSelection, and hides the event highlights row unless a login email
 * is stored. The inflated root is added as this view's only child, after all lookups and styling.
 * Taps come back to onClick, where only the home row starts an activity, EventHome.
 */
package com.garrelix.veeamon;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;

public class Drawer_Menu extends LinearLayout implements View.OnClickListener {

	/**
	 * llHome and ll_home are both looked up from R.id.ll_home, so they hold the same view; the
	 * listener is set through ll_home, but onClick compares against llHome.
	 */
	LinearLayout llHome, llLoginRegister, llAbout, ll_home;
	
	LinearLayout llHPMobility,llMySchedule,llSessionScheduler,llDailyAgenda,llMaps,llSpeakers,llAnnouncements,llDownloads,llSponsors,llEventHighlights,llQRScanner,llTwiiter,llLinked;
	
	TextView tvHPMobility,tvMySchedule,tvSessionScheduler,tvDailyAgenda,tvMaps,tvSpeakers,tvAnnouncements,tvDownloads,tvSponsors,tvEventHighlights,tvQrScanner,tvTwitter,tvLinkedin,tvAbout;
	
	TextView tvLoginRegister, tvHome;

	SharedPreferences prefCache;
	SharedPreferences preferences;
	Context context;
	SharedPreferences.Editor editorCache;
	SharedPreferences prefLogin;
	SharedPreferences.Editor editorLogin;
	int selectedOption,position;
	Boolean bMyAccount = false;

	public Drawer_Menu(final Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		
		// These prefs come from the LOGIN_PREF file, the same file as prefLogin; the field is
		// later reassigned to the APP_TAG file before the email check reads it.
		preferences = context.getSharedPreferences(Constants.LOGIN_PREF,
				Context.MODE_PRIVATE);

		prefLogin = context.getSharedPreferences(Constants.LOGIN_PREF,
				Context.MODE_PRIVATE);
		editorLogin = prefLogin.edit();
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the layout params of the XML root, which is why
		// explicit params are set on ll_main before it is added.
		View view = inflater.inflate(R.layout.drawer_menu, null);
		RelativeLayout footerLinearLayout = (RelativeLayout) view
				.findViewById(R.id.ll_main);
		// LayoutParams here resolves to LinearLayout.LayoutParams, matching the LinearLayout that
		// receives the view; MATCH_PARENT and FILL_PARENT are the same value, so the root fills
		// both directions.
		footerLinearLayout.setLayoutParams(new LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));

		ll_home = (LinearLayout) view.findViewById(R.id.ll_home);
		llHPMobility = (LinearLayout) view.findViewById(R.id.ll_hpmobility);
		llMySchedule = (LinearLayout) view.findViewById(R.id.ll_myschedule);
		// From here on, field names and layout ids differ (llSessionScheduler holds
		// ll_storelocator, llDailyAgenda holds ll_mycart, and so on); the pairing written here,
		// not the name, decides which row a field holds.
		llSessionScheduler = (LinearLayout) view.findViewById(R.id.ll_storelocator);
		llDailyAgenda = (LinearLayout) view.findViewById(R.id.ll_mycart);
		llMaps = (LinearLayout) view.findViewById(R.id.ll_myorders);
		llSpeakers = (LinearLayout) view.findViewById(R.id.ll_myaccount);
		llAnnouncements = (LinearLayout) view.findViewById(R.id.ll_wishlist);
		llDownloads = (LinearLayout) view.findViewById(R.id.ll_news);
		llSponsors = (LinearLayout) view.findViewById(R.id.ll_more);
		llEventHighlights = (LinearLayout) view.findViewById(R.id.ll_eventhighlights);
		llQRScanner = (LinearLayout) view.findViewById(R.id.ll_qrscanner);
		llTwiiter = (LinearLayout) view.findViewById(R.id.ll_twitter);
		llLinked = (LinearLayout) view.findViewById(R.id.ll_linkedin);
		llAbout = (LinearLayout) view.findViewById(R.id.ll_about);
		
		llHome = (LinearLayout) view.findViewById(R.id.ll_home);

		tvHPMobility = (TextView) view.findViewById(R.id.tv_hpmobility);
		tvMySchedule = (TextView) view.findViewById(R.id.tv_myschedule);
		tvSessionScheduler = (TextView) view.findViewById(R.id.tv_storelocator);
		tvDailyAgenda = (TextView) view.findViewById(R.id.tv_mycart);
		tvMaps = (TextView) view.findViewById(R.id.tv_myorders);
		tvSpeakers = (TextView) view.findViewById(R.id.tv_myaccount);
		tvAnnouncements = (TextView) view.findViewById(R.id.tv_wishlist);
		tvDownloads = (TextView) view.findViewById(R.id.tv_news);
		tvSponsors = (TextView) view.findViewById(R.id.tv_more);
		tvEventHighlights = (TextView) view.findViewById(R.id.tv_eventhighlights);
		tvQrScanner = (TextView) view.findViewById(R.id.tv_qrscanner);
		tvTwitter = (TextView) view.findViewById(R.id.tv_twitter);
		tvLinkedin = (TextView) view.findViewById(R.id.tv_linkedin);
		tvAbout = (TextView) view.findViewById(R.id.tv_about);
		
		// Only the twelve rows registered here route taps to onClick; llTwiiter, llLinked and
		// llAbout are looked up but get no listener from this class.
		ll_home.setOnClickListener(this);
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
		llQRScanner.setOnClickListener(this);
		
		// Highlight the currently selected drawer entry
		  if (Constants.intDrawerSelection == 1) {
		  // Values 1 to 14 map in order to the fourteen labels above; for example, 5 restyles
		  // tvMaps, the label bound to tv_myorders. Any other value, such as 0, leaves every label
		  // in its layout style, and at most one label is restyled.
		  tvHPMobility.setTextAppearance(context, R.style.blue_drwaer_menu); 	  
		  } else if(Constants.intDrawerSelection==2)
		  {
			  tvMySchedule.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==3)
		  {
			  tvSessionScheduler.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==4)
		  {
			  tvDailyAgenda.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==5)
		  {
			  tvMaps.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==6)
		  {
			  tvSpeakers.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==7)
		  {
			  tvAnnouncements.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==8)
		  {
			  tvDownloads.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==9)
		  {
			  tvSponsors.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==10)
		  {
			  tvEventHighlights.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==11)
		  {
			  tvQrScanner.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==12)
		  {
			  tvTwitter.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==13)
		  {
			  tvLinkedin.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		  else if(Constants.intDrawerSelection==14)
		  {
			  tvAbout.setTextAppearance(context, R.style.blue_drwaer_menu); 
		  }
		 
		// From here on, preferences points at the APP_TAG file, so the login email is read from
		// there, not from LOGIN_PREF.
		preferences = context.getSharedPreferences(Constants.APP_TAG,
				Context.MODE_PRIVATE);
		// The check runs once, when the drawer is built: a missing LOGIN_EMAIL makes the row GONE
		// so it takes no space, and an email stored afterwards shows up only in a drawer
		// constructed later.
		if (preferences.getString(Constants.LOGIN_EMAIL, null) == null) {
			llEventHighlights.setVisibility(GONE);
		} else {
			llEventHighlights.setVisibility(VISIBLE);
		}
		addView(footerLinearLayout);
	}

	@Override
	public void onClick(View v) {
	 // The comparison is by reference against the stored view; a tap on the home row starts
	 // EventHome without finishing the current activity.
	 if (v == llHome) {
			 Intent intent = new Intent(context, EventHome.class);		
			context.startActivity(intent);	
						
	 }
	 else if ((v == llHPMobility) || (v == llMySchedule)
				|| (v == llSessionScheduler) || (v == llDailyAgenda) || (v == llMaps) || (v == llSpeakers) || (v == llAnnouncements) || (v == llDownloads) || (v == llSponsors) || (v == llEventHighlights)) {
		}
	}

}
