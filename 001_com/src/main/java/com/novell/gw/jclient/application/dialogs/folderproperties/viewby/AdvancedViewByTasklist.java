/*
 * Task-list view-by mode that enables the hide-item controls the messages base leaves disabled,
 * and saves which completed-item rule is chosen before the base save runs.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.StringResources;

/**
 * the concrete sub class representing the Task List view by mode
 **/
public class AdvancedViewByTasklist extends AdvancedViewByTableMode_Messages {
	protected AdvancedViewByTasklist(String userGuid, IFolder folder, ViewBySettings settings) {
		super(userGuid, folder, settings);
		cbHideItemsNotInTaskList.setEnabled(true);
		cbHideTasklistItems.setEnabled(true);
		rbWnenCompleted.setEnabled(true);
		rbNextDayAfterCompleted.setEnabled(true);
	}


	@Override
    public boolean saveProperties() {
		IViewDisplaySettings viewDisplaySetting= getFolderDisplaySettings().asViewDisplaySettings();
		// Each flag is true only when its radio button and the hide checkbox are both selected;
		// unchecking the box stores both as false.
		boolean hideCompleted= rbWnenCompleted.isSelected() && cbHideTasklistItems.isSelected();
		boolean hideCompletedAfterADay= rbNextDayAfterCompleted.isSelected() && cbHideTasklistItems.isSelected();
		viewDisplaySetting.setHideCompleted(hideCompleted);
		viewDisplaySetting.setHideCompletedAfterADay(hideCompletedAfterADay);
		return super.saveProperties();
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
