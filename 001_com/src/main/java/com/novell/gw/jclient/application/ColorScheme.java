/*
 * Maps each theme to the numeric id used by the API and to its localized display name. Themes are
 * looked up by id, and sortedValues gives them ordered by display name.
 */
package com.novell.gw.jclient.application;

import com.novell.gw.jclient.application.resources.StringResources;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * Supported color schemes in GW - just 6
 * 
 *
 */
public enum ColorScheme {

	BLUE(1, StringResources.THEME_BLUE),
	OLIVE_GREEN(2, StringResources.THEME_OLIVE_GREEN),
	SILVER(3, StringResources.THEME_SILVER),
	SKY_BLUE(4, StringResources.THEME_SKY_BLUE),
	SPRING_GREEN(5, StringResources.THEME_SPRING_GREEN),
	STERLING_SILVER(6, StringResources.THEME_STERLING_SILVER);


	ColorScheme(int apiId, String localizedName) { 
		this.apiId = apiId; 
		this.localizedName = localizedName;
	} 

	public int getApiId() {
		return apiId;
	}

	public String getLocalizedName() { 
		return localizedName;
	}

	/**
	 * Returns the scheme with the given API id, or BLUE if none matches.
	 */
	public static ColorScheme geEnum(int apiId) {
		// Searches the constants one by one; any unknown id, including 0 or a negative one, falls
		// back to BLUE rather than null.
		for (ColorScheme color : values()) {
			if (color.getApiId() == apiId)
				return color;
		}
		logger.debug("illegal apiId passed: " + apiId + ", default ColorScheme would be returned");
		return BLUE;
	}

	/**
	 * Returns ColorScheme constants sorted by localized name.
	 */
	public static synchronized ColorScheme[] sortedValues() {
		// The array is built once and then cached. The method is synchronized so that concurrent
		// first callers build it only once, and every caller gets the same array instance.
		if (sortedValues == null) {
			ColorScheme[] values = ColorScheme.values();
			Map<String, ColorScheme> sortedTree = new TreeMap<String, ColorScheme>();

			for (ColorScheme value : values) {
				// The TreeMap orders names by String natural order. If two schemes had the same
				// name, only the later one would be kept and the array's last slot would stay
				// null.
				sortedTree.put(value.getLocalizedName(), value);
			}

			sortedValues = new ColorScheme[values.length];
			Iterator<String> it = sortedTree.keySet().iterator();
			for (int i = 0; it.hasNext(); i++) {
				sortedValues[i] = sortedTree.get(it.next());
			}
		}
		return sortedValues;
	}

	private final int apiId;
	private final String localizedName;

	private static Logger logger = Logger.getLogger(ColorScheme.class);
	
	private static ColorScheme[] sortedValues = null; 
}
