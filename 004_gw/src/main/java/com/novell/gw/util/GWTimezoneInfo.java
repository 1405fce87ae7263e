/*
 * Maps a raw UTC offset in milliseconds, plus an optional Java time zone ID, to a short zone code
 * and to a description that EngineResource.getString returns under that code. Each constructor
 * passes its offset and ID to init. init first traces every zone the JVM knows, then turns the
 * offset into minutes and switches on the minute constants declared here. Inside a case it
 * compares the ID against fixed lists of tz IDs. A per-case fallback, a default for unlisted
 * offsets and a final EST fallback give every instance a code, and the two getters only read the
 * fields set during construction.
 */
package com.novell.gw.util;

import java.util.TimeZone;

public class GWTimezoneInfo {

	/**
	 * Offsets in minutes east of UTC, built as hours*60 plus minutes, so east is positive and west
	 * negative; for example E1245 is 12*60+45 = 765. init uses these as switch labels, so each
	 * must stay a compile-time constant and all must stay distinct, or the switch will not
	 * compile.
	 */
	public static final int GMTOFFSET_E14 = 14 * 60;
	public static final int GMTOFFSET_E13 = 13 * 60;
	public static final int GMTOFFSET_E12 = 12 * 60;
	public static final int GMTOFFSET_E1245 = 12 * 60 + 45;
	public static final int GMTOFFSET_E1130 = 11 * 60 + 30;
	public static final int GMTOFFSET_E11 = 11 * 60;
	public static final int GMTOFFSET_E1030 = 10 * 60 + 30;
	public static final int GMTOFFSET_E10 = 10 * 60;
	public static final int GMTOFFSET_E930 = 9 * 60 + 30;
	public static final int GMTOFFSET_E9 = 9 * 60;
	public static final int GMTOFFSET_E8 = 8 * 60;
	public static final int GMTOFFSET_E7 = 7 * 60;
	public static final int GMTOFFSET_E630 = 6 * 60 + 30;
	public static final int GMTOFFSET_E6 = 6 * 60;
	public static final int GMTOFFSET_E545 = 5 * 60 + 45;
	public static final int GMTOFFSET_E530 = 5 * 60 + 30;
	public static final int GMTOFFSET_E5 = 5 * 60;
	public static final int GMTOFFSET_E430 = 4 * 60 + 30;
	public static final int GMTOFFSET_E4 = 4 * 60;
	public static final int GMTOFFSET_E330 = 3 * 60 + 30;
	public static final int GMTOFFSET_E3 = 3 * 60;
	public static final int GMTOFFSET_E2 = 2 * 60;
	public static final int GMTOFFSET_E1 = 1 * 60;
	/**
	 * Zero minutes; init reaches this case both for a true UTC offset and for a raw offset of 0
	 * passed together with a non-null ID.
	 */
	public static final int GMTOFFSET = 0;
	public static final int GMTOFFSET_W1 = -1 * 60;
	public static final int GMTOFFSET_W2 = -2 * 60;
	public static final int GMTOFFSET_W3 = -3 * 60;
	/**
	 * Half-hour west offsets subtract the extra 30 minutes instead of adding them, keeping the
	 * sign consistent: 3 hours 30 west is -210, not -150.
	 */
	public static final int GMTOFFSET_W330 = -3 * 60 - 30;
	public static final int GMTOFFSET_W4 = -4 * 60;
	public static final int GMTOFFSET_W5 = -5 * 60;
	public static final int GMTOFFSET_W6 = -6 * 60;
	public static final int GMTOFFSET_W7 = -7 * 60;
	public static final int GMTOFFSET_W8 = -8 * 60;
	public static final int GMTOFFSET_W830 = -8 * 60 - 30;
	public static final int GMTOFFSET_W9 = -9 * 60;
	public static final int GMTOFFSET_W930 = -9 * 60 - 30;
	public static final int GMTOFFSET_W10 = -10 * 60;
	public static final int GMTOFFSET_W11 = -11 * 60;

	/**
	 * Short zone code chosen by init, which also uses it as the key for the description lookup;
	 * written only in init and never changed afterwards, since nothing else assigns it.
	 */
	private String timezoneID;
	/**
	 * Text that EngineResource.getString returned for the same key as timezoneID.
	 */
	private String description;

	/**
	 * Reads the JVM default zone once, at construction; later changes to the default do not affect
	 * an instance already built.
	 */
	public GWTimezoneInfo() {
		this(TimeZone.getDefault());
	}//ctor

	/**
	 * Uses the zone's raw offset, which leaves daylight saving out, so a zone maps the same way
	 * all year; America/New_York gives -18000000 ms in summer and winter alike. A null tz throws
	 * NullPointerException at the getRawOffset call.
	 */
	public GWTimezoneInfo(TimeZone tz) {
		init(tz.getRawOffset(), tz.getID());
	}//ctor

	/**
	 * rawOffset is in milliseconds, the same unit as TimeZone.getRawOffset, and ID may be null;
	 * passing 0 and null together skips the switch and ends in the EST fallback.
	 */
	public GWTimezoneInfo(int rawOffset, String ID) {
		init(rawOffset, ID);
	}//ctor

