/*
 * Shows a modal dialog that assigns each domain the domain whose agent synchronizes it, and lets
 * the user turn agent flags on or off. The main dialog reads domain and agent records once from
 * the directory context and builds one DomInfo per kept domain. It lists them in a table whose
 * cells are small wrapper objects; their toString methods read the shared DomInfo state when the
 * table paints. SyncAgentDlg and ConfigAgentsDlg read the owner's table rows directly and edit
 * those same DomInfo objects, keeping changes pending in newSyncDom and newState until an OK
 * button writes them and commits. AccessDlg, opened from ConfigAgentsDlg for one agent, sets that
 * agent's proxy attribute to a server picked from the NDS tree and commits it on OK.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GwTable;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.NdsFullName;
import com.novell.utility.localization.Loc;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.SearchResult;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as the listener for its own buttons and for selection changes in the domain table. Its
 * non-static inner wrapper classes are also created by the static nested dialogs through an owner
 * reference.
 */
public class UserSyncDlg
    extends JDialog
    implements ActionListener, ListSelectionListener {
	
	/**
	 * Bit in an agent's server flags that isEnabled tests and setAgentState sets with |=.
	 */
	private static final int ENABLE_MASK = 0x0002;
	/**
	 * Complement of ENABLE_MASK, so &= clears only that bit: 0x0003 & ~0x0002 gives 0x0001, and
	 * every other bit is kept.
	 */
	private static final int DISABLE_MASK = ~ENABLE_MASK;
	/**
	 * Low bit of the server flags that hasNdsAccess tests.
	 */
	private static final int YES_MASK = 0x0001;
	/**
	 * Complement of YES_MASK; an &= with it would clear only the low bit.
	 */
	private static final int NO_MASK = ~YES_MASK;
	
    /**
     * Headers for the domain table, in the order the row cells are filled: DomInfo, then
     * AgentInfo, then StateInfo.
     */
    private static final String[] columnNames = {
    	Resource2.getString("DomainHdr"),
    	Resource2.getString("SynchronizedByHdr"),
    	Resource2.getString("StatusHdr")
    };
    /**
     * Headers shared by both agent dialogs, whose rows hold AgentInfo, StateInfo and NdsInfo in
     * that order.
     */
    private static final String[] agentColumnNames = {
    	Resource2.getString("AgentHdr"),
    	Resource2.getString("StateHdr"),
    	Resource2.getString("NDSAccessHdr")
    };

    /**
     * Attribute ids are FDocConst numeric constants turned into strings. The same strings name the
     * attributes asked for in searches and the keys passed to setAttrValue.
     */
    private static final String SERVER_FLAGS = String.valueOf(FDocConst.ATTR_SERVER_FLAGS);
    private static final String ADS_SYNC_DOM = String.valueOf(FDocConst.ATTR_ADS_SYNC_DOM);
    private static final String DN = String.valueOf(FDocConst.ATTR_DN);
    private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
    private static final String DOM_TYPE = String.valueOf(FDocConst.ATTR_DOM_TYPE);
    private static final String AGENT_PROXY = String.valueOf(FDocConst.ATTR_AGENT_PROXY);
    private static final String CONFIG_PLATFORM = String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM);

    /**
     * Nested dialogs read this table's rows through their owner reference, so it must already be
     * filled when they open.
     */
    private GwTable domList;
    /**
     * Replaced on every buildList call; nested dialogs use it for the row count.
     */
    private DefaultTableModel dataModel;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private JButton assignButton;
    private JButton configButton;
    private Vector agents;
    /**
     * Shell used for launching help here and in every nested dialog.
     */
    private Shell sh;
    private Frame frame;
    /**
     * Root directory context used for both searches and for each object lookup before a write.
     */
    private ExtendedDirContext ictx;
    private Resource2 res;

    /**
     * Every button and the table must exist before initDialog attaches listeners to them;
     * buildList then fills the table using ictx, which must be set first.
     */
    public UserSyncDlg( Frame parent, Shell shell ) {
        super( parent, true );
        domList = new GwTable( this );
        okButton = Resource2.getButton( "OKKey" );
        cancelButton = Resource2.getButton( "CancelKey" );
        helpButton = Resource2.getButton( "HelpKey" );
        assignButton = new JButton();
        configButton = new JButton();
        ictx = GWServiceSnapin.getInitialContext();
        res = Resource2.getInstance();
        setTitle( Resource2.getString( "NDSUserSyncTitle" ) );
        sh = shell;
        frame = parent;
        initDialog();
        buildList();
        pack();
        // Calling setSize after pack replaces the packed size with a fixed 550 by 350.
        setSize (550, 350);
    }

    /**
     * Lays out a GridBag with the label and the domain table in column 0, the OK/Cancel/Help
     * column on the right, and the assignment and configure buttons below the table.
     */
    private void initDialog() {
        Container contentPane = getContentPane();
        contentPane.setLayout( new GridBagLayout() );

        // View List Label
        JLabel title = NConeFactory.novellJLabel( new JLabel(), Resource2.getString("DomainsLbl"), "" );
        // Loc.setText links the label to domList as well as setting its text.
        Loc.setText( title, domList, Resource2.getString("DomainsLbl") );
        GridBagConstraints constrains = new GridBagConstraints();
        constrains.anchor = GridBagConstraints.WEST;
        constrains.weightx = 1.0;
        constrains.insets = new Insets (10, 10, 0, 0);
        contentPane.add( title, constrains );

        // Domain List
        domList.setShowGrid( false );
        domList.getTableHeader().setReorderingAllowed( false );
        // Selection changes feed valueChanged, which is what enables the assign button.
        domList.getSelectionModel().addListSelectionListener( this );
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add( domList );
        constrains = new GridBagConstraints();
        // With gridx 0 and the default relative gridy, the scroll pane goes in the row below the
        // label and takes all extra height.
        constrains.gridx = 0;
        constrains.weighty = 1.0;
        constrains.fill = GridBagConstraints.BOTH;
        constrains.insets = new Insets (0, 10, 0, 0);
        contentPane.add( scrollPane, constrains );

        // OK, Cancel, Help Buttons
        Container buttonPanel = new JPanel();
        buttonPanel.setLayout( new GridLayout( 3, 1, 0, 5 ) );
        okButton.addActionListener (this);
        buttonPanel.add( okButton );
        cancelButton.addActionListener (this);
        buttonPanel.add( cancelButton );
        helpButton.addActionListener (this);
        buttonPanel.add( helpButton );
        constrains = new GridBagConstraints();
        constrains.anchor = GridBagConstraints.NORTH;
        constrains.gridx = 1;
        // REMAINDER makes the button column span every row on the right side.
        constrains.gridheight = GridBagConstraints.REMAINDER;
        constrains.weighty = 1.0;
        constrains.insets = new Insets (10, 10, 10, 10);
        contentPane.add( buttonPanel, constrains );

        // Change Assignment and Configure Agents Buttons
        Container middlePanel = new JPanel();
        middlePanel.setLayout( new GridLayout( 1, 2, 5, 0 ) );
        assignButton = NConeFactory.novellJButton( assignButton, Loc.removeHotChar(Resource2.getString("ChangeAssignment")), "" );
        Loc.setText( assignButton, Resource2.getString("ChangeAssignment") );
        assignButton.addActionListener( this );
        // Starts disabled because no row is selected yet; valueChanged turns it on.
        assignButton.setEnabled( false );
        middlePanel.add( assignButton );
        configButton = NConeFactory.novellJButton( configButton, Loc.removeHotChar(Resource2.getString("ConfigureAgents")), "" );
        Loc.setText( configButton, Resource2.getString("ConfigureAgents") );
        configButton.addActionListener( this );
        middlePanel.add( configButton );
        constrains = new GridBagConstraints();
        // The EAST anchor right-aligns this pair of buttons under the table.
        constrains.anchor = GridBagConstraints.EAST;;
        constrains.gridx = 0;
        constrains.insets = new Insets (10, 10, 10, 0);
        contentPane.add( middlePanel, constrains );
    }

    /**
     * Runs two directory searches, first for domains and then for agents, joins agents to domains
     * by name, then resolves each domain's sync target and adds one table row per kept domain.
     */
    public void buildList() {
        // headers of table
        dataModel = new DefaultTableModel( columnNames, 0 ) {
            public boolean isCellEditable( int row, int column ) {
                return false;
            }
        };
        domList.setModel( dataModel );

        Vector domains = new Vector();
        try {
            // Get list of domains
            String[] domAttrs = { ADS_SYNC_DOM, DOM_TYPE };
            Attributes searchAttrs = new BasicAttributes();
            // Search keys passed to ExtendedDirContext. The code below treats whatever this search
            // returns as domains.
            searchAttrs.put( "Search Index", new Integer(232) );
            searchAttrs.put( "Search New Record Type", new Integer(101) );

            // The empty name searches from the root of ictx and asks for only the two listed
            // attributes.
            NamingEnumeration en = ictx.search( "", searchAttrs, domAttrs );
            while ( en.hasMore() ) {
                SearchResult result = (SearchResult)en.next();
                Attributes attrs = result.getAttributes();

                // DOM_TYPE has to be present and hold an Integer. Only types 1 and 2 are kept, so
                // any other record gets no row and cannot be matched to an agent or used as a sync
                // target.
                int domType = ( (Integer)( attrs.get(DOM_TYPE).get() ) ).intValue();
                if ( (domType == 2)
                    || (domType == 1)
                    ) {
                    DomInfo domInfo = new DomInfo();
                    // The result name becomes the key used to match agents, to resolve sync names
                    // and to look up the domain object when saving.
                    domInfo.domName = result.getName();

                    // ADS_SYNC_DOM may be absent, which leaves syncDomName null and the row with
                    // no assignment.
                    Attribute syncAttr = attrs.get( ADS_SYNC_DOM );
                    if ( syncAttr != null ) {
                        domInfo.syncDomName = syncAttr.get();
                    }
                    domains.addElement( domInfo );
                }
            }

            // Get list of agents
            String[] agentAttrs = { SERVER_FLAGS, DOM_NAME, DN, CONFIG_PLATFORM };
            searchAttrs = new BasicAttributes();
            // A second pair of search keys; its results are treated as agents and joined to the
            // domains collected above.
            searchAttrs.put( "Search Index", new Integer(240) );
            searchAttrs.put( "Search New Record Type", new Integer(116) );

            en = ictx.search( "", searchAttrs, agentAttrs );
            while ( en.hasMore() ) {
                SearchResult result = (SearchResult)en.next();
                Attributes attrs = result.getAttributes();
                // DOM_NAME must be present. The first kept domain whose name equals it takes the
                // agent and the loop breaks; an agent for an unkept domain is dropped, and a later
                // agent for the same domain overwrites an earlier one.
                Object domName = attrs.get(DOM_NAME).get();
                int domSize = domains.size();
                for ( int i = 0; i < domSize; i++ ) {
                    DomInfo domInfo = (DomInfo)domains.elementAt( i );
                    if ( domName.equals(domInfo.domName )) {
                        domInfo.agentName = result.getName();
                        Attribute agentDn = attrs.get( DN );
                        if ( agentDn != null ) {
                            domInfo.agentDn = agentDn.get();
                        }
                        else {
                            Debug.trace( "Agent missing dn: " + domName + "." + domInfo.agentName );
                        }
                        // CONFIG_PLATFORM must be present as an Integer; isNlm reads it later.
                        domInfo.agentPlatform = ( (Integer)( attrs.get(CONFIG_PLATFORM).get() ) ).intValue();
                        Attribute flags = attrs.get( SERVER_FLAGS );
                        if ( flags != null ) {
                            // state and newState start equal, so nothing counts as pending;
                            // missing flags give 0, which reads as disabled with no NDS access.
                            domInfo.newState = domInfo.state = ( (Integer)( flags.get() ) ).intValue();
                        }
                        else {
                            domInfo.newState = domInfo.state = 0;
                        }
                        break;
                    }
                }
            }
        }
        catch( NamingException ex ) {
            Debug.traceException( ex );
        }

        // Second pass: runs after every domain is known, so a sync target can be resolved by name
        // no matter where it came in the results.
        int domSize = domains.size();
        for ( int i = 0; i < domSize; i++ ) {
            DomInfo domInfo = (DomInfo)domains.elementAt( i );
            Object[] data = new Object[3];
            data[0] = domInfo;

            // find who syncs this domain
            if ( domInfo.syncDomName != null ) {
                for ( int x = 0; x < domSize; x++ ) {
                    DomInfo domInfo2 = (DomInfo)domains.elementAt( x );
                    if ( domInfo.syncDomName.equals(domInfo2.domName )) {
                        // syncDom and newSyncDom point at the same object, so OK treats this row
                        // as unchanged unless it is reassigned.
                        domInfo.syncDom = domInfo2;
                        domInfo.newSyncDom = domInfo2;
                        // AgentInfo is shared with the StateInfo in the next cell, so retargeting
                        // its syncDom changes both the agent and the status column.
                        AgentInfo agentInfo = new AgentInfo();
                        agentInfo.syncDom = domInfo.syncDom;
                        data[1] = agentInfo;
                        StateInfo stateInfo = new StateInfo();
                        stateInfo.syncAgent = agentInfo;
                        data[2] = stateInfo;
                        break;
                    }
                }
            }
            // Every kept domain gets a row, even one with no sync assignment.
            dataModel.addRow( data );
        }
    }

    /**
     * Handles the main dialog's buttons; only OK writes to the directory, and only the sync
     * assignments.
     */
    public void actionPerformed( ActionEvent ev ) {
        Object source = ev.getSource();
        if ( source == okButton ) {
            // Compares newSyncDom with syncDom by reference, so only rows changed through the
            // assign button are written.
            int size = dataModel.getRowCount();
            for ( int i = 0; i < size; i++ ) {
                DomInfo domInfo = (DomInfo)domList.getValueAt( i, 0 );
                if ( domInfo.newSyncDom != domInfo.syncDom ) {
                    try {
                        // Looks up the domain object by name, sets its sync attribute to the new
                        // sync domain's name and commits. A failure is traced, the loop goes on to
                        // the next row, and the dialog closes anyway.
                        ExtendedDirContext domObj = (ExtendedDirContext) ictx.getObject( domInfo.domName.toString() );
                        domObj.setAttrValue( ADS_SYNC_DOM, domInfo.newSyncDom.domName );
                        domObj.commit();
                    }
                    catch ( NamingException ex ) {
                        Debug.traceException( ex );
                    }
                }
            }
            dispose();
        }
        else if ( source == cancelButton ) {
            dispose();
        }
        else if ( source == assignButton ) {
            // The picker is modal, so show blocks until it closes. getAgentInfo then returns the
            // chosen agent's domain, or null after Cancel.
            SyncAgentDlg syncAgentDlg = new SyncAgentDlg( this, this );
            syncAgentDlg.setLocationRelativeTo( this );
            syncAgentDlg.show();
            DomInfo domInfo = syncAgentDlg.getAgentInfo();
            if ( domInfo != null ) {
                // The domain table allows multiple selection, and every selected row gets the same
                // sync domain.
                int[] rows = domList.getSelectedRows();
                int size = rows.length;
                for ( int i = 0; i < size; i++ ) {
                    int row = rows[i];
                    DomInfo domInfo2 = (DomInfo)domList.getValueAt( row, 0 );
                    domInfo2.newSyncDom = domInfo;
                    AgentInfo agentInfo = (AgentInfo)domList.getValueAt( row, 1 );
                    // A row with no earlier assignment has null cells, so new AgentInfo and
                    // StateInfo wrappers are put in before retargeting.
                    if ( agentInfo == null ) {
                        agentInfo = new AgentInfo();
                        domList.setValueAt( agentInfo, row, 1 );
                        StateInfo stateInfo = new StateInfo();
                        stateInfo.syncAgent = agentInfo;
                        domList.setValueAt( stateInfo, row, 2 );
                    }
                    agentInfo.syncDom = domInfo;
                    // Repaints the row so the wrappers' toString values are read again.
                    dataModel.fireTableRowsUpdated( rows[i], rows[i] );
                }
            }
        }
        else if ( source == configButton ) {
            // Modal; edits the newState of DomInfo objects shared with this table.
            ConfigAgentsDlg configAgentsDlg = new ConfigAgentsDlg( this, frame );
            configAgentsDlg.setLocationRelativeTo( this );
            configAgentsDlg.show();
        }
        else if ( source == helpButton ) {
            sh.launchHelp( "novellgwadmin", "ndssyncdlg", this );
        }
    }

    /**
     * getSelectedRow gives -1 when nothing is selected, so the assign button is enabled only while
     * at least one row is selected.
     */
    public void valueChanged( ListSelectionEvent ev ) {
        int selRow = domList.getSelectedRow();
        assignButton.setEnabled( (selRow >= 0) );
    }

    /**
     * One per kept domain, holding the domain name, its agent's data and its sync assignment. The
     * directory values are in state and syncDom, and the pending edits are in newState and
     * newSyncDom.
     */
    private class DomInfo {

        ExtendedDirContext domObj;
        Object domName;
        Object agentName;
        Object agentDn;
        int agentPlatform;
        /**
         * Flags as last read from or committed to the directory.
         */
        int state;
        /**
         * Pending flags. The display methods below read these, so unsaved edits show immediately.
         */
        int newState;
        /**
         * Raw sync domain name from the directory; it is resolved to syncDom in buildList.
         */
        Object syncDomName;
        DomInfo syncDom;
        DomInfo newSyncDom;

        /**
         * Tests the ENABLE_MASK bit of newState: 3 gives 3 & 2 = 2, so true, while 1 gives 0, so
         * false.
         */
        public boolean isEnabled() {
            return ( ( newState & ENABLE_MASK) > 0 );
        }

        /**
         * Tests the YES_MASK bit of newState: 3 & 1 = 1, so true, while 2 & 1 = 0, so false.
         */
        public boolean hasNdsAccess() {
            return ( ( newState & YES_MASK ) > 0 );
        }

        /**
         * Both agent dialogs list only agents whose platform value is 7.
         */
        public boolean isNlm() {
            return ( agentPlatform == 7 );
        }

        /**
         * The domain column shows this text.
         */
        public String toString() {
            return domName.toString();
        }
    }

    /**
     * Table cell showing the agent DN of the domain in syncDom, or an empty string when that agent
     * had no DN. syncDom must be set before the cell is painted.
     */
    private class AgentInfo {
        DomInfo syncDom;

        public String toString() {
            if ( syncDom.agentDn != null ) {
                return syncDom.agentDn.toString();
            }
            return "";
        }
    }

    /**
     * Table cell that shows Enabled or Disabled from the pending flags of syncAgent's domain,
     * reading through the shared AgentInfo.
     */
    private class StateInfo {
        AgentInfo syncAgent;

        public String toString() {
            if ( syncAgent.syncDom.isEnabled() ) {
                return Resource2.getString( "Enabled" );
            }
            return Resource2.getString( "Disabled" );
        }
    }

    /**
     * Table cell that shows Yes or No from the NDS access bit of the pending flags; used only in
     * the agent dialogs.
     */
    private class NdsInfo {
        AgentInfo syncAgent;

        public String toString() {
            if ( syncAgent.syncDom.hasNdsAccess() ) {
                return Resource2.getString( "Yes" );
            }
            return Resource2.getString( "No" );
        }
    }

    /**
     * Modal picker listing the agents that can be chosen to synchronize domains. Being static, it
     * builds the owner's inner wrapper objects with owner.new.
     */
    public static class SyncAgentDlg
        extends JDialog
        implements ActionListener, ListSelectionListener {
        private GwTable agentList;
        private DefaultTableModel agentDataModel;
        private JButton okButton;
        private JButton cancelButton;
        private JButton helpButton;
        /**
         * Tracks the current selection; it is cleared on Cancel and read back through
         * getAgentInfo.
         */
        private AgentInfo agentInfo;
        private final UserSyncDlg owner;

        public SyncAgentDlg( UserSyncDlg owner, JDialog parent ) {
            super( parent, true );
            this.owner = owner;
            agentList = new GwTable( this );
            okButton = Resource2.getButton( "OKKey" );
            cancelButton = Resource2.getButton( "CancelKey" );
            helpButton = Resource2.getButton( "HelpKey" );
            setTitle( Resource2.getString( "SelectSyncAgentTitle" ) );
            initDialog();
            buildList();
            pack();
            setSize( 525, 300 );
            // Run after buildList, giving the table the info text followed by the list label with
            // Loc.removeHotChar applied.
            NConeFactory.novellJTable( agentList, owner.res.getString( "OnlySpecialAgents" ) + Loc.removeHotChar(owner.res.getString( "AvailableAgents" )), "" );
        }

        private void initDialog() {
            Container contentPane = getContentPane();
            contentPane.setLayout( new GridBagLayout() );

            // View List Label
            JLabel title = new JLabel();
            // Loc.setText links the label to the table, and the setText after it overwrites the
            // shown text with the plain string.
            Loc.setText( title, agentList, owner.res.getString( "AvailableAgents" ) );
            title.setText( owner.res.getString( "AvailableAgents" ) );
            GridBagConstraints constrains = new GridBagConstraints();
            constrains.anchor = GridBagConstraints.WEST;
            constrains.weightx = 1.0;
            constrains.insets = new Insets (10, 10, 0, 0);
            contentPane.add( title, constrains );

            // Agent List
            agentList.setShowGrid( false );
            agentList.getTableHeader().setReorderingAllowed( false );
            // Single selection, so at most one agent can be picked.
            agentList.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
            agentList.getSelectionModel().addListSelectionListener( this );
            JScrollPane scrollPane = new JScrollPane();
            scrollPane.getViewport().add( agentList );
            constrains = new GridBagConstraints();
            constrains.gridx = 0;
            constrains.weighty = 1.0;
            constrains.fill = GridBagConstraints.BOTH;
            constrains.insets = new Insets (0, 10, 0, 0);
            contentPane.add( scrollPane, constrains );

            // Label
            WrapLabel infoLabel = new WrapLabel();
            infoLabel.setText( owner.res.getString( "OnlySpecialAgents" ) );
            infoLabel.setFont( new Font( "Dialog", 0, 12 ) );
            constrains = new GridBagConstraints();
            constrains.gridx = 0;
            constrains.fill = GridBagConstraints.HORIZONTAL;
            constrains.insets = new Insets (0, 10, 10, 0);
            contentPane.add( infoLabel, constrains );

            // OK, Cancel, Help Buttons
            JPanel buttonPanel = new JPanel();
            buttonPanel.setLayout( new GridLayout( 3, 1, 0, 5 ) );
            // OK stays disabled until valueChanged sees a selection.
            okButton.setEnabled( false );
            okButton.addActionListener (this);
            buttonPanel.add( okButton );
            cancelButton.addActionListener (this);
            buttonPanel.add( cancelButton );
            helpButton.addActionListener (this);
            buttonPanel.add( helpButton );
            constrains = new GridBagConstraints();
            constrains.anchor = GridBagConstraints.NORTH;
            constrains.gridx = 1;
            constrains.gridheight = GridBagConstraints.REMAINDER;
            constrains.weighty = 1.0;
            constrains.insets = new Insets (10, 10, 10, 10);
            contentPane.add( buttonPanel, constrains );
        }

        /**
         * Rebuilds the agent list from the owner's current rows, so flag edits made in
         * ConfigAgentsDlg and kept there count.
         */
        public void buildList() {
            // headers of table
            agentDataModel = new DefaultTableModel( agentColumnNames, 0 ) {
                public boolean isCellEditable( int row, int column ) {
                    return false;
                }
            };
            agentList.setModel( agentDataModel );

            int size = owner.dataModel.getRowCount();
            for ( int i = 0 ; i < size; i++ ) {
                DomInfo domInfo = (DomInfo)owner.domList.getValueAt( i, 0 );
                // An agent is offered only if one was found, its pending flags have both the
                // enable bit and the NDS access bit set, and its platform passes isNlm; a flags
                // value of 3 passes, 1 or 2 does not.
                if ( (domInfo.agentName != null)
                    && (domInfo.isEnabled())
                    && (domInfo.hasNdsAccess())
                    && (domInfo.isNlm())
                    ) {
                    Object[] data = new Object[3];
                    // The inner classes are non-static members of UserSyncDlg, so they must be
                    // created through the owner instance.
                    AgentInfo agentInfo = owner.new AgentInfo();
                    // Here syncDom is the agent's own domain, so the agent column shows that
                    // domain's agent DN, and the owner reads this domain back as the new sync
                    // target.
                    agentInfo.syncDom = domInfo;
                    data[0] = agentInfo;
                    StateInfo stateInfo = owner.new StateInfo();
                    stateInfo.syncAgent = agentInfo;
                    data[1] = stateInfo;
                    NdsInfo ndsInfo = owner.new NdsInfo();
                    ndsInfo.syncAgent = agentInfo;
                    data[2] = ndsInfo;
                    agentDataModel.addRow( data );
                }
            }
        }

        /**
         * Returns the domain owning the selected agent, or null when nothing was selected or
         * Cancel was pressed.
         */
        public DomInfo getAgentInfo() {
            DomInfo syncDom = null;
            if ( agentInfo != null ) {
                syncDom = agentInfo.syncDom;
            }
            return syncDom;
        }

        /**
         * Hides and then disposes, so the owner's blocked show call returns.
         */
        private void closeDlg() {
            setVisible( false );
            dispose();
        }

        public void actionPerformed( ActionEvent ev ) {
            Object source = ev.getSource();
            if ( source == okButton ) {
                // OK keeps agentInfo as the last selection, which the owner then reads.
                closeDlg();
            }
            else if ( source == cancelButton ) {
                // Clearing the selection makes getAgentInfo return null, so the owner leaves its
                // rows unchanged.
                agentInfo = null;
                closeDlg();
            }
            else if ( source == helpButton ) {
                owner.sh.launchHelp( "novellgwadmin", "syncagtdlg", this );
            }
        }

        public void valueChanged( ListSelectionEvent ev ) {
            // Skips intermediate events while a selection drag is in progress, acting only on the
            // final selection.
            if ( ev.getValueIsAdjusting() ) {
                return;
            }
            int selRow = agentList.getSelectedRow();
            boolean enabled = (selRow != -1);
            if ( enabled ) {
                agentInfo = (AgentInfo)agentList.getValueAt( selRow, 0 );
            }
            else {
                agentInfo = null;
            }
            okButton.setEnabled( enabled );
        }
    }

    /**
     * Modal dialog that sets the enable bit of the listed agents and opens AccessDlg for a single
     * agent. Flag edits go into each DomInfo's newState and are written only on OK.
     */
    public static class ConfigAgentsDlg
        extends JDialog
        implements ActionListener, ListSelectionListener {
        private GwTable agentList;
        private DefaultTableModel agentDataModel;
        private JButton okButton;
        private JButton cancelButton;
        private JButton helpButton;
        private JButton enableButton;
        private JButton disableButton;
        private JButton ndsAccessButton;
        private final UserSyncDlg owner;

        /**
         * Stores parentFrame into the owner's frame field. The size is fixed without a pack call.
         */
        public ConfigAgentsDlg( UserSyncDlg owner, Frame parentFrame ) {
            super( parentFrame, true );
            this.owner = owner;
            agentList = new GwTable( this );
            okButton = Resource2.getButton( "OKKey" );
            cancelButton = Resource2.getButton( "CancelKey" );
            helpButton = Resource2.getButton( "HelpKey" );
            enableButton = Resource2.getButton( "EnableKey" );
            disableButton = Resource2.getButton( "DisableKey" );
            ndsAccessButton = new JButton();
            owner.frame = parentFrame;
            initDialog();
            buildList();
            setSize(575,400);
            setTitle( owner.res.getString( "ConfigureAgentsTitle" ) );
            NConeFactory.novellJTable( agentList, owner.res.getString( "ConditionsForSync" ) + Loc.removeHotChar(owner.res.getString( "Agents" )), "" );
        }

        /**
         * Lays out the description across two columns, the agents label and table under it, a
         * five-button column on the right, and the NDS access button with its note at the bottom.
         */
        private void initDialog() {
            Container contentPane = getContentPane();
            contentPane.setLayout( new GridBagLayout() );

            // Label
            WrapLabel iLabel = new WrapLabel();
            iLabel.setText( owner.res.getString( "ConditionsForSync" ) );
            iLabel.setFont( new Font( "Dialog", 0, 12 ) );
            GridBagConstraints constrains = new GridBagConstraints();
            // Spans both left columns, so the wrapped text runs above the button and its note.
            constrains.gridwidth = 2;
            constrains.weightx = 1.0;
            constrains.fill = GridBagConstraints.HORIZONTAL;
            constrains.insets = new Insets (10, 10, 0, 0);
            contentPane.add( iLabel, constrains );

            // Agent table
            JLabel agentLabel = new JLabel();
            Loc.setText( agentLabel, agentList, owner.res.getString( "Agents" ) );
            constrains = new GridBagConstraints();
            constrains.anchor = GridBagConstraints.WEST;
            constrains.gridx = 0;
            constrains.gridwidth = 2;
            constrains.insets = new Insets (10, 10, 0, 0);
            contentPane.add( agentLabel, constrains );
            agentList.setShowGrid( false );
            agentList.getTableHeader().setReorderingAllowed( false );
            agentList.getSelectionModel().addListSelectionListener( this );
            JScrollPane scrollPane = new JScrollPane();
            scrollPane.getViewport().add( agentList );
            constrains = new GridBagConstraints();
            constrains.anchor = GridBagConstraints.WEST;
            constrains.gridx = 0;
            constrains.gridwidth = 2;
            constrains.weighty = 1.0;
            constrains.fill = GridBagConstraints.BOTH;
            constrains.insets = new Insets (0, 10, 0, 0);
            contentPane.add( scrollPane, constrains );

            // OK, Cancel, Enable, Disable, Help Buttons
            JPanel buttonPanel = new JPanel();
            // Five equal rows: OK, Cancel, Enable, Disable and Help.
            buttonPanel.setLayout( new GridLayout( 5, 1, 0, 5 ) );
            okButton.addActionListener (this);
            buttonPanel.add(okButton);
            cancelButton.addActionListener (this);
            buttonPanel.add(cancelButton);
            // Enable and Disable start off and follow the selection in valueChanged.
            enableButton.setEnabled( false );
            enableButton.addActionListener (this);
            buttonPanel.add(enableButton);
            disableButton.setEnabled( false );
            disableButton.addActionListener (this);
            buttonPanel.add(disableButton);
            helpButton.addActionListener (this);
            buttonPanel.add(helpButton);
            constrains = new GridBagConstraints();
            constrains.anchor = GridBagConstraints.NORTH;
            constrains.gridx = 2;
            constrains.gridheight =GridBagConstraints.REMAINDER;
            constrains.weighty = 1.0;
            constrains.insets = new Insets (10, 10, 10, 10);
            contentPane.add( buttonPanel, constrains );

            // Set NDS Access button and label
            ndsAccessButton = NConeFactory.novellJButton( ndsAccessButton, owner.res.getString( "SetsAgentNdsRights" ) + Loc.removeHotChar(owner.res.getString( "SetUpNDSAccess" )), "" );
            Loc.setText( ndsAccessButton, owner.res.getString( "SetUpNDSAccess" ) );
            // Enabled only while exactly one agent is selected.
            ndsAccessButton.setEnabled( false );
            ndsAccessButton.addActionListener (this);
            constrains = new GridBagConstraints();
            constrains.anchor = GridBagConstraints.NORTH;
            constrains.gridx = 0;
            constrains.insets = new Insets (10, 10, 10, 0);
            contentPane.add(ndsAccessButton, constrains);
            WrapLabel wrapLabel = new WrapLabel();
            wrapLabel.setText( owner.res.getString( "SetsAgentNdsRights" ) );
            wrapLabel.setFont( new Font( "Dialog", 0, 12 ) );
            constrains = new GridBagConstraints();
            constrains.gridx = 1;
            constrains.fill = GridBagConstraints.HORIZONTAL;
            constrains.insets = new Insets (10, 10, 10, 0);
            contentPane.add( wrapLabel, constrains );
        }

        /**
         * Lists every row of the owner whose agent has a name and a DN and passes isNlm, whatever
         * its flags, so disabled agents can be enabled here.
         */
        public void buildList() {
            // headers of table
            agentDataModel = new DefaultTableModel( agentColumnNames, 0 ) {
                public boolean isCellEditable( int row, int column ) {
                    return false;
                }
            };
            agentList.setModel( agentDataModel );

            int size = owner.dataModel.getRowCount();
            for ( int i = 0 ; i < size; i++ ) {
                DomInfo domInfo = (DomInfo)owner.domList.getValueAt( i, 0 );
                if ( domInfo.isNlm()
                    && (domInfo.agentName != null)
                    && (domInfo.agentDn != null)
                    ) {
                    Object[] data = new Object[3];
                    AgentInfo agentInfo = owner.new AgentInfo();
                    agentInfo.syncDom = domInfo;
                    data[0] = agentInfo;
                    StateInfo stateInfo = owner.new StateInfo();
                    stateInfo.syncAgent = agentInfo;
                    data[1] = stateInfo;
                    NdsInfo ndsInfo = owner.new NdsInfo();
                    ndsInfo.syncAgent = agentInfo;
                    data[2] = ndsInfo;
                    agentDataModel.addRow( data );
                }
            }
        }

        /**
         * Changes only newState on the selected agents' domains; nothing is written until OK.
         * Enabling 0x0001 gives 0x0003 and disabling 0x0003 gives 0x0001.
         */
        private void setAgentState( boolean setEnabled ) {
            int[] rows = agentList.getSelectedRows();
            int size = rows.length;
            for ( int i = 0; i < size; i++ ) {
                int row = rows[i];
                AgentInfo agentInfo = (AgentInfo)agentList.getValueAt( row, 0 );
                DomInfo domInfo = agentInfo.syncDom;
                if ( setEnabled ) {
                    // set Enable bit to 1
                    domInfo.newState |= ENABLE_MASK;
                }
                else {
                    // set Enable bit to 0
                    domInfo.newState &= DISABLE_MASK;
                }
                // StateInfo reads newState, so repainting the row shows the pending state.
                agentDataModel.fireTableRowsUpdated( row, row );
            }
        }

        public void actionPerformed( ActionEvent ev ) {
            Object source = ev.getSource();
            if ( source == okButton ) {
                // Writes the flags of each listed agent whose pending state differs from its
                // stored state.
                int size = agentDataModel.getRowCount();
                for ( int i = 0; i < size; i++ ) {
                    AgentInfo agentInfo = (AgentInfo)agentList.getValueAt( i, 0 );
                    DomInfo domInfo = agentInfo.syncDom;
                    if ( domInfo.newState != domInfo.state ) {
                        // Save new state
                        try {
                            // The agent object is named by joining domain and agent name with a
                            // dot, for example DOM1.AGT1.
                            ExtendedDirContext agentObj = (ExtendedDirContext) owner.ictx.getObject( domInfo.domName.toString() + "." + domInfo.agentName.toString() );
                            agentObj.setAttrValue( SERVER_FLAGS, new Integer( domInfo.newState ) );

                            agentObj.commit();
                            // On success the stored state catches up; on failure the pending value
                            // is rolled back so the display matches the directory.
                            domInfo.state = domInfo.newState;
                        }
                        catch ( NamingException ex ) {
                            domInfo.newState = domInfo.state;
                            Debug.traceException( ex );
                        }
                    }
                }
                // The owner's status column reads the same newState values, so all its rows are
                // repainted.
                owner.dataModel.fireTableRowsUpdated( 0, owner.domList.getRowCount() - 1 );
                dispose();
            }
            else if ( source == cancelButton ) {
                // Cancel discards pending flag edits for every listed agent by restoring the
                // stored state.
                int size = agentDataModel.getRowCount();
                for ( int i = 0; i < size; i++ ) {
                    AgentInfo agentInfo = (AgentInfo)agentList.getValueAt( i, 0 );
                    DomInfo domInfo = agentInfo.syncDom;
                    if ( domInfo.newState != domInfo.state ) {
                        domInfo.newState = domInfo.state;
                    }
                }
                dispose();
            }
            else if ( source == enableButton ) {
                setAgentState( true );
            }
            else if ( source == disableButton ) {
                setAgentState( false );
            }
            else if ( source == ndsAccessButton ) {
                try {
                    // The button is enabled only with exactly one row selected, so this row is the
                    // agent to configure.
                    int row = agentList.getSelectedRow();
                    AgentInfo agentInfo = (AgentInfo)agentList.getValueAt( row, 0 );
                    DomInfo domInfo = agentInfo.syncDom;

                    // The DN value is cast to String, so it must hold one.
                    String agentDn = (String)domInfo.agentDn;
                    ExtendedDirContext agentObj = (ExtendedDirContext)owner.ictx.getObject( domInfo.domName.toString() + "." + domInfo.agentName.toString() );
                    // AccessDlg changes and commits the agent object on its own, apart from the
                    // flag changes saved by this dialog's OK.
                    final AccessDlg accessDlg = new AccessDlg( this, this, agentObj, agentDn );
                    accessDlg.setLocationRelativeTo( this );
                    accessDlg.show();
                }
                catch ( NamingException ex ) {
                    Debug.traceException( ex );
                }
            }
            else if ( source == helpButton ) {
                owner.sh.launchHelp( "novellgwadmin", "confagtdlg", this );
            }
        }

        /**
         * Enable and Disable work on any number of selected rows, while NDS access setup needs
         * exactly one.
         */
        public void valueChanged( ListSelectionEvent ev ) {
            int rowCount = agentList.getSelectedRowCount();
            boolean enabled = ( rowCount > 0 );
            enableButton.setEnabled( enabled );
            disableButton.setEnabled( enabled );
            ndsAccessButton.setEnabled( rowCount == 1 );
        }

        /**
         * Modal dialog that picks a file server for one agent and stores its DN in the agent's
         * proxy attribute, committing on OK.
         */
        static class AccessDlg
            extends JDialog
            implements ActionListener {

            JTextField textField;
            JButton browseButton;
            JButton okButton;
            JButton cancelButton;
            JButton helpButton;
            JTextArea wrapLabel;
            /**
             * Shown in the heading label only.
             */
            String agentDn;
            /**
             * Receives the proxy value on Browse and is committed on OK.
             */
            ExtendedDirContext agentObj;
            private final ConfigAgentsDlg configDlg;

            AccessDlg( ConfigAgentsDlg configDlg, JDialog parent, ExtendedDirContext agentObj, String agentDn ) {
                super( parent, Resource2.getString( "GWAdminAgentAccessControlTitle" ), true );
                this.configDlg = configDlg;
                this.agentDn = agentDn;
                this.agentObj = agentObj;
                initComponents();
                // The fixed size set after pack replaces the packed size.
                pack();
                setSize( 400,210 );
            }

            private void initComponents() {
                Container contentPane = getContentPane();
                contentPane.setLayout( new GridBagLayout() );
                GridBagConstraints constraints;

                // Agent dn label
                JLabel label = new JLabel( Resource2.getString( "Agent" ) + "  " + agentDn );
                label = NConeFactory.novellJLabel( label, label.getText(), "" );
                // text area for description
                // create a text component instead of a label so that text will get wrapped
                wrapLabel = new JTextArea( Resource2.getString("GWAdminAgentAccLbl") ) {
                    public boolean isManagingFocus() {
                        return false;
                    }
                };
                // prefix the accessible text with the hotkey label
                NConeFactory.novellJTextArea( wrapLabel, Resource2.getString("GWAdminAgentAccLbl") + wrapLabel.getText(), "" );

                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.insets = new Insets( 10, 10, 0, 10 );
                contentPane.add( label, constraints );
                // add relationship between label and wraplabel
                NConeFactory.makeRelation( label, wrapLabel );
                // update text to reflect the description
                NConeFactory.novellJTextArea( wrapLabel, wrapLabel.getText(), "" );
                // These settings make the text area look like a read-only label: dialog font, no
                // highlighting, no editing, word wrap and a transparent background.
                wrapLabel.setFont(getFont());
                wrapLabel.setHighlighter(null);
                wrapLabel.setEditable(false);
                wrapLabel.setLineWrap(true);
                wrapLabel.setWrapStyleWord(true);
                wrapLabel.setOpaque(false);
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.gridx = 0;
                constraints.weightx = 1.0;
                constraints.weighty = 1.0;
                constraints.fill = GridBagConstraints.BOTH;
                constraints.insets = new Insets( 10, 10, 0, 10 );
                contentPane.add( wrapLabel, constraints );

                // fileserver label
                label = NConeFactory.novellJLabel( new JLabel( Resource2.getString( "FileServer" ) ), Resource2.getString("GWAdminAgentAccLbl") + Resource2.getString( "FileServer" ), "" );
                constraints = new GridBagConstraints();
                constraints.anchor = GridBagConstraints.WEST;
                constraints.gridx = 0;
                constraints.insets = new Insets( 10, 10, 0, 10 );
                contentPane.add( label, constraints );

                Container container = new JPanel();
                container.setLayout( new GridBagLayout() );
                // text field
                textField = NConeFactory.novellJTextField( new JTextField(), Loc.removeHotChar(Resource2.getString( "FileServer" )), "" );
                NConeFactory.makeRelation( label, textField );
                // Read-only; it is filled only by the Browse button.
                textField.setEditable( false );
                GridBagConstraints constraints2 = new GridBagConstraints();
                constraints2.weightx = 1.0;
                constraints2.fill = GridBagConstraints.HORIZONTAL;
                container.add( textField, constraints2 );
                // button
                ImageIcon icon = new ImageIcon( getClass().getResource( "/com/novell/admin/common/ui/images/Browser.gif" ) );
                browseButton = NConeFactory.novellJButton( new JButton( icon ), Resource2.getString( "BrowseKey" ), "" );
                // Kept at a small fixed size so it sits beside the text field.
                browseButton.setPreferredSize( new Dimension( 26, 22 ) );
                browseButton.addActionListener( this );
                constraints2 = new GridBagConstraints();
                // gridy 0 puts the button on the same row as the text field, to its right.
                constraints2.gridy = 0;
                container.add( browseButton, constraints2 );
                constraints = new GridBagConstraints();
                constraints.gridx = 0;
                constraints.fill = GridBagConstraints.HORIZONTAL;
                constraints.insets = new Insets( 0, 10, 0, 10 );
                contentPane.add( container, constraints );

                // buttons panel
                Container buttonsPanel = new JPanel();
                buttonsPanel.setLayout( new GridLayout( 1, 3, 5, 0 ) );
                okButton = Resource2.getButton( "OKKey");
                okButton.addActionListener( this );
                buttonsPanel.add( okButton );
                cancelButton = Resource2.getButton( "CancelKey" );
                cancelButton.addActionListener( this );
                buttonsPanel.add( cancelButton );
                helpButton = Resource2.getButton( "HelpKey" );
                helpButton.addActionListener( this );
                buttonsPanel.add( helpButton );
                GridBagConstraints constraints1 = new GridBagConstraints();
                constraints1.anchor = GridBagConstraints.EAST;
                constraints1.gridx = 0;
                constraints1.insets = new Insets( 10, 10, 10, 10 );
                // buttons panel
                contentPane.add( buttonsPanel, constraints1 );
            }

            private void closeDlg() {
                setVisible( false );
                dispose();
            }

            /**
             * Browse sets the proxy attribute in memory, OK commits it, and Cancel closes without
             * committing.
             */
            public void actionPerformed( ActionEvent ev ) {
                Object source = ev.getSource();
                if ( source == browseButton ) {
                    // Starts browsing from the shell's tree selection when that entry is in the
                    // NDS namespace; otherwise it uses the NDS snapin's first initial entry.
                    final Shell shell = MainShell.getInstance();
                    NamespaceSnapin snapin = shell.getNamespaceSnapin( NDSNamespace.name );
                    ObjectEntry current = shell.getTreeSelection();
                    if ( ! ( current.getNamespace() instanceof NDSNamespace ) ) {
                        try {
                            current = snapin.getInitialObjectEntries()[0];
                        }
                        catch ( SnapinException ex ) {
                            // If the initial entries cannot be read, the browser starts from the
                            // non-NDS tree selection.
                            Debug.traceException( ex );
                        }
                    }
                    JDialog ose = new ObjectEntrySelector( shell.getShellFrame(), current );
                    ( (ObjectEntrySelector)ose ).setFilter( "", new ObjectType[] { new ObjectType("NCP Server",snapin, true ) } );
                    ose.setLocationRelativeTo( this );
                    ose.show();
                    // The selector is modal, so the selection is ready once show returns; it is
                    // null when nothing was chosen.
                    ObjectEntry[] selected = ( (ObjectEntrySelector)ose ).getSelectedObjectEntries();
                    if (selected != null) {
                        try {
                            // Only the first selected entry is used.
                            ObjectEntry selectedServer = selected[0];
                            // The full name is converted to a DN, which is both stored and shown.
                            String dn = new NdsFullName( selectedServer.getFullName() ).getDn();
                            agentObj.setAttrValue( AGENT_PROXY, dn );
                            textField.setText( dn );
                        }
                        catch ( Exception ex ) {
                            Debug.traceException( ex );
                        }
                    }
                }
                else if ( source == okButton ) {
                    try {
                        // Closes only after a successful commit; if the commit throws, the error
                        // is traced and the dialog stays open.
                        agentObj.commit();
                        closeDlg();
                    }
                    catch ( Exception ex ) {
                        Debug.traceException( ex );
                    }
                }
                else if ( source == cancelButton ) {
                    closeDlg();
                }
                else if ( source == helpButton ) {
                    // Help goes through the shell of the UserSyncDlg that owns the
                    // ConfigAgentsDlg.
                    configDlg.owner.sh.launchHelp( "novellgwadmin", "nlmacsdlg", this );
                }
            }
        }
    }
}
