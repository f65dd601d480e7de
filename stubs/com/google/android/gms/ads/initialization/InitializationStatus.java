// Stand-in for the Google Mobile Ads SDK (an ad service, not served here, not rebuilt): no network; what MobileAds.initialize hands its listener.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
