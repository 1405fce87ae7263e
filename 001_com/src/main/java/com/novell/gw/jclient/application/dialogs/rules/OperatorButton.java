/*
 * A button that stores a rule operator code and shows the matching label text.
 */
package com.novell.gw.jclient.application.dialogs.rules;

import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.Action;

public class OperatorButton extends OrientableButton {

  /**
   * Defaults to 2, but neither constructor applies it, so the label stays unset until setOperator
   * is called.
   */
  int operator = 2;  

  public OperatorButton() {
    super();
  }

  public OperatorButton(Action a) {
    super(a);
  }

  public int getOperator() {
    return operator;
  }

  public void setOperator(int operator) {    
    this.operator = operator;
    String displayText = "";
    // Codes outside 0 to 3 match no case, so the button's text is set to an empty string.
    switch (this.operator) {
      case 0:
        displayText = StringResources.AND;
        break;
      case 1:
        displayText = StringResources.OR;
        break;
      case 2:
        displayText = StringResources.END;
        break;
      case 3:
        displayText = StringResources.NEW_GROUP;
        break;
    }
    setText(displayText);
  }

}
