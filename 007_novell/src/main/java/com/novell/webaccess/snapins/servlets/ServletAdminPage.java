package com.novell.webaccess.snapins.servlets;

import com.novell.admin.common.snapins.AdminPageSnapin;
import com.novell.admin.common.ui.AdminPage;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.application.console.snapin.InitSnapinInfo;
import com.novell.application.console.snapin.ObjectEntry;
import com.novell.application.console.snapin.PageSnapin;
import com.novell.application.console.snapin.PropertyBook;
import com.novell.application.console.snapin.context.PageSnapinContext;
import com.novell.webaccess.snapins.common.ConfigFile;
import com.novell.webaccess.snapins.common.ConfigUpdater;
import com.novell.webaccess.snapins.common.NDSNegotiator;
import com.novell.webaccess.snapins.common.NdsXmlDocument;
import com.novell.webaccess.snapins.common.XmlTagSpecifier;
import com.novell.webaccess.snapins.common.ndaServiceProvider;
import com.novell.webaccess.snapins.common.ndaWebAccessApplication;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.xerces.dom.ElementImpl;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Base page for a directory object's property book. Panes of the same NSObject share one loaded
 * application object, one ObjectData and one provider-list baseline through the static hashtables
 * keyed by that NSObject.
 */
public abstract class ServletAdminPage extends AdminPage
{
	protected String m_distName        = null;

	public class ObjectData
	{
		public boolean m_configFileModified = false;
		public boolean m_writeData          = false;
		public boolean m_doSaveData         = true; // default to true

		/**
		 * Name of the previous config file.
		 */
		public String  m_oldConfigFile = null;
	}

	protected PropertyBook         m_thePropBook      = null; // for local convenience
	protected PageSnapin           m_ourSnapin        = null; // for local convenience
	protected NSObject             m_nsObj            = null; // for local convenience
	protected ObjectEntry          m_oe               = null;
	protected NDSNamespace         m_ns               = null;

	// common data to all pages
	protected InitSnapinInfo       m_snapinInfo       = null;

	/**
	 * Holds this page at most once. setModified adds or removes it, and isDirty checks only for
	 * this page.
	 */
	protected Vector               sm_vModifiedPages = new Vector();
	protected boolean              m_validInputFile   = true;

	// Storage for the application and provider objects
	protected ndaWebAccessApplication  m_appData  = null;
	protected ndaServiceProvider       m_provData = null;

	// These hashtables keep a reference to the instance of the application and provider object
	// so that all panes of an object share it.
	protected static Hashtable sm_appDataHash  = new Hashtable();
	protected static Hashtable sm_provDataHash = new Hashtable();

	// These hashtables keep a Vector reference to the data received from the directory.  They are
	// used to determine if the data was modified, and if so, what was changed.
	protected static Hashtable sm_appVectorHash  = new Hashtable();
	protected static Hashtable sm_provVectorHash = new Hashtable();

	// this hashtable is used to keep track of common object status information shared between
	// the panes for a single object
	protected static Hashtable     sm_objectDataHash = new Hashtable();
	protected ObjectData           m_objectData      = null;

