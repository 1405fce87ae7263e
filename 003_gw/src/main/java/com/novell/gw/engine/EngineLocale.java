package com.novell.gw.engine;

import java.util.Locale;

public class EngineLocale
{

	private EngineLocale(String code, String language)
	{
		this(code, language, "");
	}

	private EngineLocale(String code, String language, String country)
	{
		locale = new Locale(language, country, "");
		this.code = code;
	}

	private static native String getLangCode();
	private static native String getAvailableLangs();
	private static native String getLangDisplayStr(String str);


	/**
	 * Returns an array of the supported EngineLocales.
	 */
	public static EngineLocale[] getAvailableLocales()
    {
	    String availLangs = getAvailableLangs();
	    // The native string is a run of two-character codes, e.g. "enfrde" gives 3 locales. An odd
	    // trailing character is dropped by the integer division.
	    EngineLocale[] locales = new EngineLocale[availLangs.length()/2];

	    for(int i = 0; i<locales.length; i++)
	    {
		    // Each code is resolved through getLocale, so an unknown code appears as the English
		    // default entry.
		    locales[i] = getLocale(availLangs.substring(i*2, (i*2)+2));
	    }

	    return locales;
    }

	/**
	 * Returns the default EngineLocale for the GroupWise engine.
	 */
	public static EngineLocale getCurrent()
	{
		// Cached on first call. getLocale returns shared entries from suppLocales, so a repeated
		// lookup yields the same instance.
		if (currentLocale == null)
		{
			currentLocale = getLocale(getLangCode());
		}
		return currentLocale;
	}

	/**
	 * Returns the EngineLocale that matches a particular lang code.
	 * If there is no matching lang code, "English" is returned
	 */
	public static EngineLocale getLocale(String code)
	{
		 if (code != null)
		 {
			// The first match wins: "en" always returns the US entry, "fr" the FR entry, "de" the
			// DE entry and "pt" the BR entry. Later entries with the same code are never found by
			// code.
			for(int i = 0; i<suppLocales.length; i++)
		    {
			    EngineLocale locale = suppLocales[i];
			    if (code.equalsIgnoreCase(locale.getCode()))
			    {
			        return locale;
			    }
		    }
		 }
		 // Null or unknown codes fall back to index 0.
		 return suppLocales[0];
	}

	/**
	 * Returns the java.util.Locale for this GroupWise locale.
	 * Can be used with ResourceBundles, respresents the locale
	 * for Engine strings.
	 */
	public Locale getLocale()
	{
		return locale;
	}

	/**
	 * Returns the GroupWise 2-digit
	 * language code for this locale.
	 */
	public String getCode()
	{
		return code;
	}

	public String getDisplayName()
	{
		if (displayName == null)
		{
			// The engine's display string is preferred. A null or empty result falls back to
			// Java's name in the JVM default locale, and either value is cached.
			displayName = getLangDisplayStr(code);
			if (displayName == null || displayName.length() == 0)
			{
				displayName = locale.getDisplayName();
			}
		}
		return displayName;
	}

	/**
	 * Order matters: entry 0 is the default and code lookup takes the first match. Engine codes
	 * are not always ISO codes: "cz" maps to Czech "cs", while "cs" and "ct" map to Chinese.
	 */
	private static final EngineLocale[] suppLocales = {
		new EngineLocale("en", "en", "US"), // English (MUST BE FIRST - default)
		new EngineLocale("af", "af"), // Afrikaans
		new EngineLocale("ar", "ar"), // Arabic
		new EngineLocale("ca", "ca"), // Catalan
        new EngineLocale("hr", "hr"), // Croatian
        new EngineLocale("cz", "cs"), // Czech
        new EngineLocale("da", "da"), // Danish
        new EngineLocale("nl", "nl"), // Dutch
        new EngineLocale("en", "en", "AU"), // English-Australian
        new EngineLocale("en", "en", "CA"), // English-Canadian
        new EngineLocale("en", "en", "GB"), // English-UK
        new EngineLocale("fa", "fa"), // Farsi
        new EngineLocale("fi", "fi"), // Finnish
        new EngineLocale("fr", "fr", "FR"), // French
        new EngineLocale("fr", "fr", "CA"), // French-Canadian
        new EngineLocale("gl", "gl"), // Galician
        new EngineLocale("de", "de", "DE"), // German
        new EngineLocale("de", "de", "CH"), // German-Swiss
        new EngineLocale("el", "el"), // Greek
        new EngineLocale("he", "he"), // Hebrew
        new EngineLocale("hu", "hu"), // Hungarian
        new EngineLocale("is", "is"), // Icelandic
        new EngineLocale("it", "it"), // Italian
        new EngineLocale("no", "no"), // Norwegian
        new EngineLocale("pl", "pl"), // Polish
        new EngineLocale("pt", "pt", "BR"), // Portuguese-Brazilian
        new EngineLocale("pt", "pt", "PT"), // Portuguese
        new EngineLocale("ru", "ru"), // Russian
        new EngineLocale("sk", "sk"), // Slovak
        new EngineLocale("es", "es"), // Spanish
        new EngineLocale("sv", "sv"), // Swedish
        new EngineLocale("uk", "uk"), // Ukrainian
        new EngineLocale("ur", "ur"), // Urdu
        new EngineLocale("tr", "tr"), // Turkish
        new EngineLocale("ja", "ja"), // Japanese
        new EngineLocale("ko", "ko"), // Korean
        new EngineLocale("ct", "zh", "TW"), // Chinese-Traditional
        new EngineLocale("cs", "zh", "CN"), // Chinese-Simplified
        new EngineLocale("en", "en", "US"), // English-US2
        new EngineLocale("et", "et"), // Estonian
        new EngineLocale("lt", "lt"), // Lithuanian
        new EngineLocale("lv", "lv"), // Latvian
        new EngineLocale("th", "th") // Thai
	};

	/**
	 * The current locale of the entire application
	 */
	private static EngineLocale currentLocale = null;

	/**
	 * GroupWise language code.
	 */
	private String code;

	/**
	 * The Java Locale for the GroupWise engine.
	 */
	private Locale locale;

	/**
	 * The name to display in the user interface for the locale
	 */
	private String displayName;


}
