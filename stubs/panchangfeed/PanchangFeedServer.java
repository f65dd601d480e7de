// Stand-in for the panchang feed host (a server that can't be reached here, not rebuilt): answers
// rssfeeddata.php?cityname=KEY&yr=Y&mn=M&dt=D on 127.0.0.1 with the day's panchang as RSS-like XML.
// Values come from plain arithmetic on mean sun and moon motion and a fixed 06:00-18:00 day, not
// from an ephemeris.
package panchangfeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

public class PanchangFeedServer {
    static final String[] TITHIS = {"Prathama", "Dvitiiya", "Tritiiya", "Chaturthi", "Panchami", "Shashthi",
            "Saptami", "Ashtami", "Navami", "Dashami", "Ekadashi", "Dvadashi", "Trayodashi", "Chaturdashi"};
    static final String[] NAKSHATRAS = {"Ashvini", "Bharani", "Krittika", "Rohini", "Mrigashirsha", "Aardra",
            "Punarvasu", "Pushya", "Aslesha", "Magha", "P.Phalguni", "U.Phalguni", "Hasta", "Chitra", "Svaati",
            "Vishaakha", "Anuraadha", "Jyeshtha", "Mula", "P.shadha", "U.shada", "Shravana", "Dhanishta",
            "Shatabhisha", "P.Bhadrapada", "U.Bhadrapada", "Revati"};
    static final String[] YOGAS = {"Vishkambha", "Priti", "Aayushman", "Saubhagya", "Shobhana", "Atiganda",
            "Sukarman", "Dhriti", "Shuula", "Ganda", "Vriddhi", "Dhruva", "Vyaghata", "Harshana", "Vajra", "Siddhi",
            "Vyatipata", "Variyan", "Parigha", "Shiva", "Siddha", "Sadhya", "Shubha", "Shukla", "Brahma", "Aindra",
            "Vaidhriti"};
    static final String[] KARANAS = {"Bava", "Balava", "Kaulava", "Taitila", "Garaja", "Vanija", "Vishti"};
    static final String[] RASHIS = {"Mesha", "Vrishabha", "Mithuna", "Karka", "Simha", "Kanya", "Tula",
            "Vrishchika", "Dhanus", "Makara", "Kumbha", "Mina"};
    static final String[] RITUS = {"Vasanta", "Grishma", "Varsha", "Sharad", "Hemant", "Shishira"};
    static final String[] ANANDADI = {"Ananda", "Kaldanda", "Dhumra", "Dhaatru", "Sowmya", "Dwanksha", "Dhawaja",
            "Sreevatsa", "Vajra", "Mudgara", "Chatra", "Mitra", "Manasa", "Padma", "Lamba", "Utpatha", "Mrutyu",
            "Kala", "Siddha", "Subha", "Amrutha", "Musala", "Gadha", "Mathanga", "Rakshasa", "Chara", "Sthira",
            "Vardaman"};
    static final String[] TAMIL_YOGAS = {"Siddha", "Amrita", "Marana"};
    // Per weekday, Sunday first: the eighth of the day (1-8) of each period, and the muhurtas (1-15)
    // of Durmuhurtam.
    static final int[] RAHU = {8, 2, 7, 5, 6, 4, 3}, YAMA = {5, 4, 3, 2, 1, 7, 6}, GULIKA = {7, 6, 5, 4, 3, 2, 1};
    static final int[][] DURMUHURTA = {{14}, {9, 12}, {4}, {8}, {6, 12}, {4, 9}, {1, 2}};

    private final HttpServer server;

