package com.novell.gw.jclient.application.controls.busysearch;

import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.api.enums.RecipientCopyType;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.folderstree.TextTreeRenderer;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

/**
 * This is a subclass of JTree that presents a check-box tree with a list of
 * recipients for appointments. Each item in the tree has a check box that
 * tells whether the item is included. When a list node is unselected, all
 * its children are unselected.
 * 
 * This tree model has two levels: on the first level, there are three ListNode's, each 
 * representing a list of recipients with the same recipient type: to, cc and bc. These
 * nodes are used to represent a state for all their children. If the ListNode is un-selected,
 * then all its children are un-selected as well.
 * The second level of the tree contains the nodes that represent the actual recipients.
 *
 */
public class RecipientTree extends  JTree implements MVCView{
	private static Logger logger = Logger.getLogger(RecipientTree.class);
	private RecipientTreeController recipientTreeController;
	private RecipientDescriptionsList recipientList;
	
	/**
	 * the model of this tree
	 */
	private class RecipientsTreeModel extends DefaultTreeModel {
		private DefaultMutableTreeNode root;
		private ListNode toNode;
		private ListNode ccNode;
		private ListNode bcNode;
		
		public RecipientsTreeModel() {
			// Fields cannot be used before super() returns, so the model starts with no root and
			// gets it from setRoot once the nodes exist.
			super(null);
			root = new DefaultMutableTreeNode();
			toNode = new ListNode(StringResources.TO);
			ccNode = new ListNode(StringResources.CC);
			bcNode = new ListNode(StringResources.BC);			
			setRoot(root);		
		}
		
		/**
		 * the method to build the tree for a concrete recipient type. 
		 * @param aCurrentNode
		 * @param aRDList
		 */
		private void setListNode(ListNode aCurrentNode, List aRDList) {
			// An empty list leaves this list node out of the tree entirely, because refreshView
			// has already cleared the root. To, CC or BC rows appear only for types that have
			// recipients. aRDList must not be null.
			if (aCurrentNode == null || aRDList.isEmpty()) {
				return;
			}
			// The same three ListNode instances are reused on every refresh, so old recipients are
			// dropped before new ones are added.
			aCurrentNode.removeAllChildren();
			// This must run while the node has no children. ListNode.setSelected pushes its value
			// to every child, so calling it after the loop would overwrite each recipient's own
			// selected state with true.
			aCurrentNode.setSelected(true);
			int listSize = aRDList.size();
			for (int i = 0; i < listSize; i++) {
				Object recDescObj = aRDList.get(i);
				// Entries of other types are skipped; ListNode.add would reject anything but a
				// RecipientNode.
				if (recDescObj instanceof RecipientDescription) {
					RecipientDescription recipDesc = (RecipientDescription)recDescObj;
					RecipientNode recipNode = new RecipientNode(recipDesc);
					recipNode.setSelected(recipDesc.isSelected());
					aCurrentNode.add(recipNode);
				}
			}
			// The list node is appended after any list node added earlier in this refresh, so rows
			// come out in the order setTo, setCC and setBC are called.
			root.add(aCurrentNode);
			// Fires a structure change for the whole tree so the view picks up the new rows.
			reload(root);			
		}

		/** for this model, the root is a simple DefaultMutableTreeNode with three children */
		public Object getRoot() {
			return root;
		}		
		
		/** set the content of the list of recipients of type TO */
		public void setTo(List aRDList) {
			setListNode(toNode, aRDList);
		}
		
		/** set the content of the list of recipients of type CC */
		public void setCC(List aRDList) {
			setListNode(ccNode, aRDList);
		}
		
		/** set the content of the list of recipients of type BC */
		public void setBC(List aRDList) {
			setListNode(bcNode, aRDList);
		}	
	}
	
	/**
	 * the node that represents a recipient in the tree 
	 */
	private class RecipientNode extends SelectionNode {
		/**
		 * The state is copied once from the description; a later change shows only after the tree
		 * is rebuilt.
		 */
		private int state;
		
