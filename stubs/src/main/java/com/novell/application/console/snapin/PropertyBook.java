// Plain stand-in of the console host's API: the property book of the selected objects: the book window (MPEC) with one tab per page snap-in.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.PageSnapinContext;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import com.novell.utility.mpec.MPEC;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;

public class PropertyBook
{
    private final MPEC dialog;
    private final JTabbedPane tabs = new JTabbedPane();
    private final Vector pages = new Vector();
    private final Vector modified = new Vector();
    private int active = -1;

    public PropertyBook(Shell shell, ObjectEntryCollection oec)
    {
        ObjectEntry oe = oec.getFirstElement();
        dialog = new MPEC(shell.getShellFrame(), "Properties of " + (oe == null ? "" : oe.getName()));
        Snapin[] s = shell.getSnapins(Shell.SNAPIN_PAGE, oec, new PageSnapinContext(oec, this));
        for (int i = 0; i < s.length; i++) {
            if (!(s[i] instanceof PageSnapin) || ((PageSnapin)s[i]).getPage() == null)
                continue;
            PageSnapin p = (PageSnapin)s[i];
            pages.addElement(p);
            String tab = p.getMenuName() == null || p.getMenuName().equals(p.getTabName()) ? p.getTabName() : p.getTabName() + ": " + p.getMenuName();
            tabs.addTab(tab, p.getPage());
        }
        tabs.addChangeListener(e -> activate(tabs.getSelectedIndex()));
        // the book's own buttons: OK, Save, Cancel
        ((JButton)dialog.getOwnedComponents().at(0)).addActionListener(e -> { if (save()) close(); });
        ((JButton)dialog.getOwnedComponents().at(1)).addActionListener(e -> save());
        ((JButton)dialog.getOwnedComponents().at(2)).addActionListener(e -> close());
        dialog.getContentPane().add(tabs, BorderLayout.CENTER);
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() { public void windowClosing(WindowEvent e) { close(); } });
        dialog.setSize(640, 520);
        dialog.setLocationRelativeTo(shell.getShellFrame());
    }

    public void show(boolean modeless)
    {
        dialog.setModal(!modeless);
        if (pages.size() > 0)
            activate(0);
        dialog.setVisible(true);
    }

    private void activate(int index)
    {
        if (index == active || index < 0)
            return;
        if (active >= 0 && active < pages.size() && !((PageSnapin)pages.elementAt(active)).killActive()) {
            tabs.setSelectedIndex(active);
            return;
        }
        active = index;
        ((PageSnapin)pages.elementAt(index)).setActive(true);
    }

    private boolean save()
    {
        for (int i = 0; i < modified.size(); i++)
            if (!((PageSnapin)modified.elementAt(i)).canSave())
                return false;
        for (int i = 0; i < modified.size(); i++)
            if (!((PageSnapin)modified.elementAt(i)).saveData())
                return false;
        return true;
    }

    private void close()
    {
        dialog.dispose();
        for (int i = 0; i < pages.size(); i++)
            ((PageSnapin)pages.elementAt(i)).shutdownSnapin();
    }

    /** The book's window, the parent for the pages' dialogs. */
    public Component getComponent() { return dialog; }

    /** The page snap-ins of the book. */
    public Enumeration getPages() { return pages.elements(); }

    /** Marks a page as changed (or not), so OK saves it. */
    public void setModified(boolean isModified, PageSnapin page)
    {
        modified.removeElement(page);
        if (isModified)
            modified.addElement(page);
    }
}
