package com.novell.webaccess.snapins.servlets;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * This is the base class dialog for the snapin
 */

public class BaseDlg extends JDialog implements ActionListener , KeyListener
{
	// member variables
	protected	JButton 		m_okButton 		= NConeFactory.novellJButton(new JButton(ResourceServlets.get("Ok")),ResourceServlets.get("Ok"),"This is a button");
	protected	JButton			m_cancelButton	= NConeFactory.novellJButton(new JButton(ResourceServlets.get("Cancel")),ResourceServlets.get("Cancel"),"This is a Cancel Button");
	protected	JButton			m_helpButton 	= NConeFactory.novellJButton(new JButton(ResourceServlets.get("Help")),Loc.removeHotChar(ResourceServlets.get("Help")),"This is a Help Button");
	protected	JPanel			m_southPanel 	= NConeFactory.novellJPanel(new JPanel(new GridBagLayout()),"","This is a panel");
	/**
	 * Zero rows and three columns means rows are added as needed, and the three buttons get equal
	 * widths with 5 pixel gaps.
	 */
	protected	JPanel			m_buttonsPanel 	= NConeFactory.novellJPanel(new JPanel(new GridLayout(0, 3, 5, 5)),"","This is a panel");
	protected	GridBagConstraints m_gbc 		= new GridBagConstraints();
	protected 	Shell 			m_shell			= null;
	/**
	 * Field initializers run after the JDialog constructor and before either constructor body, so
	 * this panel already exists when it is installed as the content pane.
	 */
	protected 	MyPanel			m_myPanel 		= new MyPanel(this, new BorderLayout(5,5));
	protected 	String 			HELP_ID			= "welcome";
	protected 	String 			HELP_SET_NAME 	= "novellwebaccess";
	
	/**
	 * BaseDlg constructor creates a modal dialog without a title.
	 * The buttons and the south panel are not added here.
	 *
	 * @param shell the Shell whose frame owns the dialog.
	 * 
	 */
	public BaseDlg ( Shell shell )
	{
		// Unlike the two-argument constructor, this sets no size.
		super( shell.getShellFrame(), true ); //Set the base modality also
		m_shell = shell;
		this.setLocation(250, 150);
		this.setContentPane(m_myPanel);
	}//End Constructor
			
	/**
	 * BaseDlg constructor is use to set the title of the dialog.
	 * The buttons and the south panel are not added here.
	 *
	 * @param shell the Shell whose frame owns the dialog
	 * @param title Set the title to the dialog.
	 */
	public BaseDlg (Shell shell, String title)
	{
		super( shell.getShellFrame(), title, true );//Set the base modality also
		m_shell = shell;
		this.setSize(450, 350);
		this.setLocation (250, 150);
		this.setContentPane(m_myPanel);
	}//End Constructor

	/**
	 * Called when the OK button is pressed; closes the dialog.
	 *
	 */
	public void okButtonAction()
	{
		dispose();
	}


	/**
	 * Called when the Cancel button is pressed; closes the dialog.
	 *
	 */
	public void cancelButtonAction()
	{
		dispose();
	}

	
	/**
	 * Called when the Help button is pressed; launches the help topic.
	 *
	 */
	public void helpButtonAction()
	{
		// This reads the fields declared in BaseDlg. A subclass that redeclares HELP_ID,
		// HELP_SET_NAME or m_shell must override this method for its own values to be used.
		m_shell.launchHelp(HELP_SET_NAME,HELP_ID,this);
	}//End helpButtonAction()

	/**
	 * sets up the layout of the dialog.
	 * This method adds the buttons and the south panel.
	 *
	 */
	public void layouts()
	{
		// Call this only once per dialog. Each call registers this dialog again, so a second call
		// would run every button action twice.
		m_okButton.addActionListener(this);
		m_cancelButton.addActionListener(this);
		m_helpButton.addActionListener(this);
	
		
		//Add the buttons to the buttons panel
		m_buttonsPanel.add (m_okButton);
		m_buttonsPanel.add(m_cancelButton);
		m_buttonsPanel.add (m_helpButton);
		//Add buttonsPanel to SouthPanel
		m_gbc.weightx 		= 1.0;
		// With weightx 1.0 the single cell takes the full width, and EAST keeps the buttons panel
		// against the right edge.
		m_gbc.anchor 		= GridBagConstraints.EAST;
		m_southPanel.add (m_buttonsPanel, m_gbc);

		// The content pane is m_myPanel, which has a BorderLayout, so SOUTH puts the buttons along
		// the bottom.
		getContentPane().add (m_southPanel, BorderLayout.SOUTH);
	}//End layouts()

	/**
	 * actionPerformed gets called when a button on the dalog is pressed.
	 * The actions are performed in the baseActions method
	 *
	 * @param e The ActionEvent. Used to get the Source of the event
	 */
	public void actionPerformed (ActionEvent e)
	{
		baseActions(e);
	}//End actionPerformed()


	/**
	 *baseActions is to set actions like ok and cancel <br>
	 *add action that is common for all the Dialog.
	 *These methods in turn call subMethods which change depending <br>
	 *on the type of Dialog
	 *
	 * @param e The ActionEvent. Used to get the Source of the event
	 */
	public void baseActions(ActionEvent e)
	{
		Object source = e.getSource();

		// Sources are compared by identity, and events from any other component do nothing.
		// Subclasses change the behaviour by overriding the three action methods.
		if (source == m_okButton)
		{
			okButtonAction();
		}
		else
		{
			if (source == m_cancelButton)
			{
				cancelButtonAction();
			}
			else
			{
				if (source == m_helpButton)
				{
					helpButtonAction();
				}
			}
		}
	}//End baseActions()

	/**
	 * Interface Stubs. Has to be implemented 
	 */
	public void keyPressed(KeyEvent e)
	{}
	
	/**
	 * Interface Stubs. Has to be implemented 
	 */
	public void keyReleased(KeyEvent e)
	{}

	/**
	 * Interface Stubs. Has to be implemented 
	 */
	public void keyTyped(KeyEvent e)
	{}

	public static class MyPanel extends JPanel {
		private final BaseDlg dialog;

		public MyPanel(BaseDlg dialog, LayoutManager layout) {
			super(layout);
			this.dialog = dialog;
		}

		/**
		 * This always gives a 5 pixel margin on every side, whatever border the panel has.
		 */
		public Insets getInsets () {
			return new Insets(5,5,5,5);
		}
	}

}//End BASEDLG