		public RecipientNode(RecipientDescription aUserObject) {
			super(aUserObject);
			state = aUserObject.getState();
		}
		
		public String toString() {
			Object userObject = getUserObject();
			if (userObject instanceof RecipientDescription) {
				if (((RecipientDescription)userObject).getRecipient() != null) {
					return ((RecipientDescription)userObject).getRecipient().getAddressable().getDisplayName();
				}
			}				
			// A node with no recipient shows as an empty row.
			return "";
		}
		
		public int getState() {
			return this.state;
		}		
	}
	
	/**
	 * the node that handles recipient nodes 
	 */
	private class ListNode extends SelectionNode {
		public ListNode(String aString) {
			super(aString);			
		}
		
		/**
		 * Checking or unchecking a list node applies the same value to all its recipients, so any
		 * earlier per-recipient choice is lost.
		 */
		public void setSelected(boolean aIsSelected) {
			super.setSelected(aIsSelected);
			if (!isLeaf()) {
				// The cast below relies on add() refusing anything but RecipientNode; setListNode
				// adds children only through add().
				int childrenCount = children.size();
				for (int i=0; i<childrenCount; i++) {
					RecipientNode recipNode = (RecipientNode)children.elementAt(i);
					recipNode.setSelected(aIsSelected);
				}
			}
		}		
		
		/**
		 * throws IllegalArgumentException if aChild is not an instance of RecipientNode 
		 */
		public void add(MutableTreeNode aChild) {
			if (!(aChild instanceof RecipientNode)) {
				throw new IllegalArgumentException();
			}
			super.add(aChild);
		}
	}
	
	/**
	 * this is a base class for both RecipientNode and ListNode 
	 */
	private static class SelectionNode extends DefaultMutableTreeNode {
		protected boolean isSelected;
		
		public SelectionNode(Object aUserObject) {
			super(aUserObject);
			// Nodes start checked; setListNode then applies each recipient's stored selection.
			isSelected = true;
		}
		
		public boolean isSelected() {
			return isSelected;
		}
		
		public void setSelected(boolean aSelected) {
			isSelected = aSelected;
		}
	}
	
	/**
	 * this is the label that is used for the tree cell renderer.
	 * this is a kinda modified version of that cell renderer. 
	 */
	private static class TreeLabel extends OrientableLabel {
		private boolean isSelected;
		private boolean hasFocus;
		
		public void setBackground(Color aBgColor) {
			Color col = aBgColor;
			// Look-and-feel default colors become null, so the label falls back to its parent's
			// background; explicitly set colors are kept.
			if (aBgColor instanceof ColorUIResource) {
				col = null;
			}
			super.setBackground(col);
		}

		/**
		 * The selection or text background is filled behind the text only, not the icon. Example:
		 * a 12-pixel icon with a 4-pixel gap gives imageOffset 12 + 3 = 15. Left to right, the
		 * fill starts at x 15; right to left, it starts at 0 and ends 16 pixels before the
		 * preferred width, where the icon sits.
		 */
		public void paint(Graphics aG) {
			String str;
			if ((str = getText()) != null) {
				if (0 < str.length()) {				
					if (isSelected) {
						aG.setColor(UIManager.getColor("Tree.selectionBackground"));
					}
					else {
						aG.setColor(UIManager.getColor("Tree.textBackground"));
					}
					
					// Fill and focus box are sized from the preferred size, not the actual bounds.
					Dimension d = getPreferredSize();
					int imageOffset = 0;
					Icon currentI = getIcon();
					if (currentI != null) {
						imageOffset = currentI.getIconWidth()+Math.max(0, getIconTextGap()-1);
					}
					if (this.getComponentOrientation().isLeftToRight()) {
						aG.fillRect(imageOffset, 0, d.width - 1 - imageOffset, d.height);
					}
					else {
						aG.fillRect(0, 0, d.width - 1 - imageOffset, d.height);
					}
					
					if (hasFocus) {
						if (this.getComponentOrientation().isLeftToRight()) {
							aG.setColor(UIManager.getColor("Tree.selectionBorderColor"));
							aG.drawRect(imageOffset, 0, d.width - 1 - imageOffset, d.height - 1);
						}
						else {
							aG.setColor(UIManager.getColor("Tree.selectionBorderColor"));
							aG.drawRect(0, 0, d.width - 1 - imageOffset, d.height - 1);
						}
					}			
				}
			}
			// Painted last so text and icon land on top of the filled background.
			super.paint(aG);
		}
		
