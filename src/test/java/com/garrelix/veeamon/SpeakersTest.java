/*
 * Robolectric tests for the speaker screens: the lettered Speakers list with its side index, the
 * search round trip through SpeakerSearch, and SpeakerDetail with its sessions, bio and schedule
 * marker. Screens load their data asynchronously, so every check that depends on a reply first
 * goes through TestSupport.waitUntil. The helpers flatten a list into one string of row texts
 * joined by "|", so a whole list can be compared at once. A search is run by tapping the menu
 * item, building SpeakerSearch from the intent Speakers started, and passing its result back by
 * hand. The static Constants.IS_FROM_SESSION_DETAIL is shared across tests and is cleared before
 * each one.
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
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SessionSpeakers;
import com.garrelix.hpevent.utils.Constants;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Dashboard's Speakers: the lettered list with its side index, SpeakerSearch, and SpeakerDetail. */
@RunWith(RobolectricTestRunner.class)
public class SpeakersTest extends AppTest {

	/**
	 * The full list as rows produces it: each letter header comes before the speakers whose first
	 * name starts with it, and every row ends in "|".
	 */
	private static final String ALL = "A|Anna Becker|D|David Miller|P|Priya Sharma|T|Tom Walker|";

	@Before
	public void setUp() {
		// The field is static and outlives each test in the same JVM, so every test starts with
		// the list-origin behaviour no matter what an earlier test left behind.
		Constants.IS_FROM_SESSION_DETAIL = false;
	}

	@Test
	public void speakersAreListedByFirstNameUnderLettersAndOpenTheirDetail() {
		Speakers speakers = openSpeakers();
		assertEquals(ALL, rows(speakers));
		// The side index holds one letter per header row, in the same order as the list.
		assertEquals("A|D|P|T|", texts((ViewGroup) speakers.findViewById(R.id.sideIndex)));

		row(speakers, "Priya Sharma").performClick();
		Intent next = shadowOf(speakers).getNextStartedActivity();
		assertEquals(SpeakerDetail.class.getName(), next.getComponent().getClassName());
		// The detail receives the whole SessionSpeakers object as the serializable "speakerdata"
		// extra, not just an id.
		assertEquals("3", ((SessionSpeakers) next.getSerializableExtra("speakerdata")).getSpeakerID());
	}

	@Test
	public void searchReplacesTheListAndTheBackIconBringsTheWholeListBack() {
		Speakers speakers = openSpeakers();
		search(speakers, "veeam");
		assertEquals("A|Anna Becker|P|Priya Sharma|", rows(speakers));
		// While results are shown, the search menu item carries the back icon, and tapping it
		// restores the list instead of starting SpeakerSearch.
		assertTrue(searchIconIs(speakers, R.drawable.back_btn));

		menu(speakers);
		assertNull("the back icon searches no more", shadowOf(speakers).getNextStartedActivity());
		// Reloading the full list is asynchronous, so this waits for it rather than asserting at
		// once.
		TestSupport.waitUntil("the whole list", () -> rows(speakers).equals(ALL));
		assertTrue(searchIconIs(speakers, R.drawable.session_schedule_search));
	}

