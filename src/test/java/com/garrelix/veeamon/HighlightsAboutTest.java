/*
 * Drives the event highlights and about screens under Robolectric against the test server, whose
 * base address comes from the eventhost.base system property. Each test builds its activity fresh
 * and waits with TestSupport.waitUntil until a background reply has drawn something. It then taps
 * views and checks text, background colours, toasts and the intents the taps started. Queries
 * posted from the about form are read back from StubServer.state and filtered by one field, so
 * rows left by other tests are ignored. Values built from System.nanoTime keep each test's rows
 * distinct.
 */
package com.garrelix.veeamon;

import static com.garrelix.veeamon.TestSupport.login;
import static com.garrelix.veeamon.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

/** Dashboard → Event Highlights (Info / Photos / Videos) and Dashboard → About (text, banner, query form, drawer login row). */
@RunWith(RobolectricTestRunner.class)
public class HighlightsAboutTest extends AppTest {

	/**
	 * Error text set on the first empty field of the query form. The validation test expects it
	 * for its first three cases, and a different message for the malformed e-mail.
	 */
	private static final String MANDATORY = "All user details are mandatory. Please fill up all details.";

	@Test
	public void highlightsShowInfoPhotosAndVideosInTheirTabs() {
		// loadedHighlights has already waited for a tab to be drawn, so the info tap below works
		// on data that has arrived.
		EventHighlights screen = loadedHighlights();
		screen.findViewById(R.id.infolayout).performClick();
		// Only the first 22 characters are compared, so the description may run on past its
		// opening sentence.
		assertEquals("Doors open at 8.00 AM.", text(screen, R.id.descr).substring(0, 22));

		screen.findViewById(R.id.downloadlayout).performClick();
		// The photos tab takes the accent background and the info tab loses it.
		assertChosen(screen, R.id.downloadlayout, R.id.infolayout);
		AdapterView<?> photos = (AdapterView<?>) screen.findViewById(R.id.gridView1);
		assertEquals(3, photos.getAdapter().getCount());
		// Position 1 is the second photo, so the zoom intent carries the second file's path: the
		// server base plus the images folder.
		photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
		Intent zoom = shadowOf(screen).getNextStartedActivity();
		assertEquals(System.getProperty("eventhost.base") + "Files/Images/photo2.png", zoom.getStringExtra("BitmapImage"));
		// The zoom screen is built from the captured intent, so its header is what that intent
		// leads it to show for the second photo.
		ZoomInZoomOut zoomed = Robolectric.buildActivity(ZoomInZoomOut.class, zoom).setup().get();
		assertEquals("Exhibition hall", text(zoomed, R.id.headertext));

		screen.findViewById(R.id.feedlayout).performClick();
		assertChosen(screen, R.id.feedlayout, R.id.downloadlayout);
		// The grid is looked up again after the tab switch, so the checks run on whatever grid the
		// videos tab drew.
		AdapterView<?> videos = (AdapterView<?>) screen.findViewById(R.id.gridView1);
		View cell = videos.getAdapter().getView(1, null, videos);
		assertEquals("Event recap", ((TextView) cell.findViewById(R.id.textView1)).getText().toString());
		// A video tap hands its link to the system with ACTION_VIEW instead of opening an app
		// screen.
		videos.performItemClick(cell, 1, 1);
		Intent watch = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, watch.getAction());
		assertEquals("https://www.example.com/videos/event-recap", watch.getDataString());
	}

	@Test
	public void infoTabFallsBackWhenTheServerHasNoInfoOrNoAnswer() {
		EventHighlights screen = loadedHighlights();
		screen.findViewById(R.id.infolayout).performClick();
		// The reply is fed straight to responseOfEventHighlights, with no network involved. An
		// empty Info string gives the fallback text, and a wholly empty reply gives the no-data
		// toast.
		screen.responseOfEventHighlights("{\"EventInfo\":[{\"Info\":\"\"}],\"EventPhotos\":[],\"EventVideos\":[]}");
		assertEquals("No information found", text(screen, R.id.descr));
		screen.responseOfEventHighlights("");
		assertEquals(Constants.NO_DATA, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aTabTappedBeforeTheHighlightsArriveIsDrawnWhenTheyDo() {
		// the app's calls run one after another: this one holds back the screen's until the tap
		CountDownLatch tap = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time, so this blocking task queued first holds back
		// the screen's own load until the latch is released.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { tap.await(); } catch (InterruptedException e) { } });
		EventHighlights screen = Robolectric.buildActivity(EventHighlights.class).setup().get();
		try {
			// The photos tab is tapped while no highlights have arrived yet.
			screen.findViewById(R.id.downloadlayout).performClick();
		} finally {
			// The latch is released in finally, so a failing click cannot leave the shared serial
			// executor blocked for later tests.
			tap.countDown();
		}
		ViewGroup middle = (ViewGroup) screen.findViewById(R.id.middlelayout);
		TestSupport.waitUntil("the highlights", () -> middle.getChildCount() > 0);
		// Once the delayed reply lands, the tab chosen earlier is drawn with all three photos.
		assertEquals(3, ((AdapterView<?>) screen.findViewById(R.id.gridView1)).getAdapter().getCount());
	}

	/**
	 * NATIVE graphics mode makes bitmaps hold real decoded pixels, so the shown banner can be
	 * compared with the file on disk.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aboutShowsTheEventTextAndItsAboutBanner() throws Exception {
		About about = Robolectric.buildActivity(About.class).setup().get();
		ImageView banner = (ImageView) about.findViewById(R.id.imgbanner);
		// Waits for both the text and the banner, since the two are filled independently.
		TestSupport.waitUntil("text and banner", () -> text(about, R.id.descr).length() > 0 && banner.getDrawable() != null);
		assertTrue(text(about, R.id.descr).startsWith("VeeamON Forum 2030 brings together IT professionals"));
		Bitmap shown = ((BitmapDrawable) banner.getDrawable()).getBitmap();
		byte[] png = Files.readAllBytes(Paths.get("stubs/server/data/files/Images/banner_about.png"));
		Bitmap file = BitmapFactory.decodeByteArray(png, 0, png.length);
		// Only the centre pixel is compared, which holds even if the shown bitmap's size differs
		// from the file's.
		assertEquals(file.getPixel(file.getWidth() / 2, file.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	@Test
	public void aQuerySentFromTheFormIsRecordedAndTheFormCleared() throws Exception {
		About about = queryForm();
		// a second tap on the tab still leaves one form, the one that is read
		about.findViewById(R.id.querylayout).performClick();
		// queryForm already tapped the tab once. Tapping again must still leave a single child in
		// the middle area, so fill finds one set of fields.
		assertEquals(1, ((ViewGroup) about.findViewById(R.id.middlelayout)).getChildCount());
		// The unique address lets queries pick out only this test's row from the shared server
		// state.
		String email = "q" + System.nanoTime() + "@example.com";
		fill(about, "Ann Lee", email, "Is there parking?");
		about.findViewById(R.id.submit).performClick();
		TestSupport.waitUntil("the success toast", () -> ShadowToast.getTextOfLatestToast() != null);
		// The expected toast keeps its trailing spaces because the comparison is exact.
		assertEquals("Your query has been submitted successfully.  ", ShadowToast.getTextOfLatestToast());
		JSONObject query = queries("Email", email).getJSONObject(0);
		assertEquals("21", query.getString("EventID"));
		assertEquals("Ann Lee", query.getString("Name"));
		assertEquals("Is there parking?", query.getString("Queries"));
		// Joining the three fields and comparing with the empty string checks that all of them
		// were cleared in one assertion.
		assertEquals("", text(about, R.id.name) + text(about, R.id.email) + text(about, R.id.comment));
	}

	@Test
	public void theFormAsksForEveryFieldInTurnAndAValidEmail() throws Exception {
		About about = queryForm();
		String name = "Ann" + System.nanoTime();
		// Each row is name, e-mail, comment, and flagged[i] is the field expected to carry the
		// error for row i. For example, row 1 has a name but no comment or e-mail, and the comment
		// is flagged first. That shows the check order: name, comment, e-mail, then e-mail format.
		String[][] cases = { { "", "", "" }, { name, "", "" }, { name, "", "Hello" }, { name, "ann@", "Hello" } };
		int[] flagged = { R.id.name, R.id.comment, R.id.email, R.id.email };
		for (int i = 0; i < cases.length; i++) {
			fill(about, cases[i][0], cases[i][1], cases[i][2]);
			about.findViewById(R.id.submit).performClick();
			TextView field = (TextView) about.findViewById(flagged[i]);
			// Rows 0 to 2 lack a field and get MANDATORY, while row 3 is complete but has a
			// malformed address. String.valueOf turns a missing error into the text null, so the
			// comparison fails instead of throwing.
			assertEquals(i < 3 ? MANDATORY : "Please enter valid email address.", String.valueOf(field.getError()));
			// The flagged field also takes focus, so the user lands on it.
			assertTrue(field.isFocused());
		}
		// only the valid form below is sent (the app's posts run one after another)
		fill(about, name, "ann@example.com", "Hello");
		about.findViewById(R.id.submit).performClick();
		TestSupport.waitUntil("the query", () -> ShadowToast.getTextOfLatestToast() != null);
		// The name is unique, so exactly one stored query shows that none of the four invalid
		// submits reached the server.
		assertEquals(1, queries("Name", name).length());
	}

	@Test
	public void theDrawersLoginRowLogsOutThenOpensLogin() {
		// TestSupport.login stores a logged-in user, so the drawer row starts out as a logout row.
		login("1");
		SharedPreferences prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);
		About about = Robolectric.buildActivity(About.class).setup().get();
		assertEquals("Logout", text(about, R.id.tv_logout));
		about.findViewById(R.id.ll_logout).performClick();
		assertEquals("User has been logged out successfully  ", ShadowToast.getTextOfLatestToast());
		// Logging out empties every entry in the app's preferences file, not just the user keys.
		assertTrue(prefs.getAll().isEmpty());
		assertEquals("Login/Register Me", text(about, R.id.tv_logout));
		// The first tap only logs out and keeps the about screen open.
		assertFalse(about.isFinishing());

		// Now logged out, the same row opens the login screen and finishes this one.
		about.findViewById(R.id.ll_logout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
		assertTrue(about.isFinishing());
	}

	/** Opened as Dashboard opens it (no extras), once its GetEventUpdates reply has drawn a tab. */
	private static EventHighlights loadedHighlights() {
		EventHighlights screen = Robolectric.buildActivity(EventHighlights.class).setup().get();
		ViewGroup middle = (ViewGroup) screen.findViewById(R.id.middlelayout);
		// A first child in the middle layout means the reply has arrived and a tab has been drawn.
		TestSupport.waitUntil("the highlights", () -> middle.getChildCount() > 0);
		return screen;
	}

	private static About queryForm() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		about.findViewById(R.id.querylayout).performClick();
		return about;
	}

	/**
	 * Both backgrounds are cast to ColorDrawable, so the assertion only works while the tabs use
	 * plain colour backgrounds.
	 */
	private static void assertChosen(Activity screen, int chosen, int other) {
		int accent = screen.getResources().getColor(R.color.hpcolor);
		assertEquals(accent, ((ColorDrawable) screen.findViewById(chosen).getBackground()).getColor());
		assertFalse(accent == ((ColorDrawable) screen.findViewById(other).getBackground()).getColor());
	}

	private static void fill(Activity a, String name, String email, String comment) {
		((TextView) a.findViewById(R.id.name)).setText(name);
		((TextView) a.findViewById(R.id.email)).setText(email);
		((TextView) a.findViewById(R.id.comment)).setText(comment);
	}

	private static JSONArray queries(String key, String value) throws Exception {
		// Before any post the state may have no queries array. optJSONArray then gives null and
		// the loop guard returns an empty result.
		JSONArray all = StubServer.state(System.getProperty("eventhost.base")).optJSONArray("queries"), out = new JSONArray();
		// optString gives an empty string for a missing key, so rows without the key never match a
		// non-empty value.
		for (int i = 0; all != null && i < all.length(); i++)
			if (all.getJSONObject(i).optString(key).equals(value))
				out.put(all.getJSONObject(i));
		return out;
	}
}
