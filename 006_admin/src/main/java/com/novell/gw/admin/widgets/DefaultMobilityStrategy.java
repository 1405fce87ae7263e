package com.novell.gw.admin.widgets;

/**
 * The default mobility strategy for an ordered dual list. Moving items to the
 * other list is always allowed; moving up or down is allowed while the item
 * is not already at the top or bottom of its list. Utilize a custom
 * MobilityStrategy instance to change mobility for your OrderedDualList.
 * 
 *  @see com.novell.gw.admin.widgets.MobilityStrategy
 */

public class DefaultMobilityStrategy implements MobilityStrategy
{
	/**
	 * Is the ability to move some selected items from the source list to the other list enabled?
	 * 
	 * @param selectedIndexes the indices of the items that will be moved to the other list.
	 * @param sourceList an index denoting the source list in the OrderedDualList (either 0 or 1)
	 * @param odl the ordered dual list that has been instrumented for mobility.
	 * @return true if the move is allowed.
	 */
	public boolean canMoveToOtherList(int[] selectedIndexes, int sourceList, OrderedDualList odl)
	{
		// Moves to the other list are never refused, whatever the selection or source list.
		return true;
	}


	/**
	 * Should the "Move Up" button be enabled for the selected item?
	 * 
	 * @param selectedIndex the item index in the list
	 * @param sourceList the most recently selected list (either 0 or 1)
	 * @param odl the ordered dual list that has been instrumented for mobility.
	 */
	public boolean canMoveUp(int selectedIndex, int sourceList, OrderedDualList odl)
	{
		// The top item, index 0, cannot move up, and neither can -1, meaning nothing selected.
		return selectedIndex > 0;
	}


	/**
	 * Should the "Move Down" button be enabled for the selected item?
	 * 
	 * @param selectedIndex the item index in the list
	 * @param sourceList the most recently selected list (either 0 or 1)
	 * @param odl the ordered dual list that has been instrumented for mobility.
	 */
	public boolean canMoveDown(int selectedIndex, int sourceList, OrderedDualList odl)
	{
		// For example, with 5 items in the source list, indexes 0 to 3 may move down and 4 may
		// not.
		return selectedIndex >= 0 && selectedIndex < (odl.getList(sourceList).getModel().getSize() - 1);
	}

}
