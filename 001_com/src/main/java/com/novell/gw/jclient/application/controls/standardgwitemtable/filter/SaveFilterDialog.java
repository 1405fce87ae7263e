/*
 * Saves a given filter under a name the user types, with a put-on-menu flag, and shows the
 * existing filters for reference. init creates the name field, computes a read-only description of
 * the filter once through the engine Filter, and lays out the dialog; buildUI needs tfName to
 * exist. performOkAction saves the filter's engine form under the typed name with the checkbox
 * state. Selecting an entry in the list only calls valueChanged(false), so it never changes the
 * filter being saved.
 */
package com.novell.gw.jclient.application.controls.standardgwitemtable.filter;

import com.syreren.components.ActionEnablerTextField;
import com.novell.gw.jclient.application.controls.addressbook.dialogs.GridBagAdapter;
import com.novell.gw.jclient.application.controls.basicdialogs.ApplicationDialog;
import com.novell.gw.jclient.application.controls.orientable.OrientablePanel;
import com.novell.gw.jclient.application.controls.orientable.OrientableScrollPane;
import com.novell.gw.jclient.application.dialogs.GWDialog;
import com.novell.gw.jclient.application.resources.StringResources;
import com.novell.gw.jclient.bl.om.filter.Filter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class SaveFilterDialog extends AbstractViewFiltersDialog
{
    private static Logger logger = Logger.getLogger(SaveFilterDialog.class);

	private JTextField tfName;

	private Filter filter;
	
	private JTextArea taDescription;
	
	/**
	 * Unlike the other constructors, this one accepts only a CustomFilter and passes no parent to
	 * the superclass.
	 */
	public SaveFilterDialog (CustomFilter theFilter)
    {
        init(theFilter);
    }

    public SaveFilterDialog (GWDialog theDialog, Filter theFilter)
    {
        super(theDialog);
        init(theFilter);
    }

    public SaveFilterDialog (ApplicationDialog theDialog, Filter theFilter)
    {
        super(theDialog);
        init(theFilter);
    }

    private void init (Filter theFilter)
    {
    	// The name field is given the OK button's action, so btnOK must already exist when init
    	// runs.
    	tfName = new ActionEnablerTextField(btnOK.getAction());
    	
    	filter = theFilter;
    	
        setTitle(StringResources.SAVE_FILTER);
        
		taDescription = new JTextArea(2, 1);
		taDescription.setEditable(false);
		// A read-only area with the dialog's background reads like a label.
		taDescription.setBackground(getBackground());
		taDescription.setLineWrap(true);
		
		// The description is generated once here and is not recomputed later.
		String text= new com.novell.gw.engine.Filter( dataStore.getNativeDataStore(), 
											  filter.getItemListFilter(), false ).generateDescription();
		taDescription.setText(text);		
		
		buildUI();

		// New filters default to appearing on the menu.
		cbPutOnMenu.setSelected(true);
		listFilters.addListSelectionListener(new FilterListSelectionListener());
    }

    JTextField getTfName ()
    {
    	return tfName;
    }
    
    
    private void buildUI ()
    {
        JPanel pnlLeft = new OrientablePanel(new GridBagLayout());
        GridBagAdapter adapter = new GridBagAdapter(pnlLeft);
        adapter.setColumnCount(2);
        adapter.setResizableColumn(1);

        adapter.setInsets(new Insets(0, 5, 0, 5));
        adapter.addComponent(new JLabel(StringResources.SAVE_AS_C));
        adapter.setInsets(new Insets(0, 5, 0, 5));
        adapter.addComponent(new JLabel(StringResources.DESCRIPTION_C));

        {
	        adapter.setIpadx(140);
	        adapter.addComponent(tfName);
	
	        // The description spans two grid rows beside the name field.
	        adapter.setGridHeight(2);
	        adapter.addComponent(new OrientableScrollPane(taDescription));
	        
	        adapter.addComponent(cbPutOnMenu);
	        adapter.endRow();        
	        
	        // Line
	        JLabel lbBorder = new JLabel();	        
	        // The empty etched label spans both columns and serves as a separator above the list
	        // of existing filters.
	        lbBorder.setBorder(BorderFactory.createEtchedBorder());
	        adapter.setGridWidth(2);
	        adapter.addComponent(lbBorder);
        }
        
        adapter.setInsets(new Insets(0, 5, 0, 5));
        adapter.addComponent(new JLabel(StringResources.NAME_C));

        adapter.setInsets(new Insets(0, 5, 0, 5));
        adapter.addComponent(new JLabel(StringResources.DESCRIPTION_C));

        adapter.setWidthY(100);
        adapter.addComponent(new OrientableScrollPane(listFilters));
        adapter.addComponent(new OrientableScrollPane(talistDescription));
        
        panCenterPanel.add(pnlLeft, BorderLayout.CENTER);
        panCenterPanel.add(buildButtonsPane(), BorderLayout.LINE_END);
        
        panCenterPanel.setPreferredSize(new Dimension(500, 260));
    } // End buildUI ()

    protected void performOkAction ()
    {
    	// For filters whose getItemListFilter builds a new object on each call, the saved object
    	// is one made for this call. The name is passed exactly as typed.
    	filter.getItemListFilter().save(tfName.getText(), cbPutOnMenu.isSelected(), dataStore.getNativeDataStore());
    }
    
    /**
     * Offers only OK and Cancel, without the Delete button of OpenFilterDialog.
     */
    private JPanel buildButtonsPane ()
    {
        JPanel pnlButtons = new OrientablePanel(new GridBagLayout());
        GridBagAdapter adapter = new GridBagAdapter(pnlButtons);
        adapter.setColumnCount(1);
        adapter.addComponent(btnOK);
        adapter.addComponent(btnCancel);

        JPanel pnlContent = new OrientablePanel(new BorderLayout());
        pnlContent.add(pnlButtons, BorderLayout.NORTH);
        return pnlContent;
    } // End buildButtonsPane ()

    private class FilterListSelectionListener implements ListSelectionListener
	{
	    public void valueChanged(ListSelectionEvent e)
	    {
	    	// Passes false, while OpenFilterDialog's listener passes true for the same call.
	    	SaveFilterDialog.this.valueChanged (false);
	    }
	}

}
