package com.novell.gw.admin.view;

import com.novell.application.console.snapin.MainShell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;

import java.util.Enumeration;
import java.util.Hashtable;

/** Manages which columns are shown in the detail view, for each filter context. */
public class DetailColumnManager implements FDocConst
{
  public static final int DOMAIN = 0;
  public static final int GATEWAY = 1;
  public static final int GROUP = 2;
  public static final int LIBRARY = 3;
  public static final int MTA = 4;
  public static final int NICKNAME = 5;
  public static final int PO = 6;
  public static final int POA = 7;
  public static final int RESOURCE = 8;
  public static final int USER_FID_SORT = 9;
  public static final int USER_FIRST_SORT = 10;
  public static final int USER_ID_SORT = 11;
  public static final int USER_LAST_SORT = 12;

  /**
   * All four user sort containers share this allowed set; they differ only in the default column
   * order.
   */
  private static final int[] USER_SET = {
    50116, 50089, 58004, 50035, 50058,
    50138, 50145, 50038, 50091, 59001, 50062,
    50093, 50094, 50073,
    50076, 50095,
    50096, 50106, 50107, 50108,
    50109, 50110, 50111, 50112,
    50113, 50114, 50115,
    55002, 55003, 55004, 55005, 55006, 55007, 55008, 55009, 55010, 55011, 63099};

  /**
   * Arguments are the key the layout is stored under, the naming attribute, the attributes the
   * user may pick, and the default columns in order.
   */
  private static final FDContainer DOMAIN_FDC = new FDContainer(
    "GWDetailView.domainFd",
    50035,
    new int[]{50032, 58004, 50035, 50161},
    new int[]{50035, 50161});
    
  private static final FDContainer GATEWAY_FDC;
  static {
      // Label keys must be decimal strings, because FilterDescriptor and the column editor look
      // labels up with String.valueOf of the id.
      Hashtable gwLabels = new Hashtable();
      gwLabels.put(String.valueOf(ATTR_HOST_NAME), Resource2.getString("GatewayNameHdr"));
      GATEWAY_FDC = new FDContainer(
    	    "GWDetailView.gatewayFd",
    	    50062,
    	    new int[]{50032, 58004, 50035, 50062},
    	    new int[]{50062, 50035}, 
    	    gwLabels);
  }

  private static final FDContainer GROUP_FDC = new FDContainer(
    "GWDetailView.groupFd",
    50073,
    new int[]{50032, 58004, 63133, 50035, 50062, 50073, 50076},
    new int[]{50073, 50035, 50062, 50076});

  private static final FDContainer LIBRARY_FDC = new FDContainer(
    "GWDetailView.libraryFd",
    50073,
    new int[]{50032, 58004, 50035, 50038, 50062, 55013, 50073, 50076},
    new int[]{50073, 50035, 50062});

  private static final FDContainer MTA_FDC = new FDContainer(
    "GWDetailView.mtaFd",
    50012,
    new int[]{50032, 58004, 50035},
    new int[]{50012, 50035});

  private static final FDContainer NICKNAME_FDC = new FDContainer(
    "GWDetailView.nicknameFd",
    50073,
    new int[]{58004, 50035, 50138, 50062, 50068, 50069, 50070, 50073, 50076, 50100},
    new int[]{50073, 50035, 50062, 50070});

  private static final FDContainer PO_FDC = new FDContainer(
    "GWDetailView.poFd",
    50062,
    new int[]{50032, 58004, 50035, 50062},
    new int[]{50062, 50035});

  private static final FDContainer POA_FDC = new FDContainer(
    "GWDetailView.poaFd",
    50012,
    new int[]{50032, 58004, 50035, 50062, 50012},
    new int[]{50012, 50035, 50062});

  private static final FDContainer RESOURCE_FDC = new FDContainer(
    "GWDetailView.resourceFd",
    50073,
    new int[]{50032, 58004, 50035, 50062, 50073, 50074, 50076, 50081},
    new int[]{50073, 50035, 50062, 50081});

  private static final FDContainer USER_FID_SORT_FDC = new FDContainer(
    "GWDetailView.userFidSortFd",
    50073,
    USER_SET,
    new int[]{50038, 50073, 50035, 50062, 50093, 50091});

  private static final FDContainer USER_FIRST_SORT_FDC = new FDContainer(
    "GWDetailView.userFirstSortFd",
    50073,
    USER_SET,
    new int[]{50091, 50093, 50035, 50062, 50073});

