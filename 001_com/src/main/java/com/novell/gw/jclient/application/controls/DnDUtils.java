package com.novell.gw.jclient.application.controls;

import com.syreren.ApplicationFrame;
import com.syreren.drag.DragManager;
import com.syreren.mvc.MVCController;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.application.dialogs.ChangeToManageDialog;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.impl.dnd.GWFlavors;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.exceptions.GWException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.DocumentFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.store.GWItemSerializer;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Static helpers for drag and drop of mail items and folders. They build file URL lists, save an
 * item as an .eml file, decide whether a drop on a folder is allowed, and carry it out.
 */
public class DnDUtils {

	private static Logger logger = Logger.getLogger(DnDUtils.class);
	
	/**
	 * Every entry in the string built by getUrlFromFileList is followed by this delimiter,
	 * including the last one.
	 */
	public static final String LINUX_URL_DELIMITER = "\r\n";
			
	// folder types that never accept drops
	private static final Set<Class> NON_DROPABLE_FOLDER_TYPES = new HashSet<Class>(5);
	
	static {
		// The check uses targetFolder.getClass(), so it is an exact class match. Subclasses of
		// these folder types are not rejected by this set.
		NON_DROPABLE_FOLDER_TYPES.add(SentItemsFolder.class);
		NON_DROPABLE_FOLDER_TYPES.add(QueryFolder.class);
	    NON_DROPABLE_FOLDER_TYPES.add(DocumentFolder.class);
	    }
	
	/**
	 * Builds a local path url string from a list of files.
	 * 
	 * @param list of File - mentioned files will be added to local path url string
	 * @return path1 LINUX_URL_DELIMITER ( + path2 LINUX_URL_DELIMITER) ...
	 */
	public static String getUrlFromFileList(final List list) {
		// Every element must be a File, or the cast throws ClassCastException. The capacity
		// assumes about 80 characters per URL. A file whose URL cannot be built is logged and
		// skipped, so the result may hold fewer entries than the list. An empty list gives an
		// empty string. Example: files /a and /b give "file:/a\r\nfile:/b\r\n".
		int listSize = list.size();
		StringBuilder result = new StringBuilder(listSize * 80);
		for (int i = 0; i < listSize; i++) {
			File file = (File)list.get(i);
			try {
				result.append(file.toURL().toString());
				result.append(LINUX_URL_DELIMITER);
			} catch (MalformedURLException e) {
				logger.error(e);
			}
		}
		return result.toString();
	}

	/**
	 * The subject must not be null. An empty subject becomes "Untitled Mail". Otherwise the dash
	 * is replaced with '-', and ':', '/' and '\' become '_'. Example: "Re: a/b" becomes "Re_ a_b". All
	 * other characters pass through unchanged.
	 */
	private static String getFileNameFromSubject(String str) {
		String result = null;
		if(str.length() == 0){
			result = "Untitled Mail";
		}else{
			result = str.replace('–', '-');
			result = result.replaceAll(":", "_");	//these are not allowed in filenames
			result = result.replaceAll("/", "_");
			result = result.replace('\\', '_');
		}
		return result;
	}
	
	/**
	 * Saves item into file system
	 * 
	 * @param item
	 * @return url String of Item path
	 */
	public static String saveItem(AbstractItem item) {
		// get path of 'item-guid' folder
		String itemDirPath = ControlsUtils.getItemLocalDir(item.getID()).getAbsolutePath();
		// The file name comes only from the subject. The folder is keyed by item ID, so items with
		// different IDs never share a path.
		String fileName = getFileNameFromSubject(item.getSubject());
		// make a filename
		String gwFilePath = itemDirPath + File.separator + fileName + '.' + "eml";
		File file = new File(gwFilePath);
		// An existing file is reused as is and never rewritten. A failed save is only logged, and
		// the path is returned either way, so callers can receive a path with no file behind it.
		if(!file.exists()){
			try {
				GWItemSerializer.saveAs(gwFilePath, "eml", item, false, true);
			} catch (GWException e) {
				logger.error(e);
				logger.debug(e, e);
			}
		}
		 
		return gwFilePath;
	} 
	
