/*
 * Defines seven date-comparison conditions as shared constants. The constructor maps each
 * constant's internal key to an icon and a localized display name. Callers get the set, in a fixed
 * order, through getConditionList. They can compare entries by identity because each constant is
 * created once.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.Arrays;

class DataCondition extends AbstractCondition {
	public static final DataCondition ON = new DataCondition("On");
	public static final DataCondition ON_AFTER = new DataCondition("On or After");
	public static final DataCondition AFTER = new DataCondition("After");
	public static final DataCondition BEFORE = new DataCondition("Before");
	public static final DataCondition ON_BEFORE = new DataCondition("On or Before");
	public static final DataCondition WITHIN = new DataCondition("Within");
	public static final DataCondition PREVIOUS = new DataCondition("Previous");
	
	protected DataCondition(String name) {
		super(name);
		// Each branch matches one of the seven keys exactly, case included. A key outside them
		// leaves icon and displayName as the base constructor set them, and this constructor sets
		// no popup name for any key.
		if (this.name.equals("On")) {
			icon = ImageResources.ADV_FILTER_ON;
			displayName = StringResources.ON;
		}
		else
			if (this.name.equals("On or After")) {
				icon = ImageResources.ADV_FILTER_ON_AFTER;
				displayName = StringResources.ON_OR_AFTER;
			}
			else
				if (this.name.equals("After")) {
					icon = ImageResources.ADV_FILTER_AFTER;
					displayName = StringResources.AFTER;
				}
				else
					if (this.name.equals("Before")) {
						icon = ImageResources.ADV_FILTER_BEFORE;
						displayName = StringResources.BEFORE;
					}
					else
						if (this.name.equals("On or Before")) {
							icon = ImageResources.ADV_FILTER_ON_BEFORE;
							displayName = StringResources.ON_OR_BEFORE;
						}
						else
							if (this.name.equals("Within")) {
								icon = ImageResources.ADV_FILTER_WITHIN;
								displayName = StringResources.WITHIN;
							}
							else
								if (this.name.equals("Previous")) {
									icon = ImageResources.ADV_FILTER_PREVIOUS;
									displayName = StringResources.PREVIOUS;
								}
	}
	
  /**
   * Must stay below the constants: static fields initialise in source order, so placing this array
   * first would fill it with nulls.
   */
  private static final DataCondition[] VALUES = 
            {
            	      ON,
                      ON_AFTER,
                      AFTER,
                      BEFORE,
                      ON_BEFORE,
                      WITHIN,
                      PREVIOUS
            };
  
  /**
   * Returns a fresh copy on each call, so a caller may sort or remove entries without altering
   * VALUES.
   */
  public static ArrayList getConditionList () {
  	return new ArrayList(Arrays.asList(VALUES));
  }
  
}
