/*
 * Adds the shared cut/copy/paste/undo popup to the combo box's editor when that editor is a text
 * component. A mouse adapter on the editor hides an already visible popup on an ordinary press
 * when OS.isWinOS() is false, or on an ordinary release when it is true. It then lets the base
 * adapter show the popup on a trigger, anchored below the editor.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableComboBox;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.text.JTextComponent;

public class GWComboBox extends OrientableComboBox {

	public GWComboBox() {
		super();
		init();
	}

	public GWComboBox(Vector items) {
		super(items);
		init();
	}

	public GWComboBox(Object[] items) {
		super(items);
		init();
	}

	private void init(){
		Component editor = super.getEditor().getEditorComponent();
		// Editors that are not text components get no popup and no undo history.
		if(editor instanceof JTextComponent){
			JTextComponent textComponent = (JTextComponent) editor;
			GWComponentClipboardAdapter clipboardAdapter = new 
						GWComponentClipboardAdapter<>(textComponent);
			editor.addMouseListener(new GWComboBoxMouseAdapter(clipboardAdapter));
		}
	}

	private class GWComboBoxMouseAdapter extends GWMouseAdapter {
		private GWComponentClipboardAdapter clipboardAdapter;
		
		public GWComboBoxMouseAdapter(GWComponentClipboardAdapter clipboardAdapter) {
			this.clipboardAdapter = clipboardAdapter;
		}
		
		@Override
		public void mousePressed(MouseEvent e) {
			// A click that is not a popup trigger dismisses the shared popup before normal
			// handling continues.
			if(!OS.isWinOS() && !e.isPopupTrigger() && GWCutCopyPasteUndoPopup.getInstance().isVisible()){
				GWCutCopyPasteUndoPopup.getInstance().setVisible(false);
			}
			super.mousePressed(e);
		}
		
		@Override
		public void showPopup(MouseEvent e) {
			// A disabled editor gets no popup; y is the editor height, so the menu opens beneath
			// it.
			if(clipboardAdapter != null && clipboardAdapter.getTextComponent().isEnabled()){
				GWCutCopyPasteUndoPopup.getInstance().show(clipboardAdapter, 
					e.getX(), clipboardAdapter.getTextComponent().getHeight());
			}
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if(OS.isWinOS() && !e.isPopupTrigger() && GWCutCopyPasteUndoPopup.getInstance().isVisible()){
				GWCutCopyPasteUndoPopup.getInstance().setVisible(false);
			}
			super.mouseReleased(e);
		}
	}
}
