/*
 * Builds a property page for an agent or gateway directory object: the domain row, a group of
 * editable attributes and, except for external gateways, read-only TCP/IP and IPX address fields.
 * The constructor takes the object context, edit permission and namespace object from the
 * PageProxy and looks up the domain's version. Then initComponents lays out the page and fills the
 * address fields from the object's attributes. The two modal dialogs nested below edit those
 * addresses, stage new values in the shared context through their owner reference and refresh the
 * owner's text fields. Nothing reaches the directory until saveData commits the context. For plain
 * gateways a TCP/IP edit can also trigger a rewrite of the WebInfoRec configuration.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.widgets.NIntTextField;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.ui.ChoiceEditor;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.MappedEditor;
import com.novell.gw.admin.ui.ReadOnlyEditor;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.admin.ui.TextAreaEditor;
import com.novell.gw.admin.ui.TimeZoneEditor;
import com.novell.gw.admin.webacc.WebInfoRec;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.admin.widgets.TCPAddressEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.localization.Loc;
import com.novell.utility.mpec.MPEC;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.Vector;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.JTextComponent;

/**
 * GroupWise Agent Properties
*/
public class GWAgentInfoPanel extends JPanel implements ActionListener,
	MiniPageSnapin
{
	/**
	 * Values for type, given by the caller; they decide the domain label, which attribute group is
	 * built, whether the address block exists and which port fields the TCP/IP dialog shows.
	 */
	public static final int MTA			= 0;
	public static final int POA			= 1;
	public static final int GATEWAY		= 2;
	public static final int EXT_GATEWAY	= 3;

	/**
	 * Attribute ids are numeric FDocConst constants that the context takes in decimal string form;
	 * these two are converted once here, the rest inline with String.valueOf.
	 */
	private static final String PROXY_SERVER_ADDRESS = String.valueOf(FDocConst.ATTR_PROXY_SERVER_ADDRESS);
	private static final String TCP_ADDRESS = String.valueOf(FDocConst.ATTR_TCP_ADDRESS);
	// protected variables
	protected ExtendedDirContext obj;
	/**
	 * Stays null when the proxy has no NSObject, and m_ns is then null too; both are only passed
	 * on to the WebInfoRec copy in saveData.
	 */
	protected NSObject m_nsObj;
	protected NDSNamespace m_ns;
	// private variables
	private Box box;
	protected JTextField tcpValue;
	protected JTextField ipxValue;
	private JButton editTCP;
	private JButton editIPX;
	private PageProxy proxy;
	/**
	 * Set by the TCP/IP dialog's updateOkButton and read by saveData to decide on the WebInfoRec
	 * rewrite; initComponents clears it once the fields are filled.
	 */
	private boolean bIPAddressChanged = false;
	/**
	 * Read once from the proxy; when false the attribute group and both edit buttons are disabled,
	 * so neither dialog can be opened.
	 */
	private boolean allowEdit;
	private int type;
	
	protected static final String EditNetAddrDialogTitle =
					Resource2.getString("EditNetworkAddressTitle");
	/**
	 * Widths the IPX dialog pads the network and node parts to with leading zeros; ADDR_SEPARATOR
	 * joins address and port for display and splits a stored IPX value into its two parts.
	 */
	protected final int IPXADDRLEN = 8;
	protected final int IPXNODELEN = 12;
	protected final String ADDR_DOT = ".";
	protected final String ADDR_SEPARATOR = ":";
	protected final String ZERO_CHAR = "0";
	protected final char DOT_CHAR = '.';
	/**
	 * Holds the domain's version as an int; the TCP/IP dialog enables and saves the proxy server
	 * address only when it is 600 or more.
	 */
	private int domainVersion;

	// public methods
	public GWAgentInfoPanel(PageProxy page, int type)
	{
		proxy = page;
		this.type = type;
		obj = page.getDirCtx();
		allowEdit = page.allowPropertyEditing();
		
		m_nsObj = page.getNSObject();
		if(null != m_nsObj)
		{
			// The namespace is cast to NDSNamespace and kept only to hand to the WebInfoRec copy
			// in saveData.
			m_ns = (NDSNamespace)m_nsObj.getObjectEntry().getObjectType()
			.getNamespace();		
		}

		// The lookup goes through the service's initial context by the domain's name, not through
		// obj; if it throws NamingException the default of 550 stays.
		domainVersion = 550; // default to 5.5 domain
		try {
		    String domain = (String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
		    domainVersion = ((Integer)FlaimUtils.getAttrValueOfObject(
		            (GwDirContext) GWServiceSnapin.getInitialContext(), domain,
		            FDocConst.ATTR_REAL_VERSION)).intValue();
		} catch (NamingException e) {}

		// Runs last because the layout reads obj, type and allowEdit, all set above.
		initComponents();
	}

	// Swing methods
	private void initComponents()
	{
		// Stacks the domain row, the attribute group and the address block in one vertical box;
		// the box is wrapped with 10-pixel side struts and placed at NORTH so extra height stays
		// below it.
		setLayout(new BorderLayout(0, 0));

		box = Box.createVerticalBox();
		Container panel = new JPanel(new DsuiLayout());

		// Domain name
		JLabel domain = new JLabel();
		JLabel domainName = new JLabel();
		try
		{
			String domainDN =
					(String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
		
			// An MTA shows the domain name alone; a post office or gateway shows domain and host
			// joined by a dot, e.g. "Dom1" and "PO1" give "Dom1.PO1", and stays blank if either is
			// null. A NamingException leaves both labels empty.
			if(type == MTA)
			{
				domain.setText(Resource2.getString("Domain"));
			
				domainName.setText(domainDN);
			}
			else
			{
				String hostName= (String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME));
				
				if(type == POA)
				{
					domain.setText(Resource2.getString("DomPO"));
				}
				else
				{
					domain.setText(Loc.removeHotChar(Resource2.getString("DomainGateway")));
				}
				if(domainDN != null && hostName != null)
				{
					domainName.setText(domainDN + DOT_CHAR + hostName);
				}
			}
		}
		catch(NamingException e) {}

		panel.add(domain, DsuiLayout.LABEL);
		panel.add(domainName, DsuiLayout.FIELD);

		box.add(panel);

		// EdcGroup
		box.add(Box.createVerticalStrut(1));
		if ( (type == MTA) || (type == POA) )
			initAgents();		
		else					
			 initGateway();

		// External gateways get no address block, so tcpValue, ipxValue, editTCP and editIPX stay
		// null for them and actionPerformed never matches an event source.
		if(type != EXT_GATEWAY) // not applicable for external gateways
		{

			// Network Address
			box.add(Box.createVerticalStrut(5));
			JPanel outerPan = new JPanel(new GridLayout(2, 1));
			outerPan.setBorder((new CompoundBorder(
				new TitledBorder(Resource2.getString("NetAddressLbl")), new EmptyBorder(0, 8, 8, 8))));
			
			// TCP/IP Address
			Container netAddressPanel1 = new JPanel();
			netAddressPanel1.setLayout(new DsuiLayout());
			JLabel tcpValueLabel;
	
			tcpValueLabel = new JLabel(Resource2.getString("TCPAddressLblColon"));
			tcpValue = new GWTextField(); 
			Loc.setText(tcpValueLabel, tcpValue, 
					Resource2.getString("TCPAddressLblColon"));
			netAddressPanel1.add(tcpValueLabel, DsuiLayout.LABEL);
			// The fields are for display only; their text changes only when an edit dialog writes
			// it back after a successful save.
			tcpValue.setEditable(false); 
			tcpValue.setOpaque(false);

			
			NConeFactory.makeRelation(new JLabel(
				 Resource2.getString("NetAddressLbl")+" "+
					Loc.removeHotChar(Resource2.getString( "TCPAddressLblColon" ))),
									  tcpValue );
	
			editTCP = Resource2.getEditIconButton();
			editTCP.addActionListener(this);
			JPanel tcpPan = setHorizontalButtonPair(tcpValue, editTCP);
			editTCP.setEnabled(allowEdit);
			netAddressPanel1.add(tcpPan,DsuiLayout.FIELD);
	
			outerPan.add(netAddressPanel1);
	
			// IPX Address
			Container netAddressPanel2 = new JPanel();
			netAddressPanel2.setLayout(new DsuiLayout());
	
			JLabel ipxValueLabel;
	
			ipxValueLabel =
					new JLabel(Resource2.getString("IPXAddressLblColon"));
			netAddressPanel2.add(ipxValueLabel, DsuiLayout.LABEL);
			ipxValue = new GWTextField();
	
			Loc.setText(ipxValueLabel, ipxValue, 
					Resource2.getString("IPXAddressLblColon"));
			ipxValue.setEditable(false);
			ipxValue.setOpaque(false);

			editIPX = Resource2.getEditIconButton();
			editIPX.addActionListener(this);
			JPanel ipxPan = setHorizontalButtonPair(ipxValue, editIPX);
			editIPX.setEnabled(allowEdit);
			netAddressPanel2.add(ipxPan,DsuiLayout.FIELD);
	
			outerPan.add(netAddressPanel2);
			box.add(outerPan);
			box.add(Box.createVerticalGlue());
			try
			{
				// initiate the tcp/ip and ipx addresses
				Object address =
						obj.getAttrValue(String.valueOf(FDocConst.ATTR_TCP_ADDRESS));
				Object port =
						obj.getAttrValue(String.valueOf(FDocConst.ATTR_TCP_PORT));
				if (address != null && port != null)
				{
					tcpValue.setText(address.toString() + ADDR_SEPARATOR +
							port.toString());
				}
				else if (address != null)
					tcpValue.setText(address.toString());
				Object o =
						obj.getAttrValue(String.valueOf(FDocConst.ATTR_IPX_ADDRESS));
				// The stored IPX value is shown as is; the IPX dialog later splits it at its first
				// colon.
				if (o != null)
					ipxValue.setText(o.toString());
			}
			catch (NamingException e)
			{
				// Fields filled before the failure keep their text and the page is still shown.
				Debug.trace("Naming Exception - Getting address attributes()");
				Debug.traceException(e);
			}
		}

		Container boxHoriz = Box.createHorizontalBox();
		boxHoriz.add(Box.createHorizontalStrut(10));
		boxHoriz.add(box);
		boxHoriz.add(Box.createHorizontalStrut(10));
		add(boxHoriz, BorderLayout.NORTH);

		// Clears the flag so a freshly built page reports no address change to saveData.
		bIPAddressChanged = false;
	}

	/**
	 * The component sits in CENTER and takes the spare width, while the button is fixed at 24x24
	 * on the right.
	 */
	private JPanel setHorizontalButtonPair(JComponent left, JButton right)
	{
		JPanel pan = new JPanel();
		pan.setLayout(new BorderLayout());
		pan.add(left, BorderLayout.CENTER);
		right.setPreferredSize(new Dimension(24, 24));
		pan.add(right, BorderLayout.EAST);

		return pan;
	}

	
	/**
	 * Every editor reads and writes through one EdcModel over obj, so edits land in the same
	 * context saveData commits; DN and admin name are read-only, and description and platform get
	 * controllers for editing.
	 */
	private void initAgents()
	{
		EdcModel m = new EdcModel(obj);

		DsuiGroup g = new DsuiGroup(m);

		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DN), new ReadOnlyEditor());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_ADMIN_NAME), new ReadOnlyEditor());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_APP_TYPE), new MappedEditor());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DESCRIPTION), new TextAreaEditor(), new StringController());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CONFIG_PLATFORM), new ChoiceEditor(), new ItemController());

		g.setEnabled(allowEdit);

		box.add(g.getView());
	}

	private void initGateway()
	{
		// Same shared-model pattern as initAgents, but with gateway attributes and a subdirectory
		// choice built from folders on disk.
		EdcModel m = new EdcModel(obj);

		DsuiGroup g = new DsuiGroup(m);

		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DESCRIPTION), new TextAreaEditor(), new StringController());

		// Base path is whatever the shell holds under "GW.Domain.DB"; each subdirectory of its
		// WPGATE folder becomes one choice.
		String v = (String)MainShell.getInstance().getObject("GW.Domain.DB");

		// enumerate over the various directories in GWDIR\WPGATE

		File dir = new File(v, "WPGATE");
		// listFiles returns null when the folder is missing or unreadable; the choice list is then
		// empty. Plain files are skipped.
		File[] farr = dir.listFiles();

		Vector fileNames = new Vector();
		if(farr != null)
			for(int i = 0; i < farr.length; i++)
				if(farr[i].isDirectory())
					fileNames.addElement(farr[i].getName());

		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_SUB_DIR), new ChoiceEditor(fileNames.toArray()), new ItemController());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_TZ_ID), new TimeZoneEditor(GWServiceSnapin.getInitialContext()), new ItemController());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_REAL_VERSION), new ChoiceEditor("63110b"), new ItemController());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CONFIG_PLATFORM), new ChoiceEditor(), new ItemController());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_DLL_CODE), new ChoiceEditor(), new ItemController());
		
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_TYPE), new StringEditor(), new StringController());
		g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_GW_FRGN_ID), new StringEditor(), new StringController());

		// Only plain gateways get the SNMP row; EXT_GATEWAY does not.
		if(type == GATEWAY)
			g.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_SNMP_COMMUNITY_GET), new StringEditor(), new StringController());

		g.setEnabled(allowEdit);

		box.add(g.getView());
	}

	/**
	 * Commits all staged changes first; on a NamingException it shows the error and returns false
	 * without touching the WebInfoRec configuration. The rewrite runs only for GATEWAY with
	 * bIPAddressChanged set and a DLL code attribute whose string equals "119". It reads the now
	 * committed port and TCP address, writes the custom record and the commgr config, then copies
	 * that config to other locations. A NamingException in this second part is only traced and the
	 * method still returns true.
	 */
	public boolean saveData()
	{
		try
		{
			obj.commit();
		}
		catch (NamingException e)
		{
			ErrorUtils.showError(proxy.getMPEC(), e);
			return false;
		}

		try
		{
			if(type == GATEWAY && bIPAddressChanged)
			{
				Object o = obj.getAttrValue(String.valueOf(FDocConst.ATTR_GW_DLL_CODE));
				// rewrite the WebAccess configuration with the new address
				if(o != null && o.toString().equals("119"))
				{
					 WebInfoRec wiRec = new WebInfoRec();
					 wiRec.setPort((String)obj.getAttrValue(String.valueOf(FDocConst.ATTR_TCP_PORT)));
					 wiRec.setServer((String)obj.getAttrValue(TCP_ADDRESS));
					 wiRec.prepCustomRec();
					 wiRec.writeCustomRec();
					 wiRec.writeCommgrCfg();
					 wiRec.copyCommgrCfgToOtherLocs(wiRec.getCfgPath(), 
																	   m_nsObj, 
																	   m_ns, 
																	   true);
				}
			}
		}
		catch (NamingException e)
		{
			Debug.trace ("GWAgentInfoPanel.GWSaveData: NamingException on call to obj.commit()2");
		}

		return true;
	}

	// ActionListner method
	public void actionPerformed(ActionEvent ev)
	{
		// The proxy's MPEC serves as the dialogs' parent Dialog and centering reference; both
		// dialogs are modal, so show blocks until they are disposed.
		Object src = ev.getSource();

		Shell sh = MainShell.getInstance();
		MPEC mpec = proxy.getMPEC();

		if (src == editTCP)
		{
			EditTCPIPDlg dlg = new EditTCPIPDlg(this, mpec, sh);
			dlg.setLocationRelativeTo(mpec);
			dlg.show();
		}
		else if (src == editIPX)
		{
			EditIPXDlg dlg = new EditIPXDlg(this, mpec, sh);
			dlg.setLocationRelativeTo(mpec);
			dlg.show();
		}
	}
	
	///////////////////////////////////////////////////////////////////////////
    //// dialog for tcp address specification /////////////////////////////////
    /**
    * This class provides a window for editing the tcp address and port.  
	*
	*/
	////////////////////////////////////////////////////////////////////////////
	private static class EditTCPIPDlg extends JDialog implements ActionListener, ChangeListener, KeyListener
	{
		private JButton okButton;
		private JButton cancelButton;
		private JButton helpButton;
		private JRadioButton IPAddressRB;
		private JRadioButton DNSHostNameRB;

		private NIntTextField IPAddress1TF;
		private NIntTextField IPAddress2TF;
		private NIntTextField IPAddress3TF;
		private NIntTextField IPAddress4TF;
		private JTextField hostNameTF;

		/**
		 * tcpEditor holds the agent's own address, proxyTcpEditor the proxy server address;
		 * updateOkButton checks both.
		 */
		private TCPAddressEditor tcpEditor;
		private TCPAddressEditor proxyTcpEditor;
		/**
		 * Which of these three port fields are shown and saved depends on owner.type; see
		 * addFields and setTheAddress.
		 */
		private NIntTextField MTPortTF;
		private NIntTextField HTTPPortTF;
		private NIntTextField CSPortTF;
		private Shell sh;
		private Dialog parent;
		/**
		 * Lets the static nested class reach the panel's context, text fields, type, version and
		 * change flag.
		 */
		private final GWAgentInfoPanel owner;  // the parent panel
		
		/**
		 * Modal over the given parent. addFields fills the editors before registering its
		 * listeners, and addButtons creates okButton afterwards, so no listener can call
		 * updateOkButton before okButton exists.
		 */
		EditTCPIPDlg(GWAgentInfoPanel owner, Dialog parent, Shell sh)
		{
			super(parent, EditNetAddrDialogTitle, true);
			this.owner = owner;
			this.sh = sh;
			this.parent = parent;

			getContentPane().setLayout(new BorderLayout());

			addFields();
			addButtons();

			pack();
		}

		/**
		 * Each editor must hold a valid address or be empty (null or ""); the first non-empty
		 * invalid one leaves the do-while(false) through break with enable false. E.g. a valid
		 * address and a proxy of "10.1" give false, while both empty give true. Port fields are
		 * not checked here.
		 */
		public void updateOkButton() {
			boolean enable;
			do {
				enable = true;
				if (!tcpEditor.isAddressValid()) {
					String val = tcpEditor.getValue();
					if (val == null || val.equals("")) {
						enable = true;
					} else {
						enable = false;
						break;
					}
				}
				if (!proxyTcpEditor.isAddressValid()) {
					String val = proxyTcpEditor.getValue();
					if (val == null || val.equals("")) {
						enable = true;
					} else {
						enable = false;
						break;
					}
				}
			} while (false);	

			// Once a check made here passes, the owner's flag stays set. Any edit that leaves both
			// editors valid or empty sets it to true, whether or not OK is pressed afterwards.
			// saveData reads it to decide on the WebAccess rewrite.
			if (enable)
				owner.bIPAddressChanged = true;
			okButton.setEnabled(enable);
		}
		
		public void showHelp()
		{
			// call to show help dlg.
			sh.launchHelp("novellgwadmin", "edtcpdlg", this);
		}

		private void addFields()
		{
			Container mainPanel = new JPanel();
			
			mainPanel.setLayout(new GridBagLayout());

			tcpEditor = new TCPAddressEditor(Resource2.getString(
								"TCPAddressLbl"));
			GridBagConstraints constraints = null;
			{ // new Block
				// Fixed 350-pixel preferred width on row 0; the later rows at column 0 fill
				// horizontally, so they follow the same width.
				tcpEditor.setPreferredSize( 
								new Dimension(350, tcpEditor.getPreferredSize().height));
				constraints = new GridBagConstraints();          
				constraints.weightx = 1.0d;
				constraints.fill = GridBagConstraints.HORIZONTAL;
				mainPanel.add(tcpEditor, constraints);
			} // End Block
			
			
			proxyTcpEditor = new TCPAddressEditor("Proxy Server Address");
			{ // new Block
				constraints = new GridBagConstraints();          
				constraints.gridx = 0;
				constraints.fill = GridBagConstraints.HORIZONTAL ;
				constraints.insets = new Insets(5, 0, 0, 0);
				mainPanel.add(proxyTcpEditor, constraints);
			} // End Block

			// For domains below 600 the proxy editor is shown but disabled, and setTheAddress does
			// not save it.
			if(owner.domainVersion < 600)
				proxyTcpEditor.setEnabled(false);
			{ //new Block
				Container portsPanel = Box.createVerticalBox();
				JLabel MTPortLabel = new JLabel(Resource2.getString("MTPort"));
				MTPortTF = new NIntTextField(5, 9999L);
				NConeFactory.makeRelation(MTPortLabel, MTPortTF);
			
				JLabel HTTPPortLabel = new JLabel(Resource2.getString("HTTPPort"));
				HTTPPortTF = new NIntTextField(5, 9999L);
				NConeFactory.makeRelation(HTTPPortLabel, HTTPPortTF);
				
				JLabel CSPortLabel = null;
				// The third port field is labelled as the CS port for a post office and as the TCP
				// port for a gateway.
				if(owner.type == POA)	
				    CSPortLabel = new JLabel(Resource2.getString("CSPort"));			
				else				
				    CSPortLabel = new JLabel(Resource2.getString("TCPPortLbl"));				
				CSPortTF = new NIntTextField(5, 9999L);
				NConeFactory.makeRelation(CSPortLabel, CSPortTF);

				DsuiLayout dl = new DsuiLayout(0.5d); //equal size

				{ // new Block
					// MT port row for MTA and POA; HTTP port row for MTA, POA and GATEWAY; CS port
					// row for POA and GATEWAY. The HTTP and CS rows each get a 2-pixel strut above
					// them.
					if ((owner.type == MTA) || (owner.type == POA))
					{
					   Container panel = new JPanel(dl);
					   panel.add(MTPortLabel, DsuiLayout.LABEL);
					   
					   
					   // The field sits WEST with glue in CENTER, so it keeps its preferred width
					   // instead of stretching across the row.
					   Container pan = new JPanel();
					   pan.setLayout(new BorderLayout()); 
					   pan.add(MTPortTF, BorderLayout.WEST);
					   pan.add(Box.createHorizontalGlue(), BorderLayout.CENTER); 
					   panel.add(pan, DsuiLayout.FIELD);

					   portsPanel.add(panel);
					}
				} // End Block

				{ // new Block
					if ( (owner.type == MTA) || (owner.type == POA) ||
							(owner.type == GATEWAY) )
					{
					   Container panel = new JPanel(dl);
					   panel.add(HTTPPortLabel, DsuiLayout.LABEL);
					   
					   
					   Container pan = new JPanel();
					   pan.setLayout(new BorderLayout()); 
					   pan.add(HTTPPortTF, BorderLayout.WEST);
					   pan.add(Box.createHorizontalGlue(), BorderLayout.CENTER); 
					   panel.add(pan, DsuiLayout.FIELD);

					   portsPanel.add(Box.createVerticalStrut(2));
					   portsPanel.add(panel);
					}
				} // EndBlock
				
				{ // new Block
					if ((owner.type == POA) || (owner.type == GATEWAY) )
					{
						Container panel = new JPanel(dl);
						panel.add(CSPortLabel, DsuiLayout.LABEL);
						
						
						Container pan = new JPanel();
						pan.setLayout(new BorderLayout()); 
						pan.add(CSPortTF, BorderLayout.WEST);
						pan.add(Box.createHorizontalGlue(), BorderLayout.CENTER); 
						panel.add(pan, DsuiLayout.FIELD);

						portsPanel.add(Box.createVerticalStrut(2));
						portsPanel.add(panel);
					}
				} //End Block
					
				constraints = new GridBagConstraints(); 
				constraints.gridx = 0;
				constraints.fill = GridBagConstraints.HORIZONTAL ;
				constraints.insets = new Insets(15, 0, 0, 0);
				mainPanel.add(portsPanel, constraints);
			} // End Block
			
			getContentPane().add(mainPanel, BorderLayout.CENTER);

			Object port;
			Object CSPort;
			Object httpPort;
			boolean hasAddress;
			try
			{
				// ATTR_TCP_PORT is read into CSPort; for an MTA it fills the MT port field, for
				// POA and GATEWAY the CS port field, matching where setTheAddress writes it back.
				port = owner.obj.getAttrValue(String.valueOf(FDocConst.ATTR_MTP_PORT));
				httpPort = owner.obj.getAttrValue(String.valueOf(FDocConst.ATTR_HTTP_PORT));
				CSPort = owner.obj.getAttrValue(String.valueOf(FDocConst.ATTR_TCP_PORT));
				// Whether an address exists is judged from the owner's display text, not from the
				// attribute itself.
				hasAddress = owner.tcpValue.getText().length() > 0;

				// Intialize the TCP/IP Address information
				
				if(hasAddress)
				{
					// The editor gets the bare address; the port shown in the owner's field goes
					// to a port field instead.
					Object atribValue = owner.obj.getAttrValue(String.valueOf(FDocConst.ATTR_TCP_ADDRESS));
					if (atribValue != null) 
					{
						String val = atribValue.toString();
						tcpEditor.setValue(val);
					} 
				}
				
				String proxyAddress = (String)owner.obj.getAttrValue(PROXY_SERVER_ADDRESS);

				if(proxyAddress != null)
					proxyTcpEditor.setValue(proxyAddress);

				if (CSPort != null)
				{
					if (owner.type == MTA)
					{						
						MTPortTF.setText(CSPort.toString());
					}
					else if (owner.type == POA || owner.type == GATEWAY)
					{
						CSPortTF.setText(CSPort.toString());
					}
				} else { // no CSPort
					// Defaults apply only when no port is stored and no address is shown: 7100 in
					// the MT field for an MTA, 1677 in the CS field for a POA; gateways get none.
					if (owner.type == MTA && !hasAddress)
						MTPortTF.setText("7100");
					else if (owner.type == POA && !hasAddress)
						CSPortTF.setText("1677");
				}

				// For a POA the MT field holds ATTR_MTP_PORT, with 7101 as its default under the
				// same no-address rule.
				if (owner.type == POA)
				{
					if (port != null)
						MTPortTF.setText(port.toString());
					else if (!hasAddress)
						MTPortTF.setText("7101");
				}

				if (httpPort != null)
					HTTPPortTF.setText(httpPort.toString());
			}
			catch (NamingException e)
			{
				// A NamingException leaves the remaining fields empty; the dialog still opens.
				Debug.trace("Naming Exception - EditTCPIPDlg()");
				Debug.traceException(e);
			}

			// Disable the ok button unless there is a valid address .
			
			MTPortTF.addKeyListener(this);	
			HTTPPortTF.addKeyListener(this);	
			CSPortTF.addKeyListener(this);	
			tcpEditor.addChangeListener(this);
			proxyTcpEditor.addChangeListener(this);
		}

		private void addButtons()
		{
			Container buttonPanel = new JPanel(new GridLayout(1, 3, 5, 0));
			okButton = Resource2.getButton("OKKey");
			buttonPanel.add(okButton);
			// OK starts disabled and only updateOkButton enables it, so the dialog can't be
			// confirmed before some edit or key release.
			okButton.setEnabled(false); 
			okButton.addActionListener(this);

			cancelButton = Resource2.getButton("CancelKey");
			buttonPanel.add(cancelButton);
			cancelButton.addActionListener(this);

			helpButton = Resource2.getButton("HelpKey");
			buttonPanel.add(helpButton);
			helpButton.addActionListener(this);

			Container panel = new JPanel();
			panel.setLayout(new GridBagLayout());
			GridBagConstraints constraints = new GridBagConstraints(); 
			// The button row is right-aligned with a 10-pixel gap above it.
			constraints.anchor = GridBagConstraints.EAST;
			constraints.weightx = 1.0d;
			constraints.insets = new Insets(10, 0, 0, 0);
			panel.add(buttonPanel, constraints);
			getContentPane().add(panel, BorderLayout.SOUTH);
		}

		private boolean setTheAddress()
		{
			String tcpIPAddr = "";

			tcpIPAddr = tcpEditor.getValue();
			String oldText = owner.tcpValue.getText();

			if (owner.type == MTA)
			{
				owner.tcpValue.setText(tcpIPAddr + owner.ADDR_SEPARATOR +
						MTPortTF.getText());
			}
			else if (owner.type == POA || owner.type == GATEWAY)
			{
				owner.tcpValue.setText(tcpIPAddr + owner.ADDR_SEPARATOR +
				CSPortTF.getText() );
			}
				
			try
			{
				owner.obj.setAttrValue(TCP_ADDRESS, tcpIPAddr);
				if (owner.domainVersion >= 600)
					owner.obj.setAttrValue(PROXY_SERVER_ADDRESS, proxyTcpEditor.getValue());

				// An MTA stores its MT port field in ATTR_TCP_PORT plus the HTTP port; a POA
				// stores MT, HTTP and CS ports; a GATEWAY stores HTTP and CS ports. Writes that
				// succeeded before a failing call keep their new values; only the display text is
				// restored.
				if (owner.type == MTA)
				{						
					owner.obj.setAttrValue(String.valueOf(FDocConst.ATTR_TCP_PORT), MTPortTF.getText());	
					owner.obj.setAttrValue(String.valueOf(FDocConst.ATTR_HTTP_PORT), HTTPPortTF.getText());						
				}
				else if (owner.type == POA)
				{
					owner.obj.setAttrValue(String.valueOf(FDocConst.ATTR_MTP_PORT), MTPortTF.getText());	
					owner.obj.setAttrValue(String.valueOf(FDocConst.ATTR_HTTP_PORT), HTTPPortTF.getText());	
					owner.obj.setAttrValue(String.valueOf(FDocConst.ATTR_TCP_PORT), CSPortTF.getText());	
				}
				else if (owner.type == GATEWAY)
				{
					owner.obj.setAttrValue(String.valueOf(FDocConst.ATTR_HTTP_PORT), HTTPPortTF.getText());	
					owner.obj.setAttrValue(String.valueOf(FDocConst.ATTR_TCP_PORT), CSPortTF.getText());	
				}			
			}
			catch (NamingException e)
			{
				Debug.trace("Naming Exception - EditTCPIPDlg()");
				Debug.traceException(e);
				owner.tcpValue.setText(oldText);
				ErrorUtils.showError(owner.proxy.getMPEC(), e);
				// Returning false keeps the dialog open so the user can correct the input or
				// cancel.
				return false;
			}

			return true;
		}
		
		public Insets getInsets()
		{
			Insets ins = super.getInsets();
			
			// Adds a 10-pixel margin on every side of the dialog's content.
			return new Insets(ins.top+10, ins.left+10, ins.bottom+10, ins.right+10);
		}

		public void stateChanged(ChangeEvent event) {
		    updateOkButton();
		}

		/**
		* This method is invoked by the swing architecture whenever
		* fires an action event (mouse pushes button, etc)
		*/
		public void actionPerformed(ActionEvent ev)
		{
			Object src = ev.getSource();

			if (src == okButton)
			{
				// OK closes the dialog only when every write succeeded.
				if (setTheAddress())
					dispose();
			}
			else if (src == cancelButton)
			{
				dispose();
			}
			else if (src == helpButton)
			{
				showHelp();
			}
		}

		public void keyPressed(KeyEvent ev) {
		}
		
		public void keyReleased(KeyEvent ev) {
			// Runs on each key release in a port field, which can also set the owner's change flag
			// when both editors pass.
			updateOkButton();			
		}
		
		public void keyTyped(KeyEvent ev) {
		}				
	}

	
	///////////////////////////////////////////////////////////////////////////
	//// dialog for ipx address specification /////////////////////////////////
	private static class EditIPXDlg extends JDialog implements ActionListener, KeyListener
	{
		private JButton okButton;
		private JButton cancelButton;
		private JButton helpButton;
		private JTextField networkTF, nodeTF;
		private Shell sh;
		private Dialog parent;
		private final GWAgentInfoPanel owner;  // the parent panel

		/**
		 * Modal like the TCP/IP dialog, but without input checks: OK is enabled from the start,
		 * and Enter, Escape and F1 in either text field act as OK, Cancel and Help. pack sets the
		 * height, then the width is fixed at 350 pixels.
		 */
		EditIPXDlg(GWAgentInfoPanel owner, Dialog parent, Shell sh)
		{
			super(parent, EditNetAddrDialogTitle, true);
			this.owner = owner;
			this.sh = sh;
			this.parent = parent;

			initComponents();

			pack();
			setSize(350, getHeight());
		}

		public void showHelp()
		{
			// call to show help dlg.
			sh.launchHelp("novellgwadmin", "edipxdlg", this);
		}

		/**
		* Building the dialog
		*/
		private void initComponents()
		{
			GridBagConstraints constraints;
			
			Container contentPane = getContentPane();
			contentPane.setLayout(new GridBagLayout()); 
			JLabel netLabel = new JLabel(Resource2.getString("NetworkLbl"));
			constraints = new GridBagConstraints();
			
			constraints.insets = new Insets(10, 10, 0, 0);

			contentPane.add(netLabel, constraints );

			networkTF = new JTextField();
			constraints = new GridBagConstraints();
			constraints.gridx = 1; 
			constraints.weightx = 1.0d;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(10, 10, 0, 10);
			contentPane.add(networkTF, constraints);
			
			NConeFactory.makeRelation(netLabel, networkTF);

			JLabel nodeLabel = new JLabel(Resource2.getString("NodeLbl"));
			constraints = new GridBagConstraints(); 
			constraints.gridx = 0; 
			constraints.insets = new Insets(5, 10, 0, 0);
			contentPane.add(nodeLabel, constraints);

			nodeTF = new JTextField(20);
			constraints = new GridBagConstraints();
			constraints.gridx = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			constraints.insets = new Insets(5, 10, 0, 10);
			contentPane.add(nodeTF, constraints);
			
			NConeFactory.makeRelation(nodeLabel, nodeTF);
			networkTF.addKeyListener(this);
			nodeTF.addKeyListener(this);

			Object o = null;
			// The stored value is loaded only when the owner shows one, and is split at the first
			// colon, e.g. "0000001A:000000000005" gives network "0000001A" and node
			// "000000000005".
			if (owner.ipxValue.getText().length() > 0)
			{
				try
				{
					o = owner.obj.getAttrValue(String.valueOf(FDocConst.ATTR_IPX_ADDRESS));
					if (o != null)
					{
						String txt = o.toString();
						int sepIndex = txt.indexOf(owner.ADDR_SEPARATOR);
						networkTF.setText(txt.substring(0, sepIndex));
						nodeTF.setText(txt.substring(sepIndex+1));
					}
				}
				catch (NamingException e)
				{
					Debug.trace("Naming Exception - EditIPXDlg()");
					Debug.traceException(e);
				}
			}

			// now add buttons
			Container buttonPanel = new JPanel(new GridLayout(1, 3, 5, 0));

			okButton = Resource2.getButton("OKKey");
			okButton.addActionListener(this);
			buttonPanel.add(okButton);

			cancelButton = Resource2.getButton("CancelKey");
			cancelButton.addActionListener(this);
			buttonPanel.add(cancelButton);

			helpButton = Resource2.getButton("HelpKey");
			helpButton.addActionListener(this);
			buttonPanel.add(helpButton);
	
			// The button row spans both columns and is right-aligned; weighty gives it the spare
			// height.
			constraints = new GridBagConstraints(); 
			constraints.anchor = GridBagConstraints.EAST;
			constraints.gridx = 0;
			constraints.gridwidth = GridBagConstraints.REMAINDER;
			constraints.weighty = 1.0d;
			constraints.insets = new Insets(10, 10, 10, 10);
			contentPane.add(buttonPanel, constraints);
		}

		/**
		 * Left-pads each part with zeros up to IPXADDRLEN or IPXNODELEN, e.g. network "1A" gets
		 * six zeros to become "0000001A" and node "5" gets eleven to become "000000000005". Parts
		 * already at or over that length are kept as typed. If either part is empty, an empty
		 * string is stored. The owner's display changes first and is restored if the write fails.
		 */
		private boolean setTheAddress()
		{
			String tcpIPAddr = "";
			String nodeAddr = "", netAddr = "";

			netAddr = networkTF.getText();
			nodeAddr = nodeTF.getText();

			if ((netAddr.length() > 0) && (netAddr.length() < owner.IPXADDRLEN))
			{
				String addr = "";
				for (int i=0; i+netAddr.length() < owner.IPXADDRLEN; i++)
					addr = addr.concat(owner.ZERO_CHAR);
				netAddr = addr.concat(netAddr);
			}
			if ((nodeAddr.length() > 0) && (nodeAddr.length() < owner.IPXNODELEN))
			{
				String addr = "";
				for (int i=0; i+nodeAddr.length() < owner.IPXNODELEN; i++)
					addr = addr.concat(owner.ZERO_CHAR);
				nodeAddr = addr.concat(nodeAddr);
			}

			tcpIPAddr = "";
			if ((netAddr.length() > 0) && (nodeAddr.length() > 0))
				tcpIPAddr = netAddr + owner.ADDR_SEPARATOR + nodeAddr;
			String oldText = owner.ipxValue.getText();
			owner.ipxValue.setText(tcpIPAddr);
			try
			{
				owner.obj.setAttrValue(String.valueOf(FDocConst.ATTR_IPX_ADDRESS), tcpIPAddr);
			}
			catch (NamingException e)
			{
				Debug.trace("Naming Exception - EditIPXDlg()");
				Debug.traceException(e);
				owner.ipxValue.setText(oldText);
				ErrorUtils.showError(owner.proxy.getMPEC(), e);
				return false;
			}

			return true;
		}

		/**
		* This method is invoked by the swing architecture whenever
		* a fires an action event (mouse pushes button, etc) .
		*/
		public void actionPerformed(ActionEvent ev)
		{
			Object src = ev.getSource();

			if (src == okButton)
			{
				if (setTheAddress())
					dispose();
			}
			else if (src == cancelButton)
			{
				dispose();
			}
			else if (src == helpButton)
			{
				showHelp();
			}
		}

		public void keyTyped(KeyEvent ev) {
		}
	        public void keyReleased(KeyEvent ev) {
		}

		public void keyPressed(KeyEvent ev) {
		    // Handled on key press in the two text fields, where the listener is registered; other
		    // keys are ignored.
		    switch (ev.getKeyCode()) {
		    case KeyEvent.VK_ENTER:
			    if (setTheAddress())
				    dispose();
			    break;
		    case KeyEvent.VK_ESCAPE:
			    dispose();
			    break;
		    case KeyEvent.VK_F1:
			    showHelp();
			    break;                                          
		    default:
			    break;
		    }
		}
	}
}
