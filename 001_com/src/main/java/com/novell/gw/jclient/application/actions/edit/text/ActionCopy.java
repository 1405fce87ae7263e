/*
 * Copy action for either a Swing text component or an embedded browser canvas. Enablement is
 * recomputed each time the model is set, from whether the model has a non-empty selection.
 * performAction then delegates the copy to whichever of the two types the model is.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.components.htmleditor.GWMozillaBrowserCanvas;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

public class ActionCopy extends EditAction {

  // ----------------------------------------------------------------------------------------------------------
  // Constructors
  // ----------------------------------------------------------------------------------------------------------

  public ActionCopy(ActionList actionList) {
    super(actionList, ActionKey.COPY, StringResources.ACTION_COPY, ImageResources.ACT_COPY);
    setToolTipText( StringResources.DESCRIPTION_COPY );
    // Shortcut is C with the platform's meta key as returned by OS.getMetaKey.
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, OS.getMetaKey()));
  }

  // ----------------------------------------------------------------------------------------------------------
  // GWAbstractAction /overriden/
  // ----------------------------------------------------------------------------------------------------------

  public void setMVCModel(Object mvcModel) {
    super.setMVCModel(mvcModel);

    // Example: a text component with "abc" selected enables the action; a null or empty selection
    // disables it; a model of any other type disables it in the final branch.
    if (getMVCModel() instanceof JTextComponent) {
      String text = ((JTextComponent) getMVCModel()).getSelectedText();
      setEnabled( text != null && text.length() > 0);
    }
    else if (mvcModel instanceof GWMozillaBrowserCanvas) {
      String selected = ((GWMozillaBrowserCanvas) getMVCModel()).getSelectedText();
      setEnabled(selected != null && selected.length() > 0);
    }
    else {
      setEnabled(false);
    }
  }

  protected void performAction(ActionEvent e) {
    // isValid comes from the superclass; when it fails nothing is copied.
    if (!isValid())
      return;
    // A model of any other type falls through both branches and the action does nothing.
    if (getMVCModel() instanceof JTextComponent) {
      ((JTextComponent) getMVCModel()).copy();
    }
    else if (getMVCModel() instanceof GWMozillaBrowserCanvas) {
      ((GWMozillaBrowserCanvas) getMVCModel()).copy();
    }
  }
}
