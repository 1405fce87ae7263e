/*
 * Builds the appointment compose window. It gives FrameCompose the appointment title prefix, frame
 * name and toolbar setting name, then installs an appointment menu bar, builds an
 * AppointmentEditPanel, loads the item into it, and applies the user's default send options when
 * send is true. buildUI sets toolbar before it calls the base buildUI, which adds toolbar to the
 * window, and creates itemEdit afterwards.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.novell.gw.jclient.application.controls.itemedit.AppointmentEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.menus.FrameComposeAppointmentMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposeAppointmentToolBar;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;

import java.awt.BorderLayout;

import org.apache.log4j.Logger;

public class FrameComposeAppointment extends FrameCompose
{
    private static Logger logger = Logger.getLogger(FrameComposeAppointment.class);
	/***************************************************************************
	 * Constructor
	 **************************************************************************/

	public FrameComposeAppointment(AbstractItem item, boolean send, ComposeMode mode, String userGuid)
	{
		super(StringResources.APPOINTMENT_TO_C, send, "COMPOSE_APPOINTMENT_FRAME", "APPOINTMENT_ITEM_TOOLBAR_VISIBLE", userGuid);
		
		// item.getType() is called here, so item must be non-null.
		setGWMenuBar(new FrameComposeAppointmentMenuBar(getController(), item.getType()));
		
		buildUI(item, mode);
		// The model can only be set after buildUI, because itemEdit is created there.
		itemEdit.setMVCModel(item);
		setFocusTraversalPolicy(itemEdit.getFocusPolicy());
		
		if (send)
		{
			// Unless send is true, the panel keeps whatever send options it had.
			itemEdit.setSendOptions(getItemSendOptions());
		}
		
		showToolbar();
		
	}

	/***************************************************************************
	 * Methods
	 **************************************************************************/

	protected void buildUI(AbstractItem item, ComposeMode mode)
	{
		toolbar = new FrameComposeAppointmentToolBar(getAppActionList());
		super.buildUI(item, mode);
		
		itemEdit = new AppointmentEditPanel(getController(), mode, false);

		// The From field is filled only when current user info is available.
		if (GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo() != null)
		{
			itemEdit.setFrom(GWCommandManager.getInstance(getUserGuid()).getCurrentUserInfo().getFromText());
		}
		
		((AppointmentEditPanel)itemEdit).initShowAsHandler(this);
		// The edit panel goes into the inherited centered content panel.
		centeredContentPanel.add(itemEdit, BorderLayout.CENTER);
		setIconImage(ImageResources.ICON_ACT_NEW_APPOINTMENT.getImage());
	}

	public ComposeItemSendOptions getItemSendOptions()
	{
		// Wraps the user's item send options in a new AppSendOptions on each call.
		return new AppSendOptions(OptionManager.getInstance().getSendOptions(getUserGuid()).getItemSendOptions());
	}

}
