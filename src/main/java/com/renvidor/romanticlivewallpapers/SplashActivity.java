/*
 * Shows a full-screen splash that reveals a spinning image after about three seconds and a start
 * button after about six. Meanwhile it preloads an entrance interstitial from the Facebook and
 * AppLovin SDKs, and a background thread fetches the advertising ID into AppConstant.USER_ID.
 * Pressing start shows whichever ad is ready, Facebook first. That ad's dismiss callback, or the
 * no-ad branch, opens WallpaperActivity and finishes this activity. Both ad fields are created in
 * onCreate before the button becomes visible, and the click handler relies on that.
 */
package com.renvidor.romanticlivewallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class SplashActivity extends Activity {

    /**
     * Written by onCreate and StartLoadAnim on the UI thread, and read inside runnables posted
     * from the timeline thread.
     */
    private ImageView animImg;

    /**
     * Created in LoadAppLovinEntrance; the start button checks it only when the Facebook ad is not
     * loaded.
     */
    private AppLovinInterstitialAdDialog adDialogAppLovinEntrance;
    private InterstitialAd facebookEntranceInt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.splash);


        // Loading starts here so the ads have roughly six seconds to become ready before the start
        // button can be pressed.
        LoadAppLovinEntrance();
        LoadFacebookEntranceAd();

        // The advertising ID lookup blocks and may not run on the main thread, hence the separate
        // thread; if it fails, USER_ID keeps whatever value it had, and WallpaperActivity later
        // passes that value to Supersonic.
        new Thread(new Runnable() {
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(SplashActivity.this);
                    AppConstant.USER_ID = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();


        final PercentRelativeLayout ll_wrapper = (PercentRelativeLayout) findViewById(R.id.relativePercent);
        animImg = (ImageView) findViewById(R.id.animImg);

        // The spinner and the start button begin hidden, so only the timeline thread can reveal
        // them.
        animImg.setVisibility(View.INVISIBLE);
        final ImageView startBtn = (ImageView) findViewById(R.id.startBtn);
        startBtn.setVisibility(View.INVISIBLE);
        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Priority is Facebook, then AppLovin, then direct navigation; when an ad is
                // shown, its dismiss or hide callback does the navigation instead of this handler.
                if (facebookEntranceInt.isAdLoaded()) {
                    facebookEntranceInt.show();
                } else {
                    if (adDialogAppLovinEntrance.isAdReadyToDisplay()) {
                        adDialogAppLovinEntrance.show();
                    } else {
                        Intent openstartingpoint = new Intent(SplashActivity.this, WallpaperActivity.class);
                        startActivity(openstartingpoint);
                        finish();
                    }
                }
            }
        });
        // The timeline is: at about 3000 ms the wrapper and spinner appear, and at about 6000 ms
        // the spinner is removed and the start button shows. Every view change is posted with
        // runOnUiThread because this thread is not the UI thread.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt only shortens the wait; the exception is swallowed and the
                    // timeline continues.
                    sleep(3000);
                } catch (Exception e) {

                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ll_wrapper.setVisibility(View.VISIBLE);
                    }
                });

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animImg.setVisibility(View.VISIBLE);
                        StartLoadAnim();
                    }
                });
                try {
                    sleep(3000);
                } catch (Exception e) {

                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the animation stops the infinite rotation started by
                        // StartLoadAnim before the view is removed from layout.
                        animImg.setAnimation(null);
                        animImg.setVisibility(View.GONE);
                    }
                });
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startBtn.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        splashThread.start();
    }

    /**
     * Back is ignored, so the splash can only be left through the start button.
     */
    @Override
    public void onBackPressed() {

    }

    public void StartLoadAnim() {
        final RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setDuration(1000);
        animImg.startAnimation(anim);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (facebookEntranceInt != null) {
            facebookEntranceInt.destroy();
        }
        super.onDestroy();
    }

    private void LoadFacebookEntranceAd() {
        // The entrance ad uses the FacebookSetWallpaper placement string; the listener is attached
        // after loadAd is called.
        facebookEntranceInt = new InterstitialAd(this, getResources().getString(R.string.FacebookSetWallpaper));
        facebookEntranceInt.loadAd();
        facebookEntranceInt.setAdListener(new InterstitialAdListener() {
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
                // The ad is reloaded before leaving, then the same navigation as the no-ad branch
                // runs.
                facebookEntranceInt.loadAd();
                Intent openstartingpoint = new Intent(SplashActivity.this, WallpaperActivity.class);
                startActivity(openstartingpoint);
                finish();
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
    }

    private void LoadAppLovinEntrance() {
        // The SDK is initialised before getInstance is used to build the dialog below.
        AppLovinSdk.initializeSdk(this);

        adDialogAppLovinEntrance = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        adDialogAppLovinEntrance.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {
                // Runs when the AppLovin interstitial closes, so the user reaches the wallpaper
                // screen after the ad.
                Intent openstartingpoint = new Intent(SplashActivity.this, WallpaperActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
        });
    }
}
