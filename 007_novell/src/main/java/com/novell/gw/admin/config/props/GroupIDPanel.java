/*
 * Builds the identification page for a group's GroupWise association: a post office picker and an
 * object-visibility selector, both bound to the associated context. While the association is still
 * temporary, the picker is editable for users with write rights, and the context's DN attribute is
 * preset to the NDS object's unrooted name. GWSaveData commits in two stages. For a new
 * association it first commits once a post office is set, trying a graft on a name clash. It then
 * warns about members that are not in GroupWise and commits again.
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

/**
 * This is the panel for the group object identification information
 */
public class GroupIDPanel extends JPanel {

    /**
     * String form of the visibility attribute constant, for callers that address attributes by
     * name.
     */
    public static final String OBJ_VISIBILITY = String.valueOf(FDocConst.ATTR_OBJ_VISIBILITY);

    private Resource2 res = Resource2.getInstance();
    private boolean newPO;
    private Dsui visDsui;
    private ExtendedDirContext obj;
    private GWPostOfficePicker poPicker;
    private GWPageProxy proxy;

    public GroupIDPanel(ExtendedDirContext dirCtx, GWPageProxy proxy) {
        this.obj = dirCtx;
        this.proxy = proxy;
        NSObject nsContext = proxy.getNSObject();
        // The cast requires the context to be a GwAssocContext; a temporary GroupWise context
        // marks a new association.
        this.newPO = ((GwAssocContext)obj).hasTmpGwDirContext();

        // The picker needs both write rights and a new association; the visibility selector needs
        // write rights only.
        boolean allowTab = obj.getObjectRights().hasWriteRights();
        boolean editable = allowTab && newPO;

        // Intialize the panels
        setLayout( new BorderLayout( 0, 0) );

        Container p = Box.createVerticalBox();
        p.add(Box.createVerticalStrut(20));
        poPicker = new GWPostOfficePicker(obj, newPO);
        poPicker.setEnabled(editable);

        // For a new association, preset the object's unrooted name (STRDN).
        if(newPO) {
            // If this fails the exception is only traced and DN is left unset.
            try {
                ObjectEntry oe = nsContext.getObjectEntry();
                NDSNamespace ns = (NDSNamespace)oe.getObjectType().getNamespace();
                String curUser = ns.getUnrootedName(oe);
                Debug.trace("STRDN: "+curUser);
                obj.setAttrValue(String.valueOf(FDocConst.ATTR_DN), curUser);
            } catch (NamingException ne) {
                Debug.traceException(ne);
            }
        }
        poPicker.setPickerType(1);
        poPicker.setPageProxy(proxy);
        p.add(poPicker);
        p.add(Box.createVerticalStrut(1));

        EdcModel m = new EdcModel(obj);
        DsuiAttrDescriptor vizDescr = new DsuiAttrDescriptor(FDocConst.ATTR_OBJ_VISIBILITY);
        vizDescr.setDefaultValue(new Integer(1));
        visDsui = new Dsui(vizDescr, m, new SelectionEditor(), new ItemController());
        // Visibility stays editable for users with write rights even when the picker is locked
        // because the association already exists.
        visDsui.setEnabled(allowTab);
        p.add(visDsui.getView());
        p.add(Box.createVerticalStrut(20));
        p.add(Box.createVerticalGlue());
        Container bPane = Box.createHorizontalBox();
        bPane.add(Box.createHorizontalStrut(20));
        bPane.add(p);
        bPane.add(Box.createHorizontalStrut(20));
        add(bPane, BorderLayout.NORTH);
    }

    public boolean GWSaveData() {
        NdsUtils.getNamespace();

        if(newPO) {
            try {
                // When no post office is chosen, returns true at once and skips both commits and
                // the member check.
                if(obj.getAttr("NGW: Post Office") == null) {
                    return true;
                }

                // This ensures the model is up-to-date.
                visDsui.updateModel();
                // updateModel runs first so that the selector's current choice is part of this
                // commit.
                obj.commit();
                poPicker.setIconVisible(false);
            } catch(NameAlreadyBoundException nabe) {
                Debug.trace(nabe.getMessage());
                try {
                    if(!(obj instanceof GwAssocContext)) {
                        throw nabe;
                    }

                    if(!ErrorUtils.tryGraft(nabe, (GwAssocContext)obj, this)){
                        return false;
                    }
                } catch (NamingException ne ) {
                    Debug.traceException(ne);
                    ErrorUtils.showError(this, ne);
                    return false;
                }
            } catch (NamingException e ) {
                Debug.traceException(e);
                ErrorUtils.showError(proxy.getMPEC(), e);
                return false;
            }
        }

        try {
            Attribute nonGWMembers = null;
            // A new association synchronises "Member" and gets back the members outside GroupWise.
            // An existing one reads them from the "Non GroupWise Members" attribute.
            if(newPO) {
                // Synchronize the Member attribute for the new association.
                nonGWMembers = ErrorUtils.synchMembership(proxy.getMPEC(),
                                                          (GwAssocContext) obj,
                                                          "Member");
            } else {
                nonGWMembers = obj.getAttr("Non GroupWise Members");
            }

            // Warn about members that are not in GroupWise.
            if(nonGWMembers != null && nonGWMembers.size() > 0) {
                // This is a warning only; the save still continues to the commit.
                ErrorUtils.showError(proxy.getMPEC(),
                                     Resource2.getString("MembersNotInGroupWise"));
            }
            // A second commit stores the membership changes; a failure shows the error and returns
            // false.
            obj.commit();
        } catch(NamingException e) {
            ErrorUtils.showError(proxy.getMPEC(), e);
            return false;
        }
        return true;
    }
}
