/*
 * Adapts SectionListAdapter to sponsors: keeps the default header layout and titles each sponsor's
 * header with its sponsor type.
 */
package pl.polidea.sectionedlist;

import android.view.LayoutInflater;
import android.widget.ListAdapter;

import com.garrelix.hpevent.data.SponsorItem;

/** A SectionListAdapter over SponsorItems: the header names the sponsor type. */
public class SponsorSectionListAdapter extends SectionListAdapter
{
	public SponsorSectionListAdapter(LayoutInflater inflater, ListAdapter linked)
	{
		super(inflater, linked);
	}

	@Override
	protected String getHeaderText(Object item)
	{
		// Every sponsor gets its own header, so neighbours of one type repeat it.
		return ((SponsorItem) item).getSponsorType();
	}
}
