/*
 * A password change form with three fields (old, new, confirm) laid out in a two-column grid,
 * where the new-password fields stay disabled until the old password has been validated. When
 * focus leaves the old field, checkOldPassword asks the user's command manager to validate it; on
 * success it locks the old field, enables the new ones and calls handleOldPasswordValidated. Every
 * edit of the new or confirm field re-runs checkFieldsValue, which updates newPasswordFine and
 * calls the match or mismatch hook. The constructor must store its flags before init,
 * buildComponents and layoutComponents run, because buildComponents reads disableOldPassword and
 * oldPasswordValid.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePasswordField;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPasswordField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public abstract class AbstractPasswordChangePanel extends OrientablePanel
{
    private static Logger logger = Logger.getLogger(AbstractPasswordChangePanel.class);

    protected JPasswordField  pfOldPassword        = new OrientablePasswordField();
    protected JPasswordField  pfNewPassword        = new OrientablePasswordField();
    protected JPasswordField  pfConfirmNewPassword = new OrientablePasswordField();

    /**
     * Bottom inset of each row, assigned in layoutComponents as 5 pixels.
     */
    private int               iSizeBetweenRows;
    protected boolean         changeOnline;
    protected boolean         performChange;
    private boolean           disableOldPassword         = false;
    protected String          userGuid;
    /**
     * After layout this is the same object used for the last row (gridx 1, gridy 2), so a subclass
     * adding rows below must increment gridy first.
     */
    protected GridBagConstraints constraints = new GridBagConstraints();
    private boolean           oldPasswordValid           = false;
    /**
     * True only while both new fields are non-empty and equal; kept current by the document
     * listener on those two fields.
     */
    private boolean           newPasswordFine            = false;

    /**
     * Creates a new instance of the AbstractPasswordChangePanel
     */
    public AbstractPasswordChangePanel( boolean changeOnline, boolean performChange, boolean disableOldPassword, String userGuid )
    {
        logger.debug("changeOnline = " + changeOnline);
        logger.debug("performChange = " + performChange);
        logger.debug("disableOldPassword = " + disableOldPassword);
        this.userGuid = userGuid;
        this.changeOnline = changeOnline;
        this.performChange = performChange;
        this.disableOldPassword = disableOldPassword;
        // A disabled old-password field counts as already validated, so the new fields start
        // enabled in that case.
        this.oldPasswordValid = this.disableOldPassword;
        // These run from the constructor, so a subclass override executes before that subclass's
        // own field initializers have run.
        init();
        buildComponents();
        layoutComponents();
    }

    protected void init()
    {
    }

    protected void buildComponents()
    {
        FieldsDocumentListener fieldsDocListener = new FieldsDocumentListener();
        pfOldPassword.enableInputMethods(true);
        pfNewPassword.enableInputMethods(true);
        pfConfirmNewPassword.enableInputMethods(true);
        // Only the new and confirm fields are watched per keystroke; the old field is checked on
        // focus loss instead.
        pfNewPassword.getDocument().addDocumentListener(fieldsDocListener);
        pfConfirmNewPassword.getDocument().addDocumentListener(fieldsDocListener);

        pfOldPassword.setColumns(8);
        pfNewPassword.setColumns(8);
        pfConfirmNewPassword.setColumns(8);

        pfOldPassword.setEnabled(!disableOldPassword);
        pfOldPassword.setEditable(!disableOldPassword);

        ComponentOrientation orientation = UIUtils.getComponentOrientation();
        pfOldPassword.setComponentOrientation(orientation);
        pfNewPassword.setComponentOrientation(orientation);
        pfConfirmNewPassword.setComponentOrientation(orientation);

        OldPasswordFocusListener oldPassListener = new OldPasswordFocusListener();
        pfOldPassword.addFocusListener(oldPassListener);

        // Enabled at start only when the old password is disabled; otherwise checkOldPassword
        // enables them after a successful check.
        pfNewPassword.setEnabled(oldPasswordValid);
        pfConfirmNewPassword.setEnabled(oldPasswordValid);
    }

    protected void layoutComponents()
    {
        iSizeBetweenRows = 5;

        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        // Labels take weightx 0 and fields weightx 1, so all extra width goes to the password
        // column.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.gridx = 0;
        gbc.gridy = 0;

        gbc.insets = new Insets(5, 5, iSizeBetweenRows, 5);
        gbc.weightx = 0;
        add(new OrientableLabel(StringResources.OLD_PASSWORD_C), gbc);
        gbc.gridx = 1;
        gbc.weightx = 1;
        add(pfOldPassword, gbc);

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.insets = new Insets(5, 5, iSizeBetweenRows, 5);
        gbc.weightx = 0;
        add(new OrientableLabel(StringResources.NEW_PASSWORD_C), gbc);
        gbc.gridx = 1;
        gbc.weightx = 1;
        add(pfNewPassword, gbc);

        // The insets set for the second row carry over to this row because the same constraints
        // object is reused.
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 0;
        add(new OrientableLabel(StringResources.CONFIRM_NEW_PASSWORD_C), gbc);
        gbc.weightx = 1;
        gbc.gridx = 1;
        add(pfConfirmNewPassword, gbc);
        constraints = gbc;
    }

    public boolean isOldPasswordValid()
    {
        return ( oldPasswordValid );
    }

    public Insets getInsets()
    {
        return new Insets(4, 6, 6, 6);
    }

    /**
     * Resets the panel so that it can be reused.
     * 
     * @param disableOldPassword
     */
    protected void reset( boolean disableOldPassword )
    {
        // Restores the state the constructor sets up and re-enables the old field, which a
        // successful check had disabled. Clearing the new fields fires the document listener, so
        // newPasswordFine drops back to false.
        this.disableOldPassword = disableOldPassword;
        this.oldPasswordValid = this.disableOldPassword;
        pfOldPassword.setText("");
        pfOldPassword.setEnabled(!this.disableOldPassword);
        pfOldPassword.setEditable(!this.disableOldPassword);
        pfNewPassword.setEnabled(oldPasswordValid);
        pfConfirmNewPassword.setEnabled(oldPasswordValid);
        clearFields();
    }

    public String getOldPassword()
    {
        // The null check guards the conversion; an empty field yields "".
        char[] chOldPassword = pfOldPassword.getPassword();
        return ( chOldPassword == null ? "" : String.valueOf(chOldPassword) );
    }

    public String getNewPassword()
    {
        char[] chNewPassword = pfNewPassword.getPassword();
        return ( chNewPassword == null ? "" : String.valueOf(chNewPassword) );
    }

    public String getConfirmNewPassword()
    {
        char[] chConfirmNewPassword = pfConfirmNewPassword.getPassword();
        return ( chConfirmNewPassword == null ? "" : String.valueOf(chConfirmNewPassword) );
    }

    protected void clearFields()
    {
        pfNewPassword.setText("");
        pfConfirmNewPassword.setText("");
    }

    private void checkFieldsValue()
    {
        String newPassword = getNewPassword();
        String confirmPassword = getConfirmNewPassword();
        // Both fields must be non-empty and equal. For example "abc" and "abc" sets the flag true,
        // while "" and "" or "abc" and "abd" set it false.
        if ( newPassword.length() > 0 && confirmPassword.length() > 0 && newPassword.equals(confirmPassword) )
        {
            newPasswordFine = true;
            handleNewPasswordMatch();
        }
        else
        {
            newPasswordFine = false;
            handleNewPasswordDontMatch();
        }
    }

    protected void handleNewPasswordMatch()
    {

    }

    protected void handleNewPasswordDontMatch()
    {

    }

    public void setFocusOldPassword()
    {
        pfOldPassword.requestFocus(true);
    }

    public void checkOldPassword()
    {
        // After a successful check, later focus losses return here and the password is not
        // validated again until reset clears the flag.
        if ( this.oldPasswordValid )
        {
            return;
        }

        GWCommandManager gwManager = GWCommandManager.getInstance(userGuid);

        boolean valid = false;

        // in caching mode, a change of the online account is validated against the online mailbox
        if ( ( EngineCommandManager.getCurrentMode() == EngineMode.CACHING ) && ( this.changeOnline == true ) )
        {
            // Caching mode combined with changeOnline is validated against the online mailbox;
            // every other case uses the ordinary validatePassword call.
            logger.debug("checking online password");
             valid = gwManager.validateOnlineMailboxPassword( getOldPassword() );
        }
        else
        {
            logger.debug("checking password");
            valid = gwManager.validatePassword( getOldPassword() );
        }

        logger.debug("valid = " + valid);
        // On failure nothing changes: the new fields stay disabled, and the next focus loss from
        // the old field checks again.
        if ( valid )
        {
            this.oldPasswordValid = true;
            // Disabling the old field stops its value from being edited after it has been
            // accepted.
            pfOldPassword.setEnabled(false);
            pfNewPassword.setEnabled(true);
            pfConfirmNewPassword.setEnabled(true);
            pfNewPassword.requestFocusInWindow();
            handleOldPasswordValidated();
        }
    }

    protected void handleOldPasswordValidated()
    {

    }

    public boolean isNewPasswordFine()
    {
        return newPasswordFine;
    }

    /*---------------------------------------------------------------------------------------------
     * Listeners 
    /*--------------------------------------------------------------------------------------------*/
    private class FieldsDocumentListener implements DocumentListener
    {
        /**
         * Inserts, removals and attribute changes all re-run the same comparison, so the match
         * state follows every keystroke in either field.
         */
        public void insertUpdate( DocumentEvent e )
        {
            checkFieldsValue();
        }

        public void removeUpdate( DocumentEvent e )
        {
            checkFieldsValue();
        }

        public void changedUpdate( DocumentEvent e )
        {
            checkFieldsValue();
        }
    };

    private class OldPasswordFocusListener extends FocusAdapter
    {
        /* (non-Javadoc)
         * @see java.awt.event.FocusAdapter#focusLost(java.awt.event.FocusEvent)
         */
        public void focusLost( FocusEvent e )
        {
            // Each focus loss triggers validation, including focus moving to another window; after
            // the first success the call returns at once.
            checkOldPassword();
        }
    }

    /**
     * True if either field has any text, whether or not the two match; isNewPasswordFine requires
     * both to be non-empty and equal.
     */
    public boolean isNewPasswordProvided()
    {
        return ( getNewPassword().length() != 0 ) || ( getConfirmNewPassword().length() != 0 );
    }
}
