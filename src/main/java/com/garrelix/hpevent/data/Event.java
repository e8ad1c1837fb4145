/*
 * Holds one event's details as strings exactly as received; no field is parsed or validated, so a
 * numeric EventID arrives as text and a missing key just leaves its field null.
 */
package com.garrelix.hpevent.data;

/**
 * An event as the event service sends it. EventDate is written dd-MM-yyyy.
 */
public class Event
{
	private String EventID;

	public String getEventID()
	{
		return EventID;
	}

	public void setEventID(String EventID)
	{
		this.EventID = EventID;
	}

	private String EventName;

	public String getEventName()
	{
		return EventName;
	}

	public void setEventName(String EventName)
	{
		this.EventName = EventName;
	}

	/**
	 * Kept as text in day-month-year order, so comparing two of these strings does not give date
	 * order; parse with that pattern before sorting.
	 */
	private String EventDate;

	public String getEventDate()
	{
		return EventDate;
	}

	public void setEventDate(String EventDate)
	{
		this.EventDate = EventDate;
	}

	private String Location;

	public String getLocation()
	{
		return Location;
	}

	public void setLocation(String Location)
	{
		this.Location = Location;
	}

	private String CompanyName;

	public String getCompanyName()
	{
		return CompanyName;
	}

	public void setCompanyName(String CompanyName)
	{
		this.CompanyName = CompanyName;
	}

	private String CompanyLogo;

	public String getCompanyLogo()
	{
		return CompanyLogo;
	}

	public void setCompanyLogo(String CompanyLogo)
	{
		this.CompanyLogo = CompanyLogo;
	}

	private String EventBrief;

	public String getEventBrief()
	{
		return EventBrief;
	}

	public void setEventBrief(String EventBrief)
	{
		this.EventBrief = EventBrief;
	}
}
