/*
 * Builds the general property page for a domain object. Attribute rows are shown through a
 * DsuiGroup bound to obj by an EdcModel, and a separate administrator row has a read-only field, a
 * browse button and a clear button. The administrator is kept in the Administrator attribute,
 * whose value is a nested Attributes set of domain, host and object name; the constructor reads it
 * and the browse button writes it. The panel listens to obj so that a change to the UNC path also
 * sets the domain directory. Edits stay on obj until GWSaveData commits them.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.DsuiGroup;
import com.novell.gw.admin.ui.DsuiLayout;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.FileEditor;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.LanguageEditor;
import com.novell.gw.admin.ui.MappedEditor;
import com.novell.gw.admin.ui.PropertyChangeController;
import com.novell.gw.admin.ui.SelectionEditor;
import com.novell.gw.admin.ui.StringController;
import com.novell.gw.admin.ui.TextAreaEditor;
import com.novell.gw.admin.ui.TimeZoneEditor;
import com.novell.gw.admin.widgets.GWTextField;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.PropertyChangeObservable;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.naming.Context;
import javax.naming.Name;
import javax.naming.NameParser;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class GWDomainInfoPanel extends JPanel implements ActionListener, PropertyChangeListener
{
    private final Resource2 res = Resource2.getInstance();
    private boolean allowEdit;
    private ExtendedDirContext obj;
    private JTextField adminTF;
    private JButton pickAdminBtn;
    private JButton clearButton;
    /**
     * The parent of the page's console entry; the administrator selector opens at it.
     */
    private ObjectEntry parent;
    private GWPageProxy proxy;
    /**
     * Kept as a field because propertyChange reads the current UNC path from this editor.
     */
    private FileEditor fileEditor;

    /**
     * The panel registers as a property listener on obj only after all fields are built and the
     * administrator is loaded.
     */
    public GWDomainInfoPanel(ExtendedDirContext obj, GWPageProxy proxy)
    {
        this.obj = obj;
        this.proxy = proxy;

        ObjectEntry objectEntry = proxy.getNSObject().getObjectEntry();
        parent = objectEntry.getParent();
        allowEdit = proxy.allowPropertyEditing();

        Container vbox = Box.createVerticalBox();
        setLayout(new BorderLayout(0, 0));
        vbox.add(Box.createVerticalStrut(10));

        // Name:
        EdcModel model = new EdcModel(obj);
        // Each row ties an attribute id of obj to a label; where given, the editor decides how the
        // value is shown and the controller how its edits are picked up.
        DsuiGroup group = new DsuiGroup(model);
        group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DOM_NAME,
                        Resource2.getString("Domain")));

        // Description:
        group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_DESCRIPTION,
                        Resource2.getString("Description")),
                        new TextAreaEditor(),
                        new StringController());

        fileEditor = new FileEditor(proxy.getMPEC());
        group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_UNC_PATH,
                        Resource2.getString("UNCPath")),
                        fileEditor,
                        new PropertyChangeController());

        // Language
        group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CONFIG_LANG,
                        Resource2.getString("Language")),
                        new LanguageEditor(),
                        new ItemController());

        // Dom Type
        group.addDsui(new DsuiAttrDescriptor(50161,
                        Resource2.getString("DomType")),
                        new MappedEditor());

        // TimeZone
        group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_TZ_ID,
                        Resource2.getString("TimeZone")),
                        new TimeZoneEditor(GWServiceSnapin.getInitialContext()),
                        new ItemController());

        // Database Version
        group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_REAL_VERSION,
                        Resource2.getString("DBVersion")),
                        new MappedEditor());

        // Network Type
        group.addDsui(new DsuiAttrDescriptor(FDocConst.ATTR_CONFIG_NET_TYPE,
                        Resource2.getString("NetType")),
                        new SelectionEditor(),
                        new ItemController());
        // A single call enables or disables every row of the group according to the edit
        // permission.
        group.setEnabled(allowEdit);

        vbox.add(group.getView());

        // The administrator row uses DsuiLayout with LABEL and FIELD constraints, so it is laid
        // out by the same label/field rules as the group rows.
        Container hbox = new JPanel(new DsuiLayout());

        JLabel adminLabel = new JLabel("");
        adminLabel.setText(Resource2.getString("Admin"));
        hbox.add(adminLabel, DsuiLayout.LABEL);
        JPanel beside = new JPanel();
        beside.setLayout(new BorderLayout(10, 0));

        JPanel panel = new JPanel(new BorderLayout());

        // The field is never editable: its text changes only through the browse button, the clear
        // button or the constructor.
        adminTF = new GWTextField();
        adminTF.setEnabled(allowEdit);
        adminTF.setEditable(false);
        adminTF.setOpaque(false);
        panel.add("Center", adminTF);
        NConeFactory.makeRelation(adminLabel, adminTF);

        // The browse icon is loaded from the classpath.
        URL url = getClass().getResource("/com/novell/admin/common/ui/images/Browser.gif");
        pickAdminBtn = new JButton(new ImageIcon(url));
        pickAdminBtn.setEnabled(allowEdit);
        pickAdminBtn.addActionListener(this);
        // The button is sized from the field's preferred height, 2 pixels wider than tall: a field
        // 20 high gives a 22 by 20 button.
        int dim = adminTF.getPreferredSize().height;
        pickAdminBtn.setMinimumSize(new Dimension(dim + 2, dim));
        pickAdminBtn.setPreferredSize(new Dimension(dim + 2, dim));

        panel.add("East", pickAdminBtn);
        beside.add(panel, "Center");

        clearButton = Resource2.getButton("ClearKey");
        clearButton.addActionListener(this);
        beside.add(clearButton, "East");

        hbox.add(beside, DsuiLayout.FIELD);

        vbox.add(Box.createVerticalStrut(5));
        vbox.add(hbox);

        vbox.add(Box.createVerticalStrut(10));
        vbox.add(Box.createVerticalGlue());

        Container content = Box.createHorizontalBox();
        content.add(Box.createHorizontalStrut(10));
        content.add(vbox);
        content.add(Box.createHorizontalStrut(10));

        add(content, BorderLayout.NORTH);
        try
        {
            // A null value means no administrator has been set, and the field stays empty.
            Attributes admin = (Attributes)obj.getAttrValue("Administrator");
            if (admin != null)
            {
                String srcDomName = (String)admin.get(String.valueOf(FDocConst.ATTR_ADMIN_DOM_NAME)).get();
                String srcHostName = (String)admin.get(String.valueOf(FDocConst.ATTR_ADMIN_HOST_NAME)).get();
                String admObjName = (String)admin.get(String.valueOf(FDocConst.ATTR_ADMIN_NAME)).get();
                // The name is built with obj's own parser as domain, then host, then object name,
                // so it uses that namespace's syntax.
                NameParser nameParser = ((Context)obj).getNameParser("");
                ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
                Name name = nameParser.parse(srcDomName);
                name.add(srcHostName);
                name.add(admObjName);
                // The composed name is shown first, so the field has text even if the lookup below
                // throws.
                adminTF.setText(name.toString());
                ExtendedDirContext admObj = (ExtendedDirContext)ictx.getObject(name.toString());
                // The looked-up object's DN attribute is shown when present; otherwise the
                // composed name stays.
                String name2 = (String)admObj.getAttrValue(String.valueOf(FDocConst.ATTR_DN));
                if (name2 != null)
                {
                    adminTF.setText(name2);
                }
                else
                {
                    adminTF.setText(name.toString());
                }
            }
        }
        catch (NamingException ne)
        {
            // Any lookup failure is only traced, and the page still opens.
            Debug.trace("GWDomainInfoPanel constructor: ex= " +ne);
            Debug.traceException(ne);
        }

        // This runs after the text is loaded, so the clear button reflects whether an
        // administrator exists.
        updateEnabling();

        ((PropertyChangeObservable)obj).addPropertyChangeListener(this);
    }

    /**
     * Clear is enabled only when the field is enabled, holds text and editing is allowed; an empty
     * field disables it.
     */
    private void updateEnabling()
    {
        boolean enabled = adminTF.isEnabled() && adminTF.getText().length() > 0;
        clearButton.setEnabled(enabled && allowEdit);
    }

    /**
     * Commits all pending edits on obj. It returns false and shows the error when the commit
     * fails, and true otherwise.
     */
    public boolean GWSaveData()
    {
        try
        {
            obj.commit();
        }
        catch (NamingException nex)
        {
            Debug.trace("GWDomainInfoPanel.GWSaveData: ne= " + nex);
            ErrorUtils.showError(proxy.getMPEC(), nex);
            return false;
        }
        return true;
    }

    /**
     * Only a UNC path change matters here: the local path that Path derives from it is stored as
     * the domain directory.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
        if (evt.getPropertyName().equals(String.valueOf(FDocConst.ATTR_UNC_PATH)))
        {
            String val = (String)fileEditor.getValue();
            // A null path leaves the domain directory unchanged.
            if (val != null)
            {
                Path uncPath = new Path(val);
                String lpath = uncPath.getLocalPath();
                try
                {
                    obj.setAttrValue(String.valueOf(FDocConst.ATTR_DOM_DIR), lpath);
                }
                catch (NamingException ex)
                {
                    // A failure to set the directory is only traced and the user is not told.
                    Debug.trace("GWDomainInfoPanel.propertyChange: ex= " + ex);
                    Debug.traceException(ex);
                }
            }
        }
    }

    public void actionPerformed(ActionEvent ae)
    {
        Object src = ae.getSource();
        // The shell frame owns the selector dialog and centres it.
        Shell shell = MainShell.getInstance();
        JFrame frame = shell.getShellFrame();

        if (src == pickAdminBtn)
        {
            final ObjectEntrySelector dlg = new ObjectEntrySelector(frame, parent);

            dlg.setSelectionMode(2);

            NamespaceSnapin snapin =
                shell.getNamespaceSnapin(NDSNamespace.name);

            // The filter allows five object types from the directory namespace snap-in.
            ObjectType[] desiredList = new ObjectType[5];

            desiredList[0] = new ObjectType(
                                "GroupWise Distribution List", snapin, false);
            desiredList[1] = new ObjectType("Group", snapin, false);
            desiredList[2] = new ObjectType("Organizational Role", snapin, false);
            desiredList[3] = new ObjectType("User", snapin, false);
            desiredList[4] = new ObjectType("GroupWise External Entity", snapin, false);
            dlg.setFilter("", desiredList);

            dlg.setLocationRelativeTo(frame);
            dlg.show();

            // Runs after show returns, before the selection is read.
            proxy.fixFocus();

            ObjectEntry[] entries = dlg.getSelectedObjectEntries();
            // Only the first selected entry is used, and an empty or null selection does nothing.
            if ((entries != null) && (entries.length > 0))
            {
                ObjectEntry entry = entries[0];
                // A null result means the entry cannot serve as administrator, and nothing
                // changes.
                GwAssocContext assocCtx = ErrorUtils.getValidAdmin(proxy.getMPEC(), entry);
                if (assocCtx != null)
                {
                    try
                    {
                        Dho admInfo = assocCtx.getDho();
                        NDSNamespace ns = (NDSNamespace)entry.getNamespace();

                        String sourceDomName = admInfo.getDomain();
                        String sourceHostName = admInfo.getHost();
                        String admObjName = admInfo.getObject();
                        // The value written has the same nested shape the constructor reads, plus
                        // an admin type of integer 1.
                        Attribute admAttr = new BasicAttribute("Administrator");
                        Attributes attrs = new BasicAttributes();
                        attrs.put(String.valueOf(FDocConst.ATTR_ADMIN_DOM_NAME), sourceDomName);
                        attrs.put(String.valueOf(FDocConst.ATTR_ADMIN_HOST_NAME), sourceHostName);
                        attrs.put(String.valueOf(FDocConst.ATTR_ADMIN_NAME), admObjName);
                        attrs.put(String.valueOf(FDocConst.ATTR_ADMIN_TYPE), new Integer(1));
                        admAttr.add(attrs);
                        obj.setAttr(admAttr);
                        // The field shows the entry's unrooted name, not the domain, host and
                        // object name composed at load time.
                        adminTF.setText(ns.getUnrootedName(entry));
                        updateEnabling();
                    }
                    catch (NamingException ne)
                    {
                        Debug.trace("GWDomainInfoPanel.ActionPerformed: ex= " + ne);
                        Debug.traceException(ne);
                        // On failure the error is also shown to the user, and the field keeps its
                        // previous text.
                        ErrorUtils.showError(proxy.getMPEC(), ne);
                    }
                    // Focus goes back to the parent container whether or not the write succeeded.
                    getParent().requestFocus();
                }
            }
        }
        else if (src == clearButton)
        {
            try
            {
                // The whole Administrator attribute is removed; if removal throws, the field keeps
                // its text and the failure is only traced.
                obj.removeAttr("Administrator");
                adminTF.setText("");
                updateEnabling();
            }
            catch (NamingException ne)
            {
                Debug.trace("GWDomainInfoPanel.ActionPerformed: ex= " + ne);
                Debug.traceException(ne);
            }
        }
    }
}
