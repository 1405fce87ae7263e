/*
 * Shows a contacts table and keeps its filter in step with the main frame. The constructor builds
 * a default contact filter whose flag comes from whether the action list's folder is a system
 * address book. Whenever the table gains focus, that filter is pushed to the main frame. Four
 * frame-level event listeners handle column structure, sort, refresh and filter changes. The
 * FILTER_CHANGED listener applies an incoming filter to the table only in certain cases, and
 * stores it in the shared field so the next focus gain restores it.
 */
package com.novell.gw.jclient.application;

import com.syreren.event.AppEvent;
import com.syreren.event.AppEventListener;
import com.syreren.level.Level;
import com.syreren.mvc.AppEventListenerDescriptor;
import com.syreren.mvc.MVCController;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.jclient.application.actions.componentrelated.ActionContactsTable;
import com.novell.gw.jclient.application.commands.Commands;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;
import com.novell.gw.jclient.application.controls.standardgwitemtable.filter.QuickFilter;
import com.novell.gw.jclient.bl.eng_impl.utils.SortInfo;
import com.novell.gw.jclient.bl.om.filter.Filter;
import com.novell.gw.jclient.bl.om.folders.AbstractFolder;
import com.novell.gw.jclient.bl.om.folders.ContactsFolder;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

public class ContactsTableController extends MVCController<ContactsTable>
{
    /**
     * Filter last applied to this table; the focus listener reads it, and the FILTER_CHANGED
     * listener replaces it.
     */
    private Filter filter;
    public ContactsTableController( ContactsTable theView, MVCController theParentController)
    {
        super( theView, theParentController, ActionContactsTable.class);

        // The same system-address-book flag goes to both the item-list filter and the
        // ContactFilter wrapping it, so the two agree.
        boolean isSystemAB = ABUtils.isSystemABAbstractFolder(getActionList());
        filter = new ContactFilter( new AddressBookItemListFilter(isSystemAB), isSystemAB);

        getMVCView().addFocusListener( new FocusListener() {
            public void focusGained(FocusEvent e)
            {
                // On focus, this controller's filter is pushed to the main frame, which owns the
                // current filter. The frame's quick filter text is restored for a QuickFilter and
                // reset otherwise.

                if (getActionList() instanceof GWMainAppFrameActionList )
                {
                    ((GWMainAppFrameActionList)getActionList()).getMVCView().setFilter(filter);

                    // Only a QuickFilter has text to show, which is read through the cast in the
                    // else branch.
                    if (!(filter instanceof QuickFilter))
                    {
	                    ((GWMainAppFrameActionList)getActionList()).getMVCView().setTextQuickFilterTf();
	                }
	                else {
	                    ((GWMainAppFrameActionList)getActionList()).getMVCView().setTextQuickFilterTf(((QuickFilter)filter).getText());
	                }
	            }
            }

            // Losing focus leaves the frame's filter unchanged; the next table to gain focus
            // replaces it.
            public void focusLost(FocusEvent e)
            {
            }
        } );
    }

    /**
     * Registers one listener per command at the frame level; each descriptor binds a command
     * constant to its listener.
     */
    @Override
    protected void initListeners()
    {
        super.initListeners();
        Level level = getFrameLevel();

        AppEventListener listener = new COLUMN_STRUCTURE_CHANGED_Listener();
        AppEventListenerDescriptor descriptor = new AppEventListenerDescriptor(level, Commands.COLUMN_STRUCTURE_CHANGED, listener);
        addListenerDescriptor(descriptor);

        listener = new COLUMN_SORT_CHANGED_Listener();
        descriptor = new AppEventListenerDescriptor(level, Commands.COLUMN_SORT_CHANGED, listener);
        addListenerDescriptor(descriptor);

        listener = new FILTER_CHANGED_Listener();
        descriptor = new AppEventListenerDescriptor(level, Commands.FILTER_CHANGED, listener);
        addListenerDescriptor(descriptor);
        
        listener = new REFRESH_CONTACTS_TABLE_Listener();
        descriptor = new AppEventListenerDescriptor(level, Commands.REFRESH_CONTACT_TABLE, listener);
        addListenerDescriptor(descriptor);
    }
    
