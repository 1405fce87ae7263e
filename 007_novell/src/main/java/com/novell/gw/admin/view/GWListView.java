/*
 * Panel wrapping a VList that lists the entries of the current context and type filter, with one
 * GWListViewEnumeration serving as both the list's model and its entry text source. Callers set
 * the context, filter and user sort, then call refresh, which closes the old enumeration and
 * builds a new one from those values. Mouse and key listeners go to the VList itself, and
 * selection changes reach the shell as ShellSelectionEvents once the view has been marked focused.
 */
package com.novell.gw.admin.view;

import com.novell.application.console.snapin.BrowserObjectEntryEnumeration;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.util.vlist.VList;
import com.novell.application.console.util.vlist.VListActivitySnapin;
import com.novell.application.console.util.vlist.VListEntryTextSnapin;
import com.novell.application.console.util.vlist.VListSelectionEvent;
import com.novell.application.console.util.vlist.VListSelectionListener;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GwFlatNamespace;
import com.novell.gw.admin.directory.FDocConst;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.naming.directory.SearchResult;
import javax.swing.JPopupMenu;

public class GWListView extends GWViewComponent
  implements  FocusListener, VListActivitySnapin, VListSelectionListener
{
  private static final String lastFirstNameSeprator =
      GWViewResource.getString("LastFirstFullNameSeparator");
  private static final String FID = String.valueOf(FDocConst.ATTR_FID);
  private static final String[] FID_RET_ATTRS = {FID};
  private VList vlist;
  private int userSort;
  private int userSortAttr;
  private String typeFilter;
  private ObjectEntry contextOE;
  private GWView gwView;
  private Shell shell = MainShell.getInstance();
  private GwFlatNamespace ns;
  private GWListViewEnumeration enumeration;
  private long prepTime;
  private boolean hasFocus = false;

  public GWListView(GWView gwView)
  {
    this.gwView = gwView;
    ns = (GwFlatNamespace)shell.getNamespaceSnapin(
          "GroupWise Flat Namespace");
    // Restores the sort code stored under the sort toolbar's shell key, falling back to 0 when
    // nothing is stored.
    Integer sort = (Integer)shell.getObject("GWViewSortToolBar.SortKey");
    if(sort != null)
      userSort = sort.intValue();
    else
      userSort = 0;
    initComponents();
  }

  private void initComponents()
  {
    setLayout(new BorderLayout());
    vlist = new VList(false);
    ((Component)vlist).setName("GWViewList");
    vlist.addFocusListener(this);
    vlist.setSelectionMode(2);
    vlist.setContentInsets(new Insets(2, 2, 2, 2));
    vlist.setVListActivitySnapin(this);
    vlist.setFiltered(false);
    vlist.setFiltered(2);
    vlist.enableStatusBarFilterIndicator(true);
    vlist.setShell(shell);
    vlist.addVListSelectionListener(this);
    add(vlist, BorderLayout.CENTER);
  }

  /**
   * Listeners are attached to the VList, which fills the panel and receives the input events.
   */
  public void addMouseListener(MouseListener listener)
  {
    vlist.addMouseListener(listener);
  }

  public void addKeyListener(KeyListener listener)
  {
    vlist.addKeyListener(listener);
  }
  
  public ObjectEntryCollection getSelectedObjects()
  {
    return vlist.getSelectedObjects();
  }

  public ObjectEntry getOeAtPointForExecution(Point p)
  {
    return (ObjectEntry)vlist.locationToObject(p);
  }

  public void showPopupAtPoint(Point p)
  {
    ObjectEntryCollection selectedOEs = vlist.getSelectedObjects();
    // With nothing selected no menu is shown; otherwise the shell builds a menu for the selection
    // and it opens at p in VList coordinates.
    if(selectedOEs.hasNoElements()) return;

    JPopupMenu popupMenu = shell.getPopupMenu(selectedOEs);
    if(popupMenu != null)
    {
      popupMenu.show(vlist, p.x, p.y);
    }
  }

  public void setUserSort(int sort)
  {
    userSort = sort;
  }

  public void setFilter(String filter)
  {
    typeFilter = filter;
  }

  public void setContext(ObjectEntry oe)
  {
    contextOE = oe;
  }

  /**
   * setFilter and setContext must have been called first: typeFilter is dereferenced here, and the
   * enumeration constructors read contextOE and typeFilter, so later setter calls take effect only
   * at the next refresh.
   */
  public void refresh()
  {
    vlist.clearSelection();
    // Closing the old enumeration before building its replacement leaves at most one open per
    // view.
    if(enumeration != null)
      enumeration.close();
    if(typeFilter.equals("UserDirContext"))
    {
      enumeration = new GWListViewEnumeration(this, userSort);
      // Preferred sort uses the currently configured user sort attribute
      if(userSort == 3)
      {
        // Only the user-list branch passes the sort code, and only code 3 also hands over the
        // attribute read from GWServiceSnapin.
        userSortAttr = GWServiceSnapin.getCurrentUserSortAttr();
        enumeration.setUserSortAttr(userSortAttr);
      }
    }
    else
    {
      enumeration = new GWListViewEnumeration(this);
    }
    // The same object is installed as text snapin and model, so entries and their text come from
    // one enumeration.
    vlist.setVListEntryTextSnapin(enumeration);
    vlist.setModel(enumeration);
  }

  public void setFocusState(boolean focus)
  {
    hasFocus = focus;
  }

  public void focusGained(FocusEvent e)
  {
    int focusState = shell.getFocusState();
    // Only in shell focus state 1 does the view mark itself focused and post its selection;
    // focusLost leaves hasFocus unchanged, so it stays set until setFocusState(false) is called.
    if(focusState == 1)
    {
      setFocusState(true);
      shell.viewGainedFocus();
      shell.postShellSelectionEvent(new ShellSelectionEvent(
        vlist.getSelectedObjects(),
        5,
        2));
    }
  }

  public void focusLost(FocusEvent e)
  {

  }

  public void setBusy(boolean isBusy)
  {
    if(isBusy)
    {
      shell.getShellFrame().setCursor(
          new Cursor(Cursor.WAIT_CURSOR));
    }
    else
    {
      shell.getShellFrame().setCursor(
          new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }

  public void shutdown()
  {
    if(enumeration != null)
    {
      enumeration.close();
    }
  }

  public void selectionChanged(VListSelectionEvent e)
  {
    // Selection changes made before the view has been marked focused are not posted to the shell.
    if(hasFocus)
    {
      shell.postShellSelectionEvent(new ShellSelectionEvent(
          vlist.getSelectedObjects(),
          5,
          2));
    }
  }

  /**
   * Static, so it holds the owning view explicitly; the constructors read the view's private
   * contextOE and typeFilter at creation.
   */
  private static class GWListViewEnumeration
    extends GWViewEnumeration
    implements BrowserObjectEntryEnumeration, VListEntryTextSnapin
  {
    private long totOeTime;
    private final GWListView listView;

    public GWListViewEnumeration(GWListView listView)
    {
      super(listView.contextOE, listView.typeFilter);
      this.listView = listView;
      totOeTime = 0;
    }
    public GWListViewEnumeration(GWListView listView, int userSort)
    {
      super(listView.contextOE, listView.typeFilter, userSort);
      this.listView = listView;
      totOeTime = 0;
    }

    public ObjectEntry previous()
      throws SnapinException
    {
      // A null result from previousResult is returned as null rather than converted.
      SearchResult sr = previousResult();
      if(sr == null)
        return null;
      return searchResultToOe(sr);
    }

    /**
     * nextElement and next both end in nextObjectEntry, so either way of iterating advances the
     * same position.
     */
    public Object nextElement()
    {
      return next();
    }

    public ObjectEntry next()
    {
      return nextObjectEntry();
    }
  }
}
