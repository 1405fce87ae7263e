/*
 * Maps a Java time zone, given as a raw UTC offset in milliseconds plus a Java zone id, to a short
 * GroupWise time zone code and a description looked up through Resource2. All three constructors
 * end in the private init, which turns the offset into whole minutes and picks a switch case by
 * those minutes. Inside most cases the Java id is compared against fixed lists to choose among
 * codes that share that offset. The code and the description are set once during construction and
 * afterwards are only read through the two getters. When no case or list matches, the result falls
 * back to EST.
 */
package com.novell.gw.admin.config;

import com.novell.gw.util.Debug;

import java.util.TimeZone;

/**
 * Translates a time zone offset to a GroupWise time zone ID and description.<p>
 *
 * timezoneID is a short code that is unique within a timezone. Good examples
 * are PST, MST, EST and CST.<p>
 *
 * description is the textual description of the time zone, read from the
 * resources using the timezoneID as the key.<p>
 */
public class GWTimezoneInfo
{
    // Offsets from GMT in minutes.
    public static final int GMTOFFSET      = 0;

    /**
     * East-of-GMT offsets are positive minute counts, built as hours times 60 plus any extra
     * minutes, matching the sign of TimeZone.getRawOffset, which is positive east of UTC. For
     * example GMTOFFSET_E530 is 330, the value init derives from a raw offset of 19800000 ms.
     * These constants are the case labels of the switch in init, so each must stay a compile-time
     * constant and no two may share a value, or the switch will not compile.
     */
    public static final int GMTOFFSET_E1   = 60;     // Central Europe
    public static final int GMTOFFSET_E2   = 60*2;   // Europe Eastern
    public static final int GMTOFFSET_E3   = 60*3;   // Baghdad Kuwait
    public static final int GMTOFFSET_E330 = 60*3+30;// Tehran Iran
    public static final int GMTOFFSET_E4   = 60*4;   // Arabian
    public static final int GMTOFFSET_E430 = 60*4+30;// Kabul
    public static final int GMTOFFSET_E5   = 60*5;   // Pakistan
    public static final int GMTOFFSET_E530 = 60*5+30;// India
    public static final int GMTOFFSET_E545 = 60*5+45;// Katmandu
    public static final int GMTOFFSET_E6   = 60*6;   // Bangladesh
    public static final int GMTOFFSET_E630 = 60*6+30;// Rangoon
    public static final int GMTOFFSET_E7   = 60*7;   // Bangkok
    public static final int GMTOFFSET_E8   = 60*8;   // Asia
    public static final int GMTOFFSET_E9   = 60*9;   // JST
    public static final int GMTOFFSET_E930 = 60*9+30;// Australia (North & South)
    public static final int GMTOFFSET_E10  = 60*10;  // AET
    public static final int GMTOFFSET_E1030= 60*10+30;// Australia (Lord Howe Island)
    public static final int GMTOFFSET_E11  = 60*11;  // Central Pacific
    public static final int GMTOFFSET_E1130= 60*11+30;// Norfolk Island
    public static final int GMTOFFSET_E12  = 60*12;  // New Zealand
    public static final int GMTOFFSET_E1245= 60*12+45;// Chatham Island
    public static final int GMTOFFSET_E13  = 60*13;  // Tonga
    public static final int GMTOFFSET_E14  = 60*14;  // Line Islands, Kiribati

    /**
     * West-of-GMT offsets are negative, so a raw offset of -18000000 ms becomes -300 minutes in
     * init and selects GMTOFFSET_W5. Half-hour values subtract the extra 30, giving -210 for
     * GMTOFFSET_W330 rather than -150.
     */
    public static final int GMTOFFSET_W1   = -60;    // Azores
    public static final int GMTOFFSET_W2   = -60*2;  // Mid-Atlantic
    public static final int GMTOFFSET_W3   = -60*3;  // South America
    public static final int GMTOFFSET_W330 = -60*3-30;// Newfoundland
    public static final int GMTOFFSET_W4   = -60*4;  // Atlantic Time
    public static final int GMTOFFSET_W5   = -60*5;  // US Eastern
    public static final int GMTOFFSET_W6   = -60*6;  // US Central
    public static final int GMTOFFSET_W7   = -60*7;  // US Mountain
    public static final int GMTOFFSET_W8   = -60*8;  // US Pacific
    /**
     * Minus 510 minutes; init gives this offset the same PST result as GMTOFFSET_W8, whatever the
     * Java id.
     */
    public static final int GMTOFFSET_W830 = -60*8-30;
    public static final int GMTOFFSET_W9   = -60*9;  // Alaska
    public static final int GMTOFFSET_W930 = -60*9-30;// French Polynesia
    public static final int GMTOFFSET_W10  = -60*10; // Hawaii
    public static final int GMTOFFSET_W11  = -60*11; // American Samoa

    /**
     * Short GroupWise code, written only by init during construction. It is never null once a
     * constructor returns, because the final check in init substitutes EST.
     */
    private String timezoneID;
    /**
     * Every branch fetches this text from Resource2.getString, using as key the same literal it
     * stores in timezoneID, so the two fields always describe the same code, including after the
     * EST fallback.
     */
    private String description;

    /**
     * Constructs a GWTimezoneInfo object that translates the default time zone
     * offset of the machine running GroupWise admin to a GroupWise time zone ID
     * and description.
     */
    public GWTimezoneInfo()
    {
        // TimeZone.getDefault is read once here. Changing the JVM default later does not alter an
        // object that has already been built, because its result is fixed by init.
        this(TimeZone.getDefault());
    }

