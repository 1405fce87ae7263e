/*
 * Asks for a new address book name, with the given current name as the starting point, and shows a
 * label, OK button, text field and Cancel button in a two-column grid panel. The OK action
 * compares the typed text with that current name. If they are equal, it shows a message and keeps
 * the dialog open. Otherwise it flags success and disposes the dialog, after which the caller can
 * read the chosen name through getDirectoryName.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.ApplicationFrame;
import com.syreren.components.ActionEnablerTextField;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class SaveAsBookDialog extends GWDialog{
	
	private static Logger logger = Logger.getLogger(SaveAsBookDialog.class);

	private JTextField tfName;
	/**
	 * Name passed to the constructor, compared with the typed text on OK; it must be non-null
	 * because the OK action calls equals on it.
	 */
	private String oldDirectoryName;
	
	
	public SaveAsBookDialog(ApplicationFrame applicationFrame, String name) {
		super(applicationFrame);
		// The OK button is built first because the text field is constructed from its action.
		btnOK = new OrientableButton(new OkAction());
    	setDefaultButton(btnOK);
		tfName = new ActionEnablerTextField(btnOK.getAction());
		setTitle(StringResources.SAVE_AS_ADDRESS_BOOK);
		oldDirectoryName = name;
		buildUI();
		tfName.requestFocusInWindow();
	}
	
    private void buildUI()
    {
    	OrientablePanel orientPanel = new OrientablePanel(new GridBagLayout());
		GridBagAdapter gba = new GridBagAdapter(orientPanel);
		gba.setColumnCount(2);
		gba.setResizableColumn(0);
		gba.setAnchor(GridBagConstraints.EAST);
	
        OrientableLabel lbl = new OrientableLabel(StringResources.SAVE_AS_ADDRESS_BOOK_C);
        
        // The order of these four calls decides where each component lands in the two-column grid.
        gba.addComponent(lbl);
        gba.addComponent(btnOK);
        gba.addComponent(tfName);
        gba.addComponent(this.btnCancel);
                    
        tfName.requestFocus();
        
        panCenterPanel.add(orientPanel, BorderLayout.CENTER);
        setNames();
    } 
    
    private void setNames() {
    	// Gives the text field the component name held in NAME.
    	tfName.setName(NAME);
    }

 
	public String getDirectoryName()
	{
		// Returns the raw text, neither trimmed nor checked for emptiness.
		return tfName.getText();
	}
	
	
	public static final String NAME = "Name";
 
	/**
	 *  OK Action
	 */
	private class OkAction extends AbstractAction{
		
		public OkAction() {
			super(StringResources.OK);
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		public void actionPerformed(ActionEvent arg0) {
			// The check is exact and case-sensitive: current name "Work" and typed "Work" shows
			// the message, while "work" or "Work " is accepted.
			if (oldDirectoryName.equals(getDirectoryName()))
			{
				JOptionPane.showMessageDialog(
						SaveAsBookDialog.this, 
						StringResources.formatString(StringResources.AN_ADDRESS_BOOK_NAMED,
						getDirectoryName())
						);
			}
				
			else
			{
					// The success flag is set before disposing so the caller can tell OK from
					// Cancel.
					setActionCompleteSuccessfully(true);
					disposeDialog(SaveAsBookDialog.this);
			}
		}
	}
}