		public Dimension getPreferredSize() {
			Dimension retDimension = super.getPreferredSize();
			
			if (retDimension != null) {
				// Adds three pixels of width; paint uses this widened size for the fill and the
				// focus box.
				retDimension = new Dimension(retDimension.width + 3, retDimension.height);
			}
			return retDimension;
		}
		
		public void setSelected(boolean aIsSelected) {
			isSelected = aIsSelected;
		}
		
		public boolean isSelected() {
			return isSelected;
		}
		
		public void setFocus(boolean aHasFocus) {
			hasFocus = aHasFocus;
		}
	}
	
	/**
	 * the recipient tree cell renderer
	 */
	private class RecipientsTreeRenderrer extends OrientablePanel implements TreeCellRenderer, TextTreeRenderer {
		private JCheckBox check;
		private TreeLabel lbText;
		private ImageIcon imgBusy;
		private ImageIcon imgOutOfOffice;
		private ImageIcon imgTentative;
		private ImageIcon imgAvailable;
		private int size;
		
		/**
		 * Swing uses this one instance for every cell, so getTreeCellRendererComponent must set
		 * each property it relies on on every call.
		 */
		public RecipientsTreeRenderrer() {
			check = new OrientableCheckBox();
			lbText = new TreeLabel();
			setLayout( new FlowLayout(FlowLayout.LEADING, 0, 0) );
			setBackground( Color.WHITE );
			add(check);
			add(lbText);
			check.setBackground( UIManager.getColor("Tree.textBackground") );
			
			Dimension d = check.getPreferredSize();
			// The check box takes the look-and-feel row height; with setRowHeight(-1), this keeps
			// rows at that height.
			d.height = PLAFChanger.getTreeRowHeight();
			check.setPreferredSize(d);
			
			lbText.setForeground( UIManager.getColor("Tree.textForeground") );
			
			imgBusy = new ImageIcon(getSquareRectangleAsImage(BusySearchFrame.COLOR_BUSY));
			imgOutOfOffice = new ImageIcon(getSquareRectangleAsImage(BusySearchFrame.COLOR_OUT_OF_OFFICE));
			imgTentative =	new ImageIcon(getSquareRectangleAsImage(BusySearchFrame.COLOR_TENTATIVE));
			imgAvailable =	new ImageIcon(getSquareRectangleAsImage(BusySearchFrame.COLOR_AVAILABLE));					
			
		}
		
		/** 
		 * get the color rectangle as image 
		 */
		private Image getSquareRectangleAsImage(Color aColor) {
			// Every status icon is 12 by 12 pixels.
			this.size = 12;
			BufferedImage bi = new BufferedImage( size, size, BufferedImage.TYPE_4BYTE_ABGR); 
			Graphics s = bi.createGraphics();
			s.setColor(aColor);
			s.fillRect(0,0,size,size);
			if (!aColor.equals(BusySearchFrame.COLOR_AVAILABLE)){
				s.setColor(Color.black);
				// drawRect covers width + 1 pixels, so size - 1 keeps the outline inside the image
				// (0 to 11). The available color gets no outline.
				s.drawRect(0,0,size-1,size-1);
			}				
			return bi;
		}

