package com.novell.gw.jclient.application.controls.panelviews;

import com.novell.gw.jclient.api.interfaces.IItemList;
import com.novell.gw.jclient.application.controls.itemlistview.IComponentView;

/**
 * Describes an object that provides "view content" for a corresponding PanelView.
 */
public interface PanelContent extends IComponentView
{
    /**
     * Returns the PanelView object (if has one) that this content serves.
     *
     * @return The parent panel (if has one) that this content serves
     */
    public PanelView getParentPanel();

    /**
     * Lets the content know what PanelView object is responsible for rendering this content.
     *
     * @param panelView The PanelView object that this panel content serves
     */
    public void setParentPanel(PanelView panelView);

    /**
     * Checks whether item list view (and model respectively) is initialized.
     *
     * @return true if the item list view is already initialized, false otherwise
     */
    public boolean hasItemList();

    /**
     * Returns the item list view currently set. If no item list view set, throws an exception.
     *
     * @return The current item list view interface
     * @throws IllegalStateException No item list set
     */
    public IItemList getItemList() throws IllegalStateException;

    /**
     * Called whenever the corresponding panel gets selected.
     */
    public void parentPanelSelected();
}
