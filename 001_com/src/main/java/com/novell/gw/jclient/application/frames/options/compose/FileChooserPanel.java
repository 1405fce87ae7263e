/*
 * Builds an options row with a caption, a path text field and a small toolbar button that opens a
 * file or directory dialog. The dialog starts in the nearest existing parent of the typed path. An
 * accepted choice is written back into the field. Typing in the field and a dialog choice both
 * report to the optional OptionChangesListener. On macOS the button opens a native AWT dialog
 * filtered by a FilenameFilter; elsewhere it opens a GWFileChooser filtered by a Swing FileFilter.
 * setFilter therefore fills only the filter kind that the current platform uses.
 */
package com.novell.gw.jclient.application.frames.options.compose;

import com.novell.gw.jclient.application.controls.filechoser.OptionChangesListener;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWFileChooser;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.filechooser.FileFilter;

/**
 * UI element that contains folder image button for choosing file and input field
 * where user can input file's path manually.
 * 
 */
public class FileChooserPanel extends OrientablePanel {

	private JLabel label;
	private JButton button;
	private JTextField textField;
	private String buttonText;
	private int verticalGap = 0;
	private OptionChangesListener changesListener;
	private FileFilter fileFilter;
	private FilenameFilter filenameFilter;
	private boolean isTextScalable;

	/**
	 * @param theTitle
	 * @param theValue
	 * @param theMode
	 *            0 to select a file, 1 to select a directory
	 */
	public FileChooserPanel( final String theTitle, final String theValue,
			final int theMode ) {
		this( theTitle, theValue, null, theMode, 5, false );
	}
	
	/**
	 * @param theTitle
	 * @param theValue
	 * @param theMode
	 *            0 to select a file, 1 to select a directory
	 * @param isScalable
	 */
	public FileChooserPanel( final String theTitle, final String theValue,
			final int theMode, final boolean isScalable ) {
		this( theTitle, theValue, null, theMode, 5, isScalable );
	}
	
	/**
	 * @param theTitle
	 * @param theValue
	 * @param theMode
	 *            0 to select a file, 1 to select a directory
	 * @param theVerticalGap
	 * @param isScalable
	 */
	public FileChooserPanel( final String theTitle, final String theValue,
			final int theMode, final int theVerticalGap, final boolean isScalable ) {
		this( theTitle, theValue, null, theMode, theVerticalGap, isScalable );
	}	
	
	/**
	 * @param theTitle
	 * @param theValue
	 * @param theButtonText
	 * @param theMode
	 *            0 to select a file, 1 to select a directory
	 * @param theVerticalGap
	 * @param isScalable
	 */
	public FileChooserPanel( final String theTitle, final String theValue,
			final String theButtonText,
			final int theMode, final int theVerticalGap, final boolean isScalable ) {

		// Read before the label is made, because it picks plain or HTML caption text.
		isTextScalable = isScalable;
		
		button = new ToolBarButton( new ChooseFileAction( theMode ) );
		button.setMargin( new Insets( 1, 0, 1, 0 ) );
		buttonText = theButtonText;
		textField = new GWTextField( theValue );
		textField.setColumns( 30 );
		textField.setBorder( BorderFactory.createLoweredBevelBorder() );
		// insertUpdate and removeUpdate fire on every edit, including setText calls, so each one
		// reports a change once a listener is set. changedUpdate only reports attribute changes,
		// which do not alter the path, so it is ignored.
		textField.getDocument().addDocumentListener( new DocumentListener() {

			public void insertUpdate( final DocumentEvent e ) {
				setValueChanged();
			}

			public void removeUpdate( final DocumentEvent e ) {
				setValueChanged();
			}

			public void changedUpdate( final DocumentEvent e ) {
			}
		} );
		textField.setName("FileChooserPanel_textField");
		
		// The HTML paragraph lets a long caption wrap to the panel width. Its left or right
		// alignment is fixed from the orientation the panel has at construction.
		if( isTextScalable ) {
			String alignment = "align=" + (getComponentOrientation().isLeftToRight() ? "left" : "right"); 
			label = new JMnemonicLabel("<html><p " + alignment + '>' + theTitle + "</p></html>", textField);
			label.setComponentOrientation(getComponentOrientation());
		}
		else {
			label = new JMnemonicLabel(theTitle, textField);
			label.setComponentOrientation(getComponentOrientation());
		}
		
		// A negative gap falls back to 10 pixels and zero is kept, so -1 gives 10 and 0 gives 0.
		verticalGap = theVerticalGap < 0 ? 10 : theVerticalGap;
		
		buildUI();
		setBorder( BorderFactory.createEmptyBorder( 10, 0, 0, 0 ) );
	}

	private void setValueChanged() {
		if( changesListener != null ) {
			changesListener.setValueChanged();
		}
	}

