/*
 * A text field for entering recipients that keeps them in a PopupList inside a popup menu shown
 * just below the field, committing typed, searched or dropped entries to that list and writing the
 * list back into the field as formatted text when the popup closes. Key, mouse and focus listeners
 * attached in the constructor to both the field and the list pass focus between them, sharing the
 * shouldHaveFocus flag and the inherited processFocusEvents flag. After most changes
 * processRecipientsAdded may forward the formatted list to the controller. The first value
 * recorded by setInitialValue is the baseline that isDirty compares against.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.ActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.ab.Addressable;
import com.novell.gw.ab.Contact;
import com.novell.gw.ab.Recipient;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;

import org.apache.log4j.Logger;

public class ComboEditImpl extends SearchTextField implements MVCView, ComboEdit {
   private static Logger logger;
   private CustomPopupMenu popup;
   private ComboEditController controller;
   /**
    * Passed into every Recipient built here, and processRecipientsAdded sends its command only
    * when this is 1.
    */
   private int copyType;
   PopupList list;
   /**
    * Set when the list gains focus or, on macOS, is clicked; while set, Up, Down and Delete on the
    * field act on the list. Cleared by a click on the field or by Up at the top of the list.
    */
   boolean shouldHaveFocus;
   private String initialValue;
   /**
    * Makes setInitialValue first-call-wins until clear() resets it.
    */
   private boolean initialValueSet;
   private FocusListener listFocusListener;
   /**
    * Class object cached for the logger's static initializer.
    */
   static Class cachedClass;

   public ComboEditImpl(MVCController controller, int copyType) {
      this.shouldHaveFocus = false;
      this.initialValue = "";
      this.initialValueSet = false;
      // When the list takes focus, focus is sent back to the field and shouldHaveFocus is set, so
      // arrow keys typed in the field can drive the list selection.
      this.listFocusListener = new FocusListener() {
         public void focusGained(FocusEvent e) {
            ComboEditImpl.this.requestFocusInWindow(true);
            ComboEditImpl.this.callPopup();
            ComboEditImpl.this.shouldHaveFocus = true;
         }

         public void focusLost(FocusEvent e) {
            Component c = e.getOppositeComponent();
            if (ComboEditImpl.this.processFocusEvents) {
               // Focus moving to the popup's root pane or the list still counts as inside the
               // control; any other target commits the pending text and closes the popup.
               if (!ComboEditImpl.this.popup.getRootPane().equals(c) && !ComboEditImpl.this.list.equals(c)) {
                  ComboEditImpl.this.list.clearSelection();
                  ComboEditImpl.this.processLostFocus();
               } else {
                  ComboEditImpl.this.shouldHaveFocus = false;
               }

               ComboEditImpl.this.requestFocusInWindow(true);
               // Both branches end with the field refocused and the first row selected.
               ComboEditImpl.this.list.setSelectedIndex(0);
            }

         }
      };
      this.copyType = copyType;
      // The given controller is wrapped, and the wrapper is shared with the list so both route
      // commands through it.
      this.controller = new ComboEditController(this, controller);
      this.popup = new CustomPopupMenu(this);
      this.popup.setBorderPainted(false);
      this.list = new PopupList(this.controller, this);
      this.list.setComponentOrientation(UIUtils.getComponentOrientation());
      // The list must exist before the listeners below are attached to it.
      this.popup.add(new OrientableScrollPane(this.list), "Center");
      ComboEditImpl.PEKeyListener pekl = new ComboEditImpl.PEKeyListener(this);
      ComboEditImpl.PEMouseListener pholdmouseListener = new ComboEditImpl.PEMouseListener(this);
      ComboEditImpl.CEMouseListener waitmouseListener = new ComboEditImpl.CEMouseListener(this);
      this.list.addMouseListener(pholdmouseListener);
      this.list.addKeyListener(pekl);
      this.list.addFocusListener(this.listFocusListener);
      this.addMouseListener(waitmouseListener);
      this.addKeyListener(pekl);
      this.addFocusListener(new ComboEditImpl.PEFocusListener());
      this.addHierarchyBoundsListener(new ComboEditImpl.PEHierarchyBoundsListener());
      this.setListener(new SearchResultListener() {
         public void searchFinished(SearchEvent e) {
            // Each contact found by a search becomes a recipient with this field's copyType, and
            // the popup opens if the field has focus.
            ComboEditImpl.this.list.addRecipient(new Recipient(e.getFoundContact(), ComboEditImpl.this.copyType));
            ComboEditImpl.this.showRecipientsPopupList();
         }
      });
      this.setTransferHandler(new ComboEditImpl.CETransferHandler(this));
   }

   public void setMVCModel(Object o) {
   }

   public Object getMVCModel() {
      return null;
   }

   public OrientableTextField getComponent() {
      return this;
   }

   public void clear() {
      this.list.removeAllRecipients();
      this.setText("");
      this.initialValue = "";
      this.initialValueSet = false;
   }

   public void setRecipients(List recipients) {
      this.list.removeAllRecipients();
      this.addRecipients(recipients);
   }

   /**
    * callPopup either shows the popup or writes the list into the field, depending on focus.
    */
   private void addRecipients(List recipients) {
      this.list.addRecipients(recipients);
      this.callPopup();
      this.processRecipientsAdded();
   }

   public void addContact(Addressable addressable) {
      this.list.addRecipient(new Recipient(addressable, this.copyType));
   }

   public List getRecipients() {
      // Pending text is committed only while the popup is open or no recipients exist yet;
      // otherwise the list is returned as it stands.
      if (this.popup.isVisible() || this.list.getRecipients().isEmpty()) {
         this.addToRecipiensList();
      }

      return this.list.getRecipients();
   }

   private void displayRecipients() {
      String s = this.list.getFormattedString();
      this.setText(s);
      // Only the first display since creation or clear() becomes the dirty baseline.
      this.setInitialValue(s);
   }

   public void setController(MVCController controller) {
      // A null or any other controller type fails the instanceof test and throws
      // IllegalArgumentException.
      if (controller instanceof ComboEditController) {
         this.controller = (ComboEditController)controller;
      } else {
         throw new IllegalArgumentException();
      }
   }

   public MVCController getController() {
      return this.controller;
   }

   private void callPopup() {
      // With focus and on screen the popup opens; otherwise a closed popup leaves the field
      // showing the formatted list.
      if (this.hasFocus() && this.isShowing()) {
         this.showRecipientsPopupList();
      } else if (!this.popup.isVisible()) {
         this.displayRecipients();
      }

   }

   private void showRecipientsPopupList() {
      int x = 0;
      int y = this.getHeight();
      // Anchored at x 0, y equal to the field height, so the popup sits directly below the field;
      // nothing opens with an empty list or without focus.
      if (this.list.getRecipients().size() > 0 && this.hasFocus()) {
         this.showPopupList(x, y);
      }

   }

   private void showPopupList(int x, int y) {
      if (!this.popup.isVisible()) {
         // The field is emptied because the recipients are now shown in the popup instead.
         this.setText("");
         Dimension popupSize = this.popup.getPreferredSize();
         // Only the width is forced: a 300-pixel-wide field and a 180×120 preferred popup give
         // 300×120.
         popupSize.width = this.getWidth();
         this.popup.setPreferredSize(popupSize);
         // The popup is made non-focusable while showing so it does not take focus, and the later
         // requestFocus returns focus to the field once pending events have run.
         this.popup.setFocusable(false);
         this.popup.show(this, x, y);
         this.popup.setFocusable(true);
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               ComboEditImpl.this.requestFocus();
            }
         });
      }

   }

   void pasteRecipients() {
      this.paste();
   }

   void copyRecipients() {
      this.list.copyToClipboard();
   }

   void cutRecipients() {
      this.list.cut();
   }

   void removeRecipient(Collection toRemove) {
      this.list.removeRecipient(toRemove);
      // Removing the last recipient closes the popup and gives focus back to the field on a later
      // event.
      if (this.list.getModel().getSize() == 0) {
         this.popup.dismiss();
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               ComboEditImpl.this.requestFocusInWindow(true);
            }
         });
      }

      this.processRecipientsAdded();
   }

   void editSelectedObject(List selectedObject) {
      // The selected recipients leave the list and the first one's display name is put into the
      // field, fully selected, to be edited and committed again. An empty selection makes
      // toArray()[0] throw ArrayIndexOutOfBoundsException.
      this.list.removeRecipient(selectedObject);
      this.addToRecipiensList();
      this.processRecipientsAdded();
      Recipient r = (Recipient)selectedObject.toArray()[0];
      this.setText(r.getAddressable().getDisplayName());
      this.setInitialValue(this.getText());
      Addressable addressable = r.getAddressable();
      if (addressable instanceof Contact) {
         // foundContacts is inherited and created here on first use.
         if (this.foundContacts == null) {
            this.foundContacts = new ArrayList();
         }

         this.foundContacts.add(r.getAddressable());
      }

      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
            ComboEditImpl.this.requestFocusInWindow(true);
            ComboEditImpl.this.selectAll();
         }
      });
   }

   private void processRecipientsAdded() {
      // Only fields with copyType 1 send the formatted list to the controller.
      if (this.copyType == 1) {
         String destList = this.list.getFormattedString();
         Command c = new Command(1130, destList);
         this.controller.processCommand(c);
      }

   }

   PopupList getPopupList() {
      return this.list;
   }

   public int getRecipientsCount() {
      return this.list.getModel().getSize();
   }

   final void processLostFocus() {
      if (this.popup.isVisible()) {
         this.popup.dismiss();
      }

      // select(0, 0) collapses any text selection to the start of the field.
      this.select(0, 0);
      // The text is committed before displayRecipients overwrites it with the formatted list.
      this.addToRecipiensList();
      this.displayRecipients();
      this.processRecipientsAdded();
   }

   private void processAddToList() {
      // Focus handling is off during the commit so focus events it triggers do not also run
      // processLostFocus.
      this.processFocusEvents = false;
      this.addToRecipiensList();
      this.processRecipientsAdded();
      this.processFocusEvents = true;
   }

   public void selectAllRecipients() {
      this.list.selectAll();
   }

   public String getInitialValue() {
      return this.initialValue;
   }

   public void setInitialValue(String val) {
      if (!this.initialValueSet) {
         this.initialValue = val;
         this.initialValueSet = true;
      }

   }

   /**
    * With an empty baseline, adding one recipient makes the formatted string non-empty, so the
    * field reports dirty.
    */
   public boolean isDirty() {
      String currentValue = this.list.getFormattedString();
      return !this.initialValue.equals(currentValue);
   }

   /**
    * Turns the checked ClassNotFoundException into NoClassDefFoundError so it can be used in a
    * static initializer.
    */
   static Class loadClass(String s) {
      try {
         return Class.forName(s);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   static {
      logger = Logger.getLogger(cachedClass == null ? (cachedClass = loadClass("com.novell.gw.jclient.application.controls.popedit.ComboEditImpl")) : cachedClass);
   }

   private static class CETransferHandler extends TransferHandler implements UIResource {
      private final ComboEditImpl combo;

      private CETransferHandler(ComboEditImpl combo) {
         this.combo = combo;
      }

      public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
         // Only the plain string flavor is accepted here, so a transfer must offer it even when
         // importData then reads the contacts flavor.
         List l = Arrays.asList(transferFlavors);
         return l.contains(DataFlavor.stringFlavor);
      }

      public boolean importData(JComponent comp, Transferable t) {
         try {
            // The contacts flavor wins when offered; each element is cast to Addressable and added
            // with this field's copyType.
            if (t.isDataFlavorSupported(GWFlavors.contactsFlavor)) {
               List list = (List)t.getTransferData(GWFlavors.contactsFlavor);

               for(int i = 0; i < list.size(); ++i) {
                  Addressable addressable = (Addressable)list.get(i);
                  this.combo.addContact(addressable);
               }
            } else {
               String stringData = (String)t.getTransferData(DataFlavor.stringFlavor);
               // Newlines become entry separators and non-breaking spaces become ordinary spaces
               // before parsing.
               stringData = stringData.replace('\n', ';');
               stringData = stringData.replace('\u00a0', ' ');
               // A single entry gets a closing separator, e.g. "Ann Lee" becomes "Ann Lee;"; an
               // empty string is left unchanged.
               if (stringData.length() > 0 && stringData.indexOf(59) == -1) {
                  stringData = stringData + ';';
               }

               this.combo.parseString(stringData);
            }

            // The field text is only redrawn when the popup is not on screen.
            if (!this.combo.popup.isShowing()) {
               this.combo.displayRecipients();
            }

            this.combo.processRecipientsAdded();
         } catch (Exception e) {
            ComboEditImpl.logger.error(e);
            ComboEditImpl.logger.debug(e, e);
            return false;
         }

         return true;
      }
   }

   /**
    * Keeps the open popup under the field and as wide as it when ancestors move or resize; both
    * updates run later so they see the settled layout.
    */
   private class PEHierarchyBoundsListener implements HierarchyBoundsListener {
      private PEHierarchyBoundsListener() {
      }

      public void ancestorMoved(HierarchyEvent e) {
         final ComboEditImpl ced = ComboEditImpl.this;
         if (ced.popup.isShowing()) {
            SwingUtilities.invokeLater(new Runnable() {
               public void run() {
                  int x = ced.getLocationOnScreen().x;
                  int y = ced.getLocationOnScreen().y;
                  int height = ced.getHeight();
                  // A field at screen (100, 200) with height 24 puts the popup at (100, 224).
                  ced.popup.setLocation(x, y + height);
               }
            });
         }

      }

      public void ancestorResized(HierarchyEvent e) {
         SwingUtilities.invokeLater(new Runnable() {
            public void run() {
               ComboEditImpl peList = ComboEditImpl.this;
               if (peList.popup.isVisible()) {
                  Dimension popupSize = ComboEditImpl.this.popup.getSize();
                  // Keeps the current height and takes only the field's width.
                  popupSize.width = peList.getWidth();
                  ComboEditImpl.this.popup.setPreferredSize(popupSize);
                  ComboEditImpl.this.popup.validate();
               }
            }
         });
      }
   }

   private class PEFocusListener implements FocusListener {
      private PEFocusListener() {
      }

      /**
       * When the field gains focus with the popup closed and nothing yet in the list, a permanent
       * focus change commits the pending text first; the popup then opens only if recipients
       * exist.
       */
      public void focusGained(FocusEvent e) {
         if (!ComboEditImpl.this.popup.isVisible() && ComboEditImpl.this.isShowing()) {
            if (ComboEditImpl.this.list.getRecipients().size() == 0 && !e.isTemporary()) {
               ComboEditImpl.this.addToRecipiensList();
               ComboEditImpl.this.processRecipientsAdded();
            }

            ComboEditImpl.this.showRecipientsPopupList();
         }

      }

      public void focusLost(FocusEvent e) {
         Component c = e.getOppositeComponent();
         // Leaving for the popup root pane, the list or the list's root pane is not treated as
         // leaving the control.
         if (ComboEditImpl.this.processFocusEvents && c != ComboEditImpl.this.popup.getRootPane() && c != ComboEditImpl.this.list && c != ComboEditImpl.this.list.getRootPane()) {
            ComboEditImpl.this.list.clearSelection();
            ComboEditImpl.this.processLostFocus();
         }

      }

      private void walkParentHierarchy(Component c) {
         System.out.println("component hierarchy --------------------------------");

         while(c != null) {
            System.out.println(c.hashCode() + " " + c.getClass().getName());
            c = c.getParent();
         }

      }
   }

   static class CustomPopupMenu extends JPopupMenu {
      private final ComboEditImpl combo;

      CustomPopupMenu(ComboEditImpl combo) {
         this.combo = combo;
      }

      // Hide requests are ignored; the popup is closed only through dismiss().
      public void setVisible(boolean b) {
         if (b) {
            super.setVisible(true);
         }

      }

      /**
       * Focusability is switched off while hiding and restored afterwards, as in showPopupList.
       */
      public void dismiss() {
         this.setFocusable(false);
         super.setVisible(false);
         this.setFocusable(true);
      }
   }

   private static class PEMouseListener extends MouseAdapter {
      private final ComboEditImpl combo;

      private PEMouseListener(ComboEditImpl combo) {
         this.combo = combo;
      }

      /**
       * Only on macOS does a click in the list set shouldHaveFocus.
       */
      public void mouseClicked(MouseEvent evt) {
         if (OS.isMacOS()) {
            this.combo.shouldHaveFocus = true;
         }

      }
   }

   private static class CEMouseListener extends MouseAdapter {
      private final ComboEditImpl combo;

      private CEMouseListener(ComboEditImpl combo) {
         this.combo = combo;
      }

      public void mouseClicked(MouseEvent evt) {
         // A click in the field returns arrow keys to normal field behavior.
         this.combo.shouldHaveFocus = false;
      }
   }

   /**
    * One instance listens on both the field and the list; the event source tells them apart.
    */
   static class PEKeyListener extends KeyAdapter {
      final ComboEditImpl combo;

      private PEKeyListener(ComboEditImpl combo) {
         this.combo = combo;
      }

      public void keyPressed(KeyEvent e) {
         Object obj = e.getSource();
         int key = e.getKeyCode();
         if (obj == this.combo) {
            // Enter (10) commits the typed text to the list.
            if (key == 10) {
               this.combo.processAddToList();
            } else if (key == 40) {
               if (this.combo.shouldHaveFocus) {
                  int ix = this.combo.list.getSelectedIndex();
                  int numItems = this.combo.list.getModel().getSize();
                  if (ix < --numItems) {
                     ++ix;
                  }

                  this.combo.list.selectAtIndex(ix);
               } else {
                  String text = this.combo.getText();
                  if (text == null || text.length() == 0) {
                     this.combo.list.selectAtIndex(0);
                     SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                           PEKeyListener.this.combo.list.requestFocus();
                        }
                     });
                  }
               }
            } else if (key == 38) {
               // Up (38) in list mode moves one row up; at row 0 or with no selection it leaves
               // list mode and refocuses the field.
               if (this.combo.shouldHaveFocus) {
                  int ix = this.combo.list.getSelectedIndex();
                  if (ix != 0 && ix != -1) {
                     --ix;
                     this.combo.list.selectAtIndex(ix);
                  } else {
                     this.combo.shouldHaveFocus = false;
                     this.combo.list.clearSelection();
                     this.combo.requestFocus();
                  }
               }
            } else if (key == 127 && this.combo.shouldHaveFocus) {
               ((ActionList)this.combo.getController()).performAction("CE_Delete");
               // Delete (127) runs the CE_Delete action and is then consumed so the field does not
               // also handle it; the controller must implement ActionList or the cast throws.
               e.consume();
            }
         } else if (obj == this.combo.list && key == 38) {
            // Up pressed in the list itself at row 0 or with no selection returns focus to the
            // field.
            int ix = this.combo.list.getSelectedIndex();
            if (ix == 0 || ix == -1) {
               this.combo.requestFocus();
            }
         }

      }
   }
}
