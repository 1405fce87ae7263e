package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.directory.util.Path;
import com.novell.gw.directory.util.PathException;
import com.novell.gw.util.CommonStatic;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PlatformCheck;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * This component contains a <code>GWTextField</code> used to edit a file path,
 * and a button that launches a browse/file chooser dialog.
 */
public class FileCombo
    extends JPanel implements KeyListener{
    /**
     * Property name fired on browse selection, on focus-loss conversion and on every key release.
     */
    public static final String FILE_SELECTION = "FILE SELECTION";

    /**
     * Applied when the chooser is created lazily; it overrides the DIRECTORIES_ONLY set in
     * createFileChooser.
     */
    private int fileSelectionMode = JFileChooser.FILES_AND_DIRECTORIES;
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
    private GWTextField textField;
    private JButton     fileButton;
    private JFileChooser   fileChooser;

    private boolean convertPath;
    private boolean displayUNC;
    private boolean useUNC;
    private Window parent;

	/**
	 * Constructs a <code>FileCombo</code> object
	 */
    public FileCombo(){
        // Defaults: no owner window, no UNC, a plain button, path conversion on.
        this(null, false, false, true);
    }

	/**
	 * Constructs a <code>FileCombo</code> object based on an argument
	 *
	 * @param useUNCPath Boolean-- true if path is UNC-based
	 *
	 */
    public FileCombo(boolean useUNCPath){
        this(null, useUNCPath, false, true);
    }

	public FileCombo(Window parent, boolean useUNCPath){
	    this(parent, useUNCPath, false, true);
	}

	public FileCombo(Window parent, boolean useUNCPath,
        boolean useWebLookingButton)
    {
	    this(parent, useUNCPath, useWebLookingButton, true);
	}

    /**
     * @param useWebLookingButton true to use a <code>WebButton</code> for the
     * browse button instead of a plain <code>JButton</code>.
     *
	 * @param convertPath Boolean-- true if paths are to be converted between
	 * UNC and local form
     */
    public FileCombo(Window parent, boolean useUNCPath, boolean useWebLookingButton,
        boolean convertPath)
    {
        this.parent = parent;
        this.useUNC = useUNCPath;
        this.convertPath = convertPath;
        // On Linux the field never shows UNC form, even when getPath reports it.
        if(PlatformCheck.isPlatformLinux())
            displayUNC = false;

        else
            displayUNC = useUNC;
        initComponents(useWebLookingButton);
    }

	/**
	 * Private initialization method.
	 *
     * @param useWebLookingButton true to use a <code>WebButton</code> for the
     * browse button instead of a plain <code>JButton</code>.
	 */
    private void initComponents(boolean useWebLookingButton)
		{
		textField = new FocusTextField();
        textField.addKeyListener(this);
	    ImageIcon icon;
        
        URL url = getClass().getResource("/com/novell/gw/admin/widgets/images/Directory.gif");
        icon = new ImageIcon(url);
        // Preferred width is the icon width plus 15; e.g. a 16-pixel icon gives 31.
        this.setPreferredSize(new Dimension(icon.getIconWidth()+15, textField.getPreferredSize().height));
	    if(useWebLookingButton)
	    {
	    	fileButton = new WebButton(icon);
	    }
	    else
	    {
			fileButton = new javax.swing.JButton(icon);
	    }

	    Dimension textDim = textField.getMinimumSize();
		// E.g. a text height of 20 gives a 22 x 20 button, fixed at min, preferred and max.
		Dimension buttonDim = new Dimension(textDim.height+2,    // slightly wider than high
		                                    textDim.height);

		fileButton.setMinimumSize( buttonDim );
		fileButton.setPreferredSize( buttonDim );
		fileButton.setMaximumSize( buttonDim );
        NConeFactory.novellJButton(fileButton, "Browse", "");
        ActionListener al = new ActionListener(){
                public void actionPerformed(java.awt.event.ActionEvent evt)
                {
	                // Without an owner window the dialog is centred on this component.
	                Container parent = FileCombo.this.parent;

	                if (parent == null)
	                    parent = FileCombo.this;
                    if( fileChooser == null )
	                    createFileChooser();
                    String currDirectory = textField.getText();
                    // Only a path that exists seeds the start directory; otherwise the chooser
                    // keeps its last directory.
                    if( currDirectory != null && !currDirectory.equals( "" ) )
                    {
	                    File currDirFile = new File( currDirectory );
	                    if( currDirFile.exists() )
	                    	fileChooser.setCurrentDirectory( currDirFile );
                    }
                    int retval = fileChooser.showOpenDialog( parent );
	                // Focus goes back to the owner window whether or not the dialog was approved.
	                if (FileCombo.this.parent != null)
	                    FileCombo.this.parent.requestFocus();
                    if( retval == JFileChooser.APPROVE_OPTION )
                        setFilePath();
                }
            };
        fileButton.addActionListener(al);

        JPanel panel = new JPanel(new GridBagLayout());
        // These constraints are reused for the outer panel, so both levels stretch horizontally.
        GridBagConstraints barrierConsts = new GridBagConstraints();
        barrierConsts.anchor = GridBagConstraints.WEST;
        barrierConsts.fill = GridBagConstraints.HORIZONTAL;
        barrierConsts.weightx = 1.0;
        barrierConsts.weighty = 0;
        barrierConsts.insets = new Insets(0,0,0,0);
        barrierConsts.gridx = 0;
        barrierConsts.gridy = 0;
        barrierConsts.gridwidth = GridBagConstraints.REMAINDER;
        barrierConsts.gridheight = 1;
        panel.add(textField, barrierConsts);

        JPanel masterPanel = new JPanel(new BorderLayout());
        masterPanel.add(panel, BorderLayout.CENTER);
        masterPanel.add(fileButton, BorderLayout.EAST);

        this.setLayout(new GridBagLayout());
        this.add(masterPanel, barrierConsts);
        // Needed for processFocusEvent to receive focus and pass it to the text field.
        enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	}

	/**
  	 * Method to create the file chooser (if it hasn't been created).
	 */
    private void createFileChooser(){
	    fileChooser = new UncFileChooser();
        fileChooser.setApproveButtonText(RB.getString("DirSelect"));
        fileChooser.setDialogTitle(RB.getString("SelectDirectory"));
	    fileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
        fileChooser.setMultiSelectionEnabled(false);
	    // Replaces the DIRECTORIES_ONLY mode and labels above with the stored mode.
	    setFileSelectionMode();
    }

	/**
	 * Method to add a file "filter" to the file chooser.
	 *
	 * @param fileFilter  The file filter to add
	 *
	 */
    public void addFileFilter(javax.swing.filechooser.FileFilter fileFilter)
    {
    	// Forces lazy creation so the filter is not lost.
    	getFileChooser();
        fileChooser.addChoosableFileFilter(fileFilter);
    }

	/**
	 * Method to set the file selection mode in the file chooser.
	 *
	 * @param selectionMode  Use one of these three JFileChooser constants in
	 * setting the mode: JFileChooser.FILES_AND_DIRECTORIES,
	 * JFileChooser.FILES_ONLY, JFileChooser.DIRECTORIES_ONLY
	 *
	 */
	public void setFileSelectionMode(int selectionMode)
	{
		// Stored so that a chooser created later still gets this mode.
		fileSelectionMode = selectionMode;

		if( fileChooser != null )
			setFileSelectionMode();
	}

	/**
	 * Internal common method.
	 *
	 */
	private void setFileSelectionMode()
	{
		// Any other mode value leaves the approve text and title unchanged.
		fileChooser.setFileSelectionMode( fileSelectionMode );
		if( fileSelectionMode == JFileChooser.DIRECTORIES_ONLY )
		{
			fileChooser.setApproveButtonText(RB.getString("DirSelect"));
	        fileChooser.setDialogTitle(RB.getString("SelectDirectory"));
		}
		else if( fileSelectionMode == JFileChooser.FILES_AND_DIRECTORIES )
		{
			// Files-and-directories mode keeps the directory approve text.
			fileChooser.setApproveButtonText(RB.getString("DirSelect"));
	        fileChooser.setDialogTitle(RB.getString("SelectFileOrDirectory"));
		}
		else if( fileSelectionMode == JFileChooser.FILES_ONLY )
		{
			fileChooser.setApproveButtonText(RB.getString("FileSelect"));
	        fileChooser.setDialogTitle(RB.getString("SelectFile"));
		}

	}

	/**
	 * Method to get the file chooser associated with this object.
	 *
	 * @return JFileChooser The file chooser associated with this object.
	 */
    public JFileChooser getFileChooser(){
    	if( fileChooser == null )
	    	createFileChooser();

        return fileChooser;
    }

	/**
	 * Method to set the file chooser to utilize for this object.
	 *
	 * @param fileChooser  The file chooser to associate with this object.
	 *
	 */
    public void setFileChooser(JFileChooser fileChooser){
        // This chooser skips createFileChooser, so the stored mode and labels only apply after the
        // next setFileSelectionMode call. Null makes the next use build a default chooser.
        this.fileChooser = fileChooser;
    }

    /**
     *  Expose the GWTextField for binding purposes.
     */
    public GWTextField getTextField() { return textField; }
    
	/**
	 * Method to get the text from this object.
	 *
	 * @return String The GWTextField text associated with this object, as entered
	 */
    public String getText() {
        return textField.getText();
    }

    /**
     * Method will get the path name
     *
     * @return String The file path.
     */
    public String getPath()
    {
        String filePath = null;

        Debug.trace("FileCombo.getPath   useUnc: " + useUNC + "  displayUNC: " + displayUNC);

        // Uses useUNC, not displayUNC, so on Linux the returned path can be UNC while the field
        // shows local form.
        filePath = convertPath( textField.getText(), useUNC );

        Debug.trace( "  returning filePath = " + filePath );

        return filePath;
    }

	    /**
	     * With reportMountPoint true the UNC form is preferred. On Linux it is tried only for
	     * paths under the Linux mount point. With conversion off, the input is returned as is.
	     */
	    private String convertPath(String aPath, boolean reportMountPoint)
	    {
	        String newPath = aPath;
	        if(convertPath) {
	            try {

    	            Path path = new Path(aPath, CommonStatic.getLinuxMountPoint());
    	            String tmpPath;
    	            if(!reportMountPoint)
    	                tmpPath = path.getLocalPath();
                    else {
        	            if(PlatformCheck.isPlatformLinux()) {
        	                if(aPath.startsWith(CommonStatic.getLinuxMountPoint()))
        	                    tmpPath = path.getPathTryUnc();
        	                else
        	                    tmpPath = path.getLocalPath();
        	            }
        	            else
        	                tmpPath = path.getPathTryUnc();
                    }

                    // keep the original path if the conversion yields nothing
                    if(tmpPath != null && tmpPath.length() > 0)
                        newPath = tmpPath;
	            }
	            catch(PathException pe) {
	                // Conversion errors are only traced; the caller gets the input unchanged.
	                Debug.traceException(pe);
	            }
	        }
	        return newPath;
	    }

    /**
     * Converts to display form before showing.
     */
    public String setText(String text)
    {
        return setText(text, false);
    }
	/**
	 * Method to set the text associated with this object.
	 *
	 * @param aText The text to be displayed in the GWTextField
	 *
	 */
    public String setText(String aText, boolean displayAsTyped)
    {
        String newText = aText;

        if(!displayAsTyped) {
            // With displayAsTyped true the text is shown exactly as given.
            newText = convertPath(aText, displayUNC);
        }

        textField.setText(newText);
        // Returns the text actually shown, which may differ from the argument.
        return newText;
    }


    /**
     * Forwards keyListener responsibilities to internal textField.
     */
    public void addTextFieldKeyListener(KeyListener keyListener) {
        textField.addKeyListener(keyListener);
    }

    public void removeTextFieldKeyListener(KeyListener keyListener) {
        textField.removeKeyListener(keyListener);
    }

    public boolean isTextField(Object o) {
        return (o == textField);
    }

	/**
	 * Method to allow the calling application to add a property change listener
	 * to this object.
	 *
	 * @param processor  The property change listener
	 *
	 */
    public void addPropertyChangeListener(PropertyChangeListener processor){
       pcs.addPropertyChangeListener(processor);
    }

	/**
	 * Method to allow the calling application to remove a property change
	 * listener from this object.
	 *
	 * @param processor  The property change listener to be removed
	 *
	 */
    public void removePropertyChangeListener(PropertyChangeListener processor){
        pcs.removePropertyChangeListener(processor);
    }

    /**
     * Private method to set the file path in the <code>GWTextField</code>.
     */
    private void setFilePath(){
        if( fileChooser != null ){
            File f = fileChooser.getSelectedFile();
            if( f != null )
			{
                String old = textField.getText();
                // The new value is the converted text, not the raw chooser path.
                String path = setText( f.toString() );
                pcs.firePropertyChange(FILE_SELECTION, old, path);
            }
        }
    }

    public void keyPressed(KeyEvent evt) {
    }

    public void keyReleased(KeyEvent evt) {
        String path = textField.getText();
        // The old value is null, so this fires on every release, even when the text is unchanged
        // (e.g. arrow keys).
        pcs.firePropertyChange(FILE_SELECTION, null, path);
    }

    public void keyTyped(KeyEvent evt) {
    }

    public void setEnabled( boolean b )
    {
    	// Only the text field and button change; the panel itself is not touched.
    	textField.setEnabled( b );
    	fileButton.setEnabled( b );
    }

    /** Focus events
    */
    protected void processFocusEvent(FocusEvent e)
    {
        // Focus landing on the panel is passed straight to the text field.
        if( e.getID() == FocusEvent.FOCUS_GAINED )
            textField.requestFocus();
    }

	/**
	 * Allow the TextField in combo to be enabled and disabled
	 */
    public void setEditable( boolean editable )
    {
         textField.setEditable(editable);
         // A read-only field also disables browse, so the chooser cannot change the text.
         fileButton.setEnabled(editable);
    }

    /**
     * Allow the browse button to be shown and hidden.
     */
    public void setButtonVisible(boolean b)
    {
        fileButton.setVisible(b);
    }

    public void setUseUNC(boolean useUNC)
    {
        this.useUNC = useUNC;

        // Same display rule as the constructor: never show UNC on Linux.
        if(PlatformCheck.isPlatformLinux())
            displayUNC = false;

        else
            displayUNC = useUNC;
    }

    private class FocusTextField extends GWTextField {
        public FocusTextField() {
            enableEvents(AWTEvent.FOCUS_EVENT_MASK);
        }

        protected void processFocusEvent(FocusEvent e) {
            // On focus loss, a drive-letter path such as "C:\x" is rewritten to display form and
            // announced.
            if(e.getID() == FocusEvent.FOCUS_LOST) {
                String oldPath = textField.getText();
                // only drive-letter paths are converted to UNC form
                if(displayUNC && oldPath != null && oldPath.length() > 1 && oldPath.charAt(1) == ':') {
                    String newPath = convertPath(oldPath, displayUNC);

                    // A change in letter case alone does not rewrite the text or fire an event.
                    if(!newPath.equalsIgnoreCase(oldPath)) {
                        textField.setText(newPath);

                        pcs.firePropertyChange(FILE_SELECTION, oldPath, newPath);
                    }
                }
            }
            // The event is always passed on, converted or not.
            super.processFocusEvent(e);
        }
    }
}
