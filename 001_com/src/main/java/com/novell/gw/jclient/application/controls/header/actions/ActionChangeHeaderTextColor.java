/*
 * Lets the user pick the header text color, starting from the HEADER_TEXT_COLOR skin value. A
 * choice that differs from the stored color is kept in the field, written to the data store
 * settings with its "set" flag raised, committed with setHeaderSettings, and then applied to the
 * skin property.
 */
package com.novell.gw.jclient.application.controls.header.actions;

import com.syreren.ActionList;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.actions.ActionChangeColor;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.Color;

public class ActionChangeHeaderTextColor extends ActionChangeColor
{
	public ActionChangeHeaderTextColor(ActionList parentList) 
	{
		super(parentList, ActionKey.CHANGE_HEADER_TEXT_COLOR, StringResources.HEADER_TEXT_COLOR_D, StringResources.HEADER_TEXT_COLOR);
	}

	protected void initColor()
	{
		this.color = (Color)ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.HEADER_TEXT_COLOR);
	}
	
	protected void colorChanged(Color newColor)
	{
		// color must already hold a value from initColor, since equals is called on it; an equal
		// choice skips the write and the update.
		if (!color.equals(newColor))
		{
			// save color
			color = newColor;

			GWCommandManager commmandMgr = GWCommandManager.getInstance(EngineCommandManager.getUserGuid());
			DataStoreSettings settings = commmandMgr.getDataStoreSettings();
			settings.setHeaderTextColor(color);
			settings.setHeaderTextColorSet(true);
			settings.setHeaderSettings();
			
			ComponentPropertyManager.getInstance().updateProperty(SkinProperty.HEADER_TEXT_COLOR, color);
		}
	}
	
	
}
