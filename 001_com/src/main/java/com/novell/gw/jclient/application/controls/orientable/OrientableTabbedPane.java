package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.UIUtils;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * This class is the same as JTabbedPane, except that:
 * 
 * - It maintains the correct component orientation.
 * 
 * - Its <code>addTab</code> method sets each add-ed component's name to be the
 * tab's label. This makes it easy for programmers to discover the tab and to
 * know to what it corresponds.
 * 
 * - It uses tab and shift-tab as its focus traversal keys.
 */
public class OrientableTabbedPane extends JTabbedPane {
    // The key listener with which a particular instance of this
    // class is associated.
    private KeyListener keyListener;

    public OrientableTabbedPane() {
        super();
        setComponentOrientation(UIUtils.getComponentOrientation());
        init();
    }

    public OrientableTabbedPane(int tabPlacement) {
        super(tabPlacement);
        setComponentOrientation(UIUtils.getComponentOrientation());
        init();
    }

    /**
     * Sets the focus-traversal-forwards keys to tab and the
     * focus-traversal-backwards keys to shift-tab.
     */
    private void init() {
        // These sets replace the inherited traversal keys, leaving only plain tab forwards and
        // shift-tab backwards.
        Set set = new HashSet(2);
        set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);
        // setFocusTraversalKeys keeps its own copy, so clearing and refilling this set leaves the
        // forward keys unchanged.
        set.clear();

        set.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB,
                KeyEvent.SHIFT_DOWN_MASK));
        // AWT rejects a keystroke already used for another traversal direction, so the two sets
        // must stay disjoint.
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, set);
    }

    /**
     * Adds the specified component to this tabbed pane. Cover method for
     * insertTab.
     * 
     * The component's name is set to the tab's label. This makes debugging
     * easier because the name of the component matches the tab button's label.
     * 
     * @param title
     *            the title to be displayed in this tab
     * @param component
     *            the component to be displayed when this tab is clicked.
     * @see #insertTab
     */
    @Override
    public void addTab(String title, Component component) {
        // Only this two-argument overload renames the component. The component must be non-null,
        // because setName runs after the tab is added.
        super.addTab(title, component);
        component.setName(title);
    }

}
