package com.novell.gw.jclient.application.controls.search;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.datepicker.DatePicker;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.bl.om.items.TimeInterval;
import com.novell.gw.jclient.bl.om.search.AbstractItemCondition;
import com.novell.gw.jclient.bl.om.search.DateCondition;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * This is the panel that is part of advanced find panel. For each condition displayed in 
 * the drop down, one ConditionPane object is created. 
 * If the condition is a Date condition, a different component is added as the Condition Value 
 * field. This is done on the itemStateChanged method for the condition combo.
 */
public class ConditionPane extends JPanel {
    private static Logger logger = Logger.getLogger(ConditionPane.class);
    // condition combo box
    private JComboBox cmbCondition;
    // condition field combo box
    private JComboBox cmbConditionField;
    // text field for the condition value
    private JTextField tfConditionText;
    private ApplicationFrame parentFrame;
    /**
     * The adapter lays out components on this panel and must exist before the constructor calls
     * buildUI, which field initialisation ensures.
     */
    private GridBagAdapter gridBagAdapter = new GridBagAdapter(this);
    // action to be run on the view calendar button
    private JButton btnViewCalendar = new JButton(new ViewCalendarAction(this));
    
    GregorianCalendar gcCurrDay = GWCalendarUtils.getToday();
    
    /*
     * Constants for the condition types and condition fields
     */
    private static final ComboBoxObject[] conditions = new ComboBoxObject[] {
            new ComboBoxObject(AbstractItemCondition.SUBJECT_NAME, 
                    1), 
            new ComboBoxObject(AbstractItemCondition.SENDER_NAME, 
                    2),
            new ComboBoxObject(AbstractItemCondition.TO_NAME, 
                    5),
            new ComboBoxObject(AbstractItemCondition.MESSAGE_NAME, 
                    3),
    };

    private static final ComboBoxObject[] textConditionFields = new ComboBoxObject[] { 
            new ComboBoxObject(
                    AbstractItemCondition.FIELD_CONTAINS_NAME, 
                    0),
    };
    private static final ComboBoxObject[] dateConditionFields = new ComboBoxObject[] {
            new ComboBoxObject(AbstractItemCondition.FIELD_IS_BEFORE, 
                        6),
            new ComboBoxObject(AbstractItemCondition.FIELD_IS_AFTER, 
                        7)
    };

    /**
     * Constructor
     *
     */
    public ConditionPane(ApplicationFrame parentFrame) {
        // The combo renders each entry through ComboBoxObject.toString, that is by name, and
        // starts with the first entry of conditions selected.
        cmbCondition = new JComboBox(conditions);
        // Starts with the text field list, which holds a single entry with value 0.
        cmbConditionField = new JComboBox(textConditionFields);
        
        tfConditionText = new JTextField();
        // The listener is registered before any later selection change, so createAllConditionPanes
        // calling setSelectedIndex also reaches it.
        cmbCondition.addItemListener(new ConditionItemListener());
        this.parentFrame = parentFrame;
        buildUI();
    }
    
    private void buildUI() {
        // Two combos followed by a text field spanning rowWidth columns fill the four grid columns
        // set below.
        int rowWidth = 2; // the text field can take up 2 columns
        int itemHeight;

        // create txtConditionText field, add a border
        tfConditionText.setBorder(BorderFactory.createLineBorder(Color.BLACK));
        this.setLayout(new GridBagLayout());
        gridBagAdapter.setColumnCount(4);
        gridBagAdapter.setResizableColumn(2);                           // 3rd column expands
        // The height is read before the preferred sizes are overwritten, so both combos keep their
        // natural height while their width is fixed.
        itemHeight = (int)cmbCondition.getPreferredSize().getHeight();

        // Set the background of the "view calendar" button to white.
        btnViewCalendar.setBackground(Color.white);

        // A fixed width of 200 keeps both combos the same size in every pane, whatever text the
        // selected entry has.
        cmbCondition.setPreferredSize(new Dimension(200, itemHeight));
        cmbConditionField.setPreferredSize(new Dimension(200, itemHeight));

        gridBagAdapter.addComponent(cmbCondition);
        gridBagAdapter.addComponent(cmbConditionField);
        gridBagAdapter.setGridWidth(rowWidth);
        gridBagAdapter.addComponent(tfConditionText);

    }
    
