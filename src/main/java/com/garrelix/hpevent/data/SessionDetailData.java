/*
 * Serializable detail record of a single session: name, day, day name, month, times, location and
 * description as strings, plus two booleans for scheduling and event registration. Both booleans
 * default to false and every string to null until the matching setter runs. The date is kept as
 * separate Day, DayName and Month strings, so no date parsing or checking happens here.
 */
package com.garrelix.hpevent.data;

import java.io.Serializable;

public class SessionDetailData implements Serializable {
	private String SessionName;

	public String getSessionName() {
		return SessionName;
	}

	public void setSessionName(String sessionName) {
		SessionName = sessionName;
	}

	private String Day;

	public String getDay() {
		return Day;
	}

	public void setDay(String day) {
		Day = day;
	}

	private String DayName;

	public String getDayName() {
		return DayName;
	}

	public void setDayName(String dayName) {
		DayName = dayName;
	}

	private String Month;

	public String getMonth() {
		return Month;
	}

	public void setMonth(String month) {
		Month = month;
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

	private String Location;

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	private String Description;

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	private boolean isScheduled;

	public boolean isScheduled() {
		return isScheduled;
	}

	public void setScheduled(boolean isScheduled) {
		this.isScheduled = isScheduled;
	}

	private boolean isRegisteredForEvent;

	/**
	 * The isRegisteredForEvent and setRegisteredForEvent pair gives the bean property
	 * registeredForEvent, just as isScheduled gives scheduled.
	 */
	public boolean isRegisteredForEvent() {
		return isRegisteredForEvent;
	}

	public void setRegisteredForEvent(boolean isRegisteredForEvent) {
		this.isRegisteredForEvent = isRegisteredForEvent;
	}
	
	
}
