/*
 * Shows a modal dialog that asks the user for a directory and returns the chosen path. The static
 * getPath builds the dialog, centres it and shows it, and this call blocks until OK or Cancel
 * disposes the dialog. It then reads wasCancelled and the chooser panel's text to decide what to
 * return. The label row always shows a fixed caching-mailbox prompt, and the window title comes
 * from the caller.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.FileChooserPanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;

public class DirPathDialog extends BasicDialog {
    private JButton btnOK;
    private JButton btnCancel;
    private FileChooserPanel fileChooserPanel;
    /**
     * Set by the OK and Cancel actions just before dispose, and read by getPath once the modal
     * show returns; it starts false.
     */
    private boolean wasCancelled;

    public DirPathDialog(final String oldPath, final String theTitle, final String theLabel) {
        setTitle(theTitle);
        // The chooser is limited to directories and is prefilled with oldPath, which getPath has
        // already turned from null into an empty string.
        fileChooserPanel = new FileChooserPanel(StringResources.CACHING_MAILBOX_DIRECTORY_C, oldPath, JFileChooser.DIRECTORIES_ONLY);
        build();
    }

    private void build() {

        // The layout is one column of three rows: the prompt label, the chooser panel, then the
        // button row, each placed by an explicit gridy taken from yPos.
        this.getContentPane().setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        int yPos = 0;
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.insets = new Insets(10, 5, 0, 5);
        c.weightx = 1.0;
        c.gridy = yPos++;
        getContentPane().add(new OrientableLabel(StringResources.SPECIFY_THE_CACHING_MAILBOX_LOCATION), c);

        c.weightx = 1.0;
        c.gridy = yPos++;
        c.insets = new Insets(0, 5, 0, 5);
        getContentPane().add(fileChooserPanel, c);

        // Below the chooser, the button row spans only one cell and has a wider right inset of 20.
        c.gridx = GridBagConstraints.RELATIVE;
        c.gridy = yPos++;
        c.gridwidth = 1;
        c.insets = new Insets(5, 5, 5, 20);
        getContentPane().add(createButtonsPane(), c);


        // Because the dialog is modal, setVisible in getPath blocks until a button action disposes
        // the dialog.
        this.setModal(true);

        pack();
    }

    private JPanel createButtonsPane() {
        btnOK = new OrientableButton(new AbstractAction(StringResources.OK) {
            public void actionPerformed(ActionEvent e) {
                wasCancelled = false;
                DirPathDialog.this.dispose();
            }
        });
        btnCancel = new OrientableButton(new AbstractAction(StringResources.CANCEL) {
            public void actionPerformed(ActionEvent e) {
                wasCancelled = true;
                DirPathDialog.this.dispose();
            }
        });

        setDefaultButton(btnOK);
        setCancelButton(btnCancel);

        final JPanel content = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));
        OS.addButtons(content, btnOK, btnCancel);

        return content;
    }

    public static String getPath(String oldPath, final String theTitle, final String theLabel) {
        // A null path is replaced with an empty string, so the dialog never receives null.
        if (oldPath == null) {
            oldPath = "";
        }
        DirPathDialog dlg = new DirPathDialog(oldPath, theTitle, theLabel);
        UIUtils.centerWindowOnScreen(dlg);
        dlg.pack();
        dlg.setVisible(true);
        String path = null;
        // Cancel returns null; OK returns the field text, even when that text is empty.
        if (dlg.wasCancelled) {
            path = null;
        } else {
            path = dlg.fileChooserPanel.getText();
        }
        return path;
    }



}
