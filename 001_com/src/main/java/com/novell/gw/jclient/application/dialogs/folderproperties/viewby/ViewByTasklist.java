/*
 * Tasklist view, which turns on the tasklist hide controls that the shared message layout
 * disables, and saves which completed items to hide. It reports its own view mode number and
 * display name.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.StringResources;

public class ViewByTasklist extends ViewByTableMode_Messages {

  protected ViewByTasklist(String name, IFolder folder, ViewBySettings viewBySettings) {
    super(name, folder, viewBySettings);
    // Enabling runs after the superclass constructor because that constructor's init disabled
    // these controls. loadProperties later disables the radio pair again if the checkbox is
    // unchecked.
    cbHideItemsNotInTaskList.setEnabled(true);
    cbHideTasklistItems.setEnabled(true);
    rbWnenCompleted.setEnabled(true);
    rbNextDayAfterCompleted.setEnabled(true);
  }

  @Override
  public boolean saveProperties() {

    boolean b = super.saveProperties();

    IViewDisplaySettings viewDisplaySettings = getFolderDisplaySettings().asViewDisplaySettings();

    boolean hideTasklist = cbHideTasklistItems.isSelected();
    // Each radio choice counts only while the checkbox is checked. An unchecked box saves both
    // flags as false, whatever radio button is selected, and a checked box with "next day"
    // selected saves only hideNextDay as true.
    boolean hideAll = rbWnenCompleted.isSelected() && hideTasklist;
    boolean hideNextDay = rbNextDayAfterCompleted.isSelected() && hideTasklist;

    viewDisplaySettings.setHideCompleted(hideAll);
    viewDisplaySettings.setHideCompletedAfterADay(hideNextDay);

    return b;
  }


  @Override
  public int getViewMode() {
    return 7;
  }

  @Override
  public String getViewName() {
    return StringResources.TASKLIST;
  }







}
