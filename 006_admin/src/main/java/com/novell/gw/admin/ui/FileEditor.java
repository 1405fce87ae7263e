/*
 * Attribute editor that pairs a label with a FileCombo path chooser, placed by DsuiLayout as LABEL
 * and FIELD. The shorter constructors default to no parent dialog, directory-only selection and
 * readOnly set to true. The combo is also the event dispatcher, so a FocusController attached here
 * listens on it.
 */
package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.util.Debug;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileFilter;

public class FileEditor extends DsuiView {

	private static final long serialVersionUID = 1L;
	JLabel label;
	FileCombo fileCombo;

	public FileEditor() {
		this(null);
	}

	public FileEditor(JDialog parent) {
		this(parent,JFileChooser.DIRECTORIES_ONLY);
	}

	public FileEditor(JDialog parent, int fileSelectionMode) {
		this(parent,fileSelectionMode,true);
	}

	public FileEditor(JDialog parent, int fileSelectionMode, boolean readOnly) {
		setLayout(new DsuiLayout());
		label = new JLabel();
		if (parent != null) {
			fileCombo = new FileCombo(parent,readOnly);
		}
		else {
			fileCombo = new FileCombo(readOnly);
		}
		fileCombo.setFileSelectionMode(fileSelectionMode);
		add(label,   DsuiLayout.LABEL);
		add(fileCombo, DsuiLayout.FIELD);
	}

	public void addFileFilter(FileFilter filter) {
		fileCombo.addFileFilter(filter);
	}

	@Override
	public Object getEventDispatcher() {
		return fileCombo;
	}

	@Override
	public void setLabel(String text) {
		label.setText(text);
		NConeFactory.makeRelation(label, fileCombo.getTextField());
	}

	/**
	 * setEnabled touches only the combo, so the label's state is set separately here.
	 */
	public void setLabelEnabled(boolean enable) {
		label.setEnabled(enable);
	}

	@Override
	public Object getValue() {
		String s = fileCombo.getPath();
		// An empty path is reported as null, so the model gets null instead of an empty string.
		return s.equals("") ? null : s; //NOI18N
	}

	@Override
	public void setEnabled(boolean enable) {
		fileCombo.setEnabled(enable);
	}

	@Override
	public void setValue(Object newValue) {
		// A null value keeps the current text; non-String values are shown through toString.
		if (newValue != null) {
			String aLabel = null;
			try {
				aLabel = (String)newValue;
			}
			catch (ClassCastException cce) {
				aLabel = newValue.toString();
				Debug.trace("STRINGEDITOR: cast exception:attr id="+
						descriptor.getAttributeName()+"|value="+aLabel+
						"|value class="+newValue.getClass().getName());
			}
			Debug.trace("FileEditor.setValue  newValue: " + aLabel);
			fileCombo.setText(aLabel);
		}
	}

}
