/*
 * Renames the target folder, either by editing it in place in the folders tree or through a
 * dialog. The caller sets isClickInTree with setIsClickInTree before the action runs.
 * performAction acts only when the action list is the main frame's list, and the flag picks
 * between the tree and the dialog. checkEnablement turns the action on only for a non-null folder
 * whose canRename is true. toString reports the opened, selected and target folders.
 */
package com.novell.gw.jclient.application.actions.folder;

import com.syreren.ApplicationFrameActionList;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.folderstree.GWFoldersTreeModelUtils;
import com.novell.gw.jclient.application.dialogs.RenameFolderDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class ActionRenameFolder extends AbstractFolderAction {
	/**
	 * False until setIsClickInTree is called, so by default the dialog path is used.
	 */
	private boolean isClickInTree;

	public ActionRenameFolder(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.RENAME_FOLDER, StringResources.RENAME);
	}

	@Override
	protected void performAction(ActionEvent event) {
		if (getActionList() instanceof GWMainAppFrameActionList) {
			if (isClickInTree) {
				doPerformActionForTree(getTargetFolder(),
						((GWMainAppFrameActionList) getActionList()).getMVCView().getFoldersTree());
			} else
				doPerformActionForTable(getTargetFolder());
		}
	}

	public void setIsClickInTree(boolean isIt) {
		isClickInTree = isIt;
	}

	/**
	 * Builds the tree path from the root down to the folder's node, selects it and starts in-place
	 * editing there. Each node is found by searching from the model root with
	 * GWFoldersTreeModelUtils.getFolderTreeNode. A null folder does nothing.
	 */
	public static void doPerformActionForTree(AbstractFolder folder, JTree _foldersTree) {
		if (folder == null)
			return;

		DefaultMutableTreeNode node = null, parent = null;
		int i, size;
		DefaultMutableTreeNode temp;
		ArrayList nodesToBeSelected = new ArrayList();
		AbstractFolder parentFolder;
		TreePath path;

		// create a treePath from folder till root in the _foldersTree
		while (folder != null) {
			node = GWFoldersTreeModelUtils.getFolderTreeNode(
					(DefaultMutableTreeNode) _foldersTree.getModel().getRoot(), folder);

			nodesToBeSelected.add(node);

			// A node with no parent is the tree root, so the upward walk ends there.
			parent = (DefaultMutableTreeNode) node.getParent();
			if (parent == null)
				break;

			// A parent node that holds no folder object also ends the walk, and that parent is not
			// added, so the path starts at the topmost folder node.
			parentFolder = (AbstractFolder) parent.getUserObject();
			if (parentFolder == null)
				break;

			folder = parentFolder;
		}

		// reverse the list so that it runs from root to folder
		i = 0;
		size = nodesToBeSelected.size();
		while (i < size / 2) {
			temp = (DefaultMutableTreeNode) nodesToBeSelected.get(i);
			nodesToBeSelected.set(i, nodesToBeSelected.get(size - 1 - i));
			nodesToBeSelected.set(size - 1 - i, temp);
			i++;
		}

		path = new TreePath(nodesToBeSelected.toArray());
		// The path is selected before editing starts so the selection and the editor are on the
		// same row.
		_foldersTree.setSelectionPath(path);
		_foldersTree.startEditingAtPath(path);
	}

	/**
	 * Ignores a null folder; otherwise the rename is left to RenameFolderDialog.
	 */
	private static void doPerformActionForTable(AbstractFolder folder) {
		if (folder == null)
			return;

		RenameFolderDialog dialog = new RenameFolderDialog(folder);
		dialog.showMe();
	}

	protected boolean checkEnablement() {
		return canRename(getTargetFolder());
	}

	private static boolean canRename(AbstractFolder targetFolder) {
		return targetFolder != null && targetFolder.canRename();
	}

	public String toString() {
		StringBuilder sb = new StringBuilder(getClass().getSimpleName());
		sb.append("[opened: ");
		sb.append(getOpenedFolder());
		sb.append(", selected: ");
		sb.append(getSelectedFolder());
		sb.append(", target: ");
		sb.append(getTargetFolder());
		sb.append(']');
		return sb.toString();
	}
}
