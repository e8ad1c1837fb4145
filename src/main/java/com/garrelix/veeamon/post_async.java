/*
 * Runs an HTTP GET off the UI thread and hands the decoded body to the screen that started it.
 * doInBackground reads params[0] fully into memory and returns it as UTF-8 text, or "" on any
 * exception. AsyncTask then calls onPostExecute on the UI thread, which picks the callback from
 * the caller's runtime type and, for screens that make two kinds of request, from the tag given at
 * construction. A task instance runs one request only, since AsyncTask executes each instance
 * once.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs params[0] and hands the body to the caller's response method on the UI thread, chosen by
 * the caller's class and the tag. A failed request hands on "", so the callers' length() checks
 * show their no-data message.
 */
public class post_async extends AsyncTask<String, Void, String> {
	/**
	 * The screen whose response method receives the body; its runtime class, checked in
	 * onPostExecute, selects the callback.
	 */
	private Activity caller;
	/**
	 * Chooses between a screen's callbacks by exact, case-sensitive equals; null when the
	 * one-argument constructor is used.
	 */
	private String tag;

	public post_async(Activity caller) {
		// With no tag, screens that branch on it take their else path: HomeScreen gets
		// responseOfGetEvents, while a Dashboard caller gets no call at all.
		this(caller, null);
	}

	public post_async(Activity caller, String tag) {
		this.caller = caller;
		this.tag = tag;
	}

	@Override
	protected String doInBackground(String... params) {
		Log.e("System out", "url: " + params[0]);
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
			// A connect that takes over 15 s, or a read silent for 30 s, throws into the catch, so
			// the caller receives "".
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			// HttpURLConnection throws here for an HTTP error status such as 404, which also ends
			// in "".
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies 4096-byte chunks until read returns -1 at end of stream, so the whole body is
			// held in memory before decoding.
			for (int n; (n = in.read(buf)) != -1;)
				out.write(buf, 0, n);
			in.close();
			conn.disconnect();
			// Always decodes as UTF-8, whatever charset the response declares.
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("System out", "GET failed: " + params[0], e);
			// Any failure, including a malformed URL or a timeout, returns "" rather than null.
			return "";
		}
	}

	@Override
	protected void onPostExecute(String r) {
		Activity c = caller;
		// Computed once and matched in lower case only; About, Announcement, Maps, Downloads and
		// Sponsor use it to pick their banner callback.
		boolean banner = "banner".equals(tag);
		// The first matching instanceof branch wins, and a caller of none of these types gets no
		// callback, so the body is dropped.
		if (c instanceof Dashboard) {
			// For a Dashboard, any tag other than these three, or null, results in no call.
			if ("Events".equals(tag))
				((Dashboard) c).responseofGetEvents(r);
			else if ("Banner".equals(tag))
				((Dashboard) c).responseOfGetDashboard(r);
			else if ("registerDevice".equals(tag))
				((Dashboard) c).responseofRegisterDevice(r);
		} else if (c instanceof SplashActivity) {
			((SplashActivity) c).responseOfGetBanner(r);
		} else if (c instanceof HomeScreen) {
			if ("sociallinks".equals(tag))
				((HomeScreen) c).responseOfGetSocialMedia(r);
			else
				((HomeScreen) c).responseOfGetEvents(r);
		} else if (c instanceof EventHome) {
			((EventHome) c).responseOfGetEvents(r);
		} else if (c instanceof EventDetail) {
			((EventDetail) c).responseOfEventDetail(r);
		} else if (c instanceof AboutMenu) {
			((AboutMenu) c).responseOfGetAbout(r);
		} else if (c instanceof About) {
			if (banner)
				((About) c).responseOfGetBanner(r);
			else
				((About) c).responseOfGetAbout(r);
		} else if (c instanceof Announcement) {
			if (banner)
				((Announcement) c).responseOfGetBanner(r);
			else
				((Announcement) c).responseOfGetAnnouncements(r);
		} else if (c instanceof Maps) {
			if (banner)
				((Maps) c).responseOfGetBanner(r);
			else
				((Maps) c).responseOfGetMap(r);
		} else if (c instanceof Downloads) {
			if (banner)
				((Downloads) c).responseOfGetBanner(r);
			else
				((Downloads) c).responseOfGetDownloads(r);
		} else if (c instanceof Sponsor) {
			if (banner)
				((Sponsor) c).responseOfGetBanner(r);
			else
				((Sponsor) c).responseOfGetSponsors(r);
		} else if (c instanceof SponsorDetail) {
			((SponsorDetail) c).responseOfGetSponsorDetail(r);
		} else if (c instanceof SessionSchedular) {
			((SessionSchedular) c).responseOfGetSessionSchedule(r);
		} else if (c instanceof MySessionSchedular) {
			((MySessionSchedular) c).responseOfGetSessionSchedule(r);
		} else if (c instanceof DailyAgenda) {
			((DailyAgenda) c).responseOfGetDailyAgenda(r);
		} else if (c instanceof SessionDetail) {
			// Only the "Downloads" tag selects the session download list; any other tag, or none,
			// loads the session detail.
			if ("Downloads".equals(tag))
				((SessionDetail) c).responseOfGetSessionDownload(r);
			else
				((SessionDetail) c).responseOfGetSessionDetail(r);
		} else if (c instanceof SpeakerDetail) {
			((SpeakerDetail) c).responseOfGetSpeakersSessions(r);
		} else if (c instanceof Speakers) {
			((Speakers) c).responseOfGetSpeakers(r);
		} else if (c instanceof SpeakerSearch) {
			((SpeakerSearch) c).responseOfGetSearch(r);
		} else if (c instanceof WebViewFragment) {
			((WebViewFragment) c).responseOfGetTwitterFeed(r);
		} else if (c instanceof EventHighlights) {
			((EventHighlights) c).responseOfEventHighlights(r);
		} else if (c instanceof GalleryFragment) {
			((GalleryFragment) c).responseOfGetGallery(r);
		} else if (c instanceof CampaignHome) {
			((CampaignHome) c).responseofGetCampain(r);
		} else if (c instanceof Contests) {
			((Contests) c).responseOfGetContests(r);
		} else if (c instanceof ContestDetail) {
			((ContestDetail) c).responseOfContestDetail(r);
		} else if (c instanceof SuccessStories) {
			((SuccessStories) c).responseOfGetStories(r);
		} else if (c instanceof SuccessStory) {
			((SuccessStory) c).responseOfStoryDetail(r);
		} else if (c instanceof DownloadCampaign) {
			((DownloadCampaign) c).responseOfGetDownloads(r);
		} else if (c instanceof PromoteReference) {
			((PromoteReference) c).responseOfGetUserDetail(r);
		}
	}
}
