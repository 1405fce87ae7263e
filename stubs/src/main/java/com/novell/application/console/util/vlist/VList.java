// Plain stand-in of the console host's API: a list of the object entries of an enumeration.
package com.novell.application.console.util.vlist;

import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.Shell;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class VList extends JPanel
{
    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);
    private final Vector selectionListeners = new Vector();
    private VListActivitySnapin activity;
    private VListEntryTextSnapin entryText;
    private Shell shell;

    public VList(boolean doubleBuffered)
    {
        super(new BorderLayout(), doubleBuffered);
        add(new JScrollPane(list), BorderLayout.CENTER);
        list.addListSelectionListener(e -> {
            if (e.getValueIsAdjusting())
                return;
            VListSelectionEvent ev = new VListSelectionEvent(this);
            for (int i = 0; i < selectionListeners.size(); i++)
                ((VListSelectionListener)selectionListeners.elementAt(i)).selectionChanged(ev);
        });
        list.setCellRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList l, Object v, int i, boolean s, boolean f)
            {
                ObjectEntry oe = (ObjectEntry)v;
                super.getListCellRendererComponent(l, entryText != null ? entryText.getName(oe) : oe.getName(), i, s, f);
                if (shell != null)
                    setIcon(shell.getDisplayIcon(oe));
                return this;
            }
        });
    }

    public void setShell(Shell shell) { this.shell = shell; }
    public void setVListActivitySnapin(VListActivitySnapin a) { activity = a; }
    public void setVListEntryTextSnapin(VListEntryTextSnapin t) { entryText = t; }
    public void setSelectionMode(int mode) { list.setSelectionMode(mode); }
    public void setContentInsets(Insets in) { list.setBorder(BorderFactory.createEmptyBorder(in.top, in.left, in.bottom, in.right)); }

    /** The list shows every entry the enumeration gives; filtering is the enumeration's. */
    public void setFiltered(boolean filtered) { }
    public void setFiltered(int filterMode) { }
    public void enableStatusBarFilterIndicator(boolean enable) { }

    public void addVListSelectionListener(VListSelectionListener l) { selectionListeners.addElement(l); }

    /** Fills the list from the enumeration. */
    public void setModel(ObjectEntryEnumeration entries)
    {
        if (activity != null)
            activity.setBusy(true);
        try {
            model.clear();
            while (entries.hasMoreElements()) {
                ObjectEntry oe = entries.next();
                if (oe != null)
                    model.addElement(oe);
            }
        } finally {
            if (activity != null)
                activity.setBusy(false);
        }
    }

    public ObjectEntryCollection getSelectedObjects()
    {
        DefaultObjectEntryCollection c = new DefaultObjectEntryCollection();
        List sel = list.getSelectedValuesList();
        for (int i = 0; i < sel.size(); i++)
            c.addEntry((ObjectEntry)sel.get(i));
        return c;
    }

    public Object locationToObject(Point p)
    {
        int i = list.locationToIndex(p);
        return i < 0 || !list.getCellBounds(i, i).contains(p) ? null : model.getElementAt(i);
    }

    public void clearSelection() { list.clearSelection(); }

    public void addMouseListener(MouseListener l) { list.addMouseListener(l); }
    public void addKeyListener(KeyListener l) { list.addKeyListener(l); }
    public void addFocusListener(FocusListener l) { list.addFocusListener(l); }
}
