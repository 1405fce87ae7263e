package com.novell.gw.jclient.application.controls.toolbars.navigation;

import com.novell.gw.jclient.application.controls.ControlsUtils;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.GWCommandManager;
import com.novell.gw.jclient.bl.om.exceptions.GWCommandException;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;

/**
 * This is the data class for the NavBar display.
 * This data source holds all of the folder information for the NavBar.
 */
public class NavBarModel
{

  private static Logger logger = Logger.getLogger(NavBarModel.class);

  // the NavBarSequence number for an invisible folder, set as an Integer
  private static final Integer INVISIBLE_FOLDER_SEQ_NUMBER = -1;

  private List<AbstractFolder> folderList;

  private NavBarPanel panel;

  /*
   * CONSTRUCTOR
   * @param panel
   */
  public NavBarModel( NavBarPanel panel )
  {
    this.panel = panel;
  }

  /**
   * get the full folder list from this model
   * @return
   */
  public List<AbstractFolder> getFolderList()
  {
    return this.folderList;
  }

  /**
   * set/reset the folder list for this model; if none of its folders
   * is visible, the default folders are made visible.
   * @param folderList
   */
  public void setFolderList( List<AbstractFolder> folderList )
  {
     // The list is kept by reference, and isFolderVisible and setFolderVisible add folders to it.
     this.folderList = folderList;

     SortedMap map = getVisibleFolderMap();

     // With no visible folder, the defaults are shown in a fixed order, each appended after the
     // last visible one.
     if ( map.size() == 0 )
     {
       initDefaultVisibleFolders( map );
     }
  }

  /**
   * return the List of folder objects for this model
   * which are currently visible in the model
   * @return
   */
  public List<AbstractFolder> getVisibleFolderList()
  {
    // Ordered by ascending sequence number.
    List list = new ArrayList();
    SortedMap map = getVisibleFolderMap();
    Iterator iter = map.keySet().iterator();
    while( iter.hasNext() )
    {
      Integer si = (Integer)iter.next();
      Object o = map.get(si);
      if ( o != null )
      {
        list.add(o);
      }
    }
    return list;
  }

  // visible folders keyed and sorted by their NavBar sequence number
  private SortedMap getVisibleFolderMap()
  {
    // Keyed by sequence number, so two folders with the same number yield only the later one in
    // list order.
    SortedMap map = new TreeMap();

    // A null list gives -1 and skips the loop; entries must be non-null here.
    for ( int i=0, c = folderList==null? -1 : folderList.size(); i<c; i++ )
    {
      AbstractFolder folder = folderList.get(i);
      Integer index = folder.getNativeFolder().getNavBarSequenceNumber();
      if ( index != null && index.intValue() > -1 )
      {
        map.put( index, folder );
      }
    }

    return map;
  }

  private SortedMap initDefaultVisibleFolders( SortedMap map )
  {
     GWCommandManager commandMgr = GWCommandManager.getInstance( ControlsUtils.getUserGuid(this.panel.getController()) );
     // A failing lookup is logged and skips the remaining defaults; folders already set stay
     // visible.
     try
     {
       setFolderVisible( commandMgr.getRootFolder(), true );
       setFolderVisible( commandMgr.getMailboxFolder(), true );
       setFolderVisible( commandMgr.getCalendarFolder(), true );
       setFolderVisible( commandMgr.getSentItemsFolder(), true );
       setFolderVisible( EngineCommandManager.getContactsFolder(), true );
     }
     catch (GWCommandException e)
     {
       logger.error(e);
       logger.debug(e, e);
     }
     return map;
  }


  /**
   * return the List of folder objects for this model
   * which are not currently visible in the model.
   * @return
   */
  public List<AbstractFolder> getInvisibleFolderList()
  {
    List list = new ArrayList();

    for ( int i=0, c=folderList==null? -1: folderList.size(); i<c; i++ )
    {
      AbstractFolder folder = folderList.get(i);
      if ( folder!=null )
      {
        Integer index = folder.getNativeFolder().getNavBarSequenceNumber();
        // Numbers below -1 fall in neither the visible nor the invisible list.
        if ( index == null || index.equals(INVISIBLE_FOLDER_SEQ_NUMBER) )
        {
          list.add( folder );
        }
      }
    }
    return list;
  }

