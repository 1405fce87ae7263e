/*
 * Shows a user's notification subscription list as a table with add, remove and search, plus two
 * check boxes that set the alarm and notification flags of the selected entry. The table data
 * lives in a NotifyTableModel built from the user's guid. The check boxes write straight into the
 * selected entry's options, and processItemSelection reloads them and the remove button each time
 * it runs. Changes reach the subscription list right away, but the list is committed only when
 * collectValues or saveChanges calls the model's saveChanges.
 */
package com.novell.gw.jclient.application.frames.options.compose.security;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.application.controls.addressbook.SearchEvent;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.notification.NotifySubscribeEntry;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class NotifyOptionsPanel extends AbstractAddressListOptionPanel
{
	//----------
	// Variables
	//----------
	private NotifyTableModel model = new NotifyTableModel(this.userGuid);
	private JCheckBox cbSubscribeToAlarms;	
	private JCheckBox cbSubscribeToNotification;
	/**
	 * Titled panel that holds both check boxes; buildUI places it under the address list panel.
	 */
	private JPanel pnlNotificationOptions;
	
	//---------------
	// Methods
	//---------------
	public NotifyOptionsPanel(OptionChangesListener changesListener, MVCController parent, String userGuid)
	{
		super(changesListener, parent, userGuid);
		// Set before processItemSelection runs at the end of the constructor, because that method
		// reads entries through this table's selected row.
		tblAddressList.setModel( model );
		
		pnlNotificationOptions = new OrientablePanel(new GridBagLayout());
		cbSubscribeToAlarms = new JMnemonicCheckBox( StringResources.SUBSCRIBE_TO_ALARMS );
		cbSubscribeToNotification = new JMnemonicCheckBox( StringResources.SUBSCRIBE_TO_NOTIFICATION );
		
		lblTableTitle.setText( StringResources.NOTIFICATION_LIST_C );
		strBorderTitle = StringResources.NOTIFY_OPTIONS_FOR;
		
        pnlNotificationOptions.setBorder( new TitledBorder( StringResources.NOTIFY_OPTIONS_FOR )  );
		
		cbSubscribeToAlarms.addActionListener( new AbstractAction()
		{
				
		        @Override
		        public void actionPerformed( ActionEvent e )
				{
					// Stores the new alarm flag on the selected entry's options; nothing is
					// committed until saveChanges.
					getNotifySubscribeEntry().options.setSubscribeAlarms(cbSubscribeToAlarms.isSelected());
				}				
		 });
		
		cbSubscribeToNotification.addActionListener( new AbstractAction()
		{
				
		        @Override
		        public void actionPerformed( ActionEvent e )
				{
					getNotifySubscribeEntry().options.setSubscribeNotify(cbSubscribeToNotification.isSelected());
				}				
		 });
			
		this.buildUI();
		// Run once after building so the check boxes start in a state that matches the current
		// selection, disabled when no row is selected.
		this.processItemSelection();
	}

	    
	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.security.AbstractAddressListOptionPanel
	*/
	@Override
	void buildUI()
	{
		// Build the outer panel with layout.
		
		// set the border and layout on yourself
		this.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
		this.setLayout( new GridBagLayout() );
		
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		
		// Row 0 of this panel holds the address list, stretched horizontally with weightx 1.
		this.add( createAddressListPanel(), gbc );
		
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 10, 10, 5, 10);
		
		// These grid positions are inside pnlNotificationOptions, not this panel: the alarms box
		// sits at row 0 and the notification box at row 1.
		pnlNotificationOptions.add( cbSubscribeToAlarms, gbc );
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets( 0, 10, 10, 10);
		
		pnlNotificationOptions.add( cbSubscribeToNotification, gbc );
		
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridheight = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 1.0;
		// weighty 1.0 gives the options panel all spare vertical space, which keeps the address
		// list pinned at the top.
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.FIRST_LINE_START;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets( 0, 0, 0, 0 );
		
		// gridy 1 places the options panel below the address list in this panel's own grid.
		this.add( pnlNotificationOptions, gbc);
		
	}
	
	
	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.security.AbstractAddressListOptionPanel
	 */
	@Override
	void processItemSelection()
    {
    	
		int index = this.tblAddressList.getSelectedRow();
    	
		// -1 means no row is selected, and in that case the entry lookups below are skipped.
		if ( index != -1 )
		{
			NotifySubscribeEntry entry = model.getNotifySubscribeEntry(index);
		
			
			this.cbSubscribeToAlarms.setSelected(entry.options.hasSubscribeAlarms());
			this.cbSubscribeToNotification.setSelected(entry.options.hasSubscribeNotify());		
	
			//============
			// Get the current user's name
			//============
			
            String strCurrentUserName =EngineCommandManager.getUserInfo().getName();
            
            //============
            // the current user cannot be removed from the list
            //============
            
            NotifySubscribeEntry selectedEntry = model.getNotifySubscribeEntry(tblAddressList.getSelectedRow());
            
            // Disables Remove when the selected entry's user equals the current user's name, so
            // that user cannot be taken off the list.
            this.btnRemoveUser.setEnabled( ! selectedEntry.getUser().equals(strCurrentUserName) );
		}
				       
		
		boolean bSelected = (index != -1);
		// These null checks let the method run before the constructor has created the check boxes.
		if (cbSubscribeToAlarms != null)
		{
			this.cbSubscribeToAlarms.setEnabled(bSelected);
		}
		if (cbSubscribeToNotification != null)
		{
			this.cbSubscribeToNotification.setEnabled(bSelected);
		}
		
	}

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.security.AbstractAddressListOptionPanel
	 */
	@Override
	void removeUser()
	{
		int rowSelected =  tblAddressList.getSelectedRow();
		boolean bRemoved = this.model.removeContact(tblAddressList.getSelectedRow());
		if(bRemoved)
		{
			int rowToSelect = rowSelected;
			// If the removed row was the last one, step back one row. With 3 rows, removing row 2
			// leaves 2 rows and selects row 1. Removing the only row gives -1, and then nothing is
			// selected.
			if ( rowToSelect >= tblAddressList.getRowCount() )
				rowToSelect--;
			
			if ( rowToSelect >= 0 )
			    this.tblAddressList.setRowSelectionInterval( rowToSelect, rowToSelect );
		}
		
	}

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.security.AbstractAddressListOptionPanel
	 */
	@Override
	void addContacts(List list)
	{
		this.model.addContacts(list);
		
		// restore selection
		// get the valid contact
		IAddressable addressContactlocal = (IAddressable)list.get(0);
	    
	    // Selection moves to the first contact of the list, found by display name. If no entry has
	    // that name, the selection stays as it was.
	    int indexAdded = this.model.indexOf(addressContactlocal);
	    
	    if ( indexAdded >= 0 )
	    	this.tblAddressList.setRowSelectionInterval(indexAdded, indexAdded);
	}
	

	/**
	 * @see com.novell.gw.jclient.application.frames.options.compose.security.AbstractAddressListOptionPanel
	 */
	 @Override
	 void search( SearchEvent event )
    {
		// process the search
		boolean bNotFound = true;
		IAddressable addressFound = event.getFoundContact();
		
        // Only a found IContact is added; any other result, including none, falls through to the
        // warning below.
        if ( addressFound != null && addressFound instanceof IContact )
        {
        	
		   List lst = new ArrayList( 1 );
		   lst.add( addressFound );		   
		   this.model.addContacts( lst );
		   
		   int indexAdded = this.model.indexOf(addressFound);
		   if ( indexAdded >= 0 )
		   	this.tblAddressList.setRowSelectionInterval(indexAdded, indexAdded);

		   this.tblAddressList.repaint();
		   bNotFound = false;
    	}
		
		if ( bNotFound )
		{

		   // The name typed in tfName fills both placeholders of the invalid-user message.
		   JOptionPane.showMessageDialog( null, StringResources.formatString( StringResources.IS_NOT_A_VALID_GROUPWISE_USER, this.tfName.getText(), this.tfName.getText() ), StringResources.NOVELL_GROUPWISE, JOptionPane.WARNING_MESSAGE );
    	}    
    	
    }



	@Override
	public void collectValues() {
	    // Collecting values commits the subscription list at once through the model.
	    saveChanges();
	}

    @Override
    protected void build() {
    }

    @Override
    public void fireOptionsChanged() {
        
    };
    
    @Override
    public void setOptions(AbstractCloneObject abstractCloneObject) throws IllegalArgumentException
    {
    	
    }
    
    

	private NotifySubscribeEntry getNotifySubscribeEntry()
	{
		// Looks up the entry for the table's selected row. It is used by the check box actions,
		// which are enabled only while a row is selected.
		int index = tblAddressList.getSelectedRow();
		return this.model.getNotifySubscribeEntry(index);	
	}

	public void saveChanges()
	{
		this.model.saveChanges();
	}
	 
}
