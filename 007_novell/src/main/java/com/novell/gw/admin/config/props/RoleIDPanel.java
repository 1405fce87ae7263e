/*
 * Panel for an association object that shows a post office picker and a visibility selector bound
 * to the same context, obj. Whether the association is new is decided once, in the constructor.
 * For a new one the directory object's unrooted name is stored as its DN, and the picker is
 * offered only with write rights. GWSaveData first commits a new association, handing name clashes
 * to ErrorUtils.tryGraft. It then checks which members are outside the system, warns if any are
 * found, and commits again.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWPostOfficePicker;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.ui.Dsui;
import com.novell.gw.admin.ui.DsuiAttrDescriptor;
import com.novell.gw.admin.ui.EdcModel;
import com.novell.gw.admin.ui.ItemController;
import com.novell.gw.admin.ui.SelectionEditor;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.swing.Box;
import javax.swing.JPanel;

public class RoleIDPanel extends JPanel {
    public static final String OBJ_VISIBILITY = String.valueOf(FDocConst.ATTR_OBJ_VISIBILITY);

    /**
     * True when the association context still has a temporary directory context. It decides
     * whether the picker can be used, whether the DN is seeded and whether GWSaveData runs its
     * first commit.
     */
    private boolean newPO;

    private Dsui visDsui;
    private ExtendedDirContext obj;
    private GWPostOfficePicker poPicker;
    private GWPageProxy proxy;

    public RoleIDPanel( ExtendedDirContext obj, GWPageProxy proxy) {
        this.obj = obj;
        this.proxy = proxy;

        final NSObject nsObject = proxy.getNSObject();
        // obj must be a GwAssocContext, or this cast throws ClassCastException.
        newPO = ((GwAssocContext)obj).hasTmpGwDirContext();
        boolean hasRights = obj.getObjectRights().hasWriteRights();

        // The post office can only be picked for a new association
        boolean canPickPO = hasRights && newPO;

        setLayout(new BorderLayout(0, 0));

        // add a vertical box
        Container vcontents = Box.createVerticalBox();
        vcontents.add(Box.createVerticalStrut(20));

        poPicker = new GWPostOfficePicker(obj, newPO);
        // Enabled only for a new association on an object with write rights.
        poPicker.setEnabled(canPickPO);

        if (newPO) {
            try {
                // Takes the unrooted name of the console object behind the page and stores it in
                // obj as the DN; on failure the error is traced and the panel is still built.
                ObjectEntry oit = nsObject.getObjectEntry();
                NDSNamespace namespace = (NDSNamespace) oit.getObjectType().getNamespace();
                String sdn = namespace.getUnrootedName(oit);
                Debug.trace("STRDN: " + sdn);
                obj.setAttrValue(String.valueOf(FDocConst.ATTR_DN),
                                 sdn);
            } catch (NamingException ex) {
                Debug.traceException(ex);
            }
        }

        poPicker.setPickerType(1);

        poPicker.setPageProxy(proxy);

        vcontents.add(poPicker);
        vcontents.add(Box.createVerticalStrut(1));

        EdcModel vismodel = new EdcModel(obj);
        DsuiAttrDescriptor descriptor = new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_VISIBILITY);
        // Default visibility value
        descriptor.setDefaultValue(new Integer(1));

        // Binds the visibility attribute of obj to a selection editor; the descriptor supplies 1
        // when no value is set.
        visDsui = new Dsui(descriptor,
                           vismodel,
                           new SelectionEditor(),
                           new ItemController());

        // Visibility follows write rights alone, so it stays editable on existing associations.
        visDsui.setEnabled(hasRights);
        vcontents.add(visDsui.getView());
        vcontents.add(Box.createVerticalStrut(20));
        vcontents.add(Box.createVerticalGlue());
        Container hcontents = Box.createHorizontalBox();
        hcontents.add(Box.createHorizontalStrut(20));
        hcontents.add(vcontents);
        hcontents.add(Box.createHorizontalStrut(20));

        add(hcontents, BorderLayout.NORTH);
    }

    public boolean GWSaveData() {
        NdsUtils.getNamespace();
        boolean status = true;
        if (newPO) {
            try {
                // With no post office attribute set, this returns true straight away, skipping
                // both commits and the membership check.
                Attribute androle =obj.getAttr("NGW: Post Office");
                if (androle == null)
                    return true;
                // Pushes the selector's current value into obj so the commit includes it.
                visDsui.updateModel();
                obj.commit();
                poPicker.setIconVisible(false);
            } catch (NameAlreadyBoundException ex) {
                Debug.trace(ex.getMessage());
                try {
                    if (obj instanceof GwAssocContext) {
                        // When tryGraft returns false the save stops with false; when it returns
                        // true, saving goes on to the membership step.
                        status = ErrorUtils.tryGraft(ex, (GwAssocContext)obj, this);
                        if (!status)
                            return status;
                    } else {
                        // Rethrown so the inner catch reports it against this panel and returns
                        // false.
                        throw ex;
                    }
                } catch (NamingException nex) {
                    Debug.traceException(nex);
                    ErrorUtils.showError(this, nex);
                    return false;
                }
            } catch (NamingException ex) {
                Debug.traceException(ex);
                ErrorUtils.showError(proxy.getMPEC(), ex);
                return false;
            }
        }
        try {
            Attribute info = null;
            if (newPO) {
                // A new association is checked with synchMembership against "Role Occupant", while
                // an existing one reads its "Non GroupWise Members" attribute. Any non-empty
                // result only triggers a warning.
                info = ErrorUtils.synchMembership(proxy.getMPEC(),
                                                  ((GwAssocContext) obj),
                                                  "Role Occupant");
            } else {
                info = obj.getAttr("Non GroupWise Members");
            }

            if (info != null && info.size() > 0) {
                ErrorUtils.showError(proxy.getMPEC(),Resource2.getString("MembersNotInGroupWise"));
            }
            // This commit runs for new and existing associations alike; a failure is reported and
            // makes the method return false.
            obj.commit();
        } catch (NamingException e) {
            ErrorUtils.showError(proxy.getMPEC(), e);
            status = false;
        }
        return status;
    }

}
