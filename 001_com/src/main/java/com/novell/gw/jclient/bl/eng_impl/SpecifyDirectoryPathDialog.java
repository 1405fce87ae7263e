/*
 * Shows an OK/Cancel dialog with a caption and a directory-only file chooser, and returns the
 * chosen path through getPath. The constructor creates the chooser, lays out the rows in build,
 * then sizes and centers the window.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.basicdialogs.OkCancelDialog;
import com.novell.gw.jclient.application.controls.filechoser.FileChooserPanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFileChooser;

public class SpecifyDirectoryPathDialog extends OkCancelDialog {

    private FileChooserPanel fileChooserPanel;

    public SpecifyDirectoryPathDialog(String rootDirPath,
                                      String dialogTitle,
                                      String label,
                                      String fileChooserLabel)
    {
        setTitle(dialogTitle);
        // Must be created before build, which adds it to the content pane.
        fileChooserPanel = new FileChooserPanel(fileChooserLabel, rootDirPath, JFileChooser.DIRECTORIES_ONLY);
        
        build(label);
        this.pack();
        // Centered after pack so that the final window size is used.
        UIUtils.centerWindowOnScreen(this);
    }

    private void build(String label) {
        getContentPane().setLayout(new GridBagLayout());

        // Rows run 0 for the label, 1 for the chooser and 2 for the buttons; currentRow is
        // incremented after each of the first two.
        int currentRow = 0;

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.insets = new Insets(10, 5, 0, 5);
        gbc.weightx = 1;
        gbc.gridy = currentRow++;
        getContentPane().add(new OrientableLabel(label), gbc);

        gbc.weightx = 1;
        gbc.gridy = currentRow++;
        gbc.insets = new Insets(0, 5, 0, 5);
        getContentPane().add(fileChooserPanel, gbc);

        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = currentRow;
        // Resetting gridwidth to 1 keeps the button panel from spanning the whole row like the
        // rows above.
        gbc.gridwidth = 1;
        gbc.insets = new Insets(5, 5, 5, 20);
        getContentPane().add(createOkCancelButtonsPanel(), gbc);
    }

    public String getPath() {
        // Returns whatever text the panel holds; this method does not check that it names an
        // existing directory.
        return fileChooserPanel.getText();
    }
}
