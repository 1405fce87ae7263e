/*
 * Builds a property page that lets one directory object override its inherited address format, its
 * internet domain name with an exclusive incoming-mail flag, and, for internal domains only, its
 * internet agent, showing beside each the inherited value and the record that defines it. The
 * constructor classifies the edited object by level (domain, post office or other) and by locality
 * (internal, external or external-synchronized), and init then lays out controls, fills the choice
 * lists by searching the root context and reads both the object's own values and the inherited
 * ones. Inherited values are looked up from the object record, then the post-office record, then
 * the domain record, taking the nearest one that holds the attribute. Checkbox and combo events
 * write or remove attributes on the edited context at once. When the ID property appears or
 * disappears, the whole panel is torn down and rebuilt.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.DomainDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.PostOfficeDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.widgets.ComboMapper;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

/**
 * Displays the Internet addressing override settings for a GroupWise object.
 */
public class GWInetAddrPanel extends JPanel implements ItemListener, PropertyChangeListener {

    /**
     * Attribute names are the string forms of numeric FDocConst attribute IDs; the same strings
     * are used as search criteria, as requested return attributes and as keys for get, set and
     * remove on the edited context.
     */
    private static final String DOM_NAME = String.valueOf( FDocConst.ATTR_DOM_NAME );
    private static final String HOST_NAME = String.valueOf( FDocConst.ATTR_HOST_NAME );
    private static final String OBJ_NAME = String.valueOf( FDocConst.ATTR_OBJ_NAME );
    private static final String OBJ_ADR_FORMAT = String.valueOf( FDocConst.ATTR_OBJ_ADR_FORMAT );
    private static final String IDOM_NAME = String.valueOf( FDocConst.ATTR_IDOM_NAME );
    private static final String DEF_GW_DOM = String.valueOf( FDocConst.ATTR_DEF_GW_DOM );
    private static final String DEF_GW_GATE = String.valueOf( FDocConst.ATTR_DEF_GW_GATE );
    private static final String GW_DLL_CODE = String.valueOf( FDocConst.ATTR_GW_DLL_CODE );
    /**
     * Level codes for objectLevel; fillFields also uses them as switch labels whose fall-through
     * order (OBJ, then PO, then DOMAIN) walks from the most specific record to the least specific.
     */
    private static final int DOMAIN = 0;
    private static final int PO = 1;
    private static final int OBJ = 2;
    /**
     * Locality codes for objLocality, set once in the constructor from the type of the edited
     * context.
     */
    private static final int INTERNAL = 0;
    private static final int EXTERNAL = 1;
    private static final int EXTERNAL_SYNC = 2;
    private static final String GUID = String.valueOf( FDocConst.ATTR_GUID );
    /**
     * Agent code compared with each record's GW_DLL_CODE value in fillAgentCombo; only records
     * carrying this code become agent choices.
     */
    private static final int GWIA = 103;

    // CONTROLS
    private JLabel overrideLabel;
    /**
     * Override checkbox for the address format; initComponents creates it early so the override
     * label's mnemonic can be bound to it through Loc.setText.
     */
    private JCheckBox formatCB;
    private JCheckBox domCB;

    /**
     * Created only for internal domain objects and left null otherwise, so every use outside
     * itemStateChanged sits behind a DOMAIN plus INTERNAL check.
     */
    private JCheckBox agentCB;

    private JSeparator separator;
    private JLabel formatLabel;
    private JComboBox formatCombo;
    private JLabel formatDefLabel;
    private JLabel domLabel;
    private JComboBox domCombo;
    private JLabel domDefLabel;
    /**
     * Always created so listener and fill code can use it without checks, but added to the layout
     * only for internal objects.
     */
    private JCheckBox domBox;    
    private JLabel agentLabel;
    private JComboBox agentCombo;
    private JLabel agentDefLabel;

    private JPanel glue;

    /**
     * Reset to true by every init; cleared when the domain-list search finds nothing or the proxy
     * forbids editing, in which case fillFields returns early and init disables the controls.
     */
    private boolean inetConfigurable;

    // Information about the edited object
    private int objectLevel;  // domain, po, or obj
    /**
     * Decides which controls exist: only INTERNAL shows the incoming-mail box and, at domain
     * level, the agent row, while both external kinds show a warning instead.
     */
    private int objLocality;  // internal, external, or external-synchronized
    /**
     * Name of the record that supplies the inherited value, shown after the "DefinedAt" text; null
     * shows the "NotDefined" text instead.
     */
    private String formatStr;
    private String domStr;
    private String agentStr;

