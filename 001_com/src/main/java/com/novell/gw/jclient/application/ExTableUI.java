package com.novell.gw.jclient.application;

import java.util.ArrayList;

import javax.swing.plaf.basic.BasicTableUI;

/**
 * Base UI delegate of the client's tables; subclasses replace the mouse, focus and key handling
 * and the painting of the basic table UI. It also holds the rows whose cells are drawn merged:
 * in each of those rows, mergedCellsCount cells from column startFrom on form one cell.
 */
public class ExTableUI extends BasicTableUI
{
	protected ArrayList<Integer> rows = new ArrayList<Integer>();
	protected int startFrom;
	protected int mergedCellsCount;

	public void setRows(ArrayList<Integer> rows)
	{
		this.rows = rows;
	}

	public void setStartFrom(int startFrom)
	{
		this.startFrom = startFrom;
	}

	public void setMergedCellsCount(int mergedCellsCount)
	{
		this.mergedCellsCount = mergedCellsCount;
	}
}
