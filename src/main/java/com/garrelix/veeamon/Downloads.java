/*
 * Shows an event's downloadable documents in two tabs, presentations and white papers, beside a
 * navigation drawer built from menu rows kept in the local database. onCreate sends three server
 * requests: the download list, a page-visit log and a banner. responseOfGetDownloads parses the
 * download list into downloadData, which the tab clicks later read. Tapping a row as a logged-in
 * user first stores fileName and toBeDownloadID in fields. NewDownloadTask then fetches the file
 * in the background and passes its response to getConfirmDownload, which opens the saved file as a
 * PDF and logs the download with those stored values.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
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
import com.garrelix.hpevent.data.DownloadData;
import com.garrelix.hpevent.data.DownloadSegment;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.MyHttpConnection;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is itself the click listener for the two tab layouts and for the drawer's home,
 * mobility and login rows registered in setMainLayoutData. The menu rows built from the database
 * get their own anonymous listeners instead.
 */
public class Downloads extends Activity  implements OnClickListener{
	private StandardArrayAdapter arrayAdapter;
	private DrawerLayout mDrawerLayout;
	private ActionBarDrawerToggle mDrawerToggle;
	private ImageView imgbanner;

	private CharSequence mDrawerTitle;
	private CharSequence mTitle;

	private LinearLayout wlayout;

	private SharedPreferences preferences,preferencesCache;


	/**
	 * True while the presentations tab is selected, and setStyle colours the tabs from it. It
	 * starts true because responseOfGetDownloads first fills the presentations list.
	 */
	private boolean isDownload=true;
	private ListView listView,walllistview;

	
	private Dialog dialog;
	private ProgressBar progressBar;

	/**
	 * The name of the file being downloaded, set by a row click before NewDownloadTask starts. The
	 * task reads it as the save name, and getConfirmDownload reads it to build the local path. A
	 * path such as "a/b/c.pdf" yields "c.pdf".
	 */
	private String fileName;
	private LinearLayout presentationlayout;
	private TextView presentation,whitepapers;
	TextView message;

	public com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private DisplayImageOptions options;
	DBAdapter db;
	/**
	 * Drawer menu rows read from the database, each a map read by the keys ModuleCode (which icon)
	 * and ModuleName (the label and the click target).
	 */
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String, String>>();
	/**
	 * Parallel arrays indexed by menu position: row container, icon and label. Each row view's id
	 * is set to its index so a click can find its label again.
	 */
	LinearLayout[] main;
	ImageView[] optionImage;
	MyTextView[] optionName;
	/**
	 * A field used as the loop counter in setMainLayoutData. The click listeners use v.getId()
	 * rather than i, since by click time i holds dashmenu.size().
	 */
	int i;
	
	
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
	LinearLayout llAbout;
	LinearLayout llLoginRegister;
	LinearLayout llAttend;
	LinearLayout llLinked;

	TextView tvHome;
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
	TextView tvTwitter;
	TextView tvAbout;
	TextView tvLoginRegister;
	TextView tvAttendevent;
	TextView tvLinkedin;
	LinearLayout slideMenu;

