/*
 * Shows a list of candidate contacts in a two-column table and lets the user pick one or more of
 * them. OK and Cancel come from GWDialog; Edit and Delete are added beside them. A selection
 * listener keeps OK and Edit enabled to match the current selection. Double-click and Enter both
 * go through the OK button, and the item-delete key goes through the delete action. Deletion asks
 * the engine first and then removes the rows from the table model. A static flag, set around
 * setVisible, lets other code ask whether such a dialog is already showing.
 */
package com.novell.gw.jclient.application.controls.popedit;

import com.syreren.utils.OS;
import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.ExtendedGWTable;
import com.novell.gw.jclient.application.controls.ColoredScrollPane;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.ContactDetailsDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.GWEngineUtils;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

public class DisambiguationDialog extends GWDialog {
    private static Logger logger =  Logger.getLogger(DisambiguationDialog.class);

    private ContactTableModel contactTableModel;
    private ExtendedGWTable tableContacts;
    private AbstractAction editAction = new EditAction();
    /**
     * Package-private, and also called directly from the key listener with a null event, which
     * DeleteAction ignores.
     */
    AbstractAction deleteAction = new DeleteAction();
    /**
     * Static, so one flag is shared by every instance; only setVisible writes it.
     */
    private static boolean isActive = false;


    public DisambiguationDialog(JFrame parent, final List contacts) throws HeadlessException {
        super(parent);
        init(contacts);
    }

    public DisambiguationDialog(JDialog parent, final List contacts) throws HeadlessException {
        super(parent);
        init(contacts);
    }

    private void init(List contacts) {
        setTitle(StringResources.SELECT_AN_ENTRY);
        // The model keeps the caller's list itself rather than a copy, so deleteContact removes
        // entries from the list the caller passed in.
        this.contactTableModel = new ContactTableModel(contacts);
        buildUI();
    }