  private static final FDContainer USER_ID_SORT_FDC = new FDContainer(
    "GWDetailView.userIdSortFd",
    50073,
    USER_SET,
    new int[]{50073, 50035, 50062, 50093, 50091});

  private static final FDContainer USER_LAST_SORT_FDC = new FDContainer(
    "GWDetailView.userLastSortFd",
    50073,
    USER_SET,
    new int[]{50093, 50091, 50035, 50062, 50073});

  // Caches FDContainers, but only if they've actually been used.
  private static Hashtable fdcHash = new Hashtable(20);


  /**
   * Returns null when the filter has no column container.
   */
  public static FilterDescriptor getFilterDescriptor(String snapinViewFilter, int userSort)
  {
    FilterDescriptor fd = null;
    FDContainer fdc = getFDContainer(snapinViewFilter, userSort);
    if(fdc != null)
      fd = fdc.getDescriptor();
    return fd;
  }

  /**
   * snapinViewFilter must not be null. For the user context the sort picks the container; every
   * other filter ignores userSort. Unknown filters or sorts return null and are not cached.
   */
  public static FDContainer getFDContainer(String snapinViewFilter, int userSort)
  {
    FDContainer fdc = null;
    if(snapinViewFilter.equals("UserDirContext"))
    {
      // Preferred sort: resolve to first/last or last/first from the current sort attribute
      if(userSort == 3)
      {
        // Sort 3 is resolved here before the key is built, so nothing is ever cached under sort 3.
        if(GWServiceSnapin.getCurrentUserSortAttr() == 50091)
          userSort = 1;
        else
          userSort = 2;
      }
      // The key combines filter and sort, for example "UserDirContext1" for first-name sort.
      String fdcKey = new StringBuffer().append(snapinViewFilter).append(userSort).toString();
      fdc = (FDContainer)fdcHash.get(fdcKey);
      if(fdc == null)
      {
        if(userSort == 0)
          fdc = USER_ID_SORT_FDC;
        else if(userSort == 1)
          fdc = USER_FIRST_SORT_FDC;
        else if(userSort == 2)
          fdc = USER_LAST_SORT_FDC;
        else if(userSort == 4)
          fdc = USER_FID_SORT_FDC;

        // Only containers actually handed out are recorded, so saveChanges visits just those.
        if(fdc != null)
        {
          fdcHash.put(fdcKey, fdc);
        }
      }
    }
    else
    {
      fdc = (FDContainer)fdcHash.get(snapinViewFilter);
      if(fdc == null)
      {
        if(snapinViewFilter.equals("ResourceDirContext"))
          fdc = RESOURCE_FDC;
        else if(snapinViewFilter.equals("GroupDirContext"))
          fdc = GROUP_FDC;
        else if(snapinViewFilter.equals("DomainDirContext"))
          fdc = DOMAIN_FDC;
        else if(snapinViewFilter.equals("PostOfficeDirContext"))
          fdc = PO_FDC;
        else if(snapinViewFilter.equals("GatewayDirContext"))
          fdc = GATEWAY_FDC;
        else if(snapinViewFilter.equals("LibraryDirContext"))
          fdc = LIBRARY_FDC;
        else if(snapinViewFilter.equals("NicknameDirContext"))
          fdc = NICKNAME_FDC;
        else if(snapinViewFilter.equals("MTADirContext"))
          fdc = MTA_FDC;
        else if(snapinViewFilter.equals("POADirContext"))
          fdc = POA_FDC;

        if(fdc != null)
        {
          fdcHash.put(snapinViewFilter, fdc);
        }
      }
    }
    return fdc;
  }

  /**
   * Opens the modal column editor for the current filter and sort. show() blocks until the dialog
   * closes.
   */
  public static void editCurrentColumns()
  {
    GWView gwView = GWView.getInstance();
    FDContainer fdc =
      getFDContainer(gwView.getFilter(), gwView.getUserSort());

    GWDetailViewColumnEditor dialog = new GWDetailViewColumnEditor(fdc);
    dialog.setLocationRelativeTo(MainShell.getInstance().getShellFrame());
    dialog.show();
  }

  /**
   * Each container writes itself only if its columns were changed, so calling this repeatedly is
   * harmless.
   */
  public static void saveChanges()
  {
    Enumeration enumeration = fdcHash.elements();
    while(enumeration.hasMoreElements())
    {
      FDContainer fdc = (FDContainer)enumeration.nextElement();
      fdc.save();
    }
  }
}
