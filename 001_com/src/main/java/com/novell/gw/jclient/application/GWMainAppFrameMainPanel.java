/*
 * Arranges the main window's message table, folder tree and QuickViewer inside nested split panes,
 * based on which of them are visible, where the QuickViewer sits and whether the tree is long.
 * Every change to a layout flag, from a public setter or from updatePanelForFolder, goes through
 * layoutComponents. That method detaches the old listeners, empties the panel, builds fresh split
 * panes and picks one of six layouts. Each layout points spFolderTree and spQuickViewer at the
 * pane holding that component, restores divider positions from ApplicationOptions and reattaches
 * listeners that write positions back.
 */
package com.novell.gw.jclient.application;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.itemview.QuickViewerLocation;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.options.AppearanceSettings;
import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.DividerPositionListener;
import com.novell.gw.jclient.application.options.OptionsDefaults;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.apache.log4j.Logger;

public class GWMainAppFrameMainPanel extends OrientablePanel {

	private static Logger logger = Logger.getLogger(
			GWMainAppFrameMainPanel.class);
	
	/**
	 * Source of the user GUID, the QuickViewer panel and viewer, the current folder and the
	 * option-name prefix for the window width.
	 */
	private GWMainAppFrame frame;
	/**
	 * Recreated by each layout that shows the tree, because it is bound to whichever split pane
	 * spFolderTree points at in that layout.
	 */
	private DividerPositionListener treeWidthListener;
	/**
	 * One instance, created once and reused across layouts; it is removed before each relayout so
	 * that it is never registered twice on the persistent QuickViewer panel.
	 */
	private QuickViewerDividerLocationListener quickViewerWidthAndHeightListener;
	/**
	 * True until the first updatePanelForFolder call, which uses it to tell the frame the tree
	 * visibility exactly once.
	 */
	private boolean startup = true;
	
	//panels
	private JPanel pnlTable;
	private JPanel pnlTree;
	/**
	 * Stays null until a layout first shows the QuickViewer, then is kept for all later layouts.
	 */
	private JPanel pnlQuickViewer;
	
	//split panes 
	private JSplitPane spMain;
	private JSplitPane spSecondary;
	/**
	 * Alias to spMain or spSecondary, whichever holds the tree in the current layout.
	 */
	private JSplitPane spFolderTree;
	/**
	 * Alias to spMain or spSecondary, whichever holds the QuickViewer; the resize listener reads
	 * its divider.
	 */
	private JSplitPane spQuickViewer;

	//current layout flags
	private boolean quickViewerVisible;
	private boolean folderTreeVisible;
	/**
	 * Only matters when tree and QuickViewer are both shown with the QuickViewer at the bottom:
	 * true lets the tree span the full height, false puts the QuickViewer across the full width.
	 */
	private boolean longFolderTree;
	private QuickViewerLocation quickViewerLocation;
	
	public GWMainAppFrameMainPanel(GWMainAppFrame parentFrame,
	                               JPanel tablePanel, JPanel treePanel) {
		// The listener is created before argument checks, so it exists when layoutComponents first
		// runs; the order initFlags then layoutComponents matters because the layout choice reads
		// the flags.
		super(new BorderLayout());
		quickViewerWidthAndHeightListener = new QuickViewerDividerLocationListener();
		if (parentFrame == null)
			throw new IllegalArgumentException("parentFrame is null");
		if (tablePanel == null)
			throw new IllegalArgumentException("tablePanel is null");
		if (treePanel == null)
			throw new IllegalArgumentException("treePanel is null");
		frame = parentFrame;
		pnlTable = tablePanel;
		pnlTree = treePanel;
		createSplitPanes();
		initFlags();
		layoutComponents();
	}
	
	private void createSplitPanes() {
		spMain = new GWSplitPane(JSplitPane.VERTICAL_SPLIT);
		spMain.setOneTouchExpandable(false);
		spMain.setBorder(BorderFactory.createEmptyBorder());
		spSecondary = new GWSplitPane(JSplitPane.VERTICAL_SPLIT);
		spSecondary.setOneTouchExpandable(false);
		spSecondary.setBorder(BorderFactory.createEmptyBorder());

		spMain.setName("GWMainAppFrameMainPanel_spMain");
		spSecondary.setName("GWMainAppFrameMainPanel_spSecondary");
	}
	
