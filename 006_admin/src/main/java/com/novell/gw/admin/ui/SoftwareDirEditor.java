package com.novell.gw.admin.ui;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * An editor that will contain the label and combo box used to hold
 * the list of software directories stored in the directory.
 */
public class SoftwareDirEditor extends DsuiView {
    private static final long serialVersionUID = 1L;

    private JLabel label;
    private JComboBox cb;
    private ExtendedDirContext ictx;

    /**
     * Construct a new SoftwareDirEditor.
     * This constructor calls the supermethod
     * 
     * @param iContext the extended dir context for the dir we are in.
     */
    public SoftwareDirEditor( ExtendedDirContext iContext ) {
        this( new DsuiLayout(), iContext );
    }

    public SoftwareDirEditor( DsuiLayout newLayout, ExtendedDirContext iContext ) {
        super();
        // Without a context, loadSoftwareDirs adds nothing and the list holds only the not-set
        // entry.
        ictx = iContext;
        setLayout( newLayout );
        label = new JLabel();
        cb = new GWComboBox();
        cb.setLightWeightPopupEnabled(false);

        add( label, DsuiLayout.LABEL );
        add( cb, DsuiLayout.FIELD );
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
     * field like an error view) can display context information
     * about the values being presented.
     * 
     * @param labelValue Passes in the labelValue.
    */
    public void setLabel(String labelValue) {
        label.setText( labelValue);
        NConeFactory.makeRelation(label, cb);
        loadSoftwareDirs();
        // add a not set option at zero index.
        Info setInfo = new Info(DsuiResource.getString("NotSetInBraces"), null);
        // The not-set entry is inserted after loading, so the alphabetical placement compares only
        // directory names. setValue and getValue rely on index 0 being this entry, whose guid is
        // null.
        cb.insertItemAt( setInfo, 0 );
    }

    /**
     * The method is used to toggle the component between enabled and disabled
     * states.
     *
     * @param enabledFlag If set to true the component is enabled; if set to false,
     * the component is disabled.
    */
    public void setEnabled( boolean enabledFlag ) {
        cb.setEnabled( enabledFlag );		
    }

    public void setValue( Object value ) {
        // A null value, or a guid that is not in the list, selects the not-set entry.
        int selIx = 0; // default to none
        if ( value != null ) {
            // value is the guid. find it in our list
            try {
                int numDirs = cb.getItemCount();
                // Starts at 1 because the entry at index 0 has a null guid and calling equals on
                // it would throw.
                for ( int i = 1; i < numDirs; i++ ) {
                    Info info = (Info)cb.getItemAt(i);
                    if ( info.guid.equals( value ) ) {
                        selIx = i;
                        break;
                    }
                }
            }
            catch ( Exception e ) {
                // Any failure leaves the current selection untouched rather than falling back to
                // not set.
                return;
            }
        }
        cb.setSelectedIndex( selIx );
    }

    public Object getValue() {
        // Some item must be selected. The not-set entry returns null, which means no directory.
        int selIx = cb.getSelectedIndex();
        Info info = (Info)cb.getItemAt(selIx);        
        return info.guid;
   }

    // pull the list of software dirs from the dir
    private void loadSoftwareDirs()  {
        if ( ictx == null ) return;

        NamingEnumeration ne = null;

        try {
            // The attribute ids are passed as decimal strings. returnAttrs[0] is read as the full
            // name and returnAttrs[1] as the guid.
            String[] returnAttrs = { String.valueOf(50155), 
                                     String.valueOf(50080) };
            Attributes searchAttrs = new BasicAttributes();
            searchAttrs.put("Search Index", 
                            new Integer(354));
            searchAttrs.put("Search New Record Type", new Integer(109));
            searchAttrs.put(String.valueOf(50075), new Integer(1));
            ne = ictx.search( "", searchAttrs, returnAttrs );

            Info info;
            
            while ( ne.hasMore() ) { 
                SearchResult sr = 
                    (SearchResult)ne.next();
                Attributes attrs = sr.getAttributes();
                // add software dir name to the combobox, skipping incomplete entries
                Attribute fullNameAttr = attrs.get( returnAttrs[0] );
                Attribute guidAttr = attrs.get( returnAttrs[1] );
                // Entries missing either attribute are left out of the list.
                if ( fullNameAttr != null && guidAttr != null ) {
                    String fullName = (String)fullNameAttr.get();
                    String guid = (String)guidAttr.get();
                    // find place in combobox for name that's sorted alphabetically
                    int insPoint = 0;
                    int numDirs = cb.getItemCount();
                    // Case-insensitive insertion sort, and equal names go after existing ones. For
                    // example, with "Alpha" and "beta" already listed, "Beta" lands at index 2.
                    while ( insPoint < numDirs && fullName.compareToIgnoreCase(((Info)cb.getItemAt(insPoint)).name) >= 0 ) {
                        insPoint++;
                    }
                    info = new Info( fullName, guid );
                    cb.insertItemAt( info, insPoint );   
                }
            } // end while()
        }
        catch ( NamingException ne2 ) {
            // Directories inserted before the error stay in the list.
            Debug.traceException( ne2 );
        }
        finally { // always do cleanup
            try {
                // A failure to close is ignored, and the reference is dropped either way.
                if ( ne != null ) ne.close();
            }
            catch ( NamingException ne3 ) {
                // don't care about this one at all
            }
            finally {
                ne = null;
            }
        }
    }
 
    // Only used by this editor so nice to keep private.
    private class Info {
    	public String name;
    	public String guid;

    	public Info( String name, String guid ) {
            this.name = name;
            this.guid = guid;
    	}

    	/**
    	 * The combo box displays each entry through this, so the name is what the user sees.
    	 */
    	public String toString() { return name; }
    }

}
