// Stand-in for the Google Mobile Ads SDK (an ad service, not served here, not rebuilt): no network; told whether a full-screen ad loaded.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<T> {
    public void onAdLoaded(T ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
