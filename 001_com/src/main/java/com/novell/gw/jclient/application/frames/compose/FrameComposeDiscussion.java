/*
 * Builds the compose window for a discussion item. It relabels the send action as Post and
 * replaces the base buildUI with its own layout. buildUI creates a FrameComposeToolBar and a
 * DiscussionEditPanel wrapped in a PostedEditPanel, sets the title directly, and seeds the panel's
 * send options from the user's item send options as adjusted by the item. The parent main frame's
 * controller is then sent to this frame's controller as a MAINFRAME_CONTROLLER_SELECTED command,
 * before the menu bar is built and the item is loaded.
 */
package com.novell.gw.jclient.application.frames.compose;

import com.syreren.AppAction;
import com.syreren.mvc.Command;
import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemedit.ComposeMode;
import com.novell.gw.jclient.application.controls.itemedit.DiscussionEditPanel;
import com.novell.gw.jclient.application.controls.itemedit.PostedEditPanel;
import com.novell.gw.jclient.application.controls.menus.FrameComposeMenuBar;
import com.novell.gw.jclient.application.controls.toolbars.FrameComposeToolBar;
import com.novell.gw.jclient.application.controls.toolbars.GWToolBarPanel;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.sendoptions.AppSendOptions;
import com.novell.gw.jclient.bl.om.items.sendoptions.ComposeItemSendOptions;
import com.novell.gw.jclient.bl.om.options.ItemSendOptions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;

public class FrameComposeDiscussion extends FrameCompose
{
	private MVCController parentMainFrameController;

	/***************************************************************************
	 * Constructor
	 **************************************************************************/

	public FrameComposeDiscussion(AbstractItem item, MVCController parentMainFrameController, ComposeMode mode, String userGuid)
	{
		// The FrameCompose constructor still starts auto-save according to the user's setting and
		// creates the action list that is used below.
		super("", false, "", "", userGuid);
		// This runs right after super, when the action list exists and holds SEND_ITEM, because
		// this frame is not a FrameComposePostedItem.
		renameSendActionToPost();
		
		buildUI(item, mode);
		this.parentMainFrameController = parentMainFrameController;

		// The parent main frame's controller travels as the command's data to this frame's own
		// controller.
		Command c = new Command(Commands.MAINFRAME_CONTROLLER_SELECTED, this.parentMainFrameController);
		getController().processCommand(c);
		
		setGWMenuBar(new FrameComposeMenuBar(getAppActionList(), item.getType()));
		itemEdit.setMVCModel(item);
		setFocusTraversalPolicy(itemEdit.getFocusPolicy());
		showToolbar();
		
	}

	/***************************************************************************
	 * Methods
	 **************************************************************************/

	
	public ComposeItemSendOptions getItemSendOptions()
	{
		// Returns null because this frame sets its send options inside buildUI instead.
		return null;
	}

	public List getRecipientList()
	{
		return super.getRecipientList();
	}

	/**
	 * super.buildUI is not called, so the Alt+S send shortcut that the base binds is not
	 * registered in this frame.
	 */
	protected void buildUI(AbstractItem item, ComposeMode mode)
	{
		GWToolBarPanel tbp = new GWToolBarPanel();
		toolbar = new FrameComposeToolBar(getAppActionList(), item.getType());
		tbp.add(toolbar, BorderLayout.CENTER);
		this.setToolBarPanel(tbp, BorderLayout.NORTH);

	    JPanel contentPane = (JPanel) this.getContentPane();

	    Dimension minimumComposeFrameSize = new Dimension(720, 550);
	    contentPane.setMinimumSize(minimumComposeFrameSize);
	    contentPane.setPreferredSize(new Dimension(720, 550));

		ItemSendOptions pso = OptionManager.getInstance().getSendOptions(getUserGuid()).getItemSendOptions();

		itemEdit = new DiscussionEditPanel(getController(), mode);
		setIconImage(ImageResources.ICON_ACT_NEW_MAIL.getImage());
		setTitle(StringResources.POSTED_MESSAGE);
		// The item derives its compose send options from this AppSendOptions, which is built with
		// its flag set to true.
		AppSendOptions so = new AppSendOptions(pso, true);
		itemEdit.setSendOptions(item.getComposeItemSendOptions((ComposeItemSendOptions)so));
		// The From text comes from the item's native item, not from the current user info as in
		// the appointment frame.
		itemEdit.setFrom(item.getNativeItem().getFromText());
		// The wrapper, not the edit panel itself, is what goes into the centered content panel.
		PostedEditPanel postedEditPanel = new PostedEditPanel(itemEdit);
		centeredContentPanel.add(postedEditPanel, BorderLayout.CENTER);
	}
	
	private void renameSendActionToPost(){
		AppAction sendItem = getAppActionList().getAction(ActionKey.SEND_ITEM);
		// The Swing NAME property, the small icon and the action's own name are all switched to
		// Post.
		sendItem.putValue(Action.NAME, StringResources.POST);
		sendItem.putValue(Action.SMALL_ICON, ImageResources.ACT_POST);
		sendItem.setName(StringResources.POST);
		sendItem.setName(StringResources.POST);
		
	}
}
