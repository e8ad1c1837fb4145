/*
 * Collects speaker search text, URL-encodes it and sends it as FilterText to the
 * GetSpeakersByFilter endpoint under SERVER_URL through post_async. responseOfGetSearch returns a
 * response string as the "result" extra with RESULT_OK and finishes, so the launcher must start
 * this screen for a result in order to read it. Cancel finishes without setting a result, which
 * Android reports as RESULT_CANCELED.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SpeakerSearch extends Activity implements View.OnClickListener {
	private LinearLayout search, cancel;
	private EditText edtsearch;
	private SharedPreferences preferences, preferencesCache;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialogsearchspeaker);

		Log.d("System out", "SpeakerSearch Opening ");

		edtsearch = (EditText) findViewById(R.id.edtsearch);

		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		// Editor on the APP_TAG preferences; nothing in this class writes through it.
		editor = preferences.edit();

		search = (LinearLayout) findViewById(R.id.search);
		cancel = (LinearLayout) findViewById(R.id.cancel);

		search.setOnClickListener(this);
		cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == search) {

			String strsearch = edtsearch.getText().toString();
			// Empty text only shows a toast, but any non-empty text, even spaces alone, is sent.
			if (strsearch.length() != 0) {
				// the filter text goes into a query parameter, so encode it
				String encodedSearch;
				try {
					// For example, "a b&c" becomes "a+b%26c"; Java always supports UTF-8, so the
					// fallback to the raw text is not expected to run.
					encodedSearch = URLEncoder.encode(strsearch, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					encodedSearch = strsearch;
				}
				// The request runs in post_async, which is constructed with this activity; EventID
				// is fixed at 21 in the query.
				post_async async = new post_async(SpeakerSearch.this);
				async.execute(Constants.SERVER_URL
						+ "GetSpeakersByFilter?EventID=21&FilterText="
						+ encodedSearch);
			} else {
				Toast.makeText(this, "Please enter search text",
						Toast.LENGTH_SHORT).show();
			}
			 
		} else if (v == cancel) {

			finish();
			 
		}
	}

	public void responseOfGetSearch(String result) {
		Log.d("System out", "result : " + result);

		// Packs the raw string, which may be null, into the reply intent under "result".
		Bundle conData = new Bundle();
		conData.putString("result", result);
		Intent intent = new Intent();
		intent.putExtras(conData);
		setResult(RESULT_OK, intent);
		finish();

	}

	@Override
	protected void onStop() {
		super.onStop();
		Utility.executeLogcat();
	}
}
