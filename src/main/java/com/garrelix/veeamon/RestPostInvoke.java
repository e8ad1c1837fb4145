/*
 * Sends one POST over HttpURLConnection, writing the body as UTF-8 and reading the whole reply
 * back as a UTF-8 string; the connection is disconnected on every path, including errors.
 */
package com.garrelix.veeamon;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** POSTs a request body and returns the reply text. */
public class RestPostInvoke
{
	/**
	 * type "json" sends the body as application/json, anything else as a form. Throws on a
	 * network error or an HTTP error status.
	 */
	public static String invoke(String url, String body, String type) throws IOException
	{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			// Calling equalsIgnoreCase on the literal lets a null type fall through to the form
			// type; "JSON" also counts as json.
			conn.setRequestProperty("Content-Type", "json".equalsIgnoreCase(type)
					? "application/json; charset=utf-8" : "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			try {
				// A null body sends an empty one.
				out.write((body == null ? "" : body).getBytes("UTF-8"));
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			// Any status below 400 is read as a reply.
			if (code >= 400)
				throw new IOException("HTTP " + code + " from " + url);
			InputStream in = conn.getInputStream();
			try {
				ByteArrayOutputStream buffer = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				int n;
				while ((n = in.read(chunk)) != -1)
					buffer.write(chunk, 0, n);
				return buffer.toString("UTF-8");
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