	/**
	 * Stays null until a non-empty downloads reply is parsed. The tab branches of onClick return
	 * early while it is null.
	 */
	private DownloadData downloadData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloads);

		db=new DBAdapter(Downloads.this);

		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);

		// The APP_TAG store holds LOGIN_CUSTOMER_ID. A non-empty value is treated as logged in
		// throughout this class.
		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);

		listView=(ListView) findViewById(R.id.listview);
		walllistview=(ListView) findViewById(R.id.walllistview);

		presentationlayout=(LinearLayout) findViewById(R.id.presentationlayout);
		wlayout=(LinearLayout) findViewById(R.id.wlayout);

		presentation=(TextView) findViewById(R.id.presentation);
		whitepapers=(TextView) findViewById(R.id.whitepapers);

		message=(TextView) findViewById(R.id.message);

		presentationlayout.setOnClickListener(this);
		wlayout.setOnClickListener(this);
		getActionBar().setTitle("Content Downloads ");

		getDownloadData();
		LogVisit();

		getBanner();

		imgbanner=(ImageView) findViewById(R.id.imgbanner);

		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		options = new DisplayImageOptions.Builder()
		.cacheInMemory(true) 
		.cacheOnDisc(true)
		.build();
		
		// Builds the drawer and the action bar toggle, and looks up tvLoginRegister used just
		// below.
		setMainLayoutData();
		
		// An empty customer id, which is also the default when the key is absent, means logged
		// out, so the row offers login. Otherwise it offers logout.
		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null &&
				!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
			tvLoginRegister.setText("Logout");
		} else {
			tvLoginRegister.setText("Login/Register Me");
		}

		Log.d("System out","Downloads Opening ");

	}

	/**
	 * Posts a fixed JSON body recording a view of this internal page (ReferenceID 8) to the
	 * LogVisit endpoint, passing "json" as the third task parameter.
	 */
	void LogVisit() {
		String data="{\"Code\":\"INTERNALPAGE_VIEW\",\"Platform\":\"ANDROID\",\"ReferenceID\":\"8\"}";
		Log.d("System out", data);
		new MyAsyncTask(this).execute(Constants.SERVER_URL+"LogVisit",data,"json");
	}
	
	/**
	 * Replies of two characters or fewer, such as "" or "{}", are ignored. Otherwise the Message
	 * field is read, and any value other than "Done" (case-insensitive) is shown as a toast. Parse
	 * errors are only printed.
	 */
	public void ResponseofLogVisis(String result){  
		if(result.length()>2){
			try {
				String Message=new JSONObject(result).getString("Message");
				if(!Message.equalsIgnoreCase("Done")){
					Toast.makeText(this, ""+Message, Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	

	/**
	 * Requests the banner for event 21 on the Download page, using the constructor that takes the
	 * extra "banner" argument, unlike getDownloadData.
	 */
	public void getBanner() {
		post_async async=new post_async(Downloads.this,"banner");
		async.execute(Constants.SERVER_URL+"GetBanner?EventID=21&Page=Download");
	}
	/**
	 * The reply must be a JSON array whose first object has a Banner path, which is appended to
	 * DOWNLOAD_URL. An empty array or a missing field throws inside the try block and is logged,
	 * leaving the banner unset.
	 */
	public void responseOfGetBanner(String reuslt) {
		try {

			JSONArray value=new JSONArray(reuslt);
			JSONObject object=value.getJSONObject(0);
			final String banner=object.getString("Banner");

			// loadImageSync blocks, so it runs in doInBackground. The result travels through the
			// bitmap field to onPostExecute, which runs on the main thread where the ImageView may
			// be changed.
			new AsyncTask<Void, Void, Void>(){

				@Override
				protected Void doInBackground(Void... params) {
					bitmap = imageLoader.loadImageSync(Constants.DOWNLOAD_URL+banner);
					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					try{
						imgbanner.setImageBitmap(bitmap);
					}catch (Exception e) {
						Log.d("System out", e.getMessage());
						e.printStackTrace();
					}

				}
			}.execute();
			
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
		}
	}
	/**
	 * Holds the banner image between the background load and onPostExecute.
	 */
	Bitmap bitmap;

	/**
	 * The selected tab gets white text on the hpcolor background, and the other tab gets hpgray
	 * text on white.
	 */
	public void setStyle(){
		if(isDownload){
			presentation.setTextColor(getResources().getColor(R.color.white));
			presentationlayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
			wlayout.setBackgroundColor(getResources().getColor(R.color.white));
			whitepapers.setTextColor(getResources().getColor(R.color.hpgray));
		}else{
			whitepapers.setTextColor(getResources().getColor(R.color.white));
			wlayout.setBackgroundColor(getResources().getColor(R.color.hpcolor));
			presentationlayout.setBackgroundColor(getResources().getColor(R.color.white));
			presentation.setTextColor(getResources().getColor(R.color.hpgray));
		}
	}
	/**
	 * Requests the download lists for event 21 through the one-argument post_async constructor.
	 */
	public void getDownloadData(){
		post_async async=new post_async(Downloads.this);
		async.execute(Constants.SERVER_URL+"GetDownloads?EventID=21");
	}
	/**
	 * A null or empty reply, or any exception while parsing, shows NO_DATA and finishes the
	 * activity. A reply that lacks the Presentations or WhitePapers key throws and ends the same
	 * way, even if the presentations list was already shown.
	 */
	public void responseOfGetDownloads(String result){
		try {
			getActionBar().setTitle("Content Downloads");
			if(result != null && result.length()>0) {
				// Created before parsing, so the tabs become usable as soon as this reply arrives.
				downloadData=new DownloadData();
				JSONObject obj=new JSONObject(result);
				JSONArray jarray=obj.getJSONArray("Presentations");
				if(jarray.length()>0){
					JSONObject jobject;
					ArrayList<DownloadSegment> presentation=new ArrayList<DownloadSegment>();
					for (int i = 0; i < jarray.length(); i++) {
						jobject=jarray.getJSONObject(i);
						// Each element is turned back into a string and parsed by JSONHandler into
						// a DownloadSegment from the com.garrelix.hpevent.data package.
						presentation.add((DownloadSegment)new JSONHandler().parse(jobject.toString(), DownloadSegment.class,"com.garrelix.hpevent.data"));
					}
					if(presentation.size()>0){
						listView.setVisibility(View.VISIBLE);
						downloadData.setPresentations(presentation);
						// The adapter wraps the list held by downloadData, so the presentations
						// tab is filled without a tab click.
						arrayAdapter=new StandardArrayAdapter(Downloads.this, R.layout.downloadrow,downloadData.getPresentations());			
						listView.setAdapter(arrayAdapter);
						arrayAdapter.notifyDataSetChanged();
					}else{
						message.setVisibility(View.VISIBLE);
						message.setText("No downloads available.");
						listView.setVisibility(View.GONE);
					}
				}else{
					// With an empty Presentations array, setPresentations is not called, and the
					// placeholder message replaces the list.
					Toast.makeText(this, Constants.NO_DATA, Toast.LENGTH_LONG).show();
					message.setVisibility(View.VISIBLE);
					message.setText("No downloads available.");
					listView.setVisibility(View.GONE);
				}
				// White papers are only stored here. They are shown when the user taps the white
				// papers tab.
				JSONArray whitePapersArray=obj.getJSONArray("WhitePapers");
				if(whitePapersArray.length()>0){
					JSONObject jobject;
					ArrayList<DownloadSegment> WhitePapers=new ArrayList<DownloadSegment>();
					for (int i = 0; i < whitePapersArray.length(); i++) {
						jobject=whitePapersArray.getJSONObject(i);
						WhitePapers.add((DownloadSegment)new JSONHandler().parse(jobject.toString(), DownloadSegment.class,"com.garrelix.hpevent.data"));
					}
					// An empty WhitePapers array leaves the value from DownloadData unset. The tab
					// click treats a null list the same as an empty one.
					if(WhitePapers.size()>0){
						downloadData.setWhitePapers(WhitePapers);
					}

				}
			} else {
				Toast.makeText(Downloads.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (Exception e) {
			Toast.makeText(Downloads.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		// The tabs wait for the downloads reply, which then shows the presentations.
		if((v==presentationlayout || v==wlayout) && downloadData==null) return;
		// Selecting presentations hides the white papers list and rebuilds the adapter from
		// downloadData on each click. A null or empty list shows the placeholder instead.
		if(v==presentationlayout){
			isDownload=true;
			setStyle();
			walllistview.setVisibility(View.GONE);
			if(downloadData.getPresentations()!=null) {
				if(downloadData.getPresentations().size()>0){
					listView.setVisibility(View.VISIBLE);
					message.setVisibility(View.GONE);
					arrayAdapter=new StandardArrayAdapter(Downloads.this, R.layout.downloadrow,downloadData.getPresentations());			
					listView.setAdapter(arrayAdapter);
				}else{
					message.setVisibility(View.VISIBLE);
					message.setText("No downloads available.");
					walllistview.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}  
			} else {
				message.setVisibility(View.VISIBLE);
				message.setText("No downloads available.");
				walllistview.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
			}

		}else if(v==wlayout){
			// Mirror of the presentations branch: it hides listView and fills walllistview from
			// the white papers, or shows the placeholder when they are null or empty.
			Log.d("System out", "in click...");
			isDownload=false;
			setStyle();
			listView.setVisibility(View.GONE);
			if(downloadData.getWhitePapers()!=null) {
				if(downloadData.getWhitePapers().size()>0){
					walllistview.setVisibility(View.VISIBLE);
					message.setVisibility(View.GONE);
					arrayAdapter=new StandardArrayAdapter(Downloads.this, R.layout.downloadrow,downloadData.getWhitePapers());
					walllistview.setAdapter(arrayAdapter);
					Log.d("System out", "in if....");
				}else{
					Log.d("System out", "in else....");
					message.setVisibility(View.VISIBLE);
					message.setText("No downloads available.");
					walllistview.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
				}
			} else {
				message.setVisibility(View.VISIBLE);
				message.setText("No downloads available.");
				walllistview.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
			}
		} 
		else if(v == llHome) {
			// Drawer rows start their screen and then finish this one, so it does not stay on the
			// back stack. The mobility row also leads to Dashboard.
			Intent intent=new Intent(Downloads.this, Dashboard.class);
			startActivity(intent);
			finish();
		} else if(v == llMaps) {
			Intent intent=new Intent(Downloads.this, Maps.class);
			startActivity(intent);
			finish();
		} else if(v == llAbout) {
			Intent intent=new Intent(Downloads.this, About.class);
			startActivity(intent);
			finish();
		}else if(v == llHPMobility) {
			Intent intent=new Intent(Downloads.this, Dashboard.class);
			startActivity(intent);
			finish();
		} else if(v == llDownloads) {
			// Downloads is the current screen, so its row only closes the drawer.
			mDrawerLayout.closeDrawers();
		} else if(v == llAnnouncements) {
			Intent intent=new Intent(Downloads.this, Announcement.class);
			startActivity(intent);
			finish();
		} else if(v == llDailyAgenda) {
			Intent intent=new Intent(Downloads.this, DailyAgenda.class);
			startActivity(intent);
			finish();
		} else if(v == llSpeakers) {
			Intent intent=new Intent(Downloads.this, Speakers.class);
			startActivity(intent);
			finish();
		} else if(v == llSponsors) {
			Intent intent=new Intent(Downloads.this, Sponsor.class);
			startActivity(intent);
			finish();
		} else if(v == llEventHighlights) {
			Intent intent=new Intent(Downloads.this, EventHighlights.class);
			startActivity(intent);
			finish();
		} else if(v == llQRScanner) {
			Intent intent=new Intent(Downloads.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		} else if(v == llTwiiter) {
			Intent intent=new Intent(Downloads.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		} else if(v == llAbout) {
			Intent intent=new Intent(Downloads.this, About.class);
			startActivity(intent);
			finish();
		} else if(v == llMySchedule) {
			// My Schedule needs a login. Without one, it sets the static flag IS_FROM_MYSCHEDULE
			// and then opens LoginActivity.
			if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null &&
					!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
				Intent intent=new Intent(Downloads.this, MySessionSchedular.class);
				startActivity(intent);
				finish();
			} else {
				Constants.IS_FROM_MYSCHEDULE = true;
				Intent intent=new Intent(Downloads.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if(v == llSessionScheduler) {
			Intent intent=new Intent(Downloads.this, SessionSchedular.class);
			startActivity(intent);
			finish();
		} else if(v == llLoginRegister) {
			// Logging out clears the whole APP_TAG preferences store, not just the customer id.
			// commit writes synchronously before the label is reset, and the user stays on this
			// screen.
			if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null &&
					!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
				Toast.makeText(Downloads.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				Editor editor = preferences.edit();
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			} else {
				Intent intent=new Intent(Downloads.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
		} else if(v == llAttend) {
			Intent intent=new Intent(Downloads.this, AttendEvent.class);
			startActivity(intent);
			finish();
		} else if(v == llTwiiter) {
			Intent intent=new Intent(Downloads.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
	}

	/**
	 * Builds the log body by string concatenation, inserting the id and user id as they are. With
	 * no stored login, UserID becomes "1". For id "42" and user "7" the body ends with
	 * "DownloadID":"42","UserID":"7"}.
	 */
	public void insertDownloadLogVisit(String id) {
		String data = "{\"Code\":\"EVENT_DOWNLOAD\",\"Platform\":\"Android\",\"DownloadID\":\""+id+"\",\"UserID\":\""+preferences.getString(Constants.LOGIN_CUSTOMER_ID, "1")+"\"}";
		new MyAsyncTask(this).execute(Constants.SERVER_URL+"LogDownloadVisit",data,"json");
	}
	/**
	 * The reply to the download log is ignored.
	 */
	public void responseOfDownloadLog(String result) {
	}

	/**
	 * Row adapter shared by both tabs. Each item's document name is bound to the downloadrow
	 * layout, and a download starts when the row is tapped.
	 */
	private class StandardArrayAdapter  extends ArrayAdapter<DownloadSegment>{

		/**
		 * The same list reference handed to ArrayAdapter, so position indexes both.
		 */
		private final ArrayList<DownloadSegment> items;
		public StandardArrayAdapter(Context context, int textViewResourceId, ArrayList<DownloadSegment> items) {
			super(context, textViewResourceId, items);
			this.items=items;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// Reuses a recycled row when one is given, and inflates downloadrow only for new rows.
			if (view == null) {
				LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.downloadrow, null);
			}
			RelativeLayout rowlayout=(RelativeLayout) view.findViewById(R.id.rowlayout);
			TextView name_loc=(TextView) view.findViewById(R.id.name);
			name_loc.setText(items.get(position).getDocumentName());
			// A new listener is attached on every bind, so a recycled row acts on its current
			// position rather than an earlier one.
			rowlayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only logged-in users may download. Others get a toast and nothing is
					// fetched.
					if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null &&
							!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
						// Stored in a field because the id is needed again in getConfirmDownload,
						// after the task finishes.
						toBeDownloadID=items.get(position).getDownloadID()+"";
						Log.i("System out", "Download ID: " + toBeDownloadID);
						// The save name is the third slash-separated part of the server path, so
						// the path needs at least three parts. For "docs/pdf/guide.pdf" fileName
						// becomes "guide.pdf".
						String[] fNames=items.get(position).getFileName().split("/");
						fileName=fNames[2];
						// The download URL is DOC_DOWNLOAD_URL1 followed by the full relative
						// path, not only the file name.
						new NewDownloadTask(Downloads.this).execute(Constants.DOC_DOWNLOAD_URL1+items.get(position).getFileName());
					} else {
						Toast.makeText(Downloads.this, "User need to login first.", Toast.LENGTH_LONG).show();
					}
				}
			});

			return view;
		}
	}

	/**
	 * Shows a modal progress dialog, downloads the file off the main thread, then dismisses the
	 * dialog and hands the raw response to getConfirmDownload. The dialog and progress bar live in
	 * activity fields, and every call goes through Downloads.this.
	 */
	public class NewDownloadTask extends AsyncTask<String, Void, Boolean> {

		Downloads activity;
		String response,action;

		public NewDownloadTask(Downloads activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Requests garbage collection before the download starts. The VM may treat the request
			// only as a hint.
			System.gc();
			Runtime.getRuntime().gc();
			// The translucent, title-less dialog holds a 40x40 progress bar in a window sized to
			// its content and centred on screen.
			dialog = new Dialog(Downloads.this, android.R.style.Theme_Translucent_NoTitleBar);
			progressBar = new ProgressBar(Downloads.this);
			progressBar.setBackgroundResource(R.drawable.progress_background);
			dialog.addContentView(progressBar, new LayoutParams(40, 40));

			Window window = dialog.getWindow();
			window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// one step more favourable than background priority
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);

			// Reads fileName from the outer field at run time, so it must have been set before
			// execute. A null response means the download failed.
			response=MyHttpConnection.downloadZipReceivables(Downloads.this, params[0], fileName);

			Log.i("System out", "Response of download : " + response);

			// The Boolean result is not used afterwards. onPostExecute reads the response field
			// instead.
			return response!=null ? true:false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// The dialog is dismissed before getConfirmDownload may start a viewer activity.
			dialog.dismiss();
			System.gc();
			Runtime.getRuntime().gc();
			getConfirmDownload(response);
		}
	}

	/**
	 * Opens the saved file from <external storage>/Veeam/<fileName> as a PDF and then logs the
	 * download. A failed download (null response) is only reported. If no app handles
	 * ACTION_VIEW for PDF, the file stays in the folder and the download is still logged.
	 */
	public void getConfirmDownload(String response) {
		Log.i("System out", "Response Confirm Download : " + response);
		if(response==null) {
			Toast.makeText(this, "File not found on server", Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(this, "File downloaded successfully. You can find downloaded file on SDCard/Veeam/ Folder  ", Toast.LENGTH_LONG).show();

		Intent target = new Intent(Intent.ACTION_VIEW);
		// For example, with an external root of /storage/emulated/0 and fileName "guide.pdf" this
		// is /storage/emulated/0/Veeam/guide.pdf. The viewer opens it only if the download was
		// saved under that same name.
		String myfile = Environment.getExternalStorageDirectory()+"/Veeam/"+fileName;
		// The MIME type is fixed to PDF whatever the file's extension.
		target.setDataAndType(Uri.fromFile(new File(myfile)),"application/pdf");
		try {
			startActivity(target);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No application found to open PDF files.", Toast.LENGTH_LONG).show();
		}

		insertDownloadLogVisit(toBeDownloadID);
	}

	/**
	 * Set by a row click and read in getConfirmDownload. It stays "" until the first download.
	 */
	private String toBeDownloadID = "";

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		getActionBar().setTitle(mTitle);
	}

	/**
	 * When using the ActionBarDrawerToggle, you must call it during
	 * onPostCreate() and onConfigurationChanged()...
	 */

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggles
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * The back item opens Dashboard and finishes. The item is still passed to the drawer toggle,
	 * whose answer is returned, so the home icon opens and closes the drawer.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_back:
				Intent intent=new Intent(Downloads.this, Dashboard.class);
				startActivity(intent);
				finish();
				break;
		}

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		return mDrawerToggle.onOptionsItemSelected(item);
	}

	/**
	 * Sets up the drawer toggle and the action bar, looks up the fixed drawer rows and their
	 * labels, and then rebuilds the menu rows from the database into slideMenu.
	 */
	public void setMainLayoutData() {
		mTitle = mDrawerTitle = getTitle();
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

		// Both drawer callbacks rebuild the options menu so the action bar can reflect whether the
		// drawer is open.
		mDrawerToggle = new ActionBarDrawerToggle(this,
				mDrawerLayout, R.drawable.menu_icon,
				R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				invalidateOptionsMenu();
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu();
			}
		};

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);

		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// Up navigation on the home icon is only enabled above API 10.
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
		}
		getActionBar().setIcon(R.drawable.hp_logo);

		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));

		llHome = (LinearLayout)findViewById(R.id.ll_home);
		llHPMobility = (LinearLayout)findViewById(R.id.ll_hpmobility);
		llMySchedule = (LinearLayout)findViewById(R.id.ll_myschedule);
		llSessionScheduler = (LinearLayout)findViewById(R.id.ll_storelocator);
		llDailyAgenda = (LinearLayout)findViewById(R.id.ll_mycart);
		llMaps = (LinearLayout)findViewById(R.id.ll_myorders);
		llSpeakers = (LinearLayout)findViewById(R.id.ll_myaccount);
		llAnnouncements = (LinearLayout)findViewById(R.id.ll_wishlist);
		llDownloads = (LinearLayout)findViewById(R.id.ll_news);
		llSponsors = (LinearLayout)findViewById(R.id.ll_more);
		llEventHighlights = (LinearLayout)findViewById(R.id.ll_eventhighlights);
		llQRScanner = (LinearLayout)findViewById(R.id.ll_qrscanner);
		llTwiiter = (LinearLayout)findViewById(R.id.ll_twitter);
		llLinked = (LinearLayout)findViewById(R.id.ll_linkedin);
		llAbout = (LinearLayout)findViewById(R.id.ll_about);
		llLoginRegister = (LinearLayout)findViewById(R.id.ll_logout);
		llAttend  = (LinearLayout)findViewById(R.id.ll_attendevent);

		tvHPMobility = (TextView)findViewById(R.id.tv_hpmobility);
		tvAbout = (TextView)findViewById(R.id.tv_about);
		tvMySchedule = (TextView)findViewById(R.id.tv_myschedule);
		tvSessionScheduler = (TextView)findViewById(R.id.tv_storelocator);
		tvDailyAgenda = (TextView)findViewById(R.id.tv_mycart);
		tvMaps = (TextView)findViewById(R.id.tv_myorders);
		tvSpeakers = (TextView)findViewById(R.id.tv_myaccount);
		tvAnnouncements = (TextView)findViewById(R.id.tv_wishlist);
		tvDownloads = (TextView)findViewById(R.id.tv_news);
		tvSponsors = (TextView)findViewById(R.id.tv_more);
		tvEventHighlights = (TextView)findViewById(R.id.tv_eventhighlights);
		tvQrScanner = (TextView)findViewById(R.id.tv_qrscanner);
		tvTwitter = (TextView)findViewById(R.id.tv_twitter);
		tvAttendevent = (TextView)findViewById(R.id.tv_attendevent);
		tvLoginRegister = (TextView)findViewById(R.id.tv_logout);
		tvLinkedin = (TextView)findViewById(R.id.tv_linkedin);

		llHome.setOnClickListener(this);
		llHPMobility.setOnClickListener(this);
		llLoginRegister.setOnClickListener(this);

		// Clearing first keeps a repeated call from adding a second copy of every row.
		if(slideMenu.getChildCount()>0){
			slideMenu.removeAllViews();
		}
		dashmenu.clear();
		// The database is opened only for the getMenu read. dashmenu is replaced by the returned
		// list, so the clear above only empties the previous list.
		db.open();
		dashmenu=db.getMenu();
		db.close();

		// The arrays are sized to the row count. An empty menu yields empty arrays and no rows.
		main=new LinearLayout[dashmenu.size()];
		optionImage=new ImageView[dashmenu.size()];
		optionName=new MyTextView[dashmenu.size()];
		for (i = 0; i < dashmenu.size(); i++) {
			main[i] =new LinearLayout(this);

			optionImage[i] = new ImageView(this);
			optionName[i] = new MyTextView(this);

			// The row id is its index into optionName, which the click listener reads back through
			// v.getId().
			main[i].setId(i);
			main[i].setOrientation(LinearLayout.HORIZONTAL);
			main[i].setGravity(Gravity.CENTER_VERTICAL);

			optionImage[i].setPadding(5, 5, 5, 5);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			optionName[i].setLayoutParams(params);
			optionName[i].setGravity(Gravity.CENTER_VERTICAL);
			optionName[i].setPadding(5, 0, 0, 0);
			optionName[i].setId(i);
			optionName[i].setTextColor(getResources().getColor(R.color.hpgray));
			optionName[i].setTextSize(12);

			Log.d("System out", "In loop" +dashmenu.get(i).get("ModuleCode"));

			// The ModuleCode chooses the icon, and an unknown code leaves the icon empty. Every
			// row needs a ModuleCode, because equalsIgnoreCase is called on it.
			if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) {
				optionImage[i].setImageResource(R.drawable.schedule);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("SESSION")) {
				optionImage[i].setImageResource(R.drawable.speakers_details_session_unselected);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("AGENDA")) {
				optionImage[i].setImageResource(R.drawable.daily_agenda);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("MAPS")) {
				optionImage[i].setImageResource(R.drawable.maps);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("SPEAKERS")) {
				optionImage[i].setImageResource(R.drawable.speakers_details_bio_unselected);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")) {
				optionImage[i].setImageResource(R.drawable.attend_the_event);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")) {
				optionImage[i].setImageResource(R.drawable.announcement);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")) {
				optionImage[i].setImageResource(R.drawable.download);
				// The Downloads row is highlighted in hpcolor to mark the current screen.
				optionName[i].setTextColor(getResources().getColor(R.color.hpcolor));
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("SPONSORS")) {
				optionImage[i].setImageResource(R.drawable.sponsors);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("UPDATES")) {
				optionImage[i].setImageResource(R.drawable.event);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("TWITTER")) {
				optionImage[i].setImageResource(R.drawable.twitter);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("ABOUT")) {
				optionImage[i].setImageResource(R.drawable.about_unselected);
			} else if(dashmenu.get(i).get("ModuleCode").equalsIgnoreCase("QRCODE")) {
				optionImage[i].setImageResource(R.drawable.qr_scanner);
			}

			optionName[i].setText(dashmenu.get(i).get("ModuleName"));
			main[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicks are routed by the shown ModuleName compared against string resources,
					// not by ModuleCode. A name that matches no resource does nothing.
					if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.myschedule))) {
						if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null &&
								!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")){
							Intent intent=new Intent(Downloads.this, MySessionSchedular.class);
							startActivity(intent);
							finish();
						} else {
							Constants.IS_FROM_MYSCHEDULE = true;
							Intent intent=new Intent(Downloads.this, LoginActivity.class);
							startActivity(intent);
							finish();
						}
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule))) {
						Intent intent=new Intent(Downloads.this, SessionSchedular.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
						Intent intent=new Intent(Downloads.this, DailyAgenda.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps))) {
						Intent intent=new Intent(Downloads.this, Maps.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers))) {
						Intent intent=new Intent(Downloads.this, Speakers.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
						Intent intent=new Intent(Downloads.this, AttendEvent.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements))) {
						Intent intent=new Intent(Downloads.this, Announcement.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads))) {
						// The Downloads entry restarts this activity with fresh requests.
						Intent intent=new Intent(Downloads.this, Downloads.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
						Intent intent=new Intent(Downloads.this, Sponsor.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
						Intent intent=new Intent(Downloads.this, EventHighlights.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter))) {
						Intent intent=new Intent(Downloads.this, WebViewFragment.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about))) {
						Intent intent=new Intent(Downloads.this, About.class);
						startActivity(intent);
						finish();
					} else if(optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {
						// Unlike the other entries, the QR scanner does not finish this activity,
						// so back returns here.
						Intent intent=new Intent(Downloads.this, HPQRScanner.class);
						startActivity(intent);

					}
				}
			});
			main[i].addView(optionImage[i]);
			main[i].addView(optionName[i]);
			slideMenu.addView(main[i]);

			// Adds a 1-pixel light-gray divider after each row.
			View v=new View(this);
			v.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, 1, 0));
			v.setBackgroundColor(Color.LTGRAY);
			slideMenu.addView(v);
		}


	}

	/**
	 * Resets every drawer label to gray normal text except Downloads, which keeps hpcolor. It then
	 * refreshes the login row text from the stored customer id.
	 */
	public void ResetTextColor() {
		tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
		tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
		tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
		tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
		tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
		tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
		tvSpeakers.setTextColor(getResources().getColor(R.color.hpgray));
		tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
		tvDownloads.setTextColor(getResources().getColor(R.color.hpcolor));
		tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
		tvEventHighlights.setTextColor(getResources().getColor(R.color.hpgray));
		tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));
		tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
		tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));

		tvHPMobility.setTypeface(null,Typeface.NORMAL);
		tvAbout.setTypeface(null,Typeface.NORMAL);
		tvMySchedule.setTypeface(null,Typeface.NORMAL);
		tvSessionScheduler.setTypeface(null,Typeface.NORMAL);
		tvDailyAgenda.setTypeface(null,Typeface.NORMAL);
		tvMaps.setTypeface(null,Typeface.NORMAL);
		tvSpeakers.setTypeface(null,Typeface.NORMAL);
		tvAnnouncements.setTypeface(null,Typeface.NORMAL);
		tvDownloads.setTypeface(null,Typeface.NORMAL);
		tvSponsors.setTypeface(null,Typeface.NORMAL);
		tvEventHighlights.setTypeface(null,Typeface.NORMAL);
		tvTwitter.setTypeface(null,Typeface.NORMAL);
		tvQrScanner.setTypeface(null,Typeface.NORMAL);
		tvAttendevent.setTypeface(null,Typeface.NORMAL);

		if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null &&
				!preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
			tvLoginRegister.setText("Logout");
		} else {
			tvLoginRegister.setText("Login/Register Me");
		}

	}
	/**
	 * Runs Utility.executeLogcat on every stop, after the framework's own onStop.
	 */
	protected void onStop() {
		super.onStop();
		Utility.executeLogcat();
	}

}
