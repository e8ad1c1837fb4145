/*
 * Flat record of one session's ids, date parts, times, code, name, location, scheduling flag and
 * speakers, with every value a String. Unlike Session it is not Serializable and splits the date
 * across DD, MM, MMName and DDName instead of one SessionDate string. Each setter stores its
 * argument unchanged, and every field stays null until set.
 */
package com.garrelix.hpevent.data;

public class SearchSessionData {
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

	private String DD;

	public String getDD()
	{
		return DD;
	}

	public void setDD(String DD)
	{
		this.DD = DD;
	}

	private String MM;

	public String getMM()
	{
		return MM;
	}

	public void setMM(String MM)
	{
		this.MM = MM;
	}
	
	private String MMName;

	public String getMMName()
	{
		return MMName;
	}

	public void setMMName(String MMName)
	{
		this.MMName = MMName;
	}

	private String DDName;

	public String getDDName()
	{
		return DDName;
	}

	public void setDDName(String DDName)
	{
		this.DDName = DDName;
	}

	private String StartTime;

	public String getStartTime() {
		return StartTime;
	}

	public void setStartTime(String startTime) {
		StartTime = startTime;
	}

	private String EndTime;

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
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

	private String Location;

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}
	
	/**
	 * Held as a String, not a boolean as in Session; no parsing happens here, so turning it into
	 * true or false is left to whoever reads it.
	 */
	private String isScheduled;

	public String getIsScheduled() {
		return isScheduled;
	}

	public void setIsScheduled(String isScheduled) {
		this.isScheduled = isScheduled;
	}
	
	
	/**
	 * A single string here, not a list of SessionSpeakers objects.
	 */
	private String Speakers;

	public String getSpeakers() {
		return Speakers;
	}

	public void setSpeakers(String speakers) {
		Speakers = speakers;
	}
	
	
}
