/*
 * The launcher screen. On creation it builds the database copy helpers, then loads every festival
 * once into Constants.array_festivals. Both the calendar's day labels and each later month change
 * read from that in-memory list. ShowMonth is the one path that changes month: it moves the
 * calendar, saves the month name and year in StoredPreferencesValue, and rebuilds the festival,
 * muhurat and holiday lists. Startup reads those saved values back, so the app reopens on the last
 * month shown. Location is handed to InfoHolder at once if permission is already granted,
 * otherwise after the user grants it.
 */
package com.melderel.Calendar20.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.melderel.Calendar20.R;
import com.melderel.Calendar20.Rss.Constants;
import com.melderel.Calendar20.StoredPreferencesValue;
import com.melderel.Calendar20.adapter.FestivalDateAdapter;
import com.melderel.Calendar20.adapter.FestivalsAdapter;
import com.melderel.Calendar20.adapter.HolidaysAdapter;
import com.melderel.Calendar20.adapter.MyVagueAdapter;
import com.melderel.Calendar20.classes.FestivalDateData;
import com.melderel.Calendar20.classes.Festivals;
import com.melderel.Calendar20.classes.FestivalsData;
import com.melderel.Calendar20.classes.HolidaysData;
import com.melderel.Calendar20.classes.InfoHolder;
import com.melderel.Calendar20.helper.ModelMuhurat;
import com.melderel.Calendar20.helper.SQLiteMuhuratData;
import com.melderel.Calendar20.sqlite.SQLiteFestivalsCopyContent;
import com.melderel.Calendar20.sqlite.SQLiteFestivalsQueries;
import com.melderel.Calendar20.sqlite.SQLiteMuhuratCopyDB;
import com.sch.calendar.CalendarView;
import com.sch.calendar.util.DateUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The launcher: the festival month calendar with the month's festivals, muhurat dates and the
 * year's holidays below it, and the ways to Panchang, Reminders and the display language.
 */
