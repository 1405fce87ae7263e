/*
 * Builds a dialog with three tabs (password, macros, notify) for the glue object taken from the
 * ClientOptionsApp, and writes the edited macro and notify settings back to that object before
 * committing it. Inside ConsoleOne, the password tab and its buttons come from
 * ChangePasswordPanels. Elsewhere the dialog uses its own OK/Cancel/Help panel, and TabListener
 * swaps between these button panels as the selected tab changes. The two inner panels note whether
 * any of their controls fired and enable the shared OK button. doOK then asks each panel to copy
 * its values into the glue object, disposes the dialog and commits.
 */
package com.novell.gw.admin.copts;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.ChangePasswordPanels;
import com.novell.gw.admin.directory.UserDirContext;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.util.Debug;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * <pre>
 * Groupwise Security Dialog class. This displays some TabbedPanes for the
 * various options available under security options.</pre>
 */
public class SecurityDialog extends GWDialog
{
	/**
	 * Cleared by myDispose, and doHelp and TabListener both call through it.
	 */
	private ClientOptionsApp optsApp = null;			// may be null after disposal
	/**
	 * Read by the panel constructors and written by their setValues; myDispose does not clear it,
	 * so doOK can still commit after disposing.
	 */
	private GlueObject glueObj = null;
	private JTabbedPane tabbedPane = null;
	/**
	 * Assigned only in getLocalButtonPanel, so it stays null until the local button panel is first
	 * built; the inner panels enable it on any action.
	 */
	JButton okBtn = null;
	/**
	 * Single-cell grid whose content TabListener empties and refills on each tab change.
	 */
	private JPanel buttonPanelContainer = null;
	/**
	 * Built once and reused, so the OK button keeps its enabled state across tab switches.
	 */
	private JPanel myButtonPanel = null;
	private JPanel c1ButtonPanel = null;
	/**
	 * Set only when running inside ConsoleOne; windowOpened uses it to choose which button gets
	 * focus.
	 */
	ChangePasswordPanels cpp = null;
	private JPanel passwordPanel = null;
	private MacrosPanel macrosPanel = null;
	private NotifyPanel notifyPanel = null;


	// -------------------------------------------------------------------------
	// Constructor
	// -------------------------------------------------------------------------
	public SecurityDialog(ClientOptionsApp optsApp)
	{
		// Create the modal dialog
		super( optsApp.getParentFrame(), Resource.putStringInFormat( "osSecurityOptions",
			optsApp.getGlueObject().getName() ), true );

		this.optsApp = optsApp;
		this.glueObj = optsApp.getGlueObject();

		JPanel dialogPanel = com.novell.gw.util.Misc.getPanel( new BorderLayout() );
		dialogPanel.setBorder( com.novell.gw.util.Misc.EMPTY_BORDER_10 );

		{
			// Must exist before getTabbedPanel runs, because that method adds the first button
			// panel into it.
			buttonPanelContainer = com.novell.gw.util.Misc.getPanel( new GridLayout(1,1) );

			// Add the button panel
			dialogPanel.add("Center", getTabbedPanel() );
			dialogPanel.add("South", buttonPanelContainer );
		}

		add(dialogPanel);
		addWindowListener( new WindowAdapter()
		{
			public void windowClosing(WindowEvent event)
			{
	            myDispose();
			}

			public void windowOpened(WindowEvent event)
			{
				// cpp is null only outside ConsoleOne, where getTabbedPanel has already built the
				// local panel, so okBtn is set when the else branch runs.
				if( cpp != null )
					cpp.getDefaultFocusButton().requestFocus();
				else
					okBtn.requestFocus();
			}
		} );
		// Size the dialog
		pack();
		show();
	}


// -----------------------------------------------------------------------------
// Create the main panel
// -----------------------------------------------------------------------------
	private JPanel getTabbedPanel()
	{
		// Create the panel holding the tabs
		JPanel tabPanel = com.novell.gw.util.Misc.getPanel( new GridLayout(1, 1) );

		tabbedPane = NConeFactory.novellJTabbedPane( new JTabbedPane(), "", "" );
		tabbedPane.setBorder( new EmptyBorder( 0, 0, 10, 0 ) );

		passwordPanel = com.novell.gw.util.Misc.getPanel( new BorderLayout(10,5) );
		passwordPanel.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );

