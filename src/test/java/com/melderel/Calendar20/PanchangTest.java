/*
 * Exercises PanchangActivity under Robolectric: opened from the launcher against the local feed
 * set up by Feed, moving between days, choghadiya with and without a device location, and failing
 * or non-XML answers. It also unit-tests OnlineChoghadiya's times, DataHandler's parsing and
 * AppGetData's Hindi conversion. Static state shared between tests is reset around each one:
 * Constants.is_from_calendar before, InfoHolder's location and the default time zone after. The
 * panchang.url system property is set per test. open relaunches MainActivity, clicks the Panchang
 * button or a day cell, builds the activity from the intent that click started, and waits for the
 * fetch's progress dialog to close.
 */
package com.melderel.Calendar20;

import static com.melderel.Calendar20.LauncherTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melderel.Calendar20.Rss.Constants;
import com.melderel.Calendar20.Rss.DataHandler;
import com.melderel.Calendar20.Rss.PanchangData;
import com.melderel.Calendar20.Rss.UserPreferences;
import com.melderel.Calendar20.activity.MainActivity;
import com.melderel.Calendar20.activity.PanchangActivity;
import com.melderel.Calendar20.classes.InfoHolder;
import com.melderel.Calendar20.classes.OnlineChoghadiya;
import com.sun.net.httpserver.HttpServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

@RunWith(RobolectricTestRunner.class)
public class PanchangTest {
    /**
     * JUnit builds a new instance for each test, so this captures the default zone before a test
     * changes it; restore puts it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void fromLauncherButton() {
        // A static flag, set before each test so every Panchang open starts as if from the
        // launcher button.
        Constants.is_from_calendar = false;
    }

    @After
    public void restore() {
        // Clears the location handed on in choghadiya so later tests again compute times without
        // one.
        InfoHolder.setLocation(null);
        TimeZone.setDefault(zone);
    }

    /** Opens Panchang from the launcher: today's, or the tapped day of December 2026. */
    static PanchangActivity open(Integer day) throws Exception {
        Feed.start();
        // For today the month is null, so launch keeps the stored month and the "2026" is unused;
        // for a day, December 2026 is stored first.
        MainActivity main = LauncherTest.launch(day == null ? null : "December", "2026");
        if (day == null) main.findViewById(R.id.main_btn_panchang).performClick();
        else LauncherTest.cell(main, day).performClick();
        // Takes the intent the click started, so its extras, such as the tapped date, reach the
        // PanchangActivity built next.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PanchangActivity panchang = Robolectric.buildActivity(PanchangActivity.class, intent).setup().get();
        // The fetch finishes on the main looper, so the views are read only once the dialog has
        // closed or the wait ran out.
        Feed.await();
        return panchang;
    }

    private static String[] rows(PanchangActivity panchang, int id) {
        RecyclerView list = panchang.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        String[] rows = new String[list.getAdapter().getItemCount()];
        // Each row view must itself be a TextView, or the cast fails.
        for (int i = 0; i < rows.length; i++) rows[i] = ((TextView) list.getChildAt(i)).getText().toString();
        return rows;
    }

    /** Today's panchang, in Hindi by default, in English once chosen. */
    @Test
    public void panchangOfToday() throws Exception {
        PanchangActivity panchang = open(null);
        // The date text holds exactly one line break, that is, a weekday line and a date line.
        assertEquals(1, text(panchang, R.id.panchang_txt_date).split("\n").length - 1);
        assertEquals("सूर्योदय", text(panchang, R.id.panchang_lbl_sunrise));
        assertEquals("06:00", text(panchang, R.id.panchang_txt_sunrise));
        assertEquals("18:00", text(panchang, R.id.panchang_txt_sunset));
        assertTrue(text(panchang, R.id.panchang_txt_tithi).contains("पक्ष"));
        // Karan spans two lines while vyarjam has one.
        assertEquals(2, text(panchang, R.id.panchang_txt_karan).split("\n").length);
        assertEquals(1, text(panchang, R.id.panchang_txt_vyarjam).split("\n").length);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Stored on the activity's preferences, so the next open reads English.
        StoredPreferencesValue.setDisplayLanguage(panchang, StoredPreferencesValue.english_language);
        panchang = open(null);
        // The pattern gives for example "Friday\n December 25", with the space after the line
        // break.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE\n MMMM d", Locale.ENGLISH));
        assertEquals(today, text(panchang, R.id.panchang_txt_date));
        assertEquals("Sunrise", text(panchang, R.id.panchang_lbl_sunrise));
        assertTrue(text(panchang, R.id.panchang_txt_tithi).contains("Paksha"));
    }

