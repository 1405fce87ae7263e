/*
 * One shared popup menu offers undo, cut, copy, paste, delete and select all for whichever text
 * target was last passed to show. Each show call stores the target and gives an unfocused
 * component focus with the caret at the end. It then sets which items are enabled from the
 * target's can-checks, and only after that displays the menu, so the menu actions act on that
 * stored target. Before the first show the target is null, and only copy, paste and cut check for
 * that.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.text.JTextComponent;

public class GWCutCopyPasteUndoPopup extends GWPopupMenu {

	/**
	 * Replaced on every show and shared by all components, since the menu itself is shared.
	 */
	private GWCutCopyPasteUndoable cutCopyPasteUndoable;
	private AbstractAction actionUndo, actionCut, actionCopy, 
			actionPaste, actionDelete, actionSelectAll;
	
	private static GWCutCopyPasteUndoPopup popupMenu;

	public GWCutCopyPasteUndoPopup() {
		super();
		init();
	}
	
	private void init(){
		actionUndo = new ActionUndo();
		actionCut = new ActionCut();
		actionCopy = new ActionCopy();	
		actionPaste = new ActionPaste();
		actionDelete = new ActionDelete();
		actionSelectAll = new ActionSelectAll();
		// JMenuItem objects are added directly, so they go through the inherited add(JMenuItem)
		// rather than GWPopupMenu's add(Action).
		add(new JMenuItem(actionUndo));
		add(new JMenuItem(actionCut));
		add(new JMenuItem(actionCopy));
		add(new JMenuItem(actionPaste));
		add(new JMenuItem(actionDelete));
		add(new JMenuItem(actionSelectAll));
	}
	
	public static GWCutCopyPasteUndoPopup getInstance() {
		// Created lazily on first use with no locking, so calls are expected from one thread such
		// as the Swing event thread.
		if (popupMenu == null) {
			popupMenu = new GWCutCopyPasteUndoPopup();
		}
		return popupMenu;
	}
	
	private void updateTextComponent(JTextComponent textComponent) {
		if (!textComponent.hasFocus()) {
			textComponent.requestFocus();
			String text = textComponent.getText();
            // setCaretPosition also moves the selection mark, so a selection in an unfocused
            // component is dropped before the actions are updated. Cut, copy and delete then start
            // disabled.
            textComponent.setCaretPosition(text == null ? 0 : text.length());
		}
	}
	
	/**
	 * @param component - JTextComponent component it has to implement 
	 * GWCutCopyPasteUndoable otherwise ClassCastException is thrown.
	 * @param x - position on the x axis 
	 * @param y -  position on the y axis 
	 */
	public void show(JTextComponent component, int x, int y){
		cutCopyPasteUndoable = (GWCutCopyPasteUndoable) component;
		updateTextComponent(component);
		updateActions(cutCopyPasteUndoable);
		super.show(component, x, y);		
	}
	
	public void show(GWComponentClipboardAdapter cutCopyPasteUndoable, int x, int y) {
		this.cutCopyPasteUndoable = cutCopyPasteUndoable;
		updateTextComponent(cutCopyPasteUndoable.getTextComponent());
		updateActions(cutCopyPasteUndoable);
		super.show(cutCopyPasteUndoable.getTextComponent(), x, y);		
	}
	
	public GWCutCopyPasteUndoable getCutCopyPasteUndoable() {
		return cutCopyPasteUndoable;
	}
	
	/**
	 * Select All is not updated here and keeps its enabled state; the menu has no redo item.
	 */
	private void updateActions(GWCutCopyPasteUndoable cutCopyPasteUndoable){
		actionCut.setEnabled(cutCopyPasteUndoable.canCut());
		actionCopy.setEnabled(cutCopyPasteUndoable.canCopy());
		actionPaste.setEnabled(cutCopyPasteUndoable.canPaste());
		actionUndo.setEnabled(cutCopyPasteUndoable.canUndo());
		actionDelete.setEnabled(cutCopyPasteUndoable.canDelete());
	}
	
	public void copy() {
		if(cutCopyPasteUndoable != null){
			cutCopyPasteUndoable.copy();
		}
	}

	public void paste() {
		if(cutCopyPasteUndoable != null){
			cutCopyPasteUndoable.paste();
		}
	}

	public void cut() {
		if(cutCopyPasteUndoable != null){
			cutCopyPasteUndoable.cut();
		}
	}
	
	public void selectAll() {
		cutCopyPasteUndoable.selectAll();
	}

	public void delete() {
		// The menu's delete action calls this method rather than the target, so canDelete is
		// checked again at click time.
		if (cutCopyPasteUndoable.canDelete()) {
			cutCopyPasteUndoable.delete();
		}
	}
	
	private class ActionCut extends AbstractAction {

		public ActionCut() {
			super(StringResources.CUT);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			cutCopyPasteUndoable.cut();
		}
	}

	private class ActionCopy extends AbstractAction {
		public ActionCopy() {
			super(StringResources.COPY);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			cutCopyPasteUndoable.copy();
		}
	}

	private class ActionPaste extends AbstractAction {
		public ActionPaste() {
			super(StringResources.PASTE);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			cutCopyPasteUndoable.paste();
		}
	}

	private class ActionUndo extends AbstractAction {
		public ActionUndo() {
			super(StringResources.UNDO);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			cutCopyPasteUndoable.undo();
		}
	}
	
	private class ActionDelete extends AbstractAction {
		public ActionDelete() {
			super(StringResources.DELETE);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			delete();
		}
	}
	
	private class ActionSelectAll extends AbstractAction {
		public ActionSelectAll() {
			super(StringResources.SELECT_ALL);
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			selectAll();
		}
	}
}