		// The host decides the password tab and the initial buttons: ConsoleOne gets
		// ChangePasswordPanels, any other host gets a plain label and the local OK/Cancel/Help
		// panel.
		if( optsApp.inConsoleOne() )
		{
			boolean isUser = false;
			// Only a UserDirContext makes ChangePasswordPanels treat the object as a user.
			if( glueObj.getContext() instanceof UserDirContext )
				isUser = true;

			cpp = new ChangePasswordPanels( this, optsApp.getShell(), glueObj.getPrefs(), isUser );

			passwordPanel.add("West", cpp.getMainPanel() );
			buttonPanelContainer.add( cpp.getButtonPanel( false, RB.STD_BTN_SIZE));
		}
		else
		{
			buttonPanelContainer.add( getLocalButtonPanel() );
			passwordPanel.add("West", new JLabel( "this part comes from ChangePasswordPanels" ) );
		}


		// Create the Macro panel
		macrosPanel = new MacrosPanel(this);

		// Create the Notify panel
		notifyPanel = new NotifyPanel(this);

		// Create the tabs for ChangePassword
		tabbedPane.addTab( Resource.getString( "osPassword" ), passwordPanel);

		// Create the tabs for macros
		tabbedPane.addTab( Resource.getString( "osMacros" ), macrosPanel);

		// Create the tabs for notify
		tabbedPane.addTab( Resource.getString( "osNotify" ), notifyPanel);

		// Added after all three tabs exist, so selecting the first tab during addTab triggers no
		// button swap; tab order fixes the indices 0 password, 1 macros and 2 notify used by
		// TabListener and doHelp.
		tabbedPane.addChangeListener( new TabListener() );

		// Fill out the dialog
		tabPanel.add(tabbedPane);
		return tabPanel;
	}



	/** Drops the reference to the options app and disposes the dialog.
	*/
	final void myDispose()
	{
		// Only the app reference is dropped; glueObj stays, which doOK needs for its commit after
		// disposing.
		optsApp = null;
		dispose();
	}


	/**
	*/
	private void doOK()	// called from the OK button only
	{
		Debug.trace( "\n=============================================== SecurityDialog.doOK" );
		// Each panel writes to glueObj only if one of its controls fired, so an untouched tab
		// leaves its stored values as they were; both writes happen before commit.
		macrosPanel.setValues();
		notifyPanel.setValues();
		myDispose();
		glueObj.commit();
	}



// -----------------------------------------------------------------------------
// doHelp
// -----------------------------------------------------------------------------
	private void doHelp()
	{
			String tag = "SomeBOGUS_SecurityDialogHelpTag";
			// Picks the help topic from the selected tab; the initial tag remains only for an
			// index outside 0 to 2, such as -1 when no tab is selected.
			switch( tabbedPane.getSelectedIndex() )
			{
				case 0:	tag = "secpwdlg";	break;
				case 1:	tag = "secmacdlg";	break;
				case 2:	tag = "secnotdlg";	break;
			} // switch
			optsApp.showHelp( tag, this );
	}


// -----------------------------------------------------------------------------
// Create the panel containing the OK/Cancel/Help buttons
// -----------------------------------------------------------------------------
	private JPanel getLocalButtonPanel()
	{
		// Built once; later calls, for example from TabListener, return the same panel with the
		// same buttons and listeners.
		if (myButtonPanel == null)
		{
			myButtonPanel = com.novell.gw.util.Misc.getPanel( new FlowLayout( FlowLayout.RIGHT, 8, 0 ) );

			// Create the buttons
			okBtn = Resource.getButton( "OKKey" );
			AbstractButton cancel = Resource.getButton( "CancelKey" );
			AbstractButton help = Resource.getButton( "HelpKey" );

			// Add action listeners to the buttons
			ActionListener okListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent event)
				{
					doOK();
				}
			} ;

			// OK starts disabled below and is enabled only by the panels' actionPerformed, so OK
			// cannot commit until some macro or notify control has fired.
			okBtn.addActionListener(okListener);
			//
			// Add ok button
			okBtn.setEnabled( false );
			myButtonPanel.add( okBtn );


			cancel.addActionListener( new ActionListener()
			{
				//Cancel button
				public void actionPerformed( ActionEvent e )
				{
					// Cancel writes nothing to glueObj and skips commit, so all edits in the
					// dialog are dropped.
					myDispose();
				}
			});

			// Add Cancel button
			myButtonPanel.add( cancel );


			// Help button
			help.addActionListener( new ActionListener() {
				public void actionPerformed( ActionEvent e )
				{
					doHelp();
				}
			});

			// Add Help button
			myButtonPanel.add( help );


		} // if(myButtonPanel == null)
		return myButtonPanel;
	}



