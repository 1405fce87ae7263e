/*
 * Lets the user choose which data columns a view shows, in what order, and how wide the selected
 * one is, then writes the choice back to the view's display settings on OK. init splits the
 * columns into a selected list, taken from the current visible columns, and an available list,
 * which is the data store's display fields minus those, sorted by name. Each list is wrapped by a
 * ColumnListModel that edits that same list object, so changes made through the JLists change
 * selectedInfos and availableInfos directly. Button, double-click and selection listeners call
 * addItem, removeItem, moveItem or changeWidth, then refresh button states and the preview label
 * testColumn. init must run before buildUI, which lays out the components init creates.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableList;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.plaf.PLAFChanger;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class ColumnsDialog extends GWDialog
{

    private static Logger logger = Logger.getLogger(ColumnsDialog.class);

    /**
     * Left-hand list of columns not shown; its model is backed by availableInfos.
     */
    private JList listAvail;
    /**
     * Right-hand list of shown columns in display order; its model is backed by selectedInfos, the
     * list the OK action saves.
     */
    private JList listCurrent;

    private JMnemonicButton buttonAdd;
    private JMnemonicButton buttonRemove;
    private JMnemonicButton buttonUp;
    private JMnemonicButton buttonDown;

    private JButton btnSuperSmaller;
    private JButton btnSmaller;
    private JButton btnLarger;
    private JButton btnSuperLarger;

    /**
     * Preview label whose width tracks the selected column's width; changeWidth reads its laid-out
     * width as the starting point.
     */
    private JLabel testColumn;
    /**
     * Holds the preview label; its width minus 10 is the upper bound for a column width in
     * changeWidth.
     */
    private JPanel columnPanel;

    /**
     * Same list object as listCurrent's model, so its order at OK time is the saved column order.
     */
    private List<IColumnFieldInfo> selectedInfos;
    private List<IColumnFieldInfo> availableInfos;

    private IViewDisplaySettings displaySettings;

    /**
     * Used both as the smallest width changeWidth allows when shrinking and as the step of the two
     * large width buttons.
     */
    private static final int MINIMUN_COLUMN_SIZE = 20;

    /**
     * Passed to getDisplayColumnFields to pick which set of fields is offered as available
     * columns.
     */
    private boolean isContacts;

    /**
     * init reads displaySettings at once, so it must not be null here either.
     */
    public ColumnsDialog(JDialog dialog, IViewDisplaySettings displaySettings, boolean isContacts)
    {
        super(dialog);
        this.listAvail = new OrientableList();
        this.listCurrent = new OrientableList();
        this.displaySettings = displaySettings;
        this.isContacts = isContacts;
        init();
        buildUI();
        setModal(true);
    }

    public ColumnsDialog(JFrame frame, IViewDisplaySettings displaySettings, boolean isContacts)
    {
        super(frame);
        this.listAvail = new OrientableList();
        this.listCurrent = new OrientableList();
        if (displaySettings == null)
        {
            throw new IllegalArgumentException("DisplaySettings == null");
        }
        this.displaySettings = displaySettings;
        this.isContacts = isContacts;
        init();
        buildUI();
        setModal(true);
    }

    /**
     * Keeps a's order and keeps repeated elements of a that are absent from b. Membership is
     * decided by List.contains, that is by the elements' equals, so the cost is one scan of b per
     * element of a. Example: a = [A, B, C], b = [B] gives [A, C]; an empty a gives an empty list.
     */
    static public List<IColumnFieldInfo> getDifferenceByFieldID(List<IColumnFieldInfo> a, List<IColumnFieldInfo> b)
    {
        // returns a new list with the elements of a that are not contained in b.
        List<IColumnFieldInfo> diff = new ArrayList<IColumnFieldInfo>();
        Iterator<IColumnFieldInfo> iterator = a.iterator();

        while (iterator.hasNext())
        {
            IColumnFieldInfo fieldInfo = iterator.next();
            if (!b.contains(fieldInfo))
            {
                diff.add(fieldInfo);
            }
        }
        return diff;
    }

    private void init()
    {
        //
        // all remaining data display columns are in availableInfos
        // selected display columns are in selectedInfos
        //
        // Init current and available info lists.
        //

        selectedInfos = new ArrayList<IColumnFieldInfo>(Arrays.asList(displaySettings.getColumnAndSortInfo().getVisibleColumns()));
        // Only columns not already visible are offered, so no column is in both lists at the
        // start.
        availableInfos = getDifferenceByFieldID(
                Arrays.asList(GWCommandManager.getInstance(ControlsUtils.getUserGuid(this)).getCurrentDataStore().getDisplayColumnFields(isContacts)),
                selectedInfos);
        // Only the available list is sorted, case-insensitively by name; the selected list keeps
        // its stored order because that order is the column order.
        Collections.sort(availableInfos, new Comparator<IColumnFieldInfo>()
        {
            public int compare(IColumnFieldInfo i1, IColumnFieldInfo i2)
            {
                return i1.getName().compareToIgnoreCase(i2.getName());
            }
        });
        // The models must exist before the listeners below are attached and before buildUI calls
        // initSelection.
        initModels();
        listAvail.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listCurrent.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // One listener class serves both lists and tells them apart by the event source.
        listAvail.addListSelectionListener(new ListSelectionListenerImpl());
        listCurrent.addListSelectionListener(new ListSelectionListenerImpl());
        listAvail.addMouseListener(new AddItemListener());
        listCurrent.addMouseListener(new RemoveItemListener());
        columnPanel = new OrientablePanel();
        testColumn = new OrientableLabel();
        testColumn.setHorizontalAlignment(SwingConstants.CENTER);
        buttonAdd = new JMnemonicButton(StringResources.ADD);
        buttonRemove = new JMnemonicButton(StringResources.REMOVE);
        buttonUp = new JMnemonicButton(StringResources.UP);
        buttonDown = new JMnemonicButton(StringResources.DOWN);
        btnSuperSmaller = new OrientableButton(StringResources.LL);
        btnSmaller = new OrientableButton(StringResources.L_SMALLER);
        btnLarger = new OrientableButton(StringResources.LARGER_R);
        btnSuperLarger = new OrientableButton(StringResources.RR);
        // A single listener instance handles all four position buttons and dispatches on the event
        // source; WidthListener does the same for the size buttons.
        PositionListener positionListener = new PositionListener();
        buttonAdd.addActionListener(positionListener);
        buttonRemove.addActionListener(positionListener);
        buttonUp.addActionListener(positionListener);
        buttonDown.addActionListener(positionListener);
        WidthListener widthListener = new WidthListener();
        btnSuperSmaller.addActionListener(widthListener);
        btnSmaller.addActionListener(widthListener);
        btnLarger.addActionListener(widthListener);
        btnSuperLarger.addActionListener(widthListener);
    }

    private void buildUI()
    {
        setTitle(StringResources.SELECT_COLUMNS);
        // In right-to-left layouts the two outer size buttons swap their labels so each arrow
        // points the way the column edge actually moves.
        if (!UIUtils.getComponentOrientation().isLeftToRight())
        {
            btnSuperSmaller.setText(StringResources.RR);
            btnSuperLarger.setText(StringResources.LL);
        }
        testColumn.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        columnPanel.add(testColumn);
        // Buttons start in a state matching no selection; initSelection then selects row 0 of each
        // non-empty list, which fires the selection listeners registered in init and refreshes the
        // states and the preview again.
        changeAvailListButtons();
        changeCurrentListButtons();
        initSelection(listAvail);
        initSelection(listCurrent);

        // Create Main Panel
        GridBagLayout gbl = new GridBagLayout();
        // Grid: column 0 holds the available list, column 1 the Add/Remove buttons, column 2 the
        // selected list; the available list spans rows 1 to 3 while the selected list takes row 1
        // only, leaving row 3 of column 2 for the position buttons and row 4 across all three
        // columns for the width controls.
        JPanel optionsPane = new OrientablePanel(gbl);
        optionsPane.setBorder(BorderFactory.createEtchedBorder());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 0, 0);
        gbc.weightx = 100;

        optionsPane.add(new JMnemonicLabel(StringResources.AVAILABLE_COLUMNS_C, listAvail), gbc);

        gbc.gridx = 2;
        gbc.insets = new Insets(5, 5, 0, 5);
        optionsPane.add(new JMnemonicLabel(StringResources.SELECTED_COLUMNS_C, listCurrent), gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridheight = 3;
        gbc.weighty = 100;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(5, 5, 5, 0);
        // Both scroll bars are always shown, and the preferred width is pinned at 150 so long
        // column names don't widen the dialog.
        JScrollPane sp = new OrientableScrollPane(listAvail, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        // listbox should be fixed width
        sp.setPreferredSize(new Dimension(150, sp.getPreferredSize().height));
        optionsPane.add(sp, gbc);

        gbc.gridx = 2;
        gbc.insets = new Insets(5, 5, 5, 5);
        gbc.gridheight = 1;
        JScrollPane sp2 = new OrientableScrollPane(listCurrent, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS,
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        sp2.setPreferredSize(new Dimension(150, sp2.getPreferredSize().height));
        optionsPane.add(sp2, gbc);

        // Now do the Add/Remove buttons
        gbc.weightx = 0;
        // The middle column gets no extra space when the dialog grows, so only the two lists
        // stretch.
        gbc.weighty = 0;
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.gridheight = 2;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 5, 0);
        JPanel buttonsPanel = new OrientablePanel(gbl);
        optionsPane.add(buttonsPanel, gbc);

        // The Add and Remove buttons are laid out vertically
        // in the button panel.
        gbc.gridx = 0;
        gbc.gridheight = 1;
        gbc.insets = new Insets(0, 0, 0, 0);
        buttonsPanel.add(buttonAdd, gbc);
        gbc.gridy = 1;
        gbc.insets = new Insets(5, 0, 0, 0);
        buttonsPanel.add(buttonRemove, gbc);

        // Now use gridbag to position the up/down arrows
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 2;
        gbc.gridy = 3;
        gbc.insets = new Insets(5, 0, 5, 5);
        // GridLayout(1, 2) gives the Up and Down buttons equal widths side by side.
        JPanel upPanel = new OrientablePanel(new GridLayout(1, 2, 5, 0));
        upPanel.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createTitledBorder(StringResources.COLUMN_POSITION), BorderFactory.createEmptyBorder(0, 5, 5, 5)));
        optionsPane.add(upPanel, gbc);
        upPanel.add(buttonUp);
        upPanel.add(buttonDown);

        // Size buttons sit in one centred row on top, with the preview label below in the center
        // region.
        JPanel columnWidthPane = new OrientablePanel(new BorderLayout());
        columnWidthPane.setBorder(BorderFactory.createTitledBorder(StringResources.COLUMN_WIDTH));
        JPanel columnWidthButtonPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints widthGbc = new GridBagConstraints();
        widthGbc.fill = GridBagConstraints.NONE;
        widthGbc.anchor = GridBagConstraints.CENTER;
        widthGbc.gridx = 0;
        widthGbc.gridy = 0;
        columnWidthButtonPanel.add(btnSuperSmaller, widthGbc);
        widthGbc.gridx++;
        columnWidthButtonPanel.add(btnSmaller, widthGbc);
        widthGbc.gridx++;
        columnWidthButtonPanel.add(btnLarger, widthGbc);
        widthGbc.gridx++;
        columnWidthButtonPanel.add(btnSuperLarger, widthGbc);
        columnWidthPane.add(columnWidthButtonPanel, BorderLayout.NORTH);
        columnWidthPane.add(columnPanel, BorderLayout.CENTER);
        gbc.gridx = 0;
        gbc.gridy = 4;
        gbc.gridheight = 2;
        gbc.gridwidth = 3;
        gbc.insets = new Insets(5, 5, 5, 5);
        optionsPane.add(columnWidthPane, gbc);

        panCenterPanel.add(optionsPane, BorderLayout.CENTER);
        // buildButtonsPane creates btnOK, so it has to run before setDefaultButton below.
        panCenterPanel.add(buildButtonsPane(), BorderLayout.AFTER_LINE_ENDS);

        setDefaultButton(btnOK);
        pack();
    }

    /**
     * Returns null when the selected list is empty or nothing in it is selected.
     */
    private IColumnFieldInfo getSelectedColumnInfo()
    {
        IColumnFieldInfo info = null;
        if (listCurrent.getModel().getSize() > 0)
        {
            info = (IColumnFieldInfo) listCurrent.getSelectedValue();
        }
        return info;
    }

    /**
     * With no selected column the preview shows empty text at width 0. Height is the look-and-feel
     * font size plus 8, so a 12-point font gives a 20-pixel preview.
     */
    private void updateTestColumn()
    {
        String testColName = "";
        int testColWidth = 0;
        IColumnFieldInfo fieldInfo = getSelectedColumnInfo();
        if (fieldInfo != null)
        {
            testColName = fieldInfo.getName();
            testColWidth = fieldInfo.getWidth();
        }
        Dimension dim = new Dimension(testColWidth, PLAFChanger.getFontSize() + 8);
        testColumn.setText(testColName);
        testColumn.setPreferredSize(dim);
    }

    /**
     * The OK button is built around OkAction; btnCancel comes from GWDialog. A one-column
     * GridBagAdapter stacks them, and the BorderLayout NORTH slot keeps them at the top.
     */
    private JPanel buildButtonsPane()
    {
        OrientablePanel crtl = new OrientablePanel(new GridBagLayout());
        GridBagAdapter crtlGBA = new GridBagAdapter(crtl);
        crtlGBA.setColumnCount(1);

        btnOK = new OrientableButton(new OkAction());
        crtlGBA.addComponent(btnOK);
        crtlGBA.addComponent(btnCancel);

        JPanel jpl = new OrientablePanel(new BorderLayout());
        jpl.add(crtl, BorderLayout.NORTH);
        return jpl;
    }

    /**
     * The models share the list objects with the dialog fields instead of copying them.
     */
    private void initModels()
    {
        listAvail.setModel(new ColumnListModel(availableInfos));
        listCurrent.setModel(new ColumnListModel(selectedInfos));
    }

    private static void initSelection(JList list)
    {
        if (list.getModel().getSize() > 0)
        {
            list.setSelectedIndex(0);
        }
    }

    /**
     * Clamps an index past the end by stepping down one at a time. Example: size 3 and index 5
     * tries 4, then 3, then selects 2. On an empty list it steps down to -1 and leaves the
     * selection unchanged.
     */
    private static void setSelectedIndex(JList list, int index)
    {
        if (index < 0)
        {
            return;
        }
        if (index < list.getModel().getSize())
        {
            list.setSelectedIndex(index);
        }
        else
        {
            index--;
            setSelectedIndex(list, index);
        }
    }

    /**
     * Add needs a non-empty available list and a selected row.
     */
    private void changeAvailListButtons()
    {
        int index = listAvail.getSelectedIndex();

        // "Add" button state
        boolean enabled = listAvail.getModel().getSize() > 0 && index >= 0;
        buttonAdd.setEnabled(enabled);
    }

    /**
     * Remove needs at least two columns, so the selected list cannot be emptied with the button.
     * Up is off at the first row and Down at the last: with 3 items, index 0 enables only Down and
     * index 2 enables only Up. Size buttons need a selection.
     */
    private void changeCurrentListButtons()
    {
        int index = listCurrent.getSelectedIndex();
        int nItems = listCurrent.getModel().getSize();

        // "Up" button state
        buttonUp.setEnabled(index > 0 && nItems > 1);

        // "Down" button state
        buttonDown.setEnabled(index >= 0 && nItems > 1 && index < (nItems - 1));

        // "Remove" button state
        buttonRemove.setEnabled(index >= 0 && nItems > 1);

        // Size buttons state
        boolean buttonActivity = index >= 0 && nItems > 0;
        btnSuperSmaller.setEnabled(buttonActivity);
        btnSmaller.setEnabled(buttonActivity);
        btnSuperLarger.setEnabled(buttonActivity);
        btnLarger.setEnabled(buttonActivity);
    }

    /**
     * Removes the selected item and reinserts it one step up or down, then selects it at its new
     * place. Example: [A, B, C] with B moving down becomes [A, C] then [A, C, B], with index 2
     * selected. The button states keep the index in range; moving the first item up or the last
     * down is never offered.
     */
    private void moveItem(boolean moveUp)
    {
        int current = listCurrent.getSelectedIndex();
        int newIndex = current;
        Object item = listCurrent.getModel().getElementAt(current);

        ColumnListModel listCurrentModel = (ColumnListModel) listCurrent.getModel();
        // Remove the item from the list
        listCurrentModel.removeElementAt(current);

        // Set the new index
        if (moveUp)
        {
            newIndex--;
        }
        else
        {
            newIndex++;
        }

        // This is the same model as listCurrentModel.
        ColumnListModel listItemsModel = (ColumnListModel) listCurrent.getModel();
        listItemsModel.insertElementAt((IColumnFieldInfo) item, newIndex);
        this.setSelectedIndex(listCurrent, newIndex);
    }

    /**
     * Appends the selected available column to the end of the selected list and removes it from
     * the available list. A selected available row is a precondition; the Add button and
     * double-click handler check it.
     */
    private void addItem()
    {
        int avIdx = listAvail.getSelectedIndex();

        int curIdx = listCurrent.getSelectedIndex();
        // Set when the selected list had no selection, so the first row is selected after the add.
        int setSelectionToCur = 0;
        if (curIdx < 0)
        {
            curIdx = 0;
            setSelectionToCur = 1;
        }
        Object element = listAvail.getModel().getElementAt(avIdx);
        ((ColumnListModel) listCurrent.getModel()).addElement((IColumnFieldInfo) element);

        if (element != null)
        {
            ((ColumnListModel) listAvail.getModel()).removeElementAt(avIdx);
        }

        // Keeps the available selection at the same index, clamped. Example: [A, B, C] with C at 2
        // added leaves [A, B], and 2 clamps to 1, selecting B.
        setSelectedIndex(listAvail, avIdx);
        if (setSelectionToCur != 0)
        {
            setSelectedIndex(listCurrent, 0);
        }
    }

    /**
     * Moves the selected column back into the available list at the available list's selected
     * index, or at 0 if nothing is selected there. The available list is not re-sorted, so the
     * column lands just before the selected row rather than in name order.
     */
    private void removeItem()
    {
        int curIndex = listCurrent.getSelectedIndex();

        int avIndex = listAvail.getSelectedIndex();
        int disallowRemoveEmpty = 0;
        if (avIndex < 0)
        {
            avIndex = 0;
            disallowRemoveEmpty = 1;
        }
        Object element = listCurrent.getModel().getElementAt(curIndex);

        if (element != null)
        {
            ((ColumnListModel) listAvail.getModel()).insertElementAt((IColumnFieldInfo) element, avIndex);
        }
        ((ColumnListModel) listCurrent.getModel()).removeElementAt(curIndex);

        // Selection stays at the same index, clamped. Example: [A, B, C] with C at 2 removed
        // leaves [A, B] with index 1 selected.
        setSelectedIndex(listCurrent, curIndex);
        // When the available list had no selection, its first row, which is the column just
        // returned, becomes selected.
        if (disallowRemoveEmpty != 0)
        {
            setSelectedIndex(listAvail, 0);
        }
    }

    private void moveItemUp()
    {
        moveItem(true);
    }

    private void moveItemDown()
    {
        moveItem(false);
    }

    /**
     * Packs again so the size reflects the current content and centres on the parent;
     * setModal(true) in the constructors makes setVisible block until the dialog is disposed.
     */
    @Override
    public void showMe()
    {
        pack();
        setLocationRelativeTo(getParent());
        setVisible(true);
    }

    /**
     *************************************************************************
     * 
     * buttons listeners
     *************************************************************************
     */

    private class OkAction extends AbstractAction
    {
        public OkAction()
        {
            super(StringResources.OK);
        }

        @Override
        public void actionPerformed(ActionEvent event)
        {
            // Saves the selected columns in their current list order and keeps the existing sort
            // field. Width changes are not deferred to here: changeWidth writes them into the
            // column info objects as soon as a size button is pressed.
            displaySettings.setColumnAndSortInfo(selectedInfos.toArray(new IColumnFieldInfo[selectedInfos.size()]), displaySettings
                    .getColumnAndSortInfo().getSortField());
            setActionCompleteSuccessfully(true);
            GWDialog.disposeDialog(ColumnsDialog.this);
        }
    }

    /**
     * After any action the button states and preview are refreshed explicitly; an add, remove or
     * move that leaves a list's selected index unchanged fires no selection event, so the
     * selection listener alone would leave them stale.
     */
    private class PositionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object imAlive = e.getSource();

            if (buttonAdd.equals(imAlive))
            {
                addItem();
            }
            else if (buttonRemove.equals(imAlive))
            {
                removeItem();
            }
            else if (buttonUp.equals(imAlive))
            {
                moveItemUp();
            }
            else if (buttonDown.equals(imAlive))
            {
                moveItemDown();
            }

            changeAvailListButtons();
            changeCurrentListButtons();
            updateTestColumn();
        }
    }

    /**
     *************************************************************************
     * 
     * Column list listeners
     *************************************************************************
     */

    private class ListSelectionListenerImpl implements ListSelectionListener
    {
        /**
         * A change in the available list only affects the Add button; a change in the selected
         * list also resizes and relabels the preview.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            Object src = e.getSource();

            if (listAvail.equals(src))
            {
                changeAvailListButtons();
            }
            else if (listCurrent.equals(src))
            {
                changeCurrentListButtons();
                updateTestColumn();
            }
        }
    }

    /**
     *************************************************************************
     * 
     * Addition listener
     *************************************************************************
     */

    private class AddItemListener extends MouseAdapter
    {
        public void mouseClicked(MouseEvent e)
        {
            // Matches the Add button rule: an emptied list keeps its old selected index.
            if (e.getClickCount() > 1 && listAvail.getModel().getSize() > 0 && listAvail.getSelectedIndex() >= 0)
            {
                addItem();
                changeAvailListButtons();
                changeCurrentListButtons();
            }
        }
    }

    /**
     *************************************************************************
     * 
     * Remove listener
     *************************************************************************
     */

    private class RemoveItemListener extends MouseAdapter
    {
        /**
         * The size check mirrors the Remove button rule, so a double-click cannot empty the
         * selected list.
         */
        public void mouseClicked(MouseEvent e)
        {
            if (e.getClickCount() > 1)
            {
                if (listCurrent.getModel().getSize() > 1)
                {
                    removeItem();
                    changeAvailListButtons();
                    changeCurrentListButtons();
                    updateTestColumn();
                }
            }
        }
    }

    /**
     *************************************************************************
     * 
     * Model classes
     *************************************************************************
     */

    private static class ColumnListModel extends AbstractListModel
    {
        /**
         * Same list object the dialog holds, so edits here change selectedInfos or availableInfos
         * directly.
         */
        List<IColumnFieldInfo> fieldInfos;

        public ColumnListModel(List<IColumnFieldInfo> infos)
        {
            fieldInfos = infos;
        }

        @Override
        public int getSize()
        {
            return fieldInfos.size();
        }

        @Override
        public Object getElementAt(int idx)
        {
            return fieldInfos.get(idx);
        }

        public void insertElementAt(IColumnFieldInfo element, int index)
        {
            fieldInfos.add(index, element);
            // Each change reports the whole range 0 to size as changed instead of an exact insert
            // or remove interval, so the JList repaints every row.
            fireContentsChanged(this, 0, getSize());
        }

        public void removeElementAt(int index)
        {
            fieldInfos.remove(index);
            fireContentsChanged(this, 0, getSize());
        }

        public void addElement(IColumnFieldInfo fieldInfo)
        {
            fieldInfos.add(fieldInfo);
            fireContentsChanged(this, 0, getSize());
        }

        public void removeElement(IColumnFieldInfo fieldInfo)
        {
            fieldInfos.remove(fieldInfo);
            fireContentsChanged(this, 0, getSize());
        }
    }

    /**
     * Small buttons step by 5 pixels; the outer buttons step by MINIMUN_COLUMN_SIZE, that is 20.
     */
    private class WidthListener implements ActionListener
    {
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();
            if (btnSuperSmaller.equals(source))
            {
                changeWidth(-ColumnsDialog.MINIMUN_COLUMN_SIZE);
            }
            else if (btnSmaller.equals(source))
            {
                changeWidth(-5);
            }
            else if (btnLarger.equals(source))
            {
                changeWidth(5);
            }
            else if (btnSuperLarger.equals(source))
            {
                changeWidth(ColumnsDialog.MINIMUN_COLUMN_SIZE);
            }
        }
    }

    /**
     * Starts from the label's laid-out width, not the width stored in the column info. The lower
     * bound of 20 applies only when shrinking; growing is capped at the panel width minus 10.
     * Example: width 30 with delta -20 gives 10, raised to 20; with a 400-pixel panel, width 385
     * with delta 20 gives 405, cut to 390.
     */
    private void changeWidth(int delta)
    {
        // Get the current width
        int newHeight = testColumn.getHeight();
        int newWidth = testColumn.getWidth() + delta;
        if (newWidth < MINIMUN_COLUMN_SIZE && delta < 0)
        {
            newWidth = MINIMUN_COLUMN_SIZE;
        }
        else if (newWidth >= columnPanel.getWidth() - 10)
        {
            newWidth = columnPanel.getWidth() - 10;
        }
        // Set the new width
        testColumn.setMaximumSize(new Dimension(newWidth, newHeight));
        testColumn.setMinimumSize(new Dimension(newWidth, newHeight));
        testColumn.setPreferredSize(new Dimension(newWidth, newHeight));
        // updateUI re-installs the panel's UI delegate, which revalidates and repaints it so the
        // new size is shown at once.
        columnPanel.updateUI();
        // The new width is stored only when a column is selected; the size buttons are disabled
        // otherwise.
        IColumnFieldInfo fieldInfo = getSelectedColumnInfo();
        if (fieldInfo != null)
        {
            fieldInfo.setWidth(newWidth);
        }
    }

}
