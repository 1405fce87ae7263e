/*
 * Shows a navigation bar made of a menu button, a strip of toggle buttons with one per visible
 * folder, and three small icon buttons for the folder list, the quick viewer and the main menu.
 * Folders pass into NavBarModel through setFolderList. initButtons then rebuilds the strip from
 * the model's visible list and refills three parallel lists that share the same indexes. A
 * right-click popup edits the header text color and font size, which are saved to the data store
 * settings and pushed to every header through ComponentPropertyManager. A customize dialog changes
 * the folder selection and the color scheme. Folder buttons can be dragged to reorder them, with
 * help from getFolderButtonInsertPosition, the arrow indicator and moveFolderToPosition.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.ApplicationFrame;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.syreren.resources.ImageResources;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.ColorScheme;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.GWMainAppFrame;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcomponent.GWMouseAdapter;
import com.novell.gw.jclient.application.controls.gwcomponent.GWPopupMenu;
import com.novell.gw.jclient.application.controls.menus.FolderPopupMenu;
import com.novell.gw.jclient.application.controls.menus.GWMenu;
import com.novell.gw.jclient.application.controls.orientable.MenuItemFactory;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.skinnable.ComponentProperty;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.controls.skinnable.SkinnablePanel;
import com.novell.gw.jclient.application.options.fonts.FontOptions;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Acts as its own MVC view. It keeps a NavBarPanelController but exposes no MVC model, because
 * folder state lives in navBarModel.
 */
public class NavBarPanel extends SkinnablePanel implements MVCView {
    private static Logger logger = Logger.getLogger(NavBarPanel.class);

    /**
     * Created only after buildUI in the constructor. getInvisibleFolderList is the only method
     * here that checks it for null.
     */
    private NavBarModel navBarModel;


    /**
     * Only stored, and a change triggers a repaint. No code in this class reads it while painting.
     */
    private boolean separatorVisible = true;
    /**
     * Same index as folderList and buttonPopupListenerList: entry i of each list belongs to the
     * i-th visible folder button. initButtons clears and refills all three together.
     */
    private List<NavBarButton> buttonList = new ArrayList<NavBarButton>();
    /**
     * updateButton replaces entries in place by button index, and FolderPopupMouseListener looks
     * folders up here by its own index.
     */
    private List<AbstractFolder> folderList = new ArrayList<AbstractFolder>();
    /**
     * Each listener finds its folder by its own position in this list, so it must stay aligned
     * with folderList.
     */
    private List<FolderPopupMouseListener> buttonPopupListenerList = new ArrayList<FolderPopupMouseListener>();
    /**
     * Built from the look-and-feel font name and size as a plain style. It is the starting value
     * of panelFont.
     */
    private Font defaultFont = new Font(PLAFChanger.getFontName(), Font.PLAIN, PLAFChanger.getFontSize());
    
    private Font panelFont = defaultFont;

    private NavBarMenuButton menuButton = new NavBarMenuButton(this);
    /**
     * Holds the folder buttons. initButtons lays it out as one GridBag row, and it also takes part
     * in popup handling and insert-position searches.
     */
    private JPanel pnlFolders = new ChevronPanel(0, 0, this);
    /**
     * Right-hand column that holds the folder list, quick viewer and main menu buttons.
     */
    private JPanel pnlButtons = new OrientablePanel();

    /**
     * These three are created in initActions, which the constructor calls before buildUI, because
     * buildUI dereferences them.
     */
    private JButton btnFolderList;
    private JButton btnShowHideQuickViewer;
    private JButton btnShowHideMainMenu;

    private JPopupMenu popupMenu = new NavBarPopupMenu();
    /**
     * Replaced by a fresh group in initButtons and in the branch of selectFolder that clears every
     * selection.
     */
    private ButtonGroup bg = new ButtonGroup();
    /**
     * Gates saveNavBarOptions: the color scheme picked in the customize dialog is only saved when
     * this is true.
     */
    private boolean navbarOptionsSupported = false;

    private DropTarget dropTarget;
    private IndicatorPainter indicatorPainter = new IndicatorPainter();

    /**
     * While true, the arrow IndicatorPainter sits in the root pane's layered pane. The setter adds
     * or removes it, and repaintIndicatorPainter throws when this is false.
     */
    private boolean reorderingFolderButtonsMode = false;
    //only MOVE is permitted for dragging folder buttons
    public static final int PERMITTED_DRAG_FOLDER_BUTTON_ACTIONS =
            DnDConstants.ACTION_COPY_OR_MOVE & ~DnDConstants.ACTION_COPY;
    /**
     * Set to false when a font size is picked from the header menu and back to true by Reset to
     * default.
     */
    private boolean isDefaultNavBarFontSizeSet = true;

    private NavBarPanelController controller;

