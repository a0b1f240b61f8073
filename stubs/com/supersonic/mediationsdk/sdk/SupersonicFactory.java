// Stand-in for the Supersonic mediation SDK (an ad service, not rebuilt): only the members this
// app calls.
// It behaves as a network that cannot be reached: init reports failure to the listener, a load
// reports failure, nothing is ever ready, and show does nothing.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;

public class SupersonicFactory {
    private static final Supersonic INSTANCE = new Supersonic() {
        private InterstitialListener listener;

        @Override
        public void setInterstitialListener(InterstitialListener listener) {
            this.listener = listener;
        }

        @Override
        public void initInterstitial(Activity activity, String appKey, String userId) {
            if (listener != null) {
                listener.onInterstitialInitFailed(new SupersonicError());
            }
        }

        @Override
        public void loadInterstitial() {
            if (listener != null) {
                listener.onInterstitialLoadFailed(new SupersonicError());
            }
        }

        @Override
        public boolean isInterstitialReady() {
            return false;
        }

        @Override
        public void showInterstitial() {
        }

        @Override
        public void onResume(Activity activity) {
        }

        @Override
        public void onPause(Activity activity) {
        }
    };

    public static Supersonic getInstance() {
        return INSTANCE;
    }
}
