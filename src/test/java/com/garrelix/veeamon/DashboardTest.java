/*
 * Robolectric tests of Dashboard and of the navigation drawer every event screen builds. Both are
 * checked against the thirteen modules the stub server returns. open() builds Dashboard and waits
 * until the modules have filled both pager pages and the drawer. Tests then find tiles and drawer
 * rows by their position in the view tree, tap them, and check the started intent or toast.
 * Constants holds static flags shared by the app and the tests, so tests reset them before use or
 * in a finally block.
 */
package com.garrelix.veeamon;

import static com.garrelix.veeamon.TestSupport.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Dashboard (event 21's modules: pager tiles, drawer, banner, login icon) and the drawer every event screen builds. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest extends AppTest {

	/**
	 * Module labels in server order: the first nine fill pager page one in three rows, the last
	 * four fill page two, and all thirteen fill the drawer.
	 */
	private static final List<String> MODULES = Arrays.asList("My Schedule", "Session Schedule", "Daily Agenda", "Maps", "Speakers",
			"Attend the Event", "Announcements", "Downloads", "Sponsors", "Event Highlights", "Twitter", "About", "QR Scanner");

	@Before
	public void setUp() {
		// A flag left set by another test would turn the Attend the Event tile into a toast.
		Constants.IS_FROM_COMPLETED = false;
	}

	@Test
	public void modulesFillThePagerTheDrawerAndTheMenuTableAndOpenTheirScreens() {
		Dashboard dash = open();
		ViewPager pager = (ViewPager) dash.findViewById(R.id.pager);
		// Thirteen modules take two pages.
		assertEquals(2, pager.getAdapter().getCount());
		List<String> page1 = new ArrayList<String>(), page2 = new ArrayList<String>();
		for (int row : new int[] { R.id.first_ll, R.id.second_ll, R.id.third_ll })
			page1.addAll(tiles(pager.findViewById(row)));
		for (int row : new int[] { R.id.forth_ll, R.id.fifth_ll })
			page2.addAll(tiles(pager.findViewById(row)));
		// subList(0, 9) holds indexes 0 to 8, My Schedule through Sponsors; subList(9, 13) holds
		// Event Highlights through QR Scanner.
		assertEquals(MODULES.subList(0, 9), page1);
		assertEquals(MODULES.subList(9, 13), page2);

		// The modules are also stored in the app database's menu, in the same order, with QR
		// Scanner last under code QRCODE.
		DBAdapter db = new DBAdapter(dash);
		db.open();
		ArrayList<HashMap<String, String>> menu = db.getMenu();
		db.close();
		assertEquals(13, menu.size());
		assertEquals("QRCODE", menu.get(12).get("ModuleCode"));
		assertEquals(MODULES, drawerRows(dash));

		// The banner image arrives separately, so the background is waited for until it holds a
		// bitmap.
		TestSupport.waitUntil("the home banner", () -> imageIn(dash.findViewById(R.id.imgbanner).getBackground()));

		tile(pager, "Speakers").performClick();
		// Consumes the tile's intent, so the drawer check below reads only its own.
		assertEquals(Speakers.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
		drawerRow(dash, "Maps").performClick();
		assertEquals(Maps.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pageDotsFollowTheSwipe() {
		Dashboard dash = open();
		ViewGroup dots = (ViewGroup) dash.findViewById(R.id.ll_pagerindication);
		// Drawables loaded from the same resource share a ConstantState, so assertSame tells which
		// dot image a view shows.
		Drawable.ConstantState white = dash.getDrawable(R.drawable.circle_white).getConstantState();
		assertSame(white, dots.getChildAt(0).getBackground().getConstantState());
		((ViewPager) dash.findViewById(R.id.pager)).setCurrentItem(1, false);
		// On the second page, child 2 shows white and child 0 is back to gray.
		assertSame(white, dots.getChildAt(2).getBackground().getConstantState());
		assertSame(dash.getDrawable(R.drawable.circle_gray).getConstantState(), dots.getChildAt(0).getBackground().getConstantState());
	}

	@Test
	public void pagerRestoredOntoTheSecondPageBuildsItBeforeTheFirst() {
		// The controller is kept so that the same activity can be recreated from its saved state.
		ActivityController<Dashboard> screen = Robolectric.buildActivity(Dashboard.class).setup();
		ViewPager before = (ViewPager) screen.get().findViewById(R.id.pager);
		TestSupport.waitUntil("the modules", () -> before.findViewById(R.id.fifth_ll) != null);
		before.setCurrentItem(1, false);
		ViewPager pager = (ViewPager) screen.recreate().get().findViewById(R.id.pager); // a rotation
		TestSupport.waitUntil("the modules", () -> pager.findViewById(R.id.first_ll) != null);
		// The recreated pager comes back on the second page, yet page one's rows are built too.
		assertEquals(1, pager.getCurrentItem());
		// forth_ll holds three tiles (Event Highlights, Twitter and About); QR Scanner sits in
		// fifth_ll.
		assertEquals(MODULES.subList(9, 12), tiles(pager.findViewById(R.id.forth_ll)));
		assertEquals(MODULES.subList(0, 3), tiles(pager.findViewById(R.id.first_ll)));
	}

	@Test
	public void attendTheEventTileSaysACompletedEventIsCompleted() {
		Dashboard dash = open();
		ViewPager pager = (ViewPager) dash.findViewById(R.id.pager);
		Constants.IS_FROM_COMPLETED = true; // as EventHome marks an event of the Completed tab
		tile(pager, "Attend the Event").performClick();
		assertEquals("Event is completed", ShadowToast.getTextOfLatestToast());
		// While the flag is set, the tile only shows the toast and starts no screen.
		assertNull(shadowOf(dash).getNextStartedActivity());
		// Clearing the flag on the same Dashboard makes the tile open AttendEvent.
		Constants.IS_FROM_COMPLETED = false;
		tile(pager, "Attend the Event").performClick();
		assertEquals(AttendEvent.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void userIconLogsOutWhenLoggedInAndOpensLoginWhenLoggedOut() {
		// Logs in as customer 7 before Dashboard is built, so it opens with the logout icon and
		// label.
		login("7");
		Dashboard dash = open();
		assertSame(dash.getDrawable(R.drawable.logout).getConstantState(), userIcon(dash).getConstantState());
		assertEquals("Logout", ((TextView) dash.findViewById(R.id.tv_logout)).getText().toString());

		// The tap must find a shown action-bar view; a false return fails here.
		assertTrue(TestSupport.tapMenuItem(dash.getWindow().getDecorView(), R.id.action_register));
		// Logging out empties the stored customer id.
		assertEquals("", dash.getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE).getString(Constants.LOGIN_CUSTOMER_ID, ""));
		assertEquals("User has been logged out successfully  ", ShadowToast.getTextOfLatestToast());
		assertSame(dash.getDrawable(R.drawable.user_icon_white).getConstantState(), userIcon(dash).getConstantState());
		assertEquals("Login/Register Me", ((TextView) dash.findViewById(R.id.tv_logout)).getText().toString());
		// The logout tap starts no screen; only the second tap, made while logged out, opens
		// LoginActivity.
		assertNull(shadowOf(dash).getNextStartedActivity());

		TestSupport.tapMenuItem(dash.getWindow().getDecorView(), R.id.action_register);
		assertEquals(LoginActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void everyEventScreensDrawerHasTheModulesHomeAndLogin() {
		Dashboard dash = open();
		drawerRow(dash, "Announcements").performClick();
		// Announcement is built from the intent the drawer row started, as any event screen would
		// be.
		Activity screen = Robolectric.buildActivity(Announcement.class, shadowOf(dash).getNextStartedActivity()).setup().get();
		assertEquals(MODULES, drawerRows(screen));
		// Every row's first child is its icon and must hold an image.
		for (View row : rows(screen))
			assertNotNull(((ImageView) ((ViewGroup) row).getChildAt(0)).getDrawable());
		assertEquals("Login/Register Me", ((TextView) screen.findViewById(R.id.tv_logout)).getText().toString());

		drawerRow(screen, "Speakers").performClick();
		assertEquals(Speakers.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// ll_home and ll_logout sit outside slideMenu's module rows, since drawerRows matched
		// exactly the thirteen modules.
		screen.findViewById(R.id.ll_home).performClick();
		assertEquals(Dashboard.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.ll_logout).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void drawerMenuShowsTheSelectedEntryInTheHighlightColour() {
		// Index 2 selects the tv_myschedule entry, as the assertion shows; the finally block
		// restores 0 for later tests.
		Constants.intDrawerSelection = 2;
		try {
			// Built from the application context with a null attribute set, outside any activity.
			Drawer_Menu menu = new Drawer_Menu(RuntimeEnvironment.getApplication(), null);
			assertEquals(menu.getContext().getColor(R.color.hpcolor), ((TextView) menu.findViewById(R.id.tv_myschedule)).getCurrentTextColor());
		} finally {
			Constants.intDrawerSelection = 0;
		}
	}

	/** Dashboard as the splash opens it, once its modules have arrived and both pages are built. */
	private static Dashboard open() {
		Dashboard dash = Robolectric.buildActivity(Dashboard.class).setup().get();
		View pager = dash.findViewById(R.id.pager);
		// fifth_ll exists only once page two is built, and drawer rows only once the modules
		// arrive; tests need both.
		TestSupport.waitUntil("the modules", () -> pager.findViewById(R.id.fifth_ll) != null && rows(dash).size() > 0);
		return dash;
	}

	/** The icon the action bar shows for the user item (its only item). */
	private static Drawable userIcon(Activity screen) {
		TestSupport.waitUntil("the action bar", () -> true);
		List<View> found = new ArrayList<View>();
		collectMenuItems(screen.getWindow().getDecorView(), found);
		// Index 0 of getCompoundDrawables is the left drawable. The first ActionMenuItemView in
		// the tree is taken as the user item.
		return ((TextView) found.get(0)).getCompoundDrawables()[0];
	}

	private static void collectMenuItems(View v, List<View> out) {
		// Matched by simple class name, whatever package the item view class is in.
		if (v.getClass().getSimpleName().equals("ActionMenuItemView"))
			out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectMenuItems(((ViewGroup) v).getChildAt(i), out);
	}

	private static boolean imageIn(Drawable d) {
		return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null;
	}

	/** The tiles' labels in a pager row (tiles are the LinearLayouts; the other children are dividers). */
	private static List<String> tiles(View row) {
		List<String> out = new ArrayList<String>();
		// Each tile is a ViewGroup whose child 1 is its label; children that are not groups are
		// skipped.
		for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++)
			if (((ViewGroup) row).getChildAt(i) instanceof ViewGroup)
				out.add(((TextView) ((ViewGroup) ((ViewGroup) row).getChildAt(i)).getChildAt(1)).getText().toString());
		return out;
	}

	private static View tile(ViewPager pager, String label) {
		for (int row : new int[] { R.id.first_ll, R.id.second_ll, R.id.third_ll, R.id.forth_ll, R.id.fifth_ll }) {
			ViewGroup r = (ViewGroup) pager.findViewById(row);
			// at is the label's index among tiles only, and the loop counts it down over ViewGroup
			// children alone, so dividers do not shift it. Example: with tile, divider, tile,
			// divider, tile and index 2, the fifth child is returned.
			int at = tiles(r).indexOf(label);
			if (at >= 0)
				for (int i = 0; i < r.getChildCount(); i++)
					if (r.getChildAt(i) instanceof ViewGroup && at-- == 0)
						return r.getChildAt(i);
		}
		throw new AssertionError("no tile " + label);
	}

	/** The module rows of the drawer (slideMenu's rows; the other children are dividers). */
	private static List<View> rows(Activity screen) {
		ViewGroup menu = (ViewGroup) screen.findViewById(R.id.slideMenu);
		List<View> out = new ArrayList<View>();
		for (int i = 0; i < menu.getChildCount(); i++)
			if (menu.getChildAt(i) instanceof ViewGroup)
				out.add(menu.getChildAt(i));
		return out;
	}

	private static List<String> drawerRows(Activity screen) {
		List<String> out = new ArrayList<String>();
		for (View row : rows(screen))
			out.add(((TextView) ((ViewGroup) row).getChildAt(1)).getText().toString());
		return out;
	}

	private static View drawerRow(Activity screen, String label) {
		// An unknown label gives indexOf -1, and get then throws IndexOutOfBoundsException.
		return rows(screen).get(drawerRows(screen).indexOf(label));
	}
}
