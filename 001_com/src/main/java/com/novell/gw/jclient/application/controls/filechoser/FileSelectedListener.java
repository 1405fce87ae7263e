/*
 * Callback that FileChooserPanel invokes with a FileSelectedEvent for each accepted file.
 */
package com.novell.gw.jclient.application.controls.filechoser;

import java.util.EventListener;

public interface FileSelectedListener extends EventListener
{
    public void fileSelected(FileSelectedEvent event);
}
