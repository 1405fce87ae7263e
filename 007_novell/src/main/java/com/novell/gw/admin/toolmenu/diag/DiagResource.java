package com.novell.gw.admin.toolmenu.diag;

/**
 * Get strings from the diagnostics message bundle.
 */
public class DiagResource
{
   private static final com.novell.gw.util.Resource rb =
      com.novell.gw.util.Resource.getBundle("com.novell.gw.admin.toolmenu.diag.Diag");

   public static String getString( String key ) {
      return rb.getString2(key);
   }
}
