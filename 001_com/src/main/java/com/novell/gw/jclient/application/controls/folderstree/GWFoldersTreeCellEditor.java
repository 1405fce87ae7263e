/*
 * Edits a folder's name in place inside a folders tree. getTreeCellEditorComponent builds a panel
 * for each edit with a status icon, an optional check box, the folder image and a text field, and
 * keeps the folder, field and tree in fields. A focus listener and a key listener on the field
 * decide when editing ends. They share two client-property flags so only one of them acts. Both go
 * through applyIfNoEmptyText or cancelChanges, which create a placeholder folder through the data
 * store, rename an existing folder or drop the placeholder, and may then reselect a node in the
 * main tree.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.resources.GWIcons;
import com.syreren.utils.OS;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.impl.folder.FakeNewFolderImpl;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.navigation.MultipleCheckFoldersTree;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.LayoutFocusTraversalPolicy;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.apache.log4j.Logger;

/**
 * This class is used for showing cellEditor on JTree.
 * 
 */
public class GWFoldersTreeCellEditor extends DefaultTreeCellEditor {
    private static Logger logger = Logger.getLogger(GWFoldersTreeCellEditor.class);

    /**
     * Controls the unsent-items icon of the sent items folder; while false that folder gets the
     * empty icon instead.
     */
    private boolean isCachingMode = false;

    /**
     * Folder under edit, set for folder nodes by getTreeCellEditorComponent; the save, rename,
     * cancel and editor-value paths all act on this object.
     */
    private AbstractFolder folder = null;

    /**
     * Text field of the latest editor panel; its text is the proposed name read by stopCellEditing
     * and applyIfNoEmptyText.
     */
    private GWTextField tf;

    private JTree tree;

    /**
     * Name at edit start. stopCellEditing compares the field text with it and overwrites it before
     * renaming, so a second stop with the same text does not rename again.
     */
    private String oldName;

    // We need to have the panel height in our JLabel. Label reads the value and creates an Icon with the dimensions
    private static int heightPanel;

    private static final Color DEFAULT_BACKGROUND = Color.WHITE;

    /**
     * Client-property key on the field that becomes true once the key or focus listener has
     * applied or cancelled the edit; after that, focus losses are ignored.
     */
    private static final String PROPERTY_CHANGES_PROCESSED = "GWFoldersTreeCellEditor.changes processed";

    /**
     * Client-property key that the key listener holds true only while it handles a key press, so a
     * focus loss caused by that handling is not processed a second time.
     */
    private static final String PROPERTY_KEY_EVENT_IS_PROCESSING = "GWFoldersTreeCellEditor.key event is processing";

    public GWFoldersTreeCellEditor(JTree tree, DefaultTreeCellRenderer renderer) {
        super(tree, renderer);
    }

