/*
 * Registers with the console for "GroupWise Gateway" objects in the NDS namespace and, on request,
 * builds six property-page snapins for one selected gateway. getSnapins reads the object's details
 * and goes on only if its "NGW: Type" value reads "119". It then connects to the object's domain
 * if needed and reads four values: domain name, host name and subdirectory from the gateway, and
 * the UNC path from its parent domain. With all four present, it loads the flaimdb native library
 * and opens the databases through one FlaimHandler. That handler and shared record objects go to
 * all six snapins. Every failure path returns null, and three of them show an error box first, so
 * initSnapin must have stored the shell beforehand.
 */
package com.novell.gw.admin.webacc;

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
import com.novell.gw.admin.gwac.SnapinPOLinks;
import com.novell.gw.admin.gwac.SnapinReattach;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.util.Debug;
import com.novell.utility.nmsgbox.NMsgBox;

import java.util.Enumeration;

import javax.naming.NamingException;

public class AgentRegistrar implements DynamicSnapin, Registration
{
  protected PropertyBook  thePropBook;
  protected NDSNamespace  namespace;
  protected ObjectEntry theObject;
  protected NSObject nsObj;
  private Shell shell;
  private FlaimHandler dbControl;
  private WebInfoRec webInfo;
  private GwacDB gweAc;
  private GwacDefRecs gweAcDefs;
  /**
   * Static, so every registrar instance sees the result of the latest initiateDB call made by any
   * of them.
   */
  private static boolean initDbOk = false;
  /**
   * Static and replaced each time getSnapins gets past loading the native library, so it always
   * refers to the most recently opened gateway.
   */
  private static AgentRestart agentRestart;
  
    public AgentRegistrar() 
    {
        super();
    }

