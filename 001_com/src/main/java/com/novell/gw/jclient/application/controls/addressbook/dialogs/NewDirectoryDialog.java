/*
 * Shows a small dialog that asks for a name and creates a new address book with it through the
 * engine command manager. The OK action starts disabled and is handed to a listener on the name
 * field's document. Pressing OK calls createAddressBook, and the dialog hides only when that
 * returns true; on failure it stays open so the user can correct the name. After the dialog
 * closes, the caller can read the entered name through getDirectoryName.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.ApplicationFrame;
import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class NewDirectoryDialog extends GWDialog 
{
	private static Logger logger = Logger.getLogger(NewDirectoryDialog.class);
	
	/**
	 * Holds the single input: the new address book's name, read both by createAddressBook and by
	 * getDirectoryName.
	 */
	private JTextField tfDirectoryName = new GWTextField();

	public NewDirectoryDialog(ApplicationFrame oApp) throws HeadlessException
	{
		super(oApp);
		setTitle(StringResources.CREATE_NEW_ADDRESS_BOOK);
		
		buildUI();
	}
	
	private void buildUI()
	{
	    // btnOK and btnCancel are not declared here; they come from the GWDialog superclass, and
	    // the OK button is built around an OkAction so the listener below can enable or disable it
	    // through its action.
	    btnOK = new JButton(new OkAction());
	    setDefaultButton(btnOK);
	    
		// The listener gets the OK action itself rather than the button, so any state it changes
		// applies wherever that action is used.
		tfDirectoryName.getDocument().addDocumentListener(new EmptyStringDocumentListener(btnOK.getAction()));
		
		// directory label and text field
	    OrientablePanel p = new OrientablePanel(new GridBagLayout());
	    GridBagAdapter a = new GridBagAdapter(p);
	    a.setColumnCount(1);
        a.setRowCount(2);
        Insets insets = new Insets(10, 5, 10, 5);
        a.setInsets(insets);
	    
	    a.setFill(GridBagConstraints.NONE);
	    a.setAnchor(GridBagConstraints.LINE_START);
	    // The label is bound to the text field, so its mnemonic moves focus to the name field.
	    a.addComponent(new JMnemonicLabel(StringResources.CREATE_ADDRESS_BOOK_C, tfDirectoryName));
		a.setWidthX(1);
		a.setFill(GridBagConstraints.HORIZONTAL);
		a.setAnchor(GridBagConstraints.LINE_START);
		a.addComponent(tfDirectoryName);
		a.setWidthY(1);
		// An empty label takes the last cell after the vertical setting is changed, so it follows
		// the field rather than replacing it.
		a.addComponent(new OrientableLabel());

        getContentPane().add(p, BorderLayout.CENTER);

        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagAdapter buttonLayout = new GridBagAdapter(panel);
        buttonLayout.setColumnCount(1);
        buttonLayout.setRowCount(2);
        buttonLayout.setInsets(new Insets(10, 5, 10, 5));
        // OK and Cancel go into a one-column grid, which stacks them vertically; that panel is
        // then pinned to the top of a border panel on the line-end side.
        buttonLayout.addComponent(btnOK);
        buttonLayout.addComponent(btnCancel);

        JPanel panelEast = new OrientablePanel(new BorderLayout());
        panelEast.add(panel, BorderLayout.NORTH);
        // Orientation is set on the content pane before the button column is added at LINE_END,
        // which then resolves to the right or left side according to that orientation.
        getContentPane().setComponentOrientation(UIUtils.getComponentOrientation());
        getContentPane().add(panelEast, BorderLayout.LINE_END);
	}
	
	/**
	 * Returns the current text, not a stored value, so it reflects whatever is in the field when
	 * called, including after a failed create.
	 */
	public String getDirectoryName()
	{
		return tfDirectoryName.getText();
	}
	
	/**
	 * Returns true only when the engine call completes without throwing; every EngineException
	 * path returns false, which keeps the dialog open.
	 */
	private boolean createAddressBook()
	{
		String sAddressBookName = tfDirectoryName.getText();
		try
		{
			EngineCommandManager.createAddressBook(sAddressBookName);
			return true;
		}
		catch(EngineException e)
		{
			// an address book with this name already exists
			if(e.getErrorCode() == 59154)
	        {
				// The message is built from the rejected name, and selecting all the text
				// afterward lets the user type a replacement straight over it.
				JOptionPane.showMessageDialog(this, StringResources.formatString(StringResources.AN_ADDRESS_BOOK_ALREADY_EXIST, sAddressBookName), 
											 StringResources.ADDRESS_BOOK_ERROR, JOptionPane.PLAIN_MESSAGE);
				tfDirectoryName.selectAll(); 
	        }
			else
			{
				// Any other engine error is only logged; the user sees no message, and the dialog
				// simply stays open.
				logger.error(e, e);
			}
			
			return false;
		}
	}

    class OkAction extends AbstractAction
    {
        public OkAction()
        {
            super(StringResources.OK);
            // Starts disabled so an empty name cannot be submitted before the document listener
            // has seen any text.
            setEnabled(false);
        }

        /**
         * Errors are reported inside createAddressBook, so on failure this method does nothing
         * more.
         */
        public void actionPerformed(ActionEvent ev)
        {
        	// Create the new directory
        	if(createAddressBook())
        	{
        		// Everything went well - hide the dialog
        		NewDirectoryDialog.this.setVisible(false);
        	}
        }
    }
}
