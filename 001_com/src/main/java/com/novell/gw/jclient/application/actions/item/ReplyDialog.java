/*
 * Reply dialog with two radio buttons, reply to sender or reply to all, added to the options panel
 * of AbstractReplyDialog. Sender is preselected, and getResult turns the choice into the reply
 * code.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

public class ReplyDialog extends AbstractReplyDialog {
    private JRadioButton rbReplySender = new JMnemonicRadioButton(StringResources.REPLY_TO_SENDER);
    private JRadioButton rbReplyAll = new JMnemonicRadioButton(StringResources.REPLY_TO_ALL_SENDER_AND_RECIPIENTS);

    public ReplyDialog(JDialog owner) {
        super(owner);
        buildUI();
    }

    public ReplyDialog(JFrame owner) {
        super(owner);
        buildUI();
    }

    protected void buildUI() {
        super.buildUI();

        ButtonGroup group = new RadioButtonGroup(this);
        group.add(rbReplySender);
        group.add(rbReplyAll);
        rbReplySender.setSelected(true);

        // One constraints object serves both buttons: gridx 0 with the default relative gridy puts
        // each on its own row, left-aligned, and GridBagLayout copies the constraints on each add.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;
        pnlOptions.add(rbReplySender, gbc);
        pnlOptions.add(rbReplyAll, gbc);
    }

    public void disableReplyAll() {
        // Only greys out the option and leaves the current selection as it is.
        rbReplyAll.setEnabled(false);
    }

    public int getResult() {
        // 1: reply to sender, 7: reply to all recipients
        int result = 1;

        // Reply-all is the result whenever the sender button is not selected.
        if (!rbReplySender.isSelected()) {
            result = 7;
        }
        return result;
    }
}
