/*
 * Edits the cleanup rules for three item categories: mail and phone, appointments and notes, and
 * trash. Each category has a radio group (manual, auto delete, and auto archive except for trash)
 * and a days spinner. fireOptionsChanged reads the stored CleanupOptions of the user given by
 * userGuid and selects buttons, sets day counts and applies locks. collectValues encodes each
 * group's selection as an integer and saves it with the day counts. buildPane builds each titled
 * group and links the manual button to its spinner; CleanupSpinner keeps locked spinners inactive.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.mvc.MVCController;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class CleanupOptionPane extends AbstractOptionPanel {
	
	/**
	 * Three buttons per category; trash has no archive button.
	 */
	private AbstractButton rbManualDeleteMail, rbManualDeleteAppointment,
						   rbAutoDeleteMail, rbAutoDeleteAppointment,
						   rbAutoArchiveMail, rbAutoArchiveAppointment,
						   rbManualEmptyTrash, rbAutoDeleteTrash;
	
	private CleanupSpinner spMailDays, spAppointmentDays, spTrashDays;
	
	/**
	 * Selects which user's GWCommandManager supplies and receives the settings.
	 */
	private String userGuid;
	
	public CleanupOptionPane(OptionChangesListener canceledListener, 
									MVCController controller, String userGuid) {
		super(canceledListener, controller);
		this.userGuid = userGuid;
		// setName
		setName(StringResources.CLEANUP);		
		rbManualDeleteMail = new OrientableRadioButton(StringResources.MANUAL_DELETE_AND_ARCHIVE);
		rbManualDeleteAppointment = new OrientableRadioButton(StringResources.MANUAL_DELETE_AND_ARCHIVE);	
		rbAutoDeleteMail = new OrientableRadioButton(StringResources.AUTO_DELETE_AFTER_C);
		rbAutoDeleteAppointment = new OrientableRadioButton(StringResources.AUTO_DELETE_AFTER_C);		
		rbAutoArchiveMail = new OrientableRadioButton(StringResources.AUTO_ARCHIVE_AFTER_C);
		rbAutoArchiveAppointment = new OrientableRadioButton(StringResources.AUTO_ARCHIVE_AFTER_C);
		rbManualEmptyTrash = new OrientableRadioButton(StringResources.MANUAL);
		rbAutoDeleteTrash = new OrientableRadioButton(StringResources.AUTO_DELETE_AFTER_C);
		// Created without a range; buildPane installs a 1 to 9999 model, replacing any value set
		// before build.
		spMailDays = new CleanupSpinner();
		spAppointmentDays = new CleanupSpinner();
		spTrashDays = new CleanupSpinner();
	}
	/**
	 * Attach listeners
	 */
	private void registerListeners() {
		// add ItemListener for all radio buttons
		rbManualDeleteMail.addItemListener(itemListener);
		// Each selection change fires events for both the newly selected and the deselected
		// button.
		rbManualDeleteAppointment.addItemListener(itemListener);
		rbAutoDeleteMail.addItemListener(itemListener);
		rbAutoDeleteAppointment.addItemListener(itemListener);
		rbAutoArchiveMail.addItemListener(itemListener);
		rbAutoArchiveAppointment.addItemListener(itemListener);
		rbManualEmptyTrash.addItemListener(itemListener);
		rbAutoDeleteTrash.addItemListener(itemListener);
		// add listeners for all spinners
		spMailDays.addChangeListener(new CustomItemChangeListener(changesListener));
		spAppointmentDays.addChangeListener(new CustomItemChangeListener(changesListener));
		spTrashDays.addChangeListener(new CustomItemChangeListener(changesListener));
	}
	
	@Override
	public void collectValues() {
		
	    DataStoreSettings settings= GWCommandManager.getInstance(userGuid)
											.getDataStoreSettings();
	    
		// Codes come from getCleanupOption; for example, with auto archive selected, mailAndPhone
		// becomes 2.
		Integer mailAndPhone = new Integer(getCleanupOption(rbManualDeleteMail,		
												    		rbAutoDeleteMail, 
												    		rbAutoArchiveMail));	    		
	    Integer calItem = new Integer(getCleanupOption( rbManualDeleteAppointment,		
												    	rbAutoDeleteAppointment, 
												    	rbAutoArchiveAppointment));
	    
	    // A null archive button means trash can only yield 0, 1 or -1.
	    Integer trash = new Integer(getCleanupOption(	rbManualEmptyTrash, 
	    												rbAutoDeleteTrash, null));
	    
	    
	    // The casts hold because the SpinnerNumberModel built from int arguments stores Integer
	    // values.
	    settings.setCleanupOptions(mailAndPhone, (Integer)spMailDays.getValue(), 
	    						   calItem, (Integer)spAppointmentDays.getValue(), 
	    						   trash, (Integer)spTrashDays.getValue());	    
	}
	
	// 0 = manual, 1 = auto delete, 2 = auto archive, -1 = none selected
	private static  int getCleanupOption(AbstractButton rbManualDelete, AbstractButton rbAutoDelete, 
												AbstractButton rbAutoArchive) {
		// Remains -1 while no button of the group is selected, for example before
		// fireOptionsChanged has run.
		int option = -1;
		
		// The ButtonGroup allows at most one selection, so the order of these checks decides
		// nothing.
		if( rbManualDelete.isSelected()) option = 0;
		else if( rbAutoDelete.isSelected())  option = (rbAutoArchive==null ? 
									1 : 1);
		else if( rbAutoArchive != null && rbAutoArchive.isSelected()) option = 2;			
		
		return option;
	}

	@Override
	public void fireOptionsChanged() {
		DataStoreSettings settings= GWCommandManager.getInstance(userGuid).getDataStoreSettings();
		DataStoreSettings.CleanupOptions co = settings.getCleanupOption();
		// Selecting the manual button here fires its listener, which deactivates the spinner
		// before any lock is applied.
		selectButtons(co.getMailAndPhone(),rbManualDeleteMail, rbAutoDeleteMail, rbAutoArchiveMail);
		selectButtons(co.getCalItem(),rbManualDeleteAppointment, rbAutoDeleteAppointment, rbAutoArchiveAppointment);
		selectButtons(co.getTrash(),rbManualEmptyTrash, rbAutoDeleteTrash, null);
		spMailDays.setValue(new Integer(co.getMailAndPhoneDays()));
		spAppointmentDays.setValue(new Integer(co.getCalItemDays()));
		spTrashDays.setValue(new Integer(co.getTrashDays()));
		// A locked spinner is disabled at once and ignores later setEnabled calls from the
		// manual-button listener.
		spMailDays.setLocked(co.isMailAndPhoneDaysLocked());
		spAppointmentDays.setLocked(co.isCalItemDaysLocked());
		spTrashDays.setLocked(co.isTrashDaysLocked());
			
		// Locks only disable buttons; nothing in this class re-enables them.
		if(co.isMailAndPhoneLocked()) lockButtons(rbManualDeleteMail, rbAutoDeleteMail, rbAutoArchiveMail);
		if(co.isCalItemLocked()) lockButtons(rbManualDeleteAppointment, rbAutoDeleteAppointment, rbAutoArchiveAppointment);
		if(co.isTrashLocked()) lockButtons(rbManualEmptyTrash, rbAutoDeleteTrash, null);
		
	}
	
	private static void lockButtons (AbstractButton rbManualDelete, AbstractButton rbAutoDelete, AbstractButton rbAutoArchive) {
		rbManualDelete.setEnabled(false);
		rbAutoDelete.setEnabled(false);
		if(rbAutoArchive!=null) rbAutoArchive.setEnabled(false);
	}
	
	private static void selectButtons(int option, AbstractButton rbManualDelete, AbstractButton rbAutoDelete, 
												AbstractButton rbAutoArchive) {
		// Code 2 is ignored when there is no archive button, and unknown codes leave the current
		// selection unchanged.
		switch (option) {
			case 0:
				rbManualDelete.setSelected(true);
				break;
			case 1:
				rbAutoDelete.setSelected(true);
				break;
			case 2:
				if(rbAutoArchive!=null) rbAutoArchive.setSelected(true);
				break;
			default:
				break;
		}
	}


	@Override
	public void setOptions(AbstractCloneObject object) throws IllegalArgumentException {
		
	}

	@Override
	protected void build() {

		
		// Runs before buildPane replaces the spinner models; JSpinner keeps its registered change
		// listeners across a model change.
		registerListeners();

		setLayout(new GridBagLayout());
		
		// mail and phone
		JPanel panel;
		GridBagConstraints gbc = new GridBagConstraints();
		
		panel = buildPane(StringResources.MAIL_AND_PHONE, rbManualDeleteMail, rbAutoDeleteMail, rbAutoArchiveMail, spMailDays);
			gbc.gridx = 0; gbc.gridy = 0; gbc.weightx = 1; 
			gbc.insets.bottom = 10; gbc.fill = GridBagConstraints.HORIZONTAL; gbc.anchor=GridBagConstraints.FIRST_LINE_START;
			add(panel, gbc);		
		
		// appointment
		panel = buildPane(StringResources.APPOINTMENT_TASK_AND_REMINDER_NOTE, rbManualDeleteAppointment, rbAutoDeleteAppointment, rbAutoArchiveAppointment, spAppointmentDays);
			// gbc is reused between rows, so its fill, anchor and insets carry over to later rows.
			gbc.gridx = 0; gbc.gridy = 1; gbc.weightx = 1; gbc.insets.bottom = 10;  
			add(panel, gbc);		
		
		// empty trash
		panel = buildPane(StringResources.EMPTY_TRASH, rbManualEmptyTrash, rbAutoDeleteTrash, null ,spTrashDays);
			// The last group takes the spare vertical space, keeping the groups at the top.
			gbc.gridx = 0; gbc.gridy = 2; gbc.weightx = 1; gbc.weighty=1;  
			add(panel, gbc);	  
						
		
		this.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	}	

	
	/**
	 * Builds one titled group: manual button on row 0, auto delete on row 1, optional archive on
	 * row 2, and the spinner and "days" label beside rows 1 and 2.
	 */
	private static JPanel buildPane(	String titleText , final AbstractButton manualButton,	
					AbstractButton autoButton, AbstractButton archiveButton, 
					final JSpinner spinner) {	
		
	    JPanel panel = new OrientablePanel(new GridBagLayout());
	    
		panel.setBorder(BorderFactory.createTitledBorder(titleText));
		final OrientableLabel lbDays = new OrientableLabel(StringResources.DAYS_L);	
		// Replaces the spinner's model with a range of 1 to 9999 starting at 1, and narrows its
		// editor to 2 columns.
		spinner.setModel(new SpinnerNumberModel(1,1,9999,1));	
		((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().setColumns(2);
		
		
	    ButtonGroup buttonGroup = new ButtonGroup();

	    buttonGroup.add(manualButton);
	    buttonGroup.add(autoButton);
	    // ButtonGroup ignores a null button, so the trash group holds only two buttons.
	    buttonGroup.add(archiveButton);
	    
	    // the days spinner is only active while manual cleanup is not selected
	    manualButton.addItemListener(new ItemListener(){
			public void itemStateChanged(ItemEvent evt) {

				// Spinner and label become active when manual is deselected. Example: picking auto
				// delete deselects manual and activates both, but a locked spinner stays inactive
				// while its label does not.
				spinner.setEnabled(evt.getStateChange() == ItemEvent.DESELECTED);
				lbDays.setEnabled(evt.getStateChange() == ItemEvent.DESELECTED);
	
			}
		});
	    
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.insets.right=5;
		gbc.insets.bottom=5;
		gbc.gridy=0;
		gbc.gridx=0;
		// The manual button spans all three columns of row 0.
		gbc.gridwidth=3;
		gbc.anchor=GridBagConstraints.LINE_START;
		
		panel.add(manualButton,gbc);
		
		gbc.gridy=1;
		gbc.gridx=0;
		gbc.gridwidth=1;
		gbc.insets.bottom=0;
		if(archiveButton==null) {			
			// Without an archive row, the auto-delete row carries the group's bottom gap of 10.
			gbc.insets.bottom=10;
		}
		panel.add(autoButton,gbc);
		
	 	gbc.gridy=1;
	 	gbc.gridx=1;
	 	gbc.gridwidth=1;
	 	// The spinner spans rows 1 and 2, so its day count serves both auto options; the label
	 	// keeps this height.
	 	gbc.gridheight=2;
		panel.add(spinner,gbc);
		gbc.gridx=2;	 	
	 	// The label column absorbs the extra width, keeping the buttons and spinner at the start
	 	// of the line.
	 	gbc.weightx=1;
	 	panel.add(lbDays,gbc);					 	
				
		if(archiveButton!=null) {
			gbc.gridy=2;
			gbc.gridx=0;
			gbc.gridwidth=1;
			gbc.gridheight=1;
			// Resets the height and weight that were left over from the spinner and label.
			gbc.weightx=0;
			gbc.insets.top=5;			
			gbc.insets.bottom=10;			
			panel.add(archiveButton,gbc);
		}
	    
	    return panel;
	}		
	
	/**
	 * The lock flag overrides setEnabled, so a spinner locked by stored settings cannot be
	 * re-enabled through the radio buttons.
	 */
	private static class CleanupSpinner extends OrientableSpinner {
		
		private boolean  isLocked = false;
		
		public CleanupSpinner() {}			
		
		/**
		 * Passing false only clears the flag; the spinner stays inactive until setEnabled(true) is
		 * called.
		 */
		public void setLocked(boolean isLocked) {
			this.isLocked=isLocked;	
			if(isLocked) {
				super.setEnabled(false);
			}
		}
		
		public void setEnabled(boolean enabled) {
			if(!isLocked) super.setEnabled(enabled);
		}
	}

}
