/*
 * Helpers for the graft wizard. mInit fills the shared static state: it clears errorVec, loads the
 * bullet icon and stores the root entry of the current tree selection in treeOE.
 * getTreeLabelPanel, showBrowser and getValidDn all read treeOE, so mInit has to run before any of
 * them. The rest are Swing helpers for sizing, fonts and wait feedback, string helpers that split
 * dotted names, and commitGraftObject. commitGraftObject builds the target DN from a Dho string
 * and rejects an existing object of another type. It then checks write rights, glues the GroupWise
 * object to the directory entry through GlueFactory and commits it. Failures are reported in
 * dialogs or collected in errorVec.
 */
package com.novell.gw.admin.toolmenu.graft;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NConeFactory;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.util.objectentryselector.ObjectEntrySelector;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.FlaimRights;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.admin.widgets.DontChangeMyFont;
import com.novell.gw.admin.widgets.GWMsgBox;
import com.novell.gw.admin.widgets.RB;
import com.novell.gw.admin.widgets.WrapLabel;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.ExtendedDirContextImpl;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NdsUtils;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.gw.util.NdsFullName;
import com.novell.utility.nmsgbox.NActivityBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Window;
import java.util.Vector;

import javax.naming.NamingException;
import javax.naming.directory.AttributeInUseException;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

public class Misc extends com.novell.gw.util.Misc 
{
   /**
    * Title shared by every dialog that showBrowser and commitGraftObject open.
    */
   public static final String GRAFT_TITLE  = Resource.getString("gsGraftTitle");
   public static ImageIcon bulletIcon      = null;
   /**
    * Stays null until mInit runs. getTreeLabelPanel, showBrowser and getValidDn dereference it, so
    * calling them earlier throws NullPointerException.
    */
   public static ObjectEntry treeOE        = null;
   public final static int   PANEL_WIDTH   = 350;
   public final static int   SAME_PAGE     = -1;
   public static final Font smallFont      = new Font("SansSerif", Font.PLAIN, 12);
   /**
    * The value -1 means "not measured yet". getBigLabel fills it once from the metrics of
    * smallFont and then reuses it for every later label.
    */
   public static       int   fontHt        = -1;

   //
   // Constants for doTypesMatch() and getTypeStringFromType()
   public static final int DOMAIN_TYPE   = 0;
   public static final int GATEWAY_TYPE  = 1;
   public static final int MTA_TYPE      = 2;
   public static final int PO_TYPE       = 3;
   public static final int POA_TYPE      = 4;
   public static final int RESOURCE_TYPE = 5;
   public static final int DL_TYPE       = 6;
   public static final int LIB_TYPE      = 7;
   public static final int EXT_ENT_TYPE  = 8;  
   public static final int USER_TYPE     = 9;

   /**
    * When this is non-null, commitGraftObject adds a StringPair (display string, message) for each
    * AttributeInUseException instead of showing a dialog. mInit resets it to null, so a caller
    * that wants to collect errors must assign a Vector after mInit.
    */
   static public Vector errorVec = null;
   
   
   /**
    *  public method to initizalize this routine
    */
   static public void mInit( Class ns, Shell sh) 
   {
      errorVec = null;
      // The image path is resolved through the getResource of the given class, so that class's
      // loader must be able to see the widgets images.
      bulletIcon  = new ImageIcon(ns.getResource("/com/novell/gw/admin/widgets/images/bullet.gif") );
      // The name of this entry is the tree name that showBrowser and getTreeLabelPanel compare
      // against and display.
      treeOE      = sh.getTreeSelection().getRoot();
   }

   //  ********************************************************************************
   //  This section contains basic utilities

   static public NActivityBox startPleaseWait() 
   {
      // Sets a wait cursor on the shell frame and shows an activity box at once. Pass the returned
      // box to endPleaseWait to close it and restore the default cursor.
      Shell shell = MainShell.getInstance();
      Window frame = shell.getShellFrame();
      frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
      NActivityBox box = new NActivityBox(frame, Resource2.getString("PleaseWait"));
      box.showImmediately();
      return box;
   }

   static public void endPleaseWait(NActivityBox box) 
   {
      // The box is disposed before the cursor is reset, so the wait cursor stays until the box is
      // gone.
      box.dispose();
      MainShell.getInstance().getShellFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }

