// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): only the members this app calls.
// It behaves as a network with no ad to give: nothing is ever ready, and show does nothing.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }
}
