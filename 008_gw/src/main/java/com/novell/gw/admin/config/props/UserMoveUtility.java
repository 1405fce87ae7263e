/*
 * Wraps one directory context and carries out account removal, commit retries and resource
 * relocation for a GroupWise account. A ContextNotEmptyException from a destroy or commit opens a
 * resource-transfer dialog, and the step is retried only if the transfer succeeds. A
 * ConfigurationException leads to an internet address comparison and prompt, which writes a flag
 * and commits. storeResourceInfo must be called before updateResources: it caches the domain, host
 * and object name values and the tree root entry that updateResources uses to find and re-glue
 * owned resources.
 */
package com.novell.gw.admin.config.props;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.uicommon;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.Shell;
import com.novell.gw.admin.config.ErrorUtils;
import com.novell.gw.admin.config.GWResTransferDlg;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.config.Resource2;
import com.novell.gw.admin.directory.GwDirContext;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.ns.NsobjectAdaptor;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Dho;
import com.novell.service.nds.NdsCaseIgnoreString;
import com.novell.utility.nmsgbox.NMsgBox;

import javax.naming.ConfigurationException;
import javax.naming.ContextNotEmptyException;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

public class UserMoveUtility {

   /**
    * Same numeric attribute keys as the property page uses.
    */
   private final static String DOM_NAME =     String.valueOf(50035);
	private final static String HOST_NAME =    String.valueOf(50062);
	private final static String OBJ_NAME =     String.valueOf(50073);
   private final static String DN =           String.valueOf(58004);

   private ExtendedDirContext obj;
   /**
    * Used by updateResources both to list owned resources and to look each one up by name.
    */
   private ExtendedDirContext ictx = GWServiceSnapin.getInitialContext();

   /**
    * Null until storeResourceInfo succeeds; updateResources returns false while any of the three
    * is null.
    */
   private Object domVal;
   private Object hostVal;
   private Object nameVal;
   private ObjectEntry treeOE;

   public UserMoveUtility ( ExtendedDirContext obj ) {
      this.obj = obj;
   }

   /**
    * delete GW account
    *
    * @return returns true if the attempt was completed, false if transfer resources
    *         was cancelled
    */
   public boolean removeGwAccount() throws NamingException {

      boolean rs = false;
      // Requires an association; the cast throws ClassCastException for any other context.
      GwAssocContext gwsobj = (GwAssocContext)obj;

      try {

         // If the account still owns resources, the transfer dialog runs and the destroy is
         // retried once; a failure on the retry propagates to the caller.
         gwsobj.destroyGwContext();
         rs = true;

      } catch ( ContextNotEmptyException cne ) {

         // Move the resources owned by this user.

         if (transferResources()) {
            gwsobj.destroyGwContext();
            rs = true;
         }
      }

      return rs;
   }

   /**
    * commit the context stored in obj
    *
    * @return true if the context was commit successfully, else false
    */
   public boolean commit() throws NamingException {

      // Same retry chain as GWSaveData: transfer then recommit on ContextNotEmptyException, and
      // the address prompt on ConfigurationException.
      boolean rs = false;

      try {
         obj.commit();
         rs = true;
      }  catch ( ContextNotEmptyException cne ) {

         // move the users resources
         if (transferResources()) {
            try { // try to commit again
               obj.commit();
               rs = true;
            }  catch ( ConfigurationException ce ) {
               rs = useGroupWiseINetAddress();
            }
         }
      }
      catch ( ConfigurationException ce ) {
         rs = useGroupWiseINetAddress();
      }

      return rs;
   }


   /**
    * show a dialog for moving the user's resources to another user
    *
    * @return returns true if the resources were moved succesfully, otherwise false.
    */
   public boolean transferResources() {

      // Returns true only when the dialog reports a successful transfer; a NamingException is
      // shown to the user and gives false.
      boolean rs = false;
		Shell shell = MainShell.getInstance();
		GWResTransferDlg dlg = null;
		String dn = null;


		try {
			// in case of an associated obj, use its GroupWise context
			Object tmp = obj;
			if ( obj instanceof GwAssocContext) {
				tmp = ((GwAssocContext)obj).getGwDirContext();
			}

			GwDirContext gwObj = (GwDirContext) tmp;
			// The dialog gets the GroupWise context's full name wrapped in a Dho; the extra true
			// argument is passed only for a non-associated context.
			dn = gwObj.getNameInNamespace();

			Dho dho = new Dho(dn);
			if ( obj instanceof GwAssocContext ) {
				dlg = new GWResTransferDlg(shell, dho);
			} else {
				dlg = new GWResTransferDlg(shell, dho, true);
			}

			dlg.setLocationRelativeTo(shell.getShellFrame());
			dlg.setBackground(uicommon.bgColor);
			dlg.show();

			if (dlg.transferSuccessful()) {
			   rs = true;
			}

		}

		catch (NamingException ne)
		{
			Debug.traceException(ne);
			ErrorUtils.showError(shell.getShellFrame(), ne);
		}

      return rs;
   }

