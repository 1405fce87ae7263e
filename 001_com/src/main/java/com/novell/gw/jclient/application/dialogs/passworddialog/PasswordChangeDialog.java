/*
 * Hosts a PasswordPanel in a dialog and passes on the panel's entered passwords and cancel state
 * to the caller. Each constructor sets the three flags and the user GUID before build() creates
 * the panel, because the panel gets them only when it is constructed. After showing the dialog,
 * the caller reads wasCancelled(), getOldPass() and getNewPass().
 */
package com.novell.gw.jclient.application.dialogs.passworddialog;

import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class PasswordChangeDialog extends GWDialog
{
    private PasswordPanel passwordPanel;
    /**
     * Only the first constructor sets this; when it is true, init() leaves disableOldPass at
     * false.
     */
    private boolean       changeOnlineFromCaching = false;
    private boolean       performChange = true;
    private boolean       disableOldPass = false;
    private String userGuid;

    public PasswordChangeDialog(JDialog parent, String title, boolean changeOnlineFromCaching)
    {
        super(parent, true);
        this.userGuid = EngineCommandManager.getUserGuid();
        this.changeOnlineFromCaching = changeOnlineFromCaching;
        performChange = true;
        init();
        build();
        // This runs after build(), so the caller's title replaces the mode-based title that
        // build() set.
        setTitle(title);
        pack();
        validateSize();
    }

    public PasswordChangeDialog(JFrame parent, String title, boolean performChange, boolean disableOldPass)
    {
        super(parent);
        changeOnlineFromCaching = false;
        this.performChange = performChange;
        this.disableOldPass = disableOldPass;
        this.userGuid = EngineCommandManager.getUserGuid();
        build();
        setTitle(title);
        pack();
        validateSize();
    }

    public PasswordChangeDialog(JDialog parent, String userGuid)
    {
        super(parent);
        // The flags keep their initial values here (changeOnlineFromCaching false, performChange
        // true), so init() always works out disableOldPass, and this constructor applies no title,
        // pack or size check.
        this.userGuid = userGuid;
        init();
        build();
    }

    private void init()
    {
        // disableOldPass becomes true exactly when the user's data store reports no password set;
        // the second constructor skips init() and takes the flag from its argument instead.
        if ( !changeOnlineFromCaching ) disableOldPass = !GWCommandManager.getInstance(this.userGuid).getDataStoreSettings().isPasswordSet();
    }
    
    private void build()
    {
        EngineMode mode = EngineCommandManager.getCurrentMode();

        if (mode == EngineMode.ONLINE) setTitle(StringResources.CHANGE_ONLINE_MAILBOX_PASSWORD);
        else if (mode == EngineMode.CACHING) setTitle(StringResources.CHANGE_CACHING_MAILBOX_PASSWORD);

        getContentPane().setLayout(new BorderLayout());

        passwordPanel = new PasswordPanel(changeOnlineFromCaching, performChange, disableOldPass, this.userGuid);
        getContentPane().add(passwordPanel, BorderLayout.CENTER);
    }

    public String getOldPass()
    {
        return passwordPanel.getOldPassword();
    }

    public String getNewPass()
    {
        return passwordPanel.getNewPassword();
    }

    private void validateSize()
    {
        Dimension dim = getSize();

        // If pack() produced a width under 50 pixels, the size falls back to 400x200.
        if (dim.width < 50) setSize(400, 200);
    }

    public boolean wasCancelled()
    {
        return passwordPanel.wasCancelled();
    }
}
