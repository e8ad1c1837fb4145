/*
 * Covers the session screens against the test server: the day-paged schedule, search, session
 * detail with its info, downloads and feedback tabs, adding and removing a session from the user's
 * own schedule (including the device calendar), that personal schedule, and the daily agenda.
 * Static flags in Constants steer which page the schedule opens on and where a login returns, so
 * setUp resets them before every test. Screens are chained by taking the intent a tap started and
 * building the next activity from it. Results of AddSession and SearchSession are handed back with
 * receiveResult. Server effects are checked through get on the session endpoints or through
 * StubServer.state. The device calendar is an in-memory provider that the tests needing it
 * register under the calendar authority.
 */
package com.garrelix.veeamon;

import static com.garrelix.veeamon.TestSupport.find;
import static com.garrelix.veeamon.TestSupport.login;
import static com.garrelix.veeamon.TestSupport.newUser;
import static com.garrelix.veeamon.TestSupport.tap;
import static com.garrelix.veeamon.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SessionSpeakers;
import com.garrelix.hpevent.utils.Constants;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

/** Session schedule, search, session detail, My Schedule (with the device calendar), daily agenda. */
@RunWith(RobolectricTestRunner.class)
public class SessionsTest extends AppTest {

	@Before
	public void setUp() {
		// These static fields outlive a test, and a detail visit makes the next schedule reopen on
		// the remembered page. Resetting them keeps every test starting on the first day and out
		// of the schedule-button login path.
		Constants.IS_FROM_SESSIONDETAIL = false;
		Constants.IS_FROM_SEESION_SCHEDULER = false;
		Constants.CURRENT_ITEM = 0;
	}

	@Test
	public void scheduleShowsEachDaysSlotsFollowsTheSwipeAndOpensASession() {
		SessionSchedular schedule = loadedSchedule();
		String shown = TestSupport.screenText(schedule);
		// screenText joins the visible texts with newlines, so the expected block also fixes the
		// order: time, title, speakers, location, then the next slot.
		assertTrue(shown, shown.contains("9.30 AM - 10.30 AM\nOpening keynote: Always-on availability\nSpeakers: \nAnna Becker\nLocation: \nHall A\n"
				+ "11.00 AM - 12.00 PM\nBackup design for hybrid clouds\n"));
		assertEquals("Oct|Tuesday", text(schedule, R.id.month) + "|" + text(schedule, R.id.day));
		// The indicator of the day on show is drawn in white.
		assertEquals(Color.WHITE, indicator(schedule, 0).getCurrentTextColor());

		((ViewPager) schedule.findViewById(R.id.pager)).setCurrentItem(1);
		// After the swipe to page 1 the header follows. The day text carries trailing spaces, and
		// the comparison is exact.
		assertEquals("Oct|Wednesday  ", text(schedule, R.id.month) + "|" + text(schedule, R.id.day));
		// indicator picks child 2 × day, so day 1 is child 2, labelled with that day's number.
		assertEquals("16", indicator(schedule, 1).getText().toString());
		assertEquals(Color.WHITE, indicator(schedule, 1).getCurrentTextColor());
		// The first day's indicator loses the white colour once another day is shown.
		assertTrue(Color.WHITE != indicator(schedule, 0).getCurrentTextColor());

		tap(find(schedule, "Replication deep dive"));
		Intent detail = shadowOf(schedule).getNextStartedActivity();
		assertEquals(SessionDetail.class.getName(), detail.getComponent().getClassName());
		// The detail screen receives the session id as a string extra.
		assertEquals("105", detail.getStringExtra("sessionid"));
	}