// =============================================================================
// TabListener class
// =============================================================================
		class TabListener implements ChangeListener
		{
			public void stateChanged( ChangeEvent e )
			{
				Debug.trace( "SecurityDialog.TabListener toggle buttons" );
				int index = ( (JTabbedPane) e.getSource() ).getSelectedIndex();

				// On index 0 inside ConsoleOne the container gets the ChangePasswordPanels
				// buttons; on any other tab or host it gets the shared local panel.
				buttonPanelContainer.removeAll();

				if( index == 0 && optsApp.inConsoleOne() )
					buttonPanelContainer.add( cpp.getButtonPanel( false, RB.STD_BTN_SIZE ) );
				else
					buttonPanelContainer.add( getLocalButtonPanel() );

				buttonPanelContainer.repaint();
			}
		} // TabListener


// =============================================================================
// MacrosPanel class
// =============================================================================
	static class MacrosPanel extends JPanel implements ActionListener
	{
		/**
		 * Gives this static class access to the dialog's glueObj, optsApp and okBtn.
		 */
		private final SecurityDialog owner;
		private JRadioButton alwaysRB		= null;
		private JRadioButton neverRB		= null;
		private JRadioButton promptRB		= null;

		/**
		 * One lock button governs all three radio buttons.
		 */
		private ToggleObject macTO			= null;
		/**
		 * Set by the first action from a radio button or the lock button; setValues writes nothing
		 * while it is false.
		 */
		private boolean changeMade			= false;



		// -------------------------------------------------------------------------
		// Constructor
		// -------------------------------------------------------------------------
		public MacrosPanel(SecurityDialog owner)
		{
			this.owner = owner;
			setBorder( com.novell.gw.util.Misc.EMPTY_BORDER_10 );
			setLayout( new VerticalFlowLayout(true, 5 ) );

			JPanel outsidePanel = com.novell.gw.util.Misc.getPanel( new GridLayout(0, 1) );
			outsidePanel.setBorder(BorderFactory.createTitledBorder( new EtchedBorder(),
				Resource.getString("osViewMacroSecurity") ) );

			String labelStr = Resource.getString("osAlwaysPlayMacros");

			// pad the first label with trailing spaces
			labelStr += "                         ";
			// The padded text reaches only the JRadioButton constructor; Loc.setText below sets
			// the text again from the unpadded resource.
			alwaysRB = NConeFactory.novellJRadioButton(
				new JRadioButton( labelStr ),
				Resource.getString("osViewMacroSecurity") + Loc.removeHotChar( Resource.getString("osAlwaysPlayMacros" ) ),
				"" );
			Loc.setText(alwaysRB, Resource.getString("osAlwaysPlayMacros"));

			labelStr = Resource.getString("osNeverPlayMacros");
			neverRB = NConeFactory.novellJRadioButton(
				new JRadioButton( labelStr ),
				Resource.getString("osViewMacroSecurity") +
					Loc.removeHotChar( Resource.getString("osNeverPlayMacros" ) ),
				"" );
			Loc.setText(neverRB, Resource.getString("osNeverPlayMacros"));

			labelStr = Resource.getString("osAlwaysPromptMacros");
			promptRB = NConeFactory.novellJRadioButton(
				new JRadioButton( labelStr ),
				Resource.getString("osViewMacroSecurity") +
					Loc.removeHotChar( Resource.getString("osAlwaysPromptMacros" ) ),
				"" );
			Loc.setText(promptRB, Resource.getString("osAlwaysPromptMacros"));

			// place the radio buttons so their selections work together
			ButtonGroup bg = new ButtonGroup();
			bg.add( alwaysRB );
			bg.add( neverRB );
			bg.add( promptRB );
			// Stored codes are 0 always, 1 never and 2 prompt; any other value leaves no button
			// selected.
			switch ( owner.glueObj.getViewMacro() )
			{
				case 0:		// always play
					alwaysRB.setSelected(true);
					break;

				case 1:		// never play
					neverRB.setSelected(true);
					break;

				case 2:		// always prompt
					promptRB.setSelected(true);
					break;
			}

			JComponent [] compA = new JComponent[3];
			compA[0] = alwaysRB;
			compA[1] = neverRB;
			compA[2] = promptRB;
			// The lock state and whether the lock can change come from glueObj; the ToggleObject
			// also enables or disables the three buttons to match.
			macTO = new ToggleObject(owner.optsApp, compA,
				owner.glueObj.getViewMacrosLocked(),
				owner.glueObj.getViewMacrosLockEnabled());

			// The lock button sits beside the first radio button; the other two rows get no
			// partner.
			outsidePanel.add( Misc.setHorizontalButtonPair( alwaysRB, macTO.getButton() ));
			outsidePanel.add( Misc.setHorizontalButtonPair( neverRB, null ));
			outsidePanel.add( Misc.setHorizontalButtonPair( promptRB, null ));


			add( outsidePanel );


			alwaysRB.addActionListener( this );
			neverRB.addActionListener( this );
			promptRB.addActionListener( this );
			macTO.getButton().addActionListener( this );


		} // MacrosPanel constructor


// -----------------------------------------------------------------------------
// setValues()
// -----------------------------------------------------------------------------
	private void setValues()
	{
		Debug.trace( "MacrosPanel.setValues" );
		if( changeMade )
		{
			// Maps the selection back to the codes read in the constructor; the final else also
			// covers the case where no button is selected, which then stores 1.
			if( alwaysRB.isSelected() )
				owner.glueObj.setViewMacro( 0 );
			else if( promptRB.isSelected() )
				owner.glueObj.setViewMacro( 2 );
			else
				owner.glueObj.setViewMacro( 1 );


			// The lock state is written along with the choice whenever any control fired, even if
			// only the lock was toggled.
			owner.glueObj.setViewMacrosLocked( macTO.isButtonLocked() );
		}
	}



		/**
		*/
		public void actionPerformed( ActionEvent e )
		{
			// Any action, whether its source is known or not, enables OK; only the four known
			// sources mark the panel as changed.
			Object obj = e.getSource();
			if( obj == alwaysRB || obj == neverRB || obj == promptRB ||
				obj == macTO.getButton() )
			{
				changeMade = true;
			}
			else
				Debug.traceDlg( "MacrosPanel: Not accounted for obj= " + obj );

			// enable ok button
			owner.okBtn.setEnabled( true );
		}


	} // MacrosPanel class


