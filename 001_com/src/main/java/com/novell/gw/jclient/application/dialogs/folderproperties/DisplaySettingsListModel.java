/*
 * Keeps a case-insensitively name-sorted list of panel display settings for a Swing list, and
 * tracks the selected element by its ID so a selection can survive a full reload. Callers attach a
 * selection model with setSelectionModel and then replace the contents with updateAllElements.
 * Settled selection events make the inner SelectionId store the selected element's ID and a
 * neighbour's ID. A reload with makeFirstSelection reselects by those IDs. Selection events are
 * ignored during the reload, so clearing and refilling the list cannot overwrite the stored IDs.
 */
package com.novell.gw.jclient.application.dialogs.folderproperties;

import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public class DisplaySettingsListModel extends AbstractListModel
    implements ListSelectionListener
{
  private static Logger logger = Logger.getLogger(DisplaySettingsListModel.class);

  /**
   * Backing list, sorted by panel name after each updateAllElements; indices from the selection
   * model refer into it.
   */
  private List<IPanelDisplaySettings> nameSortedList = new ArrayList<IPanelDisplaySettings>();
  private DisplaySettingsPanelNameIgnoreCaseComparator nameComparator =
      new DisplaySettingsPanelNameIgnoreCaseComparator();

  private ListSelectionModel selectionModel = null;
  /**
   * Stores the selected and neighbour IDs across reloads; its methods read selectionModel, so a
   * model must be attached first.
   */
  private SelectionId selectionId = new SelectionId();

  /**
   * True only while updateAllElements runs, so valueChanged skips events caused by the model's own
   * clearing, refilling and reselecting.
   */
  private boolean ignoreSelectionEvent;

  /**
   * Moves this listener from the old model to the new one, so only one model reports to it;
   * passing null just detaches.
   */
  public void setSelectionModel(ListSelectionModel selectionModel)
  {
    if (this.selectionModel != null)
    {
      this.selectionModel.removeListSelectionListener(this);
    }
    if (selectionModel != null)
    {
      selectionModel.addListSelectionListener(this);
    }

    this.selectionModel = selectionModel;
  }

  //////////////////////////////  AbstractListModel interface  //////////////////////////////

  @Override
  public int getSize()
  {
    return nameSortedList.size();
  }

  @Override
  public IPanelDisplaySettings getElementAt(int index)
  {
    return nameSortedList.get(index);
  }

  //////////////////////////////  public methods  //////////////////////////////

  public void removeAllElements()
  {
    int maxIndex = nameSortedList.size() - 1;  // maxIndex==-1 if nameSortedList is empty
    // Firing is skipped for an empty list, since a removal range of 0..-1 would describe no valid
    // interval.
    if (maxIndex >= 0)
    {
      nameSortedList.clear();
      fireIntervalRemoved(this, 0, maxIndex);
    }
  }

  /**
   * An empty collection leaves the list empty and selects nothing. makeFirstSelection without an
   * attached model throws IllegalStateException. Despite the flag's name, the element selected is
   * the one whose ID was stored, falling back to index 0.
   */
  public void updateAllElements(Collection<IPanelDisplaySettings> elements, boolean makeFirstSelection)
  {
    ignoreSelectionEvent = true;

    removeAllElements();

    if (elements.size() > 0)
    {
      nameSortedList.addAll(elements);
      // Sorting happens before the event, so the added interval covers the final order: for five
      // elements, 0..4.
      Collections.sort(nameSortedList, nameComparator);

      fireIntervalAdded(this, 0, nameSortedList.size() - 1);

      if (makeFirstSelection)
      {
        if (selectionModel == null)
        {
          throw new IllegalStateException("selectionModel is null");
        }
        selectionId.makeSelection();
      }
    }

    ignoreSelectionEvent = false;
  }

  //////////////////////////////  ListSelectionListener interface  //////////////////////////////

  @Override
  public void valueChanged(ListSelectionEvent e)
  {
    // Adjusting events are skipped, so IDs are stored once per settled change rather than on every
    // step of a drag.
    if (e.getValueIsAdjusting() || ignoreSelectionEvent)
    {
      return;
    }

    assert selectionModel != null : "selectionModel is null";
    selectionId.saveSelection();
  }

  /**
   * Linear search that returns the first element with that ID, or null after a debug log.
   */
  public IPanelDisplaySettings getElementById(int id)
  {
    for (IPanelDisplaySettings displaySettingsPanel : nameSortedList)
    {
      if (displaySettingsPanel.getId() == id)
      {
        return displaySettingsPanel;
      }
    }
    logger.debug("element with ID " + id + " was not found");
    return null;
  }

  //////////////////////////////  inner classes  //////////////////////////////

  private class SelectionId
  {
    /**
     * ID of the selected element, or UNDEFINED when nothing is stored.
     */
    int current;
    /**
     * ID of the neighbour to select if the current element disappears; UNDEFINED when there is
     * none.
     */
    int next;

    private static final int UNDEFINED = -1;

    SelectionId()
    {
      current = UNDEFINED;
      next = UNDEFINED;
    }

    /**
     * stores IDs of the current selected element and of its neighbour;
     * the neighbour is the following element, or the preceding one if the
     * selected element is the last. When the selected element gets deleted,
     * the neighbour can be identified by its ID and selected instead.
     */
    void saveSelection()
    {
      // Uses the highest selected index, so under multiple selection only the last selected
      // element is remembered.
      int index = selectionModel.getMaxSelectionIndex();
      logger.debug("index: " + index);

      if (index == UNDEFINED)
      {
        current = UNDEFINED;
        next = UNDEFINED;
      }
      else
      {
        IPanelDisplaySettings displaySettings = nameSortedList.get(index);
        assert displaySettings != null : "displaySettings (selected element) is null";

        current = displaySettings.getId();

        // A single element has no neighbour. With three elements, index 2 (last) stores the ID at
        // index 1, and index 0 also stores the ID at index 1.
        if (!nameSortedList.isEmpty() && nameSortedList.size() != 1)
        {
          if (index == nameSortedList.size() - 1)
          {
            next = nameSortedList.get(index - 1).getId();  // index is last index -> next is the previous element
          }
          else
          {
            next = nameSortedList.get(index + 1).getId();  // next is the element behind
          }
        }
        else
        {
          next = UNDEFINED;
        }
      }

      logger.debug("current: " + current + ", next: " + next);
    }

    void makeSelection()
    {
      assert selectionModel != null : "selectionModel is null";

      int index;

      if (nameSortedList.isEmpty())
      {
        logger.debug("list is empty > skipping selection");
        return;
      }

      // Nothing stored yet, so the first element is chosen.
      if (isUndefined())
      {
        logger.debug("undefined state > selecting first element");
        index = 0;
      }
      else
      {
        assert current != UNDEFINED : "current id is undefined";

        IPanelDisplaySettings displaySettings = getElementById(current);
        // Example: stored current ID 7 is gone and next ID 9 is now at index 3, so index 3 is
        // selected.
        if (displaySettings == null)  // probably the current element has been deleted
        {
          logger.debug("current element not found, probably deleted > selecting next");

          if (next == UNDEFINED)  // next is undefined
          {
            index = 0;
          }
          else
          {
            displaySettings = getElementById(next);
            if (displaySettings == null)
            {
              logger.warn("next not found!");  // should be found -> wrong IDs
              index = 0;
            }
            else
            {
              index = nameSortedList.indexOf(displaySettings);  // next found
            }
          }
        }
        else
        {
          index = nameSortedList.indexOf(displaySettings);  // current found
        }
      }

      logger.debug("index: " + index);
      selectionModel.setSelectionInterval(index, index);

      // The selection just made fires valueChanged while it is being ignored, so the IDs are
      // stored here directly, with the neighbour taken from the new order.
      saveSelection();  // store IDs of current (selected) element and the next element
    }

    boolean isUndefined()
    {
      // True only when both IDs are UNDEFINED; a lone selected element has current set and next
      // UNDEFINED, so it counts as defined.
      return (current == UNDEFINED && next == UNDEFINED);
    }
  }
}
