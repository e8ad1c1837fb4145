/*
 * Drives the app step by step and prints what it shows, without asserting anything. It starts the
 * stub server, opens HomeScreen under Robolectric, then replays the semicolon-separated taps
 * system property. It keeps its own back stack of screens and of the intents that started them.
 * Whenever the top screen starts another, that screen is pushed; finished screens are popped, and
 * their results go to the screen below. After each step it runs any started intent services, waits
 * for the screen text to settle, and prints it with a screenshot.
 */
package com.garrelix.veeamon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README): the stand-in web service with its sample data, then HomeScreen,
 * printing what each screen shows and saving target/screens/stepN.png. -Dtaps="Events;Upcoming"
 * taps the shown views with those texts in turn: "[id]" taps a view by its id, "menu:id" an action-bar
 * item, "type:id=text" fills a field, "scan:text" shows a QR code of that text to the scanner,
 * "push:text" hands a push message to the app (GCM's RECEIVE intent with "msg"),
 * "wait" lets 6 s pass, "back" presses back.
 * Not part of the test run (its name doesn't match Surefire's patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() {
		TestSupport.startServer();
		System.out.println("web service stand-in at " + System.getProperty("eventhost.base"));
		// screens always holds one more entry than intents. HomeScreen at the bottom has no
		// starting intent, and every later push adds one of each.
		Deque<Activity> screens = new ArrayDeque<>();
		Deque<Intent> intents = new ArrayDeque<>();
		// Step 0 is the home screen as setup leaves it: created, started and resumed.
		screens.push(Robolectric.buildActivity(HomeScreen.class).setup().get());
		show(screens.peek(), 0);
		// With no property, split yields a single empty string, which is skipped, so only screen 0
		// is shown.
		String taps = System.getProperty("taps", "");
		int step = 1;
		// Example: -Dtaps="Events; wait ;back" gives three steps, trimmed to Events, wait and
		// back, shown as screens 1 to 3. Empty pieces, such as one after a trailing semicolon, use
		// no step number.
		for (String tap : taps.split(";")) {
			tap = tap.trim();
			if (tap.isEmpty())
				continue;
			System.out.println("== tap: " + tap);
			Activity screen = screens.peek();
			// Exact words are checked first, then prefixes. Anything else falls through to a tap
			// on a shown view by its text.
			if (tap.equals("wait"))
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
			else if (tap.equals("back"))
				screen.onBackPressed();
			else if (tap.startsWith("menu:")) {
				// A laid-out action-bar view with that id is tapped first; only if none is found
				// does the shadow click the menu item by id.
				if (!TestSupport.tapMenuItem(screen.getWindow().getDecorView(), id(screen, tap.substring(5))))
					shadowOf(screen).clickMenuItem(id(screen, tap.substring(5)));
			}
			else if (tap.startsWith("scan:"))
				scan(screen, tap.substring(5));
			else if (tap.startsWith("push:"))
				Robolectric.buildIntentService(GCMIntentService.class,
						new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", tap.substring(5))).create().handleIntent();
			else if (tap.startsWith("type:")) {
				// The limit of 2 keeps any further = inside the text: type:name=a=b sets the field
				// name to a=b. Without any =, field[1] throws ArrayIndexOutOfBoundsException.
				String[] field = tap.substring(5).split("=", 2);
				((TextView) screen.findViewById(id(screen, field[0]))).setText(field[1]);
			} else if (!tap(screen.getWindow().getDecorView(), tap))
				System.out.println("(nothing shown reads \"" + tap + "\")");
			// Runs whatever the tap posted on the main looper before looking for started
			// activities.
			shadowOf(Looper.getMainLooper()).idle();
			// the screen shown may start another one, also on receiving a result
			for (boolean moved = true; moved;) {
				moved = false;
				// getNextStartedActivity consumes one intent per call, so the loop repeats until
				// nothing new starts and nothing more finishes.
				Intent next = shadowOf(screens.peek()).getNextStartedActivity();
				// Only intents with a component become screens; implicit ones, such as a view of a
				// URL, are just printed.
				if (next != null && next.getComponent() != null) {
					try {
						// The started intent is handed to the new activity so it sees the extras
						// it was started with.
						screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
								.asSubclass(Activity.class), next).setup().get());
						// The intent is kept so the result can later be delivered against it.
						intents.push(next);
						moved = true;
					} catch (ClassNotFoundException e) {
						throw new IllegalStateException(e);
					}
				} else if (next != null) {
					System.out.println("intent: " + next);
				}
				// a finished screen hands its result back to the one below it, which shows again
				while (screens.peek().isFinishing() && screens.size() > 1) {
					// The size check keeps HomeScreen on the stack even if it finishes, so peek
					// never meets an empty deque.
					Activity done = screens.pop();
					Intent started = intents.pop();
					// The lower screen receives its own starting intent together with the popped
					// screen's result code and data.
					shadowOf(screens.peek()).receiveResult(started, shadowOf(done).getResultCode(),
							shadowOf(done).getResultIntent());
					// A delivered result may make the lower screen start or finish another, so the
					// outer loop runs once more.
					moved = true;
				}
			}
			// Services run after the screens settle, so services started by any screen in this
			// step are handled before the screen is shown.
			runServices();
			// The number grows only for non-empty taps and also names the stepN screenshot.
			show(screens.peek(), step++);
		}
	}

	/**
	 * Resolves an id name against the screen's own package; an unknown name yields 0, which
	 * matches no view.
	 */
	private static int id(Activity screen, String name) {
		return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
	}

	/** Runs the services the app has started, as the device would (GCM's registration reaches GCMIntentService). */
	private static void runServices() {
		// Each call takes one intent off the application's started-service queue. Services started
		// while others are handled are therefore run too.
		for (Intent s; (s = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedService()) != null;) {
			try {
				Class<?> c = Class.forName(s.getComponent().getClassName());
				// Only IntentService subclasses are run, through create and handleIntent; other
				// services are taken off the queue and skipped.
				if (android.app.IntentService.class.isAssignableFrom(c))
					Robolectric.buildIntentService(c.asSubclass(android.app.IntentService.class), s).create().handleIntent();
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/** Shows a QR code of that text to the scanner fragment of the screen, as its camera frames would. */
	private static void scan(Activity screen, String text) {
		try {
			// The text is encoded as a 240 by 240 QR matrix; the same size is used for the frame
			// and passed to decodeFrame.
			com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter().encode(text,
					com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
			// One byte per pixel, row by row: set modules become 0 (dark) and the rest 255
			// (light), so frame[y*240+x] is the gray value at (x,y).
			byte[] frame = new byte[240 * 240];
			for (int y = 0; y < 240; y++)
				for (int x = 0; x < 240; x++)
					frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
			// Every scanner fragment on the screen gets the frame. A screen that is not a
			// FragmentActivity throws ClassCastException, which is caught below.
			for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().getFragments())
				if (f instanceof com.welcu.android.zxingfragmentlib.BarCodeScannerFragment)
					((com.welcu.android.zxingfragmentlib.BarCodeScannerFragment) f).decodeFrame(frame, 240, 240);
		} catch (Exception e) {
			// Any failure, whether in encoding or in the screen, is printed, and the run goes on
			// with the next tap.
			System.out.println("(no scanner shown: " + e + ")");
		}
	}

	/** Taps the shown view whose text (any case) or "[id]" is given: its click listener, or its list's item click. */
	private static boolean tap(View root, String text) {
		// A view matches by its id name in brackets, or by its trimmed text ignoring case. So
		// "events" taps a view reading " Events ".
		View v = TestSupport.find(root, w -> text.equals("[" + TestSupport.idName(w) + "]")
				|| w instanceof TextView && ((TextView) w).getText().toString().trim().equalsIgnoreCase(text));
		if (v == null)
			return false;
		View clicked = v;
		// Climbs from the matched view to the nearest ancestor with a click listener, stopping at
		// the root.
		while (clicked != null && !clicked.hasOnClickListeners() && clicked.getParent() instanceof View) {
			// Inside a list, the row is clicked as an item instead, with its position and the
			// adapter's id for that position.
			if (clicked.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) clicked.getParent();
				int position = list.getPositionForView(clicked);
				return list.performItemClick(clicked, position, list.getItemIdAtPosition(position));
			}
			clicked = (View) clicked.getParent();
		}
		// performClick returns false when no listener ran; the matched view itself is then tried.
		return (clicked != null && clicked.performClick()) || v.performClick();
	}

	/**
	 * The toast printed at the last step, kept so the same toast is not reported again on later
	 * screens.
	 */
	private static android.widget.Toast shownToast;

	/**
	 * Waits until the screen text has stayed the same for 800 ms, or 5 s at most. It then prints
	 * the text with the title, any new toast and the screenshot path.
	 */
	private static void show(Activity screen, int step) {
		String[] last = { "" };
		long stableSince = System.currentTimeMillis();
		long end = stableSince + 5000;
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - stableSince < 800) {
			TestSupport.waitUntil("the screen", () -> true);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			String now = TestSupport.screenText(screen);
			// Any change of text restarts the 800 ms window.
			if (!now.equals(last[0])) {
				last[0] = now;
				stableSince = System.currentTimeMillis();
			}
		}
		// getActionBar is null on screens without a platform action bar, and then no title is
		// printed.
		System.out.println("== screen " + step + ": " + screen.getClass().getSimpleName()
				+ (screen.getActionBar() != null ? " (title: " + screen.getActionBar().getTitle() + ")" : ""));
		System.out.print(last[0]);
		android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
		// Compared by identity, so the latest toast is printed only on the step where it first
		// appears.
		if (toast != null && toast != shownToast)
			System.out.println("(toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
		shownToast = toast;
		System.out.println("(screenshot: " + TestSupport.screenshot(screen, "step" + step) + ")");
	}
}
