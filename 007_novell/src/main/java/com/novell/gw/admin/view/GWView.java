/*
 * Supplies the console's view pane for GroupWise flat-namespace entries, switching between a list
 * component and a detail component that share one object filter and one user sort. The shell calls
 * getView with a context entry. On first use it installs the saved view type, then passes the
 * context level to the toolbars and refreshes the chosen component. Key and mouse listeners on the
 * tree and on both components route Enter, double-click, Delete and F5 back here: containers are
 * opened by promotion, leaves show details through NDS conversion, and deletes go through
 * GWViewDelete. Create events for groups and organizational roles are also handled here, tying the
 * new object to the post office the user started from.
 */
package com.novell.gw.admin.view;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObjectEvent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.ShellFocusEvent;
import com.novell.application.console.snapin.ShellFocusListener;
import com.novell.application.console.snapin.ShellSelectionEvent;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.SnapinEvent;
import com.novell.application.console.snapin.SnapinListener;
import com.novell.application.console.snapin.ViewSnapin;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.context.ViewSnapinContext;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.gw.admin.config.ConversionException;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.GwFlatNamespace;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.naming.Name;
import javax.naming.NameParser;
import javax.swing.SwingUtilities;

public class GWView implements DynamicSnapin, ViewSnapin,ShellFocusListener, SnapinListener
{
	public static final int UNDEFINED_VIEW = -1;
	public static final int LIST_VIEW = 0;
	public static final int DETAIL_VIEW = 1;

	public static final String VIEW_TYPE_KEY = "GWView.viewType";
	public static final String SORT_KEY = "GWViewSortToolBar.SortKey";
	public static final String GWVIEW_VIEW_TYPE_EVENT = "GWView view type event";

	/**
	 * Set by the constructor, so getInstance returns the most recently constructed view to static
	 * callers.
	 */
	private static GWView instance;  // there can only be one

	/**
	 * Cleared by updateViewToolBars while the toolbars receive the new level, so setFilter and
	 * setUserSort skip shell.refreshCurrentView during that window.
	 */
	private boolean allowViewRefresh = true;  // when sort or view type changes, prevent redundant view refresh
	private boolean waitingForContext;

	private int viewType;  // list or detail
	/**
	 * Starts at 0 and is copied into whichever component installView makes current, so the list
	 * and detail views always get the same sort value.
	 */
	private int userSort;  // in case view is not yet in existence
	/**
	 * Passed to the current component as its filter; the sort toolbar is shown only while this
	 * equals "UserDirContext", which is also the starting value.
	 */
	private String objectFilter = "UserDirContext";
	/**
	 * Replaced on every getView call; the toolbars' context level and the tree Delete check both
	 * read it.
	 */
	private ObjectEntry contextOE;  // current view context, needed for toolbars

	private Shell shell = MainShell.getInstance();

	private GWViewSortToolBar sortToolBar = null;

	private GWListView listView;
	private GWDetailView detailView;

	private GWViewComponent currViewComp;

	public static final String name = "GroupWise View";

	/**
	 * Handles Delete on the shell tree. It does nothing when there is no context or the context is
	 * the system record level. It acts only when the first selected entry belongs to the GroupWise
	 * flat namespace. After a confirmed delete, the parent of that first entry is refreshed in the
	 * tree.
	 */
	private static class GWTreeKeyListener extends KeyAdapter
	{
		private final GWView gwView;

		private GWTreeKeyListener(GWView gwVw)
		{
			gwView = gwVw;
		}

		public void keyPressed(KeyEvent e)
		{
			switch (e.getKeyCode())
			{
				case KeyEvent.VK_DELETE :
				{
					if ( gwView.contextOE != null &&
							  !gwView.contextOE.getObjectType().getName().equals("SystemRecDirContext"))
					{
						ObjectEntryCollection c = gwView.shell.getCurrentSelections();
						if (c != null && c.hasSomeElements())
						{
							ObjectEntry oe = c.getFirstElement();
							if (oe.getNamespaceUniqueID().equals("GroupWise Flat Namespace"))
							{
								GWViewDelete d = new GWViewDelete(gwView.shell, c);
								if (d.doDelete())
									gwView.shell.refreshTreeEntry(oe.getParent());
							}
						}
					}
					break;
				}
			}
		}
	}

