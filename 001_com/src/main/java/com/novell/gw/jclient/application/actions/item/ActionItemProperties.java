/*
 * Defines the item Properties action, which starts disabled and is enabled only while getItem
 * returns an item. When run, it first drives the open-item action so the item is opened in a
 * frame, then looks up that item's frame and asks it to show properties. It also builds an
 * Alt+Enter menu entry and an icon-only toolbar button.
 */
package com.novell.gw.jclient.application.actions.item;

import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.open.FrameOpen;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.ItemDescription;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.apache.log4j.Logger;

public class ActionItemProperties extends AbstractGWItemAction
{
	private static Logger logger = Logger.getLogger( ActionItemProperties.class );


	public ActionItemProperties( ApplicationFrameActionList actionList )
	{
		super( actionList, ActionKey.ITEM_PROPERTIES, StringResources.PROPERTIES ,
		ImageResources.ACT_ITEM_PROPERTIES  );
		setEnabled( false );
	}


	/**
	 * Opens the item and then shows its properties in the open frame.
	 */
	protected void performAction( ActionEvent e )
	{
		if ( getMVCModel() != null )
		{
			AbstractItem gwItem = getItem();
			AppAction act = getActionList().getAction( ActionKey.OPEN_ITEM );
			// The item reaches the open action only through its MVC model, so this must come
			// before actionPerformed, which is called with a null event.
			act.setMVCModel( new Command( 110, new ItemDescription( gwItem ) ) );
			act.actionPerformed( null );

			FrameOpen frameOpen = GWClient.getOpenFrame( gwItem );
			// If no open frame is found for the item, the action ends quietly without showing
			// properties.
			if ( frameOpen != null )
			{
				frameOpen.showProperties();
			}
		}
	}


	/**
	 * Enabled for a single item.
	 */
	protected boolean checkEnableOnSelect()
	{
		return getItem() != null;
	}


	public JMenuItem getMenuItem()
	{
		JMenuItem item = OS.createMenuItem( this );
		item.setAccelerator( KeyStroke.getKeyStroke( KeyEvent.VK_ENTER, ActionEvent.ALT_MASK ) );

		return item;
	}


	public JComponent getToolBarComponent()
	{
		ToolBarButton btn = new ToolBarButton( this );
		// Clearing the text leaves only the icon; the label survives as the tooltip.
		btn.setText( null );
		btn.setToolTipText( getToolTipText() );

		return btn;
	}

}
