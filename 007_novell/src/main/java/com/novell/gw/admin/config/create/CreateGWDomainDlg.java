/*
 * Builds and runs a dialog that creates a domain of one of three kinds, NORMAL, EXTERNAL or
 * NONNDS, picked by the constructor's type argument. While the form is laid out, the directory
 * context is listed to fill the link-to-domain choices and the sorted time zone choices, and two
 * resources fill the language choices. The rows shown depend on the type and on the inherited
 * inGWNamespace flag. Key, action and item events keep the create button's enabled state and the
 * checkboxes consistent. create reads the chosen values, can run a link wizard, can switch the
 * connection to the primary domain, and calls CreateUtils to build the domain, recording the
 * outcome in inherited fields. dispose reconnects to the domain saved before that switch.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NamespaceException;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.application.console.widgets.NWizard;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GWTimezoneInfo;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.admin.widgets.ComboMapper;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.EngineResource;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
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
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The dialog listens to its own buttons, combo boxes and checkboxes. Shared state such as
 * inGWNamespace, isExternal, oeFromParent, oeBrowsedParent, sh, nsNDS and the result flags comes
 * from CreateDlg.
 */
public class CreateGWDomainDlg extends CreateDlg implements ActionListener, ItemListener
{
  /**
   * Created only for EXTERNAL, where it supplies the database version that create reads.
   */
  private ComboMapper      comboMapper;
  JButton           createButton;
  private JButton   cancelButton;
  private JButton   helpButton;
  private JButton   browseBtn;
  private JButton   browseBtnNDS;
  JTextField        domainNameTF;
  private JTextField domainTreeLocTF;
  private JTextField domainLocTF;
  private JComboBox  languageLB;
  private JComboBox  timeZoneLB;
  private JComboBox  versionLB;
  private JComboBox linkToLB;
  private JCheckBox additionalPropertiesCB;
  private JCheckBox anotherCB;
  private JCheckBox linkCB;
  /**
   * Parallel to the entries of timeZoneLB: the record name at index i belongs to the zone
   * description shown at index i.
   */
  private Vector     timeZonesCodes;
  /**
   * Parallel to the entries of languageLB: langID[i] is the language id passed to creation when
   * item i is selected.
   */
  private int[]      langID ;
  private int []      versionID = {500, 550, 600};
  /**
   * Set to 16 only when the directory-tree location row is shown (inGWNamespace and NORMAL);
   * addFields compares it with 16.
   */
  private int NUM_FIELDS = 0;
  private int iType = 0;
  private Shell shell;

  public static final int NORMAL = 0;
  public static final int EXTERNAL = 1;
  public static final int NONNDS = 2;

  /**
   * Set only when create switches to the primary domain, so that dispose can reconnect to the
   * domain that was current before.
   */
  private String originalDomPath;

  /**
   * Taken from the current connection at construction; create replaces it after connecting to the
   * primary domain.
   */
  private ExtendedDirContext ictx =  GWServiceSnapin.getInitialContext();


  /**
   * The title resource is chosen by type, and the last argument to the superclass is true only for
   * EXTERNAL.
   */
  public CreateGWDomainDlg(Frame parent, Shell sh, ObjectEntry oeFromParent, int iType)
  {
	super(parent, sh, oeFromParent,
		(iType==EXTERNAL) ? Resource2.getString("CreateExternalDomainTitle") :
	  		((iType==NORMAL) ? Resource2.getString("CreateDomainTitle") :
	  			Resource2.getString("CreateNonNDSDomainTitle")), (iType==EXTERNAL));

	this.iType = iType;
	this.shell = sh;
	// Must be set before addFields, which uses it to decide whether the tree location row is
	// added.
	NUM_FIELDS = (inGWNamespace && iType == NORMAL) ? 16 : 14;
    addFields();
    addButtons();
    pack();
    // Keeps the packed height but fixes the width at 450 pixels.
    setSize(450, getHeight());
    domainNameTF.requestFocus();
    // The name field is still empty here, so every branch of enableButtons leaves the create
    // button disabled at first.
    enableButtons();
  }

