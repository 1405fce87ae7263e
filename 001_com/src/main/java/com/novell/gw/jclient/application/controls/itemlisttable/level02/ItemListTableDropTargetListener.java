/*
 * Decides, while a drag moves over the item list table, whether the row under the pointer can take
 * the dragged data, and on drop carries out the transfer into a folder row, the checklist, a
 * message row or the table's own folder. dragOver caches in fields whether the data comes from
 * another folder or another view, and the target's view mode. drop reuses those cached values
 * instead of reading them again, so a drop relies on a dragOver having run for the same drag. Both
 * methods test targets in the same order: folder row, multi-item transfer, single type-1 item from
 * another folder, checklist row, then message row. When a single item from another folder is
 * dropped on a checklist or message row, an inner item-list listener is armed with its id. Once
 * the list reports the item added, the listener either moves it into the checklist or takes it out
 * of it.
 */
package com.novell.gw.jclient.application.controls.itemlisttable.level02;

import com.syreren.mvc.GlobalCommand;
import com.syreren.utils.UIUtils;
import com.novell.gw.engine.ItemListEvent;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IItemListListener;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.application.controls.itemlisttable.lastlevel.ItemListTable;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCallBackListener;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Listens for drop events on the item list table.
 */
class ItemListTableDropTargetListener extends DropTargetAdapter {

  private static Logger logger = Logger
      .getLogger(ItemListTableDropTargetListener.class);

  /**
   * Pointer position from the latest dragOver or drop; isDropBelow and moveToCheckList read it, so
   * it must hold the drop position when they run.
   */
  private Point dragLocation;

  private ItemListTable_Level02 table;

  /**
   * flag indication whether the transfer occurred from a completely different
   * folder (then it can be transferred as usual even to check list or sub
   * level) or from the same folder (then implications depend on current view)
   */
  private boolean isTransferFromAnotherFolder = true;

  /**
   * flag indication whether the transfer occurred from a different view in the
   * same folder/folder (then implications depend on current view)
   */
  private boolean isTransferFromAnotherView = false;

  /** view mode of target component; these will be cached so that not to repeatedly retrieve them for performance reasons */
  private int targetViewMode;

  /**
   * One listener reused for every foreign drop on a checklist or message row; it stays idle until
   * activate is called and disarms itself after handling one add event.
   */
  private DropTargetItemListListener itemListlistener = new DropTargetItemListListener();
  
  /**
   * Constructor. Storing local reference to the ItemListTable for convenience.
   * <p>
   * 
   * @param itemListtable
   *          {@link ItemListTable_Level02}
   * @see ItemListTable_Level02
   */
  public ItemListTableDropTargetListener(ItemListTable_Level02 itemListtable) {
    // Failing here lets every handler use table without its own null check.
    if (itemListtable == null)
      throw new IllegalArgumentException("itemListtable is null");

    this.table = itemListtable;
  }

