package com.novell.gw.jclient.application.frames.options.compose.extension;

import com.syreren.mvc.AbstractMVCController;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCView;

import org.apache.log4j.Logger;

/**
 * <code>AssociationTableController</code> processes commands from Add, Edit
 * and Delete buttons
 */

class AssociationTableController extends AbstractMVCController {
	private static Logger logger =
		Logger.getLogger(AssociationTableController.class);
		 
	/**
	 * @param model the view this controller serves
	 */
	public AssociationTableController(MVCView model) {
		super(model);
		
	}

	/**
	 * Perform <code>Command</code>
	 * commands from Add (430), Edit (440) and Delete (450) buttons
	 * @param <code>command</code> instance of <code>Command</code>
	 */

	protected void doCommand(Command command) {
		// IDs 430, 440 and 450 must match those sent by the pane's button actions. Any other ID is
		// ignored.
		if(command.isEqualsID(430)){
			((AssociationTable) getMVCView()).addAssociation();
		}else
		if(command.isEqualsID(440)){
			((AssociationTable) getMVCView()).editSelectedAssociation();
		}else
		if(command.isEqualsID(450)){
			((AssociationTable) getMVCView()).deleteSelectedRow();
		}
	}
}//class AssociationTableController
