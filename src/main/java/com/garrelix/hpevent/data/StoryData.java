/*
 * Holds one story's description, page link, id, title and image as five strings, the same shape as
 * Contest with StoryID in place of ContestID and without thumbnail, URL or date. Unlike Contest it
 * is not Serializable, so writing it with Java object serialization throws
 * NotSerializableException.
 */
package com.garrelix.hpevent.data;

public class StoryData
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

	private String StoryID;

	public String getStoryID()
	{
		return StoryID;
	}

	public void setStoryID(String StoryID)
	{
		this.StoryID = StoryID;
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
