package com.novell.gw.util;

import com.novell.utility.mpec.MPEC;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JPopupMenu;

/**
 * SafePopupMenu is a JPopupMenu which can be used from modal dialogs without unwanted problems.
 * <p>
 * If the SafePopupMenu is created on a modal dialog or any components contained in a modal
 * dialog, then using <code>setLightWeightPopupEnabled(true)</code> can cause the popup menu to
 * disappear.
 * <p>
 * Using SafePopupMenu, if a modal dialog exists as some ancestor on the stack
 * of parent and applies setVisible(true) to the popup menu, then
 * <code>setLightWeightPopupEnabled(false)</code> is applied before displaying the popup menu and
 * this is re-applied to <code>setLightWeightPopupEnabled(true)</code> after the menu has been
 * made visible.
 *
 */
public class SafePopupMenu extends JPopupMenu
{
	/**
	 * Used only to find a dialog ancestor; it must not be null, or getDialog fails.
	 */
	Component	owner;
	boolean		modalDialog;
	
	/**
	 * Creates a SafePopupMenu for the specified component.  If the specified component is
	 * contained in a modal dialog and if the popup menu is set to be visible, then
	 * lightweight popup will be disabled when displaying the popup menu.
	 */
	public SafePopupMenu(Component component) {
		this.owner = component;
	}
	
	/**
	 * Overriding <code>setVisible</code> so we can turn off lightweight popups and so
	 * not to cause the JPopupMenu container dialog to disappear.
	 */
	public void setVisible(boolean value) {
		// disable lightweight popups before changing the menu's visibility ...
		modalDialog = (getDialog(owner) != null);
		if (modalDialog) super.setLightWeightPopupEnabled(false);
		
		// The lightweight setting is read while the popup window is built here, so it must be off
		// before this call.
		super.setVisible(value);
		
		// ... and re-enable them afterwards
		if (modalDialog) super.setLightWeightPopupEnabled(true);
	}

	/**
	 * Helper utility which gets the 'Dialog' parent of the specified component.
	 * Returns the nearest 'Dialog' ancestor if it is modal or an MPEC; otherwise,
	 * or if no 'Dialog' exists before a 'Window', <code>null</code> is returned.
	 */
	public static Dialog getDialog(Component component)
	{
		// Starts at the parent, so a Dialog passed in is never returned itself.
		Component dialog = component.getParent();
		while (dialog != null && !(dialog instanceof Dialog) && !(dialog instanceof Window)) dialog = dialog.getParent();
		
		// if MPEC, then it is just the same as a modal dialog
		if (dialog instanceof Dialog)
			if (dialog instanceof MPEC || ((Dialog)dialog).isModal()) return (Dialog)dialog;
		
		// Also reached when the nearest window is a Frame or a non-modal Dialog.
		return null;
	}
}
