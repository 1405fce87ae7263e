/*
 * A modal dialog lists directory records in a table, lets the user pick one row, and writes that
 * row's values back into the object given to the constructor. The int type picks both the search
 * that fills the table in buildList and the attribute update in updateOwner. Type 0 lists names
 * with a version, types 1 and 2 list records with ID, domain, post office and name columns, and
 * type 3 lists post offices with their domain. OK is enabled only while a row is selected. OK or
 * Enter sets okClicked, writes the row, then closes, so callers check wasOKClicked once the modal
 * dialog returns.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class GWChooseObjDlg extends JDialog implements ActionListener, 
                                                       KeyListener,
                                                       ListSelectionListener
{

   /**
    * Fetched once when the class loads and used as the title by both constructors.
    */
   private final static String SelectObjDialogTitle = 
            Resource2.getString("SelectGWObject");

   private JButton okButton, cancelButton, helpButton;
   private JScrollPane scrollPane;
   private NJTable table;
   private ChooserTableModel tableModel;
   private ListSelectionModel listModel;
   protected Vector objectID;
   protected Vector domain;
   protected Vector postOffice;
   protected Vector lastName;
   protected Vector firstName;
   /**
    * Chooses the table contents and the write done on OK. Only 0 to 3 are handled; any other value
    * leaves the table without rows, so OK can never become enabled.
    */
   private int type;
   private Shell sh;
   private String context;
   private String className;
   private String selection;
   private String name;
   /**
    * Set true only on the OK or Enter path, and before the write is attempted, so it stays true
    * even if the write fails and is only traced.
    */
   private boolean okClicked;
   /**
    * ictx is the context the searches run against, while gwObj is the object whose attributes are
    * read for search criteria and written on OK.
    */
   private ExtendedDirContext ictx;
   private ExtendedDirContext gwObj;
   private Resource2 res = Resource2.getInstance();


   /**
    * Both constructors do the same work for a dialog or a frame parent; the true argument makes
    * the dialog modal, so showing it blocks the caller until closeDialog runs.
    */
   public GWChooseObjDlg(JDialog parent, ExtendedDirContext obj, int type)
   {
      super(parent, SelectObjDialogTitle, true);
      gwObj = obj;
      this.type = type;
      init();
   }

   public GWChooseObjDlg(JFrame parent, ExtendedDirContext obj, int type)
   {
      super(parent, SelectObjDialogTitle, true);
      gwObj = obj;
      this.type = type;
      init();
   }

   /**
    * initComponents must come before buildList, because buildList installs its model on the table
    * and lays out the scroll pane. pack comes last so the size reflects the finished layout.
    */
   private void init()
   {
      this.ictx = GWServiceSnapin.getInitialContext();

     
      setResizable(false);
      okClicked = false;
      selection = "";
      name = "";

      getContentPane().setLayout(new BorderLayout(10, 5));
      initComponents();
      buildList();


      pack();
   }

   private void initComponents()
   {

      // Returning false lets Tab and Shift-Tab move focus out of the table to the buttons instead
      // of being handled inside the table.
      table = new NJTable(){
              public boolean isManagingFocus(){
                  return false;
              }
          };

      // Selection changes drive the OK button's enabled state, and key presses give Esc, Enter and
      // F1 handling while the table has focus.
      listModel = ((JTable)table).getSelectionModel();
      listModel.addListSelectionListener(this);
      ((JTable)table).addKeyListener(this);
      
      ((JTable)table).setShowGrid(false);
      ((JTable)table).getTableHeader().setReorderingAllowed(false);
      ((JTable)table).setSelectionMode(ListSelectionModel.SINGLE_SELECTION);      
      ((JTable)table).setPreferredScrollableViewportSize(new Dimension (400,160));
      // The table sits on the West side of the BorderLayout and the button column on the East
      // side.
      scrollPane = NConeFactory.novellJScrollPane(new JScrollPane(table), "","");
      getContentPane().add("West",scrollPane);
      
      // The grid has six rows but only three buttons are added, so each button takes one sixth of
      // the panel height and the lower cells stay empty.
      Container buttonPanel = 
         NConeFactory.novellJPanel(new JPanel(new GridLayout(6,1,10,5)),"","");
	  
	  okButton = Resource2.getButton("OKKey");
	  NConeFactory.novellJButton(okButton, Loc.removeHotChar(Resource2.getString("OKKey")), "");
	  // Starts disabled; valueChanged turns it on once a row is selected.
	  okButton.setEnabled(false);
	  buttonPanel.add(okButton);
      okButton.addActionListener(this);
	  
      cancelButton = Resource2.getButton("CancelKey");
	  NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(Resource2.getString("CancelKey")), "");
      buttonPanel.add(cancelButton);
      cancelButton.addActionListener(this);

	  helpButton = Resource2.getButton("HelpKey");
	  NConeFactory.novellJButton(helpButton, Loc.removeHotChar(Resource2.getString("HelpKey")), "");
      buttonPanel.add(helpButton);
      helpButton.addActionListener(this);
      
      getContentPane().add("East", buttonPanel);
      
   }

   public String getFullName()
   {
      return selection;
   }

   public String getName()
   {
      return name;
   }
   
   public boolean wasOKClicked()
   {
      return okClicked;
   }

   public void showHelp()
   {
      MainShell.getInstance().launchHelp("novellgwadmin","selobjdlg",this);
   }

   /**
    * Builds a fresh model with its own columns for the given type. updateOwner uses the same
    * switch, so the column indexes read on OK match the table built here.
    */
   private void buildList()
   {
      switch (type) {
         case 0 :
                buildMtaList(); 
                break;
         case 1 :
         case 2 :
                buildResourceList();
                break;
         case 3 :
                buildNicknameList();
                break;
      }
      scrollPane.doLayout();
   }

   /**
    * Searches with two fixed criteria and requests only the version attribute. Each result's name
    * goes into column 0 and its version divided by 100 into column 1; for example, a stored 650
    * shows as 6.5. A result without the attribute leaves column 1 null. A NamingException is
    * traced, and rows added before it remain.
    */
   private void buildMtaList() {

      Object[] columns = new Object[2];
      columns[0] = Resource2.getString("DomainHdr");
      columns[1] = Resource2.getString("DBVersionHdr");
      tableModel = new ChooserTableModel(this, columns);
      ((JTable)table).setModel(tableModel);

      String[] attrIDs = new String[1];
      attrIDs[0] = String.valueOf(FDocConst.ATTR_REAL_VERSION);

      try
      {
         Attributes attrs = new BasicAttributes();
         attrs.put("Search Index", new Integer(232));
         attrs.put("Search New Record Type", new Integer(101));
         NamingEnumeration ne = ((DirContext)ictx).search("", attrs, attrIDs);
         while (ne.hasMore()) 
         {
            SearchResult sr = (SearchResult)ne.next();
            Attributes ats = sr.getAttributes();
            Object[] values = new Object[2];
            values[0] = sr.getName();

            Attribute dbVersion = ats.get(attrIDs[0]);
            if (dbVersion != null)
            {
               int ver = Integer.parseInt(dbVersion.get().toString());
               float mtaVersion = (float)ver/100;
               values[1] = new Float(mtaVersion);
            }
            tableModel.addRow(values);
         
         }
      }
      catch (NamingException ne)
      {
         Debug.traceException(ne);
      }

   }

   /**
    * Restricts the search to records that share gwObj's domain and host values and have attribute
    * 50075 equal to 6. It requests five attributes and fills one row per result, leaving any
    * column null when the attribute is absent.
    */
   private void buildResourceList() {

      Object[] columns = new Object[5];
      columns[0] = Resource2.getString("ObjectIDHdr");
      columns[1] = Resource2.getString("DomainHdr");
      columns[2] = Resource2.getString("PostOfficeHdr");
      columns[3] = Resource2.getString("LastNameHdr");
      columns[4] = Resource2.getString("FirstNameHdr");
      tableModel = new ChooserTableModel(this, columns);
      ((JTable)table).setModel(tableModel);

      String[] attrIDs = new String[5];
      attrIDs[0] = String.valueOf(FDocConst.ATTR_DOM_NAME);
      attrIDs[1] = String.valueOf(FDocConst.ATTR_HOST_NAME);
      attrIDs[2] = String.valueOf(FDocConst.ATTR_LAST_NAME);
      attrIDs[3] = String.valueOf(FDocConst.ATTR_GIVEN_NAME);
      attrIDs[4] = String.valueOf(50075);
      try
      {
         // Read before the search so that each result name can be compared with it for type 2.
         Object currentOwnerObj = gwObj.getAttrValue(String.valueOf(FDocConst.ATTR_OWNER));
         Attributes attrs = new BasicAttributes();
         attrs.put("Search Index", new Integer(248));
         attrs.put("Search New Record Type", new Integer(106));
         attrs.put(attrIDs[4], new Integer(6));
         // gwObj is expected to hold both values, since toString is called on them directly.
         attrs.put(attrIDs[0], gwObj.getAttrValue(attrIDs[0]).toString());
         attrs.put(attrIDs[1], gwObj.getAttrValue(attrIDs[1]).toString());

         NamingEnumeration ne = ((DirContext)ictx).search("", attrs, attrIDs);
         while (ne.hasMore()) 
         {
            
            SearchResult sr = (SearchResult)ne.next();
            Attributes ats = sr.getAttributes();
            ((Integer)ats.get(attrIDs[4]).get()).intValue();
            Attribute domain      = ats.get(attrIDs[0]);
            Attribute postOffice  = ats.get(attrIDs[1]);
            Attribute lastName    = ats.get(attrIDs[2]);
            Attribute firstName   = ats.get(attrIDs[3]);

            Object[] row = new Object[5];
            row[0] = sr.getName();

            // don't add current owner into table model for reassign ownership
            if (type == 2 &&
                currentOwnerObj != null && currentOwnerObj.equals(row[0]))
               continue;

            if (domain != null)
                row[1] = domain.get();
            if (postOffice != null)
              row[2] = postOffice.get();
            if (lastName !=  null)
              row[3] = lastName.get();
            if (firstName != null)
              row[4] = firstName.get();
             
            tableModel.addRow(row);
         }
      }
      catch (NamingException ne)
      {
         Debug.traceException(ne);
      }

   }
   /**
    * Column 0 holds the result name and column 1 its domain attribute. updateNicknameOwner writes
    * column 0 to the host name and column 1 to the domain, so this order must be kept.
    */
   private void buildNicknameList() {

      Object[] columns = new Object[2];
      columns[0] = Resource2.getString("PostOfficeHdr");
      columns[1] = Resource2.getString("DomainHdr");
      tableModel = new ChooserTableModel(this, columns);
      ((JTable)table).setModel(tableModel);

      String[] attrIDs = new String[1];
      attrIDs[0] =  String.valueOf(FDocConst.ATTR_DOM_NAME);

      try
      {
         Attributes attrs = new BasicAttributes();
         attrs.put("Search Index", new Integer(233));
         attrs.put("Search New Record Type", new Integer(122));
         attrs.put(String.valueOf(FDocConst.ATTR_NAME_TYPE), new Integer(1));
         NamingEnumeration ne = ((DirContext)ictx).search("", attrs, attrIDs);
         while (ne.hasMore()) 
         {
            SearchResult sr = (SearchResult)ne.next();
            Attributes ats = sr.getAttributes();
            Object[] row = new Object[2];
            row[0] = sr.getName();
            Attribute domainAttr = ats.get(attrIDs[0]);
            if (domainAttr != null)
               row[1] = domainAttr.get();
            tableModel.addRow(row);
         }
      }
      catch (NamingException ne)
      {
         Debug.traceException(ne);
      }
   }

   private void updateOwner()
   {
      switch (type) {
         case 0 :
                 updateMtaOwner();
                 break;
         case 1 :
         case 2 :
                 updateResourceOwner();
                 break;
         case 3 :
                 updateNicknameOwner();
                 break;
      }
   }

   /**
    * The row comes from the selection model and is valid because this runs only when OK is
    * enabled. The name in column 0 becomes the default route domain attribute.
    */
   private void updateMtaOwner()
   {
      try
      {
         // get the selected row from the table model
         int row = listModel.getMinSelectionIndex();
         
         gwObj.setAttrValue(String.valueOf(FDocConst.ATTR_DEF_ROUTE_DOM),tableModel.getValueAt(row,0));
      }
      catch (NamingException e)
      {
          Debug.traceException(e);
      }

   }

   /**
    * Types 1 and 2 both write the selected row's column 0 into the owner attribute.
    */
   private void updateResourceOwner()
   {
      try
      {
         // get the selected row from the table model
         int row = listModel.getMinSelectionIndex();
         
         gwObj.setAttrValue(String.valueOf(FDocConst.ATTR_OWNER),tableModel.getValueAt(row,0));
      }
      catch (NamingException e)
      {
          Debug.traceException(e);
      }

   }
   /**
    * The two attributes are written one after the other; if the second write throws, the first has
    * already been made.
    */
   private void updateNicknameOwner()
   {
      try
      {
         // get the selected row from the table model
         int row = listModel.getMinSelectionIndex();
         
         gwObj.setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME),tableModel.getValueAt(row,0));
         gwObj.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME),tableModel.getValueAt(row,1));
      }
      catch (NamingException e)
      {
          Debug.traceException(e);
      }

   }
   
   /**
    * Adds a 10-pixel margin on every side of the standard insets.
    */
   public Insets getInsets()
   {
      Insets ins = super.getInsets();
      return new Insets(ins.top + 10, ins.left + 10, ins.bottom+10, ins.right+10);
   }


   /**
    * After dispose, the modal show call in the caller returns.
    */
   private void closeDialog()
   {
      setVisible(false);
      dispose();

   }
   /**
    * A minimum index of -1 means no row is selected, so OK is disabled.
    */
   public void valueChanged(ListSelectionEvent e) 
   {
      int row = listModel.getMinSelectionIndex();
      if (row == -1)
        okButton.setEnabled(false);
      else
        okButton.setEnabled(true);
      
        
   }
   	/**
   	 * Only the three dialog buttons register this listener. Cancel closes without touching
   	 * okClicked or gwObj.
   	 */
   	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		if (source == okButton)
		{
		    okClicked = true;
            updateOwner();
			closeDialog();
		}
      else if (source == cancelButton)
      {
		
		   closeDialog();
      }
      else if (source == helpButton)
      {
         showHelp();
      }

	}

   public void keyTyped(KeyEvent e)
   {
   }
   
   public void keyReleased(KeyEvent e)
   {
   }

   /**
    * Enter repeats the OK path but does nothing unless OK is enabled, so it has no effect without
    * a selection.
    */
   public void keyPressed(KeyEvent e)
   {
      switch( e.getKeyCode()) {
         case 27: //ESC
            closeDialog();
            break;
         case 10: //Enter
            if (!okButton.isEnabled())
               break;
            okClicked = true;
            updateOwner();
			closeDialog();
            break;
         case 112: // F1
            showHelp();
            break;
      }
   }

   /**
    * A model that starts with the given columns and no rows, keeps a reference to its dialog, and
    * makes every cell read-only so the table is used only for selection.
    */
   static class ChooserTableModel
   extends DefaultTableModel
   {
      private final GWChooseObjDlg dialog;

      ChooserTableModel(GWChooseObjDlg dialog, Object[] columns)
      {
         super(columns, 0);
         this.dialog = dialog;
      }

      public boolean isCellEditable(int rowIndex, int mColIndex)
      {
         return false;
      }


   }



}
