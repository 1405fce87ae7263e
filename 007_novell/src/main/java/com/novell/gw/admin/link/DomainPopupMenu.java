/*
 * Builds a popup menu with one item per domain in DomainSet's shared vector, and clicking an item
 * opens a window for that domain through LinkFrame.createWindow. The constructor reads the vector
 * only once, so domains loaded later do not appear until a new menu is built. showPopup places the
 * menu just below the parent component, or at the frame's origin when no parent was given.
 */
package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.utility.localization.Loc;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * This class implements a popup menu that contains a list of domains from
 * DomainSet
 */
public class DomainPopupMenu extends JPopupMenu {

   Component parentSpace = null;

   public DomainPopupMenu(Component parent) {

      parentSpace = parent;

      this.setFont(LinkApp.menuFont);
      this.setPopupSize(20,20);
      Container cont = this;
      // When the parent is a JMenu, the items are added to that menu instead of to this popup, so
      // the same code can fill a menu bar entry.
      if (parent instanceof JMenu) {
         cont = (JMenu) parent;
      }


         Domain ad = null;
         String dname = null;

         Vector dvec = DomainSet.getDomainVector();
         for (int i = 0; i < dvec.size(); i++) {
            ad = (Domain)dvec.elementAt(i);
            dname = ad.getNameAndType();
            // need to remove hot char for name tag
            JMenuItem agent = new JMenuItem(dname);
            NConeFactory.novellJMenuItem(agent,
               Loc.removeHotChar (dname),  "" );

            agent.setFont(LinkApp.menuFont);
            agent.addActionListener(new myActionListener(ad));
            cont.add(agent);
         }

   }   // ctor

   public void showPopup() {

      Component comp;
      int x = 0;
      int y = 0;

      // With no parent the menu is shown at 0,0 of the application frame; with a parent, y is set
      // to the parent's height so the menu opens directly below it.
      if (parentSpace == null) {
         comp = LinkApp.getFrame();
      } else {
         comp = parentSpace;
         Rectangle rect = comp.getBounds();
         y = rect.height;
      }

      this.show(comp, x, y);

   }   // showPopup

   /**
    * Each listener is built with one Domain, so every item opens the window of the domain it was
    * created for.
    */
   class myActionListener implements ActionListener {

      Domain domain = null;

      public myActionListener(Domain adom) {
         domain = adom;
      }


      public void actionPerformed(ActionEvent e) {
         LinkApp.getFrame();
         LinkFrame.createWindow(domain);
      }
   }   // listener

}  // class DomainPopupMenu
