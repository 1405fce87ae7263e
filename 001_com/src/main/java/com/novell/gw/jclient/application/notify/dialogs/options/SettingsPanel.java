/*
 * Builds a Swing options panel that edits one SettingsPanelModel. The panel has a captioned
 * separator, a show-dialog check box, and two rows that each pair a check box with a path field
 * and a file-chooser button, one for a sound and one for a program. buildUI must run before any
 * other method, since it creates every widget. setModel first writes the widgets back into the
 * previous model and then loads the new one. A path field and its button are enabled only while
 * their check box is ticked, and a typed path is checked when its field loses focus.
 */
package com.novell.gw.jclient.application.notify.dialogs.options;

import com.novell.gw.jclient.application.controls.GWLabeledSeparator;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableCheckBox;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.notify.FileChooserUtils;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class SettingsPanel extends OrientablePanel
{
	/*my attributes*/
	private static Logger logger = Logger.getLogger(SettingsPanel.class);

	/**
	 * Model being edited; null means no model, and then the widgets are cleared and disabled.
	 */
	protected SettingsPanelModel model;
	protected JCheckBox cbShowDialog;
	protected JCheckBox cbPlaySound;
	protected JCheckBox cbLaunchProgram;
	protected JTextField txtSound;
	protected JTextField txtProgram;
	protected JButton btnChooseSound;
	protected JButton btnChooseProgram;
	protected GWLabeledSeparator labeledSeparator;
	/**
	 * Text for the separator at the top of the panel; only buildUI reads it.
	 */
	private String caption;

	/*my methods*/
	public SettingsPanel(String caption)
	{
		super();

		this.caption = caption;
	}

	/**
	 * Creates the widgets and places them on a three-column grid. Row 0 holds the separator across
	 * all columns, row 1 the show-dialog box, and rows 2 and 3 each hold a check box, a path field
	 * and a chooser button. The two row check boxes use actions, so ticking one runs the handler
	 * that enables its field and button.
	 */
	public void buildUI()
	{
		setLayout(new GridBagLayout());
		GridBagConstraints gridBagConstraints;

		labeledSeparator = new GWLabeledSeparator(this.caption);

		cbShowDialog = new OrientableCheckBox(StringResources.SHOW_DIALOG);

        cbPlaySound = new OrientableCheckBox(new ActionPlaySound());
        
        cbLaunchProgram = new OrientableCheckBox(new ActionLaunchProgram());

        txtSound = new GWTextField();
        // Validation runs only when focus leaves the field, not on each keystroke.
        txtSound.addFocusListener(new SoundLostFocusListener());
        txtProgram = new GWTextField();
        txtProgram.addFocusListener(new ProgramLostFocusListener());
        
        btnChooseSound = new OrientableButton(new ActionChooseSound());
        btnChooseProgram = new OrientableButton(new ActionChooseProgram());

        //labeled separator: caption
        gridBagConstraints = getGridBagConstraints();
        // The separator spans all three columns and stretches horizontally.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.gridy = 0;
        
        add(labeledSeparator, gridBagConstraints);
        // One constraints object is reused for every cell, so width and fill must be reset here,
        // or later cells would also span three columns and stretch.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridwidth = 1;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        
        //checkbox: showDialog
        gridBagConstraints.gridy++;
        add(cbShowDialog, gridBagConstraints);

        //checkbox: play sound
        gridBagConstraints.gridy++;
        add(cbPlaySound, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        // Only the path field gets horizontal weight, so it takes all extra width. Weight and fill
        // go back to zero and NONE before the button, and gridx goes back to 0 before the next
        // row.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(txtSound, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        add(btnChooseSound, gridBagConstraints);
		
		//checkbox: launch program
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy++;
        add(cbLaunchProgram, gridBagConstraints);
        gridBagConstraints.gridx = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(txtProgram, gridBagConstraints);
        gridBagConstraints.gridx = 2;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.fill = GridBagConstraints.NONE;
        add(btnChooseProgram, gridBagConstraints);
	}

        /**
         * Returns a fresh constraints object with a one-pixel inset on each side and LINE_START
         * anchoring, which puts a cell at the leading edge for the component orientation.
         */
        public static GridBagConstraints getGridBagConstraints()
	{
		GridBagConstraints constraints;
		
		constraints = new GridBagConstraints();
		constraints.insets = new Insets(1, 1, 1, 1);
		constraints.anchor = GridBagConstraints.LINE_START;
		
		return constraints;
	}

	/**
	 * Swaps the edited model. The outgoing model first receives the current widget values, so
	 * edits are not lost on switching; passing the same model again also writes them back first.
	 */
	public void setModel(SettingsPanelModel model)
	{
		if( this.model != null )
		{
			updateModel();
		}
		
		this.model = model;
                
                if(model == null)
                {
                	// With no model, the widgets are disabled and cleared. The two handler calls
                	// then also disable both chooser buttons, since both boxes are now unticked.
                	changeEnabledState(false);
                	
                	txtSound.setText("");
                	txtProgram.setText("");
                	cbShowDialog.setSelected(false);
                	cbPlaySound.setSelected(false);
                	cbLaunchProgram.setSelected(false);
                	
                	handlePlaySoundChange();
                	handleLaunchProgramChange();
                }
                else
                {
                	// changeEnabledState enables both path fields, so the handler calls below must
                	// follow it to disable a field whose box is unticked. For example, a model
                	// with playSound false leaves the sound field and its button disabled.
                	changeEnabledState(true);                	
                	
                	txtSound.setText(model.getSoundFilePath());
                	txtProgram.setText(model.getProgramFilePath());
                	cbShowDialog.setSelected(model.isShowDialog());
                	cbPlaySound.setSelected(model.isPlaySound());
                	cbLaunchProgram.setSelected(model.isLaunchProgram());
                	
                	handlePlaySoundChange();
                    handleLaunchProgramChange();
                }
		
	}

	/**
	 * Covers the fields and check boxes but not the chooser buttons, whose state follows their
	 * check boxes through the handle methods.
	 */
	private void changeEnabledState(boolean enabled)
	{
		txtSound.setEnabled(enabled);
		txtProgram.setEnabled(enabled);
		cbShowDialog.setEnabled(enabled);
		cbPlaySound.setEnabled(enabled);
		cbLaunchProgram.setEnabled(enabled);
	}
	
	/**
	 * Copies all five widget values into the model, whose setters mark it modified only where a
	 * value differs. Does nothing when no model is set.
	 */
	public void updateModel()
	{
		if(model == null)
		{
			return;
		}
		
		model.setShowDialog(cbShowDialog.isSelected());
		model.setPlaySound(cbPlaySound.isSelected());
		model.setLaunchProgram(cbLaunchProgram.isSelected());
		// The model stores an empty sound field as its SOUND_BEEP marker.
		model.setSoundFilePath(txtSound.getText());
		model.setProgramFilePath(txtProgram.getText());
	}
	
    /**
     * Action for the play-sound check box: it supplies the box label and re-evaluates the sound
     * row's enabled state on each toggle.
     */
    private class ActionPlaySound extends AbstractAction
	{
    	public ActionPlaySound()
		{
            super(StringResources.PLAY_SOUND);
		}    		
		
		public void actionPerformed(ActionEvent event)
		{
			handlePlaySoundChange();
		}
	}

	private class ActionLaunchProgram extends AbstractAction
	{
    	public ActionLaunchProgram()
		{
            super(StringResources.LAUNCH_PROGRAM);
		}    		
		
		public void actionPerformed(ActionEvent event)
		{
                    handleLaunchProgramChange();
		}
	}

	/**
	 * Icon-only action for the sound chooser button; the name is null, so no text is shown.
	 */
	private class ActionChooseSound extends AbstractAction
	{
    	public ActionChooseSound()
		{
            super(null, ImageResources.OPEN_FILE);
		}

    	public void actionPerformed(ActionEvent event)
		{
            handleChooseSound();
    	}
	}

	private class ActionChooseProgram extends AbstractAction
	{
    	public ActionChooseProgram()
		{
                    super(null, ImageResources.OPEN_FILE);
		}

    	public void actionPerformed(ActionEvent event)
		{
                    handleChooseProgram();
    	}
	}
	
	/**
	 * Adds one pixel of padding on the top, left and right and three pixels below; buildUI does
	 * not call it.
	 */
	public void buildDefaultBorder()
	{
		setBorder(BorderFactory.createEmptyBorder(1, 1, 3, 1));
	}

	private void handleChooseSound()
	{
		int result;
		// The dialog is parented to the button. Cancelling leaves the field unchanged. On
		// approval, the absolute path replaces the field text without passing through the
		// focus-loss check.
		result = FileChooserUtils.getSoundFileChooser().showOpenDialog(btnChooseSound);
		if(result == JFileChooser.APPROVE_OPTION)
		{
			File file;
			
			file = FileChooserUtils.getSoundFileChooser().getSelectedFile();
			
			txtSound.setText(file.getAbsolutePath());
		}
	}

	private void handleChooseProgram()
	{
		int result;
		result = FileChooserUtils.getProgramFileChooser().showOpenDialog(btnChooseProgram);
		if(result == JFileChooser.APPROVE_OPTION)
		{
			File file;
			
			file = FileChooserUtils.getProgramFileChooser().getSelectedFile();
			
			txtProgram.setText(file.getAbsolutePath());
		}
	}
	
	/**
	 * Enables the sound field and its chooser button only while the play-sound box is ticked; runs
	 * on each toggle and after each model load.
	 */
	protected void handlePlaySoundChange()
	{
		txtSound.setEnabled(cbPlaySound.isSelected());
		btnChooseSound.setEnabled(cbPlaySound.isSelected());
	}

    protected void handleLaunchProgramChange()
	{
		txtProgram.setEnabled(cbLaunchProgram.isSelected());
		btnChooseProgram.setEnabled(cbLaunchProgram.isSelected());
	}

    /**
     * Reacts only to focus loss, when it runs the sound path check.
     */
    private class SoundLostFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent event)
		{
			//intentionally ignored
		}
		
		public void focusLost(FocusEvent event)
		{
			handleSoundFileFocusLost();
		}
	}

	private class ProgramLostFocusListener implements FocusListener
	{
		public void focusGained(FocusEvent event)
		{
			//intentionally ignored
		}
		
		public void focusLost(FocusEvent event)
		{
			handleProgramFileFocusLost();
		}
	}

	private void handleProgramFileFocusLost()
	{
		String errorMsg;

         // A blank or whitespace-only program path is left as it is and not checked.
         if( txtProgram.getText().trim().length() == 0 )
         {
             return;
         }
         
		// checkProgramFile returns an error message, or null when the path is accepted.
		errorMsg = FileChooserUtils.checkProgramFile( txtProgram.getText() );

		if(errorMsg != null)
		{
			// A rejected program path is cleared before the error dialog is shown.
			txtProgram.setText("");
			JOptionPane.showMessageDialog(this,
                              	errorMsg,
                               	StringResources.GROUP_WISE_NOTIFY,
                               	JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private void handleSoundFileFocusLost()
	{
		String errorMsg;

		// A blank sound path is also passed to the check, unlike the program field.
		errorMsg = FileChooserUtils.checkSoundFile( txtSound.getText() );
		
		if(errorMsg != null)
		{
			// A rejected sound path falls back to the SOUND_BEEP marker instead of being emptied.
			txtSound.setText(SettingsPanelModel.SOUND_BEEP);
			JOptionPane.showMessageDialog(this,
                              	errorMsg,
                               	StringResources.GROUP_WISE_NOTIFY,
                               	JOptionPane.ERROR_MESSAGE);
		}
	}

}