		public Component getTreeCellRendererComponent(	JTree tree,
		                                              	Object value,
		                                              	boolean selected,
		                                              	boolean expanded,
		                                              	boolean leaf,
		                                              	int aRow,
		                                              	boolean hasFocus) {

			// The text comes from convertValueToText, which uses the node's toString.
			String stringValue = tree.convertValueToText(value, selected, expanded, leaf, aRow, hasFocus);
			if (value instanceof SelectionNode) {
				check.setSelected(((SelectionNode)value).isSelected());
			}

			if (value instanceof RecipientNode) {
				TreeNode parentNode = ((RecipientNode)value).getParent();
				if (parentNode instanceof ListNode) {
					boolean isParentNodeSelected = ((ListNode)parentNode).isSelected();
					// A recipient is highlighted only if the tree has it selected and its list
					// node is checked.
					lbText.setSelected(isParentNodeSelected && selected);
				}
				
				lbText.setFont(tree.getFont());
				int state = ((RecipientNode)value).getState();
				// State 0 and any unknown value show the available square, 1 tentative, 2 busy,
				// and 3 and 4 out of office.
				switch (state) {
					case 0:
						lbText.setIcon(this.imgAvailable);
						break;
					case 1:
						lbText.setIcon(this.imgTentative);
						break;
					case 2:
						lbText.setIcon(this.imgBusy);
						break;
					case 3:
						lbText.setIcon(this.imgOutOfOffice);
						break;
					case 4:
						lbText.setIcon(this.imgOutOfOffice);
						break;
					default:
						lbText.setIcon(this.imgAvailable);
						break;
				}
			}
			else if (value instanceof ListNode) {
				// List nodes use the tree font in bold and are always enabled; the folder icon
				// follows the expansion state.
				lbText.setFont(Utils.deriveFont(tree.getFont(), Font.BOLD));
				lbText.setSelected(selected);
				setEnabled(true);
				lbText.setEnabled(true);
				
				if (expanded) {
					lbText.setIcon(ImageResources.ICON_FOLDER_OPENED);
				}
				else {
					lbText.setIcon(ImageResources.ICON_FOLDER_CLOSED);					
				}				
			}

			lbText.setText(stringValue);
			lbText.setFocus(hasFocus);
			// Returns the shared panel itself, which is reconfigured for the next cell.
			return this;			
		}
		
		public int getTextX() {
			return 0;
		}

	}
	
	/**
	 * the listener to the recipient tree node check box 
	 */
	private class NodeCheckListener extends MouseAdapter {
		public void mouseClicked(MouseEvent aEvent) {
			int x = aEvent.getX();
			int y = aEvent.getY();
			TreePath path = RecipientTree.this.getPathForLocation(x, y);		
			Rectangle boundaries = RecipientTree.this.getPathBounds(path);
			
			// Clicks outside any row do nothing.
			if (boundaries != null && path != null) {
				boolean checkBoxHit = false;
				// The check box area is the first 16 pixels of the row bounds left to right and
				// the last 16 right to left. Example: with bounds x 40 and width 100,
				// right-to-left hits are x 124 to 140.
				if (UIUtils.getComponentOrientation().isLeftToRight()) {
					checkBoxHit = (x - boundaries.x < 16);
				}
				else { 
					checkBoxHit = (Math.abs(x - (boundaries.x + boundaries.width - 8)) <= 8);
				}
				
				if (checkBoxHit) {
					Object component = path.getLastPathComponent();
					if (component instanceof SelectionNode) {
						TreeNode parentNode = ((SelectionNode)component).getParent();
						// A recipient toggles only while its list node is checked. List nodes
						// always toggle, which through ListNode.setSelected checks or unchecks all
						// their recipients.
						if ((parentNode instanceof ListNode && ((ListNode)parentNode).isSelected()) ||
							(component instanceof ListNode)) {
							SelectionNode currentNode = (SelectionNode) component;
							currentNode.setSelected(!currentNode.isSelected());

		                    ((RecipientsTreeModel)getModel()).reload(currentNode);
		                    
		                    // Copies the new check states into recipientList and broadcasts the
		                    // list.
		                    doSelectionChanged();		                    
						}
					}
				}
			}			
		}
	}
	