  /**
   * Return boolean indicating whether the Folder requested is
   * visible in NavBar or not.
   * @param folder
   * @return
   */
  public boolean isFolderVisible(AbstractFolder folder)
  {
    boolean result = false;

    if ( folder != null )
    {
      Integer seq = folder.getNativeFolder().getNavBarSequenceNumber();

      // Side effect: a folder not yet in the list is appended even though only its visibility is
      // asked.
      if ( ! this.folderList.contains(folder) )
      {
        // if it's not in the folderList, then add it
        this.folderList.add( folder );
      }

      result = (seq != null) && (seq.intValue() > -1) ;
    }

    return result;
  }

  /**
   * set a particular folder in the NavBar to be either visible or invisible
   * @param folder
   * @param visible
   */
  public void setFolderVisible(AbstractFolder folder, boolean visible)
  {
    logger.debug("folder ["+ folder +"] > " + visible );

    if ( folder != null )
    {
      if ( ! visible  )
      {
        folder.getNativeFolder().setNavBarSequenceNumber( INVISIBLE_FOLDER_SEQ_NUMBER  );
      }
      else
      {
        // A folder goes after the last visible one, even if it is already visible; an unlisted
        // folder is appended first. Example: visible numbers 1, 2 and 5 give 6; with none visible
        // it gets 1.
        List visibleFolderList = getVisibleFolderList();
        int nextSeqNum = visibleFolderList.isEmpty() ? 1 : ((AbstractFolder)visibleFolderList.get( visibleFolderList.size()-1 )).getNativeFolder().getNavBarSequenceNumber().intValue() + 1;
        if ( ! this.folderList.contains(folder) )
        {
          this.folderList.add( folder );
        }
        folder.getNativeFolder().setNavBarSequenceNumber(nextSeqNum);
      }
    }
  }

  /**
   * Return int value of the total number of folders that are visible for display
   * in the NavBar
   * @return
   */
  public int getVisibleFolderCount()
  {
    int vizCount = 0;
    for ( int i=0, c=this.folderList==null? -1 : this.folderList.size(); i<c; i++ )
    {
      AbstractFolder f = this.folderList.get(i);
      if ( f != null )
      {
        Integer seqNum = f.getNativeFolder().getNavBarSequenceNumber();
        if ( seqNum != null && seqNum.intValue() > -1 )
        {
          vizCount ++;
        }
      }
    }
    return vizCount;
  }
  /**
   * Return int value of the total number of folders that are currently  not visible
   * in the NavBar
   * @return
   */
  public int getInvisibleFolderCount()
  {
    // Null entries and numbers below -1 count as invisible here.
    return this.folderList==null? 0 : this.folderList.size()-getVisibleFolderCount();
  }

  /**
   * Return the IDs of the invisible and the visible folders.
   */
  public List getInvisibleFolderIDs()
  {
    return retrieveFolderIDs( getInvisibleFolderList() );
  }
  public List getVisibleFolderIDs()
  {
    return retrieveFolderIDs( getVisibleFolderList() );
  }
  private static List retrieveFolderIDs( List folders )
  {
    List newList = new ArrayList( folders.size() );
    for ( int i=0, c=folders.size(); i<c; i++ )
    {
      String id = ((AbstractFolder)folders.get(i)).getID();
      // Folders without an ID are skipped, so the result can be shorter than the folder list.
      if ( id != null )
      {
        newList.add( id );
      }
    }
    return newList;
  }

  /**
   * return Folder for the specified folderID from the current folderList
   * @param folderId
   * @return
   */
  private AbstractFolder getFolder( String folderId )
  {
    AbstractFolder folder = null;

    // The first folder with an equal ID wins. A null ID or no match logs a warning and returns
    // null.
    if ( folderId != null )
    {
      for ( Iterator iter = this.folderList.iterator(); iter.hasNext(); )
      {
        AbstractFolder f = (AbstractFolder)iter.next();
        if ( folderId.equals( f.getID() ) )
        {
          folder = f;
          break;
        }
      }
    }

    if ( folder == null )
    {
      logger.warn("folder for id ["+folderId+"] not found");
    }

    return folder;
  }