    /**
     * Return lists for the searches: object and post-office lookups need only format and internet
     * domain; the domain lookup also needs the default gateway domain and gate so the inherited
     * agent can be built; searchAttrs3 holds the agent code at index 0 and the domain name at
     * index 1.
     */
    private String[] searchAttrs = {OBJ_ADR_FORMAT, IDOM_NAME};
    private String[] searchAttrs2 = {OBJ_ADR_FORMAT, IDOM_NAME, DEF_GW_DOM, DEF_GW_GATE};
    private String[] searchAttrs3 = {GW_DLL_CODE, DOM_NAME};
    /**
     * Pair written by setAgentValues: index 0 gets the part before the first dot, index 1 the part
     * after it.
     */
    private String[] objAttrs = {DEF_GW_DOM, DEF_GW_GATE};
    /**
     * Used on formatCombo to select an item by its stored attribute value and to read the selected
     * item back as the value to store.
     */
    private ComboMapper formatMapper;
    private ComboMapper domMapper;
    private ComboMapper agentMapper;
    // Interface objects
    private ExtendedDirContext gwObj;  // base DN object
    /**
     * May be null; the property-change listener is registered and removed only when it is present.
     */
    private NSObject nsObj;
    // Backup values
    private Object[] backupVals = new Object[3];
        
    /**
     * Supplies the edited directory context, the NS object, the editing permission and the
     * setModified call used by the editable domain combo.
     */
    PageProxy proxy;
    
    /**
     * The fields and the level and locality codes must all be set before init runs, because
     * initComponents and fillFields branch on them.
     */
    public GWInetAddrPanel(PageProxy proxy) {
        this.proxy = proxy;
        gwObj = proxy.getDirCtx();
        nsObj = proxy.getNSObject();

        // determine domain, po, OBJ
        ExtendedDirContext obj = gwObj;
        // An association context is unwrapped only to test its level and always counts as
        // internal; gwObj keeps the wrapper, so every attribute read and write still goes through
        // it.
        if( obj instanceof GwAssocContext ) {
            obj = ((GwAssocContext)gwObj).getGwDirContext();
            objLocality = INTERNAL;
        }
        // is it external? objLocality is already defined if we are an assocobject
        else if( FlaimUtils.isExternalSync(gwObj) ) {
            // A non-association context is external-synchronized when FlaimUtils reports it so,
            // and plain external otherwise.
            objLocality = EXTERNAL_SYNC;
        }
        else {
            objLocality = EXTERNAL;
        }
        // The level is tested on the unwrapped context; anything that is neither a domain nor a
        // post-office context is treated as OBJ.
        if( obj instanceof DomainDirContext ) {
            objectLevel = DOMAIN;
        }
        else if( obj instanceof PostOfficeDirContext ) {
            objectLevel = PO;
        }
        else {
            objectLevel = OBJ;
        }
        init();
    }

