/* Stand-in for Audience Network (com.facebook.ads), whose ad service can't be reached here. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * Does nothing here; the library initializes its SDK.
     */
    public static void initialize(Context context) {
    }
}
