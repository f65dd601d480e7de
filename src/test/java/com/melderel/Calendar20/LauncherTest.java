/*
 * Drives MainActivity under Robolectric through its month grid, the three lists below it, the
 * language button, its database copy and the day adapter's rebinding. The static helpers are
 * shared with PanchangTest: launch optionally stores a month and year in preferences and then
 * builds a resumed MainActivity, so the stored pair picks the first month shown. cell finds a
 * day's view in the grid, list lays out a RecyclerView so its rows exist, and the text overloads
 * read a TextView. Within a test the preferences and database files persist across launches, and
 * several assertions depend on that.
 */
package com.melderel.Calendar20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melderel.Calendar20.activity.MainActivity;
import com.melderel.Calendar20.adapter.MyVagueAdapter;
import com.melderel.Calendar20.helper.SQLiteMuhuratData;
import com.melderel.Calendar20.sqlite.SQLiteFestivalsQueries;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The Application context, used for colour lookups, database paths and inflating a bare day
     * cell.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * With month null the stored preferences are left untouched and year is ignored, so the launch
     * shows whatever month was last stored. monthCalendar relies on this to see that January 2027
     * was remembered.
     */
    static MainActivity launch(String month, String year) {
        if (month != null) {
            StoredPreferencesValue.setMonth(RuntimeEnvironment.getApplication(), month);
            StoredPreferencesValue.setYear(RuntimeEnvironment.getApplication(), year);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The cell of a day of the shown month (not of a neighbouring month). */
    static View cell(MainActivity main, int day) {
        ViewGroup grid = main.findViewById(R.id.main_calendar);
        // Starts at child 1, so the grid's first child is never searched for day cells.
        for (int w = 1; w < grid.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) grid.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                View cell = week.getChildAt(d);
                TextView number = cell.findViewById(R.id.tv_day_of_month);
                // Days of the neighbouring months can carry the same number, for example a 30 or a
                // 1 at either edge, so only a cell at full opacity counts as the shown month's
                // day.
                if (number.getText().toString().equals(String.valueOf(day)) && number.getAlpha() == 1f) return cell;
            }
        }
        // Fails the test with the missing day in the message instead of returning null to the
        // caller.
        throw new AssertionError("no cell for day " + day);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static RecyclerView list(Activity main, int id) {
        RecyclerView list = main.findViewById(id);
        // Measure specs of 0 mean UNSPECIFIED. The explicit layout into a 1000 by 5000 box makes
        // the RecyclerView create its row views; without it getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    /** The month opens on today, flags it, marks festivals; moving on is remembered. */
    @Test
    public void monthCalendar() {
        MainActivity main = launch(null, null);
        // Formatting with an English locale gives a title such as "December 2026" for today's
        // month, which must match the default month shown.
        assertEquals(new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date()), text(main, R.id.main_txt_month));
        int today = Integer.parseInt(new SimpleDateFormat("d", Locale.ENGLISH).format(new Date()));
        assertNotNull(cell(main, today).getBackground());
        // A second day of the same month serves as the contrast: day 2 when today is the 1st,
        // otherwise day 1.
        assertNull(cell(main, today == 1 ? 2 : 1).getBackground());

        // Stores December 2026 before building, so this launch opens on that month instead of
        // today's.
        main = launch("December", "2026");
        View christmas = cell(main, 25);
        assertEquals("Christmas", text(christmas, R.id.tv_day_fest));
        assertEquals(View.VISIBLE, christmas.findViewById(R.id.tv_day_fest).getVisibility());
        // Besides the label, a festival day's number takes the festival colour.
        assertEquals(context.getColor(R.color.calendar_text_fest_color), ((TextView) christmas.findViewById(R.id.tv_day_of_month)).getCurrentTextColor());

        main.findViewById(R.id.main_btn_next).performClick();
        assertEquals("January 2027", text(main, R.id.main_txt_month));
        assertEquals("Makar Sankranti", text(cell(main, 14), R.id.tv_day_fest));
        // A fresh launch with no month argument shows January 2027, which proves that the Next
        // click stored the month it moved to.
        assertEquals("January 2027", text(launch(null, null), R.id.main_txt_month));
    }

    /** The lists under the month follow it. */
    @Test
    public void monthLists() {
        MainActivity main = launch("December", "2026");
        RecyclerView festivals = list(main, R.id.main_festival_list);
        assertEquals(2, festivals.getAdapter().getItemCount());
        assertEquals("Gita Jayanti", text(festivals.getChildAt(0), R.id.festival_row_txt_name));
        // Row dates read as day, short month and weekday; 20 December 2026 is a Sunday.
        assertEquals("20 Dec, Sunday", text(festivals.getChildAt(0), R.id.festival_row_txt_day));
        RecyclerView muhurat = list(main, R.id.main_muhurat_list);
        assertEquals(7, muhurat.getAdapter().getItemCount());
        assertEquals("2", text(muhurat.getChildAt(0), R.id.festival_date_row_txt_date));
        assertEquals("December", text(muhurat.getChildAt(0), R.id.festival_date_row_txt_month));
        RecyclerView holidays = list(main, R.id.main_holiday_list);
        // The first holiday is a January one even though December is shown, so this list covers
        // the year rather than the month.
        assertEquals(12, holidays.getAdapter().getItemCount());
        assertEquals("Republic Day", text(holidays.getChildAt(0), R.id.row_holidays_txt_name));
        assertEquals("Monday", text(holidays.getChildAt(0), R.id.row_holidays_txt_day));

        // Moving back to November 2026 refreshes the festival and muhurat lists, here to 5 and 4
        // rows.
        main.findViewById(R.id.main_btn_previous).performClick();
        assertEquals(5, list(main, R.id.main_festival_list).getAdapter().getItemCount());
        assertEquals(4, list(main, R.id.main_muhurat_list).getAdapter().getItemCount());
    }

    /** The language switch is stored and Panchang's labels follow it. */
    @Test
    public void displayLanguage() throws Exception {
        // Sets the feed URL before anything can start a fetch, because PanchangTest.open builds
        // PanchangActivity further down.
        Feed.start();
        MainActivity main = launch(null, null);
        // The button's label names the language currently in use, which starts as Hindi and reads
        // "English" once switched.
        assertEquals("हिंदी", text(main, R.id.main_btn_language));
        main.findViewById(R.id.main_btn_language).performClick();
        assertEquals(StoredPreferencesValue.english_language, StoredPreferencesValue.getDisplayLanguage(main));
        assertEquals("English", text(main, R.id.main_btn_language));
        // The stored language is read again when a new PanchangActivity opens, so its labels
        // switch too.
        assertEquals("Tithi", text(PanchangTest.open(null), R.id.panchang_lbl_tithi));
        main.findViewById(R.id.main_btn_language).performClick();
        assertEquals("तिथि", text(PanchangTest.open(null), R.id.panchang_lbl_tithi));
    }

    @Test
    public void monthWithoutFestivals() {
        MainActivity main = launch("June", "2027");
        assertEquals(0, list(main, R.id.main_festival_list).getAdapter().getItemCount());
        assertEquals(View.GONE, cell(main, 15).findViewById(R.id.tv_day_fest).getVisibility());
        // July 2027, the month after, has no muhurat rows either.
        main.findViewById(R.id.main_btn_next).performClick();
        assertEquals(0, list(main, R.id.main_muhurat_list).getAdapter().getItemCount());
    }

    /** The year is part of the key: December 2027's festivals don't show in December 2026. */
    @Test
    public void festivalKeysHoldTheYear() {
        MainActivity main = launch("December", "2027");
        assertEquals("Christmas", text(cell(main, 25), R.id.tv_day_fest));
        // In December 2026 the 20th holds a festival (Gita Jayanti, as monthLists shows), so a key
        // without the year would show it here too.
        assertEquals(View.GONE, cell(main, 20).findViewById(R.id.tv_day_fest).getVisibility());
    }

    @Test
    public void sundaysAreColoured() {
        MainActivity main = launch("December", "2026");
        // 6 December 2026 is a Sunday, two weeks before the Sunday the 20th; the 7th is a Monday
        // and keeps black.
        assertEquals(context.getColor(R.color.calendar_text_sunday_color), ((TextView) cell(main, 6).findViewById(R.id.tv_day_of_month)).getCurrentTextColor());
        assertEquals(context.getColor(R.color.black), ((TextView) cell(main, 7).findViewById(R.id.tv_day_of_month)).getCurrentTextColor());
    }

    /**
     * pairs alternates column name and value, and every value is stored as its String.valueOf
     * form. An odd count would throw when reading pairs[i + 1]. The file is opened straight from
     * the app's database path and closed after one insert.
     */
    private void insert(String file, String table, Object... pairs) {
        ContentValues row = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(file).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.insert(table, null, row);
        db.close();
    }

    /** The raw data is copied to where the queries open it, at the first start only. */
    @Test
    public void dataCopiedWhereQueriesRead() {
        launch(null, null);
        assertTrue(context.getDatabasePath("festivals_data.db").exists());
        // The first launch has already created both files, so rows can be added to the copies the
        // app reads.
        insert("festivals_data.db", "festival_list", "Year", 2026, "Month", 12, "Date", 31, "Festival", "Eve", "Region", "India");
        insert("calendar_festivals_data.db", "festivals_list", "year", 2026, "month_no", 12, "fes_date", 31, "fes_name", "Eve", "date_check", "");
        // A second start must not copy the raw data again; otherwise the rows just inserted would
        // be lost and the counts below would differ.
        launch(null, null);
        SQLiteFestivalsQueries queries = new SQLiteFestivalsQueries(context).openToRead();
        assertEquals(61, queries.getAllFestival().size());
        queries.close();
        SQLiteMuhuratData muhurat = new SQLiteMuhuratData(context);
        assertEquals(8, muhurat.getFestivalData("2026", "12").size());
        muhurat.close();
    }

    /** A cell bound again loses today's round mark and an overflow day's dimming, with or without data. */
    @Test
    public void reusedCell() {
        MyVagueAdapter adapter = new MyVagueAdapter(context, R.layout.row_calendar_day);
        View cell = LayoutInflater.from(context).inflate(R.layout.row_calendar_day, null);
        // flagToday followed by flagNotToday mimics one cell reused from today for another day,
        // and the round mark must be gone.
        adapter.flagToday(cell);
        adapter.flagNotToday(cell, new com.sch.calendar.entity.Date(2026, 11, 7));
        assertNull(cell.getBackground());
        adapter.onBindStartOverflowDate(cell, 2026, 10, 30);
        // The cell was dimmed as an overflow day and is then bound as a day of the shown month, so
        // its opacity must be back at 1.
        adapter.onBindVague(cell, 2026, 11, 1);
        assertEquals(1f, cell.findViewById(R.id.tv_day_of_month).getAlpha(), 0f);
    }
}
