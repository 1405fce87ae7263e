// Plain stand-in of the console host's API: a dialog that browses a namespace from a start object and returns the chosen objects of the allowed types.
package com.novell.application.console.util.objectentryselector;

import com.novell.application.console.snapin.NotAContainerException;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.ResultFilter;
import com.novell.application.console.snapin.ResultModifier;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ObjectEntrySelector extends JDialog
{
    private final ObjectEntry start;
    private final DefaultMutableTreeNode root = new DefaultMutableTreeNode();
    private final DefaultTreeModel model = new DefaultTreeModel(root);
    private final JTree tree = new JTree(model);
    private final JButton ok = new JButton("OK");
    private String nameFilter = "";
    private ObjectType[] types;
    private int navigationMode = 1;
    private ObjectEntry[] chosen;

    public ObjectEntrySelector(Frame parent, ObjectEntry start)
    {
        super(parent, "Select Object", true);
        this.start = start;
        tree.setRootVisible(false);
        tree.setShowsRootHandles(true);
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) { load((DefaultMutableTreeNode)e.getPath().getLastPathComponent()); }
            public void treeWillCollapse(TreeExpansionEvent e) { }
        });
        tree.addTreeSelectionListener(e -> ok.setEnabled(selection() != null));
        JButton cancel = new JButton("Cancel");
        ok.setEnabled(false);
        ok.addActionListener(e -> { chosen = selection(); dispose(); });
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setSize(380, 440);
        setLocationRelativeTo(parent);
    }

    /** Offers only objects whose name fits the filter (with * as wildcard) and whose type is one of the types. */
    public void setFilter(String filter, ObjectType[] types)
    {
        nameFilter = filter == null ? "" : filter;
        this.types = types;
    }

    /** As above, with the allowed types given by name. */
    public void setFilter(String filter, String[] typeNames)
    {
        ObjectType[] t = new ObjectType[typeNames.length];
        for (int i = 0; i < t.length; i++)
            t[i] = new ObjectType(typeNames[i], start == null ? null : start.getNamespace(), false);
        setFilter(filter, t);
    }

    /** 0 = one object, otherwise several. */
    public void setSelectionMode(int mode)
    {
        tree.getSelectionModel().setSelectionMode(mode == 0 ? TreeSelectionModel.SINGLE_TREE_SELECTION : TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
    }

    /** 0 = browse only below the start object, otherwise from the root of its tree. */
    public void setNavigationMode(int mode) { navigationMode = mode; }

    /** Browsing stays within the start object's namespace, whatever the mode. */
    public void setFederationMode(int mode) { }

    public void show()
    {
        root.removeAllChildren();
        if (start != null) {
            ObjectEntry top = navigationMode == 0 ? start : start.getRoot();
            root.add(node(top));
        }
        model.reload();
        DefaultMutableTreeNode n = expandTo(start);
        if (n != null)
            tree.setSelectionPath(new TreePath(n.getPath()));
        super.show();
    }

    /** The objects chosen with OK, or null when the dialog was cancelled. */
    public ObjectEntry[] getSelectedObjectEntries() { return chosen; }

    private ObjectEntry[] selection()
    {
        TreePath[] paths = tree.getSelectionPaths();
        if (paths == null)
            return null;
        ObjectEntry[] out = new ObjectEntry[paths.length];
        for (int i = 0; i < paths.length; i++) {
            out[i] = (ObjectEntry)((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject();
            if (!selectable(out[i]))
                return null;
        }
        return out;
    }

    private boolean selectable(ObjectEntry oe)
    {
        String re = nameFilter.length() == 0 ? ".*" : nameFilter.replace(".", "\\.").replace("*", ".*");
        if (!oe.getName().toLowerCase().matches(re.toLowerCase()))
            return false;
        if (types == null)
            return true;
        for (int i = 0; i < types.length; i++)
            if (types[i].getName().equalsIgnoreCase(oe.getTypeName()))
                return true;
        return false;
    }

    private DefaultMutableTreeNode node(ObjectEntry oe)
    {
        DefaultMutableTreeNode n = new DefaultMutableTreeNode(oe);
        if (oe.getObjectType().isContainer())
            n.add(new DefaultMutableTreeNode(null));
        return n;
    }

    private void load(DefaultMutableTreeNode n)
    {
        if (n.getChildCount() != 1 || ((DefaultMutableTreeNode)n.getChildAt(0)).getUserObject() != null)
            return;
        n.removeAllChildren();
        ObjectEntry oe = (ObjectEntry)n.getUserObject();
        Vector shown = new Vector();
        try {
            // the containers to browse into, then the children of the allowed types
            add(n, shown, oe.getNamespace().getChildContainers(oe, null));
            String[] names = null;
            if (types != null) {
                names = new String[types.length];
                for (int i = 0; i < names.length; i++)
                    names[i] = types[i].getName();
            }
            add(n, shown, oe.getNamespace().getChildren(oe, names == null ? null : new ResultModifier(new ResultFilter[] { new ResultFilter(names) })));
        } catch (NotAContainerException ex) {
        }
        model.nodeStructureChanged(n);
    }

    private void add(DefaultMutableTreeNode n, Vector shown, ObjectEntryEnumeration e)
    {
        while (e != null && e.hasMoreElements()) {
            ObjectEntry c = e.next();
            if (!shown.contains(c) && (c.getObjectType().isContainer() || selectable(c))) {
                shown.addElement(c);
                n.add(node(c));
            }
        }
    }

    private DefaultMutableTreeNode expandTo(ObjectEntry oe)
    {
        if (oe == null)
            return null;
        Vector path = new Vector();
        for (ObjectEntry p = oe; p != null; p = p.getParent())
            path.insertElementAt(p, 0);
        DefaultMutableTreeNode at = root;
        for (int i = 0; i < path.size(); i++) {
            DefaultMutableTreeNode next = null;
            for (Enumeration e = at.children(); e.hasMoreElements() && next == null;) {
                DefaultMutableTreeNode c = (DefaultMutableTreeNode)e.nextElement();
                if (path.elementAt(i).equals(c.getUserObject()))
                    next = c;
            }
            if (next == null)
                continue;
            at = next;
            if (i < path.size() - 1) {
                load(at);
                tree.expandPath(new TreePath(at.getPath()));
            }
        }
        return at == root ? null : at;
    }
}
