package com.novell.gw.jclient.application.dialogs;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.folder.INntpFolder;
import com.novell.gw.jclient.application.controls.addressbook.SimpleSelectorDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.search.FrameItemSearch;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.border.EmptyBorder;

/**
 * A dialog to allow searching for messages on the Nntp server.
 *
 */
public class SearchOnTheNntpServerDialog extends OkCancelDialog {
    private OrientableComboBox cmbFind;
    private GWTextField tfSearchString;
    private MVCController parentController;
    private INntpFolder folder;
    private OrientableButton btnViewAddressBook;
    /**
     * Order matters: index 0 is Subject and index 1 is From; processOkAction and
     * CmbFindActionListener test index 0 only.
     */
    private String[] items = {StringResources.SUBJECT, StringResources.FROM};

    /**
     * A Constuctor to generate the Search on the nntp server dialog.
     *
     * @param parent The parent frame.
     * @param parentController the parent controller
     * @param folder the folder represented by this UI
     */
    public SearchOnTheNntpServerDialog(JFrame parent, MVCController parentController, INntpFolder folder) {
        super(parent);

        this.parentController = parentController;
        this.folder = folder;
        // Components must exist before the layout adds them.
        initUI();
        buildDialogUI();

        tfSearchString.requestFocusInWindow();
    }

    /**
     * A method for initializing the UI.
     */
    private void initUI() {
        cmbFind = new OrientableComboBox(items);

        cmbFind.addActionListener(new CmbFindActionListener());

        tfSearchString = new GWTextField(22);
        btnViewAddressBook = new OrientableButton(new ViewAddressBookAction());
        // Square 23 by 23 pixel icon button.
        btnViewAddressBook.setPreferredSize(new Dimension(23, 23));
        // Hidden at start because Subject, index 0, is selected.
        btnViewAddressBook.setVisible(false);
    }

    /**
     * A method for building the dialog UI.
     */
    private void buildDialogUI() {
        OrientablePanel contentPanel = new OrientablePanel(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        OrientableLabel findHeadersWhereLabel = new OrientableLabel(StringResources.FIND_HEADERS_WHERE_C);
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 0, 5, 0);
        gbc.anchor = GridBagConstraints.LINE_START;
        contentPanel.add(findHeadersWhereLabel, gbc);

        gbc.gridy++;
        // Insets reset here; the anchor carries over to the search row and the buttons.
        gbc.insets = new Insets(0, 0, 0, 0);
        contentPanel.add(buildSearchpanel(), gbc);

        OrientablePanel buttonsPanel = new OrientablePanel(new BorderLayout(5, 5));
        buttonsPanel.add(getBtnOk(), BorderLayout.PAGE_START);
        buttonsPanel.add(getBtnCancel(), BorderLayout.PAGE_END);
        // Buttons take column 1 and span both rows.
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridheight = 2;
        contentPanel.add(buttonsPanel, gbc);

        setTitle(StringResources.SEARCH_HEADERS_ON_NNTP_SERVER);
        contentPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        // Replaces the base content pane; adding getBtnOk and getBtnCancel here moves them into
        // this layout, since a component has one parent.
        setContentPane(contentPanel);
    }

    /**
     * This method builds the search panel.
     *
     * @return panel displaying entries to perform a search.
     */
    private OrientablePanel buildSearchpanel() {
        OrientablePanel pnl = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        // The 5 pixel trailing gap carries over to every cell in the row.
        gbc.insets = new Insets(0, 0, 0, 5);
        pnl.add(cmbFind, gbc);

        OrientableLabel containsLabel = new OrientableLabel(StringResources.CONTAINS);
        gbc.gridx++;
        pnl.add(containsLabel, gbc);

        gbc.gridx++;
        pnl.add(tfSearchString, gbc);

        gbc.gridx++;
        pnl.add(btnViewAddressBook, gbc);

        return pnl;
    }

    /**
     * Action listener for the ok button.
     * @param e the Action Event
     */
    protected void processOkAction(ActionEvent e) {
        // The base OK handling runs before the search is started.
        super.processOkAction(e);

        IFolder newFolder;
        // Subject passes the text as the second find argument, From as the first; the other
        // argument is empty.
        if (cmbFind.getSelectedIndex() == 0) {
            newFolder = folder.find("", tfSearchString.getText());
        } else {
            newFolder = folder.find(tfSearchString.getText(), "");
        }

        String userGuid = EngineCommandManager.getUserGuid();
        // This local shadows the field folder; the cast fails with ClassCastException if the
        // result is not a QueryFolder.
        QueryFolder folder = (QueryFolder) EngineCommandManager.getInstance(userGuid).getGWFolder(newFolder);
        FrameItemSearch frame = new FrameItemSearch(userGuid, folder);
        frame.showMe();
    }

    /**
     * A Listener that listens for action performed events for the
     * parameter combo box.
     */
    private class CmbFindActionListener implements ActionListener {
        @Override
        public void actionPerformed(ActionEvent e) {
            // The address book button is shown only for From; pack resizes the dialog to fit.
            if (cmbFind.getSelectedIndex() == 0) {
                btnViewAddressBook.setVisible(false);
            } else {
                btnViewAddressBook.setVisible(true);
            }
            pack();
        }
    }

    /**
     * An action that launches the address book from the new search on the
     * nntp server.
     */
    protected class ViewAddressBookAction extends AbstractAction {
        /**
         * The default constructor for getting the address book.
         */
        public ViewAddressBookAction() {
            // No name, so the button shows only the icon.
            super("", ImageResources.ICON_ACT_VIEW_ADDRESS_SELECTOR);
        }

        /**
         * Action performed for the View Address book Acion
         *
         * @param e the actionevent triggering this object.
         */
        public void actionPerformed(ActionEvent e) {
            // Reading the result right after setVisible relies on the selector blocking until it
            // is closed.
            SimpleSelectorDialog dlg = new SimpleSelectorDialog(SearchOnTheNntpServerDialog.this,
                    parentController);
            dlg.setVisible(true);

            if (dlg.isOkActionProcessed()) {
                IContact contact = dlg.getSelectedEntry();

                // this selector can return null.
                tfSearchString.setText((contact == null) ? "" : contact.getDisplayName());
            }
        }
    }
}
