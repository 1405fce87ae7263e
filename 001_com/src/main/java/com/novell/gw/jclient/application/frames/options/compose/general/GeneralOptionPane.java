/*
 * Builds the compose General options as a tabbed set of sub-panels that all report edits to one
 * shared changes listener, and saves them together. The constructor builds everything at once,
 * loading a clone of the stored general options into the common panel. On save, each prepared
 * sub-panel writes its values. The caching and archive directories are then checked, and the user
 * is asked before a missing directory is created. Last, the working options are stored and a
 * global command is sent.
 */
package com.novell.gw.jclient.application.frames.options.compose.general;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.GlobalCommand;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.orientable.OrientableTabbedPane;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.frames.options.compose.ComposeOption;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.GeneralOptions;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class GeneralOptionPane extends ComposeOption
{
	private CommonPanel pnlCommon;
	/**
	 * Working clone of the stored general options; the common panel edits it, and save stores a
	 * clone of it back.
	 */
	private GeneralOptions generalOptions;
	private AbstractOptionPanel backupOptionsPane;
	private AbstractOptionPanel cleanupOptionPane;
	private AbstractOptionPanel replyFormatOptionPane;
	private AbstractOptionPanel fileLocationOptionPane;
	private AbstractOptionPanel defaultActionsOptionPane;
	private AbstractOptionPanel appearanceOptionsPanel;
	private AbstractOptionPanel webOptionPanel;
	
	public String userGuid;
	/**
	 * prepareForShow runs build here, so every sub-panel field is set before save or collectValues
	 * can use it.
	 */
	public GeneralOptionPane(String name, MVCController controller, String userGuid) {
		super(name, controller);
		this.userGuid = userGuid;
		prepareForShow();
	}

	protected void build()
	{
		super.build();
		pnlCommon = new CommonPanel(super.changesListener, getController());
		backupOptionsPane = new BackupOptionsPane(super.changesListener, getController());
		cleanupOptionPane = new CleanupOptionPane(super.changesListener, getController(), this.userGuid);
		replyFormatOptionPane = new ReplyFormatOptionPane(super.changesListener, getController());
		fileLocationOptionPane = new FileLocationOptionPane(super.changesListener, getController(), this.userGuid); 
		defaultActionsOptionPane =	new DefaultActionsOptionPane(super.changesListener, getController());
		appearanceOptionsPanel = new AppearanceOptionsPanel(super.changesListener, getController());
		webOptionPanel = new WebOptionPane(super.changesListener, getController());
		this.setLayout( new BorderLayout());
		
		JTabbedPane tab = new OrientableTabbedPane();
		tab.add(pnlCommon.getName(), pnlCommon);
		tab.add(fileLocationOptionPane.getName(),	fileLocationOptionPane);
		tab.add(cleanupOptionPane.getName(), cleanupOptionPane);
		tab.add(defaultActionsOptionPane.getName(), defaultActionsOptionPane);
		tab.add(replyFormatOptionPane.getName(), replyFormatOptionPane);
		// The backup tab is added only for a caching data store.
		if( GWCommandManager.getInstance( this.userGuid ).isCachingDataStore() ) {
			tab.add(backupOptionsPane.getName(), backupOptionsPane);
		}
		tab.add( StringResources.APPEARANCE, appearanceOptionsPanel);
		tab.add( webOptionPanel.getName(), webOptionPanel );
		tab.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				JTabbedPane pane = (JTabbedPane)e.getSource();
				AbstractOptionPanel opt = (AbstractOptionPanel)pane.getSelectedComponent();
				
				// The dirty flag is read before the chosen tab prepares itself. If nothing had
				// changed, it is reset afterwards, so filling that tab's fields does not count as
				// an edit.
				boolean valueHasChanged = changesListener.valueHasChanged();
				opt.prepareForShow();
				if (!valueHasChanged) changesListener.setValueSaved();
			}
		});
		
		add( tab, BorderLayout.CENTER );
		
		// Ends with setValueSaved, so a freshly built pane starts as unchanged.
		putOptionValuesIntoFields();
		
	}
	
	public void prepareForShow()
	{
		build();		
		isPrepared = true;
	}
	
	public void save(){
	}

	public void save( MVCController controller ){
		super.save( controller );
		// Nothing is written unless some sub-panel reported an edit through the shared listener.
		if (changesListener.valueHasChanged()) {
			// check caching path.
			String cashingPath = OptionManager.getInstance().getCachingPath();
			String fileLocationPath = ((FileLocationOptionPane)fileLocationOptionPane).getCashingPath();
			// Non-empty chooser text wins over the stored path. For example, with "" in the
			// chooser and a stored path "C:\cache", "C:\cache" is checked and kept.
			if( !( fileLocationPath.equals( "" ) ) ) {
				cashingPath = fileLocationPath;
			}
			if (cashingPath == null || "".equals(cashingPath)) {
				OptionManager.getInstance().setCashingPath("");
			} else {
				// If the directory is missing and the user declines, or creation fails, the stored
				// caching path is left as it was.
				if( this.ensurePathExistance( cashingPath ) ) {
					OptionManager.getInstance().setCashingPath( cashingPath );
				}
			}
			// Check archive
			GWCommandManager gwCommandManager = GWCommandManager.getInstance( this.userGuid );
			// Read before collectValues, because FileLocationOptionPane writes the archive
			// location straight to the command manager.
			String initialArchivePath = gwCommandManager.getArchiveLocation();
			collectValues();
			String archivePath = gwCommandManager.getArchiveLocation();
			if( isEmptyString( archivePath ) ) {
				gwCommandManager.setArchiveLocation("");
			} else {
				// A declined or failed directory creation restores the archive path stored before
				// this save.
				if( !( this.ensurePathExistance( archivePath ) ) ) {
					gwCommandManager.setArchiveLocation( initialArchivePath );
				}
			}
			// Only after the directory checks does the working object replace the stored general
			// options.
			OptionManager.getInstance().setGeneralOptions( (GeneralOptions)this.generalOptions.clone() );
			this.changesListener.setValueSaved();
			// Notifies the rest of the client through the controller once options are saved.
			getController().processCommand(new GlobalCommand(Commands.ITEM_DELETE_KEY_CHANGED));
		}
	}
	
	private static boolean isEmptyString( String value ) {
		return ( value == null ) || ( "".equals( value ) );
	}

	public void putOptionValuesIntoFields() {
		// A clone is taken, so edits in the common panel stay off the stored object until save.
		generalOptions = (GeneralOptions) OptionManager.getInstance().getGeneralOptions().clone();
		pnlCommon.setOptions( this.generalOptions );
		changesListener.setValueSaved();

	}

	public void collectValues()
	{
		// Panels that were never prepared are skipped, leaving their stored values untouched.
		if (pnlCommon.isPrepared)
			pnlCommon.collectValues();

		if (backupOptionsPane.isPrepared)
			backupOptionsPane.collectValues();

		if (cleanupOptionPane.isPrepared)
			cleanupOptionPane.collectValues();

		if (defaultActionsOptionPane.isPrepared)
			defaultActionsOptionPane.collectValues();

		if (replyFormatOptionPane.isPrepared)
			replyFormatOptionPane.collectValues();
		if (fileLocationOptionPane.isPrepared)
			fileLocationOptionPane.collectValues();

		if (appearanceOptionsPanel.isPrepared)
			appearanceOptionsPanel.collectValues();

		if( webOptionPanel.isPrepared ) {
			webOptionPanel.collectValues();
		}
	}
	
	/**
	 * Returns false for null or empty paths and true for existing ones. A missing path opens a
	 * yes/no dialog. Yes tries mkdirs, which creates parent directories too, and an error dialog
	 * shows if that fails. No returns false without creating anything.
	 */
	private boolean ensurePathExistance( String path ) {
		boolean result=false;
		if( ( path == null ) || ( "".equals( path ) ) ) {
			return result;
		}
		File file = new File( path );
		if( file.exists() ) {
			result = true;
		} else {
			int confirmationResult= JOptionPane.showConfirmDialog(
					this
					, StringResources.formatString(StringResources.DOES_NOT_EXIST_CREATE_DIRECTORY_Q, path )
					, StringResources.GROUPWISE_CLIENT
					, JOptionPane.YES_NO_OPTION
					, JOptionPane.QUESTION_MESSAGE);
			//Yes chosen: create the directory
			if( confirmationResult==JOptionPane.YES_OPTION ){
				if (!file.mkdirs()){
					JOptionPane.showMessageDialog( this, StringResources.formatString( StringResources.FAILED_TO_CREATE_DIRECTORY, path ), StringResources.GROUPWISE_CLIENT, JOptionPane.ERROR_MESSAGE );
					result=false;
				}else{
					result=true;
				}
			}
		}
		return result;
	}

}
