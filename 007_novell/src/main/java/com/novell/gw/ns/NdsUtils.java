/*
 * Static helpers built around the console's NDS namespace snapin. They locate object entries, ask
 * the namespace for effective object and property rights, and read a path out of a hex-valued
 * attribute. They also check or prompt for tree authentication, verify that a tree's schema
 * defines the attributes a domain version needs, and name predefined NamespaceException constants.
 * The namespace reference is taken once when the class loads and shared by all lookups. Rights
 * lookups log their errors and return null, and the GroupWise ID checks turn that null into false.
 * checkTreeSchema runs the login dialog first, then reads the schema, and reports failure through
 * message boxes.
 */
package com.novell.gw.ns;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.HexValue;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.NamespaceException;
import com.novell.admin.ns.ObjectAttribute;
import com.novell.admin.ns.Rights;
import com.novell.admin.ns.ValueComponent;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.admin.ns.nds.NDSSchemaDefinition;
import com.novell.application.console.snapin.MainShell;
import com.novell.application.console.snapin.NamespaceSnapin;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.ObjectType;
import com.novell.application.console.snapin.Shell;
import com.novell.application.console.snapin.SnapinException;
import com.novell.gw.admin.c1.util.LoginDialog;
import com.novell.gw.util.Debug;
import com.novell.gw.util.Resource;
import com.novell.service.jncp.NDSException;
import com.novell.service.jncp.NSIException;
import com.novell.utility.nmsgbox.NMsgBox;

import java.util.Enumeration;

public class NdsUtils
{
   /**
    * Shared console shell; it also owns the login dialog and the message boxes shown below.
    */
   private static final Shell shell = MainShell.getInstance();
   /**
    * Looked up by name once during class initialization and cast to NDSNamespace; it is never
    * refreshed afterwards.
    */
   private static final NDSNamespace namespace =
	   (NDSNamespace)shell.getNamespaceSnapin(NDSNamespace.name);

   public static NDSNamespace getNamespace()
   {
      return namespace;
   }

   /**
    * Resolves fullName to an entry, then finds name relative to it through the two-argument
    * overload.
    */
   public static ObjectEntry getObjectEntry(String fullName, String name)
		   throws SPIException
   {
	   ObjectEntry objEntry = namespace.getObjectEntry(fullName);
	   return getObjectEntry(objEntry, name);
   }

   public static ObjectEntry getObjectEntry(ObjectEntry searchStart, String objName)
		   throws SPIException
   {
	   // The relative lookup is followed by a second lookup on the result's full name, so the
	   // returned entry comes from a full-name lookup.
	   ObjectEntry objEntry = namespace.getObjectEntry(searchStart, objName);
	   return namespace.getObjectEntry(objEntry.getFullName());
   }

   /**
	* This method return the ObjectRights (ACL) that an Object has
	* to a specific object.
	*/
   public static Rights getObjectRights(ObjectEntry targetOe, ObjectEntry lookupOe)
   {
      // Stays null when either exception is caught, so callers must null-check the result rather
      // than expect an exception.
      Rights machRights = null;
	  try
	  {
		  machRights = namespace.getObjectEffectiveRights(targetOe, lookupOe);
	  }
	  catch(SPIException e)
	  {
		  Debug.traceException(e);
	  }
      catch(NDSException e)
      {
         // Only logged; the null return is the sole sign to the caller that the lookup failed.
         Debug.trace("object does not exist in this tree");
         Debug.trace( ((NSIException)e).toString());
      }
	  return machRights;
   }

   /**
    * Like getObjectRights, but for the one attribute eAttrName of eObjEntry as seen by
    * eCallerEntry; it returns null on SPIException or NDSException.
    */
   public static Rights getPropertyRights(ObjectEntry eObjEntry, ObjectEntry eCallerEntry, String eAttrName)
   {
      Rights machRights = null;
      try
      {
         machRights = namespace.getPropertyEffectiveRights(eObjEntry, eCallerEntry, eAttrName);
      }
      catch(SPIException e)
      {
         Debug.traceException(e);
      }
      catch(NDSException e)
      {
         Debug.trace("object does not exist in this tree");
         Debug.trace( ((NSIException)e).toString());
      }
      return machRights;
   }

