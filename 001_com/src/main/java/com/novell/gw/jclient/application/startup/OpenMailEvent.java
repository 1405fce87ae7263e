package com.novell.gw.jclient.application.startup;

import java.io.File;

/**
 * Model class
 *
 */
public class OpenMailEvent extends ComposeMailEvent {
    private File fileToOpen;

    /**
    * 
    * @param fileToOpen Eml file to open/handle
    */
    public OpenMailEvent(File fileToOpen) {
        // The reference is kept as passed and later handed to GWClient.openEmlFile.
        this.fileToOpen = fileToOpen;
    }

    public File getFileToOpen() {
        return fileToOpen;
    }
}
