/*
 * Looks up display strings for the servlet pages by key in a single resource bundle loaded once at
 * class initialization.
 */
package com.novell.webaccess.snapins.servlets;

import com.novell.gw.util.Resource;

public class ResourceServlets
{
        private static final Resource m_WebAcc = Resource.getBundle("com.novell.webaccess.snapins.servlets.WAServlets");

        public static String get( String key)
        {
                return m_WebAcc.getString(key);
        }
}
