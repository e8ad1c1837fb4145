/*
 * Shows an event's speakers as an alphabetical list with letter headers, a tappable letter bar
 * beside it, a navigation drawer and a search action. onCreate requests the speaker JSON, builds
 * the drawer from menu rows stored in the local database and posts a page-visit record. A speaker
 * JSON array is parsed into SessionSpeakers, sorted, and split into header and speaker rows by
 * setUI, which also fills alphabet and sections. updateList and displayListItem read those two
 * structures, so they only work after setUI has run. A search result replaces the list and turns
 * the search icon into a back button, and tapping that button fetches the full list again.
 */
package com.garrelix.veeamon;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.data.SessionSpeakers;
import com.garrelix.hpevent.database.DBAdapter;
import com.garrelix.hpevent.utils.Constants;
import com.garrelix.hpevent.utils.JSONHandler;
import com.garrelix.hpevent.utils.MyTextView;
import com.garrelix.hpevent.utils.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Also serves as the click listener for the fixed drawer rows that setMainLayoutData registers.
 */
public class Speakers extends Activity implements View.OnClickListener {

	private ListView listview;
	private AlphabetListAdapter adapter;
	private DBAdapter db;
	/**
	 * Static, so every instance shares the last touch or scroll point on the letter bar, in the
	 * bar's own coordinates; displayListItem reads only the Y value.
	 */
	private static float sideIndexX;
	private static float sideIndexY;
	/**
	 * Holds the first speaker response received and is never overwritten after that, because the
	 * assignment only happens while it is still empty.
	 */
	private String originalResult = "";
	private Menu optionsMenu;
	/**
	 * One entry per letter group, as {upper-case letter, first row index, last row index} into the
	 * adapter rows, in sorted order.
	 */
	private List<Object[]> alphabet;
	/**
	 * Maps each upper-case group letter to the adapter row index of its section header, which is
	 * the row the list jumps to.
	 */
	private HashMap<String, Integer> sections = new HashMap();
	/**
	 * Number of letter groups. displayListItem divides the bar height by this, not by the number
	 * of letters actually drawn.
	 */
	private int indexListSize;
	LinearLayout slideMenu;
	private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    LinearLayout llHome, llHPMobility, llMySchedule, llSessionScheduler, llDailyAgenda, llMaps,llAnnouncements,llDownloads,
	 llSpeakers, llSponsors,llQRScanner, llTwiiter, llLinked, llEventHighlights, llAbout, llLoginRegister ,llAttend;
	/**
	 * These three arrays run in parallel with dashmenu: index i holds the row layout, icon and
	 * label of menu row i.
	 */
	MyTextView[] optionName;
	ImageView[] optionImage;
	LinearLayout[] main;
	/**
	 * Kept as a field but only used as the loop counter while the drawer menu is built.
	 */
	int menuIndex=0;
	ArrayList<HashMap<String, String>> dashmenu = new ArrayList<HashMap<String,String>>();
	private SharedPreferences preferences;
	private SharedPreferences preferencesCache;
	TextView tvHome,tvQrScanner,tvSessionScheduler,tvLinkedin,tvHPMobility,tvMySchedule,tvDailyAgenda,tvMaps,tvSpeakers,
    tvAnnouncements,tvLoginRegister,tvDownloads,tvSponsors,tvEventHighlights,tvTwitter,tvAbout,tvAttendevent;

