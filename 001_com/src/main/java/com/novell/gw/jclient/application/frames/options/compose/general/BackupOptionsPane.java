/*
 * Edits the mailbox backup settings: an enable checkbox, a backup directory field with a
 * folder-picker button, an interval spinner of 1 to 99 days and a "do not prompt" checkbox.
 * fireOptionsChanged copies values from the machine settings and the current user's data store
 * settings into the controls. collectValues writes them back, first offering to create a backup
 * directory that does not exist. build registers listeners and then lays out the controls. While
 * the enable checkbox is cleared, its dependent controls stay inactive.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.MVCController;
import com.syreren.utils.OS;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.MachineSettings;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicCheckBox;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableSpinner;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

public class BackupOptionsPane extends AbstractOptionPanel {
	
	
	
	private JCheckBox cbBackup;
	private JCheckBox cbDoNotPrompt;
	private JButton btnSelectFolder; 
	private JSpinner spDays;
	private JTextField tfPath;
	/**
	 * Set by fireOptionsChanged; collectValues reads the text field into a local of the same name
	 * instead of using this field.
	 */
	private String path;
	

	/**
	 * Only creates the controls; listeners and layout are added later by build.
	 */
	public BackupOptionsPane(OptionChangesListener canceledListener, MVCController controller) {
		super(canceledListener, controller);
		
		cbBackup = new JMnemonicCheckBox(StringResources.BACKUP_CACHING_MAILBOX);
		cbDoNotPrompt = new JMnemonicCheckBox(StringResources.DO_NOT_PROMPT_BEFORE_PERFORMING_BACKUP);
		btnSelectFolder =  new ToolBarButton(new SelectFolderAction());
		// Starts at 1 within 1 to 99, step 1; fireOptionsChanged only pushes stored intervals
		// inside this range.
		spDays = new OrientableSpinner(new SpinnerNumberModel(1, 1, 99, 1));
		tfPath = new GWTextField();
		// Set pane's name
		setName(StringResources.BACKUP_OPTIONS);		
	}
	
	/**
	 * Register listeners
	 */
	private void registerListeners() { 
		// Keeps the dependent controls in step with the backup checkbox on every change of its
		// state.
		cbBackup.addItemListener(new ItemListener() {
			
			public void itemStateChanged(ItemEvent e) {
				
				boolean chboxIsSelected = (e.getStateChange() == ItemEvent.SELECTED) ? true : false;
				setControlsEnabled(chboxIsSelected);
				
			}
			
		});
		
		// Controls start inactive; a later setSelected(true) on cbBackup fires SELECTED and
		// activates them, while a stored false fires no event and leaves them inactive.
		setControlsEnabled(false);
		
		
		// The inherited itemListener and changesListener report each edit of these controls.
		cbBackup.addItemListener(itemListener);
		cbDoNotPrompt.addItemListener(itemListener);
		spDays.addChangeListener(new CustomItemChangeListener(changesListener));
		tfPath.getDocument().addDocumentListener(new CustomDocumentListener(changesListener));
	}
	
	private void  setControlsEnabled(boolean isEnabled) { 
		// The path field is made read-only through setEditable rather than disabled through
		// setEnabled.
		tfPath.setEditable(isEnabled);
		btnSelectFolder.setEnabled(isEnabled);
		spDays.setEnabled(isEnabled);
		cbDoNotPrompt.setEnabled(isEnabled);
	}

	@Override
	protected void build() {
		
		// Runs first so that the checkbox handler and the initial inactive state exist before the
		// controls are placed.
		registerListeners();
		
		this.setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// resize button select folder to the height of the path field
		Dimension dim = btnSelectFolder.getPreferredSize();
		dim.height=tfPath.getPreferredSize().height;
		btnSelectFolder.setPreferredSize(dim);
		/**
		 * backup my caching mailbox
		 */
		gbc.gridx = 0; gbc.gridy = 0; gbc.insets = new Insets(0, 5, 5, 5);
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.weightx=1.0;		
		this.add(cbBackup, gbc);
		/**
		 * backup directory
		 */		
		gbc.gridy = 1;
		
		// Row 1 holds the label, the stretching path field and a border-less toolbar with the
		// folder button, indented 10 pixels.
		JPanel pan =new OrientablePanel(new BorderLayout(5,0));
		pan.add(new JMnemonicLabel(StringResources.DIRECTORY, tfPath), BorderLayout.BEFORE_LINE_BEGINS);
		pan.add(tfPath,BorderLayout.CENTER);
		GWToolBar toolbar = new GWToolBar();
		toolbar.add(btnSelectFolder);
		toolbar.setBorder(null);
		pan.add(toolbar,BorderLayout.AFTER_LINE_ENDS);
		gbc.insets.left = 10;
		this.add(pan, gbc);

		/**
		 * backup every N days
		 */				
		gbc.gridy = 2;
		gbc.anchor=GridBagConstraints.FIRST_LINE_START;
		// Rows 2 and 3 keep their natural size and hug the top-left corner of their cell.
		gbc.fill=GridBagConstraints.NONE;
		pan =new OrientablePanel();					
		pan.add(new JMnemonicLabel(StringResources.BACKUP_CACHING_MAILBOX_EVERY, spDays));
		pan.add(spDays);
		pan.add(new OrientableLabel(StringResources.L_DAYS));
		gbc.insets.left = 5;
		add(pan, gbc);
		
		/**
		 * do not prompt checkbox
		 */		
		gbc.gridy = 3;
		// The last row takes all spare vertical space, which keeps the rows above packed at the
		// top.
		gbc.weighty=1; 
		add(cbDoNotPrompt, gbc);

		/**
		 * Set border for BackupOptionsPane
		 */		
		this.setBorder(BorderFactory.createEmptyBorder(5,0,0,0));
	}

	@Override
	public void collectValues() {
		// The enabled and prompt flags go to the machine settings; the interval and location go to
		// the data store settings of the user returned by EngineCommandManager.getUserGuid().
		MachineSettings messtings = OptionManager.getInstance().getMachineSettings();
		DataStoreSettings settings= GWCommandManager.getInstance(EngineCommandManager.getUserGuid())
										.getDataStoreSettings();
		messtings.setBackupEnabled(cbBackup.isSelected());
		// The checkbox asks for "do not prompt", so its state is inverted before it is stored.
		messtings.setBackupPromptEnabled(!cbDoNotPrompt.isSelected());
		settings.setBackupInterval(((SpinnerNumberModel)spDays.getModel()).
										getNumber().intValue());
		
		String path = tfPath.getText();
		File location = new File(path);
													
		// Asks only for a non-empty path that does not exist. Example: typing "backup" and
		// answering Yes runs mkdirs and, on success, turns the path into its absolute form under
		// the working directory.
		if(!location.exists() && path!=null  && !path.equals("") ) {
			String msg = StringResources.formatString(StringResources.DOES_NOT_EXIST_CREATE_DIRECTORY_Q,
					path);	
			if(JOptionPane.showConfirmDialog(this, 																							
					msg, StringResources.GROUPWISE_CLIENT, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE)==JOptionPane.YES_OPTION) {
				if(location.mkdirs()) {
					path = location.getAbsolutePath();
				} else {						
					// On failure, or if the user answers No, the typed text is still saved
					// unchanged below.
					JOptionPane.showMessageDialog(this, StringResources.formatString(StringResources.FAILED_TO_CREATE_DIRECTORY, path), StringResources.GROUPWISE_CLIENT, JOptionPane.ERROR_MESSAGE);
				}
			}
		}
		// Saved whether or not the directory now exists.
		settings.setBackupLocation(path);
		
	}

	@Override
	public void setOptions(AbstractCloneObject object) throws IllegalArgumentException {
	}

	
	/**
	 * Copies the stored settings into the controls. cbBackup is set after cbDoNotPrompt, and its
	 * handler then activates or deactivates the dependent controls.
	 */
	public void fireOptionsChanged() {
		MachineSettings messtings = OptionManager.getInstance().getMachineSettings();
		DataStoreSettings settings= GWCommandManager.getInstance(EngineCommandManager.getUserGuid())
													.getDataStoreSettings();
		cbDoNotPrompt.setSelected(!messtings.isBackupPromptEnabled());
		
		cbBackup.setSelected(messtings.isBackupEnabled());
		path=settings.getBackupLocation();
		tfPath.setText(path);
			
		int value =settings.getBackupInterval();
		
		// An interval outside 1 to 99, such as 0, leaves the spinner at its current value, which
		// starts at 1.
		if( value >0 && value<=99) {
			spDays.getModel().setValue(new Integer(settings.getBackupInterval()));
		}
	}


	/**
	 * Icon-only action for the folder button; it opens a native directory dialog on macOS and a
	 * GWFileChooser elsewhere.
	 */
	private class SelectFolderAction extends AbstractAction {
		
		public SelectFolderAction() {
			super("", ImageResources.ICON_FOLDER);
		}


		public void actionPerformed(ActionEvent e) {
			if(OS.isMacOS())	{
				String title = StringResources.SELECT_DIRECTORY;
				Frame parent = ControlsUtils.getFrameForComponent(BackupOptionsPane.this);
				// Without an enclosing frame no dialog is shown.
				if (parent == null) {
					return;
				}
				// Switches the AWT file dialog into folder-selection mode; the property is reset
				// to false after the selection has been read.
				System.setProperty("apple.awt.fileDialogForDirectories", "true");
				GWMacFileChooser dialog = new GWMacFileChooser(parent, title, null, FileDialog.LOAD);
				dialog.setVisible(true);
	
				String fileName, dirName;
				fileName = dialog.getFile();
				dirName  = dialog.getDirectory();
				if (fileName != null) {
					// The chosen directory's name is appended to its parent directory, and the
					// result is accepted only if it names an existing directory.
					File f = new File(dirName+fileName);
					if (f.isDirectory())
						tfPath.setText(f.getPath());
				}
				System.setProperty("apple.awt.fileDialogForDirectories", "false");
			}
			else {
					// The window ancestor is cast to Dialog, so this branch requires the pane to
					// be shown inside a dialog window.
					GWFileChooser  chooser = new GWFileChooser((Dialog) 
										SwingUtilities.getWindowAncestor(BackupOptionsPane.this),
											StringResources.OPEN,
											null, 
											1, 
                                            0, false);
                chooser.setVisible(true);
                // A non-null result means a file was chosen; its path replaces the field text.
                if (chooser.getResult() != null) {
                	File file = chooser.getChooser().getSelectedFile();                	                    
                    tfPath.setText(file.getPath());
                }
			}
		}
		
	}

}
