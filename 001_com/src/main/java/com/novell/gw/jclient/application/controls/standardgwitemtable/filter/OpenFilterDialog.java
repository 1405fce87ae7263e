/*
 * Lists saved item filters so the user can delete them, change their put-on-menu flag and pick one
 * to apply. Deletions and flag changes are only staged: arrFilterDeleted collects removed filters,
 * and arrShowOn holds one flag per entry of arrFilter, kept in the same order. performOkAction
 * writes these changes to the data store and then turns the selected entry into a Filter, which
 * callers read through getFilter. Every constructor runs init after the superclass constructor
 * because init wires listeners onto the inherited listFilters and cbPutOnMenu and lays them out.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.ApplicationFrame;
import com.novell.gw.ab.AddressBookItemListFilter;
import com.novell.gw.engine.ItemListFilter;
import com.novell.gw.jclient.api.impl.APIWrapperManager;
import com.novell.gw.jclient.application.GWMainAppFrameActionList;
import com.novell.gw.jclient.application.controls.addressbook.ABUtils;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.mnemonic.JMnemonicButton;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;
import com.novell.gw.jclient.application.controls.filter.AdvancedFilter;
import com.novell.gw.jclient.application.controls.filter.ContactFilter;

@SuppressWarnings("serial")
public class OpenFilterDialog extends AbstractViewFiltersDialog
{
    private static Logger logger = Logger.getLogger(OpenFilterDialog.class);

    protected JButton btnDelete;
    
    /**
     * Filters the user removed in this dialog. Only performOkAction deletes them from the data
     * store.
     */
    private ArrayList<ItemListFilter> arrFilterDeleted;

	/**
	 * Result of performOkAction. It stays null until that method runs.
	 */
	private Filter filter;
    
    public OpenFilterDialog ()
    {
        init();
    }

    public OpenFilterDialog (ApplicationDialog theDialog)
    {
        super(theDialog);
        init();
    }

    public OpenFilterDialog (GWDialog theDialog)
    {
        super(theDialog);
        init();
    }

    public OpenFilterDialog (ApplicationFrame aFrame)
    {
    	super(aFrame);
    	init();
    }
    
    /**
     * The selection listener is registered before index 0 is selected so that it sets up the
     * delete button and checkbox for the first entry. buildUI must run before that selection
     * because the listener dereferences btnDelete, which buildUI creates.
     */
    private void init ()
    {
        arrFilterDeleted = new ArrayList<ItemListFilter>();
        setTitle(StringResources.LIST_FILTERS);
        listFilters.addListSelectionListener(new FilterListSelectionListener());
        buildUI();
        if (listFilters.getModel().getSize() != 0)
        {
       	 	// Clearing first makes selecting index 0 a real change, so the listener fires even if
       	 	// row 0 was already selected.
       	 	listFilters.clearSelection();
   	 	 	listFilters.setSelectedIndex(0);
        }
        cbPutOnMenu.addActionListener(new PutOnMenuActionListener());
    } // End init ()
    
    /**
     * Applies the staged deletions, saves changed menu flags, and then builds the Filter that
     * getFilter returns from the selection.
     */
    protected void performOkAction ()
    {
    	int size = arrFilterDeleted.size();
    	
    	if (size > 0)
    	{
    		for (int i = 0; i < size; i++)
    		{
    			// Staged filters are deleted only here, so a dialog closed without OK deletes
    			// nothing.
    			arrFilterDeleted.get(i).delete(dataStore.getNativeDataStore());
    		}
    	}

    	// Walks arrShowOn and arrFilter by the same index, which works because DeleteFilterAction
    	// removes from both lists at one index. A filter is saved again only when its flag differs
    	// from the one it already holds.
    	for (int i = 0; i < arrShowOn.size(); i++)
    	{
    		ItemListFilter itemfilter = arrFilter.get(i);
    		
    		if (itemfilter.getShowOnMenu() != arrShowOn.get(i).booleanValue())
    		{
    			itemfilter.save(itemfilter.getName(), arrShowOn.get(i).booleanValue(), dataStore.getNativeDataStore());
    		}
    	}
    	
    	boolean isContact = false;
    	
    	// Contacts mode is detected only when the action list is the main frame's action list;
    	// otherwise isContact stays false.
    	if (parentController.getActionList() instanceof GWMainAppFrameActionList)
    	{
    		isContact = ((GWMainAppFrameActionList)parentController.getActionList())
    							.getMVCView().getFolder().isContactsFolder();
    	}
    	
    	if (listFilters.getModel().getSize() != 0)
    	{
    		int selIndex = listFilters.getSelectedIndex();
    		
    		ItemListFilter itemfilter = arrFilter.get(selIndex);
    		
			// In a contacts folder the selected filter always becomes an AdvancedFilter marked as
			// a contact filter, even when it could be shown as simple. Otherwise a filter that can
			// be shown as simple becomes a CustomFilter built from its from, to/cc, subject,
			// message and category fields, and any other filter becomes an AdvancedFilter.
			if (isContact)
			{
				filter = new AdvancedFilter (itemfilter);
				
				((AdvancedFilter) filter).setContactType(true);
			}
			else if (itemfilter.canShowAsSimple(dataStore.getNativeDataStore()))
  			{
				Filter filter = new CustomFilter (itemfilter.getFromText(), 
												  itemfilter.getToCcText(), 
												  itemfilter.getSubjectText(), 
												  itemfilter.getMessage(), 
												  APIWrapperManager.getCategoryList
												  	(itemfilter.getCategories(dataStore.getNativeDataStore())));
				
				this.filter = filter;

  			} else {
				
  				Filter advFilter = new AdvancedFilter (itemfilter);
				
				this.filter = advFilter;
  			}
  			
    	} else {

    		// With no filters listed, contacts get a ContactFilter over a new address-book filter
    		// that carries the system-book flag, and other folders get an EmptyFilter.
    		if (isContact)
    		{
    			boolean isSystem = ABUtils.isSystemABAbstractFolder(parentController.getActionList());
    			
    			AddressBookItemListFilter abilf = new AddressBookItemListFilter(isSystem);
    			
				filter = new ContactFilter (abilf, isSystem);
				
    		} else {

    			filter = new EmptyFilter();
    		}
    	}
    } // End performOkAction ()

    public Filter getFilter ()
    {
    	return filter;
    }
    
    /**
     * Builds a two-column grid: a row of labels, then the filter list beside its description with
     * the menu checkbox, and the button column at the line end.
     */
    private void buildUI ()
    {
        JPanel pnlLeft = new OrientablePanel(new GridBagLayout());
        GridBagAdapter adapter = new GridBagAdapter(pnlLeft);
        adapter.setColumnCount(2);
        adapter.setResizableColumn(1);

        adapter.setInsets(new Insets(0, 5, 0, 5));
        adapter.setIpadx(140);
        adapter.addComponent(new JLabel(StringResources.NAME_C));

        adapter.setInsets(new Insets(0, 5, 0, 5));
        adapter.addComponent(new JLabel(StringResources.DESCRIPTION_C));

        adapter.setWidthY(100);
        adapter.addComponent(new OrientableScrollPane(listFilters));
        adapter.addComponent(new OrientableScrollPane(talistDescription));
        
        adapter.addComponent(cbPutOnMenu);
        adapter.endRow();
        
        // last add button panel
        panCenterPanel.add(pnlLeft, BorderLayout.CENTER);
        panCenterPanel.add(buildButtonsPane(), BorderLayout.LINE_END);
        
        panCenterPanel.setPreferredSize(new Dimension(500, 200));
    } // End buildUI ()

    /**
     * btnDelete is created here, so it exists only after buildUI has run. Wrapping the buttons in
     * the NORTH slot of a BorderLayout keeps them at the top at their natural height.
     */
    private JPanel buildButtonsPane ()
    {
        JPanel pnlButtons = new OrientablePanel(new GridBagLayout());
        GridBagAdapter adapter = new GridBagAdapter(pnlButtons);
        adapter.setColumnCount(1);
        adapter.addComponent(btnOK);
        adapter.addComponent(btnCancel);
        
        btnDelete = new JMnemonicButton(new DeleteFilterAction());
        adapter.addComponent(btnDelete);

        JPanel pnlContent = new OrientablePanel(new BorderLayout());
        pnlContent.add(pnlButtons, BorderLayout.NORTH);
        return pnlContent;
    } // End buildButtonsPane ()

    public JButton getBtnDelete ()
    {
    	return btnDelete;
    }
    
    
    ////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                              Begin Actions
    ////////////////////////////////////////////////////////////////////////////////////////////

    private class DeleteFilterAction extends AbstractAction
    {
        /**
         * The enabled state is set only once, from the list size when the action is created. An
         * empty list leaves Delete disabled.
         */
        public DeleteFilterAction ()
        {
            super(StringResources.ACTION_DELETE);

            if (listFilters.getModel().getSize() == 0)
    		{
    	   		setEnabled(false);
    		}
        }

        public void actionPerformed (ActionEvent e)
        {
        	int selIndex;
        	
    		// An entry is removed only when the list is non-empty, the selected index is below the
    		// size, and the selected value is a String. With no selection, getSelectedValue
    		// returns null, so nothing is removed.
    		if (listFilters.getModel().getSize() != 0 && (listFilters.getModel().getSize() > listFilters.getSelectedIndex()) &&
    						listFilters.getSelectedValue() instanceof java.lang.String)
    		{
    			selIndex = listFilters.getSelectedIndex();
    			
    			ItemListFilter itemfilter = arrFilter.get(selIndex);
    			
    			arrFilterDeleted.add(itemfilter);
    						
    			// The entry is removed from both parallel lists at the same index so that later
    			// indexes still match between arrFilter and arrShowOn.
    			arrFilter.remove(selIndex);
    			arrShowOn.remove(selIndex);
    		}
    		
    		// This refresh and the valueChanged call run even when nothing was removed.
    		updateFilterList();
    		
    		valueChanged (true);
    		
    		// Moves the selection back when it points past the end. For example, with three
    		// entries and index 2 deleted, the size becomes 2 and the selection moves from 2 to 1.
    		// A selected index greater than the size clears the selection.
    		if (listFilters.getModel().getSize() == listFilters.getSelectedIndex())
    		{
    			listFilters.setSelectedIndex(listFilters.getSelectedIndex() - 1);
    		} else if (listFilters.getModel().getSize() < listFilters.getSelectedIndex())
    		{
    			listFilters.setSelectedIndex(-1);
    		}
        } // End actionPerformed ()
    } // End class DeleteFilterAction

	/**
	 * Only re-enables the controls and loads the menu flag when a saved filter is selected.
	 * Nothing here disables them.
	 */
	private class FilterListSelectionListener implements ListSelectionListener
	{
	    public void valueChanged(ListSelectionEvent e)
	    {
	   		if (listFilters.getSelectedValue() instanceof java.lang.String)
	   		{
	   			if (!btnDelete.isEnabled())
	   			{
	   				btnDelete.setEnabled(true);
	   			}
	   			if (!cbPutOnMenu.isEnabled())
	   			{
	   				cbPutOnMenu.setEnabled(true);
	   			}
				// The checkbox shows the staged flag from arrShowOn, not the stored one, so
				// unsaved toggles survive when the user moves between entries.
				cbPutOnMenu.setSelected(arrShowOn.get(listFilters.getSelectedIndex()).booleanValue());
	   		}		   		
	   		
	   		// This runs for every selection change, including changes to entries that are not
	   		// Strings and to no selection.
	   		OpenFilterDialog.this.valueChanged (true);
	    }
	}
	
	/**
	 * Copies the checkbox state into arrShowOn for the selected String entry. performOkAction
	 * saves the flag only if it then differs from the filter's own value.
	 */
	private class PutOnMenuActionListener implements ActionListener
	{
	    public void actionPerformed (ActionEvent e)
	    {
	    	int selIndex;
	    	
	    	if (listFilters.getModel().getSize() != 0 && listFilters.getSelectedValue() instanceof java.lang.String)
			{
				selIndex = listFilters.getSelectedIndex();
		
				arrShowOn.set(selIndex, Boolean.valueOf(cbPutOnMenu.isSelected()));
			}
	    }
	}

	
}
