package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;
import javax.swing.JLabel;

/**
 * An editor that will contain the label and combo box
 */
public class TimeZoneEditor extends DsuiView {
    private static final long serialVersionUID = 1L;

    private JLabel label;
    private GWComboBox cb;
    private String valueCache;
    
    private Vector timeZones;
    private Vector tzCodes;
    private ExtendedDirContext ictx;
   	
	/**
	* Construct a new TimeZoneEditor.
	* This constructor calls the supermethod
	* 
     * @param iContext the extended dir context to read the time zones from
	*/
	public TimeZoneEditor( ExtendedDirContext iContext ) {
	super();
        ictx = iContext;
	setLayout( new DsuiLayout() );
	
	label = new JLabel();
	cb = new GWComboBox();
	cb.setLightWeightPopupEnabled(false);

	add( label, DsuiLayout.LABEL );
	add( cb, DsuiLayout.FIELD );

        // These are parallel lists: index i in timeZones holds the display name, and the same
        // index in tzCodes holds its code. Combo index i maps to both.
        timeZones = new Vector();
        tzCodes = new Vector();
    }
    
   /**
	* This method is used to get the internal component that all the
	* events are associated with.
	*
	* Typically, the internal component is created as part of the
	* subclass. Since the helper methods that handle default registration
	* and function can only be called from the parent class, the
	* Subclass must make this component available.
	*
	* @return The Swing eventing component.
	*/
    public Object getEventDispatcher() {
        return cb;
    }
    
	/**
	* This method is used to set the labels on a field.
	* It is used so the editing interface (or other knowledgeable
	* field like an error view) can display context 
	* information about the values being presented.
	* The time zone list is loaded here.
	* 
	* @param labelValue Passes in the labelValue.
	*/
	public void setLabel(String labelValue) {
	    label.setText(labelValue);
            NConeFactory.makeRelation(label, cb);
	    // The vectors must be filled before buildList copies the names into the combo, so combo
	    // indices match the vector indices.
	    timeZones.removeAllElements();
	    tzCodes.removeAllElements();
	    loadTimeZones();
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
     * @returns the code of the selected time zone.
     */
    public Object getValue() {
        // With no selection the last value set is returned. Otherwise the returned code is
        // the search result name stored at load time.
        int index = cb.getSelectedIndex();
        if ( index < 0 ) return valueCache;
        return tzCodes.elementAt( index );
	}

    /**
     * set the display value to the value passed in
     * 
     * @param value the time zone code
     */
    public void setValue(Object value) {
	    if(value != null) {
            int index = 0;
            try {
                valueCache = new String( value.toString() );
                // Codes are matched with equals against the string form of the value. An unknown
                // code gives -1, which is passed on to the combo box.
                index = tzCodes.indexOf( valueCache );
            }
            catch( Exception e ) {
                return;
            }
		    cb.setSelectedIndex(index);
        }
    }
    
    private void buildList() {
	    cb.removeAllItems();
        int num = timeZones.size();
	    for (int i=0; i<num; i++) {
		    cb.addItem( timeZones.elementAt(i) );
	    }
    }

    // read the list of time zones from the dir
    private void loadTimeZones() {
        if ( ictx == null ) return;
        
        NamingEnumeration ne = null;
        try {
            // Assumes the context is a GwDirContext. From domain version 720 up, a different
            // search index is used, and its results already arrive sorted by name.
            int domainver = ((GwDirContext)ictx).getDomainVersion();
            int searchIndex = 238;
            boolean sort = true;
            if ( domainver >= 720 ) {
                searchIndex = 399;
                sort = false; // this index is already sorted by name
            }
            
            String[] returnAttrs = { String.valueOf(50032) };
            Attributes searchAttrs = new BasicAttributes();
            searchAttrs.put("Search Index", 
                            new Integer(searchIndex));
            searchAttrs.put("Search New Record Type", new Integer(103));
            ne = ictx.search( "", searchAttrs, returnAttrs );

            int insPoint = 0;
            while ( ne.hasMore() ) { 
                SearchResult sr = 
                    (SearchResult)ne.next();
                Attributes attrs = sr.getAttributes();
                Attribute tznameAttr = attrs.get( returnAttrs[0] );
                if ( tznameAttr != null ) {
                    String tzname = (String)tznameAttr.get();
                    // find place in combobox for domain tz
                    if ( sort ) {
                        int numTzs = timeZones.size();
                        // Case-insensitive insertion sort, and names equal to an existing one go
                        // after it.
                        for ( insPoint = 0; insPoint < numTzs && tzname.compareToIgnoreCase((String)timeZones.elementAt(insPoint)) >= 0; insPoint++ ) {
                        }
                    }
                    // Both vectors are inserted at the same point so the names and codes stay
                    // paired.
                    timeZones.insertElementAt( tzname, insPoint );
                    tzCodes.insertElementAt( sr.getName(), insPoint );
                    // When unsorted, insPoint advances after each insert so entries keep the order
                    // they were read.
                    if ( !sort ) 
                        insPoint++; // keep new entries in order read
                }
            } // end while()
        }
        catch( NamingException ne2 ) {
        	// Time zones read before the error are kept.
        	Debug.trace( "Exception reading domain time zones.\n" + ne2 );
        }
        finally { // close enumerator only if not null
            try{
                if ( ne != null ) ne.close();
            }
            catch( NamingException ne3 ) {
                
            }
            finally {
                ne = null;
            }
        }
    }
	
}
