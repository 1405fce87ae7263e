/*
 * Edits the per-contact access rights held in an AccessTableModel. A single-selection table lists
 * the entries, and a panel of twelve checkboxes shows and changes the rights of the selected row.
 * build runs init, which wires the model, the checkbox actions and the name-field search listener,
 * and then buildUI, which lays out the list panel above the rights panel. processItemSelection
 * copies the selected entry's rights into the checkboxes, and each checkbox action writes its new
 * state straight back into that same entry, so the model holds every edit until saveChanges passes
 * it on. Contacts come in through search results or addContacts and leave through removeUser.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.ProxyAccessEntry;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.addressbook.SearchResultListener;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTableCellRenderer;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

/**
 * This options pane represents the delegate access tab of the options dialog
 *
 */
class ProxyAccessPane extends AbstractAddressListOptionPanel {

    /**
     * Holds one ProxyAccessEntry per table row. The constructor creates it from the inherited
     * userGuid, but init attaches it to the table later, so it exists before any UI is built.
     */
    protected AccessTableModel model;

    /**
     * Created by init and added to the layout by buildUI; processItemSelection replaces its border
     * on each selection so the title names the selected entry.
     */
    private   JPanel pnlAccessRights;

    // Mail
    private JCheckBox cbMailReadAccess          = new OrientableCheckBox();
    private JCheckBox cbMailWriteAccess         = new OrientableCheckBox();

    // Appointments
    private JCheckBox cbAppointmentReadAccess   = new OrientableCheckBox();
    private JCheckBox cbAppointmentWriteAccess  = new OrientableCheckBox();

    // Notes
    private JCheckBox cbNotesReadAccess         = new OrientableCheckBox();
    private JCheckBox cbNotesWriteAccess        = new OrientableCheckBox();

    // Tasks
    private JCheckBox cbTaskReadAccess          = new OrientableCheckBox();
    private JCheckBox cbTaskWriteAccess         = new OrientableCheckBox();

    // Checkboxes
    private JCheckBox cbSubscribeToMyAlarm      = new OrientableCheckBox();
    /**
     * These four boxes map to rights in the entry's misc part and span all three columns of the
     * rights panel.
     */
    private JCheckBox cbSubscribeToMyNotifications = new OrientableCheckBox();
    private JCheckBox cbModifyOptionsRulesFolders  = new OrientableCheckBox();
    private JCheckBox cbReadItemsMarkedPrivate  = new OrientableCheckBox();

    // button to activate as default button;
    private JButton   defaultButton;

    /**
     * Only the model is created here; the table, checkboxes and layout are wired later by build,
     * which relies on model already being set.
     */
    public ProxyAccessPane( OptionChangesListener listener, MVCController controller, String userGuid ) {
        super( listener, controller, userGuid );
        model = new AccessTableModel( this.userGuid );
    }

    /**
     * Sets up the access list table and the actions of the access right checkboxes
     */
    private void init() {
        tblAddressList.setModel( model );
        // pnlAccessRights must exist before processItemSelection sets its border at the end of
        // this method, and before buildUI adds it.
        pnlAccessRights = buildAccessRightsPane();

        strBorderTitle = StringResources.ACCESS_RIGHTS_FOR;
        titledBorder.setTitle( strBorderTitle );

        tblAddressList.getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
        tblAddressList.setDefaultRenderer( Object.class, new OrientableTableCellRenderer() );
        
        // Starts on row 1 when there are at least two rows, otherwise on row 0: with 3 rows row 1
        // is selected, and with 1 row row 0 is.
        int initialSelection = model.getRowCount() > 1 ? 1 : 0;
        tblAddressList.setRowSelectionInterval( initialSelection, initialSelection );
        
        lblTableTitle.setText( StringResources.ACCESS_LIST_C );

        // Add actions
        cbMailReadAccess.setAction( new AbstractAction( StringResources.READ ) {
            // Each action below writes its box's new state into whichever entry is selected when
            // the box is clicked; processItemSelection does the reverse copy when the selection
            // changes.
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().mail.setReadAccess( cbMailReadAccess.isSelected() );
            }
        } );

