/*
 * Opens a new calendar window, either from the plain action or from a popup list with one entry
 * per calendar type. The chosen type is kept in the inherited mvcModel. performActionWithDate
 * reads that type, builds a FrameCalendar on the user's calendar folder, shows it, then sends
 * NEW_WINDOW_CREATED to the frame's controller. Each popup entry sets the type before running the
 * action, so a later plain click reuses the last type chosen.
 */
package com.novell.gw.jclient.application.actions;

import com.novell.gw.jclient.application.commands.Commands;
import com.syreren.AppAction;
import com.syreren.ApplicationFrameActionList;
import com.syreren.components.customizedbutton.AbstractPopupPane;
import com.syreren.components.customizedbutton.listpopuppane.HeaderGradientButton;
import com.syreren.components.customizedbutton.listpopuppane.ListPopupPane;
import com.syreren.mvc.GlobalCommand;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewList;
import com.novell.gw.jclient.application.controls.gwcalendar.ToolBarProperties.PropertiesViewListItem;
import com.novell.gw.jclient.application.dialogs.error.ErrorDialog;
import com.novell.gw.jclient.application.frames.calendar.FrameCalendar;
import com.novell.gw.jclient.application.resources.ImageResources;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.MessageUtils;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.JComponent;

public class ActionViewCalendar extends AppAction implements ToolbarGradientComponent {

  public ActionViewCalendar(ApplicationFrameActionList actionList) {
    super(actionList, ActionKey.VIEW_CALENDAR, StringResources.NEW_CALENDAR_WINDOW, ImageResources.ICON_ACT_VIEW_CALENDAR);
    setToolTipText(StringResources.DESCRIPTION_VIEW_CALENDAR);
  }

  /**
   * Storing the type as the MVC model keeps it across calls until another type replaces it.
   */
  public void setCalendarType(PropertiesViewListItem type) {
    setMVCModel(type);
  }

  protected void performAction(ActionEvent evt) {
    // A null date means the frame opens without a quick-jump date.
    performActionWithDate(null);
  }

  public void performActionWithDate(Date quickJumpDate) {
    try {
      // The finally block turns the busy cursor off again, even when building or showing the frame
      // throws.
      MessageUtils.showBusyCursor(true);

      PropertiesViewListItem type = null;

      if (mvcModel != null) {
        type = (PropertiesViewListItem) mvcModel;
      } else {
        // default to the first calendar type
        type = PropertiesViewList.getItemTypesList().get(0);
        // Storing the default means later calls skip this branch and reuse the same type.
        mvcModel = type;
      }

      String guid = getUserGuid();

      // Looking up the calendar folder can throw GWCommandException; the catch below shows it in
      // the error dialog, and no frame appears.
      FrameCalendar frame = new FrameCalendar(
              quickJumpDate, GWCommandManager.getInstance(guid).getCalendarFolder(), guid, type);

      frame.showMe();

      // sync controller
      GlobalCommand getDataCommand = new GlobalCommand(Commands.NEW_WINDOW_CREATED, frame);
      // The controller is told about the new window only after the frame is visible.
      frame.getController().processCommand(getDataCommand);
    }
    catch (GWCommandException e) {
      ErrorDialog.processGWException(e);
    }
    finally {
      MessageUtils.showBusyCursor(false);
    }
  }

  public boolean showWithText() {
    return false;
  }

  public JComponent getToolBarComponent() {
    AbstractPopupPane block = new ListPopupPane(this);
    block.setToolTipText(getToolTipText());

    // One popup entry is added per calendar type, in list order, so three types give entries at
    // indexes 0, 1 and 2.
    int size = PropertiesViewList.getItemTypesList().size();
    for (int i = 0; i < size; ++i) {
      block.addAction(new CalendarTypeSelectAction(PropertiesViewList.getItemTypesList().get(i)));
    }
    return block;
  }

  private class CalendarTypeSelectAction extends AbstractAction {

    private PropertiesViewListItem type;

    public CalendarTypeSelectAction(PropertiesViewListItem item) {
      // The item's name becomes the label of the popup entry.
      super(item.getName());
      type = item;
    }

    public void actionPerformed(ActionEvent e) {
      // The type must be set before performAction runs, because performActionWithDate reads it
      // from mvcModel.
      setCalendarType(type);
      performAction(e);
    }
  }

  public JComponent getToolBarGradientComponent() {
    HeaderGradientButton button = new HeaderGradientButton(this);
    button.setToolTipText(getToolTipText());
    // The visible arrow marks the button as one that opens the list of calendar types.
    button.setArrowVisible(true);
    int size = PropertiesViewList.getItemTypesList().size();
    for (int i = 0; i < size; ++i) {
      button.addAction(new CalendarTypeSelectAction(PropertiesViewList.getItemTypesList().get(i)));
    }
    return button;
  }
}
