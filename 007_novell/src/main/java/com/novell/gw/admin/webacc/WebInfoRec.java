package com.novell.gw.admin.webacc;

import com.novell.admin.ns.AdminNamespace;
import com.novell.admin.ns.NSObject;
import com.novell.admin.ns.nds.NDSNamespace;
import com.novell.gw.util.Debug;
import com.novell.gw.util.FileHandler;
import com.novell.webaccess.snapins.common.NDSNegotiator;
import com.novell.webaccess.snapins.common.ndaServiceProvider;
import com.novell.webaccess.snapins.providers.ProviderAdminPage;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Holds the WebAccess settings behind native accessors and copies an edited commgr.cfg out to each
 * referenced service provider.
 */
public class WebInfoRec
{
	public int numRecs;
	public native String getServer();
	public native String getPort();
	public native String getEncryptKey();
	public native String getCfgPath();
	public native long getThreads();
	public native void setServer(String val);
	public native void setPort(String val);
	public native void setEncryptKey(String val);
	public native void setCfgPath(String val);
	public native void setThreads(int val);

	public native String getProxyUser();
	public native String getProxyPswd();
	public native boolean getViewPublic();
	public native String getCacheSize();
	public native String getCacheSync();
	public native String getCachePath();

	public native void setProxyUser(String val);
	public native void setProxyPswd(String val);
	public native void setViewPublic(boolean val);
	public native void setCacheSize(String val);
	public native void setCacheSync(String val);
	public native void setCachePath(String val);

	public native WebLibRec[] getWebLibRecs();
	public native boolean setWebLibRecs(WebLibRec[] orig, WebLibRec[] updated);
	public native boolean prepCustomRec();
	public native boolean writeCustomRec();

	public native boolean writeCommgrCfg();

	/** copyCommgrCfgToOtherLocs(cfgPath, dispObj, ns, updateServlet)
		Reads the reference list of the dispatcher object. For each referenced
		service provider, optionally writes its provider settings to the servlet,
		then copies the commgr.cfg found in cfgPath over the provider's config
		file, archiving the existing file first.
	*/
	public void copyCommgrCfgToOtherLocs(String cfgPath, NSObject dispObj, NDSNamespace ns, boolean updateServlet)
	{
		NDSNegotiator negotiator = new NDSNegotiator();
		// A null list means the dispatcher has no references, so nothing is written or copied.
		Vector ptrList = negotiator.getMultiValuedAttribute(dispObj, "ndaReferenceList");
		if(ptrList!=null)
		{
			int numItems = ptrList.size();
			String itemPtr = null;
			AdminNamespace adminNs = (AdminNamespace)ns;
			for(int i=0; i<numItems; i++)
			{
				itemPtr = (String)ptrList.elementAt(i);
				// Each provider has its own try block, so a failure on one is printed and the loop
				// goes on with the next.
				try
				{
					NSObject tmp = adminNs.getDetails(adminNs.getObjectEntry(itemPtr));

					ndaServiceProvider oProvider = new ndaServiceProvider();
					oProvider.load(tmp);
					if(updateServlet)
					{
						// The servlet is updated before the file check, so it still happens when
						// cfgPath holds no commgr.cfg.
						ProviderAdminPage.writeProviderSettingsToServlet(ns, oProvider.getProviderList());
					}

					// The same source file is copied to every provider; only the destination
					// changes.
					File file = new File(cfgPath, "commgr.cfg");
					if(file.exists())
					{
						// cfg that came from admin, overwrite on this server now
						String dstFileLoc = oProvider.getConfigFile();
						// only can copy if there was a name!
						if(dstFileLoc!=null)
						{
							// rename the current file to a protected copy first
							File archivedFile = renameToArchive(dstFileLoc);
							FileHandler fh = new FileHandler();
							try
							{
								fh.copyFile(file, new File(dstFileLoc));
								Debug.trace("GWAgentInfoPanel.GWSaveData-Copied:\n"+
									cfgPath+"\\commgr.cfg "+
									" TO\n"+
									dstFileLoc
									+".\n");
							}
							catch(IOException e)
							{
								Debug.trace("GWAgentInfoPanel.GWSaveData: An I/O error occured while trying to copy COMMGR.CFG to"+": ["+dstFileLoc+"]");
								if(archivedFile!=null)
								{
									new File(dstFileLoc).delete();
									archivedFile.renameTo(new File(dstFileLoc));
								}
							}
						}
					}				
				}
				catch(Exception namEx)
				{
					namEx.printStackTrace();
				}
			}
		}
	}
	
	/** copies the file to the first free numbered backup name (name.1, name.2, ...)
	and deletes the original; returns the backup, or null if none was made
	*/
	private File renameToArchive(String sFileName)
	{
		File archivedFile = null;
		File existingFile = new File(sFileName);
		if(existingFile.exists())
		{
			int iCntr=0;
			File dstFile;
			// Stops once a copy succeeds, or after 9999 numbers. A
			// failed copy moves on to the next free number.
			while(archivedFile==null && iCntr<9999)
			{
				// The pre-increment makes the first backup ".1", so "a.cfg" becomes "a.cfg.1",
				// then "a.cfg.2" if that name is taken.
				dstFile = new File(sFileName+"."+String.valueOf(++iCntr));
				if(!dstFile.exists())
				{
					try
					{
						FileHandler fh = new FileHandler();
						fh.copyFile(existingFile, dstFile);
						archivedFile = dstFile;
						existingFile.delete();
						Debug.trace("GWAgentInfoPanel.renameToArchive-Renamed:\n"+
							sFileName+
							" "+
							"TO\n"+
							dstFile.toString());
					}
					catch(IOException e)
					{
						Debug.trace("GWAgentInfoPanel.renameToArchive: "+
							"An I/O error occured while trying to rename\n"+
							sFileName+
							" "+
							"TO\n"+
							dstFile.toString());
					}
				}
			}
		}
		return archivedFile;
	}
}
