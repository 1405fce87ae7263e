/*
 * Defines the And and Or connectors as two shared constants. Each maps its key to a localized
 * popup label, and getConditionList returns them in that order.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.Arrays;

class PostCondition extends AbstractCondition {
	public static final PostCondition AND = new PostCondition("And");
	public static final PostCondition OR = new PostCondition("Or");
	
	protected PostCondition(String name) {
		super(name);
		if (this.name.equals("And")) {
			popupName = StringResources.AND;
		}
		else
			if (this.name.equals("Or")) {
				popupName = StringResources.OR;
			}
	}
	
  /**
   * Placed after the constants so the array holds both instances, not nulls.
   */
  private static final PostCondition[] VALUES = 
            {
            	      AND,
                      OR
            };
  
  public static ArrayList getConditionList () {
  	return new ArrayList(Arrays.asList(VALUES));
  }
}
