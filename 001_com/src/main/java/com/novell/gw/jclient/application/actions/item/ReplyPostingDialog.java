/*
 * Reply dialog for discussion postings. One radio group picks where the reply goes (original
 * topic, selected subject, or privately), and a second, indented group picks sender only or all
 * recipients for a private reply. The second group is enabled only while the private option is
 * selected, and reply-all stays off for NNTP messages. getResult packs the choices into an int
 * flag value.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.RadioButtonGroup;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.GridBagConstraints;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

public class ReplyPostingDialog extends AbstractReplyDialog {
    private JRadioButton rbReplyToOriginal = new JMnemonicRadioButton(StringResources.REPLY_TO_ORIGINAL_DISCUSSION_TOPIC);
    private JRadioButton rbReplySubject = new JMnemonicRadioButton(StringResources.REPLY_TO_SELECTED_SUBJECT);
    private JRadioButton rbReplyPrivately = new JMnemonicRadioButton(StringResources.REPLY_PRIVATELY_OUTSIDE_DISCUSSION);
    private JRadioButton rbReplyToSender = new JMnemonicRadioButton(StringResources.TO_SENDER_ONLY);
    private JRadioButton rbReplyToAll = new JMnemonicRadioButton(StringResources.TO_ALL_SENDER_AND_RECIPIENTS);
    /**
     * Both constructors set this before buildUI, because init reads it to enable the options; when
     * it is null, reply to original topic is disabled.
     */
    private IMessage originalMessage = null;

    public ReplyPostingDialog(JDialog owner, IMessage message) {
        super(owner);
        originalMessage = message;
        buildUI();
    }

    public ReplyPostingDialog(JFrame owner, IMessage message) {
        super(owner);
        originalMessage = message;
        buildUI();
        // The attachments check box is disabled if there are no attachments to forward.
        cbInculdeAttachments.setEnabled(message.hasPaperclipAttachments());
    }

    protected void buildUI() {
        super.buildUI();

        ButtonGroup group = new RadioButtonGroup(this);
        group.add(rbReplyToOriginal);
        group.add(rbReplySubject);
        group.add(rbReplyPrivately);

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1;

        pnlOptions.add(rbReplyToOriginal, gbc);
        pnlOptions.add(rbReplySubject, gbc);
        pnlOptions.add(rbReplyPrivately, gbc);
        // Selected subject is the default destination.
        rbReplySubject.setSelected(true);

        ButtonGroup group2 = new RadioButtonGroup(this);
        group2.add(rbReplyToSender);
        group2.add(rbReplyToAll);
        // The left inset is set only after the first group is added, so only the second group is
        // indented 15 pixels under the private option.
        gbc.insets.left = 15;
        pnlOptions.add(rbReplyToSender, gbc);
        pnlOptions.add(rbReplyToAll, gbc);

        init();
    }

    private void init() {
        // Sender only is preselected so the second group already has a choice when it becomes
        // enabled.
        rbReplyToSender.setSelected(true);
        rbReplyToOriginal.setEnabled(originalMessage != null && originalMessage.canReplyToOriginalTopic());
        // Both start disabled because the listener below is added after the initial selection and
        // fires only on later changes to the private option.
        rbReplyToSender.setEnabled(false);
        rbReplyToAll.setEnabled(false);
        // Selecting private enables both recipient options, except reply-all for NNTP messages or
        // headers; deselecting it disables both again, and the selections stay as they were while
        // disabled.
        rbReplyPrivately.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                boolean value = e.getStateChange() == ItemEvent.SELECTED;
                rbReplyToSender.setEnabled(value);
                rbReplyToAll.setEnabled(value
                        && !MessageUtils.isNntpMessageOrHeader(originalMessage));
            }
        });
    }

    public int getResult() {
        int result = 0;

        // The NNTP bit is combined with the topic or subject bit below, for example 128 | 0x10 =
        // 144 for a subject reply to an NNTP message.
        if (MessageUtils.isNntpMessageOrHeader(originalMessage)) {
            result = 128;
        }

        // Original topic is checked first; for a message that is not NNTP it returns 0x100, which
        // is 256.
        if (rbReplyToOriginal.isSelected()) {
            result = result | 0x100;
        }
        else if (rbReplySubject.isSelected()) {
            result = result | 0x10;
        }
        else {
            // Reached only when the private option is selected, since the three destination
            // buttons share one group.
            int discussionFlag = 0;
            if (originalMessage.isDiscussionItem()) {
                discussionFlag = 32;
            }

            // private reply: 1 to sender only, 7 to all recipients, with the discussion bit (33
            // and 39 for a discussion item). It goes by mail outside the discussion, so the NNTP
            // bit, which makes ActionReply post it to the newsgroup, is left off.
            if (rbReplyToSender.isSelected()) {
                result = discussionFlag | 1;
            }
            else {
                result = discussionFlag | 7;
            }
        }

        return result;
    }
}
