/*
 * Controller for a directories tree view that adds no behaviour to MVCController; it only passes
 * the view and the parent controller to the superclass.
 */
package com.novell.gw.jclient.application.controls.addressbook;

import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

class DirectoriesTreeController extends MVCController
{
   private static Logger logger = Logger.getLogger(DirectoriesTreeController.class);

   public DirectoriesTreeController(MVCView view, MVCController parentController)
   {
      super(view, parentController);
   }
}
