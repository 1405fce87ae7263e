/*
 * Shows and edits, as a Swing options panel, whether another application may open files and
 * whether that is the system default application or a user-chosen custom program. setOptions takes
 * an ExtensionsOptions object, and fireOptionsChanged copies its values into a check box, two
 * grouped radio buttons, a program text field and a browse button, then marks the state saved.
 * collectValues copies the controls back into the same object. Item listeners on the check box and
 * on the radio button models enable the text field and button only while the check box is on and
 * the custom choice is selected, and they report edits to the shared changes listener. The browse
 * action and the check box listener also write into the options object directly.
 */
package com.novell.gw.jclient.application.frames.options.compose.extension;

import com.syreren.components.ComponentBorder;
import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;
import com.novell.gw.jclient.bl.om.options.ExtensionsOptions;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

class OsDefaultProgramPanel extends AbstractOptionPanel
{

    /**
     * Used only to trace the event class when the system-default radio button changes state.
     */
    private static Logger logger = Logger.getLogger(OsDefaultProgramPanel.class);

    private JCheckBox cbDefaultAppAllower;

    private JRadioButton rbSystemDefaultApplication;

    private JRadioButton rbCustomApplication;

    private ButtonGroup buttonGroup;

    private JTextField tfApplication;

    private JButton btnSelect;

    /**
     * Null until setOptions runs, so any listener below that dereferences it needs setOptions to
     * have been called first.
     */
    private ExtensionsOptions extensionsOptions;

    /**
     * Creates the panel with the given changes listener
     */
    public OsDefaultProgramPanel(OptionChangesListener listener)
    {
        super(listener, null);
    }

    /**
     * Builds the panel's components and layout
     */
    protected void build()
    {
        int row = 0;

        // The mnemonic character is looked up once and used twice: to mark the letter in the HTML
        // label and as the key mnemonic.
        char checkBoxMnemonic = StringResources.getMnemonic(StringResources.USE_APPLICATION_TO_OPEN_OTHER_FILES);
        String checkBoxString = HTMLUtils
                .createMnemonicHTMLString(StringResources.USE_APPLICATION_TO_OPEN_OTHER_FILES, checkBoxMnemonic);
        this.cbDefaultAppAllower = new OrientableCheckBox(checkBoxString);
        this.cbDefaultAppAllower.addItemListener(new CheckBoxAction());
        this.cbDefaultAppAllower.setMnemonic(checkBoxMnemonic);

        char rbOsItemMnemonic = StringResources.getMnemonic(StringResources.SYSTEM_DEFAULT_APPLICATION);
        this.rbSystemDefaultApplication = new OrientableRadioButton(StringResources.SYSTEM_DEFAULT_APPLICATION);
        this.rbSystemDefaultApplication = new OrientableRadioButton();
        // The listener is attached to the button model rather than the button, which is why the
        // listeners cast the event source to ButtonModel.
        this.rbSystemDefaultApplication.getModel().addItemListener(
                new RadioOSProgramItemListener(this.changesListener));
        this.rbSystemDefaultApplication.setMnemonic(rbOsItemMnemonic);

        char rbCustomItemMnemonic = StringResources.getMnemonic(StringResources.CUSTOM_APPLICATION_C);
        String rbCustomItemString = HTMLUtils
                .createMnemonicHTMLString(StringResources.CUSTOM_APPLICATION_C, rbCustomItemMnemonic);
        this.rbCustomApplication = new OrientableRadioButton(rbCustomItemString);
        this.rbCustomApplication.getModel().addItemListener(new RadioCustomProgramItemListener(this.changesListener));
        this.rbCustomApplication.setMnemonic(rbCustomItemMnemonic);

        // Grouping makes the two choices exclusive, so selecting one deselects the other and fires
        // item events on both models.
        this.buttonGroup = new ButtonGroup();
        this.buttonGroup.add(this.rbSystemDefaultApplication);
        this.buttonGroup.add(this.rbCustomApplication);

        this.tfApplication = new OrientableTextField();
        // Starts disabled and is enabled only by the custom choice or by fireOptionsChanged.
        this.tfApplication.setEnabled(false);
        this.tfApplication.getDocument().addDocumentListener(new FieldProgramDocumentListener(this.changesListener));

        setLayout(new BorderLayout());
        add(cbDefaultAppAllower, BorderLayout.CENTER);
        setBorder(new ComponentBorder(cbDefaultAppAllower));

        GridBagConstraints c = new GridBagConstraints();

        // The column 0 constraints are reused for the radio buttons and the text field, and only
        // the fields that differ are changed before each add.
        setLayout(new GridBagLayout());
        c.anchor = GridBagConstraints.LINE_START;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = 0;
        c.gridy = row++;
        c.insets = new Insets(0, 10, 0, 0);
        c.weightx = 0;
        c.weighty = 0;
        c.gridy = row++;
        add(this.rbSystemDefaultApplication, c);
        c.gridy = row++;
        add(this.rbCustomApplication, c);
        c.gridy = row;
        c.weightx = 1.0;
        // The larger left inset indents the text field past the 10-pixel inset of the radio
        // buttons. A weightx of 1.0 gives this column all extra width.
        c.insets = new Insets(0, 32, 5, 0);
        add(this.tfApplication, c);
        this.btnSelect = new JButton(new BtnSelectAction(this));
        // Falls back to a plain text label when the folder icon resource is null. The border is
        // removed only in the icon case.
        if (ImageResources.ICON_FOLDER == null)
        {
            this.btnSelect.setText("...");
        }
        else
        {
            this.btnSelect.setIcon(ImageResources.ICON_FOLDER);
            this.btnSelect.setBorder(null);
        }
        this.btnSelect.setPreferredSize(new Dimension(19, 19));
        // The button sits in column 1 on the same row as the text field and does not stretch
        // horizontally.
        c.gridx = 1;
        c.gridy = row++;
        c.weightx = 0;
        c.insets = new Insets(0, 6, 5, 10);
        add(this.btnSelect, c);
        setNames();
    }

