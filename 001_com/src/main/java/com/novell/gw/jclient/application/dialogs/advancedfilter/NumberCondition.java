/*
 * Defines six numeric comparison conditions as shared constants. The ordering comparisons reuse
 * the date-filter icons, and each condition gets a localized popup label. The display label is the
 * popup label in lower case. getConditionList hands the six, in the listed order, to
 * NumberConditionPanel's popup.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.Arrays;

class NumberCondition extends AbstractCondition {
	public static final NumberCondition EQUAL_TO = new NumberCondition("Equal To");
	public static final NumberCondition NOT_EQUAL_TO = new NumberCondition("Not Equal To");
	public static final NumberCondition LESS_THAN = new NumberCondition("Less Than");
	public static final NumberCondition LESS_THAN_EQUAL = new NumberCondition("Less Than or Equal To");
	public static final NumberCondition GREATER_THAN = new NumberCondition("Greater Than");
	public static final NumberCondition GREATER_THAN_EQUAL = new NumberCondition("Greater Than or Equal To");
	
	protected NumberCondition(String name) {
		super(name);
		// A key must match one of these branches for popupName to be set, because the last line of
		// the constructor lowercases popupName for every key.
		if (this.name.equals("Equal To")) {
			icon = ImageResources.ADV_FILTER_ON;
			popupName = StringResources.EQUAL_TO;
		}
		else
			if (this.name.equals("Not Equal To")) {
				icon = ImageResources.ADV_FILTER_NOT_EQUAL;
				popupName = StringResources.NOT_EQUAL_TO;
			}
			else
				if (this.name.equals("Less Than")) {
					icon = ImageResources.ADV_FILTER_BEFORE;
					popupName = StringResources.LESS_THAN;
				}
				else
					if (this.name.equals("Less Than or Equal To")) {
						icon = ImageResources.ADV_FILTER_ON_BEFORE;
						popupName = StringResources.LESS_THAN_OR_EQUAL_TO;
					}
					else
						if (this.name.equals("Greater Than")) {
							icon = ImageResources.ADV_FILTER_AFTER;
							popupName = StringResources.GREATER_THAN;
						}
						else
							if (this.name.equals("Greater Than or Equal To")) {
								icon = ImageResources.ADV_FILTER_ON_AFTER;
								popupName = StringResources.GREATER_THAN_OR_EQUAL_TO;
							}
		// For example, a popup label of "Less Than" would yield the display label "less than".
		displayName = popupName.toLowerCase();
	}
	
  /**
   * Kept below the constants because static fields initialise in source order.
   */
  private static final NumberCondition[] VALUES = 
            {
            	      EQUAL_TO,
                      NOT_EQUAL_TO,
                      LESS_THAN,
                      LESS_THAN_EQUAL,
                      GREATER_THAN,
                      GREATER_THAN_EQUAL
            };
  
  public static ArrayList getConditionList () {
  	return new ArrayList(Arrays.asList(VALUES));
  }
}
