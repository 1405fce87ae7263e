/*
 * Shared base for actions that limit an address book view to one contact type and show that choice
 * as a radio menu item. Each subclass supplies getContactFilter, usually through
 * getContactFilter(int). performAction reads the type from it, builds a filter of that type for
 * the active view and sends it as a filter-changed command. A frame-level listener compares the
 * type of every applied filter with this action's, so only items whose type matches are ticked.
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
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.controls.orientable.OrientableRadioButtonMenuItem;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.event.ActionEvent;

import javax.swing.JMenuItem;

// ----------------------------------------------------------------------
/**
 * This abstract class is action which apply contact filter on active table.
 */
// ----------------------------------------------------------------------
public abstract class ActionSwitchContactFilter
        extends AppAction
{
    /**
     * Created lazily by getMenuItem; while it is null the listener ignores events.
     */
    protected JMenuItem menuItem;

    protected ActionSwitchContactFilter(ActionList actionList,
                                     ActionKey actionKey, String labelKey)
    {
        super(actionList, actionKey, labelKey);
        setEnabled(true);
    }

    protected void performAction(ActionEvent e)
    {
        Filter currentFilter = FiltersFactory.getInstance().getFilter(getController());

        // A whole contact filter is built only to read back its type; for example,
        // ActionFilterForGroups yields 2 here.
        int thisActionContactType = ((AddressBookItemListFilter)this.
                                     getContactFilter().getItemListFilter()).
                                    getContactType();

        boolean isSysABFolder = ABUtils.isSystemABAbstractFolder(actionList);

        Filter filter;

        // A missing or empty current filter is replaced by a new contact filter of this type.
        if ((currentFilter != null) && (! currentFilter.isEmpty()))
        {
            // A non-empty filter that is not an address book filter is discarded in favour of a
            // new contact filter of this type.
            if (! (currentFilter.getItemListFilter() instanceof
                   AddressBookItemListFilter))
            {
                AddressBookItemListFilter abFilter = new AddressBookItemListFilter(isSysABFolder);
                abFilter.setContactType(thisActionContactType);
                filter = new ContactFilter(abFilter, isSysABFolder);
            }
            else
            {
                // An address book filter keeps its other criteria: it is wrapped in an
                // AdvancedFilter marked as contact type, and its contact type is overwritten.
                filter = new AdvancedFilter(currentFilter.getItemListFilter(), true);

                ((AdvancedFilter)filter).setContactType(true);
                ((AddressBookItemListFilter)filter.getItemListFilter()).setContactType(
                    thisActionContactType);
            }
        }
        else
        {
            AddressBookItemListFilter abFilter = new AddressBookItemListFilter(isSysABFolder);
            abFilter.setContactType(thisActionContactType);
            filter = new ContactFilter(abFilter, isSysABFolder);
        }

        // 400: filter changed command
        Command filterChangedCommand = new Command(Commands.FILTER_CHANGED, filter);

        getController().processCommand(filterChangedCommand);

    }

    /**
     * Created on first call and cached, so the listener updates the same item the menu shows.
     */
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
            // Events that arrive before the item exists are skipped; its state is set only by the
            // next filter change.
            if (menuItem == null)
            {
                return;
            }

            // Only ContactFilters, or AdvancedFilters that are contact type and can display their
            // type, are compared. Every other event, including null data, clears the item.
            if (((event.getData() instanceof AdvancedFilter) &&
                    ((AdvancedFilter) event.getData()).isContactType() &&
                    ((AdvancedFilter) event.getData()).canDiplayType()) ||
                    (event.getData() instanceof ContactFilter))
            {
                int contactTypeOfThisEvent = ((AddressBookItemListFilter) ((
                        Filter) event.getData()).getItemListFilter()).
                                             getContactType();
                int contactTypeOfThisAction = ((AddressBookItemListFilter)
                        ActionSwitchContactFilter.this.getContactFilter().
                        getItemListFilter()).getContactType();

                // Example: a filter of type 8 ticks the ActionFilterForOrganizations item and
                // clears the items of the types 1, 2 and 4 actions.
                if (contactTypeOfThisEvent == contactTypeOfThisAction)
                {
                    menuItem.setSelected(true);
                }
                else
                {
                    menuItem.setSelected(false);
                }
            }
            else
            {
                menuItem.setSelected(false);
            }
        }
    }

    protected abstract ContactFilter getContactFilter();

    /**
     * Returns a new contact filter of the given type on every call, flagged for the system address
     * book when ABUtils reports one.
     */
    protected ContactFilter getContactFilter(int contactType)
    {
        boolean isSysABFolder = ABUtils.isSystemABAbstractFolder(actionList);
        AddressBookItemListFilter ilf = new AddressBookItemListFilter(isSysABFolder);
        ilf.setContactType(contactType);

        return new ContactFilter(ilf, isSysABFolder);
    }
}
