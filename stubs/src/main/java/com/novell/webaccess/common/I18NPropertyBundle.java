// Small working replacement of the web-access property bundle: loads base.properties and the locale's
// base_lang, base_lang_country, base_lang_country_variant from the class path, each more specific file
// over the more general ones as its defaults.
package com.novell.webaccess.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

public class I18NPropertyBundle extends Properties
{
	private I18NPropertyBundle(Properties defaults) { super(defaults); }

	public static I18NPropertyBundle getI18NPropertyBundle(String baseName, I18NLocale i18nLocale)
	{
		Locale l = i18nLocale.locale;
		String path = baseName.replace('.', '/');
		String[] names = {path, path + "_" + l.getLanguage(), path + "_" + l.getLanguage() + "_" + l.getCountry(),
			path + "_" + l.getLanguage() + "_" + l.getCountry() + "_" + l.getVariant()};
		I18NPropertyBundle bundle = null;
		for (String name : names)
		{
			try (InputStream in = I18NPropertyBundle.class.getClassLoader().getResourceAsStream(name + ".properties"))
			{
				if (in == null) continue;
				I18NPropertyBundle next = new I18NPropertyBundle(bundle);
				next.load(in);
				bundle = next;
			}
			catch (IOException e)
			{
				throw new MissingResourceException(e.toString(), baseName, "");
			}
		}
		if (bundle == null)
			throw new MissingResourceException("no bundle " + baseName, baseName, "");
		return bundle;
	}
}
