/*
 * Stand-in for the GCM client library (com.google.android.gcm, gcm.jar), whose push service no
 * longer runs: the base of the app's GCMIntentService. Registration intents (from GCMRegistrar)
 * go to onRegistered or onError, com.google.android.c2dm.intent.RECEIVE intents (a push, with
 * its extras such as "msg") to onMessage.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected final void onHandleIntent(Intent intent) {
		String action = intent.getAction();
		if (GCMRegistrar.ACTION_REGISTRATION.equals(action)) {
			String regId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			// Here a registration intent without an id always reaches onError. The GCM library
			// calls onUnregistered when the intent carries an unregistered extra.
			if (regId != null)
				onRegistered(this, regId);
			else
				onError(this, intent.getStringExtra("error"));
		} else if (GCMRegistrar.ACTION_RECEIVE.equals(action)) {
			onMessage(this, intent);
		}
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);
}
