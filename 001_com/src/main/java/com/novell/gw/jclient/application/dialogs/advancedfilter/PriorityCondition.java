/*
 * Defines the two priority comparisons, equal and not equal, as shared constants with an icon and
 * a localized popup label. Each display label is that popup label in lower case.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.Arrays;

class PriorityCondition extends AbstractCondition {
	public static final PriorityCondition EQUAL_TO = new PriorityCondition("Equal To");
	public static final PriorityCondition NOT_EQUAL_TO = new PriorityCondition("Not Equal To");
	
	protected PriorityCondition(String name) {
		super(name);
		if (this.name.equals("Equal To")) {
			icon = ImageResources.ADV_FILTER_ON;
			popupName = StringResources.EQUAL_TO;
		}
		else
			if (this.name.equals("Not Equal To")) {
				icon = ImageResources.ADV_FILTER_NOT_EQUAL;
				popupName = StringResources.NOT_EQUAL_TO;
			}
		displayName = popupName.toLowerCase();
	}
	
  /**
   * Static fields initialise top to bottom, so this array must follow the constants;
   * getConditionList copies it in this order.
   */
  private static final PriorityCondition[] VALUES = 
            {
            	      EQUAL_TO,
                      NOT_EQUAL_TO
            };
  
  public static ArrayList getConditionList () {
  	return new ArrayList(Arrays.asList(VALUES));
  }
}
