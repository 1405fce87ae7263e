/*
 * Event carrying the file chosen in a FileChooserPanel dialog; fireFileSelected creates it with
 * the panel as its source.
 */
package com.novell.gw.jclient.application.controls.filechoser;

import java.io.File;
import java.util.EventObject;

public class FileSelectedEvent extends EventObject
{
    private final File selectedFile;

    public FileSelectedEvent(final Object source, final File selectedFile)
    {
        super(source);
        this.selectedFile = selectedFile;
    }

    public File getSelectedFile()
    {
        return this.selectedFile;
    }
}
