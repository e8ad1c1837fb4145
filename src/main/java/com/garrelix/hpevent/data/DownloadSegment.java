/*
 * Carries one document's display name, its server path and the ID of the download list it came
 * from; each source sets only its own ID field, so a reader must check the one that matches the
 * list.
 */
package com.garrelix.hpevent.data;

/**
 * A downloadable document. FileName is a server path such as "/Docs/guide.pdf". Event downloads carry DownloadID, campaign downloads CampaignDownloadID.
 */
public class DownloadSegment
{
	private String DocumentName;

	public String getDocumentName()
	{
		return DocumentName;
	}

	public void setDocumentName(String DocumentName)
	{
		this.DocumentName = DocumentName;
	}

	/**
	 * A leading slash lets it follow DOC_DOWNLOAD_URL1 directly: BASE + "Files" +
	 * "/Docs/guide.pdf" gives BASE + "Files/Docs/guide.pdf".
	 */
	private String FileName;

	public String getFileName()
	{
		return FileName;
	}

	public void setFileName(String FileName)
	{
		this.FileName = FileName;
	}

	private String DownloadID;

	public String getDownloadID()
	{
		return DownloadID;
	}

	public void setDownloadID(String DownloadID)
	{
		this.DownloadID = DownloadID;
	}

	private String CampaignDownloadID;

	public String getCampaignDownloadID()
	{
		return CampaignDownloadID;
	}

	public void setCampaignDownloadID(String CampaignDownloadID)
	{
		this.CampaignDownloadID = CampaignDownloadID;
	}
}
