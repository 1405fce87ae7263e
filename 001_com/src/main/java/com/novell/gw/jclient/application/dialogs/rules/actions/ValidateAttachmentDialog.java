/*
 * Shows the entered attachment name as a fixed label beside a text field where a file path can be
 * typed or picked. A folder button on the same row opens a file chooser and copies the chosen
 * file's path into that field. The dialog's OK and Cancel buttons sit in a trailing-aligned row at
 * the bottom. Callers read the path back through getFileName once the dialog closes.
 */
package com.novell.gw.jclient.application.dialogs.rules.actions;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

class ValidateAttachmentDialog extends GWDialog {
    /**
     * Holds the path the dialog returns; the original name is only displayed.
     */
    private JTextField tfFilePath = new GWTextField();
    private String     fileName;

    public ValidateAttachmentDialog(JDialog parent, String fileName) {
        super(parent, true);
        this.fileName = fileName;
        setTitle(StringResources.INVALID_ATTACHMENT_NAME);
        // Runs after fileName is stored, because the first row's label is built from it.
        buildUI();
    }

    private void buildUI() {
        JPanel pane = (JPanel) getContentPane();
        // Clears the content pane so the layout below is the only content.
        pane.removeAll();

        pane.setLayout(new BorderLayout(5, 5));

        OrientablePanel p = new OrientablePanel(new GridBagLayout());
        TitleValueContainer tv = new TitleValueContainer(p);
        OrientableLabel l = new OrientableLabel(StringResources.ENTERED_NAME_C);
        // Row 0 holds the read-only name; row 1 below holds the editable path plus the chooser
        // toolbar.
        tv.buildRow(l, new OrientableLabel(fileName), 0);

        JButton bs = new ToolBarButton(new SelectFileAction());
        GWToolBar tb = new GWToolBar();
        tb.setBorder(null);
        tb.add(bs);
        // Keeps the icon-only button small enough to sit inline with the text field.
        bs.setPreferredSize(new Dimension(18, 16));

        tv.buildRow(new JMnemonicLabel(StringResources.FILE_NAME_C, tfFilePath), tfFilePath, tb, 1);
        pane.add(p, BorderLayout.CENTER);

        OrientablePanel bp = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING));
        OS.addButtons(bp, btnOK, btnCancel);

        pane.add(bp, BorderLayout.SOUTH);

        pane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        pane.setPreferredSize(new Dimension(310, 110));

    }

    public String getFileName() {
        // Returns the field text as typed or picked, which may be empty.
        return tfFilePath.getText();
    }

    private class SelectFileAction extends AbstractAction {
        public SelectFileAction() {
            super("", ImageResources.ICON_FOLDER);
        }

        public void actionPerformed(ActionEvent e) {
            // The window ancestor is this dialog, so the chooser opens owned by it.
            GWFileChooser chooser = new GWFileChooser((Dialog) SwingUtilities.getWindowAncestor(ValidateAttachmentDialog.this),
                    StringResources.SELECT_FILE, null, 0, 0, false);
            chooser.setVisible(true);
            // The field is overwritten only when the chooser reports a result; otherwise the
            // earlier text is kept.
            if (chooser.getResult() != null) {
                File selectedFile = chooser.getChooser().getSelectedFile();
                tfFilePath.setText(selectedFile.getPath());
            }

        }
    }

}
