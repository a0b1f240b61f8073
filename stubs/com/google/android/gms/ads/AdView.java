// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): only the members this app
// calls. It behaves as a network with no ad to give: nothing is ever loaded, a load reports
// "no fill" to a listener set before it, and show does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void destroy() {
        listener = null;
    }
}
