/*
 * Maps integer codes for UI elements to fonts for item tables and calendar dates, and lists the
 * font sizes offered for plain-text and HTML. Every font is created once, at class load, from
 * PLAFChanger's font name and size, so the fonts differ only in style. getFontFor picks one of
 * them by code.
 */
package com.novell.gw.jclient.application.options.fonts;

import com.novell.gw.jclient.application.plaf.PLAFChanger;

import java.awt.Font;

public class FontOptions {

  
  /**
   * These fonts are built during static initialization, so later changes to PLAFChanger's name or
   * size do not reach them.
   */
  private static Font FNT_DEFAULT = new Font(PLAFChanger.getFontName(), Font.PLAIN, PLAFChanger.getFontSize());
  private static Font FNT_ITEMS_TABLE_READ_ITEMS = new Font(PLAFChanger.getFontName(), Font.PLAIN, PLAFChanger.getFontSize());
  private static Font FNT_ITEMS_TABLE_UNREAD_ITEMS = new Font(PLAFChanger.getFontName(), Font.BOLD, PLAFChanger.getFontSize());
  private static Font FNT_ITEMS_TABLE_UNACCEPTED_ITEMS = new Font(PLAFChanger.getFontName(), Font.ITALIC, PLAFChanger.getFontSize());
  private static Font FNT_ITEMS_TABLE_UNREAD_UNACCEPTED_ITEMS = new Font(PLAFChanger.getFontName(), Font.ITALIC | Font.BOLD, PLAFChanger.getFontSize());
  private static Font FNT_CALENDAR_DATES = new Font(PLAFChanger.getFontName(), Font.PLAIN, PLAFChanger.getFontSize());
  
  
  /**
   * These are the codes getFontFor compares against. Only equality matters, so the gaps of ten
   * between them have no effect on lookup.
   */
  public static final int ITEMS_TABLE_READ_ITEMS = 100;

  public static final int ITEMS_TABLE_UNREAD_ITEMS = 110;
  
  public static final int CALENDAR_DATES = 140;
  
  /**
   * CALENDAR_DAYES and TIME_PICKER have no branch in getFontFor, so both get FNT_DEFAULT.
   */
  public static final int CALENDAR_DAYES = 150;
  
  public static final int TIME_PICKER = 160;

  public static final int ITEMS_TABLE_UNACCEPTED_ITEMS = 170;
  
  public static final int ITEMS_TABLE_UNREAD_UNACCEPTED_ITEMS = 180; 
  
  public static final Integer[] SIZES_PLAINTEXT = new Integer[] {
    //create a list of the corrisponding 
    //font sizes.
      8,
      9,
      10,
      11,
      12,
      13,
      14,
      15,
      16,
      17,
      18,
      19,
      20,
      21,
      22,
      23,
      24,
      36
    };

  /**
   * This is a shorter set of sizes than SIZES_PLAINTEXT, stepping from 8 to 36 in larger jumps.
   */
  public static final Integer[] SIZES_HTML = new Integer[] {
      8,
      10,
      12,
      14,
      18,
      24,
      36
    };
  
  /**
   * Returns the same shared Font instance on every call. Any code without a branch, such as 999,
   * falls through to FNT_DEFAULT.
   */
  public static Font getFontFor(int FONT_OBJECT) {
    if (ITEMS_TABLE_READ_ITEMS == FONT_OBJECT) {
      return FNT_ITEMS_TABLE_READ_ITEMS;
    }
    else if (ITEMS_TABLE_UNREAD_ITEMS == FONT_OBJECT) {
      return FNT_ITEMS_TABLE_UNREAD_ITEMS;
    }
    else if (CALENDAR_DATES == FONT_OBJECT) {
      return FNT_CALENDAR_DATES;
    }
    else if (ITEMS_TABLE_UNACCEPTED_ITEMS == FONT_OBJECT) {
      return FNT_ITEMS_TABLE_UNACCEPTED_ITEMS;
    }
    else if (ITEMS_TABLE_UNREAD_UNACCEPTED_ITEMS == FONT_OBJECT) {
      return FNT_ITEMS_TABLE_UNREAD_UNACCEPTED_ITEMS;
    }
    
    return FNT_DEFAULT;
  }
  
}
