/*
 * Mirrors a user's folder hierarchy as Swing tree nodes, each holding one AbstractFolder taken
 * from GWCommandManager. buildRootNode and addChildrens walk the folders depth first and attach
 * one shared DisplayCountFolderListener to each. refreshFolders rebuilds the whole tree by
 * replacing the root, and clear detaches the listener again. When a folder reports a display-count
 * change, the listener finds its node and fires a structure change; for the mailbox folder it
 * first sends a global unread-count command through the controller.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.FolderEvent;
import com.novell.gw.folder.FolderListener;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;

import java.util.LinkedList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.apache.log4j.Logger;

/**
 * Extends {@link javax.swing.tree.DefaultTreeModel}. It creates the data structure underlying the tree. Refreshing
 * rebuilds everything from the ground up.
 * 
 */
class GWFoldersTreeModel extends DefaultTreeModel {

    private static Logger logger = Logger.getLogger(GWFoldersTreeModel.class);

    /**
     * One instance is attached to every folder in the tree, so clear can detach it by identity.
     */
    private DisplayCountFolderListener displayCountFolderListener;

    /**
     * Used only to dispatch the global unread-count command when the mailbox folder's count
     * changes.
     */
    private MVCController controller;

    /**
     * Constructor
     * 
     * @param controller
     * @param userGuid
     */
    public GWFoldersTreeModel(MVCController controller, String userGuid) {
        // The base class needs a root at construction, so a "/" node is used until the real root
        // is built. The listener must exist first because buildRootNode attaches it.
        super(new DefaultMutableTreeNode("/"));
        this.controller = controller;
        displayCountFolderListener = new DisplayCountFolderListener(userGuid);
        setRoot(buildRootNode(userGuid));
    }

    /**
     * Builds a complete new node tree; the old nodes are discarded rather than updated.
     */
    public void refreshFolders(String userGuid) {
        setRoot(buildRootNode(userGuid));
    }

    /**
     * A missing command manager or root folder means nothing to detach. Errors are shown through
     * ErrorDialog instead of being thrown.
     */
    public void clear(String userGuid) {
        try {
            GWCommandManager manager = GWCommandManager.getInstance(userGuid);
            if (manager != null) {
                AbstractFolder rootFolder = manager.getRootFolder();
                if (rootFolder != null) {
                    clear(rootFolder);
                }
            }
        } catch (GWCommandException ge) {
            ErrorDialog.processGWException(ge);
        }
    }

    /**
     * Removes the shared listener from the folder and then from each folder reached through
     * getChildFolders, recursively.
     */
    private void clear(AbstractFolder rootFolder) {
        rootFolder.removeFolderListener(displayCountFolderListener);
        List <AbstractFolder> childFolders = rootFolder.getChildFolders();
        for (AbstractFolder childFolder : childFolders) {
            clear(childFolder);
        }
    }

    /**
     * Builds the root node with all its child folders.
     * 
     * @return DefaultMutableTreeNode of tree.
     */
    private DefaultMutableTreeNode buildRootNode(String userGuid) {
        // On a GWCommandException the error is shown and whatever was built is returned. That is
        // null when the failure comes before the root node is created.
        DefaultMutableTreeNode node = null;
        try {
            AbstractFolder rootFolder = GWCommandManager.getInstance(userGuid).getRootFolder();
            rootFolder.setFolderListener(displayCountFolderListener);
            node = new DefaultMutableTreeNode(rootFolder);
            node = addChildrens(node, rootFolder, userGuid);
        } catch (GWCommandException ge) {
            ErrorDialog.processGWException(ge);
        }
        return node;
    }

    /**
     * Adds the child folders of the folder to the node, recursively.
     * 
     * @param node
     * @param folder
     * @return the node
     */
    private DefaultMutableTreeNode addChildrens(DefaultMutableTreeNode node, AbstractFolder folder, String userGuid) {
        List <AbstractFolder> folders;
        // Calendar children come from the data store's calendar list instead of getChildFolders.
        // The loop starts at index 1, so with three entries only entries 1 and 2 become child
        // nodes.
        if (folder instanceof CalendarFolder) {
            // obtaining all folders including Calendar. Need to skip Calendar folder.
            folders = new LinkedList<AbstractFolder>();
            IFolder[] iFolders = GWCommandManager.getInstance(userGuid).getCurrentDataStore().getCalendarFolders();
            int length = iFolders.length;
            GWCommandManager commandManager = GWCommandManager.getInstance(userGuid);
            for (int i = 1; i < length; i++) {
                AbstractFolder calendarFolder = commandManager.getGWFolder(iFolders[i]);
                folders.add(calendarFolder);
            }
        } else {
            folders = folder.getChildFolders();
        }
        // Each child gets the shared listener and its whole subtree before it is added, so the
        // nodes follow the order of the folder list.
        for (int i = 0; i < folders.size(); i++) {
            AbstractFolder childFolder = folders.get(i);
            childFolder.setFolderListener(displayCountFolderListener);
            DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(childFolder);
            childNode = addChildrens(childNode, childFolder, userGuid);
            node.add(childNode);
        }
        return node;
    }

    /**
     * FolderListener listens for display count changes of a folder and fires a structure change on the tree node
     * that represents the changing folder.
     * 
     */
    private class DisplayCountFolderListener implements FolderListener {

        private String userGuid;

        public DisplayCountFolderListener(String userGuid) {
            super();
            this.userGuid = userGuid;
        }

        /**
         * Maps the event's source Folder to its IFolder wrapper and then to the AbstractFolder
         * held by the tree nodes.
         */
        public void updateDisplayCount(FolderEvent folderEvent) {
            IFolder folder = APIFolderWrapperManager.getFolder((Folder)folderEvent.getSource());
            AbstractFolder gwFolder = GWCommandManager.getInstance(userGuid).getGWFolder(folder);
            try {
                // if is the mailbox folder, display the icon to the mailbox and inbox
                if (gwFolder.equals(GWCommandManager.getInstance(userGuid).getMailboxFolder())) {
                    GlobalCommand globalCommand = new GlobalCommand(Commands.NUMBER_OF_UNREAD_ITEMS_CHANGED);
                    controller.processCommand(globalCommand);
                }
            }catch (GWCommandException gce) {
            	logger.debug(gce);
            	logger.error(gce);
            }
            // Finds the folder's node from the current root and fires a structure change, so the
            // tree redraws that node and its subtree.
            DefaultMutableTreeNode node = GWFoldersTreeModelUtils.getFolderTreeNode((DefaultMutableTreeNode)getRoot(), gwFolder);
            nodeStructureChanged(node);
        }

    }

}
