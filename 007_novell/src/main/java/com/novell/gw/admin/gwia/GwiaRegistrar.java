/*
 * Registers a dynamic page snapin for NDS objects of type "GroupWise Gateway" and, when the
 * console asks for pages, builds the property pages for a gateway whose "NGW: Type" attribute
 * reads 103. getSnapins loads the selected object's details and calls fetchDBParms, which fills
 * the natv fields with the domain name, gateway name, home path, local path and subdirectory. It
 * then loads the configuration file from that home path, loads the gwiadb native library and opens
 * the Flaim database. Configuration pages share one GwiaCfgFile, while access-control pages share
 * one FlaimHandler and one GwacDB. Every failure returns null, so no pages appear, and initSnapin
 * must run first because the shell it stores is needed for the configuration file and the error
 * dialog.
 */
package com.novell.gw.admin.gwia;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.DynamicSnapin;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.Registration;
import com.novell.application.console.snapin.RegistrationItem;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.Snapin;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.application.console.snapin.context.SnapinContext;
import com.novell.application.console.snapin.scope.NamespaceTypeScope;
import com.novell.application.console.snapin.scope.Scope;
import com.novell.gw.admin.config.GWServiceSnapin;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.admin.directory.util.Path;
import com.novell.gw.admin.gwac.AgentRestart;
import com.novell.gw.admin.gwac.FlaimHandler;
import com.novell.gw.admin.gwac.GwacDB;
import com.novell.gw.admin.gwac.GwacDefRecs;
import com.novell.gw.admin.gwac.SnapinAccessControl;
import com.novell.gw.admin.gwac.SnapinAccessDBManage;
import com.novell.gw.admin.gwac.SnapinLdapPublicAccess;
import com.novell.gw.admin.gwac.SnapinPOLinks;
import com.novell.gw.admin.gwac.SnapinReattach;
import com.novell.gw.admin.gwac.SnapinSmtpRelay;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.util.Enumeration;

import javax.naming.NamingException;

//List of Property Set Snapins intended for the Property Book

public class GwiaRegistrar implements DynamicSnapin,Registration
{				  
  /**
   * Property book of the current page context, replaced on each getSnapins call and passed to
   * getDetails.
   */
  protected PropertyBook thePropBook;
  
  protected NDSNamespace namespace;
  protected ObjectEntry theObject;
  protected NSObject nsObj;
  
  private Shell shell;

  /**
   * Results of fetchDBParms, all cleared once a directory context has been obtained and read as
   * strings by getSnapins.
   */
  private Object natvDom     = null;
  private Object natvDomPath = null;
  private Object natvGate    = null;
  private Object natvPath    = null;
  private Object natvLocalPath = null;
  private Object natvSdir    = null;
  
  /**
   * One configuration file object handed to all twelve configuration-based pages, so their edits
   * go to the same instance.
   */
  private GwiaCfgFile myCfg = null;

  private FlaimHandler dbControl;
  private GwacDB       gweAc;
  private GwacDefRecs  gweAcDefs;
  
  /**
   * Static, so it is shared by every registrar instance and holds the result of the most recent
   * initiateDB call.
   */
  private static boolean initDbOk = false;
  
