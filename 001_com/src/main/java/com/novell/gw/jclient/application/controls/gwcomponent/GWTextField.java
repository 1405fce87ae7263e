/*
 * A text field with dragging enabled and the shared edit popup, which opens below the field on a
 * popup trigger while the field is enabled and the popup is not switched off. Each constructor
 * adds one mouse adapter, and that adapter's clipboard adapter gives the field its undo history
 * and undo/redo shortcuts.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

import com.novell.gw.jclient.application.controls.skinnable.SkinnableTextField;

import java.awt.event.MouseEvent;

public class GWTextField extends SkinnableTextField {
	
	private boolean showCopyPastePopup = true;
	
	public GWTextField() {
		super();
		setDragEnabled(true);
		addMouseListener(new GWTextFieldMouseAdapter());
    }

    public GWTextField(int columns) {
        super(columns);
        setDragEnabled(true);
        addMouseListener(new GWTextFieldMouseAdapter());
    }

    public GWTextField(String text) {
        super(text);
        setDragEnabled(true);
        addMouseListener(new GWTextFieldMouseAdapter());
    }

    public GWTextField(String text, int columns) {
        super(text, columns);
        setDragEnabled(true);
        addMouseListener(new GWTextFieldMouseAdapter());
    }
    
    /**
     * The no-argument superclass constructor runs implicitly before drag support and the listener
     * are set up.
     */
    public GWTextField(boolean showPopup) {
		setDragEnabled(true);
		addMouseListener(new GWTextFieldMouseAdapter());
		this.showCopyPastePopup = showPopup;
	}
    
    public boolean isShowCopyPastePopup() {
		return showCopyPastePopup;
	}

	public void setShowCopyPastePopup(boolean showCopyPastePopup) {
		this.showCopyPastePopup = showCopyPastePopup;
	}
	
	private class GWTextFieldMouseAdapter extends GWMouseAdapter {
		private GWComponentClipboardAdapter clipboardAdapter;
		
		public GWTextFieldMouseAdapter() {
			clipboardAdapter = new GWComponentClipboardAdapter<>(GWTextField.this);
		}
		
		@Override
		public void showPopup(MouseEvent e) {
			// The flag and the enabled state are both read at trigger time, so either can change
			// later without re-adding the listener.
			if (showCopyPastePopup && clipboardAdapter.getTextComponent().isEnabled()) {
				GWCutCopyPasteUndoPopup.getInstance().show(clipboardAdapter, 
						e.getX(), clipboardAdapter.getTextComponent().getHeight());
			}
		}
	}
}
