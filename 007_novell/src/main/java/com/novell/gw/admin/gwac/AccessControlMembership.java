/*
 * Lets the administrator pick domains, post offices, distribution lists or users in a directory
 * object selector, and turns each picked row into a membership row for a service class. The
 * constructor builds four radio buttons into the selector's right panel. Each selection runs
 * itemStateChanged, which points the selector at that object kind's columns and filters and
 * records the kind in listType. When the dialog returns OK, doAdd reads the selected rows, reads
 * their columns according to listType, and appends new {GroupAssocInfo, post office, domain} rows
 * to the membership vector taken from the ServiceClassInfo. The whole exchange runs inside the
 * constructor, so callers check okClicked afterwards.
 */
package com.novell.gw.admin.gwac;

import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.naming.directory.BasicAttributes;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class AccessControlMembership extends JComponent implements ItemListener
{
    /**
     * Values for listType. doAdd's switch picks the row layout, priority and group type from them:
     * domain 4000/3, post office 6000/4, distribution list 8000/5, user 10000/6.
     */
    public static final int DOMAIN_LIST = 1;
    public static final int POST_OFFICE_LIST = 2;
    public static final int DIST_LIST_LIST = 3;
    public static final int USER_LIST = 4;

    private int listType = 0;      // To know which DB fetch we need to do.

    public  boolean    okClicked = false; // Set when the user confirms the selector dialog

    private Shell sh;

    private GwacDef cosDef;
    private int gatewayType;
    private ServiceClassInfo scInfo;
    private Vector membershipListVector; // rows of {GroupAssocInfo, post office, domain}
    /**
     * Rows pending deletion; doAdd removes an entry from it when the same row is added to the
     * membership list.
     */
    private Vector deleteListVector;

    private GridBagConstraints gbc = new GridBagConstraints();

    private GWObjectSelector selector;

    /**
     * Directory context from the service snap-in, handed to the selector for its searches.
     */
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

    private JRadioButton userRadio;
    private JRadioButton distRadio;
    private JRadioButton postOfficeRadio;
    private JRadioButton domainRadio;

    // Search filters, built on first use of each radio button
    private BasicAttributes userFilters;
    private BasicAttributes distFilters;
    private BasicAttributes postOfficeFilters;
    private BasicAttributes domainFilters;

    /**
     * Column headers for user searches; they also go to the selector constructor, so the dialog
     * starts with the user layout.
     */
    private static final String[] userColHdrs =
    {
        GwacRes.get("HObjectID"), GwacRes.get("HDomain"), GwacRes.get("HPostOffice"),
        GwacRes.get("HFirstName"), GwacRes.get("HLastName")
    };
    /**
     * Attribute ids for the user columns, in header order. doAdd reads index 0 as object id, 1 as
     * domain and 2 as post office, so reordering these changes what gets stored.
     */
    private static final String[] userColAttrs =
    {
        String.valueOf(FDocConst.ATTR_OBJ_NAME),
        String.valueOf(FDocConst.ATTR_DOM_NAME),
        String.valueOf(FDocConst.ATTR_HOST_NAME),
        String.valueOf(FDocConst.ATTR_GIVEN_NAME),
        String.valueOf(FDocConst.ATTR_LAST_NAME)
    };

    private static final String[] distColHdrs =
    {
        GwacRes.get("HObjectID"), GwacRes.get("HDomain"), GwacRes.get("HPostOffice")
    };
    /**
     * Same first three columns as the user layout, which is why doAdd handles distribution-list
     * rows with the same indexes as user rows.
     */
    private static final String[] distColAttrs =
    {
        String.valueOf(FDocConst.ATTR_OBJ_NAME),
        String.valueOf(FDocConst.ATTR_DOM_NAME),
        String.valueOf(FDocConst.ATTR_HOST_NAME)
    };

    private static final String[] postOfficeColHdrs =
    {
        GwacRes.get("HDomain"), GwacRes.get("HPostOffice"),
        GwacRes.get("HNameType")
    };
    /**
     * Post office rows come back as {domain, post office, name type}; doAdd casts index 2 to
     * Integer for the name type.
     */
    private static final String[] postOfficeColAttrs =
    {
        String.valueOf(FDocConst.ATTR_DOM_NAME),
        String.valueOf(FDocConst.ATTR_HOST_NAME),
        String.valueOf(FDocConst.ATTR_NAME_TYPE)
    };

    private static final String[] domainColHdrs =
    {
        GwacRes.get("HDomain"), GwacRes.get("HDomainType")
    };

    /**
     * Domain rows come back as {domain, domain type}; doAdd casts index 1 to Integer, so this
     * column must yield Integer values.
     */
    private static final String[] domainColAttrs =
    {
        String.valueOf(FDocConst.ATTR_DOM_NAME),
        String.valueOf(50161)
    };

    public AccessControlMembership(AccessControlPage acPage, Shell sh, GwacDef gDef,
                                   int gType, ServiceClassInfo scInfo)
    {
      this.sh = sh;
      this.scInfo = scInfo;
      // Both vectors are fetched once here and written later by doAdd.
      membershipListVector = scInfo.getMembershipListVector();
      deleteListVector = scInfo.getDeleteListVector();
      cosDef = gDef;
      gatewayType = gType;
      // Built with the user headers first; itemStateChanged later swaps in the matching headers,
      // attributes and filters for each radio button.
      selector = new GWObjectSelector(acPage.getMPEC(), userColHdrs, ictx);

      // create and add a rightpanel
      // Create our radio button group
      ButtonGroup group = new ButtonGroup();

      JPanel rp = new JPanel();
      rp.setLayout(new GridBagLayout());

      // Each button gets this object as ItemListener before any button is selected, so the later
      // setSelected call already reaches itemStateChanged.
      domainRadio = new JRadioButton("Domains");
      domainRadio.addItemListener(this);
      gbc = new GridBagConstraints();
      // Only the first button has weights of 1.0, so its row and column take the spare space, and
      // the SOUTHWEST anchor keeps it at the bottom left of that cell, next to the buttons below.
      gbc.anchor = GridBagConstraints.SOUTHWEST;
      gbc.weightx = 1.0D;
      gbc.weighty = 1.0D;
      rp.add(domainRadio, gbc);
      group.add(domainRadio);

      postOfficeRadio = new JRadioButton("Post Offices");
      postOfficeRadio.addItemListener(this);
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      // gridx 0 with the default relative gridy places this button below the one added before it
      // in column 0.
      gbc.gridx = 0;
      rp.add(postOfficeRadio, gbc);
      group.add(postOfficeRadio);

      distRadio = new JRadioButton("Distribution Lists");
      distRadio.addItemListener(this);
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      rp.add(distRadio, gbc);
      group.add(distRadio);

      userRadio = new JRadioButton("Users");
      userRadio.addItemListener(this);
      gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      rp.add(userRadio, gbc);
      group.add(userRadio);

      // Adds the radio panel to the selector dialog; the cast that follows requires the selector
      // to be a JDialog.
      selector.setRightPanel(rp);
      ((JDialog) selector).setLocationRelativeTo(acPage);

      // Selecting the user button fires itemStateChanged, which resets the selector to user
      // columns and filters before the dialog opens; the next line assigns the same listType
      // directly.
      userRadio.setSelected(true);
      listType = USER_LIST;  // We need to setup for user array...of course its already set anyway :)
      // okClicked and the add happen only when showDialog returns OK_OPTION; any other result
      // leaves the membership list untouched.
      if(selector.showDialog() == JOptionPane.OK_OPTION)
      {
        okClicked = true;

        JFrame parent = this.sh.getShellFrame();

        ((Component) acPage).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The wait cursor is set before doAdd and reset after it, and the please-wait dialog is
        // disposed once doAdd returns.
        PleaseWait pleaseWaitDlg = new PleaseWait(parent, GwacRes.get("PleaseWait"), true);
        doAdd();
        if(pleaseWaitDlg != null)
          pleaseWaitDlg.dispose();
        ((Component) acPage).setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }

    /**
     * Converts each selected row into a three-element row and appends it unless scInfo already
     * lists it; with no selection the loop never runs. Example: user row {id, dom, po} becomes
     * name id, priority 10000, group type 6, display row {info, po, dom}.
     */
    private void doAdd()
    {
      Object rval[] = selector.getSelectedRowData();
      int numAdded = rval.length;

      if( numAdded > 0 )
      {
        for(int loop = 0; loop < numAdded; loop++)
        {
          GroupAssocInfo assocInfo;
          Object row[] = new Object[3];
          Object rvalRow[] = (Object[]) rval[loop];  // Everything is an object array...
          assocInfo = new GroupAssocInfo();

          boolean validEntry = true;
          // Every new association starts with DRN 0, set on both the CAssocObject and its
          // GroupAssocInfo.
          CAssocObject assoc = new CAssocObject(cosDef, null, gatewayType);
          assoc.setDrn(0);
          assocInfo.gwacDRN = 0;

          switch(listType)
          {
            case DOMAIN_LIST:
            // A domain entry is labelled with the Everyone resource, and its post office column
            // holds the AllPOs resource text instead of a post office name.
            assocInfo.name = GwacRes.get("Everyone");
            assocInfo.gwacPriority = 4000;
            assocInfo.gwacGrpType = 3;
            assocInfo.gwacNameType = 0;
            assocInfo.gwacDomType = ((Integer) rvalRow[1]).intValue();

            assoc.setGrpType(assocInfo.gwacGrpType);
            assoc.setPriority(4000);
            assoc.setDomType(((Integer) rvalRow[1]).intValue());
            assoc.setNameType(0);
            assoc.setDomain((String) rvalRow[0]);

            row[0] = assocInfo;
            row[1] = GwacRes.get("AllPOs");
            row[2] = (String) rvalRow[0];
            break;

            case POST_OFFICE_LIST:
            assocInfo.name = GwacRes.get("Everyone");
            assocInfo.gwacPriority = 6000;
            assocInfo.gwacGrpType = 4;
            // The name type comes from column 2 of the post office row; the domain type is not set
            // for this kind.
            assocInfo.gwacNameType = ((Integer) rvalRow[2]).intValue();

            assoc.setGrpType(assocInfo.gwacGrpType);
            assoc.setPriority(6000);
            assoc.setNameType(((Integer) rvalRow[2]).intValue());
            assoc.setDomain((String) rvalRow[0]);
            assoc.setPo((String) rvalRow[1]);

            row[0] = assocInfo;
            row[1] = (String) rvalRow[1];
            row[2] = (String) rvalRow[0];
            break;

            case DIST_LIST_LIST:
            // Distribution-list and user rows share column order {id, domain, post office}, so
            // both swap indexes 1 and 2 when building the display row.
            assocInfo.name = (String) rvalRow[0];
            assocInfo.gwacPriority = 8000;
            assocInfo.gwacGrpType = 5;

            assoc.setGrpType(assocInfo.gwacGrpType);
            assoc.setDomain((String) rvalRow[1]);
            assoc.setPo((String) rvalRow[2]);
            assoc.setPriority(8000);
            assoc.setObjId((String) rvalRow[0]);

            row[0] = assocInfo;
            row[1] = (String) rvalRow[2];
            row[2] = (String) rvalRow[1];
            break;

            case USER_LIST:
            assocInfo.name = (String) rvalRow[0];
            assocInfo.gwacPriority = 10000;
            assocInfo.gwacGrpType = 6;

            assoc.setGrpType(assocInfo.gwacGrpType);
            assoc.setDomain((String) rvalRow[1]);
            assoc.setPo((String) rvalRow[2]);
            assoc.setObjId((String) rvalRow[0]);
            assoc.setPriority(10000);

            row[0] = assocInfo;
            row[1] = (String) rvalRow[2];
            row[2] = (String) rvalRow[1];
            break;

            // A listType of 0, its initial value, or any other unknown value marks the entry
            // invalid, and it is skipped.
            default:
            validEntry = false;
            break;
          }
          if(validEntry)
          {
            assocInfo.assocObj = assoc;
            // The duplicate check goes through scInfo, so a row already in the membership list is
            // dropped without notice.
            if(scInfo.indexOfMembershipList(row) == -1)
            {
              int loc = -1;
              membershipListVector.addElement(row);
              // If the same row is also in the delete list, its entry is removed there as well.
              loc = scInfo.indexOfDeleteList(row);
              if(loc >= 0)
              {
                // When the delete vector is absent, only the membership add happens.
                if(deleteListVector != null)
                  deleteListVector.removeElementAt(loc);
              }
            }
          }
        }
      }
    }

    public void itemStateChanged(ItemEvent e)
    {
      // Only SELECTED events act; the DESELECTED event the group sends for the previously chosen
      // button is ignored.
      if(e.getStateChange() == ItemEvent.SELECTED)
      {
        Object obj = e.getSource();

        if(obj == userRadio)
        {
          // Filters are built once per kind and cached in their field, so switching back reuses
          // the same BasicAttributes.
          if(userFilters == null)
          {
            userFilters = new BasicAttributes();
            userFilters.put("Search Index", new Integer(249));
            userFilters.put(String.valueOf("Search New Record Type"), new Integer(106));
            userFilters.put(String.valueOf(50075), new Integer(6));
          }
          selector.resetSearch(userColHdrs, userColAttrs, userFilters, 0); // 0 = start to search in the first column of the set of columns.
          // listType must change together with resetSearch, because doAdd reads row indexes
          // according to it.
          listType = USER_LIST;
        }
        else
        if(obj == distRadio)
        {
          if(distFilters == null)
          {
            distFilters = new BasicAttributes();
            distFilters.put("Search Index", new Integer(249));
            distFilters.put(String.valueOf("Search New Record Type"), new Integer(110));
            distFilters.put(String.valueOf(50075), new Integer(2));
          }
          selector.resetSearch(distColHdrs, distColAttrs, distFilters, 0); // 0 = start to search in the first column of the set of columns.
          listType = DIST_LIST_LIST;
        }
        else
        if(obj == postOfficeRadio)
        {
          // Post office and domain filters carry only the index and record-type entries; user and
          // list filters add a third key.
          if(postOfficeFilters == null)
          {
            postOfficeFilters = new BasicAttributes();
            postOfficeFilters.put("Search Index", new Integer(233));
            postOfficeFilters.put(String.valueOf("Search New Record Type"), new Integer(122));
          }
          selector.resetSearch(postOfficeColHdrs, postOfficeColAttrs, postOfficeFilters, 1); // 1 = start to search in the second column of the set of columns.
          listType = POST_OFFICE_LIST;
        }
        else
        if(obj == domainRadio)
        {
          if(domainFilters == null)
          {
            domainFilters = new BasicAttributes();
            domainFilters.put("Search Index", new Integer(232));
            domainFilters.put(String.valueOf("Search New Record Type"), new Integer(101));
          }
          selector.resetSearch(domainColHdrs, domainColAttrs, domainFilters, 0);
          listType = DOMAIN_LIST;
        }
      }
    }
}