	/**
	 * All arguments must be non-null, or IllegalArgumentException is thrown. The checks run in
	 * this order: folder type, required flavors, transfer options, same user, user folder. If
	 * reading the transfer data fails, the method returns true.
	 */
	public static boolean isDropOnFolderAllowed(final AbstractFolder targetFolder, final Transferable transferable, 
			final MVCController controller) {
		if (targetFolder == null || transferable == null || controller == null) {
			throw new IllegalArgumentException();
		}
		
		// check for known, unsopported targets first
		if (NON_DROPABLE_FOLDER_TYPES.contains(targetFolder.getClass())) {
			return false;
		}
		
		try {
			// If there is no all required flavors in dragged data - do not allow dropping
			if (!transferable.isDataFlavorSupported(GWFlavors.transferItemsFlavor)) {
				return false;
			}
			
			if (!transferable.isDataFlavorSupported(GWFlavors.userGuidFlavor)) {
				return false;
			}
			
			// check for transfer action options
			TransferItems items = (TransferItems) transferable.getTransferData(GWFlavors.transferItemsFlavor);
			// This asks the native folder with both flags false. performTransferToFolder calls
			// targetFolder.getTransferOptions(items) instead.
			int actions = targetFolder.getNativeFolder().getTransferOptions(items, false, false);

			List<Integer> actionList = getTransferActions(actions);

			String thisUserGuid = ControlsUtils.getUserGuid(controller);
			// do not allow dropping if no options possible

			if (actionList.isEmpty() || actionList.contains(0)) {
				return false;
			}

			// It is prohibited to drop into folder within of different users
			if (!isSameUserGuid(transferable, thisUserGuid)) {
				return false;
			}
			
			// a user folder only accepts folder-only transfers
			if (targetFolder instanceof UserFolder) {
				return transferable.isDataFlavorSupported(GWFlavors.foldersOnlyFlavor);
			}
						
			return true;
		} catch (UnsupportedFlavorException e) {
			logger.error(e);
			return true;
		} catch (IOException e) {
			logger.error(e);
			return true;
		}
	}

	/**
	 * Arguments must be non-null. The result is false only when the transferable carries a parent
	 * folder ID equal to the target's ID. A missing flavor or a failed read counts as a different
	 * folder.
	 */
	public static boolean isTransferFromDifferentFolder(final AbstractFolder targetFolder, final Transferable transferable) {
		if (targetFolder == null || transferable == null) {
			throw new IllegalArgumentException();
		}
		
		if (transferable.isDataFlavorSupported(GWFlavors.parentFolderFlavor)) {
			try {
				// the underlying data shall be the id of the folder
				String transferFolderID = (String) transferable.getTransferData(GWFlavors.parentFolderFlavor);
				return !targetFolder.getID().equals(transferFolderID);
			} catch (UnsupportedFlavorException e) {
				logger.error(e);
				logger.debug(e, e);
				return true;
			} catch (IOException e) {
				logger.error(e);
				logger.debug(e, e);
				return true;
			}
		}
		
		return true;
	}
	
