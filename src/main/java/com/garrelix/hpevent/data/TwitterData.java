/*
 * Holds one tweet's time and text with its author's two names and two avatar URLs, all as strings;
 * created_at is the raw feed timestamp and is never parsed here.
 */
package com.garrelix.hpevent.data;

/**
 * One tweet with the fields of its user, filled by hand from the feed.
 */
public class TwitterData
{
	/**
	 * The snake-case names mirror the feed's keys, so JSONHandler would also map the key
	 * created_at to setCreated_at if a tweet were parsed with it.
	 */
	private String created_at;

	public String getCreated_at()
	{
		return created_at;
	}

	public void setCreated_at(String created_at)
	{
		this.created_at = created_at;
	}

	private String text;

	public String getText()
	{
		return text;
	}

	public void setText(String text)
	{
		this.text = text;
	}

	private String profile_image_url;

	public String getProfile_image_url()
	{
		return profile_image_url;
	}

	public void setProfile_image_url(String profile_image_url)
	{
		this.profile_image_url = profile_image_url;
	}

	private String profile_image_url_bigger;

	public String getProfile_image_url_bigger()
	{
		return profile_image_url_bigger;
	}

	public void setProfile_image_url_bigger(String profile_image_url_bigger)
	{
		this.profile_image_url_bigger = profile_image_url_bigger;
	}

	private String screen_name;

	public String getScreen_name()
	{
		return screen_name;
	}

	public void setScreen_name(String screen_name)
	{
		this.screen_name = screen_name;
	}

	private String name;

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