    /**
     * Builds a new panel on each call. For a folder node it records the folder, its name, the
     * field and the tree in fields that the stop, cancel and listener code later read.
     */
    public Component getTreeCellEditorComponent(JTree tree, Object value, boolean isSelected, boolean expanded,
            boolean leaf, int row) {
        OrientableLabel iconLabel = new OrientableLabel();

        // Width is at least that of a 15-character sample string in the panel font, otherwise 5
        // pixels wider than the layout asks: a layout width of 80 with a sample width of 90 gives
        // 90, and a layout width of 120 gives 125.
        OrientablePanel panel = new OrientablePanel(new GridBagLayout()) {
            public Dimension getPreferredSize() {
                Dimension pref = super.getPreferredSize();
                int slength = getFontMetrics(getFont()).stringWidth("123456789012345");
                if (pref.width < slength) {
                    pref.width = slength;
                }
                else {
                    pref.width = pref.width + 5;
                }
                return pref;
            }
        };

        JLabel countIconLabelLabel = new OrientableLabel();
        JLabel imageIconLabel = new OrientableLabel();

        // All components sit in row 0 and fill vertically, so icons and check boxes share the
        // height of the text field.
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = 0;
        c.weighty = 1;
        c.fill = GridBagConstraints.VERTICAL;

        // The value must be a DefaultMutableTreeNode; any other node type fails this cast.
        Object userObject = ((DefaultMutableTreeNode)value).getUserObject();

        if (userObject instanceof AbstractFolder) {
            folder = (AbstractFolder)userObject;
            String name = folder.getName();
            oldName = folder.getName();
            // get the icon
            // no need to set the empty icon if FoldersTree is a MultipleCheckFoldersTree

            Icon emptyIcon = null;
            // Status icons are chosen only outside a MultipleCheckFoldersTree. On macOS, Nimbus or
            // GTK, GWIcons.EMPTY_ICON stands in when there is no status; elsewhere emptyIcon stays
            // null and the label shows nothing.
            if (!(tree instanceof MultipleCheckFoldersTree)) {
                if (OS.isMacOS() || OS.isNimbusLAF() || LookAndFeelManager.isGtkLookAndFeel())
                    emptyIcon = GWIcons.EMPTY_ICON;

                // Each branch passes the negated expanded state to hasUnreadItems, so a collapsed
                // node asks with true. Trash, sub-calendar and user folders always fall back to
                // the empty icon.
                if (folder instanceof SentItemsFolder) {
                    // actualize sent items folder icon
                    if (isCachingMode && ((AbstractFolder)userObject).hasUnreadItems(!expanded)) {
                        countIconLabelLabel.setIcon(ImageResources.ICON_UNSENT_ITEMS);
                    }
                    else {
                        countIconLabelLabel.setIcon(emptyIcon);
                    }
                } else if (folder instanceof CalendarFolder) {
                    /* calendar folder shows the clock icon instead of the unopened items icon */
                    if (((AbstractFolder)userObject).hasUnreadItems(!expanded)) {
                        countIconLabelLabel.setIcon(ImageResources.ICON_CLOCK_CAL_ITEMS);
                    }
                    else {
                        countIconLabelLabel.setIcon(emptyIcon);
                    }
                } else {
                // trash folder should have no icon...
                if (((AbstractFolder)userObject).hasUnreadItems(!expanded) &&
                    !(folder instanceof TrashFolder) &&
                    !(folder instanceof SubCalendarFolder) && // do not show unread icons for subcalendars and for user folders
                    !(folder instanceof UserFolder)) {
                    countIconLabelLabel.setIcon(ImageResources.ICON_UNOPENED_ITEMS);
                }
                else {
                    countIconLabelLabel.setIcon(emptyIcon);
                }
                }
            }
            imageIconLabel.setIcon(ControlsUtils.getImageForFolder((AbstractFolder)userObject, false));
            // GTK gets an extra opaque spacer label in selection colour ahead of the count icon;
            // its width is set further down. Sub-calendars lose their count icon here.
            if (LookAndFeelManager.isGtkLookAndFeel()) {
                iconLabel = new OrientableLabel();
                iconLabel.setOpaque(true);
                panel.add(iconLabel, c);
                iconLabel.setBackground(UIManager.getColor("Tree.selectionBackground"));
                if (folder instanceof SubCalendarFolder) {
                    countIconLabelLabel.setIcon(null);
                }
            }

            panel.add(countIconLabelLabel, c);

            // check box for the SubCalendar folders under calendar folder
            if (tree instanceof MainGWFoldersTree && userObject instanceof SubCalendarFolder) {
                OrientableCheckBox cb = new OrientableCheckBox();
                cb.setSelected(((SubCalendarFolder)userObject).isSubCalendarShown());
                panel.add(cb,c);
            }
            
            // check box showing whether the folder is selected in a MultipleCheckFoldersTree
            if (tree instanceof MultipleCheckFoldersTree) {
                OrientableCheckBox cb = new OrientableCheckBox();
                cb
                        .setSelected(((MultipleCheckFoldersTree)tree).getSelectedFolderList().contains(
                                folder));
                panel.add(cb, c);              
            }

            panel.add(imageIconLabel, c);


            // Only the text field, added last, gets horizontal weight and fill in both directions,
            // so it takes all remaining width.
            c.fill = GridBagConstraints.BOTH;
            c.weightx = 1;

            tf = new GWTextField(name);

            if (OS.isNimbusLAF()) {
                tf.setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
            }
            // Both flags start false on each new field, so the listeners attached next see the
            // edit as not yet handled.
            tf.putClientProperty(PROPERTY_CHANGES_PROCESSED, false);
            tf.putClientProperty(PROPERTY_KEY_EVENT_IS_PROCESSING, false);
            tf.addFocusListener(new FocusLostListener(tf));
            tf.addKeyListener(new TfKeyListener(tf));
  
            // space between the folders icon and a name  
            c.insets = new Insets(0,3,0,0);         
            panel.add(tf, c);
        }

        this.tree = tree;
        // Selecting all text lets the first typed character replace the whole name.
        tf.selectAll();
        /* Tab keys are not used for focus traversal inside the text field */
        tf.setFocusTraversalKeysEnabled(false);
        tf.requestFocus(true);
        // Read after every component is added so EmptyIcon can match the full panel height. The
        // field is static, so all editors share the height of the latest panel.
        heightPanel = panel.getPreferredSize().height;
        if (LookAndFeelManager.isGtkLookAndFeel()) {
            tf.setBorder(BorderFactory.createEmptyBorder());
            panel.setBorder(BorderFactory.createEmptyBorder());
            panel.setBackground(DEFAULT_BACKGROUND);
            countIconLabelLabel.setBackground(UIManager.getColor("Tree.selectionBackground"));
            // Under GTK the shared empty icon is replaced by an EmptyIcon that paints the label
            // background, 16 pixels wide and as tall as the panel.
            if (countIconLabelLabel.getIcon() != null && countIconLabelLabel.getIcon().equals(GWIcons.EMPTY_ICON)) {
                countIconLabelLabel.setIcon(new EmptyIcon());
            }
            // The spacer pads the count icon to 16 pixels: a 10-pixel icon gets a 6-pixel spacer,
            // icons 16 pixels or wider get 0, and no icon gets 0.
            if (countIconLabelLabel.getIcon() != null) {
                int iconWidth = countIconLabelLabel.getIcon().getIconWidth();

                if (iconWidth > 15) {
                    iconLabel.setPreferredSize(new Dimension(0, 0));
                } else {
                    iconLabel.setPreferredSize(new Dimension(16 - iconWidth, 0));
                }
            } else {
                iconLabel.setPreferredSize(new Dimension(0, 0));
            }
        }

        /* the text field is the default focus component of the editor panel */
        if (OS.isNimbusLAF() || LookAndFeelManager.isGtkLookAndFeel()) {
            // Making the panel a focus cycle root with this policy sends default focus to the text
            // field rather than an icon or check box.
            panel.setFocusCycleRoot(true);
            panel.setFocusTraversalPolicy(new CellEditorFocusPolicy());
        }

        // re-set default background to be able to see the editor
        panel.setBackground(DEFAULT_BACKGROUND);

        return panel;
    }

