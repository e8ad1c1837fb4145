/*
 * Robolectric tests of the campaign screens and HomeScreen's About. Each screen is built directly,
 * fed where needed with the intent an earlier screen started. Data comes from the stub server. The
 * tests wait until a list reaches an exact row count or a text fills in, then tap rows and read
 * the next started intent from the shadow. The download test also reads the server's recorded
 * state through StubServer.state, filtered to a user id unique to the run.
 */
package com.garrelix.veeamon;

import static com.garrelix.veeamon.TestSupport.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.Veeam.R;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

/** The campaign area (HomeScreen → Campaigns → its modules) and HomeScreen's About. */
@RunWith(RobolectricTestRunner.class)
public class CampaignsTest extends AppTest {

	/**
	 * In list order: row i of the campaign home list must start the screen named at index i,
	 * compared by simple class name.
	 */
	private static final String[] MODULE_SCREENS = { "RegisterCampaignsSecond", "DownloadCampaign", "GalleryFragment",
			"SuccessStories", "Contests", "LoginActivityCampaign" };

	@Test
	public void campaignsListsTheModulesAndEachOpensItsScreen() {
		// HomeScreen's campaigns button supplies the starting intent, so the screen is entered the
		// way the app enters it.
		CampaignHome home = open(CampaignHome.class, tapOnHome(R.id.campaigns));
		AdapterView<?> list = (AdapterView<?>) home.findViewById(R.id.listview);
		waitForRows(list, 6);
		for (int i = 0; i < 6; i++) {
			// Each row is built fresh from the adapter and clicked directly, without being
			// attached to the list.
			list.getAdapter().getView(i, null, list).performClick();
			// The greedy replaceFirst strips everything up to the last dot, so .DownloadCampaign
			// becomes DownloadCampaign.
			assertEquals(MODULE_SCREENS[i], next(home).getComponent().getShortClassName().replaceFirst(".*\\.", ""));
		}
		// This is the same sixth row that opens LoginActivityCampaign when logged out.
		assertEquals("Promote a Reference", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.name)).getText());
	}

	@Test
	public void promoteOpensPromoteReferenceWhenLoggedIn() {
		// When logged in, the sixth row opens PromoteReference instead of the login screen.
		login("1");
		CampaignHome home = open(CampaignHome.class, null);
		AdapterView<?> list = (AdapterView<?>) home.findViewById(R.id.listview);
		waitForRows(list, 6);
		list.getAdapter().getView(5, null, list).performClick();
		assertEquals(PromoteReference.class.getName(), next(home).getComponent().getClassName());
	}

	@Test
	public void downloadSavesTheServersFileSaysWhereAndLogsIt() throws Exception {
		// A user id unique to this run, so download logs left by other tests are not counted.
		String user = "dl" + System.nanoTime();
		login(user);
		DownloadCampaign screen = open(DownloadCampaign.class, null);
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.listview);
		waitForRows(list, 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Product brochure", ((TextView) row.findViewById(R.id.name)).getText());
		row.findViewById(R.id.rowlayout).performClick();
		// Polls until any toast is shown; the download's toast is then checked exactly, trailing
		// spaces included.
		TestSupport.waitUntil("the download", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("File downloaded successfully. You can find downloaded file on SDCard/Veeam/ Folder  ", ShadowToast.getTextOfLatestToast());
		File saved = new File(Environment.getExternalStorageDirectory(), "Veeam/brochure.pdf");
		// Compares byte for byte with the server's data file, whose path is relative to the
		// working directory.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/brochure.pdf").toPath()), Files.readAllBytes(saved.toPath()));
		// The log entry is waited for separately, until exactly one entry for this user exists.
		TestSupport.waitUntil("the download log", () -> downloadsBy(user).length() == 1);
		JSONObject log = downloadsBy(user).getJSONObject(0);
		assertEquals("1", log.getString("DownloadID"));
		assertEquals("CAMPAIGN_DOWNLOAD", log.getString("Code"));
	}

	@Test
	public void downloadAsksToLogInFirstWhenLoggedOut() {
		DownloadCampaign screen = open(DownloadCampaign.class, null);
		AdapterView<?> list = (AdapterView<?>) screen.findViewById(R.id.listview);
		waitForRows(list, 1);
		list.getAdapter().getView(0, null, list).findViewById(R.id.rowlayout).performClick();
		assertEquals("User need to login first.", ShadowToast.getTextOfLatestToast());
		// a download would have shown its progress dialog at once
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void galleryShowsThePicturesAndOneOpensZoomed() {
		GalleryFragment gallery = open(GalleryFragment.class, null);
		AdapterView<?> grid = (AdapterView<?>) gallery.findViewById(R.id.gridView1);
		waitForRows(grid, 4);
		// The item click gets position 1 and id 1: the second picture.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
		Intent intent = next(gallery);
		// The extra holds the picture's full URL: the server base followed by its relative path.
		assertEquals(base() + "Files/Images/gallery2.png", intent.getStringExtra("BitmapImage"));
		// The intent the gallery started opens the zoom screen directly.
		ZoomInZoomOut zoom = open(ZoomInZoomOut.class, intent);
		assertEquals("Gallery", ((TextView) zoom.findViewById(R.id.headertext)).getText());
		ImageView image = (ImageView) zoom.findViewById(R.id.full_image_view);
		// The picture arrives after the screen is built, so the drawable is waited for.
		TestSupport.waitUntil("the picture", () -> image.getDrawable() != null);
	}

	@Test
	public void aStoryOpensItsDetailWhoseVisitPageOpensItsUrl() {
		SuccessStories stories = open(SuccessStories.class, null);
		AdapterView<?> grid = (AdapterView<?>) stories.findViewById(R.id.gridView1);
		waitForRows(grid, 2);
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("Regional retailer", ((TextView) cell.findViewById(R.id.textView1)).getText());
		cell.findViewById(R.id.relativeLayout1).performClick();
		// The detail screen is built from the intent the tapped cell started.
		SuccessStory story = open(SuccessStory.class, next(stories));
		TextView name = (TextView) story.findViewById(R.id.name);
		TestSupport.waitUntil("the story", () -> name.getText().length() > 0);
		assertEquals("Regional retailer", name.getText());
		assertTrue(((TextView) story.findViewById(R.id.descr)).getText().toString().startsWith("Three hundred stores"));
		story.findViewById(R.id.visitpage).performClick();
		// The button must start exactly one ACTION_VIEW intent with this URL.
		assertVisits(story, "https://www.example.com/stories/regional-retailer");
	}

	@Test
	public void aContestOpensItsDetailWhoseVisitPageOpensItsUrl() {
		Contests contests = open(Contests.class, null);
		AdapterView<?> list = (AdapterView<?>) contests.findViewById(R.id.listview);
		waitForRows(list, 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("30-11-2030", ((TextView) row.findViewById(R.id.date)).getText());
		row.findViewById(R.id.rowlayout).performClick();
		ContestDetail detail = open(ContestDetail.class, next(contests));
		TextView title = (TextView) detail.findViewById(R.id.title);
		TestSupport.waitUntil("the contest", () -> title.getText().length() > 0);
		assertEquals("Backup hero 2030", title.getText());
		// The date keeps the trailing spaces the detail screen shows after it.
		assertEquals("30-11-2030    ", ((TextView) detail.findViewById(R.id.date)).getText().toString());
		assertTrue(((TextView) detail.findViewById(R.id.descr)).getText().toString().startsWith("Tell us how a restore"));
		detail.findViewById(R.id.visitpage).performClick();
		assertVisits(detail, "https://www.example.com/contests/backup-hero");
	}

	@Test
	public void visitPageOpensNothingBeforeOrWithoutTheDetail() {
		// Id 999 has no entry on the server, so the replies are empty arrays.
		ContestDetail contest = open(ContestDetail.class, new Intent().putExtra("contestid", "999"));
		SuccessStory story = open(SuccessStory.class, new Intent().putExtra("storyid", "999"));
		// before the reply, then after the reply "[]" of an unknown id
		contest.findViewById(R.id.visitpage).performClick();
		story.findViewById(R.id.visitpage).performClick();
		// Lets both detail requests complete, so the second round of taps happens with the empty
		// reply in place.
		TestSupport.finishBackgroundWork();
		contest.findViewById(R.id.visitpage).performClick();
		story.findViewById(R.id.visitpage).performClick();
		// Neither round of taps may have started anything.
		assertNull(next(contest));
		assertNull(next(story));
	}

	@Test
	public void aboutShowsTheClientsDescription() {
		AboutMenu about = open(AboutMenu.class, tapOnHome(R.id.about));
		TextView descr = (TextView) about.findViewById(R.id.descr);
		TestSupport.waitUntil("the client info", () -> descr.getText().toString().startsWith("Veeam Software makes backup"));
	}

	/**
	 * Builds a fresh HomeScreen, clicks the given button and returns the intent it started, or
	 * null if none.
	 */
	private static Intent tapOnHome(int id) {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		home.findViewById(id).performClick();
		return next(home);
	}

	/**
	 * A null intent builds the screen with Robolectric's default one; setup runs create, start and
	 * resume.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Consumes the shadow's next started intent, so a second call returns the one after it, or
	 * null.
	 */
	private static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	/**
	 * The count must be exact: a list with more rows than expected keeps waiting.
	 */
	private static void waitForRows(AdapterView<?> list, int rows) {
		TestSupport.waitUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
	}

	/**
	 * The final null check proves the tap started only this one intent.
	 */
	private static void assertVisits(Activity screen, String url) {
		Intent browse = next(screen);
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(url, browse.getDataString());
		assertNull(next(screen));
	}

	private static String base() {
		return System.getProperty("eventhost.base");
	}

	private static JSONArray downloadsBy(String user) {
		try {
			// A missing downloads array gives an empty result.
			JSONArray all = StubServer.state(base()).optJSONArray("downloads"), out = new JSONArray();
			for (int i = 0; all != null && i < all.length(); i++)
				if (all.getJSONObject(i).optString("UserID").equals(user))
					out.put(all.getJSONObject(i));
			return out;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
