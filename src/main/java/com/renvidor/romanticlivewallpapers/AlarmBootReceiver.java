/*
 * Re-arms the wallpaper-unlock alarm when this broadcast arrives, using the next notification time
 * and the unlocked count that AlarmReceiver saves in "myAppPrefs". While fewer than WALLPAPERS
 * minus UNLOCKED_START wallpapers are unlocked, it sets a wakeup alarm aimed at AlarmReceiver:
 * exact on API 19 and up, plain set below that.
 */
package com.renvidor.romanticlivewallpapers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import java.util.Calendar;

public class AlarmBootReceiver extends BroadcastReceiver 
{
	private SharedPreferences myPrefs;
    @Override
    public void onReceive(Context context, Intent intent) 
    {        
    	myPrefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    	// The saved value is an absolute wall-clock time in milliseconds, written by AlarmReceiver
    	// when it schedules its next run.
    	long intervalTime = myPrefs.getLong(context.getResources().getString(R.string.key_lp_notification_time), 99999999);
        int unlocked = Integer.parseInt(myPrefs.getString(context.getResources().getString(R.string.key_lp_unlocked), "0"));      
        // With the shown constants the limit is 10 - 7 = 3, so an alarm is armed only while
        // unlocked is 0, 1 or 2.
        if(unlocked<AppConstant.WALLPAPERS-AppConstant.UNLOCKED_START)
    	{      	
        	Log.i("Mire", " alarmbootreciever running ");
        	Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        	// Request code 42 and the AlarmReceiver target match the PendingIntent AlarmReceiver
        	// builds, so setting it replaces an alarm already armed instead of adding a second
        	// one.
        	PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 42, alarmIntent, 0);
        	AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        	Calendar cal = Calendar.getInstance();
        	cal.setTimeInMillis(System.currentTimeMillis());
        	// A saved time that has already passed fires 15 minutes from now instead.
        	if(intervalTime < cal.getTimeInMillis())
        	{
        		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        		{
           	   		manager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+AlarmManager.INTERVAL_FIFTEEN_MINUTES , pendingIntent);
        		}
        		else
    			{
        			manager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis()+AlarmManager.INTERVAL_FIFTEEN_MINUTES , pendingIntent);	
    			}	
        	}
        	else
        	{
        		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        		{
           	   		manager.setExact(AlarmManager.RTC_WAKEUP, intervalTime, pendingIntent);
        		}
        		else
    			{
        			manager.set(AlarmManager.RTC_WAKEUP, intervalTime, pendingIntent);	
    			}	
        	}
    	}
          
    }
}
