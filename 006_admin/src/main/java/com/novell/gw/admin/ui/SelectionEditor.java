package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.util.Debug;
import com.novell.service.nds.NdsInteger;

import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * An editor that will contain the label and combo box
 */
public class SelectionEditor extends DsuiView {
    private static final long serialVersionUID = 1L;
    private JLabel label;
    private JComboBox cb;
    private Integer valueCache;
    	
    /**
    * Construct a new SelectionEditor with a default layout.
    */
    public SelectionEditor() {
	this( new DsuiLayout());
    }

    public SelectionEditor( DsuiLayout newLayout ) {
	super();
	setLayout( newLayout );
	label = new JLabel();
	cb = new GWComboBox();
	cb.setLightWeightPopupEnabled(false);

	add( label, DsuiLayout.LABEL );
	add( cb, DsuiLayout.FIELD );
	
				
    }
    

    public Object getEventDispatcher() {
        return cb;
    }
    
    /**
    * This method is used to set the labels on a field.
    * It is used so the editing interface (or other knowledgeable
    * field like an error view) can display context 
    * information about the values being presented.
    * The list of choices is built here.
    * 
    * @param labelValue Passes in the labelValue.
    */
    public void setLabel(String labelValue) {
		label.setText(labelValue);
        // The choices are built here, so setLabel must run before setValue can select anything.
        NConeFactory.makeRelation(label, cb);
		buildList();
	}
    
	/**
	* The method is used to toggle the component between enabled and disabled states.
	*
	* @param enabledFlag If set to true the component is enabled; if set to false,
	* the component is disabled.
	*/
	public void setEnabled( boolean enabledFlag ) {
		cb.setEnabled( enabledFlag );		
	}
   
   /**
    * Returns the object representing the selected item.
    * 
    * @returns the one-based index of the selected item as an Integer
    */
    public Object getValue() {
    	// Combo indices are zero-based and stored values are one-based: index 2 returns 3. With no
    	// selection the index is -1, so this returns 0.
    	return new Integer(cb.getSelectedIndex()+1);
    }

    /**
    * takes a NdsObject and extract the internal value
    * 
    * @params object value
    */
    public void setValue( Object aNdsObject) {
    	if (aNdsObject != null) {
    		if (aNdsObject instanceof java.lang.Integer) {
    			valueCache = (Integer) aNdsObject;
    		}
    		else if (aNdsObject instanceof NdsInteger) {
    			valueCache = new Integer(((NdsInteger)aNdsObject).intValue());
    		}
    		else {
    			try {
    				// Other types are parsed from their text. Unparsable input clears the cache
    				// and leaves the current selection unchanged.
    				valueCache = new Integer( aNdsObject.toString() );
    			}
    			catch( Exception e ) {
    				valueCache = null;
    				return;
    			}
    		}
    		// Value 1 selects the first item and value 0 gives index -1. Values above the item
    		// count do not match any choice.
    		int index = valueCache.intValue() - 1;
    		cb.setSelectedIndex(index >= 0 && index < cb.getItemCount() ? index : -1);
    	}
    }
    
    private void buildList() {
	try {
    	    // Choices come from the attribute's comma-separated bounds resource, in resource
    	    // order. Every call appends items and none are removed.
    	    StringTokenizer st = new StringTokenizer(DsuiResource.getAttrBounds(
			descriptor.getAttributeName()), ",");
	    while (st.hasMoreElements())
			cb.addItem((Object)st.nextElement());
	}
	catch (MissingResourceException e) {
	    // A missing bounds resource leaves the list empty.
	    Debug.trace("SELECTIONEDITOR:EXCEPTION:key="+e.getKey());
	}
    }
    	
	
}
