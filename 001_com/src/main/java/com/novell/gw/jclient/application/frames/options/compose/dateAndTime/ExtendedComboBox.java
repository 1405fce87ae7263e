/*
 * A combo box that adds a membership test over its current items, with constructors handing an
 * initial Vector or array to OrientableComboBox.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;

import java.util.Vector;

import org.apache.log4j.Logger;

public class ExtendedComboBox extends OrientableComboBox
{
   private static Logger logger = Logger.getLogger(ExtendedComboBox.class);

   public ExtendedComboBox()
   {
   }

   public ExtendedComboBox(Vector items)
   {
      super(items);
   }

   public ExtendedComboBox(Object[] items)
   {
      super(items);
   }

   /**
    * Scans items in order and calls each stored item's equals with obj, returning true at the
    * first match and false when none match or the box is empty.
    */
   public boolean containsItem(Object obj)
   {
      int count = getItemCount();
      for (int i = 0; i < count; i++) {
         if (getItemAt(i).equals(obj)) {
            return true;
         }
      }
      return false;
   }
}
