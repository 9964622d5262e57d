/*
 * Reacts to interstitial ad events for MainActivity. As soon as the interstitial loads, it is
 * shown. Once it is dismissed, a banner ad is created, placed and requested. Error, click, display
 * and impression events do nothing, so a failed interstitial never leads to a banner.
 */
package app.gallery.ui;

import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.jalbedex.urdughazals.MainActivity;
import com.jalbedex.urdughazals.R;

public class MainInterstitialAdListener implements InterstitialAdListener {
    public final MainActivity activity;

    public MainInterstitialAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        // The banner must be stored on the activity before the next two lines read it back;
        // onDestroy later destroys it from there.
        MainActivity.setBannerAd(activity, new com.facebook.ads.AdView(activity, "YOUR_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50));

        // Add the ad view to your activity layout
        ((LinearLayout)activity.findViewById(R.id.banner_container)).addView(MainActivity.getBannerAd(activity));

        // Request an ad
        MainActivity.getBannerAd(activity).loadAd();
    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        MainActivity.getInterstitialAd(activity).show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
