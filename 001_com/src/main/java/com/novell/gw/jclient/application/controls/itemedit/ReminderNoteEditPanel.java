/*
 * Builds the Swing form for creating and editing a reminder note and copies values between that
 * form and a ReminderNote item. setGWItemComposition fills the recipient fields, the recurring
 * date selector and the subject from the item, and getGWItemComposition writes the subject and
 * dates back before the superclass adds the rest. build lays out an address grid above a split
 * pane that holds the message editor and the attachment list. The inner focus policy gives a
 * custom tab order through CC, BC, To, the start date and the message area, and the label of the
 * start date follows the selector's recurring state.
 */
package com.novell.gw.jclient.application.controls.itemedit;

import com.syreren.mvc.MVCController;
import com.novell.gw.folder.FolderSharedEntry;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.GWCalendarUtils;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateChangeEvent;
import com.novell.gw.jclient.application.controls.gwcalendar.monthlycalendar.selector.RecuringDateSelector;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.ReminderNote;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.FocusManager;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.log4j.Logger;

/**
 * Panel responsible for viewing, editing, creating Reminder Notes
 *
 */
public class ReminderNoteEditPanel extends RecurringItemEditPanel {
    private static Logger logger = Logger.getLogger(ReminderNoteEditPanel.class);
    
    /**
     * Passes the attachment split position key and the compose mode up, then replaces the
     * traversal policy so tabbing follows ReminderFocusPolicy.
     */
    public ReminderNoteEditPanel(MVCController controller, ComposeMode compType, boolean isPostedCompose) {
        super(controller, "ATTACHLIST_SPLITPOS_REMNOTE_EDIT", compType, isPostedCompose);
        focusTraversalPolicy = new ReminderFocusPolicy();
    }

    @Override
    protected ItemEditPanelController createController(MVCController controller) {
        return new ItemEditPanelController(this, controller);
    }

    /**
     * The end date is set to the first start date, so a note with several recurring dates ends on
     * its earliest selected day; everything else is left to the superclass.
     */
    public AbstractItem getGWItemComposition() {
        ReminderNote item = (ReminderNote) newItem;

        // set general fields
        item.setSubject(tfSubject.getText());
        Date[] startDates = GWCalendarUtils.CalendarToDate(rsStartDate.getDates());
        item.setStartDates(startDates);
        item.setEndDate(startDates[0]);

        return super.getGWItemComposition();
    }

    /**
     * Sets the internal item model to the object specified and refreshes the view
     * 
     * @param item
     */
    public void setGWItemComposition(AbstractItem item) {
        // The superclass runs first, and newItem is read only after it returns.
        super.setGWItemComposition(item);
        ReminderNote reminderNote = (ReminderNote) newItem;
        // set gw infos
        tfCC.setRecipients(reminderNote.getCcRecipients());
        tfTo.setRecipients(reminderNote.getToRecipients());
        tfBC.setRecipients(reminderNote.getBcRecipients());
        // Times are cleared on the converted dates before they reach the selector, so only the day
        // part is shown and later written back.
        Calendar[] cl = GWCalendarUtils.DateToCalendar(reminderNote.getStartDates());
        for (Calendar c : cl)
            GWCalendarUtils.clearTime(c);
        rsStartDate.setDates(cl);
        tfSubject.setText(reminderNote.getSubject());

    }

    protected void build() {
        super.build();
        contentPanel.setLayout(new BorderLayout());

        // The panel listens to its own date selector, so valueChanged can relabel the start date
        // when recurring mode switches.
        rsStartDate = new RecuringDateSelector();
        rsStartDate.addRecuringDateChangeListener(this);

        compFrom = new FromComponent(this);
        lbCC = new JMnemonicLabel(StringResources.CC_C, tfCC);
        lbTo = new JMnemonicLabel(StringResources.TO_C, tfTo);
        lbBC = new JMnemonicLabel(StringResources.BC_C, tfBC);
        lbStartDate = new JMnemonicLabel(StringResources.START_DATE_C, rsStartDate.getTextComponent());
        lbSubject = new JMnemonicLabel(StringResources.SUBJECT_C, tfSubject);

        JPanel msgPanel = new OrientablePanel(new BorderLayout());
        msgPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
        msgPanel.add(messageEditor, BorderLayout.CENTER);
        JPanel attPanel = new OrientablePanel(new BorderLayout());
        attPanel.setBorder(new EmptyBorder(0, 10, 0, 10));
        attPanel.add(attachmentList, BorderLayout.CENTER);
        // The message editor sits in the top half of the split and the attachments in the bottom;
        // both get a 10 pixel side margin.
        messageSplit.setBottomComponent(attPanel);
        messageSplit.setTopComponent(msgPanel);

        buildAddressPane();
        contentPanel.add(addressPane, BorderLayout.NORTH);
        contentPanel.add(messageSplit, BorderLayout.CENTER);
    }

