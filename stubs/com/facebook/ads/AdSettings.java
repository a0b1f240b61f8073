// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): only the members
// this app calls. It behaves as a network with no ad to give: nothing is ever loaded, a load
// reports an error to a listener set before it, and show does nothing.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
