/*
 * Shows an attribute as a caption and a plain label laid out by DsuiLayout, so values only flow
 * from the model to the screen.
 */
package com.novell.gw.admin.ui;

import com.novell.gw.util.Debug;

import javax.swing.JLabel;

/**
* This is a DsuiView for a read-only text label.
*/
public class ReadOnlyEditor extends DsuiView {
  JLabel textf;
  JLabel label;

  public ReadOnlyEditor() {
    setLayout(new DsuiLayout());

    label = new JLabel();
    textf = new JLabel();
    add(label, DsuiLayout.LABEL);
    add(textf, DsuiLayout.FIELD);
  }

  /**
   * With a null dispatcher no controller attaches a listener, so this view never writes back to
   * the model.
   */
  public Object getEventDispatcher() {
    return null;
  }

  public void setLabel(String value) {
    label.setText(value);
  }

  public Object getValue() {
    System.out.println("StringEditor > Returning new value: " + textf.getText());
    return textf.getText();
  }

  /**
   * A null value keeps the previous text; non-String values are shown through toString.
   */
  public void setValue(Object value) {
    if (value != null) {
      String data;
      try {
        data = (String)value;
      } catch( ClassCastException cce ) {
        data = value.toString();
        Debug.trace("STRINGEDITOR: cast exception:attr id=" + descriptor.getAttributeName()
             + "|value=" + data + "|value class=" + value.getClass().getName());
      }
      textf.setText(data);
    }
  }

  public void setEnabled(boolean state) {
    textf.setEnabled(state);
  }
}