    /**
     * Shared by the constructor and the rebuild in propertyChange. Components must exist before
     * fillFields writes into them, and listeners are added last so the selections made while
     * filling do not fire itemStateChanged and write values back.
     */
    private void init(){

        // assumed actually until found to be otherwise
        inetConfigurable = true;

        // build form
        initComponents();
        // fill in form
        fillFields();

        // should we actually be configurable?
        if( !inetConfigurable ) {
            // Turns off the checkboxes and combos only; labels and domBox keep their state.
            setPanelEnabled(false);
        }
        // Add listeners
        addListeners();
    }
    /**
     * The grid has three columns: override checkboxes in column 0, a vertical separator in column
     * 1 and labels, combos and "defined at" labels in column 2. Rows 0 to 2 hold the format, 3 to
     * 6 the internet domain, 7 to 9 the agent, row 10 the external warning and row 11 the filler.
     */
    private void initComponents(){        
        setLayout( new GridBagLayout() );
        
        overrideLabel = new JLabel();
        overrideLabel.setText(Resource2.getString("Override"));
        GridBagConstraints gridBagConstraints39 = new GridBagConstraints();
        gridBagConstraints39.gridx = 0;
        gridBagConstraints39.gridy = 0;
        gridBagConstraints39.anchor = GridBagConstraints.EAST;
        formatCB = new JCheckBox();
        NConeFactory.novellJCheckBox(formatCB, Loc.removeHotChar(overrideLabel.getText()), "");
        Loc.setText(overrideLabel,formatCB,Resource2.getString("Override"));
        add(overrideLabel, gridBagConstraints39);
        
        GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
        gridBagConstraints33.gridx = 0;
        gridBagConstraints33.gridy = 1;
        gridBagConstraints33.anchor = GridBagConstraints.EAST;
        add(formatCB,  gridBagConstraints33);
        
        // Placed in row 4 so it lines up with domCombo rather than with its label in row 3.
        domCB = new JCheckBox();
        GridBagConstraints gridBagConstraints34 = new GridBagConstraints();
        gridBagConstraints34.gridx = 0;
        gridBagConstraints34.gridy = 4;
        gridBagConstraints34.anchor = GridBagConstraints.EAST;
        add(domCB, gridBagConstraints34);
        separator = new JSeparator();
        separator.setOrientation(JSeparator.VERTICAL);
        GridBagConstraints gbcp1 = new GridBagConstraints();
        gbcp1.gridx = 1;
        gbcp1.gridy = 0;
        // Spans rows 0 to 9 so the separator runs the full height of the control rows.
        gbcp1.gridheight = 10;
        gbcp1.fill = GridBagConstraints.VERTICAL;
        gbcp1.insets = new java.awt.Insets(0,10,0,10);
        add(separator, gbcp1);
        
        formatLabel = new JLabel();
        formatLabel.setText(Resource2.getString("Addrformat"));
        GridBagConstraints gridBagConstraints35 = new GridBagConstraints();
        gridBagConstraints35.gridx = 2;
        gridBagConstraints35.gridy = 0;
        gridBagConstraints35.anchor = GridBagConstraints.WEST;
        gridBagConstraints35.weightx = 1.0;
        formatCombo = new JComboBox();
        Loc.setText(formatLabel, formatCombo,Resource2.getString("Addrformat"));
        add(formatLabel, gridBagConstraints35);
        // Stays disabled until fillFields finds an own value or the user ticks the override box.
        formatCombo.setEnabled( false );
        formatCombo.setLightWeightPopupEnabled( false );
        formatMapper = new ComboMapper( formatCombo, String.valueOf( FDocConst.ATTR_OBJ_ADR_FORMAT ) );
        GridBagConstraints gridBagConstraints36 = new GridBagConstraints();
        gridBagConstraints36.gridx = 2;
        gridBagConstraints36.gridy = 1;
        gridBagConstraints36.anchor = GridBagConstraints.WEST;
        add(formatCombo, gridBagConstraints36);
        NConeFactory.novellJComboBox(formatCombo, Loc.removeHotChar(formatLabel.getText()), "");
        formatDefLabel = new JLabel();
        GridBagConstraints gridBagConstraints37 = new GridBagConstraints();
        gridBagConstraints37.gridx = 2;
        gridBagConstraints37.gridy = 2;
        gridBagConstraints37.anchor = GridBagConstraints.WEST;
        add(formatDefLabel, gridBagConstraints37);
        domLabel = new JLabel();
        domLabel.setText(Resource2.getString("IDomName"));
        GridBagConstraints gridBagConstraints38 = new GridBagConstraints();
        gridBagConstraints38.gridx = 2;
        gridBagConstraints38.gridy = 3;
        gridBagConstraints38.insets = new java.awt.Insets(15,0,0,0);
        gridBagConstraints38.anchor = GridBagConstraints.WEST;
        domCombo = new JComboBox();
        Loc.setText(domLabel,domCombo,Resource2.getString("IDomName"));
        NConeFactory.novellJComboBox(domCombo, Loc.removeHotChar(domLabel.getText()), "");
        add(domLabel, gridBagConstraints38);
        domCombo.setLightWeightPopupEnabled( false );
        // Runs during layout: it may clear inetConfigurable before fillFields checks it, and for
        // non-internal objects it makes the combo editable.
        fillDomCombo();
        domCombo.setEnabled( false );
        GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
        gridBagConstraints40.gridx = 2;
        gridBagConstraints40.gridy = 4;
        gridBagConstraints40.anchor = GridBagConstraints.WEST;
        add(domCombo, gridBagConstraints40);
        domDefLabel = new JLabel();
        GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
        gridBagConstraints41.gridx = 2;
        gridBagConstraints41.gridy = 5;
        gridBagConstraints41.anchor = GridBagConstraints.WEST;
        add(domDefLabel, gridBagConstraints41);
        // only internal objects show the incoming mail check box
        domBox = new JCheckBox();         
        Loc.setText(domBox,Resource2.getString("IncomingMailLbl"));
        NConeFactory.novellJCheckBox(domBox, 
                Loc.removeHotChar(Resource2.getString("DefinedAt")) + Loc.removeHotChar(Resource2.getString("IncomingMailLbl")), "");
        domBox.setEnabled(false);
        GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
        gridBagConstraints42.gridx = 2;
        gridBagConstraints42.gridy = 6;
        gridBagConstraints42.anchor = GridBagConstraints.WEST;
        // Only internal objects get the incoming-mail box in the layout, though it still receives
        // values and listeners in every case.
        if(this.objLocality == INTERNAL ){
            add(domBox, gridBagConstraints42);
        }
        
        // Only internal domains get the agent row. Both external localities get a wrapped warning
        // in row 10 instead, and internal non-domain objects get neither.
        if( objLocality != EXTERNAL_SYNC && objLocality != EXTERNAL ) {
            if( objectLevel == DOMAIN ) {
                agentCB = new JCheckBox();
                GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
                gridBagConstraints43.gridx = 0;
                gridBagConstraints43.gridy = 8;
                gridBagConstraints43.anchor = GridBagConstraints.EAST;
                add(agentCB, gridBagConstraints43);
                agentLabel = new JLabel();
                agentLabel.setText(Resource2.getString("INetAgentLbl"));
                GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
                gridBagConstraints44.gridx = 2;
                gridBagConstraints44.gridy = 7;
                gridBagConstraints44.insets = new java.awt.Insets(15,0,0,0);
                gridBagConstraints44.anchor = GridBagConstraints.WEST;
                agentCombo = new JComboBox();
                Loc.setText(agentLabel,agentCombo,Resource2.getString("INetAgentLbl"));
                NConeFactory.novellJComboBox(agentCombo, Loc.removeHotChar(agentLabel.getText()), "");
                add(agentLabel, gridBagConstraints44);
                agentCombo.setEnabled( false );
                agentCombo.setLightWeightPopupEnabled( false );
                // Filled before the combo is added and before fillFields tries to select the
                // override or inherited agent string in it.
                fillAgentCombo();
                GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
                gridBagConstraints45.gridx = 2;
                gridBagConstraints45.gridy = 8;
                gridBagConstraints45.anchor = GridBagConstraints.WEST;
                add(agentCombo, gridBagConstraints45);
                agentDefLabel = new JLabel();
                GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
                gridBagConstraints46.gridx = 2;
                gridBagConstraints46.gridy = 9;
                gridBagConstraints46.anchor = GridBagConstraints.WEST;
                add(agentDefLabel,  gridBagConstraints46);
            }
        }
        else { // external objLocality
            WrapLabel woot = new WrapLabel(Resource2.getString("ExternalIDomainWarning"));
            GridBagConstraints gridbagConstraints = new GridBagConstraints();
            gridbagConstraints.gridx = 2;
            gridbagConstraints.gridy = 10;
            gridbagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridbagConstraints.anchor = GridBagConstraints.WEST;
            this.add(woot, gridbagConstraints);            
        }
        // The filler takes all spare weight in both directions, which keeps the real controls
        // packed at the top left.
        glue = new JPanel();
        GridBagConstraints gridBagConstraints48 = new GridBagConstraints();
        gridBagConstraints48.gridx = 0;
        gridBagConstraints48.gridy = 11;
        gridBagConstraints48.gridwidth = 3;
        gridBagConstraints48.fill = GridBagConstraints.BOTH;
        gridBagConstraints48.weightx = 1.0D;
        gridBagConstraints48.weighty = 1.0D;
        add(glue, gridBagConstraints48);        
    }
    
