/*
 * Runs a modal dialog that creates or edits a restore area record. The record holds a name, a
 * description, a required UNC path, optional AppleTalk and Unix paths, and a list of domain, post
 * office and user members. The constructor picks the mode from whether a DN is given, then loads
 * the existing record or makes an empty template into areaObj, and builds both tabs from that
 * record. The member tab writes each addition and deletion straight onto areaObj. OK copies the
 * text fields onto the record, creating it first in NEW mode, sets the path attribute and commits.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GwHierNamespace;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.RestoreAreaDirContext;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * The GroupWise Restore Area object editor dialog
 *
 */
public class RestoreAreaConfigDlg
   extends JDialog
   implements ActionListener, ChangeListener, PropertyChangeListener {
   /**
    * The two modes stored in mode: NEW creates a record from the template when OK is pressed, and
    * EDIT updates the record loaded in the constructor.
    */
   final private static int NEW = 0;
   final private static int EDIT = 1;
   /**
    * Id of the multi-valued member attribute. Each of its values is an Attributes set holding one
    * member's domain, post office, optional member name and member type.
    */
   final private static String AREA_MEMBERS = "Area Members";

   // attribute ids for translation between attr, column and type for the tab
   final private static String MEMBER_DOM_NAME =
      String.valueOf(FDocConst.ATTR_MEMBER_DOM_NAME);

   /**
    * These ids key the entries inside each member value. fillFields reads them back and the Add
    * handler writes them.
    */
   final private static String MEMBER_HOST_NAME =
      String.valueOf(FDocConst.ATTR_MEMBER_HOST_NAME);

   final private static String MEMBER_NAME =
      String.valueOf(FDocConst.ATTR_MEMBER_NAME);
   final private static String REAL_MEMBER_TYPE =
      String.valueOf(FDocConst.ATTR_REAL_MEMBER_TYPE);

   /**
    * One heading for each element of the Object[3] rows built by fillFields and the Add handler:
    * domain, post office, then member name, which is null for a post-office-only member.
    */
   private final static String[] COLUMN_HEADINGS =
   {
      Loc.removeHotChar(Resource2.getString("Domain")),
      Loc.removeHotChar(Resource2.getString("PO")),
      Loc.removeHotChar(Resource2.getString("ObjectID"))
   };
   private JTabbedPane tabbedPane;
   private JPanel infoPanel;
   EditField nameField;
   private JTextArea descField;
   /**
    * Required path; its property changes re-run enableButtons through propertyChange.
    */
   private FileCombo uncPathTF;
   private JTextField appleTalkTF;
   private JTextField unixPathTF;
   JButton okButton;
   private JButton cancelButton, helpButton;
   /**
    * Owner frame; MemberPanel also uses it as the owner of the object selector.
    */
   private Frame Parent;
   /**
    * Either NEW or EDIT, fixed in the constructor. initDialog reads it for the title and the OK
    * handler reads it to choose how to save.
    */
   private int mode;
   private Shell sh;
   /**
    * Set by MemberPanel for each delete confirmation.
    */
   private NMsgBox msgBox;
   /**
    * The record that both tabs read and write: the loaded record in EDIT mode, or an empty
    * template in NEW mode. It is null when loading or creating failed, which keeps OK and Add
    * disabled.
    */
   private ExtendedDirContext areaObj;

   /**
    * A non-empty DN selects EDIT mode; a null or empty DN selects NEW. The fields are filled
    * before initDialog runs, because initDialog and MemberPanel read the loaded values and areaObj
    * while building the tabs.
    */
   public RestoreAreaConfigDlg(Frame Parent, Shell sh, String DN) {
      super(Parent, true);

      this.Parent = Parent;
      this.sh = sh;
      tabbedPane = new JTabbedPane();
      infoPanel = new JPanel();
      nameField = new EditField();

      //need to override because it breaks Tabbing behavior
      descField = new JTextArea() {
         public boolean isManagingFocus() {
            return false;
         };
      };
      uncPathTF = new FileCombo(true);
      appleTalkTF = new JTextField();
      unixPathTF = new JTextField();
      okButton = Resource2.getButton("OKKey");
      cancelButton = Resource2.getButton("CancelKey");
      helpButton = Resource2.getButton("HelpKey");
      areaObj = null;

      // Get the object we are representing
      ExtendedDirContext serviceRoot = GWServiceSnapin.getInitialContext();

      // If the name of a root object has been passed in, we are in "Edit" mode
      if (DN != null && DN.length() > 0) {
         mode = EDIT;
         try {
            // The record is looked up by the DN under the restore area records container; for
            // example, DN "X" resolves "{SYSTEM RECORDS}.{RESTORE AREA RECORDS}.X".
            areaObj =
               (ExtendedDirContext) serviceRoot.getObject(
                  "{SYSTEM RECORDS}.{RESTORE AREA RECORDS}." + DN);
            // The empty name asks for the attributes of the record itself.
            Attributes atts = ((DirContext) areaObj).getAttributes("");

            // The name is keyed by a literal numeric id, and the OK handler writes the same id
            // back in both modes.
            Attribute rstrAreaE =
               atts.get(String.valueOf(50155));
            nameField.setText(rstrAreaE.get().toString());
            Attribute descE =
               atts.get(String.valueOf(FDocConst.ATTR_DESCRIPTION));
            // The description is optional. The caret is set to 0 so the area opens at the start of
            // a long text.
            if (descE != null) {
               descField.setText(descE.get().toString());
               descField.setCaretPosition(0);
            }
            Attribute volumeE =
               atts.get(String.valueOf(FDocConst.ATTR_UNC_PATH));
            uncPathTF.setText(volumeE.get().toString());
            Attribute pathsE =
               atts.get(String.valueOf("Area Path Attributes"));
            // Each path value is itself an Attributes set that pairs a platform number with a
            // path. Platforms other than the two handled below are ignored, and a later value for
            // the same platform overwrites an earlier one in the field.
            if (pathsE != null) {
               Enumeration pathsEnum = pathsE.getAll();
               Attributes basicatts;
               for (; pathsEnum.hasMoreElements(); ) {
                  basicatts = (Attributes) pathsEnum.nextElement();
                  Integer pathType = (Integer) basicatts.get(
                     String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM)).get();
                  Attribute pathAttr =
                     basicatts.get(String.valueOf(FDocConst.ATTR_AREA_PATH));
                  // 2 is the AppleTalk path, 5 the Unix path
                  if (pathType.intValue() ==
                     2) {
                     appleTalkTF.setText(pathAttr.get().toString());
                  } else if (pathType.intValue() == 5) {
                     unixPathTF.setText(pathAttr.get().toString());
                  }
               }
            }

         } catch (NamingException ne) {
            System.out.println("Exception reading area record\n" + ne);
            // nothing half-read is saved: without a record OK and Add stay disabled
            areaObj = null;
            ErrorUtils.showError(this, ne);
         }

      } else
      // no DN, so we are in "Create" mode...
      {
         // The template's text fields are filled only when OK is pressed, but MemberPanel adds
         // members to it before then.
         mode = NEW;
         try {
            areaObj =
               new RestoreAreaDirContext();
         } catch (NamingException ne) {
            System.out.println("Exception reading area record\n" + ne);
            // If the template cannot be made, areaObj stays null, so OK and Add stay disabled.
            ErrorUtils.showError(this, ne);
         }
      }

      // initDialog builds MemberPanel, which reads areaObj, so it must follow the loading above.
      // enableButtons then sets OK from the values just loaded.
      initDialog();
      enableButtons();
      pack();
      // Replaces the packed size with a fixed 450 by 400.
      setSize(new Dimension(450, 400));
   }

   /**
    * Builds the identification tab (name, description and location panel) and the member tab
    * inside a tabbed pane, with the OK, Cancel and Help row below. All three buttons and the two
    * watched fields report back to this dialog.
    */
   private void initDialog() {
      // get the contentpane
      Container c = getContentPane();

      //move to layout so we can position and resize at positions
      c.setLayout(new GridBagLayout());

      //create a descrip field
      NConeFactory.novellJTextArea(
         descField,
         Resource2.getString("Description") + descField.getText(),
         "");

      JScrollPane scrollPane =
         new JScrollPane(
            descField,
            JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
            JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

      // panel holding the name, description and location fields
      JPanel fields = new JPanel();
      fields.setLayout(new GridBagLayout());
      JLabel nameLabel = new JLabel();
      nameLabel.setText(Resource2.getString("NameLabel"));
      // set up constraints
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.weightx = 1;
      gbc.insets = new Insets(10, 10, 0, 10);
      fields.add(nameLabel, gbc);
      // Every edit of the name re-runs enableButtons through stateChanged.
      nameField.addChangeListener(this);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 10, 0, 10);
      fields.add(nameField, gbc);
      NConeFactory.makeRelation(nameLabel, nameField);

      //desc text area
      JLabel descLabel = new JLabel();
      descLabel.setText(Resource2.getString("Description"));
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.insets = new Insets(4, 10, 0, 10);
      fields.add(descLabel, gbc);
      NConeFactory.makeRelation(descLabel, descField);

      descField.setFont(getFont());
      descField.setLineWrap(true);
      descField.setWrapStyleWord(true);

      JScrollPane spDesc = new JScrollPane(this.descField);
      Dimension d = new Dimension(50, 50);
      spDesc.setMinimumSize(d);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      // Only the description row takes extra vertical weight, so it is the part that grows with
      // the dialog.
      gbc.weighty = 1;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0, 10, 0, 10);
      fields.add(spDesc, gbc);

      //path info
      JPanel locPanel = new JPanel();
      locPanel.setLayout(new GridBagLayout());
      TitledBorder locPanelBorder = new TitledBorder(Resource2.getString("Location"));
      locPanel.setBorder(locPanelBorder);
      JLabel netPathLabel = new JLabel();
      Loc.setText(
         netPathLabel,
         uncPathTF.getTextField(),
         Resource2.getString("UNCPath"));
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.insets = new Insets(0, 10, 0, 10);
      locPanel.add(netPathLabel, gbc);
      // UNC path edits reach propertyChange and so re-check OK.
      uncPathTF.addPropertyChangeListener(this);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.weightx = 1;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 10, 0, 10);
      // The accessible label joins the location heading with the field's label, mnemonic marker
      // removed, and is paired with the text field through makeRelation.
      JLabel labela11y = new JLabel(Resource2.getString("Location") +
                                    Loc.removeHotChar(netPathLabel.getText()));
      NConeFactory.makeRelation(labela11y, uncPathTF.getTextField());
      locPanel.add(uncPathTF, gbc);

      // Apple Path
      JLabel appleLabel = new JLabel();
      Loc.setText(
         appleLabel,
         appleTalkTF,
         Resource2.getString("ApplePathOptional"));
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.insets = new Insets(4, 10, 0, 10);
      JLabel labela11y2 = new JLabel(Resource2.getString("Location") +
                                     Loc.removeHotChar(appleLabel.getText()));
      NConeFactory.makeRelation(labela11y2, appleTalkTF);
      locPanel.add(appleLabel, gbc);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 10, 0, 10);
      locPanel.add(appleTalkTF, gbc);

      // Unix Path
      JLabel unixLabel = new JLabel();
      Loc.setText(unixLabel, unixPathTF, Resource2.getString("UnixPathOptional"));
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.insets = new Insets(4, 10, 0, 10);
      JLabel labela11y3 = new JLabel(Resource2.getString("Location") +
                                     Loc.removeHotChar(unixLabel.getText()));
      NConeFactory.makeRelation(labela11y3, unixPathTF);
      locPanel.add(unixLabel, gbc);

      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.fill = GridBagConstraints.HORIZONTAL;

      gbc.insets = new Insets(0, 10, 10, 10);
      locPanel.add(unixPathTF, gbc);

      // add the location panel
      GridBagConstraints fieldsLayout = new GridBagConstraints();
      fieldsLayout.gridx = 0;
      fieldsLayout.fill = GridBagConstraints.HORIZONTAL;
      fieldsLayout.insets = new Insets(10, 10, 10, 10);
      fields.add(locPanel, fieldsLayout);

      //layout for dialog
      // will have ok, cancel and help buttons
      JPanel buttons = new JPanel();
      // One row of three equal-width buttons with 5-pixel gaps.
      buttons.setLayout(new GridLayout(1, 3, 5, 0));

      // OK button
      okButton.addActionListener(this);
      buttons.add(okButton);

      //  Cancel button
      cancelButton.addActionListener(this);
      buttons.add(cancelButton);

      // Add Help button, goes to help
      helpButton.addActionListener(this);
      buttons.add(helpButton);

      // add to the first tab
      infoPanel.setLayout(new BorderLayout());
      // JTabbedPane.add(Component) uses the component's name as the tab title, so the names set
      // here and in MemberPanel become the tab labels.
      infoPanel.setName(Resource2.getString("IDMenu"));

      if (mode == NEW) {
         setTitle(Resource2.getString("CreateRestoreDir"));
      } else {
         setTitle(Resource2.getString("EditRestoreDir"));
      }

      infoPanel.add(fields, BorderLayout.CENTER);

      //add to tabbed pane
      tabbedPane.add(infoPanel);

      // Built after the fields are set up; it reads dialog.areaObj to fill its table.
      MemberPanel memberPanel = new MemberPanel(this);
      tabbedPane.add(memberPanel);

      GridBagConstraints tabbedPaneGBC = new GridBagConstraints();
      tabbedPaneGBC.weightx = 1.0;
      tabbedPaneGBC.weighty = 1.0;
      tabbedPaneGBC.fill = GridBagConstraints.BOTH;
      tabbedPaneGBC.insets = new Insets(5, 5, 0, 5);

      c.add(tabbedPane, tabbedPaneGBC);

      GridBagConstraints buttonsGBC = new GridBagConstraints();
      buttonsGBC.anchor = GridBagConstraints.EAST;
      // Column 0 with the default row places the buttons below the tabbed pane, anchored to the
      // right.
      buttonsGBC.gridx = 0;
      buttonsGBC.weightx = 1.0;
      buttonsGBC.insets = new Insets(5, 5, 5, 5);
      c.add(buttons, buttonsGBC);

      // Add a window listener
      addWindowListener(new WindowAdapter() {
         // Focus goes to OK and then to the name field, so the name field holds focus when the
         // dialog opens.
         public void windowOpened(WindowEvent evt) {
            okButton.requestFocus();
            nameField.requestFocus();
         }
      });

   }

   /**
    * action handlers
    */
   public void actionPerformed(ActionEvent ae) {
      Object obj = ae.getSource();

      // OK saves and closes. On a NamingException the error is traced, the cursor is restored and
      // the dialog stays open.
      if (obj == okButton) {
         // provide feedback
         Cursor temp = getCursor();
         setCursor(new Cursor(Cursor.WAIT_CURSOR));
         try {
            GwDirContext context;
            if (mode == NEW) {
               // Copy the field values onto the new record
               areaObj.setAttrValue(
                  String.valueOf(FDocConst.ATTR_UNC_PATH),
                  uncPathTF.getText());
               areaObj.setAttrValue(
                  String.valueOf(FDocConst.ATTR_DESCRIPTION),
                  descField.getText());
               areaObj.setAttrValue(
                  String.valueOf(50155),
                  nameField.getText());

               // Hold the members aside while the record is created
               Attribute memberAtt = areaObj.getAttr(AREA_MEMBERS);
               areaObj.removeAttr(AREA_MEMBERS);
               DirContext created;
               try {
                  created =
                     GWServiceSnapin.getInitialContext().createSubcontext(
                        areaObj);
               } catch (NamingException cne) {
                  // put the members back on the template so a later OK still carries them
                  if (memberAtt != null) {
                     areaObj.setAttr(memberAtt);
                  }
                  throw cne;
               }
               // From here on, context is the created record, not the template.
               context = (GwDirContext) created;
               if (memberAtt != null)
               // add any member from the area tab
               {
                  context.setAttr(memberAtt);
               }
            } else {
               // Just update the existing attr. page
               context = (GwDirContext) areaObj;
               context.setAttrValue(
                  String.valueOf(FDocConst.ATTR_UNC_PATH),
                  uncPathTF.getText());
               context.setAttrValue(
                  String.valueOf(FDocConst.ATTR_DESCRIPTION),
                  descField.getText());
               context.setAttrValue(
                  String.valueOf(50155),
                  nameField.getText());
            }

            // special multi-valued handling for area paths
            if ((mode == EDIT)
               || (appleTalkTF.getText().length() > 0)
               || (unixPathTF.getText().length() > 0)) {
               BasicAttribute pathAttr2 =
                  new BasicAttribute("Area Path Attributes");
               BasicAttributes pathsAtts1 =
                  new BasicAttributes(
                     String.valueOf(FDocConst.ATTR_AREA_PATH),
                     appleTalkTF.getText());

               pathsAtts1.put(
                  String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM),
                  new Integer(2));
               pathAttr2.add(pathsAtts1);

               BasicAttributes pathsAtts2 =
                  new BasicAttributes(
                     String.valueOf(FDocConst.ATTR_AREA_PATH),
                     unixPathTF.getText());

               pathsAtts2.put(
                  String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM),
                  new Integer(5));
               pathAttr2.add(pathsAtts2);

               context.setAttr(pathAttr2);
            }

            // Commit changes
            System.out.println(
               "About to commit Members: " + context.getAttr(AREA_MEMBERS));
            // Commit runs last, after the text fields, members and paths are all on context.
            // dispose runs only if commit did not throw.
            context.commit();
            dispose();
         } catch (NamingException ne) {
            setCursor(temp);
            Debug.traceException(ne);
         }
         setCursor(temp);

      } else if (obj == cancelButton) {
         // Cancel only closes. Members already added or deleted in the member tab remain on
         // areaObj but are not committed here.
         dispose();

      } else if (obj == helpButton) {
         // Find out what tab is selected so we can get the appropriate help page
         if (tabbedPane.getSelectedIndex() == 0) {
            sh.launchHelp(
               "novellgwadmin",
               "rstridpnl",
               this);
         } else {
            sh.launchHelp(
               "novellgwadmin",
               "rstrmembpnl",
               this);
         }
      }
   }

   /**
    * OK is enabled only when a record is present and both the name and the UNC path are non-empty.
    * The description and the optional AppleTalk and Unix paths never affect it.
    */
   void enableButtons() {
      boolean enabled = false;
      if (areaObj != null && nameField.getText().length() > 0
         && uncPathTF.getText().length() > 0) {
         enabled = true;
      }
      okButton.setEnabled(enabled);
   }

   /**
    * Fired by nameField, which was registered in initDialog.
    */
   public void stateChanged(ChangeEvent ce) {
      enableButtons();
   }

   /**
    * Fired by the UNC path combo; any property change re-checks OK.
    */
   public void propertyChange(PropertyChangeEvent pce) {
      enableButtons();
   }

   /**
    * The member tab: a read-only table of members with Add and Delete. Row i of the table and
    * element i of attributes describe the same member, because fillFields, Add and Delete change
    * both together. Delete relies on that pairing to find the value to remove from the record.
    */
   static class MemberPanel extends JPanel
      implements ActionListener, ListSelectionListener {
      private JButton addButton, deleteButton;
      private GwTable table;
      private DefaultTableModel tableModel;
      private ListSelectionModel selectionModel;
      private Vector attributes;
      private ObjectEntry objEntry;
      private final RestoreAreaConfigDlg dialog;

      /**
       * Builds the table and fills it from the dialog's record. It then takes the first initial
       * object entry of the namespace as the place where the Add selector first opens.
       */
      public MemberPanel(
         RestoreAreaConfigDlg dialog) {
         this.dialog = dialog;
         setName(Resource2.getString("MembershipMenu"));
         initComponents();
         fillFields();
         objEntry = new GwHierNamespace().getInitialObjectEntries()[0];
      }

      private void initComponents() {
         setLayout(new GridBagLayout());

         // Returning false from isManagingFocus lets Tab and Shift-Tab move focus out of the table
         // instead of being taken by it.
         table =
            new GwTable(dialog) {
               public boolean isManagingFocus() {
                  return false;
               }
            };
         NConeFactory.novellJTable(
            table,
            Resource2.getString("MembershipMenu"),
            "");
         table.setShowGrid(false);
         table.getTableHeader().setReorderingAllowed(false);

         selectionModel = table.getSelectionModel();
         selectionModel.addListSelectionListener(this);

         JScrollPane tableScrollPane = new JScrollPane(table);
         GridBagConstraints gbc = new GridBagConstraints();
         gbc.weightx = 1.0;
         gbc.weighty = 1.0;
         gbc.fill = GridBagConstraints.BOTH;
         gbc.insets = new Insets(10, 10, 0, 10);
         add(tableScrollPane, gbc);

         JPanel buttonPanel = new JPanel();
         buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
         addButton = Resource2.getButton("AddKey");
         NConeFactory.novellJButton(
            addButton,
            Loc.removeHotChar(Resource2.getString("AddKey")),
            "");
         addButton.addActionListener(this);
         buttonPanel.add(addButton);
         deleteButton = Resource2.getButton("DeleteKey");
         NConeFactory.novellJButton(
            deleteButton,
            Loc.removeHotChar(Resource2.getString("DeleteKey")),
            "");
         // Delete starts disabled; valueChanged enables it once a row is selected.
         deleteButton.setEnabled(false);
         deleteButton.addActionListener(this);
         buttonPanel.add(deleteButton);

         gbc = new GridBagConstraints();
         gbc.anchor = GridBagConstraints.EAST;
         gbc.gridx = 0;
         gbc.weightx = 1.0;
         gbc.insets = new Insets(10, 10, 30, 10);
         add(buttonPanel, gbc);
      }

      /**
       * Recreates the model and the vector empty, then adds one row for each value of the member
       * attribute. With no record, Add is disabled and the table stays empty. With no member
       * attribute, the table is empty but Add stays enabled.
       */
      private void fillFields() {
         attributes = new Vector();
         tableModel =
            new DefaultTableModel(COLUMN_HEADINGS, 0) {
               public boolean isCellEditable(int row, int col) {
                  return false;
               }
            };
         table.setModel(tableModel);
         if (dialog.areaObj == null) {
            addButton.setEnabled(false);
            return;
         }

         try {
            Attribute memberAtt = dialog.areaObj.getAttr(AREA_MEMBERS);

            System.out.println("Members: " + memberAtt);
            if (memberAtt == null) {
               return;
            }
            NamingEnumeration members = memberAtt.getAll();

            Attributes currentMember;
            while (members.hasMore()) {
               currentMember = (Attributes) members.next();

               // fill in dataVector of JTable
               Object[] values = new Object[3];
               // Dom name always there
               values[0] = currentMember.get(MEMBER_DOM_NAME).get();
               // The post office is read without a null check, like the domain.
               values[1] = currentMember.get(MEMBER_HOST_NAME).get();

               // A member without a name attribute is a post office entry and shows null in the
               // third column.
               Attribute realMemberAtt =
                  currentMember.get(MEMBER_NAME);
               if (realMemberAtt == null) {
                  values[2] = null;
               } else
               // set the real member name
               {
                  values[2] = realMemberAtt.get();
               }
               tableModel.addRow(values);
               // fill in our vector of attributes
               attributes.addElement(currentMember);
            }
         } catch (NamingException e) {
            // A failure part-way keeps the rows already read, each still paired with its vector
            // entry.
            Debug.traceException(e);
         }
      }

      /**
       * Returns true when some row has an equal domain and post office and the same third column,
       * where null matches only null. For example, a new row (D, P, null) matches a table row (D,
       * P, null) but not (D, P, U).
       */
      private boolean isInTable(Object[] row) {
         Object tabValue;
         boolean match = false;
         int rowCount = tableModel.getRowCount();
         for (int row2C = 0; row2C < rowCount; row2C++) {
            // First and second column must always match
            if (row[0].equals(table.getValueAt(row2C, 0))
               && row[1].equals(table.getValueAt(row2C, 1))) {
               tabValue = table.getValueAt(row2C, 2);
               if (row[2] == null) {
                  if (tabValue == null) {
                     match = true;
                     break;
                  }
                  match = false;
               } else if (row[2].equals(tabValue)) {
                  match = true;
                  break;
               } else {
                  match = false;
               }
            } else
            // not a match
            {
               match = false;
            }
         }
         return match;
      }

      ///////////////////////////////////////////////////////////////////////
      // ListSelectionListener interface methods
      ///////////////////////////////////////////////////////////////////////

      //-----------------------------------------------------------------------
      public void valueChanged(ListSelectionEvent e) {
         // Delete is enabled whenever at least one row is selected.
         if (selectionModel.getMinSelectionIndex() == -1) {
            deleteButton.setEnabled(false);
         } else {
            deleteButton.setEnabled(true);
         }
      }

      ///////////////////////////////////////////////////////////////////////
      // ActionListener interface methods
      ///////////////////////////////////////////////////////////////////////

      //-----------------------------------------------------------------------
      public void actionPerformed(ActionEvent e) {
         Object[] row;
         // Add Member
         if (e.getSource() == addButton) {

            ObjectEntrySelector selector =
               new ObjectEntrySelector(dialog.Parent, objEntry);
            selector.setSelectionMode(
               2);
            GwHierNamespace gwns = new GwHierNamespace();
            ObjectType foUser =
               new ObjectType(
                  "UserDirContext",
                  gwns,
                  false);
            ObjectType foPo =
               new ObjectType(
                  "PostOfficeDirContext",
                  gwns,
                  true);

            ObjectType[] types = new ObjectType[]{foUser, foPo};
            selector.setFilter("", types);
            selector.setLocationRelativeTo(this);
            selector.show();
            ObjectEntry[] selectedOEs =
               selector.getSelectedObjectEntries();

            if (selectedOEs != null) {

               // for next time, keep the last parent selected
               objEntry = selectedOEs[0].getParent();

               // Several entries can come back; null ones are skipped.
               for (int i = 0; i < selectedOEs.length; i++) {

                  ObjectEntry oe = selectedOEs[i];
                  if (oe == null) {
                     continue;
                  }

                  Name n = null;
                  try {
                     // The parsed name loses its first component, and what remains is domain, post
                     // office and, for a user, the user. A parse failure stops the remaining
                     // selections but keeps those already added.
                     n =
                        ((NameParser) (new GwNameParser())).parse(oe.getFullName());
                     n.remove(0);
                  } catch (Exception ex) {
                     Debug.traceException(ex);
                     return; // abort...
                  }

                  // build the table row
                  row = new Object[3];
                  int nSize = n.size();
                  // Three components give a user row, for example [D, P, U] gives (D, P, U). Any
                  // other size is treated as domain and post office, for example [D, P] gives (D,
                  // P, null).
                  if (nSize == 3) {
                     // dom, po, user
                     row[0] = n.get(0);
                     row[1] = n.get(1);
                     row[2] = n.get(2);
                  } else
                  // dom, po
                  {
                     row[0] = n.get(0);
                     row[1] = n.get(1);
                     row[2] = null;
                  }

                  // don't add if it is already in table
                  if (isInTable(row)) {
                     continue;
                  }

                  //Get ready to fill new data info for tab
                  BasicAttributes member = new BasicAttributes();
                  // Fill in the entries
                  member.put(MEMBER_DOM_NAME, row[0]);
                  member.put(MEMBER_HOST_NAME, row[1]);

                  // member type 6 is a user, 1 a post office
                  if (nSize == 3) {
                     member.put(MEMBER_NAME, row[2]);
                     member.put(
                        REAL_MEMBER_TYPE,
                        new Integer(6));
                  } else
                  // dom and po
                  {
                     member.put(
                        REAL_MEMBER_TYPE,
                        new Integer(1));
                  }

                  // The record is changed first. The row and the vector entry are added only if
                  // that succeeds, which keeps the table, the vector and the record in step.
                  try {
                     dialog.areaObj.addAttrValue(AREA_MEMBERS,
                        member);
                     tableModel.addRow(row);
                     attributes.addElement(member);
                  } catch (NamingException ne) {
                     Debug.traceException(ne);
                  }
               }
            }

         } else
         // Delete Button
         if (e.getSource() == deleteButton) {
            // Walks from the highest selected index down to the lowest, so removing a row does not
            // shift the indices still to be visited. For example, with rows 1 and 3 selected, row
            // 3 is removed first and row 1 is still row 1.
            int min, max;
            min = selectionModel.getMinSelectionIndex();

            if (min != -1) {
               max = selectionModel.getMaxSelectionIndex();

               for (int i = max; i >= min; i--) {
                  if (selectionModel.isSelectedIndex(i)) {

                     try {
                        // A separate confirmation is asked for each selected row.
                        dialog.msgBox =
                           new NMsgBox(
                              this,
                              Resource2.getString("MembershipConfirmTitle"),
                              Resource2.getString("MembershipConfirmMsg"),
                              0);

                        dialog.msgBox.setVisible(true);
                        // 8 is the pressed "Yes" button
                        if (dialog.msgBox.getPressedButton()
                           == 8) {
                           // Removes from the record the exact value stored for row i, then the
                           // vector entry, then the row.
                           dialog.areaObj.removeAttrValue(AREA_MEMBERS,
                              attributes.elementAt(i));
                           attributes.removeElementAt(i);
                           tableModel.removeRow(i);
                        } else {
                           // Any answer other than Yes disables Delete, and the loop still moves
                           // on to the next selected row.
                           deleteButton.setEnabled(false);
                        }

                     } catch (NamingException ne) {
                        Debug.traceException(ne);
                     }
                  }
               }
            }
         }
      }
   }
}
