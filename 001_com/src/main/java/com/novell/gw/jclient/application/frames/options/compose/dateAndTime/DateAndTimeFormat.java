/*
 * Enumerates seven date and time display formats, each pairing a leading element with an optional
 * trailing element and a localized label. A single-element format returns null as its trailing
 * element, and hasTrailingElement and containsElement rely on that. The static lookups map a label
 * or an element pair back to a constant by scanning values() in declaration order. They throw
 * IllegalArgumentException when nothing matches, so shown text and constants can be converted both
 * ways.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.Tested;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.List;

public enum DateAndTimeFormat {
	DATE_SHORT {
		public String getLocalizedName() {
			return StringResources.SHORT_DATE;
		}
		public DateAndTimeElement getLeadingElement() {
			return DateAndTimeElement.SHORT_DATE;
		}
		public DateAndTimeElement getTrailingElement() {
			return null;
		}
	}, DATE_LONG {
		public String getLocalizedName() {
			return StringResources.LONG_DATE;
		}
		public DateAndTimeElement getLeadingElement() {
			return DateAndTimeElement.LONG_DATE;
		}
		public DateAndTimeElement getTrailingElement() {
			return null;
		}
	}, TIME {
		public String getLocalizedName() {
			return StringResources.TIME;
		}
		public DateAndTimeElement getLeadingElement() {
			return DateAndTimeElement.TIME;
		}
		public DateAndTimeElement getTrailingElement() {
			return null;	
		}
	}, SHORT_DATE_TIME {
		public String getLocalizedName() {
			return StringResources.SHORT_DATE_TIME;
		}
		public DateAndTimeElement getLeadingElement() {
			return DateAndTimeElement.SHORT_DATE;
		}
		public DateAndTimeElement getTrailingElement() {
			return DateAndTimeElement.TIME;
		}	
	}, TIME_SHORT_DATE {
		public String getLocalizedName() {
			return StringResources.TIME_SHORT_DATE;
		}
		public DateAndTimeElement getLeadingElement() {
			return DateAndTimeElement.TIME;
		}
		public DateAndTimeElement getTrailingElement() {
			return DateAndTimeElement.SHORT_DATE;
		}
	}, LONG_DATE_TIME {
		public String getLocalizedName() {
			return StringResources.LONG_DATE_TIME;
		}
		public DateAndTimeElement getLeadingElement() {
			return DateAndTimeElement.LONG_DATE;
		}
		public DateAndTimeElement getTrailingElement() {
			return DateAndTimeElement.TIME;
		}
	}, TIME_LONG_DATE {
		public String getLocalizedName() {
			return StringResources.TIME_LONG_DATE;
		}
		public DateAndTimeElement getLeadingElement() {
			return DateAndTimeElement.TIME;
		}
		public DateAndTimeElement getTrailingElement() {
			return DateAndTimeElement.LONG_DATE;
		}	
	};
	
	/**
	 * Label shown to the user; getDateAndTimeFormat(String) compares against it with exact equals.
	 */
	public abstract String getLocalizedName();
	
	public abstract DateAndTimeElement getLeadingElement();
	
	/**
	 * Null for the three single-element formats, so check hasTrailingElement before using the
	 * result.
	 */
	public abstract DateAndTimeElement getTrailingElement();
	
	public boolean hasTrailingElement() {
		return getTrailingElement() != null; 
	}
	
	public boolean containsElement(DateAndTimeElement element) {
		if (element == null) throw new IllegalArgumentException("element is null");
		
		// equals is called on the non-null argument, so a null trailing element simply yields
		// false.
		return element.equals(getLeadingElement()) || element.equals(getTrailingElement());
	}
	
	/**
	 * Built in declaration order, so index i of the list corresponds to values()[i].
	 */
	public static List<String> getLocalizedNames() {
		List<String> result = new ArrayList<String>();
		for (DateAndTimeFormat dateAndTimeFormat : DateAndTimeFormat.values()) {
			result.add(dateAndTimeFormat.getLocalizedName());
		}
		return result;
	}
	
	public static DateAndTimeFormat getDateAndTimeFormat(String localizedName) {
		if (Utils.isNullOrEmpty(localizedName)) {
			throw new IllegalArgumentException("localizedName is null or empty");
		}
		// Matching is case-sensitive, and if two constants had equal labels the earlier one would
		// win.
		for (DateAndTimeFormat dateAndTimeFormat : DateAndTimeFormat.values()) {
			if (dateAndTimeFormat.getLocalizedName().equals(localizedName)) {
				return dateAndTimeFormat;
			}
		}
		throw new IllegalArgumentException("illegal localizedName: " + localizedName);
	}
	
	/**
	 * Example: (TIME, SHORT_DATE) passes over TIME, whose trailing element is null, and returns
	 * TIME_SHORT_DATE. (SHORT_DATE, null) returns DATE_SHORT and not SHORT_DATE_TIME, because a
	 * null trailing element only matches a format without one.
	 */
	@Tested
	public static DateAndTimeFormat getDateAndTimeFormat(DateAndTimeElement leadingElement, DateAndTimeElement trailingElement) {
		if (leadingElement == null) throw new IllegalArgumentException("leadingElement is null");
		for (DateAndTimeFormat dateAndTimeFormat : DateAndTimeFormat.values()) {		
			if (dateAndTimeFormat.getLeadingElement().equals(leadingElement)) {
				if (trailingElement == null) {
					if (! dateAndTimeFormat.hasTrailingElement()) {
						return dateAndTimeFormat;
					}
				} else {
					if (trailingElement.equals(dateAndTimeFormat.getTrailingElement())) {
						return dateAndTimeFormat;
					}
				}
			}
		}
		// Reached for pairs no constant declares, such as (SHORT_DATE, LONG_DATE) or a null
		// leading-only pair with a trailing-only format.
		throw new IllegalArgumentException("illegal elements: " + leadingElement + ", " + trailingElement);
	}	
}
