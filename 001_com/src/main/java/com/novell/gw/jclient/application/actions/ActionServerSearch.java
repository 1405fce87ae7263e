/*
 * Action for the toolbar and menu that opens a new server item search frame each time it runs. The
 * frame's controller gets the client application as its parent before the frame is shown. A
 * command carrying code 1110 and the frame itself is then processed by that same controller.
 */
package com.novell.gw.jclient.application.actions;

import com.syreren.AppAction;
import com.syreren.AppActionModel;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.ToolBarButton;
import com.syreren.mvc.Command;
import com.syreren.utils.OS;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.frames.search.FrameServerItemSearch;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

/**
 * Action that opens the server item search frame
 */
public class ActionServerSearch extends AppAction {
	
	private static Logger logger = Logger.getLogger(ActionServerSearch.class);
	
	public ActionServerSearch(ApplicationFrameActionList appFrameActionList) {
		super(appFrameActionList, ActionKey.SERVER_SEARCH, 
				StringResources.SERVER_SEARCH, ImageResources.ACT_FIND);
	}

	protected void performAction(ActionEvent e) {
			
		FrameServerItemSearch frameSearch = 
			new FrameServerItemSearch();
		frameSearch.getController().setParenController(GWClient.getApplication());
		frameSearch.showMe();
		// This command is processed after showMe, and on the frame's own controller rather than
		// this action's.
		Command command = new Command(
				1110,
				frameSearch);
		frameSearch.getController().processCommand(command);
	}

	public JMenuItem getMenuItem() {
		return OS.createMenuItem(this);
	}

	public JComponent getToolBarComponent() {
		// The toolbar button shows only the icon: its text is cleared, and the action's tooltip is
		// copied onto it.
		ToolBarButton button= new ToolBarButton(this);
		button.setText(null);
		button.setToolTipText(getToolTipText());
		return button;
	}
}
