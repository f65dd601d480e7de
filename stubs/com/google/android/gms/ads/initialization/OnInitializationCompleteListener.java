// Stand-in for the Google Mobile Ads SDK (an ad service, not served here, not rebuilt): no network; told when MobileAds.initialize is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
