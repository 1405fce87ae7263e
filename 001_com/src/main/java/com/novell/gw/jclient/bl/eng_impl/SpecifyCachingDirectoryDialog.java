/*
 * Directory prompt preset with the caching-mailbox title and labels, starting from the given root
 * path.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;

public class SpecifyCachingDirectoryDialog extends SpecifyDirectoryPathDialog {

    public SpecifyCachingDirectoryDialog(String rootDirPath) {
        // A null or empty root path is passed on as an empty string.
        super(Utils.isNullOrEmpty(rootDirPath) ? "" : rootDirPath,
              StringResources.PATH_TO_CACHING_MAILBOX,
              StringResources.SPECIFY_THE_CACHING_MAILBOX_LOCATION,
               StringResources.ENTER_PATH_TO_CACHING_MAILBOX_C);
    }
}