	/**
	 * The caption spans both columns of row 0. Row 1 holds the stretching text field and, beside
	 * it, the fixed-width button. The shared constraints carry the top inset over to the button,
	 * so both sit the same gap below the caption.
	 */
	protected void buildUI() {
		createButton();

		setLayout( new GridBagLayout() );
		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.LINE_START;
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 2;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		add( label, c );

		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridy = 1;
		c.gridwidth = 1;
		c.insets.top = verticalGap;
		c.weightx = 1.0;
		add( textField, c );

		c.fill = GridBagConstraints.NONE;
		c.gridx = 1;
		c.insets.left = 2;
		c.weightx = 0.0;
		
		GWToolBar toolBar = new GWToolBar();
		toolBar.add(button);
		toolBar.setBorder(null);
		add( toolBar, c );
	}

	/**
	 * With no button text, a missing folder icon falls back to "..." so the button is never blank.
	 * The 19x19 size applies in every case.
	 */
	private void createButton() {
		if( buttonText == null ) {
			if( ImageResources.ICON_FOLDER == null ) {
				button.setText( "..." );
			}
			else {
				button.setIcon( ImageResources.ICON_FOLDER );
				button.setBorder(null);
			}
		}
		else {
			button.setText( buttonText );
		}

		button.setPreferredSize( new Dimension( 19, 19 ) );
	}

	public void setChangesListener( final OptionChangesListener theChangesListener ) {
		changesListener = theChangesListener;
	}

	/**
	 * Expands a leading tilde before returning the path, so callers get a usable file path and
	 * never null.
	 */
	public String getText() {
		String text = textField.getText();
		text = getPath(text);
		return text == null ? "" : text;
	}
	
	/**
	 * Only a leading tilde is expanded. With a home of /home/u, "~/docs" becomes /home/u/docs, and
	 * "~docs" gets a slash added and also becomes /home/u/docs. quoteReplacement stops backslashes
	 * or dollar signs in the home path from being read as replacement syntax.
	 */
	public static String getPath(String text) {
		String path = System.getProperty("user.home");
		if (text.startsWith("~/")) {
			text = text.replaceFirst("~", Matcher.quoteReplacement(path));
		} else if (text.startsWith("~")){
			text = text.replaceFirst("~", Matcher.quoteReplacement(path + "/"));
		}
		return text;
	}

	public void setText(String theText) {
		textField.setText(theText);
	}
	
	/**
	 * Incapsulates action of selecting file
	 * 
	 */
	private class ChooseFileAction extends AbstractAction {

		/**
		 * Fixed per action, so one panel always selects only files or only directories.
		 */
		private int dialogMode = 0;

		/**
		 * @param theMode
		 *            0 to select a file, 1 to select a directory
		 */
		public ChooseFileAction( final int theMode ) {
			super();
			// Modes other than 0 or 1 are rejected by throwing from the constructor, so a panel
			// cannot be built with any other mode.
			if( theMode != 0 && theMode != 1 ) {
				throw new NullPointerException();
			}
			dialogMode = theMode;
		}

		public void actionPerformed( final ActionEvent e ) {
			File directory = null;
			File file = new File( getText() );
			// The dialog opens in the nearest existing parent of the typed path, so a partly wrong
			// path still starts somewhere useful.
			directory = Utils.getExistingParentFile( file );
			
			String dialogCaption = "";
			
			if( OS.isMacOS() ) {
				if( dialogMode == 0 ) {
					dialogCaption = StringResources.SELECT_FILE;
				}
				else if( dialogMode == 1 ) {
					dialogCaption = StringResources.SELECT_DIRECTORY;
				}
				
				// The AWT dialog needs a Frame owner. Without one, the button does nothing.
				Frame frame = ControlsUtils.getFrameForComponent(FileChooserPanel.this);
				if(frame == null) {
					return;
				}
				// This macOS property switches the native AWT dialog to picking folders. It is set
				// to false again after the dialog closes, so later dialogs that select files are
				// not affected.
				if( dialogMode == 1 ) {
					System.setProperty("apple.awt.fileDialogForDirectories", "true");
				}
				GWMacFileChooser fileChoser = new GWMacFileChooser(frame, dialogCaption, directory, FileDialog.LOAD);
				if( filenameFilter != null ) {
					fileChoser.setFilenameFilter( filenameFilter );
				}
				
				// Only an existing file is preselected, and only when selecting files.
				if(dialogMode == 0 && file.exists()) {
					fileChoser.setSelectedFile(file);
				}
				
				UIUtils.centerWindow(fileChoser, button);
				fileChoser.setVisible( true );
				String selectedFile = fileChoser.getFile();
				String selecteddirectory = fileChoser.getDirectory();
				
				// A null file name means the user cancelled, so the field is left unchanged.
				if( selectedFile != null ) {
					boolean isOK = false;
				    if( dialogMode == 0 ) {
				    	isOK = true;
				    }
					else if( dialogMode == 1 ) {
						// The native dialog returns the folder and the name apart, and the joined
						// path is checked to be a real directory.
						File f = new File(selecteddirectory + selectedFile);
						isOK = f.isDirectory();
					}
					
					if( isOK ) {
						textField.setText( selecteddirectory + selectedFile );
						setValueChanged();
					}
				}
				
				if( dialogMode == 1 ) {
					System.setProperty("apple.awt.fileDialogForDirectories", "false");
				}				
			}			
			else {
				if( dialogMode == 0 ) {
					dialogCaption = StringResources.SELECT_FILE;
				}
				else if( dialogMode == 1 ) {
					dialogCaption = StringResources.SELECT_DIRECTORY;
				}
				
				GWFileChooser fileChoser;
				// The chooser takes the panel's owner window, which is either a Frame or a Dialog.
				Window w = ControlsUtils.getWindowForComponent(FileChooserPanel.this);
				if (w instanceof Frame) {
					fileChoser = new GWFileChooser((Frame) w, dialogCaption, directory, dialogMode, 0, false);
				}
				else {
					fileChoser = new GWFileChooser((Dialog) w, dialogCaption, directory, dialogMode, 0, false);
				}
				// Once a filter is set, the accept-all choice is removed so only matching files
				// are listed.
				if( fileFilter != null ) {
					fileChoser.setFileFilter( fileFilter );
					fileChoser.setAcceptAllFileFilter(false);
				}
				
				if(dialogMode == 0 && file.exists()) {
					fileChoser.setSelectedFile(file);
				}
				
				UIUtils.centerWindow(fileChoser, button);
				fileChoser.pack();
				fileChoser.setVisible( true );
				String[] selectedFileNames = fileChoser.getResult();
				// A null result means the dialog was cancelled. Only the first returned path is
				// used.
				if(selectedFileNames!=null) {
					boolean isOK = false;
					
					File f = new File(selectedFileNames[0]);
				    // The path must pass a file or directory check, matching the mode, before it
				    // replaces the field text.
				    if( dialogMode == 0 ) {
				    	if(OS.isMacOS()) {
				    		isOK = true;
				    	}
				    	else {
				    		isOK = f.isFile();
				    	}
				    }
					else if( dialogMode == 1 ) {
						isOK = f.isDirectory();
					}
				
					if( isOK ) {
						textField.setText( selectedFileNames[0] );
						setValueChanged();
					}
				}
			}				
		}
	}

