package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;

import org.apache.log4j.Logger;

/**
 * View can use this class for managing dirty state of a particular content.
 */
public class DirtyStateManager {
  private static Logger logger=Logger.getLogger(DirtyStateManager.class);
  
  /**
   * Boolean dirty state. 
   */
  private boolean isDirty = false;
  /**
   * View can use this field for a reference.
   */
  private MVCController controller;
  private boolean isDirtyHTML = false;

  /**
   * Constructor, where user specifies the controller.
   * @param controller
   */
  public DirtyStateManager(MVCController controller) {
    this.controller = controller;
  }
  
  /**
   * Returns whether the dirty state is true or false.
   * @return whether the dirty state is true or false.
   */
  public boolean isDirty() {
    return isDirty;
  }

  /**
   * Returns true if the content is dirty and the HTML was marked dirty as well.
   * @return true if the content is dirty and the HTML was marked dirty as well
   */
  public boolean isDirtyHTML() {
    return isDirtyHTML;
  }

  /**
   * Set the new dirty state of the content.
   * @param isDirty
   */
  public synchronized void setDirty(boolean isDirty, boolean isHTMLDirty) {
	  if (this.isDirty != isDirty){
		  this.isDirty = isDirty;
		  Command command = new Command(
		            Commands.DIRTY_COMPOSITION,Boolean.valueOf(this.isDirty));
		          controller.processCommand(command);
	  }
	// The HTML flag is always recomputed and can be true only while dirty; setDirty(false, true)
	// leaves it false.
	this.isDirtyHTML = isHTMLDirty && isDirty;
  }
  
  /**
   * Clear the current dirty state of the content.
   */
  public void clearDirtyState() {
    // Also clears the HTML flag. The controller is notified only if the content was dirty.
    setDirty(false, false);
  }

  /**
   * Returns the controller.
   * @return the controller.
   */
  public MVCController getController() {
    return controller;
  }
}