    /**
     * Overrides the panel insets with a fixed 10-pixel margin on every side.
     */
    public Insets getInsets(){
        return new Insets(10,10,10,10);
    }

    /**
     * Searches the root context with fixed search-index and record-type criteria. An empty result
     * marks the panel non-configurable. For internal objects the combo becomes a fixed list of
     * matching names; otherwise it is left empty and editable so any name can be typed.
     */
    private void fillDomCombo() {
        String[] attrsToReturn = {String.valueOf(50155), String.valueOf(FDocConst.ATTR_EXT_SYNC_OBJECT)
        }; //GW IDOMAIN Paths

        try {
            DirContext rootCtx = GWServiceSnapin.getInitialContext();

            Attributes matchingAttrs = new BasicAttributes();
            matchingAttrs.put("Search Index", new Integer(371));
            matchingAttrs.put("Search New Record Type", new Integer(146));

            NamingEnumeration results = rootCtx.search("",matchingAttrs, attrsToReturn );
            // Only the configurable flag changes here; the locality branch below still runs, so
            // external objects still get an editable combo.
            if( !results.hasMore() ) {
                inetConfigurable = false;
            }
            
            if( objLocality == INTERNAL ) {
                while( results.hasMore() ) {
                    SearchResult result = (SearchResult)results.next();
                    Attribute gwPathAttr = result.getAttributes().get( attrsToReturn[1]);
                    // If the gwPathAttr is null or GW Path is 0, it's INTERNAL iD
                    if( gwPathAttr == null || ((Integer)gwPathAttr.get()).intValue() == 0 ) {
                        domCombo.addItem( result.getName() );
                    }
                    else {
                        Debug.trace( "  EXTERNAL IDOMAIN: " + result.getName() );
                    }
                    
                }
            }
            else {
                // editable combo box; typing marks the page as modified
                domCombo.setEditable( true );
                // A keystroke in the editor writes no attribute; it only flags the page as
                // modified through the proxy.
                domCombo.getEditor().getEditorComponent().addKeyListener( new KeyAdapter() {
                    public void keyPressed( KeyEvent ev ) {
                        // notify of change
                        proxy.setModified();
                    }
                } );
            }
            results.close();
        }
        catch( NamingException e ) {

            // A naming failure is only traced, leaving whatever names were added before it and the
            // configurable flag unchanged.
            Debug.traceException( e );
        }
    }

