/*
 * Wraps another TransferHandler. Source actions, the import check, drag start and the drag icon go
 * straight to the wrapped handler, while clipboard export, transferable creation, export
 * completion and import are handled here. createTransferable records the selection as a plain
 * string plus two document Positions, and exportDone later deletes that range on a move, so the
 * two must run in that order. importData sends dropped file lists to a compose window as an attach
 * command and inserts plain strings otherwise.
 */
package com.syreren.components.htmleditor;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.frames.compose.FrameCompose;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;

import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;
import javax.swing.plaf.UIResource;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.Position;

import org.apache.log4j.Logger;

/**
 * A TransferHandler for text components that wraps another TransferHandler.
 *
 */
public class HTMLTransferHandler extends TransferHandler implements UIResource {
	private static Logger logger = Logger.getLogger(HTMLTransferHandler.class);
	
	private TransferHandler defaultHandler;
	/**
	 * Position objects follow their offsets as the document changes. The range deleted in
	 * exportDone therefore still covers the exported text even if text before it was edited in
	 * between.
	 */
	private Position startPosition, endPosition;
	
	/**
	 * Constructs a new HTMLTransferHandler wrapping the defaultHandler 
	 * @param defaultHandler the wrapped TransferHandler
	 */
	public HTMLTransferHandler(TransferHandler defaultHandler) {
		this.defaultHandler = defaultHandler;
	}

	public int getSourceActions(JComponent c) {
		return defaultHandler.getSourceActions(c);
    }

	protected void exportDone(JComponent c, Transferable t, int action) {
		// A read-only component never loses text on a move.
		if(!((JTextComponent) c).isEditable()){
			return;
		}
		
		// Nothing is removed when createTransferable could not record both positions, or when the
		// action has no MOVE bit, as with a plain copy.
		if(startPosition == null || endPosition == null || (action & MOVE) == 0) {
			return;
		}
		try{
			((JTextComponent) c).getDocument().remove(startPosition.getOffset(), endPosition.getOffset() - startPosition.getOffset());
		} catch(BadLocationException ble){
			logger.error(ble);
		}
    }
	
    /**
     * Copies the selected text to the clipboard and removes the selection
     * when the action includes a move.
     *
     * @param comp the component holding the data to be transfered.  This
     *  argument is provided to enable sharing of TransferHandlers by
     *  multiple components
     * @param clip the clipboard to use for the clipboard based
     *  transfers
     * @param action the transfer action requested.  This should
     *  be a value as defined by the TransferHandler class.
     */
    public void exportToClipboard(JComponent comp, Clipboard clip, int action) {
        JTextComponent textComp = (JTextComponent)comp;
        String selectedText = textComp.getSelectedText();
        // A null or empty selection exports nothing and removes nothing.
        if (selectedText != null && selectedText.length() > 0) {
	        // COPY_OR_MOVE matches either bit. The selection is put on the clipboard as a string,
	        // and then the superclass export runs, which goes through createTransferable and so
	        // records fresh positions.
	        if ((action & COPY_OR_MOVE) > 0) {
	        	clip.setContents(new StringSelection(selectedText), null);
                super.exportToClipboard(comp, clip, action);
	        }

	        if ((action & MOVE) > 0) {
	            textComp.replaceSelection(null);
	        }
        }
    }
    
    protected Transferable createTransferable(JComponent c) {
		JTextComponent comp = (JTextComponent)c;
		// Cleared first so that positions left from an earlier export are never reused if
		// createPosition fails below.
		startPosition=null;
		endPosition=null;
		
        Transferable ta = new StringSelection(((JTextComponent)c).getSelectedText());
        try {
        	startPosition = comp.getDocument().createPosition(comp.getSelectionStart());
    		endPosition = comp.getDocument().createPosition(comp.getSelectionEnd());
    	} catch(BadLocationException ble){
    		logger.error(ble);
    		logger.debug(ble,ble);
    	}
    	return ta;
    }
    
	public boolean canImport(JComponent c, DataFlavor[] flavors) {
		return defaultHandler.canImport(c, flavors);
	}
	
	public void exportAsDrag(JComponent comp, InputEvent e, int action) {
		defaultHandler.exportAsDrag(comp, e, action);
	}

	public Icon getVisualRepresentation(Transferable t) {
		return defaultHandler.getVisualRepresentation(t);
	}

	public boolean importData(JComponent comp, Transferable t) {
		try {
			JTextComponent text = (JTextComponent) comp;
			if (!text.isEditable()) {
				return false;
			}
			// The uri-list flavor is checked before the string flavor, so dropped files become
			// attachments instead of pasted path text.
			if (t.isDataFlavorSupported(GWFlavors.uriListFlavor)) {
				String str = (String) t.getTransferData(GWFlavors.uriListFlavor);
				List fileList = Utils.getFileList(str);
				if (fileList.size() != 0) {
					Window window = SwingUtilities.getWindowAncestor(comp);
					// Only a compose window can attach files. Anywhere else the method returns
					// false, and the string flavor is not tried.
					if (window instanceof FrameCompose) {
						((FrameCompose)window).getItemEdit().getController().processCommand(new Command(Commands.ACTION_ATTACH_FILE_PERFORMED, fileList));
						return true;
					}
				}
				return false;
			}
			else if (t.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				String str = (String) t.getTransferData(DataFlavor.stringFlavor);
				// On macOS every carriage return becomes a newline. For example, "a\r\nb" becomes
				// "a\n\nb".
				if(OS.isMacOS()){
					str = str.replaceAll("\r", "\n");
				}
				if (str == null) {
					return false;
				}
				// Inserts at the caret and replaces any selected text.
				text.replaceSelection(str);
				return true;
			}
			return false;
		}
		catch (UnsupportedFlavorException ex) {
			ex.printStackTrace();
			return false;
		}
		catch (IOException ex2) {
			ex2.printStackTrace();
			return false;
		}
	}
}
