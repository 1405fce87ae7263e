package com.novell.gw.admin.ui.mvc;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.TCPAddressEditor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.accessibility.AccessibleContext;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * IpControl is the class that represents a GUI control within a DirCtxGroup.
 *
 * It is associated with a BasicModel and uses a TCPAddressEditor.
 */
public class IpControl extends MvcControl implements ActionListener
{
	private String dlgTitle;
	private JLabel label;
	private JDialog parent;
	private JButton editButton;
	private GWTextField idomField;
	private JPanel panel;

	public IpControl(MvcModel model, JDialog parent, String dlgTitle)
	{
		super(model);
		this.parent = parent;
		this.dlgTitle = dlgTitle;

		// setEnabled and updateView use these fields without null checks, so they are built before
		// init().
		initComponents();

		init();
		
		editButton.addActionListener(this);
	}

	private void initComponents()
	{
		panel = new JPanel();
		panel.setLayout( new BorderLayout() );

		idomField = new GWTextField();
		idomField.setOpaque(false);
		// The field is read-only; its value changes only through the edit dialog.
		idomField.setEditable( false );
		panel.add(idomField, BorderLayout.CENTER );

		int height = idomField.getPreferredSize().height;
		editButton = RB.getIconButton( "edit.gif" );
        AccessibleContext accessible = editButton.getAccessibleContext();
        accessible.setAccessibleName(RB.getString("EditImageKey"));
		// The button is a square whose sides match the text field's preferred height.
		editButton.setPreferredSize( new Dimension(height, height) );

		panel.add(editButton, BorderLayout.EAST );
	}

	/*
	 * getControl - returns the panel.
	 *
	 * Returns the JPanel that contains of the textfield with a edit button 
	 */
	public JComponent getControl()
	{
		return panel;
	}

	/*
	 * getLabel - returns the label for this control.
	 *
	 * if necessary, it will create a new JLabel based on the label of the model
	 * Returns the JLabel that is associated with the edit field of the control.
	 */
	public JLabel getLabel()
	{
		if (label == null) {
			label = new JLabel(model.getLabel());
			NConeFactory.makeRelation(label, idomField);
			label.setEnabled( idomField.isEnabled() );
		}
		return label;
	}
	
	/**
	 * Enable / Disable this control.
	 *
	 * @param enabled boolean value to indicate enable / disable
	 */
	protected void setEnabled(boolean enabled)
	{
		idomField.setEnabled(enabled);
		editButton.setEnabled(enabled);
		if (label != null) {
			label.setEnabled(enabled);
		}
	}
	
	/**
	 * updateView is called when the model has changed.
	 * This method will update the value in the view so the view
	 * will be in sync with the model.
	 *
	 * @param obj Object containing the value
	 */
	protected void updateView(Object obj)
	{
		String value = (String)obj;
		idomField.setText(value);
	}

	/**
	 * Implement interface of ActionListener.
	 *
	 * @param e the ActionEvent from the button.
	 */
	public void actionPerformed(ActionEvent e)
	{
		// A new dialog is built on each click, so it always starts from the current model value.
		IpDlg dlg = new IpDlg();
		dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dlg.setLocationRelativeTo( panel );
		// The dialog is modal, so this blocks until it is disposed.
		dlg.setVisible(true);
	}


	/**
	 * IpDlg is a Jdialog which is used to show and edit the IP Address
	 */
 	private class IpDlg extends JDialog implements ActionListener, ChangeListener
	{
		private TCPAddressEditor tcpEditor;
		private JButton okButton;
		private JButton cancelButton;
	
		/**
		 * Constructor of IpDlg
		 */
		public IpDlg()
		{
			super(IpControl.this.parent, IpControl.this.dlgTitle, true);
			initComponents();
			fillFields();
			// The change listener is added after fillFields, so loading the value does not enable
			// OK. OK stays off until the first edit.
			addActions();
			pack();
		}
	
		/**
		 * Initialise this IpDlg.
		 */
		private void initComponents()
		{
			Container contentPane = getContentPane();
			contentPane.setLayout( new GridBagLayout() );

			tcpEditor = new TCPAddressEditor();
			// Fixed width of 350 with the editor's natural height.
			tcpEditor.setPreferredSize( new Dimension( 350, tcpEditor.getPreferredSize().height) );
			GridBagConstraints gbc = new GridBagConstraints();
			gbc.weightx = 1.0;
			gbc.insets = new Insets(10, 10, 0, 10);
			contentPane.add(tcpEditor, gbc);

			JPanel buttonContainer = new JPanel();
			buttonContainer.setLayout( new GridLayout(1, 0, 5, 0) );
			okButton = RB.getUnsizedButton( "okKey");
			okButton.setEnabled( false );
			okButton.addActionListener(this);
			buttonContainer.add(okButton);
			cancelButton = RB.getUnsizedButton( "cancelKey" );
			cancelButton.addActionListener(this);
			buttonContainer.add(cancelButton);

			gbc = new GridBagConstraints();
			gbc.anchor = GridBagConstraints.EAST;
			gbc.gridx = 0;
			gbc.insets = new Insets(20, 10, 10, 10);
			contentPane.add(buttonContainer, gbc);

			// Enter triggers OK, but only once OK is enabled.
			getRootPane().setDefaultButton(okButton);
			addWindowListener(
				new WindowAdapter()
				{
					public void windowOpened(WindowEvent ev)
					{
						// The editor gets focus once the window is shown.
						tcpEditor.requestFocus();
					}
				}
			);	
		}
	
	
		/**
		 * Read the value from the Model and fill the editor
		 */
		private void fillFields()
		{
			// The model value must be a String or null, and it includes the default when the
			// attribute is unset.
			String value = (String)model.getValue();
			if (value != null) {
				tcpEditor.setValue(value);
			}
		}
	
		/**
		 * Handle the buttons and dialog box objects controls by dialog
		 */
		private void addActions()
		{
			tcpEditor.addChangeListener(this);
		}

		/**
		 * Activates the OK-Button when the address in the editor is valid or empty.
		 */
		private void updateOkButton()
		{
			boolean enable = tcpEditor.isAddressValid();
			if (!enable) {
				// An empty editor is accepted so the address can be cleared.
				enable = tcpEditor.getValue().equals("");
			}
			okButton.setEnabled( enable );
		}

		/**
		 * @param e state change of this event for this dialog window 
		 */
		public void stateChanged(ChangeEvent e)
		{
			updateOkButton();
		}

		/**
		 * Process the Button events of this dialog
		 *
		 * @param e action event from the button 
		 */
		public void actionPerformed(ActionEvent e)
		{
			Object source = e.getSource();
			if (source == okButton) {
				// An empty address is passed to the model as "", not null.
				viewChanged(tcpEditor.getValue());
				// The field is also updated directly, independent of any notification coming back
				// from the model.
				updateView(tcpEditor.getValue());	
				dispose();
			}
			else if (source == cancelButton) {
				dispose();
			}
		}
	}
}
