package com.novell.gw.admin.ui.mvc;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.FileCombo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.filechooser.FileFilter;

/**
 * FileControl is a class that encapsulates a FileCombo to import/export
 * files from the GUI.
 */
public class FileControl extends MvcControl implements PropertyChangeListener
{
	private JLabel label;
	private FileCombo fileCombo;

	public FileControl(MvcModel model, JDialog parent)
	{
		// Defaults: dirOnly is 1 and isUpdate is true.
		this(model, parent, 1);
	}

	public FileControl(MvcModel model, JDialog parent, int dirOnly)
	{
		this(model, parent, dirOnly, true);
	}

	public FileControl(MvcModel model, JDialog parent, int dirOnly, boolean isUpdate)
	{
		super(model);	
		fileCombo = new FileCombo(parent, isUpdate);	
		fileCombo.setFileSelectionMode(dirOnly);

		init();

		// The listener is added after init(). It reacts to every property change of the FileCombo,
		// not one named property, and re-reads the path each time.
		fileCombo.addPropertyChangeListener(this);
	}

	/*
	 * getControl - returns the fileCombo.
	 *
	 * Returns the FileCombo
	 */
	public JComponent getControl()
	{
		return fileCombo;
	}
	
	/*
	 * getLabel - returns the label for this control.
	 * if necessary, it will create a new JLabel based on the label of the model
	 *
	 * Returns the JLabel that is associated with the fileCombo.
	 */
	public JLabel getLabel()
	{
		if (label == null) {
			label = new JLabel(model.getLabel());
			// The label is related to the inner text field instead of the whole combo.
			NConeFactory.makeRelation(label, fileCombo.getTextField());
			label.setEnabled( fileCombo.isEnabled() );
		}
		return label;
	}

	public void addFileFilter(FileFilter filter)
	{
		fileCombo.addFileFilter(filter);
	}

	/*
	 * setEnabled - enable / disable this control
	 *
	 * @param enabled true if the control should be enabled.
	 */
	protected void setEnabled(boolean enabled)
	{
		fileCombo.setEnabled(enabled);
		if (label != null) {
			label.setEnabled(enabled);
		}
	}

	/*
	 * updateView - sets the value on the textfield.
	 *
	 * @param object String containing the value.
	 */
	protected void updateView(Object obj)
	{
		// The value must be a String or null.
		String text = (String)obj;
		fileCombo.setText(text);
	}
	
	/**
	 * propertyChange - called when  the property has changed on the
     * fileCombo control.
	 */
	public void propertyChange(PropertyChangeEvent ev)
	{
		String path = fileCombo.getPath();
		// An empty path is sent as null rather than "", so the attribute holds no value.
		viewChanged((path.length() > 0) ? path : null);
	}
}
