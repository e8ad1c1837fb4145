/*
 * Plain holder for one schedule day: three text fields and its list of SessionTime slots, each
 * with a getter and setter and no logic.
 */
package pl.polidea.sectionedlist;

import java.util.ArrayList;

import com.garrelix.hpevent.data.SessionTime;

/**
 * A day of the session schedule (Day, DayName, Month) with its time slots.
 */
public class SectionListItem
{
	private String Day;

	public String getDay()
	{
		return Day;
	}

	public void setDay(String Day)
	{
		this.Day = Day;
	}

	private String DayName;

	public String getDayName()
	{
		return DayName;
	}

	public void setDayName(String DayName)
	{
		this.DayName = DayName;
	}

	private String Month;

	public String getMonth()
	{
		return Month;
	}

	public void setMonth(String Month)
	{
		this.Month = Month;
	}

	/**
	 * The getter and setter pass this list reference itself, so a caller's changes to the list
	 * show in the item.
	 */
	private ArrayList<SessionTime> SessionTime;

	public ArrayList<SessionTime> getSessionTime()
	{
		return SessionTime;
	}

	public void setSessionTime(ArrayList<SessionTime> SessionTime)
	{
		this.SessionTime = SessionTime;
	}
}
