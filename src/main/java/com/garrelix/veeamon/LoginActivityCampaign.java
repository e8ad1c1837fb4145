/*
 * Drives a two-tab screen where the user either logs in with email and password or fills a
 * registration form, then posts the data as a JSON string through MyAsyncTask. Clicks on the tabs
 * and buttons all pass through onClick, which swaps the visible form or starts doLogin, doRegister
 * or the forgot-password screen. Each submit first runs the field checks, then the email pattern
 * check, and only then builds the request. The two result methods parse the server's reply text,
 * store the returned UserID in the app preferences, and move on to Dashboard or PromoteReference
 * depending on the static IS_FROM_HOMESCREEN flag.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own view clicks, so every clickable view registered with this listener must be
 * matched by identity in onClick.
 */
public class LoginActivityCampaign extends Activity implements View.OnClickListener {

	private TextView regi_text;
	private TextView login_text;
	private TextView login;
	private TextView register;
	private TextView forgotpass;
	LinearLayout login_tab;
	LinearLayout register_tab;
	LinearLayout login_ll;
	LinearLayout register_ll;

	private TextView email_id;
	/**
	 * Shared by both forms: it points at the login password field from onCreate and after a login
	 * tab click, but at the registration password field after setRegisterUI runs.
	 */
	private TextView pwd;
	/**
	 * Null until setRegisterUI inflates the registration form, as are the registration EditTexts
	 * above and register.
	 */
	private TextView cpwd;

	private EditText firstname;
	private EditText lastname;
	private EditText companytitle;
	private EditText jobtitle;
	private EditText add1;
	private EditText add2;
	private EditText city;
	private EditText zip;
	private EditText state;
	private EditText country;
	private EditText phno;
	private EditText email;

	private String strname;
	private String strlname;
	private String stradd1;
	private String stradd2;
	private String strctitle;
	private String strjtitle;
	private String strcity;
	private String strstate;
	private String strcountry;
	private String strpincode;
	private String strphno;
	private String stremail;
	private String strpwd;
	private String strcpwd;

	private String strEmail;
	private String strPwd;

	/**
	 * The APP_TAG preferences and their editor receive the customer ID after a successful login or
	 * registration.
	 */
	private SharedPreferences preferences;
	private SharedPreferences.Editor editor;

	/**
	 * The CACHE preferences hold the remembered login email and password while the remember-me box
	 * is ticked at submit time.
	 */
	private SharedPreferences preferencesCache;
	private SharedPreferences.Editor editorCache;

	CheckBox chk_rememberme;

	private View parentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		Log.d("System out", "LoginActivityCampaign Opening ");

		login_ll = (LinearLayout) findViewById(R.id.login_ll);
		register_ll = (LinearLayout) findViewById(R.id.register_ll);

		login_tab = (LinearLayout) findViewById(R.id.login_tab);
		register_tab = (LinearLayout) findViewById(R.id.register_tab);
		forgotpass = (TextView) findViewById(R.id.forgotpass);

		regi_text = (TextView) findViewById(R.id.regi_text);
		login_text = (TextView) findViewById(R.id.login_text);

		login = (TextView) findViewById(R.id.login);

		chk_rememberme = (CheckBox) findViewById(R.id.chk_rememberme);

		email_id = (TextView) findViewById(R.id.email_id);
		pwd = (TextView) findViewById(R.id.password);

		// Both editors are created once here and reused for every later write, so each write path
		// must commit on its own.
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		editor = preferences.edit();

		preferencesCache = getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		editorCache = preferencesCache.edit();

		login_tab.setOnClickListener(this);
		register_tab.setOnClickListener(this);
		login.setOnClickListener(this);
		forgotpass.setOnClickListener(this);

