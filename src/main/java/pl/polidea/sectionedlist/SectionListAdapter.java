/*
 * Interleaves a header row before every row of a wrapped ListAdapter: row 2n is the header of
 * linked item n and row 2n+1 that item's own view, so 3 linked items give 6 rows. Position, view
 * type, enabled state and item lookups are all halved onto the linked adapter. Headers get an
 * extra view type of their own and are never clickable. Changes in the linked adapter are
 * forwarded through a DataSetObserver, so the list redraws when the wrapped data changes.
 */
package pl.polidea.sectionedlist;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SessionTime;

/**
 * Shows a header row (layout sectionlistheader, TextView headertext) before each item of the
 * linked adapter: row 2n is the header of linked item n, row 2n+1 the linked item's own view.
 * Subclasses choose the header layout and text.
 */
public class SectionListAdapter extends BaseAdapter
{
	protected final LayoutInflater inflater;
	protected final ListAdapter linked;

	public SectionListAdapter(LayoutInflater inflater, ListAdapter linked)
	{
		this.inflater = inflater;
		this.linked = linked;
		// Without this forwarding, a ListView bound to this adapter would not refresh when the
		// linked data changes.
		linked.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged()
			{
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated()
			{
				notifyDataSetInvalidated();
			}
		});
	}

	protected int getHeaderLayout()
	{
		return R.layout.sectionlistheader;
	}

	/** The header text for a linked item: here the time of a SessionTime. */
	protected String getHeaderText(Object item)
	{
		// Default for session lists; linked items must be SessionTime unless a subclass overrides
		// this, or the cast throws.
		return ((SessionTime) item).getTime();
	}

	private boolean isHeader(int position)
	{
		// Even positions are headers, so every item gets its own header, even when consecutive
		// items would share one.
		return position % 2 == 0;
	}

	@Override
	public int getCount()
	{
		return linked.getCount() * 2;
	}

	@Override
	public Object getItem(int position)
	{
		// Header and item rows both map to linked item position / 2: rows 4 and 5 both return
		// linked item 2.
		return linked.getItem(position / 2);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are row positions, so they are not tied to a particular linked item.
		return position;
	}

	@Override
	public int getViewTypeCount()
	{
		return linked.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Header type equals the linked count of types, one past its highest type: with one linked
		// type 0, headers are type 1.
		if (isHeader(position))
			return linked.getViewTypeCount();
		return linked.getItemViewType(position / 2);
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return false;
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Headers are never clickable, which is why areAllItemsEnabled returns false.
		return !isHeader(position) && linked.isEnabled(position / 2);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (!isHeader(position))
			return linked.getView(position / 2, convertView, parent);
		// A recycled view is reused only for a header position; ListView passes back views of the
		// same type only, so it holds a headertext view.
		View view = convertView != null ? convertView : inflater.inflate(getHeaderLayout(), parent, false);
		((TextView) view.findViewById(R.id.headertext)).setText(getHeaderText(getItem(position)));
		return view;
	}
}
