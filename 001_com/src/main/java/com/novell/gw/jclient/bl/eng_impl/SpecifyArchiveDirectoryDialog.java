/*
 * Directory prompt preset with the archive-folder title and labels, starting from the given root
 * path.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.utils.Utils;
import com.novell.gw.jclient.application.resources.StringResources;

public class SpecifyArchiveDirectoryDialog extends SpecifyDirectoryPathDialog {

    public SpecifyArchiveDirectoryDialog(String rootDirPath) {
        // A null or empty root path is passed on as an empty string.
        super(Utils.isNullOrEmpty(rootDirPath) ? "" : rootDirPath,
               StringResources.PATH_TO_ARCHIVE_FOLDER,
               StringResources.SPECIFY_THE_ARCHIVE_FOLDER_LOCATION,
               StringResources.ENTER_PATH_TO_ARCHIVE_FOLDER_C);
    }
}
