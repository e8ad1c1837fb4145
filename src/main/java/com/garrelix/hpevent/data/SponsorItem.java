/*
 * Groups SponsorData entries under one sponsor type id and type name. The Sponsors list is kept
 * and returned by reference and is null until setSponsors runs.
 */
package com.garrelix.hpevent.data;

import java.util.ArrayList;

public class SponsorItem
{
	private String SponsorTypeID;
	public String getSponsorTypeID() {
		return SponsorTypeID;
	}

	public void setSponsorTypeID(String sponsorTypeID) {
		SponsorTypeID = sponsorTypeID;
	}
	
	private String SponsorType;

	public String getSponsorType() {
		return SponsorType;
	}

	public void setSponsorType(String sponsorType) {
		SponsorType = sponsorType;
	}

	private ArrayList<SponsorData> Sponsors;

	public ArrayList<SponsorData> getSponsors() {
		return Sponsors;
	}

	public void setSponsors(ArrayList<SponsorData> sponsors) {
		Sponsors = sponsors;
	}
	
	
}
