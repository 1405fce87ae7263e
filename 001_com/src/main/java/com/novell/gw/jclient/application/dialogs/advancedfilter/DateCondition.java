/*
 * Defines the seven date-comparison conditions used by the date filter panel as shared constants.
 * For each key, the constructor picks an icon, a popup label and a separate display label from the
 * resource classes. DateConditionPanel passes getConditionList to its base panel to build the
 * popup. Callers can compare the returned entries by identity because each constant is constructed
 * once.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.Arrays;

public class DateCondition extends AbstractCondition {
	public static final DateCondition ON = new DateCondition("On");
	public static final DateCondition ON_AFTER = new DateCondition("On or After");
	public static final DateCondition AFTER = new DateCondition("After");
	public static final DateCondition BEFORE = new DateCondition("Before");
	public static final DateCondition ON_BEFORE = new DateCondition("On or Before");
	public static final DateCondition WITHIN = new DateCondition("Within");
	public static final DateCondition PREVIOUS = new DateCondition("Previous");
	
	public DateCondition (String name) {
		super(name);
		// Every recognised key sets three fields: popupName comes from the resource with the
		// matching name, while displayName comes from a separate L_ resource. A key outside the
		// seven leaves all three as the base constructor set them.
		if (this.name.equals("On")) {
			icon = ImageResources.ADV_FILTER_ON;
			popupName = StringResources.ON;
			displayName = StringResources.L_IS;
		}
		else
			if (this.name.equals("On or After")) {
				icon = ImageResources.ADV_FILTER_ON_AFTER;
				popupName = StringResources.ON_OR_AFTER;
				displayName = StringResources.L_LESS_THAN_OR_EQUAL;
			}
			else
				if (this.name.equals("After")) {
					icon = ImageResources.ADV_FILTER_AFTER;
					popupName = StringResources.AFTER;
					displayName = StringResources.L_LESS_THAN;
				}
				else
					if (this.name.equals("Before")) {
						icon = ImageResources.ADV_FILTER_BEFORE;
						popupName = StringResources.BEFORE;
						displayName = StringResources.L_MORE_THAN;
					}
					else
						if (this.name.equals("On or Before")) {
							icon = ImageResources.ADV_FILTER_ON_BEFORE;
							popupName = StringResources.ON_OR_BEFORE;
							displayName = StringResources.L_MORE_THAN_OR_EQUAL;
						}
						else
							if (this.name.equals("Within")) {
								icon = ImageResources.ADV_FILTER_WITHIN;
								popupName = StringResources.WITHIN;
								displayName = StringResources.L_WITHIN;
							}
							else
								if (this.name.equals("Previous")) {
									icon = ImageResources.ADV_FILTER_PREVIOUS;
									popupName = StringResources.PREVIOUS;
									displayName = StringResources.L_PREVIOUS;
								}
	}
	
  /**
   * Listed after the constants because static initialisers run top to bottom; the order here is
   * the order that getConditionList returns, in a new list each call.
   */
  private static final DateCondition[] VALUES = 
            {
            	      ON,
                      ON_AFTER,
                      AFTER,
                      BEFORE,
                      ON_BEFORE,
                      WITHIN,
                      PREVIOUS
            };
  
  public static ArrayList getConditionList () {
  	return new ArrayList(Arrays.asList(VALUES));
  }
}
