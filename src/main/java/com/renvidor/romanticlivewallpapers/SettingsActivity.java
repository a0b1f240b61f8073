/*
 * Shows a settings screen that reads the wallpaper options from a private preference store and
 * labels each row with its current value. Tapping a row opens a single-choice dialog. The dialog
 * writes the chosen value back with commit() and updates the row's label at once, so the screen
 * and the store stay in step without reloading. The slideshow toggle decides which of two rows is
 * usable: the interval row only opens while slideshow is on, the wallpaper row only while it is
 * off, and their text colours are switched to match. A banner ad is loaded on create and released
 * on destroy.
 */
package com.renvidor.romanticlivewallpapers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * Every view and listener is wired inside onCreate. The only other lifecycle work is releasing the
 * banner ad in onDestroy.
 */
public class SettingsActivity extends Activity{

    /**
     * Private store named myAppPrefs. Every setting this screen shows at startup or saves from a
     * dialog is read from and written to it.
     */
    private SharedPreferences myPrefs;
    private SharedPreferences shareprefs;
    CheckBox checkBox;

    /**
     * Value labels, one per row. Dialogs rewrite them directly after saving, so they reflect the
     * store without a reload.
     */
    TextView numObjTxt, objSizeTxt,  objImgTxt,  directionTxt, speedTxt, intervalTxt, slideTxt, wallpaperTxt;
    /**
     * Row buttons. After lookup, only intervalBtn and wallpaperBtn are touched again, to recolour
     * them when the slideshow flag changes.
     */
    Button numObjBtn, objSizeBtn, objImgBtn, directionBtn, speedBtn,  intervalBtn,  slideBtn, wallpaperBtn;
    /**
     * Tappable rows. The click listeners below are attached to these layouts, not to the buttons
     * or labels inside them.
     */
    LinearLayout numObjLayout ,objSizeLayout, objImgLayout, directionLayout, speedLayout, intervalLayout, slideLayout, wallpaperLayout;
    ImageView done;

    /**
     * Held as a field so onDestroy can release the same view that onCreate loaded.
     */
    private AdView mAdView;