	private void initFlags() {
		// Startup flags come from the engine's appearance settings; later per-folder updates read
		// GWCommandManager instead.
		AppearanceSettings s = EngineCommandManager.getInstance(
		        frame.getUserGuid()).getAppearanceSettings();
		//the QuickViewer starts hidden
		quickViewerVisible = false;
		folderTreeVisible = s.isFolderTreeVisible();
		quickViewerLocation = s.getQuickViewerLocation();
		longFolderTree = s.isFolderTreeLong();
		
		logger.debug("flags inited: " +
			"QuickViewer: " + quickViewerVisible + " > " + 
			quickViewerLocation + ", FolderTree: " +
			folderTreeVisible + " > " + longFolderTree);
	}
	
	private void layoutComponents() {
		logger.debug("laying components out ...");
		// Must run while spFolderTree still points at the old pane, so the tree listener is taken
		// off the pane that is about to be dropped.
		removeAllListenersAndAliases();
		this.removeAll();
		//fresh split panes for every layout
		createSplitPanes();
		
		// Decision table: neither shown gives table only, tree only gives table plus tree,
		// QuickViewer only gives table plus QuickViewer, and both shown branch on RIGHT location,
		// then on longFolderTree.
		if (! quickViewerVisible && ! folderTreeVisible) {
			//simplest case - only table
			logger.debug("simplest case - only table");
			layoutTableOnly();
		}
		else if (! quickViewerVisible && folderTreeVisible) {
			//a little complicated - only folder tree and table
			logger.debug("only FolderTree and table");
			layoutTableAndTree();
		}
		else if (! folderTreeVisible) {
			//a little complicated as well: only QuickViewer and table
			logger.debug("only QuickViewer and table");
			//creating the QuickViewerPanel on-demand
			if (pnlQuickViewer == null)
				pnlQuickViewer = frame.getQuickViewerPanel();
			layoutTableAndQuickViewer();
		}
		else {
			//most complicated case - with all three components
			logger.debug("all three components present...");
			//creating the QuickViewerPanel on-demand
			if (pnlQuickViewer == null)
				pnlQuickViewer = frame.getQuickViewerPanel();
			if (quickViewerLocation == QuickViewerLocation.RIGHT) {
				logger.debug("QuickViewer is at right");
				layoutAllQuickViewerAtRight();
			}
			else if (longFolderTree) {
				logger.debug("Folder tree long");
				layoutAllFolderTreeLong();
			}
			else {
				logger.debug("Folder tree short");
				layoutAllFolderTreeShort();
			}
		}
		//sync the components with their needed states
		updateComponentsStates();
		this.updateUI();
		logger.debug("... components layed out");
	}
	
	private void layoutTableOnly() {
		this.add(pnlTable, BorderLayout.CENTER);	
	}
	
