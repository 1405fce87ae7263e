/*
 * Opens the category editing dialog, preloaded with the active filter's categories for the current
 * data store, and turns the returned list into a new or updated filter. That filter is sent as a
 * filter-changed command. The dialog's parent is the owner component when it is a window,
 * otherwise the window containing it. Contacts folders get a ContactFilter or a contact-type
 * AdvancedFilter, other folders a CustomFilter or an AdvancedFilter. The choice depends on the
 * class of the current filter, and nothing is sent when the dialog returns null.
 */
package com.novell.gw.jclient.application.actions.filter;

import com.syreren.ActionList;
import com.syreren.AppAction;
import com.syreren.filter.FiltersFactory;
import com.syreren.mvc.Command;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.api.interfaces.ICategoryList;
import com.novell.gw.jclient.api.interfaces.IDataStore;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.actions.ActionKey;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.filter.AbstractFilter;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.controls.filter.CustomFilter;
import com.novell.gw.jclient.application.controls.filter.EmptyFilter;
import com.novell.gw.jclient.application.dialogs.categories.CategoriesEditDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.eng_impl.EngineCommandManager;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

// -----------------------------------------------------------------------
/**
 * This class represents action displays dialog to select categories
 * for filtering.
 */
// -----------------------------------------------------------------------
public class ActionMoreCategoriesFilter
    extends AppAction
{
    // -------------------------------------------------------------------
    // Constructors
    // -------------------------------------------------------------------

    /**
     * Constructs filter by category action.
     *
     * @param actionList the ActionList this action belongs to
     */
    public ActionMoreCategoriesFilter(ActionList actionList)
    {
        super(actionList,
              ActionKey.MORE_CATEGORIES_FILTER,
              StringResources.MORE_CATEGORIES_FILTER);

        // No model is attached; the filter is looked up from the action list each time the action
        // runs.
        setMVCModel(null);
        setEnabled(true);
    }

    // ---------------------------------------------------------------------
    // PROTECTED METHODS
    // ---------------------------------------------------------------------

    /**
     * Performs action.
     *
     * @param e the button click event.
     */
    protected void performAction(ActionEvent e)
    {
        Filter filter = FiltersFactory.getInstance().getFilter(getActionList());
        final IDataStore ds = EngineCommandManager.getInstance(EngineCommandManager.getUserGuid()).
            getCurrentDataStore();

        Component owner = getActionList().getOwnerComponent();
        // Stays null when the action list has no owner component, so the dialog is then given a
        // null owner.
        Window windowOwner=null;
       
        if (owner instanceof Window){
            windowOwner=(Window)owner;
        } else if (owner != null){
            windowOwner = SwingUtilities.getWindowAncestor(owner);
        }                  
        

        // When no filter is active, null is handed to getCategoryList instead of a native category
        // list.
        ICategoryList dialog = CategoriesEditDialog.show(windowOwner,
            this.getController(),
            APIWrapperManager.getCategoryList(
                (filter == null)
                    ? null
                    : filter.getItemListFilter().getCategories(ds.getNativeDataStore()))
            );

        if (dialog != null)
        {
            boolean isContactsFolder = false;

            // Only the main frame's action list can report its folder; any other action list is
            // treated as not showing a contacts folder.
            if (actionList instanceof GWMainAppFrameActionList)
            {
                isContactsFolder = ( (GWMainAppFrameActionList) actionList).
                    getMVCView().getFolder().getNativeFolder().isContactsFolder();
            }

            if (isContactsFolder)
            {
                boolean isSysABFolder = ABUtils.isSystemABAbstractFolder(actionList);

                // A missing or empty filter becomes a new contact filter holding the chosen
                // categories, built for the system address book when ABUtils says the folder is
                // one.
                if (filter == null || filter.isEmpty())
                {
                    ContactFilter contactFilter = new ContactFilter(new
                        AddressBookItemListFilter(isSysABFolder), isSysABFolder);
                    contactFilter.setCategories(dialog);
                    filter = contactFilter;
                }
                else if (filter instanceof ContactFilter)
                {
                    ( (ContactFilter) filter).setCategories(dialog);
                }
                else
                {
                    // Any other filter is rebuilt as an AdvancedFilter over the same item list
                    // filter and given the native category list. It is also marked as contact type
                    // so the contact-switch actions still match it.
                    filter = new AdvancedFilter(filter.getItemListFilter());
                    filter.getItemListFilter().setCategories(dialog.
                        getNativeCategoryList());
                    ( (AdvancedFilter) filter).setContactType(true);
                }
            }
            else
            {
                // Outside contacts folders, a missing or EmptyFilter becomes a new CustomFilter,
                // and an existing CustomFilter is updated in place.
                if (filter == null)
                {
                    filter = new CustomFilter();
                    ((CustomFilter)filter).setCategories(dialog);
                }
                else
                if (filter instanceof EmptyFilter)
                {
                    filter = new CustomFilter();
                    ((CustomFilter)filter).setCategories(dialog);
                }
                else
                if (filter instanceof CustomFilter)
                {
                    ((CustomFilter)filter).setCategories(dialog);
                }
                else
                if (filter instanceof AdvancedFilter)
                {
                    // An AdvancedFilter keeps its identity; only its item list filter's categories
                    // are replaced.
                    filter.getItemListFilter().setCategories(dialog.getNativeCategoryList());
                }
                else
                {
                    // The box type is read before the conversion and restored afterwards, so
                    // ActionSwitchFilter items comparing box types keep their state.
                    int boxType = filter.getBoxType();
                    filter = new AdvancedFilter(filter.getItemListFilter());
                    filter.getItemListFilter().setCategories(dialog.getNativeCategoryList());
                    ((AbstractFilter)filter).setBoxType(boxType);
                }
            }

            // 400: filter changed command
            Command filterChangedCommand = new Command(Commands.FILTER_CHANGED, filter);
            // Sent through the view's controller, where the frame-level filter-changed listeners
            // of the switch actions pick it up.
            actionList.getMVCView().getController().processCommand(
                filterChangedCommand);
        }
    }
}
