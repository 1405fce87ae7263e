/*
 * Warning dialog for an attachment above the allowed size: it asks Yes or No, shows both sizes in
 * KB and offers a check box to stop such prompts. Pressing either button while the box is ticked
 * stores the no-warning threshold in the account settings. Pressing No also sets the public
 * allowToView flag to false, which callers can read.
 */
package com.novell.gw.jclient.application.controls.attachmentlist;

import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;

public class FileSizeWarnDialog extends GWDialog {

    private int allowedFileSize;
    private long currentFileSize;
    /**
     * Threshold value written to the account settings to switch the size warning off.
     */
    private final int DONT_WARN = -1;
    private JCheckBox cbDontDisplayThisPromtAgain;
    /**
     * Starts true; only the No button's listener in this class sets it to false.
     */
    public boolean allowToView = true;

    public FileSizeWarnDialog(JFrame parent, int iMaxFileSize, long iCurrentFileSize) {
        super(parent);
        // Both sizes are shown in KB by integer division, which truncates: 1,500,000 bytes becomes
        // 1464.
        allowedFileSize = iMaxFileSize / 1024;
        currentFileSize = iCurrentFileSize / 1024;

        // init must run first because buildUI adds the check box that init creates.
        init();
        buildUI();
    }

    private void init() {
        setTitle(StringResources.WARNING);
        btnOK.setText(StringResources.YES);
        btnCancel.setText(StringResources.NO);
        cbDontDisplayThisPromtAgain = new JMnemonicCheckBox(StringResources.DONT_DISPLAY_THIS_PROMPT_AGAIN);
        // Both buttons save the setting, so ticking the check box switches warnings off whichever
        // answer is given.
        btnOK.addActionListener(new SaveSettingsAction());
        btnCancel.addActionListener(new SaveSettingsAction());
        btnCancel.addActionListener(new AbstractAction() {

            public void actionPerformed(java.awt.event.ActionEvent ae) {
                allowToView = false;
            }
        });
    }

    private void buildUI() {
        panTopPanel.setLayout(new GridBagLayout());
        panTopPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        String message = StringResources.formatString(StringResources.THIS_ATTACHMENT_IS_LARGER_THAN, String.valueOf(allowedFileSize), String.valueOf(currentFileSize));

        OrientableTextArea label = new OrientableTextArea(message);
        // The text area takes the dialog's background so the message reads like a plain label.
        label.setBackground(getBackground());
        panTopPanel.add(label, gbc);

        panLeftPanel.add(new OrientableLabel(ImageResources.ICON_ALERT));
        panBottomPanel.add(btnOK);
        panBottomPanel.add(btnCancel);
        panCenterPanel.add(cbDontDisplayThisPromtAgain);
        panCenterPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setResizable(false);
    }

    private class SaveSettingsAction extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (cbDontDisplayThisPromtAgain.isSelected()) {
                EngineCommandManager.getAccountSettings().setAttachmentSizeWarningThreshold(DONT_WARN);
            }
        }
    }
}