		// Swaps the box's drawable on every toggle so the custom checked and unchecked images
		// track the real state.
		chk_rememberme.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					chk_rememberme.setButtonDrawable(R.drawable.checked);
				} else {
					chk_rememberme.setButtonDrawable(R.drawable.unchecked);
				}
			}
		});

		// These static flags are read but not cleared here, so the prompt shows on every creation
		// while any of them stays true.
		if (Constants.IS_FROM_ATTEND_EVENT || Constants.IS_FROM_MYSCHEDULE
				|| Constants.IS_FROM_SEESION_SCHEDULER) {
			Toast.makeText(LoginActivityCampaign.this,
					"You need to be login or register  ", Toast.LENGTH_SHORT)
					.show();
		}

		getActionBar().setIcon(R.drawable.hp_logo);
		getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));
		getActionBar().setHomeButtonEnabled(true);
		// This title lasts only until onResume, which runs after onCreate and sets the title
		// again.
		getActionBar().setTitle("About HP Software");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the back item is handled; any other item is still reported as consumed because true
		// is returned for all ids.
		switch (item.getItemId()) {
		case R.id.action_back:
			finish();
			break;
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		// Views are matched by reference, so register only matches once setRegisterUI has assigned
		// it; before that it is null and cannot equal a clicked view.
		if (v == login_tab) {
			register_ll.setVisibility(View.GONE);
			login_ll.setVisibility(View.VISIBLE);

			login_tab.setBackgroundColor(Color.parseColor("#54b948"));
			register_tab.setBackgroundColor(Color.WHITE);
			login_text.setTextColor(Color.WHITE);
			login_text.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.login_white), null, null, null);
			regi_text.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.user_gray), null, null, null);
			regi_text.setTextColor(Color.GRAY);
			// Points pwd back at the login password field, because a visit to the register tab
			// redirects it to the registration form and doLogin reads pwd.
			pwd = (TextView) findViewById(R.id.password);

		} else if (v == register_tab) {
			register_ll.setVisibility(View.VISIBLE);
			login_ll.setVisibility(View.GONE);

			login_tab.setBackgroundColor(Color.WHITE);
			register_tab.setBackgroundColor(Color.parseColor("#54b948"));
			login_text.setTextColor(Color.GRAY);
			regi_text.setTextColor(Color.WHITE);
			login_text.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.login_gray), null, null, null);
			regi_text.setCompoundDrawablesWithIntrinsicBounds(getResources()
					.getDrawable(R.drawable.user_icon), null, null, null);
			// Rebuilds the registration form on every register tab click, so text typed there
			// earlier is discarded.
			setRegisterUI();
		} else if (v == login) {
			doLogin();
		} else if (v == forgotpass) {
			Intent i = new Intent(LoginActivityCampaign.this,
					ForgotPassword.class);
			startActivity(i);
		} else if (v == register) {
			doRegister();
		}
	}

	/**
	 * Copies every form field into the string fields first, because checkValidation and
	 * checkEmailValidationRegister read those copies and not the views.
	 */
	public void doRegister() {
		strname = firstname.getText().toString();
		strlname = lastname.getText().toString();
		stremail = email.getText().toString();
		strpwd = pwd.getText().toString();
		strcpwd = cpwd.getText().toString();
		strctitle = companytitle.getText().toString();
		strjtitle = jobtitle.getText().toString();
		strphno = phno.getText().toString();
		strpincode = zip.getText().toString();
		strcountry = country.getText().toString();
		strstate = state.getText().toString();
		stradd1 = add1.getText().toString();
		stradd2 = add2.getText().toString();
		strcity = city.getText().toString();

		// Checks run in a fixed order: every field non-empty, then password equals confirmation,
		// then email format; the first failure marks its field and stops the submit.
		if (checkValidation()) {
			// The comparison is exact and case-sensitive, so "abc" and "Abc" fail here even though
			// both passed the empty check.
			if (!strpwd.equals(strcpwd)) {
				cpwd.setError(Utility
						.setErrorBuilder("Confirm Password and Password does not match."));
				cpwd.requestFocus();
			} else if (checkEmailValidationRegister()) {
				try {
					// Each user value passes through JSONObject.quote, which adds the surrounding
					// quotes and escapes characters such as quotes and backslashes, so the text
					// stays valid JSON; the fields are nested under a "Data" object, unlike the
					// flat login body.
					String registration_json = "{"
							+ "\"Data\":"
							+ "{"
							+ "\"ClientID\":"
							+ 8
							+ ","
							+ "\"FirstName\":"
							+ JSONObject.quote(strname)
							+ ","
							+ "\"LastName\":"
							+ JSONObject.quote(strlname)
							+ ","
							+ "\"CompanyName\":"
							+ JSONObject.quote(strctitle)
							+ ","
							+ "\"JobTitle\":"
							+ JSONObject.quote(strjtitle)
							+ ","
							+ "\"BusinessAddress1\":"
							+ JSONObject.quote(stradd1)
							+ ","
							+ "\"BusinessAddress2\":"
							+ JSONObject.quote(stradd2)
							+ ","
							+ "\"City\":"
							+ JSONObject.quote(strcity)
							+ ","
							+ "\"State\":"
							+ JSONObject.quote(strstate)
							+ ","
							+ "\"Pincode\":"
							+ JSONObject.quote(strpincode)
							+ ","
							+ "\"Country\":"
							+ JSONObject.quote(strcountry)
							+ ","
							+ "\"PhoneNumber\":"
							+ JSONObject.quote(strphno)
							+ ","
							+ "\"Email\":"
							+ JSONObject.quote(stremail)
							+ ","
							+ "\"Password\":" 
							+ JSONObject.quote(strpwd)
							+ "}" 
							+ "}";
					// This task is built with the "Register" label, while the login task is built
					// without one.
					MyAsyncTask myAsyncTask = new MyAsyncTask(this, "Register");
					myAsyncTask
							.execute(
									Constants.SERVER_REGISTER_URL + "RegisterUser",
									registration_json, "json");
				} catch (Exception e) {
					Log.d("System out", e.getMessage());
					e.printStackTrace();
					Toast.makeText(LoginActivityCampaign.this,
							"User has not been registered successfully  ",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Walks the fields in a set order and flags only the first empty one. For example, with first
	 * name filled and last name blank, lastname gets the error and focus and false is returned
	 * without looking further. The zip field is not in this chain.
	 */
	public boolean checkValidation() {
		boolean valid = false;

		if (TextUtils.isEmpty(strname)) {
			firstname
					.setError(Utility
							.setErrorBuilder("All user details are mandatory. "
									+ "Please fill up all details."));
			firstname.requestFocus();
		} else if (TextUtils.isEmpty(strlname)) {
			lastname.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			lastname.requestFocus();
		} else if (TextUtils.isEmpty(strpwd)) {
			pwd.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			pwd.requestFocus();
		} else if (TextUtils.isEmpty(strcpwd)) {
			cpwd.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			cpwd.requestFocus();
		} else if (TextUtils.isEmpty(stremail)) {
			email.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			email.requestFocus();
		} else if (TextUtils.isEmpty(strctitle)) {
			companytitle.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			companytitle.requestFocus();
		} else if (TextUtils.isEmpty(strjtitle)) {
			jobtitle.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			jobtitle.requestFocus();
		} else if (TextUtils.isEmpty(strphno)) {
			phno.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			phno.requestFocus();
		} else if (TextUtils.isEmpty(strstate)) {
			state.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			state.requestFocus();
		} else if (TextUtils.isEmpty(strcity)) {
			city.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			city.requestFocus();
		} else if (TextUtils.isEmpty(strcountry)) {
			country.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			country.requestFocus();
		} else if (TextUtils.isEmpty(stradd1)) {
			add1.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			add1.requestFocus();
		} else if (TextUtils.isEmpty(stradd2)) {
			add2.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			add2.requestFocus();
		} else {
			valid = true;
		}
		return valid;
	}

	@Override
	public void onResume() {
		super.onResume();
		getActionBar().setTitle("Log in/ Register  ");
	}

	/**
	 * Clears the container before inflating so repeated tab clicks never stack more than one copy
	 * of the form.
	 */
	public void setRegisterUI() {
		getActionBar().setTitle("Log in/ Register  ");
		register_ll.removeAllViews();

		View view = getLayoutInflater().inflate(R.layout.registercampaigns,
				null);
		register_ll.addView(view);
		LinearLayout ll = (LinearLayout) view.findViewById(R.id.headerlayout);
		// The inflated layout's own header is hidden, as the tab strip already serves as the
		// header here.
		ll.setVisibility(View.GONE);
		firstname = (EditText) view.findViewById(R.id.firstname);
		lastname = (EditText) view.findViewById(R.id.lastname);
		companytitle = (EditText) view.findViewById(R.id.companytitle);
		jobtitle = (EditText) view.findViewById(R.id.jobtitle);
		add1 = (EditText) view.findViewById(R.id.add1);
		add2 = (EditText) view.findViewById(R.id.add2);
		city = (EditText) view.findViewById(R.id.city);
		zip = (EditText) view.findViewById(R.id.zip);
		state = (EditText) view.findViewById(R.id.state);
		country = (EditText) view.findViewById(R.id.country);
		phno = (EditText) view.findViewById(R.id.phno);
		email = (EditText) view.findViewById(R.id.email);
		register = (TextView) view.findViewById(R.id.register);
		// Reassigns the shared pwd field to the registration password view; the login tab handler
		// later restores it.
		pwd = (TextView) view.findViewById(R.id.pwd);
		cpwd = (TextView) view.findViewById(R.id.cpwd);
		// The register button only exists after inflation, so its listener must be attached here
		// and again on every rebuild.
		register.setOnClickListener(this);
	}

	/**
	 * Dereferences the registration views, so it depends on setRegisterUI having run at least
	 * once.
	 */
	public void resetAllFields() {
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
	 * Reads the login email and the view pwd currently points at, which is the login password
	 * field whenever the login form is showing.
	 */
	public void doLogin() {
		strEmail = email_id.getText().toString();
		strPwd = pwd.getText().toString();

		if (checkValidationLogin()) {
			if (checkEmailValidation()) {
				try {

					// The remembered values are written or cleared before the request is sent, so
					// they change even when the server later rejects the login.
					if (chk_rememberme.isChecked()) {
						editorCache.putString(Constants.LOGIN_EMAIL, strEmail);
						editorCache.putString(Constants.LOGIN_PWD, strPwd);
						editorCache.commit();
					} else {
						editorCache.remove(Constants.LOGIN_EMAIL);
						editorCache.remove(Constants.LOGIN_PWD);
						editorCache.commit();
					}

					// The login body is a flat object with the same ClientID value as
					// registration, without the "Data" wrapper.
					String login_json = "{" 
							+ "\"ClientID\":"
							+ 8
							+ "," 
							+ "\"Email\":"
							+ JSONObject.quote(strEmail)
							+ ","
							+ "\"Password\":" 
							+ JSONObject.quote(strPwd)
							+ "}";

					MyAsyncTask myAsyncTask = new MyAsyncTask(this);
					myAsyncTask.execute(
							Constants.SERVER_REGISTER_URL + "LoginUser",
							login_json, "json");
				} catch (Exception e) {
					Log.d("System out", e.getMessage());
					e.printStackTrace();
					Toast.makeText(LoginActivityCampaign.this,
							"Invalid username/password", Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	/**
	 * Expects a single JSON object. A reply with UserID counts as success; one with a Message of
	 * "Already Exist!" (any case) gives a specific toast; a Message with any other text shows
	 * nothing; any other object reports failure.
	 */
	public void resultOfRegister(String result) {

		try {
			Log.i("System out", "Result of Register: " + result);
			JSONObject obj = new JSONObject(result);
			
			if (obj.has("UserID")) {
				String customerId = obj.getString("UserID");

				// The same preference key is written by resultOfLogin, so either path leaves the
				// user's ID in one place.
				editor.putString(Constants.LOGIN_CUSTOMER_ID, customerId);
				editor.commit();
				Toast.makeText(LoginActivityCampaign.this,
						"User has been registered successfully  ",
						Toast.LENGTH_LONG).show();
			} else if (obj.has("Message")) {
				String msg = obj.getString("Message");
				if (msg.equalsIgnoreCase("Already Exist!")) {
					Toast.makeText(LoginActivityCampaign.this,
							"User already exist", Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(LoginActivityCampaign.this,
						"User has not been registered successfully  ",
						Toast.LENGTH_LONG).show();
			}
			// All non-success replies stop here, so the form keeps its contents for correction and
			// the screen stays open.
			if (!obj.has("UserID"))
				return;
			resetAllFields();
			firstname.requestFocus();
			// The static flag is cleared before leaving, so a later success anywhere in the app
			// goes to PromoteReference unless something sets the flag again.
			if (Constants.IS_FROM_HOMESCREEN) {
				Constants.IS_FROM_HOMESCREEN = false;
				Intent intent = new Intent(LoginActivityCampaign.this,
						Dashboard.class);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(LoginActivityCampaign.this,
						PromoteReference.class);
				startActivity(intent);
				finish();
			}

		} catch (Exception e) {
			Toast.makeText(LoginActivityCampaign.this,
					"User has not been registered successfully  ",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Expects a JSON array whose first element holds UserID; an empty string or the literal "[]"
	 * is treated as bad credentials.
	 */
	public void resultOfLogin(String result) {
		Log.i("System out", "Result of Login: " + result);
		try {
			// A null result throws on length() and is caught below, so it also shows the invalid
			// username message.
			if (result.length() > 0 && !result.equalsIgnoreCase("[]")) {
				JSONArray objArr = new JSONArray(result);
				// Only the first array element is read; any further elements are ignored.
				JSONObject obj = objArr.getJSONObject(0);
				String customerId = obj.getString("UserID");
				Log.i("System out", "Customer ID: " + customerId);
				editor.putString(Constants.LOGIN_CUSTOMER_ID, customerId);
				editor.commit();

				Toast.makeText(LoginActivityCampaign.this,
						"User has been logged in successfully  ",
						Toast.LENGTH_LONG).show();
				if (Constants.IS_FROM_HOMESCREEN) {
					Constants.IS_FROM_HOMESCREEN = false;
					Intent intent = new Intent(LoginActivityCampaign.this,
							Dashboard.class);
					startActivity(intent);
					finish();
				} else {
					Intent intent = new Intent(LoginActivityCampaign.this,
							PromoteReference.class);
					startActivity(intent);
					finish();
				}
			} else {
				Toast.makeText(LoginActivityCampaign.this,
						"Invalid username/password", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			Toast.makeText(LoginActivityCampaign.this,
					"Invalid username/password", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Reads the copied strEmail and strPwd, so doLogin must fill them before calling this.
	 */
	public boolean checkValidationLogin() {
		boolean valid = false;
		if (TextUtils.isEmpty(strEmail)) {
			email_id.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			email_id.requestFocus();
		} else if (TextUtils.isEmpty(strPwd)) {
			pwd.setError(Utility
					.setErrorBuilder("All user details are mandatory. "
							+ "Please fill up all details."));
			pwd.requestFocus();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Runs only after checkValidation has passed, so stremail is known to be non-empty when
	 * matched against the pattern.
	 */
	public boolean checkEmailValidationRegister() {
		boolean valid = false;
		if (!Constants.EMAIL_ADDRESS_PATTERN.matcher(stremail).matches()) {
			email.setError(Utility
					.setErrorBuilder("Please enter valid email address."));
			email.requestFocus();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Uses the same pattern as registration but reports the error on the login email view.
	 */
	public boolean checkEmailValidation() {
		boolean valid = false;
		if (!Constants.EMAIL_ADDRESS_PATTERN.matcher(strEmail).matches()) {
			email_id.setError(Utility
					.setErrorBuilder("Please enter valid email address."));
			email_id.requestFocus();
		} else {
			valid = true;
		}
		return valid;
	}
	
	/**
	 * Utility.executeLogcat runs every time the activity stops, including when a successful login
	 * or registration finishes it.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		Utility.executeLogcat();
	}
}
