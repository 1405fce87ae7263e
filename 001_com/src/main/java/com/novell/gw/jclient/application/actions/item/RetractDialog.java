/*
 * Shows a modal dialog asking where an item should be deleted or retracted from: the user's own
 * mailbox, the recipients' mailboxes, or all mailboxes. For the latter two scopes it also takes an
 * optional retract comment. showDialog picks the owner window, blocks on setVisible(true) until
 * OK, Cancel or window close hides the dialog, then packs the chosen scope and comment into a
 * Result. The result field is shared state: Cancel and window close set it to ACTION_CANCELED
 * first, otherwise getResultID derives it from the radio selection after the dialog closes.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.components.AbstractOKAction;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class RetractDialog extends BasicDialog {
	
	private static Logger logger = Logger.getLogger(RetractDialog.class); 
	
	/**
	 * Scope IDs returned through Result.getResultID; Result accepts only values from MY_MAILBOX
	 * through ACTION_CANCELED, that is 0 to 3.
	 */
	public final static int MY_MAILBOX = 0;
	public final static int RECIPIENTS_MAILBOX = 1;
    public final static int ALL_MAILBOX = 2;
    public final static int ACTION_CANCELED = 3;
    
    private JPanel pnlCheckID;
    private JRadioButton rbMyMailBox;
    private JRadioButton rbRecipients;
    private JRadioButton rbAll;
    private JLabel lbRetract;
    private JTextArea taRetractComment;

    private OrientableButton btnOK;
    private OrientableButton btnCancel;

    private ButtonGroup buttonGroup;
    
    /**
     * -1 means no outcome is fixed yet; it stays -1 after OK, which tells getResultID to read the
     * radio buttons.
     */
    private int result = -1;

    private RetractDialog(Dialog dialog) {
        super(dialog);
        buildUI();
    }

    private RetractDialog(Frame frame) {
        super(frame);
        buildUI();
    }

    @SuppressWarnings("unused")
	private RetractDialog() {
        buildUI();
    }

    private void buildUI() {

        setTitle(StringResources.DELETE_ITEM);

        pnlCheckID = new OrientablePanel();
        pnlCheckID.setLayout(new BoxLayout(pnlCheckID, BoxLayout.PAGE_AXIS));
        pnlCheckID.setBorder(BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder(), ' '+StringResources.DELETE_ITEM+' '));

        // One CommentsEnabler instance serves both wider-scope buttons, since selecting either one
        // only has to enable the comment area.
        CommentsEnabler commentsEnabler = new CommentsEnabler();
        // The own-mailbox button disables comments; its action is built with the MY_MAILBOX string
        // as its name, while the other two buttons get their text from UIUtils.setText.
        rbMyMailBox = new JMnemonicRadioButton(new CommentsDisabler());
        rbRecipients = new OrientableRadioButton(commentsEnabler);
        UIUtils.setText(rbRecipients, StringResources.RECIPIENTS_MAILBOX);
        rbAll = new OrientableRadioButton(commentsEnabler);
        UIUtils.setText(rbAll, StringResources.ALL_MAILBOXES);

        buttonGroup = new ButtonGroup();
        buttonGroup.add(rbMyMailBox);
        buttonGroup.add(rbRecipients);
        buttonGroup.add(rbAll);
        // Own mailbox is the default selection, so the comment area below starts disabled to match
        // it.
        rbMyMailBox.setSelected(true);

        lbRetract = new OrientableLabel(StringResources.RETRACT_COMMENT);
        taRetractComment = new GWTextArea(5, 20);
        setEnabledCommentArea(false);

        btnOK = new OrientableButton(new ButtonOKAction());
        btnCancel = new OrientableButton(new ButtonCancelAction());

        pnlCheckID.add(rbMyMailBox);
        pnlCheckID.add(rbRecipients);
        pnlCheckID.add(rbAll);

        JPanel pnlContainer = new OrientablePanel();
        pnlContainer.setLayout(new GridBagLayout());
        GridBagConstraints con = new GridBagConstraints();

        con.fill = GridBagConstraints.HORIZONTAL;
        con.gridx = 0;
        con.gridy = 0;
        // Negative side insets let the titled radio panel reach 2 pixels past the columns below it
        // on each side.
        con.insets = new Insets(0, -2, 3, -2);
        con.weightx = 1.0;
        con.gridwidth = 3;
        // The radio panel spans all three grid columns and stretches horizontally with weightx 1.
        pnlContainer.add(pnlCheckID, con);

        con.anchor = GridBagConstraints.LINE_START;
        con.fill = GridBagConstraints.NONE;

        con.gridy++;
        con.insets = new Insets(0, 1, 0, 0);
        pnlContainer.add(lbRetract, con);

        con.fill = GridBagConstraints.BOTH;
        con.insets = new Insets(3 , 0, 6, 0);
        // weighty 1 makes the comment scroll pane take all extra height when the dialog is
        // resized.
        con.weighty = 1;
        con.gridy++;
        pnlContainer.add(new OrientableScrollPane(taRetractComment), con);

        con.fill = GridBagConstraints.HORIZONTAL;
        con.gridwidth = 1;
        con.gridy++;
        con.insets = new Insets(0, 0, 0, 3);
        // Buttons get no extra width; OK sits in column 0 and Cancel in column 1, with a 3-pixel
        // gap from OK's right inset.
        con.weightx = 0.0;
        con.weighty = 0.0;
        pnlContainer.add(btnOK, con);
        con.gridx = 1;
        con.insets = new Insets(0, 0, 0, 0);
        pnlContainer.add(btnCancel, con);

        pnlContainer.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        getContentPane().add(pnlContainer);

        setDefaultButton(btnOK);
        setCancelButton(btnCancel);

        // Closing via the title bar counts as cancel, so getResultID will not map the radio
        // selection afterwards.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) {
                result = ACTION_CANCELED;
            }
        });
    }

    /**
     * Maps the selection only when no cancel was recorded. For example, result -1 with
     * rbRecipients selected becomes RECIPIENTS_MAILBOX, 1, and when neither of the first two is
     * selected the fallback is ALL_MAILBOX. The mapped value is stored, so later calls return the
     * same ID.
     */
    private int getResultID() {
        if (result == -1) {
            if (rbMyMailBox.isSelected()) {
                result = MY_MAILBOX;
            } else if (rbRecipients.isSelected()) {
                result = RECIPIENTS_MAILBOX;
            } else {
                result = ALL_MAILBOX;
            }
        }
        return result;
    }

    private String getRetractComment() {
        return taRetractComment.getText();
    }

    /**
     * Returns a Result once the user closes the dialog; the comment text is returned even when the
     * dialog was cancelled or the own-mailbox scope was chosen.
     */
    public static Result showDialog(Component parent) {

        Window window = ControlsUtils.getWindowForComponent(parent);
        RetractDialog dlg;

        // The owner's type selects the constructor; with no Frame or Dialog ancestor the dialog is
        // built without an owner.
        if (window instanceof Frame) {
            dlg = new RetractDialog((Frame)window);
        } else if (window instanceof Dialog) {
            dlg = new RetractDialog((Dialog)window);
        } else {
            dlg = new RetractDialog();
        }

        dlg.setModal(true);
        UIUtils.centerWindow(dlg, parent);
        dlg.pack();
        // setModal(true) makes this call block until OK, Cancel or close hides the dialog, so the
        // reads below see the final state.
        dlg.setVisible(true);

        return new Result(dlg.getResultID(), dlg.getRetractComment());

    }

    public static class Result {
        private int resultID;
        private String comment = "";
        private Result(int resultID, String comment) {
            // IDs outside 0 to 3 raise IllegalArgumentException.
            if (resultID < MY_MAILBOX || resultID > ACTION_CANCELED) {
                throw new IllegalArgumentException();
            }
            this.resultID = resultID;
            this.comment = comment;
        }
        public String getComment() {
            return comment;
        }
        public int getResultID() {
            return resultID;
        }
    }

    private class ButtonOKAction extends AbstractOKAction {
        public void actionPerformed(ActionEvent e) {
            // Only hides the dialog; leaving result at -1 makes getResultID read the radio
            // buttons.
            setVisible(false);
        }
    }

    private class ButtonCancelAction extends AbstractAction {
        public ButtonCancelAction() {
            super(StringResources.CANCEL);
        }
        public void actionPerformed(ActionEvent e) {
            result = ACTION_CANCELED;
            setVisible(false);
        }
    }

    private void setEnabledCommentArea(boolean b) {
        taRetractComment.setEnabled(b);
        // A disabled area is painted a brighter gray so it looks inactive; an enabled one turns
        // white.
        taRetractComment.setBackground(b ? Color.WHITE : Color.GRAY.brighter());
    }

    private class CommentsEnabler extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            setEnabledCommentArea(true);
        }
    }

    private class CommentsDisabler extends AbstractAction {
        public CommentsDisabler() {
            super(StringResources.MY_MAILBOX);
        }
        public void actionPerformed(ActionEvent e) {
            setEnabledCommentArea(false);
        }
    }

}
