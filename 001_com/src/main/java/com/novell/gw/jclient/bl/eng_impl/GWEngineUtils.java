/*
 * Static helpers that connect the client's item, folder, contact and attachment objects to the
 * engine-facing API by unwrapping each into its native object and calling the matching engine
 * operation. Most item actions take an IItemList source folder and act through it; a few fall back
 * to the native message when no folder is given. Every delete-type helper sets a retract mode on
 * the callback listener shared through EngineCommandManager before the engine call runs. The
 * compose helpers create a native reply, forward, resend or delegate, convert it with
 * GWItemFactory and copy its suggested body through validateSuggestedBody.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.components.htmleditor.hyperlink.HTMLUtils;
import com.novell.gw.ab.AddressBookSharedList;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.EngineUtils;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.enums.ContactType;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.enums.MessageSuggestedBodyFormat;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.ab.IContact;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.folder.IJunkMailFolder;
import com.novell.gw.jclient.api.interfaces.message.IAppointment;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.jclient.api.interfaces.message.INote;
import com.novell.gw.jclient.api.interfaces.message.ISuggestedBody;
import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.CustomFilter;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.directory.AbstractAddressBook;
import com.novell.gw.jclient.bl.om.directory.PersonalAddressBook;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.CabinetFolder;
import com.novell.gw.jclient.bl.om.folders.CalendarFolder;
import com.novell.gw.jclient.bl.om.folders.CheckListFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;
import com.novell.gw.jclient.bl.om.folders.DocumentFolder;
import com.novell.gw.jclient.bl.om.folders.ImapFolder;
import com.novell.gw.jclient.bl.om.folders.JunkMailFolder;
import com.novell.gw.jclient.bl.om.folders.NntpFolder;
import com.novell.gw.jclient.bl.om.folders.NntpSubFolder;
import com.novell.gw.jclient.bl.om.folders.NormalFolder;
import com.novell.gw.jclient.bl.om.folders.QueryFolder;
import com.novell.gw.jclient.bl.om.folders.RSSFolder;
import com.novell.gw.jclient.bl.om.folders.SentItemsFolder;
import com.novell.gw.jclient.bl.om.folders.SharedFolder;
import com.novell.gw.jclient.bl.om.folders.SharedRefFolder;
import com.novell.gw.jclient.bl.om.folders.SharedRefSubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SharedSubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.SubCalendarFolder;
import com.novell.gw.jclient.bl.om.folders.TrashFolder;
import com.novell.gw.jclient.bl.om.folders.UniversalFolder;
import com.novell.gw.jclient.bl.om.folders.UserFolder;
import com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder;
import com.novell.gw.jclient.bl.om.items.AbstractCalendarItem;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.jclient.bl.om.items.AppointmentItem;
import com.novell.gw.jclient.bl.om.items.GWAttachment;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class GWEngineUtils {
	/**
	 * One log4j logger is shared by every static method here; engine failures are logged at error
	 * level before being rethrown as GWCommandException.
	 */
	private static Logger logger = Logger.getLogger(GWEngineUtils.class);

    /**
     * Converts an engine time attribute with EngineUtils.flaimTimeToTime. A null value, a value
     * that is not a Long, or any failure during conversion is swallowed, and the method returns -1
     * instead.
     */
    public static long EngineTimeAttrToNormal(Object attrVal)
    {
        long retVal = -1;

        try {
            retVal = EngineUtils.flaimTimeToTime((Long) attrVal);
        } catch (Exception e) {
        }

        return retVal;
    }
    
    /**
     * <p>getFolderClass.</p>
     *
     * @param folder a {@link com.novell.gw.jclient.api.interfaces.folder.IFolder} object.
     * @return a {@link java.lang.Class} object.
     */
    public static Class getFolderClass(IFolder folder)
    {
        // The type is read once here, but the shared-folder branch below calls getType() again for
        // its UNIVERSAL check.
        FolderType folderType = folder.getType();
        
        // Special folder kinds are checked before the plain type switch, so their order decides
        // the class. A shared calendar child becomes SharedSubCalendarFolder, and any other shared
        // folder becomes SharedFolder. The one exception is a shared UNIVERSAL folder, which falls
        // through to the switch and becomes UniversalFolder.
        if (folder.isSharedFolder()) 
        {            
            if (folder.isCalendarChildFolder()) 
            {
                return SharedSubCalendarFolder.class;
            }
            
            if (!folder.getType().equals(FolderType.UNIVERSAL)) 
            {
                return SharedFolder.class;
            }
        }
        else
        {
            // Only reached for folders that are not shared themselves. A reference to a shared
            // folder wins over the junk-mail, calendar-child, contacts and RSS checks that follow.
            if (folder.isSharedFolderReference()) 
            {
                if (folder.isCalendarChildFolder()) 
                {
                    return SharedRefSubCalendarFolder.class;
                }
                return SharedRefFolder.class;
            }
            
            if (folder instanceof IJunkMailFolder) 
            {
                return JunkMailFolder.class;
            }
            
            if (folder.isCalendarChildFolder()) 
            {
                return SubCalendarFolder.class;
            }
            
            if (folder.isContactsFolder()) 
            {
                return ContactsFolder.class;
            }     
            
            // Any of the three RSS kinds (root, aggregator or subscription) maps to the same
            // RSSFolder class.
            if (folder.isRssRootFolder() || folder.isRssAggregatorFolder() || folder.isRssSubscribeFolder()) 
            {
                return RSSFolder.class;
            }
        }
        
        // Starts from NormalFolder so that the NORMAL case and the default case yield the same
        // class. The default case also logs the unexpected type and the folder's name.
        Class folderClass = NormalFolder.class;
        
        switch (folderType) {
	        case TRASH:
	    		folderClass = TrashFolder.class;
	            break;
	        case NORMAL:
	            folderClass = NormalFolder.class;
	            break;
	        case CALENDAR:
	            folderClass = CalendarFolder.class;                
	            break;
	        case CHECKLIST:
	        	folderClass = CheckListFolder.class;                
	            break;
	        case QUERY:
	        	folderClass = QueryFolder.class;
	        	break;
	        case OUTBOX:
	        	folderClass = SentItemsFolder.class;
	        	break;            
	        case USER:
	        	folderClass = UserFolder.class;
	        	break;        
	        case DOCUMENTS:
	        	folderClass = DocumentFolder.class;
	        	break;
	        case CABINET:
	        	folderClass = CabinetFolder.class;
	        	break;
	        case WORK_IN_PROGRESS:	
	            folderClass = WorkinProgressFolder.class;
	            break;
	        case UNIVERSAL:
	            folderClass = UniversalFolder.class;
	            break;
	        case CONTACTS:
	            folderClass = ContactsFolder.class;
	            break;
	        case NNTP_SERVER:
	            folderClass = NntpFolder.class;
	            break;
	        case NNTP_NEWSGROUP:
	            folderClass = NntpSubFolder.class;
	            break;
	        case IMAP:
	        	folderClass = ImapFolder.class;
	        	break;
	        default:
	        	logger.info("ERROR!!!  UNKNOWN FOLDER TYPE: " + folderType + ", UNKNOWN_FOLDER_NAME: '" + folder.getName() + "'");
	        	folderClass = NormalFolder.class;
        }                
		
		return folderClass;
    }
    
    /**
     * <p>getMessagesFromGWItems.</p>
     *
     * @param gwItems a {@link java.util.List} object.
     * @return an array of {@link com.novell.gw.jclient.api.interfaces.IItem} objects.
     */
    public static IItem[] getMessagesFromGWItems(List<TableItem> gwItems){
        // Unwraps each TableItem to its native item and skips null entries, so the array can be
        // shorter than the input. With three entries where one is null, the result holds two
        // items.
        ArrayList<IItem> gwObjects = new ArrayList<IItem>(gwItems.size());
        Iterator iter = gwItems.iterator();
        while (iter.hasNext()) {
        	TableItem tableItem = (TableItem) iter.next();
            if (tableItem != null)
                gwObjects.add(tableItem.getNativeObject());
        }
        IItem[] itemsArray = new IItem[gwObjects.size()];
        itemsArray = gwObjects.toArray(itemsArray);
        return itemsArray;
    }
    
    /**
     * <p>createFilter.</p>
     *
     * @param itemListFilter a {@link com.novell.gw.engine.ItemListFilter} object.
     * @param dataStore a {@link com.novell.gw.jclient.api.interfaces.IDataStore} object.
     * @return a {@link com.novell.gw.jclient.bl.om.filter.Filter} object.
     */
    public static Filter createFilter(ItemListFilter itemListFilter, IDataStore dataStore)
    {
    	// Both arguments are required. Either one being null is rejected before any engine call is
    	// made.
    	if (itemListFilter == null)
    		throw new IllegalArgumentException("itemListFilter is null");
    	
    	if (dataStore == null)
    		throw new IllegalArgumentException("dataStore is null");
    	
        Filter customFilter = null;
        
        // When the engine says the filter can be shown in simple form for this data store, it is
        // split into from, to/cc, subject, message and category fields for a CustomFilter.
        // Otherwise the whole engine filter is wrapped in an AdvancedFilter.
        if (itemListFilter.canShowAsSimple(dataStore.getNativeDataStore()))
        {
        	logger.debug("CustomFilter");
            customFilter = new CustomFilter(itemListFilter.getFromText(),
            									 itemListFilter.getToCcText(),
            									 itemListFilter.getSubjectText(),
            									 itemListFilter.getMessage(),
            									 APIWrapperManager.getCategoryList(itemListFilter.getCategories(dataStore.getNativeDataStore()))
            									 );
        }
        else
        {
        	logger.debug("AdvancedFilter");
            customFilter = new AdvancedFilter(itemListFilter);
        }
        
        return customFilter;
        
    }
    
    /**
     * Restores the items currently selected in the given list; a null list does nothing.
     */
    public static void restoreItems(IItemList sourceFoder){
    	if (sourceFoder != null)
    		sourceFoder.restoreSelectedItems();
    }
    
	/**
	 * Deletes one sent item using the caller's retract mode. The mode is put on the shared
	 * callback listener before the delete, so it is already in place while the delete runs.
	 * Nothing happens if either the item or the folder is null.
	 */
	public static void deleteSentItem(IItemList sourceFolder, AbstractItem item, int retractMode) {
		if(null != item && null != sourceFolder)
		{	
			EngineCommandManager.getCallBackListener().setPromtRetractMode(retractMode);		
			IMessage nativeItem = item.getNativeItem();		
			sourceFolder.deleteItem(nativeItem);				
		}	
	}
	
	/**
	 * Works like deleteSentItem, but acts on whatever is selected in the folder instead of on a
	 * single item.
	 */
	public static void deleteSentItems(IItemList sourceFolder, int retractMode) {
		if(null != sourceFolder)
		{
			EngineCommandManager.getCallBackListener().setPromtRetractMode(retractMode);
			sourceFolder.deleteSelectedItems();
		}	
	}	
	

	/**
	 * Returns true only when every item reports that it was sent. An empty list yields true, and a
	 * null list throws.
	 */
	public static boolean isItemsSent(List<AbstractItem> selectedList)
	{
		for(AbstractItem item : selectedList)
		{
			if(!item.isSentItem())
				return false;
		}
		
		return true;
	}	

	/**
	 * Resets the retract mode to -1 before deleting. When no source folder is given, the native
	 * message deletes itself. A null item leaves the result false.
	 */
	public static boolean deleteItem(IItemList sourceFolder, AbstractItem curItem)
	{
		boolean result = false;
		
		if(null != curItem)
		{		
			EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);
			IMessage nativeItem = curItem.getNativeItem();		
			if(null != sourceFolder)
			{
				result = sourceFolder.deleteItem(nativeItem);	
			}
			else
			{
				result = nativeItem.delete();		
			}
		}
		
		return result;	
	}	
		
	/**
	 * Resets the retract mode to -1 and deletes the folder's selection. Returns false when the
	 * folder is null.
	 */
	public static boolean deleteItems(IItemList sourceFolder)
	{
		boolean result = false;
		if(null != sourceFolder)
		{
			EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);
			result = sourceFolder.deleteSelectedItems();
		}	
		
		return result;	
	}	

    /**
     * Purges a single item through the folder; this step does not touch the retract mode. Nothing
     * happens if either argument is null.
     */
    public static void emptyItem(IItemList sourceFolder, AbstractItem curItem) {
    	if(null != curItem && null != sourceFolder)
    	{		
    		IItem nativeItem = curItem.getNativeItem();		 
    	    sourceFolder.purgeItem(nativeItem);    	    
    	}	    	
    }

    public static void emptyItems(IItemList sourceFolder) {
    	if(null != sourceFolder)
    	{    	    
    		sourceFolder.purgeSelectedItems();
    	}	    	    
    }	
    
    /**
     * Deletes and empties a folder's native object through the source list, with the retract mode
     * reset to -1. Returns false when either argument is null.
     */
    public static boolean deleteAndEmptyFolder(IItemList sourceFolder, AbstractFolder curFolder)
    {
    	boolean res = false;
    	if(null != curFolder && null != sourceFolder)
		{    			
    		EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);
    		IFolder nativeFolder = curFolder.getNativeFolder();		    	
    		res = sourceFolder.deleteAndEmptyItem(nativeFolder);    	    	
    	}	    	
    	
    	return res;
    }
    
    /**
     * With no source folder, the message runs deleteAndEmpty on itself. Otherwise the folder
     * handles it. Either way the retract mode is reset first.
     */
    public static boolean deleteAndEmptyItem(IItemList sourceFolder, IMessage message)
    {
    	boolean result = false;
    	
        if (message != null)
        {        
        	EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);    
           	if (sourceFolder == null){
             	result = message.deleteAndEmpty();
           	}
           	else{
           		result = sourceFolder.deleteAndEmptyItem(message);
           	}
        }
        
        return result;
    }
	    
    /**
     * Runs a delete-and-empty on the folder's current selection. Returns false when no folder is
     * given.
     */
    public static boolean deleteAndEmptyItems(IItemList sourceFolder)
    {
    	boolean result = false;
    	
        if (sourceFolder != null)
        {        
        	EngineCommandManager.getCallBackListener().setPromtRetractMode(-1);
        	result = sourceFolder.deleteAndEmptySelectedItems();
        }
        
        return result;
    }
    
    /**
     * Undeletes one item through the folder. A null item or a null folder makes this a no-op.
     */
    public static void undeleteItem(IItemList sourceFolder, AbstractItem curItem)
    {
        if (curItem == null || sourceFolder==null)
        	return;
        IItem item = curItem.getNativeItem();
        sourceFolder.undeleteItem(item);
	}

    public static void undeleteItems(IItemList sourceFolder)
    {
        if (sourceFolder != null)
        	sourceFolder.undeleteSelectedItems();
	}

    /**
     * Uses the folder when one is given; otherwise the message marks itself. Only that direct path
     * can throw an EngineException, which is logged and not rethrown.
     */
    public static void markReadLater(IItemList sourceFolder, IMessage message)
    {        
        if (message != null)
        {
        	if(sourceFolder!=null)
        		sourceFolder.markItemReadLater(message);
        	else
				try {
					message.markReadLater();
				} catch (EngineException e) {
					logger.error(e);
				}
        }        
    }

    /**
     * Marks the selection to be read later, then pauses for 10 ms on the calling thread. An
     * interruption during that pause is ignored.
     */
    public static void markReadLater(IItemList sourceFolder)
    {               
        if (sourceFolder != null)
        {           	
        	sourceFolder.markSelectedItemsReadLater();
        	
	        try {
	        	Thread.sleep(10);
	        } catch (InterruptedException ie) {
	            
	        }
        }      
    }

    /**
     * Times the engine call and logs the elapsed time in whole seconds, because of integer
     * division. A 1500 ms call is logged as 1. Afterwards it pauses 10 ms, just like
     * markReadLater.
     */
    public static void markItemsRead(IItemList sourceFolder)
    {
        if (sourceFolder != null)
        {            
        	long start = new Date().getTime();
            sourceFolder.markSelectedItemsRead();
            long stop = new Date().getTime();
            logger.debug("MARK READ OPERATION TAKEN            "+((stop-start)/1000)+" SECONDS");

	        try {
	        	Thread.sleep(10);
	        } catch (InterruptedException ie) {
	            
	        }
        }
    }

    /**
     * Has the same fallback rule as markReadLater(IItemList, IMessage): mark through the folder,
     * or through the message when no folder is given, logging any EngineException from that direct
     * path.
     */
    public static void markItemRead(IItemList sourceFolder, IMessage message)
    {        
        if (message != null)
        {
        	if(sourceFolder!=null)
        		sourceFolder.markItemRead(message);
        	else
				try {
					message.markRead();
				} catch (EngineException e) {
					logger.error(e);
				}
        }        
    }
    
    /**
     * Unwraps the item and marks it private through the folder. Nothing happens if either argument
     * is null.
     */
    public static void markItemPrivate(IItemList sourceFolder, AbstractItem curItem)
    {
    	if(null != curItem && null != sourceFolder){    	        	        	
    	    sourceFolder.markItemPrivate(curItem.getNativeItem());    	    
    	}
    }

    public static void markItemsPrivate(IItemList sourceFolder)
    {
        if (sourceFolder != null)
        	sourceFolder.markSelectedItemsPrivate();
    }

    /**
     * Returns true when every item is private and stops at the first one that is not. An empty
     * list yields true, unlike the two checks below.
     */
    public static boolean isItemsPrivate(List<AbstractItem> selectedList)
	{
		boolean result = true;
		
		for(AbstractItem item : selectedList)
		{
			result &= item.isPrivate();
			
			if(!result)
				break;
		}
		return result;
	}

	public static boolean areItemsStatusCompleted(List<AbstractItem> selectedList)
	{ 
		// make sure we actually have a list that has a size
		boolean allCompleted = false;
		// A null or empty selection counts as not completed, so the method returns false before
		// looking at any item.
		if(null == selectedList || selectedList.size()<=0)
			return allCompleted;
		
		allCompleted = true;
		for (Iterator iterator = selectedList.iterator(); iterator.hasNext();) 
		{
			AbstractItem curItem = (AbstractItem) iterator.next();

			// The AND runs across all items, and the loop stops at the first item that is not
			// completed.
			allCompleted &= curItem.isStatusCompleted();
			
			if(!allCompleted)
				break;
		}
		
		return allCompleted;		
	}

	public static boolean canCompleteItems(List<AbstractItem> selectedList)
	{
		// make sure we actually have a list that has a size
		boolean allCanComplete = false;
		// Like areItemsStatusCompleted, a null or empty selection returns false, and the loop
		// stops at the first item that cannot be completed.
		if(null == selectedList || selectedList.size()<=0)
			return allCanComplete;
		
		allCanComplete = true;
		for (Iterator iterator = selectedList.iterator(); iterator.hasNext();) 
		{
			AbstractItem curItem = (AbstractItem) iterator.next();

			allCanComplete &= curItem.canComplete();
			
			if(!allCanComplete)
				break;
		}
		
		return allCanComplete;		
	}

	/**
	 * Builds a reply from the native message. A null replyMineText selects the createReply
	 * overload that takes no extra text. The reply is converted to a client item and gets the
	 * suggested body. Only when attachments are included is the original sender's display text
	 * recorded.
	 */
	public static AbstractItem composeReplyItem(AbstractItem selectedMessage, int replyType, boolean includeAttacment, boolean keepStationary, String replyMineText) throws GWCommandException 
	{		
		AbstractItem resultItem = null;
		
		try {
			IMessage sourceObject = selectedMessage.getNativeItem();
			
			IMessage replyObject = null;
			
			if(null == replyMineText)
				replyObject = sourceObject.createReply(replyType, includeAttacment, keepStationary);
			else
				replyObject = sourceObject.createReply(replyType, includeAttacment, keepStationary, replyMineText);
			
			// Conversion comes before the flag and body setup below, because both of those act on
			// the converted item.
			resultItem = GWItemFactory.gwObjectToItem(replyObject);
			
	        // prevent the default message type "appointment" in reply item
			resultItem.setIgnoreMessageTypeOnCompose(true);
		    setupSuggestedBody(replyObject, resultItem);
		    
			if(includeAttacment)
			{
				resultItem.setReplyFwdOriginalSenderDisplayNameText(selectedMessage.getSender().getDisplayText());
			}				
				
		} catch (EngineException e) {
			// The engine error is logged with its stack trace and then wrapped, with the cause
			// kept on the new GWCommandException.
			logger.error(e,e);	            
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);        
		}

		return resultItem;
	}
	
    /**
     * There are two paths. Forwarding as an attachment uses createForward and may mark the source
     * as read. A simple forward passes forwardMineText to createSimpleForward and records the
     * original sender's display text. Both paths set the ignore-message-type flag after the
     * branch.
     */
    public static AbstractItem composeForwardItem(AbstractItem selectedItem, boolean isForwardAsAttach, String forwardMineText) throws GWCommandException 
    {
    	
    	IMessage selectedObject = selectedItem.getNativeItem();
    	AbstractItem resultItem = null;
    	
		try {
			if(isForwardAsAttach)
			{
				IMessage forwardObject = selectedObject.createForward();

				// createForward() does not mark the source message as read, so do it here
				if (!selectedObject.isRead())
					if (selectedObject.canMarkRead())
						selectedObject.markRead();

				// The source is marked read above only if it is unread and the engine allows it;
				// otherwise its read state is left alone.
				resultItem = GWItemFactory.gwObjectToItem(forwardObject);
		        setupSuggestedBody(forwardObject, resultItem);		        
			}
			else
			{
				IMessage forwardObject = selectedObject.createSimpleForward(forwardMineText);
				resultItem = GWItemFactory.gwObjectToItem(forwardObject);			
				setupSuggestedBody(forwardObject, resultItem);
				resultItem.setReplyFwdOriginalSenderDisplayNameText(selectedItem.getSender().getDisplayText());
			}
			
	        // prevent the default message type "appointment" in forward item
			resultItem.setIgnoreMessageTypeOnCompose(true);
		
		} catch (com.novell.gw.engine.EngineException e) {
			logger.error(e,e);	
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);         
		}
		
		return resultItem;
    }

    /**
     * The body must not be null. HTML text gets STRONG tags renamed to B and EM tags renamed to I,
     * and then its spacing between character codes is adjusted.
     */
    public static String validateSuggestedBody(ISuggestedBody body) {
    	String resultText = null;
    	
    	if(null == body)
    		throw new IllegalArgumentException("suggestedBody is null");
    	
    	if (body.getFormat() == MessageSuggestedBodyFormat.HTML) {
			resultText = HTMLUtils.replaceTags(body.getText(), "STRONG", "B");
			resultText = HTMLUtils.replaceTags(resultText, "EM", "I");
			resultText = HTMLUtils.fixSpacesBTWUTFCharCodes(resultText);
		} else {
			// For non-HTML text, the account's plain-text reply setting decides whether two
			// paragraph marks are added.
			boolean replyAtBottom = EngineCommandManager.getAccountSettings().getPlainTextReplyFormat().isReplyInsertAtBottom();
			StringBuilder rtfText = new StringBuilder(body.getText());
			// The marks go just before the last character. For a body "{\rtf1 x}", which has 9
			// characters, they are inserted at index 8, before the closing brace. Bodies of one
			// character or fewer are left unchanged.
			if (rtfText.length() > 1 && replyAtBottom) {
				rtfText.insert(rtfText.length()-1, "\\par \\par ");
			}
			
			resultText = rtfText.toString();
		}
		return resultText;
	}
    
	/**
	 * createResend is called outside any try, and when it returns null the method returns null
	 * without setting anything up.
	 */
	public static AbstractItem composeResendItem(AbstractItem selectedItem, int resendType) throws GWCommandException 
	{
		IMessage resendObject = selectedItem.getNativeItem().createResend(resendType);

		AbstractItem resultItem = null;
		if(null != resendObject){
			resultItem = GWItemFactory.gwObjectToItem(resendObject);
			
			// Auto-date information is copied only when the converted item is a calendar item and
			// the native object is a note that uses auto-dating.
			if (resultItem instanceof AbstractCalendarItem && resendObject instanceof INote) {
				INote note = (INote)resendObject;
				if (note.isAutodate()) {
					GWEngineUtils.setAutoDateInfo(note, (AbstractCalendarItem)resultItem);
				}
			}
	        // prevent the default message type "appointment" in resend item
			resultItem.setIgnoreMessageTypeOnCompose(true);
		    setupSuggestedBody(resendObject, resultItem);		    
		}
		
		return resultItem;
	}    
    
    /**
     * The selected appointment's native item is cast to INote and delegated. The result then goes
     * through the same auto-date, flag and body setup as a resend.
     */
    public static AbstractItem composeDelegateItem(AbstractCalendarItem selectedAppointment) throws GWCommandException
    {
    	INote sourceAppointment = (INote)selectedAppointment.getNativeItem();
		AbstractItem resultItem = null;
		
		try {
			INote delegatedObject = sourceAppointment.delegate();
			resultItem = GWItemFactory.gwObjectToItem(delegatedObject);		
	        
	        if (resultItem instanceof AbstractCalendarItem) {
	        	if (delegatedObject.isAutodate()) {
	        		GWEngineUtils.setAutoDateInfo(delegatedObject, (AbstractCalendarItem)resultItem);
	        	}
	        }

	        // prevent the default message type "appointment" in delegate item
	        resultItem.setIgnoreMessageTypeOnCompose(true);
			setupSuggestedBody(delegatedObject, resultItem);
			
		} catch (EngineException e) {
			logger.error(e,e);
            throw new GWCommandException("Engine error.", "Internal error. " + e, e);        
		}
		
		return resultItem;
    }
    
    /**
     * Copies the native message's suggested body onto the new item, into its HTML or RTF field
     * depending on the body's format. When there is no suggested body, the item's text is left
     * untouched.
     */
    private static void setupSuggestedBody(IMessage message, AbstractItem messageNew){
    	String text;
		ISuggestedBody suggestedBody = message.getSuggestedBody();
		if (suggestedBody != null){
			text = GWEngineUtils.validateSuggestedBody(suggestedBody);
		    if(suggestedBody.getFormat() == MessageSuggestedBodyFormat.HTML)
		    	messageNew.getMessage().setHtmlText(text);
		    else
		    	messageNew.getMessage().setRtfText(text);
		}
    }
    
    /**
     * The auto-date array is taken as the item's start dates. For appointments, the end date is
     * the first start date plus the note's duration after conversion by flaimTimeToTime. A
     * non-null array therefore needs at least one element.
     */
    private static void setAutoDateInfo(INote note, AbstractCalendarItem item) {
		Date[] dates = note.getAutoDate();
		if (dates != null) {
			item.setStartDates(dates);
			if (item instanceof AppointmentItem) {
				Date startDate = dates[0];
				long duration = EngineUtils.flaimTimeToTime(((IAppointment)note).getDuration());
				Date endDate = new Date(startDate.getTime() + duration);
				item.setEndDate(endDate);
			}
		}
	}
	
	/**
	 * Saves to the path that ControlsUtils chooses for this attachment and overwrites any existing
	 * file there.
	 */
	public static void saveAttachment(GWAttachment attachment) throws GWCommandException {
		saveAttachment(attachment, true);
	}

	/**
	 * When overwrite is off and a file already exists at the chosen path, that file is taken as
	 * the attachment's local copy and nothing is written. Any exception, including a
	 * GWCommandException from the save, is logged and wrapped in a new GWCommandException.
	 */
	public static void saveAttachment(GWAttachment attachment, boolean overwrite) throws GWCommandException {
		
		try {
			File file = ControlsUtils.getAttachmentFilePath(attachment);
			String absolutePath = file.getAbsolutePath();
			if (!overwrite && new File(absolutePath).exists()) {
				attachment.setLocalFilePath(absolutePath);
				return;
			}
			GWEngineUtils.saveAttachment(attachment, absolutePath, overwrite);
			
		} catch (Exception e) {
			logger.error(e, e);
			throw new GWCommandException(e);
		}
	}
	
	public static void saveAttachment(GWAttachment attachment, String path) throws GWCommandException {
		saveAttachment(attachment, path, true);
	}

	/**
	 * When overwriting, an existing file that cannot be written is deleted first so that the
	 * engine's save can create it again. The result of that delete is not checked.
	 */
	public static void saveAttachment(GWAttachment attachment, String path, boolean overwrite) throws GWCommandException {
		File file = new File(path);
		if (overwrite) {
			if (file.exists() && !file.canWrite()) {
				file.delete();
			}
		}
		
		// A false result from the native save becomes a GWCommandException with a formatted
		// message naming the path. Only a successful save marks the attachment as local and stores
		// the path.
		boolean success = attachment.getNativeAttachment().saveToFile(path, overwrite);
		if (!success) {
			String message = StringResources.formatString(StringResources.SAVE_ATTACHMENT_FAILED, path);
            throw new GWCommandException(message);
		} else {			
			attachment.setLocalFile(true);
			attachment.setLocalFilePath(path);
		}
	}
	
	/**
	 * Casts the wrapper's native address book to the engine's PersonalAddressBook, creates a
	 * contact of the type's numeric value, and wraps it for the API.
	 */
	public static IContact createContact(PersonalAddressBook personalbook, ContactType type){
		return APIAbWrapperManager.getContact(((com.novell.gw.ab.PersonalAddressBook)personalbook.getNativeAddressBook()).createContact(type.getValue()));
	}

	private static void deleteContact(PersonalAddressBook personalbook, IContact contact) throws EngineException {
		((com.novell.gw.ab.PersonalAddressBook)personalbook.getNativeAddressBook()).deleteContact(contact.getNativeContact());
	}
	
	/**
	 * One confirmation dialog covers the whole list. More than one contact uses the plural
	 * message, while zero or one uses the singular. Returns true whenever the user answers yes,
	 * even if none of the contacts were in a personal book.
	 */
	public static boolean deleteContacts(List contacts, Component parent) throws EngineException {
		boolean ok = false;
		String message;
		if (contacts.size() > 1) {
			message = StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_ITEMS;
		} else {
			message = StringResources.ARE_YOU_SURE_YOU_WANT_TO_DELETE_ITEM;
		}
		if (JOptionPane.showConfirmDialog(parent, message, StringResources.NOVELL_GROUPWISE, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION){
			// Contacts are deleted one by one. An EngineException stops the loop and propagates,
			// and contacts deleted before it stay deleted.
			for (int i = 0, n = contacts.size(); i < n; i++){
				IContact contact = (IContact)contacts.get(i);
				AbstractAddressBook book = EngineCommandManager.getContactAddressBook(contact);
				// only contacts of personal address books are deleted
				if (book instanceof PersonalAddressBook){
					deleteContact((PersonalAddressBook)book, contact);
				}
			}
			ok = true;
		}
		return ok;
    }
    
	/**
	 * Passes the sharing list straight to the engine address book and returns its result.
	 */
	public static boolean shareAddressBook(PersonalAddressBook book, AddressBookSharedList list){
    	return ((com.novell.gw.ab.PersonalAddressBook)book.getNativeAddressBook()).setSharedList(list);
	}
    
	/**
	 * The plain name is used first. After that, the default pattern is formatted with counters 1,
	 * 2 and so on. If the plain name and the name with 1 are both taken under the parent, the name
	 * with 2 is returned. The loop ends only when a free name is found.
	 */
	public static String createNameForNewFolder(IFolder parent, boolean isCalendarFolder){
		String name = isCalendarFolder ? StringResources.NEW_CALENDAR : StringResources.NEW_FOLDER;
		String defName = isCalendarFolder ? StringResources.DEFAULT_NEW_CALENDAR_FOLDER_NAME : StringResources.DEFAULT_NEW_FOLDER_NAME;
		
		if(!containsFolder(parent, name)) return name;
		int cnt = 1;
		while(true){
			name = StringResources.formatString(defName, Integer.toString(cnt));
			if (containsFolder(parent, name)) cnt++;
			else return name;
		}
	}
	
	/**
	 * Uses the same counting scheme as createNameForNewFolder, but checks the names of personal
	 * address books instead of subfolders.
	 */
	public static String createNameForNewContactsFolder(){
		String name = StringResources.NEW_CONTACTS;
	    String defName = StringResources.DEFAULT_NEW_CONTACTS_FOLDER_NAME;
		
		if(!doesAddressBookExist(name)) return name;
		int cnt = 1;
		while(true){
			name = StringResources.formatString(defName, Integer.toString(cnt));
			if (doesAddressBookExist(name)) cnt++;
			else return name;
		}
	}
	
    /**
     * Makes an exact, case-sensitive comparison against every personal address book's name. The
     * name passed in must not be null.
     */
    public static boolean doesAddressBookExist(String name){
		Iterator it = EngineCommandManager.getAddressBookManager().getPersonalAddressBooksIterator();
		while (it.hasNext()) {
			com.novell.gw.ab.PersonalAddressBook pbook = (com.novell.gw.ab.PersonalAddressBook)it.next();
			if(name.equals(pbook.getName())) return true;
		}
		return false;
	}
    
	/**
	 * Checks only the direct subfolders of the parent, using exact, case-sensitive matching. The
	 * name must not be null.
	 */
	public static boolean containsFolder(IFolder parent, String name){
		IFolder[] subfolders = parent.getSubFolders();
		for (IFolder subfolder : subfolders) if(name.equals(subfolder.getName())) return true;
		return false;
	}
}