    /**
     * Lists agents as "domain.name", built from the record's domain name and the search result
     * name. For example, domain "Dom1" and result "Gate1" give "Dom1.Gate1", which setAgentValues
     * later splits at the first dot.
     */
    private void fillAgentCombo() {
        try {
            DirContext rootCtx = GWServiceSnapin.getInitialContext();
            Attributes matchingAttrs = new BasicAttributes();
            matchingAttrs.put("Search Index", new Integer(234));
            matchingAttrs.put("Search New Record Type", new Integer(123));
            NamingEnumeration results = rootCtx.search("",matchingAttrs, searchAttrs3);
            String goodString = null;
            while( results.hasMore() ) {
                SearchResult result = (SearchResult)results.next();
                Attributes attrs = result.getAttributes();
                Attribute agentType = attrs.get(searchAttrs3[0]);
                // Records without an agent code are skipped, as are records whose code differs
                // from GWIA.
                if(agentType == null){
                    continue;
                }
                int agent = ((Integer)agentType.get()).intValue();
                if(agent == GWIA){
                    // The domain part is read from the same record that matched the agent code.
                    Object domName = attrs.get(searchAttrs3[1]).get();
                    goodString = domName.toString() + "." + result.getName();
                    agentCombo.addItem( goodString );
                }
            }
            results.close();
        }
        catch( NamingException e ) {
            Debug.traceException( e );
        }
    }

    /**
     * The agent controls are touched only for internal domains, because they are created only in
     * that case.
     */
    private void setPanelEnabled( boolean state ) {
        formatCB.setEnabled( state );
        formatCombo.setEnabled( state );
        domCB.setEnabled( state );
        domCombo.setEnabled( state );

        if( objectLevel == DOMAIN && objLocality == INTERNAL ) {
            agentCB.setEnabled( state );
            agentCombo.setEnabled( state );
        }
    }


