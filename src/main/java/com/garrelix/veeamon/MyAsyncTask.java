/*
 * Runs one HTTP request off the UI thread through RestPostInvoke and hands the response string
 * back to the screen that created the task. Each constructor stores a single caller reference, and
 * sometimes an action tag, leaving every other caller field null. onPostExecute then walks a fixed
 * chain of null checks and calls the first caller it finds, using the action tag to pick which of
 * that caller's callbacks gets the result. doInBackground expects a URL, a body and an optional
 * content type, in that order, and keeps the response in resultStr for onPostExecute to read.
 */
package com.garrelix.veeamon;

import android.os.AsyncTask;
import android.util.Log;

public class MyAsyncTask extends AsyncTask<String, Integer, String> {
	/**
	 * Optional tag set by some constructors. For LoginActivity and LoginActivityCampaign only null
	 * versus non-null matters, while SessionDetail, AttendEvent, AddSession and SponsorDetail
	 * compare its text, ignoring case, in onPostExecute.
	 */
	String action = null;
	RegisterCampaigns registerCam = null;
	private LoginActivity loginActivity = null;
	private SessionDetail sessionDetail = null;
	private About about = null;
	private PromoteReference promoteRef = null;
	private AttendEvent attendEvent = null;
	private ForgotPassword forgotPwd = null;
	private MySessionSchedular mysessionSchedular;
	private SearchSession searchSession = null;
	/**
	 * Written in doInBackground and read in onPostExecute, which AsyncTask runs on the UI thread
	 * only after doInBackground returns, so it always holds the same value as the result parameter
	 * there.
	 */
	private String resultStr = null;
	private RegisterCampaignsSecond register = null;
	private LoginActivityCampaign loginCampaign = null;
	private AddSession addSession = null;
	private Downloads downloadsEvent = null;
	private DownloadCampaign downloadCampaign = null;
	private SplashActivity splash=null;
	private SponsorDetail sponderDetail=null;
	private Sponsor sponsor;
	private SessionSchedular Sessionschedular;
	private Maps maps;
	private Speakers speakers;
	private Announcement announcement;
	private HPQRScanner HPQRscanner;
	private EventHighlightsVideo EventHighlightsvideo;
	private EventHighlights Eventhighlights;
	private DailyAgenda Dailyagenda;
	private WebViewFragment Webviewfragment;
	/**
	 * Every constructor sets exactly one caller field, so a task reports to a single screen; for
	 * AddSession the action must be "addevent" or "removevent" for any callback to run.
	 */
	public MyAsyncTask(AddSession addSession,String action) {
		this.addSession = addSession;
		this.action = action;
	}
	
	public MyAsyncTask(About about) {
		super();
		this.about = about;
	}

	public MyAsyncTask(PromoteReference promoteRef) {
		super();
		this.promoteRef = promoteRef;
	}

	public MyAsyncTask(AttendEvent attendEvent, String action) {
		super();
		this.attendEvent = attendEvent;
		this.action = action;
	}

	public MyAsyncTask(RegisterCampaigns registerCam) {
		super();
		this.registerCam = registerCam;
	}

	public MyAsyncTask(RegisterCampaignsSecond register) {
		this.register = register;
	}

	/**
	 * Leaves action null so onPostExecute calls resultOfLogin; with the two-argument form below,
	 * any non-null tag, whatever its text, routes to resultOfRegister instead.
	 */
	public MyAsyncTask(LoginActivity loginActivity) {
		super();
		this.loginActivity = loginActivity;
		this.action = null;
	}

	public MyAsyncTask(LoginActivity loginActivity, String action) {
		super();
		this.loginActivity = loginActivity;
		this.action = action;
	}

	public MyAsyncTask(LoginActivityCampaign loginCampaign) {
		super();
		this.loginCampaign = loginCampaign;
		this.action = null;
	}

