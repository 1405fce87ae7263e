/*
 * Shows the properties of a personal address book in a dialog with a single Sharing tab and an OK
 * and a Cancel button. SharingPane edits the sharing list without contacting the server, and
 * processOkAction asks it to save before the inherited OK handling runs. The title is PROPERTIES_P
 * formatted with the book's name.
 */
package com.novell.gw.jclient.application.controls.addressbook.properties;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.JTabbedPane;

/**
 * Properties dialog of a personal address book, showing its sharing settings.
 */
public class ABPropertiesDialog
  extends ApplicationDialog<ApplicationDialogController>
{
	private PersonalAddressBook addressBook;
	private JTabbedPane tabContent = new JTabbedPane();
	private SharingPane pnlSharing;

	public ABPropertiesDialog(ApplicationFrame frame, PersonalAddressBook addressBook)
	{
		super(frame, frame.getController(), true);
		this.addressBook = addressBook;
		// The root pane's default button is read here, before buildUI, and handed to SharingPane.
		// SharingPane asserts it is non-null and makes it the default again whenever the name
		// field becomes blank.
		pnlSharing = new SharingPane(this, getController(), getRootPane().getDefaultButton(), this.addressBook);
		setTitle(StringResources.formatString(StringResources.PROPERTIES_P, this.addressBook.getName()));
		buildUI();
	}

	/**
	 * The controller used for this dialog
	 * @param appDialogController The parent's controller
	 * @return An instance of the controller used for this dialog
	 */
	@Override
	protected ApplicationDialogController createController(final MVCController appDialogController)
	{
		return new ApplicationDialogController<>(this, appDialogController);
	}

	public ABPropertiesDialog(ApplicationFrame frame, PersonalAddressBook addressBook, boolean showSharingTab)
	{
		this(frame, addressBook);
		// The tab exists only after the delegated constructor has run buildUI, so selecting it
		// must come after this() returns.
		tabContent.setSelectedComponent(pnlSharing);
	}

	private void buildUI()
	{
		// Clears whatever the superclass placed in the content pane, so the tab pane and the
		// button row are its only children.
		getContentPane().removeAll();

		tabContent.addTab(pnlSharing.getName(), pnlSharing);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabContent, BorderLayout.CENTER);

		OrientablePanel southPane = new OrientablePanel(new FlowLayout());
		OS.addButtons(southPane, getBtnOk(), getBtnCancel());
		getContentPane().add(southPane, BorderLayout.SOUTH);
	}

	@Override
	protected void processOkAction(ActionEvent e)
	{
		// Saving happens before delegating, so the edited list reaches
		// GWEngineUtils.shareAddressBook ahead of the inherited OK handling.
		pnlSharing.saveChanges();
		super.processOkAction(e);
	}

}
