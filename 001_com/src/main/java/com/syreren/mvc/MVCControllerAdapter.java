/*
 * Keeps the parent link and the child list of a controller tree and holds both sides consistent.
 * setParenController and addChildController call each other, but each checks the other side first,
 * so the pair ends after one round. sendCommandToAllChildren passes a command down to the
 * children. The view and model accessors do nothing and return null until a subclass overrides
 * them.
 */
package com.syreren.mvc;


import java.util.ArrayList;

import org.apache.log4j.Logger;
import com.syreren.level.Level;

public abstract class MVCControllerAdapter extends MVCController<MVCView> {
	private static Logger logger = Logger.getLogger(MVCControllerAdapter.mvcControllerAdapterClass == null
	        ? (MVCControllerAdapter.mvcControllerAdapterClass = classForName("com.syreren.mvc.MVCControllerAdapter")) : MVCControllerAdapter.mvcControllerAdapterClass);
	private MVCController parentController;
	private ArrayList childControllers = new ArrayList();
	static Class mvcControllerAdapterClass;

	/**
	 * The controller gets a level of its own with no parent level; its place in the tree is kept
	 * by setParenController.
	 */
	protected MVCControllerAdapter() {
		super((Level) null);
	}

	/**
	 * A change of parent first removes this controller from the old parent's list, then adds it to
	 * the new one if it is not there yet; passing null only detaches it. For example, with parent
	 * P, P.addChildController(this) adds this, sees that this already points to P, and stops.
	 */
	public void setParenController(MVCController controller) {
		if (parentController != null && parentController != controller) {
			parentController.getChildControllers().remove(this);
		}
		parentController = controller;
		if (parentController != null && !parentController.getChildControllers().contains(this)) {
			parentController.addChildController(this);
		}
	}

	public MVCController getParentController() {
		return parentController;
	}

	public MVCController getTopParentController() {
		MVCController controller = this;
		while(controller.getParentController() != null) {
			controller = controller.getParentController();
		}
		return controller;
	}

	/**
	 * Duplicates are skipped. The back-link is set only when it differs, and setParenController
	 * then finds the child already listed and does not add it again.
	 */
	public void addChildController(MVCController controller) {
		if (!getChildControllers().contains(controller)) {
			childControllers.add(controller);
		}
		if (controller.getParentController() != this) {
			controller.setParenController(this);
		}
	}

	/**
	 * Removes the child and clears its parent link, then empties that controller's own child list.
	 */
	public void removeChildController(MVCController controller) {
		childControllers.remove(controller);
		controller.setParenController(null);
		controller.removeAllChildControllers();
		controller = null;
	}

	/**
	 * The controller is found through the view; a view with no controller is only logged.
	 */
	public void removeChildController(MVCView view) {
	    MVCController controller = view.getController();
        if (controller != null) {
            removeChildController(controller);
        } else {
            logger.error("SOMETHINGH IS WRONG WITH CONTROLLERS");
        }
	}

	/**
	 * Only the list is emptied; each child's own parent field stays unchanged.
	 */
	public void removeAllChildControllers() {
		childControllers.clear();
	}

	/**
	 * Returns the live list, which setParenController changes directly through this getter.
	 */
	public ArrayList getChildControllers() {
		return childControllers;
	}

	public void processCommand(Command command) {
		processCommand(command, this);
	}
	
    /**
     * The child equal to controller, the sender, is skipped; passing null reaches all children.
     * The size is read again on every pass of the loop.
     */
    protected void sendCommandToAllChildren(Command command, MVCController controller) {
        if (command != null) {
            for (int i=0;i<getChildControllers().size();i++) {
                if (getChildControllers().get(i) != controller) {
                    ((MVCController) getChildControllers().get(i)).processCommand(command, this);
                }
            }
        }
    }

    /**
     * These view and model methods do nothing here and are replaced in AbstractMVCController.
     */
    public void setMVCView(MVCView view) {
    }
    public MVCView getMVCView() {
        return null;
    }
    public void setMVCModel(Object model) {
    }
    public Object getMVCModel() {
        return null;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
	
}