// =============================================================================
// NotifyPanel class
// =============================================================================
	static class NotifyPanel extends JPanel implements ActionListener
	{
		private final SecurityDialog owner;
		private CounterPanel checkCP		= null;
		private ToggleObject checkTO		= null;
		private boolean changeMade			= false;

		// -------------------------------------------------------------------------
		// Constructor
		// -------------------------------------------------------------------------
		public NotifyPanel( SecurityDialog owner )
		{
			this.owner = owner;
			setBorder( com.novell.gw.util.Misc.EMPTY_BORDER_10 );
			setLayout( new VerticalFlowLayout( true, 5 ) );

			JPanel outside = com.novell.gw.util.Misc.getPanel( new GridLayout( 1, 1 ) );
			outside.setBorder( BorderFactory.createTitledBorder( new EtchedBorder(),
				Resource.getString( "osSettings" ) ) );


			// Counter built with bounds 0 and 999 and the stored notify minutes as its start
			// value.
			checkCP = new CounterPanel(
				Loc.removeHotChar( Resource.getString( "osCheckForMailEvery" ) ),
				Resource.getString( "osMinutes" ) + "     ", 0, 999,	// alignment
				owner.glueObj.getNotifyMinutes() );
			NConeFactory.novellJTextField( checkCP.getIncrementBox().getTextField(),
				Resource.getString( "osSettings" ) + Resource.getString( "osCheckForMailEvery" ) +
					Resource.getString( "osMinutes" ), "" );


			// Single-component form of ToggleObject, so the lock governs only the counter.
			checkTO = new ToggleObject(owner.optsApp, checkCP, owner.glueObj.getNotifyLocked(),
				owner.glueObj.getNotifyLockEnabled());

			JComponent jc = Misc.setHorizontalButtonPair( checkCP, checkTO.getButton() );
			jc.setBorder( new EmptyBorder( 10, 0, 20, 0 ) );
			outside.add( jc );

			add( outside );

			// All of them registered with "this"
			checkCP.addActionListener( this );
			checkTO.getButton().addActionListener( this );

		}





// -----------------------------------------------------------------------------
// setValues()
// -----------------------------------------------------------------------------
	private void setValues()
	{
		Debug.trace( "NotifyPanel.setValues" );
		if( changeMade )
		{
			// Minutes and lock are written together whenever either the counter or the lock button
			// fired.
			owner.glueObj.setNotifyMinutes( checkCP.getValue() );
			owner.glueObj.setNotifyLocked( checkTO.isButtonLocked() );
		}
	}


	/**
		*/
		public void actionPerformed( ActionEvent e )
		{
			// Any action enables OK; only the counter and the lock button mark the panel as
			// changed.
			Object obj = e.getSource();
			if( obj == checkCP || obj == checkTO.getButton() )
			{
				changeMade = true;
			}
			else
				Debug.traceDlg( "NotifyPanel: Not accounted for obj= " + obj );

			// enable ok button
			owner.okBtn.setEnabled( true );
		}


	} // NotifyPanel class


}
