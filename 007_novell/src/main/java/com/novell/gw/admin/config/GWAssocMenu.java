/*
 * Builds a context submenu of four actions (graft, associate, disassociate and convert external
 * entity) that link NDS directory objects to objects in the GW store, and runs the chosen action
 * on the shell's current selection. getSubMenu creates the items and setMenus enables each one
 * from the types and count of the selected entries. actionPerformed checks the tree schema first
 * and then dispatches: grafting opens a wizard, associating opens the modal AssociateDialog,
 * disassociating loops over the selected users, and converting opens ConvertExtEntDlg. Both nested
 * dialogs call back into the outer instance's rights checks, glue lookup and disassociation, and
 * share its cancelOut flag and NDS namespace.
 */
package com.novell.gw.admin.config;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.AuthenticationNamespace;
import com.novell.admin.ns.ComponentCreationException;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSAttributeDefinition;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSObjectAttribute;
import com.novell.admin.ns.nds.NDSSyntax;
import com.novell.admin.snapins.DeleteObjectSnapin;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectEntryCollection;
import com.novell.application.console.snapin.ObjectEntryEnumeration;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinVetoException;
import com.novell.application.console.widgets.NWizard;
import com.novell.gw.admin.directory.EntityDirContext;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.FlaimRights;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.directory.util.FlaimUtils;
import com.novell.gw.admin.toolmenu.graft.GraftWizard;
import com.novell.gw.admin.widgets.GWButton;
import com.novell.gw.admin.widgets.GWDialog;
import com.novell.gw.admin.widgets.GWMsgBox;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.Gwid;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.utility.layouts.VerticalFlowLayout;
import com.novell.utility.localization.Loc;
import com.novell.utility.nmsgbox.NActivityBox;
import com.novell.utility.nmsgbox.NMsgBox;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.naming.NamingException;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.border.EmptyBorder;

public class GWAssocMenu implements ActionListener {
   private JMenuItem graftObjectsItem;
   private JMenuItem assocItem;
   private JMenuItem disAssocItem;
   private JMenuItem convertExtItem;

   private Shell shell;
   private ObjectEntryCollection oeCollection;
   /**
    * Set to true only in getGlueAndDisplayErrors, when the user cancels the domain-switch prompt.
    * It is never cleared afterwards, so every later call to doDisAssociate or
    * graftExternalEntityToUser on this instance returns early.
    */
   private boolean cancelOut;
   /**
    * Taken from the shell once in the constructor. Later code casts it to AdminNamespace and
    * AuthenticationNamespace for detail, rights and create calls.
    */
   private NDSNamespace ndsNS;
   private JFrame parentFrame;

   /**
    * The shell must provide the NDS namespace snapin and a frame. The frame is the parent of every
    * message box and dialog this menu opens.
    */
   public GWAssocMenu(Shell shellX, ObjectEntryCollection oeCollectionX) {
      cancelOut = false;
      shell = shellX;
      oeCollection = oeCollectionX;
      cancelOut = false;
      ndsNS = (NDSNamespace) shell.getNamespaceSnapin(NDSNamespace.name);
      parentFrame = shell.getShellFrame();
   }

   /**
    * Call this before any action fires, because actionPerformed identifies the pressed item by
    * comparing the event source with the item fields created here. Each item's text goes through
    * Loc.setText with the raw resource string, while the accessible name has the hot character
    * removed.
    */
   public JMenu getSubMenu() {

      JMenu subMenu = new JMenu();
      String menuItemName = Resource2.getString("GWNDSAssocSubMenu");

      subMenu = NConeFactory.novellJMenu(subMenu, Loc.removeHotChar(menuItemName), "This is file menu");
      Loc.setText(subMenu, menuItemName);

      // Graft GroupWise Objects
      menuItemName = Resource2.getString("GraftGWObjectsMenu");
      graftObjectsItem = NConeFactory.novellJMenuItem(
         new JMenuItem(), Loc.removeHotChar(menuItemName), "Menu item");
      Loc.setText(graftObjectsItem, menuItemName);
      graftObjectsItem.addActionListener(this);
      subMenu.add(graftObjectsItem);

      // Associate GroupWise
      menuItemName = Resource2.getString("AssociateGWMenu");
      assocItem = NConeFactory.novellJMenuItem(
         new JMenuItem(), Loc.removeHotChar(menuItemName), "Menu item");
      Loc.setText(assocItem, menuItemName);
      assocItem.addActionListener(this);
      subMenu.add(assocItem);

      // Disassociate GroupWise
      menuItemName = Resource2.getString("DisassociateGWMenu");
      disAssocItem = NConeFactory.novellJMenuItem(
         new JMenuItem(), Loc.removeHotChar(menuItemName), "Menu item");
      Loc.setText(disAssocItem, menuItemName);
      disAssocItem.addActionListener(this);
      subMenu.add(disAssocItem);

      // Convert External Entity
      menuItemName = Resource2.getString("ConvertExternalEntity");
      convertExtItem = NConeFactory.novellJMenuItem(
                new JMenuItem(), Loc.removeHotChar(menuItemName), "Menu item");
      Loc.setText(convertExtItem, menuItemName);
      convertExtItem.addActionListener(this);
      subMenu.add(convertExtItem);

      // Enabling runs once, while the menu is built, so it reflects the selection captured in the
      // constructor.
      setMenus();

      return subMenu;
   }

   /**
    * Sets a flag for each recognised type in the selection and enables the items from those flags.
    * For example, one selected User enables associate and disassociate only. Two selected Users
    * enable disassociate only, because associating and grafting need a single selection. With a
    * null or empty collection every item is disabled.
    */
   private void setMenus() {
      boolean gotUser, gotOrg, gotOrgUnit, gotEntity, gotExternalUser;
      gotUser = gotOrg = gotOrgUnit = gotEntity = gotExternalUser = false;
      if ((oeCollection != null) && oeCollection.hasSomeElements()) {
         ObjectEntryEnumeration oee = oeCollection.elements();
         while (oee.hasMoreElements()) {
            ObjectEntry oe = oee.next();
            String typeName = oe.getObjectType().getName();
            // User types are matched under two names: the NDS class name, ignoring case, and the
            // GW view type name, matched exactly.
            if (typeName.equalsIgnoreCase("User") || typeName.equals("UserDirContext")) {
               gotUser = true;
            } else if (typeName.equalsIgnoreCase("Organizational Unit")) {
               gotOrgUnit = true;
            } else if (typeName.equalsIgnoreCase("Organization")) {
               gotOrg = true;
            } else if (typeName.equalsIgnoreCase("GroupWise External Entity") || 
                       typeName.equals("EntityDirContext")) {
               gotEntity = true;
            } else if (typeName.equalsIgnoreCase("ExternalUserDirContext")) {
            	// Unlike the other flags, this one is assigned rather than only set to true. It is
            	// read only for the single-selection associate case, where there is one entry.
            	gotExternalUser = GWServiceSnapin.isExtUserOfInternalDomain(oe);
            }
         }
      }
      boolean single = false;
      if ((oeCollection != null) && oeCollection.hasSingleElement()) {
         single = true;
      }
      
      // Can associate from NDS external user, external entity, or user.
      boolean associateConditions = false;
      if (single) {
    	  associateConditions = (gotUser || gotEntity || gotExternalUser);
      }

      assocItem.setEnabled(associateConditions);
      disAssocItem.setEnabled(gotUser);
      convertExtItem.setEnabled(gotEntity);

      // Grafting starts from one container, either an Organization or an Organizational Unit.
      boolean graftAllowed = (gotOrg || gotOrgUnit) && single;
      graftObjectsItem.setEnabled(graftAllowed);
   } // setMenus

