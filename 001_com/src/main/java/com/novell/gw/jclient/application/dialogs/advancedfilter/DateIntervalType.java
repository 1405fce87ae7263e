/*
 * Defines six interval units for the date filter panel's combo box as shared constants. Each key
 * maps to a localized popup label, and getConditionList returns the units in the listed order as a
 * fresh list.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.Arrays;

class DateIntervalType extends AbstractCondition {
	/**
	 * DateConditionPanel compares the selected item with TODAY, YESTERDAY and TOMORROW by
	 * identity, so each of these fields must keep referring to the instance placed in VALUES.
	 */
	public static DateIntervalType TODAY = new DateIntervalType("Today");
	public static DateIntervalType TOMORROW = new DateIntervalType("Tomorrow");
	public static DateIntervalType YESTERDAY = new DateIntervalType("Yesterday");
	public static DateIntervalType WEEK = new DateIntervalType("Week");
	public static DateIntervalType MONTH = new DateIntervalType("Month");
	public static DateIntervalType YEAR = new DateIntervalType("Year");
	
	protected DateIntervalType(String name) {
		super(name);
		if (this.name.equals("Today")) {
			popupName = StringResources.TODAY;
		}
		else
			if (this.name.equals("Tomorrow")) {
				popupName = StringResources.TOMORROW;
			}
			else
				if (this.name.equals("Yesterday")) {
					popupName = StringResources.YESTERDAY;
				}
				else
					if (this.name.equals("Week")) {
						popupName = StringResources.WEEK;
					}
					else
						if (this.name.equals("Month")) {
							popupName = StringResources.MONTH;
						}
						else
							if (this.name.equals("Year")) {
								popupName = StringResources.YEAR;
							}
	}
	
  /**
   * Declared after the constants so it captures the constructed instances rather than nulls.
   */
  private static final DateIntervalType[] VALUES = 
            {
            	      TODAY,
                      TOMORROW,
                      YESTERDAY,
                      WEEK,
                      MONTH,
                      YEAR
            };
  
  public static ArrayList getConditionList () {
  	return new ArrayList(Arrays.asList(VALUES));
  }
}
