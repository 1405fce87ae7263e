/*
 * Modal dialog that lists address books and lets the user pick one. Each constructor stores a
 * list, which comes either from the engine's editable books or from the caller, and then init
 * builds a label and a scrolled list beside a column of OK and Cancel buttons. OK records the
 * selected list value and marks success, while Cancel and Escape mark failure, and all of them
 * hide the dialog. Callers read getSelectedAddressBook after the dialog closes.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.ApplicationFrame;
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
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import org.apache.log4j.Logger;

/**
 * Dialog for displaying available contact directories.
 *
 */
public class DirectoryListDialog extends GWDialog {
    
    private static Logger logger = Logger.getLogger(DirectoryListDialog.class);
    
    /**
     * Values shown in the list; buildUI calls toArray and size on it, so it must be non-null
     * before init runs.
     */
    private List addressBooks = null;
    /**
     * Set only by OkAction; it stays null after Cancel, and OK with nothing selected also leaves
     * it null.
     */
    private AbstractAddressBook selectedAddressBook;
    
    public DirectoryListDialog(ApplicationFrame frame)
    	throws HeadlessException {
        super(frame, true);
		addressBooks = EngineCommandManager.getEditableAddressBooks();

        // Only this constructor restricts the list to one selection, so with the list-taking
        // constructor getSelectedDirectories can return several values.
        listDirectories.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        init();
    }

	public DirectoryListDialog(ApplicationFrame owner, List addressBooks) {
		super(owner, true);
        this.addressBooks = addressBooks;

        init();
	}

    private void init() {
		setTitle(StringResources.ADDRESS_BOOKS);
        buildUI();
        ((JPanel)getContentPane()).setPreferredSize(new Dimension(400, 182));
    }

    /**
     * Shows the dialog without an owner frame
     */
	public static void main(String[] args) {
        DirectoryListDialog dlg = new DirectoryListDialog(null);
        dlg.showMe();
	}
    
	/**
	 * Field initialisers run before either constructor body, so the list already exists when the
	 * first constructor sets its selection mode.
	 */
	private JList listDirectories = new OrientableList();
	private JButton btnOk;

	private JButton btnCancel;

    /**
     * Basic UI settings for dialog
     */
    private void buildUI() {
		OrientablePanel mainPanel = new OrientablePanel(new GridBagLayout());
        GridBagAdapter mainAdapter = new GridBagAdapter(mainPanel);
		mainAdapter.setColumnCount(1);
		mainAdapter.setRowCount(2);
		mainAdapter.setInsets(new Insets(10, 5, 10, 5));

		mainAdapter.setFill(GridBagConstraints.NONE);
		mainAdapter.setAnchor(GridBagConstraints.LINE_START);
		mainAdapter.addComponent(new ABLabel(StringResources.AVAILABLE_ADDRESS_BOOKS));

		listDirectories.setListData(addressBooks.toArray());
		// Preselecting the first book means pressing OK straight away returns it; an empty list
		// leaves nothing selected.
		if (addressBooks.size() > 0) listDirectories.setSelectedIndex(0);
		OrientableScrollPane sp = new OrientableScrollPane(listDirectories);

		mainAdapter.setWidthX(1);
		mainAdapter.setWidthY(1);
		mainAdapter.addComponent(sp);
        
        getContentPane().add(mainPanel, BorderLayout.CENTER);

		OrientablePanel buttonPanel = new OrientablePanel(new GridBagLayout());
        GridBagAdapter buttonAdapter = new GridBagAdapter(buttonPanel);
		buttonAdapter.setColumnCount(1);
		buttonAdapter.setRowCount(2);
		buttonAdapter.setInsets(new Insets(10, 5, 10, 5));

		btnOk = new javax.swing.JButton(new OkAction(this));
		buttonAdapter.addComponent(btnOk);
		btnCancel = new javax.swing.JButton(new CancelAction(this));
		buttonAdapter.addComponent(btnCancel);
        JPanel afterPanel = new OrientablePanel(new BorderLayout());
        // Placing the button panel at NORTH of a BorderLayout gives it its preferred height, so
        // the buttons sit at the top of the right-hand column.
        afterPanel.add(buttonPanel, BorderLayout.NORTH);

        getContentPane().add(afterPanel, BorderLayout.LINE_END);
        // Enter triggers OK from anywhere in the dialog.
        getRootPane().setDefaultButton(btnOk);

        // Escape reuses Cancel's action; the value 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so the
        // key works wherever focus is in the dialog.
        btnCancel.registerKeyboardAction( new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnCancel.getAction().actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), 2);
    }

    static class CancelAction extends AbstractAction {

        private final DirectoryListDialog dialog;

        public CancelAction(DirectoryListDialog dialog) {
            super(StringResources.CANCEL);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            // Cancel records failure before hiding, so the caller sees the outcome once the modal
            // dialog returns.
            dialog.setActionCompleteSuccessfully(false);
            dialog.setVisible(false);
        }
    }

    static class OkAction extends AbstractAction {

        private final DirectoryListDialog dialog;

        public OkAction(DirectoryListDialog dialog) {
            super(StringResources.OK);
            this.dialog = dialog;
        }

        public void actionPerformed(ActionEvent e) {
            // The cast requires list values to be AbstractAddressBook, and any other element type
            // throws ClassCastException here.
            dialog.selectedAddressBook = (AbstractAddressBook)dialog.listDirectories.getSelectedValue();
            dialog.setActionCompleteSuccessfully(true);
            dialog.setVisible(false);
        }
    }

    public AbstractAddressBook getSelectedAddressBook(){
		return selectedAddressBook;
	}
    
    /**
     * Reads the list's current selection directly, whether the dialog closed by OK or by Cancel.
     */
    public Object[] getSelectedDirectories(){
        return listDirectories.getSelectedValues();
    }

	/**
	 * Loads a class by name and turns a missing class into a NoClassDefFoundError that carries the
	 * original message.
	 */
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	static Class directoryListDialogClass = null;
}