	/**
	 * Constructor for the AdminPage object.
	 *
	 */
	public ServletAdminPage( InitSnapinInfo snapinInfo, AdminPageSnapin caller, NSObject nsObj )
	{
		super( snapinInfo, caller, nsObj );

		m_snapinInfo = snapinInfo;
		m_thePropBook = ((PageSnapinContext)snapinInfo.getSnapinContext()).getPropertyBook();
		m_ourSnapin = (PageSnapin)caller;
		m_nsObj = nsObj;
		m_oe = m_nsObj.getObjectEntry();
		m_ns = (NDSNamespace)m_nsObj.getObjectEntry().getObjectType().getNamespace();

		// Keeps everything after the first "/". For example "T/a.b" becomes "a.b". With no slash
		// indexOf gives -1, so substring(0) keeps the whole name.
		m_distName = m_oe.getFullName();

		// pare off the tree name, since only names relative to this are used
		int slash = m_distName.indexOf("/");
		m_distName = m_distName.substring(slash + 1);

		// The first pane built for an object creates the shared status. Later panes reuse it.
		m_objectData = (ObjectData)sm_objectDataHash.get(m_nsObj);
		if (m_objectData == null)
		{
			m_objectData = new ObjectData();
			sm_objectDataHash.put(m_nsObj, m_objectData);
		}

		// Get existing reference to the application object if it exists
		m_appData = (ndaWebAccessApplication)sm_appDataHash.get(m_nsObj);
		// Only the first pane loads the object from the directory. Later panes see the same
		// instance, including edits made by other panes.
		if (m_appData == null)
		{
			m_appData = new ndaWebAccessApplication();
			m_appData.load(m_nsObj);

			// keep track of it so that each pane uses the same object
			sm_appDataHash.put(m_nsObj, m_appData);

			// Save a copy of the provider list for later comparison.
			Vector theLDAPServers = m_appData.getProviderList();
			// The snapshot is a separate Vector, so later changes to the provider list leave this
			// baseline alone. If the list is null no baseline is stored, and the first save treats
			// every listed server as newly added.
			if (theLDAPServers != null)
			{
				int numServers = theLDAPServers.size();
				Vector saveLDAPServers = new Vector(numServers);
				for (int i=0; i < numServers; i++)
				{
					saveLDAPServers.addElement(theLDAPServers.elementAt(i));
				}
				sm_appVectorHash.put(m_nsObj, saveLDAPServers);
			}
		}
	} // ctor

	AdminPageSnapin getSnapin()
	{
		return super.pageSnapin;
	}  // getSnapin

	/**
	 * Returns the property book that the pages will live in.
	 *
	 */
	public PropertyBook getPropertyBook()
	{
		return m_thePropBook;
	}  // getPropertyBook

	/**
	 * Updates the book's modified flag, then keeps this page's membership in sm_vModifiedPages in
	 * step with it. A second call with the same value changes nothing.
	 */
	public void setModified( boolean modified )
	{
		Object me = null;
		m_thePropBook.setModified(modified, m_ourSnapin);

		// remove it from our list of modified pages if it is cleared out
		int nPages = sm_vModifiedPages.size();
		int i = 0;
		// Pages are matched by identity, not by equals.
		while ((i < nPages) && ((ServletAdminPage)sm_vModifiedPages.elementAt(i) != this))
		{
			i++;
		}
		if (i == nPages)
		{
			// this page wasn't in our list
			if (modified)
			{
				sm_vModifiedPages.addElement(this);
			}
		}
		else /* Found in the list */
		{
			if (!modified)
			{
				sm_vModifiedPages.removeElementAt(i);
			}
		}
	}