        cbMailWriteAccess.setAction( new AbstractAction( StringResources.WRITE ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().mail.setWriteAccess( cbMailWriteAccess.isSelected() );
            }
        } );
        cbAppointmentReadAccess.setAction( new AbstractAction( StringResources.READ ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().appt.setReadAccess( cbAppointmentReadAccess.isSelected() );
            }
        } );

        cbAppointmentWriteAccess.setAction( new AbstractAction( StringResources.WRITE ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().appt.setWriteAccess( cbAppointmentWriteAccess.isSelected() );
            }
        } );
        cbNotesReadAccess.setAction( new AbstractAction( StringResources.READ ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().note.setReadAccess( cbNotesReadAccess.isSelected() );
            }
        } );

        cbNotesWriteAccess.setAction( new AbstractAction( StringResources.WRITE ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().note.setWriteAccess( cbNotesWriteAccess.isSelected() );
            }
        } );

        cbTaskReadAccess.setAction( new AbstractAction( StringResources.READ ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().todo.setReadAccess( cbTaskReadAccess.isSelected() );
            }
        } );

        cbTaskWriteAccess.setAction( new AbstractAction( StringResources.WRITE ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().todo.setWriteAccess( cbTaskWriteAccess.isSelected() );
            }
        } );

        cbModifyOptionsRulesFolders.setAction( new AbstractAction( StringResources.MODIFY_OPTIONS_RULES_FOLDERS ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().misc.setModifySettings( cbModifyOptionsRulesFolders.isSelected() );
            }
        } );

        cbReadItemsMarkedPrivate.setAction( new AbstractAction( StringResources.READ_ITEMS_MARKED_PRIVATE ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().misc.setReadPrivate( cbReadItemsMarkedPrivate.isSelected() );
            }
        } );

        cbSubscribeToMyAlarm.setAction( new AbstractAction( StringResources.SUBSCRIBE_TO_MY_ALARMS ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().misc.setSubscribeAlarms( cbSubscribeToMyAlarm.isSelected() );
            }
        } );

        cbSubscribeToMyNotifications.setAction( new AbstractAction( StringResources.SUBSCRIBE_TO_MY_NOTIFICATIONS ) {
            public void actionPerformed( ActionEvent e ) {
                getSelectedAccessEntry().misc.setSubscribeNotify( cbSubscribeToMyNotifications.isSelected() );
            }
        } );

        // When a name lookup finishes, search either adds the contact or warns, and the default
        // button is put back on the root pane if one is set.
        tfName.setListener( new SearchResultListener() {
            public void searchFinished( SearchEvent event ) {
                search( event );
                if ( ProxyAccessPane.this.defaultButton != null ){
                    getRootPane().setDefaultButton( ProxyAccessPane.this.defaultButton );
                }
            }
        } );

        processItemSelection(); // update screen now that the components have been created.
    }

    /**
     * Loads the selected row's rights into the checkboxes and retitles the rights panel with the
     * entry's display name. With no selection (-1), the boxes keep their old states but are all
     * disabled, so no action can write to a missing row.
     */
    void processItemSelection() {
        int idx = tblAddressList.getSelectedRow();
        if ( idx != -1 ) {
            ProxyAccessEntry ae = model.getProxyAccessEntry( idx );
            pnlAccessRights.setBorder( BorderFactory.createTitledBorder( StringResources.formatString(
                StringResources.ACCESS_RIGHTS_FOR,
                ae.getDisplayName()
            ) ) );
            cbMailReadAccess.setSelected( ae.mail.hasReadAccess() );
            cbMailWriteAccess.setSelected( ae.mail.hasWriteAccess() );

            cbAppointmentReadAccess.setSelected( ae.appt.hasReadAccess() );
            cbAppointmentWriteAccess.setSelected( ae.appt.hasWriteAccess() );
            cbNotesReadAccess.setSelected( ae.note.hasReadAccess() );
            cbNotesWriteAccess.setSelected( ae.note.hasWriteAccess() );
            cbTaskReadAccess.setSelected( ae.todo.hasReadAccess() );
            cbTaskWriteAccess.setSelected( ae.todo.hasWriteAccess() );

            cbModifyOptionsRulesFolders.setSelected( ae.misc.hasModifySettings() );
            cbReadItemsMarkedPrivate.setSelected( ae.misc.hasReadPrivate() );
            cbSubscribeToMyAlarm.setSelected( ae.misc.hasSubscribeAlarms() );
            cbSubscribeToMyNotifications.setSelected( ae.misc.hasSubscribeNotify() );
            
            // Disable the remove button if the selected row is row 0
            btnRemoveUser.setEnabled( tblAddressList.getSelectedRow() != 0 );
        }
        // All twelve boxes are enabled whenever any row is selected, and disabled when none is.
        boolean enabled = idx != -1;
        cbMailReadAccess.setEnabled( enabled );
        cbMailWriteAccess.setEnabled( enabled );
        cbAppointmentReadAccess.setEnabled( enabled );
        cbAppointmentWriteAccess.setEnabled( enabled );
        cbNotesReadAccess.setEnabled( enabled );
        cbNotesWriteAccess.setEnabled( enabled );
        cbTaskReadAccess.setEnabled( enabled );
        cbTaskWriteAccess.setEnabled( enabled );
        cbModifyOptionsRulesFolders.setEnabled( enabled );
        cbReadItemsMarkedPrivate.setEnabled( enabled );
        cbSubscribeToMyAlarm.setEnabled( enabled );
        cbSubscribeToMyNotifications.setEnabled( enabled );
    }

    /**
     * Removes the selected row from the model; processItemSelection disables the remove button
     * while row 0 is selected.
     */
    void removeUser() {
        int idx = tblAddressList.getSelectedRow();
        model.removeContact( idx );
    }

    /**
     * Adds all the given contacts and then selects the row of the first one. contacts must hold at
     * least one IAddressable, since element 0 is read and cast. If that row is 0 or below, the
     * current selection is left as it was.
     */
    void addContacts( List contacts ) {
        model.addContacts( contacts );

        // Select the first added row
        IAddressable ad = (IAddressable)contacts.get( 0 );
        int row = model.indexOf( ad );
        if ( row > 0 ) {
            tblAddressList.setRowSelectionInterval( row, row );
        }        
    }
    
    /**
     * Only a found contact that is an IContact is added. A null result or any other IAddressable
     * leaves the model unchanged and shows a warning built from the text typed in tfName.
     */
    void search( SearchEvent event ) {
        boolean invalidUser = true;
        IAddressable contact = event.getFoundContact();
        
        // Only IContacts are added to the access list
        if ( contact==null || !(contact instanceof IContact) ) {
            invalidUser=true;
            // Do nothing
        } else {
            // Add the selected entry to the address list
            ArrayList list = new ArrayList( 1 );
            list.add( contact );
            model.addContacts( list );
            
            // Select the newly added row
            int idx = model.indexOf( contact );
            // A result of 0 or below keeps the current selection, as in addContacts.
            if ( idx > 0 ) {
                tblAddressList.setRowSelectionInterval( idx, idx );
            }
            tblAddressList.repaint();
            invalidUser = false;
        }
        
        if ( invalidUser ) {
            JOptionPane.showMessageDialog(
                null,
                StringResources.formatString( StringResources.IS_NOT_A_VALID_GROUPWISE_USER, tfName.getText(), tfName.getText() ),
                StringResources.NOVELL_GROUPWISE,
                JOptionPane.WARNING_MESSAGE
            );
        }
        
        // Set again after the warning dialog as well, so both paths end with the same default
        // button.
        if ( defaultButton != null ){
            getRootPane().setDefaultButton( defaultButton );
        }
    }

    /**
     * Returns the model entry for the selected row. The checkbox actions depend on a row being
     * selected, and processItemSelection ensures this by disabling them when none is.
     */
    private ProxyAccessEntry getSelectedAccessEntry() {
        int row = tblAddressList.getSelectedRow();
        return model.getProxyAccessEntry( row );
    }

    /**
     * Hands on the edits already written into the model's entries; SecurityOptionsPane calls this
     * only when the pane's isPrepared flag is set.
     */
    public void saveChanges() {
        model.saveChanges();
    }

    /**
     * Stacks the address list panel above the rights panel in one column. Only row 1 has weighty
     * 1.0, so it takes the spare height, while both rows fill horizontally and anchor at the top
     * start. pnlAccessRights must already have been built by init.
     */
    void buildUI() {
        setLayout( new GridBagLayout() );
        setBorder( new EmptyBorder( 10,10,10,10 ) );

        GridBagConstraints c = new GridBagConstraints();
        
        // Row 0 - address list
        c.gridx      = 0;
        c.gridy      = 0;
        c.gridheight = 1;
        c.gridwidth  = 1;
        c.weightx    = 1.0;
        c.weighty    = 0.0;
        c.anchor     = GridBagConstraints.FIRST_LINE_START;
        c.fill       = GridBagConstraints.HORIZONTAL;
        c.insets     = new Insets( 0, 0, 0, 0 );
        add( createAddressListPanel(), c );
        
        // Row 1 - access rights
        c.gridx      = 0;
        c.gridy      = 1;
        c.gridheight = 1;
        c.gridwidth  = 1;
        c.weightx    = 1.0;
        c.weighty    = 1.0;
        c.anchor     = GridBagConstraints.FIRST_LINE_START;
        c.fill       = GridBagConstraints.HORIZONTAL;
        c.insets     = new Insets( 0, 0, 0, 0 );
        add( pnlAccessRights, c );
    }

    /**
     * Lays out four label/read/write rows followed by four full-width misc boxes. gridx stays
     * RELATIVE, so each add within a row goes into the next column. weightx is set to 1.0 only
     * before the write box, so that last column takes the spare width and keeps the label and
     * boxes packed at the line start. GridBagLayout copies the constraints, including insets, on
     * each add, so later changes to c leave earlier components alone.
     */
    private JPanel buildAccessRightsPane() {
        JPanel accessPane = new OrientablePanel( new GridBagLayout() );

        GridBagConstraints c = new GridBagConstraints();

        c.anchor = GridBagConstraints.LINE_START;
        c.insets.left = 5;

        c.gridy = 0;
        accessPane.add( new OrientableLabel( StringResources.MAIL_PHONE_C ), c );
        accessPane.add( cbMailReadAccess, c );
        c.weightx = 1.0;
        accessPane.add( cbMailWriteAccess, c );

        c.weightx = 0.0;
        c.gridy++;
        accessPane.add( new OrientableLabel( StringResources.APPOINTMENTS_C ), c );
        accessPane.add( cbAppointmentReadAccess, c );
        c.weightx = 1.0;
        accessPane.add( cbAppointmentWriteAccess, c );

        c.weightx = 0.0;
        c.gridy++;
        accessPane.add( new OrientableLabel( StringResources.REMINDER_NOTES_C ), c );
        accessPane.add( cbNotesReadAccess, c );
        c.weightx = 1.0;
        accessPane.add( cbNotesWriteAccess, c );

        c.weightx = 0.0;
        c.gridy++;
        accessPane.add( new OrientableLabel( StringResources.TASKS_C ), c );
        accessPane.add( cbTaskReadAccess, c );
        c.weightx = 1.0;
        accessPane.add( cbTaskWriteAccess, c );

        // From here each box spans the three columns, and weightx is still 1.0 from the tasks row.
        c.gridwidth = 3;
        c.gridy++;
        accessPane.add( cbSubscribeToMyAlarm, c );

        c.gridy++;
        accessPane.add( cbSubscribeToMyNotifications, c );

        c.gridy++;
        accessPane.add( cbModifyOptionsRulesFolders, c );

        c.gridy++;
        accessPane.add( cbReadItemsMarkedPrivate, c );

        return accessPane;
    }

    /**
     * init must run before buildUI because buildUI adds pnlAccessRights, which init creates.
     */
    protected void build() {
        init();
        buildUI();
    }

    /**
     * Nothing is collected here because the checkbox actions already write into the model's
     * entries, and saveChanges hands those on.
     */
    public void collectValues() {

    }

    public void fireOptionsChanged() {

    }

    public void setOptions( AbstractCloneObject opts ) throws IllegalArgumentException {

    }
}