	@Test
	public void speakerDetailShowsTheSpeakerTheirSessionsAndBio() {
		SpeakerDetail detail = openDetail(speakerFromList("Tom Walker"));
		assertEquals("Tom Walker", text(detail, R.id.name));
		assertEquals("Security Engineer", text(detail, R.id.jobtitle));
		assertEquals("Example Bank", text(detail, R.id.jobname));
		assertEquals("Ransomware recovery in practice", text(sessionRow(detail, 0), R.id.session_name));
		assertEquals("15 Oct - Tue, 2.00 PM - 3.00 PM", text(sessionRow(detail, 0), R.id.txt_leaders));
		assertEquals("Room 1", text(sessionRow(detail, 0), R.id.location).trim());
		assertEquals("Kubernetes data protection", text(sessionRow(detail, 1), R.id.session_name));

		// The bio tab shows the scroll view with the description; the sessions tab must be
		// selected again before a session row is tapped.
		detail.findViewById(R.id.bio).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.scrollview).getVisibility());
		assertEquals("Tom runs incident response drills and recovery tests for a large retail bank.", text(detail, R.id.descr));

		detail.findViewById(R.id.sessionlayout).performClick();
		sessionRow(detail, 1).findViewById(R.id.mainsection_cell).performClick();
		Intent next = shadowOf(detail).getNextStartedActivity();
		assertEquals(SessionDetail.class.getName(), next.getComponent().getClassName());
		assertEquals("106", next.getStringExtra("sessionid"));
	}

	@Test
	public void aSpeakerOpenedFromASessionGoesBackToItOnASessionTap() {
		SessionDetail session = Robolectric.buildActivity(SessionDetail.class, new Intent().putExtra("sessionid", "104")).setup().get();
		TestSupport.waitUntil("the session's speakers", () -> find(session, "Tom Walker") != null);
		tap(find(session, "Tom Walker"));
		// This detail is started by SessionDetail, not by the list; a session tap must finish the
		// detail rather than start SessionDetail, and must leave the flag cleared.
		SpeakerDetail detail = openDetail(shadowOf(session).getNextStartedActivity());

		sessionRow(detail, 0).findViewById(R.id.mainsection_cell).performClick();
		assertTrue(detail.isFinishing());
		assertNull(shadowOf(detail).getNextStartedActivity());
		assertFalse(Constants.IS_FROM_SESSION_DETAIL);
	}

	@Test
	public void theScheduledMarkerFollowsTheLoggedInUsersSchedule() throws Exception {
		String user = newUser();
		// The session is scheduled on the server for a fresh user before that user logs in, so the
		// first detail is built while logged out and shows no marker.
		RestPostInvoke.invoke(Constants.SERVER_SESSION_URL + "AddToMySchedule", "{\"SessionID\":\"106\",\"UserID\":\"" + user + "\"}", "json");
		Intent tom = speakerFromList("Tom Walker");

		SpeakerDetail detail = openDetail(tom);
		assertEquals(View.GONE, sessionRow(detail, 1).findViewById(R.id.green_session).getVisibility());

		login(user);
		// A new detail is built after login because the earlier one was built while logged out;
		// only row 1, session 106, is on this user's schedule.
		detail = openDetail(tom);
		assertEquals(View.GONE, sessionRow(detail, 0).findViewById(R.id.green_session).getVisibility());
		assertEquals(View.VISIBLE, sessionRow(detail, 1).findViewById(R.id.green_session).getVisibility());
	}

	/** A short screen, so the list scrolls: a touch on a letter of the side index brings its section to the top. */
	@Test
	@Config(qualifiers = "w320dp-h240dp")
	public void aSideIndexLetterJumpsToItsSection() {
		Speakers speakers = openSpeakers();
		ListView list = (ListView) speakers.findViewById(R.id.listview);
		ViewGroup index = (ViewGroup) speakers.findViewById(R.id.sideIndex);
		assertEquals(0, list.getFirstVisiblePosition());

		View letterD = index.getChildAt(1);
		// The touch lands at the vertical centre of the "D" letter, in the index's own
		// coordinates; x = 5 keeps it inside the index.
		float y = letterD.getTop() + letterD.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Position 2 is the "D" header: A is 0, Anna Becker is 1, D is 2.
		TestSupport.waitUntil("the jump", () -> list.getFirstVisiblePosition() == 2);
		assertEquals("D", ((TextView) list.getChildAt(0)).getText());
	}

	@Test
	public void emptySearchTextIsRefusedWithoutACall() {
		Speakers speakers = openSpeakers();
		menu(speakers);
		SpeakerSearch search = Robolectric.buildActivity(SpeakerSearch.class, shadowOf(speakers).getNextStartedActivity()).setup().get();
		search.findViewById(R.id.search).performClick();
		assertEquals("Please enter search text", ShadowToast.getTextOfLatestToast());
		// There is nothing to wait for, so this waits a full second to give any reply time to
		// arrive; the search screen must still be open afterwards.
		long end = System.currentTimeMillis() + 1000;
		TestSupport.waitUntil("a second for any reply", () -> System.currentTimeMillis() > end);
		assertFalse(search.isFinishing());
	}

	@Test
	public void aSearchWithoutMatchesSaysSoAndKeepsTheList() {
		Speakers speakers = openSpeakers();
		search(speakers, "zzz");
		assertEquals("No search result found", ShadowToast.getTextOfLatestToast());
		assertEquals(ALL, rows(speakers));
		// A search with no matches leaves the normal search icon in place, with no back icon.
		assertTrue(searchIconIs(speakers, R.drawable.session_schedule_search));
	}

	// --- helpers

	/** Speakers as Dashboard starts it, once its list is shown. */
	private static Speakers openSpeakers() {
		Speakers speakers = Robolectric.buildActivity(Speakers.class).setup().get();
		ListView list = (ListView) speakers.findViewById(R.id.listview);
		// The list counts as shown only once it has an adapter and at least one laid-out child.
		TestSupport.waitUntil("the speakers", () -> list.getAdapter() != null && list.getChildCount() > 0);
		return speakers;
	}

	/** The intent a tap on that speaker's row of the Speakers list starts. */
	private static Intent speakerFromList(String name) {
		Speakers speakers = openSpeakers();
		row(speakers, name).performClick();
		// Consumes the started intent from a throwaway Speakers screen, so the caller can open a
		// detail from it as often as needed.
		return shadowOf(speakers).getNextStartedActivity();
	}

	/** The list's row of that speaker, as the list shows it. */
	private static View row(Speakers speakers, String name) {
		ListView list = (ListView) speakers.findViewById(R.id.listview);
		// The row's adapter position is its index in the split rows string; for example, "Priya
		// Sharma" is at 5 in ALL. getView with a null convertView builds a fresh row that is not
		// attached to the list.
		return list.getAdapter().getView(Arrays.asList(rows(speakers).split("\\|")).indexOf(name), null, list);
	}

	private static SpeakerDetail openDetail(Intent intent) {
		SpeakerDetail detail = Robolectric.buildActivity(SpeakerDetail.class, intent).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.listview);
		TestSupport.waitUntil("the speaker's sessions", () -> list.getAdapter() != null && list.getChildCount() > 0);
		return detail;
	}

	private static View sessionRow(SpeakerDetail detail, int i) {
		ListView list = (ListView) detail.findViewById(R.id.listview);
		// A fresh view from the adapter rather than an on-screen child, so rows outside the
		// visible area can be reached too.
		return list.getAdapter().getView(i, null, list);
	}

	/** Search icon, text, SEARCH; SpeakerSearch's reply handed back to Speakers as the result. */
	private static void search(Speakers speakers, String text) {
		menu(speakers);
		Intent intent = shadowOf(speakers).getNextStartedActivity();
		SpeakerSearch search = Robolectric.buildActivity(SpeakerSearch.class, intent).setup().get();
		((TextView) search.findViewById(R.id.edtsearch)).setText(text);
		search.findViewById(R.id.search).performClick();
		// SpeakerSearch finishes once its reply has arrived, and only then is its result complete.
		TestSupport.waitUntil("the search", search::isFinishing);
		// Robolectric does not deliver activity results between separately built activities, so
		// the result code and intent are handed to Speakers together with the request intent.
		shadowOf(speakers).receiveResult(intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
		// The condition is always true, so this is a single pass of TestSupport.waitUntil and not
		// a wait for any particular state.
		TestSupport.waitUntil("the list", () -> true);
	}

	private static void menu(Activity a) {
		// Fails the test when no action_search item could be found and tapped.
		assertTrue(TestSupport.tapMenuItem(a.getWindow().getDecorView(), R.id.action_search));
	}

	private static boolean searchIconIs(Activity a, int drawable) {
		TestSupport.waitUntil("the menu", () -> true);
		// The menu icon and a freshly loaded drawable are different instances, so they are
		// compared by constant state, which matches when both come from the same resource.
		return findMenuIcon(a.getWindow().getDecorView()).getConstantState()
				.equals(a.getResources().getDrawable(drawable).getConstantState());
	}

	private static android.graphics.drawable.Drawable findMenuIcon(View v) {
		// The action bar's item view is matched by class simple name, and its MenuItem is read
		// through getItemData by reflection; the search is depth-first and returns the first icon
		// found, or null when there is none.
		if (v.getClass().getSimpleName().equals("ActionMenuItemView")) {
			try {
				return ((android.view.MenuItem) v.getClass().getMethod("getItemData").invoke(v)).getIcon();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			android.graphics.drawable.Drawable d = findMenuIcon(((ViewGroup) v).getChildAt(i));
			if (d != null)
				return d;
		}
		return null;
	}

	/** The list's rows as shown: letters and speaker names, each followed by "|". */
	private static String rows(Speakers speakers) {
		ListView list = (ListView) speakers.findViewById(R.id.listview);
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Letter headers are plain TextViews; speaker rows are layouts whose name is in
			// R.id.name.
			out.append(row instanceof TextView ? ((TextView) row).getText() : text(row, R.id.name)).append('|');
		}
		return out.toString();
	}

	private static String texts(ViewGroup g) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < g.getChildCount(); i++)
			out.append(((TextView) g.getChildAt(i)).getText()).append('|');
		return out.toString();
	}
}