	public MyAsyncTask(LoginActivityCampaign loginCampaign, String action) {
		super();
		this.loginCampaign = loginCampaign;
		this.action = action;
	}

	public MyAsyncTask(SessionDetail sessionDetail) {
		super();
		this.sessionDetail = sessionDetail;
	}

	public MyAsyncTask(MySessionSchedular mysessionSchedular) {
		super();
		this.mysessionSchedular = mysessionSchedular;

	}

	public MyAsyncTask(ForgotPassword forgotPwd) {
		super();
		this.forgotPwd = forgotPwd;
	}

	public MyAsyncTask(SearchSession searchSession) {
		super();
		this.searchSession = searchSession;
	}

	/**
	 * action picks the SessionDetail callback: "feedback", "addevent", "removevent" or "logentry",
	 * compared ignoring case; the one-argument form leaves it null, which calls
	 * responseOfSubmitPost.
	 */
	public MyAsyncTask(SessionDetail sessionDetail, String action) {
		super();
		this.sessionDetail = sessionDetail;
		this.action = action;
	}

	public MyAsyncTask(Downloads downloadsEvent) {
		this.downloadsEvent = downloadsEvent;
	}

	public MyAsyncTask(DownloadCampaign downloadCampaign) {
		this.downloadCampaign = downloadCampaign;
	}

	/**
	 * With action "websiteClcik" (spelled as here, case ignored) the response goes to
	 * ResponseofLogVisis1; the one-argument form leaves action null and targets
	 * ResponseofLogVisis.
	 */
	public MyAsyncTask(SponsorDetail sponderDetail, String action) {
		this.sponderDetail = sponderDetail;
		this.action=action;
	}

	public MyAsyncTask(SponsorDetail sponderDetail) {
		this.sponderDetail = sponderDetail;
	}

	public MyAsyncTask(SplashActivity splash) {
		this.splash = splash;
	}




	public MyAsyncTask(Sponsor sponser) {
		sponsor = sponser;
	}
	


	public MyAsyncTask(SessionSchedular Sessionschedular) {
		this.Sessionschedular = Sessionschedular;
	}

	public MyAsyncTask(Maps maps) {
		this.maps = maps;
	}

	public MyAsyncTask(Speakers speakers) {
		this.speakers = speakers;
	}

	public MyAsyncTask(Announcement announcement) {
		this.announcement = announcement;
	}
	
	
	public MyAsyncTask(HPQRScanner HPQRscanner) {
		this.HPQRscanner = HPQRscanner;
	}

	public MyAsyncTask(EventHighlightsVideo EventHighlightsvideo) {
		this.EventHighlightsvideo = EventHighlightsvideo;
	}

	public MyAsyncTask(EventHighlights Eventhighlights) {
		this.Eventhighlights = Eventhighlights;
	}

	public MyAsyncTask(DailyAgenda Dailyagenda) {
		this.Dailyagenda = Dailyagenda;
	}

