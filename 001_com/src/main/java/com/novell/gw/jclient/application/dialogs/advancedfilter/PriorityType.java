/*
 * Defines three priority levels, High, Medium and Low, as shared constants whose keys map to
 * localized popup labels. PriorityConditionPanel fills its combo box from getConditionList in that
 * order.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.Arrays;

class PriorityType extends AbstractCondition {
	public static PriorityType TODAY = new PriorityType("High");
	public static PriorityType TOMORROW = new PriorityType("Medium");
	public static PriorityType YESTERDAY = new PriorityType("Low");
	
	protected PriorityType(String name) {
		super(name);
		if (this.name.equals("High")) {
			popupName = StringResources.HIGH;
		}
		else
			if (this.name.equals("Medium")) {
				popupName = StringResources.MEDIUM;
			}
			else
				if (this.name.equals("Low")) {
					popupName = StringResources.LOW;
				}
	}
	
  /**
   * Unlike the VALUES arrays of the other condition classes, this one is public, so other classes
   * can read it directly; getConditionList still returns a copy.
   */
  public static final PriorityType[] VALUES = 
            {
            	      TODAY,
                      TOMORROW,
                      YESTERDAY
            };
  
  public static ArrayList getConditionList () {
  	return new ArrayList(Arrays.asList(VALUES));
  }
}