	public RecipientTree(MVCController aController) {
		super();
		recipientList = new RecipientDescriptionsList();

		recipientTreeController = new RecipientTreeController(this, aController);
		
		setModel(new RecipientsTreeModel());
		setCellRenderer(new RecipientsTreeRenderrer());
		
		setComponentOrientation(UIUtils.getComponentOrientation());
		
		addMouseListener(new NodeCheckListener());
		// With the root hidden, the list nodes are the top rows.
		setRootVisible(false);		
		setMinimumSize( new Dimension(180, 270) );
		// A row height of -1 lets each row take the renderer's preferred height.
		setRowHeight( -1 ); 
		
	}
	
	/**
	 * each time the model changes, this method is invoked in order to refresh the view of the tree
	 */
	private void refreshView() {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getModel().getRoot();
		// Cleared before rebuilding; setListNode re-adds only list nodes that have recipients.
		root.removeAllChildren();
		((RecipientsTreeModel)getModel()).reload();
		
		((RecipientsTreeModel)getModel()).setTo(recipientList.getRecipientDescriptions(RecipientCopyType.getTo()));
		((RecipientsTreeModel)getModel()).setCC(recipientList.getRecipientDescriptions(RecipientCopyType.getCc()));
		((RecipientsTreeModel)getModel()).setBC(recipientList.getRecipientDescriptions(RecipientCopyType.getBc()));
		
        // Rows are expanded from last to first. Expanding a row inserts its children below it, so
        // working upward leaves the indexes of rows still to expand unchanged. Expanding row 0
        // first would push the next list node down by the number of its recipients.
        for(int i = ((DefaultMutableTreeNode)getModel().getRoot()).getChildCount() - 1; i > -1; i--) {
            this.expandRow(i);
        }		
		validate();
	}
	
	/** 
	 * Iterate through the model tree, get the selected state of the tree and 
	 * update the recipient descriptions with the selected state 
	 */
	private void doSelectionChanged() {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode)getModel().getRoot();
		int listsCount = root.getChildCount();
		for (int i=0; i<listsCount; i++) {		// the list nodes: to, cc and bc
			DefaultMutableTreeNode list = (DefaultMutableTreeNode)root.getChildAt(i);
			int recipsCount = list.getChildCount();
			for (int j=0; j<recipsCount; j++) {	// children of this list: the actual recipients
				DefaultMutableTreeNode recNode = (DefaultMutableTreeNode)list.getChildAt(j);
				if (recNode instanceof RecipientNode) {
					RecipientNode node = (RecipientNode)recNode;
					RecipientDescription recDescription = (RecipientDescription)node.getUserObject();
					// The matching entry in recipientList is updated, not the node's own object.
					// If the list no longer holds the recipient, IllegalArgumentException is
					// thrown and no command is sent.
					RecipientDescription recipDescList = recipientList.getRecipientDescription(recDescription.getRecipient());
					if (recipDescList == null) {
						throw new IllegalArgumentException("recipient description was not found for: " +
								recDescription.getRecipient().getAddressable().getEmailAddress()); 
					}
					recipDescList.setSelected(node.isSelected());
				}				
			}
		}	
		// 690 is the event id RecipientTreeController listens on; the whole list travels as the
		// data.
		Command cmd = new Command(Commands.BUSY_SEARCH_RECIPIENT_DESCRIPTION_CHANGED, recipientList);		
		this.getController().processCommand(cmd);
	}

	/** set the controller */
	public void setController(MVCController aController) {
		// Only a RecipientTreeController is accepted; any other controller fails the cast.
		recipientTreeController = (RecipientTreeController)aController;
	}

	/** get the controller */
	public MVCController getController() {
		return recipientTreeController;
	}

	/** set the tree's data - the recipient list */
	public void setMVCModel(Object aModel) {
		// Other model types, and null, are ignored and leave the tree unchanged.
		if (aModel instanceof RecipientDescriptionsList) {
			recipientList = (RecipientDescriptionsList)aModel;
			refreshView();	
		}		
	}

	/** get the tree's data - the recipient list. 
	 * @return always null */
	public Object getMVCModel() {
		return null;
	}
}
