/*
 * Shows one column's panel settings in a single-selection list next to Move Up, Move Down, Edit
 * and Delete buttons, and keeps those actions enabled only when they apply. A selection listener
 * and a model listener both call handleListSelectionChange, so every add, remove, clear or
 * selection change recomputes the button states. Once addNeighborPanelList attaches another
 * column's list, the move actions can carry a panel across columns: the first column passes its
 * last item to the top of the neighbor, and any other column passes a selected item to the end of
 * the neighbor. Edit opens a dialog over the enclosing window and repaints the list after OK.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows the panels of a column and allows to reorder, edit and delete them.
 */
public class ColumnPanelsPane extends OrientablePanel {
	private JList          lstPanels = new OrientableList(new DefaultListModel());
	/**
	 * Fixed at 30 rows whose inner arrays start null; getDisplaySettings hands out this same
	 * array, not a copy.
	 */
	private IPanelDisplaySettings[][] displaySettings = new IPanelDisplaySettings[30][];
	private String         caption;

	private ActionMoveUpPanel   actionMoveUp    = new ActionMoveUpPanel();
	private ActionMoveDownPanel actionMoveDown  = new ActionMoveDownPanel();
	private ActionEditPanel     actionEdit      = new ActionEditPanel();
	private ActionDeletePanel   actionDelete    = new ActionDeletePanel();
	/**
	 * Stays null until addNeighborPanelList is called; while null, both move actions only reorder
	 * within this list.
	 */
	private JList          lstNeighborPanels;	
	/**
	 * Chooses the crossing direction: true means Move Down at the last item crosses, false means
	 * Move Up at any item crosses.
	 */
	private boolean        isFirstColumn;
	
	public ColumnPanelsPane(String theCaption) {
		if(theCaption == null)
			throw new IllegalArgumentException("caption is null");
		caption = theCaption;

		// The UI is built before the listeners are registered, and the final call leaves the empty
		// list with all four actions disabled.
		buildUI();
		lstPanels.addListSelectionListener(new PanelSelectionListener());
		lstPanels.getModel().addListDataListener(new PanelDataListener());
		handleListSelectionChange();
	}

	public void addNeighborPanelList(JList list, boolean isFirstColumn) 
	{
	    this.lstNeighborPanels = list;
	    this.isFirstColumn     = isFirstColumn;

	    // refresh the button states for the new neighbor list
	    handleListSelectionChange();
	}
	
	public JList getList() {return lstPanels;}
	
	private JPanel createButtonsPanel() {
		JPanel  res;
		
        // Four rows with a 5-pixel vertical gap, one row for each button in the order added below.
        res = new OrientablePanel(new GridLayout(4, 1, 0, 5));
		
		JButton btn;
		
		res.add(btn = new OrientableButton(actionMoveUp));
		res.add(btn = new OrientableButton(actionMoveDown));
		res.add(btn = new OrientableButton(actionEdit));
		btn.setEnabled(false); // Edit button starts disabled
		res.add(btn = new OrientableButton(actionDelete));
		
		return res;
	}
	
	private void buildUI() {
		GridBagConstraints gbc;
		lstPanels.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lstPanels.setCellRenderer(new PanelListCellRenderer());
		
		OrientableLabel lblList = new OrientableLabel(caption);
		
		setLayout(new GridBagLayout());
		gbc = new GridBagConstraints();
		gbc.gridx = 0;gbc.gridy = 0;
		gbc.anchor = GridBagConstraints.LAST_LINE_START;
		gbc.insets = CustomizePanelsDialog.getPanelListCaptionInsets();
		add(lblList, gbc);
		// The scrolled list sits under the caption and takes all extra space; the button column
		// beside it keeps its preferred size, pinned to the top with a 10-pixel left gap.
		gbc.gridy = 1;gbc.weightx = 1;gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.insets = new Insets(0, 0, 0, 0);
		add(new OrientableScrollPane(lstPanels), gbc);
		
		gbc.gridx = 1;gbc.weightx = 0;gbc.weighty = 0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.PAGE_START;
		gbc.insets = new Insets(0, 10, 0, 0);
		add(createButtonsPanel(), gbc);
	}
	
	
	/**
	 * Appending fires intervalAdded, so the button states are refreshed through PanelDataListener.
	 */
	public void addPanel(IPanelDisplaySettings panel) {
		((DefaultListModel)lstPanels.getModel()).addElement(panel);
	}
	