   //  ********************************************************************************
   static public  JPanel getTreeLabelPanel() {
      // Builds a label and tree-name pair for the current tree. The panel is pinned to PANEL_WIDTH
      // by RB.BTN_HT, so it lines up with the other wizard rows.
      JLabel label = Resource.getLabel("gsTree_");

      String hint = treeOE.getName();
      JLabel tree = new JLabel(hint);

      JPanel pnl = setHorizontalPair(label, NConeFactory.novellJLabel(tree, hint, ""), 10);

      setAbsoluteSize(pnl, new Dimension(PANEL_WIDTH, RB.BTN_HT));

      return pnl;
   }

   //  ********************************************************************************

   static public ObjectEntry showBrowser(String context) {

      // Opens an object selector at the given context and returns the chosen container. It returns
      // null when nothing is selected or when the choice lies in a different tree.
      Debug.trace("Misc.showBrowser: context= "+context);

      Shell sh = MainShell.getInstance();      
      
      NDSNamespace ns = (NDSNamespace)sh.getNamespaceSnapin(NDSNamespace.name);

      ObjectEntrySelector oes = null;
      ObjectEntry oe = null;
      try {
         // If the context does not resolve in the current tree, the user is told, and browsing
         // starts at the tree root instead.
         oe  = NdsUtils.getObjectEntry(treeOE, context);
      }
      catch (SPIException e) {
         GWMsgBox mb = new GWMsgBox(sh.getShellFrame(), 
                                     GRAFT_TITLE, 
                                     Resource.putStringInFormat("gsInvalidContext", context),  
                                     1);
         mb.launch();

         oe = treeOE;
      }

      // Only Organization and Organizational Unit entries are offered, so the user can only pick a
      // container to graft into.
      ObjectType[] objType = new ObjectType[2];
      objType[1] = new ObjectType("Organization", ns, true);
      objType[0] = new ObjectType("Organizational Unit", ns, true);

      oes =  new ObjectEntrySelector(sh.getShellFrame(), oe);
      // single object selection
      oes.setSelectionMode(0);

      oes.setFilter("", objType);      
      ((JDialog)oes).setLocationRelativeTo(sh.getShellFrame());
      oes.show();

      ObjectEntry[] entries =  oes.getSelectedObjectEntries();
      ObjectEntry entry = null;
      if (entries != null)  {
         // Only the first selected entry is used; the selection mode set above allows one object.
         entry = entries[0];   

         if (entry != null) {
            // Make sure the returned entry belongs to the same tree 
            NdsFullName testDN = new NdsFullName(entry.getFullName());
            // The tree part of the full name is compared to treeOE's name without regard to case,
            // so "TREE1" matches "tree1". A selection made in another tree yields null.
            if (testDN.getTree().compareToIgnoreCase(treeOE.getName()) != 0) {
               Debug.trace("\n ******* User is trying to switch trees.  Return a null OE.");

               entry = null;
            }
         }
      }

      return entry;
   }

  
   //  ********************************************************************************
  
   static public void setSmallFont( Container pnl ) {

      // Walks the container recursively and sets smallFont on each child and on any TitledBorder
      // title. A component that implements DontChangeMyFont is skipped together with everything
      // inside it.
      for (int i = 0; i < pnl.getComponentCount(); i++) {
         Component c = pnl.getComponent(i);
         if (!( c instanceof DontChangeMyFont)) {
            if (c instanceof JComponent ) {
               JComponent jc = (JComponent)c;
               Border br = jc.getBorder();
               if (br != null && br instanceof TitledBorder) {
                  TitledBorder tb = (TitledBorder)br;
                  tb.setTitleFont( smallFont );
               }
            }
            c.setFont(smallFont);
            if (c instanceof Container) {
               setSmallFont((Container)c);
            }
         }
      }
   }

   //  ********************************************************************************

   static public JPanel getIndentingPanel() {

      // A vertical layout panel with a 20-pixel empty left border, so its contents sit indented
      // under the row above.
      JPanel pnl = getVerticalLayoutPanel();
      pnl.setBorder (new EmptyBorder(0,20,0,0) );    
      return pnl;
   }

