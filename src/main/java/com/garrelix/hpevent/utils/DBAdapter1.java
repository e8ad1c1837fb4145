/*
 * Wraps a separate SQLite file with one table whose only column is the session ID, and looks rows
 * up by that ID. open() must come before getSessionfromID(), and the returned cursor belongs to
 * the caller, who must close it.
 */
package com.garrelix.hpevent.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** A local table of sessions keyed by session id. */
public class DBAdapter1
{
	private static final String DATABASE_NAME = "sessions.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_SESSION = "session";

	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	public DBAdapter1(Context context)
	{
		helper = new DatabaseHelper(context);
	}

	public DBAdapter1 open() throws SQLException
	{
		db = helper.getWritableDatabase();
		return this;
	}

	public void close()
	{
		helper.close();
	}

	/** The rows of that session; the rows are read before returning, so the cursor outlives close(). */
	public Cursor getSessionfromID(String sessionID)
	{
		// The ID is bound as an argument, not spliced into the SQL, so quotes in it need no
		// escaping; with no columns named, the only column, SessionID, comes back.
		Cursor c = db.query(TABLE_SESSION, null, "SessionID = ?", new String[] { sessionID }, null, null, null);
		c.getCount();
		return c;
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
			db.execSQL("CREATE TABLE " + TABLE_SESSION + " (SessionID TEXT PRIMARY KEY)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		{
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSION);
			onCreate(db);
		}
	}
}
