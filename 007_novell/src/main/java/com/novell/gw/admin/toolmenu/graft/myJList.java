package com.novell.gw.admin.toolmenu.graft;

import com.novell.gw.util.Debug;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;

/**
 * List of the entries in a Vector it does not copy. Edits made through this class keep the list
 * display in step with the Vector.
 */
public class myJList extends JList
{
	// instance data
	private Vector vec = null;
	/**
	 * Read by the cell renderer to choose how UserRecord entries are labelled.
	 */
	private boolean useDhoStr = false;

	// constructor
	public myJList(Vector currentList, boolean popup)
	{
		super();
		// A null list becomes an empty Vector (capacity 10, growing by 10), so later methods never
		// have to check vec for null.
		if (currentList == null)
			currentList = new Vector(10, 10);

		vec = currentList;
		setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION); 
		// The model reads vec live but never registers listeners. The list only notices changes
		// when a new model is set, as redrawJList does.
		setModel( new myListModel() );

		// add the popup menu
		if (popup)
			addMouseListener( new myPopupMenu("gsRemoveKey", new RemoveAction(this)));
		setCellRenderer(new myListCellRenderer(this));
	}

	// replaces the vector backing the list
	public void replaceVector(Vector newvec, boolean useDhoStr)
	{
		// remember this for use in label rendering
		this.useDhoStr = useDhoStr;
		
		// The label mode above is still updated even when the vector is ignored.
		if (newvec == null)
		{
			Debug.traceDlg("myJList.replaceVector: NULL vec passed - ignored");
		}
		else
		{
			// use the new vector
			vec = newvec;

			Debug.trace("myJList.replaceVector: new vec= " + vec);

			// force a repaint of the entire list
			redrawJList(vec.size() - 1);
		}
	}
	
	/**
	 * Returns the backing Vector itself. Changes made to it directly are not shown until the next
	 * redraw.
	 */
	public Vector getListVector()
	{
		return vec;
	}

	public void addString(String someStr)
	{
		Debug.trace("myJList.updateVector: str = "+someStr);

		if (someStr == null)
			return;

		// only add if the record does not already exist in the list
		for(int i=0; i < vec.size(); i++)
		{
			int rc = someStr.compareToIgnoreCase((String)vec.elementAt(i));
			if (rc == 0)
			{
				// record exists - return
				return;
			}
			// Inserts before the first larger entry. For example, adding "b" to [a, c] places it
			// at index 1.
			if (rc < 0)
			{
				vec.insertElementAt(someStr, i);
				redrawJList(i);
				return;
			}
		}

		// string belongs at the end of the list
		vec.addElement(someStr);
		redrawJList(vec.size()-1);
	}

	public void removeCurrentSelections()
	{
		int[] selected = getSelectedIndices();
		// loop backwards through the array
		for (int i=selected.length-1; i>=0; i--)
		{
			int rownum = selected[i];
			vec.removeElementAt(rownum);
		}
		// force a repaint of the entire list after the last selection
		redrawJList(vec.size() - 1);
	}


	private void redrawJList(int index)
	{
		ListModel listmodel = getModel();
		listmodel = null;

		// force a new reference between the JList and the listmodel
		setModel( new myListModel() );

		Object bounds = null;

		// make the given row visible
		if (index > -1)
		{
			ensureIndexIsVisible(index);
		}
	}


	// list model backed by the vector
	class myListModel implements ListModel
	{
		public int getSize()                    { return vec.size();      }
		public Object getElementAt(int index)   { return vec.elementAt(index);  }
		public void addListDataListener(ListDataListener l) {}
		public void removeListDataListener(ListDataListener l) {}
	}


	/**
	 * Removes the selected entries from the list.
	 */
	static class RemoveAction
		extends AbstractAction
	{
		private final myJList owner;

		RemoveAction(myJList owner)
		{
			this.owner = owner;
		}

		public void actionPerformed(ActionEvent e)
		{
			owner.removeCurrentSelections();
		}
	}

	/**
	 * Renderer which controls the display of members.
	 */
	static class myListCellRenderer
		extends DefaultListCellRenderer
	{
		private final myJList owner;

		myListCellRenderer(myJList owner)
		{
			this.owner = owner;
		}

		/**
		 * For a UserRecord the label is getDho() when the owner's useDhoStr flag is set, otherwise
		 * toString(). Other values use toString().
		 */
		public Component getListCellRendererComponent( JList list,
			Object value, int index, boolean isSelected, boolean cellHasFocus )
		{
			String valueStr = value.toString();
			if (value instanceof UserRecord)
			{
				UserRecord remval = (UserRecord)value;
				if (owner.useDhoStr)
					valueStr = remval.getDho();
				else
					valueStr = remval.toString();
			}
			return super.getListCellRendererComponent(list,
									   valueStr,
									   index,
									   isSelected,
									   cellHasFocus);
		}
	}
}
