/*
 * Options panel that edits the user's busy search settings: the search range in days, the start
 * and end times, the days of the week to search, and whether to publish free/busy data. build
 * creates the controls in init and then lays them out, so init must run first. fireOptionsChanged
 * reads each setting from the per-user DataStoreSettings into its control and disables any control
 * whose setting is locked. collectValues writes the controls back to the same settings. The chosen
 * days travel as one integer in which each day owns a bit, mapped through the buttons table.
 */
package com.novell.gw.jclient.application.frames.options.compose.dateAndTime;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Panel containing range, time, days to search from and publishing options.
 * 
 * Each day check box is associated with one bit of the busy search days value.
 */

public class BusySearchOptionsPanel extends AbstractOptionPanel {
    private JCheckBox cbMonday;
    private JCheckBox cbTuesday;
    private JCheckBox cbWednesday;
    private JCheckBox cbThursday;
    private JCheckBox cbFriday;
    private JCheckBox cbSaturday;
    private JCheckBox cbSunday;
    private JCheckBox cbPublishingBusySearch;

    /**
     * Maps a power of two to its day check box: Sunday 1, Monday 2, Tuesday 4, Wednesday 8,
     * Thursday 16, Friday 32, Saturday 64. Both collectValues and fireOptionsChanged look up boxes
     * only by these seven keys.
     */
    private HashMap<Integer, JCheckBox> buttons;
    private JButton btnSendBusySearch;
    private TimePickerPanel pnlTimePicker;
    private JSpinner spnSearchRange;
    private JLabel lblPublishLocation;
    
    /**
     * The constructor only hands its arguments to the superclass; the controls are created in
     * init, which build calls.
     */
    public BusySearchOptionsPanel(OptionChangesListener ocl, MVCController mvcc) {
        super(ocl, mvcc);        
    }

    private void init() {
        // The range starts at 7 and stays between 7 and 99 days in steps of 1; the model yields
        // Integer values, which is what collectValues casts to.
        spnSearchRange = new OrientableSpinner(new SpinnerNumberModel(7, 7, 99, 1));        
        spnSearchRange.addChangeListener(new CustomItemChangeListener(changesListener));
        
        pnlTimePicker = new TimePickerPanel(changesListener, controller, true);
        
        cbMonday = new JMnemonicCheckBox(StringResources.MONDAY);
        cbMonday.addItemListener(itemListener);
        
        cbTuesday = new JMnemonicCheckBox(StringResources.TUESDAY);
        cbTuesday.addItemListener(itemListener);
        
        cbWednesday = new JMnemonicCheckBox(StringResources.WEDNESDAY);
        cbWednesday.addItemListener(itemListener);
        
        cbThursday = new JMnemonicCheckBox(StringResources.THURSDAY);
        cbThursday.addItemListener(itemListener);
                
        cbFriday = new JMnemonicCheckBox(StringResources.FRIDAY);
        cbFriday.addItemListener(itemListener);
        
        cbSaturday = new JMnemonicCheckBox(StringResources.SATURDAY);
        cbSaturday.addItemListener(itemListener);
        
        cbSunday = new JMnemonicCheckBox(StringResources.SUNDAY);
        cbSunday.addItemListener(itemListener);
        
        cbPublishingBusySearch = new JMnemonicCheckBox(StringResources.PUBLISHING_BUSY_SEARCH);
        cbPublishingBusySearch.addItemListener(itemListener);
        
        btnSendBusySearch = new OrientableButton(StringResources.SEND_BUSY_SEARCH_PUBLISH_LOCATION_D);
        btnSendBusySearch.addItemListener(itemListener);        
        
        // The publish location is read from the user's settings once, when the panel is built;
        // fireOptionsChanged does not update this label afterwards.
        String publishLoc = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings().getBusySearchPublishFreebusyURL().getValue().toString();
        // An empty location shows a run of spaces so the bordered label keeps some width;
        // otherwise the text gets one space of padding on each side.
        lblPublishLocation = new OrientableLabel(publishLoc.equals("") ? "                      " : " " + publishLoc + " ");
        
        // Each put doubles inc before using it as the key, so the seven boxes get keys 1 through
        // 64 in order from Sunday to Saturday.
        int inc = 1;
        buttons = new HashMap<Integer, JCheckBox>();        
        buttons.put(inc, cbSunday);
        buttons.put(inc *= 2, cbMonday);
        buttons.put(inc *= 2, cbTuesday);
        buttons.put(inc *= 2, cbWednesday);
        buttons.put(inc *= 2, cbThursday);
        buttons.put(inc *= 2, cbFriday);
        buttons.put(inc *= 2, cbSaturday); 
    }
    
