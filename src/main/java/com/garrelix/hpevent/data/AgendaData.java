/*
 * Holds one agenda line of a day as three plain strings; the times are kept exactly as sent, and
 * nothing here parses, orders or checks them.
 */
package com.garrelix.hpevent.data;

/**
 * One agenda entry of a day, from the JSON keys StartTime, EndTime and Agenda.
 */
public class AgendaData
{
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

	private String Agenda;

	public String getAgenda()
	{
		return Agenda;
	}

	public void setAgenda(String Agenda)
	{
		this.Agenda = Agenda;
	}
}
