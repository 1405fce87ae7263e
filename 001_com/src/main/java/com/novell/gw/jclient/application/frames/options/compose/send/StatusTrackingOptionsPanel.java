/*
 * Shows status-tracking options for four item kinds, one sub-panel at a time, chosen with a combo
 * box. build creates all four sub-panels and the combo, then shows the mail panel. setOptions
 * stores an ItemSendOptions. fireOptionsChanged gives each sub-panel its own wrapper built from
 * that object. collectValues has all four sub-panels write into the same object, whether or not
 * they are shown. Switching the combo rebuilds the layout around the chosen panel.
 */
package com.novell.gw.jclient.application.frames.options.compose.send;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.MailSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.NoteSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.TaskSendOptions;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class StatusTrackingOptionsPanel extends AbstractOptionPanel
{
   /**
    * Set by setOptions and read by fireOptionsChanged and collectValues, so setOptions has to run
    * before either of them.
    */
   private ItemSendOptions itemSendOptions;

   private TaskTrackingOptionsPanel pnlTaskTrackingOptions;
   private NoteTrackingOptionsPanel pnlNoteTrackingOptions;
   private MailTrackingOptionsPanel pnlMailTrackingOptions;
   private AppointmentTrackingOptionsPanel pnlAppointmentTrackingOptions;

   private JComboBox cmbSettingsFor;

   /**
    * Gives the order of the combo entries. ItemTypeListener compares the selected entry against
    * these same resource strings.
    */
   public static String[] SETTINGS_LIST =
   {
        StringResources.MAIL_MESSAGES,
        StringResources.APPOINTMENTS,
        StringResources.TASKS,
        StringResources.REMINDER_NOTES
   };

  public StatusTrackingOptionsPanel(OptionChangesListener changesListener,
                                     MVCController controller)
   {
      super(changesListener, controller);
   }

    private void init()
    {
        // All four sub-panels share this panel's changesListener and controller, so edits in any
        // of them report to the same listener.
        pnlTaskTrackingOptions = new TaskTrackingOptionsPanel(changesListener, controller);
        pnlMailTrackingOptions = new MailTrackingOptionsPanel(changesListener, controller);
        pnlNoteTrackingOptions = new NoteTrackingOptionsPanel(changesListener, controller);
        pnlAppointmentTrackingOptions = new AppointmentTrackingOptionsPanel(changesListener, controller);

        cmbSettingsFor = new OrientableComboBox(SETTINGS_LIST);
        cmbSettingsFor.addItemListener(itemListener);
        // Besides itemListener, ItemTypeListener is registered to swap the visible sub-panel on
        // each selection.
        cmbSettingsFor.addActionListener(new ItemTypeListener());
    }

    private void buildUI(AbstractItemOptionsPanel itemSendOptionsPanel)
    {
        // For any panel except mail, the delivery-confirmation and create-item-to-track enable
        // states are copied from the mail panel each time it is shown, so the mail panel is their
        // source.
        if (!(itemSendOptionsPanel instanceof MailTrackingOptionsPanel))
        {
            itemSendOptionsPanel.setEnabledDeliveryConfirmation(
                pnlMailTrackingOptions.isEnabledDeliveryConfirmation());
            itemSendOptionsPanel.setEnabledCreateItemToTrack(
                pnlMailTrackingOptions.isEnabledCreateItemToTrack());
        }
        // Clears the previous settings row and sub-panel before re-adding, so switching replaces
        // the old panel instead of stacking onto it.
        removeAll();
        setLayout(new GridBagLayout());
        setBorder(new EmptyBorder(10, 10, 10, 10));
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1;
        gbc.anchor = GridBagConstraints.LINE_START;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets.top = 5;
        add(createSettingsForPanel(), gbc);

        gbc.gridy++;
        // Row 1 holds the chosen sub-panel and takes all spare vertical space; row 0 holds the
        // combo.
        gbc.weighty = 1D;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        add(itemSendOptionsPanel, gbc);
    }

    @Override
    protected void build()
    {
        init();
        // Mail is shown first, matching the first entry in SETTINGS_LIST.
        buildUI(pnlMailTrackingOptions);
    }

    @Override
    public void collectValues()
    {
        // Each sub-panel writes only its own fields into the shared object.
        pnlAppointmentTrackingOptions.collectValues(itemSendOptions);
        pnlMailTrackingOptions.collectValues(itemSendOptions);
        pnlNoteTrackingOptions.collectValues(itemSendOptions);
        pnlTaskTrackingOptions.collectValues(itemSendOptions);
    }

    @Override
    public void fireOptionsChanged()
    {
        // Each sub-panel gets a kind-specific options object constructed from the shared
        // ItemSendOptions.
        pnlAppointmentTrackingOptions.fireOptionsChanged(
            new AppSendOptions(itemSendOptions));
        pnlMailTrackingOptions.fireOptionsChanged(
            new MailSendOptions(itemSendOptions));
        pnlNoteTrackingOptions.fireOptionsChanged(
            new NoteSendOptions(itemSendOptions));
        pnlTaskTrackingOptions.fireOptionsChanged(
            new TaskSendOptions(itemSendOptions));
    }

    @Override
    public void setOptions(AbstractCloneObject cloneObject)
        throws IllegalArgumentException
    {
        // null also fails the instanceof test, so it is rejected too.
        if (!(cloneObject instanceof ItemSendOptions))
            throw new IllegalArgumentException(
                "instance of ItemSendOptions expected.");
        itemSendOptions = (ItemSendOptions) cloneObject;
    }

    private JPanel createSettingsForPanel()
    {
        JPanel panel = new OrientablePanel(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.FIRST_LINE_START;
        // The right inset of 10 separates the label from the combo, which takes the horizontal
        // weight.
        gbc.insets = new Insets(0,0,5,10);
        panel.add(new OrientableLabel(StringResources.SETTINGS_FOR_C), gbc);

        gbc.gridx++;
        gbc.weightx = 1;
        panel.add(cmbSettingsFor, gbc);

        return panel;
    }

    private class ItemTypeListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            JComboBox cb = (JComboBox)e.getSource();
            // Maps the selected text to its sub-panel by comparing it with the same resources that
            // fill the combo.
            String selectedItem = (String)cb.getSelectedItem();
            AbstractItemOptionsPanel panel = null;
            if (selectedItem.equals(StringResources.MAIL_MESSAGES))
            {
                panel = pnlMailTrackingOptions;
            }
            else
                if (selectedItem.equals(StringResources.APPOINTMENTS))
                {
                    panel = pnlAppointmentTrackingOptions;
                }
                else
                    if (selectedItem.equals(StringResources.REMINDER_NOTES))
                    {
                        panel = pnlNoteTrackingOptions;
                    }
                    else
                        if (selectedItem.equals(StringResources.TASKS))
                        {
                            panel = pnlTaskTrackingOptions;
                        }

            // Relays out with the new panel; validate recomputes the layout and repaint redraws
            // it.
            buildUI(panel);
            validate();
            repaint();
        }
    }
}