	/**
	 * @param event the <code>DropTargetDropEvent</code>, not null
	 * @param targetFolder the <code>AbstractFolder</code>, not null, where the transfer to shall be done
	 * @return true if <code>targetFolder</code> accepts the transferable data in <code>event</code>
	 * in any of <code>folder.transfer</code> actions, else false if <code>targetFolder</code> 
	 * does not accept the transferable data in <code>event</code> in any of <code>folder.transfer</code> actions
	 */
	public static boolean performTransferToFolder(final DropTargetDropEvent event, final AbstractFolder targetFolder,
			final MVCController controller) {
		
		if (event == null || targetFolder == null || controller == null) {
			throw new IllegalArgumentException();
		}
		
		// Stays false if reading the transferable fails, because both exceptions are only printed.
		// A missing transferItemsFlavor also ends up here as UnsupportedFlavorException.
		boolean result = false;

		Transferable transferable = event.getTransferable();
		try {
			TransferItems items = (TransferItems) transferable.getTransferData(GWFlavors.transferItemsFlavor);
			if (items == null){
				return false;
			}
			
			int actions = targetFolder.getTransferOptions(items);
			List<Integer> actionList = getTransferActions(actions);
			
			String thisUserGuid = ControlsUtils.getUserGuid(controller);
			
			// Later steps override earlier ones. The order is drop action, then Trash, then the
			// calendar folder drag, and finally undelete on a user folder, so the last assignment
			// wins. The values match the names logged in getTransferActions.
			int convertedAction;
			// link to folder
			if (event.getDropAction() == DnDConstants.ACTION_COPY) {
				convertedAction = 8192;
				logger.debug("ACTION_LINK_TO_FOLDER");
			}
			// move something to folder
			else{
				convertedAction = 4;
				logger.debug("ACTION_MOVE_INTO_FOLDER");
			}
			
			// folders won't be supported, so modify the action to folders have to be moved here
			// in fact moving folders into folders of a groupwise mailbox is prohibited,
			// but this would also imply that folders can be made children of trash, action
			// ACTION_MOVE_FOLDER_ABOVE_FOLDER or ACTION_MOVE_FOLDER_BELOW_FOLDER may be tempting here
			if ("Trash".equals(targetFolder.getType())){
				convertedAction = 16;
				logger.debug("ACTION_DELETE_AND_EMPTY_ITEMS");
			}
			
			boolean useItemListView = true;
			
			if (transferable.isDataFlavorSupported(GWFlavors.folderFlavor)) {
				String id = (String) transferable.getTransferData(GWFlavors.folderFlavor);
				
				if (id != null) {
					AbstractFolder transferFolder = EngineCommandManager.getInstance(thisUserGuid)
							.getFolder(id);
					
					logger.debug("transferFolder: " + transferFolder.getName());
					logger.debug("targetFolder: " + targetFolder.getName());
					
					// A calendar child folder dragged as folders only is moved into the target (4)
					// when the target is the calendar root or the mailbox root. Otherwise it is
					// placed below the target (2).
					if(transferFolder.getNativeFolder().isCalendarChildFolder() && transferable.isDataFlavorSupported(GWFlavors.foldersOnlyFlavor)){
						if( ! targetFolder.getNativeFolder().isCalendarChildFolder() && targetFolder.getNativeFolder().isCalendarFolder()){
							// this is a move from a shared folder to the calendar root folder
							convertedAction = 4;
							logger.debug("ACTION_MOVE_INTO_FOLDER");
						}else if(targetFolder.equals(getRootFolder(thisUserGuid))){
							convertedAction = 4;
							logger.debug("ACTION_MOVE_INTO_FOLDER");
						}else{
							convertedAction = 2;	//a move of calendar folders is a different action
							logger.debug("ACTION_MOVE_FOLDER_BELOW_FOLDER");
						}
					}
					
					//if source and target are calendars, the calendar settings have to be used
					if(targetFolder.isCalendarFolder() && transferFolder.isCalendarFolder()){
						// Turning this off suppresses the change dialog below, so a
						// calendar-to-calendar folder drag always goes to transfer.
						useItemListView = false;
					}
				}
			}
			
			// If the target offers a change to calendar and we have a non-note item
			// then ask user for this strange action
					
			AbstractItem item = DragManager.getInstance().getItem();
			// Only the single item held by DragManager goes to the dialog, not the whole items
			// collection. In this branch the method returns true without calling transfer.
			if (actionList.contains(16384) 
					&& useItemListView
					&& (item != null) 
					&& !(item.getNativeItem() instanceof INote)) {	

				ApplicationFrame appFrame = (ApplicationFrame) SwingUtilities
							.getWindowAncestor((Component) controller.getMVCView());
				ChangeToManageDialog managerDialog = new ChangeToManageDialog(item, appFrame, controller);
				managerDialog.setDenyChangeToMail();
				managerDialog.setVisible(true);
				return true;
			}

			// if target is user folder, we have to use ACTION_UNDELETE_ITEMS
			if (targetFolder instanceof UserFolder && actionList.contains(32)) {
				convertedAction = 32;
			}
			
			logger.debug("action: " + convertedAction);
			result = targetFolder.getNativeFolder().transfer(items, convertedAction, false, false);
		} catch (UnsupportedFlavorException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * GWCommandException is wrapped in an unchecked RuntimeException. performTransferToFolder
	 * catches only flavor and IO exceptions, so it passes straight through that method.
	 */
	private static AbstractFolder getRootFolder(String userGuid){
		AbstractFolder rootFolder;
		try {
			rootFolder = GWCommandManager.getInstance(userGuid).getRootFolder();
		} catch (GWCommandException e) {
			logger.error("GWCommandException caught > rethrowing");  //$NON-NLS-1$
			throw new RuntimeException(e);
		}
		return rootFolder;
	}
	
	/**
	 * This should be it - transferable that has it shall be accepted from the other side
	 * In case of folders we do not allow to move it from one user to another, cause some work 
	 * needs to be done - good example can be moving from one mailbox to shared, but even that is today not allowed
	 * 
	 * @param transferable The affected transferable, not null
	 * @param currentUserGuid the user id of this item list, not null
	 * @return true if the user id in the transferable equals to current Userid, else false
	 */
	public static boolean isSameUserGuid(Transferable transferable, String currentUserGuid) {
		
		if (transferable.isDataFlavorSupported(GWFlavors.userGuidFlavor)) {
			try {
				Object guid = transferable.getTransferData(GWFlavors.userGuidFlavor);
				return currentUserGuid.equals(guid);
			} catch (UnsupportedFlavorException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * @param performedActions
	 * @return a list of possible transfer actions
	 */
	public static List<Integer> getTransferActions(int performedActions){
		List<Integer> actionList = new ArrayList<Integer>();
		
		int maxShiftSize = 32768;
		int shiftSize = maxShiftSize;
		
		if(performedActions == 0){
			actionList.add(0);
			logger.debug("ACTION_NONE"); //$NON-NLS-1$
		}
		
		// split the bit mask into its single action flags
		do{
			// This quotient is 1 exactly when this bit is set, because all higher bits have
			// already been subtracted.
			if(performedActions/shiftSize == 1){
				actionList.add(shiftSize);
				performedActions -= shiftSize;
			}
			shiftSize = shiftSize/2;
		}while(shiftSize != 0);
		
		logger.debug(actionList);
		
		// The checks below only log names. They never change the returned list.
		if(actionList.contains(16384))
			logger.debug("ACTION_CHANGE_TO_CALENDAR"); //$NON-NLS-1$
		
		if(actionList.contains(16))
			logger.debug("ACTION_DELETE_AND_EMPTY_ITEMS"); //$NON-NLS-1$
		
		if(actionList.contains(512))
			logger.debug("ACTION_DELETE_AUTO_DATE"); //$NON-NLS-1$
		
		if(actionList.contains(4096))
			logger.debug("ACTION_DELETE_DOCUMENT"); //$NON-NLS-1$
		
		if(actionList.contains(2048))
			logger.debug("ACTION_DELETE_DOCUMENT_REFERENCE"); //$NON-NLS-1$
		
		if(actionList.contains(32768))
			logger.debug("ACTION_DELETE_DOCUMENT_VERSION"); //$NON-NLS-1$
		
		if(actionList.contains(64))
			logger.debug("ACTION_DELETE_FOLDERS_AND_ITEMS"); //$NON-NLS-1$
		
		if(actionList.contains(-2147483392))
			logger.debug("ACTION_DELETE_FROM_ALL_CALENDARS"); //$NON-NLS-1$
		
		if(actionList.contains(-2147482624))
			logger.debug("ACTION_DELETE_FROM_ALL_MAILBOXES"); //$NON-NLS-1$
		
		if(actionList.contains(256))
			logger.debug("ACTION_DELETE_FROM_CALENDAR"); //$NON-NLS-1$
		
		if(actionList.contains(1024))
			logger.debug("ACTION_DELETE_FROM_MAILBOX"); //$NON-NLS-1$
		
		if(actionList.contains(1073742080))
			logger.debug("ACTION_DELETE_FROM_RECIPIENT_CALENDAR"); //$NON-NLS-1$
		
		if(actionList.contains(1073742848))
			logger.debug("ACTION_DELETE_FROM_RECIPIENTS_MAILBOX"); //$NON-NLS-1$
		
		if(actionList.contains(8))
			logger.debug("ACTION_DELETE_ITEMS"); //$NON-NLS-1$
		
		if(actionList.contains(128))
			logger.debug("ACTION_DELETE_ITEMS_ONLY"); //$NON-NLS-1$
		
		if(actionList.contains(8192))
			logger.debug("ACTION_LINK_TO_FOLDER"); //$NON-NLS-1$
		
		if(actionList.contains(1))
			logger.debug("ACTION_MOVE_FOLDER_ABOVE_FOLDER"); //$NON-NLS-1$
		
		if(actionList.contains(2))
			logger.debug("ACTION_MOVE_FOLDER_BELOW_FOLDER"); //$NON-NLS-1$
		
		if(actionList.contains(4))
			logger.debug("ACTION_MOVE_INTO"); //$NON-NLS-1$
		
		if(actionList.contains(4))
			logger.debug("ACTION_MOVE_INTO_FOLDER"); //$NON-NLS-1$
		
		if(actionList.contains(32))
			logger.debug("ACTION_UNDELETE_ITEMS"); //$NON-NLS-1$
		
		return actionList;
	}
}
