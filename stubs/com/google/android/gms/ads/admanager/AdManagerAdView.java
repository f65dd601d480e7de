// Stand-in for the Google Mobile Ads SDK (an ad service, not served here, not rebuilt): no network; an Ad Manager banner is a plain view like AdView.
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }
}