	/**
	 * Sets both fields from a raw offset in milliseconds and an optional zone ID. The offset alone
	 * picks the case and the ID only picks a branch inside it, so an ID that does not belong to
	 * that offset gets the case's final else. For example (-18000000, "Europe/Paris") lands in the
	 * -5 hour case and yields EST.
	 */
	private void init(int rawref, String tzRef) {
		String timeZoneID = null;
		String displayName = null;

		// Only traces zones; nothing computed in this loop feeds the result, but it walks every
		// available ID on each construction, so its cost grows with the size of that list.
		String[] ids = TimeZone.getAvailableIDs();
		for (int i=0; i < ids.length; ++i) {
			TimeZone timezoneTmp = TimeZone.getTimeZone(ids[i]);
			displayName = timezoneTmp.getDisplayName(true, TimeZone.LONG);
			int gmtOffsetTmp = timezoneTmp.getRawOffset();
			// Hours truncate toward zero while minutes take the absolute remainder, so the trace
			// shows 19800000 ms as 5.30 and -12600000 ms as -3.30 (-210 minutes gives hour -3 and
			// remainder 30).
			int offset = gmtOffsetTmp / (3600 * 1000);
			int minutes = Math.abs(gmtOffsetTmp / 60000) % 60;
			Debug.trace("TimeZone " + i + "  ID: " + timezoneTmp.getID() + 
					"  display name: " + displayName + "  GMT Offset: " + offset + "." + minutes);
		}

		// Cleared so the check after the switch sees null when no mapping ran; before this,
		// displayName still held the last zone's name from the trace loop.
		timeZoneID = null;
		displayName = null;

		//need to see if rawref is set, it could legitimately be 0
		//so check tzRef as well
		if (rawref != 0 || tzRef != null) {
			// Minutes east of UTC for the switch. When rawref is 0 it stays 0, so a call with
			// offset 0 and a non-null ID lands in the GMTOFFSET case.
			int gmt_offset = 0;

			// Milliseconds to minutes by integer division, which drops leftover seconds; for
			// example -18000000 / 1000 = -18000, then / 60 = -300, which equals GMTOFFSET_W5.
			if (rawref != 0)
				gmt_offset = rawref / 1000 / 60;

			// Only offsets equal to one of the constants get their own case; any other, e.g. 8 *
			// 60 + 45 = 525, falls to the default. A null tzRef is compared as an empty ID, so it
			// takes each case's final else. Within a case the first matching branch
			// wins, so branch order matters when an ID appears in more than one list.
			if (tzRef == null)
				tzRef = "";
			// Every case and the default assign both timeZoneID and displayName, the latter from
			// EngineResource.getString keyed by the code just chosen. Codes are built with new
			// String, so callers have to compare them with equals rather than ==.
			switch (gmt_offset) {
				// Single-result offsets ignore tzRef entirely; +14 hours, 840 minutes, always
				// yields FST.
				case GMTOFFSET_E14:
					Debug.trace("  GMTOFFSET_E14");
					timeZoneID = new String("FST");
					displayName = EngineResource.getString("FST");
					break;

				case GMTOFFSET_E13:
					Debug.trace("  GMTOFFSET_E13");
					timeZoneID = new String("TOT");
					displayName = EngineResource.getString("TOT");
					break;

				// At +12 hours (720 minutes) only the second list changes the outcome: the first
				// list and every unlisted ID, including an empty one, give NZT, while the listed
				// Pacific IDs give FST.
				case GMTOFFSET_E12:
					Debug.trace("  GMTOFFSET_E12");
					if (tzRef.equals("NST") ||
						tzRef.equals("Pacific/Auckland") ||
						tzRef.equals("NZ")) {
						timeZoneID = new String("NZT");
						displayName = EngineResource.getString("NZT");
					}
					else if (tzRef.equals("Pacific/Fiji") ||
						tzRef.equals("Pacific/Funafuti") ||
						tzRef.equals("Pacific/Kosrae") ||
						tzRef.equals("Pacific/Majuro") ||
						tzRef.equals("Pacific/Nauru") ||
						tzRef.equals("Pacific/Tarawa") ||
						tzRef.equals("Pacific/Wake") ||
						tzRef.equals("Pacific/Wallis") ||
						tzRef.equals("Asia/Kamchatka") ||
						tzRef.equals("Antarctica/McMurdo")) {
						timeZoneID = new String("FST");
						displayName = EngineResource.getString("FST");

					}
					else {
						timeZoneID = new String("NZT");
						displayName = EngineResource.getString("NZT");
					}
					break;

				// +12:45 (765 minutes) always yields FST, the same code produced at +14 and by the
				// second +12 list.
				case GMTOFFSET_E1245:
					Debug.trace("  GMTOFFSET_E1245");
					timeZoneID = new String("FST");
					displayName = EngineResource.getString("FST");
					break;

				// +11:30 (690 minutes) and +11 hours (660 minutes) both give CPT without looking
				// at the ID.
				case GMTOFFSET_E1130:
					Debug.trace("  GMTOFFSET_E1130");
					timeZoneID = new String("CPT");
					displayName = EngineResource.getString("CPT");
					break;

				case GMTOFFSET_E11:
					Debug.trace("  GMTOFFSET_E11");

					timeZoneID = new String("CPT");
					displayName = EngineResource.getString("CPT");
					break;

				// +10:30 (630 minutes) yields AET, the same code as the +10 fallback.
				case GMTOFFSET_E1030:
					Debug.trace("  GMTOFFSET_E1030");

					timeZoneID = new String("AET");
					displayName = EngineResource.getString("AET");
					break;

				// At +10 hours (600 minutes) the ID picks among AET, BST, TST, VLT and WPT. Input
				// IDs and output codes are separate: BST is produced only from Australia/Brisbane
				// here, while an input ID of BST in the +6 case yields O6T.
				case GMTOFFSET_E10:
					Debug.trace("  GMTOFFSET_E10");

					if (tzRef.equals("AET") ||
						tzRef.equals("Australia/Sydney") ||
						tzRef.equals("Australia/Canberra") ||
						tzRef.equals("Australia/Melbourne") ||
						tzRef.equals("Antarctica/DumontDUrville")) {
						timeZoneID = new String("AET");
						displayName = EngineResource.getString("AET");
					}
					else if (tzRef.equals(
						"Australia/Brisbane")) {
						timeZoneID = new String("BST");
						displayName = EngineResource.getString("BST");
					}
					else if (tzRef.equals(
						"Australia/Hobart")) {
						timeZoneID = new String("TST");
						displayName = EngineResource.getString("TST");
					}
					else if (tzRef.equals(
						"Asia/Vladivostok")) {
						timeZoneID = new String("VLT");
						displayName = EngineResource.getString("VLT");
					}
					else if (tzRef.equals(
						"Pacific/Guam") ||
						tzRef.equals(
							"Pacific/Port_Moresby") ||
						tzRef.equals(
							"Pacific/Saipan") ||
						tzRef.equals(
							"Pacific/Truk")) {
						timeZoneID = new String("WPT");
						displayName = EngineResource.getString("WPT");
					}
					else {
						timeZoneID = new String("AET");
						displayName = EngineResource.getString("AET");
					}
					break;

				// +9:30 (570 minutes): only Australia/Darwin gives ACT1; every other ID, listed or
				// not, gives ACT.
				case GMTOFFSET_E930:
					Debug.trace("  GMTOFFSET_E930");

					if (tzRef.equals(
						"ACT") ||
						tzRef.equals(
							"Australia/Adelaide") ||
						tzRef.equals(
							"Australia/Broken_Hill")) {
						timeZoneID = new String("ACT");
						displayName = EngineResource.getString("ACT");
					}
					else if (tzRef.equals(
						"Australia/Darwin")) {
						timeZoneID = new String("ACT1");
						displayName = EngineResource.getString("ACT1");
					}
					else {
						timeZoneID = new String("ACT");
						displayName = EngineResource.getString("ACT");
					}
					break;

				// +9 hours (540 minutes): the Asia/Seoul list gives KRT, the Asia/Tokyo list O9T,
				// Asia/Yakutsk YKT, and any other ID falls back to O9T.
				case GMTOFFSET_E9:
					Debug.trace("  GMTOFFSET_E9");
					if (tzRef.equals(
						"Asia/Pyongyang") ||
						tzRef.equals(
							"Asia/Seoul") ||
						tzRef.equals(
							"ROK")) {
						timeZoneID = new String("KRT");
						displayName = EngineResource.getString("KRT");
					}
					else if (
						tzRef.equals(
							"O9T") ||
						tzRef.equals(
							"Asia/Jayapura") ||
						tzRef.equals(
							"Asia/Tokyo") ||
						tzRef.equals(
							"Pacific/Palau") ||
						tzRef.equals(
							"Japan")) {
						timeZoneID = new String("O9T");
						displayName = EngineResource.getString("O9T");
					}
					else if (
						tzRef.equals(
							"Asia/Yakutsk")) {
						timeZoneID = new String("YKT");
						displayName = EngineResource.getString("YKT");
					}
					else {
						timeZoneID = new String("O9T");
						displayName = EngineResource.getString("O9T");
					}
					break;

				// +8 hours (480 minutes) has five lists; an unmatched ID, such as an empty tzRef,
				// gives CHT, the same code as the first list.
				case GMTOFFSET_E8:
					Debug.trace("  GMTOFFSET_E8");
					if (tzRef.equals("CTT") ||
						tzRef.equals("Asia/Hong_Kong") ||
						tzRef.equals("Asia/Macao") ||
						tzRef.equals("Asia/Shanghai") ||
						tzRef.equals("Asia/Ujung_Pandang")) {
						timeZoneID = new String("CHT");
						displayName = EngineResource.getString("CHT");
					}
					else if (tzRef.equals(
						"Asia/Taipei")) {
						timeZoneID = new String("O8T");
						displayName = EngineResource.getString("O8T");
					}
					else if (tzRef.equals(
						"Australia/Perth") ||
						tzRef.equals(
							"Antarctica/Casey")) {
						timeZoneID = new String("AWT");
						displayName = EngineResource.getString("AWT");
					}
					else if (tzRef.equals(
						"Asia/Brunei") ||
						tzRef.equals(
							"Asia/Kuala_Lumpur") ||
						tzRef.equals(
							"Asia/Manila") ||
						tzRef.equals(
							"Asia/Singapore")) {
						timeZoneID = new String("SGT");
						displayName = EngineResource.getString("SGT");
					}
					else if (tzRef.equals(
						"Asia/Ulan_Bator") ||
						tzRef.equals(
							"Asia/Irkutsk")) {
						timeZoneID = new String("NET");
						displayName = EngineResource.getString("NET");
					}
					else {
						timeZoneID = new String("CHT");
						displayName = EngineResource.getString("CHT");
					}
					break;

				// +7 hours (420 minutes): only Asia/Krasnoyarsk gives NAT; everything else gives
				// BKT.
				case GMTOFFSET_E7:
					Debug.trace("  GMTOFFSET_E7");
					if (
						tzRef.equals(
							"Asia/Krasnoyarsk")) {
						timeZoneID = new String("NAT");
						displayName = EngineResource.getString("NAT");
					}
					else {
						timeZoneID = new String("BKT");
						displayName = EngineResource.getString("BKT");
					}
					break;

				case GMTOFFSET_E630:
					Debug.trace("  GMTOFFSET_E630");
					timeZoneID = new String("MMT");
					displayName = EngineResource.getString("MMT");
					break;

				// +6 hours (360 minutes): here the input ID BST gives O6T; unmatched IDs fall to
				// SST, a code that none of this case's lists produce.
				case GMTOFFSET_E6:
					Debug.trace("  GMTOFFSET_E6");
					if (
						tzRef.equals(
							"BST") ||
						tzRef.equals(
							"Asia/Almaty") ||
						tzRef.equals(
							"Asia/Dacca") ||
						tzRef.equals(
							"Asia/Novosibirsk") ||
						tzRef.equals(
							"Asia/Thimbu")) {
						timeZoneID = new String("O6T");
						displayName = EngineResource.getString("O6T");
					}
					else if (tzRef.equals(
						"Asia/Colombo") ||
						tzRef.equals(
							"Antarctica/Mawson")) {
						timeZoneID = new String("SLT");
						displayName = EngineResource.getString("SLT");
					}
					else {
						timeZoneID = new String("SST");
						displayName = EngineResource.getString("SST");
					}
					break;

				// +5:45 (345 minutes) and +5:30 (330 minutes) are separate single-result cases,
				// each ignoring tzRef.
				case GMTOFFSET_E545:
					Debug.trace("  GMTOFFSET_E545");
					timeZoneID = new String("NST");
					displayName = EngineResource.getString("NST");
					break;

				case GMTOFFSET_E530:
					Debug.trace("  GMTOFFSET_E530");
					timeZoneID = new String("INT");
					displayName = EngineResource.getString("INT");
					break;

				// +5 hours (300 minutes): the PLT list and the final else both give WAT, so every
				// ID except Asia/Yekaterinburg yields WAT.
				case GMTOFFSET_E5:
					Debug.trace("  GMTOFFSET_E5");
					if (
						tzRef.equals(
							"Asia/Yekaterinburg")) {
						timeZoneID = new String("O5T");
						displayName = EngineResource.getString("O5T");
					}
					else if (tzRef.equals(
						"PLT") ||
						tzRef.equals(
							"Asia/Aqtobe") ||
						tzRef.equals(
							"Asia/Ashkhabad") ||
						tzRef.equals(
							"Asia/Bishkek") ||
						tzRef.equals(
							"Asia/Dushanbe") ||
						tzRef.equals(
							"Asia/Karachi") ||
						tzRef.equals(
							"Asia/Tashkent") ||
						tzRef.equals(
							"Indian/Chagos") ||
						tzRef.equals(
							"Indian/Kerguelen") ||
						tzRef.equals(
							"Indian/Maldives")) {
						timeZoneID = new String("WAT");
						displayName = EngineResource.getString("WAT");
					}
					else {
						timeZoneID = new String("WAT");
						displayName = EngineResource.getString("WAT");
					}
					break;

				case GMTOFFSET_E430:
					Debug.trace("  GMTOFFSET_E430");
					timeZoneID = new String("KBT");
					displayName = EngineResource.getString("KBT");
					break;

				// +4 hours (240 minutes): Asia/Tbilisi is named both in the CAT list and in the
				// GGT test; the CAT list is checked first, so that ID yields CAT. Only Asia/Baku
				// gets AZ1, and unmatched IDs get CAT.
				case GMTOFFSET_E4:
					Debug.trace("  GMTOFFSET_E4");
					if (tzRef.equals("ART") ||
						tzRef.equals(
							"Asia/Dubai") ||
						tzRef.equals(
							"Asia/Muscat")) {
						timeZoneID = new String("ART");
						displayName = EngineResource.getString("ART");
					}
					else if (tzRef.equals(
						"NET") ||
						tzRef.equals(
							"Asia/Aqtau") ||
						tzRef.equals(
							"Asia/Tbilisi") ||
						tzRef.equals(
							"Asia/Yerevan") ||
						tzRef.equals(
							"Europe/Samara") ||
						tzRef.equals(
							"Indian/Mahe") ||
						tzRef.equals(
							"Indian/Mauritius") ||
						tzRef.equals(
							"Indian/Reunion")) {
						timeZoneID = new String("CAT");
						displayName = EngineResource.getString("CAT");
					}
					else if (
						tzRef.equals(
							"Asia/Tbilisi")) {
						timeZoneID = new String("GGT");
						displayName = EngineResource.getString("GGT");
					}
					else if (
						tzRef.equals(
							"Asia/Baku")) {
						timeZoneID = new String("AZ1");
						displayName = EngineResource.getString("AZ1");
					}
					else {
						timeZoneID = new String("CAT");
						displayName = EngineResource.getString("CAT");
					}
					break;

				// +3:30 (210 minutes) always gives IRT.
				case GMTOFFSET_E330:
					Debug.trace("  GMTOFFSET_E330");
					timeZoneID = new String("IRT");
					displayName = EngineResource.getString("IRT");
					break;

				// +3 hours (180 minutes): Europe/Moscow and unmatched IDs both give RST; the input
				// ID MET gives ABT, whereas the MET code comes only from Asia/Baghdad.
				case GMTOFFSET_E3:
					Debug.trace("  GMTOFFSET_E3");
					if (
						tzRef.equals(
							"Europe/Moscow")) {
						timeZoneID = new String("RST");
						displayName = EngineResource.getString("RST");
					}
					else if (tzRef.equals(
						"MET") ||
						tzRef.equals(
							"Asia/Aden") ||
						tzRef.equals(
							"Asia/Bahrain") ||
						tzRef.equals(
							"Asia/Kuwait") ||
						tzRef.equals(
							"Asia/Qatar") ||
						tzRef.equals(
							"Asia/Riyadh")) {
						timeZoneID = new String("ABT");
						displayName = EngineResource.getString("ABT");
					}
					else if (tzRef.equals(
						"EAT") ||
						tzRef.equals(
							"Africa/Addis_Ababa") ||
						tzRef.equals(
							"Africa/Asmera") ||
						tzRef.equals(
							"Africa/Dar_es_Salaam") ||
						tzRef.equals(
							"Africa/Djibouti") ||
						tzRef.equals(
							"Africa/Kampala") ||
						tzRef.equals(
							"Africa/Mogadishu") ||
						tzRef.equals(
							"Africa/Nairobi") ||
						tzRef.equals(
							"Indian/Antananarivo") ||
						tzRef.equals(
							"Indian/Comoro") ||
						tzRef.equals(
							"Indian/Mayotte")) {
						timeZoneID = new String("EAT");
						displayName = EngineResource.getString("EAT");
					}
					else if (
						tzRef.equals(
							"Asia/Baghdad")) {
						timeZoneID = new String("MET");
						displayName = EngineResource.getString("MET");
					}
					else {
						timeZoneID = new String("RST");
						displayName = EngineResource.getString("RST");
					}
					break;

				// +2 hours (120 minutes) has seven branches; unmatched IDs give GTB, the same code
				// as the EET list, and Europe/Bucharest alone gets E2T.
				case GMTOFFSET_E2:
					Debug.trace("  GMTOFFSET_E2");
					if (
						tzRef.equals(
							"Africa/Johannesburg")) {
						timeZoneID = new String("SAT");
						displayName = EngineResource.getString("SAT");
					}
					else if (tzRef.equals(
						"EET") ||
						tzRef.equals(
							"Europe/Athens") ||
						tzRef.equals(
							"Europe/Istanbul") ||
						tzRef.equals(
							"Europe/Kaliningrad") ||
						tzRef.equals(
							"Europe/Kiev") ||
						tzRef.equals(
							"Europe/Minsk") ||
						tzRef.equals(
							"Europe/Simferopol")) {
						timeZoneID = new String("GTB");
						displayName = EngineResource.getString("GTB");
					}
					else if (
						tzRef.equals(
							"Europe/Bucharest")) {
						timeZoneID = new String("E2T");
						displayName = EngineResource.getString("E2T");
					}
					else if (tzRef.equals(
						"Europe/Chisinau") ||
						tzRef.equals(
							"Europe/Helsinki") ||
						tzRef.equals(
							"Europe/Riga") ||
						tzRef.equals(
							"Europe/Sofia") ||
						tzRef.equals(
							"Europe/Tallinn") ||
						tzRef.equals(
							"Europe/Vilnius") ||
						tzRef.equals(
							"Asia/Nicosia")) {
						timeZoneID = new String("GFT");
						displayName = EngineResource.getString("GFT");
					}
					else if (tzRef.equals(
						"IST") ||
						tzRef.equals(
							"Asia/Jerusalem")) {
						timeZoneID = new String("IST");
						displayName = EngineResource.getString("IST");
					}
					else if (tzRef.equals(
						"CAT") ||
						tzRef.equals(
							"Africa/Blantyre") ||
						tzRef.equals(
							"Africa/Bujumbura") ||
						tzRef.equals(
							"Africa/Cairo") ||
						tzRef.equals(
							"Africa/Gaborone") ||
						tzRef.equals(
							"Africa/Harare") ||
						tzRef.equals(
							"Africa/Khartoum") ||
						tzRef.equals(
							"Africa/Kigali") ||
						tzRef.equals(
							"Africa/Lubumbashi") ||
						tzRef.equals(
							"Africa/Lusaka") ||
						tzRef.equals(
							"Africa/Maputo") ||
						tzRef.equals(
							"Africa/Maseru") ||
						tzRef.equals(
							"Africa/Mbabane") ||
						tzRef.equals(
							"Africa/Tripoli") ||
						tzRef.equals(
							"Asia/Damascus")) {
						timeZoneID = new String("EYT");
						displayName = EngineResource.getString("EYT");
					}
					else if (
						tzRef.equals(
							"Asia/Amman")) {
						timeZoneID = new String("JST");
						displayName = EngineResource.getString("JST");
					}
					else if (
						tzRef.equals(
							"Asia/Beirut")) {
						timeZoneID = new String("ME1");
						displayName = EngineResource.getString("ME1");
					}
					else {
						timeZoneID = new String("GTB");
						displayName = EngineResource.getString("GTB");
					}
					break;

				// +1 hour (60 minutes): four European and African lists plus Africa/Windhoek
				// choose among ROM, WET, CZT, CET and NBT; unmatched IDs get ROM, like the first
				// list.
				case GMTOFFSET_E1:
					Debug.trace("  GMTOFFSET_E1");
					if (tzRef.equals("Europe/Andorra") ||
						tzRef.equals("Europe/Brussels") ||
						tzRef.equals("Europe/Copenhagen") ||
						tzRef.equals("Europe/Gibraltar") ||
						tzRef.equals("Europe/Luxembourg") ||
						tzRef.equals("Europe/Madrid") ||
						tzRef.equals("Europe/Malta") ||
						tzRef.equals("Europe/Monaco") ||
						tzRef.equals("Europe/Paris") ||
						tzRef.equals("Europe/Zurich")) {
						timeZoneID = new String("ROM");
						displayName = EngineResource.getString("ROM");
					}
					else if (
						tzRef.equals("Europe/Amsterdam") ||
						tzRef.equals("Europe/Oslo") ||
						tzRef.equals("Europe/Stockholm") ||
						tzRef.equals("Europe/Rome")) {
						timeZoneID = new String("WET");
						displayName = EngineResource.getString("WET");
					}
					else if (
						tzRef.equals("Europe/Belgrade") ||
						tzRef.equals("Europe/Budapest") ||
						tzRef.equals("Europe/Prague") ||
						tzRef.equals("Europe/Tirane") ||
						tzRef.equals("Europe/Vienna")) {
						timeZoneID = new String("CZT");
						displayName = EngineResource.getString("CZT");
					}
					else if (tzRef.equals("ECT") ||
						tzRef.equals("Africa/Algiers") ||
						tzRef.equals("Africa/Bangui") ||
						tzRef.equals("Africa/Douala") ||
						tzRef.equals("Africa/Kinshasa") ||
						tzRef.equals("Africa/Lagos") ||
						tzRef.equals("Africa/Libreville") ||
						tzRef.equals("Africa/Luanda") ||
						tzRef.equals("Africa/Malabo") ||
						tzRef.equals("Africa/Ndjamena") ||
						tzRef.equals("Africa/Niamey") ||
						tzRef.equals("Africa/Porto-Novo") ||
						tzRef.equals("Africa/Tunis") ||
						tzRef.equals("Europe/Berlin") ||
						tzRef.equals("Europe/Vaduz") ||
						tzRef.equals("Europe/Warsaw")) {
						timeZoneID = new String("CET");
						displayName = EngineResource.getString("CET");
					}
					else if (
						tzRef.equals(
							"Africa/Windhoek")) {
						timeZoneID = new String("NBT");
						displayName = EngineResource.getString("NBT");
					}
					else {
						timeZoneID = new String("ROM");
						displayName = EngineResource.getString("ROM");
					}
					break;

				// Zero offset: the listed African IDs give GMT1, and anything else, including an
				// empty tzRef, gives GMT.
				case GMTOFFSET:
					Debug.trace("  GMTOFFSET");
					if (tzRef.equals("Africa/Abidjan") ||
						tzRef.equals("Africa/Accra") ||
						tzRef.equals("Africa/Banjul") ||
						tzRef.equals("Africa/Bissau") ||
						tzRef.equals("Africa/Casablanca") ||
						tzRef.equals("Africa/Conakry") ||
						tzRef.equals("Africa/Dakar") ||
						tzRef.equals("Africa/Freetown") ||
						tzRef.equals("Africa/Lome") ||
						tzRef.equals("Africa/Monrovia") ||
						tzRef.equals("Africa/Nouakchott") ||
						tzRef.equals("Africa/Timbuktu")) {
						timeZoneID = new String("GMT1");
						displayName = EngineResource.getString("GMT1");
					}
					else {
						timeZoneID = new String("GMT");
						displayName = EngineResource.getString("GMT");
					}
					break;

				// -1 hour (-60 minutes): Atlantic/Cape_Verde gives CVT, any other ID AZT.
				case GMTOFFSET_W1:
					Debug.trace("  GMTOFFSET_W1");
					if (tzRef.equals("Atlantic/Cape_Verde")) {
						timeZoneID = new String("CVT");
						displayName = EngineResource.getString("CVT");
					}
					else {
						timeZoneID = new String("AZT");
						displayName = EngineResource.getString("AZT");
					}
					break;

				case GMTOFFSET_W2:
					Debug.trace("  GMTOFFSET_W2");
					timeZoneID = new String("MAT");
					displayName = EngineResource.getString("MAT");
					break;

				// -3 hours (-180 minutes): the Sao Paulo IDs give ESA, America/Montevideo gives
				// MVT, and both the Buenos Aires list and unmatched IDs give SA3.
				case GMTOFFSET_W3:
					Debug.trace("  GMTOFFSET_W3");
					if (tzRef.equals("America/Sao_Paulo") ||
						tzRef.equals("Brazil/East")) {
						timeZoneID = new String("ESA");
						displayName = EngineResource.getString("ESA");
					}
					else if (tzRef.equals("America/Buenos_Aires") ||
						tzRef.equals("America/Cayenne") ||
						tzRef.equals("America/Fortaleza") ||
						tzRef.equals("America/Paramaribo")) {
						timeZoneID = new String("SA3");
						displayName = EngineResource.getString("SA3");
					}
					else if (
						tzRef.equals(
							"America/Montevideo")) {
						timeZoneID = new String("MVT");
						displayName = EngineResource.getString("MVT");
					}
					else {
						timeZoneID = new String("SA3");
						displayName = EngineResource.getString("SA3");
					}
					break;

				// -3:30 (-210 minutes) always gives NFT.
				case GMTOFFSET_W330:
					Debug.trace("  GMTOFFSET_W330");
					timeZoneID = new String("NFT");
					displayName = EngineResource.getString("NFT");
					break;

				// -4 hours (-240 minutes): America/Caracas is tested on its own before the SA4
				// list, so it yields VET even though that list also names it; unmatched IDs give
				// AST.
				case GMTOFFSET_W4:
					Debug.trace("  GMTOFFSET_W4");
					if (tzRef.equals("PRT") ||
						tzRef.equals("America/Anguilla") ||
						tzRef.equals("America/Antigua") ||
						tzRef.equals("America/Aruba") ||
						tzRef.equals("America/Barbados") ||
						tzRef.equals("America/Curacao") ||
						tzRef.equals("America/Dominica") ||
						tzRef.equals("America/Grenada") ||
						tzRef.equals("America/Guadeloupe") ||
						tzRef.equals("America/Halifax") ||
						tzRef.equals("America/Martinique") ||
						tzRef.equals("America/Montserrat") ||
						tzRef.equals("America/Port_of_Spain") ||
						tzRef.equals("America/Puerto_Rico") ||
						tzRef.equals("America/Santo_Domingo") ||
						tzRef.equals("America/St_Kitts") ||
						tzRef.equals("America/St_Lucia") ||
						tzRef.equals("America/St_Thomas") ||
						tzRef.equals("America/St_Vincent") ||
						tzRef.equals("America/Thule") ||
						tzRef.equals("America/Tortola") ||
						tzRef.equals("Atlantic/Bermuda") ||
						tzRef.equals("Atlantic/Stanley") ||
						tzRef.equals("Canada/Atlantic")) {
						timeZoneID = new String("AST");
						displayName = EngineResource.getString("AST");
					}
					else if (
						tzRef.equals(
							"America/Caracas")) {
						timeZoneID = new String("VET");
						displayName = EngineResource.getString("VET");
					}
					else if (tzRef.equals(
						"America/Asuncion") ||
						tzRef.equals(
							"America/Caracas") ||
						tzRef.equals(
							"America/Cuiaba") ||
						tzRef.equals(
							"America/Guyana") ||
						tzRef.equals(
							"America/La_Paz") ||
						tzRef.equals(
							"Antarctica/Palmer")) {
						timeZoneID = new String("SA4");
						displayName = EngineResource.getString("SA4");
					}
					else if (
						tzRef.equals(
							"America/Manaus")) {
						timeZoneID = new String("CBT");
						displayName = EngineResource.getString("CBT");
					}
					else if (
						tzRef.equals(
							"America/Santiago")) {
						timeZoneID = new String("SPT");
						displayName = EngineResource.getString("SPT");
					}
					else {
						timeZoneID = new String("AST");
						displayName = EngineResource.getString("AST");
					}
					break;

				// -5 hours (-300 minutes): the eastern list and unmatched IDs both give EST, the
				// Indiana IDs give IND and the Bogota list gives SA5.
				case GMTOFFSET_W5:
					Debug.trace("  GMTOFFSET_W5");
					if (tzRef.equals("IET") ||
						tzRef.equals("EST") ||
						tzRef.equals("America/Cayman") ||
						tzRef.equals("America/Grand_Turk") ||
						tzRef.equals("America/Havana") ||
						tzRef.equals("America/Jamaica") ||
						tzRef.equals("America/Managua") ||
						tzRef.equals("America/Montreal") ||
						tzRef.equals("America/Nassau") ||
						tzRef.equals("America/New_York") ||
						tzRef.equals("America/Panama") ||
						tzRef.equals("America/Port-au-Prince") ||
						tzRef.equals("US/Eastern") ||
						tzRef.equals("US/Michigan") ||
						tzRef.equals("Canada/Eastern")) {
						timeZoneID = new String("EST");
						displayName = EngineResource.getString("EST");
					}
					else if (tzRef.equals(
						"America/Indianapolis") ||
						tzRef.equals("US/East-Indiana")) {
						timeZoneID = new String("IND");
						displayName = EngineResource.getString("IND");
					}
					else if (tzRef.equals(
						"America/Bogota") ||
						tzRef.equals(
							"America/Guayaquil") ||
						tzRef.equals(
							"America/Lima") ||
						tzRef.equals(
							"America/Porto_Acre")) {
						timeZoneID = new String("SA5");
						displayName = EngineResource.getString("SA5");
					}
					else {
						timeZoneID = new String("EST");
						displayName = EngineResource.getString("EST");
					}
					break;

				// -6 hours (-360 minutes): America/Tegucigalpa is in the MXT list, so it yields
				// MXT before the CAS branch is tested; unmatched IDs give CST.
				case GMTOFFSET_W6:
					Debug.trace("  GMTOFFSET_W6");
					if (tzRef.equals("CST") ||
						tzRef.equals("America/Chicago") ||
						tzRef.equals("Pacific/Easter") ||
						tzRef.equals("Pacific/Galapagos") ||
						tzRef.equals("US/Central") ||
						tzRef.equals("Canada/Central")) {
						timeZoneID = new String("CST");
						displayName = EngineResource.getString("CST");
					}
					else if (
						tzRef.equals("America/Regina") ||
						tzRef.equals("America/Winnipeg")) {
						timeZoneID = new String("CCT");
						displayName = EngineResource.getString("CCT");
					}
					else if (
						tzRef.equals("America/Mexico_City") ||
						tzRef.equals("America/Tegucigalpa") ||
						tzRef.equals("America/Monterrey") ||
						tzRef.equals("Mexico/General")) {
						timeZoneID = new String("MXT");
						displayName = EngineResource.getString("MXT");
					}
					// short CAS is for Central America.
					else if (
						tzRef.equals("America/Belize") ||
						tzRef.equals("America/Costa_Rica") ||
						tzRef.equals("America/El_Salvador") ||
						tzRef.equals("America/Guatemala") ||
						tzRef.equals("AAmerica/Tegucigalpa")) {
						timeZoneID = new String("CAS");
						displayName = EngineResource.getString("CAS");
					}
					else {
						timeZoneID = new String("CST");
						displayName = EngineResource.getString("CST");
					}
					break;

				// -7 hours (-420 minutes): the Arizona IDs give ARZ and the Mazatlan list MTM,
				// while the MST list and unmatched IDs give MST.
				case GMTOFFSET_W7:
					Debug.trace("  GMTOFFSET_W7");
					if (tzRef.equals("MST") ||
						tzRef.equals("PNT") ||
						tzRef.equals("America/Dawson_Creek") ||
						tzRef.equals("America/Denver") ||
						tzRef.equals("America/Edmonton") ||
						tzRef.equals("US/Mountain") ||
						tzRef.equals("Canada/Mountain")) {
						timeZoneID = new String("MST");
						displayName = EngineResource.getString("MST");
					}
					else if (tzRef.equals(
						"America/Phoenix") ||
						tzRef.equals(
							"US/Arizona")) {
						timeZoneID = new String("ARZ");
						displayName = EngineResource.getString("ARZ");
					}
					else if (tzRef.equals(
						"America/Mazatlan") ||
						tzRef.equals(
							"America/Chihuahua") ||
						tzRef.equals(
							"America/Hermosillo") ||
						tzRef.equals(
							"Mexico/BajaSur")) {
						timeZoneID = new String("MTM");
						displayName = EngineResource.getString("MTM");
					}
					else {
						timeZoneID = new String("MST");
						displayName = EngineResource.getString("MST");
					}
					break;

				// -8 hours (-480 minutes): the three Baja California IDs give PTM, everything else
				// PST.
				case GMTOFFSET_W8:
					Debug.trace("  GMTOFFSET_W8");
					if (tzRef.equals("America/Ensenada") ||
						tzRef.equals("America/Tijuana") ||
						tzRef.equals("Mexico/BajaNorte")) {
						timeZoneID = new String("PTM");
						displayName = EngineResource.getString("PTM");
					}
					else {
						timeZoneID = new String("PST");
						displayName = EngineResource.getString("PST");
					}
					break;

				// -8:30 (-510 minutes) reuses PST, and -9 and -9:30 both give ALT; none of these
				// three cases reads tzRef.
				case GMTOFFSET_W830:
					Debug.trace("  GMTOFFSET_W830");
					timeZoneID = new String("PST");
					displayName = EngineResource.getString("PST");
					break;

				case GMTOFFSET_W9:
					Debug.trace("  GMTOFFSET_W9");
					timeZoneID = new String("ALT");
					displayName = EngineResource.getString("ALT");
					break;

				case GMTOFFSET_W930:
					Debug.trace("  GMTOFFSET_W930");
					timeZoneID = new String("ALT");
					displayName = EngineResource.getString("ALT");
					break;

				// -10 hours (-600 minutes) and -11 hours (-660 minutes) both give HST.
				case GMTOFFSET_W10:
					Debug.trace("  GMTOFFSET_W10");
					timeZoneID = new String("HST");
					displayName = EngineResource.getString("HST");
					break;

				case GMTOFFSET_W11:
					Debug.trace("  GMTOFFSET_W11");
					timeZoneID = new String("HST");
					displayName = EngineResource.getString("HST");
					break;

				// Any offset with no matching constant, for example -12 hours (-720 minutes),
				// gives EST whatever tzRef holds.
				default:
					Debug.trace("  Default");
					timeZoneID = new String("EST");
					displayName = EngineResource.getString("EST");
					break;
			}
		}

		// Every path through the switch assigns timeZoneID, so it is null here only when the outer
		// test was false, meaning rawref 0 and tzRef null; new GWTimezoneInfo(0, null) therefore
		// ends with EST.
		if (timeZoneID == null) {
			Debug.trace("Using default timezone");
			timeZoneID = new String("EST");
			displayName = EngineResource.getString("EST");
		}

		// The fields are written only here, once per construction, after a code has been chosen on
		// every path.
		this.timezoneID = timeZoneID;
		this.description = displayName;

		Debug.trace("  timezoneID = " + this.timezoneID);
		Debug.trace("  description = " + this.description);
	}//init

	/**
	 * Returns the short code chosen in init; never null, because init assigns one on every path.
	 */
	public String getTimezonID() {
		return this.timezoneID;
	}

	/**
	 * Returns the text EngineResource.getString gave for the chosen code during construction.
	 */
	public String getTimezonDescription() {
		return this.description;
	}
}//GWTimezoneInfo