	/**
	 * Swing does not pass the enabled state down to child components, so the caption, button and
	 * field are each set here.
	 */
	@Override
	public void setEnabled( final boolean value ) {
		super.setEnabled( value );
		label.setEnabled( value );
		button.setEnabled( value );
		textField.setEnabled( value );
	}

	/**
	 * @param theDescription
	 * @param theExtensions
	 */
	public void setFilter( final String theDescription, final String[] theExtensions ) {
		// A null extension array leaves any earlier filter in place.
		if( theExtensions == null )
			return;
		
		// Only the filter type that the current platform's dialog reads is filled in. The other
		// one stays null and is never applied.
		if( OS.isMacOS() ) {
			OwnFilenameFilter filter = new OwnFilenameFilter( theDescription );
			for( int i = 0; i < theExtensions.length; i++ ) {
				filter.addExtension( theExtensions[ i ] );
			}
			filenameFilter = filter;
		}
		else {
			OwnFilter filter = new OwnFilter( theDescription );
			for( int i = 0; i < theExtensions.length; i++ ) {
				filter.addExtension( theExtensions[ i ] );
			}
			fileFilter = filter;			
		}
	}

	private static class OwnFilter extends FileFilter {

		private String description;
		private List extensions = new ArrayList();

		public OwnFilter( final String theDescription ) {
			description = theDescription;
		}

		/**
		 * Matches a file only when its extension, as returned by Utils.getExtention, equals one of
		 * the stored strings.
		 */
		public boolean accept( final File f ) {
			return extensions.contains( Utils.getExtention( f.getName() ) );
		}

		public void addExtension( final String ext ) {
			extensions.add( ext );
		}

		public int getExtCount() {
			return extensions.size();
		}

		public String getDescription() {
			return description;
		}
	}
	
	private static class OwnFilenameFilter implements FilenameFilter {

		private String description;
		private List extensions = new ArrayList();
		
		public OwnFilenameFilter( final String theDescription ) {
			description = theDescription;
		}
		
		/**
		 * Same extension test as OwnFilter, but in the name-based form the AWT dialog accepts.
		 */
		public boolean accept( File dir, String name ) {
			String extention = Utils.getExtention( name );
			return extensions.contains( extention );
		}

		public void addExtension( final String ext ) {
			extensions.add( ext );
		}

		public int getExtCount() {
			return extensions.size();
		}

		public String getDescription() {
			return description;
		}
	}

	/**
	 * @param keyCode
	 */
	public void setDisplayedMnemonic(int keyCode) {
		// Mnemonics are not shown on macOS, so these setters do nothing there.
		if( !OS.isMacOS() ) {
			label.setDisplayedMnemonic(keyCode);
		}
	}

	/**
	 * @param mnemonic
	 */
	public void setDisplayedMnemonic(char mnemonic) {
		if( !OS.isMacOS() ) {
			label.setDisplayedMnemonic(mnemonic);
		}
	}

	/**
	 * @param index
	 */
	public void setDisplayedMnemonicIndex(int index) {
		if( !OS.isMacOS() ) {
			label.setDisplayedMnemonicIndex(index);
		}
	}
}
