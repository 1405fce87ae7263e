package com.novell.gw.jclient.application.controls.folderstree;

/**
 * A tree cell renderer that tells where its text starts within the cell.
 */
public interface TextTreeRenderer {

    int getTextX();
}