    /**
     * Lays out a four-column grid: row 0 holds From and CC, row 1 holds To and BC, row 2 the start
     * date and row 3 the subject. Columns 1 and 3 get weightx 1.0, so extra width is shared
     * between the two field columns while the label columns keep their preferred size.
     */
    private void buildAddressPane() {
        addressPane = new OrientablePanel(new GridBagLayout());
        addressPane.setBorder(new EmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();

        // vertical space
        final int vs = 8;
        // horizontal gap
        final int hg0 = 10;
        // wide gap
        final int hg1 = 15;

        // label to field gap right
        final int lfRgap = 25;

        int y = 0;
        // from

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.gridy = y;
        gbc.insets = new Insets(0, 0, vs, hg0);

        addressPane.add(compFrom, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.insets = new Insets(0, 0, vs, 0);
        gbc.weightx = 1.0;
        addressPane.add(tfFrom, gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 2;
        // The wide gap on the left separates the CC label from the From field; the right gap keeps
        // the label away from its field.
        gbc.insets = new Insets(0, hg1, vs, lfRgap);
        gbc.weightx = 0.0;
        addressPane.add(lbCC, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 3;
        gbc.insets = new Insets(0, 0, vs, 0);
        gbc.weightx = 1.0;
        addressPane.add(etcCC, gbc);

        gbc.gridy++;

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0, 0, vs, hg0);
        gbc.weightx = 0.0;
        addressPane.add(lbTo, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 1;
        gbc.insets = new Insets(0, 0, vs, 0);
        gbc.weightx = 1.0;
        addressPane.add(etcTo, gbc);

        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 2;
        gbc.insets = new Insets(0, hg1, vs, lfRgap);
        gbc.weightx = 0.0;
        addressPane.add(lbBC, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.gridx = 3;
        gbc.insets = new Insets(0, 0, vs, 0);
        gbc.weightx = 1.0;
        addressPane.add(etcBC, gbc);

        gbc.gridy++;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        gbc.gridx = 0;
        gbc.insets = new Insets(0, 0, vs, hg0);
        gbc.weightx = 0.0;
        addressPane.add(lbStartDate, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, vs, 0);
        gbc.gridx = 1;
        // Row 2 is set directly; it equals the row reached by the two increments above, and
        // REMAINDER lets the date field span columns 1 to 3.
        gbc.gridy = 2;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        addressPane.add(createEditableTextComponent(rsStartDate), gbc);

        gbc.gridy++;

        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.NONE;
        // The last row has no bottom inset, so the grid ends flush with the pane's border.
        gbc.insets = new Insets(0, 0, 0, hg0);
        gbc.gridx = 0;
        // gridwidth must go back to 1 here; otherwise the subject label would inherit REMAINDER
        // from the date row and fill the whole row.
        gbc.gridwidth = 1;
        gbc.weightx = 0.0;
        addressPane.add(lbSubject, gbc);

        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.gridx = 1;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        addressPane.add(createEditableTextComponent(tfSubject), gbc);

    }

    /**
     * Editability is changed only when update is true, and only for the subject, message body and
     * date field; the recipient fields keep their current state.
     */
    public void setAccessRights(final FolderSharedEntry e, boolean update) {
        final boolean editonIdNeeded = e.getAccessRights().hasEditAccess();
        if (update) {
            tfSubject.setEditable(editonIdNeeded);
            messageEditor.setEditable(editonIdNeeded);
            rsStartDate.getTextComponent().setEditable(editonIdNeeded);
        }
    }

    /**
     * The label reads AUTO_DATE_C while several dates are selected and START_DATE_C for a single
     * date, before the superclass handles the change.
     */
    public void valueChanged(RecuringDateChangeEvent event) {
        if (event.isRecuring()) {
            lbStartDate.setText(StringResources.AUTO_DATE_C);
        } else {
            lbStartDate.setText(StringResources.START_DATE_C);
        }
        super.valueChanged(event);
    }

    /**
     * Tab order set here: CC to BC to To to start date, and subject to message editor to
     * attachment list; reverse traversal walks the same chain back.
     */
    private class ReminderFocusPolicy extends ItemComposerTraversalPolicy {
        @Override
        public Component getComponentAfter(Container aContainer, Component aComponent) {
            final ReminderNoteEditPanel rnep = ReminderNoteEditPanel.this;
            final Component permanentFocusOwner = FocusManager.getCurrentManager().getPermanentFocusOwner();

            // A recipient field and its inner recipient list count as the same stop, so tabbing
            // out of either one lands on the same next component.
            if (aComponent.hasFocus()) {
                if (aComponent.equals(rnep.tfTo) || aComponent.equals((rnep.tfTo.getRecipientList()))) {
                    return rnep.rsStartDate.getTextComponent();
                } else if (aComponent.equals(rnep.tfSubject)) {
                    return rnep.messageEditor.getComponent();
                } else if (aComponent.equals(messageEditor.getComponent())) {
                    return rnep.attachmentList.getListContent();
                } else if (aComponent.equals(rnep.tfCC) || aComponent.equals((rnep.tfCC.getRecipientList()))) {
                    return rnep.tfBC;
                } else if (aComponent.equals(rnep.tfBC) || aComponent.equals((rnep.tfBC.getRecipientList()))) {
                    return rnep.tfTo;
                } else {
                    return super.getComponentAfter(aContainer, aComponent);
                }
            }

            // If the given component has no focus, focus stays where it is by returning the
            // permanent focus owner.
            return permanentFocusOwner;
        }

        @Override
        public Component getComponentBefore(Container aContainer, Component aComponent) {
            final ReminderNoteEditPanel rnep = ReminderNoteEditPanel.this;

            if (aComponent.equals(rnep.tfTo)) {
                return rnep.tfBC;
            } else if (aComponent.equals(rnep.tfBC)) {
                return rnep.tfCC;
            } else if (aComponent.equals(rnep.rsStartDate.getTextComponent())) {
                // In posted compose mode, going back from the start date goes to the attachment
                // list instead of the To field.
                if (isPostedCompose)
                    return rnep.attachmentList.getListContent();
                return rnep.tfTo;
            } else if (ControlsUtils.isComponentInContainer(rnep.attachmentList, aComponent)) {
                return messageEditor.getComponent();
            }

            return super.getComponentBefore(aContainer, aComponent);
        }

        @Override
        public Component getDefaultComponent(Container aContainer) {
            return ReminderNoteEditPanel.this.getComponentForFocus();
        }
    }

}
