/*
 * Shows a list of campaign modules fetched from the server and opens a matching screen when the
 * user taps one. onCreate sets up the action bar and list, then campainData starts a post_async
 * request for the module list. responseofGetCampain parses the JSON reply into moduleList and
 * binds that list through StandardArrayAdapter. Each row's click handler branches on the row's
 * ModuleCode. For PROMOTE it also checks the stored customer ID in preferences to choose between
 * the promote screen and the login screen.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CampaignHome extends Activity {

	private ListView listView;
	HashMap<String,String> map;
	String ClientID;
	/**
	 * Rows shown by the list, one map per module with the keys ModuleCode and ModuleName. The
	 * adapter reads this same list object, not a copy.
	 */
	ArrayList<HashMap<String,String>> moduleList = new ArrayList<HashMap<String,String>>();
	private StandardArrayAdapter arrayAdapter;
	private View parentView;
	private String fragName;
	private SharedPreferences preferences;
	private ArrayList<String> arrString;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.campaingnhome);
		//*****Init Action Bar Start
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("About HP Software");
		
		// The PROMOTE row reads these preferences later to decide whether a customer is logged in.
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		
		listView = (ListView) findViewById(R.id.listview);

		// listView is looked up first because the response handling sets its adapter. Until a
		// reply is parsed, the list stays empty.
		campainData();

		Log.d("System out", "CampaignHome Opening ");
	}

	void campainData()
	{
		// For example, this gives SERVER_CAMPAIGNS_URL + "GetCampaignModules?ClientID=8". The
		// literal 8 is concatenated into the query, not the ClientID field.
		String url=Constants.SERVER_CAMPAIGNS_URL+"GetCampaignModules?ClientID="+8;
		new post_async(CampaignHome.this,"getCampain").execute(url);
	}
	
	/**
	 * Expects a JSON array of objects that each have ModuleCode and ModuleName. A missing key or a
	 * non-array result jumps to the catch, and rows parsed before the failure stay in moduleList.
	 * moduleList is never cleared, so a second response appends to it.
	 */
	public void responseofGetCampain(String result)
	{
		// Module names also go into arrString. Unlike moduleList, arrString is rebuilt on each
		// response.
		arrString = new ArrayList<String>();
		try {
			JSONArray arr = new JSONArray(result);
			for(int i=0; i<arr.length(); i++)
			{
				JSONObject obj = arr.getJSONObject(i); 
				// A fresh map is made for each element. Reusing one map would leave every row
				// pointing at the last module's values.
				map = new HashMap<String, String>();
				map.put("ModuleCode", obj.getString("ModuleCode"));
				map.put("ModuleName", obj.getString("ModuleName"));
				arrString.add(obj.getString("ModuleName"));
				moduleList.add(map);
			}
			// The adapter keeps a reference to moduleList itself, so later additions to that list
			// show up in the rows.
			arrayAdapter=new StandardArrayAdapter(CampaignHome.this,R.layout.campaignrow,moduleList);
			listView.setAdapter(arrayAdapter);

		} catch (Exception e) {
				Log.d("System out", e.getMessage());
				e.printStackTrace();
				// Any parse failure, such as text that is not a JSON array, ends here before
				// setAdapter. Rows already added to moduleList then appear only if a later
				// response succeeds and binds the list.
				Toast.makeText(CampaignHome.this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
		}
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

		// Runs Utility.executeLogcat each time the screen stops.
		Utility.executeLogcat();
	}
	
	/*----------ListView Adapter-------------*/
	private class StandardArrayAdapter extends BaseAdapter  
	{
		/**
		 * This is the same list object as moduleList, so getCount follows its current size.
		 */
		private final ArrayList<HashMap<String, String>> items;

		public StandardArrayAdapter(Context context, int textViewResourceId, ArrayList<HashMap<String, String>> items) {
			Log.d("System out", "constructor.."+items.size());
			
			this.items = items;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {

			LayoutInflater layoutInflaterObj = (LayoutInflater) CampaignHome.this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call instead of reusing convertView. Each row
			// therefore gets its own listener bound to its own position.
			View view = layoutInflaterObj.inflate(R.layout.campaignrow, null);
			
			Log.d("System out", "In get view..");
			
			TextView name_loc = (TextView) view.findViewById(R.id.name);
			name_loc.setText(items.get(position).get("ModuleName"));
			// position is final, so the handler looks up the module at that index when tapped.
			// Codes are compared ignoring case: for example, "gallery" opens GalleryFragment. A
			// code that matches none of the branches does nothing.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					if(items.get(position).get("ModuleCode").equalsIgnoreCase("REGISTERASLEAD"))
					{
						Intent intent = new Intent(CampaignHome.this, RegisterCampaignsSecond.class);
						startActivity(intent);    
					}
					else if(items.get(position).get("ModuleCode").equalsIgnoreCase("CAMPDOWNLOAD"))
					{
						Intent intent = new Intent(CampaignHome.this, DownloadCampaign.class);
						startActivity(intent); 
					}
					else if(items.get(position).get("ModuleCode").equalsIgnoreCase("GALLERY"))
					{
						Intent intent = new Intent(CampaignHome.this, GalleryFragment.class);
						startActivity(intent); 
					}
					else if(items.get(position).get("ModuleCode").equalsIgnoreCase("STORY"))
					{
						Intent intent = new Intent(CampaignHome.this, SuccessStories.class);
						startActivity(intent);
					}
					else if(items.get(position).get("ModuleCode").equalsIgnoreCase("CONTEST"))
					{
						Intent intent = new Intent(CampaignHome.this, Contests.class);
						startActivity(intent); 
					}	
					else if(items.get(position).get("ModuleCode").equalsIgnoreCase("PROMOTE"))
					{
						// A customer counts as logged in when LOGIN_CUSTOMER_ID holds a non-empty
						// string. With no stored value, the default "" sends the user to
						// LoginActivityCampaign.
						if(preferences.getString(Constants.LOGIN_CUSTOMER_ID, "")!=null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase(""))
						{
							Intent intent = new Intent(CampaignHome.this, PromoteReference.class);
							startActivity(intent);
						}
						else
						{
							Intent intent = new Intent(CampaignHome.this, LoginActivityCampaign.class);
							startActivity(intent);
						}
					}
				}
			});

			return view;
		}
		@Override
		public int getCount() {
			
			return items.size();
		}
		@Override
		public Object getItem(int position) {
			
			// getItem and getItemId return fixed values; rows are built straight from items in
			// getView.
			return null;
		}
		@Override
		public long getItemId(int position) {
			
			return 0;
		}
	}
}