    /**
     * Returns the folder object, not the typed text; the new name is applied through rename or
     * creation in stopCellEditing.
     */
    public Object getCellEditorValue() {
        return folder;
    }

    private String getUserGuid() {
        // Resolves the account that owns the tree; the assert is checked only when assertions are
        // enabled.
        String userGuid = ControlsUtils.getUserGuid(tree);
        assert userGuid != null : "null user guid for tree: " + tree;
        return userGuid;
    }


    /**
     * Turns the placeholder folder into a real one. It names the placeholder's native folder, then
     * creates a folder of the same type under the same parent.
     */
    private void saveNewFolder(String name) {
        logger.debug("saving folder: " + name);
        IFolder folder = this.folder.getNativeFolder();
        folder.setName(name);
        IFolder parentFolder = this.folder.getNativeFolder().getParent();
        // Contacts and normal folders are created through the current data store; calendar folders
        // go through GWCommandManager itself.
        if (folder.getType() == FolderType.USER_CONTACTS) {
            GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
                    .createContactsFolder(name, parentFolder);
        } else if (folder.getType() == FolderType.NORMAL) {
            GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore()
                    .createFolder(name, "", parentFolder, 0);
        } else if (folder.getType() == FolderType.CALENDAR) {
            // calendar folders are created through GWCommandManager
            GWCommandManager.getInstance(getUserGuid()).createCalendarFolder(name,
                    parentFolder);
        } else {
            // Any other type throws here, before removeNewFolder runs, so the placeholder stays in
            // the tree.
            throw new RuntimeException("unexpected folder type: " + folder.getType());
        }
        ((MainGWFoldersTree)tree).removeNewFolder(this.folder);
    }

