/*
 * Modal dialog that moves resource ownership to a user picked through a search. It runs in one of
 * two modes: one resource (resDho, opened from a browsed entry) or every resource owned by an old
 * user (oldUserDho), and initComponents and transferOwnership choose the mode by which of these is
 * set. The browse button runs a GWObjectSelector search in the domain and post office, shows the
 * pick, stores the bare user name in ownerName and enables OK. OK or Enter then calls
 * transferOwnership, which writes ownerName into each resource's owner attribute through
 * updateResource. The dialog closes only when success was set; errors appear in message boxes and
 * leave it open.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.GwNameParser;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.ui.DsuiResource;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Dho;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.URL;

import javax.naming.Name;
import javax.naming.NameClassPair;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.BasicAttributes;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

public class GWResTransferDlg extends javax.swing.JDialog implements ActionListener, KeyListener {
    /**
     * Attribute ids from FDocConst turned into strings, because lookups and search attributes take
     * attribute names as strings.
     */
    private static final String NDS_TREE = String.valueOf(FDocConst.ATTR_NDS_TREE);
    private static final String DOM_TYPE = String.valueOf(FDocConst.ATTR_DOM_TYPE);
    private static final String OBJ_NAME = String.valueOf(FDocConst.ATTR_OBJ_NAME);
    private static final String DOM_NAME = String.valueOf(FDocConst.ATTR_DOM_NAME);
    private static final String HOST_NAME = String.valueOf(FDocConst.ATTR_HOST_NAME);
    private static final String GIVEN_NAME = String.valueOf(FDocConst.ATTR_GIVEN_NAME);
    private static final String LAST_NAME = String.valueOf(FDocConst.ATTR_LAST_NAME);
    private static final String OBJ_TYPE = String.valueOf(FDocConst.ATTR_OBJ_TYPE);
    private javax.swing.JButton okButton;
    private javax.swing.JButton cancelButton;
    private javax.swing.JButton helpButton;
    private JTextField newOwnerNameTF = null;
    private JButton browseGW; // browses for the new owner
    /**
     * Set only by the old-user constructors and null in single-resource mode; the first
     * constructor sets resDho instead.
     */
    private Dho oldUserDho;
    /**
     * Set true by updateResource after a commit and never reset, so once true it stays true for
     * later calls.
     */
    private boolean success;
    /**
     * Its full name is parsed in actionPerformed to get the domain and post office to search when
     * no old user is given.
     */
    private ObjectEntry oeBrowseFrom;
    private com.novell.gw.util.Dho resDho;
    /**
     * Holds the bare user name, without domain or post office, that is written to the owner
     * attribute; it stays empty until a user is picked, and OK stays disabled until then.
     */
    private String ownerName = new String();
    /**
     * These initializers run before the constructor body, so the shell, NDS namespace and
     * GroupWise context are in place before initComponents runs.
     */
    private com.novell.application.console.snapin.Shell sh = com.novell.application.console.snapin.MainShell.getInstance();
    private com.novell.admin.ns.nds.NDSNamespace namespace = (NDSNamespace) sh.getNamespaceSnapin(NDSNamespace.name);
    private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
    private final static Resource2 res = Resource2.getInstance();

    /**
     * Single-resource mode: pack, then widen to at least 400 px and add 20 px of height, e.g. a
     * packed 320x180 becomes 400x200.
     */
    public GWResTransferDlg(com.novell.application.console.snapin.Shell shell, boolean readOnly, ObjectEntry oeBrowseFrom, Dho resDho) {
        super(shell.getShellFrame(), Resource2.getString("TransferResDialogTitle"), true);
        this.oeBrowseFrom = oeBrowseFrom;
        this.resDho = resDho;
        initComponents();
        pack();
        setSize(Math.max(getWidth(), 400), getHeight() + 20);
    }

    /**
     * Delegates to the two-argument constructor.
     */
    public GWResTransferDlg(com.novell.application.console.snapin.Shell shell, Dho oldUserDho, boolean forNick) {
        this(shell, oldUserDho);
    }

    /**
     * Old-user mode: the same 400 px width floor as the other constructor, with no extra height.
     */
    public GWResTransferDlg(com.novell.application.console.snapin.Shell shell, Dho oldUserDho) {
        super(shell.getShellFrame(), Resource2.getString("TransferResDialogTitle"), true);
        this.oldUserDho = oldUserDho;
        initComponents();
        pack();
        setSize (Math.max(getWidth(), 400), getHeight());
    }

    /**
     * Reads the domain type of the given DN; only the values 1 and 2 count as not external, and
     * any other value or a missing attribute (null) counts as external. For example, 2 gives
     * false, 7 gives true and null gives true.
     */
    private boolean isDomExternal(String parentDn) {
        boolean externalDom = true;
        Integer domType = (Integer) FlaimUtils.getAttrValueOfObject(ictx, parentDn, DOM_TYPE);
        if (domType != null) {
            int domTypeInt = (domType).intValue();
            externalDom = (domTypeInt != 2) &&
            (domTypeInt != 1);
        }
        return externalDom;
    }

    /**
     * Looks up the resource context by its Dho string. For a non-external domain with a non-empty
     * DN attribute and a known NDS tree, it swaps in the glued context from GlueFactory so the
     * write goes through it. Any exception propagates before success is set.
     */
    private void updateResource(Dho resDho, boolean externalDom) throws NamingException, SPIException {
        ExtendedDirContext resCtx = (ExtendedDirContext) ictx.getObject(resDho.toString());
        if (!externalDom) { // only non-external objects are glued to their host
            String host = (String) resCtx.getAttrValue(String.valueOf(FDocConst.ATTR_DN));
            if ((host != null) && (host.length() != 0)) {
                String treeName = (String) FlaimUtils.getAttrValueOfObject(ictx, resDho.getDomain(), NDS_TREE);
                if (treeName != null) {
                    resCtx = GlueFactory.glueGwdho(treeName, namespace, ictx, resCtx, host);
                }
            }
        }
        // The owner value is only stored by commit; success is set only after commit returns.
        resCtx.setAttrValue(String.valueOf(FDocConst.ATTR_OWNER), ownerName);
        resCtx.commit();
        success = true;
    }

    private boolean transferOwnership() {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // This cast throws ClassCastException unless the initial context is a GwDirContext, even
        // in single-resource mode.
        GwDirContext dirCtx = (GwDirContext) ictx;

        if (resDho != null) { // transfer single resource
            try {
                // The domain type comes from the resource's own domain.
                boolean externalDom = isDomExternal(resDho.getDomain());
                updateResource(resDho, externalDom);
            } catch (SPIException e) {
                // SPIException text uses the localized message and NamingException text uses the
                // plain message.
                new NMsgBox(this,
                Resource2.getString("TransferResDialogTitle"),
                Resource2.getString("OwnerTransferError")
                + " " + e.getLocalizedMessage(), 3).launch();
            } catch (NamingException e) {
                new NMsgBox(this,
                Resource2.getString("TransferResDialogTitle"),
                Resource2.getString("OwnerTransferError")
                + " " + e.getMessage(), 3).launch();
            }
        } else { // transfer all resources owned by the old user
            try {
                // The domain type is read once for the old user's domain and used for every owned
                // resource. Each resource Dho is built from the old user's domain and host plus
                // the name from the enumeration.
                boolean externalDom = isDomExternal(oldUserDho.getDomain());
                NamingEnumeration enum1 = dirCtx.listOwnedResources(oldUserDho.toString());
                while (enum1.hasMore()) {
                    // This inner try catches NamingException per resource, so one failure is
                    // reported and the loop goes on to the next. An SPIException leaves the loop
                    // through the outer catch.
                    try {
                        NameClassPair rec1 = (NameClassPair) enum1.next();
                        Dho resDho = new Dho(oldUserDho.getDomain(), oldUserDho.getHost(),
                        rec1.getName());
                        updateResource(resDho, externalDom);
                    } catch (NamingException e) {
                        new NMsgBox(this,
                        Resource2.getString("TransferResDialogTitle"),
                        Resource2.getString("OwnerTransferError")
                        + " " + e.getMessage(), 3).launch();
                    }
                }
            } catch (SPIException e) {
                new NMsgBox(this,
                Resource2.getString("TransferResDialogTitle"),
                Resource2.getString("OwnerTransferError")
                + " " + e.getLocalizedMessage(), 3).launch();
            } catch (NamingException e) {
                new NMsgBox(this,
                Resource2.getString("TransferResDialogTitle"),
                Resource2.getString("OwnerTransferError")
                + " " + e.getMessage(), 3).launch();
            }
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        // In old-user mode one committed resource is enough for true. An old user with no owned
        // resources leaves success false, so OK does not close the dialog.
        return success;
    }

    /**
     * Lets the caller read the outcome after the modal dialog returns.
     */
    public boolean transferSuccessful() {
        return success;
    }

    public void showHelp() {
        sh.launchHelp("novellgwadmin", "restfrdlg", this);
    }

    /**
     * Builds the dialog's components.
     */
    private void initComponents() {
        Container contentPane = getContentPane();
        contentPane.setLayout(new GridBagLayout());
        javax.swing.JTextArea msgLabel;
        // The message starts with the old user's or the resource's name, followed by the localized
        // text for that mode.
        if (oldUserDho != null) {
            msgLabel = new javax.swing.JTextArea(oldUserDho.toString() + ". " + Resource2.getString("TransMsgPart1"));
        } else {
            msgLabel = new javax.swing.JTextArea(resDho.toString() + ". " + Resource2.getString("TransMsgPart2"));
        }
        msgLabel.setEditable(false);
        msgLabel.setLineWrap(true);
        msgLabel.setWrapStyleWord(true);
        msgLabel.setBackground(uicommon.bgColor);
        msgLabel.setFont(getFont());

        // Only the message area has weights and fill BOTH, so it takes all the extra space when
        // the dialog grows.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        contentPane.add(msgLabel, constraints);

        Container newOwnerPanel = new JPanel(new BorderLayout());
        JLabel newOwnerLabel = NConeFactory.novellJLabel(new JLabel(Loc.removeHotChar(Resource2.getString("Owner"))), "", "");
        newOwnerNameTF = NConeFactory.novellJTextField(new JTextField(), Resource2.getString("Owner"), "");
        newOwnerNameTF.addKeyListener(this);
        // The field is read-only, so the owner can only be set through browse. The key listener on
        // it gives Enter, Escape and F1 their actions while it has focus.
        newOwnerNameTF.setEditable(false);
        newOwnerNameTF.setOpaque(false);

        URL iconURL = this.getClass().getResource("/com/novell/gw/admin/config/images/Top.gif");
        ImageIcon icon = new ImageIcon(iconURL);
        browseGW = NConeFactory.novellJButton(new JButton(icon), Loc.removeHotChar(Resource2.getString("TopKey")), "");
        // The browse button matches the text field's height and is 2 px wider, e.g. height 20
        // gives 22x20.
        int height = newOwnerNameTF.getPreferredSize().height;
        browseGW.setMinimumSize(new Dimension(height + 2, height));
        browseGW.setPreferredSize(new Dimension(height + 2, height));
        browseGW.addActionListener(this);

        newOwnerPanel.add("West", newOwnerLabel);
        newOwnerPanel.add("Center", newOwnerNameTF);
        newOwnerPanel.add("East", browseGW);

        // gridx 0 with the default relative gridy puts each later row below the component added
        // before it, so the rows stack in one column.
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(10, 0, 0, 0);
        contentPane.add(newOwnerPanel, constraints);

        // Create the OK, Cancel and Help buttons
        javax.swing.JPanel buttonPanel =
        new javax.swing.JPanel(new GridLayout(1, 3, 5, 0));
        okButton = NConeFactory.novellJButton(new JButton(Resource2.getString("OK")), Resource2.getString("OK"), "This is a button");
        // OK stays disabled until a user is chosen through browse.
        okButton.setEnabled(false);
        okButton.addActionListener(this);
        buttonPanel.add(okButton);

        cancelButton = NConeFactory.novellJButton(new JButton(Resource2.getString("CANCEL")), Resource2.getString("CANCEL"), "This is a button");
        cancelButton.addActionListener(this);
        buttonPanel.add(cancelButton);

        helpButton = NConeFactory.novellJButton(new JButton(Resource2.getString("HELP")), Resource2.getString("HELP"), "This is a button");
        helpButton.addActionListener(this);
        buttonPanel.add(helpButton);

        // The button row keeps its preferred size and sits at the right edge.
        constraints = new GridBagConstraints();
        constraints.anchor = GridBagConstraints.EAST;
        constraints.gridx = 0;
        constraints.insets = new Insets(10, 0, 0, 0);
        contentPane.add(buttonPanel, constraints);
    }

    /**
     * Adds a 10 px margin on every side to the frame's own insets; pack uses these when it sizes
     * the dialog.
     */
    public java.awt.Insets getInsets() {
        Insets sup = super.getInsets();
        return new Insets(sup.top + 10, sup.left + 10, sup.bottom + 10, sup.right + 10);
    }

    public void actionPerformed(java.awt.event.ActionEvent e) {
        Object origin = e.getSource();
        if (origin == okButton) {
            // On failure the dialog stays open so the user can pick another owner or cancel.
            transferOwnership();
            if (success) {
                dispose();
            }
        } else if (origin == cancelButton) {
            dispose();
        } else if (origin == helpButton) {
            showHelp();
        } else if (origin == browseGW) {
            String parentDom = null;
            String parentPO = null;
            // An old user supplies the domain and post office directly.
            if (oldUserDho != null) {
                parentDom = oldUserDho.getDomain();
                parentPO = oldUserDho.getHost();
            } else { // take domain and post office from the browsed entry
                // Components 1 and 2 of the parsed full name are taken as domain and post office.
                // If parsing fails, the error is reported and no search is run.
                try {
                    NameParser nameParser = new GwNameParser();
                    Name parsedName = nameParser.parse(oeBrowseFrom.getFullName());
                    parentDom = parsedName.get(1);
                    parentPO = parsedName.get(2);
                } catch (NamingException ne) {
                    ErrorUtils.showError(this, ne);
                    return;
                }
            }
            // Labels are looked up as attribute name plus ".label", in the same order as
            // searchAttrNames, so column i shows attribute i.
            Object[] columnHeaders = {
DsuiResource.getString(OBJ_NAME + ".label"), //$NON-NLS-1$
DsuiResource.getString(GIVEN_NAME + ".label"), //$NON-NLS-1$
DsuiResource.getString(LAST_NAME + ".label") //$NON-NLS-1$
            };

            //Search for users under the domain and post office
            String[] searchAttrNames = {
            OBJ_NAME,
            GIVEN_NAME,
            LAST_NAME
            };

            // The domain and host name criteria limit matches to objects in the chosen post
            // office; the other fixed values go to the selector unchanged.
            BasicAttributes searchAttrs = new BasicAttributes();
            searchAttrs.put("Search Index", new Integer(248));
            searchAttrs.put("Search New Record Type", new Integer(106));
            searchAttrs.put(OBJ_TYPE, new Integer(6));
            searchAttrs.put(DOM_NAME, parentDom);
            searchAttrs.put(HOST_NAME, parentPO);

            GWObjectSelector moSelector = new GWObjectSelector(this, columnHeaders, ictx);
            moSelector.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            moSelector.setSearch(searchAttrs, searchAttrNames, 0);
            moSelector.setLocationRelativeTo(this);
            int ret = moSelector.showDialog();

            // Only a return value of 0 is taken as a confirmed choice.
            if (ret == 0) {
                Object[] displayPropertyValues = moSelector.getSelectedRowData();
                if (displayPropertyValues.length > 0) {
                    // Each selected row is itself an array of values, and element 0 is OBJ_NAME
                    // because it comes first in searchAttrNames. For example, domain DOM, post
                    // office PO1 and user user1 show DOM.PO1.user1 in the field while ownerName
                    // becomes user1.
                    Object[] propertyValues = (Object[]) displayPropertyValues[0];
                    if (propertyValues[0] != null) {
                        String userName = (String) propertyValues[0];
                        newOwnerNameTF.setText(parentDom + "." + parentPO + "." + userName);
                        ownerName = userName;
                        okButton.setEnabled(true);
                    }
                }
            }

        }
    }

    /**
     * Empty, as required by KeyListener; only keyPressed acts.
     */
    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {

    }

    /**
     * Called only for key presses in the owner field, the one component with this listener.
     */
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
            case KeyEvent.VK_ENTER: // Transfer ownership once an owner is chosen
                // Enter does what OK does, but only once an owner has been chosen.
                if (okButton.isEnabled()) {
                    transferOwnership();
                    if (success) {
                        dispose();
                    }
                }
                break;

            case KeyEvent.VK_ESCAPE: // Cancel without transferring.
                dispose();
                break;
            case KeyEvent.VK_F1: // Help
                showHelp();
                break;

            default:
                break;
        }
    }

}
