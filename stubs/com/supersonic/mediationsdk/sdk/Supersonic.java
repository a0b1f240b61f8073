// Stand-in for the Supersonic mediation SDK (an ad service, not rebuilt): only the members this
// app calls.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

public interface Supersonic {
    void setInterstitialListener(InterstitialListener listener);

    void initInterstitial(Activity activity, String appKey, String userId);

    void loadInterstitial();

    boolean isInterstitialReady();

    void showInterstitial();

    void onResume(Activity activity);

    void onPause(Activity activity);
}
