/*
 * An item list view that serves as the content of a PanelView tab. Filter changes and item
 * selection changes go to the ItemListViewPanel superclass only while the parent panel is
 * selected, so unselected tabs ignore them. When its panel becomes selected, it moves keyboard
 * focus to the item list component. setParentPanel must be called before selection events arrive,
 * because itemSelectionChanged uses the parent without a null check.
 */
package com.novell.gw.jclient.application.controls.panelviews;

import com.syreren.mvc.MVCController;
import com.novell.gw.jclient.api.interfaces.IViewDisplaySettings;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListComponent;
import com.novell.gw.jclient.application.controls.itemlistview.ItemListViewPanel;
import com.novell.gw.jclient.application.controls.itemlistview.ItemSelectionChangedEvent;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;

import javax.swing.JComponent;

public class ILVPPanelContent extends ItemListViewPanel implements
  PanelContent
{
  private PanelView panelView;

  public ILVPPanelContent (AbstractFolder folder,
    IViewDisplaySettings ivds, Filter filter, MVCController controller)
  {
    super (folder, ivds, filter, controller);
  }

  public ILVPPanelContent (AbstractFolder aFolder0,
    AbstractFolder aFolder1, IViewDisplaySettings ivds0,
    Filter aFilter, MVCController controller)
  {
    super (aFolder0, aFolder1, ivds0, aFilter, controller);
  }

  public ILVPPanelContent (MVCController controller)
  {
    super (controller);
  }

  public PanelView getParentPanel ()
  {
    return panelView;
  }

  protected void processFilterChanged (Filter filter)
  {
    // With no parent panel set, the filter change is dropped.
    PanelView pview = getParentPanel ();

    // do not process filter if NOT displayed by "enclosing" PanelViewTabPane
    if ((pview != null) && (pview.isPanelSelected ()))
    {
      super.processFilterChanged (filter);
    }
  }

  /**
   * This view never shows the nothing-found dialog.
   */
  protected boolean canShowNothingFoundDialog ()
    {
    return false;
    }

  public void setParentPanel (PanelView panelView)
  {
    this.panelView = panelView;
  }

  public boolean hasItemList ()
  {
    // True whenever the superclass currently holds an item list.
    return (getItemList () != null);
  }

  public void parentPanelSelected ()
  {
    ItemListComponent itemListComponent = getItemListComponent ();
    if (itemListComponent != null)
    {
      JComponent c = itemListComponent.getComponent ();
      // Focus is requested only when the list component does not already own it.
      if (!c.isFocusOwner ())
      {
        c.requestFocusInWindow ();
      }
    }
  }

  public void itemSelectionChanged (ItemSelectionChangedEvent event)
  {
    PanelView panelView = getParentPanel ();

    // when PanelView has been created, but PanelViewTabPane is not displaying it, then
    // ILVPPanelContent should ignore itemSelectionChanged event
    if (panelView.isPanelSelected ())
    {
      super.itemSelectionChanged (event);
    }
  }

}
