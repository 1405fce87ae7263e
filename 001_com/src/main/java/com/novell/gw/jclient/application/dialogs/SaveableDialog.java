/*
 * A GWDialog that can attach a WindowBoundsListener under a chosen name. When shown, it restores a
 * width and height stored in ApplicationOptions under that name.
 */
package com.novell.gw.jclient.application.dialogs;

import com.novell.gw.jclient.application.options.ApplicationOptions;
import com.novell.gw.jclient.application.options.WindowBoundsListener;

import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * A base class that implements saving the current dialog's bounds.
 */
@Deprecated
public class SaveableDialog extends GWDialog {
   //fields
   private WindowBoundsListener windowBoundsListener;

   //constructors
   public SaveableDialog() {
      super();
   }

   public SaveableDialog(JFrame f) {
      super(f);
   }

   public SaveableDialog(JFrame f, boolean modal) {
      super(f, modal);
   }

   public SaveableDialog(JDialog d) {
      super(d);
   }

   public SaveableDialog(JDialog d, boolean modal) {
      super(d, modal);
   }

   //public methods
   public void toggleSizeSaving(String componentName) {
      setName(componentName);
      
      removeComponentListener(windowBoundsListener);
      windowBoundsListener = new WindowBoundsListener(getName());

      addComponentListener(windowBoundsListener);
   }

   public void show() {
      ApplicationOptions applicationOptions = ApplicationOptions.getInstance();
      String baseKey = getName() + '.';

      // baseKey already ends in a dot and another is added, so a dialog named Find reads
      // Find..WIN_HEIGHT and Find..WIN_WIDTH. A missing value defaults to 0.
      int height = applicationOptions.getInteger(baseKey + '.' + "WIN_HEIGHT", 0);
      int width = applicationOptions.getInteger(baseKey + '.' + "WIN_WIDTH", 0);

      // The stored size is applied only when both values are nonzero; otherwise the current size
      // stays.
      if (height != 0 && width != 0) {
         setSize(new Dimension(width, height));
      }

      super.show();
   }
}
