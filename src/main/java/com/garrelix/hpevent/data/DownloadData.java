/*
 * Keeps two separate lists of DownloadSegment, one for presentations and one for white papers;
 * both are null until set, and each setter stores and each getter returns the same list reference.
 */
package com.garrelix.hpevent.data;

import java.util.ArrayList;

public class DownloadData
{
	private ArrayList<DownloadSegment> presentations;

	public ArrayList<DownloadSegment> getPresentations() {
		return presentations;
	}

	public void setPresentations(ArrayList<DownloadSegment> presentations) {
		this.presentations = presentations;
	}

	private ArrayList<DownloadSegment> whitePapers;

	public ArrayList<DownloadSegment> getWhitePapers() {
		return whitePapers;
	}

	public void setWhitePapers(ArrayList<DownloadSegment> whitePapers) {
		this.whitePapers = whitePapers;
	}

	
}
