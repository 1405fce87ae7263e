// Plain stand-in of the console host's API: the dialog that asks for a new password twice.
package com.novell.admin.common.security;

import com.novell.application.console.snapin.Shell;

import java.awt.Component;
import java.awt.GridLayout;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class NSetPasswordDlg
{
    private final Component parent;
    private final JPasswordField first = new JPasswordField(20), second = new JPasswordField(20);

    public NSetPasswordDlg(Shell shell) { this(shell.getShellFrame()); }
    public NSetPasswordDlg(Component parent) { this.parent = parent; }

    /** Shows the dialog until both entries agree or the user cancels; 1 for OK, 0 for Cancel. */
    public int launch()
    {
        JPanel p = new JPanel(new GridLayout(0, 2, 4, 4));
        p.add(new JLabel("New password:"));
        p.add(first);
        p.add(new JLabel("Retype password:"));
        p.add(second);
        while (JOptionPane.showConfirmDialog(parent, p, "Set Password", JOptionPane.OK_CANCEL_OPTION,
                   JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
            if (Arrays.equals(first.getPassword(), second.getPassword()))
                return 1;
            JOptionPane.showMessageDialog(parent, "The passwords do not match.", "Set Password", JOptionPane.ERROR_MESSAGE);
        }
        return 0;
    }

    public String getNewPassword() { return new String(first.getPassword()); }
}
