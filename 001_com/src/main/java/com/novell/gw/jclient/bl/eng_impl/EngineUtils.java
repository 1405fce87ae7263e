/*
 * Connects the mail engine's objects to the client's object model. It turns engine time attribute
 * values into normal times, picks the client folder class for an engine folder, and pulls native
 * messages out of a collection of items. Folder classes are looked up by name through loadClass on
 * first request and kept in static fields for later calls. Every member is static, and the only
 * state they share is these cached fields and the logger.
 */
package com.novell.gw.jclient.bl.eng_impl;

import com.syreren.cache.IDObjectsCollection;
import com.novell.gw.folder.Folder;
import com.novell.gw.folder.JunkMailFolder;
import com.novell.gw.jclient.bl.om.items.AbstractItem;
import com.novell.gw.message.Message;

import org.apache.log4j.Logger;

public class EngineUtils {

    /**
     * Logging engine
     */
    private static Logger logger = Logger.getLogger(
            loadClass("com.novell.gw.jclient.bl.eng_impl.EngineUtils"));

    /*
	Converts an engine time attribute value to a normal time,
	or -1 if the value can't be converted
	 */
    public static long EngineTimeAttrToNormal(Object value) {
        // The cast and the conversion share one catch. A value that is not an Integer, or any
        // exception from the engine's converter, ends as -1 instead of propagating.
        try {
            return com.novell.gw.engine.EngineUtils.flaimTimeToTime((Integer) value);
        } catch (Exception e) {
            // -1 is the only failure signal here: the exception itself is discarded and not
            // logged.
            return -1;
        }
    }

    /**
     * One lazy cache per client folder class. Each field stays null until getFolderClass first
     * needs that class, then holds the loaded Class for every later call.
     */
    private static Class sharedFolderClass;
    private static Class sharedRefFolderClass;
    private static Class junkMailFolderClass;
    private static Class normalFolderClass;
    private static Class queryFolderClass;
    private static Class userFolderClass;
    private static Class universalFolderClass;
    private static Class gwTrashFolderClass;
    private static Class calendarFolderClass;
    private static Class cabinetFolderClass;
    private static Class workinProgressFolderClass;
    private static Class documentFolderClass;
    private static Class sentItemsFolderClass;
    private static Class checkListFolderClass;
    private static Class contactsFolderClass;


    /**
     * f must be non-null, since getType is called on it before any other check.
     */
    public static Class getFolderClass(Folder f) {
        final int folderType = f.getType();
        Class result = null;

        // The sharing checks run before the type switch and take priority over it. For example, a
        // folder of type FOLDER_TYPE_CALENDAR that reports isSharedFolder() gets SharedFolder, not
        // CalendarFolder. Shared status is tested before shared reference.
        if (f.isSharedFolder()) {
            // The assignment inside the conditional stores the class on first use, so later calls
            // return the field without another Class.forName lookup.
            return sharedFolderClass == null
                    ? (sharedFolderClass =
                    loadClass("com.novell.gw.jclient.bl.om.folders.SharedFolder"))
                    : sharedFolderClass;
        } else if (f.isSharedFolderReference()) {
            return sharedRefFolderClass == null
                    ? (sharedRefFolderClass =
                    loadClass("com.novell.gw.jclient.bl.om.folders.SharedRefFolder"))
                    : sharedRefFolderClass;
        } else if (f instanceof JunkMailFolder) {
            // Junk mail is recognised by the engine subclass rather than by a type code, so it has
            // to be checked here, before the switch.
            return junkMailFolderClass == null
                    ? (junkMailFolderClass =
                    loadClass("com.novell.gw.jclient.bl.om.folders.JunkMailFolder"))
                    : junkMailFolderClass;
        }

        // Each case follows the same cache-or-load pattern. result never ends up null, because
        // loadClass either returns a class or throws.
        switch (folderType) {
            case Folder.FOLDER_TYPE_NORMAL:
                result = normalFolderClass == null
                        ? (normalFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.NormalFolder"))
                        : normalFolderClass;
                break;
            case Folder.FOLDER_TYPE_QUERY:
                result = queryFolderClass == null
                        ? (queryFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.QueryFolder"))
                        : queryFolderClass;
                break;
            case Folder.FOLDER_TYPE_USER:
                result = userFolderClass == null
                        ? (userFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.UserFolder"))
                        : userFolderClass;
                break;
            case Folder.FOLDER_TYPE_UNIVERSAL:
                result = universalFolderClass == null
                        ? (universalFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.UniversalFolder"))
                        : universalFolderClass;
                break;
            case Folder.FOLDER_TYPE_TRASH:
                result = gwTrashFolderClass == null
                        ? (gwTrashFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.GWTrashFolder"))
                        : gwTrashFolderClass;
                break;
            case Folder.FOLDER_TYPE_CALENDAR:
                result = calendarFolderClass == null
                        ? (calendarFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.CalendarFolder"))
                        : calendarFolderClass;
                break;
            case Folder.FOLDER_TYPE_CABINET:
                result = cabinetFolderClass == null
                        ? (cabinetFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.CabinetFolder"))
                        : cabinetFolderClass;
                break;
            case Folder.FOLDER_TYPE_WORK_IN_PROGRESS:
                result = workinProgressFolderClass == null
                        ? (workinProgressFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.WorkinProgressFolder"))
                        : workinProgressFolderClass;
                break;
            case Folder.FOLDER_TYPE_DOCUMENTS:
                result = documentFolderClass == null
                        ? (documentFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.DocumentFolder"))
                        : documentFolderClass;
                break;
            case Folder.FOLDER_TYPE_OUTBOX:
                result = sentItemsFolderClass == null
                        ? (sentItemsFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.SentItemsFolder"))
                        : sentItemsFolderClass;
                break;
            case Folder.FOLDER_TYPE_CHECKLIST:
                result = checkListFolderClass == null
                        ? (checkListFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.CheckListFolder"))
                        : checkListFolderClass;
                break;
            case Folder.FOLDER_TYPE_CONTACTS:
                result = contactsFolderClass == null
                        ? (contactsFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.ContactsFolder"))
                        : contactsFolderClass;
                break;
            // An unrecognised type code is logged at info level and falls back to NormalFolder,
            // reusing the normal folder cache. The caller therefore still gets a class instead of
            // null.
            default:
                logger.info("ERROR!!!  UNKNOWN FOLDER TYPE: " + folderType);
                result = normalFolderClass == null
                        ? (normalFolderClass =
                        loadClass("com.novell.gw.jclient.bl.om.folders.NormalFolder"))
                        : normalFolderClass;
        }
        return result;
    }

    /**
     * Every element must be an AbstractItem, or the cast throws. The array matches the
     * collection's size, so an empty collection gives an empty array.
     */
    public static Message[] getMessagesFromGWItems(IDObjectsCollection items) {
        // The array is sized once, but the loop reads size() again on each pass, so the collection
        // must not change while this runs.
        Message[] retVal = new Message[items.size()];
        AbstractItem currentItem = null;
        for (int i = 0; i < items.size(); i++) {
            currentItem = (AbstractItem) items.getIDObjectAt(i);
            // Each item is unwrapped twice, from item to native item to engine message, and stored
            // at the same index, so the output order matches the collection.
            retVal[i] = currentItem.getNativeItem().getNativeMessage();
        }
        return retVal;
    }

    /**
     * Loads a class by name, failing with NoClassDefFoundError if it is missing
     */
    static Class loadClass(String className) {
        // Class.forName resolves the name through this class's own loader and initialises the
        // named class.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrowing as an Error lets field initialisers and getFolderClass call this without
            // handling a checked exception. The original message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