    private GestureDetector mGestureDetector;
    private ArrayList<SessionSpeakers> sessionSpeaker;
    private int sideIndexHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.speaker);
		Log.d("System out", "Speakers Opening ");
		preferences = getSharedPreferences(Constants.APP_TAG, MODE_PRIVATE);
		preferencesCache = getSharedPreferences(Constants.CACHE, MODE_PRIVATE);
		getActionBar().setTitle("Speakers  ");
	
		// The database adapter and slideMenu must exist before setMainLayoutData, which reads the
		// menu rows and adds views to slideMenu.
		db = new DBAdapter(this);
		slideMenu = (LinearLayout) findViewById(R.id.slideMenu);
		
		// Only starts the request, so the list appears later, once the speaker JSON is handed to
		// responseOfGetSpeakers.
		getSpeakers();
		setMainLayoutData();
		LogVisit();
		// A user counts as logged in when a non-empty customer id is stored. The drawer's login
		// row then offers Logout, and otherwise offers Login/Register Me.
		if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
			 tvLoginRegister.setText("Logout");
			} else {
				 tvLoginRegister.setText("Login/Register Me");
			}
	}
	
	/**
	 * Builds the body {"Code":"INTERNALPAGE_VIEW","Platform":"ANDROID","ReferenceID":"8"} by
	 * string concatenation and posts it as JSON to the LogVisit endpoint.
	 */
	void LogVisit() {
		String json="{\"Code\":"+"\"INTERNALPAGE_VIEW\""+","+"\"Platform\":\"ANDROID\","+ "\"ReferenceID\":"+"\"8\"}";
		Log.d("System out", json);
		new MyAsyncTask(Speakers.this).execute(Constants.SERVER_URL+"LogVisit", json, "json");
	}
	
	public void ResponseofLogVisis(String response) {
		// Responses of two characters or fewer, such as "{}" or "[]", are ignored without parsing.
		// A longer body that is not an object with a Message key throws, and the catch only prints
		// the trace.
		if (response.length()>2) {
			try {
				JSONObject jobj= new JSONObject(response);
				String Message=jobj.getString("Message");
				// Success is silent: only a Message other than "Done" (ignoring case) is shown to
				// the user.
				if (!Message.equalsIgnoreCase("Done")){
					Toast.makeText(Speakers.this, ""+Message, 1000).show();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainsearch, menu);
		// Kept so that onActivityResult and onOptionsItemSelected can later swap the search item's
		// icon.
		optionsMenu = menu;
		return true;
	}
	
	/**
	 * Request code 100 is what onActivityResult checks to recognise the search screen's answer.
	 */
	public void doSearch() {

		Intent i = new Intent(Speakers.this, SpeakerSearch.class);
		startActivityForResult(i, 100);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100) {
			try {
				// If the search screen returns no Intent or no result extra, this line or the next
				// throws, and the catch only logs it.
				String result = data.getStringExtra("result");
				// A body that contains a Message key or starts with "{" is a JSON object, not a
				// speaker array, so it is treated as "no result". Passing it on would make
				// responseOfGetSpeakers fail to build a JSONArray.
				if (result.contains("\"Message\"") || result.startsWith("{")) {
					Toast.makeText(this, "No search result found", Toast.LENGTH_SHORT).show();
				} else {

					// The back icon marks that a filtered list is showing. onOptionsItemSelected
					// tests for this icon to decide between restoring the full list and opening a
					// new search.
					optionsMenu.findItem(R.id.action_search).setIcon(
							R.drawable.back_btn);

					responseOfGetSpeakers(result);

				}
			} catch (Exception e) {
				Log.d("System out", e.getMessage() + "");
				e.printStackTrace();
			}
		}
	}
	
	public void getSpeakers() {
		post_async async = new post_async(this);
		// The event id is fixed in the query string, so this screen always asks for the speakers
		// of event 21.
		async.execute(Constants.SERVER_URL + "GetSpeakers?EventID=21");
	}
	
	public void responseOfGetSpeakers(String result) {
		try {
			if (originalResult.length() == 0) {
				this.originalResult = result;
			}
			// The title is reset on every response, including search results.
			getActionBar().setTitle("Speakers  ");
			// An empty body shows the no-data message and closes the screen. Invalid JSON, or a
			// JSON object instead of an array, throws inside the try and is only logged.
			if (result.length() > 0) {
				JSONArray arr = new JSONArray(result);
				this.sessionSpeaker = new ArrayList();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject jobj = arr.getJSONObject(i);
					// Each array element is converted back to text and mapped onto a
					// SessionSpeakers instance by JSONHandler, using the given data package name.
					SessionSpeakers sessionSpeakers = (SessionSpeakers) new JSONHandler()
							.parse(jobj.toString(), SessionSpeakers.class,
									"com.garrelix.hpevent.data");
					this.sessionSpeaker.add(sessionSpeakers);
				}
				// An empty array "[]" leaves the screen unchanged, so any list already shown stays
				// in place.
				if (this.sessionSpeaker.size() > 0) {
					setUI();
				}
			} else {
				Toast.makeText(this, Constants.NO_DATA, Toast.LENGTH_SHORT).show();
				finish();
			}
		} catch (Exception e) {
			Log.d("System out", e.getMessage() + "");
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the adapter rows from sessionSpeaker. Each run of speakers with the same first
	 * character is preceded by one Section header row. alphabet gets one [letter, start, end]
	 * entry per run, and sections gets the header's row index. sections is not cleared between
	 * calls, so keys only get overwritten.
	 */
	public void setUI()
	{
	   this.alphabet = new ArrayList();
	    this.listview = ((ListView)findViewById(R.id.listview));
	    this.mGestureDetector = new GestureDetector(this, new SideIndexGestureListener());
	    this.adapter = new AlphabetListAdapter(this);
	    // The sort uses String.compareTo, which is case-sensitive and orders by character code. So
	    // "Zoe" sorts before "adam", and digits sort before letters, which keeps all digit-led
	    // names together.
	    Collections.sort(this.sessionSpeaker, new CustomComparator());
	    List<Object> rows = new ArrayList();
	    int start = 0;
	    String previousLetter = null;
	    
	    Pattern numberPattern = Pattern.compile("[0-9]");
	 
	    for (SessionSpeakers sessionSpeakers : this.sessionSpeaker)
	    {
	      // An empty first name makes substring throw. setUI is called from inside
	      // responseOfGetSpeakers' try, so the whole rebuild stops there and the error is logged.
	      String firstLetter = sessionSpeakers.getFirstName().substring(0, 1);
	    
	      // Every leading digit is folded into one "#" group, so "1st" and "9th" share a single
	      // header.
	      if (numberPattern.matcher(firstLetter).matches()) {
	    	  firstLetter = "#";
	      }
	      
	      // This closes the previous group when the letter changes. Example: rows [A-header, Amy]
	      // followed by "Bob" gives end = 1 and adds ["A", 0, 1]. start then becomes 2, which is
	      // exactly where the B header is about to be added.
	      if ((previousLetter != null) && (!firstLetter.equals(previousLetter)))
	      {
	        int end = rows.size() - 1;
	        Object[] tmpIndexItem = { previousLetter.toUpperCase(Locale.UK), Integer.valueOf(start), Integer.valueOf(end) };
	        this.alphabet.add(tmpIndexItem);
	        start = end + 1;
	      }
	     
	      // The comparison is case-sensitive, so "adam" and "Amy" start separate groups even
	      // though both use the upper-case key "A".
	      if (!firstLetter.equals(previousLetter))
	      {
	        rows.add(new AlphabetListAdapter.Section(firstLetter));
	        // The key is upper-cased, as displayListItem looks it up by the letter stored in
	        // alphabet.
	        this.sections.put(firstLetter.toUpperCase(Locale.UK), Integer.valueOf(start));
	      }
	      rows.add(sessionSpeakers);
	      previousLetter = firstLetter;
	    }
	    
	    // The loop only closes a group when the next letter differs, so the final group is closed
	    // here, ending at the last row. With no speakers, previousLetter stays null and alphabet
	    // stays empty.
	    if (previousLetter != null)
	    {
	      Object[] tmpIndexItem = { previousLetter.toUpperCase(Locale.UK), Integer.valueOf(start), Integer.valueOf(rows.size() - 1) };
	      this.alphabet.add(tmpIndexItem);
	    }
	    
	    try
	    {
	      // Any failure while the adapter is attached or the side bar is built is only logged, and
	      // the list may be left without an adapter.
	      this.adapter.setRows(rows);
	      this.listview.setAdapter(this.adapter);
	      updateList();
	    }catch (Exception e){
		  Log.d("System out", e.getMessage());
		  e.printStackTrace();}
	}
	  /**
	   * Redraws the letter bar from alphabet. It shows every letter when they fit at about 20 px
	   * each, and otherwise every second, fourth and so on. It also installs the touch handler
	   * that jumps the list.
	   */
	  public void updateList()
	  {
	    LinearLayout sideIndex = (LinearLayout)findViewById(R.id.sideIndex);
	    sideIndex.removeAllViews();
	    // With no letter groups the bar stays empty, and no touch listener is set.
	    this.indexListSize = this.alphabet.size();
	    
	    if (this.indexListSize < 1) {
	      return;
	    }
	    
	    // Halve the number of shown index letters until they fit the side bar height
	    int indexMaxSize = (int)Math.floor(sideIndex.getHeight() / 20);
	    int tmpIndexListSize = this.indexListSize;
	    // Before layout the bar height is 0, so the limit is 0. Halving then runs down to 0, the
	    // step falls back to 1.0, and every letter is drawn.
	    while (tmpIndexListSize > indexMaxSize) {
	      tmpIndexListSize /= 2;
	    }
	    double delta;
	    if (tmpIndexListSize > 0) {
	      // The division is between ints, so the step is truncated before it becomes a double. For
	      // example, 27 / 13 gives 2, not about 2.08.
	      delta = this.indexListSize / tmpIndexListSize;
	    } else {
	      delta = 1.0D;
	    }
	    
	    for (double i = 1.0D; i <= this.indexListSize; i += delta)
	    {
	      // i starts at 1 and counts in whole steps, so (int) i - 1 is a valid 0-based index up to
	      // indexListSize - 1.
	      Object[] tmpIndexItem = this.alphabet.get((int)i - 1);
	      String tmpLetter = tmpIndexItem[0].toString();
	      
	      TextView tmpSideIndexItem = new TextView(this);
	      tmpSideIndexItem.setText(tmpLetter);
	      // Weight 1 shares the bar height evenly among the letters.
	      tmpSideIndexItem.setGravity(Gravity.CENTER);
	      tmpSideIndexItem.setTextSize(10.0F);
	      tmpSideIndexItem.setTextColor(Color.WHITE);
	      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
	      tmpSideIndexItem.setLayoutParams(params);
	    
	      sideIndex.addView(tmpSideIndexItem);
	    }
	    
	    // Read again in displayListItem on every touch, because here it may still be 0 if the bar
	    // has not been laid out yet.
	    this.sideIndexHeight = sideIndex.getHeight();

	    sideIndex.setOnTouchListener(new View.OnTouchListener()
	    {
	      public boolean onTouch(View v, MotionEvent event)
	      {
	        // The touch point is stored statically so the scroll listener can continue from it.
	        // Returning true consumes the touch, so the drag's later events come here too and the
	        // list follows the finger.
	        Speakers.sideIndexX = event.getX();
	        Speakers.sideIndexY = event.getY();
	       try
	        {
	          Speakers.this.displayListItem();
	        } catch (Exception e) {
				  Log.d("System out", e.getMessage());
					e.printStackTrace();}
	        return true;
	      }
	    });
	    
	   
	  }
	  
	  /**
	   * Turns the stored touch Y into an alphabet entry and scrolls the list to that group's
	   * header. Each group gets an equal slice of the bar height, even when updateList draws only
	   * some of the letters.
	   */
	  public void displayListItem()
	  {
	    LinearLayout sideIndex = (LinearLayout)findViewById(R.id.sideIndex);
	    
	    this.sideIndexHeight = sideIndex.getHeight();
	    
	    // The cast to double avoids integer division. If indexListSize were 0 this would divide by
	    // zero, but updateList only installs the touch handler when there is at least one group.
	    double pixelPerIndexItem = (double) this.sideIndexHeight / this.indexListSize;
	    
		  // Example: a 520 px bar with 26 groups gives 20 px per group. Y = 45 gives position 2,
		  // the third group, so the list jumps to that group's header row from sections.
		  int itemPosition = (int)(sideIndexY / pixelPerIndexItem);
		  // Touches below the last slice, at or beyond the bar's height, are ignored by this
		  // bound.
		  if (itemPosition < this.alphabet.size()) {
		      Object[] indexItem = this.alphabet.get(itemPosition); 
		      int subitemPosition = this.sections.get(indexItem[0]).intValue();
		      this.listview.setSelection(subitemPosition);
		  }
	  }

	
	 /**
	  * Paints every drawer label grey and normal weight except Speakers, which gets the highlight
	  * colour and bold. It also refreshes the login row text from the stored customer id.
	  */
	 public void ResetTextColor() {
			tvHPMobility.setTextColor(getResources().getColor(R.color.hpgray));
			tvAbout.setTextColor(getResources().getColor(R.color.hpgray));
			tvMySchedule.setTextColor(getResources().getColor(R.color.hpgray));
			tvSessionScheduler.setTextColor(getResources().getColor(R.color.hpgray));
			tvDailyAgenda.setTextColor(getResources().getColor(R.color.hpgray));
			tvMaps.setTextColor(getResources().getColor(R.color.hpgray));
			tvSpeakers.setTextColor(getResources().getColor(R.color.hpcolor));
			tvAnnouncements.setTextColor(getResources().getColor(R.color.hpgray));
			tvDownloads.setTextColor(getResources().getColor(R.color.hpgray));
			tvSponsors.setTextColor(getResources().getColor(R.color.hpgray));
			tvEventHighlights.setTextColor(getResources().getColor(R.color.hpgray));
			tvQrScanner.setTextColor(getResources().getColor(R.color.hpgray));
			tvTwitter.setTextColor(getResources().getColor(R.color.hpgray));
			tvAttendevent.setTextColor(getResources().getColor(R.color.hpgray));
			
			tvHPMobility.setTypeface(null, Typeface.NORMAL);
			tvAbout.setTypeface(null, Typeface.NORMAL);
			tvMySchedule.setTypeface(null, Typeface.NORMAL);
			tvSessionScheduler.setTypeface(null, Typeface.NORMAL);
			tvDailyAgenda.setTypeface(null, Typeface.NORMAL);
			tvMaps.setTypeface(null, Typeface.NORMAL);
			tvSpeakers.setTypeface(null, Typeface.BOLD);
			tvAnnouncements.setTypeface(null, Typeface.NORMAL);
			tvDownloads.setTypeface(null, Typeface.NORMAL);
			tvSponsors.setTypeface(null, Typeface.NORMAL);
			tvEventHighlights.setTypeface(null, Typeface.NORMAL);
			tvTwitter.setTypeface(null, Typeface.NORMAL);
			tvQrScanner.setTypeface(null, Typeface.NORMAL);
			tvAttendevent.setTypeface(null, Typeface.NORMAL);
			
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
				 tvLoginRegister.setText("Logout");
				} else {
					 tvLoginRegister.setText("Login/Register Me");
				}
		}
	 
	 @Override
	    public void setTitle(CharSequence title) {
	        mTitle = title;
	        getActionBar().setTitle(mTitle);
	    }
	  
	  @Override
	    protected void onPostCreate(Bundle savedInstanceState) {
	        super.onPostCreate(savedInstanceState);
	        // Sync the toggle state after onRestoreInstanceState has occurred.
	        mDrawerToggle.syncState();
	    }

	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        // Passed on so the drawer toggle can adjust its icon to the new configuration.
	        mDrawerToggle.onConfigurationChanged(newConfig);
	    }
	    
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	    	switch (item.getItemId()) {
	    	case R.id.action_search:
	    		// The current mode is read from the icon itself: comparing drawable constant
	    		// states tells whether the back icon set after a search is showing.
	    		if (item.getIcon().getConstantState()
	    				.equals(getResources().getDrawable(R.drawable.back_btn).getConstantState())) {

	    			optionsMenu.findItem(R.id.action_search).setIcon(
							R.drawable.session_schedule_search);
	    			// Restores the search icon and asks the server for the full list again, rather
	    			// than reusing originalResult.
	    			getSpeakers();
	    		} else {
	    			doSearch();
	    		}
	    		break;
			default:
				break;
			}
	        
	        // Every item, including search, is also passed to the drawer toggle, which handles the
	        // home button that opens and closes the drawer.
	        return mDrawerToggle.onOptionsItemSelected(item);
	    }
	 
	  
		 /**
		  * Sets up the drawer toggle and action bar, looks up the fixed drawer rows, and rebuilds
		  * the dynamic menu in slideMenu from the rows returned by db.getMenu().
		  */
		 public void setMainLayoutData() {
			mTitle = mDrawerTitle = getTitle();
			 mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			 
			 mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
			 R.drawable.menu_icon, R.string.drawer_open, R.string.drawer_close){
				 // Invalidating the options menu on open and close makes the system call
				 // onCreateOptionsMenu again.
				 public void onDrawerClosed(View view) {
			            invalidateOptionsMenu();
			        }

			        public void onDrawerOpened(View drawerView) {
			            invalidateOptionsMenu();
			           
			        }
			 };
			 mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
			 mDrawerLayout.setDrawerListener(mDrawerToggle);


			 // GINGERBREAD_MR1 is API 10. The home-as-up calls run only on API 11 and above.
			 if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			 getActionBar().setDisplayHomeAsUpEnabled(true);
			 getActionBar().setHomeButtonEnabled(true);
			 }

			 getActionBar().setIcon(R.drawable.hp_logo);
			 getActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_strip));

			 // Several ids do not match the field names (for example, llSpeakers comes from
			 // ll_myaccount), so follow the assignments rather than the ids when changing the
			 // layout.
			 llHome = (LinearLayout) findViewById(R.id.ll_home);
			 llHPMobility = (LinearLayout) findViewById(R.id.ll_hpmobility);
		     llMySchedule = (LinearLayout) findViewById(R.id.ll_myschedule);
		     llSessionScheduler = (LinearLayout) findViewById(R.id.ll_storelocator);
		     llDailyAgenda = (LinearLayout) findViewById(R.id.ll_mycart);
		     llMaps = (LinearLayout) findViewById(R.id.ll_myorders);
		     llSpeakers = (LinearLayout) findViewById(R.id.ll_myaccount); 
			 llAnnouncements = (LinearLayout) findViewById(R.id.ll_wishlist);
			 llDownloads = (LinearLayout) findViewById(R.id.ll_news);
			 llSponsors = (LinearLayout) findViewById(R.id.ll_more);
			 llEventHighlights = (LinearLayout) findViewById(R.id.ll_eventhighlights);
			 llQRScanner = (LinearLayout) findViewById(R.id.ll_qrscanner);	
			 llTwiiter = (LinearLayout) findViewById(R.id.ll_twitter);	
			 llLinked = (LinearLayout) findViewById(R.id.ll_linkedin);	  
			 llAbout = (LinearLayout) findViewById(R.id.ll_about);	
			 llLoginRegister = (LinearLayout) findViewById(R.id.ll_logout);
			 llAttend = (LinearLayout) findViewById(R.id.ll_attendevent);


			 tvHPMobility = (TextView) findViewById(R.id.tv_hpmobility);
			 tvAbout = (TextView) findViewById(R.id.tv_about);
		     tvMySchedule = (TextView) findViewById(R.id.tv_myschedule);
		     tvSessionScheduler = (TextView) findViewById(R.id.tv_storelocator);
		     tvDailyAgenda = (TextView) findViewById(R.id.tv_mycart);
		     tvMaps = (TextView) findViewById(R.id.tv_myorders);
		     tvSpeakers = (TextView) findViewById(R.id.tv_myaccount); 
			 tvAnnouncements = (TextView) findViewById(R.id.tv_wishlist);
			 tvDownloads = (TextView) findViewById(R.id.tv_news);
			 tvSponsors = (TextView) findViewById(R.id.tv_more);
			 tvEventHighlights = (TextView) findViewById(R.id.tv_eventhighlights);
			 tvQrScanner = (TextView) findViewById(R.id.tv_qrscanner);	
			 tvTwitter = (TextView) findViewById(R.id.tv_twitter);	
			 tvAttendevent = (TextView) findViewById(R.id.tv_attendevent);	
			 tvLoginRegister = (TextView) findViewById(R.id.tv_logout);
			 tvLinkedin = (TextView) findViewById(R.id.tv_linkedin);


			 // Only these three fixed rows get this activity as their click listener here. The
			 // dynamic rows built below get their own listeners.
			 llHome.setOnClickListener(this);
			 llHPMobility.setOnClickListener(this);
			 llLoginRegister.setOnClickListener(this);

			 // Clearing first keeps a second call from adding a duplicate copy of the menu.
			 if (slideMenu.getChildCount() > 0) {
			 slideMenu.removeAllViews();
			 }
			 dashmenu.clear();
			 // The database is open only while the menu rows are read. Each row is a map with
			 // ModuleCode and ModuleName keys.
			 db.open();
			 dashmenu = db.getMenu();
			 db.close();

			 main = new LinearLayout[dashmenu.size()];
			 optionImage = new ImageView[dashmenu.size()];
			 optionName = new MyTextView[dashmenu.size()];
			 for (menuIndex = 0; menuIndex < dashmenu.size(); menuIndex++) {

			 main[menuIndex] = new LinearLayout(Speakers.this);
			 optionImage[menuIndex] = new ImageView(Speakers.this);
			 optionName[menuIndex] = new MyTextView(Speakers.this);

			 // The row's view id is its index in dashmenu. The click listener uses v.getId() to
			 // find the matching label in optionName.
			 main[menuIndex].setId(menuIndex);
			 main[menuIndex].setOrientation(LinearLayout.HORIZONTAL);
			 main[menuIndex].setGravity(Gravity.CENTER_VERTICAL);
			 optionImage[menuIndex].setPadding(5, 5, 5, 5);
			 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
			 0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			 optionName[menuIndex].setLayoutParams(params);
			 optionName[menuIndex].setGravity(Gravity.CENTER_VERTICAL);
			 optionName[menuIndex].setPadding(5, 0, 0, 0);
			 optionName[menuIndex].setId(menuIndex);
			 optionName[menuIndex].setTextColor(getResources().getColor(R.color.hpgray));
			 optionName[menuIndex].setTextSize(12);

			 Log.d("System out","In loop"+ dashmenu.get(menuIndex).get("ModuleCode"));

			 // The icon is chosen by ModuleCode, ignoring case. A code that is not listed leaves
			 // the row without an image.
			 if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("MYSCHEDULE")) {
			 optionImage[menuIndex].setImageResource(R.drawable.schedule);
			 }else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("SESSION")) {
			 optionImage[menuIndex].setImageResource(R.drawable.speakers_details_session_unselected);
			 }
			 else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("AGENDA")) {
			 optionImage[menuIndex].setImageResource(R.drawable.daily_agenda);
			 }else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("MAPS")) {
			 optionImage[menuIndex].setImageResource(R.drawable.maps);
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("SPEAKERS")) {
			 optionImage[menuIndex].setImageResource(R.drawable.speakers_details_bio_unselected);
			 // The Speakers row also gets the highlight colour, marking the current screen.
			 optionName[menuIndex].setTextColor(getResources().getColor(R.color.hpcolor));
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("ATTENDEVENT")) {
			 optionImage[menuIndex].setImageResource(R.drawable.attend_the_event);
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("ANNOUNCEMENTS")) {
			 optionImage[menuIndex].setImageResource(R.drawable.announcement);
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("DOWNLOADS")) {
			 optionImage[menuIndex].setImageResource(R.drawable.download);
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("SPONSORS")) {
			 optionImage[menuIndex].setImageResource(R.drawable.sponsors);
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("UPDATES")) {
			 optionImage[menuIndex].setImageResource(R.drawable.event);
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("TWITTER")) {
			 optionImage[menuIndex].setImageResource(R.drawable.twitter);
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("ABOUT")) {
			 optionImage[menuIndex].setImageResource(R.drawable.about_unselected);
			 } else if (dashmenu.get(menuIndex).get("ModuleCode").equalsIgnoreCase("QRCODE")) {
			 optionImage[menuIndex].setImageResource(R.drawable.qr_scanner);
			 } 


			 optionName[menuIndex].setText(dashmenu.get(menuIndex).get("ModuleName"));

			 
			 // The click target is chosen by comparing the row's displayed ModuleName with string
			 // resources, not by ModuleCode. A ModuleName that matches no resource does nothing.
			 main[menuIndex].setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
			 if (optionName[v.getId()].getText().toString()
			 .equalsIgnoreCase(getResources().getString(R.string.myschedule))) {
				 // My Schedule needs a stored customer id. Without one, IS_FROM_MYSCHEDULE is set
				 // before the login screen is opened.
				 if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
						Intent intent = new Intent(Speakers.this, MySessionSchedular.class);
						startActivity(intent);
						finish();
					}else {
						Constants.IS_FROM_MYSCHEDULE=true;
					Intent intent = new Intent(Speakers.this,LoginActivity.class);
					startActivity(intent);
					finish();
					}
			 } else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sessionschedule))) {
					Intent intent = new Intent(Speakers.this, SessionSchedular.class);
					startActivity(intent);
					finish();
				}else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.dailyagenda))) {
					Intent intent = new Intent(Speakers.this, DailyAgenda.class);
					startActivity(intent);
					finish();
				} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.maps))) {
					Intent intent = new Intent(Speakers.this, Maps.class);
					startActivity(intent);
					finish();
				}else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.speakers))) {
					Intent intent = new Intent(Speakers.this, Speakers.class);
					startActivity(intent);
					finish();
				} else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.attendevent))) {
					Intent intent = new Intent(Speakers.this, AttendEvent.class);
					startActivity(intent);
					finish();
				} else  if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.announcements))) {
					Intent intent = new Intent(Speakers.this, Announcement.class);
					startActivity(intent);
					finish();
				}else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.downloads))) {
					Intent intent = new Intent(Speakers.this, Downloads.class);
					startActivity(intent);
					finish();
				}
				else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.sponsors))) {
					Intent intent = new Intent(Speakers.this, Sponsor.class);
					startActivity(intent);
					finish();
				}
				else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.eventhighlights))) {
					Intent intent = new Intent(Speakers.this, EventHighlights.class);
					startActivity(intent);
					finish();
				}
				else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.twitter))) {
					Intent intent = new Intent(Speakers.this, WebViewFragment.class);
					startActivity(intent);
					finish();
				}
				else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.about))) {
					Intent intent = new Intent(Speakers.this, About.class);
					startActivity(intent);
					finish();
				}
				else if (optionName[v.getId()].getText().toString().equalsIgnoreCase(getResources().getString(R.string.qrscanner))) {
					// This is the only destination that does not call finish(), so this screen
					// stays on the back stack behind the scanner.
					Intent intent = new Intent(Speakers.this, HPQRScanner.class);
					startActivity(intent);
				} 
			 }
			 });

			 main[menuIndex].addView(optionImage[menuIndex]);
			 main[menuIndex].addView(optionName[menuIndex]);
			 slideMenu.addView(main[menuIndex]);
			 // A 1 px light-grey divider follows each menu row.
			 View v = new View(Speakers.this);
			 LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(
			 LinearLayout.LayoutParams.MATCH_PARENT, 1, 0.0f);
			 v.setLayoutParams(dividerParams);
			 v.setBackgroundColor(Color.LTGRAY);
			 slideMenu.addView(v);

			 }

		 }



	/**
	 * Compares v by identity with the fixed drawer rows. Most branches open the target screen and
	 * finish this one, so the back button does not return here.
	 */
	@Override
	public void onClick(View v) {
		if (v==llHome) {
			Intent intent = new Intent(Speakers.this, Dashboard.class);
			startActivity(intent);
			finish();
		     }   
		else if (v==llMaps) {
			Intent intent = new Intent(Speakers.this, Maps.class);
			startActivity(intent);
			finish();
			
		}else if (v==llAbout) {
			Intent intent = new Intent(Speakers.this, About.class);
			startActivity(intent);
			finish();
		}
		else if (v==llDownloads) {
			Intent intent = new Intent(Speakers.this, Downloads.class);
			startActivity(intent);
			finish();
		}
		else if (v==llHPMobility) {
			Intent intent = new Intent(Speakers.this, Dashboard.class);
			startActivity(intent);
			finish();
		}
		else if (v==llAnnouncements) {
			Intent intent = new Intent(Speakers.this, Announcement.class);
			startActivity(intent);
			finish();
		}else if (v==llDailyAgenda) {
			Intent intent = new Intent(Speakers.this, DailyAgenda.class);
			startActivity(intent);
			finish();
		} else if (v==llLoginRegister) {
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
				Toast.makeText(Speakers.this, "User has been logged out successfully  ", Toast.LENGTH_SHORT).show();
				SharedPreferences.Editor editor = preferences.edit();
				// Logging out clears every key in the APP_TAG preferences, not just the customer
				// id, and then stays on this screen.
				editor.clear();
				editor.commit();
				tvLoginRegister.setText("Login/Register Me");
				mDrawerLayout.closeDrawers();
			}else {	
			Intent intent = new Intent(Speakers.this, LoginActivity.class);
			startActivity(intent);
			finish();
			}
		}
		else if (v==llSpeakers) {
			Intent intent = new Intent(Speakers.this, Speakers.class);
			startActivity(intent);
			finish();
		} 
		else if (v==llSponsors) {
			Intent intent = new Intent(Speakers.this, Sponsor.class);
			startActivity(intent);
			finish();
		} 
		else if (v==llEventHighlights) {
			Intent intent = new Intent(Speakers.this, EventHighlights.class);
			startActivity(intent);
			finish();
		}
		else if (v==llQRScanner) {
			Intent intent = new Intent(Speakers.this, HPQRScanner.class);
			startActivity(intent);
			finish();
		} else if (v==llTwiiter) {
			Intent intent = new Intent(Speakers.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		} else if (v==llAbout) {
			Intent intent = new Intent(Speakers.this, About.class);
			startActivity(intent);
			finish();
		} else if (v==llMySchedule) {
			if (preferences.getString(Constants.LOGIN_CUSTOMER_ID, "") != null && !preferences.getString(Constants.LOGIN_CUSTOMER_ID, "").equalsIgnoreCase("")) {
				Intent intent = new Intent(Speakers.this, MySessionSchedular.class);
				startActivity(intent);
				finish();
			}else {
				// Raised before the login screen opens so that login can tell it was reached from
				// My Schedule.
				Constants.IS_FROM_MYSCHEDULE=true;
				Intent intent = new Intent(Speakers.this, LoginActivity.class);
				startActivity(intent);
				finish();
			}
			
		} else if (v==llSessionScheduler) {
			Intent intent = new Intent(Speakers.this, SessionSchedular.class);
			startActivity(intent);
			finish();
		} else if (v==llAttend) {
			Intent intent = new Intent(Speakers.this, AttendEvent.class);
			startActivity(intent);
			finish();
		} else if (v==llTwiiter) {
			Intent intent = new Intent(Speakers.this, WebViewFragment.class);
			startActivity(intent);
			finish();
		}
	}
	
	
	
	 /**
	  * Orders speakers by first name with String.compareTo. A null first name would throw while
	  * sorting.
	  */
	 public class CustomComparator implements Comparator<SessionSpeakers>
	  {
	    public CustomComparator() {}
	    
	    public int compare(SessionSpeakers o1, SessionSpeakers o2)
	    {
	      return o1.getFirstName().compareTo(o2.getFirstName());
	    }
	  }
	 
	 /**
	  * On each scroll, moves the shared touch point by the scroll distance and jumps the list to
	  * the letter beneath it.
	  */
	 class SideIndexGestureListener extends GestureDetector.SimpleOnGestureListener
	  {
	    SideIndexGestureListener() {}
	    
	    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	    {
	      // GestureDetector reports distance as previous minus current position, so subtracting it
	      // moves the stored point to the finger's current position.
	      Speakers.sideIndexX -= distanceX;
	     Speakers.sideIndexY -= distanceY;
	      
	      // Points left of or above the bar's origin are skipped, so a negative Y never reaches
	      // displayListItem from here.
	      if ((Speakers.sideIndexX >= 0.0F) && (Speakers.sideIndexY >= 0.0F)) {
	    	
	    	  Speakers.this.displayListItem();
	      }
	      return super.onScroll(e1, e2, distanceX, distanceY);
	    }
	  }
	 
	 @Override
		protected void onStop() {
			super.onStop();
			Utility.executeLogcat();
		}
	 
	 
}