	/**
	 * Recomputes acceptance on every move: both paint flags are cleared first, so only a verify
	 * method that accepts turns the arrow or drop cell back on before the repaint below shows it.
	 * Example: in left-to-right layout a pointer x of 0 or 1 also fires the sensitive-edge command
	 * before the target checks run.
	 */
	public void dragOver(DropTargetDragEvent event) {
		dragLocation = event.getLocation();
		table.setPaintArrow(false);
		table.setPaintDropTargetCell(false);

		Transferable transferable = event.getTransferable();
		isTransferFromAnotherFolder = DnDUtils.isTransferFromDifferentFolder(
				getParentFolder(), transferable);
		// The view flag is reset and recomputed only for drags within the same folder; for a
		// foreign drag isTransferFromAnotherView keeps its last value, and every place that reads
		// it tests the folder flag first.
		if (!isTransferFromAnotherFolder) { // cacluate only if not from another folder
			isTransferFromAnotherView = false;
			if (event.getTransferable().isDataFlavorSupported(
					GWFlavors.viewModeFlavor)) {
				try {
					int viewMode = ((Integer) event.getTransferable()
							.getTransferData(GWFlavors.viewModeFlavor))
							.intValue();
					// Cached for processDropOnMessages, which reads this field instead of asking
					// the table again; it is only refreshed when the transfer carries the
					// view-mode flavor.
					targetViewMode = table.getViewDisplaySettings()
							.getViewMode();
					isTransferFromAnotherView = viewMode != targetViewMode;
				} catch (UnsupportedFlavorException e) {
					logger.error(e);
				} catch (IOException e) {
					logger.error(e);
				}
			}
		}

    boolean visible = false;
    // For any other table kind the method returns here, so the event is neither accepted nor
    // rejected and nothing is repainted.
    if(!(table instanceof ItemListTable))
      return;
    ItemListTable a_table = (ItemListTable)table;
    // Data from a different user guid leaves visible false, so the drag is rejected.
    if (DnDUtils.isSameUserGuid(transferable, ControlsUtils.getUserGuid(a_table.getController()))) { //only drop local if it's not the other provider
      Point location = event.getLocation();
      // The sensitive edge is the two leading pixels: x below 2 in left-to-right layout, or x
      // above width minus 2 in right-to-left layout, e.g. only x 399 for a width of 400.
      if ((UIUtils.getComponentOrientation().isLeftToRight() && location.x < 2) ||
         (!UIUtils.getComponentOrientation().isLeftToRight() && location.x > table.getWidth() - 2)) {
        a_table.getController().processCommand(new GlobalCommand(Commands.ITEM_DRAGGED_TO_SENSITIVE_EDGE));
      }
      
  		// Branch order matters: a folder row wins over everything else, and a multi-item drag
  		// never reaches the checklist or message checks and is accepted only from another folder.
  		// A single type-1 item from another folder is accepted anywhere. drop tests the same
  		// conditions in the same order, so the outcome matches what was shown while dragging.
  		if (table.isOverFolder(dragLocation)) {
  			visible = verifyDragOverFolderItem( event );
  		} else if( isMultipleItemTransfer(event.getTransferable()) ) {
  		    if( isTransferFromAnotherFolder ) {
  		        visible = true;
  		    }
  		} else if (isTransferFromAnotherFolder && isSingleFolderTransfer(event.getTransferable())) {
  		   visible = true;
  		} else if (table.isOverChecklistItem(dragLocation)) { //only drop local to checklist
  			visible = verifyDragOverCheckListItem( event );
  		} else if (table.isOverMessage(dragLocation)) { //only drop local on a message
  			visible = verifyDragOverMessageItem( event );
  		} else {
  			// A row of no handled kind keeps visible false; rowAtPoint gives -1 over empty space,
  			// which is skipped before any item lookup.
  			int selected = table.rowAtPoint(dragLocation);
  			if (selected != -1) {
  				IItem item = table.getItemList().getItemAt(selected);
  				logger.warn("dragging over unexpected item of following class: "
  						+ item.getClass().getName());
  			}
  		}
    }
		
		table.repaintArrow(dragLocation);
		table.repaintDragFolder(dragLocation);

		if (visible) {
			// Accepting with the event's own drop action keeps the user's copy or move choice.
			event.acceptDrag(event.getDropAction());
		} else {
			event.rejectDrag();
		}
	}

	/**
	 * Uses the folder and view flags left by the last dragOver of this drag rather than reading
	 * the transferable again. Clearing the markers and repainting first ensures no drop marker
	 * stays painted after the drop.
	 */
	public void drop(DropTargetDropEvent event) {
  	dragLocation = event.getLocation();
		table.setPaintArrow(false);
		table.setPaintDropTargetCell(false);
		table.repaint();

		// Determine if drop over folder
		if (table.isOverFolder(dragLocation)) {
			logger.debug("target: folder item");
			processDropOnFolder(event);
		} else if( isMultipleItemTransfer(event.getTransferable()) ) {
		    logger.debug("multiple item transfer");
		    if( isTransferFromAnotherFolder ) {
		        logger.debug("transfer from different folder");
		        processSimpleDrop(event);
		    }
		} else if( isTransferFromAnotherFolder && isSingleFolderTransfer(event.getTransferable()) ) {
		    logger.debug("single folder transfer");
		    processSimpleDrop(event);
		} else if (table.isOverChecklistItem(dragLocation)) {
			logger.debug("target: check list item");
			processDropOnCheckList(event);
		} else if (table.isOverMessage(dragLocation)) {
			logger.debug("target: message item");
			processDropOnMessages(event);
		} else {
			// Reached only when no target branch matched, and the drop is reported as failed.
			IItem item = table.getItemList().getItemAt(
					table.rowAtPoint(dragLocation));
			logger.warn("drop on unexpected item of following class: "
					+ item.getClass().getName());
			event.dropComplete(false);
		}
	}

