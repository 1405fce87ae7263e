/*
 * Adapts a native engine DataStore to the IDataStore API by holding one DataStore and forwarding
 * each call to it. API folder and store arguments are unwrapped with getNativeFolder or
 * getNativeDataStore before the call. Folder, item, category, message, addressable and
 * display-settings results are wrapped through the wrapper manager classes on the way out.
 * Accounts, rule lists, settings and other engine objects pass through unwrapped. Enum arguments
 * reach the engine as their getValue integers, and a nested enumeration wraps native display
 * settings one element at a time.
 */
package com.novell.gw.jclient.api.impl;

import com.novell.gw.ab.AddressBookManager;
import com.novell.gw.ab.PersonalAddressBook;
import com.novell.gw.account.Account;
import com.novell.gw.account.AccountSettings;
import com.novell.gw.account.ImapAccount;
import com.novell.gw.account.NntpAccount;
import com.novell.gw.account.Pop3Account;
import com.novell.gw.engine.DataStore;
import com.novell.gw.engine.DataStoreListener;
import com.novell.gw.engine.DataStoreSettings;
import com.novell.gw.engine.DisplaySettings;
import com.novell.gw.engine.EngineException;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.JunkMail;
import com.novell.gw.engine.ProxyAccessList;
import com.novell.gw.engine.ProxyHistoryList;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.enums.DataStoreAccessRequestType;
import com.novell.gw.jclient.api.enums.DataStoreDisplaySettingsSubtype;
import com.novell.gw.jclient.api.enums.FolderType;
import com.novell.gw.jclient.api.enums.ItemType;
import com.novell.gw.jclient.api.impl.ab.APIAbWrapperManager;
import com.novell.gw.jclient.api.impl.folder.APIFolderWrapperManager;
import com.novell.gw.jclient.api.impl.message.APIMessageWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategory;
import com.novell.gw.jclient.api.interfaces.IColumnFieldInfo;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IPanelDisplaySettings;
import com.novell.gw.jclient.api.interfaces.ab.IAddressable;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.api.interfaces.message.IMessage;
import com.novell.gw.message.Message;
import com.novell.gw.notification.NotifySubscribeList;
import com.novell.gw.rules.RuleList;
import com.novell.gw.rules.VacationRuleInfo;

import java.util.Date;
import java.util.Enumeration;

/**
 * The constructor has package access, so only code in this package can create instances.
 */
public class DataStoreImpl implements IDataStore {
	
	/**
	 * The delegate behind every method; it is assigned only in the constructor.
	 */
	private DataStore dataStore;
	
	DataStoreImpl(DataStore dataStore){
		// Rejecting null here means every later method can dereference the field without its own
		// check.
		if (dataStore == null){
			throw new IllegalArgumentException("dataStore is null");
		}
		this.dataStore = dataStore;		
	}
	
	@Override
	public String toString(){
		// Delegates so that logging a wrapper shows the same text as the native store.
		return dataStore.toString();
	}
	
	/**
	 * findFolder(IFolder, IDataStore) calls this on the other store to reach its native object.
	 */
	public DataStore getNativeDataStore(){
		return dataStore;
	}

	/**
	 * Listeners are registered directly on the native store, so they receive engine events, not
	 * API wrappers.
	 */
	public void addDataStoreListener(DataStoreListener dsListener) {
		dataStore.addDataStoreListener(dsListener);
	}

	public void removeDataStoreListener(DataStoreListener dsListener) {
		dataStore.removeDataStoreListener(dsListener);
	}


	/**
	 * The parent folder is unwrapped before the call, so a null parent throws NullPointerException
	 * before the engine is reached. The new native folder comes back as an IFolder wrapper.
	 */
	public IFolder createFolder(String name, String description, IFolder folder, int position) {
		return APIFolderWrapperManager.getFolder(dataStore.createFolder(name, description, folder.getNativeFolder(), position));
	}

	/**
	 * Unlike createFolder, the new address book is returned as the native engine object without
	 * wrapping.
	 */
	public PersonalAddressBook createContactsFolder(String strName, IFolder pf) {
		return dataStore.createContactsFolder(strName, pf.getNativeFolder());
	}

	/**
	 * dwFlags and the shared list go to the engine unchanged; only the parent folder is unwrapped.
	 */
	public IFolder createSharedFolder(String strName, String strDesc, IFolder newParent, int dwFlags, FolderSharedList fslList) {
		return APIFolderWrapperManager.getFolder(dataStore.createSharedFolder(strName, strDesc, newParent.getNativeFolder(), dwFlags, fslList));
	}

