/*
 * Shows the groups (distribution lists) that a directory object belongs to as a two-column table
 * of group and participation, and writes every change straight back to the object's multi-valued
 * "Groups" attribute. Each attribute value is an Attributes set holding domain, post office host,
 * object name and participation, and each table row keeps that set in an Info so it can be removed
 * or re-added later. The add button runs an object search, checks each pick and appends it. The
 * delete button and the To/CC/BC popup menu act on the selected rows. A GroupWise ID property
 * change on the namespace object re-checks whether editing is allowed.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.widgets.NJTable;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWObjectSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.widgets.PleaseWait;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.AssocUtils;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Group membership panel.
 */
public class GWDistListPanel extends JPanel implements ActionListener, ListSelectionListener, PropertyChangeListener {
    private final static String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);
    private final static String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
    private final static String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
    private final static String MEMBER_PARTICIPATION = String.valueOf(FDocConst.ATTR_MEMBER_PARTICIPATION);
    private final static String DIST_LIST_TYPE = String.valueOf(FDocConst.ATTR_DIST_LIST_TYPE);

    /**
     * Participation codes stored in the member's participation attribute; PartInfo turns them back
     * into the To, CC or BC text.
     */
    private final static int TO = 1;
    private final static int CC = 2;
    private final static int BC = 4;

    private final static String TO_TEXT = Resource2.getString("To_Text");
    private final static String CC_TEXT = Resource2.getString("CC_Text");
    private final static String BC_TEXT = Resource2.getString("BC_Text");

    private JButton addButton;
    private JButton deleteButton;
    private JButton partButton;
    private JPopupMenu popMenu;

    private NJTable tbl;
    private JMenuItem toItem;
    private JMenuItem ccItem;
    private JMenuItem bcItem;

    private DefaultTableModel dataModel;
    private ListSelectionModel listModel;
    private Vector deleted = new Vector();

    private ExtendedDirContext obj;
    private GwDirContext gwObj;
    private NSObject nsObj;
    private NsobjectAdaptor trustee;
    /**
     * Shared initial context used both for the add dialog's search and for resolving the directory
     * entry of each picked group.
     */
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
    private PageProxy pageProxy;

    /**
     * The page's context must be either a GwAssocContext, which is unwrapped to its GroupWise
     * context, or a GwDirContext itself; any other type makes the cast below throw. obj keeps the
     * unwrapped context, and all reads and writes of "Groups" go through it.
     */
    public GWDistListPanel( PageProxy ppage ) {
        pageProxy = ppage;
        obj = pageProxy.getDirCtx();
        nsObj = pageProxy.getNSObject();
        trustee = pageProxy.getTrustee();
        ExtendedDirContext target = obj;
        if (obj instanceof GwAssocContext){
            target = ((GwAssocContext)obj).getGwDirContext();
        }
        gwObj = (GwDirContext)target;
        init();
    }

    /**
     * Components must exist before the list is built, because building it may call
     * setPanelEnabled, which touches addButton and tbl; the namespace listener is attached only
     * once the panel is ready.
     */
    private void init(){
        initComponents();
        getAttrsAndBuildList();
        addListeners();
    }

    private void initComponents(){
        this.setLayout( new BorderLayout( 0, 10 ));

        // This is a static Swing setting, so it makes every popup created afterwards heavyweight,
        // not just this panel's menu.
        JPopupMenu.setDefaultLightWeightPopupEnabled( false );
        popMenu = new JPopupMenu();

        toItem = new JMenuItem( TO_TEXT );
        toItem.addActionListener(this);
        popMenu.add( toItem );

        ccItem = new JMenuItem( CC_TEXT );
        ccItem.addActionListener(this);
        popMenu.add( ccItem );

        bcItem = new JMenuItem( BC_TEXT );
        bcItem.addActionListener(this);
        popMenu.add( bcItem );

        // Returning false keeps the table from consuming focus traversal keys, so Tab moves focus
        // out of the table to the buttons.
        tbl = new NJTable(){
            public boolean isManagingFocus() { return false; }
        };
        listModel = tbl.getSelectionModel();
        listModel.addListSelectionListener(this);
        tbl.setShowGrid( false );
        tbl.getTableHeader().setReorderingAllowed( false );

        JScrollPane sp = new JScrollPane( tbl );
        add( sp, BorderLayout.CENTER );

        Container box = Box.createHorizontalBox();
        //add a glue component to pack the buttons to the right
        box.add(Box.createHorizontalGlue());

        //add add and delete buttons
        addButton = Resource2.getButton( "AddKey" );
        addButton.addActionListener(this);
        box.add( addButton );

        box.add( Box.createHorizontalStrut( 5 ));

        deleteButton = Resource2.getButton( "DeleteKey" );
        deleteButton.addActionListener(this);
        // Delete and participation start disabled and are switched on only by selection changes
        // through updateEnabling.
        deleteButton.setEnabled( false );
        box.add( deleteButton );

        box.add( Box.createHorizontalStrut( 5 ));

        URL url = this.getClass().getResource("/com/novell/admin/common/ui/images/ScrollDown.gif");
        ImageIcon icon = new ImageIcon(url);
        partButton = Resource2.getButton("PartKey");
        partButton.setIcon( icon );
        partButton.addActionListener(this);
        partButton.setHorizontalTextPosition(SwingConstants.LEFT);
        partButton.setEnabled( false );
        box.add( partButton );

        add( box, BorderLayout.SOUTH );
    }

    /**
     * Adds 10 pixels of margin at the top, left and right and 30 at the bottom, around the table
     * and button row.
     */
    public Insets getInsets() { return new Insets( 10, 10, 30, 10 ); }

    private void addListeners(){
        if(nsObj!=null){
            nsObj.addPropertyChangeListener( this );
        }
    }

    private void removeListeners(){
        if(nsObj!=null){
            nsObj.removePropertyChangeListener( this );
        }
    }

    /**
     * Only the add button and the table are toggled here; clearing the selection fires
     * valueChanged, which then disables the delete and participation buttons as well.
     */
    private void setPanelEnabled(boolean enable) {
        addButton.setEnabled(enable);
        if (!enable) {
            tbl.clearSelection();
        }
        tbl.setEnabled(enable);
    }

    /**
     * Builds a read-only model with one row per value of "Groups", an Info in column 0 and a
     * PartInfo in column 1. If a NamingException occurs partway through, the rows read so far stay
     * and the model is still installed on the table.
     */
    private void getAttrsAndBuildList(){
        //set up the model
        String[] columnTitles = { Resource2.getString( "MembershipHdr" ),
                                        Resource2.getString( "Participation" ) };

        dataModel = new DefaultTableModel( columnTitles, 0 )
        {
            public boolean isCellEditable(int row, int column)
            {
                return false;
            }
        };

         //populate the list from the groups
        try {
            // The editing check runs before any rows are loaded, so a read-only page shows its
            // groups in a disabled table.
            if (!pageProxy.allowPropertyEditing()) {
                setPanelEnabled(false);
            }
            Attribute groups = obj.getAttr( "Groups" );
            if ( groups != null ) {
                NamingEnumeration enumer = groups.getAll();
                while ( enumer.hasMoreElements() ){
                    Attributes attrs = (Attributes)enumer.next();

                    Info i = new Info();

                    //set the names and attrs for this group
                    i.domain = (String)attrs.get( DOM_NAME ).get();
                    i.host = (String)attrs.get( HOST_NAME ).get();
                    i.name = (String)attrs.get( OBJ_NAME ).get();
                    i.attrs = attrs;

                    //set the participation
                    PartInfo p = new PartInfo();
                    // Rows loaded here keep the Info default group type of 1, so they always count
                    // as distribution lists when updateEnabling checks them.
                    p.part = ((Integer)attrs.get( MEMBER_PARTICIPATION ).get()).intValue();

                    dataModel.addRow( new Object[] { i, p } );
                }
            }
        } catch ( NamingException ne ){
            System.out.println( "Naming exception in getAttrsAndBuildList." );
        }

        //add the model to the list
        tbl.setModel( dataModel );
    }

    /**
     * Prints every current value of "Groups" to standard output and ignores naming errors.
     */
    private void dumpAttribute(){
        System.out.println( "\n" );
        try {
            Attribute groups = obj.getAttr( "Groups" );
            if ( groups != null ) {
                NamingEnumeration enumer = groups.getAll();
                while ( enumer.hasMore() ){
                    System.out.println( "Found:" + enumer.next() );
                }
            }
        } catch ( NamingException ne ){}
    }

    /*
     * Change the participation for all the selected rows (groups)
     */
    private void setParticipation( int ind ){
        Integer newPart = new Integer( ind );
        int start = listModel.getMinSelectionIndex();
        int end = listModel.getMaxSelectionIndex();

        //update the selected items
        for( int z=start; z<=end; z++ ){
            if( listModel.isSelectedIndex( z ) ){
                try{
                    Info i = (Info)dataModel.getValueAt( z, 0 );
                    obj.removeAttrValue( "Groups", i.attrs );
                    i.attrs.put( MEMBER_PARTICIPATION, newPart );
                    obj.addAttrValue( "Groups", i.attrs );

                    PartInfo p = new PartInfo();
                    p.part = ind;
                    dataModel.setValueAt( p, z, 1 );
                } catch ( NamingException ne ){ Debug.traceException( ne ); }
            }
        }

        //drop any buffered "not in same tree" marker
        try {
            ((ExtendedDirContextImpl)gwObj).removeAttrFromBuffers( "Not in Same Tree" );
        } catch( NamingException e ){ Debug.traceException( e );}
    }

    /**
     * Delete is enabled for any selection, while the participation button needs every selected row
     * to be a distribution-list type. For example, if rows 0 and 1 are selected and row 1 has
     * groupType 2, the result is false and only delete stays enabled.
     */
    private void updateEnabling(){
        boolean enableDelBtn = !listModel.isSelectionEmpty();
        boolean enableAddBtn = enableDelBtn;
        //enable the menu button only if we have only distribution list type selected
        if(enableAddBtn){
            Info i;
            int start = listModel.getMinSelectionIndex();
            int end = listModel.getMaxSelectionIndex();
            for( int z=start; z<=end; z++ ){
                if( listModel.isSelectedIndex( z ) ){
                    i = (Info)dataModel.getValueAt( z, 0 );
                    enableAddBtn = enableAddBtn && i.isDistListType();
                }
            }
        }

        deleteButton.setEnabled( enableDelBtn );
        partButton.setEnabled( enableAddBtn );
    }

    /**
     * Listens to selection events.
     */
    public void valueChanged( ListSelectionEvent ev ) {
        updateEnabling();
    }

    /*
     * If the Info passed in exists in the table, return true
     */
    private boolean isInTable( Info chk ){
        Info i;
        for( int z=0; z<dataModel.getRowCount(); z++ ){
            i = (Info)dataModel.getValueAt( z, 0 );
            if( chk.equals( i )){
                return true;
            }
        }
        return false;
    }

    /*
     * Show an error that the selected group is invalid for this operation.
     * @param group		the dho where this group is located
     */
    private void showInvalidGroupError(Dho group) {
        // The Dho's string form is filled into the InvalidObjForOp message pattern.
        String msg = MessageFormat.format(
                Resource2.getString("InvalidObjForOp"), group);
        new NMsgBox(pageProxy.getMPEC(), Resource2.getString("GWAdmin"), msg,
                3).launch();
    }

    /*
     * Handles the add, delete and participation buttons and the participation menu items.
     */
    public void actionPerformed( ActionEvent ev ) {
        Object c = ev.getSource();
        if( c == addButton ){
            // True when the page works directly on a GroupWise context rather than an associated
            // one; such pages accept only distribution-list groups and skip the tree check below.
            boolean dependentGwDirCtx = obj instanceof GwDirContext;
            //set up the column headers and attrs for GWObjectSelector
            String[] hdr = { Resource2.getString( "ObjectID" ), Resource2.getString( "DomainHdr" ), Resource2.getString( "PostOffice" ) };
            String[] attrs = { OBJ_NAME, DOM_NAME, HOST_NAME };
            // The list type is fetched with each result but not shown, so it can set the Info
            // group type; a result without it keeps the default of 1.
            String[] nonDisplayAttrs = { DIST_LIST_TYPE };
            //set up the search filter
            BasicAttributes bas = new BasicAttributes();
            bas.put( "Search Index", new Integer(249) );
            bas.put( "Search New Record Type", new Integer(106) );
            bas.put( String.valueOf(50075), new Integer(2) );

            GWObjectSelector gos = new GWObjectSelector( pageProxy.getMPEC(), hdr, ictx );
            gos.setSearch( bas, attrs, nonDisplayAttrs, 0 );
            gos.setLocationRelativeTo(this);
            // Each picked group is handled in order, and any rejection (wrong type, no rights,
            // different tree) breaks out of the loop, so groups added before it stay while later
            // picks are never tried. Duplicates are skipped without a message.
            if( gos.showDialog() == JOptionPane.OK_OPTION ){
                SearchResult[] res = gos.getSelectedSearchResults();
                PleaseWait pw = new PleaseWait( pageProxy.getMPEC(), Resource2.getString( "PleaseWait" ), null, res.length, false );
                for( int z=0; z<res.length; z++ ){
                    Attributes attr;
                    try {
                        attr = res[z].getAttributes();

                        //create an Info for this group
                        Info i = new Info();
                        i.name = res[z].getName();

                        Attribute domain = attr.get( DOM_NAME );
                        if (domain != null) i.domain = (String) domain.get();

                        Attribute postoffice = attr.get( HOST_NAME );
                        if (postoffice != null) i.host = (String) postoffice.get();

                        Attribute distListType = attr.get( DIST_LIST_TYPE );
                        if ( distListType != null ) i.groupType = ((Integer)distListType.get()).intValue();

                        // update please wait dialog
                        Dho selectedDho = new Dho(i.domain,i.host,i.name);
                        pw.setText2(selectedDho.toString());

                        // validate type if dependent
                        if (dependentGwDirCtx && !i.isDistListType()) {
                            pw.dispose();
                            showInvalidGroupError(selectedDho);
                            break;
                        }

                        //add this group if it isn't already in the table
                        if( !isInTable( i ) ){
                            try {
                                //check the rights here
                                boolean canWrite = false;
                                // When no directory entry is found for the group, canWrite stays
                                // false and the rights warning is shown.
                                ObjectEntry oe = AssocUtils.getNdsOEFromDho(ictx, selectedDho.toString());
                                if ( oe != null ) {
                                    ObjectEntry bindDN = ((AuthenticationNamespace)NdsUtils.getNamespace()).getAuthenticatedIdentity( oe );
                                    canWrite = NdsUtils.canReadGwid( oe, bindDN );
                                }

                                if (!canWrite) {
                                    pw.dispose();
                                    new NMsgBox(pageProxy.getMPEC(), Resource2.getString("RightsWarning"),
                                                Resource2.getString("SelectNdsObjWithNoRightsError"), 3).launch();
                                    break;
                                }

                                //This is the new "member" to add
                                Attributes newAttr = new BasicAttributes();
                                newAttr.put( DOM_NAME, i.domain );
                                newAttr.put( HOST_NAME, i.host );
                                newAttr.put( OBJ_NAME, i.name );
                                newAttr.put( MEMBER_PARTICIPATION, new Integer( 1 ) );  //default to TO
                                //set it to the directory object
                                obj.addAttrValue( "Groups", newAttr );

                                //check if added triggered "not in same tree" error
                                if (!dependentGwDirCtx) {
                                    Attribute nsterr = obj.getAttr( "Not in Same Tree" );
                                    if (nsterr != null) {
                                        ((ExtendedDirContextImpl)gwObj).removeAttrFromBuffers( "Not in Same Tree" );
                                        pw.dispose();
                                        showInvalidGroupError(selectedDho);
                                        break;
                                    }
                                }

                                //if we get here we have a successful add of the group
                                i.attrs = newAttr;
                                PartInfo p = new PartInfo();
                                p.part = TO;
                                dataModel.addRow( new Object[] { i, p } );
                            } catch (SPIException spie) {
                                ErrorUtils.showError(this, spie);
                            }
                        }
                    } catch ( NamingException ne ){
                        Debug.traceException( ne );
                    }
                }
                // Runs after a normal finish or a break, so the wait dialog is closed even when it
                // was already closed inside the loop.
                pw.dispose();
                pageProxy.fixFocus();
            }
        } else if( c == deleteButton ){
            //figure out which items are selected and delete them

            //delete starting at the end of the table to avoid shifting items
            Info i;
            int start = listModel.getMinSelectionIndex();
            int end = listModel.getMaxSelectionIndex();

            // Walking from the highest index down means removing a row never shifts a row still to
            // be visited; with rows 1 and 3 selected, removing 3 first leaves row 1 at index 1.
            for( int z=end; z>=start; z-- ){
                if( listModel.isSelectedIndex( z ) ){
                    try{
                        i = (Info)dataModel.getValueAt( z, 0 );
                        Debug.trace( "Removing: " + i.attrs );
                        obj.removeAttrValue( "Groups", i.attrs );
                        dataModel.removeRow( z );
                    } catch ( NamingException ne ){ Debug.traceException( ne ); }
                }
            }

            updateEnabling();
        } else if( c == partButton ){
            // Aligns the menu's right edge with the button's right edge and puts its top one pixel
            // above the button's bottom; for example, a 100-pixel button and an 80-pixel menu give
            // x = 19.
            int x = partButton.getWidth() - (popMenu.getPreferredSize().width + 1);
            int y = partButton.getHeight() - 1;
            popMenu.show( partButton, x, y );
        } else if ( c == toItem ){
            setParticipation( TO );
        } else if ( c == ccItem ){
            setParticipation( CC );
        } else if ( c == bcItem ){
            setParticipation( BC );
        }
    }

    /**
     * Listens to changes of the GroupWise ID so that the panel
     * can be enabled or disabled as appropriate.
     */
    public void propertyChange( PropertyChangeEvent pcev ){
        // The property name is matched without regard to case, and any other property change is
        // ignored.
        String name = pcev.getPropertyName();
        if( name.equalsIgnoreCase( "NGW: GroupWise ID" )) {
            setPanelEnabled(pageProxy.allowPropertyEditing());
        }
    }

    /*
     * This is an object which holds group membership info.
     */
    private class Info{
        /**
         * domain, host and name are what make two entries the same group. attrs is the exact value
         * stored in "Groups", kept so it can be passed back for removal.
         */
        String domain;
        String host;
        String name;
        Attributes attrs;
        int groupType = 1;

        public String toString(){ return name + "@" + domain + "." + host; }

        //a group is equal if it is from the same postoffice and the
        //domain and name are the same (participation not checked)
        public boolean equals( Info chk ){
            if( domain.equals( chk.domain ) &&
                host.equals( chk.host ) &&
                name.equals( chk.name ) ){
                return true;
            }
            return false;
        }

        public boolean isDistListType(){
             return groupType == 1;
        }
    }

    /*
     * This is used to display the participation in the list
     */
    private class PartInfo{
        /**
         * Holds one of TO, CC or BC; any other value is shown as an empty cell.
         */
        int part;
        public String toString(){
            if ( part == TO ){
                return TO_TEXT;
            }
            if ( part == CC ){
                return CC_TEXT;
            }
            if ( part == BC ){
                return BC_TEXT;
            }
            return "";
        }
    }

}
