package com.novell.gw.jclient.application.controls.gwcomponent;

import com.novell.gw.jclient.application.controls.LookAndFeelManager;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextArea;

import java.awt.Color;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Text area in which TAB and SHIFT+TAB move the focus forward and backward, while CTRL+TAB inserts a tab
 * character into the text of an editable area.
 */
public class GWTextArea extends OrientableTextArea {
	
	private boolean showCopyPastePopup = true;
	
    public GWTextArea() {
        super();
        addMouseListener(new GWTextAreaMouseAdapter());
        init();
    }

    public GWTextArea(int rows, int columns) {
        super(rows, columns);
        addMouseListener(new GWTextAreaMouseAdapter());
        init();
    }

    @Override
    protected void processKeyEvent(KeyEvent e) {
    	// Only the key-pressed event of CTRL+TAB in an editable area inserts a tab, at the caret.
    	// Release and typed events, and the key in a read-only area, still go to the default handling.
    	if (e.getKeyCode() == KeyEvent.VK_TAB && e.isControlDown() && e.getID() == KeyEvent.KEY_PRESSED && isEditable()) {
            insert("\t", getCaretPosition());
        } else {
            super.processKeyEvent(e);
        }
    }

    @Override
    public void setEditable(boolean editable) {
    	super.setEditable(editable);
        if (!editable) {
        	if (LookAndFeelManager.isGtkLookAndFeel()) {
        		// The panel color is copied into a plain Color, not the UIManager resource, so a
        		// look and feel update does not replace it.
        		setBackground(new Color(UIManager.getColor("Panel.background").getRGB()));
        	} else {
        		// Outside GTK, the non-editable area shows its parent's background instead.
        		setOpaque(false);
        	}
        }
    }

    private void init() {
        Set keys = new HashSet(2);
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        
        // Replaces the default traversal keys with plain TAB. As a result CTRL+TAB reaches
        // processKeyEvent and is not used for traversal.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
        
        keys.clear();
        keys.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, InputEvent.SHIFT_DOWN_MASK));
        
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);
        setLineWrap(true);
        setWrapStyleWord(true);
        addMouseListener(new GWTextAreaMouseAdapter());
    }
    
    public boolean isShowCopyPastePopup() {
    	return showCopyPastePopup;
    }
    
    public void setShowCopyPastePopup(boolean showCopyPastePopup) {
    	this.showCopyPastePopup = showCopyPastePopup;
    }
    
    private class GWTextAreaMouseAdapter extends GWMouseAdapter {
    	private GWComponentClipboardAdapter clipboardAdapter;
		
    	public GWTextAreaMouseAdapter() {
    		clipboardAdapter = new GWComponentClipboardAdapter<>(GWTextArea.this);
		}
    	
    	@Override
    	public void showPopup(MouseEvent e) {
    		// Unlike the other fields, the popup opens at the click point and does not check
    		// whether the area is enabled.
    		if (showCopyPastePopup) {
    			GWCutCopyPasteUndoPopup.getInstance().show(clipboardAdapter, 
    					e.getX(), e.getY());
    		}
    	}
    }
}