  /**
   * Static and replaced on every pass that gets past the library load, even if the database then
   * fails to open.
   */
  private static AgentRestart agentRestart;
  
  
  /**
   * Stores the shell; getSnapins needs it for the configuration file and the error dialog, so this
   * must run first.
   */
  public boolean initSnapin(InitSnapinInfo info)
  {
	  shell = info.getShell();
      return true;
  }

  
  public Snapin[] getSnapins(Scope onThis, SnapinContext snapinCtxt)
  {                  		  
	  PageSnapinContext pageSnapinCtxt;
	  Snapin[] response = null;

      ObjectAttribute attr;

      // A null context casts to null and is caught here; a context of any other type throws
      // ClassCastException on the cast.
      if ( (pageSnapinCtxt = (PageSnapinContext)snapinCtxt) == null) {
          Debug.trace("getSnapins(): pageSnapinCtxt is NULL.");
        return null;
      }

          thePropBook = pageSnapinCtxt.getPropertyBook();
          // Only the first selected object is used, and its namespace must be NDS or the cast
          // below throws.
          theObject = pageSnapinCtxt.getObjectCollection().getFirstElement();
          namespace = (NDSNamespace) theObject.getObjectType().getNamespace();

          nsObj = null;
          try {
              // An SPIException leaves nsObj null, which makes the check below return null.
              nsObj = ((AdminNamespace)namespace).getDetails(theObject,thePropBook);
          } catch (SPIException SPIe) {
              Debug.trace("getSnapins(): Threw a SPIException while setting nsObj.");
          }

      if (nsObj == null) {
    	  Debug.trace("Aborting getSnapins(). nsObj is NULL.");
        return null;            // Without namespace to traverse, avoid this Snapin.
      }
      
      attr = nsObj.getAttribute("NGW: Type");
      
      // An object without a type attribute gets no pages.
      if (attr == null) 
          return response;
      
      Debug.trace("PageProxy: Retrieved gateway type ["+attr.toString()+"].");

      //  All the snapins coming out of here will have the same CFG handler.
      // 103 is the gateway type of a GWIA
      if (attr.toString().equals(new Integer(103).toString())) {
	      // Passed unchanged, with value 1, to every database-backed constructor below.
	      int allOk = 1;
	      
	      //
	      //  Also get DB parameters.  These are straight from the GWIA object.
	      if (fetchDBParms()) {
	    	  //
	    	  //  Load the GWIA.CFG file.
	          myCfg = new GwiaCfgFile(shell,natvPath.toString());
	          myCfg.Initialize();
		  
	          //
	          //  Open the Flaim DB handler
	          try {
	        	  // loadLibrary maps "gwiadb" to the platform's library file name; on failure an
	        	  // error box is shown and no pages are returned.
	        	  System.loadLibrary("gwiadb");
	          } catch (UnsatisfiedLinkError e) {
	        	  Debug.trace("GWIA Admin could not locate gwiadb.dll.");
	        	  NMsgBox  msgBox;
	        	  msgBox = new NMsgBox(shell.getShellFrame(), "Error", 
	        			  "GWIA Admin could not locate gwiadb.dll.", 3);
	        	  msgBox.launch();
	        	  return response;
	          }

	          // These handlers are built before the database is opened, and AgentRestart receives
	          // the domain path without its trailing separator.
	          dbControl        = new FlaimHandler(allOk);				
	          gweAc            = new GwacDB(allOk);				  
	          gweAcDefs        = new GwacDefRecs(allOk);
	   		  
	          agentRestart     = new AgentRestart(natvDomPath.toString(), natvDom.toString(), natvGate.toString(), dbControl, allOk);
	              
	          // Opens the database from the domain name, gateway name, local home path (without
	          // subdirectory) and subdirectory; false means no pages.
	          initDbOk = dbControl.initiateDB(natvDom.toString(), natvGate.toString(), natvLocalPath.toString(), natvSdir.toString());
	          if (initDbOk == false) {	
	        	  Debug.trace("getSnapins: An error with a Flaim DB occurred.");
	        	  return response;
	          }
	          
	          // The first twelve pages read and write myCfg; the last six share dbControl and
	          // gweAc, and only SnapinAccessControl also gets the default records.
	          response = new Snapin[] { new SnapinSmtpBase(myCfg), new SnapinAddressHandling(myCfg), 
	        		  						new SnapinDialup(myCfg), 
	        		  						new SnapinESmtp(myCfg), 
	        		  						new SnapinMessageFormat(myCfg), 
	        		  						new SnapinSchedule(myCfg),
	        		  						new SnapinSecurity(myCfg),
	        		  						new SnapinTimeouts(myCfg),
	        		  						new SnapinUndeliverables(myCfg),
	        		  						new SnapinLdap(myCfg),
	        		  						new SnapinPopImap(myCfg),
	        		  						new SnapinServerDirs(myCfg),
	        		  						new SnapinAccessControl(dbControl, gweAc, gweAcDefs, allOk),
	        		  						new SnapinSmtpRelay(dbControl, gweAc, allOk),
	        		  						new SnapinLdapPublicAccess(dbControl, gweAc, allOk),
	        		  						new SnapinAccessDBManage(dbControl, gweAc, allOk),
	        		  						new SnapinReattach(dbControl, gweAc, allOk),
	        		  						new SnapinPOLinks(dbControl, gweAc, allOk)
	         };

	      } else {  // Something failed.  Error messages already in place. 
		     // Reached when fetchDBParms returns false.
		     Debug.trace("********************** ABORTING SNAPIN SETUP ***");
		     return response;
	      }

	}
      
      // Null when the type is not 103, otherwise the eighteen pages built above.
      return response;
  }
  
  
  /**
   * Returns true only when the domain name, gateway name, home path and subdirectory were all
   * found; the domain path comes from the gateway's parent object, the rest from the gateway.
   */
  public boolean fetchDBParms()
  {
      boolean gotSettings = false;
      
      ObjectEntry domObj = null;
      NDSNamespace domNS = null;
      NSObject domNSObject = null;
      
	  ExtendedDirContext thisNs = null;
	  ExtendedDirContext DomNs = null;
      Object domPath = null;

	  // The GroupWise ID serves only as a presence check; without it no context is obtained and
	  // the method returns false.
	  Object grpId = getFirstNdsAttrVal(nsObj, "NGW: GroupWise ID");
	  
	  if (grpId!=null) {
		  // The agent object is in the the currently connected tree & DS but it may not have
		  // the current domain context.  Connect to the domain that owns this object so
		  // that we can get dirContext for it.
		  boolean b=true;
		  // A connection to the owning domain is made only for objects outside the current system;
		  // if it fails, thisNs stays null.
		  if(!GWServiceSnapin.isInCurrentSystem(nsObj)) {
			  b = GWServiceSnapin.connectToDomainOfObject(nsObj, true);
		  }
		  if(b) {
			  thisNs = GWServiceSnapin.getInitialContext();
		  }
	  }
	  
	  if (thisNs==null) {
		  Debug.trace("fetchDBParms: Could not get initial context.");
		  return gotSettings;
	  }
	  
	  // Clears earlier results so that values from a previously shown object cannot survive into
	  // this one.
	  natvDom = natvGate = natvPath = natvSdir = natvDomPath = natvLocalPath = null;
	  try {
		  // Wraps the gateway object so its attributes can be read through FDocConst identifiers
		  // passed as strings.
		  ExtendedDirContext thisNs2= GlueFactory.glueNsobject(nsObj, namespace, thisNs); 

		  // Domain name attribute
		  natvDom   = thisNs2.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
		  if (natvDom != null)
	    	  Debug.trace("fetchDBParms: Retrieved Domain name ["+natvDom.toString()+"].");
		  else
			  Debug.trace("fetchDBParms: No Domain name attribute was found.");
		      
		  // Gateway name attribute
		  natvGate  = thisNs2.getAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME));
		  if (natvGate != null)
	    	  Debug.trace("fetchDBParms: Retrieved gateway name ["+natvGate.toString()+"].");
		  else
			  Debug.trace("fetchDBParms: No gateway name attribute was found.");
		      
