/*
 * Lets a table model move a row to another index.
 */
package com.novell.gw.jclient.application.frames.options;

public interface AccountsDragTableModelInterface
{

public void movRow(int inCurRow, int inNewRow);


}
