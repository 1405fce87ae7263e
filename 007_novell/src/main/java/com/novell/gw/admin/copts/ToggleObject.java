/*
 * Pairs a lock button with one or more components: while locked the components are disabled, while
 * unlocked they are enabled, and each click on the button flips the state and its icon. The
 * starting state comes from a lock value where 0 means unlocked and any other value means locked.
 * The locked icon is fetched from ClientOptionsApp for that value. Callers read isButtonLocked to
 * store the lock, and attach their own listeners to getButton to learn of clicks.
 */
package com.novell.gw.admin.copts;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.util.Debug;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;

public class ToggleObject extends JComponent
{
	private JButton btn					= null;
	/**
	 * Copy of the constructor flag; when it is false, init disables the button and every
	 * component.
	 */
	private boolean enabled				= true;
	private JComponent [] compA		= null;
	/**
	 * True whenever compAEnable last disabled the components; toggleState reads it to choose the
	 * direction of the flip.
	 */
	private boolean buttonLocked		= false;
	private ImageIcon lockedIcon		= null;
	private ImageIcon unlockedIcon;

	public ToggleObject(ClientOptionsApp optsApp, JComponent comp, int viewMacrosLocked,
		boolean enabled)
	{
		this(optsApp, comp, viewMacrosLocked, enabled, false);
	}

	public ToggleObject(ClientOptionsApp optsApp, JComponent comp, int viewMacrosLocked,
		boolean compEnabled, boolean checkLockLevel)
	{
		// Wraps the single component so that both forms share init.
		JComponent [] compA = new JComponent[1];
		compA[0] = comp;
		init(optsApp, compA, viewMacrosLocked, compEnabled, checkLockLevel);
	}

	public ToggleObject(ClientOptionsApp optsApp, JComponent [] compA, int viewMacrosLocked,
		boolean enabled)
	{
		this(optsApp, compA, viewMacrosLocked, enabled, false);
	}

	public ToggleObject(ClientOptionsApp optsApp, JComponent [] compA, int viewMacrosLocked,
		boolean enabled, boolean checkLockLevel)
	{
		init(optsApp, compA, viewMacrosLocked, enabled, checkLockLevel);
	}


	private void init(ClientOptionsApp optsApp, JComponent [] compA, int viewMacrosLocked,
		boolean enabled, boolean checkLockLevel)
	{
		this.enabled = enabled;

		unlockedIcon = optsApp.getUnlockedIcon();

		this.compA = compA;
		// The locked icon is fetched for the given lock value, while the unlocked icon is the same
		// for every value.
		lockedIcon = optsApp.getLockedIcon(viewMacrosLocked);

		// Create the lock button in its initial state
		if ( viewMacrosLocked == 0 )
		{
			btn = new JButton(unlockedIcon);
			NConeFactory.novellJButton(btn, Resource.getString("osUnlocked"),
				"this is a button");
			compAEnable(true);
		}
		else
		{
			btn = new JButton(lockedIcon);
			NConeFactory.novellJButton(btn, Resource.getString("osLocked"),
				"this is a button");
			compAEnable(false);
		}

		// compAEnable(false) also sets buttonLocked, so with enabled false isButtonLocked reports
		// true even when the lock value was 0.
		if( enabled == false )
		{
			btn.setEnabled(false);
			compAEnable(false);
		}

		// The lock button is disabled when the current lock level is 5
		if( checkLockLevel )
		{
			// Sets only the button's enabled state; the components keep whatever the steps above
			// gave them.
			int currentLockLevel = optsApp.getCurrentLockLevel();
			btn.setEnabled( enabled && currentLockLevel != 5 );
		}

		btn.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				toggleState();
			}
		});

	} // ToggleObject






// -----------------------------------------------------------------------------
// compAEnable - sets the enabled state of the components and the lock state
// -----------------------------------------------------------------------------
	private void compAEnable(boolean state)
	{
		// Locked is simply the inverse of the requested enabled state.
		buttonLocked = state == false;
		for( int i = 0; i < compA.length; i++ )
		{
			if( compA[i] instanceof ControlCheckBox )
			{
				// an unselected control check box being enabled stops the loop
				AbstractButton comp = (ControlCheckBox)compA[i];
				// Example: for an unselected check box followed by a text field, with state true,
				// the check box is enabled and the loop stops, leaving the text field as it was; a
				// selected check box, or state false, lets the loop reach every component.
				if( comp.isSelected() == false && state )
				{
					comp.setEnabled( state );
					break;
				}
			}
			compA[i].setEnabled(state);
		}
	}



		private void toggleState()
		{
			Debug.trace( "ToggleObject.toggleState" );
			if( buttonLocked )
			{
				// was locked
				compAEnable( true );
				btn.setIcon(unlockedIcon);
				NConeFactory.novellJButton(btn, Resource.getString("osUnlocked"),
					"this is a button");
				// Focus is passed on and then requested back, so the button holds focus after its
				// icon changes.
				btn.transferFocus();
				btn.requestFocus();
			}
			else
			{
				// was unlocked
				compAEnable( false );
				btn.setIcon( lockedIcon );
				NConeFactory.novellJButton(btn, Resource.getString("osLocked"),
					"this is a button");
				btn.transferFocus();
				btn.requestFocus();
			}
		}


	public JButton getButton()
	{
		return btn;
	}

	public boolean isButtonLocked()
	{
		return buttonLocked;
	}

	/**
	 * Replaces JComponent.setEnabled without calling it: enabling restores the components only
	 * when unlocked, disabling turns them all off, and buttonLocked is not changed; unlike
	 * compAEnable, there is no check-box rule.
	 */
	public void setEnabled(boolean state)
	{
		for( int i = 0; i < compA.length; i++ )
		{
			if( state )
				if( buttonLocked )
					compA[i].setEnabled( false );
				else
					compA[i].setEnabled( true );
			else
				compA[i].setEnabled( state );
		}
		btn.setEnabled( state );
	}


}
