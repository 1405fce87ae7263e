/*
 * Acts as the main folder navigation tree on top of GWFoldersTree and turns tree selection into
 * FOLDER_SELECTED and OPEN_FOLDER commands for the MVC controller. Selection changes are debounced
 * through a single-shot 400 ms timer, and a plain mouse click fires that timer at once.
 * refreshTree rebuilds the tree through the superclass with the selection and expansion listeners
 * detached, restores the saved expansion state, and then reselects the previous folder or the
 * startup default. Mouse handling covers the popup menu and the hit tests for the sub-calendar
 * checkbox and color area. New folders are inserted as placeholder nodes backed by FakeNew*Impl
 * objects and go straight into edit mode, which blocks refreshTree until setRefreshBlocked(false)
 * is called.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.syreren.ActionList;
import com.syreren.ApplicationFrameActionList;
import com.syreren.mvc.Command;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.EngineException;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.impl.folder.FakeNewCalendarFolderImpl;
import com.novell.gw.jclient.api.impl.folder.FakeNewContactsFolderImpl;
import com.novell.gw.jclient.api.impl.folder.FakeNewFolderImpl;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.actions.folder.ActionRenameFolder;
import com.novell.gw.jclient.application.commands.AttributeKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.ScrollPaneBorderHighlightFocusListener;
import com.novell.gw.jclient.application.controls.folderstree.dnd.FoldersTreeDropTargetListener;
import com.novell.gw.jclient.application.controls.folderstree.dnd.MainGWFoldersTreeDragGestureListener;
import com.novell.gw.jclient.application.controls.itemlisttable.IconsFactory;
import com.novell.gw.jclient.application.controls.menus.FolderPopupMenu;
import com.novell.gw.jclient.application.dialogs.folderproperties.ColorChooserButton;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.cache.FoldersCache;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Arrays;

import javax.swing.JPopupMenu;
import javax.swing.Timer;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.TreeUI;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class MainGWFoldersTree extends GWFoldersTree
{
    private static Logger logger = Logger.getLogger(MainGWFoldersTree.class);;
    /**
     * Delay in milliseconds, as Swing's Timer expects, between the last selection change and
     * reopening the selected folder.
     */
    private static final int TIMER_DELAY = 400;

    // workaround: when the LAF is switched from GTK to another one, updateUI() is called
    // while "uiClassID" still has the value "FoldersTreeUI", but the standard tree UI has to be loaded;
    // this counter makes getUIClassID() return the standard id during that switch
    private int gtkToNonGtkSwitchWorkaroundCounter = 0;
    /**
     * Single-shot timer that the selection listener restarts on every change, so several quick
     * changes lead to only one selectNode call after 400 ms without further changes.
     */
    private TreeRefreshTimer timer;
    /**
     * Folder under the drag cursor; repaintDragFolder updates it and the drop listener can also
     * set it. It is null when the row has no folder.
     */
    private AbstractFolder dragTargetFolder;

    /**
     * Folder of the row that was right-clicked. doPopup sets it before the menu opens so that menu
     * actions can read it through getPopupFolder.
     */
    private AbstractFolder popupFolder;
    /**
     * Folder for which FOLDER_SELECTED was last sent. selectNode compares against it to skip
     * repeated commands, and a forced refreshTree clears it so that the same folder is opened
     * again.
     */
    public AbstractFolder lastSelectedFolder;
    private GWFoldersTreeSelectionListener selectionListener;

    /**
     * Static, so every tree instance shares one chooser; checkColorChooser resets its color and
     * invoker on each hit before showing its menu.
     */
    public static ColorChooserButton colorChooser = new ColorChooserButton(Color.red);

    private GWFolderTreeExpansionListener expansionListener = new GWFolderTreeExpansionListener();

    /**
     * While true, refreshTree returns at once; startEditingAtPath sets it so that a rebuild cannot
     * end a rename in progress.
     */
    private boolean refreshBlocked = false;
    /**
     * Marks the edit in progress as naming a placeholder new folder rather than renaming an
     * existing one; doCreateNewFolder sets it.
     */
    private boolean isEditNewFolder = false;
    private boolean isFocused = false;
    /**
     * The UI instance and the resulting left indent from the last adjustment, kept so that
     * updateChildIndent does not add its gap twice to the same UI.
     */
    private TreeUI indentedUI;
    private int indentedLeftIndent;

    public MainGWFoldersTree(MVCController controller, String name)
    {
        super(controller, name);

        setExpandsSelectedPaths(true);
        setExpandsSelectedPaths(true);
        // The timer must exist before the selection listener is ever registered, because that
        // listener restarts it.
        timer = new TreeRefreshTimer(TIMER_DELAY, new TimerAction());

        // Drops may copy or move, but drags started from this tree are move-only.
        setDropTarget(new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE,
                new FoldersTreeDropTargetListener(this)));
        DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
                this, DnDConstants.ACTION_MOVE,
                new MainGWFoldersTreeDragGestureListener(this));

        scrollsOnExpand = true;

        MainGWFoldersTreeRenderer mainGWFoldersTreeRenderer = new MainGWFoldersTreeRenderer(this);
        // isCheckBoxClicked and isColorClicked cast the cell renderer to
        // MainGWFoldersTreeRenderer, so replacing it with another type breaks those hit tests.
        setCellRenderer(mainGWFoldersTreeRenderer);
        GWFoldersTreeCellEditor gwFoldersTreeCellEditor = (new GWFoldersTreeCellEditor(this, mainGWFoldersTreeRenderer));
        setCellEditor(gwFoldersTreeCellEditor);

        // The listener is only created here; refreshTree and selectNode register it when it is
        // missing.
        selectionListener = new GWFoldersTreeSelectionListener();

        addMouseListener(new MainGWFoldersTreeMouseListener());
        // Expansion state is restored before the expansion listener is added, so the restore does
        // not save the state straight back.
        GWFoldersTreeSerializer.restore(this);

        addTreeExpansionListener(expansionListener);

        addFocusListener(new ScrollPaneBorderHighlightFocusListener(this));
        addFocusListener(new MainTreeFocusListener());
    }

    /**
     * Returns a fixed name; the name passed to the constructor does not affect this value.
     */
    public String getName()
    {
        return "MainGWFoldersTree";
    }

    void setEditNewFolder(boolean editNewFolder)
    {
        isEditNewFolder = editNewFolder;
    }

    boolean isEditNewFolder()
    {
        return isEditNewFolder;
    }

    /**
     * Example: updateUI sets the counter to 2. The next call still returns the custom id and
     * lowers the counter to 1, the call after that returns the standard id and lowers it to 0, and
     * later calls behave normally again.
     */
    public String getUIClassID()
    {
        String uiClassID;

        if (PLAFChanger.isCustomFolderTreeUIUsed()
                && gtkToNonGtkSwitchWorkaroundCounter != 1)
        {
            uiClassID = "FoldersTreeUI";
        }
        else
        {
            uiClassID = super.getUIClassID();
        }
        if (gtkToNonGtkSwitchWorkaroundCounter > 0)
        {
            gtkToNonGtkSwitchWorkaroundCounter--;
        }
        return uiClassID;
    }

    public void updateUI() {
        TreeUI currentUI = getUI();

        // Triggers only when a SynthTreeUI is installed while the custom id is in effect; this
        // getUIClassID call happens before the counter is set, so it does not use up a count.
        if (currentUI != null &&
                "javax.swing.plaf.synth.SynthTreeUI".equals(currentUI.getClass().getName() ) &&
                "FoldersTreeUI".equals(getUIClassID()))
        {
            logger.debug("switch from GTK to another LAF, usind gtkToNonGtkSwitchWorkaroundCounter");
            gtkToNonGtkSwitchWorkaroundCounter = 2;
        }
        super.updateUI();
        // A newly installed UI starts from its own default indents, so the gap is applied again
        // after every UI switch.
        updateChildIndent();
    }

    /**
     * This applies only to BasicTreeUI under Nimbus or GTK. The left indent grows by 4 pixels once
     * per installed UI. In right-to-left layout the right indent becomes half the collapsed icon's width,
     * for example 8 for a 16-pixel icon.
     */
    private void updateChildIndent() {
        TreeUI uiTree = getUI();
        if (uiTree instanceof BasicTreeUI &&
                (LookAndFeelManager.isNimbusLookAndFeel() || LookAndFeelManager.isGtkLookAndFeel()))
        {
            BasicTreeUI ui = (BasicTreeUI) uiTree;
            int leftIndent = ui.getLeftChildIndent();
            if (!getComponentOrientation().isLeftToRight())
            {
                // In right-to-left layout the right indent follows the collapsed icon, so it is
                // recomputed on each call rather than remembered.
                ui.setRightChildIndent(IconsFactory.getCollapsedIcon().getIconWidth()/2);
            }
            int GAP = 4;
            // Example: a new UI with left indent 7 is set to 11, and the pair (ui, 11) is stored.
            // A second call reads 11 and skips. If the same UI were reset to 7, the mismatch would
            // bring it back to 11.
            if (ui != indentedUI || leftIndent != indentedLeftIndent)
            {
                ui.setLeftChildIndent(leftIndent + GAP);
                indentedUI = ui;
                indentedLeftIndent = leftIndent + GAP;
            }
        }
    }

    /**
     * A change of orientation changes the right indent, so the indents are recomputed after the
     * superclass applies it.
     */
    public void setComponentOrientation(ComponentOrientation o) {
        super.setComponentOrientation(o);
        updateChildIndent();
    }

    /**
     * Returns null for a null path or for a node whose user object is not a folder. The last path
     * component must be a DefaultMutableTreeNode, otherwise the cast fails.
     */
    public static AbstractFolder getFolderForPath(TreePath tp)
    {

        if (tp == null)
        {
            return null;
        }

        //get the node object, it is a DefaultMutableTreeNode
        final DefaultMutableTreeNode node = (DefaultMutableTreeNode) tp.getLastPathComponent();
        if (node.getUserObject() instanceof AbstractFolder)
        {
            return (AbstractFolder) node.getUserObject();
        }
        return null;
    }

    public void repaintDragFolder(Point point)
    {
        super.repaintDragFolder(point);
        // Reads lastSelectedRow after the superclass call, so any change that call makes is picked
        // up; a row without a path gives a null folder.
        dragTargetFolder = getFolderForPath(getPathForRow(lastSelectedRow));
    }

    /**
     * UNIVERSAL or an unknown startup folder selects the mailbox, and USER selects the account's
     * root folder. Other types select nothing here. The two scroll calls run only when a selection
     * exists.
     */
    public void selectDefaultStartItem()
    {
        IFolder startupFolderObjectID = APIFolderWrapperManager.getFolder(EngineCommandManager.getAccountSettings().getStartupFolder());
        String ownerFrameUserGUID = getOwnerFrameUserGUID();

        // getFolderNode falls back to the mailbox node, or to the root when there is no mailbox,
        // so selectNode always gets a node here.
        if ((startupFolderObjectID == null) || startupFolderObjectID.getType() == FolderType.UNIVERSAL)
        {
            // select mailbox
            selectNode(getFolderNode(FoldersCache.getMailboxFolder(ownerFrameUserGUID)), true);
        }
        else if (startupFolderObjectID.getType() == FolderType.USER)
        {
            try
            {
                final AbstractFolder rootFolder =
                                GWCommandManager.getInstance(ownerFrameUserGUID).getRootFolder();
                selectNode(getFolderNode(rootFolder), true);
            }
            catch (GWCommandException e)
            {
                logger.error("GWCommandException caught > rethrowing");
                // Wraps the checked exception so that callers such as refreshTree need no throws
                // clause.
                throw new RuntimeException(e);
            }
        }

        if (getSelectionPath() != null)
        {
            scrollRectToVisible(getPathBounds(getSelectionPath()));
            // Scrolls to the first selected row, which is also the row of the single selection
            // path set by selectNode.
            scrollRowToVisible(getSelectionRows()[0]);
        }

    }

    public void refreshTree(boolean forceRefresh)
    {
        if (!refreshBlocked)
        {
            // The selection is captured before the superclass rebuild, because the rebuild
            // replaces the nodes that hold it.
            AbstractFolder selectedFolder = getSelectedFolder();
            // Both listeners are detached so that the rebuild and the restore neither restart the
            // selection timer nor save expansion state.
            removeTreeSelectionListener(selectionListener);
            removeTreeExpansionListener(expansionListener);

	        super.refreshTree(forceRefresh);

	        GWFoldersTreeSerializer.restore(this);
            if (forceRefresh)
            {
	            // A forced refresh clears the remembered folder, so selectNode treats the same
	            // folder as new and sends FOLDER_SELECTED and OPEN_FOLDER again.
	            lastSelectedFolder = null;
            }
            if (selectedFolder != null)
            {
                // The old folder object is mapped to its counterpart in the current data store; if
                // no node matches it, getFolderNode falls back to the mailbox.
                DefaultMutableTreeNode selectedFolderNode =
                                getFolderNode(GWCommandManager.getInstance(
                                                ControlsUtils.getUserGuid(this.controller)).findFolderInCurrentDataStore(selectedFolder));
                selectNode(selectedFolderNode, forceRefresh);
            }
            else
            {
                selectDefaultStartItem();
            }

            // selectNode may already have added the listener again, so this check keeps it from
            // being registered twice; the expansion listener is not touched by selectNode and is
            // added once here.
            if (!Arrays.asList(getTreeSelectionListeners()).contains(selectionListener) )
            {
                addTreeSelectionListener(selectionListener);
            }
            addTreeExpansionListener(expansionListener);
            getController().processCommand(new Command(Commands.REFRESH_NAVBAR, Boolean.TRUE));
        }
    }

    /**
     * Unlike getFolderForPath, the user object is cast without a type check, so a node that does
     * not hold a folder throws here.
     */
    public AbstractFolder getSelectedFolder()
    {
        AbstractFolder selectedFolder = null;
        TreePath selectedPath = getSelectionPath();
        if (selectedPath != null)
        {
            selectedFolder = (AbstractFolder) ((DefaultMutableTreeNode) selectedPath.getLastPathComponent()).getUserObject();
        }
        return selectedFolder;
    }

    public void selectFolder(AbstractFolder folder)
    {
        DefaultMutableTreeNode node = getFolderNode(folder);
        if (node != null)
        {
            selectNode(node, false);
        }
    }

    public void selectNode(DefaultMutableTreeNode node, boolean forceRefresh)
    {
        // The listener is removed so that setSelectionPath does not restart the timer, whose
        // action would call selectNode again.
        removeTreeSelectionListener(selectionListener);
        final AbstractFolder folder = (AbstractFolder) node.getUserObject();
        final TreePath treePath = new TreePath(node.getPath());

        setSelectionPath(treePath);

        // Commands are only sent when the folder changes. Rules run with false on the outgoing
        // folder before the switch and with true on the incoming one afterwards.
        if (!folder.equals(lastSelectedFolder))
        {
            executeRule(false);
            lastSelectedFolder = (AbstractFolder) node.getUserObject();
            executeRule(true);

            Command command = new Command(Commands.FOLDER_SELECTED, lastSelectedFolder);

            // Tells receivers whether the tree had keyboard focus when the selection happened.
            command.setAttribute(AttributeKey.FOCUSED, isFocusOwner());
            command.setAttribute(AttributeKey.SOURCE, this);
            getController().processCommand(command);

            if (!isEditing()) // avoid refreshing tree while editing, because refreshing stops editing
            {
                command = new Command(Commands.OPEN_FOLDER, lastSelectedFolder);
                command.setAttribute("FORCE_REFRESH", forceRefresh);
                getController().processCommand(command);
            }
        }
        if (!Arrays.asList(getTreeSelectionListeners()).contains(selectionListener) )
        {
            addTreeSelectionListener(selectionListener);
        }
    }

    public void startEditingAtPath(TreePath treePath)
    {
        if (isEditable())
        {
            // block refreshing till renaming of folder is finished
            setRefreshBlocked(true);
        }
        super.startEditingAtPath(treePath);
    }


    /**
     * Runs the native folder's rules for the last selected folder and does nothing when there is
     * none. EngineException is logged and not propagated, so selection continues.
     */
    private void executeRule(boolean isSelected)
    {
        try
        {
            if (lastSelectedFolder != null)
            {
                lastSelectedFolder.getNativeFolder().executeRules(isSelected);
            }
        }
        catch (EngineException e)
        {
            logger.error(e);
        }
    }

    /**
     * Falls back to the model root when the model has no mailbox node, so the result is not null
     * as long as the model has a root.
     */
    private DefaultMutableTreeNode getMailBoxNode()
    {
        DefaultMutableTreeNode mailBoxNode = GWFoldersTreeModelUtils.getMailboxTreeNode(((DefaultMutableTreeNode)getModel().getRoot()));
        if (mailBoxNode== null)
        {
            logger.debug("MAILBOX IS UNAVALIABLE FOR SYSTEM");
            mailBoxNode = ((DefaultMutableTreeNode)getModel().getRoot());
        }
        return mailBoxNode;
    }

    /**
     * A folder missing from the tree resolves to the mailbox node, so expandFolder, selectFolder
     * and removeNewFolder then act on that node.
     */
    private DefaultMutableTreeNode getFolderNode(AbstractFolder folder)
    {
        DefaultMutableTreeNode folderNode = GWFoldersTreeModelUtils.getFolderTreeNode(((DefaultMutableTreeNode) getModel().getRoot()), folder);
        if (folderNode == null)
        {
            return getMailBoxNode();
        }
        return folderNode;
    }

    public void expandFolder(AbstractFolder anyFolder)
    {
        DefaultMutableTreeNode node = getFolderNode(anyFolder);
        expandPath(new TreePath((node.getPath())));

    }

    /**
     * Reacts to user selection changes. It makes the tree editable only for a placeholder folder
     * or one that allows renaming, then either skips the refresh or restarts the timer.
     */
    private class GWFoldersTreeSelectionListener implements TreeSelectionListener
    {
        public void valueChanged(TreeSelectionEvent e)
        {
            MainGWFoldersTree tree = (MainGWFoldersTree) e.getSource();
            AbstractFolder folder = tree.getSelectedFolder();
            if (folder != null)
            {
                tree.setEditable(tree.getSelectedFolder().getNativeFolder() instanceof FakeNewFolderImpl
                        || tree.getSelectedFolder().canRename());
            }

            if( (folder != null) && (folder.getNativeFolder() instanceof FakeNewFolderImpl) )
            {
                // skip refresh of items after selection of the new empty folder
            }
            else
            {
                // Swing's restart calls stop and then start, so the overridden start sends
                // NO_ITEMS_SELECTED before each wait; a cleared selection, with a null folder,
                // also lands here.
                timer.restart();
            }
        }

    }

    public AbstractFolder getPopupFolder()
    {
        return popupFolder;
    }

    public void setPopupFolder(AbstractFolder popupFolder)
    {
        this.popupFolder = popupFolder;
    }

    public AbstractFolder getDragTargetFolder()
    {
        return dragTargetFolder;
    }

    public void setDragTargetFolder(AbstractFolder dragTargetFolder)
    {
        this.dragTargetFolder = dragTargetFolder;
    }

    /**
     * Timer that fires once per start, because repeating is turned off.
     */
    private class TreeRefreshTimer extends Timer
    {

        public TreeRefreshTimer(int delay, TimerAction listener)
        {
            super(delay, listener);
            setRepeats(false);
        }

        /**
         * Cancels any pending delay and runs the listeners at once on the calling thread, so a
         * click opens the folder without waiting 400 ms.
         */
        public void flash()
        {
            stop();
            fireActionPerformed(new ActionEvent(this, 0, null, System.currentTimeMillis(), 0));
        }

        public void start()
        {
            // The item view is told that nothing is selected each time the delay starts, including
            // on every restart.
            Command command = new Command(Commands.NO_ITEMS_SELECTED);
            getController().processCommand(command);
            super.start();
        }
    }


    /**
     * Reselects whatever is selected when the delay ends, with forceRefresh true; selectNode still
     * sends commands only if this folder differs from lastSelectedFolder.
     */
    private class TimerAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            MainGWFoldersTree tree = MainGWFoldersTree.this;
            TreePath path = tree.getSelectionPath();
            if( path == null ) {
                return;
            }
            Object o = path.getLastPathComponent();
            if( o instanceof DefaultMutableTreeNode ) {
                tree.selectNode((DefaultMutableTreeNode)o,true);
            }
        }

    }

    /**
     * Both press and release are passed to doPopup, because the popup trigger comes on press on
     * some platforms and on release on others.
     */
    private class MainGWFoldersTreeMouseListener implements MouseListener
    {

        public void mousePressed(MouseEvent e)
        {
            // Through short-circuiting, checkColorChooser, which may open the color menu, runs
            // here only when the tree lacks focus; a hit on the color area keeps focus from being
            // taken.
            if (!isFocusOwner() && !checkColorChooser(e))
            {
                requestFocus();
            }
            doPopup(e);
        }

        public void mouseReleased(MouseEvent e)
        {
            if (!isFocusOwner() && !checkColorChooser(e))
            {
                requestFocus();
            }
            doPopup(e);
        }

        public void mouseEntered(MouseEvent e)
        {
        }

        public void mouseExited(MouseEvent e)
        {
        }

        public void mouseClicked(MouseEvent e)
        {
            // A click that opens the color menu neither opens the folder immediately nor toggles
            // the sub-calendar checkbox.
            if ((!e.isPopupTrigger()) && (!checkColorChooser(e)))
            {
                timer.flash();

                checkSubCalendar(e);

            }
        }

    }

    /**
     * Shows the folder context menu only for a popup trigger over a real row, and only when the
     * controller's action list is the application frame's list.
     */
    protected void doPopup(MouseEvent e)
    {
        logger.debug(e);
        if (e.isPopupTrigger())
        {
            final int rowForLocation = getRowForLocation(e.getX(), e.getY());
            if (rowForLocation < 0)
            {
                return;
            }
            final TreePath pathForRow = getPathForRow(rowForLocation);
            if (pathForRow == null)
            {
                return;
            }
            final DefaultMutableTreeNode node = (DefaultMutableTreeNode) pathForRow.getLastPathComponent();


            // Stored before the menu is built so that menu actions can find the folder through
            // getPopupFolder.
            popupFolder = (AbstractFolder) node.getUserObject();

            ActionList actionList = getController().getActionList();
            if (actionList instanceof ApplicationFrameActionList)
            {

                final TreeCellEditor cellEditor = getCellEditor();
                if (cellEditor instanceof GWFoldersTreeCellEditor)
                {
                    ((GWFoldersTreeCellEditor) cellEditor).stopTimer();
                }

                JPopupMenu folderPopupMenu = FolderPopupMenu.createFolderPopupMenu(popupFolder, (ApplicationFrameActionList) actionList);

                ActionRenameFolder renameFolderAction = (ActionRenameFolder) actionList.getAction(ActionKey.RENAME_FOLDER_LIGHT);
                // Tells the rename action that it was started from the tree.
                renameFolderAction.setIsClickInTree(true);
                // JPopupMenu.show needs its invoker to be showing on screen, so a hidden component
                // is made visible first.
                if (!e.getComponent().isShowing())
                {
                    e.getComponent().setVisible(true);
                }
                folderPopupMenu.show(e.getComponent(), e.getX(), e.getY());
                this.repaint();
            }
        }
    }

    private boolean checkColorChooser(MouseEvent e)
    {
        // getRowForLocation gives -1 outside any row, and getPathForRow then returns null, so
        // clicks on empty space fall through to false.
        TreePath pathForClick = getPathForRow(getRowForLocation(e.getX(), e.getY()));

        if (pathForClick != null)
        {
            DefaultMutableTreeNode nodeClicked = (DefaultMutableTreeNode) pathForClick.getLastPathComponent();
            AbstractFolder folder = (AbstractFolder) nodeClicked.getUserObject();
            // Only real sub-calendars have a color area; placeholder folders are skipped. It
            // returns true after the menu is shown.
            if ((folder instanceof SubCalendarFolder)
                    && !(folder.getNativeFolder() instanceof FakeNewFolderImpl)
                    && isColorClicked(e, getCellRenderer(), getPathBounds(pathForClick)))
            {
                colorChooser.setColor(((SubCalendarFolder) folder).getColor());
                colorChooser.setInvoker(folder);
                colorChooser.getColorMenu().show(this, e.getX(), e.getY());
                return true;
            }
        }

        return false;
    }

    /**
     * Flips the shown flag of a sub-calendar when its checkbox area was clicked and returns
     * whether it did; other folder types return false at once.
     */
    private boolean checkSubCalendar(MouseEvent e)
    {
        TreePath pathForClick = getPathForRow(getRowForLocation(e.getX(), e.getY()));

        if (pathForClick != null)
        {
            DefaultMutableTreeNode nodeClicked = (DefaultMutableTreeNode) pathForClick.getLastPathComponent();
            AbstractFolder folder = (AbstractFolder) nodeClicked.getUserObject();
            if (!(folder instanceof SubCalendarFolder))
            {
                return false;
            }
            if (isCheckBoxClicked(e, getCellRenderer(), getPathBounds(pathForClick)))
            {
                ((SubCalendarFolder) folder).setSubCalendarShown(!folder.isSubCalendarShown());
                // repaint that folder node
                ((DefaultTreeModel) getModel()).nodeChanged(nodeClicked);
                return true;
            }
        }

        return false;
    }

    /**
     * Example: row bounds x=20, y=40, width=100 and check bounds x=2, y=3, 12 by 12. Left to
     * right, the hit area is x 22 to 34 and y 43 to 55, with the edges excluded. Right to left, x
     * runs from 108 to 120 and the check x offset is ignored.
     */
    public static boolean isCheckBoxClicked(MouseEvent e,
                                            TreeCellRenderer renderer, Rectangle bounds)
    {
        int x = e.getX(), y = e.getY();

        Rectangle checkRect = ((MainGWFoldersTreeRenderer) renderer).getCheckBounds();

        int boundsX = bounds.x + checkRect.x;

        // Orientation comes from UIUtils rather than from this tree's own setting.
        if(!UIUtils.getComponentOrientation().isLeftToRight()) {
            boundsX = (bounds.x + bounds.width) - checkRect.width;
        }

        int boundsRight = boundsX + checkRect.width;

        int boundsY = bounds.y + checkRect.y;
        int boundsBottom = checkRect.height + boundsY;

        return ((x > boundsX) && (x < boundsRight) &&
                (y > boundsY) && (y < boundsBottom));
    }

    /**
     * With the numbers used for isCheckBoxClicked, the color area spans x 34 to 46 left to right
     * and x 96 to 108 right to left, sharing the checkbox's vertical range and excluding the
     * edges.
     */
    public static boolean isColorClicked(MouseEvent e,
                                         TreeCellRenderer renderer, Rectangle bounds)
    {
        int x = e.getX(), y = e.getY();

        Rectangle checkRect = ((MainGWFoldersTreeRenderer) renderer).getCheckBounds();

        // the color area lies next to the checkbox and is 12 pixels wide
        int boundsX = bounds.x + checkRect.x + checkRect.width;
        if(!UIUtils.getComponentOrientation().isLeftToRight()) {
            boundsX = (bounds.x + bounds.width) - checkRect.width -12;
        }

        int boundsRight = boundsX + 12;

        int boundsY = bounds.y + checkRect.y;
        int boundsBottom = checkRect.height + boundsY;

        return ((x > boundsX) && (x < boundsRight) &&
                (y > boundsY) && (y < boundsBottom));
    }

    public void setRefreshBlocked(boolean refreshBlocked)
    {
        this.refreshBlocked = refreshBlocked;
    }

    /**
     * Saves expansion state on every expand and collapse; refreshTree detaches it so that
     * rebuilding and restoring do not write the state back.
     */
    public class GWFolderTreeExpansionListener implements TreeExpansionListener
    {

        public void treeExpanded(TreeExpansionEvent event)
        {
            doSave();
        }


        public void treeCollapsed(TreeExpansionEvent event)
        {
            doSave();
        }

        private void doSave()
        {
            GWFoldersTreeSerializer.save(MainGWFoldersTree.this);
        }
    }

    /**
     * Marks the tree as focused and, when focus arrives on a real folder, announces it again as
     * selected with focus. Placeholders, contacts folders without an address book and a missing
     * selection return before drawing the focused state; focusLost always clears it.
     */
    private class MainTreeFocusListener extends FocusAdapter {
        public void focusLost(FocusEvent e) {
            drawItFocused(false);
            isFocused=false;
        }

        public void focusGained(FocusEvent e) {
            isFocused = true;
            TreePath pathForClick = getSelectionPath();
            if (pathForClick == null) {
                return;
            }

            Object o = pathForClick.getLastPathComponent();
            if (!(o instanceof DefaultMutableTreeNode)) {
                return;
            }
            DefaultMutableTreeNode nodeClicked = (DefaultMutableTreeNode)o;

            AbstractFolder folder = (AbstractFolder) nodeClicked.getUserObject();

            if (folder == null) {
                return;
            }
            if (folder.getNativeFolder() instanceof FakeNewFolderImpl) {
                return;
            }

            if (folder instanceof ContactsFolder) {
                //don't refresh body when we have folder with NULL ADDRESS BOOK
                if (!((ContactsFolder)folder).hasAddressBook()) {
                    logger.warn("folder with NULL address book detected: " + folder);
                    return;
                }
            }

            MVCController controller;
            controller = getController();
            Command command;

            // This does not update lastSelectedFolder or send OPEN_FOLDER; it only repeats the
            // selection with FOCUSED set to true.
            command = new Command(Commands.FOLDER_SELECTED, folder);
            command.setAttribute(AttributeKey.FOCUSED, Boolean.TRUE);
            command.setAttribute(AttributeKey.SOURCE, MainGWFoldersTree.this);
            controller.processCommand(command);

            controller.processCommand(new GlobalCommand(Commands.ILTREE_FOCUS_GAINED, MainGWFoldersTree.this));

            drawItFocused(true);
        }
    }

      public boolean isFocused() {
        return isFocused;
    }


    public void createNewFolder(AbstractFolder parentFolder, String folderName)
    {
        //create a mail folder, used for all folders (master or child)
        FakeNewFolderImpl fake = new FakeNewFolderImpl(parentFolder.getNativeFolder(), folderName);
        doCreateNewFolder(parentFolder, fake);
    }

    public void createNewCalendarFolder(AbstractFolder parentFolder, String folderName)
    {
        doCreateNewFolder(parentFolder, new FakeNewCalendarFolderImpl(parentFolder.getNativeFolder(), folderName));
    }

    public void createNewContactsFolder(AbstractFolder parentFolder, String folderName)
    {
        doCreateNewFolder(parentFolder, new FakeNewContactsFolderImpl(parentFolder.getNativeFolder(), folderName));
    }

    /**
     * Wraps the placeholder in a folder object, inserts it under the parent's node and starts
     * editing its name. Calendar placeholders go after the last child and all others go first.
     */
    private void doCreateNewFolder(AbstractFolder parentFolder, FakeNewFolderImpl fake)
    {
        AbstractFolder newFolder = EngineCommandManager.getInstance(
                ControlsUtils.getUserGuid(this.controller)).getGWFolder(fake);

        DefaultMutableTreeNode parentNode = getFolderNode(parentFolder);

        DefaultMutableTreeNode node = new DefaultMutableTreeNode(newFolder);
        int index = 0;
        if(fake.getType() == FolderType.CALENDAR)
        {
            index = parentNode.getChildCount();
        }

        ((DefaultTreeModel) this.getModel()).insertNodeInto(node, parentNode, index);

        // The tree must be editable before startEditingAtPath, since both refresh blocking and
        // JTree's path editability check depend on it.
        setEditNewFolder(true);
        setEditable(true);

        // The child path is built from the parent path so that it matches the node just inserted
        // into the model.
        startEditingAtPath(new TreePath(parentNode.getPath()).pathByAddingChild(node));

        
    }

    public void removeNewFolder(AbstractFolder folder)
    {
        // The assertion only runs when assertions are enabled; without them any folder is removed.
        assert folder.getNativeFolder() instanceof FakeNewFolderImpl :
                "illegal new folder is canceled: " + folder.getNativeFolder();
        DefaultMutableTreeNode node = getFolderNode(folder);
        // Editing is switched off before the node leaves the model, reversing what
        // doCreateNewFolder turned on.
        setEditable(false);
        ((DefaultTreeModel)getModel()).removeNodeFromParent(node);
    }

}