    /**
     * Fill the fields.
     */
    private void fillFields() {
        // Runs two passes: first it looks up the object, post-office and domain records that can
        // supply inherited values, then it shows either the object's own value or the nearest
        // inherited one for each setting.
        DirContext rootCtx = GWServiceSnapin.getInitialContext();
        NamingEnumeration results = null;

        try {
            // A proxy that forbids property editing leaves every field at its initial empty state,
            // and init then disables the controls.
            if( !proxy.allowPropertyEditing() ) {
                inetConfigurable = false;
            }

            // if the panel is not configurable, nothing to do
            if( !inetConfigurable ) {
                return;
            }

            // get all possible definitions for these fields; store them in the result[] array
            SearchResult result[] = new SearchResult[3];
            Attributes matchingAttrs;
            // This switch has no breaks, so OBJ runs all three lookups, PO runs the post-office
            // and domain lookups and DOMAIN runs only the domain lookup.
            switch( objectLevel ) {
                case OBJ: 
                    matchingAttrs = new BasicAttributes(); 
                    matchingAttrs.put("Search Index", new Integer(233));
                    matchingAttrs.put("Search New Record Type", new Integer(122));
                    // The object record is matched on the edited object's own domain and host
                    // names, and only the first match is kept.
                    matchingAttrs.put( DOM_NAME, gwObj.getAttrValue( DOM_NAME ) );
                    matchingAttrs.put( HOST_NAME, gwObj.getAttrValue( HOST_NAME ) );

                    results = rootCtx.search("", matchingAttrs, searchAttrs );
                    // If the search returns nothing, next() throws, and the outer catch traces it,
                    // leaving the display fields unfilled.
                    result[0] = (SearchResult)results.next();
                case PO:
                    // find parent PO
                    // gw postoffice object
                    matchingAttrs = new BasicAttributes();
                    matchingAttrs.put("Search Index", new Integer(232)); 
                    matchingAttrs.put("Search New Record Type", new Integer(101)); 
                    matchingAttrs.put( DOM_NAME, gwObj.getAttrValue( DOM_NAME ) );

                    // The previous enumeration is closed before the variable is reused for the
                    // next search.
                    if( results != null ) {
                        results.close();
                    }
                    results = rootCtx.search("", matchingAttrs, searchAttrs );
                    result[1] = (SearchResult)results.next();
                case DOMAIN:
                    // find domain object to set as default
                    if( results != null ) {
                        results.close();
                        results = null;
                    }
                    // An internal object finds its domain record with an extra match on an
                    // attribute equal to 1. An EXTERNAL object runs no domain lookup, so slot 2
                    // stays null.
                    if( objLocality == INTERNAL ) { // internal
                        matchingAttrs = new BasicAttributes();
                        matchingAttrs.put("Search Index", new Integer(367));
                        matchingAttrs.put("Search New Record Type", new Integer(145));
                        matchingAttrs.put( String.valueOf(50161), new Integer(1) );

                        results = rootCtx.search("", matchingAttrs, searchAttrs2 );
                        result[2] = (SearchResult)results.next();
                    }
                    else if( objLocality == EXTERNAL_SYNC ) {
                        // find the external domain object, if it exists
                        Object guid = gwObj.getAttrValue( String.valueOf(FDocConst.ATTR_SYSTEM_GUID) );
                        // Without a system GUID no domain record is looked up, so slot 2 stays
                        // null and the domain-level values show as not defined.
                        if( guid != null ) {
                            matchingAttrs = new BasicAttributes();
                            matchingAttrs.put("Search Index", new Integer(284));
                            matchingAttrs.put("Search New Record Type", new Integer(145));
                            matchingAttrs.put( GUID, guid );

                            results = rootCtx.search("", matchingAttrs, searchAttrs2 );
                            // Unlike the earlier lookups, this one checks for a result first, so a
                            // missing external domain record leaves slot 2 null instead of
                            // throwing.
                            if( results.hasMoreElements() ) {
                                result[2] = (SearchResult)results.next();
                            }
                        }
                    }
            }

            // close this search context
            if( results != null ) {
                // Any close failure here is ignored, because the lookups themselves have already
                // succeeded.
                try {
                    results.close();
                    results = null;
                }
                catch(NamingException e ) {}
            }

            
//////////////////////////////////////////////////////////////////////////////////
// now fill in the backup values and default strings
//////////////////////////////////////////////////////////////////////////////////
            
            Object selfValue = gwObj.getAttrValue( OBJ_ADR_FORMAT );

            // Each break sits inside its if, so a level falls through to the next one only when
            // its record lacks the attribute. For example, if an object record has no format but
            // the post-office record does, backupVals[0] and formatStr come from the post-office
            // record.
            switch( objectLevel ) {
                case OBJ: 
                    Attribute attribute = result[0].getAttributes().get(OBJ_ADR_FORMAT);                    
                    if (attribute != null) {
                        backupVals[0] = attribute.get();
                        formatStr =  result[0].getName();
                        break;
                    }
                                                             
                case PO:
                    attribute = result[1].getAttributes().get(OBJ_ADR_FORMAT);                    
                    if (attribute != null) {
                        backupVals[0] = attribute.get();
                        formatStr =  result[1].getName();
                        break;
                    }
                    
                // At domain level the domain record is named as the source even when it lacks the
                // attribute, in which case the backup value is null.
                case DOMAIN:
                    if( result[2] != null ) {
                        formatStr = result[2].getName();
                        attribute = result[2].getAttributes().get(OBJ_ADR_FORMAT);                        
                        if (attribute == null) {
                            backupVals[0] = null;
                        }
                        else {
                            backupVals[0] = attribute.get();
                        }
                    }
                    break;
            }
            
            // An own value ticks the override box, enables the combo, greys the inherited label
            // and shows the own value; otherwise the disabled combo shows the inherited value.
            // Listeners are not yet attached, so none of this writes anything back.
            if( selfValue != null ) {
                formatCB.setSelected(true);
                formatCombo.setEnabled(true);
                formatDefLabel.setEnabled( false ); 
                formatMapper.setSelectedValue(selfValue);
            }
            else {
                formatMapper.setSelectedValue(backupVals[0]);
            }
                                 
                      
            // Address Format String
            if( formatStr != null ) {
                // The label reads "DefinedAt" followed by the source record name; a null source
                // shows "NotDefined" instead.
                formatDefLabel.setText(Resource2.getString("DefinedAt") + "  " + formatStr );
            }
            else {
                formatDefLabel.setText(Resource2.getString("NotDefined") );
            }
          
//////////////////////////////
//   TEST FOR IDOMAIN          
//////////////////////////////
            // fill in iDOmain
            selfValue = gwObj.getAttrValue( IDOM_NAME );

            // Same nearest-record scheme as for the format, filling backupVals[1] and domStr for
            // the internet domain name.
            switch( objectLevel ) {
                case OBJ:                
                    Attribute attribute = result[0].getAttributes().get(IDOM_NAME);                    
                    if (attribute != null) {
                        backupVals[1] = attribute.get();
                        domStr = result[0].getName();
                        break;
                    }
                                              
                case PO:                                
                    attribute = result[1].getAttributes().get(IDOM_NAME);                    
                    if (attribute != null) {
                        backupVals[1] = attribute.get();
                        domStr = result[1].getName();
                        break;
                    }

                case DOMAIN:
                    if( result[2] != null ) {
                        domStr = result[2].getName();

                        attribute = result[2].getAttributes().get(IDOM_NAME);                        
                        if (attribute == null) {
                            backupVals[1] = null;
                        }
                        else {
                            backupVals[1] = attribute.get();
                        }
                    }
                    break;
            }
            
            // An own internet domain also enables domBox, which follows the state of the domain
            // override box.
            if (  selfValue != null ) {
                domCB.setSelected(true);
                domCombo.setEnabled(true);
                domDefLabel.setEnabled( false );
                domBox.setEnabled(true);
                domCombo.setSelectedItem(selfValue);
            }
            else {
                // Per JComboBox, a non-editable combo ignores a selection that is not in its list,
                // while an editable one shows the value as typed text.
                domCombo.setSelectedItem(backupVals[1]);
            }               
            
            if( domStr != null ) {
                domDefLabel.setText(Resource2.getString("DefinedAt") + "  " + domStr );
            }
            else {
                domDefLabel.setText(Resource2.getString("NotDefined") );
            }

           // The exclusive flag is read through its string form, and the box is ticked only when
           // the value parses to 1. A non-numeric value throws, and the outer catch traces it.
           selfValue =  gwObj.getAttrValue(String.valueOf(FDocConst.ATTR_IDOM_EXCLUSIVE) );
           if(selfValue != null && Integer.parseInt(selfValue.toString()) == 1){
               domBox.setSelected(true);
           }

//////////////////////////////
//   TEST FOR INET AGENT
//////////////////////////////
            if( objectLevel == DOMAIN ) { 
            // check for internet agent
                String goodString = null;
                // The inherited agent string "domain.gate" is built only when the domain record
                // holds both parts; goodString names that record for the label.
                if( result[2] != null ) {
                    goodString = result[2].getName();
                    Attributes attributes = result[2].getAttributes();                                        
                    Attribute agentName = attributes.get(DEF_GW_DOM);
                    Attribute gateName = attributes.get(DEF_GW_GATE);
                    if(agentName != null && gateName != null){
                       backupVals[2] = agentName.get().toString() + "." + gateName.get().toString();
                    }
                    else{
                        backupVals[2] = null;
                    }
                }
                
                
                // An own agent counts only when both the default domain and gate attributes are
                // present. It is shown only for internal domains, the only case where the agent
                // controls exist.
                Object domName = gwObj.getAttrValue(DEF_GW_DOM);
                Object gateName = gwObj.getAttrValue(DEF_GW_GATE);
                if(domName != null && gateName != null){
                    String agentString = domName.toString() + "." + gateName.toString();
                    if( objLocality == INTERNAL ) {
                        agentCB.setSelected(true);
                        agentDefLabel.setEnabled( false );
                        agentCombo.setSelectedItem(agentString);
                        agentCombo.setEnabled(true);
                    }
                }
                else{
                    if( objLocality == INTERNAL ) {
                        agentCombo.setSelectedItem(backupVals[2]);
                    }
                }                

                // The agent source label is set only when the agent row exists.
                if( objLocality == INTERNAL ) {
                    if( goodString != null ) {
                        agentDefLabel.setText( Resource2.getString( "DefinedAt" ) + "  " + goodString );
                    }
                    else {
                        agentDefLabel.setText( Resource2.getString( "NotDefined" ) );
                    }
                }
            }       

        }
        catch( Exception e ) {
            // Any failure is traced and the open enumeration is closed; fields filled before the
            // failure keep their values.
            Debug.traceException( e );
            if( results != null ) {
                try {
                    results.close();
                    results = null;
                }
                catch( NamingException ee ) {}
            }
        }
    }


