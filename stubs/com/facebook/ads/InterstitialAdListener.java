// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): only the members
// this app calls. It behaves as a network with no ad to give: nothing is ever loaded, a load
// reports an error to a listener set before it, and show does nothing.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
