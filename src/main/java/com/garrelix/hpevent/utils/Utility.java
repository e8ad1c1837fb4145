/*
 * Holds two static helpers: one colours a message black for error popups, the other dumps the log
 * to a file.
 */
package com.garrelix.hpevent.utils;

import java.io.File;

import android.graphics.Color;
import android.os.Environment;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

public class Utility
{
	/** The message in a dark colour, readable in the light error popup. */
	public static CharSequence setErrorBuilder(String msg)
	{
		SpannableStringBuilder builder = new SpannableStringBuilder(msg);
		// The span covers the whole text; a null msg throws a NullPointerException.
		builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, msg.length(), 0);
		return builder;
	}

	/** Writes the app's log (logcat -d) to Veeam/log.txt on external storage; failures are only logged. */
	public static void executeLogcat()
	{
		try {
			File dir = new File(Environment.getExternalStorageDirectory(), "Veeam");
			dir.mkdirs();
			File file = new File(dir, "log.txt");
			// exec() starts logcat and returns at once without waiting for it, so the file may
			// still be incomplete when this method returns.
			Runtime.getRuntime().exec(new String[] { "logcat", "-d", "-f", file.getAbsolutePath() });
		} catch (Exception e) {
			Log.i("System out", "Exception while saving log: " + e.getMessage());
		}
	}
}
