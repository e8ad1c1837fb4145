/*
 * Loads one remote image and scales it with two-finger pinches; there is no panning. scale records
 * the total zoom against the fitted size, and every pinch step is clamped so that the total stays
 * between 1 and 5.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.Veeam.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows the image at the URL in the "BitmapImage" extra under the "title" extra. A pinch zooms
 * it between its fitted size and five times that, around the fingers.
 */
public class ZoomInZoomOut extends Activity {
	private ImageView image;
	private final Matrix matrix = new Matrix();
	private float scale = 1f;
	ScaleGestureDetector detector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_image);

		((TextView) findViewById(R.id.headertext)).setText(getIntent().getStringExtra("title"));
		image = (ImageView) findViewById(R.id.full_image_view);

		ImageLoader imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited())
			imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageLoader.displayImage(getIntent().getStringExtra("BitmapImage"), image);

		detector = new ScaleGestureDetector(this,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector d) {
						// The first pinch starts from the fitted image the layout shows.
						if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
							// Copying the layout's current matrix keeps the image where it is; the
							// MATRIX scale type is needed for setImageMatrix to take effect.
							matrix.set(image.getImageMatrix());
							image.setScaleType(ImageView.ScaleType.MATRIX);
						}
						// Limits the step so that scale ends within [1, 5]: at scale 4 a factor of
						// 1.5 becomes 1.25 (scale 5), and at scale 1 a factor of 0.8 becomes 1 (no
						// shrink).
						float f = Math.max(1f / scale, Math.min(d.getScaleFactor(), 5f / scale));
						scale *= f;
						// Scaling about the focus point keeps the spot between the fingers fixed
						// on screen.
						matrix.postScale(f, f, d.getFocusX(), d.getFocusY());
						image.setImageMatrix(matrix);
						return true;
					}
				});
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return detector.onTouchEvent(event);
			}
		});
	}
}