   public static boolean canReadGwid(ObjectEntry eObjEntry, ObjectEntry eCallerEntry)
   {
      // Stays false when the rights lookup fails, so a missing object reads as no read access.
      boolean bCanRead = false;
      // The attribute name must match the schema name exactly; canWriteGwid uses the same string.
      Rights propertyRights = getPropertyRights(eObjEntry, eCallerEntry, "NGW: GroupWise ID");
      if (propertyRights != null)
         bCanRead = propertyRights.hasReadRights();
      return bCanRead;
   }

   public static boolean canWriteGwid(ObjectEntry eObjEntry, ObjectEntry eCallerEntry)
   {
      // Same rule as canReadGwid, checked against write rights instead of read rights.
      boolean bCanWrite = false;
      Rights propertyRights = getPropertyRights(eObjEntry, eCallerEntry, "NGW: GroupWise ID");
      if (propertyRights != null)
         bCanWrite = propertyRights.hasWriteRights();
      return bCanWrite;
   }

   /**
    * Returns the trimmed text of the first value of the location attribute, or null when the
    * attribute is absent, has no values or its first value is null.
    */
   public static String getPathOfObject(NSObject nsObj)
   {
      String ret = null;
      ObjectAttribute oa = nsObj.getAttribute("NGW: Location");
      if (oa != null)
      {
         Enumeration values = oa.getValueComponents();
         if (values.hasMoreElements())
         {
            // Only the first value component is read, and it is cast to HexValue, so that
            // attribute's values must have that type.
            ValueComponent vc = (ValueComponent) values.nextElement();
            if (vc != null)
            {
               HexValue hexVal = (HexValue) vc;
               byte mb[] = hexVal.getValue();
               // The path text follows a 13 byte header
               ret = new String(mb, 13, hexVal.getLength()-13);
               // trim removes every character at or below a space from both ends, including
               // trailing NUL padding.
               ret = ret.trim();
            }
         }
      }
      return ret;
   }

   /**
    * A tree counts as authenticated when its name matches one of the snapin's initial object
    * entries; a null tree or a SnapinException yields false.
    */
   public static boolean isAuthenticatedToTree(String tree)
   {
      boolean bAuthenticated = false;
      if (tree != null)
      {
         try
         {
            NamespaceSnapin snapin = namespace;
            ObjectEntry[] trees = snapin.getInitialObjectEntries();
            for (int i = 0; i < trees.length; i++)
            {
               // The match ignores case, so "corp_tree" matches an entry named "CORP_TREE"; the
               // loop stops at the first match.
               if (tree.equalsIgnoreCase(trees[i].getName()))
               {
                  bAuthenticated = true;
                  break;
               }
            }
         }
         catch(SnapinException se)
         {
            Debug.traceException(se);
         }
      }
      return bAuthenticated;
   }

   /**
    * Builds a LoginDialog for tree and returns true unless didCancel reports a cancel; it does not
    * check isAuthenticatedToTree first.
    */
   public static boolean isAuthenticatedToTreeWithLogin(String tree)
   {
      boolean result = false;
      Resource rsrcMgr = Resource.getBundle("com.novell.gw.admin.config.GWSnapinResource");
   Debug.trace("isAuthenticatedToTreeWithLogin");
   Debug.trace("  tree = "+tree);
      
      LoginDialog logindlg = new LoginDialog(shell, namespace, rsrcMgr.getString("TreeLabel"), tree, ".");
      if (!logindlg.didCancel()) //ret true if didnt cancel
      {
         result = true;
         Debug.trace("  ret = true");
      }
      
      return result;
   }

