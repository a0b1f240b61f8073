/*
 * The main screen offers buttons to apply the app's live wallpaper, open settings, and view more
 * apps. The first two are gated by interstitials, tried in the order AdMob, Facebook, then
 * AppLovin. Each ad's close callback performs the same action as the no-ad branch, so the action
 * follows whether or not an ad was shown. Back tries an AppLovin exit ad, then a Supersonic one,
 * and their close callbacks finish the activity. On first run it also schedules a single alarm
 * through AlarmManager, remembered with a SharedPreferences flag.
 */
package com.renvidor.romanticlivewallpapers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.sdk.InterstitialListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

import java.util.Calendar;

public class WallpaperActivity extends Activity {

	/**
	 * Bound in onCreate from the layout; their listeners hold all of the ad routing.
	 */
	ImageButton btnSetWall, btnSetting;
	ImageButton btnMore;
	private AdView mAdView;
	private InterstitialAd adMobSetWallInterstitial;
	private InterstitialAd adMobSettingsInterstitial;

	/**
	 * Assigned in SupersonicInit on every create and resume; it is used only for the back-press
	 * exit ad.
	 */
	private Supersonic mMediationAgent;

	/**
	 * One AppLovin dialog per action, because each one's adHidden listener resumes a different
	 * action.
	 */
	private AppLovinInterstitialAdDialog appLovinSetWall;
	private AppLovinInterstitialAdDialog appLovinSettings;
	private AppLovinInterstitialAdDialog appLovinExit;

	private com.facebook.ads.InterstitialAd facebookExitInt;
	private com.facebook.ads.InterstitialAd facebookSetWallInt;
	private com.facebook.ads.InterstitialAd facebookSettingsInt;

