/*
 * Collects the settings for a new post office and creates it, either as a directory object linked
 * to a domain or, in external mode, from just a name and a time zone. initDialog reads the
 * connected domain's time zone, the time zone records and the software area records through the
 * initial directory context, and sorts them into combo boxes. It keeps parallel code vectors so
 * that a selected index maps back to a record name or GUID. Key, change, property and item
 * listeners all route to enableButtons or the check-box rules, and the Create button hands off to
 * the inherited doCreate. create may switch the connected domain and records the first one it
 * left, which dispose reconnects to. When the library box is ticked, create then calls
 * createPOLibrary.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.gw.admin.config.GWDNSelector;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GWTimezoneInfo;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Misc;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.admin.widgets.FileCombo;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.EngineResource;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Dialog for creating a new GroupWise post office.
 * 
 */
public class CreateGWPODlg extends CreateDlg 
								implements ActionListener, 
										   ItemListener,
										   ChangeListener,
										   PropertyChangeListener{
	/**
	 * Enabled by enableButtons only when every field required for the current mode contains text.
	 */
	JButton 			createButton;
	private JButton 	cancelButton;
	private	JButton 	helpButton;
	/**
	 * Holds the new post office name; each key release re-runs enableButtons so the Create button
	 * tracks the text.
	 */
	JTextField 			poNameTF;
	/**
	 * Its selection is either the post office's container (in the GW namespace) or the owning
	 * domain (otherwise); create swaps the roles accordingly.
	 */
	private GWDNSelector 	domainTF;
	/**
	 * Directory text may be a UNC path; create converts it to a local path only to look for
	 * existing database files.
	 */
	private FileCombo 	poDBLocTF;
	private JComboBox 	languageLB;
	private JComboBox 	timeZoneLB;
	private JComboBox 	softwareDirLB;
	private JCheckBox 	linkCB;
	private JCheckBox	createLibraryCB;
	private JCheckBox	additionalPropertiesCB;
	private JCheckBox	anotherCB;

	/**
	 * Set only on the first domain switch in create, so several creations in one session still
	 * restore the domain that was current when the dialog opened.
	 */
	private String				originalDomPath = null;

	// parallel arrays of time zone names and codes
	private Vector				timeZonesCodes;

	// parallel arrays of software directory names and codes
	private Vector				sddCodes;

    /**
     * Parsed from the "languageIndexes" resource; entry k is the code passed for item k of
     * languageLB, so both language resources must list entries in the same order and count.
     */
    private int[] langID;

	// for version 5.0 or 5.5
	private int[] versionID = { 500, 550 };
	
	/**
	 * Creates a new CreateGWPODlg object.
	 */
	public CreateGWPODlg(Frame owner, Shell sh, ObjectEntry oe, boolean external) {
		// The base class receives the standard title; external mode only swaps the title text
		// afterwards.
		super(owner, sh, oe, Resource2.getString("CreatePOTitle"), external);
		if (external)
			setTitle(Resource2.getString("CreateExternalPOTitle"));
		// initDialog must run first because the focus request and enableButtons below use the
		// controls it creates.
		initDialog();
		poNameTF.requestFocus();
		enableButtons();
		pack();
		// The width is fixed after pack so the packed height is kept while the fields get more
		// room.
		setSize(450, getHeight());
	}

	/**
	 * <p>Purpose: Initialize the controls and their actions in the dialog.
	 *
	 */
	private void initDialog() {
		// Filled from the first qualifying domain below; used only to preselect an entry in the
		// time zone list.
		String timeZoneID = "";

		Container contentPane = getContentPane();
		GridBagConstraints gridBagConstraints;

		contentPane.setLayout(new GridBagLayout());

		// start browsing from the container above the originating object
		ObjectEntry oe = oeFromParent;
		// In the GW namespace browsing starts from oeFromParent's parent and then climbs one more
		// level if that has a parent; otherwise it climbs one level from oeFromParent.
		if (inGWNamespace && null != oeFromParent)
			oe = oeFromParent.getParent();
		if (null != oe && null != oe.getParent())
			oe = oe.getParent();
		
		// In the GW namespace the selector offers Organization and Organizational Unit containers;
		// outside it, only existing domain objects can be picked.
		if (inGWNamespace)
		{
			ObjectType[] dnTypes = new ObjectType[2];
			dnTypes[0] = new ObjectType("Organization", nsNDS, true);
			dnTypes[1] = new ObjectType("Organizational Unit", nsNDS, true);
			domainTF = new GWDNSelector(sh, dnTypes, oe, true, nsNDS);
		}
		else
		{
			ObjectType[] dnTypes = new ObjectType[1];
			dnTypes[0] = new ObjectType("GroupWise Domain", nsNDS, false);
			domainTF = new GWDNSelector(sh, dnTypes, oe, true, nsNDS);
		}

		// get domain time zone, time zones, and software directories from connected domain
		ExtendedDirContext eDirCtx = GWServiceSnapin.getInitialContext();

		try
		{
			// search all children of top of new tree
			NamingEnumeration neDomains = eDirCtx.list("");
			// Ends the scan at the first DomainDirContext child whose type attribute equals 2;
			// later children are not read.
			boolean haveDomain = false;

			// step thru domains in eDir tree
			while (neDomains.hasMore() && !haveDomain)
			{
				NameClassPair ncpChild = (NameClassPair)neDomains.next();
				String clazz = ncpChild.getClassName();

				// need only the DomainDirContexts
				if ("DomainDirContext".equals(clazz))
				{
					String sChild = ncpChild.getName();
					if (!haveDomain)
					{
						// object type, time zone and current software directory
						String[] attrIDs = { String.valueOf(50161), String.valueOf(FDocConst.ATTR_TZ_ID), String.valueOf(FDocConst.ATTR_CONFIG_LANG) };
						// Three attributes are requested together: the type value tested below,
						// the time zone ID and a directory code.
						Attributes attrs = eDirCtx.getAttributes(sChild, attrIDs);
						int attrType = ((Integer)attrs.get(attrIDs[0]).get()).intValue();
						
						// use the first domain
						if (2 == attrType)
						{
							timeZoneID = (String)attrs.get(attrIDs[1]).get();
							int currentDirCode = ((Integer)attrs.get(attrIDs[2]).get()).intValue();
							haveDomain = true;
						}
					}
				}
			}
		}
		catch (NamingException e)
		{
			// A naming failure is only traced; the dialog still opens, just without a domain time
			// zone to preselect.
			Debug.trace("Exception reading domains.\n"+e);
		}
		
		// cycle thru time zones and build time zone combo box
		Vector timeZoneDescriptions = new Vector();
		timeZonesCodes = new Vector();
		int timeZoneIndex = 0;

		try
		{
			// Only children of class TimeZoneDirContext become list entries; other classes under
			// this container are ignored.
			NamingEnumeration e = eDirCtx.list("{SYSTEM RECORDS}.{TIME ZONE RECORDS}");
			// Holds the insertion point; while the list is empty the inner loop never runs and the
			// first record goes in at 0.
			int i = 0;
			while (e.hasMore())
			{
				NameClassPair ncp = (NameClassPair)e.next();
				if (ncp.getClassName().equals("TimeZoneDirContext"))
				{
					// get the time zones description
					String timeZoneDescription = "";
					String[] attrIDs = { String.valueOf(FDocConst.ATTR_DESCRIPTION) };
					Attributes attrs = eDirCtx.getAttributes("{SYSTEM RECORDS}.{TIME ZONE RECORDS}." + ncp.getName(), attrIDs);
					// A record without a description is still listed, using the initial
					// description value as its sort key.
					if (null != attrs.get(attrIDs[0]))
						timeZoneDescription = (String)attrs.get(attrIDs[0]).get();

					// insert the current time zone description and code in ascending order
					boolean insertBeforeFound = false;
					int timeZoneDescriptionIndex = 0;

					// Finds the first stored description that sorts after the new one, else
					// appends. Example: stored [B, D], new C: B gives r > 0, D gives r < 0, so i =
					// 1 and the result is [B, C, D]; new E never finds one and i = 2. Equal
					// descriptions give r = 0, so duplicates go after existing ones.
					while (!insertBeforeFound && timeZoneDescriptionIndex < timeZoneDescriptions.size())
					{
						String tds = (String)timeZoneDescriptions.elementAt(timeZoneDescriptionIndex);
						int r = timeZoneDescription.compareTo(tds);
						if (r < 0)
						{
							insertBeforeFound = true;
							i = timeZoneDescriptionIndex;
						}
						timeZoneDescriptionIndex++;
						if (!insertBeforeFound && timeZoneDescriptionIndex == timeZoneDescriptions.size())
							i = timeZoneDescriptionIndex;
					}
					// Both vectors get the same index, keeping descriptions and codes parallel.
					timeZoneDescriptions.insertElementAt(timeZoneDescription, i);
					timeZonesCodes.insertElementAt(ncp.getName(), i);
				}
			}

			// get domain's time zone index
			timeZoneIndex = timeZonesCodes.indexOf(timeZoneID);
		}
		catch (NamingException e)
		{
			Debug.trace("Exception reading domain time zones.\n"+e);
		}

		// cycle thru software directories and build software directories combo box
		Vector sddCodeNames = new Vector();
		// Rebuilt on every initialisation so it always matches the softwareDirLB items created
		// below.
		sddCodes = new Vector();

		try
		{
			NamingEnumeration e = eDirCtx.list("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}");
			int i = 0;

			while (e.hasMore())
			{
				// get the SDD's name and code
				NameClassPair ncp = (NameClassPair)e.next();
				// The first ID's value is read as the directory name and the GUID as its code.
				String[] attrIDs = { String.valueOf(50155), String.valueOf(FDocConst.ATTR_GUID) };
				Attributes attrs = eDirCtx.getAttributes("{SYSTEM RECORDS}.{SOFTWARE AREA RECORDS}." + ncp.getName(), attrIDs);
				String software_directory_name = null;
				String software_directory_code = null;
				try
				{
					software_directory_name = (String)attrs.get(attrIDs[0]).get();
					software_directory_code = (String)attrs.get(attrIDs[1]).get();
				}
				catch (NullPointerException exception)
				{
					// A record missing either value shows an error box and is skipped with
					// continue, so neither vector receives it and they stay aligned.
					NMsgBox msgBox = new NMsgBox(this,
								Resource2.getString("CreatePOTitle"),
								Resource2.getString("DBError"),
								3);
					msgBox.launch();
					continue;
				}

				// insert the current software directory's name and code in ascending order
				boolean insertBeforeFound = false;
				int sddIndex = 0;

				// Same sorted insertion as the time zones, keyed on the directory name;
				// String.compareTo orders by character code, so uppercase names sort before
				// lowercase.
				while (!insertBeforeFound && sddIndex < sddCodeNames.size())
				{
					String d = (String)sddCodeNames.elementAt(sddIndex);
					int r = software_directory_name.compareTo(d);
					if (r < 0)
					{
						insertBeforeFound = true;
						i = sddIndex;
					}
					sddIndex++;
					if (!insertBeforeFound && sddIndex == sddCodeNames.size())
						i = sddIndex;
				}
				sddCodeNames.insertElementAt(software_directory_name, i);
				sddCodes.insertElementAt(software_directory_code, i);
			}	
		}
		catch (NamingException e)
		{
			Debug.trace("Exception reading domain area records.\n"+e);
		}
		
        // Display names come from a comma-separated resource; their order must match the
        // "languageIndexes" resource read next.
        StringTokenizer st = new StringTokenizer(Resource2.getString("languages"), "," );
        int nLanguages = st.countTokens();
        String[] languages = new String[nLanguages];
        for (int k = 0; k < nLanguages; ++k)
            languages[k] = st.nextToken();

        st = new StringTokenizer(Resource2.getString("languageIndexes"), "," );
        int nLanguageIDs = st.countTokens();
        langID = new int[nLanguageIDs];
        for (int k = 0; k < nLanguageIDs; ++k) {
        	String token = st.nextToken();
            // A non-numeric token makes parseInt throw NumberFormatException, which aborts dialog
            // construction.
            langID[k] = Integer.parseInt(token);
        }

        // The form is one column: each label sits above its field, and fields use gridx 0 with
        // horizontal fill.
        JLabel label = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("POName"), "This is a label");
        label.setText(Resource2.getString("POName"));
        GridBagConstraints labelConstraints = new GridBagConstraints();
        labelConstraints.anchor = GridBagConstraints.WEST;
        labelConstraints.weightx = 1.0;
        contentPane.add(label, labelConstraints);

        poNameTF = ValidatingTextField.createNamingField();
        poNameTF.addKeyListener(new KeyAdapter() {
        	public void keyReleased(KeyEvent e) {
        		enableButtons();
        	}
        });
        GridBagConstraints fieldConstraints = new GridBagConstraints();
        fieldConstraints.gridx = 0;
        fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        NConeFactory.makeRelation(label, poNameTF);
        contentPane.add(poNameTF, fieldConstraints);

        label = NConeFactory.novellJLabel(new JLabel(), 
        								  inGWNamespace ? Resource2.getString("GWOUField") : Resource2.getString("GWDomain"), 
        								  "This is a label");
        label.setText(inGWNamespace ? Resource2.getString("GWOUField") : Resource2.getString("GWDomain"));
        // From here every label also uses column 0 and gets a 5-pixel top gap.
        labelConstraints.gridx = 0;
        labelConstraints.insets = new Insets(5, 0, 0, 0);
        // In external mode the domain, location, language, software directory and several check
        // boxes are still built but never added, so code that reads them keeps working.
        if (!isExternal)
        	contentPane.add(label, labelConstraints);
        domainTF.addChangeListener(this);
        // Outside the GW namespace the selector defaults to the domain object of the current
        // connection.
        if (!inGWNamespace)
        {
        	ObjectEntry currentDomainOE = GWServiceSnapin.getCurrentDomainNdsOE();
        	domainTF.setDefaultOE(currentDomainOE);
        }
        if (!isExternal)
        	contentPane.add(domainTF, fieldConstraints);
        
        NConeFactory.makeRelation(label, domainTF.getTextField());
        // Tab moves from the name field straight to the selector's text field.
        poNameTF.setNextFocusableComponent(domainTF.getTextField());

        label = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("PODBLocation"), "This is a label");
        label.setText(Resource2.getString("PODBLocation"));
        if (!isExternal)
        	contentPane.add(label, labelConstraints);

        poDBLocTF = new FileCombo(true);
        // Any property change on the location control re-runs enableButtons, so entering or
        // browsing a path updates the Create button.
        poDBLocTF.addPropertyChangeListener(this);
        if (!isExternal)
        	contentPane.add(poDBLocTF, fieldConstraints);

        label = new JLabel();
        label.setText(Resource2.getString("Language"));
        if (!isExternal)
        	contentPane.add(label, labelConstraints);

        languageLB = new GWComboBox (languages);
        if (!isExternal) {
	        contentPane.add(languageLB, fieldConstraints);

	        Locale loc = Locale.getDefault();
	        String lang = loc.toString();
	        // Preselects the entry whose code matches the engine's ID for the default locale; with
	        // no match the combo keeps its initial selection.
	        int myLangID = EngineResource.getGWLangID(Locale.getDefault());
	        int x;
	        for (x = 0; x < langID.length; ++x) {
	        	if (langID[x] == myLangID) {
	        		languageLB.setSelectedIndex(x);
	        		break;
	        	}
	        }

        }
        NConeFactory.makeRelation(label, languageLB);
        // fill the time zones combo box in sorted order
        label = NConeFactory.novellJLabel(new JLabel(), Resource2.getString("TimeZone"), "This is a label");
        label.setText(Resource2.getString("TimeZone"));
        // Shown in both modes because the external creation also needs a time zone.
        contentPane.add(label, labelConstraints);
        timeZoneLB = new GWComboBox(timeZoneDescriptions);
        // The domain's zone is selected first; the host's zone below overrides it whenever it is
        // found in the list.
        if (timeZoneIndex >= 0)
        	timeZoneLB.setSelectedIndex(timeZoneIndex);
        contentPane.add(timeZoneLB, fieldConstraints);
        NConeFactory.makeRelation(label, timeZoneLB);
        // select the local host's time zone by default, if we can get it
        GWTimezoneInfo tzInfo = new GWTimezoneInfo();
        String tzid = tzInfo.getTimezonID();
        // Reuses timeZoneIndex for the local host's zone ID looked up in the same code vector.
        timeZoneIndex = timeZonesCodes.indexOf(tzid);
        if (timeZoneIndex >= 0)
        	timeZoneLB.setSelectedIndex(timeZoneIndex);
        
        // fill the software directories combo box in sorted order
        label = new JLabel();
        label.setText(Resource2.getString("SoftwareDir"));
        if (!isExternal)
        	contentPane.add(label, labelConstraints);
        softwareDirLB = new GWComboBox(sddCodeNames);
        if (!isExternal)
        	contentPane.add(softwareDirLB, fieldConstraints);
        NConeFactory.makeRelation(label, softwareDirLB);

        GridBagConstraints strutConstraints = new GridBagConstraints();
        strutConstraints.gridx = 0;

        // A 5-pixel strut separates the input fields from the check boxes.
        contentPane.add(Box.createVerticalStrut(5), strutConstraints);
        strutConstraints = new GridBagConstraints();
        strutConstraints.anchor = GridBagConstraints.WEST;
        strutConstraints.gridx = 0;
        strutConstraints.insets = new Insets(2, 0, 0, 0);

        // link agent by default to new post office
        linkCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("ConfigureLink")), "This is a check box");
        Loc.setText(linkCB, Resource2.getString("ConfigureLink"));
        if (!isExternal)
        {
	        contentPane.add(linkCB, strutConstraints);
	        // Preselected only in internal mode; create reads linkCB only on the internal path.
	        linkCB.setSelected(true);
        }

        createLibraryCB = NConeFactory.novellJCheckBox(new JCheckBox(), 
        		Loc.removeHotChar(Resource2.getString("CreateLibrary")),
        		"This is a check box");
        Loc.setText(createLibraryCB, Resource2.getString("CreateLibrary"));
        // createLibraryCB has no effect in itemStateChanged, which reacts only to the other two
        // boxes; create reads its state directly.
        createLibraryCB.addItemListener(this);
        strutConstraints = new GridBagConstraints();
        strutConstraints.anchor = GridBagConstraints.WEST;
        strutConstraints.gridx = 0;
        if (!isExternal)
        	contentPane.add(createLibraryCB, strutConstraints);

        additionalPropertiesCB = NConeFactory.novellJCheckBox(new JCheckBox(), 
        		Loc.removeHotChar(Resource2.getString("AdditionalProps")),
        		"This is a check box");
		additionalPropertiesCB.setText(Resource2.getString("AdditionalProps"));
		additionalPropertiesCB.addItemListener(this);
        strutConstraints = new GridBagConstraints();
        strutConstraints.anchor = GridBagConstraints.WEST;
        strutConstraints.gridx = 0; 
        strutConstraints.insets = new Insets(0, 0, 0, 0);
        if (!isExternal)
        	contentPane.add(additionalPropertiesCB, strutConstraints);
        
        anotherCB = NConeFactory.novellJCheckBox(new JCheckBox(), 
        		Loc.removeHotChar(Resource2.getString("AnotherPO")),
        		"This is a check box");
		Loc.setText(anotherCB, Resource2.getString("AnotherPO"));
		anotherCB.addItemListener(this);
        strutConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The "another" box is added in both modes; create stores its state before branching.
        contentPane.add(anotherCB, strutConstraints);
        
        Container panel = NConeFactory.novellJPanel(new JPanel(), "", "");
        // Three rows hold Create, Cancel and Help stacked with 5-pixel gaps.
        panel.setLayout(new GridLayout(3, 1, 0, 5));

        createButton = Resource2.getButton("OKKey");
        createButton.addActionListener(this);
        panel.add(createButton);

        cancelButton = Resource2.getButton("CancelKey");
        cancelButton.addActionListener(this);
        panel.add(cancelButton);

        helpButton = Resource2.getButton("HelpKey");
        Loc.setText(helpButton, Resource2.getString("HelpKey"));
        helpButton.addActionListener(this);
        panel.add(helpButton);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The button panel spans the remaining rows and takes extra vertical space, while NORTH
        // keeps the buttons at its top.
        gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contentPane.add(panel, gridBagConstraints);

		// Once the window opens, focus lands in the name field.
		addWindowListener(new WindowAdapter() {
			public void windowOpened(WindowEvent we) {
				createButton.requestFocus();
				poNameTF.requestFocus();
			}
		});
    }

	/**
	 * <p>Purpose: Creates a new Groupwise Post Office using information received from the dialog
	 * controls.
	 * 
	 * @throws SPIException
	 * @throws ComponentCreationException 
	 * @throws NamespaceException 
	 */
	void create() throws SPIException, ComponentCreationException, NamespaceException {

		// The flags are stored in inherited fields before any early return, so they reflect the
		// check boxes even if creation stops.
		additionalPropertiesFlag = additionalPropertiesCB.isSelected();
		anotherFlag = anotherCB.isSelected();
		String poName = poNameTF.getText();
		String timeZoneID = (String)timeZonesCodes.elementAt(timeZoneLB.getSelectedIndex());

		// External path: only the name, the time zone and the domain name taken from oeSpawnedFrom
		// are used.
		if (isExternal)
		{
			Context newObj = null;
			try
			{
				NameParser nameParser = new GwNameParser();
				Name oeName = nameParser.parse(oeSpawnedFrom.getFullName());
				// The domain name is the component at index 1 of oeSpawnedFrom's full name as
				// parsed by GwNameParser.
				String domName = oeName.get(1);
				newObj = CreateUtils.createExternalPostOffice(this, domName, poName, timeZoneID, null);
				createSuccessfulFlag = true;
				gwDho = new Dho(newObj.getNameInNamespace());
			}
			catch (NamingException e)
			{
				// Every NamingException is reported with the "already exists" message;
				// createSuccessfulFlag stays false.
				NMsgBox msgBox = new NMsgBox(this,
					Resource2.getString("CreatePOTitle"),
					Resource2.getString("ObjAlreadyExists"),
					3);
				msgBox.launch();
			}

			return;
		}

		Attributes config = null;

		boolean createConfig = linkCB.isSelected();
		// If the agent wizard does not succeed, create returns before anything is written or any
		// domain is switched.
		if (createConfig)
		{
	        Toolkit tk = Toolkit.getDefaultToolkit();
	        Image image = tk.getImage(getClass().getResource("/com/novell/gw/admin/config/images/newsys.gif"));
			AgentLinkWizard aw = new AgentLinkWizard(sh.getShellFrame(), image, 1);
			aw.show();
			if (!aw.didSucceed())
				return;

			config = aw.getAttributes();
		}
		
		oeBrowsedParent = domainTF.getSelectedOE();
		// The selector and the originating object swap roles by namespace: in the GW namespace the
		// browsed object is the parent and oeFromParent the domain, otherwise the reverse.
		ObjectEntry newPOOE = inGWNamespace ? oeBrowsedParent : oeFromParent;
		ObjectEntry domainOE = inGWNamespace ? oeFromParent : oeBrowsedParent;
		ObjectEntry rootOE = newPOOE.getRoot();
		
        // The post office's parent and the domain must share one tree root; otherwise an error is
        // shown and nothing is created.
        if (!rootOE.equals(domainOE.getRoot()))
        {
	        NMsgBox msgBox = new NMsgBox(this,
					Resource2.getString("GWAdmin"),
					Resource2.getString("CreateObjectInWrongTreeError"),
					3);
			msgBox.launch();
			return;         	
        }	            

       	// The domain's "NGW: GroupWise ID" attribute is parsed into a Gwid, which yields the
       	// domain name and the system ID checked next.
       	NSObject nsDomain = ((AdminNamespace)nsNDS).getDetails(domainOE);
        
		// non-barbarian mirror domain name
		ObjectAttribute av = (NDSObjectAttribute)nsDomain.getAttribute("NGW: GroupWise ID");
		Gwid gwid = new Gwid(av.toString());
		String domainName = gwid.getDho().getDomain();

		// Outside the GW namespace the domain must belong to the currently connected system.
		if (!inGWNamespace && !GWServiceSnapin.isCurrentSystem(gwid.getSystemID()))
		{
			Misc.showNotConnectedDlg(this, null);
			return;
		}

		// if not connected to domain, do it (saving current one)
		if (!GWServiceSnapin.isCurrentDomainName(domainOE.getName()))
		{
			// Only the first switch saves the current path, so dispose returns to the domain in
			// use before the dialog changed anything.
			if (null == originalDomPath)
				originalDomPath = GWServiceSnapin.getCurrentDomainPath();
			// If connecting to the chosen domain fails, create returns without creating anything.
			boolean newConnection = GWServiceSnapin.connectToDomain(nsDomain, true);
			if (!newConnection)
				return;
		}

		// The text as typed is what gets stored; only the local form from Path is used for the
		// file checks.
		String uncDBLocation = poDBLocTF.getText();

		// validate path isn't a Domain
		Path path = new Path(uncDBLocation);
		String dbLocation = path.getLocalPath();
		String pathUnc = path.getPathTryUnc();

		// check the local path for an existing domain or post office database
		String fullPath = dbLocation;
		// A trailing backslash is added once, e.g. "C:\po" becomes "C:\po\" and the checks look
		// for "C:\po\wpdomain.db" and then "C:\po\wphost.db".
		if (!dbLocation.endsWith("\\"))
			fullPath += "\\";
		String filee = fullPath + "wpdomain.db";
		File f = null;
		if (filee != null)
			f = new File(filee);
		// An existing domain database throws PathIsDomain and an existing post office database
		// throws PathIsPostOffice; creation runs only when neither file exists.
		if ((f != null) && (!f.exists()))
		{
			filee = fullPath + "wphost.db";
			f = null;
			if (filee != null)
				f = new File(filee);
			if ((f != null) && (!f.exists()))
			{
				try
				{
					ExtendedDirContext newObj;
					// The language code is looked up in langID, and the software directory GUID in
					// sddCodes, both at their combos' selected indices.
					newObj = CreateUtils.createInternalPostOffice(this,
							newPOOE,domainOE, 
							poName, uncDBLocation,
							langID[languageLB.getSelectedIndex()], timeZoneID,
							(String)sddCodes.elementAt(softwareDirLB.getSelectedIndex()),
							config);

					// The returned context is cast to GwAssocContext to reach its directory-side
					// object, whose ObjectEntry becomes oeCreated.
					NsobjectAdaptor nsoAdaptor = (NsobjectAdaptor)((GwAssocContext)newObj).getNdsDirContext();
					NSObject nso = nsoAdaptor.getNsobject();
				 	oeCreated = nso.getObjectEntry();
				 	
				 	// Exceptions that createPOLibrary does not handle leave create before
				 	// createSuccessfulFlag is set, even though the post office already exists.
				 	if (createLibraryCB.isSelected())
				 		createPOLibrary(newPOOE, oeCreated, domainName);

					createSuccessfulFlag = true;
					gwDho = ((GwAssocContext)newObj).getDho();
					
				}
				catch (NamingException e1)
				{
					// A naming failure shows the exception's own message; a veto from the
					// namespace shows a fixed message instead.
					NMsgBox msgBox = new NMsgBox(this,
						Resource2.getString("CreatePOTitle"),
						e1.getMessage(),
						3);
					msgBox.launch();
				}
				catch (SnapinVetoException snapinVetoException)
				{
					NMsgBox msgBox = new NMsgBox(this,
												Resource2.getString("CreatePOTitle"),
												Resource2.getString("ObjCreateVetoed"),
												2);
					msgBox.launch();
				}
			}
			else
				throw new ComponentCreationException(Resource2.getString("PathIsPostOffice"));
		}
		else
			throw new ComponentCreationException(Resource2.getString("PathIsDomain"));
	}
	
	/**
	 * Builds the class, CN and post office attributes, checks the name is free, creates the
	 * object, reads it back, glues it to the initial context and commits the library settings;
	 * parent is the container and domain is the domain name.
	 */
	void createPOLibrary(ObjectEntry parent, ObjectEntry poOE, String domain) throws SPIException, ComponentCreationException, NamespaceException
	{
		String domainDN;
		NDSNamespace ns = (NDSNamespace)sh.getNamespaceSnapin(NDSNamespace.name);
				
		// The library name is the post office name followed by the "POLibraryName" resource
		// suffix.
		String libraryName = poOE.getName()+Resource2.getString("POLibraryName");
		
		try
		{
	      	NDSAttributeDefinition attributeDefs;

	      	// Construct the nsobject
			String attrName = "Object Class";
			NDSObjectAttribute oca = null;
			// One single-slot array is reused for each attribute's value; each attribute is built
			// before the slot is overwritten.
			ValueComponent[] components = new ValueComponent[1];
			components[0] = NDSSyntax.SYN_CLASS_NAME.createValueComponent("GroupWise Library");
			attributeDefs = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(parent, attrName);
			oca = new NDSObjectAttribute(attributeDefs, components);

			NDSObjectAttribute cn = null;
			attrName = "CN";
			components[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(libraryName);
			attributeDefs = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(parent, attrName);
			cn = new NDSObjectAttribute(attributeDefs, components);

			NDSObjectAttribute po = null;
			attrName = "NGW: Post Office";
			// The library refers to the post office by its unrooted distinguished name.
			components[0] = NDSSyntax.SYN_DIST_NAME.createValueComponent(ns.getUnrootedName(poOE));
			attributeDefs = (NDSAttributeDefinition)((AdminNamespace)ns).getAttributeDefinition(parent, attrName);
			po = new NDSObjectAttribute(attributeDefs, components);
			
			// If an object with the library name already exists under parent, a message is shown
			// and nothing is created.
			if (((AdminNamespace)ns).doesExist(parent, libraryName))
			{
				NMsgBox msgBox = new NMsgBox(this,
					Resource2.getString("CreateLibraryTitle"),
					Resource2.getString("ObjAlreadyExists"),
					3);
				msgBox.launch();
				return;
			}
			else
			{
				Vector objectAttributes = new Vector();
	
				objectAttributes.addElement(oca);
				objectAttributes.addElement(cn);
				objectAttributes.addElement(po);
	
			 	// The entry is made first, then the object with its attributes, and only create
			 	// writes it to the tree.
			 	ObjectEntry libraryOE = ((AdminNamespace)ns).createObjectEntry(parent, libraryName, "GroupWise Library");
				
				NSObject nsobject = ((AdminNamespace)ns).createNSObject(libraryOE, objectAttributes);
		
				// Add the new object to the NDS tree
				((AdminNamespace)ns).create(nsobject);		
			 	// The object is read back after creation so the glued context starts from the
			 	// stored state.
			 	nsobject = ((AdminNamespace)ns).getDetails(libraryOE);	
				// The library's own unrooted name is what gets written to ATTR_DN below.
				domainDN = ns.getUnrootedName(libraryOE);
			 	ExtendedDirContext dc = GlueFactory.glueNsobject(nsobject,ns, GWServiceSnapin.getInitialContext());
			
				//
				// Commit the attributes to the server
				//
				
				try
				{
					int settingValue = 655;
					// Values are only staged with setAttrValue; none reach the server until
					// commit.
					dc.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), libraryName);
					dc.setAttrValue(String.valueOf(FDocConst.ATTR_LIB_LOCAL_NAME), libraryName);
					dc.setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), poOE.getName());
					dc.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), domain);
					dc.setAttrValue(String.valueOf(FDocConst.ATTR_DN), domainDN);
					dc.setAttrValue(String.valueOf(FDocConst.ATTR_ACCESS_RIGHTS), new Integer(settingValue));
					dc.setAttrValue(String.valueOf(FDocConst.ATTR_START_VER_NUM), new Integer(1));
					dc.commit();
				}
				catch (NamingException ne)
				{
					// A failed commit is only traced, leaving the library object in the tree
					// without these values.
					Debug.trace("Exception writing new library attributes.");
					ne.printStackTrace();
				}
			}
		}
    	catch (SnapinVetoException snapinVetoException)
    	{
    		// A veto from any namespace call here ends library creation with a message; create
    		// still continues.
    		NMsgBox msgBox = new NMsgBox(this,
										Resource2.getString("CreateLibraryTitle"),
										Resource2.getString("ObjCreateVetoed"),
										2);
			msgBox.launch();
    	}
		
	}
	
	/**
	 * <p>Purpose: Resets the dialog controls to default values.
	 */
	void reset() {
		// Only the name and the location are cleared, so the other choices carry over to the next
		// post office.
		poNameTF.setText("");
		poDBLocTF.setText("");
		enableButtons();
	}

	/**
	 * <p>Purpose: Closes the dialog canceling any changes.
	 */
	public void dispose() {
		// The dialog is disposed before reconnecting, and the reconnect happens only if create
		// switched domains.
		super.dispose();

		// reconnect to the domain that was current before this dialog switched domains
		if (null != originalDomPath)
			GWServiceSnapin.connectToDomain(originalDomPath);
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		// Create goes through the inherited doCreate rather than calling create directly.
		if (source == createButton) {
			doCreate();
		}
		else // cancel pressed
		if (source == cancelButton) {
			dispose();
		}
		else // help pressed
		if (source == helpButton) {
			// External mode opens a different help topic.
			if (!isExternal)
				sh.launchHelp ("novellgwadmin", "crepodlg", this);
			else
				sh.launchHelp ("novellgwadmin", "crexpodlg", this);
		}
	}
	
	/**
	 * <p>Purpose: Enables the OK button when the mandatory fields contain data.
	 */
	void enableButtons() {
		boolean isEnabled = false;
		if (isExternal)
		{
			isEnabled = poNameTF.getText().length() != 0;
		}
		else
		{
			// Internal mode requires a name, a domain selection and a database location; external
			// mode requires only a name.
			isEnabled = poNameTF.getText().length() != 0 && domainTF.getText().length() != 0 && poDBLocTF.getText().length() != 0;
		}
		createButton.setEnabled(isEnabled);
		// Disabled on every call in external mode, so later key or change events cannot enable it.
		if (isExternal)
			additionalPropertiesCB.setEnabled(false);
	}

	public void itemStateChanged(ItemEvent e) {
		// Ignored in external mode, which keeps additionalPropertiesCB disabled.
		if (isExternal)
			return;
		Object source = e.getSource();
		if (   source == additionalPropertiesCB
			|| source == anotherCB) {
			// Makes the two boxes mutually exclusive: ticking Additional Properties disables
			// Another, and unticking re-enables it.
			anotherCB.setEnabled(!additionalPropertiesCB.isSelected());
			additionalPropertiesCB.setEnabled(!anotherCB.isSelected());
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	public void stateChanged(ChangeEvent e) {
		// Fires when the domain selection changes, so the Create button follows the selector's
		// text.
		enableButtons();
	}

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Fires on the location control's property changes; each one re-checks the required
		// fields.
		enableButtons();
	}

}
