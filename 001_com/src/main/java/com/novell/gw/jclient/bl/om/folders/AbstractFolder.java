package com.novell.gw.jclient.bl.om.folders;

import com.syreren.utils.Assertions;
import com.syreren.utils.Utils;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.engine.TransferItems;
import com.novell.gw.folder.FolderCountInfo;
import com.novell.gw.folder.FolderListener;
import com.novell.gw.folder.FolderSharedList;
import com.novell.gw.jclient.api.interfaces.IFolderDisplaySettings;
import com.novell.gw.jclient.api.interfaces.IItem;
import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.api.interfaces.folder.IFolder;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.DisplaySettingsManager;
import com.novell.gw.jclient.bl.eng_impl.displaysettings.FolderDisplaySettings;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.items.TableItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * This class represents abstract folder in the tree of folders.
 *
 */
public abstract class AbstractFolder implements TableItem, Serializable {
    private static Logger logger = Logger.getLogger(AbstractFolder.class);

    protected String id;
    //not final, because can be changed
    private String name;
    protected FolderDisplaySettings displaySettings;
    protected IFolder nativeFolder;

    /**
     * is folder locally exist. Folder can have been retired.
     */
    private boolean exist = true;

    /**
     * userid of the user to whome this folder belongs. this is important only for shared
     * folder as for owned folder this should be and is same as Session.getUserInfo.getID().
     * this is use to uniquely identify a folder object per user per account.
     * This is present here to allow caching of folder and folder data
     * by normally used class like account, folder and itemList.
     */
    protected String userGuid;

    /**
     * Leaves id and name null; hashCode and equals need id set before use.
     */
    public AbstractFolder() {
        // serialization
    }

    protected AbstractFolder(String id) {
        this(id, id);
    }

