// Plain stand-in of the console host's API: the dialog that asks for a login to a directory tree.
package com.novell.admin.common.security;

import com.novell.application.console.snapin.Shell;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * launch shows the given name and tree with empty password and context fields in a modal OK/Cancel
 * box; getters read the fields afterwards.
 */
public class NLoginDlg
{
    private final Shell shell;
    private final JTextField loginName, host, context = new JTextField(20);
    private final JPasswordField password = new JPasswordField(20);

    public NLoginDlg(Shell shell, String userName, String treeName)
    {
        this.shell = shell;
        loginName = new JTextField(userName, 20);
        host = new JTextField(treeName, 20);
    }

    /** Shows the dialog; 1 for OK, 0 for Cancel. */
    public int launch()
    {
        JPanel p = new JPanel(new GridLayout(0, 2, 4, 4));
        p.add(new JLabel("Login name:"));
        p.add(loginName);
        p.add(new JLabel("Password:"));
        p.add(password);
        p.add(new JLabel("Tree:"));
        p.add(host);
        p.add(new JLabel("Context:"));
        p.add(context);
        return JOptionPane.showConfirmDialog(shell.getShellFrame(), p, "Login", JOptionPane.OK_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION ? 1 : 0;
    }

    public String getLoginName() { return loginName.getText(); }
    public String getPassword() { return new String(password.getPassword()); }
    public String getHost() { return host.getText(); }
    public String getContext() { return context.getText(); }
}
