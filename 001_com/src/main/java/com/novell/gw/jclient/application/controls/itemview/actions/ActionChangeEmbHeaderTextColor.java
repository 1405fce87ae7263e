/*
 * Lets the user pick the text color of the embedded header. The starting color comes from the skin
 * property, and a changed color is saved to the user's data store settings and then pushed back
 * into the skin property.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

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

public class ActionChangeEmbHeaderTextColor extends ActionChangeColor {
  public ActionChangeEmbHeaderTextColor(ActionList al) {
    super(al, ActionKey.CHANGE_EMB_HEADER_TEXT_COLOR, StringResources.HEADER_TEXT_COLOR_D, StringResources.HEADER_TEXT_COLOR);
  }
  
  public void initColor() {
    color = (Color)ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.HEADER_PARENT_TEXT_COLOR);
  }
  
  public void colorChanged(Color newColor) {
    // Relies on initColor having set color; choosing the current color again saves nothing.
    if (!color.equals(newColor)) {
      color = newColor;
      DataStoreSettings ds = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
      ds.setHeaderParentTextColor(color);
      ds.setHeaderParentTextColorSet(true); // write this color to DataStore
      ds.setHeaderSettings();
      
      // The skin property is updated only after the settings are saved, keeping the displayed and
      // stored colors the same.
      ComponentPropertyManager.getInstance().updateProperty(SkinProperty.HEADER_PARENT_TEXT_COLOR, color);
    }
  }
}
