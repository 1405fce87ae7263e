package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.util.Debug;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileFilter;

/**
* This is a DsuiView for a simple text field which contains a file path.
*/
public class FileEditor extends DsuiView {
  JLabel label;
  FileCombo fileCombo;

  public FileEditor() {
    this(null);
  }

  public FileEditor(JDialog parent) {
    // Without a file option, only directories can be chosen.
    this(parent, JFileChooser.DIRECTORIES_ONLY);
  }

  /**
  * This constructs a custom field used to specify a file path.
  *
  * @param parent the dialog that owns the file chooser, or null
  * @param fileOption the JFileChooser file selection mode
  */
  public FileEditor(JDialog parent, int fileOption) {
    setLayout(new DsuiLayout());

    label = new JLabel();
    if (parent != null) {
      fileCombo = new FileCombo(parent, true);
    } else {
      fileCombo = new FileCombo(true);
    }
    fileCombo.setFileSelectionMode(fileOption);

    add(label, DsuiLayout.LABEL);
    add(fileCombo, DsuiLayout.FIELD);
  }

  public void addFileFilter(FileFilter f) {
    fileCombo.addFileFilter(f);
  }

  public Object getEventDispatcher() {
    return fileCombo;
  }

  public void setLabel(String value) {
    label.setText(value);
    NConeFactory.makeRelation(label, fileCombo.getTextField());
  }

  public void setLabelEnabled(boolean state) {
    label.setEnabled(state);
  }

  public Object getValue() {
    String value = fileCombo.getText();
    // An empty path is reported as null, so the model sees no value rather than an empty string.
    if (value.equals("")) {
      value = null;
    }
    return value;
  }

  public void setEnabled(boolean state) {
    fileCombo.setEnabled(state);
  }

  public void setValue(Object value) {
    // null leaves the current text in place; a non-String value is shown through toString and
    // traced.
    if (value != null) {
      String data;
      try {
        data = (String)value;
      } catch( ClassCastException cce ) {
        data = value.toString();
        Debug.trace("STRINGEDITOR: cast exception:attr id=" + descriptor.getAttributeName()
             + "|value=" + data + "|value class=" + value.getClass().getName());
      }
      fileCombo.setText(data);
    }
  }
}