    /**
     * Sets the names attribute of the OsDefaultProgramPanel object
     */
    private void setNames()
    {
        // Only these three controls get fixed component names. The system-default radio button and
        // the text field get none.
        cbDefaultAppAllower.setName("check");
        rbCustomApplication.setName("radio");
        btnSelect.setName("button");

    }

    /**
     * Writes the allowed flag, then the chosen mode. If neither radio button is selected, only the
     * flag is stored. A null text is stored as an empty string, so the custom application is never
     * set to null.
     */
    public void collectValues()
    {
        this.extensionsOptions.setDefaultApplicationAllowed(this.cbDefaultAppAllower.isSelected());
        if (this.rbSystemDefaultApplication.isSelected())
        {
            this.extensionsOptions.setUsedSystemDefaultApplication();
        }
        else
        if (this.rbCustomApplication.isSelected())
        {
            this.extensionsOptions.setUsedCustomApplication();
            if (this.tfApplication.getText() == null)
            {
                this.extensionsOptions.setCustomApplication("");
            }
            else
            {
                this.extensionsOptions.setCustomApplication(this.tfApplication.getText());
            }
        }
    }

    public void fireOptionsChanged()
    {
        boolean option = this.extensionsOptions.isDefaultApplicationAllowed();
        this.cbDefaultAppAllower.setSelected(option);
        // The radio buttons are enabled only when the feature is allowed. The text field and the
        // button also need the custom mode.
        this.rbSystemDefaultApplication.setEnabled(option);
        this.rbCustomApplication.setEnabled(option);
        // Selecting a button here can fire the radio item listeners, which enable controls, reload
        // the text and report a change before the explicit setters below run.
        this.rbSystemDefaultApplication.setSelected(this.extensionsOptions.isUsedSystemDefaultApplication());
        this.rbCustomApplication.setSelected(this.extensionsOptions.isUsedCustomApplication());

        this.tfApplication.setEnabled(option && this.extensionsOptions.isUsedCustomApplication());
        this.btnSelect.setEnabled(option && this.extensionsOptions.isUsedCustomApplication());

        char rbOsItemMnemonic = StringResources.getMnemonic(StringResources.SYSTEM_DEFAULT_APPLICATION);
        // The system-default label is the resource string with its mnemonic marked, and the
        // default application name is passed as the format argument.
        String rbOsItemString = StringResources.formatString(
                HTMLUtils.createMnemonicHTMLString(StringResources.SYSTEM_DEFAULT_APPLICATION, rbOsItemMnemonic),
                new String[]
                {
                    this.extensionsOptions.getDefaultApplication()});
        this.rbSystemDefaultApplication.setText(rbOsItemString);

        this.tfApplication.setText(this.extensionsOptions.getCustomApplication());

        // Called last because the setters above can trigger listeners that call setValueChanged.
        // This resets the state, so loading values does not count as a user edit.
        this.changesListener.setValueSaved();
    }

