// Plain stand-in of the console host's API: creates a directory object: an external creator registered for the class does it all, else a dialog asks the name and shows the creator panels registered for the class.
package com.novell.admin.snapins.creator;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinException;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CreatorEngine
{
    /** Registration types: a snap-in that creates objects of a class itself, and a panel of the create dialog. */
    public static final String SNAPIN_EXTERNAL_CREATOR = "External Creator Snapin Type";
    public static final String SNAPIN_CREATOR = "Creator Snapin Type";

    private final Shell shell;

    public CreatorEngine(Shell shell) { this.shell = shell; }

    public void create(ObjectEntry parent, String className) throws SnapinException
    {
        ObjectEntry typeOf = new ObjectEntry("", new ObjectType(className, parent.getNamespace(), false), parent);
        DefaultObjectEntryCollection oec = new DefaultObjectEntryCollection(typeOf);
        Snapin[] external = shell.getSnapins(SNAPIN_EXTERNAL_CREATOR, oec, new CreatorSnapinContext(parent));
        if (external.length > 0 && external[0] instanceof ExternalCreatorSnapin) {
            ((ExternalCreatorSnapin)external[0]).execute();
            return;
        }
        if (!(parent.getNamespace() instanceof AdminNamespace))
            throw new SnapinException("Objects cannot be created in " + parent.getFullName());
        Snapin[] s = shell.getSnapins(SNAPIN_CREATOR, oec, new CreatorSnapinContext(parent));
        final JDialog dlg = new JDialog(shell.getShellFrame(), "Create " + className, true);
        final JTextField name = new JTextField(24);
        final JButton ok = new JButton("OK");
        final boolean[] confirmed = { false };
        Vector panels = new Vector();
        JPanel body = new JPanel();
        body.setLayout(new BoxLayout(body, BoxLayout.Y_AXIS));
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(new JLabel(className + " name:"));
        row.add(name);
        body.add(row);
        for (int i = 0; i < s.length; i++) {
            if (!(s[i] instanceof CreatorSnapinPanel))
                continue;
            CreatorSnapinPanel p = (CreatorSnapinPanel)s[i];
            p.okButton = ok;
            p.layoutControls();
            panels.addElement(p);
            body.add(p);
        }
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> { confirmed[0] = name.getText().trim().length() > 0; if (confirmed[0]) dlg.dispose(); });
        cancel.addActionListener(e -> dlg.dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        dlg.getContentPane().add(body, BorderLayout.CENTER);
        dlg.getContentPane().add(buttons, BorderLayout.SOUTH);
        dlg.pack();
        dlg.setLocationRelativeTo(shell.getShellFrame());
        dlg.setVisible(true);
        try {
            if (!confirmed[0])
                return;
            for (int i = 0; i < panels.size(); i++)
                if (!((CreatorSnapinPanel)panels.elementAt(i)).canCreate())
                    return;
            String objectName = name.getText().trim();
            Vector attrs = new Vector();
            for (int i = 0; i < panels.size(); i++) {
                CreatorSnapinPanel p = (CreatorSnapinPanel)panels.elementAt(i);
                p.onNameSet(objectName);
                ObjectAttribute[] a = p.getAttributes();
                for (int j = 0; a != null && j < a.length; j++)
                    if (a[j] != null)
                        attrs.addElement(a[j]);
            }
            AdminNamespace ns = (AdminNamespace)parent.getNamespace();
            ObjectEntry oe = ns.createObjectEntry(parent, objectName, className);
            NSObject nsObj = ns.createNSObject(oe, attrs);
            ns.create(nsObj);
            for (int i = 0; i < panels.size(); i++)
                ((CreatorSnapinPanel)panels.elementAt(i)).onPostCreate(oe);
            shell.postSnapinEvent(new NSObjectEvent(this, "Create NS Object", oe, oe));
            shell.refreshTreeEntry(parent);
            shell.refreshCurrentView();
        } catch (SPIException e) {
            throw new SnapinException(e.getLocalizedMessage());
        } finally {
            for (int i = 0; i < s.length; i++)
                s[i].shutdownSnapin();
        }
    }
}