   //  ********************************************************************************
   static public WrapLabel getBigLabel(String str) 
   {
      // Gives the wrapping label a fixed size of PANEL_WIDTH wide and three lines of smallFont
      // tall. Longer text is clipped rather than making the label taller.
      WrapLabel instr = new WrapLabel( str);
      
      if (fontHt == -1) {
         FontMetrics fm = instr.getFontMetrics(smallFont);
         fontHt = fm.getHeight();
      }
      
      setAbsoluteSize(instr, new Dimension(PANEL_WIDTH, fontHt *3));
      return instr;
   }

   //  ********************************************************************************

   static public String getContextFromDN( String dn )  {
      // Returns everything after the first dot, for example "a.b.c" gives "b.c". It returns null
      // for null input, for a string with no dot, and for one whose only dot is the last
      // character, such as "a.".
      String context = null;
      if (dn != null) {
         int idx = dn.indexOf('.');
         if (idx != -1 && (dn.length() > idx +1)) {
            context = dn.substring(idx+1);
         }
      }
      return context;
   }
   
   static public String getNameFromDho( String str ) {

      String name = null;

      // Uses the last dot, so "d.h.o" gives "o". A string with no dot gives null, not the whole
      // string.
      int idx = str.lastIndexOf('.');
      if (idx != -1) {
         name = str.substring( idx+1 );
      }
      return name;
   }
   
   static public String getNameFromDN( String dn )  {
      String name = null;
      
      // Returns the leading part before the first dot, for example "a.b.c" gives "a". It gives
      // null when there is no dot.
      int idx = dn.indexOf('.');
      if (idx != -1) {
         name = dn.substring(0, idx);
      }
      return name;
   }


   // ********************************************************************************

   static public String getValidDn(String dn) 
   {
      // rc exists only for the trace output. The result is the passed dn when it resolves to an
      // existing entry under treeOE, and null otherwise or when dn is null.
      String rc = "";
      String retDn = null;
      
      if (dn != null) {
      
         ObjectEntry oe=null;
         try {
            oe  = NdsUtils.getObjectEntry(treeOE, dn);
         } catch (SPIException e) {
             // A lookup failure counts the same as "object does not exist", so the method returns
             // null.
             Debug.trace("GraftWizard.getValidDn:  SPIException.  Setting oe to null.");
         }
         
         if (oe == null) {
            rc = "   NOT an NDS object.  OKay to graft: " + dn;
         }
         else {
            rc = "   already exists in tree: " + dn;
            retDn = dn;
         }
      }

      if (Debug.trace)  {
         Debug.trace("Misc.getValidDn");
         Debug.trace("   passed dn = " + dn);
         Debug.trace("   returning = " + retDn);
         Debug.trace("   Tree to graft into: " + treeOE.getName() ); 
         Debug.trace( rc );
         Debug.trace("");
      }
      
      return retDn;
   }


