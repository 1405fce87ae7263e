package com.novell.gw.admin.view;

import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.gw.util.Debug;

import java.io.Serializable;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Selection model for a detail view whose selection can reach past the rows held in visibleRows.
 * Selected ranges are kept in selectionIntervals in record order, as given by
 * gwView.compareRecsByDrn, and must not overlap, because the binary search in
 * getVirtIntervalIndexForDrn depends on that order. Each held row carries a virtual index that
 * places it against the intervals: 2k means inside interval k, 2k+1 means the gap between interval
 * k and interval k+1, and BEFORE_INTERVALS, AFTER_INTERVALS or UNDEFINED_INDEX cover the rest.
 * With three intervals the stored values run BEFORE_INTERVALS, 0, 1, 2, 3, 4, AFTER_INTERVALS;
 * synchronizeTable turns the gap after the last interval (5) into AFTER_INTERVALS.
 */
public class GWViewSelectionModel implements ListSelectionModel, Cloneable, Serializable
  {
  private static final int MIN = -1;
  private static final int MAX = Integer.MAX_VALUE;

  // Special virtual indices
  private static final int	COMPARE_ERROR		= -100;
  private static final int	BEFORE_INTERVALS		= -1;
  private static final int	AFTER_INTERVALS		= -2;
  private static final int	UNDEFINED_INDEX		= -3;

  private Vector selectionIntervals;
  private Vector visibleRows;
  private GWDetailView gwView;
  private Vector virtualSelectionListeners;

  private LeadAnchor				lead;
  private LeadAnchor				anchor;
  private int selectionMode;
  private int firstAdjustedIndex;
  private int lastAdjustedIndex;
  private boolean isAdjusting;
  private int firstChangedIndex;
  private int lastChangedIndex;
  protected EventListenerList	listenerList;

  public GWViewSelectionModel(GWDetailView view)
  	{
	this.selectionIntervals = new Vector();
	this.visibleRows = new Vector();
	this.virtualSelectionListeners = new Vector();
	this.lead = new LeadAnchor();
	this.anchor = new LeadAnchor();
	this.selectionMode = MULTIPLE_INTERVAL_SELECTION;
	// MAX..MIN is an empty range; markAsDirty widens it through min and max.
	this.firstAdjustedIndex = MAX;
	this.lastAdjustedIndex = MIN;
	this.isAdjusting = false;
	this.firstChangedIndex = MAX;
	this.lastChangedIndex = MIN;
	this.listenerList = new EventListenerList();

	gwView = view;
  	}

  /* Register a VirtualSelectionListener to receive notifications when a
   * virtual selection changes.
   */
  public void addVirtualSelectionListener(VirtualSelectionListener l)
  	{
    this.virtualSelectionListeners.addElement(l);
  	}

  /* Unregister a specific VirtualSelectionListener.
   */
  public void removeVirtualSelectionListener(VirtualSelectionListener l)
  	{
    this.virtualSelectionListeners.removeElement(l);
  	}

  /* Retrieve the collection of selected object entries.
   */
  public GWViewOECollection getSelectedObjectEntries()
  	{
  	return new GWViewOECollection();
  	}

  /**
   * Only held rows count; this returns -1 even when intervals exist out of view.
   */
  public int getMinSelectionIndex() {
    int size = visibleRows.size();
    for (int i = 0; i < size; i++) {
      if (getVisibleRowInfoAt(i).isSelected()) {
        return i;
      }
    }

    return MIN;
  }

  public int getMaxSelectionIndex() {
    for (int i = visibleRows.size() - 1; i >= 0; i--) {
      if(getVisibleRowInfoAt(i).isSelected()) {
        return i;
      }
    }

    return MIN;
  }

  public boolean getValueIsAdjusting()
  	{
    return this.isAdjusting;
  	}

  public int getSelectionMode()
  	{
    return this.selectionMode;
  	}

  public void setSelectionMode(int selectionMode) {
  }

  public boolean isSelectedIndex(int index) {
    VisibleRowInfo rowInfo = getVisibleRowInfoAt(index);

    if (rowInfo == null) {
      return false;
    }

    return rowInfo.isSelected();
  }

  /**
   * Counts intervals, so a selection out of view is not empty even when getMinSelectionIndex
   * returns -1.
   */
  public boolean isSelectionEmpty() {
    return selectionIntervals.size() == 0;
  }

  public void addListSelectionListener(ListSelectionListener l) {
    listenerList.add(ListSelectionListener.class, l);
  }

  public void removeListSelectionListener(ListSelectionListener l) {
    listenerList.remove(ListSelectionListener.class, l);
  }

  public int getAnchorSelectionIndex() {
    return anchor.visibleIndex;
  }

  public int getLeadSelectionIndex() {
    return lead.visibleIndex;
  }

  /**
   * Moves the lead, not the anchor, to index as a selected end and re-applies the range. Does
   * nothing until an anchor has been set.
   */
  public void setAnchorSelectionIndex(int index) {
    if (anchor.isSet()) {
      updateLeadAnchor(lead, index, true);

      setLeadAnchorInterval();
    }
  }

  /**
   * Replaces the whole selection with one interval from the anchor to index, and marks the anchor
   * as selecting. This does nothing before an anchor is set or for -1. A held anchor gives an
   * interval listing every row; otherwise only the ends are kept, ordered by compareRecsByDrn.
   */
  public void setLeadSelectionIndex(int index) {
    Debug.trace("GWViewSelectionModel.setLeadSelectionIndex > leadIndex: " + index);
    if (!anchor.isSet() || index == -1) {
      return;
    }

	// Marks the range as selecting for the resync that follows.
	anchor.isSelected = true;

    updateLeadAnchor(lead, index, true);

    int anchorIndex = anchor.visibleIndex;
    int leadIndex = lead.visibleIndex;
    boolean results = true;

    if (anchor.isVisible()) {
      results = (anchorIndex <= leadIndex);
    }
    else {
      results = gwView.compareRecsByDrn(anchor.drn, lead.drn) <= 0;
      // An anchor that is not held lies beyond one edge of the held rows. Example: with the anchor
      // above and the lead at 7, rows 0..7 are marked.
      anchorIndex = (results ? 0 : visibleRows.size() - 1);
    }

	int next = anchorIndex;
	int prev = leadIndex;
    if (!results) {
		next = leadIndex;
		prev = anchorIndex;
    }

    // Build an interval array containing Selection objects corresponding to
    // rows in the new interval.
    SelectionInterval newInterval;
    if (anchor.isVisible()) {
      // Example: next 2 and prev 5 give 4 selections.
      Selection[] selections = new Selection[prev - next + 1];
	  for (int i = next; i <= prev; i++)
	  	{
		  VisibleRowInfo rowInfo = getVisibleRowInfoAt(i);
		  selections[i - next] = new Selection(rowInfo.drn, rowInfo.oe);
	  	}
	  newInterval = new SelectionInterval(selections);
	}
    	else
      	{
      	Selection nextSel = new Selection(anchor);
      	Selection prevSel = new Selection(lead);
      	if (results)
      	  {
		  newInterval = new SelectionInterval(nextSel, prevSel);
      	}
    	else {
		  newInterval = new SelectionInterval(prevSel, nextSel);
		}
      }

    // Replace all the preexisting intervals with this new interval.

    selectionIntervals.clear();
    selectionIntervals.addElement(newInterval);

    // Synchronize the visible rows with the newly updated intervals.
    int max = visibleRows.size() - 1;
    // With a single interval, rows before it get BEFORE_INTERVALS, covered rows 0 and later rows
    // AFTER_INTERVALS. Empty spans such as 0..-1 do nothing.
    synchVirtIndices(0, next - 1, BEFORE_INTERVALS);
    synchVirtIndices(next, prev, 0);
    synchVirtIndices(prev+1, max, AFTER_INTERVALS);

    this.fireValueChanged();
  }

  /** Remove all selection intervals and visible rows and reset the anchor and lead.
    */
  public void clearSelection() {
	selectionIntervals.clear();
	for(int i=visibleRows.size()-1;i>=0;i--)
		visibleRows.removeElementAt(i);
	anchor.isSelected=false;
	anchor.visibleIndex=-1;
	anchor.drn=0;
	anchor.oe=null;

	lead.isSelected=false;
	lead.visibleIndex=-1;
	lead.drn=0;
	lead.oe=null;
  }

  /** Change the selection to be the interval between index0 and index1, inclusive.
    * index0 doesn't have to be less than or equal to index1.
    */
  public void setSelectionInterval(int index0, int index1) {
    if ((index0 == -1) || (index1 == -1)) {
      return;
    }

    int first = Math.min(index0, index1);
    int last = Math.max(index0, index1);

    // Clear out the old selections.
    selectionIntervals.clear();

    // Now create the new selection intervals (and its first and last elements).
    Selection[] selections = new Selection[last - first + 1];
    for (int i = first; i <= last; i++) {
      GWObjectInfo objectInfo = gwView.getObjectInfoForRow(i);

      selections[i - first] = new Selection(objectInfo);
    }
    SelectionInterval selectionInterval = new SelectionInterval(selections);
    selectionIntervals.addElement(selectionInterval);

    // Synchronize the visible rows wrt the newly updated intervals.
    int max = visibleRows.size() - 1;
    synchVirtIndices(0, first - 1, BEFORE_INTERVALS);
    synchVirtIndices(first, last, 0);
    synchVirtIndices(last + 1, max, AFTER_INTERVALS);

    // Update the anchor and lead selection indices and LeadAnchor objects.
    updateLeadAnchorIndices(index0, index1, true);

    // Fire change event.
    fireValueChanged();
  }

  /** Assign virtIndex to the visible rows first through last and mark the rows
    * whose selection state changed as dirty.
    */
  private void synchVirtIndices(int first, int last, int virtIndex) {
    for (int i = first; i <= last; i++) {
      VisibleRowInfo rowInfo = getVisibleRowInfoAt(i);
      boolean isSelected = rowInfo.isSelected();

      rowInfo.virtualIndex = virtIndex;

      if (isSelected != rowInfo.isSelected()) {
        markAsDirty(i);
      }
    }
  }

  /** Change the selection to be the set union of the current selection and the interval
    * between index0 and index1, inclusive. index0 doesn't have to be less than or equal
    * to index1. (Also update the anchor index if needed.)
    */
  public void addSelectionInterval(int index0, int index1) {
    if ((index0 == -1) || (index1 == -1)) {
      return;
    }

    // Update the anchor and lead selection indices and LeadAnchor objects.
    updateLeadAnchorIndices(index0, index1, true);

    // Now create the new selection intervals (and its first and last elements).
    setLeadAnchorInterval();
  }

  /** Change the selection to be the set difference of the current selection and the interval
    * between index0 and index1, inclusive. If either index is -1, this method does nothing.
    * The anchor becomes index0 and the lead becomes index1.
    */
  public void removeSelectionInterval(int index0, int index1) {
    if ((index0 == -1) || (index1 == -1)) {
      return;
    }

    // Update the anchor and lead selection indices and LeadAnchor objects.
    updateLeadAnchorIndices(index0, index1, false);

    // Now create the new selection intervals (and its first and last elements).
    setLeadAnchorInterval();
  }

  /** Update the selectionIntervals Vector based on the change in the
    * lead-anchor selection interval. The displayed rows should also be
    * synchronized to reflect any change.
    */
  private void setLeadAnchorInterval() {
    if (!anchor.isSet()) {
      return;
    }
    else if (!anchor.isSelected && (selectionIntervals.size() == 0)) {
      return;	// Nothing selected to remove from.
    }

    int anchorIdx = anchor.visibleIndex;
    int leadIdx = lead.visibleIndex;
    int leadVirtIdx = getVisibleRowInfoAt(leadIdx).virtualIndex;
    int anchorVirtIdx;
    boolean isInOrder;

    if (anchor.isVisible()) {
      anchorVirtIdx = getVisibleRowInfoAt(anchorIdx).virtualIndex;
      isInOrder = (anchorIdx <= leadIdx);
    }
    else {
      anchorVirtIdx = getVirtIntervalIndexForDrn(anchor.drn);
      isInOrder = gwView.compareRecsByDrn(anchor.drn, lead.drn) <= 0;
    }

    // Make one of these the earlier LeadAnchor and the other the later one.
    LeadAnchor nextLeadAnchor = anchor;
    LeadAnchor prevLeadAnchor = lead;
    int next = anchorIdx;
    int prev = leadIdx;
    int nextVirtIdx = anchorVirtIdx;
    int prevVirtIdx = leadVirtIdx;

    if (!isInOrder) {
      nextLeadAnchor = lead;
      prevLeadAnchor = anchor;
      next = leadIdx;
      prev = anchorIdx;
      nextVirtIdx = leadVirtIdx;
      prevVirtIdx = anchorVirtIdx;
    }

    if (anchor.isSelected) {
      // Find the earliest interval and the latest interval. These may be
      // different intervals. If they're different then any intervals
      // lying between them are merged into the resulting interval.
      int startVirtIdx = nextVirtIdx;
      int endVirtIdx = prevVirtIdx;
      // Look one step outside each end of the range. If that neighbour lies in a selected
      // interval, that interval is merged as well, so adjoining intervals do not stay split.
      int nextVirtIdxTemp = getPrevVirtIndexFor(nextLeadAnchor, next);
      int prevVirtIdxTemp = getNextVirtIndexFor(prevLeadAnchor, prev);

      if (isVirtIndexSelected(nextVirtIdxTemp)) {
        startVirtIdx = nextVirtIdxTemp;
      }
      if (isVirtIndexSelected(prevVirtIdxTemp)) {
        endVirtIdx = prevVirtIdxTemp;
      }

      if (isVirtIndexSelected(startVirtIdx)) {
        // Interval numbers come from halving: 2k and 2k+1 both give k. For a gap, that is the
        // interval just before it.
        int currentStartIdx = (startVirtIdx / 2);
        int currentEndIdx = (endVirtIdx / 2);
        SelectionInterval currentInterval = getIntervalForVirtIndex(startVirtIdx);

        boolean isHandled = false;

        if (isVirtIndexSelected(endVirtIdx)) {
          if (currentStartIdx == currentEndIdx) {
            // Both ends already lie in one selected interval, so there is nothing to resync or
            // report.
            return; // No change.
          }

          SelectionInterval nextInterval = getIntervalForVirtIndex(endVirtIdx);

          if (currentInterval.isIntervalComplete && nextInterval.isIntervalComplete) {
            // Get the visible range lying between the two intervals.
            int nextBound = ((nextVirtIdx != startVirtIdx) && nextLeadAnchor.isVisible() ?
              next : findVisIntervalEnd(nextLeadAnchor, prevLeadAnchor, currentInterval.lastSelection.drn, 1));
            int prevBound = ((prevVirtIdx != endVirtIdx) && prevLeadAnchor.isVisible() ?
              prev : findVisIntervalEnd(nextLeadAnchor, prevLeadAnchor, nextInterval.firstSelection.drn, -1));

            // A complete interval is built only when the gap rows were found. A failed search
            // leaves nextBound above prevBound, and the interval falls back to its two ends.
            if (nextBound <= prevBound) {
              int currentIntervalLength = currentInterval.selections.length;
              int nextIntervalLength = prevBound - nextBound + 1;
              int followingIntervalLength = nextInterval.selections.length;

              // Example: 3 selections, gap rows 10..13 and 2 following selections make 9 entries.
              // The gap rows include any intervals lying between the two being joined.
              Selection[] selections = new Selection[currentIntervalLength + nextIntervalLength + followingIntervalLength];

              System.arraycopy(currentInterval.selections, 0, selections, 0, currentIntervalLength);

              for (int i = nextBound; i <= prevBound; i++) {
                VisibleRowInfo rowInfo = getVisibleRowInfoAt(i);
                selections[i - nextBound + currentIntervalLength] = new Selection(rowInfo.drn, rowInfo.oe);
              }

              System.arraycopy(nextInterval.selections, 0, selections, currentIntervalLength + nextIntervalLength,  followingIntervalLength);

              currentInterval.updateInterval(selections);

              isHandled = true;
            }
          }

          if (!isHandled) {
            // Create the new interval from the previous selected intervals'
            // boundaries.
            currentInterval.updateInterval(currentInterval.firstSelection, nextInterval.lastSelection);
          }

          // Delete the old intervals indexed by currentStartIdx+1 through
          // currentEndIdx.
          removeIntervals(currentStartIdx + 1, currentEndIdx);
        }
        else {
          if (currentInterval.isIntervalComplete) {
            // Get the visible range from the end of the interval to the
            // later LeadAnchor.
            int nextBound = ((nextVirtIdx != startVirtIdx) && nextLeadAnchor.isVisible() ?
              next : findVisIntervalEnd(nextLeadAnchor, prevLeadAnchor, currentInterval.lastSelection.drn, 1));
            // This is -1 when the later end is not held, which fails the bound check and falls
            // back to ends only.
            int prevBound = prevLeadAnchor.visibleIndex;

            if (nextBound <= prevBound) {
              int currentIntervalLength = currentInterval.selections.length;
              int newIntervalLength = prevBound - nextBound + 1;
              Selection[] selections = new Selection[currentIntervalLength + newIntervalLength];

              System.arraycopy(currentInterval.selections, 0, selections, 0, currentIntervalLength);

              for (int i = nextBound; i <= prevBound; i++) {
                VisibleRowInfo rowInfo = getVisibleRowInfoAt(i);
                selections[i - nextBound + currentIntervalLength] = new Selection(rowInfo.drn, rowInfo.oe);
              }

              currentInterval.updateInterval(selections);

              isHandled = true;
            }
          }

          if (!isHandled) {
            // Extend the interval's end point to the later LeadAnchor.
            Selection nextSelection = new Selection(prevLeadAnchor);

            currentInterval.updateInterval(currentInterval.firstSelection, nextSelection);
          }

          // Delete the old intervals indexed by currentStartIdx+1 through
          // currentEndIdx.
          if (endVirtIdx == AFTER_INTERVALS) {
            currentEndIdx = selectionIntervals.size() - 1;
          }
          removeIntervals(currentStartIdx + 1, currentEndIdx);
        }
      }
      else if (isVirtIndexSelected(endVirtIdx)) {
        int currentEndIdx = (endVirtIdx / 2);
        SelectionInterval currentInterval = getIntervalForVirtIndex(endVirtIdx);

        boolean isHandled = false;

        if (currentInterval.isIntervalComplete) {
          // Get the visible range from the earlier LeadAnchor to the start
          // of the interval.
          int nextBound = nextLeadAnchor.visibleIndex;
          int prevBound = ((prevVirtIdx != endVirtIdx) && prevLeadAnchor.isVisible() ?
            prev : findVisIntervalEnd(nextLeadAnchor, prevLeadAnchor, currentInterval.firstSelection.drn, -1));

          if (nextBound <= prevBound) {
            int addedIntervalLength = prevBound - nextBound + 1;
            int currentIntervalLength = currentInterval.selections.length;
            Selection[] selections = new Selection[addedIntervalLength + currentIntervalLength];

            for (int i = nextBound; i <= prevBound; i++) {
              VisibleRowInfo rowInfo = getVisibleRowInfoAt(i);
              selections[i - nextBound] = new Selection(rowInfo.drn, rowInfo.oe);
            }

            System.arraycopy(currentInterval.selections, 0, selections, addedIntervalLength, currentIntervalLength);

            currentInterval.updateInterval(selections);

            isHandled = true;
          }
        }

        if (!isHandled) {
          // Extend the interval's start point to the earlier LeadAnchor.
          Selection previousSelection = new Selection(nextLeadAnchor);

          currentInterval.updateInterval(previousSelection, currentInterval.lastSelection);
        }

        // Delete the old intervals lying before currentInterval.
        int currentStartIdx;
        // A gap 2k+1 gives (2k+2)/2 = k+1, the first interval after it. For example 3 gives 2, and
        // removal stops just before the interval being extended.
        if (startVirtIdx == BEFORE_INTERVALS) {
          currentStartIdx = 0;
        }
        else {
          currentStartIdx = (startVirtIdx + 1) / 2;
        }
        removeIntervals(currentStartIdx, currentEndIdx - 1);
      }
      else {
        // Neither the next or prev virt indices correspond to selected
        // intervals.
        replaceIntervals(createInterval(nextLeadAnchor, prevLeadAnchor), nextVirtIdx, prevVirtIdx);
      }
    }
    else {
      // The anchor-lead interval is not selected. May need to remove all
      // intervals represented by next virtual index to the previous virtual
      // index.

      // If the range lies entirely after or before all intervals, there's
      // no work to be done.
      if ((nextVirtIdx == AFTER_INTERVALS) || (prevVirtIdx == BEFORE_INTERVALS)) {
        return;
      }

      boolean endEnd, prevEnd;
      int size = selectionIntervals.size();
      endEnd = isVirtIndexSelected(nextVirtIdx);
      prevEnd = isVirtIndexSelected(prevVirtIdx);

      // The new unselected interval is either contained entirely within an
      // existing selected interval or its end points extend over two or more
      // intervals.
      if (endEnd && prevEnd && (nextVirtIdx == prevVirtIdx)) {
        // The new interval lies within a single selected interval.
        int currentStartIdx = nextVirtIdx / 2;
        SelectionInterval intervalToSplit = getIntervalForVirtIndex(nextVirtIdx);

        boolean trimmedStart = nextLeadAnchor.drn != intervalToSplit.firstSelection.drn;
        boolean trimmedEnd = prevLeadAnchor.drn != intervalToSplit.lastSelection.drn;

        if (trimmedStart) {
          if (trimmedEnd) {
            // We are removing Selections from the middle of an interval,
            // which splits it into two intervals.
            SelectionInterval newInterval = null;

            // Example: 10 selections with the earlier end at 3 and the later end at 6 keep 0..2
            // and 7..9. If either drn is missing, nothing changes.
            if (intervalToSplit.isIntervalComplete) {
              // Only split if both end point drns exist in the selections array.
              int anchorPosition = indexOfDrnInSelections(intervalToSplit.selections, nextLeadAnchor.drn, 1);
              int leadPosition = indexOfDrnInSelections(intervalToSplit.selections, prevLeadAnchor.drn, -1);

              if ((anchorPosition != -1) && (leadPosition != -1)) {
                int splitStartInterval = anchorPosition;
                int splitEndInterval = intervalToSplit.selections.length - leadPosition - 1;
                Selection[] selections = new Selection[splitStartInterval];
                Selection[] additionalSelections = new Selection[splitEndInterval];

                // Split up the current interval into two intervals.
                System.arraycopy(intervalToSplit.selections, 0, selections, 0, splitStartInterval);
                System.arraycopy(intervalToSplit.selections, leadPosition + 1, additionalSelections, 0, splitEndInterval);

                intervalToSplit.updateInterval(selections);
                newInterval = new SelectionInterval(additionalSelections);
              }
            }
            else {
              // End points only. Create a new selection interval after the
              // unselected range and cut the current interval off before it.
              Selection firstIntervalStart = intervalToSplit.firstSelection;
              Selection firstIntervalEnd = getSelectionBefore(nextLeadAnchor);
              Selection secondIntervalStart = getSelectionAfter(prevLeadAnchor);
              Selection secondIntervalEnd = intervalToSplit.lastSelection;

              intervalToSplit.updateInterval(firstIntervalStart, firstIntervalEnd);
              newInterval = new SelectionInterval(secondIntervalStart, secondIntervalEnd);
            }

            if (newInterval != null) {
              // The new piece is inserted right after the split interval so record order holds.
              selectionIntervals.insertElementAt(newInterval, currentStartIdx + 1);
            }
          }
          else {
            // Trim the end of the interval.
            trimIntervalEnd(intervalToSplit, nextLeadAnchor);
          }
        }
        else {
          if (trimmedEnd) {
            // Trim the start of the interval.
            trimIntervalStart(intervalToSplit, prevLeadAnchor);
          }
          else {
            // The anchor-lead range matches the currently selected interval.
            removeIntervals(currentStartIdx, currentStartIdx);
          }
        }
      }
      else {
        // The interval spans across multiple intervals.
        // Three special indices are used:
        //	BEFORE_INTERVALS -1
        //	AFTER_INTERVALS	-2
        //	UNDEFINED_INDEX	-3
        int currentStartIdx = (nextVirtIdx + 1) / 2;
        int currentEndIdx = prevVirtIdx / 2;

        // Deal with the interval at prevVirtIdx first.
        if (prevEnd) {
          SelectionInterval intervalToSplit = getIntervalForVirtIndex(prevVirtIdx);
          boolean trimmedEnd = prevLeadAnchor.drn != intervalToSplit.lastSelection.drn;

          if (trimmedEnd) {
            // Keep the part of this interval after the unselected range.
            currentEndIdx--;
            trimIntervalStart(intervalToSplit, prevLeadAnchor);
          }
        }
        else {
          // The range extends past the last interval.
          if (prevVirtIdx == AFTER_INTERVALS) {
            currentEndIdx = size - 1;
          }
        }

        // Now deal with the interval at nextVirtIdx.
        if (endEnd) {
          SelectionInterval intervalToSplit = getIntervalForVirtIndex(nextVirtIdx);
          boolean trimmedStart = nextLeadAnchor.drn != intervalToSplit.firstSelection.drn;

          if (trimmedStart) {
            // Keep the part of this interval before the unselected range.
            currentStartIdx++;
            trimIntervalEnd(intervalToSplit, nextLeadAnchor);
          }
        }
        else {
          // The range starts before the first interval.
          if (nextVirtIdx == BEFORE_INTERVALS) {
            currentStartIdx = 0;
          }
        }

        // Now remove the intervening intervals.
        removeIntervals(currentStartIdx, currentEndIdx);
      }
    }

    synchronizeTable();
    Debug.trace("number of selection intervals: " + selectionIntervals.size());
    fireValueChanged();
  }

	/**
	 * A positive direction returns the first match from the front; otherwise the last match from
	 * the back. Returns -1 when absent.
	 */
	private int indexOfDrnInSelections(Selection[] selections, int drn, int direction)
		{
		int length = selections.length;

		if (direction > 0)
			{
			for (int i=0;i<length;i++)
				{
				if (drn == selections[i].drn)
					return i;
				}
			}
		else {
			for (int i=length-1;i>=0;i--)
				{
				if (drn == selections[i].drn)
					return i;
				}
			}

		return -1;
		}

	/**
	 * Keeps the selections before the given end. The shown callers trim only when that drn differs
	 * from the first drn, so drnPosition is at least 1 and the kept array is non-empty, as
	 * updateInterval needs. A complete interval that lacks the drn is left unchanged.
	 */
	private void trimIntervalEnd(SelectionInterval interval, LeadAnchor anchor)
		{
	    if (interval.isIntervalComplete) {
	      int drnPosition = indexOfDrnInSelections(interval.selections, anchor.drn, 1);
		  if (drnPosition != -1)
		  	{
		    int splitStartInterval = drnPosition;
		    Selection[] selections = new Selection[splitStartInterval];

	        // Copy Selection objects and update interval.
		    System.arraycopy(interval.selections, 0, selections, 0, splitStartInterval);
		    interval.updateInterval(selections);
		  	}
		}
	    else  {
		  Selection previousSelection = getSelectionBefore(anchor);
		  interval.updateInterval(interval.firstSelection, previousSelection);
		}
		}

  /**
   * Uses the held row above when there is one, otherwise asks the view for the previous record.
   * Returns null when the view has no object entry for that drn.
   */
  private Selection getSelectionBefore(LeadAnchor anchor) {
    Selection selection = null;

    if (anchor.isVisible()) {
      if (anchor.visibleIndex > 0) {
        VisibleRowInfo rowInfo = getVisibleRowInfoAt(anchor.visibleIndex - 1);

        selection = new Selection(rowInfo.drn, rowInfo.oe);
      }
    }

    if (selection == null) {
      int drn = gwView.getAdjacentDrn(anchor.drn, -1);
      ObjectEntry oe = gwView.getObjectEntryForDrn(drn);

      if (oe != null) {
         selection = new Selection(drn, oe);
      }
    }

    return selection;
  }

  /**
   * Keeps the selections after the given end. Callers ensure that drn differs from the last drn,
   * so the kept array is non-empty. Example: 8 selections with the drn at 2 keep entries 3..7.
   */
  private void trimIntervalStart(SelectionInterval interval, LeadAnchor anchor) {
    if (interval.isIntervalComplete) {
      int drnPosition = indexOfDrnInSelections(interval.selections, anchor.drn, 1);

      if (drnPosition != -1) {
        int splitEndInterval = interval.selections.length - drnPosition - 1;
        Selection[] selections = new Selection[splitEndInterval];

        // Copy Selection objects and update interval.
        System.arraycopy(interval.selections, drnPosition + 1, selections, 0, splitEndInterval);
        interval.updateInterval(selections);
      }
    }
    else  {
      Selection nextSelection = getSelectionAfter(anchor);
      interval.updateInterval(nextSelection, interval.lastSelection);
    }
  }

  private Selection getSelectionAfter(LeadAnchor anchor) {
    Selection selection = null;

    if (anchor.isVisible()) {
      int max = visibleRows.size() - 1;

      if (anchor.visibleIndex < max) {
        VisibleRowInfo rowInfo = getVisibleRowInfoAt(anchor.visibleIndex + 1);

        selection = new Selection(rowInfo.drn, rowInfo.oe);
      }
    }

    if (selection == null) {
      int drn = gwView.getAdjacentDrn(anchor.drn, 1);
      ObjectEntry oe = gwView.getObjectEntryForDrn(drn);

      if (oe != null) {
         selection = new Selection(drn, oe);
      }
    }

    return selection;
  }

  /* Find the visible index closest to the corresponding drn (in the direction of
   * the modifier).
   */
  private int findVisIntervalEnd(LeadAnchor anchorInfo, LeadAnchor leadInfo, int drn, int modifier) {
	int anchorIndex = anchorInfo.visibleIndex;
	int leadIndex = leadInfo.visibleIndex;
	int anchorRecNum = 0;
	int lastRecNum = visibleRows.size()-1;
	int index;

    // Fall back to the bounds of the visible rows for end points that aren't visible.
	if (!anchorInfo.isVisible()) {
	  anchorIndex = anchorRecNum;
	}
	if (!leadInfo.isVisible()) {
	  leadIndex = lastRecNum;
	}

	if (modifier > 0) {
	  for (index = anchorIndex; index <= leadIndex; index++) {
	    if (getVisibleRowInfoAt(index).drn == drn) {
		  return index + 1;
		}
	  }
	} else {
	  for (index = leadIndex; index >= anchorIndex; index--) {
	    if (getVisibleRowInfoAt(index).drn == drn) {
		  return index - 1;
		}
	  }
	}

	return index;
  }

  /* Return -1, 0 or 1 as firstIndex lies before, at or after secondIndex.
   */
  private int compareVirtIndices(int firstIndex, int secondIndex) {
    if (firstIndex == secondIndex) {
      return 0;
    }

    if ((firstIndex == BEFORE_INTERVALS) || (secondIndex == AFTER_INTERVALS)) {
      return -1;
    }

    if ((firstIndex == AFTER_INTERVALS) || (secondIndex == BEFORE_INTERVALS)) {
      return 1;
    }

    return (firstIndex < secondIndex) ? -1 : 1;
  }

  private void joinInterval(SelectionInterval intervalToSplit, int beforeVirtIdx, int afterVirtIdx) {
  }

  /**
   * Used only when neither end lies in a selected interval, so both indices are gaps or special
   * values. It removes the intervals the range covers and inserts newInterval where they began.
   * Example: gaps 1 and 5 remove intervals 1 and 2 and insert at 1. BEFORE_INTERVALS twice removes
   * nothing and inserts at 0; AFTER_INTERVALS twice gives start size and end size-1, so it
   * appends.
   */
  private void replaceIntervals(SelectionInterval newInterval, int nextVirtIdx, int prevVirtIdx) {
    int currentStartIdx = (nextVirtIdx + 1) / 2;

    // Three special indices are used:
	//	BEFORE_INTERVALS -1
	//	AFTER_INTERVALS	-2
	//	UNDEFINED_INDEX	-3
    if ((nextVirtIdx != UNDEFINED_INDEX) && (prevVirtIdx != UNDEFINED_INDEX)) {
      int currentEndIdx = prevVirtIdx / 2;
      int size = selectionIntervals.size();

      if (nextVirtIdx == BEFORE_INTERVALS) {
        currentStartIdx = 0;
      }
      else if (nextVirtIdx == AFTER_INTERVALS) {
        currentStartIdx = size;
      }

      if (prevVirtIdx == BEFORE_INTERVALS) {
        currentEndIdx = -1;
      }
      else if (prevVirtIdx == AFTER_INTERVALS) {
        currentEndIdx = size - 1;
      }
      removeIntervals(currentStartIdx, currentEndIdx);
    }

    selectionIntervals.insertElementAt(newInterval, currentStartIdx);
  }

	private void printIntervals()
		{
		int length=selectionIntervals.size();
		for(int i=0;i<length;i++)
			{
			SelectionInterval interval = (SelectionInterval)selectionIntervals.elementAt(i);
			Debug.trace(""+i+" - "+"first, last: "+interval.firstSelection.drn+", "+interval.lastSelection.drn);
			}
		}

  private SelectionInterval createInterval(LeadAnchor anchorBase, LeadAnchor leadBase) {
    SelectionInterval newInterval;

    if (anchorBase.isVisible() && leadBase.isVisible()) {
      int first = anchorBase.visibleIndex;
      int last = leadBase.visibleIndex;
      Selection[] selections = new Selection[last - first + 1];

      for (int i = first; i <= last; i++) {
        VisibleRowInfo rowInfo = getVisibleRowInfoAt(i);

        selections[i - first] = new Selection(rowInfo.drn, rowInfo.oe);
      }

      newInterval = new SelectionInterval(selections);
    }
    else {
      Selection nextSelection = new Selection(anchorBase.drn, anchorBase.oe);
      Selection previousSelection = new Selection(leadBase.drn, leadBase.oe);

      newInterval = new SelectionInterval(nextSelection, previousSelection);
    }

    return newInterval;
  }

  private void changeInterval(SelectionInterval interval, int first, int last) {
    Selection[] selections = new Selection[last - first + 1];
	for (int i = first; i <= last; i++) {
      VisibleRowInfo rowInfo = getVisibleRowInfoAt(i);
      selections[i - first] = new Selection(rowInfo.drn, rowInfo.oe);
	}
	if (interval != null) {
	  interval.updateInterval(selections);
	} else {
	  interval = new SelectionInterval(selections);
    }
  }

  /**
   * When fromIndex is greater than toIndex nothing is removed, which is how callers with an empty
   * span become no-ops.
   */
  private void removeIntervals(int fromIndex, int toIndex) {
    // Delete the old intervals indexed by fromIndex through toIndex.
	// Always delete from the end.
    for (int i = toIndex; i >= fromIndex; i--) {
      selectionIntervals.removeElementAt(i);
    }
  }

  /**
   * startingVirtIdx is a visible index. -1, meaning the end is not held, returns -1, which is
   * BEFORE_INTERVALS. An end row inside an interval but past its first drn returns its own index,
   * since the record before it is in the same interval. Otherwise the row above is used, or the
   * adjacent record via the view.
   */
  private int getPrevVirtIndexFor(LeadAnchor currentInfo, int startingVirtIdx) {
    if (startingVirtIdx == -1) {
      return -1;
    }

    if (currentInfo.isVisible()) {
      VisibleRowInfo rowInfo = getVisibleRowInfoAt(currentInfo.visibleIndex);

      if (rowInfo.isSelected()) {
        SelectionInterval currentInterval = getIntervalForVirtIndex(rowInfo.virtualIndex);

	    if (rowInfo.drn != currentInterval.firstSelection.drn) {
		  // The row lies inside a selected interval past its start.
	  	  return rowInfo.virtualIndex;
		}
	  }

      int prevVisIdx = currentInfo.visibleIndex - 1;

      if (prevVisIdx >= 0) {
  	    rowInfo = getVisibleRowInfoAt(prevVisIdx);
		return rowInfo.virtualIndex;
      }
    }

    return getAdjacentVirtIndexForDrn(currentInfo.drn, -1);
  }

  /**
   * Mirror of getPrevVirtIndexFor, looking at the position just after the end.
   */
  private int getNextVirtIndexFor(LeadAnchor currentInfo, int startingVirtIdx) {
    if (startingVirtIdx == AFTER_INTERVALS) {
      return AFTER_INTERVALS;
    }

    if (currentInfo.isVisible()) {
      VisibleRowInfo rowInfo = getVisibleRowInfoAt(currentInfo.visibleIndex);

      if (rowInfo.isSelected()) {
        SelectionInterval currentInterval = getIntervalForVirtIndex(rowInfo.virtualIndex);
	    if (rowInfo.drn != currentInterval.lastSelection.drn) {
		  // The row lies inside a selected interval before its end.
	  	  return rowInfo.virtualIndex;
		}
	  }

      int nextVisIdx = currentInfo.visibleIndex + 1;

      if (nextVisIdx < visibleRows.size()) {
  	    rowInfo = getVisibleRowInfoAt(nextVisIdx);
		return rowInfo.virtualIndex;
      }
    }

    return getAdjacentVirtIndexForDrn(currentInfo.drn, 1);
  }

  private int getAdjacentVirtIndexForDrn(int drn, int modifier) {
    int adjacentDrn = gwView.getAdjacentDrn(drn, modifier);

    return getVirtIntervalIndexForDrn(adjacentDrn);
  }

	/**
	 * Recomputes every held row's virtual index after the intervals change. It walks down the rows
	 * and steps each index on from the previous row's. This relies on the held rows being in
	 * record order, and on an interval's first and last drn showing up as rows wherever the
	 * interval crosses the held range. Rows whose selected state flips are marked dirty so the
	 * next event covers them.
	 */
	private void synchronizeTable()
		{
		// Used virtual indices:
		// int BEFORE_INTERVALS 		-1;
		// int AFTER_INTERVALS	 		-2;
		// int UNDEFINED_INDEX			-3;
		int firstVisIndex = 0;
		int lastVisIndex = visibleRows.size()-1;
		int currentVirtIdx = 0;
		int length = selectionIntervals.size();
	  	int lastVirtNdx = length*2-1;

		for (int i=firstVisIndex;i<=lastVisIndex;i++)
			{
	    	VisibleRowInfo rowInfo = getVisibleRowInfoAt(i);
			boolean rowIsSelected = rowInfo.isSelected();

			// Work out the virtual index of this row from that of the previous row.
			if (i == firstVisIndex) {
	        	// The first row has no predecessor, so it is located by search; it may land in the
	        	// middle of an interval.
	        	currentVirtIdx = getVirtIntervalIndexForDrn(rowInfo.drn);
			} else if (currentVirtIdx != AFTER_INTERVALS) {
		        if (currentVirtIdx == UNDEFINED_INDEX) {
			      // Do nothing if there are no intervals.
			      if (length > 0) {
			        currentVirtIdx = getVirtIntervalIndexForDrn(rowInfo.drn);
			      }
    			} else if (currentVirtIdx == BEFORE_INTERVALS) {
			      SelectionInterval currentInterval = getIntervalForVirtIndex(0);
			      if (rowInfo.drn == currentInterval.firstSelection.drn) {
				    currentVirtIdx = 0;
			      }
    			} else if (currentVirtIdx % 2 == 1) {
			      SelectionInterval currentInterval = getIntervalForVirtIndex(currentVirtIdx+1);
			      if (rowInfo.drn == currentInterval.firstSelection.drn) {
				    // Increment the virtual index to the next even number.
				    currentVirtIdx++;
			      }
				}
		  	}

			rowInfo.virtualIndex = currentVirtIdx;

			if (rowIsSelected != rowInfo.isSelected()) {
				markAsDirty(i);
			}

			// The last row of a selected interval moves on to the following gap.
			if (isVirtIndexSelected(currentVirtIdx)) {
			  SelectionInterval currentInterval = getIntervalForVirtIndex(currentVirtIdx);

			  if (rowInfo.drn == currentInterval.lastSelection.drn) {
			    currentVirtIdx++;

			    // lastVirtNdx is the gap after the last interval. With two intervals it is 3, so
			    // leaving interval 1 (index 2) gives 3, which is stored as AFTER_INTERVALS.
			    if (currentVirtIdx >= lastVirtNdx) {
					currentVirtIdx = AFTER_INTERVALS;
			    }
			  }
			}
		}
	}

  /** Drns and visible rows are being inserted into the visible area so we should update this
    * detail view selection model accordingly.
    */
  public void insertIndexInterval(int index, int length, boolean before) {
    int visibleIndex = (before ? index : index + 1);
    int maxVisibleIndex = visibleIndex + length - 1;
    VisibleRowInfo[] newVisibleInfo = new VisibleRowInfo[length];

	// Gather VisibleRowInfo data for each new row. The inserted rows are
	// assumed contiguous according to visual index.
    for (int i = visibleIndex; i <= maxVisibleIndex; i++) {
	  GWObjectInfo objectInfo = gwView.getObjectInfoForRow(i);
  	  newVisibleInfo[i - visibleIndex] = new VisibleRowInfo(objectInfo);
	  renewSelections(objectInfo);
	}

	int returnedVirtIndex = 0;
	int virtIndex = 0;

	// Inserting at the top works last to first, each row derived backward from the row currently
	// at position 0.
	if ((visibleIndex == 0) && (visibleRows.size() > 0)) {
	  for (int i = length - 1; i >= 0; i--) {
  	  	VisibleRowInfo rowInfo = getVisibleRowInfoAt(0);

	    returnedVirtIndex = virtIndex = rowInfo.virtualIndex;

		if (virtIndex != -1) {
	  	  if (virtIndex == UNDEFINED_INDEX) {
	        if (selectionIntervals.size() > 0)
			  returnedVirtIndex = getVirtIntervalIndexForDrn(newVisibleInfo[i].drn);
		  } else {
		    if (virtIndex == AFTER_INTERVALS) {
			  // AFTER_INTERVALS is treated as the gap after the last interval; with 3 intervals
			  // that is 5, belonging to interval 2.
			  virtIndex = selectionIntervals.size() * 2 - 1;
		    }
	        int intervalNumber = virtIndex/2;
	        SelectionInterval currentInterval = (SelectionInterval)selectionIntervals.elementAt(intervalNumber);

		    // A top row that opens an interval pushes the new row into the preceding gap, or
		    // BEFORE_INTERVALS; otherwise the new row stays inside.
		    if (virtIndex % 2 == 0) {
		      if (rowInfo.drn == currentInterval.firstSelection.drn) {
				if (virtIndex > 0) {
		          returnedVirtIndex = virtIndex - 1;
				} else {
				  returnedVirtIndex = BEFORE_INTERVALS;
				}
		      }
		    } else if (newVisibleInfo[i].drn == currentInterval.lastSelection.drn) {
			  // Behind the gap 2k+1, the new row is inside interval k only if it is k's last drn;
			  // gap 3 becomes 2.
			  returnedVirtIndex = virtIndex - 1;
		    }
		  }
		}

	    newVisibleInfo[i].virtualIndex = returnedVirtIndex;

        visibleRows.insertElementAt(newVisibleInfo[i], 0);

	    updateLeadAnchorsForAdd(newVisibleInfo[i], 0);
	  }

	} else {
	  for (int i = 0; i < length; i++) {
  	  	VisibleRowInfo rowInfo = null;
		int currentIndex = visibleIndex + i;

	    returnedVirtIndex = UNDEFINED_INDEX;

		if (currentIndex == 0) {
	      if (selectionIntervals.size() > 0)
			returnedVirtIndex = getVirtIntervalIndexForDrn(newVisibleInfo[i].drn);
		} else {
	  	  rowInfo = getVisibleRowInfoAt(currentIndex - 1);

	      returnedVirtIndex = virtIndex = rowInfo.virtualIndex;

		  // -2 is AFTER_INTERVALS; a row after it stays there.
		  if (virtIndex != -2) {
	  	    if (virtIndex == UNDEFINED_INDEX) {
	          if (selectionIntervals.size() > 0)
			    returnedVirtIndex = getVirtIntervalIndexForDrn(newVisibleInfo[i].drn);
		    } else if (virtIndex == BEFORE_INTERVALS) {
			  SelectionInterval currentInterval = (SelectionInterval)selectionIntervals.elementAt(0);
		      if (newVisibleInfo[i].drn == currentInterval.firstSelection.drn) {
				returnedVirtIndex = 0;
			  }
		    } else {
		      // From gap 2k+1, the new row opens interval k+1 only if it is that interval's first
		      // drn; gap 1 becomes 2.
		      if (virtIndex % 2 == 1) {
				virtIndex++;
	    		int intervalNumber = virtIndex/2;
	    		SelectionInterval currentInterval = (SelectionInterval)selectionIntervals.elementAt(intervalNumber);
			    if (newVisibleInfo[i].drn == currentInterval.firstSelection.drn) {
		          returnedVirtIndex = virtIndex;
		        }
		      } else {
	    	    int intervalNumber = virtIndex/2;
	    		SelectionInterval currentInterval = (SelectionInterval)selectionIntervals.elementAt(intervalNumber);
			    // A row above that ends an interval sends the new row into the following gap, or
			    // AFTER_INTERVALS after the last interval.
			    if (rowInfo.drn == currentInterval.lastSelection.drn) {
					if (intervalNumber < selectionIntervals.size()-1) {
		              returnedVirtIndex = virtIndex + 1;
					} else {
					  returnedVirtIndex = AFTER_INTERVALS;
					}
		        }
		      }
		    }
		  }
		}

	    newVisibleInfo[i].virtualIndex = returnedVirtIndex;

        visibleRows.insertElementAt(newVisibleInfo[i], currentIndex);

	    updateLeadAnchorsForAdd(newVisibleInfo[i], currentIndex);
	  }
	}
  }

  /**
   * A selected record read in again (renamed, say, as it keeps its drn) is selected as the entry it
   * is read as now, so the selected objects are those the view shows.
   */
  private void renewSelections(GWObjectInfo objectInfo) {
    for (int k = 0; k < selectionIntervals.size(); k++) {
      SelectionInterval interval = (SelectionInterval)selectionIntervals.elementAt(k);
      Selection[] ends = interval.isIntervalComplete ? interval.selections : new Selection[] {interval.firstSelection, interval.lastSelection};
      for (int i = 0; i < ends.length; i++) {
        if (ends[i].drn == objectInfo.drn) {
          ends[i].oe = objectInfo.oe;
        }
      }
    }
  }

  private void updateLeadAnchorsForAdd(VisibleRowInfo newLeadAnchor, int index) {
    updateLeadAnchorForAdd(anchor, newLeadAnchor, index);
    updateLeadAnchorForAdd(lead, newLeadAnchor, index);
  }

  /**
   * A held end at or after the insertion point moves down one. An end that is not held becomes
   * held when its drn is inserted.
   */
  private void updateLeadAnchorForAdd(LeadAnchor currentLeadAnchor, VisibleRowInfo newLeadAnchor, int index) {
    if (currentLeadAnchor.visibleIndex != -1) {
      if (currentLeadAnchor.visibleIndex >= index) {
        currentLeadAnchor.visibleIndex++;
      }
    }

    else if (currentLeadAnchor.drn == newLeadAnchor.drn) {
      currentLeadAnchor.visibleIndex = index;
      currentLeadAnchor.oe = newLeadAnchor.oe;
    }
  }

  /** Visible rows are being removed from the detail view so we should update
    * this detail view selection model accordingly.
    */
  public void removeIndexInterval(int index0, int index1) {
    int min = Math.min(index0, index1);
    int max = Math.max(index0, index1);

    for (int i = max; i >= min; i--) {
      visibleRows.removeElementAt(i);

	  updateLeadAnchorForRemove(anchor, i);
	  updateLeadAnchorForRemove(lead, i);
    }
  }

  private void updateLeadAnchorForRemove(LeadAnchor currentLeadAnchor, int index) {
    if (currentLeadAnchor.visibleIndex != -1) {
      if (currentLeadAnchor.visibleIndex == index) {
        currentLeadAnchor.visibleIndex = -1;
      }

      else if (currentLeadAnchor.visibleIndex > index) {
        currentLeadAnchor.visibleIndex--;
      }
    }
  }

  /**
   * Acts only on a change. Ending an adjustment also notifies VirtualSelectionListeners, whose
   * event then carries false.
   */
  public void setValueIsAdjusting(boolean isAdjusting) {
    if (isAdjusting != this.isAdjusting) {
      this.isAdjusting = isAdjusting;

      fireValueChanged(isAdjusting);

      if (!isAdjusting) {
        fireVirtualSelectionChanged();
      }
    }
  }

  /** Update the anchor and lead indices and their properties.
    */
  private void updateLeadAnchorIndices(int index0, int index1, boolean isSelected) {
    Debug.trace("GWViewSelectionModel.updateLeadAnchorIndices > anchor,lead: " + index0 + "," + index1);
    updateLeadAnchor(anchor, index0, isSelected);
    updateLeadAnchor(lead, index1, isSelected);
  }

  /**
   * index must be a held row; getVisibleRowInfoAt returns null otherwise. Copying drn and oe lets
   * the end outlive the row.
   */
  private void updateLeadAnchor(LeadAnchor currentLeadAnchor, int index, boolean isSelected) {
    VisibleRowInfo rowInfo = getVisibleRowInfoAt(index);

    currentLeadAnchor.isSelected = isSelected;
    currentLeadAnchor.visibleIndex = index;
    currentLeadAnchor.drn = rowInfo.drn;
    currentLeadAnchor.oe = rowInfo.oe;
  }

  /**
   * While adjusting, the dirty range is also folded into the changed range, which
   * fireValueChanged(boolean) reports when adjusting ends. The dirty range is reset before
   * listeners run, so rows they mark start a fresh range.
   */
  private void fireValueChanged() {
    if (lastAdjustedIndex == MIN) {
      return;
    }

    if (getValueIsAdjusting()) {
      firstChangedIndex = Math.min(firstChangedIndex, firstAdjustedIndex);
      lastChangedIndex = Math.max(lastChangedIndex, lastAdjustedIndex);
    }

    int nextIndex = firstAdjustedIndex;
    int previousIndex = lastAdjustedIndex;
    firstAdjustedIndex = MAX;
    lastAdjustedIndex = MIN;
    fireValueChanged(nextIndex, previousIndex);
  }

  /** @param firstIndex the first index in the interval
    * @param lastIndex the last index in the interval
    */
  protected void fireValueChanged(int firstIndex, int lastIndex) {
    fireValueChanged(firstIndex, lastIndex, getValueIsAdjusting());
  }

  /** Fire an event for the accumulated changed range, if any, with
    * isAdjusting set to isAdjusting.
    * @param isAdjusting true if multiple changes have been made
    */
  protected void fireValueChanged(boolean isAdjusting)
  	{
    // MIN means nothing has accumulated since the last report.
    if (lastChangedIndex == MIN) {
      return;
    }

    int firstIndex = firstChangedIndex;
    int lastIndex = lastChangedIndex;
    firstChangedIndex = MAX;
    lastChangedIndex = MIN;

    fireValueChanged(firstIndex, lastIndex, isAdjusting);
  	}

  /** Notify the registered ListSelectionListeners of a selection change.
    */
  protected void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting)
  	{
    // EventListenerList stores class/listener pairs, hence the stride of 2. One event is built
    // lazily and shared.
    Object[] listeners = listenerList.getListenerList();
    ListSelectionEvent e = null;
 	Class listSelectionListenerClass = ListSelectionListener.class;

    /* Process the listeners last to first, notifying
     * those that are interested in this event.
     */
    for (int i = listeners.length - 2; i >= 0; i -= 2)
	  	{
        if (listeners[i] == listSelectionListenerClass)
	  	  {
          if (e == null)
          	{
            e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
          	}
          ((ListSelectionListener)listeners[i+1]).valueChanged(e);
    	  }
    	}
  	}

  /** Notify the registered VirtualSelectionListeners.
    */
  private void fireVirtualSelectionChanged()
  	{
    VirtualSelectionEvent e = new VirtualSelectionEvent(this, isAdjusting);

    for(int i=0;i<virtualSelectionListeners.size();i++)
		{
        ((VirtualSelectionListener)virtualSelectionListeners.elementAt(i)).virtualSelectionChanged(e);
		}
  	}

  private void markAsDirty(int index) {
    firstAdjustedIndex = Math.min(firstAdjustedIndex, index);
    lastAdjustedIndex = Math.max(lastAdjustedIndex, index);
  }

  private VisibleRowInfo getVisibleRowInfoAt(int index) {
    int size = visibleRows.size();

    if ((index >= 0) && (index < size)) {
      return (VisibleRowInfo)visibleRows.elementAt(index);
    }

    return null;
  }

  /**
   * Valid only for virtualIndex >= 0; a gap gives the interval before it, so 3 gives 1.
   */
  private SelectionInterval getIntervalForVirtIndex(int virtualIndex) {
    return (SelectionInterval)selectionIntervals.elementAt(virtualIndex / 2);
  }

	// Return the virtual index of the position of drn relative to the intervals:
	// an even index for a selected interval, an odd index for the gap following
	// an interval, BEFORE_INTERVALS or AFTER_INTERVALS when drn lies outside all
	// intervals, and UNDEFINED_INDEX if there are no intervals or a comparison fails.
  private int getVirtIntervalIndexForDrn(int drn) {
    int compareVal;
    int virtIdx = UNDEFINED_INDEX;
    int size = selectionIntervals.size();

    if (size == 0) {
      return virtIdx;
    }

    int lastVirtIdx = size * 2 - 1;

	// Return outright if the row's drn is past the last interval's last drn.
    compareVal = compareDrnAtVirtIndex(drn, lastVirtIdx);
    // COMPARE_ERROR is tested before the sign because it is negative and would otherwise read as
    // "before".
    if (compareVal == COMPARE_ERROR) {
      return UNDEFINED_INDEX;
    }
    else if (compareVal == 0) {
      return lastVirtIdx - 1;
    }
    else if (compareVal > 0) {	// Row after the last interval.
      return AFTER_INTERVALS;
    }

	compareVal = compareDrnAtVirtIndex(drn, 0);
	if (compareVal == COMPARE_ERROR) {
      return UNDEFINED_INDEX;
    }
    else if (compareVal == 0) {
      return 0;
    }
    else if (compareVal < 0) {	// Row before the first interval.
      return BEFORE_INTERVALS;
    }

    // Do a binary search to find the interval for the drn.
    int minVirtIdx = 0;
    int maxVirtIdx = lastVirtIdx;

    int guess;
    while (true) {
      guess = (maxVirtIdx + minVirtIdx)/2;
      compareVal = compareDrnAtVirtIndex(drn, guess);

      if (compareVal == COMPARE_ERROR) {
        return UNDEFINED_INDEX;
      }
      else if (compareVal == 0) {
        return (guess % 2 == 1 ? guess - 1 : guess);
      }
      else if (compareVal < 0) {
        if (guess == minVirtIdx + 1) {
          return minVirtIdx;
        }
        maxVirtIdx = guess;
      }
      else {
        if (guess == maxVirtIdx - 1) {
          return guess;
        }
        minVirtIdx = guess;
      }
    }
  }

	// Compare drn with the first (even virtIndex) or last (odd virtIndex) drn
	// of the interval at virtIndex.
	private int compareDrnAtVirtIndex(int drn, int virtIndex) {
	  int currentVirtIdx = virtIndex / 2;
      SelectionInterval currentInterval = (SelectionInterval)selectionIntervals.elementAt(currentVirtIdx);
      int intervalDrn;

      if (virtIndex % 2 == 0) {
        intervalDrn = currentInterval.firstSelection.drn;
      }
      else {
        intervalDrn = currentInterval.lastSelection.drn;
	  }

      if (drn == intervalDrn) {
        return 0;
	  }

      return gwView.compareRecsByDrn(drn, intervalDrn);
	}

  private boolean isVirtIndexSelected(int virtualIndex) {
    return (virtualIndex >= 0 && virtualIndex % 2 == 0);
  }

  class GWViewOECollection implements ObjectEntryCollection
  	{
  	private GWViewOECollection()
		{
		}

	public ObjectEntryEnumeration elements()
  		{
		return new VirtualOeEnumeration();
  		}

	public ObjectEntry getFirstElement()
  		{
  		// Intervals are in record order, so this is the earliest selected entry.
  		if (hasSomeElements()) {
  			SelectionInterval interval = (SelectionInterval)selectionIntervals.elementAt(0);
  			Selection selection = interval.firstSelection;

  			return selection.oe;
  		}
  		return null;
  		}

	/**
	 * A single interval counts as multiple when its ends differ.
	 */
	public boolean hasMultipleElements()
  		{
  		int length = selectionIntervals.size();

  		if (length > 1) {
  			return true;
  		}
  		else if (length == 1) {
  	  		SelectionInterval interval = (SelectionInterval)selectionIntervals.elementAt(0);

  	  		return interval.firstSelection.drn != interval.lastSelection.drn;
  		}
  		return false;
  		}

	public boolean hasSingleElement()
  		{
  		if (selectionIntervals.size() == 1) {
  			SelectionInterval interval = (SelectionInterval)selectionIntervals.elementAt(0);

  	  		return interval.firstSelection.drn == interval.lastSelection.drn;
  		}
  		return false;
  		}

	public boolean hasSomeElements()
  		{
  		return selectionIntervals.size() > 0;
  		}

	public boolean hasNoElements()
  		{
  		return selectionIntervals.size() == 0;
  		}

  	/**
  	 * Walks intervals in order. Complete intervals are read from their array. Ends-only intervals
  	 * move one cloned view enumeration to the first drn and read until the last drn.
  	 * selectionIndex 0 marks an ends-only interval not yet started.
  	 */
  	private class VirtualOeEnumeration implements ObjectEntryEnumeration
  		{
  		private int intervalIndex = -1;
  		private int selectionIndex;
  		private SelectionInterval interval;
  		private GWViewEnumeration enum_;

  		public VirtualOeEnumeration()
  			{
  	    	nextInterval();
  			}

  		public boolean hasMoreElements()
  			{
  			// Reads the live size, so interval changes during enumeration affect it.
  			return intervalIndex < selectionIntervals.size();
  			}

	  	public Object nextElement()
  			{
  			return next();
  			}

  		public ObjectEntry next()
    			throws NoSuchElementException
  			{
  	  		if (hasMoreElements() == false) {
  	  			throw new NoSuchElementException();
  	  			}

  	  		ObjectEntry oe;

  	  		if (interval.isIntervalComplete) {
	      		oe = interval.selections[selectionIndex].oe;

		      	int max = interval.selections.length - 1;

	    	  	if (selectionIndex < max) {
          			selectionIndex++;
	      		} else {
		    	nextInterval();
	      		}
  	  		} else {
  	    		if (selectionIndex == 0) {

	      			if (enum_ == null) {
        				enum_ = gwView.cloneEnumeration();
      				}
	      			enum_.moveTo(interval.firstSelection.drn, 2);
	      			selectionIndex++;
	    		}

	    		GWObjectInfo objectInfo = enum_.nextGWObjectInfo();
	    		oe = objectInfo.oe;
	    		if (objectInfo.drn == interval.lastSelection.drn) {
		    		nextInterval();
	      		}
  			}

			return oe;
  	  	}

  		private void nextInterval()
  	  		{
	      	intervalIndex++;
    	  	selectionIndex = 0;
      		if (hasMoreElements()) {
	    	  	interval = (SelectionInterval)selectionIntervals.elementAt(intervalIndex);
    	    }
      		else {
		  		interval = null;
      		}
  	  		}

  		private void prepareEnumeration()
  	  		{
  	  		if (enum_ == null) {
      			enum_ = gwView.cloneEnumeration();
      		}
  	  		}
  		}
	}

  /**
   * Either complete, holding every Selection in record order with the ends taken from a non-empty
   * array, or ends only, with selections null and the members between reached through the view.
   */
  private class SelectionInterval
    {
    public boolean isIntervalComplete;
  	public Selection[] selections;
  	public Selection firstSelection;
  	public Selection lastSelection;

  	public SelectionInterval(Selection[] selections)
    	{
   		updateInterval(selections);
    	}

  	public SelectionInterval(Selection firstSelection, Selection lastSelection)
    	{
    	updateInterval(firstSelection, lastSelection);
    	}

    public void updateInterval(Selection[] selections) {
      this.selections = selections;
      this.firstSelection = selections[0];
      this.lastSelection = selections[selections.length - 1];

      this.isIntervalComplete = true;
    }

    public void updateInterval(Selection firstSelection, Selection lastSelection) {
      this.selections = null;
      this.firstSelection = firstSelection;
      this.lastSelection = lastSelection;
      this.isIntervalComplete = false;
    }
  }

  /**
   * visibleIndex -1 means not held. drn 0 means unset, so a record with drn 0 would read as unset.
   */
  private class LeadAnchor
    {
    public boolean isSelected = false;

    public int visibleIndex = -1;
    public int drn = 0;
    public ObjectEntry oe;

    public boolean isSet() {
      return this.drn != 0;
    }

    public boolean isVisible() {
      return visibleIndex != -1;
    }
  }

  private class Selection
    {
    public int drn;
    public ObjectEntry oe;

    public Selection(LeadAnchor leadAnchor) {
      this(leadAnchor.drn, leadAnchor.oe);
    }

    public Selection(GWObjectInfo objectInfo) {
      this(objectInfo.drn, objectInfo.oe);
    }

    public Selection(int drn, ObjectEntry oe) {
      this.drn = drn;
      this.oe = oe;
    }
  }

    /**
     * Starts at UNDEFINED_INDEX until placed; it is selected when the index is even and
     * non-negative.
     */
    private class VisibleRowInfo {

        public int virtualIndex;

	public final int drn;
	public final ObjectEntry oe;

	public VisibleRowInfo(GWObjectInfo objectInfo) {
            this.virtualIndex = UNDEFINED_INDEX;
            this.drn = objectInfo.drn;
            this.oe = objectInfo.oe;
        }

        public boolean isSelected() {
            return isValidInterval() && (virtualIndex % 2 == 0);
        }

        public boolean isValidInterval() {
            return virtualIndex >= 0;
        }
      }
}
