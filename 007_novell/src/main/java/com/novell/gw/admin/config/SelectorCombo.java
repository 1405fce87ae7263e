/*
 * A panel pairs a read-only text field with a roughly square button that opens an
 * ObjectEntrySelector dialog over either the NDS namespace or the GroupWise flat namespace, as
 * chosen by the type field. The constructor records a starting entry and finds the tree that entry
 * lives in. A button click routes through actionPerformed to one of two select methods. Each
 * select method shows the dialog and checks the pick, then writes its name into the field, stores
 * it as the current entry and fires a SELECTOR_COMBO property change carrying that name. setText
 * changes only the displayed text, never the stored entry.
 */
package com.novell.gw.admin.config;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectNotFoundException;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class SelectorCombo extends JPanel
   implements ActionListener
{
   /**
    * Property name of every change event fired on a selection; because the old value passed is
    * always null, PropertyChangeSupport delivers the event even when the same name is picked
    * twice.
    */
   public static final String SELECTOR_COMBO = "SELECTOR COMBO";

   /**
    * Chooses which namespace the button browses; the constructor accepts any int, but a value
    * other than the two constants below leaves treeName null and the button without an icon, and
    * clicks then do nothing.
    */
   private int type = 0;
   public static final int NDS_NAMESPACE = 0;
   public static final int GW_NAMESPACE = 1;

   private static final ImageIcon NDS_ICON;
   private static final ImageIcon GW_ICON;

   static
   {
      // Resources are looked up through Resource2's class, so both absolute paths must be
      // reachable from that class's loader; the icons are built once per class, not per panel.
      Class c = new Resource2().getClass();
      NDS_ICON = new ImageIcon(c.getResource("/com/novell/admin/common/ui/images/Browser.gif"));
      GW_ICON = new ImageIcon(c.getResource("/com/novell/gw/admin/config/images/Top.gif"));
   }

   private GWTextField theTF;
   private JButton chooseBtn;
   private Shell shell;
   private Frame parentFrame;
   private ObjectType[] filters;

   private ObjectEntry selectedOE = null;
   private NDSNamespace ndsNS = null;
   private GwFlatNamespace gwNS = null;

   private PropertyChangeSupport pcs;

   /**
    * Directory context used only by getTreeFromDhoStr to read a domain's tree attribute.
    */
   private ExtendedDirContext ictx;
   /**
    * Tree of the starting entry; selectGwObject rejects picks whose tree differs from this one.
    */
   private String treeName;


   public SelectorCombo(ObjectEntry selectedOE,
                        ObjectType[] filters,
                        int type)
   {
      // selectedOE must be non-null, since its full name is read immediately.
      Debug.trace("SelectorCombo: dfltOE= " + selectedOE.getFullName());

      this.selectedOE = selectedOE;
      this.filters = filters;
      this.type = type;

      ictx = GWServiceSnapin.getInitialContext();
      if (type == NDS_NAMESPACE)
      {
            // This is the NDS tree name
         treeName = selectedOE.getRoot().getName();
      }
      else if (type == GW_NAMESPACE)
      {
            // This is the eDir tree name
         treeName = getTreeFromDhoStr(GwNamespace.getUnrootedName(selectedOE));
      }
      Debug.trace("   treeName= " + treeName);

      pcs = new PropertyChangeSupport(this);

      shell = MainShell.getInstance();
      parentFrame = shell.getShellFrame();

      theTF = new GWTextField();
      theTF.setEditable(false);

      chooseBtn = new JButton();
      setSelectorIcon();
      chooseBtn.addActionListener(this);

      // The button is two pixels wider than the field is tall, e.g. a 20-pixel-high field gives a
      // 22 by 20 button.
      int h = theTF.getPreferredSize().height;
         // Make the button about square:
      Dimension d = new Dimension(h+2, h);
      chooseBtn.setMinimumSize(d);
      chooseBtn.setPreferredSize(d);

      setLayout(new BorderLayout());
      add(theTF, BorderLayout.CENTER);
      add(chooseBtn, BorderLayout.EAST);

      // Both snapins are fetched from the shell by name and cast; ndsNS is needed for every NDS
      // pick, while gwNS is used only when a GroupWise pick starts with no stored entry.
      ndsNS = (NDSNamespace) shell.getNamespaceSnapin(NDSNamespace.name);
      gwNS = (GwFlatNamespace) shell.getNamespaceSnapin("GroupWise Flat Namespace");
   }

   public ObjectEntry getSelectedOE()
   {
      return selectedOE;
   }

   /**
    * An invalid type prints a stack trace and a trace message and is otherwise ignored, keeping
    * the previous type and icon; treeName is not recomputed on a valid change.
    */
   public void setSelectorType(int type)
   {
      if (type == NDS_NAMESPACE || type == GW_NAMESPACE)
      {
         this.type = type;
         setSelectorIcon();
      }
      else
      {
         new Throwable().printStackTrace();
         Debug.traceDlg("SelectorCombo.setSelectorType: IGNORE invalid type passed= " + type);
      }
   }

   private void setSelectorIcon()
   {
      if (type == NDS_NAMESPACE)
      {
         chooseBtn.setIcon(NDS_ICON);
      }
      else if (type == GW_NAMESPACE)
      {
         chooseBtn.setIcon(GW_ICON);
      }
   }

   /**
    * Overridden to report the two child components, so the panel counts as enabled only when both
    * the field and the button are.
    */
   public boolean isEnabled()
   {
      return theTF.isEnabled() && chooseBtn.isEnabled();
   }

   public void setEnabled(boolean b)
   {
      theTF.setEnabled(b);
      chooseBtn.setEnabled(b);
   }

   public String getText()
   {
      Debug.trace("SelectorCombo.getText: theTF= " + theTF.getText());
      return theTF.getText();
   }

   public void setText(String text)
   {
      theTF.setText(text);
   }

   public void actionPerformed(ActionEvent e)
   {
      Object src = e.getSource();

      // A type matching neither constant makes a click do nothing.
      if (src == chooseBtn)
      {
         if (type == NDS_NAMESPACE)
         {
            selectNdsObject();
         }
         else if (type == GW_NAMESPACE)
         {
            selectGwObject();
         }
      }
      else
      {
         Debug.traceDlg("SelectorCombo.actionPerformed:  unhandled src= " + src);
      }
   }

   private void selectNdsObject()
   {
      // The dialog opens at the parent of the current entry, so selectedOE must be non-null here.
      ObjectEntry oe = selectedOE.getParent();

      Debug.trace("SelectorCombo.selectNdsObject: Calling ObjectEntrySelector with oe= " + oe);

      ObjectEntrySelector oes = new ObjectEntrySelector(parentFrame, oe);
      oes.setSelectionMode (0);

      if (filters != null)
      {
         oes.setFilter("", filters);
      }

      oes.setLocationRelativeTo(parentFrame);
      oes.show();

      ObjectEntry selectedOE2 = null;
      ObjectEntry[] selected = oes.getSelectedObjectEntries();
      if (selected != null)
      {
         // When an array comes back, only its first entry is used.
         selectedOE2 = selected[0];
      }

      if (selectedOE2 == null)
      {
         Debug.trace("SelectorCombo.selectNdsObject: Nothing selected.");
         return;
      }
 
      // The field shows the unrooted NDS name, and that same string is the event's new value.
      String fqn = ndsNS.getUnrootedName(selectedOE2);
      
      Debug.trace("SelectorCombo.selectNdsObject: setting text to " + fqn);
      theTF.setText(fqn);

      selectedOE = selectedOE2;
      
      pcs.firePropertyChange(SELECTOR_COMBO, null, fqn);
   }

   private void selectGwObject()
   {
      ObjectEntry oe = null;

      // The stored entry is the starting point; only when it is null is the field's text resolved
      // through the flat namespace, and a not-found result just opens the dialog with a null
      // entry.
      oe = selectedOE;
      if (oe == null)
      {
         String dhoStr = theTF.getText();

         Debug.trace("SelectorCombo.selectGwObject: Creating oe by using dhoStr= " + dhoStr);

         if (dhoStr != null)
         {
            try
            {
               oe = gwNS.getObjectEntry(dhoStr);
            }
            catch (ObjectNotFoundException e1)
            {
               Debug.trace("SelectorCombo.selectGwObject: ignore ex= " + e1);
            }
         }
      }
      
      Debug.trace("SelectorCombo.selectGwObject: Calling ObjectEntrySelector with oe= " + oe);

      ObjectEntrySelector oes = new ObjectEntrySelector(parentFrame, oe);

      if (filters != null)
      {
         oes.setFilter("", filters);
      }

      oes.setLocationRelativeTo(parentFrame);
      oes.show();

      ObjectEntry selectedOE2 = null;
      ObjectEntry[] selected = oes.getSelectedObjectEntries();
      if (selected != null)
      {
         selectedOE2 = selected[0];
      }
      if (selectedOE2 == null)
      {
         Debug.trace("SelectorCombo.selectGwObject: Nothing selected.");
         return;
      }

      String tree2 = getTreeFromDhoStr(GwNamespace.getUnrootedName(selectedOE2));
      // Rejection needs both tree names known and non-empty, and compares them ignoring case, so
      // "CORP" and "corp" count as the same tree.
      if (tree2 != null && !tree2.equals("") &&
          treeName != null && !treeName.equalsIgnoreCase(tree2))
      {
         if (Debug.trace)
         {
            Debug.trace("SelectorCombo.selectGwObject: objects not in same tree.");
            Debug.trace("   treeName= " + treeName);
            Debug.trace("   tree2   = " + tree2);
         }

         new NMsgBox(parentFrame, Resource2.getString("GWAdmin"),
                     Resource2.getString("CreateObjectInWrongTreeError"),
                     3).launch();
         return;
      }

      Name msn = null;
      
      try
      {
         // The full name is parsed and its first component dropped; the remainder becomes the
         // field text. Any parse failure is traced and the pick is abandoned with nothing changed.
         msn = ((NameParser) new GwNameParser()).parse(selectedOE2.getFullName());
         msn.remove(0);

      }
      catch (Exception e)
      {
         Debug.trace("SelectorCombo.selectGwObject: ex= " + e);
         Debug.traceException(e);
         return;
      }

      // One more test to make sure the User selected is valid - reject an External User
      // of External Domain.
     
      String strType = selectedOE2.getObjectType().getName();
      // Only external users are checked further; one whose domain is not internal is refused with
      // a message box and nothing is stored.
      if (strType.equals("ExternalUserDirContext"))
      {
        if  (!GWServiceSnapin.isExtUserOfInternalDomain(selectedOE2))
        {
          Debug.trace("SelectorCombo.selectGwObject: External User of External Domain");
          new NMsgBox(parentFrame, Resource2.getString("GWAdmin"),
                      Resource2.putStringInFormat( "InvalidObjForOp", selectedOE2.getFullName() ),
                      3).launch();
          return;
        }
      }

      // The field text, stored entry and event change only after the tree, parse and external-user
      // checks have all passed.
      String msn2 = msn.toString();
      Debug.trace("SelectorCombo.selectGwObject: Name= " + msn2);
      theTF.setText(msn2);

      selectedOE = selectedOE2;

      pcs.firePropertyChange(SELECTOR_COMBO, null, msn2);
   }

   public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
   {
      pcs.addPropertyChangeListener(listener);
   }
   public void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
   {
      pcs.removePropertyChangeListener(listener);
   }

   /**
    * Null or empty input falls back to the current domain's tree. Otherwise the domain part of the
    * Dho string is looked up through ictx, and its NDS tree attribute is cast to a String and
    * returned.
    */
   private String getTreeFromDhoStr(String dhoStr)
   {
      String tree = "";

         // No DHO string: fall back to the current domain tree
      if (dhoStr == null || dhoStr.equals(""))
      {
         return GWServiceSnapin.getCurrentDomainTree();
      }
      else
      {
         Dho dho = new Dho(dhoStr);

         Object obj = FlaimUtils.getAttrValueOfObject(ictx, dho.getDomain(), String.valueOf(FDocConst.ATTR_NDS_TREE));

         tree = (String)obj;
      }

      return tree;
   }
}
