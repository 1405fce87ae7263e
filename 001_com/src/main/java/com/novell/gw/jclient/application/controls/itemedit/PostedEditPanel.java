/*
 * Wraps a given item edit panel, filling a borderless panel with it, then switches it to posted
 * mode.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class PostedEditPanel extends JPanel
{
	public PostedEditPanel(ItemEditPanel editPanel)
	{
		setLayout(new BorderLayout());
		setBorder(null);
		add(editPanel, BorderLayout.CENTER);
		editPanel.switchToPostedMode();
	}

}
