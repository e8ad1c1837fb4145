/*
 * Collects a user registration form, checks it, and sends it to the server as a JSON string
 * through MyAsyncTask. A click on the register view runs doRegister, which copies every field into
 * the str* members, then runs the required-field check, the password match and the email pattern
 * check, in that order. Only when all three pass is the JSON body built and the request started.
 * resultOfRegister handles a reply string. On success it saves the returned user id in the shared
 * preferences, clears the form and closes the screen.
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
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

import org.json.JSONObject;

import java.util.regex.Matcher;

public class RegisterCampaignsSecond extends Activity implements View.OnClickListener{

	/**
	 * Form views, found in onCreate; register is the view whose click starts a submission.
	 */
	private TextView firstname, lastname, companytitle, jobtitle, add1, add2, city, zip, state, country, phno, email, pwd, cpwd,register;
	/**
	 * Text snapshot of the form, filled only by doRegister; the validation methods read these
	 * rather than the views, so they hold stale or null values until doRegister has run.
	 */
	private String strname, strlname, stremail, strpincode, strphno,strcountry, strcity, strstate,strpwd,strcpwd,strctitle,strjtitle,stradd1,stradd2;
	/**
	 * Private preferences under Constants.APP_TAG; the editor is made once here and reused by
	 * resultOfRegister to store the customer id.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.registercampaigns);
		Log.d("System out","RegisterCampaignsSecond Opening ");
		
		//--- Code For Action Bar ---
		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		getActionBar().setTitle("About HP Software ");

		//---- Start Code Declaration of Edit Text ---
		firstname=(TextView)findViewById(R.id.firstname);
		lastname=(TextView)findViewById(R.id.lastname);
		companytitle=(TextView)findViewById(R.id.companytitle);
		jobtitle=(TextView)findViewById(R.id.jobtitle);
		add1=(TextView)findViewById(R.id.add1);
		add2=(TextView)findViewById(R.id.add2);
		city=(TextView)findViewById(R.id.city);
		zip=(TextView)findViewById(R.id.zip);
		state=(TextView)findViewById(R.id.state);
		country=(TextView)findViewById(R.id.country);
		phno=(TextView)findViewById(R.id.phno);
		email=(TextView)findViewById(R.id.email);
		pwd=(TextView)findViewById(R.id.pwd);
		cpwd=(TextView)findViewById(R.id.cpwd);
		register=(TextView)findViewById(R.id.register);
		//------ End Code Declaration of Edit Text ---
		
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		editor = preferences.edit();
		
		// Only the register view routes clicks here; onClick compares the view by identity against
		// it.
		register.setOnClickListener(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns true for every item, so any menu selection counts as handled, but only
		// action_back does anything.
		switch (item.getItemId()) {
		case R.id.action_back:
			finish();
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if(v == register){
			doRegister();
		}
	}
	
	/**
	 * Blanks every input field; zip is included even though validation never requires it.
	 */
	public void resetAllFields(){
			firstname.setText("");
			lastname.setText("");
			email.setText("");
			companytitle.setText("");
			jobtitle.setText("");
			phno.setText("");
			state.setText("");
			zip.setText("");
			city.setText("");
			country.setText("");
			add1.setText("");
			add2.setText("");
			pwd.setText("");
			cpwd.setText("");
	}

	/**
	 * Tests the fields in a fixed order and flags only the first empty one, so the user fixes one
	 * field per attempt; TextUtils.isEmpty treats null and "" alike, and the pincode is not
	 * checked, so it can be sent empty.
	 */
	public boolean checkValidation() {
		boolean flag = true;
		if (TextUtils.isEmpty(strname)) {
			firstname
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			firstname.requestFocus();
			flag = false;
		}else if (TextUtils.isEmpty(strlname)) {
			lastname
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			lastname.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(stremail)){
			email
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			email.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(strpwd)){
			pwd
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			pwd.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(strcpwd)){
			cpwd
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			cpwd.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(strctitle)){
			companytitle
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			companytitle.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(strjtitle)){
			jobtitle
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			jobtitle.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(strphno)){
			phno
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			phno.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(strstate)){
			state
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			state.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(strcity)){
			city
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			city.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(strcountry)){
			country
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			country.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(stradd1)){
			add1
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			add1.requestFocus();
			flag = false;
		}else if(TextUtils.isEmpty(stradd2)){
			add2
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			add2.requestFocus();
			flag = false;
		}
		return flag;
	}
	
	/**
	 * Must run after doRegister has filled stremail and after checkValidation passed, so the
	 * matcher never receives null; the whole string must match Constants.EMAIL_ADDRESS_PATTERN,
	 * not just a part.
	 */
	public boolean checkEmailValidation() {
		boolean flag = true;
		Matcher matcher = Constants.EMAIL_ADDRESS_PATTERN.matcher(stremail);
		if (!matcher.matches()) {
			email.setError(Utility
					.setErrorBuilder("Please enter valid email address."));
			email.requestFocus();
			flag = false;
		}
		return flag;
	}

	// Escapes characters that would end or break a JSON string value
	private static String escapeJson(String value) {
		// Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
		// are not doubled again: C:\x" becomes C:\\x\"; other control characters pass through
		// unchanged.
		return value.replace("\\", "\\\\").replace("\"", "\\\"");
	}
	
	public void doRegister() {
		strname = firstname.getText().toString();
		strlname = lastname.getText().toString();
		stremail = email.getText().toString();
		strpwd=  pwd.getText().toString();
		strcpwd=cpwd.getText().toString();
		strctitle = companytitle.getText().toString();
		strjtitle = jobtitle.getText().toString();
		strphno = phno.getText().toString();
		strpincode = zip.getText().toString();
		strcountry = country.getText().toString();
		strstate = state.getText().toString();
		stradd1 = add1.getText().toString();
		stradd2 = add2.getText().toString();
		strcity = city.getText().toString();
		
		// The password match is checked only after every required field is non-empty, and the
		// email pattern only after the passwords match, so at most one error is shown per click.
		if(checkValidation()){
			if (!strpwd.equals(strcpwd)) {
				cpwd.setError(Utility
						.setErrorBuilder("Confirm Password and Password does not match."));
				cpwd.requestFocus();
			} else if (checkEmailValidation()) {
				try {
					// Builds the body by hand: every field is a quoted string nested under "Data"
					// with a fixed numeric ClientID, and each user value goes through escapeJson
					// so a quote in a name cannot end the string early.
					String regData = "{" + "\"Data\":{" + "\"ClientID\":8,"
						+ "\"FirstName\":" + "\"" + escapeJson(strname) + "\"," + "\"LastName\":"
						+ "\"" + escapeJson(strlname) + "\"," + "\"CompanyName\":" + "\""
						+ escapeJson(strctitle) + "\"," + "\"JobTitle\":" + "\"" + escapeJson(strjtitle) + "\","
						+ "\"BusinessAddress1\":" + "\"" + escapeJson(stradd1) + "\","
						+ "\"BusinessAddress2\":" + "\"" + escapeJson(stradd2) + "\","
						+ "\"City\":" + "\"" + escapeJson(strcity) + "\","
						+ "\"State\":" + "\"" + escapeJson(strstate) + "\","
						+ "\"Pincode\":" + "\"" + escapeJson(strpincode) + "\","
						+ "\"Country\":" + "\"" + escapeJson(strcountry) + "\","
						+ "\"PhoneNumber\":" + "\"" + escapeJson(strphno) + "\","
						+ "\"Email\":" + "\"" + escapeJson(stremail) + "\","
						+ "\"Password\":" + "\"" + escapeJson(strpwd) + "\""
                        +"}"
						+"}";


					// The task receives the full RegisterUser URL, the JSON body and the
					// content-type hint "json" as its three string arguments.
					new MyAsyncTask(this)
							.execute(Constants.SERVER_REGISTER_URL + "RegisterUser", regData, "json");
				} catch (Exception e) {
					// Any exception while building the body or starting the task is logged and
					// reported with the same failure toast that resultOfRegister uses.
					Log.d("System out",e.getMessage());
					e.printStackTrace();
					Toast.makeText(RegisterCampaignsSecond.this,
							"User has not been registered successfully  ",Toast.LENGTH_LONG).show();
				}
			}
		} 
	}
	
	/**
	 * Handles the server reply text; a null reply throws on toLowerCase and falls into the catch,
	 * giving the failure toast.
	 */
	public void resultOfRegister(String replystring) {
		try {
			Log.i("System out", "Result of Register: " + replystring);
			// Case-insensitive substring test made before any parsing, so a reply such as "User
			// Already Exists" gives the duplicate-email toast even when it is not JSON.
			if(replystring.toLowerCase().contains("already"))
				Toast.makeText(RegisterCampaignsSecond.this,
					"Email ID already exists", Toast.LENGTH_LONG).show();		
			else{
				// A reply that is not a JSON object, or has no UserID key, throws JSONException
				// here and is reported as a failed registration.
				JSONObject object = new JSONObject(replystring);
				String customerId = object.getString("UserID");
				editor.putString(Constants.LOGIN_CUSTOMER_ID, customerId);
				// commit writes synchronously, so the id is stored before finish() closes this
				// screen.
				editor.commit();
				Toast.makeText(RegisterCampaignsSecond.this,
						"User has been registered successfully  ", Toast.LENGTH_LONG).show();
				resetAllFields();
				finish();
			}
		} catch (Exception e) {
			Toast.makeText(RegisterCampaignsSecond.this,
					"User has not been registered successfully  ", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Runs on every stop of this activity, including the stop that follows finish() after a
		// successful registration.
		Utility.executeLogcat();
	}

}
