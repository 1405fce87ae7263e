/*
 * Base dialog that acts as the view side of an MVC pair. Each constructor asks the subclass for a
 * controller and then binds it, rejecting a controller that does not point back at this dialog.
 * Disposal releases the controller's level and cleans any lazily created listener manager before
 * closing the window. The model setter ignores its argument and the getter returns null.
 */
package com.novell.gw.jclient.application.controls.basicdialogs;

import com.syreren.level.LevelManager;
import com.syreren.listener.ListenerManager;
import com.syreren.listener.ListenerManagerOwner;
import com.syreren.mvc.MVCController;
import com.syreren.mvc.MVCView;

import java.awt.Dialog;
import java.awt.Frame;

public abstract  class ApplicationDialog <T extends MVCController>
                                       extends OkCancelApplyDialog
                                       implements MVCView <T, Object>, ListenerManagerOwner {
	T controller;
	private ListenerManager listenerManager;

	public ApplicationDialog(MVCController parentController) {
		// createController runs inside this constructor, before subclass field initializers, so
		// implementations cannot rely on their own instance fields being set.
		T controller = createController(parentController);
		setController(controller);
	}

	
	public ApplicationDialog(Dialog owner, MVCController parentController) {
		this(owner, parentController, true);
	}

	
	public ApplicationDialog(Dialog owner, MVCController parentController, boolean modal) {
		super(owner, modal);
		T controller = createController(parentController);
		setController(controller);
	}

	
	public ApplicationDialog(Frame owner, MVCController parentController) {
		this(owner, parentController, true);
	}

	
	public ApplicationDialog(Frame owner, MVCController parentController, boolean modal) {
		super(owner, modal);
		T controller = createController(parentController);
		setController(controller);
	}


	/**
	 * Must return a controller whose getMVCView() is this dialog; otherwise the constructor fails
	 * with IllegalArgumentException.
	 */
	abstract protected T createController(MVCController parentController);
	
	
// ----- MVC View ------------------------------------------------

	public void setController(T controller) {
		if (controller == null) {
			throw new IllegalArgumentException("controller = null");
		}
		if (controller.getMVCView() != this) {
			throw new IllegalArgumentException("controller.getMVCView() != " + getClass());
		}
		this.controller = controller;
	}


	public T getController() {
		return this.controller;
	}


	public void setMVCModel(Object data) {
	}


	public Object getMVCModel() {
		return null;
	}


	/**
	 * Hook for subclasses, called at the start of dispose while the controller is not yet
	 * released.
	 */
	protected void doBeforeDispose() {
	}
	
	
	public void dispose() {
		// When the controller reports it is released, the whole body is skipped, including the
		// window disposal, so repeated dispose calls do nothing.
		if (controller == null || !controller.isReleased()) {
			doBeforeDispose();
			if (controller != null) {
				LevelManager.release(controller.getLevel());
			}
			if (listenerManager != null) {
				listenerManager.clean();
			}
			super.dispose();
		}
	}


	public ListenerManager getListenerManager() {
		// Created on first request, so dispose only cleans a manager that something actually asked
		// for.
		if (listenerManager == null) {
			listenerManager = new ListenerManager();
		}
		return listenerManager;
	}
}