    /**
     * Verifies if it is a new folder or if the name has changed. This was made because the method is called not only
     * when a key or mouse event occur. Saves the folder.
     * 
     */
    public boolean stopCellEditing() {
        // A FakeNewFolderImpl native folder marks an unsaved placeholder, which is always saved.
        // An existing folder is renamed only when the text differs from oldName and is not empty.
        // An empty changed name ends editing without a rename.
        if (folder.getNativeFolder() instanceof FakeNewFolderImpl) {
            oldName = tf.getText();
            saveNewFolder(tf.getText());
        } else if (!oldName.equals(tf.getText())) {
            oldName = tf.getText();
            if (!tf.getText().equals("")) {
                // A failed rename returns false and leaves the editor open; applyChanges then
                // restarts editing on the selected path.
                if (!folder.rename(tf.getText())) {
                    return false;
                }
                tree.requestFocus();
            }
        }
        
        // The base class ends editing before the parent node is reselected, so selection changes
        // after the editor is gone.
        boolean b = super.stopCellEditing();
        trySelectParentNode();
        return b;
    }

    public void cancelCellEditing() {
        super.cancelCellEditing();
        trySelectParentNode();
    }

    /**
     * Acts only while a MainGWFoldersTree is in new-folder mode. It takes the folder shown by the
     * main frame, finds its node from the model root and selects it.
     */
    private void trySelectParentNode() {
        if (tree instanceof MainGWFoldersTree &&
            ((MainGWFoldersTree)tree).isEditNewFolder()) {
            // select the parent node when editing of a new folder ends
            AbstractFolder folder = ((GWMainAppFrame)((MainGWFoldersTree)tree).getController().getActionList()
                    .getMVCView()).getFolder();
            if (tree instanceof MainGWFoldersTree) {
                DefaultMutableTreeNode parentNode = GWFoldersTreeModelUtils.getFolderTreeNode((DefaultMutableTreeNode)(tree.getModel().getRoot()), folder);
                ((MainGWFoldersTree)tree).selectNode(parentNode, false);
            }
        }
    }

    /**
     * Returning false keeps a click that starts editing from changing the tree selection.
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        return false;
    }

    /**
     * Unblocks tree refresh, then stops editing. If stopping fails, it starts editing again at the
     * selected path.
     */
    private void applyChanges() {
        logger.debug("applying changes...");
        if (tree instanceof MainGWFoldersTree) {
            ((MainGWFoldersTree)tree).setRefreshBlocked(false);
        }
        if (!stopCellEditing()) {
            tree.startEditingAtPath(tree.getSelectionPath());
        }
        // New-folder mode is cleared only after stopCellEditing, because trySelectParentNode
        // inside it checks that mode.
        if (tree instanceof MainGWFoldersTree) {
            ((MainGWFoldersTree)tree).setEditNewFolder(false);
        }
        logger.debug("... changes applyed");
    }

