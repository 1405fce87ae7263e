/*
 * Per-user static cache keyed by posterGuid that maps folder ids to item lists and also tracks
 * which item lists are marked dirty. Each user gets a Cashe, an insertion-ordered map holding at
 * most five folder entries, and a separate list of dirty item lists. Every public method is
 * synchronized on the class. The private lookups create a user's structures on first use, so even
 * get or containsKey for an unknown posterGuid leaves empty structures behind. clear() drops all
 * users, while clear(String) drops one.
 */
package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.api.interfaces.IItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public final class ItemListsCache
{

  private static Logger logger = Logger.getLogger(ItemListsCache.class);
  
  /**
   * Maps posterGuid to that user's Cashe of folderId to IItemList entries.
   */
  private static volatile Map listsMap = new HashMap();
  /**
   * Maps posterGuid to a List of dirty item lists, kept apart from listsMap, so removing or
   * evicting a folder entry does not unmark its list.
   */
  private static volatile Map dityListMap = new HashMap();

  public static synchronized void put(String folderId,
                         IItemList folderList, String posterGuid)
  {
    getItemList(posterGuid).put(folderId, folderList);

  }

  /**
   * Creates and stores an empty Cashe when the user has none, so callers never receive null.
   */
  private static synchronized Cashe getItemList(String posterGuid)
  {
    Cashe cashe = (Cashe) listsMap.get(posterGuid);
    
    if (cashe == null)
    {
      cashe = new Cashe();
      listsMap.put(posterGuid, cashe);
    }
    
    return cashe;
  }

  /**
   * Same lazy creation as getItemList, but for the user's dirty list.
   */
  private static synchronized List getDityItemList(String posterGuid)
  {
    List dirtyList = (List) dityListMap.get(posterGuid);
    
    if (dirtyList == null)
    {
      dirtyList = new ArrayList();
      dityListMap.put(posterGuid, dirtyList);
    }
    
    return dirtyList;
  }
  
  /**
   * Returns null when folderId was never put, was removed, or was evicted by the five-entry cap.
   */
  public static synchronized IItemList get(String folderId,
      String posterGuid)
  {
    return (IItemList) getItemList(posterGuid).get(folderId);
  }

  public static synchronized boolean containsKey(String folderId,
                                    String posterGuid)
  {
    return getItemList(posterGuid).containsKey(folderId);
  }

  
  public static synchronized void clear()
  {
    logger.debug("CLEARING ITEM LIST CACHE !");
    listsMap.clear();
    dityListMap.clear();
  }
  
  /**
   * After this, the next call for the same posterGuid starts again from new, empty structures
   * created lazily.
   */
  public static synchronized void clear(String posterGuid)
  {
    logger.debug("CLEARING ITEM LIST CACHE !");
    getItemList(posterGuid).clear();
    getDityItemList(posterGuid).clear();
    
    listsMap.remove(posterGuid);
    dityListMap.remove(posterGuid);
    
  }
  
  /**
   * The contains check uses IItemList equality, so each list is held at most once per user.
   */
  public static synchronized void addDirty(IItemList itemList, String posterGuid)
  {
    if (!getDityItemList(posterGuid).contains(itemList))
    {
      getDityItemList(posterGuid).add(itemList);
      
    }
  }
  
  /**
   * Removes the first equal entry and does nothing when the list is not marked.
   */
  public static synchronized void clearDirty(IItemList itemList, String posterGuid)
  {
    getDityItemList(posterGuid).remove(itemList);
  }
  
  
  public static synchronized boolean containsDirty(IItemList itemList, String posterGuid)
  {
   return getDityItemList(posterGuid).contains(itemList);
  }
  
  public static synchronized void remove(String folderId,
                            String posterGuid)
  {
    // Only the folder entry goes; a dirty mark on its list stays until clearDirty or clear.
    getItemList(posterGuid).remove(folderId);
  }
  
  
  /**
   * Keeps only the most recently added item lists of one user.
   */
  private static class Cashe extends LinkedHashMap
  {
    /**
     * LinkedHashMap calls removeEldestEntry after each put, so a sixth entry evicts the earliest
     * inserted. For example, putting folders A to F in that order drops A, and putting an existing
     * key again does not move it.
     */
    private static final int MAX_COUNT = 5;
    
    protected boolean removeEldestEntry(Map.Entry entry)
    {
      return size() > MAX_COUNT;
    }
  }
  
}
