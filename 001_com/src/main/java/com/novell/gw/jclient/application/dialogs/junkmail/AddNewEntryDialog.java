/*
 * Shows a modal one-field dialog for typing a new junk-mail address or domain entry, or editing an
 * existing one. The static show methods find the owner window, build the dialog, set the title and
 * the starting text, and block while the dialog is visible. Once it closes, they return the field
 * text if the base dialog reports success, or null otherwise. buildUI replaces the content pane
 * with the field, a read-only hint and the OK and Cancel buttons inherited from GWDialog.
 */
package com.novell.gw.jclient.application.dialogs.junkmail;

import com.syreren.components.AbstractCancelAction;
import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

class AddNewEntryDialog extends GWDialog {
    private JTextField tfData = new GWTextField(45);

    /** Type 1 edits an address, type 2 edits a domain. */
    public static String show(Component parentComponent, String defaultData, int type) {
        // Only types 1 and 2 open the dialog. Any other type returns "" straight away, which
        // differs from the null of a cancel, so a caller that checks only for null sees an empty
        // entry.
        if (type == 1) {
            return show(parentComponent, defaultData, StringResources.EDIT_ADDRESS);
        } else if (type == 2) {
            return show(parentComponent, defaultData, StringResources.EDIT_DOMAIN);
        }
        return "";
    }

    public static String show(Component parentComponent, String defaultData) {
        // A null title leaves the NEW_ADDRESS_OR_DOMAIN title that buildUI sets.
        return show(parentComponent, defaultData, null);
    }

    /** Shows the dialog and returns the entered text, or null when cancelled. */
    private static String show(Component parentComponent, String defaultData, String title) {
        AddNewEntryDialog dialog;
        Window owner = ControlsUtils.getWindowForComponent(parentComponent);
        // With no owner window found, the dialog is built without a parent and centred against a
        // null owner.
        if (owner == null) {
            dialog = new AddNewEntryDialog();
        } else {
            // The casts require a Frame owner to be a JFrame and any other owner window to be a
            // JDialog.
            if (owner instanceof Frame) {
                dialog = new AddNewEntryDialog((JFrame) owner);
            } else {
                dialog = new AddNewEntryDialog((JDialog) owner);
            }
        }
        // The title is set after the constructor's buildUI, so it overrides the default title.
        if (title != null) dialog.setTitle(title);
        // The text is set after buildUI has attached the document listener, so that listener
        // receives the prefilled value as an edit.
        if (defaultData != null) dialog.tfData.setText(defaultData);
        dialog.pack();
        UIUtils.centerWindow(dialog, owner);
        // setModal(true) in buildUI makes this call block until the dialog is hidden, so the
        // result below is read only after the user has finished.
        dialog.setVisible(true);
        // The Cancel action here only hides the window, so the returned value depends entirely on
        // the success flag kept by the base dialog.
        if (dialog.isActionCompleteSuccessfully()) {
            return dialog.tfData.getText();
        } else {
            return null;
        }
    }

    /** ctor */
    private AddNewEntryDialog() throws HeadlessException {
        super();
        buildUI();
    }

    /** ctor */
    private AddNewEntryDialog(JFrame parent) throws HeadlessException {
        super(parent);
        buildUI();
    }

    /** ctor */
    private AddNewEntryDialog(JDialog parent) throws HeadlessException {
        super(parent);
        buildUI();
    }

    private void buildUI() {
        setTitle(StringResources.NEW_ADDRESS_OR_DOMAIN);
        setModal(true);
        tfData.getDocument().addDocumentListener(new EmptyStringDocumentListener(btnOK));
        btnCancel.setAction(new AbstractCancelAction() {
            public void actionPerformed(ActionEvent e) {
                AddNewEntryDialog.this.setVisible(false);
            }
        });
        JPanel contentPane = (JPanel) getContentPane();
        // removeAll drops whatever the base constructor placed in the content pane, while the
        // inherited btnOK and btnCancel objects are kept and added again below.
        contentPane.removeAll();
        contentPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        contentPane.setLayout(new GridBagLayout());
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.LINE_START;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // REMAINDER makes the field and the hint text each take a whole row above the button row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        contentPane.add(tfData, constraints);
        constraints.gridy++;
        constraints.insets.top = 5;
        constraints.insets.bottom = 15;
        // The two-row text area is read-only and transparent, so it reads as a wrapped label
        // rather than an input.
        JTextArea taComment = new GWTextArea(2, 0);
        taComment.setText(StringResources.NEW_ADDRESS_OR_DOMAIN_COMMENT);
        taComment.setEditable(false);
        taComment.setOpaque(false);
        contentPane.add(taComment, constraints);
        // On the button row the first button keeps weightx 1.0 and absorbs the spare width, and
        // LINE_END pushes it against the second button, which gets weight 0.
        constraints.anchor = GridBagConstraints.LINE_END;
        constraints.fill = GridBagConstraints.NONE;
        constraints.gridwidth = 1;
        constraints.gridy++;
        constraints.insets.top = 0;
        constraints.insets.bottom = 0;
        // On macOS Cancel comes before OK. Other systems put OK first.
        if (OS.isMacOS()) {
            contentPane.add(btnCancel, constraints);
            constraints.gridx = 1;
            constraints.insets.left = 5;
            constraints.weightx = 0.0;
            contentPane.add(btnOK, constraints);
        } else {
            contentPane.add(btnOK, constraints);
            constraints.gridx = 1;
            constraints.insets.left = 5;
            constraints.weightx = 0.0;
            contentPane.add(btnCancel, constraints);
        }
    }
}
