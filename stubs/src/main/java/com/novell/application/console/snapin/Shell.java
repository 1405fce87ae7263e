// Plain stand-in of the console host's API: the console itself: a frame with the namespace tree, the current view, menus, toolbar and status bar, the selected objects and the registered snap-ins.
package com.novell.application.console.snapin;

import com.novell.application.console.snapin.context.MenuSnapinContext;
import com.novell.application.console.snapin.context.PopupMenuSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ToolBarSnapinContext;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.snapin.scope.MultiSelectNamespaceScope;
import com.novell.application.console.snapin.scope.Scope;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class Shell
{
    public static final String SNAPIN_SERVICE = "Service Snapin Type";
    public static final String SNAPIN_NAMESPACE = "Namespace Snapin Type";
    public static final String SNAPIN_VIEW = "View Snapin Type";
    public static final String SNAPIN_PAGE = "Page Snapin Type";
    public static final String SNAPIN_MENU = "Menu Snapin Type";
    public static final String SNAPIN_POPUP_MENU = "Popup Menu Snapin Type";
    public static final String SNAPIN_TOOLBARITEM = "Toolbar Item Snapin Type";
    public static final String SNAPIN_STATUSBARITEM = "Status Bar Item Snapin Type";
    public static final String SNAPIN_DISPLAYICON = "Display Icon Snapin Type";

    /** Focus states: the tree or the view has the focus. */
    public static final int FOCUS_TREE = 1, FOCUS_VIEW = 2;

    private final JFrame frame = new JFrame("Console");
    private final DefaultMutableTreeNode treeRoot = new DefaultMutableTreeNode();
    private final DefaultTreeModel treeModel = new DefaultTreeModel(treeRoot);
    private final JTree tree = new JTree(treeModel);
    private final JPanel viewPane = new JPanel(new BorderLayout());
    private final JToolBar toolBar = new JToolBar();
    private final JPanel statusBar = new JPanel(new FlowLayout(FlowLayout.LEFT));

    private final List registrations = new ArrayList();
    private final Map namespaces = new LinkedHashMap();
    private final Map sharedSnapins = new HashMap();
    private final Map objects = new HashMap();
    private final Map snapinListeners = new HashMap();
    private final Map vetoableListeners = new HashMap();
    private final Map bundles = new HashMap();
    private final List excludedPages = new ArrayList();
    /** Snap-ins made anew for each use, besides pages and menus: the object creators. */
    private static final List CREATOR_TYPES = java.util.Arrays.asList(new String[] { "External Creator Snapin Type", "Creator Snapin Type" });
    private Snapin[] menuSnapins = new Snapin[0];
    private final Vector selectionListeners = new Vector();
    private final Vector focusListeners = new Vector();
    private ObjectEntryCollection selections = new DefaultObjectEntryCollection();
    private ViewSnapin currentView;
    private int focusState = FOCUS_TREE;

    public Shell()
    {
        tree.setRootVisible(false);
        javax.swing.ToolTipManager.sharedInstance().registerComponent(tree);
        tree.setShowsRootHandles(true);
        tree.addTreeWillExpandListener(new TreeWillExpandListener() {
            public void treeWillExpand(TreeExpansionEvent e) { loadChildren((DefaultMutableTreeNode)e.getPath().getLastPathComponent()); }
            public void treeWillCollapse(TreeExpansionEvent e) { }
        });
        tree.addTreeSelectionListener(e -> {
            showView(getTreeSelection());
            postTreeSelection();
        });
        // the tree's node is the selection again once the tree has the focus (a view posts its own when it takes it)
        tree.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent e) { setFocusState(FOCUS_TREE); postTreeSelection(); }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { popup(e); }
            public void mouseReleased(MouseEvent e) { popup(e); }
            private void popup(MouseEvent e)
            {
                TreePath p = tree.getPathForLocation(e.getX(), e.getY());
                if (!e.isPopupTrigger() || p == null)
                    return;
                tree.setSelectionPath(p);
                postTreeSelection();
                JPopupMenu menu = getPopupMenu(getCurrentSelections());
                if (menu.getComponentCount() > 0)
                    menu.show(tree, e.getX(), e.getY());
            }
        });
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree t, Object v, boolean s, boolean x, boolean l, int r, boolean f)
            {
                super.getTreeCellRendererComponent(t, v, s, x, l, r, f);
                Object o = ((DefaultMutableTreeNode)v).getUserObject();
                if (o instanceof ObjectEntry) {
                    setToolTipText(typeLabel((ObjectEntry)o));
                    Icon icon = getDisplayIcon((ObjectEntry)o);
                    if (icon != null)
                        setIcon(icon);
                }
                return this;
            }
        });
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), viewPane);
        split.setDividerLocation(260);
        frame.getContentPane().add(toolBar, BorderLayout.NORTH);
        frame.getContentPane().add(split, BorderLayout.CENTER);
        frame.getContentPane().add(statusBar, BorderLayout.SOUTH);
        frame.setSize(900, 600);
        frame.setIconImage(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB)); // a blank icon
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent e)
            {
                for (java.util.Iterator it = sharedSnapins.values().iterator(); it.hasNext();)
                    ((Snapin)it.next()).shutdownSnapin();
                sharedSnapins.clear();
            }
        });
    }

    // ---- registration and the snap-ins the shell starts

    public void register(RegistrationItem[] items)
    {
        for (int i = 0; items != null && i < items.length; i++)
            registrations.add(items[i]);
    }

    /** Starts the service, namespace, icon, toolbar and status bar snap-ins, fills the tree and menus, and shows the frame. */
    public void start()
    {
        getSnapins(SNAPIN_SERVICE, null, new SnapinContext());
        Snapin[] ns = getSnapins(SNAPIN_NAMESPACE, null, new SnapinContext());
        for (int i = 0; i < ns.length; i++)
            if (ns[i] instanceof NamespaceSnapin)
                addNamespaceSnapin((NamespaceSnapin)ns[i]);
        refreshTreeEntry(null);
        rebuildBars();
        rebuildMenuBar();
        frame.setVisible(true);
    }

    public void addNamespaceSnapin(NamespaceSnapin ns)
    {
        namespaces.put(ns.getUniqueID(), ns);
    }

    /**
     * Creates and initialises the snap-ins registered for a snap-in type whose scope fits the
     * objects; a dynamic snap-in registered for another type hands out the snap-ins it makes.
     */
    public Snapin[] getSnapins(String type, ObjectEntryCollection oec, SnapinContext context)
    {
        List out = new ArrayList();
        List made = new ArrayList();
        for (int i = 0; i < registrations.size(); i++) {
            RegistrationItem item = (RegistrationItem)registrations.get(i);
            Scope scope = item.getScope();
            // a class registered under several fitting scopes serves once (unless each instance has its own data)
            if (!fits(scope, type, oec) || item.getInstanceData() == null && made.contains(item.getClassName()))
                continue;
            made.add(item.getClassName());
            ObjectEntry oe = oec == null ? null : oec.getFirstElement();
            if (oe != null && SNAPIN_PAGE.equals(type) && excludedPages.contains(oe.getNamespaceUniqueID() + "|" + oe.getTypeName() + "|" + item.getClassName()))
                continue;
            boolean shared = !SNAPIN_PAGE.equals(type) && !SNAPIN_POPUP_MENU.equals(type) && !SNAPIN_MENU.equals(type)
                && !CREATOR_TYPES.contains(type);
            Snapin s = shared ? (Snapin)sharedSnapins.get(item.getClassName()) : null;
            boolean fresh = s == null;
            if (fresh) {
                s = create(item.getClassName());
                if (s instanceof Template)
                    ((Template)s).setInstanceData(item.getInstanceData());
                if (s == null || !init(s, context))
                    continue;
                if (shared)
                    sharedSnapins.put(item.getClassName(), s);
            }
            if (s instanceof DynamicSnapin && !SNAPIN_SERVICE.equals(type)) {
                if (((DynamicSnapin)s).doSnapinsExist(scope, context)) {
                    Snapin[] more = ((DynamicSnapin)s).getSnapins(scope, context);
                    for (int j = 0; more != null && j < more.length; j++)
                        if (more[j] == s || init(more[j], context))
                            out.add(more[j]);
                }
            }
            else
                out.add(s);
        }
        return (Snapin[])out.toArray(new Snapin[out.size()]);
    }

    private boolean fits(Scope scope, String type, ObjectEntryCollection oec)
    {
        if (!type.equals(scope.getSnapinType()))
            return false;
        ObjectEntry oe = oec == null ? null : oec.getFirstElement();
        if (scope.getNamespace() != null) {
            if (oe == null || oe.getNamespace() == null || !scope.getNamespace().equals(oe.getNamespaceUniqueID()))
                return false;
            if ((scope instanceof MultiSelectNamespaceScope) != oec.hasMultipleElements())
                return false;
        }
        if (scope.getObjectType() != null && (oe == null || !scope.getObjectType().equalsIgnoreCase(oe.getTypeName())))
            return false;
        return scope.getView() == null || currentView != null && scope.getView().equals(currentView.getUniqueID());
    }

    private static Snapin create(String className)
    {
        try {
            return (Snapin)Class.forName(className).newInstance();
        } catch (Throwable t) {
            System.err.println("Shell: cannot create snap-in " + className + ": " + t);
            return null;
        }
    }

    private boolean init(Snapin s, SnapinContext context)
    {
        try {
            return s.initSnapin(new InitSnapinInfo(this, context));
        } catch (RuntimeException e) {
            System.err.println("Shell: snap-in " + s.getClass().getName() + " failed to start: " + e);
            return false;
        }
    }

    public void excludePage(String namespace, String objectType, String className)
    {
        excludedPages.add(namespace + "|" + objectType + "|" + className);
    }

    public void addTranslatedStringResourceBundle(String key, String bundleName)
    {
        try {
            bundles.put(key, ResourceBundle.getBundle(bundleName));
        } catch (java.util.MissingResourceException e) {
            System.err.println("Shell: no resource bundle " + bundleName);
        }
    }

    /** The type name of an entry as the bundle added for its namespace translates it. */
    private String typeLabel(ObjectEntry oe)
    {
        ResourceBundle b = oe.getNamespace() == null ? null : (ResourceBundle)bundles.get(oe.getNamespaceUniqueID());
        try {
            return b == null ? oe.getTypeName() : b.getString(oe.getTypeName());
        } catch (java.util.MissingResourceException e) {
            return oe.getTypeName();
        }
    }

    // ---- frame, focus, cursor, shared objects

    public JFrame getShellFrame() { return frame; }

    public void setCursor(Cursor cursor) { frame.setCursor(cursor); }

    public int getFocusState() { return focusState; }

    public void viewGainedFocus() { setFocusState(FOCUS_VIEW); }

    private void setFocusState(int state)
    {
        focusState = state;
        ShellFocusEvent e = new ShellFocusEvent(this, state);
        for (int i = 0; i < focusListeners.size(); i++)
            ((ShellFocusListener)focusListeners.elementAt(i)).focusChanged(e);
    }

    public void addShellFocusListener(ShellFocusListener l) { focusListeners.addElement(l); }

    public Object getObject(String key) { return objects.get(key); }
    public void setObject(String key, Object value) { objects.put(key, value); }
    public void removeObject(String key) { objects.remove(key); }

    public void launchHelp(String helpSet, String helpId, Component parent)
    {
        ShellHelp.launch(helpSet, helpId, parent);
    }

    public void handleSnapinException(SnapinException e)
    {
        JOptionPane.showMessageDialog(frame, e.getMessage(), frame.getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    // ---- namespaces and the tree

    public NamespaceSnapin getNamespaceSnapin(String uniqueId) { return (NamespaceSnapin)namespaces.get(uniqueId); }

    public NamespaceSnapin[] getAllNamespaceSnapins()
    {
        return (NamespaceSnapin[])namespaces.values().toArray(new NamespaceSnapin[namespaces.size()]);
    }

    public ObjectEntry getTreeSelection()
    {
        TreePath p = tree.getSelectionPath();
        Object o = p == null ? null : ((DefaultMutableTreeNode)p.getLastPathComponent()).getUserObject();
        return o instanceof ObjectEntry ? (ObjectEntry)o : null;
    }

    private void postTreeSelection()
    {
        ObjectEntry oe = getTreeSelection();
        postShellSelectionEvent(new ShellSelectionEvent(oe == null ? new DefaultObjectEntryCollection() : new DefaultObjectEntryCollection(oe), 1, FOCUS_TREE));
    }

    public NamespaceSnapin getTreeSelectionNamespace()
    {
        ObjectEntry oe = getTreeSelection();
        return oe == null ? null : oe.getNamespace();
    }

    public void setTreeSelection(ObjectEntry oe)
    {
        DefaultMutableTreeNode n = find(oe, true);
        if (n != null)
            tree.setSelectionPath(new TreePath(n.getPath()));
    }

    /** Shows a container in the view, as if the user had opened it in the tree. */
    public void promote(ObjectEntry oe)
    {
        setTreeSelection(oe);
    }

    /** An entry that stands for a fixed tree position with no namespace behind it. */
    public ObjectEntry getPlaceholderObjectEntry(String name)
    {
        for (Enumeration e = treeRoot.children(); e.hasMoreElements();) {
            Object o = ((DefaultMutableTreeNode)e.nextElement()).getUserObject();
            if (o instanceof ObjectEntry && ((ObjectEntry)o).getName().equals(name))
                return (ObjectEntry)o;
        }
        return new ObjectEntry(name, new ObjectType(name, null, true));
    }

    /** Reloads the children of an entry in the tree; null or a placeholder reloads the whole tree. */
    public void refreshTreeEntry(ObjectEntry oe)
    {
        DefaultMutableTreeNode n = oe == null ? null : find(oe, false);
        if (n == null || oe.getNamespace() == null) {
            treeRoot.removeAllChildren();
            NamespaceSnapin[] all = getAllNamespaceSnapins();
            for (int i = 0; i < all.length; i++) {
                try {
                    ObjectEntry[] roots = all[i].getInitialObjectEntries();
                    for (int j = 0; roots != null && j < roots.length; j++)
                        treeRoot.add(node(roots[j]));
                } catch (SnapinException e) {
                    System.err.println("Shell: " + all[i].getUniqueID() + ": " + e.getMessage());
                }
            }
            treeModel.reload();
            return;
        }
        n.removeAllChildren();
        n.add(new DefaultMutableTreeNode(null));
        treeModel.nodeStructureChanged(n);
        if (tree.isExpanded(new TreePath(n.getPath())))
            loadChildren(n);
    }

    public void refreshCurrentTreeSelection()
    {
        ObjectEntry oe = getTreeSelection();
        if (oe != null)
            refreshTreeEntry(oe);
        refreshCurrentView();
    }

    public void refreshCurrentView() { showView(getTreeSelection()); }

    public void doRefresh() { refreshCurrentTreeSelection(); }

    public void addTreeKeyListener(KeyListener l) { tree.addKeyListener(l); }

    private DefaultMutableTreeNode node(ObjectEntry oe)
    {
        DefaultMutableTreeNode n = new DefaultMutableTreeNode(oe);
        if (oe.getObjectType().isContainer())
            n.add(new DefaultMutableTreeNode(null));
        return n;
    }

    private void loadChildren(DefaultMutableTreeNode n)
    {
        if (n.getChildCount() != 1 || ((DefaultMutableTreeNode)n.getChildAt(0)).getUserObject() != null)
            return;
        n.removeAllChildren();
        ObjectEntry oe = (ObjectEntry)n.getUserObject();
        try {
            for (ObjectEntryEnumeration e = oe.getNamespace().getChildContainers(oe, null); e != null && e.hasMoreElements();)
                n.add(node(e.next()));
        } catch (NotAContainerException ex) {
        }
        treeModel.nodeStructureChanged(n);
    }

    /** The tree node of an entry, found along its parents; loads the nodes on the way if asked. */
    private DefaultMutableTreeNode find(ObjectEntry oe, boolean load)
    {
        if (oe == null)
            return null;
        DefaultMutableTreeNode parent = oe.getParent() == null ? treeRoot : find(oe.getParent(), load);
        if (parent == null)
            return null;
        if (load && parent != treeRoot) {
            loadChildren(parent);
            tree.expandPath(new TreePath(parent.getPath()));
        }
        for (Enumeration e = parent.children(); e.hasMoreElements();) {
            DefaultMutableTreeNode c = (DefaultMutableTreeNode)e.nextElement();
            if (oe.equals(c.getUserObject()))
                return c;
        }
        return null;
    }

    // ---- selection, view, events

    public ObjectEntryCollection getCurrentSelections() { return selections; }

    public void addShellSelectionListener(ShellSelectionListener l) { selectionListeners.addElement(l); }
    public void removeShellSelectionListener(ShellSelectionListener l) { selectionListeners.removeElement(l); }

    public void postShellSelectionEvent(ShellSelectionEvent e)
    {
        selections = e.getSelections();
        focusState = e.getFocusState();
        Vector v = (Vector)selectionListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((ShellSelectionListener)v.elementAt(i)).selectionChanged(e);
        rebuildMenuBar();
    }

    public ViewSnapin getCurrentViewSnapin() { return currentView; }

    private void showView(ObjectEntry oe)
    {
        if (currentView != null && viewPane.getComponentCount() > 0)
            currentView.setInactive(viewPane.getComponent(0));
        viewPane.removeAll();
        currentView = null;
        if (oe != null && oe.getNamespace() != null) {
            ViewSnapinContext vc = new ViewSnapinContext(oe);
            Snapin[] views = getSnapins(SNAPIN_VIEW, new DefaultObjectEntryCollection(oe), vc);
            if (views.length > 0 && views[0] instanceof ViewSnapin) {
                currentView = (ViewSnapin)views[0];
                viewPane.add(currentView.getView(vc), BorderLayout.CENTER);
            }
            else if (oe.getObjectType().isContainer()) {
                Vector v = new Vector();
                // asked as the console asks: with the object types of the namespace
                ObjectType[] types = oe.getNamespace().getObjectTypes(oe);
                String[] names = new String[types == null ? 0 : types.length];
                for (int i = 0; i < names.length; i++)
                    names[i] = types[i].getName();
                try {
                    for (ObjectEntryEnumeration e = oe.getNamespace().getChildren(oe, new ResultModifier(new ResultFilter[] { new ResultFilter(names) })); e != null && e.hasMoreElements();)
                        v.addElement(e.next());
                } catch (NotAContainerException ex) {
                }
                viewPane.add(new JScrollPane(childList(v)), BorderLayout.CENTER);
            }
        }
        rebuildBars();
        viewPane.revalidate();
        viewPane.repaint();
    }

    /** The children of a container in the view: selecting posts the selection, the popup trigger opens the objects' popup menu, as in the tree. */
    private JList childList(Vector children)
    {
        final JList list = new JList(children);
        Runnable post = () -> {
            DefaultObjectEntryCollection oec = new DefaultObjectEntryCollection();
            for (Object o : list.getSelectedValuesList())
                oec.addEntry((ObjectEntry)o);
            if (oec.hasSomeElements())
                postShellSelectionEvent(new ShellSelectionEvent(oec, 1, FOCUS_VIEW));
        };
        list.addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting())
                post.run();
        });
        // its selection is the console's again when the list takes the focus back from the tree
        list.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent e) { post.run(); }
        });
        list.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) { popup(e); }
            public void mouseReleased(MouseEvent e) { popup(e); }
            private void popup(MouseEvent e)
            {
                int i = list.locationToIndex(e.getPoint());
                if (!e.isPopupTrigger() || i < 0)
                    return;
                if (!list.isSelectedIndex(i))
                    list.setSelectedIndex(i);
                JPopupMenu menu = getPopupMenu(getCurrentSelections());
                if (menu.getComponentCount() > 0)
                    menu.show(list, e.getX(), e.getY());
            }
        });
        return list;
    }

    public void addSnapinListener(SnapinListener l, String[] events) { listen(snapinListeners, l, events); }
    public void addVetoableSnapinListener(VetoableSnapinListener l, String[] events) { listen(vetoableListeners, l, events); }

    public void removeSnapinListener(SnapinListener l, String[] events)
    {
        for (int i = 0; i < events.length; i++) {
            Vector v = (Vector)snapinListeners.get(events[i]);
            if (v != null)
                v.removeElement(l);
        }
    }

    private static void listen(Map map, Object l, String[] events)
    {
        for (int i = 0; i < events.length; i++) {
            if (!map.containsKey(events[i]))
                map.put(events[i], new Vector());
            ((Vector)map.get(events[i])).addElement(l);
        }
    }

    public void postSnapinEvent(SnapinEvent e)
    {
        Vector v = (Vector)snapinListeners.get(e.getEvent());
        for (int i = 0; v != null && i < v.size(); i++)
            ((SnapinListener)v.elementAt(i)).snapinListener(e);
    }

    /** Asks the vetoable listeners of the event; the first veto stops the operation. */
    public void postVetoableSnapinEvent(SnapinEvent e) throws SnapinVetoException
    {
        Vector v = (Vector)vetoableListeners.get(e.getEvent());
        for (int i = 0; v != null && i < v.size(); i++)
            ((VetoableSnapinListener)v.elementAt(i)).vetoableSnapinListener(e);
    }

    // ---- icons, menus, property book

    public Icon getDisplayIcon(ObjectEntry oe)
    {
        Snapin[] s = getSnapins(SNAPIN_DISPLAYICON, new DefaultObjectEntryCollection(oe), new SnapinContext());
        for (int i = 0; i < s.length; i++) {
            Icon icon = ((DisplayIconSnapin)s[i]).getDisplayIcon(oe);
            if (icon != null)
                return icon;
        }
        return null;
    }

    /** The icon that the display-icon snap-ins of a namespace give an object type. */
    public Icon getDisplayIcon(String namespace, String typeName)
    {
        ObjectEntry typeOf = new ObjectEntry("", new ObjectType(typeName, getNamespaceSnapin(namespace), false));
        Snapin[] s = typeOf.getNamespace() == null ? new Snapin[0]
            : getSnapins(SNAPIN_DISPLAYICON, new DefaultObjectEntryCollection(typeOf), new SnapinContext());
        for (int i = 0; i < s.length; i++) {
            Icon icon = ((DisplayIconSnapin)s[i]).getDisplayIcon(namespace, typeName);
            if (icon != null)
                return icon;
        }
        return null;
    }

    public JPopupMenu getPopupMenu(ObjectEntryCollection oec)
    {
        JPopupMenu menu = new JPopupMenu();
        Snapin[] s = getSnapins(SNAPIN_POPUP_MENU, oec, new PopupMenuSnapinContext(oec));
        for (int i = 0; i < s.length; i++) {
            PopupMenuSnapin p = (PopupMenuSnapin)s[i];
            place(menu, p.getMenuLocation(), p.getMenuItems());
        }
        if (oec.hasSingleElement() && hasPages(oec)) {
            JMenuItem details = new JMenuItem("Properties...");
            details.addActionListener(e -> showDetails(oec, false));
            menu.add(details);
        }
        return menu;
    }

    /** Whether a page snap-in is registered for the object: a book without one would be empty. */
    private boolean hasPages(ObjectEntryCollection oec)
    {
        for (int i = 0; i < registrations.size(); i++)
            if (fits(((RegistrationItem)registrations.get(i)).getScope(), SNAPIN_PAGE, oec))
                return true;
        return false;
    }

    /** The toolbar and status bar items that apply everywhere or to the current view. */
    private void rebuildBars()
    {
        toolBar.removeAll();
        statusBar.removeAll();
        Snapin[] tb = getSnapins(SNAPIN_TOOLBARITEM, null, new ToolBarSnapinContext(getCurrentSelections()));
        for (int i = 0; i < tb.length; i++)
            toolBar.add(((ToolBarSnapin)tb[i]).getToolBarItem());
        Snapin[] sb = getSnapins(SNAPIN_STATUSBARITEM, null, new SnapinContext());
        for (int i = 0; i < sb.length; i++)
            statusBar.add(((StatusBarSnapin)sb[i]).getStatusBarItem());
        toolBar.revalidate();
        statusBar.revalidate();
        frame.repaint();
    }

    private void rebuildMenuBar()
    {
        for (int i = 0; i < menuSnapins.length; i++)
            menuSnapins[i].shutdownSnapin();
        JMenuBar bar = new JMenuBar();
        bar.add(new JMenu("File"));
        bar.add(new JMenu("View"));
        bar.add(new JMenu("Tools"));
        ObjectEntry parent = selections.hasSingleElement() ? selections.getFirstElement() : null;
        if (parent != null && parent.getNamespace() instanceof com.novell.admin.ns.AdminNamespace && parent.getObjectType().isContainer()) {
            JMenuItem create = new JMenuItem("New Object...");
            create.addActionListener(e -> newObject(parent));
            bar.getMenu(0).add(create);
        }
        Snapin[] s = menuSnapins = getSnapins(SNAPIN_MENU, selections, new MenuSnapinContext(selections));
        for (int i = 0; i < s.length; i++) {
            MenuSnapin m = (MenuSnapin)s[i];
            String loc = m.getMenuLocation();
            place(bar, loc == null || loc.length() == 0 ? "File" : loc, m.getMenuItems());
        }
        frame.setJMenuBar(bar);
        frame.validate();
    }

    /**
     * Asks the class of the new object (one the namespace knows, or one that a creator is
     * registered for in it) and has the creator engine (and the creators registered for the class) make it.
     */
    private void newObject(ObjectEntry parent)
    {
        ObjectType[] types = parent.getNamespace().getObjectTypes(parent);
        Vector names = new Vector();
        for (int i = 0; types != null && i < types.length; i++)
            if (!"Top".equals(types[i].getName()))
                names.addElement(types[i].getName());
        for (int i = 0; i < registrations.size(); i++) {
            Scope scope = ((RegistrationItem)registrations.get(i)).getScope();
            if (CREATOR_TYPES.contains(scope.getSnapinType()) && parent.getNamespaceUniqueID().equals(scope.getNamespace())
                && scope.getObjectType() != null && !names.contains(scope.getObjectType()))
                names.addElement(scope.getObjectType());
        }
        Object cls = JOptionPane.showInputDialog(frame, "Class of the new object:", "New Object", JOptionPane.PLAIN_MESSAGE, null, names.toArray(), null);
        if (cls == null)
            return;
        try {
            new com.novell.admin.snapins.creator.CreatorEngine(this).create(parent, (String)cls);
        } catch (SnapinException e) {
            handleSnapinException(e);
        }
    }

    /** Adds items at a "%"-separated menu path, making the submenus on the way. */
    private static void place(Component top, String location, JMenuItem[] items)
    {
        Component at = top;
        String[] path = location == null || location.length() == 0 ? new String[0] : location.split("%");
        for (int i = 0; i < path.length; i++) {
            Component[] kids = at instanceof JMenu ? ((JMenu)at).getMenuComponents() : ((java.awt.Container)at).getComponents();
            JMenu sub = null;
            for (int k = 0; k < kids.length && sub == null; k++)
                if (kids[k] instanceof JMenu && path[i].equals(((JMenu)kids[k]).getText()))
                    sub = (JMenu)kids[k];
            if (sub == null) {
                sub = new JMenu(path[i]);
                if (at instanceof JMenu)
                    ((JMenu)at).add(sub);
                else
                    ((java.awt.Container)at).add(sub);
            }
            at = sub;
        }
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] == null)
                continue;
            boolean separator = "-".equals(items[i].getText());   // a "-" item stands for a separator
            if (separator && at instanceof JMenu)
                ((JMenu)at).addSeparator();
            else if (separator && at instanceof JPopupMenu)
                ((JPopupMenu)at).addSeparator();
            else if (at instanceof JMenu)
                ((JMenu)at).add(items[i]);
            else
                ((java.awt.Container)at).add(items[i]);
        }
    }

    /** Opens the property book of the objects. */
    public void showDetails(ObjectEntryCollection oec, boolean modeless)
    {
        new PropertyBook(this, oec).show(modeless);
    }
}
