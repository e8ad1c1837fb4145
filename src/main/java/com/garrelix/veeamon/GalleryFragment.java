/*
 * Shows a grid of gallery images fetched from the campaigns server. onCreate sets up the action
 * bar and calls getGalleryData, which starts post_async on the GetGallery URL.
 * responseOfGetGallery turns a JSON array reply into a list of Contest objects and hands it to
 * ImageAdapterGallery. It also sets a click listener that opens ZoomInZoomOut on the tapped
 * image's full URL.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.Contest;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.Utility;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GalleryFragment extends Activity
{
	
	    private GridView gridView;
	    private Activity activity;
	    private SuccessStories.CustomGridViewAdapter customGridAdapter;
	    private ArrayList<Contest> galleryList;
	    /**
	     * Being static, this is one field shared by every instance, filled from the library's
	     * singleton.
	     */
	    public static com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
	    public static DisplayImageOptions  options;
	    @Override
	    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_campaign);
		 getActionBar().setIcon(R.drawable.hp_logo);
			getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));	
			getActionBar().setHomeButtonEnabled(true);
			getActionBar().setTitle("About HP Software ");
        Log.d("System out", "GalleryFragment Opening ");
        gridView = (GridView) findViewById(R.id.gridView1);
        getGalleryData();
	    }

	   
	    
	   
	    
	    @Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.main, menu);
			
			return true;
		    }
	    
	    @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			case R.id.action_back:
			   finish();
			    break;
			default:
			    break;
			}
			
			// Every item is reported as handled, including items other than action_back.
			return true;
		    }
	   
	    
	    public void getGalleryData() {
	    	post_async async = new post_async(
					GalleryFragment.this);
	    	// The query uses the fixed client id 8, the same value ForgotPassword sends in its
	    	// request body.
	    	async.execute(Constants.SERVER_CAMPAIGNS_URL+ "GetGallery?ClientID=8");

	    }
	    
	    public void responseOfGetGallery(String result) {
	        try {

	            // An empty string gets the NO_DATA toast. A non-empty string that is not a JSON
	            // array throws in the line below and is only logged.
	            if (result.length() > 0) {

	            	 galleryList = new ArrayList<Contest>();

	                JSONArray jsonArray = new JSONArray(result);
	                JSONObject jsonObject = new JSONObject();

	                for (int i = 0; i < jsonArray.length(); i++) {
	                    jsonObject = jsonArray.getJSONObject(i);

	                    // Each element is turned back into text and parsed by JSONHandler into a
	                    // Contest, with the data package name passed along.
	                    galleryList.add((Contest)new JSONHandler().parse(jsonObject.toString(),
	                    		Contest.class,"com.garrelix.hpevent.data"));

	                }
	               
	                		gridView.setAdapter(new ImageAdapterGallery(GalleryFragment.this, galleryList));

	            	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	        			@Override
	        			public void onItemClick(AdapterView<?> parent, View view,
	        					int position, long id) {
	        				
	        				
	        				// position indexes galleryList directly because the adapter was built
	        				// from that same list. For example, an image value of "a.jpg" is sent
	        				// as Constants.DOWNLOAD_URL followed by "a.jpg".
	        				Intent intent = new Intent(GalleryFragment.this, ZoomInZoomOut.class);
	        				// passing array index
	        				intent.putExtra("BitmapImage", Constants.DOWNLOAD_URL+galleryList.get(position).getImage());
	        				intent.putExtra("title", "Gallery");
	        				startActivity(intent);
	        			}
	        			
	        		});
			
			
	            }
	            else 
	            {
	            	Toast.makeText(GalleryFragment.this,Constants.NO_DATA, Toast.LENGTH_SHORT).show();
	            }	
	            
	        } catch (Exception e) {
	        	Log.d("System out", e.getMessage());
				e.printStackTrace();
			}
	    }
	    
	    @Override
	    protected void onStop()
	    {
	       super.onStop();  // Always call the superclass method first   
	   
	       Utility.executeLogcat();
	    }
}
