/*
 * Activity form that lets the signed-in member introduce another person. onCreate wires the views
 * and at once requests the member's details through post_async, whose reply fills the name label
 * and memeberName. Tapping promoteref reads the four inputs, validates them and posts a JSON body
 * through MyAsyncTask, which calls responseOfSubmitPost on the UI thread. memeberName keeps its
 * default value until the user-detail reply arrives, so a submission made before then sends the
 * default.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.UserDetail;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

public class PromoteReference extends Activity implements View.OnClickListener {
	private EditText email, designation, descr, name;

	private TextView promoteref,membername;
	private String strdesignation, stremail, strdescr, strname;
	private Context context;
	private SharedPreferences preferences;
	UserDetail userDetail;
	private String memeberName="Jordan";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotereference);
		Log.d("System out", "PromoteReference Opening ");
		membername = (TextView) findViewById(R.id.membername);

		name = (EditText) findViewById(R.id.name);
		designation = (EditText) findViewById(R.id.designation);
		email = (EditText) findViewById(R.id.email);
		descr = (EditText) findViewById(R.id.descr);
		promoteref = (TextView) findViewById(R.id.promoteref);
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("About HP Software ");
		promoteref.setOnClickListener(this);
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		getUserDetail();
	}
	
	public void getUserDetail(){
		post_async post = new post_async(this);
		// The user ID comes from preferences under LOGIN_CUSTOMER_ID, which RegisterCampaigns
		// stores after a successful registration; "1" is used when none is stored.
		post.execute(Constants.SERVER_REGISTER_URL+"GetUserDetail?UserID="+preferences.getString(Constants.LOGIN_CUSTOMER_ID, "1"));
	}
	
	public void responseOfGetUserDetail(String result){
		try{
			
			// The reply must be a JSON array; each element is parsed into a UserDetail and
			// overwrites memeberName, so with several elements the last one wins, and a malformed
			// reply is only logged, leaving the label and default name unchanged.
			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject c = jsonArray.getJSONObject(i);
				userDetail=  (UserDetail) new JSONHandler().parse(c.toString(), UserDetail.class, "com.garrelix.hpevent.data");
				membername.setText(memeberName = userDetail.getFirstName()+" "+userDetail.getLastName());
			}
			
		}catch(Exception e){
			Log.d("System out",e.getMessage());
			e.printStackTrace();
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

		switch (item.getItemId()) {

		case R.id.action_back:
			finish();
			break;
		}

		return true;
	}

	public void doRegister() {

		strname = name.getText().toString();
		strdesignation = designation.getText().toString();
		stremail = email.getText().toString();
		strdescr = descr.getText().toString();

		// Emptiness is checked before format, so the email pattern never sees an empty string;
		// either failure marks the field and nothing is sent.
		if (checkValidation()) {
			if (checkEmailValidation()) {

				try {

					// JSONObject.quote adds the surrounding quotes and escapes characters such as
					// quotes and backslashes; spaces in the message are replaced by %20 first, so
					// "hi there" is sent as "hi%20there".
					String postParams="{\"ClientID\":8,\"MemberName\":" + JSONObject.quote(memeberName) + ",\"IntroName\":" + JSONObject.quote(strname)
							+ ",\"IntroDesignation\":" + JSONObject.quote(strdesignation) + ",\"IntroEmail\":" + JSONObject.quote(stremail) + ",\"Message\":" + JSONObject.quote(strdescr.replaceAll(" ", "%20")) + "}";
					new MyAsyncTask(this).execute(Constants.SERVER_CAMPAIGNS_URL	+ "PromoteReference",postParams,"json");
				} catch (Exception e) {
					Log.d("System out", e.getMessage());
					e.printStackTrace();
					Toast.makeText(this, "User has not been registered successfully  ",
							Toast.LENGTH_LONG).show();
				} 
			}
		}
	}

	public void responseOfSubmitPost(String result) {
		Log.i("System out", "Result of Promote Ref: " + result);
		// Matching ignores case, so "Done" or "DONE" count as success; a null or any other reply
		// leaves the form open with no message.
		if (result != null && result.toLowerCase().contains("done")) {
			designation.setText("");
			email.setText("");
			descr.setText("");
			Toast.makeText(this,
					"Thanks for promoting reference",
					Toast.LENGTH_SHORT).show();
			finish();
		}

	}
	

	public boolean checkValidation() {
		boolean ret = false;

		// Only the first empty field, in the order name, designation, email, message, gets the
		// error and focus, and the method returns false.
		if (TextUtils.isEmpty(strname)) {
			name.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			name.requestFocus();
		}

		else if (TextUtils.isEmpty(strdesignation)) {
			designation.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			designation.requestFocus();
		}

		else if (TextUtils.isEmpty(stremail)) {
			email.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			email.requestFocus();
		}
		else if (TextUtils.isEmpty(strdescr)) {
			descr.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			descr.requestFocus();
		} else {
			ret = true;
		}
		return ret;
	}
	public boolean checkEmailValidation() {
		boolean ret = true;
		if (!Constants.EMAIL_ADDRESS_PATTERN.matcher(stremail).matches()) {
			email.setError(Utility.setErrorBuilder("Please enter valid email address."));
			email.requestFocus();
			ret = false;
		}
		return ret;
	}

	@Override
	public void onClick(View v) {
		if (v == promoteref) {
			doRegister();
		}
	}
	@Override
	protected void onStop() {
		super.onStop();
		Utility.executeLogcat();
	}
}
