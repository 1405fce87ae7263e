// Small working replacement of the web-access locale type: the locale a property bundle is looked up for.
package com.novell.webaccess.common;

import java.util.Locale;

public class I18NLocale
{
	final Locale locale;

	public I18NLocale() { locale = Locale.getDefault(); }

	public I18NLocale(String language, String country, String variant)
	{
		locale = new Locale(language == null ? "" : language, country == null ? "" : country, variant == null ? "" : variant);
	}
}
