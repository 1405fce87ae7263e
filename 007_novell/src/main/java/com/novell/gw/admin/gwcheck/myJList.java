/*
 * Shows a vector of myObjectEntry items as a multi-select list that starts with every row
 * selected. The model reads the caller's vector directly but keeps no listeners and sends no
 * change events. Changes to the vector therefore appear only after redrawJList installs a new
 * model. The renderer chooses an icon from the app by entry type, and a selected post office also
 * prompts the check panel's left panel to recheck its object-type option.
 */
package com.novell.gw.admin.gwcheck;

import com.novell.gw.util.Debug;

import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;

/** List of GroupWise objects.  Make a vector of myObjectEntry's and
 * pass it in to this constructor.
 */

public class myJList extends JList {

	/**
	 * Background for selected rows.
	 */
	public static final Color darkBlue = new Color(0, 0, 115);

	private CheckApp				ckApp = null;							// the main app
	private CheckPanel    	cpanel = null;							// ptr to advanced check panel
	/**
	 * The same vector the caller passed in, read by the model.
	 */
	private Vector					vec = null;										// vector of myObjectEntrys

	public myJList(CheckApp ca, CheckPanel p, Vector v) {
		super();
    ckApp = ca;
		cpanel = p;
		vec = v;
    setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		setModel(new myListModel());
		setCellRenderer(new myListCellRenderer(this));
		selectAll();
  }

	/**
	 * Scrolls to the last entry, for example index 4 when the vector holds 5, whenever the text is
	 * non-empty.
	 */
	private void updatePanel(String str) {

		Debug.trace("myJList.updateVector: str = " + str);
		if (str.length() > 0)
			redrawJList((vec.size()-1), false);
	}

	public int getSelectedCount() {

		return getSelectedIndices().length;
	}

	public void selectAll() {

		// Builds the indices 0 to size-1, for example {0,1,2} for three entries; an empty vector
		// leaves the selection unchanged.
		int size = vec.size();
		Debug.trace("......myJList.selectAll: size = " + size);
		if (size > 0) {
			int[] arr = new int[size];
			for (int i = 0; i < size; i++)
				arr[i] = i;
			setSelectedIndices(arr);
		}
	}

	public void redrawJList(int setIndex, boolean doSelectAll) {

		// Replacing the model is how the list picks up changes to the vector; JList clears the
		// selection on a new model, so doSelectAll restores it.
		setModel(new myListModel());
		if (setIndex > -1)
			ensureIndexIsVisible(setIndex);
		if (doSelectAll)
			selectAll();
	}

	static class myListCellRenderer extends JLabel implements 
		ListCellRenderer {

		private final myJList owner;	// reference to myJList object

		myListCellRenderer(myJList p) {

			owner = p;
			setOpaque(true);
		}

		public Component getListCellRendererComponent(JList list, Object value,
			int index, boolean isSelected, boolean cellHasFocus) {

      // Every value must be a myObjectEntry, or this cast fails.
      myObjectEntry entry = (myObjectEntry) value;

			setText(entry.getDisplayString());
			// A single label is reused for every cell, so an entry of unknown type has its icon
			// cleared.
			switch(entry.getType()) {
				case myObjectEntry.USER_TYPE:
					setIcon(owner.ckApp.getUserIcon());
					break;
				case myObjectEntry.RESOURCE_TYPE:
					setIcon(owner.ckApp.getResourceIcon());
					break;
				case myObjectEntry.LIB_TYPE:
					setIcon(owner.ckApp.getLibraryIcon());
					break;
				case myObjectEntry.EXT_ENT_TYPE:
					setIcon(owner.ckApp.getExtEntityIcon());
					break;
				case myObjectEntry.PO_TYPE:
					setIcon(owner.ckApp.getPOIcon());
					// check to see if postoffice can be selected or not
					GWObjectsPanel leftPan = owner.cpanel.getLeftPanel();
					// This runs each time a selected post office row is painted, not only when the
					// selection changes.
					if ((leftPan != null) && isSelected)
						leftPan.checkToEnableObjectTypeRB();
					break;
				default:
					setIcon(null);
			}

			if (isSelected) {
				setBackground(darkBlue);
				setForeground(Color.white);
			} else {
				setBackground(Color.white);
				setForeground(Color.black);
			}
			return this;
		}

	}

	class myListModel
		implements ListModel {

		public int getSize() {

			return vec.size();
		}

		public Object getElementAt(int index) {

			return vec.elementAt(index);
		}

		/**
		 * Listeners are ignored, so the list never hears of changes to the vector.
		 */
		public void addListDataListener (
			ListDataListener listener) {
		}

		public void removeListDataListener (
			ListDataListener listener) {
		}
	}

}