   /**
    * Every action is dropped, leaving only a trace line, when the tree's schema fails the check
    * for the current domain version. The source is then compared against the four item fields, and
    * an unknown source does nothing.
    */
   public void actionPerformed(ActionEvent evt) {
      java.lang.Object source = evt.getSource();

      String tree_name = shell.getTreeSelection().getRoot().getName();
      if (!NdsUtils.checkTreeSchema(tree_name,GWServiceSnapin.getCurrentDomainVersion())) { 
         Debug.trace("GWAssocMenu.actionPerformed: The tree has an invalid schema: " + tree_name);
         return;
      }
      
      if (source == graftObjectsItem) {
         Debug.trace("\n--------------------------------------------- " +
                     "graftObjectsItem selected");
         doGrafting();
      } else if (source == assocItem) {
         Debug.trace("\n--------------------------------------------- " +
                     "assocItem selected");
         // The dialog's constructor builds and shows it. Nothing here uses the instance
         // afterwards.
         new AssociateDialog(this);
      } else if (source == disAssocItem) {
         Debug.trace("\n--------------------------------------------- " +
                     "disAssocItem selected");
         // The activity box stays up while each user entry is disassociated in turn. Other entry
         // types in the selection are skipped, and the view is refreshed once all entries are
         // done.
         NActivityBox ab = new NActivityBox(disAssocItem,
                    Resource2.getString("PleaseWait"));
         ab.showImmediately();

         ObjectEntryEnumeration oee = oeCollection.elements();
         while (oee.hasMoreElements()) {
            ObjectEntry oe = oee.next();
            String typeName = oe.getObjectType().getName();
            if (typeName.equalsIgnoreCase("User") || 
                typeName.equals("UserDirContext")) {
               doDisAssociate(oe, null);
            }
         }
         ab.dispose();
         shell.refreshCurrentView();
         
      } else if (source == convertExtItem) {
         Debug.trace("\n--------------------------------------------- " +
                     "convertExtItem selected");
         // The selection is first mapped to NDS entries, and only external entities are kept. An
         // empty result returns before the cursor changes or the view is refreshed.
         ObjectEntryCollection newOEC = GWUtilitiesSubMenu.getNDSCollection(shell, oeCollection);
         Vector vec = new Vector(50, 50);
         ObjectEntryEnumeration oee = newOEC.elements();
         while (oee.hasMoreElements()) {
            ObjectEntry oe = oee.next();
            String typeName = oe.getObjectType().getName();
            if (typeName.equalsIgnoreCase("GroupWise External Entity") || 
                typeName.equals("EntityDirContext") 
                     ) {
               vec.addElement(oe);
            }
         }
         if (vec.size() == 0) {
            Debug.trace("convertExtItem returning with 0 count");
            return;
         }

         // The wait cursor covers the dialog's constructor, which builds and launches the dialog.
         // The default cursor and the view refresh follow once the constructor returns.
         parentFrame.setCursor(Cursor.getPredefinedCursor(
            java.awt.Frame.WAIT_CURSOR));
         new ConvertExtEntDlg(this, Resource2.getString("ConvertExternalEntity"),
                    vec, new JPanel() );
         parentFrame.setCursor(Cursor.getPredefinedCursor(
            java.awt.Frame.DEFAULT_CURSOR));
         shell.refreshCurrentView();
         
      } // if
   } // actionPerformed

   /**
    * Gets the authenticated identity for the entry and asks for that identity's effective rights
    * on it. An SPIException is shown in its own box and counts as no rights, so that case also
    * shows the no-rights message, giving the user two boxes.
    */
   private boolean showHasNdsWriteRights(ObjectEntry oe) {
      boolean hasRights = false;
      ObjectEntry asID = null;
      try {
        asID = ((AuthenticationNamespace) ndsNS)
                                               .getAuthenticatedIdentity(oe);
        hasRights = ((AdminNamespace) ndsNS).
           getObjectEffectiveRights(oe, asID). hasWriteRights();
      } catch (SPIException ex) {
         new NSPIExceptionMsgBox(shell, ex, oe.getFullName()).setVisible(true);
         hasRights = false;
      }

      if (hasRights == false) {
         new NMsgBox(parentFrame,
                     Resource2.getString("GWAdmin"),
                     Resource2.getString("NoRightsToObject"),
                     1).launch();
      }

      return hasRights;
   } // showHasNdsWriteRights

   /*
    * @param ctx can be GwDirContext or GwAssocContext
    */
   private boolean showHasFlaimWriteRights(ExtendedDirContext ctx) {
      boolean canWrite = false;
      GwDirContext gwDirCtx = null;
      if (ctx instanceof GwDirContext) {
         gwDirCtx = (GwDirContext) ctx;
      } else if (ctx instanceof GwAssocContext) {
         gwDirCtx = (GwDirContext) ((GwAssocContext) ctx).getGwDirContext();
         if (gwDirCtx == null) {
            return true;
         }
      }

      FlaimRights orRights = (FlaimRights) gwDirCtx.getObjectRights();
      canWrite = orRights.hasWriteRights();

      if (!canWrite) {
         String msg = "NoRightsToObject";
         if (orRights.isMovePending()) {
            msg = "PendingMove";
         }

         String dn = "\n" + getNameInNamespace(gwDirCtx);
         new NMsgBox(parentFrame, 
                     Resource2.getString("GWAdmin"),
                     Resource2.getString(msg) + dn,
                     3 ).launch();
      }

      return canWrite;
   } // showHasFlaimWriteRights

   /**
    * Returns a fixed marker text instead of failing, so that callers can always build a message or
    * trace line from the result.
    */
   private String getNameInNamespace(GwDirContext ctx) {
      String out = "INVALID_CONTEXT";
      try {
         out = ctx.getNameInNamespace();
      } catch (NamingException ex) {}
      return out;
   } // getNameInNamespace