	/**
	 * Attached to each of the list and detail components. Enter opens the first selected entry.
	 * Delete removes the selection and then refreshes the tree selection if the first entry is a
	 * container, or only the view otherwise. F5 asks the shell for a full refresh.
	 */
	private static class GWViewKeyListener extends KeyAdapter
	{
		private final GWView gwView;

		private GWViewKeyListener(GWView gwVw)
		{
			gwView = gwVw;
		}

		public void keyPressed(KeyEvent e)
		{
			switch (e.getKeyCode())
			{
				case KeyEvent.VK_ENTER :
				{
					// currViewComp is read when the key is pressed, so the listener always acts on
					// whichever component is current.
					ObjectEntryCollection oeCol = gwView.currViewComp.getSelectedObjects();
					if (oeCol.hasSomeElements())
					{
						ObjectEntry oe = oeCol.getFirstElement();
						gwView.executeObjectEntry(oe);
					}
					break;
				}
				case KeyEvent.VK_DELETE :
				{
					ObjectEntryCollection oeCol = gwView.currViewComp.getSelectedObjects();
					GWViewDelete d = new GWViewDelete(gwView.shell, oeCol);
					if (d.doDelete())
					{
						ObjectEntry oe = oeCol.getFirstElement();
						if (oe.getObjectType().isContainer())
							gwView.shell.refreshCurrentTreeSelection();
						else
							gwView.shell.refreshCurrentView();
					}
					break;
				}
				case KeyEvent.VK_F5:  // refresh
				{
					gwView.shell.doRefresh();
					break;
				}
			}
		}
	}

	/**
	 * A right-button release shows the current component's popup at the pointer. A double click
	 * opens the entry under the pointer; a null entry there is ignored by executeObjectEntry.
	 */
	private static class GWViewMouseListener extends MouseAdapter
	{
		private final GWView gwView;

		private GWViewMouseListener(GWView gwVw)
		{
			gwView = gwVw;
		}

		public void mouseReleased(MouseEvent e)
		{
			if (SwingUtilities.isRightMouseButton(e))
			{
				gwView.currViewComp.showPopupAtPoint(e.getPoint());
			}
		}

		public void mouseClicked(MouseEvent e)
		{
			int modifiers = e.getModifiers();
			// The modifiers must equal BUTTON1_MASK exactly, so a double click with Shift or Ctrl
			// held does nothing.
			if ((e.getClickCount() == 2) && (modifiers == MouseEvent.BUTTON1_MASK))
			{
				Point pt = new Point(e.getX(), e.getY());
				ObjectEntry oe = gwView.currViewComp.getOeAtPointForExecution(pt);
				gwView.executeObjectEntry(oe);
			}
		}
	}

	/**
	 * Registers for namespace create, delete, move and rename events, the tree Delete key and
	 * shell focus changes; the view component itself is built later, by getView or setViewType.
	 */
	public GWView()
	{
		super();
		instance = this;
		viewType = UNDEFINED_VIEW;  // will be set in getView()
		String[] events = {"Delete NS Object", "Move NS Object", "Rename NS Object", "Create NS Object"};
		shell.addSnapinListener(this, events);
		shell.addTreeKeyListener(new GWTreeKeyListener(this));
		shell.addShellFocusListener(this);
	}

	public static GWView getInstance()
	{
		return instance;
	}

	public int getViewType()
	{
		return viewType;
	}

	public GWDetailView getDetailView()
	{
		return detailView;
	}

	/**
	 * Only a real change rebuilds the component and refreshes; passing the current type again does
	 * nothing.
	 */
	public void setViewType(int view)
	{
		if (viewType != view)
		{
			installView(view);
			shell.refreshCurrentView();
		}
	}

