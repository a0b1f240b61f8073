// Stand-in for Google Play services' advertising id client (part of an ad service, not rebuilt):
// only the members this app calls. It fails as on a device without Google Play services.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Google Play services is not available on this device");
    }

    public static final class Info {
        public String getId() {
            return null;
        }
    }
}
