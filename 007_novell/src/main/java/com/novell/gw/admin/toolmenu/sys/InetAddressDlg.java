/*
 * Provides a modal dialog that edits system-wide Internet addressing: the address format, a
 * full-name matching flag, the list of Internet domain names with one marked preferred, and the
 * outbound agent. The constructor lays out the widgets, picks the system record whose attribute
 * 50161 is 1, and loads current values and visible domain records through directory searches on
 * the shared initial context. Create, Edit and Delete change only the in-memory nameList and
 * descList and queue one pending action per name. Nothing reaches the directory until OK, which
 * writes and commits the system record attributes and then replays the queued actions in order. A
 * nested dialog collects one domain name and description, and it refuses a new name that the
 * owner's list already holds.
 */
package com.novell.gw.admin.toolmenu.sys;

import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NDialog;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.IDomainDirContext;
import com.novell.gw.admin.widgets.ComboMapper;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.ContextNotEmptyException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchResult;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.JTextComponent;

/**
 * Dialog to update the Internet Address Formatting
 * properties.
 */
public class InetAddressDlg extends JDialog implements ActionListener, ListSelectionListener
{
	/**
	 * Attribute id, as a string, of the full-name matching flag that fillFields reads and OK
	 * writes.
	 */
	private static final String FLAST_ADDR_FMT_MATCH = 
		String.valueOf( FDocConst.ATTR_FLAST_ADDR_FMT_MATCH );
	/**
	 * Engine error code whose message is shown when a domain record cannot be deleted because its
	 * context is not empty.
	 */
	private static final int DB_ERR_IDOM_REF = 56138;
	private static final Dimension BTN_SIZE = new Dimension(80, 23);
	private JLabel label1 = new JLabel();
	private JComboBox formatComboBox = new JComboBox();
	private JCheckBox inNameResCB;	
	private JPanel panel1 = new JPanel();
	private JScrollPane scrollPane = new JScrollPane();
	/**
	 * Returning false from isManagingFocus lets Tab and Shift-Tab move focus out of the list
	 * instead of being consumed by it.
	 */
	private JList domList = new JList()
	{
		public boolean isManagingFocus()
		{
			return false;
		}
	};
	private JButton createButton = Resource2.getButton("CreateKey");

	private JButton editButton = Resource2.getButton("EditKey");

	private JButton deleteButton = Resource2.getButton("DeleteKey");

	private JButton preferredButton = new JButton();
	private JLabel label2 = new JLabel();
	private JComboBox agentComboBox = new JComboBox();
	private WrapLabel label3 = new WrapLabel();
	private JButton okButton = Resource2.getButton("OKKey");

	private JButton cancelButton = Resource2.getButton("CancelKey");

	private JButton helpButton = Resource2.getButton("HelpKey");


	/**
	 * Kept index-aligned with descList and with the rows of domList; the renderer, prefIndex and
	 * the Edit and Delete handlers all address entries by this shared index.
	 */
	protected Vector nameList = new Vector(); // list of names of InternetDomain objects
	private Vector descList = new Vector(); // list of descriptions of InternetDomain objects
	private ComboMapper formatMapper;

	/**
	 * Two parallel vectors: actions[NAME] holds domain names and actions[ACTION] holds the ITEM_
	 * code at the same index, so each name appears at most once, with its latest pending
	 * operation.
	 */
	private Vector [] actions = new Vector [2];
	private final int NAME = 0;
	private final int ACTION = 1;
	/**
	 * Compared with equals, not identity, when the queue is folded and replayed.
	 */
	private final Integer ITEM_ADD = new Integer(1);
	private final Integer ITEM_DELETE = new Integer(2);
	private final Integer ITEM_MODIFY = new Integer(3);	
	ImageIcon checkIcon ;
	ImageIcon blankIcon ;
	private Shell sh;
	private Frame frame;

	/**
	 * Set whenever the user alters a field.
	 */
	private boolean changeMade;
	/**
	 * Row of the preferred domain in nameList, or -1 when there is none; the renderer draws the
	 * check icon on this row.
	 */
	protected int prefIndex;
	/**
	 * Last format combo index seen, so that a repeated action event at the same index is not
	 * counted as a change.
	 */
	protected int formatIndex;
	protected int agentIndex;
    
