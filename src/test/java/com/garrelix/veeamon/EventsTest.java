/*
 * Robolectric tests of the event flow: the upcoming and completed lists, SplashActivity's visit
 * log and delayed start of Dashboard, and EventDetail and MainActivity forwarding to Dashboard.
 * Each screen is built from the intent its predecessor started, with data from the stub server.
 * Timing runs on Robolectric's paused main looper: tests wait until the splash's delayed task is
 * scheduled, then advance the clock to just before and just after 5 s. Where a request must not
 * return, the AsyncTask executor is replaced so tasks are dropped or run later by hand.
 */
package com.garrelix.veeamon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Event;
import com.garrelix.hpevent.utils.Constants;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

/** HomeScreen → Events → EventHome → SplashActivity → Dashboard, and EventDetail → MainActivity → Dashboard. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest extends AppTest {

	@Before
	public void setUp() {
		// These static flags persist between tests, so each is cleared first.
		Constants.IS_FROM_HOMESCREEN = false;
		Constants.IS_REGISTER = false;
		Constants.IS_CAMPAIGNS = false;
		Constants.IS_ABOUT = false;
	}

	@Test
	public void eventListShowsUpcomingFirstAndStoresTheTappedEvent() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.findViewById(R.id.events).performClick();
		EventHome events = Robolectric.buildActivity(EventHome.class, shadowOf(home).getNextStartedActivity()).setup().get();
		ListView list = (ListView) events.findViewById(R.id.listview);
		// The list has no adapter until the events have arrived.
		TestSupport.waitUntil("the events", () -> list.getAdapter() != null);
		assertEquals("VeeamON Forum 2030", text(list, 0, R.id.name));
		assertEquals("October 15, 2030 | Berlin", text(list, 0, R.id.eventdatename));

		// The Completed tab swaps the contents of the same ListView, which is read again.
		events.findViewById(R.id.completedlayout).performClick();
		assertEquals("May 14, 2014 | Las Vegas", text(list, 0, R.id.eventdatename));
		// Tapping a row stores the event in the CACHE preferences and records whether it came from
		// the Completed tab.
		list.getAdapter().getView(0, null, list).findViewById(R.id.rowlayout).performClick();

		SharedPreferences cache = events.getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE);
		assertEquals("20", cache.getString(Constants.EventID, null));
		assertEquals("VeeamON 2014", cache.getString(Constants.EventName, null));
		assertEquals("Las Vegas", cache.getString(Constants.EventLocation, null));
		assertEquals("14-05-2014", cache.getString(Constants.EventDate, null));
		assertTrue(Constants.IS_FROM_COMPLETED);
		assertEquals(SplashActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());

		events.findViewById(R.id.upcominglayout).performClick();
		// Tapping an upcoming event overwrites the stored id and clears the completed flag.
		list.getAdapter().getView(0, null, list).findViewById(R.id.rowlayout).performClick();
		assertEquals("21", cache.getString(Constants.EventID, null));
		assertFalse(Constants.IS_FROM_COMPLETED);
	}

	@Test
	public void aTabTappedBeforeTheEventsArriveShowsAnEmptyList() {
		// Dropping every AsyncTask means the events never arrive, yet a tab tap must still leave
		// an empty adapter rather than none.
		ShadowPausedAsyncTask.overrideExecutor(request -> { }); // the events request has not returned
		EventHome events = Robolectric.buildActivity(EventHome.class).setup().get();
		events.findViewById(R.id.completedlayout).performClick();
		assertEquals(0, ((ListView) events.findViewById(R.id.listview)).getAdapter().getCount());
	}

	@Test
	public void upcomingAndCompletedAreSplitByTheEventDateAgainstToday() {
		EventHome events = Robolectric.buildActivity(EventHome.class).setup().get();
		ListView list = (ListView) events.findViewById(R.id.listview);
		TestSupport.waitUntil("the events", () -> list.getAdapter() != null);
		// Uses the real current date, so the split is checked against today, whatever dates the
		// server sends.
		LocalDate today = LocalDate.now();
		for (int tab = 0; tab < 2; tab++) {
			events.findViewById(tab == 0 ? R.id.upcominglayout : R.id.completedlayout).performClick();
			assertTrue(list.getAdapter().getCount() > 0);
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				LocalDate date = LocalDate.parse(((Event) list.getAdapter().getItem(i)).getEventDate(),
						DateTimeFormatter.ofPattern("dd-MM-yyyy"));
				// A row belongs to Completed exactly when its dd-MM-yyyy date is before today; an
				// event dated today counts as upcoming.
				assertEquals("tab " + tab + " row " + i, tab == 1, date.isBefore(today));
			}
		}
	}

	@Test
	public void splashLogsTheAppOpenAndOpensDashboardFiveSecondsAfterDone() throws Exception {
		// Counts the APP_OPEN visits already recorded, since the server state keeps entries from
		// earlier tests.
		int before = visits("APP_OPEN");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// the 5 s timer is set once the server has answered "Done"
		TestSupport.waitUntil("the visit's answer", () -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime()
				.toMillis() - SystemClock.uptimeMillis() >= 4900);
		// This splash logged exactly one more visit.
		assertEquals(before + 1, visits("APP_OPEN"));
		// After 4900 ms, Dashboard must not have started yet; 200 ms more takes the clock past the
		// 5 s mark.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(Dashboard.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheSplashDelayOpensNoDashboard() {
		// Same wait as above: once the visit is answered, the delayed task is scheduled at least
		// 4.9 s ahead.
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		TestSupport.waitUntil("the visit's answer", () -> shadowOf(Looper.getMainLooper()).getLastScheduledTaskTime()
				.toMillis() - SystemClock.uptimeMillis() >= 4900);
		splash.get().onBackPressed();
		// After back, the splash is destroyed; 6 s of clock then passes the timer without a
		// Dashboard start.
		splash.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(shadowOf(splash.get()).getNextStartedActivity());

		// Back before the server has answered "Done"
		List<Runnable> visit = new ArrayList<Runnable>();
		// Collects the visit request instead of running it, so back and destroy happen before any
		// answer.
		ShadowPausedAsyncTask.overrideExecutor(visit::add);
		ActivityController<SplashActivity> early = Robolectric.buildActivity(SplashActivity.class).setup();
		early.get().onBackPressed();
		early.pause().stop().destroy();
		// The answer now reaches a destroyed screen and must not lead to a Dashboard start.
		visit.forEach(Runnable::run);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(shadowOf(early.get()).getNextStartedActivity());
	}

	@Test
	public void splashShowsAnotherMessageAndStays() {
		// not created: its own LogVisit would get the server's "Done"
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
		// The reply is fed straight to ResponseofLogVisis: a Message other than Done is shown as a
		// toast, and no start follows.
		splash.ResponseofLogVisis("{\"Message\":\"The event app is closed for maintenance\"}");
		assertEquals("The event app is closed for maintenance", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
	}

	@Test
	public void eventDetailShowsTheEventAndContinueLeadsToDashboard() {
		EventDetail detail = Robolectric.buildActivity(EventDetail.class).setup().get();
		TextView name = (TextView) detail.findViewById(R.id.name);
		// TextView.length counts the text's characters, so this waits until the name is filled.
		TestSupport.waitUntil("the event detail", () -> name.length() > 0);
		assertEquals("VeeamON Forum 2030", name.getText().toString());
		// Date and location are joined by a bar with no spaces.
		assertEquals("15-10-2030|Berlin", ((TextView) detail.findViewById(R.id.datelocation)).getText().toString());
		assertEquals("Veeam Software", ((TextView) detail.findViewById(R.id.jobname)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.descr)).getText().toString().startsWith("Two days of keynotes"));

		detail.findViewById(R.id.continuetxt).performClick();
		Intent main = shadowOf(detail).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// MainActivity is built with the intent it was given, and it forwards to Dashboard at
		// once.
		MainActivity forward = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		assertEquals(Dashboard.class.getName(), shadowOf(forward).getNextStartedActivity().getComponent().getClassName());
		assertTrue(forward.isFinishing());
	}

	@Test
	public void mainActivityStartedWithTheAboutFlagForwards() {
		Constants.IS_ABOUT = true;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity clears the flag as it forwards.
		assertFalse(Constants.IS_ABOUT);
		assertNotNull(shadowOf(main).getNextStartedActivity());
		assertTrue(main.isFinishing());
	}

	private static String text(ListView list, int row, int id) {
		return TestSupport.text(list.getAdapter().getView(row, null, list), id);
	}

	/**
	 * Counts the server-recorded visits with the given Code; a missing visits array counts as 0.
	 */
	private static int visits(String code) throws Exception {
		JSONArray visits = StubServer.state(System.getProperty("eventhost.base")).optJSONArray("visits");
		int n = 0;
		for (int i = 0; visits != null && i < visits.length(); i++)
			if (code.equals(visits.getJSONObject(i).optString("Code")))
				n++;
		return n;
	}
}
