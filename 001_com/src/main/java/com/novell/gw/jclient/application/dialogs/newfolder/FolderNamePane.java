/*
 * Collects the new folder's name, description and place in the folder tree. When the controller
 * passes the folder type to setMVCModel, a placeholder folder object, newFolder, is inserted into
 * a PlainFoldersTree. The Up, Down, Left and Right actions then move that placeholder, and typing
 * in the name field renames it in the tree. getParentFolder and getFolderPosition read the
 * placeholder's current spot back, so they need it to be in the tree already; parentFolder is only
 * the starting parent.
 */
package com.novell.gw.jclient.application.dialogs.newfolder;

import com.syreren.components.EmptyStringDocumentListener;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.frames.search.PlainFoldersTree;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.novell.gw.jclient.bl.om.folders.NormalFolder;
import com.novell.gw.jclient.bl.om.folders.SharedFolder;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;

public class FolderNamePane extends OrientablePanel implements MVCView {
    private JTextComponent tfName = new GWTextField();
    private JTextComponent taDescription = new GWTextArea(3, 1);
    private PlainFoldersTree foldersTree;
    private AbstractFolder parentFolder;
    /**
     * Placeholder for the folder being created; it is null until setMVCModel runs and is replaced
     * with a new object on each call.
     */
    private AbstractFolder newFolder;
    private AbstractAction actionUp = new MoveUPFolderAction();
    private AbstractAction actionDown = new MoveDownFolderAction();
    private AbstractAction actionRight = new MoveRightFolderAction();
    private AbstractAction actionLeft = new MoveLeftFolderAction();
    private MVCController controller;
    /**
     * Guards the one-time scroll to the placeholder on the first display.
     */
    private boolean wasShown = false;
    /**
     * Index under the starting parent where the placeholder is inserted: 0 puts it first, and -1
     * appends it after the existing children.
     */
    private int folderStartPosition = 0;

    public FolderNamePane(final MVCController parentController, final AbstractFolder parentFolder,
                          final AbstractButton btnNext) {
        // The controller is set before buildUI because buildUI reads the user GUID from it to
        // build the tree and to look up the cabinet folder.
        controller = new FolderNamePaneController(this, parentController);
        this.parentFolder = parentFolder;
        // This listener is attached before the default text is set, so it sees that text.
        tfName.getDocument().addDocumentListener(new EmptyStringDocumentListener(btnNext));
        tfName.setText(StringResources.NEW_FOLDER);
        setLayout(new GridBagLayout());
        buildUI();
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        // FNDocumentListener is added only after the default text is set. It dereferences
        // newFolder, which is still null here, so attaching it earlier would fail during setText.
        tfName.getDocument().addDocumentListener(new FNDocumentListener());
        addComponentListener(new ComponentAdapter() {
            // Each display focuses the name and selects all of it so typing replaces it; the
            // scroll to the placeholder happens only once.
            public void componentShown(ComponentEvent e) {
                tfName.requestFocus();
                tfName.selectAll();
                if (!wasShown){
                    foldersTree.scrollFolderToBottom(newFolder);
                    wasShown = true;
                }
            }
        });
    }

    public FolderNamePane(final MVCController parentController, final AbstractFolder parentFolder,
                          final AbstractButton btnNext, final boolean disableNameTextField) {
        this(parentController, parentFolder, btnNext);
        if (disableNameTextField) {
            // Disabling happens after the full build, so the default name is still filled in
            // first.
            tfName.setEnabled(false);
        }
    }

    public FolderNamePane(final MVCController parentController, final AbstractFolder parentFolder,
                          final AbstractButton btnNext, final boolean disableNameTextField,
                          final int folderStartPosition) {
        this(parentController, parentFolder, btnNext, disableNameTextField);
        // Stored after the chained constructors finish, so it affects only placeholders inserted
        // by later setMVCModel calls.
        this.folderStartPosition = folderStartPosition;
    }