    /**
     * Must run after build, because fireOptionsChanged uses the controls that build creates. Any
     * other type, including null since instanceof is false for it, is rejected with
     * IllegalArgumentException.
     */
    public void setOptions(AbstractCloneObject options) throws IllegalArgumentException
    {
        if (options instanceof ExtensionsOptions)
        {
            this.extensionsOptions = (ExtensionsOptions) options;
            fireOptionsChanged();
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }

    protected class FieldProgramDocumentListener extends CustomDocumentListener
    {

        public FieldProgramDocumentListener(OptionChangesListener listener)
        {
            super(listener);
        }
    }

    protected class RadioOSProgramItemListener extends CustomItemListener
    {

        public RadioOSProgramItemListener(OptionChangesListener listener)
        {
            super(listener);
        }

        /*
         * (non-Javadoc) @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
         */
        public void itemStateChanged(ItemEvent event)
        {
            super.itemStateChanged(event);
            logger.debug(event.getClass().getName());
            // Only the selecting event acts. The deselect event that the group sends when the
            // other choice is picked is ignored here.
            if (((ButtonModel) event.getSource()).isSelected())
            {
                OsDefaultProgramPanel.this.tfApplication.setEnabled(false);
                OsDefaultProgramPanel.this.btnSelect.setEnabled(false);
                OsDefaultProgramPanel.this.changesListener.setValueChanged();
            }
        }
    }

    protected class RadioCustomProgramItemListener extends CustomItemListener
    {

        public RadioCustomProgramItemListener(OptionChangesListener listener)
        {
            super(listener);
        }

        /*
         * (non-Javadoc) @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
         */
        public void itemStateChanged(ItemEvent event)
        {
            super.itemStateChanged(event);
            // On selection, the field is refilled with the custom application stored in the
            // options object, so typed but uncollected text is replaced by the stored value.
            if (((ButtonModel) event.getSource()).isSelected())
            {
                OsDefaultProgramPanel.this.tfApplication.setEnabled(true);
                OsDefaultProgramPanel.this.tfApplication.setText(OsDefaultProgramPanel.this.extensionsOptions
                        .getCustomApplication());
                OsDefaultProgramPanel.this.btnSelect.setEnabled(true);
                OsDefaultProgramPanel.this.changesListener.setValueChanged();
            }
        }
    }

    /**
     * Lets the user pick a custom application file.
     */
    public static class BtnSelectAction extends AbstractAction
    {

        private final OsDefaultProgramPanel panel;

        /**
         * @param panel
         */
        public BtnSelectAction(OsDefaultProgramPanel panel)
        {
            this.panel = panel;
        }

        /*
         * (non-Javadoc) @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e)
        {
            // Any window that is not a Frame is cast to Dialog to construct the chooser, so the
            // chooser is owned by the panel's window.
            Window parent = ControlsUtils.getWindowForComponent(this.panel);
            GWFileChooser fileChooser = null;
            if ((parent instanceof Frame))
            {
                fileChooser = new GWFileChooser((Frame) parent, StringResources.CHOOSE_CUSTOM_APPLICATION, null,
                                                0, 0, false);
            }
            else
            {
                fileChooser = new GWFileChooser((Dialog) parent, StringResources.CHOOSE_CUSTOM_APPLICATION, null,
                                                0, 0, false);
            }
            UIUtils.centerWindow(fileChooser, this.panel);
            fileChooser.setVisible(true);
            String[] result = fileChooser.getResult();
            // A null result leaves the panel and the options unchanged. Otherwise only the first
            // entry is used, and only if File.isFile reports an existing regular file.
            if (result != null)
            {
                String resultFileName = result[0];
                if (new File(resultFileName).isFile())
                {
                    this.panel.tfApplication.setText(resultFileName);
                    // The path goes into the options object at once as well as into the field, so
                    // it is kept even before collectValues runs.
                    this.panel.extensionsOptions.setCustomApplication(resultFileName);
                    this.panel.changesListener.setValueChanged();
                }
            }
            // Runs whether or not a file was accepted, releasing the chooser window after the
            // modal use above.
            fileChooser.dispose();
        }
    }

    /**
     * Enables or disables the application choices when the check box changes.
     */
    public class CheckBoxAction implements ItemListener
    {

        /**
         * @param e
         */
        public void itemStateChanged(ItemEvent e)
        {
            // Reads the box's current state rather than the event, so the result reflects the
            // state after the change.
            boolean enabled = OsDefaultProgramPanel.this.cbDefaultAppAllower.isSelected();
            OsDefaultProgramPanel.this.rbSystemDefaultApplication.setEnabled(enabled);
            OsDefaultProgramPanel.this.rbCustomApplication.setEnabled(enabled);
            // When enabled, the text field and button are re-enabled only if the custom choice is
            // selected. Otherwise they keep their current, disabled, state.
            if (enabled)
            {
                if (OsDefaultProgramPanel.this.rbCustomApplication.isSelected())
                {
                    OsDefaultProgramPanel.this.tfApplication.setEnabled(true);
                    OsDefaultProgramPanel.this.btnSelect.setEnabled(true);
                }
            }
            else
            {
                OsDefaultProgramPanel.this.tfApplication.setEnabled(false);
                OsDefaultProgramPanel.this.btnSelect.setEnabled(false);
            }
            // The allowed flag is written straight into the options object on every toggle, not
            // only in collectValues. This is why extensionsOptions must already be set.
            OsDefaultProgramPanel.this.extensionsOptions.setDefaultApplicationAllowed(enabled);
            OsDefaultProgramPanel.this.changesListener.setValueChanged();
        }
    }
}