	/**
	 * Account creation returns native account objects; the parent folder must be non-null because
	 * it is unwrapped first.
	 */
	public ImapAccount createImapAccount(String accountName, String imapServer, String imapUserName, String smtpServer, String emailAddress, String referenceName, IFolder parentFolder, int iIndex) {
		return dataStore.createImapAccount(accountName, imapServer, imapUserName, smtpServer, emailAddress, referenceName, parentFolder.getNativeFolder(), iIndex);
	}

	public Pop3Account createPop3Account(String accountName, String pop3Server, String pop3UserName, String smtpServer, String emailAddress, String referenceName, IFolder folder) {
		return dataStore.createPop3Account(accountName, pop3Server, pop3UserName, smtpServer, emailAddress, referenceName, folder.getNativeFolder());
	}	

	public NntpAccount createNntpAccount(String accountName, boolean isPublicNntp, String nntpServer, String nntpUserName, String nntpPassword, String emailAddress, String referenceName, IFolder parentFolder, int iIndex) {
		return dataStore.createNntpAccount(accountName, isPublicNntp, nntpServer, nntpUserName, nntpPassword, emailAddress, referenceName, parentFolder.getNativeFolder(), iIndex);
	}

	/**
	 * Takes a native Account, such as one returned by getAccounts or getAccount.
	 */
	public void deleteAccount(Account account) {
		dataStore.deleteAccount(account);
	}
	
	public RuleList getRuleList() {
		return dataStore.getRuleList();
	}

	public DataStoreSettings getSettings() {
		return dataStore.getSettings();
	}

	public JunkMail getJunkMail() {
		return dataStore.getJunkMail();
	}

	public boolean hasMailboxSpace() {
		return dataStore.hasMailboxSpace();
	}

	public boolean isOnline() {
		return dataStore.isOnline();
	}

	public boolean isCaching() {
		return dataStore.isCaching();
	}

	public boolean isRemote() {
		return dataStore.isRemote();
	}

	public void sync() {
		dataStore.sync();
	}

	public void emptyJunkMail() {
		dataStore.emptyJunkMail();
	}

	public void emptyTrash() {
		dataStore.emptyTrash();
	}	

	/**
	 * Search results come back from the engine as a folder, which is wrapped like any other
	 * folder.
	 */
	public IFolder find(ItemListFilter filter) {
		return APIFolderWrapperManager.getFolder(dataStore.find(filter));
	}

	public IFolder find(String from, String to, String subject, String message, String category) {
		return APIFolderWrapperManager.getFolder(dataStore.find(from, to, subject, message, category));
	}

	/**
	 * The item found by its GID is wrapped through the general wrapper manager rather than the
	 * folder one.
	 */
	public IItem findItem(String itemGID) {
		return APIWrapperManager.getItem(dataStore.findItem(itemGID));
	}

	/**
	 * The FolderType enum reaches the engine only as its integer value.
	 */
	public IFolder getSystemFolder(FolderType folderType) {
		return APIFolderWrapperManager.getFolder(dataStore.getSystemFolder(folderType.getValue()));
	}

	/**
	 * Each native root folder is wrapped by the folder wrapper manager's array helper.
	 */
	public IFolder[] getRootFolders() {
		return APIFolderWrapperManager.getFolderArray(dataStore.getRootFolders());
	}

	public AddressBookManager getAddressBookManager() {
		return dataStore.getAddressBookManager();
	}

	public Account[] getAccounts() {
		return dataStore.getAccounts();
	}

	/**
	 * The engine returns the account array after the move, passed back as is.
	 */
	public Account[] moveAccountToIndex(Account accountToMove, int index) {
		return dataStore.moveAccountToIndex(accountToMove, index);
	}

	public Account getAccount(String name) {
		return dataStore.getAccount(name);
	}

	public Account getGroupWiseAccount() {
		return dataStore.getGroupWiseAccount();
	}

	public AccountSettings getAccountSettings() {
		return dataStore.getAccountSettings();
	}

	public IFolder findFolder(String strFolderID) {
		return APIFolderWrapperManager.getFolder(dataStore.findFolder(strFolderID));
	}

	/**
	 * Both arguments are unwrapped, so owningStore must be able to supply its native store, as
	 * DataStoreImpl does through getNativeDataStore.
	 */
	public IFolder findFolder(IFolder folder, IDataStore owningStore) {
		return APIFolderWrapperManager.getFolder(dataStore.findFolder(folder.getNativeFolder(), owningStore.getNativeDataStore()));
	}

	public String getHost() {
		return dataStore.getHost();
	}

	public String getPathToHost() {
		return dataStore.getPathToHost();
	}

	public String getTcpIpAddress() {
		return dataStore.getTcpIpAddress();
	}

	public String getTcpIpPort() {
		return dataStore.getTcpIpPort();
	}

	public String getUserFileId() {
		return dataStore.getUserFileId();
	}

	public String getUserId() {
		return dataStore.getUserId();
	}

	public String getUserFullName() {
		return dataStore.getUserFullName();
	}

