/*
 * Stand-in for the GCM client library's GCMRegistrar (com.google.android.gcm, gcm.jar), whose push
 * service no longer runs. register gives this device a registration id, keeps it
 * (getRegistrationId returns it, "" before) and hands it to the app's GCMBaseIntentService as a
 * registration intent, as the push service would. checkDevice and checkManifest pass on a device
 * whose app declares such a service.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {
	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	private static final String KEY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	public static void checkDevice(Context context) {
		// Only the API level is checked. The GCM library also throws when the
		// com.google.android.gsf package is missing.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
			throw new UnsupportedOperationException("Device must be at least API Level 8");
	}

	public static void checkManifest(Context context) {
		if (serviceClassName(context) == null)
			throw new IllegalStateException("No GCMBaseIntentService declared in the manifest of " + context.getPackageName());
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		// The id is made up and stored at once. The GCM library asks the push service and stores
		// the id only when its reply arrives.
		String regId = "standin-" + UUID.randomUUID();
		prefs(context).edit().putString(KEY_REG_ID, regId).commit();
		Intent intent = new Intent(ACTION_REGISTRATION).setClassName(context, serviceClassName(context));
		context.startService(intent.putExtra(EXTRA_REGISTRATION_ID, regId));
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}

	/** The app's declared service that extends GCMBaseIntentService, or null. */
	private static String serviceClassName(Context context) {
		try {
			ServiceInfo[] services = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
			for (int i = 0; services != null && i < services.length; i++) {
				Class<?> c = Class.forName(services[i].name, false, context.getClassLoader());
				if (GCMBaseIntentService.class.isAssignableFrom(c))
					return services[i].name;
			}
		} catch (Exception e) {
			// an unknown package or class counts as not declared
		}
		return null;
	}
}