	/**
	 * Shuts down the current component, then reuses or lazily creates the list or detail
	 * component. Key and mouse listeners are attached only at creation, so switching back and
	 * forth never stacks listeners. Any value other than LIST_VIEW selects the detail view. The
	 * shared filter and sort are reapplied because the other component may have changed them while
	 * this one was idle.
	 */
	private void installView(int view)
	{
		if (currViewComp != null)
			currViewComp.shutdown();

		viewType = view;
		if (viewType == LIST_VIEW)
		{
			if (listView == null)
			{
				listView = new GWListView(this);
				listView.addKeyListener(new GWViewKeyListener(this));
				listView.addMouseListener(new GWViewMouseListener(this));
			}
			currViewComp = listView;
		}
		else // DETAIL_VIEW
		{
			if (detailView == null)
			{
				detailView = new GWDetailView();
				detailView.addKeyListener(new GWViewKeyListener(this));
				detailView.addMouseListener(new GWViewMouseListener(this));
			}
			currViewComp = detailView;
		}
		currViewComp.setFilter(objectFilter);
		currViewComp.setUserSort(userSort);

		// sending the empty selection will disable menu items for selection on the previous view
		shell.postShellSelectionEvent(new ShellSelectionEvent(new DefaultObjectEntryCollection(), 5, 2));
		shell.postSnapinEvent(new SnapinEvent(this, GWVIEW_VIEW_TYPE_EVENT));  // let any listeners know
	}

	/**
	 * An empty collection is turned into null, so callers only need a null test; a null from the
	 * component is also passed through.
	 */
	public ObjectEntryCollection getCurrentSelections()
	{
		ObjectEntryCollection selCollection = currViewComp.getSelectedObjects();
		if (selCollection != null)
		{
			if (!selCollection.hasSomeElements())
				selCollection = null;
		}
		return selCollection;
	}

	/**
	 * Must run after contextOE is set. getView calls it before handing the new context to the
	 * component, so the toolbars match the level that is about to be shown.
	 */
	private void updateViewToolBars()
	{
		int level = getContextLevel(contextOE);

		// toolbar updates must not trigger view refreshes
		allowViewRefresh = false;
		GWViewToolBar.setContextLevel(level);
		GWViewSortToolBar.setContextLevel(level);
		allowViewRefresh = true;
	}

	public String getFilter()
	{
		return objectFilter;
	}

	/**
	 * An equal filter is ignored. Otherwise the sort toolbar visibility, the current component
	 * and, unless a toolbar update is in progress, the shell view are all updated. currViewComp
	 * must already exist.
	 */
	public void setFilter(String filter)
	{
		if (!objectFilter.equals(filter))
		{
			objectFilter = filter;
			updateSortToolBarVisibility();
			currViewComp.setFilter(filter);
			if (allowViewRefresh)
				shell.refreshCurrentView();
		}
	}

	/**
	 * Visibility is applied at once from the current filter, so a toolbar registered after the
	 * filter changed still starts in the right state.
	 */
	public void setSortToolBar(GWViewSortToolBar sortToolBar)
	{
		this.sortToolBar = sortToolBar;
		updateSortToolBarVisibility();
	}

	public int getUserSort()
	{
		return userSort;
	}

	/**
	 * Follows the same pattern as setFilter: equal values are ignored, and the refresh is
	 * suppressed while updateViewToolBars is running.
	 */
	public void setUserSort(int sort)
	{
		if (userSort != sort)
		{
			userSort = sort;
			currViewComp.setUserSort(sort);
			if (allowViewRefresh)
				shell.refreshCurrentView();
		}
	}

	public void updateSortToolBarVisibility()
	{
		if (sortToolBar != null)
		{
			// toggle sort options based on current filter
			boolean isUserFilter = objectFilter.equals("UserDirContext");
			sortToolBar.setVisible(isUserFilter);
		}

	}