   /**
    * Builds single-valued CN, Surname and Object Class attributes, using the definitions looked up
    * under parentOE, then creates a User entry named cnString under that parent and commits it
    * with create. Every failure reaches the caller as one of the declared exceptions.
    */
   private void createUserInNDS(ObjectEntry parentOE, String cnString,
                                String snString)
             throws SPIException, NamespaceException,
             ComponentCreationException, SnapinVetoException {

      if (Debug.trace) {
         Debug.trace(
            "GWAssocMenu.createUserInNDS:"
            + "\n   parentOE= " + parentOE
            + "\n   cName   = " + cnString
            + "\n   sName   = " + snString);
      }

      NSObject nsObject;
      com.novell.admin.ns.ObjectAttribute attribX;

      ValueComponent[] components = new ValueComponent[1];

      components[0] = 
         NDSSyntax.SYN_CI_STRING.createValueComponent(cnString);
      attribX = new NDSObjectAttribute(
         (NDSAttributeDefinition) ((AdminNamespace) ndsNS)
                                        .getAttributeDefinition(parentOE, "CN"),
            components);
      ObjectAttribute cnAttr = attribX;

      components[0] =
          NDSSyntax.SYN_CI_STRING.createValueComponent(snString);
      attribX = new NDSObjectAttribute(
          (NDSAttributeDefinition) ((AdminNamespace) ndsNS)
                                            .getAttributeDefinition(parentOE, "Surname"),
          components);
      ObjectAttribute snAttr = attribX;

      components[0] =
          NDSSyntax.SYN_CLASS_NAME.
                     createValueComponent("User");
      attribX = new NDSObjectAttribute(
          (NDSAttributeDefinition) ((AdminNamespace) ndsNS) .
                                           getAttributeDefinition(parentOE, "Object Class"),
          components);
      ObjectAttribute classAttr = attribX;

      Vector attributes = new Vector();
      attributes.addElement(cnAttr);
      attributes.addElement(snAttr);
      attributes.addElement(classAttr);

      ObjectEntry newOE =
                      ((AdminNamespace) ndsNS).createObjectEntry(parentOE, 
                                                                 cnString, "User");
      nsObject = ((AdminNamespace) ndsNS).createNSObject(newOE, attributes);
      ((AdminNamespace) ndsNS).create(nsObject);
   } // createUserInNDS

   /**
    * Replaces an NDS external entity with an ordinary NDS user that has the same name and parent,
    * and regrafts the existing GW object onto that user. Every early exit returns -1. Otherwise
    * the result of commitGraftObject is returned, and ConvertExtEntDlg treats any nonzero value as
    * a failure.
    */
   private int graftExternalEntityToUser(ObjectEntry oeNDS) {
      Debug.trace(
         "GWAssocMenu.graftExternalEntityToUser: oeNDS=" + oeNDS);
      int retCode = -1;
      if (oeNDS == null) {
         Debug.trace("GWAssocMenu.graftExternalEntityToUser: returning since oeNDS is NULL.");
         return retCode;
      }

      if (showHasNdsWriteRights(oeNDS) == false) {
         return retCode;
      }

      // Here a non-GW object produces a message, and a different domain may trigger a connect
      // prompt. cancelOut is checked as well, because a Cancel from an earlier entry leaves it
      // set.
      GwAssocContext assocCtx = getGlueAndDisplayErrors(oeNDS, true, true);
      if ((assocCtx == null) || cancelOut) {
         Debug.trace("GWAssocMenu.graftExternalEntityToUser: returning"); 
         return retCode;
      }

      // These values are captured now because oeNDS is deleted further down. The tree, relative
      // name, GW object string and parent are all still needed afterwards.
      String tree = oeNDS.getRoot().getName();
      String dn2b = ndsNS.getUnrootedName(oeNDS);
      String oldDhoStr = assocCtx.getDho().toString();
      ObjectEntry parentOE = oeNDS.getParent();

      if (Debug.trace) {
         Debug.trace(
            "GWAssocMenu.graftExternalEntityToUser values..."
            + "\n   tree   = " + tree
            + "\n   dhoStr = " + oldDhoStr
            + "\n   dn2b   = " + dn2b);
      }

      try {
         // Get last name
         NdsCaseIgnoreString attValue = (NdsCaseIgnoreString) 
             ((ExtendedDirContextImpl) assocCtx).getAttrValue("Surname");
         String snString = attValue.getCaseIgnoreString();

         // The association is removed before anything is deleted, so neither side points at an
         // object that is about to vanish.
         Debug.trace("graftExternalEntityToUser: First, disassociate the ext ent");
         doDisAssociate(oeNDS, assocCtx);

         Debug.trace("graftExternalEntityToUser: Next, remove the EXT_ENT attr.");
         // The GW object is fetched afresh by its stored string after disassociation. The
         // external-entity attribute is then dropped and committed before the NDS side is rebuilt.
         ExtendedDirContext gwCtx = 
            (ExtendedDirContext) GWServiceSnapin.getInitialContext().getObject(oldDhoStr);
         // External entity attribute
         gwCtx.removeAttr(String.valueOf(FDocConst.ATTR_EXT_ENTITY));
         gwCtx.commit();

         Debug.trace("graftExternalEntityToUser: Next, delete the NDS side");
         DeleteObjectSnapin.deleteTheObject(parentFrame, oeNDS, shell);

         Debug.trace("graftExternalEntityToUser: Next, create a new NDS user");
         // cnString is dn2b, but need name from that.
         String cnString = com.novell.gw.admin.toolmenu.graft.Misc.getNameFromDN(dn2b);
         createUserInNDS(parentOE, cnString, snString);
      } catch (Exception exa) {
         Debug.traceException(exa);
         Debug.trace("GWAssocMenu.graftExternalEntityToUser: ex= " + exa);
         Debug.traceDlg("GWAssocMenu.graftExternalEntityToUser: You may have a half-baked obj here.");
         if (exa instanceof SPIException) {
            new NSPIExceptionMsgBox(shell, (SPIException) exa,
                                    oeNDS.getFullName()).show();
         }

         return retCode;
      }

      Debug.trace("graftExternalEntityToUser: Finally, Associate the GW account with the new NDS user.");
      // Links the old GW object to the newly created user, using the container part of dn2b as the
      // context.
      retCode = com.novell.gw.admin.toolmenu.graft.Misc.commitGraftObject(tree, oldDhoStr,
                                  com.novell.gw.admin.toolmenu.graft.Misc.getContextFromDN(dn2b), dn2b,
                                  9);

      return retCode;
   } // graftExternalEntityToUser

   /**
    * Works only from the first selected entry. A GW flat view entry is converted to its NDS entry,
    * and a failed conversion ends the method after a trace. The graft wizard opens with the
    * tree-relative name only after the NDS write check passes.
    */
   private void doGrafting() {
      ObjectEntry oeList = oeCollection.getFirstElement();
      
      ObjectEntry oeNDSToGraft = null;
      Image icon = null;
      if (oeList.getNamespace() instanceof GwFlatNamespace) {
         GwNamespace.getUnrootedName(oeList);
         try {
            oeNDSToGraft = GwNamespace.convertToNDS(oeList);
         } catch (ConversionException ex) {
            Debug.traceException(ex);
            Debug.traceDlg("GWAssocMenu.doGrafting: ex= " + ex);
         } 
      } else {
         oeNDSToGraft = oeList;
      }

      if (oeNDSToGraft == null) {
         Debug.trace("GWAssocMenu.doGrafting: returning since oeNDS is NULL.");
         return;
      }

      if (showHasNdsWriteRights(oeNDSToGraft) == false) {
         return;
      }

      icon = Resource2.getImage("graft.gif");
      String tree_relative_name = ndsNS.getUnrootedName(oeNDSToGraft);

      NWizard wizard = 
         new GraftWizard(parentFrame, shell, icon, tree_relative_name);
      wizard.show();
   } // doGrafting

