package com.novell.gw.admin.toolmenu.graft;

/**
 * Two strings shown side by side, e.g. an object name and its error message.
 */
public class StringPair
{
   private final String string1;
   private final String string2;

   public StringPair(String s1, String s2)
   {
      string1 = s1;
      string2 = s2;
   }

   public String getString1() { return string1; }

   public String getString2() { return string2; }
}
