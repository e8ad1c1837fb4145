/*
 * Has no screen of its own: it only writes a preference, starts Dashboard and finishes.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrelix.hpevent.utils.Constants;

/**
 * The push notification's tap target. It leaves the flag that makes Dashboard open
 * NotificationMsgDisplayActivity, opens Dashboard and closes.
 */
public class IncomingMessageView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// commit() writes synchronously, so the flag is stored before Dashboard starts and reads
		// it.
		getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE).edit().putString("activity", "incoming").commit();
		startActivity(new Intent(this, Dashboard.class));
		finish();
	}
}
