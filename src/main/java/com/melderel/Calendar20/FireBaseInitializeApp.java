/*
 * Prepares app-wide services when the process starts. It loads a native library and starts the
 * Mobile Ads SDK. It initializes FastSave storage and copies a string from native code into
 * EUGeneralHelper.ad_api. It records whether the app's installer is one of six store packages,
 * going through isInstalledViaGooglePlay, isInstalledVia and getInstallerPackageName, and saves
 * the answer under the FastSave key GOOGLE_PLAY_STORE_USER_ONLY. The instance is kept in a static
 * field for getInstance.
 */
package com.melderel.Calendar20;

import android.app.Application;
import android.content.Context;
import android.content.pm.InstallSourceInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.appizona.yehiahd.fastsave.FastSave;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class FireBaseInitializeApp extends Application {

    private static FireBaseInitializeApp fire_base_app;
    private static AppOpenManager appOpenManager;

    static
    {
        // The library must be loaded before StringAPI is called; if it cannot be found, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
        google_play_store_package="com.android.vending";
        samsung_store_package="com.sec.android.app.samsungapps";
        amazon_store_package="com.amazon.venezia";
        xiomi_store_package="com.xiaomi.market";
        oppo_store_package="com.oppo.market";
        vivo_store_package="com.vivo.appstore";
    }

    public  native String StringAPI();

    /**
     * These fields have no initializers, so the values set by the static block above stay; an
     * initializer added here would run after the block and overwrite them.
     */
    private static String google_play_store_package,samsung_store_package,amazon_store_package,xiomi_store_package,oppo_store_package,vivo_store_package;


    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this instance from here on; before onCreate runs it
        // returns null.
        fire_base_app=this;
        initializeMobileAds();

        // FastSave must be initialized before any FastSave.getInstance call below.
        FastSave.init(getApplicationContext());
        EUGeneralHelper.ad_api=StringAPI();

        try
        {
            boolean GOOGLE_PLAY_STORE_USER_ONLY=isInstalledViaGooglePlay(getApplicationContext());

            FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY",GOOGLE_PLAY_STORE_USER_ONLY);

        }
        catch(Exception ex)
        {
            ex.printStackTrace();
            // If the check throws, the user is treated as a store install.
            FastSave.getInstance().saveBoolean("GOOGLE_PLAY_STORE_USER_ONLY",true);
        }

        appOpenManager = new AppOpenManager(this);

    }



    private void initializeMobileAds() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(FireBaseInitializeApp.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.e("Mobile Ads :", "Mobile Ads initialize complete!");
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public static synchronized  FireBaseInitializeApp getInstance() {
        return fire_base_app;
    }

    public static boolean isInstalledViaGooglePlay(Context applicationContext) {
        return isInstalledVia(applicationContext);
    }

    public static boolean isInstalledVia(Context ctx) {


        String installer = getInstallerPackageName(ctx);
        if (installer == null) {
            return false;
        }
        // Any of the six store packages counts, compared case-insensitively; for example
        // "com.amazon.venezia" gives true, while the empty string returned on
        // NameNotFoundException matches none and gives false.
        return ( installer.equalsIgnoreCase(google_play_store_package) ||
                installer.equalsIgnoreCase(samsung_store_package) ||
                installer.equalsIgnoreCase(amazon_store_package) ||
                installer.equalsIgnoreCase(xiomi_store_package)||
                installer.equalsIgnoreCase(oppo_store_package) ||
                installer.equalsIgnoreCase(vivo_store_package));

    }

    private static String getInstallerPackageName(Context ctx) {
        try {
            String packageName = ctx.getPackageName();
            PackageManager pm = ctx.getPackageManager();
            // On API 30 and later InstallSourceInfo is used; if it comes back null, the older
            // getInstallerPackageName call below is the fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {  // 30+
                final InstallSourceInfo installSourceInfo = pm.getInstallSourceInfo(packageName);
                if (installSourceInfo != null) {
                    return installSourceInfo.getInstallingPackageName();
                }
            }
            return pm.getInstallerPackageName(packageName);

        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

}