    public boolean initSnapin(InitSnapinInfo initInfo) 
    {
        // The shell's frame parents the error boxes in getSnapins; without this call those paths
        // would throw a NullPointerException.
        this.shell = initInfo.getShell();
        return true;
    }
    /**
     * Getting the Snapins for one Extended object.
     *
     * @param objects  One selected object.
     * @param context  The context Object.
     * @return an array of Snapins to be displayed.
     */
  public Snapin[] getSnapins(Scope objects, SnapinContext context ) 
  {
    ExtendedDirContext domDirContext;
    ExtendedDirContext dirContext;
    ExtendedDirContext initCtx = null;
    boolean rc = false;
    Object nsValue = null;
    Object nsDomainName = null;
    Object nsGatewayName = null;
    Object nsDomainPath = null;
    String nsTmpGatewayPath = null;
    Object nsGatewaySub = null;
    PageSnapinContext pageSnapinCtxt;
    Snapin[] sa = null;

    Debug.trace("WebAgentRegistrar: ***********************");
    // A context that is not a PageSnapinContext throws ClassCastException here, before the null
    // check below is reached.
    pageSnapinCtxt = (PageSnapinContext) context;

    if( pageSnapinCtxt == null )
    {
        Debug.trace("Registrar: pageSnapinCtxt is NULL.");
        return null;
    }
    
    thePropBook = pageSnapinCtxt.getPropertyBook();
    // Only the first selected object is handled; any further selections are ignored.
    theObject = pageSnapinCtxt.getObjectCollection().getFirstElement();
    namespace = (NDSNamespace)theObject.getObjectType().getNamespace();

    nsObj = null;
    try
    {
        // An SPIException leaves nsObj null, which the next check turns into a null return.
        nsObj = ((AdminNamespace)namespace).getDetails(theObject, thePropBook);
    }
    catch (SPIException spe)
    {
        Debug.trace("Registrar: Threw a SPIException while setting nsObj.");
    }

    if( nsObj == null )
    {
        Debug.trace("Aborting Registrar. nsObj is NULL.");
        return sa;
    }
    nsValue = nsObj.getAttribute("NGW: Type");

    if( nsValue == null )
    {
        return sa;
    }
    
    Debug.trace("Registrar: Retrieved gateway type ["+nsValue.toString()+"].");
    
    // The attribute's string form must equal "119"; any other type means this registrar supplies
    // no pages.
    if( nsValue.toString().equals((new Integer(119)).toString()) == false )
    {
        return sa;
    }

    String groupwareAttr = "NGW: GroupWise ID";
    // This value only decides whether a domain connection is tried; if the attribute is absent or
    // has no values, initCtx stays null and null is returned.
    Object gwName = getFirstNdsAttrVal(nsObj, groupwareAttr);
    initCtx = null;
    
    if (gwName != null) 
    {
        // connect to the object's domain if it is not in the current system
        rc = GWServiceSnapin.isInCurrentSystem( nsObj );
        // A connection is attempted only when the object lies outside the current system; if it
        // fails, rc stays false and no context is fetched.
        if( !rc )
            rc = GWServiceSnapin.connectToDomainOfObject( nsObj, true );

        if( rc )
            initCtx = GWServiceSnapin.getInitialContext();

    }
    
    if( initCtx == null )
    {
        Debug.trace("getSnapins: Could not get initial context.");
        return sa;
    }
    
    try
    {
        // All of the gateway's attribute reads below go through this glued context, keyed by
        // FDocConst ids turned into strings.
        dirContext = GlueFactory.glueNsobject(nsObj, namespace, initCtx);
        nsDomainName = dirContext.getAttrValue(String.valueOf(FDocConst.ATTR_DOM_NAME));
        if( nsDomainName != null )
            Debug.trace("getSnapins: Retrieved Domain name ["+nsDomainName.toString()+"].");
        else
            Debug.trace("getSnapins: No Domain name attribute was found.");

        nsGatewayName = dirContext.getAttrValue(String.valueOf(FDocConst.ATTR_HOST_NAME));
        if( nsGatewayName != null )
            Debug.trace("getSnapins: Retrieved gateway name ["+nsGatewayName.toString()+"].");
        else
            Debug.trace("getSnapins: No gateway name attribute was found.");

        // The gateway's parent entry is treated as its domain, and that entry supplies the UNC
        // path.
        ObjectEntry gwObj = theObject.getParent();
        NDSNamespace domNamespace = (NDSNamespace)gwObj.getObjectType().getNamespace();
        NSObject domNSObject = null;
        nsValue = null;

        // An SPIException here only leaves nsValue null, so the domain path stays null and the
        // required-attribute check below rejects the object.
        try
        {
            domNSObject = ((AdminNamespace)domNamespace).getDetails(gwObj);
            domDirContext = GlueFactory.glueNsobject (domNSObject, domNamespace, initCtx);
            nsValue = domDirContext.getAttrValue(String.valueOf(FDocConst.ATTR_UNC_PATH));
        }
        catch (SPIException spe)
        {
            Debug.trace("fetchDBParms: Threw a SPIException while setting domNSObject.");
        }

        if( nsValue != null )
        {
            nsDomainPath = nsValue;
            // One trailing separator is dropped for the domain path given to AgentRestart, so
            // "/dom/" becomes "/dom".
            if( nsDomainPath.toString().endsWith(java.io.File.separator) )
                nsDomainPath = nsDomainPath.toString().substring(0,(nsDomainPath.toString().length()-1));

            // Either input form yields exactly one separator, so "/dom" and "/dom/" both give
            // "/dom/WPGATE/".
            if( nsValue.toString().endsWith(java.io.File.separator) )
                nsTmpGatewayPath = (nsValue.toString()).concat("WPGATE" + java.io.File.separator);
            else
                nsTmpGatewayPath = (nsValue.toString()).concat(java.io.File.separator + "WPGATE" + java.io.File.separator);

            Debug.trace("fetchDBParms: Retrieved Domain path ["+nsTmpGatewayPath+"].");

            // The gateway home path is converted by Path.getLocalPath, and initiateDB receives
            // this local form rather than the UNC form.
            nsValue = nsTmpGatewayPath;
            Debug.trace("fetchDBParms: Retrieved Gateway home path ["+nsValue.toString()+"].");
            Path gwPath = new Path(nsValue.toString());
            nsTmpGatewayPath = gwPath.getLocalPath();
            Debug.trace("fetchDBParms: Retrieved Local Gateway home path ["+nsTmpGatewayPath.toString()+"].");
        }
        else
        {
            Debug.trace("fetchDBParms: No Domain path attribute was found.");
        }
        // The value is assigned and tested in one step; a null value is reported by the later
        // required-attribute check.
        if( (nsGatewaySub = dirContext.getAttrValue(String.valueOf(FDocConst.ATTR_SUB_DIR))) != null )
        {
            Debug.trace("getSnapins: Retrieved gateway  subdirectory ["+nsGatewaySub.toString()+"].");
        }
        else
        {
            Debug.trace("getSnapins: No gateway subdirectory attribute was found.");
        }
      }
      catch( NamingException ne )
      {
        // A NamingException leaves any values not yet read as null, so the required-attribute
        // check below shows the error box.
        Debug.trace("getSnapins: ===> Naming exception thrown for getAttrValue().");
      }
      
    // nsTmpGatewayPath is set whenever nsDomainPath is, so it is also non-null past this check.
    if( nsDomainName == null || nsGatewayName == null || nsDomainPath == null || nsGatewaySub == null )
    {
        NMsgBox msgBox = new NMsgBox(shell.getShellFrame(), "Error",
		    "WebAccess Gateway object is missing required attributes.", 3);
		msgBox.launch();
        return sa;
    }
    
	try 
	{
		// The library is loaded before any FlaimHandler or Gwac object is built; catching
		// UnsatisfiedLinkError turns a missing library into an error box and a null return.
		System.loadLibrary("flaimdb");
	}
	catch (UnsatisfiedLinkError ule) 
	{
		NMsgBox msgBox = new NMsgBox(shell.getShellFrame(), "Error",
				"WebAccess Admin could not locate flaimdb.dll.", 3);
		msgBox.launch();
		return sa;
	}

	dbControl = new FlaimHandler(2);
	gweAc = new GwacDB(2);
	gweAcDefs = new GwacDefRecs(2);
	webInfo = new WebInfoRec();
	// AgentRestart receives the domain path with its trailing separator removed, and it shares the
	// same handler used by the pages.
	agentRestart = new AgentRestart(nsDomainPath.toString(), 
		nsDomainName.toString(), nsGatewayName.toString(), 
		dbControl, 2);
		
	// The databases are opened with the local gateway home path and the subdirectory. A false
	// result stops here, so no page is built on an unopened database.
	initDbOk = dbControl.initiateDB(nsDomainName.toString(),nsGatewayName.toString(), 
		nsTmpGatewayPath.toString(), nsGatewaySub.toString());
	
	if( initDbOk == false )
	{
	    NMsgBox msgBox = new NMsgBox(shell.getShellFrame(), "Error",
		    "WebAccess Admin could not initialize Flaim databases.", 3);
		msgBox.launch();
        return sa;
	}
	
	Debug.trace("getSnapins: Return from initiateDB() with an OK.");
	
	// All six snapins share dbControl. The two agent pages also share webInfo, and the four
	// access-control pages share gweAc.
	sa = new Snapin[6];
	sa[0] = (Snapin)new SnapinWebAgent(dbControl, webInfo);
	sa[1] = (Snapin)new SnapinPubAgent(dbControl, webInfo);
	sa[2] = (Snapin)new SnapinAccessControl(dbControl, gweAc, gweAcDefs, 2);
	sa[3] = (Snapin)new SnapinAccessDBManage(dbControl, gweAc, 2);
	sa[4] = (Snapin)new SnapinReattach(dbControl, gweAc, 2);
	sa[5] = (Snapin)new SnapinPOLinks(dbControl, gweAc, 2);
  return sa;
    }

