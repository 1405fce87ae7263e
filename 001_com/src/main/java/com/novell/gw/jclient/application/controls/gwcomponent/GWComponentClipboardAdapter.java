/*
 * Connects one text component to the edit-popup operations. At construction it records each
 * undoable edit of the component's document in a private UndoManager. It also binds undo and redo
 * to Z and Y, with META when OS.isMacOS() is true and CTRL otherwise. The popup calls the
 * can-checks to enable its items and the operations to act on this same component. Only the
 * document held at construction is listened to.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

import com.syreren.utils.OS;
import com.syreren.utils.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

public class GWComponentClipboardAdapter<T extends JTextComponent> 
		implements GWCutCopyPasteUndoable{

	private T textComponent;
	private UndoManager undoManager;
	
	public GWComponentClipboardAdapter(T component) {
		this.textComponent = component;
		undoManager = new UndoManager();
		initComponent();
	}

	/**
	 * Init the Component.<br>
	 * -Map UndoableEditEvent Listener to textComponent<br>
	 * -Map Undo Action<br>
	 * -Map Redo Action<br>
	 */
	private void initComponent(){
		if(textComponent != null){
			textComponent.getDocument().addUndoableEditListener(
					new UndoableEditListener() {
				
				@Override
				public void undoableEditHappened(UndoableEditEvent e) {
					undoManager.addEdit(e.getEdit());
				}
			});
			
			//Map the undo-action            
			textComponent.getActionMap().put("Undo", new UndoAction());
			// getInputMap() is the focused-component map, so these shortcuts work only while this
			// component has focus.
			textComponent.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, 
					OS.isMacOS() ? InputEvent.META_DOWN_MASK : InputEvent.CTRL_DOWN_MASK), "Undo");
			//Map the redo-action                
			textComponent.getActionMap().put("Redo", new RedoAction());
			textComponent.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, 
					OS.isMacOS() ? InputEvent.META_DOWN_MASK : InputEvent.CTRL_DOWN_MASK), "Redo");
		}
	}
	
    @Override
    protected void finalize() throws Throwable {
      // die() releases the edits held by the manager.
      if(undoManager != null)
        undoManager.die();
      super.finalize();
    }

	public T getTextComponent() {
		return textComponent;
	}
	
	@Override
	public void cut() {
		textComponent.cut();
	}

	@Override
	public boolean canCut() {
		return canCopy() && textComponent.isEditable();
	}

	@Override
	public void copy() {
		textComponent.copy();
	}

	@Override
	public boolean canCopy() {
		// getSelectedText returns null when nothing is selected, so copy needs a selection; cut
		// and delete also need the component to be editable.
		return !Utils.isNullOrEmpty(textComponent.getSelectedText());
	}

	@Override
	public void paste() {
		textComponent.paste();
	}

	@Override
	public boolean canPaste() {
		return textComponent.isEditable();
	}

	@Override
	public void undo() {
		undoManager.undo();
	}

	@Override
	public boolean canUndo() {
		return undoManager.canUndo() && textComponent.isEditable();
	}

	@Override
	public void redo() {
		undoManager.redo();
	}

	@Override
	public boolean canRedo() {
		return undoManager.canRedo() && textComponent.isEditable();
	}
	
	@Override
	public void delete() {
		int start = textComponent.getSelectionStart();
		int end = textComponent.getSelectionEnd();
		// The selection ends are ordered before removal: start 7 and end 3 remove the 4 characters
		// from index 3.
		int startIndex = Math.min(start, end); 
		int endIndex = Math.max(start, end);
		try {
			if (startIndex != endIndex) {
				// Removing through the document rather than cut() leaves the clipboard untouched,
				// while the undo listener still records the removal.
				textComponent.getDocument().remove(startIndex, endIndex - startIndex);
			}
		} catch (BadLocationException exception) {
			// A failed removal is only printed, and the caller is not told.
			exception.printStackTrace();
		}
	}

	@Override
	public boolean canDelete() {
		return canCut();
	}
	
	@Override
	public void selectAll() {
		textComponent.selectAll();		
	}

	private class UndoAction extends AbstractAction {	   
		@Override
		public void actionPerformed(ActionEvent e) {
			// The check keeps the shortcut from calling UndoManager.undo with nothing to undo,
			// which would throw CannotUndoException. It also blocks undo in a read-only component.
			if (canUndo()) {
				undo();
			}
		}
	}

	private class RedoAction extends AbstractAction {	    	
		@Override
		public void actionPerformed(ActionEvent e) {
			if (canRedo()) {
				redo();
			}
		} 
	}
}
