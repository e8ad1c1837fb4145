package com.garrelix.veeamon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README): the stand-in web service with its sample data, then HomeScreen,
 * printing what each screen shows and saving target/screens/stepN.png. -Dtaps="Events;Upcoming"
 * taps the shown views with those texts in turn ("wait" lets 6 s pass, "back" presses back).
 * Not part of the test run (its name doesn't match Surefire's patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() {
		TestSupport.startServer();
		System.out.println("web service stand-in at " + System.getProperty("eventhost.base"));
		Activity screen = Robolectric.buildActivity(HomeScreen.class).setup().get();
		show(screen, 0);
		String taps = System.getProperty("taps", "");
		int step = 1;
		for (String tap : taps.split(";")) {
			if (tap.trim().isEmpty())
				continue;
			System.out.println("== tap: " + tap.trim());
			if (tap.trim().equals("wait"))
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
			else if (tap.trim().equals("back"))
				screen.onBackPressed();
			else if (!tap(screen.getWindow().getDecorView(), tap.trim()))
				System.out.println("(nothing shown reads \"" + tap.trim() + "\")");
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null && next.getComponent() != null) {
				try {
					screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
							.setup().get();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			} else if (next != null) {
				System.out.println("intent: " + next);
			}
			show(screen, step++);
		}
	}

	private static boolean tap(View v, String text) {
		if (v.getVisibility() != View.VISIBLE)
			return false;
		if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) {
			View clicked = v;
			while (clicked != null && !clicked.hasOnClickListeners() && clicked.getParent() instanceof View) {
				if (clicked.getParent() instanceof AdapterView) {
					AdapterView<?> list = (AdapterView<?>) clicked.getParent();
					int position = list.getPositionForView(clicked);
					return list.performItemClick(clicked, position, list.getItemIdAtPosition(position));
				}
				clicked = (View) clicked.getParent();
			}
			return (clicked != null && clicked.performClick()) || v.performClick();
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				if (tap(((ViewGroup) v).getChildAt(i), text))
					return true;
		return false;
	}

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
			if (!now.equals(last[0])) {
				last[0] = now;
				stableSince = System.currentTimeMillis();
			}
		}
		System.out.println("== screen " + step + ": " + screen.getClass().getSimpleName()
				+ (screen.getActionBar() != null ? " (title: " + screen.getActionBar().getTitle() + ")" : ""));
		System.out.print(last[0]);
		System.out.println("(screenshot: " + TestSupport.screenshot(screen, "step" + step) + ")");
	}
}
