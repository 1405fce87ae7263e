/*
 * Offers a radio menu of header font sizes for the embedded header. Choosing a size broadcasts an
 * EMB_HEADER_TEXT_SIZE_CHANGED command, saves the size in the user's data store settings and
 * updates the skin property. The listener registered on the frame level receives that event and
 * moves the menu selection to the new size, so the menu follows size changes from any source.
 */
package com.novell.gw.jclient.application.controls.itemview.actions;

import com.syreren.ActionList;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.header.actions.ActionChangeHeaderFontSize;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.application.controls.skinnable.ComponentPropertyManager;
import com.novell.gw.jclient.application.controls.skinnable.SkinProperty;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JRadioButtonMenuItem;

public class ActionChangeEmbHeaderFontSize extends ActionChangeHeaderFontSize {

  public ActionChangeEmbHeaderFontSize(ActionList al) {
    super(al, ActionKey.CHANGE_EMB_HEADER_FONT_SIZE, StringResources.HEADER_FONT_SIZE);
    // Starts from the current skin value so the menu first reflects the size already in use.
    headerTextSize = (Integer)ComponentPropertyManager.getInstance().getSkinPropertyValue(SkinProperty.HEADER_PARENT_FONT_SIZE);
  }
  
  protected void registerListeners() {
    Level level = getController().getFrameLevel();
    // 620: embedded header text size changed event
    addListenerDescriptor(new AppEventListenerDescriptor(level, Commands.EMB_HEADER_TEXT_SIZE_CHANGED, new EMB_HEADER_TEXT_SIZE_CHANGED_EventListener()));
  }

  protected JRadioButtonMenuItem createRadioButtonMenuItem(int index) {
    // Builds one menu item per entry of textSizes, each carrying its own size; for example, an
    // entry of 12 gives an item labelled "12".
    return new OrientableRadioButtonMenuItem(new SubAction(textSizes[index].intValue()));
  }

  private class SubAction extends AbstractAction {
    private int textSize;
    public SubAction(int textSize) {
      super(String.valueOf(textSize));
      this.textSize = textSize;
    }
    public void actionPerformed(ActionEvent arg0) {
      GlobalCommand command = new GlobalCommand(Commands.EMB_HEADER_TEXT_SIZE_CHANGED, Integer.valueOf(textSize));
      // The command is sent before the size is saved, so listeners, including the one below, learn
      // of the new size straight away.
      getActionList().processCommand(command);
      DataStoreSettings ds = GWCommandManager.getInstance(EngineCommandManager.getUserGuid()).getDataStoreSettings();
      ds.setHeaderParentFontSize(textSize);
      ds.setHeaderSettings();
      ComponentPropertyManager.getInstance().updateProperty(SkinProperty.HEADER_PARENT_FONT_SIZE, textSize);
    }
  }

  private class EMB_HEADER_TEXT_SIZE_CHANGED_EventListener extends AppEventListener {
    public void handle(AppEvent e) {
      // Stores the size carried by the event, then re-selects the menu item to match it.
      headerTextSize = (Integer)e.getData();
      selectMenuItem();
    }
  }
}