	/**
	 * The user's own address fields are wrapped as an IAddressable.
	 */
	public IAddressable getUserFields() {
		return APIAbWrapperManager.getAddressable(dataStore.getUserFields());
	}

	public boolean isArchiveDB() {
		return dataStore.isArchiveDB();
	}

	/**
	 * Opening the archive yields a separate native store, which is wrapped as a new IDataStore;
	 * openBackupDB below does the same for the backup.
	 */
	public IDataStore openArchiveDB(boolean bForceRebuild) {
		return APIWrapperManager.getDataStore(dataStore.openArchiveDB(bForceRebuild));
	}

	public boolean canDoNntpAccounts() {
		return dataStore.canDoNntpAccounts();
	}

	public boolean canDoPopAndImapAccounts() {
		return dataStore.canDoPopAndImapAccounts();
	}

	public boolean canSetOnlineMailboxPassword() {
		return dataStore.canSetOnlineMailboxPassword();
	}

	public boolean validateOnlineMailboxPassword(String password) {
		return dataStore.validateOnlineMailboxPassword(password);
	}

	public void reprimeCache() {
		dataStore.reprimeCache();
	}

	public void requestContacts() {
		dataStore.requestContacts();
	}

	public void requestSystemContacts() {
		dataStore.requestSystemContacts();
	}

	public void setOnlineMailboxPassword(String oldPwd, String newPwd) {
		dataStore.setOnlineMailboxPassword(oldPwd, newPwd);
	}	

	public boolean isBackupDB() {
		return dataStore.isBackupDB();
	}

	public IDataStore openBackupDB() {
		return APIWrapperManager.getDataStore(dataStore.openBackupDB());
	}

	public boolean performBackupOnDB(boolean bForceBackup, boolean bExiting) {
		return dataStore.performBackupOnDB(bForceBackup, bExiting);
	}

	public IFolder[] getCalendarFolders() {
		return APIFolderWrapperManager.getFolderArray(dataStore.getCalendarFolders());
	}

	/**
	 * This overload lets the caller choose whether the main calendar is included; the no-argument
	 * form leaves that choice to the engine.
	 */
	public IFolder[] getCalendarFolders(boolean bIncludeMainCalendar) {
		return APIFolderWrapperManager.getFolderArray(dataStore.getCalendarFolders(bIncludeMainCalendar));
	}

	public int getCalendarFoldersCount() {
		return dataStore.getCalendarFoldersCount();
	}

	public void initNavFolders() {
		dataStore.initNavFolders();
	}

	/**
	 * Categories can be looked up by name here or by index below; both wrap the native result the
	 * same way.
	 */
	public ICategory getCategory(String strName) {
		return APIWrapperManager.getCategory(dataStore.getCategory(strName));
	}

	
	public ICategory getCategory(int iIndex) {
		return APIWrapperManager.getCategory(dataStore.getCategory(iIndex));
	}

	public int getCategoryCount() {
		return dataStore.getCategoryCount();
	}

	public Enumeration getCategoryEnumeration() {
		return dataStore.getCategoryEnumeration();
	}

	public IColumnFieldInfo[] getDisplayColumnFields(boolean bContacts) {
		return APIWrapperManager.getColumnFieldInfoArray(dataStore.getDisplayColumnFields(bContacts));
	}

	public IFolderDisplaySettings getDisplaySettings(String name) {
		return APIWrapperManager.getFolderDisplaySettings(dataStore.getDisplaySettings(name));
	}

	/**
	 * The subtype enum is reduced to its integer before the engine counts settings.
	 */
	public int getDisplaySettingsCount(DataStoreDisplaySettingsSubtype type) {
		return dataStore.getDisplaySettingsCount(type.getValue());
	}

	/**
	 * Only DisplaySettingsImpl wrappers get getPanelFolder called with this store. The return
	 * value is discarded, so the call matters only for its effect inside the wrapper.
	 */
	public IPanelDisplaySettings getPanelTemplateSettings(int index) {
		IPanelDisplaySettings pds = APIWrapperManager.getPanelDisplaySettings(dataStore.getPanelTemplateSettings(index));
		if (pds instanceof DisplaySettingsImpl){
			pds.getPanelFolder(this);
		}
		return pds;
	}

	public int getPanelTemplateSettingsCount() {
		return dataStore.getPanelTemplateSettingsCount();
	}
	
	/**
	 * type and index are raw integers passed straight through, and the native filter is returned
	 * without wrapping.
	 */
	public ItemListFilter getSavedFilter(int type, int index) {
		return dataStore.getSavedFilter(type, index);
	}

	public int getSavedFilterCount(int type) {
		return dataStore.getSavedFilterCount(type);
	}

