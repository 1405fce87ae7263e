package com.novell.gw.admin.widgets;

import java.awt.Component;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * A layout focus traversal policy that accepts the same components as
 * its superclass.
 */
class DelegateFocusTraversalPolicy extends LayoutFocusTraversalPolicy
{
	private static final long serialVersionUID = 1L;

	@Override
    public boolean accept(Component component)
    {
        // This accepts exactly what LayoutFocusTraversalPolicy accepts; the override changes no
        // behavior.
        return super.accept(component);
    }
}
