/*
 * Advanced calendar page of the folder "view by" settings, extending the base calendar page with
 * item-source checkboxes, item-type checkboxes and a calendar-view combo. The constructor builds
 * the controls and then `init` registers them with `propertyManager` and links the combo to the
 * month-picker checkbox. `loadProperties` decodes two bitmasks and the view type from the folder
 * display settings into the controls before delegating to the base class. `saveProperties` lets
 * the base class save first and then encodes the controls back into the same masks. `getLeftPanel`
 * and `getRightPanel` lay the controls out, reusing static helpers from `AdvancedViewByTableMode`.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.enums.CalendarViewType;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class AdvancedViewByCalendar extends ViewByCalendar {

    /**
     * Each checkbox maps to one bit. In the box-type mask: received 1, sent 2, posted 4, draft 8.
     * In the item-type mask: appointments 8, tasks 4, notes 2.
     */
    private JCheckBox cbReceived, cbSent, cbPosted, cbDraft,
            cbShowAppointments, cbShowTasks, cbShowNotes;
    /**
     * The selected index is used directly as the view value: `loadProperties` selects
     * `viewType.getValue()` and `saveProperties` converts the index back with
     * `CalendarViewType.getEnum`.
     */
    private JComboBox cmbCalendarViews;

    protected AdvancedViewByCalendar(String userGUID, IFolder folder,
            ViewBySettings viewModesHandler) {
        super(userGUID, folder, viewModesHandler);
        cbReceived = new OrientableCheckBox(StringResources.RECEIVED);
        cbSent = new OrientableCheckBox(StringResources.SENT);
        cbPosted = new OrientableCheckBox(StringResources.POSTED);
        cbDraft = new OrientableCheckBox(StringResources.DRAFT);
        cbShowAppointments = new OrientableCheckBox(StringResources.SHOW_APPOINTMENTS);
        cbShowTasks = new OrientableCheckBox(StringResources.SHOW_TASKS);
        cbShowNotes = new OrientableCheckBox(StringResources.SHOW_NOTES);
        // The entries are the view-list names in list order, so combo index i is list item i,
        // which the listener in `init` relies on.
        cmbCalendarViews = new OrientableComboBox(
                GWCalendarUtils.getCalendarPropertiesViewList().getNamesList().toArray());
        // Runs only after every control exists, because `init` registers each one and adds a
        // listener to the combo.
        init();
    }

    private void init() {
        propertyManager.addPropertyView(cbReceived);
        propertyManager.addPropertyView(cbSent);
        propertyManager.addPropertyView(cbPosted);
        propertyManager.addPropertyView(cbDraft);
        propertyManager.addPropertyView(cbShowAppointments);
        propertyManager.addPropertyView(cbShowTasks);
        propertyManager.addPropertyView(cbShowNotes);
        propertyManager.addPropertyView(cmbCalendarViews);

        // the month picker is not available in the yearly view
        cmbCalendarViews.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent e) {
                // Maps the combo index back to its view type through the same list the combo was
                // filled from.
                int index = cmbCalendarViews.getSelectedIndex();
                CalendarViewType type = GWCalendarUtils.getCalendarPropertiesViewList().getListItem(
                        index).getView();
                // Only the yearly view disables the inherited month-picker checkbox; any other
                // selection re-enables it.
                if (type == CalendarViewType.YEARLY) {
                    cbShowMonthPicker.setEnabled(false);
                } else {
                    cbShowMonthPicker.setEnabled(true);
                }
            }
        });
    }

    public boolean loadProperties() {
        IFolderDisplaySettings folderSettings = getFolderDisplaySettings();
        IViewDisplaySettings viewSettings = folderSettings.asViewDisplaySettings();
        // Each source checkbox is set from its own bit; for example, a mask of 5 (1|4) checks
        // Received and Posted only.
        int boxType = folderSettings.getBoxType();
        cbReceived.setSelected((boxType & 1) == 1);
        cbPosted.setSelected((boxType & 4) == 4);
        cbSent.setSelected((boxType & 2) == 2);
        cbDraft.setSelected((boxType & 8) == 8);

        int itemType = viewSettings.getItemType();
        cbShowAppointments.setSelected((itemType & 8) == 8);
        cbShowTasks.setSelected((itemType & 4) == 4);
        cbShowNotes.setSelected((itemType & 2) == 2);
        CalendarViewType viewType = viewSettings.getCalViewType();
        // A missing view type falls back to the first entry; otherwise the enum value itself is
        // the index.
        cmbCalendarViews.setSelectedIndex((viewType == null) ? 0
                : viewType.getValue());

        int columnCount = viewSettings.getCalWeekColumnCount();
        // Only counts from 1 to 7 reach the spinner; 0, negative values or values above 7 leave
        // its current value unchanged.
        if (columnCount > 0 && columnCount <= 7) {
            spnOnWeekViewShowDays.setValue(columnCount);
        }
        // The base class loads its own controls after this class's controls are set, and its
        // result is returned.
        return super.loadProperties();
    }

    public boolean saveProperties() {
        // The base class saves first. Because each later setter is chained with `&&`, a false
        // result skips the remaining setters.
        boolean result = super.saveProperties();
        // For example, Received and Draft checked gives 1|8 = 9.
        int boxType = 0;
        boxType = (cbReceived.isSelected()) ? boxType | 1
                : boxType;
        boxType = (cbPosted.isSelected()) ? boxType | 4
                : boxType;
        boxType = (cbSent.isSelected()) ? boxType | 2
                : boxType;
        boxType = (cbDraft.isSelected()) ? boxType | 8
                : boxType;
        result = result && folderDisplaySettings.setBoxType(boxType);

        IViewDisplaySettings viewSettings = folderDisplaySettings.asViewDisplaySettings();
        int itemType = 0;
        itemType = (cbShowAppointments.isSelected()) ? itemType
                | 8 : itemType;
        itemType = (cbShowNotes.isSelected()) ? itemType | 2
                : itemType;
        itemType = (cbShowTasks.isSelected()) ? itemType | 4
                : itemType;
        result = result && viewSettings.setItemType(itemType);
        // Always called regardless of `result`, and its own return value is not folded into the
        // result.
        viewSettings.setCalViewType(CalendarViewType.getEnum(cmbCalendarViews.getSelectedIndex()));
        return result;
    }

    /**
     * A separator heading, then a 2x2 grid of source checkboxes whose row takes all spare space.
     */
    public JPanel getRightPanel() {
        JPanel rightPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.insets.bottom = 5;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        rightPanel.add(AdvancedViewByTableMode.createLabelWithSeparator(StringResources.CHOOSE_ITEM_SOURCE_C),
                gbc);

        gbc.gridy++;
        gbc.insets.bottom = 10;
        gbc.weightx = 1;
        gbc.weighty = 1;
        // Rows are Received/Posted and Sent/Draft; the grid reads row by row.
        JCheckBox[][] cbs = {{cbReceived, cbPosted}, {cbSent, cbDraft}};
        JPanel cbPanel = AdvancedViewByTableMode.createCheckBoxesPanel(cbs);
        rightPanel.add(cbPanel, gbc);
        return rightPanel;
    }

    /**
     * One control per row (`gridy` increments). A bottom inset of 10 separates groups, and the
     * last row gets all spare weight so the stack stays at the top.
     */
    public JPanel getLeftPanel() {
        JPanel leftPanel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        leftPanel.add(new OrientableLabel(StringResources.CALENDAR_VIEWS_C),
                gbc);
        gbc.gridy++;
        gbc.insets.bottom = 10;
        leftPanel.add(cmbCalendarViews, gbc);
        gbc.gridy++;
        gbc.insets.bottom = 0;
        leftPanel.add(cbShowAppointments, gbc);
        gbc.gridy++;
        leftPanel.add(cbShowTasks, gbc);
        gbc.gridy++;
        gbc.insets.bottom = 10;
        leftPanel.add(cbShowNotes, gbc);
        gbc.gridy++;
        gbc.insets.bottom = 0;
        // The month-picker and toolbar checkboxes are fields of the base calendar page.
        leftPanel.add(cbShowMonthPicker, gbc);
        gbc.gridy++;
        gbc.insets.bottom = 10;
        leftPanel.add(cbShowCalendarToolbar, gbc);
        gbc.gridy++;
        gbc.weightx = 1;
        gbc.weighty = 1;
        leftPanel.add(createOnWeekViewShowNDaysPanel(), gbc);
        return leftPanel;
    }

}
