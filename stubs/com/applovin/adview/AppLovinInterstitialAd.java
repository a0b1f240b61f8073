// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): only the members this app calls.
// It behaves as a network with no ad to give: nothing is ever ready, and show does nothing.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog() {
            @Override
            public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
            }

            @Override
            public boolean isAdReadyToDisplay() {
                return false;
            }

            @Override
            public void show() {
            }
        };
    }
}
