/*
 * Rules that decide whether items in an OrderedDualList may move to the other list, or up or down,
 * toward a target index.
 */
package com.novell.gw.admin.widgets;

//-----------------------------------------------------------------------------
// interface MobilityStrategy
//-----------------------------------------------------------------------------

public interface MobilityStrategy
{
   boolean canMoveToOtherList(int[] indexes, int target, OrderedDualList list);
   boolean canMoveUp(int index, int target, OrderedDualList list);
   boolean canMoveDown(int index, int target, OrderedDualList list);
}
