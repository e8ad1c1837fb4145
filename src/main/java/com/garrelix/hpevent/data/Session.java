/*
 * Serializable record of one session's ids, code, name, speakers, location, date and times as
 * strings, plus a scheduling flag held twice, once as a boolean and once as an int. Each setter
 * writes only its own field, so the two flag fields can hold different values unless the caller
 * sets both.
 */
package com.garrelix.hpevent.data;

import java.io.Serializable;

public class Session implements Serializable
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

	private String SessionID;
	
	public String getSessionID()
	{
		return SessionID;
	}

	public void setSessionID(String SessionID)
	{
		this.SessionID = SessionID;
	}
	
	private String SessionCode;	

	public String getSessionCode() {
		return SessionCode;
	}

	public void setSessionCode(String sessionCode) {
		SessionCode = sessionCode;
	}

	private String SessionName;

	public String getSessionName() {
		return SessionName;
	}

	public void setSessionName(String sessionName) {
		SessionName = sessionName;
	}

	private String Speakers;

	public String getSpeakers() {
		return Speakers;
	}

	public void setSpeakers(String speakers) {
		Speakers = speakers;
	}
	
	private String Location;

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}
	
	private boolean isScheduled;

	/**
	 * Getter follows the isX naming for booleans, so the bean property is scheduled, while the int
	 * copy is exposed as the property isScheduledInt.
	 */
	public boolean isScheduled() {
		return isScheduled;
	}

	public void setScheduled(boolean isScheduled) {
		this.isScheduled = isScheduled;
	}

	/**
	 * Defaults to 0 and changes only through its own setter; setScheduled leaves it untouched.
	 */
	private int isScheduledInt;

	public int getIsScheduledInt() {
		return isScheduledInt;
	}

	public void setIsScheduledInt(int isScheduledInt) {
		this.isScheduledInt = isScheduledInt;
	}

	private String SessionDate;
	
	public String getSessionDate()
	{
		return SessionDate;
	}

	public void setSessionDate(String SessionDate)
	{
		this.SessionDate = SessionDate;
	}

	private String StartTime;
	public String getStartTime()
	{
		return StartTime;
	}

	public void setStartTime(String StartTime)
	{
		this.StartTime = StartTime;
	}
	
	private String EndTime;

	public String getEndTime()
	{
		return EndTime;
	}

	public void setEndTime(String EndTime)
	{
		this.EndTime = EndTime;
	}
}