   /**
    * Returns true when no check is needed or the tree's schema defines the required attributes;
    * otherwise it returns false, after a message box in every failure path except a null tree
    * name.
    */
   public static boolean checkTreeSchema(String treeName, int domainVersion)
   {
	  boolean schemaUpdatedOrNoCheckNeeded = false;
	  Debug.trace("NdsUtils.checkTreeSchema: tree= "+treeName+", gwVersion= "+domainVersion);
	  
      // A null tree name returns false without logging in or showing any dialog.
      if (treeName == null)
	  {
         return schemaUpdatedOrNoCheckNeeded;
	  }
	  Resource rsrcMgr = Resource.getBundle("com.novell.gw.admin.config.GWSnapinResource");
      NSPIExceptionMsgBox exMsgBox =null;
	  ObjectEntry treeOE = null;
      
      //This checks for the old GroupWise System ds objects.
      if (treeName.equals("GroupWise System"))
      {
         //No schema to worry about
         if (Debug.trace)
         {
            Debug.trace("\n\n   NdsUtils.checkTreeSchema: Returning true for 'GroupWise System'\n");
         }
         // The exact name "GroupWise System" skips both login and the schema lookup.
         schemaUpdatedOrNoCheckNeeded = true;
      }
      else
      {
		  // Login comes before the schema read; a cancelled login leads to the NoRightsToObject
		  // message and a false result.
		  if (isAuthenticatedToTreeWithLogin(treeName))
		  {
			  Debug.trace("  Checking schema for "+treeName);
			  ObjectType ot = null;
			  // The tree is represented by a Top-typed entry named after it, and that entry's
			  // schema definition is read.
			  ot = new ObjectType("Top",(NamespaceSnapin)namespace, true);
			  if (ot != null)
			  {
				  treeOE = new ObjectEntry(treeName, ot);
			  }

              if (treeOE == null)
              {
                 Debug.trace("NdsUtils.checkTreeSchema:  NULL treeOE.");    
              }
              else
              {
				  NDSSchemaDefinition schemaDef = null;
				  try
				  {
					 schemaDef = namespace.getSchemaDefinition(treeOE);
                     if (schemaDef == null)
                     {
                        Debug.trace("NdsUtils.checkTreeSchema:  NULL schemaDef.");    
                     }
                     else
                     {
						 // If the resource bundle gives null for the attribute name, no check runs
						 // and the result stays false, so the schema error box follows.
						 String checkVer50SchemaAttr = rsrcMgr.getString("Ver50SchemaAttr");
						 if (checkVer50SchemaAttr != null)
						 {
                            Debug.trace("  checking attribute "+checkVer50SchemaAttr);
                            boolean b = schemaDef.isAttributeDefined(checkVer50SchemaAttr);
                            if (b)
							{
								Debug.trace("  attribute is okay");
								// Domain versions above 555 also need the second attribute: 556
								// requires both attributes to be defined, while 555 returns true
								// on the first alone.
								if (domainVersion > 555)
								{
									String checkVer60SchemaAttr = rsrcMgr.getString("Ver60SchemaAttr");
									if(checkVer60SchemaAttr != null)
									{
										Debug.trace("  checking attribute "+checkVer60SchemaAttr);
										b = schemaDef.isAttributeDefined(checkVer60SchemaAttr);
										if (b)
										{
											Debug.trace("  attribute is okay");
											schemaUpdatedOrNoCheckNeeded = true;
										}
									}
								}
								else
								{
									Debug.trace("This is a 5.x domain or lower so return OK.");
									schemaUpdatedOrNoCheckNeeded = true;
								}
							}
						 }
						 // Reached when the schema was read but a required attribute, or its
						 // resource name, was missing.
						 if (schemaUpdatedOrNoCheckNeeded == false)
						 {
							 // display msg that indicates that new schema attributes are required
							 NMsgBox msg = new NMsgBox(
								shell.getShellFrame(),rsrcMgr.getString("GWAdmin"),
								rsrcMgr.getString("NDSSchemaError"), 3);
							 msg.launch();
						 }
                     }
				  }
				  catch(SPIException spiEx)
				  {
					 // A failed schema read shows the exception in its own dialog instead of the
					 // schema error box, and the result stays false.
					 schemaUpdatedOrNoCheckNeeded = false;
                     Debug.traceException(spiEx);
                     Debug.trace("  NdsUtils.checkTreeSchema Error:  Cannot get schema information for " + treeOE.getName());
		  
					 exMsgBox = new NSPIExceptionMsgBox(shell, spiEx, treeOE.getName());
					 exMsgBox.show();
				  }
              }
		  }
		  else
		  {
			 // Shown only when the login dialog was cancelled.
			 NMsgBox msg = new NMsgBox(
				shell.getShellFrame(),rsrcMgr.getString("GWAdmin"),
				rsrcMgr.getString("NoRightsToObject"), 3);
			 msg.launch();
		  }
	  }
      return schemaUpdatedOrNoCheckNeeded;
   }