    /**
     * The first row holds two columns: the range and time panel, stretching both ways, and the
     * days panel, stretching only horizontally. The publish panel spans both columns below and
     * takes any extra height through weighty.
     */
    private void buildUI() {
        setLayout(new GridBagLayout());
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));        
        GridBagConstraints constr = new GridBagConstraints();
        constr.gridx = 0;
        constr.gridy = 0;
        constr.weightx = 1;
        constr.anchor = GridBagConstraints.FIRST_LINE_START;
        constr.fill = GridBagConstraints.BOTH;
        
        add(createRangeAndTimePanel(), constr);
        
        constr.gridx = 1;
        constr.fill = GridBagConstraints.HORIZONTAL;
        
        add(createDaysToSearchPanel(), constr);
        
        constr.gridx = 0;
        constr.gridy = 1;
        constr.gridwidth = 2;
        constr.weighty = 1;

        add(createPublishPanel(), constr);
    }
    
    @Override
    protected void build() {
        // init must come first, because the create methods called from buildUI add the fields it
        // sets, and those are null before it runs.
        init();
        buildUI();
    }
    
    @Override
    public void collectValues() {
        // Writes the controls into the same settings object that fireOptionsChanged reads,
        // reversing that method.
        DataStoreSettings dss = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        dss.setBusySearchRange((Integer) spnSearchRange.getValue());
        dss.setBusySearchStartMinutes(pnlTimePicker.getStartTime());
        dss.setBusySearchEndMinutes(pnlTimePicker.getEndTime());
        
        // inc walks 1, 2, 4 up to 64 over the seven passes, and each selected box adds its key;
        // with Monday and Friday checked, for example, the result is 2 + 32 = 34.
        int inc = 1;
        int val = 0;
        for (int i = 0; i < 7; i++, inc *= 2)
            if (buttons.get(inc).isSelected()) {
                val += inc;
            }
            
        dss.setBusySearchDays(val);
        dss.setBusySearchPublishFreebusy(cbPublishingBusySearch.isSelected());
    }

    @Override
    public void fireOptionsChanged() {
        DataStoreSettings dss = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
        
        spnSearchRange.setEnabled(!dss.getBusySearchRange().isLocked());
        spnSearchRange.getModel().setValue(dss.getBusySearchRange().getValue());
        
        // One picker covers both times, and its enabled state follows the lock on the start
        // minutes.
        pnlTimePicker.setEnabled(!dss.getBusySearchStartMinutes().isLocked());
        pnlTimePicker.setStartTime((Integer) dss.getBusySearchStartMinutes().getValue());
        pnlTimePicker.setEndTime((Integer) dss.getBusySearchEndMinutes().getValue());
        
        int val = (Integer) dss.getBusySearchDays().getValue();
        boolean dayIsLocked = dss.getBusySearchDays().isLocked();
        
        // Decodes the day bits from the highest key down. When val divided by num is 1, that bit
        // is set and is subtracted, so the next, smaller key can be tested the same way. For val
        // 65, 65/64 is 1, so Saturday is checked and val becomes 1; keys 32 through 2 give 0, and
        // 1/1 checks Sunday.
        int num = 64;        
        for(int i = 0; i < 7; i++) {
            if(val/num == 1) { // number num-th bit is used
                val -= num;                
                buttons.get(num).setSelected(true);
            } else {
                buttons.get(num).setSelected(false);
            }
            // All seven day boxes share the single lock of the days setting.
            buttons.get(num).setEnabled(!dayIsLocked);
            num /= 2;
        }
        
        cbPublishingBusySearch.setEnabled(!dss.getBusySearchPublishFreebusy().isLocked());
        cbPublishingBusySearch.setSelected((Boolean) dss.getBusySearchPublishFreebusy().getValue());

    }

    @Override
    public void setOptions(AbstractCloneObject o) throws IllegalArgumentException {
    }
    
    /**
     * The first row holds the search range label, the spinner and the days label. Below them the
     * from/to time panel spans those three columns and takes the extra vertical weight.
     */
    private JPanel createRangeAndTimePanel() {
        JPanel pnl = new OrientablePanel(new GridBagLayout());
        pnl.setBorder(BorderFactory.createTitledBorder(StringResources.RANGE_AND_TIME_TO_SEARCH));
        
        GridBagConstraints constr = new GridBagConstraints();
        
        constr.gridx = 0;
        constr.gridy = 0;
        constr.insets = new Insets(10, 10, 5, 0);
        constr.anchor = GridBagConstraints.FIRST_LINE_START;
        pnl.add(new JMnemonicLabel(StringResources.SEARCH_RANGE_C, spnSearchRange), constr);
        
        constr.gridx++;
        pnl.add(spnSearchRange, constr);
        
        constr.gridx++;
        constr.weightx = 1;
        constr.insets = new Insets(10, 5, 5, 10);
        pnl.add(new OrientableLabel(StringResources.L_DAYS), constr);        
        
        constr.gridx = 0;
        constr.gridy++;
        constr.gridwidth = 3;
        constr.insets = new Insets(10, 10, 10, 10);
        constr.weighty = 1;
        pnl.add(createTimePanel(), constr);
        
        return pnl;
    }
    
    /**
     * Lists the days from Monday to Sunday, not in bit order. The larger top inset before Saturday
     * sets the weekend apart, and Sunday gets the bottom padding and the horizontal weight.
     */
    private JPanel createDaysToSearchPanel() {
        JPanel pnl = new OrientablePanel(new GridBagLayout());
        pnl.setBorder(BorderFactory.createTitledBorder(StringResources.DAYS_TO_SEARCH));
        
        GridBagConstraints constr = new GridBagConstraints();
        constr.gridx = 0;
        constr.gridy = 0;
        constr.anchor = GridBagConstraints.FIRST_LINE_START;
        constr.insets = new Insets(5, 10, 0, 10);
        pnl.add(cbMonday, constr);
        
        constr.gridy++;
        // GridBagLayout copies the constraints on add, so changing constr and its insets here
        // affects only the boxes added afterwards.
        constr.insets.top = 0;
        pnl.add(cbTuesday, constr);
        
        constr.gridy++;
        pnl.add(cbWednesday, constr);
        
        constr.gridy++;
        pnl.add(cbThursday, constr);
        
        constr.gridy++;
        pnl.add(cbFriday, constr);
        
        constr.gridy++;
        constr.insets.top = 10;
        pnl.add(cbSaturday, constr);

        constr.gridy++;
        constr.insets = new Insets(0, 10, 10, 10);
        constr.weightx = 1;
        pnl.add(cbSunday, constr);
        
        return pnl;
    }
    
    /**
     * Stacks the publish check box, a caption, the bordered location label and the send button in
     * one column.
     */
    private JPanel createPublishPanel() {
        JPanel pnl = new OrientablePanel(new GridBagLayout());
        pnl.setBorder(BorderFactory.createTitledBorder(StringResources.PUBLISH));
        
        GridBagConstraints constr = new GridBagConstraints();
        constr.gridx = 0;
        constr.gridy = 0;
        constr.anchor = GridBagConstraints.FIRST_LINE_START;
        constr.insets = new Insets(10, 10, 0, 10);
        pnl.add(cbPublishingBusySearch, constr);
        
        constr.gridy++;
        pnl.add(new OrientableLabel(StringResources.PUBLISH_LOCATION_C), constr);
        
        constr.gridy++;
        constr.insets.top = 5;
        lblPublishLocation.setBorder(BorderFactory.createLineBorder(Color.DARK_GRAY));
        lblPublishLocation.setOpaque(false);        
        pnl.add(lblPublishLocation, constr);
        
        constr.gridy++;
        constr.weightx = 1;
        constr.insets = new Insets(5, 10, 10, 10);
        pnl.add(btnSendBusySearch, constr);
        
        return pnl;
    }

    /**
     * Both labels attach their mnemonic to the time picker, which sits to their right and spans
     * both label rows.
     */
    private JPanel createTimePanel() {
        JPanel pnl = new OrientablePanel(new GridBagLayout());        
        
        GridBagConstraints constr = new GridBagConstraints();        
        constr.gridx = 0;
        constr.gridy = 0;
        constr.insets = new Insets(0, 0, 2, 10);
        constr.anchor = GridBagConstraints.LINE_START;
        pnl.add(new JMnemonicLabel(StringResources.FROM_TIME_C, pnlTimePicker), constr);
        
        constr.gridy++;
        constr.insets.bottom = 0;
        pnl.add(new JMnemonicLabel(StringResources.TO_TIME_C, pnlTimePicker), constr);
        
        constr.gridx = 1;
        constr.gridy = 0;
        constr.gridheight = 2;
        pnl.add(pnlTimePicker, constr);
        
        return pnl;
    }           
}
