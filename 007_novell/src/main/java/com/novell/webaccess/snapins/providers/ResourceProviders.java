/*
 * Looks up localized UI strings by tag in the WAProviders resource bundle, which is loaded once
 * when the class initializes.
 */
package com.novell.webaccess.snapins.providers;

import com.novell.gw.util.Resource;

public class ResourceProviders
{
	private final static Resource m_WebAcc =
								Resource.getBundle("com.novell.webaccess.snapins.providers.WAProviders");
	public static String get(String tag) { return m_WebAcc.getString(tag); }
}
