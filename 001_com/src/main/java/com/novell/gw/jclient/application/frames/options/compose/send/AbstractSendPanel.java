/*
 * Shows and edits one send-options object: priority radio buttons, a classification combo, a
 * reply-request group with a days field, and a MIME encoding combo, stacked in one grid column. A
 * subclass calls build(c) to create and lay out the widgets. setOptions then stores the options
 * object and calls fireOptionsChanged, which pushes its values and lock flags into the widgets.
 * collectValues writes the widget state back into that same object. build must run before
 * setOptions, because fireOptionsChanged uses the components. setOptions must run before
 * fireOptionsChanged or collectValues, because the options field is null until then. The nested
 * listeners report each edit to the inherited changesListener and keep the reply sub-controls
 * enabled or disabled to match.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.components.DigitDocument;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.frames.options.LockablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.AbstractSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MimeEncoding;
import com.novell.gw.jclient.bl.om.items.sendoptions.Notification;
import com.novell.gw.jclient.bl.om.items.sendoptions.Priority;
import com.novell.gw.jclient.bl.om.items.sendoptions.Security;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

/**
 * The panel of the send options common for the Compose Options and Options/Compose sub-tab
 */
abstract class AbstractSendPanel extends AbstractOptionPanel {
    /* components */

    protected JRadioButton rbPriorityHigh;
    protected JRadioButton rbPriorityStandard;
    protected JRadioButton rbPriorityLow;

    protected JLabel lbSecurity;
    protected JComboBox cmbSecurity;

    protected JCheckBox cbReplyRequest;
    protected JRadioButton rbReplyWhenConv;
    protected JRadioButton rbReplyWithin;
    /**
     * Digits typed here become the reply deadline in days; it is enabled only while a reply is
     * requested and "within" is chosen.
     */
    protected JTextField tfDays;
    private JLabel lbDays;
    private JLabel lbMimeEncoding;
    private JComboBox cmbMimeEncoding;

    private ButtonGroup bgPriority;
    private ButtonGroup bgReply;

    protected LockablePanel pnlPriority;
    protected LockablePanel pnlReply;

    /**
     * One action is shared by both combo boxes, so any selection in either marks the options as
     * changed.
     */
    protected Action clickAction;

    /**
     * Set by setOptions and read or written directly by fireOptionsChanged and collectValues; the
     * widgets edit this object in place.
     */
    private AbstractSendOptions abstractSendOptions;

    /**
     * Constructor 
     * @param changesListener Changes listener
     */
    protected AbstractSendPanel(OptionChangesListener changesListener) {
        super(changesListener, null);
    }

    /**
     * Adds every row in column 0 by incrementing gridy, and leaves the caller's constraints on the
     * last row so a subclass can append rows below.
     */
    protected void build(GridBagConstraints c) {

        setName(StringResources.SEND_OPTIONS);

        // Must exist before the combo boxes below register it as their listener.
        clickAction = new ClickAction(this);
        cmbSecurity = new AbstractSendPanel.NotificationComboBox(this, Security.SECURITY_LIST);
        cmbSecurity.addActionListener(clickAction);
        cmbMimeEncoding = new OrientableComboBox(MimeEncoding.MIME_ENC_LIST);
        cmbMimeEncoding.addActionListener(clickAction);
        // Each label is given its combo box, so the combos have to be created first.
        lbSecurity = new JMnemonicLabel(StringResources.CLASSIFICATION_C, cmbSecurity);
        lbMimeEncoding = new JMnemonicLabel(StringResources.MIME_ENCODING_C, cmbMimeEncoding);
        pnlPriority = createPriorityPanel();
        pnlReply = createReplyPanel();

        setComponentOrientation(UIUtils.getComponentOrientation());

        setLayout(new GridBagLayout());
        c.anchor = GridBagConstraints.LINE_START;
        c.gridx = 0;
        c.gridy = 0;
        // Top insets are 10 for the first row, 15 before each section and 5 between a label and
        // its combo.
        c.insets = new Insets(10, 10, 0, 0);
        c.weightx = 0;
        add(pnlPriority, c);

        c.gridy++;
        c.insets = new Insets(15, 10, 0, 0);
        add(lbSecurity, c);
        c.gridy++;
        c.insets = new Insets(5, 10, 0, 0);
        add(cmbSecurity, c);

        c.gridy++;
        c.insets = new Insets(15, 10, 0, 0);
        add(pnlReply, c);

        c.gridy++;
        // Keeps the 15-pixel top inset from the reply row, separating the MIME section.
        add(lbMimeEncoding, c);
        c.gridy++;
        c.insets = new Insets(5, 10, 0, 0);
        add(cmbMimeEncoding, c);
    }

