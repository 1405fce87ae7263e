/*
 * Dialog base class that centres itself over its parent window each time it is shown; its owner
 * can be either a frame or a dialog.
 */
package com.novell.gw.jclient.application.controls.addressbook.dialogs;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.BasicDialog;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.awt.Window;

/**
 * Centers itself upon showing
 */
public class CenteredDialog  extends BasicDialog
{
	public CenteredDialog( Frame frame, boolean modal ) throws HeadlessException
	{
		super( frame, modal);
	}

	public CenteredDialog( Dialog dialog, boolean modal ) throws HeadlessException
	{
		super(dialog, modal);
	}

	public void show()
	{
		// Centring runs before super.show so the window appears already in place.
		UIUtils.centerWindow( CenteredDialog.this, (Window)CenteredDialog.this.getParent() );
		super.show();
	}
}