    private void buildUI(){
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        // Column 0 takes all the extra width. Each row below reuses this one constraints object,
        // so any field changed for one row must be reset for the next.
        gbc.weightx = 1.0D;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(5, 0, 5, 0);
        add(new OrientableLabel(StringResources.NAME_THE_NEW_FOLDER), gbc);
        gbc.insets.bottom = 0;
        gbc.insets.top = 5;
        gbc.gridy++;
        add(new OrientableLabel(StringResources.NAME_C), gbc);
        tfName.selectAll();
        gbc.insets.bottom = 5;
        gbc.insets.top = 3;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridy++;
        add(tfName, gbc);
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets.bottom = 0;
        gbc.insets.top = 5;
        gbc.gridy++;
        add(new OrientableLabel(StringResources.DESCRIPTION_C), gbc);
        gbc.insets.bottom = 5;
        gbc.insets.top = 3;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 0.0;
        // ipady adds 25 pixels to the description area's height.
        gbc.ipady = 25;
        final JScrollPane scrollPane = new OrientableScrollPane(taDescription);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        gbc.gridy++;
        add(scrollPane, gbc);
        gbc.ipady = 0;
        gbc.insets.bottom = 0;
        gbc.insets.top = 5;
        gbc.fill = GridBagConstraints.NONE;
        gbc.weighty = 0.0;
        gbc.gridy++;
        add(new OrientableLabel(StringResources.POSITION_C), gbc);
        final String senderGuid = ControlsUtils.getUserGuid(controller);
        foldersTree = new PlainFoldersTree(controller, senderGuid);
        gbc.insets.bottom = 5;
        gbc.insets.top = 3;
        gbc.weighty = 1.0;
        gbc.gridwidth = 1;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy++;
        JScrollPane foldersScrollPane = new OrientableScrollPane(foldersTree);
        foldersScrollPane.setPreferredSize(new Dimension(300, 150));
        add(foldersScrollPane, gbc);

        // The move buttons go in column 1 on the same row as the tree and take no extra width.
        gbc.gridx = 1;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets.left = 10;
        gbc.weightx = 0.0;
        add(buildButtonsPane(), gbc);
        // folders that cannot hold the new folder fall back to the cabinet
        if ((!parentFolder.canHaveChildren()) || parentFolder.isCalendarFolder())
            this.parentFolder = FoldersCache.getFolder(CabinetFolder.class, senderGuid);
    }

    public void setController(final MVCController parentController) {
    }

    public MVCController getController() {
        return null;
    }

    public void setMVCModel(final Object model) {
        // The model must be a Boolean, the sharing flag from the type-changed event; a null model
        // fails on unboxing.
        addNewFolder((Boolean) model);
    }

    public Object getMVCModel() {
        return null;
    }

    /**
     * Rebuilds the placeholder: tree refresh is blocked, and a SharedFolder or NormalFolder is
     * created with the current name text, marked as not existing, and placed under parentFolder's
     * node.
     */
    private void addNewFolder(final boolean sharied) {
        foldersTree.setRefreshBlocked(true);
        final DefaultMutableTreeNode parentNode = foldersTree.getFolderNode(parentFolder);
        if (sharied) {
            newFolder = new SharedFolder();
        } else {
            newFolder = new NormalFolder();
        }
        newFolder.setName(tfName.getText());
        newFolder.setExist(false);
        final DefaultMutableTreeNode oldFolderNode = foldersTree.getFolderNode(newFolder);
        if (oldFolderNode != null) {
        	// We found the node in the search tree so delete it
        	oldFolderNode.removeFromParent();
        }
        // Example: with folderStartPosition -1 and a parent node holding 4 children, insertAt
        // becomes 4 and the placeholder goes last; with the default 0 it goes first.
        int insertAt = folderStartPosition;
        if (folderStartPosition == -1) {
            insertAt = parentNode.getChildCount();
        }
        final DefaultMutableTreeNode newFolderNode = new DefaultMutableTreeNode(newFolder);
        parentNode.insert(newFolderNode, insertAt);
        // After insertion the node is updated, the move actions are set to suit the new spot, and
        // the tree scrolls to it.
        foldersTree.updateFolderNode(parentNode, newFolder);
        enableActions(newFolder);
        foldersTree.scrollFolderToBottom(newFolder);
    }