	private void layoutTableAndTree() {
		//table and tree - use main (vertical) split
		spMain.setOneTouchExpandable(true);
		//main splitter is vertical 
		spMain.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		// In right-to-left orientation the tree goes on the right, so the stored width is mirrored
		// by fixWidth before it becomes the divider location.
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			spMain.setLeftComponent(pnlTree);	
			spMain.setRightComponent(pnlTable);
		}
		else {
			spMain.setRightComponent(pnlTree);	
			spMain.setLeftComponent(pnlTable);
		}
		this.add(spMain);
		spFolderTree = spMain;
		spFolderTree.setDividerLocation(fixWidth(loadTreeWidth()));
		// Bound to the same option key that loadTreeWidth reads, so tree width set here is
		// restored by the next layout.
		treeWidthListener = new DividerPositionListener("FOLDERLIST_SPLITPOS", spFolderTree);
		spFolderTree.addPropertyChangeListener(treeWidthListener);	
	}
	
	private void layoutTableAndQuickViewer() {
		//main splits sets to vertical or horizontal, depending on where the QuickViewer should be
		spMain.setOneTouchExpandable(false);
		// Only BOTTOM and RIGHT are handled; any other location throws before the panel is
		// changed.
		switch (quickViewerLocation) {
			case BOTTOM: spMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
			             spMain.setTopComponent(pnlTable);
			             spMain.setBottomComponent(pnlQuickViewer);
				         break;
			case RIGHT: spMain.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
				        if (UIUtils.getComponentOrientation().isLeftToRight()) {
				            spMain.setLeftComponent(pnlTable);
				            spMain.setRightComponent(pnlQuickViewer);
				        }
				        else {
				            spMain.setRightComponent(pnlTable);
				            spMain.setLeftComponent(pnlQuickViewer);
				        }
				        break;
			default: throw new IllegalStateException("unexpected QuickViewer location: " + 
			                                         quickViewerLocation);
		}
		this.add(spMain);
		spQuickViewer = spMain;
		switch (quickViewerLocation) {
			case BOTTOM: spQuickViewer.setDividerLocation(loadQuickViewerHeight());
				         break;
			case RIGHT: spQuickViewer.setDividerLocation(fixWidth(loadQuickViewerWidth()));
	         			break;
			default: throw new IllegalStateException("unexpected QuickViewer location: " + 
					quickViewerLocation);
		}
		// Lets divider moves, seen as QuickViewer resizes, be saved under the key matching the
		// current location.
		pnlQuickViewer.addComponentListener(quickViewerWidthAndHeightListener);
	}
	
	/**
	 * The tree and table share spSecondary, which becomes the left (or, right-to-left, right) half
	 * of a horizontal spMain whose other half is the QuickViewer.
	 */
	private void layoutAllQuickViewerAtRight() {
		//folderTree and table - secondary split
		spSecondary.setOneTouchExpandable(true);
		//secondary split must be vertical
		spSecondary.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			spSecondary.setLeftComponent(pnlTree);
			spSecondary.setRightComponent(pnlTable);
		}
		else {
			spSecondary.setRightComponent(pnlTree);
			spSecondary.setLeftComponent(pnlTable);
		}
		spFolderTree = spSecondary;
		// The stored tree width is applied here as is; only the outer QuickViewer divider goes
		// through fixWidth.
		spFolderTree.setDividerLocation(loadTreeWidth());
		
		//main split is now horizontal (QuickViewer - secondary split)
		spMain.setOneTouchExpandable(false);
		spMain.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			spMain.setLeftComponent(spFolderTree);
			spMain.setRightComponent(pnlQuickViewer);
		}
		else {
			spMain.setRightComponent(spFolderTree);
			spMain.setLeftComponent(pnlQuickViewer);
		}
		this.add(spMain);
		spQuickViewer = spMain;
		spQuickViewer.setDividerLocation(fixWidth(loadQuickViewerWidth()));
		
		//after those we have to add two listeners - for tree and for QuickViewer width
		pnlQuickViewer.addComponentListener(quickViewerWidthAndHeightListener);
		treeWidthListener = new DividerPositionListener("FOLDERLIST_SPLITPOS", spFolderTree);
		spFolderTree.addPropertyChangeListener(treeWidthListener);
	}
	
	/**
	 * The table sits above the QuickViewer in a vertical spSecondary, and the tree sits beside
	 * that whole pane, so the tree runs the full height.
	 */
	private void layoutAllFolderTreeLong() {
		//table and QuickViewer - secondary slit
		spSecondary.setOneTouchExpandable(false);
		//secondary value is set to vertical
		spSecondary.setOrientation(JSplitPane.VERTICAL_SPLIT);
		spSecondary.setTopComponent(pnlTable);
		spSecondary.setBottomComponent(pnlQuickViewer);
		spQuickViewer = spSecondary;
		spQuickViewer.setDividerLocation(loadQuickViewerHeight());
		
		//main split is horizontal now (folderTree - secondary split)
		spMain.setOneTouchExpandable(true);
		spMain.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			spMain.setLeftComponent(pnlTree);
			spMain.setRightComponent(spQuickViewer);
		}
		else {
			spMain.setRightComponent(pnlTree);
			spMain.setLeftComponent(spQuickViewer);
		}
		this.add(spMain);
		spFolderTree = spMain;
		spFolderTree.setDividerLocation(loadTreeWidth());
		
		//after those we have to add two listeners - for tree and QuickViewer
		treeWidthListener = new DividerPositionListener("FOLDERLIST_SPLITPOS", spFolderTree);
		spFolderTree.addPropertyChangeListener(treeWidthListener);
		pnlQuickViewer.addComponentListener(quickViewerWidthAndHeightListener);
	}
	
	/**
	 * The tree and table share a horizontal spSecondary placed above the QuickViewer in a vertical
	 * spMain, so the QuickViewer runs the full width.
	 */
	private void layoutAllFolderTreeShort() {
		//folder tree and table - secondary split 
		spSecondary.setOneTouchExpandable(true);
		//secondary has vertical orientation
		spSecondary.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		if (UIUtils.getComponentOrientation().isLeftToRight()) {
			spSecondary.setLeftComponent(pnlTree);	
			spSecondary.setRightComponent(pnlTable);
		}
		else {
			spSecondary.setRightComponent(pnlTree);	
			spSecondary.setLeftComponent(pnlTable);
		}
		spFolderTree = spSecondary;
		spFolderTree.setDividerLocation(loadTreeWidth());
		
		//main split - horizontal (secondary - QuickViewer)
		spMain.setOneTouchExpandable(false);
		spMain.setOrientation(JSplitPane.VERTICAL_SPLIT);
		spMain.setTopComponent(spFolderTree);
		spMain.setBottomComponent(pnlQuickViewer);
		this.add(spMain);
		spQuickViewer = spMain;
		spQuickViewer.setDividerLocation(loadQuickViewerHeight());

		//after those we have to add two listeners - for tree and for QuickViewer height
		treeWidthListener = new DividerPositionListener("FOLDERLIST_SPLITPOS", spFolderTree);
		spFolderTree.addPropertyChangeListener(treeWidthListener);
		pnlQuickViewer.addComponentListener(quickViewerWidthAndHeightListener);
	}
	
	/**
	 * Detaches both listeners so that the reused QuickViewer listener is not added a second time
	 * and the old tree pane stops reporting divider changes.
	 */
	private void removeAllListenersAndAliases() {
		//removing the possible listeners in order to avoid double-calulation 
		//(only when tree and QuickViewer shifts places)
		if (spFolderTree != null)
			spFolderTree.removePropertyChangeListener(treeWidthListener);
		if (pnlQuickViewer != null)
			pnlQuickViewer.removeComponentListener(quickViewerWidthAndHeightListener);
		
		spQuickViewer = null;
		spQuickViewer = null;
		
		logger.debug("all listeners removed");
	}
	
	/**
	 * For each of the QuickViewer and the tree, the folder's own setting wins when its
	 * apply-per-folder flag is set; otherwise the global appearance setting is used. The panel is
	 * laid out again only if at least one flag actually changed.
	 */
	public void updatePanelForFolder(AbstractFolder folder) {
		if (folder == null)
			throw new IllegalArgumentException("folder is null");
		logger.debug("updating for folder: " + folder);
		
		boolean updated = false;
		IFolderDisplaySettings s = folder.getDisplaySettings();
        if(s.isQuickViewerApplyPerFolder()){
			//checking QuickViewer settings
			boolean qvv = s.isQuickViewerVisible();
			if (quickViewerVisible != qvv) {
				quickViewerVisible = qvv;
				updated = true;
			}
		}else{
            boolean qvv = GWCommandManager.getInstance(frame.getUserGuid()).getAppearanceSettings().isQuickViewerVisible();
            if (quickViewerVisible != qvv) {
                quickViewerVisible = qvv;
                updated = true;
            }
        }
		if(s.getFolderTreeApplyPerFolder()){
//			checking folder tree settings
            boolean ftv = s.isFolderTreeVisible();
            if (folderTreeVisible != ftv) {
                folderTreeVisible = ftv;
                updated = true;
            }
        }else{
            boolean ftv = GWCommandManager.getInstance(frame.getUserGuid()).getAppearanceSettings().isFolderTreeVisible();
            if (folderTreeVisible != ftv) {
                folderTreeVisible = ftv;
                updated = true;
            }
        }
		if (updated) {
			layoutComponents();
		}
        // Runs even when nothing changed, so the frame hears the tree visibility on the very first
        // folder shown.
        if(startup){
            startup = false;
            frame.setFolderListVisible(folderTreeVisible);
        }
		logger.debug("updated for folder: " + folder);
	}

	/**
	 * Only the panel flag changes here; unlike the QuickViewer setter, nothing is written back to
	 * folder settings.
	 */
	public void setFolderTreeVisible(boolean value) {
		if (folderTreeVisible != value) {
			folderTreeVisible = value;
			layoutComponents();
		}
	}
	
	public boolean isFolderTreeVisible() {
		return folderTreeVisible;
	}

	public void setQuickViewerVisible(boolean value) {
		if (quickViewerVisible != value) {
			quickViewerVisible = value;
			layoutComponents();
			// Written back to the current folder only when that folder keeps its own QuickViewer
			// setting, so the global setting is left alone otherwise.
			IFolderDisplaySettings s = frame.getFolder().getDisplaySettings();
            if(s.isQuickViewerApplyPerFolder()){
                s.setQuickViewerVisible(quickViewerVisible);
            }
		}
	}
	
	public boolean isQuickViewerVisible() {
		return quickViewerVisible;
	}
	
	/**
	 * Only relays out; saving the location is not done here.
	 */
	public void setQuickViewerLocation(QuickViewerLocation value) {
		if (quickViewerLocation != value) {
			quickViewerLocation = value;
			layoutComponents();
		}
	}
	
	public boolean isLongFolderTree() {
		return longFolderTree;
	}
	
	public void setLongFolderTree(boolean value) {
		AppearanceSettings s = GWCommandManager.getInstance(frame.getUserGuid()).getAppearanceSettings();
		// Ignored while the tree length is locked; otherwise the new value is laid out and then
		// stored in the appearance settings.
		if (! s.isLockedFolderTreeLength() && (longFolderTree != value)) {
			longFolderTree = value;
			layoutComponents();
            s.setFolderTreeLong(longFolderTree);
		}
	}
	
	/**
	 * In right-to-left layouts the divider is measured from the left edge, so a width measured
	 * from the right is converted via revertWidth.
	 */
	private int fixWidth(int width) {
		if (UIUtils.getComponentOrientation().isLeftToRight())
			return width;
		else
			return revertWidth(width);
	}
	
	/**
	 * The window width is read from an option whose name is the frame's option prefix followed by
	 * ".WIN_WIDTH", e.g. 1000 minus a stored 200 gives a divider at 800.
	 */
	private int revertWidth(int width) {
		return ApplicationOptions.getInstance().getInteger(
		        frame.getOptionFrameName() + '.' + "WIN_WIDTH", OptionsDefaults.WIN_WIDTH) - width;
	}
	
	private int loadTreeWidth() {
		ApplicationOptions options = ApplicationOptions.getInstance();
        
        return options.getInteger("FOLDERLIST_SPLITPOS", OptionsDefaults.FOLDERLIST_SPLITPOS);
	}
	
	private int loadQuickViewerWidth() {
		ApplicationOptions options = ApplicationOptions.getInstance();
		return options.getInteger("QUICKVIEWER_SPLITPOS_RIGHT", OptionsDefaults.QUICKVIEWER_SPLITPOS_RIGHT);
	}
	
	private int loadQuickViewerHeight() {
		ApplicationOptions options = ApplicationOptions.getInstance();
		// Used for every bottom QuickViewer layout; the resize listener writes the same key back.
		int height = options.getInteger("QUICKVIEWER_SPLITPOS", OptionsDefaults.QUICKVIEWER_SPLITPOS);
		logger.debug("QuickViewer height: " + height);
		return height;
	}
	
	private void updateComponentsStates() {
		// Nothing is synced until the frame reports the viewer initialized.
		if (frame.isQuickViewerInited()) {
			if (pnlQuickViewer != null) {
				//making sure that we have no double negative - checking before acting out
				if (frame.getQuickViewer().isHidden() == quickViewerVisible) {
					frame.getQuickViewer().setHidden(! quickViewerVisible);
				}
			}
			else {
				// Reached when the viewer exists but no layout has yet shown the QuickViewer, so
				// the panel was never fetched.
				logger.warn("QuickViewer panel is not initialized");
			}
		}
	}
    
    /**
     * Attached only by layouts that also set spQuickViewer, and removed before that alias is
     * cleared, so the alias is set whenever a resize arrives.
     */
    private class QuickViewerDividerLocationListener extends ComponentAdapter {
        @Override
        public void componentResized(ComponentEvent e) {
            // The raw divider location is saved for both locations, and saveChanges writes it out
            // after each resize.
            int position = spQuickViewer.getDividerLocation();
            ApplicationOptions options = ApplicationOptions.getInstance();
            switch (quickViewerLocation) {
                case BOTTOM: {
                    logger.debug("Saving option setting (bottom) to: [" + position + ']');
                    options.put("QUICKVIEWER_SPLITPOS", position);
                    break;
                }
                case RIGHT: {
                    logger.debug("Saving option setting (right) to: [" + position + ']');
                    options.put("QUICKVIEWER_SPLITPOS_RIGHT", position);
                    break;
                }
                // Any location other than BOTTOM or RIGHT fails here, matching the layouts, which
                // only build those two.
                default: throw new AssertionError("unexpected QuickViewer location: " + 
                        quickViewerLocation);
            }
            options.saveChanges();
        }
    }
}