	/**
	 * Clears both drop markers when the pointer leaves, so no arrow or highlighted cell stays
	 * painted.
	 */
	public void dragExit(DropTargetEvent dte) {
		table.setPaintArrow(false);
		table.setPaintDropTargetCell(false);
    table.repaint();
	}
	
	/**
	 * Accepts a checklist row for a foreign drag in any view. For a drag within the folder, the
	 * table must be in view mode 7 and the first dragged item must be a message not yet completed.
	 * Only indices[0] is examined, so further dragged rows do not change the answer. The arrow
	 * marker is turned on whenever true is returned.
	 */
	private boolean verifyDragOverCheckListItem( DropTargetDragEvent event ) {
		if( isTransferFromAnotherFolder ) { // no matter which view mode, allow global drop
			table.setPaintArrow(true);
			return true;
		}

		if (table.getViewDisplaySettings().getViewMode() != 7) {
			logger.debug("wrong model");
			return false;
		}

		try {
			int indices[] = (int[]) event.getTransferable().getTransferData(
					GWFlavors.indicesFlavor);
			IItem item = table.getItemList().getItemAt(indices[0]);
			if (item instanceof IMessage) {
				IMessage msg = (IMessage) item;
				if( !msg.isCompleted() ) { // only allow to drop on not completed message item
					table.setPaintArrow(true);
					return true;
				}
			}
		} catch (UnsupportedFlavorException e) {
			logger.error(e);
			logger.debug(e, e);
		} catch (IOException e) {
			logger.error(e);
			logger.debug(e, e);
		}
		return false;
	}

	/**
	 * Resolves the folder row under the pointer to its engine folder and lets DnDUtils decide
	 * whether the data may enter it. Only after that check does a foreign drag pass outright. A
	 * local drag passes only if every dragged row is a message or a folder, e.g. a folder dragged
	 * together with a contact is rejected. Acceptance highlights the target cell, and a failure to
	 * read the indices rejects.
	 */
	private boolean verifyDragOverFolderItem( DropTargetDragEvent event ) {

		Point location = event.getLocation();
		int selected = table.rowAtPoint(location);
		IItem item = table.getItemList().getItemAt(selected);
		String userGuid = ControlsUtils.getUserGuid(table);
		AbstractFolder parentFolder = EngineCommandManager.getInstance(userGuid).getGWFolder((IFolder)item);

		if (!(table instanceof ItemListTable)
				|| !DnDUtils.isDropOnFolderAllowed(parentFolder, event
						.getTransferable(), ((ItemListTable)table).getController())) {
			return false;
		}

		if( isTransferFromAnotherFolder ) { // no matter which view mode, allow global drop
			table.setPaintDropTargetCell(true);
			return true;
		}
		
		try {
			int[] indices = (int[]) event.getTransferable().getTransferData(
					GWFlavors.indicesFlavor);
			for (int i : indices) {
				IItem im = this.table.getItemList().getItemAt(i);
				if (!(im instanceof IMessage || im instanceof IFolder))
					return false;
			}
			table.setPaintDropTargetCell(true);
			return true;
		} catch (UnsupportedFlavorException e) {
			logger.error(e);
			logger.debug(e, e);
		} catch (IOException e) {
			logger.error(e);
			logger.debug(e, e);
		}
		return false;
	}
  
  /**
   * Unlike the other checks, this one sets no paint marker. A foreign or cross-view drag always
   * passes. A local same-view drag needs view mode 7 and a first dragged item that is a message
   * already in the checklist, the case processDropOnMessages handles by taking it out of the
   * checklist.
   */
  private boolean verifyDragOverMessageItem( DropTargetDragEvent event ) {
    if( isTransferFromAnotherFolder || isTransferFromAnotherView ) {
      return true; // no matter which view mode, allow global drop as well as from another view mode
    }
    
		if (table.getViewDisplaySettings().getViewMode() != 7) {
      logger.debug("local transfer && wrong model");
			return false;
		}

		try {
			int indices[] = (int[]) event.getTransferable().getTransferData(
					GWFlavors.indicesFlavor);
			IItem item = table.getItemList().getItemAt(indices[0]);
			if (!(item instanceof IMessage) ) {
				return false;
			}
      
      return ((IMessage)item).isInChecklist(); //allow only if the dragged message is in the checklist
		} catch (UnsupportedFlavorException e) {
			logger.error(e);
			logger.debug(e, e);
		} catch (IOException e) {
			logger.error(e);
			logger.debug(e, e);
		}
		return false;
	}

