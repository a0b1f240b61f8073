/*
 * Drives the Settings screen the way a user does: it is opened through the main screen's Settings
 * button, each row is clicked to open its AlertDialog, an item is picked, and the result is read
 * back from the row texts and from "myAppPrefs". ShadowAlertDialog remembers only the latest
 * dialog, so clickRow resets it before each click and a click that opens nothing returns null.
 * Each test opens its own activity, and a later openSettings shows what an earlier one stored.
 */
package com.renvidor.romanticlivewallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);

    /** Opens Settings the way the main screen's Settings button does. */
    private Activity openSettings() {
        // setup runs the main screen through create, start and resume; the click only records the
        // Intent in the shadow, which is then used to build Settings.
        Activity main = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        main.findViewById(R.id.btnSetting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a row and returns the dialog it opened, or null when none opened. */
    private static AlertDialog clickRow(Activity activity, int layoutId) {
        ShadowAlertDialog.reset();
        activity.findViewById(layoutId).performClick();
        // Idling runs whatever the click posted, so a dialog shown from posted work is counted
        // too.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void choose(AlertDialog dialog, int item) {
        shadowOf(dialog).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String stored(int key) {
        // Reads the raw value and uses toString, so the check works whether a key was stored as a
        // String or an int, as key_lp_image is; the key must already be stored, or get returns
        // null and toString throws.
        return prefs.getAll().get(context.getString(key)).toString();
    }

    @Test
    public void rowsShowDefaultsAndEachDialogStoresItsChoice() {
        Activity settings = openSettings();
        // The ad view stays hidden in these tests.
        assertEquals(View.GONE, settings.findViewById(R.id.adView).getVisibility());
        assertEquals("Medium", text(settings, R.id.objSizeTxt));
        assertEquals(context.getResources().getStringArray(R.array.imageName)[0], text(settings, R.id.objImgTxt));
        assertEquals("Random", text(settings, R.id.directionTxt));
        assertEquals("Normal", text(settings, R.id.numOfObjTxt));
        assertEquals("Normal", text(settings, R.id.speedTxt));
        assertEquals("10 seconds", text(settings, R.id.intervalTxt));
        assertEquals("Disabled", text(settings, R.id.slideShowTxt));
        assertFalse(((CheckBox) settings.findViewById(R.id.checkBox)).isChecked());
        assertEquals("Wallpaper 1", text(settings, R.id.wallpaperTxt));

        AlertDialog size = clickRow(settings, R.id.objSizeLayout);
        // The size dialog opens with Medium, index 1, checked.
        assertEquals(1, size.getListView().getCheckedItemPosition());
        size.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancelling writes nothing: with no key stored the defaults come from the readers, not
        // from saved values.
        assertFalse(prefs.contains(context.getString(R.string.key_lp_size)));
        choose(clickRow(settings, R.id.objSizeLayout), 2);
        choose(clickRow(settings, R.id.objImgLayout), 1);
        AlertDialog direction = clickRow(settings, R.id.directionLayout);
        // Random is item 4 of the direction list; choosing item 0 stores "Left".
        assertEquals(4, direction.getListView().getCheckedItemPosition());
        choose(direction, 0);
        choose(clickRow(settings, R.id.numOfObjLayout), 2);
        choose(clickRow(settings, R.id.speedLayout), 2);
        // Picking an item closes its dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        assertEquals("2", stored(R.string.key_lp_size));
        assertEquals("1", stored(R.string.key_lp_image));
        assertEquals("Left", stored(R.string.key_lp_direction));
        // Item 2 of the number dialog is stored as "14", item 2 of the speed dialog as "6".
        assertEquals("14", stored(R.string.key_lp_bubble));
        assertEquals("6", stored(R.string.key_lp_speed));
        settings.findViewById(R.id.done).performClick();
        assertTrue(settings.isFinishing());

        Activity again = openSettings();
        // A second Settings screen shows the stored choices, and the direction dialog now opens on
        // item 0.
        assertEquals("Large", text(again, R.id.objSizeTxt));
        assertEquals(context.getResources().getStringArray(R.array.imageName)[1], text(again, R.id.objImgTxt));
        assertEquals("Left", text(again, R.id.directionTxt));
        assertEquals("Many", text(again, R.id.numOfObjTxt));
        assertEquals("Fast", text(again, R.id.speedTxt));
        assertEquals(0, clickRow(again, R.id.directionLayout).getListView().getCheckedItemPosition());
    }

    @Test
    public void slideShowGatesIntervalAndWallpaperRows() {
        Activity settings = openSettings();
        int active = context.getColor(R.color.activeTxt);
        int disabled = context.getColor(R.color.disabledTxt);
        // With the slide show off the interval row is greyed and opens no dialog.
        assertEquals(disabled, ((TextView) settings.findViewById(R.id.intervalTxt)).getCurrentTextColor());
        assertEquals(null, clickRow(settings, R.id.intervalLayout));

        // Clicking the slide show row toggles the stored flag, the check box and the row text
        // together.
        settings.findViewById(R.id.slideShowLayout).performClick();
        assertTrue(prefs.getBoolean(context.getString(R.string.key_cb_slidewallpaper), false));
        assertTrue(((CheckBox) settings.findViewById(R.id.checkBox)).isChecked());
        assertEquals("Enabled", text(settings, R.id.slideShowTxt));
        assertEquals(active, ((TextView) settings.findViewById(R.id.intervalBtn)).getCurrentTextColor());
        // While the slide show runs, the single-wallpaper row is greyed and refuses clicks
        // instead.
        assertEquals(disabled, ((TextView) settings.findViewById(R.id.wallpaperTxt)).getCurrentTextColor());
        assertEquals(null, clickRow(settings, R.id.wallpaperLayout));

        AlertDialog interval = clickRow(settings, R.id.intervalLayout);
        // The interval dialog opens on item 1, the default "10 seconds"; item 2 is stored as "30".
        assertEquals(1, interval.getListView().getCheckedItemPosition());
        choose(interval, 2);
        assertEquals("30", stored(R.string.key_lp_timing));
        assertEquals("30 seconds", text(settings, R.id.intervalTxt));

        settings.findViewById(R.id.slideShowLayout).performClick();
        assertFalse(prefs.getBoolean(context.getString(R.string.key_cb_slidewallpaper), true));
        // Turning the slide show off makes the wallpaper row active again.
        assertEquals(active, ((TextView) settings.findViewById(R.id.wallpaperTxt)).getCurrentTextColor());
    }

    @Test
    public void pickerRefusesLockedRowsAndStoresUnlockedOne() {
        Activity settings = openSettings();
        AlertDialog picker = clickRow(settings, R.id.wallpaperLayout);
        // The picker lists ten wallpapers through MyAdp, one row per index.
        assertEquals(10, picker.getListView().getAdapter().getCount());
        assertSame(MyAdp.class, picker.getListView().getAdapter().getClass());
        for (int i = 0; i < 10; i++) {
            View row = picker.getListView().getAdapter().getView(i, null, picker.getListView());
            assertEquals("Wallpaper " + (i + 1), ((TextView) row.findViewById(R.id.fname)).getText().toString());
            // Rows from UNLOCKED_START on are locked with nothing unlocked, shown at alpha 20
            // instead of 255; only the current wallpaper, index 0, has its radio checked.
            assertEquals(i < AppConstant.UNLOCKED_START ? 255 : 20, ((ImageView) row.findViewById(R.id.photo)).getImageAlpha());
            assertEquals(i == 0, ((RadioButton) row.findViewById(R.id.rbSelect)).isChecked());
        }

        // A locked row keeps the dialog open and stores nothing.
        choose(picker, AppConstant.UNLOCKED_START);
        assertTrue(picker.isShowing());
        assertFalse(prefs.contains(context.getString(R.string.key_lp_wall)));

        choose(picker, 3);
        assertFalse(picker.isShowing());
        // Index 3 is stored as "3" and shown with its one-based label, "Wallpaper 4".
        assertEquals("3", stored(R.string.key_lp_wall));
        assertEquals("Wallpaper 4", text(settings, R.id.wallpaperTxt));
    }
}
