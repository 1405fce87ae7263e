package com.syreren.components.htmleditor;

import com.syreren.components.ActionEnablerTextField;
import com.novell.gw.jclient.application.controls.BasicDialog;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.orientable.OrientableButton;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Dialog box that appears when the user choses to insert a link. 
 */
public class InsertLinkDialog extends BasicDialog {
	
	private JTextField tfLinkText;
	private JTextField tfLinkHref;
	
	/**
	 * Created in field initializers, which run before buildUI, so the OK action exists when the
	 * href field is built with it.
	 */
	private JButton btnOk = new OrientableButton(new BtnOKAction());
	private JButton btnCancel = new OrientableButton(new BtnCancelAction());
	
	/**
	 * Only BtnOKAction sets this to true, and only after the href check passes.
	 */
	private boolean isActionCompletedSuccesevely = false;
	
	/**
	 * A mode equal to this value selects a mailto link. Any other mode, or the two-argument
	 * constructor, gives a web page link.
	 */
	public static int MAILTO = 0; // if insertLinkDialog will be for mailto:  	
	private boolean isMailto = false;

	/** 
	 * Constructs a new InsertLinkDialog.
	 * 
	 * @param parent any Frame that serves as dialog's parent
	 * @param modal true if dialog box is modal
	 */
	public InsertLinkDialog(JFrame parent, boolean modal) {
		super(parent);
		this.setModal(modal);
		buildUI();
	}
	
	/** 
	 * Constructs a new InsertLinkDialog.
	 * 
	 * @param parent any Frame that serves as dialog's parent
	 * @param modal true if dialog box is modal
	 * @param mode if dialog shold be used for sending mailto (== MAILTO) or webpage (!= MAILTO)
	 * 
	 */
	public InsertLinkDialog(JFrame parent, boolean modal, int mode) {
		super(parent);
		this.setModal(modal);
		if(mode == MAILTO){
			isMailto = true;
		}
		buildUI();
	}
	
	private void buildUI() {
		if (isMailto) {
			this.setTitle(StringResources.MAIL_PROPERTIES);
		} else {
			this.setTitle(StringResources.HYPERLINK_PROPERTIES);
		}
		this.getContentPane().setLayout(new BorderLayout());
		
		OrientablePanel dialogContentPanel = new OrientablePanel(new GridBagLayout());
		
		// One constraints object serves every row, so each row sets its own fill, insets and
		// gridy. Labels keep their preferred width and text fields stretch.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.insets = new Insets(15,10,5,15);
		constraints.anchor = GridBagConstraints.LINE_START;
		constraints.fill = GridBagConstraints.NONE;
		constraints.weightx = 1.0f;
		
		dialogContentPanel.add(new OrientableLabel(StringResources.TEXT_FOR_HYPERLINK_C), constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		tfLinkText = new GWTextField();
		constraints.gridy = 1;
		constraints.insets = new Insets(0,15,10,15);
		dialogContentPanel.add(tfLinkText, constraints);
		
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 2;
		constraints.insets = new Insets(10,15,5,15);
		if (isMailto) {
			dialogContentPanel.add(new OrientableLabel(StringResources.EKMAIL_ADDRESS_C),constraints);			
		} else {
			dialogContentPanel.add(new OrientableLabel(StringResources.WEB_PAGE_LOCATION_C),constraints);
		}
		
		constraints.fill = GridBagConstraints.HORIZONTAL;
		
		tfLinkHref = new ActionEnablerTextField(btnOk.getAction());
		constraints.gridy = 3;
		constraints.insets = new Insets(0,15,10,15);
		dialogContentPanel.add(tfLinkHref, constraints);
	
		constraints.gridy = 4;
		// Editing the insets in place leaves the href row alone, because GridBagLayout keeps its
		// own copy of the constraints at add time.
		constraints.insets.right = 10;
		dialogContentPanel.add(buildButtonsPanel(), constraints);
		
		tfLinkHref.setColumns(30);
		this.getContentPane().add(dialogContentPanel, BorderLayout.CENTER);
	}

	private JPanel buildButtonsPanel() {
		JPanel buttonsPanel = new OrientablePanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));
		buttonsPanel.add(btnOk);
		buttonsPanel.add(btnCancel);
		
		this.setDefaultButton(btnOk); // sets the OK button as default for the enclosing
									// dialogue box
		this.setCancelButton(btnCancel);
		
		return buttonsPanel;
	}
	
	/** Sets the text of the link */
	public void setLinkText(String text) {
		tfLinkText.setText(text);
	}
	
	/** Returns what the user has entered as a link text */
	public String getLinkText() {
		return tfLinkText.getText();
	}
	
	/** Returns what the user has entered as a link URL */
	public String getLink() {
		String mailtoPrefix = ""; 
		String link;
		if(isMailto){
			mailtoPrefix = "mailto:";
			link = mailtoPrefix + tfLinkHref.getText();
		} else{
			link = tfLinkHref.getText();
			if(link.toLowerCase().startsWith("www")) {
				link = "http://" + link;
			}
		}
		
		return link;
	}
	
	/**
	 * If action is completed successfully.
	 * If user clicked OK button or pressed Enter - true; otherwise false
	 *
	 * @return true if action is completed successfully
	 */
	public boolean isActionCompleteSuccessfully() {
		return isActionCompletedSuccesevely;
	}
	
	JTextField getTfLinkHref(){
		return tfLinkHref;
	}
	
	class BtnOKAction extends AbstractAction {
		public BtnOKAction() {
			super(StringResources.OK);
		}

		/**
		 * Validates the entered link and closes the dialog.
		 */
		public void actionPerformed(ActionEvent e) {
			// An empty href keeps the dialog open. Text made only of spaces passes.
			if (tfLinkHref.getText().length() == 0) {
				String errorText = StringResources.INSERT_A_WEB_PAGE_LOCATION;
				JOptionPane.showMessageDialog(InsertLinkDialog.this, errorText);
				tfLinkHref.grabFocus();
				
				return;
			}
			if(tfLinkText.getText().length() == 0) {
				// Empty link text defaults to the href as typed, without the prefix getLink adds.
				tfLinkText.setText(tfLinkHref.getText());
			}

			isActionCompletedSuccesevely = true;
			InsertLinkDialog.this.dispose();
		}

	}
	
	class BtnCancelAction extends AbstractAction {
		public BtnCancelAction() {
			super(StringResources.CANCEL);
		}

		public void actionPerformed(ActionEvent e) {
			isActionCompletedSuccesevely = false;
			InsertLinkDialog.this.dispose();
		}
	}
}
