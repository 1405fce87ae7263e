package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.snapins.AttributeHandler;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.ClassDefinition;
import com.novell.admin.ns.NSObject;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.PropertyBook;

import java.awt.Component;
import java.util.Enumeration;

/**
 * Snapin wrapping a ServletAdminPage. It reports which directory attributes its pages handle.
 */
public class ServletAdminPageSnapin extends AdminPageSnapin
	implements AttributeHandler
{
	// instance variables
	protected String m_applType = null;
	protected String m_objectClass = null;
	protected String helpSetName = null;
	protected String helpId = null;

	/**
	 * Creates an instance of the servlet admin page snapin.
	 */
	public ServletAdminPageSnapin()
	{
		helpSetName = new String( "novellwebaccess" );
		helpId = new String("");
	}  // ServletAdminPageSnapin()

	/**
	 * Gets the nsobject associated with the snapin
	 *
	 * @return NSObject
	 */
	public NSObject getNSObject()
	{
		return super.nsObj;
	}  // getNSObject()

	/**
	 * Initializes the snapin.
	 *
	 * @param snapinInfo InitSnapinInfo
	 *
	 * @return boolean
	 */
	public boolean initSnapin( InitSnapinInfo snapinInfo )
	{
		// m_applType is set only when the object has the ndaWebAccessApplication class.
		// getHandledAttributeNames needs it non-null. The ndaApplicationType attribute must be
		// present, since toString is called on it.
		boolean retVal = super.initSnapin( snapinInfo );

		if(retVal==true)
		{
			// Find out what type of application we're dealing with
			ClassDefinition[] classDefs = super.nsObj.getClassDefinitions();

			for (int i=0; i < classDefs.length; i++)
			{
				if (classDefs[i].getName().equals("ndaWebAccessApplication"))
				{
					m_objectClass = "ndaWebAccessApplication";
					m_applType = super.nsObj.getAttribute("ndaApplicationType").toString();
				}
			}  // for
		}  // if

		return retVal;
	}  // initSnapin()

	/**
   	 * Tell the page to save its info
   	 * Snapins can initiate save request or provide users with a mechansim to do so.
   	 * The snapin interface calls this when the users gives this snapin the permission
   	 * to save the information.
   	 *
   	 * @return boolean   True if the save was successful, else false.
	 */
	public boolean saveData()
	{
		// Save the page data
		ServletAdminPage panel = (ServletAdminPage)super.getPage();
		panel.saveData();
		panel.setModified( false );

		PropertyBook m_thePropBook = panel.getPropertyBook();

		// count the pages that are still dirty
		Enumeration tmpPages = m_thePropBook.getPages();
		ServletAdminPage tmpPanel = null;
		Object tmpPanelObj = null;
		int numDirtyPages = 0;
		while (tmpPages.hasMoreElements())
		{
			tmpPanelObj = tmpPages.nextElement();
			if (tmpPanelObj instanceof ServletAdminPageSnapin)
			{
				tmpPanelObj = ((ServletAdminPageSnapin)tmpPanelObj).getPage();
				if (tmpPanelObj instanceof ServletAdminPage)
				{
					tmpPanel = (ServletAdminPage)tmpPanelObj;
				}
				else
				{
					tmpPanel = null;
				}

				// only check dirty pages
				if ( tmpPanel.isDirty() )
				{
					numDirtyPages++;
				}
			}
		}

		// if all pages are clean, then save our data object
		boolean bSaveRetVal = true;
		if (numDirtyPages == 0)
		{
			bSaveRetVal = panel.saveNDSData();
		}

		return bSaveRetVal;
	}  // saveData()

	public void showHelp()
	{
		super.shell.launchHelp(helpSetName, helpId, super.shell.getShellFrame());
	}  // showHelp()

/* AttributeHandler methods */

	public String[] getHandledAttributeNames()
 	{
		 String[] attributes = null;
		 int numAttribs = 0;
		 // Equals the number of names listed below (28). Adding a name without raising this
		 // overflows the array.
		 int totalAttribs = 28; // attributes handled for every application type

		 // These three types take one extra slot, filled at index 0, so the common names shift up
		 // by one.
		 if (m_applType.equals("GroupWise WebPublisher Application")  ||
			 m_applType.equals("GroupWise Monitor Application") ||
			 m_applType.equals("Novell Speller Application"))
		 {
			 attributes = new String[totalAttribs + 1];
			 attributes[numAttribs++] = "ndaAdminAccessEnable";
		 }
		 else
		 {
			 attributes = new String[totalAttribs];
		 }

		 // get an array of all the attribute names this handler knows about
		 attributes[numAttribs++] = "ndaApplicationType";
		 attributes[numAttribs++] = "ndaLogLanguage";
		 attributes[numAttribs++] = "ndaLogLevel";
		 attributes[numAttribs++] = "ndaLogTimestampFormat";
		 attributes[numAttribs++] = "ndaLogMaxSize";
		 attributes[numAttribs++] = "ndaLogMaxAge";
		 attributes[numAttribs++] = "ndaTemplatesCacheEnable";
		 attributes[numAttribs++] = "ndaTemplatesCacheSize";
		 attributes[numAttribs++] = "ndaTemplatesLanguage";
		 attributes[numAttribs++] = "ndaTemplatesUserInterface";
		 attributes[numAttribs++] = "ndaTemplatesJavaPackage";
		 attributes[numAttribs++] = "ndaTemplatesImagesURL";
		 attributes[numAttribs++] = "ndaTemplatesAppletsURL";
		 attributes[numAttribs++] = "ndaDefaultProvider";
		 attributes[numAttribs++] = "ndaHelpURL";
		 attributes[numAttribs++] = "ndaAllowPWChange";
		 attributes[numAttribs++] = "ndaTimeout";
		 attributes[numAttribs++] = "ndaUseClientIP";
		 attributes[numAttribs++] = "ndaXMLString";
		 attributes[numAttribs++] = "ndaXMLStream";
		 attributes[numAttribs++] = "ndaProviderList";
		 attributes[numAttribs++] = "ndaLogPath";
		 attributes[numAttribs++] = "ndaConfigFilePath";
		 attributes[numAttribs++] = "ndaSecurityTimeoutPath";
		 attributes[numAttribs++] = "ndaDefaultLanguage";
		 attributes[numAttribs++] = "ndaTemplatesPath";
		 attributes[numAttribs++] = "ndaFileUploadPath";
		 attributes[numAttribs++] = "ndaLogoutURL";

		 return attributes;
	}  // getHandledAttributeNames()

/* END AttributeHandler methods */
} // class ServletAdminPageSnapin
