/*
 * Gives screens a one-call way to show a remote image, sharing one Universal Image Loader across
 * the process and asking it to keep each image in memory and on disk.
 */
package com.garrelix.veeamon;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Shows an image from a URL; Universal Image Loader does the loading and caching. */
public class ImageLoader
{
	private final com.nostra13.universalimageloader.core.ImageLoader loader =
			com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	private final DisplayImageOptions options =
			new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

	public ImageLoader(Context context)
	{
		if (!loader.isInited())
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
	}

	public void DisplayImage(String url, ImageView imageView)
	{
		loader.displayImage(url, imageView, options);
	}
}