    /**
     * Constructs a GWTimezoneInfo object that translates the specified time zone
     * offset to a GroupWise time zone ID and description.
     *
     * @param tz The java timezone object to be translated.
     */
    public GWTimezoneInfo(TimeZone tz)
    {
        // getRawOffset leaves out daylight saving, so the same zone produces the same code in
        // summer and in winter, and getID supplies the string the case lists compare against. A
        // null tz throws NullPointerException here, before init runs.
        init(tz.getRawOffset(), tz.getID());
    }

    /**
     * Constructs a GWTimezoneInfo object that translates the specified time zone
     * offset to a GroupWise time zone ID and description.
     *
     * @param offsetMilliSec The difference in milliseconds between this time zone
     *   and UTC (GMT) not including any adjustment made for daylight savings
     *   time.
     * @param javaTimezoneId Used as a secondary reference to differentiate
     *   between time zones that use the same offset.
     */
    public GWTimezoneInfo(int offsetMilliSec, String javaTimezoneId)
    {
        // offsetMilliSec must be the standard offset. A daylight-adjusted value lands in the
        // neighbouring case: -14400000 with America/New_York reaches the -240 case, matches none
        // of its lists and gets EST only through the fallback. A null id matches none of the id
        // lists. A zero offset with a null id yields EST.
        init(offsetMilliSec, javaTimezoneId);
    }