public class MainActivity extends AppCompatActivity {
    CalendarView calendar_view;
    TextView txt_month;
    Button btn_language;
    RecyclerView rv_festivals, rv_muhurat, rv_holidays;
    /**
     * Opened once here and queried by ShowMonth on every month change.
     */
    SQLiteMuhuratData muhurat_data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        try {
            // Built and closed at once, before the festival query below; an IOException is only
            // printed and startup carries on.
            new SQLiteFestivalsCopyContent(this).close();
            new SQLiteMuhuratCopyDB(this).close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Read once and closed, so later month changes filter Constants.array_festivals instead of
        // querying again.
        SQLiteFestivalsQueries queries = new SQLiteFestivalsQueries(this).openToRead();
        Constants.array_festivals = queries.getAllFestival();
        queries.close();
        muhurat_data = new SQLiteMuhuratData(this);

        txt_month = findViewById(R.id.main_txt_month);
        btn_language = findViewById(R.id.main_btn_language);
        rv_festivals = SetUpList(R.id.main_festival_list);
        rv_muhurat = SetUpList(R.id.main_muhurat_list);
        rv_holidays = SetUpList(R.id.main_holiday_list);
        calendar_view = findViewById(R.id.main_calendar);
        MyVagueAdapter vague_adapter = new MyVagueAdapter(this, R.layout.row_calendar_day);
        vague_adapter.setData(FestivalsByMonth(Constants.array_festivals));
        calendar_view.setVagueAdapter(vague_adapter);
        // The picked date travels as "yyyy,MM,dd", and is_from_calendar tells PanchangActivity to
        // use it; the Panchang button below clears the flag so the screen opens without a chosen
        // date.
        calendar_view.setOnDateClickedListener((year, month, day) -> {
            Constants.is_from_calendar = true;
            startActivity(new Intent(this, PanchangActivity.class).putExtra("selected_date",
                    DateUtil.formatDate(year, month, day, "yyyy,MM,dd")));
        });

        // Month -1 or 12 is passed as is; ShowMonth reads back the year and month the calendar
        // settled on.
        findViewById(R.id.main_btn_previous).setOnClickListener(v -> ShowMonth(calendar_view.getYear(), calendar_view.getMonth() - 1));
        findViewById(R.id.main_btn_next).setOnClickListener(v -> ShowMonth(calendar_view.getYear(), calendar_view.getMonth() + 1));
        findViewById(R.id.main_btn_panchang).setOnClickListener(v -> {
            Constants.is_from_calendar = false;
            startActivity(new Intent(this, PanchangActivity.class));
        });
        findViewById(R.id.main_btn_reminders).setOnClickListener(v -> startActivity(new Intent(this, RemindersListActivity.class)));
        btn_language.setOnClickListener(v -> {
            // Toggles between the two languages; any stored value other than English switches to
            // English.
            boolean english = StoredPreferencesValue.getDisplayLanguage(this).equals(StoredPreferencesValue.english_language);
            StoredPreferencesValue.setDisplayLanguage(this, english ? StoredPreferencesValue.hindi_language : StoredPreferencesValue.english_language);
            ShowLanguage();
        });
        ShowLanguage();

        // The stored month is its full name in the default locale, as StoredPreferencesValue writes it.
        Calendar shown = Calendar.getInstance();
        try {
            // Only the month field of the parsed date is used; on a ParseException the current
            // month stays.
            shown.setTime(new SimpleDateFormat("MMMM").parse(StoredPreferencesValue.getMonth(this)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        ShowMonth(Integer.parseInt(StoredPreferencesValue.getYear(this)), shown.get(Calendar.MONTH));

        // Request code 1 is not checked later: onRequestPermissionsResult looks only at the first
        // grant result.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            SetLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    /**
     * Gives each of the three lists a vertical layout with nested scrolling turned off.
     */
    private RecyclerView SetUpList(int id) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setNestedScrollingEnabled(false);
        return list;
    }

    /** Groups the festivals by "yyyyMM" and then "yyyyMMdd", the keys MyVagueAdapter looks up. */
    static Map<String, Map<String, Festivals>> FestivalsByMonth(List<Festivals> festivals) {
        Map<String, Map<String, Festivals>> months = new HashMap<>();
        for (Festivals f : festivals) {
            // The stored month is 1-based and DateUtil takes a 0-based month, hence the -1; for
            // example, "3" becomes 2 and formats back as "03".
            int year = Integer.parseInt(f.year), month = Integer.parseInt(f.month) - 1, day = Integer.parseInt(f.date);
            Festivals shown = months.computeIfAbsent(DateUtil.formatDate(year, month, day, "yyyyMM"), k -> new HashMap<>())
                    .computeIfAbsent(DateUtil.formatDate(year, month, day, "yyyyMMdd"), k -> new Festivals());
            // Festivals on the same day merge into one label: the first fills the empty entry, and
            // the next appends, so "A" then "B" give "A, B". Only festival is set on the merged
            // entry.
            shown.festival = shown.festival.isEmpty() ? f.festival : shown.festival + ", " + f.festival;
        }
        return months;
    }

    private void ShowLanguage() {
        btn_language.setText(StoredPreferencesValue.getDisplayLanguage(this).equals(StoredPreferencesValue.english_language)
                ? "English" : "हिंदी");
    }

    /** Shows the month (0-based, rolling into the next or previous year), remembers it and fills the lists. */
    void ShowMonth(int year, int month) {
        calendar_view.setMonth(year, month);
        // From here on, year and month are the calendar's settled values, so the saved month and
        // the header match what it displays.
        year = calendar_view.getYear();
        month = calendar_view.getMonth();
        String month_name = DateUtil.formatDate(year, month, 1, "MMMM");
        Calendar first = Calendar.getInstance();
        // clear() drops the current time fields, so the formatted value depends only on the year
        // and month.
        first.clear();
        first.set(year, month, 1);
        // Saved with the default-locale "MMMM" pattern, the same one onCreate parses with, not
        // with DateUtil.
        StoredPreferencesValue.setMonth(this, new SimpleDateFormat("MMMM").format(first.getTime()));
        StoredPreferencesValue.setYear(this, String.valueOf(year));
        txt_month.setText(month_name + " " + year);

        ArrayList<FestivalsData> festivals = new ArrayList<>();
        ArrayList<HolidaysData> holidays = new ArrayList<>();
        // A single pass over all festivals: the year must match for both lists, but only the
        // festival list also filters by month.
        for (Festivals f : Constants.array_festivals) {
            int y = Integer.parseInt(f.year), m = Integer.parseInt(f.month) - 1, d = Integer.parseInt(f.date);
            if (y != year) continue;
            if (m == month) {
                FestivalsData data = new FestivalsData();
                data.festival_date = f.date;
                data.festival_day = DateUtil.formatDate(y, m, d, "d MMM, EEEE");
                data.festival_name = f.festival;
                festivals.add(data);
            }
            // Holidays are not filtered by month, so this list covers the whole shown year.
            if ("Holiday".equals(f.region)) {
                HolidaysData data = new HolidaysData();
                data.festival_date = f.date;
                data.festival_month = DateUtil.formatDate(y, m, d, "MMMM");
                data.festival_day = DateUtil.formatDate(y, m, d, "EEEE");
                data.festival_name = f.festival;
                holidays.add(data);
            }
        }
        ArrayList<FestivalDateData> muhurat = new ArrayList<>();
        // The muhurat query takes the month 1-based as a string: 0-based month 4 is passed as "5".
        for (ModelMuhurat model : muhurat_data.getFestivalData(String.valueOf(year), String.valueOf(month + 1))) {
            FestivalDateData data = new FestivalDateData();
            data.festival_date = model.getFes_Date();
            data.festival_month = month_name;
            // Joins the muhurat day and the month name with a single space.
            data.festival_date_month = model.getFes_Date() + " " + month_name;
            muhurat.add(data);
        }
        // New adapters replace the previous month's lists on each call.
        rv_festivals.setAdapter(new FestivalsAdapter(this, festivals));
        rv_muhurat.setAdapter(new FestivalDateAdapter(this, muhurat));
        rv_holidays.setAdapter(new HolidaysAdapter(this, holidays));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, for example after a cancelled request, leaves location unset.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) SetLocation();
    }

    /** Hands the last known fix to InfoHolder, so that Util computes sunrise and sunset there. */
    @SuppressLint("MissingPermission")
    private void SetLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only enabled providers are tried; the first one with a non-null last fix wins, and if
        // none has one, InfoHolder is left unchanged.
        for (String provider : manager.getProviders(true)) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null) {
                InfoHolder.setLocation(new LatLng(fix.getLatitude(), fix.getLongitude()));
                return;
            }
        }
    }
}
