package com.garrelix.veeamon;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.zxing.Result;
import com.welcu.android.zxingfragmentlib.BarCodeScannerFragment;

public class SampleFragment extends BarCodeScannerFragment{
	
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    
      // Every scan is shown as a toast. Only text starting with "http://" or "https://" in any case
      // is opened as a link, its scheme lower-cased so that a browser matches it.
      setmCallBack(new IResultCallback(){
      @Override
      public void result(Result lastScannedResult) {
        Toast.makeText(getActivity(), "Scan: " + lastScannedResult.toString(), Toast.LENGTH_SHORT).show();
        
        if(lastScannedResult.toString().toLowerCase().matches("(?s)https?://.*")){
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(lastScannedResult.toString()).normalizeScheme());
            startActivity(browserIntent);
        }    
      }
    });
  }
}
