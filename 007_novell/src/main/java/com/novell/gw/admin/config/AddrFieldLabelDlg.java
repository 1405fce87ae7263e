/*
 * Shows a modal dialog that displays a directory property name and lets the user edit the
 * address-book label for it. The constructor builds the layout, puts the property text in a plain
 * label and the current label in an editable field, then sizes the window. showDlg blocks until OK
 * or Cancel closes the dialog and returns which one was used; getUserLabel then reads the edited
 * text from the field.
 */
package com.novell.gw.admin.config;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class AddrFieldLabelDlg extends JDialog implements ActionListener
{
	public final static int CANCEL = 0;
	public final static int OK = 1;

	/**
	 * Set only by the OK and Cancel handlers and read by showDlg; it stays 0, which equals CANCEL,
	 * if the window is closed without either button.
	 */
	private int action;
	private JTextField textField;
	private JLabel propertyLabel;
	private JButton resetButton;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private ExtendedDirContext adlbObj;

	public AddrFieldLabelDlg(JDialog parent, String property, String label)
	{
		super(parent, Resource2.getString("AddrBookFieldLabelTitle"), true);
		adlbObj = adlbObj;
		initComponents();
		fillFields(property, label);
		pack();
		// Keeps the height that pack computed from the components but fixes the width at 450
		// pixels.
		setSize(450, this.getHeight());
	}

	private void initComponents()
	{
		// property row, label row and button row
		Container panel = getContentPane();
		panel.setLayout(new GridBagLayout());

		// property label
		JLabel propertyLabel1 = new JLabel(Resource2.getString("NDSProperty"));
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		// In every row, column 0 takes 0.3 of the spare width and column 1 takes 0.7, so the
		// captions and values stay aligned.
		c.weightx = 0.3;
		c.insets = new Insets(10, 10, 0, 0);
		panel.add(propertyLabel1, c);

		propertyLabel = new JLabel();
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 1;
		c.weightx = 0.7;
		c.insets = new Insets(10, 5, 0, 10);
		panel.add(propertyLabel, c);

		// address book label
		JLabel addrBookLabelLabel = new JLabel(Resource2.getString("AddrBookLabel"));
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.weightx = 0.3;
		c.insets = new Insets(5, 10, 0, 0);
		panel.add(addrBookLabelLabel, c);

		// label text field and reset button
		JPanel namePanel = new JPanel();
		// A nested panel lets the text field stretch (weightx 1.0, horizontal fill) while the
		// reset button keeps its own size beside it.
		namePanel.setLayout(new GridBagLayout());

		textField = new JTextField();
		c = new GridBagConstraints();
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		namePanel.add(textField, c);

		resetButton = Resource2.getButton("ClearKey");
		NConeFactory.novellJButton(resetButton, Loc.removeHotChar(Resource2.getString("ClearKey")), "");
		resetButton.addActionListener(this);
		c = new GridBagConstraints();
		c.gridx = 1;
		c.insets = new Insets(0, 10, 0, 0);
		namePanel.add(resetButton, c);

		c = new GridBagConstraints();
		c.gridx = 1;
		c.weightx = 0.7;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5, 5, 0, 10);
		panel.add(namePanel, c);

		// OK, CANCEL and HELP buttons panel
		JPanel optionsButtonsPanel = new JPanel();
		optionsButtonsPanel.setLayout(new GridLayout(1, 3, 5, 0));

		okButton = Resource2.getButton("OKKey");
		NConeFactory.novellJButton(okButton, Loc.removeHotChar(Resource2.getString("OKKey")), "");
		okButton.addActionListener(this);
		optionsButtonsPanel.add(okButton);

		cancelButton = Resource2.getButton("CancelKey");
		NConeFactory.novellJButton(cancelButton, Loc.removeHotChar(Resource2.getString("CancelKey")), "");
		cancelButton.addActionListener(this);
		optionsButtonsPanel.add(cancelButton);

		helpButton = Resource2.getButton("HelpKey");
		NConeFactory.novellJButton(helpButton, Loc.removeHotChar(Resource2.getString("HelpKey")), "");
		helpButton.addActionListener(this);
		optionsButtonsPanel.add(helpButton);

		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.EAST;
		c.gridx = 0;
		// REMAINDER spans the button row across both columns, and the EAST anchor pushes the
		// buttons to the right edge.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(20, 10, 10, 10);
		panel.add(optionsButtonsPanel, c);
	}

	private void fillFields(String property, String label)
	{
		propertyLabel.setText(property);
		textField.setText(label);
		NConeFactory.makeRelation(propertyLabel, textField);
	}

	public int showDlg()
	{
		// Blocks here because the dialog is modal and returns only once closeDlg or the window
		// close hides it, so action already holds the outcome.
		show();
		return action;
	}

	public String getUserLabel()
	{
		// Meant to be called after showDlg returns OK; the field still holds the typed text after
		// the dialog is disposed.
		return textField.getText();
	}

	private void closeDlg()
	{
		setVisible(false);
		dispose();
	}

	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		if (source == resetButton)
		{
			// Empties the label but leaves the dialog open, so the user can type a new label or
			// confirm an empty one.
			textField.setText("");
		}
		else if (source == okButton)
		{
			// action is set before closing because showDlg resumes as soon as the dialog hides and
			// returns this value.
			action = OK;
			closeDlg();
		}
		else if (source == cancelButton)
		{
			action = CANCEL;
			closeDlg();
		}
		else if (source == helpButton)
		{
		}
		return;
	}

}
