/*
 * Shows the client's About text, fetched from the server when the screen opens. onCreate sets up
 * the action bar and binds the views, then getAboutData starts a post_async request.
 * responseOfGetAbout parses a JSON array and puts the AboutClient string of its first element into
 * descr. An empty result shows a NO_DATA toast, and the back menu item closes the screen.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutMenu extends Activity {
	
	private int selectedTab = 1;
	private Activity activity;
	private Context context;

	
	private TextView about, descr, name, comment, email, submit;
	private LinearLayout aboutlayout;
	private String aboutData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.aboutmenu);
		
		
		getActionBar().setIcon(R.drawable.hp_logo);


		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		
		aboutlayout = (LinearLayout) findViewById(R.id.aboutlayout);
		getActionBar().setTitle("About");
	
		about = (TextView) findViewById(R.id.about);
		descr = (TextView) findViewById(R.id.descr);

		// Called after descr is bound, because responseOfGetAbout writes into descr.
		getAboutData();
		

	}
	
	protected void onStop() {

		super.onStop();

		// Runs on every stop of this activity, not only when it finishes.
		Utility.executeLogcat();

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	public void getAboutData() {


		post_async async = new post_async(AboutMenu.this);

		// The request carries a fixed ClientID query parameter; the URL base comes from Constants.
		async.execute(Constants.SERVER_CAMPAIGNS_URL + "GetClientInfo?ClientID=8");
	}
	
	public void responseOfGetAbout(String result) {

		try {

			// Only element 0 of the array is read. An empty array or a missing AboutClient key
			// raises JSONException, which the catch below handles.
			if (result.length() > 0) {

				JSONArray arrayAbout = new JSONArray(result);

				JSONObject jsonObject = arrayAbout.getJSONObject(0);

				aboutData = jsonObject.getString("AboutClient");

				descr.setText(aboutData);
				
				

			} else {

				Toast.makeText(AboutMenu.this, Constants.NO_DATA, Toast.LENGTH_SHORT)
						.show();

			}

		} catch (Exception e) {
			
			Log.d("System out", e.getMessage());

			e.printStackTrace();

		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Every item returns true, so the selection counts as handled even when the id matches no
		// case.
		switch (item.getItemId()) {		
		case R.id.action_back:
			finish();
			break;

		default:
			break;
		}
		return true;

	}
	

}
