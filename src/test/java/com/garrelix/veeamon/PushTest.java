/*
 * Exercises push messaging end to end. Dashboard starts a registration service, GCMIntentService
 * handles it to obtain a token, and a later Dashboard start posts that token to the test server,
 * read back through StubServer.state. A RECEIVE intent with a msg extra is run straight through
 * GCMIntentService. With the app in front, it starts the message screen at once. With another task
 * on top, it posts a notification whose tap goes through IncomingMessageView and Dashboard before
 * reaching that screen. Each hop takes the next started intent from a shadow and builds the target
 * activity from it.
 */
package com.garrelix.veeamon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.google.android.gcm.GCMRegistrar;

import java.util.Collections;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.StubServer;

/** Push through the GCM stand-in: Dashboard registers the device, and a pushed "msg" reaches the user. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

	private Application app;

	@Before
	public void setUp() {
		// Services and activities started through any component are queued on the application's
		// shadow, so the tests read both queues from here.
		app = RuntimeEnvironment.getApplication();
	}

	@Test
	public void dashboardRegistersAndSendsTheTokenOnTheNextStart() throws Exception {
		Robolectric.buildActivity(Dashboard.class).setup();
		Intent registration = shadowOf(app).getNextStartedService();
		assertEquals(GCMIntentService.class.getName(), registration.getComponent().getClassName());
		// handleIntent runs the service's work on the test thread, so the token is stored before
		// the next line reads it.
		Robolectric.buildIntentService(GCMIntentService.class, registration).create().handleIntent();
		String token = GCMRegistrar.getRegistrationId(app);
		assertTrue(token.length() > 0);
		// The same token is also copied into the static Constants.DEVICE_TOKEN.
		assertEquals(token, Constants.DEVICE_TOKEN);

		// On the second start the token already exists, so Dashboard sends it to the server.
		Robolectric.buildActivity(Dashboard.class).setup();
		TestSupport.waitUntil("the device's record", () -> devices().contains("\"" + token + "\""));
		// No registration service is queued this time.
		assertNull(shadowOf(app).getNextStartedService()); // registered once
	}

	@Test
	public void aMessageWhileTheAppIsInFrontOpensTheMessageScreen() {
		push("Keynote moves to Hall B at 10:30");
		Intent shown = shadowOf(app).getNextStartedActivity();
		assertEquals(NotificationMsgDisplayActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("Keynote moves to Hall B at 10:30", messageOn(shown));
	}

	@Test
	public void aMessageInTheBackgroundIsANotificationWhoseTapShowsItOnDashboard() {
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		// An activity of another package on top of the only running task makes the app look as if
		// it is in the background.
		other.topActivity = new ComponentName("com.example.launcher", "com.example.launcher.Home");
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(other));
		push("Lunch is served in the foyer");
		// In the background no activity is started; the message goes into notification 0 instead.
		assertNull(shadowOf(app).getNextStartedActivity());
		Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
		assertNotNull(n);

		// getSavedIntent gives the intent wrapped in the notification's PendingIntent, which is
		// what a tap would launch.
		Intent tap = shadowOf(n.contentIntent).getSavedIntent();
		// create alone is enough for IncomingMessageView to forward to Dashboard.
		IncomingMessageView incoming = Robolectric.buildActivity(IncomingMessageView.class, tap).create().get();
		Intent dashboard = shadowOf(incoming).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), dashboard.getComponent().getClassName());
		// Dashboard built from the forwarded intent starts the message screen itself.
		Dashboard dash = Robolectric.buildActivity(Dashboard.class, dashboard).setup().get();
		Intent shown = shadowOf(dash).getNextStartedActivity();
		assertEquals(NotificationMsgDisplayActivity.class.getName(), shown.getComponent().getClassName());
		assertEquals("Lunch is served in the foyer", messageOn(shown));
	}

	private static void push(String msg) {
		// The c2dm RECEIVE action is the one GCMIntentService handles as an incoming message.
		Robolectric.buildIntentService(GCMIntentService.class,
				new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", msg)).create().handleIntent();
	}

	private static String messageOn(Intent intent) {
		NotificationMsgDisplayActivity screen = Robolectric.buildActivity(NotificationMsgDisplayActivity.class, intent).setup().get();
		return ((TextView) screen.findViewById(R.id.txt_message)).getText().toString();
	}

	private static String devices() {
		try {
			// A missing devices array reads as empty text, so the polling wait keeps trying
			// instead of failing.
			JSONArray d = StubServer.state(System.getProperty("eventhost.base")).optJSONArray("devices");
			return d == null ? "" : d.toString();
		} catch (Exception e) {
			// The checked exception is wrapped so this helper can be called inside a waitUntil
			// lambda.
			throw new IllegalStateException(e);
		}
	}
}
