/*
 * Builds the filter row editor for numeric columns: a single text field backed by a DigitDocument,
 * with the NumberCondition values handed to the base panel's popup. Every insert, remove or
 * attribute change in that document goes to the inherited conditionChangeListener, with the text
 * field as the event source. getConditionAsString returns the field's text for the readable
 * phrase.
 */
package com.novell.gw.jclient.application.dialogs.advancedfilter;

import com.syreren.components.DigitDocument;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class NumberConditionPanel extends AbstractConditionPanel {
	private JTextField tfText;
	private TextListener textListener;
	
	
	NumberConditionPanel (String fieldName, QueryRowPanel parent) {
		super(fieldName, parent);
		init();

		buildPopup(NumberCondition.getConditionList());
	}
	
	protected void init () {
		tfText = new JTextField();
		DigitDocument document = new DigitDocument();
		tfText.setDocument(document);
		textListener = new TextListener();
		// The listener is attached to the document itself, so it fires only while tfText uses this
		// document. Setting a new document on the field would leave the listener on the old one.
		document.addDocumentListener(textListener);
		
		// column 1
		constrain.insets = new Insets(0,5,0,5);
		constrain.gridx = 1;
		constrain.weightx = 1;
		constrain.fill = GridBagConstraints.HORIZONTAL;
		add (tfText, this.constrain);
		
	}
	
	public String getText () {
		return this.tfText.getText();
	}

	/**
	 * All three callbacks do the same thing, so any kind of document change counts as a condition
	 * change.
	 */
	class TextListener implements DocumentListener {

		/* (non-Javadoc)
		 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
		 */
		public void changedUpdate(DocumentEvent e) {
			NumberConditionPanel.this.conditionChangeListener.stateChanged(new ChangeEvent(NumberConditionPanel.this.tfText));
		}

		/* (non-Javadoc)
		 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
		 */
		public void insertUpdate(DocumentEvent e) {
			NumberConditionPanel.this.conditionChangeListener.stateChanged(new ChangeEvent(NumberConditionPanel.this.tfText));
		}

		/* (non-Javadoc)
		 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
		 */
		public void removeUpdate(DocumentEvent e) {
			NumberConditionPanel.this.conditionChangeListener.stateChanged(new ChangeEvent(NumberConditionPanel.this.tfText));
		}

	}

	public StringBuffer getConditionAsString () {
		StringBuffer conditionString = new StringBuffer();
		String text = getText();
		// An empty field reads as "0", so the phrase always holds a number; text such as "42" is
		// returned unchanged.
		if (text.equals("")) text = "0";
		conditionString.append(text);
		return conditionString;
	}

	/**
	 * @return Returns the tfText.
	 */
	JTextField getTfText() {
		return tfText;
	}
	
	/**
	 * @return Returns the textListener.
	 */
	TextListener getTextListener() {
		return textListener;
	}

}
