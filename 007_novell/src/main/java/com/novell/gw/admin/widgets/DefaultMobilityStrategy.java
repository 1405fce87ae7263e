package com.novell.gw.admin.widgets;

/**
 * Allows every move except past either end of a list.
 */
public class DefaultMobilityStrategy implements MobilityStrategy
{
    public boolean canMoveToOtherList(int[] selected, int column, OrderedDualList olist)
    {
	return true;
    }

    public boolean canMoveUp(int selected, int column, OrderedDualList olist)
    {
        return (selected > 0);
    }

    public boolean canMoveDown(int selected, int column, OrderedDualList olist)
    {
        // The last index, size - 1, cannot move down, nor can -1, meaning nothing selected.
        return (selected >= 0 && selected < olist.getList(column).getModel().getSize()-1);
    }
}
