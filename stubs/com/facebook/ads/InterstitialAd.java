/* Stand-in for Audience Network (com.facebook.ads), whose ad service can't be reached here. */
package com.facebook.ads;

import android.content.Context;

/* With no ad screen here, an interstitial loads at once, and show() displays and dismisses it. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onAdLoaded at once and never onError; the library loads asynchronously over the
     * network.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public void show() {
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        listener = null;
    }
}
