package com.novell.gw.jclient.application.controls.popedit;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter (10) presses the default button, OK. Delete (127) runs the delete action with a null event.
 */
class DisambiguationKeyListener extends KeyAdapter {
   private final DisambiguationDialog dialog;

   DisambiguationKeyListener(DisambiguationDialog dialog) {
      this.dialog = dialog;
   }

   public void keyPressed(KeyEvent event) {
      if (event.getKeyCode() == 10) {
         this.dialog.getRootPane().getDefaultButton().doClick();
      } else if (event.getKeyCode() == 127) {
         this.dialog.deleteAction.actionPerformed(null);
      }

   }
}
