/*
 * Stand-in for the welcu zxingfragmentlib BarCodeScannerFragment (a camera barcode scanner). There
 * is no camera here: the frames a preview callback would deliver are handed to decodeFrame (the
 * luminance plane, e.g. the first width*height bytes of an NV21 preview frame, or a Bitmap). Each
 * is decoded with ZXing core; a found code goes to the IResultCallback as the ZXing Result. Call
 * it on the UI thread, as the callback touches the UI.
 */
package com.welcu.android.zxingfragmentlib;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

public class BarCodeScannerFragment extends Fragment {

	public interface IResultCallback {
		void result(Result lastResult);
	}

	private IResultCallback mCallBack;

	public void setmCallBack(IResultCallback callBack) {
		mCallBack = callBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// stands for the camera preview
		View preview = new View(getActivity());
		preview.setBackgroundColor(Color.BLACK);
		return preview;
	}

	/** Decodes a frame of luminance bytes; returns the Result, or null when it holds no code. */
	public Result decodeFrame(byte[] luminance, int width, int height) {
		return decode(new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false));
	}

	/** Decodes a frame given as a Bitmap; returns the Result, or null when it holds no code. */
	public Result decodeFrame(Bitmap frame) {
		int width = frame.getWidth(), height = frame.getHeight();
		int[] pixels = new int[width * height];
		frame.getPixels(pixels, 0, width, 0, 0, width, height);
		return decode(new RGBLuminanceSource(width, height, pixels));
	}

	private Result decode(LuminanceSource source) {
		Result result;
		try {
			result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (Exception e) {
			return null;
		}
		if (mCallBack != null)
			mCallBack.result(result);
		return result;
	}
}
