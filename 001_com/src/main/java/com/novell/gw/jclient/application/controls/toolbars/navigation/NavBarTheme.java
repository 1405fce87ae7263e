/*
 * Keeps the navigation bar's color schemes as six fixed shared instances, each tied to a color
 * scheme API id, and tracks which one is current through the user's appearance settings. Colors
 * are not set at construction; getCurrentTheme calls initColorSchemes the first time a theme is
 * used, and that method fills the instance from numbered color slots in DataStoreSettings.
 * Switching themes goes through setCurrentTheme(int), which takes a position in the label-sorted
 * list, saves the matching API id, reloads colors, and then either resets or keeps the nav bar
 * text color. Under the GTK look and feel, every color getter passes its stored color through
 * GtkColors before returning it.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.ColorUtils;
import com.novell.gw.jclient.application.controls.GtkColors;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.options.AppearanceSettings;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Details of a nav bar color scheme.
 */
public class NavBarTheme {

   private static Logger logger = Logger.getLogger(NavBarTheme.class);

   /**
    * Overwrites the colors of the shared instance for this id, so every caller holding that theme
    * sees the new values. Each field comes from a fixed numbered slot of the current user's
    * DataStoreSettings. Ids outside AppearanceSettings.AVAILABLE_COLOR_SCHEME_IDS make
    * getThemeByApiID throw before any color is read.
    */
   public static void initColorSchemes(int id) {
      logger.debug("id: "+id);
      DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).
      	getDataStoreSettings();
      
      NavBarTheme theme = getThemeByApiID(id);
      logger.debug("theme: "+theme);
      
      theme.defaultTextColor         = dataStoreSettings.getGWColor(10);
      
      theme.mainColor                = dataStoreSettings.getGWColor(35);
      theme.selectedTextColor        = dataStoreSettings.getGWColor(12);
      
      theme.borderUnselected         = dataStoreSettings.getGWColor(9);
      theme.borderSelected           = dataStoreSettings.getGWColor(6);
      theme.rolloverFrom             = dataStoreSettings.getGWColor(7);
      theme.rolloverTo               = dataStoreSettings.getGWColor(8);

      theme.selectedFrom             = dataStoreSettings.getGWColor(4);
      theme.selectedTo               = dataStoreSettings.getGWColor(5);
      
      theme.unselectedFrom           = dataStoreSettings.getGWColor(1);
      theme.unselectedTo             = dataStoreSettings.getGWColor(3);
      theme.unselectedStrip          = dataStoreSettings.getGWColor(2);

