/*
 * Gives Robolectric tests a local HTTP server per sandbox, ways to let the app's AsyncTask work
 * drain, and ways to search, read and tap a screen's view tree. startServer keeps the server's
 * base in a static field, which exists once per sandbox class loader, and publishes it on every
 * call through the JVM-wide eventhost.base property. newUser registers through that server, so
 * startServer must run first. waitUntil and finishBackgroundWork alternate idling the main looper
 * with polling, because AsyncTask replies reach the app only when that looper runs. find, tap,
 * tapMenuItem and screenText walk views depth-first and skip every subtree that is not VISIBLE.
 */
package com.garrelix.veeamon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.hpevent.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import webservice.StubServer;

/**
 * Starts the stand-in web service (stubs/server) once per sandbox and points the app's Constants at
 * it through the "eventhost.base" setting; waits for the app's background calls; reads and taps screens;
 * registers and logs in users.
 */
public final class TestSupport {

	private TestSupport() {
	}

	/** This sandbox's server: Robolectric loads test and app classes once per sandbox (graphics mode, SDK, ...). */
	private static String base;

	/**
	 * The static base makes each sandbox's class loader start its own server once. System
	 * properties are shared by the whole JVM, so the property is set again on every call; this
	 * points it back at this sandbox's server after another sandbox has set its own.
	 */
	public static synchronized void startServer() {
		if (base == null)
			base = StubServer.start(new File("stubs/server/data"));
		// the setting names the server this sandbox's Constants and StubServer.state know
		System.setProperty("eventhost.base", base);
	}

	/**
	 * Lets the app's background calls of this test finish and hand on their replies while the
	 * test's screens are still there, so none lands in the next test.
	 */
	public static void finishBackgroundWork() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		// Idle means no task is running and none is waiting; the active count alone would miss
		// tasks still queued behind busy threads.
		waitUntil("the app's background calls", () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
		// Runs any reply that was posted after waitUntil's last idle but before the pool emptied.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background calls post their replies there). */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling comes before the test, so a condition that holds once pending main-thread
			// work has run returns without sleeping. The 15 s deadline is checked after each try,
			// and fail ends the loop by throwing.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and goes on polling until the condition holds or the
				// deadline passes.
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Registers a fresh user (Ann Lee, password pw1) with that e-mail through the stand-in web service; returns its UserID. */
	public static String newUser(String email) throws Exception {
		// ClientID 8 and password pw1 are fixed. The shown server's LoginUser accepts only a login
		// that sends that same ClientID and password.
		String body = "{\"Data\":{\"ClientID\":\"8\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"Email\":\"" + email
				+ "\",\"Password\":\"pw1\"}}";
		// A reply without UserID makes getString throw a JSONException, for example the server's
		// {"Message":"Already Exist!"} for an e-mail it already knows.
		return new JSONObject(RestPostInvoke.invoke(Constants.SERVER_REGISTER_URL + "RegisterUser", body, "json")).getString("UserID");
	}

	/** Registers a fresh user with an e-mail of its own. */
	public static String newUser() throws Exception {
		// The server keeps its users for the life of its sandbox, so a nanoTime-based address
		// keeps repeated calls clear of an already registered e-mail.
		return newUser("user" + System.nanoTime() + "@example.com");
	}

	/** Stores the id in the APP_TAG prefs, as the login screens do after a login; returns the id. */
	public static String login(String userId) {
		// commit writes synchronously, so the id is stored before the next activity reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE).edit()
				.putString(Constants.LOGIN_CUSTOMER_ID, userId).commit();
		return userId;
	}

	/** The text of the TextView with that id below the view (a list row, a screen's window). */
	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/** The shown text view reading that text (trimmed), or null. */
	public static View find(View root, String text) {
		// Only the view's text is trimmed, not the argument; the match is exact and
		// case-sensitive.
		return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text));
	}

	public static View find(Activity screen, String text) {
		return find(screen.getWindow().getDecorView(), text);
	}

	/** The first shown view, in screen order, that the test accepts, or null. */
	public static View find(View v, Predicate<View> which) {
		// A view that is not VISIBLE hides its whole subtree. A parent is tested before its
		// children, so an outer match wins over an inner one.
		if (v.getVisibility() != View.VISIBLE)
			return null;
		if (which.test(v))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), which);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Clicks the view or the nearest row around it that listens for clicks. */
	public static void tap(View v) {
		// If no view up to the root has a listener, the walk ends in an exception instead of
		// returning.
		while (!v.hasOnClickListeners())
			v = (View) v.getParent();
		v.performClick();
	}

	/** Taps the action bar's button of that menu item (the activity's real item, with its icon), as a user would. */
	public static boolean tapMenuItem(View v, int id) {
		// Matching by simple class name and calling getItemData reflectively covers any
		// ActionMenuItemView class of that name. A reflective failure gives false for this view
		// only, and the search goes on with its siblings.
		if (v.getClass().getSimpleName().equals("ActionMenuItemView")) {
			try {
				android.view.MenuItem item = (android.view.MenuItem) v.getClass().getMethod("getItemData").invoke(v);
				if (item != null && item.getItemId() == id)
					return v.performClick();
			} catch (ReflectiveOperationException e) {
				return false;
			}
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (tapMenuItem(((ViewGroup) v).getChildAt(i), id))
					return true;
		return false;
	}

	/** The texts of the shown views, one a line, in screen order. */
	public static String screenText(View root) {
		StringBuilder out = new StringBuilder();
		collect(root, out);
		return out.toString();
	}

	public static String screenText(Activity activity) {
		return screenText(activity.getWindow().getDecorView());
	}

	private static void collect(View v, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		// A TextView adds its text and an ImageView only its id's name in brackets, such as
		// [logo]. An error line follows even an empty TextView, as in "(error: Required)".
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.append(((TextView) v).getText()).append('\n');
		else if (v instanceof ImageView && idName(v) != null)
			out.append('[').append(idName(v)).append("]\n");
		if (v instanceof TextView && ((TextView) v).getError() != null)
			out.append("(error: ").append(((TextView) v).getError()).append(")\n");
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), out);
	}

	/** The id's name in the layout, or null for a view without one. */
	public static String idName(View v) {
		try {
			// ids set in code (the drawer rows' 0..12) name no resource
			return v.getId() == View.NO_ID || v.getId() >>> 24 == 0 ? null : v.getResources().getResourceEntryName(v.getId());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Draws the activity's window into NAME.png in target/screens (or the "screens" setting) (needs native graphics). */
	public static File screenshot(Activity activity, String name) {
		View root = activity.getWindow().getDecorView();
		// Each size is raised to at least 1, because createBitmap throws for a width or height of
		// 0, which a window that is not yet laid out has.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("screens", "target/screens"), name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			// Wraps the IOException so callers need no throws clause.
			throw new IllegalStateException(e);
		}
		return file;
	}
}
