// Stand-in for the Google Mobile Ads SDK (an ad service, not served here, not rebuilt): no network; see FullScreenAd.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.FullScreenAd;

public class AdManagerInterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
        load(adUnitId, new AdManagerInterstitialAd(), callback);
    }
}