	/**
	 * Containers are opened by promoting them in the shell. Other entries are converted to NDS and
	 * their details shown, preferring the first collection (NDS) and falling back to the second
	 * only when the first is empty.
	 */
	private void executeObjectEntry(ObjectEntry oe)
	{
		if (oe == null)
			return;

		if (oe.getObjectType().isContainer())
		{
			// post office level entry opened from the top level
			if (getContextLevel(oe) == 2
				 && getContextLevel(contextOE) == 0)
			{
				shell.promote(oe.getParent());  // promote to domain
			}
			shell.promote(oe);
		}
		else
		{
			try
			{
				ObjectEntryCollection nsEntries[] = GwNamespace.convertToNDS(shell, new DefaultObjectEntryCollection(oe));
				if (nsEntries[0].hasSomeElements())
				{
					shell.showDetails(nsEntries[0], false);
				}
				else if (nsEntries[1].hasSomeElements())
				{
					shell.showDetails(nsEntries[1], false);
				}
			}
			catch (ConversionException e)
			{
				// The message is built from the conversion error text, then the unrooted name of
				// the failing entry when the exception carries one, then the exception message.
				String ceStr = GWViewResource.getString("ConversionError") + "  ";
				if (e.oeSave != null)
					ceStr = ceStr + GwNamespace.getUnrootedName(e.oeSave) + ".  ";
				ceStr = ceStr + e.getMessage();
				String heading = GWViewResource.getString("GWViewName");
				NMsgBox ceBox = new NMsgBox(shell.getShellFrame(), heading, ceStr, 3);
				ceBox.launch();
			}
		}
	}

	//////////////////////////////////////////////////////////////////////
	//
	//  DynamicSnapin interface
	//

	public String getSnapinDescription()
	{
		return GWViewResource.getString("GWViewName");
	}

	public String getSnapinName()
	{
		return GWViewResource.getString("GWViewName");
	}

	public boolean initSnapin(InitSnapinInfo iInfo)
	{
		return true;
	}

	/**
	 * Stores the view type under VIEW_TYPE_KEY so loadSavedViewType can restore it. Nothing is
	 * stored if no view was ever installed and the type is still UNDEFINED_VIEW.
	 */
	public void shutdownSnapin()
	{
		if (currViewComp != null)
			currViewComp.shutdown();
		if (viewType != UNDEFINED_VIEW)
			shell.setObject(VIEW_TYPE_KEY, new Integer(viewType));
	}

	public String getUniqueID()
	{
		return name;  // must be unique
	}

	//////////////////////////////////////////////////////////////////////
	//
	//  ViewSnapin interface
	//

	public static int loadSavedViewType()
	{
		// DETAIL_VIEW is used both when nothing is stored and when the stored value is neither
		// LIST_VIEW nor DETAIL_VIEW; for example, a stored -1 becomes DETAIL_VIEW.
		int savedView = DETAIL_VIEW;

		Integer iObj = (Integer) MainShell.getInstance().getObject(VIEW_TYPE_KEY);
		if (iObj != null)
		{
			savedView = iObj.intValue();
			if (savedView != LIST_VIEW && savedView != DETAIL_VIEW)
				savedView = DETAIL_VIEW;
		}

		return savedView;
	}

	/**
	 * After the wait, the order matters: install a component on first use, record the context,
	 * update the toolbars with refresh suppressed, give the component its context, and only then
	 * refresh it.
	 */
	public Component getView(ViewSnapinContext viewContext)
	{
		// wait until the Service snapin has finished its context initialization
		while (GWServiceSnapin.getWait() > 0)
			Thread.yield();

		if (currViewComp == null)
		{
			// This local shadows the field; installView is what stores the type into viewType.
			int viewType = loadSavedViewType();  // DETAIL_VIEW is default
			installView(viewType);
		}

		contextOE = viewContext.getObjectEntry();  // contextOE is more convenient to use than context
		updateViewToolBars();  // get the right views just before they are visible

		currViewComp.setContext(contextOE);

		currViewComp.refresh();

		return currViewComp;
	}

	public String getViewMenuName()
	{
		return GWViewResource.getString("GWViewMenuName");
	}

