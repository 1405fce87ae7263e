/*
 * Base dialog for picking a view filter. It shows a list of filters where only one contiguous
 * range can be selected, a read-only wrapping description area and a "put on menu" check box. OK
 * marks the dialog complete, runs the subclass's performOkAction and then disposes the dialog.
 * Cancel disposes it through GWDialog.disposeDialog and never sets that completion flag. Choosing
 * a CustomFilter in the list copies its description into the text area.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

public abstract class AbstractViewFiltersDialog extends GWDialog
{
	private static Logger logger = Logger.getLogger(AbstractViewFiltersDialog.class);
	
	/**
	 * Both buttons are built in field initializers, which run before init, and each action keeps a
	 * reference to this dialog.
	 */
	protected JButton btnOk = new JButton(new OkAction(this));
	protected JButton btnCancel = new JButton(new CancelAction(this));
	
	/**
	 * The model starts with an empty list, so the dialog opens with no filters unless the model's
	 * contents are replaced.
	 */
	protected JList listFilters = new JList(new FilterListModel());
	protected JTextArea talistDescription;
	protected JCheckBox cbPutOnMenu;
	
	public AbstractViewFiltersDialog()
	{
		super();
		init();
	}
	
	public AbstractViewFiltersDialog(GWDialog parent)
	{
		super(parent);
		init();
	}
	
	//---------------------------------------------------------------- Private Methods 
	private void init()
	{
		// The area asks for 1 row by 4 columns, and taking the dialog's background makes the
		// read-only text look like a label.
		talistDescription = new JTextArea(1 ,4);
        talistDescription.setEditable(false);
        talistDescription.setBackground( getBackground() );
        talistDescription.setLineWrap(true);
        talistDescription.setWrapStyleWord(true);
        
        // With a range selected, getSelectedValue returns only the first selected entry, and that
        // entry is the one described.
        listFilters.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        listFilters.addListSelectionListener(new FilterListSelectionListener());
        
        cbPutOnMenu = new JCheckBox(StringResources.PUT_ON_MENU);
        
        // This runs during construction, so an override in a subclass in this package executes
        // before that subclass's own field initializers.
        updateFilterList();
	}
	
	protected abstract void performOkAction();
	
	//---------------------------------------------------------------- Protected Methods 
	void updateFilterList()
	{
	}
	
	JCheckBox getPutOnMenuButton()
	{
		return cbPutOnMenu;
	}
	
	protected JButton getBtnOk()
	{
		return btnOk;
	}
	
	//---------------------------------------------------------------- Private Classes
	private static class OkAction extends AbstractAction
    {
        private final AbstractViewFiltersDialog owner; 
        public OkAction(AbstractViewFiltersDialog owner)
        {
            super( StringResources.OK );
            this.owner = owner;
        }
        
        public void actionPerformed(ActionEvent e) 
        {             
            // The flag is set before the subclass work runs, so if performOkAction throws, the
            // flag is already true and dispose is skipped.
            owner.setActionCompleteSuccessfully(true);
            owner.performOkAction();
            owner.dispose();
        }

    };//OkAction 
    
    private static class CancelAction extends AbstractAction
    {
    	private final AbstractViewFiltersDialog owner; 
        public CancelAction(AbstractViewFiltersDialog owner)
        {
            super( StringResources.CANCEL );
            this.owner = owner;
        }
        
        public void actionPerformed(ActionEvent e) 
        {         	
        	GWDialog.disposeDialog(owner);
        }

    };//CancelAction
      
    private class FilterListSelectionListener implements ListSelectionListener
    {
    	public void valueChanged(ListSelectionEvent e) 
    	{

			// With no entries there is nothing to describe, so the area keeps its current text.
			if(listFilters.getModel().getSize() == 0)
				return;
			
			// A cleared selection yields null, and instanceof is false for null, so the old
			// description stays. Entries that are not CustomFilter are ignored the same way.
			if(listFilters.getSelectedValue() instanceof CustomFilter)
    		{
    			talistDescription.selectAll();
    			talistDescription.setText(((CustomFilter)listFilters.getSelectedValue()).getDescription());
    		}
		}    	
    }
    
    /**
     * Read-only ListModel over a Collection. setFilters swaps the backing reference, and the
     * element order follows the collection's iteration order.
     */
    private static class FilterListModel implements ListModel{
    	
    	private Collection filters;
    	
    	public FilterListModel()
    	{
    		filters = new ArrayList();
    	}
    	
    	public void setFilters(Collection filters)
    	{
    		this.filters = filters;
    	}
    	
		public int getSize() 
		{			
			return filters.size();
		}

		public Object getElementAt(int index) 
		{
			// Each call copies the whole collection into a new array, and an index outside
			// 0..size-1 throws ArrayIndexOutOfBoundsException.
			return filters.toArray()[index];
		}

		public void addListDataListener(ListDataListener l) 
		{

		}

		public void removeListDataListener(ListDataListener l) 
		{
			
		}    	
    }
}
