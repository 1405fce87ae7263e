/*
 * Accepts the selected calendar item, then opens the next item if configured and closes any open
 * frame showing the accepted item. Menu items made for this action are kept so their labels can
 * show the appointment's show-as level, and checkEnableOnSelect relabels them on every selection
 * change. The toolbar gets a popup pane with this action and accept-with-options.
 */
package com.novell.gw.jclient.application.actions.item;

import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.utils.OS;
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.api.enums.AppointmentAcceptLevel;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ActionAccept extends AbstractWillOpenNextItemAction {

	/**
	 * Holds every menu item returned by getMenuItem, so checkEnableOnSelect can update their
	 * labels.
	 */
	private List<JMenuItem> menuItems = new ArrayList<JMenuItem>();
	
	public ActionAccept(ApplicationFrameActionList actionList) {
		super(actionList, ActionKey.ACCEPT, StringResources.ACTION_ACCEPT,
				ImageResources.ACT_ACCEPT);

		setToolTipText(StringResources.DESCRIPTION_ACCEPT);
		
		// Y combined with the modifier returned by OS.getMetaKey.
		setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Y, OS.getMetaKey()));
		
	} // ctor

	protected void performAction(ActionEvent e) {
		// Held in a local so the frame closed afterwards belongs to the item just accepted; the
		// cast requires an AbstractCalendarItem.
		final AbstractItem item = getItem();
		((AbstractCalendarItem) item).accept();

		this.openNextIfNeed();
		
		UIUtils.closeOpenFrameForItem(item);
	} // performAction()

	public JMenuItem getMenuItem()
	{
		final JMenuItem mnuItem = super.getMenuItem();
		
		// Show the accept level text in the menu item
		mnuItem.setText( getNameForMenuItem() );
		
		this.menuItems.add( mnuItem );
		
		return mnuItem;
	}
	
	protected String getNameForMenuItem()
	{
		// Example: a name of Accept and a show-as level whose string is Busy gives Accept (Busy);
		// the NONE level, items that cannot be accepted and non-appointments keep the plain name.
		String returnString = getName();
		
		if( this.hasItems() && this.getItem().canAccept() && (this.getItem().getNativeItem() instanceof IAppointment) )
		{
			IAppointment appItem = (IAppointment) this.getItem().getNativeItem();
			AppointmentAcceptLevel showAs = appItem.getShowAsLevel();
			
			if( ! showAs.equals( AppointmentAcceptLevel.NONE ) )
			{
				returnString += " ("+showAs+")";
			}
		}
		
		return returnString;
	}
	
	protected boolean checkEnableOnSelect() {
		
		// Relabels the menu items as a side effect before the enablement is returned.
		for(JMenuItem it: this.menuItems)
		{
			it.setText( getNameForMenuItem() );
		}
		
		return ( this.hasItems() && this.getItem().canAccept() );
	}

	public JComponent getToolBarComponent()
	{
		// This action is the pane's main action; accept-with-options is added under the
		// WITH_OPTIONS label, followed by a separator.
		ListPopupPane pane = new ListPopupPane( this );
		
		pane.addAction( this.getActionList().getAction( ActionKey.ACCEPT_WITH_OPTIONS ), StringResources.WITH_OPTIONS );
		
		pane.addSeparator();
		
		return pane;
	}
	
} // class ActionAccept
