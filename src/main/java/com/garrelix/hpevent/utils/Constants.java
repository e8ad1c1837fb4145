/*
 * Holds the app's server URLs, preference file names and keys, and mutable static fields that
 * screens set and read to pass state between them. The static fields live only as long as the
 * process: every screen sees the same copy, and they start again from their initial values
 * whenever the process is restarted.
 */
package com.garrelix.hpevent.utils;

import java.util.regex.Pattern;

/**
 * App-wide settings and state. The server bases come from the system property "eventhost.base",
 * so runs and tests can point them at another host.
 */
public class Constants
{
	/**
	 * Read once, when the class loads; setting the property later has no effect. A value must end
	 * in "/", because the service names are appended directly.
	 */
	public static final String BASE = System.getProperty("eventhost.base", "http://api.eventhost.example/");

	public static final String SERVER_URL = BASE + "EventService.svc/";
	public static final String SERVER_SESSION_URL = BASE + "SessionService.svc/";
	public static final String SERVER_REGISTER_URL = BASE + "UserService.svc/";
	public static final String SERVER_CAMPAIGNS_URL = BASE + "CampaignService.svc/";
	/**
	 * DOWNLOAD_URL and IMAGE_DOWNLOAD_URL hold the same value; names appended to either must not
	 * start with "/".
	 */
	public static final String DOWNLOAD_URL = BASE + "Files/";
	public static final String IMAGE_DOWNLOAD_URL = BASE + "Files/";
	// no trailing "/": the file names appended start with one
	public static final String DOC_DOWNLOAD_URL1 = BASE + "Files";

	// SharedPreferences files
	public static final String APP_TAG = "HPEvent";
	public static final String CACHE = "HPEventCache";
	public static final String LOGIN_PREF = "HPEventLogin";

	// keys
	public static final String LOGIN_CUSTOMER_ID = "LoginCustomerID";
	public static final String LOGIN_EMAIL = "LoginEmail";
	public static final String LOGIN_PWD = "LoginPwd";
	public static final String EventID = "EventID";
	public static final String EventName = "EventName";
	public static final String EventLocation = "EventLocation";
	public static final String EventDate = "EventDate";

	public static final String NO_DATA = "No data available";

	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(
			"[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");

	public static final String SENDER_ID = "000000000000";
	public static String DEVICE_TOKEN = "";
	public static String DEVICE_ID = "";
	public static String SESSION_ID = "";
	public static String WEBVIEWURL = "";
	public static int CURRENT_ITEM = 0;
	public static int intDrawerSelection = 0;

	public static boolean IS_FROM_MYSCHEDULE = false;
	public static boolean IS_FROM_HOMESCREEN = false;
	public static boolean IS_FROM_ATTEND_EVENT = false;
	public static boolean IS_FROM_SEESION_SCHEDULER = false;
	public static boolean IS_REGISTER = false;
	public static boolean IS_FROM_COMPLETED = false;
	public static boolean IS_MYSCHEDULE = false;
	public static boolean IS_FROM_SESSION_DETAIL = false;
	public static boolean IS_FROM_SESSIONDETAIL = false;
	public static boolean IS_CAMPAIGNS = false;
	public static boolean IS_ABOUT = false;
}