	/**
	 * Set by fillFields to the system record whose attribute 50161 equals 1; OK writes every
	 * dialog-level setting to it.
	 */
	private ExtendedDirContext sysObj;          
	private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	private NMsgBox msgBox;

	
	public InetAddressDlg(Frame parent, Shell sh)
	{
		// The true flag makes the dialog modal, so the caller's show blocks until dispose.
		super(parent, Resource2.getString("InternetAddrTitle"), true);		
				
		checkIcon = new ImageIcon(getClass().getResource("/com/novell/gw/admin/widgets/images/check.gif"));
		blankIcon = new ImageIcon(getClass().getResource("/com/novell/gw/admin/widgets/images/blank.gif"));
				
		
		this.sh = sh;
		this.frame = parent;

		changeMade = false;
		// Start with no preferred domain; buildList sets it only if the stored preferred name
		// matches a visible domain.
		prefIndex = -1;
		formatIndex = 0;
		initDialog();		
		fillFields();

		pack();
		// Replaces the packed size with a fixed 500 by 400.
		setSize(new Dimension(500, 400));
		// The pending-action vectors are created only after fillFields; combo events raised while
		// filling reach only the format and agent branches, which do not touch them, so new code
		// run during filling must not read actions.
		actions[NAME] = new Vector();
		actions[ACTION] = new Vector();
		
	}
	private void initDialog()
	{
		Container contentPane = this.getContentPane();
		GridBagConstraints c;
		contentPane.setLayout(new GridBagLayout());
		
		this.label1 = NConeFactory.novellJLabel(this.label1, Resource2.getString("iAddressFormat"), "");
		
		Loc.setText(this.label1, this.formatComboBox, Resource2.getString("iAddressFormat"));
		
		this.label1.setRequestFocusEnabled(false);
		
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.weightx = 1.0;
		c.insets = new Insets(10, 10, 0, 0);
		contentPane.add((Component) this.label1, c);
		
		this.formatComboBox  
		= NConeFactory.novellJComboBox(this.formatComboBox, Resource2.getString("MustHaveIAgent") + "   " + Loc.removeHotChar(Resource2.getString("iAddressFormat")), "");
		
		this.formatComboBox.addActionListener(this);
		// ComboMapper ties the combo entries to values of the address-format attribute, so
		// buildList can select an entry by stored value and OK can read the value back with
		// getSelectedValue.
		formatMapper = new ComboMapper(this.formatComboBox, String.valueOf(FDocConst.ATTR_OBJ_ADR_FORMAT));
		c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 10, 0, 0);
		contentPane.add((Component) this.formatComboBox, c);
		