    /**
     * Order matters. The controller must exist before initButtons can resolve the user GUID,
     * initActions must create the mini buttons before buildUI places them, and the model is
     * created last.
     */
    public NavBarPanel(GWMainAppFrameActionList actionList) {
        // The three colors that paintComponent reads as client properties are registered as custom
        // skin properties after clearing any inherited bindings.
        skinnableDelegate.clearPropertyBindings();
        skinnableDelegate.putSkinProperty(SkinProperty.BACKGROUND_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.BACK_TOP_END_COLOR, ComponentProperty.CUSTOM);
        skinnableDelegate.putSkinProperty(SkinProperty.BOTTOM_START_COLOR, ComponentProperty.CUSTOM);
        assert actionList != null:"actionList is null";
        // getUserGuid throws until this field is set.
        controller = new NavBarPanelController(this, actionList);

        if (actionList != null) {
            initActions(actionList);
        }
        buildUI();
        // Created after buildUI, so until this line getInvisibleFolderList returns an empty list
        // rather than failing.
        navBarModel = new NavBarModel(this);

        // The same popup listener type is registered on the folder strip too, so a right-click on
        // the empty part of the strip also opens the panel menu.
        addMouseListener(new PopupActionListener());
        pnlFolders.addMouseListener(new PopupActionListener());
        // Drops may be copy or move. Drags started from folder buttons are limited to move by
        // their gesture recognizers.
        dropTarget = new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, new NavBarDropTargetListener(this));
    }//end NavBarPanel(GWMainAppFrameActionList)

    /**
     * Resolves the GUID through the controller. It throws IllegalStateException if called before
     * the constructor has set the controller.
     */
    private String getUserGuid() {
        if(controller == null) {
            throw new IllegalStateException("controller not initialized yet");
        }
        return ControlsUtils.getUserGuid(controller);
    }

    public MVCController getController() {
        return controller;
    }

    /**
     * Any controller that is not a NavBarPanelController is rejected, null included, because
     * instanceof is false for null.
     */
    public void setController(MVCController controller) {
        if(!(controller instanceof NavBarPanelController)) {
            throw new IllegalArgumentException("ilelgal controller: " + controller);
        }
        this.controller = (NavBarPanelController)controller;
    }

    public Object getMVCModel() {
        return null;
    }

    public void setMVCModel(Object model) {
    }

    /**
     * Paints two stacked vertical gradients split at 30% of the height. For a height of 40, it
     * goes from top color to bottom-start color over rows 0 to 12, then from bottom-start to
     * background color from row 12 down. With a height of 35, 10.5 is truncated to 10 for the
     * split row.
     */
    protected void paintComponent(Graphics g) {
        Graphics2D g2 = (Graphics2D) UIUtils.enableAntialiasing(g);
        float greenThreshold = 0.3f;
        GradientPaint gradient = new GradientPaint(
                0, 0, (Color)getClientProperty(SkinProperty.BACK_TOP_END_COLOR),
                0, getHeight() * greenThreshold, (Color)getClientProperty(SkinProperty.BOTTOM_START_COLOR));
        g2.setPaint(gradient);
        g2.fillRect(0, 0, getWidth(), (int) (getHeight() * greenThreshold));

        gradient = new GradientPaint(
                0, getHeight() * greenThreshold, (Color)getClientProperty(SkinProperty.BOTTOM_START_COLOR),
                0, getHeight(), (Color)getClientProperty(SkinProperty.BACKGROUND_COLOR));
        g2.setPaint(gradient);
        g2.fillRect(0, (int) (getHeight() * greenThreshold), getWidth(), getHeight());
    }

    /**
     * Lays the panel out as three GridBag columns: the menu button, the stretching folder strip
     * and the mini button group.
     */
    private void buildUI() {

        setLayout(new BorderLayout());
        setOpaque(true);
        setBorder(null);
        pnlFolders.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
        pnlFolders.setOpaque(false);
        pnlButtons.setOpaque(false);

        pnlButtons.setLayout(new GridBagLayout());
        btnFolderList.setVerticalAlignment(SwingConstants.CENTER);
        btnShowHideMainMenu.setToolTipText(StringResources.TOOLTIP_SHOW_HIDE_MAIN_MENU);
        btnShowHideMainMenu.setIcon(ImageResources.ACT_SHOW_HIDE_NAVBAR);

        GridBagConstraints gridConstraints = new GridBagConstraints();
        gridConstraints.gridx = 0;
        gridConstraints.gridy = 0;
        // The folder list button's cell takes all extra width and anchors at LINE_END, so the
        // three buttons are right-aligned inside pnlButtons.
        gridConstraints.weightx = 1;
        gridConstraints.fill = GridBagConstraints.NONE;
        gridConstraints.anchor = GridBagConstraints.LINE_END;
        pnlButtons.add(btnFolderList, gridConstraints);
        gridConstraints.gridx++;
        gridConstraints.weightx = 0;
        pnlButtons.add(btnShowHideQuickViewer, gridConstraints);
        gridConstraints.gridx++;
        pnlButtons.add(btnShowHideMainMenu, gridConstraints);

        // Replaces the BorderLayout set above. Nothing had been added to the panel in between.
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.insets = new Insets(4, 2, 0, 0);
        // Column 0 gets no extra space and fills its cell, with a 4 px top and 2 px left inset.
        add(menuButton, gbc);

        gbc.gridx++;
        gbc.fill = GridBagConstraints.BOTH;
        // Only the folder strip has weight in both directions, so it absorbs every extra pixel of
        // width and height.
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LAST_LINE_START;
        gbc.insets = new Insets(4, 0, 0, 0);
        add(pnlFolders, gbc);

        gbc.gridx++;
        // The mini buttons stretch vertically only and keep a 2 px gap on each side.
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.weightx = 0;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.LINE_END;
        gbc.insets = new Insets(0, 2, 0, 2);
        add(pnlButtons, gbc);

    }

    
    /**
     * The quick viewer and folder list buttons reuse shared application actions looked up by key.
     * The main menu button gets this panel's own toggle action.
     */
    private void initActions(ActionList actionList) {
        AppAction quickViewerAction = actionList.getAction(ActionKey.QUICKVIEWER);
        btnShowHideQuickViewer = new MiniNavBarButton(quickViewerAction);

        AppAction showHideFolderAction = actionList.getAction(ActionKey.SHOW_HIDE_FOLDER_LIST);
        btnFolderList = new MiniNavBarButton(showHideFolderAction);

        btnShowHideMainMenu = new MiniNavBarButton(new ShowHideNavBarAction());
    }

    /**
     * Reads the current main menu visibility from the menu button, inverts it and saves the new
     * state to the settings.
     */
    private class ShowHideNavBarAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            boolean newState = !menuButton.isMenuBarVisible();
            setMainMenuVisible(newState, true);
        }
    }

    /**
     * With updateOptionsFile false, callers can apply a visibility without writing it to the
     * appearance settings, for example when restoring a saved state.
     */
    void setMainMenuVisible(boolean newState, boolean updateOptionsFile) {
        if (updateOptionsFile) {
            GWCommandManager.getInstance(ControlsUtils.getUserGuid(NavBarPanel.this)).getAppearanceSettings().setMainMenuVisible(newState);
        }
        menuButton.setMenuBarVisible(newState);
    }

    public boolean isSeparatorVisible() {
        return separatorVisible;
    }

    /**
     * Repaints only when the value actually changes.
     */
    public void setSeparatorVisible(boolean separatorVisible) {
        if (this.separatorVisible != separatorVisible) {
            this.separatorVisible = separatorVisible;
            repaint();
        }

    }

    public Font getPanelFont() {
        return panelFont;
    }

    /**
     * A null font or one equal to the current font is ignored, so no repaint happens.
     */
    public void setPanelFont(Font panelFont) {
        if (panelFont != null && !panelFont.equals(this.panelFont)) {
            this.panelFont = panelFont;
            repaint();
        }
    }

    public List getFolderList() {
        return navBarModel.getFolderList();
    }

    /**
     * Returns a new empty list while the model does not exist yet, which is the case during
     * construction.
     */
    public List getInvisibleFolderList() {
        List invisibleFolderList;
        if(navBarModel == null) {
            invisibleFolderList = new ArrayList();
        } else {
            invisibleFolderList = navBarModel.getInvisibleFolderList();
        }
        return invisibleFolderList;
    }

    /**
     * A null list is ignored. The model always receives a non-null list, but the buttons are
     * rebuilt only when the model's visible list differs from the folders currently shown.
     */
    public void setFolderList(List<AbstractFolder> folderList) {
        if (folderList != null) {
            navBarModel.setFolderList(folderList);

            if(isVisibleFolderListChanged()) {
                //buttons are rebuilt only when the visible folders changed
                initButtons();
            }
        }
    }

    /**
     * For each button, finds the matching folder in the new list by equals and swaps in that
     * object, so a renamed folder updates its button without rebuilding the strip. Buttons with no
     * match keep their old folder.
     */
    public void updateFolderNames(List newFolderList) {
        for (NavBarButton nbButton : buttonList) {
            // The cast relies on initButtons giving every button a CustomFolderAction, and on
            // updateButton doing the same.
            CustomFolderAction folderAction = (CustomFolderAction) nbButton.getAction();
            AbstractFolder folder = folderAction.getFolder();
            int folderIndex = newFolderList.indexOf(folder);
            if (folderIndex > -1 && folderIndex < newFolderList.size()) {
                AbstractFolder newFolder = (AbstractFolder) newFolderList.get(folderIndex);
                if (newFolder != null) {
                    updateButton(nbButton, newFolder);
                }
            }
        }
    }

    /**
     * Swaps the button's action and the folderList entry at the button's index, so the parallel
     * lists stay aligned.
     */
    private void updateButton(NavBarButton nbButton, AbstractFolder folder) {
        CustomFolderAction action = new CustomFolderAction(folder);
        int index = buttonList.indexOf(nbButton);
        folderList.set(index, folder);

        nbButton.setAction(action);
    }

    /**
     * Rebuilds the folder strip from scratch. It clears all three parallel lists, then creates one
     * button per visible folder in model order, each in its own GridBag column.
     */
    private void initButtons() {

        logger.debug("initializing buttons");

        buttonList.clear();
        folderList.clear();
        buttonPopupListenerList.clear();

        pnlFolders.removeAll();

        GridBagConstraints gbc = new GridBagConstraints();
        Insets buttonInsets = new Insets(3, 0, 0, 0);
        gbc.gridx = 0;
        gbc.gridy = 0;

        NavBarButton button = null;
        NavBarButton prevButton = null;

        List visibleFolderList = navBarModel.getVisibleFolderList();
        // With no visible folders, asks the current data store to initialize the navigation
        // folders and then reads the list again. That second read may still be empty.
        if(visibleFolderList.isEmpty()) {
            logger.debug("no visible folders > initing nav bar folder");
            GWCommandManager.getInstance(getUserGuid()).getCurrentDataStore().initNavFolders();
            logger.debug("nav bar folders inited");
            //read the visible folders again after the nav folders were inited
            visibleFolderList = navBarModel.getVisibleFolderList();
        }

        // Prefers the active frame when it is a main frame, otherwise the application's main
        // frame. The button matching that frame's current folder starts selected.
        ApplicationFrame activeFrame = GWClient.getActiveFrame();
        GWMainAppFrame mainframe;
        if(activeFrame instanceof GWMainAppFrame) {
            mainframe = (GWMainAppFrame) activeFrame;
        } else {
            mainframe = GWClient.getGWMainAppFrame();
        }
        AbstractFolder currentFolder = mainframe.getFolder();

        // A fresh group holds only the new buttons, so selecting one deselects the others.
        bg = new ButtonGroup();
        // A null list gives -1, so the loop is skipped and the strip is left empty.
        int size = visibleFolderList == null ? -1 : visibleFolderList.size();
        for (int i = 0; i < size; i++) {

            AbstractFolder folder = (AbstractFolder) visibleFolderList.get(i);

            CustomFolderAction action = new CustomFolderAction(folder);
            button = new NavBarButton(action, this);
            // Only index 0 is flagged as first, and each button gets a link to the button after
            // it, set on the next pass.
            button.setFirstButton(i == 0);
            // Here the match uses equals, while isFolderSelected compares by identity.
            button.setSelected(currentFolder != null && folder.equals(currentFolder));
            FolderPopupMouseListener popupListener = new FolderPopupMouseListener();
            buttonPopupListenerList.add(popupListener);
            button.addMouseListener(popupListener);

            //set to previous button info about next buttton
            if (prevButton != null) {
                prevButton.setNextButton(button);
            }
            bg.add(button);
            folderList.add(folder);
            buttonList.add(button);

            //create drag gesture listener for button
            DragSource.getDefaultDragSource().createDefaultDragGestureRecognizer(
                    button, DnDConstants.ACTION_MOVE, new NavBarDragGestureListener(button));
            
            // Each button keeps its preferred size and sits at the bottom-left of its cell, 3 px
            // below the top.
            gbc.weighty = 0;
            gbc.fill = GridBagConstraints.NONE;
            gbc.anchor = GridBagConstraints.LAST_LINE_START;
            gbc.insets = buttonInsets;

            pnlFolders.add(button, gbc);
            gbc.gridx++;

            prevButton = button;
        }

        // Children were removed and added, so the layout is revalidated before repainting.
        validate();
        repaint();

    }

    /**
     * If the folder has a button, sets that button's selection to whether the folder is the
     * frame's current one. Otherwise it clears every button's selection.
     */
    public void selectFolder(AbstractFolder folder) {
        if (folder != null && navBarModel.getVisibleFolderList() != null) 
        {
            boolean navFolder = isFolderSelected(folder);

            if (folderList.contains(folder)) {
                NavBarButton button = buttonList.get(folderList.indexOf(folder));
                button.setSelected(navFolder);
            } else {

                // The fresh group starts with no selection. Once each model is moved into it,
                // setSelected(false) is honored, whereas the old group would refuse to clear its
                // selected button.
                bg = new ButtonGroup();
                for (NavBarButton button : buttonList) {
                    // Move each button to a new group
                    // so that the deselect is honored.
                    button.getModel().setGroup(bg);
                    if (button.isSelected()) {
                        button.setSelected(false);
                        button.getModel().setSelected(false);
                    }
                }
                pnlFolders.repaint();
            }
        }
    }

    /**
     * Inverse mapping: when the folder list is shown, the menu button's folder items are hidden,
     * and the other way round.
     */
    public void setFolderListVisible(boolean visible) {
        if (menuButton != null) {
            menuButton.setFolderItemsVisible(!visible);
        }
    }

    /**
     * True only when the folder is the very same object as the current folder of the controller's
     * main frame. A null folder returns false.
     */
    public boolean isFolderSelected(AbstractFolder folder) {
        GWMainAppFrame mainFrame = (GWMainAppFrame) ControlsUtils.getFrameForController(controller);
        if (folder != null) {
            AbstractFolder currentFolder = mainFrame.getFolder();
            return currentFolder != null && currentFolder == folder;
        }
        return false;
    }

    /**
     * Right-click menu of the panel: text color, font size and reset, a separator, quick info, a
     * separator, and Customize.
     */
    private class NavBarPopupMenu extends GWPopupMenu {
        public NavBarPopupMenu() {
            super();
            initMenu();
        }

        private void initMenu() {
            add(new HeaderTextColorAction());
            add(new HeaderFontSizeMenu());
            add(new ResetToDefaultAction());
            addSeparator();
            add(new DisableQuickInfoAction());
            addSeparator();
            add(new CustomizeNavBarAction(NavBarPanel.this));
        }
    }

    private class HeaderTextColorAction extends AbstractAction {
        public HeaderTextColorAction() {
            super(StringResources.HEADER_TEXT_COLOR_D);
        }

        public void actionPerformed(ActionEvent e) {
            updateColor();
        }}

    /**
     * Shows one check box per plain-text font size, checked where it equals the current navigation
     * bar font size skin value. The button group keeps the checks exclusive.
     */
    private class HeaderFontSizeMenu extends GWMenu {

        private ButtonGroup sizeGroup = new ButtonGroup();
        private HeaderFontSizeAction sizeAction = new HeaderFontSizeAction();

        public HeaderFontSizeMenu() {
            super(StringResources.HEADER_FONT_SIZE);
            int fontSize = (Integer)ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.NAVBAR_FONT_SIZE);

            Integer[] sizes_plaintext = FontOptions.SIZES_PLAINTEXT;
            for (Integer sz : sizes_plaintext) {
                JMenuItem mi = MenuItemFactory.createCkeckBoxMenuItem(sz.toString());
                mi.setSelected(sz.intValue() == fontSize);
                sizeGroup.add(mi);
                mi.addActionListener(sizeAction);
                add(mi);
            }
        }

        /**
         * The item text is the size's toString, so parsing it gives the size back, for example
         * "12" gives 12. It unchecks every item, checks the chosen one, saves the size and
         * broadcasts it.
         */
        private class HeaderFontSizeAction extends AbstractAction {
            public void actionPerformed(ActionEvent e) {
                JMenuItem item = (JMenuItem) e.getSource();
                int newFontSize = Integer.parseInt(item.getText());
                HeaderFontSizeMenu menu = HeaderFontSizeMenu.this;
                int menuItemCount = menu.getItemCount();
                JMenuItem cbMenuItem;
                for (int i = 0; i < menuItemCount; i++) {
                    cbMenuItem = menu.getItem(i);
                    cbMenuItem.setSelected(false);
                }
                item.setSelected(true);
                //set this flag in case user changes font size and than reset to default

                isDefaultNavBarFontSizeSet = false;
                DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();

                dataStoreSettings.setNavBarFontSize(newFontSize);
                dataStoreSettings.setHeaderSettings();

                //here we trigger update of all headers across application
                ComponentPropertyManager.getInstance().updateProperty(SkinProperty.NAVBAR_FONT_SIZE, newFontSize);
            }
        }
    }

    /**
     * Marks the custom text color as unset, passes 0 as the font size, saves, and then asks the
     * property manager to refresh both properties at once.
     */
    private class ResetToDefaultAction extends AbstractAction {
        public ResetToDefaultAction() {
            super(StringResources.RESET_TO_DEFAULT);
        }

        public void actionPerformed(ActionEvent e) {
            DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
            //reset both the text color and the font size settings

            dataStoreSettings.setNavBarTextColorSet(false);
            dataStoreSettings.setNavBarFontSize(0);
            dataStoreSettings.setHeaderSettings();

            //here we trigger update of all headers across application
            ComponentPropertyManager.getInstance().updateProperties(SkinProperty.NAVBAR_TEXT_COLOR, SkinProperty.NAVBAR_FONT_SIZE);
            //set this flag in case user changes font size and than reset to default after that
            isDefaultNavBarFontSizeSet = true;
        }
    }

    /**
     * The popup menu persists between shows while the font size can change elsewhere, for example
     * by Reset to default. This re-checks the item whose text equals the current skin value and
     * stops at the first font size submenu.
     */
    private void fixMenuFontSize() {
        int fontSize = (Integer)ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.NAVBAR_FONT_SIZE);

        int menuCount = popupMenu.getComponentCount();
        HeaderFontSizeMenu menu;
        Component comp;
        for (int i = 0; i < menuCount; i++) {
            comp = popupMenu.getComponent(i);
            if (comp instanceof HeaderFontSizeMenu) {
                menu = (HeaderFontSizeMenu) comp;
                int menuItemCount = menu.getItemCount();

                JMenuItem cbMenuItem;
                for (int j = 0; j < menuItemCount; j++) {
                    cbMenuItem = menu.getItem(j);
                    cbMenuItem.setSelected(fontSize == Integer.parseInt(cbMenuItem.getText()));
                }

                break;
            }

        }
    }

    /**
     * The chooser opens on the current header text color. showDialog returns null on cancel, and
     * then nothing is saved or broadcast.
     */
    private void updateColor() {
        Color curColor = (Color)ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.NAVBAR_TEXT_COLOR);
        Color newColor = JColorChooser.showDialog(this, StringResources.HEADER_COLOR, curColor);

        if (newColor != null) {
            DataStoreSettings dataStoreSettings = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
            // The color is stored together with a flag marking it as user-set, which
            // ResetToDefaultAction later clears.
            dataStoreSettings.setNavBarTextColor(newColor);
            dataStoreSettings.setNavBarTextColorSet(true);
            dataStoreSettings.setHeaderSettings();

            //here we trigger update of all headers across application
            ComponentPropertyManager.getInstance().updateProperty(SkinProperty.NAVBAR_TEXT_COLOR, newColor);
        }

    }

    private static class DisableQuickInfoAction extends AbstractAction {
        public DisableQuickInfoAction() {
            super(StringResources.DISABLE_QUICK_INFO);
        }
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class PopupActionListener extends GWMouseAdapter {
        /**
         * The event may come from this panel or from the folder strip, so its point is converted
         * into this panel's coordinates before the menu is shown there.
         */
        public void showPopup(MouseEvent me) {
            fixMenuFontSize();
            Point p = SwingUtilities.convertPoint(me.getComponent(), me.getPoint(), NavBarPanel.this);
            popupMenu.show(NavBarPanel.this, p.x, p.y);
        }
    }


    /**
     * Clears the menu button's selection, shows the configuration dialog and, only if it completes
     * successfully, updates the folders and saves the options.
     */
    public void customizeNavigationBar() {
        menuButton.setSelected(false);
        NavBarConfigDialog navConfigDialog = new NavBarConfigDialog(controller, this);
        navConfigDialog.showMe();

        if (navConfigDialog.isActionCompleteSuccessfully()) {
            List selectedFolderList = navConfigDialog.getSelectedFolderList();

            // List equality compares order as well, so reordering alone also triggers an update
            // and a rebuild.
            if (!navBarModel.getVisibleFolderList().equals(selectedFolderList)) {
                logger.debug("selected folder list changed:");
                logger.debug("was: " + navBarModel.getVisibleFolderList());
                logger.debug("is: " + selectedFolderList);
                navBarModel.updateFolderList(selectedFolderList);
                initButtons();
            }
            // Runs after any successful completion, even when the folder selection did not change.
            saveNavBarOptions(navConfigDialog.getSelectedColorScheme());
        }
    }

    public boolean isNavbarOptionsSupported() {
        return navbarOptionsSupported;
    }

    public void setNavbarOptionsSupported(boolean navbarOptionsSupported) {
        this.navbarOptionsSupported = navbarOptionsSupported;
    }

    /**
     * Stores the scheme's API id in the appearance settings, then lets the property manager
     * process the skin change.
     */
    private void saveNavBarOptions(ColorScheme selectedColorScheme) {
        if(navbarOptionsSupported) {
            GWCommandManager.getInstance(getUserGuid()).getAppearanceSettings().setColorScheme(selectedColorScheme.getApiId());
            ComponentPropertyManager.getInstance().processSkinChanged();
        }
    }

    NavBarModel getNavBarModel() {
        return navBarModel;
    }

    /**
     * One instance is created per folder button. Its index in buttonPopupListenerList picks the
     * folder for a reduced folder popup, opened at the click point on the clicked button.
     */
    private class FolderPopupMouseListener extends GWMouseAdapter {
        public void showPopup(MouseEvent me) {
            showPopupFolder(me.getComponent(), me.getPoint());
        }

        private void showPopupFolder(Component comp, Point point) {
            // Uses the same frame choice as initButtons so that the popup gets that frame's action
            // list.
            ApplicationFrame activeFrame = GWClient.getActiveFrame();
            GWMainAppFrame parent;
            if(activeFrame instanceof GWMainAppFrame) {
                parent = (GWMainAppFrame) activeFrame;
            } else {
                parent = GWClient.getGWMainAppFrame();
            }

            int index = buttonPopupListenerList.indexOf(this);
            AbstractFolder folder = folderList.get(index);
            logger.debug("popup index: " + index + ", folder [" + folder + ']');

            FolderPopupMenu fpm = FolderPopupMenu.createReducedFolderPopupMenu(folder, parent.getAppActionList());
            fpm.show(comp, point.x, point.y);
        }
    }

    /**
     * Takes a point in this panel's coordinates and returns the deepest component there only if it
     * is one of the current folder buttons, otherwise null.
     */
    public NavBarButton getFolderButtonAt(Point location) {
        if (location == null) {
            throw new IllegalArgumentException("location is null");
        }
        Component component = SwingUtilities.getDeepestComponentAt(this, location.x, location.y);
        if (buttonList.contains(component) && component instanceof NavBarButton) {
            return (NavBarButton) component;
        }
        return null;
    }

    /**
     * Maps a button to its folder through the shared index. It throws for null and for a button
     * that is not in the current strip.
     */
    public AbstractFolder getFolder(NavBarButton button) {
        if (button == null) {
            throw new IllegalArgumentException("button is null");
        }
        int index = buttonList.indexOf(button);
        if (index == -1) {
            throw new IllegalArgumentException("button not present on this panel");
        }
        return folderList.get(index);
    }

    public boolean isReorderingFolderButtonsMode() {
        return reorderingFolderButtonsMode;
    }

    /**
     * Does nothing when the mode does not change. Entering the mode puts the arrow 10 levels above
     * the drag layer, so it paints over the drag image, and leaving removes it. The panel must be
     * inside a root pane.
     */
    public void setReorderingFolderButtonsMode(boolean reorderingFolderButtonsMode) {
        if (this.reorderingFolderButtonsMode == reorderingFolderButtonsMode) {
            return;
        }
        this.reorderingFolderButtonsMode = reorderingFolderButtonsMode;
        if (reorderingFolderButtonsMode) {
            //show indicator on top of layered pane
            getRootPane().getLayeredPane().add(indicatorPainter, new Integer(JLayeredPane.DRAG_LAYER.intValue() + 10));
        } else {
            //hide indicator
            getRootPane().getLayeredPane().remove(indicatorPainter);
        }
    }

    /**
     * A null location hides the arrow by shrinking it to 0 x 0. adjustLocation then restores its
     * size on the next call.
     */
    public void adjustIndicatorPainterLocation(Point location) {
        if (location == null) {
            indicatorPainter.setSize(0, 0);
        } else {
            indicatorPainter.adjustLocation(location);
        }
    }

    /**
     * Only allowed while reordering, when the painter is in the layered pane.
     */
    public void repaintIndicatorPainter() {
        if (!reorderingFolderButtonsMode) {
            throw new IllegalStateException("Panel is not in reorderingFolderButtonsMode");
        }
        indicatorPainter.repaint();
    }


    /**
     * Converts a point from this panel to folder strip coordinates, clamping negatives to 0, and
     * scans the strip's buttons in order. The last button whose top is at or above the point is
     * the candidate. The first one whose right edge reaches the point ends the scan as an insert
     * before it. With buttons spanning x 0 to 59 and 60 to 119, x=70 gives before the second
     * button and x=130 gives after the second button.
     */
    public InsertPosition getFolderButtonInsertPosition(Point location) {
        if (location == null) {
            throw new IllegalArgumentException("location is null");
        }
        Point convertedPoint = SwingUtilities.convertPoint(this, location, pnlFolders);
        if (convertedPoint.x < 0) {
            convertedPoint.x = 0;
        }
        if (convertedPoint.y < 0) {
            convertedPoint.y = 0;
        }
        Component insertBeforeComponent = null;
        boolean insertBefore = false;

        for (Component component : pnlFolders.getComponents()) {
            // Skips hidden buttons, such as those that do not fit, and the chevron button, so only
            // visible folder buttons can be targets.
            if (component instanceof NavBarButton &&
                    component.isShowing() &&
                    !(component instanceof ChevronPanel.ChevronButton) &&
                    component.getY() <= convertedPoint.y) {
                insertBeforeComponent = component;
                if (insertBeforeComponent.getX() + insertBeforeComponent.getWidth() >= convertedPoint.x) {
                    insertBefore = true;
                    break;
                }
            }
        }

        // Null when no visible folder button lies at or above the point.
        if (insertBeforeComponent == null) {
            logger.warn("no suitable component found for location: " + convertedPoint);
            return null;
        }

        if (insertBefore) {
            return new InsertPosition(insertBeforeComponent);
        } else {
            return new InsertPosition(insertBeforeComponent, false);
        }
    }

    /**
     * Turns an insert position into a model index. For example, after the button at index 2 gives
     * index 3, and before it gives 2. The strip is rebuilt only when the model reports that it
     * moved the folder.
     */
    public boolean moveFolderToPosition(String folderId, InsertPosition newPosition) {
        if (folderId == null) {
            throw new IllegalArgumentException("folderId is null");
        }
        if (newPosition == null) {
            throw new IllegalArgumentException("newPosition is null");
        }
        int index;
        index = buttonList.indexOf(newPosition.getComponent());
        if (index == -1) {
            logger.warn("button not present on this panel");
            return false;
        }
        if (!newPosition.isBeforeComponent()) {
            index++;
        }

        boolean moveResult = navBarModel.moveFolder(folderId, index);
        logger.debug("moveResult: " + moveResult);
        if (moveResult) {
            initButtons();
        }
        return moveResult;
    }

    /**
     * Compares the folders shown now with the model's visible list element by element and in
     * order.
     */
    public boolean isVisibleFolderListChanged() {
        return !folderList.equals(navBarModel.getVisibleFolderList());
    }

    //--------------------------------------------------------------------------------------------------------------


    private class IndicatorPainter extends JComponent {
        /**
         * Draws the arrow image at the component's origin. The component's size is set in
         * adjustLocation.
         */
        protected void paintComponent(Graphics g) {
            //draw transparent icon
            g.drawImage(com.novell.gw.jclient.application.resources.ImageResources.ICON_YELLOW_UPWARD_ARROW.getImage(),
                    0, 0, NavBarPanel.this);
        }

        /**
         * The location is in NavBarPanel coordinates. The arrow is placed in layered pane
         * coordinates, centered on the target button's left edge (before) or right edge (after),
         * just below its bottom. For a button at screen x 300 and width 80, a pane at x 100 and a
         * 16 px arrow, x is 192 for before and 272 for after.
         */
        public void adjustLocation(Point mouseLocation) {
            // A height of 0 means the arrow was never sized or was hidden by
            // adjustIndicatorPainterLocation(null), so it gets back the icon's size.
            if (getHeight() == 0) {
                setSize(com.novell.gw.jclient.application.resources.ImageResources.ICON_YELLOW_UPWARD_ARROW.getIconWidth(),
                        com.novell.gw.jclient.application.resources.ImageResources.ICON_YELLOW_UPWARD_ARROW.getIconHeight());
            }

            //get rootPane layered pane
            JLayeredPane layeredPane = NavBarPanel.this.getRootPane().getLayeredPane();
            Point layeredPaneLocation = layeredPane.getLocationOnScreen();

            InsertPosition position = getFolderButtonInsertPosition(mouseLocation);
            if (position == null) {
                logger.warn("no suitable component found for location: " + mouseLocation);
                return;
            }

            int indX;
            if (position.isBeforeComponent()) {
                indX = position.getComponent().getLocationOnScreen().x - layeredPaneLocation.x - getWidth() / 2;
            } else {
                indX = position.getComponent().getLocationOnScreen().x + position.getComponent().getWidth()
                        - layeredPaneLocation.x - getWidth() / 2;
            }
            int indY = position.getComponent().getLocationOnScreen().y - layeredPaneLocation.y +
                    position.getComponent().getHeight();
            setLocation(indX, indY);
        }
    }

    //--------------------------------------------------------------------------------------------------------------

    /**
     * Listener that initiates drag
     */
    private class NavBarDragGestureListener implements DragGestureListener {

        /**
         * The button whose folder this recognizer drags. The folder is looked up when the drag
         * starts, not when the listener is created.
         */
        private NavBarButton button;

        private NavBarDragGestureListener(NavBarButton button) {
            if (button == null) {
                throw new IllegalArgumentException("button is null");
            }
            this.button = button;
        }

        /**
         * The permitted mask is 3 & ~1 = 2, which is ACTION_MOVE, so only gestures that include a
         * move start a drag. The top-level ancestor must be an ApplicationFrame, whose id travels
         * with the folder id in the transfer data. A null cursor lets drag and drop choose its
         * default cursor.
         */
        public void dragGestureRecognized(DragGestureEvent dge) {
            if ((dge.getDragAction() & PERMITTED_DRAG_FOLDER_BUTTON_ACTIONS) != 0 && 
                    getTopLevelAncestor() instanceof ApplicationFrame) {
                //create transfer data
                String frameId = ((ApplicationFrame) getTopLevelAncestor()).getID();
                NavBarButtonTransferData data = new NavBarButtonTransferData(getFolder(button).getID(), frameId);
                //start drag
                dge.startDrag(null, new NavBarButtonTransferable(data));
                logger.debug("drug started [" + data + ']');
            }
        }
    }

//--------------------------------------------------------------------------------------------------------------

    private class MiniNavBarButton extends OrientableButton {
        /**
         * Icon-only flat button with no margin, border or fill and a hand cursor. setText("")
         * drops any text that the action supplies.
         */
        private Insets insets = new Insets(0, 0, 0, 0);

        private MiniNavBarButton(Action action) {
            super(action);
            setMargin(insets);
            setFocusPainted(false);
            setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
            setBorderPainted(false);
            setContentAreaFilled(false);
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
            setText("");
        }
    }
}
