/*
 * Keeps the app's current screen and shows an app-open ad over it whenever the whole process
 * returns to the foreground. The constructor registers the manager for both the per-activity
 * callbacks and the process lifecycle. The activity callbacks keep currentActivity pointing at the
 * latest screen. The process-level onStart checks the ad flags in FastSave and EUGeneralHelper,
 * then loads a fresh ad each time and shows it as soon as it arrives. The ad's own full-screen
 * callbacks maintain isShowingAd, which blocks a second load while an ad is up.
 */
package com.melderel.Calendar20;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad over the current screen each time the app comes to the foreground, while
 * EUGeneralHelper.is_show_open_ad holds, ads are not removed and the app came from a store.
 */
public class AppOpenManager implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final Application application;
    /**
     * Set by the created, started and resumed callbacks, and cleared only when that same activity
     * is destroyed; null means there is no screen to show on, so onStart returns.
     */
    private Activity currentActivity;
    /**
     * True from the ad's showed callback until its dismissed callback.
     */
    private boolean isShowingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        // The process owner calls onStart when the app as a whole comes to the foreground, not for
        // each activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        FastSave save = FastSave.getInstance();
        if (isShowingAd || currentActivity == null || !EUGeneralHelper.is_show_open_ad
                || save.getBoolean(EUGeneralHelper.REMOVE_ADS_KEY, false)
                || !save.getBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, false)) {
            return;
        }
        // The load is asynchronous: the ad is shown on whatever activity is current when it
        // arrives, which may differ from the one current at onStart.
        AppOpenAd.load(application, EUGeneralHelper.ad_mob_open_ads_ad_id, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The callbacks are attached before show so that isShowingAd covers the
                        // whole time the ad is on screen.
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                isShowingAd = false;
                            }
                        });
                        ad.show(currentActivity);
                    }
                });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The field is cleared only if the destroyed screen is the tracked one, so a late destroy
        // of an older screen does not drop a newer one.
        if (currentActivity == activity) currentActivity = null;
    }
}
