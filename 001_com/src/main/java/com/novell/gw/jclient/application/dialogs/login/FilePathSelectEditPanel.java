package com.novell.gw.jclient.application.dialogs.login;

import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filechoser.GWMacFileChooser;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

/**
 * FilePath select and edit panel
 */
public class FilePathSelectEditPanel extends JPanel
{
	/** stores a refrence to caching directory path input text field */
	private JTextField txtCachingPath;
	/** stores a refrence to the button using which cache directory path can be chosen. */
	private JButton btnCachingPath;
	
	/** stores cache directory path. */
	private String path;

    private Dimension prefSize;
	
    
	/**
	 * Constructor 
	 * @param thePath Cache directory path
	 */
	public FilePathSelectEditPanel(String thePath, Dimension thePrefferedSize) {	   
	    super();
		path = thePath;
		prefSize = thePrefferedSize;
		buildUI();		
	}

	/**
	 * builds the user interface
	 */	
	private void buildUI()
	{
        // Set before adding children so LINE_END puts the button on the trailing side for
        // right-to-left locales too.
        setComponentOrientation(UIUtils.getComponentOrientation());
        this.setLayout(new BorderLayout(0, 0));
		
        // A null size leaves the layout's own sizing in effect.
        if (prefSize != null)
        {
            this.setMinimumSize(prefSize);
            this.setPreferredSize(prefSize);
        }
        
        txtCachingPath = new GWTextField(path);
		btnCachingPath = new JButton(ImageResources.ACT_DRAFT_OPEN);
		btnCachingPath.setPreferredSize(new Dimension(24,16));
		btnCachingPath.addActionListener(new BrowseButtonActionListener(StringResources.SELECT_DIRECTORY, 0));
		
		this.add(txtCachingPath, BorderLayout.CENTER);
		this.add(btnCachingPath, BorderLayout.LINE_END);
	}

	/**
	 *  adds document listener to the cache directory path input text field.
	 */
	public void addDocumentListener(DocumentListener listener)
	{
		txtCachingPath.getDocument().addDocumentListener(listener);
	}

	/**
	 *  adds focus listener for cache directory path input text field.
	 */	
	public void addFocusListener(FocusListener listener)
	{
		// Focus listeners go to the text field, not the panel; before buildUI creates the field, a
		// call is silently dropped.
		if ( txtCachingPath != null )
		{
			txtCachingPath.addFocusListener(listener);
		}
	}

	/**
	 *  Enable or disable the cache directory path input text field & select button.
	 *  @param isEnabled boolean parameter indicating enable/disable of the fields.
	 */		
	public void setEnabled(boolean isEnabled)
	{
		// Only the two child controls change state; the panel itself is not passed the flag.
		txtCachingPath.setEnabled(isEnabled);
		btnCachingPath.setEnabled(isEnabled);
	}	

	/**
	 *  Makes the cache directory path input text field editable or read-only.
	 *  Alternate directory path select is done using the select button. Hence input 
	 *  text field can be made read-only.
	 *  @param isEnabled boolean parameter indicating whether the field is editable.
	 */			
	public void setEditable(boolean isEnabled)
	{
		txtCachingPath.setEditable(isEnabled);
	}		

	
	/**
	 *  returns the cache directory path.
	 *  @return cache directory path string
	 */		
	public String getPath()
	{
		// Returns what is currently typed or chosen, not the path given to the constructor.
		return txtCachingPath.getText();
	}

	/**
	 *  Brings the caret focus into cache directory path input text field.
	 */			
	public void grabFocus()
	{
		txtCachingPath.grabFocus();
	}
		
	/**
	 *  Action listener class to handle select cache directory button 
	 *  action event
	 */
	class BrowseButtonActionListener implements ActionListener
	{
		private int type;
		private String message;
		
		public BrowseButtonActionListener(String theMessage, int theType)
		{			
			message = theMessage;
			type = theType;
		}
		
		/**
		 *  Shows a directory chooser and puts the chosen directory into
		 *  the path input text field.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String oldPath = "";
			if (type == 0)
			{
				oldPath = txtCachingPath.getText();
			}
			
			if (OS.isMacOS())
			{
				String dialogCaption = StringResources.SELECT_DIRECTORY;
                Frame frame = ControlsUtils.getFrameForComponent(FilePathSelectEditPanel.this);
                // The dialog needs an owner frame; without one the button does nothing.
                if (frame == null) return;

				// Makes the macOS file dialog choose folders instead of files; it must be set
				// before the dialog is created and shown.
				System.setProperty("apple.awt.fileDialogForDirectories", "true");

				File fileOldPath = new File(oldPath);
				
                GWMacFileChooser fileChoser = new GWMacFileChooser(frame, dialogCaption, fileOldPath, FileDialog.LOAD);
				fileChoser.setVisible(true);
				
				String selectedFile = fileChoser.getFile();
				String selecteddirectory = fileChoser.getDirectory();

				// A null file name means nothing was chosen, and the field keeps its text.
				if (selectedFile != null)
				{
					// Directory and name are joined as returned, and the result is used only if it
					// is an existing directory.
					File f = new File(selecteddirectory + selectedFile);
					boolean isOK = f.isDirectory();			
					if (isOK)
					{
						txtCachingPath.setText(f.getPath());
					}
				}	
				// Turns directory mode back off so later file dialogs pick files again.
				System.setProperty("apple.awt.fileDialogForDirectories", "false");
			}
			else
			{
                JFileChooser chooser = new JFileChooser(oldPath);
				chooser.setDialogTitle(message);
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setApproveButtonText(StringResources.SELECT);
				int retVal = chooser.showOpenDialog(FilePathSelectEditPanel.this.getParent());
				if ( retVal == JFileChooser.APPROVE_OPTION )
				{
					String path = chooser.getSelectedFile().getPath();
					// Only type 0 writes the chosen folder back to the field.
					if (type == 0)
					{
						txtCachingPath.setText(path);
					}
				}
			}
		}
	}

}