	public int getPanelCount() {return lstPanels.getModel().getSize();}
	
	/**
	 * Copies the current model order, including any reordering done by the user, into a new array
	 * sized to the list.
	 */
	public IPanelDisplaySettings[] getPanels() {
		IPanelDisplaySettings[] panels = new IPanelDisplaySettings[lstPanels.getModel().getSize()];
		((DefaultListModel)lstPanels.getModel()).copyInto(panels);
		return panels;
	}
	public IPanelDisplaySettings[][] getDisplaySettings() {
		return displaySettings;
	}
	
	/**
	 * Clears the list first, then flattens all groups into one list, so group boundaries are not
	 * kept. A null outer or inner array makes the for-each loop throw NullPointerException.
	 */
	public void setPanels(IPanelDisplaySettings[][] groups) {
		removeAllPanels();
		for(IPanelDisplaySettings[] panels : groups) 
		{
		    for(IPanelDisplaySettings panel : panels) 
		    {
		        addPanel(panel);
		    }
		}
	}
	
	public void removeAllPanels() {
		((DefaultListModel)lstPanels.getModel()).clear();
	}
	
	/**
	 * Edit and Delete need only a selection. Within this list, Move Up is enabled except at index
	 * 0, and Move Down is enabled except at the last index. For example, with three items and
	 * index 2 selected, Up is on and Down is off. A neighbor list then overrides one direction: in
	 * the first column Down stays on at the last index, and in other columns Up stays on at index
	 * 0, because those moves cross into the neighbor.
	 */
	private void handleListSelectionChange() {
		boolean isItemSelected = false;
		
		if(lstPanels.getModel().getSize() != 0 &&!lstPanels.isSelectionEmpty()) {
			isItemSelected = true;
		}
		
		actionDelete.setEnabled(isItemSelected);
		actionEdit.setEnabled(isItemSelected);
		
		if(isItemSelected && lstPanels.getModel().getSize() > 1) {
            actionMoveUp.setEnabled(lstPanels.getSelectedIndex() != 0);
            actionMoveDown.setEnabled(lstPanels.getSelectedIndex() != lstPanels.getModel().getSize()-1);
        }
		else {
            actionMoveUp.setEnabled(false);
            actionMoveDown.setEnabled(false);
        }
		
        if (lstNeighborPanels != null && lstPanels.getModel().getSize() > 0) 
        {            
            if (isFirstColumn) 
            {
                actionMoveDown.setEnabled(isItemSelected);
            }
            else 
            {   
                actionMoveUp.setEnabled(isItemSelected);                
            }
        }		
	}
	
	private class PanelSelectionListener implements ListSelectionListener {
		public void valueChanged(ListSelectionEvent e) {
			// Skips the intermediate events sent while a selection is still being made, so the
			// states are computed once for the final selection.
			if(e.getValueIsAdjusting())
				return;
			handleListSelectionChange();
		}
	}
	
	private class PanelDataListener implements ListDataListener {
		public void contentsChanged(ListDataEvent e) {handleListSelectionChange();}
		public void intervalAdded(ListDataEvent e)   {handleListSelectionChange();}
		public void intervalRemoved(ListDataEvent e) {handleListSelectionChange();}
	}

	private class ActionEditPanel extends AbstractAction {
		public ActionEditPanel() {
			super(StringResources.EDIT);
		}
		public void actionPerformed(ActionEvent e) {
			IPanelDisplaySettings ips = (IPanelDisplaySettings)lstPanels.getSelectedValue();
			
			Window  window = SwingUtilities.getWindowAncestor(ColumnPanelsPane.this);
			
			// The window cast requires this pane to sit inside a JDialog; any other ancestor makes
			// it throw ClassCastException.
			EditPanelDialog dlg = new EditPanelDialog((JDialog)window, ControlsUtils.findClosestController(window), ips);
			dlg.pack();
			dlg.setLocationRelativeTo(null);
			dlg.setVisible(true);
			// Only a repaint follows OK: the list element is not replaced, so the renderer only
			// needs to redraw it.
			if(dlg.isOkActionProcessed())
				lstPanels.repaint();
			dlg.dispose();
		}
	}
	