	/**
	 * Returns the row under the point, or -1 where rowAtPoint finds none.
	 */
	private int getTargetIndex(Point location) {
		int index = -1;
		index = table.rowAtPoint(location);
		table.getRowHeight(index);
		return index;
	}

	/**
	 * True when the pointer is past the first third of the row; the row comes from location but
	 * the y compared is dragLocation's. Example: row top 90 and row height 18 give a threshold of
	 * 96, so y 97 counts as below.
	 */
	private boolean isDropBelow(Point location) {
		int row = table.rowAtPoint(location);
		table.getRowHeight(row);
		return dragLocation.y > table.getCellRect(row, 0, true).getLocation().y
				+ table.getRowHeight() / 3;
	}

	/**
	 * A local drop rearranges the checklist directly through transferToTasklist, using the row
	 * under the pointer, the below test and the table's sub-drop test. A foreign drop moves or
	 * copies the data into the table's own folder. For a single item it first arms the listener,
	 * so the new item is moved into the checklist once it shows up in the list. Registering before
	 * the transfer means an add event raised during it is already seen.
	 */
	private void processDropOnCheckList(DropTargetDropEvent event) {
		try {
      if( !isTransferFromAnotherFolder ) {  // local drop processed only if the same folder
        int target_index = getTargetIndex(event.getLocation());
        TransferItems items = (TransferItems) event.getTransferable()
        .getTransferData(GWFlavors.transferItemsFlavor);
        boolean moveInto = table.isSubDrop(event.getLocation());
        logger.debug("moveInto: " + moveInto);
        table.getItemList().transferToTasklist(items, target_index, isDropBelow(event.getLocation()), moveInto);
        event.dropComplete(true);
      } else {
        Transferable transferable = event.getTransferable();
        if (transferable.isDataFlavorSupported(GWFlavors.singleTableItemFlavor)) {
          GWFlavors.SingleItem item = (GWFlavors.SingleItem)transferable.getTransferData(
              GWFlavors.singleTableItemFlavor);
          IItemList itemList = table.getModel().getItemList();
          itemList.addItemListListener(itemListlistener);
          itemListlistener.activate(false, item.getId());
        }
        
        boolean transferSucceeded = performTransferToFolder(event, getParentFolder());
        if (!transferSucceeded) {
          event.dropComplete(false);
        }
      }
		} catch (UnsupportedFlavorException e) {
			logger.error(e);
			logger.debug(e, e);
		} catch (IOException e) {
			logger.error(e);
			logger.debug(e, e);
		}
	}

	/**
	 * Reports the transfer outcome as the drop result; the row is cast to IFolder because drop
	 * only calls this after isOverFolder.
	 */
	private void processDropOnFolder(DropTargetDropEvent event) {
		int selected = table.rowAtPoint(dragLocation);
		IItem item = table.getItemList().getItemAt(selected);

		String userGuid = ControlsUtils.getUserGuid(table);
		AbstractFolder folder = EngineCommandManager.getInstance(
				userGuid).getGWFolder((IFolder)item);
    boolean transferSucceeded = performTransferToFolder(event, folder);
    logger.debug("transferSucceeded: "+ transferSucceeded);
    event.dropComplete(transferSucceeded);
	}

	/**
	 * For a local drop from another view, items go into the checklist at the pointer row only when
	 * the target view mode is 7; in other target modes only completion is reported. A local drop
	 * from the same view removes the first dragged message from the checklist. A foreign
	 * single-item drop arms the listener with remove set, so the new item is taken out of the
	 * checklist once the list reports it.
	 */
	private void processDropOnMessages(DropTargetDropEvent event) {
		try {
      if( !isTransferFromAnotherFolder ) {  // local drop processed
        int indices[] = (int[]) event.getTransferable().getTransferData(
            GWFlavors.indicesFlavor);
        
        if (isTransferFromAnotherView) {
          if( targetViewMode == 7 ) {
            int target_index = getTargetIndex(event.getLocation());
            TransferItems items = (TransferItems) event.getTransferable()
                .getTransferData(GWFlavors.transferItemsFlavor);
            // a drop on messages never inserts below the target nor as a sub item
            boolean below = false;
            boolean moveInto = false;
            boolean result = table.getItemList().transferToTasklist(items, target_index, below, moveInto);
            logger
                .debug("############################################## result: "
                    + result);
          }
        } else {
          // dropped correctly in local checklist, so remove item from check list
          removeItemFromCheckList(indices[0]);
        }
        event.dropComplete(true);
      } else {
        Transferable transferable = event.getTransferable();
        if (transferable.isDataFlavorSupported(GWFlavors.singleTableItemFlavor)) {
          GWFlavors.SingleItem item = (GWFlavors.SingleItem)transferable.getTransferData(
              GWFlavors.singleTableItemFlavor);
          IItemList itemList = table.getModel().getItemList();
          itemList.addItemListListener(itemListlistener);
          itemListlistener.activate(true, item.getId());
        }
        
        boolean transferSucceeded = performTransferToFolder(event, getParentFolder());
        if (!transferSucceeded) {
          event.dropComplete(false);
        }
      }
		} catch (UnsupportedFlavorException e) {
			logger.error(e);
			logger.debug(e, e);
		} catch (IOException e) {
			logger.error(e);
			logger.debug(e, e);
		}
	}
	
