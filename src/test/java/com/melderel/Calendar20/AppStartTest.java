/*
 * Checks under Robolectric that the Application is the object that
 * FireBaseInitializeApp.getInstance() returns, that ad_api starts empty, and that a stored boolean
 * under GOOGLE_PLAY_STORE_USER_KEY is false at first. It then checks that this boolean becomes
 * true or stays false after a fresh onCreate, depending on which install source the package
 * manager reports.
 */
package com.melderel.Calendar20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.appizona.yehiahd.fastsave.FastSave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** The Application records whether a store installed the app. */
    @Test
    public void startRecordsStoreInstall() {
        FireBaseInitializeApp app = (FireBaseInitializeApp) RuntimeEnvironment.getApplication();
        assertEquals(app, FireBaseInitializeApp.getInstance());
        assertEquals("", EUGeneralHelper.ad_api);
        // Reading with default true means this passes only when a false value is actually stored,
        // because a missing key would give true.
        assertFalse(FastSave.getInstance().getBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, true));

        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, "com.sec.android.app.samsungapps");
        // Robolectric already ran onCreate when it built the Application, so it is called again
        // here to read the install source set just above.
        app.onCreate();
        assertTrue(FastSave.getInstance().getBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, false));
    }

    @Test
    public void otherInstallerIsNoStore() {
        FireBaseInitializeApp app = (FireBaseInitializeApp) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, "com.example.files");
        app.onCreate();
        assertFalse(FastSave.getInstance().getBoolean(EUGeneralHelper.GOOGLE_PLAY_STORE_USER_KEY, true));
    }
}
