/*
 * Builds a titled dialog with two mutually exclusive radio buttons, selected items (the default)
 * or the entire address book, and reports which one is on through isSelectItem.
 */
package com.novell.gw.jclient.application.printing.printingaddressbook;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;

/**
 * Dialog to choose between printing the whole Address Book
 * and printing items selected in Address Book
 * 
 */

public class PrintAddressBookDialog extends GWDialog {
	
	private OrientableRadioButton rbSelItem;

	public PrintAddressBookDialog(JFrame parent, boolean modal) {
		super(parent, modal);
		build();
	}
	
	private void build() {
		setTitle(StringResources.PRINT_ADDRESS_BOOK);
		
		OS.addButtons(panBottomPanel, btnOK, btnCancel);
		
		panCenterPanel.setBorder( BorderFactory.createTitledBorder(StringResources.PRINT) );		
		rbSelItem = new OrientableRadioButton(StringResources.SELECTED_ITEM);
		// Selected items starts checked, so with the ButtonGroup exactly one option is on at any
		// time.
		rbSelItem.setSelected(true);
		OrientableRadioButton rbEntireBook = new OrientableRadioButton(StringResources.ENTIRE_ADDRESS_BOOK);
		
		ButtonGroup bg = new ButtonGroup();
		bg.add(rbSelItem);
		bg.add(rbEntireBook);

		// The grid fills row by row, so the empty filler panel in cell two puts the entire-book
		// button alone on the second row.
		OrientablePanel panel = new OrientablePanel( new GridLayout(2, 2) );
		panCenterPanel.setLayout( new GridBagLayout() );		
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 1;
		c.weighty = 1;
		c.gridx = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		// No fill and a top-left anchor keep the grid at its natural size in the corner while the
		// weights absorb the extra space.
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		panCenterPanel.add(panel, c);
		
		panel.add(rbSelItem);
		panel.add( new OrientablePanel() );
		panel.add(rbEntireBook);
				
		pack();
		// The packed size becomes the minimum, so the dialog cannot be shrunk below its content.
		setMinimumSize( getPreferredSize() );		
	}

	/**
	 * False means the entire address book was chosen.
	 */
	public boolean isSelectItem() {
		return rbSelItem.isSelected();
	}

}
