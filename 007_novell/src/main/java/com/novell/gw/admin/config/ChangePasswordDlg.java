/*
 * Wraps ChangePasswordPanels, created in user mode, in a modal dialog. The password fields and
 * check boxes go on the left, and the OK, Cancel and Help buttons, stacked in a grid, go on the
 * right.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.directory.PrefDirContext;

import java.awt.BorderLayout;
import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/** Modal dialog hosting the password panels */

public class ChangePasswordDlg extends JDialog
{
	/**
	 * Looked up once, when the class is initialized.
	 */
	static private final String ChangePWDialogTitle = Resource2.getString("SecurityOptions");

	public ChangePasswordDlg(Frame parent, Shell shell, PrefDirContext prefs)
	{
		super(parent, ChangePWDialogTitle, true);

		ChangePasswordPanels panels = new ChangePasswordPanels(this, shell, prefs, true) ;

		JPanel main = new JPanel( new BorderLayout(10,5), true) ; 
		main.setBorder( new EmptyBorder(10,10,10,10)) ;
				
		main.add("West", panels.getMainPanel()) ; 
		main.add("East", panels.getButtonPanel(true,null)) ;

		getContentPane().add( main) ;
		pack() ;
	}
}
