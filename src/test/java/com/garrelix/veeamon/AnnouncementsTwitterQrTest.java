/*
 * Robolectric tests for the announcements list, the Twitter feed and the QR scanner. The list
 * tests build the screen, then poll with TestSupport.waitUntil until rows and images from the web
 * service are laid out before reading row views. The scanner tests follow HPQRScanner into the
 * SampleActivity it starts for a result, give the scanner fragment a luminance frame made by
 * frameWithQrCode, and check the toast, the browser intent and whether HPQRScanner closes.
 */
package com.garrelix.veeamon;

import static com.garrelix.veeamon.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welcu.android.zxingfragmentlib.BarCodeScannerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Announcements, the Twitter feed and the QR scanner, against the stand-in web service. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTwitterQrTest extends AppTest {

	@Test
	public void announcementsShowDateTimeAndTextPerRowUnderTheBanner() {
		Announcement screen = Robolectric.buildActivity(Announcement.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.listview);
		ImageView banner = (ImageView) screen.findViewById(R.id.imgbanner);
		// List and banner load separately, so the wait covers both; ListView children are the
		// laid-out rows.
		TestSupport.waitUntil("announcements and banner", () -> list.getChildCount() == 3 && banner.getDrawable() != null);

		assertEquals("Daily Announcements  ", screen.getActionBar().getTitle());
		View row = list.getChildAt(2);
		assertEquals("16 Oct", text(row, R.id.date));
		assertEquals("9.00 AM", text(row, R.id.time));
		assertEquals("The Kubernetes session has moved to Room 2.", text(row, R.id.announcementdescr));
		// banner_announcement.png of the server's data, 480 x 120
		assertEquals(480, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void noAnnouncementsShowTheNoDataToastAndCloseTheScreen() {
		Announcement screen = Robolectric.buildActivity(Announcement.class).setup().get();
		// the service's answer for an event without announcements
		screen.responseOfGetAnnouncements("[]");

		// An empty JSON array produces the NO_DATA toast and makes the screen finish itself.
		assertEquals(Constants.NO_DATA, ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void twitterFeedShowsNameTextAndProfileImagePerTweet() {
		WebViewFragment screen = Robolectric.buildActivity(WebViewFragment.class).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// The wait includes the second row's profile image, which appears after the text.
		TestSupport.waitUntil("tweets with their images", () -> list.getChildCount() == 2
				&& ((ImageView) list.getChildAt(1).findViewById(R.id.speakerimg)).getDrawable() != null);

		View row = list.getChildAt(1);
		// Tweet rows reuse the name and jobtitle views for the author and the tweet text.
		assertEquals("VeeamON Forum", text(row, R.id.name));
		assertEquals("Great opening keynote on always-on availability. Slides are in the app under Downloads.",
				text(row, R.id.jobtitle));
		assertEquals("Twitter  ", screen.getActionBar().getTitle());
	}

	/** HPQRScanner opens the scanner screen; returns its fragment. */
	private static BarCodeScannerFragment openScanner(HPQRScanner qr) {
		// HPQRScanner starts SampleActivity for a result as soon as it is created.
		ShadowActivity.IntentForResult started = shadowOf(qr).getNextStartedActivityForResult();
		assertEquals(SampleActivity.class.getName(), started.intent.getComponent().getClassName());
		SampleActivity sample = Robolectric.buildActivity(SampleActivity.class, started.intent).setup().get();
		// Clears the queue so later checks on HPQRScanner do not see this start.
		shadowOf(qr).clearNextStartedActivities();
		return (BarCodeScannerFragment) sample.getSupportFragmentManager().findFragmentById(R.id.scanner_fragment);
	}

	/** A camera frame (luminance bytes) showing a QR code of that text, made now. */
	private static byte[] frameWithQrCode(String text) throws Exception {
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		byte[] frame = new byte[240 * 240];
		for (int y = 0; y < 240; y++)
			for (int x = 0; x < 240; x++)
				frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
		return frame;
	}

	@Test
	public void qrScanOfALinkShowsItOpensTheBrowserAndTheScannerClosesBackToTheEvent() throws Exception {
		HPQRScanner qr = Robolectric.buildActivity(HPQRScanner.class).setup().get();
		// Peek leaves the intent queued for openScanner to take; it is kept to return the
		// scanner's result later.
		ShadowActivity.IntentForResult started = shadowOf(qr).peekNextStartedActivityForResult();
		BarCodeScannerFragment scanner = openScanner(qr);
		String link = "https://www.veeam.com/forum-" + System.nanoTime();

		scanner.decodeFrame(frameWithQrCode(link), 240, 240);

		assertEquals("Scan: " + link, ShadowToast.getTextOfLatestToast());
		// The browser intent is started by the scanner's activity, not by HPQRScanner.
		Intent browser = shadowOf(scanner.getActivity()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(link, browser.getDataString());
		// leaving the scanner screen closes HPQRScanner too
		scanner.getActivity().finish();
		// Delivering the scanner's result code to HPQRScanner, as the system would after finish,
		// makes it finish too.
		shadowOf(qr).receiveResult(started.intent, shadowOf(scanner.getActivity()).getResultCode(), null);
		assertTrue(qr.isFinishing());
	}

	@Test
	public void qrScanOfOtherTextOnlyShowsIt() throws Exception {
		HPQRScanner qr = Robolectric.buildActivity(HPQRScanner.class).setup().get();
		BarCodeScannerFragment scanner = openScanner(qr);

		scanner.decodeFrame(frameWithQrCode("Booth 12"), 240, 240);

		assertEquals("Scan: Booth 12", ShadowToast.getTextOfLatestToast());
		// Text that is not a link starts no activity.
		assertNull(shadowOf(scanner.getActivity()).getNextStartedActivity());
		assertFalse(qr.isFinishing());
	}

	@Test
	public void qrScanOfALinkInCapitalsOpensItAndTextBeginningHttpOnlyShowsIt() throws Exception {
		BarCodeScannerFragment scanner = openScanner(Robolectric.buildActivity(HPQRScanner.class).setup().get());

		scanner.decodeFrame(frameWithQrCode("HTTP://WWW.VEEAM.COM/FORUM"), 240, 240);
		// A link with an upper-case scheme is still opened, with the scheme lowered and the rest
		// kept as scanned.
		assertEquals("http://WWW.VEEAM.COM/FORUM", shadowOf(scanner.getActivity()).getNextStartedActivity().getDataString());

		// Text that merely begins with the letters http is not treated as a link.
		scanner.decodeFrame(frameWithQrCode("httpd runs on port 80"), 240, 240);
		assertEquals("Scan: httpd runs on port 80", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(scanner.getActivity()).getNextStartedActivity());
	}
}
