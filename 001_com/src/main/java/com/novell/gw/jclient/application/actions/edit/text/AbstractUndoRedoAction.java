/*
 * Base for undo and redo actions tied to a Swing UndoManager that arrives as the data of
 * EDITABLE_COMPONENT_EDITED events. The listener stores the manager first and then recomputes
 * enablement, so checkEnabled in a subclass sees the new manager. performAction here only re-posts
 * that same command with the current manager, which makes every listener on the frame level, this
 * action's own among them, refresh its state.
 */
package com.novell.gw.jclient.application.actions.edit.text;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.undo.UndoManager;

/**
 * Action implementation for Undo and Redo operations on a supplied undo manager. Should be subclassed by real action
 * implementation, e.g. ActionRedo, ActionUndo.
 * 
 */
public abstract class AbstractUndoRedoAction extends EditAction {
  /**
   * Null until an UndoManager arrives through setMVCModel; afterwards it keeps the last one
   * received.
   */
  protected UndoManager undoManager;
  
  protected AbstractUndoRedoAction(ActionList actionList, ActionKey actionKey, String name, Icon icon) {
    super(actionList, actionKey, name, icon);      
  }
  
  /**
   * The command goes through the controller rather than updating this action directly, so sibling
   * actions such as the opposite undo or redo refresh too.
   */
  protected void performAction(ActionEvent e) {
    // editable component edited command
    getController().processCommand(new GlobalCommand(Commands.EDITABLE_COMPONENT_EDITED, undoManager)); 
  }
  
  /**
   * Does not call super; models that are not an UndoManager, including null, are ignored and the
   * previous manager stays in place.
   */
  public void setMVCModel(Object model) {
    if (model instanceof UndoManager)
      undoManager = (UndoManager) model;
  }
  
  

  protected void registerListeners() {
    super.registerListeners();

    Level level = getController().getFrameLevel();    
    EDITABLE_COMPONENT_EDITED editableComponentSelectedListener = new EDITABLE_COMPONENT_EDITED();
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.EDITABLE_COMPONENT_EDITED, editableComponentSelectedListener));
  }
  
  private class EDITABLE_COMPONENT_EDITED extends AppEventListener {
    public void handle(AppEvent event) {
      setMVCModel(event.getData());
      setEnabled(checkEnabled());
    }
  }
}