		  //  Gotta go though the domain object to get the home path. 
		  domObj = theObject.getParent();
		  domNS = (NDSNamespace) domObj.getObjectType().getNamespace();
		  try {
			  domNSObject = ((AdminNamespace)domNS).getDetails(domObj);
			  
			  DomNs = GlueFactory.glueNsobject(domNSObject, domNS, thisNs);
			  // Domain access path attribute
			  natvPath = DomNs.getAttrValue(String.valueOf(FDocConst.ATTR_UNC_PATH));
		  } catch (SPIException SPIe) {
			  // natvPath stays null here, which makes the final check return false.
			  Debug.trace("fetchDBParms: Threw a SPIException while setting domNSObject.");
		  }
		      
		  if (natvPath!=null) {
			// natvDomPath keeps the bare domain directory for AgentRestart, while natvPath becomes
			// the gateway directory beneath it.
			natvDomPath = natvPath;
		    // Removes one trailing separator, e.g. "/dom/" becomes "/dom".
		    if (natvDomPath.toString().endsWith(java.io.File.separator)) 
		    	natvDomPath = natvDomPath.toString().substring(0,natvDomPath.toString().length()-1); 
		 	
		    // Ensures exactly one separator before WPGATE, so domPath always ends with a
		    // separator.
		    if (natvPath.toString().endsWith(java.io.File.separator))
		    	domPath = natvPath.toString().concat("WPGATE" + java.io.File.separator);
		    else
		    	domPath = natvPath.toString().concat(java.io.File.separator + "WPGATE" + java.io.File.separator);
		    	
		    
			  // With separator "/" and UNC path "/srv/dom/", natvDomPath is "/srv/dom" and domPath
			  // is "/srv/dom/WPGATE/".
			  Debug.trace("fetchDBParms: Retrieved Domain path ["+domPath.toString()+"].");
			  natvPath = domPath;
			
			  Debug.trace("fetchDBParms: Retrieved Gateway home path ["+natvPath.toString()+"].");
			  // Computed before the subdirectory is appended, so the local path is the WPGATE
			  // directory itself; initiateDB receives the subdirectory separately.
			  natvLocalPath = new Path(natvPath.toString()).getLocalPath();
			
			  Debug.trace("fetchDBParms: Retrieved Local Gateway home path ["+natvLocalPath.toString()+"].");
			
			} else
				Debug.trace("fetchDBParms: No Domain path attribute was found.");
		      