   /**
    * When assocCtx is supplied, as in grafting, the lookup and the NDS rights check are skipped.
    * Otherwise the entry is mapped to NDS and its rights are checked. The glue is then looked up
    * without messages and without offering a domain switch, so a different domain quietly leaves
    * assocCtx null.
    */
   private void doDisAssociate(ObjectEntry oe, GwAssocContext assocCtx) {
      Debug.trace("GWAssocMenu.doDisAssociate: oe=" + oe);

      if (assocCtx == null) {
         ObjectEntry oeNDS = null;
         if (oe.getNamespace() instanceof GwFlatNamespace) {
            try {
               oeNDS = GwNamespace.convertToNDS(oe);
            } catch (ConversionException ex) {
               Debug.trace("GWAssocMenu.doDisAssociate: IGNORE this ex=" + ex);
            } 
         } else {
            oeNDS = oe;
         }
 
         if (oeNDS != null) {
            if (showHasNdsWriteRights(oeNDS) == false) {
               Debug.trace("GWAssocMenu.doDisAssociate: returning since no NDS rights.");
               return;
            }

            assocCtx = getGlueAndDisplayErrors(oeNDS, false, false);
         }
      }

      // This runs even when the caller supplied assocCtx, so an earlier Cancel blocks every later
      // disassociation by this instance.
      if (cancelOut) {
         Debug.trace("GWAssocMenu.doDisAssociate: returning since cancelOut.");
         return;
      }

      if (assocCtx != null) {
         try {
            // These getters run only when tracing is on, and their results are discarded.
            if (Debug.trace) {
               assocCtx.getGwDirContext();
               assocCtx.getNdsDirContext();
            }
            // A NamingException here is reported to the user, and the flat-view cleanup below
            // still runs.
            assocCtx.destroyGwContext(false);
         } catch (NamingException ne) {
            Debug.trace("GWAssocMenu.doDisAssociate: " + ne);
            Debug.traceException(ne);
            new NMsgBox(parentFrame,
                        Resource2.getString("GWAdmin"),
                        Resource2.getString("sCannotDisassociateError") +
                        "\n" + ne.getMessage(), 3)
                        .launch();
         }
      }

      // One last thing to do on a GW flat view case:
      // remove the NDS link attributes from the GW object
      if (oe.getNamespace() instanceof GwFlatNamespace) {
         // This cleanup runs for flat view entries even when no association context was found. It
         // removes the DN and NETID link attributes from the GW object directly.
         ExtendedDirContext gwCtx = null;
         try {
            ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
            String oldDhoStr = GwNamespace.getUnrootedName(oe);
            Debug.trace("GWAssocMenu.doDisAssociate: dhoStr= " +
               oldDhoStr);
            gwCtx = (ExtendedDirContext) ictx.getObject(oldDhoStr);
            gwCtx.removeAttr(String.valueOf(FDocConst.ATTR_DN));
            gwCtx.removeAttr(String.valueOf(FDocConst.ATTR_NETID));
            gwCtx.commit();
         } catch (NamingException ex) {
            Debug.traceException(ex);
            Debug.trace("GWAssocMenu.doDisAssociate: " + ex);
            ErrorUtils.showError(parentFrame, ex);
         }
      }
   } // doDisAssociate

   /**
    * Reads the GW ID attribute from the NDS object's details. It returns the glued association
    * only when that attribute exists, the object's domain is usable, and the GW side has write
    * rights. showMsg controls only the not-a-GW-object message. allowDomSwitch decides whether a
    * different domain prompts the user or simply gives null.
    */
   private GwAssocContext getGlueAndDisplayErrors(ObjectEntry oe,
                                                  boolean showMsg,
                                                  boolean allowDomSwitch) {
      GwAssocContext obj = null;
      ObjectAttribute oaAttr = null;
      NSObject nsOBJ = null;
      Gwid gwid = null;

      Shell msgParent = MainShell.getInstance();
      if (oe == null) {
         Debug.trace("GWAssocMenu.getGlueAndDisplayErrors: NULL oe passed in");
         return null;
      }

      try {
         nsOBJ = ((AdminNamespace) ndsNS).getDetails(oe);
         oaAttr = (NDSObjectAttribute) nsOBJ.getAttribute("NGW: GroupWise ID");
      } catch (SPIException ex) {
         Debug.traceException(ex);
         Debug.trace("GWAssocMenu.getGlueAndDisplayErrors: ex= " + ex);
         oaAttr = null;
         // The failure is shown to the user here, and the missing attribute is then handled as the
         // not-a-GW-object case below.
         new NSPIExceptionMsgBox(msgParent, ex, oe.getFullName()).show();
      }

      if (oaAttr == null) {
         Debug.trace("GWAssocMenu.getGlueAndDisplayErrors: No Rights or not a GW Object");
         if (showMsg) {
            new NMsgBox(parentFrame,
                     Resource2.getString("GWAdmin"),
                     Resource2.getString("NotGWObject"),
                     1).launch();
         }
      } else {
         gwid = new Gwid(oaAttr.toString());

         // Check to see that GW current domain is the same as its domain
         // Pop up a cdomain dlg if it is different
         String curDomain = GWServiceSnapin.getCurrentSystemGuid();
         // The user is asked only when the IDs differ and the object's domain is found and is not
         // current. If the domain lookup gives null, or reports the current domain, the ID
         // mismatch alone does not stop the glue.
         if ((curDomain == null) ||
             (curDomain.equals(gwid.getSystemID()) == false)) {
            // Proceed only if same, or by choice of user.

            NSObject domainOBJ = GWServiceSnapin.getDomainOfObject(nsOBJ);
            if ((domainOBJ != null) &&
                (GWServiceSnapin.isCurrentDomain(domainOBJ) == false)) {
               if (allowDomSwitch) {
                  int btnCode = GWServiceSnapin.showConnectToDomainDialog(domainOBJ, true);
                  // Button codes: 2 is Cancel, which sets cancelOut and returns at once. 16 is No,
                  // which drops the glue. 8 is Yes, which connects and drops the glue only if the
                  // connection fails. Any other code leaves gwid set.
                  switch(btnCode) {
                     case 2 : { // Cancel
                        // Do nothing. Return null and cancel out.
                        Debug.trace("GWAssocMenu.getGlueAndDisplayErrors: do nothing - cancel selected");
                        cancelOut = true;
                        return null;
                     }
                     case 16 : { // No
                        gwid = null;
                        break;
                     }

                     case 8 : { // Yes
                        String domain = NdsUtils.getPathOfObject(domainOBJ);
                        if (GWServiceSnapin.connectToDomain(domain) == false) {
                           gwid = null;
                        }
                        break;
                     }
                  }
               } else {
                  gwid = null;
               }
            } // if
         } // if
      } // if

      // The glue is built from the details fetched above, against the current initial context,
      // which may have just changed through the connect. A Flaim write-rights failure shows its
      // own message and gives null.
      if (gwid != null) { // May have been reset to null when node != current domain
         ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
         GwAssocContext glueOBJ = (GwAssocContext) 
            GlueFactory.glueNsobject(nsOBJ, ndsNS, ictx);
         if (glueOBJ != null) {
            if (showHasFlaimWriteRights(glueOBJ)) {
               obj = glueOBJ;
            }
         }
      }

      return obj;
   } // getGlueAndDisplayErrors

// ===========================================================================
// This nested class handles Converting External Entities to NDS
// Users. If The selection is of more than one EXT ENT - then
// as the user answers the yesAll, all the remaining ones will
// be automatically answered for the user.
// ===========================================================================
   static class ConvertExtEntDlg extends GWMsgBox {
      /**
       * Gives access to the outer menu's private state: namespace, frame and graft logic.
       */
      final GWAssocMenu assocMenu;

