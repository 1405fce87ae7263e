package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.snapins.creator.ExternalCreatorSnapin;
import com.novell.application.console.snapin.DefaultObjectEntryCollection;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.DefaultFocusManager;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * RegistrarServlet.java - This class handles the creation of a servlet application object.
 * This is accessed from the ConsoleOne interface.
 */

public class RegistrarServlet implements Registration, ExternalCreatorSnapin,
		ActionListener, ItemListener, KeyListener {
	public static final String APP_ID_GW = "GroupWise WebAccess Application";
	public static final String APP_ID_WP = "GroupWise WebPublisher Application";
	public static final String APP_ID_SPELLER = "Novell Speller Application";
	public static final String APP_ID_GWMON = "GroupWise Monitor Application";
	public static final String APP_ID_GENERIC = "Generic Application";

	protected static final int WEBACCESS_SERVLET = 1; // WebAccess servlet type
	protected static final int SPELLER_SERVLET = 2; // Speller servlet type
	protected static final int WEBPUBLISHER_SERVLET = 3; // WebPublisher servlet
														// type
	protected static final int MONITOR_SERVLET = 4; // Monitor servlet type
	protected static final int GENERIC_SERVLET = 5; // Generic servlet type
	protected int m_iServletType = 0; // servlet type selected

	// Shell
	private Shell m_shell;

	// GUI
	private JTextField m_cnField; // Common Name field
	private JComboBox m_appTypeField; // Application Type Dropdown
	private JLabel m_cnLabel;
	private JLabel m_appTypeLabel;
	/**
	 * The buttons are built during field initialization, before the constructor body runs, and are
	 * reused on every execute.
	 */
	private JButton m_okButton = NConeFactory.novellJButton(new JButton(
			ResourceServlets.get("Ok")), ResourceServlets.get("Ok"),
			"This is a Button");
	private JButton m_cancelButton = NConeFactory.novellJButton(new JButton(
			ResourceServlets.get("Cancel")), ResourceServlets.get("Cancel"),
			"This is a Button");
	private JButton m_helpButton = NConeFactory.novellJButton(new JButton(
			ResourceServlets.get("Help")), Loc.removeHotChar(ResourceServlets
			.get("Help")), "This is a Button");
	private GridBagConstraints m_gbc;
	private JFrame m_frame = NConeFactory.novellJFrame(new JFrame(), "Frame",
			"This is a Frame");
	/**
	 * The hidden frame owns the dialog, and the dialog is parented to it rather than to the shell
	 * frame.
	 */
	private JDialog m_dialog = NConeFactory.novellJDialog(new JDialog(m_frame),
			"dialog", "This ia a Dialog");

	// Status flags
	protected final static String OBJECT_ALREADY_EXISTS = "Already_Exists";

	// Application type names
	private String[] m_appTypeElements = { ResourceServlets.get("MonitorServlet"),
			ResourceServlets.get("SpellerServlet"), ResourceServlets.get("WebAccessServlet"), 
			ResourceServlets.get("WebPublisherServlet"), ResourceServlets.get("NewApplication")
			};

	private JPanel m_panel;
	private ImageIcon m_imageIcon;

	// NDS Data
	private NDSNamespace m_ndsNamespace;
	private ObjectEntry m_selectedOE;
	private ObjectEntry m_oeCreated;
	private ObjectEntry m_objectParent;

	// Attributes
	private String m_objectName;
	private String m_appType;

	// true while the next typed character is the first one of the name
	private boolean m_firstChar;

	/**
	 * Constructor - defines the User Interface - class-level field declarations
	 * and initialization
	 */
	public RegistrarServlet() {
		// Labels and the name field use the same resource keys as their accessible names.
		m_cnLabel = NConeFactory.novellJLabel(new JLabel(ResourceServlets
				.get("NewCommonName")),
				ResourceServlets.get("NewCommonName"), "This is a Label");
		m_appTypeLabel = NConeFactory.novellJLabel(new JLabel(ResourceServlets
				.get("ApplicationType")), ResourceServlets
				.get("ApplicationType"), "This is a Label");
		m_cnField = NConeFactory.novellJTextField(new JTextField(30),
				ResourceServlets.get("NewCommonName"),
				"This is a TextField");
		m_cnField.addKeyListener(this);
		m_appTypeField = NConeFactory.novellJComboBox(new JComboBox(
				m_appTypeElements), ResourceServlets.get("ApplicationType"),
				"This is a ComboBox");
		// The item listener is a no-op. The selection is read only when create() runs.
		m_appTypeField.addItemListener(this);

		m_panel = NConeFactory.novellJPanel(new JPanel(
				new GridBagLayout()), "", "This is a Panel");
		// The image must be on the classpath at this path. getResource returns null when it is
		// absent.
		m_imageIcon = new ImageIcon(getClass().getResource("/com/novell/webaccess/snapins/servlets/images/WAServlets.gif"));
		// The icon is set on the owner frame, which the dialog is built on.
		m_frame.setIconImage(m_imageIcon.getImage());
		m_gbc = new GridBagConstraints();
	}

	/**
	 * Tells shell how to register this snapin.
	 * 
	 * @return RegistrationItem[] an array of items to register this snapin.
	 */
	public RegistrationItem[] getRegistration() {
		// Every entry is scoped to the NDS class "ndaWebAccessApplication". The first registers
		// this class as its creator. The next five add one property page per application type,
		// then come the display icon, and both the popup menu and the main menu use the same copy
		// snapin.
		return new RegistrationItem[] {
				new RegistrationItem(new NamespaceTypeScope(
						"External Creator Snapin Type",
								NDSNamespace.name,
								"ndaWebAccessApplication"),
						"com.novell.webaccess.snapins.servlets.RegistrarServlet"),
				new RegistrationItem(new NamespaceTypeScope(
						Shell.SNAPIN_PAGE,
								NDSNamespace.name,
								"ndaWebAccessApplication"),
									"com.novell.webaccess.snapins.servlets.SnapinWebAccessServlet"),
				new RegistrationItem(new NamespaceTypeScope(
						Shell.SNAPIN_PAGE,
								NDSNamespace.name,
										"ndaWebAccessApplication"),
									"com.novell.webaccess.snapins.servlets.SnapinSpellerServlet"),
				new RegistrationItem(new NamespaceTypeScope(
										Shell.SNAPIN_PAGE,
										NDSNamespace.name,
										"ndaWebAccessApplication"),
								"com.novell.webaccess.snapins.servlets.SnapinWebPublisherServlet"),
				new RegistrationItem(new NamespaceTypeScope(
										Shell.SNAPIN_PAGE,
										NDSNamespace.name,
										"ndaWebAccessApplication"),
								"com.novell.webaccess.snapins.servlets.SnapinMonitorServlet"),
				new RegistrationItem(new NamespaceTypeScope(
										Shell.SNAPIN_PAGE,
										NDSNamespace.name,
										"ndaWebAccessApplication"),
								"com.novell.webaccess.snapins.servlets.SnapinGenericServlet"),
				new RegistrationItem(new NamespaceTypeScope(
										Shell.SNAPIN_DISPLAYICON,
										NDSNamespace.name,
										"ndaWebAccessApplication"),
								"com.novell.webaccess.snapins.common.DisplayImage"),
				new RegistrationItem(new NamespaceTypeScope(
												Shell.SNAPIN_POPUP_MENU,
												NDSNamespace.name,
												"ndaWebAccessApplication"),
										"com.novell.webaccess.snapins.servlets.SnapinCopyServlets"),
				new RegistrationItem(new NamespaceTypeScope(
												Shell.SNAPIN_MENU,
												NDSNamespace.name,
												"ndaWebAccessApplication"),
										"com.novell.webaccess.snapins.servlets.SnapinCopyServlets") };
	}

	/**
	 * Executes the external creator snapin.
	 */
	public void execute() {
		// The NDS namespace is needed both to find a parent and later to build the object in
		// create().
		m_ndsNamespace = (NDSNamespace) m_shell
				.getNamespaceSnapin(NDSNamespace.name);

		m_selectedOE = m_shell.getCurrentSelections()
				.getFirstElement();

		// The parent comes from the current selection first, then from the tree selection. Failing
		// both, it is the root of the first initial entry.
		if (m_selectedOE == null) {
			// fall back to the tree selection
			m_selectedOE = m_shell.getTreeSelection();
		}

		m_objectParent = m_selectedOE;

		if (m_objectParent == null) {
			// no selection at all - get root
			try {
				// If the root lookup throws, m_objectParent stays null and the dialog still opens.
				m_objectParent = ((NamespaceSnapin) m_ndsNamespace)
						.getInitialObjectEntries()[0].getRoot();
			} catch (SnapinException sex) {
				// ignored
			}
		}

		// Components and listeners must be in place before the dialog is packed and shown.
		layouts();

		m_dialog.setTitle(ResourceServlets.get("NewNDAWebAccessApplication"));
		m_dialog.setModal(true);
		m_dialog.setResizable(true);
		m_dialog.getContentPane().add(m_panel, java.awt.BorderLayout.SOUTH);
		m_dialog.pack();
		m_dialog.setLocationRelativeTo(m_shell.getShellFrame());
		// The dialog is modal, so this call blocks until OK, Enter or Cancel disposes it.
		m_dialog.show();
	}

	/**
	 * Controls the controls on the dialog frame - GUI
	 */
	public void layouts() {
		Container buttonPane = (Container) NConeFactory.novellJPanel(
				new JPanel(new GridBagLayout()), "", "This is a Panel");

		// Event sources and listerners
		m_cnField.removeActionListener(this);
		m_cnField.addActionListener(this);
		m_okButton.removeActionListener(this);
		m_okButton.addActionListener(this);
		m_cancelButton.removeActionListener(this);
		m_cancelButton.addActionListener(this);
		m_helpButton.removeActionListener(this);
		m_helpButton.addActionListener(this);

		// creation
		m_cnField.setDocument(new LDAPCompliantName(this));
		// The filtering document replaces the field's default document, so every insert, typed or
		// pasted, goes through LDAPCompliantName.
		m_cnField.setRequestFocusEnabled(true);

		// With five entries and three visible rows, the dropdown scrolls.
		m_appTypeField.setMaximumRowCount(3);

		// layout
		m_dialog.getContentPane().setLayout(
				new java.awt.BorderLayout(10, 10));

		// The single m_gbc is mutated between adds. GridBagLayout keeps its own copy of the
		// constraints, so later changes do not move components that are already added.
		m_gbc.insets = new java.awt.Insets(3, 10, 3, 10);
		m_gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
		m_gbc.ipadx = 2;

		// Application type label
		m_gbc.gridx = 0;
		m_gbc.gridy = 0;
		m_gbc.weightx = 0;
		m_gbc.gridwidth = 1;
		m_gbc.weighty = 1;
		m_gbc.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		m_panel.add(m_appTypeLabel, m_gbc);

		// Application type dropdown

		m_gbc.gridx = 1;
		m_gbc.gridy = 0;
		m_gbc.gridwidth = 3;
		m_gbc.weightx = 1;
		m_gbc
				.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		// WebAccess is preselected. Its text must match ResourceServlets.get("WebAccessServlet")
		// for create() to map it.
		m_appTypeField.setSelectedItem(ResourceServlets.get("WebAccessServlet"));

		m_panel.add(m_appTypeField, m_gbc);

		Loc.setText(m_appTypeLabel, m_appTypeField, ResourceServlets
				.get("ApplicationType"));
		NConeFactory.makeRelation(m_appTypeLabel, m_appTypeField);


		// Common name
		m_gbc.gridx = 0;
		m_gbc.gridy = 1;
		m_gbc.weightx = 0;
		m_gbc.gridwidth = 1;
		m_gbc.weighty = 0;
		m_gbc.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		m_gbc.fill = java.awt.GridBagConstraints.HORIZONTAL;
		m_panel.add(m_cnLabel, m_gbc);

		m_gbc.gridx = 1;
		m_gbc.gridy = 1;
		m_gbc.gridwidth = 3;
		m_gbc.weightx = 1;
		m_gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		m_panel.add(m_cnField, m_gbc);

		Loc.setText(m_cnLabel, m_cnField, ResourceServlets
				.get("NewCommonName"));
		NConeFactory.makeRelation(m_cnLabel, m_cnField);

		// command buttons
		final int BUTTONSPACE = 3;
		final int RIGHTMARGIN = 10;
		// The buttons occupy columns 1 to 3 of their own pane. That pane then sits in column 0 of
		// the main panel, spanning two columns.
		m_gbc.gridx = 1;
		m_gbc.gridy = 3;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0;
		m_gbc.insets.left = BUTTONSPACE;
		m_gbc.insets.right = BUTTONSPACE;
		m_gbc.fill = java.awt.GridBagConstraints.NONE;
		m_gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		// OK starts disabled until keyReleased sees a non-empty name.
		m_okButton.setEnabled(false);
		buttonPane.add(m_okButton, m_gbc);

		m_gbc.gridx = 2;
		m_gbc.gridy = 3;
		m_gbc.gridwidth = 1;
		m_gbc.weightx = 0;
		m_gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		buttonPane.add(m_cancelButton, m_gbc);

		m_gbc.gridx = 3;
		m_gbc.gridy = 3;
		m_gbc.gridwidth = 1;
		m_gbc.insets.right = RIGHTMARGIN;
		m_gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		buttonPane.add(m_helpButton, m_gbc);
		Loc.setText(m_helpButton, ResourceServlets.get("Help"));

		// The right inset is reset to BUTTONSPACE here because the help button set it to
		// RIGHTMARGIN.
		m_gbc.gridx = 0;
		m_gbc.gridy = 3;
		m_gbc.gridwidth = 2;
		m_gbc.weightx = 1;
		m_gbc.insets.left = BUTTONSPACE;
		m_gbc.insets.right = BUTTONSPACE;
		m_gbc.fill = java.awt.GridBagConstraints.NONE;
		m_gbc.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		m_okButton.setEnabled(false);
		m_panel.add(buttonPane, m_gbc);
	}

	/**
	 * Returns the name of the snapin.
	 * 
	 * @return String gets a file name - file name is meaningful to snapins
	 *         about registration
	 */
	public String getSnapinName() {
		return new String("RegistrarServlet.java");
	}

	/**
	 * Returns the description of the snapin.
	 * 
	 * @return String the snapin description
	 */
	public String getSnapinDescription() {
		return new String("RegistrarServlet.java Description");
	}

	/**
	 * Initialize this object. Grab a reference to the shell.
	 * 
	 * @param info
	 *            contains the shell reference.
	 * @return boolean to ensure all is well
	 */
	public boolean initSnapin(InitSnapinInfo info) {
		m_shell = info.getShell();
		return true;
	}

	public void shutdownSnapin() {
	}

	/**
	 * Waits for operator to click button Fields are validated and if all data is
	 * OK the Object is created
	 * 
	 * @param event
	 */
	public void actionPerformed(ActionEvent event) {
		// Any exception from create(), showDetails or launchHelp ends here and is shown in a
		// message box, and the dialog stays open unless it was already disposed.
		Object object = event.getSource();
		try {
			// Enter in the name field raises an action event and takes the same path as OK, even
			// while the OK button is disabled. An empty name is therefore caught inside create(),
			// not by the button state.
			if (object == m_cnField || object == m_okButton) {
				if (create()) {
					// The dialog is disposed before the details view opens, so only the new
					// object's details stay on screen.
					m_dialog.dispose();
					// Display object will install and display the details snapin
					m_shell.showDetails(
							new DefaultObjectEntryCollection(m_oeCreated), false);
				}
			} else if (object == m_cancelButton) {
				// close the dialog
				m_dialog.dispose();
			} else if (object == m_helpButton) {
				// Fire off help
				m_shell.launchHelp(HELP_SET_NAME, HELP_ID, m_dialog);
			}
		} catch (Exception e) {
			new NMsgBox(m_dialog, ResourceServlets
					.get("NewNDAWebAccessApplication"), e.toString(), 3).launch();
		}
	}

	/**
	 * Creates the NDSObject for the new Application and saves it into eDirectory
	 * 
	 * @throws SPIException
	 * @throws ComponentCreationException
	 * @throws NamespaceException
	 */
	@SuppressWarnings("deprecation")
	public boolean create() throws SPIException,
					ComponentCreationException, NamespaceException {
		ndaWebAccessApplication _webAccess;
		// m_appType is cleared on every call, but m_iServletType is a field that is not reset. If
		// no combo entry matches below, the type keeps its value from an earlier call, or 0 on
		// first use.
		m_appType = new String();
		// The name is trimmed before the checks. An empty name skips the first-letter test and
		// gets the no-name message below instead.
		m_objectName = m_cnField.getText().trim();

		// Test for first character - should be a letter
		if (m_objectName.length() > 0 && !Character.isLetter(m_objectName.charAt(0))) {
			new NMsgBox(m_dialog, ResourceServlets.get("NotLDAPCompliant"),
					ResourceServlets.get("NotLDAPCompliantText"),
							3).launch();
			m_cnField.requestFocus();
			m_cnField.selectAll();
			return false;
		}

		// get type of app
		if (m_appTypeField.getSelectedItem().toString() ==
			ResourceServlets.get("MonitorServlet"))
		{
			// The type is chosen by the displayed text from ResourceServlets, not by the combo
			// index. The combo order (Monitor, Speller, WebAccess, WebPublisher, New) does not
			// follow the numeric type constants.
			m_appType = APP_ID_GWMON;
			m_iServletType = MONITOR_SERVLET;
		}
		else if (m_appTypeField.getSelectedItem().toString() ==
			ResourceServlets.get("SpellerServlet"))
		{
			m_appType = APP_ID_SPELLER;
			m_iServletType = SPELLER_SERVLET;
		}
		else if (m_appTypeField.getSelectedItem().toString() ==
			ResourceServlets.get("WebAccessServlet"))
		{
			m_appType = APP_ID_GW;
			m_iServletType = WEBACCESS_SERVLET;
		}
		else if (m_appTypeField.getSelectedItem().toString() ==
			ResourceServlets.get("WebPublisherServlet"))
		{
			m_appType = APP_ID_WP;
			m_iServletType = WEBPUBLISHER_SERVLET;
		}
		else if (m_appTypeField.getSelectedItem().toString() ==
			ResourceServlets.get("NewApplication"))
		{
			m_appType = APP_ID_GENERIC;
			m_iServletType = GENERIC_SERVLET;
		}

		// create the new object
		if (m_objectName.equalsIgnoreCase("") || m_objectName == null) {
			// Display no-name message
			new NMsgBox(m_dialog, ResourceServlets
					.get("NoNameTitle"), ResourceServlets
					.get("NoName"), 3).launch();
			m_cnField.requestFocus();
			return false;
		} else {
			try {
				ValueComponent[] vc;
				// Build the classes array for the new object
				vc = new ValueComponent[1];
				vc[0] = NDSSyntax.SYN_CLASS_NAME
						.createValueComponent("ndaWebAccessApplication");
				NDSAttributeDefinition ad = m_ndsNamespace
						.getAttributeDefinition(m_objectParent, "Object Class");
				NDSObjectAttribute oaClass = new NDSObjectAttribute(ad, vc);
		
				// Build the cn attr for the new object
				vc[0] = NDSSyntax.SYN_CI_STRING
						.createValueComponent(m_objectName);
				ad = m_ndsNamespace
						.getAttributeDefinition(m_objectParent, "CN");
				NDSObjectAttribute oaCN = new NDSObjectAttribute(ad, vc);
		
				// Build the application type attr for the new object
				vc[0] = NDSSyntax.SYN_CI_STRING.createValueComponent(m_appType);
				ad = m_ndsNamespace
						.getAttributeDefinition(m_objectParent,
								"ndaApplicationType");
				NDSObjectAttribute oaAppType = new NDSObjectAttribute(ad, vc);

				// The attribute definitions are looked up before this existence test, so a
				// NamespaceException from those lookups also reaches the invalid-name message.
				if (m_ndsNamespace.doesExist(
						m_objectParent, m_objectName)) {
					new NMsgBox(
							m_dialog,
							ResourceServlets
									.get("ObjectAlreadyExistsTitle"),
							ResourceServlets
									.get("ObjectAlreadyExists"),
							3).launch();
					m_cnField.requestFocus();
					m_cnField.selectAll();
					return false;
				}
				
				// did not exist...so lets add it

				// Build the array of attributes for the new object
				Vector attrVector = new Vector();
				attrVector.addElement(oaClass);
				attrVector.addElement(oaCN);
				attrVector.addElement(oaAppType);
		
				// Cook up the NDSObject
				m_oeCreated = m_ndsNamespace.createObjectEntry(
						m_objectParent, m_objectName,
						"ndaWebAccessApplication");
				// The NSObject carries three attributes in order: object class, CN and application
				// type.
				NSObject nso = m_ndsNamespace.createNSObject(m_oeCreated, attrVector);

				// create it, and get ready to save attributes
				m_ndsNamespace.create(nso);
				// Defaults are applied after the object exists. They are loaded from, and later
				// saved back to, the same NSObject.
				_webAccess = new ndaWebAccessApplication();
				_webAccess.load(nso);

				// Set some default values
				_webAccess.setTemplatesLanguage("en");
				// These common defaults are written for every type. The per-type switch below then
				// adds or overrides paths and the XML.
				_webAccess.setTemplatesCacheEnable(true);
				_webAccess.setTemplatesCacheSize(1024l);
				_webAccess.setDefaultLanguage("en");
				_webAccess.setLogLanguage("en");
				_webAccess.setLogTimeFormat("H:mm:ss");
				_webAccess.setLogMaxSize(1024l);
				_webAccess.setLogMaxAge(7l);
				_webAccess.setLogLevel("Normal");
				_webAccess.setTimeout(20l);
				_webAccess.setTemplatesAppletsUrl("");
				_webAccess.setUseClientIP(true);
				_webAccess.setLogoutUrl("");
				_webAccess.setAdminEnable(false);		

				// default application XML
				_webAccess.setXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Novell><WebAccess><Application></Application></WebAccess></Novell>");

				// set values based on servlet selected
				switch (m_iServletType) {
					// Webpublisher
					case WEBPUBLISHER_SERVLET:
						// Each case replaces the default XML written above with its own template
						// and interface list.
						_webAccess.setConfigFile("\\novell\\webpublisher\\webpub.cfg");
						_webAccess.setTemplatesPath("\\java\\servlets\\com\\novell\\webpublisher\\templates");
						_webAccess.setTemplatesJavaPackage("com.novell.webpublisher.templates");
						_webAccess.setTemplatesImagesUrl("/com/novell/webpublisher/images");
						_webAccess.setHelpUrl("/com/novell/webpublisher/help");
						_webAccess.setTimeoutPath("\\Novell\\webpublisher\\users");
						_webAccess.setLogPath("\\novell\\webpublisher\\logs");
						_webAccess.setTemplatesInterface("frames");				
						_webAccess.setXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Novell><WebAccess><Application><Templates><Interface name=\"Standard HTML\" id=\"frames\" contentType=\"text/html\" /></Templates></Application></WebAccess></Novell>");
						break;
					
					// Speller
					case SPELLER_SERVLET:
						_webAccess.setConfigFile("\\novell\\webaccess\\spellchk.cfg");
						_webAccess.setLogFileEnable(false);
						_webAccess.setLogPath("\\novell\\webaccess\\logs");
						_webAccess.setXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Novell><WebAccess><Application><Attribute name=\"maxSuggestions\" value=\"10\" /><Attribute name=\"dictionaryPath\" value=\"/java/servlets/com/novell/collexion/morphology/data\" /></Application></WebAccess></Novell>");				
						break;

					// Monitor
					case MONITOR_SERVLET:
						_webAccess.setConfigFile("\\novell\\gwmonitor\\monitor.cfg");
						_webAccess.setTemplatesPath("\\java\\servlets\\com\\novell\\gw\\monitor\\templates");
						_webAccess.setTemplatesJavaPackage("com.novell.webaccess.gw.monitor.templates");
						_webAccess.setTemplatesImagesUrl("/com/novell/gw/monitor/images");
						_webAccess.setTemplatesInterface("frames");				
						_webAccess.setHelpUrl("/com/novell/gw/monitor/help");
						_webAccess.setTimeoutPath("\\Novell\\Monitor\\users");
						_webAccess.setLogPath("\\novell\\gw\\monitor\\logs");
						_webAccess.setXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Novell><WebAccess><Application><Templates><UserAgent id=\"*Windows CE*\" interface=\"simple\" /><UserAgent id=\"*Go.Web*\" interface=\"simple\" /><UserAgent id=\"*AvantGo*\" interface=\"simple\" /><UserAgent id=\"*Eudora*\" interface=\"simple\" /><UserAgent id=\"*Elaine*\" interface=\"webclip\" /><Accept    id=\"text/x-hdml\" interface=\"hdml\" /><Interface name=\"Standard HTML\" id=\"frames\" contentType=\"text/html\" /><Interface name=\"Handheld Device Markup Language\" id=\"hdml\" contentType=\"text/x-hdml\" /><Interface name=\"Basic HTML\" id=\"simple\" contentType=\"text/html\" /></Templates></Application></WebAccess></Novell>");
						break;

					// Generic
					case GENERIC_SERVLET:
						// Only the generic type clears the XML. It sets none of the per-type
						// paths.
						_webAccess.setXML(null);
						break;
		
					// WebAccess
					case WEBACCESS_SERVLET:
						_webAccess.setConfigFile("\\novell\\webaccess\\webacc.cfg");
						_webAccess.setTemplatesPath("\\java\\servlets\\com\\novell\\webaccess\\templates");
						_webAccess.setTemplatesJavaPackage("com.novell.webaccess.templates");
						_webAccess.setTemplatesImagesUrl("/com/novell/webaccess/images");
						_webAccess.setTemplatesAppletsUrl("/com/novell/webaccess/applets");
						_webAccess.setTemplatesInterface("frames");				
						_webAccess.setHelpUrl("/com/novell/webaccess/help");
						_webAccess.setTimeoutPath("\\Novell\\WebAccess\\users");
						_webAccess.setLogPath("\\novell\\webaccess\\logs");
						_webAccess.setFileUploadPath("\\novell\\webaccess\\temp");
						_webAccess.setXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Novell><WebAccess><Application><Templates><UserAgent id=\"*Windows CE*\" interface=\"simple\" /><UserAgent id=\"*Go.Web*\" interface=\"simple\" /><UserAgent id=\"*AvantGo*\" interface=\"simple\" /><UserAgent id=\"*Eudora*\" interface=\"simple\" /><UserAgent id=\"*Elaine*\" interface=\"webclip\" /><Accept    id=\"text/x-hdml\" interface=\"hdml\" /><Accept    id=\"text/vnd.wap.wml\" interface=\"wml\" /><Interface name=\"Standard HTML\" id=\"frames\" contentType=\"text/html\" /><Interface name=\"Handheld Device Markup Language\" id=\"hdml\" contentType=\"text/x-hdml\" /><Interface name=\"Wireless Markup Language\" id=\"wml\" contentType=\"text/vnd.wap.wml\" /><Interface name=\"Basic HTML\" id=\"simple\" contentType=\"text/html\" /><Interface name=\"Web Clipping\" id=\"webclip\" contentType=\"text/html\" /></Templates><Attribute name=\"allowMail\" value=\"true\"/><Attribute name=\"allowCalendar\" value=\"true\"/><Attribute name=\"allowSecurity\" value=\"true\"/><Attribute name=\"allowDocument\" value=\"true\"/><Attribute name=\"allowSpeller\"  value=\"true\"/><Attribute name=\"allowLDAP\"\t   value=\"true\"/><Attribute name=\"allowView\"\t   value=\"true\"/><Attribute name=\"allowHTMLDoc\"  value=\"true\"/></Application></WebAccess></Novell>");
						break;

					// When no type matched, only the common defaults and the base XML are saved.
					default:
						break;
				}

				// write the settings
				_webAccess.save(nso);

				}
				catch (NamespaceException nse) {
					// Any NamespaceException in building, creating or saving the object ends here.
					// The user sees the invalid-name message, and the dialog stays open with focus
					// on the name field.
					new NMsgBox(m_dialog, ResourceServlets
							.get("InvalidName"), ResourceServlets
							.get("InvalidNameText"),
									3).launch();
					m_cnField.requestFocus();
					return false;
				}
				catch (SnapinVetoException sve) {
					// the operation was vetoed - keep the dialog open
					m_cnField.requestFocus();
					return false;
				}
				// Refresh the shell tree
				m_shell.doRefresh();
				// Only a completed create and save reaches the refresh and returns true, so the
				// caller closes the dialog and opens details for m_oeCreated.
				return true;
			}
	}

	// Event Handlers
	public void keyPressed(KeyEvent e) {
	}

	/**
	 * The OK button is enabled only while the trimmed name is non-empty. This listener is attached
	 * in the constructor, so it tracks every keystroke in the name field.
	 */
	public void keyReleased(KeyEvent e) {
		// If m_cnField is not empty enable m_okButton else disable m_okButton
		if (m_cnField.getText().trim().length() > 0) {
			m_okButton.setEnabled(true);
		} else {
			m_okButton.setEnabled(false);
			// The first-character rule is re-armed only here, when the trimmed text is empty after
			// a key release. Deleting characters without emptying the field leaves the flag off.
			m_firstChar = true;
		}
	}

	public void keyTyped(KeyEvent e) {
	}

	public void itemStateChanged(ItemEvent e) {
	}

	/**
	 * Check to ensure that the user has entered a valid name for the object to
	 * be created. The name should:
	 * <ul>
	 * <li>Not exceed 63 characters
	 * <li>Consist only of letters, digits and hyphens
	 * <li>Must start with a <letter>
	 * </ul>
	 * Punctuation, white space, etc. are not allowed.
	 */
	private static class LDAPCompliantName extends PlainDocument {
		private final  RegistrarServlet rs;

		public LDAPCompliantName(RegistrarServlet _rs) {
			super();
			rs = _rs;
			// A new document starts empty, so the next accepted character has to be a letter.
			rs.m_firstChar = true; 
		}

		/**
		 * Validate each key pressed in the field. Also keeps track of first
		 * character.
		 */
		public void insertString(int offs, String str, AttributeSet a)
				throws BadLocationException {
			// The limit counts the text already in the field plus the whole insert, so the name
			// never exceeds 63 characters. For example, 60 characters plus a 3-character paste
			// makes 63 and is accepted, while 61 plus 3 makes 64 and is refused with a beep. A
			// refused insert adds nothing, not even the part that would fit.
			if (getLength() + str.length() < 64) {
				// Check each character for the right stuff
				for (int i = 0; i < str.length(); i++) {
					// Every character of the inserted string is checked before anything is
					// inserted, so one bad character in a paste rejects the whole string. While
					// m_firstChar is set, only a letter passes; after that, letters, digits and
					// '-' pass.
					if (!rs.m_firstChar) {
						if (!Character.isLetterOrDigit(str.charAt(i))
								&& str.charAt(i) != '-') {
							Toolkit.getDefaultToolkit().beep();
							return;
						}
					} else {
						if (!Character.isLetter(str.charAt(i))) {
							Toolkit.getDefaultToolkit().beep();
							return;
						} else {
							// OK - got the right first character - turn the
							// flag
							// off
							rs.m_firstChar = false;
						}
					}
				}
				// The text reaches the document only after every character has passed the checks
				// above.
				super.insertString(offs, str, a);
			} else
				Toolkit.getDefaultToolkit().beep();
		}
	}

	/**
	 * Extends the default focus manager, making the common name field the
	 * first component.
	 */
	public static class MyFocusManager extends DefaultFocusManager {
		private final RegistrarServlet rs;

		public MyFocusManager(final RegistrarServlet _rs) {
			rs = _rs;
		}

		/** Overide method to provide alternative focus within container */
		public Component getFirstComponent(Container aCont) {
			// The name field is always reported as the first component, whatever container is
			// asked.
			return rs.m_cnField;
		}
	}
	
	/**
	 * HELP_SET_NAME and HELP_ID are passed to launchHelp when the Help button is pressed.
	 */
	private static final String HELP_SET_NAME = "novellwebaccess";
	private static final String HELP_ID = "HELP_APP_CREATE";
}
