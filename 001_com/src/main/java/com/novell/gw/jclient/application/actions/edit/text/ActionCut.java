/*
 * Cut action for Swing text components only: it is enabled when the model is an editable text
 * component with a non-empty selection, and performAction cuts that selection to the clipboard.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class ActionCut extends EditAction {

  // ----------------------------------------------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------------------------------------------

  public ActionCut(ActionList actionList) {
    super(actionList, ActionKey.CUT, StringResources.ACTION_CUT, ImageResources.ACT_CUT);
    setToolTipText( StringResources.DESCRIPTION_CUT );
    // Shortcut is X with the platform's meta key.
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, OS.getMetaKey()));
  }

  // ----------------------------------------------------------------------------------------------------------
  // GWAbstractAction /overriden/
  // ----------------------------------------------------------------------------------------------------------

  protected void performAction(ActionEvent e) {
    // The cast below assumes a JTextComponent, the only model type for which setMVCModel enables
    // this action.
    if (!isValid())
      return;
    ((JTextComponent) getMVCModel()).cut();
  }

  public void setMVCModel(Object mvcModel) {
    super.setMVCModel(mvcModel);
    if (getMVCModel() instanceof JTextComponent) {
      String text = ((JTextComponent) getMVCModel()).getSelectedText();
      boolean isEditable = ((JTextComponent) getMVCModel()).isEditable();
      boolean hasText = text != null && text.length() > 0;
      // A read-only component with a selection stays disabled, since cutting would change its
      // document.
      setEnabled(isEditable && hasText);
    }
    else {
      setEnabled(false);
    }    
  }
}