    //-------------------------------------------------------------------------

    private class COLUMN_STRUCTURE_CHANGED_Listener extends AppEventListener
    {

        @Override
        public void handle( AppEvent theEvent)
        {
            // The event data is cast to AbstractFolder, so an event carrying any other type fails
            // with ClassCastException.
            getMVCView().handleColumnsStructureChanged( (AbstractFolder) theEvent.getData());
        }
    }

    private class COLUMN_SORT_CHANGED_Listener extends AppEventListener
    {

        @Override
        public void handle( AppEvent theEvent)
        {
            // Only the folder inside the SortInfo reaches the view.
            getMVCView().handleColumnsSortChanged( ((SortInfo) theEvent.getData()).getFolder());
        }
    }
    
    private class REFRESH_CONTACTS_TABLE_Listener extends AppEventListener
    {
        
        @Override
        public void handle( AppEvent theEvent)
        {
            // Reloads the model only when the event names a ContactsFolder equal to the one this
            // table shows; refreshes for other folders are ignored.
            if(( theEvent.getData() instanceof ContactsFolder) 
                    && ( theEvent.getData().equals( getMVCView().getFolder())))
            {       
                getMVCView().setMVCModel( (AbstractFolder) theEvent.getData());  
            }
        }
        
    }

    //-------------------------------------------------------------------------

    private class FILTER_CHANGED_Listener extends AppEventListener
    {

        @Override
        public void handle( AppEvent theEvent)
        {
            // This local hides the field, which is written through
            // ContactsTableController.this.filter.
            Filter filter = (Filter)theEvent.getData();
            
            // isPanel is true when the main frame folder's view mode equals 8; this cast of the
            // action list is not guarded by an instanceof check.
            boolean isPanel = ((GWMainAppFrameActionList)getActionList()).getMVCView().getFolder().getDisplaySettings().getViewMode() == 8;

            if (isPanel)
            {
            	// In that mode, only a table whose parent panel exists, is selected and is showing
            	// takes the filter; every other table keeps its current one.
            	if (getMVCView().getParentPanel() != null &&
            		getMVCView().getParentPanel().isPanelSelected() &&
            		getMVCView().getParentPanel().isShowing())
                {
            		getMVCView().filterTable(filter.getItemListFilter());
                    
                    ContactsTableController.this.filter = filter;
                }
             }
            else if (getMVCView().getParentPanel() == null)
            {
            	// Without a parent panel there are three cases: an AddressBookItemListFilter is
            	// applied as is, an empty filter resets to defaults, and a contact-type
            	// AdvancedFilter is applied. Any other filter changes nothing.
            	if( filter.getItemListFilter() instanceof AddressBookItemListFilter)
    		   	{
            		getMVCView().filterTable(filter.getItemListFilter());
            		
            		ContactsTableController.this.filter = filter;
            	}
    		   	else if( filter.isEmpty()) 
    		   	{
    		   		if( getActionList() instanceof GWMainAppFrameActionList )
    		   			if (((GWMainAppFrameActionList)getActionList()).getMVCView().getFolder() instanceof ContactsFolder)
    		   			{
		    		        boolean isSystemAB = ABUtils.isSystemABAbstractFolder(getActionList());
	    		            getMVCView().filterTable( new AddressBookItemListFilter( isSystemAB));
	    		    		// The stored filter is a new default ContactFilter rather than the
	    		    		// empty incoming one, so the next focus gain pushes the default.
	    		    		ContactsTableController.this.filter = new ContactFilter(isSystemAB);
    		   		}
    		   	}
    		   	else if( filter instanceof AdvancedFilter && ((AdvancedFilter)filter).isContactType()) 
    		   	{
                    getMVCView().filterTable(filter.getItemListFilter());
                    
                    ContactsTableController.this.filter = filter;
    			}
			}
            
            // The view cache is cleared on every FILTER_CHANGED event, even when no filter was
            // applied.
            getMVCView().clearCache();
        }
    }
}
