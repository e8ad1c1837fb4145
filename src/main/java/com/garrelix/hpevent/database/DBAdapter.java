/*
 * Wraps a one-table SQLite file that holds the menu as ordered code and name rows. Call open()
 * before any other method, because db stays null until then, and close() when done. Calling
 * deleteall() and then insertMenuDetail() once per item rewrites the menu, and getMenu() returns
 * it in that insertion order.
 */
package com.garrelix.hpevent.database;

import java.util.ArrayList;
import java.util.HashMap;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The event's menu (module code and name), stored by Dashboard and read by every drawer. */
public class DBAdapter
{
	private static final String DATABASE_NAME = "hpevent.db";
	/**
	 * Raising this makes onUpgrade drop the table, so the stored menu is lost until it is written
	 * again.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_MENU = "menu";

	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	public DBAdapter(Context context)
	{
		helper = new DatabaseHelper(context);
	}

	public DBAdapter open() throws SQLException
	{
		db = helper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		helper.close();
	}

	public void deleteall()
	{
		// A null where clause and null args delete every row; the AUTOINCREMENT _id is not reset,
		// so rows inserted afterwards still sort after each other.
		db.delete(TABLE_MENU, null, null);
	}

	public long insertMenuDetail(String code, String name)
	{
		ContentValues values = new ContentValues();
		values.put("ModuleCode", code);
		values.put("ModuleName", name);
		// Returns the new row's _id, or -1 when the insert fails; no exception reaches the caller
		// in that case.
		return db.insert(TABLE_MENU, null, values);
	}

	/** The rows in the order inserted, each with the keys "ModuleCode" and "ModuleName". */
	public ArrayList<HashMap<String, String>> getMenu()
	{
		ArrayList<HashMap<String, String>> menu = new ArrayList<HashMap<String, String>>();
		Cursor c = db.query(TABLE_MENU, new String[] { "ModuleCode", "ModuleName" }, null, null, null, null, "_id");
		try {
			while (c.moveToNext()) {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("ModuleCode", c.getString(0));
				map.put("ModuleName", c.getString(1));
				menu.add(map);
			}
		} finally {
			c.close();
		}
		return menu;
	}

	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL("CREATE TABLE " + TABLE_MENU
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, ModuleCode TEXT, ModuleName TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MENU);
			onCreate(db);
		}
	}
}
