/*
 * Chooses the column configuration the detail view uses for a view filter string and a user sort
 * code, and lets the user edit and keep it. Each object kind has one static FDContainer holding a
 * shell storage key, a naming attribute, the attribute ids the user may pick and the default
 * column ids; user lists have four containers, one per sort. getFDContainer picks a container and
 * records it in fdcHash on first use. getFilterDescriptor reads that container's current columns,
 * editCurrentColumns opens the editor on the container the view is showing, and saveChanges asks
 * each recorded container to write its edited columns back.
 */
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
   * Allowed ids shared by all four user containers, so a column offered under one user sort is
   * offered under every other; only the default order and the storage key differ between them.
   */
  private static final int[] USER_SET = {
    ATTR_ACCTID, ATTR_DEPT, ATTR_DN, ATTR_DOM_NAME, ATTR_ENTITY_RESERVED,
    ATTR_EXPIRE_TIME, ATTR_FAX_NBR, ATTR_FID, ATTR_GIVEN_NAME, ATTR_GW_ACCESS, ATTR_HOST_NAME,
    ATTR_LAST_NAME, ATTR_NETID, ATTR_OBJ_NAME,
    ATTR_OBJ_VISIBILITY, ATTR_PHONE,
    ATTR_TITLE, ATTR_USER_DEFINED_1, ATTR_USER_DEFINED_2, ATTR_USER_DEFINED_3,
    ATTR_USER_DEFINED_4, ATTR_USER_DEFINED_5, ATTR_USER_DEFINED_6, ATTR_USER_DEFINED_7,
    ATTR_USER_DEFINED_8, ATTR_USER_DEFINED_9, ATTR_USER_DEFINED_10,
    ATTR_USER_DEFINED_11, ATTR_USER_DEFINED_12, ATTR_USER_DEFINED_13, ATTR_USER_DEFINED_14, ATTR_USER_DEFINED_15, ATTR_USER_DEFINED_16, ATTR_USER_DEFINED_17, ATTR_USER_DEFINED_18, ATTR_USER_DEFINED_19, ATTR_USER_DEFINED_20, ATTR_VIS_OVERRIDE};

  /**
   * Arguments are the shell storage key, the naming attribute id, the ids the user may choose as
   * columns, and the ids shown while nothing is stored under the key.
   */
  private static final FDContainer DOMAIN_FDC = new FDContainer(
    "GWDetailView.domainFd",
    ATTR_DOM_NAME,
    new int[]{ATTR_DESCRIPTION, ATTR_DN, ATTR_DOM_NAME, 50161},
    new int[]{ATTR_DOM_NAME, 50161});
    
  private static final FDContainer GATEWAY_FDC;
  static {
      // Label overrides are keyed by the attribute id as a decimal string, matching the
      // String.valueOf lookups in FilterDescriptor and the editor's AttrInfo, so the gateway
      // host-name column gets this header text instead of the generic attribute label.
      Hashtable gwLabels = new Hashtable();
      gwLabels.put(String.valueOf(ATTR_HOST_NAME), Resource2.getString("GatewayNameHdr"));
      GATEWAY_FDC = new FDContainer(
    	    "GWDetailView.gatewayFd",
    	    ATTR_HOST_NAME,
    	    new int[]{ATTR_DESCRIPTION, ATTR_DN, ATTR_DOM_NAME, ATTR_HOST_NAME},
    	    new int[]{ATTR_HOST_NAME, ATTR_DOM_NAME}, 
    	    gwLabels);
  }

  private static final FDContainer GROUP_FDC = new FDContainer(
    "GWDetailView.groupFd",
    ATTR_OBJ_NAME,
    new int[]{ATTR_DESCRIPTION, ATTR_DN, ATTR_DIST_LIST_TYPE, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME, ATTR_OBJ_VISIBILITY},
    new int[]{ATTR_OBJ_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_VISIBILITY});

  private static final FDContainer LIBRARY_FDC = new FDContainer(
    "GWDetailView.libraryFd",
    ATTR_OBJ_NAME,
    new int[]{ATTR_DESCRIPTION, ATTR_DN, ATTR_DOM_NAME, ATTR_FID, ATTR_HOST_NAME, ATTR_LIB_LOCAL_NAME, ATTR_OBJ_NAME, ATTR_OBJ_VISIBILITY},
    new int[]{ATTR_OBJ_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME});

  private static final FDContainer MTA_FDC = new FDContainer(
    "GWDetailView.mtaFd",
    ATTR_APP_NAME,
    new int[]{ATTR_DESCRIPTION, ATTR_DN, ATTR_DOM_NAME},
    new int[]{ATTR_APP_NAME, ATTR_DOM_NAME});

  private static final FDContainer NICKNAME_FDC = new FDContainer(
    "GWDetailView.nicknameFd",
    ATTR_OBJ_NAME,
    new int[]{ATTR_DN, ATTR_DOM_NAME, ATTR_EXPIRE_TIME, ATTR_HOST_NAME, ATTR_NN_OBJ_DOM_NAME, ATTR_NN_OBJ_HOST_NAME, ATTR_NN_OBJ_NAME, ATTR_OBJ_NAME, ATTR_OBJ_VISIBILITY, ATTR_REAL_MEMBER_TYPE},
    new int[]{ATTR_OBJ_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_NN_OBJ_NAME});

  private static final FDContainer PO_FDC = new FDContainer(
    "GWDetailView.poFd",
    ATTR_HOST_NAME,
    new int[]{ATTR_DESCRIPTION, ATTR_DN, ATTR_DOM_NAME, ATTR_HOST_NAME},
    new int[]{ATTR_HOST_NAME, ATTR_DOM_NAME});

  private static final FDContainer POA_FDC = new FDContainer(
    "GWDetailView.poaFd",
    ATTR_APP_NAME,
    new int[]{ATTR_DESCRIPTION, ATTR_DN, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_APP_NAME},
    new int[]{ATTR_APP_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME});

  private static final FDContainer RESOURCE_FDC = new FDContainer(
    "GWDetailView.resourceFd",
    ATTR_OBJ_NAME,
    new int[]{ATTR_DESCRIPTION, ATTR_DN, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME, ATTR_OBJ_RSRC_FLAG, ATTR_OBJ_VISIBILITY, ATTR_OWNER},
    new int[]{ATTR_OBJ_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OWNER});

  private static final FDContainer USER_FID_SORT_FDC = new FDContainer(
    "GWDetailView.userFidSortFd",
    ATTR_OBJ_NAME,
    USER_SET,
    new int[]{ATTR_FID, ATTR_OBJ_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_LAST_NAME, ATTR_GIVEN_NAME});

  private static final FDContainer USER_FIRST_SORT_FDC = new FDContainer(
    "GWDetailView.userFirstSortFd",
    ATTR_OBJ_NAME,
    USER_SET,
    new int[]{ATTR_GIVEN_NAME, ATTR_LAST_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME});

  private static final FDContainer USER_ID_SORT_FDC = new FDContainer(
    "GWDetailView.userIdSortFd",
    ATTR_OBJ_NAME,
    USER_SET,
    new int[]{ATTR_OBJ_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_LAST_NAME, ATTR_GIVEN_NAME});

  private static final FDContainer USER_LAST_SORT_FDC = new FDContainer(
    "GWDetailView.userLastSortFd",
    ATTR_OBJ_NAME,
    USER_SET,
    new int[]{ATTR_LAST_NAME, ATTR_GIVEN_NAME, ATTR_DOM_NAME, ATTR_HOST_NAME, ATTR_OBJ_NAME});

  // Caches FDContainers, but only if they've actually been used.
  private static Hashtable fdcHash = new Hashtable(20);


  /**
   * Returns null when no container matches the filter or sort; otherwise the descriptor comes from
   * FDContainer.getDescriptor, so the first call may load it from the shell or fall back to the
   * defaults.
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
   * The filter must be non-null, since equals is called on it. The containers are static, so a
   * cached entry and the constant are the same object; the cache only records which containers
   * have been used.
   */
  public static FDContainer getFDContainer(String snapinViewFilter, int userSort)
  {
    FDContainer fdc = null;
    // For user lists the cache key includes the sort code, e.g. filter "UserDirContext" with
    // userSort 1 gives "UserDirContext1"; every other filter is cached under the filter string
    // alone.
    if(snapinViewFilter.equals("UserDirContext"))
    {
      // Preferred sort: resolve to first/last or last/first from the current sort attribute
      if(userSort == 3)
      {
        // Code 3 is rewritten to 1 or 2 before the key is built, so 3 never appears in a key; when
        // the current user sort attribute equals the constant tested here, code 3 shares the
        // container and key of code 1.
        if(GWServiceSnapin.getCurrentUserSortAttr() == 50091)
          userSort = 1;
        else
          userSort = 2;
      }
      String fdcKey = new StringBuffer().append(snapinViewFilter).append(userSort).toString();
      fdc = (FDContainer)fdcHash.get(fdcKey);
      if(fdc == null)
      {
        // Codes other than 0, 1, 2 and 4 leave fdc null, and a null result is not cached, so such
        // lookups are repeated and return null each time.
        if(userSort == 0)
          fdc = USER_ID_SORT_FDC;
        else if(userSort == 1)
          fdc = USER_FIRST_SORT_FDC;
        else if(userSort == 2)
          fdc = USER_LAST_SORT_FDC;
        else if(userSort == 4)
          fdc = USER_FID_SORT_FDC;

        if(fdc != null)
        {
          fdcHash.put(fdcKey, fdc);
        }
      }
    }
    else
    {
      // Matching below is exact and case-sensitive; any filter string not listed returns null.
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
   * Filter and sort come from the GWView singleton, so the editor opens on the container the view
   * is showing; the dialog is modal, so show() returns only after OK or Cancel, and any edit is
   * then held in memory until saveChanges.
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
   * Only containers recorded by getFDContainer are visited, and FDContainer.save writes only
   * descriptors replaced through setAttrIds.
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
