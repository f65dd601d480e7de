/*
 * Shows every stored reminder as a list sorted by date and time, lets the user open one for
 * editing or delete it after confirmation, and manages banner and interstitial ads around the
 * screen. onResume rebuilds the RemindersAdapter. Its generateData reads all reminders from
 * ReminderDatabase, sorts them and fills IDmap so each row position resolves to a reminder ID for
 * the click handlers. onResume also copies ad unit IDs and the ad type from FastSave into static
 * EUGeneralHelper fields, then AdMobConsent decides whether ads load. Back navigation goes through
 * onBackPressed, which shows a loaded interstitial first when allowed and otherwise finishes
 * through BackScreen; the ad type string "1" selects the AdMob classes and "2" the Ad Manager
 * classes throughout.
 */
package com.melderel.Calendar20.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.appizona.yehiahd.fastsave.FastSave;
import com.bignerdranch.android.multiselector.ModalMultiSelectorCallback;
import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.melderel.Calendar20.AppConstants;
import com.melderel.Calendar20.EUGeneralClass;
import com.melderel.Calendar20.EUGeneralHelper;
import com.melderel.Calendar20.R;
import com.melderel.Calendar20.reminder.AlarmReceiver;
import com.melderel.Calendar20.reminder.DateTimeSorter;
import com.melderel.Calendar20.reminder.Reminder;
import com.melderel.Calendar20.reminder.ReminderDatabase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class RemindersListActivity extends AppCompatActivity {

    private RecyclerView rv_reminders;
    /**
     * Used only to cancel the alarm of a reminder deleted through ConfirmDeleteDialog.
     */
    private AlarmReceiver mAlarmReceiver;
    private TextView lbl_no_reminder;


    private RemindersAdapter adapter_reminders;
    /**
     * Passed to every VerticalItemHolder through the SwappingHolder constructor.
     */
    private MultiSelector mMultiSelector;

    ActionMode mActionMode;
    ModalMultiSelectorCallback mActionModeCallBack;

    private int mTempPost;
    /**
     * Maps a row position (0-based, in sorted order) to the database ID of the reminder shown
     * there. generateData writes positions 0 to n-1 on each rebuild, and both row click handlers
     * read it, so it must be filled before any row can be tapped.
     */
    private LinkedHashMap<Integer, Integer> IDmap = new LinkedHashMap<>();
    /**
     * Static handle set to the current instance in SetView, so code outside this class can reach
     * the activity.
     */
    public static Activity reminder_list_activity;

    RelativeLayout rel_create_reminder;

    private ReminderDatabase reminder_db;

    AdManagerAdView adManagerAdView;
    AdView adView;
    RelativeLayout rel_ad_layout;
    /**
     * Set by the load callback when an interstitial arrives and cleared on load failure, on show
     * failure and once shown; onBackPressed treats non-null as ready to show.
     */
    InterstitialAd ad_mob_interstitial;
    /**
     * Ad Manager counterpart of ad_mob_interstitial, set and cleared by the same rules.
     */
    AdManagerInterstitialAd adManagerInterstitialAd;
    /**
     * Hold the requests last built by the banner and interstitial loaders; each loader builds a
     * new one before calling load.
     */
    AdRequest banner_adRequest, interstitial_adRequest;
    AdManagerAdRequest banner_manager_request, interstitial_manager_request;

    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.overridePendingTransitionEnter(RemindersListActivity.this);
        SetView();
    }

    /**
     * Binds the layout and click handlers and creates the database handle; the list itself is
     * filled later in onResume, which always follows onCreate.
     */
    private void SetView() {
        setContentView(R.layout.activity_reminders_list);

        // Shared static flag: set true here and in BackScreen, and set false once an interstitial
        // is displayed.
        EUGeneralHelper.is_show_open_ad = true;

        reminder_list_activity = RemindersListActivity.this;

        mMultiSelector = new MultiSelector();
        reminder_db = new ReminderDatabase(getApplicationContext());

        rel_create_reminder = findViewById(R.id.reminder_list_rel_create);
        rv_reminders = findViewById(R.id.reminder_list);
        lbl_no_reminder = findViewById(R.id.no_reminder_text);

        // The empty-state label starts hidden and is shown only when the database returns no
        // reminders; onResume repeats this check each time the screen returns.
        lbl_no_reminder.setVisibility(View.GONE);
        if (reminder_db.getAllReminders().isEmpty()) {
            lbl_no_reminder.setVisibility(View.VISIBLE);
        }

        rel_create_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddReminderScreen();
            }
        });

        mAlarmReceiver = new AlarmReceiver();

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void AddReminderScreen() {
        Intent intent = new Intent(this, ReminderAddActivity.class);
        startActivity(intent);
    }


    /**
     * Opens the edit screen for a reminder ID, passed as a string extra under Reminder_ID, with
     * request code 1 so onActivityResult runs on return; the row click handler below starts the
     * same screen without a result.
     */
    private void selectReminder(int mClickID) {
        String passed_ID = Integer.toString(mClickID);
        Intent edit_reminder = new Intent(this, ReminderEditActivity.class);
        edit_reminder.putExtra("Reminder_ID", passed_ID);
        startActivityForResult(edit_reminder, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the rows after the edit screen returns; adapter_reminders is non-null here
        // because onResume builds it before the user can open another screen.
        super.onActivityResult(requestCode, resultCode, data);
        // Refresh your stuff here
        adapter_reminders.setItemCount(getDefaultItemCount());

    }

    /**
     * Passed to setItemCount at every refresh; the number of rows shown comes from the database
     * through generateData, not from this value.
     */
    protected int getDefaultItemCount() {
        return 100;
    }

    /**
     * Returns a new vertical, top-to-bottom LinearLayoutManager on each call; onResume and the
     * delete handler install one before setting each new adapter.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    }


    /**
     * Inflates main_menu; returning true lets the menu be displayed.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);

        return true;
    }

    /**
     * Leaves all item handling to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }


    //   single delete
    private void ConfirmDeleteDialog(Reminder reminder, int alarmID) {

        // Reuses the dialog_rate layout with its texts replaced to ask for confirmation. On Delete
        // it removes the reminder from the database, cancels its alarm, then rebuilds the layout
        // manager and adapter so the rows and IDmap reflect the shorter list; the dialog is
        // dismissed by either button. alarmID is the reminder's database ID, as the delete click
        // handler passes it.
        Dialog confirm_dialog = new Dialog(this, R.style.TransparentBackground);
        confirm_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm_dialog.setContentView(R.layout.dialog_rate);

        Button btn_yes, btn_no;
        TextView txt_header, txt_message;

        btn_yes = confirm_dialog.findViewById(R.id.dialog_conform_btn_yes);
        btn_no = confirm_dialog.findViewById(R.id.dialog_conform_btn_no);

        txt_header = confirm_dialog.findViewById(R.id.dialog_conform_txt_header);
        txt_message = confirm_dialog.findViewById(R.id.dialog_conform_txt_message);

        txt_header.setText("Delete");
        txt_message.setText("Do you want to delete this Reminder?");

        btn_yes.setText("Delete");
        btn_no.setText("Cancel");

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The database removal comes before the rebuild because generateData reads the
                // database again to lay out the remaining rows.
                try {

                    reminder_db.deleteReminder(reminder);
                    // Passes the same integer ID the database uses as the alarm ID to cancel.
                    mAlarmReceiver.cancelAlarm(getApplicationContext(), alarmID);

                    rv_reminders.setLayoutManager(getLayoutManager());
                    registerForContextMenu(rv_reminders);

                    adapter_reminders = new RemindersAdapter();
                    adapter_reminders.setItemCount(getDefaultItemCount());
                    rv_reminders.setAdapter(adapter_reminders);

                    EUGeneralClass.ShowSuccessToast(RemindersListActivity.this, "Reminder deleted successfully!");

                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so the dialog closes whether or not the listed
                // exception was caught.
                confirm_dialog.dismiss();

            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm_dialog.dismiss();
            }
        });

        confirm_dialog.show();


    }


    /**
     * Runs after onCreate and whenever the user returns from the add or edit screens, so the empty
     * label, the layout manager and a new adapter are rebuilt from the database each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (reminder_db.getAllReminders().isEmpty()) {
            lbl_no_reminder.setVisibility(View.VISIBLE);
        } else {
            lbl_no_reminder.setVisibility(View.GONE);
        }

        rv_reminders.setLayoutManager(getLayoutManager());
        registerForContextMenu(rv_reminders);

        adapter_reminders = new RemindersAdapter();
        adapter_reminders.setItemCount(getDefaultItemCount());
        rv_reminders.setAdapter(adapter_reminders);
        adapter_reminders.setItemCount(getDefaultItemCount());

        // Ad unit IDs, the publisher ID and the ad type are read from FastSave into static
        // EUGeneralHelper fields. A missing key becomes an empty string, and an empty ad_type
        // matches neither "1" nor "2", so no banner view or interstitial is created.
        EUGeneralHelper.ad_mob_banner_ad_id = FastSave.getInstance().getString(EUGeneralHelper.banner_code, "");
        EUGeneralHelper.ad_mob_interstitial_ad_id = FastSave.getInstance().getString(EUGeneralHelper.interstitial_code, "");
        EUGeneralHelper.ad_mob_native_ad_id = FastSave.getInstance().getString(EUGeneralHelper.native_code, "");
        EUGeneralHelper.ad_mob_reward_ad_id = FastSave.getInstance().getString(EUGeneralHelper.reward_code, "");
        EUGeneralHelper.ad_mob_open_ads_ad_id = FastSave.getInstance().getString(EUGeneralHelper.open_code, "");

        EUGeneralHelper.ad_type = FastSave.getInstance().getString(EUGeneralHelper.adtype, "");
        EUGeneralHelper.ad_mob_pub_id = FastSave.getInstance().getString(EUGeneralHelper.pub_id_code, "");

        // Must come after the reads above, since every ad loader uses these fields.
        AdMobConsent();
    }

    /**
     * Decides whether ads load: REMOVE_ADS set or no network hides the ad area. A user flagged
     * EEA_USER without ADS_CONSENT_SET is sent to EUGeneralClass.DoConsentProcess instead of
     * loading, and every other case runs AdsProcess.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(RemindersListActivity.this)) {
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(RemindersListActivity.this, RemindersListActivity.this);
                    }
                } else {
                    AdsProcess();
                }
            } else {
                HideViews();
            }
        } else {
            HideViews();
        }
    }

    /**
     * Loads ads only when GOOGLE_PLAY_STORE_USER_ONLY is true, otherwise hides the ad area. The
     * banner loader is called first, then the interstitial loader matching ad_type; for an ad_type
     * other than "1" or "2" no interstitial is requested.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {
            LoadAdMobBannerAd();
            if (EUGeneralHelper.ad_type.equals("1")) {
                LoadAdMobInterstitialAd();
            } else if (EUGeneralHelper.ad_type.equals("2")) {
                LoadAdManagerInterstitialAd();
            }
        } else {
            HideViews();
        }
    }

    /**
     * Collapses the ad container with GONE so it takes no space in the layout.
     */
    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    /**
     * Builds the banner request, adding the npa extras bundle when SHOW_NON_PERSONALIZE_ADS is
     * set, which the Google Mobile Ads SDK reads as a request for non-personalized ads. It then
     * replaces any existing banner view: the old view is destroyed, and a new one is sized by
     * getAdSize, loaded, and placed as the only child of the ad container at full width.
     */
    private void LoadAdMobBannerAd() {
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
            if (EUGeneralHelper.ad_type.equals("1")) {
                banner_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else if (EUGeneralHelper.ad_type.equals("2")) {
                banner_manager_request = new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }

        } else {
            if (EUGeneralHelper.ad_type.equals("1")) {
                banner_adRequest = new AdRequest.Builder()
                        .build();
            } else if (EUGeneralHelper.ad_type.equals("2")) {
                banner_manager_request = new AdManagerAdRequest.Builder()
                        .build();
            }
        }
        if (EUGeneralHelper.ad_type.equals("1")) {
            // Each resume reaches this method, so the previous banner view is destroyed before a
            // new one replaces it.
            if (adView != null) adView.destroy();
            adView = new AdView(RemindersListActivity.this);
            AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.
            adView.setAdSize(adSize);
            adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);

            adView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            // removeAllViews keeps exactly one banner in the container across repeated resumes.
            rel_ad_layout.removeAllViews();
            rel_ad_layout.addView(adView, adParams);
        } else if (EUGeneralHelper.ad_type.equals("2")) {
            if (adManagerAdView != null) adManagerAdView.destroy();
            adManagerAdView = new AdManagerAdView(RemindersListActivity.this);
            AdSize adSize = getAdSize();
            // Set the adaptive ad size to the ad view.
            adManagerAdView.setAdSize(adSize);
            adManagerAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);

            adManagerAdView.loadAd(banner_manager_request);
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.removeAllViews();
            rel_ad_layout.addView(adManagerAdView, adParams);
        }

    }

    /**
     * Computes an anchored adaptive banner size for the current orientation from the screen width
     * in dp. From API 30 (R) it uses the configuration's screenWidthDp. Earlier versions divide
     * the default display's pixel width by its density: 1080 px at density 2.625 gives 411.43,
     * truncated to 411 dp.
     */
    private AdSize getAdSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Configuration configuration = getResources().getConfiguration();
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(RemindersListActivity.this, configuration.screenWidthDp);
        } else {
            // Determine the screen width (less decorations) to use for the ad width.
            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();

            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            int adWidth = (int) (widthPixels / density);

            // Return the adaptive ad size.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(RemindersListActivity.this, adWidth);
        }


    }

    /**
     * Requests an AdMob interstitial for the stored unit ID, with the same npa extras rule as the
     * banner. Loading is asynchronous: ad_mob_interstitial stays null until onAdLoaded runs, so a
     * back press before then finishes without an ad. Exceptions thrown while building or starting
     * the request are printed and not rethrown.
     */
    private void LoadAdMobInterstitialAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {

                interstitial_adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                interstitial_adRequest = new AdRequest.Builder()
                        .build();
            }
            InterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_adRequest, new
                    InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {

                            ad_mob_interstitial = interstitialAd;

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            ad_mob_interstitial = null;

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ad Manager counterpart of LoadAdMobInterstitialAd; the result lands in
     * adManagerInterstitialAd and is cleared to null on load failure.
     */
    private void LoadAdManagerInterstitialAd() {
        try {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (FastSave.getInstance().getBoolean("SHOW_NON_PERSONALIZE_ADS", false)) {
                interstitial_manager_request = new AdManagerAdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            } else {
                interstitial_manager_request = new AdManagerAdRequest.Builder()
                        .build();
            }
            AdManagerInterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_manager_request, new
                    AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                            adManagerInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {

                            adManagerInterstitialAd = null;

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an interstitial before leaving only when REMOVE_ADS is not set, the device is online
     * and the interstitial for the current ad_type has finished loading; every other case finishes
     * at once through BackScreen.
     */
    @Override
    public void onBackPressed() {

        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(RemindersListActivity.this)) {
                if (EUGeneralHelper.ad_type.equals("1")) {
                    if (ad_mob_interstitial != null) {
                        ShowAdMobInterstitialAd();
                    } else {
                        BackScreen();
                    }
                } else if (EUGeneralHelper.ad_type.equals("2")) {
                    if (adManagerInterstitialAd != null) {
                        ShowAdMobInterstitialAd();
                    } else {
                        BackScreen();
                    }
                } else {
                    BackScreen();
                }
            } else {
                BackScreen();
            }
        } else {
            BackScreen();
        }

    }

    /**
     * Also requires the process to be at least STARTED according to ProcessLifecycleOwner, meaning
     * in the foreground, before showing. Otherwise, or if the ad was cleared in the meantime, the
     * screen closes without it.
     */
    private void ShowAdMobInterstitialAd() {

        if (EUGeneralHelper.ad_type.equals("1")) {
            if (ad_mob_interstitial != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd();
                } else {
                    BackScreen();
                }

            } else {
                BackScreen();
            }
        } else if (EUGeneralHelper.ad_type.equals("2")) {
            if (adManagerInterstitialAd != null) {
                if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    DisplayInterstitialAd();
                } else {
                    BackScreen();
                }

            } else {
                BackScreen();
            }
        }
    }

    /**
     * Registers callbacks before show so that leaving the screen waits for the ad: dismissal or a
     * show failure calls BackScreen. is_show_open_ad is set false after show is requested and set
     * back to true by BackScreen.
     */
    private void DisplayInterstitialAd() {

        if (EUGeneralHelper.ad_type.equals("1")) {
            if (ad_mob_interstitial != null) {
                ad_mob_interstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                        BackScreen();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                        ad_mob_interstitial = null;
                        BackScreen();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        ad_mob_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
            ad_mob_interstitial.show(RemindersListActivity.this);
        } else if (EUGeneralHelper.ad_type.equals("2")) {
            if (adManagerInterstitialAd != null) {
                adManagerInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("TAG", "The ad was dismissed.");
                        BackScreen();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        Log.e("TAG", "The ad failed to show.");
                        adManagerInterstitialAd = null;
                        BackScreen();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        adManagerInterstitialAd = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }
            adManagerInterstitialAd.show(RemindersListActivity.this);
        }

        EUGeneralHelper.is_show_open_ad = false;
    }

    /**
     * Single exit path: restores is_show_open_ad, finishes the activity and plays the exit
     * transition. It is called directly or from the interstitial callbacks after the ad closes.
     */
    private void BackScreen() {

        EUGeneralHelper.is_show_open_ad = true;

        finish();
        AppConstants.overridePendingTransitionExit(RemindersListActivity.this);
    }

    /**
     * Holds one ReminderItem per stored reminder in date-time order. Each setItemCount call
     * rebuilds mItems and IDmap from the database and redraws all rows, so positions in both match
     * after a refresh.
     */
    public class RemindersAdapter extends RecyclerView.Adapter<RemindersAdapter.VerticalItemHolder> {

        private ArrayList<ReminderItem> mItems;
        Reminder reminderData;
        /**
         * A colour is drawn at random from this palette on every bind, so a row's circle colour
         * can change when the row is bound again.
         */
        private ColorGenerator mColorGenerator = ColorGenerator.DEFAULT;
        private TextDrawable mDrawableBuilder;
        Animation push_animation;

        public RemindersAdapter() {
            mItems = new ArrayList<>();
            // Loaded once per adapter and played on the delete icon when it is tapped.
            push_animation = AnimationUtils.loadAnimation(RemindersListActivity.this, R.anim.view_push);
        }

        /**
         * Replaces the whole list instead of adjusting it, so notifyDataSetChanged is used rather
         * than item-level notifications.
         */
        public void setItemCount(int count) {
            mItems.clear();
            mItems.addAll(generateData(count));
            notifyDataSetChanged();
        }


        @Override
        public VerticalItemHolder onCreateViewHolder(ViewGroup container, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());

            View root = inflater.inflate(R.layout.row_reminders, container, false);

            return new VerticalItemHolder(root, this);
        }

        /**
         * Fills a row from its ReminderItem and tags the row and delete icon with the position,
         * which the click handlers turn into a reminder ID through IDmap. Flag strings are
         * compared case-insensitively; a value other than true or false leaves the icon or repeat
         * text set by the row's previous binding.
         */
        @Override
        public void onBindViewHolder(VerticalItemHolder itemHolder, final int position) {
            ReminderItem item = mItems.get(position);
            reminderData = new Reminder();
            String _title = item.mTitle;
            String _datetime = item.mDateTime;
            String _repeat = item.mRepeat;
            String _repeat_no = item.mRepeatNo;
            String _repeat_type = item.mRepeatType;
            String mActive = item.mActive;
            Log.e("Select Active :", String.valueOf(item.mActive));
            itemHolder.txt_title.setText(_title);
            // The round thumbnail shows the first character of the title, so "Meeting" gives "M";
            // a null or empty title falls back to "A".
            String letter = "A";
            if (_title != null && !_title.isEmpty()) {
                letter = _title.substring(0, 1);
            }
            int color = mColorGenerator.getRandomColor();
            mDrawableBuilder = TextDrawable.builder().buildRound(letter, color);
            itemHolder.img_thumb.setImageDrawable(mDrawableBuilder);

            itemHolder.txt_date_time.setText(_datetime);

            if (mActive.equalsIgnoreCase("true")) {
                itemHolder.img_active_thumb.setImageResource(R.drawable.ic_list_reminder_on);
            } else if (mActive.equalsIgnoreCase("false")) {
                itemHolder.img_active_thumb.setImageResource(R.drawable.ic_list_reminder_off);
            }

            // A repeating reminder with repeat number "2" and type "Day" reads "Every 2 Day(s)".
            if (_repeat.equalsIgnoreCase("true")) {
                itemHolder.txt_repeat_info.setText("Every " + _repeat_no + " " + _repeat_type + "(s)");
            } else if (_repeat.equalsIgnoreCase("false")) {
                itemHolder.txt_repeat_info.setText("Repeat Off");
            }


            // The tag stores the position at bind time; it stays in step with IDmap because every
            // data change rebinds all rows through notifyDataSetChanged.
            itemHolder.rel_row_main.setTag(position);
            itemHolder.img_delete.setTag(position);

            itemHolder.rel_row_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position from the tag goes through IDmap to get the reminder's database
                    // ID, which the edit screen receives as a string extra. The screen is started
                    // without a result, so onActivityResult does not run; the list refreshes
                    // through onResume instead.
                    int mClickID = (int) v.getTag();

                    int mSelectID = IDmap.get(mClickID);

                    String passed_ID = Integer.toString(mSelectID);
                    Log.e("Select Reminder :", String.valueOf(mSelectID));
                    Intent intent = new Intent(RemindersListActivity.this, ReminderEditActivity.class);
                    intent.putExtra("Reminder_ID", passed_ID);
                    startActivity(intent);
                }
            });

            itemHolder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reminder is looked up again by ID so the dialog deletes the current
                    // database record; nothing is removed until the user confirms.
                    v.startAnimation(push_animation);
                    int delete_position = (int) v.getTag();
                    int _id = IDmap.get(delete_position);
                    reminderData = reminder_db.getReminder(_id);

                    ConfirmDeleteDialog(reminderData, _id);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        /**
         * Returns a fixed placeholder item whose six fields are the strings "1" to "6".
         */
        public ReminderItem generateDummyData() {
            return new ReminderItem("1", "2", "3", "4", "5", "6");
        }

        /**
         * Builds the row list from every stored reminder; the count argument does not limit it.
         * Reminder fields are copied into parallel lists indexed by the reminder's place in the
         * database result, with date and time joined to match the comparator's pattern. Sorting
         * DateTimeSorter entries then gives the row order, and IDmap records which ID sits at each
         * row.
         */
        public List<ReminderItem> generateData(int count) {
            ArrayList<ReminderItem> items = new ArrayList<>();

            //get titles from reminder database
            List<Reminder> reminders = reminder_db.getAllReminders();
            List<String> titles = new ArrayList<>();
            List<String> repeatList = new ArrayList<>();
            List<String> repeatNoList = new ArrayList<>();
            List<String> repeatTypeList = new ArrayList<>();
            List<String> activeList = new ArrayList<>();
            List<String> date_time = new ArrayList<>();
            List<Integer> id = new ArrayList<>();
            List<DateTimeSorter> _date_time_list = new ArrayList<>();

            for (Reminder rm : reminders) {
                titles.add(rm.getTitle());
                // Joined with one space so the string has the dd/MM/yyyy HH:mm form the comparator
                // parses.
                date_time.add(rm.getDate() + " " + rm.getTime());
                repeatList.add(rm.getRepeat());
                repeatNoList.add(rm.getRepeatNo());
                repeatTypeList.add(rm.getRepeatType());
                activeList.add(rm.getActive());
                id.add(rm.getID());
            }
            // Sort datetime by ascending order
            for (int i = 0; i < titles.size(); i++) {
                // DateTimeSorter carries the index into the parallel lists, so after sorting each
                // row still reads its title, repeat, active flag and ID from the same position.
                _date_time_list.add(new DateTimeSorter(i, date_time.get(i)));
            }
            // Chronological sort. If any stored date or time does not parse, the comparator throws
            // IllegalArgumentException, which propagates out of generateData and setItemCount.
            Collections.sort(_date_time_list, new DateTimeComparator());

            // final item list, with row position mapped to reminder ID
            int _count_id = 0;
            // Worked case: reminders at indices 0, 1 and 2 whose times sort as 2, 0, 1 become rows
            // 0, 1 and 2 reading fields from indices 2, 0 and 1, with IDmap 0→id[2], 1→id[0],
            // 2→id[1].
            for (DateTimeSorter _d_t : _date_time_list) {
                int _index = _d_t.getIndex();
                ReminderItem item = new ReminderItem(titles.get(_index), date_time.get(_index),
                        repeatList.get(_index), repeatNoList.get(_index), repeatTypeList.get(_index), activeList.get(_index));
                items.add(item);
                // Positions 0 to n-1 are overwritten on each rebuild, so a row's ID lookup follows
                // the current sorted order.
                IDmap.put(_count_id, id.get(_index));
                _count_id++;
            }


            return items;
        }

        /**
         * Caches the row's views, looked up once at creation, and registers with the activity's
         * shared MultiSelector through SwappingHolder.
         */
        public class VerticalItemHolder extends SwappingHolder {
            RelativeLayout rel_row_main;
            ImageView img_thumb, img_active_thumb, img_delete;
            TextView txt_title, txt_date_time, txt_repeat_info;
            private RemindersAdapter mAdapter;

            public VerticalItemHolder(View itemView, RemindersAdapter adapter) {
                super(itemView, mMultiSelector);

                mAdapter = adapter;

                rel_row_main = itemView.findViewById(R.id.reminder_row_rel_main);
                img_thumb = itemView.findViewById(R.id.reminder_row_img_thumb);
                txt_title = itemView.findViewById(R.id.reminder_row_txt_title);
                txt_date_time = itemView.findViewById(R.id.reminder_row_txt_date_time);
                txt_repeat_info = itemView.findViewById(R.id.reminder_row_txt_repeat_info);
                img_active_thumb = itemView.findViewById(R.id.reminder_row_img_active);
                img_delete = itemView.findViewById(R.id.reminder_row_img_delete);

            }

            public void setReminderDateTime(String datetime) {
                txt_date_time.setText(datetime);
            }

            /**
             * Same text rules as onBindViewHolder, but the comparison here is case-sensitive, so
             * only lowercase true and false change the text.
             */
            public void setReminderRepeatInfo(String repeats, String repeatNo, String repeatType) {
                if (repeats.equals("true")) {
                    txt_repeat_info.setText("Every " + repeatNo + " " + repeatType + "(s)");
                } else if (repeats.equals("false")) {
                    txt_repeat_info.setText("Repeat Off");
                }
            }

        }

        /**
         * Holds the display strings for one row, all copied from a Reminder in generateData.
         */
        public class ReminderItem {
            public String mTitle;
            public String mDateTime;
            public String mRepeat;
            public String mRepeatNo;
            public String mRepeatType;
            public String mActive;

            public ReminderItem(String Title, String DateTime, String Repeat,
                                String RepeatNo, String RepeatType, String Active) {
                mTitle = Title;
                mDateTime = DateTime;
                mRepeat = Repeat;
                mRepeatNo = RepeatNo;
                mRepeatType = RepeatType;
                mActive = Active;

            }
        }

        /**
         * Orders DateTimeSorter entries by parsing their strings with dd/MM/yyyy HH:mm and
         * comparing the resulting Dates, so the order is chronological rather than textual.
         * generateData creates a new comparator, and so a new format instance, for each sort.
         */
        public class DateTimeComparator implements Comparator<DateTimeSorter> {
            DateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");

            @Override
            public int compare(DateTimeSorter a, DateTimeSorter b) {
                String o1 = a.getDateTime();
                String o2 = b.getDateTime();
                try {
                    return f.parse(o1).compareTo(f.parse(o2));
                } catch (ParseException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }

    }
}
