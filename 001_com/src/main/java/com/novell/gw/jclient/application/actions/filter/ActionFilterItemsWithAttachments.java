/*
 * Check-box action that sets or clears the all-attachments flag of the active item list filter and
 * broadcasts the result as a filter-changed command. performAction takes the new state from the
 * clicked button and writes it into the current filter's item list filter, or into a new one. It
 * then wraps that filter in an AdvancedFilter and sends it through the controller. A frame-level
 * listener for the same command keeps the check mark in step with whatever filter is applied
 * afterwards.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.filter.FiltersFactory;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.Command;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

public class ActionFilterItemsWithAttachments
        extends AppAction
{
    public ActionFilterItemsWithAttachments(ActionList actionList)
    {
        super(actionList, ActionKey.FILTER_ITEMS_WITH_ATTACHMENTS,
                StringResources.ITEMS_WITH_ATTACHMENTS);

        setType(ActionType.CHECKABLE);
    }

    protected void performAction(ActionEvent e)
    {
        // The event source must be an AbstractButton; its state after the click becomes the flag
        // value.
        boolean selected = ((AbstractButton)e.getSource()).isSelected();

        Filter filter = FiltersFactory.getInstance().getFilter(getController());

        ItemListFilter itemListFilter = null;

        if (filter == null)
        {
            // With no active filter a fresh item list filter is used, and no box type is copied
            // later.
            itemListFilter = new ItemListFilter();
        }
        else
        {
            // The current filter's own item list filter is changed in place before it is wrapped.
            itemListFilter = filter.getItemListFilter();
        }

        itemListFilter.setFilteringAllAttachments(selected);

        AdvancedFilter advancedFilter = new AdvancedFilter(itemListFilter,
                                    true);

        if (filter != null)
        {
            advancedFilter.setBoxType(filter.getBoxType());
        }

        // 400: filter changed command
        Command filterChangedCommand = new Command(Commands.FILTER_CHANGED,
                advancedFilter);

        getController().processCommand(filterChangedCommand);
    }

    protected void registerListeners()
    {
        Level currentFrameLevel = getController().getFrameLevel();

        addListenerDescriptor(new AppEventListenerDescriptor(
                currentFrameLevel,
                Commands.FILTER_CHANGED,
                new FILTER_CHANGED_Listener()));
    }

    private class FILTER_CHANGED_Listener extends AppEventListener
    {
        public void handle(AppEvent event)
        {
            Object eventData = event.getData();

            // Null data clears the check mark; data that is not a Filter leaves it as it is.
            if (eventData == null)
            {
                ActionFilterItemsWithAttachments.this.setSelected(false);
            }
            else if (eventData instanceof Filter)
            {
                AbstractFilter filter = (AbstractFilter)eventData;

                ItemListFilter itemListFilter = filter.getItemListFilter();

                ActionFilterItemsWithAttachments.this.setSelected(
                        itemListFilter.getFilteringAllAttachments());
            }
        }
    }
}
