/*
 * Dialog that lets the user type a new name for a personal address book and applies it. The
 * constructor builds the layout and gives the OK button an action that calls renameAddressBook. It
 * then watches the name field's document: on top of the base listener's check, OK is disabled
 * while the text equals the book's current name. Finally it fills the field with that name and
 * selects it, so typing replaces it.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.components.EmptyStringDocumentListener;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

import org.apache.log4j.Logger;

/**
 * <p>Creates and show Dialog to rename selected Address book</p>
 *
 */
public class RenameAddressBookDialog extends GWDialog {
    private static Logger logger = Logger.getLogger(RenameAddressBookDialog.class);
    private JTextField tfName = new GWTextField();
    private PersonalAddressBook addressBook;

    public RenameAddressBookDialog(JFrame jFrame, PersonalAddressBook addressBook) {
        super(jFrame);
        setTitle(StringResources.RENAME_ADDRESS_BOOK);
        buildUI();
        // The dialog closes after OK only when the rename succeeds; renameAddressBook disposes it.
        btnOK.setAction
            (new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    renameAddressBook();
                }
            });

        btnOK.setText(StringResources.OK);
        // The book is stored before the document listener is added and before setText runs,
        // because that listener reads the book's name on every document change.
        this.addressBook = addressBook;

        // The listener is given btnOK.getAction(), so it must be added after setAction has
        // replaced the button's action.
        tfName.getDocument().addDocumentListener(
            new EmptyStringDocumentListener(btnOK.getAction()) {
                protected void setActionEnable(Document document) {
                    super.setActionEnable(document);
                    // The comparison is exact and case-sensitive: with a current name of Friends,
                    // typing friends leaves OK enabled.
                    if (getText(document).equals(RenameAddressBookDialog.this.addressBook.getName())) {
                        action.setEnabled(false);
                    }
                }
            });

        // setText fires the document listener, so OK starts out disabled because the text equals
        // the current name.
        tfName.setText(this.addressBook.getName());
        tfName.selectAll();
    }

    /**
     * Rename selected Address book
     *
     */
    private void renameAddressBook() {
        // A failed rename is logged and shown to the user, and the dialog stays open.
        try {
            // setName may throw EngineException; in that case dispose is skipped and the user can
            // edit the name and retry.
            addressBook.setName(tfName.getText());
            dispose();
        } catch (EngineException e) {
            logger.error(e);
            JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Clears the content pane and rebuilds it. The OK and Cancel column sits at the line end, and
     * the label above the name field sits in the centre.
     */
    private void buildUI() {
        JPanel panel = (JPanel)getContentPane();
        panel.removeAll();
        // A two-row, one-column grid with a 5-pixel vertical gap stacks OK and Cancel at equal
        // size.
        Container buttons = new OrientablePanel(new GridLayout(2, 1, 0, 5));
        buttons.add(btnOK);
        buttons.add(btnCancel);
        Container westPanel = new OrientablePanel();
        westPanel.add(buttons, BorderLayout.NORTH);
        Container centerPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets.bottom = 5;
        gbc.insets.right = 10;
        gbc.anchor = GridBagConstraints.LINE_START;
        centerPanel.add(new JMnemonicLabel(StringResources.NEW_ADDRESS_BOOK_NAME_C, tfName), gbc);
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 1;
        // The field row takes all spare height, and the first-line-start anchor keeps the field at
        // the top of that space.
        gbc.weighty = 1;
        centerPanel.add(tfName, gbc);

        panel.add(centerPanel, BorderLayout.CENTER);
        panel.add(westPanel, BorderLayout.LINE_END);
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    }

    /**
     * Opens the dialog with test string resources and no owner frame.
     */
    public static void main(String[] args) {
        StringResources.initTestStringResources();
        RenameAddressBookDialog dlg = new RenameAddressBookDialog(null, null);
        dlg.pack();
        dlg.show();
    }
}
