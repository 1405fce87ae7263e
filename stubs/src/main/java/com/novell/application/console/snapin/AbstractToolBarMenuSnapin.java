// Plain stand-in of the console host's API: a snap-in that is a toolbar button and a menu item at once; both run execute().
package com.novell.application.console.snapin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;

public abstract class AbstractToolBarMenuSnapin implements ToolBarSnapin, MenuSnapin, ActionListener
{
    private final JButton button = new JButton();
    private final JMenuItem item = new JMenuItem();

    public abstract boolean initAbstractSnapin(InitSnapinInfo info);
    public abstract void shutdownAbstractSnapin();
    public abstract Icon getIcon();
    public abstract String getMenuName();
    public abstract String getToolTip();
    public abstract void execute();

    public boolean initSnapin(InitSnapinInfo info) { return initAbstractSnapin(info); }
    public void shutdownSnapin() { shutdownAbstractSnapin(); }

    public Component getToolBarItem()
    {
        button.setIcon(getIcon());
        button.setToolTipText(getToolTip());
        button.removeActionListener(this);
        button.addActionListener(this);
        return button;
    }

    public JMenuItem[] getMenuItems()
    {
        item.setText(getMenuName());
        item.removeActionListener(this);
        item.addActionListener(this);
        return new JMenuItem[] { item };
    }

    public void setEnabled(boolean enabled)
    {
        button.setEnabled(enabled);
        item.setEnabled(enabled);
    }

    public void actionPerformed(ActionEvent e) { execute(); }
}