    /**
     * setContentView must run before any findViewById below, since every view lookup depends on
     * the inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);


        mAdView= (AdView) findViewById(R.id.adView);
        // A single default request with no extra options, reused only for this one load.
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The listener is set before loadAd so both outcomes are caught. A loaded ad becomes
        // visible, and a failed one is set to GONE so it takes no space in the layout.
        mAdView.setAdListener(new AdListener(){
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
            }
        });
        mAdView.loadAd(adRequest);



        shareprefs = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        myPrefs = getApplicationContext()
                .getSharedPreferences(
                        "myAppPrefs",
                        MODE_PRIVATE);

        shareprefs.getString(
                getString(R.string.key_lp_direction),
                AppConstant.DIRECTION_DEFAULT);
        // Read once and captured as final. It sets the initial checkbox state and greys out either
        // the interval row or the wallpaper row. Later clicks reread the store rather than this
        // value.
        final boolean isSlide = myPrefs.getBoolean(
                getString(R.string.key_cb_slidewallpaper),
                AppConstant.SLIDESHOW_DEFAULT);


        //objSize
        objSizeBtn = (Button) findViewById(R.id.objSizeBtn);
        objSizeTxt = (TextView) findViewById(R.id.objSizeTxt);
        // Size is stored as an int index from 0 to 2, matching the dialog's Small/Medium/Large
        // list. Any other value matches no case and leaves the label as the layout set it.
        int size = myPrefs.getInt(
                getString(R.string.key_lp_size), AppConstant.SIZE_DEFAULT);

        switch (size) {
            case 0:
                objSizeTxt.setText("Small");
                break;
            case 1:
                objSizeTxt.setText("Medium");
                break;
            case 2:
                objSizeTxt.setText("Large");
                break;
        }

        objSizeLayout = (LinearLayout) findViewById(R.id.objSizeLayout);

        //objImg
        objImgBtn = (Button) findViewById(R.id.objImgBtn);
        objImgTxt = (TextView) findViewById(R.id.objImgTxt);
        // Kept final so the image dialog below can reuse the same names for its rows.
        final String[] imageNameArray = getResources().getStringArray(R.array.imageName);
        // The stored int is used directly as an index, so it must lie within the bounds of
        // imageName. The dialog only ever saves a row position, which keeps it in range.
        objImgTxt.setText(imageNameArray[myPrefs.getInt(
                getString(R.string.key_lp_image), AppConstant.SPRITE_IMG_DEFAULT)]);
        objImgLayout = (LinearLayout) findViewById(R.id.objImgLayout);

        //direction
        directionTxt = (TextView) findViewById(R.id.directionTxt);
        // Direction is stored as the display text picked in the dialog, so it can be shown as it
        // is without mapping.
        directionTxt.setText(myPrefs.getString(
                getString(R.string.key_lp_direction),
                AppConstant.DIRECTION_DEFAULT));
        directionBtn = (Button) findViewById(R.id.directionBtn);
        directionLayout = (LinearLayout) findViewById(R.id.directionLayout);

        //numObj
        numObjTxt = (TextView) findViewById(R.id.numOfObjTxt);
        // Stored as a string and parsed, so the value must be numeric or parseInt throws
        // NumberFormatException. For example, "10" shows Normal, and any number other than 6, 10
        // or 14 leaves the label unchanged.
        int num = Integer.parseInt(myPrefs.getString(
                getString(R.string.key_lp_bubble), AppConstant.DENSITY_DEFAULT));
        switch (num) {
            case 6:
                numObjTxt.setText("Few");
                break;
            case 10:
                numObjTxt.setText("Normal");
                break;
            case 14:
                numObjTxt.setText("Many");
                break;
        }
        numObjBtn = (Button) findViewById(R.id.numOfObjBtn);
        numObjLayout = (LinearLayout) findViewById(R.id.numOfObjLayout);


        //speed
        speedTxt = (TextView) findViewById(R.id.speedTxt);
        // The value is trimmed, then matched by substring in the order 1, 3, 6, and the first hit
        // wins. For example, "3" gives Normal, while a value containing none of these digits
        // leaves the label unchanged.
        String speed = myPrefs.getString(getString(R.string.key_lp_speed),
                AppConstant.SPEED_DEFAULT).trim();
        if (speed.contains("1")) {
            speedTxt.setText("Slow");
        } else if (speed.contains("3")) {
            speedTxt.setText("Normal");
        } else if (speed.contains("6")) {
            speedTxt.setText("Fast");
        }
        speedBtn = (Button) findViewById(R.id.speedBtn);
        speedLayout = (LinearLayout) findViewById(R.id.speedLayout);

        //slideShowIntervalValue
        intervalTxt = (TextView) findViewById(R.id.intervalTxt);
        String timing = myPrefs.getString(
                getString(R.string.key_lp_timing),
                AppConstant.SLIDESHOW_INTERVAL_DEFAULT);
        // Parallel arrays: timeName[i] is the label for the stored value timeValue[i], so both
        // must keep the same length and order.
        final String[] timeNameArray = getResources().getStringArray(R.array.timeName);
        final String[] timeValueArray = getResources().getStringArray(R.array.timeValue);

        // Scans every entry without breaking. If no value matches, the label stays as the layout
        // set it.
        for (int i = 0; i < timeValueArray.length; i++) {
            if (timing.equals(timeValueArray[i])) {
                intervalTxt.setText(timeNameArray[i]);
            }
        }
        intervalBtn = (Button) findViewById(R.id.intervalBtn);
        // Greying is only visual. The interval listener separately rereads the flag and ignores
        // taps while slideshow is off.
        if (!isSlide) {
            intervalBtn.setTextColor(getResources().getColor(
                    R.color.disabledTxt));
            intervalTxt.setTextColor(getResources().getColor(
                    R.color.disabledTxt));
        }
        intervalLayout = (LinearLayout) findViewById(R.id.intervalLayout);

        //checkBoxSlideShow
        slideTxt = (TextView) findViewById(R.id.slideShowTxt);
        // The checkbox only mirrors the flag. Toggling is handled by the slideshow row's listener,
        // which sets the checkbox again after each change.
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        checkBox.setChecked(isSlide);
        if (isSlide)
            slideTxt.setText("Enabled");
        else
            slideTxt.setText("Disabled");

        slideBtn = (Button) findViewById(R.id.slideShowBtn);
        slideLayout = (LinearLayout) findViewById(R.id.slideShowLayout);

        //currentWallpaper
        wallpaperBtn = (Button) findViewById(R.id.wallpaperBtn);
        wallpaperTxt = (TextView) findViewById(R.id.wallpaperTxt);
        // Wallpaper is saved as a zero-based index in string form, and adding one gives the label.
        // For example, stored "0" shows "Wallpaper 1".
        int currentWallpaperInt = Integer.parseInt(myPrefs
                .getString(
                        getString(R.string.key_lp_wall),
                        AppConstant.WALLPAPER_DEFAULT));
        currentWallpaperInt=currentWallpaperInt+1;
        wallpaperTxt.setText("Wallpaper " + Integer.toString(currentWallpaperInt));
        // Opposite of the interval row: the fixed wallpaper choice is greyed while slideshow is
        // on.
        if (isSlide) {
            wallpaperBtn.setTextColor(getResources().getColor(
                    R.color.disabledTxt));
            wallpaperTxt.setTextColor(getResources().getColor(
                    R.color.disabledTxt));
        }
        wallpaperLayout = (LinearLayout) findViewById(R.id.wallpaperLayout);

        //done
        done = (ImageView) findViewById(R.id.done);


        // Preselects the saved size index and saves the tapped row position as an int, so stored
        // values always equal positions in fname.
        objSizeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                final String[] fname = {"Small", "Medium", "Large"};
                int selected = myPrefs.getInt(getString(R.string.key_lp_size),
                        AppConstant.SIZE_DEFAULT);

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Size Of Moving Objects");
                builder.setSingleChoiceItems(fname, selected,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {
                                // Label, store and dismissal happen together on the tap, so there
                                // is no confirm button. Cancel just closes the dialog without
                                // writing anything.
                                objSizeTxt.setText(fname[item]);
                                SharedPreferences.Editor edit = myPrefs.edit();
                                edit.putInt(getString(R.string.key_lp_size), item);
                                // commit writes synchronously on the UI thread and finishes before
                                // the dialog is dismissed.
                                edit.commit();
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();


            }
        });

        objImgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same index scheme as at startup: the saved int is the checked row, and the
                // tapped position is saved back unchanged.
                int selected = myPrefs.getInt(getString(R.string.key_lp_image),
                        AppConstant.SPRITE_IMG_DEFAULT);

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Image Of Moving Objects");
                builder.setSingleChoiceItems(imageNameArray, selected,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {
                                objImgTxt.setText(imageNameArray[item]);
                                SharedPreferences.Editor edit = myPrefs.edit();
                                edit.putInt(getString(R.string.key_lp_image), item);
                                edit.commit();
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        directionLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                final String[] dirarray = getResources().getStringArray(R.array.directionName);
                int selected = 0;

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);

                // Lowercased so a saved label such as "Left" maps to row 0, while any unmatched
                // text falls to row 4. The preselected row agrees with the saved value only if
                // directionName lists left, right, top and bottom in its first four rows.
                String bubbleDirection = myPrefs.getString(
                        getString(R.string.key_lp_direction),
                        AppConstant.DIRECTION_DEFAULT).toLowerCase();
                if (bubbleDirection.equals("left"))
                    selected = 0;
                else if (bubbleDirection.equals("right"))
                    selected = 1;
                else if (bubbleDirection.equals("top"))
                    selected = 2;
                else if (bubbleDirection.equals("bottom"))
                    selected = 3;
                else
                    selected = 4;

                builder.setTitle("Direction Of Moving Objects");
                builder.setSingleChoiceItems(dirarray, selected,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {
                                directionTxt.setText(dirarray[item]);
                                SharedPreferences.Editor edit = myPrefs.edit();
                                // Saves the row's text, not its index. That is why startup can
                                // show it directly, while this dialog must map the text back to a
                                // position.
                                edit.putString(
                                        getString(R.string.key_lp_direction),
                                        dirarray[item]);
                                edit.commit();
                                dialog.dismiss();
                            }
                        });


                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();


            }
        });

        numObjLayout.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {



                final String[] bubbleValueArray = getResources().getStringArray(R.array.bubbleValue);
                final String[] bubbleNameArray = getResources().getStringArray(R.array.bubbleName);

                // Maps the stored count back to a row: "6" is 0, "10" is 1, "14" is 2, and
                // anything else preselects row 1.
                String bubble = myPrefs.getString(
                        getString(R.string.key_lp_bubble), AppConstant.DENSITY_DEFAULT);
                int selected = 1;
                if (bubble.equals("6"))
                    selected = 0;
                else if (bubble.equals("10"))
                    selected = 1;
                else if (bubble.equals("14"))
                    selected = 2;

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Number Of Moving Objects");

                builder.setSingleChoiceItems(bubbleNameArray, selected,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {
                                numObjTxt.setText(bubbleNameArray[item]);
                                SharedPreferences.Editor edit = myPrefs.edit();
                                // Saves the entry from bubbleValue rather than the name.
                                // bubbleValue and bubbleName must therefore align by position, and
                                // each value must be a number that the startup parseInt accepts.
                                edit.putString(
                                        getString(R.string.key_lp_bubble),
                                        bubbleValueArray[item]);
                                edit.commit();
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });


        speedLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                final String[] speedValueArray = getResources().getStringArray(R.array.speedValue);
                final String[] speedNameArray = getResources().getStringArray(R.array.speedName);

                // Uses exact string matches on the untrimmed value here. Values that match none of
                // them preselect row 1.
                String speed = myPrefs.getString(getString(R.string.key_lp_speed),
                        AppConstant.SPEED_DEFAULT);
                int selected = 1;

                if (speed.equals("1"))
                    selected = 0;
                else if (speed.equals("3"))
                    selected = 1;
                else if (speed.equals("6"))
                    selected = 2;

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setTitle("Speed Of Moving Objects");

                builder.setSingleChoiceItems(speedNameArray, selected,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int item) {

                                speedTxt.setText(speedNameArray[item]);
                                SharedPreferences.Editor edit = myPrefs.edit();
                                // As with the count, the saved string comes from the value array
                                // at the tapped position and pairs with the label at the same
                                // position.
                                edit.putString(getString(R.string.key_lp_speed),
                                        speedValueArray[item]);
                                edit.commit();
                                dialog.dismiss();
                            }
                        });

                builder.setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });

        intervalLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reread from the store rather than the captured isSlide, since the slideshow row
                // may have toggled it after onCreate. When the flag is false, the tap does
                // nothing.
                Boolean isSlideEnabled = myPrefs.getBoolean(
                        getString(R.string.key_cb_slidewallpaper),
                        AppConstant.SLIDESHOW_DEFAULT);
                if(isSlideEnabled)
                {
                    // Stays 0 when the saved interval is not in timeValue, so the first row is
                    // preselected.
                    int selected = 0;
                    String interval = myPrefs.getString(
                            getString(R.string.key_lp_timing),
                            AppConstant.SLIDESHOW_INTERVAL_DEFAULT);
                    for (int i = 0; i < timeValueArray.length; i++) {
                        if (interval.equals(timeValueArray[i])) {
                            selected = i;
                        }
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                    builder.setTitle("Slide Show Interval");

                    builder.setSingleChoiceItems(timeNameArray, selected,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int item) {

                                    intervalTxt.setText(timeNameArray[item]);
                                    SharedPreferences.Editor edit = myPrefs
                                            .edit();
                                    edit.putString(
                                            getString(R.string.key_lp_timing), timeValueArray[item]);
                                    edit.commit();
                                    dialog.dismiss();
                                }
                            });

                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }
        });



        // Toggles the stored flag, then refreshes every dependent view so the checkbox, status
        // label and both row colours follow the new value. For example, stored false becomes true:
        // the interval row turns active and the wallpaper row turns grey.
        OnClickListener slideListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                Boolean isSlideEnabled = myPrefs.getBoolean(
                        getString(R.string.key_cb_slidewallpaper),
                        AppConstant.SLIDESHOW_DEFAULT);

                Boolean isSlideEnabledNew = !isSlideEnabled;

                SharedPreferences.Editor edit = myPrefs.edit();
                edit.putBoolean(
                        getString(R.string.key_cb_slidewallpaper),
                        isSlideEnabledNew);
                // Committed before the views change, so the interval and wallpaper listeners,
                // which reread the store, see the new state on their next tap.
                edit.commit();

                checkBox.setChecked(isSlideEnabledNew);
                if (isSlideEnabledNew) {
                    slideTxt.setText("Enabled");
                    intervalBtn.setTextColor(getResources().getColor(R.color.activeTxt));
                    intervalTxt.setTextColor(getResources().getColor(R.color.activeTxt));
                    wallpaperBtn.setTextColor(getResources().getColor(R.color.disabledTxt));
                    wallpaperTxt.setTextColor(getResources().getColor(R.color.disabledTxt));
                } else {
                    slideTxt.setText("Disabled");
                    intervalBtn.setTextColor(getResources().getColor(R.color.disabledTxt));
                    intervalTxt.setTextColor(getResources().getColor(R.color.disabledTxt));
                    wallpaperBtn.setTextColor(getResources().getColor(R.color.activeTxt));
                    wallpaperTxt.setTextColor(getResources().getColor(R.color.activeTxt));
                }

            }
        };

        slideLayout.setOnClickListener(slideListener);



        wallpaperLayout.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {

                // Mirror of the interval row: the wallpaper picker only opens while slideshow is
                // off.
                Boolean isSlideEnabled = myPrefs.getBoolean(
                        getString(R.string.key_cb_slidewallpaper),
                        AppConstant.SLIDESHOW_DEFAULT);
                if(!isSlideEnabled)
                {
                    ArrayList<ListData> arraylist = new ArrayList<ListData>();

                    final String[] fname = {
                            "Wallpaper 1", "Wallpaper 2", "Wallpaper 3",
                            "Wallpaper 4", "Wallpaper 5",
                            "Wallpaper 6", "Wallpaper 7", "Wallpaper 8", "Wallpaper 9",
                            "Wallpaper 10"
                    };

                    int phid[] = {R.drawable.w_1, R.drawable.w_2, R.drawable.w_3,
                            R.drawable.w_4,
                            R.drawable.w_5,
                            R.drawable.w_6, R.drawable.w_7,
                            R.drawable.w_8, R.drawable.w_9,
                            R.drawable.w_10};

                    arraylist.clear();
                    // fname and phid must each keep AppConstant.WALLPAPERS entries, in matching
                    // order.
                    for (int i = 0; i < AppConstant.WALLPAPERS; i++) {
                        ListData l = new ListData();
                        l.fname = fname[i];
                        l.photo = phid[i];
                        arraylist.add(l);
                    }
                    // Count of extra unlocked wallpapers, stored as a string that defaults to "0"
                    // when absent. It must parse as an int.
                    final int unlocked = Integer.parseInt(myPrefs
                            .getString(
                                    getResources().getString(
                                            R.string.key_lp_unlocked), "0"));

                    // The adapter is given the name and drawable pairs built above, and it is told
                    // the checked row on each accepted pick.
                    final MyAdp listAdapter = new MyAdp(arraylist, SettingsActivity.this);

                    AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                    builder.setTitle("Select Wallpaper");

                    // The same zero-based index shown at startup, passed here as the initially
                    // checked row.
                    int currentWallpaperInt = Integer.parseInt(myPrefs
                            .getString(
                                    getString(R.string.key_lp_wall),
                                    AppConstant.WALLPAPER_DEFAULT));
                    // Debug log of the stored index before it is used as the checked row.
                    Log.d("Mire", "currentWallpaperInt " + currentWallpaperInt);

                    // Locked rows are blocked in the click handler rather than disabled. A row at
                    // or beyond unlocked + UNLOCKED_START fails the check, so the dialog stays
                    // open and nothing is saved. For example, with unlocked at 2, only rows below
                    // 2 + UNLOCKED_START are accepted.
                    builder.setSingleChoiceItems(listAdapter, currentWallpaperInt,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int item) {

                                    // only unlocked wallpapers can be selected
                                    if (item < unlocked + AppConstant.UNLOCKED_START) {
                                        ((AlertDialog) dialog).getListView()
                                                .setItemChecked(item, true);
                                        listAdapter.setposition(item);
                                        wallpaperTxt.setText(fname[item]);
                                        SharedPreferences.Editor edit = myPrefs
                                                .edit();
                                        // Saves the row position as a string, the same form that
                                        // startup parses and increments for the label.
                                        edit.putString(
                                                getString(R.string.key_lp_wall),
                                                Integer.toString(item));
                                        edit.commit();
                                        dialog.dismiss();
                                    }
                                }
                            });

                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                }

            }
        });


        // Each setting is already committed when its dialog closes, so finishing needs no separate
        // save step.
        done.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    protected void onDestroy() {
        // The ad view is destroyed before super.onDestroy, so it is released while the activity is
        // still being torn down.
        mAdView.destroy();
        super.onDestroy();
    }



}
