/*
 * Robolectric tests for Sponsors, SponsorDetail, Maps, the ZoomInZoomOut pinch view and Downloads,
 * run with native graphics so that loaded images decode into real pixels. Screens are built with
 * open and then waited on until the server's replies fill them. The images shown are compared by
 * their centre pixel against the files under stubs/server/data/files. What the app logged is read
 * back through StubServer.state on the base URL taken from the "eventhost.base" property. Started
 * activities are read with next, which consumes them.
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SponsorData;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScaleGestureDetector;
import org.robolectric.shadows.ShadowToast;

import webservice.StubServer;

/** The event's Sponsors, Sponsor detail, Maps, the zoom view and Content Downloads (Dashboard → each). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SponsorsMapsDownloadsTest extends AppTest {

	@Test
	public void sponsorsShowUnderTheirTypeWithBannerAndOneOpensItsDetail() throws Exception {
		Sponsor sponsors = open(Sponsor.class, null);
		assertShows(sponsors.findViewById(R.id.imgbanner), "banner_sponsor.png");
		AdapterView<?> list = (AdapterView<?>) sponsors.findViewById(R.id.section_list_view);
		// The sponsor list counts as loaded only once it has an adapter and exactly four laid-out
		// children; child 3 is the one that opens Demo Cloud Services.
		TestSupport.waitUntil("the sponsors", () -> list.getAdapter() != null && list.getChildCount() == 4);
		// Only the start of the screen text is checked: the first section and the header of the
		// next.
		assertTrue(TestSupport.screenText(list).startsWith("Platinum Sponsors\n[speakerimg]\n[arrow]\nExample Storage Inc\n"
				+ "Booth Number: P1\n[imgline]\n[speakerimg]\n[arrow]\nSample Networks\nBooth Number: P2\nGold Sponsors\n"));
		assertShows(list.getChildAt(1).findViewById(R.id.speakerimg), "sponsor1.png");
		list.getChildAt(3).findViewById(R.id.rowlayout).performClick();
		Intent detail = next(sponsors);
		assertEquals(SponsorDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("Demo Cloud Services", ((SponsorData) detail.getSerializableExtra("sponsordata")).getSponsorName());
	}

	@Test
	public void sponsorDetailShowsTheSponsorAndViewMapOpensItsMap() throws Exception {
		SponsorDetail detail = openSponsor("4");
		TextView about = (TextView) detail.findViewById(R.id.descr);
		// The detail text arrives asynchronously; an empty description means the reply has not
		// been applied yet.
		TestSupport.waitUntil("the detail", () -> about.getText().length() > 0);
		assertEquals("Acme Systems sells servers and tape libraries for backup targets.", about.getText().toString());
		assertEquals("Acme Systems", ((TextView) detail.findViewById(R.id.name)).getText().toString());
		assertEquals("Booth Number: G2", ((TextView) detail.findViewById(R.id.boothnumber)).getText().toString());
		assertShows(detail.findViewById(R.id.speakerimg), "sponsor4.png");
		detail.findViewById(R.id.viewmap).performClick();
		Intent map = next(detail);
		assertEquals(ZoomInZoomOut.class.getName(), map.getComponent().getClassName());
		// The map extra is the full image URL built from the same base the tests use, not a
		// relative path.
		assertEquals(base() + "Files/Images/map_hall.png", map.getStringExtra("BitmapImage"));
		assertEquals("View Map", map.getStringExtra("title"));
	}

	@Test
	public void visitWebsiteLogsTheVisitThenOpensTheSite() {
		SponsorDetail detail = openSponsor("2");
		TestSupport.waitUntil("the detail", () -> ((TextView) detail.findViewById(R.id.descr)).getText().length() > 0);
		// The visit count is taken before the click so exactly one new EXTERNALPAGE_VIEW record
		// can be asserted afterwards.
		int before = records("visits", "EXTERNALPAGE_VIEW").length();
		detail.findViewById(R.id.viewwebsite).performClick();
		// Nothing starts at the click itself; the site intent only appears later.
		assertNull(next(detail));
		// peekNextStartedActivity does not consume the intent, so next still returns it below.
		TestSupport.waitUntil("the site", () -> shadowOf(detail).peekNextStartedActivity() != null);
		assertEquals(before + 1, records("visits", "EXTERNALPAGE_VIEW").length());
		Intent site = next(detail);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("https://www.example.com/networks", site.getDataString());
	}

	@Test
	public void mapsShowInAGridWithBannerAndOneOpensZoomed() throws Exception {
		Maps maps = open(Maps.class, null);
		assertShows(maps.findViewById(R.id.imgbanner), "banner_map.png");
		AdapterView<?> grid = (AdapterView<?>) maps.findViewById(R.id.gridView1);
		TestSupport.waitUntil("the maps", () -> grid.getChildCount() == 2);
		assertEquals("Exhibition Hall", ((TextView) grid.getChildAt(1).findViewById(R.id.textView1)).getText().toString());
		assertShows(grid.getChildAt(1).findViewById(R.id.imageView1), "map_hall_thumb.png");
		// Position 0 is the Venue map, the first grid item.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent zoom = next(maps);
		assertEquals(ZoomInZoomOut.class.getName(), zoom.getComponent().getClassName());
		assertEquals(base() + "Files/Images/map_venue.png", zoom.getStringExtra("BitmapImage"));
		assertEquals("Venue", zoom.getStringExtra("title"));
	}

	@Test
	public void zoomViewShowsTitleAndImageWhichPinchZooms() throws Exception {
		Intent intent = new Intent().putExtra("BitmapImage", base() + "Files/Images/map_venue.png").putExtra("title", "Venue");
		ZoomInZoomOut zoom = open(ZoomInZoomOut.class, intent);
		assertEquals("Venue", ((TextView) zoom.findViewById(R.id.headertext)).getText().toString());
		ImageView image = (ImageView) zoom.findViewById(R.id.full_image_view);
		assertShows(image, "map_venue.png");
		// The horizontal scale of the image matrix while the image is fitted to the view, used as
		// the base for the zoom check.
		float fitted = scaleOf(image.getImageMatrix());
		// a finger on the image reaches the pinch detector, which (as Robolectric's stands for it) reports a pinch
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0);
		image.dispatchTouchEvent(down);
		ShadowScaleGestureDetector pinch = shadowOf(zoom.detector);
		// The very same event object must reach the detector, which shows the view forwards its
		// touches to zoom.detector.
		assertEquals(down, pinch.getOnTouchEventMotionEvent());
		pinch.setScaleFactor(3f);
		pinch.setFocusXY(100, 100);
		// The listener is called directly because the shadow detector does not compute a scale
		// from events; with a factor of 3, a fitted scale of 0.5 must become 1.5.
		pinch.getListener().onScale(zoom.detector);
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
		assertEquals(3 * fitted, scaleOf(image.getImageMatrix()), 0.001);
	}

	@Test
	public void downloadSavesIntoTheVeeamFolderOpensThePdfAndLogsIt() throws Exception {
		// A user name unique to this run, so records left by other tests never match it.
		String user = "dl" + System.nanoTime();
		login(user);
		Downloads downloads = open(Downloads.class, null);
		assertShows(downloads.findViewById(R.id.imgbanner), "banner_download.png");
		AdapterView<?> papers = (AdapterView<?>) downloads.findViewById(R.id.walllistview);
		// The presentations list loads first; wlayout switches to the white papers tab.
		TestSupport.waitUntil("the downloads", () -> ((AdapterView<?>) downloads.findViewById(R.id.listview)).getChildCount() == 1);
		downloads.findViewById(R.id.wlayout).performClick();
		TestSupport.waitUntil("the white papers", () -> papers.getChildCount() == 1);
		assertEquals("Always-on availability", ((TextView) papers.getChildAt(0).findViewById(R.id.name)).getText().toString());
		papers.getChildAt(0).findViewById(R.id.rowlayout).performClick();
		TestSupport.waitUntil("the download", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("File downloaded successfully. You can find downloaded file on SDCard/Veeam/ Folder  ", ShadowToast.getTextOfLatestToast());
		File saved = new File(Environment.getExternalStorageDirectory(), "Veeam/whitepaper.pdf");
		// The saved file must match the server's file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/files/Docs/whitepaper.pdf").toPath()), Files.readAllBytes(saved.toPath()));
		Intent pdf = next(downloads);
		assertEquals(Intent.ACTION_VIEW, pdf.getAction());
		assertEquals("application/pdf", pdf.getType());
		// The viewer intent points at the saved file, not at the server URL.
		assertEquals(saved.getPath(), pdf.getData().getPath());
		// The download log is sent asynchronously after the file is opened, so this waits for
		// exactly one record for this user.
		TestSupport.waitUntil("the download log", () -> records("downloads", user).length() == 1);
		JSONObject log = records("downloads", user).getJSONObject(0);
		assertEquals("2", log.getString("DownloadID"));
		assertEquals("EVENT_DOWNLOAD", log.getString("Code"));
	}

	@Test
	public void downloadAsksToLogInFirstWhenLoggedOut() {
		Downloads downloads = open(Downloads.class, null);
		AdapterView<?> list = (AdapterView<?>) downloads.findViewById(R.id.listview);
		TestSupport.waitUntil("the downloads", () -> list.getChildCount() == 1);
		list.getChildAt(0).findViewById(R.id.rowlayout).performClick();
		assertEquals("User need to login first.", ShadowToast.getTextOfLatestToast());
		// When logged out, the tap only shows a toast and opens no dialog.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void emptyTabsSayNoDownloadsAvailable() {
		Downloads downloads = open(Downloads.class, null);
		TestSupport.waitUntil("the downloads", () -> ((AdapterView<?>) downloads.findViewById(R.id.listview)).getChildCount() == 1);
		// an event whose organisers published no documents yet
		downloads.responseOfGetDownloads("{\"Presentations\":[],\"WhitePapers\":[]}");
		TextView message = (TextView) downloads.findViewById(R.id.message);
		assertEquals(View.GONE, downloads.findViewById(R.id.listview).getVisibility());
		assertEquals("No downloads available.", message.getText().toString());
		downloads.findViewById(R.id.wlayout).performClick();
		// The message view is shared by both tabs, so switching tabs must keep it visible with the
		// same text and hide the white papers list.
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals(View.GONE, downloads.findViewById(R.id.walllistview).getVisibility());
		assertEquals("No downloads available.", message.getText().toString());
	}

	@Test
	public void tabsTappedBeforeTheDownloadsReplyWaitForIt() {
		// the app's calls run one after another: this one holds back the screen's until the taps
		CountDownLatch taps = new CountDownLatch(1);
		// Occupies AsyncTask.SERIAL_EXECUTOR until the latch opens, so the screen's calls queue
		// behind it and both tabs are tapped before any reply arrives.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { taps.await(); } catch (InterruptedException e) { } });
		Downloads downloads = open(Downloads.class, null);
		try {
			downloads.findViewById(R.id.wlayout).performClick();
			downloads.findViewById(R.id.presentationlayout).performClick();
		} finally {
			// Released in finally so that a failing tap can never leave the shared serial executor
			// blocked for later tests.
			taps.countDown();
		}
		// After the release, the queued reply must still fill the list despite the earlier tab
		// taps.
		TestSupport.waitUntil("the downloads", () -> ((AdapterView<?>) downloads.findViewById(R.id.listview)).getChildCount() == 1);
	}

	@Test
	public void aDownloadTheServerLacksIsReportedNotOpenedNorLogged() {
		String user = login("dl" + System.nanoTime());
		Downloads downloads = open(Downloads.class, null);
		AdapterView<?> list = (AdapterView<?>) downloads.findViewById(R.id.listview);
		TestSupport.waitUntil("the downloads", () -> list.getChildCount() == 1);
		// a presentation listed while its file is gone from the server
		downloads.responseOfGetDownloads("{\"Presentations\":[{\"DownloadID\":\"3\",\"DocumentName\":\"Old deck\",\"FileName\":\"/Docs/old.pdf\"}],\"WhitePapers\":[]}");
		// Waits until the single row shows the injected "Old deck" entry rather than the one the
		// server listed.
		TestSupport.waitUntil("the old deck", () -> list.getChildCount() == 1 && "Old deck".equals(TestSupport.text(list.getChildAt(0), R.id.name)));
		list.getChildAt(0).findViewById(R.id.rowlayout).performClick();
		TestSupport.waitUntil("the download", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("File not found on server", ShadowToast.getTextOfLatestToast());
		assertNull(next(downloads));
		// Lets any pending background call finish, so a late download log would be counted and the
		// zero below is meaningful.
		TestSupport.finishBackgroundWork();
		assertEquals(0, records("downloads", user).length());
	}

	@Test
	public void aDownloadNoAppCanOpenIsKeptAndLogged() {
		String user = login("dl" + System.nanoTime());
		// With activity checking on, starting an intent that no activity resolves throws, which
		// here stands for a device without a PDF viewer.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Downloads downloads = open(Downloads.class, null);
		AdapterView<?> list = (AdapterView<?>) downloads.findViewById(R.id.listview);
		TestSupport.waitUntil("the downloads", () -> list.getChildCount() == 1);
		list.getChildAt(0).findViewById(R.id.rowlayout).performClick();
		TestSupport.waitUntil("the download log", () -> records("downloads", user).length() == 1);
		assertEquals("No application found to open PDF files.", ShadowToast.getTextOfLatestToast());
		// The file stays saved and the download is still logged even though nothing could open it.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Veeam/guide.pdf").exists());
	}

	/** SponsorDetail with the "sponsordata" the Sponsor list puts (the detail call reads only its id). */
	private static SponsorDetail openSponsor(String id) {
		// Only the sponsor id is set on the data.
		SponsorData data = new SponsorData();
		data.setSponsorID(id);
		return open(SponsorDetail.class, new Intent().putExtra("sponsordata", data));
	}

	/** Waits until the view shows the server's image of that name (solid colours: its centre pixel). */
	private static void assertShows(View view, String image) throws Exception {
		ImageView v = (ImageView) view;
		TestSupport.waitUntil(image, () -> v.getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) v.getDrawable()).getBitmap();
		byte[] png = Files.readAllBytes(new File("stubs/server/data/files/Images/" + image).toPath());
		Bitmap file = BitmapFactory.decodeByteArray(png, 0, png.length);
		// Each stub image is a solid colour, so the centre pixel identifies it even when the shown
		// bitmap is scaled; the image name serves as the failure message.
		assertEquals(image, file.getPixel(file.getWidth() / 2, file.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}

	private static float scaleOf(Matrix m) {
		float[] values = new float[9];
		m.getValues(values);
		// Only the X scale is read, which serves as the zoom level when scaling is uniform.
		return values[Matrix.MSCALE_X];
	}

	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static Intent next(Activity screen) {
		return shadowOf(screen).getNextStartedActivity();
	}

	private static String base() {
		// Null when the property is not set.
		return System.getProperty("eventhost.base");
	}

	/** What the server recorded of that kind whose Code or UserID is the value. */
	private static JSONArray records(String kind, String value) {
		try {
			// A kind the server has not recorded yet gives null from optJSONArray, and the loop
			// then returns an empty array.
			JSONArray all = StubServer.state(base()).optJSONArray(kind), out = new JSONArray();
			for (int i = 0; all != null && i < all.length(); i++)
				if (all.getJSONObject(i).optString("UserID").equals(value) || all.getJSONObject(i).optString("Code").equals(value))
					out.put(all.getJSONObject(i));
			return out;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
