/*
 * Context menu offering edit, cut, copy, paste, delete and select-all for a recipient list. The
 * caller supplies the focused component and a clipboard buffer, and a JList's item and selection
 * counts decide which entries are enabled. Choosing an entry publishes its action code as an
 * ACTION property change. Listeners, not this menu, carry out the operation.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class RecipientActionsPopup extends GWPopupMenu
{
	private static Logger logger = Logger.getLogger(RecipientActionsPopup.class);

	/**
	 * Action codes sent as the new value of ACTION events; each menu item holds one of them.
	 */
	public static int EDIT = 0;
	public static int CUT = 1;
	public static int COPY = 2;
	public static int PASTE = 3;
	public static int DELETE = 4;
	public static int SELECT_ALL = 5;

	private int action = -1;


	public static final String ACTION = "action";

	/**
	 * Clipboard contents; only a non-null, non-empty buffer enables Paste.
	 */
	private ArrayList buffer = new ArrayList();

	private PopupMenuItem actionEdit;
	private PopupMenuItem actionCut;
	private PopupMenuItem actionCopy;
	private PopupMenuItem actionPaste;
	private PopupMenuItem actionDelete;
	private PopupMenuItem actionSelectAll;

	private JComponent focusedComponent;

	public RecipientActionsPopup()
	{
		super();

		actionEdit = new PopupMenuItem(EDIT, StringResources.EDIT);
		add(actionEdit);

		actionCut = new PopupMenuItem(CUT, StringResources.CUT);
		add(actionCut);

		actionCopy = new PopupMenuItem(COPY, StringResources.COPY);
		add(actionCopy);

		actionPaste = new PopupMenuItem(PASTE, StringResources.PASTE);
		add(actionPaste);

		actionDelete = new PopupMenuItem(DELETE, StringResources.DELETE);
		add(actionDelete);

		actionSelectAll = new PopupMenuItem(SELECT_ALL, StringResources.SELECT_ALL);
		add(actionSelectAll);
	}

	/**
	 * Keeps the caller's list rather than a copy, so later changes to it show in the Paste state
	 * at the next update.
	 */
	public void setBuffer(ArrayList buffer)
	{
		this.buffer = buffer;
	}

	public ArrayList getBuffer()
	{
		// Returns a copy, so callers cannot change the stored buffer through the result.
		return new ArrayList(buffer);
	}

	/**
	 * Edit needs exactly one selected item; Copy, Cut and Delete need at least one; Select All
	 * needs a non-empty list. For example, 5 items with 2 selected enable everything except Edit,
	 * and Paste as well if the buffer holds entries.
	 */
	public void updateActionList(int size, int numSelected)
	{
		if (size == 0)
		{
			actionSelectAll.setEnabled(false);
		}
		else
		{
			actionSelectAll.setEnabled(true);
		}
		if (numSelected == 0)
		{
			actionEdit.setEnabled(false);
			actionEdit.setEnabled(false);
			actionCopy.setEnabled(false);
			actionCut.setEnabled(false);
			actionDelete.setEnabled(false);

		}
		else if (numSelected == 1)
		{
			actionEdit.setEnabled(true);
			actionCopy.setEnabled(true);
			actionCut.setEnabled(true);
			actionDelete.setEnabled(true);
		}
		else if (numSelected > 1)
		{
			actionEdit.setEnabled(false);
			actionCopy.setEnabled(true);
			actionCut.setEnabled(true);
			actionDelete.setEnabled(true);
		}

		if (buffer != null && !buffer.isEmpty())
		{
			actionPaste.setEnabled(true);
		}
		else
		{
			actionPaste.setEnabled(false);
		}
	}

	public void setFocusedComponent(JComponent component)
	{
		focusedComponent = component;
		// Only a JList refreshes the enabled states; any other component is just remembered.
		if (focusedComponent instanceof JList)
		{
			int size = ((JList)focusedComponent).getModel().getSize();
			int numSelected = ((JList)focusedComponent).getSelectedValues().length;
			updateActionList(size, numSelected);
		}
	}

	public JComponent getFocusedComponent()
	{
		return focusedComponent;
	}

	class PopupMenuItem extends JMenuItem
	{
		private int action = -1;

		public PopupMenuItem(int action, String text)
		{
			super(text);

			this.action = action;

			addActionListener(new PopupAction());
		}

		class PopupAction extends AbstractAction
		{
			public void actionPerformed(ActionEvent event)
			{
				// Resetting to -1 first makes the old value differ from the item's code, so the
				// property change fires even when the same entry is chosen twice in a row.
				RecipientActionsPopup.this.action = -1;
				RecipientActionsPopup.this.firePropertyChange(ACTION, RecipientActionsPopup.this.action, PopupMenuItem.this.action);

				// Records the chosen action after listeners have been notified.
				RecipientActionsPopup.this.action = PopupMenuItem.this.action;
			}
		}
	}

}
