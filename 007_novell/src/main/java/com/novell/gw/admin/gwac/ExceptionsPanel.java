/*
 * Builds a dialog section with two side-by-side editable lists of address exceptions, one headed
 * by allowTitle and one by preventTitle, each with Create, Edit and Delete buttons. readData fills
 * both lists from string arrays. User edits go through NewInternetAddressDlg1 and enable the OK
 * button of the owning GwiaAccessSettingsDlg. writeData copies the list contents back into
 * allowExcepts and preventExcepts. Both ListAndButtons lay out their widgets through the outer
 * panel's single GridBagConstraints, so each constructor sets every constraint it relies on before
 * adding components.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.widgets.AlphaListModel;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ExceptionsPanel extends JPanel
{
   private TitledBorder exceptBox = new TitledBorder(GwacRes.get("ExceptionsBox"));
   /**
    * Null until writeData has been called, and then set to a fresh copy of the allow list on each
    * call.
    */
   public String[] allowExcepts;
   public String[] preventExcepts;
   private ListAndButtons allow;
   private ListAndButtons prevent;
   private GwiaAccessSettingsDlg parent;
   /**
    * Shared by addGBC and by both ListAndButtons constructors. As a field initializer it already
    * exists when the constructor body creates the two lists.
    */
   private GridBagConstraints gbc = new GridBagConstraints();

   public ExceptionsPanel(GwiaAccessSettingsDlg top,
                          String allowTitle, String preventTitle)
   {
      parent = top;
      // One row with as many columns as components and a 10-pixel horizontal gap, so the allow and
      // prevent lists get equal widths side by side.
      JPanel box = new JPanel(new GridLayout(1, 0, 10, 0));
      Border under = exceptBox;
      Border margin = new EmptyBorder(0, 8, 8, 8);
      // The titled border is outermost. The empty border adds 8 pixels inside it on the left,
      // bottom and right, and none at the top beneath the title.
      box.setBorder(new CompoundBorder(under, margin));
      
      // Passing this gives each list access to gbc and addGBC, and parent lets each list's edits
      // enable the dialog's OK button.
      allow = new ListAndButtons(this, parent, allowTitle);
      prevent = new ListAndButtons(this, parent, preventTitle);

      box.add(allow);
      box.add(prevent);
      
      setLayout(new BorderLayout());
      add(box, BorderLayout.CENTER);
   }
   
   /**
    * Only position and span are set here. Anchor, fill, weights and insets are whatever the caller
    * last left in gbc. GridBagLayout keeps its own copy of the constraints when a component is
    * added, so later changes to gbc do not move components already placed.
    */
   private void addGBC(Container con, Component c, int x, int y, int w, int h)
   {
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.gridwidth = w;
      gbc.gridheight = h;
      con.add(c, gbc);
   }

   /**
    * One labelled, single-selection list with its own three buttons. It listens to those buttons
    * and to the list's selection, and keeps Edit and Delete enabled only while an entry is
    * selected.
    */
   @SuppressWarnings("unchecked")
   public static class ListAndButtons extends JPanel implements ActionListener, ListSelectionListener
   {
      private JLabel label = new JLabel();
      private GWButton createBtn = new GWButton();
      private GWButton editBtn = new GWButton();
      private GWButton deleteBtn = new GWButton();
      private JList exceptList;
      private AlphaListModel exceptModel;
      private GwiaAccessSettingsDlg parent;
      private final ExceptionsPanel    owner;

      
      public ListAndButtons(ExceptionsPanel owner2, GwiaAccessSettingsDlg top,
                            String labelText)
      {
         super();
         owner = owner2;
         parent = top;
         setLayout(new BorderLayout());
         
         exceptList = new JList();
         exceptModel = new AlphaListModel();
         exceptList.setModel(exceptModel);
         exceptList.addListSelectionListener(this);
         // With single selection, the delete range handled in actionPerformed never spans more
         // than one entry.
         exceptList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         Loc.setText(label, exceptList, labelText);
         JScrollPane scroller = new JScrollPane();
         scroller.setViewportView(exceptList);
         exceptList.setVisibleRowCount(6);

         // Create, edit & delete buttons
         JPanel buttons = new JPanel(new GridBagLayout());
         // New      (fill:horizontal weight:0.0)
         // Edit     (ditto)
         // Delete   (ditto)
         owner.gbc.anchor = GridBagConstraints.WEST;
         // These settings persist in the shared gbc, so they are set again here because the other
         // list's constructor may already have changed them.
         owner.gbc.fill = GridBagConstraints.HORIZONTAL;
         owner.gbc.weightx = 0.0;
         owner.gbc.weighty = 0.0;
         // A 5-pixel right inset separates Create from Edit and Edit from Delete. It is reset to
         // zero before Delete, so the row has no trailing gap.
         owner.gbc.insets = new Insets(0,0,0,5);
         owner.addGBC(buttons, createBtn, 0, 0, 1, 1);
         owner.addGBC(buttons, editBtn, 1, 0, 1, 1);
         owner.gbc.insets = new Insets(0,0,0,0);
         owner.addGBC(buttons, deleteBtn, 2, 0, 1, 1);
         // The list starts with no selection, so Edit and Delete start disabled until valueChanged
         // enables them.
         editBtn.setEnabled(false);
         deleteBtn.setEnabled(false);
         Loc.setText(createBtn, GwacRes.get("Create"));
         Loc.setText(editBtn, GwacRes.get("Edit"));
         Loc.setText(deleteBtn, GwacRes.get("Delete"));
   
         JPanel content = new JPanel(new GridBagLayout());
         // Label    (anchor:nw fill:both weight:1.0)
         // Scroller (fill:both weight:1.0)
         // Buttons  (anchor:center fill:both weight:0.0)
         owner.gbc.anchor = GridBagConstraints.NORTHWEST;
         owner.gbc.fill = GridBagConstraints.BOTH;
         owner.gbc.weightx = 1.0;
         owner.gbc.weighty = 0.0;
         owner.gbc.insets = new Insets(0,0,2,0);
         owner.addGBC(content, label, 0, 0, 1, 1);
         // Only the scroller gets vertical weight, so extra height goes to the list rather than to
         // the label or the buttons.
         owner.gbc.weighty = 1.0;
         owner.gbc.insets = new Insets(0,0,5,0);
         owner.addGBC(content, scroller, 0, 1, 1, 1);
         owner.gbc.anchor = GridBagConstraints.CENTER;
         owner.gbc.weighty = 0.0;
         owner.addGBC(content, buttons, 0, 2, 1, 1);
         
         add(content, BorderLayout.CENTER);
         
         Debug.trace("ListAndButtons: Adding button listeners.");
         createBtn.addActionListener(this);
         editBtn.addActionListener(this);
         deleteBtn.addActionListener(this);
      }

      /**
       * Adds each address to the model alongside any entries already there. A null array adds
       * nothing and leaves the list as it was.
       */
      public void read(String[] addresses)
      {
         if (addresses != null)
         {
            for(int i = 0; i < addresses.length; i++)
               exceptModel.addElement(addresses[i]);
         }
      }

      /**
       * Copies the model's entries as strings in model order. An empty list yields a zero-length
       * array, never null.
       */
      public String[] write()
      {
         Debug.trace("ListAndButtons: Allocating String[], size = " +
                     exceptModel.size() + ".");
         String[] vals = new String[exceptModel.size()];
         for(int i = 0; i < exceptModel.size(); i++)
            vals[i] = exceptModel.getElementAt(i).toString();

         return vals;
      }

      @Override
      public void actionPerformed(ActionEvent event)
      {
         Debug.trace("ListAndButtons: ActionEvent.");
         Shell shell = MainShell.getInstance();
         Object action = event.getSource();
         int i;

         // Create button was pressed
         if (action == createBtn)
         {
            NewInternetAddressDlg1  nia;

            // Create passes null as the third argument. The Edit branch passes the selected entry
            // instead.
            nia = new NewInternetAddressDlg1(parent, shell, null);
            nia.show();
            // OK is read as soon as show returns, and the model changes only when it is true. The
            // new entry's index is then looked up by value before it is selected and scrolled into
            // view.
            if (nia.OK)
            {
               exceptModel.addElement(nia.newAddress);
               parent.okButton.setEnabled(true);
               int j = exceptModel.indexOf(nia.newAddress);
               exceptList.setSelectedIndex(j);
               exceptList.ensureIndexIsVisible(j);
            }
         }

         // Edit button was pressed
         if (action == editBtn)
         {
            // Get the value of the selected list entry to edit it
            i = exceptList.getSelectedIndex();
            // A negative index means nothing is selected, so no dialog is opened.
            if (i >= 0)
            {
               Object nick = exceptModel.elementAt(i);
               NewInternetAddressDlg1  nia;
               nia = new NewInternetAddressDlg1(parent, shell, nick);
               nia.show();
               if (nia.OK)
               {
                  // The old entry is removed and the new value added, rather than replaced in
                  // place, so its index is found again by value before it is selected.
                  exceptModel.removeElementAt(i);
                  exceptModel.addElement(nia.newAddress);
                  parent.okButton.setEnabled(true);
                  int j = exceptModel.indexOf(nia.newAddress);
                  exceptList.setSelectedIndex(j);
                  exceptList.ensureIndexIsVisible(j);
               }
            }
         }
         // Delete button was pressed
         else if (action == deleteBtn)
         {
            // Get the selected range of list entries
            int min = exceptList.getMinSelectionIndex();
            int max = exceptList.getMaxSelectionIndex();
            Debug.trace("ListAndButtons: Min = " + min + ", Max = " +
                        max + ",");
            // Both indices are -1 when nothing is selected. Removing from max down to min keeps
            // the indices still to be removed valid. For example, min 1 and max 3 removes index 3,
            // then 2, then 1, whereas an ascending loop would skip entries as later ones shift
            // down.
            if ((min >= 0) && (max >= 0))
            {
               for(int j = max; j >= min; j--)
               {
                  // Delete the entry from the list and disable the Edit
                  // and Delete buttons.
                  exceptModel.removeElementAt(j);
                  parent.okButton.setEnabled(true);
                  // The removed entry held the selection, so Edit and Delete have nothing to act
                  // on until another entry is chosen.
                  editBtn.setEnabled(false);
                  deleteBtn.setEnabled(false);
               }
            }
         }

         return;
      }

      // valueChanged() method of the ListSelectionListener interface
      @Override
      public void valueChanged(ListSelectionEvent event)
      {
         Debug.trace("ListAndButtons: ListSelectionEvent.");
         // Events fired while the selection is still changing are ignored, so button state is set
         // once per completed change.
         if (event.getValueIsAdjusting())
            return;
         int idx = exceptList.getSelectedIndex();
         if (idx < 0)
         {
            // No list selection, disable Edit & Delete buttons
            editBtn.setEnabled(false);
            deleteBtn.setEnabled(false);
         }
         else
         {
            // List selection exists, enable Edit & Delete buttons
            editBtn.setEnabled(true);
            deleteBtn.setEnabled(true);
         }
      }
   }
   
   /**
    * Delegates to read, so calling it twice adds the arrays again rather than replacing the lists.
    */
   public void readData(String[] allowButtons, String[] preventButtons)
   {
      allow.read(allowButtons);
      prevent.read(preventButtons);
   }
   
   /**
    * Always returns true. Both arrays are rebuilt from the current list contents on every call.
    */
   public boolean writeData()
   {
      allowExcepts = allow.write();
      preventExcepts = prevent.write();
      return true;
   }
}
