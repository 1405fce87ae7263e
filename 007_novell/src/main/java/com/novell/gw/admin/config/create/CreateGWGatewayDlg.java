/*
 * Builds and runs a dialog that creates a gateway or internet agent object under the parent domain
 * entry `oeFromParent` in the directory namespace. `initDialog` reads defaults from the first
 * listed domain whose attribute 50161 is 2, loads sorted time zone records, and lists the
 * subfolders of the domain's WPGATE folder. It then lays out the form. `langID` and
 * `timeZonesCodes` run parallel to the language and time zone combos, so `create` can turn
 * selected positions into codes. `create` switches the active domain if needed, creates the object
 * with its directory attributes, then writes further settings through a glued context and deletes
 * the object again if that step fails. `originalDomPath` records the domain active before the
 * first switch so `dispose` can reconnect to it.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Misc;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.ComboMapper;
import com.novell.gw.admin.widgets.EditField;
import com.novell.gw.admin.widgets.GWComboBox;
import com.novell.gw.admin.widgets.ValidatingTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.AssocUtils;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NameClassPair;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attributes;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CreateGWGatewayDlg extends CreateDlg implements ActionListener, ItemListener, ChangeListener
{
    /**
     * Indexed by the position selected in `gatewayTypePU`, so its order must line up with the
     * comma list in the "GatewayTypes" resource. The chosen char is stored as its character code
     * in "NGW: Type"; position 0 gives 'a', stored as 97.
     */
    private static final char[] gatewayTypeChars = new char[] {'a', 'y', 'b', 'c', 'q', 'e', 'f', 'w', 'h',
       'g', 'm', 'i', 'n', 'o', 'p', 's', 'd', 't', '5', 'x'};

    /**
     * Wraps `versionPU`; `create` reads the selected entry's integer key through
     * `getSelectedValue` and derives both stored version attributes from it.
     */
    private ComboMapper comboMapper;

    private JRadioButton gatewayRB = NConeFactory.novellJRadioButton(new JRadioButton(),
       Loc.removeHotChar(Resource2.getString("GatewayOption")), "This is a radio button");

    private JRadioButton gwiaRB   = NConeFactory.novellJRadioButton(new JRadioButton(),
       Loc.removeHotChar(Resource2.getString("InternetAgent")), "This is a radio button");   

    private JLabel gatewayNameLbl = new JLabel();
    /**
     * Package-visible. Its key listener re-runs `enableButtons` on every key release, so the
     * create button follows the name as it is typed.
     */
    JTextField gatewayNameTF      = ValidatingTextField.createNamingField();

    private JLabel homeDirLbl     = NConeFactory.novellJLabel(new JLabel(Resource2.getString("GatewayHomeDir")),
       Resource2.getString("GatewayHomeDir"), "This is a label");
    private JComboBox homeDirPU;

    private JLabel languageLbl = new JLabel();
    private JComboBox languagePU;

    private JLabel timeZoneLbl = new JLabel();
    private JComboBox timeZonePU;

    private JLabel gatewayTypeLbl = new JLabel();
    private JComboBox gatewayTypePU;
    /**
     * Shown only while `gwiaRB` is selected, and then it takes the place of `gatewayTypePU`. Its
     * text is stored as the foreign id, and its change events re-run `enableButtons` through
     * `stateChanged`.
     */
    private EditField iMailDomNameTF = new EditField();

    private JLabel versionLbl = new JLabel();
    private JComboBox versionPU;

    private JLabel platformLbl = new JLabel();
    private JComboBox platformPU;

    private JCheckBox additionalPropertiesCB = NConeFactory.novellJCheckBox(new JCheckBox(),
       Loc.removeHotChar(Resource2.getString("AdditionalProps")), "This is a check box");

    private JCheckBox anotherCB = NConeFactory.novellJCheckBox(new JCheckBox(),
       Loc.removeHotChar(Resource2.getString("AnotherGateway")), "This is a check box");

    /**
     * Package-visible; `enableButtons` alone decides whether it is enabled.
     */
    JButton createButton = Resource2.getButton("OKKey");
    private JButton cancelButton = Resource2.getButton("CancelKey");
    private JButton helpButton = Resource2.getButton("HelpKey");

    /**
     * Stays null until `create` first has to switch to another domain. From then on it is not
     * overwritten, so `dispose` reconnects to the domain that was active before any switch.
     */
    private String originalDomPath = null;            // Path to return to if active domain changed.

    /**
     * `langID[i]` is the language code for entry i of `languagePU`. Both are built from two
     * resource lists that must have the same length and order.
     */
    private int[] langID;
    /**
     * `timeZonesCodes.elementAt(i)` is the record name for entry i of `timeZonePU`. Both vectors
     * are filled by the same insertions, so they stay aligned.
     */
    private Vector timeZonesCodes;
    private Shell shell;

    /**
     * Order matters: `initDialog` must build the components before `enableButtons` reads them.
     * `enableButtons` disables create because the name starts empty. `pack` then computes the
     * preferred height, and `setSize` fixes the width at 450 while keeping that height.
     */
    public CreateGWGatewayDlg(Frame frame, Shell shell, ObjectEntry oeFromParent)
    {
        super(frame, shell, oeFromParent, Resource2.getString("CreateGatewayTitle"));
        this.shell = shell;
        initDialog();
        enableButtons();
        pack();
        setSize(450, getHeight());
    }
    
    private void initDialog() {
        String timeZone = "";
        // Fallback position in the language combo, used when no entry of `langID` equals the
        // domain's language. `JComboBox.setSelectedIndex` rejects an index outside the list, so it
        // must be less than the number of languages.
        int selectedLang = 13;
        int selectedTimeZone = 0;
        int index;        
        int i;

        ExtendedDirContext context = GWServiceSnapin.getInitialContext();

        String[] attributesToGet;

        // Get time zone and language setting from domain
        String validDomain = "";
        String domainTimezone = "";
        int domainLanguage = 0;
        
        try 
        {        
            // Walks the top-level entries and stops at the first `DomainDirContext` whose
            // attribute 50161 equals 2, taking its time zone and language. If none qualifies,
            // `domainTimezone` stays "" and `domainLanguage` stays 0, and the fallbacks below
            // apply.
            NamingEnumeration ne = context.list("");
            boolean found = false;
            while (ne.hasMore() && !found)
            {
               NameClassPair nc = (NameClassPair)ne.next();
               if ("DomainDirContext".equals(nc.getClassName()))
               { 
                  validDomain = nc.getName();
                  if (!found) 
                  {
                     attributesToGet = new String[3];
                     
                     attributesToGet[0] = String.valueOf(50161);
                     attributesToGet[1] = String.valueOf(FDocConst.ATTR_TZ_ID);   
                     attributesToGet[2] = String.valueOf(FDocConst.ATTR_CONFIG_LANG);   

                     Attributes attrs = context.getAttributes(validDomain, attributesToGet);

                     int domainType = ((Integer)attrs.get(attributesToGet[0]).get());
                  
                     if (domainType == 2)
                     {
                        domainTimezone = (String)attrs.get(attributesToGet[1]).get();
                        domainLanguage = ((Integer)attrs.get(attributesToGet[2]).get()).intValue();
                        found = true;
                     }
                  }
               }
            }
        }
        catch (NamingException e) 
        {
            Debug.trace("Exception reading domains.\n" + e);
        }
        
        // Set up a list of the supported languages and load their codes into an array.
        index = 0;
        // Splits the comma list into display names. For example "A,B,C" gives three entries, whose
        // positions line up with the codes read next.
        StringTokenizer st = new StringTokenizer(Resource2.getString("languages"),",");
        String[] languages = new String[st.countTokens()];          
        while( st.hasMoreTokens() )
        {
            languages[index] = st.nextToken();
            index++;
        }
        
        index = 0;
        // For example, with "1,4,7" and a domain language of 4, `selectedLang` becomes 1. The loop
        // does not stop on a match, so if a code is listed twice the later position wins.
        st = new StringTokenizer(Resource2.getString("languageIndexes"),",");
        langID = new int[st.countTokens()];         
        while( st.hasMoreTokens() )
        {
            langID[index] = Integer.parseInt(st.nextToken());
            if (langID[index] == domainLanguage)
                selectedLang = index;
            index++;
        }

        // Read recs for time zones from domain and load them into a combo box.
        Vector timeZones = new Vector();
        timeZonesCodes = new Vector();
        
        try 
        {
            // Only `TimeZoneDirContext` children of the time zone records are used; other entries
            // in the listing are skipped.
            NamingEnumeration ne = context.list("{SYSTEM RECORDS}.{TIME ZONE RECORDS}");

            while (ne.hasMore())
            {
                NameClassPair nc = (NameClassPair)ne.next();
                if (nc.getClassName().equals("TimeZoneDirContext"))
                {
                    // Reset for each record, so a record without a description attribute enters
                    // the list as "" and sorts before every non-empty description.
                    timeZone = "";
                    attributesToGet = new String[1];
                    attributesToGet[0] = String.valueOf(FDocConst.ATTR_DESCRIPTION);                     
                    
                    Attributes tzAttr = context.getAttributes("{SYSTEM RECORDS}.{TIME ZONE RECORDS}." + nc.getName(), attributesToGet);
                    if (tzAttr.get(attributesToGet[0]) != null)
                       timeZone = (String) tzAttr.get(attributesToGet[0]).get();
                    
                    // Add time zones in alphabetical order.
                    boolean foundSpot = false;
                    int placeHere = 0;
                    i = 0;
                    // Insertion sort: the new description goes before the first existing entry
                    // that compares greater, or at the end. With ["B","D"], "C" is placed at 1 and
                    // "E" at 2. An equal description goes after the existing one, and on an empty
                    // list the loop is skipped and `placeHere` stays 0.
                    while (foundSpot == false && i < timeZones.size())
                    {
                        if (timeZone.compareTo((String)timeZones.elementAt(i)) < 0)
                        {
                            foundSpot = true;
                            placeHere = i;
                        }
                        i++;
                        
                        // Add at end
                        if (foundSpot == false && i == timeZones.size())
                            placeHere = i;
                    }
                    // Both vectors are inserted at the same position so that a combo index still
                    // maps to its record name.
                    timeZones.insertElementAt(timeZone, placeHere);
                    timeZonesCodes.insertElementAt(nc.getName(), placeHere);
                }
            }
        
            // Select the default entry for the initial display of the combo.
            selectedTimeZone = timeZonesCodes.indexOf(domainTimezone);
            // `indexOf` matches the domain's zone code against record names with `equals`. It
            // returns -1 when no domain was found (code "") or the code is absent.
            if (selectedTimeZone < 0 && timeZonesCodes.size() > 0)
                selectedTimeZone = 0;
        }
        catch (NamingException e) 
        {
            Debug.trace("Exception reading domain time zones.\n" + e);
        }
    
        // Get a list of the current directories under the GWGateway directory for populating
        // the directory combo.
        String berkeleysPath = "";
        // Stays empty when WPGATE does not exist. The home directory combo is then empty, and
        // `enableButtons` keeps create disabled.
        String[] list = new String[0];

        try
        {
            ObjectEntry oe = oeFromParent;
            // Resolves the parent directory object to get its file-system path. On `SPIException`
            // the path stays "", and WPGATE is then looked up with an empty parent.
            NSObject nso = ((AdminNamespace)nsNDS).getDetails(oe);
            
            berkeleysPath = NdsUtils.getPathOfObject(nso);
        }
        catch (SPIException e)
        {
            Debug.trace("SPIException in CreateGWGatewayDlg.initDialog().\n" + e);
        }

        // Read the contents of domain\WPGATE and place them in a combo.
        File GWDir = new File(berkeleysPath, "WPGATE");
        
        if (GWDir.exists())
        {
            // Keeps only names that are directories inside WPGATE, so plain files never appear as
            // home directory choices.
            FilenameFilter filter = new FilenameFilter(){
                public boolean accept(File dir, String name)
                {
                    if (dir == null || !(new File(dir,name)).isDirectory())
                        return false;
                    else
                        return true;
                }
            };
            
            list = GWDir.list(filter);
        }

        // Set up a list of the supported gateway types so that you have a
        // name that the user can understand while also having a code that the
        // context can understand.
        st = new StringTokenizer(Resource2.getString("GatewayTypes"),",");
        // Display names for the type combo; their positions select from `gatewayTypeChars` in
        // `create`.
        String[] gwType = new String[st.countTokens()];          
        
        for (index = 0; st.hasMoreTokens(); index++)
            gwType[index] = st.nextToken();

        // Set up a list of the supported operating platforms.  
        st = new StringTokenizer(Resource2.getString("PlatformStrs"),",");
        // Display names for the platform combo; positions 0 to 3 are mapped to OS type numbers by
        // the switch in `create`.
        String[] platformStrs = new String[st.countTokens()];          
        
        for (index = 0; st.hasMoreTokens(); index++)
            platformStrs[index] = st.nextToken();
        
        // Set up the dialog.  The constraints have to be set up for every object.
        Container panel = getContentPane();            
        panel.setLayout(new GridBagLayout());
                         
        // The two radio buttons share one row in a nested panel. The `ButtonGroup` makes them
        // mutually exclusive.
        Container rbPanel = new JPanel();
        rbPanel.setLayout(new GridBagLayout());
        
        ButtonGroup group = new ButtonGroup();
        // Selected before the item listener is attached, so no item event fires while the rest of
        // the form is still unbuilt.
        gatewayRB.setSelected(true);
        Loc.setText(gatewayRB, Resource2.getString("GatewayOption"));
        gatewayRB.addItemListener(this);

        GridBagConstraints rbPanelGBC = new GridBagConstraints();
        rbPanelGBC.anchor  = GridBagConstraints.WEST;
        rbPanelGBC.weightx = 1;
        rbPanelGBC.gridy   = 0;
        rbPanel.add(gatewayRB, rbPanelGBC);  
        group.add(gatewayRB);

        Loc.setText(gwiaRB, Resource2.getString("InternetAgent"));
        gwiaRB.addItemListener(this);

        rbPanelGBC = new GridBagConstraints();
        rbPanelGBC.anchor     = GridBagConstraints.WEST;
        rbPanelGBC.weightx    = 1;
        rbPanelGBC.gridy      = 0;
        rbPanelGBC.insets.left= 10;
        rbPanel.add(gwiaRB, rbPanelGBC);    
        group.add(gwiaRB);

        // Use ColSpan because there is nothing else on this row.
        GridBagConstraints panelGBC = new GridBagConstraints();
        // `REMAINDER` makes the radio panel span every column of its row.
        panelGBC.gridwidth  = GridBagConstraints.REMAINDER;
        panelGBC.weightx    = 1;
        panelGBC.fill       = GridBagConstraints.HORIZONTAL;
        panel.add(rbPanel, panelGBC);

        JComponent tmp = new JSeparator();
        // A minimum size keeps the separator at least 2 pixels tall when the layout squeezes it.
        tmp.setMinimumSize(new Dimension(1,2));
        panelGBC.insets.top = 10;
        panel.add(tmp,panelGBC);

        gatewayNameLbl.setText(Resource2.getString("GatewayName"));
        
        // With `gridx` fixed at 0 and `gridy` left `RELATIVE`, GridBagLayout places each component
        // directly below the last one added to column 0. The labels and fields therefore stack in
        // the order they are added.
        GridBagConstraints GBC = new GridBagConstraints();

        GBC.anchor    = GridBagConstraints.WEST;
        GBC.gridx     = 0;
        GBC.weightx   = 1;
        GBC.insets.top= 10;
        panel.add(gatewayNameLbl, GBC);

        // Key releases cover typing, deletes and pastes done from the keyboard, each of which can
        // change whether the name is empty.
        gatewayNameTF.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent ke) {
                enableButtons();
            }
        });

        GBC = new GridBagConstraints();
        GBC.gridx = 0;
        GBC.fill = GridBagConstraints.HORIZONTAL;
        NConeFactory.makeRelation(gatewayNameLbl, gatewayNameTF);
        panel.add(gatewayNameTF, GBC);

        homeDirLbl.setText(Resource2.getString("GatewayHomeDir"));

        GBC = new GridBagConstraints();
        GBC.anchor = GridBagConstraints.WEST;
        GBC.gridx = 0;
        GBC.weightx = 1;
        GBC.insets.top = 5;
        panel.add(homeDirLbl, GBC);

        // Its item count feeds the create-button rule in `enableButtons`.
        homeDirPU = new GWComboBox(list);
        NConeFactory.makeRelation(homeDirLbl, homeDirPU);

        GBC = new GridBagConstraints();
        GBC.gridx     = 0;
        GBC.fill      = GridBagConstraints.HORIZONTAL;
        panel.add(homeDirPU, GBC);

        languageLbl.setText(Resource2.getString("Language"));

        GBC = new GridBagConstraints();
        GBC.anchor = GridBagConstraints.WEST;
        GBC.gridx = 0;
        GBC.weightx = 1;
        GBC.insets.top = 5;
        panel.add(languageLbl, GBC);

        languagePU = new GWComboBox(languages);
        NConeFactory.makeRelation(languageLbl, languagePU);    
        // Preselects the domain's language, or the fallback position when the language did not
        // match.
        languagePU.setSelectedIndex(selectedLang);
        
        GBC = new GridBagConstraints();
        GBC.gridx     = 0;
        GBC.fill      = GridBagConstraints.HORIZONTAL;
        panel.add(languagePU, GBC);

        timeZoneLbl.setText(Resource2.getString("TimeZone"));

        GBC = new GridBagConstraints();
        GBC.anchor = GridBagConstraints.WEST;
        GBC.gridx = 0;
        GBC.weightx = 1;
        GBC.insets.top = 5;
        panel.add(timeZoneLbl, GBC);

        timeZonePU = new GWComboBox(timeZones);
        NConeFactory.makeRelation(timeZoneLbl, timeZonePU);    
        // selectedTimeZone is the first record when the domain's zone code is not among the
        // records, and -1 only when there are no records. It stays 0 if reading the records failed.
        timeZonePU.setSelectedIndex(selectedTimeZone);                
        
        GBC = new GridBagConstraints();
        GBC.gridx     = 0;
        GBC.fill      = GridBagConstraints.HORIZONTAL;
        panel.add(timeZonePU, GBC);

        gatewayTypeLbl.setText(Resource2.getString("GatewayType"));

        GBC = new GridBagConstraints();
        GBC.anchor = GridBagConstraints.WEST;
        GBC.gridx = 0;
        GBC.insets.top = 5;
        GBC.weightx = 1;
        panel.add(gatewayTypeLbl, GBC);

        gatewayTypePU = new GWComboBox(gwType);
        NConeFactory.makeRelation(gatewayTypeLbl, gatewayTypePU);            
        
        GBC = new GridBagConstraints();
        GBC.gridx     = 0;
        GBC.fill      = GridBagConstraints.HORIZONTAL;
        panel.add(gatewayTypePU, GBC);
        
        ((JComponent)iMailDomNameTF).setVisible(false);
        iMailDomNameTF.addChangeListener(this);
        panel.add(iMailDomNameTF, GBC);

        versionLbl.setText(Resource2.getString("Version"));

        GBC = new GridBagConstraints();
        GBC.anchor = GridBagConstraints.WEST;
        GBC.gridx = 0;
        GBC.weightx = 1;
        GBC.insets.top = 5;
        panel.add(versionLbl, GBC);

        versionPU = new GWComboBox();
        NConeFactory.makeRelation(versionLbl, versionPU);            
        // `versionPU` starts empty and is handed to the mapper.
        comboMapper = new ComboMapper(versionPU, "63110c");
        
        GBC = new GridBagConstraints();
        GBC.gridx = 0;
        GBC.fill = GridBagConstraints.HORIZONTAL;
        panel.add(versionPU, GBC);
        
        platformLbl.setText(Resource2.getString("Platform"));

        GBC = new GridBagConstraints();
        GBC.anchor = GridBagConstraints.WEST;
        GBC.gridx = 0;
        GBC.weightx = 1;
        GBC.insets.top = 5;
        panel.add(platformLbl, GBC);

        platformPU = new GWComboBox(platformStrs);
        NConeFactory.makeRelation(platformLbl, platformPU);    

        GBC = new GridBagConstraints();
        GBC.gridx     = 0;
        GBC.fill      = GridBagConstraints.HORIZONTAL;
        panel.add(platformPU, GBC);

        Loc.setText(additionalPropertiesCB, Resource2.getString("AdditionalProps"));
        additionalPropertiesCB.addItemListener(this);

        GBC = new GridBagConstraints();
        GBC.anchor = GridBagConstraints.WEST;
        GBC.gridx = 0;
        GBC.weightx = 1;
        GBC.insets.top = 5;
        panel.add(additionalPropertiesCB, GBC);          

        anotherCB.setText(Resource2.getString("AnotherGateway"));
        anotherCB.addItemListener(this);
        // Reuses the previous constraints but clears the insets, so the second check box sits
        // directly under the first with no top gap.
        GBC.anchor = GridBagConstraints.NORTHWEST;
        GBC.insets = new Insets(0,0,0,0);
        panel.add(anotherCB, GBC);          

        // Vertical panel of dialog buttons.
        Container vButtonPanel = new JPanel();
        // Three rows, one per button, with 5 pixels between them.
        vButtonPanel.setLayout(new GridLayout(3, 1, 0, 5));
        
        createButton.addActionListener(this);
        vButtonPanel.add(createButton);    
        cancelButton.addActionListener(this);
        vButtonPanel.add(cancelButton);
        Loc.setText(helpButton, Resource2.getString("HelpKey"));
        helpButton.addActionListener(this);
        vButtonPanel.add(helpButton);
        
        // Place this panel on the right side.
        GBC = new GridBagConstraints();
        // Puts the button column in grid column 1 starting at row 2, spanning the remaining rows.
        // With `weighty` 1 it takes up extra vertical space while `NORTH` keeps the buttons at the
        // top.
        GBC.anchor       = GridBagConstraints.NORTH;
        GBC.gridx        = 1;
        GBC.gridy        = 2;
        GBC.gridheight   = GridBagConstraints.REMAINDER;
        GBC.weighty      = 1;        
        GBC.insets       = new Insets(10,10,0,0);
        panel.add(vButtonPanel, GBC);

        // These calls chain the focus order so that Tab moves from `gwiaRB` to the name field and
        // from `anotherCB` to create, and from help it wraps back to `gatewayRB`.
        gwiaRB.setNextFocusableComponent(gatewayNameTF);
        anotherCB.setNextFocusableComponent(createButton);
        helpButton.setNextFocusableComponent(gatewayRB);
        
        this.addWindowListener(new WindowAdapter() {
            
            public void windowOpened(WindowEvent we)
            {
                createButton.requestFocus();
                // Start with the focus in the name field.
                gatewayNameTF.requestFocus();
            }
            
        });        
    }
 
    /**
     * Creates the gateway object from the settings in the dialog.
     */
    void create() throws SPIException, ComponentCreationException, NamespaceException
    {
        // Returns early with nothing created when the system does not match, when the domain
        // switch fails, when the domain location cannot be read, or when the name already exists.
        // objectExistsFlag is set only in the last case.
        String gatewayName    = gatewayNameTF.getText();
        // Maps the selected combo positions to stored codes through the parallel arrays filled in
        // `initDialog`.
        Integer langIDInt     = new Integer(langID[languagePU.getSelectedIndex()]);
        String timeZone       = (String)timeZonesCodes.elementAt(timeZonePU.getSelectedIndex());
        // When `gwiaRB` is selected, `itemStateChanged` has already moved the type combo to the
        // internet agent entry, so the char comes from that position.
        char gatewayType      = gatewayTypeChars[gatewayTypePU.getSelectedIndex()];
        // These inherited flags are set before any early return below, so they reflect the check
        // boxes even when nothing gets created.
        additionalPropertiesFlag = additionalPropertiesCB.isSelected();
        anotherFlag = anotherCB.isSelected();

        ObjectEntry oe = this.oeFromParent;
        NSObject nso = ((AdminNamespace)nsNDS).getDetails(oe);
        // The parent's GroupWise ID is parsed so that its system id can be compared with the
        // connected system.
        NDSObjectAttribute attrGWID = (NDSObjectAttribute)nso.getAttribute("NGW: GroupWise ID");
        Gwid gwParentDhoGwid = new Gwid(attrGWID.toString());

        // Starts as the parent domain's unrooted name; it is replaced with the new object's name
        // before it is stored.
        String domainPath = nsNDS.getUnrootedName(oe);

        String msg;
        // The system check runs only when the inherited `inGWNamespace` flag is false. A null or
        // different system guid shows the not-connected dialog and stops.
        if (!inGWNamespace)
        {
            // Verify that new gateway is in current domain's system.
            String curSysGuid = GWServiceSnapin.getCurrentSystemGuid();
            if (curSysGuid == null || !curSysGuid.equals(gwParentDhoGwid.getSystemID()))
            {
                Misc.showNotConnectedDlg(this, null);
                return;
            }
        }
        // Make sure the current domain matches the selected domain
        if (!GWServiceSnapin.isCurrentDomainName(oe.getName()))
        {
            // `connectToDomain` returning false stops creation; `originalDomPath` may already be
            // set by then, so `dispose` still reconnects.
            if (originalDomPath == null) // first time connect
                originalDomPath = GWServiceSnapin.getCurrentDomainPath();
            // Always conect to new domain
            if (!GWServiceSnapin.connectToDomain(oe, true))
                return;
        }        
        // Read the location of the domain and add the directory selected in the combo.
        ExtendedDirContext currentContext =
            GlueFactory.glueNsobject(nso, nsNDS,
                GWServiceSnapin.getInitialContext());
        Object location = "";
        
        try
        {
            // Reads the current domain's UNC path. The object's location is this path joined with
            // WPGATE and the chosen folder, using the platform separator; for example "X", WPGATE
            // and "smtp" give "X/WPGATE/smtp" on Unix-like systems.
            location = currentContext.getAttrValue(String.valueOf(FDocConst.ATTR_UNC_PATH));
        }
        catch (NamingException e)
        {
            ErrorUtils.showError(this, e);
            return;
        }        
        
        // If the location attribute could not be read, an error is shown and nothing is created.
        String loc = new String(location + File.separator + "WPGATE" + File.separator + homeDirPU.getSelectedItem());
        // Platform positions 0, 1, 2 and 3 become 7, 1, 5 and 0. Any other position leaves 0, the
        // same as position 3.
        int osType = 0;
        
        switch (platformPU.getSelectedIndex())
        {
            case 0:
                osType = 7;
                break;
            case 1:
                osType = 1;
                break;
            case 2:
                osType = 5;
                break;
            case 3:
                osType = 0;
        }
        
        try 
        {
            // One-element array reused for every attribute; each attribute is built right after
            // its `value[0]` is set.
            ValueComponent[] value = new ValueComponent[1];

            // Object Class
            value[0] = NDSSyntax.SYN_CLASS_NAME.createValueComponent("GroupWise Gateway");
            NDSObjectAttribute objectClass = new NDSObjectAttribute(
                  (NDSAttributeDefinition)
                  ((AdminNamespace)nsNDS).
                  getAttributeDefinition(oe, "Object Class"), value);
    
            // CN
            value[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(gatewayName);  
            NDSObjectAttribute cn = new NDSObjectAttribute(
                  (NDSAttributeDefinition)
                  ((AdminNamespace)nsNDS).
                  getAttributeDefinition(oe, "CN"), value);
            
            // Domain
            value[0] = NDSSyntax.SYN_DIST_NAME.createValueComponent(
                  nsNDS.getUnrootedName(oe));
            NDSObjectAttribute domain = new NDSObjectAttribute(
                  (NDSAttributeDefinition)
                  ((AdminNamespace)nsNDS).
                  getAttributeDefinition(oe, "NGW: Domain"), value);

            // Location
            byte[] locPathBinary = AssocUtils.convertLocationPath(2, loc);
            value[0] = NDSSyntax.SYN_OCTET_STRING.createValueComponent(locPathBinary);
            NDSObjectAttribute locationAttr = new NDSObjectAttribute(
                  (NDSAttributeDefinition)
                  ((AdminNamespace)nsNDS).
                  getAttributeDefinition(oe, "NGW: Location"), value);
            
            // Type
            value[0] = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(gatewayType));
            NDSObjectAttribute typeAttr = new NDSObjectAttribute(
                  (NDSAttributeDefinition)
                  ((AdminNamespace)nsNDS).
                  getAttributeDefinition(oe, "NGW: Type"), value);

            // Language
            value[0] = NDSSyntax.SYN_INTEGER.createValueComponent(langIDInt.toString());
            NDSObjectAttribute languageAttr = new NDSObjectAttribute(
                  (NDSAttributeDefinition)
                  ((AdminNamespace)nsNDS).
                  getAttributeDefinition(oe, "NGW: Language"), value);

            // Time zone
            value[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(timeZone);
            NDSObjectAttribute timeZoneAttr = new NDSObjectAttribute(
                  (NDSAttributeDefinition)
                  ((AdminNamespace)nsNDS).
                  getAttributeDefinition(oe, "NGW: Time Zone ID"), value);

            // OS Type
            value[0] = NDSSyntax.SYN_INTEGER.createValueComponent(new Integer(osType));
            NDSObjectAttribute platformAttr = new NDSObjectAttribute(
                  (NDSAttributeDefinition)
                  ((AdminNamespace)nsNDS).
                  getAttributeDefinition(oe, "NGW: Platform"), value);
            
            // Checked only after all attribute objects are built, but before anything is created.
            // On a name clash the user is told, `objectExistsFlag` is set and the method returns.
            if (((AdminNamespace)nsNDS).doesExist(oe, gatewayName))
            {
                msg = Resource2.getString("ObjAlreadyExists");
                NMsgBox mBox = new NMsgBox(this, Resource2.getString("CreateGatewayTitle"), msg, 3);
                mBox.launch();
                objectExistsFlag = true;
                return;
            }

            // These eight attributes are all that the directory `create` call receives. The
            // remaining settings are written afterwards through the glued context.
            Vector attrs = new Vector();
            attrs.addElement(objectClass);
            attrs.addElement(cn);
            attrs.addElement(domain);
            attrs.addElement(locationAttr);
            attrs.addElement(typeAttr);
            attrs.addElement(languageAttr);
            attrs.addElement(timeZoneAttr);
            attrs.addElement(platformAttr);
            
            // Create object for this attempt
            oeCreated = ((AdminNamespace)nsNDS).createObjectEntry(
               oe, gatewayName, "GroupWise Gateway");

            // Create NSObject
            nso = ((AdminNamespace)nsNDS).createNSObject(oeCreated, attrs);

            // Now create object
            ((AdminNamespace)nsNDS).create(nso);

            // The rest of the steps require the new DHO
            nso = ((AdminNamespace)nsNDS).getDetails(oeCreated);

            // The new object's own unrooted name, stored below as `ATTR_DN`.
            domainPath = nsNDS.getUnrootedName(oeCreated);
            
            // Use the new gateway's context to set its settings
            ExtendedDirContext ctx = GlueFactory.glueNsobject(nso, 
                nsNDS, 
                GWServiceSnapin.getInitialContext());
            
            try
            {
                Integer key = comboMapper.getSelectedValue();
                int comboValue = key.intValue();
                // Keys below 500 store 410 and all others 500: 410 gives 410, 499 gives 410 and
                // 550 gives 500. The exact key is stored separately as `ATTR_REAL_VERSION`.
                int ngwVersion = (comboValue < 500 ? 410 : 500);
                ctx.setAttrValue(
                    String.valueOf(50037), new Integer(ngwVersion));
                ctx.setAttrValue(String.valueOf(FDocConst.ATTR_REAL_VERSION), key);
                ctx.setAttrValue(String.valueOf(FDocConst.ATTR_DN), domainPath);
                ctx.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), oe.getName());
                ctx.setAttrValue(String.valueOf(FDocConst.ATTR_CS_STAT_LEVEL), new Integer(1));
                ctx.setAttrValue(String.valueOf(FDocConst.ATTR_SUB_DIR), homeDirPU.getSelectedItem());
                ctx.setAttrValue(String.valueOf(FDocConst.ATTR_CONFIG_NET_TYPE), new Integer(7));
                
                // The internet agent's mail domain name goes into the foreign id; plain gateways
                // do not set it.
                if (this.gwiaRB.isSelected())
                { // editor var contains iMailDomName
                    ctx.setAttrValue(
                        String.valueOf(FDocConst.ATTR_GW_FRGN_ID), this.iMailDomNameTF.getText());
                }
                
                // Nothing set through `ctx` is written before `commit`. `createSuccessfulFlag` is
                // set only once `commit` returns without error.
                ctx.commit();
                
                createSuccessfulFlag = true;

                // Exposes the new object's record to the inherited caller-facing field through the
                // association context.
                gwDho= ((GwAssocContext)ctx).getDho();
            }
            catch(NamingException ne)
            {
                // The error dialog depends on the exception type. After it is shown, the directory
                // object created above is deleted so that no half-configured object is left
                // behind.
                ne.printStackTrace();
                if (ne instanceof NameNotFoundException)
                    Misc.showNotConnectedDlg(this, ne);
                else if (ne instanceof NameAlreadyBoundException)
                    new NMsgBox(this, Resource2.getString("GWAdmin"), Resource2.getString("ObjectExists"), 3).launch();
                else
                    ErrorUtils.showError(this, ne);
                // Clean up
                ((AdminNamespace)nsNDS).delete(oeCreated);
            }
        }
        catch (SnapinVetoException v)
        {
            // Covers a veto thrown anywhere in the outer block, including during attribute lookup
            // and object creation.
            msg = Resource2.getString("ObjCreateVetoed");
            NMsgBox notifyBox = new NMsgBox(this, Resource2.getString("CreateGatewayTitle"), msg, 2);
            notifyBox.launch();
        }
    }
 
    /**
     * Make sure the proper domain is connected.
     */
    public void dispose()
    {
        // The window is closed first, and only then is the original domain restored. This runs for
        // cancel and for any other caller of `dispose`.
        super.dispose();
        // Reconnect to the original domain.  Don't use SPI beyond here
        if (originalDomPath != null)
            GWServiceSnapin.connectToDomain(originalDomPath);
    }

   /**
     * Fired when any button is pressed.
     *
     * @param event Event that triggered this action.
     */
    public void actionPerformed(ActionEvent event)
    {
        // Buttons are told apart by identity with the stored fields, so each button must keep its
        // own instance.
        Object object = event.getSource();

        if (object == createButton)
        {
            doCreate();
        }
        else if (object == cancelButton)
        {                     
            dispose();
        }
        else if (object == helpButton)
        {                      
            // Opens help using the dialog's help book and topic ids, with this dialog as owner.
            sh.launchHelp("novellgwadmin", "cregwaydlg", this);
        }
    }
    
    /**
     * Fired when any checkbox is pressed, un-pressed
     * @param event Event that triggered this action (Should be ItemEvents)
     */
    public void itemStateChanged(ItemEvent event)
    {
        Object source = event.getSource();        
        // The two check boxes block each other: ticking additional properties disables "another",
        // and clearing it re-enables it. The same holds in reverse.
        if (source == additionalPropertiesCB || source == anotherCB)
        {
            // either a docked check box or the More Props check box cancels the other
            this.anotherCB.setEnabled(!additionalPropertiesCB.isSelected());
            additionalPropertiesCB.setEnabled(!anotherCB.isSelected());            
        }
        else if (source == gatewayRB)
        {
            this.gatewayNameLbl.setText(Resource2.getString("GatewayName"));    
            Loc.setText(gatewayNameLbl, gatewayRB, Resource2.getString("GatewayName"));
            this.homeDirLbl.setText(Resource2.getString("GatewayHomeDir"));    
            Loc.setText(homeDirLbl, gatewayRB, Resource2.getString("GatewayHomeDir"));
            this.gatewayTypeLbl.setText(Resource2.getString("GatewayType"));    
            Loc.setText(gatewayTypeLbl, gatewayRB, Resource2.getString("GatewayType"));
            ((JComponent)this.iMailDomNameTF).setVisible(false);
            this.gatewayTypePU.setVisible(true);
            // The mail domain rule in `enableButtons` depends on which radio is selected, so the
            // buttons are re-evaluated; the null event is ignored.
            stateChanged(null);
        }
        else if (source == gwiaRB)
        {
            this.gatewayNameLbl.setText(Resource2.getString("iAgentName"));    
            Loc.setText(gatewayNameLbl, gwiaRB, Resource2.getString("iAgentName"));
            this.homeDirLbl.setText(Resource2.getString("iAgentHomeDir"));    
            Loc.setText(homeDirLbl, gwiaRB, Resource2.getString("iAgentHomeDir"));
            this.gatewayTypeLbl.setText(Resource2.getString("iMailDomName"));    
            Loc.setText(gatewayTypeLbl, gwiaRB, Resource2.getString("iMailDomName"));
            this.gatewayTypePU.setVisible(false);            
            // Moves the hidden type combo to the entry whose text equals the internet agent label,
            // if the list holds one. `create` then maps that position to a type char.
            this.gatewayTypePU.setSelectedItem(Resource2.getString("InternetAgent"));
            ((JComponent)this.iMailDomNameTF).setVisible(true);
            stateChanged(null);
        }
    }
    
    /**
     * Clears both name fields and re-evaluates the buttons, leaving every combo and check box as
     * it was.
     */
    void reset()
    {
        this.gatewayNameTF.setText("");
        this.iMailDomNameTF.setText("");
        enableButtons();
    }
    
    void enableButtons()
    {
        // Create is enabled only when the name is non-empty, at least one home directory is
        // listed and, when gwiaRB is selected, the mail domain name is non-empty.
        boolean enableCreateButton = (this.gatewayNameTF.getText().length() > 0)    &&
                                     (!this.gwiaRB.isSelected() || this.iMailDomNameTF.getText().length() > 0) &&
                                     (this.homeDirPU.getItemCount() > 0);
        // For example, name "gw1" with two home folders enables create under `gatewayRB`. Under
        // `gwiaRB` it stays disabled until a mail domain name is typed.
        this.createButton.setEnabled(enableCreateButton);
    }
    
    /**
     * Called by `iMailDomNameTF` change events and directly with null from `itemStateChanged`. The
     * event is not read, so null is fine.
     */
    public void stateChanged(ChangeEvent ce)
    {
        enableButtons();
    }
}