    /**
     * The three buttons share a ButtonGroup, so at most one priority is selected at a time.
     */
    private LockablePanel createPriorityPanel() {
        LockablePanel pnlPriority = new LockablePanel(new GridBagLayout());

        // create radio buttons
        ItemListener ilRadioPriority = new RadioPriorityItemLitener(changesListener);
        rbPriorityHigh = new JMnemonicRadioButton(StringResources.HIGH_PRIORITY);
        rbPriorityStandard = new JMnemonicRadioButton(StringResources.STANDARD_PRIORITY);
        rbPriorityLow = new JMnemonicRadioButton(StringResources.LOW_PRIORITY);
        // The listener is on the button models, so programmatic setSelected calls in
        // fireOptionsChanged also reach it.
        rbPriorityHigh.getModel().addItemListener(ilRadioPriority);
        rbPriorityStandard.getModel().addItemListener(ilRadioPriority);
        rbPriorityLow.getModel().addItemListener(ilRadioPriority);
        bgPriority = new ButtonGroup();
        bgPriority.add(rbPriorityHigh);
        bgPriority.add(rbPriorityStandard);
        bgPriority.add(rbPriorityLow);

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 0;
        pnlPriority.add(rbPriorityHigh, c);
        c.gridy++;
        pnlPriority.add(rbPriorityStandard, c);
        c.gridy++;
        pnlPriority.add(rbPriorityLow, c);

        return pnlPriority;
    }

    /**
     * The check box fills row 0 across three columns, the radio buttons are indented 25 pixels,
     * and the "within" row holds the days field and label in columns 1 and 2.
     */
    private LockablePanel createReplyPanel() {
        LockablePanel pnl = new LockablePanel(new GridBagLayout());

        ActionListener radioListener = new RadioReplyActionListener(this);
        ActionListener replyListener = new CheckReplyActionListener(this);

        cbReplyRequest = new JMnemonicCheckBox(StringResources.REPLY_REQUESTED);
        rbReplyWhenConv = new JMnemonicRadioButton(StringResources.WHEN_CONVENIENT);
        rbReplyWithin = new JMnemonicRadioButton(StringResources.WITHIN);

        tfDays = new OrientableTextField();
        lbDays = new JLabel(StringResources.L_DAYS);

        // listeners
        cbReplyRequest.addActionListener(replyListener);
        rbReplyWhenConv.addActionListener(radioListener);
        rbReplyWithin.addActionListener(radioListener);

        // These start disabled; fireOptionsChanged and the check box listener enable them once a
        // reply is requested.
        rbReplyWhenConv.setEnabled(false);
        rbReplyWithin.setEnabled(false);
        tfDays.setEnabled(false);
        bgReply = new ButtonGroup();
        bgReply.add(rbReplyWhenConv);
        bgReply.add(rbReplyWithin);
        // Reports a change on every caret move in the days field, including ones caused by typing.
        tfDays.addCaretListener(new DaysCaretListener());
        tfDays.setDocument(new DigitDocument());
        tfDays.setPreferredSize(new Dimension(30, 19));

        GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.LINE_START;
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 3;
        c.weightx = 1;
        pnl.add(cbReplyRequest, c);

        c.gridy = 1;
        c.insets = new Insets(0, 25, 0, 0);
        pnl.add(rbReplyWhenConv, c);

        c.gridy = 2;
        c.gridwidth = 1;
        c.weightx = 0;
        pnl.add(rbReplyWithin, c);
        c.gridx = 1;
        c.insets = new Insets(0, 5, 0, 0);
        c.weightx = 0;
        pnl.add(tfDays, c);
        c.gridx = 2;
        c.weightx = 1;
        pnl.add(lbDays, c);
        return pnl;
    }

