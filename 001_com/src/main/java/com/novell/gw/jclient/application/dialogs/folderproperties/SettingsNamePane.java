/*
 * Shows a modal dialog that asks for a name and a description for saving display settings, and
 * returns what the user entered. showSettingsNamePane builds the pane, wraps it in a BasicDialog
 * through createDialog, and blocks in show until the dialog is hidden. Both buttons fire a
 * buttonPressed property change, and the listener added in createDialog turns that into hiding the
 * dialog. OK stores an Options snapshot of the two fields before firing, while Cancel stores
 * nothing, so the caller gets null on cancel or window close. Editing the name clears the
 * description once and switches OK on or off.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextArea;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.log4j.Logger;

public class SettingsNamePane extends JComponent
{
    private static Logger logger = Logger.getLogger(SettingsNamePane.class);
    
    /**
     * Property name used only as an internal signal from the button actions to the listener
     * registered in createDialog.
     */
    private static final String BUTTON_PRESSED_PROPERTY = "buttonPressed"; //$NON-NLS-1$
    
    private AbstractItem item;
    /**
     * Stays null unless OK is pressed; showSettingsNamePane returns it as is, so null means the
     * user cancelled or closed the window.
     */
    private Options selectedOptions = null;
    
    private JTextField tfName;
    private JTextArea taDescription;
    private JButton btnOK;
    private JButton btnCancel;
    /**
     * Set by the first name edit so that the description is cleared only once per pane.
     */
    private boolean nameChanged = false;

    /**
     * Returns only after the dialog is hidden, because the dialog is modal. The dialog is disposed
     * before the result is read, and this works because the result is held by this pane, not by
     * the window.
     */
    public static Options showSettingsNamePane(Component aParent, String aName, String aDescription)
    {
        SettingsNamePane settingsNamePane = new SettingsNamePane(aName, aDescription);
        
        JDialog dialog = settingsNamePane.createDialog(aParent, StringResources.DISPLAY_SETTINGS_SAVE_AS);
        
        dialog.show();
        
        dialog.dispose();
        
        return settingsNamePane.getSelectedOptions();
    }
    
    /**
     * The owner is chosen by the parent's type: a JFrame or JDialog parent becomes the owner, and
     * anything else, including null, gives a dialog with a null frame owner. aParent is still used
     * for placement.
     */
    private JDialog createDialog(final Component aParent, String aTitle)
    {
        JFrame parentFrame;
        JDialog parentDialog;
        BasicDialog dialog;
        
        if (aParent instanceof JFrame)
        {
            parentFrame = (JFrame) aParent;
            dialog = new BasicDialog(parentFrame, true);
        }
        else if (aParent instanceof JDialog)
        {
            parentDialog = (JDialog) aParent;
            dialog = new BasicDialog(parentDialog, true);
        }
        else
        {
            dialog = new BasicDialog((JFrame) null, true);
        }

        Container contentPane = dialog.getContentPane();
        contentPane.setLayout(new BorderLayout());
        contentPane.add(this, BorderLayout.CENTER);
        dialog.setTitle(aTitle);
        // Registers OK and Cancel with BasicDialog as the default and cancel buttons; both fields
        // are already set because the constructor built the buttons.
        dialog.setDefaultButton(btnOK);
        dialog.setCancelButton(btnCancel);
        dialog.pack();
        dialog.setModal(true);
        dialog.setLocationRelativeTo(aParent);
        // Closing the window only hides it, which lets the blocked show call return;
        // selectedOptions is not touched, so the caller sees null.
        dialog.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent aWindowEvent)
            {
                dialog.setVisible(false);
            }
        });
        
        // Hides the dialog when either button fires buttonPressed. The checks ignore events from
        // other sources, other property names or a null new value, and do nothing while the dialog
        // is already hidden.
        addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent e)
            {
                if (dialog.isVisible() && e.getSource() == SettingsNamePane.this && e.getPropertyName().equals(BUTTON_PRESSED_PROPERTY) && e.getNewValue() != null)
                {
                    dialog.setVisible(false);
                }
            }
        });
        
        return dialog;
    }
    
    private SettingsNamePane(String aName, String aDescription) throws HeadlessException
    {
        buildUI(aName, aDescription);
    }

    private void buildUI(String aName, String aDescription)
    {
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        tfName = new GWTextField(aName);
        // The listener is attached after the field is filled with aName, so the initial text does
        // not count as an edit.
        tfName.getDocument().addDocumentListener(new DisplayNameChangeListener());
        taDescription = new GWTextArea(3, 10);
        taDescription.setText(aDescription);
        OrientableScrollPane osp = new OrientableScrollPane(taDescription);

        this.setLayout(new GridBagLayout());
 
        // GridBagLayout copies the constraints on each add, so this one object is reused for all
        // five rows, but any value set for an earlier row carries over unless it is reset.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.fill = GridBagConstraints.BOTH; 
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0; 
        gridBagConstraints.insets = new Insets(0, 0, 5, 0); 
        this.add(new JMnemonicLabel(StringResources.DISPLAY_SETTINGS_NAME, tfName), gridBagConstraints);
    
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0; 
        gridBagConstraints.insets = new Insets(0, 0, 10, 0); 
        this.add(tfName, gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.weightx = 1.0; 
        gridBagConstraints.insets = new Insets(0, 0, 5, 0); 
        this.add(new OrientableLabel(StringResources.DISPLAY_SETTINGS_DESCRIPTION), gridBagConstraints);

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        // Only the description row gets vertical weight, so extra height goes to the scrolled text
        // area. The rows above keep weighty at 0 because it was never set before this row.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0); 
        this.add(osp, gridBagConstraints);
        
        // weighty is reset to 0 here so that the buttons row does not share spare height with the
        // description.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_END;
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0); 
        this.add(createButtonsPanel(), gridBagConstraints);
        
        tfName.requestFocus();
        // Puts the caret after the existing name, for example after the fifth character for a
        // five-letter name.
        tfName.setCaretPosition(tfName.getDocument().getLength());
    }

    private Component createButtonsPanel()
    {
        btnOK = new JButton(new OKButtonAction());        
        btnCancel = new JButton(new CancelButtonAction());        
        
        JPanel buttons = new OrientablePanel();
        // Zero rows with two columns gives one row of two equal-width cells, 7 pixels apart.
        buttons.setLayout(new GridLayout(0, 2, 7, 0));
        
        OS.addButtons(buttons, btnOK, btnCancel);
        
        JPanel buttonsPanel = new OrientablePanel();
        buttonsPanel.setLayout(new BorderLayout());
        // LINE_END keeps the buttons at the trailing edge of the row while this panel itself
        // stretches across the full width.
        buttonsPanel.add(buttons, BorderLayout.LINE_END);
            
        return buttonsPanel;
    }

    /**
     * @return Returns the selectedOptions.
     */
    private Options getSelectedOptions()
    {
        return selectedOptions;
    }

    /**
     * @param aSelectedOptions The selectedOptions to set.
     */
    private void setSelectedOptions(Options aSelectedOptions)
    {
        selectedOptions = aSelectedOptions;
    }
    
    private void fireButtonPressed(Object aSource)
    {
        firePropertyChange(BUTTON_PRESSED_PROPERTY, null, aSource);
    }
    
    /**
     * Takes a snapshot of the current field texts, so later edits do not change the returned
     * Options.
     */
    private Options createSelectedOptins()
    {
        return new Options(tfName.getText(), taDescription.getText());
    }

    /**
     * Plain name and description holder handed back to the caller; the no-argument constructor
     * starts both as empty strings.
     */
    public static class Options
    {
        private String name, description;
        
        public Options()
        {
            this("", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        
        public Options(String aName, String aDescription)
        {
            description = aDescription;
            name = aName;
        }
        /**
         * @return Returns the name.
         */
        public String getName()
        {
            return name;
        }
        /**
         * @param aName The name to set.
         */
        public void setName(String aName)
        {
            name = aName;
        }
        /**
         * @return Returns the description.
         */
        public String getDescription()
        {
            return description;
        }
        /**
         * @param aDescription The description to set.
         */
        public void setDescription(String aDescription)
        {
            description = aDescription;
        }
        
        /**
         * @see java.lang.Object#toString()
         */
        public String toString()
        {
            StringBuffer rv = new StringBuffer();
            
            rv.append("["); //$NON-NLS-1$
            
            rv.append("name=").append(name); //$NON-NLS-1$
            rv.append(", "); //$NON-NLS-1$
            rv.append("description=").append(description); //$NON-NLS-1$
            rv.append(", "); //$NON-NLS-1$
            
            rv.append("]"); //$NON-NLS-1$
            
            return rv.toString();
        }
    }

    private class OKButtonAction extends AbstractAction
    {
        public OKButtonAction()
        {
            super(StringResources.OK);
        }

        public void actionPerformed(ActionEvent aEvent)
        {
            // Stores the Options before firing, because firing hides the dialog and lets
            // showSettingsNamePane read the result at once.
            setSelectedOptions(createSelectedOptins());
            
            fireButtonPressed(aEvent.getSource());
        }
    }
    
    private class CancelButtonAction extends AbstractAction
    {
        public CancelButtonAction()
        {
            super(StringResources.CANCEL);
        }

        public void actionPerformed(ActionEvent ae)
        {
            // Fires without storing options, so the result stays null.
            fireButtonPressed(ae.getSource());
        }
    }
    
    /**
     * Called for every insert or removal in the name field. The first call clears the description.
     * Every call enables OK only while the name is non-empty, so deleting the last character of a
     * one-letter name disables it. Until the first edit, OK keeps whatever enabled state it
     * started with.
     */
    public void processNameChanged()
    {
        if (!nameChanged)
        {
            nameChanged = true;
            
            taDescription.setText(""); //$NON-NLS-1$
        }
        
        btnOK.setEnabled(!(tfName.getText().length() == 0));
    }
    
    private class DisplayNameChangeListener implements DocumentListener
    {
        public DisplayNameChangeListener()
        {
        }
        
        /**
         * Attribute changes do not alter the text, so they are ignored.
         */
        public void changedUpdate(DocumentEvent ev)
        {
        }
        
        public void insertUpdate(DocumentEvent ev)
        {
            processNameChanged();
        }
        
        public void removeUpdate(DocumentEvent ev)
        {
            processNameChanged();
        }
    }
}
