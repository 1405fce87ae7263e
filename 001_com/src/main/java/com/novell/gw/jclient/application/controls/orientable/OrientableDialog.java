/*
 * Dialog that applies the application's component orientation to itself and to its content pane in
 * every constructor. On macOS it also refreshes the menu bars of enclosing frames after a modal
 * dialog has been hidden. The content pane is set separately because setComponentOrientation on a
 * container does not reach the children it already holds. The orientation is read only at
 * construction, so a later change to the application orientation does not affect an existing
 * dialog.
 */
package com.novell.gw.jclient.application.controls.orientable;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;

import java.awt.ComponentOrientation;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;

public class OrientableDialog extends JDialog {

	public OrientableDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		// All constructors repeat this three-step sequence after the matching JDialog constructor.
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Frame owner, String title) {
		super(owner, title);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Frame owner, boolean modal) {
		super(owner, modal);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Frame owner) {
		super(owner);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
		super(owner, title, modal, gc);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Dialog owner, String title) {
		super(owner, title);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Dialog owner, boolean modal) {
		super(owner, modal);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	public OrientableDialog(Dialog owner) {
		super(owner);
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	/**
	 * The no-owner form leaves the owner to JDialog's default and then applies the orientation as
	 * the others do.
	 */
	public OrientableDialog() {
		ComponentOrientation orientation = UIUtils.getComponentOrientation();
		setComponentOrientation(orientation);
		getContentPane().setComponentOrientation(orientation);
	}

	/**
	 * isVisible is read after the call, so the refresh runs only when the dialog has really been
	 * hidden, and only for a modal dialog on macOS that has a parent.
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (!isVisible() && isModal() && OS.isMacOS() && getParent() != null) 
			fixFrameMenuOnMac();
	}
	
	/**
	 * Walks up the parent chain from this dialog and calls updateUI on the menu bar of every
	 * JFrame it meets. A dialog owned by a dialog owned by a frame therefore still reaches the
	 * frame. Each ancestor is cast to Window, so the chain is expected to contain only windows.
	 * Frames without a menu bar are skipped.
	 */
	private void fixFrameMenuOnMac() {
		// Holds because setVisible checks getParent before it calls this method.
		assert getParent() != null;
		Window parent = this;
		while ((parent = (Window) parent.getParent()) != null)
			if (parent instanceof JFrame) {
				JMenuBar menuBar = ((JFrame) parent).getJMenuBar();
				if(menuBar != null) menuBar.updateUI();
			}
	}
	
}