	public void setInactive(Component view)
	{
	}

	//////////////////////////////////////////////////////////////////////
	//
	//  ShellFocusListener interface
	//

	public void focusChanged(ShellFocusEvent e)
	{
		// Only focus state 1 tells the current component it has lost focus; other states and a
		// not-yet-built component are ignored.
		if (e.getFocusState() == 1 && currViewComp != null)
		{
			currViewComp.setFocusState(false);
		}
	}

	//////////////////////////////////////////////////////////////////////
	//
	//  Extension interface
	//
	public boolean doSnapinsExist(Scope scope, SnapinContext startContext)
	{
		// Only a view context whose entry lives in the GroupWise flat namespace gets true; every
		// other context gets false.
		boolean doExist = false;
		if (startContext instanceof ViewSnapinContext)
		{
			ObjectEntry startOE = ((ViewSnapinContext)startContext).getObjectEntry();
			Object startNS = startOE.getNamespace();
			if (startNS instanceof GwFlatNamespace)
			{
				doExist = true;
			}
		}
		return doExist;
	}

	public Snapin[] getSnapins(Scope scope, SnapinContext startContext)
	{
		// Returns this view in a one-element array for the same case doSnapinsExist accepts, and
		// null otherwise.
		Snapin[] snapins = null;
		if (startContext instanceof ViewSnapinContext)
		{
			ObjectEntry startOE = ((ViewSnapinContext)startContext).getObjectEntry();
			Object startNS = startOE.getNamespace();
			if (startNS instanceof GwFlatNamespace)
			{
				snapins = new Snapin[1];
				snapins[0] = (Snapin) this;
			}
		}
		return snapins;
	}

