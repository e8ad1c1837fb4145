/*
 * Serializable record of one sponsor: id, logo, name, booth number, map image, about text, website
 * and type, eight strings in all. SponsorItem groups lists of these. Fields stay null until set
 * and are stored as given.
 */
package com.garrelix.hpevent.data;

import java.io.Serializable;

public class SponsorData implements Serializable {
	private String SponsorID;

	public String getSponsorID() {
		return SponsorID;
	}

	public void setSponsorID(String sponsorID) {
		SponsorID = sponsorID;
	}

	private String SponsorLogo;

	public String getSponsorLogo() {
		return SponsorLogo;
	}

	public void setSponsorLogo(String sponsorLogo) {
		SponsorLogo = sponsorLogo;
	}

	private String SponsorName;

	public String getSponsorName() {
		return SponsorName;
	}

	public void setSponsorName(String sponsorName) {
		SponsorName = sponsorName;
	}

	/**
	 * Kept as text, so a booth number is never parsed as a number here.
	 */
	private String BoothNumber;

	public String getBoothNumber() {
		return BoothNumber;
	}

	public void setBoothNumber(String boothNumber) {
		BoothNumber = boothNumber;
	}

	private String MapImage;

	public String getMapImage() {
		return MapImage;
	}

	public void setMapImage(String mapImage) {
		MapImage = mapImage;
	}

	private String AboutSponsor;

	public String getAboutSponsor() {
		return AboutSponsor;
	}

	public void setAboutSponsor(String aboutSponsor) {
		AboutSponsor = aboutSponsor;
	}
	
	private String SponsorWebsite;

	public String getSponsorWebsite() {
		return SponsorWebsite;
	}

	public void setSponsorWebsite(String sponsorWebsite) {
		SponsorWebsite = sponsorWebsite;
	}

	/**
	 * Repeats a type that the owning SponsorItem also holds; nothing ties the two, so setting one
	 * leaves the other unchanged.
	 */
	private String SponsorType;

	public String getSponsorType() {
		return SponsorType;
	}

	public void setSponsorType(String sponsorType) {
		SponsorType = sponsorType;
	}
	
	
}
