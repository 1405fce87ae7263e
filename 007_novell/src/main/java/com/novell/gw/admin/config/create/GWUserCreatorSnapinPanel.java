/*
 * Supplies an extra page for a user-creation wizard that can attach the new user to a post office,
 * then writes that link onto the created directory object. initSnapin captures the shell, the
 * directory context and the parent container, and consumes any post office handed in earlier
 * through the static setPO. layoutControls builds the check box, the read-only address field and
 * the browse button, then calls fillFields, which relies on what initSnapin stored. The check box
 * and the browse button keep the address field and the OK button in step through canCreate. After
 * the object exists, onPostCreate clears copied ID attributes and commits the post office,
 * visibility, name, domain, host and DN values through a glued context.
 */
package com.novell.gw.admin.config.create;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.snapins.creator.CreatorSnapinContext;
import com.novell.admin.snapins.creator.CreatorSnapinPanel;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.GwNamespace;
import com.novell.gw.admin.config.Misc;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.AssocUtils;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.Gwid;
import com.novell.utility.localization.Loc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.naming.SizeLimitExceededException;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

public final class GWUserCreatorSnapinPanel extends CreatorSnapinPanel implements ActionListener, ItemListener
{

    // --------------------------------------------------------------------------
    //                              Instance Variables
    // --------------------------------------------------------------------------
   
    private JFrame parentFrame;
    private JCheckBox setUpAcctCB;
    private JButton browseButton;
    private GWTextField poAddrTF;
    private boolean browserLaunched = false;
    private String po;
    private String domain;
    /**
     * Non-null when a post office was preset, in which case fillFields shows it and locks the
     * choice; onPostCreate overwrites it with the post office actually used.
     */
    private Dho poDho = null;
    /**
     * The container the new user is created in; it supplies the default post office attribute, the
     * tree compared against when browsing, and the starting point of the selector.
     */
    private ObjectEntry parentNdsOE;
    private final Resource2 res = Resource2.getInstance();
    /**
     * Set by setPO before the snapin starts and read once by initSnapin, which turns it into poDho
     * and clears it, so a preset post office applies to a single creation only.
     */
    private static ObjectEntry poOE;
    private Shell shell;
    /**
     * Directory context from the service snapin; when it is null, the account option cannot be
     * turned on.
     */
    private ExtendedDirContext ictx;
    
    // --------------------------------------------------------------------------
    //                             Snapin method implementations
    // --------------------------------------------------------------------------
    
    public boolean initSnapin(InitSnapinInfo initInfo)
    {
        // This must run before layoutControls, because fillFields reads the ictx, poDho and
        // parentNdsOE values stored here.
        ictx = GWServiceSnapin.getInitialContext();

        shell = initInfo.getShell();
        parentFrame = shell.getShellFrame();
        parentNdsOE = ((CreatorSnapinContext)initInfo.getSnapinContext()).getObjectEntry();
        
        if (poOE != null)
        {
            String poName = GwNamespace.getUnrootedName(poOE);
            poDho = new Dho(poName);
            // Cleared after use so that a later creation does not inherit this post office.
            poOE = null;
        }
        
        return true;
    }

    public static void setPO(ObjectEntry oe)
    {
        poOE = oe;
    }
    
    public String getSnapinName()
    {
        return Resource2.getString("GWCreateUserName");    
    }
    
    public String getSnapinDescription()
    {
        return Resource2.getString("GWCreateUserDesc");
    }

    public void shutdownSnapin()
    {
    }
    
    public String[] getHandledAttributeNames()
    {
        // Claims the post office attribute for this page; its value is written after creation in
        // onPostCreate.
        return new String[] {"NGW: Post Office"};
    }
    
    public ObjectAttribute[] getAttributes()
    {
        // The single slot stays null; the handled attributes are not passed back here but written
        // after creation in onPostCreate.
        return new ObjectAttribute[1];
    }
    
    public void onNameSet(String name)
    {
        
    }
    
    public boolean canCreate()
    {
        // OK is allowed when the option is off, or when it is on and an address is filled in; for
        // example, checked with an empty field gives false, which disables OK.
        return (!setUpAcctCB.isSelected() || poAddrTF.getText().length() > 0);
    }
    
    // --------------------------------------------------------------------------
    //                             Panel layout
    // --------------------------------------------------------------------------
    
