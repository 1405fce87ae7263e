/*
 * Adds optional bounds saving to ApplicationDialog. The constructors only pass their arguments up,
 * and toggleSizeSaving names the dialog and attaches a WindowBoundsListener keyed by that name.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.options.WindowBoundsListener;

import java.awt.Dialog;
import java.awt.Frame;

/**
 * A base class that implements saving the current dialog's bounds.
 */
public abstract class SaveableApplicationDialog extends ApplicationDialog {
   //fields
   private WindowBoundsListener windowBoundsListener;

   //constructors
   public SaveableApplicationDialog(MVCController controller) {
      super(controller);
   }

   public SaveableApplicationDialog(Dialog owner, MVCController controller) {
      super(owner, controller);
   }

   public SaveableApplicationDialog(Dialog owner, MVCController controller, boolean modal) {
      super(owner, controller, modal);
   }

   public SaveableApplicationDialog(Frame owner, MVCController controller) {
      super(owner, controller);
   }

   public SaveableApplicationDialog(Frame owner, MVCController controller, boolean modal) {
      super(owner, controller, modal);
   }

   //public methods
   public void toggleSizeSaving(String componentName) {
      setName(componentName);
      
      // Removing the previous listener first means repeated calls leave one listener, for the
      // latest name. On the first call the field is null, which AWT's remove ignores.
      removeComponentListener(windowBoundsListener);
      windowBoundsListener = new WindowBoundsListener(getName());
      addComponentListener(windowBoundsListener);
   }
}
