/*
 * Fragment form that creates a new account from fourteen text fields. A tap on register copies
 * every field into the str strings, then runs the mandatory-field check, the password match and
 * the email pattern in that order, and posts a JSON body to RegisterUser through MyAsyncTask.
 * MyAsyncTask calls resultOfRegister on the UI thread; a reply without "already" is parsed for
 * UserID, which is saved in preferences under LOGIN_CUSTOMER_ID for later screens such as
 * PromoteReference. The host activity must be a MainActivity, since onCreateView casts it to set
 * the action bar title.
 */
package com.garrelix.veeamon;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

import org.json.JSONObject;

public class RegisterCampaigns extends Fragment implements View.OnClickListener {
	private TextView firstname, lastname, companytitle, add1, add2, city, zip, state,
			country, register, email, pwd, cpwd,jobtitle,phno;
	private String strname, strlname, stremail, strpwd, strcpwd,strctitle,strjtitle,strphno,strpincode,strcountry,strstate,stradd1,stradd2,strcity;
	private Context context;
	/**
	 * Obtained once in onCreateView and reused by resultOfRegister to store the new user ID.
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferences preferences;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.registercampaigns, container, false);
		// Used for the toasts and the back intent, so it is only set once onCreateView has run.
		context = rootView.getContext();

		((MainActivity) getActivity()).getActionBar().setTitle("About HP Software");

		firstname = (TextView) rootView.findViewById(R.id.firstname);
		lastname = (TextView) rootView.findViewById(R.id.lastname);
		companytitle = (TextView) rootView.findViewById(R.id.companytitle);
		jobtitle = (TextView) rootView.findViewById(R.id.jobtitle);
		add1 = (TextView) rootView.findViewById(R.id.add1);
		add2 = (TextView) rootView.findViewById(R.id.add2);
		city = (TextView) rootView.findViewById(R.id.city);
		zip = (TextView) rootView.findViewById(R.id.zip);
		state = (TextView) rootView.findViewById(R.id.state);
		country = (TextView) rootView.findViewById(R.id.country);
		phno = (TextView) rootView.findViewById(R.id.phno);
		email = (TextView) rootView.findViewById(R.id.email);
		pwd = (TextView) rootView.findViewById(R.id.pwd);
		cpwd = (TextView) rootView.findViewById(R.id.cpwd);

		register = (TextView) rootView.findViewById(R.id.register);
		preferences = getActivity()
				.getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		editor = preferences.edit();
		register.setOnClickListener(this);
		// Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
		// invoked.
		setHasOptionsMenu(true);
		return rootView;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.main, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_back:
			// Back opens CampaignHome and finishes the host activity; every menu item, not just
			// this one, is reported as handled.
			Intent in = new Intent(context, CampaignHome.class);
			startActivity(in);
			getActivity().finish();
		}
		return true;
	}

	@Override
	public void onClick(View v) {
		if (v == register) {
			doRegister();
		}

	}
	/**
	 * Called only after a successful registration, so a failed attempt keeps the user's input,
	 * passwords included.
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

	public boolean checkValidation() {
		boolean ret = false;

		if (TextUtils.isEmpty(strname)) {
			firstname.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			firstname.requestFocus();
		}

		else if (TextUtils.isEmpty(strlname)) {
			lastname.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			lastname.requestFocus();
		}

		else if (TextUtils.isEmpty(stremail)) {
			email.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			email.requestFocus();
		} else if (TextUtils.isEmpty(strpwd)) {
			pwd.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			pwd.requestFocus();
		} else if (TextUtils.isEmpty(strcpwd)) {
			cpwd.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			cpwd.requestFocus();
		}else if (TextUtils.isEmpty(strctitle)) {
			companytitle.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			companytitle.requestFocus();
		}else if (TextUtils.isEmpty(strjtitle)) {
			jobtitle.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			jobtitle.requestFocus();
		}else if (TextUtils.isEmpty(strphno)) {
			phno.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			phno.requestFocus();
		} else if (TextUtils.isEmpty(strstate)) {
			state.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			state.requestFocus();
		} else if (TextUtils.isEmpty(strcity)) {
			city.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			city.requestFocus();
		} else if (TextUtils.isEmpty(strcountry)) {
			country.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			country.requestFocus();
		} else if (TextUtils.isEmpty(stradd1)) {
			add1.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			add1.requestFocus();
		} else if (TextUtils.isEmpty(stradd2)) {
			add2.setError(Utility.setErrorBuilder("All user details are mandatory. Please fill up all details."));
			add2.requestFocus();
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
	/**
	 * The strings must be refreshed from the views here, because checkValidation and
	 * checkEmailValidation read these fields rather than the views.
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

		if (checkValidation()) {
			// The password match runs only after every field is non-empty and before the email
			// check, so a mismatch is reported even when the email is malformed.
			if (!strpwd.equals(strcpwd)) {
				cpwd.setError(Utility.setErrorBuilder("Confirm Password and Password does not match."));
				cpwd.requestFocus();
			}else if (checkEmailValidation()) {
				try {
					// Each value is placed inside quotes as typed and the whole record is wrapped
					// in a Data object, with ClientID fixed at 8.
					String postParams="{\"Data\":{\"ClientID\":8,\"FirstName\":\""+strname+"\",\"LastName\":\""+strlname+"\",\"CompanyName\":\""+strctitle+"\",\"JobTitle\":\""+strjtitle+"\",\"BusinessAddress1\":\""+stradd1+"\",\"BusinessAddress2\":\""+stradd2+"\",\"City\":\""+strcity+"\",\"State\":\""+strstate+"\",\"Pincode\":\""+strpincode+"\",\"Country\":\""+strcountry+"\",\"PhoneNumber\":\""+strphno+"\",\"Email\":\""+stremail+"\",\"Password\":\""+strpwd+"\"}}";
					new MyAsyncTask(this).execute(Constants.SERVER_REGISTER_URL+"RegisterUser",postParams,"json");
				} catch (Exception e) {
					Log.d("System out", e.getMessage());
					e.printStackTrace();
					Toast.makeText(context, "User has not been registered successfully  ",
							Toast.LENGTH_LONG).show();
				} 
			}
		}
	}

	public void resultOfRegister(String result) {
		Log.i("System out", "Result of Register: " + result);
		try {
			// A null reply from a failed request throws here and lands in the catch, so the user
			// sees the failure toast; the same happens when the reply is not JSON or has no
			// UserID.
			if (result.toLowerCase().contains("already")) {
				Toast.makeText(context, "Email ID already exists", Toast.LENGTH_LONG).show();
			}
			else {
				// commit writes the preference synchronously, so the ID is stored before the
				// success toast and the reset.
				String userID=new JSONObject(result).getString("UserID");
				editor.putString(Constants.LOGIN_CUSTOMER_ID, userID);
				editor.commit();
				Toast.makeText(context, "User has been registered successfully  ",
						Toast.LENGTH_LONG).show();
				resetAllFields();
			}
		} catch (Exception e) {

			Toast.makeText(context, "User has not been registered successfully  ",
					Toast.LENGTH_LONG).show();
		}
	}

	

}