	private Intent alarmIntent;
	/**
	 * Kept so that cancelNotificationAlarm can cancel the same broadcast; it is set only when
	 * startNotificationAlarm actually schedules.
	 */
	private PendingIntent pendingIntent;
	private SharedPreferences myPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper_activity);


		// Runs before any ad setup; after the first launch it does nothing because of the stored
		// flag.
		startNotificationAlarm();

		AdSettings.addTestDevice("fd75b3729d6ccf1b237f27b7b8849b79");

		LoadFacebookSetWallpaperAd();
		LoadFacebookSettingsAd();
		LoadFacebookExitAd();

		InitAdMobSettings();
		InitAdMobSetWall();

		SupersonicInit();

		LoadApplovinSetWall();
		LoadApplovinSettings();
		LoadApplovinExit();

		btnSetWall = (ImageButton) findViewById(R.id.btnWallpaper);
		btnSetting = (ImageButton) findViewById(R.id.btnSetting);
		btnMore = (ImageButton) findViewById(R.id.btnMoreApps);
		TextView privacy = (TextView) findViewById(R.id.privacyLink);
		privacy.setClickable(true);
		privacy.setMovementMethod(LinkMovementMethod.getInstance());
		btnSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// AdMob and Facebook are null-checked, but AppLovin is not, because onCreate
				// always creates it before the listener can fire.
				if (adMobSettingsInterstitial != null && adMobSettingsInterstitial.isLoaded()) {
					adMobSettingsInterstitial.show();
				} else if (facebookSettingsInt != null && facebookSettingsInt.isAdLoaded()) {
					facebookSettingsInt.show();
				} else {
					if (appLovinSettings.isAdReadyToDisplay()) {
						appLovinSettings.show();
					} else {
						Intent openstartingpoint = new Intent(WallpaperActivity.this, SettingsActivity.class);
						startActivity(openstartingpoint);
					}
				}
			}
		});
		btnSetWall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (adMobSetWallInterstitial != null && adMobSetWallInterstitial.isLoaded()) {
					adMobSetWallInterstitial.show();
				} else if (facebookSetWallInt != null && facebookSetWallInt.isAdLoaded()) {
					facebookSetWallInt.show();
				} else {
					if (appLovinSetWall.isAdReadyToDisplay()) {
						appLovinSetWall.show();
					} else {
						// No ad was ready, so the wallpaper step runs directly.
						SetWallpaper();
					}
				}
			}
		});
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the moreApps string as a URI in any app that handles VIEW intents.
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(getResources().getString(R.string.moreApps)));
				startActivity(i);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The exit order is AppLovin, then Supersonic; with neither ready, back simply finishes.
		if (appLovinExit.isAdReadyToDisplay()) {
			appLovinExit.show();
		} else if (mMediationAgent.isInterstitialReady()) {
			mMediationAgent.showInterstitial();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mMediationAgent != null) {
			mMediationAgent.onResume(this);
		}
		// Re-running init on each resume replaces the listener and, once the SDK is initialised,
		// reloads the ad if none is ready.
		SupersonicInit();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mMediationAgent != null) {
			mMediationAgent.onPause(this);
		}
	}

	@Override
	protected void onDestroy() {
		if (facebookExitInt != null) {
			facebookExitInt.destroy();
		}
		if (facebookSetWallInt != null) {
			facebookSetWallInt.destroy();
		}
		if (facebookSettingsInt != null) {
			facebookSettingsInt.destroy();
		}
		super.onDestroy();
	}

	private void LoadFacebookExitAd() {
		facebookExitInt = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FacebookExit));
		facebookExitInt.loadAd();
		facebookExitInt.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Dismissing the exit ad completes the back press.
				finish();
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}
		});
	}

	private void LoadFacebookSetWallpaperAd() {
		facebookSetWallInt = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FacebookSetWallpaper));
		facebookSetWallInt.loadAd();
		facebookSetWallInt.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				// Reloading before continuing lets a later press show this placement again.
				facebookSetWallInt.loadAd();
				SetWallpaper();
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}
		});
	}

	private void LoadFacebookSettingsAd() {
		facebookSettingsInt = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.FacebookSettings));
		facebookSettingsInt.loadAd();
		facebookSettingsInt.setAdListener(new InterstitialAdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {

			}

			@Override
			public void onAdLoaded(Ad ad) {

			}

			@Override
			public void onAdClicked(Ad ad) {

			}

			@Override
			public void onInterstitialDismissed(Ad ad) {
				facebookSettingsInt.loadAd();
				startActivity(new Intent(WallpaperActivity.this, SettingsActivity.class));
			}

			@Override
			public void onInterstitialDisplayed(Ad ad) {

			}
		});
	}

	@SuppressWarnings("deprecation")
	private void SetWallpaper() {
		// From Jelly Bean on, the system opens the preview of this package's LiveWallpaperService
		// directly; older versions only offer the general live-wallpaper chooser, where the user
		// picks it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			Intent intent = new Intent(
					WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			intent.putExtra(
					WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
					new ComponentName(getApplicationContext().getPackageName(),
							getApplicationContext().getPackageName() + ".LiveWallpaperService"));
			startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
			startActivity(intent);
		}
	}

	/**
	 * The "notification" flag is committed before the alarm is set, so scheduling happens at most
	 * once for as long as the preferences persist.
	 */
	@SuppressLint("NewApi")
	public void startNotificationAlarm() {

		myPrefs = getApplicationContext().getSharedPreferences("myAppPrefs",
				MODE_PRIVATE);

		boolean started = myPrefs.getBoolean("notification", false);

		if (!started) {

			SharedPreferences.Editor editor = myPrefs.edit();
			editor.putBoolean("notification", true);
			editor.commit();

			Log.i("AlarmLog", " startnotification running ");

			alarmIntent = new Intent(this, AlarmReceiver.class);
			// Request code 42 and flags 0 identify this PendingIntent; cancelling needs the same
			// one.
			pendingIntent = PendingIntent.getBroadcast(this, 42, alarmIntent, 0);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(System.currentTimeMillis());
			// The hour and minute are forced to 19:30 today and a day is added, e.g. launching at
			// 10:00 or at 21:00 on one day both give 19:30 the next day.
			cal.set(Calendar.HOUR_OF_DAY, 19);
			cal.set(Calendar.MINUTE, 30);

			editor = myPrefs.edit();
			// The trigger time is stored under the key_lp_notification_time key.
			editor.putLong(getString(R.string.key_lp_notification_time), cal.getTimeInMillis()+ AlarmManager.INTERVAL_DAY);
			editor.commit();

			// From KitKat on, set() may be deferred for batching, so setExact is used to fire at
			// the stored time.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				alarmManager.setExact(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
			} else {
				alarmManager.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
			}
		}

	}

	/**
	 * Relies on pendingIntent having been set by startNotificationAlarm in this same instance.
	 */
	public void cancelNotificationAlarm(Context context) {
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		pendingIntent.cancel();
	}

	private void InitAdMobSetWall() {
		adMobSetWallInterstitial = new InterstitialAd(this);
		adMobSetWallInterstitial.setAdUnitId(getString(R.string.AdMobInterstitialSetWallpaper));

		// The listener is attached before the first load; closing the ad requests a fresh one,
		// then opens the wallpaper picker.
		adMobSetWallInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				RequestNewInterstitialAdMobSetWall();
				SetWallpaper();
			}
		});
		RequestNewInterstitialAdMobSetWall();
	}

	private void RequestNewInterstitialAdMobSetWall() {
		// A default request with no targeting or test options.
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		adMobSetWallInterstitial.loadAd(adRequest);
	}

	private void InitAdMobSettings() {
		adMobSettingsInterstitial = new InterstitialAd(this);
		adMobSettingsInterstitial.setAdUnitId(getString(R.string.AdMobInterstitialSettings));

		// Same pattern as the set-wallpaper ad, but closing opens SettingsActivity.
		adMobSettingsInterstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				RequestNewInterstitialAdMobSettings();
				startActivity(new Intent(WallpaperActivity.this, SettingsActivity.class));
			}
		});

		RequestNewInterstitialAdMobSettings();
	}

	private void RequestNewInterstitialAdMobSettings() {
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		adMobSettingsInterstitial.loadAd(adRequest);
	}

	/**
	 * The AppConstant.SupersonicIsInit flag means initInterstitial runs once per process, and the
	 * first ad is loaded in onInterstitialInitSuccess. Later calls only load an ad when none is
	 * ready. The user ID comes from the splash thread and may still be unset if that lookup had
	 * not finished.
	 */
	private void SupersonicInit() {
		mMediationAgent = SupersonicFactory.getInstance();

		String mUserId = AppConstant.USER_ID;
		String mAppKey = getString(R.string.SupersonicID);

		InterstitialListener mInterstitialListener = new InterstitialListener() {
			@Override
			public void onInterstitialInitSuccess() {
				AppConstant.SupersonicIsInit = true;
				mMediationAgent.loadInterstitial();
			}

			@Override
			public void onInterstitialInitFailed(SupersonicError supersonicError) {
			}

			@Override
			public void onInterstitialReady() {
			}

			@Override
			public void onInterstitialLoadFailed(SupersonicError supersonicError) {

			}

			@Override
			public void onInterstitialShowSuccess() {

			}

			@Override
			public void onInterstitialShowFailed(SupersonicError supersonicError) {
				// Back has already been pressed when this ad is shown, so a failed show still
				// finishes the activity.
				finish();
			}

			@Override
			public void onInterstitialClick() {

			}

			@Override
			public void onInterstitialClose() {
				finish();
			}

			@Override
			public void onInterstitialOpen() {

			}
		};

		mMediationAgent.setInterstitialListener(mInterstitialListener);

		if (!AppConstant.SupersonicIsInit) {
			mMediationAgent.initInterstitial(this, mAppKey, mUserId);
		} else {
			if (!mMediationAgent.isInterstitialReady()) {
				mMediationAgent.loadInterstitial();
			}
		}
	}

	private void LoadApplovinSetWall() {
		appLovinSetWall = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

		// Hiding the ad continues to the wallpaper picker, the same as the no-ad branch of the
		// button.
		appLovinSetWall.setAdDisplayListener(new AppLovinAdDisplayListener() {
			@Override
			public void adDisplayed(AppLovinAd ad) {

			}

			@Override
			public void adHidden(AppLovinAd ad) {
				SetWallpaper();
			}
		});
	}

	private void LoadApplovinSettings() {
		appLovinSettings = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

		appLovinSettings.setAdDisplayListener(new AppLovinAdDisplayListener() {
			@Override
			public void adDisplayed(AppLovinAd ad) {

			}

			@Override
			public void adHidden(AppLovinAd ad) {
				// Hiding the ad opens settings, the same as the no-ad branch of the settings
				// button.
				startActivity(new Intent(WallpaperActivity.this, SettingsActivity.class));
			}
		});
	}

	private void LoadApplovinExit() {
		appLovinExit = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

		appLovinExit.setAdDisplayListener(new AppLovinAdDisplayListener() {
			@Override
			public void adDisplayed(AppLovinAd ad) {

			}

			@Override
			public void adHidden(AppLovinAd ad) {
				// Hiding the exit ad finishes the activity, completing the back press.
				finish();
			}
		});
	}
}