	private class ActionDeletePanel extends AbstractAction {
		public ActionDeletePanel() {
			super(StringResources.DELETE);
		}
		public void actionPerformed(ActionEvent e) {
			JList   lst = lstPanels;
			int     nSel = lst.getSelectedIndex();
			
			((DefaultListModel)lst.getModel()).remove(lst.getSelectedIndex());
		
			// Keeps the selection at the same index, so the item that moved up into that slot
			// becomes selected. If the last item was deleted, its predecessor is selected instead:
			// with 4 items and index 3 deleted, the size becomes 3 and index 2 is selected. If the
			// list is now empty, nothing is selected and the model listener disables the actions.
			if(lst.getModel().getSize() > nSel) {
			    lst.setSelectedIndex(nSel);
			} else if(lst.getModel().getSize() > 0) {
			    lst.setSelectedIndex(lst.getModel().getSize()-1);
			}
		}
	}
	
	private class ActionMoveUpPanel extends AbstractAction {
		public ActionMoveUpPanel() {
			super(StringResources.MOVE_UP);
		}
		public void actionPerformed(ActionEvent e) {
			JList   lst     = lstPanels;
			int     nIndex  = lst.getSelectedIndex();
            
            // Crosses when a neighbor exists and either this is not the first column, or the item
            // is at index 0.
            if (lstNeighborPanels != null && (!isFirstColumn || nIndex == 0)) 
            {
                // move item from this list to the end of neighbor list
                Object o        = lst.getModel().getElementAt(nIndex);
                
                ((DefaultListModel)lst.getModel()).remove(nIndex);
                ((DefaultListModel)lstNeighborPanels.getModel()).addElement(o);
                
                if (lst.getModel().getSize() > 0) 
                {
                    // After crossing, the selection here resets to the top and the neighbor's
                    // selection moves to the appended item.
                    lst.setSelectedIndex(0);
                }
                    
                lstNeighborPanels.setSelectedIndex(lstNeighborPanels.getModel().getSize() - 1);  // select last index in neighbor list
            }
            else 
            {   // move up one spot on this list
                Object o        = lst.getModel().getElementAt(nIndex);
                
                ((DefaultListModel)lst.getModel()).remove(nIndex);
                ((DefaultListModel)lst.getModel()).insertElementAt(o, nIndex-1);
                lst.setSelectedIndex(nIndex-1);
            }
		}
	}
	
	private class ActionMoveDownPanel extends AbstractAction {
		public ActionMoveDownPanel() {
			super(StringResources.MOVE_DOWN);
		}
		public void actionPerformed(ActionEvent e) {
			JList   lst     = lstPanels;
			int     nIndex  = lst.getSelectedIndex();
			
            // Crosses only from the first column, and only when its last item is selected.
            if (lstNeighborPanels != null && isFirstColumn && nIndex == lst.getModel().getSize()-1) 
            {
                // move item from this list to top index of neighbor list
                Object o        = lst.getModel().getElementAt(nIndex);
            
                ((DefaultListModel)lst.getModel()).remove(nIndex);
                ((DefaultListModel)lstNeighborPanels.getModel()).insertElementAt(o, 0);

                if (lst.getModel().getSize() > 0) 
                {
                    // After the removal, nIndex-1 is the new last index: with 3 items and index 2
                    // moved, the size drops to 2 and index 1 is selected.
                    lst.setSelectedIndex(nIndex-1);
                }
                
                lstNeighborPanels.setSelectedIndex(0);
            }
            else 
            {   // move down one spot on this list
                Object o        = lst.getModel().getElementAt(nIndex);
            
                ((DefaultListModel)lst.getModel()).remove(nIndex);
                ((DefaultListModel)lst.getModel()).insertElementAt(o, nIndex+1);
                lst.setSelectedIndex(nIndex+1);
            }		
		}
	}
}
