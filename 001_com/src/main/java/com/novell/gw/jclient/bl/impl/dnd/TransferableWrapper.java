/*
 * Packages a drag selection, either rows of an item list or a single folder, as a Transferable
 * whose advertised flavors depend on which constructor built it. Both public constructors pass
 * through the private one, which stores the engine transfer items and the user GUID and registers
 * those two flavors; each public constructor then appends its own flavors. getTransferData answers
 * only the flavors in that list and returns the stored field for each. File-list and URI-list
 * requests are the exception: they save the selected messages to disk on demand through DnDUtils.
 */
package com.novell.gw.jclient.bl.impl.dnd;

import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.application.controls.DnDUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.eng_impl.GWItemFactory;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors.SingleItem;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * TransferableObject which can contain more than one data flavors. Used with
 * Drag and Drop.
 */
public class TransferableWrapper implements Transferable {

	private static Logger logger = Logger
			.getLogger(TransferableWrapper.class);
	private String parentFolderId;
	private SingleItem singleTableItem;
	private IItemList itemList;
	/**
	 * Advertised flavors in insertion order. isDataFlavorSupported and getTransferData both check
	 * this list, so a value can be read only if its flavor was added here.
	 */
	private ArrayList<DataFlavor> flavors;
	private int[] indices;
	private String userGuid;
	private TransferItems transferItems;
	private String folderID;
	private Boolean isFoldersOnly;
	private int viewMode;

	/**
	 * 
	 * Supported Data Flavors: GWFlavors.transferItems
	 * 
	 * @param transferItems
	 * @param userGuid
	 */
	private TransferableWrapper(TransferItems transferItems, String userGuid) {
		logger.debug("transferItems: " + transferItems);
		logger.debug("userGuid: " + userGuid);
		this.transferItems = transferItems;
		this.userGuid = userGuid;
		this.flavors = new ArrayList<DataFlavor>();
		flavors.add(GWFlavors.transferItemsFlavor);
		flavors.add(GWFlavors.userGuidFlavor);
	}

	/**
	 * 
	 * 
	 * Supported Data Flavors: GWFlavors.parentFolderFlavor
	 * 
	 * 
	 * 
	 * @param itemList
	 * @param indices
	 * @param folderView
	 * @param isFoldersOnly
	 * @param userGuid
	 * @param viewSettings
	 * @param parentFolder
	 */
	public TransferableWrapper(IItemList itemList, int[] indices,
			boolean folderView, boolean isFoldersOnly, String userGuid,
			IViewDisplaySettings viewSettings, AbstractFolder parentFolder) {
		// The transfer items are computed from the selected indices before any field is set,
		// because the this() call must come first.
		this(itemList.getTransferItems(indices), userGuid);
		this.itemList = itemList;
		this.indices = indices;

		this.viewMode = viewSettings.getViewMode();

		this.isFoldersOnly = isFoldersOnly;

		// Only a drag from an item list view (folderView false) offers the folder, file, URI,
		// parent, indices, view mode and folders-only flavors, and parentFolder must be non-null
		// on that path. In folder view only the two base flavors are offered, even though indices
		// and view mode are still stored.
		if (!folderView) {
			parentFolderId = parentFolder.getID();
			flavors.add(GWFlavors.folderFlavor);
			flavors.add(DataFlavor.javaFileListFlavor);
			flavors.add(GWFlavors.uriListFlavor);
			flavors.add(GWFlavors.parentFolderFlavor);
			flavors.add(GWFlavors.indicesFlavor);
			flavors.add(GWFlavors.viewModeFlavor);
			flavors.add(GWFlavors.foldersOnlyFlavor);

			// set the id if only one item is selected
			if (indices.length == 1) {
				// With exactly one row selected, its engine ID is looked up so a drop target can
				// act on that single item. Messages and folders go through different calls, and
				// any other item type gets no single-item flavor.
				IItem item = this.itemList.getItemAt(indices[0]);
				if (item instanceof IMessage) {
					try {
						String id = EngineCommandManager
								.getInstance(userGuid).getItem(this.itemList,
										(IMessage) item).getID();
						singleTableItem = new SingleItem(
								SingleItem.TYPE_ABSTRACT_ITEM, id);
						flavors.add(GWFlavors.singleTableItemFlavor);
					} catch (GWCommandException e) {
						// The error is only logged, and the single-item flavor is not offered.
						logger.error(e);
					}
				} else if (item instanceof IFolder) {
					String id = EngineCommandManager.getInstance(userGuid)
							.getGWFolder((IFolder) item).getID();
					singleTableItem = new SingleItem(
							SingleItem.TYPE_ABSTRACT_FOLDER, id);
					flavors.add(GWFlavors.singleTableItemFlavor);
				}

			}
		}
	}

