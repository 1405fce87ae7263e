/*
 * Provides the text-field form of a condition panel: the user types a value and picks one of the
 * TextCondition operators from the popup built at construction. Every change to the field's
 * document is forwarded to the inherited conditionChangeListener, so the row's owner can react to
 * typing. getConditionAsString yields the typed text, or a placeholder when the field is empty.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class TextConditionPanel extends AbstractConditionPanel {

  private JTextField tfText;

  private TextListener textListener;

  // ==========================================================================
  // Constructors
  // ==========================================================================

  protected TextConditionPanel (final String name, final QueryRowPanel parent) {
    super(name, parent);
    // init runs before buildPopup, so the text field is already in the layout when the popup is
    // built.
    init();
    buildPopup(TextCondition.getConditionList());
  }

  protected void init () {
    tfText = new JTextField();
    textListener = new TextListener();
    tfText.getDocument().addDocumentListener(textListener);
    // Column 1 with weightx 1.0 and horizontal fill lets the field stretch across the spare width.
    constrain.insets = new Insets(0, 5, 0, 5);
    constrain.gridx = 1;
    constrain.weightx = 1.0;
    constrain.fill = GridBagConstraints.HORIZONTAL;
    this.add(tfText, constrain);
  }
  
  /**
   * gets the Text entered by user
   */
  public String getText () {return tfText.getText();}

  /**
   * sets the Text entered by user
   */
  public void setText(final String text) {tfText.setText(text);}

  /**
   * Return the Description of the Expression
   */
  public StringBuffer getConditionAsString() {
    StringBuffer result = new StringBuffer();

    String text = getText();
    // An empty field gives "<" plus the L_SOMETHING label plus ">" instead of an empty string in
    // the description.
    if (text.equals("")) 
      text = new StringBuffer().append("<").append(StringResources.L_SOMETHING).append(">").toString();
    result.append(text);

    return result;
  }

  JTextField getTfText () { return tfText; }

  TextListener getTextListener () { return textListener; }

  /**
   * All three document events send the same ChangeEvent with the text field as source, so
   * listeners hear about every insert, removal or attribute change.
   */
  class TextListener implements DocumentListener {

    public void changedUpdate (final DocumentEvent event) {
      conditionChangeListener.stateChanged(new ChangeEvent(tfText));
    }

    public void insertUpdate (final DocumentEvent event) {
      conditionChangeListener.stateChanged(new ChangeEvent(tfText));
    }
    
    public void removeUpdate (final DocumentEvent event) {
      conditionChangeListener.stateChanged(new ChangeEvent(tfText));
    }
  }
}
