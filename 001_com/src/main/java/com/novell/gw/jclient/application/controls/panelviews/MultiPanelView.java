package com.novell.gw.jclient.application.controls.panelviews;

import com.syreren.ApplicationFrame;
import com.syreren.level.LevelManager;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.application.controls.GWSplitPane;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListView;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Shows the folder multi panel view: a multi column panel view with diverse panel types within columns (calendar, table,
 * web page and others).
 */
public class MultiPanelView extends OrientablePanel implements MVCView {
    private static final Logger logger = Logger.getLogger(MultiPanelView.class);

    private static final String FOCUS_OWNER_PROPERTY_NAME = "focusOwner";

    private MVCController controller;

    // currently opened folder
    private AbstractFolder folder;

    // view model
    private MultiPanelViewModel model;

    // for each panel a corresponding PanelView is created
    private List<PanelView> panelViews = new ArrayList<PanelView>();

    // maps panels positions on their PanelViews
    private Map<MatrixPosition, PanelView> positionToPanelMap = new HashMap<MatrixPosition, PanelView>();

    // indicates that the panel view building should be performed even if folder and model remain the same
    private boolean forceRefresh = false;

    private FocusChangeListener focusChangeListener;

    static {
        // Registered once when the class loads, for the whole application: a focus change in any
        // window selects the PanelView that encloses the new focus owner.
        KeyboardFocusManager.getCurrentKeyboardFocusManager().
                addPropertyChangeListener(FOCUS_OWNER_PROPERTY_NAME, new FocusChangeListener());
    }

    /**
     * Creates a new multipanel view instance using the given controller.
     *
     * @param controller the controller to plug in
     */
    public MultiPanelView(MVCController controller) {
        this.controller = controller;
        setLayout(new GridBagLayout());
    }

    /**
     * Removes all panel views from this multi panel view. The levels of the panel views' controllers will be
     * released.
     *
     * @param disposeTables currently only logged
     */
    public void cleanUpViews(boolean disposeTables) {
        logger.debug("++++ cleanin up views, disposeTables: " + disposeTables);

        if (focusChangeListener != null) {
            KeyboardFocusManager.getCurrentKeyboardFocusManager().
                    removePropertyChangeListener(FOCUS_OWNER_PROPERTY_NAME,
                            focusChangeListener);

            focusChangeListener = null;
        }

        // Detach the split pane tree first; each panel's level is then released and its content
        // disposed.
        removeAll();

        for (PanelView panelView : panelViews) {
            PanelContent content = panelView.getPanelContent();

            LevelManager.release(panelView.getController().getLevel());

            if (content instanceof ItemListView) {
                ItemListView itemListView = (ItemListView) content;
                // The isDead check keeps die() from running twice on the same list view.
                if (!itemListView.isDead()) itemListView.die();
            }
            else if (content instanceof BrowserPanel) {
                ((BrowserPanel) content).cleanUp();
            }
        }

        panelViews.clear();
        positionToPanelMap.clear();

        // Makes the next setFolder rebuild even for the same folder and model, because the views
        // it would reuse are gone.
        forceRefresh = true;
    }

    /**
     * Returns the currently selected panel view. Returns <tt>null</tt> if no panel is selected (this situation should
     * never happen)
     *
     * @return the currently selected panel view. Returns <tt>null</tt> if no panel is selected (this situation should
     *         never happen)
     */
    public PanelView getSelectedPanel() {
        // HashMap order is unspecified, so if several panels report selected, the one returned is
        // arbitrary.
        for (PanelView panelView : positionToPanelMap.values()) {
            if (panelView.isPanelSelected())
                return panelView;
        }

        return null;
    }

