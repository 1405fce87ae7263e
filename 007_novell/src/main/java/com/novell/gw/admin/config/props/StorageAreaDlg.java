/*
 * Runs a modal dialog that creates or edits a storage area kept in an ExtendedDirContext.
 * Description and UNC path are edited through a DsuiGroup bound to that context, while the two
 * platform path fields are written back by keyReleased as one multi-valued attribute of two
 * Attributes sets. The dialog listens for property changes on the context so that OK is enabled
 * once both description and UNC path have values, and closeDialog removes that listener. showDlg
 * blocks until OK or Cancel closes the dialog, after which the caller reads the edited context
 * from getAreaContext.
 */
package com.novell.gw.admin.config.props;

import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.config.create.CreateNewSystem;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.LibAreaDirContext;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.admin.ui.StringEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.PropertyChangeObservable;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Implements three listener interfaces itself. Buttons route to actionPerformed, the platform
 * fields to keyReleased, and context changes to propertyChange.
 */
public class StorageAreaDlg extends JDialog implements ActionListener,
							       KeyListener,
							       PropertyChangeListener {
    /**
     * Results returned by showDlg through the action field.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;

    /**
     * Chosen by the public constructor used and kept in mode.
     */
    private static final int CREATE = 0;
    private static final int EDIT = 1;
    /**
     * Platform codes compared with CONFIG_PLATFORM in fillFields. createAreaContext stores the
     * same values 2 and 5 as literals.
     */
    private final static int APPLE = 2;
    private final static int UNIX = 5;
    /**
     * Attribute ids are the FDocConst constants turned into their string form.
     */
    private final static String DESCRIPTION = String.valueOf(FDocConst.ATTR_DESCRIPTION);
    private final static String UNC_PATH = String.valueOf(FDocConst.ATTR_UNC_PATH);
    private final static String CONFIG_PLATFORM = String.valueOf(FDocConst.ATTR_CONFIG_PLATFORM);
    private final static String AREA_PATH = String.valueOf(FDocConst.ATTR_AREA_PATH);
    /**
     * Multi-valued attribute whose values are whole Attributes sets, one per platform, each
     * holding a CONFIG_PLATFORM code and an AREA_PATH.
     */
    private final static String AREA_PATH_ATTRS = "Area Path Attributes";

    private JTextArea mainLabel;

    private Container contentPane;

    private ExtendedDirContext gwObj;
    /**
     * The text field of the description StringEditor, kept so the window listener can focus it.
     */
    JTextField descripField;
    private JTextField appleField;
    private JTextField unixField;
    JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;

    // mode is whether to display this panel as a create or edit
    private int mode;
    private int action;

    /**
     * Set by fillFields to the sets read from the context. keyReleased changes them in place and
     * writes both back together.
     */
    private Attributes appleAttrs;
    private Attributes unixAttrs;
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

    /**
     * Create mode starts from a fresh context built by createAreaContext. OK stays disabled until
     * propertyChange finds both required values.
     */
    public StorageAreaDlg(JDialog parent) {
	this(parent, createAreaContext(), CREATE);
	setTitle(Resource2.getString("CreateStore"));
	okButton.setEnabled(false);
    }

    /**
     * Edit mode works directly on the caller's context, and OK starts enabled.
     */
    public StorageAreaDlg(JDialog parent, ExtendedDirContext context) {
	this(parent, context, EDIT);
	setTitle(Resource2.getString("EditStore"));
    }

    /**
     * The order matters. gwObj must be set before initComponents because the EdcModel binds to it,
     * and fillFields needs the fields that initComponents creates. The context must implement
     * PropertyChangeObservable or the cast below throws ClassCastException.
     */
    private StorageAreaDlg(JDialog parent, ExtendedDirContext context,
						int mode) {
	super(parent, true);
	this.gwObj = context;
	this.mode = mode;
	initComponents();
	fillFields();
	((PropertyChangeObservable)context).addPropertyChangeListener(this);

	pack();
	setResizable(false);
	// Calling setSize after pack replaces the packed size with a fixed 500 by 240.
	setSize(500, 240);

	addWindowListener(new WindowAdapter() {

	    public void windowOpened(WindowEvent e) {
		// Focus goes to the OK button first and then to the description field, so the description
		// field ends up focused.
		okButton.requestFocus();
		descripField.requestFocus();
	    }

        });
    }

    public void initComponents() {
	contentPane = getContentPane();
	contentPane.setLayout(new BorderLayout());

	Container mainPanel = Box.createVerticalBox();

	mainPanel.add(Box.createVerticalStrut(10));

	// A read-only, transparent, word-wrapping JTextArea in a JLabel's font serves as a multi-line
	// label.
	mainLabel = new JTextArea();
	JLabel wrapLbl = new JLabel();
	mainLabel.setFont(wrapLbl.getFont());
	mainLabel.setText(Resource2.getString("StoreDlgLbl"));
	mainLabel.setOpaque(false);
	mainLabel.setEditable(false);
	mainLabel.setHighlighter(null);
	mainLabel.setLineWrap(true);
	mainLabel.setWrapStyleWord(true);
	mainPanel.add(mainLabel);
	mainPanel.add(Box.createVerticalStrut(10));

	EdcModel model = new EdcModel(gwObj);
        DsuiGroup dsuiGroup = new DsuiGroup(model);

	StringEditor stView = new StringEditor();
	descripField = (JTextField)stView.getEventDispatcher();
	dsuiGroup.addDsui(new DsuiAttrDescriptor(DESCRIPTION), stView);

	// Description and UNC path are bound to gwObj through the EdcModel, so this class never writes
	// them itself.
	dsuiGroup.addDsui(new DsuiAttrDescriptor(UNC_PATH),
			  new FileEditor(),
			  new PropertyChangeController());

	mainPanel.add(dsuiGroup.getView());

	// The platform path fields are outside the DsuiGroup. Their text reaches the context only
	// through keyReleased.
	Container applePanel = new JPanel();
	applePanel.setLayout(new DsuiLayout());
	JLabel appleLabel = new JLabel(Resource2.getString("AppleTalk"));
	appleField = new JTextField();
	Loc.setText(appleLabel, appleField, Resource2.getString("AppleTalk"));
	applePanel.add(appleLabel, DsuiLayout.LABEL);
        NConeFactory.makeRelation(
	    new JLabel(Loc.removeHotChar(Resource2.getString("AppleTalk"))),
	    appleField);
	appleField.addKeyListener(this);
	applePanel.add(appleField, DsuiLayout.FIELD);
	mainPanel.add(applePanel);

	Container unixPanel = new JPanel();
	unixPanel.setLayout(new DsuiLayout());
	JLabel unixLabel = new JLabel(Resource2.getString("UnixPath"));
	unixField = new JTextField();
	Loc.setText(unixLabel, unixField, Resource2.getString("UnixPath"));
	unixPanel.add(unixLabel, DsuiLayout.LABEL);
        NConeFactory.makeRelation(
	    new JLabel(Loc.removeHotChar(Resource2.getString("UnixPath"))),
	    unixField);
	unixField.addKeyListener(this);
	unixPanel.add(unixField, DsuiLayout.FIELD);
	mainPanel.add(unixPanel);

	mainPanel.add(Box.createVerticalStrut(10));

	// The GridBag cell has an EAST anchor and weightx 1, which pushes the OK, Cancel and Help row
	// to the right edge.
	Container innerBtnPanel = new JPanel();
	innerBtnPanel.setLayout(new GridBagLayout());

	Container buttonPanel = new JPanel();
	buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
	okButton = Resource2.getButton("OKKey");
	okButton.addActionListener(this);
	buttonPanel.add(okButton);
	cancelButton = Resource2.getButton("CancelKey");
	cancelButton.addActionListener(this);
	buttonPanel.add(cancelButton);
	helpButton = Resource2.getButton("HelpKey");
	helpButton.addActionListener(this);
	buttonPanel.add(helpButton);
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.anchor = GridBagConstraints.EAST;
	gbc.weightx = 1;
	innerBtnPanel.add(buttonPanel, gbc);
	mainPanel.add(innerBtnPanel);
	mainPanel.add(Box.createVerticalStrut(10));

	Container westPanel = Box.createHorizontalBox();
	westPanel.add(Box.createHorizontalStrut(10));
	westPanel.add(mainPanel);
	westPanel.add(Box.createHorizontalStrut(10));

	contentPane.add(westPanel, BorderLayout.NORTH);
    }

    /**
     * Seeds a new LibAreaDirContext with AREA_PATH_ATTRS holding two sets: platform 2 (APPLE) and
     * platform 5 (UNIX), each with an empty path. Returns null if a NamingException occurs.
     */
    private static ExtendedDirContext createAreaContext() {
	try {
	    ExtendedDirContext context = new LibAreaDirContext();
	    BasicAttributes bAttrs = new BasicAttributes();
	    bAttrs.put(CONFIG_PLATFORM, new Integer(2));
	    bAttrs.put(AREA_PATH, "");

	    BasicAttributes uAttrs = new BasicAttributes();
	    uAttrs.put(CONFIG_PLATFORM, new Integer(5));
	    uAttrs.put(AREA_PATH, "");

	    BasicAttribute attr = new BasicAttribute(AREA_PATH_ATTRS);
	    attr.add(bAttrs);
	    attr.add(uAttrs);

	    context.setAttr(attr);
	    return context;
	}
	catch (NamingException e) {
	    Debug.traceException(e);
	}

	return null;
    }

    /**
     * Walks each value of AREA_PATH_ATTRS. A set without AREA_PATH sets the field text to null.
     * Any set whose platform is not APPLE fills the UNIX slot, so when several exist the last one
     * wins. Each set must carry an Integer CONFIG_PLATFORM.
     */
    private void fillFields() {
	try {
	    Attribute bpAttr = gwObj.getAttr(AREA_PATH_ATTRS);
	    if (bpAttr != null) {
		NamingEnumeration areaPaths = bpAttr.getAll();
		while (areaPaths.hasMore()) {
		    Attributes attrs = (Attributes)areaPaths.next();
		    Attribute a = attrs.get(AREA_PATH);
		    String areaPathVal = null;
		    if (a == null)
			areaPathVal = null;
		    else
			areaPathVal = a.get().toString();
		    Integer val =
			(Integer)attrs.get(CONFIG_PLATFORM).get();
		    if (val.intValue() == APPLE) {
			appleAttrs = attrs;
			appleField.setText(areaPathVal);
		    }
		    else {
			unixAttrs = attrs;
			unixField.setText(areaPathVal);
		    }
		}
	    }
	}
	catch (NamingException e) {
	    Debug.traceException(e);
	}
    }

    // Show the assistant dialog and return result
    public int showDlg() {
	// show on this modal dialog returns only after closeDialog hides it, and by then action holds
	// OK or CANCEL.
	this.show();
	return action;
    }

    // Get the AreaContext
    public ExtendedDirContext getAreaContext() {
	return gwObj;
    }

    private void closeDialog() {
	((PropertyChangeObservable)gwObj).removePropertyChangeListener(this);
	setVisible(false);
	dispose();
    }

    // ----------------- java.beans.PropertyChangeListener Methods ----------
    public void propertyChange(PropertyChangeEvent pce) {
	// Any property change recomputes OK. It is enabled only when both values are non-null; for
	// example, a description with no UNC path keeps OK disabled.
	try {
	    Object descripVal = gwObj.getAttrValue(DESCRIPTION);
	    Object uncVal = gwObj.getAttrValue(UNC_PATH);
	    okButton.setEnabled(descripVal != null && uncVal != null);
	}
	catch (NamingException e) {
	    Debug.traceException(e);
	}
    }
    //----------------------------------------------------------------------

    // ---------------- java.awt.event.ActionListener Methods ---------------
    public void actionPerformed(ActionEvent ev) {
	Object evSrc = ev.getSource();
	if (evSrc == okButton) {
	    try {
		// A null UNC path skips every check and closes with OK.
		Object pathVal = gwObj.getAttrValue(UNC_PATH);
		boolean done = true;
		if (pathVal != null) {
		    File path = new File(pathVal.toString());
		    // A path that fails verifyPath, does not exist, or is not a directory triggers a
		    // prompt. Only button 8 tries mkdirs, and a failed mkdirs shows an error and keeps the
		    // dialog open. Any other answer leaves done true.
		    if (!CreateNewSystem.verifyPath(pathVal.toString()) ||
			!path.exists() ||
			!path.isDirectory()) {
			NMsgBox msgbox = new NMsgBox(this,
			    Resource2.getString("CreateStore"),
			    Resource2.getString("CreateDir"),
			    0);
			msgbox.launch();
			int msgButton = msgbox.getPressedButton();
			if (msgButton == 8) {
			    File aPath =
				new File(pathVal.toString());
			    done = aPath.mkdirs();
			    if (!done) {
				new NMsgBox(this,
					    Resource2.getString("CreateStore"),
					    Resource2.getString("ErrorCreatingDirectory"),
					    3).launch();
			    }
			}
		    }
		    else {
			// test to see if pointing to a domain root
			File test = new File(pathVal.toString(), "dmsh.db");
			// An existing directory that already holds dmsh.db is refused, and the dialog stays
			// open.
			if (test.exists()) {
			    // already configured
    			    new NMsgBox(this,
					Resource2.getString("CreateStore"),
					Resource2.getString("GenericDirAlreadyUsed"),
					3).launch();
			    done = false;
			}
		    }
		}
		if (done) {
		    action = OK;
		    closeDialog();
		}
	    }
	    catch (NamingException e) {
		// A NamingException here leaves the dialog open with action unchanged.
		Debug.traceException(e);
	    }
	}
	else if (evSrc == cancelButton) {
	    action = CANCEL;
	    closeDialog();
	}
	else if (evSrc == helpButton) {
	    Shell shell = MainShell.getInstance();
	    // Opens the help topic for this dialog through the console shell.
	    shell.launchHelp("novellgwadmin", "crestordlg", this);
	}
    }
    //----------------------------------------------------------------------

    // ------------- java.awt.event.KeyListener Methods ------------
    public void keyTyped(KeyEvent ev) {

    }

    /**
     * Only keyReleased acts. This method and keyTyped exist only to complete KeyListener.
     */
    public void keyPressed(KeyEvent ev) {

    }

    // Write the edited platform paths back to the area context.
    public void keyReleased(KeyEvent ev) {
	// Updates the set for whichever field fired, then replaces AREA_PATH_ATTRS with a new
	// attribute holding both sets, so every keystroke rewrites both platform paths. Both sets must
	// have been found by fillFields.
	try {
	    Object evtSrc = ev.getSource();
	    if (evtSrc == appleField) {
		appleAttrs.put(AREA_PATH, appleField.getText());
	    }
	    else if (evtSrc == unixField) {
		unixAttrs.put(AREA_PATH, unixField.getText());
	    }
	    BasicAttribute attr = new BasicAttribute(AREA_PATH_ATTRS);
	    attr.add(appleAttrs);
	    attr.add(unixAttrs);
	    gwObj.setAttr(attr);
	}
	catch (NamingException e) {
	    Debug.traceException(e);
	}
    }
}
