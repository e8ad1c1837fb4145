/*
 * A ListView with no behaviour added; its three constructors pass straight to ListView so it can
 * be built in code or declared in layouts.
 */
package pl.polidea.sectionedlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list that shows a section adapter; declared in layouts. */
public class SectionListView extends ListView
{
	public SectionListView(Context context)
	{
		super(context);
	}

	public SectionListView(Context context, AttributeSet attrs)
	{
		// Layout inflation uses this constructor.
		super(context, attrs);
	}

	public SectionListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