    /**
     * Creates and adds all the needed panel views. Generally in this method we translate the information gathered from
     * the view model into set of panel views. This method must be invoked after setting the folder.
     */
    private void buildUI() {
        //cleanup existing views
        cleanUpViews(true);

        GridBagConstraints gb = new GridBagConstraints();

        gb.weightx = 1;
        gb.weighty = 1;
        gb.fill = GridBagConstraints.BOTH;

        /**
         * algorithm:
         * 1. build a JSplitPane for every panel within the first column
         * 2. build a JSplitPane object for the first column
         * 3. build a JSplitPane for every panel within the second column
         * 4. build a JSplitPane for the second column and update the upper JSplitPane with new divider location (one
         * more component has arrived)
         * 5. continue for remaining columns
         */

        //create first column
        List<IPanelDisplaySettings> firstColumnPanels = model.getPanelsForColumn(0);
        // Needs model and folder to be set; refresh sets the model just before calling here.
        JComponent column = layoutPanelsForColumn(firstColumnPanels, 0);

        // A columns mode below 1 adds nothing to this container.
        if (model.getColumnsMode() == 1) //single column
        {
            add(column, gb);
        }
        else if (model.getColumnsMode() >= 2) {
            List<IPanelDisplaySettings> secondColPanels = model.getPanelsForColumn(1);
            JComponent columnTwo = layoutPanelsForColumn(secondColPanels, 1);

            //explicitly set preferred sizes to be 0 as we want to use only the width (the height will
            //be taken from the vertical split panes)
            column.setPreferredSize(new Dimension(0, 0));
            columnTwo.setPreferredSize(new Dimension(0, 0));

            JSplitPane splitPane = new NullBorderedSplitPane(JSplitPane.HORIZONTAL_SPLIT, column,
                    columnTwo);

            //set divider location using resize weight double value
            int leftWeight = firstColumnPanels.get(0).getPanelWidth();
            int rightWeight = secondColPanels.get(0).getPanelWidth();

            // The left side gets this share of extra space, e.g. widths 30 and 70 give 30/100 =
            // 0.3.
            splitPane.setResizeWeight(leftWeight / (double) (leftWeight + rightWeight));

            //add the rest of the columns
            int viewMode = model.getColumnsMode();

            // Each new column wraps the pane so far as its left side, and leftWeight holds the sum
            // of all columns to the left. E.g. widths 20, 30, 50 give 20/50 = 0.4, then 50/100 =
            // 0.5, so space stays in proportion to the widths.
            for (int i = 2; i < viewMode; i++) {
                leftWeight += rightWeight;

                rightWeight = model.getPanelsForColumn(i).get(0).getPanelWidth();

                column = layoutPanelsForColumn(model.getPanelsForColumn(i), i);
                column.setPreferredSize(new Dimension(0, 0));

                splitPane = new NullBorderedSplitPane(JSplitPane.HORIZONTAL_SPLIT, splitPane, column);

                splitPane.setResizeWeight(leftWeight / (double) (leftWeight + rightWeight));
            }

            add(splitPane, gb);
        }

        //refresh panel views so they will acquire their data from their respective controllers
        for (PanelView panelView : panelViews) {
            panelView.refresh();
        }

        //assign focus to 0,0 panel
        if (!positionToPanelMap.isEmpty()) {
            // Column 0 is laid out first, so (0,0) is present whenever column 0 has a panel.
            PanelView panel00 = positionToPanelMap.get(new MatrixPosition(0, 0));
            panel00.setPanelSelected(true);
        }

        forceRefresh = false;
    }

    /**
     * Creates and adds the needed panel views for a single column.
     *
     * @param panelsData a list describing the panels to create
     * @param columnNum  the column matrix position of the panels
     * @return the layed out panel column
     */
    private JComponent layoutPanelsForColumn(List<IPanelDisplaySettings> panelsData, int columnNum) {
        String userGuid = getUserGuid();

        // Returned as is only when panelsData is empty.
        JComponent singleColumn = new OrientablePanel();

        int heightWeight = 0;
        int rowNum = 0;

        for (IPanelDisplaySettings panelData : panelsData) {
            //create panel ui
            PanelView panelView = new PanelView(getController(), folder, panelData, userGuid);
            panelViews.add(panelView);

            //explicitly set preferred sizes to be 0 as we want to use only the height (the width
            //will be taken from the horizontal split pane)
            panelView.setPreferredSize(new Dimension(0, 0));

            //map panel to its matrix position
            MatrixPosition position = new MatrixPosition(rowNum, columnNum);

            positionToPanelMap.put(position, panelView);

            //build ui
            if (rowNum == 0) {
                singleColumn = panelView;
            }
            else {
                // Each new panel becomes the bottom of a pane whose top is the column built so
                // far. heightWeight is the sum of the heights above, e.g. heights 2, 1, 1 give
                // weights 2/3, then 3/4.
                JSplitPane splitPane =
                        new NullBorderedSplitPane(JSplitPane.VERTICAL_SPLIT, singleColumn, panelView);

                int topHeight = heightWeight;
                int bottomHeight = panelView.getPanelHeight();

                splitPane.setResizeWeight(topHeight / (double) (topHeight + bottomHeight));

                singleColumn = splitPane;
            }

            heightWeight += panelView.getPanelHeight();

            rowNum++;
        }

        return singleColumn;
    }

