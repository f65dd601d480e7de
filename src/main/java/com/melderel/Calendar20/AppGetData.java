/*
 * Turns English calendar text, such as weekday and month names, seasons, tithis, nakshatras,
 * rashis, yogas, karanas and similar terms, into Hindi by running a fixed chain of substring
 * replacements over a string. convertHindiValue rewrites values and convertHindiKey rewrites
 * labels. Both are static, keep no state and work only on their argument, so either can be called
 * alone and in any order. Within each method the order of steps matters, because every step sees
 * the text the earlier steps left. A Hindi output is never matched again by a later step: every
 * pattern is Latin text, and every replacement holds only Devanagari, spaces, brackets and a
 * slash.
 */
package com.melderel.Calendar20;

/**
 * Holds no fields, and both methods are static, so the class is used only through its name.
 */
public class AppGetData {
    /**
     * Each step is a case-sensitive replace over the whole string, so every occurrence is
     * changed, not just whole words. The steps run in order on the text the earlier steps
     * produced. A null name throws NullPointerException; an empty string is returned unchanged.
     */
    public static String convertHindiValue(String name) {
        // Each step guards its replace with contains. The guard only skips the call when the word
        // is absent, and replace would leave such a string as it was anyway, so the guard never
        // changes the result.
        if (name.contains("Sunday")) {
            name = name.replace("Sunday", "रविवार");
        }
        if (name.contains("Monday")) {
            name = name.replace("Monday", "सोमवार");
        }
        if (name.contains("Tuesday")) {
            name = name.replace("Tuesday", "मंगलवार");
        }
        if (name.contains("Wednesday")) {
            name = name.replace("Wednesday", "बुधवार");
        }
        if (name.contains("Thursday")) {
            name = name.replace("Thursday", "गुरुवार");
        }
        if (name.contains("Friday")) {
            name = name.replace("Friday", "शुक्रवार");
        }
        if (name.contains("Saturday")) {
            name = name.replace("Saturday", "शनिवार");
        }
        if (name.contains("January")) {
            name = name.replace("January", "जनवरी");
        }
        if (name.contains("February")) {
            name = name.replace("February", "फ़रवरी");
        }
        if (name.contains("March")) {
            name = name.replace("March", "मार्च");
        }
        if (name.contains("April")) {
            name = name.replace("April", "अप्रैल");
        }
        // "May" is the shortest month name, so it is the one most easily found inside a longer
        // capitalised word: "Mayan" would come out as "मईan".
        if (name.contains("May")) {
            name = name.replace("May", "मई");
        }
        if (name.contains("June")) {
            name = name.replace("June", "जून");
        }
        if (name.contains("July")) {
            name = name.replace("July", "जुलाई");
        }
        if (name.contains("August")) {
            name = name.replace("August", "अगस्त");
        }
        if (name.contains("September")) {
            name = name.replace("September", "सितंबर");
        }
        if (name.contains("October")) {
            name = name.replace("October", "अक्टूबर");
        }
        if (name.contains("November")) {
            name = name.replace("November", "नवंबर");
        }
        if (name.contains("December")) {
            name = name.replace("December", "दिसंबर");
        }
        // Season names come next. Like every step, each fires only on the exact letter case
        // written here.
        if (name.contains("Hemant")) {
            name = name.replace("Hemant", "हेमन्त");
        }
        if (name.contains("Shishira")) {
            name = name.replace("Shishira", "शिशिर");
        }
        if (name.contains("Vasanta")) {
            name = name.replace("Vasanta", "वसन्त");
        }
        if (name.contains("Grishma")) {
            name = name.replace("Grishma", "ग्रीष्म");
        }
        if (name.contains("Varsha")) {
            name = name.replace("Varsha", "वर्षा");
        }
        if (name.contains("Sharad")) {
            name = name.replace("Sharad", "शरद्");
        }
        // "Kartikai" has to run before "Kartika". In the other order, "Kartikai" would first
        // become "कार्तिक" followed by a stray "i". In this order both spellings end up as the
        // same "कार्तिक".
        if (name.contains("Kartikai")) {
            name = name.replace("Kartikai", "कार्तिक");
        }
        if (name.contains("Kartika")) {
            name = name.replace("Kartika", "कार्तिक");
        }
        if (name.contains("Margasira")) {
            name = name.replace("Margasira", "मार्गशीर्ष");
        }
        if (name.contains("Pausha")) {
            name = name.replace("Pausha", "पौष");
        }
        // "Magha", "Jyeshtha" and "Shravana" name a month and a nakshatra. A nakshatra value ends
        // with its end time ("Magha till 10:30"), so these month entries skip a name followed by
        // " till", and the nakshatra entries below translate it.
        if (name.contains("Magha")) {
            // replaceAll reads its first argument as a regular expression, and the lookahead only
            // checks the following text without consuming it. "Magha" alone becomes "माघ", while
            // "Magha till 10:30" is left whole. This works only because the "till" step near the
            // end has not run yet.
            name = name.replaceAll("Magha(?! till)", "माघ");
        }
        if (name.contains("Phalguna")) {
            name = name.replace("Phalguna", "फाल्गुन");
        }
        if (name.contains("Chaitra")) {
            name = name.replace("Chaitra", "चैत्र");
        }
        if (name.contains("Vaishakha")) {
            name = name.replace("Vaishakha", "वैशाख");
        }
        if (name.contains("Jyeshtha")) {
            name = name.replaceAll("Jyeshtha(?! till)", "ज्येष्ठ");
        }
        if (name.contains("Ashaadha")) {
            name = name.replace("Ashaadha", "आषाढ");
        }
        if (name.contains("Shravana")) {
            name = name.replaceAll("Shravana(?! till)", "श्रावन");
        }
        if (name.contains("Bhadrapada")) {
            name = name.replace("Bhadrapada", "भाद्रपद");
        }
        if (name.contains("Aashvayuja")) {
            name = name.replace("Aashvayuja", "आश्विन");
        }
        if (name.contains("Adhika")) {
            name = name.replace("Adhika", "अधिक");
        }
        // Letter case matters here. "Vanija", handled later as a karana, holds "nija" in lower
        // case, so this step does not split it.
        if (name.contains("Nija")) {
            name = name.replace("Nija", "शुद्ध");
        }

        // The whole phrase is taken long before the lone "Shukla" step further down. "Shukla
        // Paksha" therefore becomes "शुक्ल पक्ष" as one unit, and only a bare "Shukla" is left for
        // that later step.
        if (name.contains("Shukla Paksha")) {
            name = name.replace("Shukla Paksha", "शुक्ल पक्ष");
        }
        if (name.contains("Krishna Paksha")) {
            name = name.replace("Krishna Paksha", "कृष्णा पक्ष");

        }
        // Tithi names. No name in this group contains another in the same letter case; "Ekadashi"
        // holds "dashi", not "Dashami". The order inside the group therefore does not change the
        // result.
        if (name.contains("Prathama")) {
            name = name.replace("Prathama", "प्रतिपदा");
        }
        if (name.contains("Dvitiiya")) {
            name = name.replace("Dvitiiya", "द्वितीया");
        }
        if (name.contains("Tritiiya")) {
            name = name.replace("Tritiiya", "तृतीया");
        }
        if (name.contains("Chaturthi")) {
            name = name.replace("Chaturthi", "चतुर्थी");
        }
        if (name.contains("Panchami")) {
            name = name.replace("Panchami", "पंचमी");
        }
        if (name.contains("Shashthi")) {
            name = name.replace("Shashthi", "षष्टी");
        }
        if (name.contains("Saptami")) {
            name = name.replace("Saptami", "सप्तमी");
        }
        if (name.contains("Ashtami")) {
            name = name.replace("Ashtami", "अष्टमी");
        }
        if (name.contains("Navami")) {
            name = name.replace("Navami", "नवमी");
        }
        if (name.contains("Dashami")) {
            name = name.replace("Dashami", "दशमी");
        }
        if (name.contains("Ekadashi")) {
            name = name.replace("Ekadashi", "एकादशी");
        }
        if (name.contains("Dvadashi")) {
            name = name.replace("Dvadashi", "द्वादशी");
        }
        if (name.contains("Trayodashi")) {
            name = name.replace("Trayodashi", "त्रयोदशी");
        }
        if (name.contains("Chaturdashi")) {
            name = name.replace("Chaturdashi", "चतुर्दशी");
        }
        if (name.contains("Purnima")) {
            name = name.replace("Purnima", "पूर्णिमा");
        }
        if (name.contains("Amavasya")) {
            name = name.replace("Amavasya", "अमावस्या");
        }

        if (name.contains("Mesha")) {
            name = name.replace("Mesha", "मेष");
        }
        if (name.contains("Vrishabha")) {
            name = name.replace("Vrishabha", "वृषभ");
        }
        if (name.contains("Mithuna")) {
            name = name.replace("Mithuna", "मिथुन");
        }
        if (name.contains("Karka")) {
            name = name.replace("Karka", "कर्क");
        }
        if (name.contains("Simha")) {
            name = name.replace("Simha", "सिंह");
        }
        if (name.contains("Kanya")) {
            name = name.replace("Kanya", "कन्या");
        }
        if (name.contains("Tula")) {
            name = name.replace("Tula", "तुला");
        }
        if (name.contains("Vrishchika")) {
            name = name.replace("Vrishchika", "वृश्चिक");
        }
        if (name.contains("Dhanus")) {
            name = name.replace("Dhanus", "धनु");
        }
        if (name.contains("Makara")) {
            name = name.replace("Makara", "मकर");
        }
        if (name.contains("Kumbha")) {
            name = name.replace("Kumbha", "कुम्भ");
        }
        if (name.contains("Mina")) {
            name = name.replace("Mina", "मीन");
        }
        // Karana names. "Bava" does not occur inside "Balava" or "Kaulava", so running it first
        // leaves those two whole for their own steps.
        if (name.contains("Bava")) {
            name = name.replace("Bava", "बव");
        }
        if (name.contains("Balava")) {
            name = name.replace("Balava", "बालव");
        }
        if (name.contains("Kaulava")) {
            name = name.replace("Kaulava", "कौलव");
        }
        if (name.contains("Taitila")) {
            name = name.replace("Taitila", "तैतिल");
        }
        if (name.contains("Garaja")) {
            name = name.replace("Garaja", "गर");
        }
        if (name.contains("Vanija")) {
            name = name.replace("Vanija", "वणिज");
        }
        if (name.contains("Vishti")) {
            name = name.replace("Vishti", "विष्टि");
        }
        if (name.contains("Shakuni")) {
            name = name.replace("Shakuni", "शकुनि");
        }
        if (name.contains("Chatushpad")) {
            name = name.replace("Chatushpad", "चतुष्पाद");
        }
        if (name.contains("Nagava")) {
            name = name.replace("Nagava", "नाग");
        }
        if (name.contains("Kimstughna")) {
            name = name.replace("Kimstughna", "किस्तुघ्न");
        }

        // Nakshatra names. The ones spelled like a month reach their own steps only when followed
        // by " till", which is the form the month steps leave alone.
        if (name.contains("Ashvini")) {
            name = name.replace("Ashvini", "अश्विनी");
        }
        if (name.contains("Bharani")) {
            name = name.replace("Bharani", "भरणी");
        }
        if (name.contains("Krittika")) {
            name = name.replace("Krittika", "कृत्तिका");
        }
        if (name.contains("Rohini")) {
            name = name.replace("Rohini", "रोहिणी");
        }
        if (name.contains("Mrigashirsha")) {
            name = name.replace("Mrigashirsha", "मृगशिर्षा");
        }
        if (name.contains("Aardra")) {
            name = name.replace("Aardra", "आर्द्रा");
        }
        if (name.contains("Punarvasu")) {
            name = name.replace("Punarvasu", "पुनर्वसु");
        }
        if (name.contains("Pushya")) {
            name = name.replace("Pushya", "पुष्य");
        }
        if (name.contains("Aslesha")) {
            name = name.replace("Aslesha", "आश्लेषा");
        }
        // Reached by the nakshatra form, which the month entry "Magha" above leaves.
        if (name.contains("Magha")) {
            // Worked case: "Magha till 10:30" passes the month step untouched and becomes "मघा
            // till 10:30" here. The "till" step later gives "मघा अवधि 10:30".
            name = name.replace("Magha", "मघा");
        }
        // replace takes its target literally, so the dot in "P.Phalguni" is an ordinary character,
        // not a regex wildcard. The earlier "Phalguna" step does not match "Phalguni", so this
        // text is still intact when it gets here.
        if (name.contains("P.Phalguni")) {
            name = name.replace("P.Phalguni", "पूर्वाफाल्गुनी");
        }
        if (name.contains("U.Phalguni")) {
            name = name.replace("U.Phalguni", "उत्तराफाल्गुनी");
        }
        if (name.contains("Hasta")) {
            name = name.replace("Hasta", "हस्त");
        }
        if (name.contains("Chitra")) {
            name = name.replace("Chitra", "चित्रा");
        }
        if (name.contains("Svaati")) {
            name = name.replace("Svaati", "स्वाती");
        }
        if (name.contains("Vishaakha")) {
            name = name.replace("Vishaakha", "विशाखा");
        }
        if (name.contains("Anuraadha")) {
            name = name.replace("Anuraadha", "अनुराधा");
        }
        // Reached by the nakshatra form, which the month entry "Jyeshtha" above leaves.
        if (name.contains("Jyeshtha")) {
            name = name.replace("Jyeshtha", "ज्येष्ठा");
        }
        if (name.contains("Mula")) {
            name = name.replace("Mula", "मूल");
        }
        if (name.contains("P.shadha")) {
            name = name.replace("P.shadha", "पूर्वाषाढा");
        }
        if (name.contains("U.shada")) {
            name = name.replace("U.shada", "उत्तराषाढा");
        }
        // Reached by the nakshatra form, which the month entry "Shravana" above leaves.
        if (name.contains("Shravana")) {
            name = name.replace("Shravana", "श्रवण");
        }
        if (name.contains("Dhanishta")) {
            name = name.replace("Dhanishta", "धनिष्ठा");
        }
        if (name.contains("Shatabhisha")) {
            name = name.replace("Shatabhisha", "शतभिषा");
        }
        if (name.contains("P.Bhadrapada")) {
            name = name.replace("P.Bhadrapada", "पूर्वाभाद्रपद");
        }
        if (name.contains("U.Bhadrapada")) {
            name = name.replace("U.Bhadrapada", "उत्तराभाद्रपद");
        }
        if (name.contains("Revati")) {
            name = name.replace("Revati", "रेवती");
        }
        // Yoga names begin here. "Shubha" and the later "Subha" are separate steps: "Shubha"
        // becomes plain "शुभ", while "Subha" becomes "शुभ (कल्याण)".
        if (name.contains("Shubha")) {
            name = name.replace("Shubha", "शुभ");
        }
        // A bare "Shukla" reaches this step only when it was not part of "Shukla Paksha", which
        // was rewritten much earlier.
        if (name.contains("Shukla")) {
            name = name.replace("Shukla", "शुक्ल");
        }
        if (name.contains("Brahma")) {
            name = name.replace("Brahma", "ब्रह्म");
        }
        if (name.contains("Aindra")) {
            name = name.replace("Aindra", "ऐन्द्र");
        }
        if (name.contains("Vaidhriti")) {
            name = name.replace("Vaidhriti", "वैधृति");
        }
        if (name.contains("Vishkambha")) {
            name = name.replace("Vishkambha", "विष्कुम्भ");
        }
        if (name.contains("Priti")) {
            name = name.replace("Priti", "प्रीति");
        }

        if (name.contains("Aayushman")) {
            name = name.replace("Aayushman", "आयुष्मान");
        }
        if (name.contains("Saubhagya")) {
            name = name.replace("Saubhagya", "सौभाग्य");
        }
        if (name.contains("Shobhana")) {
            name = name.replace("Shobhana", "शोभन");
        }
        // The later "Ganda" step would not touch "Atiganda" in either order, because its "ganda"
        // is lower case.
        if (name.contains("Atiganda")) {
            name = name.replace("Atiganda", "अतिगण्ड");
        }
        if (name.contains("Sukarman")) {
            name = name.replace("Sukarman", "सुकर्मा");
        }
        if (name.contains("Dhriti")) {
            name = name.replace("Dhriti", "धृति");
        }
        if (name.contains("Shuula")) {
            name = name.replace("Shuula", "शूल");
        }
        if (name.contains("Ganda")) {
            name = name.replace("Ganda", "गण्ड");
        }
        if (name.contains("Vriddhi")) {
            name = name.replace("Vriddhi", "वृद्धि");
        }
        if (name.contains("Dhruva")) {
            name = name.replace("Dhruva", "ध्रुव");
        }
        if (name.contains("Vyaghata")) {
            name = name.replace("Vyaghata", "व्याघात");
        }
        if (name.contains("Harshana")) {
            name = name.replace("Harshana", "हर्षण");
        }
        // Only the yoga, which ends with its end time ("Vajra till 10:30"); an Anandadi "Vajra"
        // is left for the bracketed entry below.
        if (name.contains("Vajra")) {
            // This is a positive lookahead, the reverse of the month steps: only a "Vajra"
            // followed by " till" is taken here. Like those steps, it must run before the "till"
            // step.
            name = name.replaceAll("Vajra(?= till)", "वज्र");
        }
        // "Siddhi" and "Siddha" both become "सिद्ध". Neither spelling contains the other, so the
        // order of these two steps does not change the result.
        if (name.contains("Siddhi")) {
            name = name.replace("Siddhi", "सिद्ध");
        }
        if (name.contains("Siddha")) {
            name = name.replace("Siddha", "सिद्ध");
        }
        if (name.contains("Vyatipata")) {
            name = name.replace("Vyatipata", "व्यतीपात");
        }
        if (name.contains("Variyan")) {
            name = name.replace("Variyan", "वारीयन");
        }
        if (name.contains("Parigha")) {
            name = name.replace("Parigha", "परिध");
        }
        if (name.contains("Shiva")) {
            name = name.replace("Shiva", "शिव");
        }
        if (name.contains("Sadhya")) {
            name = name.replace("Sadhya", "साध्य");
        }
        if (name.contains("Guru Astha")) {
            name = name.replace("Guru Astha", "गुरु अस्था");
        }
        if (name.contains("Marana")) {
            name = name.replace("Marana", "मरना");
        }
        if (name.contains("Amrita")) {
            name = name.replace("Amrita", "अमृता");
        }

        if (name.contains("Dakshinayana")) {
            name = name.replace("Dakshinayana", "दक्षिणायन");
        }
        if (name.contains("Uttarayana")) {
            name = name.replace("Uttarayana", "उत्तरायण");
        }
        // This step runs after every lookahead step, and all of them test for the English " till".
        // If it were moved earlier, the Magha, Jyeshtha and Shravana checks would no longer see "
        // till", so nakshatra text would get the month word. No "Vajra" would be taken as the yoga
        // either.
        if (name.contains("till")) {
            name = name.replace("till", "अवधि");
        }

        /*  Anandadi yoga names with their effects   */
        if (name.contains("Ananda")) {
            name = name.replace("Ananda", "आनन्द (सिद्धि)");
        }
        if (name.contains("Kaldanda")) {
            name = name.replace("Kaldanda", "कालदण्ड (मृत्यु)");
        }
        if (name.contains("Dhumra")) {
            name = name.replace("Dhumra", "धुम्र (असुख)");
        }
        if (name.contains("Dhaatru")) {
            name = name.replace("Dhaatru", "धाता/प्रजापति (सौभाग्य)");
        }
        if (name.contains("Sowmya")) {
            name = name.replace("Sowmya", "सौम्य (बहुसुख)");
        }
        if (name.contains("Dwanksha")) {
            name = name.replace("Dwanksha", "ध्वांक्ष (धनक्षय)");
        }
        if (name.contains("Dhawaja")) {
            name = name.replace("Dhawaja", "केतु/ध्वज (सौभाग्य)");
        }
        if (name.contains("Sreevatsa")) {
            name = name.replace("Sreevatsa", "श्रीवत्स (सौख्यसम्पत्ति)");
        }
        // Any "Vajra" still present here is one the yoga step skipped because no " till" followed
        // it. It gets the bracketed form.
        if (name.contains("Vajra")) {
            name = name.replace("Vajra", "वज्र (क्षय)");
        }
        if (name.contains("Mudgara")) {
            name = name.replace("Mudgara", "मुद्गर (लक्ष्मीक्षय)");
        }
        if (name.contains("Chatra")) {
            name = name.replace("Chatra", "छत्र (राजसन्मान)");
        }
        if (name.contains("Mitra")) {
            name = name.replace("Mitra", "मित्र (पुष्टि)");
        }
        if (name.contains("Manasa")) {
            name = name.replace("Manasa", "मानस (सौभाग्य)");
        }
        if (name.contains("Padma")) {
            name = name.replace("Padma", "पद्म (धनागम)");
        }
        if (name.contains("Lamba")) {
            name = name.replace("Lamba", "लुम्बक (धनक्षय)");
        }
        if (name.contains("Utpatha")) {
            name = name.replace("Utpatha", "उत्पात (प्राणनाश)");
        }
        if (name.contains("Mrutyu")) {
            name = name.replace("Mrutyu", "मृत्यु (मृत्यु)");
        }
        // "Kaldanda" holds "Kald", not "Kala", so the earlier "Kaldanda" step and this one cannot
        // overlap.
        if (name.contains("Kala")) {
            name = name.replace("Kala", "काण (क्लेश)");
        }
        if (name.contains("Siddha")) {
            name = name.replace("Siddha", "सिद्धि (कार्यसिद्धि)");
        }
        if (name.contains("Subha")) {
            name = name.replace("Subha", "शुभ (कल्याण)");
        }
        if (name.contains("Amrutha")) {
            name = name.replace("Amrutha", "अमृत (राजसन्मान)");
        }
        if (name.contains("Musala")) {
            name = name.replace("Musala", "मुसल (धनक्षय)");
        }
        if (name.contains("Gadha")) {
            name = name.replace("Gadha", "गद (भय)");
        }
        if (name.contains("Mathanga")) {
            name = name.replace("Mathanga", "मातङ्ग (कुलवृद्धि)");
        }
        if (name.contains("Rakshasa")) {
            name = name.replace("Rakshasa", "राक्षस (महाकष्ट)");
        }
        if (name.contains("Chara")) {
            name = name.replace("Chara", "चर (कार्यसिद्धि)");
        }
        if (name.contains("Sthira")) {
            name = name.replace("Sthira", "स्थिर (गृहारम्भ)");
        }
        if (name.contains("Vardaman")) {
            name = name.replace("Vardaman", "वर्धमान (विवाह)");
        }

        // These three steps run last. "Vilambi" holds "lamb", not the earlier pattern "Lamba", so
        // it arrives here whole.
        if (name.contains("Vilambi")) {
            name = name.replace("Vilambi", "विलंबी");
        }
        if (name.contains("Vikaari")) {
            name = name.replace("Vikaari", "विकारी");
        }
        if (name.contains("Shaarvari")) {
            name = name.replace("Shaarvari", "शर्वरी");
        }
        // The result mixes Hindi with any text the steps did not match, such as digits and times.
        return name;
    }