	public MyAsyncTask(WebViewFragment Webviewfragment) {
		this.Webviewfragment = Webviewfragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {
		String resp = null;

		// params must hold at least two entries: index 0 is the URL and index 1 the body;
		// PromoteReference and RegisterCampaigns pass a JSON string and "json" as the third entry.
		String url = params[0];
		Log.e("System out", "url: " + url);
		String body = params[1];
		// Defaults to an empty string when only URL and body are given, so RestPostInvoke always
		// receives a non-null type.
		String type = "";
		if (params.length > 2)
			type = params[2];
		// the request body may carry passwords, so only its type is logged
		Log.e("System out", "param2:" + type);
		// Any exception from the request is printed and swallowed, leaving resp null, so the
		// caller's callback still runs and receives null.
		try {
			resp = RestPostInvoke.invoke(url, body, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
		resultStr = resp;

		return resp;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// The chain below stops at the first non-null caller field; since each constructor fills
		// one field, at most one branch applies, and a SessionDetail task whose action matches
		// none of its listed strings gets no callback.
		Log.i("System out", "Result : " + resultStr);
		// hand the response to whichever screen started this task
		if (registerCam != null) {
			registerCam.resultOfRegister(resultStr);
		} else if (register != null) {
			register.resultOfRegister(resultStr);
		} else if (loginActivity != null) {
			if (action != null) {
				loginActivity.resultOfRegister(resultStr);
			} else {
				loginActivity.resultOfLogin(resultStr);
			}
		} else if (sessionDetail != null) {
			if (action == null) {
				sessionDetail.responseOfSubmitPost(resultStr);
			} else if (action.equalsIgnoreCase("feedback")) {
				sessionDetail.responseOfSubmitPost1(resultStr);
			} else if (action.equalsIgnoreCase("addevent")) {
				sessionDetail.responseOfAddEvent(resultStr);
			} else if (action.equalsIgnoreCase("removevent")) {
				sessionDetail.responseOfRemoveEvent(resultStr);
			}else if (action.equalsIgnoreCase("logentry")){
				sessionDetail.responseOfDownloadLog(resultStr);
			}
		} else if (about != null) {
			about.responseOfSubmitPost(resultStr);
		} else if (promoteRef != null) {
			promoteRef.responseOfSubmitPost(resultStr);
		} else if (attendEvent != null) {
			// "RegisterForEvent", case ignored, routes to responseOfSubmitPost; every other action
			// value goes to ResponseofLogVisis.
			if (action.equalsIgnoreCase("RegisterForEvent"))
				attendEvent.responseOfSubmitPost(resultStr);
			else
				attendEvent.ResponseofLogVisis(resultStr);
		} else if (forgotPwd != null) {
			forgotPwd.responseOfSubmitPost(resultStr);
		} else if (searchSession != null) {
			searchSession.responseOfSubmitPost(resultStr);
		} else if (loginCampaign != null) {
			if (action != null) {
				loginCampaign.resultOfRegister(resultStr);
			} else {
				loginCampaign.resultOfLogin(resultStr);
			}
		} else if (addSession != null) {
			if (action.equalsIgnoreCase("addevent")) {
				addSession.responseOfAddEvent(resultStr);
			} else if (action.equalsIgnoreCase("removevent")) {
				addSession.responseOfRemoveEvent(resultStr);
			}
		} else if (downloadsEvent != null) {
			downloadsEvent.responseOfDownloadLog(resultStr);
		} else if (downloadCampaign != null) {
			downloadCampaign.responseOfDownloadLog(resultStr);
		}else if (splash != null) {
			splash.ResponseofLogVisis(resultStr);
		}else if (sponderDetail != null&&action==null) {
			sponderDetail.ResponseofLogVisis(resultStr);
		}else if (sponderDetail != null&&action.equalsIgnoreCase("websiteClcik")) {
			sponderDetail.ResponseofLogVisis1(resultStr);
		} else if (sponsor != null) {
			sponsor.ResponseofLogVisis(resultStr);
		} else if (Sessionschedular != null) {
			Sessionschedular.ResponseofLogVisis(resultStr);
		} else if (maps != null) {
			maps.ResponseofLogVisis(resultStr);
		} else if (speakers != null) {
			speakers.ResponseofLogVisis(resultStr);
		} else if (announcement != null) {
			announcement.ResponseofLogVisis(resultStr);
		} else if (HPQRscanner != null) {
			HPQRscanner.ResponseofLogVisis(resultStr);
		} else if (Eventhighlights != null) {
			Eventhighlights.ResponseofLogVisis(resultStr);
		} else if (Dailyagenda != null) {
			Dailyagenda.ResponseofLogVisis(resultStr);
		} else if (Webviewfragment != null) {
			Webviewfragment.ResponseofLogVisis(resultStr);
		} else if (mysessionSchedular != null) {
			mysessionSchedular.ResponseofLogVisis(resultStr);
		}
		

	}
	

}
