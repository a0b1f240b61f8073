/*
 * Robolectric tests of WallpaperActivity's main screen and its first-start reminder. One test
 * clicks each button and checks the intent it starts: the live wallpaper picker preset to the
 * app's declared wallpaper service, the settings screen, and a view intent for the moreApps
 * string. It then checks the privacy link and that back finishes the activity. The other two tests
 * set the activity up with and without the "notification" flag, then read the shadow alarm manager
 * for one wake-up alarm at 19:30 tomorrow.
 */
package com.renvidor.romanticlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {
    /**
     * JUnit builds a new instance for each test, so these handles come from that test's own
     * Robolectric application.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));

    @Test
    public void mainScreenButtonsAndBack() throws Exception {
        ActivityController<WallpaperActivity> controller = Robolectric.buildActivity(WallpaperActivity.class).setup();
        WallpaperActivity activity = controller.get();

        activity.findViewById(R.id.btnWallpaper).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        ComponentName wallpaper = preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        // Resolves the WallpaperService that the app's manifest declares, so the extra must name
        // that exact component.
        ComponentName declared = context.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName()), 0)
                .serviceInfo.getComponentName();
        assertEquals(declared, wallpaper);
        assertEquals(LiveWallpaperService.class.getName(), wallpaper.getClassName());
        ServiceInfo info = context.getPackageManager().getServiceInfo(wallpaper, 0);
        // Android binds a wallpaper service only when it is guarded by BIND_WALLPAPER, so without
        // it the picker could not start the wallpaper.
        assertEquals(android.Manifest.permission.BIND_WALLPAPER, info.permission);

        activity.findViewById(R.id.btnSetting).performClick();
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btnMoreApps).performClick();
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(context.getString(R.string.moreApps)), more.getData());

        CharSequence privacy = ((TextView) activity.findViewById(R.id.privacyLink)).getText();
        // Exactly one URLSpan means the privacy text carries one clickable link rather than plain
        // text.
        assertEquals(1, ((Spanned) privacy).getSpans(0, privacy.length(), URLSpan.class).length);

        // Back is checked after a pause and resume round trip rather than straight after setup.
        controller.pause().resume();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstStartSetsTheUnlockAlarmForTomorrowAt1930() {
        WallpaperActivity activity = Robolectric.buildActivity(WallpaperActivity.class).setup().get();

        // Setting up with no flag stored writes it as true, which is what makes a later start skip
        // the alarm.
        assertTrue(prefs.getBoolean("notification", false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        long stored = prefs.getLong(context.getString(R.string.key_lp_notification_time), 0);
        assertEquals(stored, alarm.getTriggerAtMs());
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(stored);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        // Only the day of year is compared, and both sides use that field, so a run on 31 December
        // expects day 1.
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), when.get(Calendar.DAY_OF_YEAR));
        assertEquals(19, when.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, when.get(Calendar.MINUTE));
        assertEquals(42, shadowOf(alarm.operation).getRequestCode());
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        activity.cancelNotificationAlarm(activity);
        // An empty queue after the call shows that it removed the very alarm that startup set.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void laterStartSetsNoAlarm() {
        // commit writes synchronously, so the flag is stored before the activity reads it during
        // setup.
        prefs.edit().putBoolean("notification", true).commit();
        Robolectric.buildActivity(WallpaperActivity.class).setup();
        assertNull(alarms.peekNextScheduledAlarm());
        // The default 0 comes back, so no reminder time was stored either.
        assertEquals(0, prefs.getLong(context.getString(R.string.key_lp_notification_time), 0));
    }
}
