/*
 * Plain serializable holder of eight strings for one item, with title, description, image,
 * thumbnail, link, id and date fields; EventHighlightsData keeps lists of these for both photos
 * and videos. No setter checks or changes its input, and every field stays null until set.
 */
package com.garrelix.hpevent.data;

import java.io.Serializable;

/**
 * Java serialization works here because every field is a String; adding a field whose type is not
 * Serializable would make writing a Contest throw NotSerializableException.
 */
public class Contest implements Serializable
{
	private String Description;

	public String getDescription()
	{
		return Description;
	}

	public void setDescription(String Description)
	{
		this.Description = Description;
	}

	private String VisitPageURL;

	public String getVisitPageURL()
	{
		return VisitPageURL;
	}

	public void setVisitPageURL(String VisitPageURL)
	{
		this.VisitPageURL = VisitPageURL;
	}

	private String ThumbNail;

	public String getThumbNail()
	{
		return ThumbNail;
	}

	public void setThumbNail(String ThumbNail)
	{
		this.ThumbNail = ThumbNail;
	}

	private String URL;

	public String getURL()
	{
		return URL;
	}

	public void setURL(String URL)
	{
		this.URL = URL;
	}

	private String ContestID;

	public String getContestID()
	{
		return ContestID;
	}

	public void setContestID(String ContestID)
	{
		this.ContestID = ContestID;
	}

	private String ContestDate;

	public String getContestDate()
	{
		return ContestDate;
	}

	public void setContestDate(String ContestDate)
	{
		this.ContestDate = ContestDate;
	}

	private String Title;

	public String getTitle()
	{
		return Title;
	}

	public void setTitle(String Title)
	{
		this.Title = Title;
	}

	private String Image;

	public String getImage()
	{
		return Image;
	}

	public void setImage(String Image)
	{
		this.Image = Image;
	}
}
