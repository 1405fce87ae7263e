package com.novell.gw.jclient.application.frames.options.compose.general;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.enums.EngineMode;
import com.novell.gw.jclient.application.controls.filechoser.FileChooserPanel;
import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.novell.gw.jclient.application.frames.options.compose.AbstractOptionPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.AbstractCloneObject;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;

import org.apache.log4j.Logger;

/**
 * Options tab for the archive and caching-mailbox directories. The caching chooser is shown only
 * when the engine is online.
 */
public class FileLocationOptionPane extends AbstractOptionPanel 
{
	private static Logger logger = Logger.getLogger( FileLocationOptionPane.class );

	private FileChooserPanel archiveDirChooser = new FileChooserPanel( StringResources.ARCHIVE_DIRECTORY_C, "", JFileChooser.DIRECTORIES_ONLY );
	
	private FileChooserPanel cachingDirChooser = new FileChooserPanel( StringResources.CACHING_MAILBOX_DIRECTORY_C, "", JFileChooser.DIRECTORIES_ONLY );
	private String userGuid;
	
	/**
	 * Archive path as loaded by fireOptionsChanged; collectValues writes the field only when it
	 * differs from it.
	 */
	private String initialArchivePath;
	
	public FileLocationOptionPane( OptionChangesListener listener, MVCController controller, String userGuid ) {
		super( listener, controller );
		this.userGuid = userGuid;
		this.setName(StringResources.FILE_LOCATION);
		archiveDirChooser.setChangesListener( changesListener );
		cachingDirChooser.setChangesListener( changesListener );
		archiveDirChooser.setName( "FileLocationOptionPane_archiveDirChooser" );
		cachingDirChooser.setName( "FileLocationOptionPane_cachingDirChooser" );
		archiveDirChooser.setDisplayedMnemonic( StringResources.getMnemonic( StringResources.ARCHIVE_DIRECTORY_C ) );
		cachingDirChooser.setDisplayedMnemonic( StringResources.getMnemonic( StringResources.CACHING_MAILBOX_DIRECTORY_C ) );
	}
	
	/**
	 * The engine mode is read only here, so a later mode change does not add or remove the caching
	 * row.
	 */
	protected void build() {
		this.setLayout( new GridBagLayout() );
		this.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		boolean online = EngineCommandManager.getCurrentMode() == EngineMode.ONLINE; 
		Insets insets;
		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;  //start from left 
		c.gridy = 0;  //start from top
		c.gridwidth = 1;  //1 cell
		c.gridheight = 1; //1 cell
		c.weightx = 1;  //extra space horizontally
		c.weighty = 1;  //extra space vertically
		// Online, the caching row below takes the extra height, so both rows stay packed at the
		// top. Offline, the archive row takes it and FIRST_LINE_START keeps the row at the top.
		if( online ) {
			c.weighty = 0;  //no extra space vertically
		}
		c.fill = GridBagConstraints.HORIZONTAL; 
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		insets = new Insets( 0, 0, 0, 0 );
		c.insets = insets;
		
		this.add( archiveDirChooser, c );

		c = new GridBagConstraints();

		c.gridx = 0;  //start from left 
		c.gridy = 1;  //start from top
		c.gridwidth = 1;   //1 cell
		c.gridheight = 1; //1 cell
		c.weightx = 1;  //extra space horizontally
		c.weighty = 1;  //extra space vertically
		c.fill = GridBagConstraints.HORIZONTAL; 
		c.anchor = GridBagConstraints.FIRST_LINE_START;
		insets = new Insets( 0, 0, 0, 0 );
		c.insets = insets;
		if( online ) {
			this.add( cachingDirChooser, c );
		}
	}
	
	void setCashingPath( String cashingPath ) {
		this.cachingDirChooser.setText( cashingPath );
	}
	
	String getCashingPath() {
		return this.cachingDirChooser.getText();
	}

	/**
	 * Writes both paths straight to the stores (the archive path only when edited, the caching path
	 * only when that directory exists, as save keeps it), including the caching text while that
	 * chooser is hidden offline.
	 */
	public void collectValues() {
		String archDir = archiveDirChooser.getText();
		String cachDir = cachingDirChooser.getText();
		// An unchanged path leaves the one typed on the General tab, which shows the same setting.
		if( !archDir.equals( initialArchivePath ) )
			GWCommandManager.getInstance( userGuid ).setArchiveLocation( archDir );
		if( new File( cachDir ).exists() )
			OptionManager.getInstance().setCashingPath( cachDir );
		logger.debug( "------------------------------: archDir" + archDir );
		logger.debug( "------------------------------: cachDir" + cachDir );
	}

	/**
	 * Reloads both fields from the stores and records the archive path so collectValues can tell an edit.
	 */
	public void fireOptionsChanged() {
		initialArchivePath = GWCommandManager.getInstance( userGuid ).getArchiveLocation();
		archiveDirChooser.setText( initialArchivePath );
		cachingDirChooser.setText( OptionManager.getInstance().getCachingPath() );
	}

	public void setOptions( AbstractCloneObject paneOPtions ) throws IllegalArgumentException {
	}
}
