/*
 * Shows a text box with search and cancel buttons. A search builds a JSON body and starts
 * MyAsyncTask with the session search URL. responseOfSubmitPost() then passes the reply back as
 * the activity result, while cancel closes without one, which leaves the caller with
 * RESULT_CANCELED.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

import org.json.JSONObject;

/**
 * A search dialog for the session schedule. It posts the text with the month and day received
 * from SessionSchedular and returns the server's reply under "result".
 */
public class SearchSession extends Activity implements View.OnClickListener {
	private LinearLayout search, cancel;
	private EditText edtsearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogsearch);

		edtsearch = (EditText) findViewById(R.id.edtsearch);
		search = (LinearLayout) findViewById(R.id.search);
		cancel = (LinearLayout) findViewById(R.id.cancel);

		search.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == search) {
			String strsearch = edtsearch.getText().toString();
			// Only a truly empty box is refused; spaces alone are still sent.
			if (strsearch.length() == 0) {
				Toast.makeText(this, "Please enter search text", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				JSONObject body = new JSONObject();
				body.put("EventID", "21");
				body.put("SearchText", strsearch);
				// A missing month or day extra is null, and JSONObject.put with a null value
				// removes the key, so the body then lacks it.
				body.put("Month", getIntent().getStringExtra("month"));
				body.put("Day", getIntent().getStringExtra("day"));
				body.put("UserID", getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE).getString(Constants.LOGIN_CUSTOMER_ID, "0"));
				new MyAsyncTask(this).execute(Constants.SERVER_SESSION_URL + "SearchSessions", body.toString(), "json");
			} catch (Exception e) {
				// The failure is only logged; the dialog stays open and the user sees nothing.
				Log.d("System out", "" + e.getMessage());
			}
		} else if (v == cancel) {
			finish();
		}
	}

	public void responseOfSubmitPost(String result) {
		Intent intent = new Intent();
		intent.putExtra("result", result);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Runs every time the dialog leaves the screen, including after a successful search.
		Utility.executeLogcat();
	}
}