  /**
   * Handles drags not aimed at a row: the data goes into the table's own folder and the transfer
   * result becomes the drop result.
   */
  private void processSimpleDrop(DropTargetDropEvent event) {
    boolean transferSucceeded = performTransferToFolder(event, getParentFolder());
    logger.debug("transferSucceeded: "+ transferSucceeded);
    event.dropComplete(transferSucceeded);
  }
  
  /**
   * Returns parent (remote folder).
   * 
   * @return {@link AbstractFolder}
   */
  private AbstractFolder getParentFolder() {
    // The engine manager is obtained per user, so the table's user guid selects which engine
    // resolves the folder.
    String userGuid = ControlsUtils.getUserGuid(table);
    return EngineCommandManager.getInstance(userGuid).getGWFolder(table.getFolder());
  }

  /**
   * Returns false without transferring when the table is not an ItemListTable, since the
   * controller is only reachable through that class.
   */
  private boolean performTransferToFolder(DropTargetDropEvent event, AbstractFolder folder) {
    return (table instanceof ItemListTable) &&
       DnDUtils.performTransferToFolder(event, folder, ((ItemListTable)table).getController());
  }

  /**
   * Counts the rows in the indices flavor: false when the flavor is absent or lists one row, true
   * for two or more. A read failure after the flavor was reported is rethrown unchecked, so it
   * propagates out of dragOver or drop.
   */
  private boolean isMultipleItemTransfer( Transferable transferable ) {
    if( !transferable.isDataFlavorSupported(GWFlavors.indicesFlavor) ) {
      return false;
    }
    
    try {
    int indices[] = (int[]) transferable.getTransferData(GWFlavors.indicesFlavor);
    return indices.length > 1;
    } catch (UnsupportedFlavorException e) {
      logger.error(e);
      logger.debug(e, e);
      throw new RuntimeException(e);
    } catch (IOException e) {
      logger.error(e);
      logger.debug(e, e);
      throw new RuntimeException(e);
    }
  }
  
  /**
   * True only when the single-item flavor is present, its value is non-null and it reports type 1.
   * Read failures are rethrown unchecked, as in isMultipleItemTransfer.
   */
  private boolean isSingleFolderTransfer(Transferable transferable) {
    try {
      if (!transferable.isDataFlavorSupported(GWFlavors.singleTableItemFlavor)) {
        return false;
      }

      GWFlavors.SingleItem item = (GWFlavors.SingleItem) transferable
          .getTransferData(GWFlavors.singleTableItemFlavor);
      return item != null && item.getType() == 1;
    } catch (UnsupportedFlavorException e) {
      logger.error(e);
      logger.debug(e, e);
      throw new RuntimeException(e);
    } catch (IOException e) {
      logger.error(e);
      logger.debug(e, e);
      throw new RuntimeException(e);
    }
  }
  
	/**
	 * Rows that are not messages are left alone.
	 */
	private void removeItemFromCheckList( int index ) {
  	 IItem item = table.getItemList().getItemAt(index);
     if (item instanceof IMessage) {
       IMessage message = (IMessage) item;
       message.showInChecklist(false);
     }
	}
  
