/*
 * Serializable profile of one speaker: an id, first and last name, image, about text, job title
 * and job name, all strings. SpeakerData holds a list of these. Each field is null until set, and
 * setters store their argument without trimming or checking.
 */
package com.garrelix.hpevent.data;

import java.io.Serializable;

public class SessionSpeakers implements Serializable
{
	private String SpeakerID;

	public String getSpeakerID()
	{
		return SpeakerID;
	}

	public void setSpeakerID(String SpeakerID)
	{
		this.SpeakerID = SpeakerID;
	}

	private String FirstName;

	public String getFirstName()
	{
		return FirstName;
	}

	public void setFirstName(String FirstName)
	{
		this.FirstName = FirstName;
	}

	private String LastName;

	public String getLastName()
	{
		return LastName;
	}

	public void setLastName(String LastName)
	{
		this.LastName = LastName;
	}

	private String SpeakerImage;

	public String getSpeakerImage()
	{
		return SpeakerImage;
	}

	public void setSpeakerImage(String SpeakerImage)
	{
		this.SpeakerImage = SpeakerImage;
	}

	/**
	 * Free text kept exactly as given; this class puts no limit on its length.
	 */
	private String AboutSpeaker;
	
	public String getAboutSpeaker()
	{
		return AboutSpeaker;
	}

	public void setAboutSpeaker(String AboutSpeaker)
	{
		this.AboutSpeaker = AboutSpeaker;
	}
	
	private String JobTitle;
	
	public String getJobTitle()
	{
		return JobTitle;
	}

	public void setJobTitle(String JobTitle)
	{
		this.JobTitle = JobTitle;
	}

	private String JobName;
	
	public String getJobName()
	{
		return JobName;
	}

	public void setJobName(String JobName)
	{
		this.JobName = JobName;
	}
	
}