   /**
    * Checks the Object Entry class to see if it is the correct type
    * for commiting to the directory.
    */
   private static boolean doTypesMatch(ObjectEntry oe, int type) 
   {
      boolean match = false;      
      // Each case accepts the directory display name, compared without case, or the context class
      // name, compared exactly. MTA_TYPE and POA_TYPE both accept "GroupWise Agent". USER_TYPE
      // also accepts external entities, and DL_TYPE also accepts "Group" and "Organizational
      // Role". A type outside the cases gives false.
      String typeStr = oe.getObjectType().getName();
      switch(type)  
      {
         case DOMAIN_TYPE:
            if (   typeStr.equalsIgnoreCase("GroupWise Domain") 
                || typeStr.equals("DomainDirContext"))  match = true;
            break;
         case GATEWAY_TYPE:
            if (   typeStr.equalsIgnoreCase("GroupWise Gateway")
                || typeStr.equals("GatewayDirContext")) match = true;
            break;
         case MTA_TYPE:
            if (   typeStr.equalsIgnoreCase("GroupWise Agent")
                || typeStr.equals("MTADirContext")) match = true;
            break;                                
         case POA_TYPE:
            if (   typeStr.equalsIgnoreCase("GroupWise Agent")
                || typeStr.equals("POADirContext")) match = true;
            break;
         case PO_TYPE:
            if (   typeStr.equalsIgnoreCase("GroupWise Post Office")
                || typeStr.equals("PostOfficeDirContext")) match = true;
            break;
         case LIB_TYPE:
            if (   typeStr.equalsIgnoreCase("GroupWise Library")
                || typeStr.equals("LibraryDirContext")) match = true;
            break; 
         case RESOURCE_TYPE:
            if (   typeStr.equalsIgnoreCase("GroupWise Resource") 
                || typeStr.equals("ResourceDirContext")) match = true;
            break;
         case DL_TYPE:
            if (   typeStr.equalsIgnoreCase("GroupWise Distribution List") 
                || typeStr.equalsIgnoreCase("Group")
                || typeStr.equalsIgnoreCase("Organizational Role")
                || typeStr.equals("GroupDirContext")) match = true;
            break;
         case USER_TYPE:
            if (   typeStr.equalsIgnoreCase("User") 
                || typeStr.equals("UserDirContext")
                || typeStr.equalsIgnoreCase("GroupWise External Entity")
                || typeStr.equals("EntityDirContext")) match = true;
            break;
         case EXT_ENT_TYPE:  
            if (   typeStr.equalsIgnoreCase("GroupWise External Entity")
                || typeStr.equals("EntityDirContext")) match = true;
            break;
      } 

      if (Debug.trace) {
           if (!match)  {
              Debug.trace("\n\nMisc.doTypesMatch: NO - typeStr= " + typeStr
                                   + "\n type= " + type 
                                   + "\n oe=" + oe
                                   + "\n");
           }
      }                                          
           
      return match;
   }

   
   /**
    * Converts GWAdmin type to Localized type. 
    */
   
   private static String getTypeStringFromType(int type) {
      // A code outside the ten constants gives null. When tracing is on, it also raises a trace
      // dialog.
      String typeStr = null;
      switch(type)  
      {
         case DOMAIN_TYPE:
            typeStr = Resource.getString("gsDomain");
            break;
         case GATEWAY_TYPE:
            typeStr = Resource.getString("gsGateway");
            break;
         case MTA_TYPE:
            typeStr = Resource.getString("gsMTA");
            break;
         case POA_TYPE:
            typeStr = Resource.getString("gsPOA");
            break;
         case PO_TYPE:
            typeStr = Resource.getString("gsPostOffice");
            break;
         case LIB_TYPE:
            typeStr = Resource.getString("gsLib");
            break;
         case RESOURCE_TYPE:
            typeStr = Resource.getString("gsResource");
            break;
         case DL_TYPE:
            typeStr = Resource.getString("gsDistList");
            break;
         case USER_TYPE:
            typeStr = Resource.getString("gsUser");
            break;
         case EXT_ENT_TYPE:
            typeStr = Resource.getString("gsExtEnt");
            break;    
      }

      if (Debug.trace && typeStr == null)  {
         Debug.traceDlg("getTypeStringFromType: NO VALUE for type= "+type);
      }
      return typeStr;
   }

   
   /** 
    * Commits Object to the directory.
    * returns 0 is success, -1 if multiple errors has been detected and user should stop processing.
    *
    */
  
