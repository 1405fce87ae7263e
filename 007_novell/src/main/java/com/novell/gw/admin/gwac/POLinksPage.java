/*
 * Shows the post-office links read from a GwacDB as a read-only four-column table, with the Edit
 * Link button below it. readData walks the database cursor, storing each GwacPO in myPoVector and
 * appending its row to the model in the same step. That keeps table row i and vector element i
 * matched, so a selected row index picks its record directly. Edit Link works only when exactly
 * one row is selected: it opens EditPoLinkDlg on that record, rebuilds the row if the dialog
 * reports OK and flags the page modified. saveData writes every record back through poUpdate.
 * layoutControls must run before readData, because readData uses the model, scroll pane and button
 * it creates.
 */
package com.novell.gw.admin.gwac;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

public class POLinksPage extends AdminPage
	implements ActionListener, ListSelectionListener
{

    /**
     * The action listener is attached in readData, so until data has been read this button
     * triggers nothing.
     */
    private GWButton editLinkBtn = new GWButton();
    private JLabel postOffices = new JLabel(GwacRes.get("PostOfficesList"));
    private String[] headings = {
    	new String(GwacRes.get("HDomain")),
    	new String(GwacRes.get("HPostOffice")),
      new String(GwacRes.get("HAccessMode")),
      new String (GwacRes.get("HLink")) };
    private JScrollPane myScroll;
    private NJTable poLinks;
    private DefaultTableModel model;
    private ListSelectionModel listModel;
    /**
     * Holds the GwacPO records in table-row order. Row rebuilds and saveData both read from these
     * same objects.
     */
    private Vector myPoVector;

    private GridBagConstraints gbc = new GridBagConstraints();

    protected PropertyBook thePropBook;
    protected PageSnapin ourSnapin;
    protected NSObject nsObj;
    private ObjectEntry oe;
    private NDSNamespace ns;
    private GwacDB gweAc;
   private int gatewayType;


    public POLinksPage(InitSnapinInfo init, AdminPageSnapin aps,
        NSObject obj, GwacDB db,int gatewayType)
    {
        super(init, aps, obj);
        thePropBook = ((PageSnapinContext)init.getSnapinContext()).getPropertyBook();
        ourSnapin = aps;
        nsObj = obj;
        oe = nsObj.getObjectEntry();
        ns = (NDSNamespace)nsObj.getObjectEntry().getObjectType().getNamespace();
        gweAc = db;
        this.gatewayType=gatewayType; 
    }

    protected void layoutControls()
    {

        setLayout(new BorderLayout());

        // method overridden to disable tab select when tab has focus
        poLinks = new NJTable () // table of post offices
        {
            // Returning false lets Tab move focus out of the table instead of being consumed
            // inside it.
            public boolean isManagingFocus(){
                return false;
            }
        };
        // The row-count guard skips selection on an empty table, and any exception from the
        // selection call is ignored.
        try {
        	if (poLinks.getRowCount() > 0)
            poLinks.setRowSelectionInterval(0, 0);
        } catch (Exception e) {
        }
      NConeFactory.novellJTable(poLinks, Loc.removeHotChar(GwacRes.get("PostOfficesList")),  "This is a table");
      poLinks.setShowGrid(false);
        listModel = poLinks.getSelectionModel();
        listModel.addListSelectionListener(this);
        listModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        myScroll = new JScrollPane();
        myScroll.setViewportView(poLinks);
        // Painting the viewport in the table's background color makes the empty area below the
        // last row look like part of the table.
        myScroll.getViewport().setBackground(
              UIManager.getColor("Table.background"));
        model = new DefaultTableModel(headings, 0)
        {
            // No cell can be edited, so rows change only through the Edit Link dialog.
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };
        poLinks.setModel(model);

        // Button panel at the bottom of the page
        Container buttonBox = new JPanel(new BorderLayout());
        buttonBox.add(Box.createHorizontalGlue(),
          BorderLayout.CENTER);
        buttonBox.add(editLinkBtn, BorderLayout.EAST);
        Loc.setText(editLinkBtn, GwacRes.get("EditLink"));
        NConeFactory.novellJButton(editLinkBtn, Loc.removeHotChar(GwacRes.get("EditLink")),  "This is a button");
        editLinkBtn.setEnabled(false);

        // Main panel of the page
        JComponent mainPanel = new JPanel(new GridBagLayout());
        mainPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        // addGBC reuses this one shared constraints object, so each weighty and insets setting
        // applies to the next component added. Only the scroll pane gets weighty 1 and takes the
        // extra vertical space.
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weightx = 1;
        gbc.weighty = 0;
        gbc.insets = new Insets(0,0,2,0);
        addGBC(mainPanel, postOffices, 0, 0, 1, 1);

        gbc.weighty = 1;
        gbc.insets = new Insets(0,0,0,0);
        addGBC(mainPanel, myScroll, 0, 1, 1, 1);

        gbc.weighty = 0;
        gbc.insets = new Insets(10,0,0,0);
        addGBC(mainPanel, buttonBox, 0, 2, 1, 1);

        add(mainPanel, BorderLayout.CENTER);
    }

    private void addGBC(Container c, Component comp, int x, int y, int w, int h)
    {
        gbc.gridx = x;
        gbc.gridy = y;
        gbc.gridwidth = w;
        gbc.gridheight = h;
        c.add(comp, gbc);
    }

    private Object[] buildTableRow(GwacPO e)
    {
        // The element order matches headings: domain, post office, access mode, link.
        Object[] rowData = new Object[4];
        rowData[0] = e.getDomain();
        rowData[1] = e.getPO();
        int i = e.getConnectType();
        int j;
        // Connect types 0, 1, 2 and 10 map to mode text. Any other value is traced and leaves the
        // mode cell null.
        switch (i) { // assign legible text
          case 0:
            rowData[2] = GwacRes.get("ConnectCS");
            break;

          case 1:
            rowData[2] = GwacRes.get("ConnectCSDirect");
            break;

          case 2:
            rowData[2] = GwacRes.get("ConnectDirect");
            break;

          case 10:
            rowData[2] = GwacRes.get("ConnectFollowPO");
            break;

          default:
            Debug.trace("Invalid Connect Type [" + i + "].");
            break;
        }
        // If server will follow PO's connect method setting, get setting from PO.
        if (i == 10) {
            j = e.getPOConnectType();
        }
        else {
            j = i;
        }
        String ipAddr = e.getIPAddr();
        String gwPath = e.getGwPath();
        String adminPath = e.getAdminPath();

        // Link fallback order: type 0 uses the IP address, then NoConnectSet for an external entry
        // or Ngwnameserver otherwise. Type 1 tries gwPath, then adminPath, then the same pair.
        // Type 2 has no name-server fallback. For example, j=2 with both paths empty gives
        // NoConnectSet. Any other j leaves the link cell null.
        switch (j) {
          case 0:
            if (ipAddr.length() > 0) {
                rowData[3] = ipAddr;
            }
            else {
                if (e.getIsExt()) {
                    rowData[3] = GwacRes.get("NoConnectSet");
                }
                else {
                    rowData[3] = GwacRes.get("Ngwnameserver");
                }
            }
            break;

          case 1:
            if (gwPath.length() > 0) {
                rowData[3] = gwPath;
            }
            else {
                if (adminPath.length() > 0) {
                    rowData[3] = adminPath;
                }
                else {
                    if (e.getIsExt()) {
                        rowData[3] = GwacRes.get("NoConnectSet");
                    }
                    else {
                        rowData[3] = GwacRes.get("Ngwnameserver");
                    }
                }
            }
            break;

          case 2:
            if (gwPath.length() > 0) {
                rowData[3] = gwPath;
            }
            else {
                if (adminPath.length() > 0) {
                    rowData[3] = adminPath;
                }
                else {
                    rowData[3] = GwacRes.get("NoConnectSet");
                }
            }
            break;

          default:
            break;
        }
        return rowData;
    }


    public void readData()
    {
        GwacPO anEntry;

        // Make sure cursor is ready to get PO records
        gweAc.cursorCheck();
        gweAc.poGetReset();
        myPoVector = new Vector(10, 10);
        while (true) {
            anEntry = gweAc.poGetNext();
            if (anEntry == null)
                break;
            Debug.trace("Read a PO, domain = [" + anEntry.getDomain() +
              "], PO = [" + anEntry.getPO() + "], GwPath = [" + anEntry.getGwPath() +
              "], AdminPath = [" + anEntry.getAdminPath() + "], IP Addr = [" +
              anEntry.getIPAddr() + "], IP Port = [" + anEntry.getIPPort() + "].");
            myPoVector.addElement(anEntry);
            // The row is added in the same iteration as the vector element, which keeps the
            // row-to-record index match.
            model.addRow(buildTableRow(anEntry));
        }
        myScroll.doLayout();
        editLinkBtn.addActionListener(this);
    }



    public boolean saveData()
    {
        myPoVector.trimToSize();
        int i, j = myPoVector.size();
        // Every record is written back, edited or not, and the method reports success
        // unconditionally.
        for ( i = 0; i < j ; i++) {
            gweAc.poUpdate((GwacPO) myPoVector.elementAt(i));
        }
        return true;
    }


    public void actionPerformed(ActionEvent ae)
    {

        Shell sh = MainShell.getInstance();
        GwacPO anEntry;

        // Editing needs exactly one selected row; any other case only writes a trace.
        if ((ae.getSource() == editLinkBtn) && (poLinks.getSelectedRowCount() == 1)) {

            // Only one post office link can be edited at a time.
            int j = poLinks.getSelectedRow();

            myPoVector.trimToSize();
            // The selected row index is used directly as the vector index, which relies on table
            // rows and vector elements staying in the same order.
            anEntry = (GwacPO) myPoVector.elementAt(j);
            EditPoLinkDlg linkEditor = new EditPoLinkDlg(this, sh, anEntry,gatewayType);
            // linkEditor.OK is read right after show returns, to decide whether the row must
            // change.
            linkEditor.show();

            // Unlock focus after subscreen exited, so enabled components will set focus.
            fixFocus();

            if (linkEditor.OK) {
              // The row is removed and reinserted at index j, rebuilt from the same record. Row j
              // is then reselected so the edited link stays highlighted and Edit Link remains
              // usable.
              model.removeRow(j);
              model.insertRow(j,buildTableRow(anEntry));
                listModel.setSelectionInterval(j, j);
                // Marks the property book modified for this snapin after a confirmed edit.
                thePropBook.setModified(true, ourSnapin);
            }
            return;
        }
        else {
             Debug.trace("editLinkBtn did not trigger action.");
        }
    }


    public void valueChanged(ListSelectionEvent e)
    {
        if (listModel.isSelectionEmpty()) {
            editLinkBtn.setEnabled(false);
        }
        else {
            // Multiple ranges of selection still possible if enable
            // Multi-selection in table, disable button if so.
            int i = listModel.getMinSelectionIndex();
            int j = listModel.getMaxSelectionIndex();
            // Equal minimum and maximum indices mean exactly one row is selected, which is the
            // only state that enables Edit Link.
            if (i == j) {
                editLinkBtn.setEnabled(true);
            }
            else {
                editLinkBtn.setEnabled(false);
            }
        }
        Debug.trace("List selection changed");
    }


    protected void checkRights()
    {
        // This page is always editable.
        return;
    }


    /**
     * The page declares no handled attribute names.
     */
    public String[] getHandledAttributeNames()
    {
        return null;
    }

}
