/*
 * Adapts a list of contest items to a grid of cropped images, one per item. The cells are bare
 * ImageViews made in code and reused as the grid recycles them, and the shared Universal Image
 * Loader does the fetching.
 */
package com.garrelix.veeamon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Contest;
import com.garrelix.hpevent.utils.Constants;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

/**
 * Gallery grid: cell N shows the image of item N, loaded from DOWNLOAD_URL plus its path.
 */
public class ImageAdapterGallery extends BaseAdapter {
	private Context context;
	private ArrayList<Contest> items;
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public ImageAdapterGallery(Context context, ArrayList<Contest> items) {
		this.context = context;
		this.items = items;
		// GalleryFragment does not set the loader up itself.
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setId(R.id.imageView1);
			// A fixed height of 120 dp in pixels: at density 2.0 that is 240 px, while the width
			// fills the column.
			int height = (int) (120 * context.getResources().getDisplayMetrics().density);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			// Cropping to fill the fixed cell makes images of any shape line up.
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		// The singleton's configuration comes from whichever of this class, the ImageLoader
		// wrapper class or ZoomInZoomOut initialises it first.
		imageLoader.displayImage(Constants.DOWNLOAD_URL + items.get(position).getImage(), imageView);
		return imageView;
	}
}
