/*
 * Shows a modal dialog where the user picks a folder from a tree and, if the current data store
 * allows folder creation, creates, renames, deletes or reorders folders. Construction runs buildUI
 * first, which builds the tree and sets allowModify, then enables the actions for the starting
 * folder and attaches a selection listener. The field folder holds the current target of every
 * action; the listener replaces it on each selection and refreshes the enabled states. The chosen
 * folder is read back through getSelectedFolder, and hiding the dialog also disposes it.
 */
package com.novell.gw.jclient.application.controls;

import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.application.actions.folder.ActionDeleteFolder;
import com.novell.gw.jclient.application.actions.folder.ActionNewFolder;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolder;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialogController;
import com.novell.gw.jclient.application.controls.folderstree.EditableFoldersTree;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class FoldersDialog extends ApplicationDialog<ApplicationDialogController> {

    /**
     * Target of every folder action; starts as the constructor's folder, which may be null, and is
     * replaced on each non-null tree selection.
     */
    private AbstractFolder folder;

    /**
     * Declared with the plain tree type but always built as an EditableFoldersTree in buildUI, and
     * null until buildUI runs.
     */
    private PlainFoldersTree treeFolders;

    private String description;

    /**
     * These are created during field initialisation, before any constructor body runs, so
     * buildButtonsPane can wrap them and enableActions can toggle them.
     */
    private AbstractAction actionNewFolder = new NewFolderAction();
    private AbstractAction actionDeleteFolder = new DeleteFolderAction();
    private AbstractAction actionRenameFolder = new RenameFolderAction();
    private AbstractAction actionMoveUPFolder = new MoveUPFolderAction();
    private AbstractAction actionMoveDownFolder = new MoveDownFolderAction();
    private AbstractAction actionMoveLeftFolder = new MoveLeftFolderAction();
    private AbstractAction actionMoveRightFolder = new MoveRightFolderAction();

    /**
     * Stays false until buildUI queries the data store; while false, new, rename and delete are
     * disabled for any folder.
     */
    private boolean allowModify = false;

    public FoldersDialog(ApplicationFrame parentFrame, AbstractFolder folder, String description) {
        // Uses the parent frame's own controller as the parent controller and makes the dialog
        // modal.
        super(parentFrame, parentFrame.getController(), true);

        this.folder = folder;
        this.description = description;

        init();
    }

    public FoldersDialog(JDialog parentDialog, MVCController parentController, AbstractFolder folder,
                         String description) {
        // Same setup as the frame constructor, for a dialog opened from another dialog with an
        // explicit parent controller.
        super(parentDialog, parentController, true);

        this.folder = folder;
        this.description = description;

        init();
    }

    protected ApplicationDialogController createController(MVCController parentController) {
        return new ApplicationDialogController(this, parentController);
    }


    private void init() {
        // Must come first: it creates treeFolders and sets allowModify, and enableActions reads
        // both.
        buildUI();

        // enableActions dereferences the folder, so it is skipped when no starting folder was
        // given.
        if (folder != null) {
            enableActions(folder);
        }

        treeFolders.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                // The path is null when the selection is cleared; folder and the OK button then
                // keep their previous state.
                TreePath path = e.getNewLeadSelectionPath();

                if (path != null) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();

                    if (node != null) {
                        // Each tree node's user object is expected to be an AbstractFolder; any
                        // other type makes this cast throw.
                        AbstractFolder newFolder = (AbstractFolder)node.getUserObject();

                        folder = newFolder;

                        enableActions(newFolder);

                        // OK becomes available as soon as a folder is picked, which covers dialogs
                        // opened with no starting folder.
                        getBtnOk().setEnabled(true);
                    }
                }
            }
        });

        // With no starting folder, OK stays disabled until the user selects one; otherwise the
        // tree is scrolled to show that folder.
        if (folder == null) {
            getBtnOk().setEnabled(false);
        } else {
            treeFolders.scrollFolderToBottom(folder);
        }
    }

    /**
     * New, rename and delete need both the store-wide right (allowModify) and the folder's own
     * capability; for example, a folder that cannot be renamed keeps Rename disabled even when
     * allowModify is true.
     */
    private void enableActions(AbstractFolder folder) {
        if (allowModify) {
            actionNewFolder.setEnabled(folder.canHaveChildren());
            actionRenameFolder.setEnabled(folder.canRename());
            actionDeleteFolder.setEnabled(folder.canDelete());
        } else {
            actionNewFolder.setEnabled(false);
            actionRenameFolder.setEnabled(false);
            actionDeleteFolder.setEnabled(false);
        }
        // The tree decides which move actions apply; it receives the field, which every caller has
        // already set to the same folder as the parameter.
        treeFolders.enableActions(this.folder, actionMoveUPFolder, actionMoveDownFolder, actionMoveRightFolder, actionMoveLeftFolder);
    }

    /**
     * Reads the tree's current selection rather than the field folder.
     */
    public AbstractFolder getSelectedFolder() {
        return treeFolders.getSelectedFolder();
    }

    @Override
    protected void doBeforeDispose() {
        treeFolders.clear();
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);

        if (!b) {
            dispose();
        }
    }

    private class NewFolderAction extends AbstractAction {
        public NewFolderAction() {
            super(StringResources.NEW);
        }
        public void actionPerformed(ActionEvent e) {
            // The new-folder flow is parented to the nearest JFrame ancestor of this dialog, or
            // null if there is none.
            ActionNewFolder.doPerformAction((JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, FoldersDialog.this), folder);
            // Relabels the cancel button with the close text once a change has been carried out.
            getBtnCancel().setText(StringResources.CLOSE);
        }
    }

    private class RenameFolderAction extends AbstractAction {
        public RenameFolderAction() {
            super(StringResources.RENAME);
        }
        public void actionPerformed(ActionEvent e) {
            // Renames through the tree so that the edit happens in place on the displayed node.
            ActionRenameFolder.doPerformActionForTree(folder, treeFolders);
            getBtnCancel().setText(StringResources.CLOSE);
        }
    }

    private class DeleteFolderAction extends AbstractAction {
        public DeleteFolderAction() {
            super(StringResources.DELETE);
        }

        public void actionPerformed(ActionEvent e) {
            // Deletion also needs the user identifier, taken from this dialog's controller.
            ActionDeleteFolder.doPerformAction(folder, FoldersDialog.this, ControlsUtils.getUserGuid(getController()));
            getBtnCancel().setText(StringResources.CLOSE);
        }
    }

    private class MoveUPFolderAction extends AbstractAction {
        public MoveUPFolderAction() {
            super(StringResources.MOVE_UP);
            // Move actions start disabled and are enabled only through the tree's enableActions.
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent e) {
            treeFolders.moveUpFolder(folder);
            // Re-evaluated after the move because the folder's position in the tree has changed.
            enableActions(folder);
            getBtnCancel().setText(StringResources.CLOSE);
        }
    }
    private class MoveDownFolderAction extends AbstractAction {
        public MoveDownFolderAction() {
            super(StringResources.MOVE_DOWN);
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent e) {
            treeFolders.moveDownFolder(folder);
            enableActions(folder);
            getBtnCancel().setText(StringResources.CLOSE);
        }
    }
    private class MoveRightFolderAction extends AbstractAction {
        public MoveRightFolderAction() {
            super(StringResources.MOVE_RIGHT);
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent e) {
            treeFolders.moveRightFolder(folder);
            enableActions(folder);
            getBtnCancel().setText(StringResources.CLOSE);
        }
    }
    private class MoveLeftFolderAction extends AbstractAction {
        public MoveLeftFolderAction() {
            super(StringResources.MOVE_LEFT);
            setEnabled(false);
        }
        public void actionPerformed(ActionEvent e) {
            treeFolders.moveLeftFolder(folder);
            enableActions(folder);
            getBtnCancel().setText(StringResources.CLOSE);
        }
    }

    private void buildUI() {
        setTitle(StringResources.FOLDERS);

        // Assumes the content pane is a JPanel and empties it so the layout is built from scratch.
        JPanel contentPanel = (JPanel) getContentPane();
        contentPanel.removeAll();
        contentPanel.setLayout(new BorderLayout(5, 5));

        contentPanel.add(new OrientableLabel(description), BorderLayout.NORTH);
        // LINE_END puts the button column on the right in left-to-right layouts and on the left in
        // right-to-left ones.
        contentPanel.add(buildButtonsPane(), BorderLayout.LINE_END);

        JPanel pnlFolders = new OrientablePanel(new BorderLayout());
        pnlFolders.add(new OrientableLabel(StringResources.FOLDER_LIST_C), BorderLayout.NORTH);

        // The user guid of the enclosing ApplicationFrame is passed to the tree and also used for
        // the access check below.
        ApplicationFrame f = (ApplicationFrame) SwingUtilities.getAncestorOfClass(ApplicationFrame.class, FoldersDialog.this);
        String guid = f.getUserGuid();
        treeFolders = new EditableFoldersTree(getController(), guid);
        pnlFolders.add(new OrientableScrollPane(treeFolders), BorderLayout.CENTER);

        if (folder != null) {
            // Preselects the starting folder before the tree is added to the dialog.
            treeFolders.selectFolder(folder);
        }

        contentPanel.add(pnlFolders, BorderLayout.CENTER);
        
        contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        // A single right, folder creation on the current data store, decides whether new, rename
        // and delete can ever be enabled.
        allowModify = GWCommandManager.getInstance(guid).getCurrentDataStore().checkAccess(DataStoreAccessRequestType.ITEM_CREATE, ItemType.FOLDER, 0);
    }

    private Container buildButtonsPane() {
        // One column with as many rows as needed and 10-pixel vertical gaps, so every button gets
        // the same size.
        JPanel btnsPanel = new OrientablePanel(new GridLayout(0, 1, 0, 10));

        btnsPanel.add(getBtnOk());
        btnsPanel.add(getBtnCancel());

        btnsPanel.add(new JMnemonicButton(actionNewFolder));
        btnsPanel.add(new JMnemonicButton(actionRenameFolder));
        btnsPanel.add(new JMnemonicButton(actionDeleteFolder));
        btnsPanel.add(new JMnemonicButton(actionMoveUPFolder));
        btnsPanel.add(new JMnemonicButton(actionMoveDownFolder));
        btnsPanel.add(new JMnemonicButton(actionMoveRightFolder));
        btnsPanel.add(new JMnemonicButton(actionMoveLeftFolder));

        JPanel p = new OrientablePanel(new BorderLayout());
        // Placing the grid at NORTH keeps it at its preferred height instead of stretching the
        // buttons to the dialog's height.
        p.add(btnsPanel, BorderLayout.NORTH);

        return p;
    }
}