    /**
     * In new-folder mode the placeholder is removed first. Then editing is cancelled, and only
     * afterwards is the mode cleared so trySelectParentNode still runs.
     */
    private void cancelChanges() {
        if (tree instanceof MainGWFoldersTree) {
            ((MainGWFoldersTree)tree).setRefreshBlocked(false);
            if (((MainGWFoldersTree)tree).isEditNewFolder()) {
                ((MainGWFoldersTree)tree).removeNewFolder(folder);
            }
        }
        cancelCellEditing();
        if (tree instanceof MainGWFoldersTree) {
            ((MainGWFoldersTree)tree).setEditNewFolder(false);
        }
    }

    /**
     * stop the timer.
     */

    void stopTimer() {
        if (timer != null) {
            timer.stop();
        }
    }

    /**
     * An empty name cancels the edit, which for a new folder discards the placeholder; any other
     * text is applied.
     */
    private void applyIfNoEmptyText() {
        if ("".equals(tf.getText())) {
            cancelChanges();
        } else {
            applyChanges();
        }
    }

    /**
     * If the changes were already processed or a key event is being processed, do nothing since there is a listener
     * (TfKeyListener) that takes care of the event. Otherwise the changes are applied; if it is a new folder it's
     * created.
     * 
     */
    private class FocusLostListener extends FocusAdapter {

        private GWTextField editor;
    
        private FocusLostListener(GWTextField editor) {
            super();
            this.editor = editor;
        }

        /**
         * Does nothing once the edit was handled or while a key press is being handled. Otherwise
         * it applies or cancels and marks the field as handled, so it acts at most once per field.
         */
        public void focusLost(FocusEvent e) {
            if ((Boolean)editor.getClientProperty(PROPERTY_CHANGES_PROCESSED)) {
                logger.debug("event processed by TfKeyListener");
                return;
            }
            if ((Boolean)editor.getClientProperty(PROPERTY_KEY_EVENT_IS_PROCESSING)) {
                logger.debug("event is processing by TfKeyListener");
                return;
            }
            logger.debug("processing focusLost() event");
            applyIfNoEmptyText();
            editor.putClientProperty(PROPERTY_CHANGES_PROCESSED, true);
        }
    }

    /**
     * TfKeyListener listens key events. On Enter the changes are applied, or cancelled if the name is empty; if they
     * cannot be saved editing starts again. If the escape key is pressed the editing is cancelled.
     * 
     */
    private class TfKeyListener extends KeyAdapter {

        private GWTextField editor;
    
        private TfKeyListener(GWTextField editor) {
            super();
            this.editor = editor;
        }

        /**
         * The in-progress flag covers the whole press, so focus losses raised while applying or
         * cancelling are skipped. Keys other than Enter and Escape only toggle that flag.
         */
        public void keyPressed(KeyEvent e) {
            editor.putClientProperty(PROPERTY_KEY_EVENT_IS_PROCESSING, true);
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                applyIfNoEmptyText();
                editor.putClientProperty(PROPERTY_CHANGES_PROCESSED, true);
            }
            else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                cancelChanges();
                editor.putClientProperty(PROPERTY_CHANGES_PROCESSED, true);
            }
            editor.putClientProperty(PROPERTY_KEY_EVENT_IS_PROCESSING, false);
        }
    }

    /**
     * Icon filling its area with the component background, as high as the editor panel.
     */
    private class EmptyIcon implements Icon {

        /**
         * Fills 16 by heightPanel pixels from the origin of the graphics context, ignoring x and
         * y, in the component's background colour.
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(c.getBackground());
            g.fillRect(0, 0, 16, heightPanel);
        }

        public int getIconWidth() {
            return 16;
        }

        public int getIconHeight() {
            return heightPanel;
        }

    }
    
    /**
     * Focus policy whose default component is the text field of the editor.
     */
    private class CellEditorFocusPolicy extends LayoutFocusTraversalPolicy {
        public Component getDefaultComponent(Container aContainer) {
            return tf;
        }
    }

}
