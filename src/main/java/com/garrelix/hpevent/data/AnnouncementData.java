/*
 * Holds one announcement with its date and time as the short display strings the server sends,
 * unparsed, so any sorting or formatting is left to whoever shows them.
 */
package com.garrelix.hpevent.data;

/**
 * One announcement, from the JSON keys ShortDate, ShortTime and Announcement.
 */
public class AnnouncementData
{
	private String ShortDate;

	public String getShortDate()
	{
		return ShortDate;
	}

	public void setShortDate(String ShortDate)
	{
		this.ShortDate = ShortDate;
	}

	private String ShortTime;

	public String getShortTime()
	{
		return ShortTime;
	}

	public void setShortTime(String ShortTime)
	{
		this.ShortTime = ShortTime;
	}

	private String Announcement;

	public String getAnnouncement()
	{
		return Announcement;
	}

	public void setAnnouncement(String Announcement)
	{
		this.Announcement = Announcement;
	}
}
