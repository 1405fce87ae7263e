/*
 * Extends the OK/Cancel dialog with an Apply button whose action calls processApplyAction, which
 * does nothing until a subclass overrides it. Every constructor runs the superclass setup first.
 * It then creates the Apply button and binds Ctrl+S on the root pane to the same action.
 * createOkCancelApplyButtonsPanel hands OK, Cancel and Apply to OS.addButtons to place them in one
 * panel.
 */
package com.novell.gw.jclient.application.controls.basicdialogs;

import com.syreren.ExtendedAction;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public abstract class OkCancelApplyDialog extends OkCancelDialog {
    /**
     * Action that forwards to the owning dialog's processApplyAction; a null dialog is rejected at
     * construction.
     */
    public static class ActionApply extends ExtendedAction {
        private final OkCancelApplyDialog dialog;


        public ActionApply(OkCancelApplyDialog dialog) {
            this(dialog, StringResources.APPLY);
        }


        public ActionApply(OkCancelApplyDialog dialog, String name) {
            super(name);

            if (dialog == null) {
                throw new IllegalArgumentException("dialog = null");
            }
            this.dialog = dialog;
        }


        public void actionPerformed(ActionEvent actionEvent) {
            dialog.processApplyAction(actionEvent);
        }
    }

    private JButton m_btnApply;


    public OkCancelApplyDialog() {
        // Runs after the OkCancelDialog constructor, so OK and Cancel already exist when Apply is
        // added.
        setBtnApply(new OrientableButton(new ActionApply(this)));
    }


    public OkCancelApplyDialog(Dialog ownerDialog) {
        super(ownerDialog);

        setBtnApply(new OrientableButton(new ActionApply(this)));
    }


    public OkCancelApplyDialog(Dialog ownerDialog, boolean modal) {
        super(ownerDialog, modal);

        setBtnApply(new OrientableButton(new ActionApply(this)));
    }


    public OkCancelApplyDialog(Frame ownerFrame) {
        super(ownerFrame);

        setBtnApply(new OrientableButton(new ActionApply(this)));
    }


    public OkCancelApplyDialog(Frame ownerFrame, boolean modal) {
        super(ownerFrame, modal);

        setBtnApply(new OrientableButton(new ActionApply(this)));
    }


    protected JPanel createOkCancelApplyButtonsPanel() {
        OrientablePanel result = new OrientablePanel();

        OS.addButtons(result, getBtnOk(), getBtnCancel(), getBtnApply());

        return result;
    }


    /**
     * Replacing the button re-registers the "Apply" action-map entry with the new button's action,
     * so Ctrl+S always triggers whichever button was set last.
     */
    public void setBtnApply(JButton btnApply) {
        if (btnApply ==  null) {
            throw new IllegalArgumentException("btnApply = null");
        }
        m_btnApply = btnApply;
        getRootPane().getActionMap().put("Apply", m_btnApply.getAction());
        // Bound with WHEN_IN_FOCUSED_WINDOW, so Ctrl+S fires whichever component inside the dialog
        // has focus.
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_S,
                                                                                                InputEvent.CTRL_DOWN_MASK), "Apply");
    }


    public JButton getBtnApply() {
        return m_btnApply;
    }


    /**
     * Hook invoked by ActionApply; by default it does nothing and leaves the dialog open.
     */
    protected void processApplyAction(ActionEvent actionEvent) {
    }
}
