/*
 * Only sets its layout; all scanning and result handling happen in the fragment that layout
 * declares.
 */
package com.garrelix.veeamon;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garrelix.Veeam.R;

/**
 * Hosts SampleFragment, the QR scanner, declared in activity_sample as scanner_fragment.
 * HPQRScanner closes on any result, so none is set here.
 */
public class SampleActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample);
	}
}