   /**
    * Maps the exception to the name of the matching predefined constant; it returns null for null
    * input and fixed placeholder text for any other instance.
    */
   public static String getReasonOnNamespaceException(NamespaceException nsE){

	  String reason = "NOT a predefined NamespaceException";
	  if ( nsE == null )
	  {
		 Debug.traceDlg("NULL passed to getReasonOnNamespaceException");
		 return null;
	  }

	  // Comparison is by identity, so only the shared constant instances match; a separately built
	  // exception for the same condition gets the placeholder.
	  if (nsE == NamespaceException.ATTRIBUTE_NOT_DEFINED)
	  {
		 reason = "ATTRIBUTE_NOT_DEFINED";
	  }
	  else if (nsE == NamespaceException.ATTRIBUTE_NOT_FOUND)
	  {
		 reason = "ATTRIBUTE_NOT_FOUND";
	  }
	  else if (nsE == NamespaceException.ATTRIBUTE_NOT_VALUED)
	  {
		 reason = "ATTRIBUTE_NOT_VALUED";
	  }
	  else if (nsE == NamespaceException.ATTRIBUTE_IN_USE)
	  {
		 reason = "ATTRIBUTE_IN_USE";
	  }
	  else if (nsE == NamespaceException.CLASS_NOT_DEFINED)
	  {
		 reason = "CLASS_NOT_DEFINED";
	  }
	  else if (nsE == NamespaceException.CLASS_IN_USE)
	  {
		 reason = "CLASS_IN_USE";
	  }
	  else if (nsE == NamespaceException.DUPLICATE_ATTRIBUTE)
	  {
		 reason = "DUPLICATE_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.INVALID_ATTRIBUTE)
	  {
		 reason = "INVALID_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.MANDATORY_ATTRIBUTE)
	  {
		 reason = "MANDATORY_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.MISSING_MANDATORY_ATTRIBUTE)
	  {
		 reason = "MISSING_MANDATORY_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.MISSING_NAMING_ATTRIBUTE)
	  {
		 reason = "MISSING_NAMING_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.MISSING_OBJECT_CLASS_ATTRIBUTE)
	  {
		 reason = "MISSING_OBJECT_CLASS_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.NOT_AUXILIARY_CLASS)
	  {
		 reason = "NOT_AUXILIARY_CLASS";
	  }
	  else if (nsE == NamespaceException.BAD_CONTAINMENT)
	  {
		 reason = "BAD_CONTAINMENT";
	  }
	  else if (nsE == NamespaceException.OBJECTTYPE_NOT_VALID)
	  {
		 reason = "OBJECTTYPE_NOT_VALID";
	  }
	  else if (nsE == NamespaceException.HIDDEN_ATTRIBUTE)
	  {
		 reason = "HIDDEN_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.READONLY_ATTRIBUTE)
	  {
		 reason = "READONLY_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.WRONG_SYNTAX)
	  {
		 reason = "WRONG_SYNTAX";
	  }
	  else if (nsE == NamespaceException.SINGLE_VALUED_ATTRIBUTE )
	  {
		 reason = "SINGLE_VALUED_ATTRIBUTE";
	  }
	  else if (nsE == NamespaceException.VALUE_NOT_WITHIN_BOUNDS )
	  {
		 reason = "VALUE_NOT_WITHIN_BOUNDS";
	  }
	  else if (nsE == NamespaceException.DUPLICATE_VALUE )
	  {
		 reason = "DUPLICATE_VALUE";
	  }
	  else if (nsE == NamespaceException.VALUE_NOT_FOUND )
	  {
		 reason = "VALUE_NOT_FOUND";
	  }
	  else if (nsE == NamespaceException.MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED )
	  {
		 reason = "MODIFYING_MANDATORY_ATTRIBUTES_NOT_ALLOWED";
	  }
	  else if (nsE == NamespaceException.MODIFY_CLASS_FLAGS_NOT_ALLOWED )
	  {
		 reason = "MODIFY_CLASS_FLAGS_NOT_ALLOWED";
	  }
	  else if (nsE == NamespaceException.INVALID_NAME )
	  {
		 reason = " INVALID_NAME";
	  }
	  else if (nsE == NamespaceException.INVALID_OBJECT_TYPE )
	  {
		 reason = "INVALID_OBJECT_TYPE";
	  }
	  return reason;
   }
}