    /**
     * Null input is ignored and keeps the current object and widgets. A non-AbstractSendOptions
     * argument throws IllegalArgumentException before any state changes.
     */
    public void setOptions(AbstractCloneObject options)
            throws IllegalArgumentException {
        if (options == null)
            return;

        if (!(options instanceof AbstractSendOptions))
            throw new IllegalArgumentException();

        abstractSendOptions = (AbstractSendOptions) options;

        fireOptionsChanged();
    }

    /**
     * Maps the priority value to a button: 1 is low, 2 is standard, 4 is high, and any other value
     * (for example 3) falls back to standard.
     */
    public void fireOptionsChanged() {
        JRadioButton rb;
        switch (abstractSendOptions.getPriority().getValue()) {
            case 1:
                rb = rbPriorityLow;
                break;
            case 2:
                rb = rbPriorityStandard;
                break;
            case 4:
                rb = rbPriorityHigh;
                break;
            default:
                rb = rbPriorityStandard;
                break;
        }
        rb.setSelected(true);
        // Each section applies its own lock flag, so priority can be locked while classification
        // stays editable.
        pnlPriority.setLocked(abstractSendOptions.isPriorityLocked());

        cmbSecurity.setSelectedItem(abstractSendOptions.getSecurity());
        // A locked classification disables both the combo and its label.
        cmbSecurity.setEnabled(!abstractSendOptions.isSecurityLocked());
        lbSecurity.setEnabled(!abstractSendOptions.isSecurityLocked());

        boolean reply = abstractSendOptions.isReplyRequested();
        cbReplyRequest.setSelected(reply);
        rbReplyWhenConv.setEnabled(reply);
        rbReplyWithin.setEnabled(reply);
        // Example: reply requested and not "when convenient" enables the field; reply not
        // requested disables it whatever the radio choice.
        tfDays.setEnabled(reply && !abstractSendOptions.isReplyWhenConvenient());
        // The stored day count is shown even while the field is disabled.
        tfDays.setText(String.valueOf(abstractSendOptions.getReplyRequestDay()));
        lbDays.setEnabled(reply);
        // One of the two reply radios ends up selected even when no reply is requested.
        if (abstractSendOptions.isReplyWhenConvenient())
            rbReplyWhenConv.setSelected(true);
        else
            rbReplyWithin.setSelected(true);
        pnlReply.setLocked(abstractSendOptions.isReplyRequestLocked());

        cmbMimeEncoding.setSelectedItem(abstractSendOptions.getMimeEncoding());
        cmbMimeEncoding.setEnabled(!abstractSendOptions.isMimeLocked());
    }

