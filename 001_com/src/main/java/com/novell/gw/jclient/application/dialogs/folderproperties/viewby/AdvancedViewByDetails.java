/*
 * Details view mode for non-contact folders, reusing the message table page and reporting mode 1
 * with the "Details" name.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.StringResources;

public class AdvancedViewByDetails extends AdvancedViewByTableMode_Messages {

    protected AdvancedViewByDetails(String userGUID, IFolder folder,
            ViewBySettings viewModesHandler) {
        super(userGUID, folder, viewModesHandler);
    }

    /**
     * Shares mode 1 with the contacts details page; `initViewModes` creates only one of the two
     * per folder.
     */
    public int getViewMode() {
        return 1;
    }

    public String getViewName() {
        return StringResources.DETAILS;
    }
}