   static public int commitGraftObject( String   treeDN, 
                                 String   strDho , 
                                 String   dn2graftInto, 
                                 String   dn2b,  
                                 int      type)
   {
      // The steps run in this order: derive the name, check for a conflicting object, load the
      // GroupWise object, check rights, then glue and commit by type. Any early exit returns 0 to
      // skip this record, or -1 to stop.
      if (Debug.trace)
      {
         Debug.trace("\nMisc.commitGraftObject");
         Debug.trace("    ^^^^ tree   = " + treeDN);
         Debug.trace("    ^^^^ strDho = " + strDho);
         Debug.trace("    ^^^^ context= " + dn2graftInto);
         Debug.trace("    ^^^^ dn2b   = " + dn2b);
         Debug.trace("    ^^^^ type   = " + type);
      }

      // The Dho supplies domain, host and object parts. The name is the most specific one that is
      // not empty: object, else host, else domain.
      Dho dho = new Dho(strDho);
      String domain = dho.getDomain();
      String host   = dho.getHost();
      String object = dho.getObject();

      String name = "RRR";
      // extract Object name from dho
      if (object.equals("")) {
         if (host.equals("")) {
            name = domain;   // just a domain
         } else {
            name = host;
         }
      } else {
         name = object;
      }

      //  fix up the name for: MTA, POA, GWY
      if (type == MTA_TYPE || type == GATEWAY_TYPE) {
         name = new StringBuffer().append(name).append(".")
                     .append(domain).toString();
      } else if (type == POA_TYPE) {
         name = new StringBuffer().append(name).append(".")
                     .append(host).toString();
      }

      if (dn2b == null) {
         // With no explicit target DN, the qualified name is placed under the graft context. For
         // example, "agt.po1" and "ou.org" give "agt.po1.ou.org".
         dn2b = new StringBuffer().append(name).append(".")
                          .append(dn2graftInto).toString();
      }


      Shell sh = MainShell.getInstance();
      AdminNamespace ns = (NDSNamespace)sh.getNamespaceSnapin(NDSNamespace.name);

      // Check to see if we've got an incompatible object; if we do, we don't want to continue 
      ObjectEntry oe = GWServiceSnapin.getTreeOEWithLogin(ns, treeDN, false);

      // Check to see if an object with same RDN already exists 
      ObjectEntry conflictingObjectOE = null;
      try {
         // A lookup failure counts as "no object there". An existing entry of the matching type is
         // not treated as a conflict, and grafting goes on to glue to it.
         conflictingObjectOE = ns.getObjectEntry(oe, dn2b);
      }
      catch (SPIException e) {
         conflictingObjectOE = null;
      }
      if (conflictingObjectOE != null && !doTypesMatch(conflictingObjectOE, type))  {
         // Builds the "name (type)" text from the leading part of dn2b and the localized type
         // name. The dialog shows it together with the already-exists message.
         String errMsg = Resource.putStringInFormat("gsErrorGrafting", 
                                                 new StringBuffer().append(Misc.getNameFromDN(dn2b)).append(" (")
                                                 .append(getTypeStringFromType(type)).append(") ")
                                                 .toString(), 
                                                 treeDN, 
                                                 null); 

         Debug.trace("Cannot graft " + dn2b);
         GWMsgBox mb = new GWMsgBox(sh.getShellFrame(), 
                                 GRAFT_TITLE, 
                                 errMsg +"\n"+ Resource.putStringInFormat("gsAlreadyExists", dn2b),   
                                 9);
         int rc = mb.launch();
         // Only a launch result of 2 stops the whole run. Any other result skips just this object.
         if (rc == 2)  {
            return -1;
         }
         return 0;
      }

      ExtendedDirContext edc = GWServiceSnapin.getInitialContext();

      // Get the LDAP object corresponding to the DHO. We then glue 
      // this object to a GroupWise or NDS object

      GwDirContext gwObj = null;
      try
      {
         // The Dho string is used directly as the name to look up in the GroupWise initial
         // context.
         gwObj = (GwDirContext)edc.getObject(strDho);
      }
      catch (NamingException e) {
         Debug.trace("Misc.commitGraftObject: NamingException ");
         Debug.traceException(e);
         // A naming failure stops processing at once and shows no dialog.
         return -1;
      }
      
      if (gwObj == null)  {
         Debug.traceDlg("Misc.commitGraftObject: NULL gwObj should never happen.");
         return -1;
      }

      // Check to see if current user has appropriate rights

      FlaimRights fr = (FlaimRights)gwObj.getObjectRights(); 
      if (!fr.hasWriteRights()) {
         String rsrc = "NoRightsToObject";
         // A pending move takes priority over the general no-rights message when write rights are
         // missing.
         if (fr.isMovePending()) rsrc = "PendingMove";

         GWMsgBox mb = new GWMsgBox(sh.getShellFrame(), 
                  Resource2.getString("GWAdmin"),  
                  Resource2.getString(rsrc) + "\n" +strDho,
                  9);
         int rc = mb.launch();
         if (rc == 2) {
            return -1;
         }
         return  0;  // all other errors proceeding with next record.
   
      }

      try 
      {
         switch (type) 
         {
            case DOMAIN_TYPE:
            {
               ExtendedDirContext edcForGlue =null;
               // The domain is glued, and the tree DN is stored on the glued context before the
               // single commit, so both are written together.
               edcForGlue = GlueFactory.glueForGrafting(oe,
                                                        gwObj, 
                                                        dn2b,
                                                        dn2graftInto);
               
               
               // Remember the domain's tree
               
               edcForGlue.setAttrValue(String.valueOf(FDocConst.ATTR_NDS_TREE), treeDN);
               edcForGlue.commit();
               break;
            }

            case POA_TYPE:
            case MTA_TYPE:
            case PO_TYPE:
            case GATEWAY_TYPE:
            case LIB_TYPE:
            case RESOURCE_TYPE: 
            case DL_TYPE:
            case USER_TYPE:
            {
               // The distribution-list type is set on the GroupWise object before GlueFactory is
               // called.
               if (type == DL_TYPE) {
                  // Set the distribution type before gluing
                  ExtendedDirContextImpl dlgw = (ExtendedDirContextImpl) gwObj;
                  dlgw.setAttrValue(String.valueOf(FDocConst.ATTR_DIST_LIST_TYPE), new Integer(1));
               }
              
               ExtendedDirContext edcForGlue = null;
               edcForGlue = GlueFactory.glueForGrafting(
                                                        oe,
                                                        gwObj, 
                                                        dn2b,
                                                        dn2graftInto);
               if (type == USER_TYPE)  {
                  // The user attribute is set on the glued context, so it is written by the commit
                  // below.
                  edcForGlue.setAttrValue(String.valueOf("Use GroupWise INet Address"), new Boolean(true));
               }
               

               edcForGlue.commit();
                      
               if (type == DL_TYPE){
                  // This runs only after commit returns normally. An exception from commit jumps
                  // to the catch and skips the membership sync.
                  ErrorUtils.synchDLMembership(sh.getShellFrame(), (GwAssocContext)edcForGlue);
               }
               break;
            }
                                  
            case EXT_ENT_TYPE: 
                
               // First, flag the object and commit it
                  
               ExtendedDirContextImpl ee = (ExtendedDirContextImpl) gwObj;
               // The external-entity flag is committed on the GroupWise object on its own, before
               // any gluing.
               ee.setAttrValue(String.valueOf(FDocConst.ATTR_EXT_ENTITY), new Integer(1));
               ee.commit();

               // Reread the object

               try {
                  // Reloads the object so the glue works on its committed state. If the reload
                  // fails, the earlier instance is glued instead.
                  gwObj = (GwDirContext)edc.getObject(strDho);
               }
               catch (NamingException e) {
                  // This should never happen
                  Debug.traceDlg("Misc.commitGraftObject: This NamingException on "
                                           + strDho
                                           + " should never happen.");
                  Debug.traceException(e);
               }
                  
               // Now we can glue it
                  
               ExtendedDirContext edcForGlue = GlueFactory.glueForGrafting(oe,
                                                        gwObj,  
                                                        dn2b,
                                                        dn2graftInto);
               edcForGlue.commit();
               break;

            default:
               // Only a code outside the constants reaches this branch. Nothing is committed, and
               // the method still returns 0.
               Debug.traceDlg("Misc.commitGraftObject: INVALID type.");
               break;  
         }
      }
      catch (Exception e) {
         // This catches any failure from gluing or committing. Collected AttributeInUseExceptions
         // are recorded silently and processing continues. Any other failure shows a dialog with
         // the exception message appended when there is one.
         String dispStr = new StringBuffer().append(strDho).append(" (")
                                  .append(getTypeStringFromType(type)).append(") ").toString();
         if (errorVec != null && e instanceof AttributeInUseException) {
            errorVec.addElement(new StringPair(dispStr, e.getMessage()));
         }
         else {
            String msg = Resource.putStringInFormat("gsErrorGrafting", dispStr, treeDN, null);
            String exceptionMessage = e.getMessage();
            if (exceptionMessage != null)
               msg += "\n" + exceptionMessage;
            if (Debug.trace) {
               Debug.traceException(e);
               Debug.trace(msg);
            }
            GWMsgBox mb = new GWMsgBox(sh.getShellFrame(), 
                                       GRAFT_TITLE, 
                                       msg,   
                                       9);
                  
            int rc = mb.launch();
            if (rc == 2) {
               return -1;
            }
         }
      }
      return 0;  
   }

}
