package com.garrelix.veeamon;

import android.app.Activity;

/**
 * Named only by MyAsyncTask's constructor; nothing starts it, so it has no members of its own.
 */
public class EventHighlightsVideo extends Activity {
}
