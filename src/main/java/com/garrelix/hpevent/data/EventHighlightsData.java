/*
 * Bundles an event info string with two lists of Contest entries, one for photos and one for
 * videos. The lists are kept by reference, so edits made to a returned list change this object.
 */
package com.garrelix.hpevent.data;

import java.util.ArrayList;

public class EventHighlightsData
{
	private String EventInfo;
	public String getEventInfo()
	{
		return EventInfo;
	}

	public void setEventInfo(String EventInfo)
	{
		this.EventInfo = EventInfo;
	}

	private ArrayList<Contest> eventPhotos;

	public ArrayList<Contest> getEventPhotos() {
		return eventPhotos;
	}

	public void setEventPhotos(ArrayList<Contest> eventPhotos) {
		this.eventPhotos = eventPhotos;
	}

	private ArrayList<Contest> eventVideos;

	public ArrayList<Contest> getEventVideos() {
		return eventVideos;
	}

	public void setEventVideos(ArrayList<Contest> eventVideos) {
		this.eventVideos = eventVideos;
	}

	
}
