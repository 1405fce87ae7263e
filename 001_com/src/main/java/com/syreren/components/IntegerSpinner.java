package com.syreren.components;

import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Spinner with a digit-only text editor that keeps the editor text
 * and the spinner value in sync.
 */
public class IntegerSpinner extends JSpinner {
	private JTextField editor = new JTextField();
	private SpinnerChangeListener spinnerListener;

	public IntegerSpinner(SpinnerNumberModel model) {
		super(model);
		editor.setDocument(new DigitDocument());
		setEditor(editor);
		editor.setText(getValue().toString());
		editor.getDocument().addDocumentListener(new EditorChangeListener());
		spinnerListener = new SpinnerChangeListener();
		addChangeListener(spinnerListener);
	}

	class EditorChangeListener implements DocumentListener {

		public void insertUpdate(DocumentEvent e) {
			doUpdate();
		}

		public void removeUpdate(DocumentEvent e) {
			doUpdate();
		}

		public void changedUpdate(DocumentEvent e) {
			doUpdate();
		}
		
		private void doUpdate()
		{
			// An empty field or a lone "-" cannot be parsed as an Integer, so the spinner keeps
			// its previous value.
			if (!editor.getText().equals("")
				&& !editor.getText().equals("-"))
			{
				// The spinner listener is detached so setValue does not write the editor text back
				// while its own document event is still being handled.
				removeChangeListener(spinnerListener);
				// Text beyond the int range cannot be parsed as an Integer, so the spinner keeps
				// its previous value.
				try {
					setValue(new Integer(editor.getText()));
				} catch (NumberFormatException ex) {
					// previous value stays
				} finally {
					addChangeListener(spinnerListener);
				}
			} else
			{
				return;
			}
		}
	}

	class SpinnerChangeListener implements ChangeListener {
		/** This method is developed to avoide inconsistances in Spinner value **/
		public void stateChanged(ChangeEvent event) {
			// Arrow clicks and model changes are copied into the editor.
			editor.setText(getValue().toString());
		}
	}
}
