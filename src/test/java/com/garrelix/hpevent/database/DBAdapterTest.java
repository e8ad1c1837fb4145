/*
 * Checks that DBAdapter returns menu rows in insertion order, keyed by ModuleCode and ModuleName,
 * and that deleteall leaves the menu empty.
 */
package com.garrelix.hpevent.database;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest
{
	@Test
	public void menuComesBackInStoredOrderAndDeleteallEmptiesIt()
	{
		DBAdapter db = new DBAdapter(RuntimeEnvironment.getApplication());
		// open() must precede any insert or read; close() at the end releases the database.
		db.open();
		db.insertMenuDetail("SESSION", "Session Schedule");
		db.insertMenuDetail("AGENDA", "Daily Agenda");
		db.insertMenuDetail("ABOUT", "About");
		ArrayList<HashMap<String, String>> menu = db.getMenu();
		assertEquals(3, menu.size());
		assertEquals("SESSION", menu.get(0).get("ModuleCode"));
		assertEquals("Daily Agenda", menu.get(1).get("ModuleName"));
		assertEquals("ABOUT", menu.get(2).get("ModuleCode"));
		db.deleteall();
		assertEquals(0, db.getMenu().size());
		db.close();
	}
}