    @Test
    public void unreachableFeedGivesErrorToast() throws Exception {
        Feed.start();
        // Set after Feed.start, which would otherwise overwrite it, so the fetch goes to an
        // address where nothing answers.
        System.setProperty("panchang.url", "http://127.0.0.1:9/rssfeeddata.php?cityname=");
        // Built without an intent, so the activity has no date handed to it.
        PanchangActivity panchang = Robolectric.buildActivity(PanchangActivity.class).setup().get();
        Feed.await();
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(panchang, R.id.panchang_txt_date));
    }

    /** A non-XML or failed answer shows no rows and no error. */
    @Test
    public void nonXmlOrFailedAnswerShowsNothing() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger requests = new AtomicInteger();
        server.createContext("/", exchange -> {
            byte[] body = "Service down".getBytes(StandardCharsets.UTF_8);
            // The first request gets status 200 with a plain-text body, and every later one gets
            // status 500 with the same body.
            exchange.sendResponseHeaders(requests.getAndIncrement() == 0 ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            Feed.start();
            System.setProperty("panchang.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/?cityname=");
            PanchangActivity panchang = Robolectric.buildActivity(PanchangActivity.class).setup().get();
            Feed.await();
            panchang.findViewById(R.id.panchang_img_next).performClick();
            Feed.await();
            // One request for the initial fetch and one for the Next click, so both the 200 and
            // the 500 paths ran.
            assertEquals(2, requests.get());
            assertEquals("", text(panchang, R.id.panchang_txt_date));
            // Unlike the unreachable case above, neither answer raises a toast.
            assertEquals(null, ShadowToast.getLatestToast());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            server.stop(0);
        }
    }

    /** Next and previous move a day; the picker fetches the picked date; a tapped day shows. */
    @Test
    public void moveDays() throws Exception {
        PanchangActivity panchang = open(25);
        // 25 December 2026 is a Friday, shown in Hindi because no language was chosen.
        assertEquals("शुक्रवार\n दिसंबर 25", text(panchang, R.id.panchang_txt_date));
        panchang.findViewById(R.id.panchang_img_next).performClick();
        Feed.await();
        assertEquals("शनिवार\n दिसंबर 26", text(panchang, R.id.panchang_txt_date));
        panchang.findViewById(R.id.panchang_img_previous).performClick();
        Feed.await();
        // Two Previous clicks from the 26th land on the 24th.
        panchang.findViewById(R.id.panchang_img_previous).performClick();
        Feed.await();
        assertEquals("गुरुवार\n दिसंबर 24", text(panchang, R.id.panchang_txt_date));

        panchang.findViewById(R.id.panchang_rel_date_day).performClick();
        // Runs the pending fragment transaction so the picker can be found by its tag.
        panchang.getSupportFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) panchang.getSupportFragmentManager().findFragmentByTag("Date Picker Dialog");
        // Month 0 is January here, as the date checked below shows.
        picker.getOnDateSetListener().onDateSet(picker, 2027, 0, 1);
        Feed.await();
        assertEquals("शुक्रवार\n जनवरी 1", text(panchang, R.id.panchang_txt_date));
        // 1 January 2027 is a Friday, exactly one week after 25 December, so its first day slot
        // matches the one in choghadiya.
        assertEquals("06:01 - 07:30\nचंचल", rows(panchang, R.id.panchang_day_choghadiya_list)[0]);
    }

    /** The day and night choghadiya of the shown day, from the location's sunrise and sunset. */
    @Test
    public void choghadiya() throws Exception {
        // Fixes the zone so the slot times are computed in a known offset; restore resets it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        PanchangActivity panchang = open(25);
        String[] day = rows(panchang, R.id.panchang_day_choghadiya_list);
        String[] night = rows(panchang, R.id.panchang_night_choghadiya_list);
        assertEquals(8, day.length);
        assertEquals(8, night.length);
        // Friday's sequence, 06:00 to 18:00 without a location.
        assertEquals("06:01 - 07:30\nचंचल", day[0]);
        assertEquals("16:31 - 18:00\nचंचल", day[7]);
        assertEquals("18:01 - 19:30\nरोग", night[0]);
        // The night runs from 18:00 to 06:00 the next morning, so the eighth slot is 04:30 to
        // 06:00, shown as 04:31.
        assertEquals("04:31 - 06:00\nरोग", night[7]);

        // The launcher hands the device's last fix (Surat) on once the location is granted.
        Application app = RuntimeEnvironment.getApplication();
        // Without the granted permission, the launcher is not expected to read the last fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(21.17);
        fix.setLongitude(72.83);
        ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        location.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        location.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // A fresh open relaunches MainActivity, which picks up the fix set just above.
        day = rows(open(25), R.id.panchang_day_choghadiya_list);
        // Surat, 24 December: sunrise near 07:13, sunset near 18:04.
        assertTrue(day[0], day[0].matches("07:1\\d - 08:3\\d\\nचंचल"));
        assertTrue(day[7], day[7].matches("16:4\\d - 18:0\\d\\nचंचल"));
    }

    /** A slot's start is rounded up a minute, carrying into the hour; night times wrap past 24:00. */
    @Test
    public void choghadiyaSlotTimes() {
        // The start is 25170 s, that is 06:59:30, which rounds up to 06:59 plus a minute, carrying
        // to 07:00. The end is 90090 s, that is 25:01:30, which wraps to 01:01 and is not rounded
        // up.
        OnlineChoghadiya slot = new OnlineChoghadiya(null, OnlineChoghadiya.LABH, 6 * 3600 + 59 * 60 + 30, 25 * 3600 + 90, null);
        assertEquals("07:00", slot.getStartTimeAsString());
        assertEquals("01:01", slot.getEndTimeAsString());
        assertTrue(slot.isGood());
        // A zero-length slot still reports whether its type is good, and KAAL is not.
        assertFalse(new OnlineChoghadiya(null, OnlineChoghadiya.KAAL, 0, 0, null).isGood());
    }

    /** DataHandler drops the channel's title and description and prefixes a line without ':'. */
    @Test
    public void feedParsing() throws Exception {
        // Values collect into data through the handler, and getKeys and getValues read them back
        // in parse order.
        PanchangData data = new PanchangData(new UserPreferences(RuntimeEnvironment.getApplication()));
        // The channel has its own title_main and description, which must not appear in the result;
        // only the item's are kept.
        String xml = "<?xml version=\"1.0\"?><rss><channel><title_main>Feed</title_main><description>About</description>"
                + "<item><title_main>Surat-India</title_main><description><![CDATA[Friday, December 25, 2026<br/>"
                + "Tithi: Dashami<br/>Krishna Paksha <br/>Tithi: Ekadashi<br/>Karana: Bava]]></description></item></channel></rss>";
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))), new DataHandler(data));
        // The first line, which has no colon, gets the key "Date:", and the item title becomes
        // "Location:" with a trailing line break.
        assertEquals("[Date:, Location:, Tithi:, Tithi:, Karana:]", Arrays.toString(data.getKeys()));
        // "Krishna Paksha " has no colon, so it is dropped as a row and its trimmed text is glued
        // before the next value, giving "Krishna PakshaEkadashi".
        assertEquals("[Friday, December 25, 2026, Surat-India\n, Dashami, Krishna PakshaEkadashi, Bava]", Arrays.toString(data.getValues()));
    }

    /** Longer names go before the shorter ones inside them; a nakshatra ends with its end time, a month not. */
    @Test
    public void hindiTranslationOrder() {
        assertEquals("कार्तिक", AppGetData.convertHindiValue("Kartikai"));
        // A phrase is matched whole before the shorter words inside it, so it is not converted
        // piece by piece.
        assertEquals("शुक्ल पक्ष प्रतिपदा", AppGetData.convertHindiValue("Shukla Paksha Prathama"));
        assertEquals("सूर्योदय/सूर्यास्त:", AppGetData.convertHindiKey("Sunrise/Set:"));
        assertEquals("आनन्दादि योग:", AppGetData.convertHindiKey("Anandadi Yoga:"));
        // The same word converts differently when "till" and a time follow it than when it is
        // followed by "Shukla Paksha", as the assertion two lines below shows.
        assertEquals("मघा अवधि 10:30", AppGetData.convertHindiValue("Magha till 10:30"));
        assertEquals("श्रवण अवधि 10:30", AppGetData.convertHindiValue("Shravana till 10:30"));
        assertEquals("माघ शुक्ल पक्ष", AppGetData.convertHindiValue("Magha Shukla Paksha"));
        assertEquals("अमृत काल:", AppGetData.convertHindiKey("Amritkalam:"));
    }
}
