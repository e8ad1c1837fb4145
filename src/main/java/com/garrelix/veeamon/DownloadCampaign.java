/*
 * Lists downloadable campaign documents; for a logged-in user, it downloads the tapped one and
 * reports the download to the server. getDownloadData requests the list, and
 * responseOfGetDownloads maps the JSON reply to DownloadSegment rows. A row tap stores the item's
 * ID and file name in fields, then starts NewDownloadTask. The task shows a progress dialog,
 * downloads in the background through MyHttpConnection, and passes the response to
 * getConfirmDownload. That method shows a success or failure toast and then always logs the visit
 * through insertDownloadLogVisit. The log uses the stored ID, so both fields must be set before
 * the task starts.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.DownloadSegment;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.MyHttpConnection;
import com.garrelix.hpevent.utils.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadCampaign extends Activity  implements View.OnClickListener{

	private ListView listView;
	private StandardArrayAdapter arrayAdapter;
	/**
	 * Rebuilt on each successful response; the adapter holds this same list object.
	 */
	private ArrayList<DownloadSegment> downloadSeg;
	/**
	 * These are created in onPreExecute and held here so that onPostExecute can dismiss the same
	 * dialog.
	 */
	private Dialog dialog;
	private ProgressBar progressBar;
	/**
	 * Set by a row tap and read when NewDownloadTask.doInBackground runs. A second tap before the
	 * first download finishes replaces it.
	 */
	private String fileName;
	private SharedPreferences preferences;
	/**
	 * Starts empty and is set by a row tap. getConfirmDownload logs whatever value it holds when a
	 * download ends.
	 */
	private String toBeDownloadID="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downloadsapp);
		//*****Init Action Bar Start
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("About HP Software ");

		listView = (ListView) findViewById(R.id.listview);

		// Row clicks and insertDownloadLogVisit both read these preferences for the customer ID.
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		getDownloadData();
		Log.d("System out", "DownloadCampaign Opening ");
	}
	@Override
	public void onClick(View v) {

	}
	public void getDownloadData() {
		post_async async = new post_async(DownloadCampaign.this);
		async.execute(Constants.SERVER_CAMPAIGNS_URL+"GetDownloads?ClientID="+8);

	}
	/**
	 * An empty string or a parse failure shows NO_DATA. A valid empty array sets no adapter and
	 * shows no toast.
	 */
	public void responseOfGetDownloads(String result) {
		try {
			if(result.length()>0)
			{
				downloadSeg= new ArrayList<DownloadSegment>();
				JSONArray array = new JSONArray(result);
				for(int i=0;i<array.length();i++){
					JSONObject obj = array.getJSONObject(i); 
					downloadSeg.add((DownloadSegment)new JSONHandler().parse(obj.toString(), DownloadSegment.class, "com.garrelix.hpevent.data"));
				}
				if(downloadSeg.size()>0)
				{
					arrayAdapter=new StandardArrayAdapter(DownloadCampaign.this,R.layout.downloadrow,downloadSeg);
					listView.setAdapter(arrayAdapter);
				}
			}
			else
			{
				Toast.makeText(DownloadCampaign.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Log.d("System out", e.getMessage());
			e.printStackTrace();
			Toast.makeText(DownloadCampaign.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
		}
	}

	public void insertDownloadLogVisit(String id) {
		// JSONObject.quote escapes each value and wraps it in quotes. For example, ID "12" with no
		// stored customer ID gives
		// {"Code":"CAMPAIGN_DOWNLOAD","Platform":"Android","DownloadID":"12","UserID":"1"},
		// because UserID defaults to "1".
		String param = "{\"Code\":\"CAMPAIGN_DOWNLOAD\",\"Platform\":\"Android\""+
           ",\"DownloadID\":"+JSONObject.quote(id)+
           ",\"UserID\":"+JSONObject.quote(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "1"))+"}";
		new MyAsyncTask(DownloadCampaign.this).execute(Constants.SERVER_URL+"LogDownloadVisit", param,"json");
	}

	public void responseOfDownloadLog(String result) {
	}

	public void getConfirmDownload(String response) {
		// A null response means the download returned nothing. In both cases the visit is logged
		// below, so failed downloads are reported as well.
		if(response!=null)
		{
			Log.i("System out", "Response Confirm Download : "+response);
		
			Toast.makeText(DownloadCampaign.this,"File downloaded successfully. You can find downloaded file on SDCard/Veeam/ Folder  ", Toast.LENGTH_LONG ).show();
		}
		else
		{
			Toast.makeText(DownloadCampaign.this,"File not found on server", Toast.LENGTH_SHORT).show();
		}
		insertDownloadLogVisit(toBeDownloadID);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_back:
			finish();
			break;
		default:
			break;
		}

		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();

		Utility.executeLogcat();
	}
	public class NewDownloadTask extends AsyncTask<String, Void, Boolean>
	{
		String response;
		 DownloadCampaign activity;
		 String action;
		public NewDownloadTask(DownloadCampaign activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			// Garbage collection is requested before and after the download; the runtime may
			// ignore these requests.
			System.gc();
			Runtime.getRuntime().gc(); 
			dialog = new Dialog(DownloadCampaign.this , android.R.style.Theme_Translucent_NoTitleBar);
			progressBar = new ProgressBar(DownloadCampaign.this);
			progressBar.setBackgroundResource(R.drawable.progress_background);
			// The spinner is 40 by 40 pixels, and the window wraps it and centres it on screen.
			dialog.addContentView(progressBar, new android.view.ViewGroup.LayoutParams(40, 40));
			Window window = dialog.getWindow();
			window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			window.setGravity(Gravity.CENTER);
			dialog.show();
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// A positive value lowers the download thread below the default priority of 0.
			android.os.Process.setThreadPriority(9);
			// fileName is read from the outer activity when this runs, so it must already hold the
			// tapped row's file name.
			response = MyHttpConnection.downloadZipReceivables(DownloadCampaign.this,params[0], fileName);
			Log.i("System out", "Response of download : "+response);
			// onPostExecute ignores this Boolean and uses the response field instead.
			return response!=null ? true : false;
		}
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			// The dialog is dismissed on the UI thread before the toast and the log request.
			dialog.dismiss();
			System.gc();
			Runtime.getRuntime().gc(); 
			getConfirmDownload(response);
		}
	}
	private class StandardArrayAdapter extends ArrayAdapter<DownloadSegment> {

		private final ArrayList<DownloadSegment> items;
		public StandardArrayAdapter(Context context, int textViewResourceId, ArrayList<DownloadSegment> items) {
			super(context, textViewResourceId, items);
			this.items = items;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A recycled row is reused when one is offered, so its name and click listener are
			// reset on every call.
			View view = convertView;
			if (view == null) {
				LayoutInflater layoutInflaterObj = (LayoutInflater) DownloadCampaign.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
				view = layoutInflaterObj.inflate(R.layout.downloadrow, null);
			}
			RelativeLayout rowlayout = (RelativeLayout) view.findViewById(R.id.rowlayout);
			TextView name_loc = (TextView) view.findViewById(R.id.name);
			name_loc.setText(items.get(position).getDocumentName());
			rowlayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only a non-empty LOGIN_CUSTOMER_ID starts a download. Without one, a toast
					// is shown and nothing is logged.
					if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
					{
					// Both fields must be set before execute, because the task and
					// getConfirmDownload read them later.
					toBeDownloadID = items.get(position).getCampaignDownloadID();
					fileName = items.get(position).getFileName();
					NewDownloadTask asyncTask_api = new NewDownloadTask(DownloadCampaign.this);
					// For example, file "b.zip" is requested from DOC_DOWNLOAD_URL1 + "b.zip", and
					// the same name reaches the download call through fileName.
					asyncTask_api.execute(Constants.DOC_DOWNLOAD_URL1+items.get(position).getFileName());
					}
					else
					{
						Toast.makeText(DownloadCampaign.this, "User need to login first.", Toast.LENGTH_LONG).show();
					}
				}
			});

			return view;
		}
	}
}
