/*
 * Follows the unlock alarm chain through AlarmManager's shadow: WallpaperActivity arms the first
 * alarm, and firing an alarm's PendingIntent runs AlarmReceiver, which unlocks one more wallpaper,
 * posts a notification, saves the next trigger time and arms the next alarm at 19:30 some days
 * ahead. The wait grows from two to three to four days and the chain ends after three unlocks. A
 * BOOT_COMPLETED broadcast re-arms the alarm from the saved time, or fifteen minutes ahead when
 * none is saved.
 */
package com.renvidor.romanticlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class UnlockAlarmTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    /**
     * The shadow records alarms instead of scheduling them, so tests fire them by hand and read
     * the next one back.
     */
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    /** Fires the pending unlock alarm as AlarmManager does, and returns the alarm set next. */
    private ShadowAlarmManager.ScheduledAlarm fire(ShadowAlarmManager.ScheduledAlarm alarm) throws Exception {
        // Sending the PendingIntent delivers its broadcast; idling lets the receiver run on the
        // main looper before the next alarm is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return alarms.peekNextScheduledAlarm();
    }

    private String unlocked() {
        // "0" stands for no stored count, as before the first alarm.
        return prefs.getString(context.getString(R.string.key_lp_unlocked), "0");
    }

    /**
     * Checks only the day of the year and the time of day, 19:30, of the trigger.
     */
    private static void assertAt1930DaysAhead(int days, long time) {
        Calendar expected = Calendar.getInstance();
        expected.add(Calendar.DAY_OF_YEAR, days);
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(time);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
        assertEquals(19, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
    }

    @Test
    public void alarmUnlocksAWallpaperNotifiesAndSetsTheNextAlarm() throws Exception {
        Robolectric.buildActivity(WallpaperActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm next = fire(alarms.peekNextScheduledAlarm());

        // One alarm unlocks one wallpaper and arms the next one two days ahead, as an RTC_WAKEUP
        // alarm with request code 42 aimed at AlarmReceiver.
        assertEquals("1", unlocked());
        assertEquals(AlarmManager.RTC_WAKEUP, next.getType());
        assertAt1930DaysAhead(2, next.getTriggerAtMs());
        assertEquals(42, shadowOf(next.operation).getRequestCode());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(next.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(prefs.getLong(context.getString(R.string.key_lp_notification_time), 0) > System.currentTimeMillis());

        // The unlock notification is posted with id 0 and opens WallpaperActivity when tapped.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("You have unlocked a new wallpaper", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.icon, notification.getSmallIcon().getResId());
        assertEquals(WallpaperActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.wallpaperLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // After the unlock, the picker row that was refused at UNLOCKED_START in
        // SettingsActivityTest is accepted and stored.
        shadowOf(picker).clickOnItem(AppConstant.UNLOCKED_START);
        assertEquals(String.valueOf(AppConstant.UNLOCKED_START), prefs.getString(context.getString(R.string.key_lp_wall), null));
    }

    @Test
    public void chainGrowsTwoThreeFourDaysAndStopsAtThree() throws Exception {
        Robolectric.buildActivity(WallpaperActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Three fires give waits of 2, 3 and 4 days and leave three wallpapers unlocked.
        for (int days = 2; days <= 4; days++) {
            alarm = fire(alarm);
            assertAt1930DaysAhead(days, alarm.getTriggerAtMs());
        }
        assertEquals("3", unlocked());
        long saved = prefs.getLong(context.getString(R.string.key_lp_notification_time), 0);
        // A fourth fire sets no new alarm and leaves the count and the saved time as they were.
        assertEquals(alarm, fire(alarm));
        assertEquals("3", unlocked());
        assertEquals(saved, prefs.getLong(context.getString(R.string.key_lp_notification_time), 0));
    }

    private ShadowAlarmManager.ScheduledAlarm reboot() {
        // Idling lets the broadcast reach the boot receiver before the next alarm is read.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        return alarms.peekNextScheduledAlarm();
    }

    @Test
    public void bootRearmsAtTheSavedTime() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Cancelling the activity's own alarm first ensures the alarm read after the reboot is the
        // one the boot receiver armed, at exactly the saved time.
        activity.cancelNotificationAlarm(activity);
        ShadowAlarmManager.ScheduledAlarm alarm = reboot();
        assertEquals(prefs.getLong(context.getString(R.string.key_lp_notification_time), 0), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(42, shadowOf(alarm.operation).getRequestCode());
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bootWithNoTimeAheadArmsInFifteenMinutesAndNoneOnceAllAreUnlocked() {
        long before = System.currentTimeMillis();
        long trigger = reboot().getTriggerAtMs();
        // With no saved time ahead, the boot alarm is set 900000 ms, fifteen minutes, from now,
        // bounded by the clock read before and after the reboot.
        assertTrue(trigger >= before + 900000 && trigger <= System.currentTimeMillis() + 900000);

        // Three direct unlocks reach the limit; their last alarm is cancelled so that after the
        // reboot no alarm is scheduled at all.
        for (int i = 0; i < 3; i++) new AlarmReceiver().onReceive(context, null);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(alarms.peekNextScheduledAlarm().operation);
        assertNull(reboot());
    }
}
