/*
 * Builds the busy-search view: an AvailableTimeGrid inside a BSScrollPane with hour and day
 * headers, a recipient tree below the invite button on the line-end side, and an InfoPanel at the
 * bottom. setMVCModel takes a GWBusySearch, which resets the day header and is passed to the grid,
 * or a TimeInterval, which becomes the search's appointment time. Delete in the tree asks
 * GWBusySearch to remove the selected recipient and passes this panel, whose removeRecipient
 * removes the tree node, removes its parent too if that parent becomes empty, and moves the
 * selection.
 */
package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.gwcalendar.AbstractCalendarView;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.bl.om.items.TimeInterval;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class AvailableWithTreePanel extends AbstractCalendarView implements MVCView  {

	private AvailableTimeGrid.DayLabels busyDayLabels;
	/**
	 * Used only for the first header; later the header follows busySearch.getDaysCount().
	 */
	private int daysCount = 7;
	private GWBusySearch busySearch;
	private RecipientTree recipientsTree;
	private AvailableTimeGrid availableTime;
	/**
	 * The constructor replaces this with the button passed in.
	 */
	private JButton inviteButton = new OrientableButton();
	private MVCController controller;
	
	public AvailableWithTreePanel(GWBusySearch busySearch, JButton inviteButton, MVCController controller){
		super();
		this.busySearch = busySearch;
		this.inviteButton = inviteButton;
		this.controller = controller;
		buildUI();
	}

	protected void refreshView() {
		if (!isShowing()){
			// While the panel is hidden, it sets the inherited wasViewRefreshed flag and leaves
			// the grid as it is.
			wasViewRefreshed = true; return;
		}
		availableTime.setMVCModel(busySearch);
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		availableTime = new AvailableTimeGrid(busySearch, controller);
		AvailableTimeGrid.HourLabels hourLabels = new AvailableTimeGrid.HourLabels();
		busyDayLabels = new AvailableTimeGrid.DayLabels(daysCount);
		busyDayLabels.setMinimumCellWidth(26);
		// Asks for all the width the viewport offers while keeping the grid's own preferred
		// height.
		availableTime.setPreferredSize(new Dimension(Short.MAX_VALUE, availableTime.getPreferredSize().height));
		JScrollPane sp = new BSScrollPane(availableTime);
		sp.setPreferredSize(new Dimension(550, availableTime.getPreferredSize().height));
		// This compound border goes on the info panel; the scroll pane gets only the side border.
		CompoundBorder bs = BorderFactory.createCompoundBorder(BusySearchFrame.sideBorder, BusySearchFrame.lineBorder);
		sp.setBorder(BusySearchFrame.sideBorder);
		sp.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// The row header and column header scroll with the grid, keeping hour labels beside the
		// rows and day labels above the columns.
		sp.setRowHeaderView(hourLabels);
		sp.setColumnHeaderView(busyDayLabels);
		add(sp, BorderLayout.CENTER);
		add(buildRecipientTreePanel(), BorderLayout.LINE_END);

		InfoPanel ip = new InfoPanel(controller);
		JPanel pnlIp = new JPanel(new BorderLayout());
		pnlIp.add(ip, BorderLayout.SOUTH);
		pnlIp.setBorder(bs);
		add(pnlIp , BorderLayout.SOUTH);
	}

	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.AbstractCalendarView#selectDefaultComponent()
	 */
	public void selectDefaultComponent() {
		// Gives focus to the grid so its key listener receives the arrow keys.
		availableTime.requestFocusInWindow();
	}
	
	/* (non-Javadoc)
	 * @see com.novell.gw.jclient.application.controls.gwcalendar.AbstractCalendarView#getDefaultComponent()
	 */
	public JComponent getDefaultComponent() {
		return availableTime;
	}

	/**
	 * A depth-first search by rd.equals on each node's user object. It returns the first match in
	 * preorder or null. Subtrees whose nodes are not DefaultMutableTreeNode are skipped, and rd
	 * must not be null.
	 */
	public DefaultMutableTreeNode nodeForRecipient(RecipientDescription rd, TreeNode parent) {
		if (parent instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)parent;
			Object object = node.getUserObject();
			if (rd.equals(object))
				return node;
			else {
				for (Enumeration m = parent.children(); m.hasMoreElements();) {
					DefaultMutableTreeNode n = nodeForRecipient(rd, (TreeNode)m.nextElement());
					if (n != null)
						return n;
				}
			}
		}
		return null;
	}
	
	public void removeRecipient(RecipientDescription rd) {
		DefaultMutableTreeNode recNode = nodeForRecipient(rd, (TreeNode)recipientsTree.getModel().getRoot());
		if (recNode != null) {
			DefaultTreeModel treeModel = (DefaultTreeModel)recipientsTree.getModel();
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)recNode.getParent();
			// Records the row before removal so that the selection can stay at the same visual
			// position.
			int position = recipientsTree.getRowForPath(new TreePath(recNode.getPath()));
			treeModel.removeNodeFromParent(recNode);
			// A parent left with no children is removed as well, and its row becomes the position
			// to select.
			if ((parentNode.getChildCount()) == 0 ) {
				position = recipientsTree.getRowForPath(new TreePath(parentNode.getPath()));
				treeModel.removeNodeFromParent(parentNode);
			}
			int rowCount = recipientsTree.getRowCount();
			if (rowCount > 0) {
				// Keeps the selection in range: with 5 rows, removing row 4 leaves 4 rows, so row
				// 3 is selected.
				if (position >= rowCount) {
					position--;
				}
				recipientsTree.setSelectionRow(position);
			}
		}
	}
	
	private JComponent buildRecipientTreePanel() {
		JPanel recipientTreePanel = new JPanel();
		recipientTreePanel.setLayout(new BoxLayout(recipientTreePanel, BoxLayout.PAGE_AXIS));
		recipientsTree = new RecipientTree(controller);
		recipientsTree.setBorder(BusySearchFrame.lineBorder);
		// Pressing Delete while the tree has focus runs ActionRemoveRecipient.
		recipientsTree.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "remove");
		recipientsTree.getActionMap().put("remove", new ActionRemoveRecipient());
		OrientableScrollPane treePane = new OrientableScrollPane(recipientsTree);
		inviteButton.setAlignmentX(Component.CENTER_ALIGNMENT);

		treePane.setAlignmentX(Component.CENTER_ALIGNMENT);
		recipientTreePanel.add(inviteButton);
		recipientTreePanel.add(Box.createRigidArea(new Dimension(10, 10)));
		recipientTreePanel.add(treePane);
		recipientTreePanel.setBorder(BusySearchFrame.sideBorder);
		return recipientTreePanel;
	}

	/**
	 * Ignores its argument; the controller given to the constructor stays in use.
	 */
	public void setController(MVCController corntroller) {
	}

	public MVCController getController() {
		return controller;
	}

	public void setMVCModel(Object model) {
		if (model instanceof GWBusySearch){
			busySearch = (GWBusySearch)model;
	        busyDayLabels.setDaysCount(busySearch.getDaysCount());
	        // Day headers start from the search start time.
	        busyDayLabels.setTitles(busySearch.getSearchStartTime(), null);
	        refreshView();
		} else if (model instanceof TimeInterval) {
			busySearch.setAppointmentTime((TimeInterval)model);
			refreshView();
		}
	}

	public Object getMVCModel() {
		return null;
	}

	/**
	 * Acts only when the selected node holds a RecipientDescription; other nodes are ignored.
	 */
	private class ActionRemoveRecipient extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			Object lastSelectedPathComponent = recipientsTree.getLastSelectedPathComponent();
			if (lastSelectedPathComponent instanceof DefaultMutableTreeNode) {
				Object object = ((DefaultMutableTreeNode)lastSelectedPathComponent).getUserObject();
				if (object instanceof RecipientDescription) {
					RecipientDescription rd = (RecipientDescription)object;
					busySearch.removeRecipient(rd, AvailableWithTreePanel.this);
				}
			}
		}
	}

}