    public void layoutControls()
    {
        setLayout(new GridBagLayout());
        
        setUpAcctCB = NConeFactory.novellJCheckBox(new JCheckBox(), Resource2.getString("AddUser"), "This is a check box");
        Loc.setText(setUpAcctCB, res.getString("AddUser"));
        // Toggling the box runs itemStateChanged, which enables or disables the address row and
        // rechecks OK.
        setUpAcctCB.addItemListener(this);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.WEST;
        gbc.weightx = 1.0f;
        add(setUpAcctCB, gbc);
        
        Container poAddrPanel = NConeFactory.novellJPanel(new JPanel(new BorderLayout(5,0)), "", "");
        poAddrTF = new GWTextField();
        NConeFactory.novellJTextField(poAddrTF, "", "");
        // Read-only, so the address can come only from a preset post office, the container default
        // or the browse dialog.
        poAddrTF.setEditable(false);
        poAddrTF.setOpaque(false);
        poAddrPanel.add(poAddrTF, BorderLayout.CENTER);
        
        browseButton = NConeFactory.novellJButton(new JButton(uicommon.getImageIcon("Browser.gif")), Resource2.getString("BrowseKey"), "This is a button");
        browseButton.setPreferredSize(new Dimension(20,20));
        browseButton.addActionListener(this);
        poAddrPanel.add(browseButton, BorderLayout.EAST);
    
        gbc = new GridBagConstraints();
        gbc.gridy = 1;
        gbc.weightx = 1.0f;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        // Indents the address row 20 pixels so that it sits under the check box.
        gbc.insets = new Insets(0,20,0,0);
        add(poAddrPanel, gbc);

        // Runs last, once every control exists, since it sets their text and enabled state.
        fillFields();
    }
    

