// Plain stand-in of the console host's API: renames a directory leaf object: asks the new name, lets the listeners veto, and has the directory rename it (its CN and the values that name it follow).
package com.novell.admin.snapins;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;

import java.awt.Component;

import javax.swing.JOptionPane;

public class RenameObjectSnapin
{
    public static void checkObjects(Shell shell, Component parent, ObjectEntryCollection oec)
    {
        ObjectEntry oe = oec.getFirstElement();
        if (oe == null)
            return;
        if (oe.getObjectType().isContainer()) {
            JOptionPane.showMessageDialog(parent, "Only leaf objects can be renamed here.", "Rename", JOptionPane.WARNING_MESSAGE);
            return;
        }
        String name = JOptionPane.showInputDialog(parent, "New name for " + oe.getName() + ":", oe.getName());
        if (name == null || name.trim().length() == 0 || name.trim().equals(oe.getName()))
            return;
        AdminNamespace ns = (AdminNamespace)oe.getNamespace();
        try {
            ObjectEntry renamed = ns.createObjectEntry(oe.getParent(), name.trim(), oe.getTypeName());
            shell.postVetoableSnapinEvent(new NSObjectEvent(shell, "Veto Rename NS Object", oe, renamed));
            ((NDSNamespace)ns).rename(oe, renamed.getName());
            shell.postSnapinEvent(new NSObjectEvent(shell, "Rename NS Object", oe, renamed));
            if (oe.getParent() != null)
                shell.refreshTreeEntry(oe.getParent());
        } catch (SnapinVetoException e) {
            JOptionPane.showMessageDialog(parent, e.getMessage(), "Rename", JOptionPane.WARNING_MESSAGE);
        } catch (SPIException e) {
            JOptionPane.showMessageDialog(parent, e.getLocalizedMessage(), "Rename", JOptionPane.ERROR_MESSAGE);
        }
    }
}