  /**
   * Takes the row under the pointer, adds one when the pointer is past the row's middle, then caps
   * the result at one past the last uncompleted checklist item. Example: the lower half of row 5
   * gives 6; with the last uncompleted item at 3 the cap is 4, so 4 is used.
   */
  private void moveToCheckList( int from_index ) {
    int to_index = table.rowAtPoint(dragLocation);
    logger.debug("initial insertIndex: " + to_index);
    if (dragLocation.y > (table.getCellRect(to_index, 0, true).getLocation().y + table.getRowHeight() / 2)) {
      to_index += 1;
    }
    
    IItemList list = table.getModel().getItemList();
    int last = list.findLastUncompletedChecklistItemIndex();
    last += 1; // move behind the last uncompleted item if exists
    if (to_index > last) to_index = last;
    logger.debug("corrected insertIndex: " + to_index);
    
    logger.debug("Inserting from " + from_index + " to "+ to_index);
    
    // perform move/insert
    if( list.isCollapsedAutoDateItemAt(from_index) ) {
      // AutoDate Prompthandler....
      IMessage im = (IMessage)list.getItemAt(from_index);
      String itemType = "";
      if( im.getItemType() == ItemType.APPT )
        itemType = StringResources.APPOINTMENT;
      else if( im.getItemType() == ItemType.NOTE )
        itemType = StringResources.NOTE;
      else if( im.getItemType() == ItemType.TODO )
        itemType = StringResources.TASK;
      
      // The answer decides the move, and any result other than 7 or 6 leaves the list unchanged.
      int result = EngineCallBackListener.doPromptAutodate(StringResources.SUBJECT_C+" "+
          im.getSubject(), StringResources.formatString(StringResources.MOVE_AUTO_DATE, itemType), false);
      if (result == 7) { // no
        list.checklistMoveTo(from_index, to_index, false);
      } else if(result == 6) { // yes
        //perform AutoDate operation
        list.checklistMoveTo(from_index, to_index, true);
      }        
    }
    else {
      logger.debug("fromIndex: " + from_index);
      logger.debug("insertIndex: " + to_index);
      list.checklistMoveTo(from_index, to_index);
    }    
  }
  
  /**
   * Watches the item list after a foreign single-item drop and applies the checklist follow-up to
   * that item once it is added. It acts on at most one add event per activation, since each path
   * out of that handling clears active.
   */
  private class DropTargetItemListListener implements IItemListListener {

    private String itemId;
    private boolean active = false;
    private boolean removeFromCheckList = false;

    /**
     * Arms the listener: remove chooses between taking the item out of the checklist and moving it
     * to the pointer position, and id is matched against engine item ids.
     */
    public void activate(boolean remove, String id) {
      removeFromCheckList = remove;
      itemId = id;
      active = true;
    }
    
    @Override
    public void contentsChanged(ItemListEvent event) {
      if( !active ) {
        return;
      }
      
      logger.debug("contentsChanged: "+event.getType()+ ", "+event.getIndex());
      // Only event type 3 is acted on; other events leave the listener armed.
      if (event.getType() == 3) {
        // find the newly added item by its id
        int index = -1;
        int size = table.getModel().getItemList().getSize();
        // Linear scan that resolves each message row to its engine item to compare ids; a row
        // whose lookup throws is logged and skipped.
        for (int i = 0; i < size; ++i) {
          IItem item = table.getItemList().getItemAt(i);
          if( item instanceof IMessage ) {
            try {
              IMessage msg = (IMessage)item;
              AbstractItem ami = EngineCommandManager.getInstance(ControlsUtils.getUserGuid(table)).
                  getItem(table.getItemList(), msg);
              if (ami.getID().equals(itemId)) {
                index = i;
                break;
              }
            } catch (GWCommandException e) {
              logger.error(e);
            }
          }
        }

        // Disarms even when the item is not found, so a later unrelated add does not trigger the
        // follow-up.
        if (index == -1) {
          logger.warn("newly inserted element not found");
          active = false;
          return;
        }

        int insertIndex = index;
        if( removeFromCheckList ) {
          IItem item = table.getItemList().getItemAt(insertIndex);
          // Only a message still shown in the checklist is removed.
          if( item instanceof IMessage && ((IMessage)item).isInChecklist() ) {
            logger.debug("removing item #"+insertIndex+" from check list");
            removeItemFromCheckList(insertIndex);
          }
        } else {
          logger.debug("moving item #"+insertIndex+" to its new position in check list");
          // moveToCheckList reads dragLocation, so the target position is that of the latest drop
          // or drag-over.
          moveToCheckList(insertIndex);
        }
        active = false;
      }
    }

    @Override
    public void moreResultsAvailable(ItemListEvent event) {
    }

    @Override
    public void queryResultsDone(ItemListEvent event) {
    }

    @Override
    public void notifyEmptyList(ItemListEvent event) {
    }
  }
}
