/*
 * Carries the source of a virtual selection change and whether that change is still adjusting.
 */
package com.novell.gw.admin.view;

import java.util.EventObject;

class VirtualSelectionEvent extends EventObject
{
   private boolean isAdjusting;

   public VirtualSelectionEvent( Object source, boolean isAdjusting )
   {
       super(source);
       this.isAdjusting = isAdjusting;
   }

   public boolean getValueIsAdjusting()
   {
      return isAdjusting;
   }

}