  /**
     * Obtains the first value held in the ObjectAttribute for the given
     * attributeName, or null if the attribute doesn't exist or has no values.
     */
    private Object getFirstNdsAttrVal(NSObject obj, String attributeName)
    {
        Object ret = null;
        ObjectAttribute attr = obj.getAttribute(attributeName);
        if (attr != null) {
            Enumeration enumValues = attr.getValueComponents();
            // Only the first value is returned; any further values are ignored.
            if (enumValues.hasMoreElements()) {
                ret = enumValues.nextElement();
            }
        }
        return ret;
    }

    public boolean doSnapinsExist(Scope objects, SnapinContext context) 
    {
        // Always true, so the console always calls getSnapins, and that method does the real
        // filtering.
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
        Debug.trace("WebAgentRegistrar: shutdown. **************");
    }

    /**
     * @see com.novell.application.console.snapin.Registration#getRegistration()
     */
    public RegistrationItem[] getRegistration() 
    {
        // An empty array means the console registers nothing, so no pages appear on unsupported
        // platforms.
        if ( !GWServiceSnapin.isPlatformSupported() )
            return new RegistrationItem[0];

        // register for GroupWise Gateway objects in the NDS namespace
        NamespaceTypeScope nTypeScope = new NamespaceTypeScope
                (Shell.SNAPIN_PAGE,
                NDSNamespace.name,
                "GroupWise Gateway");
        // The registration names this class, so the console creates it by class name for each
        // matching object.
        RegistrationItem ritem =
                new RegistrationItem(nTypeScope, this.getClass().getName());
        return new RegistrationItem[] { ritem };
    }
}