	@Test
	public void searchLooksInTheDayShownAndTheResultOpensTheSession() {
		SessionSchedular schedule = loadedSchedule();
		((ViewPager) schedule.findViewById(R.id.pager)).setCurrentItem(1);
		// The schedule is on the second day, so the search looks only there: of the two keynotes,
		// only the closing one matches.
		search(schedule, openSearch(schedule), "keynote");
		Intent list = shadowOf(schedule).getNextStartedActivity();
		assertEquals(SearchListSessionSchedule.class.getName(), list.getComponent().getClassName());
		SearchListSessionSchedule results = Robolectric.buildActivity(SearchListSessionSchedule.class, list).setup().get();
		assertEquals(1, ((ListView) results.findViewById(R.id.listview)).getAdapter().getCount());
		assertTrue(TestSupport.screenText(results).contains("Closing keynote: The road ahead\nSpeakers: \nAnna Becker\nLocation: \nHall A\n"));

		tap(find(results, "Closing keynote: The road ahead"));
		assertEquals("107", shadowOf(results).getNextStartedActivity().getStringExtra("sessionid"));
	}

	@Test
	public void aScheduleOpenedFromASessionShowsAndSearchesTheDayLeft() {
		SessionSchedular schedule = loadedSchedule();
		((ViewPager) schedule.findViewById(R.id.pager)).setCurrentItem(1);
		tap(find(schedule, "Replication deep dive"));
		// Opening the detail sets the static state that makes the next schedule open on the day
		// the user left.
		Robolectric.buildActivity(SessionDetail.class, shadowOf(schedule).getNextStartedActivity()).setup();

		SessionSchedular again = loadedSchedule(); // as the session's drawer opens it
		// The reopened schedule starts on page 1.
		assertEquals(1, ((ViewPager) again.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Oct|Wednesday  ", text(again, R.id.month) + "|" + text(again, R.id.day));
		shadowOf(again).clickMenuItem(R.id.action_search);
		// Search opened from this schedule carries the shown day's number in its day extra.
		assertEquals("16", shadowOf(again).getNextStartedActivity().getStringExtra("day"));
	}

	@Test
	public void emptySearchTextIsRefusedAndNoMatchSaysSo() {
		SessionSchedular schedule = loadedSchedule();
		SearchSession search = openSearch(schedule);
		// With no text the search screen shows a toast and stays open.
		search.findViewById(R.id.search).performClick();
		assertEquals("Please enter search text", ShadowToast.getTextOfLatestToast());
		assertFalse(search.isFinishing());

		search(schedule, search, "Kubernetes"); // a session of the other day
		assertEquals("No search result found  ", ShadowToast.getTextOfLatestToast());
		// With no match nothing is handed back, so the schedule starts no results list.
		assertNull(shadowOf(schedule).getNextStartedActivity());
	}

	@Test
	public void sessionInfoShowsTheSessionAndItsSpeakerOpensSpeakerDetail() {
		SessionDetail detail = openSession("104");
		// The fields are joined with "|" and compared in one assertion. The day text keeps its
		// trailing space, and the button reads MY SCHEDULE while the session is not scheduled.
		assertEquals("15|Oct|Tuesday |2.00 PM - 3.00 PM|Room 1|MY SCHEDULE", text(detail, R.id.date) + "|" + text(detail, R.id.month) + "|"
				+ text(detail, R.id.day) + "|" + text(detail, R.id.time) + "|" + text(detail, R.id.location) + "|" + text(detail, R.id.mysession));
		assertTrue(text(detail, R.id.descr).startsWith("A walk through a real recovery"));
		String shown = TestSupport.screenText(detail);
		assertTrue(shown, shown.contains("Tom Walker\n") && shown.contains("David Miller\n"));

		tap(find(detail, "David Miller"));
		Intent speaker = shadowOf(detail).getNextStartedActivity();
		assertEquals(SpeakerDetail.class.getName(), speaker.getComponent().getClassName());
		// The speaker's whole record travels as a Serializable extra, not as an id.
		assertEquals("David", ((SessionSpeakers) speaker.getSerializableExtra("speakerdata")).getFirstName());
	}

	@Test
	public void aSessionWithoutSpeakersStillShowsItsInfo() throws Exception {
		// Takes the server's real reply for another session and empties its speakers array.
		JSONObject reply = new JSONObject(get("GetSessionDetail?EventID=21&SessionID=103&UserID=0")).put("SessionSpeakers", new JSONArray());
		// An unknown id makes the screen's own load draw nothing, so only the crafted reply below
		// fills it.
		SessionDetail detail = Robolectric.buildActivity(SessionDetail.class, new Intent().putExtra("sessionid", "999")).setup().get();
		TestSupport.finishBackgroundWork(); // the unknown session's "[]" draws nothing
		detail.responseOfGetSessionDetail(reply.toString());
		assertEquals("15|11.00 AM - 12.00 PM|MY SCHEDULE", text(detail, R.id.date) + "|" + text(detail, R.id.time) + "|" + text(detail, R.id.mysession));
	}

	/** A first download reply that is empty or an error is not kept: the next tap fetches the downloads. */
	@Test
	public void aBadFirstDownloadReplyIsFetchedAgain() {
		for (String reply : new String[] { "[]", "{\"Message\":\"Server busy\"}" }) {
			SessionDetail detail = openSession("101");
			// The bad reply is fed as if it were the first answer. The tab tap afterwards must
			// still fetch the real list, which the wait proves.
			detail.responseOfGetSessionDownload(reply);
			detail.findViewById(R.id.downloadlayout).performClick();
			TestSupport.waitUntil("the downloads", () -> find(detail, "Keynote slides") != null);
		}
	}

	@Test
	public void aLoggedInUserDownloadsTheSessionDocumentAndTheDownloadIsLogged() throws Exception {
		String user = login(newUser());
		File saved = new File(Environment.getExternalStorageDirectory(), "Veeam/guide.pdf");
		// The old file is deleted first, so one left by an earlier run cannot pass the byte
		// comparison.
		saved.delete();
		SessionDetail detail = openSession("101");
		detail.findViewById(R.id.downloadlayout).performClick();
		TestSupport.waitUntil("the downloads", () -> find(detail, "Keynote slides") != null);
		tap(find(detail, "Keynote slides"));
		// Waits for the server's download log entry, then the toast is checked.
		TestSupport.waitUntil("the download log", () -> logged(user));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("File downloaded successfully."));
		// The saved file must match the server's source file byte for byte.
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File("stubs/server/data/files/Docs/guide.pdf").toPath()),
				Files.readAllBytes(saved.toPath())));
	}

	@Test
	public void loggedOutTheScheduleButtonAndTheDownloadAskForALoginFirst() {
		File saved = new File(Environment.getExternalStorageDirectory(), "Veeam/guide.pdf");
		saved.delete();
		SessionDetail detail = openSession("101");
		// While logged out, the schedule button opens login and sets IS_FROM_SEESION_SCHEDULER.
		detail.findViewById(R.id.mysession).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(Constants.IS_FROM_SEESION_SCHEDULER);

		detail.findViewById(R.id.downloadlayout).performClick();
		TestSupport.waitUntil("the downloads", () -> find(detail, "Keynote slides") != null);
		tap(find(detail, "Keynote slides"));
		// The condition is already true, so this call only lets queued work run before the toast
		// is read.
		TestSupport.waitUntil("the idle app", () -> true);
		assertEquals("User need to login first.", ShadowToast.getTextOfLatestToast());
		// Refused while logged out, so no file is written.
		assertFalse(saved.exists());
	}

	@Test
	public void feedbackIsPostedAndThanked() throws Exception {
		SessionDetail detail = openSession("102");
		detail.findViewById(R.id.feedlayout).performClick();
		fill(detail, "Ann Lee", "ann@example.com", "Clear and useful.");
		detail.findViewById(R.id.submit).performClick();
		// Waits for the exact thanks text, including its trailing space.
		TestSupport.waitUntil("the thanks", () -> "Thank you for providing feedback. ".equals(ShadowToast.getTextOfLatestToast()));
		// A successful send clears the form.
		assertEquals("", text(detail, R.id.name));
		JSONArray feedback = StubServer.state(System.getProperty("eventhost.base")).getJSONArray("feedback");
		// The newest feedback entry is the last in the array.
		JSONObject last = feedback.getJSONObject(feedback.length() - 1);
		assertEquals("102|Ann Lee|ann@example.com|Clear and useful.", last.getString("SessionID") + "|" + last.getString("Name") + "|"
				+ last.getString("Email") + "|" + last.getString("Queries"));
	}

	@Test
	public void feedbackNeedsEveryFieldAndAValidEmail() throws Exception {
		SessionDetail detail = openSession("102");
		detail.findViewById(R.id.feedlayout).performClick();
		// An empty comment with the other fields filled is flagged on the comment field.
		fill(detail, "Ann Lee", "ann@example.com", "");
		detail.findViewById(R.id.submit).performClick();
		assertEquals("All user details are mandatory. Please fill up all details.",
				String.valueOf(((EditText) detail.findViewById(R.id.comment)).getError()));
		// An address with no dot after the at sign is rejected on the e-mail field.
		fill(detail, "Ann Lee", "ann@example", "Clear.");
		detail.findViewById(R.id.submit).performClick();
		assertEquals("Please enter valid email address.", String.valueOf(((EditText) detail.findViewById(R.id.email)).getError()));
		TestSupport.waitUntil("the idle app", () -> true);
		assertEquals("Clear.", text(detail, R.id.comment)); // not sent: the form is not reset
	}

	@Test
	public void addingAndRemovingChangesTheServersAnswersAndTheDeviceCalendar() throws Exception {
		// CalendarEvents is registered under the calendar authority, so the app's calendar writes
		// land in its in-memory table.
		Robolectric.setupContentProvider(CalendarEvents.class, "com.android.calendar");
		// The event name stored in the cache becomes the calendar entry's title, as the check on
		// column 0 shows.
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE).edit().putString(Constants.EventName, "VeeamON Forum 2030")
				.commit();
		String user = login(newUser());
		SessionDetail detail = openSession("103");
		confirm(detail, "Add to My Schedule");
		assertEquals("REMOVE", text(detail, R.id.mysession));
		// Appending "" turns the list into its toString form, for example [103].
		assertEquals("[103]", scheduled("GetMySchedule", user) + "");
		assertEquals("[103]", scheduled("GetSessions", user) + "");
		// The detail endpoint also reports the session as scheduled for this user.
		assertTrue(new JSONObject(get("GetSessionDetail?EventID=21&SessionID=103&UserID=" + user)).getJSONArray("SessionDetail")
				.getJSONObject(0).getBoolean("isScheduled"));
		Cursor events = calendar();
		assertEquals(1, events.getCount());
		events.moveToFirst();
		assertEquals("VeeamON Forum 2030|Monitoring at scale|Room 2", events.getString(0) + "|" + events.getString(1) + "|" + events.getString(2));
		// End minus start is 3,600,000 ms, that is one hour, the length of the session's slot.
		assertEquals(3600000, events.getLong(4) - events.getLong(3));

		// The screen is reopened so the button starts in its remove state.
		detail = openSession("103");
		confirm(detail, "Remove from My Schedule");
		// The unscheduled label carries a leading space here.
		assertEquals(" MY SCHEDULE", text(detail, R.id.mysession));
		assertEquals("[]", scheduled("GetMySchedule", user) + "");
		assertEquals("[]", scheduled("GetSessions", user) + "");
		// Removal also deletes the calendar row.
		assertEquals(0, calendar().getCount());
	}

	@Test
	public void backingOutOfTheConfirmationKeepsTheNextTapAnAdd() throws Exception {
		login(newUser());
		SessionDetail detail = openSession("103");
		detail.findViewById(R.id.mysession).performClick();
		// A cancelled confirmation is handed back to the detail screen. The next tap must still
		// ask to add, which the type extra shows.
		shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		detail.findViewById(R.id.mysession).performClick();
		assertEquals("addsession", shadowOf(detail).getNextStartedActivityForResult().intent.getStringExtra("type"));
	}

	/** A German device: the calendar entry is still made, on the session's day in the event's year. */
	@Test
	public void theDeviceCalendarEntryIsMadeInAnyLocaleInTheEventsYear() throws Exception {
		Robolectric.setupContentProvider(CalendarEvents.class, "com.android.calendar");
		// The cached event date is in day-month-year form, and the entry takes its year from it.
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.CACHE, Context.MODE_PRIVATE).edit().putString(Constants.EventDate, "15-10-2030").commit();
		login(newUser());
		SessionDetail detail = openSession("104");
		Locale locale = Locale.getDefault();
		// The default locale is changed only around the confirmation and restored in finally, so
		// other tests keep the original.
		Locale.setDefault(Locale.GERMANY);
		try {
			confirm(detail, "Add to My Schedule");
		} finally {
			Locale.setDefault(locale);
		}
		Cursor events = calendar();
		events.moveToFirst();
		// The expected start is parsed with an English locale and an explicit pattern. The entry
		// must hold the same instant even though a German default was in force when it was made.
		assertEquals(new SimpleDateFormat("dd-MM-yyyy h.mm a", Locale.ENGLISH).parse("15-10-2030 2.00 PM").getTime(), events.getLong(3));
	}

	@Test
	public void myScheduleShowsOnlyTheUsersSessions() throws Exception {
		String user = login(newUser());
		// Adds a session directly through RestPostInvoke, without going through the UI.
		RestPostInvoke.invoke(Constants.SERVER_SESSION_URL + "AddToMySchedule", "{\"SessionID\":\"105\",\"UserID\":\"" + user + "\"}", "json");
		MySessionSchedular mine = Robolectric.buildActivity(MySessionSchedular.class).setup().get();
		// A filled month header means the personal schedule has been drawn.
		TestSupport.waitUntil("my schedule", () -> text(mine, R.id.month).length() > 0);
		// Only the added session's day is present, so indicator 0 shows that day's number.
		assertEquals("Oct|Wednesday|16", text(mine, R.id.month) + "|" + text(mine, R.id.day) + "|" + indicator(mine, 0).getText());
		String shown = TestSupport.screenText(mine);
		assertTrue(shown, shown.contains("9.30 AM - 10.30 AM\nReplication deep dive\nSpeakers: \nPriya Sharma\nLocation: \nRoom 1\n"));
		// Sessions the user did not add, on either day, must not appear.
		assertFalse(shown, shown.contains("Kubernetes") || shown.contains("Opening keynote"));
	}

	@Test
	public void myScheduleWithoutSessionsSaysSoAndItsPageVisitReplyReachesIt() throws Exception {
		login(newUser());
		MySessionSchedular mine = Robolectric.buildActivity(MySessionSchedular.class).setup().get();
		// With nothing scheduled, the message view is shown and the data area hidden.
		TestSupport.waitUntil("my schedule", () -> mine.findViewById(R.id.message).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, mine.findViewById(R.id.data_ll).getVisibility());
		assertTrue(TestSupport.screenText(mine).contains("You have no sessions in My Schedule yet."));

		// a page-visit reply other than "Done" is shown (the reply of a visit it logs the same way)
		new MyAsyncTask(mine).execute(Constants.SERVER_URL + "RegisterForEvent", "{\"EventID\":\"21\",\"UserID\":\"0\"}", "json");
		// MyAsyncTask is run directly with an unrelated call. A reply other than Done comes back
		// to the screen as a toast.
		TestSupport.waitUntil("the reply", () -> "Please log in to register for the event.".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void dailyAgendaShowsEachDayWithItsItems() {
		DailyAgenda agenda = Robolectric.buildActivity(DailyAgenda.class).setup().get();
		ListView list = (ListView) agenda.findViewById(R.id.section_list_view);
		// The adapter is set once the agenda reply has arrived.
		TestSupport.waitUntil("the agenda", () -> list.getAdapter() != null);
		String shown = "";
		// Each row's view is built by position, so rows that would be off screen also count.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			shown += TestSupport.screenText(list.getAdapter().getView(i, null, list));
		assertTrue(shown, shown.contains("Tuesday  15 Oct\n8.00 AM - 9.30 AM\nRegistration and breakfast\n"));
		// This check crosses a day boundary, showing that items follow their day's header in
		// order.
		assertTrue(shown, shown.contains("7.00 PM - 10.00 PM\nWelcome party\nWednesday  16 Oct\n8.30 AM - 9.30 AM\nBreakfast\n"));
	}

	@Test
	public void aDayWithoutAgendaItemsShowsJustItsHeader() {
		DailyAgenda agenda = Robolectric.buildActivity(DailyAgenda.class).setup().get();
		ListView list = (ListView) agenda.findViewById(R.id.section_list_view);
		TestSupport.waitUntil("the agenda", () -> list.getAdapter() != null);
		// A day whose Time array is empty.
		agenda.responseOfGetDailyAgenda("[{\"ShortDate\":\"17 Oct\",\"DayName\":\"Thursday\",\"Time\":[]}]");
		String shown = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			shown += TestSupport.screenText(list.getAdapter().getView(i, null, list));
		// Such a day yields only its header row.
		assertEquals("Thursday  17 Oct\n", shown);
	}

	/** The device calendar's events table as the calendar provider keeps it (registered by the test; the app writes to it). */
	public static class CalendarEvents extends ContentProvider {
		private SQLiteDatabase db;

		@Override
		public boolean onCreate() {
			// SQLiteDatabase.create(null) makes an in-memory database, so each provider instance
			// starts with an empty events table.
			db = SQLiteDatabase.create(null);
			// The columns are those the app writes and the tests read; deleted defaults to 0.
			db.execSQL("create table events (_id integer primary key, calendar_id text, title text, description text, eventLocation text,"
					+ " dtstart integer, dtend integer, hasAlarm integer, eventTimezone text, deleted integer default 0)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
			return db.query("events", columns, where, args, null, null, order);
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// The new row id is appended to the given uri, as calendar inserts return.
			return ContentUris.withAppendedId(uri, db.insert("events", null, values));
		}

		@Override
		public int delete(Uri uri, String where, String[] args) {
			return db.delete("events", where, args);
		}

		@Override
		public int update(Uri uri, ContentValues values, String where, String[] args) {
			return db.update("events", values, where, args);
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}
	}

	private static Cursor calendar() {
		// Column order is fixed for the index reads: title 0, description 1, location 2, dtstart
		// 3, dtend 4.
		return RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse("content://com.android.calendar/events"),
				new String[] { "title", "description", "eventLocation", "dtstart", "dtend" }, null, null, null);
	}

	/** Taps the schedule button, ticks the device calendar and says yes; the result comes back to the detail. */
	private static void confirm(SessionDetail detail, String title) {
		detail.findViewById(R.id.mysession).performClick();
		// The same intent must be passed back to receiveResult so the result is matched to this
		// request.
		Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
		AddSession add = Robolectric.buildActivity(AddSession.class, intent).setup().get();
		assertEquals(title, text(add, R.id.title));
		((CheckBox) add.findViewById(R.id.tv_devicecal)).setChecked(true);
		add.findViewById(R.id.yes).performClick();
		// AddSession finishes only after its schedule change, so waiting for isFinishing waits for
		// the server call.
		TestSupport.waitUntil("the schedule change", add::isFinishing);
		// Hands AddSession's result code and data back, as if it had returned normally to the
		// detail screen.
		shadowOf(detail).receiveResult(intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
	}

	private static SessionSchedular loadedSchedule() {
		SessionSchedular schedule = Robolectric.buildActivity(SessionSchedular.class).setup().get();
		// The first day's opening title shows the schedule reply has been drawn.
		TestSupport.waitUntil("the schedule", () -> find(schedule, "Opening keynote: Always-on availability") != null);
		return schedule;
	}

	private static SearchSession openSearch(SessionSchedular schedule) {
		shadowOf(schedule).clickMenuItem(R.id.action_search);
		// The menu tap starts the search screen, which is built from the captured intent.
		return Robolectric.buildActivity(SearchSession.class, shadowOf(schedule).getNextStartedActivity()).setup().get();
	}

	/** Sends the text and hands the reply back to the schedule. */
	private static void search(SessionSchedular schedule, SearchSession search, String text) {
		((EditText) search.findViewById(R.id.edtsearch)).setText(text);
		search.findViewById(R.id.search).performClick();
		// SearchSession finishes once it has sent its query and set a result.
		TestSupport.waitUntil("the search", search::isFinishing);
		// The result is delivered with the search screen's own intent, which is the one the
		// schedule started.
		shadowOf(schedule).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	private static SessionDetail openSession(String id) {
		SessionDetail detail = Robolectric.buildActivity(SessionDetail.class, new Intent().putExtra("sessionid", id)).setup().get();
		// A filled session name means the detail reply has been drawn.
		TestSupport.waitUntil("the session", () -> text(detail, R.id.sessioname).length() > 0);
		return detail;
	}

	private static void fill(Activity a, String name, String email, String comment) {
		((EditText) a.findViewById(R.id.name)).setText(name);
		((EditText) a.findViewById(R.id.email)).setText(email);
		((EditText) a.findViewById(R.id.comment)).setText(comment);
	}

	private static boolean logged(String user) {
		try {
			JSONArray downloads = StubServer.state(System.getProperty("eventhost.base")).optJSONArray("downloads");
			for (int i = 0; downloads != null && i < downloads.length(); i++) {
				JSONObject d = downloads.getJSONObject(i);
				// A download counts only with this user, download id 101 and the session-download
				// code together.
				if (user.equals(d.optString("UserID")) && "101".equals(d.optString("DownloadID")) && "SESSION_DOWNLOAD".equals(d.optString("Code")))
					return true;
			}
			return false;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String get(String call) throws Exception {
		// Reads the whole reply and decodes it as UTF-8.
		return new String(new URL(Constants.SERVER_SESSION_URL + call).openStream().readAllBytes(), "UTF-8");
	}

	/** The ids of the sessions the server's answer marks as scheduled for that user. */
	private static List<String> scheduled(String method, String user) throws Exception {
		List<String> ids = new ArrayList<String>();
		// Each day holds SessionTime slots, and each slot holds Sessions, each flagged with
		// isScheduled.
		JSONArray days = new JSONArray(get(method + "?ClientID=8&EventID=21&UserID=" + user));
		for (int d = 0; d < days.length(); d++)
			for (int t = 0; t < days.getJSONObject(d).getJSONArray("SessionTime").length(); t++) {
				JSONArray sessions = days.getJSONObject(d).getJSONArray("SessionTime").getJSONObject(t).getJSONArray("Sessions");
				for (int s = 0; s < sessions.length(); s++)
					if (sessions.getJSONObject(s).getBoolean("isScheduled"))
						ids.add(sessions.getJSONObject(s).getString("SessionID"));
			}
		return ids;
	}

	private static TextView indicator(Activity a, int day) {
		// Only even children are day labels, so day n is child 2n: for example, day 1 is child 2.
		return (TextView) ((LinearLayout) a.findViewById(R.id.ll_pagerindication)).getChildAt(2 * day);
	}
}
