/*
 * Fetches objects from a directory context by name, optionally replaces them with an associated
 * object built by GlueFactory when running inside the console shell, and commits changed objects
 * back. Each method catches its naming errors, traces them and shows them to the user, so callers
 * get a null object or a return code instead of an exception.
 */
package com.novell.gw.admin.link;

import com.novell.admin.common.exceptions.SPIException;
import com.novell.admin.common.ui.NSPIExceptionMsgBox;
import com.novell.gw.admin.common.MsgDisplayer;
import com.novell.gw.admin.config.GlueFactory;
import com.novell.gw.admin.directory.FDocConst;
import com.novell.gw.ds.ExtendedDirContext;
import com.novell.gw.ds.assoc.GwAssocContext;
import com.novell.gw.util.Debug;

import javax.naming.NamingException;

/**
 * The intent of this class is to work closely with
 * GlueFactory and the Admin Messaging Framework to obtain
 * objects from the config database.
 */
public class Glue {

    /**
     * Gets a Flaim object from the config database.
     */
	public static ExtendedDirContext getGlueObject2(
			  					  ExtendedDirContext  tree,
		  						  String              objName) {

	    Debug.trace("......................................Glue.getGlueObject2: "+objName);

		ExtendedDirContext object = null;    	
    	// Only NamingException is caught here; on it object stays null and the caller gets null
    	// after the error is shown.
    	try {
			object       = (ExtendedDirContext) tree.getObject(objName);
      	} catch( NamingException e ) {
	    	Debug.traceException(e);
	    	Debug.traceDlg("Glue.getGlueObject2: " + e.toString());
	    	MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
      	}
    	
    	return object;
    }

	/**
	 * Gets a Glue object.
     */
	public static ExtendedDirContext getGlueObject(
			  					  ExtendedDirContext  tree,
			  					  String              objName,
			  					  String              treeName,
			  					  String              dn,
			  					  String              flag) {

	    Debug.trace("......................................Glue.getGlueObject: "+objName);

	    Object result = null;
		ExtendedDirContext glueObj = null;
		ExtendedDirContext object = null;
    	try {

    		// Get FLAIM object
			object       =  (ExtendedDirContext) tree.getObject(objName);

           	if (object == null && Debug.trace)
        		Debug.traceDlg("Glue.getGlueObject: NULL getObject on " +
           				objName);

			// A failed lookup, or running outside the console shell, returns the plain object
			// without trying to glue it.
			if ( object == null || !LinkApp.inConsoleOne() )
    	    	return object;

 			// Get Glue object
			if (dn == null) {
               	// When the caller passes no dn, it is read from the object's DN attribute, so
               	// glueing works from just an object name.
               	dn = (String) object.getAttrValue(String.valueOf(FDocConst.ATTR_DN));
			}
            
		if (Debug.trace) {
				Debug.trace(           "........ Tree for " +
	   				  objName + "= "   + treeName);
			   
				Debug.trace("........ dn = "  + dn);
			}
			
			glueObj = GlueFactory.glueGwdho(
					   treeName,
					   LinkApp.getNamespace(true), 
					   tree, object, dn, false);
		
			LinkApp.getFrame().requestFocus();
			
			// If glueing fails, object is left as the plain lookup result, so the caller still
			// gets a usable object.
			if (glueObj == null) {
	    		if (Debug.trace)
					Debug.trace("glueGwdho failed: It's possible that you are not logged into that tree.");
			} 
			else {
				object = glueObj; 
	    		if (Debug.trace)
					Debug.trace("glueGwdho succeeded:  You have a GwAssocContext value");
	    	}
      	} catch (SPIException e) {
			Debug.traceException(e);
		    // Tree and dn are joined as "tree/dn" so the error message shows which object failed.
		    String treeAndDn = treeName + "/" + dn;
			Debug.trace("Glue.getGlueObject: SPIException " +
						   e.toString() + "\n" + treeAndDn);

            // Inside the shell the exception goes to the shell's own message box; otherwise to the
            // link frame's displayer.
            if ( LinkApp.inConsoleOne() ) {
    			NSPIExceptionMsgBox dlg = new NSPIExceptionMsgBox(LinkApp.getShell(), e, treeAndDn);
    			dlg.setVisible(true);
            }
			else {
		    	MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
			}
    	   	
    	} catch( NamingException e ) {
			Debug.trace("Glue.getGlueObject: NamingException "+e.toString());
	    	Debug.traceException(e);
	    	MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
    	}
    	
        // The result is the glued object on success, the plain object when glueing failed or threw
        // after lookup, and null only when the lookup itself failed.
        if (object == null && Debug.trace)
        	Debug.trace(
        		"\nGlue.getGlueObject returning NULL object for " +
           		objName +
           		" in tree "  + treeName);
    	return object;
	}


    /**
     * Writes the changes of the object back to its tree.
     * Returns 0 on success and 1 on failure.
     */
    public static int writeRecord(ExtendedDirContext object, String objName) {
		
		int retCode = 0;

		// A null object is treated as success and returns 0, so callers need not test for it
		// first.
		if (object == null) {
			Debug.trace("\n-------------Glue.writeRecord: do nothing on NULL obj for " + objName);
			return retCode;	
		}

    	try {
			
    		// The type test only picks the trace message; both kinds are committed the same way.
    		if (object instanceof GwAssocContext) {
    			Debug.trace("-------------Glue.writeRecord: on a Glue object for " + objName);
        	
    		}
    		else {
            		Debug.trace("-------------Glue.writeRecord: on a FLAIM object for " + objName);							
        	}
                                                
    		object.commit();

    	} catch (NamingException e) {
    		Debug.trace("\n Glue.writeRecord: exeception " + e);
			Debug.traceException(e);
	    	MsgDisplayer.handleException(LinkApp.getFrame(), e, null);
			// Only a NamingException from commit turns the result to 1.
			retCode = 1;
    	}
		
		return retCode;
	}
       
}
