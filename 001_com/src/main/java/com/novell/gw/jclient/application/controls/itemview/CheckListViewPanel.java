/*
 * Panel for editing a checklist entry's list position, percent complete, completed flag and due
 * date, with an ItemViewer shown below. The constructor builds the controls while change listeners
 * are muted, then lays them out; in quick view it attaches the inherited focus adapter to every
 * child. setItem reads the item's folder list and due date into fields, then refreshUI pushes them
 * into the controls, again with listeners muted. User edits update those fields and call
 * startTimer, so the inherited auto-save later calls save(), which hands everything to
 * updateChecklistData. The completed checkbox saves at once. changeListenerDisabled is the shared
 * switch that separates programmatic updates from user edits.
 */
package com.novell.gw.jclient.application.controls.itemview;

import com.syreren.listener.ListenerType;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.actions.item.ActionComplete;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateDocumentHandler;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.DateValueChangeListener;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.ExtendedDateTextField;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.SingleDateSelector;
import com.novell.gw.jclient.application.controls.itemview.itemviewer.ItemViewer;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.statable.StatableCheckBox;
import com.novell.gw.jclient.application.controls.statable.StatableSpinner;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.TaskItem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

public class CheckListViewPanel
        extends AbstractAutoSavePanel {

    private Logger logger = Logger.getLogger(CheckListViewPanel.class);

    private JButton btnMoveToTop;

    private JButton btnMoveToBottom;

    private StatableSpinner spnOrder;

    private StatableSpinner spnPercentComplete;

    private SpinnerNumberModel spinnerNumberModel;

    private JPanel pnlDateSelector;

    private JCheckBox cbDue;

    private StatableCheckBox cbCompleted;

    private IItemList itemList;

    private Date itemDueDate;

    private boolean itemIsSetDueDate;

    private ItemViewer pnlItemView;

    private TasklistSingleDateSelector dsDueDate;

    /**
     * Starts true so that listeners fired while the controls are built are ignored. Both
     * initValues and refreshUI set it true before changing values and false afterwards.
     */
    private boolean changeListenerDisabled = true;


    public CheckListViewPanel(MVCController controller) {

        super(controller);

        setController( controller);
        setName( StringResources.TASKLIST);

        initValues();

        buildUI();
    }

    private void initValues() {

        this.changeListenerDisabled = true;
        pnlItemView = new ItemViewer( controller, "ATTACHLIST_SPLITPOS_QW", false);

        // Order is 1-based in the spinner and 0-based in the list: spinner value 3 means list
        // index 2 (see getOrderIndex). refreshUI resets the maximum for each item.
        spinnerNumberModel = new SpinnerNumberModel(1, 1, 100, 1);

        spnOrder = new StatableSpinner(spinnerNumberModel);
        spnOrder.addChangeListener(new OrderChangeListener());
        spnOrder.setBorder(BorderFactory.createLoweredBevelBorder());

        spnPercentComplete = new StatableSpinner(new SpinnerNumberModel(0, 0, 100, 1));
        spnPercentComplete.addChangeListener(new PercentCompleteChangeListener());
        spnPercentComplete.setBorder(BorderFactory.createLoweredBevelBorder());

        btnMoveToTop = new WideButton(StringResources.MOVE_TO_TOP,
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        spnOrder.setValue(1);
                        startTimer();
                    }
                });

        btnMoveToBottom = new WideButton(StringResources.MOVE_TO_BOTTOM,
                new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        // Moving to the bottom means moving to the last uncompleted slot. If that
                        // index is 4, the spinner becomes 5.
                        int i = itemList.findLastUncompletedChecklistItemIndex();
                        logger.debug("LastUncompletedChecklistItemIndex: " + i);
                        spnOrder.setValue(i + 1);
                        startTimer();
                    }
                });

        cbDue = new JCheckBox( new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                boolean b = ((JToggleButton)e.getSource()).isSelected();
                itemIsSetDueDate = b;
                if (itemIsSetDueDate) {
                    // Checking the box with no stored date starts from today with the time part
                    // removed.
                    if (itemDueDate == null) {
                        itemDueDate = GWCalendarUtils.getTodayWithoutTimeFraction().getTime();
                    }
                    dsDueDate.setDate(getGregorianCalendar(itemDueDate));
                    dsDueDate.setTextMode(false);
                } else {
                    dsDueDate.setTextMode(true);
                }
                startTimer();
            }
        });
        cbDue.setBackground(Color.WHITE);
        cbDue.setMargin(new Insets(0, 0, 0, 0));

        dsDueDate = new TasklistSingleDateSelector();
        dsDueDate.addDateChangeListener( new DueDateChangeListener());
        // Listeners are still muted here, so this initial date does not mark the data as changed.
        dsDueDate.setDate(GWCalendarUtils.getToday());
        DateTextField txtDate = dsDueDate.getTextComponent();
        txtDate.setBorder( BorderFactory.createLineBorder( Color.WHITE));
        txtDate.setColumns(10);

        cbCompleted = new StatableCheckBox();
        ActionComplete.decorateCheckBox( cbCompleted);
        cbCompleted.addActionListener( new CompletedActionListener());

        pnlDateSelector = new OrientablePanel( new BorderLayout());
        pnlDateSelector.setBorder( BorderFactory.createLoweredBevelBorder());
        pnlDateSelector.setBackground( Color.WHITE);

        this.changeListenerDisabled = false;
    }

    public void setController(MVCController controller) {
        this.controller = controller;
    }

    public MVCController getController() {
        return this.controller;
    }

    public void setMVCModel( Object model) {
    }

    public Object getMVCModel() {
        return this.item;
    }

    private boolean isChangeListenerDisabled()
    {
        return this.changeListenerDisabled;
    }

    private void refreshUI( AbstractItem item) {

        assert item != null;

        this.changeListenerDisabled = true;

        // Completed state and percent are reconciled while listeners are muted. Completed at 40%
        // shows 100; not completed at 100% shows 0. The checkbox does not toggle and the timer
        // does not start.
        boolean b = item.getNativeItem().isCompleted();

        this.cbCompleted.setSelected(b, true);

        int i = this.item.getNativeItem().getPercentComplete();

        this.spnPercentComplete.setValue(i, true);

        if (b && i != 100) {
            this.spnPercentComplete.setValue(100);
        }
        else if (!b && i == 100) {
            this.spnPercentComplete.setValue(0);
        }

        // i is this item's list position and j is the last uncompleted position. Order controls
        // work only within the uncompleted range.
        i = this.itemList.indexOf(item.getNativeObject());

        int j = itemList.findLastUncompletedChecklistItemIndex();

        // The item sits after every uncompleted entry, so reordering is disabled and the maximum
        // only has to fit its position. With 6 items, j = 3 and i = 5, the spinner shows 6 of at
        // most 6.
        if (i > j) {
            this.btnMoveToBottom.setEnabled(false);
            this.btnMoveToTop.setEnabled(false);
            this.spnOrder.setEnabled(false);
            spinnerNumberModel.setMaximum(itemList.getSize());
        }
        else {
            // With j = 3: an item at index 3 cannot move to the bottom, an item at 0 cannot move
            // to the top, and the maximum 4 keeps it above completed entries. The maximum is set
            // before the value so that i + 1 always fits.
            this.btnMoveToBottom.setEnabled(i != j);
            this.btnMoveToTop.setEnabled(i != 0);
            this.spnOrder.setEnabled(true);
            spinnerNumberModel.setMaximum(j + 1);
        }

        this.spnOrder.setValue(i + 1, true);

        this.cbDue.setSelected( itemIsSetDueDate);
        if (itemIsSetDueDate) {
            this.dsDueDate.setDate( getGregorianCalendar( itemDueDate));
            this.dsDueDate.setTextMode(false);
        } else {
            this.dsDueDate.setTextMode(true);
        }

        this.changeListenerDisabled = false;
    }

    public void save() {

        if (logger.isDebugEnabled()) {
            logger.debug("Saving data:...");
            logger.debug("... setDueDate: " + itemIsSetDueDate);
            logger.debug("... DueDate: " + itemDueDate);
            logger.debug("... % Complete: " + getPercentComplete() + (this.spnPercentComplete.isValueStateChanged() ? " < updated" : ""));
            logger.debug("... completed: " + isCompleted());
            logger.debug("... Position: " + getOrderIndex() + (this.spnOrder.isValueStateChanged() ? " < updated" : ""));
        }

        // The percent counts as updated only if the spinner reports a state change. The list is
        // passed only when the order spinner changed, otherwise null, along with the 0-based
        // target index.
        item.getNativeItem().updateChecklistData(itemIsSetDueDate, itemDueDate,
                this.spnPercentComplete.isValueStateChanged(), getPercentComplete(), isCompleted(),
                (this.spnOrder.isValueStateChanged() ? this.itemList : null), getOrderIndex());
    }

    private Calendar getGregorianCalendar(Date date) {
        // Wraps the date in a Calendar for the default time zone and locale, as the date selector
        // expects.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime( date);
        return calendar;
    }

    private void buildUI() {

        JPanel pnl = new JPanel( new GridBagLayout());

        setLayout( new BorderLayout());

        pnl.setBorder( BorderFactory.createEmptyBorder(10, 10, 10, 10));

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        // The same Insets object is reused for every cell, so later changes to insets.right carry
        // over to the cells added after them.
        gbc.insets  = new Insets( 0, 0, 10, 20);
        gbc.anchor = GridBagConstraints.LINE_START;

        pnl.add( new OrientableLabel( StringResources.ORDER_C), gbc);

        gbc.gridx ++;
        pnl.add(spnOrder, gbc);

        gbc.gridx ++;
        pnl.add(btnMoveToTop, gbc);

        gbc.gridx ++;
        pnl.add(btnMoveToBottom, gbc);

        gbc.gridx ++;
        gbc.insets.right = 0;
        // The completed box spans columns 4–5, lining up with the percent label and spinner in the
        // second row.
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.LINE_END;

        pnl.add(cbCompleted, gbc);

        // Second row

        gbc.gridx = 0;
        // gridx was just reset to 0, so the second row goes at gridy 2.
        gbc.gridy = gbc.gridx + 2;
        gbc.insets.right = 20;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.LINE_START;

        pnl.add( new OrientableLabel( StringResources.DUE_ON_C), gbc);

        gbc.gridx ++;
        // The date selector spans columns 1–3, under the order spinner and the two move buttons.
        gbc.gridwidth = 3;

        updateDateSelectorPanel( false);

        pnl.add(pnlDateSelector, gbc);

        gbc.gridx += 3;
        // Only the percent label column takes extra width, which pushes the percent spinner to the
        // right edge.
        gbc.weightx = 1.0d;
        gbc.insets.right = 10;
        gbc.gridwidth = 1;
        gbc.anchor = GridBagConstraints.LINE_END;

        pnl.add( new OrientableLabel( StringResources.PERCENT_COMPLETE_C), gbc);

        gbc.gridx ++;
        gbc.weightx = 0.0d;
        gbc.insets.right = 0;

        pnl.add(spnPercentComplete, gbc);

        add( pnl, BorderLayout.PAGE_START);
        add( pnlItemView, BorderLayout.CENTER);

        if (this.isQuickView) {
            // Collection runs after every child is added, so the focus set includes the item
            // viewer and all its descendants.
            findAllChildComponents( this);
            for (Component component : components) {
                CurrentFocusAdapter focusAdapter = new CurrentFocusAdapter();
                ControlsUtils.getListenerManager( getController()).addListener(component, focusAdapter, ListenerType.FOCUS_LISTENER);
            }
        }
    }

    private void updateDateSelectorPanel( boolean supportsDueDate) {

        pnlDateSelector.removeAll();

        // For task items the due-date checkbox is left out and only the selector is shown. buildUI
        // starts with the checkbox present, and setItem decides for each item.
        if (!supportsDueDate) {
            pnlDateSelector.add(cbDue, BorderLayout.LINE_START);
        }

        pnlDateSelector.add(dsDueDate, BorderLayout.CENTER);
    }

    public void loadContent() {
        pnlItemView.loadContent();
    }

    public void setItem(AbstractItem aitem) {

        // A null item is ignored and the panel keeps showing the previous one.
        if (aitem == null) {
            return;
        }

        this.item = aitem;

        // These fields must be set before refreshUI, which reads itemList, itemDueDate and
        // itemIsSetDueDate.
        this.itemList = this.item.getNativeItem().getViewFolder().getContents();
        this.itemDueDate = this.item.getNativeItem().getDueDate();
        this.itemIsSetDueDate = this.item.getNativeItem().getDueDate() != null;

        pnlItemView.setItem(this.item);

        refreshUI(this.item);

        if (this.isQuickView) {
            this.cbCompleted.requestFocus();
        }

        updateDateSelectorPanel( aitem instanceof TaskItem);
    }

    public void release() {
        // The parent stops and clears the timer and empties the focus set before child components
        // are removed and the item viewer is released.
        super.release();
        removeAll();
        if (pnlItemView != null) {
            pnlItemView.release();
        }
        pnlItemView = null;
    }

    private void setDueDate(Calendar cal) {
        if (cal == null) {
            dsDueDate.setTextMode(true);
            // setSelected does not fire an ActionEvent, so the due checkbox's own action, which
            // would call startTimer, does not run.
            cbDue.setSelected(false);
        } else {
            dsDueDate.setDate(cal);
            dsDueDate.setTextMode(false);
            cbDue.setSelected(true);
        }
    }

    private boolean isCompleted() {
        return this.cbCompleted.isSelected();
    }

    private int getPercentComplete() {
        // The spinner models hold Integer values, so these casts match what the models return.
        return ((Integer)spnPercentComplete.getValue()).intValue();
    }

    private int getOrderIndex() {
        return ((Integer)spnOrder.getValue()).intValue() - 1;
    }

    private class WideButton
            extends OrientableButton {

        public WideButton(String text, ActionListener listener) {
            super(text);
            setMargin(new Insets(0, 3, 0, 3));
            addActionListener(listener);
        }
    }

    private class PercentCompleteChangeListener
            implements ChangeListener {

        public void stateChanged(ChangeEvent e) {
            if (isChangeListenerDisabled()) {
                return;
            }

            // sync. checkbox state
            int i = getPercentComplete();

            // Keeps the checkbox in step with the spinner. Reaching 100 clicks it on, and leaving
            // 100 clicks it off. The click runs CompletedActionListener, which sees matching
            // values and only saves.
            if (i == 100 && !cbCompleted.isSelected()) {
                logger.debug("completed > to true");
                cbCompleted.doClick();
            }
            else if (i != 100 && cbCompleted.isSelected()) {
                logger.debug("completed > to false");
                cbCompleted.doClick();
            }

            startTimer();
        }
    }

    private class DueDateChangeListener
            implements DateValueChangeListener {

        public void valueChanged( DateChangeEvent event) {

            if (isChangeListenerDisabled()) {
                return;
            }
            // Choosing a date also marks the due date as set and switches the controls to date
            // mode.
            itemDueDate = ((SingleDateSelector)event.getSource()).getDate().getTime();
            itemIsSetDueDate = true;
            setDueDate(((SingleDateSelector)event.getSource()).getDate());
            startTimer();
        }
    }

    private class OrderChangeListener
            implements ChangeListener {

        public void stateChanged(ChangeEvent e) {

            if (isChangeListenerDisabled()) {
                return;
            }

            // The spinner value is read only at save time, so this just marks the data as changed.
            startTimer();
        }
    }

    private class CompletedActionListener
            implements ActionListener {

        public void actionPerformed(ActionEvent e) {

            if (isChangeListenerDisabled()) {
                return;
            }

            boolean b = cbCompleted.isSelected();

            // Percent is adjusted to match the checkbox. Checking at 40% sets 100. The spinner
            // listener then sees a consistent state, so it starts the timer without clicking
            // again.
            if (b && getPercentComplete() != 100) {
                logger.debug("% complete > to 100");
                spnPercentComplete.setValue(100);
            }
            else if (!b && getPercentComplete() == 100) {
                logger.debug("% complete > to 0");
                spnPercentComplete.setValue(0);
            }

            // Calls save() directly instead of going through saveChanges, so a pending timed save
            // still runs later.
            save();
        }
    }

    private class TasklistSingleDateSelector
            extends SingleDateSelector<ExtendedDateTextField> {

        @Override
        protected ExtendedDateTextField createDateTextField() {
            return new ExtendedDateTextField(getDateFormat(), new DateDocumentHandler(), StringResources.NO_DUE_DATE);
        }

        @Override
        protected void showPopup(Component invoker) {

            // Opening the popup with no due date switches the selector to date mode first.
            // itemIsSetDueDate becomes true only once a date is actually picked.
            if (!itemIsSetDueDate) {
                setDueDate(getDate());
            }
            super.showPopup(invoker);
        }

        private void setTextMode(boolean textMode) {
            // dateField is the text field that the base selector created through
            // createDateTextField.
            dateField.setTextMode(textMode);
        }
    }
}
