package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

/**
 * This class is responsible for rendering each node in the tree's main folders
 * tree.
 */
class MainGWFoldersTreeRenderer extends GWFoldersTreeRendererColor {
    private static Logger logger = Logger.getLogger(MainGWFoldersTreeRenderer.class);

    
    /**
     * Creates a renderer that will be used to paint the MainGWFoldersTree's 
     * folders.
     * 
     * @param tree
     *            The MainGWFoldersTree containing the nodes that will be rendered
     */
    public MainGWFoldersTreeRenderer(MainGWFoldersTree tree) {
        mainGWFoldersTree = tree;
        check = new OrientableCheckBox();
        
        // Left transparent under the GTK look and feel; otherwise it paints its own background,
        // which is set to the tree background on every render.
        check.setOpaque(!(LookAndFeelManager.isGtkLookAndFeel()));
    	// Keeps the natural width but forces the height to the tree row height, so the check box
    	// does not change the row height.
    	check.setPreferredSize(new Dimension(check.getPreferredSize().width, PLAFChanger.getTreeRowHeight()));
    }

    /**
     * Returns bounds of check box inside this renderer 
     */
    public Rectangle getCheckBounds() {
    	// Bounds are relative to the renderer panel and come from the last row laid out.
    	return check.getBounds();
    }
    
    /**
     * Gets the component that renders the value.
     */
    @Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
            boolean selected, boolean expanded, boolean leaf, int row,
            boolean hasFocus) {

    	// While a drag is in progress, only the drag target is drawn selected and focused,
    	// whatever the tree's real selection is. With no drag target, the passed-in selection is
    	// used as is.
    	AbstractFolder dragTarget = mainGWFoldersTree.getDragTargetFolder();

    	// The user object must be non-null, since equals is called on it.
    	Object foldObj = ((DefaultMutableTreeNode) value).getUserObject();
    	if (dragTarget != null) {
    		if (foldObj.equals(dragTarget)) {
    			selected = true;
    			hasFocus = true;
    			selectDragedFolder = true;
    		}
    		else {
    			selectDragedFolder = false;
    			selected = false;
    			hasFocus = false;
    		}
    	}
    	else {
    		selectDragedFolder = false;
    	}
    	
    	//mark the folder the popup menu was opened on (a state different from "Selection")
    	selectPopupFolder = (foldObj.equals(mainGWFoldersTree.getPopupFolder()));

    	// The parent renderer must get the adjusted selected and hasFocus values, so the drag
    	// override has to happen before this call.
    	Component orientablePanel = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);        

        Object obj = ((DefaultMutableTreeNode) value).getUserObject();
        
        check.setBackground(tree.getBackground());
        
        // The same panel is reused for every row, so the check box is removed again for rows that
        // are not sub-calendars directly under a calendar folder.
        if ((obj instanceof SubCalendarFolder) && (((AbstractFolder)obj).getParent() instanceof CalendarFolder)) {
            GridBagConstraints gbc = new GridBagConstraints();
            gbc.gridy = 0;
            gbc.weighty = 1.0;
            gbc.fill = GridBagConstraints.VERTICAL;

            check.setSelected(((SubCalendarFolder)foldObj).isSubCalendarShown());
            
            gbc.gridx = 0;
            panel.add(check, gbc);
        }
        else {
            panel.remove(check);
        }

        /*
         * Get appropriate folder icon.  The selected folder icon is used only for
         * selected folders that are not the current drop target.
         */
        boolean isFolderSelected = !(selectDragedFolder) && selected;
        // Every node's user object is expected to be an AbstractFolder; anything else fails this
        // cast.
        AbstractFolder folderObj = (AbstractFolder) foldObj;
        
		setNodeIcon(ControlsUtils.getImageForFolder(folderObj, isFolderSelected));
        return orientablePanel;
    }

    /**
     * A reference to the main folders tree whose folders are being rendered.
     */
    private MainGWFoldersTree mainGWFoldersTree;

	/**
     * Checkbox to toggle appearance on appointments in overview
     */
    protected JCheckBox check;
    
    Object value;
}
