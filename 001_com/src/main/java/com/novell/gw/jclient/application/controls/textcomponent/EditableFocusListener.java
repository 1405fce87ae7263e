/*
 * Tells the ApplicationFrame hosting a text component when that component gains or loses editing
 * focus. Gaining focus posts EDITABLE_COMPONENT_SELECTED through the frame's action list. Losing
 * focus posts EDITABLE_COMPONENT_DESELECTED through the frame's controller, but only when no
 * component holds permanent focus afterwards.
 */
package com.novell.gw.jclient.application.controls.textcomponent;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.Command;

import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.FocusManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.log4j.Logger;

public class EditableFocusListener implements FocusListener
{
	private JTextComponent textComponent;
	private static Logger logger = Logger.getLogger(EditableFocusListener.class);

	public EditableFocusListener(JTextComponent textComponent)
	{
		super();
		this.textComponent = textComponent;
	}

	public void focusGained(FocusEvent e)
	{
		Window wnd = SwingUtilities.getWindowAncestor(textComponent);
		// A component in a window that is not an ApplicationFrame, or in no window yet, sends
		// nothing.
		if (wnd instanceof ApplicationFrame)
		{
			((ApplicationFrame)wnd).getAppActionList().processCommand(
				new Command(Commands.EDITABLE_COMPONENT_SELECTED, textComponent));
		}
	}

	public void focusLost(FocusEvent e)
	{
		// Only a focus loss that leaves no permanent focus owner posts the deselect, so moving
		// focus straight to another component sends nothing from here.
		if (FocusManager.getCurrentManager().getPermanentFocusOwner() == null)
		{
			Window wnd = SwingUtilities.getWindowAncestor(textComponent);
			if (wnd instanceof ApplicationFrame)
			{
				((ApplicationFrame)wnd).getController().processCommand(
					new Command(Commands.EDITABLE_COMPONENT_DESELECTED, textComponent));
			}
		}
	}
}