    private void buildUI() {
        tableContacts = new ExtendedGWTable(contactTableModel);
        JPanel contentPane = (JPanel) getContentPane();
        contentPane.setLayout(new BorderLayout(10, 5));

        contentPane.add(new OrientableLabel(StringResources.SELECT_ONE), BorderLayout.NORTH);
        contentPane.add(new ColoredScrollPane(tableContacts), BorderLayout.CENTER);

        JPanel btnPanel = new OrientablePanel(new GridLayout(0, 1, 0, 5));
        btnPanel.add(btnOK);
        btnPanel.add(btnCancel);
        btnPanel.add(new OrientableButton(editAction));
        btnPanel.add(new OrientableButton(deleteAction));

        JPanel pp = new OrientablePanel(new BorderLayout());
        pp.add(btnPanel, BorderLayout.NORTH);
        contentPane.add(pp, BorderLayout.LINE_END);
        contentPane.setPreferredSize(new Dimension(570, 240));
        contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 20, 10));

        tableContacts.addMouseListener(new MouseAdapter() {
            /* (non-Javadoc)
             * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
             */
            public void mouseClicked(MouseEvent e) {
                // Routes a double-click through the OK button, so the same OK handling runs as for
                // a real click.
                if (OS.isDoubleClick(e)) {
                    btnOK.doClick();
                }
            };
        });
        tableContacts.addKeyListener(new KeyAdapter() {
            /* (non-Javadoc)
             * @see java.awt.event.KeyAdapter#keyPressed(java.awt.event.KeyEvent)
             */
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    btnOK.doClick();
                } else if (e.getKeyCode() == OptionManager.getInstance().getGeneralOptions().getItemDeleteKey()) {
                    deleteAction.actionPerformed(null);
                }
            };
        });

        tableContacts.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                processSelection();
            }
        });
        // The selection listener is registered before this line, so selecting row 0 here already
        // runs processSelection and enables OK and Edit; with an empty table both stay in their
        // default state.
        if (tableContacts.getRowCount() > 0) {
            tableContacts.setRowSelectionInterval(0, 0);
        }
    }

    private void processSelection() {
        final boolean sel = tableContacts.getSelectedRow() != -1;
        btnOK.setEnabled(sel);
        // Edit needs exactly one selected row, because EditAction opens details for the single
        // contact returned by getSelectedContact.
        editAction.setEnabled(sel && tableContacts.getSelectedRowCount() == 1);
    }

    public IContact getSelectedContact() {
        int idx = tableContacts.getSelectedRow();
        IContact contact = null;
        if (idx != -1) {
            // The table's selected row index is used directly as the index into the model's list.
            contact = (IContact) contactTableModel.getItemList().get(idx);
        }

        return contact;
    }

    public List getSelectedContacts() {
        List contacts = new ArrayList();
        // getSelectedRows gives the row indices in ascending order, so contacts are returned in
        // table order, not in click order.
        int[] rows = tableContacts.getSelectedRows();
        for (int i = 0; i < rows.length; i++) {
            int row = rows[i];
            contacts.add(contactTableModel.getItemList().get(row));
        }
        return contacts;
    }

    private static class ContactTableModel extends AbstractTableModel {
        /**
         * Property ids passed both to AddressBookManager for the header labels and to
         * getStringValue for the cell text; the array length sets the column count.
         */
        public final int[] columnsIDS = new int[]{3, 9};
        private List contactsList; 

        /**
         * Constructor for ContactTableModel.
         */
        public ContactTableModel(List contacts) {
            this.contactsList = contacts;
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getColumnName(int)
         */
        public String getColumnName(int index) {
            return AddressBookManager.getPropertyLabel(columnsIDS[index]);
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getRowCount()
         */
        public int getRowCount() {
            return contactsList.size();
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getColumnCount()
         */
        public int getColumnCount() {
            return columnsIDS.length;
        }

        /* (non-Javadoc)
         * @see javax.swing.table.TableModel#getValueAt(int, int)
         */
        public Object getValueAt(int row, int col) {
            String value = ((IContact)contactsList.get(row)).getStringValue(columnsIDS[col]);
            // Null property values are shown as empty cells rather than the text "null".
            return value == null ? "" : value;
        }

        public List getItemList() {
            // Read-only view, so callers can't change rows behind the model's back; removal goes
            // through deleteContact, which fires the matching table event.
            return Collections.unmodifiableList(contactsList);
        }

        public void deleteContact(IContact contact) {
            // The index is taken before removal so fireTableRowsDeleted reports the row the
            // contact occupied; if the contact is not in the list, nothing happens.
            int idx = contactsList.indexOf(contact);
            if (idx != -1) {
                contactsList.remove(contact);
                fireTableRowsDeleted(idx, idx);
            }
        }
    }

    private class EditAction extends AbstractAction {
        public EditAction() {
            super(StringResources.EDIT);
        }

        public void actionPerformed(ActionEvent e) {
            IContact contact = getSelectedContact();
            ContactDetailsDialog.createContactDetailsDialog(DisambiguationDialog.this, contact, null).showMe();
        }
    }

    private class DeleteAction extends AbstractAction {
        public DeleteAction() {
            super(StringResources.DELETE);
        }

        public void actionPerformed(ActionEvent e) {
            List contactsList = getSelectedContacts();

            try {
                // Rows are removed only when the engine call reports success; on an
                // EngineException the table is left unchanged and the error is logged.
                if (GWEngineUtils.deleteContacts(contactsList, DisambiguationDialog.this)) {
                    for (int i = 0, n = contactsList.size(); i < n; i++) {
                        IContact contact = (IContact) contactsList.get(i);
                        // Each removal fires its own row-deleted event, which can change the
                        // selection and so re-run processSelection.
                        contactTableModel.deleteContact(contact);
                        if (contactTableModel.getRowCount() == 0) {
                            // This setEnabled belongs to the action, not the dialog: Delete turns
                            // itself off once the table is empty.
                            setEnabled(false);
                        }
                    }
                }
            } catch (EngineException ex) {
                logger.error(ex);
            }
        }
    }

    /* (non-Javadoc)
	 * @see java.awt.Component#setVisible(boolean)
	 */
	public void setVisible(boolean b) {
		// The flag is true only while super.setVisible runs. For a modal dialog that call blocks
		// until the dialog closes, so isOneVisibled reports true while it is shown; afterwards the
		// flag is reset to false.
		isActive = b;
		super.setVisible(b);
		isActive = false;
	}
    
    /**
     * Indicates if any instance of this window is already visible.
     * 
     * @return true if an instance is visible; false otherwise.
     */
    public static boolean isOneVisibled() {
    	// Returns the shared static flag, so the answer covers all instances.
    	return isActive;
    }

}
