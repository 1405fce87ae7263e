/*
 * Base for modal rename-folder dialogs. It shows a read-only current-name field and an editable
 * new-name field, with a column of OK and Cancel buttons at the line-end side. The constructor
 * only sets the title and modality, so buildUI must be called, for example by a subclass, before
 * any fields or buttons appear. After buildUI, each insert into or removal from the new-name field
 * enables OK only while the text is non-empty.
 */
package com.novell.gw.jclient.application.dialogs;

import com.syreren.utils.OS;
import com.novell.gw.jclient.application.controls.FocusTraversalPolicyDecorator;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.TitleValueContainer;
import com.novell.gw.jclient.application.controls.gwcomponent.GWTextField;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientableLabel;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public abstract class AbstractRenameFolderDialog extends GWDialog {

	/**
	 * Subclasses read and fill these fields. The current-name field is made read-only in buildUI.
	 */
	protected JTextField tfNewName = new GWTextField(); 
	protected JTextField tfCurrentName = new GWTextField(""); 
	
	public AbstractRenameFolderDialog() {
		super();
		setTitle(StringResources.RENAME_FOLDER);
		setModal(true);
	}

	protected void buildUI() {
		tfCurrentName.setEditable(false);
		OrientablePanel mainPanel = new OrientablePanel(new GridBagLayout());
		TitleValueContainer tvContainer = new TitleValueContainer(mainPanel);

		// Sets the width to 220 pixels and keeps the field's own preferred height.
		tfCurrentName.setPreferredSize(new Dimension(220, tfCurrentName.getPreferredSize().height));
		tvContainer.buildRow(new OrientableLabel(StringResources.CURRENT_NAME_C), tfCurrentName, 0);
		tvContainer.buildRow(new JMnemonicLabel(StringResources.NEW_NAME_C, tfNewName), tfNewName, 1);
        
        // A single column of buttons with a 5-pixel vertical gap.
        OrientablePanel buttonPanel = new OrientablePanel(new GridLayout(-1, 1, 0, 5));
        // btnOK and btnCancel are inherited. The platform helper decides how they are placed in
        // the panel.
        OS.addButtons(buttonPanel, btnOK, btnCancel);
        
        JPanel newMainPanel = new OrientablePanel(new BorderLayout());
        newMainPanel.add(mainPanel, BorderLayout.NORTH);
        newMainPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));
        getContentPane().add(newMainPanel, BorderLayout.CENTER);
        
        JPanel panelForButtons = new OrientablePanel(new BorderLayout());
        panelForButtons.add(buttonPanel, BorderLayout.NORTH);
        getContentPane().add(panelForButtons, BorderLayout.LINE_END);
        
		((JComponent)getContentPane()).setBorder(BorderFactory.createEmptyBorder(5, 5, 10, 5));

		// Makes the new-name field both the default and the initial focus component, so the dialog
		// opens ready for typing.
		setFocusTraversalPolicy(new FocusTraversalPolicyDecorator(getFocusTraversalPolicy()) {
			public Component getDefaultComponent(Container container) {
				return tfNewName;
			}
			public Component getInitialComponent(Window window) {
				return tfNewName;
			}
		});
		// Only inserts and removals change the text. changedUpdate reports attribute changes, so
		// it is left empty.
		tfNewName.getDocument().addDocumentListener(new DocumentListener() {
			public void changedUpdate(DocumentEvent e) {
			}
			public void insertUpdate(DocumentEvent e) {
				tfNewNameChangeAction();
			}
			public void removeUpdate(DocumentEvent e) {
				tfNewNameChangeAction();
			}
		});
	}
	
	public String getNewName() {
		return tfNewName.getText();
	}
	
	private void tfNewNameChangeAction() {
		// Only an empty string disables OK. A name made only of spaces still enables it.
		if (getNewName().length() == 0) {
			btnOK.setEnabled(false);
		} else {
			btnOK.setEnabled(true);
		}
	}
	
	
}
