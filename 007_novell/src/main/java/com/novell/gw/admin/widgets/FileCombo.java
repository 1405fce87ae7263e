package com.novell.gw.admin.widgets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.directory.util.Path;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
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

/*
	The File Combo contains a text field and a browse button.
	If the browse button is selected then a file chooser is
	launched.

	If text entered, then text change is propagated with a
	PropertyChangeEvent.

*/

public class FileCombo extends JPanel implements KeyListener
{
	public static final String FILE_SELECTION = "FILE SELECTION";
	/**
	 * Default mode; it is applied when the chooser is created lazily.
	 */
	private int fileSelectionMode = JFileChooser.FILES_AND_DIRECTORIES;
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	GWTextField textField = null;
	private JButton fileButton = null;
	private JFileChooser fileChooser = null;
	private boolean useUNC = false;
	private Window parent = null;

	public FileCombo()
	{
		this(null, false);
	}
	public FileCombo(boolean unc)
	{
		this(null, unc);
	}
	public FileCombo(Window win, boolean unc)
	{
		super();
		parent = win;
		useUNC = unc;
		initComponents();
	}
	private void initComponents()
	{
		setLayout(new BorderLayout());
		textField = new FocusTextField(this);
		textField.addKeyListener(this);
		add(textField, BorderLayout.CENTER);

		URL iconURL = getClass().getResource("/com/novell/gw/admin/widgets/images/Directory.gif");
	    ImageIcon dirIcon = new ImageIcon(iconURL);
	    // Fixes the whole panel's preferred size to the icon width plus 15 and the field height.
	    setPreferredSize(new Dimension(dirIcon.getIconWidth() + 15,
				textField.getPreferredSize().height));
	    // The button stays about square: its width is the field height plus 2 and its height
	    // matches the field, so it follows font changes.
	    fileButton = new JButton(dirIcon) {
	    										  public Dimension getMinimumSize()
	    										  {
	    										  	Dimension dim = textField.getMinimumSize();
	    										  	return new Dimension(dim.height + 2,
	    										  			dim.height);
	    										  }
	    										  public Dimension getPreferredSize()
	    										  {
	    										  	Dimension dim = textField.getPreferredSize();
	    										  	return new Dimension(dim.height + 2,
	    										  			dim.height);
	    										  }
	    										  public Dimension getMaximumSize()
	    										  {
	    										  	return textField.getMaximumSize();
	    										  }
	    };

		fileButton = NConeFactory.novellJButton(fileButton, "Browse", "");

	    fileButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
			
			  // The chooser opens over the given window when one was supplied, otherwise over this
			  // combo.
			  Container dlgParent = (parent != null) ? (Container) parent : FileCombo.this;
				if(fileChooser == null)
					createFileChooser();
				String path = textField.getText();
				if(path != null && !path.equals(""))
				{
					// An existing path becomes the starting point, and a file opens its parent
					// directory. Empty or missing paths leave the chooser where it was.
					File f = new File(path);
					// See if this exists
					if(f.exists())
					{
						fileChooser.setCurrentDirectory(f);
					}
				}
				int resp = fileChooser.showOpenDialog(dlgParent);
				// Gives focus back to the owning window after the modal chooser closes.
				if(parent != null)
				  parent.requestFocus();
				if(resp == JFileChooser.APPROVE_OPTION)
				{
					setFilePath();
				}
			}
		});
		add(fileButton, BorderLayout.EAST);
		enableEvents(AWTEvent.FOCUS_EVENT_MASK);
	}

	private void createFileChooser()
	{
		fileChooser = new UncFileChooser();
		fileChooser.setApproveButtonText(RB.getString("DirSelect"));
		fileChooser.setDialogTitle(RB.getString("SelectDirectory"));
		// Overwritten right after by setFileSelectionMode() with the stored mode, so that call
		// must stay last.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		fileChooser.setMultiSelectionEnabled(false);
		setFileSelectionMode();
	}

	public void addFileFilter(FileFilter filter)
	{
		// Forces creation so the filter lands on the chooser used later.
		getFileChooser();
		fileChooser.addChoosableFileFilter(filter);
	}

	/**
	 *	0 = single file
	 *	1 = Directory
	 *	2 = Both
	 */
	public void setFileSelectionMode(int choice)
	{
		// Values are the JFileChooser constants 0, 1 and 2. The mode is stored even before the
		// chooser exists.
		fileSelectionMode = choice;
		//	 If the chooser is created, set the selection.
		if(fileChooser != null)
		{
			setFileSelectionMode();
		}
	}

	/**
	 *	0 = single file
	 *	1 = Directory
	 *	2 = Both
	 */
	private void setFileSelectionMode()
	{
		// Needs a non-null chooser. An unknown mode keeps the previous button text and title.
		fileChooser.setFileSelectionMode(fileSelectionMode);
		if(fileSelectionMode == JFileChooser.DIRECTORIES_ONLY)
		{
			fileChooser.setApproveButtonText(RB.getString("DirSelect"));
			fileChooser.setDialogTitle(RB.getString("SelectDirectory"));
		}
		else if(fileSelectionMode == JFileChooser.FILES_AND_DIRECTORIES)
		{
			fileChooser.setApproveButtonText(RB.getString("DirSelect"));
			fileChooser.setDialogTitle(RB.getString("SelectFileOrDirectory"));
		}
		else if(fileSelectionMode == JFileChooser.FILES_ONLY)
		{
			fileChooser.setApproveButtonText(RB.getString("FileSelect"));
			fileChooser.setDialogTitle(RB.getString("SelectFile"));
		}
	}


	/** Returns the reference to the embedded JFileChooser
	 * so that the user can interrogate the browser
	 */
	public JFileChooser getFileChooser()
	{
		if(fileChooser == null)
			createFileChooser();
		return fileChooser;
	}

	/** Sets the embedded JFileChooser
	 */
	public void setFileChooser(JFileChooser chooser) {
	  // A replacement chooser does not get the stored selection mode, button text or title.
	  fileChooser = chooser;
	}
	/** Obtain the embedded GWTextField.
	 */
	public GWTextField getTextField()
	{
		return textField;
	}
	/** Obtain the text from the embedded text field.
	 */
	public String getText()
	{
		return textField.getText();
	}
	/** Set the text within the text Field.
	 */
	public void setText(String str)
	{
		textField.setText(str);
	}
	/** Add KeyListener to the embedded GWTextField.
	 */
	public void addTextFieldKeyListener(KeyListener listener)
	{
		textField.addKeyListener(listener);
	}
	/** Remove KeyListener to the embedded GWTextField.
	 */
	public void removeTextFieldKeyListener(KeyListener listener)
	{
		textField.removeKeyListener(listener);
	}
	/** Determine if the source is the GWTextField within this component.
	 */
	public boolean isTextField(Object source)
	{
		return source == textField;
	}
	/** Add a PropertyChangeListener that will be notified with a
	 * FILE_SELECTION event when the text is typed or a file is chosen.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.addPropertyChangeListener(listener);
	}
	/** Remove a PropertyChangeListener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		pcs.removePropertyChangeListener(listener);
	}

	/**
	 * Called after a file was approved in the file chooser.
	 */
	private void setFilePath()
	{
		if(fileChooser != null)
		{
			File file = fileChooser.getSelectedFile();
			if(file != null)
			{
				String oldFile = getText();
				String newFile = file.toString();
				Path path = new Path(newFile);
				// The UNC form is used only when requested and when Path yields a non-empty one.
				// The event's new value is always the chooser path, even when the field shows the
				// UNC form.
				if(useUNC && path.getUNCPath().length() > 0)
				{

					setText(path.getUNCPath());
				}
				else
				{
					setText(newFile);
				}
				pcs.firePropertyChange(FILE_SELECTION, oldFile, newFile);
			}
		}
	}

	// KeyListener Interface methods
	public void keyPressed(KeyEvent evt) {}
	public void keyReleased(KeyEvent evt)
	{
		// Notify of the text change
		String textSoFar = textField.getText();
		// The old value is null, so an event fires on every key release, even for keys that leave
		// the text unchanged.
		pcs.firePropertyChange(FILE_SELECTION, null, textSoFar);
	}
	public void keyTyped(KeyEvent evt) {}

	public void setEnabled(boolean enable)
	{
		textField.setEnabled(enable);
		fileButton.setEnabled(enable);
	}
	protected void processFocusEvent(FocusEvent e)
	{

      int id = e.getID();
      switch (id)
      {
	case FocusEvent.FOCUS_GAINED:
	  // Focus given to the panel is handed to the text field.
	  textField.requestFocus();
	  break;
      }

	}
	public void setEditable(boolean flag)
	{
		textField.setEditable(flag);
		// A non-editable combo also disables Browse, so the chooser cannot change the text.
		fileButton.setEnabled(flag);
	}
	/**
	 *	Set the visiblity state of the embedded button
	 */
	public void setButtonVisible(boolean flag)
	{
		fileButton.setVisible(flag);
	}
	/*
		Set "Use Universal Convention"
	*/
	public void setUseUNC(boolean flag)
	{
		useUNC = flag;
	}


	/*
	Text field that converts its path to UNC form when focus is lost.
	*/
	private static class FocusTextField extends GWTextField {
		/**
		 * This is a static class, so the owning combo is held explicitly.
		 */
		private final FileCombo combo;
		
		public FocusTextField(FileCombo combo) {
			super();
			
			this.combo = combo;
			enableEvents(AWTEvent.FOCUS_EVENT_MASK);
		}
		protected void processFocusEvent(FocusEvent e)
		{
			int id = e.getID();

			//	Use Universal Naming Convention, if requested.

			if(id == FocusEvent.FOCUS_LOST && combo.useUNC)
			{
				String oldPath = combo.textField.getText();
				Path path = new Path(oldPath);
				String newPath = path.getPathTryUnc();
				// A difference in case only is not treated as a change: no rewrite and no event.
				if(!newPath.equalsIgnoreCase(oldPath))
				{
					// Set it to the text field
					combo.textField.setText(newPath);
					// Alert the listeners that we have nabbed the path
					combo.pcs.firePropertyChange(FILE_SELECTION, oldPath, newPath);
				}
			}

			// Super runs after the rewrite, so focus listeners see the converted text.
			super.processFocusEvent(e);
		}
	}

}
