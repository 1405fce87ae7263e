/*
 * Keeps one process-wide cache of skin property values, read from the logged-in user's settings,
 * and pushes changes to registered ISkinnable components. The cache is filled lazily by tryInit,
 * which succeeds only once user info is available. Until then every public method retries it and
 * returns early, or returns null, when it still fails. Updates first write into the cache and then
 * hand the map of changed entries to each registered component. SkinPropertyReader turns each
 * SkinProperty into a concrete value, adjusting colors for the GTK look and feel.
 */
package com.novell.gw.jclient.application.controls.skinnable;

import com.syreren.weak.WeakList;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.ColorUtils;
import com.novell.gw.jclient.application.controls.GtkColors;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.itemview.EmbededParentView;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class ComponentPropertyManager {
	private static Logger logger = Logger.getLogger(ComponentPropertyManager.class);
	
	private static ComponentPropertyManager instance = null;
	/**
	 * Registered components; each one receives every later update, whether or not the cache was
	 * ready when it was added.
	 */
	private WeakList<ISkinnable> components = new WeakList<ISkinnable>();
	/**
	 * Maps each SkinProperty to its last known value; null means not yet initialised, which is the
	 * test isInited and tryInit rely on.
	 */
	private Map<SkinProperty, Object> skinProperties = null; // name : value
	
	/**
	 * Tries to fill the cache at once; if no user is logged in yet, the instance is still created
	 * and the cache stays null until a later call retries.
	 */
	private ComponentPropertyManager() {
		tryInit();
	}

	/**
	 * Creates the single instance on the first call and returns that same object on every later
	 * call.
	 */
	public static ComponentPropertyManager getInstance() {
		if (instance == null) {
			instance = new ComponentPropertyManager();
		}

		return instance;
	}
	
	/**
	 * Registers the component before checking initialisation, so it still gets later updates. When
	 * the cache is ready, the component is sent the whole cache, not a subset, so it starts in the
	 * current skin. If initialisation fails, it receives nothing now.
	 */
	public void add(ISkinnable component) {
		components.add(component);
		
		if(!isInited()) {
			boolean isInitSucceeded = tryInit();
			if(!isInitSucceeded) {
				return;
			}
		}
		
		component.processSkinPropertiesChange(skinProperties);
	}

	/**
	 * Rereads the given properties from the user's settings and broadcasts the fresh values; it
	 * does nothing while the cache cannot be initialised.
	 */
	public void updateProperties(SkinProperty ... properties) {
		if(!isInited()) {
			boolean isInitSucceeded = tryInit();
			if(!isInitSucceeded) {
				return;
			}
		}
		
		// readPropertyValues already stores each value in the cache, so the map overload writes
		// the same values again before notifying components.
		Map<SkinProperty, Object> propertyNamesToValues = readPropertyValues(properties);
		updateProperties(propertyNamesToValues);
	}
	
	/**
	 * Sets a value directly without reading settings. For example,
	 * updateProperty(BACKGROUND_COLOR, someColor) caches someColor, and each component gets a
	 * one-entry map.
	 */
	public void updateProperty(SkinProperty property, Object value) {
		Map<SkinProperty, Object> propertyNamesToValues = new HashMap<SkinProperty, Object>();
		propertyNamesToValues.put(property, value);
		updateProperties(propertyNamesToValues);
	}
	
	/**
	 * Components receive exactly the map passed in, not the full cache, so each one sees only the
	 * changed keys; the cache is written first, so a component querying getSkinPropertyValue
	 * during its callback already gets the new values.
	 */
	public void updateProperties(Map<SkinProperty, Object> propertyNamesToValues) {
		if(!isInited()) {
			boolean isInitSucceeded = tryInit();
			if(!isInitSucceeded) {
				return;
			}
		}
		
		// The measured time covers both the cache writes and the component notifications, and is
		// logged at debug level.
		long millies = System.currentTimeMillis();
		
		for(Map.Entry<SkinProperty, Object> entry : propertyNamesToValues.entrySet()) {
			skinProperties.put(entry.getKey(), entry.getValue());
		}
		// now exchanged all changes to property manager	

		for(int i = 0; i < components.size(); i++) {
			components.get(i).processSkinPropertiesChange(propertyNamesToValues);
		}
		// now exchanged all changes to all components
		
		millies = System.currentTimeMillis() - millies;
		logger.debug("update time, ms: " + millies);
	}
	
	/**
	 * Returns null when no user is logged in yet, and also when the cached value itself is null.
	 */
	public Object getSkinPropertyValue(SkinProperty property) {
		if(!isInited()) {
			boolean isInitSucceeded = tryInit();
			if(!isInitSucceeded) {
				return null;
			}
		}
		return skinProperties.get(property);
	}
	
	/**
	 * Rereads and broadcasts the sixteen color properties listed here; properties not listed, such
	 * as the font sizes and header parent colors, keep their cached values.
	 */
	public void processSkinChanged() {		
		updateProperties(
			SkinProperty.BACKGROUND_COLOR,
			SkinProperty.BACK_TOP_END_COLOR,
			SkinProperty.SEL_END_COLOR,
			SkinProperty.SEL_START_COLOR,
			SkinProperty.HILITE_END_COLOR,
			SkinProperty.HILITE_START_COLOR,
			SkinProperty.HILITE_BORDER_COLOR,
			SkinProperty.SEL_BORDER_COLOR,
			SkinProperty.SEPARATOR_COLOR,
			SkinProperty.TOOLBAR_TEXT_COLOR,
			SkinProperty.BOTTOM_START_COLOR,
			SkinProperty.HIGHLIGHTED_TEXT_COLOR,
			SkinProperty.NAVBAR_TEXT_COLOR,
			SkinProperty.HEADER_TEXT_COLOR,
			SkinProperty.HEADER_BACKGROUND_COLOR,
			SkinProperty.SELECTED_TOOLBAR_BTN_BACKROUND_COLOR);
	}

	/**
	 * Precondition: the cache is initialised, checked only by assertion. Builds a map presized to
	 * the argument count, reads each property and also stores it in the cache; a property repeated
	 * in the arguments is simply read and stored again.
	 */
	private Map<SkinProperty, Object> readPropertyValues(SkinProperty ... properties) {
		assert isInited();
		
		Map<SkinProperty, Object> propertyNamesToValues = new HashMap<SkinProperty, Object>(properties.length);
		for(SkinProperty property : properties) {
			assert property != null : "property is null";
			Object value = readProperty(property);
			propertyNamesToValues.put(property, value);
			skinProperties.put(property, value);
		}
		
		return propertyNamesToValues;
	} 
	
	/**
	 * Dispatches each SkinProperty to its reader; colors come back as Color and font sizes as
	 * boxed Integer values.
	 */
	private Object readProperty(SkinProperty property) {
		Object value = null;
		switch (property) {
			case BACKGROUND_COLOR: {
				value = SkinPropertyReader.getBackgroundColor();
				break;
			}
			case BOTTOM_START_COLOR: {
				value = SkinPropertyReader.getBottomStartColor();
				break;
			}
			case BACK_TOP_END_COLOR: {
				value = SkinPropertyReader.getBackTopEndColor();
				break;
			}
			case SEL_END_COLOR: {
				value = SkinPropertyReader.getSelEndColor();
				break;
			}
			case SEL_START_COLOR: {
				value = SkinPropertyReader.getSelStartColor();
				break;
			}
			case HILITE_END_COLOR: {
				value = SkinPropertyReader.getHiliteEndColor();
				break;
			}
			case HILITE_START_COLOR: {
				value = SkinPropertyReader.getHiliteStartColor();
				break;
			}
			case HILITE_BORDER_COLOR: {
				value = SkinPropertyReader.getHiliteBorderColor();
				break;
			}
			case SEL_BORDER_COLOR: {
				value = SkinPropertyReader.getSelBorderColor();
				break;
			}
			case SEPARATOR_COLOR: {
				value = SkinPropertyReader.getSeparatorColor();
				break;
			}
			case TOOLBAR_TEXT_COLOR: {
				value = SkinPropertyReader.getToolbarTextColor();
				break;
			}
			case HIGHLIGHTED_TEXT_COLOR: {
				value = SkinPropertyReader.getHighlightedTextColor();
				break;
			}
			case SELECTED_TOOLBAR_BTN_BACKROUND_COLOR: {
				value = SkinPropertyReader.getToolBarButtonHotColor();
				break;
			}
			
			// navbar
			case NAVBAR_TEXT_COLOR: {
				value = SkinPropertyReader.getNavbarTextColor();
				break;
			}
			case NAVBAR_FONT_SIZE: {
				value = SkinPropertyReader.getNavbarFontSize();
				break;
			}
			
			// header color
			case HEADER_BACKGROUND_COLOR: {
				value = SkinPropertyReader.getHeaderBackgroundColor();
				break;
			}
			case HEADER_TEXT_COLOR: {
				value = SkinPropertyReader.getHeaderTextColor();
				break;
			}
			case HEADER_FONT_SIZE: {
				value = SkinPropertyReader.getHeaderFontSize();
				break;
			}
			
			// header parent color
			case HEADER_PARENT_BACKGROUND_COLOR: {
				value = SkinPropertyReader.getHeaderParentBackgroundColor();
				break;
			}
			case HEADER_PARENT_TEXT_COLOR: {
				value = SkinPropertyReader.getHeaderParentTextColor();
				break;
			}
			case HEADER_PARENT_FONT_SIZE: {
				value = SkinPropertyReader.getHeaderParentFontSize();
				break;
			}
			
			// A constant without a case trips this assertion when assertions are enabled, and
			// during tryInit the error propagates out; with assertions off the property maps to
			// null.
			default:
				assert false : "unexpected skin property: " + property;
		}
		
		return value;
	}
	
	/**
	 * Returns true at once when the cache already exists. Otherwise it needs user info, and then
	 * reads every SkinProperty constant into a fresh map before returning true.
	 */
	private boolean tryInit() {
		if(skinProperties != null) {
			return true;
		}
		
		// settings can only be read once a user is logged in
		if(EngineCommandManager.getUserInfo() == null) {
			return false;
		}
		
		skinProperties = new HashMap<SkinProperty, Object>();
		for(SkinProperty property : SkinProperty.values()) {
			skinProperties.put(property, readProperty(property));
		}
		
		return true;
	}
	
	private boolean isInited() {
		return (skinProperties != null);
	}
	
	/**
	 * Internal helper class
	 */
	private static class SkinPropertyReader {
		/**
		 * Each color getter reads one numbered color from the user's settings and, under the GTK
		 * look and feel, passes it through a GtkColors mapping; which mapping is used differs per
		 * property.
		 */
		private static Color getBackgroundColor() {
			Color backgroundColor = getDataStoreSettings().getGWColor(3);

			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getDarkColor(backgroundColor);
			}

			return backgroundColor;
		}

		private static Color getBottomStartColor() {
			Color bottomStartColor = getDataStoreSettings().getGWColor(2);

			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getLightColor(bottomStartColor);
			}

			return bottomStartColor;
		}

		private static Color getBackTopEndColor() {
			Color backTopEndColor = getDataStoreSettings().getGWColor(1);

			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getDarkColor(backTopEndColor);
			}

			return backTopEndColor;
		}

		private static Color getSelEndColor() {
			Color selEndColor = getDataStoreSettings().getGWColor(5);
	
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getMidColor(selEndColor);
			}
	
			return selEndColor;
		}

		private static Color getSelStartColor() {
			Color selStartColor = getDataStoreSettings().getGWColor(4);
	
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getDesktopColor(selStartColor);
			}
	
			return selStartColor;
		}

		private static Color getHiliteEndColor() {
			Color hiliteEndColor = getDataStoreSettings().getGWColor(8);
		 
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getLightColor(hiliteEndColor);
			}

			return hiliteEndColor;
		}

		private static Color getHiliteStartColor() {
			Color hiliteStartColor = getDataStoreSettings().getGWColor(7);
	
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getDarkColor(hiliteStartColor); 
			}
	
			return hiliteStartColor;
		}

		private static Color getHiliteBorderColor() {
			Color hiliteBorderColor = getDataStoreSettings().getGWColor(9);
	
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getDarkColor(hiliteBorderColor);
			}
	
			return hiliteBorderColor;
		}

		private static Color getSelBorderColor() {
			Color selBorderColor = getDataStoreSettings().getGWColor(6);
	
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getDesktopColor(selBorderColor);
			}
	
			return selBorderColor;
		}

		private static Color getSeparatorColor() {
			Color separatorColor = getDataStoreSettings().getGWColor(11);
		
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getLightColor(separatorColor);
			}
		
			return separatorColor;
		}

		private static Color getToolbarTextColor() {
			Color toolbarTextColor = getDataStoreSettings().getGWColor(12);
	
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				// Under GTK the toolbar text color is mapped to the desktop color and then passed
				// through ColorUtils.revertColor; it is the only getter that chains two
				// adjustments.
				return ColorUtils.revertColor(GtkColors.getDesktopColor(toolbarTextColor));
			}
	
			return toolbarTextColor;
		}

		private static Color getHighlightedTextColor() {
			Color highlightedTextColor = getDataStoreSettings().getGWColor(35);
	
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getTextForegroundColor(highlightedTextColor);
			}
	
			return highlightedTextColor;
		}

		private static Color getToolBarButtonHotColor() {
			Color toolBarButtonHotColor = getDataStoreSettings().getGWColor(14);
	
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getDarkColor(toolBarButtonHotColor);
			}
	
			return toolBarButtonHotColor;
		}
		
		private static Color getNavbarTextColor() {
			Color textColor;
			
			// An explicitly set navbar text color takes precedence; otherwise the same numbered
			// color as the selection border is used, and either result is then GTK-adjusted.
			if (getDataStoreSettings().getNavBarTextColorSet()) {
				textColor = getDataStoreSettings().getNavBarTextColor();
			} else { // default
				textColor = getDataStoreSettings().getGWColor(6);
			}
			
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				return GtkColors.getTextForegroundColor(textColor);
			}
			
			return textColor;
		}
		
		private static int getNavbarFontSize() {
			int fontSize = getDataStoreSettings().getNavBarFontSize();
			
			// A stored 0 falls back to the global font size: stored 0 yields
			// PLAFChanger.getFontSize(), while stored 12 yields 12. The header and header parent
			// sizes follow the same rule.
			if (fontSize == 0) {
				fontSize = PLAFChanger.getFontSize();				
			}
			
			return fontSize;
		}
		
		/**
		 * Uses the explicit header text color when its flag is set, else numbered color 12 as for
		 * toolbar text; under GTK only the text foreground mapping is applied, without the revert
		 * used for toolbar text.
		 */
		private static Color getHeaderTextColor() {
			Color headerTextColor = null;
			
			if (getDataStoreSettings().getHeaderTextColorSet()) {
				headerTextColor = getDataStoreSettings().getHeaderTextColor();
			} else {
				headerTextColor = getDataStoreSettings().getGWColor(12);
			}
			
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				headerTextColor = GtkColors.getTextForegroundColor(headerTextColor);
			}
			
			return headerTextColor;
		}
		
		/**
		 * Same pattern for the header background: the explicit color if flagged, else numbered
		 * color 6, then the GTK desktop mapping.
		 */
		private static Color getHeaderBackgroundColor() {
			Color headerBackgroundColor = null;
			
			if (getDataStoreSettings().getHeaderBackColorSet()) {
				headerBackgroundColor = getDataStoreSettings().getHeaderBackColor();
			} else {
				headerBackgroundColor = getDataStoreSettings().getGWColor(6);
			}
			
			if (LookAndFeelManager.isGtkLookAndFeel()) {
				headerBackgroundColor = GtkColors.getDesktopColor(headerBackgroundColor);
			}
			
			return headerBackgroundColor;
		}
		
		private static int getHeaderFontSize() {
			int fontSize = getDataStoreSettings().getHeaderFontSize();
			
			if (fontSize == 0) {
				fontSize = PLAFChanger.getFontSize();				
			}
			
			return fontSize;
		}
		
		/**
		 * Header parent colors fall back to EmbededParentView defaults when unset and, unlike the
		 * other colors, are not GTK-adjusted.
		 */
		public static Color getHeaderParentBackgroundColor() {
			if (!getDataStoreSettings().getHeaderParentBackColorSet()) {
				return EmbededParentView.DEFAULT_COLOR;
			}
			
			return getDataStoreSettings().getHeaderParentBackColor();
		}
		
		public static Color getHeaderParentTextColor() {
			if (!getDataStoreSettings().getHeaderParentTextColorSet()) {
				return EmbededParentView.DEFAULT_TEXT_COLOR;
			}
			
			return getDataStoreSettings().getHeaderParentTextColor();
		}
		
		public static int getHeaderParentFontSize() {
			int fontSize = getDataStoreSettings().getHeaderParentFontSize();
	
			if (fontSize == 0) {
				fontSize = PLAFChanger.getFontSize();
			}
			
			return fontSize;
		}
		
		/**
		 * Looked up afresh on each call through the current user's guid, so getters that call it
		 * twice, such as the navbar and header ones, do two lookups and read the logged-in user's
		 * settings.
		 */
		private static DataStoreSettings getDataStoreSettings() {
			return GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
		}
	}
}
