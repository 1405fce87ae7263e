/*
 * Decides which drags the navigation bar panel accepts and performs the drops, for three cases: a
 * folder id dragged from a folder tree, transfer items dropped onto a folder button, and a
 * navigation bar button being reordered within its own frame. dragEnter and dropActionChanged
 * reuse dragOver, which tries the folder tree check first, then the folder button check, then the
 * panel reorder check. The tree and panel checks set the panel's reordering mode and insertion
 * indicator as a side effect, and dragExit and drop clear them again. Folder ids are resolved
 * against the model's full folder list, not only the visible one.
 */
package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.syreren.ApplicationFrame;
import com.novell.gw.jclient.application.GWClient;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.IOException;
import java.util.List;

import org.apache.log4j.Logger;

class NavBarDropTargetListener implements DropTargetListener
{
	/** 
	 * access to the logger object
	 */
	private static Logger logger = Logger.getLogger(NavBarPanel.class);

	private NavBarPanel navBarPanel;

	/**
	 * Rejecting a null panel here is what lets every other method use navBarPanel without a null
	 * check.
	 */
	public NavBarDropTargetListener(NavBarPanel navBarPanel)
	{
		super();
		if(navBarPanel == null)
			throw new IllegalArgumentException("navBarPanel is null");
		this.navBarPanel = navBarPanel;
	}

	public void dragEnter(DropTargetDragEvent dtde)
	{
		dragOver(dtde);
	}

	public void dragExit(DropTargetEvent dte)
	{
		navBarPanel.adjustIndicatorPainterLocation(null);
		navBarPanel.setReorderingFolderButtonsMode(false);
	}

	/**
	 * Order matters: a folder dragged from the tree over a button is accepted by the first check,
	 * so verifyDragOverFolderButton is never consulted for it.
	 */
	public void dragOver(DropTargetDragEvent dtde)
	{
		Point location = dtde.getLocation();
		NavBarButton attachedButton = navBarPanel.getFolderButtonAt(location);
		boolean canAccept = false;

		canAccept = verifyDragFromFoldersTree(dtde);
		// The button check runs only when the pointer is over a button and the tree check has
		// rejected the drag.
		if(attachedButton != null && ! canAccept)
		{
			canAccept = verifyDragOverFolderButton(dtde, attachedButton);
		}
		if(! canAccept)
		{
			canAccept = verifyDragOverPanel(dtde);
		}

		if(canAccept)
			dtde.acceptDrag(dtde.getDropAction());
		else
			dtde.rejectDrag();
	}
	
	/**
	 * Clears the indicator first, then picks one drop path; each path calls dropComplete exactly
	 * once.
	 */
	public void drop(DropTargetDropEvent dtde)
	{
		navBarPanel.adjustIndicatorPainterLocation(null);

		if(dtde.isDataFlavorSupported(GWFlavors.folderFlavor)
				&& verifyDropFromFoldersTree(dtde) )
		{
			processDropFromFoldersTree(dtde);
		}
		else
		{
			Point location = dtde.getLocation();
			NavBarButton attachedButton = navBarPanel.getFolderButtonAt(location);
			Transferable tr = dtde.getTransferable();
			// Transfer items dropped anywhere other than a button fall through to the panel
			// reorder path.
			if(tr.isDataFlavorSupported(GWFlavors.transferItemsFlavor)
					&& attachedButton != null)
			{
				processDropOnFolderButton(dtde, attachedButton);
			}
			else
			{
				processDropOnPanel(dtde);
			}
		}

		// Reordering mode is reset after every drop path, whether it succeeded or not.
		navBarPanel.setReorderingFolderButtonsMode(false);
	}
	
	public void dropActionChanged(DropTargetDragEvent dtde)
	{
		dragOver(dtde);
	}