  /**
   * Lays out the form as a single column in which each label sits above its field. It reads the
   * domain list, the time zone records and the language resources to fill the combo boxes and to
   * preselect defaults.
   */
  private void addFields()
  {
    JLabel tmpLabel;
    Container panel = new JPanel();    
    GridBagLayout gbl = new GridBagLayout();
    panel.setLayout(gbl);

    // Domain Name Label
    tmpLabel = new JLabel();
    tmpLabel.setText(Resource2.getString("DomainName"));
    JLabel domainNameL2 = new JLabel(Resource2.getString("GWOUField"));
    JLabel domainNameL3 = new JLabel(Resource2.getString(isExternal ? "ExternalDomainDBLocation" : "DomainDBLocation"));  
    JLabel languageL = new JLabel();
    languageL.setText(Resource2.getString("Language"));
    JLabel timeZoneL = new JLabel();
    timeZoneL.setText(Resource2.getString("TimeZone"));
    JLabel versionL = new JLabel();
    versionL.setText(Resource2.getString("Version"));
    JLabel linkL = new JLabel(Resource2.getString("LinkToDomain"));
    linkL.setText(Resource2.getString("LinkToDomain"));

    // Domain Name Field
    domainNameTF = ValidatingTextField.createNamingField();
    NConeFactory.novellJTextField(domainNameTF, Loc.removeHotChar(Resource2.getString("DomainName")), "");
    NConeFactory.makeRelation(tmpLabel, domainNameTF);

    // Key events on the text fields are handled by this dialog, so typing can change whether
    // create is allowed.
    domainNameTF.addKeyListener(this);

    // Domain Location Fields
    domainTreeLocTF = NConeFactory.novellJTextField(new JTextField(), Loc.removeHotChar(Resource2.getString("GWOUField")), "");
    domainTreeLocTF.addKeyListener(this);
    // Read-only; its text is set only by the browseBtnNDS handler after a directory object is
    // chosen.
    domainTreeLocTF.setEditable(false);

    domainLocTF = new JTextField();
    domainLocTF.addKeyListener(this);

    NConeFactory.makeRelation(domainNameL2, domainTreeLocTF);

    Container po_panel1 = new JPanel(new BorderLayout(0,0));
    URL url3 = this.getClass().getResource("/com/novell/admin/common/ui/images/Browser.gif");
    browseBtnNDS = NConeFactory.novellJButton(new JButton(new ImageIcon(url3)), Resource2.getString("BrowseKey"), "This is a button");
    //Making Button small in size
    int h = domainTreeLocTF.getPreferredSize().height;
    Dimension s = new Dimension(h+2, h);
    browseBtnNDS.setMinimumSize(s);
    browseBtnNDS.setPreferredSize(s);    
    
    browseBtnNDS.addActionListener(this);
    po_panel1.add(BorderLayout.CENTER, domainTreeLocTF);
    po_panel1.add(BorderLayout.EAST, browseBtnNDS);

    Container po_panel2 = new JPanel(new BorderLayout(0,0));
    URL url2 = this.getClass().getResource("/com/novell/admin/common/ui/images/Directory.gif");
    browseBtn = NConeFactory.novellJButton(new JButton(new ImageIcon(url2)), Resource2.getString("BrowseKey"), "This is a button");
  
    browseBtn.setMinimumSize(s);
    browseBtn.setPreferredSize(s);    	
    browseBtn.addActionListener(this);
    po_panel2.add(BorderLayout.CENTER, domainLocTF);
    po_panel2.add(BorderLayout.EAST, browseBtn);

    // get a list of the existing domains
    Vector domainNames = new Vector();
    String linkedDomainPath = "";
    int ipAccessMode = 0;
    String linkedLibPath = "";
    try 
    {
      Context dirContext = (Context) ictx;
      String rootNC = "";
      NamingEnumeration nePrimDoms = dirContext.list(rootNC);
      domainNames.addElement(Resource2.getString("NoneMenu"));
      boolean domainCreated = false;
      while (nePrimDoms.hasMore())
      {
        NameClassPair priDom = (NameClassPair) nePrimDoms.next();
        // Only children of class DomainDirContext become link choices.
        if ("DomainDirContext".equals(priDom.getClassName()))
        {
          String current = priDom.getName();
          domainNames.addElement(current);
          // Attributes are read from each listed domain until the first one whose first attribute
          // equals 2. Later domains are only added to the list.
          if (!domainCreated)
          {
            String linkedDomainAttrs[] = {String.valueOf(50161),
		  						   		  String.valueOf(FDocConst.ATTR_TZ_ID),
		  						   		  String.valueOf(FDocConst.ATTR_CONFIG_LANG),
		  						   		  String.valueOf(FDocConst.ATTR_DOM_NAME)};
            Attributes dom =  ((DirContext) dirContext).getAttributes(current, linkedDomainAttrs);
            int type = ((Integer) (dom.get(linkedDomainAttrs[0]).get())).intValue();
            if (type == 2) 
            {
              domainCreated = true;
              linkedDomainPath = (String) dom.get(linkedDomainAttrs[1]).get();
              ipAccessMode = ((Integer) (dom.get(linkedDomainAttrs[2]).get())).intValue();
              linkedLibPath = (String) dom.get(linkedDomainAttrs[3]).get();
            }
          }
        }
      }
    } catch (NamingException e) 
    {
      // On failure the list keeps the entries added before the exception, including NoneMenu if it
      // was already added.
      Debug.trace("CreateGWDomainDlg.addFields: Exception getting list of domain links.\n" + e);
    }

    Vector timeZonesInfo = new Vector(); 
    timeZonesCodes = new Vector();
    try 
    {
      NamingEnumeration ne = ((Context) ictx).list("{SYSTEM RECORDS}.{TIME ZONE RECORDS}");
      while (ne.hasMore())
      {
        NameClassPair nc = (NameClassPair) ne.next();
        NameClassPair t = nc;
        if (t.getClassName().equals("TimeZoneDirContext"))
        {
            String tZoneAttrs[] = { String.valueOf(FDocConst.ATTR_DESCRIPTION)};
          Attributes atrs = ((DirContext) ictx).getAttributes("{SYSTEM RECORDS}.{TIME ZONE RECORDS}." + t.getName(), tZoneAttrs);
          // A record without a description gets an empty string, which sorts before every other
          // name.
          String tz = "";
          if (atrs.get(tZoneAttrs[0]) != null)
            tz = (String) atrs.get(tZoneAttrs[0]).get();
          // keep the time zone names sorted, with the codes at matching positions
          int i = 0;
          int l = 0;
          boolean last = false;
          // Insertion sort into two parallel vectors. With names [B, D] and tz = C: at i = 0, C is
          // not less than B; at i = 1, C < D, so l = 1 and the result is [B, C, D]. With tz = E
          // nothing is greater, and l becomes 2, which appends it. On an empty list the loop is
          // skipped and l = 0. Equal names go after the existing ones.
          while(!last && i < timeZonesInfo.size()) 
          {
            if (tz.compareTo((String) timeZonesInfo.elementAt(i)) < 0) 
            {
              last = true;
              l = i;
            }
            ++i;
            if (!last && i == timeZonesInfo.size()) 
              l = i;
          }
          timeZonesInfo.insertElementAt(tz, l);
          timeZonesCodes.insertElementAt(t.getName(), l);
        }
      }
      int ind = timeZonesCodes.indexOf(linkedDomainPath);
    } 
    catch (NamingException e) 
    {       
      Debug.trace("CreateGWDomainDlg.addFields: Exception reading domain time zones.\n" + e);
    }
    
    // Both resources are comma lists that must have the same count and order. A non-numeric index
    // makes parseInt throw NumberFormatException.
    String values = Resource2.getString("languages");
    StringTokenizer languages = new StringTokenizer(values, ",");
    values = Resource2.getString("languageIndexes");
    StringTokenizer ids = new StringTokenizer(values, ",");
    String[] strList = new String[languages.countTokens()];
    for (int i = 0; i < strList.length; i++) 
    {
      strList[i] = languages.nextToken();
    }
    langID = new int [ids.countTokens()];
    for (int i = 0; i < langID.length; i++) 
    {
      langID[i] = Integer.parseInt(ids.nextToken());
    }

    languageLB = new GWComboBox(strList);
    Loc.setText(languageL, languageLB, Resource2.getString("Language"));
    NConeFactory.novellJComboBox(languageLB, Loc.removeHotChar(Resource2.getString("Language")), "");
    //get current lang and set it
    Locale loc = Locale.getDefault();
    String currentLocale = loc.toString();
    // Preselects the language whose id matches the default locale. If none matches, the combo
    // keeps its initial selection.
    int currentID = EngineResource.getGWLangID(loc);
    for (int i = 0; i < langID.length; i++) 
    {
      if (langID[i] == currentID) 
      {
        languageLB.setSelectedIndex(i);
        break;
      }
    }

    // Built from the sorted descriptions, so combo indices match timeZonesCodes.
    timeZoneLB = new GWComboBox(timeZonesInfo);
    Loc.setText(timeZoneL, timeZoneLB, Resource2.getString("TimeZone"));
    NConeFactory.novellJComboBox(timeZoneLB, Loc.removeHotChar(Resource2.getString("TimeZone")), "");
    GWTimezoneInfo gwtimezone = new GWTimezoneInfo();
    String timezonID = gwtimezone.getTimezonID();
    // indexOf gives -1 when the default zone code is not among the records. The combo then keeps
    // its first record selected.
    int ind = timeZonesCodes.indexOf(timezonID);
    if (ind >= 0)
      timeZoneLB.setSelectedIndex(ind);

    // Added to the form only for EXTERNAL.
    versionLB = new GWComboBox();
    Loc.setText(versionL, versionLB, Resource2.getString("Version"));
    NConeFactory.novellJComboBox(versionLB, Loc.removeHotChar(Resource2.getString("Version")), "");

    linkToLB = new GWComboBox(domainNames);
    Loc.setText(linkL, linkToLB, Resource2.getString("LinkToDomain"));
    NConeFactory.novellJComboBox(linkToLB, Loc.removeHotChar(Resource2.getString("LinkToDomain")), "");
    // Preselects the domain name read while listing domains.
    linkToLB.setSelectedItem(linkedLibPath);
    // The listener is attached after the preselection, so that selection does not run
    // itemStateChanged and linkCB keeps its initial state.
    linkToLB.addItemListener(this);

    additionalPropertiesCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("AdditionalProps")), "This is a check box");
    Loc.setText(additionalPropertiesCB, Resource2.getString("AdditionalProps"));
    additionalPropertiesCB.setHorizontalAlignment(SwingConstants.LEFT);
    additionalPropertiesCB.addItemListener(this);

    anotherCB = NConeFactory.novellJCheckBox(new JCheckBox(), Loc.removeHotChar(Resource2.getString("AnotherDomain")), "This is a check box");
    Loc.setText(anotherCB, Resource2.getString("AnotherDomain"));
    anotherCB.setHorizontalAlignment(SwingConstants.LEFT);
    anotherCB.addItemListener(this);

    // set up label constraints
    GridBagConstraints lc = new GridBagConstraints(); 
    lc.anchor = GridBagConstraints.WEST;
    lc.gridx = 0;
    lc.insets = new Insets(2, 0, 0, 0);

    // set up component constraints
    GridBagConstraints fc = new GridBagConstraints(); 
    fc.anchor = GridBagConstraints.WEST;
    fc.gridx = 0;
    fc.weightx = 1;
    fc.fill = GridBagConstraints.HORIZONTAL;
    fc.insets = new Insets(0, 0, 2, 0);

    panel.add(tmpLabel, lc);
    panel.add(domainNameTF, fc);
    // The tree location row appears only for a NORMAL domain inside the namespace.
    if (NUM_FIELDS == 16) 
    {
      panel.add(domainNameL2, lc);
      panel.add(po_panel1, fc);
    }
    // A NONNDS domain has no database location row.
    if (iType != NONNDS)	
    {
	    panel.add(domainNameL3, lc);
    	panel.add(po_panel2,fc);
    }
    if (iType == NORMAL)
    {
	    panel.add(languageL, lc);
    	panel.add(languageLB, fc);
    }
    panel.add(timeZoneL, lc);
    panel.add(timeZoneLB, fc);
	if (iType == EXTERNAL)
	{
		panel.add(versionL, lc);
		panel.add(versionLB, fc);
		comboMapper = new ComboMapper(versionLB, "63110c");	
        // Selects the third version entry, so the combo needs at least three entries at this
        // point.
        versionLB.setSelectedIndex(2);
	}
    panel.add(linkL, lc);
    panel.add(linkToLB, fc);

    // Created for every type but added only for NORMAL. Only the NORMAL branch selects it, so the
    // link wizard in create can run only for NORMAL.
    linkCB = new JCheckBox(Resource2.getString("ConfigureLink"));
    
    NConeFactory.novellJCheckBox(linkCB, Loc.removeHotChar(linkCB.getText()), "This is a check box");
    if (iType == NORMAL)
    {
        // set up link checkbox constraints
        GridBagConstraints linkCBC = new GridBagConstraints(); 
    
        linkCBC.anchor = GridBagConstraints.WEST;
        linkCBC.gridx = 0;
        linkCBC.insets = new Insets(2, 0, 0, 0);
        linkCB.setSelected(true);
        panel.add(linkCB, linkCBC);

        // set up additional properties checkbox constraints
        GridBagConstraints ldtpc = new GridBagConstraints(); 
    
        ldtpc.anchor = GridBagConstraints.WEST;
        ldtpc.gridx = 0;

        panel.add(additionalPropertiesCB, ldtpc);
    }

    // set up another checkbox constraints
    GridBagConstraints ac = new GridBagConstraints();
    ac.anchor = GridBagConstraints.NORTHWEST;
    ac.gridx = 0;
    // Giving the last row all the vertical weight keeps the rows packed at the top when the dialog
    // grows.
    ac.weighty = 1;
    panel.add(anotherCB, ac);

    this.getContentPane().add(panel, BorderLayout.CENTER);
  }

  /**
   * Stacks OK, Cancel and Help in a three-row grid with 5-pixel gaps on the east side.
   */
  private void addButtons()
  {
    Container tmpPanel = new JPanel();
    GridBagLayout gbl = new GridBagLayout();
    tmpPanel.setLayout(gbl);
    GridBagConstraints gbc;
    
    Container tmpPanel2 = new JPanel();
    tmpPanel2.setLayout(new GridLayout(3, 1, 0, 5));

    createButton = Resource2.getButton("OKKey");
    createButton.addActionListener(this);
    tmpPanel2.add(createButton);

    cancelButton = Resource2.getButton("CancelKey");
    cancelButton.addActionListener(this);
    tmpPanel2.add(cancelButton);

    helpButton = Resource2.getButton("HelpKey");
    helpButton.addActionListener(this);
    tmpPanel2.add(helpButton);

    gbc = new GridBagConstraints();
    gbc.anchor = GridBagConstraints.NORTH;
    gbc.weighty = 1.0;
    tmpPanel.add(tmpPanel2, gbc);
    this.getContentPane().add(tmpPanel, BorderLayout.EAST);
    
    // When the window opens, focus ends in the domain name field.
    this.addWindowListener( new WindowAdapter()
    {
        public void windowOpened(WindowEvent e)
            {
               createButton.requestFocus();
            domainNameTF.requestFocus();
            }
    }
    );
  }

  private void setAttrs(ExtendedDirContext context, Attributes attributes)
  {
    try
    {
      NamingEnumeration ne = attributes.getAll();
      while (ne.hasMore())
      {
        Attribute attr = (Attribute) ne.next();
        context.setAttr(attr);       
      }
    } catch (NamingException e)
    {
      Debug.trace("CreateGWDomainDlg.setAttrs: ex= " + e);
      Debug.traceException(e);
    }
  }

  /**
   * Steps in order: optional link wizard, optional switch to the primary domain, read the
   * selections, add the link destination, then create. A NORMAL domain is created internally;
   * EXTERNAL and NONNDS are created as external domains. On success it sets createSuccessfulFlag
   * and gwDho, and for NORMAL also oeCreated. Some failures show a message box here, while an
   * existing domain or post office path is thrown to the caller.
   */
  void create() throws SPIException, ComponentCreationException, NamespaceException
  {
    Context ctx = null;
    String domainName = domainNameTF.getText();
    String libraryPath = domainLocTF.getText();
    Path path = new Path(libraryPath);
    int langChosen = 0;
    Attributes attrs = null;
    
    if (linkCB.isSelected())
    {	
    	Image image = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/com/novell/gw/admin/config/images/newsys.gif"));
    	
		AgentLinkWizard alw = new AgentLinkWizard( shell.getShellFrame(),  image,  0 );
		((NWizard)alw).show();
	
		// If the wizard did not succeed, nothing else is done, and the connection is not changed
		// yet.
		if (!alw.didSucceed())
		{
			return;
		}

		attrs = alw.getAttributes();
    }

    int domainType = GWServiceSnapin.getCurrentDomainType();
    // Unless the current domain type is 2, the current path is saved and the connection moves to
    // the primary domain. ictx is refreshed so that later lookups use it.
    if (domainType != 2)
    {
      originalDomPath = GWServiceSnapin.getCurrentDomainPath();
      if (!GWServiceSnapin.connectToPrimaryDomain())
      {
        ErrorUtils.showError(this, Resource2.getString("ConnectToPrimary"));
        // originalDomPath is already saved, so dispose will still try to reconnect after this
        // failure.
        return;
      }
      ictx = GWServiceSnapin.getInitialContext();
    }

    // languageLB must have a selection, because its index is used directly in langID.
    langChosen = langID[languageLB.getSelectedIndex()];
    int tzIndex = timeZoneLB.getSelectedIndex();
    // With no time zone selected, for example when no records were read, the default zone id is
    // used.
    String timezoneChosen = (tzIndex >= 0) ? (String)timeZonesCodes.elementAt(tzIndex) : new GWTimezoneInfo().getTimezonID();
    additionalPropertiesFlag = additionalPropertiesCB.isSelected();
    anotherFlag = anotherCB.isSelected();
    
    if (!linkToLB.getSelectedItem().equals(Resource2.getString("NoneMenu")))
    {
      // The attribute set is created here when the wizard did not run or did not supply one.
      if (attrs == null)
      	attrs = new BasicAttributes();
      attrs.put(String.valueOf(FDocConst.ATTR_LINK_DEST_DOM_NAME), linkToLB.getSelectedItem());
    }

		// Only NORMAL domains take this branch.
		if ((iType != EXTERNAL) && (iType != NONNDS))
		{
		  String p = path.getLocalPath();
		  // Joins the path with a backslash only when needed: "C:\dom" and "C:\dom\" both give
		  // "C:\dom\wpdomain.db".
		  File pDB = new File(p + (p.endsWith("\\") ? "wpdomain.db" : "\\wpdomain.db"));            
			if ((pDB != null) && (!pDB.exists()))	/* Is there a wpdomain.db? no, is this a post office? */
			  {
				File aPO = new File(p + (p.endsWith("\\") ? "wphost.db" : "\\wphost.db"));
				if ( (aPO != null) && ( !aPO.exists() ))
				{

					try
					{

						// The parent is the entry picked with the tree browse button when
						// inGWNamespace, otherwise the entry the dialog was opened from.
						ExtendedDirContext d = CreateUtils.createInternalDomain(this, null, ((inGWNamespace) ? oeBrowsedParent : oeFromParent), domainName, path, langChosen, timezoneChosen, attrs);
				 		// The created context is unwrapped to its directory object so its
				 		// ObjectEntry can be kept as oeCreated.
				 		DirContext dc= ((GwAssocContext)d).getNdsDirContext();

						NsobjectAdaptor dca = (NsobjectAdaptor)dc;
						ObjectEntry target = dca.getNsobject().getObjectEntry();
						oeCreated = target;		
						createSuccessfulFlag=true;

						gwDho=((GwAssocContext) d).getDho();	 

					}
					catch (SnapinVetoException e)
					{
					  Debug.trace("CreateGWDomainDlg.create: e= " + e);
					  Debug.traceException(e);
					  NMsgBox msgBox = new NMsgBox(this, Resource2.getString("CreateDomainTitle"), Resource2.getString("ObjCreateVetoed"), 2);
					  msgBox.launch();
					}
					catch (NamingException ne)
					{
					  Debug.trace("CreateGWDomainDlg.create: ne= " + ne);
					  Debug.traceException(ne);
					  String m = ne.getMessage();
					  // When the message contains the text "8206", the full database path is
					  // appended to the message shown.
					  if ((m != null) && (m.indexOf("8206") != -1))
					  {
						m = m + "\n" + pDB.getAbsolutePath();
					  }
					  NMsgBox msgBox = new NMsgBox(this, Resource2.getString("CreateDomainTitle"), m, 3);
					  msgBox.launch();
					}
					catch (ComponentCreationException ce)
					{
					  Debug.trace("CreateGWDomainDlg.create: ce= " + ce);
					  Debug.traceException(ce);
					  ErrorUtils.showError(this, ce);
					}
				}
				else
				{	/* This is a post office */
					// Thrown to the caller instead of shown here, as is the domain case below.
					throw new ComponentCreationException(Resource2.getString("PathIsPostOffice"));
				}
			}
			else
			{	/* This is a domain */
				throw new ComponentCreationException(Resource2.getString("PathIsDomain"));
			}
		}
		else		/* External and non-NDS domains */
		{
		try
		{
			Integer lVerInt = null;
			// NONNDS always uses version 500; EXTERNAL takes the value mapped from the version
			// combo.
			if (iType == NONNDS)
				lVerInt = new Integer(500);
			else
				lVerInt = comboMapper.getSelectedValue();
			int DBVersionChosen = lVerInt.intValue();
			// The kind code passed is 3 for EXTERNAL and 4 for NONNDS.
			ctx = CreateUtils.createExternalDomain(this, domainName, (iType == EXTERNAL ? 3 : 4), langChosen, DBVersionChosen, timezoneChosen, path, attrs);
			createSuccessfulFlag=true;
			// The result handle is built from the created context's name in the namespace.
			gwDho=new Dho(ctx.getNameInNamespace());	 
		}
		catch (NamingException ne)
		{
		  Debug.trace("CreateGWDomainDlg.create: e= " + ne);
		  NMsgBox msgBox = new NMsgBox(this, Resource2.getString("CreateDomainTitle"), ne.getMessage(), 3);
		  msgBox.launch();
		}
		}
  }

  /**
   * Clears only the three text fields; the combos and checkboxes keep their state. The create
   * button ends up disabled.
   */
  void reset()
  {
    domainNameTF.setText("");
    domainTreeLocTF.setText("");
    domainLocTF.setText("");
     
    enableButtons();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == createButton)
    {
      doCreate();
    } 
    else if (source == cancelButton)
    {
      // dispose also reconnects to the saved domain if create switched to the primary domain.
      dispose();
    }
    else if (source == helpButton)
    {	
    	// Each domain type opens its own help topic.
    	if (iType == NORMAL)
    		sh.launchHelp("novellgwadmin", "credomdlg", this);
    	else
		if (iType == EXTERNAL)
			sh.launchHelp("novellgwadmin", "crexdomdlg", this);
    	else
    		sh.launchHelp("novellgwadmin", "nongwnewdlg", this);
    }
    else if (source == browseBtnNDS)
    {
	  
      	// Lets the user pick one Organization or Organizational Unit. The first selected entry
      	// becomes oeBrowsedParent, which create uses as the parent when inGWNamespace.
      	ObjectEntry oe = oeFromParent;
      	
        ObjectEntrySelector oes = new ObjectEntrySelector(parentFrame, oe);
        oes.setSelectionMode(0);
        oes.setFilter("", new ObjectType[] {new ObjectType("Organization", (NamespaceSnapin)nsNDS, true),
					new ObjectType("Organizational Unit", (NamespaceSnapin)nsNDS, true) });
		((JDialog)oes).setLocationRelativeTo(parentFrame);
        oes.show();
        
        ObjectEntry[] selected = oes.getSelectedObjectEntries();
        if (selected != null)
        {
          ObjectEntry objectSelected = selected[0];
          if (objectSelected != null)
          {
		    oeBrowsedParent = objectSelected;
                String oeUnrootedName= nsNDS.getUnrootedName(objectSelected);

		    domainTreeLocTF.setText(oeUnrootedName);
		    enableButtons();
          } 
        }      
    }
    else if (source == browseBtn)
    {
		String directory="";
		File defDirectory;
		// The chooser starts at the typed location, or else at the shell's "GW.Domain.DB" value.
		if (domainLocTF.getText().length() > 0) 
		{
			defDirectory = new File( domainLocTF.getText() );
		}
		else
		{
			directory = (String) sh.getObject("GW.Domain.DB");
			defDirectory = new File( directory );
		}
		
		directory = GWServiceSnapin.chooseDirectory(defDirectory);	
			
		// An empty result leaves the field and the button state unchanged.
		if (directory.length() != 0) 
		{
			domainLocTF.setText(directory);		
			enableButtons();		
		}	
    }
  }

  /**
   * Inside the namespace, NORMAL needs a name, a tree location and a database location, while the
   * other types need only a name. Outside it, a name is needed, plus a database location for
   * NORMAL. For example, a NORMAL domain outside the namespace with a name but an empty location
   * stays disabled.
   */
  void enableButtons() 
  {
    boolean value = false;
    if (inGWNamespace)
    {
      switch (iType)
      {
      case NORMAL:
        if (domainNameTF.getText().length() != 0 && domainTreeLocTF.getText().length() != 0 && domainLocTF.getText().length() != 0)
            value = true;
        break;

      case EXTERNAL:
        if (domainNameTF.getText().length() != 0)
            value = true;
      	break;

	  case NONNDS:
        if (domainNameTF.getText().length() != 0)
            value = true;
		break;
      }
    } 
    else
    {
      if (domainNameTF.getText().length() != 0 && (iType != NORMAL || domainLocTF.getText().length() != 0))
          value = true;
    }
    createButton.setEnabled(value);
    // This runs on every check, so for non-NORMAL types the additional-properties box can never
    // become enabled here.
    if (iType != NORMAL)
        additionalPropertiesCB.setEnabled(false);
  }

  /**
   * After the window closes, the previous domain connection is restored if create had switched to
   * the primary domain.
   */
  public void dispose()
  {	
    super.dispose();
    if (originalDomPath != null)
    {
		GWServiceSnapin.connectToDomain(originalDomPath);
    }
  }


	public void itemStateChanged(ItemEvent e)
	{
		// Ignored for external dialogs, where the link and additional-properties controls are not
		// shown.
		if (isExternal)
			return;
		
		Object source = e.getSource();
        
		if (source == additionalPropertiesCB || source == anotherCB)
		{
		  // Makes the two checkboxes mutually exclusive: while one is checked, the other is
		  // disabled.
		  anotherCB.setEnabled(!additionalPropertiesCB.isSelected());
		  additionalPropertiesCB.setEnabled(!anotherCB.isSelected());
			
		}
		else if (source == linkToLB)
		{
			// Index 0 is the NoneMenu entry. Choosing it clears and disables linkCB, and any other
			// domain enables it again without re-checking it.
			boolean value = ( ( (linkToLB.getSelectedIndex()) == 0) ? false: true);
			if (!value)
			{
				linkCB.setSelected(false);
			}
			linkCB.setEnabled(value);
		}

	}

}