    /**
     * Allows the multi panel view to point to another folder model. A panel view refresh takes place when changing
     * folder is needed.
     *
     * @param folder the folder to point to
     */
    public void setFolder(AbstractFolder folder) {
        // Rebuild when forced, when the folder differs, or when the cached model is no longer the
        // same instance (e.g. it was evicted or removed from the manager). On the first call
        // this.folder is null, so equals fails and this.folder is never dereferenced. The folder
        // argument must not be null.
        boolean newFolderOpened = !(!forceRefresh
                && folder.equals(this.folder)
                && (model == MultiPanelViewModelManager.getInstance().getModel(
                this.folder.getNativeFolder(), getUserGuid())));

        if (newFolderOpened) {
            // clean up old data
            cleanUpViews(true);

            this.folder = folder;
            refresh();
        }
    }

    /**
     * Causes this view to refresh its internal status to match the folder display model. Normally this method will be
     * invoked by the controller if the user has changed any of the view related settings (like panels order for
     * example).
     */
    public void refresh() {
        // updating panel view is useless until it's added to containment hierarchy
        model = MultiPanelViewModelManager.getInstance().getModel(
                folder.getNativeFolder(), getUserGuid());

        //check weights: they should be all greater than zero
        boolean zeroWeightFound = false;
        int sumWidth = 0;

        int columnsMode = model.getColumnsMode();

        logger.debug("++ columnCount: " + columnsMode);

        for (int i = 0; i < columnsMode; i++) {
            List<IPanelDisplaySettings> columnPanels = model.getPanelsForColumn(i);

            // An empty column stops here, before buildUI and revalidate, so the panels already
            // cleaned up stay empty.
            if (columnPanels.size() == 0)
                return;

            // Summing stops at the first zero height, so panels below it are not counted.
            // zeroWeightFound is never reset, so once it is set, this column and every later one
            // is rescaled.
            int sumHeight = 0;

            sumWidth += columnPanels.get(0).getPanelWidth();

            int panelsCount = model.getColumnPanelsAmount(i);

            //check height (only first panel has a column width)
            for (IPanelDisplaySettings panelData : columnPanels) {
                sumHeight += panelData.getPanelHeight();

                if (panelData.getPanelHeight() == 0) {
                    zeroWeightFound = true;
                    break;
                }
            }

            //adjust zero weights
            if (zeroWeightFound) {
                // The zero panel gets sumHeight / panelsCount, and the rest share what is left in
                // proportion. E.g. 60, 40, 0 with sum 100: (100 - 33) * 0.6 = 40, 67 * 0.4 = 26,
                // and the zero panel gets 33.
                for (IPanelDisplaySettings panelData : columnPanels) {
                    if (panelData.getPanelHeight() != 0) {
                        int power =
                                (int) ((sumHeight - sumHeight / panelsCount) * (panelData.getPanelHeight() /
                                (double) sumHeight));

                        panelData.setPanelHeight(power);
                    }
                    else if (panelData.getPanelHeight() == 0 && sumHeight != 0) {
                        int power = (int) (sumHeight / (double) panelsCount);

                        panelData.setPanelHeight(power);
                    }
                    else {
                        // Reached when nothing was summed before the zero, so every zero height
                        // becomes 1.
                        panelData.setPanelHeight(1);
                    }
                }
            }
        }

        //check whether any of the width weights is zero and if so adjust them
        //in this case a width weight has to be adjusted for the first row in a column
        boolean zeroWidthFound = false;

        for (int i = 0; i < columnsMode; i++) {
            // Only the first panel of each column carries the column width.
            int weight = model.getPanelsForColumn(i).get(0).getPanelWidth();

            if (weight == 0) {
                zeroWidthFound = true;
                break;
            }
        }

        if (zeroWidthFound) {
            for (int i = 0; i < columnsMode; i++) {
                IPanelDisplaySettings firstPanelData = model.getPanelsForColumn(i).get(0);

                if (firstPanelData.getPanelWidth() != 0) {
                    // Same rescaling as the heights, but sumWidth covers every column. E.g. 50,
                    // 50, 0 give (100 - 33) * 0.5 = 33 each, and the zero column gets 100 / 3 =
                    // 33.
                    int power =
                            (int) ((sumWidth - sumWidth / columnsMode) * (firstPanelData.getPanelWidth()
                            / (double) sumWidth));

                    firstPanelData.setPanelWidth(power);
                }
                else if (firstPanelData.getPanelWidth() == 0 && sumWidth != 0) {
                    int power = (int) (sumWidth / (double) columnsMode);

                    firstPanelData.setPanelWidth(power);
                }
                else {
                    firstPanelData.setPanelWidth(1);
                }
            }
        }

        // The adjusted weights were written into the model's panel settings, and buildUI reads
        // them from there.
        buildUI();

        revalidate();
    }

