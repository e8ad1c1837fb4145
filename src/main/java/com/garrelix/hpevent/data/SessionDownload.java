/*
 * Pairs a session file's display name with its server path; the path is stored as given and is not
 * joined to any base URL here.
 */
package com.garrelix.hpevent.data;

/**
 * A file attached to a session: its name and its path on the server.
 */
public class SessionDownload
{
	private String Name;

	public String getName()
	{
		return Name;
	}

	public void setName(String Name)
	{
		this.Name = Name;
	}

	private String URL;

	public String getURL()
	{
		return URL;
	}

	public void setURL(String URL)
	{
		this.URL = URL;
	}
}
