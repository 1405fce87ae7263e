/*
 * Shared base for actions that switch the active table between box types. Each subclass supplies a
 * model filter whose box type it stands for. performAction copies that box type onto the current
 * filter, or onto a new one, and sends the result as a filter-changed command. A frame-level
 * listener for the same command ticks the cached radio item when an applied filter's box type
 * equals the model's. The model must therefore be set before the action runs or receives an event.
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
import com.syreren.utils.UIUtils;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.QuickFilter;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

// ----------------------------------------------------------------------
/**
 * This abstract class is action which apply filter on active table.
 */
// ----------------------------------------------------------------------
public abstract class ActionSwitchFilter
    extends AppAction
{
    /**
     * Lazily created by getMenuItem; while null, events are ignored.
     */
    protected JMenuItem menuItem;

    protected ActionSwitchFilter(ActionList actionList,
                                     ActionKey actionKey, String labelKey)
    {
        super(actionList, actionKey, labelKey);
        setEnabled(true);
    }

    protected void performAction(ActionEvent e)
    {
        // Only the model's box type is used; none of its other criteria are carried over.
        int boxType = ((Filter) getMVCModel()).getBoxType();

        Filter currentFilter = FiltersFactory.getInstance().getFilter(
            getController());

        Filter filter;

        if (currentFilter == null)
        {
            // Without a current filter, a new QuickFilter is made just to carry the box type.
            filter = new QuickFilter("", false);
            ((QuickFilter) filter).setBoxType(boxType);
        }
        else
        if (currentFilter instanceof QuickFilter)
        {
            // A QuickFilter is reused and changed in place, so the object the factory returned now
            // holds the new box type too.
            filter = currentFilter;
            ((QuickFilter) filter).setBoxType(boxType);
        }
        else
        {
            // Any other filter keeps its criteria by wrapping its item list filter in a new
            // AdvancedFilter.
            filter = new AdvancedFilter(currentFilter.getItemListFilter(), true);
            ((AbstractFilter) filter).setBoxType(boxType);
        }

        // 400: filter changed command
        Command filterChangedCommand = new Command(Commands.FILTER_CHANGED, filter);
        getController().processCommand(filterChangedCommand);
    }

    public JMenuItem getMenuItem()
    {
        if (menuItem == null)
        {
            menuItem = new OrientableRadioButtonMenuItem(this);
            menuItem.setComponentOrientation(UIUtils.getComponentOrientation());
        }

        return menuItem;
    }

    // ---- LISTENERS FOR EVENTS THAT THIS COMPONENT RECEIVES ------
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
            if (menuItem == null)
            {
                return;
            }

            Object data = event.getData();

            if (data instanceof AbstractFilter)
            {
                // An AdvancedFilter that cannot display its type leaves the item unchanged; every
                // other AbstractFilter is compared by box type.
                if ( (! (data instanceof AdvancedFilter)) ||
                     (((AdvancedFilter) data).canDiplayType()) )
                {
                    AbstractFilter filterForThisEvent = (AbstractFilter) data;
                    AbstractFilter filterForThisAction = (AbstractFilter)
                        ActionSwitchFilter.this.getMVCModel();

                    if (filterForThisEvent.getBoxType() == filterForThisAction.
                        getBoxType())
                    {
                        menuItem.setSelected(true);
                    }
                    else
                    {
                        menuItem.setSelected(false);
                    }
                }
            }
            else
            {
                // Data that is not an AbstractFilter, including null, clears the item.
                menuItem.setSelected(false);
            }
        }
    }
}
