/*
 * Shows the panchang for one date and location. A background task fetches a feed for the date held
 * in panchang_data and parses it into parallel key/value arrays. A main-thread Handler then copies
 * those values into the screen's text views, joining consecutive rows that share a key. The day
 * and night choghadiya lists are computed locally through ChoghadiyaUtil and rebound on each date
 * change, independent of the feed. On resume, stored flags decide whether ads load, and back
 * navigation may show a loaded interstitial before finishing.
 */
package com.melderel.Calendar20.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appizona.yehiahd.fastsave.FastSave;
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
import com.melderel.Calendar20.AppGetData;
import com.melderel.Calendar20.EUGeneralClass;
import com.melderel.Calendar20.EUGeneralHelper;
import com.melderel.Calendar20.R;
import com.melderel.Calendar20.Rss.Constants;
import com.melderel.Calendar20.Rss.DPServer;
import com.melderel.Calendar20.Rss.DataHandler;
import com.melderel.Calendar20.Rss.PanchangData;
import com.melderel.Calendar20.Rss.UserPreferences;
import com.melderel.Calendar20.StoredPreferencesValue;
import com.melderel.Calendar20.adapter.PanchangDayChoghadiyaAdapter;
import com.melderel.Calendar20.adapter.PanchangNightChoghadiyaAdapter;
import com.melderel.Calendar20.classes.ChoghadiyaUtil;
import com.melderel.Calendar20.classes.InfoHolder;
import com.melderel.Calendar20.classes.OnlineChoghadiya;
import com.melderel.Calendar20.classes.Util;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * The panchang state lives in panchang_data. init, the arrows and the date picker set or replace
 * it, the background feed task writes its pairs, and the main thread reads them after the task
 * ends.
 */
public class PanchangActivity extends AppCompatActivity {

    /**
     * Static handle to the latest instance, assigned in SetView; it keeps that activity reachable
     * from other classes until another instance overwrites it.
     */
    public static Activity panchang_activity;
    ImageView img_back, btn_previous, btn_next;
    /**
     * Section titles; SetLabels fills most of them from string resources, while the sunrise,
     * sunset, moonrise, shaka and ayana titles get their text from feed keys in
     * DisplayPanchangData.
     */
    TextView lbl_sunrise, lbl_sunset, lbl_moonrise, lbl_shaka,
            lbl_ayana, lbl_tithi, lbl_nakshtra, lbl_yoga, lbl_karan, lbl_anaddai_yog,
            lbl_tamil_yog, lbl_ashubh_kaal, lbl_rahu, lbl_yamgand, lbl_kulik, lbl_dumuhrat, lbl_vyarjam,
            lbl_subh_kaal, lbl_abhijit_muhurat, lbl_amrit_kaal, lbl_surya_rashi, lbl_chandra_rashi,
            lbl_ritu, lbl_vaidik_ritu, lbl_day_choghadiya, lbl_night_choghadiya;
    TextView txt_date, txt_sunrise, txt_sunset, txt_ayana, txt_moonrise, txt_shaka, txt_tithi,
            txt_nakshtra, txt_yoga, txt_karan, txt_anaddai_yog, txt_tamil_yog,
            txt_rahu, txt_yamgand, txt_kulik, txt_dumuhrat, txt_vyarjam,
            txt_abhijit_muhurat, txt_amrit, txt_surya_rashi,
            txt_chandra_rashi, txt_ritu, txt_vedic_ritu;
    RelativeLayout rel_date_day;
    LinearLayout lin_basic_layout;
    /**
     * Each list gets a new layout manager and adapter on every GetChoghadiyaInfo call.
     */
    RecyclerView rv_day_choghadiya, rv_night_choghadiya;
    PanchangDayChoghadiyaAdapter day_choghadiya_adapter;
    PanchangNightChoghadiyaAdapter night_choghadiya_adapter;
    /**
     * Choghadiya rows for day and night, rebuilt from the search date by GetChoghadiyaInfo and
     * handed to the two adapters.
     */
    OnlineChoghadiya[] day_today_choghadiya, night_today_choghadiya;
    ScrollView main_scroll_view;

    UserPreferences mUserPreferences;   //User data shared preferences
    /**
     * Holds the search date, location key and the parsed key/value pairs; written on the worker
     * thread by GetPanchangDataUsingFeed and read on the main thread once the Handler receives
     * message 0.
     */
    PanchangData panchang_data;
    /**
     * currentCalendar is the search date as read back from panchang_data; tempCalendar is the day
     * before it, which is what the choghadiya lists are built from.
     */
    Calendar currentCalendar, tempCalendar;

    /**
     * Push animation played on the back button and the two arrows when tapped.
     */
    Animation push_animation;
    /**
     * Only the values "english_lang" and "hindi_lang" (compared ignoring case) change labels or
     * select the key/value language; any other value leaves both untouched.
     */
    String language_type = "";
    /**
     * Per-row copies of the current feed key and value in both languages; DisplayPanchangData
     * overwrites all four on every row before choosing one pair.
     */
    String hindiKey, hindiValue, englishKey, englishValue;
    Typeface hindi_type_face;
    Typeface english_type_face;

    /**
     * Non-cancelable loading dialog built in init, shown by FetchFeedTask before each fetch and
     * closed only through DismissProgressBar.
     */
    Dialog progress_dialog;

    private static final int DATE_DIALOG_ID = 0;
    private static final int LOCATION_DIALOG_ID = 1;