    /**
     * Writes the widget state back into the object from setOptions, so setOptions must have run
     * first.
     */
    public void collectValues() {
        if (rbPriorityHigh.isSelected()) {
            abstractSendOptions.setPriority(Priority.HIGH);
        } else if (rbPriorityStandard.isSelected()) {
            abstractSendOptions.setPriority(Priority.STANDARD);
        } else if (rbPriorityLow.isSelected()) {
            abstractSendOptions.setPriority(Priority.LOW);
        } else {
            // Reached only when none of the three buttons is selected.
            abstractSendOptions.setPriority(Priority.STANDARD);
        }

        abstractSendOptions.setSecurity((Security) cmbSecurity.getSelectedItem());

        abstractSendOptions.setReplyRequested(cbReplyRequest.isSelected());
        // The radio state is stored even when the reply check box is cleared.
        abstractSendOptions.setReplyWhenConvenient(rbReplyWhenConv.isSelected());
        // Empty text stores 0; otherwise the text is parsed and capped, for example "7" stores 7
        // and "150" stores 99.
        if (tfDays.getText() != null && tfDays.getText().length() > 0) {
            int days = Integer.valueOf(tfDays.getText()).intValue();
            if (days > 99) // don't let them put in more than 2 numbers
            {
                days = 99;
            }
            abstractSendOptions.setReplyRequestDay(days);
        } else {
            abstractSendOptions.setReplyRequestDay(0);
        }

        // An index of -1 means nothing is selected, and the stored encoding is then left
        // unchanged.
        if (cmbMimeEncoding.getSelectedIndex() >= 0) {
            abstractSendOptions.setMimeEncodingType((MimeEncoding) cmbMimeEncoding.getSelectedItem());
        }
    }

    /**
     * setNotification selects the given notification and disables the box when that notification
     * is locked.
     */
    protected static class NotificationComboBox extends OrientableComboBox {
        private final AbstractSendPanel sendPanel;

        public NotificationComboBox(AbstractSendPanel sendPanel, Object[] objects) {
            super(objects);
            this.sendPanel = sendPanel;
        }

        public void setNotification(Notification notification) {
            setSelectedItem(notification);
            setEnabled(!notification.isLocked());
        }
    }

    static class ClickAction extends AbstractAction {
        private final AbstractSendPanel sendPanel;

        ClickAction(AbstractSendPanel sendPanel) {
            this.sendPanel = sendPanel;
        }

        public void actionPerformed(ActionEvent e) {
            // A static nested class, so it reaches the listener through the panel reference.
            sendPanel.changesListener.setValueChanged();
        }
    }

    /**
     * Takes all of its behaviour from CustomItemListener and only passes the listener on.
     */
    private class RadioPriorityItemLitener extends AbstractOptionPanel.CustomItemListener {
        public RadioPriorityItemLitener(OptionChangesListener changesListener) {
            super(changesListener);
        }
    }

    /**
     * An inner class, so it uses the enclosing panel's changesListener directly.
     */
    private class DaysCaretListener implements CaretListener {
        public void caretUpdate(CaretEvent evt) {
            changesListener.setValueChanged();
        }
    }

    /**
     * Clearing the check box disables all reply sub-controls. Checking it enables the radios and
     * label, and enables the days field only if "within" is selected.
     */
    private static class CheckReplyActionListener extends AbstractAction {
        private final AbstractSendPanel sendPanel;

        private CheckReplyActionListener(AbstractSendPanel sendPanel) {
            this.sendPanel = sendPanel;
        }

        public void actionPerformed(ActionEvent e) {
            boolean selected = sendPanel.cbReplyRequest.isSelected();
            sendPanel.rbReplyWhenConv.setEnabled(selected);
            sendPanel.rbReplyWithin.setEnabled(selected);
            sendPanel.tfDays.setEnabled(selected && sendPanel.rbReplyWithin.isSelected());
            sendPanel.lbDays.setEnabled(selected);
            sendPanel.changesListener.setValueChanged();
        }
    }

    private static class RadioReplyActionListener extends AbstractAction {
        private final AbstractSendPanel sendPanel;

        private RadioReplyActionListener(AbstractSendPanel sendPanel) {
            this.sendPanel = sendPanel;
        }

        public void actionPerformed(ActionEvent e) {
            // The days field is editable only while a reply is requested and "within" is the
            // chosen radio.
            sendPanel.tfDays.setEnabled(sendPanel.cbReplyRequest.isSelected() && sendPanel.rbReplyWithin.isSelected());
            sendPanel.changesListener.setValueChanged();
        }
    }
}
