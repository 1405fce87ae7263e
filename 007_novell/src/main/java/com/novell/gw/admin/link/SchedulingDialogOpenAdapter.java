/*
 * Gives keyboard focus to the scheduling dialog's OK button when its window first opens, via the
 * package-visible bp field.
 */
package com.novell.gw.admin.link;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class SchedulingDialogOpenAdapter extends WindowAdapter 
{
	private final SchedulingDialog adaptee;

	SchedulingDialogOpenAdapter(SchedulingDialog adaptee) 
	{
		this.adaptee = adaptee;
	}

	public void windowOpened(WindowEvent e) 
	{
		adaptee.bp.okBtn.requestFocus();
	}
}
