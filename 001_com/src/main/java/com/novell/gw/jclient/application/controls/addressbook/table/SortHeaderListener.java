/*
 * Callbacks through which header classes report sort clicks, popup requests, and the start and end
 * of column drags by column index.
 */
package com.novell.gw.jclient.application.controls.addressbook.table;

import java.awt.event.MouseEvent;

public interface SortHeaderListener
{

    public void columnSort(int column);
    public void columnShowPopUpMenu(int column, MouseEvent e);
    public void columnBeginDrag(int columnDragged);
    public void columnEndDrag(int columnDropped);

}