    public PanchangFeedServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/rssfeeddata.php", this::handle);
        server.start();
    }

    /** The address DPServer appends the city key and date to. */
    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/rssfeeddata.php?cityname=";
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        byte[] body;
        int status = 200;
        try {
            String city = query.get("cityname");
            if (city == null || city.isEmpty()) throw new IllegalArgumentException("cityname");
            LocalDate date = LocalDate.of(Integer.parseInt(query.get("yr")), Integer.parseInt(query.get("mn")),
                    Integer.parseInt(query.get("dt")));
            body = feed(city, date).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String feed(String city, LocalDate date) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss><channel><title_main>Panchang</title_main>"
                + "<description>Daily panchang</description><item><title_main>" + city
                + "</title_main><description><![CDATA[" + String.join("<br/>", lines(date))
                + "]]></description></item></channel></rss>";
    }

    /** The description's lines: the date, one "Key: value" line a row, and the "(C)" line. */
    static String[] lines(LocalDate date) {
        int weekday = date.getDayOfWeek().getValue() % 7; // Sunday 0
        // Days from J2000.0 at 06:00 IST (00:30 UT), and Lahiri's ayanamsa of that year.
        double d = date.toEpochDay() - 10957 - 0.4792;
        double ayanamsa = 23.853 + 0.01397 * (date.getYear() - 2000);
        double sun = norm(280.460 + 0.9856474 * d), moon = norm(218.316 + 13.176396 * d);
        double siderealSun = norm(sun - ayanamsa), siderealMoon = norm(moon - ayanamsa);
        double elongation = norm(moon - sun), yogaSum = norm(siderealSun + siderealMoon);
        int tithi = (int) (elongation / 12), nakshatra = (int) (siderealMoon / (360 / 27.0));
        int yoga = (int) (yogaSum / (360 / 27.0)), halfTithi = (int) (elongation / 6);
        String tithiName = tithi == 14 ? "Purnima" : tithi == 29 ? "Amavasya" : TITHIS[tithi % 15];
        int rahu = RAHU[weekday], yama = YAMA[weekday], gulika = GULIKA[weekday];
        int varjyam = (nakshatra * 97) % 1440;
        StringJoiner durmuhurta = new StringJoiner("<br/>");
        for (int m : DURMUHURTA[weekday]) durmuhurta.add("Durmuhurtam: " + span(360 + (m - 1) * 48, 48));
        return new String[]{
                date.format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.ENGLISH)),
                "Sunrise/Set: 06:00/18:00",
                "Moonrise: " + clock(360 + (int) (elongation * 4)),
                "Shaka: " + (date.getYear() - (date.isBefore(LocalDate.of(date.getYear(), 3, 22)) ? 79 : 78)),
                "Ayana: " + (sun >= 270 || sun < 90 ? "Uttarayana" : "Dakshinayana"),
                "Ritu: " + RITUS[(int) (norm(siderealSun + 30) / 60)],
                "Vedic Ritu: " + RITUS[(int) (norm(sun + 30) / 60)],
                "Tithi: " + (tithi < 15 ? "Shukla Paksha " : "Krishna Paksha ") + tithiName
                        + " till " + until(12 - elongation % 12, 12.19),
                "Nakshtra: " + NAKSHATRAS[nakshatra] + " till " + until(360 / 27.0 - siderealMoon % (360 / 27.0), 13.18),
                "Yoga: " + YOGAS[yoga] + " till " + until(360 / 27.0 - yogaSum % (360 / 27.0), 14.17),
                "Karana: " + karana(halfTithi),
                "Karana: " + karana((halfTithi + 1) % 60),
                "Rahukalam: " + span(360 + (rahu - 1) * 90, 90),
                "Yamagandam: " + span(360 + (yama - 1) * 90, 90),
                "Gulikai: " + span(360 + (gulika - 1) * 90, 90),
                "Abhijit: " + span(696, 48),
                durmuhurta.toString(),
                "Varjyam: " + span(varjyam, 96),
                "Amritkalam: " + span((varjyam + 480) % 1440, 96),
                "Sun in: " + RASHIS[(int) (siderealSun / 30)],
                "Moon in: " + RASHIS[(int) (siderealMoon / 30)],
                "Tamil Yoga: " + TAMIL_YOGAS[(weekday + nakshatra) % 3],
                "Anandadi Yoga: " + ANANDADI[(nakshatra - weekday * 4 + 28) % 28],
                "Copyright: (C) panchang feed stand-in"};
    }

    static String karana(int halfTithi) {
        if (halfTithi == 0) return "Kimstughna";
        if (halfTithi >= 57) return new String[]{"Shakuni", "Chatushpad", "Nagava"}[halfTithi - 57];
        return KARANAS[(halfTithi - 1) % 7];
    }

    static double norm(double degrees) {
        return ((degrees % 360) + 360) % 360;
    }

    /** The clock time at which a motion of degreesPerDay, started at 06:00, covers degrees. */
    static String until(double degrees, double degreesPerDay) {
        return clock(360 + (int) (degrees / degreesPerDay * 24 * 60));
    }

    static String span(int startMinute, int minutes) {
        return clock(startMinute) + " - " + clock(startMinute + minutes);
    }

    static String clock(int minuteOfDay) {
        minuteOfDay = ((minuteOfDay % 1440) + 1440) % 1440;
        return String.format(Locale.ENGLISH, "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60);
    }
}
