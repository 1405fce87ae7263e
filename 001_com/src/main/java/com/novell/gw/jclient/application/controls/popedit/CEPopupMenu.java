/*
 * Undecorated dialog used as a drop-down. show places it directly under the invoker on screen, as
 * wide as the invoker and as tall as its own preferred height, and ignores the x and y arguments.
 * Every setVisible request is ANDed with shownAlowed, which starts false, so nothing appears until
 * setShownAlowed(true) is called.
 */
package com.novell.gw.jclient.application.controls.popedit;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

class CEPopupMenu extends JDialog
{
   private static Logger logger = Logger.getLogger(CEPopupMenu.class);
   private boolean shownAlowed;

   public CEPopupMenu(JFrame theParent)
   {
      super(theParent);
      setUndecorated(true);
   }

   public CEPopupMenu(JDialog theParent)
   {
      super(theParent);
      setUndecorated(true);
   }
   
   public void setShownAlowed(boolean theShownAlowed)
   {
      this.shownAlowed = theShownAlowed;
   }
   
   public void show(Component invoker, int x, int y)
   {
      setLocation(invoker.getLocationOnScreen().x, invoker.getLocationOnScreen().y+invoker.getHeight());
      setSize(invoker.getWidth(), getPreferredSize().height);
      setVisible(true);
   }
   
   public void setVisible(boolean b)
   {
      super.setVisible(shownAlowed && b);
   }
}
