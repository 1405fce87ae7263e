/*
 * OrientablePanel subclass that only adds a mutable int width, widthUnOpen, which starts at 0 and
 * is read and written through its getter and setter.
 */
package com.novell.gw.jclient.application.controls.folderstree;

import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;

public class GWFoldersTreeOrientablePanelRenderer extends OrientablePanel {

    private int widthUnOpen;

    public GWFoldersTreeOrientablePanelRenderer() {
        widthUnOpen = 0;
    }

    public int getWidthUnOpen() {
        return widthUnOpen;
    }

    public void setWidthUnOpen(int widthUnOpen) {
        this.widthUnOpen = widthUnOpen;
    }

}
