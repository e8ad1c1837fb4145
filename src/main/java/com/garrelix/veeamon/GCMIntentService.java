/*
 * Receives push callbacks from the GCM client library. onRegistered keeps a non-empty registration
 * id in Constants.DEVICE_TOKEN. onMessage takes the "msg" extra of a RECEIVE intent and saves it
 * under "PushMsgkey" in the APP_TAG preferences. It then either opens
 * NotificationMsgDisplayActivity or posts a system notification, and
 * isApplicationBroughtToBackground chooses between them by checking whether the top running task
 * belongs to this package.
 */
package com.garrelix.veeamon;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.garrelix.Veeam.R;
import com.garrelix.hpevent.utils.Constants;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.List;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
    }
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	String userStatusString ="Active";
	String ActivityName ="";
	private String Message;
    @Override
    protected void onRegistered(Context context, String regId) {
          Log.i("System out", "Just registered!");
          Log.i("System out",context.toString()+"    regId : "+regId);
          
      	// This opens a file named "My_Pref", not the APP_TAG file that onMessage writes to.
      	preferences = getSharedPreferences("My_Pref", Context.MODE_PRIVATE);

    	// A null or empty id leaves DEVICE_TOKEN as it was.
    	if (regId != null && !regId.equalsIgnoreCase("")) {
    		Constants.DEVICE_TOKEN = regId;
    		Log.d("System out", "My Device Token :" + Constants.DEVICE_TOKEN);
    	} 
    }

    @Override
    protected void onUnregistered(Context context, String regId) {
          
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
		preferences = getSharedPreferences(Constants.APP_TAG, Context.MODE_PRIVATE);	
 
		String action = intent.getAction();
		Log.i("System out", "Just registered!");
		 // Intents with any other action are ignored.
		 if("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			 String message = intent.getStringExtra("msg");
			 
		   	 boolean inBackground=isApplicationBroughtToBackground(context);
	            // When this app is on top, the message is saved first and then the display
	            // activity is launched. NEW_TASK is required when a service starts an activity,
	            // and CLEAR_TOP closes any activities above an existing instance.
	            if(inBackground==false){
	            	editor = preferences.edit();
					editor.putString("PushMsgkey", message);
					editor.commit();
	            	Intent i = new Intent(this, NotificationMsgDisplayActivity.class);
	            	i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    			startActivity(i);
	         }else{
	    		editor = preferences.edit();
				editor.putString("PushMsgkey", message);
				editor.commit();
	            
	            showNotification(message);
	         }
		      
		 }
	}
    
    
    protected void showNotification(String rcv_message) {
		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, IncomingMessageView.class), 0);
		Log.d("System out", "Got a message rcv!---"+rcv_message);
		String ticker_text = rcv_message;
		Log.d("System out", "Got a message ticket!---"+ticker_text);
		Notification notif = new Notification.Builder(this).setSmallIcon(R.drawable.icon).setTicker(ticker_text).setWhen(System.currentTimeMillis())
				.setContentTitle(rcv_message).setContentText("").setContentIntent(contentIntent).build();
		Log.d("System out", "Got a message ticket 1!---"+ticker_text);
		Log.d("System out", "Got a message ticket 2!---"+ticker_text);
		// The values alternate off and on times in milliseconds: wait 100, vibrate 250, pause 100,
		// then vibrate 500.
		notif.vibrate = new long[] { 100, 250, 100, 500};
		Log.d("System out", "Got a message ticket 3!---"+ticker_text);
		Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		Log.d("System out", "Got a message ticket 4!---"+ticker_text);
		notif.sound = defaultRingtoneUri;
		// Because the id is always 0, each new message replaces the previous notification rather
		// than adding another.
		nm.notify(0, notif);
		
		
	}
    
    private boolean isApplicationBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
          // Only the topmost task is requested. If the list is empty, the method returns false and
          // the message is handled as if the app were in front.
          List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            ActivityName = topActivity.getClassName();
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
            	Log.d("System out", " in if "+topActivity.getPackageName()+" sdhfksfh "+context.getPackageName());
                return true;
            }
        }
        return false;
    }
    
    
    
    

    @Override
    protected void onError(Context context, String errorId) {
          Log.d("System out", "Got an error!");
           Log.d("System out", context.toString()+errorId.toString());
          
    }
    
    
    

}
