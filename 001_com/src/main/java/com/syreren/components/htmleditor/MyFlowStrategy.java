package com.syreren.components.htmleditor;

import javax.swing.text.FlowView;
import javax.swing.text.View;

public class MyFlowStrategy extends FlowView.FlowStrategy {
	/**
	 * Adjusts the given row to fit the desired span by finding the best
	 * break position and breaking the row there.  Views that are not
	 * breakable within the span may still be broken at their first
	 * whitespace if they are MyInlineViews.
	 *
	 * After adjusting the row, the moved children are reparented to the
	 * logical view.
	 *
	 * @param fv the view being flowed
	 * @param rowIndex the index of the row to adjust
	 * @param desiredSpan the total span goal for the row
	 * @param x the position to start the row
	 */
	protected void adjustRow(FlowView fv, int rowIndex, int desiredSpan, int x) {
		int flowAxis = fv.getFlowAxis();

		// Get a reasonable estimate for the row layout.
		View r = fv.getView(rowIndex);
		int n = r.getViewCount();
		int span = 0;
		int bestWeight = View.BadBreakWeight;
		int bestSpan = 0;
		int bestSpot = -1;		
		int offset = x;

		// Find the best break position on the row.
		for (int i = 0; i < n; i++) {			
			View v = r.getView(i);
			// Each child is asked with its start position x + span and the room left, desiredSpan
			// - span.
			int w = v.getBreakWeight(flowAxis, x + span, desiredSpan - span);
			// Using >= lets a later spot of equal weight replace an earlier one, so the last
			// acceptable break wins unless an excellent one ends the scan.
			if ((w >= bestWeight) && (w > View.BadBreakWeight)) {				
				bestWeight = w;
				bestSpot = i;
				bestSpan = desiredSpan - span;
				offset = x + span;
				if (w >= View.ExcellentBreakWeight) {
					// its not going to get any better.
					break;
				}
			}
			else
				if (bestSpot < 0) {
					// haven't missed the stop weight yet.
					int tmpOffset = x + span;
					// Tried only while no break has been found, and the view is asked as if room
					// were unlimited.
					if (v instanceof MyInlineView) {
						MyInlineView ltv = (MyInlineView) v;
						w = ltv.getBreakWeight(flowAxis, tmpOffset, Short.MAX_VALUE);
						if ((w >= bestWeight) && (w > View.BadBreakWeight)) {
							bestWeight = w;
							bestSpot = i;
							offset = tmpOffset;
							bestSpan = ltv.getFirstBreak(offset);
							if (w >= View.ExcellentBreakWeight) {
								// its not going to get any better.
								break;
							}
						}
					}
				}
				// Runs for every child reached, so span is the preferred width of all children
				// before the next one.
				span += v.getPreferredSpan(flowAxis);
		}

		// Perform the adjustments needed based upon the
		// break position chosen.
		if (bestSpot >= 0) {
			// Break the view if the entire length isn't
			// the best fit.
			View lv = r.getView(bestSpot);
			View vl = lv.breakView(flowAxis, lv.getStartOffset(), offset,
					bestSpan);

			// fix the parents of the children that have
			// been moved.
			View[] va = new View[1];
			va[0] = vl;
			View logicalView = getLogicalView(fv);
			// Children from bestSpot on leave the row. Any that belong to the logical view,
			// directly or nested, get it back as parent.
			for (int i = bestSpot; i < n; i++) {
				View v = r.getView(i);
				if (contains(logicalView, v)) {
					v.setParent(logicalView);
				}
				else if (v.getViewCount() > 0) {
					recursiveReparent(v, logicalView);
				}
			}

			// replace the views that have been broken.
			r.replace(bestSpot, n - bestSpot, va);		
		}
	}
	
	private void recursiveReparent(View parent, View layout) {
		int n = parent.getViewCount();
		for (int i = 0; i < n; i++) {
			View chld = parent.getView(i);
			if (contains(layout, chld)) {
				chld.setParent(layout);
			}
			else {
				recursiveReparent(chld, layout);
			}
		}
	}

	/**
	 * Compares by identity, one level deep.
	 */
	private static boolean contains(View parent, View child) {
		int n = parent.getViewCount();
		for (int i = 0; i < n; i++) {
			if (parent.getView(i) == child) {
				return true;
			}
		}
		return false;
	}

}
