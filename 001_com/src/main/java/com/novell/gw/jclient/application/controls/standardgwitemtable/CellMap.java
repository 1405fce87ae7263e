package com.novell.gw.jclient.application.controls.standardgwitemtable;

/**
 * Describes merged cells. span tells how far a cell extends, and visibleCell tells which cell
 * actually paints a given position.
 */
public interface CellMap {

    /**
     * Returns number of ccolumns and rows under the selected one to be included in the selection
     * 
     * @param r
     *            row to be checked
     * @param c
     *            column to be checked
     * @return hom much columns and rows to be added based on selected column / row
     */
    CellCoords span(int r, int c);

    /**
     * There are rows, which show only the first cell. In fact this cell is merged cell in which other cells are put
     * (for rendering purpose).
     * 
     * @param r
     *            row to be checked
     * @param c
     *            column to be checked
     * @return actual visible cell
     */
    CellCoords visibleCell(int r, int c);

}
