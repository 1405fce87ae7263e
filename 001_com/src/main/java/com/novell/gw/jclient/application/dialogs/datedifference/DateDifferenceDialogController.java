package com.novell.gw.jclient.application.dialogs.datedifference;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * This class is the logic class of datedifference
 */
public class DateDifferenceDialogController extends AbstractMVCController
{
    private static Logger logger = Logger.getLogger(com.novell.gw.jclient.application.dialogs.datedifference.DateDifferenceDialogController.class);


   /**
    * Creates new <code>DateDifferenceDialogController</code>.
    */
   public DateDifferenceDialogController( MVCView view ) 
   {
      super( view );
   }
    
   /**
    * Handle commands.
    *
    * @param command the Command to be handled.
    */
   protected void doCommand( Command command ) 
   {
      // Check the Command type; set commands are passed on to the view.
      if ( command.isEqualsID( 150 )) 
      {
            setMVCModel( command );
      } 
         
   }
}

// End DateDifferenceDialogController.java