      private JLabel userValueLabel;
      private JProgressBar pbar;
      /**
       * Counts how many entities the display has moved past, and is pushed into the progress bar
       * by setLabelText.
       */
      private int pbarCount;

      private JPanel mainPanel;

      private Vector vec;
      /**
       * Index in vec of the entity currently shown and awaiting an answer. dispose advances it.
       */
      private int vecIndex;

      /**
       * The caller must pass a non-empty vector, because the first element is read at once;
       * actionPerformed returns on an empty one. The style value passed to the parent differs when
       * there is more than one entity. Once launch returns, super.dispose closes the window
       * directly, skipping the per-entity handling in the overridden dispose.
       */
      ConvertExtEntDlg(final GWAssocMenu am, final String title, final Vector oeV, final JPanel pnl) {
	 super(am.parentFrame, title, pnl, 
	                    (oeV.size() == 1) ? 0 : 10);
			       
         assocMenu = am;
	 this.pbarCount = 0;
	 this.vecIndex = 0;

         vec = oeV;
	 mainPanel = pnl;

	 ObjectEntry oeCurrent = (ObjectEntry) oeV.elementAt(vecIndex);
	 String tree = oeCurrent.getRoot().getName();
	 String dn = assocMenu.ndsNS.getUnrootedName(oeCurrent);

	 // Tree
	 String msgText = Resource2.getString("TreeLabel");
	 JLabel treeLabel = NConeFactory.novellJLabel(
	                new JLabel(msgText), Loc.removeHotChar(msgText), "");
	 JPanel tPane =
	      com.novell.gw.util.Misc.setHorizontalPair(treeLabel,
	      NConeFactory.novellJLabel(
	                new JLabel(tree), Loc.removeHotChar(tree), ""), 10);
	 pnl.setLayout(new VerticalFlowLayout(false, 0));
	 pnl.add(tPane);
	 pnl.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(5));

	 // User
	 msgText = Resource2.getString("User") + ":";
	 JLabel userLabel = NConeFactory.novellJLabel(
	                new JLabel(msgText), Loc.removeHotChar(msgText), "");
	 pnl.add(userLabel);
	 userValueLabel = NConeFactory.novellJLabel(
	                new JLabel(dn), dn, "");
	 pnl.add(userValueLabel);

	 // The bar runs from 0 to the entity count. For three entities it shows 0, then 1 and 2 as the
	 // second and third are displayed.
	 pbar = new JProgressBar(0, oeV.size());
	 pbar.setStringPainted(true);
	 pbar.setAlignmentX(Component.CENTER_ALIGNMENT); // for box
	 pnl.add(com.novell.gw.util.Misc.getBoxVerticalSpacing(10));
	 pnl.add(pbar);

	 pack();
	 launch();
	 super.dispose();
      } // constructor

      /**
       * A failed conversion is only traced, and processing carries on with the next entity.
       */
      private void doConvert(ObjectEntry oeNDS) {
	 int retCode = assocMenu.graftExternalEntityToUser(oeNDS);
	 if (retCode != 0) {
	    Debug.traceDlg("GWAssocMenu.doConvert: Error in graftExternalEntity: oeNDS= " + oeNDS);
	 }
      } // doConvert

      /**
       * Handles the answer for the entity at vecIndex, then shows the next one or closes. For
       * three entities: Yes converts the first and shows the second, No skips the second and shows
       * the third, and Yes to all converts it and closes. A call after every entry is handled only
       * closes the window.
       */
      public void dispose() {
	 if (vecIndex >= vec.size()) {
	    super.dispose();
	    return;
	 }
	 ObjectEntry oeNDS = (ObjectEntry) vec.elementAt(vecIndex);
	 Debug.trace("GWAssocMenu.dispose: Current selected oe = " + oeNDS.getFullName());

	 // Codes: 2 Cancel, 8 Yes, 16 No, 64 Yes to all. Any other code is traced, and then the index
	 // still advances below.
	 int btnCode = getPressedButton();
	 switch (btnCode) {
	    case 2 : // Cancel
	       Debug.trace("             btnCode= CANCEL");
	       super.dispose(); // Just dispose, not call dispose()
	       break;

	    case 8 : // Yes
	       Debug.trace("             btnCode= YES, convert it");
	       doConvert(oeNDS);
	       break;

	    case 16 : // No
	       Debug.trace("             btnCode= NO, skip it");
	       break;

	    case 64 : // Yes to all
	       Debug.trace("             btnCode= YES_ALL, convert the rest");

	       // Must paint the Dialog with reduced number of buttons
	       yesButton.setEnabled(false);
	       noButton.setEnabled(false);
	       cancelButton.setEnabled(false);
	       repaintButtonsPanel();

	       doConvert(oeNDS);

	       // The current entity was converted above, so the loop resumes at the next index. Each
	       // label is updated before its conversion so the display tracks the progress.
	       vecIndex++;
	       while (vecIndex < vec.size()) {
		  oeNDS = (ObjectEntry) vec.elementAt(vecIndex);
		  setLabelText(oeNDS);
		  doConvert(oeNDS);
		  vecIndex++;
	       }
	       super.dispose();
	       break;

	    default :
	       Debug.traceDlg("GWAssocMenu.ConvertExtEntDlg.dispose: code NOT Handled= " + btnCode);
	       break;
	 } // switch

	 // Moves to the next entity and relabels, or closes once the vector is used up. After Yes to
	 // all, vecIndex is already past the end, so this takes the close branch.
	 vecIndex++;
	 if (vecIndex < vec.size()) {
	    oeNDS = (ObjectEntry) vec.elementAt(vecIndex);
	    setLabelText(oeNDS);
	 } else {
	    super.dispose();
	 }
      } // dispose

      /**
       * Increments the progress count, shows the entity's relative name, and repaints the panel at
       * once. The conversions run inside event handling, so a normal repaint would not show until
       * afterwards.
       */
      private void setLabelText(ObjectEntry oe) {
	 pbar.setValue(++pbarCount);
	 String dn = assocMenu.ndsNS.getUnrootedName(oe);
	 userValueLabel.setText(dn);

	 // Must paint the component here or else the textLabel
	 // will not be updated during the passing of events.
	 Dimension dim = mainPanel.getSize();
	 mainPanel.paintImmediately(0, 0, dim.width, dim.height);
      } // setLabelText
   } // ConvertExtEntDlg

