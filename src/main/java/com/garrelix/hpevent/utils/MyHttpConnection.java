/*
 * Downloads one URL into a file on external storage and returns the file's path, or null on any
 * failure.
 */
package com.garrelix.hpevent.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

public class MyHttpConnection
{
	/**
	 * GETs url into <external storage>/Veeam/fileName. Returns the file's path, or null when the
	 * download fails (a partial file is removed).
	 */
	public static String downloadZipReceivables(Context context, String url, String fileName)
	{
		File dir = new File(Environment.getExternalStorageDirectory(), "Veeam");
		File file = new File(dir, fileName);
		HttpURLConnection conn = null;
		try {
			// Its result is ignored; if the folder cannot be made, opening the file throws and the
			// method returns null.
			dir.mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Both values are milliseconds: 15 seconds to connect and 30 seconds between reads
			// before the attempt fails.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				throw new java.io.IOException("HTTP " + conn.getResponseCode());
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1)
					out.write(buffer, 0, n);
			} finally {
				out.close();
				in.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			Log.i("System out", "Exception while download: " + e.getMessage());
			// This runs on every failure, so an older file with the same name is deleted too.
			file.delete();
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
