/*
 * Pairs a SortBy string with a list of SessionSpeakers; nothing here applies SortBy to the list,
 * and the list is stored and returned by reference.
 */
package com.garrelix.hpevent.data;

import java.util.ArrayList;

public class SpeakerData
{
	private String SortBy;

	public String getSortBy() {
		return SortBy;
	}

	public void setSortBy(String sortBy) {
		SortBy = sortBy;
	}

	private ArrayList<SessionSpeakers> sessionSpeakers;

	public ArrayList<SessionSpeakers> getSessionSpeakers() {
		return sessionSpeakers;
	}

	public void setSessionSpeakers(ArrayList<SessionSpeakers> sessionSpeakers) {
		this.sessionSpeakers = sessionSpeakers;
	}
	
	
}
