/*
 * Restores the header's default look in one step. It clears the "set" flags for header text and
 * background colors, writes font size 0, stores null as the aligned option in the environment
 * options, and puts the parent header color and size values back to the EmbededParentView defaults
 * before committing with setHeaderSettings. It then broadcasts ALIGN_COLONS and
 * EMB_HEADER_TEXT_SIZE_CHANGED, and finally asks ComponentPropertyManager to update the six
 * header-related skin properties.
 */
package com.novell.gw.jclient.application.controls.header.actions;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.itemview.EmbededParentView;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.options.OptionManager;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.options.EnvironmentOptions;

import java.awt.event.ActionEvent;

public class ActionResetHeaderToDefault extends AppAction 
{
	public ActionResetHeaderToDefault(ActionList parentList) 
	{
		super(parentList, ActionKey.RESET_HEADER_TO_DEFAULT, StringResources.RESET_TO_DEFAULT);
	}

	protected void performAction(ActionEvent e) 
	{
		GWCommandManager commmandMgr = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());

		DataStoreSettings settings = commmandMgr.getDataStoreSettings();
		settings.setHeaderTextColorSet(false);
		settings.setHeaderBackColorSet(false);
		settings.setHeaderFontSize(0);

		EnvironmentOptions envOptions = OptionManager.getInstance().getEnvironmentOptions();
		envOptions.setHeaderAligned(null);

		// update env options with this
		OptionManager.getInstance().setEnvironmentOptions(envOptions);

		settings.setHeaderParentBackColor(EmbededParentView.DEFAULT_COLOR);
		settings.setHeaderParentBackColorSet(false);
		settings.setHeaderParentTextColor(EmbededParentView.DEFAULT_TEXT_COLOR);
		settings.setHeaderParentFontSize(EmbededParentView.DEFAULT_TEXT_SIZE);
		settings.setHeaderParentTextColorSet(false);
		
		// Committed only after every header and parent header field is set, so the settings are
		// written once with the full reset.
		settings.setHeaderSettings();

		// notify header component
		GlobalCommand command = new GlobalCommand(Commands.ALIGN_COLONS, envOptions.isHeaderAligned());
		// The payload is whatever isHeaderAligned reports after null was stored; the align-colons
		// action's listener reads it as a Boolean.
		getActionList().processCommand(command);

		// Only the embedded parent header size is broadcast, using its default; no
		// HEADER_TEXT_SIZE_CHANGED command is sent here.
		command = new GlobalCommand(Commands.EMB_HEADER_TEXT_SIZE_CHANGED, Integer.valueOf(EmbededParentView.DEFAULT_TEXT_SIZE));
		getActionList().processCommand(command);
		
		ComponentPropertyManager.getInstance().updateProperties(
				SkinProperty.HEADER_FONT_SIZE,
				SkinProperty.HEADER_BACKGROUND_COLOR, 
				SkinProperty.HEADER_TEXT_COLOR,
                SkinProperty.HEADER_PARENT_FONT_SIZE,
                SkinProperty.HEADER_PARENT_BACKGROUND_COLOR, 
                SkinProperty.HEADER_PARENT_TEXT_COLOR);
    }
}
