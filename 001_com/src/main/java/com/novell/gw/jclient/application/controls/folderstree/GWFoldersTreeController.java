/*
 * Links a folders tree view to application commands. initListeners registers six listeners, all
 * with the level read from getFrameLevel. Each listener turns its command into a call on the tree
 * from getGWFoldersTree. Reload and refresh both call refreshTree and differ only in the flag
 * passed; created and double-clicked folders expand or select nodes; a closed window at the same
 * level clears the tree; a repaint command repaints it.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.ApplicationFrame;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.componentrelated.ActionFoldersTree;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import org.apache.log4j.Logger;

/**
 * This class handles the reload tree, refresh tree, folder created, folder double clicked, repaint folders tree and
 * window closed events.
 * 
 */
public class GWFoldersTreeController<T extends GWFoldersTree> extends MVCController<T> {
    private static Logger logger = Logger.getLogger(GWFoldersTreeController.class); 

    /**
     * Constructor
     * 
     * @param component
     * @param parent
     */
    public GWFoldersTreeController(T component, MVCController parent) {
        // Passes ActionFoldersTree as the action class for this controller, along with the view
        // and parent controller.
        super(component, parent, ActionFoldersTree.class);
    }

    /**
     * Override to super call. Add {@link AppEventListenerDescriptor} to the set of listeners.
     */
    protected void initListeners() {
        // All six descriptors use this one level value and differ only in command and listener.
        Level level = getFrameLevel();
        AppEventListener listener = new RELOAD_TREE_listener();
        AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(level, Commands.RELOAD_TREE,
                listener);
        addListenerDescriptor(descriptor);

        listener = new REFRESH_TREE_listener();
        descriptor = new AppEventListenerDescriptor(level, Commands.REFRESH_TREE, listener);
        addListenerDescriptor(descriptor);

        listener = new FOLDER_CREATED_listener();
        descriptor = new AppEventListenerDescriptor(level, Commands.FOLDER_CREATED, listener);
        addListenerDescriptor(descriptor);

        // on double click we will got an folder
        listener = new FOLDER_DOUBLE_CLICKED_listener();
        descriptor = new AppEventListenerDescriptor(level, Commands.FOLDER_DOUBLE_CLICKED, listener);
        addListenerDescriptor(descriptor);

        listener = new REPAINT_FOLDERS_TREE_listener();
        descriptor = new AppEventListenerDescriptor(level, Commands.REPAINT_FOLDERS_TREE, listener);
        addListenerDescriptor(descriptor);

        listener = new WINDOW_CLOSED_Listener();
        descriptor = new AppEventListenerDescriptor(level, Commands.WINDOW_CLOSED, listener);
        addListenerDescriptor(descriptor);
    }

    private class WINDOW_CLOSED_Listener extends AppEventListener {
        /*
         * (non-Javadoc)
         * 
         * @see com.syreren.event.AppEventListener#handle(com.syreren.event.AppEvent)
         */
        public void handle(AppEvent evt) {
            // The event data must be an ApplicationFrame. Frames without a controller are ignored,
            // and the tree is cleared only when the closed frame's level equals this controller's
            // frame level.
            ApplicationFrame frame = (ApplicationFrame)evt.getData();
            if (frame.getController() == null) {
                return;
            }
            Level level = frame.getController().getLevel();
            if (getFrameLevel().equals(level)) {
                GWFoldersTree tree = getGWFoldersTree();
                // The view may be absent here, so clear is skipped when there is no tree.
                if (tree != null) {
                    tree.clear();
                }
            }
        }
    }

    private class REPAINT_FOLDERS_TREE_listener extends AppEventListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.syreren.event.AppEventListener#handle(com.syreren.event.AppEvent)
         */
        public void handle(AppEvent evt) {
            getGWFoldersTree().repaint();
        }

    }

    private class FOLDER_DOUBLE_CLICKED_listener extends AppEventListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.syreren.event.AppEventListener#handle(com.syreren.event.AppEvent)
         */
        public void handle(AppEvent evt) {

            Object data = evt.getData();

            // Data that is not an AbstractFolder is ignored; a folder gets its node selected.
            if (data instanceof AbstractFolder) {
                AbstractFolder folder = (AbstractFolder)data;
                getGWFoldersTree().selectFolder(folder);
            }

        }

    }

    /**
     * Expands the parent of the new folder.
     */
    private class FOLDER_CREATED_listener extends AppEventListener {

        public void handle(AppEvent evt) {
            Object data = evt.getData();
            if (data instanceof AbstractFolder) {
                AbstractFolder folder = (AbstractFolder)data;
                // Expanding the parent makes the new folder's node visible. Only a sub-calendar in
                // the main tree is also selected; other new folders leave the selection alone.
                getGWFoldersTree().expandFolder(folder.getParent());
                /*
                 * In case of sub-calendar folder, we need to select that folder
                 */
                if (data instanceof SubCalendarFolder &&
                        getGWFoldersTree() instanceof MainGWFoldersTree) {
                    getGWFoldersTree().selectFolder(folder);
                }
            }
        }
    }

    private class REFRESH_TREE_listener extends AppEventListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.syreren.event.AppEventListener#handle(com.syreren.event.AppEvent)
         */
        public void handle(AppEvent arg0) {
            // Refresh passes false to refreshTree, while reload passes true.
            getGWFoldersTree().refreshTree(false);
        }

    }

    private class RELOAD_TREE_listener extends AppEventListener {

        /*
         * (non-Javadoc)
         * 
         * @see com.syreren.event.AppEventListener#handle(com.syreren.event.AppEvent)
         */
        public void handle(AppEvent arg0) {
            getGWFoldersTree().refreshTree(true);
        }

    }

    /**
     * Returns the MVC view, typed as the tree class this controller was created for.
     */
    public T getGWFoldersTree() {
        return getMVCView();
    }

}
