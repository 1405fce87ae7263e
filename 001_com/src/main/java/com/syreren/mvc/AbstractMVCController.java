/*
 * Command-handling controller that optionally holds a view and relays model access to it, and
 * passes commands through a tree of parent and child controllers. Each call to processCommand runs
 * doCommand on this controller, then forwards the command based on who sent it: to the parent and
 * every child when it starts here, only to the children when it comes from the parent, and to the
 * parent and the other children when it comes from a child. While disabled, commands are logged
 * and dropped.
 */
package com.syreren.mvc;

import com.syreren.ActionList;

import org.apache.log4j.Logger;

public abstract class AbstractMVCController extends MVCControllerAdapter {
	/**
	 * The Class object is cached in a static field on first use; classForName turns a
	 * ClassNotFoundException into a NoClassDefFoundError.
	 */
	private static Logger logger = Logger.getLogger(AbstractMVCController.abstractMVCControllerClass == null
		? (AbstractMVCController.abstractMVCControllerClass = classForName("com.syreren.mvc.AbstractMVCController")) : AbstractMVCController.abstractMVCControllerClass);
	private MVCView view;
    private boolean enabled = true;
	static Class abstractMVCControllerClass;

	public AbstractMVCController() {
	}

	public AbstractMVCController(MVCView view) {
		this.view = view;
		if(this.view != null) {
		    this.view.setController(this);	
		}
	}

	/**
	 * Unlike the one-argument constructor, view is used without a null check, so it must be
	 * non-null here.
	 */
	public AbstractMVCController(MVCView view, Object model) {
		this.view = view;
		this.view.setController(this);
		this.view.setMVCModel(model);
	}

    //----------------------------
    // MVCController methods
    //----------------------------
	public void setMVCView(MVCView view) {
		this.view = view;
	}

	public MVCView getMVCView() {
		return view;
	}

	public void setMVCModel(Object model) {
		if (view != null) {
			view.setMVCModel(model);
		}
	}

	/**
	 * Needs a view to be set, since view is read without a null check.
	 */
	public Object getMVCModel() {
		return view.getMVCModel();
	}

	/**
	 * Walks up the parent chain from this controller to the first one that implements ActionList.
	 * For example, if only the grandparent implements it, the grandparent is returned; if none up
	 * to the root does, an IllegalStateException is thrown.
	 */
	public ActionList getActionList() {
		MVCController controller = this;
		while(!(controller instanceof ActionList) && controller != null) {
			controller = controller.getParentController();
		}
		if(controller instanceof ActionList) {
			return (ActionList) controller;
		}
		throw new IllegalStateException();
	}

	public void processCommand(Command command) {
		processCommand(command, this);
	}

	/**
	 * The controller argument is the sender, and it decides where the command goes next. A command
	 * from child C reaches the parent and every child except C, so it never bounces back. A sender
	 * that is none of this, the parent or a child gets only the local doCommand.
	 */
	public void processCommand(Command command, MVCController controller) {
	    if(!enabled) {
	        logger.debug("AbstractMVCController is DISABLED and COMMAND ["+(command != null ? String.valueOf(command.getIntID()) : "null")+"] is IGNORED");
	        return;
	    }
		if(command != null) {
			// The first controller to handle the command records itself as initiator, and later
			// hops keep that value.
			if(command.getInitiatorController() == null) {
				command.setInitiatorController(this);
			}
			doCommand(command);
			if(controller == this) {
				sendCommandToParent(command);
				sendCommandToAllChildren(command, null);
			} else if(controller == getParentController()) {
				sendCommandToAllChildren(command, null);
			} else if(getChildControllers().contains(controller)) {
				sendCommandToParent(command);
				sendCommandToAllChildren(command, controller);				
			}
		}
	}

	protected abstract void doCommand(Command command);

	private void sendCommandToParent(Command command) {
		if(command != null && getParentController() != null) {
			// A LocalCommand stops rising once it reaches its top controller, so it stays inside
			// that controller's subtree.
			if(command instanceof LocalCommand && this == ((LocalCommand)command).getTopController()) {
				return;
			}
			getParentController().processCommand(command, this);
		}
	}

	public void setEnabled(boolean enabled) {
	    this.enabled = enabled;
	}

	public boolean isEnabled() {
	    return enabled;
	}
	
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