	/**
	 * Accepts only when there is an active frame, DnDUtils allows dropping the transferable on the
	 * button's folder, and the data offers transferItemsFlavor.
	 */
	private boolean verifyDragOverFolderButton(
			DropTargetDragEvent dtde,
			NavBarButton attachedButton)
	{
		// context folder
		AbstractFolder folder = navBarPanel.getFolder(attachedButton);

		// verify if the folder supports dropping the data within the dragged transferable
		ApplicationFrame activeFrame = GWClient.getActiveFrame();
		boolean canAccept = false;
		if(activeFrame != null)
		{
			Transferable transferable = dtde.getTransferable();
			canAccept = DnDUtils.isDropOnFolderAllowed(folder, transferable, activeFrame.getController());
		}
	
		if( ! canAccept )
			return false;

		return dtde.getTransferable().isDataFlavorSupported( GWFlavors.transferItemsFlavor );
	}

	/**
	 * Accepts only a navigation bar button dragged from the same frame as this panel.
	 */
	private boolean verifyDragOverPanel(DropTargetDragEvent dtde)
	{
		boolean canAccept = false;
		Transferable tr = dtde.getTransferable();
		canAccept = tr.isDataFlavorSupported(NavBarButtonTransferable.navBarButtonFlavor);
		if(canAccept)
		{
			NavBarButtonTransferData trData = getTransferData(tr);
			// If this panel's frame cannot be determined, getFrameId returns null, equals yields
			// false and the drag is rejected.
			canAccept = (trData.getFrameId().equals(getFrameId()));
		}

		navBarPanel.setReorderingFolderButtonsMode(canAccept);
		navBarPanel.adjustIndicatorPainterLocation( canAccept ? dtde.getLocation() : null );
		if(canAccept)
			navBarPanel.repaintIndicatorPainter();
		return canAccept;
	}

	/**
	 * Accepts only a folder id that names a folder in the model; a read failure is logged and
	 * treated as a rejection.
	 */
	public boolean verifyDragFromFoldersTree(DropTargetDragEvent dtde)
	{
		boolean canAccept = false;
		try
		{
			if(dtde.isDataFlavorSupported(GWFlavors.folderFlavor))
			{
				String folderId = (String)
						dtde.getTransferable().getTransferData(GWFlavors.folderFlavor);
				if((folderId != null)&&(findFolder(folderId) != null))
					canAccept = true;
			}
		}
		catch(UnsupportedFlavorException e)
		{
			logger.debug(e);
			logger.error(e);
		}
		catch(IOException e)
		{
			logger.debug(e);
			logger.error(e);
		}

		// The mode and indicator are updated on rejection too, so a rejected check clears the
		// indicator left by an earlier accepted one.
		navBarPanel.setReorderingFolderButtonsMode(canAccept);
		navBarPanel.adjustIndicatorPainterLocation( canAccept ? dtde.getLocation() : null );
		if(canAccept)
			navBarPanel.repaintIndicatorPainter();
		return canAccept;
	}

	/**
	 * Same test as verifyDragFromFoldersTree, but it does not touch the indicator, since drop has
	 * already cleared it.
	 */
	public boolean verifyDropFromFoldersTree(DropTargetDropEvent dtde)
	{
		boolean canAccept = false;
		if(dtde.isDataFlavorSupported(GWFlavors.folderFlavor))
		{
			try
			{
				String folderId = (String)
						dtde.getTransferable().getTransferData(GWFlavors.folderFlavor);
				if((folderId != null)&&(findFolder(folderId) != null))
					canAccept = true;
			}
			catch(UnsupportedFlavorException e)
			{
				logger.debug(e);
				logger.error(e);
			}
			catch(IOException e)
			{
				logger.debug(e);
				logger.error(e);
			}
		}

		return canAccept;
	}

	private void processDropOnFolderButton(
			DropTargetDropEvent dtde,
			NavBarButton attachedButton)
	{
		// target folder
		AbstractFolder folder = navBarPanel.getFolder(attachedButton);

		ApplicationFrame activeFrame = GWClient.getActiveFrame();
		// The success flag from DnDUtils becomes the drop result.
		boolean transferSucceeded = DnDUtils.performTransferToFolder(
				dtde, folder, activeFrame.getController());
		logger.debug("transferSucceeded: " + transferSucceeded);
		dtde.dropComplete(transferSucceeded);
	}