    /**
     * Add change listeners to data fields.
     */
    private void addListeners() {
        // Attaches this panel as listener only to controls that exist for the object's level and
        // locality, plus the NS object when present.
        formatCB.addItemListener( this );
        formatCombo.addItemListener( this );
        domCB.addItemListener( this );
        domCombo.addItemListener( this );
        domBox.addItemListener(this);
        if( objectLevel == DOMAIN && objLocality == INTERNAL ) {
            agentCB.addItemListener(this);
            agentCombo.addItemListener(this);
        }
        if( nsObj != null ) {
            nsObj.addPropertyChangeListener( this );
        }
    }

    /**
     * Remove change listeners from data fields.
     */
    private void removeListeners() {
        // Remove change listeners from data fields
        formatCB.removeItemListener( this );
        // Must mirror addListeners exactly, so that a rebuild does not leave this panel registered
        // twice, above all on the NS object, which outlives the rebuilt controls.
        formatCombo.removeItemListener( this );
        domCB.removeItemListener( this );
        domCombo.removeItemListener( this );
        domBox.removeItemListener(this);
        if( objectLevel == DOMAIN && objLocality == INTERNAL ) {
            agentCB.removeItemListener(this);
            agentCombo.removeItemListener(this);
        }
        if( nsObj != null ) {
            nsObj.removePropertyChangeListener( this );
        }
    }


    /**
     * Set Agent values
     */
    private void setAgentValues() throws NamingException {
        // The selected "domain.gate" string is split at its first dot into objAttrs[0] and
        // objAttrs[1]; for example, "Dom1.Gate1" writes "Dom1" and "Gate1". With no selection, or
        // outside internal domains, both attributes are set to null.
        String goodString = null;
        if( objectLevel == DOMAIN && objLocality == INTERNAL ) {
            goodString = (String)agentCombo.getSelectedItem();
        }
        if( goodString != null ) {
            int dotIndex = goodString.indexOf( '.' );
            gwObj.setAttrValue(objAttrs[0], goodString.substring(0, dotIndex));
            gwObj.setAttrValue(objAttrs[1], goodString.substring(dotIndex+1));
        }
        else {
            gwObj.setAttrValue(objAttrs[0], null);
            gwObj.setAttrValue(objAttrs[1], null);
        }
    }

