/*
 * Groups the sessions of one time slot; Time is the raw label, and Sessions stays null when the
 * data has no list.
 */
package com.garrelix.hpevent.data;

import java.util.ArrayList;

/**
 * A time slot of a day and the sessions held in it.
 */
public class SessionTime
{
	private String Time;

	public String getTime()
	{
		return Time;
	}

	public void setTime(String Time)
	{
		this.Time = Time;
	}

	private ArrayList<Session> Sessions;

	public ArrayList<Session> getSessions()
	{
		return Sessions;
	}

	public void setSessions(ArrayList<Session> Sessions)
	{
		this.Sessions = Sessions;
	}
}
