/*
 * A tree cell editor for folder nodes: it builds a row panel holding a status icon, optional
 * checkbox, folder icon and a text field, and renames the folder when editing ends.
 * getTreeCellEditorComponent disables the "New Folder in tree" action, records the current name
 * and attaches key and focus listeners to the text field. Enter, Escape and focus loss each
 * re-enable that action and, on the main folders tree, unblock refresh and clear its new-folder
 * flag. A rename is attempted only when the text differs from the recorded name and is not empty,
 * and Escape on a new folder deletes it through the engine.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.ActionList;
import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.navigation.MultipleCheckFoldersTree;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

public class GWFoldersTreeEditCell extends DefaultTreeCellEditor 
{
	private boolean isCachingMode = false;
	private AbstractFolder folder = null;
	private GWTextField tf;
	private JTree tree;
	/**
	 * Set by Escape so that the focus loss caused by cancelling skips the rename; focusLost resets
	 * it.
	 */
	private boolean isPresscancel = false;
	/**
	 * Name at editing start, updated before each rename attempt so that stopCellEditing and
	 * focusLost do not rename the same text twice.
	 */
	private String oldName;
	private ActionList actionList;
	/**
	 * Static, so every editor instance shares the height of the last built panel; EmptyIcon reads
	 * it to size itself.
	 */
	private static int heightPanel;
	private static final Color DEFAULT_BACKGROUND = Color.WHITE;
	
	public GWFoldersTreeEditCell(JTree tree, DefaultTreeCellRenderer renderer)
	{
		super(tree,renderer);		
	}
	
	public GWFoldersTreeEditCell(JTree tree, DefaultTreeCellRenderer renderer, ActionList theActionList)
	{
		super(tree, renderer);
		actionList = theActionList; 
	}
		
	@Override
	public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected,
		    boolean expanded, boolean leaf, int row) {
		OrientableLabel lbBefore = new OrientableLabel();
		if(actionList != null)
			actionList.getAction("New Folder in tree").setEnabled(false);		
		OrientablePanel pnl = new OrientablePanel(new GridBagLayout()){
			@Override
			public Dimension getPreferredSize() {
			    Dimension d = super.getPreferredSize();
			    // The panel is at least as wide as fifteen digit characters; a wider panel gets 5
			    // extra pixels instead.
			    int widthStrMin = getFontMetrics(getFont()).stringWidth("123456789012345");
			    if(d.width < widthStrMin)
			    	d.width = widthStrMin;
			    else 
			    	d.width += 5;
			    return d;
			}
		};
		JLabel lbUnOpenedItems = new OrientableLabel();
		JLabel lbFolderIcon = new OrientableLabel();
		GridBagConstraints c = new GridBagConstraints();	
		c.gridy = 0;
		c.weighty = 1;	
		c.fill = GridBagConstraints.VERTICAL;
		// Only a folder user object gets icons and a text field; the cast assumes every node is a
		// DefaultMutableTreeNode.
		Object userobject = ((DefaultMutableTreeNode) value).getUserObject();
		if(userobject instanceof AbstractFolder)
		{
			folder = (AbstractFolder) userobject;
			String name = folder.getName();
			oldName = folder.getName(); 
						
			Icon emptyIcon = null;
			// The status icon is skipped in the multi-check tree; on Mac or GTK, EMPTY_ICON stands
			// in for no icon, otherwise the label has no icon.
			if(!(tree instanceof MultipleCheckFoldersTree)) {
				if(OS.isMacOS() || LookAndFeelManager.isGtkLookAndFeel())
		    			emptyIcon = GWIcons.EMPTY_ICON;
				if (folder instanceof SentItemsFolder) {
	    			// Sent items show the unsent icon only in caching mode.
	    			if (isCachingMode && folder.hasUnreadItems(!expanded))
	    				lbUnOpenedItems.setIcon(ImageResources.ICON_UNSENT_ITEMS);
	    			else
	    				lbUnOpenedItems.setIcon(emptyIcon);
	    		}else if (folder instanceof CalendarFolder) {
	    			if (folder.hasUnreadItems(!expanded))
	    				lbUnOpenedItems.setIcon(ImageResources.ICON_CLOCK_CAL_ITEMS);
	    			else
	    				lbUnOpenedItems.setIcon(emptyIcon);
	    		}
	    		else {
	    			// Trash, sub-calendar and user folders never get the unopened icon, even with
	    			// unread items.
	    			boolean isunreadFolder = folder.hasUnreadItems(!expanded) 
	    			&& !(folder instanceof TrashFolder) && !(folder instanceof SubCalendarFolder) && !(folder instanceof UserFolder);
	    			if (isunreadFolder)
	    				lbUnOpenedItems.setIcon(ImageResources.ICON_UNOPENED_ITEMS);
	    			else
	    				lbUnOpenedItems.setIcon(emptyIcon);
	    		}
			}
			lbFolderIcon.setIcon(ControlsUtils.getImageForFolder((AbstractFolder) userobject, false));
			
			// On GTK a filler label painted with the selection background goes first; its width is
			// set after the panel is measured.
			if(LookAndFeelManager.isGtkLookAndFeel())
			{
				lbBefore = new OrientableLabel();
				lbBefore.setOpaque(true);
				pnl.add(lbBefore, c);
				lbBefore.setBackground(UIManager.getColor("Tree.selectionBackground"));	
				if(folder instanceof SubCalendarFolder)
					lbUnOpenedItems.setIcon(null);
			}
			pnl.add(lbUnOpenedItems, c);
			// The checkbox only mirrors whether the sub-calendar is shown; no listener is attached
			// to it.
			if(tree instanceof MainGWFoldersTree && userobject instanceof SubCalendarFolder)
			{
				OrientableCheckBox cb = new OrientableCheckBox();
				SubCalendarFolder sub = (SubCalendarFolder)userobject;
				cb.setSelected(sub.isSubCalendarShown());
				pnl.add(cb, c);
			}
			if(tree instanceof MultipleCheckFoldersTree){
				OrientableCheckBox cb = new OrientableCheckBox();
				cb.setSelected(((MultipleCheckFoldersTree)tree).getSelectedFolderList().contains(folder));
				pnl.add(cb, c);
			}
			
			pnl.add(lbFolderIcon, c);
			// From here the constraints let the text field take all remaining width.
			c.fill = GridBagConstraints.BOTH;
			c.weightx = 1;
		    tf = new GWTextField(name);
			tf.addFocusListener(new FocusLostListener());
			tf.addKeyListener(new TfKeyListener());
			c.insets = new Insets(0, 3, 0, 0);
			pnl.add(tf, c);
		}
		this.tree = tree;
		// Selecting all makes typing replace the name; disabling traversal keys keeps Tab inside
		// the field.
		tf.selectAll();
		tf.setFocusTraversalKeysEnabled(false);
		tf.requestFocus(true);
		// Measured before the GTK borders are removed, so EmptyIcon uses this height.
		heightPanel = pnl.getPreferredSize().height;
		if (LookAndFeelManager.isGtkLookAndFeel()){			
			tf.setBorder(BorderFactory.createEmptyBorder());
			pnl.setBorder(BorderFactory.createEmptyBorder());
			pnl.setBackground(DEFAULT_BACKGROUND);
			lbUnOpenedItems.setBackground(UIManager.getColor("Tree.selectionBackground"));
			// EMPTY_ICON is swapped for EmptyIcon, which paints the background over the full panel
			// height.
			if(lbUnOpenedItems.getIcon() != null && lbUnOpenedItems.getIcon().equals(GWIcons.EMPTY_ICON))
				lbUnOpenedItems.setIcon(new EmptyIcon());
			if(lbUnOpenedItems.getIcon() != null)
			{
				int widthUnOpen = lbUnOpenedItems.getIcon().getIconWidth();
				// The filler pads the status column to 16 pixels: an icon 10 wide gives a 6 pixel
				// filler, one wider than 15 gives none.
				if(widthUnOpen > 15)
					lbBefore.setPreferredSize(new Dimension(0,0));
				else
					lbBefore.setPreferredSize(new Dimension(16 - widthUnOpen,0));
			}
			else					
				lbBefore.setPreferredSize(new Dimension(0,0));
		}
		pnl.setBackground(DEFAULT_BACKGROUND);
		return pnl;
	}
	
	@Override
	public Object getCellEditorValue() {
		// Returns the folder itself, not the text; the rename has already been applied in
		// stopCellEditing.
		return folder;
	}
	
	@Override
	public boolean stopCellEditing() 
	{
		String string;
	    string = tf.getText();
	    // A rejected rename returns false and keeps editing open; empty text updates oldName but
	    // renames nothing and still ends editing.
	    if(!oldName.equals(string))
	    {	     	
	    	oldName = tf.getText();
	    	if(!tf.getText().equals(""))
	    	{
	    		if(!folder.rename(tf.getText()))
	    			return false;	    		
	    		tree.requestFocus();
	    	}
		}
	    boolean res = super.stopCellEditing();
	    // Runs after the superclass ends editing so the tree selection is not replaced by the
	    // editor's path.
	    trySelectParentNode();
	    return res;
	}	

	@Override
	public void cancelCellEditing()
	{      
       super.cancelCellEditing();
        trySelectParentNode();
	}

	private void trySelectParentNode() {
		// Only while a new folder is being edited in the main tree: it finds the node of the main
		// frame's current folder and selects it.
		if (this.tree instanceof MainGWFoldersTree
				&& ((MainGWFoldersTree) this.tree).isEditNewFolder()) {
			AbstractFolder folder = ((GWMainAppFrame) ((MainGWFoldersTree) this.tree)
					.getController().getActionList().getMVCView()).getFolder();
			if (this.tree instanceof MainGWFoldersTree) {
				DefaultMutableTreeNode node = GWFoldersTreeModelUtils
						.getFolderTreeNode((DefaultMutableTreeNode) this.tree.getModel().getRoot(),
								folder);
				((MainGWFoldersTree) this.tree).selectNode(node, false);
			}
		}
	}
	
	
	private class TfKeyListener extends KeyAdapter
	{
		@Override
		public void keyPressed(KeyEvent e) 
		{
			if(e.getKeyCode()==KeyEvent.VK_ENTER)
			{
				if(tree instanceof MainGWFoldersTree)
					((MainGWFoldersTree)tree).setRefreshBlocked(false);
				if(actionList != null)
					actionList.getAction("New Folder in tree").setEnabled(true);
				// If the rename was rejected, editing restarts on the selected path so the user
				// can correct the name.
				if (!stopCellEditing())
				{
					tree.startEditingAtPath(tree.getSelectionPath());
				}
				// Cleared after stopCellEditing, which reads this flag in trySelectParentNode.
				if(tree instanceof MainGWFoldersTree)
					((MainGWFoldersTree)tree).setEditNewFolder(false);
			}			
			else if(e.getKeyCode()==KeyEvent.VK_ESCAPE)
			{
				// Set before cancelCellEditing, because removing the editor can take focus from
				// the field and fire focusLost.
				isPresscancel = true;
				if(tree instanceof MainGWFoldersTree)
				{
					((MainGWFoldersTree)tree).setRefreshBlocked(false);
					// Escape while creating a new folder deletes that folder instead of keeping
					// its default name.
					if(((MainGWFoldersTree)tree).isEditNewFolder())
						EngineCommandManager.deleteFolder(folder, EngineCommandManager.getUserGuid());
				}
				if(actionList != null)
					actionList.getAction("New Folder in tree").setEnabled(true);
				 cancelCellEditing();
				 if(tree instanceof MainGWFoldersTree)
					 ((MainGWFoldersTree)tree).setEditNewFolder(false);
			}					
		}
	}

	private class FocusLostListener extends FocusAdapter
	{
		@Override
		public void focusLost(FocusEvent e) 
		{
			if(!isPresscancel)
			{
				// Same rename rule as stopCellEditing, but a failed rename is ignored and editing
				// is always cancelled.
				if(!oldName.equals(tf.getText()))
				{		
					oldName = tf.getText();
					if(!tf.getText().equals(""))
			    	{
						folder.rename(tf.getText());			    		
					}
				}
			}
			else
				isPresscancel = false;
			if(tree instanceof MainGWFoldersTree)
				((MainGWFoldersTree)tree).setRefreshBlocked(false);
			if(actionList != null)
				actionList.getAction("New Folder in tree").setEnabled(true);
			cancelCellEditing();
			if(tree instanceof MainGWFoldersTree)
				((MainGWFoldersTree)tree).setEditNewFolder(false);
		}
	}
	
	private class EmptyIcon implements Icon
	{
	
		public void paintIcon(Component c, Graphics g, int x, int y) 
		{
			// Fills 16 pixels by the shared panel height with the host component's background.
			g.setColor(c.getBackground());
			g.fillRect(0,0, 16, heightPanel);
		}

		public int getIconWidth() 
		{		
			return 16;
		}

		public int getIconHeight() 
		{			
			return heightPanel;
		}
		
	}

}
