package com.novell.gw.jclient.application.controls.itemlisttable.renderers;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.orientable.OrientableTextField;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A {@link DefaultCellEditor} that edits a table cell using a single shared text field.
 */
public class TextCellEditor extends DefaultCellEditor {
	/** The widget displayed when editing a cell. */
	private static JTextField textField;
	
	/** The editor that most recently started editing with the shared field. */
	private static TextCellEditor activeEditor;
	
	static {
		textField = new OrientableTextField();
		
		textField.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		
		// the edit box may not automatically gain focus when editing begins
		// so add an event to handle it
		textField.getDocument().addDocumentListener(new DocumentListener() {
			private void requestFocus() {
				// The check avoids another focus request for every change once the field owns
				// focus.
				if (!textField.isFocusOwner()) 
					textField.requestFocusInWindow();
			}
			
			public void insertUpdate(DocumentEvent e) {
				requestFocus();
			}

			public void removeUpdate(DocumentEvent e) {
				requestFocus();
			}

			public void changedUpdate(DocumentEvent e) {
				requestFocus();
			}
		});
		
		if (OS.isMacOS()) {
			// move the caret to the end of the text when the edit box gains focus
			textField.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) {
					int endPosition = textField.getText().length();
					// An empty selection at the end clears any selected text, so typing appends
					// rather than replaces.
					textField.select(endPosition, endPosition);
					textField.setCaretPosition(endPosition);
				}
			});
		}
		
		// add an event to handle both the Enter and ESC keys, once for the shared field
		textField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				TextCellEditor editor = activeEditor;
				if (editor == null)
					return;
				// Only unmodified Enter and Escape act; with Shift, Ctrl or Alt held, the key goes
				// to the field unhandled.
				if (!e.isActionKey() && !e.isAltDown() && !e.isControlDown() && !e.isShiftDown()) {
					int keyCode = e.getKeyCode();
	
					// Exceptions thrown while notifying editing listeners are reported here.
					try {
						// the 'Enter' key was pressed
						if (keyCode == KeyEvent.VK_ENTER) 
							editor.fireEditingStopped();
						// the 'ESC' key was pressed
						else if (keyCode == KeyEvent.VK_ESCAPE) 
							editor.fireEditingCanceled();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		});
	}
	
	public TextCellEditor() {
		// Every editor wraps the same static field, so all tables share one edit text and focus
		// state.
		super(textField);
	}

	// -----------------------------------------------------------------------
	// Public Methods [CellEditor]
	// -----------------------------------------------------------------------
	
	/* (non-Javadoc)
	 * @see javax.swing.CellEditor#getCellEditorValue()
	 */
	public Object getCellEditorValue() {
		return textField.getText();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.DefaultCellEditor#getTableCellEditorComponent(javax.swing.JTable, java.lang.Object, boolean, int, int)
	 */
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// editing always starts with an empty text field
		value = "";
		activeEditor = this;
		
		// The super call writes the empty string into the shared field.
		return super.getTableCellEditorComponent(table, value, isSelected, row, column);
	}
}