	/**
	 * Handles namespace object events; associates newly created groups and
	 * organizational roles with the GroupWise post office and refreshes the tree.
	 *
	 * @param e  the snapin event
	 */
	public void snapinListener(SnapinEvent e)
	{
		Shell shellLoc = MainShell.getInstance();
		if (e instanceof NSObjectEvent)
		{
			ObjectEntry oe = ((NSObjectEvent) e).getObjectEntry();
			ViewSnapin vs = shellLoc.getCurrentViewSnapin();
			if (e.getEvent().equals("Create NS Object") && vs != null)
			{
				if (vs instanceof GWView)
				{
					String objectType = oe.getObjectType().getName();
					if (objectType.equalsIgnoreCase("Group") || objectType.equalsIgnoreCase("Organizational Role"))
					{
						// only Group and Org Role are handled here
						NDSNamespace ns = (NDSNamespace) shellLoc.getNamespaceSnapin(NDSNamespace.name);

						ObjectEntry poOE = GWViewNewPopup.getLastParent();  // original PO where user was when New was selected

						try
						{
							// The post office's full name is parsed with GwNameParser; components
							// 1 and 2 become the domain and post office names, so a parsed name
							// with D at index 1 and P at index 2 gives domainName D and poName P.
							String poFullName = poOE.getFullName();
							NameParser parser = new GwNameParser();
							Name gwName = parser.parse(poFullName);
							String domainName = gwName.get(1);
							String poName = gwName.get(2);

							new Dho(domainName, poName, oe.getName());

							ObjectEntryCollection nsPoEntries[] = GwNamespace.convertToNDS(shellLoc, new DefaultObjectEntryCollection(poOE));
							String nsPoFullName = ns.getUnrootedName(nsPoEntries[0].getFirstElement());

							ExtendedDirContext initialContext = GWServiceSnapin.getInitialContext();

							ExtendedDirContext domainContext = (ExtendedDirContext) initialContext.getObject(domainName);
							String adminDN;
							if (domainContext == null)
							{
								adminDN = null;
							}
							else
							{
								adminDN = (String) domainContext.getAttrValue(String.valueOf(FDocConst.ATTR_NDS_TREE));
							}

							// associate the new NDS object with the GroupWise directory
							AdminNamespace adminNS = (AdminNamespace) ns;
							// GlueFactory builds a directory context for the new NDS object from
							// its details. Only a non-null result gets the post office, object
							// name, DN, domain and host attributes written, and it is committed
							// under a wait cursor before the tree selection is refreshed.
							ExtendedDirContext mboxColContext = GlueFactory.glueNsobject(adminNS.getDetails(oe), ns, initialContext);

							if (mboxColContext != null)
							{
								mboxColContext.setAttrValue("NGW: Post Office", nsPoFullName);
								// store GroupWise object name
								mboxColContext.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), oe.getName());
								mboxColContext.setAttrValue(String.valueOf(FDocConst.ATTR_DN), ns.getUnrootedName(oe));
								// store domain name
								mboxColContext.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domainName);
								// also need post office name
								mboxColContext.setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), poName);
								shellLoc.getShellFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
								mboxColContext.commit();
								shellLoc.getShellFrame().setCursor(new Cursor((Cursor.DEFAULT_CURSOR)));
								shellLoc.refreshCurrentTreeSelection();
							}
						}
						catch (SPIException spie)
						{
							// Each failure path resets the cursor first, because the commit may
							// have left the wait cursor showing.
							shellLoc.getShellFrame().setCursor(new Cursor((Cursor.DEFAULT_CURSOR)));
							String ceStr = GWViewResource.getString("AssociateError") + spie.getLocalizedMessage();
							NMsgBox errBox = new NMsgBox(shellLoc.getShellFrame(), GWViewResource.getString("GWViewName"), ceStr, 3);
							errBox.launch();
						}
						catch (ConversionException ce)
						{
							shellLoc.getShellFrame().setCursor(new Cursor((Cursor.DEFAULT_CURSOR)));
							String ceStr = GWViewResource.getString("AssociateError") + " " + GWViewResource.getString("ConversionError")
								 + "  " + GwNamespace.getUnrootedName(poOE) + ".  " + ce.getMessage();
							NMsgBox errBox = new NMsgBox(shellLoc.getShellFrame(), GWViewResource.getString("GWViewName"), ceStr, 3);
							errBox.launch();
						}
						catch (Exception ex)
						{
							shellLoc.getShellFrame().setCursor(new Cursor((Cursor.DEFAULT_CURSOR)));
							String ceStr = GWViewResource.getString("AssociateError") + ex.getMessage();
							NMsgBox errBox = new NMsgBox(shellLoc.getShellFrame(), GWViewResource.getString("GWViewName"), ceStr, 3);
							errBox.launch();
						}
					}
				}
			}

			// Separately from the create handling, an event on any container refreshes the
			// GroupWise flat namespace tree, starting from the root of its first initial entry.
			if (oe.getObjectType().isContainer())
			{
				//update the tree
				GwFlatNamespace gwns = (GwFlatNamespace) shellLoc.getNamespaceSnapin("GroupWise Flat Namespace");
				shellLoc.refreshTreeEntry(gwns.getInitialObjectEntries()[0].getRoot());
			}
		}
	}

	/**
	 * Returns the level of the given entry: 0 for the top level, 1 for a domain,
	 * 2 for a post office or gateway.
	 *
	 * @param oe  the entry, may be null
	 * @return the context level
	 */
	public static int getContextLevel(ObjectEntry oe)
	{
		// Unknown type names and a null entry both give 0, the same value as the system record
		// level, so callers cannot tell these cases apart.
		int level = 0;
		if (oe != null)
		{
			String gwClassName = oe.getObjectType().getName();
			if (gwClassName.equals("SystemRecDirContext"))
				level = 0;
			else if (gwClassName.equals("DomainDirContext") || gwClassName.equals("ExternalDomainDirContext"))
				level = 1;
			else if (gwClassName.equals("PostOfficeDirContext") || gwClassName.equals("ExternalPostOfficeDirContext")
				  || gwClassName.equals("GatewayDirContext") || gwClassName.equals("ExternalGatewayDirContext"))
				level = 2;
		}
		return level;
	}

}
