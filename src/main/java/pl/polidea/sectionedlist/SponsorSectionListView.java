/*
 * A SectionListView subtype with no behaviour of its own, so layouts can name it as a distinct
 * list.
 */
package pl.polidea.sectionedlist;

import android.content.Context;
import android.util.AttributeSet;

/** The list that shows a section adapter; declared in layouts. */
public class SponsorSectionListView extends SectionListView
{
	public SponsorSectionListView(Context context)
	{
		super(context);
	}

	/**
	 * The (Context, AttributeSet) constructor is the one layout inflation calls.
	 */
	public SponsorSectionListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public SponsorSectionListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
