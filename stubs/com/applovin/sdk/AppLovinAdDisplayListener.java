// Stand-in for the AppLovin ad SDK (an ad service, not rebuilt): only the members this app calls.
// It behaves as a network with no ad to give: nothing is ever ready, and show does nothing.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
