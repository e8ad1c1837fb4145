/*
 * Adapts SectionListAdapter to agenda days by using its own header layout and building each header
 * from the AgendaItem that follows it.
 */
package pl.polidea.sectionedlist;

import android.view.LayoutInflater;
import android.widget.ListAdapter;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.AgendaItem;

/** A SectionListAdapter over AgendaItems: the header (agendasectionlistheader) names the day. */
public class AgendaSectionListAdapter extends SectionListAdapter
{
	public AgendaSectionListAdapter(LayoutInflater inflater, ListAdapter linked)
	{
		super(inflater, linked);
	}

	@Override
	protected int getHeaderLayout()
	{
		return R.layout.agendasectionlistheader;
	}

	@Override
	protected String getHeaderText(Object item)
	{
		AgendaItem day = (AgendaItem) item;
		// Two spaces separate day name and short date; a linked item that is not an AgendaItem
		// throws ClassCastException here.
		return day.getDayName() + "  " + day.getShortDate();
	}
}
