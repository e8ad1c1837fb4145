/*
 * Reads the stored push text once, in onCreate, and shows it; a message stored later does not
 * update a screen that is already open.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;

/**
 * Shows the last pushed message, which GCMIntentService stores under PushMsgkey before opening
 * this screen. OK closes it.
 */
public class NotificationMsgDisplayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pushdialog);

		TextView message = (TextView) findViewById(R.id.txt_message);
		// When nothing is stored under that key, the text view is left blank.
		message.setText(getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE).getString("PushMsgkey", ""));
		findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
