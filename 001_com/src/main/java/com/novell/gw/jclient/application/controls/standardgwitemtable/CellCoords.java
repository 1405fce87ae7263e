package com.novell.gw.jclient.application.controls.standardgwitemtable;

/**
 * A row and column pair of a CellMap: a cell position or a span.
 */
public class CellCoords {
    private final int row;
    private final int column;

    public CellCoords(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