	private void processDropOnPanel(DropTargetDropEvent dtde)
	{
		Point location = dtde.getLocation();
		// A null insert position means the point maps to no slot, so the drop is reported as
		// failed.
		InsertPosition insertPositon = navBarPanel.getFolderButtonInsertPosition(location);
		if(insertPositon == null)
		{
			logger.info("insertPositon is null > drop failed");
			dtde.dropComplete(false);
			return;
		}

		Transferable tr = dtde.getTransferable();
		NavBarButtonTransferData trData = getTransferData(tr);
		String folderId = trData.getFolderId();
		if(folderId == null)
		{
			logger.info("folderId is null > drop failed");
			dtde.dropComplete(false);
			return;
		}

		// The reorder result from the panel is passed straight to dropComplete.
		boolean success = navBarPanel.moveFolderToPosition(folderId, insertPositon);
		logger.debug("success: " + success);
		dtde.dropComplete(success);
	}

	private void processDropFromFoldersTree(DropTargetDropEvent dtde)
	{
		try
		{
			String folderIdString = (String)
					dtde.getTransferable().getTransferData(GWFlavors.folderFlavor);
			AbstractFolder f = findFolder(folderIdString);
			if(f != null)
			{
				Point location = dtde.getLocation();
				InsertPosition insertPositon = navBarPanel.getFolderButtonInsertPosition(location);
				if(insertPositon == null)
				{
					logger.info("insertPositon is null > drop failed");
					dtde.dropComplete(false);
					return;
				}

				// A folder not yet on the bar is made visible before it is moved to the insert
				// position.
				if( ! navBarPanel.getNavBarModel().getVisibleFolderList().contains(f))
					navBarPanel.getNavBarModel().setFolderVisible(f, true);

				navBarPanel.moveFolderToPosition(String.valueOf(folderIdString), insertPositon);
				// Completion is reported as true once the move has been requested.
				dtde.dropComplete(true);
				return;
			}
		}
		catch(UnsupportedFlavorException e)
		{
			logger.error(e);
			logger.debug(e, e);
		}
		catch(IOException e)
		{
			logger.error(e);
			logger.debug(e, e);
		}

		// Reached when the folder id names no known folder or the transfer data could not be read.
		dtde.dropComplete(false);
	}

	/**
	 * Returns null after logging if the data cannot be read in navBarButtonFlavor.
	 */
	private static NavBarButtonTransferData getTransferData(Transferable trans)
	{
		NavBarButtonTransferData trData = null;
		try
		{
			Object o = trans.getTransferData(
					NavBarButtonTransferable.navBarButtonFlavor);
			trData = (NavBarButtonTransferData)o;
		}
		catch(UnsupportedFlavorException e)
		{
			logger.error(e);
			logger.debug(e, e);
		}
		catch(IOException e)
		{
			logger.error(e);
			logger.debug(e, e);
		}

		if(trData == null)
			logger.warn("transfer data is null");

		return trData;
	}

	/**
	 * Returns the id of the enclosing ApplicationFrame, or null with a warning when the top-level
	 * ancestor is anything else, including no ancestor at all.
	 */
	private String getFrameId()
	{
		String frameId = null;
		if(navBarPanel.getTopLevelAncestor() instanceof ApplicationFrame)
			frameId = ((ApplicationFrame) navBarPanel.getTopLevelAncestor()).getID();
		else
			logger.warn("problem with top level ancestor: "
					+ navBarPanel.getTopLevelAncestor());

		return frameId;
	}

	/**
	 * Linear search by id over the full folder list; the first match wins, and null is returned
	 * when none matches.
	 */
	private AbstractFolder findFolder(String folderId)
	{
		List folderList = navBarPanel.getNavBarModel().getFolderList();
		int len = folderList.size();
		for(int i=0; i<len; i++)
			if(((AbstractFolder)folderList.get(i)).getID().equals(folderId))
				return (AbstractFolder)folderList.get(i);
		return null;
	}
}
