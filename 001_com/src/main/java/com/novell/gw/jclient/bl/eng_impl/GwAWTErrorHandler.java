/*
 * Logs throwables that escape the AWT event thread and, for an Error, shows a message box and ends
 * the program.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.novell.gw.jclient.application.controls.IconedDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class GwAWTErrorHandler {

  private static Logger logger = Logger.getLogger(EngineCallBackListener.class);


  public static void handle(Throwable e) {

    logger.error( e, e );
    // Exceptions are only logged and the program continues. Because of the finally block, an Error
    // exits with status -1 even if showing the dialog throws.
    if( e instanceof Error ) {
      try {
         JOptionPane.showMessageDialog(IconedDialog.findFrameToBecomeParent(),
                    StringResources.UNRECOVERABLE_ERROR_MESSAGE,
                    StringResources.NOVELL_GROUPWISE,
                    JOptionPane.ERROR_MESSAGE);
      }
      finally {
        System.exit(-1);
      }
    }

  }

  public static void init() {
    // Names this class as the AWT event-thread exception handler through a system property; it has
    // effect only on JDKs that read that property.
    System.setProperty("sun.awt.exception.handler", GwAWTErrorHandler.class.getName());
  }
}
