/*
 * Checkable option that hides system attachments, stored in the environment options. A ButtonList
 * groups the menu item and each toolbar button so they share one selected state, seeded from the
 * stored option. A click writes the new state to the options, syncs all grouped buttons, then
 * broadcasts a global command so views can react.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.components.ButtonList;
import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

public class ActionHideSystemAttachments extends AppAction
{
	/**
	 * Created once in the constructor; getMenuItem always returns this same item.
	 */
	private JMenuItem	menuItem;
	private ButtonList	buttons;

	public ActionHideSystemAttachments( ActionList actions )
	{
		super( actions, ActionKey.HIDE_SYSTEM_ATTACHMENTS,
			StringResources.HIDE_SYSTEM_ATTACHMENTS );

		setType( AppAction.ActionType.CHECKABLE );
		EnvironmentOptions environmentOptions = 
			OptionManager.getInstance().getEnvironmentOptions();
		boolean isSelected = 
			environmentOptions.isHideSystemAttachments();
		menuItem = OS.createMenuItem( this );

		buttons = new ButtonList( isSelected );
		buttons.add( menuItem );
	}

	public JMenuItem getMenuItem()
	{
		return menuItem;
	}

	/**
	 * Each call adds the new toolbar button to the group, so repeated calls add more buttons that
	 * are all kept in sync.
	 */
	public JComponent getToolBarComponent()
	{
		AbstractButton button = (AbstractButton)super.getToolBarComponent();
		buttons.add( button );
		return button;
	}

	protected void performAction( ActionEvent e )
	{
		EnvironmentOptions environmentOptions = 
				OptionManager.getInstance().getEnvironmentOptions();
		boolean isSelected = ((AbstractButton)e.getSource()).isSelected();
		environmentOptions.setHideSystemAttachments( isSelected );
		// The changed options object is passed back through setEnvironmentOptions after the flag
		// is set on it.
		OptionManager.getInstance().setEnvironmentOptions( environmentOptions );
		// Runs after saving so that every other menu or toolbar control matches the one that was
		// clicked.
		buttons.setSelected( isSelected );
		getActionList().processCommand( new GlobalCommand ( Commands.ACTION_HIDE_SYSTEM_ATTACHMENTS ) );
	}

}