			// Gateway subdirectory attribute
			natvSdir  = thisNs2.getAttrValue(String.valueOf(FDocConst.ATTR_SUB_DIR));
			if (natvSdir != null) {
				Debug.trace("fetchDBParms: Retrieved gateway subdirectory ["+natvSdir.toString()+"].");
				if (natvPath != null) {
					// Concatenated without a separator, which relies on domPath ending in one:
					// subdirectory "gwia" turns "/srv/dom/WPGATE/" into "/srv/dom/WPGATE/gwia".
					natvPath = natvPath.toString().concat(natvSdir.toString());
					Debug.trace("fetchDBParms: New Gateway home path w/subdirectory ["+natvPath.toString()+"].");
				}
			} else
				Debug.trace("fetchDBParms: No gateway subdirectory attribute was found.");
	  } catch (NamingException NEx) {
		  // A NamingException skips all remaining reads, so later fields stay null and the check
		  // below fails.
		  Debug.trace("fetchDBParms: ===> Naming exception thrown for getAttrValue().");
	  }
		  
	  // natvDomPath and natvLocalPath are not tested here because they are set whenever natvPath
	  // is non-null.
	  if (natvDom==null || natvGate==null || natvPath==null || natvSdir==null) {
		  Debug.trace("fetchDBParms: ??? Gateway object missing basic attributes.");
		  return gotSettings;
	  }
      return  true;
  }
  
  /**Return the first value of attrName as a Java Object, or null if attrName is
   * not an attribute on nsObject or if attrName has no values.
  */
  private Object getFirstNdsAttrVal(NSObject nsObject, String attrName)
  {
		ObjectAttribute attr;
		Object result = null;				 
		
		// Only the first value is returned; any further values are ignored.
		if ((attr = nsObject.getAttribute(attrName)) != null) 
		{
			Enumeration objEnum = attr.getValueComponents();
			
			if (objEnum.hasMoreElements()) 
				result = objEnum.nextElement();
		}
		
		return result;
  }
  
  public boolean doSnapinsExist(Scope onThis, SnapinContext snapinCtxt)
  {
      // Always true; objects that get no pages are filtered out in getSnapins, which returns null
      // for them.
      return true;
    }
  
  
  public String getSnapinName()
  {
    return new String("RegistrarForDynamicPages");
  }

  
  public String getSnapinDescription()
  {
    return new String("RegistrarForDynamicPages description...");
  }

  
  public void shutdownSnapin()
  {
	  Debug.trace("GwiaRegistrar...shutdownSnapin():  .");
      return;
  }

  
  public RegistrationItem[] getRegistration()
  {
  	  Scope scope = null;

	  // On an unsupported platform an empty array is returned, so the registrar registers nothing.
	  if(!GWServiceSnapin.isPlatformSupported()) {
		  return new RegistrationItem[0];
	  }

      // Registers for property pages of NDS objects of type "GroupWise Gateway"; the class name
      // lets the console create this registrar.
      scope = new NamespaceTypeScope(Shell.SNAPIN_PAGE, NDSNamespace.name, "GroupWise Gateway");
      RegistrationItem item = new RegistrationItem(scope, getClass().getName());
      RegistrationItem[] ret = new RegistrationItem[1];
      ret[0] = item;

      return ret;
  }

}
