/*
 * Recipient entry field: the user types a name, and each finished address-book search adds a
 * recipient to a PopupList shown in a popup directly below the field. While the field has focus,
 * the popup holds the recipients and the field is cleared for new typing. When focus leaves both
 * the field and the list, typed text is committed through addToRecipiensList, the popup is
 * dismissed, and the field shows the list's formatted string. Changes are announced by
 * processRecipientsAdded. isDirty compares the list against the first string displayed, which
 * setInitialValue keeps until clear. ComboEditController routes menu commands back to the
 * package-private methods here.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.ActionList;
import com.syreren.listener.ListenerManager;
import com.syreren.listener.ListenerType;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.ab.IRecipient;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.addressbook.SearchTextField;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;
import javax.swing.text.BadLocationException;

import org.apache.log4j.Logger;

public class ComboEditImpl extends SearchTextField implements MVCView
{
   private static Logger logger = Logger.getLogger(ComboEditImpl.class);
   /**
    * Popup holding the list; its setVisible ignores false, so it only closes through dismiss.
    */
   private CustomPopupMenu popup;
   private ComboEditController controller;
   /**
    * Copy type given to every recipient created here; its hasTo() decides whether changes are
    * announced.
    */
   private RecipientCopyType copyType;
   private PopupList list;
   /**
    * True while arrow keys on the field move the list selection. Clicks in the list set it on Mac
    * OS; clicks in the field and unhandled keys clear it.
    */
   private boolean shouldHaveFocus = false;
   /**
    * Baseline for isDirty; initialValueSet makes it set-once until clear resets both.
    */
   private String initialValue = "";
   private boolean initialValueSet = false;

   /**
    * Focus leaving the list for anything but this field, with recipients present, commits the
    * entries as leaving the field does. Going back to the field, or leaving with an empty list,
    * only drops the selection.
    */
   private FocusListener listFocusListener = new FocusAdapter()
   {
      public void focusLost(FocusEvent e)
      {
         Component comp = e.getOppositeComponent();
         if ((comp == ComboEditImpl.this) || (list.getRecipients().isEmpty()))
         {
            // the focus is rendered back to the text component
            // or the list is empty
            list.clearSelection(); 
         }
         else
            processLostFocus();
      }

   };

   public ComboEditImpl(MVCController theParentController, RecipientCopyType theCopyType)
   {
      super();
      copyType = theCopyType;
      // The controller gets this view so its listeners can call back into the package-private
      // methods below.
      controller = new ComboEditController(this, theParentController);
      popup = new CustomPopupMenu();
      popup.setBorderPainted(false);
      list = new PopupList(controller, this);
      list.setComponentOrientation(UIUtils.getComponentOrientation());
      popup.add(new OrientableScrollPane(list), BorderLayout.CENTER);

      // One key listener serves both the field and the list and tells them apart by event source.
      PEKeyListener keyListener = new PEKeyListener();
      PEMouseListener peMouseListener = new PEMouseListener();
      CEMouseListener ceMouseListener = new CEMouseListener();

      list.addMouseListener(peMouseListener);
      list.addKeyListener(keyListener);
      list.addFocusListener(listFocusListener);

      addMouseListener(ceMouseListener);
      addKeyListener(keyListener);

      ListenerManager listenerManager = ControlsUtils.getListenerManager(controller);
      // Focus on the field is tracked through the controller's listener manager rather than a
      // plain addFocusListener.
      listenerManager.addListener(this, new PEFocusListener(), ListenerType.FOCUS_LISTENER);    

      // Keeps the popup under the field when an ancestor moves or is resized.
      addHierarchyBoundsListener(new PEHierarchyBoundsListener());
      
      setListener(new SearchResultListener() {
         public void searchFinished(SearchEvent e)
         {
            // A finished search adds the found contact as a recipient of this field's copy type,
            // then opens the popup, which only happens while the field has focus.
            list.addRecipient(APIAbWrapperManager.createRecipient(e.getFoundContact(), copyType));
            showRecipientsPopupList();
         }
      }
      );
      
      // Drops and pastes go through CETransferHandler, which accepts contact lists as well as
      // text.
      setTransferHandler(new CETransferHandler());
   }

   public void setMVCModel(Object theModel)
   {
   }

   public Object getMVCModel()
   {
      return null;
   }

   public GWTextField getComponent()
   {
      return this;
   }

   /**
    * Resets the set-once initial value too, so the next display records a new baseline for
    * isDirty.
    */
   public void clear()
   {
      list.removeAllRecipients();
      setText("");
      initialValue = "";
      initialValueSet = false;    
   }

   public void setRecipients(List theRecipients)
   {
      // Replaces rather than appends: the list is emptied before the new recipients go in.
      list.removeAllRecipients();
      addRecipients(theRecipients);
   }

   private void addRecipients(List theRecipients)
   {
      // After adding, either the popup is shown or the formatted string is written into the field,
      // and then the change is announced.
      list.addRecipients(theRecipients);
      callPopup();
      processRecipientsAdded();
   }

   public void addContact(IAddressable theAddressable)
   {
      // Adds without displaying or announcing; the drop handler does both once after a whole
      // batch.
      list.addRecipient(APIAbWrapperManager.createRecipient(theAddressable, copyType));
   }
 
   public List<IRecipient> getRecipients()
   {
      // Text still typed in the field is committed first when the popup is open or no recipients
      // exist yet, so the returned list includes it; otherwise the list is returned as it stands.
      if (popup.isVisible() || list.getRecipients().isEmpty()) {
         addToRecipiensList();
      }
      return list.getRecipients();
   }

   private void displayRecipients()
   {
      // The first call after construction or clear also fixes the isDirty baseline to this string.
      String text = list.getFormattedString();

      setText(text);
      setInitialValue(text);
   }

   public void setController(MVCController theController)
   {
      // Any other controller type is rejected, because the field stores and uses it as a
      // ComboEditController.
      if (theController instanceof ComboEditController == false) { throw new IllegalArgumentException(); }
      controller = (ComboEditController) theController;
   }

   public MVCController getController()
   {
      return this.controller;
   }

   private void callPopup()
   {
      // With focus on a visible field the recipients go to the popup; otherwise, if the popup is
      // closed, they are shown as text in the field. With the popup open and no focus, neither
      // happens.
      if ((this.hasFocus()) && isShowing()) {
         showRecipientsPopupList();
      }
      else if (popup.isVisible() == false)
         displayRecipients();    
   }

   private void showRecipientsPopupList()
   {
      int x = 0;
      int y = getHeight();
      // Nothing is shown for an empty list or an unfocused field; x 0 and y equal to the field
      // height place the popup just below the field's left edge.
      if (!list.getRecipients().isEmpty() && hasFocus())
         showPopupList(x, y);
   }

   private void showPopupList(int x, int y)
   {
      if (popup.isVisible() == false) {
         // Opening the popup clears the field, since the recipients now appear in the list and the
         // field is free for new typing.
         setText("");
         Dimension dim = popup.getPreferredSize();
         // The popup is made exactly as wide as the field and keeps its preferred height.
         dim.width = getWidth();
         popup.setPreferredSize(dim);
         // The popup is non-focusable while it is being shown so that opening it does not pull
         // focus from the field; focus is also requested again later on the event thread.
         popup.setFocusable(false);
         popup.show(this, x, y);
         popup.setFocusable(true);
         SwingUtilities.invokeLater(new Runnable()
               {
                  public void run()
                  {
                     requestFocus();
                  }

               });

      }
   }
   
   void pasteRecipients()
   {
      paste();
   }
   
   @Override
   public void paste()
   {
      logger.debug("");
      super.paste();
   }

   void copyRecipients()
   {
      list.copyToClipboard();
   }

   void cutRecipients()
   {
      list.cut();
   }

   void removeRecipient(Collection theRecipient)
   {
      list.removeRecipient(theRecipient);
      // When the last recipient goes, the popup is dismissed and focus is returned to the field on
      // a later event cycle; the change is announced either way.
      if (list.getModel().getSize() == 0) {
         popup.dismiss();
         SwingUtilities.invokeLater(new Runnable() {
            public void run()
            {
               requestFocusInWindow(true);
            }
         });
      }
      processRecipientsAdded();
   }

   void editSelectedObject(List<IRecipient> theRecipients)
   {
      // The selection leaves the list and any typed text is committed. The first recipient's
      // display name then becomes the field text for editing. theRecipients must hold at least one
      // element.
      list.removeRecipient(theRecipients);
      addToRecipiensList();
      processRecipientsAdded();

      IRecipient recipient = (IRecipient) theRecipients.toArray()[0];
      setText(recipient.getAddressable().getDisplayName());
      setInitialValue(getText());      

      IAddressable addressable = recipient.getAddressable();
      // Contacts are also added to foundContacts, which is created on first use.
      if (addressable instanceof IContact)
      {
         if (foundContacts == null) foundContacts = new ArrayList();
         foundContacts.add(addressable);
      }

      // Focus and select-all run later, so the whole name ends up selected once the field holds
      // focus.
      SwingUtilities.invokeLater(new Runnable() {
         public void run()
         {
            requestFocusInWindow(true);
            selectAll();
         }
      });
   }
   
   private void processRecipientsAdded()
   {
      // Only copy types whose hasTo() is true send ADD_RECIPIENT_TO. The command carries the full
      // formatted list, not just the new entries.
      if (copyType.hasTo()) {
         String formattedString = list.getFormattedString();
         Command command = new Command(Commands.ADD_RECIPIENT_TO, formattedString);
         controller.processCommand(command);
      }
   }

   PopupList getPopupList()
   {
      return list;
   }

   public int getRecipientsCount()
   {
      return list.getModel().getSize();
   }

   private void processLostFocus()
   {
      if (popup.isVisible()) {
         // the popup can be invisible because of temporary lost/gained focus
         popup.dismiss();         
      }
      select(0,0); //right scroll to the start
      // Pending text is committed before the list is formatted, so the displayed string and the
      // announced command both include it.
      addToRecipiensList(); 
      displayRecipients();
      processRecipientsAdded();     
   }
   
   /**
    * Called when the user presses the Enter key.
    */
   private void processAddToList()
   {
	   processFocusEvents = false; // disable focus lost/gotten processing
	   addToRecipiensList();
       processRecipientsAdded();
       // Focus processing is re-enabled only after the announcement, so focus events raised while
       // committing or announcing are ignored by PEFocusListener.focusLost.
       processFocusEvents = true;
   }

   public void selectAllRecipients()
   {
      list.selectAll();
      // Focus moves to the list together with the selection.
      list.requestFocus(true);
   }
   
   @Override
   public void copy()
   {
      // Copy and cut act on the list while the popup is visible and on the text otherwise.
      if(popup.isVisible())
         list.copyToClipboard();
      else
         super.copy();
   }
   
   @Override
   public void cut()
   {
      if(popup.isVisible())
         list.cut();
      else
         super.cut();
   }

   private class PEMouseListener extends MouseAdapter
   {
      public void mouseClicked(MouseEvent e)
      {
         // On Mac OS, a click in the list switches the field's arrow keys to list navigation.
         if (OS.isMacOS()) shouldHaveFocus = true;
      }
   }

   private class CEMouseListener extends MouseAdapter
   {
      public void mouseClicked(MouseEvent e)
      {
         // A click in the field returns the arrow keys to their entry behaviour.
         shouldHaveFocus = false;
      }
   }

   private class PEKeyListener extends KeyAdapter
   {
      public void keyPressed(KeyEvent event)
      {
         Object source = event.getSource();
         int ch = event.getKeyCode();

         if (source == ComboEditImpl.this) {
            if (ch == KeyEvent.VK_ENTER) {
               // Enter commits the typed text without letting the focus changes it causes commit
               // it a second time.
               processAddToList();

            }
            // down arrow
            else if (ch == KeyEvent.VK_DOWN) {
               if (shouldHaveFocus) { // do common list navigation
                  // Down moves the selection one step and stops at the last entry. With three
                  // entries, index 2 stays 2 because --size makes the bound 2, and index -1
                  // becomes 0.
                  int index = list.getSelectedIndex();
                  int size = list.getModel().getSize();
                  if (index < --size) index++;
                  list.selectAtIndex(index);
               }
               else {
                  String name = getText();
                  // From the field, Down only enters the list when nothing is typed: it selects
                  // the first entry and hands focus to the list later.
                  if (name == null || name.length() == 0) {
                     list.selectAtIndex(0);
                     SwingUtilities.invokeLater(new Runnable()
                           {
                              public void run()
                              {
                                 if (OS.isMacOS()) shouldHaveFocus = true;
                                 list.requestFocus();
                              }
                           });
                  }
               }
            }
            // up arrow
            else if (ch == KeyEvent.VK_UP) {
               if (shouldHaveFocus) {
                  int index = list.getSelectedIndex();
                  // Up at the first entry, or with nothing selected, leaves list navigation and
                  // gives focus back to the field; otherwise it selects the previous entry.
                  if (index != 0 && index != -1) {
                     list.selectAtIndex(--index);
                  }
                  else {
                     shouldHaveFocus = false;
                     list.clearSelection();
                     requestFocus();
                  }
               }
            }
            // delete key
            else if (ch == OptionManager.getInstance().getGeneralOptions().getItemDeleteKey()) {
               // The delete key is a user option compared against the key code. During list
               // navigation it runs the controller's CE_Delete action and consumes the event, so
               // the field does not also delete text.
               if (shouldHaveFocus) {
                  ActionList actionList = (ActionList) getController();
                  actionList.performAction("CE_Delete");
                  event.consume();
               }
            }
            else {
               // Any other key on the field ends list navigation.
               if (shouldHaveFocus)
                  shouldHaveFocus = false;
            }
         }
         else if (source == list) {
            // what number is selected
            if (ch == KeyEvent.VK_UP) {
               // In the list, Up from the first entry or with no selection returns focus to the
               // field.
               int index = list.getSelectedIndex();
               if (index == 0 || index == -1) requestFocus();
            }
         }
      }
   }// End of PEKeyListener

   private class PEHierarchyBoundsListener implements HierarchyBoundsListener
   {
      public void ancestorMoved(HierarchyEvent e)
      {
         final ComboEditImpl edit = ComboEditImpl.this;
         if (edit.popup.isShowing()) {
            // The move is applied later on the event thread, and the popup is checked again then
            // because it may have closed in the meantime.
            SwingUtilities.invokeLater(new Runnable()
                  {
                     public void run()
                     {
                        if (edit.popup.isShowing() == false) {
                           if (logger.isDebugEnabled())
                              logger.debug("no more visible - do nothing");
                           return;
                        }

                        int x = edit.getLocationOnScreen().x;
                        int y = edit.getLocationOnScreen().y;
                        int height = edit.getHeight();

                        // The popup follows the field's screen position, placed just under its
                        // bottom edge.
                        edit.popup.setLocation(x, y + height);
                     }
                  });
         }
      }

      public void ancestorResized(HierarchyEvent e)
      {
         SwingUtilities.invokeLater(new Runnable()
               {
                  public void run()
                  {
                     final ComboEditImpl edit = ComboEditImpl.this;
                     if (edit.popup.isVisible()) {
                        // On resize, the visible popup keeps its current height and takes the
                        // field's new width.
                        Dimension dim = popup.getSize();
                        dim.width = edit.getWidth();
                        popup.setPreferredSize(dim);
                        popup.validate();
                     }
                  }
               });
      }
   }

   private class PEFocusListener implements FocusListener
   {
      public void focusGained(FocusEvent e)
      {
         // Gaining focus with the popup closed and the field showing reopens the popup. If no
         // recipients exist yet, text in the field is committed first, except on temporary focus
         // changes.
         if (popup.isVisible() == false && isShowing()) {

            if (list.getRecipients().isEmpty() && !e.isTemporary()) { // empty list. the text is in editor
               addToRecipiensList();
               processRecipientsAdded();
            }

            showRecipientsPopupList();

         }
      }

      public void focusLost(FocusEvent e)
      {
         Component comp = e.getOppositeComponent();
         // Focus moving into the popup or the list does not count as leaving; nothing is processed
         // while processFocusEvents is false during Enter handling.
         if (processFocusEvents && comp != popup.getRootPane() && comp != list && comp != list.getRootPane()) {
            logger.debug("is selection empty: " + list.isSelectionEmpty());
            list.clearSelection();
            processLostFocus();
         }
      }
   }

   public String getInitialValue()
   {
      return initialValue;
   }
   
   public void setInitialValue(String theInitialValue)
   {
      // Only the first value after construction or clear is kept, so later displays do not move
      // the baseline.
      if (!initialValueSet) {
         initialValue = theInitialValue;       
         initialValueSet = true;
      }        
   }
   
   public boolean isDirty()
   {
      // Compares against the current list rather than the field text, so typed but uncommitted
      // text does not make the field dirty.
      return (!initialValue.equals(list.getFormattedString()));
   }
   
   private class CETransferHandler extends TransferHandler implements UIResource
   {
      public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
      {
         // Only text is accepted by canImport, even though importData checks the contacts flavor
         // first.
         return Arrays.asList(transferFlavors).contains(DataFlavor.stringFlavor);
      }

      public boolean importData(JComponent comp, Transferable t)
      {
         try {
            // Dropped contacts become recipients one by one. They are shown as text only when the
            // popup is closed, and a single announcement covers the whole batch.
            if (t.isDataFlavorSupported(GWFlavors.contactsFlavor))
            {
               List list = (List) t.getTransferData(GWFlavors.contactsFlavor);
               int nSize = list.size();
               for (int i=0; i<nSize; i++)
               {
                  IAddressable contact = (IAddressable) list.get(i);
                  addContact(contact);
               }
               if (!popup.isShowing()) displayRecipients();
               processRecipientsAdded();
            }
            else
            {
               if (t.isDataFlavorSupported(DataFlavor.stringFlavor))
               {
                  String str = (String)  t.getTransferData(DataFlavor.stringFlavor);
                  if (str.endsWith(";")){
                  }
                  // Plain text replaces the selection, or is inserted at the caret.
                  int start = getSelectionStart();
                  getDocument().remove(start, getSelectionEnd() - start);
                  insertString(start, str, null);
                  
               }
            }
            // True is returned whether or not either flavor was present; only the caught
            // exceptions lead to false.
            return true;
         } catch (IOException e) {
            logger.error(e);
         } catch (BadLocationException e) {
            e.printStackTrace();
         } catch (UnsupportedFlavorException e) {
            e.printStackTrace();
         }
         return false;
      }
   }
 
   static class CustomPopupMenu extends GWPopupMenu
   {
      public void setVisible(boolean b)
      {
         // Calls with false do nothing, so only dismiss hides this popup.
         if (b)
            super.setVisible(true);
      }
      
      public void dismiss()
      {
         // should not lose focus from this JTextField
         setFocusable(false);
         super.setVisible(false);
         setFocusable(true); 
      }
   }
}