      theme.separatorColor           = dataStoreSettings.getGWColor(11);       
   }
   
   /**
    * Instances are built once at class load. The third constructor argument is the API id, so the
    * declaration order here does not match the id order.
    */
   public static NavBarTheme THEME_BLUE = new NavBarTheme("Blue",
      StringResources.THEME_BLUE, 1);

   public static NavBarTheme THEME_OLIVE_GREEN = new NavBarTheme("Olive Green",
      StringResources.THEME_OLIVE_GREEN, 2);

   public static NavBarTheme THEME_SILVER = new NavBarTheme("Silver",
      StringResources.THEME_SILVER, 3);

   public static NavBarTheme THEME_SPRING_GREEN = new NavBarTheme("Spring Green",
      StringResources.THEME_SPRING_GREEN, 5);
   
   public static NavBarTheme THEME_SKY_BLUE = new NavBarTheme("Sky Blue",
      StringResources.THEME_SKY_BLUE, 4);

   public static NavBarTheme THEME_STERLING_SILVER = new NavBarTheme("Sterling Silver",
      StringResources.THEME_STERLING_SILVER, 6);

   
   /**
    * List of themes, sorted by label.
    */
   private static List<NavBarTheme> themeList = new ArrayList<NavBarTheme>(6);
   /**
    * Maps the API color scheme ids to themes.
    */
   private static Map<Integer, NavBarTheme> idToSchemeMap = new HashMap<Integer, NavBarTheme>(6);
   
   static {
      themeList.add(THEME_BLUE);
      themeList.add(THEME_STERLING_SILVER);
      themeList.add(THEME_SILVER);
      themeList.add(THEME_SKY_BLUE); 
      themeList.add(THEME_SPRING_GREEN);
      themeList.add(THEME_OLIVE_GREEN);      
      
      // After sorting, positions in themeList follow labels, not API IDs. setCurrentTheme(int) and
      // switchToNextTheme use these positions. Later label changes do not re-sort the list.
      Collections.sort(themeList, new ThemeComparator());

      // Keys match the ids passed to the constructors above; getThemeByApiID looks themes up by
      // these ids after checking them.
      idToSchemeMap.put(new Integer(1), THEME_BLUE);
      idToSchemeMap.put(new Integer(2), THEME_OLIVE_GREEN);
      idToSchemeMap.put(new Integer(3), THEME_SILVER);
      idToSchemeMap.put(new Integer(4), THEME_SKY_BLUE);
      idToSchemeMap.put(new Integer(5), THEME_SPRING_GREEN);
      idToSchemeMap.put(new Integer(6), THEME_STERLING_SILVER);
   }
   
   /**
    * The field initializers for name and label run before this body, so the passed values always
    * replace the "Unknown Theme" defaults.
    */
   private NavBarTheme(String name, String label, int id) {
      this.name = name;
      this.label = label;
      this.apiID = id;
   }

   /**
    * The cached value is the raw theme color. The GTK mapping is applied on every call, so the
    * cache never holds a GTK-adjusted color.
    */
   public static Color getCurrentTextColor() {   
      if (currentTextColor == null) {
         currentTextColor = getCurrentTheme().defaultTextColor;
      }
         
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getTextForegroundColor(currentTextColor);
      }
      return currentTextColor;
   }

   /**
    * The cache must be cleared before getCurrentTextColor is called, so the current theme's
    * default is read again. That value, GTK-mapped when GTK is active, is then stored with the
    * "set" flag off, and the header settings are saved.
    */
   public static void resetCurrentTextColor() {
      DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).
      	getDataStoreSettings();
      dataStoreSettings.setNavBarTextColorSet(false);
      
      currentTextColor = null;
      dataStoreSettings.setNavBarTextColor(getCurrentTextColor());
      dataStoreSettings.setHeaderSettings();
   }

   /**
    * Marks the color as chosen by the user, so getNavBarTextColor returns the stored color instead
    * of the theme default outside GTK.
    */
   public static void setCurrentTextColor(Color currentTextColor) {
      NavBarTheme.currentTextColor = currentTextColor;
      
      DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).
      	getDataStoreSettings();
      dataStoreSettings.setNavBarTextColorSet(true);
      dataStoreSettings.setNavBarTextColor(currentTextColor);
      dataStoreSettings.setHeaderSettings();        
   }

   /**
    * Checks the id against the list of available ids first, so an unknown id throws instead of
    * returning null from the map.
    */
   public static NavBarTheme getThemeByApiID(int id) {
      if (!AppearanceSettings.AVAILABLE_COLOR_SCHEME_IDS.contains(id))
         throw new IllegalArgumentException("illegal id: " + id);
      
      return idToSchemeMap.get(id);
   }
   
   /**
    * A null borderSelected means the theme has not been loaded yet, so colors are read from
    * DataStoreSettings once per instance on first access.
    */
   public static NavBarTheme getCurrentTheme() {
      int apiID = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).
      getAppearanceSettings().getColorScheme().getApiId();
      NavBarTheme theme = getThemeByApiID(apiID);
      if (theme.borderSelected == null)
         initColorSchemes(theme.apiID);
      return theme;
   }

   /**
    * Under GTK, the stored color is always mapped and the "set" flag is ignored. Otherwise the
    * flag decides between the user's color and the current theme's default.
    */
   public static Color getNavBarTextColor() {
      DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).
      	getDataStoreSettings();
      
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getTextForegroundColor(dataStoreSettings.getNavBarTextColor());
      } else {          
         if (!dataStoreSettings.getNavBarTextColorSet()) {
            return NavBarTheme.getCurrentTheme().defaultTextColor;
         } else {
            return dataStoreSettings.getNavBarTextColor();
         }
      }      
   }
   
   /**
    * themeID is a position in the label-sorted themeList, not an API id. For example, if the
    * labels sort in the same order as the names, index 1 is Olive Green, whose API id is 2.
    * Out-of-range values return without changing anything.
    */
   public static void setCurrentTheme(int themeID) {
      logger.debug("setting themeID: "+ themeID);
      if ((themeID <= -1) || (themeID >= themeList.size()))
         return;
      
      NavBarTheme oldTheme = getCurrentTheme();
      // compare the default color and the navBar text color, if they're 
      // the same, then we haven't changed any of the colors.
      Color realColor = NavBarTheme.getNavBarTextColor();
      // If the shown color equals the old theme's default, the user never customized it, so it
      // should follow the new theme. Otherwise the custom color is carried over.
      boolean updateDefaultColor = oldTheme.defaultTextColor.equals(realColor);
      
      NavBarTheme t = themeList.get(themeID);
      GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getAppearanceSettings().setColorScheme(t.apiID);
      // The new theme's colors must be loaded before resetCurrentTextColor, because that method
      // reads the new default text color through getCurrentTheme.
      NavBarTheme.initColorSchemes(t.apiID);
      if (updateDefaultColor) {
         NavBarTheme.resetCurrentTextColor();
      } else {
         NavBarTheme.setCurrentTextColor(realColor);  
      }
   }
   
   /**
    * set the current theme
    * @param theme
    */
   public static void setCurrentTheme(NavBarTheme theme) {
      // Searches by equals, which compares names, and passes the found position to
      // setCurrentTheme(int). If nothing matches, no theme change happens.
      for (int i=0, n=NavBarTheme.themeList.size(); i<n; i++) {
         NavBarTheme item = NavBarTheme.themeList.get(i);
         if (item.equals(theme)) {
            NavBarTheme.setCurrentTheme(i);
            break;
         }
      }
   }

   /**
    * Returns the live static list in label order, so its positions match the indexes that
    * setCurrentTheme(int) expects.
    */
   public static List<NavBarTheme> getThemeList() {
      return NavBarTheme.themeList;
   }

   // Unique name used for equality, label is for display
   private String name = "Unknown Theme";
   /**
    * The label is the display text and the sort key; equality and hashCode use only name.
    */
   private String label = StringResources.THEME_UNKNOWN;

   // store the current theme text color
   private static Color currentTextColor = null;
   
   /**
    * This field and the color fields below stay null until initColorSchemes fills them from
    * DataStoreSettings.
    */
   private Color defaultTextColor;
   // Currently selected item
   private Color selectedTextColor;

   private Color mainColor;
   private Color separatorColor;
   // Border around the button not currently activated
   private Color borderUnselected;
   // Border around active button
   private Color borderSelected;

   // Mouse is over the control
   private Color rolloverFrom;
   private Color rolloverTo;

   // Button is not selected
   private Color unselectedFrom;
   /**
    * White only until initColorSchemes runs, which overwrites it from DataStoreSettings.
    */
   private Color unselectedStrip = Color.white;
   private Color unselectedTo;

   // Button is selected
   private Color selectedFrom;
   private Color selectedTo;
   
   /**
    * The scheme id that AppearanceSettings stores and idToSchemeMap is keyed by.
    */
   private int apiID;

   public String getName() {
      return name;
   }

   /**
    * Each GTK branch in these getters uses a GtkColors function chosen per field (desktop, dark,
    * mid or light), so one theme can render differently under GTK.
    */
   public Color getDefaultTextColor() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getTextForegroundColor(defaultTextColor);
      }
      return defaultTextColor;
   }

   public Color getMainColor() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getDesktopColor(mainColor);
      } 
      return mainColor;
   }

   public Color getSeparatorColor() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getLightColor(separatorColor);
      } 
      return separatorColor;
   }

   public Color getBorderUnselected() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getDarkColor(borderUnselected);
      }
      return borderUnselected;
   }

   public Color getBorderSelected() {
      // This fails when assertions are on and the theme was never loaded through getCurrentTheme
      // or initColorSchemes.
      assert borderSelected != null: "borderSelected is null, theme: "+this;
      
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getDesktopColor(borderSelected);
      }
      return borderSelected;
   }

   public Color getUnselectedFrom() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getDarkColor(unselectedFrom);
      }
      return unselectedFrom;
   }

   public Color getUnselectedTo() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getDarkColor(unselectedTo);
      }
      return unselectedTo;
   }

   public Color getSelectedFrom() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getDesktopColor(selectedFrom);
      }
      return selectedFrom;
   }

   public Color getSelectedTo() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getMidColor(selectedTo);
      }
      return selectedTo;
   }


   public Color getRolloverFrom() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getDarkColor(rolloverFrom);
      }
      return rolloverFrom;
   }

   public Color getRolloverTo() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getLightColor(rolloverTo);
      }
      return rolloverTo;
   }

   /**
    * Under GTK, the desktop-mapped color is passed through ColorUtils.revertColor before it is
    * returned.
    */
   public Color getSelectedTextColor() {
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return ColorUtils.revertColor(GtkColors.getDesktopColor(selectedTextColor));
      }
      return selectedTextColor;
   }

   public String getLabel() {
      return label;
   }

   /**
    * Changing a label does not move the theme in themeList.
    */
   public void setLabel(String label) {
      this.label = label;
   }
   
   /**
    * Hashes the name, so it stays consistent with equals.
    */
   public int hashCode() {
      return name.hashCode();
   }
   
   public String toString() {
      return label;
   }
   
   public boolean equals(Object obj) {
      if ((obj == null) || !(obj instanceof NavBarTheme))
         return false;
      
      NavBarTheme n = (NavBarTheme)obj;
      return name.equals(n.name);
   }

   
   public static void switchToNextTheme() {
      // Wraps around the sorted list: from the last position, 5, the result is (5 + 1) % 6 = 0.
      int currID = (themeList.indexOf(getCurrentTheme()) + 1) % themeList.size(); 
      setCurrentTheme(currID);      
   }

   /** orders themes by label, nulls last */
   
   private static class ThemeComparator implements Comparator<NavBarTheme> {

      /**
       * Uses String.compareTo, a case-sensitive ordering by character code, so the sort order
       * depends on the localized label text.
       */
      public int compare(NavBarTheme o, NavBarTheme o1) {
         if ((o == null) && (o1 == null)) {
            return 0;
         } else if (o == null) {
            return 1;
         } else if (o1 == null) {
            return -1;
         } else {
            return o.getLabel().compareTo(o1.getLabel());
         }
      }//compare()      
   }

   /**
    * @return Returns the unselectedStrip.
    */
   public Color getUnselectedStrip() {
      // Under GTK, the strip uses the light mapping, as the separator and the rollover end color
      // do.
      if (LookAndFeelManager.isGtkLookAndFeel()) {
         return GtkColors.getLightColor(unselectedStrip);
      }
      return unselectedStrip;
   }

   /**
    * @return Returns the apiID.
    */
   public int getApiID() {
      return apiID;
   }

}
