/*
 * Discussion-thread view mode that reuses the message table page unchanged and only supplies its
 * own mode number and display name.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties.viewby;

import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.application.resources.StringResources;

public class AdvancedViewByConversation extends AdvancedViewByTableMode_Messages {

    protected AdvancedViewByConversation(String userGUID, IFolder folder,
            ViewBySettings viewModesHandler) {
        super(userGUID, folder, viewModesHandler);
    }

    /**
     * `AdvancedViewBySettings.initViewModes` stores this page in `viewByMap` under this number.
     */
    public int getViewMode() {
        return 5;
    }

    public String getViewName() {
        return  StringResources.DISCUSSION_THREAD;
    }

}