    private JPanel buildButtonsPane() {
        final JPanel pnl = new OrientablePanel();
        pnl.setLayout(new BoxLayout(pnl, BoxLayout.Y_AXIS));
        // A non-positive row count lets the grid add one row per button.
        final JPanel pnlUpDown = new OrientablePanel(new GridLayout(-1, 1, 0, 5));
        final JPanel pnlRightLeft = new OrientablePanel(new GridLayout(-1, 1, 0, 5));
        pnlUpDown.add(new JMnemonicButton(actionUp));
        pnlUpDown.add(new JMnemonicButton(actionDown));
        pnlRightLeft.add(new JMnemonicButton(actionLeft));
        pnlRightLeft.add(new JMnemonicButton(actionRight));
        pnlRightLeft.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
        pnl.add(pnlUpDown);
        pnl.add(pnlRightLeft);
        return pnl;
    }

    /**
     * The tree decides which of the four moves are possible from the folder's current spot.
     */
    private void enableActions(final AbstractFolder curFolder) {
        foldersTree.enableActions(curFolder, actionUp, actionDown, actionRight, actionLeft);
    }

    public String getFolderName() {
        return tfName.getText();
    }

    public void setFolderName(String name) {
        tfName.setText(name);
    }

    public String getFolderDescription() {
        return taDescription.getText();
    }

    /**
     * Uses the placeholder's current parent node, so moving it left or right changes the result
     * away from the starting parentFolder.
     */
    public AbstractFolder getParentFolder() {
        final DefaultMutableTreeNode folderNode = foldersTree.getFolderNode(newFolder);
        final DefaultMutableTreeNode prepFolderNode = (DefaultMutableTreeNode) folderNode.getParent();
        return getFolderObject(prepFolderNode);
    }

    private AbstractFolder getFolderObject(final DefaultMutableTreeNode treeNode) {
        return (AbstractFolder) treeNode.getUserObject();
    }

    public int getFolderPosition() {
        final DefaultMutableTreeNode folderNode = foldersTree.getFolderNode(newFolder);
        final DefaultMutableTreeNode prepFolderNode = (DefaultMutableTreeNode) folderNode.getParent();
        final int position = prepFolderNode.getIndex(folderNode);
        // A result of 0 means first place; getIndex gives -1 when the node is not a child, and
        // that value is also returned unchanged.
        if (position <= 0) {
            return position;
        } else {
            final AbstractFolder prepFolder = getFolderObject(prepFolderNode);
            // Takes the folder just before the placeholder from the parent's child list, so that
            // list's order must match the tree nodes ahead of the placeholder.
            final AbstractFolder pupniceFolder = prepFolder.getChildFolders().get(position - 1);
            // Example: the placeholder is at index 2 and the folder at index 1 has sequence number
            // 7, so 8 is returned.
            return pupniceFolder.getNativeFolder().getSequenceNumber() + 1;
        }
    }

    public void requestFocusForName() {
        tfName.requestFocus();
    }

    private class FNDocumentListener implements DocumentListener {
        /**
         * Each edit renames the placeholder and refreshes the tree so the node label follows the
         * field.
         */
        private void updateFolderName() {
        	newFolder.setName(tfName.getText());
            foldersTree.updateUI();
        }

        public void changedUpdate(final DocumentEvent e) {
            updateFolderName();
        }

        public void insertUpdate(final DocumentEvent e) {
            updateFolderName();
        }

        public void removeUpdate(final DocumentEvent e) {
            updateFolderName();
        }
    }

    private class MoveUPFolderAction extends AbstractAction {
        public MoveUPFolderAction() {
            super(StringResources.UP);
        }

        public void actionPerformed(final ActionEvent e) {
            foldersTree.moveUpFolder(newFolder);
            // All four actions are re-checked after each move, since a move can open or close
            // other moves.
            enableActions(newFolder);
        }
    }

    private class MoveDownFolderAction extends AbstractAction {
        public MoveDownFolderAction() {
            super(StringResources.DOWN);
        }

        public void actionPerformed(final ActionEvent e) {
            foldersTree.moveDownFolder(newFolder);
            enableActions(newFolder);
        }
    }

    private class MoveLeftFolderAction extends AbstractAction {
        public MoveLeftFolderAction() {
            super(StringResources.LEFT);
        }

        public void actionPerformed(final ActionEvent e) {
            foldersTree.moveLeftFolder(newFolder);
            enableActions(newFolder);
        }
    }

    private class MoveRightFolderAction extends AbstractAction {
        public MoveRightFolderAction() {
            super(StringResources.RIGHT);
        }

        public void actionPerformed(final ActionEvent e) {
            foldersTree.moveRightFolder(newFolder);
            enableActions(newFolder);
        }
    }
}
