/*
 * Defines four text-matching operators as shared instances, each with an internal name, an icon, a
 * popup label and a lowercase display label. getConditionList hands out these four in fixed order.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.Arrays;

class TextCondition extends AbstractCondition {

  public static TextCondition CONTAINS = new TextCondition("Contains");
  public static TextCondition NOT_CONTAINS = new TextCondition("Does Not Contains");
  public static TextCondition BEGINS_WITH = new TextCondition("Begins With");
  public static TextCondition MATCHES = new TextCondition("Matches");

  /**
   * Fixes the order getConditionList returns: CONTAINS, NOT_CONTAINS, BEGINS_WITH, MATCHES.
   */
  private static final TextCondition[] VALUES = {CONTAINS, NOT_CONTAINS, BEGINS_WITH, MATCHES};

  // =====================================================
  //  Constructors
  // =====================================================

  /**
   * Creates a condition with the given internal name and sets its icon and labels.
   */
  protected TextCondition (final String name) {
    super(name);

    // Picks icon and popup label by comparing the name with the four literals used by the
    // constants above.
    if (this.name.equals("Contains")) {
      this.icon = (ImageResources.ADV_FILTER_CONTAINS);
      this.popupName = StringResources.CONTAINS;
    } else if (this.name.equals("Does Not Contains")) {
      this.icon = (ImageResources.ADV_FILTER_NOT_CONTAINS);
      this.popupName = StringResources.DOES_NOT_CONTAINS;
    } else if (this.name.equals("Begins With")) {
      this.icon = (ImageResources.ADV_FILTER_BEGIN_WITH);
      this.popupName = StringResources.BEGINS_WITH;
    } else if (this.name.equals("Matches")) {
      this.icon = (ImageResources.ADV_FILTER_ON);
      this.popupName = StringResources.MATCHES;
    }
    // The display label is the popup label in lowercase, so popupName must be set before this
    // line.
    this.displayName = this.popupName.toLowerCase();
  }

  public static ArrayList getConditionList () {
    // A fresh list per call, so a caller can change it without touching VALUES.
    return new ArrayList(Arrays.asList(VALUES));
  }

}
