/*
 * Abstract base tree that shows one user's folders as an MVC view. The constructor creates a
 * controller, then a GWFoldersTreeModel bound to that controller and the user GUID. It also sets
 * single selection and angled lines, expands the root row and applies the application's component
 * orientation. Refreshing and clearing both find the user GUID through the enclosing frame.
 * Subclasses provide selectFolder and expandFolder.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.Application;
import com.syreren.ApplicationFrame;
import com.syreren.level.Level;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;

public abstract class GWFoldersTree
extends GWTree
implements MVCView<GWFoldersTreeController<GWFoldersTree>,Object>
{
	private static Logger logger = Logger.getLogger(GWFoldersTree.class);

	protected GWFoldersTreeController controller;

	protected GWFoldersTree(MVCController controller, String userGuid)
	{
                // The controller must be set before the model, because the model is built from
                // getController().
                setController(createFolderTreeController(controller));
		setModel(new GWFoldersTreeModel(getController(), userGuid));
		putClientProperty("JTree.lineStyle", "Angled");
		getSelectionModel().setSelectionMode
		(TreeSelectionModel.SINGLE_TREE_SELECTION);
		expandRow(0);
                setComponentOrientation(UIUtils.getComponentOrientation());
	}
        
         /**
          * Subclasses can override this to supply another controller. It runs from the
          * constructor, before any subclass fields are initialised.
          */
         protected GWFoldersTreeController createFolderTreeController(MVCController controller)
        {
            return new GWFoldersTreeController(this, controller);
        }

	public void refreshTree(boolean remote)
	{
            String userID = getOwnerFrameUserGUID();
            ((GWFoldersTreeModel)getModel()).refreshFolders(userID);
	}


	public abstract void selectFolder(AbstractFolder folder);
        public abstract void expandFolder(AbstractFolder folder);
        
	public void setController
	(GWFoldersTreeController<GWFoldersTree> controller)
	{
		this.controller = controller;
	}

	public GWFoldersTreeController<GWFoldersTree> getController()
	{
		return controller;
	}

	public void setMVCModel(Object model)
	{
	}

	public Object getMVCModel()
	{
		return null;
	}
        
        /**
         * Only a MainGWFoldersTreeRenderer reacts to the focus flag; with any other renderer the
         * call does nothing and triggers no repaint.
         */
        public void drawItFocused(boolean y)
        {
            TreeCellRenderer renderrer = getCellRenderer();
            if (renderrer instanceof MainGWFoldersTreeRenderer)
            {
                ((MainGWFoldersTreeRenderer) renderrer).setTreeFocused(y);
                repaint();
            }
        }

        /**
         * The model's data for the owner frame's user is cleared first, and only then is the
         * controller's level released through LevelManager.
         */
        public void clear()
        {
            logger.debug("clearing...");
            String userID = getOwnerFrameUserGUID();
            GWFoldersTreeModel model = (GWFoldersTreeModel)getModel();
            model.clear(userID);

            Level level = getController().getLevel();
            logger.debug("releasing controller at level "+level);
            LevelManager.release(level);
        }
        /**
         * Uses the ApplicationFrame that contains this tree, then the active frame, then the main
         * application frame. It returns the GUID of the first one found, or null if there is none.
         */
        protected String getOwnerFrameUserGUID()
        {
            ApplicationFrame frame = null;
            String userID = null;
            frame = (ApplicationFrame)(SwingUtilities.getAncestorOfClass(ApplicationFrame.class, this));

            if(frame==null)
                frame = Application.getActiveFrame();
            if(frame==null)
                frame = Application.getGWMainAppFrame();

            if(frame!=null)
                userID = frame.getUserGuid();
            return userID;
        }

}