	/**
	 * Builds a transferable for one dragged folder, whose ID is available under both folderFlavor
	 * and singleTableItemFlavor; isFoldersOnly stays null here.
	 */
	public TransferableWrapper(AbstractFolder folder, String userGuid) {
		this(folder.getTransferItems(), userGuid);
		this.folderID = folder.getID();
		singleTableItem = new SingleItem(SingleItem.TYPE_ABSTRACT_FOLDER,
				folder.getID());
		flavors.add(GWFlavors.folderFlavor);
		flavors.add(GWFlavors.singleTableItemFlavor);
		flavors.add(GWFlavors.foldersOnlyFlavor);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.datatransfer.Transferable#getTransferDataFlavors()
	 */
	@Override
	public DataFlavor[] getTransferDataFlavors() {
		// Returns a new array on each call, in the order the flavors were added.
		return flavors.toArray(new DataFlavor[flavors.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.datatransfer.Transferable#isDataFlavorSupported(java.awt.datatransfer
	 * .DataFlavor)
	 */
	@Override
	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return flavors.contains(flavor);
	}

	/**
	 * Returns the selected messages as files
	 * 
	 * @return
	 */
	private List<File> getFileList() {
		List<File> files = new ArrayList<File>(indices.length);
		// Only messages become files: each is saved by DnDUtils and kept if the returned path is
		// an existing regular file. For indices {0, 2, 5} where row 2 is a folder, at most two
		// files result. A GWException skips that item. The method runs again on every request, so
		// each call saves the messages again.
		for (int i : indices) {
			IItem item = itemList.getItemAt(i);
			try {

				if (item instanceof IMessage) {
					IMessage message = (IMessage) item;
					String filePath = DnDUtils.saveItem(GWItemFactory.gwObjectToItem(message));
					File file = new File(filePath);

					if (file.isFile()) {
						files.add(file);
					}
				}
			} catch (GWException e) {
				e.printStackTrace();
			}
		}

		return files;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.datatransfer.Transferable#getTransferData(java.awt.datatransfer
	 * .DataFlavor)
	 */
	@Override
	public Object getTransferData(DataFlavor flavor)
			throws UnsupportedFlavorException, IOException {

		// A flavor that is not advertised falls through to the exception, even if a branch below
		// would match it.
		if (isDataFlavorSupported(flavor)) {

			if (flavor.equals(GWFlavors.transferItemsFlavor)) {
				return transferItems;
			}

			if (flavor.equals(GWFlavors.userGuidFlavor)) {
				return userGuid;
			}

			if (flavor.equals(GWFlavors.folderFlavor)) {
				// Only the folder constructor sets folderID, so a drag from an item list returns
				// null here.
				return folderID;
			}

			if (flavor.equals(GWFlavors.indicesFlavor)) {
				return indices;
			}

			if (flavor.equals(DataFlavor.javaFileListFlavor)) {
				return getFileList();
			}

			if (flavor.equals(GWFlavors.uriListFlavor)) {
				return DnDUtils.getUrlFromFileList(getFileList());
			}

			if (flavor.equals(GWFlavors.parentFolderFlavor)) {
				return parentFolderId;
			}

			if (flavor.equals(GWFlavors.singleTableItemFlavor)) {
				return singleTableItem;
			}

			if (flavor.equals(GWFlavors.foldersOnlyFlavor)) {
				return isFoldersOnly;
			}
			if (flavor.equals(GWFlavors.viewModeFlavor)) {
				// viewMode is returned autoboxed as an Integer.
				return viewMode;
			}
		}
		throw new UnsupportedFlavorException(flavor);
	}

}