	public boolean isDirty()
	{
		Object me = null;
		int nPages = sm_vModifiedPages.size();
		for (int i = 0; i < nPages; i++)
		{
			if ((ServletAdminPage)sm_vModifiedPages.elementAt(i) == this)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * This method saves the data from this panel to NDS.
	 *
	 * @return  true if successful; false otherwise
	 */
	public final boolean saveNDSData()
	{
		if (m_appData != null)
		{
			// Writes happen only when saving is allowed and the loaded object reports at least one
			// dirty bit.
			boolean saveData2NDS =
				m_objectData.m_doSaveData && (m_appData.getDirtyBits() != 0);
			if (saveData2NDS)
			{
				// Update the old LDAP servers with the newest information.  This is needed
				// only if the user has modified the data.

				// Get the old and new server list
				Vector oldServerList = (Vector)sm_appVectorHash.get(m_nsObj);
				Vector newServerList = m_appData.getProviderList();

				// Remove the backlink for old servers.  Add back links for new servers.
				updateBackLinks(oldServerList, newServerList, "ndaProviderList");

				// Create a new vector to store the information in.
				int numServers = 0;
				if (newServerList != null)
				{
					numServers = newServerList.size();
				}
				Vector saveLDAPServers = new Vector();
				for (int i=0; i < numServers; i++)
				{
					saveLDAPServers.addElement(newServerList.elementAt(i));
				}
				// The new list becomes the baseline for the next save, so the same change is not
				// linked twice.
				sm_appVectorHash.put(m_nsObj, saveLDAPServers);

				// Directory save comes before the config file write. The result returned reflects
				// only the file write.
				m_appData.save(m_nsObj);
				return writeConfigData();  // writes the data to the configuration file
			}
		}
		else
		{
			return false;
		}

		// nothing was done, return false
		return false;
	}

	/**
	 * Rebuilds the config file from every pane in the book and writes it. Returns false when no
	 * shared application object exists for this NSObject.
	 */
	public boolean writeConfigData()
	{
		// Get the existing reference to the application object
		ndaWebAccessApplication appObj = (ndaWebAccessApplication)sm_appDataHash.get(m_nsObj);
		if (appObj == null)
		{
			return false;
		}

		// get the name of the config file...
		String fullConfigFileName = appObj.getConfigFile();

		// if no config file was at the location we expected (m_validInputFile = false),
		// then we will be creating the new file, so we need to indicate this to the
		// updateConfigFileData method of the appropriate tab
		ConfigFile config = new ConfigFile(fullConfigFileName, m_validInputFile);
		if (config == null)
		{
			return false;
		}

		// it is now up to each installed pane to update its own data in the "in memory"
		// version of the configuration file data...
		Enumeration tmpPages = m_thePropBook.getPages();
		Object tmpPage = null;
		while (tmpPages.hasMoreElements())
		{
			tmpPage = tmpPages.nextElement();
			if (tmpPage instanceof AdminPageSnapin)
			{
				Component panelComp = ((AdminPageSnapin)tmpPage).getPage();
				if (panelComp instanceof ConfigUpdater)
				{
					((ConfigUpdater)panelComp).updateConfigFileData(config);
				}
			}
		}

		// update the config file with the modified XML attributes...
		updateXMLAttributes(config, appObj);

		return config.write();
	}

	/**
	 * Learns a list of the attributes that exist within the ndaXMLString, and
	 * updates the configuration file with those attributes.
	 *
	 * @param config  the config file object that the data should get set in
	 * @param appObj  the application object holding the XML string
	 */
	protected void updateXMLAttributes(ConfigFile config, ndaWebAccessApplication appObj)
	{
		// read the XML string stored on the application object
		String xmlString = appObj.getXML();
		if (xmlString == null)
		{
			return;
		}
		else
		{
			// initialize the variables
			XmlTagSpecifier spec = null;
			Object node = null;
			NamedNodeMap nnm = null;
			Vector tagList = new Vector();

			// load the XML document from the string
			NdsXmlDocument doc = new NdsXmlDocument();
			doc.loadXmlFromString(xmlString);

			// specify the structure of the WebAccessApplication XmlTag to search
			tagList.addElement(new XmlTagSpecifier("Novell"));
			tagList.addElement(new XmlTagSpecifier("WebAccess"));
			tagList.addElement(new XmlTagSpecifier("Application"));

			// get the XML Tag representing the Application
			spec = doc.findSpecifier(null, tagList);
			if (spec == null)
			{
				return;
			}

			// get the node associated with the Application tag...
			node = ((ElementImpl)spec.getNode());
			if (node == null)
			{
				return;
			}

			// get the first child of the Application tag...this should contain
			// the list of attributes and their values
			Node child = ((Node)node).getFirstChild();
			if (child == null)
			{
				return;
			}

			// Iterate through the list of XML Attributes, reading the values
			// of the tag's attribute.
			while (child != null)
			{
				// only update the element if it has an XML Attribute in it
				if ((child.getNodeType() == Node.ELEMENT_NODE)
					&& (child.getNodeName().equals("Attribute")))
				{
					String name = null;
					String value = null;

					nnm = child.getAttributes();

					name = nnm.getNamedItem("name").getNodeValue();
					value = nnm.getNamedItem("value").getNodeValue();

					config.update(name, value);
				}
				child = child.getNextSibling();

			} // while (child != null)
		} // if (xmlString == null)
	}

	/**
	 * Update the back-linked attribute on servers.  Removes this object's name from servers
	 *    that are no longer listed and adds it to newly listed servers.
	 */
	protected boolean updateBackLinks(Vector oldData, Vector newData, String attrName)
	{
		int oldSize = 0;
		int newSize = 0;
		int j=0;

		if (oldData != null)
			oldSize = oldData.size();
		if (newData != null)
			newSize = newData.size();
		String oldLdapServer = null;
		String newLdapServer = null;

		NDSNegotiator ndsObj = null;
		NSObject nsLDAPServer = null;
		Vector tmpLDAPServerList = null;
		Vector groupList = null;

		ndsObj = new NDSNegotiator();
		for (int i=0; i < oldSize; i++)
		{
			oldLdapServer = (String)oldData.elementAt(i);
			for (j=0; j < newSize; j++)
			{
				newLdapServer = (String)newData.elementAt(j);
				if (newLdapServer.equalsIgnoreCase(oldLdapServer))
					break;
			}
			// The inner loop ran to the end, so this old server is no longer listed.
			if (j == newSize)
			{
				// We need to remove the back link from the link table
				groupList = ndsObj.getMultiValuedAttribute(m_ns, oldLdapServer, attrName);
				if (groupList != null)
				{
					// look for this distinguished name in the table
					tmpLDAPServerList = null;
					int numEntries = groupList.size();
					for(int groupIndex = 0; groupIndex < numEntries; groupIndex++)
					{
						// see if our distinguished name is in this row
						String existingRowValue = (String)groupList.elementAt(groupIndex);
						if (existingRowValue.equalsIgnoreCase(m_distName))
						{
							// yes, it was found!...delete it from the list
							groupList.removeElementAt(groupIndex);

							// get the nsobject
							nsLDAPServer = ndsObj.getNSObject(m_ns, oldLdapServer);

							// update the local variable
							ndsObj.setMultiValuedAttribute(nsLDAPServer, attrName, groupList);

							// update the attribute in ndap
							ndsObj.update(nsLDAPServer);

							// Only the first entry equal to m_distName is removed.
							break; // we are done
						}
					}
				}
			}
		}
		// add new links in the group list
		for (int i=0; i < newSize; i++)
		{
			newLdapServer = (String)newData.elementAt(i);
			for (j = 0; j < oldSize; j++)
			{
				oldLdapServer = (String)oldData.elementAt(j);
				if (newLdapServer.equalsIgnoreCase(oldLdapServer))
					break;
			}
			// Adds m_distName without checking whether the server already lists it.
			if (j == oldSize)
			{
				// New back link needs to be added.
				groupList = ndsObj.getMultiValuedAttribute(m_ns, newLdapServer, attrName);
				// The server lacks the attribute, so the back link starts a fresh list.
				if (groupList == null)
				{
					// backlink member object does not have this attribute
					groupList = new Vector();
				}
				// add our new backlink to the list
				groupList.addElement(m_distName);

				// get the nsobject
				nsLDAPServer = ndsObj.getNSObject(m_ns, newLdapServer);

				// update the local variable
				ndsObj.setMultiValuedAttribute(nsLDAPServer, attrName, groupList);

				// update the attribute in ndap
				ndsObj.update(nsLDAPServer);
			}
		}

		return true;
	} // updateBackLinks

} // class ServletAdminPage