		this.inNameResCB = new JCheckBox(Resource2.getString("EnableFILNMatchingInMail") );
		c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 10, 0, 0);
		contentPane.add((Component) this.inNameResCB, c);		
		
		
		this.panel1.setLayout(new GridBagLayout());
		((JComponent) this.panel1).setBorder(new TitledBorder(Resource2.getString("iDomNames")));
		
		this.domList  = NConeFactory.novellJList(this.domList, Loc.removeHotChar(Resource2.getString("iDomNames")), "");
		
		NConeFactory.makeRelation(new JLabel( Loc.removeHotChar(Resource2.getString("iDomNames"))),
			this.domList);
		
		this.domList.addListSelectionListener(this);
		
		// marks the preferred domain with a check icon
		this.domList.setCellRenderer(new DefaultListCellRenderer()
		{
			// Draws the check icon on the row whose index equals prefIndex and a blank icon on
			// every other row, so the text stays aligned; a new prefIndex shows only once the list
			// repaints.
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
			{
				JLabel tmpLbl = (JLabel)super.getListCellRendererComponent(list,value,index,isSelected,cellHasFocus);
				tmpLbl.setText(value.toString());
				
				
				JLabel lbl =  NConeFactory.novellJLabel(tmpLbl, value.toString(), "");
				
				lbl.setIcon( (index==prefIndex)?checkIcon : blankIcon);		
				
				return (Component)lbl;
			}
		});
									
		this.scrollPane.setViewportView(this.domList);
		
		c = new GridBagConstraints();
		// gridheight 0 is GridBagConstraints.REMAINDER, so the scroll pane fills the rest of its
		// column.
		c.gridheight = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(0, 10, 10, 0);
		this.panel1.add(this.scrollPane, c);
		
		JPanel panel2 = new JPanel();
		panel2.setLayout(new GridLayout(4, 1, 0, 5));
		this.createButton.addActionListener(this);
		panel2.add((Component) this.createButton);
		this.editButton.addActionListener(this);
		panel2.add((Component) this.editButton);
		this.deleteButton.addActionListener(this);
		panel2.add((Component) this.deleteButton);
		
		this.preferredButton = NConeFactory.novellJButton(this.preferredButton, Loc.removeHotChar(Resource2.getString("SetPreferred")), "");
		
		// The button cannot become the root pane's default button, so Enter does not trigger it.
		this.preferredButton.setDefaultCapable(false);
		Loc.setText(this.preferredButton, Resource2.getString("SetPreferred"));
		this.preferredButton.addActionListener(this);
		panel2.add((Component) this.preferredButton);
		
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 1;
		c.insets = new Insets(0, 10, 0, 10);
		this.panel1.add(panel2, c);
		
		c = new GridBagConstraints();
		c.gridx = 0;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		c.insets = new Insets(10, 10, 0, 0);
		contentPane.add((Component) this.panel1, c);
		
		this.label2 = NConeFactory.novellJLabel(this.label2, Resource2.getString("OutboundMessages"), "");
		Loc.setText(this.label2, this.agentComboBox, Resource2.getString("OutboundMessages"));
		
		this.label2.setRequestFocusEnabled(false);
		
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.gridx = 0;
		c.insets = new Insets(10, 10, 0, 0);
		contentPane.add((Component) this.label2, c);
		this.agentComboBox.addActionListener(this);
				
		c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(0, 10, 0, 0);
		contentPane.add((Component) this.agentComboBox, c);

		this.label3.setText(Resource2.getString("MustHaveIAgent"));
		((JComponent) this.label3).setMinimumSize(new Dimension(30, 30));
		this.label3.setFont(null);
		c = new GridBagConstraints();
		c.gridx = 0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(10, 10, 10, 0);
		contentPane.add((Component) this.label3, c);	
		panel2 = new JPanel();
		panel2.setLayout(new GridLayout(3, 1, 0, 5));
		this.okButton.addActionListener(this);
		panel2.add((Component) this.okButton);
		this.cancelButton.addActionListener(this);
		panel2.add((Component) this.cancelButton);
		this.helpButton.setDefaultCapable(false);
		this.helpButton.addActionListener(this);
		panel2.add((Component) this.helpButton);
		c = new GridBagConstraints();
		c.anchor = GridBagConstraints.NORTH;
		c.gridx = 1;
		c.gridheight = 0;
		c.insets = new Insets(10, 10, 10, 10);
		contentPane.add((Component) panel2, c);
		
		// Called with null only to set the starting state of Edit, Delete and Set Preferred; with
		// nothing selected, all three start disabled.
		this.valueChanged(null);
		
	}
	/** 
	 *	Fill dialog fields with actual data.
	 */
	private void fillFields()
	{
		
		try
		{
			NamingEnumeration sysList;
			// Lists the children of the system records container and keeps the first
			// SystemRecDirContext whose attribute 50161 is 1; break ends the scan there.
			sysList = ((Context)ictx).list("{SYSTEM RECORDS}");			
			NameClassPair child;		
			String className;

			while (sysList.hasMore() ) 
			{
				child = (NameClassPair) sysList.next();
				className = child.getClassName();
				
				if( className.equals("SystemRecDirContext"))
				{
					// check if this is the one
					String[] lastAttr = new String[] { String.valueOf( 50161 ) };
					// Reads just that one attribute from the child and unboxes it as an Integer.
					int last = ((Integer) 
							(((DirContext)ictx).getAttributes( "{SYSTEM RECORDS}." + child.getName(), lastAttr ).get( lastAttr[0] ).get())).intValue(); 
					if( last==1)
					{	
						// this is it
						sysObj = (ExtendedDirContext) ictx.getObject( "{SYSTEM RECORDS}." + child.getName()  );
						break;
					}
				}
			}
			// Internet name resolution
			Integer lastFullnameInetFormat = (Integer) sysObj.getAttrValue( FLAST_ADDR_FMT_MATCH );
			if ( ( lastFullnameInetFormat != null) && (lastFullnameInetFormat.intValue() == 1) )
				inNameResCB.setSelected( true );
									
		}
		catch(NamingException nmingEx )
		{
			// Naming failures are only traced, so the dialog still opens and the agent combo and
			// the domain list are still filled.
			Debug.traceException(nmingEx);
		}
		
		// Order matters: buildList selects the stored agent in agentComboBox, so the combo must
		// already hold its items.
		fillAgentCombo();
		buildList();
	}
    /** Reads the address format, preferred domain and outbound agent from the
     *  gateway record, then fills the nameList and descList Vectors with the
     *  names and descriptions of the visible Internet domain objects.
     */

	public void buildList()
	{
        
		DirContext tmpIC = GWServiceSnapin.getInitialContext();
		String preferredDomain = null;

		String [] gatewayAttrs = {
						String.valueOf( FDocConst.ATTR_OBJ_ADR_FORMAT ),
						String.valueOf( FDocConst.ATTR_IDOM_NAME ),
						String.valueOf( FDocConst.ATTR_DEF_GW_DOM ),
						String.valueOf( FDocConst.ATTR_DEF_GW_GATE ) };
		// The filter pairs the search index and record type entries with attribute 50161 equal to
		// 1, which matches the record that fillFields picked by listing.
		Attributes sysAttrs = new BasicAttributes();
		sysAttrs.put("Search Index", new Integer(367));
		sysAttrs.put( "Search New Record Type"
		              , new Integer(145));
  		sysAttrs.put( String.valueOf( 50161 ), new Integer( 1 ) );
		Object formatObj = null;
		Object agentNameObj = null;
		Object agentDomainObj = null;
	
		try
		{
			NamingEnumeration sysScope = tmpIC.search("", sysAttrs, gatewayAttrs);
			// Only the first matching result is read.
			Attributes resultAttrs = ((SearchResult)sysScope.next()).getAttributes();	
			Attribute findAttr = resultAttrs.get( gatewayAttrs[0] );
			if( findAttr != null  )
			{
				formatObj = findAttr.get();
				formatIndex = ((Integer)formatObj).intValue();
				formatMapper.setSelectedValue(((Integer)formatObj) );				
			}
			else
			{
				// we have to put the default here
				formatIndex = 2;
				formatMapper.setSelectedValue( new Integer( formatIndex ) );
			}
			
			findAttr = resultAttrs.get( gatewayAttrs[1] );
			if( findAttr != null )
			{
				preferredDomain = (String)findAttr.get();
			}
			findAttr = resultAttrs.get( gatewayAttrs[2] );
			if( findAttr != null )
			{
				agentNameObj = findAttr.get();
			}
			findAttr = resultAttrs.get( gatewayAttrs[3] );
			if( findAttr != null )
			{
				agentDomainObj = findAttr.get();
			}
			
			
			// The agent is selected only when both parts are stored; it is rebuilt as first part,
			// dot, second part, the same shape fillAgentCombo adds, so "dom1" and "gwia" give
			// "dom1.gwia". If no combo item equals that string, the selection does not change.
			if(agentNameObj != null && agentDomainObj != null)
			{
				String agentObjStr = agentNameObj.toString() + "." + agentDomainObj.toString();				
				agentComboBox.setSelectedItem(agentObjStr);				
				// Records the selection so that a later combo event at the same index is not taken
				// as a change.
				agentIndex = agentComboBox.getSelectedIndex();
			}
                        resultAttrs = null;
                        formatObj =  null;
                        agentNameObj = null;
                        agentDomainObj = null;
			findAttr = null;
			sysScope.close();
		}
		catch(NamingException nmingEx )
		{
			Debug.traceException(nmingEx);
			// Unlike the domain search below, a failure here is also shown to the user.
			ErrorUtils.showError(this, nmingEx);
		}

		// Clears the names before they are refilled from the domain search.
		nameList.removeAllElements();
		String [] domAttrNames = {String.valueOf( FDocConst.ATTR_DESCRIPTION ),
						   String.valueOf( FDocConst.ATTR_EXT_SYNC_OBJECT )};
		try
		{
			Attributes domAttrs = new BasicAttributes();
			domAttrs.put("Search Index",  new Integer(371));
			domAttrs.put("Search New Record Type", new Integer(146));
			// cnt counts only the domains actually added, so it equals each name's index in
			// nameList and in domList.
			int cnt = 0;			// count to save position of preferred domain
			Object desc = null;
			String domName;
			Attribute descAttr;
			Attributes resultAttrs;
			// Fill names and descriptions
			
			NamingEnumeration domScope = tmpIC.search( "", domAttrs, domAttrNames );
			while( domScope.hasMore() )
			{
				SearchResult result = (SearchResult)domScope.next();
				resultAttrs = result.getAttributes();
				// A non-zero ATTR_EXT_SYNC_OBJECT marks a domain as hidden, and it is skipped. For
				// results A (hidden), B and C, with C preferred, nameList becomes B, C and
				// prefIndex becomes 1.
				Attribute attr = resultAttrs.get( domAttrNames[1] );
				if( attr!=null )
				{
					Integer isHidden = (Integer) attr.get();
					if( isHidden.intValue() != 0)
					{
						continue;
					}
				}
				// A domain with no description gets an empty string, so descList stays aligned
				// with nameList.
				desc = "";
				domName = result.getName();
				descAttr = resultAttrs.get( domAttrNames[0] );
				if( descAttr != null )
				{
					desc = (String)descAttr.get();
				}
				descList.addElement(desc);
				nameList.addElement(domName);
				if(preferredDomain != null && preferredDomain.equals(domName) )
				{
					prefIndex = cnt;
					
				}
				cnt++;				
			}
		}
		catch(NamingException ex)
		{
			Debug.traceException(ex);
		}

        domList.setListData(nameList);
         
		// Refreshes the enabling now that the agent combo content is known.
		this.updatePanelEnabling();
	}
	/** Fills agentComboBox with names of internet agents. Searches the
	 *  agent records for internet agents and adds each one as
	 *  "domain.agent" to the agent combo box.
	 */
	private void fillAgentCombo()
	{
		
		Object agentDomain;

		// The dll-code attribute filters the agents, and the domain-name attribute supplies the
		// first part of each combo entry.
		String [] agentAttrs =    { String.valueOf( FDocConst.ATTR_GW_DLL_CODE ),
							 		String.valueOf( FDocConst.ATTR_DOM_NAME )};

		try
		{
			DirContext tmpIC = GWServiceSnapin.getInitialContext();
			Attributes agentSearchAttrs = new BasicAttributes();		
			agentSearchAttrs.put("Search Index", new Integer(234));
			agentSearchAttrs.put("Search New Record Type", new Integer(123));
			
			NamingEnumeration agentScope = tmpIC.search( "", agentSearchAttrs, agentAttrs );
			Attributes resultAttrs;
			while( agentScope.hasMore() )
			{
				SearchResult sr = (SearchResult) agentScope.next();
				resultAttrs = sr.getAttributes();
				Attribute tmpAtt = resultAttrs.get( agentAttrs[0] );
				if( tmpAtt != null)
				{
					// Only records whose dll code equals 103 are added, each as its domain, a dot,
					// then the record name; records without the code are skipped.
					int value = ((Integer)tmpAtt.get()).intValue();
					if( value == 103 )
					{
						agentDomain = resultAttrs.get( agentAttrs[1] ).get();
						agentComboBox.addItem(agentDomain.toString() + "." + sr.getName());
					}
				}
			}
		}
		catch(NamingException ex)
		{
			Debug.traceException(ex);
		}	
		
	}
	
	/**
	 * Updates the enable/disable status of buttons and panel in this dialog.
	 * The panel is enabled if there is at least one internet agent.
	 */
	private void updatePanelEnabling()
	{
		// With no agents, OK and both combos are disabled, so the dialog can only be cancelled.
		boolean hasAgents = agentComboBox.getItemCount() > 0;
		
		okButton.setEnabled(hasAgents);
		formatComboBox.setEnabled(hasAgents);
		agentComboBox.setEnabled(hasAgents);		
		this.updateCreateEnabling();
	}
	
	
	/**
	 * Updates the enable/disable status of the create button.
	 * The button is enabled if there is at least one internet agent selected.
	 */
	private void updateCreateEnabling()
	{
		// Create needs a selected agent; Edit, Delete and Set Preferred depend on valueChanged
		// instead.
		boolean agentSelected = agentComboBox.getSelectedIndex() != -1;
		
		createButton.setEnabled(agentSelected);
	}
	
	public void actionPerformed(ActionEvent ev) 
	{
  		
  		Object obj = ev.getSource();
		if( obj == okButton )
		{
			try
			{
				// Splits the selected entry at its first dot. For "dom1.gwia", pos is 4, so "dom1"
				// goes to ATTR_DEF_GW_DOM and "gwia" to ATTR_DEF_GW_GATE, the order buildList
				// reads back. With no selection both values stay null.
				String obj2 =  (String)agentComboBox.getSelectedItem() ;
				String agentDomain = null;
				String agentName = obj2;
				if (obj2 != null)
				{
					int pos = obj2.indexOf (".");
					agentDomain = obj2.substring (pos+1);
					agentName = obj2.substring (0, pos);
				}

				Object selectedValue = null;
								
				// The preferred name is read from the list model at prefIndex; with no preferred
				// domain, null is written.
				if(prefIndex != -1){
					selectedValue = domList.getModel().getElementAt(prefIndex);
				}
				
				Integer lastFullnameInetFormat = new Integer( 0 );
				if ( inNameResCB.isSelected() )
				{
					lastFullnameInetFormat = new Integer( 1 );
				}				
				// store the full name matching flag
				sysObj.setAttrValue( FLAST_ADDR_FMT_MATCH, lastFullnameInetFormat );
				
				sysObj.setAttrValue(String.valueOf( FDocConst.ATTR_IDOM_NAME ),selectedValue);
				sysObj.setAttrValue(String.valueOf( FDocConst.ATTR_OBJ_ADR_FORMAT ),formatMapper.getSelectedValue());
				sysObj.setAttrValue(String.valueOf( FDocConst.ATTR_DEF_GW_DOM ),agentName);				
				sysObj.setAttrValue(String.valueOf( FDocConst.ATTR_DEF_GW_GATE ),agentDomain);
				sysObj.commit();
	
				// Replays the queued actions in the order they were first queued. desc is looked
				// up in nameList at replay time, so an ADD or a MODIFY uses the latest
				// description, and a DELETE of a name that is no longer listed gets an empty one.
				for (int i=0; i < actions[0].size(); i++)
				{
					String name = (String) actions[0].elementAt(i);
					String desc = "";
					Integer action = (Integer) actions[1].elementAt(i);
					
					// fill desc
					int pos = nameList.indexOf(name);
					if (pos >= 0)
					{
						desc = (String) descList.elementAt(pos);
					}
					if (action.equals(ITEM_ADD))
					{
						Debug.trace( "Adding item "+name);
						
						// Builds the compound name from system records, then idomain records, then
						// the new name, using the context's own parser, because the name may parse
						// into more than one component.
						NameParser np = ((Context)ictx).getNameParser("");
						Name component = np.parse("{SYSTEM RECORDS}");								
						component.add("{IDOMAIN RECORDS}");		
						component.addAll(np.parse(name));
	
		 				// New domain records are created with record type 146 and the description.
		 				Attributes ohl = new BasicAttributes("Record Type", new Integer(146));		  				
						ohl.put(String.valueOf( FDocConst.ATTR_DESCRIPTION ), desc );
						
						try
						{						
							((DirContext)ictx).createSubcontext( component, ohl);
						}
						catch( NameAlreadyBoundException nabex)
						{										
							// An existing record with this name is replaced only if it is hidden:
							// a hidden one is destroyed and recreated with the new description,
							// while a visible one is left unchanged.
							try
							{							
							  // entry exists; if it is hidden, remove and replace it
							  ExtendedDirContextImpl ctx = (IDomainDirContext) ictx.getObject(
		                              "{SYSTEM RECORDS}.{IDOMAIN RECORDS}." + name );
							  Integer hiddenInt = (Integer)ctx.getAttrValue( String.valueOf(FDocConst.ATTR_EXT_SYNC_OBJECT) );
							  if( hiddenInt!=null && hiddenInt.intValue()!=0)
							  {
							      // it is hidden, remove and recreate
							      ((Context)ictx).destroySubcontext( "{SYSTEM RECORDS}.{IDOMAIN RECORDS}."+name );
								
				  				  component = np.parse("{SYSTEM RECORDS}");								
								  component.add("{IDOMAIN RECORDS}");		
								  component.addAll(np.parse(name));
			
				 				  ohl = new BasicAttributes("Record Type", new Integer(146));		  				
								  ohl.put(String.valueOf( FDocConst.ATTR_DESCRIPTION ), desc );
														
							      ((DirContext)ictx).createSubcontext( component, ohl);

							  }
							}
							catch( Exception e ){
							    // Errors here and in the create catch below are reported per item,
							    // so the later queued actions still run.
							    Debug.traceException(e);
							    ErrorUtils.showError(this, e);
							  }
						}
						catch( Exception exOfAll )
						{	
							Debug.traceException(exOfAll);
							ErrorUtils.showError(this, exOfAll);
						}
					}
					
					else if (action.equals(ITEM_DELETE))
					{
						// For a delete, ContextNotEmptyException shows the name followed by the
						// engine message for DB_ERR_IDOM_REF, and the loop goes on; any other
						// NamingException reaches the outer catch, which stops the remaining
						// replay.
						try
						{
							Debug.trace( "Deleting item "+name);
							((Context)ictx).destroySubcontext( "{SYSTEM RECORDS}.{IDOMAIN RECORDS}."+ name );
						}
						catch(ContextNotEmptyException nee)
						{	
							String msg = name+"\n"+"\n"+(((GwDirContext)ictx ).loadEngErrStr(DB_ERR_IDOM_REF ));
							((NDialog)new NMsgBox(this, Resource2.getString("GWAdmin"), msg,  3)).show();
						}
					}
					else if (action.equals(ITEM_MODIFY))
					{
						Debug.trace( "Modifying item "+name);
						// A modify only rewrites the description and commits that domain record;
						// the name itself never changes.
						ExtendedDirContextImpl	domConfigCtx = (IDomainDirContext) ictx.getObject(
                              "{SYSTEM RECORDS}.{IDOMAIN RECORDS}." + name );
		  				
		  				domConfigCtx.setAttrValue( String.valueOf( FDocConst.ATTR_DESCRIPTION ), desc );
		  				domConfigCtx.commit();
					}
				}
						
			}
			catch(NamingException ex)
			{			
   				Debug.traceException(ex);
				ErrorUtils.showError(this, ex);
			}

			// Also reached after the outer catch, so the dialog closes even if writing failed part
			// way.
			dispose();
		}
		else if (obj == cancelButton)
		{
			dispose();
		}
		else if (obj == helpButton)
		{
			sh.launchHelp("novellgwadmin", "inetaddrdlg", this);
		}
		else if (obj == createButton)
		{
			// An empty name and description open the nested dialog in create mode, with an
			// editable name field.
			IDomConfigDlg dlg = new IDomConfigDlg(this, frame, sh, "", "");
			dlg.setLocationRelativeTo(frame);
			dlg.show();
			if ( dlg.okClicked() )
			{
				String name = dlg.getName();
				nameList.addElement( name );
				descList.addElement( dlg.getDesc() );
				// A name already queued, such as an existing domain deleted earlier in this
				// session, becomes MODIFY, so the record is kept and its description updated
				// instead of being created again.
				if ( actions[NAME].contains(name) )
				{
					int pos = actions[NAME].indexOf(name);
					actions[ACTION].setElementAt(ITEM_MODIFY, pos);
				}
				else
				{
					actions[NAME].addElement(name);
					actions[ACTION].addElement(ITEM_ADD);
				}
				domList.setListData(nameList);
				// The first domain added to an empty list becomes preferred automatically.
				if ( prefIndex == -1 )
				{
					prefIndex = 0;
				}
				
				changeMade = true;			
			}		
		}
		else if (obj == editButton)
		{
			// Edit is enabled only when exactly one row is selected, so selected is a valid index.
			int selected = domList.getSelectedIndex();
			String name = (String) nameList.elementAt(selected);
			String desc = (String) descList.elementAt(selected);
			IDomConfigDlg dlg = new IDomConfigDlg(this, frame, sh, name, desc );
			dlg.setLocationRelativeTo(frame);
			dlg.show();
			if ( dlg.okClicked() )
			{
				desc = dlg.getDesc();
				descList.setElementAt(desc, selected);
				// A name that is already queued keeps its action; an ADD still creates the record,
				// and replay reads the new description from descList.
				if ( !actions[NAME].contains(name) )
				{
					actions[NAME].addElement(name);
					actions[ACTION].addElement(ITEM_MODIFY);
				}
				
				changeMade = true;
			}		
		}
		else if (obj == deleteButton)
		{			
			// Walks the selected rows from the last one down, so removing row p does not shift
			// rows that are still to be checked.
			for ( int p = domList.getModel().getSize() - 1; p >= 0; p--)
			{
				if ( domList.isSelectedIndex( p ) )
				{
					String name =(String) nameList.elementAt(p);
					
					msgBox = new NMsgBox(this, Resource2.getString("MembershipConfirmTitle"), Resource2.getString("MembershipConfirmMsg"), 0);
		
					msgBox.setVisible(true);
					
					int result = msgBox.getPressedButton();
					// Only button code 8 from the confirmation box removes the row; any other
					// answer disables Delete and skips that row's bookkeeping.
					if(result == 8)
					{
						nameList.removeElementAt(p);
						descList.removeElementAt(p);		


					}
					else
					{
						deleteButton.setEnabled(false);
						continue;
					}
					// Folds the delete into the queue: a pending ADD is dropped outright, a
					// pending MODIFY becomes DELETE, and a name not yet queued gets a new DELETE.
					if ( actions[NAME].contains(name) )
					{
						int pos = actions[NAME].indexOf(name);
						if ( actions[ACTION].elementAt(pos).equals(ITEM_ADD) )
						{
							actions[NAME].removeElementAt(pos);
							actions[ACTION].removeElementAt(pos);
						}
						else if ( actions[ACTION].elementAt(pos).equals(ITEM_MODIFY) )
						{
							actions[ACTION].setElementAt(ITEM_DELETE, pos);
						}
					}
					else
					{
						actions[NAME].addElement(name);
						actions[ACTION].addElement(ITEM_DELETE);
					}
					
					changeMade = true;
					// Keeps prefIndex on the same domain. Deleting a row above it shifts it down
					// by one, so prefIndex 3 with p 1 gives 2; deleting the preferred row moves
					// the mark to row 0, or to -1 when the list is now empty.
					if ( p == prefIndex )
					{
						if ( nameList.size() > 0 )
						{
							prefIndex = 0;
						}
						else
						{
							prefIndex = -1;
						}
					}
					else if ( p < prefIndex )
					{
						prefIndex--;
					}
				}
			}		
			// Fix up display of items
			domList.setListData(nameList);
		}
		else if (obj == preferredButton)
		{
			// The valueChanged call at the end of this method then disables Set Preferred, since
			// the selection now equals prefIndex.
			prefIndex= domList.getSelectedIndex();
			changeMade = true;
			// Forces an immediate repaint so the renderer moves the check icon to the new row.
			domList.update(domList.getGraphics());
		}
		else if (obj == formatComboBox)
		{
			if (formatComboBox.getSelectedIndex() != formatIndex)
			{
				formatIndex = formatComboBox.getSelectedIndex();
				changeMade = true;
			}
		}
		else if (obj == agentComboBox) {
			System.out.println("Agent combo action performed: " + ev);
			if (agentComboBox.getSelectedIndex() != agentIndex) {
				agentIndex = agentComboBox.getSelectedIndex();
				changeMade = true;
				this.updateCreateEnabling();
			}
		}
		// Every button or combo action ends by refreshing the buttons that depend on the list
		// selection.
		valueChanged( (ListSelectionEvent) null );
		
	}
	
	public void valueChanged( ListSelectionEvent e ) 
	{
		// Edit needs exactly one selected row, Delete one or more, and Set Preferred one row that
		// is not already preferred.
		int count = domList.getSelectedIndices().length;
		editButton.setEnabled(count==1);
		deleteButton.setEnabled(count>=1);
		preferredButton.setEnabled(count==1 && (domList.getSelectedIndex()!= prefIndex));
	}
	
	

	/**
	 * Dialog to edit the internet name and description.
	 */
	public static class IDomConfigDlg extends JDialog implements ActionListener, ChangeListener
	{
		/**
		 * Used both as a text component and as a source of change events, through casts.
		 */
		EditField IDomNameField;
		JTextArea IDomDescArea;
		JButton okButton;
		private JButton cancelButton;
		private JButton helpButton;
		/**
		 * True only after OK has passed validation; the owner reads it through okClicked once show
		 * returns.
		 */
		private boolean ok;
		/**
		 * Gives access to the owner's nameList for the duplicate check and to its shell for help.
		 */
		private final InetAddressDlg owner;

		/**
		 * Does the setup for the dialog.
		 */
		public IDomConfigDlg( InetAddressDlg owner, Frame parent, Shell sh, String name, String desc )
		{
			// Modal, so the owner's show returns only after dispose.
			super( parent, Loc.removeHotChar(Resource2.getString("IDomName")), true );
			this.owner = owner;
			IDomNameField = new EditField();
			// Returning false lets Tab move focus on to the next component instead of inserting a
			// tab into the description.
			IDomDescArea = new JTextArea()
			{
				public boolean isManagingFocus()
				{
					return false;
				}
			};
			// The buttons are created before initDialog so that the focus chain set up there can
			// reference them.
			okButton = Resource2.getButton("OKKey");
	
			cancelButton = Resource2.getButton("CancelKey");

			helpButton = Resource2.getButton("HelpKey");
	
			// Writes the given shell and frame into the owner's fields; the owner passes its own
			// values, and help is launched here through owner.sh.
			owner.sh = sh;
			owner.frame = parent;
			ok = false;
			initDialog( name, desc );
			pack();
			setSize(new Dimension(400, 175));
		}
		
		private void initDialog( String name, String desc)
		{
			Container contentPane = this.getContentPane();
			GridBagConstraints c;
			contentPane.setLayout(new GridBagLayout());	
			new JScrollPane( IDomDescArea,
                             JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                             JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
			

			JLabel IDomNameFieldLabel = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("IDomNameLbl"), "");
			
			JLabel DescLabel = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("Description"), "");

			IDomNameFieldLabel.setText(Resource2.getString("IDomNameLbl"));
			c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.weightx = 1.0;
			c.insets = new Insets(10, 10, 0, 0);
			contentPane.add((Component) IDomNameFieldLabel, c);
			
			
			NConeFactory.makeRelation(IDomNameFieldLabel, (JComponent) IDomNameField);

			IDomNameField.addChangeListener( this );
			((JComponent) IDomNameField).setNextFocusableComponent( IDomDescArea );
			((JTextComponent) IDomNameField).setText( name );
			// A non-empty name means edit mode: the name field is disabled, so only the
			// description can change, and the duplicate check on OK is skipped.
			if ( name.length() > 0 )
			{
				((JComponent) IDomNameField).setEnabled( false );
			}
			c = new GridBagConstraints();
			c.gridx = 0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.insets = new Insets(0, 10, 0, 0);
			contentPane.add((Component) IDomNameField, c);

			
			
			DescLabel.setText(Resource2.getString("Description"));
			c = new GridBagConstraints();
			c.anchor = GridBagConstraints.WEST;
			c.gridx = 0;
			c.insets = new Insets(4, 10, 0, 0);
			contentPane.add((Component) DescLabel, c);
			
			NConeFactory.makeRelation(DescLabel, (JComponent) IDomDescArea);
			
			NConeFactory.novellJTextArea(IDomDescArea, Loc.removeHotChar(DescLabel.getText()) + IDomDescArea.getText(), "");
			IDomDescArea.setFont(getFont());
			IDomDescArea.setLineWrap( true );
			IDomDescArea.setWrapStyleWord( true );
			IDomDescArea.setText( desc );
			IDomDescArea.setNextFocusableComponent( okButton );
			
			JScrollPane scrollPane2 = new JScrollPane( IDomDescArea );
			
			c = new GridBagConstraints();
			c.gridx = 0;
			c.weighty = 1.0;
			c.fill = GridBagConstraints.BOTH;
			c.insets = new Insets(0, 10, 10, 0);
			contentPane.add((Component) scrollPane2, c);
			
			
			JPanel panel1 = new JPanel();
			panel1.setLayout(new GridLayout(3, 1, 0, 5));
			
			okButton = NConeFactory.novellJButton(okButton, Resource2.getString("OK"), ""); 
				
			okButton.setText(Resource2.getString("OK"));
			((JComponent) okButton).setNextFocusableComponent( cancelButton );
			okButton.addActionListener(this);
			panel1.add((Component) okButton);
			
			
			cancelButton = NConeFactory.novellJButton(cancelButton, Resource2.getString("CANCEL"), ""); 
			((JComponent) cancelButton).setNextFocusableComponent( helpButton );
			cancelButton.setDefaultCapable(false);
			cancelButton.addActionListener(this);
			panel1.add((Component) cancelButton);
			
			
			helpButton = NConeFactory.novellJButton(helpButton, Loc.removeHotChar(Resource2.getString("HelpKey")), ""); 
			
			Loc.setText(helpButton, Resource2.getString("HelpKey"));
			((JComponent) helpButton).setNextFocusableComponent( IDomNameField );
			helpButton.setDefaultCapable(false);
			helpButton.addActionListener(this);
			panel1.add((Component) helpButton);
			
			c = new GridBagConstraints();
			c.anchor = GridBagConstraints.NORTH;
			c.gridx = 1;
			c.gridheight = 0;
			c.insets = new Insets(10, 10, 10, 10);
			contentPane.add((Component) panel1, c);
			
			this.addWindowListener(new WindowAdapter()
			{
				public void windowOpened( WindowEvent ev )
				{
					// When the window opens, focus goes to the name field in create mode and to
					// the description in edit mode.
					okButton.requestFocus();
					if ( ((Component) IDomNameField).isEnabled() )
					{
						((JComponent) IDomNameField).requestFocus();
					}
					else
					{
						IDomDescArea.requestFocus();
					}
				};
			});
			
			// Sets the starting OK state from the prefilled name: disabled for create, enabled for
			// edit.
			stateChanged( null );
		}

		public void actionPerformed( ActionEvent ev )
		{
			Object obj = ev.getSource();
			if ( obj == okButton )
			{
				
				// In create mode, a name already in the owner's nameList is refused with a message
				// and the dialog stays open; the comparison is exact String equality, so names
				// that differ only in case pass.
				if( ((Component) IDomNameField).isEnabled() &&
					 owner.nameList.contains(getName()))
				{
					((NDialog)new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("NoTwoDomNamesAlike"),  1)).show();
										
				}
				else
				{
					ok = true;
					dispose();
				}
			}
			else if ( obj == cancelButton )
			{
				dispose();
			}
			else if ( obj == helpButton )
			{
				owner.sh.launchHelp("novellgwadmin", "idomdlg", this);
			}
		}
		
		public void stateChanged( ChangeEvent ev )
		{
			// Runs on every change to the name field, so OK is enabled only while the name is
			// non-empty.
			okButton.setEnabled( ((JTextComponent) IDomNameField).getText().length() > 0 );
		}
		
		public boolean okClicked() { return ok; }
		/**
		 * Overrides Component.getName to return the name field's text; the owner reads the new
		 * domain name through it.
		 */
		public String getName() { return ((JTextComponent) IDomNameField).getText(); }
		public String getDesc() { return IDomDescArea.getText(); }
		
		

	}
	
}
