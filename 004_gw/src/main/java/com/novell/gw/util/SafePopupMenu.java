package com.novell.gw.util;

import com.novell.utility.mpec.MPEC;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JPopupMenu;

/*
 SafePopupMenu.java

 JPopupMenu that is safe to use in a modal dialog.  No changes if parent is not a dialog.  If parent is
 a dialog, also treat dialogs derived from MPEC as modal, even though they are not modal per se.
 */
public class SafePopupMenu extends JPopupMenu
{
	boolean modalDialog;
	Component owner;

	public SafePopupMenu(Component owner)
	{
		this.owner = owner;
	}

	/**
	 * The modal check runs here, when the menu gets a native peer, and again in setVisible,
	 * which reads the flag before a first showing adds the peer.
	 */
	public void addNotify()
	{
		modalDialog = getDialog(owner) != null;
		super.addNotify();
	}

	public void setVisible(boolean vis)
	{
		// Inside a modal dialog, a heavyweight popup window is used for this showing; the
		// lightweight setting is restored afterwards.
		modalDialog = getDialog(owner) != null;
		if (modalDialog)
		{
			super.setLightWeightPopupEnabled(false);
		}
		super.setVisible(vis);
		if (modalDialog)
		{
			super.setLightWeightPopupEnabled(true);
		}
	}

	/**
	 Return dialog containing Component, or null if not in a dialog.  If the component is NOT in a dialog
	 that is modal, or not derived from MPEC, then return null.	 
	 */
	public static Dialog getDialog(Component comp)
	{
		Container parent = comp.getParent();
		// Stops at the first Dialog or other top-level Window. A component inside a frame
		// therefore yields null.
		while (parent != null && !(parent instanceof Dialog) && !(parent instanceof Window))
		{
			parent = parent.getParent();
		}
		if (parent instanceof Dialog)
		{
			if (parent instanceof MPEC || ((Dialog)parent).isModal())
			{
				;
			}
			else
			{
				parent = null;
			}
		}
		else
		{
			parent = null;
		}
		return (Dialog)parent;
	}
}