   /**
    * Compares the GroupWise internet address with the directory's Internet EMail Address and
    * prompts only when they differ ignoring case. The flag is true only if the prompt returns 8.
    * Returns true whenever the final commit does not throw.
    */
   public boolean useGroupWiseINetAddress() throws NamingException {

      GwDirContext goc = (GwDirContext)((GwAssocContext)obj).getGwDirContext();
      String iaddr = goc.getINetAddress();
      Object oattr = "";
      boolean rs = false;

      // A null GroupWise address is compared as an empty string. If reading the directory value
      // throws, oattr stays empty, so two missing addresses match and no prompt appears.
      if ( iaddr == null ) {
         iaddr = "";
      }

      try {
         oattr = obj.getAttrValue("Internet EMail Address");
         // The NDS case-ignore wrapper is unwrapped to its string, because the comparison below
         // casts oattr to String.
         if (oattr instanceof NdsCaseIgnoreString) {
            NdsCaseIgnoreString ci = (NdsCaseIgnoreString)oattr;
            oattr = ci.getCaseIgnoreString();
         }
      }
      catch ( NamingException ce ) {
         Debug.trace("Exception in useGroupWiseINetAddress (GWUserID commit).");
         Debug.traceException(ce);
      }

      if ( !iaddr.equalsIgnoreCase((String)oattr) ) {

         String msg1  = Resource2.getString("INetAddressPrompt1");
         String msg2  = Resource2.getString("INetAddressPrompt2");
         String msg3  = Resource2.getString("INetAddressPrompt3");
         String msg  = msg1 + oattr + msg2 + iaddr + msg3;

         Shell shell = MainShell.getInstance();
         NMsgBox msgBox = new NMsgBox(shell.getShellFrame(),
                                      Resource2.getString("GWAdmin"),
                                      msg,
                                      0);

         int ans = msgBox.launch();
         if ( ans == 8 ) {
            rs = true;
         }
      }

      // The flag is written and committed even when no prompt was shown; in that case it is false.
      obj.setAttrValue("Use GroupWise INet Address", new Boolean(rs));
      obj.commit();

      return true;
   }

   // store the resource info values so that we can move the resources after creating the filler users

   public boolean storeResourceInfo() {

      boolean rs = false;

      // Only associations carry the NDS side needed for treeOE, so other contexts return false and
      // cache nothing.
      if ( !( obj instanceof GwAssocContext ) ) {
         return rs;
      }

      // The root of the object's NDS entry supplies the tree name and namespace that
      // updateResources passes to the glue step.
      treeOE = (((NsobjectAdaptor)((GwAssocContext)obj).getNdsDirContext()).getNsobject().getObjectEntry().getRoot());

      try {
         domVal  = obj.getAttrValue(DOM_NAME);
         hostVal = obj.getAttrValue(HOST_NAME);
         nameVal = obj.getAttrValue(OBJ_NAME);

         rs = true;

      } catch ( NamingException ne ) {
         Debug.traceException(ne);
      }

      return rs;
   }


   public boolean updateResources() throws NamingException, SPIException {

      if ( !( obj instanceof GwAssocContext ) || domVal == null || hostVal == null || nameVal == null ) {
         return false;
      }

      // loop through the owned resources and glue each one using its stored DN
      Exception lastex = null;
      ExtendedDirContext grobj;
      String gresname;
      String ndsuncdn;

      // The owner is addressed as "domain.host.name", and each owned resource as
      // "domain.host.resourceName".
      StringBuffer sb = new StringBuffer();
      sb.append(domVal).append(".");
      sb.append(hostVal).append(".");
      sb.append(nameVal);
      NamingEnumeration ne = ((GwDirContext)ictx).listOwnedResources(sb.toString());
      while ( ne.hasMore() ) {
         try {
            gresname = ((NameClassPair)ne.next()).getName();

            sb = new StringBuffer();
            sb.append(domVal).append(".");
            sb.append(hostVal).append(".");
            sb.append(gresname);
            grobj = (ExtendedDirContext)ictx.getObject(sb.toString());

            // The DN attribute stored on each resource gives the directory name it is glued to.
            ndsuncdn = (String)grobj.getAttrValue(DN);

            GlueFactory.glueGwdho(treeOE.getName(), (NDSNamespace)treeOE.getNamespace(), ictx, grobj, ndsuncdn).commit();

         } catch ( NamingException ne2 ) { lastex = ne2; }
            catch ( SPIException spi ) { lastex = spi; }
      }

      // Per-resource failures do not stop the loop; only the last one is rethrown. For example,
      // with three resources where the second fails, the first and third are glued and the
      // second's exception is thrown.
      if ( lastex != null ) {
         if ( lastex instanceof NamingException ) {
            throw (NamingException)lastex;
         } else {
            throw (SPIException)lastex;
         }
      }
      return true;
   }
}
