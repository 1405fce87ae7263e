package com.novell.gw.jclient.bl.om.folders;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.resources.StringResources;

import java.util.ArrayList;
import java.util.List;

public class QueryFolder extends AbstractFolder
{

  public QueryFolder()
  {
    super();
  }
  
  public QueryFolder(String folderID, String posterGuid)
  {
    super(folderID, posterGuid);
  }

  /**
   * The type key "FindResults" does not match the class name, and the display text comes from
   * getTypeString.
   */
  public String getType()
  {
      return "FindResults";
  }

  public String getTypeString()
  {
    return StringResources.FIND_RESULTS;
  }

  private transient List<QueryFolderChangeListener> changeListeners = new ArrayList<QueryFolderChangeListener>();
  private transient IItemList lastItemList;

  public void addQueryFolderChangeListener(QueryFolderChangeListener listener)
  {
    changeListeners.add(listener);
  }

  /**
   * When the list differs from the one handed out before (the query ran again), the listeners are
   * told; it is recorded first, so a listener that asks for the list again gets it without a new
   * notification.
   */
  public IItemList getItemList()
  {
    IItemList list = super.getItemList();
    if (list != lastItemList)
    {
      lastItemList = list;
      for (QueryFolderChangeListener listener : new ArrayList<QueryFolderChangeListener>(changeListeners))
        listener.changed();
    }
    return list;
  }

}
