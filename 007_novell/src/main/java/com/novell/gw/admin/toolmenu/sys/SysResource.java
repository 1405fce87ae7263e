package com.novell.gw.admin.toolmenu.sys;

/**
 * Get strings from the system operations message bundle.
 */
public class SysResource
{
   private static final com.novell.gw.util.Resource rb =
      com.novell.gw.util.Resource.getBundle("com.novell.gw.admin.toolmenu.sys.Sys");

   public static String getString( String key ) {
      return rb.getString2(key);
   }
}
