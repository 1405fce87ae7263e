/*
 * A Runnable that launches the given dialog and keeps its int result for getResult; before run
 * completes, getResult returns 0.
 */
package com.novell.gw.admin.widgets;

import com.novell.application.console.widgets.NDialog;

  class ShowNDIalog implements Runnable {
    
    private int result;
    private NDialog dialog;
    
    ShowNDIalog(NDialog d) {
      dialog = d;
    }
    public void run() {
      result = dialog.launch();
    }
    public int getResult() {
      return result;
    }
  }