    /**
     * Enlarges the given panel to be single and only visible.
     *
     * @param panelView the panel to show
     */
    public void maximizePanel(PanelView panelView) {
        // panelViews and the position map are kept. restoreView rebuilds everything, so this
        // PanelView instance is then discarded.
        removeAll();

        GridBagConstraints gb = new GridBagConstraints();

        gb.weightx = 1;
        gb.weighty = 1;
        gb.fill = GridBagConstraints.BOTH;

        add(panelView, gb);

        revalidate();
    }

    /**
     * Restores the view after maximization.
     */
    public void restoreView() {
        buildUI();

        revalidate();
    }

    /**
     * Sets the controller. This controller can be used by the application to access model objects during the lifetime
     * of this view.
     *
     * @param controller the controller
     */
    public void setController(MVCController controller) {
        this.controller = controller;
    }

    /**
     * Returns the controller which was set using <tt>setController()</tt> method.
     *
     * @return the controller
     */
    public MVCController getController() {
        return controller;
    }

    /**
     * Sets the view's model.
     *
     * @param model the view mode, unnecessary in this context
     */
    public void setMVCModel(Object model) {
        //ignored
    }

    /**
     * Returns the view's model
     *
     * @return the view's model
     */
    public Object getMVCModel() {
        return null;
    }

    /**
     * This view must sit inside an ApplicationFrame. With no window ancestor this throws
     * NullPointerException, and with another window type ClassCastException.
     */
    private String getUserGuid() {
        return ((ApplicationFrame) SwingUtilities.getWindowAncestor(this)).getUserGuid();
    }

    private class NullBorderedSplitPane extends GWSplitPane {
        /**
         * Drops the border so nested split panes don't each draw one.
         */
        private NullBorderedSplitPane(int vertical_split, Component column, Component singleColumn) {
            super(vertical_split, column, singleColumn);
            setBorder(null);
        }
    }

    private class MatrixPosition {
        private int row;
        private int column;

        public MatrixPosition(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MatrixPosition panelPos = (MatrixPosition) o;

            return column == panelPos.column && row == panelPos.row;
        }

        @Override
        public int hashCode() {
            // Consistent with equals: built from the same row and column.
            return 31 * column + row;
        }
    }

    private static class FocusChangeListener implements PropertyChangeListener {
        public void propertyChange(PropertyChangeEvent event) {
            // The new focus owner is null when focus leaves the application; that case is ignored.
            if (!(event.getNewValue() instanceof Component))
                return;

            PanelView panelView = findParentPanelView((Component) event.getNewValue());

            if (panelView == null)
                return;

            panelView.setPanelSelected(true);
        }

        private PanelView findParentPanelView(Component c) {
            assert c != null;

            // The search starts at the parent, so a focused PanelView itself is not matched, only
            // its descendants.
            Container p = c.getParent();

            while (p != null) {
                if (p instanceof PanelView)
                    return (PanelView) p;

                p = p.getParent();
            }

            return null;
        }

        private MultiPanelView findParentMultiPanelView(PanelView panelView) {
            assert panelView != null;

            Container p = panelView.getParent();

            while (p != null) {
                if (p instanceof MultiPanelView)
                    return (MultiPanelView) p;

                p = p.getParent();
            }

            return null;
        }
    }
}