    //Banner Ad
    AdRequest banner_adRequest;
    /**
     * Only one banner kind is used per ad_type: adView for "1", adManagerAdView for "2"; each is
     * destroyed and replaced on every banner load.
     */
    AdView adView;
    AdManagerAdRequest banner_manager_request;
    AdManagerAdView adManagerAdView;
    /**
     * The container for the banner; it is looked up again wherever it is used, since
     * LoadAdMobBannerAd and HideViews may run in either order.
     */
    RelativeLayout rel_ad_layout;
    //Interstitial Ad
    AdRequest interstitial_adRequest;
    AdManagerAdRequest interstitial_manager_request;
    /**
     * Loaded interstitials, null until a load succeeds and reset to null once shown or when
     * showing fails; onBackPressed offers one only when the field for the current ad_type is
     * non-null.
     */
    InterstitialAd ad_mob_interstitial;
    AdManagerInterstitialAd adManagerInterstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Plays the app's enter transition before the layout is set.
        AppConstants.overridePendingTransitionEnter(this);
        SetView();
    }

    private void SetView() {
        setContentView(R.layout.activity_panchang);
        // Marks the static open-ad flag as allowed on entry; DisplayInterstitialAd clears it while
        // an interstitial is up and BackScreen sets it again.
        EUGeneralHelper.is_show_open_ad = true;
        // Stored before init runs, so the static handle is already this instance when the first
        // fetch starts.
        panchang_activity = this;

        push_animation = AnimationUtils.loadAnimation(this, R.anim.view_push);
        // Both typefaces are loaded once here; SetLabels applies the English one in English mode
        // only, and otherwise the labels keep their layout font.
        hindi_type_face = Typeface.createFromAsset(getAssets(), AppConstants.hindi_font_path.trim());
        english_type_face = Typeface.createFromAsset(getAssets(), AppConstants.english_font_path.trim());

        img_back = findViewById(R.id.iv_back);
        // init starts FetchFeedTask before the views below are looked up. That order works because
        // the dialog already exists when onPreExecute shows it, and the results reach the views
        // through a Handler message. The main thread can process that message only after this
        // method and onCreate return, so every TextView is bound by the time DisplayPanchangData
        // runs.
        init();

        // From here on, views are bound; nothing may read them from init.
        rel_date_day = findViewById(R.id.panchang_rel_date_day);
        main_scroll_view = findViewById(R.id.panchang_main_scroll);
        lin_basic_layout = findViewById(R.id.panchang_lin_basic_layout);
        btn_previous = findViewById(R.id.panchang_img_previous);
        btn_next = findViewById(R.id.panchang_img_next);
        rv_day_choghadiya = findViewById(R.id.panchang_day_choghadiya_list);
        rv_night_choghadiya = findViewById(R.id.panchang_night_choghadiya_list);

        lbl_sunrise = findViewById(R.id.panchang_lbl_sunrise);
        lbl_sunset = findViewById(R.id.panchang_lbl_sunset);
        lbl_moonrise = findViewById(R.id.panchang_lbl_moonrise);
        lbl_shaka = findViewById(R.id.panchang_lbl_shaka);
        lbl_ayana = findViewById(R.id.panchang_lbl_ayana);
        lbl_tithi = findViewById(R.id.panchang_lbl_tithi);
        lbl_nakshtra = findViewById(R.id.panchang_lbl_nakshtra);
        lbl_yoga = findViewById(R.id.panchang_lbl_yoga);
        lbl_karan = findViewById(R.id.panchang_lbl_karan);
        lbl_anaddai_yog = findViewById(R.id.panchang_lbl_anaddai_yog);
        lbl_tamil_yog = findViewById(R.id.panchang_lbl_tamilyog);
        lbl_ashubh_kaal = findViewById(R.id.panchang_lbl_ashubh);
        lbl_rahu = findViewById(R.id.panchang_lbl_rahu);
        lbl_yamgand = findViewById(R.id.panchang_lbl_yamgand);
        lbl_kulik = findViewById(R.id.panchang_lbl_kulik);
        lbl_dumuhrat = findViewById(R.id.panchang_lbl_dumuhrat);
        lbl_vyarjam = findViewById(R.id.panchang_lbl_vyarjam);
        lbl_subh_kaal = findViewById(R.id.panchang_lbl_subh);
        lbl_abhijit_muhurat = findViewById(R.id.panchang_lbl_abhijit);
        lbl_amrit_kaal = findViewById(R.id.panchang_lbl_amrit);
        lbl_surya_rashi = findViewById(R.id.panchang_lbl_sunrasi);
        lbl_chandra_rashi = findViewById(R.id.panchang_lbl_moonrasi);
        lbl_ritu = findViewById(R.id.panchang_lbl_ritu);
        lbl_vaidik_ritu = findViewById(R.id.panchang_lbl_vedicritu);
        lbl_day_choghadiya = findViewById(R.id.panchang_lbl_day_choghadiya);
        lbl_night_choghadiya = findViewById(R.id.panchang_lbl_night_choghadiya);


        txt_date = findViewById(R.id.panchang_txt_date);
        txt_sunrise = findViewById(R.id.panchang_txt_sunrise);
        txt_sunset = findViewById(R.id.panchang_txt_sunset);
        txt_ayana = findViewById(R.id.panchang_txt_ayana);
        txt_moonrise = findViewById(R.id.panchang_txt_moonrise);
        txt_shaka = findViewById(R.id.panchang_txt_shaka);
        txt_tithi = findViewById(R.id.panchang_txt_tithi);
        txt_nakshtra = findViewById(R.id.panchang_txt_nakshtra);
        txt_yoga = findViewById(R.id.panchang_txt_yoga);
        txt_karan = findViewById(R.id.panchang_txt_karan);
        txt_anaddai_yog = findViewById(R.id.panchang_txt_anaddai_yog);
        txt_tamil_yog = findViewById(R.id.panchang_txt_tamilyog);
        txt_rahu = findViewById(R.id.panchang_txt_rahu);
        txt_yamgand = findViewById(R.id.panchang_txt_yamgand);
        txt_kulik = findViewById(R.id.panchang_txt_kulik);
        txt_dumuhrat = findViewById(R.id.panchang_txt_dumuhrat);
        txt_vyarjam = findViewById(R.id.panchang_txt_vyarjam);
        txt_abhijit_muhurat = findViewById(R.id.panchang_txt_abhijit);
        txt_amrit = findViewById(R.id.panchang_txt_amrit);
        txt_surya_rashi = findViewById(R.id.panchang_txt_sunrasi);
        txt_chandra_rashi = findViewById(R.id.panchang_txt_moonrasi);
        txt_ritu = findViewById(R.id.panchang_txt_ritu);
        txt_vedic_ritu = findViewById(R.id.panchang_txt_vedicritu);

        // Applies language-specific titles and fonts before any feed data arrives;
        // DisplayPanchangData calls it again on every row.
        SetLabels();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same push animation runs on the tapped view for back and both arrows before
                // the action.
                view.startAnimation(push_animation);
                onBackPressed();
            }
        });

        rel_date_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar today = Calendar.getInstance();
                // The picker opens on today's date, not on the date currently shown; the chosen
                // date goes to mDateSetListener.
                final DatePickerDialog date = DatePickerDialog.newInstance(mDateSetListener, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
                date.show(getSupportFragmentManager(), "Date Picker Dialog");
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                // Moves the search date inside the existing panchang_data forward one day; both
                // the feed fetch and the choghadiya lists then read that same date.
                panchang_data.addOneDay();
                SetPanChangData();
            }
        });

        btn_previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(push_animation);
                // Same as the next arrow but one day back; panchang_data is kept, not replaced.
                panchang_data.minusOneDay();
                SetPanChangData();
            }
        });

        // Builds the choghadiya lists for the starting date at once on the main thread, without
        // waiting for the feed.
        GetChoghadiyaInfo();
    }

    /**
     * Reloads everything for the date already stored in panchang_data. It slides the basic block
     * in and starts a new feed fetch whose results arrive later. It then rebuilds both choghadiya
     * lists at once and scrolls back to the top.
     */
    private void SetPanChangData() {
        final Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.left_slide);
        lin_basic_layout.startAnimation(myAnim);
        // The new task resets the grouping state in onPreExecute, so values from the previous date
        // are not appended to the new ones.
        new PanchangActivity.FetchFeedTask().execute((Void) null);
        GetChoghadiyaInfo();
        main_scroll_view.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Sets titles from string resources for the stored display language. The sunrise, sunset,
     * moonrise, shaka and ayana titles get only a typeface here, because DisplayPanchangData
     * writes their text from the feed keys.
     */
    private void SetLabels() {
        language_type = StoredPreferencesValue.getDisplayLanguage(this);
        // In English mode every label, including those five, also gets the English typeface.
        if (language_type.equalsIgnoreCase("english_lang")) {
            lbl_sunrise.setTypeface(english_type_face);
            lbl_sunset.setTypeface(english_type_face);
            lbl_moonrise.setTypeface(english_type_face);
            lbl_shaka.setTypeface(english_type_face);
            lbl_ayana.setTypeface(english_type_face);
            lbl_tithi.setTypeface(english_type_face);
            lbl_nakshtra.setTypeface(english_type_face);
            lbl_yoga.setTypeface(english_type_face);
            lbl_karan.setTypeface(english_type_face);
            lbl_anaddai_yog.setTypeface(english_type_face);
            lbl_tamil_yog.setTypeface(english_type_face);
            lbl_ashubh_kaal.setTypeface(english_type_face);
            lbl_rahu.setTypeface(english_type_face);
            lbl_yamgand.setTypeface(english_type_face);
            lbl_kulik.setTypeface(english_type_face);
            lbl_dumuhrat.setTypeface(english_type_face);
            lbl_vyarjam.setTypeface(english_type_face);
            lbl_subh_kaal.setTypeface(english_type_face);
            lbl_abhijit_muhurat.setTypeface(english_type_face);
            lbl_amrit_kaal.setTypeface(english_type_face);
            lbl_surya_rashi.setTypeface(english_type_face);
            lbl_chandra_rashi.setTypeface(english_type_face);
            lbl_ritu.setTypeface(english_type_face);
            lbl_vaidik_ritu.setTypeface(english_type_face);
            lbl_day_choghadiya.setTypeface(english_type_face);
            lbl_night_choghadiya.setTypeface(english_type_face);

            lbl_tithi.setText(getResources().getString(R.string.lbl_tithi_english));
            lbl_nakshtra.setText(getResources().getString(R.string.lbl_nakshatra_english));
            lbl_yoga.setText(getResources().getString(R.string.lbl_yog_english));
            lbl_karan.setText(getResources().getString(R.string.lbl_karan_english));
            lbl_anaddai_yog.setText(getResources().getString(R.string.lbl_anandadi_yog_english));
            lbl_tamil_yog.setText(getResources().getString(R.string.lbl_tamil_yog_english));
            lbl_ashubh_kaal.setText(getResources().getString(R.string.lbl_asubh_kal_english));
            lbl_rahu.setText(getResources().getString(R.string.lbl_rahu_english));
            lbl_yamgand.setText(getResources().getString(R.string.lbl_yumgand_english));
            lbl_kulik.setText(getResources().getString(R.string.lbl_kulik_english));
            lbl_dumuhrat.setText(getResources().getString(R.string.lbl_dumuhrat_english));
            lbl_vyarjam.setText(getResources().getString(R.string.lbl_vajyarm_english));
            lbl_subh_kaal.setText(getResources().getString(R.string.lbl_subh_kaal_english));
            lbl_abhijit_muhurat.setText(getResources().getString(R.string.lbl_abhijit_muhurat_english));
            lbl_amrit_kaal.setText(getResources().getString(R.string.lbl_amrut_kaal_english));
            lbl_surya_rashi.setText(getResources().getString(R.string.lbl_surya_rashi_english));
            lbl_chandra_rashi.setText(getResources().getString(R.string.lbl_chandra_rashi_english));
            lbl_ritu.setText(getResources().getString(R.string.lbl_ritu_english));
            lbl_vaidik_ritu.setText(getResources().getString(R.string.lbl_vaidik_ritu_english));
            lbl_day_choghadiya.setText(getResources().getString(R.string.lbl_day_choghadiya_english));
            lbl_night_choghadiya.setText(getResources().getString(R.string.lbl_night_choghadiya_english));
        } else if (language_type.equalsIgnoreCase("hindi_lang")) {
            lbl_tithi.setText(getResources().getString(R.string.lbl_tithi_hindi));
            lbl_nakshtra.setText(getResources().getString(R.string.lbl_nakshatra_hindi));
            lbl_yoga.setText(getResources().getString(R.string.lbl_yog_hindi));
            lbl_karan.setText(getResources().getString(R.string.lbl_karan_hindi));
            lbl_anaddai_yog.setText(getResources().getString(R.string.lbl_anandadi_yog_hindi));
            lbl_tamil_yog.setText(getResources().getString(R.string.lbl_tamil_yog_hindi));
            lbl_ashubh_kaal.setText(getResources().getString(R.string.lbl_asubh_kal_hindi));
            lbl_rahu.setText(getResources().getString(R.string.lbl_rahu_hindi));
            lbl_yamgand.setText(getResources().getString(R.string.lbl_yumgand_hindi));
            lbl_kulik.setText(getResources().getString(R.string.lbl_kulik_hindi));
            lbl_dumuhrat.setText(getResources().getString(R.string.lbl_dumuhrat_hindi));
            lbl_vyarjam.setText(getResources().getString(R.string.lbl_vajyarm_hindi));
            lbl_subh_kaal.setText(getResources().getString(R.string.lbl_subh_kaal_hindi));
            lbl_abhijit_muhurat.setText(getResources().getString(R.string.lbl_abhijit_muhurat_hindi));
            lbl_amrit_kaal.setText(getResources().getString(R.string.lbl_amrut_kaal_hindi));
            lbl_surya_rashi.setText(getResources().getString(R.string.lbl_surya_rashi_hindi));
            lbl_chandra_rashi.setText(getResources().getString(R.string.lbl_chandra_rashi_hindi));
            lbl_ritu.setText(getResources().getString(R.string.lbl_ritu_hindi));
            lbl_vaidik_ritu.setText(getResources().getString(R.string.lbl_vaidik_ritu_hindi));
            lbl_day_choghadiya.setText(getResources().getString(R.string.lbl_day_choghadiya_hindi));
            lbl_night_choghadiya.setText(getResources().getString(R.string.lbl_night_choghadiya_hindi));
        }
    }

    //********* Update Date/View according to date change *******//
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Picker callback. Unlike the arrows, it replaces panchang_data with a new object, and it
        // neither animates nor scrolls.
        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
            Calendar selectedCalendar;
            // Converts the picker's zero-based month: month index 2 with day 5 in year Y becomes
            // "Y,3,5", and the "yyyy,MM,dd" parse below accepts the single-digit fields.
            String dateString = String.format("%s,%s,%s", year, monthOfYear + 1, dayOfMonth);
            // A fresh PanchangData means pairs from the previous date are gone until the new fetch
            // fills them; if parsing fails, setSearchDate is never called on the new object.
            mUserPreferences = new UserPreferences(PanchangActivity.this);
            panchang_data = new PanchangData(mUserPreferences);
            try {
                selectedCalendar = Calendar.getInstance();
                // The date string is built here, so its format always matches the pattern; the
                // catch only prints.
                selectedCalendar.setTime(new SimpleDateFormat("yyyy,MM,dd", Locale.ENGLISH).parse(dateString));
                panchang_data.setSearchDate(selectedCalendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Both reloads below read the new object, since the field was replaced above.
            new PanchangActivity.FetchFeedTask().execute((Void) null);
            GetChoghadiyaInfo();
        }
    };


    /**
     * Registers this activity with InfoHolder and initializes Util preferences before
     * ChoghadiyaUtil runs. It then rebuilds both lists from the stored search date.
     */
    public void GetChoghadiyaInfo() {
        InfoHolder.setPanchangActivity(this);
        // Must run before the ChoghadiyaUtil calls below, which follow it in this method.
        Util.initializePreferences();

        currentCalendar = panchang_data.getSearchDate();
        tempCalendar = Calendar.getInstance();
        // Copies year, month and day from the search date into a fresh Calendar, minus one day,
        // keeping the current time of day. Calendar rolls the underflow over, so day 1 of a month
        // becomes the last day of the previous month.
        tempCalendar.set(currentCalendar.get(Calendar.YEAR), currentCalendar.get(Calendar.MONTH), currentCalendar.get(Calendar.DATE) - 1);
        // Day and night arrays both come from the same previous-day calendar.
        day_today_choghadiya = ChoghadiyaUtil.getDayChoghadiyaArray(this, tempCalendar);
        night_today_choghadiya = ChoghadiyaUtil.getNightChoghadiyaArray(this, tempCalendar);

        // New layout managers and adapters on every call replace the old ones rather than updating
        // them.
        rv_day_choghadiya.setLayoutManager(new LinearLayoutManager(this));
        day_choghadiya_adapter = new PanchangDayChoghadiyaAdapter(this, day_today_choghadiya);
        rv_day_choghadiya.setAdapter(day_choghadiya_adapter);

        rv_night_choghadiya.setLayoutManager(new LinearLayoutManager(this));
        night_choghadiya_adapter = new PanchangNightChoghadiyaAdapter(this, night_today_choghadiya);
        rv_night_choghadiya.setAdapter(night_choghadiya_adapter);
    }

    /**
     * Creates the panchang state, picks the starting date, prepares the progress dialog and starts
     * the first fetch. panchang_data must exist before SetView wires the arrows and calls
     * GetChoghadiyaInfo, which read it.
     */
    private void init() {
        mUserPreferences = new UserPreferences(this);
        panchang_data = new PanchangData(mUserPreferences);
        // When the static Constants flag is set, the caller must pass a "selected_date" extra in
        // "yyyy,MM,dd" form, because getExtras() is used without a null check. A parse failure
        // skips setSearchDate.
        if (Constants.is_from_calendar) {
            Bundle extras = getIntent().getExtras();
            String selected_date = extras.getString("selected_date", null);
            Calendar selectedCalendar;
            try {
                selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTime(new SimpleDateFormat("yyyy,MM,dd", Locale.ENGLISH).parse(selected_date));
                panchang_data.setSearchDate(selectedCalendar);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Without the calendar flag the screen opens on the current date and time.
            panchang_data.setSearchDate(Calendar.getInstance());
        }

        progress_dialog = new Dialog(this);
        // Color 0 is fully transparent, so only the custom layout shows. requestWindowFeature must
        // precede setContentView, as Android rejects it once content is set.
        progress_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        progress_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses cannot close it; each fetch ends with a Handler message that dismisses it.
        progress_dialog.setCancelable(false);
        progress_dialog.setContentView(R.layout.custom_progress_dialog);

        // The dialog is built first because onPreExecute shows it synchronously inside execute().
        new PanchangActivity.FetchFeedTask().execute((Void) null);
    }

    /**
     * Runs one feed fetch. onPreExecute and onPostExecute run on the main thread and
     * doInBackground on a worker thread. The Boolean result is always false and is not read.
     */
    private class FetchFeedTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public void onPreExecute() {
            // Resetting the grouping state makes the first key of the new data start a fresh value
            // instead of extending the previous date's text.
            ShowProgressBar();
            previous_key = "";
            display_value = "";
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // Fills panchang_data on the worker thread; no view is touched here.
            GetPanchangDataUsingFeed();//Get panchang detail from feed
            return false;
        }

        @Override
        public void onPostExecute(Boolean success) {
            // Hands the display to the Handler. If GetPanchangDataUsingFeed already posted message
            // 99, that one is queued first, so the error toast shows and the display still runs
            // afterwards.
            data_handler.sendMessage(data_handler.obtainMessage(0));
        }

    }

    /**
     * Built as a field initializer on the main thread, so with the no-argument constructor its
     * messages run on the main looper even when posted from doInBackground. Message 0 means data
     * is ready and 99 means failure; both close the dialog.
     */
    private Handler data_handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Displays first, then dismisses, so the dialog covers the screen while the
                    // views are filled.
                    Log.e("Response ::", "Member Data...");
                    DisplayPanchangData();
                    DismissProgressBar();
                    break;
                // Can arrive from the worker thread or from DisplayPanchangData's own catch; in
                // the latter case the dialog is dismissed twice, and dismissing an already closed
                // dialog has no effect.
                case 99:
                    EUGeneralClass.ShowErrorToast(PanchangActivity.this, "Something went wrong!");
                    DismissProgressBar();
                    break;
            }
        }
    };

    /**
     * Walks the parallel key and value arrays in order and routes each row by its English feed
     * key, so the switch matches even in Hindi mode. The shown text comes from dataKey and
     * dataValue. Consecutive rows with the same key are joined line by line, and each row rewrites
     * its view with the text joined so far.
     */
    private void DisplayPanchangData() {
        try {
            // Null keys mean nothing to show; the Handler still dismisses the dialog afterwards.
            if (panchang_data.getKeys()!=null) {
                int index_counter = panchang_data.getValues().length;

                if (panchang_data != null) {
                    for (int i = 0; i < index_counter; i++) {
                        // Reading stops at the first value containing "(C)"; that row and every
                        // later row are ignored.
                        if (panchang_data.getValues()[i].toString().contains("(C)")) break;

                        String key = panchang_data.getKeys()[i].toString();
                        // Grouping only covers adjacent rows. Keys A, A, B show A's two values
                        // joined. A, B, A leaves A showing only the third row's value, because the
                        // key change to B reset display_value.
                        if (!key.equals(previous_key)) {
                            previous_key = key;
                            display_value = "";
                        }
                        englishKey = panchang_data.getKeys()[i].toString().trim();
                        englishValue = panchang_data.getValues()[i].toString().trim();
                        // The Hindi pair is converted from the raw key and value even in English
                        // mode; only one pair is used below.
                        hindiKey = AppGetData.convertHindiKey(panchang_data.getKeys()[i].toString());
                        hindiValue = AppGetData.convertHindiValue(panchang_data.getValues()[i].toString());

                        // The language is reread and the labels reset on every row. When the
                        // stored language is neither value, dataKey and dataValue keep what the
                        // previous row, or an earlier call, left in them.
                        language_type = StoredPreferencesValue.getDisplayLanguage(this);

                        if (language_type.equalsIgnoreCase("english_lang")) {
                            dataKey = englishKey;
                            dataValue = englishValue;
                        } else if (language_type.equalsIgnoreCase("hindi_lang")) {
                            dataKey = hindiKey;
                            dataValue = hindiValue;
                        }
                        // Rewrites the resource titles each row; the five feed-driven titles are
                        // set again by their cases below.
                        SetLabels();

                        // Keys without a case, such as the error keys added in
                        // GetPanchangDataUsingFeed, pass through with no effect.
                        switch (key) {
                            case "Date:":
                                // The value needs a comma: "P,Q" becomes "P" above "Q". A value
                                // without one throws here, and the outer catch turns that into
                                // message 99.
                                String[] parts = dataValue.split(",");
                                String display_date = parts[0] + "\n" + parts[1];
                                SpannableString ssb_date = new SpannableString(display_date);
                                int largesize_heigh_date = parts[0].length();
                                // With parts "P" and "Q", characters 0 to 1 get double size and
                                // the newline plus "Q" keep normal size.
                                ssb_date.setSpan(new RelativeSizeSpan(1f), largesize_heigh_date, ssb_date.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb_date.setSpan(new RelativeSizeSpan(2f), 0, largesize_heigh_date, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Log.e("Panchang Date :", display_date);
                                txt_date.setText(ssb_date);
                                break;
                            case "Sunrise/Set:":
                                // Both key and value must contain "/". A key "Sunrise/Set:" gives
                                // the titles "Sunrise" and "Set:", and a value "x / y" gives "x"
                                // and "y" after trimming. A missing slash throws and ends up as
                                // message 99.
                                String[] keyParts = dataKey.split("/");
                                String[] valueParts = dataValue.split("/");
                                String key_sunrise_label = keyParts[0].trim();
                                String key_sunrise_value = valueParts[0].trim();
                                String display_sunrise = key_sunrise_label + ":\n" + key_sunrise_value;
                                SpannableString ssb_sunrise = new SpannableString(display_sunrise);
                                int smallsize_sunrise = keyParts[0].length();
                                ssb_sunrise.setSpan(new RelativeSizeSpan(1f), smallsize_sunrise + 2, ssb_sunrise.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb_sunrise.setSpan(new RelativeSizeSpan(1.5f), 0, smallsize_sunrise + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                lbl_sunrise.setText(key_sunrise_label);
                                txt_sunrise.setText(key_sunrise_value);

                                String key_sunset_label = keyParts[1].trim();
                                String key_sunset_value = valueParts[1].trim();
                                String display_sunset = key_sunset_label + "\n" + key_sunset_value;
                                SpannableString ssb_sunset = new SpannableString(display_sunset);
                                int smallsize_sunset = keyParts[1].length();
                                ssb_sunset.setSpan(new RelativeSizeSpan(1f), smallsize_sunset + 1, ssb_sunset.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb_sunset.setSpan(new RelativeSizeSpan(1.5f), 0, smallsize_sunset, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                lbl_sunset.setText(key_sunset_label);
                                txt_sunset.setText(key_sunset_value);
                                break;
                            case "Ayana:":
                                // Ayana, Moonrise and Shaka put the row's key into the title view,
                                // so in Hindi mode the title is the converted key; the value view
                                // gets the joined text for this key so far.
                                EditDisplayValue();
                                String display_ayana = dataKey + "\n" + display_value;
                                SpannableString ssb_ayana = new SpannableString(display_ayana);
                                int smallsize_ayana = dataKey.length();
                                ssb_ayana.setSpan(new RelativeSizeSpan(1f), smallsize_ayana + 1, ssb_ayana.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb_ayana.setSpan(new RelativeSizeSpan(1.5f), 0, smallsize_ayana, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                lbl_ayana.setText(dataKey);
                                txt_ayana.setText(display_value);
                                break;
                            case "Moonrise:":
                                EditDisplayValue();
                                String display_moonrise = dataKey + "\n" + display_value;
                                SpannableString ssb_moonrise = new SpannableString(display_moonrise);
                                int smallsize_moonrise = dataKey.length();
                                ssb_moonrise.setSpan(new RelativeSizeSpan(1f), smallsize_moonrise + 1, ssb_moonrise.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb_moonrise.setSpan(new RelativeSizeSpan(1.5f), 0, smallsize_moonrise, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                lbl_moonrise.setText(dataKey);
                                txt_moonrise.setText(display_value);
                                break;
                            case "Shaka:":
                                EditDisplayValue();
                                String display_shaka = dataKey + "\n" + display_value;
                                SpannableString ssb_shaka = new SpannableString(display_shaka);
                                int smallsize_shaka = dataKey.length();
                                ssb_shaka.setSpan(new RelativeSizeSpan(1f), smallsize_shaka + 1, ssb_shaka.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb_shaka.setSpan(new RelativeSizeSpan(1.5f), 0, smallsize_shaka, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                lbl_shaka.setText(dataKey);
                                txt_shaka.setText(display_value);
                                break;
                            // The remaining cases keep their resource titles from SetLabels and
                            // write only the joined value.
                            case "Ritu:":
                                EditDisplayValue();
                                txt_ritu.setText(display_value);
                                Log.e(key, display_value);
                                break;
                            case "Vedic Ritu:":
                                EditDisplayValue();
                                txt_vedic_ritu.setText(display_value);
                                break;
                            case "Tithi:":
                                EditDisplayValue();
                                txt_tithi.setText(display_value);
                                break;
                            case "Nakshtra:":
                                EditDisplayValue();
                                txt_nakshtra.setText(display_value);
                                break;
                            case "Yoga:":
                                EditDisplayValue();
                                txt_yoga.setText(display_value);
                                break;
                            case "Karana:":
                                EditDisplayValue();
                                txt_karan.setText(display_value);
                                break;
                            case "Rahukalam:":
                                EditDisplayValue();
                                txt_rahu.setText(display_value);
                                break;
                            case "Yamagandam:":
                                EditDisplayValue();
                                txt_yamgand.setText(display_value);
                                break;
                            case "Gulikai:":
                                EditDisplayValue();
                                txt_kulik.setText(display_value);
                                break;
                            case "Abhijit:":
                                EditDisplayValue();
                                txt_abhijit_muhurat.setText(display_value);
                                break;
                            case "Durmuhurtam:":
                                EditDisplayValue();
                                txt_dumuhrat.setText(display_value);
                                break;
                            case "Varjyam:":
                                EditDisplayValue();
                                txt_vyarjam.setText(display_value);
                                break;
                            case "Amritkalam:":
                                EditDisplayValue();
                                txt_amrit.setText(display_value);
                                break;
                            case "Sun in:":
                                EditDisplayValue();
                                txt_surya_rashi.setText(display_value);
                                break;
                            case "Moon in:":
                                EditDisplayValue();
                                txt_chandra_rashi.setText(display_value);
                                break;
                            case "Tamil Yoga:":
                                EditDisplayValue();
                                txt_tamil_yog.setText(display_value);
                                break;
                            case "Anandadi Yoga:":
                                EditDisplayValue();
                                txt_anaddai_yog.setText(display_value);
                                break;
                        }
                    }
                } else {
                    EUGeneralClass.ShowErrorToast(this, "Something was Wrong!");
                }
            }
        } catch (Exception e) {
            // Any exception while filling views becomes message 99; rows already written stay on
            // screen.
            data_handler.sendMessage(data_handler.obtainMessage(99));
        }
    }

    /**
     * Runs on the worker thread. It clears old pairs and downloads data for the location key and
     * the search date's year, month and day. It then fills panchang_data by SAX parsing through
     * DataHandler or, for non-XML text, as a single raw pair.
     */
    public void GetPanchangDataUsingFeed() {
        try {
            // Clearing first keeps pairs from a previous fetch out of this date's display.
            panchang_data.resetKeyValuePairs();
            String feedXml = DPServer.getPanchangData(panchang_data.getLocationKey(), panchang_data.getYear(),
                    panchang_data.getMonth(), panchang_data.getDay());

            // A null response adds no pairs after the reset, so the screen gets no new values for
            // the date.
            if (feedXml != null) {
                try {
                    // The response counts as XML only when its first five characters equal
                    // "<?xml", ignoring case. A response shorter than five characters throws and
                    // lands in the inner catch.
                    if (feedXml.substring(0, 5).equalsIgnoreCase("<?xml")) {
                        SAXParserFactory spf = SAXParserFactory.newInstance();
                        SAXParser sp = spf.newSAXParser();
                        XMLReader xr = sp.getXMLReader();
                        // Do not resolve external entities from the feed
                        xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

                        // DataHandler writes the parsed pairs straight into the shared
                        // panchang_data.
                        DataHandler dHandler = new DataHandler(panchang_data);
                        xr.setContentHandler(dHandler);
                        // getBytes uses the platform default charset, which is UTF-8 on Android,
                        // and the parser reads that byte stream.
                        ByteArrayInputStream bai = new ByteArrayInputStream(feedXml.getBytes());
                        xr.parse(new InputSource(bai));
                    } else {
                        // Non-XML text is stored under "DATA:", which has no display case.
                        panchang_data.addKeyValuePair("DATA:", feedXml);
                    }
                } catch (Exception e) {
                    // The error text and the raw response are stored as pairs; neither key has a
                    // display case, so nothing new appears.
                    panchang_data.addKeyValuePair("Parse Error:", "Exception1: (" + e.toString() + ") - " + e.getMessage());
                    panchang_data.addKeyValuePair("Data:", feedXml);
                }
            }
        } catch (Exception e) {
            // Failures outside parsing also post message 99 from this worker thread; onPostExecute
            // still posts message 0 afterwards.
            panchang_data.addKeyValuePair("ERROR:", "Exception2: " + e.getMessage());
            data_handler.sendMessage(data_handler.obtainMessage(99));
        }
    }

    /**
     * Grouping state shared by DisplayPanchangData and EditDisplayValue: the previous row's key
     * and the text joined for it so far; onPreExecute resets both to empty.
     */
    String previous_key;
    String display_value;
    /**
     * Language-selected key and value for the current row; both start empty.
     */
    String dataKey = "", dataValue = "";

    /**
     * Appends the current row's value on a new line: an empty text plus "X" gives "X", then "Y"
     * gives "X\nY".
     */
    private void EditDisplayValue() {
        if (!display_value.equals("")) {
            display_value = display_value + "\n" + dataValue;
        } else display_value = dataValue;
    }

    /**
     * Installs the toolbar as the action bar, hides the built-in title in favour of the custom
     * title view, and shows the up arrow that onOptionsItemSelected maps to back.
     */
    private void setUpActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        TextView text_view = findViewById(R.id.toolbar_title);
        text_view.setText(getResources().getString(R.string.lbl_panchang));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar set just above, so it is non-null here.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates blank_menu into the action bar.
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow goes through onBackPressed, so it gets the same interstitial handling as
        // the back key; the item still passes to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both helpers do nothing when the dialog has not been built.
     */
    private void ShowProgressBar() {
        if (progress_dialog != null) progress_dialog.show();
    }

    private void DismissProgressBar() {
        if (progress_dialog != null) progress_dialog.dismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so ad unit ids, ad type and publisher id are copied from FastSave
        // into static EUGeneralHelper fields before ads are decided; missing keys become empty
        // strings.
        EUGeneralHelper.ad_mob_banner_ad_id = FastSave.getInstance().getString(EUGeneralHelper.banner_code, "");
        EUGeneralHelper.ad_mob_interstitial_ad_id = FastSave.getInstance().getString(EUGeneralHelper.interstitial_code, "");
        EUGeneralHelper.ad_mob_native_ad_id = FastSave.getInstance().getString(EUGeneralHelper.native_code, "");
        EUGeneralHelper.ad_mob_reward_ad_id = FastSave.getInstance().getString(EUGeneralHelper.reward_code, "");
        EUGeneralHelper.ad_mob_open_ads_ad_id = FastSave.getInstance().getString(EUGeneralHelper.open_code, "");
        EUGeneralHelper.ad_type = FastSave.getInstance().getString(EUGeneralHelper.adtype, "");
        EUGeneralHelper.ad_mob_pub_id = FastSave.getInstance().getString(EUGeneralHelper.pub_id_code, "");

        // Decides between loading ads, asking for consent, or hiding the ad area; repeated resumes
        // repeat the loads.
        AdMobConsent();
    }

    /**
     * Checks run in this order. Purchased ad removal or no network hides the ad area. Users
     * flagged as EEA go through EUGeneralClass.DoConsentProcess until ADS_CONSENT_SET is true.
     * Everyone else loads ads.
     */
    private void AdMobConsent() {
        if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
            if (EUGeneralClass.isOnline(this)) {
                // With consent already stored, EEA users follow the same load path as others.
                if (FastSave.getInstance().getBoolean("EEA_USER", false)) {//EEA Users only
                    if (FastSave.getInstance().getBoolean("ADS_CONSENT_SET", false)) {
                        AdsProcess();
                    } else {
                        EUGeneralClass.DoConsentProcess(this, this);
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
     * Ads load only when GOOGLE_PLAY_STORE_USER_ONLY is set. The banner load is attempted and
     * picks its own kind; the interstitial is AdMob for ad_type "1", Ad Manager for "2", and none
     * for any other value.
     */
    private void AdsProcess() {
        if (FastSave.getInstance().getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false)) {//Google Play Users Only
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
     * Hides the whole ad container; it is looked up here because rel_ad_layout may not have been
     * set yet.
     */
    private void HideViews() {
        rel_ad_layout = findViewById(R.id.ad_layout);
        rel_ad_layout.setVisibility(View.GONE);
    }

    private void LoadAdMobBannerAd() {
        Bundle extras = new Bundle();
        // The "npa" = "1" network extra asks for non-personalized ads; it is attached only when
        // SHOW_NON_PERSONALIZE_ADS is true.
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
                banner_adRequest = new AdRequest.Builder().build();
            } else if (EUGeneralHelper.ad_type.equals("2")) {
                banner_manager_request = new AdManagerAdRequest.Builder().build();
            }
        }

        // Builds, sizes and loads the banner, then places it full width in the container; for an
        // ad_type other than "1" or "2" nothing is built or attached.
        if (EUGeneralHelper.ad_type.equals("1")) {
            // Destroying the previous view and clearing the container means repeated resumes leave
            // exactly one banner attached.
            if (adView != null) adView.destroy();
            adView = new AdView(this);
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
            adView.loadAd(banner_adRequest);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.removeAllViews();
            rel_ad_layout.addView(adView, params);
        } else if (EUGeneralHelper.ad_type.equals("2")) {
            if (adManagerAdView != null) adManagerAdView.destroy();
            adManagerAdView = new AdManagerAdView(this);
            AdSize adSize = getAdSize();
            adManagerAdView.setAdSize(adSize);
            adManagerAdView.setAdUnitId(EUGeneralHelper.ad_mob_banner_ad_id);
            adManagerAdView.loadAd(banner_manager_request);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rel_ad_layout = findViewById(R.id.ad_layout);
            rel_ad_layout.removeAllViews();
            rel_ad_layout.addView(adManagerAdView, params);
        }
    }

    /**
     * Returns an anchored adaptive banner size for the screen width in dp. From API 30 the
     * configuration width is used directly; before that, the width is derived from display
     * metrics.
     */
    private AdSize getAdSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, getResources().getConfiguration().screenWidthDp);
        } else {
            Display display = this.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Converts pixels to dp and truncates: 1080 pixels at density 2.75 gives 392.7, so
            // 392.
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        }
    }

    /**
     * Requests an AdMob interstitial asynchronously. The callback stores the ad on success or null
     * on failure, so ad_mob_interstitial is non-null only after a successful load. Exceptions
     * while building the request are printed and leave the field as it was.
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
                interstitial_adRequest = new AdRequest.Builder().build();
            }

            InterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            // Stored for onBackPressed; nothing is shown at load time.
                            ad_mob_interstitial = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            ad_mob_interstitial = null;
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same flow as the AdMob interstitial, for the Ad Manager type and its own field.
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
                interstitial_manager_request = new AdManagerAdRequest.Builder().build();
            }

            AdManagerInterstitialAd.load(this, EUGeneralHelper.ad_mob_interstitial_ad_id, interstitial_manager_request,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AdManagerInterstitialAd interstitialAd) {
                            adManagerInterstitialAd = interstitialAd;
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            adManagerInterstitialAd = null;
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * An interstitial is offered only when the calendar flag is set, ads are not removed, the
     * device is online and an ad of the current ad_type has loaded; every other case closes the
     * screen directly. The superclass back handling is never called; BackScreen finishes the
     * activity instead.
     */
    @Override
    public void onBackPressed() {
        if (Constants.is_from_calendar) {
            if (!FastSave.getInstance().getBoolean("REMOVE_ADS", false)) {
                if (EUGeneralClass.isOnline(this)) {
                    if (EUGeneralHelper.ad_type.equals("1")) {
                        if (ad_mob_interstitial != null) {
                            ShowAdMobInterstitialAd();
                        } else {
                            BackScreen();
                        }
                    } else if (EUGeneralHelper.ad_type.equals("2")) {
                        if (adManagerInterstitialAd != null) {
                            // Type "2" uses the same show method, which branches on ad_type again.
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
        } else {
            BackScreen();
        }
    }

    /**
     * Shows the loaded ad only while the app process is at least STARTED; otherwise, or with no
     * ad, it finishes without one.
     */
    private void ShowAdMobInterstitialAd() {
        if (EUGeneralHelper.ad_type.equals("1")) {
            if (ad_mob_interstitial != null) {
                // ProcessLifecycleOwner tracks the whole process, so this is true while any
                // activity of the app is started.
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
     * Attaches callbacks and shows the ad. The screen is finished from the callbacks rather than
     * here, after the user dismisses the ad or when it fails to show.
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
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        ad_mob_interstitial = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }

            // Callers reach this line only after checking that the field is non-null.
            ad_mob_interstitial.show(this);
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
                        // Called when fullscreen content is shown.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        adManagerInterstitialAd = null;
                        Log.e("TAG", "The ad was shown.");
                    }
                });
            }

            adManagerInterstitialAd.show(this);
        }

        // Cleared right after show() is requested, before any callback runs; BackScreen sets it
        // back to true when the ad closes or fails.
        EUGeneralHelper.is_show_open_ad = false;
    }

    /**
     * Every exit path ends here: it re-enables the open-ad flag, finishes the activity, then plays
     * the app's exit transition.
     */
    public void BackScreen() {
        EUGeneralHelper.is_show_open_ad = true;
        finish();
        AppConstants.overridePendingTransitionExit(this);
    }
}
