/*
 * Groups one agenda day: two strings and a list of AgendaData entries, each field null until its
 * setter runs.
 */
package com.garrelix.hpevent.data;

import java.util.ArrayList;

public class AgendaItem
{
	private String DayName;
	
	public String getDayName()
	{
		return DayName;
	}

	public void setDayName(String DayName)
	{
		this.DayName = DayName;
	}

	private String ShortDate;
	
	public String getShortDate()
	{
		return ShortDate;
	}

	public void setShortDate(String ShortDate)
	{
		this.ShortDate = ShortDate;
	}

	private ArrayList<AgendaData> agendaList;

	/**
	 * Hands back the held list itself, not a copy, so a caller's edits change this object.
	 */
	public ArrayList<AgendaData> getAgendaList() {
		return agendaList;
	}

	public void setAgendaList(ArrayList<AgendaData> agendaList) {
		this.agendaList = agendaList;
	}
}
