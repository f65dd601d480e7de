// Stand-in for the Google Mobile Ads SDK (an ad service, not served here, not rebuilt): no network; only a class token for the network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
