package com.novell.gw.admin.link;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**  
 * A sub class of NDialog to display a modal dialog
 * with a text field and a "Find Next" button
 */
public class FindDialog extends GWDialog  implements DocumentListener {
	
	// Text Field
	static GWTextField tf = new GWTextField(10);

	// Find Next button
	JButton okBtn = null;
	
	/** 
	 * Creates a FindDialog with an initial str where:
	 *    str is the initial text of the text field.
	 */
	public FindDialog(String str) {
		super(LinkApp.getFrame(), Resource.getLinkString("lsFind"), true);
		setFont(LinkApp.menuFont);

		JPanel jp1 = new JPanel(new FlowLayout(FlowLayout.CENTER), true);
		JPanel jp2 = new JPanel(true);
		
		// MAKE DIALOG TOP LABEL.
		JLabel label = new JLabel(Resource.getStringWithColon("lsFindWhat"));
		jp1.add(label);
		
		// MAKE TEXT FIELD.
		if (str == null) {
			Debug.traceDlg("FindDialog: NULL findStr passed should NEVER happen.");
			str = "";
		}
		// tf is static, so one text field and its text are shared by every FindDialog; this
		// replaces whatever the last dialog left in it.
		tf.setText(str);
		tf.getDocument().addDocumentListener(this);
		// Enter in the field only moves focus to Find Next. The search runs when the button is
		// pressed.
		ActionListener tfListener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okBtn.requestFocus();
				return;
			}
		};
		tf.addActionListener(tfListener);
		NConeFactory.makeRelation(label, tf);
		jp1.add(tf);
		
		// MAKE OK BUTTON.
		okBtn = Resource.getUnsizedButton("FindNextKey");
		okBtn.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {				
				// Each press searches for the field's current text. Finder starts a new search
				// only when this text differs from the last one.
				Finder.findNext(tf.getText());
				return;
			}
		});
		// The button starts enabled only if there is text. From then on the document listener
		// keeps it in step.
		okBtn.setEnabled(tf.getText().length()>0);
		getRootPane().setDefaultButton(okBtn);
		jp2.add(okBtn);
	
		// MAKE CANCEL BUTTON.
		JButton btn = Resource.getUnsizedButton("CancelKey");
		btn.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
				return;
			}
		});
		jp2.add(btn);

		// LAYOUT.
		JPanel jp = new JPanel( new BorderLayout(0,10), true );
		jp.setBorder(new EmptyBorder(10, 10, 10, 10));		
		jp.add(BorderLayout.CENTER, jp1);
		jp.add(BorderLayout.SOUTH, jp2);

		// SHOW DIALOG.
		add (jp);
		
		// Set focus to the text field when the dialog box opens.
		addWindowListener( new WindowAdapter() {
			public void windowOpened( WindowEvent e ){
				// Focus ends on the text field. The button is given focus first, just before it.
				okBtn.requestFocus();
				tf.requestFocus();
				return;
			}
		});

		pack();
		// The dialog is modal, so show() blocks. The constructor does not return until Cancel
		// disposes the dialog.
		show();
		tf.getDocument().removeDocumentListener(this);
		tf.removeActionListener(tfListener);
	}

	/** This routine gets the text entered. */	
	public String getText() {
		return tf.getText();
	}
	
	public void insertUpdate( DocumentEvent e ) {
		// Any insert leaves at least one character, so no length check is needed.
		okBtn.setEnabled(true);		
	}

	public void removeUpdate( DocumentEvent e ) {
		// The button is disabled only when the field becomes empty.
		if(tf.getText().length()<1)
			okBtn.setEnabled(false);
	}

	/**
	 * Attribute changes never alter the text, so the button state stays as it is.
	 */
	public void changedUpdate( DocumentEvent e ) {
		// No-op.
	}
}
