/*
 * A formatted text field that opens the shared edit popup just below itself on a popup trigger,
 * unless the popup is switched off. Every constructor attaches one mouse adapter. Each adapter
 * builds its own clipboard adapter around this field, which gives the field an undo history and
 * undo/redo shortcuts.
 */
package com.novell.gw.jclient.application.controls.gwcomponent;

import com.novell.gw.jclient.application.controls.orientable.OrientableFormattedTextField;

import java.awt.event.MouseEvent;
import java.text.Format;

import javax.swing.JFormattedTextField;

/**
 * Formatted text field with a cut/copy/paste/undo popup menu.
 */
public class GWFormattedTextField extends OrientableFormattedTextField {

	/**
	 * Read when the popup is requested, so changing it takes effect on the next trigger without
	 * touching the listeners.
	 */
	private boolean showCopyPastePopup = true;
	
    public GWFormattedTextField() {
        super();
        addMouseListener(new GWFormattedTextFieldMouseAdapter());
    }

    public GWFormattedTextField(JFormattedTextField.AbstractFormatterFactory factory) {
        super(factory);
        addMouseListener(new GWFormattedTextFieldMouseAdapter());
    }

    public GWFormattedTextField(JFormattedTextField.AbstractFormatterFactory factory, Object currentValue) {
        super(factory, currentValue);
        addMouseListener(new GWFormattedTextFieldMouseAdapter());
    }

    public GWFormattedTextField(Format format) {
        super(format);
        addMouseListener(new GWFormattedTextFieldMouseAdapter());
    }

    public GWFormattedTextField(JFormattedTextField.AbstractFormatter formatter) {
        super(formatter);
        addMouseListener(new GWFormattedTextFieldMouseAdapter());
    }

    public GWFormattedTextField(Object value) {
        super(value);
        addMouseListener(new GWFormattedTextFieldMouseAdapter());
    }
    
    /**
     * The no-argument superclass constructor runs implicitly before the listener is added and the
     * flag is stored.
     */
    public GWFormattedTextField(boolean showPopup) {
		addMouseListener(new GWFormattedTextFieldMouseAdapter());
		this.showCopyPastePopup = showPopup;
	}
    
    public boolean isShowCopyPastePopup() {
		return showCopyPastePopup;
	}

	public void setShowCopyPastePopup(boolean showCopyPastePopup) {
		this.showCopyPastePopup = showCopyPastePopup;
	}
	private class GWFormattedTextFieldMouseAdapter extends GWMouseAdapter {
    	private GWComponentClipboardAdapter clipboardAdapter;
    	
    	public GWFormattedTextFieldMouseAdapter() {
    		// Built during construction, so the undo listener attaches to the document the field
    		// holds at that moment.
    		clipboardAdapter = new GWComponentClipboardAdapter<>(GWFormattedTextField.this);
		}
    	
    	@Override
    	public void showPopup(MouseEvent e) {
    		// A disabled field gets no popup; y is the field height, so the menu opens just below
    		// it.
    		if(showCopyPastePopup && clipboardAdapter.getTextComponent().isEnabled()){
    			GWCutCopyPasteUndoPopup.getInstance().show(clipboardAdapter, 
        				e.getX(), clipboardAdapter.getTextComponent().getHeight());
    		}    		
    	}
    }
    
}