  /**
   * Move the folder with the specified folderId from its current location (fromPosition)
   * to the new position (toPosition).  Return boolean indicating success.
   *
   * @param folderId
   * @param toPosition
   * @return
   */
  public boolean moveFolder(String folderId, int toPosition)
  {
    if ( folderId == null )
    {
      throw new IllegalArgumentException("folderId is null");
    }
    if ( toPosition < 0 )
    {
      throw new IllegalArgumentException("toPosition ("+toPosition+") is less than 0");
    }
    logger.debug("folderId: " + folderId +", toPosition: " + toPosition );

    AbstractFolder movingFolder = getFolder( folderId );
    if ( movingFolder == null )
    {
      logger.debug("movingFolder is null" );
      return false;
    }


    List visibleFolderList = getVisibleFolderList();
    // Positions are indexes in the visible order, not sequence numbers.
    int fromPosition = visibleFolderList.indexOf(movingFolder);

    if ( !visibleFolderList.contains(movingFolder) )
    {
      logger.debug("movingFolder is not in visible list" );
      return false;
    }

    // toPosition is the index to insert before, counted before removal. When moving down, the
    // removal shifts later folders left by one. Example: visible A,B,C,D with A moved to 3 gives
    // index 2 and the order B,C,A,D.
    if (  visibleFolderList.indexOf(movingFolder) < toPosition )
    {
      toPosition --;
    }

    if (! visibleFolderList.remove( movingFolder ) )
    {
      logger.debug("movingFolder is not removed from visible list" );
      return false;
    }

    // toPosition must not exceed the visible count, or the insert throws
    // IndexOutOfBoundsException.
    visibleFolderList.add( toPosition, movingFolder );

    // Resetting the seq nums
    int startIndex = Math.min(toPosition, fromPosition);
    int endIndex = Math.max(toPosition, fromPosition);
    for ( int j=startIndex; j<=endIndex; j++ )
    {
      ((AbstractFolder)visibleFolderList.get(j)).getNativeFolder().setNavBarSequenceNumber(j+1);
    }

    return true;
  }

  /*
   * EQUALS
   * (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals( Object obj )
  {
    boolean result = false;
    // Equality and hashCode depend only on the folder list; the panel is ignored.
    if ( obj instanceof NavBarModel )
    {
      if ( obj == this )
      {
        result = true;
      }
      else
      {
        NavBarModel model = (NavBarModel)obj;
        result = (this.folderList==null? model.folderList==null : this.folderList.equals(model.folderList));
      }
    }
    return result;
  }
  
  /**
   * HASHCODE
   */
  public int hashCode() {
	  int hashVal = 0;
	  if (this.folderList != null) {
		  hashVal += this.folderList.hashCode();
	  }
	  return hashVal;
  }

  /**
   * make the folders of the given list the visible folders, in the given
   * order, keeping the order of the leading folders that already match.
   * @param folderList
   */
  public void updateFolderList( List<AbstractFolder> folderList )
  {

    List visibleList = getVisibleFolderList();

    // A null list or an identical visible order leaves everything unchanged.
    if ( folderList == null || visibleList.equals( folderList ) )
    {
      return;
    }

    int nonMatchIndex = -1;

    // From the first index where the orders differ, including where the given list runs out, every
    // visible folder is hidden.
    for ( int i=0, c=visibleList.size(); i<c; i++ )
    {
      if ( nonMatchIndex == -1 )
      {
        // still matching so compare objects
        if ( i==folderList.size() || !((AbstractFolder)visibleList.get(i)).equals(folderList.get(i)) )
        {
          nonMatchIndex = i;
          logger.debug( "nonMatchingIndex: "+ nonMatchIndex);
        }
      }

      if ( nonMatchIndex > -1 )
      {
        // if there is a non-match
        setFolderVisible( (AbstractFolder)visibleList.get(i), false );
      }
    }

    // Hiding comes first, so each folder shown here is numbered after the kept prefix. Example:
    // visible A,B,C with given A,C,D hides B and C, then shows C and D after A. A given list that
    // only extends the visible one shows just its extra folders.
    if ( nonMatchIndex > -1 || visibleList.size() < folderList.size() )
    {
      int index = (nonMatchIndex > -1)? nonMatchIndex : visibleList.size();
      logger.debug("startIndex: "+ index );
      for ( int k=index, cc=folderList.size(); k<cc; k++ )
      {
        setFolderVisible( folderList.get(k), true );
      }
    }
  }

}
