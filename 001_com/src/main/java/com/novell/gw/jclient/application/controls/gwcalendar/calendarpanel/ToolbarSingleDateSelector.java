/*
 * A date selector for the toolbar whose date field is read-only, unfocusable, white, at least 100
 * by 20 pixels, and shown with the calendar view icon.
 */
package com.novell.gw.jclient.application.controls.gwcalendar.calendarpanel;

import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.resources.ImageResources;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;

public class ToolbarSingleDateSelector extends SingleDateSelector
{
  public ToolbarSingleDateSelector()
  {
    // Adjust the date field so the selector fits into the toolbar.
    dateField.setEditable(false);
    dateField.setFocusable(false);
    // The border covers the right edge only, 2 pixels wide, in the selector's own background
    // color.
    dateField.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 2, getBackground())); 
    dateField.setBackground(Color.white);
    dateField.setMinimumSize(new Dimension(100, 20));
    setIcon(ImageResources.ICON_ACT_VIEW_CALENDAR);
  } 
}
