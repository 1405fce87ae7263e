package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InterfaceEditor extends BaseDlg
{

 	// member variables
 	protected	Shell 		m_shell					= null;
	protected	String		m_key					= new String();
	protected	JLabel		m_keyLabel				= NConeFactory.novellJLabel(new JLabel(),ResourceServlets.get("BrowserUALabel"),"This is a label");
	protected	JLabel		m_keyDataLabel			= NConeFactory.novellJLabel(new JLabel(),"","This is a Label");
	protected 	JPanel		m_labelPanel			= null;
	/**
	 * Field initializers run before the constructor body, so these fields start empty rather than
	 * holding the constructor arguments. initializeDialog copies the arguments in for edit mode.
	 */
	protected	JTextField	m_keyData				= NConeFactory.novellJTextField(new JTextField(30), m_key, "This is a TextField");
	protected 	String		m_value					= new String();
	protected	JLabel		m_valueLabel			= NConeFactory.novellJLabel(new JLabel(),ResourceServlets.get("InterfaceDefLabel"),"This is a label");
	protected	JComboBox	m_valueList				= null;
	protected 	JTextField  m_valueData				= NConeFactory.novellJTextField(new JTextField(30), m_value, "This is a TextField");
	protected 	JPanel		m_dataPanel 			= null;
	protected	String		m_template				= null;
	protected	JLabel		m_templateDirLabel		= NConeFactory.novellJLabel(new JLabel(),ResourceServlets.get("TemplateDirectoryLabel"),"This is a label");
	protected	JTextField	m_templateDirData		= NConeFactory.novellJTextField(new JTextField(30), m_template, "This is a Text Field");
	protected 	JPanel		m_mainPanel				= NConeFactory.novellJPanel(new JPanel(new GridBagLayout()),"","This is a Panel");
	/**
	 * This hides BaseDlg.m_gbc. BaseDlg.layouts still uses its own copy, so the two layouts do not
	 * share constraints.
	 */
	protected	GridBagConstraints m_gbc 			= new GridBagConstraints();
	protected	Vector		m_existingUIList		= new Vector();
	protected	Vector		m_existingTemplateList  = new Vector();
	protected	int			m_tableSource;
	protected	int			m_buttonMode;
	protected	int			m_selectedIndex;
	protected boolean    	m_dataChanged 		= false;

	/**
	 * These are compared with ==, not used as bit masks. m_buttonMode holds ADD_BUTTON or
	 * EDIT_BUTTON, and any value other than ADD_BUTTON is handled as edit in actionPerformed and
	 * keyReleased. m_tableSource holds one of the other three.
	 */
	protected static final int ADD_BUTTON    	= 1;
    protected static final int EDIT_BUTTON   	= 2;
    protected static final int ACCEPT_TYPE   	= 4;
    protected static final int USER_AGENT    	= 8;
    protected static final int INTERFACE     	= 16;
    
    /**
     * This hides BaseDlg.HELP_ID and HELP_SET_NAME, which is why helpButtonAction is overridden
     * below. It stays empty for any table source that initializeDialog does not handle.
     */
    protected String 		HELP_ID 		= new String();
    protected static final String HELP_SET_NAME = "novellwebaccess";


	// Editor with a list of values to choose from and an empty key
	public InterfaceEditor (Shell shell, String values[], Vector existingList, int buttonMode,
									 int tableSource)
	{
		// Use this for USER_AGENT or ACCEPT_TYPE, where the value is picked from values. m_key and
		// m_existingTemplateList stay empty.
		super (shell);
		m_shell					= shell;
		m_buttonMode			= buttonMode;
		m_tableSource 			= tableSource;
		m_valueList				= NConeFactory.novellJComboBox(new JComboBox(values),"","This is Combo Box");
		m_valueList.setMaximumRowCount(2);
		m_valueList.addActionListener (this);
		
		m_existingUIList = existingList;
		
		//call the method that initis the value for the dlg and add panels and add them to
		//the selected positions.
		initializeDialog();
	}//End InterfaceEditor

	// Editor with a list of values, prefilled with the given key and value
	public InterfaceEditor (Shell shell, String key, String value, String values[], Vector existingList, int buttonMode,
									 int tableSource)
	{
		super (shell);
		m_shell				= shell;
		m_key				= key;
		m_value				= value;
		m_buttonMode		= buttonMode;
		m_tableSource 		= tableSource;
		m_valueList			= NConeFactory.novellJComboBox(new JComboBox(values),m_value,"This is a ComboBox");
		m_valueList.setMaximumRowCount(2);
		m_valueList.addActionListener (this);
		
		m_existingUIList = existingList;
		
		//call the method that initis the value for the dlg and add panels and add them to
		//the selected positions.
		initializeDialog();
	}//End InterfaceEditor

	// existingListUI holds the existing interface list and the existing template list
	public InterfaceEditor (Shell shell, Vector existingListUI, int buttonMode, int tableSource)
	{
		// Use this for INTERFACE only, because m_valueList stays null and panelLayout adds it for
		// any other table source. Element 0 of existingListUI must be the interface list and
		// element 1 the template list.
		super (shell);
		m_shell				= shell;
		m_buttonMode		= buttonMode;
		m_tableSource 		= tableSource;
		m_existingUIList        = (Vector) existingListUI.elementAt(0);
        m_existingTemplateList  = (Vector) existingListUI.elementAt(1);
					
		//call the method that initis the value for the dlg and add panels and add them to
		//the selected positions.
		initializeDialog();
	}//End InterfaceEditor

	// prefilled with the given key, template and value
	public InterfaceEditor (Shell shell, String key, String template, String value, Vector existingListUI, int buttonMode,
									 int tableSource)
	{
		super (shell);
		m_shell			= shell;
		m_buttonMode		= buttonMode;
		m_tableSource 		= tableSource;
		m_key               = key;
		m_template 			= template;
		m_value             = value;
		m_existingUIList        = (Vector) existingListUI.elementAt(0);
        m_existingTemplateList  = (Vector) existingListUI.elementAt(1);
					
		//call the method that initis the value for the dlg and add panels and add them to
		//the selected positions.
		initializeDialog();
	}//End InterfaceEditor

	/**
	 * This validates the input, copies it into m_key, m_template, m_value and m_selectedIndex,
	 * then closes the dialog. On a duplicate it shows an error and returns with the dialog still
	 * open and those fields unchanged.
	 */
	public void okButtonAction()
	{
		int flag  		= 0;
		String error[]  = new String[1];
		
		if (m_tableSource == INTERFACE)
		{
			// reject an interface or template directory that already exists
			if (m_existingUIList.contains(m_keyData.getText().trim()))
			{
				error[0] = m_keyData.getText().trim();
				flag = 1;
			}else if(m_existingTemplateList.contains(m_templateDirData.getText().trim()))
			{
				error[0] = m_templateDirData.getText().trim();
				flag = 1;
			}
			 
			if(flag==1)
			{
				// error is the argument array for MessageFormat: {0} in the DuplicateInterface
				// pattern is replaced by the duplicate, so a duplicate "abc" shows abc there.
				String errorMessage = MessageFormat.format(ResourceServlets.get("DuplicateInterface"),error);
	
				new NMsgBox(this ,ResourceServlets.get("InterfaceDefTabKey"),errorMessage,3).launch();		
    			m_keyData.requestFocus();
    			m_keyData.selectAll();
    			return;
			}

			// In edit mode the key is shown in a label rather than m_keyData, so m_key keeps the
			// value passed in.
			if (m_buttonMode == ADD_BUTTON)
				m_key  	= m_keyData.getText().trim();

   			m_template 	= m_templateDirData.getText().trim();
			m_value 	= m_valueData.getText().trim();
		}
		else
		{
			// reject a key that already exists
			if (m_existingUIList.contains(m_keyData.getText().trim()))
			{
			    error[0] 	  = m_keyData.getText().trim();
				String errorMessage = MessageFormat.format(ResourceServlets.get("DuplicateInterface"),error);
	
				new NMsgBox(this ,ResourceServlets.get("InterfaceDefTabKey"),errorMessage,3).launch();		
    			m_keyData.requestFocus();
    			m_keyData.selectAll();
    			return;
			}
			     			
			m_key				= m_keyData.getText().trim();
			m_value				= (String)m_valueList.getSelectedItem();
			// m_selectedIndex is set only on this path, so it is never assigned for INTERFACE.
			m_selectedIndex		= m_valueList.getSelectedIndex();
		}

			dispose();
	}//End okButtonAction()

	/**
	 * Called when the Cancel button is pressed; closes the dialog.
	 *
	 */
	public void cancelButtonAction()
	{
		dispose();
	}


	public void initializeDialog()
	{
		m_valueData.addActionListener (this);
		m_keyData.addActionListener (this);
		m_templateDirData.addActionListener (this);

		// Order matters: panelLayout puts the form in CENTER, then layouts adds the buttons in
		// SOUTH and registers their listeners.
		panelLayout();
		layouts();
		// OK starts disabled even when editing prefilled data; keyReleased enables it, and so does
		// another choice in the combo box while editing.
		m_okButton.setEnabled(false);
		
		if (m_tableSource == USER_AGENT)
		{
			setTitle(ResourceServlets.get("AddBrowserUserAgent"));
			m_keyLabel.setText(ResourceServlets.get("BrowserUALabel"));
			m_valueLabel.setText(ResourceServlets.get("InterfaceDefLabel"));

			if (m_buttonMode == EDIT_BUTTON)
			{
				setTitle(ResourceServlets.get("EditBrowserUserAgent"));
				//Populate the TextField and Combo with the current data
				m_keyData.setText(m_key);
				// If m_value is not one of the values, the selection stays where it was.
				m_valueList.setSelectedItem(m_value);
				HELP_ID  = "HELP_APP_TEMPLATE_BUA_EDIT";
			}
			else
			{
				HELP_ID = "HELP_APP_TEMPLATE_BUA_ADD";
			}
			
		}
		else if (m_tableSource == ACCEPT_TYPE)
		{
			setTitle(ResourceServlets.get("AddBrowserAcceptType"));
			m_keyLabel.setText(ResourceServlets.get("BrowserATLabel"));
			m_valueLabel.setText(ResourceServlets.get("InterfaceDefLabel"));

			if (m_buttonMode == EDIT_BUTTON)
			{
				setTitle(ResourceServlets.get("EditBrowserAcceptType"));
				//Populate the TextField and Combo with the current data
				m_keyData.setText(m_key);
				m_valueList.setSelectedItem(m_value);
				HELP_ID  = "HELP_APP_TEMPLATE_BAT_EDIT";		
			}
			else
			{
				HELP_ID = "HELP_APP_TEMPLATE_BAT_ADD";
			}
		}
		else if (m_tableSource == INTERFACE)
		{
			setTitle(ResourceServlets.get("AddUserInterface"));
			m_keyLabel.setText(ResourceServlets.get("InterfaceDefLabel"));
			m_templateDirLabel.setText(ResourceServlets.get("TemplateDirectoryLabel"));
			m_valueLabel.setText(ResourceServlets.get("ContentTypeLabel"));

			if (m_buttonMode == EDIT_BUTTON)
			{
				setTitle(ResourceServlets.get("EditUserInterface"));
				//Populate the label and TextFields with the current data
				m_keyDataLabel.setText(m_key);
				m_templateDirData.setText(m_template);
				m_valueData.setText(m_value);
				HELP_ID  = "HELP_APP_TEMPLATE_UI_EDIT";		
			}
			else
			{
				HELP_ID  = "HELP_APP_TEMPLATE_UI_ADD";
			}
		}//else end - if the add or edit is called from the Interface Table

	}//End initializeDialog
	
	
	public void helpButtonAction()
	{
		m_shell.launchHelp(HELP_SET_NAME,HELP_ID,this);
	}// End helpButtonAction




	/**
	 * This method handles the layout of the panelContainer(mainPanel)
	 *
	 */
	public void panelLayout()
	{		
		            			 
		m_valueData.addKeyListener (this);
		m_templateDirData.addKeyListener(this);
		m_keyData.addKeyListener(this);
				 
			//to line up each labels and their textfields	
			//labels in column 0, fields in column 1
			m_gbc.gridx 			= 0;
			m_gbc.gridy 			= 0;
			m_gbc.weightx 			= 0.0;
			// Only row 0 has weighty, so it takes all the extra height, and with SOUTHWEST the
			// rows sit toward the bottom of the panel.
			m_gbc.weighty 			= 1.0;
			// m_gbc is reused for every add. GridBagLayout stores a copy of the constraints,
			// including the insets, so later changes affect only components added later.
			m_gbc.insets 			= new Insets(2, 3, 2, 3);
			// A right inset of 15 on labels and 3 on fields leaves the wider gap between the label
			// column and the field column.
			m_gbc.insets.right 		= 15; 
			m_gbc.fill 				= GridBagConstraints.HORIZONTAL;
			m_gbc.anchor 			= GridBagConstraints.SOUTHWEST;
			m_mainPanel.add (m_keyLabel, m_gbc);
			
			m_gbc.gridx 			= 1;
			m_gbc.gridy 			= 0;
			m_gbc.weightx 			= 1.0; 
			m_gbc.weighty 			= 1.0;
			m_gbc.insets.right 		= 3; 
			m_gbc.anchor 			= GridBagConstraints.SOUTHWEST;
			if (m_tableSource != INTERFACE)
			{
				NConeFactory.makeRelation (new JLabel(m_key),m_keyData); 
				m_mainPanel.add (m_keyData, m_gbc);
			}
			else if (m_tableSource == INTERFACE)
			{
				if (m_buttonMode == EDIT_BUTTON)
				{
					m_mainPanel.add (m_keyDataLabel, m_gbc);
				}
				else
				{
					NConeFactory.makeRelation (new JLabel(m_key),m_keyData); 
					m_mainPanel.add (m_keyData, m_gbc);
				}
				
				// Row 1, the template directory, exists only for INTERFACE. The other tables show
				// only rows 0 and 2.
				m_gbc.gridx 			= 0;
				m_gbc.gridy 			= 1; 
				m_gbc.weightx 			= 0.0;
				m_gbc.weighty 			= 0.0;
				m_gbc.insets.right 		= 15; 
				m_gbc.fill 				= GridBagConstraints.HORIZONTAL;
				m_gbc.anchor 			= GridBagConstraints.SOUTHWEST;
				m_mainPanel.add (m_templateDirLabel, m_gbc);
			
				m_gbc.gridx 			= 1;
				m_gbc.gridy 			= 1;
				m_gbc.weightx 			= 1.0; 
				m_gbc.weighty 			= 0.0;
				m_gbc.insets.right 		= 3; 
				m_gbc.anchor 			= GridBagConstraints.SOUTHWEST;
				NConeFactory.makeRelation (new JLabel(ResourceServlets.get("TemplateDirectoryLabel")),m_templateDirData);
				m_mainPanel.add (m_templateDirData, m_gbc);
			}//End else if 
			
			m_gbc.gridx 			= 0;
			m_gbc.gridy 			= 2; 
			m_gbc.weightx 			= 0.0;
			m_gbc.weighty 			= 0.0;
			m_gbc.insets.right 		= 15; 
			m_gbc.fill 				= GridBagConstraints.HORIZONTAL;
			m_gbc.anchor 			= GridBagConstraints.SOUTHWEST;
			m_mainPanel.add (m_valueLabel, m_gbc);
			
			m_gbc.gridx 			= 1;
			m_gbc.gridy 			= 2;
			m_gbc.weightx 			= 1.0; 
			m_gbc.weighty 			= 0.0;
			m_gbc.insets.right 		= 3; 
			m_gbc.anchor 			= GridBagConstraints.SOUTHWEST;

			// INTERFACE takes a free-text value, while the other tables pick one from m_valueList.
			if (m_tableSource == INTERFACE)
			{
				NConeFactory.makeRelation (new JLabel (m_value),m_valueData);
				m_mainPanel.add (m_valueData, m_gbc);
			}
			else
			{
				m_mainPanel.add (m_valueList, m_gbc);
			}
		
			getContentPane().add (m_mainPanel, BorderLayout.CENTER);
	}//End panelLayout()
											
	
	/**
	 * actionPerformed gets called when a button or field of the dialog fires an action.
	 * The common actions are performed in the baseActions method
	 *
	 * @param e The ActionEvent. Used to get the Source of the event
	 */
	public void actionPerformed (ActionEvent e)
	{
		// This is set on any action, including the Cancel and Help buttons, because
		// BaseDlg.layouts registers this dialog on them.
		m_dataChanged = true;
		
		if (m_buttonMode==ADD_BUTTON)
		{
			//WHEN ADD BUTTON IS PRESSED
			if (e.getSource() == m_valueList)
			{
				// Do nothing as of now
			}
			else if (e.getSource() == m_valueData)
			{
				// Enter in a field calls okButtonAction directly, even while the OK button is
				// disabled. In add mode only the value field does this, and only when the key is
				// not blank.
				if (m_keyData.getText().trim().equals("") != true)
				{
					this.okButtonAction();
				}
			}
			else if (e.getSource() == m_keyData)
			{
				if (m_keyData.getText().trim().equals("") != true)
				{
				}
			}
		}// End if ADD_BUTTON
		else
		{	
			//WHEN EDIT BUTTON IS PRESSED
			if (e.getSource() == m_valueList)
			{
				// Choosing another value than the one being edited lets OK confirm it while the
				// key is filled in.
				if (m_keyData.getText().trim().length() != 0 && !m_valueList.getSelectedItem().equals(m_value))
					m_okButton.setEnabled(true);
			}
			else if (e.getSource() == m_valueData || e.getSource() == m_templateDirData)
			{
				// In edit mode, Enter in any text field submits the dialog while the required
				// field is filled in.
				if (m_valueData.getText().trim().length() != 0)
					this.okButtonAction();
			}
			else if (e.getSource() == m_keyData)
			{
				if (m_keyData.getText().trim().length() != 0)
					this.okButtonAction();
			}
			
		}

		//Call The super class actions method for common action
		baseActions (e);
	}//End actionPerformed

	/**
	 * These hold the entered values only after OK succeeds. After Cancel they return what the
	 * constructor was given.
	 */
	public String getKey()
	{
		return m_key;
	}

	public String getTemplate()
	{
		return m_template;
	}

	public String getValue()
	{
		return m_value;
	}

	public int getSelectedIndex()
	{
		return m_selectedIndex;
	}

	public boolean isDataChanged()
	{
		return m_dataChanged;
	}
	
	/**
	 * Enables the OK button only while the required fields are filled in
	 */
	public void keyReleased(KeyEvent e)
	{
		// This fires for key releases in any of the three text fields, and by then the field
		// already holds the typed character.
		m_dataChanged = true;
		
		if (m_tableSource == INTERFACE)
		{
 			// Adding needs both a key and a value, while editing needs only the value because the
 			// key is fixed.
 			if (m_buttonMode == ADD_BUTTON)
 			{
 				//IF ADD BUTTON 
 				if (((m_keyData.getText().trim().length() != 0) && 
 						(m_valueData.getText().trim().length() != 0)))
 				{
 					m_okButton.setEnabled(true);
 				}
 				else
 				{
 					m_okButton.setEnabled(false);
 				}
 			}
			else
			{
				//IF EDIT BUTTON
				if (m_valueData.getText().trim().length() != 0)
				{
					m_okButton.setEnabled(true);
				}
				else
				{
					m_okButton.setEnabled(false);
				}
			}
		}
		else
		{
 			// For the other tables the value comes from the combo box, so only the key is
 			// required.
 			if (m_keyData.getText().trim().length() != 0)
 				m_okButton.setEnabled(true);
 			else
 				m_okButton.setEnabled(false);
		}
		}//end keyReleased 

	public void keyTyped(KeyEvent e)
	{}
}//End InterfaceEditor