    /**
     * Translates labels the same way: chained case-sensitive replaces of every occurrence, applied
     * in order to the text the earlier steps left. A null key throws NullPointerException, and an
     * empty key comes back unchanged.
     */
    public static String convertHindiKey(String key) {
        if (key.contains("Sunrise")) {
            key = key.replace("Sunrise", "सूर्योदय");
        }
        // Matches any "Set" with a capital S anywhere in the key and always writes the sunset
        // word. "Sunset", with a lower-case "set", would not match.
        if (key.contains("Set")) {
            key = key.replace("Set", "सूर्यास्त");
        }
        if (key.contains("Moonrise")) {
            key = key.replace("Moonrise", "चन्द्रोदय");
        }
        if (key.contains("Shaka")) {
            key = key.replace("Shaka", "संवत");
        }
        if (key.contains("Ayana")) {
            key = key.replace("Ayana", "अयन");
        }
        if (key.contains("Vedic")) {
            key = key.replace("Vedic", "वैदिक");
        }
        if (key.contains("Ritu")) {
            key = key.replace("Ritu", "ऋतु");
        }
        if (key.contains("Tithi")) {
            key = key.replace("Tithi", "तिथि");
        }
        // Only this spelling is matched. "Nakshatra" does not contain "Nakshtra", so a key spelled
        // that way stays in English.
        if (key.contains("Nakshtra")) {
            key = key.replace("Nakshtra", "नक्षत्र");
        }
        // An "Anandadi Yoga" label takes two steps. This one gives "Anandadi योग", and the
        // "Anandadi" step at the end gives "आनन्दादि योग".
        if (key.contains("Yoga")) {
            key = key.replace("Yoga", "योग");
        }
        if (key.contains("Karana")) {
            key = key.replace("Karana", "करण");
        }
        if (key.contains("Rahukalam")) {
            key = key.replace("Rahukalam", "राहु कलाम");
        }
        if (key.contains("Yamagandam")) {
            key = key.replace("Yamagandam", "यम गण्ड");
        }
        if (key.contains("Gulikai")) {
            key = key.replace("Gulikai", "कुलिक");
        }
        if (key.contains("Durmuhurtam")) {
            key = key.replace("Durmuhurtam", "दुर्मुहूर्त");
        }
        if (key.contains("Abhijit")) {
            key = key.replace("Abhijit", "अभिजीत");
        }
        if (key.contains("Varjyam")) {
            key = key.replace("Varjyam", "वर्ज्यम्");
        }
        if (key.contains("Amritkalam")) {
            key = key.replace("Amritkalam", "अमृत काल");
        }
        // The space is part of the pattern, so "Sun in" and "Moon in" match only with exactly one
        // space before "in".
        if (key.contains("Sun in")) {
            key = key.replace("Sun in", "सूर्या राशि");
        }
        if (key.contains("Moon in")) {
            key = key.replace("Moon in", "चंद्र राशि");
        }
        if (key.contains("Tamil")) {
            key = key.replace("Tamil", "तमिल");
        }
        if (key.contains("Anandadi")) {
            key = key.replace("Anandadi", "आनन्दादि");
        }
        return key;
    }
}
