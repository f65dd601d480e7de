/*
 * Robolectric tests of ad behaviour on the Reminders and Panchang screens. Each test first writes
 * ad settings straight into the "fast_save" preferences, then builds a screen and checks its ad
 * layout. Private ad fields are read or replaced through reflection. The main looper is idled to
 * run callbacks that were posted rather than run at once. Several tests also check the shared
 * static flags in EUGeneralHelper.
 */
package com.melderel.Calendar20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.melderel.Calendar20.Rss.Constants;
import com.melderel.Calendar20.activity.PanchangActivity;
import com.melderel.Calendar20.activity.RemindersListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The same preferences file that consentBeforeAds reads back to check what FastSave stored.
     */
    private final SharedPreferences.Editor fastSave = app.getSharedPreferences("fast_save", Context.MODE_PRIVATE).edit();

    @Before
    public void foreground() {
        // Android creates the manifest's providers, so ProcessLifecycleOwner tracks the app.
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** What an ad configuration service would leave: a store install with ad IDs of the type. */
    private void configure(String adType) {
        // commit is synchronous, so a screen built right after sees the values; type "1" leads to
        // AdView and type "2" to AdManagerAdView in the checks below.
        fastSave.putBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true).putString("type", adType)
                .putString("banner", "banner-unit").putString("interstitial", "interstitial-unit").commit();
    }

    private static RemindersListActivity reminders() {
        // setup() takes the screen through create, start and resume before any check.
        return Robolectric.buildActivity(RemindersListActivity.class).setup().get();
    }

    private static ViewGroup adLayout(Activity activity) {
        return activity.findViewById(R.id.ad_layout);
    }

    private static Object field(Object owner, String name) throws Exception {
        // Passing a Class reads a static field, with null as the receiver; any other object reads
        // its own instance field.
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner instanceof Class ? null : owner);
    }

    /** A banner of the configured unit, and an interstitial shown on leaving, then the screen closes. */
    @Test
    public void bannerAndInterstitial() throws Exception {
        configure("1");
        RemindersListActivity list = reminders();
        assertEquals(View.VISIBLE, adLayout(list).getVisibility());
        assertEquals("banner-unit", ((AdView) adLayout(list).getChildAt(0)).getAdUnitId());
        assertNotNull(field(list, "ad_mob_interstitial"));
        // Back hands off to the interstitial: the field is cleared and open ads are paused, but
        // the screen only finishes once the main looper has run.
        list.findViewById(R.id.iv_back).performClick();
        assertNull(field(list, "ad_mob_interstitial"));
        assertFalse(EUGeneralHelper.is_show_open_ad);
        assertFalse(list.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
        assertTrue(EUGeneralHelper.is_show_open_ad);

        configure("2");
        PanchangActivity panchang = PanchangTest.open(25);
        assertTrue(adLayout(panchang).getChildAt(0) instanceof AdManagerAdView);
        assertNotNull(field(panchang, "adManagerInterstitialAd"));
        panchang.onBackPressed();
        assertNull(field(panchang, "adManagerInterstitialAd"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(panchang.isFinishing());
    }

    @Test
    public void removedOfflineOrSideloadedHideAds() {
        // Before configure, the store-user flag is unset, so no ad shows.
        assertEquals(View.GONE, adLayout(reminders()).getVisibility());
        configure("1");
        fastSave.putBoolean("REMOVE_ADS", true).commit();
        assertEquals(View.GONE, adLayout(reminders()).getVisibility());

        fastSave.putBoolean("REMOVE_ADS", false).commit();
        // With no active network, isOnline is false and the ad layout stays hidden.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RemindersListActivity offline = reminders();
        assertEquals(View.GONE, adLayout(offline).getVisibility());
        // With no interstitial loaded, back finishes at once without idling.
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    /** A banner each resume replaces the last; the stored publisher ID is read under its key each time. */
    @Test
    public void resumeAgain() throws Exception {
        configure("1");
        fastSave.putString("pubid", "pub-1").commit();
        Feed.start();
        Constants.is_from_calendar = false;
        ActivityController<PanchangActivity> panchang = Robolectric.buildActivity(PanchangActivity.class).setup();
        Feed.await();
        // A pause and resume must leave exactly one banner, the new one.
        panchang.pause().resume();
        assertEquals(1, adLayout(panchang.get()).getChildCount());
        // The publisher ID is taken from the "pubid" key.
        assertEquals("pub-1", EUGeneralHelper.ad_mob_pub_id);
    }

    /** An interstitial that fails to show lets back close the screen all the same. */
    @Test
    public void failedInterstitialStillCloses() throws Exception {
        configure("1");
        for (Activity screen : new Activity[]{reminders(), PanchangTest.open(25)}) {
            // Both screens hold the interstitial under the same field name.
            java.lang.reflect.Field ad = screen.getClass().getDeclaredField("ad_mob_interstitial");
            ad.setAccessible(true);
            // A stub interstitial: only the callback setter and show are overridden.
            ad.set(screen, new InterstitialAd() {
                private FullScreenContentCallback callback;

                @Override
                public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                    this.callback = callback;
                }

                @Override
                public void show(Activity activity) {
                    // The failure is posted rather than called directly, so it arrives only when
                    // the test idles the looper.
                    new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError("not shown")));
                }
            });
            screen.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.isFinishing());
            assertNull(ad.get(screen));
            // A failed show still turns open ads back on.
            assertTrue(EUGeneralHelper.is_show_open_ad);
        }
    }

    /** Without an ad configuration (no ad type) back still closes Reminders at once. */
    @Test
    public void noAdTypeBackCloses() {
        // An empty type stands for having no ad configuration.
        configure("");
        RemindersListActivity list = reminders();
        assertEquals(0, adLayout(list).getChildCount());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    /** An EEA user without consent is asked first; the answer is stored and the ads then load. */
    @Test
    public void consentBeforeAds() {
        configure("1");
        fastSave.putBoolean("EEA_USER", true).commit();
        RemindersListActivity list = reminders();
        // No banner is built while the consent question is open.
        assertEquals(0, adLayout(list).getChildCount());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // No means non-personalised ads, so both flags are checked as true below.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences saved = app.getSharedPreferences("fast_save", Context.MODE_PRIVATE);
        assertTrue(saved.getBoolean("ADS_CONSENT_SET", false));
        assertTrue(saved.getBoolean("SHOW_NON_PERSONALIZE_ADS", false));
        // A fresh screen, built after consent was stored, now builds its banner.
        assertTrue(adLayout(reminders()).getChildAt(0) instanceof AdView);
    }

    /** The app-open ad shows when the app comes back to the foreground, unless ads are removed. */
    @Test
    public void appOpenAdOnReturn() throws Exception {
        configure("1");
        fastSave.putString("open", "open-unit").commit();
        reminders();
        // Reads the manager from a static field, where the app keeps it.
        DefaultLifecycleObserver manager = (DefaultLifecycleObserver) field(FireBaseInitializeApp.class, "appOpenManager");
        for (boolean removed : new boolean[]{false, true}) {
            fastSave.putBoolean("REMOVE_ADS", removed).commit();
            // Calls onStart directly instead of moving the process to the background and back.
            manager.onStart(ProcessLifecycleOwner.get());
            // isShowingAd is true right after onStart only when ads are not removed; once the
            // looper is idled it is false again in both cases.
            assertEquals(!removed, field(manager, "isShowingAd"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(false, field(manager, "isShowingAd"));
        }
    }
}