    protected AbstractFolder(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public final boolean isExist() {
        return exist;
    }

    /**
     * Marking a folder as gone overwrites its id with a fixed marker. It then no longer equals a
     * live folder or shares its cached item list. Setting true again does not restore the old id.
     */
    public void setExist(boolean exist) {
        this.exist = exist;
        if (!exist)
            id = "doesn't exist";
    }

    public final IFolder getNativeFolder() {
        return nativeFolder;
    }

    public void setNativeFolder(IFolder folder) {
        this.nativeFolder = folder;
    }

    /**
     * @return number of direct child folders of this one
     */
    public int countSubFolders() {
        return nativeFolder.getSubFolders().length;
    }

    /**
     * Each child wrapper comes from the command manager for this folder's userGuid, the same
     * lookup getParent uses.
     */
    public final List<AbstractFolder> getChildFolders() {
        List<AbstractFolder> list = new ArrayList<AbstractFolder>();

        for (IFolder subFolder : nativeFolder.getSubFolders()) {
            list.add(GWCommandManager.getInstance(userGuid).getGWFolder(subFolder));
        }

        return list;
    }

    /**
     * Passes no filter; logging happens only when view settings are given.
     */
    public final IItemList getItemList(IViewDisplaySettings viewSettings) {
        if (logger.isDebugEnabled() && viewSettings != null)
            logger.debug("folder: " + getName());
        return nativeFolder.getContents(null, viewSettings);
    }

    public final IItemList getItemList(ItemListFilter filter, IViewDisplaySettings viewSettings) {
        if (logger.isDebugEnabled()) {
            if (viewSettings != null && filter != null) {
                logger.debug("folder: " + getName());
                logger.debug("Filter: " + filter.generateDescription());
            }
        }
        return nativeFolder.getContents(filter, viewSettings);
    }

    /**
     * Some todo about caching of item list for folder
     * 1. Invalidate caching for filtered list under following conditions:
     * i) this itme is moved or copied and added in target folder itme-list
     * ii) this itme display setting change, like UI, view setting etc
     * iii) this itme display count mode etc
     * 2. Invalidate non filtered cache in folder if any of above happens and filtring is not happening
     * <p/>
     * This single invalidation scheme can't work unless we can keep seprate copy of ItemList instances in memory.
     * Currently we can not do this type of xlation because native library uses cookies of items in several operations like delete create etc.
     * This making keeping seprate filtered item-list difficult.
     * The best thing which can be done is keep one copy of itemList , which filtered if needed, and provide new
     * instance to all consumer of this item list on need basis, with new filter. This makes it overhead of keeping
     * filter in sync and removing old filter and seeting the new one based on cache misss or miss-match . Else conventional caching scheme like LRU etc can be used.
     * ALSO THE CONSUMER MUST STRICTLY RELESS THE ITME LIST CACHE OF INTEREST FOR THIS FOLDER
     *
     * @return itemList from native folder with no view attached
     */
    public IItemList getItemList() {
        // The cache is keyed by id and userGuid, so the same folder id under different users keeps
        // separate lists. The first call fetches native contents; later calls return that same
        // list until it is removed from the cache.
        String id = this.id;
        if (!ItemListsCache.containsKey(id, userGuid)) {
            logger.debug("!!!!!!!!!!!!!! GETTING NEW (FRESH) ITEM LIST FOR FOLDER :" + name + " !!!!!!!!!!!!!!!!!!!");
            ItemListsCache.put(id, nativeFolder.getContents(), userGuid);
        }
        return ItemListsCache.get(id, userGuid);
    }

    /**
     * Bypasses the item list cache and asks the native folder each time.
     */
    public final IItemList getContents() {
        return nativeFolder.getContents();
    }

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * -1 signals that no native folder is attached.
     */
    public final int getDisplayCount() {
        return (nativeFolder != null) ? nativeFolder.getDisplayCount() : -1;
    }

    /**
     * id must be non-null here.
     */
    public final int hashCode() {
        return id.hashCode();
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns false without touching the native folder when renaming is not allowed. The local
     * name changes only after the native folder accepts the new one.
     */
    public boolean rename(String newName) {
        boolean wasSetted = false;
        if (canRename()) {
            wasSetted = nativeFolder.setName(newName);
        }
        if (wasSetted)
            this.name = newName;
        return wasSetted;
    }

    /**
     * Each of these checks reports a null native folder through Assertions before calling it.
     */
    public boolean canDelete() {
        if (nativeFolder == null)
            Assertions.assertIllegalState("Native folder is NULL");
        return nativeFolder.canDelete();
    }

    public boolean canRename() {
        if (nativeFolder == null)
            Assertions.assertIllegalState("Native folder is NULL");
        return nativeFolder.canRename();
    }

    public boolean canHaveChildren() {
        if (nativeFolder == null)
            Assertions.assertIllegalState("Native folder is NULL");
        return nativeFolder.canHaveChildren();
    }

    public boolean isCalendarFolder() {
        if (nativeFolder == null)
            Assertions.assertIllegalState("Native folder is NULL");
        return nativeFolder.isCalendarFolder();
    }

    public boolean isCalendarChildFolder() {
        if (nativeFolder == null)
            Assertions.assertIllegalState("Native folder is NULL");
        return nativeFolder.isCalendarChildFolder();
    }

    public boolean isJunkMailFolder() {
        if (nativeFolder == null)
            Assertions.assertIllegalState("Native folder is NULL");
        return nativeFolder.isJunkMailFolder();
    }

    public boolean isSubCalendarShown() {
        if (nativeFolder == null)
            Assertions.assertIllegalState("Native folder is NULL");
        return nativeFolder.isSubCalendarShown();
    }

    public final boolean canShare() {
        if (nativeFolder == null)
            Assertions.assertIllegalState("Native folder is NULL");
        return nativeFolder.canShare();
    }

    public void setID(String id) {
        this.id = id;
    }

    /**
     * Refuses without calling the native move when canMoveTo says no.
     */
    public boolean move(AbstractFolder targetFolder) {
        if (!canMoveTo(targetFolder))
            return false;

        IFolder target = targetFolder.nativeFolder;
        return nativeFolder.moveTo(target, 0);
    }

    public boolean canMoveTo(AbstractFolder targetFolder) {
        // these folder kinds never accept moved folders
        boolean canMove = true;
        if (targetFolder instanceof UnopenedFolder
                || targetFolder instanceof CalendarFolder
                || targetFolder instanceof QueryFolder
                || targetFolder instanceof TaskListFolder
                || targetFolder instanceof SentItemsFolder
                || targetFolder instanceof DocumentFolder
                || targetFolder instanceof TrashFolder)
            canMove = false;

        // A shared reference folder accepts the move only with add rights.
        if (targetFolder instanceof SharedRefFolder) {
            SharedRefFolder ref = (SharedRefFolder) targetFolder;
            if (!ref.isAddRight())
                canMove = false;
        }

        // Moving a folder onto itself is refused, comparing by id.
        if (targetFolder.id.equals(id))
            canMove = false;

        if (isAncestor(targetFolder))
            canMove = false;
        return canMove;
    }

    /**
     * True when findFolder, run on this folder, locates the target's native id.
     */
    private boolean isAncestor(AbstractFolder targetFolder) {
        IFolder folder = nativeFolder.findFolder(targetFolder.nativeFolder.getId());
        return folder != null;
    }

    public final String getSubject() {
        return this.name;
    }

    public FolderCountInfo getCountOFContents() {
        return nativeFolder.getCountOfContents();
    }

    /**
     * Equal only when ids match and owner names match, with two nulls counting as a match. So
     * folders with the same id but different owners differ. Both native folders must be set.
     */
    public boolean equals(Object obj) {
        if (obj == this)
            return true;

        if (!(obj instanceof AbstractFolder))
            return false;
        AbstractFolder folder = (AbstractFolder) obj;
        return (id.equals(folder.id) &&
                Utils.areObjectsNullsOrEqual(nativeFolder.getOwnerName(), folder.nativeFolder.getOwnerName()));
    }

    public final IItem getNativeObject() {
        return nativeFolder;
    }

    /**
     * False when no native folder is attached.
     */
    public boolean hasUnopenedItems() {
        boolean has = false;
        if (nativeFolder != null)
            has = nativeFolder.hasUnreadItems();
        return has;
    }

    public boolean hasUnreadItems(boolean subFolders) {
        return (nativeFolder != null) && nativeFolder.hasUnreadItems(subFolders);
    }

    /**
     * Removing first keeps a repeated call from registering the same listener twice.
     */
    public void setFolderListener(FolderListener folderListener) {
        nativeFolder.removeFolderListener(folderListener);
        nativeFolder.addFolderListener(folderListener);
    }

    public boolean isSelectFirstUnreadItemState() {
        return nativeFolder.getSelectFirstUnreadItemState();
    }

    /**
     * Writes to the native folder only when the value actually changes.
     */
    public void setSelectFirstUnreadItemState(boolean selectFirstUnreadItemState) {
        if (isSelectFirstUnreadItemState() != selectFirstUnreadItemState) {
            nativeFolder.setSelectFirstUnreadItemState(selectFirstUnreadItemState);
        }
    }

    public final String getDescription() {
        return nativeFolder.getDescription();
    }

    /**
     * null is stored as an empty description, and unchanged text is not written back.
     */
    public void setDescription(String description) {
        if (description == null)
            description = "";
        if (!description.equals(getDescription())) {
            nativeFolder.setDescription(description);
        }
    }

    public abstract String getTypeString();

    public boolean canSortSubfolders() {
        return nativeFolder.canSortSubFolders();
    }

    /**
     * Null when there is no native folder, no native parent, or no command manager for userGuid.
     */
    public final AbstractFolder getParent() {
        if (nativeFolder == null)
            return null;
        IFolder parentFolder = nativeFolder.getParent();

        GWCommandManager commandManager = GWCommandManager.getInstance(userGuid);
        return ((commandManager != null) && (parentFolder != null)) ?
                commandManager.getGWFolder(parentFolder) : null;
    }

    /**
     * A count of 3 gives " [3]"; 0 or -1 gives an empty string.
     */
    public final String getDisplayCountString() {
        int count = getDisplayCount();
        return (count > 0) ? (" [" + count + ']') : "";
    }

    public IFolderDisplaySettings getDisplaySettings() {
        return nativeFolder.getDisplaySettings();
    }

    /**
     * Built once from the native settings and then cached. Later calls return the cached object
     * until setFolderDisplaySettings replaces it.
     */
    public FolderDisplaySettings getFolderDisplaySettings() {
        if (displaySettings == null) {
            logger.debug("folder: " + this);
            logger.debug("display settings is null > creating a new one");
            IFolderDisplaySettings nativeDisplaySettings = nativeFolder.getDisplaySettings();
            logger.debug("nativeDisplaySettings: " + nativeDisplaySettings);
            displaySettings = DisplaySettingsManager.getInstance().createFolderDisplaySettings(nativeDisplaySettings);
        }
        return displaySettings;
    }

    /**
     * Links the native folder to the new settings before caching them, so both refer to the same
     * settings.
     */
    public void setFolderDisplaySettings(FolderDisplaySettings settings) {
        nativeFolder.linkTo(settings.getNativeDisplaySettings());
        displaySettings = settings;
    }

    public final String toString() {
        return name + getDisplayCountString();
    }

    public void removeFolderListener(FolderListener folderListener) {
        nativeFolder.removeFolderListener(folderListener);
    }

    public final TransferItems getTransferItems() {
        return nativeFolder.getTransferItems();
    }

    public boolean transfer(TransferItems transferItems, int optionMask) {
        return nativeFolder.transfer(transferItems, optionMask);
    }

    public boolean transfer(TransferItems transferItems, int optionMask, boolean copy) {
        return nativeFolder.transfer(transferItems, optionMask, copy);
    }

    public final int getTransferOptions(TransferItems transferItems) {
        return nativeFolder.getTransferOptions(transferItems);
    }

    public final int getTransferOptions(TransferItems transferItems, boolean copy) {
        return nativeFolder.getTransferOptions(transferItems, copy);
    }

    public boolean sortSubFolders() {
        return nativeFolder.sortSubFolders();
    }

    public final String getUserGuid() {
        return userGuid;
    }

    public void setUserGuid(String userId) {
        this.userGuid = userId;
    }

    public boolean setSharedList(FolderSharedList folderSharedList) throws GWCommandException {
        return nativeFolder.setSharedList(folderSharedList);
    }

    public boolean isCalendarViewEnabled() {
        // view mode 6 is the calendar view
        return (getDisplaySettings().getViewMode() == 6);
    }

    /**
     * Unlike the checks above, a null native folder throws IllegalStateException directly.
     */
    public boolean isContactsFolder() {
        if (nativeFolder == null) {
            throw new IllegalStateException("native folder is null");
        }
        return nativeFolder.isContactsFolder();
    }

    public final String getShortName() {
        return nativeFolder.getShortName();
    }

    public boolean isImapSubFolder() {
        return nativeFolder.isImapSubFolder();
    }
}