    /**
     * Performs the whole translation in four steps: offset to minutes, switch on minutes, id list
     * comparison inside the chosen case, then the EST fallback. Every path assigns timezoneID and
     * description together from the same literal. Nothing is returned; the results live only in
     * the two fields.
     */
    private void init(int offsetMilliSec, String javaTimezoneId)
    {
        Debug.trace("GWTimezonInfo.init");

        // Clearing both fields first means the null test after the switch reports that this call
        // found no match. That is how cases without an else branch hand over to the fallback.
        timezoneID = null;
        description = null;

        // The switch runs for any nonzero offset, or for a zero offset that comes with a Java id.
        // A zero offset with a null id skips the switch and ends in the EST fallback below. With
        // another offset a null id is compared as an empty id, so it matches none of the id lists.
        if (offsetMilliSec != 0 || javaTimezoneId != null)
        {
            // Integer division truncates toward zero, so leftover seconds and milliseconds are
            // dropped. 19800000 ms gives 330 and selects GMTOFFSET_E530, while 59999 ms gives 59
            // seconds, then 0 minutes, and lands in the GMT case. An offset that is not a whole
            // number of minutes is therefore keyed on its truncated minutes.
            int offsetMinutes = offsetMilliSec != 0 ?
                (offsetMilliSec/1000/60) :
                0;

                // Traces the raw input and the derived minute value, which shows which case label
                // an unexpected offset was compared against.
                Debug.trace("  offsetMS = " + String.valueOf(offsetMilliSec));
                Debug.trace("  javaTZID = " + javaTimezoneId);
                Debug.trace("  offsetMin = " + String.valueOf(offsetMinutes));
            // Without this substitution, a null id with a nonzero offset would throw
            // NullPointerException at the first javaTimezoneId.equals call in the matching case.
            // After it, list cases fall through to the fallback, and cases with an else branch
            // take their default code.
            if (javaTimezoneId == null)
                javaTimezoneId = "";

            // The case is chosen by minutes alone; the Java id only chooses among codes within a
            // case. Matching uses String.equals, so it is exact and case-sensitive: europe/paris
            // at +60 matches no list. The Java ids tested and the GroupWise codes produced are
            // separate vocabularies that reuse some strings. Java id NST yields NZT, BST yields
            // O6T, CAT yields EYT and MET yields ABT.
            switch (offsetMinutes)
            {
                case GMTOFFSET:
                    Debug.trace("  GMTOFFSET");
                    // Set timezoneID and description to GMT, but change them if
                    // it looks like the GroupWise timezone is actually GMT1.
                    timezoneID = new String("GMT");
                    // The GMT case assigns before it tests the id, so a zero offset with any
                    // non-null id always ends with a code and never reaches the fallback.
                    // Europe/London, for example, stays GMT.
                    description = Resource2.getString("GMT");

                    if (javaTimezoneId.equals("Africa/Abidjan") ||
                        javaTimezoneId.equals("Africa/Accra") ||
                        javaTimezoneId.equals("Africa/Banjul") ||
                        javaTimezoneId.equals("Africa/Bissau") ||
                        javaTimezoneId.equals("Africa/Casablanca") ||
                        javaTimezoneId.equals("Africa/Conakry") ||
                        javaTimezoneId.equals("Africa/Dakar") ||
                        javaTimezoneId.equals("Africa/Freetown") ||
                        javaTimezoneId.equals("Africa/Lome") ||
                        javaTimezoneId.equals("Africa/Monrovia") ||
                        javaTimezoneId.equals("Africa/Nouakchott") ||
                        javaTimezoneId.equals("Africa/Timbuktu"))
                    {
                        // Only the twelve Africa ids in the list above replace GMT with GMT1; an
                        // id not written in exactly that form keeps GMT.
                        timezoneID = new String("GMT1");
                        description = Resource2.getString("GMT1");
                    }
                    break;

                // This case has no else branch, so an id outside all four lists, such as
                // Africa/Ceuta, leaves timezoneID null and ends as EST through the fallback. The
                // four lists share no id, so their order does not change the result. A new id must
                // go into exactly one list, since an earlier match would hide a later one.
                case GMTOFFSET_E1:
                    Debug.trace("  GMTOFFSET_E1");

                    if (javaTimezoneId.equals("Europe/Andorra") ||
                        javaTimezoneId.equals("Europe/Brussels") ||
                        javaTimezoneId.equals("Europe/Copenhagen") ||
                        javaTimezoneId.equals("Europe/Gibraltar") ||
                        javaTimezoneId.equals("Europe/Luxembourg") ||
                        javaTimezoneId.equals("Europe/Madrid") ||
                        javaTimezoneId.equals("Europe/Malta") ||
                        javaTimezoneId.equals("Europe/Monaco") ||
                        javaTimezoneId.equals("Europe/Paris") ||
                        javaTimezoneId.equals("Europe/Zurich") ||
                        javaTimezoneId.equals("Africa/Windhoek"))
                    {
                        timezoneID = new String("ROM");
                        description = Resource2.getString("ROM");
                    }
                    else if (javaTimezoneId.equals("Europe/Amsterdam") ||
                               javaTimezoneId.equals("Europe/Oslo") ||
                               javaTimezoneId.equals("Europe/Stockholm") ||
                               javaTimezoneId.equals("Europe/Rome"))
                    {
                        // Grouping follows these lists, so neighbouring zones can get different
                        // codes: Europe/Paris gives ROM while Europe/Rome gives WET.
                        timezoneID = new String("WET");
                        description = Resource2.getString("WET");
                    }
                    else if (javaTimezoneId.equals("Europe/Belgrade") ||
                               javaTimezoneId.equals("Europe/Budapest") ||
                               javaTimezoneId.equals("Europe/Prague") ||
                               javaTimezoneId.equals("Europe/Tirane") ||
                               javaTimezoneId.equals("Europe/Vienna"))
                    {
                        timezoneID = new String("CZT");
                        description = Resource2.getString("CZT");
                    }
                    else if (javaTimezoneId.equals("ECT")                ||
                              javaTimezoneId.equals("Africa/Algiers")        ||
                              javaTimezoneId.equals("Africa/Bangui")         ||
                              javaTimezoneId.equals("Africa/Douala")         ||
                              javaTimezoneId.equals("Africa/Kinshasa")       ||
                              javaTimezoneId.equals("Africa/Lagos")          ||
                              javaTimezoneId.equals("Africa/Libreville")     ||
                              javaTimezoneId.equals("Africa/Luanda")         ||
                              javaTimezoneId.equals("Africa/Malabo")         ||
                              javaTimezoneId.equals("Africa/Ndjamena")       ||
                              javaTimezoneId.equals("Africa/Niamey")         ||
                              javaTimezoneId.equals("Africa/Porto-Novo")     ||
                              javaTimezoneId.equals("Africa/Tunis")          ||
                              javaTimezoneId.equals("Europe/Berlin")         ||
                              javaTimezoneId.equals("Europe/Vaduz")          ||
                            javaTimezoneId.equals("Europe/Warsaw"))
                    {
                        // The Java id ECT is tested alongside the region ids and ends in CET.
                        timezoneID = new String("CET");
                        description = Resource2.getString("CET");
                    }
                    break;

                // Six outcomes are possible here. The Java id IST maps to the GroupWise code of
                // the same name, while the Java id CAT maps to EYT. Asia/Jerusalem at 7200000 ms
                // becomes 120 minutes and gives IST. An unlisted id at this offset, such as
                // Asia/Gaza, falls back to EST.
                case GMTOFFSET_E2:
                    Debug.trace("  GMTOFFSET_E2");
                    // Pick SAT, GTB, E2T, GFT, IST or EYT from the Java id.
                    if (javaTimezoneId.equals("Africa/Johannesburg"))
                    {
                        // Africa/Johannesburg is the only id that yields SAT.
                        timezoneID = new String("SAT");
                        description = Resource2.getString("SAT");
                    }
                    else if (javaTimezoneId.equals("EET") ||
                      javaTimezoneId.equals("Europe/Athens") ||
                      javaTimezoneId.equals("Europe/Istanbul") ||
                      javaTimezoneId.equals("Europe/Kaliningrad") ||
                      javaTimezoneId.equals("Europe/Kiev") ||
                      javaTimezoneId.equals("Europe/Minsk") ||
                      javaTimezoneId.equals("Europe/Simferopol"))
                    {
                        timezoneID = new String("GTB");
                        description = Resource2.getString("GTB");
                    }
                    else if (javaTimezoneId.equals("Europe/Bucharest"))
                    {
                        timezoneID = new String("E2T");
                        description = Resource2.getString("E2T");
                    }
                    else if (javaTimezoneId.equals("Europe/Chisinau") ||
                             javaTimezoneId.equals("Europe/Helsinki") ||
                             javaTimezoneId.equals("Europe/Riga") ||
                             javaTimezoneId.equals("Europe/Sofia") ||
                             javaTimezoneId.equals("Europe/Tallinn") ||
                             javaTimezoneId.equals("Europe/Vilnius") ||
                             javaTimezoneId.equals("Asia/Nicosia"))
                    {
                        timezoneID = new String("GFT");
                        description = Resource2.getString("GFT");
                    }
                    else if (javaTimezoneId.equals("IST") ||
                              javaTimezoneId.equals("Asia/Jerusalem"))
                    {
                       timezoneID = new String("IST");
                       description = Resource2.getString("IST");
                    }
                    else if (javaTimezoneId.equals("CAT") ||
                       javaTimezoneId.equals("Africa/Blantyre") ||
                       javaTimezoneId.equals("Africa/Bujumbura") ||
                       javaTimezoneId.equals("Africa/Cairo") ||
                       javaTimezoneId.equals("Africa/Gaborone") ||
                       javaTimezoneId.equals("Africa/Harare") ||
                       javaTimezoneId.equals("Africa/Khartoum") ||
                       javaTimezoneId.equals("Africa/Kigali") ||
                       javaTimezoneId.equals("Africa/Lubumbashi") ||
                       javaTimezoneId.equals("Africa/Lusaka") ||
                       javaTimezoneId.equals("Africa/Maputo") ||
                       javaTimezoneId.equals("Africa/Maseru") ||
                       javaTimezoneId.equals("Africa/Mbabane") ||
                       javaTimezoneId.equals("Africa/Tripoli") ||
                       javaTimezoneId.equals("Asia/Amman") ||
                       javaTimezoneId.equals("Asia/Beirut") ||
                       javaTimezoneId.equals("Asia/Damascus"))
                    {
                       timezoneID = new String("EYT");
                       description = Resource2.getString("EYT");
                    }
                    break;

                // The Java id MET sits in the ABT list, while the GroupWise code MET is produced
                // only for Asia/Baghdad. An id in none of the four lists at +180, such as
                // Europe/Volgograd, falls back to EST.
                case GMTOFFSET_E3:
                    Debug.trace("  GMTOFFSET_E3");
                    // Pick RST, ABT, EAT or MET from the Java id.
                    if (javaTimezoneId.equals("Europe/Moscow"))
                    {
                        timezoneID = new String("RST");
                        description = Resource2.getString("RST");
                    }
                    else if (javaTimezoneId.equals("MET") ||
                                  javaTimezoneId.equals("Asia/Aden") ||
                                  javaTimezoneId.equals("Asia/Bahrain") ||
                                  javaTimezoneId.equals("Asia/Kuwait") ||
                                  javaTimezoneId.equals("Asia/Qatar") ||
                                  javaTimezoneId.equals("Asia/Riyadh"))
                    {
                        timezoneID = new String("ABT");
                        description = Resource2.getString("ABT");
                    }
                    else if (javaTimezoneId.equals("EAT") ||
                               javaTimezoneId.equals("Africa/Addis_Ababa") ||
                               javaTimezoneId.equals("Africa/Asmera") ||
                               javaTimezoneId.equals("Africa/Dar_es_Salaam") ||
                               javaTimezoneId.equals("Africa/Djibouti") ||
                               javaTimezoneId.equals("Africa/Kampala") ||
                               javaTimezoneId.equals("Africa/Mogadishu") ||
                               javaTimezoneId.equals("Africa/Nairobi") ||
                               javaTimezoneId.equals("Indian/Antananarivo") ||
                               javaTimezoneId.equals("Indian/Comoro") ||
                               javaTimezoneId.equals("Indian/Mayotte"))
                    {
                        // The Java id EAT maps to the GroupWise code of the same name, together
                        // with the listed Africa and Indian ids.
                        timezoneID = new String("EAT");
                        description = Resource2.getString("EAT");
                    }
                    else if (javaTimezoneId.equals("Asia/Baghdad"))
                    {
                        timezoneID = new String("MET");
                        description = Resource2.getString("MET");
                    }
                    break;

                // Fixed result: every id at +210, and a null id too, gets IRT; the id is never
                // consulted.
                case GMTOFFSET_E330:
                    Debug.trace("  GMTOFFSET_E330");
                    timezoneID = new String("IRT");
                    description = Resource2.getString("IRT");
                    break;

                // The Java id NET maps to CAT here, which is distinct from the GroupWise code NET
                // that the +480 case produces. Ids in neither list fall back to EST.
                case GMTOFFSET_E4:
                    Debug.trace("  GMTOFFSET_E4");
                    // Pick ART or CAT from the Java id.
                    if (javaTimezoneId.equals("ART") ||
                        javaTimezoneId.equals("Asia/Dubai") ||
                        javaTimezoneId.equals("Asia/Muscat"))
                    {
                        timezoneID = new String("ART");
                        description = Resource2.getString("ART");
                    }
                    else if (javaTimezoneId.equals("NET") ||
                                  javaTimezoneId.equals("Asia/Aqtau") ||
                            javaTimezoneId.equals("Asia/Baku") ||
                                  javaTimezoneId.equals("Asia/Tbilisi") ||
                            javaTimezoneId.equals("Asia/Yerevan") ||
                            javaTimezoneId.equals("Europe/Samara") ||
                            javaTimezoneId.equals("Indian/Mahe") ||
                            javaTimezoneId.equals("Indian/Mauritius") ||
                            javaTimezoneId.equals("Indian/Reunion"))
                    {
                        timezoneID = new String("CAT");
                        description = Resource2.getString("CAT");
                    }
                    break;

                // Fixed result KBT for any id at +270.
                case GMTOFFSET_E430:
                    Debug.trace("  GMTOFFSET_E430");
                    timezoneID = new String("KBT");
                    description = Resource2.getString("KBT");
                    break;

                // Only Asia/Yekaterinburg gives O5T, and the PLT list gives WAT. Any other id at
                // +300, for example Asia/Samarkand, ends as EST through the fallback.
                case GMTOFFSET_E5:
                    Debug.trace("  GMTOFFSET_E5");

                    if (javaTimezoneId.equals("Asia/Yekaterinburg"))
                    {
                        timezoneID = new String("O5T");
                        description = Resource2.getString("O5T");
                    }
                    else if (javaTimezoneId.equals("PLT") ||
                                  javaTimezoneId.equals("Asia/Aqtobe") ||
                                  javaTimezoneId.equals("Asia/Ashkhabad") ||
                                  javaTimezoneId.equals("Asia/Bishkek") ||
                                  javaTimezoneId.equals("Asia/Dushanbe") ||
                                  javaTimezoneId.equals("Asia/Karachi") ||
                                  javaTimezoneId.equals("Asia/Tashkent") ||
                                  javaTimezoneId.equals("Indian/Chagos") ||
                                  javaTimezoneId.equals("Indian/Kerguelen") ||
                                  javaTimezoneId.equals("Indian/Maldives"))
                    {
                        timezoneID = new String("WAT");
                        description = Resource2.getString("WAT");
                    }
                    break;

                // +330 always gives INT, whatever the id.
                case GMTOFFSET_E530:
                    Debug.trace("  GMTOFFSET_E530");
                    timezoneID = new String("INT");
                    description = Resource2.getString("INT");
                    break;

                // +345 gives the GroupWise code NST for any id, unrelated to the Java id NST that
                // the +720 case tests.
                case GMTOFFSET_E545:
                    Debug.trace("  GMTOFFSET_E545");
                    timezoneID = new String("NST");
                    description = Resource2.getString("NST");
                    break;

                // Because of the final else, this case never leaves timezoneID null. Asia/Omsk, or
                // a null id turned into an empty one, both give SST.
                case GMTOFFSET_E6:
                    Debug.trace("  GMTOFFSET_E6");
                    // Set timezoneID and description to SST, unless it looks like
                    // the GroupWise timezone is actually O6T or SLT.
                    if (javaTimezoneId.equals("BST") ||
                        javaTimezoneId.equals("Asia/Almaty") ||
                              javaTimezoneId.equals("Asia/Dacca") ||
                        javaTimezoneId.equals("Asia/Novosibirsk") ||
                        javaTimezoneId.equals("Asia/Thimbu"))
                    {
                        // The Java id BST maps to O6T, while the GroupWise code BST comes only
                        // from Australia/Brisbane in the +600 case.
                        timezoneID = new String("O6T");
                        description = Resource2.getString("O6T");
                    }
                    else if (javaTimezoneId.equals("Asia/Colombo") ||
                                  javaTimezoneId.equals("Antarctica/Mawson"))
                    {
                        timezoneID = new String("SLT");
                        description = Resource2.getString("SLT");
                    }
                    else
                    {
                        timezoneID = new String("SST");
                        description = Resource2.getString("SST");
                    }
                    break;

                // Fixed result MMT for +390.
                case GMTOFFSET_E630:
                    Debug.trace("  GMTOFFSET_E630");
                    timezoneID = new String("MMT");
                    description = Resource2.getString("MMT");
                    break;

                // The else branch makes BKT the result for every id except Asia/Krasnoyarsk, so
                // this case never reaches the fallback.
                case GMTOFFSET_E7:
                    Debug.trace("  GMTOFFSET_E7");

                    if (javaTimezoneId.equals("Asia/Krasnoyarsk"))
                    {
                        timezoneID = new String("NAT");
                        description = Resource2.getString("NAT");
                    }
                    else
                    {
                        timezoneID = new String("BKT");
                        description = Resource2.getString("BKT");
                    }
                    break;

                // There is no else branch: an id in none of the five lists, such as Asia/Kuching,
                // ends as EST. The Java id CTT is tested in the CHT list.
                case GMTOFFSET_E8:
                    Debug.trace("  GMTOFFSET_E8");
                    // Pick CHT, O8T, AWT, SGT or NET from the Java id.
                    if (javaTimezoneId.equals("CTT") ||
                        javaTimezoneId.equals("Asia/Hong_Kong") ||
                        javaTimezoneId.equals("Asia/Macao")||
                        javaTimezoneId.equals("Asia/Shanghai") ||
                        javaTimezoneId.equals("Asia/Ujung_Pandang"))
                    {
                        timezoneID = new String("CHT");
                        description = Resource2.getString("CHT");
                    }
                    else if (javaTimezoneId.equals("Asia/Taipei"))
                    {
                        timezoneID = new String("O8T");
                        description = Resource2.getString("O8T");
                    }
                    else if (javaTimezoneId.equals("Australia/Perth") ||
                            javaTimezoneId.equals("Antarctica/Casey"))
                    {
                        timezoneID = new String("AWT");
                        description = Resource2.getString("AWT");
                    }
                    else if (javaTimezoneId.equals("Asia/Brunei") ||
                            javaTimezoneId.equals("Asia/Kuala_Lumpur") ||
                            javaTimezoneId.equals("Asia/Manila") ||
                            javaTimezoneId.equals("Asia/Singapore"))
                    {
                        timezoneID = new String("SGT");
                        description = Resource2.getString("SGT");
                    }
                    else if (javaTimezoneId.equals("Asia/Ulan_Bator") ||
                            javaTimezoneId.equals("Asia/Irkutsk"))
                    {
                        timezoneID = new String("NET");
                        description = Resource2.getString("NET");
                    }
                    break;

                // Asia/Seoul gives KRT, Asia/Tokyo gives JST and Asia/Yakutsk gives YKT; anything
                // else at +540 falls back to EST.
                case GMTOFFSET_E9:
                    Debug.trace("  GMTOFFSET_E9");
                    // Pick KRT, JST or YKT from the Java id.
                    if (javaTimezoneId.equals("Asia/Pyongyang") ||
                             javaTimezoneId.equals("Asia/Seoul"))
                    {
                        timezoneID = new String("KRT");
                        description = Resource2.getString("KRT");
                    }
                    else if (javaTimezoneId.equals("JST") ||
                               javaTimezoneId.equals("Asia/Jayapura") ||
                               javaTimezoneId.equals("Asia/Tokyo") ||
                               javaTimezoneId.equals("Pacific/Palau"))
                    {
                        timezoneID = new String("JST");
                        description = Resource2.getString("JST");
                    }
                    else if (javaTimezoneId.equals("Asia/Yakutsk"))
                    {
                        timezoneID = new String("YKT");
                        description = Resource2.getString("YKT");
                    }
                    break;

                // Only Australia/Darwin gets ACT1. The Java id ACT and the two listed cities get
                // ACT, and other ids at +570 fall back to EST.
                case GMTOFFSET_E930:
                    Debug.trace("  GMTOFFSET_E930");
                    // Pick ACT or ACT1 from the Java id.
                    if (javaTimezoneId.equals("ACT") ||
                            javaTimezoneId.equals("Australia/Adelaide") ||
                            javaTimezoneId.equals("Australia/Broken_Hill"))
                    {
                        timezoneID = new String("ACT");
                        description = Resource2.getString("ACT");
                    }
                    else if (javaTimezoneId.equals("Australia/Darwin"))
                    {
                        timezoneID = new String("ACT1");
                        description = Resource2.getString("ACT1");
                    }
                    break;

                // AET comes from the Java id AET and two listed ids here, and also from the +630
                // case below. Australia/Melbourne is in no list, so at +600 it ends as EST.
                case GMTOFFSET_E10:
                    Debug.trace("  GMTOFFSET_E10");
                    // Pick AET, BST, TST, VLT or WPT from the Java id.
                    if (javaTimezoneId.equals("AET") ||
                              javaTimezoneId.equals("Australia/Sydney") ||
                        javaTimezoneId.equals("Antarctica/DumontDUrville"))
                    {
                        timezoneID = new String("AET");
                        description = Resource2.getString("AET");
                    }
                    else if (javaTimezoneId.equals("Australia/Brisbane"))
                    {
                        // Australia/Brisbane is the only source of the GroupWise code BST.
                        timezoneID = new String("BST");
                        description = Resource2.getString("BST");
                    }
                    else if (javaTimezoneId.equals("Australia/Hobart"))
                    {
                        timezoneID = new String("TST");
                        description = Resource2.getString("TST");
                    }
                    else if (javaTimezoneId.equals("Asia/Vladivostok"))
                    {
                        timezoneID = new String("VLT");
                        description = Resource2.getString("VLT");
                    }
                    else if (javaTimezoneId.equals("Pacific/Guam") ||
                        javaTimezoneId.equals("Pacific/Port_Moresby") ||
                        javaTimezoneId.equals("Pacific/Saipan") ||
                        javaTimezoneId.equals("Pacific/Truk"))
                    {
                        timezoneID = new String("WPT");
                        description = Resource2.getString("WPT");
                    }
                    break;

                // Fixed AET for +630, the same code the +600 case gives Australia/Sydney.
                case GMTOFFSET_E1030:
                    Debug.trace("  GMTOFFSET_E1030");
                    timezoneID = new String("AET");
                    description = Resource2.getString("AET");
                    break;

                // +660 and +690 both produce CPT for any id.
                case GMTOFFSET_E11:
                    Debug.trace("  GMTOFFSET_E11");
                    timezoneID = new String("CPT");
                    description = Resource2.getString("CPT");
                    break;

                case GMTOFFSET_E1130:
                    Debug.trace("  GMTOFFSET_E1130");
                    timezoneID = new String("CPT");
                    description = Resource2.getString("CPT");
                    break;

                // The Java id NST maps to NZT, so that string means different things as input and
                // as output. The FST code of the second list is also returned, without any id
                // test, by the +765 and +840 cases. Ids in neither list fall back to EST.
                case GMTOFFSET_E12:
                    Debug.trace("  GMTOFFSET_E12");
                    // Pick NZT or FST from the Java id.
                    if (javaTimezoneId.equals("NST") ||
                              javaTimezoneId.equals("Pacific/Auckland"))
                    {
                        timezoneID = new String("NZT");
                        description = Resource2.getString("NZT");
                    }
                    else if (javaTimezoneId.equals("Pacific/Fiji") ||
                        javaTimezoneId.equals("Pacific/Funafuti") ||
                        javaTimezoneId.equals("Pacific/Kosrae") ||
                        javaTimezoneId.equals("Pacific/Majuro") ||
                        javaTimezoneId.equals("Pacific/Nauru") ||
                        javaTimezoneId.equals("Pacific/Tarawa") ||
                        javaTimezoneId.equals("Pacific/Wake") ||
                        javaTimezoneId.equals("Pacific/Wallis") ||
                        javaTimezoneId.equals("Asia/Kamchatka") ||
                        javaTimezoneId.equals("Antarctica/McMurdo"))
                    {
                        timezoneID = new String("FST");
                        description = Resource2.getString("FST");
                    }
                    break;

                case GMTOFFSET_E1245:
                    Debug.trace("  GMTOFFSET_E1245");
                    timezoneID = new String("FST");
                    description = Resource2.getString("FST");
                    break;

                // +780 always gives TOT.
                case GMTOFFSET_E13:
                    Debug.trace("  GMTOFFSET_E13");
                    timezoneID = new String("TOT");
                    description = Resource2.getString("TOT");
                    break;

                // +840 reuses FST, the same code as +765 and the second +720 list.
                case GMTOFFSET_E14:
                    Debug.trace("  GMTOFFSET_E14");
                    timezoneID = new String("FST");
                    description = Resource2.getString("FST");
                    break;

                // The else branch means every id except Atlantic/Cape_Verde, including a null id,
                // becomes AZT, so the fallback is never reached from here.
                case GMTOFFSET_W1:
                    Debug.trace("  GMTOFFSET_W1");
                    // Set timezoneID and description to AZT, unless it looks like
                    // the GroupWise timezone is actually CVT.
                    if (javaTimezoneId.equals("Atlantic/Cape_Verde"))
                    {
                        timezoneID = new String("CVT");
                        description = Resource2.getString("CVT");
                    }
                    else
                    {
                        timezoneID = new String("AZT");
                        description = Resource2.getString("AZT");
                    }
                    break;

                // -120 always gives MAT.
                case GMTOFFSET_W2:
                    Debug.trace("  GMTOFFSET_W2");
                    timezoneID = new String("MAT");
                    description = Resource2.getString("MAT");
                    break;

                // Only America/Sao_Paulo gives ESA and the five listed ids give SA3; other ids at
                // -180 fall back to EST.
                case GMTOFFSET_W3:
                    Debug.trace("  GMTOFFSET_W3");
                    // Pick ESA or SA3 from the Java id.
                    if (javaTimezoneId.equals("America/Sao_Paulo"))
                    {
                        timezoneID = new String("ESA");
                        description = Resource2.getString("ESA");
                    }
                    else if (javaTimezoneId.equals("America/Buenos_Aires") ||
                                 javaTimezoneId.equals("America/Cayenne") ||
                                 javaTimezoneId.equals("America/Fortaleza") ||
                                 javaTimezoneId.equals("America/Montevideo") ||
                                 javaTimezoneId.equals("America/Paramaribo"))
                    {
                        timezoneID = new String("SA3");
                        description = Resource2.getString("SA3");
                    }
                    break;

                // -210 always gives NFT.
                case GMTOFFSET_W330:
                    Debug.trace("  GMTOFFSET_W330");
                    timezoneID = new String("NFT");
                    description = Resource2.getString("NFT");
                    break;

                // There are three outcomes by id list, and the Java id PRT sits in the AST list.
                // Ids in no list, such as America/Glace_Bay, fall back to EST.
                case GMTOFFSET_W4:
                    Debug.trace("  GMTOFFSET_W4");
                    // Pick AST, SA4 or SPT from the Java id.
                    if (javaTimezoneId.equals("PRT") ||
                              javaTimezoneId.equals("America/Anguilla") ||
                              javaTimezoneId.equals("America/Antigua") ||
                              javaTimezoneId.equals("America/Aruba") ||
                              javaTimezoneId.equals("America/Barbados") ||
                              javaTimezoneId.equals("America/Curacao") ||
                              javaTimezoneId.equals("America/Dominica") ||
                              javaTimezoneId.equals("America/Grenada") ||
                              javaTimezoneId.equals("America/Guadeloupe") ||
                              javaTimezoneId.equals("America/Halifax") ||
                              javaTimezoneId.equals("America/Martinique") ||
                              javaTimezoneId.equals("America/Montserrat") ||
                              javaTimezoneId.equals("America/Port_of_Spain") ||
                              javaTimezoneId.equals("America/Puerto_Rico") ||
                              javaTimezoneId.equals("America/Santo_Domingo") ||
                              javaTimezoneId.equals("America/St_Kitts") ||
                              javaTimezoneId.equals("America/St_Lucia") ||
                              javaTimezoneId.equals("America/St_Thomas") ||
                              javaTimezoneId.equals("America/St_Vincent") ||
                              javaTimezoneId.equals("America/Thule") ||
                              javaTimezoneId.equals("America/Tortola") ||
                              javaTimezoneId.equals("Atlantic/Bermuda") ||
                        javaTimezoneId.equals("Atlantic/Stanley"))
                    {
                        timezoneID = new String("AST");
                        description = Resource2.getString("AST");
                    }
                    else if (javaTimezoneId.equals("America/Asuncion") ||
                                 javaTimezoneId.equals("America/Caracas") ||
                                 javaTimezoneId.equals("America/Cuiaba") ||
                                 javaTimezoneId.equals("America/Guyana") ||
                                 javaTimezoneId.equals("America/La_Paz") ||
                                 javaTimezoneId.equals("America/Manaus") ||
                                 javaTimezoneId.equals("Antarctica/Palmer"))
                    {
                        timezoneID = new String("SA4");
                        description = Resource2.getString("SA4");
                    }
                    else if (javaTimezoneId.equals("America/Santiago"))
                    {
                        timezoneID = new String("SPT");
                        description = Resource2.getString("SPT");
                    }
                    break;

                // The fallback is also EST, so every id at -300 ends as EST except
                // America/Indianapolis, which gives IND, and the four SA5 ids. A match in the
                // explicit EST list differs from a miss only in that the fallback trace message is
                // not written.
                case GMTOFFSET_W5:
                    Debug.trace("  GMTOFFSET_W5");
                    // Pick EST, IND or SA5 from the Java id.
                    if (javaTimezoneId.equals("IET") ||
                              javaTimezoneId.equals("EST") ||
                              javaTimezoneId.equals("America/Cayman") ||
                              javaTimezoneId.equals("America/Grand_Turk") ||
                              javaTimezoneId.equals("America/Havana") ||
                              javaTimezoneId.equals("America/Jamaica") ||
                              javaTimezoneId.equals("America/Managua") ||
                        javaTimezoneId.equals("America/Montreal") ||
                        javaTimezoneId.equals("America/Nassau") ||
                        javaTimezoneId.equals("America/New_York") ||
                        javaTimezoneId.equals("America/Panama") ||
                        javaTimezoneId.equals("America/Port-au-Prince"))
                    {
                        timezoneID = new String("EST");
                        description = Resource2.getString("EST");
                    }
                    else if (javaTimezoneId.equals("America/Indianapolis"))
                    {
                        timezoneID = new String("IND");
                        description = Resource2.getString("IND");
                    }
                    else if (javaTimezoneId.equals("America/Bogota") ||
                                 javaTimezoneId.equals("America/Guayaquil") ||
                                 javaTimezoneId.equals("America/Lima") ||
                                 javaTimezoneId.equals("America/Porto_Acre"))
                    {
                        timezoneID = new String("SA5");
                        description = Resource2.getString("SA5");
                    }
                    break;

                // The Java id CST maps to CST along with America/Chicago and two Pacific ids, and
                // Regina and Winnipeg give CCT. Unlisted ids, such as America/Monterrey, fall back
                // to EST.
                case GMTOFFSET_W6:
                    Debug.trace("  GMTOFFSET_W6");
                    // Pick CST, CCT, MXT or CAS from the Java id.
                    if (javaTimezoneId.equals("CST") ||
                              javaTimezoneId.equals("America/Chicago") ||
                              javaTimezoneId.equals("Pacific/Easter") ||
                              javaTimezoneId.equals("Pacific/Galapagos"))
                    {
                        timezoneID = new String("CST");
                        description = Resource2.getString("CST");
                    }
                    else if (javaTimezoneId.equals("America/Regina") ||
                               javaTimezoneId.equals("America/Winnipeg"))
                    {
                        timezoneID = new String("CCT");
                        description = Resource2.getString("CCT");
                    }
                    else if (javaTimezoneId.equals("America/Mexico_City") ||
                                 javaTimezoneId.equals("America/Tegucigalpa"))
                    {
                        timezoneID = new String("MXT");
                        description = Resource2.getString("MXT");
                    }
                    else if (javaTimezoneId.equals("America/Belize") ||
                                 javaTimezoneId.equals("America/Costa_Rica") ||
                                 javaTimezoneId.equals("America/El_Salvador") ||
                                 javaTimezoneId.equals("America/Guatemala"))
                    {
                        timezoneID = new String("CAS");
                        description = Resource2.getString("CAS");
                    }
                    break;

                // The Java ids MST and PNT both give MST, and only America/Phoenix gives ARZ;
                // other ids at -420 fall back to EST.
                case GMTOFFSET_W7:
                    Debug.trace("  GMTOFFSET_W7");
                    // Pick MST or ARZ from the Java id.
                    if (javaTimezoneId.equals("MST") ||
                              javaTimezoneId.equals("PNT") ||
                              javaTimezoneId.equals("America/Dawson_Creek") ||
                              javaTimezoneId.equals("America/Denver") ||
                              javaTimezoneId.equals("America/Edmonton") ||
                        javaTimezoneId.equals("America/Mazatlan"))
                    {
                        timezoneID = new String("MST");
                        description = Resource2.getString("MST");
                    }
                    else if (javaTimezoneId.equals("America/Phoenix"))
                    {
                        timezoneID = new String("ARZ");
                        description = Resource2.getString("ARZ");
                    }
                    break;

                // -480 and -510 both give PST for any id.
                case GMTOFFSET_W8:
                    Debug.trace("  GMTOFFSET_W8");
                    timezoneID = new String("PST");
                    description = Resource2.getString("PST");
                    break;

                case GMTOFFSET_W830:
                    Debug.trace("  GMTOFFSET_W830");
                    timezoneID = new String("PST");
                    description = Resource2.getString("PST");
                    break;

                // -540 and -570 both give ALT for any id.
                case GMTOFFSET_W9:
                    Debug.trace("  GMTOFFSET_W9");
                    timezoneID = new String("ALT");
                    description = Resource2.getString("ALT");
                    break;

                case GMTOFFSET_W930:
                    Debug.trace("  GMTOFFSET_W930");
                    timezoneID = new String("ALT");
                    description = Resource2.getString("ALT");
                    break;

                // -600 and -660 both give HST for any id.
                case GMTOFFSET_W10:
                    Debug.trace("  GMTOFFSET_W10");
                    timezoneID = new String("HST");
                    description = Resource2.getString("HST");
                    break;

                case GMTOFFSET_W11:
                    Debug.trace("  GMTOFFSET_W11");
                    timezoneID = new String("HST");
                    description = Resource2.getString("HST");
                    break;

                // Reached for any minute value with no case label, such as -720 from a raw offset
                // of -43200000 ms, or 45 from 2700000 ms. EST is assigned here, so the check below
                // does not trigger for these, and only the trace message differs from the
                // fallback.
                default:
                    Debug.trace("  Default");
                    timezoneID = new String("EST");
                    description = Resource2.getString("EST");
                    break;
            }
        }

        // timezoneID is still null here in two situations. Either a zero offset came with a null
        // id and skipped the switch, or a case with id lists and no else missed every list.
        // Example: -300 minutes with America/Detroit matches no W5 list and becomes EST here.
        if (timezoneID == null)
        {
            // No match for the offset and Java id; fall back to EST.
            Debug.trace("Using default timezone");
            timezoneID = new String("EST");
            description = Resource2.getString("EST");
        }

        // The final values are traced on every path, after the fallback, so the log shows exactly
        // what the getters will return.
        Debug.trace("  timezoneID = " + timezoneID);
        Debug.trace("  description = " + description);
    }

    /**
     * A short ID for the time zone used by GroupWise (e.g. EST, CST).
     *
     * @return A short ID for a GroupWise time zone.
     */
    public String getTimezonID()
    {
        // Never null after construction, since init always ends with a code, and the same value is
        // returned on every call.
        return timezoneID;
    }

    /**
     * A text description of the timezone.
     *
     * @return A description of the time zone.
     */
    public String getTimezonDescription()
    {
        // Returns the text Resource2.getString gave for the chosen code when init ran. It is not
        // fetched again, so later resource changes do not reach an existing object.
        return description;
    }
}