// ===========================================================================

   /*
    * This nested class handles Associating objects from either
    * GW View or NDS View.
    */
   static class AssociateDialog extends GWDialog 
                                implements ActionListener, PropertyChangeListener {

      /**
       * Outer menu used for the selection, the namespaces, the rights checks and disassociation.
       */
      final GWAssocMenu assocMenu;

   private JButton okBtn;
   private JButton cancelBtn;
   private JButton helpBtn;

   private SelectorCombo selector;
   /**
    * True when the dialog was opened on a non-NDS entry. In that case the selector picks the NDS
    * side, and the NDS-side rights are checked on OK.
    */
   private boolean inGWView;
   /**
    * The GW side of the pair. It is set in the constructor in GW view, and in doAssociate in NDS
    * view. It is replaced after the external-entity attribute is toggled.
    */
   private GwDirContext gwCtx;
   /**
    * The NDS side of the pair. It is set in the constructor in NDS view, or taken from the
    * selector in doAssociate.
    */
   private ObjectEntry ndsOE;
   private GwFlatNamespace gwNS;

      /**
       * Checks write rights on the object the dialog was opened on. If that fails, or throws, the
       * constructor returns before building the layout or showing anything. Otherwise it picks an
       * entry for the selector to start on, lays out the labels and selector, and shows the
       * dialog.
       */
      public AssociateDialog(final GWAssocMenu am) {
	 super(am.parentFrame, Resource2.getString("AssociateObjects"), true);
	 assocMenu = am;

	 inGWView = false;
	 gwCtx = null;
	 ndsOE = null;
	 gwNS = null;
	 gwNS = (GwFlatNamespace)
	    assocMenu.shell.getNamespaceSnapin(
	       "GroupWise Flat Namespace");

	 String tag;
	 tag = Resource2.getString("SelectNDSObject") + ":";
	 String upperText = tag;
	 String lowerText = Resource2.getString("SelectGWObject") + ":";

	 // Retrieve the selection (Note that this is a Gw/Nds Object at this point).
	 ObjectEntry oe = assocMenu.oeCollection.getFirstElement();
	 Debug.trace("AssociateDialog: oe= " + oe.getFullName());
	 boolean showOkBtn = false;
	 try {
	            // Naive test to see if we are in GW view;
	            if (oe.getNamespace() instanceof NDSNamespace) {
	               ndsOE = oe;
	               showOkBtn = assocMenu.showHasNdsWriteRights(ndsOE);
	            } else {
	               inGWView = true;
	               gwCtx = GwNamespace.getDetails(oe);
	               showOkBtn = assocMenu.showHasFlaimWriteRights(gwCtx);
	            }
	        } catch (Exception ex) {
	           Debug.trace("AssociateDialog: ex= " + ex);
	           Debug.traceException(ex);
	           String key = "";
	           if (ndsOE != null) {
	              key = ndsOE.getFullName();
	           }
	           // After an error, showOkBtn stays false, so the check below ends construction.
	           ErrorUtils.showError(this, ex, key);
	        }

	    if (showOkBtn == false) {
	       Debug.trace("AssociateDialog: returning since no rights.");
	       return;
	    }

	    ObjectType filter[] = null;
	    ObjectEntry oe2 = null;
	    int selectorType = 0;
	    if (inGWView) {
	            // The filter is null when the opened GW entry is not a user, an entity or an
	            // internal external user.
	            filter = getNdsFiltersForGwOE(oe);

	            // Get the NDS from the GW
	            try {
	               oe2 = GwNamespace.convertToNDS(oe);
	            } catch (ConversionException ex) {
	               Debug.trace("AssociateDialog: ignore this ex= " + ex);
	            }

	            // Otherwise build it from the domain's tree and context
	            try {
	               // When the GW entry has no NDS counterpart, the selector starts at the entry
	               // named by the domain's NDS tree and DN attributes. Any failure here leaves oe2
	               // null.
	               if (oe2 == null) {
	                  ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	                  Dho dho = new Dho(gwCtx.getNameInNamespace());
	                  String tree = (String)FlaimUtils.getAttrValueOfObject(ictx,
	                         dho.getDomain(), 
	                         String.valueOf(FDocConst.ATTR_NDS_TREE));
	                  String context = (String)FlaimUtils.getAttrValueOfObject(ictx,
	                         dho.getDomain(), 
	                         String.valueOf(FDocConst.ATTR_DN));
	                  oe2 = NdsUtils.getObjectEntry(tree, context);
	               }
	            } catch (Exception ex) {
	               Debug.trace("AssociateDialog: ignore this ex= " + ex);
	            }
	        } else {
	            // In NDS view the selector works on GW objects, so it starts at the GW object
	            // already linked to the NDS entry, if there is one.
	            selectorType = 1;
	            filter = getGwFiltersForNdsOE(oe);

	            // Get the GW from the NDS
	            GwAssocContext assocCtx =
	               getGlueFromNdsOE(oe);
	            if (assocCtx != null) {
	               GwDirContext gCtx = 
				(GwDirContext) assocCtx.getGwDirContext();
	               String gwID = null;
	               try {
	                  gwID = gCtx.getNameInNamespace();
	                  oe2 = gwNS.getObjectEntry(gwID);
	               } catch (Exception ex) {
	                  Debug.trace("AssociateDialog: ignore this ex= " + ex);
	               }
	            }

	            // If all else fails, give them the first oe from the list
	            if (oe2 == null) {
	               // Falls back to the first top-level GW entry.
	               ObjectEntry[] oeList = gwNS.getInitialObjectEntries();
	               oe2 = oeList[0];
	            }
	        } // else

	    // The selector reports changes as a "SELECTOR COMBO" property, which makes propertyChange
	    // re-evaluate whether OK is enabled.
	    selector = new SelectorCombo(oe2, filter, selectorType);
            selector.addPropertyChangeListener(this);

	 Container cPanel = new JPanel(
				new VerticalFlowLayout(true, 0), true);
	 String oeLabel;
	 // The opened object is listed first with its own prompt, and the prompt for the other side
	 // goes directly above the selector.
	 if (inGWView) {
	    oeLabel = GwNamespace.getUnrootedName(oe);
	    cPanel.add(new JLabel(lowerText));
	    cPanel.add(new JLabel(oeLabel));
	    cPanel.add(getBoxVerticalSpacing(10));
	    cPanel.add(new JLabel(upperText));
	    selector.setSelectorType(0);
	  } else {
	    oeLabel = assocMenu.ndsNS.getUnrootedName(oe);
	    cPanel.add(new JLabel(upperText));
	    cPanel.add(new JLabel(oeLabel));
	    cPanel.add(getBoxVerticalSpacing(10));
	    cPanel.add(new JLabel(lowerText));
	    selector.setSelectorType(1);
	  }

	 cPanel.add(selector);
	 cPanel.add(getBoxVerticalSpacing(10));

	 // ========================= Button Panel ==========================
	 JPanel btnPanel = new JPanel();
	 btnPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8, 0));
	 btnPanel.setBorder(new EmptyBorder(10,0,0,0));

	 // OK Button
	 String tag1 = Resource2.getString("OKKey");
	 okBtn = NConeFactory.novellJButton(
			new GWButton(tag1), Loc.removeHotChar(tag1), "");
	 okBtn.addActionListener(this);

	 // OK starts enabled only when the selector's initial entry is an acceptable type. In that
	 // case the selector text is set to that entry's name.
	 setOkEnabled();
	 if (okBtn.isEnabled()) {
	    oeLabel = GwNamespace.getUnrootedName(selector.getSelectedOE());
	    selector.setText(oeLabel);
	 }

	 btnPanel.add(okBtn);

	 //=====Create the Cancel button
	 tag = Resource2.getString("CancelKey");
	 cancelBtn = NConeFactory.novellJButton(
			new GWButton(tag), Loc.removeHotChar(tag), "");
	 cancelBtn.addActionListener(this);
	 btnPanel.add(cancelBtn);

	 //====Create the Help button
	 tag = Resource2.getString("HelpKey");
	 helpBtn = NConeFactory.novellJButton(
				new GWButton(tag), Loc.removeHotChar(tag), "");
	 helpBtn.addActionListener(this);

	 JPanel aPanel = new JPanel(new BorderLayout(0,0), true);
	 aPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

	 aPanel.add(cPanel, BorderLayout.CENTER);
	 aPanel.add(btnPanel, BorderLayout.SOUTH);

	 add(aPanel);
	 pack();
	 show();
      } // Associate DLG constructor

      /**
       * The fixed width of 350 also keeps the dialog at least that wide.
       */
      private Component getBoxVerticalSpacing(int y) {
	 return Box.createRigidArea(new Dimension(350, y));
      } // getBoxVerticalSpacing

      /**
       * The selected entry is on the opposite side from the opened object, so the filter test is
       * inverted. For example, in GW view with an NDS User selected, the GW filters come back
       * non-null and OK is enabled. An Organization selected there gives null and disables OK.
       */
      private void setOkEnabled() {
	 ObjectType filter[] = null;
	 ObjectEntry oe = selector.getSelectedOE();
	 
	 filter = (inGWView) ? getGwFiltersForNdsOE(oe) :
		 getNdsFiltersForGwOE(oe);

	 okBtn.setEnabled(filter != null);
      } // setOkEnabled

      /**
       * GW type names are matched exactly, and an external user is accepted only when it belongs
       * to an internal domain. A match returns the NDS User and external entity types.
       */
      private ObjectType[] getNdsFiltersForGwOE(ObjectEntry oe) {
	 ObjectType filter[] = null;
	 String sName = oe.getObjectType().getName();

	 // Exclude MultiplexorNode or AgentNode, etc.
	 boolean valid = false;
	 if (sName.equals("UserDirContext")) {
	    valid = true;
	 } else if (sName.equals("EntityDirContext")) {
	    valid = true;
	 } else if (sName.equals("ExternalUserDirContext")) {
	    valid = GWServiceSnapin.isExtUserOfInternalDomain(oe);
	 }
	 if (valid) {
	    NamespaceSnapin nsSnapin = (NamespaceSnapin) assocMenu.ndsNS;
	    filter = new ObjectType[2];
	    filter[0] = new ObjectType("User",
				nsSnapin, true);
	    filter[1] = new ObjectType("GroupWise External Entity",
				nsSnapin, true);
	 }
	 
	 return filter;
      } // getNdsFiltersForGwOE

      /**
       * NDS class names are matched ignoring case. A User or an external entity gets the three GW
       * user and entity types.
       */
      private ObjectType[] getGwFiltersForNdsOE(ObjectEntry oe) {
	 ObjectType filter[] = null;
	 String sName = oe.getObjectType().getName();

	 if (sName.equalsIgnoreCase("User") || 
	     sName.equalsIgnoreCase("GroupWise External Entity")) {
	    GwHierNamespace nsX = new GwHierNamespace();
	    filter = new ObjectType[3];
	    filter[0] = new ObjectType("UserDirContext",
					nsX, true);
	    filter[1] = new ObjectType("EntityDirContext",
					nsX, true);
	    filter[2] = new ObjectType("ExternalUserDirContext",
					nsX, true);
	 } 
	 
	 return filter;
      } // getGwFiltersForNdsOE
      
      /**
       * Does the same lookup as the outer getGlueAndDisplayErrors, but an SPI failure is silent,
       * the domain prompt comes from Misc.showConnectDialog, and the GW side's write rights are
       * not checked. A null result means no GW ID, or a declined or failed domain change.
       */
      private GwAssocContext getGlueFromNdsOE(ObjectEntry oe) {
	 GwAssocContext assocCtx = null;
	 ObjectAttribute oaAttr = null;
	 NSObject nsOBJ = null;
	 
	 try {
	    nsOBJ = ((AdminNamespace) assocMenu.ndsNS).getDetails(oe);
	    oaAttr = (NDSObjectAttribute) nsOBJ.getAttribute("NGW: GroupWise ID");
	 } catch (SPIException ex) {
	    oaAttr = null;
	 }
	     
	 Gwid gwid = null;
	 if (oaAttr == null) {
	    Debug.trace("\ngetGlueFromNdsOE: No gwid for " + oe);
	 } else {
	    gwid = new Gwid(oaAttr.toString());

	    // Check to see that GW current domain is the same as its domain
	    // Pop up a cdomain dlg if it is different
	    String curDomain = GWServiceSnapin.getCurrentSystemGuid();
	    String guid = gwid.getSystemID(); // own domain guid
	    if ((curDomain == null) || (curDomain.equals(guid) == false)) {
	       if (Misc.showConnectDialog(nsOBJ)) {
		  Debug.trace("\nMake sure you re-assign ictx = GWServiceSnapin.getInitialContext().");
	       } else {
		  gwid = null;
	       }
	    } // if
	 } // else

	 if (gwid != null) {
	    ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
	    assocCtx = (GwAssocContext) 
	       GlueFactory.glueNsobject(nsOBJ, assocMenu.ndsNS, ictx);
	 }
		    
	 return assocCtx;
      } // getGlueFromNdsOE
      
      /**
       * Beeps and asks whether to replace an existing association. It returns true only for Yes
       * (code 8), so closing or answering No counts as refusal.
       */
      private boolean showAlreadyAssociated(boolean isNds, String oeString) {
	 String msg;
	 if (isNds) {
	    msg = Resource2.getString("NDSObjAssocDif");
	 } else {
	    msg = Resource2.getString("GWObjAssocDif");
	 }
	 NMsgBox msgBox =
	    new NMsgBox(this,
			Resource2.getString("AssociateObjects"),
			oeString + "\n" + msg, 2);
	 getToolkit().beep();
	 int btnCode = msgBox.launch();
	 return (btnCode == 8); // Yes
      } // showAlreadyAssociated

      /**
       * Only the selected side's rights are checked here; the constructor already checked the
       * object the dialog was opened on. An exception while checking is shown, and the dialog is
       * left open without associating.
       */
      private void doAssociate() {
	 // Runs the checks first: the selected side's rights, and whether either object is already
	 // linked elsewhere. It then removes the conflicting links, makes the GW object's type match
	 // the NDS class, and commits the new link. Every early return leaves the dialog open.
	 Debug.trace("AssociateDialog.doAssociate");

	 // User must have write rights on both the NDS and GW objects
	 boolean hasBothWriteRights = false;
	 ObjectEntry disgNDS = null;
	 ObjectEntry disgGW  = null;
	 try {
	    // Naive test to see if we are in GW view;
	    if (inGWView) {
	       ndsOE = selector.getSelectedOE();
	       hasBothWriteRights = assocMenu.showHasNdsWriteRights(ndsOE);
	    } else {
	       gwCtx = GwNamespace.getDetails(selector.getSelectedOE());
	       hasBothWriteRights = assocMenu.showHasFlaimWriteRights(gwCtx);
	    }

	    // Check for possible reassociates
	    // 1) If NDS obj already has a GW assoc, then it must be disassociated
	    // 2) If GW obj has a 'different' NDS dn, then it must be disassociated

	    // See if NDS obj has a GW assoc already
	    ObjectAttribute oa = (NDSObjectAttribute) 
	       (((AdminNamespace) assocMenu.ndsNS).getDetails(ndsOE)).getAttribute("NGW: GroupWise ID");

	    // The NDS object already has a GW ID. If that ID is mid-change, linking is refused only
	    // when it names this same GW object. Otherwise the newest ID is compared, and a different
	    // GW object needs the user's consent before it is unlinked.
	    if (oa != null) {
	       String gwStr = gwCtx.getNameInNamespace();
	       Gwid gwid = new Gwid(oa.toString());
	       if (gwid.isChanging()) {
		  String oaStr = gwid.getDho().toString();
		  Debug.trace("AssociateDialog.doAssociate: dho1= " + gwStr +
			      "\n        dho2= " + oaStr);
		  if (gwStr.equalsIgnoreCase(oaStr)) {
		     String msg = Resource2.getString("PendingMove") + "\n" +
				ndsOE.getFullName();
		     new NMsgBox(assocMenu.parentFrame,
				 Resource2.getString("GWAdmin"),
				 msg,
				 3 ).launch();
		     return;
		  }
	       } else {
		  String oaStr = gwid.getNewestDho().toString();
		  Debug.trace("AssociateDialog.doAssociate: dho1= " + gwStr +
			      "\n        newest dho2= " + oaStr);
		  if (gwStr.equalsIgnoreCase(oaStr) == false) {
		     if (showAlreadyAssociated(true, ndsOE.getFullName())) {
			disgNDS = ndsOE;
		     } else {
			return;
		     }
		  }
	       }
	    }

	    // See if GW obj has a different NDS assoc already
	    String oaX = assocMenu.ndsNS.getUnrootedName(ndsOE);
	    // The GW object's stored DN is compared with the NDS relative name. When the DN is null
	    // the GW object is not linked; when it differs, the user must consent before the old link
	    // goes.
	    String eName = (String) ((ExtendedDirContextImpl) gwCtx).getAttrValue(String.valueOf(FDocConst.ATTR_DN));

	    if ((oaX != null) && (eName != null) && !oaX.equalsIgnoreCase(eName)) {
	       String gwName = assocMenu.getNameInNamespace(gwCtx);
	       if (showAlreadyAssociated(false, gwName)) {
		  disgGW = gwNS.getObjectEntry(gwName);
	       } else {
		  return;
	       }
	    }
	 } catch (Exception ex) {
	    Debug.trace("AssociateDialog.doAssociate: ex= " + ex);
	    Debug.traceException(ex);
	    String key = "";
	    if (ndsOE != null) {
	       key = ndsOE.getFullName();
	    }
	    ErrorUtils.showError(this, ex, key);
	    return;
	 }

	 // The rights result is acted on only here, after the conflict checks. The rights check
	 // already showed its own message.
	 if (hasBothWriteRights == false) {
	    Debug.trace("AssociateDialog.doAssociate: no rights on selected object. Return.");
	    return;
	 }

	 // Conflicting links are removed before the new one is made. Passing null makes doDisAssociate
	 // recheck rights and look up the glue without offering a domain switch.
	 if (disgNDS != null) {
	    Debug.trace("AssociateDialog.doAssociate: call doDisAssociate on disNdsOE= " + disgNDS);
	    assocMenu.doDisAssociate(disgNDS, null);
	 }
	 if (disgGW != null) {
	    Debug.trace("AssociateDialog.doAssociate: call doDisAssociate on disGwOE= " + disgGW);
	    assocMenu.doDisAssociate(disgGW, null);
	 }

	 try {
	    if (Debug.trace) {
	       Debug.trace("AssociateDialog.doAssociate: associate the following:" +
		     "\n   gwOE = " + assocMenu.getNameInNamespace(gwCtx) +
		     "\n   ndsOE= " + ndsOE);
	    }

	    // Associate will turn into a graft, but the graft
	    // needs to have the gwCtx to be the same object
	    // type as on the NDS side.
	    // If its EntityDirContext, will need to toggle
	    // the EXT_ENT attr.
	    boolean isUser = false;
            String type = ndsOE.getObjectType().getName();

	    if (type.equalsIgnoreCase("GroupWise External Entity")) {
	       if (!(gwCtx instanceof EntityDirContext) ) {
		  Debug.trace("AssociateDialog.doAssociate: Modify gwCtx to be an EXT ENT.");
		  String oldDn = assocMenu.getNameInNamespace(gwCtx);

		  // External entity attribute
		  gwCtx.setAttrValue(String.valueOf(FDocConst.ATTR_EXT_ENTITY), new Integer(1));
		  gwCtx.commit();
                  try {
		     ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
                     gwCtx = (GwDirContext) ictx.getObject(oldDn);
                  } catch (NamingException ne){
                      Debug.traceDlg("AssociateDialog.doAssociate: ex= " + ne);
                  }
	       }
	    } else if (type.equalsIgnoreCase("User")) {
	       isUser = true; 
	       if (gwCtx instanceof EntityDirContext) {
		  Debug.trace("AssociateDialog.doAssociate: Modify gwCtx to NOT be an EXT ENT.");
		  String oldDn = assocMenu.getNameInNamespace(gwCtx);

		  // The opposite toggle: an NDS User must not be paired with a GW external entity.
		  gwCtx.removeAttr(String.valueOf(FDocConst.ATTR_EXT_ENTITY));
		  gwCtx.commit();
                  try {
		     ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();
                     gwCtx = (GwDirContext) ictx.getObject(oldDn);
                  } catch (NamingException ne){
                     Debug.traceDlg("AssociateDialog.doAssociate: ex= " + ne);
		  }
	       }
	    }

	    // The link is written only by this commit. A User additionally gets the INet address
	    // attribute set to true before it.
	    ExtendedDirContext glueOBJ = GlueFactory.glueForGrafting(ndsOE, gwCtx);
            if (isUser) {
                glueOBJ.setAttrValue(
                  "Use GroupWise INet Address", new Boolean(true) );
            }
	    glueOBJ.commit();
	    assocMenu.shell.refreshCurrentView();
	 } catch (Exception ex) {
	    Debug.trace("AssociateDialog.doAssociate: ex= " + ex);
	    Debug.traceException(ex);
	    String key = "";
	    if (ndsOE != null) {
	       key = ndsOE.getFullName();
	    }
	    ErrorUtils.showError(this, ex, key);
	 }

	 // Reached after a successful commit or after a shown commit error, so the dialog closes in
	 // both cases.
	 dispose();
      } // doAssociate

      /**
       * Cancel closes the dialog, OK attempts the association, and Help does nothing.
       */
      public void actionPerformed(ActionEvent evt) {
	 Object src = evt.getSource();

	 if (src == cancelBtn) {
	    dispose();
	 } else if (src == helpBtn) {
	    // Help is not handled
	 } else if (src == okBtn) {
	    doAssociate();
	 } else {
	    Debug.trace("AssociateDialog.actionPerformed: obj not handled: " + src);
	 }
      } // actionPerformed

      /**
       * Only the selector's own property name triggers a new OK-button check.
       */
      public void propertyChange(PropertyChangeEvent evt) { 
         String name = evt.getPropertyName();
         if (name.equals("SELECTOR COMBO")) {
            setOkEnabled();
         }
      } // propertyChange
   } // AssociateDialog
} // GWAssocMenu
