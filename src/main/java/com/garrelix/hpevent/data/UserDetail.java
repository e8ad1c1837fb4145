/*
 * Carries only the first and last name; either may be null when the reply lacks it, so check both
 * before joining them for display.
 */
package com.garrelix.hpevent.data;

/**
 * The logged-in user's name, from the user service.
 */
public class UserDetail
{
	private String FirstName;

	public String getFirstName()
	{
		return FirstName;
	}

	public void setFirstName(String FirstName)
	{
		this.FirstName = FirstName;
	}

	private String LastName;

	public String getLastName()
	{
		return LastName;
	}

	public void setLastName(String LastName)
	{
		this.LastName = LastName;
	}
}
