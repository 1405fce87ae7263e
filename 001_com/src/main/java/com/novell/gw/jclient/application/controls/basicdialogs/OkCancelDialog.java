/*
 * Modal base dialog that routes its OK button, Cancel button, Escape key and window close box to
 * three overridable hooks, each of which by default just hides the dialog. Only the OK path sets a
 * flag, isOkActionProcessed, and every setVisible(true) resets it, so the caller that shows the
 * dialog can check it once setVisible returns. Each constructor does the same steps in the same
 * order: it disables the close operation, turns modality on and adds the close listener. It then
 * creates the Cancel button, then the OK button, and makes OK the default button. Subclasses can
 * get a ready button row from createOkCancelButtonsPanel.
 */
package com.novell.gw.jclient.application.controls.basicdialogs;

import com.syreren.ExtendedAction;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.IconedDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public abstract class OkCancelDialog extends IconedDialog {
    /**
     * Button action that forwards to processCancelAction; it is also stored in the root pane's
     * action map under "Cancel" for the Escape binding.
     */
    public static class ActionCancel extends ExtendedAction {
        private final OkCancelDialog dialog;


        public ActionCancel(OkCancelDialog dialog) {
            this(dialog, StringResources.CANCEL);
        }


        public ActionCancel(OkCancelDialog dialog, String name) {
            super(name);

            if (dialog == null) {
                throw new IllegalArgumentException("dialog = null");
            }
            this.dialog = dialog;
        }


        public void actionPerformed(ActionEvent actionEvent) {
            dialog.processCancelAction(actionEvent);
        }
    }

    /**
     * Window listener that turns the close box into processCloseAction, because the default close
     * operation is disabled.
     */
    public static class ActionClose extends WindowAdapter {
        private final OkCancelDialog dialog;


        public ActionClose(OkCancelDialog dialog) {
            if (dialog == null) {
                throw new IllegalArgumentException("dialog = null");
            }
            this.dialog = dialog;
        }


        public void windowClosing(WindowEvent windowEvent) {
            dialog.processCloseAction(windowEvent);
        }
    }

    /**
     * Button action that forwards to processOkAction, the only path that sets the OK flag.
     */
    public static class ActionOk extends ExtendedAction {
        private final OkCancelDialog dialog;


        public ActionOk(OkCancelDialog dialog) {
            this(dialog, StringResources.OK);
        }


        public ActionOk(OkCancelDialog dialog, String name) {
            super(name);

            if (dialog == null) {
                throw new IllegalArgumentException("dialog = null");
            }
            this.dialog = dialog;
        }


        public void actionPerformed(ActionEvent actionEvent) {
            dialog.processOkAction(actionEvent);
        }
    }

    private JButton m_btnOk;
    private JButton m_btnCancel;
    /**
     * True only after processOkAction has run during the current showing; cleared each time the
     * dialog is made visible.
     */
    private boolean isOkProcessed = false;


    public OkCancelDialog() {
        super();
        // DO_NOTHING_ON_CLOSE leaves closing to ActionClose, so the close box goes through
        // processCloseAction instead of hiding the window directly.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setModal(true);
        addWindowListener(new ActionClose(this));
        setBtnCancel(new OrientableButton(new ActionCancel(this)));
        // OK is created after Cancel and then made the root pane's default button, so Enter
        // activates it unless setDefaultButton is later given another button.
        OrientableButton btnOk = new OrientableButton(new ActionOk(this));
        setBtnOk(btnOk);
        setDefaultButton(btnOk);
    }


    public OkCancelDialog(Dialog ownerDialog) {
        super(ownerDialog);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setModal(true);
        addWindowListener(new ActionClose(this));
        setBtnCancel(new OrientableButton(new ActionCancel(this)));
        OrientableButton btnOk = new OrientableButton(new ActionOk(this));
        setBtnOk(btnOk);
        setDefaultButton(btnOk);
    }


    public OkCancelDialog(Dialog ownerDialog, boolean modal) {
        super(ownerDialog, modal);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setModal(true);
        addWindowListener(new ActionClose(this));
        setBtnCancel(new OrientableButton(new ActionCancel(this)));
        OrientableButton btnOk = new OrientableButton(new ActionOk(this));
        setBtnOk(btnOk);
        setDefaultButton(btnOk);
    }


    public OkCancelDialog(Frame ownerFrame) {
        super(ownerFrame);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setModal(true);
        addWindowListener(new ActionClose(this));
        setBtnCancel(new OrientableButton(new ActionCancel(this)));
        OrientableButton btnOk = new OrientableButton(new ActionOk(this));
        setBtnOk(btnOk);
        setDefaultButton(btnOk);
    }


    public OkCancelDialog(Frame ownerFrame, boolean modal) {
        super(ownerFrame, modal);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        setModal(true);
        addWindowListener(new ActionClose(this));
        setBtnCancel(new OrientableButton(new ActionCancel(this)));
        OrientableButton btnOk = new OrientableButton(new ActionOk(this));
        setBtnOk(btnOk);
        setDefaultButton(btnOk);
    }


    /**
     * Reports the window title as the component name, so any lookup by name follows the current
     * title.
     */
    public String getName() {
        return getTitle();
    }


    /**
     * Stores the action under "Ok" in the root pane's action map; unlike Cancel, no key stroke is
     * bound to it here.
     */
    private void setBtnOk(JButton btnOk) {
        if (btnOk == null) {
            throw new IllegalArgumentException("btnOk = null");
        }
        m_btnOk = btnOk;
        getRootPane().getActionMap().put("Ok", m_btnOk.getAction());
    }


    private void setBtnCancel(JButton btnCancel) {
        if (btnCancel == null) {
            throw new IllegalArgumentException("btnCancel = null");
        }
        m_btnCancel = btnCancel;
        getRootPane().getActionMap().put("Cancel", m_btnCancel.getAction());
        // Escape anywhere in the focused dialog triggers the Cancel action and thus
        // processCancelAction.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                                                                                0), "Cancel");
    }


    /**
     * OS.addButtons decides how OK and Cancel are placed in the returned panel.
     */
    protected JPanel createOkCancelButtonsPanel() {
        OrientablePanel result = new OrientablePanel();

        OS.addButtons(result, getBtnOk(), getBtnCancel());

        return result;
    }


    protected JButton getBtnCancel() {
        return m_btnCancel;
    }


    protected JButton getBtnOk() {
        return m_btnOk;
    }


    public void setDefaultButton(final JButton button) {
        getRootPane().setDefaultButton(button);
    }

    public boolean isOkActionProcessed() {
        return isOkProcessed;
    }
    
    
    /**
     * Clearing the flag before showing makes a reused dialog report only its latest showing; for a
     * modal dialog setVisible(true) blocks until the dialog is hidden, after which the caller
     * reads isOkActionProcessed.
     */
    public void setVisible(boolean b) {
    	if (b) {
    		isOkProcessed = false;
    	}
    	super.setVisible(b);
    }
    

    protected void processOkAction(ActionEvent actionEvent) {
        // The flag is set before hiding, so it is already true when a blocking setVisible(true)
        // returns in the caller.
        isOkProcessed = true;
        setVisible(false);
    }


    protected void processCancelAction(ActionEvent actionEvent) {
        // Leaves the flag false, so the caller sees Cancel the same way as a close.
        setVisible(false);
    }


    protected void processCloseAction(WindowEvent windowEvent) {
        // Same outcome as Cancel by default: the dialog is hidden and the OK flag stays false.
        setVisible(false);
    }
}
