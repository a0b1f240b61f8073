// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): only the members this app
// calls. It behaves as a network with no ad to give: nothing is ever loaded, a load reports
// "no fill" to a listener set before it, and show does nothing.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
