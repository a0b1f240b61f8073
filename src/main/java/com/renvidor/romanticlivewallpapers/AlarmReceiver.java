/*
 * Handles the unlock alarm. While the unlocked count is under WALLPAPERS minus UNLOCKED_START, it
 * adds one to the count stored as a string in "myAppPrefs" and schedules the next alarm to itself.
 * It saves that alarm's time for AlarmBootReceiver and posts a notification that opens
 * WallpaperActivity. Each run arms the next, so the chain stops once the count reaches the limit;
 * MyAdp reads the same count to decide which rows look unlocked.
 */
package com.renvidor.romanticlivewallpapers;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.util.Calendar;

@SuppressLint("NewApi")
public class AlarmReceiver extends BroadcastReceiver 
{
	private SharedPreferences myPrefs;
    @SuppressLint("NewApi") @Override
    public void onReceive(Context context, Intent intent) 
    {    
        myPrefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        int unlocked = Integer.parseInt(myPrefs.getString(context.getResources().getString(R.string.key_lp_unlocked), "0"));      
        Log.i("Mire", " unlocked "+unlocked);
        if(unlocked<AppConstant.WALLPAPERS-AppConstant.UNLOCKED_START)
    	{
        	//Notify 
        	Log.i("Mire", " alarmreciever running ");
    		SharedPreferences.Editor editor = myPrefs.edit();
    		// Counts 0, 1 and 2 become 1, 2 and 3; the alarm armed in the run that writes 3 still
    		// fires, but that run fails the check above and the chain ends.
    		editor.putString(context.getResources().getString(R.string.key_lp_unlocked), Integer.toString(unlocked+1));
    		editor.commit();
        
        	// The gap grows with each unlock: from count 0 the next alarm is 2 days out, from
        	// count 1 it is 3 days, from count 2 it is 4 days.
        	int interval = unlocked+2;
        	Intent alarmIntent = new Intent(context, WallpaperActivity.class);
        	PendingIntent pIntent = PendingIntent.getActivity(context, 42, alarmIntent, 0);
        	//notification for new wallpaper – set the alarm again for the (unlocked+2)th day
        	Intent alarmIntent2 = new Intent(context, AlarmReceiver.class);
        	// Same request code 42 and target as in AlarmBootReceiver, so this replaces any
        	// pending unlock alarm.
        	PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 42, alarmIntent2 , 0);
    	    AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    	    Calendar cal;
    	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
    		{
    	    	cal = Calendar.getInstance();
	    		cal.setTimeInMillis(System.currentTimeMillis());
	    		// Moving to 19:30 today may land in the past, but adding whole days keeps the
	    		// alarm ahead; a run at 21:00 with interval 2 fires two days later at 19:30.
	    		cal.set(Calendar.HOUR_OF_DAY, 19);
	    		cal.set(Calendar.MINUTE, 30);
	    		manager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+AlarmManager.INTERVAL_DAY*interval , pendingIntent);
	    		Log.i("Mire", "timeinmillis "+cal.getTimeInMillis());
	    		Log.i("Mire", "interval day "+ AlarmManager.INTERVAL_DAY);
    		}
    		else
			{
	    		Calendar calendar = Calendar.getInstance();
	    		calendar.setTimeInMillis(System.currentTimeMillis());
	    		calendar.set(Calendar.HOUR_OF_DAY, 19);
	    		calendar.set(Calendar.MINUTE, 30);
	    		manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis()+AlarmManager.INTERVAL_DAY*interval , pendingIntent); //interval in milliseconds
			}	
    	    cal = Calendar.getInstance();
         	editor = myPrefs.edit();
         	// Saves now plus interval days in milliseconds under the key AlarmBootReceiver reads
         	// to re-arm the alarm.
         	editor.putLong(context.getResources().getString(R.string.key_lp_notification_time),cal.getTimeInMillis()+AlarmManager.INTERVAL_DAY*interval );
        	editor.commit();
         //set notification
       
        	CharSequence contentTitle = context.getString(R.string.app_name);              
        	CharSequence contentText = AppConstant.NOTIFICATION_CONTENT;     
        	// create the notification
        	Notification m = null;
        	// API below 11 (where Notification.Builder is missing) uses the older constructor, 11 to
        	// 16 getNotification(), and 17 and above build().
        	if(Build.VERSION.SDK_INT<Build.VERSION_CODES.HONEYCOMB)
        	{
        		// This branch adds FLAG_ONGOING_EVENT and a blue LED but sets no vibration or
        		// sound, unlike the builder branches.
        		m = new Notification(R.drawable.icon, contentText, System.currentTimeMillis());
        		m.setLatestEventInfo(context, contentTitle, contentText, pIntent);
        		m.flags |= Notification.FLAG_AUTO_CANCEL;
        		m.flags |= Notification.FLAG_SHOW_LIGHTS;
        		m.flags |= Notification.FLAG_ONGOING_EVENT;
        		m.ledARGB = Color.BLUE;
        		m.flags |= Notification.FLAG_SHOW_LIGHTS;
        	}
        	else if((Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)&&(Build.VERSION.SDK_INT<Build.VERSION_CODES.JELLY_BEAN_MR1))
        	{
        		// The vibrate pattern alternates off and on times in milliseconds (0 wait, 100 on,
        		// 300 off, 300 on); the LED blinks blue 3000 ms on, 3000 ms off.
        		m = new Notification.Builder(context)
        			    .setContentTitle(contentTitle)
        			    .setContentText(contentText)
        			    .setSmallIcon(R.drawable.icon)
        			    .setVibrate(new long[]{0,100,300,300 })
        			    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        			           .setLights(Color.BLUE, 3000, 3000)
        			    .setContentIntent(pIntent)
        			    .setAutoCancel(true).getNotification();
        	}
        	else
        	{
        		m = new Notification.Builder(context)
			    .setContentTitle(contentTitle)
			    .setContentText(contentText)
			    .setSmallIcon(R.drawable.icon)
			    .setVibrate(new long[]{0,100,300,300 })
			    .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
			           .setLights(Color.BLUE, 3000, 3000)
			    .setContentIntent(pIntent)
			    .setAutoCancel(true).build();
        	}
        	NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        	// Fixed id 0 makes each unlock replace the previous notification instead of stacking.
        	mNotificationManager.notify(0, m);
   		}
          
    }
}
