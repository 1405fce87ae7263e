/*
 * Builds a console property page for anonymous LDAP access. It has allow and prevent radio
 * buttons, a table of directory fields each marked visible or not, and three numeric search-limit
 * fields. layoutControls creates every widget, so it must run before readData, saveData,
 * enableControls or any listener touches them. readData loads a CLdapObject built with "anon" into
 * the widgets, and the listeners edit the table rows and flag the property book as modified.
 * saveData copies the widget values back to that same object and calls update, with the table's
 * FieldNode rows carrying the per-field visibility between loading, editing and saving.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.application.console.widgets.NTitledPanel;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class LdapPublicAccessPage extends AdminPage 
              implements ActionListener,
                         KeyListener,
                         ListSelectionListener,
                         MouseListener
{
   /**
    * Field ID for the email row. It is looked up in the access list and saved like the other IDs,
    * but its label comes from the "EMail" resource key instead of an ID-based key.
    */
   public static final int LDAP_USER_EMAIL = 50168;

   private JRadioButton allowRB;
   private JRadioButton preventRB;
   
   private GWButton visibleButton;
   private GWButton notVisibleButton;
   /**
    * Holds one FieldNode per listed field; saveData writes back only the rows present here.
    */
   private VisibleFieldTable table;

   private NIntTextField entriesTF;
   private NIntTextField searchTF;
   private NIntTextField timeoutTF;

   /**
    * Shared and changed by every addGBC call: anchor, fill, weights and insets set earlier stay in
    * force for later components, so the order of settings in layoutControls matters.
    */
   private GridBagConstraints gbc = new GridBagConstraints();

   protected PropertyBook  thePropBook;
   protected PageSnapin    ourSnapin;
   protected NSObject      nsObj;
   /**
    * Set only by readData; saveData does nothing while it is still null.
    */
   protected CLdapObject   ldapPubObj;

   private ObjectEntry     oe;
   private NDSNamespace    ns;


   public LdapPublicAccessPage(InitSnapinInfo info, AdminPageSnapin snapin, NSObject obj)
   {
      super(info, snapin, obj);

      // The property book is kept so that every edit can call setModified with this snapin,
      // marking the page as changed.
      thePropBook = ((PageSnapinContext) info.getSnapinContext()).getPropertyBook();

      ourSnapin = snapin;
      nsObj = obj;

      oe = nsObj.getObjectEntry();
      // The namespace is cast to NDSNamespace, so an object from any other namespace type makes
      // this constructor throw ClassCastException.
      ns = (NDSNamespace) nsObj.getObjectEntry().getObjectType().getNamespace();
   }


   // Utility methods -----------------------------------------------------------------------------

   private void addGBC(Container panel, Component comp, int x, int y, int w, int h)
   {
      // Only position and span are set here; every other constraint is whatever the caller last
      // left in gbc.
      gbc.gridx = x;
      gbc.gridy = y;
      gbc.gridwidth = w;
      gbc.gridheight = h;
      panel.add(comp, gbc);
   }


   // Create page layout --------------------------------------------------------------------------

   /**
   * Create and layout the panel's components
   */
   protected void layoutControls()
   {
      this.setLayout(new BorderLayout());

      // Create LDAP defaults box
      Container gateDefBox = new NTitledPanel(GwacRes.get("LdapDefaultsBox"), new GridLayout(0, 1));
      allowRB =  new JRadioButton();
      allowRB.addActionListener(this);
      Loc.setText(allowRB, GwacRes.get("AllowAccess"));
      NConeFactory.novellJRadioButton(allowRB, Loc.removeHotChar(GwacRes.get("AllowAccess")), "");
      gateDefBox.add(allowRB);

      // Prevent starts selected, so the page shows access denied until readData selects allow.
      preventRB =  new JRadioButton("", true);
      preventRB.addActionListener(this);
      Loc.setText(preventRB, GwacRes.get("PreventAccess"));
      NConeFactory.novellJRadioButton(preventRB, Loc.removeHotChar(GwacRes.get("PreventAccess")), "");
      gateDefBox.add(preventRB);
      // Grouping makes the two choices exclusive; saveData relies on this and treats anything
      // other than allow as prevent.
      ButtonGroup bg = new ButtonGroup();
      bg.add(allowRB);
      bg.add(preventRB);
      
      // Visible Fields Panel (Center Panel)
      JPanel mainPanel = new JPanel(new BorderLayout(0, 0));

      JPanel btnPanel = new JPanel(new BorderLayout(0, 2));
      // Returning false from isManagingFocus lets the normal focus traversal keys move out of the
      // table.
      table = new VisibleFieldTable() { public boolean isManagingFocus() { return false; } };
      table.addListSelectionListener(this);
      table.addMouseListener(this);
      JScrollPane scrollPane = new JScrollPane(table);

      JPanel tempPanel = new JPanel(new BorderLayout());
      // The holder panel and the viewport both get the table background, so the empty area below
      // the last row matches the rows.
      tempPanel.setBackground(UIManager.getColor("Table.background"));
      tempPanel.add(scrollPane, BorderLayout.CENTER);
      scrollPane.getViewport().setBackground(UIManager.getColor("Table.background"));

      btnPanel.add(tempPanel, BorderLayout.CENTER);

      JLabel tlabel = new JLabel();
      Loc.setText(tlabel, table, GwacRes.get("VisibleFields"));
      NConeFactory.novellJTable(table, tlabel.getText(), "This is a table");
      btnPanel.add(tlabel, BorderLayout.NORTH);

      // Visible and Invisible Buttons on the bottom
      JPanel bottom = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 10));

      JPanel pbclear = new JPanel(new GridLayout(1, 0, 10, 0));

      visibleButton = new GWButton();
      visibleButton.addActionListener(this);
      Loc.setText(visibleButton, GwacRes.get("Visible"));
      NConeFactory.novellJButton(visibleButton, Loc.removeHotChar(GwacRes.get("Visible")), "");
      notVisibleButton = new GWButton();
      notVisibleButton.addActionListener(this);
      Loc.setText(notVisibleButton, GwacRes.get("NotVisible"));
      NConeFactory.novellJButton(notVisibleButton, Loc.removeHotChar(GwacRes.get("NotVisible")), "");

      pbclear.add(visibleButton);
      pbclear.add(notVisibleButton);

      bottom.add(pbclear);

      btnPanel.add(bottom, BorderLayout.SOUTH);

      mainPanel.add(btnPanel, BorderLayout.CENTER);




      // Create Limit Searches panel
      NTitledPanel limitSearchBox = new NTitledPanel(GwacRes.get("LimitSearchBox"), new GridBagLayout());
     
      // Fields
      JLabel entries = new JLabel(GwacRes.get("NumEntriesToReturn"));
      // Bounds 1 to 1000 are passed to this field; the search-seconds and timeout fields below get
      // 1 to 10000 and 1 to 100.
      entriesTF = new NIntTextField(5, 1L, 1000L);
      // All three fields report to keyPressed, which marks the page modified.
      entriesTF.addKeyListener(this);
      NConeFactory.makeRelation(entries, entriesTF);
      
      JLabel search = new JLabel(GwacRes.get("SecondsToSearch"));
      searchTF = new NIntTextField(5, 1L, 10000L);
      searchTF.addKeyListener(this);
      NConeFactory.makeRelation(search, searchTF);
      
      JLabel timeout = new JLabel(GwacRes.get("IdleMinutesBeforeTimeout"));
      timeoutTF = new NIntTextField(5, 1L, 100L);
      timeoutTF.addKeyListener(this);
      NConeFactory.makeRelation(timeout, timeoutTF);
      
      // Labels go in column 0 and fields in column 1. These zero-weight cells keep their preferred
      // width, and the glue in column 2 takes the extra width, keeping the fields at the left.
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 0; gbc.weighty = 0;
      gbc.insets.set(0, 0, 3, 10);
      addGBC(limitSearchBox, entries, 0, 0, 1, 1);
      addGBC(limitSearchBox, entriesTF, 1, 0, 1, 1);
      gbc.insets.set(0, 0, 3, 10);
      addGBC(limitSearchBox, search, 0, 1, 1, 1);
      addGBC(limitSearchBox, searchTF, 1, 1, 1, 1);
      gbc.insets.set(0, 0, 3, 10);
      addGBC(limitSearchBox, timeout, 0, 2, 1, 1);
      // The last row gets no bottom inset, so the box ends flush with the timeout field.
      gbc.insets.set(0, 0, 0, 10);
      addGBC(limitSearchBox, timeoutTF, 1, 2, 1, 1);
      gbc.weightx = 1; gbc.weighty = 0;
      addGBC(limitSearchBox, Box.createHorizontalGlue(), 2, 2, 1, 1);

      
      
      // Layout main panel
      

      JPanel layoutPnl = new JPanel(new GridBagLayout());
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1; gbc.weighty = 0;
      gbc.insets.set(0, 10, 10, 10);
      addGBC(layoutPnl, gateDefBox, 0, 0, 1, 1);
      
      // The table section fills only vertically and takes all extra height (weighty 1). The boxes
      // above and below keep their preferred height and stretch across.
      gbc.anchor = GridBagConstraints.NORTH;
      gbc.fill = GridBagConstraints.VERTICAL;
      gbc.weightx = 0; gbc.weighty = 1;
      addGBC(layoutPnl, mainPanel, 0, 1, 1, 1);
      
      gbc.anchor = GridBagConstraints.NORTHWEST;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.weightx = 1; gbc.weighty = 0;
      gbc.insets.set(0, 10, 0, 10);
      
      addGBC(layoutPnl, limitSearchBox, 0, 2, 1, 1);
      
      
      // Main page layout Center
      this.add(layoutPnl,BorderLayout.CENTER);

   }

   // Listener methods ----------------------------------------------------------------------------
   /**
   * Handle button and radio button selections
   */
   public void actionPerformed(ActionEvent ae)
   {
      Debug.trace("LdapPublicAccessPage.actionPerformed");
      Object src = ae.getSource();
      Debug.trace("  action source: " + src.toString());
      // Visible and Not Visible change only the selected rows. The radio branches below reset
      // every row: choosing allow makes all fields visible and prevent hides them all, overwriting
      // any per-field choices.
      if (src == visibleButton)
      {
         FieldNode[] nodes = table.getSelectedNodes();
   
         for (int i = 0; i < nodes.length; i++)
         {
            nodes[i].setFieldVisible(true);
         }
      }
      else if (src == notVisibleButton)
      {
         FieldNode[] nodes = table.getSelectedNodes();
   
         for (int i = 0; i < nodes.length; i++)
         {
            nodes[i].setFieldVisible(false);
         }
      }
      else if (src == allowRB)
      {
         Vector all = table.getAllNodes();
         int sz = all.size();
         for (int i = 0; i < sz; i++)
         {
             FieldNode fn = (FieldNode)all.elementAt(i);
             fn.setFieldVisible(true);
         }
      }
      else if (src == preventRB)
      {
         Vector all = table.getAllNodes();
         int sz = all.size();
         for (int i = 0; i < sz; i++)
         {
             FieldNode fn = (FieldNode)all.elementAt(i);
             fn.setFieldVisible(false);
         }
      }
      // Every branch, including an unmatched source, ends by repainting, refreshing the button
      // states and marking the page modified.
      table.repaint();
      enableControls();
      thePropBook.setModified(true, ourSnapin);
   }

   /**
   * Handle table selection
   */
   public void valueChanged(ListSelectionEvent e)
   {
      enableControls();
   }
   
   private void enableControls()
   {
      // With several rows selected both buttons are enabled, since the rows may differ. With
      // exactly one, only the button that would change it is enabled: a visible row leaves Visible
      // disabled and Not Visible enabled. With none, both are disabled.
      FieldNode[] nodes = table.getSelectedNodes();
      if (nodes.length < 1)
      {
         visibleButton.setEnabled(false);
         notVisibleButton.setEnabled(false);
      }
      else if (nodes.length > 1)
      {
         visibleButton.setEnabled(true);
         notVisibleButton.setEnabled(true);
      }
      else
      {
          boolean vis = nodes[0].isFieldVisible();
          visibleButton.setEnabled(!vis);
          notVisibleButton.setEnabled(vis);
      }
   }

   public void keyPressed(KeyEvent e)
   {
      // Any key press in a search-limit field marks the page modified, whether or not the value
      // actually changes.
      thePropBook.setModified(true, ourSnapin);
   }

   public void keyTyped(KeyEvent e)
   {
   }

   public void keyReleased(KeyEvent e)
   {
   }

   /**
    * Mouse handling: a double-click on the table toggles the selected field's visibility
    */
   public void mouseClicked(MouseEvent e) {} //ignore
   public void mouseEntered(MouseEvent e) {} //ignore
   public void mouseExited(MouseEvent e) {} //ignore
   public void mousePressed(MouseEvent e) {} //ignore
   public void mouseReleased(MouseEvent e)
   {
      // Only the table registers this listener, so events from any other source are dropped.
      if ( e.getSource() != table )
      {
         return;
      }

      // Only double-clicks count
      // Filter out right click, which is a separate event and should be popup menu
      if ((e.getClickCount() < 2) || e.isPopupTrigger())
         return;

      // double-click in a row on table should change Visible/Invisible.
      // A single row must have been selected
      FieldNode[] nodes = table.getSelectedNodes();
      // With zero or several rows selected nothing changes, so a double-click never flips a group
      // of rows.
      if (nodes.length != 1)
         return;

      // Reverse its visible flag
      boolean visible = !nodes[0].isFieldVisible();
      nodes[0].setFieldVisible(visible);
      table.repaint();
      enableControls();
      thePropBook.setModified(true, ourSnapin);
   }


   // AdminPage abstract class methods ------------------------------------------------------------

   /**
   * Read the anonymous LDAP access settings and populate the panel
   */
   public void readData()
   {
      boolean visible;
      Object value;
      int intValue;
      Debug.trace("LdapPublicAccessPage.readData():");

      // Read the anonymous LDAP access object
      ldapPubObj = new CLdapObject("anon");
      if (ldapPubObj != null)
      {
          Debug.trace("  ldapPubObj != null");
          // Access settings
          intValue = ldapPubObj.getPreventAccess();
          // Any nonzero value selects prevent and zero selects allow, matching the 0 or 1 that
          // saveData writes back.
          if (intValue == 0)
          {
              allowRB.setSelected(true);
          }
          else
          {
              preventRB.setSelected(true);
          }
          // Search limits
          int iValue = ldapPubObj.getSearchLimitEntries();
          // A limit of zero or less leaves the field at its current value instead of loading a
          // number below the field's lower bound of 1.
          if (iValue > 0)
          {
              Debug.trace("  searchlimitentries: " + iValue);
              entriesTF.setIntValue(iValue);
          }
          iValue = ldapPubObj.getSearchLimitSeconds();
          if (iValue > 0)
          {
              Debug.trace("  searchlimitseconds: " + iValue);
              searchTF.setIntValue(iValue);
          }
          iValue = ldapPubObj.getTimeoutMinutes();
          if (iValue > 0)
          {
              Debug.trace("  timeoutminutes: " + iValue);
              timeoutTF.setIntValue(iValue);
          }

          // Field Access Settings
          Debug.trace(" Getting Fields Access values");
          ldapPubObj.getFieldAccessFields();
          // fieldFields lists the field IDs the object knows; an ID missing from it loads as not
          // visible.
          int[] fieldFields = ldapPubObj.getFieldAccessFields();

          String index;

          // The resource key is the decimal ID plus ".label". When no label is found the row is
          // left out, and that field is then neither shown nor saved.
          index = new Integer(FDocConst.ATTR_GIVEN_NAME).toString();
          visible = findFieldVisibility(fieldFields, FDocConst.ATTR_GIVEN_NAME);
          value = DsuiResource.getString(index + ".label");
          if (value != null)
          {
              Debug.trace("  field: " + value.toString());
              table.addNode(new FieldNode(value.toString(), visible, FDocConst.ATTR_GIVEN_NAME));
          }

          index = new Integer(FDocConst.ATTR_LAST_NAME).toString();
          visible = findFieldVisibility(fieldFields, FDocConst.ATTR_LAST_NAME);
          value = DsuiResource.getString(index + ".label");
          if (value != null)
          {
              Debug.trace("  field: " + value.toString());
              table.addNode(new FieldNode(value.toString(), visible, FDocConst.ATTR_LAST_NAME));
          }

          index = new Integer(FDocConst.ATTR_PHONE).toString();
          visible = findFieldVisibility(fieldFields, FDocConst.ATTR_PHONE);
          value = DsuiResource.getString(index + ".label");
          if (value != null)
          {
              Debug.trace("  field: " + value.toString());
              table.addNode(new FieldNode(value.toString(), visible, FDocConst.ATTR_PHONE));
          }

          // Email uses the fixed LDAP_USER_EMAIL ID with a plain resource key rather than an
          // ID-based one.
          visible = findFieldVisibility(fieldFields, LDAP_USER_EMAIL);
          value = DsuiResource.getString("EMail");
          if (value != null)
          {
              Debug.trace("  field: " + value.toString());
              table.addNode(new FieldNode(value.toString(), visible, LDAP_USER_EMAIL));
          }
      }

      // Refreshes the button states for the rows just loaded.
      enableControls();
      Debug.trace("***** END of LdapPublicAccessPage.readData() routine.");
   }


   /**
   * Save the panel data.
   */
   public boolean saveData()
   {
      int iVal;
      
      Debug.trace("LdapPublicAccessPage.saveData()");
      // Nothing is saved if readData never ran.
      if (ldapPubObj != null)
      {
        Debug.trace("  ldapPubObj != null");
        //Search Limit Text Fields
        iVal = entriesTF.getIntValue();
        Debug.trace("  searchlimitentries: "+iVal);
        ldapPubObj.setSearchLimitEntries(iVal);

        iVal = searchTF.getIntValue();
        Debug.trace("  searchlimitseconds: "+iVal);
        ldapPubObj.setSearchLimitSeconds(iVal);

        iVal = timeoutTF.getIntValue();
        Debug.trace("  timeoutminutes: "+iVal);
        ldapPubObj.setTimeoutMinutes(iVal);
        
        // Set Access
        if (allowRB.isSelected())
        {
          // Access is stored as 0 for allow and 1 for prevent.
          ldapPubObj.setPreventAccess(0);
        }
        else
        {
          ldapPubObj.setPreventAccess(1);
        }

        // Set Field Access information
        Vector nodes = table.getAllNodes();

        // Each table row is written with its own visibility; null rows and rows with field ID 0
        // are skipped.
        for (int i=0; i < nodes.size(); i++)
        {
          FieldNode node = (FieldNode)nodes.elementAt(i);
          if (node != null)
          {
              int field = node.getFieldID();
              boolean visible = node.isFieldVisible();
              Debug.trace("  field #"+i+" is "+field);
              if (field != 0)
              {
                  Debug.trace("    visibility is "+visible);
                  ldapPubObj.setFieldAccess(field, visible);
              }
          }
        }
        // update is called once, after every setter above has run.
        ldapPubObj.update();
    }

    // Returns true on every path, including when nothing was saved.
    return true;
   }


   public String[] getHandledAttributeNames()
   {
     return null;
   }


   /**
   * No rights checks are performed for this page.
   */
   protected void checkRights()
   {
   }

   /**
   * Returns the access flag of the given field, or false if the field is not in the list.
   */
   private boolean findFieldVisibility(int[] fields, int which)
   {
       // Searches the ID list in order, and the first match asks ldapPubObj for that field's flag,
       // so ldapPubObj must be set before this runs. For example, fields {4, 7} with which 7 stops
       // at j 1 and returns getFieldAccess(7), while which 9 returns false.
       boolean visible = false;
       boolean fieldFound = false;
       int numFields = fields.length;
       Debug.trace( "findVisibility");
       for (int j=0; j < numFields; j++)
       {
           if (which == fields[j])
           {
               Debug.trace( "  field " + which + " is #" + j);
               visible = ldapPubObj.getFieldAccess(fields[j]);
               fieldFound = true;
               break;
           }
       }
       if (fieldFound == false)
       {
           Debug.trace( "  field " + which + " was not found.");
       }
       Debug.trace( "  visibility is " + visible);
       return visible;
   }
}
