/*
 * Adds OK and Cancel buttons to the inherited password-change form and carries out the change when
 * OK is pressed. The two overridden handle methods let the superclass report whether the new
 * passwords match; they enable or disable OK and pick the default button. OK runs changePassword,
 * which takes one of three paths: it only closes the window (performChange false) so the caller
 * can read the fields, it sets the online password in caching mode, or it sets the data-store
 * password. Cancel and Escape close the window and leave cancelled true.
 */
package com.novell.gw.jclient.application.dialogs.passworddialog;

import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.controls.AbstractPasswordChangePanel;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;

import java.awt.GridBagConstraints;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class PasswordPanel extends AbstractPasswordChangePanel
{
    private static Logger logger = Logger.getLogger( PasswordPanel.class );


    private JPanel       pnlButtons;
    private JButton      btnOK;
    private JButton      btnCancel;
    /**
     * This starts true, so a window closed without OK reports a cancel. Only ActionOk sets it
     * false, and it stays false if the change then fails and the window stays open.
     */
    private boolean      cancelled = true;

    public PasswordPanel(boolean changeOnlineFromCaching, boolean performChange, boolean disableOldPass, String userGuid)
    {
        super(changeOnlineFromCaching, performChange, disableOldPass, userGuid);
    }

    @Override
    protected void buildComponents()
    {
        super.buildComponents();

        pnlButtons = new OrientablePanel();
        btnOK = new JButton(new ActionOk());
        btnCancel = new JButton(new ActionCancel());
        // OK stays disabled until handleNewPasswordMatch enables it.
        btnOK.setEnabled(false);
        OS.addButtons(pnlButtons, btnOK, btnCancel);
        // Escape anywhere in the focused window runs the Cancel action, so it also sets cancelled
        // and disposes the window.
        btnCancel.registerKeyboardAction(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnCancel.getAction().actionPerformed(e);
            }
        }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }

    @Override
    protected void layoutComponents()
    {
        super.layoutComponents();


        constraints.gridx = 0;
        constraints.gridwidth = 2;
        // Puts the buttons on the row below the superclass's last row, spanning both columns,
        // centred and not stretched.
        constraints.gridy++;
        constraints.fill = GridBagConstraints.NONE;
        constraints.weightx = 0;
        constraints.anchor = GridBagConstraints.CENTER;
        add(pnlButtons, constraints);
    }

    public boolean wasCancelled()
    {
        return cancelled;
    }

    @Override
    protected void handleNewPasswordDontMatch()
    {
        super.handleNewPasswordDontMatch();
        btnOK.setEnabled(false);
        // While the passwords disagree, Enter presses Cancel.
        getRootPane().setDefaultButton(btnCancel);
    }

    @Override
    protected void handleNewPasswordMatch()
    {
        super.handleNewPasswordMatch();
        btnOK.setEnabled(true);
        getRootPane().setDefaultButton(btnOK);
    }

    private void changePassword()
    {
        if (performChange)
        {
            try
            {
                // changeOnline is inherited; the online-password path applies only when the engine
                // is in caching mode.
                if (EngineCommandManager.getCurrentMode() == EngineMode.CACHING && changeOnline)
                {
                    EngineCommandManager.setOnlinePassword(getOldPassword(), getNewPassword());

                    Window win = ControlsUtils.getWindowForComponent(PasswordPanel.this);

                    win.dispose();
                }
                else
                {
                    // If this returns false, an error message is shown and the window stays open.
                    if (GWCommandManager.getInstance(this.userGuid).setSecurityPasswordOptions(getOldPassword(), getNewPassword(), null, null))
                    {
                        Window win = ControlsUtils.getWindowForComponent(PasswordPanel.this);

                        win.dispose();
                    }
                    else
                    {
                        JOptionPane.showMessageDialog(PasswordPanel.this, StringResources.PASSWORD_WAS_NOT_CHANGED, StringResources.ERROR, JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
            catch ( GWCommandException ex )
            {
                logger.error( ex,ex );
                ErrorDialog.processGWException(ex, this);
                // On a command error the exception is logged and shown, and the fields are
                // cleared; the window stays open.
                clearFields();
            }
        }
        else
        {
            // With performChange false nothing is sent; the caller reads the entered passwords
            // after the window closes.
            Window win = ControlsUtils.getWindowForComponent(PasswordPanel.this);
            win.dispose();
        }
    }

    private class ActionOk extends AbstractAction
    {
        public ActionOk()
        {
            super(StringResources.OK);
        }

        public void actionPerformed(ActionEvent e)
        {
            cancelled = false;
            changePassword();
        }
    }

    private class ActionCancel extends AbstractAction
    {
        public ActionCancel()
        {
            super(StringResources.CANCEL);
        }

        public void actionPerformed(ActionEvent e)
        {
            cancelled = true;
            Window win = ControlsUtils.getWindowForComponent(PasswordPanel.this);
            win.dispose();
        }
    }
}