    /**
     * Get the item condition that was built on this condition pane object
     * 
     * @return
     */
    public AbstractItemCondition getItemCondition() {

        // A new condition is built from the current combo selections and text on every call;
        // nothing is cached.
        AbstractItemCondition condition;
        if(((ComboBoxObject) cmbCondition.getSelectedItem()).getValue() == 
            4) {
            // if the condition is "Sent Date" then build a date condition object.
            TimeInterval timeValue = GWCalendarUtils.getDayTimeInterval(gcCurrDay.getTime());
            condition = new DateCondition(
                (((ComboBoxObject)cmbCondition.getSelectedItem()).getValue()), 
                    timeValue.getStartDate());
            return condition;
        }
        // build the condition based on the selected condition type and field
        condition = AbstractItemCondition.createItemCondition(
                ((ComboBoxObject)cmbCondition.getSelectedItem()).getValue(), 
                ((ComboBoxObject)cmbConditionField.getSelectedItem()).getValue(), 
                tfConditionText.getText());

        return condition;
    }

    /**
     * Compares this conditionpane with another ConditionPane. Returns true
     * if their condition fields are the same.
     * 
     * @param conditionPane
     * @return
     */
    public boolean isSimilar(ConditionPane conditionPane) {
        
        // Both panes build fresh conditions just to compare their fields with ==. A null argument
        // throws NullPointerException.
        return conditionPane.getItemCondition().getConditionField()
            == getItemCondition().getConditionField();
    }
    
    /**
     * Creates all the condition panes that are available in the drop down. 
     * That cannot be edited. 
     * 
     * @param parentFrame
     * @return A <code>List</code> object.
     */
    public static List createAllConditionPanes(ApplicationFrame parentFrame) {
        // Builds one pane per entry of conditions, in array order, each locked to its own
        // condition.
        ArrayList list = new ArrayList();
        for(int i=0; i<conditions.length;i++) {
            ConditionPane pane = new ConditionPane(parentFrame);
            // Index 0 is already selected, so the first pane fires no item event; the other panes
            // do.
            pane.cmbCondition.setSelectedIndex(i);
            // Both combos are disabled, leaving only the text field editable.
            pane.cmbCondition.setEnabled(false);
            pane.cmbConditionField.setEnabled(false);
            list.add(pane);
        }        
        return list;
    }

    /**
     * Pairs a display name with the int code that getItemCondition passes to
     * AbstractItemCondition.
     */
    private static class ComboBoxObject {
        
        private String name;
        private int    value;
        
        public ComboBoxObject(String name, int value) {
        
            this.name  = name;
            this.value = value;
        }
        
        public String getName() {
        
            return name;
        }
        
        public int getValue() {
    
            return value;
        }
        
        public String toString() {
        
            return name;
        }
    }
    
    /**
     * Switches the condition field and value components when the date condition
     * is selected or deselected.
     */
    private class ConditionItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent e) {

            if(((ComboBoxObject) e.getItem()).getValue() == 4) {
                
                if (e.getStateChange() == ItemEvent.SELECTED) {


                    gcCurrDay = GWCalendarUtils.getToday();
                    cmbConditionField.setModel(new DefaultComboBoxModel(dateConditionFields));
                    tfConditionText.setText(GWCalendarUtils.getDateFormat().format(gcCurrDay.getTime()));
                    tfConditionText.setEditable(false);
                    
                    gridBagAdapter.setFill(GridBagConstraints.NONE);
                    gridBagAdapter.removeComponent(tfConditionText);
                    gridBagAdapter.setGridX(2);
                    gridBagAdapter.addComponent(tfConditionText);
                    gridBagAdapter.addComponent(btnViewCalendar);

                } else if (e.getStateChange() == ItemEvent.DESELECTED) {

                    cmbConditionField.setModel(new DefaultComboBoxModel(textConditionFields));
                    tfConditionText.setText("");
                    tfConditionText.setEditable(true);
                    gridBagAdapter.removeComponent(btnViewCalendar);
                    gridBagAdapter.removeComponent(tfConditionText);
                    gridBagAdapter.setGridWidth(2);
                    gridBagAdapter.addComponent(tfConditionText);
                }

            }
        }

    }

    /**
     * This is an action that is performed when view calendar button is 
     * clicked on.
     */
    private static class ViewCalendarAction extends AbstractAction { 
        
        private final ConditionPane conditionPane;
        
        public ViewCalendarAction(ConditionPane conditionPane) {
            // The empty label leaves the button showing only the icon.
            super("", ImageResources.ICON_ACT_VIEW_CALENDAR);
            this.conditionPane = conditionPane;
        }
        /**
         * do action for viewing the calendar 
         */
        public void actionPerformed(ActionEvent e) {
            DatePicker datePicker = 
                new DatePicker(conditionPane.parentFrame);
            datePicker.setDate(conditionPane.gcCurrDay.getTime());
            datePicker.showMe();
            if(datePicker.isActionCompleteSuccessfully()) {
                conditionPane.gcCurrDay.setTimeInMillis(datePicker.getDate().getTime());
                conditionPane.tfConditionText.setText(
                         GWCalendarUtils.getDateFormat().format(
                                 conditionPane.gcCurrDay.getTime()));
            }

        }
    }

}
