// Plain stand-in of the console host's API: deletes directory objects after the user confirms and no listener vetoes.
package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;

import java.awt.Component;

import javax.swing.JOptionPane;

public class DeleteObjectSnapin
{
    /** Asks the user, then deletes each object of the collection. */
    public static void checkObjects(Shell shell, Component parent, ObjectEntryCollection oec)
    {
        int n = 0;
        for (ObjectEntryEnumeration e = oec.elements(); e.hasMoreElements(); e.next())
            n++;
        String what = n == 1 ? oec.getFirstElement().getName() : n + " objects";
        if (JOptionPane.showConfirmDialog(parent, "Delete " + what + "?", "Delete", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        for (ObjectEntryEnumeration e = oec.elements(); e.hasMoreElements();)
            deleteTheObject(parent, e.next(), shell);
        shell.refreshCurrentView();
    }

    /** Deletes one object unless a listener vetoes; returns whether it was deleted. */
    public static boolean deleteTheObject(Component parent, ObjectEntry oe, Shell shell)
    {
        try {
            shell.postVetoableSnapinEvent(new NSObjectEvent(shell, "Veto Delete NS Object", oe, null));
            ((AdminNamespace)oe.getNamespace()).delete(oe);
        } catch (SnapinVetoException e) {
            JOptionPane.showMessageDialog(parent, oe.getName() + ": " + e.getMessage(), "Delete", JOptionPane.WARNING_MESSAGE);
            return false;
        } catch (SPIException e) {
            JOptionPane.showMessageDialog(parent, oe.getName() + ": " + e.getLocalizedMessage(), "Delete", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        shell.postSnapinEvent(new NSObjectEvent(shell, "Delete NS Object", oe, null));
        if (oe.getParent() != null)
            shell.refreshTreeEntry(oe.getParent());
        return true;
    }
}
