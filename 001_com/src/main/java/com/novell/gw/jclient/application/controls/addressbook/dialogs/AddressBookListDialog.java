/*
 * Modal dialog that lists address books and records the one the user confirms. The books come
 * either from EngineCommandManager's editable address books or from a list the caller passes in.
 * Both constructors then run init, which builds the layout and fixes the preferred size. Pressing
 * OK copies the list's selection into selectedAddressBook and hides the dialog, so callers read
 * getSelectedAddressBook after the modal show returns.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

/**
 * Dialog that lets the user pick an address book from a list
 */
public class AddressBookListDialog  extends GWDialog
{
	private static Logger logger = Logger.getLogger(AddressBookListDialog.class);
	/**
	 * Items shown in the list; OK casts the chosen one to AbstractAddressBook.
	 */
	private List								addressBooks = null;
	/**
	 * Stays null until OK is pressed, and holds null if OK is pressed with nothing selected.
	 */
	private AbstractAddressBook                 selectedAddressBook;
	private JList listDirectories = new OrientableList();


	public AddressBookListDialog( ApplicationFrame frame ) throws HeadlessException
	{
		super(frame, true);

		// Only this constructor restricts the list to a single selection; the list-taking
		// constructor keeps whatever selection mode the list starts with.
		addressBooks = EngineCommandManager.getEditableAddressBooks();
		
		listDirectories.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		init();
	}

	public AddressBookListDialog( ApplicationFrame frame, List books)
	{
		super( frame, true );
		this.addressBooks = books;

		init();
	}

	private void init()
	{
		setTitle(StringResources.ADDRESS_BOOKS);

		buildUI();

		((JPanel)getContentPane()).setPreferredSize( new Dimension(400, 182) );
	}

	/**
	 * Opens the dialog with no owner frame, loading address books through the first constructor.
	 */
	public static void main( String [] args )
	{
		new AddressBookListDialog(null).showMe();
	}


	private void buildUI()
	{
		OrientablePanel panel = new OrientablePanel( new GridBagLayout());
		GridBagAdapter gx = new GridBagAdapter( panel );
		gx.setColumnCount(1);
		gx.setRowCount(2);
		gx.setInsets( new Insets( 10, 5, 10, 5 ));
		gx.setFill( GridBagConstraints.NONE);
		gx.setAnchor( GridBagConstraints.LINE_START);
		gx.addComponent( new JMnemonicLabel(StringResources.AVAILABLE_ADDRESS_BOOKS, listDirectories));
		listDirectories.setListData( addressBooks.toArray() );
		// Preselecting the first book means OK returns it even if the user clicks nothing; an
		// empty list leaves no selection.
		if (!addressBooks.isEmpty())
			listDirectories.setSelectedIndex( 0 );
		OrientableScrollPane scrollPane = new OrientableScrollPane(listDirectories);

		gx.setWidthX( 1);
		gx.setWidthY( 1);
		gx.addComponent( scrollPane);

		getContentPane().add( panel, BorderLayout.CENTER );


		OrientablePanel pnlBtns = new OrientablePanel( new GridBagLayout());
		GridBagAdapter gx1 = new GridBagAdapter( pnlBtns );
		gx1.setColumnCount(1);
		gx1.setRowCount(2);
		gx1.setInsets( new Insets( 10, 5, 10, 5 ));
		btnOK = new JButton( new OkAction() );
		setDefaultButton(btnOK);
		gx1.addComponent( btnOK );
		gx1.addComponent( btnCancel );


		// Putting the button column in the NORTH slot of a BorderLayout keeps the buttons at the
		// top of the trailing side instead of spreading them over the dialog's height.
		OrientablePanel pnlAfter = new OrientablePanel( new BorderLayout() );
		pnlAfter.add( pnlBtns, BorderLayout.NORTH);
		getContentPane().add( pnlAfter, BorderLayout.LINE_END );
	}


	public AbstractAddressBook getSelectedAddressBook()
	{
		return selectedAddressBook;
	}
	
	/**
	 * Returns every selected item straight from the live list rather than the value captured when
	 * OK was pressed.
	 */
	public Object[] getSelectedDirectories()
	{
		return listDirectories.getSelectedValues();
	}

	// --------------------------------------------------------
	// Actions
	// --------------------------------------------------------


	class OkAction extends AbstractAction
	{
		public OkAction()
		{
			super( StringResources.OK );
		}

		public void actionPerformed( ActionEvent e )
		{
			// The cast requires the list items to be AbstractAddressBook instances.
			selectedAddressBook = (AbstractAddressBook)listDirectories.getSelectedValue();
			setActionCompleteSuccessfully( true );
			AddressBookListDialog.this.setVisible( false );
		}
	}

}
