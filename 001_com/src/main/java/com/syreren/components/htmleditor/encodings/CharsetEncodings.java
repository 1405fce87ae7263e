/*
 * Holds six preset groups of CharsetEncoding entries, each pairing a charset name with a display
 * label, and ENCODINGS, which joins them all. The joined array is built once at class load, in the
 * order the groups are declared.
 */
package com.syreren.components.htmleditor.encodings;

/**
 * The charsets offered by the browser's encoding menu, by region; ENCODINGS holds them all.
 */
public final class CharsetEncodings
{
	/**
	 * Labels repeat within and across groups (three entries say Western), so only the charset name
	 * tells entries apart.
	 */
	public static final CharsetEncoding[] WEST_EUROPEAN_ENCODINGS = {
		new CharsetEncoding("ISO-8859-1", "Western"), new CharsetEncoding("ISO-8859-15", "Western"),
		new CharsetEncoding("windows-1252", "Western"), new CharsetEncoding("ISO-8859-7", "Greek"),
		new CharsetEncoding("windows-1253", "Greek") };

	public static final CharsetEncoding[] EAST_EUROPEAN_ENCODINGS = {
		new CharsetEncoding("ISO-8859-2", "Central European"), new CharsetEncoding("windows-1250", "Central European"),
		new CharsetEncoding("ISO-8859-4", "Baltic"), new CharsetEncoding("windows-1257", "Baltic"),
		new CharsetEncoding("ISO-8859-5", "Cyrillic"), new CharsetEncoding("windows-1251", "Cyrillic"),
		new CharsetEncoding("KOI8-R", "Cyrillic"), new CharsetEncoding("KOI8-U", "Cyrillic/Ukrainian") };

	public static final CharsetEncoding[] MIDDLE_EASTERN_ENCODINGS = {
		new CharsetEncoding("ISO-8859-6", "Arabic"), new CharsetEncoding("windows-1256", "Arabic"),
		new CharsetEncoding("ISO-8859-8", "Hebrew"), new CharsetEncoding("windows-1255", "Hebrew"),
		new CharsetEncoding("ISO-8859-9", "Turkish"), new CharsetEncoding("windows-1254", "Turkish") };

	public static final CharsetEncoding[] EAST_ASIAN_ENCODINGS = {
		new CharsetEncoding("GB2312", "Chinese Simplified"), new CharsetEncoding("GB18030", "Chinese Simplified"),
		new CharsetEncoding("Big5", "Chinese Traditional"), new CharsetEncoding("Shift_JIS", "Japanese"),
		new CharsetEncoding("EUC-JP", "Japanese"), new CharsetEncoding("ISO-2022-JP", "Japanese"),
		new CharsetEncoding("EUC-KR", "Korean") };

	public static final CharsetEncoding[] WEST_ASIAN_ENCODINGS = {
		new CharsetEncoding("TIS-620", "Thai"), new CharsetEncoding("windows-874", "Thai"),
		new CharsetEncoding("windows-1258", "Vietnamese") };

	public static final CharsetEncoding[] UNICODE_ENCODINGS = {
		new CharsetEncoding("UTF-8", "Unicode"), new CharsetEncoding("UTF-16", "Unicode") };

	/**
	 * Must stay declared after the six groups, because static fields initialize in text order;
	 * placed above them, join would get null arrays. The result has 5+8+6+7+3+2 = 31 entries in
	 * group order.
	 */
	public static final CharsetEncoding[] ENCODINGS = join(WEST_EUROPEAN_ENCODINGS, EAST_EUROPEAN_ENCODINGS,
		MIDDLE_EASTERN_ENCODINGS, EAST_ASIAN_ENCODINGS, WEST_ASIAN_ENCODINGS, UNICODE_ENCODINGS);

	/**
	 * Only static members; the class is never instantiated.
	 */
	private CharsetEncodings()
	{
	}

	private static CharsetEncoding[] join(CharsetEncoding[]... groups)
	{
		java.util.List<CharsetEncoding> all = new java.util.ArrayList<CharsetEncoding>();
		for (CharsetEncoding[] group : groups)
			all.addAll(java.util.Arrays.asList(group));
		// The array is presized to the list size, so toArray fills it and returns it.
		return all.toArray(new CharsetEncoding[all.size()]);
	}
}