	public Enumeration<IFolderDisplaySettings> getDisplaySettingsEnumeration(DataStoreDisplaySettingsSubtype type) {
		// The contacts flag is true only for the CONTACTS subtype, and the enumeration applies it
		// to every element it returns.
		boolean contacts = type == DataStoreDisplaySettingsSubtype.CONTACTS;
		return new DisplaySettingEnumeration(dataStore.getDisplaySettingsEnumeration(type.getValue()), contacts);
	}

	/**
	 * Wraps elements lazily: nothing is converted until nextElement is called, and the native
	 * enumeration alone decides how many elements there are.
	 */
	private class DisplaySettingEnumeration implements Enumeration <IFolderDisplaySettings>{
		private final boolean contacts;
		private final Enumeration nativeEnumeration;
		
		private DisplaySettingEnumeration(Enumeration nativeEnumeration, boolean contacts){
			this.nativeEnumeration = nativeEnumeration;
			this.contacts = contacts;
		}
		
		public boolean hasMoreElements() {
			return nativeEnumeration.hasMoreElements();
		}

		public IFolderDisplaySettings nextElement() {
			// Each native element is cast to DisplaySettings, so an element of any other type
			// would throw ClassCastException. The contacts flag is then set only on wrappers that
			// are DisplaySettingsImpl.
			IFolderDisplaySettings fds = APIWrapperManager.getFolderDisplaySettings ((DisplaySettings)nativeEnumeration.nextElement());
			if (fds instanceof DisplaySettingsImpl){
				((DisplaySettingsImpl)fds).setContacts(contacts);
			}
			return fds;									
		}
	}
	
	public NotifySubscribeList getNotifySubscribeList() {
		return dataStore.getNotifySubscribeList();
	}

	public ProxyAccessList getProxyAccessList() {
		return dataStore.getProxyAccessList();
	}

	public ProxyHistoryList getProxyHistoryList() {
		return dataStore.getProxyHistoryList();
	}

	/**
	 * This overload imports from a path alone; the four-argument form below also takes a calendar
	 * name, description and folder-creation flag.
	 */
	public boolean importIcalFile(String strPath) {
		return dataStore.importIcalFile(strPath);
	}

	
	public IMessage importMimeFile(String strPath) throws EngineException {
		// A null message from the engine is returned as null rather than being passed to the
		// wrapper manager. An EngineException from the import propagates to the caller.
		Message msg = dataStore.importMimeFile(strPath);
		return (msg == null ? null : APIMessageWrapperManager.getMessage(msg));
	}


	public boolean checkAccess(DataStoreAccessRequestType accessRequest, ItemType itemType, int accessList) {
		// Both enums are converted to integers, while accessList is passed through as a raw value.
		return dataStore.checkAccess(accessRequest.getValue(), itemType.getValue(), accessList);
	}

	public boolean isGWCheckAvailable() {
		return dataStore.isGWCheckAvailable();
	}

	public void flushSettings() {
		dataStore.flushSettings();
	}
	
	/**
	 * Forwards disposal, but this wrapper keeps its reference, so later calls still reach the
	 * disposed native store.
	 */
	public void dispose() {
		dataStore.dispose();
	}

	public void writeMemoryCachedData() {
		dataStore.writeMemoryCachedData();
	}
	
	public void clearAllAutoSavedMessages(){
		dataStore.clearAllAutoSavedMessages();
	}
	
	public int getAutoSavedMessagesCount(){
		return dataStore.getAutoSavedMessagesCount();
	}
	
	/**
	 * Restored messages are wrapped as an IItem array.
	 */
	public IItem[] restoreAllAutoSavedMessages(){
		return APIWrapperManager.getItemArray(dataStore.restoreAllAutoSavedMessages());
	}
	
	public boolean isCalendarFolderNameAlreadyExist(String calendarName){
		return dataStore.isCalendarFolderNameAlreadyExist(calendarName);
	}
	
	public String[] getIcalNameAndDescription(String icsFile){
		return dataStore.getIcalNameAndDescription(icsFile);
	}
	
	public boolean importIcalFile(String icsFile, String calName, String calDesc, boolean createFolder){
		return dataStore.importIcalFile(icsFile, calName, calDesc, createFolder);
	}
	
	public VacationRuleInfo getVacationRuleInfo(){
		return dataStore.getVacationRuleInfo();
	}
	
	/**
	 * All vacation rule fields, including both dates, are passed to the engine unchanged, and its
	 * success flag is returned.
	 */
	public boolean modifyVacationRule(String vactionRuleId, String subj, String message, boolean addException, Date from, Date to, boolean setWithExternalUsers){
		return dataStore.modifyVacationRule(vactionRuleId, subj, message, addException, from, to, setWithExternalUsers);
	}
	
	public boolean isVacationRuleActive(){
		return dataStore.isVacationRuleActive();
	}
}