    /**
     *  ItemListener method, set combo box text
     */
    public void itemStateChanged( ItemEvent e ) {
        // Dispatches on the event source. Every change is written to the edited context at once,
        // and a NamingException from any branch is traced without undoing the control change.
        Object selectID = e.getSource();
        try {
            if( selectID == formatCB ) {
                // Override Network Address Format check box
                boolean selected = formatCB.isSelected();
                // Ticking the box stores the shown format as the object's own value. Unticking
                // removes it and shows the inherited value again; the combo event this may fire is
                // ignored because the combo branch writes only while the box is ticked.
                formatCombo.setEnabled( selected );
                formatDefLabel.setEnabled( !selected );
                
                if( selected ) {
                    gwObj.setAttrValue( OBJ_ADR_FORMAT, formatMapper.getSelectedValue());
                }
                else {
                    gwObj.removeAttr( OBJ_ADR_FORMAT );
                   
                    formatMapper.setSelectedValue(backupVals[0]);
                }
            }
            else if( selectID == domCB ) {
                // Override IDOMAIN check box
                boolean selected = domCB.isSelected();
                // domBox is enabled and disabled together with the domain override box.
                domCombo.setEnabled( selected );
                domBox.setEnabled(selected);
                domDefLabel.setEnabled( !selected );
                
                if( selected ) {
                        gwObj.setAttrValue( IDOM_NAME,domCombo.getSelectedItem() );
                }
                else {
                    gwObj.removeAttr( IDOM_NAME );
                    // Reselecting the inherited name happens after domCB is unticked, so the
                    // resulting combo event writes nothing.
                    domCombo.setSelectedItem(backupVals[1]);
                }
            }
            else if( selectID == agentCB ) {
                boolean selected = agentCB.isSelected();
                // agentCB can only be the source when it exists, but the guard keeps the control
                // updates tied to the same condition that created them.
                if( objectLevel == DOMAIN && objLocality == INTERNAL ) {
                    agentCombo.setEnabled( selected );
                    agentDefLabel.setEnabled( !selected );
                }
                if( selected ) {
                    setAgentValues();
                }
                else {

                    // Unticking removes both gateway attributes rather than writing nulls as
                    // setAgentValues would.
                    gwObj.removeAttr( objAttrs[0] );
                    gwObj.removeAttr( objAttrs[1] );
                    if( objectLevel == DOMAIN && objLocality == INTERNAL ) {
                        agentCombo.setSelectedItem(backupVals[2]);
                    }
                }
            }
            else if( selectID == formatCombo ) {
                // combo list listener
                if( formatCB.isSelected() && e.getStateChange() == ItemEvent.SELECTED ) {
                    gwObj.setAttrValue( OBJ_ADR_FORMAT, formatMapper.getSelectedValue());
                }
            }
            else if( selectID == domCombo ) {
                // combo list listener
                if( domCB.isSelected() && e.getStateChange() == ItemEvent.SELECTED ) {
                    gwObj.setAttrValue(IDOM_NAME, domCombo.getSelectedItem() );
                }
            }
            else if(selectID == agentCombo){
                if( agentCB.isSelected() && e.getStateChange() == ItemEvent.SELECTED ) {
                    setAgentValues();
                }
            }
            else if(selectID == domBox){
                // The flag is always written explicitly, 1 when ticked and 0 when not, rather than
                // removed.
                if(domBox.isSelected()) {
                    gwObj.setAttrValue(String.valueOf(FDocConst.ATTR_IDOM_EXCLUSIVE), new Integer(1));
                } else {
                    gwObj.setAttrValue(String.valueOf(FDocConst.ATTR_IDOM_EXCLUSIVE), new Integer(0));
                }
            }
        }
        catch(NamingException ex ) {
            Debug.traceException( ex );
        }
    }


    /***********************************************************/
    // PROPERTY LISTENERS
    /***********************************************************/

    /**
     * Handle property change events.  The panel is rebuilt when the guid
     * appears or disappears.
     *
     * @param evt Change event.
     */
    public void propertyChange( PropertyChangeEvent evt ) {
        // The property name is compared case-insensitively.
        if( evt.getPropertyName().equalsIgnoreCase( "NGW: GroupWise ID" ) ) {
            // see if the value is something or nothing, and if it has changed
            Object oldVal = evt.getOldValue();
            Object newVal = evt.getNewValue();
            // Only a change between absent and present triggers a rebuild; a change from one
            // non-null value to another does not.
            if( ( oldVal == null && newVal != null ) ||
                ( oldVal != null && newVal == null ) ) {
                // Listeners come off first because init adds them again; otherwise the NS object
                // would notify this panel twice.
                removeListeners();
                // reinit to fill in values
                removeAll();
                // Rebuilds from scratch: the configurable flag is reset, the controls are
                // recreated, the searches run again and the fields are refilled.
                init();
            }
        }
    }

};