    private void fillFields()
    {
        if (ictx != null)
        {
            // A preset post office is shown by its DN and the choice is locked, so the user is
            // created under that post office.
            if (poDho != null)
            {
                String fqPOName = AssocUtils.getDnFromDho(ictx, poDho);
                poAddrTF.setText(fqPOName);
                setUpAcctCB.setSelected(true);
                
                // FIXME : should the choice be displayed?
                setUpAcctCB.setEnabled(false);
                browseButton.setEnabled(false);
            }
            else
            {
                try
                {
                    NDSNamespace namespace = NdsUtils.getNamespace();
                    // With no preset, the container's default post office, if it has one, is
                    // filled in and the option is turned on.
                    ObjectAttribute poAttr = namespace.getAttribute(parentNdsOE, "ngwDefaultPostOffice");
                    if (poAttr != null)
                    {
                        // Only the first value of this attr is used.
                        ValueComponent vc = (ValueComponent)poAttr.getValueComponents().nextElement();
                        String oaStr = vc.toString();
                        poAddrTF.setText(oaStr);
                        setUpAcctCB.setSelected(true);
                    }
                }
                catch (SPIException e)
                {
                    // A failed lookup is only traced, and the option then stays off.
                    Debug.traceException(e);
                }
            }
        }
        else
        {
            // Without a directory context the option is disabled and stays unchecked.
            setUpAcctCB.setEnabled(false);
        }
        // Whichever path ran above, an unchecked option leaves the address row disabled.
        if (!setUpAcctCB.isSelected())
        {
            poAddrTF.setEnabled(false);
            browseButton.setEnabled(false);
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // Only the browse button reports here, so each call opens the selector limited to post
        // office objects, with single selection.
        String[] classNames = new String[] {"GroupWise Post Office"};
        ObjectEntrySelector oes =
                new ObjectEntrySelector(parentFrame, parentNdsOE);
                oes.setFilter("", classNames);
                oes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                oes.setLocationRelativeTo(parentFrame);
                oes.show();
   
        // Read as soon as show returns; a null result means nothing was chosen, and the field
        // keeps its text.
        ObjectEntry[] selectedOEs = oes.getSelectedObjectEntries();
        if (selectedOEs != null)
        {
            try
            {
                // parse po gwid attribute
                NDSNamespace ns = NdsUtils.getNamespace();
                ObjectEntry oe = selectedOEs[0];
                ObjectAttribute gwidOA = ns.getAttribute(oe, "NGW: GroupWise ID");
                // The chosen post office's ID attribute is parsed to find the system it belongs
                // to.
                Gwid gwid = new Gwid(gwidOA.toString());
                String gwidDomain = gwid.getSystemID();
    
                // get current tree from parent oe
                // verify that po is in same tree
                String tree = parentNdsOE.getRoot().getName();
    
                String selectedTree = oe.getRoot().getName();
                // A post office from another tree is refused with an error, and one from a system
                // other than the current one brings up the not-connected dialog; the field changes
                // only when both checks pass.
                if (selectedTree.equals(tree))
                {
                    // check that gwid domain is current system
                    if (GWServiceSnapin.isCurrentSystem(gwidDomain))
                    {
                        String unrootedName = ns.getUnrootedName(oe);
                        poAddrTF.setText(unrootedName);
                    }
                    else
                    {
                        Misc.showNotConnectedDlg(this, null);
                    }
                }
                else
                {
                    // error, can only create objects in the same tree as the parent
                    ErrorUtils.showError(this, Resource2.getString("CreateObjectInWrongTreeError"));
                }
            }
            catch (SPIException ex)
            {
                Debug.traceException(ex);
            }
        }
        // Re-evaluated on every path, including a cancelled selection or an error.
        setOKButtonEnabled(canCreate());
    }

    public void itemStateChanged(ItemEvent e)
    {
        // Keeps the address row enabled exactly when the option is checked, then rechecks OK,
        // since unchecking makes canCreate true even with an empty field.
        boolean enabled = setUpAcctCB.isSelected();
        poAddrTF.setEnabled(enabled);
        browseButton.setEnabled(enabled);
        setOKButtonEnabled(canCreate());
    }

    public void onPostCreate(ObjectEntry oe)
    {
        // Find the enclosing window to own any error dialogs
        Component parent = this;
        // Walks up the component tree to the first Frame or JDialog; if there is none, the panel
        // itself owns the error dialogs.
        while (parent != null)
        {
            if (parent instanceof Frame || parent instanceof JDialog)
            {
                break;
            }
            parent = parent.getParent();
        }
        if (parent == null)
        {
            parent = this;
        }
        
        try
        {
            NDSNamespace ns = NdsUtils.getNamespace();
            NSObject nsobj = ((AdminNamespace)ns).getDetails(oe);
            if (nsobj != null)
            {
                // ID attributes carried over onto the new object are removed, and the object is
                // updated only if at least one of them was present.
                boolean needsUpdate = false;

                // Remove any GroupWise ID attrs already present on the new object.
                if (nsobj.getAttribute("NGW: GroupWise ID") != null)
                {
                    nsobj.deleteAttribute("NGW: GroupWise ID");
                    needsUpdate = true;
                }
                if (nsobj.getAttribute("NGW: Object ID") != null)
                {
                    nsobj.deleteAttribute("NGW: Object ID");
                    needsUpdate = true;
                }
                
                if (needsUpdate)
                {
                    ((AdminNamespace)ns).update(nsobj);
                }

                // Setup the GroupWise account if that option is selected.
                
                String poDN = null;
                // With the option on, the DN comes from the field; otherwise the first value of a
                // post office attribute already on the object is used, and if neither exists no
                // account is set up.
                if (setUpAcctCB.isSelected())
                {
                    poDN = poAddrTF.getText();
                }
                else
                {
                    // otherwise, use the post office already set on the user
                    ObjectAttribute attr = nsobj.getAttribute("NGW: Post Office");
                    if (attr != null)
                    {
                        ValueComponent vc = (ValueComponent)attr.getValueComponents().nextElement();
                        poDN = vc.toString();                            
                    }
                }
                
                if (poDN != null)
                {
                    // Look up the po's Dho from its GroupWise ID.
                    ObjectEntry poEntry = NdsUtils.getObjectEntry(oe.getRoot(), poDN);
                    // The post office is looked up by its DN under the new object's root, and its
                    // ID yields the Dho whose domain and host are written below.
                    ObjectAttribute attr = ns.getAttribute(poEntry, "NGW: GroupWise ID");
                    Gwid gwid = new Gwid(attr.toString());
                    poDho = gwid.getDho();

                    // All account values are staged on the glued context and written together by
                    // commit; the tree is refreshed only after a successful commit.
                    ExtendedDirContext edc = GlueFactory.glueNsobject(nsobj, ns, ictx);
                    edc.setAttrValue("NGW: Visibility", new Integer(2));
                    edc.setAttrValue("NGW: Post Office", poDN);
                    edc.setAttrValue(String.valueOf(FDocConst.ATTR_OBJ_NAME), oe.getName());
                    edc.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME), poDho.getDomain());
                    edc.setAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME), poDho.getHost());
                    edc.setAttrValue(String.valueOf(FDocConst.ATTR_DN), ns.getUnrootedName(oe));
                    edc.commit();
                    shell.refreshCurrentTreeSelection();
                }
            }
        }
        catch (SizeLimitExceededException e)
        {
            // A size-limit failure is reported without a trace; any other exception is traced and
            // then reported, with the window found above as owner.
            ErrorUtils.showError(parent, e);
        }
        catch (Exception e)
        {
            Debug.traceException(e);
            ErrorUtils.showError(parent, e);
        }
    }
    
}
