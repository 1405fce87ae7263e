/*
 * Moves keyboard focus to the pull-transfer dialog's OK button once its window opens, through the
 * package-visible bp field.
 */
package com.novell.gw.admin.link;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class TransferPullDialogOpenAdapter extends WindowAdapter 
{
	private final TransferPullDialog adaptee;

	TransferPullDialogOpenAdapter(TransferPullDialog adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void windowOpened(WindowEvent e) 
	{
		adaptee.bp.okBtn.requestFocus();
	}
}
